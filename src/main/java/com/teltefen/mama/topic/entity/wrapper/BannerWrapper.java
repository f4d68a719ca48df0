/*
 * Fixes DataWrapper's element type to Banner, keeping the paged list and page fields.
 */
package com.teltefen.mama.topic.entity.wrapper;

import com.teltefen.mama.topic.entity.Banner;

public class BannerWrapper extends DataWrapper<Banner> {
}
