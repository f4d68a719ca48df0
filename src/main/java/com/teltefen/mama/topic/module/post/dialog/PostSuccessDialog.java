/*
 * Dialog shown with the PostExp returned after publishing: it displays the experience gained and
 * offers six share buttons plus a tap-to-close area. The entity travels in the fragment arguments
 * under "post_exp_entity", so it survives recreation. It is read in onActivityCreated, after
 * ButterKnife has bound the views in onViewCreated, so the text view exists when it is filled.
 * onStart lets the window draw behind a transparent status bar on API 21 and later.
 */
package com.teltefen.mama.topic.module.post.dialog;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teltefen.mama.base.task.ShareHelper;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.PostExp;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布动态成功后的弹框
 */
public class PostSuccessDialog extends DialogFragment {

    /**
     * Use this factory rather than the constructor; without the argument postExp stays null, and
     * both the text and sharing silently do nothing.
     */
    public static PostSuccessDialog newInstance(PostExp postExp) {
        Bundle args = new Bundle();
        args.putParcelable("post_exp_entity", postExp);
        PostSuccessDialog fragment = new PostSuccessDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_added_exp)
    TextView mTvAddedExp;

    private Unbinder unbinder;

    private PostExp postExp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; DialogStyle2 supplies the rest of the look.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle2);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.topic_dialog_post_success, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog is null when the fragment is not shown as a dialog, so there is no window to
        // adjust.
        if (getDialog() == null) {
            return;
        }

        Window window = getDialog().getWindow();
        // The system-bar flag and setStatusBarColor exist from API 21; the layout flags let the
        // content extend under the status bar while keeping insets stable.
        if (Build.VERSION.SDK_INT >= 21 && window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0); // transparent
            //noinspection deprecation
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the arguments must be read before showAddedExp uses postExp.
        readArguments();
        showAddedExp();
    }

    private void showAddedExp() {
        if (postExp != null) {
            // The format string receives postExp.getExp() as its only argument.
            mTvAddedExp.setText(getString(R.string.topic_post_added_exp_format, postExp.getExp()));
        }
    }

    private void readArguments() {
        final Bundle args = getArguments();
        if (args != null) {
            postExp = args.getParcelable("post_exp_entity");
        }
    }

    @OnClick(value = {
            R.id.view_share_wechat,
            R.id.view_share_wxcircle,
            R.id.view_share_sina,
            R.id.view_share_qq,
            R.id.view_share_qzone,
            R.id.view_share_copy,
    })
    public void share(View view) {
        // Without the entity there is no id to share, so taps are ignored.
        if (postExp == null) {
            return;
        }

        final int id = view.getId();
        final Map<String, Object> params = new HashMap<>();
        // Every target gets the same params and content type 10; only the code passed to
        // setPlatforms changes per button.
        params.put("share_id", postExp.getId());
        if (id == R.id.view_share_wechat) {
            ShareHelper.of(getContext()).setPlatforms(20).shareContent(10, params);
        } else if (id == R.id.view_share_wxcircle) {
            ShareHelper.of(getContext()).setPlatforms(22).shareContent(10, params);
        } else if (id == R.id.view_share_sina) {
            ShareHelper.of(getContext()).setPlatforms(30).shareContent(10, params);
        } else if (id == R.id.view_share_qq) {
            ShareHelper.of(getContext()).setPlatforms(10).shareContent(10, params);
        } else if (id == R.id.view_share_qzone) {
            ShareHelper.of(getContext()).setPlatforms(11).shareContent(10, params);
        } else if (id == R.id.view_share_copy) {
            ShareHelper.of(getContext()).setPlatforms(40).shareContent(10, params);
            // Only the copy button shows a confirmation toast, anchored on the experience text
            // view.
            ToastUtils.showToast(mTvAddedExp, R.string.topic_qrcode_result_copy_succeed);
        }
    }

    @OnClick(value = R.id.view_trans_space)
    public void onTransViewClicked() {
        // Tapping the view_trans_space area closes the dialog.
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onViewCreated.
        unbinder.unbind();
    }
}
