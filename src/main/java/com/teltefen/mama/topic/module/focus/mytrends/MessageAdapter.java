/*
 * Turns a list of messages into RecyclerView rows, one MessageViewHolder per message, all using
 * the same layout. The list is kept by reference, so its owner changes it and then notifies the
 * adapter.
 */
package com.teltefen.mama.topic.module.focus.mytrends;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.Message;

import java.util.List;

public class MessageAdapter extends BaseRecyclerAdapter{
    private List<Message> messageList;

    public MessageAdapter(Context context, List<Message> messageList) {
        super(context);
        // Kept by reference: callers that add to or clear this list must call a notify method
        // afterwards.
        this.messageList = messageList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(getLayoutInflater().inflate(R.layout.topic_mymessage_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Message message = messageList.get(position);

        ((MessageViewHolder) holder).bind(message);
    }

    @Override
    public int getItemCount() {
        // There is no placeholder row here, so an empty list shows nothing.
        return messageList.size();
    }
}
