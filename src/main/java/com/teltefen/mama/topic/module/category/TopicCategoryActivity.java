/*
 * Hosts the topic category screen, which has a category-name fragment in the fl_topic_category
 * container and a topic-content fragment in fl_topic_content. onCreate sets the layout, binds
 * views, injects the category id from the intent, scales the category pane, and then adds both
 * fragments in one transaction, but only on first creation. The injected id reaches the name
 * fragment as a Bundle string under "key_value_one". The content fragment gets no arguments. View
 * bindings are released in onDestroy.
 */
package com.teltefen.mama.topic.module.category;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.R2;
import com.teltefen.mama.topic.module.category.categorycontent.TopicContentFragment;
import com.teltefen.mama.topic.module.category.categoryname.TopicCategoryNameFragment;

public class TopicCategoryActivity extends BaseActivity {
    private Unbinder unbinder;
    @BindView(R2.id.fl_topic_category)
    View viewTopicCategory;
    @Autowired(name = "topic_category_id")
    String topicCategoryId;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_category_fragment);
        // Binding must follow setContentView, because the binding looks up fl_topic_category in
        // the inflated layout and fails if that view is missing.
        unbinder = ButterKnife.bind(this);
        // Injection must come before initFragments, which reads topicCategoryId into the fragment
        // arguments.
        ARouter.getInstance().inject(this);
        scaleCategoryView();
        // After a re-creation the system restores both fragments.
        if (savedInstanceState == null) initFragments();
    }

    private void scaleCategoryView() {
        // Passes 242 against a 1080 reference value, and ViewUtil's own rule turns these into the
        // pane's width.
        ViewUtil.setScaledWidth(viewTopicCategory, 242, 1080);
    }

    private void initFragments() {
        Bundle args = new Bundle();
        args.putString("key_value_one", topicCategoryId);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        TopicCategoryNameFragment nameFragment = createNameFragment(args);
        transaction.add(R.id.fl_topic_category, nameFragment, nameFragment.getClass().getSimpleName());
        TopicContentFragment contentFragment = createContentFragment();
        transaction.add(R.id.fl_topic_content, contentFragment, nameFragment.getClass().getSimpleName());
        // Both adds are committed together, so the two panes appear in the same frame.
        transaction.commit();
    }

    /**
     * Protected so a subclass can supply a different content fragment without changing
     * initFragments.
     */
    protected TopicContentFragment createContentFragment() {
        return TopicContentFragment.newInstance();
    }

    /**
     * Builds the name fragment through its own factory, passing the Bundle that carries the
     * category id.
     */
    protected TopicCategoryNameFragment createNameFragment(Bundle args) {
        return TopicCategoryNameFragment.createFragmentWithArgs(TopicCategoryNameFragment.class, args);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view field. The Unbinder throws IllegalStateException if it is called a
        // second time.
        unbinder.unbind();
    }
}
