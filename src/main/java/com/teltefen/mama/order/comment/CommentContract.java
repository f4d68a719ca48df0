package com.teltefen.mama.order.comment;

import com.teltefen.mama.base.BaseView;
import com.teltefen.mama.base.BasePresenter;
import com.teltefen.mama.order.entity.CommentOrderGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论联系契约
 */
public final class CommentContract {

    /**
     * Positions are indexes into the goods list given to initOrder. Image positions index that
     * goods entry's image list.
     */
    public interface CommentPresenterContract extends BasePresenter {

        /**
         * 初始化订单数据
         *
         * @param orderGoodsList 商品列表
         */
        void initOrder(String orderNo, ArrayList<CommentOrderGoods> orderGoodsList);

        /**
         * 选择图片
         *
         * @param position 商品下标
         */
        void pickImages(int position);

        /**
         * 删除图片
         *
         * @param goodsPosition 商品下标
         * @param imagePosition 图片下标
         */
        void removeImage(int goodsPosition, int imagePosition);

        /**
         * 条目被点击
         */
        void onItemClicked(int goodsPosition, int imagePosition);

        /**
         * 上传图片
         *
         * @param position 商品下标
         * @param paths    图片路径
         */
        void uploadImages(int position, ArrayList<String> paths);

        /**
         * 设置分数
         *
         * @param goodsPosition 商品下标
         * @param score         分数
         */
        void setGoodsScore(int goodsPosition, int score);

        /**
         * 设置评论内容
         *
         * @param goodsPosition 商品下标
         * @param content       评论内容
         */
        void setGoodsContent(int goodsPosition, String content);

        /**
         * 提交评论
         */
        void commit();

    }

    /**
     * notifyItemChanged is the only signal for in-place changes to one goods entry, such as images
     * added or removed.
     */
    public interface CommentView extends BaseView {

        /**
         * 显示商品列表
         *
         * @param entityList 商品列表
         */
        void showGoodsList(List<CommentOrderGoods> entityList);

        /**
         * 显示图片选择结果
         *
         * @param goodsPosition 具体商品下标
         * @param pathList      图片路径集
         */
        void onImagesPicked(int goodsPosition, ArrayList<String> pathList);

        /**
         * 提交评论成功
         */
        void onCommitSuccess();

        /**
         * 界面更新
         *
         * @param goodsPosition 商品下标
         */
        void notifyItemChanged(int goodsPosition);

    }

}
