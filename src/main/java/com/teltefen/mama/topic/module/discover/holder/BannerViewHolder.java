/*
 * Binds a list of banners into a swipeable image pager with a row of radio-button dots beneath it.
 * The constructor sizes the pager and lifts the dots. Each bindBanners call rebuilds one inflated
 * ImageView and one RadioButton per banner, installs a fresh PagerAdapter that hands out those
 * prepared views by position, and swaps in a page listener that checks the matching dot. Tapping
 * an image sends its link URL to the router's browse route.
 */
package com.teltefen.mama.topic.module.discover.holder;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.teltefen.mama.base.listener.SimplePageChangeListener;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页banner
 */

public class BannerViewHolder extends RecyclerView.ViewHolder {

    private RadioGroup mRadioGroup;
    private ViewPager bannerPager;
    /**
     * Pre-inflated image views, one per banner, in the same order as the banner list. The adapter
     * hands these out instead of inflating on demand, and createBannerImages refills the list on
     * each bind.
     */
    private List<ImageView> bannerImages = new ArrayList<>();
    /**
     * Kept so that the listener added by an earlier bind can be removed before a new one is
     * attached.
     */
    private SimplePageChangeListener mPageChangeListener;

    public BannerViewHolder(View itemView, int bannerHeight) {
        super(itemView);
        bannerPager = (ViewPager) itemView.findViewById(R.id.view_header_banner_container);
        mRadioGroup = (RadioGroup) itemView.findViewById(R.id.radio_group);

        setBannerHeight(bannerHeight);

        setIndicatorMargin();
    }

    //给指示器增加底部距离
    private void setIndicatorMargin() {
        RelativeLayout.LayoutParams indicatorLayoutParams = (RelativeLayout.LayoutParams) mRadioGroup.getLayoutParams();
        indicatorLayoutParams.bottomMargin = ScreenUtil.dp2px(20);
        mRadioGroup.setLayoutParams(indicatorLayoutParams);
    }

    private void setBannerHeight(int bannerHeight) {
        //给banner容器动态设置高度
        RelativeLayout.LayoutParams bannerLayoutParams = (RelativeLayout.LayoutParams) bannerPager.getLayoutParams();
        bannerLayoutParams.height = bannerHeight;
        // The 14dp bottom padding is taken out of the fixed height, so the pager's content area is
        // bannerHeight minus that padding.
        bannerPager.setPadding(0, 0, 0, ScreenUtil.dp2px(14));
        bannerPager.setLayoutParams(bannerLayoutParams);
    }

    public void bindBanners(final List<Banner> banners) {
        if (banners == null) {
            return;
        }

        // Images and dots must be rebuilt before the adapter and listener are set, because
        // instantiateItem reads bannerImages by position and the page listener reads radio
        // children by position.
        createBannerImages(banners);
        createIndicators(banners);

        bannerPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return banners.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same ImageView instance is returned each time its page is instantiated.
                // destroyItem detaches it from the container, so it can be added again later
                // without already having a parent.
                ImageView imageView = bannerImages.get(position);
                bindBannerItem(container, position, imageView, banners);

                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });


        // Without this removal, each rebind would stack another listener on the pager.
        if (mPageChangeListener != null) {
            bannerPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new SimplePageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // This relies on createIndicators adding exactly one button per banner in the same
                // order, so the child index equals the page index.
                RadioButton radioButton = (RadioButton) mRadioGroup.getChildAt(position);
                radioButton.setChecked(true);
            }
        };
        bannerPager.addOnPageChangeListener(mPageChangeListener);
    }

    private void bindBannerItem(ViewGroup container, final int position, ImageView imageView, final List<Banner> banners) {
        //图片加载
        Glide.with(bannerPager.getContext())
                .load(banners.get(position).getPicUrl())
                .dontAnimate()
                .placeholder(R.drawable.default_failed_image)
                .error(R.drawable.default_failed_image)
                .into(imageView);

        container.addView(imageView);

        //跳转
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position and list are captured when the page is instantiated, so a tap opens
                // the link of the banner that this view shows.
                ARouter.getInstance().build("/app/browse")
                        .withString("KEY_BROWSE_TARGET_URL", banners.get(position).getLinkUrl())
                        .navigation();
            }
        });
    }

    //创建banner指示器
    private void createIndicators(List<Banner> banners) {
        mRadioGroup.removeAllViews();
        int margin = ScreenUtil.dp2px(5);
        for (int i = 0; i < banners.size(); i++) {
            RadioButton radioButton = new RadioButton(bannerPager.getContext());
            RadioGroup.LayoutParams pointLayout = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pointLayout.setMargins(margin, 0, margin, 0);
            radioButton.setLayoutParams(pointLayout);

            // Ids are the loop index, starting at zero on every rebuild, so check(0) below selects
            // the first dot.
            radioButton.setId(i);
            radioButton.setButtonDrawable(R.drawable.selector_radio_point);
            mRadioGroup.addView(radioButton);
        }

        mRadioGroup.check(0);
    }

    //创建banner列表
    private void createBannerImages(List<Banner> banners) {
        // Clearing first keeps the list length equal to the new banner count. For example, going
        // from 5 banners to 3 leaves exactly 3 views.
        bannerImages.clear();
        LayoutInflater from = LayoutInflater.from(bannerPager.getContext());
        for (int i = 0; i < banners.size(); i++) {
            ImageView imageView = (ImageView) from.inflate(R.layout.topic_banner_image, bannerPager, false);
            bannerImages.add(imageView);
        }
    }

}
