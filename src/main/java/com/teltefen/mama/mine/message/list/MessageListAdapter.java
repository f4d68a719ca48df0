/*
 * Shows a list of Message objects in a RecyclerView, one row each with a round avatar loaded by
 * Glide, the title, the body and a date. Every row uses the same holder type, whatever the view
 * type. setMessages keeps the caller's list reference and rebinds all rows. The presenter later
 * appends pages to that same list object, so a plain notifyDataSetChanged is enough to show them.
 * getItemCount reports zero rows while no list has been set.
 */
package com.teltefen.mama.mine.message.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.DateUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.mine.entity.Message;

import java.util.Date;
import java.util.List;

public class MessageListAdapter extends BaseRecyclerAdapter {

    public MessageListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        // The cast holds because onCreateViewHolder only ever returns a MessageViewHolder.
        bindItemViewHolder((MessageViewHolder) holder, index);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public MessageViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout params, and attachToRoot is false
        // because RecyclerView attaches the row itself.
        return new MessageViewHolder(getLayoutInflater().inflate(R.layout.app_item_message, parent, false));
    }

    public void bindItemViewHolder(MessageViewHolder holder, int index) {
        // RecyclerView binds only indexes from 0 to getItemCount() - 1, so a list is set whenever
        // this runs.
        holder.bind(mMessageList.get(index));
    }

    /**
     * This is shared by reference with the presenter's list: rows added there appear here after
     * the next notifyDataSetChanged.
     */
    private List<Message> mMessageList;

    /**
     * The fragment's click listener uses this to find the tapped message, so pos must be a current
     * row index.
     */
    public Message getMessage(int pos) {
        return mMessageList.get(pos);
    }

    @Override
    public int getItemCount() {
        // Until setMessages gives a non-null list, the screen shows no rows.
        return mMessageList == null ? 0 : mMessageList.size();
    }

    public void setMessages(List<Message> messages) {
        mMessageList = messages;
        // No per-item change is known, so every visible row is rebound.
        super.notifyDataSetChanged();
    }

    /**
     * Looks up the row's four child views once per created row, so bind only has to set their
     * content.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView titleView;
        TextView descView;
        TextView timeView;

        MessageViewHolder(View itemView) {
            super(itemView);

            avatarView = (ImageView) itemView.findViewById(R.id.iv_action_avatar);
            titleView = (TextView) itemView.findViewById(R.id.tv_action_title);
            descView = (TextView) itemView.findViewById(R.id.tv_action_desc);
            timeView = (TextView) itemView.findViewById(R.id.tv_action_time);
            // Runs once per created holder rather than on every bind.
            ViewUtil.setScaledSize(avatarView, 102, 102, 1080);
        }

        void bind(Message message) {
            // The same drawable is shown while the image loads and if it fails. The circle crop
            // makes the avatar round, and dontAnimate shows the result without Glide's default
            // animation.
            Glide.with(avatarView.getContext())
                    .load(message.getLogo())
                    .placeholder(R.drawable.default_failed_goods)
                    .error(R.drawable.default_failed_goods)
                    .bitmapTransform(new CircleCropTransformation(avatarView.getContext()))
                    .dontAnimate()
                    .into(avatarView);

            titleView.setText(message.getTitle());
            descView.setText(message.getBody());
            // The push time is given in seconds.
            timeView.setText(DateUtil.formatDate(new Date(message.getPustTime() * 1000L), "yyyy-MM-dd"));
        }
    }
}
