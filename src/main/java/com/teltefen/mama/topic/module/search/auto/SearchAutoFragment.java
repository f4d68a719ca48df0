/*
 * Shows two tag clouds of search keywords, hot searches and local history, and hands a tapped
 * keyword to the enclosing search screen. When the view is created, the fragment binds the layout
 * fields, creates the presenter once, reads the type argument and asks the presenter for both
 * lists. The presenter answers through the show and hide callbacks. Tapping a tag saves it to
 * history and starts a search in the host activity and parent fragment. The delete icon clears
 * history and reloads it, and destroying the fragment unbinds the views and releases the
 * presenter.
 */
package com.teltefen.mama.topic.module.search.auto;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.R2;
import com.teltefen.mama.topic.module.search.SearchActivity;
import com.teltefen.mama.topic.module.search.SearchInnerFragment;
import com.teltefen.mama.topic.widget.FlowView;

import java.util.List;

public class SearchAutoFragment extends BaseFragment implements SearchAutoContract.View {

  private Unbinder unbinder;
  private SearchAutoContract.Presenter presenter;
  @BindView(R2.id.fv_history_container)
  FlowView mHistorySearchContainer;
  @BindView(R2.id.fv_hotsearch_container)
  FlowView mHotSearchContainer;
  @BindView(R2.id.hot_search_indicator)
  View mHotSearchIndicator;
  @BindView(R2.id.history_search_indicator)
  View mHistorySearchIndicator;
  /**
   * Category sent with the hot-search request. It is read from the arguments in initPresenter, so
   * it is only set once onCreateView has run.
   */
  private int type;

  /**
   * The value is stored under the "type" key, which initPresenter reads back. If the two keys
   * differ, getInt falls back to 0.
   */
  public static SearchAutoFragment newInstance(int type) {
    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    return createWithArguments(SearchAutoFragment.class, bundle);
  }

  @Override
  public @Nullable
  View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.topic_search_auto_layout, container, false);
    // Binding has to come before loadData, because the presenter's callbacks write into these
    // bound views.
    unbinder = ButterKnife.bind(this, contentView);
    initPresenter();
    loadData();
    return contentView;
  }

  private void initPresenter() {
    // The null check keeps a single presenter if the view is created again on the same fragment
    // instance.
    if (presenter == null) {
      presenter = new SearchAutoPresenter(this);
    }
    type = getArguments().getInt("type");
  }

  public void loadData() {
    presenter.loadHotSearch(type);
    presenter.loadHistory();
  }

  @Override
  public void showHotSearch(List<String> list) {
    fillTagContainer(list, mHotSearchContainer, mHotSearchIndicator);
  }

  @Override
  public void showHistorySearch(List<String> list) {
    fillTagContainer(list, mHistorySearchContainer, mHistorySearchIndicator);
  }

  private void fillTagContainer(List<String> data, FlowView container, View indicator) {
    // An empty list hides both the tag container and its header indicator rather than leaving a
    // blank section. The list itself must not be null.
    if (data.isEmpty()) {
      container.setVisibility(View.GONE);
      indicator.setVisibility(View.GONE);
      return;
    } else {
      container.setVisibility(View.VISIBLE);
      indicator.setVisibility(View.VISIBLE);
    }
    // Old tags are removed first, so a reload such as the one after deleting history replaces the
    // tags instead of appending to them.
    container.removeAllViews();
    // Spacing is 8dp converted to pixels, set on every fill.
    container.setVerticalSpacing(ScreenUtil.dp2px(8.0F));
    container.setHorizontalSpacing(ScreenUtil.dp2px(8.0F));
    for (int i = 0; i < data.size(); i++) {
      TextView txt = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.topic_search_tag, mHistorySearchContainer, false);
      final String keyword = data.get(i);
      txt.setText(keyword);
      // Each listener captures its own final keyword, so every tag searches for its own text.
      txt.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The word is saved to history first. Then the host activity runs its search and
          // refreshes its options menu, and finally the parent fragment performs the search. Both
          // casts require this fragment to sit in a SearchInnerFragment inside a SearchActivity.
          presenter.saveHistory(keyword);
          ((SearchActivity) getParentFragment().getActivity()).search(true, keyword);
          ((SearchActivity) getParentFragment().getActivity()).refreshOptionsMenu();
          ((SearchInnerFragment) getParentFragment()).performSearch(keyword);
        }
      });
      container.addView(txt);
    }
  }

  @Override
  public void hideHotSearch() {
    mHotSearchContainer.setVisibility(View.GONE);
    mHotSearchIndicator.setVisibility(View.GONE);
  }

  @Override
  public void hideHistorySearch() {
    mHistorySearchContainer.setVisibility(View.GONE);
    mHistorySearchIndicator.setVisibility(View.GONE);
  }

  @OnClick(R2.id.iv_delete)
  public void deleteHistory() {
    presenter.clearHistory();
    presenter.loadHistory();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
    presenter.onDestroy();
  }
}
