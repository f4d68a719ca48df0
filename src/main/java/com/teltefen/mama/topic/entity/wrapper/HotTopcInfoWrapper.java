/*
 * Fixes DataWrapper's element type to HotTopicInfo, keeping the paged list and page fields.
 */
package com.teltefen.mama.topic.entity.wrapper;

import com.teltefen.mama.topic.entity.HotTopicInfo;

public class HotTopcInfoWrapper extends DataWrapper<HotTopicInfo> {
}
