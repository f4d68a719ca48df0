/*
 * Carries a user from status checks to a paid order. checkShop, checkBdt and loadProducts run as a
 * chain, and each request starts only when the one before it gives the matching answer. Two fields
 * are shared across the callbacks: the loaded product list and selectedIndex. loadProducts sets
 * the first selection, selectProduct moves it, and submit and showDetail read it. A valid submit
 * posts the chosen product, builds a PayInfo from the returned order id and opens the payment
 * route. onDestroy releases the request manager.
 */
package com.teltefen.mama.join;

import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ListRequest;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.join.entity.BdtProduct;
import com.teltefen.mama.pay.entity.PayInfo;

import java.util.List;

public class JoinPresenterImpl implements JoinContract.JoinPresenter {

    private JoinContract.BdtView view;
    private RequestManager httpClient;

    /**
     * -1 means nothing is selected. loadProducts sets it to 0 when products arrive, and showDetail
     * falls back to 0 when it is still negative.
     */
    private int selectedIndex = -1;

    /**
     * The presenter flips the checked flags on these product objects and then asks the view to
     * redraw those positions.
     */
    private List<BdtProduct> products;

    public JoinPresenterImpl(JoinContract.BdtView view) {
        this.view = view;
        this.httpClient = new RequestManager();
    }

    @Override
    public void checkShop() {
        // First step of the chain: a haveShop value of 1 leads on to checkBdt, and any other
        // value, including a missing key read as 0 by getIntValue, leads to showShopRequired.
        RawTextRequest request = new RawTextRequest(ApiUrls.JOIN_SHOP_CHECK, RequestMethod.GET);
        httpClient.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {

            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    String data = response.get();
                    try {
                        JSONObject object = JSON.parseObject(data);
                        boolean haveShop = object.getIntValue("haveShop") == 1;
                        if (haveShop) {
                            checkBdt();
                        } else {
                            view.showShopRequired();
                        }
                    } catch (Exception e) {
                        ToastUtils.showToast(view.getContext(), R.string.error_http_data_server);
                        view.hideProgress();
                    }

                } else {
                    ToastUtils.showToast(view.getContext(), response.getMessage());
                    view.hideProgress();
                }
            }

            @Override
            public void onFailure(int what, @StringRes int errorMessage) {
                ToastUtils.showToast(view.getContext(), errorMessage);
                view.hideProgress();
            }

        });
    }

    /**
     * Second step, reached only when the user has a shop. An is_bdt value of 1 shows the joined
     * state, and any other value loads the products.
     */
    private void checkBdt() {
        RawTextRequest request = new RawTextRequest(ApiUrls.JOIN_BDT_CHECK, RequestMethod.GET);
        httpClient.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {

            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    String data = response.get();
                    try {
                        JSONObject object = JSON.parseObject(data);
                        boolean isBdt = object.getIntValue("is_bdt") == 1;
                        if (isBdt) {
                            view.showBdtJoined();
                        } else {
                            loadProducts();
                        }
                    } catch (Exception e) {
                        ToastUtils.showToast(view.getContext(), R.string.error_http_data_server);
                        view.hideProgress();
                    }

                } else {
                    ToastUtils.showToast(view.getContext(), response.getMessage());
                    view.hideProgress();
                }
            }

            @Override
            public void onFailure(int what, @StringRes int errorMessage) {
                ToastUtils.showToast(view.getContext(), errorMessage);
                view.hideProgress();
            }

        });
    }

    /**
     * On success the first product is preselected. A null or empty list is still passed to the
     * view, and selectedIndex is left as it was. A rejected response shows the server message
     * before the error view, while a transport failure shows only the error view.
     */
    public void loadProducts() {
        ListRequest<BdtProduct> request = new ListRequest<>(ApiUrls.BDT_PRODUCTS, RequestMethod.GET, BdtProduct.class);
        httpClient.enqueue(view.getContext(), request, new SimpleResultCallback<List<BdtProduct>>() {
            @Override
            public void onResponse(int what, ApiResponse<List<BdtProduct>> response) {
                if (response.isSucceed()) {
                    products = response.get();
                    // Example: a response with three products checks item 0 and sets selectedIndex
                    // to 0, so submit can go ahead without the user tapping a row.
                    if (products != null && products.size() > 0) {
                        products.get(0).setChecked(true);
                        selectedIndex = 0;
                    }
                    view.showProducts(products);
                } else {
                    ToastUtils.showToast(view.getContext(), response.getMessage());
                    view.showProductsError();
                }
            }

            @Override
            public void onFailure(int what, @StringRes int message) {
                view.showProductsError();
            }
        });
    }

    @Override
    public void selectProduct(int index) {
        // Tapping the row that is already selected does nothing. Example: with selectedIndex at 0,
        // tapping 2 unchecks item 0 and redraws it, then checks item 2 and redraws that row.
        if (selectedIndex != index) {
            products.get(selectedIndex).setChecked(false);
            view.notifyItemChanged(selectedIndex);
            selectedIndex = index;
            products.get(selectedIndex).setChecked(true);
            view.notifyItemChanged(selectedIndex);
        }
    }

    @Override
    public void submit(String ownerName, String telephone, boolean checked) {
        // Checks run in this order: owner, telephone, selection, agreement flag. The first one
        // that fails reports its problem and stops, and no request is sent.
        if (TextUtils.isEmpty(ownerName)) {
            view.showOwnerEmpty();
        } else if (TextUtils.isEmpty(telephone)) {
            view.showTelephoneEmpty();
        } else if (selectedIndex == -1) {
            ToastUtils.showToast(view.getContext(), R.string.app_join_bdt_select_null);
        } else if (!checked) {
            ToastUtils.showToast(view.getContext(), R.string.app_join_bdt_protocol_null);
        } else {
            // The product is captured here, so the callback builds PayInfo from this product even
            // if the selection changes while the request is in flight.
            final BdtProduct product = products.get(selectedIndex);

            RawTextRequest request = new RawTextRequest(ApiUrls.JOIN_BDT_SUBMIT, RequestMethod.POST);
            // The form field names are sent exactly as written here, including "telphone".
            request.add("shop_owner", ownerName)
                    .add("telphone", telephone)
                    .add("item_id", product.getGoodsId())
                    .add("item_name", product.getGoodsName())
                    .add("price", product.getPrice());
            httpClient.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
                @Override
                public void onResponse(int what, ApiResponse<String> response) {
                    if (response.isSucceed()) {
                        try {
                            JSONObject object = JSON.parseObject(response.get());
                            String orderId = object.getString("order_id");

                            PayInfo info = new PayInfo();
                            info.setPayPrice(product.getPrice());
                            // The single order id is sent as a JSON array of one element; for
                            // example, order "A1" becomes ["A1"].
                            info.setOrderIdArray(JSON.toJSONString(new String[]{orderId}));
                            // An isVirtual value of 1 marks the goods as virtual, and any other
                            // value marks them as real.
                            info.setGoodsType(product.getIsVirtual() == 1 ? PayInfo.TYPE_VIRTUAL : PayInfo.TYPE_REAL);
                            info.setHasDetails(false);

                            // Opens the payment route with PayInfo under the key the payment
                            // screen reads, then reports success to this view.
                            ARouter.getInstance().build("/app/pay")
                                    .withParcelable("KEY_INPUT_PAY_INFO", info)
                                    .navigation();

                            view.showSubmitSuccess();
                        } catch (Exception e) {
                            view.showError(R.string.error_http_data_server);
                        }
                    } else {
                        view.showError(response.getMessage());
                    }
                }

                @Override
                public void onFailure(int i, @StringRes int message) {
                    view.showError(message);
                }
            });
        }
    }

    @Override
    public void showDetail() {
        // Does nothing until products have loaded and the list is non-empty. If nothing is
        // selected yet, the selection becomes 0 and stays at 0 afterwards.
        if (products != null && !products.isEmpty()) {
            if (selectedIndex < 0) {
                selectedIndex = 0;
            }
            BdtProduct product = products.get(selectedIndex);
            // The page address is BROWSE_URL with the goods id added as a query; for example,
            // goods id 42 gives BROWSE_URL?id=42.
            ARouter.getInstance().build("/app/browse")
                    .withString("KEY_BROWSE_TARGET_URL", ApiUrls.BROWSE_URL + "?id=" + product.getGoodsId())
                    .withBoolean("KEY_INPUT_BOOLEAN", false)
                    .navigation();
        }
    }

    @Override
    public void onDestroy() {
        // Calls release on the RequestManager created in the constructor.
        httpClient.release();
    }
}
