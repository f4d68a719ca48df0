/*
 * Recycler adapter for store questions. Each row shows the asker's avatar, name, date and text
 * and, when the question has an answer, the store's avatar, the reply and the reply date.
 * ListActivity hands over a whole list through setQuestions, which replaces the current list and
 * redraws everything. Rows are created by inflateViewHolder and filled by ViewHolder.bind.
 */
package com.teltefen.mama.store.question;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.DateUtil;
import com.teltefen.mama.store.entity.StoreQuestion;

import java.util.Date;
import java.util.List;

public class ListAdapter extends BaseRecyclerAdapter {

    /**
     * Held by reference rather than copied, and null until setQuestions is first called.
     */
    private List<StoreQuestion> mQuestionList;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ListAdapter.ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ListAdapter(Context context) {
        super(context);
    }

    public void setQuestions(List<StoreQuestion> questions) {
        mQuestionList = questions;
        // Redraws every row, because the whole list may have changed.
        super.notifyDataSetChanged();
    }

    public ListAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ListAdapter.ViewHolder(getLayoutInflater().inflate(R.layout.app_item_store_question, parent, false));
    }

    public void bindItem(ListAdapter.ViewHolder holder, int position) {
        // Reads the held list directly, so positions stay valid only while that list is not
        // changed without notifying the adapter.
        holder.bind(mQuestionList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so bindItem is never reached before data arrives.
        return mQuestionList == null ? 0 : mQuestionList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_user_avatar)
        ImageView mIvUserAvatar;

        @BindView(R.id.tv_user_name)
        TextView mTvUserName;

        @BindView(R.id.tv_comment_date)
        TextView mTvDate;

        @BindView(R.id.tv_comment_content)
        TextView mTvContent;

        @BindView(R.id.layout_reply_root)
        View mReplyLayout;

        @BindView(R.id.iv_store_avatar)
        ImageView mIvStoreAvatar;

        @BindView(R.id.tv_comment_date_reply)
        TextView mTvReplyDate;

        @BindView(R.id.tv_reply_content)
        TextView mTvReply;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields once per inflated row through
            // ListAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills every view for one question. It runs again with other data whenever the row is
         * recycled, which is why each view is set on every call.
         */
        void bind(StoreQuestion storeQuestion) {
            // 评论者头像
            Glide.with(mIvUserAvatar.getContext())
                    .load(storeQuestion.getUserAavatar())
                    .placeholder(R.drawable.default_failed_avatar)
                    .error(R.drawable.default_failed_avatar)
                    .bitmapTransform(new CircleCropTransformation(mIvUserAvatar.getContext()))
                    .dontAnimate()
                    .into(mIvUserAvatar);
            // 评论者名字
            mTvUserName.setText(storeQuestion.getUserName());
            // 评论日期
            mTvDate.setText(DateUtil.formatDate(new Date(storeQuestion.getCreatedAt() * 1000L), "yyyy-MM-dd"));
            // 评论内容
            mTvContent.setText(storeQuestion.getQuestion());

            String reply = storeQuestion.getReply();
            // A null or empty reply hides the whole reply block.
            if (!TextUtils.isEmpty(reply)) {
                // 回复者头像
                Glide.with(mIvStoreAvatar.getContext())
                        .load(storeQuestion.getStoreAvatar())
                        .placeholder(R.drawable.default_failed_avatar)
                        .error(R.drawable.default_failed_avatar)
                        .bitmapTransform(new CircleCropTransformation(mIvUserAvatar.getContext()))
                        .dontAnimate()
                        .into(mIvStoreAvatar);

                mReplyLayout.setVisibility(View.VISIBLE);

                mTvReply.setText(reply);
                // Timestamps are in seconds. Multiplying by 1000L turns them into milliseconds in
                // long arithmetic, so 1500000000 becomes 1500000000000 without int overflow. The
                // question date above is converted the same way.
                mTvReplyDate.setText(DateUtil.formatDate(new Date(storeQuestion.getReplyAt() * 1000L), "yyyy-MM-dd"));
            } else {
                // Needed because holders are reused; without it, a row recycled from an answered
                // question would keep showing the old reply.
                mReplyLayout.setVisibility(View.GONE);
            }
        }
    }
}
