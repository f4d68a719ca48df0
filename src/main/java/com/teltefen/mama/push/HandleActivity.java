/*
 * Handles launches from push notifications. It reads the clicked result's custom content, passes
 * it under KEY_PUSH_MESSAGE with the '/app/wel/' path, and then finishes itself. A fresh launch
 * and a re-delivered intent both take this same path.
 */
package com.teltefen.mama.push;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.teltefen.mama.base.BaseActivity;

/**
 * <p><b>Description:</b> 后台启动Activity，启动后直接打开欢迎页面。 </p>
 */
public class HandleActivity extends BaseActivity {

    private void openWelcomeWithPush() {
        // 点击通知：
        XGPushClickedResult clickedResult = XGPushManager.onActivityStarted(this);
        // 自定义内容
        String customContent = clickedResult.getCustomContent();
        ARouter.getInstance().build("/app/wel/")
                .withString("KEY_PUSH_MESSAGE", customContent)
                .navigation();

        // 结束自己
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openWelcomeWithPush();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored intent is replaced first so that getIntent() reflects the new launch when
        // openWelcomeWithPush runs again.
        setIntent(intent);
        openWelcomeWithPush();
    }
}
