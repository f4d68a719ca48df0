/*
 * Screen where the user chooses an area on a separate selection screen and types a detailed
 * address. The chosen area list arrives in onActivityResult and is stored in areaList, and its
 * names fill the area label. Submitting checks that both parts are present, then returns them as
 * result extras and finishes. While the address field has focus, a tip is shown and closed again
 * when focus leaves.
 */
package com.teltefen.mama.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.florent37.viewtooltip.ViewTooltip;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.entity.area.Area;
import com.teltefen.mama.base.util.SystemUtil;

import java.util.ArrayList;

public class AddressDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_area)
    TextView mTvArea;

    @BindView(R.id.edit_address)
    EditText mEdtAddress;

    private Unbinder unbinder;

    /**
     * 地址区域列表
     */
    private ArrayList<Area> areaList;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.app_activity_address_details);

        // Binding must happen before initAddressFocus, because mEdtAddress is null until
        // ButterKnife assigns it.
        unbinder = ButterKnife.bind(this);

        initAddressFocus();
    }

    private void initAddressFocus() {
        mEdtAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            // Held in the listener so that at most one tip is open. Each focus gain closes the
            // previous tip before creating a new one.
            ViewTooltip.TooltipView snackbar;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Closing first keeps tips from stacking if focus is gained twice without a
                    // loss in between.
                    dismissTip();
                    snackbar = ViewTooltip.on(v)
                            .color(ContextCompat.getColor(AddressDetailsActivity.this, R.color.colorAccent))
                            .textColor(ContextCompat.getColor(AddressDetailsActivity.this, R.color.fontColorWhite))
                            .text(getString(R.string.app_address_add_address_hint))
                            .autoHide(true, 3000)
                            .align(ViewTooltip.ALIGN.START)
                            .position(ViewTooltip.Position.TOP)
                            .show();
                } else {
                    dismissTip();
                }
            }

            private void dismissTip() {
                if (snackbar != null) {
                    // Setting the field to null makes a later dismissTip a no-op, so closing is
                    // never repeated on the same object.
                    snackbar.close();
                    snackbar = null;
                }
            }
        });
    }

    /**
     * 提交
     */
    private void submit() {
        // areaList stays null until a successful result comes back from the selection screen. The
        // area is checked before the typed address, so only the area message shows when both are
        // missing.
        if (areaList == null) {
            showToastRes(R.string.app__address_details_area_null);
            return;
        }
        final String addr = mEdtAddress.getText().toString();
        if (TextUtils.isEmpty(addr)) {
            showToastRes(R.string.app_address_details_address_null);
            return;
        }

        final Intent intent = new Intent();
        // This key is the same one the selection screen uses for its result, so the area list is
        // passed back out under an unchanged name.
        intent.putExtra("KEY_OUTPUT_ADDRESS_AREA_LIST", areaList);
        intent.putExtra("KEY_INPUT_STRING", addr);
        setResult(RESULT_OK, intent);

        finish();
    }

    @OnClick({R.id.btn_commit, R.id.layout_area_root}) void onViewClick(final View v) {
        // The keyboard is hidden before either action, whether it is submitting or opening the
        // area picker.
        SystemUtil.hideKeyboard(this);
        switch (v.getId()) {
            case R.id.btn_commit:
                submit();
                break;
            case R.id.layout_area_root:
                // The request code 1 passed here is the value onActivityResult tests to recognise
                // the area selection result.
                ARouter.getInstance()
                        .build("/app/address/select")
                        .navigation(this, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            /*
             * 地址选择
             */
            areaList = data.getParcelableArrayListExtra("KEY_OUTPUT_ADDRESS_AREA_LIST");
            String addr = "";
            // The names are joined with no separator. For example, [Zhejiang, Hangzhou, Xihu]
            // shows "ZhejiangHangzhouXihu".
            for (final Area area : areaList) {
                addr += area.getName();
            }

            // If every name is empty, the label keeps its previous text, but areaList has already
            // been replaced.
            if (!TextUtils.isEmpty(addr)) {
                mTvArea.setText(addr);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife bindings. A second call to unbind throws an exception.
        unbinder.unbind();
    }
}
