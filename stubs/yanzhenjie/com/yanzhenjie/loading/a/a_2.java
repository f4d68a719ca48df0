/*
 * Stand-in for Loading's LoadingDialog under the obfuscated build's name loading.a.a_2: the served
 * 1.0.0 dialog with the message (dc) that the code gives it, shown under the loading view.
 */
package com.yanzhenjie.loading.a;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yanzhenjie.loading.R;
import com.yanzhenjie.loading.dialog.LoadingDialog;

public class a_2 extends LoadingDialog {

    private final TextView message;

    public a_2(Context context) {
        super(context);
        LinearLayout root = (LinearLayout) findViewById(R.id.loading_view).getParent();
        root.setOrientation(LinearLayout.VERTICAL);
        message = new TextView(context);
        message.setVisibility(View.GONE);
        root.addView(message);
    }

    public void dc(int messageRes) {
        setMessage(getContext().getText(messageRes));
    }

    public void setMessage(int messageRes) {
        dc(messageRes);
    }

    public void setMessage(CharSequence text) {
        message.setText(text);
        message.setVisibility(View.VISIBLE);
    }
}
