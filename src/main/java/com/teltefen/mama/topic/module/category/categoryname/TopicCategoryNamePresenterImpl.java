/*
 * Loads the category list with a GET request and decides which category starts selected. The
 * response handler marks the category whose id equals the stored selectedId, or the first one when
 * none matches. It then posts a CategoryChangeEvent with that id and hands the list and the
 * matching index to the view. Failed requests and missing data go to the view as errors. onDestroy
 * releases the request manager.
 */
package com.teltefen.mama.topic.module.category.categoryname;

import com.alibaba.android.arouter.utils.TextUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.topic.CategoryChangeEvent;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.api.TopicApi;
import com.teltefen.mama.topic.entity.Category;
import com.teltefen.mama.topic.entity.wrapper.CategoryWrapper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class TopicCategoryNamePresenterImpl implements TopicCategoryNameContract.TopicCategoryNamePresenter {

    private TopicCategoryNameContract.TopicCategoryNameView view;
    private RequestManager requestManager;
    /**
     * Set from the fragment's arguments before requestCategories runs. After a fallback it is
     * overwritten with the first category's id, so a later request selects that category.
     */
    private String selectedId;

    public TopicCategoryNamePresenterImpl(TopicCategoryNameContract.TopicCategoryNameView view) {
        this.view = view;
        requestManager = new RequestManager();
    }

    @Override
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public void onDestroy() {
        requestManager.release();
    }

    @Override
    public void requestCategories() {
        ParcelableRequest<CategoryWrapper> request =
                new ParcelableRequest<>(TopicApi.categoryApi,
                        RequestMethod.GET,
                        CategoryWrapper.class);
        requestManager.execute(0,
                view.getContext(),
                request,
                new SimpleResultCallback<CategoryWrapper>() {
                    @Override
                    public void onResponse(int what, ApiResponse<CategoryWrapper> response) {
                        if (response.isSucceed()) {
                            CategoryWrapper data = response.get();
                            if (data != null && data.getItemList() != null) {
                                List<Category> itemList = data.getItemList();
                                int index = 0;
                                // An empty or null selectedId skips the search and goes straight
                                // to the fallback.
                                boolean isReset = TextUtils.isEmpty(selectedId) ||
                                        itemList == null ||
                                        itemList.size() <= 0;
                                if (!isReset) {
                                    // isReset is set true on each pass and cleared only on a
                                    // match, so it ends true when no id matches. For example, with
                                    // selectedId "b" and ids a, b, c, index becomes 1 and b is
                                    // marked. With "x", nothing is marked here and index stays 0.
                                    for (Category topic : itemList) {
                                        isReset = true;
                                        if (selectedId.equals(topic.getCategoryId())) {
                                            index = itemList.indexOf(topic);
                                            isReset = false;
                                            topic.setClientSelected(true);
                                            break;
                                        }
                                    }
                                }
                                // Fall back to the first category when no matching id was given
                                if (isReset && itemList != null && itemList.size() > 0) {
                                    itemList.get(0).setClientSelected(true);
                                    selectedId = itemList.get(0).getCategoryId();
                                }
                                // For an empty list nothing is marked, and the event carries
                                // selectedId unchanged, which may be null.
                                EventBus.getDefault()
                                        .post(new CategoryChangeEvent(
                                                2, selectedId));
                                view.showCategories(itemList, index);
                            } else {
                                // A successful response with no body or no item list counts as a
                                // server data error.
                                view.showErrorResource(R.string.error_http_data_server);
                            }
                        } else {
                            view.showErrorMessage(response.getMessage());
                        }
                    }
                },
                false);
    }
}
