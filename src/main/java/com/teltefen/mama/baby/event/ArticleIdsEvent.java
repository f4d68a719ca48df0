/*
 * Holds a list of article ids and one article id; both are set once in the constructor and have
 * getters but no setters.
 */
package com.teltefen.mama.baby.event;

import java.util.List;

/**
 * <p>文章 Id 的事件</p>
 */

public class ArticleIdsEvent {

    /**
     * 文章的 Ids
     */
    private List<String> articleIds;

    /**
     * 文章的 Id
     */
    private String articleId;

    public ArticleIdsEvent(List<String> articleIds, String articleId) {

        // The list reference is kept as given, so later changes by the caller show through
        // getArticleIds.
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
