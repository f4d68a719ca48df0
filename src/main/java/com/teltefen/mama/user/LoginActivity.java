/*
 * Runs a two-page login and registration screen. A ViewPager holds two LoginFragment forms: page 0
 * is login and page 1 is register, and isLoginPage records which one is shown. The switch text
 * flips pages with animations. The main button validates the shown form and asks the presenter
 * either to log in or to request a register code. The social buttons go to the same presenter. The
 * presenter answers through the RegisterView callbacks. A successful login, or an OK result from
 * the verify or phone-bind screens (request codes 10 and 11), posts a LoginSuccessEvent and
 * finishes with RESULT_OK.
 */
package com.teltefen.mama.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.AccountEvents;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.adapter.FragmentListAdapter;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.util.SystemUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity implements LoginFragment.LoginListener,
        RegisterContract.RegisterView {

    private Unbinder unbinder;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.btn_function)
    Button mBtnFunction;
    @BindView(R.id.tv_switch_function)
    TextView mTvSwitchFunction;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;

    @BindView(R.id.layout_protocol)
    View mLayoutProtocol;
    @BindView(R.id.ckb_user_protocol)
    CheckBox mCkbProtocol;
    @BindView(R.id.tv_user_protocol)
    TextView mTvProtocol;

    FragmentListAdapter<LoginFragment> pagerAdapter;
    /**
     * Index 0 is the login form and index 1 the register form; both are the same class and differ
     * only by position.
     */
    List<LoginFragment> fragments;

    /**
     * True while page 0 is shown; only registerClick changes it, including when called during
     * restore.
     */
    boolean isLoginPage = true;

    private RegisterContract.AccountPresenter thirdPartyLogin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_login);
        setHomeAsUpIndicator(R.drawable.ic_close_black);

        unbinder = ButterKnife.bind(this);
        // Gets this activity as its view, so its results come back through onLoginSucceeded,
        // onRegisterCodeSent and onSocialUnbound; it is released in onDestroy.
        thirdPartyLogin = new AccountPresenterImpl(this);

        // The protocol text is drawn underlined, keeping the paint's other flags.
        mTvProtocol.getPaint().setFlags(mTvProtocol.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

        fragments = new ArrayList<>();
        // Both forms report the password field's IME done action back to onSubmit.
        if (savedInstanceState != null && getSupportFragmentManager().getFragments() != null) {
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored instanceof LoginFragment) {
                    ((LoginFragment) restored).setListener(this);
                    fragments.add((LoginFragment) restored);
                }
            }
        }
        if (fragments.size() != 2) {
            fragments.clear();
            fragments.add(LoginFragment.createFragment(LoginFragment.class).setListener(this));
            fragments.add(LoginFragment.createFragment(LoginFragment.class).setListener(this));
        }

        pagerAdapter = new FragmentListAdapter<>(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
    }

    @OnClick({R.id.view_login_qq, R.id.view_login_wechat, R.id.view_login_weibo})
    void onOtherLoginClick(View view) {
        // Each case returns right after delegating; ids not listed fall through and do nothing.
        switch (view.getId()) {
            case R.id.view_login_qq:
                thirdPartyLogin.loginWithQQ();
                return;
            case R.id.view_login_wechat:
                thirdPartyLogin.loginWithWechat();
                return;
            case R.id.view_login_weibo:
                thirdPartyLogin.loginWithWeibo();
                return;
        }
    }

    @OnClick(R.id.tv_switch_function)
    void registerClick() {
        // Which branch runs depends on the page currently shown, so each tap switches the screen
        // to the other page.
        if (isLoginPage) {
            mViewPager.setCurrentItem(1, true);
            mTvSwitchFunction.setText(R.string.app_login_login_tip);
            // Forgot-password fades out and is then removed from layout; the protocol row is made
            // visible first so its fade-in can be seen.
            ViewCompat.animate(mTvForgetPwd)
                    .alpha(0f)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            mTvForgetPwd.setVisibility(View.GONE);
                        }
                    })
                    .start();
            mLayoutProtocol.setVisibility(View.VISIBLE);
            ViewCompat.animate(mLayoutProtocol)
                    .alpha(1f)
                    .start();
            // The button dims to half alpha, takes its new label when that fade ends, then fades
            // back to full.
            ViewCompat.animate(mBtnFunction)
                    .alpha(0.5f)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            mBtnFunction.setText(R.string.app_register);
                            ViewCompat.animate(mBtnFunction)
                                    .alpha(1f)
                                    .start();
                        }
                    })
                    .start();
            // The flag changes at once, while the animations are still running.
            isLoginPage = false;
        } else {
            mViewPager.setCurrentItem(0, true);
            mTvSwitchFunction.setText(R.string.app_login_register_tip);
            // Forgot-password becomes visible when its fade starts; the protocol row is hidden
            // only after it has faded out.
            ViewCompat.animate(mTvForgetPwd)
                    .alpha(1f)
                    .withStartAction(new Runnable() {
                        @Override
                        public void run() {
                            mTvForgetPwd.setVisibility(View.VISIBLE);
                        }
                    })
                    .start();
            ViewCompat.animate(mLayoutProtocol)
                    .alpha(0f)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            mLayoutProtocol.setVisibility(View.GONE);
                        }
                    })
                    .start();
            ViewCompat.animate(mBtnFunction)
                    .alpha(0.5f)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            mBtnFunction.setText(R.string.app_login);
                            ViewCompat.animate(mBtnFunction)
                                    .alpha(1f)
                                    .start();
                        }
                    })
                    .start();
            isLoginPage = true;
        }
    }

    @Override
    public void onSubmit() {
        // The IME done action takes the same path as tapping the main button, so the form is
        // validated again there.
        onViewClick(mBtnFunction);
    }

    @OnClick({R.id.btn_function, R.id.tv_forget_pwd, R.id.tv_user_protocol})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_function:
                // Picks the form for the page shown: index 1 on register, index 0 on login.
                LoginFragment fragment = fragments.get(!isLoginPage ? 1 : 0);
                if (fragment.validateInput()) {
                    if (isLoginPage) {
                        // 登录
                        thirdPartyLogin.loginWithAccount(fragment.getAccount(), fragment.getPassword());
                    } else {
                        // 注册
                        if (!mCkbProtocol.isChecked()) {
                            // Registration stops here until the protocol box is ticked; the hint
                            // text goes to setViewTextRes with the checkbox as its view.
                            setViewTextRes(mCkbProtocol, R.string.app_register_protocol_agree);
                            return;
                        }
                        thirdPartyLogin.requestRegisterCode(fragment.getAccount(), fragment.getPassword());
                    }
                }
                break;
            case R.id.tv_forget_pwd:
                ARouter.getInstance().build("/app/user/pwd/verify").navigation();
                break;
            case R.id.tv_user_protocol:
                ARouter.getInstance().build("/app/browse")
                        .withString("KEY_BROWSE_TARGET_URL", ApiUrls.USER_PROTOCOL_URL)
                        .withBoolean("KEY_INPUT_BOOLEAN", false)
                        .navigation();
                break;
        }
    }

    @Override
    public void onLoginSucceeded() {
        // Sends the logged-in user's id from AccountManager's token, hides the keyboard and
        // returns RESULT_OK to the caller before closing.
        String mUserId = AccountManager.getInstance().getUserToken().getUserId();
        EventBus.getDefault().post(new AccountEvents.LoginSuccessEvent(mUserId));
        SystemUtil.hideKeyboard(this);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRegisterCodeSent(String account, String password) {
        // Request code 10 links the verify screen's result back to onActivityResult.
        ARouter.getInstance().build("/app/user/verify")
                .withString("KEY_INPUT_ACCOUNT", account)
                .withString("KEY_INPUT_PASSWORD", password)
                .navigation(this, 10);
    }

    @Override
    public void onSocialUnbound(String unionId, String openId, int platformType) {
        // A social account with no bound phone goes to the bind screen with its ids and platform
        // type; request code 11 brings the result back here.
        ARouter.getInstance().build("/app/user/phone/bind")
                .withString("KEY_INPUT_USER_UNIONID", unionId)
                .withString("KEY_INPUT_USER_OPENID", openId)
                .withInt("KEY_INPUT_PLATFORM_TYPE", platformType)
                .navigation(this, 11);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes end the same way: only RESULT_OK counts as a finished login, and any
        // other result leaves this screen open.
        switch (requestCode) {
            case 11:
                if (resultCode == RESULT_OK) {
                    onLoginSucceeded();
                }
                break;
            case 10:
                if (resultCode == RESULT_OK) {
                    onLoginSucceeded();
                }
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves which page is shown under the key "index".
        outState.putBoolean("index", isLoginPage);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Stores the inverse of the saved flag because registerClick then flips it back while
        // redoing the page switch. Example: a saved false (register) becomes true, and
        // registerClick moves to page 1 and sets false again.
        isLoginPage = !savedInstanceState.getBoolean("index");
        registerClick();
    }

    @Override
    public void showMessage(String message) {
        // Messages are shown against the ViewPager.
        setViewText(mViewPager, message);
    }

    @Override
    public void showMessageRes(@StringRes int resId) {
        setViewTextRes(mViewPager, resId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter and then clears the view bindings once the base class has
        // finished its own teardown.
        thirdPartyLogin.onDestroy();
        unbinder.unbind();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
