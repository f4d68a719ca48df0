/*
 * Shows one baby record in detail and keeps it in step with likes, comments, edits and deletes.
 * Fields are filled from the launching Intent, and initData reads them. If no entity was passed,
 * initData asks the presenter to load one; otherwise showArticle renders the entity straight away.
 * showArticle then picks one of four bind methods by article type. Each bind method toggles its
 * layout sections, fills the text, rebuilds the comment and like spans, and wires the buttons to
 * the article it was given. Presenter callbacks change the lists of currentEntity in place, redraw
 * them and emit a BabyRecordOperateEvent. EventBus subscribers reload or close the page when an
 * event names the same baby and article.
 */
package com.teltefen.mama.baby.features.main.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.leo.player.media.VideoPlayerManager;
import com.leo.player.media.a.MediaController;
import com.leo.player.media.videoview.IjkVideoView;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.nohttp.Logger;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.R2;
import com.teltefen.mama.baby.entity.BabyLikeRecordEntity;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity.ArticlesEntity.LatestListEntity;
import com.teltefen.mama.baby.entity.BabyRecordListEntity;
import com.teltefen.mama.baby.event.ArticleIdBatchEvent;
import com.teltefen.mama.baby.event.ArticleIdsEvent;
import com.teltefen.mama.baby.event.BabyDeleteGrowthEvent;
import com.teltefen.mama.baby.event.BabyDeleteRecordEvent;
import com.teltefen.mama.baby.event.BabyPublishGrowthEvent;
import com.teltefen.mama.baby.event.BabyRecordOperateEvent;
import com.teltefen.mama.baby.preview.BasePreviewAdapter;
import com.teltefen.mama.baby.preview.ImagePreviewAdapter;
import com.teltefen.mama.baby.user.CurrentUser;
import com.teltefen.mama.baby.user.DateUtils;
import com.teltefen.mama.baby.user.HtmlBuilder;
import com.teltefen.mama.baby.widget.BabyMultiTextLayout;
import com.teltefen.mama.baby.widget.dialog.CommentDeleteDialog;
import com.teltefen.mama.baby.widget.image.ImageLoader;
import com.teltefen.mama.baby.widget.span.CommentClickableSpan;
import com.teltefen.mama.baby.widget.span.LinkMovementHelper;
import com.teltefen.mama.baby.widget.span.UserClickableSpan;
import com.teltefen.mama.base.dialog.CommentInputDialog;
import com.teltefen.mama.base.dialog.ToastBuilder;
import com.teltefen.mama.base.task.ShareHelper;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.DropDownPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 宝宝动态详情页。<br>
 */
public class BabyRecordDetailActivity extends BaseActivity implements BabyRecordDetailContract.DetailView {
    // 相册数量角标视图。(照片专用)
    @BindView(R2.id.rl_graphic_album_number)
    RelativeLayout mGraphicRelativeAlbumNumber;
    // 相册视图。(照片专用)
    @BindView(R2.id.rl_graphic_n_photo)
    RelativeLayout mGraphicRelativePhoto;
    // 相册数量文本。(照片专用)
    @BindView(R2.id.tv_graphic_album_number)
    TextView mGraphicTvAlbumNumber;
    // 图片。(照片专用)
    @BindView(R2.id.vp_graphic_photo)
    ViewPager mGraphicViewPagerPhoto;
    // 头围。(成长记录专用)
    @BindView(R2.id.ll_growth_head_size)
    LinearLayout mGrowthLinearHeadSize;
    // 描述。(成长记录专用)
    @BindView(R2.id.tv_growth_des)
    TextView mGrowthTvDes;
    // 头围文本。(成长记录专用)
    @BindView(R2.id.tv_growth_head_size)
    TextView mGrowthTvHeadSize;
    // 身高文本。(成长记录专用)
    @BindView(R2.id.tv_growth_height)
    TextView mGrowthTvHeight;
    // 体重文本。(成长记录专用)
    @BindView(R2.id.tv_growth_weight)
    TextView mGrowthTvWeight;
    // 根据多媒体类型控件显示或隐藏的容器。(公用)
    @BindView(R2.id.ll_media)
    LinearLayout mLinearMedia;
    // 首次布局。(照片和视频)
    @BindView(R2.id.ll_media_first_time)
    LinearLayout mMediaLinearFirstTime;
    // 内容。(照片和视频)
    @BindView(R2.id.tv_media_content)
    TextView mMediaTvContent;
    // 首次图。(照片和视频)
    @BindView(R2.id.iv_media_first_time)
    ImageView mMediaIvFirstTime;
    // 首次名称。(照片和视频)
    @BindView(R2.id.tv_media_first_time)
    TextView mMediaTvFirstTime;
    // 疫苗文本。(疫苗专用)
    @BindView(R2.id.tv_vaccine_content)
    TextView mVaccineTvContent;
    // 视频播放。(视频专用)
    @BindView(R2.id.video_view)
    IjkVideoView mVideoView;
    /**
     * Pull-to-refresh container. The spinner is switched on before each load and switched off in
     * showEmpty.
     */
    @BindView(R2.id.srl_base_page_content)
    DefaultRefreshLayout mRefreshLayout;
    // 成长布局。(成长记录专用)
    @BindView(R2.id.ll_growth_record)
    LinearLayout mLinearGrowth;
    // 疫苗布局。(疫苗记录专用)
    @BindView(R2.id.ll_vaccine_record)
    LinearLayout mLinearVaccine;
    // 更多按钮。(公用)
    @BindView(R2.id.iv_more)
    ImageView mBtnMore;
    // 文章信息。(公用)
    @BindView(R2.id.tv_info)
    TextView mTextInfo;
    // 喜爱文本。
    @BindView(R2.id.tv_love_info)
    TextView mTextLoveInfo;
    // 评论。
    @BindView(R2.id.tv_comment)
    BabyMultiTextLayout mTextComment;
    // 评论更多按钮。
    @BindView(R2.id.tv_comment_more)
    TextView mBtnCommentMore;
    // 分割线。
    @BindView(R2.id.v_divider)
    View mViewDividerComment;
    // 喜爱按钮。
    @BindView(R2.id.ll_love)
    LinearLayout mLinearLove;
    /**
     * Its selected state, text and icon together show whether the current user has liked the
     * record. They are set from the like list on bind and flipped locally on click.
     */
    @BindView(R2.id.tv_love)
    TextView mBtnLove;
    /**
     * Heart icon: the light drawable when liked, the dark one otherwise.
     */
    @BindView(R2.id.iv_love)
    ImageView mIvLove;
    /**
     * Tapping it opens the comment input dialog. The presenter can also replace its label through
     * showCommentText or showCommentTextRes.
     */
    @BindView(R2.id.tv_comment_btn)
    TextView mBtnComment;
    // 分享按钮。
    @BindView(R2.id.tv_share)
    TextView mBtnShare;
    /**
     * Button row used as the anchor for the more popup, which is right-aligned to this row's
     * width.
     */
    @BindView(R2.id.ll_btn)
    LinearLayout mLinearBtn;


    /**
     * Read from the admin_user_id_key extra. When it equals the current user id, the more menu is
     * shown. It is also passed to every user span and to the edit routes.
     */
    String adminUserId;

    /**
     * Read from baby_user_id_key. It is sent with every load and share, and every subscriber
     * checks it before acting on an event.
     */
    String babyUserId;

    /**
     * Read from role_id_key. When it is 2 and the current user wrote the record, the more menu is
     * shown for photo, video and growth records.
     */
    int roleId;

    /**
     * Used as the screen title in initData.
     */
    String babyNickname;

    /**
     * Intent article id that the EventBus subscribers compare against. The edit menu and the
     * dialogs use the id held in the article entity instead.
     */
    String articleId;

    /**
     * May come from the Intent as a parcelable. When it is null, initData loads the record through
     * the presenter. showArticle replaces it, and showLikeResult and showCommentResult change its
     * like and comment lists in place.
     */
    BabyMainIndexEntity.ArticlesEntity.LatestListEntity currentEntity;

    /**
     * Starts from index_key and is updated on every page change, so a later bindPhotos reopens the
     * same page when it is still in range.
     */
    int currentPhotoIndex;

    // 当前挂在图片 ViewPager 上的翻页监听。
    private ViewPager.OnPageChangeListener photoPageChangeListener;

    /**
     * One builder shared by all bind methods. It is cleared before each info line is built, so
     * leftover text never carries into the next build.
     */
    HtmlBuilder textBuilder = new HtmlBuilder();

    // 评论 Span。
    private final List<CharSequence> commentSpans = new ArrayList<>();

    /**
     * Created in onCreate before initData, because initData may call loadArticleDetail at once. It
     * is released in onDestroy.
     */
    private DetailPresenterImpl presenter;
    private Unbinder unbinder;

    /**
     * The three colours are read in initData. Of these, grayColor is applied to the day and time
     * in the info line.
     */
    @ColorInt
    private int blackColor;
    @ColorInt
    private int grayColor;
    @ColorInt
    private int accentColor;

    /**
     * dayFormat gives month-day and timeFormat gives 24-hour hour:minute. Both receive the
     * record's updatedAt through DateUtils.formatSeconds.
     */
    private SimpleDateFormat dayFormat;
    private SimpleDateFormat timeFormat;

    /**
     * Built only on the first bindVideo call. It is configured once and attached to mVideoView, so
     * later rebinds reuse it.
     */
    MediaController mediaController;

    /**
     * Order matters here. Views are bound first, and the inject call runs before initData, which
     * reads the Intent-backed fields such as babyUserId and currentEntity.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_record_detail);
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);

        // Must exist before initData, which may start a load straight away.
        presenter = new DetailPresenterImpl(this);

        initData();

        // Later pulls fetch the same baby and article ids again.
        setRefreshListener();
    }

    /**
     * Loads the colours, sizes the first-time icon, creates the date formats and sets the title.
     * It then either renders the passed entity or shows the spinner and fetches the record.
     */
    private void initData() {
        grayColor = ContextCompat.getColor(this, R.color.fontColorGrayPrimary);
        accentColor = ContextCompat.getColor(this, R.color.colorAccent);
        blackColor = ContextCompat.getColor(this, R.color.black);

        // Only element 0 of the computed size is used, for both width and height, so the
        // first-time icon stays square.
        int[] mediaImgSize = ViewUtil.computeScaledSize(86, 86, 1080);
        ViewUtil.setSize(mMediaIvFirstTime, mediaImgSize[0], mediaImgSize[0]);

        dayFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

        // Replaces the 10dp value from the field initializer. This spacing becomes the vertical
        // offset of the more popup.
        commentSpacing = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5);

        setTitle(babyNickname);

        // Without a passed entity there is nothing to draw, so the spinner is shown while the
        // presenter loads. With one, the page renders with no request.
        if (currentEntity == null) {
            mRefreshLayout.setRefreshing(true);
            presenter.loadArticleDetail(babyUserId, articleId);
        } else {
            showArticle(currentEntity);
        }
    }

    /**
     * Presenter hook for the label of the comment button. showCommentTextRes below does the same
     * with a string resource.
     */
    @Override
    public void showCommentText(String content) {
        setViewText(mBtnComment, content);
    }

    @Override
    public void showCommentTextRes(@StringRes int resId) {
        setViewTextRes(mBtnComment, resId);
    }

    /**
     * Each pull fetches the same ids again. The result comes back through showArticle, or
     * showEmpty when there is nothing to show.
     */
    private void setRefreshListener() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadArticleDetail(babyUserId, articleId);
            }
        });
    }

    /**
     * The presenter is released before the ButterKnife views are unbound. Callbacks such as
     * showEmpty still check their view for null, because unbinding clears the bound fields.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        VideoPlayerManager.getInstance().release();
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void onPause() {
        super.onPause();
        VideoPlayerManager.getInstance().pause();
    }

    /**
     * Picks the renderer. Types 1 and 2 are media records, and type 2 also shows the first-time
     * block. A mediaType of 3 means video; any other value is treated as photos. Type 3 is a
     * growth record and type 4 is a vaccine record. Any other type leaves the views as they were,
     * but currentEntity is still replaced.
     */
    @Override
    public void showArticle(BabyMainIndexEntity.ArticlesEntity.LatestListEntity entity) {
        currentEntity = entity;
        switch (entity.getArticleType()) {
            case 1:
            case 2:
                if (entity.getMediaType() == 3) {
                    bindVideo(entity);
                } else {
                    bindPhotos(entity);
                }
                break;
            case 3:
                bindGrowth(entity);
                break;
            case 4:
                bindVaccine(entity);
                break;

        }
    }

    /**
     * Only stops the spinner, so any content already shown stays. The null check covers a call
     * after onDestroy has unbound the views.
     */
    @Override
    public void showEmpty() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Toggles the returned user in the like list. If that user id is already listed, the entry is
     * removed; otherwise a new entry is appended. With likes [A, B], a result for B leaves [A],
     * and a result for C gives [A, B, C]. handleSign is not read.
     */
    @Override
    public void showLikeResult(BabyLikeRecordEntity entity, String handleSign) {
        boolean isLike = false;
        for (int index = 0; index < currentEntity.getLikeList().size(); index++) {
            if (TextUtils.equals(currentEntity.getLikeList().get(index).getLikeUserId(),
                    entity.getLikeUserId())) {
                currentEntity.getLikeList().remove(index);
                isLike = true;
                break;
            }
        }

        // A new entry copies only the user id and titles from the result.
        if (!isLike) {
            BabyMainIndexEntity.ArticlesEntity.LatestListEntity.LikeListEntity likeEntity = new BabyMainIndexEntity.ArticlesEntity.LatestListEntity.LikeListEntity();
            likeEntity.setLikeUserId(entity.getLikeUserId());
            likeEntity.setLikeUserTitles(entity.getLikeUserTitles());
            currentEntity.getLikeList().add(likeEntity);
        }
        // The like line shows only while at least one like remains, and its spans need the link
        // movement method to take clicks.
        if (currentEntity.getLikeList().size() != 0) {
            mTextLoveInfo.setText(buildLikeSpan(currentEntity));
            mTextLoveInfo.setMovementMethod(LinkMovementHelper.getSharedInstance());
            mTextLoveInfo.setVisibility(View.VISIBLE);
        } else {
            mTextLoveInfo.setVisibility(View.GONE);
        }


        // The divider separates the likes from the comments, so it shows only when both lists are
        // non-empty.
        if (currentEntity.getLikeList().size() != 0 && currentEntity.getCommentList().size() != 0) {
            mViewDividerComment.setVisibility(View.VISIBLE);
        } else {
            mViewDividerComment.setVisibility(View.GONE);
        }

        // 全局事件总线。
        BabyRecordOperateEvent recordOperateEvent = new BabyRecordOperateEvent();
        // The event carries babyUserId and currentEntity, with the like list as changed above.
        recordOperateEvent.setBabyUserId(babyUserId);
        recordOperateEvent.setCurrentEntity(currentEntity);
        EventBus.getDefault().post(recordOperateEvent);
    }

    /**
     * A deleteMode of 0 appends the new comment. Any other value removes the entries whose
     * commentId matches the returned one. All comment views are then rebuilt from the updated
     * list.
     */
    @Override
    public void showCommentResult(BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity entity, int deleteMode) {
        if (deleteMode == 0) {
            currentEntity.getCommentList().add(entity);
        } else {
            for (int index = 0; index < currentEntity.getCommentList().size(); index++) {
                if (TextUtils.equals(entity.getCommentId(), currentEntity.getCommentList().get(index).getCommentId())) {
                    currentEntity.getCommentList().remove(index);
                }
            }
        }

        // Each span holds the index of its comment for the delete menu. Because a removal shifts
        // those indexes, every span is rebuilt from scratch.
        commentSpans.clear();

        if (currentEntity.getCommentList().size() != 0) {
            for (int commentIndex = 0; commentIndex < currentEntity.getCommentList().size(); commentIndex++) {
                SpannableString createSpan = buildCommentSpan(currentEntity, commentIndex);
                commentSpans.add(createSpan);
            }
            mTextComment.setTextSources(commentSpans);
            mTextComment.setVisibility(View.VISIBLE);
        } else {
            mTextComment.setVisibility(View.GONE);
        }

        // The comment-more button stays hidden on this page.
        mBtnCommentMore.setVisibility(View.GONE);

        if (currentEntity.getLikeList().size() != 0 && currentEntity.getCommentList().size() != 0) {
            mViewDividerComment.setVisibility(View.VISIBLE);
        } else {
            mViewDividerComment.setVisibility(View.GONE);
        }

        // 全局事件总线。
        BabyRecordOperateEvent recordOperateEvent = new BabyRecordOperateEvent();
        recordOperateEvent.setBabyUserId(babyUserId);
        recordOperateEvent.setCurrentEntity(currentEntity);
        EventBus.getDefault().post(recordOperateEvent);
    }

    /**
     * Renders a video record, or a video first-time record. It fills the media text, info line,
     * comments and likes, then binds the more, like, share and comment buttons to this article.
     */
    private void bindVideo(final LatestListEntity article) {
        mLinearMedia.setVisibility(View.VISIBLE);
        mVideoView.setVisibility(View.VISIBLE);
        mGraphicRelativePhoto.setVisibility(View.GONE);
        mLinearGrowth.setVisibility(View.GONE);
        mLinearVaccine.setVisibility(View.GONE);
        // The album counter belongs to the photo pager, so it is hidden for video.
        mGraphicRelativeAlbumNumber.setVisibility(View.GONE);


        // Type 2 shows the first-time row. When the picture URL is empty, the bundled first-time
        // drawable is loaded instead. The event name is put into the baby_first_time_holder
        // string.
        if (article.getArticleType() == 2) {
            // 视频和宝宝首次。
            mMediaLinearFirstTime.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(article.getFirstEventPicUrl())) {
                ImageLoader.load(mMediaIvFirstTime, R.drawable.baby_ic_first_time,
                        ImageLoader.DEFAULT_OPTIONS, null);
            } else {
                ImageLoader.load(mMediaIvFirstTime, article.getFirstEventPicUrl(),
                        ImageLoader.DEFAULT_OPTIONS, null);
            }
            mMediaTvFirstTime.setText(getResources().getString(R.string.baby_first_time_holder, article.getFirstEventName()));
        } else {
            // 单独的视频。
            mMediaLinearFirstTime.setVisibility(View.GONE);
        }

        // The controller settings run only once, because later binds find mediaController already
        // set.
        if (mediaController == null) {
            mediaController = new MediaController(getContext());
            mediaController.setShowFullscreen(false);
            mediaController.setAutoHide(false);
            mediaController.setControllerMode(1);
            mediaController.setShowThumb(true);
            mediaController.setShowTitle(false);
            mVideoView.setMediaController(mediaController);
        }

        // A media string with a ';' holds a thumbnail and a video path. For "a.jpg;b.mp4", a.jpg
        // goes to the controller's thumbnail and b.mp4 becomes the video path. Without a ';', the
        // whole string is the video path and no thumbnail is loaded.
        if (article.getMediaContent().contains(";")) {
            String[] mediaPath = article.getMediaContent().split(";");
            // If the controller has no thumbnail view, the image load is skipped and only the
            // message call runs. The video path is still set.
            if (mediaController.getImgThumb() != null) {
                Glide.with(getContext())
                        .load(mediaPath[0])
                        .centerCrop()
                        .into(mediaController.getImgThumb());
            } else {
                Logger.e("video item thumb imgview is null,check !!!");
            }

            mVideoView.setVideoPath(mediaPath[1]);
        } else {
            mVideoView.setVideoPath(article.getMediaContent());
        }

        mMediaTvContent.setText(article.getPlainText());

        // Builds the header line: the author titles, two non-breaking spaces, then the day and the
        // time, each in small gray text, from updatedAt in seconds.
        textBuilder.clear();
        textBuilder.appendRaw(article.getUserTitles())
                .appendRaw("&nbsp;&nbsp;")
                .startSmall()
                .colorText(grayColor, DateUtils.formatSeconds(article.getUpdatedAt(), dayFormat))
                .appendRaw("&nbsp;")
                .closeTag()
                .startSmall()
                .colorText(grayColor, DateUtils.formatSeconds(article.getUpdatedAt(), timeFormat))
                .closeTag();
        mTextInfo.setText(textBuilder.toSpanned());

        // The factory must be set before setTextSources, so that each comment gets a clickable
        // TextView with the comment selector background.
        mTextComment.setViewFactory(commentViewFactory);
        commentSpans.clear();
        if (article.getCommentList().size() != 0) {
            for (int commentIndex = 0; commentIndex < article.getCommentList().size(); commentIndex++) {
                SpannableString createSpan = buildCommentSpan(article, commentIndex);
                commentSpans.add(createSpan);
            }
            mTextComment.setTextSources(commentSpans);
            mTextComment.setVisibility(View.VISIBLE);
        } else {
            mTextComment.setVisibility(View.GONE);
        }
        mBtnCommentMore.setVisibility(View.GONE);

        textBuilder.clear();
        if (article.getLikeList().size() != 0) {
            mTextLoveInfo.setText(buildLikeSpan(article));
            mTextLoveInfo.setMovementMethod(LinkMovementHelper.getSharedInstance());
            mTextLoveInfo.setVisibility(View.VISIBLE);
        } else {
            mTextLoveInfo.setVisibility(View.GONE);
        }

        if (article.getCommentList().size() != 0 && article.getLikeList().size() != 0) {
            mViewDividerComment.setVisibility(View.VISIBLE);
        } else {
            mViewDividerComment.setVisibility(View.GONE);
        }

        // The more menu is shown to the admin, or to the author when roleId is 2. Otherwise it is
        // INVISIBLE rather than GONE, so the header keeps its layout.
        if ((TextUtils.equals(CurrentUser.getUserId(), adminUserId)) ||
                (roleId == 2 && TextUtils.equals(CurrentUser.getUserId(), currentEntity.getAuthorUserId()))) {
            mBtnMore.setVisibility(View.VISIBLE);
            mBtnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreMenu(mLinearBtn, article);
                }
            });
        } else {
            mBtnMore.setVisibility(View.INVISIBLE);
        }


        // The first state of the like button comes from scanning the like list for the current
        // user id.
        boolean isLike = false;
        for (int index = 0; index < article.getLikeList().size(); index++) {
            if (TextUtils.equals(article.getLikeList().get(index).getLikeUserId(), CurrentUser.getUserId())) {
                isLike = true;
                break;
            }
        }

        if (isLike) {
            mBtnLove.setSelected(true);
            mBtnLove.setText(R.string.baby_have_love_record);
            mIvLove.setImageResource(R.drawable.baby_circle_love_light);
        } else {
            mBtnLove.setSelected(false);
            mBtnLove.setText(R.string.baby_love_record);
            mIvLove.setImageResource(R.drawable.baby_circle_love_dark);
        }

        // The like request is sent first, and the button then flips at once without waiting for
        // the answer. The like list itself only changes later, in showLikeResult.
        mLinearLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLikeClick(article);

                if (mBtnLove.isSelected()) {
                    mBtnLove.setSelected(false);
                    mBtnLove.setText(R.string.baby_love_record);
                    mIvLove.setImageResource(R.drawable.baby_circle_love_dark);
                } else {
                    mBtnLove.setSelected(true);
                    mBtnLove.setText(R.string.baby_have_love_record);
                    mIvLove.setImageResource(R.drawable.baby_circle_love_light);
                }

            }
        });

        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(article);
            }
        });

        mBtnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentClick(article);
            }
        });

        if (article.getLikeList().size() != 0 && article.getCommentList().size() != 0) {
            mViewDividerComment.setVisibility(View.VISIBLE);
        } else {
            mViewDividerComment.setVisibility(View.GONE);
        }
    }

    /**
     * Assumes the format string starts with the commenter titles. The span over the titles opens
     * that user. The span over the rest, up to the end, opens the delete menu for this index. If
     * titles "Mom" (3 chars) and "cute" were formatted as "Mom: cute" (9 chars), the user span
     * would be 0–3 and the comment span 3–9.
     */
    @NonNull
    private SpannableString buildCommentSpan(final LatestListEntity article, final int commentIndex) {
        final LatestListEntity.CommentListEntity entity = article.getCommentList().get(commentIndex);
        String content = String.format(getString(R.string.baby_colon_after_holder_complete), entity.getCommentUserTitles(), entity.getContent());
        SpannableString createSpan = new SpannableString(content);
        createSpan.setSpan(new UserClickableSpan(this, entity.getCommentUserId(), adminUserId), 0, entity.getCommentUserTitles().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        createSpan.setSpan(new CommentClickableSpan(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCommentMenu(v, article, commentIndex);
                    }
                }),
                entity.getCommentUserTitles().length(),
                content.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return createSpan;
    }

    /**
     * Gives each comment a new TextView with 2dp of extra line spacing, click enabled and the
     * comment selector background. The source argument is not used here.
     */
    private BabyMultiTextLayout.ViewFactory commentViewFactory = new BabyMultiTextLayout.ViewFactory() {
        @Override
        @NonNull
        public TextView createTextView(CharSequence source, Context context) {
            TextView textView = new TextView(context);
            textView.setLineSpacing(ScreenUtil.dp2px(2), 1.0f);
            textView.setClickable(true);
            textView.setBackgroundResource(R.drawable.baby_selector_comment);
            return textView;
        }
    };

    /**
     * Joins the liker titles with the separator string between them. prependList keeps the text
     * that comes before each name, so its length is that name's start offset. If the separator
     * were one character, names "A" and "Bob" would give "A,Bob" with spans 0–1 and 2–5.
     */
    @NonNull
    private SpannableString buildLikeSpan(LatestListEntity article) {
        List<String> prependList = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        for (int index = 0; index < article.getLikeList().size(); index++) {
            // 每个 span 的起点。
            prependList.add(stringBuilder.toString());
            stringBuilder.append(article.getLikeList().get(index).getLikeUserTitles());
            if (index != article.getLikeList().size() - 1) {
                stringBuilder.append(getString(R.string.baby_zan_after_holde));
            }
        }
        SpannableString createLikeSpan = new SpannableString(stringBuilder.toString());
        for (int index = 0; index < article.getLikeList().size(); index++) {
            createLikeSpan.setSpan(
                    new UserClickableSpan(
                            this,
                            article.getLikeList().get(index).getLikeUserId(),
                            adminUserId),
                    prependList.get(index).length(),
                    prependList.get(index).length() + article.getLikeList().get(index).getLikeUserTitles().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return createLikeSpan;
    }

    /**
     * Renders a photo record, or a photo first-time record. It builds a ViewPager over the
     * comma-separated image paths and then fills the header, comments, likes and buttons the same
     * way as bindVideo.
     */
    private void bindPhotos(final LatestListEntity article) {
        mLinearMedia.setVisibility(View.VISIBLE);
        mVideoView.setVisibility(View.GONE);
        mGraphicRelativePhoto.setVisibility(View.VISIBLE);
        mLinearGrowth.setVisibility(View.GONE);
        mLinearVaccine.setVisibility(View.GONE);
        mGraphicRelativeAlbumNumber.setVisibility(View.VISIBLE);

        // mutate() gives this view its own drawable state, so setting alpha to 100 out of 255
        // leaves other users of the same background unchanged.
        mGraphicRelativeAlbumNumber.getBackground().mutate().setAlpha(100);

        if (article.getArticleType() == 2) {
            // 照片和宝宝首次。
            mMediaLinearFirstTime.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(article.getFirstEventPicUrl())) {
                ImageLoader.load(mMediaIvFirstTime, R.drawable.baby_ic_first_time,
                        ImageLoader.DEFAULT_OPTIONS, null);
            } else {
                ImageLoader.load(mMediaIvFirstTime, article.getFirstEventPicUrl(),
                        ImageLoader.DEFAULT_OPTIONS, null);
            }
            mMediaTvFirstTime.setText(getResources().getString(R.string.baby_first_time_holder, article.getFirstEventName()));
        } else {
            // 单独的照片。
            mMediaLinearFirstTime.setVisibility(View.GONE);
        }

        mMediaTvContent.setText(article.getPlainText());

        // Each comma-separated path becomes an AlbumFile with media type 1. An empty string gives
        // no photos, and the pager is then hidden.
        final String mediaContent = article.getMediaContent();
        final List<AlbumFile> photos = new ArrayList<>();
        if (!TextUtils.isEmpty(mediaContent)) {
            String[] imagePaths = mediaContent.split(",");
            for (String imagePath : imagePaths) {
                AlbumFile imageFile = new AlbumFile();
                imageFile.setPath(imagePath);
                imageFile.setMediaType(1);
                photos.add(imageFile);
            }
        }

        if (photos.size() != 0) {
            // More than 3 photos keeps 3 pages alive on each side, and exactly 3 keeps 2. With 1
            // or 2 photos the ViewPager default applies.
            if (photos.size() > 3) {
                mGraphicViewPagerPhoto.setOffscreenPageLimit(3);
            } else if (photos.size() > 2) {
                mGraphicViewPagerPhoto.setOffscreenPageLimit(2);
            }

            BasePreviewAdapter<AlbumFile> adapter = new ImagePreviewAdapter(this, photos);
            // Tapping a photo closes the activity. A long press passes that photo's path to
            // ToastBuilder.
            adapter.setOnItemClickListener(new Action<AlbumFile>() {
                @Override
                public void onAction(@NonNull AlbumFile imageFile) {
                    finish();
                }
            });
            adapter.setOnItemLongClickListener(new Action<AlbumFile>() {
                @Override
                public void onAction(@NonNull AlbumFile imageFile) {
                    ToastBuilder.create(BabyRecordDetailActivity.this)
                            .setImageUrl(imageFile.getPath())
                            .show();
                }
            });
            mGraphicViewPagerPhoto.setAdapter(adapter);
            // Stores the page and shows a 1-based counter. Page 0 of 4 photos shows index 1 with
            // total 4.
            ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    currentPhotoIndex = position;
                    mGraphicTvAlbumNumber.setText(getResources().getString(R.string.baby_photo_index_with_holder,
                            currentPhotoIndex + 1,
                            photos.size()));
                }
            };

            if (photoPageChangeListener != null) {
                mGraphicViewPagerPhoto.removeOnPageChangeListener(photoPageChangeListener);
            }
            photoPageChangeListener = pageChangeListener;
            mGraphicViewPagerPhoto.addOnPageChangeListener(pageChangeListener);
            // A saved index outside the new list falls back to page 0. The listener is called
            // directly so the counter text is set even when setCurrentItem does not change the
            // page.
            if (currentPhotoIndex < photos.size()) {
                mGraphicViewPagerPhoto.setCurrentItem(currentPhotoIndex);
                pageChangeListener.onPageSelected(currentPhotoIndex);
            } else {
                mGraphicViewPagerPhoto.setCurrentItem(0);
                pageChangeListener.onPageSelected(0);
            }

            mGraphicRelativePhoto.setVisibility(View.VISIBLE);
        } else {
            mGraphicRelativePhoto.setVisibility(View.GONE);
        }

        textBuilder.clear();
        textBuilder.appendRaw(article.getUserTitles())
                .appendRaw("&nbsp;&nbsp;")
                .startSmall()
                .colorText(grayColor, DateUtils.formatSeconds(article.getUpdatedAt(), dayFormat))
                .appendRaw("&nbsp;")
                .closeTag()
                .startSmall()
                .colorText(grayColor, DateUtils.formatSeconds(article.getUpdatedAt(), timeFormat))
                .closeTag();
        mTextInfo.setText(textBuilder.toSpanned());

        mTextComment.setViewFactory(commentViewFactory);
        commentSpans.clear();
        if (article.getCommentList().size() != 0) {
            for (int commentIndex = 0; commentIndex < article.getCommentList().size(); commentIndex++) {
                SpannableString createSpan = buildCommentSpan(article, commentIndex);
                commentSpans.add(createSpan);
            }
            mTextComment.setTextSources(commentSpans);
            mTextComment.setVisibility(View.VISIBLE);
        } else {
            mTextComment.setVisibility(View.GONE);
        }
        mBtnCommentMore.setVisibility(View.GONE);

        textBuilder.clear();
        if (article.getLikeList().size() != 0) {
            mTextLoveInfo.setText(buildLikeSpan(article));
            mTextLoveInfo.setMovementMethod(LinkMovementHelper.getSharedInstance());
            mTextLoveInfo.setVisibility(View.VISIBLE);
        } else {
            mTextLoveInfo.setVisibility(View.GONE);
        }

        if (article.getCommentList().size() != 0 && article.getLikeList().size() != 0) {
            mViewDividerComment.setVisibility(View.VISIBLE);
        } else {
            mViewDividerComment.setVisibility(View.GONE);
        }

        if ((TextUtils.equals(CurrentUser.getUserId(), adminUserId)) ||
                (roleId == 2 && TextUtils.equals(CurrentUser.getUserId(), currentEntity.getAuthorUserId()))) {
            mBtnMore.setVisibility(View.VISIBLE);
            mBtnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreMenu(mLinearBtn, article);
                }
            });
        } else {
            mBtnMore.setVisibility(View.INVISIBLE);
        }


        boolean isLike = false;
        for (int index = 0; index < article.getLikeList().size(); index++) {
            if (TextUtils.equals(article.getLikeList().get(index).getLikeUserId(), CurrentUser.getUserId())) {
                isLike = true;
                break;
            }
        }

        if (isLike) {
            mBtnLove.setSelected(true);
            mBtnLove.setText(R.string.baby_have_love_record);
            mIvLove.setImageResource(R.drawable.baby_circle_love_light);
        } else {
            mBtnLove.setSelected(false);
            mBtnLove.setText(R.string.baby_love_record);
            mIvLove.setImageResource(R.drawable.baby_circle_love_dark);
        }

        mLinearLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLikeClick(article);

                if (mBtnLove.isSelected()) {
                    mBtnLove.setSelected(false);
                    mBtnLove.setText(R.string.baby_love_record);
                    mIvLove.setImageResource(R.drawable.baby_circle_love_dark);
                } else {
                    mBtnLove.setSelected(true);
                    mBtnLove.setText(R.string.baby_have_love_record);
                    mIvLove.setImageResource(R.drawable.baby_circle_love_light);
                }

            }
        });

        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(article);
            }
        });

        mBtnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentClick(article);
            }
        });

        if (article.getLikeList().size() != 0 && article.getCommentList().size() != 0) {
            mViewDividerComment.setVisibility(View.VISIBLE);
        } else {
            mViewDividerComment.setVisibility(View.GONE);
        }

    }

    /**
     * Renders a growth record. Its plain text holds height, weight, head size and description, in
     * that order.
     */
    private void bindGrowth(final LatestListEntity article) {
        mLinearMedia.setVisibility(View.GONE);
        mLinearGrowth.setVisibility(View.VISIBLE);
        mLinearVaccine.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(article.getPlainText())) {
            // For "75.5,9.2,0,note", height reads 75.5 cm, weight reads 9.2 kg, the head-size row
            // is hidden because its value is 0, and "note" is shown. A height or weight of 0 shows
            // "- ". An empty slot leaves the view's earlier text. split drops trailing empty
            // parts, so missing fields are not touched. A part that is not a number makes
            // Float.valueOf throw NumberFormatException.
            String[] growths = article.getPlainText().split(",");
            for (int index = 0; index < growths.length; index++) {
                if (index == 0) {
                    if (!TextUtils.isEmpty(growths[0])) {
                        if (Float.valueOf(growths[0]) == 0) {
                            mGrowthTvHeight.setText(getResources().getString(R.string.baby_centimeter_str_holder, "- "));
                        } else {
                            mGrowthTvHeight.setText(getResources().getString(R.string.baby_centimeter_str_holder, growths[0]));
                        }
                    }
                } else if (index == 1) {
                    if (!TextUtils.isEmpty(growths[1])) {
                        if (Float.valueOf(growths[1]) == 0) {
                            mGrowthTvWeight.setText(getResources().getString(R.string.baby_kilogram_str_holder, "- "));
                        } else {
                            mGrowthTvWeight.setText(getResources().getString(R.string.baby_kilogram_str_holder, growths[1]));
                        }
                    }
                } else if (index == 2) {
                    if (!TextUtils.isEmpty(growths[2])) {
                        if (Float.valueOf(growths[2]) == 0) {
                            mGrowthLinearHeadSize.setVisibility(View.GONE);
                        } else {
                            mGrowthLinearHeadSize.setVisibility(View.VISIBLE);
                            mGrowthTvHeadSize.setText(getResources().getString(R.string.baby_centimeter_str_holder, growths[2]));
                        }
                    }
                } else if (index == 3) {
                    if (TextUtils.isEmpty(growths[3])) {
                        mGrowthTvDes.setVisibility(View.GONE);
                    } else {
                        mGrowthTvDes.setVisibility(View.VISIBLE);
                        mGrowthTvDes.setText(growths[3]);
                    }
                }
            }
        }

        textBuilder.clear();
        textBuilder.appendRaw(article.getUserTitles())
                .appendRaw("&nbsp;&nbsp;")
                .startSmall()
                .colorText(grayColor, DateUtils.formatSeconds(article.getUpdatedAt(), dayFormat))
                .appendRaw("&nbsp;")
                .closeTag()
                .startSmall()
                .colorText(grayColor, DateUtils.formatSeconds(article.getUpdatedAt(), timeFormat))
                .closeTag();
        mTextInfo.setText(textBuilder.toSpanned());

        mTextComment.setViewFactory(commentViewFactory);
        commentSpans.clear();
        if (article.getCommentList().size() != 0) {
            for (int commentIndex = 0; commentIndex < article.getCommentList().size(); commentIndex++) {
                SpannableString createSpan = buildCommentSpan(article, commentIndex);
                commentSpans.add(createSpan);
            }
            mTextComment.setTextSources(commentSpans);
            mTextComment.setVisibility(View.VISIBLE);
        } else {
            mTextComment.setVisibility(View.GONE);
        }
        mBtnCommentMore.setVisibility(View.GONE);

        textBuilder.clear();
        if (article.getLikeList().size() != 0) {
            mTextLoveInfo.setText(buildLikeSpan(article));
            mTextLoveInfo.setMovementMethod(LinkMovementHelper.getSharedInstance());
            mTextLoveInfo.setVisibility(View.VISIBLE);
        } else {
            mTextLoveInfo.setVisibility(View.GONE);
        }

        if (article.getCommentList().size() != 0 && article.getLikeList().size() != 0) {
            mViewDividerComment.setVisibility(View.VISIBLE);
        } else {
            mViewDividerComment.setVisibility(View.GONE);
        }

        if ((TextUtils.equals(CurrentUser.getUserId(), adminUserId)) ||
                (roleId == 2 && TextUtils.equals(CurrentUser.getUserId(), currentEntity.getAuthorUserId()))) {
            mBtnMore.setVisibility(View.VISIBLE);
            mBtnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreMenu(mLinearBtn, article);
                }
            });
        } else {
            mBtnMore.setVisibility(View.INVISIBLE);
        }

        boolean isLike = false;
        for (int index = 0; index < article.getLikeList().size(); index++) {
            if (TextUtils.equals(article.getLikeList().get(index).getLikeUserId(), CurrentUser.getUserId())) {
                isLike = true;
                break;
            }
        }

        if (isLike) {
            mBtnLove.setSelected(true);
            mBtnLove.setText(R.string.baby_have_love_record);
            mIvLove.setImageResource(R.drawable.baby_circle_love_light);
        } else {
            mBtnLove.setSelected(false);
            mBtnLove.setText(R.string.baby_love_record);
            mIvLove.setImageResource(R.drawable.baby_circle_love_dark);
        }

        mLinearLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLikeClick(article);

                if (mBtnLove.isSelected()) {
                    mBtnLove.setSelected(false);
                    mBtnLove.setText(R.string.baby_love_record);
                    mIvLove.setImageResource(R.drawable.baby_circle_love_dark);
                } else {
                    mBtnLove.setSelected(true);
                    mBtnLove.setText(R.string.baby_have_love_record);
                    mIvLove.setImageResource(R.drawable.baby_circle_love_light);
                }

            }
        });

        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(article);
            }
        });

        mBtnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentClick(article);
            }
        });

        if (article.getLikeList().size() != 0 && article.getCommentList().size() != 0) {
            mViewDividerComment.setVisibility(View.VISIBLE);
        } else {
            mViewDividerComment.setVisibility(View.GONE);
        }
    }


    /**
     * Renders a vaccine record with its plain text only. The more menu is always INVISIBLE here,
     * so vaccine records offer no edit entry.
     */
    private void bindVaccine(final LatestListEntity article) {
        mLinearMedia.setVisibility(View.GONE);
        mLinearGrowth.setVisibility(View.GONE);
        mLinearVaccine.setVisibility(View.VISIBLE);

        mVaccineTvContent.setText(article.getPlainText());

        textBuilder.clear();
        textBuilder.appendRaw(article.getUserTitles())
                .appendRaw("&nbsp;&nbsp;")
                .startSmall()
                .colorText(grayColor, DateUtils.formatSeconds(article.getUpdatedAt(), dayFormat))
                .appendRaw("&nbsp;")
                .closeTag()
                .startSmall()
                .colorText(grayColor, DateUtils.formatSeconds(article.getUpdatedAt(), timeFormat))
                .closeTag();
        mTextInfo.setText(textBuilder.toSpanned());

        mTextComment.setViewFactory(commentViewFactory);
        commentSpans.clear();
        if (article.getCommentList().size() != 0) {
            for (int commentIndex = 0; commentIndex < article.getCommentList().size(); commentIndex++) {
                SpannableString createSpan = buildCommentSpan(article, commentIndex);
                commentSpans.add(createSpan);
            }
            mTextComment.setTextSources(commentSpans);
            mTextComment.setVisibility(View.VISIBLE);
        } else {
            mTextComment.setVisibility(View.GONE);
        }
        mBtnCommentMore.setVisibility(View.GONE);

        textBuilder.clear();
        if (article.getLikeList().size() != 0) {
            mTextLoveInfo.setText(buildLikeSpan(article));
            mTextLoveInfo.setMovementMethod(LinkMovementHelper.getSharedInstance());
            mTextLoveInfo.setVisibility(View.VISIBLE);
        } else {
            mTextLoveInfo.setVisibility(View.GONE);
        }

        if (article.getCommentList().size() != 0 && article.getLikeList().size() != 0) {
            mViewDividerComment.setVisibility(View.VISIBLE);
        } else {
            mViewDividerComment.setVisibility(View.GONE);
        }

        mBtnMore.setVisibility(View.INVISIBLE);

        boolean isLike = false;
        for (int index = 0; index < article.getLikeList().size(); index++) {
            if (TextUtils.equals(article.getLikeList().get(index).getLikeUserId(), CurrentUser.getUserId())) {
                isLike = true;
                break;
            }
        }

        if (isLike) {
            mBtnLove.setSelected(true);
            mBtnLove.setText(R.string.baby_have_love_record);
            mIvLove.setImageResource(R.drawable.baby_circle_love_light);
        } else {
            mBtnLove.setSelected(false);
            mBtnLove.setText(R.string.baby_love_record);
            mIvLove.setImageResource(R.drawable.baby_circle_love_dark);
        }

        mLinearLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLikeClick(article);

                if (mBtnLove.isSelected()) {
                    mBtnLove.setSelected(false);
                    mBtnLove.setText(R.string.baby_love_record);
                    mIvLove.setImageResource(R.drawable.baby_circle_love_dark);
                } else {
                    mBtnLove.setSelected(true);
                    mBtnLove.setText(R.string.baby_have_love_record);
                    mIvLove.setImageResource(R.drawable.baby_circle_love_light);
                }

            }
        });


        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(article);
            }
        });

        mBtnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentClick(article);
            }
        });

        if (article.getLikeList().size() != 0 && article.getCommentList().size() != 0) {
            mViewDividerComment.setVisibility(View.VISIBLE);
        } else {
            mViewDividerComment.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the input dialog. The submitted text goes to the presenter with this article's id. The
     * third argument is "born_" followed by the article id, for example born_42 for article 42.
     */
    public void onCommentClick(final LatestListEntity article) {
        CommentInputDialog.showCommentDialog(this, new CommentInputDialog.CommentInputListener() {
            @Override
            public void onCommentSubmit(String comment) {
                presenter.submitComment(article.getArticleId(), comment);
            }
        }, "born_" + article.getArticleId());
    }

    /**
     * The same request is sent to like or to unlike. showLikeResult then adds or removes the
     * returned user depending on whether that user is already listed.
     */
    private void onLikeClick(LatestListEntity article) {
        presenter.likeArticle(article.getArticleId());
    }

    /**
     * The share parameters carry baby_user_id and article_id. The platform codes and content type
     * 40 go to ShareHelper as they are.
     */
    private void share(LatestListEntity article) {
        Map<String, Object> shareParams = new HashMap<>(2);
        shareParams.put("baby_user_id", babyUserId);
        shareParams.put("article_id", article.getArticleId());
        ShareHelper.of(getContext())
                .setPlatforms(10, 11, 20, 22, 30)
                .shareContent(40, shareParams);
    }

    /**
     * Only the commenter or the record author gets the delete dialog; for anyone else the tap does
     * nothing. Confirming calls presenter.deleteComment with that comment's id. menuAnchor is not
     * read.
     */
    private void showCommentMenu(View menuAnchor, final LatestListEntity article, final int commentIndex) {
        if (TextUtils.equals(article.getCommentList().get(commentIndex).getCommentUserId(), CurrentUser.getUserId()) ||
                TextUtils.equals(article.getAuthorUserId(), CurrentUser.getUserId())) {
            CommentDeleteDialog.showDeleteDialog(this, new CommentDeleteDialog.OnDeleteConfirmListener() {
                @Override
                public void onDelete() {
                    presenter.deleteComment(article.getCommentList().get(commentIndex).getCommentId());
                }
            });
        }
    }

    /**
     * Built on first use and reused afterwards. Its edit listener uses the article passed in the
     * latest call.
     */
    private DropDownPopup morePopup;
    private LatestListEntity morePopupArticle;
    private int morePopupWidth;
    /**
     * This 10dp default is replaced in initData by the dp_5 dimension.
     */
    private int commentSpacing = ScreenUtil.dp2px(10);

    /**
     * On first use, inflates the popup and measures the edit row with UNSPECIFIED specs to get its
     * natural width. The x offset is the anchor width minus that width, which right-aligns the
     * popup. An anchor 1080px wide with a 200px row gives an offset of 880.
     */
    private void showMoreMenu(View menuAnchor, final LatestListEntity article) {
        morePopupArticle = article;
        if (morePopup == null) {
            View popupView = LayoutInflater.from(this).inflate(R.layout.baby_popup_main_index_more, null);
            morePopup = new DropDownPopup.Builder(this)
                    .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setDimBackground(false)
                    .setUseCustomBackground(true)
                    .setFocusable(true)
                    .setContentView(popupView)
                    .build();

            LinearLayout linearEdit = (LinearLayout) popupView.findViewById(R.id.linear_edit);
            linearEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEditClick(v, morePopupArticle);
                    // The popup closes once the edit route has been started.
                    morePopup.dismiss();
                }
            });
            int sizeSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            linearEdit.measure(sizeSpec, sizeSpec);
            morePopupWidth = linearEdit.getMeasuredWidth();
        }
        morePopup.showAsDropDownWithOffset(menuAnchor, menuAnchor.getWidth() - morePopupWidth, commentSpacing);
    }

    /**
     * Routes by article type. Type 2 opens the publish path with the first-time extras. Type 3
     * opens the growth editor with a new entity built from the plain text, with type_key set to 1.
     * Type 1 opens the publish path without first-time data. Any other type does nothing.
     */
    private void onEditClick(View anchor, final LatestListEntity entity) {
        if (entity.getArticleType() == 2) {
            ARouter.getInstance()
                    .build("/baby/features/baby/publish/")
                    .withString("baby_user_id_key", babyUserId)
                    .withString("baby_first_time_id_key", entity.getFirstEventId())
                    .withString("baby_first_time_name_key", entity.getFirstEventName())
                    .withInt("media_type_key", entity.getMediaType())
                    .withString("admin_user_id_key", adminUserId)
                    .withString("article_id_key", entity.getArticleId())
                    .withString("baby_first_time_img_key", entity.getFirstEventPicUrl())
                    .navigation();
        } else if (entity.getArticleType() == 3) {
            BabyRecordListEntity.DataEntity growthEntity = new BabyRecordListEntity.DataEntity();
            growthEntity.setWriteTime(entity.getWriteTime());
            // Only height, weight and head size are copied; the description part is dropped.
            growthEntity.readMeasures(entity.getPlainText());
            ARouter.getInstance()
                    .build("/baby/features/baby/grow/add")
                    .withInt("type_key", 1)
                    .withParcelable("entity_key", growthEntity)
                    .withString("id_key", babyUserId)
                    .navigation();
        } else if (entity.getArticleType() == 1) {
            ARouter.getInstance()
                    .build("/baby/features/baby/publish/")
                    .withString("baby_user_id_key", babyUserId)
                    .withInt("media_type_key", entity.getMediaType())
                    .withString("admin_user_id_key", adminUserId)
                    .withString("article_id_key", entity.getArticleId())
                    .navigation();
        }
    }

    /**
     * 删除记录。
     */
    @Subscribe
    public void onBabyDeleteRecordEvent(BabyDeleteRecordEvent event) {
        // Closes the page only when the deleted record has both this baby id and this Intent
        // article id.
        if (TextUtils.equals(event.getBabyUserId(), babyUserId) && TextUtils.equals(event.getArticleId(), articleId)) {
            finish();
        }
    }

    /**
     * 发布记录。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyPublishRecordEvent(ArticleIdBatchEvent event) {
        // Reloads when the event's id list contains babyUserId and its single article id equals
        // this page's id, and shows the spinner while the reload runs.
        if (event.getArticleIds().contains(babyUserId) && TextUtils.equals(articleId, event.getArticleId())) {
            presenter.loadArticleDetail(babyUserId, event.getArticleId());
            mRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * 发布首次事件。
     */
    @Subscribe
    public void onBabyPublishFirstTimeEvent(ArticleIdsEvent event) {
        // Same check and reload as the batch event above, for ArticleIdsEvent.
        if (event.getArticleIds().contains(babyUserId) && TextUtils.equals(articleId, event.getArticleId())) {
            presenter.loadArticleDetail(babyUserId, event.getArticleId());
            mRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * 删除成长。
     */
    @Subscribe
    public void onBabyDeleteGrowthEvent(BabyDeleteGrowthEvent event) {
        // A growth deletion for this baby and article closes the page.
        if (TextUtils.equals(babyUserId, event.getBabyUserId()) &&
                TextUtils.equals(articleId, event.getArticleId()) &&
                TextUtils.equals(articleId, event.getArticleId())) {
            finish();
        }
    }


    /**
     * 编辑成长。
     */
    @Subscribe
    public void onBabyPublishGrowthEvent(BabyPublishGrowthEvent event) {
        // An edited growth record for this baby and article is fetched again.
        if (TextUtils.equals(babyUserId, event.getBabyUserId()) &&
                TextUtils.equals(articleId, event.getArticleId())) {
            presenter.loadArticleDetail(babyUserId, event.getArticleId());
            mRefreshLayout.setRefreshing(true);
        }
    }


    /**
     * The activity itself serves as the Context for the presenter contract, the media controller
     * and ShareHelper.
     */
    @Override
    public Context getContext() {
        return this;
    }

}
