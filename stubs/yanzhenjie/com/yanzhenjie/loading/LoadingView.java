/*
 * Stand-in for Loading's LoadingView as the code names it: the served 1.0.0 view (renamed
 * RealLoadingView by build/renames.txt) with setCircleColors of the later version that the code
 * and SwipeRecyclerView call: it sets the colours of the three arcs by giving the view a renderer
 * in those colours.
 */
package com.yanzhenjie.loading;

import android.content.Context;
import android.util.AttributeSet;

public class LoadingView extends RealLoadingView {

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleColors(int first, int second, int third) {
        LoadingDrawable drawable = new LoadingDrawable(new LevelLoadingRenderer.Builder(getContext())
                .setLevelColors(new int[]{first, second, third}).build());
        setImageDrawable(drawable);
        if (isAttachedToWindow()) drawable.start();
    }
}
