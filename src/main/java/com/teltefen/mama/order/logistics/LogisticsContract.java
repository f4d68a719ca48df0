/*
 * Links the logistics screen to its presenter: the view shows a Logistics or an error, and
 * setOrderId must precede loadLogistics.
 */
package com.teltefen.mama.order.logistics;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.order.entity.Logistics;

public class LogisticsContract {

  public interface View2 extends BaseView {

    void showLogistics(Logistics logistics);

    void showError(String msg);
  }

  public interface Presenter extends BasePresenter {

    void loadLogistics();

    void setOrderId(String orderId);
  }
}
