/*
 * Drives the order-comment screen by holding one list of goods entries and changing it by goods
 * index for every view action. initOrder must run first, because it sets the order id and the list
 * and gives every entry an empty image list and a score of 5 before handing the list to the view.
 * Images go in two steps: pickImages opens the album picker and returns local paths to the view,
 * and uploadImages appends what the upload manager returns to the entry. commit copies each entry
 * into a smaller object, stops with a toast at the first empty comment, and posts the rest as
 * JSON.
 */
package com.teltefen.mama.order.comment;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.synovia.upload.UploadManager;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.util.WidgetFactory;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.event.OrderCommentedEvent;
import com.teltefen.mama.order.entity.CommentOrderGoods;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论表现层
 */
public class CommentPresenter implements CommentContract.CommentPresenterContract {

    /**
     * Receives every result of this presenter and also supplies the Context for the picker,
     * toasts, uploads and requests.
     */
    private CommentContract.CommentView view;

    /**
     * Owns the queued commit request and is released in onDestroy.
     */
    private RequestManager requestExecutor;

    /**
     * Sent as the order_id parameter on commit.
     */
    private String orderId;
    /**
     * The list passed to the view in initOrder is this same object, so later index-based edits
     * here act on what the view was given.
     */
    private List<CommentOrderGoods> goodsList;

    public CommentPresenter(CommentContract.CommentView view) {
        this.view = view;
        this.requestExecutor = new RequestManager();
    }

    @Override
    public void initOrder(String orderNo, ArrayList<CommentOrderGoods> orderGoodsList) {
        this.orderId = orderNo;
        // A null list becomes an empty one, so the loop, get calls and size checks still work;
        // committing it posts an empty JSON array.
        this.goodsList = orderGoodsList != null ? orderGoodsList : new ArrayList<CommentOrderGoods>();
        for (CommentOrderGoods entity : goodsList) {
            // Any images and score already on the entry are overwritten, so each entry starts with
            // no images and a full score.
            entity.setImageList(new ArrayList<String>());
            entity.setScore(5);
        }
        view.showGoodsList(goodsList);
    }

    @Override
    public void pickImages(final int position) {
        // The picker may return at most the slots left under three images; with one image stored,
        // selectCount gets 3 - 1 = 2.
        Album.image(view.getContext())
                .multipleChoice()
                .widget(WidgetFactory.createDefaultWidget(view.getContext()))
                .selectCount(3 - goodsList.get(position).getImageList().size())
                .columnCount(2)
                .onResult(new Action() {
                    @Override
                    public void onAction(@NonNull Object result) {
                        collectPaths((ArrayList<AlbumFile>) result);
                    }

                    public void collectPaths(@NonNull ArrayList<AlbumFile> result) {
                        ArrayList<String> paths = new ArrayList<>();
                        for (AlbumFile albumFile : result) {
                            paths.add(albumFile.getPath());
                        }
                        // Paths are not stored here; they only reach the entry once uploadImages
                        // adds what the upload returns.
                        view.onImagesPicked(position, paths);
                    }
                }).start();
    }

    @Override
    public void removeImage(int goodsPosition, int imagePosition) {
        // imagePosition is an int, so List.remove(int) removes by index, not by value.
        goodsList.get(goodsPosition).getImageList().remove(imagePosition);
        view.notifyItemChanged(goodsPosition);
    }

    @Override
    public void uploadImages(final int position, ArrayList<String> pathList) {
        // Uploads run asynchronously and only the success callback touches goodsList.
        UploadManager.getInstance().uploadFiles(view.getContext(), pathList, new UploadManager.EmptyCallback() {
            @Override
            public void onSuccess(Object data) {
                // The strings from the upload, not the local picked paths, are what get stored and
                // later sent on commit.
                addUploadedImages((List<String>) data);
            }

            public void addUploadedImages(List<String> pathList) {
                // Appends without checking the total; the three-image limit comes only from
                // selectCount in pickImages.
                goodsList.get(position).getImageList().addAll(pathList);
                view.notifyItemChanged(position);
            }

            @Override
            public void onError() {
                view.showError(R.string.app_store_comment_upload_error);
            }
        });
    }

    @Override
    public void onItemClicked(int goodsPosition, int imagePosition) {

    }

    @Override
    public void setGoodsScore(int goodsPosition, int score) {
        // The score is stored as an int, so a float rating must be converted before it gets here.
        goodsList.get(goodsPosition).setScore(score);
    }

    @Override
    public void setGoodsContent(int goodsPosition, String content) {
        goodsList.get(goodsPosition).setContent(content);
    }

    @Override
    public void commit() {
        // Fresh objects hold only id, score, content and images, so no other field of the source
        // entry is serialized.
        List<CommentOrderGoods> list = new ArrayList<>();
        for (int i = 0, size = goodsList.size(); i < size; i++) {
            CommentOrderGoods commentEntity = goodsList.get(i);

            CommentOrderGoods postEntity = new CommentOrderGoods();

            // 商品id
            String orderGoodsId = commentEntity.getOrderGoodsId();
            postEntity.setOrderGoodsId(orderGoodsId);

            // 商品评分
            int score = commentEntity.getScore();
            postEntity.setScore(score);

            // 评论内容
            String content = commentEntity.getContent();
            // TextUtils.isEmpty is true for null and for "", so an untouched comment box also
            // stops the commit.
            if (TextUtils.isEmpty(content)) {
                if (goodsList.size() > 1) {
                    // The number in the message is 1-based; an empty second entry (i = 1) is
                    // reported as 2.
                    ToastUtils.showToast(view.getContext(), view.getContext().getString(R.string.app_order_comment_content_null_multi, i + 1));
                } else {
                    ToastUtils.showToastRes(view.getContext(), R.string.app_order_comment_content_null);
                }
                // Returning here drops the partly built list, so nothing is sent until every entry
                // has content.
                return;
            } else {
                postEntity.setContent(content);
            }

            // 评论图片
            if (commentEntity.getImageList().size() > 0) {
                // The images are joined with commas, so ["a", "b"] becomes "a,b"; with no images
                // the field is left unset.
                postEntity.setToServerImageList(TextUtils.join(",", commentEntity.getImageList()));
            }

            list.add(postEntity);
        }

        String jsonString = JSON.toJSONString(list);
        // The list goes in a form parameter named comments, next to order_id.
        RawTextRequest request = new RawTextRequest(ApiUrls.ORDER_COMMENT, RequestMethod.POST);
        request.add("order_id", orderId).add("comments", jsonString);
        requestExecutor.enqueue(view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                if (response.isSucceed()) {
                    // The event is posted before onCommitSuccess, so other subscribers hear of it
                    // even if the view closes at once.
                    EventBus.getDefault().post(new OrderCommentedEvent());
                    view.onCommitSuccess();
                } else {
                    // The server answered but refused, so its own message is shown.
                    view.showMessage(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int messageRes) {
                // The request failed in transport, and that failure comes as a string resource.
                view.showError(messageRes);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the request manager that owns pending requests.
        requestExecutor.release();
    }
}
