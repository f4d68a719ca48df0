/*
 * Content fragment for topic picking, where a tap passes the topic at that position to the host
 * activity to return.
 */
package com.teltefen.mama.topic.module.category.select;

import com.teltefen.mama.topic.module.category.categorycontent.TopicContentFragment;

public class TopicSelectContentFragment extends TopicContentFragment {

    public static TopicContentFragment newInstance() {
        return createFragment(TopicSelectContentFragment.class);
    }

    @Override
    protected void openTopicDetail(int position) {
        // Works only when hosted by TopicSelectActivity; any other host makes the cast throw.
        TopicSelectActivity activity = (TopicSelectActivity) getActivity();
        activity.finishWithTopic(topicList.get(position));
    }
}
