/*
 * Fixes DataWrapper's element type to Star, keeping the paged list and page fields.
 */
package com.teltefen.mama.topic.entity.wrapper;

import com.teltefen.mama.topic.entity.Star;

public class StarWrapper extends DataWrapper<Star> {
}
