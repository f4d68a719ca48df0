/*
 * Reuses the category screen for picking a topic by swapping in a content fragment whose taps
 * return the chosen topic. finishWithTopic sends that topic back under the extra key topic_entity
 * with RESULT_OK, then closes.
 */
package com.teltefen.mama.topic.module.category.select;

import android.app.Activity;
import android.content.Intent;

import com.teltefen.mama.topic.entity.Topic;
import com.teltefen.mama.topic.module.category.TopicCategoryActivity;
import com.teltefen.mama.topic.module.category.categorycontent.TopicContentFragment;

public class TopicSelectActivity extends TopicCategoryActivity {

    @Override
    protected TopicContentFragment createContentFragment() {
        return TopicSelectContentFragment.newInstance();
    }

    public void finishWithTopic(Topic topic) {
        Intent intent = new Intent();
        intent.putExtra("topic_entity", topic);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
