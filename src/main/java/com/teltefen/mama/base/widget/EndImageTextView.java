/*
 * Shows a string cut to fit a set number of lines, followed by up to two small images in trailing
 * spaces. Attributes supply the line limit and both drawables, each sized to the width of an 'M'.
 * Text enters through setTextString, and refreshSpan or onMeasure cuts it to the available width
 * with truncateText. setDrawableSpan then appends four spaces, places the images on two of them
 * and sets the result as the view's text.
 */
package com.teltefen.mama.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import com.teltefen.mama.base.R;

@SuppressWarnings({"unused", "deprecation"})
public class EndImageTextView extends AppCompatTextView {

    /** 文本内容 */
    private String  text         = "";
    /** 最大行数 */
    private int     maxLines;
    /** 第一张图片 */
    private Drawable imageOne;
    /** 第二张图片 */
    private Drawable imageTwo;
    /** 是否显示第一张图片 */
    private boolean showImageOne;
    /** 是否显示第二张图片 */
    private boolean showImageTwo = true;

    public EndImageTextView(Context context) {
        super(context);
    }

    public EndImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public EndImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        maxLines = typedArray.getInteger(R.styleable.ImageTextView_span_maxline, 1);
        imageOne = typedArray.getDrawable(R.styleable.ImageTextView_span_image_one);
        imageTwo = typedArray.getDrawable(R.styleable.ImageTextView_span_image_two);

        // The width of 'M' in the view's paint is used as the image side, so the images scale with
        // the text size.
        int imageSize = Math.round(getPaint().measureText("M", 0, 1));
        if (null != imageOne) {
            imageOne.setBounds(0, 0, imageSize, imageSize);
        }
        if (null != imageTwo) {
            imageTwo.setBounds(0, 0, imageSize, imageSize);
        }
        typedArray.recycle();
    }

    /**
     * 刷新Span
     */
    @SuppressWarnings("deprecation")
    private void refreshSpan() {
        // 文本布局
        Layout layout = getLayout();
        if (null == layout) {
            return;
        }
        // 截取文字
        String allText = truncateText(layout.getWidth());
        // 设置Span
        setDrawableSpan(allText);
    }

    private void setDrawableSpan(String allText) {
        // Of the four appended spaces, the second carries image one and the fourth carries image
        // two; flag 1 aligns each image to the text baseline.
        allText = allText + "    ";
        SpannableString span = new SpannableString(allText);
        if (showImageOne) {
            span.setSpan(new ImageSpan(imageOne, 1), allText.length() - 3, allText.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (showImageTwo && null != imageTwo) {
            span.setSpan(new ImageSpan(imageTwo, 1), allText.length() - 1, allText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // 重写绑定文字
        setText(span);
    }

    /**
     * 设置是否显示第一张图片
     *
     * @param showImageRight 是否显示图片
     * @return 对象
     */
    public EndImageTextView setShowImageOne(boolean showImageRight) {
        // The flag changes only when the image exists, and it is read the next time
        // setDrawableSpan builds the span.
        if (imageOne != null) {
            this.showImageOne = showImageRight;
        }
        return this;
    }

    /**
     * 设置是否显示第二张图片
     *
     * @param showImageLeft 是否显示图片
     * @return 对象
     */
    public EndImageTextView setShowImageTwo(boolean showImageLeft) {
        if (imageTwo != null) {
            this.showImageTwo = showImageLeft;
        }
        return this;
    }

    /**
     * 设置文本
     *
     * @param text 文本
     */
    public void setTextString(String text) {
        // Empty or null input is ignored, and the previous text stays.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        this.text = text;
        refreshSpan();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width gives the full text; otherwise the text is cut for the offered
        // width. Comparing with the current text, trailing spaces included, skips setText when
        // nothing changed, since setting text asks for another layout pass.
        String allText = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? text : truncateText(MeasureSpec.getSize(widthMeasureSpec));
        if (!TextUtils.equals(getText(), allText + "    ")) {
            setDrawableSpan(allText);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private String truncateText(int width) {
        // A fresh paint one unit larger than the view's text size makes every width measure a
        // little wider, so the cut comes earlier than it would with the view's own paint.
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(getTextSize() + 1);
        // 获得文字长度
        float textLength = textPaint.measureText(text);
        // The limit is line width times line count; e.g. 300 px and 2 lines give 600 px.
        // Characters are added until the prefix measures at least 600, and then its last 7 are
        // replaced by '...'. A prefix of 7 characters or fewer is never cut, and if no prefix
        // qualifies the full text is returned.
        float maxWidth   = width * maxLines;
        if (textLength > maxWidth) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                char oneChar = text.charAt(i);
                builder.append(oneChar);
                if (textPaint.measureText(builder.toString()) >= maxWidth) {
                    if (builder.length() > 7) {
                        builder.replace(builder.length() - 7, builder.length(), "...");
                        return builder.toString();
                    }
                }
            }
        }
        return text;
    }
}
