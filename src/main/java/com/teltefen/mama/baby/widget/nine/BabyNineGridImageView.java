/*
 * Lays out a list of items as square image cells in a grid a fixed number of columns wide, with
 * even spacing and a height that wraps the rows. setItems counts the rows, grows or trims the
 * child views to match the item count, and takes each new view from a cache or from the adapter.
 * onMeasure derives the cell size from the available width, and onLayout places the cells. After a
 * data or adapter change, onLayout asks the adapter to bind each image once. The adapter must be
 * set before items that need new views, because only the adapter can create them.
 */
package com.teltefen.mama.baby.widget.nine;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class BabyNineGridImageView<T> extends ViewGroup {

    private int columnCount = 3;
    private int spacing;
    private NineGridAdapter<T> adapter;
    private List<T> items;
    private boolean singleImageMode = false;
    private boolean clickEnabled = true;
    /**
     * Set by setAdapter and setItems and cleared in onLayout after binding, so images are rebound
     * only after a change, not on every layout pass.
     */
    private boolean dataChanged;

    public BabyNineGridImageView(Context context) {
        this(context, null);
    }

    public BabyNineGridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabyNineGridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
    }

    public BabyNineGridImageView setAdapter(NineGridAdapter<T> adapter) {
        this.adapter = adapter;
        // No layout is requested here, so the new adapter binds at the next layout pass, whatever
        // triggers it.
        dataChanged = true;
        return this;
    }

    public BabyNineGridImageView setItems(List<T> items) {
        // The list is held as given, not copied; click listeners read this field when clicked, so
        // they always pass the current list.
        this.items = items;
        dataChanged = true;
        updateChildren();
        return this;
    }

    public BabyNineGridImageView setSpacing(int spacing) {
        if (this.spacing == spacing) {
            return this;
        }
        this.spacing = spacing;
        requestLayout();
        return this;
    }

    public BabyNineGridImageView setColumnCount(int columnCount) {
        if (this.columnCount == columnCount) {
            return this;
        }
        this.columnCount = columnCount;
        if (!isEmpty(items)) {
            // Ceiling division: 7 items in 3 columns gives 7 / 3 = 2, plus 1 for the remainder, so
            // 3 rows.
            rowCount = items.size() / columnCount + (items.size() % columnCount == 0 ? 0 : 1);
        }
        requestLayout();
        return this;
    }

    public BabyNineGridImageView setClickEnabled(boolean enabled) {
        if (this.clickEnabled == enabled) {
            return this;
        }
        this.clickEnabled = enabled;
        refreshClickListeners();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent measure only supplies defaults; the real size is set at the end, and with no
        // items the height stays the incoming spec size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
        int contentWidth = measureWidth - getPaddingLeft() - getPaddingRight();

        if (!isEmpty(items)) {
            final int size = items.size();
            // Single-image mode measures the child with this view's own specs, then takes the
            // child's size for any dimension that is not EXACTLY.
            if (size == 1 && singleImageMode) {
                View firstView = getChildAt(0);
                measureChild(firstView, widthMeasureSpec, heightMeasureSpec);

                int width = firstView.getMeasuredWidth();
                int height = firstView.getMeasuredHeight();

                measureWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                        ? MeasureSpec.getSize(widthMeasureSpec) : width;
                measureHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                        ? MeasureSpec.getSize(heightMeasureSpec) : height;
            } else {
                // Width left after padding and the gaps between columns, split evenly: 300 content
                // px, spacing 10 and 3 columns give (300 - 20) / 3 = 93.
                cellSize = (contentWidth - spacing * (columnCount - 1)) / columnCount;
                // With 93 px cells, 3 rows and spacing 10, the height is 279 + 20 = 299 plus
                // vertical padding.
                measureHeight = cellSize * rowCount + spacing * (rowCount - 1) + getPaddingTop() + getPaddingBottom();

                // 子 View
                int childMeasure = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
                // Every child gets EXACTLY cellSize on both axes, which keeps the cells square.
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).measure(childMeasure, childMeasure);
                }
            }
        }

        // 宽度根据 parent, 高度包裹
        setMeasuredDimension(measureWidth, isInEditMode() ? 100 : measureHeight);
    }

    private int cellSize;
    private int rowCount;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // In single-image mode the only child fills the view's area instead of taking a grid cell.
        if (getChildCount() == 1 && singleImageMode) {
            getChildAt(0).layout(
                    getPaddingLeft(),
                    getPaddingTop(),
                    getPaddingLeft() + (getWidth() - getPaddingRight()),
                    getPaddingTop() + (getHeight() - getPaddingBottom())
            );
            return;
        }

        // 网格架构
        for (int i = 0; i < getChildCount(); i++) {
            ImageView imageView = ImageView.class.cast(getChildAt(i));
            // Row-major placement: with 3 columns, child 4 goes to row 1, column 1, so its left
            // edge is paddingLeft + spacing + cellSize.
            int rowNum = i / columnCount;
            int columnNum = i % columnCount;
            int left = getPaddingLeft() + columnNum * (spacing + cellSize);
            int top = getPaddingTop() + rowNum * (spacing + cellSize);
            imageView.layout(left, top, left + cellSize, top + cellSize);
        }

        // Binding runs after positioning, so the adapter sees views that already have their final
        // bounds.
        if (adapter != null && dataChanged) {
            dataChanged = false;
            for (int i = 0; i < getChildCount(); i++) {
                ImageView imageView = ImageView.class.cast(getChildAt(i));
                adapter.onBindImage(this, imageView, i, items);
            }
        }
    }

    private void updateChildren() {
        // An empty or null list only hides the view; the existing children are neither removed nor
        // rebound.
        if (isEmpty(items)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            final int size = items.size();
            rowCount = size / columnCount + (size % columnCount == 0 ? 0 : 1);
            int childCount = getChildCount();

            // 更新子 View 数量
            if (childCount > size) {
                // Extra children are removed from the end but stay in imageViews, ready to be
                // reused if the list grows again.
                removeViews(size, childCount - size);
            } else {
                // New positions take cached views first, so view i is always imageViews.get(i).
                for (int i = childCount; i < size; i++) {
                    addView(getOrCreateImageView(i));
                }
            }

            // 兼容单图模式
            if (size == 1 && singleImageMode && adapter != null) {
                adapter.onBindImage(this, imageViews.get(0), 0, items);
            }

            requestLayout();
        }
    }

    private ImageView getOrCreateImageView(final int position) {
        // 缓存的 ImageView 超过需要数量, 可直接使用
        if (position < imageViews.size()) {
            return imageViews.get(position);
        }

        if (adapter == null) {
            // This is reached only when a position has no cached view yet, which means a view must
            // be created.
            throw new IllegalArgumentException("请先设置 Adapter");
        }

        // The view is cached before it is added as a child, which keeps the cache index equal to
        // the child index.
        ImageView imageView = adapter.createImageView(getContext());
        imageViews.add(imageView);

        if (clickEnabled) {
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the view is created; this stays correct
                    // because a cached view is reused only at its own index.
                    adapter.onItemClick(BabyNineGridImageView.this, ImageView.class.cast(v), position, items);
                }
            });
        } else {
            // setClickable(false) must come after this call, because setOnClickListener marks the
            // view clickable again.
            imageView.setOnClickListener(null);
            imageView.setClickable(false);
        }

        return imageView;
    }

    /**
     * Rewrites listeners on every cached view, including views that are not currently children.
     */
    private void refreshClickListeners() {
        if (isEmpty(imageViews)) {
            return;
        }

        // 为每个 ImageView 设置 OnClickListener
        for (int i = 0; i < imageViews.size(); i++) {
            final ImageView imageView = imageViews.get(i);
            if (imageView != null) {
                if (clickEnabled) {
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is looked up in the cache at click time; it equals the
                            // child index because child i is cache entry i.
                            adapter.onItemClick(BabyNineGridImageView.this, ImageView.class.cast(v), imageViews.indexOf(v), items);
                        }
                    });
                } else {
                    imageView.setOnClickListener(null);
                    imageView.setClickable(false);
                }
            }
        }
    }

    private boolean isEmpty(@Nullable Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Index i holds the view used for child i; entries are only added, never removed.
     */
    private final List<ImageView> imageViews = new ArrayList<>();

}
