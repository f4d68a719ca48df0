/*
 * Renders a module's heading as one home-list row: an icon from the module's icon URL, the module
 * name, and a trailing arrow that appears only when the module has a link. The whole row is
 * clickable and routes that link through UrlRouter. The adapter always has one item and binds the
 * module given at construction.
 */
package com.teltefen.mama.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.utils.TextUtils;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.teltefen.mama.home.R;
import com.teltefen.mama.home.UrlRouter;
import com.teltefen.mama.home.entity.Module;

/**
 * 标题
 */
public class TitleAdapter extends BaseHomeAdapter<TitleAdapter.TitleViewHolder> {

    private Module module;
    private final SingleLayoutHelper layoutHelper;

    @Override
    public void onBindViewHolder(TitleViewHolder holder, int position) {
        bindTitleViewHolder(holder, position);
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTitleViewHolder(parent, viewType);
    }

    public TitleAdapter(Context context, Module module) {
        super(context);
        this.module = module;
        // The helper is final and created once, so onCreateLayoutHelper always returns the same instance.
        layoutHelper = new SingleLayoutHelper();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public TitleViewHolder createTitleViewHolder(ViewGroup parent, int viewType) {
        return new TitleViewHolder(getLayoutInflater().inflate(R.layout.home_title, parent, false));
    }

    public void bindTitleViewHolder(TitleViewHolder holder, int position) {
        holder.bindModule(module);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Fixed view type 101 for the title row.
        return 101;
    }

    /**
     * ViewHolder
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Module module;

        @BindView(R.id.iv_icon) ImageView mImageView;
        @BindView(R.id.tv_title) TextView mTextView;
        @BindView(R.id.iv_next) ImageView mIvNext;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The listener is set once per holder; the module it uses comes from the latest
            // bindModule call.
            itemView.setOnClickListener(this);
        }

        void bindModule(Module module) {
            this.module = module;
            // The icon is loaded with no placeholder or error image, unlike the other home rows.
            Glide.with(mImageView.getContext())
                    .load(this.module.getIconUrl())
                    .into(mImageView);
            mTextView.setText(module.getName());

            // The arrow signals that the row leads somewhere: it is hidden when TextUtils.isEmpty
            // reports the link as empty, and shown otherwise.
            mIvNext.setVisibility(TextUtils.isEmpty(this.module.getLinkUrl()) ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            // Clicks route the link even when it is empty, because the arrow's visibility does not
            // gate this call.
            UrlRouter.openUrl(module.getLinkUrl());
        }
    }
}
