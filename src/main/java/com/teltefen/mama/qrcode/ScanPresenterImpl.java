/*
 * Resolves a scanned QR string by asking the server what it means and then acting on the reply.
 * Known commands pass the returned content along a fixed path, and anything else is shown in a
 * dialog that offers copying. Every failure or dialog choice calls back into the view to restart
 * scanning. onDestroy must be called to release the request manager.
 */
package com.teltefen.mama.qrcode;

import android.content.DialogInterface;
import android.support.annotation.StringRes;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.teltefen.mama.R;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.util.SystemUtil;
import com.teltefen.mama.qrcode.entity.QrCode;

/**
 * <p><b>Package:</b> com.teltefen.mama.qrcode </p>
 * <p><b>Description:</b> 扫码结果处理 </p>
 */
public class ScanPresenterImpl implements ScanContract.ScanPresenter {
    private RequestManager httpManager;
    private ScanContract.ScanView view;

    public ScanPresenterImpl(ScanContract.ScanView view) {
        this.view = view;
        httpManager = new RequestManager();
    }

    @Override
    public void handleScanResult(String content) {
        // The raw scan text is sent as the 'qrcode' parameter of a GET to ApiUrls.QRCODE_URL, and
        // the reply is parsed into a QrCode.
        ParcelableRequest<QrCode> request = new ParcelableRequest<>(ApiUrls.QRCODE_URL, RequestMethod.GET, QrCode.class);
        request.add("qrcode", content);
        httpManager.enqueue(view.getContext(), request, new SimpleResultCallback<QrCode>() {
            @Override
            public void onResponse(int what, ApiResponse<QrCode> response) {
                // A reply the server marks as unsuccessful shows its message, while onFailure
                // receives only a string resource id. Both paths restart scanning in ScanActivity.
                if (response.isSucceed()) {
                    dispatchQrCode(response.get());
                } else {
                    view.showScanError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageRes) {
                view.showScanErrorRes(messageRes);
            }
        });
    }

    /**
     * 处理跳转
     *
     * @param qrCode 扫码结果。
     */
    private void dispatchQrCode(QrCode qrCode) {
        // getCmd() must not return null, because switching on a null String throws
        // NullPointerException. Example: cmd 'shop' with content '42' passes '42' under
        // KEY_INPUT_STORE_ID with the '/app/store/details' path.
        switch (qrCode.getCmd()) {
            // The six known commands do not restart scanning here; ScanActivity's onResume does
            // that when the user comes back.
            case "item":
                // 跳转到商品详情
                ARouter.getInstance().build("/app/goods/details")
                        .withString("KEY_INPUT_GOODS_ID", qrCode.getContent())
                        .navigation();
                break;
            case "shop":
                // 跳转到店铺
                ARouter.getInstance().build("/app/store/details")
                        .withString("KEY_INPUT_STORE_ID", qrCode.getContent())
                        .navigation();
                break;
            case "topic":
                // 跳转到话题
                ARouter.getInstance().build("/topic/topic/detail").withString("topic_id", qrCode.getContent()).navigation();
                break;
            case "post":
                // 跳转到帖子
                ARouter.getInstance().build("/topic/post/detail").withString("post_id", qrCode.getContent()).navigation();
                break;
            case "activity":
                // 跳转到活动
                ARouter.getInstance().build("/topic/activity/detail").withString("activity_id",qrCode.getContent()).navigation();
                break;
            case "url":
                // 打开浏览页面。
                ARouter.getInstance().build("/app/browse").withString("KEY_BROWSE_TARGET_URL", qrCode.getContent()).navigation();
                break;
            default:
                // Unknown commands, including an empty one, show the raw content. Both buttons end
                // by calling restartScan, so scanning continues whichever one is chosen.
                AlertDialog.newBuilder(view.getContext())
                        .setCancelable(false)
                        .setTitle(R.string.app_qrcode_result_title)
                        .setMessage(qrCode.getContent())
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                view.restartScan();
                            }
                        })
                        .setNeutralButton(R.string.app_qrcode_result_copy, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 复制。
                                SystemUtil.copyToClipboard(view.getContext(), qrCode.getContent());
                                view.showMessageRes(R.string.app_qrcode_result_copy_succeed);
                                view.restartScan();
                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Called from ScanActivity.onDestroy, this releases the RequestManager created in the
        // constructor.
        httpManager.release();
    }
}
