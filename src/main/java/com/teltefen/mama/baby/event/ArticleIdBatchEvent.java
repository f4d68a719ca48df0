/*
 * Holds a list of article ids and one article id, both set only by this constructor and read back
 * through getters, with no setters.
 */
package com.teltefen.mama.baby.event;

import java.util.List;

public class ArticleIdBatchEvent {

    /**
     * 文章的 Ids
     */
    private List<String> articleIds;

    /**
     * 文章的 Id
     */
    private String articleId;

    public ArticleIdBatchEvent(List<String> articleIds, String articleId) {

        // The list is stored as passed, not copied.
        this.articleIds = articleIds;
        this.articleId = articleId;
    }

    public List<String> getArticleIds() {
        return articleIds;
    }

    public String getArticleId() {
        return articleId;
    }
}
