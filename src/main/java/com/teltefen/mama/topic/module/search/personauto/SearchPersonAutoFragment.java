/*
 * Shows a four-column grid of people loaded by the presenter, with each cell drawn by
 * SearchPersonAdapter. onCreateView binds the views, creates the presenter, installs the grid and
 * adapter, and only then starts the load. This ensures the adapter exists before any result
 * arrives. Results are copied into the stars list that the adapter shares, and destroying the
 * fragment unbinds the views and releases the presenter.
 */
package com.teltefen.mama.topic.module.search.personauto;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.R2;
import com.teltefen.mama.topic.entity.Star;

import java.util.ArrayList;
import java.util.List;

public class SearchPersonAutoFragment extends BaseFragment implements SearchPersonContract.View {

  private Unbinder unbinder;
  private SearchPersonContract.Presenter presenter;
  @BindView(R2.id.recyclerview)
  RecyclerView mRecyclerView;
  private SearchPersonAdapter adapter;
  /**
   * This same list instance is handed to the adapter in initRecyclerView.
   */
  private List<Star> stars = new ArrayList<>();

  public static SearchPersonAutoFragment newInstance() {
    return create(SearchPersonAutoFragment.class);
  }

  @Override
  public @Nullable
  View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.topic_search_auto_person_layout, container, false);
    unbinder = ButterKnife.bind(this, contentView);
    initPresenter();
    initRecyclerView();
    loadStars();
    return contentView;
  }

  private void initPresenter() {
    if (presenter == null) {
      presenter = new SearchPersonPresenter(this);
    }
  }

  private void initRecyclerView() {
    // A span count of 4 places four people in each row.
    GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
    mRecyclerView.setLayoutManager(manager);
    adapter = new SearchPersonAdapter(getContext(), stars);
    mRecyclerView.setAdapter(adapter);
  }

  private void loadStars() {
    presenter.loadStars();
  }

  @Override
  public void showStars(List<Star> list) {
    // Results replace whatever is already shown; the list is cleared in place, not reassigned.
    stars.clear();
    stars.addAll(list);
    // A full refresh is used because the whole content of the shared list has just been replaced.
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showStarsEmpty() {

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
    presenter.onDestroy();
  }


}
