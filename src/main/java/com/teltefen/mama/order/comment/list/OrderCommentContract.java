/*
 * Pairs the list screen's View2 callbacks with the Presenter's actions. The presenter appends new
 * pages to the list it first passed to showComments, so appendComments needs only the new page.
 * onCommentChanged redraws one row after the item was changed in place.
 */
package com.teltefen.mama.order.comment.list;

import android.content.Intent;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.base.entity.Page;
import com.teltefen.mama.order.entity.OrderComment;

import java.util.List;

public class OrderCommentContract {

  public interface View2 extends BaseView {

    void showComments(List<OrderComment> commentList, Page page);

    void appendComments(Page page);

    void onCommentChanged(int position);

    void setRefreshing(boolean refreshing);

    void onLoadMoreFailed();

    void startRefreshing();
  }

  public interface Presenter extends BasePresenter {

    void setOrderId(String orderId);

    void refresh();

    void loadNextPage();

    void toggleLike(int position);

    void modifyComment(int position);

    void openGoods(int position);

    void onActivityResult(int requestCode, int resultCode, Intent data);
  }
}
