/*
 * Holds the forum, user and CMS endpoint URLs as public static final strings. The second block
 * gives several names to one endpoint, so names such as TOPIC_LIST and SEARCH_TOPIC_URL hold the
 * same string. buildHtml turns post content into a full page for a WebView that exposes a
 * JavaScript object named Gallery.
 */
package com.teltefen.mama.topic.api;

import com.teltefen.mama.base.AppConfig;

/**
 * Endpoint URLs are built from API_HOST, inherited from AppConfig, once when the class is
 * initialized. The request helpers in com.teltefen.mama.topic.request reference these by full class
 * name.
 */
public class TopicApi extends AppConfig {

    /**
     * Unlike most entries here, this path sits under /v1/user and not under /forum.
     */
    public static final String userBase = API_HOST + "/v1/user/base";

    public static final String post = API_HOST + "/forum/v1/post";

    public static final String starUser = API_HOST + "/forum/v1/star-user";

    public static final String topic = API_HOST + "/forum/v1/topic";

    public static final String activity = API_HOST + "/forum/v1/activity";

    public static final String focus = API_HOST + "/forum/v1/focus";

    public static final String moments = API_HOST + "/forum/v1/moments";

    public static final String buddyTrends = API_HOST + "/forum/v1/buddy-trends";

    public static final String timeline = API_HOST + "/forum/v1/timeline";

    /**
     * Holds the same path as activity, so activityList and activity are equal strings.
     */
    public static final String activityList = API_HOST + "/forum/v1/activity";

    public static final String topicCategory = API_HOST + "/forum/v1/topic-category";

    public static final String comment = API_HOST + "/forum/v1/comment";

    public static final String topicStarUser = API_HOST + "/forum/v1/topic-star-user";

    public static final String home = API_HOST + "/forum/v1/home";

    public static final String userFollows = API_HOST + "/forum/v1/user-follows";

    public static final String zan = API_HOST + "/forum/v1/zan";

    public static final String searchWords = API_HOST + "/forum/v1/search-words";

    public static final String activityJoin = API_HOST + "/forum/v1/activity-join";

    public static final String searchUser = API_HOST + "/forum/v1/search-user";

    public static final String topicTag = API_HOST + "/forum/v1/topic-tag";

    public static final String focusStore = API_HOST + "/forum/v1/focus-store";

    public static final String zanLike = API_HOST + "/forum/v1/zan-like";

    /**
     * The banner endpoints sit under /cms/v1/app and not under /forum/v1.
     */
    public static final String topicBanner = API_HOST + "/cms/v1/app/topic-banner";

    public static final String report = API_HOST + "/forum/v1/report";

    public static final String postDetailBanner = API_HOST + "/cms/v1/app/post-detail-banner";

    public static final String activityDetailBanner = API_HOST + "/cms/v1/app/activity-detail-banner";

    public static final String topicActivity = API_HOST + "/forum/v1/topic-activity";

    public static final String focusMore = API_HOST + "/forum/v1/focus-more";

    public static final String visit = API_HOST + "/forum/v1/visit";

    public static final String tagPost = API_HOST + "/forum/v1/tag-post";

    public static final String userFans = API_HOST + "/forum/v1/user-fans";

    public static final String postStore = API_HOST + "/forum/v1/post-store";

    public static final String userJoin = API_HOST + "/forum/v1/user-join";

    public static final String activityDelete = API_HOST + "/forum/v1/activity-delete";

    public static final String postList = API_HOST + "/forum/v1/post-list";

    public static final String topicUserForbid = API_HOST + "/forum/v1/topic-user/forbid";

    public static final String postMask = API_HOST + "/forum/v1/post/mask";

    public static final String userMedal = API_HOST + "/forum/v1/user-medal";

    public static final String userOffMedal = API_HOST + "/forum/v1/user-off-medal";

    public static final String commentMessageView = API_HOST + "/forum/v1/comment/message-view";

    /*
     * The same endpoints under the names the presenters read them by.
     */
    public static final String categoryApi = topicCategory;
    /**
     * An alias must come after the constant it copies, because a static initializer that uses a
     * field declared further down is an illegal forward reference and won't compile.
     */
    public static final String TOPIC_LIST = topic;
    public static final String SEARCH_TOPIC_URL = topic;
    public static final String SEARCH_POST_URL = post;
    /**
     * HOT_TOPIC_URL resolves to the post endpoint, as SEARCH_POST_URL does, and not to topic.
     */
    public static final String HOT_TOPIC_URL = post;
    public static final String ALL_POSTS_URL = postList;
    public static final String ACTIVITY_URL = topicActivity;
    public static final String STARS_URL = topicStarUser;
    public static final String STAR_USER_LIST = starUser;
    public static final String SEARCH_USER = searchUser;
    public static final String SEARCH_WORDS = searchWords;
    public static final String FOCUSED_TOPICS = focus;
    /**
     * FOCUSED_USERS resolves to buddy-trends and FOCUSED_MESSAGES to moments.
     */
    public static final String FOCUSED_USERS = buddyTrends;
    public static final String FOCUSED_MESSAGES = moments;
    public static final String babyTimeline = timeline;
    public static final String URL_ACTIVITY_DETAIL = activity;
    /**
     * URL_BANNER is the activity detail banner and not topicBanner.
     */
    public static final String URL_BANNER = activityDetailBanner;
    public static final String URL_COMMENT = comment;
    /**
     * URL_STAR_LIST resolves to the zan endpoint.
     */
    public static final String URL_STAR_LIST = zan;
    public static final String URL_PAGE_VISIT = visit;

    /**
     * Wraps a post's html in a page that fits the screen; a tap on one of its images hands all
     * image urls and the tapped index to the "Gallery" interface.
     */
    public static String buildHtml(String content) {
        // The content is placed as is before the script, so the img elements already exist when
        // the script runs. The viewport meta and max-width:100% keep images inside the screen
        // width. The (function(n){...})(i) wrapper gives each handler its own index; with the var
        // i alone, every tap would pass imgs.length. For three images, a tap on the second calls
        // Gallery.preview with a JSON array of three urls and 1.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto}</style></head><body>" + content
                + "<script>var imgs=document.getElementsByTagName('img');var urls=[];"
                + "for(var i=0;i<imgs.length;i++){urls.push(imgs[i].src);(function(n){imgs[n].onclick="
                + "function(){Gallery.preview(JSON.stringify(urls),n);};})(i);}</script></body></html>";
    }
}
