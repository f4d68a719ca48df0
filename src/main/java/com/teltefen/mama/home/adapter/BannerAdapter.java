/*
 * Supplies pages for a looping banner ViewPager, where each page is a full-width ImageView showing
 * one ModuleItem's picture and a tap routes to that item's link. Once setBanners has given a
 * non-empty list, getCount reports an effectively endless count, and instantiateItem maps every
 * page position back onto the list with a modulo. Each page carries its item in a view tag, so the
 * one click listener shared by all pages can find which banner was tapped.
 */
package com.teltefen.mama.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.home.R;
import com.teltefen.mama.home.UrlRouter;
import com.teltefen.mama.home.entity.ModuleItem;

import java.util.List;

public class BannerAdapter extends PagerAdapter implements View.OnClickListener {
    private Context mContext;
    /**
     * Set only through setBanners, which keeps the caller's list by reference.
     */
    private List<ModuleItem> banners;

    public BannerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Only swaps the reference, so the caller must notify the pager itself, because getCount reads
     * this list.
     */
    public void setBanners(List<ModuleItem> imageUrls) {
        this.banners = imageUrls;
    }

    @Override
    public int getCount() {
        // an empty list would make the modulo in instantiateItem divide by zero
        return banners == null || banners.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int size = banners.size();
        // Maps the huge virtual position onto the list: with 3 banners, position 7 gives index 1.
        int index = position % size;
        ModuleItem moduleItem = banners.get(index);
        ImageView imageView = new ImageView(mContext);
        // Only the second element of the computed size is used, as the page height; the width
        // fills the parent.
        int[] size2 = ViewUtil.computeScaledSize(1035, 410, 1080);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, size2[1]));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(imageView);
        // The item goes into a keyed tag so that onClick, shared by every page, can tell which
        // banner was tapped; a null item is tagged too, and clicking it does nothing.
        imageView.setTag(R.id.default_tag_placeholder_id, moduleItem);
        imageView.setOnClickListener(this);

        if (moduleItem != null) {
            Glide.with(imageView.getContext())
                    .load(moduleItem.getPicUrl())
                    .placeholder(R.drawable.default_failed_image)
                    .error(R.drawable.default_failed_image)
                    .dontAnimate()
                    .into(imageView);
        }

        // The view itself is the page key, which is why isViewFromObject compares by identity and
        // destroyItem casts the object back to a View.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
        ModuleItem moduleItem = (ModuleItem) v.getTag(R.id.default_tag_placeholder_id);
        if (moduleItem != null) {
            //打开url
            UrlRouter.openUrl(moduleItem.getLinkUrl());
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
