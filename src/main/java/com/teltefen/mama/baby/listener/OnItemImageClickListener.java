package com.teltefen.mama.baby.listener;

import android.widget.ImageView;

import com.teltefen.mama.baby.widget.nine.BabyNineGridImageView;

import java.util.List;

/**
 * 宝宝九宫格图片点击监听器
 */

public interface OnItemImageClickListener<T> {

    /**
     * 图片点击事件
     *
     * @param gridItemView      父项
     * @param gridItemPosition  父项索引
     * @param babyNineImageView 图片所属的 {@link ImageView}
     * @param index             图片索引
     * @param images            图片集合
     */
    void onImageClick(BabyNineGridImageView gridItemView,
                      int gridItemPosition,
                      ImageView babyNineImageView,
                      int index,
                      List<T> images);

}
