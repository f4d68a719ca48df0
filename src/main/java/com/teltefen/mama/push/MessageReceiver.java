/*
 * Implements the push SDK's receiver callbacks only to report them. Each callback builds a text
 * string from its argument and passes it to i.d. None of them reads the context or errorCode or
 * does anything further.
 */
package com.teltefen.mama.push;

import android.content.Context;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.yanzhenjie.nohttp.Logger;

/**
 * <p><b>Description:</b> 消息接收 </p>
 */
public class MessageReceiver extends XGPushBaseReceiver {

    /**
     * 注册的回调，errorCode为code。
     */
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult xgPushRegisterResult) {
        // xgPushRegisterResult is dereferenced without a null check, so this callback relies on
        // the SDK always supplying it.
        Logger.d("onRegisterResult: " + xgPushRegisterResult.toString());
    }

    /**
     * 注销的回调，errorCode为code。
     */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        // Only a fixed string is passed on here, so the errorCode from unregistration is not
        // recorded.
        Logger.d("onUnregisterResult.");
    }

    /**
     * 设置标签的回调，errorCode为code。
     */
    @Override
    public void onSetTagResult(Context context, int errorCode, String s) {
        // The tag string s is appended as it is; a null s becomes the text 'null' through string
        // concatenation.
        Logger.d("onSetTagResult: " + s);
    }

    /**
     * 删除标签的回调，errorCode为code。
     */
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String s) {
        Logger.d("onDeleteTagResult: " + s);
    }

    /**
     * 消息到来的回调，xGPushTextMessage中有消息内容。
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage xGPushTextMessage) {
        Logger.d("onRegisterResult: " + xGPushTextMessage.toString());
    }

    /**
     * 消息被点击的回调，xGPushClickedResult中有消息内容。
     */
    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult xGPushClickedResult) {
        Logger.d("onRegisterResult: " + xGPushClickedResult.toString());
    }

    /**
     * 展示消息的回调，xGPushShowedResult中有消息内容。
     */
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult xGPushShowedResult) {
        Logger.d("onRegisterResult: " + xGPushShowedResult.toString());
    }
}
