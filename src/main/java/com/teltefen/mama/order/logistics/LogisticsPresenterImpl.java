/*
 * Fetches one order's logistics by GET and passes the result to the view. setOrderId must come
 * first. loadLogistics sends that id both through path and as the id parameter. On success it
 * reverses the step list and calls showLogistics. An unsuccessful response goes to showError and a
 * request failure to showMessageRes. onDestroy releases the request manager.
 */
package com.teltefen.mama.order.logistics;

import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.order.entity.Logistics;

import java.util.Collections;

public class LogisticsPresenterImpl implements LogisticsContract.Presenter {

  private LogisticsContract.View2 view;
  private String orderId;

  private RequestManager httpManager;

  public LogisticsPresenterImpl(LogisticsContract.View2 view) {
    this.view = view;

    httpManager = new RequestManager();
  }

  @Override
  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  @Override
  public void loadLogistics() {
    ParcelableRequest<Logistics> request = new ParcelableRequest<>(ApiUrls.URL_LOGISTICS, RequestMethod.GET, Logistics
        .class);
    request.path(orderId);
    request.add("id", orderId);

    httpManager.enqueue(view.getContext(), request, new SimpleResultCallback<Logistics>() {

      @Override
      public void onResponse(int what, ApiResponse<Logistics> response) {
        if (response.isSucceed()) {
          Logistics logistics = response.get();
          // Reversed in place on the entity's own list before display, so the adapter's first,
          // highlighted row is the last step the response listed.
          if (logistics.getLogisticsItems() != null) {
            Collections.reverse(logistics.getLogisticsItems());
          }
          view.showLogistics(logistics);
        }else {
          view.showError(response.getMessage());
        }
      }

      @Override
      public void onFailure(int what, int resId) {
        // resId is a string resource describing the failure, shown as text while the screen stays
        // open.
        view.showMessageRes(resId);
      }
    });
  }

  @Override
  public void onDestroy() {
    httpManager.release();
  }
}
