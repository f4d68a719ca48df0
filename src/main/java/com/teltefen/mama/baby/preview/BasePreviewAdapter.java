/*
 * Pages through a list of items as image views, leaving it to a subclass's loadImage to fetch each
 * item's image. Each page's view is inflated, handed to loadImage, given its position as its view
 * id and added to the container. The adapter is also each page's click and long-click listener; it
 * uses that id to find the item to pass to the registered Action listeners.
 */
package com.teltefen.mama.baby.preview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yanzhenjie.album.Action;
import com.teltefen.mama.baby.R;

import java.util.List;

/**
 * <p>Note: 基本适合各种图片的适配器。</p>
 */
public abstract class BasePreviewAdapter<T>
        extends PagerAdapter
        implements View.OnClickListener, View.OnLongClickListener {

    private Context                     mContext;
    /**
     * The list is held by reference, and page ids index into it, so it must not shrink or reorder
     * while pages are shown.
     */
    private List<T>                     items;
    private Action<T> clickListener;
    private Action<T> longClickListener;

    BasePreviewAdapter(Context context, List<T> items) {
        this.mContext = context;
        this.items = items;
    }

    /**
     * Set the listener to watch the click event.
     *
     * @param clickListener listener.
     */
    public void setOnItemClickListener(Action<T> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Set the listener to watch the long click event.
     *
     * @param longClickListener listener.
     */
    public void setOnItemLongClickListener(Action<T> longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.baby_item_photopreview, container, false);


        View progressView = view.findViewById(R.id.pb_view);
        ImageView imageView = (ImageView) view.findViewById(R.id.aiv_photo_cover);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        loadImage(imageView, progressView, items.get(position), position);
        // For example, the third page gets id 2, so clicking it passes items.get(2) to the
        // listener.
        view.setId(position);

        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (clickListener != null) {
            T t = items.get(id);
            clickListener.onAction(t);
        }

    }

    @Override
    public boolean onLongClick(View v) {
        int id = v.getId();

        if (longClickListener != null) {
            T t = items.get(id);
            longClickListener.onAction(t);
        }

        // Long clicks are always consumed, even with no listener set, so a long press never also
        // fires a click.
        return true;
    }

    // 加载图片。
    protected abstract boolean loadImage(ImageView imageView, View progressView, T t, int position);
}
