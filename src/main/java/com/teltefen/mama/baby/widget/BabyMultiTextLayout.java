/*
 * Stacks one TextView per supplied text in a vertical layout and reuses views between updates.
 * setTextSources copies the texts, and updateTextViews trims or extends the children to match
 * their count, then sets each text and a shared link movement method. New views come from the
 * ViewFactory and get a click listener that reports their current child index to
 * itemClickListener.
 */
package com.teltefen.mama.baby.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yanzhenjie.nohttp.Logger;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.baby.widget.span.LinkMovementHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class BabyMultiTextLayout extends LinearLayout {
    private final List<CharSequence> textSources = new ArrayList<>();
    /**
     * Every TextView ever created, in position order. The children are always a prefix of this
     * list, so entry i is the view for position i and removed views come back unchanged.
     */
    private final List<TextView> viewCache = new ArrayList<>();

    private ViewFactory viewFactory;
    private OnItemClickListener itemClickListener;

    public BabyMultiTextLayout(Context context) {
        this(context, null);
    }

    public BabyMultiTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabyMultiTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * Only affects views created after this call; cached views keep the look from the earlier
     * factory.
     */
    public BabyMultiTextLayout setViewFactory(@Nullable ViewFactory factory) {
        if (factory == null) {
            throw new IllegalArgumentException("not null");
        }
        this.viewFactory = factory;
        return this;
    }

    public void setTextSources(@Nullable List<CharSequence> textSources) {
        this.textSources.clear();

        if (textSources != null) {
            this.textSources.addAll(textSources);
        }

        updateTextViews();
    }

    /**
     * Extra children are removed from the tail and missing ones are appended, so existing views
     * keep their positions; for example, 5 children and 3 texts removes 2 views starting at index
     * 3.
     */
    private void updateTextViews() {
        if (getChildCount() > textSources.size()) {
            Logger.d("当前 TextView 多了，删除：" + (getChildCount() - textSources.size()));
            removeViews(textSources.size(), getChildCount() - textSources.size());
        } else if (getChildCount() < textSources.size()) {
            final int count = textSources.size() - getChildCount();
            Logger.d("当前 TextView 少了，增加：" + count);
            for (int i = getChildCount(), size = i + count; i < size; i++) {
                addView(obtainTextView(i));
            }
        } else {
            Logger.d("当前 TextView 合适");
        }

        // Text is set here on every child, reused or new, because the factory's text argument is
        // not relied on; each child must be a TextView for the cast.
        for (int i = 0, size = getChildCount(); i < size; i++) {
            TextView textView = TextView.class.cast(getChildAt(i));
            textView.setText(textSources.get(i));
            textView.setMovementMethod(LinkMovementHelper.getSharedInstance());
        }

        invalidate();
        requestLayout();
    }

    private TextView obtainTextView(int index) {
        Logger.d(String.format(Locale.CHINA, "当前需要 %d 的 TextView", index));
        // A cache longer than index means a view was created for this position earlier and has
        // since been removed.
        if (viewCache.size() > index) {
            Logger.d("缓存中获取的 TextView");
            return viewCache.get(index);
        }

        Logger.d("重新生成的 TextView");
        final TextView textView = viewFactory.createTextView(textSources.get(index), getContext());
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener == null) {
                    return;
                }
                // The index is looked up at click time, so it stays correct after removals; -1
                // means the view is no longer a child.
                int childIndex = indexOfChild(v);
                if (childIndex < 0) {
                    return;
                }
                itemClickListener.onItemClick(TextView.class.cast(v), childIndex);
            }
        });
        viewCache.add(textView);

        return textView;
    }

    private void initAttributes(AttributeSet attrs) {
        setOrientation(VERTICAL);

        // Always null when called from the constructor, so the default factory is installed; it
        // ignores the text and adds 5 dp of extra line spacing.
        if (viewFactory == null) {
            viewFactory = new ViewFactory() {
                @NonNull
                @Override
                public TextView createTextView(CharSequence text, Context context) {
                    final TextView textView = new TextView(getContext());
                    textView.setLineSpacing(ScreenUtil.dp2px(5), 1f);
                    return textView;
                }
            };
        }
    }

    public interface ViewFactory {
        @NonNull
        TextView createTextView(CharSequence text, Context context);
    }

    public interface OnItemClickListener {
        void onItemClick(TextView textView, int position);
    }
}
