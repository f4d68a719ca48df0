/*
 * Shows one baby's page in pregnancy mode: a header with fetus tips (avatar, pregnancy time, due
 * date, height, weight, note) and a four-column topic grid, above a feed of articles followed by
 * monthly and yearly summary entries. onActivityCreated reads the arguments into a
 * CirclePresenter, sets up the views, and ends in initRefresh, which shows the spinner and asks
 * the presenter for the cached index. Results come back through the CircleContract.View callbacks
 * and are drawn by bindBabyIndex. EventBus events, subscribed from onCreate to onDestroy, either
 * reload the whole index or patch single feed entries in place. On Wi-Fi, the first video that is
 * more than half on screen starts playing when scrolling stops, and playback is released once its
 * row leaves the screen.
 */
package com.teltefen.mama.baby.features.main.circle;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.leo.player.media.VideoPlayerManager;
import com.leo.player.media.util.NetworkUtils;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.nohttp.HandlerDelivery;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.R2;
import com.teltefen.mama.baby.listener.OnItemImageClickListener;
import com.teltefen.mama.baby.db.RecordPublish;
import com.teltefen.mama.baby.entity.BabyLikeRecordEntity;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity.ArticlesEntity;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity.ArticlesEntity.LatestListEntity;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity.ArticlesEntity.MonthlyListEntity;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity.ArticlesEntity.YearlyListEntity;
import com.teltefen.mama.baby.entity.BabyRecordListEntity.DataEntity;
import com.teltefen.mama.baby.event.ArticleIdBatchEvent;
import com.teltefen.mama.baby.event.ArticleIdsEvent;
import com.teltefen.mama.baby.event.BabyDeleteGrowthEvent;
import com.teltefen.mama.baby.event.BabyDeleteRecordEvent;
import com.teltefen.mama.baby.event.BabyInfoChangeEvent;
import com.teltefen.mama.baby.event.BabyMainIndexRefreshEvent;
import com.teltefen.mama.baby.event.BabyPatternToggleEvent;
import com.teltefen.mama.baby.event.BabyPublishGrowthEvent;
import com.teltefen.mama.baby.event.BabyRecordOperateEvent;
import com.teltefen.mama.baby.event.BabySaveVaccineEvent;
import com.teltefen.mama.baby.features.baby.publish.list.PublishListModels;
import com.teltefen.mama.baby.user.CurrentUser;
import com.teltefen.mama.baby.user.DateUtils;
import com.teltefen.mama.baby.user.HtmlBuilder;
import com.teltefen.mama.baby.widget.dialog.CommentDeleteDialog;
import com.teltefen.mama.baby.widget.dialog.StatusToggleDialog;
import com.teltefen.mama.baby.widget.image.ImageLoader;
import com.teltefen.mama.baby.widget.image.ImageOptionsBuilder;
import com.teltefen.mama.baby.widget.nine.BabyNineGridImageView;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.dialog.CommentInputDialog;
import com.teltefen.mama.base.listener.OnChildClickListener;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.base.task.ShareHelper;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.base.widget.support.DefaultAppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view: the presenter keeps the baby, friend and admin ids and the babies
 * list, and this fragment reads them back whenever it navigates, posts events or filters incoming
 * events.
 */
public class BabyMainPregnancyFragment extends BaseCircleFragment implements CircleContract.View {

    @BindView(R2.id.fab_baby_main_publish)
    FloatingActionButton mFaBtnPublish;

    @BindView(R2.id.ll_baby_main)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R2.id.rv_baby_main)
    SwipeMenuRecyclerView mRvBabyCircle;

    @BindView(R2.id.ll_status)
    LinearLayout mLayoutStatus;

    @BindView(R2.id.iv_status)
    ImageView mIvStatus;

    @BindView(R2.id.tv_status)
    TextView mTvStatus;

    @BindView(R2.id.tv_pregnancy_main_time)
    TextView mTvPregnancyTime;

    @BindView(R2.id.tv_pregnancy_main_confinement_date)
    TextView mTvPreConfinementDate;

    /**
     * Gets the fetus height text in bindBabyIndex; the view it binds has the id tv_baby_weight.
     */
    @BindView(R2.id.tv_baby_weight)
    TextView mTvHeight;

    /**
     * Gets the fetus weight text in bindBabyIndex; the view it binds has the id tv_baby_height.
     */
    @BindView(R2.id.tv_baby_height)
    TextView mTvWeight;

    @BindView(R2.id.iv_pregnancy_avatar)
    ImageView mIvBabyAvatar;

    @BindView(R2.id.iv_pregnancy_info_modify)
    ImageView mIvBabyInfoModify;

    @BindView(R2.id.abl_baby_main)
    DefaultAppBarLayout mAppBarLayout;

    @BindView(R2.id.tv_pregnancy_main_introduce)
    TextView mTvPregnancyIntroduce;

    /**
     * Shown by bindBabyIndex only when the index's current user is the admin, the selected baby is
     * fetal, and the due date passes the 81-day check; otherwise hidden.
     */
    @BindView(R2.id.linear_status_toggle_tips)
    LinearLayout mLinearStatusToggleTips;


    /**
     * Released in onDestroy rather than onDestroyView, so the bound views stay referenced for as
     * long as the EventBus subscription is live.
     */
    private Unbinder unbinder;
    /**
     * Created in onActivityCreated; every click handler and event subscriber reads ids and the
     * babies list from it.
     */
    private CirclePresenter presenter;
    /**
     * Built once in initAvatar; bindBabyIndex needs it to load the fetus image, so initAvatar has
     * to run before the first bind.
     */
    private ImageOptionsBuilder avatarOptions;

    /**
     * Created lazily the first time the due-date prompt is due; later binds call show() on the
     * same instance, and onDestroy cancels it.
     */
    private AlertDialog statusToggleDialog;

    /**
     * Kept so the video code can ask which adapter positions are currently laid out.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * A single buffer reused by autoPlayVisibleVideo and isVideoVisible for getGlobalVisibleRect,
     * so scroll callbacks allocate no new Rect.
     */
    private final Rect mVisibleRect = new Rect();
    private final Rect tempRect = new Rect();

    private BabyPregnancyTopicAdapter topicAdapter;
    /**
     * Holds the mixed feed list (article entries plus monthly and yearly entries) along with the
     * role, admin id, due date, birth time and born flag that bindBabyIndex sets on it.
     */
    private BabyCircleAdapter circleAdapter;

    /**
     * Inflated in onCreateView and added to the feed as a header in onViewCreated, which shifts
     * every feed row by getHeaderItemCount() in adapter positions.
     */
    View mHeaderView;
    RelativeLayout pregnancyTopicLayout;
    RecyclerView topicRecyclerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so subscribers can fire while no view is
        // bound; some of them guard the views with null checks.
        EventBus.getDefault().register(this);
        Logger.i("Baby Pregnancy Fragment注册了监听事件");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.baby_fragment_main_pregnancy, container, false);
        // Passing container with attachToRoot false gives the header layout params without
        // attaching it; it is attached later as a list header.
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.baby_header_main_pregnancy, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the header lookups and addHeaderView, because mRvBabyCircle is
        // null until ButterKnife fills it.
        unbinder = ButterKnife.bind(this, view);
        pregnancyTopicLayout = (RelativeLayout) mHeaderView.findViewById(R.id.relative_pregnancy_topic);
        topicRecyclerView = (RecyclerView) mHeaderView.findViewById(R.id.rv_pregnancy_topic);
        // Once the header is added, data index i lives at adapter position i +
        // getHeaderItemCount(); isVideoVisible, showLikeResult and showCommentResult all apply
        // this offset.
        mRvBabyCircle.addHeaderView(mHeaderView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before the init calls below read ids from it. initRefresh comes
        // last because it starts the load whose result is drawn with the avatar options, topic
        // adapter and feed adapter set up by the earlier calls.
        presenter = new CirclePresenter(this);
        Bundle bundle = getArguments();
        // Without arguments the presenter's ids are left as they are; the "baby_nickname" argument
        // is stored as the current user id, and the other screens get it back under the same key.
        if (null != bundle) {
            presenter.setBabyUserId(bundle.getString("id_key"));
            presenter.setFriendUserId(bundle.getString("parameter_key"));
            presenter.setCurrentUserId(bundle.getString("baby_nickname"));
        }
        initAvatar();
        initTopicList();
        initCircleList();
        initClickListeners();
        initRefresh();
    }

    @Override
    public void scrollToTop() {
        if (topicRecyclerView != null) {
            topicRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadStatusEvent(PublishListModels.TaskState taskState) {
        // mIvStatus is null before binding and after onDestroy unbinds, so no banner change
        // happens in those windows.
        if (null != mIvStatus) {
            String babyUserId = presenter.getBabyUserId();
            // Only tasks whose paths include this baby's id change the banner. STATUS_NORMAL hides
            // it, STATUS_COMPRESS shows compressing, STATUS_PROGRESS shows publishing with progress,
            // STATUS_SUCCEED shows success.
            if (taskState.containsPath(babyUserId)) {
                switch (taskState.getStatus()) {
                    case RecordPublish.STATUS_NORMAL: {
                        mIvStatus.setVisibility(View.GONE);
                        mLayoutStatus.setVisibility(View.GONE);
                        break;
                    }
                    case RecordPublish.STATUS_COMPRESS: {
                        mIvStatus.setVisibility(View.VISIBLE);
                        mLayoutStatus.setVisibility(View.VISIBLE);
                        mTvStatus.setText(getString(R.string.baby_upload_status_compress));
                        break;
                    }
                    case RecordPublish.STATUS_PROGRESS: {
                        mIvStatus.setVisibility(View.VISIBLE);
                        mLayoutStatus.setVisibility(View.VISIBLE);
                        // The publishing string takes the task's progress as its format argument.
                        mTvStatus.setText(getString(R.string.baby_upload_status_publishing, taskState.getProgress()));
                        break;
                    }
                    case RecordPublish.STATUS_SUCCEED: {
                        mIvStatus.setVisibility(View.GONE);
                        mLayoutStatus.setVisibility(View.VISIBLE);
                        mTvStatus.setText(R.string.baby_upload_status_succeed);
                        // One second after success, the banner is hidden only if its text still
                        // contains the success tag; if a later event (a new progress or a failed
                        // count) has replaced the text, the banner stays as that event left it.
                        HandlerDelivery.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The views may have been unbound in the meantime.
                                if (null == mTvStatus) {
                                    return;
                                }
                                // Reading the current text instead of a flag means the check
                                // reflects whichever status event came last.
                                String text = mTvStatus.getText().toString();
                                if (text.contains(getString(R.string.baby_upload_status_succeed_tag))) {
                                    mIvStatus.setVisibility(View.GONE);
                                    mLayoutStatus.setVisibility(View.GONE);
                                    // Drops any other pending post of this same runnable instance;
                                    // the one now running has already been dequeued.
                                    HandlerDelivery.getInstance().removeCallbacks(this);
                                }
                            }
                        }, 1000L);
                        break;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFailedCount(PublishListModels.CountLookup countLookup) {
        Logger.i("PregnancyFragment, onFailedCount：" + JSON.toJSONString(countLookup));
        // countOf is keyed by the presenter's baby id, so counts that belong to other babies never
        // change this banner.
        int count = countLookup.countOf(presenter.getBabyUserId());
        Logger.i(String.format(Locale.getDefault(), "%1$s, %2$d", presenter.getBabyUserId(), count));
        if (count > 0) {
            mIvStatus.setVisibility(View.GONE);
            mLayoutStatus.setVisibility(View.VISIBLE);
            mTvStatus.setText(getString(R.string.baby_publish_list_failed_count, count));
        } else {
            mIvStatus.setVisibility(View.GONE);
            mLayoutStatus.setVisibility(View.GONE);
        }
    }

    @OnClick()
    void onViewClick(View v) {
        // Reacts only to the upload-status layout: it opens the publish list for this baby, taking
        // birth time and due date from circleAdapter, which holds the values from the latest
        // bindBabyIndex.
        int vId = v.getId();
        if (vId == R.id.layout_upload_status) {
            ARouter.getInstance().build("/baby/features/baby/publish/list")
                    .withString("baby_user_id_key", presenter.getBabyUserId())
                    .withInt("baby_is_born", 1)
                    .withLong("baby_birth_time", circleAdapter.getBirthTime())
                    .withLong("baby_due_date", circleAdapter.getDueDate())
                    .navigation();
        }
    }


    private void initAvatar() {
        // The design size 196 + 4 is scaled against a reference width of 1080, and only size[0] is
        // applied to both width and height, so the avatar always stays square.
        int[] size = ViewUtil.computeScaledSize(196 + 4, 196 + 4, 1080);
        ViewUtil.setSize(mIvBabyAvatar, size[0], size[0]);
        // The default avatar serves as both placeholder and error image; the circle-crop transform
        // gets 2 and white as its extra arguments.
        avatarOptions = ImageOptionsBuilder.from(ImageLoader.DEFAULT_OPTIONS)
                .placeholder(Integer.valueOf(R.drawable.baby_default_avatar))
                .error(R.drawable.baby_default_avatar)
                .transform(new CircleCropTransformation(
                        getActivity(),
                        2,
                        ContextCompat.getColor(getActivity(), R.color.white)
                ))
                .build();
    }


    private void initTopicList() {
        // Four columns. Nested scrolling is turned off because the grid lives inside the feed's
        // header and must move with the feed, not take part in scrolling on its own.
        topicRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        topicRecyclerView.setNestedScrollingEnabled(false);
        topicAdapter = new BabyPregnancyTopicAdapter(getActivity());
        topicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // position indexes topicAdapter's own data list, which bindBabyIndex fills from
                // the selected baby's topics.
                ARouter.getInstance().build("/topic/topic/detail")
                        .withString("topic_id", topicAdapter.getDataList().get(position).getTopicId())
                        .navigation();
            }
        });
        topicRecyclerView.setAdapter(topicAdapter);
    }

    private void initClickListeners() {
        //编辑宝宝信息
        mIvBabyInfoModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the admin id from the latest bindBabyIndex; before the first bind it is
                // whatever the presenter holds at that moment.
                ARouter.getInstance().build("/baby/features/baby/info/pregnancy")
                        .withString("id_key", presenter.getBabyUserId())
                        .withString("parameter_key", presenter.getAdminUserId())
                        .navigation();
            }
        });

        //发布入口
        mFaBtnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPublishChooser();
            }
        });

        pregnancyTopicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //跳转到话题分类
        pregnancyTopicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/topic/category/topiccategory")
                        .navigation();
            }
        });
    }

    private void initCircleList() {
        // Stores the layout manager as it is assigned, so the visibility checks use the manager
        // that actually lays out the feed.
        mRvBabyCircle.setLayoutManager(linearLayoutManager = new LinearLayoutManager(getActivity()));
        circleAdapter = new BabyCircleAdapter(getActivity());
        // The same footer view is added to the list and registered as its load-more view;
        // bindBabyIndex drives it through loadMoreFinish.
        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(getActivity());
        mRvBabyCircle.addFooterView(loadMoreFooterView);
        mRvBabyCircle.setLoadMoreView(loadMoreFooterView);

        // Feed listeners get data-list indexes, the same indexes showLikeResult offsets by the
        // header count. Monthly and yearly entries are skipped because only article entries can be
        // liked.
        circleAdapter.setOnLikeClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (circleAdapter.getDataList().get(position) instanceof ArticlesEntity.LatestListEntity) {
                    ArticlesEntity.LatestListEntity entity =
                            (ArticlesEntity.LatestListEntity) circleAdapter.getDataList().get(position);
                    // Only the article id is sent; the new like state comes back later in
                    // showLikeResult, which toggles the local list.
                    presenter.likeArticle(entity.getArticleId());
                }
            }
        });

        circleAdapter.setOnShareClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (circleAdapter.getDataList().get(position) instanceof ArticlesEntity.LatestListEntity) {
                    ArticlesEntity.LatestListEntity entity =
                            (ArticlesEntity.LatestListEntity) circleAdapter.getDataList().get(position);
                    // The share parameters name the baby and the article; the platform and content
                    // codes are passed through unchanged to ShareHelper.
                    Map<String, Object> params = new HashMap<>();
                    params.put("baby_user_id", presenter.getBabyUserId());
                    params.put("article_id", entity.getArticleId());
                    ShareHelper.of(getContext())
                            .setPlatforms(10, 11, 20, 22, 30)
                            .shareContent(40, params);
                }
            }
        });

        circleAdapter.setOnCommentClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (circleAdapter.getDataList().get(position) instanceof ArticlesEntity.LatestListEntity) {
                    // The submit callback captures the article itself rather than its position, so
                    // the comment still reaches the right article even if the list changes while
                    // the dialog is open.
                    final ArticlesEntity.LatestListEntity article =
                            (ArticlesEntity.LatestListEntity) circleAdapter.getDataList().get(position);
                    CommentInputDialog.showCommentDialog(getActivity(),
                            new CommentInputDialog.CommentInputListener() {
                                @Override
                                public void onCommentSubmit(String content) {
                                    presenter.commentArticle(article.getArticleId(), content);
                                }
                            }, "born_" + article.getArticleId());
                }
            }
        });

        circleAdapter.setOnPublishClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                openPublishChooser();
            }
        });

        circleAdapter.setOnEditClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                openArticleEditor(itemView, position);
            }
        });

        circleAdapter.setOnCommentItemClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View itemView, int parentPosition, int position) {
                // parentPosition selects the article in the feed and position selects the comment
                // inside its comment list.
                confirmCommentDelete(itemView, parentPosition, position);
            }
        });

        circleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                openItem(itemView, position);
            }
        });

        circleAdapter.setOnImageClickListener(new OnItemImageClickListener<String>() {
            @Override
            public void onImageClick(final BabyNineGridImageView nineGridImageView, int position, ImageView imageView, int imagePos, List<String> imageList) {
                if (circleAdapter.getDataList().get(position) instanceof ArticlesEntity.LatestListEntity) {
                    final ArticlesEntity.LatestListEntity entity =
                            (ArticlesEntity.LatestListEntity) circleAdapter.getDataList().get(position);
                    //预览大图
                    List<AlbumFile> albumFileList = new ArrayList<>();
                    // Every image URL becomes an AlbumFile with media type 1, so the preview
                    // screen gets the whole set and can page through it.
                    for (String item : imageList) {
                        AlbumFile albumFile = new AlbumFile();
                        albumFile.setPath(item);
                        albumFile.setMediaType(1);
                        albumFileList.add(albumFile);
                    }

                    // With more than nine images, the ninth cell (index 8) opens the article
                    // detail at index 9 instead of the preview. For example, with 12 images a tap
                    // on the ninth cell opens the detail, and a tap on the third cell opens the
                    // preview at index 2.
                    if (imageList.size() > 9 && imagePos == 8) {
                        ARouter.getInstance()
                                .build("/baby/features/main/detail")
                                .withParcelable("entity_key", entity)
                                .withString("admin_user_id_key", presenter.getAdminUserId())
                                .withString("baby_user_id_key", presenter.getBabyUserId())
                                .withString("article_id_key", entity.getArticleId())
                                .withString("baby_nickname", presenter.getCurrentUserId())
                                .withInt("role_id_key", circleAdapter.getRoleId())
                                .withInt("index_key", 9)
                                .navigation();

                    } else {
                        ARouter.getInstance().build("/baby/features/main/preview")
                                .withString("list_key", JSON.toJSONString(albumFileList))
                                .withInt("index_key", imagePos)
                                .navigation();

                    }
                }

            }
        });

        // Each of the view types 1 through 5 may keep up to five recycled holders; the pool is set
        // back on the same list.
        RecyclerView.RecycledViewPool viewPool = mRvBabyCircle.getRecycledViewPool();
        viewPool.setMaxRecycledViews(1, 5);
        viewPool.setMaxRecycledViews(4, 5);
        viewPool.setMaxRecycledViews(2, 5);
        viewPool.setMaxRecycledViews(3, 5);
        viewPool.setMaxRecycledViews(5, 5);
        mRvBabyCircle.setRecycledViewPool(viewPool);

        mRvBabyCircle.setAdapter(circleAdapter);
        // Idle scroll tries to start a video; every scroll step checks whether the current video
        // has left the screen.
        mRvBabyCircle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay waits for SCROLL_STATE_IDLE so a fling does not start and stop players
                // on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVisibleVideo();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //滚动时，需要判断正在播放的是否已经被滑出屏幕，如果是，那么就停止播放
                if (VideoPlayerManager.getInstance().getPlayPosition() > -1) {
                    int position = VideoPlayerManager.getInstance().getPlayPosition();
                    if (!isVideoVisible(position)) {
                        VideoPlayerManager.getInstance().release();
                    }
                }
            }
        });

        autoPlayVisibleVideo();
    }

    private void autoPlayVisibleVideo() {
        // On anything other than Wi-Fi nothing starts on its own; the user can still start
        // playback by hand.
        if (!NetworkUtils.isWifi(getActivity())) {
            return;
        }

        // These are adapter positions including the header, and they are passed straight to
        // findViewHolderForAdapterPosition.
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        int last = linearLayoutManager.findLastVisibleItemPosition();
        for (int i = first; i <= last; i++) {
            // Checked on every iteration so only one video starts per pass, and nothing starts
            // while another player already holds a position.
            if (VideoPlayerManager.getInstance().getPlayPosition() != -1) {
                break;
            }

            if (mRvBabyCircle.findViewHolderForAdapterPosition(i)
                    instanceof BabyCircleAdapter.BabyVideoHolder) {
                BabyCircleAdapter.BabyVideoHolder vh =
                        (BabyCircleAdapter.BabyVideoHolder) mRvBabyCircle
                                .findViewHolderForAdapterPosition(i);
                // Cleared first so a call that returns false leaves no stale bounds from an
                // earlier check.
                mVisibleRect.setEmpty();
                // Plays only when strictly more than half the video view shows. For example, a 400
                // px view with 250 px visible plays; with 180 px it is skipped and the scan moves
                // on.
                if (vh.mVideoView.getGlobalVisibleRect(mVisibleRect)
                        && mVisibleRect.height() > vh.mVideoView.getHeight() / 2f) {
                    vh.mediaController.setAutoPlay(true);
                    vh.mVideoView.startPlay();
                    break;
                }
            }
        }

    }

    private boolean isVideoVisible(int position) {
        // Converts the player's data index to an adapter position; with one header, data index 3
        // becomes adapter position 4.
        position += mRvBabyCircle.getHeaderItemCount();
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        int last = linearLayoutManager.findLastVisibleItemPosition();
        // Rows outside the laid-out range cannot be on screen, so the player is reported invisible
        // and onScrolled releases it.
        if ((position < first) || (position > last)) {
            return false;
        } else {
            tempRect.setEmpty();

            // A null holder fails instanceof and falls through to true, as does a row that holds
            // no video, so in those cases the player is kept.
            if (mRvBabyCircle.findViewHolderForAdapterPosition(position)
                    instanceof BabyCircleAdapter.BabyVideoHolder) {
                BabyCircleAdapter.BabyVideoHolder vh =
                        (BabyCircleAdapter.BabyVideoHolder) mRvBabyCircle
                                .findViewHolderForAdapterPosition(position);
                // Exactly half visible counts as visible here, while autoplay needs more than
                // half, so a video at the boundary keeps playing but would not start.
                if (!vh.mVideoView.getGlobalVisibleRect(mVisibleRect)
                        || mVisibleRect.height() < vh.mVideoView.getHeight() / 2f) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        }
    }

    private void openPublishChooser() {
        // The babies list travels as JSON, the page opens in non-born mode, and the activity is
        // passed to navigation so the bottom slide-in transition can be applied.
        ARouter.getInstance()
                .build("/baby/features/baby/publish/choose")
                .withTransition(R.anim.baby_slide_in_bottom_to_top, android.R.anim.fade_out)
                .withString("list_key", JSON.toJSONString(presenter.getBabys()))
                .withString("baby_user_id_key", presenter.getBabyUserId())
                .withString("admin_user_id_key", presenter.getAdminUserId())
                .withBoolean("baby_is_born", false)
                .navigation(getActivity());
    }

    private void openItem(View itemView, int position) {
        // Article entries open their detail. Monthly entries open list type 2 for their month
        // paired with the current calendar year. Yearly entries open list type 3 for their own
        // year. Entries of any other type do nothing.
        if (circleAdapter.getDataList().get(position) instanceof LatestListEntity) {
            LatestListEntity entity =
                    (LatestListEntity) circleAdapter.getDataList().get(position);

            ARouter.getInstance()
                    .build("/baby/features/main/detail")
                    .withParcelable("entity_key", entity)
                    .withString("admin_user_id_key", presenter.getAdminUserId())
                    .withString("baby_user_id_key", presenter.getBabyUserId())
                    .withString("article_id_key", entity.getArticleId())
                    .withInt("role_id_key", circleAdapter.getRoleId())
                    .withString("baby_nickname", presenter.getCurrentUserId())
                    .navigation();

        } else if (circleAdapter.getDataList().get(position) instanceof MonthlyListEntity) {

            // The year sent with a monthly entry is DateUtils.currentYear(), not a year stored on
            // the entry.
            MonthlyListEntity entity =
                    (MonthlyListEntity) circleAdapter.getDataList().get(position);

            ARouter.getInstance()
                    .build("/baby/features/main/list")
                    .withString("baby_user_id_key", presenter.getBabyUserId())
                    .withString("admin_user_id_key", presenter.getAdminUserId())
                    .withString("baby_nickname", presenter.getCurrentUserId())
                    .withBoolean("baby_is_born", circleAdapter.getIsBorn())
                    .withLong("baby_due_date", circleAdapter.getDueDate())
                    .withLong("baby_birth_time", circleAdapter.getBirthTime())
                    .withInt("type_key", 2)
                    .withInt("baby_month", entity.getMonth())
                    .withInt("baby_year", DateUtils.currentYear())
                    .navigation();


        } else if (circleAdapter.getDataList().get(position) instanceof YearlyListEntity) {
            // Yearly lists carry no month, only the entry's year.
            YearlyListEntity entity =
                    (YearlyListEntity) circleAdapter.getDataList().get(position);

            ARouter.getInstance()
                    .build("/baby/features/main/list")
                    .withString("baby_user_id_key", presenter.getBabyUserId())
                    .withString("admin_user_id_key", presenter.getAdminUserId())
                    .withString("baby_nickname", presenter.getCurrentUserId())
                    .withBoolean("baby_is_born", circleAdapter.getIsBorn())
                    .withLong("baby_due_date", circleAdapter.getDueDate())
                    .withLong("baby_birth_time", circleAdapter.getBirthTime())
                    .withInt("type_key", 3)
                    .withInt("baby_year", entity.getYear())
                    .navigation();
        }
    }

    private void confirmCommentDelete(View itemView, int parentPosition, final int position) {
        // Deletion is offered only to the comment's author or the article's author; for anyone
        // else the tap does nothing.
        if (circleAdapter.getDataList().get(parentPosition) instanceof LatestListEntity) {
            final LatestListEntity article = (LatestListEntity) circleAdapter.getDataList().get(parentPosition);
            if (TextUtils.equals(article.getCommentList().get(position).getCommentUserId(), CurrentUser.getUserId()) || TextUtils.equals(article.getAuthorUserId(), CurrentUser.getUserId())) {
                CommentDeleteDialog.showDeleteDialog(getActivity(), new CommentDeleteDialog.OnDeleteConfirmListener() {
                    @Override
                    public void onDelete() {
                        // The comment is read again by index when the user confirms, so that index
                        // must still point at the same comment when the dialog closes.
                        presenter.deleteComment(article.getCommentList().get(position).getCommentId());
                    }
                });
            }
        }
    }

    private void openArticleEditor(View itemView, int position) {
        // Article type 2 opens the publish editor with the first-event fields filled in, type 3
        // opens the growth editor, and type 1 opens the plain publish editor; every other type is
        // ignored.
        if (circleAdapter.getDataList().get(position) instanceof LatestListEntity) {
            final LatestListEntity entity =
                    (LatestListEntity) circleAdapter.getDataList().get(position);
            if (entity.getArticleType() == 2) {
                ARouter.getInstance()
                        .build("/baby/features/baby/publish/")
                        .withString("baby_user_id_key", presenter.getBabyUserId())
                        .withString("baby_first_time_id_key", entity.getFirstEventId())
                        .withString("baby_first_time_name_key", entity.getFirstEventName())
                        .withInt("media_type_key", entity.getMediaType())
                        .withString("admin_user_id_key", presenter.getAdminUserId())
                        .withString("article_id_key", entity.getArticleId())
                        .withString("baby_first_time_img_key", entity.getFirstEventPicUrl())
                        .withBoolean("baby_is_born", false)
                        .navigation();

            } else if (entity.getArticleType() == 3) {
                // Rebuilds a growth record from the article: write time, the measures parsed out
                // of the plain text, and the auxograph id; the growth editor opens with type 1.
                final DataEntity entities = new DataEntity();
                entities.setWriteTime(entity.getWriteTime());
                entities.readMeasures(entity.getPlainText());
                entities.setAuxographId(entity.getAuxographId());
                ARouter.getInstance()
                        .build("/baby/features/baby/grow/add")
                        .withInt("type_key", 1)
                        .withParcelable("entity_key", entities)
                        .withString("id_key", presenter.getBabyUserId())
                        .navigation();
            } else if (entity.getArticleType() == 1) {
                ARouter.getInstance()
                        .build("/baby/features/baby/publish/")
                        .withString("baby_user_id_key", presenter.getBabyUserId())
                        .withInt("media_type_key", entity.getMediaType())
                        .withString("admin_user_id_key", presenter.getAdminUserId())
                        .withString("article_id_key", entity.getArticleId())
                        .withBoolean("baby_is_born", false)
                        .navigation();

            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The presenter is stopped and the EventBus subscription removed before unbinding, so no
        // subscriber runs against views that have already been cleared.
        super.onDestroy();
        presenter.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelling here keeps the prompt from outliving the fragment; its cancel listener also
        // stores the prompt time.
        if (null != statusToggleDialog)
            statusToggleDialog.cancel();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void initRefresh() {
        // Moves both the start and end offsets of the spinner up by 100 px from their defaults.
        mRefreshLayout.setProgressViewOffset(false, mRefreshLayout.getProgressViewStartOffset() - 100,
                mRefreshLayout.getProgressViewEndOffset() - 100);
        // Pull-to-refresh starts only when the feed is at its top and the app bar is fully
        // expanded; in any other state the gesture is treated as child scrolling.
        mRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                return ViewCompat.canScrollVertically(mRvBabyCircle, -1) || !mAppBarLayout.isExpanded();
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A manual pull reloads through loadBabyIndex, while the first load below goes
                // through loadCachedBabyIndex.
                presenter.loadBabyIndex(presenter.getBabyUserId(), presenter.getFriendUserId());
            }
        });
        // The spinner is shown before the request starts; in this class only onNoNetwork turns it
        // off.
        mRefreshLayout.setRefreshing(true);
        presenter.loadCachedBabyIndex(presenter.getBabyUserId(), presenter.getFriendUserId());
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showMessage(@StringRes int res) {
        showToastRes(res);
    }

    @Override
    public void showBabyIndex(BabyMainIndexEntity entity) {
        //发布宝宝更新的通知
        BabyMainIndexRefreshEvent event = new BabyMainIndexRefreshEvent();
        // The event tells other listeners which baby is current, the full babies list and the
        // friends flag; the current index defaults to 0 when the current baby is not found.
        event.setBabyUserId(presenter.getBabyUserId());
        event.setBabyEntities(entity.getBabys());
        event.setHaveFriends(entity.getHaveFriends());
        event.setCurrentBabyIndex(0);
        boolean isChange = false;
        boolean isSame = false;
        // isSame ends up true when the new list differs from the presenter's (by the entities'
        // equals), or when the lists are equal but some baby's isFetal flag changed at the same
        // index; the event is posted only in that case.
        if (entity.getBabys().equals(presenter.getBabys())) {
            for (int i = 0; i < entity.getBabys().size(); i++) {
                if (entity.getBabys().get(i).getIsFetal()
                        != presenter.getBabys().get(i).getIsFetal()) {
                    isSame = true;
                    break;
                }
            }
        } else {
            isSame = true;
        }

        // Finds the current baby in the new list and decides whether to redraw. It draws when
        // nothing was known yet, or when the baby was fetal and still is. A switch from fetal (1)
        // to born (0) reports containCurrentBaby false and draws nothing. Any other case marks the
        // baby as contained without drawing.
        for (int i = 0; i < entity.getBabys().size(); i++) {
            BabyMainIndexEntity.BabysEntity entity1 = entity.getBabys().get(i);
            if (TextUtils.equals(entity1.getId(), presenter.getBabyUserId())) {
                event.setCurrentBabyIndex(i);
                isChange = true;
                // An empty presenter list means this is the first result, so it is always drawn.
                if (presenter.getBabys().size() == 0) {
                    bindBabyIndex(entity);
                } else if (presenter.getBabys().indexOf(entity1) != -1 && presenter.getBabys().get(presenter.getBabys().indexOf(entity1)).getIsFetal() == 1 && entity1.getIsFetal() == 1) {
                    // For example, with old [A fetal 1] and new [A fetal 0] where A is current,
                    // this branch is skipped and the next one sets isChange to false, so the event
                    // still goes out but the page is not redrawn.
                    bindBabyIndex(entity);
                } else if (presenter.getBabys().indexOf(entity1) != -1 && presenter.getBabys().get(presenter.getBabys().indexOf(entity1)).getIsFetal() == 1 && entity1.getIsFetal() == 0) {
                    //切换宝宝模式需要将false进行返回
                    isChange = false;
                    break;
                }
                break;
            }
        }

        // When the current baby is missing from the new list, isChange stays false and the index
        // stays 0.
        event.setContainCurrentBaby(isChange);
        if (isSame) {
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void showCachedBabyIndex(BabyMainIndexEntity entity) {
        // Cached results are drawn directly, without the comparison or the event.
        bindBabyIndex(entity);
    }

    private void bindBabyIndex(BabyMainIndexEntity entity) {
        // Adapter and presenter state are set first; the feed data is handed over only at the end,
        // so rows are drawn with the final role, admin id, dates and publish flag.
        circleAdapter.setRoleId(entity.getRoleId());
        // The presenter now keeps this exact list, and later calls to showBabyIndex compare
        // against it.
        presenter.setBabys(entity.getBabys());
        for (int i = 0; i < entity.getBabys().size(); i++) {
            final BabyMainIndexEntity.BabysEntity babysEntity = entity.getBabys().get(i);
            // Exactly the baby whose id matches the presenter's is marked selected; every other
            // entry is cleared.
            if (TextUtils.equals(babysEntity.getId(), presenter.getBabyUserId())) {
                babysEntity.setSelect(true);
                // The admin id comes from the selected baby's user id; the edit icon and the
                // prompt checks below compare against it.
                presenter.setAdminUserId(babysEntity.getUserId());
                circleAdapter.setAdminUserId(babysEntity.getUserId());
                // Without fetus tips, the header text and avatar keep whatever they showed before.
                if (null != babysEntity.getFetusTips()) {
                    ImageLoader.load(mIvBabyAvatar, babysEntity.getFetusTips().getImg(), avatarOptions, null);
                    mTvPregnancyTime.setText(babysEntity.getFetusTips().getBirthText());
                    mTvPreConfinementDate.setText(getResources().getString(R.string.baby_due_date_time_with_holder, babysEntity.getFetusTips().getDueDateText()));
                    // Height and weight are hidden when empty rather than shown with an empty
                    // placeholder.
                    if (!TextUtils.isEmpty(babysEntity.getFetusTips().getHeight())) {
                        mTvHeight.setText(getResources().getString(R.string.baby_height_1_with_colon_holder, babysEntity.getFetusTips().getHeight()));
                        mTvHeight.setVisibility(View.VISIBLE);
                    } else {
                        mTvHeight.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(babysEntity.getFetusTips().getWeight())) {
                        mTvWeight.setText(getResources().getString(R.string.baby_weight_with_colon_holder, babysEntity.getFetusTips().getWeight()));
                        mTvWeight.setVisibility(View.VISIBLE);
                    } else {
                        mTvWeight.setVisibility(View.GONE);
                    }

                    mTvPregnancyIntroduce.setText(babysEntity.getFetusTips().getNote());
                }

                topicAdapter.setData(babysEntity.getTopics());
                // Due date and birth time are kept on the adapter for the screens this fragment
                // opens. Below, the switch-mode entry shows for the admin when the fetal baby's
                // due date, scaled by 1000, passes the 81-day check; the stronger 8-day check, at
                // most once per last-day window, also opens the prompt dialog.
                circleAdapter.setDueDate(babysEntity.getDueDate());//设置预产期
                circleAdapter.setBirthTime(babysEntity.getBirth());//设置生产时间
                //管理员查看孕期宝宝且临近预产期时，显示切换宝宝模式的入口
                if (TextUtils.equals(entity.getCurrentUserId(), presenter.getAdminUserId())
                        && babysEntity.getIsFetal() == 1 && DateUtils.isWithin81Days(DateUtils.multiplyBy(babysEntity.getDueDate(), 1000))) {
                    // The click listener captures this bind's babysEntity, and each bind while the
                    // entry is visible sets a fresh one.
                    mLinearStatusToggleTips.setVisibility(View.VISIBLE);
                    mLinearStatusToggleTips.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ARouter.getInstance().build("/baby/features/baby/info/toggle")
                                    .withInt("type_key", babysEntity.getGender())
                                    .withString("parameter_key", babysEntity.getNickname())
                                    .withString("baby_user_id_key", babysEntity.getId())
                                    .navigation();
                        }
                    });
                } else {
                    mLinearStatusToggleTips.setVisibility(View.GONE);
                }
                //根据本地记录的上次提示时间决定是否再次弹出提示
                if (TextUtils.equals(entity.getCurrentUserId(), presenter.getAdminUserId())
                        && !DateUtils.isWithinLastDay(AccountManager.getInstance().getLong(getResources().getString(R.string.baby_user_id_with_holder, String.valueOf(babysEntity.getId())), 0))) {
                    //孕期宝宝临近预产期时弹出切换模式的提示
                    if (babysEntity.getIsFetal() == 1 && DateUtils.isWithin8Days(DateUtils.multiplyBy(babysEntity.getDueDate(), 1000))) {
                        // The prompt time is stored per baby under a key built from its id, with 0
                        // when nothing has been stored yet. The dialog is built only once; later
                        // binds re-show that same instance, whose buttons still use the
                        // babysEntity captured when it was first created.
                        if (statusToggleDialog == null) {
                            statusToggleDialog = StatusToggleDialog.showStatusToggleDialog(getActivity(), getResources().getString(R.string.baby_status_toggle_index_dialog_tips),
                                    new StatusToggleDialog.OnStatusToggleListener() {
                                        @Override
                                        public void onOpenClick() {
                                            ARouter.getInstance().build("/baby/features/baby/info/toggle")
                                                    .withInt("type_key", babysEntity.getGender())
                                                    .withString("parameter_key", babysEntity.getNickname())
                                                    .withString("baby_user_id_key", babysEntity.getId())
                                                    .navigation();
                                            // Every button cancels the dialog, and the cancel
                                            // listener stores the current time, which suppresses
                                            // the prompt until the last-day check passes again.
                                            statusToggleDialog.cancel();
                                        }

                                        @Override
                                        public void onWaitClick() {
                                            statusToggleDialog.cancel();
                                        }

                                        @Override
                                        public void onCloseClick() {
                                            statusToggleDialog.cancel();
                                        }
                                    }, new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            //本地记录提示时间
                                            AccountManager.getInstance()
                                                    .putLong(getResources().getString(R.string.baby_user_id_with_holder, String.valueOf(babysEntity.getId())), System.currentTimeMillis());

                                        }
                                    });

                        } else {
                            // Re-showing reuses the earlier callbacks; when a different baby
                            // becomes due, the dialog still targets the baby it was built for.
                            statusToggleDialog.show();
                        }
                    }
                }

                // isFetal 0 counts as born; any other value keeps the adapter in non-born mode.
                circleAdapter.setBorn(babysEntity.getIsFetal() == 0);
            } else {
                // Clearing the other babies keeps a single selected entry in the shared list.
                babysEntity.setSelect(false);
            }
        }

        // Feed order is fixed: latest articles, then monthly entries, then yearly entries. A null
        // section is skipped instead of stopping the build.
        List<Object> articlesEntityList = new ArrayList<>();
        if (null != entity.getArticles()) {
            if (entity.getArticles().getLatestList() != null) {
                articlesEntityList.addAll(entity.getArticles().getLatestList());
            }

            if (entity.getArticles().getMonthlyList() != null) {
                articlesEntityList.addAll(entity.getArticles().getMonthlyList());
            }

            if (entity.getArticles().getYearlyList() != null) {
                articlesEntityList.addAll(entity.getArticles().getYearlyList());
            }
        }

        // The second argument is false in both branches, so the footer never asks for another
        // page; the first argument is true only when nothing was collected.
        if (articlesEntityList.size() != 0) {
            mRvBabyCircle.loadMoreFinish(false, false);
        } else {
            mRvBabyCircle.loadMoreFinish(true, false);
        }
        // Role 1 hides the publish button and tells the adapter publishing is off; every other
        // role shows it.
        if (entity.getRoleId() == 1) {
            mFaBtnPublish.setVisibility(View.GONE);
            circleAdapter.setCanPublish(false);
        } else {
            mFaBtnPublish.setVisibility(View.VISIBLE);
            circleAdapter.setCanPublish(true);
        }

        // Only the admin (the logged-in user matching the admin id) sees the edit icon for the
        // baby's info.
        if (TextUtils.equals(CurrentUser.getUserId(), presenter.getAdminUserId())) {
            mIvBabyInfoModify.setVisibility(View.VISIBLE);
        } else {
            mIvBabyInfoModify.setVisibility(View.GONE);
        }

        // Replacing the data last makes the adapter draw all rows with the flags set above.
        circleAdapter.setData(articlesEntityList);
    }

    @Override
    public void onNoNetwork() {
        // The view may already be unbound when the failure arrives.
        if (null != mRefreshLayout) {
            mRefreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void showLikeResult(BabyLikeRecordEntity entity, String articleId) {
        // Finds the liked article by id and toggles the like of the returned user: an existing
        // like by that user is removed, and otherwise a new one is added.
        for (int i = 0; i < circleAdapter.getDataList().size(); i++) {
            if (circleAdapter.getDataList().get(i) instanceof LatestListEntity) {
                LatestListEntity item =
                        (LatestListEntity) circleAdapter.getDataList().get(i);
                if (TextUtils.equals(item.getArticleId(), articleId)) {
                    // The holder lookup adds the header offset; a null result means the row is not
                    // laid out right now.
                    RecyclerView.ViewHolder holder = mRvBabyCircle.findViewHolderForAdapterPosition(i + mRvBabyCircle.getHeaderItemCount());

                    boolean exists = false;
                    // remove old like
                    for (int j = 0; j < item.getLikeList().size(); j++) {
                        // For example, with likes [A, B] and a result for B, B is removed and the
                        // text becomes "A"; a result for C adds C and gives "A,B,C".
                        if (TextUtils.equals(item.getLikeList().get(j).getLikeUserId(),
                                entity.getLikeUserId())) {
                            item.getLikeList().remove(j);
                            exists = true;
                            break;
                        }
                    }

                    // new like
                    if (!exists) {
                        LatestListEntity.LikeListEntity likeEntity =
                                new LatestListEntity.LikeListEntity();
                        likeEntity.setLikeUserId(entity.getLikeUserId());
                        likeEntity.setLikeUserTitles(entity.getLikeUserTitles());
                        item.getLikeList().add(likeEntity);
                    }

                    // When the row is not on screen, the adapter is told to redraw the item;
                    // otherwise the visible holder is patched directly, without a full rebind.
                    if (null == holder) {
                        circleAdapter.notifyItemChanged(i);
                    } else {
                        // Like titles are joined with commas, with no separator after the last
                        // one.
                        StringBuilder builder = new StringBuilder();
                        for (int j = 0; j < item.getLikeList().size(); j++) {
                            builder.append(item.getLikeList().get(j).getLikeUserTitles());
                            if (j != item.getLikeList().size() - 1) {
                                builder.append(",");
                            }
                        }

                        // The four holder types get identical updates: the like text shows only
                        // while likes exist, and the divider shows only when both likes and
                        // comments are present.
                        if (holder instanceof BabyCircleAdapter.BabyVideoHolder) {
                            BabyCircleAdapter.BabyVideoHolder videoHolder = (BabyCircleAdapter.BabyVideoHolder) holder;
                            if (item.getLikeList().size() != 0) {
                                videoHolder.mTextLoveInfo.setText(builder.toString());
                                videoHolder.mTextLoveInfo.setVisibility(View.VISIBLE);
                            } else {
                                videoHolder.mTextLoveInfo.setVisibility(View.GONE);
                            }

                            if (item.getLikeList().size() == 0 || item.getCommentList().size() == 0) {
                                videoHolder.mViewDividerComment.setVisibility(View.GONE);
                            } else {
                                videoHolder.mViewDividerComment.setVisibility(View.VISIBLE);
                            }
                        } else if (holder instanceof BabyCircleAdapter.BabyGraphicHolder) {
                            BabyCircleAdapter.BabyGraphicHolder graphicHolder = (BabyCircleAdapter.BabyGraphicHolder) holder;
                            if (item.getLikeList().size() != 0) {
                                graphicHolder.mTextLoveInfo.setText(builder.toString());
                                graphicHolder.mTextLoveInfo.setVisibility(View.VISIBLE);
                            } else {
                                graphicHolder.mTextLoveInfo.setVisibility(View.GONE);
                            }

                            if (item.getLikeList().size() == 0 || item.getCommentList().size() == 0) {
                                graphicHolder.mViewDividerComment.setVisibility(View.GONE);
                            } else {
                                graphicHolder.mViewDividerComment.setVisibility(View.VISIBLE);
                            }
                        } else if (holder instanceof BabyCircleAdapter.BabyGrowthHolder) {
                            BabyCircleAdapter.BabyGrowthHolder graphicHolder = (BabyCircleAdapter.BabyGrowthHolder) holder;
                            if (item.getLikeList().size() != 0) {
                                graphicHolder.mTextLoveInfo.setText(builder.toString());
                                graphicHolder.mTextLoveInfo.setVisibility(View.VISIBLE);
                            } else {
                                graphicHolder.mTextLoveInfo.setVisibility(View.GONE);
                            }

                            if (item.getLikeList().size() == 0 || item.getCommentList().size() == 0) {
                                graphicHolder.mViewDividerComment.setVisibility(View.GONE);
                            } else {
                                graphicHolder.mViewDividerComment.setVisibility(View.VISIBLE);
                            }
                        } else if (holder instanceof BabyCircleAdapter.BabyVaccineHolder) {
                            BabyCircleAdapter.BabyVaccineHolder graphicHolder = (BabyCircleAdapter.BabyVaccineHolder) holder;
                            if (item.getLikeList().size() != 0) {
                                graphicHolder.mTextLoveInfo.setText(builder.toString());
                                graphicHolder.mTextLoveInfo.setVisibility(View.VISIBLE);
                            } else {
                                graphicHolder.mTextLoveInfo.setVisibility(View.GONE);
                            }

                            if (item.getLikeList().size() == 0 || item.getCommentList().size() == 0) {
                                graphicHolder.mViewDividerComment.setVisibility(View.GONE);
                            } else {
                                graphicHolder.mViewDividerComment.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Only the first article with that id is updated.
                    break;
                }
            }
        }
    }

    @Override
    public void showCommentResult(BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity entity, int title) {
        // Finds the commented article by id; title 0 appends the new comment, and any other value
        // removes the comment with the matching id.
        for (int i = 0; i < circleAdapter.getDataList().size(); i++) {
            if (circleAdapter.getDataList().get(i) instanceof LatestListEntity) {
                LatestListEntity item =
                        (LatestListEntity) circleAdapter.getDataList().get(i);

                if (TextUtils.equals(item.getArticleId(), entity.getArticleId())) {
                    // Looked up before the list changes, but the holder only receives the text
                    // built afterwards.
                    RecyclerView.ViewHolder holder = mRvBabyCircle.findViewHolderForAdapterPosition(i + mRvBabyCircle.getHeaderItemCount());
                    if (title == 0) {
                        item.getCommentList().add(entity);
                    } else {
                        // Index j keeps moving forward after a removal, so the entry that slides
                        // into slot j is not checked.
                        for (int j = 0; j < item.getCommentList().size(); j++) {
                            if (TextUtils.equals(entity.getCommentId(), item.getCommentList().get(j).getCommentId())) {
                                item.getCommentList().remove(j);
                            }
                        }
                    }

                    // Rows not on screen are redrawn by the adapter; visible rows get the comment
                    // text directly.
                    if (null == holder) {
                        circleAdapter.notifyItemChanged(i);
                    } else {
                        // Spanned lines are built only for ten or fewer comments, each as the
                        // commenter title with a colon followed by the content, in the adapter's
                        // name and content colours.
                        List<CharSequence> texts = new ArrayList<>();
                        // For example, 11 comments leave texts empty: the more button is shown and
                        // the comment view is left as it was.
                        if (item.getCommentList().size() <= 10) {
                            HtmlBuilder builder = new HtmlBuilder();
                            for (LatestListEntity.CommentListEntity commentEntity : item.getCommentList()) {
                                builder.clear();
                                builder.colorText(circleAdapter.getCommentNameColor(), getResources().getString(R.string.baby_colon_after_holder, commentEntity.getCommentUserTitles()))
                                        .colorText(circleAdapter.getCommentContentColor(), commentEntity.getContent());
                                texts.add(builder.toSpanned());
                            }

                        }
                        // All four holder types follow the same rules: no comments hides both the
                        // text and the more button, ten or fewer shows the text and hides the
                        // button, and more than ten shows the button.
                        if (holder instanceof BabyCircleAdapter.BabyVideoHolder) {
                            BabyCircleAdapter.BabyVideoHolder videoHolder = (BabyCircleAdapter.BabyVideoHolder) holder;
                            if (item.getCommentList().size() != 0) {
                                if (item.getCommentList().size() <= 10) {
                                    videoHolder.mTextComment.setTextSources(texts);
                                    videoHolder.mTextComment.setVisibility(View.VISIBLE);
                                    videoHolder.mBtnCommentMore.setVisibility(View.GONE);
                                } else {
                                    videoHolder.mBtnCommentMore.setVisibility(View.VISIBLE);
                                }
                            } else {
                                videoHolder.mBtnCommentMore.setVisibility(View.GONE);
                                videoHolder.mTextComment.setVisibility(View.GONE);
                            }

                            if (item.getLikeList().size() == 0 || item.getCommentList().size() == 0) {
                                videoHolder.mViewDividerComment.setVisibility(View.GONE);
                            } else {
                                videoHolder.mViewDividerComment.setVisibility(View.VISIBLE);
                            }
                        } else if (holder instanceof BabyCircleAdapter.BabyGraphicHolder) {
                            BabyCircleAdapter.BabyGraphicHolder graphicHolder = (BabyCircleAdapter.BabyGraphicHolder) holder;
                            if (item.getCommentList().size() != 0) {
                                if (item.getCommentList().size() <= 10) {
                                    graphicHolder.mTextComment.setTextSources(texts);
                                    graphicHolder.mTextComment.setVisibility(View.VISIBLE);
                                    graphicHolder.mBtnCommentMore.setVisibility(View.GONE);
                                } else {
                                    graphicHolder.mBtnCommentMore.setVisibility(View.VISIBLE);
                                }
                            } else {
                                graphicHolder.mBtnCommentMore.setVisibility(View.GONE);
                                graphicHolder.mTextComment.setVisibility(View.GONE);
                            }

                            if (item.getLikeList().size() == 0 || item.getCommentList().size() == 0) {
                                graphicHolder.mViewDividerComment.setVisibility(View.GONE);
                            } else {
                                graphicHolder.mViewDividerComment.setVisibility(View.VISIBLE);
                            }
                        } else if (holder instanceof BabyCircleAdapter.BabyGrowthHolder) {
                            BabyCircleAdapter.BabyGrowthHolder graphicHolder = (BabyCircleAdapter.BabyGrowthHolder) holder;
                            if (item.getCommentList().size() != 0) {
                                if (item.getCommentList().size() <= 10) {
                                    graphicHolder.mTextComment.setTextSources(texts);
                                    graphicHolder.mTextComment.setVisibility(View.VISIBLE);
                                    graphicHolder.mBtnCommentMore.setVisibility(View.GONE);
                                } else {
                                    graphicHolder.mBtnCommentMore.setVisibility(View.VISIBLE);
                                }
                            } else {
                                graphicHolder.mBtnCommentMore.setVisibility(View.GONE);
                                graphicHolder.mTextComment.setVisibility(View.GONE);
                            }

                            if (item.getLikeList().size() == 0 || item.getCommentList().size() == 0) {
                                graphicHolder.mViewDividerComment.setVisibility(View.GONE);
                            } else {
                                graphicHolder.mViewDividerComment.setVisibility(View.VISIBLE);
                            }
                        } else if (holder instanceof BabyCircleAdapter.BabyVaccineHolder) {
                            BabyCircleAdapter.BabyVaccineHolder graphicHolder = (BabyCircleAdapter.BabyVaccineHolder) holder;
                            if (item.getCommentList().size() != 0) {
                                if (item.getCommentList().size() <= 10) {
                                    graphicHolder.mTextComment.setTextSources(texts);
                                    graphicHolder.mTextComment.setVisibility(View.VISIBLE);
                                    graphicHolder.mBtnCommentMore.setVisibility(View.GONE);
                                } else {
                                    graphicHolder.mBtnCommentMore.setVisibility(View.VISIBLE);
                                }
                            } else {
                                graphicHolder.mBtnCommentMore.setVisibility(View.GONE);
                                graphicHolder.mTextComment.setVisibility(View.GONE);
                            }

                            if (item.getLikeList().size() == 0 || item.getCommentList().size() == 0) {
                                graphicHolder.mViewDividerComment.setVisibility(View.GONE);
                            } else {
                                graphicHolder.mViewDividerComment.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // Only the first article with that id is touched.
                    break;
                }
            }
        }
    }

    /**
     * 宝宝信息修改的通知事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyInfoChangeEvent(BabyInfoChangeEvent event) {
        // Updates the matching baby in the presenter's list. An empty nickname, gender -1 or an
        // empty relation id leaves that field unchanged, and a new nickname also becomes the
        // presenter's current user id.
        for (int i = 0; i < presenter.getBabys().size(); i++) {
            BabyMainIndexEntity.BabysEntity entity = presenter.getBabys().get(i);
            if (TextUtils.equals(entity.getId(), event.getBabyUserId())) {
                if (!TextUtils.isEmpty(event.getNickname())) {
                    entity.setNickname(event.getNickname());
                    presenter.setCurrentUserId(event.getNickname());
                }
                if (event.getGender() != -1) {
                    entity.setGender(event.getGender());
                }
                if (!TextUtils.isEmpty(event.getRelationId())) {
                    entity.setRelationId(event.getRelationId());
                }

                //说明切换模式
                if (event.getDueDate() != -1) {
                    // A due date other than -1 reloads the whole index, since the page depends on
                    // it; every other change only sets the presenter's list again.
                    presenter.loadBabyIndex(presenter.getBabyUserId(), presenter.getFriendUserId());
                } else {
                    presenter.setBabys(presenter.getBabys());
                }

                break;
            }
        }
    }

    /**
     * 宝宝记录操作的通知事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyRecordOperateEvent(BabyRecordOperateEvent event) {
        // Events for other babies are ignored. The matching article entry is replaced with the
        // event's copy and redrawn in place.
        if (TextUtils.equals(event.getBabyUserId(), presenter.getBabyUserId())) {
            for (int i = 0; i < circleAdapter.getDataList().size(); i++) {
                if (circleAdapter.getDataList().get(i) instanceof LatestListEntity) {
                    LatestListEntity latestEntity = (LatestListEntity) circleAdapter.getDataList().get(i);
                    if (TextUtils.equals(latestEntity.getArticleId(), event.getCurrentEntity().getArticleId())) {
                        circleAdapter.getDataList().set(i, event.getCurrentEntity());
                        circleAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 删除宝宝记录的通知事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyDeleteRecordEvent(BabyDeleteRecordEvent event) {
        // Deleting a record reloads the whole index, with the spinner shown, instead of removing a
        // row.
        if (TextUtils.equals(presenter.getBabyUserId(), event.getBabyUserId())) {
            if (null != mRefreshLayout) {
                mRefreshLayout.setRefreshing(true);
            }
            presenter.loadBabyIndex(presenter.getBabyUserId(), presenter.getFriendUserId());
        }
    }

    /**
     * 发布宝宝记录的通知事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyPublishRecordEvent(ArticleIdBatchEvent event) {
        // Reloads when the event's id list contains this baby's id.
        if (event.getArticleIds().contains(presenter.getBabyUserId())) {
            presenter.loadBabyIndex(presenter.getBabyUserId(), presenter.getFriendUserId());
            if (null != mRefreshLayout) {
                mRefreshLayout.setRefreshing(true);
            }
        }
    }

    /**
     * 宝宝第一次记录的通知事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyPublishFirstTimeEvent(ArticleIdsEvent event) {
        // Same check as for batch publishing: a reload when the id list contains this baby's id.
        if (event.getArticleIds().contains(presenter.getBabyUserId())) {
            presenter.loadBabyIndex(presenter.getBabyUserId(), presenter.getFriendUserId());
            if (null != mRefreshLayout) {
                mRefreshLayout.setRefreshing(true);
            }
        }
    }

    /**
     * 保存并更新疫苗的通知事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabySaveVaccineEvent(BabySaveVaccineEvent event) {
        if (TextUtils.equals(presenter.getBabyUserId(), event.getBabyUserId())) {
            // A complete vaccine (1) reloads the index; any other state removes the matching
            // article from the feed and redraws the whole list.
            if (event.getIsComplete() == 1) {
                presenter.loadBabyIndex(presenter.getBabyUserId(), presenter.getFriendUserId());
                if (null != mRefreshLayout) {
                    mRefreshLayout.setRefreshing(true);
                }
            } else {
                for (int i = 0; i < circleAdapter.getDataList().size(); i++) {
                    if (circleAdapter.getDataList().get(i) instanceof LatestListEntity) {
                        LatestListEntity latestEntity = (LatestListEntity) circleAdapter.getDataList().get(i);
                        if (TextUtils.equals(latestEntity.getArticleId(), event.getArticleId())) {
                            circleAdapter.getDataList().remove(i);
                            circleAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 删除生长记录的通知事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyDeleteGrowthEvent(BabyDeleteGrowthEvent event) {
        // Removes only the first article with the event's id, and only for this baby.
        if (TextUtils.equals(presenter.getBabyUserId(), event.getBabyUserId())) {
            //循环判断是否存在该宝宝的记录
            for (int i = 0; i < circleAdapter.getDataList().size(); i++) {
                if (circleAdapter.getDataList().get(i) instanceof LatestListEntity) {
                    LatestListEntity latestEntity = (LatestListEntity) circleAdapter.getDataList().get(i);
                    if (TextUtils.equals(latestEntity.getArticleId(), event.getArticleId())) {
                        circleAdapter.getDataList().remove(i);
                        circleAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * 新的记录生长的通知事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyPublishGrowthEvent(BabyPublishGrowthEvent event) {
        // New growth data for this baby triggers a full reload with the spinner shown.
        if (TextUtils.equals(presenter.getBabyUserId(), event.getBabyUserId())) {
            presenter.loadBabyIndex(presenter.getBabyUserId(), presenter.getFriendUserId());
            if (null != mRefreshLayout) {
                mRefreshLayout.setRefreshing(true);
            }
        }
    }

    /**
     * 切换宝宝模式成功的通知事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyPatternToggleEvent(BabyPatternToggleEvent event) {
        // Reloads the current baby's index when the toggled baby is any entry in the presenter's
        // list, not only the current one.
        for (int i = 0; i < presenter.getBabys().size(); i++) {
            if (TextUtils.equals(event.getBabyUserId(), presenter.getBabys().get(i).getId())) {
                presenter.loadBabyIndex(presenter.getBabyUserId(), presenter.getFriendUserId());
                if (null != mRefreshLayout) {
                    mRefreshLayout.setRefreshing(true);
                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyMainIndexRefreshEvent(BabyMainIndexRefreshEvent event) {
        // Takes the babies list from events about other babies; the event this fragment posts in
        // showBabyIndex carries its own baby id and is therefore ignored here.
        if (!TextUtils.equals(presenter.getBabyUserId(), event.getBabyUserId())) {
            presenter.setBabys(event.getBabyEntities());
        }
    }
}
