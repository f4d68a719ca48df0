/*
 * Builds and fills the rows for a list of focused users. Each new row holder receives the item
 * listener current at creation time, and binding reads row data from a list owned by the caller,
 * so changes to that list show after a data-set change notice.
 */
package com.teltefen.mama.topic.module.person.focus;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.base.listener.FocusedUserListener;
import com.teltefen.mama.topic.entity.FocusedUser;

import java.util.List;

public class FocusedUserAdapter extends BaseRecyclerAdapter {

    private List<FocusedUser> users;
    private FocusedUserListener itemListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((FocusedUserViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public FocusedUserAdapter(Context context, List<FocusedUser> users) {
        super(context);
        // Keeps the caller's list reference, so getItemCount and binding always reflect the
        // caller's latest contents.
        this.users = users;
    }

    public FocusedUserViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        FocusedUserViewHolder viewHolder = new FocusedUserViewHolder(
                getLayoutInflater().inflate(R.layout.topic_star_item, parent, false));
        // A holder created before setItemListener keeps a null listener, since the listener is
        // passed only here.
        viewHolder.setCallback(itemListener);
        return viewHolder;
    }

    public void bindItemViewHolder(FocusedUserViewHolder entityViewHolder, int position) {
        // position must be below users.size(); the list has to stay unchanged between a change
        // notice and the bind calls that follow it.
        entityViewHolder.bind(users.get(position));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public void setItemListener(FocusedUserListener itemListener) {
        this.itemListener = itemListener;
    }
}
