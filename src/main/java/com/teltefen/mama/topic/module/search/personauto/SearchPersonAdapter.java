/*
 * Binds a list of Star entries to a RecyclerView, using SearchPersonViewHolder for every row. The
 * list is kept by reference, not copied, so the owner changes it in place and then calls
 * notifyDataSetChanged.
 */
package com.teltefen.mama.topic.module.search.personauto;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.Star;

import java.util.List;

public class SearchPersonAdapter extends BaseRecyclerAdapter {

  private List<Star> stars;

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only creates SearchPersonViewHolder instances.
    bindItemHolder((SearchPersonViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemHolder(parent, viewType);
  }

  public SearchPersonViewHolder createItemHolder(ViewGroup parent, int viewType) {
    return new SearchPersonViewHolder(
      getLayoutInflater().inflate(R.layout.topic_search_auto_person_item, parent, false));
  }

  public void bindItemHolder(SearchPersonViewHolder itemHolder, int position) {
    itemHolder.bind(stars.get(position));
  }

  @Override
  public int getItemCount() {
    // stars must not be null. An empty list shows no rows.
    return stars.size();
  }

  public SearchPersonAdapter(Context context, List<Star> stars) {
    super(context);
    this.stars = stars;
  }
}
