/*
 * Reuses the post-composing screen to edit an existing topic. After the base onCreate, it copies
 * the topic's tag ids and topic id into the inherited fields. It then fills in the content, the
 * title and the tags joined with commas. It prefers the topic's stored address to a new location
 * lookup, and on submit it sends an update that carries the topic's id. topic must be non-null,
 * because every step dereferences it.
 */
package com.teltefen.mama.topic.module.post;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.teltefen.mama.topic.entity.HotTopic;
import com.teltefen.mama.topic.entity.PostDraft;

public class EditPostArtActivity extends PostArtActivity {

    HotTopic topic;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreTopicIds();
        fillForm();
    }

    private void fillForm() {
        mRichEditView.setContent(topic.getContent());
        mEdtTitle.setText(topic.getTitle());

        StringBuilder builder = new StringBuilder();
        // For example, tags ["a","b"] build "a,b,", which is then trimmed to "a,b". An empty tag
        // list gives "".
        for (String tag : topic.getTagList()) {
            builder.append(tag).append(",");
        }
        // drop the trailing separator, if any
        tvTags.setText(builder.length() > 0 ? builder.substring(0, builder.length() - 1) : "");
    }

    private void restoreTopicIds() {
        tagIds = topic.getTagIds();
        topicId = topic.getTopicId();
    }

    @Override
    protected void startLocation() {
        address = topic.getAddress();
        // An empty stored address falls back to the base location lookup. Otherwise the location
        // counts as valid, and it is shown only while the address switch is on.
        if (TextUtils.isEmpty(address)) {
            super.startLocation();
        } else {
            locationValid = true;
            if (mSwitchAddress.isChecked()) {
                mTvAddress.setText(address);
            }
        }
    }

    @Override
    protected void doPost() {
        // The address is sent only when the switch is on and the location is valid, and an empty
        // string is sent otherwise. The final topic.getId() tells updatePost which post to change.
        PostDraft draft = new PostDraft(topicId, title, content, mSwitchAddress.isChecked() && locationValid ? address : "", tagIds,
                topic.getId());
        presenter.update(draft);
    }
}
