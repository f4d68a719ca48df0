/*
 * Renders one topic row and handles its two click targets. The constructor looks up the views once
 * and scales the cover and the collect button. bind fills the text and image from a Topic and sets
 * both click handlers again for that topic. A container click reports the holder's current adapter
 * position to the item listener. A collect click asks the collect listener to toggle. On success
 * it flips the Topic's isCollect, shows a toast, and refreshes the button text only if the holder
 * still shows that topic. boundTopic records which topic the holder currently displays, because
 * holders are recycled across rows.
 */
package com.teltefen.mama.topic.module.category.categorycontent;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.Topic;
import com.teltefen.mama.topic.util.HtmlUtils;

public class TopicContentViewHolder extends RecyclerView.ViewHolder {

    private ImageView ivTopicCover;
    private TextView tvTopicTitle;
    private TextView tvJoinNum;
    private TextView tvPostNum;
    private TextView tvTopicDesc;
    private View containerView;
    private TextView collectView;

    /**
     * Read when a click happens, so a listener set after bind still takes effect.
     */
    private OnItemClickListener onItemClickListener;
    private OnCollectListener collectListener;
    /**
     * Compared by reference in the collect callback to detect that the holder was rebound to
     * another topic.
     */
    private Topic boundTopic;

    public TopicContentViewHolder(View itemView) {
        super(itemView);
        ivTopicCover = itemView.findViewById(R.id.iv_topic_cover);
        tvTopicTitle = itemView.findViewById(R.id.tv_topic_title);
        tvJoinNum = itemView.findViewById(R.id.tv_join_num);
        tvPostNum = itemView.findViewById(R.id.tv_post_num);
        tvTopicDesc = itemView.findViewById(R.id.tv_post_desc);
        collectView = itemView.findViewById(R.id.tv_collection_status);
        containerView = itemView.findViewById(R.id.view_topic_container);
        // Passes 200 by 200 against a 1080 reference to ViewUtil's scaling rule. The collect
        // button gets 157 by 68 the same way.
        ViewUtil.setScaledSize(ivTopicCover, 200, 200, 1080);
        ViewUtil.setScaledSize(collectView, 157, 68, 1080);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.onItemClickListener = clickListener;
    }

    public void bind(final Topic topic) {
        // Set before the click handlers are created, so a collect response that arrives later can
        // compare against the holder's latest topic.
        boundTopic = topic;
        // The placeholder and the error image are the same drawable. dontAnimate shows the loaded
        // image without a fade.
        Glide.with(ivTopicCover.getContext())
                .load(topic.getPhoto())
                .dontAnimate()
                .placeholder(R.drawable.default_failed_image)
                .error(R.drawable.default_failed_image)
                .centerCrop()
                .into(ivTopicCover);
        tvTopicTitle.setText(topic.getTopicTitle());
        tvTopicDesc.setText(topic.getTopicDesc());
        // Both counts go through HtmlUtils.formatCount with the view's context.
        tvPostNum.setText(HtmlUtils.formatCount(tvPostNum.getContext(), topic.getTotalPost()));
        tvJoinNum.setText(HtmlUtils.formatCount(tvJoinNum.getContext(), topic.getTotalFocus()));
        // The same text rule as the collect callback, so a freshly bound row and a just-toggled
        // row look alike.
        updateCollectText(topic);

        // Replaced on every bind, so each click handler belongs to the holder's current binding.
        containerView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition can be NO_POSITION (-1) while the layout changes, and such
                    // clicks are ignored.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            }
        });
        collectView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (collectListener != null) {
                    // Uses the topic captured at bind time rather than boundTopic. The result
                    // therefore updates the topic that was clicked, even if the holder has since
                    // been rebound.
                    collectListener.onCollect(topic.getId(), new SimpleResultCallback<String>() {
                        @Override public void onResponse(int what, ApiResponse<String> response) {
                            if (response.isSucceed()) {
                                // Flip the collect state between 0 and 1
                                topic.setIsCollect(1 - topic.getIsCollect());
                                // Called after the flip, so the toast reflects the new state. For
                                // example, 1 becomes 0 and shows the uncollect message.
                                showCollectToast(topic);
                                // The row is refreshed only if the holder still shows this topic.
                                if (boundTopic == topic) {
                                    updateCollectText(topic);
                                }
                            } else {
                                // A failed toggle leaves isCollect unchanged and shows the server
                                // message.
                                ToastUtils.showToast(collectView.getContext(), response.getMessage());
                            }
                        }
                    });
                }
            }
        });
    }

    private void showCollectToast(Topic topic) {
        // Checks the state after the flip. A value of 0 means the topic was just uncollected.
        if (topic.getIsCollect() == 0) {
            ToastUtils.showToast(collectView.getContext(), collectView.getContext().getString(R.string.topic_uncollect_success));
        } else {
            ToastUtils.showToast(collectView.getContext(), collectView.getContext().getString(R.string.topic_collect_success));
        }
    }

    private void updateCollectText(Topic topic) {
        // Only exactly 1 shows the collected text, and any other value shows the collect text.
        if (topic.getIsCollect() == 1) {
            collectView.setText(R.string.topic_collected);
        } else {
            collectView.setText(R.string.topic_collect);
        }
    }

    public void setCollectListener(OnCollectListener collectListener) {
        this.collectListener = collectListener;
    }

    /**
     * The implementation must call resultCallback.onResponse. A successful response is what flips
     * the topic's state and its text.
     */
    public interface OnCollectListener {
        void onCollect(String topicId, SimpleResultCallback<String> resultCallback);
    }
}
