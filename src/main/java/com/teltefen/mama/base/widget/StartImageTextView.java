/*
 * Text view that puts an image before its text. Its setText override prefixes two spaces and, when
 * an image exists and showing is on, draws the image over the first space. The image comes from an
 * attribute and is sized to the width of an 'M'.
 */
package com.teltefen.mama.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import com.teltefen.mama.base.R;

@SuppressWarnings("unused")
public class StartImageTextView extends AppCompatTextView {
    private Drawable imageDrawable;
    private boolean showImage = true;

    public StartImageTextView(Context context) {
        super(context);
    }

    public StartImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public StartImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 属性设置
     *
     * @param context  上下文
     * @param attrs    设置属性
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray  = context.obtainStyledAttributes(attrs, R.styleable.ImageTextView);
        imageDrawable = typedArray.getDrawable(R.styleable.ImageTextView_span_image_one);

        int imageSize = Math.round(getPaint().measureText("M", 0, 1));
        if (null != imageDrawable) {
            imageDrawable.setBounds(0, 0, imageSize, imageSize);
            // Text set while the parent constructor ran already carries the two-space prefix but
            // no image, because the drawable was not yet loaded. Dropping those two characters and
            // setting the text again re-adds the prefix, this time with the image. Without a
            // drawable, the plain prefix stays.
            CharSequence current = getText();
            setText(current.subSequence(2, current.length()));
        }
        typedArray.recycle();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null becomes empty, so the result is just the two spaces, with the image when enabled.
        if (text == null) {
            text = "";
        }
        text = "  " + text;
        SpannableString span = new SpannableString(text);
        if (showImage && imageDrawable != null) {
            span.setSpan(new ImageSpan(imageDrawable, 1), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(span, type);
    }

    /**
     * 设置是否显示图片
     *
     * @param showImages 是否显示图片
     * @return 对象
     */
    public StartImageTextView setShowImage(boolean showImages) {
        // Ignored without a drawable; the new flag is read on the next setText.
        if (imageDrawable != null) {
            this.showImage = showImages;
        }
        return this;
    }
}
