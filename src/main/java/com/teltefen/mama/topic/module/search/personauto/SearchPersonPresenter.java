/*
 * Loads the people list for the person grid with a GET request to the search-words endpoint and
 * passes the result to the view. A failed response, a missing wrapper or a missing item list all
 * end in showStarsEmpty. Otherwise the item list goes straight to showStars. The request manager
 * is released in onDestroy.
 */
package com.teltefen.mama.topic.module.search.personauto;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.api.TopicApi;
import com.teltefen.mama.topic.entity.wrapper.StarWrapper;

public class SearchPersonPresenter implements SearchPersonContract.Presenter {

  private SearchPersonContract.View view;
  private RequestManager httpManager;

  public SearchPersonPresenter(SearchPersonContract.View view) {
    this.view = view;
    httpManager = new RequestManager();
  }

  @Override
  public void onDestroy() {
    httpManager.release();
  }

  @Override
  public void loadStars() {
    ParcelableRequest<StarWrapper> request = new ParcelableRequest<>(
      TopicApi.SEARCH_WORDS, RequestMethod.GET, StarWrapper.class);
    // Category is fixed at 3 here, whereas the auto-search presenter takes it from its caller.
    request.add("category", 3);
    httpManager.execute(0, view.getContext(), request,
      new SimpleResultCallback<StarWrapper>() {
        @Override
        public void onResponse(int what, ApiResponse<StarWrapper> response) {
          if (response.isSucceed()) {
            StarWrapper wrapper = response.get();
            if (wrapper == null || wrapper.getItemList() == null) {
              view.showStarsEmpty();
              return;
            }
            view.showStars(wrapper.getItemList());
          } else {
            view.showStarsEmpty();
          }
        }
      }, false);
  }
}
