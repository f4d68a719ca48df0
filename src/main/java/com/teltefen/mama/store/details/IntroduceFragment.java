/*
 * Shows a store's introduction: overall rating, area, opening date, payment methods, business
 * hours, honor images, an optional video, the address and the description. Details can arrive at
 * any time through setStoreDetails. They are stored, then rendered by updateViews, either at once
 * if the views are bound or later in onActivityCreated. updateViews rebuilds each section from the
 * stored details and hides the work-time, honor and video sections when their data is missing. A
 * nested adapter and view holder show the honor images as a horizontal strip, and tapping one
 * opens an image gallery at that image.
 */
package com.teltefen.mama.store.details;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.leo.player.media.a.MediaController;
import com.leo.player.media.videoview.IjkVideoView;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseFragment;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.DateUtil;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.base.util.WidgetFactory;
import com.teltefen.mama.store.entity.CommentRating;
import com.teltefen.mama.store.entity.StoreDetailsInfo;
import com.teltefen.mama.store.entity.StoreVideo;
import com.yanzhenjie.album.Album;

import java.util.Date;
import java.util.List;

public class IntroduceFragment extends BaseFragment {
    /**
     * Null until setStoreDetails is called; updateViews does nothing while it is null.
     */
    private StoreDetailsInfo storeDetails;
    /**
     * Created in setupHonorList during onViewCreated, so it exists before any updateViews call
     * that touches it.
     */
    private HonorAdapter honorAdapter;
    /**
     * Replaced with a new controller each time updateViews renders a video.
     */
    private MediaController mediaController;

    // from binding
    Unbinder unbinder;
    @BindView(R.id.rating_bar) AppCompatRatingBar mRatingBar;
    @BindView(R.id.tv_rating) TextView mTvRating;
    @BindView(R.id.tv_area) TextView mTvStoreArea;
    @BindView(R.id.tv_store_date) TextView mTvStoreDate;
    @BindView(R.id.tv_store_pay_wat) TextView mTvPayWay;
    @BindView(R.id.layout_store_work_time) View mLayoutWorkTime;
    @BindView(R.id.tv_store_work_time) TextView mTvWorkTime;

    @BindView(R.id.layout_store_honor) View mHonorRoot;
    @BindView(R.id.rv_honor) RecyclerView mRvHonor;

    @BindView(R.id.layout_store_video) View mVideoRoot;
    @BindView(R.id.video_view) IjkVideoView mVideoView;

    @BindView(R.id.tv_store_address) TextView mTvStoreAddress;
    @BindView(R.id.tv_store_intro) TextView mTvIntroduce;


    /**
     * Before the view is bound, this only stores the details; onActivityCreated renders them
     * later.
     */
    public void setStoreDetails(StoreDetailsInfo storeDetails) {
        this.storeDetails = storeDetails;
        // unbinder is non-null only between onViewCreated and onDestroyView, so it serves as the
        // "views are bound" flag here.
        if (unbinder != null)
            updateViews();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_fragment_store_intrudce, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);
        // Runs once per view creation, so the honor adapter is ready before updateViews uses it.
        setupHonorList();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Renders details that arrived before the view existed; does nothing if none have arrived
        // yet.
        updateViews();
    }

    private void setupHonorList() {
        mRvHonor.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRvHonor.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Offsets are raw pixels, not dp: 20 on each side puts 40 px between adjacent
                // honor images.
                outRect.set(20, 0, 20, 0);
            }
        });

        honorAdapter = new HonorAdapter(getContext());
        mRvHonor.setAdapter(honorAdapter);
    }

    private void updateViews() {
        if (storeDetails == null) return;

        // 综合评分
        CommentRating commentRating = storeDetails.getCommentRating();
        // With no rating, the bar resets to 0 but the rating text keeps whatever it showed before.
        if (commentRating != null) {
            mRatingBar.setRating(commentRating.getAvgScore());
            mTvRating.setText(getString(
                    R.string.app_store_introduce_rating_value,
                    FormatUtil.roundToString(commentRating.getAvgScore(), 1)));
        } else {
            mRatingBar.setRating(0);
        }

        // 门店区域
        mTvStoreArea.setText(storeDetails.getAreaName());

        // 创建时间
        mTvStoreDate.setText(DateUtil.formatDate(
                new Date(storeDetails.getCreatedAt() * 1000L), "yyyy-MM-dd"));

        // 支持付款方式
        String shopPayments = storeDetails.getShopPayment();
        if (!TextUtils.isEmpty(shopPayments)) {
            // The payment string is pipe-separated, e.g. "cash|alipay", which shows as the two
            // localized names joined by "、". An unknown code is shown as it is in the joined
            // text.
            String[] arr = shopPayments.split("\\|");
            String[] payments = new String[arr.length];
            for (int i = 0; i < arr.length; i++) {
                switch (arr[i]) {
                    case "cash":
                        payments[i] = getString(R.string.app_pay_way_cost);
                        break;
                    case "bank_card":
                        payments[i] = getString(R.string.app_pay_way_bank);
                        break;
                    case "credit_card":
                        payments[i] = getString(R.string.app_pay_way_credit);
                        break;
                    case "alipay":
                        payments[i] = getString(R.string.app_pay_way_alipay);
                        break;
                    case "weixin":
                        payments[i] = getString(R.string.app_pay_way_wechat);
                        break;
                    case "other":
                        payments[i] = getString(R.string.app_pay_way_other);
                        break;
                    default:
                        payments[i] = arr[i];
                        break;
                }
            }
            shopPayments = TextUtils.join("、", payments);
        }
        // An empty or null payment string is passed through unchanged.
        mTvPayWay.setText(shopPayments);

        // 营业时间
        String shopWorkTime = storeDetails.getBusinessHour();
        // Expects "days|time" with comma-separated day codes 1 to 7 (Monday to Sunday). For
        // example, "1,2,5|09:00-18:00" shows the localized Monday, Tuesday and Friday joined by
        // "、", then a newline and "09:00-18:00". With fewer than two parts the section is hidden,
        // and any parts after the second are ignored.
        if (!TextUtils.isEmpty(shopWorkTime)) {
            String[] array = shopWorkTime.split("\\|");
            if (array.length < 2) {
                mLayoutWorkTime.setVisibility(View.GONE);
            } else {
                mLayoutWorkTime.setVisibility(View.VISIBLE);
                String[] weeks = array[0].contains(",") ? array[0].split(",") : new String[] { array[0] };
                String[] weekStrings = new String[weeks.length];
                for (int i = 0; i < weeks.length; i++) {
                    switch (weeks[i].trim()) {
                        case "1":
                            weekStrings[i] = getString(R.string.Monday);
                            break;
                        case "2":
                            weekStrings[i] = getString(R.string.Tuesday);
                            break;
                        case "3":
                            weekStrings[i] = getString(R.string.Wednesday);
                            break;
                        case "4":
                            weekStrings[i] = getString(R.string.Thursday);
                            break;
                        case "5":
                            weekStrings[i] = getString(R.string.Friday);
                            break;
                        case "6":
                            weekStrings[i] = getString(R.string.Saturday);
                            break;
                        case "7":
                            weekStrings[i] = getString(R.string.Sunday);
                            break;
                        default:
                            // An unrecognized day token is shown trimmed, as it is.
                            weekStrings[i] = weeks[i].trim();
                            break;
                    }
                }
                shopWorkTime = array[1];
                shopWorkTime = TextUtils.join("、", weekStrings) + "\n" + shopWorkTime;
                mTvWorkTime.setText(shopWorkTime);
            }
        } else {
            mLayoutWorkTime.setVisibility(View.GONE);
        }

        // 公司荣誉
        List<String> honors = storeDetails.getHonors();
        // A null or empty honor list hides the whole honor section.
        if (honors != null && honors.size() > 0) {
            mHonorRoot.setVisibility(View.VISIBLE);
            honorAdapter.setImages(storeDetails.getHonors());
            // Holders copy the listener when they are created, so it must be set before the strip
            // lays out new items.
            honorAdapter.setOnItemClickListener(
                    new OnItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, int position) {
                            // The gallery reads the honor list from the current details at tap
                            // time and opens at the tapped position. checkable(false) makes it
                            // view-only.
                            Album.gallery(IntroduceFragment.this.getContext())
                                    .widget(WidgetFactory.createWidgetWithTitleRes(IntroduceFragment.this.getContext(), R.string.app_store_introduce_honor))
                                    .checkable(false)
                                    .checkedList(IntroduceFragment.this.storeDetails.getHonors())
                                    .currentPosition(position)
                                    .start();
                        }
                    });
        } else {
            mHonorRoot.setVisibility(View.GONE);
        }

        // 视频
        StoreVideo storeVideo = storeDetails.getVideo();
        if (storeVideo == null) {
            mVideoRoot.setVisibility(View.GONE);
        } else {
            mVideoRoot.setVisibility(View.VISIBLE);

            // 视频显示宽高比例
            int width = ScreenUtil.screenWidth - ScreenUtil.dp2px(20.0F);
            int height = width * 51 / 100;
            ViewUtil.setSizeAndLayout(mVideoView, width, height);

            // 初始化视频控制器
            mediaController = new MediaController(getContext());
            mediaController.setShowFullscreen(false);
            mediaController.setAutoHide(false);
            mediaController.I(false);
            mediaController.setControllerMode(1);
            mediaController.setShowThumb(false);
            mediaController.setShowTitle(false);
            mediaController.setAutoPlay(false);
            mVideoView.setMediaController(mediaController);
            mediaController.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mediaController.handleClick();
                }
            });
            mVideoView.setVideoPath(storeVideo.getVideoUrl());

            // 加载视频封面图
            ImageView imgThumb = mediaController.getImgThumb();
            if (imgThumb != null) {
                Glide.with(imgThumb.getContext())
                        .load(storeVideo.getCoverUrl())
                        .placeholder(R.drawable.default_failed_image)
                        .error(R.drawable.default_failed_image)
                        .centerCrop()
                        .into(imgThumb);
            }
        }

        // 门店地址
        String storeAddress = storeDetails.getAreaName() + storeDetails.getAddress();
        mTvStoreAddress.setText(storeAddress);

        // 门店介绍
        mTvIntroduce.setText(storeDetails.getIntroduction());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound as soon as the view is torn down.
        if (unbinder != null) {
            // Nulling unbinder stops setStoreDetails from touching cleared views and prevents a
            // second unbind, which would throw.
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Shows honor image URLs as fixed-size square image views. The click listener is handed to
     * each holder when the holder is created.
     */
    private static class HonorAdapter extends BaseRecyclerAdapter {
        private OnItemClickListener listener;
        private List<String> mImageList;
        /**
         * Converted to pixels once per adapter; every item uses this size for both sides of its
         * square.
         */
        private int imageSize = ScreenUtil.dp2px(140.0F);

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createItemView is the only source of holders.
            bindImage((ImageViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        public HonorAdapter(Context context) {
            super(context);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        public void setImages(List<String> images) {
            notifyDataSetChanged();
            this.mImageList = images;
        }

        public ImageViewHolder createItemView(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(imageSize, imageSize));
            // CENTER_INSIDE keeps the whole image visible within the 140dp square.
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            ImageViewHolder holder = new ImageViewHolder(imageView);
            // Copied at creation, so later calls to setOnItemClickListener do not reach holders
            // that already exist.
            holder.listener = listener;
            return holder;
        }

        public void bindImage(ImageViewHolder holder, int position) {
            holder.loadImage(mImageList.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items, so nothing is bound before setImages is called.
            return mImageList == null ? 0 : mImageList.size();
        }
    }

    /**
     * Holds one honor image view and reports clicks on it to the listener supplied by the adapter.
     */
    private static class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener listener;
        ImageView imageView;

        public ImageViewHolder(View imageView) {
            super(imageView);
            this.imageView = (ImageView) imageView;
            // The holder itself is the click listener, so clicks go through onClick to the
            // adapter's listener.
            imageView.setOnClickListener(this);
        }

        public void loadImage(String imageUrl) {
            // The same drawable serves as both placeholder and error image, and dontAnimate shows
            // each result without a transition.
            Glide.with(imageView.getContext())
                    .load(imageUrl)
                    .placeholder(R.drawable.default_failed_image)
                    .error(R.drawable.default_failed_image)
                    .dontAnimate()
                    .into(imageView);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the item's current position, which can be
            // RecyclerView.NO_POSITION while a layout update is pending.
            listener.onItemClick(view, getAdapterPosition());
        }
    }
}
