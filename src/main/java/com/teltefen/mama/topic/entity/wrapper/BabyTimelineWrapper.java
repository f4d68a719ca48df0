/*
 * Fixes DataWrapper's element type to BabyTimeline, keeping the paged list and page fields.
 */
package com.teltefen.mama.topic.entity.wrapper;

import com.teltefen.mama.topic.entity.BabyTimeline;

public class BabyTimelineWrapper extends DataWrapper<BabyTimeline> {
}
