package com.teltefen.mama.topic.entity;

/**
 * A post as the editor hands it to be published or updated; region holds the ids of its tags.
 */
public class PostDraft {

    private String topicId;
    private String postTitle;
    private String postContent;
    private String address;
    private String region;
    /** Only set when an existing post is edited. */
    private String postId;

    public PostDraft(String topicId, String postTitle, String postContent, String address, String region) {
        this.topicId = topicId;
        this.postTitle = postTitle;
        this.postContent = postContent;
        this.address = address;
        this.region = region;
    }

    public PostDraft(String topicId, String postTitle, String postContent, String address, String region, String postId) {
        this(topicId, postTitle, postContent, address, region);
        this.postId = postId;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getPostContent() {
        return postContent;
    }

    public String getAddress() {
        return address;
    }

    public String getRegion() {
        return region;
    }

    public String getPostId() {
        return postId;
    }
}
