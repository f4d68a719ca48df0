/*
 * Shows a list of Star rows in a RecyclerView, binding each one through a StarViewHolder that also
 * receives the follow listener.
 */
package com.teltefen.mama.topic.module.topicdetail.star;

import android.content.Context;
import android.view.ViewGroup;

import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.base.listener.FocusedUserListener;
import com.teltefen.mama.topic.entity.Star;

import java.util.List;

public class StarAdapter extends BaseRecyclerAdapter<StarViewHolder> {
    /**
     * This is the caller's list itself, not a copy. The fragment changes that same list and calls
     * notifyDataSetChanged, so getItemCount and onBindViewHolder read its current contents.
     */
    private List<Star> stars;
    private FocusedUserListener listener;

    public StarAdapter(Context context, List<Star> stars) {
        super(context);
        this.stars = stars;
    }

    @Override
    public StarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StarViewHolder viewHolder = new StarViewHolder(getLayoutInflater().inflate(R.layout.topic_star_item, parent, false));
        // The listener is passed only when a holder is created. setStarActionListener must
        // therefore be called before the first holder is made, because holders created earlier
        // keep a null listener.
        viewHolder.setCallback(listener);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(StarViewHolder holder, int position) {
        holder.bind(stars.get(position));
    }

    @Override
    public int getItemCount() {
        return stars.size();
    }

    public void setStarActionListener(FocusedUserListener listener) {
        this.listener = listener;
    }
}
