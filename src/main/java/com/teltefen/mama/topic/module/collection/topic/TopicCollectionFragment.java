/*
 * Reuses FocusedTopicFragment unchanged for the collected-topics tab and adds only a factory that
 * builds it through createFragment.
 */
package com.teltefen.mama.topic.module.collection.topic;

import com.teltefen.mama.topic.module.focustopic.FocusedTopicFragment;

/**
 * topic:收藏-话题
 *
 */
public class TopicCollectionFragment extends FocusedTopicFragment {

    public static TopicCollectionFragment newInstance() {
        return createFragment(TopicCollectionFragment.class);
    }
}
