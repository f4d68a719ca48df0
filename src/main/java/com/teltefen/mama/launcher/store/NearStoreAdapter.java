/*
 * Shows nearby stores as pager pages, one per store, each inflated from the item layout and filled
 * with the store's logo, name, address and distance. setStores swaps in a new list and notifies
 * the pager. Because getItemPosition always reports POSITION_NONE, every notify rebuilds all
 * pages. Each page carries its position as a tag, and one shared click listener uses that tag to
 * open the store details route with the store's id.
 */
package com.teltefen.mama.launcher.store;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.teltefen.mama.R;
import com.teltefen.mama.store.entity.StoreDetailsInfo;
import com.teltefen.mama.util.ShopUtils;

import java.util.List;

public class NearStoreAdapter extends PagerAdapter {
    /**
     * Null until setStores is called, and getCount treats null as zero pages.
     */
    private List<StoreDetailsInfo> stores;

    public void setStores(List<StoreDetailsInfo> stores) {
        this.stores = stores;
        // Combined with getItemPosition returning POSITION_NONE, this makes the pager drop every
        // page and call instantiateItem again, so the new list shows even when the count is
        // unchanged.
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stores == null ? 0 : stores.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView =
                LayoutInflater.from(container.getContext()).inflate(R.layout.app_item_map_near_store, container, false);

        this.bindItem(itemView, position);

        container.addView(itemView);

        // The position is autoboxed into the tag and read back as an int by the click listener to
        // find the clicked store, so the tag must stay an Integer.
        itemView.setTag(position);

        itemView.setOnClickListener(mOnClickListener);

        return itemView;
    }

    /**
     * One listener instance is shared by every page and tells them apart only by the view's tag.
     */
    private View.OnClickListener mOnClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    ARouter.getInstance()
                            .build("/app/store/details")
                            .withString("KEY_INPUT_STORE_ID", stores.get(tag).getId())
                            .navigation();
                }
            };

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The object is the inflated view that instantiateItem returned, so the cast holds;
        // isViewFromObject relies on the same identity.
        container.removeView((View) object);
    }

    private void bindItem(View view, int position) {
        // @formatter:off
        ImageView logoView    = (ImageView) view.findViewById(R.id.iv_store_logo);
        TextView nameView     = (TextView) view.findViewById(R.id.tv_store_name);
        TextView addressView  = (TextView) view.findViewById(R.id.tv_store_address);
        TextView distanceView = (TextView) view.findViewById(R.id.tv_distance);

        StoreDetailsInfo info  = stores.get(position);
        List<String> picUrls   = ShopUtils.splitCommaList(info.getPicUrl());
        // The first comma-separated picture URL becomes the logo. With no URLs, Glide is given
        // null, and the same default store drawable serves as both placeholder and error image.
        String logoUrl = picUrls.size() > 0 ? picUrls.get(0) : null;
        Glide.with(logoView.getContext())
                .load(logoUrl)
                .error(R.drawable.default_failed_store)
                .placeholder(R.drawable.default_failed_store)
                .dontAnimate()
                .into(logoView);
        // @formatter:on

        nameView.setText(info.getShopName());
        addressView.setText(info.getAddress());
        double distance = info.getDistance();
        String distanceText = ShopUtils.formatDistance(distanceView.getContext(), distance);
        // An empty formatted distance hides the label entirely (GONE frees its space); otherwise
        // the label is made visible and filled.
        if (TextUtils.isEmpty(distanceText)) {
            distanceView.setVisibility(View.GONE);
        } else {
            distanceView.setVisibility(View.VISIBLE);
            distanceView.setText(distanceText);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
