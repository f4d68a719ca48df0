/*
 * Bottom-sheet version of the question form that implements the same AskView contract as
 * AskActivity. The commit click passes the typed text to the presenter. Errors and messages appear
 * as toasts, and on success the dialog notifies its listener and closes the sheet.
 */
package com.teltefen.mama.store.question;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltefen.mama.R;
import com.teltefen.mama.base.widget.ToastUtils;

public class AskDialog extends BottomSheetDialog implements QuestionContract.AskView {

    private QuestionContract.AskPresenter presenter;
    private AskDialogListener listener;

    @BindView(R.id.edt_question)
    EditText mEdtQuestion;

    @OnClick(R.id.btn_commit)
    void onViewClick(View view) {
        if (view.getId() == R.id.btn_commit) {
            // Sends the text exactly as typed; whether it is empty is left to the presenter, which
            // reports that through showEmptyQuestionError.
            presenter.askQuestion(mEdtQuestion.getText().toString());
        }
    }

    @Override
    public void showEmptyQuestionError() {
        ToastUtils.showToast(getContext(), R.string.app_store_question_hint);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showText(mEdtQuestion, message);
    }

    @Override
    public void showMessageRes(@StringRes int message) {
        ToastUtils.showTextRes(mEdtQuestion, message);
    }

    @Override
    public void onAskSuccess() {
        // The listener hears of the success before cancel closes the sheet; cancel also runs any
        // cancel listener set on the dialog.
        if (listener != null) {
            listener.onSubmitted();
        }
        cancel();
    }

    protected AskDialog(Context context) {
        super(context);
        // The sheet shows AskActivity's form and asks through the same presenter.
        setContentView(R.layout.app_activity_store_question_ask);
        ButterKnife.bind(this);
        presenter = new AskQuestionPresenter(this);
    }

    /**
     * Callback that lets whoever shows the dialog learn that a question was submitted.
     */
    public interface AskDialogListener {
        void onSubmitted();
    }
}
