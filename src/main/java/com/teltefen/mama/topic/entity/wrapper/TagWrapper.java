/*
 * Fixes DataWrapper's element type to Tag, keeping the paged list and page fields.
 */
package com.teltefen.mama.topic.entity.wrapper;

import com.teltefen.mama.topic.entity.Tag;

public class TagWrapper extends DataWrapper<Tag> {
}
