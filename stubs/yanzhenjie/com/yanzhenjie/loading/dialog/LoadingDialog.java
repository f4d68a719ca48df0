/*
 * Stand-in for Loading's LoadingDialog as the code names it: the served 1.0.0 dialog (renamed
 * RealLoadingDialog by build/renames.txt) with the message (setMessage) that the code gives it,
 * shown under the loading view.
 */
package com.yanzhenjie.loading.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yanzhenjie.loading.R;

public class LoadingDialog extends RealLoadingDialog {

    private final TextView message;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout root = (LinearLayout) findViewById(R.id.loading_view).getParent();
        root.setOrientation(LinearLayout.VERTICAL);
        message = new TextView(context);
        message.setVisibility(View.GONE);
        root.addView(message);
    }

    public void setMessage(int messageRes) {
        setMessage(getContext().getText(messageRes));
    }

    public void setMessage(CharSequence text) {
        message.setText(text);
        message.setVisibility(View.VISIBLE);
    }
}
