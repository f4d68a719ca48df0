package com.teltefen.mama.mine.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;

/**
 * A system message's details: the reason that a message or a push names (KEY_MESSAGE_REASON).
 */
public class MessageErrorActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_mine_message_error);
        setTitle(R.string.app_activity_mine_message_error);
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("KEY_MESSAGE_REASON"));
    }
}
