/*
 * Fixes DataWrapper's element type to Comment, keeping the paged list and page fields.
 */
package com.teltefen.mama.topic.entity.wrapper;

import com.teltefen.mama.topic.entity.Comment;

public class CommentWrapper extends DataWrapper<Comment> {
}
