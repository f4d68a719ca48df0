/*
 * Screen where the user types a question about a store and submits it. The store id comes from the
 * intent and is given to the presenter. The commit button passes the text to the presenter, which
 * answers through the AskView callbacks implemented here. A successful submission returns
 * RESULT_OK and closes the screen; ListActivity reacts to that by reloading its list.
 */
package com.teltefen.mama.store.question;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.util.SystemUtil;

public class AskActivity extends BaseActivity implements QuestionContract.AskView {

    @Autowired(name = "KEY_INPUT_STORE_ID")
    String storeId;

    @BindView(R.id.edt_question)
    EditText mEdtQuestion;

    private QuestionContract.AskPresenter presenter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_store_question_ask);
        // Injection has to happen before setShopId below, or the presenter receives a null store
        // id.
        ARouter.getInstance().inject(this);
        unbinder = ButterKnife.bind(this);

        presenter = new AskQuestionPresenter(this);
        presenter.setShopId(storeId);
    }

    @OnClick(R.id.btn_commit)
    void onViewClick(View view) {
        if (view.getId() == R.id.btn_commit) {
            // Hides the keyboard before submitting, so it does not stay open while the result is
            // shown or the screen finishes.
            SystemUtil.hideKeyboard(mEdtQuestion);
            presenter.askQuestion(mEdtQuestion.getText().toString());
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showEmptyQuestionError() {
        showToastRes(R.string.app_store_question_hint);
    }

    @Override
    public void onAskSuccess() {
        showToastRes(R.string.app_store_question_ask_succeed);
        // ListActivity starts this screen with request code 2 and reloads its first page only when
        // it gets RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showMessage(String message) {
        setViewText(mEdtQuestion, message);
    }

    @Override
    public void showMessageRes(@StringRes int message) {
        setViewTextRes(mEdtQuestion, message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released before unbind clears the bound fields.
        presenter.onDestroy();
        unbinder.unbind();
    }
}
