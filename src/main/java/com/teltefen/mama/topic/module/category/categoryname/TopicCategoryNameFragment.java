/*
 * Hosts the category list screen and acts as the presenter's view. Once the activity exists, it
 * builds the presenter with any selected id from its arguments. It then sets up the list with an
 * adapter over its own categories list and asks for categories. The presenter calls back into
 * showCategories or one of the error methods. onDestroy clears the bound views and releases the
 * presenter's requests.
 */
package com.teltefen.mama.topic.module.category.categoryname;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类名称列表Fragment类
 */
public class TopicCategoryNameFragment extends BaseFragment implements TopicCategoryNameContract.TopicCategoryNameView {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private TopicCategoryNameAdapter adapter;

    private Unbinder unbinder;

    private TopicCategoryNameContract.TopicCategoryNamePresenter presenter;

    /**
     * The adapter keeps this same list, so it must be changed in place rather than replaced.
     */
    private List<Category> categories = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.topic_base_recyclerview_layout,
                container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here. The presenter must exist before loadCategories calls it, and the
        // adapter and recycler view must be set before showCategories can use them.
        initPresenter();
        initRecyclerView();
        loadCategories();
    }

    /**
     * 加载分类
     */
    private void loadCategories() {
        presenter.requestCategories();
    }

    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        presenter = new TopicCategoryNamePresenterImpl(this);
        // Without arguments the selected id stays unset, and the presenter falls back to the first
        // category.
        Bundle bundle = getArguments();
        if (bundle != null) {
            String selectedId = bundle.getString("key_value_one");
            presenter.setSelectedId(selectedId);
        }
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setPadding(0, ScreenUtil.dp2px(16.0F), 0, 0);
        adapter = new TopicCategoryNameAdapter(getContext(), categories);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding sets mRecyclerView to null and cannot be repeated, since the binding throws on
        // a second call.
        unbinder.unbind();
        presenter.onDestroy();
    }

    @Override
    public void showCategories(List<Category> categories, int index) {
        // Replaces the contents in place, so a repeated load does not duplicate categories.
        this.categories.clear();
        this.categories.addAll(categories);
        // index is the position of the preselected category, or 0 when the fallback was used.
        mRecyclerView.smoothScrollToPosition(index);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorResource(@StringRes int stringRes) {
        showMessageRes(mRecyclerView, stringRes);
    }

    @Override
    public void showErrorMessage(String message) {
        showMessage(mRecyclerView, message);
    }
}
