package com.teltefen.mama.mine.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.adapter.TabPagerAdapter;
import com.teltefen.mama.mine.message.list.MessageListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's messages, one tab a circle (forum, baby, trade, system, merchant, as MessageCount
 * counts them); each tab lists its circle's messages, the circle sent as module_id 1 to 5.
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_mine_message);
        setTitle(R.string.app_activity_mine_message);

        String[] titles = getResources().getStringArray(R.array.app_message_circles);
        List<MessageListFragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) fragments.add(MessageListFragment.newInstance(i + 1));
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new TabPagerAdapter<>(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.layout_tab)).setupWithViewPager(viewPager, true);
    }
}
