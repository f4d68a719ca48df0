/*
 * Shows a row of poster images as a swipeable pager with a dot indicator, used as a list header.
 * bindBanners inflates one image view per activity, rebuilds the indicator dots and installs a new
 * pager adapter whose pages are those prepared views. Each image loads when its page is
 * instantiated. The first bitmap to arrive fixes the pager height to the screen width scaled by
 * that image's aspect ratio. Tapping a page opens the activity detail route with that page's
 * activity id.
 */
package com.teltefen.mama.topic.module.topicdetail.list;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.teltefen.mama.base.listener.SimplePageChangeListener;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * HeaderView：ViewPager轮播 和 RadioGroup 指示器
 */
public class BannerViewHolder extends RecyclerView.ViewHolder {

  private RadioGroup mRadioGroup;
  private ViewPager bannerPager;
  private List<ImageView> bannerImages = new ArrayList<>();
  /**
   * Set once the first bitmap has sized the pager; later bitmaps leave the height alone.
   */
  private boolean sizeAdjusted;

  public BannerViewHolder(View itemView) {
    super(itemView);
    bannerPager = (ViewPager) itemView.findViewById(R.id.view_header_banner_container);
    mRadioGroup = (RadioGroup) itemView.findViewById(R.id.radio_group);
    // Added once here, not on each bind, so page changes do not run a pile of listeners.
    bannerPager.addOnPageChangeListener(new SimplePageChangeListener() {
      // Relies on each indicator's child index matching its page position. addIndicators keeps
      // this true by adding one button per activity, in list order.
      @Override
      public void onPageSelected(int position) {
        ((RadioButton) mRadioGroup.getChildAt(position)).setChecked(true);
      }
    });
  }

  /**
   * 绑定轮播图
   */
  public void bindBanners(final List<Activity> activities) {
    // A null list leaves the current pages and indicators untouched.
    if (activities == null) {
      return;
    }
    createBannerViews(activities);
    addIndicators(activities);
    // A fresh adapter is installed on each bind. getCount reads the list passed in, so the page
    // count follows that list's size.
    bannerPager.setAdapter(new PagerAdapter() {
      @Override
      public int getCount() {
        return activities.size();
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position) {
        // Each page is one of the pre-inflated views itself. instantiateItem returns the view as
        // the page key, and isViewFromObject matches by identity.
        ImageView bannerView = bannerImages.get(position);
        loadBannerImage(container, position, bannerView, activities);
        return bannerView;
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
  }

  /**
   * 加载海报图片：调整图片宽高
   */
  private void loadBannerImage(ViewGroup container, final int position, final ImageView bannerView
    , final List<Activity> activities) {
    // The image is loaded as a bitmap without animation, so its real width and height are known
    // before it is displayed.
    Glide.with(bannerPager.getContext()).load(activities.get(position).getPhoto()).asBitmap()
      .dontAnimate().into(new SimpleTarget<Bitmap>() {
      @Override
      public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        //按图片的比例调整 ViewPager 的高度
        adjustBannerHeight(resource);
        bannerView.setImageBitmap(resource);
      }

      @Override
      public void onLoadFailed(Exception e, Drawable errorDrawable) {
        bannerView.setImageResource(R.drawable.default_failed_image);
      }
    });
    // The view is added to the pager now, before the image arrives; the bitmap is set into it
    // later.
    container.addView(bannerView, new ViewPager.LayoutParams());
    bannerView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // position and activities are captured per page, so a tap always opens that page's own
        // activity.
        ARouter.getInstance().build("/topic/activity/detail")
          .withString("activity_id", activities.get(position).getActivityId()).navigation();
      }
    });
  }

  /**
   * 按一定比例调整图片高度，适配屏幕
   */
  private void adjustBannerHeight(final Bitmap resource) {
    //一次性调整
    if (!sizeAdjusted) {
      sizeAdjusted = true;
    } else {
      return;
    }
    //调整轮播图片ViewGroup的高度
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerPager.getLayoutParams();
    // The height keeps the image's aspect ratio at full screen width, multiplying before dividing
    // in int math. For example, a 750x300 bitmap on a 1080-wide screen gives 1080*300/750 = 432.
    // The cast above requires the pager's layout params to be RelativeLayout params.
    params.height = ScreenUtil.screenWidth * resource.getHeight() / resource.getWidth();
    bannerPager.setLayoutParams(params);
  }

  /**
   * 根据海报数量，添加单选按钮指示器
   */
  private void addIndicators(final List<Activity> activities) {
    // Old dots are removed first. Dots are added only for two or more activities, so a single
    // poster shows no indicator.
    mRadioGroup.removeAllViews();
    if (activities != null && activities.size() > 1) {
      RadioButton indicator;
      RadioGroup.LayoutParams layoutParams;
      final int marge = ScreenUtil.dp2px(5.0F);
      //添加RadioButton点状指示器
      for (int i = 0; i < activities.size(); i++) {
        indicator = new RadioButton(bannerPager.getContext());
        layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(marge, 0, marge, 0);
        indicator.setLayoutParams(layoutParams);
        // Each button's id equals its index, so check(0) selects the first dot.
        indicator.setId(i);
        indicator.setButtonDrawable(R.drawable.selector_radio_point);
        mRadioGroup.addView(indicator);
      }
      mRadioGroup.check(0);
    }
  }

  /**
   * 创建轮播图ImageView
   */
  private void createBannerViews(List<Activity> activities) {
    LayoutInflater inflater = LayoutInflater.from(bannerPager.getContext());
    for (int i = 0; i < activities.size(); i++) {
      // The view is inflated with the pager as parent for its layout params but is not attached.
      // The adapter adds it when the page is instantiated.
      ImageView imageView = (ImageView) inflater.inflate(R.layout.topic_banner_image, bannerPager, false);
      bannerImages.add(imageView);
    }
  }
}
