/*
 * Supplies the search results list with one row per SearchUser, each a SearchPersonViewHolder
 * inflated from topic_star_item. The adapter keeps the caller's list reference rather than a copy,
 * so the owner changes that list and then notifies the adapter. Each new holder receives the
 * follow listener, which forwards follow and unfollow taps back to the owner.
 */
package com.teltefen.mama.topic.module.search.personresult;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.base.listener.FocusedUserListener;
import com.teltefen.mama.topic.entity.SearchUser;

import java.util.List;

public class SearchPersonAdapter extends BaseRecyclerAdapter {
    private List<SearchUser> users;

    private FocusedUserListener itemListener;

    public SearchPersonAdapter(Context context, List<SearchUser> users) {
        super(context);

        this.users = users;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createUserViewHolder(parent, viewType);
    }

    public SearchPersonViewHolder createUserViewHolder(ViewGroup parent, int viewType) {
        View itemView = getLayoutInflater().inflate(R.layout.topic_star_item, parent, false);
        SearchPersonViewHolder viewHolder = new SearchPersonViewHolder(itemView);
        // The listener is read only when a holder is created, so setItemListener must run before
        // the first holders exist; holders created earlier keep whatever listener was set then,
        // possibly null.
        viewHolder.setCallback(itemListener);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindUser((SearchPersonViewHolder) holder, position);
    }

    public void bindUser(SearchPersonViewHolder viewHolder, int position) {
        SearchUser user = users.get(position);
        viewHolder.bindUser(user);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public void setItemListener(FocusedUserListener itemListener) {
        this.itemListener = itemListener;
    }
}
