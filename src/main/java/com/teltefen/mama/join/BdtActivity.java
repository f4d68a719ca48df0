/*
 * Runs the sign-up screen where the user enters a name and phone number, picks a product from a
 * wrapping list, ticks the protocol box and submits. Every decision goes to the JoinPresenter,
 * which answers through the BdtView methods below to show products, dialogs or field errors, or to
 * close the page. onCreate must bind views, create the presenter and set up the views before
 * calling checkShop, because the presenter's replies touch the adapter and the bound fields.
 * onDestroy releases the presenter and then the view bindings.
 */
package com.teltefen.mama.join;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.listener.SimpleTextWatcher;
import com.teltefen.mama.base.util.PhoneDialer;
import com.teltefen.mama.base.util.SystemUtil;
import com.teltefen.mama.join.entity.BdtProduct;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class BdtActivity extends BaseActivity implements JoinContract.BdtView {

    /**
     * Handle returned by ButterKnife.bind; onDestroy uses it to clear the bound fields.
     */
    private Unbinder mUnbinder;
    /**
     * Created with this activity as its view; it receives every user action and makes every check.
     */
    private JoinContract.JoinPresenter mPresenter;
    private BdtProductAdapter mProductAdapter;

    @BindView(R.id.text_input_layout_user_name) TextInputLayout mInputUserName;
    @BindView(R.id.edit_user_name) EditText mEdtUserName;
    @BindView(R.id.text_input_layout_phone) TextInputLayout mInputPhone;
    @BindView(R.id.edit_phone) EditText mEdtPhone;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    @BindView(R.id.tv_phone) TextView mTvPhone;
    @BindView(R.id.tv_bdt_protocol) TextView mTvProtocol;
    @BindView(R.id.ckb_bdt_protocol) CheckBox mCkbProtocol;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_join_bdt);
        // Must run before initViews, because every @BindView field is null until binding fills it
        // in.
        mUnbinder = ButterKnife.bind(this);
        mPresenter = new JoinPresenterImpl(this);
        initViews();
        // Runs last so that any reply such as showProducts finds the adapter already set on the
        // list.
        mPresenter.checkShop();
    }

    private void initViews() {
        // Any edit hides the error shown by showUserNameEmptyError, so the message goes away as
        // soon as the user starts typing.
        mEdtUserName.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                mInputUserName.setErrorEnabled(false);
            }
        });

        // Same for the phone field, whose error comes from showPhoneEmptyError.
        mEdtPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void afterTextChanged(Editable s) {
                mInputPhone.setErrorEnabled(false);
            }
        });

        // Underlines the phone and protocol texts. Both respond to taps in onViewClick.
        mTvPhone.getPaint().setFlags(mTvPhone.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mTvProtocol.getPaint().setFlags(mTvProtocol.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Row direction with wrapping lets product items run left to right and break onto new
        // lines, each sized by its content.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Raw pixels on every side, so two neighbouring items end up 20 px apart.
                outRect.set(10, 10, 10, 10);
            }
        });
        mProductAdapter = new BdtProductAdapter(this);
        // Only the position is passed on. The presenter owns the product list and the selection,
        // and it can redraw a row through notifyItemChanged.
        mProductAdapter.setClickListener(new OnItemClickListener() {
            @Override public void onItemClick(View v, int position) {
                mPresenter.selectProduct(position);
            }
        });
        mRecyclerView.setAdapter(mProductAdapter);
    }

    /**
     * One handler serves the three views bound in the binding class and dispatches on the view id.
     * Any other id is ignored.
     */
    @OnClick void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                callPhone();
                break;
            case R.id.tv_bdt_protocol:
                mPresenter.showDetail();
                break;
            case R.id.btn_buy:
                // Raw, untrimmed text goes to the presenter, which validates it and replies
                // through showUserNameEmptyError or showPhoneEmptyError.
                mPresenter.submit(mEdtUserName.getText().toString(),
                        mEdtPhone.getText().toString(), mCkbProtocol.isChecked());
                break;
        }
    }

    /**
     * Asks for the CALL_PHONE runtime permission before dialing. One callback dials the fixed
     * number through PhoneDialer. The other shows a notice whose button does nothing beyond
     * closing it.
     */
    private void callPhone() {
        AndPermission.with(this).runtime()
                .permission(Manifest.permission.CALL_PHONE)
                .onGranted(new Action() {
                    @Override public void onAction(Object data) {
                        PhoneDialer.call(BdtActivity.this, "4000000000");
                    }
                })
                .onDenied(new Action() {
                    @Override public void onAction(Object data) {
                        showConfirm(R.string.title_dialog, R.string.app_permission_phone_failed,
                                new OnDialogClickListener() {
                                    @Override public void onSelect(int which) {
                                    }
                                });
                    }
                })
                .start();
    }

    /**
     * Passes the presenter's product list to the adapter for display.
     */
    @Override public void showProducts(List<BdtProduct> products) {
        mProductAdapter.setProducts(products);
    }

    /**
     * Cancel closes the page. Retry reruns checkShop, which restarts the whole load from the shop
     * check.
     */
    @Override public void hideProgress() {
        AlertDialog.newBuilder(this)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(R.string.app_join_bdt_get_failed)
                .setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton(R.string.app_join_platform_phone_retry, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        mPresenter.checkShop();
                    }
                })
                .show();
    }

    /**
     * Cancel closes the page. The other button opens the "/app/join/platform" route and then
     * finishes this page, so going back does not return here.
     */
    @Override public void showShopRequired() {
        AlertDialog.newBuilder(this)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(R.string.app_join_bdt_is_not_store)
                .setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton(R.string.app_join_bdt_not_store_go, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        ARouter.getInstance()
                                .build("/app/join/platform")
                                .navigation();
                        finish();
                    }
                })
                .show();
    }

    /**
     * Either button finishes the page, so the user cannot go on to the purchase form.
     */
    @Override public void showBdtJoined() {
        showConfirm(R.string.title_dialog, R.string.app_join_bdt_was_bdt, new OnDialogClickListener() {
            @Override public void onSelect(int which) {
                finish();
            }
        });
    }

    /**
     * Shows the message under the name field and opens the keyboard on it. The text watcher from
     * initViews clears the error on the next edit.
     */
    @Override public void showOwnerEmpty() {
        mInputUserName.setError(getText(R.string.app_join_bdt_user_name_null));
        SystemUtil.showKeyboard(mEdtUserName);
    }

    /**
     * Phone counterpart of the name error; it is cleared the same way.
     */
    @Override public void showTelephoneEmpty() {
        mInputPhone.setError(getText(R.string.app_join_bdt_user_phone_null));
        SystemUtil.showKeyboard(mEdtPhone);
    }

    @Override public void showProductsError() {
        AlertDialog.newBuilder(this)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(R.string.app_join_bdt_get_failed)
                .setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton(R.string.app_join_bdt_get_product_failed, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        mPresenter.checkShop();
                    }
                })
                .show();
    }

    /**
     * Redraws only the one row at the given position instead of the whole list.
     */
    @Override public void notifyItemChanged(int position) {
        mProductAdapter.notifyItemChanged(position);
    }

    @Override public void showSubmitSuccess() {
        finish();
    }

    /**
     * Gives the presenter this activity as its Context.
     */
    @Override public Context getContext() {
        return this;
    }

    /**
     * Shows the presenter's error message in a snackbar under the phone field.
     */
    @Override public void showError(String phone) {
        setViewText(mEdtPhone, phone);
    }

    @Override public void showError(@StringRes int phone) {
        setViewTextRes(mEdtPhone, phone);
    }

    /**
     * The presenter is released before unbinding. After unbind, every bound view field is null, so
     * a later presenter callback that touched a view would fail.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
        mUnbinder.unbind();
    }
}
