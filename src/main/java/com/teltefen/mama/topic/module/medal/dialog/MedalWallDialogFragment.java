/*
 * Shows one medal in a title-less dialog. newInstance stores the item under "MEDAL_ITEM_DATA", and
 * onViewCreated binds the views with ButterKnife. onActivityCreated then reads the item back,
 * turns its raw JSON rule strings into MedalRule objects in medalRules, and fills the name, icon
 * and one text row per rule. Whether the medal is owned decides both the background drawable and
 * which icon URL Glide loads. The only button closes the dialog.
 */
package com.teltefen.mama.topic.module.medal.dialog;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.MedalItem;
import com.teltefen.mama.topic.entity.MedalRule;
import com.teltefen.mama.topic.entity.MedalRuleValue;

import java.util.ArrayList;
import java.util.List;

public class MedalWallDialogFragment extends DialogFragment {

    /**
     * Read from the arguments by loadMedalItem and null until onActivityCreated runs, so no view
     * code may touch it earlier.
     */
    private MedalItem medalItem;

    /**
     * Holds only rules keyed "topicPost" or "userLevel". parseMedalRules clears the list and then
     * appends here.
     */
    private List<MedalRule> medalRules = new ArrayList<>();

    @BindView(R.id.iv_medals_cover_bg)
    ImageView mIvMedalsCoverBg;

    @BindView(R.id.iv_medals_cover)
    ImageView mIvMedalsCover;

    @BindView(R.id.tv_medals_name)
    TextView mTvMedalsName;

    @BindView(R.id.layout_medal_rules_desc)
    LinearLayout mLayoutMedalRules;

    private Unbinder unbinder;

    /**
     * The key written here must match the one loadMedalItem reads. Keeping the item in the
     * arguments Bundle lets it survive the fragment being recreated by the system.
     */
    public static MedalWallDialogFragment newInstance(MedalItem medalItem) {
        Bundle args = new Bundle();
        args.putParcelable("MEDAL_ITEM_DATA", medalItem);
        MedalWallDialogFragment fragment = new MedalWallDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is built, which is why it runs in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.topic_dialog_medalwall, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @BindView fields and wires the button. onActivityCreated depends on this
        // having already run, or every view field is still null.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // There is no dialog when the fragment is shown embedded instead of as a dialog, and then
        // there is no window to adjust.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        // The transparent status bar and layout-fullscreen flags only apply from API 21. Older
        // devices keep the default dialog window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order is required: the item must be loaded before parseMedalRules reads its rule
        // strings and before the name and icons are set.
        loadMedalItem();

        parseMedalRules();

        mTvMedalsName.setText(medalItem.getName());

        // 加载图片
        if (medalItem.isIfHas()) {
            // An owned medal gets the "get" background and the light icon. Otherwise the "unget"
            // background and the dark icon are used.
            mIvMedalsCoverBg.setBackgroundResource(R.drawable.topic_medal_get_bg);

            Glide.with(this)
                    .load(medalItem.getLightIcon())
                    .into(mIvMedalsCover);
        } else {
            mIvMedalsCoverBg.setBackgroundResource(R.drawable.topic_medal_unget_bg);

            Glide.with(this)
                    .load(medalItem.getDarkIcon())
                    .into(mIvMedalsCover);
        }

        // Drops rows left from any earlier pass before new rule rows are added.
        mLayoutMedalRules.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        for (MedalRule rule : medalRules) {
            // A topicPost rule adds one row per value, formatted from topic title, value and
            // count. For example, a rule with three values adds three rows.
            if (TextUtils.equals(rule.getKey(), "topicPost")) {
                List<MedalRuleValue> values = rule.getValues();
                for (MedalRuleValue value : values) {
                    TextView textView = (TextView) inflater.inflate(R.layout.topic_item_medals_rule, mLayoutMedalRules, false);
                    textView.setText(getString(R.string.topic_medal_rule_format, value.getTopicTitle(), value.getValue(), value.getCount()));
                    mLayoutMedalRules.addView(textView);
                }
            } else if (TextUtils.equals(rule.getKey(), "userLevel")) {
                // A userLevel rule always adds exactly one row, built from its single userRule
                // string.
                TextView textView = (TextView) inflater.inflate(R.layout.topic_item_medals_rule, mLayoutMedalRules, false);
                textView.setText(getString(R.string.topic_medal_userrule_format, rule.getUserRule()));
                mLayoutMedalRules.addView(textView);
            }
        }
    }

    /**
     * Each entry is a standalone JSON object whose "key" decides how it is read. For topicPost,
     * fastjson maps the whole object onto MedalRule. For userLevel, only the key and the "value"
     * field are copied by hand. Entries with any other key are dropped.
     */
    private void parseMedalRules() {
        medalRules.clear();
        List<String> rules = medalItem.getMedalRules();
        for (String rule : rules) {
            JSONObject jsonObject = JSONObject.parseObject(rule);
            String key = jsonObject.getString("key");
            if (TextUtils.equals(key, "topicPost")) {
                MedalRule medalRule = JSONObject.parseObject(rule, MedalRule.class);
                medalRules.add(medalRule);
            } else if (TextUtils.equals(key, "userLevel")) {
                MedalRule medalRule = new MedalRule();
                medalRule.setKey(key);
                // The string is parsed a second time here, and "value" is kept as text for the
                // userrule format string.
                medalRule.setUserRule(JSONObject.parseObject(rule).getString("value"));
                medalRules.add(medalRule);
            }
        }
    }

    private void loadMedalItem() {
        // Arguments are set only by newInstance, so a fragment created any other way has none to
        // read here.
        medalItem = getArguments().getParcelable("MEDAL_ITEM_DATA");
    }

    @OnClick(R.id.btn_get_desc)
    public void getMedalDesc() {
        // Whatever its name says, the click only dismisses the dialog.
        this.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the binding, which nulls the view fields and removes the button's click
        // listener.
        unbinder.unbind();
    }
}
