/*
 * Builds a PopupWindow anchored below a view and shows it, with all options set through the nested
 * Builder before anything is shown. Builder setters write straight into a private instance, and
 * build() calls create() once. create() inflates or takes the content view, sizes the window,
 * applies the stored options and picks one of two touch modes. The show methods dim the recorded
 * activity window and then show the popup. When the popup closes, onDismiss routes through
 * dismiss(), which restores the window alpha and forwards to the optional listener. Builder calls
 * made after build() do not reach the PopupWindow that already exists.
 */
package com.teltefen.mama.base.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Description 下拉弹窗
 */
public class DropDownPopup implements PopupWindow.OnDismissListener {
    // 弹窗
    private PopupWindow popupWindow;

    /**
     * Used only to inflate layoutResId when no content view was given.
     */
    private Context mContext;

    // 弹窗内容view
    private View mContentView;
    // 内容Resource id
    private int layoutResId;
    // 设置宽度和高度
    private int mWidth, mHeight;
    // 获得焦点
    private boolean focusable = true;
    // 点击外部可消失
    private boolean outsideTouchable = true;
    // 设置弹窗外其余区域变暗
    private boolean dimBackground;
    // 变暗透明度
    private float dimAmount;
    // 背景设置
    private boolean useCustomBackground;
    // 触摸拦截
    private View.OnTouchListener touchInterceptor;
    // 射出动画， 默认无
    private int animationStyle = -1;
    // 是否打开裁剪
    private boolean clippingEnabled = true;
    // 是否忽略脸颊误触
    private boolean ignoreCheekPress = false;
    // 键盘显示模式
    private int inputMethodMode = -1;
    // 软键盘模式
    private int softInputMode = -1;
    // 触摸
    private boolean touchable = true;
    /**
     * Activity window to dim. It stays null unless dimBackground was set and the content view's
     * context is an Activity; while it is null, applyDim and dismiss leave every window alone.
     */
    private Window window;

    /**
     * Private, so instances come only from Builder. Besides repeating the field initialisers, it
     * sets dimAmount to 0 and useCustomBackground to true.
     */
    private DropDownPopup(Context context) {
        this.focusable = true;
        this.outsideTouchable = true;
        this.layoutResId = -1;
        this.animationStyle = -1;
        this.clippingEnabled = true;
        this.ignoreCheekPress = false;
        this.inputMethodMode = -1;
        this.softInputMode = -1;
        this.touchable = true;
        this.dimBackground = false;
        this.dimAmount = 0F;
        this.useCustomBackground = true;
        mContext = context;
    }

    /**
     * 根据某个视图定位显示内容
     * <p><strong>Note:</strong> Set a PopupWindow.OnDismissListener to be notified when
     * the drop down is dismissed.</p>
     *
     * @param anchor 锚点view
     * @param xoff   x轴偏移量，如果要向左侧偏移，传入负数
     * @param yoff   y轴偏移量，如果要向上偏移，传入负数
     */
    public DropDownPopup showAsDropDownWithOffset(View anchor, int xoff, int yoff) {
        // popupWindow is assigned only by create(), which Builder.build() calls, so this check
        // only skips showing for an instance that was never built.
        if (popupWindow != null) {
            applyDim();
            popupWindow.showAsDropDown(anchor, xoff, yoff);
        }
        return this;
    }

    /**
     * 根据某个视图定位显示内容
     * <p><strong>Note:</strong> Set a PopupWindow.OnDismissListener to be notified when
     * the drop down is dismissed.</p>
     *
     * @param anchor 锚点view
     */
    public DropDownPopup showAsDropDown(View anchor) {
        // Same as the offset variant but with PopupWindow's default offsets; dimming is still
        // applied before the popup appears.
        if (popupWindow != null) {
            applyDim();
            popupWindow.showAsDropDown(anchor);
        }
        return this;
    }

    /**
     * 设置窗口变暗
     */
    private void applyDim() {
        if (window != null) {
            // Alpha is clamped to the range 0.7 to 1.0. dimAmount 0 (the default) gives 0.7, 0.5
            // also gives 0.7, 0.9 stays 0.9 and 1.5 becomes 1.0.
            final float f = Math.max(Math.min(1.0F, dimAmount), 0.7F);
            WindowManager.LayoutParams localLayoutParams = this.window
                    .getAttributes();
            // Sets the alpha of the whole activity window, not of the popup; dismiss() puts it
            // back to 1.
            localLayoutParams.alpha = f;
            this.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            this.window.setAttributes(localLayoutParams);
        }
    }

    /**
     * 设置部分配置
     */
    private void applyConfig(PopupWindow pop) {
        // 是否裁剪到屏幕范围内
        pop.setClippingEnabled(clippingEnabled);
        // 忽略脸颊误触
        if (ignoreCheekPress)
            pop.setIgnoreCheekPress();

        // 键盘显示模式
        if (inputMethodMode != -1)
            pop.setInputMethodMode(inputMethodMode);

        // 软键盘模式
        if (softInputMode != -1)
            pop.setSoftInputMode(softInputMode);

        // The listener is set here first, but create() later replaces the PopupWindow's listener
        // with this object, which reaches mOnDismissListener through dismiss().
        if (mOnDismissListener != null) {
            pop.setOnDismissListener(mOnDismissListener);
        }

        if (touchInterceptor != null) {
            pop.setTouchInterceptor(touchInterceptor);
        }
        // Applied on every build; false makes the popup ignore all touches.
        pop.setTouchable(touchable);
    }

    /**
     * 创建弹窗
     */
    private PopupWindow create() {

        // A view passed to Builder.setContentView takes precedence. Otherwise the layout id is
        // inflated with no parent, so its root layout params are not applied.
        if (mContentView == null) {
            mContentView = LayoutInflater.from(mContext).inflate(layoutResId, null);
        }

        // The window to dim comes from the content view's context rather than from mContext, and
        // dimming needs that context to be an Activity.
        Activity activity = mContentView.getContext() instanceof Activity
                ? (Activity) mContentView.getContext() : null;
        // 记录需要变暗的窗口，显示时变暗
        if (activity != null && dimBackground) {
            this.window = ((activity).getWindow());
        }

        // 设置宽度和高度
        if (mWidth != 0 && mHeight != 0) {
            // Both sizes must be non-zero to be used. If only one is set, the popup falls back to
            // WRAP_CONTENT and both values are overwritten by the measured size below.
            popupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        } else {
            popupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // 设置弹出和弹出动画
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }

        // 应用配置
        applyConfig(popupWindow);

        // 设置默认宽高
        if (mWidth == 0 || mHeight == 0) {
            // Measuring with UNSPECIFIED gives the content's natural size. That size fills mWidth
            // and mHeight, which the touch interceptor uses as its bounds.
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED);
            //设置默认获取宽高
            mWidth = popupWindow.getContentView().getMeasuredWidth();
            mHeight = popupWindow.getContentView().getMeasuredHeight();
        }

        // 设置PopupWindow隐藏
        popupWindow.setOnDismissListener(this);

        // With the default background turned off, the popup ignores focusable and
        // outsideTouchable. It takes focus instead, stays open on outside taps and relies on the
        // back-key handler in downPopup_nonModal to close from user input.
        if (!useCustomBackground) {
            // 设置获取焦点
            popupWindow.setFocusable(true);
            // 设置点外部不可消失
            popupWindow.setOutsideTouchable(false);
            // 在popUpWindow显示的时候返回键也会响应，且触屏外也不会dismiss
            popupWindow.setBackgroundDrawable(null);
            // 获取焦点
            final View contentView = popupWindow.getContentView();
            // The content view itself must hold focus to receive the key events that the listener
            // below reacts to.
            contentView.setFocusable(true);
            // 触摸模式下也可获取焦点，以便监听物理按键
            contentView.setFocusableInTouchMode(true);
            // Installed after applyConfig, so this interceptor replaces any touchInterceptor that
            // applyConfig set.
            downPopup_nonModal();
        } else {
            // 获取焦点
            popupWindow.setFocusable(focusable);
            // 背景必须设置
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            // 空白处点击是否消失
            popupWindow.setOutsideTouchable(outsideTouchable);
        }
        // 更新弹窗
        popupWindow.update();
        // update() pushes the flags set after construction to the window if it is already showing.
        return popupWindow;
    }

    /**
     * 监听返回键并拦截弹窗外的触摸
     */
    private void downPopup_nonModal() {
        // 监听返回键
        popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key is consumed; every other key falls through to normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int x = (int) event.getX();
                final int y = (int) event.getY();

                // A press outside the measured content box is swallowed. With mWidth 200 and
                // mHeight 100, a DOWN at (250, 40) or (-5, 40) returns true.
                if ((event.getAction() == MotionEvent.ACTION_DOWN) && ((x < 0) || (x >= mWidth) || (y < 0) || (y >= mHeight))) {
                    return true;
                } else {
                    // Any other event passes through, except ACTION_OUTSIDE, which is also
                    // consumed.
                    return event.getAction() == MotionEvent.ACTION_OUTSIDE;
                }
            }
        });
    }

    private PopupWindow.OnDismissListener mOnDismissListener;

    @Override
    public void onDismiss() {
        // PopupWindow calls this after it has already closed, so isShowing is false inside
        // dismiss(). Only the listener call and the alpha reset take effect.
        dismiss();
    }

    public void dismiss() {
        // The listener is notified before the window alpha is restored and before the popup
        // closes.
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }

        if (window != null) {
            WindowManager.LayoutParams localLayoutParams = this.window
                    .getAttributes();
            localLayoutParams.alpha = 1F;
            this.window.setAttributes(localLayoutParams);
        }

        // This guard keeps dismiss() usable on a popup that was never shown or has already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Collects options into one DropDownPopup and creates its PopupWindow in build(). The builder
     * keeps the reference, so calling build() twice creates a second PopupWindow for the same
     * object.
     */
    public static class Builder {

        private DropDownPopup popup;

        public Builder(Context context) {
            popup = new DropDownPopup(context);
        }

        /**
         * 设置下拉菜单的宽高
         *
         * @param width  宽
         * @param height 高
         * @return 当前的对象
         */
        public Builder setSize(int width, int height) {

            // Zero for either value means the content is measured instead; see create().
            popup.mWidth = width;
            popup.mHeight = height;
            return this;
        }

        /**
         * 设置是否可获得焦点
         *
         * @param focusable 获得焦点
         * @return 当前的对象
         */
        public Builder setFocusable(boolean focusable) {
            // Honoured only while useCustomBackground is true.
            popup.focusable = focusable;
            return this;
        }

        /**
         * 添加布局
         *
         * @param view 布局view
         * @return 当前的对象
         */
        public Builder setContentView(View view) {
            popup.mContentView = view;
            // Clearing the id makes the given view the only content source.
            popup.layoutResId = -1;
            return this;
        }

        /**
         * 设置窗外其余区域变暗。
         */
        public Builder setDimBackground(boolean dimBackground) {
            // Takes effect only if the content view's context is an Activity. With the default
            // dimAmount, the window alpha becomes 0.7.
            popup.dimBackground = dimBackground;
            return this;
        }

        /**
         * 是否使用默认背景；为false时弹窗拦截外部触摸并响应返回键。
         */
        public Builder setUseCustomBackground(boolean useCustomBackground) {
            // false switches create() to the focused mode, which closes on the back key and uses
            // its own touch interceptor.
            popup.useCustomBackground = useCustomBackground;
            return this;
        }

        public DropDownPopup build() {
            // 提前创建view
            popup.create();
            // The PopupWindow already exists at this point, so further Builder calls do not change
            // it.
            return popup;
        }
    }
}
