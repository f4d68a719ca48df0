/*
 * Shows the feed for one born baby: a header with avatar, blurred banner, age text and shortcut
 * tiles, above a RecyclerView of latest articles, monthly entries and yearly entries.
 * BabyCirclePresenter loads the index and hands results back through the CircleContract.View
 * callbacks, and bindIndex fills the header, the presenter's baby list and the adapter from them.
 * Like and comment results patch the matching article in place rather than reloading the list.
 * EventBus subscriptions, registered in onCreate and dropped in onDestroy, keep the feed and the
 * upload-status banner in step with changes made on other screens. Lifecycle order matters,
 * because the views are bound in onViewCreated and the presenter and list are only set up in
 * onActivityCreated.
 */
package com.teltefen.mama.baby.features.main.circle;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.nohttp.HandlerDelivery;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.leo.player.media.MediaPlayerManager;
import com.leo.player.media.util.NetworkUtils;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.R2;
import com.teltefen.mama.baby.db.RecordPublish;
import com.teltefen.mama.baby.entity.BabyLikeRecordEntity;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity.ArticlesEntity.LatestListEntity;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity.ArticlesEntity.MonthlyListEntity;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity.ArticlesEntity.YearlyListEntity;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity.BabysEntity;
import com.teltefen.mama.baby.entity.BabyRecordListEntity.DataEntity;
import com.teltefen.mama.baby.event.ArticleIdBatchEvent;
import com.teltefen.mama.baby.event.ArticleIdsEvent;
import com.teltefen.mama.baby.event.BabyDeleteGrowthEvent;
import com.teltefen.mama.baby.event.BabyDeleteRecordEvent;
import com.teltefen.mama.baby.event.BabyInfoChangeEvent;
import com.teltefen.mama.baby.event.BabyMainIndexRefreshEvent;
import com.teltefen.mama.baby.event.BabyPublishGrowthEvent;
import com.teltefen.mama.baby.event.BabyRecordOperateEvent;
import com.teltefen.mama.baby.event.BabySaveVaccineEvent;
import com.teltefen.mama.baby.features.baby.publish.list.PublishListModels;
import com.teltefen.mama.baby.features.main.circle.BabyCircleAdapter.BabyGraphicHolder;
import com.teltefen.mama.baby.features.main.circle.BabyCircleAdapter.BabyGrowthHolder;
import com.teltefen.mama.baby.features.main.circle.BabyCircleAdapter.BabyVaccineHolder;
import com.teltefen.mama.baby.features.main.circle.BabyCircleAdapter.BabyVideoHolder;
import com.teltefen.mama.baby.listener.OnItemImageClickListener;
import com.teltefen.mama.baby.user.CurrentUser;
import com.teltefen.mama.baby.user.DateUtils;
import com.teltefen.mama.baby.widget.BabyMultiTextLayout;
import com.teltefen.mama.baby.widget.dialog.CommentDeleteDialog;
import com.teltefen.mama.baby.widget.image.ImageLoader;
import com.teltefen.mama.baby.widget.image.ImageOptionsBuilder;
import com.teltefen.mama.baby.widget.nine.BabyNineGridImageView;
import com.teltefen.mama.baby.widget.span.LinkMovementHelper;
import com.teltefen.mama.baby.widget.span.CommentClickableSpan;
import com.teltefen.mama.baby.widget.span.UserClickableSpan;
import com.teltefen.mama.base.dialog.CommentDialog;
import com.teltefen.mama.base.listener.OnChildClickListener;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.task.ShareMaster;
import com.teltefen.mama.base.task.glide.CircleTransformation;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.base.widget.DefaultLoadMoreView;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.support.DefaultAppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view. Some state lives in the presenter (baby, friend and admin ids, the
 * baby list, and the gender kept through setPageNumber), and some lives in the adapter (role,
 * dates, born flag), and the click routes read both back.
 */
public class BabyMainBornFragment extends BaseCircleFragment implements CircleContract.View {

    /**
     * Banner at the top of the header. initImages gives it full width and a height scaled from a
     * 1080-wide layout, and it is loaded blurred through headerBgOptions.
     */
    @BindView(R2.id.iv_header_bg)
    ImageView mIvHeaderBg;
    /**
     * Its expanded state takes part in deciding whether a downward swipe starts a refresh; see
     * initRefresh.
     */
    @BindView(R2.id.appbar_layout)
    DefaultAppBarLayout mAppBarLayout;
    @BindView(R2.id.iv_baby_avatar)
    ImageView mIvBabyAvatar;
    @BindView(R2.id.iv_level)
    ImageView mIvLevel;
    @BindView(R2.id.tv_baby_name)
    TextView mTvBabyName;
    @BindView(R2.id.tv_birth_day)
    TextView mTvBirthDay;
    /**
     * Row of shortcut tiles. bindIndex hides it, together with mViewDividerHeader, when the role
     * id is 1.
     */
    @BindView(R2.id.linear_header)
    LinearLayout mLinearHeader;
    @BindView(R2.id.view_divider_header)
    View mViewDividerHeader;
    @BindView(R2.id.iv_cloud_album)
    ImageView mIvCloudAlbum;
    @BindView(R2.id.linear_cloud_album)
    LinearLayout mLinearCloudAlbum;
    @BindView(R2.id.iv_grow_record)
    ImageView mIvGrowRecord;
    @BindView(R2.id.linear_grow_record)
    LinearLayout mLinearGrowRecord;
    @BindView(R2.id.iv_vaccinate)
    ImageView mIvVaccinate;
    @BindView(R2.id.linear_vaccinate)
    LinearLayout mLinearVaccinate;
    @BindView(R2.id.iv_first_time)
    ImageView mIvFirstTime;
    @BindView(R2.id.linear_first_time)
    LinearLayout mLinearFirstTime;
    @BindView(R2.id.iv_champion_baby)
    ImageView mIvChampionBaby;
    @BindView(R2.id.linear_champion_baby)
    LinearLayout mLinearChampionBaby;
    /**
     * Feed list whose positions include header items. That is why the like and comment handlers
     * look up adapter item i at list position i plus getHeaderItemCount.
     */
    @BindView(R2.id.rv_baby_circle)
    SwipeMenuRecyclerView mRvBabyCircle;
    /**
     * Opens the publish chooser. bindIndex hides it for role id 1.
     */
    @BindView(R2.id.fa_btn_publish)
    FloatingActionButton mFaBtnPublish;
    @BindView(R2.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    /**
     * mIvStatus, mTvStatus and mLayoutStatus together form the upload-status banner.
     * onUploadStatusEvent uses a null mIvStatus to detect that the views are not bound.
     */
    @BindView(R2.id.iv_status)
    ImageView mIvStatus;
    @BindView(R2.id.pb_status)
    TextView mTvStatus;
    @BindView(R2.id.layout_status)
    LinearLayout mLayoutStatus;

    /**
     * Holds the mixed item list (LatestListEntity, MonthlyListEntity, YearlyListEntity objects).
     * It also holds the role id, due date, birth time, born flag and publish flag that bindIndex
     * copies from the selected baby.
     */
    private BabyCircleAdapter adapter;
    /**
     * Created in onActivityCreated. Every listener and subscriber dereferences it, so nothing may
     * call them before that point.
     */
    private BabyCirclePresenter presenter;
    /**
     * Returned by ButterKnife.bind in onViewCreated and released in onDestroy.
     */
    private Unbinder unbinder;

    /**
     * The three option sets are built once in initImages and reused for every load into their
     * view, including the reloads in onBabyInfoChangeEvent.
     */
    private ImageOptionsBuilder avatarOptions;
    private ImageOptionsBuilder levelOptions;
    private ImageOptionsBuilder headerBgOptions;
    private LinearLayoutManager layoutManager;
    /**
     * Scratch rectangle that getGlobalVisibleRect fills in playFirstVisibleVideo and
     * isPositionVisible. It is reused so scroll callbacks allocate nothing.
     */
    private final Rect mVisibleRect = new Rect();
    private final Rect tempVisibleRect = new Rect();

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
        // Registration happens before any view exists, so subscribers may be called while the
        // bound fields are still null. Several of them guard on mIvStatus or mRefreshLayout for
        // that reason. Unregistration happens in onDestroy.
        EventBus.getDefault().register(this);
        Logger.i("Baby Born Fragment注册了监听事件");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.baby_fragment_main_born, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound views are usable from here until unbinder.unbind in onDestroy.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before the init steps below, because their listeners capture it
        // and initRefresh calls it straight away.
        presenter = new BabyCirclePresenter(this);

        Bundle bundle = getArguments();
        // The three argument keys fill the presenter's baby id, friend id and current-user id.
        // Every later load and route reads these values, and without arguments none of them is set
        // here.
        if (bundle != null) {
            presenter.setBabyUserId(bundle.getString("id_key"));
            presenter.setFriendUserId(bundle.getString("parameter_key"));
            presenter.setCurrentUserId(bundle.getString("baby_nickname"));
        }

        // Order matters here. initImages builds the option sets that bindIndex uses, and
        // initRecyclerView creates the adapter and layoutManager. Both must exist before
        // initRefresh starts the cached load whose result is bound into them.
        initImages();
        initRecyclerView();
        initClickListeners();
        initRefresh();
    }

    @Override
    public void scrollToTop() {
        if (mRvBabyCircle != null) {
            mRvBabyCircle.smoothScrollToPosition(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadStatusEvent(PublishListModels.TaskState task) {
        // Drops the event when the views are unbound, or when containsPath says the task does not
        // concern this fragment's baby id.
        if (mIvStatus == null || !task.containsPath(presenter.getBabyUserId())) {
            return;
        }

        // STATUS_NORMAL hides the banner, STATUS_COMPRESS is compressing, STATUS_PROGRESS is
        // publishing with a progress value, and STATUS_SUCCEED is success. Any other status leaves
        // the banner unchanged.
        switch (task.getStatus()) {
            case RecordPublish.STATUS_NORMAL:
                mIvStatus.setVisibility(View.GONE);
                mLayoutStatus.setVisibility(View.GONE);
                break;
            case RecordPublish.STATUS_COMPRESS:
                mIvStatus.setVisibility(View.VISIBLE);
                mLayoutStatus.setVisibility(View.VISIBLE);
                mTvStatus.setText(getString(R.string.baby_upload_status_compress));
                break;
            case RecordPublish.STATUS_PROGRESS:
                mIvStatus.setVisibility(View.VISIBLE);
                mLayoutStatus.setVisibility(View.VISIBLE);
                // The task's progress value is formatted into the publishing string.
                mTvStatus.setText(getString(R.string.baby_upload_status_publishing, task.getProgress()));
                break;
            case RecordPublish.STATUS_SUCCEED:
                mIvStatus.setVisibility(View.GONE);
                mLayoutStatus.setVisibility(View.VISIBLE);
                mTvStatus.setText(R.string.baby_upload_status_succeed);

                // The success text stays on screen for 2000 ms before this delayed check may hide
                // the banner. The runnable is posted on HandlerDelivery, so it runs even if the
                // view has been released meanwhile, which is why it checks mTvStatus for null.
                HandlerDelivery.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Hides only if the text still carries the success tag, so a newer status
                        // shown in the meantime stays visible, and only while the views are bound.
                        if (mTvStatus != null && mTvStatus.getText().toString().contains(getString(R.string.baby_upload_status_succeed_tag))) {
                            mIvStatus.setVisibility(View.GONE);
                            mLayoutStatus.setVisibility(View.GONE);
                        }
                        // Clears any remaining copy of this same runnable from the handler once it
                        // has run.
                        HandlerDelivery.getInstance().removeCallbacks(this);
                    }
                }, 2000L);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFailedCount(PublishListModels.CountLookup countLookup) {
        Logger.i("BornFragment, onFailedCount：" + JSON.toJSONString(countLookup));
        // countOf is keyed by the baby id, the same key onUploadStatusEvent matches with
        // containsPath.
        int c = countLookup.countOf(presenter.getBabyUserId());
        Logger.i(String.format(Locale.getDefault(), "%1$s, %2$d", presenter.getBabyUserId(), c));
        if (c > 0) {
            mIvStatus.setVisibility(View.GONE);
            mLayoutStatus.setVisibility(View.VISIBLE);
            mTvStatus.setText(getString(R.string.baby_publish_list_failed_count, c));
        } else {
            mIvStatus.setVisibility(View.GONE);
            mLayoutStatus.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.layout_upload_status)
    void onViewClick(View view) {
        if (view.getId() == R.id.layout_upload_status) {
            ARouter.getInstance()
                    .build("/baby/features/baby/publish/list")
                    .withString("baby_user_id_key", presenter.getBabyUserId())
                    .withInt("baby_is_born", 0)
                    .withLong("baby_birth_time", adapter.getBirthTime())
                    .withLong("baby_due_date", adapter.getDueDate())
                    .navigation();
        }
    }

    private void initImages() {
        // Each size is given against a 1080-wide layout and scaled by ViewUtil. Index 0 of the
        // result is used as a width and index 1 as a height, so only the banner's height and each
        // square's side are read.
        int[] background = ViewUtil.scaleSize(1080, 412, 1080);
        int[] normalIcon = ViewUtil.scaleSize(110, 110, 1080);
        int[] avatar = ViewUtil.scaleSize(200, 200, 1080);
        int[] level = ViewUtil.scaleSize(58, 58, 1080);

        ViewUtil.setSize(mIvHeaderBg, ViewGroup.LayoutParams.MATCH_PARENT, background[1]);
        ViewUtil.setSize(mIvCloudAlbum, normalIcon[0], normalIcon[0]);
        ViewUtil.setSize(mIvGrowRecord, normalIcon[0], normalIcon[0]);
        ViewUtil.setSize(mIvVaccinate, normalIcon[0], normalIcon[0]);
        ViewUtil.setSize(mIvFirstTime, normalIcon[0], normalIcon[0]);
        ViewUtil.setSize(mIvChampionBaby, normalIcon[0], normalIcon[0]);
        ViewUtil.setSize(mIvBabyAvatar, avatar[0], avatar[0]);
        ViewUtil.setSize(mIvLevel, level[0], level[0]);

        // Avatar: circle crop with a white border of 2, and the default avatar as both placeholder
        // and error image.
        avatarOptions = ImageOptionsBuilder.from(ImageLoader.DEFAULT_OPTIONS)
                .placeholder(Integer.valueOf(R.drawable.baby_default_avatar))
                .error(R.drawable.baby_default_avatar)
                .transform(new CircleTransformation(getActivity(), 2, ContextCompat.getColor(getActivity(), R.color.white)))
                .build();

        // Level badge, falling back to the level-0 drawable while loading and on error.
        levelOptions = ImageOptionsBuilder.from(ImageLoader.DEFAULT_OPTIONS)
                .error(R.drawable.baby_level_0)
                .placeholder(Integer.valueOf(R.drawable.baby_level_0))
                .build();

        // Banner: blurred with radius 15, with the default header image as placeholder and
        // fallback.
        headerBgOptions = ImageOptionsBuilder.from(ImageLoader.DEFAULT_OPTIONS)
                .transform(new BlurTransformation(getActivity(), 15))
                .placeholder(Integer.valueOf(R.drawable.baby_default_main_header_bg))
                .error(R.drawable.baby_default_main_header_bg).build();
    }

    private void initClickListeners() {
        // The floating button and the in-list publish item both go through openPublish, so they
        // open the same chooser with the same extras.
        mFaBtnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPublish();
            }
        });

        // Avatar, name and age text share one listener. It opens the baby info screen with the
        // baby id and the admin id that bindIndex took from the selected baby.
        View.OnClickListener infoClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance()
                        .build("/baby/features/baby/info/born")
                        .withString("id_key", presenter.getBabyUserId())
                        .withString("parameter_key", presenter.getAdminUserId())
                        .navigation();
            }
        };
        mIvBabyAvatar.setOnClickListener(infoClickListener);
        mTvBabyName.setOnClickListener(infoClickListener);
        mTvBirthDay.setOnClickListener(infoClickListener);

        // The champion screen gets no extras.
        mLinearChampionBaby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/baby/features/baby/champion")
                        .navigation();
            }
        });

        // The first-time screen receives the whole baby list as JSON along with the baby and admin
        // ids.
        mLinearFirstTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/baby/features/baby/first")
                        .withString("list_key", JSON.toJSONString(presenter.getBabys()))
                        .withString("baby_user_id_key", presenter.getBabyUserId())
                        .withString("list_key", JSON.toJSONString(presenter.getBabys()))
                        .withString("admin_user_id_key", presenter.getAdminUserId())
                        .navigation();
            }
        });

        // The growth screen receives presenter.getPageNumber under "baby_gender"; bindIndex and
        // onBabyInfoChangeEvent set that value to the baby's gender. current_is_admin is true only
        // when the admin user id equals the signed-in user's id.
        mLinearGrowRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/baby/features/baby/grow")
                        .withString("id_key", presenter.getBabyUserId())
                        .withInt("baby_gender", presenter.getPageNumber())
                        .withLong("baby_birth_time", adapter.getBirthTime())
                        .withBoolean("current_is_admin", TextUtils.equals(presenter.getAdminUserId(),
                                CurrentUser.getUserId()))
                        .navigation();
            }
        });

        // The vaccination screen gets the same admin test as the growth screen, plus the birth
        // time.
        mLinearVaccinate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/baby/features/baby/vaccination")
                        .withString("id_key", presenter.getBabyUserId())
                        .withLong("baby_birth_time", adapter.getBirthTime())
                        .withBoolean("current_is_admin", TextUtils.equals(presenter.getAdminUserId(),
                                CurrentUser.getUserId()))
                        .navigation();
            }
        });

        // The album gets the fullest set of baby details: ids, nickname, born flag, due date,
        // birth time and role.
        mLinearCloudAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/baby/features/baby/album")
                        .withString("baby_user_id_key", presenter.getBabyUserId())
                        .withString("admin_user_id_key", presenter.getAdminUserId())
                        .withString("baby_nickname", presenter.getCurrentUserId())
                        .withBoolean("baby_is_born", adapter.isBorn())
                        .withLong("baby_due_date", adapter.getDueDate())
                        .withLong("baby_birth_time", adapter.getBirthTime())
                        .withInt("role_id_key", adapter.getRoleId())
                        .navigation();
            }
        });
    }

    private void initRefresh() {
        // Moves the refresh spinner's start and end offsets up by 100 pixels each from their
        // defaults.
        mRefreshLayout.setProgressViewOffset(false,
                mRefreshLayout.getProgressViewStartOffset() - 100,
                mRefreshLayout.getProgressViewEndOffset() - 100);

        // A swipe only counts as a refresh when the list is at its top and the app bar is fully
        // expanded. Otherwise the gesture scrolls the list or the collapsed app bar, so a
        // half-collapsed header never triggers a reload.
        mRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                return ViewCompat.canScrollVertically(mRvBabyCircle, -1) || !mAppBarLayout.isExpanded();
            }
        });

        // Pulling down fetches a fresh index for the same baby and friend ids. The answer arrives
        // through showBabyIndex or onNoNetwork.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadBabyIndex(presenter.getBabyUserId(), presenter.getFriendUserId());
            }
        });

        // The spinner shows while the cached index loads. onNoNetwork is what stops it.
        mRefreshLayout.setRefreshing(true);
        presenter.loadCachedBabyIndex(presenter.getBabyUserId(), presenter.getFriendUserId());
    }

    private void initRecyclerView() {
        // Kept in a field because the video helpers ask it for the first and last visible
        // positions on every scroll.
        layoutManager = new LinearLayoutManager(getActivity());
        mRvBabyCircle.setLayoutManager(layoutManager);
        adapter = new BabyCircleAdapter(getActivity());
        // The load-more view sits as a footer. bindIndex later tells the list through
        // loadMoreFinish whether any items were collected.
        DefaultLoadMoreView loadMoreView = new DefaultLoadMoreView(getActivity());
        mRvBabyCircle.addFooterView(loadMoreView);
        mRvBabyCircle.setLoadMoreView(loadMoreView);
        // Every item listener checks the item type first. Monthly and yearly entries share the
        // list, but only LatestListEntity carries an article id, so taps on other types are
        // ignored.
        adapter.setOnLikeClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, final int position) {
                if (adapter.getItems().get(position) instanceof LatestListEntity) {
                    LatestListEntity entity = (LatestListEntity) adapter.getItems().get(position);
                    presenter.likeArticle(entity.getArticleId());
                }
            }
        });

        // Sharing passes the baby id and article id in a parameter map to ShareMaster together
        // with fixed platform and content codes.
        adapter.setOnShareClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (adapter.getItems().get(position) instanceof LatestListEntity) {
                    LatestListEntity entity = (LatestListEntity) adapter.getItems().get(position);
                    Map<String, Object> parameters = new HashMap<>();
                    parameters.put("baby_user_id",
                            presenter.getBabyUserId());
                    parameters.put("article_id",
                            entity.getArticleId());
                    ShareMaster.of(getContext())
                            .setPlatforms(10, 11, 20, 22, 30)
                            .shareContent(40, parameters);
                }
            }
        });
        // The dialog is keyed by "born_" plus the article id. The submitted text goes to
        // commentArticle, and showCommentResult later patches the matching item.
        adapter.setOnCommentClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (adapter.getItems().get(position) instanceof LatestListEntity) {
                    final LatestListEntity finalEntity = (LatestListEntity) adapter.getItems().get(position);
                    CommentDialog.show(getActivity(), new CommentDialog.OnCommentListener() {
                        @Override
                        public void onCommentSubmit(String commitText) {
                            presenter.commentArticle(finalEntity.getArticleId(), commitText);

                        }
                    }, "born_" + finalEntity.getArticleId());
                }
            }
        });
        adapter.setOnPublishClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                openPublish();
            }
        });
        // The edit button routes by article type in onArticleButtonClick.
        adapter.setOnEditClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, final int position) {
                onArticleButtonClick(itemView, position);
            }
        });
        // The index is the position of the comment inside that article's comment list, as built by
        // bindComments.
        adapter.setOnCommentLongClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View itemView, final int position, final int index) {
                onCommentLongClick(itemView, position, index);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                BabyMainBornFragment.this.onItemClick(itemView, position);
            }
        });

        // Each path becomes an AlbumFile for the preview screen. When there are more than nine
        // images and the ninth cell (index 8) is tapped, the article's detail screen opens at
        // index 9 instead. For example, 12 images with index 8 open detail, while index 3 opens
        // the preview at position 3.
        adapter.setOnImageClickListener(new OnItemImageClickListener<String>() {
            @Override
            public void onImageClick(BabyNineGridImageView nineGridView, int position, ImageView imageView,
                                     int index, List<String> list) {
                if (!(adapter.getItems().get(position) instanceof LatestListEntity)) {
                    return;
                }
                LatestListEntity entity = (LatestListEntity) adapter.getItems().get(position);
                List<AlbumFile> images = new ArrayList<>();
                for (String path : list) {
                    AlbumFile media = new AlbumFile();
                    media.setPath(path);
                    media.setMediaType(1);
                    images.add(media);
                }
                if (list.size() > 9 && index == 8) {
                    ARouter.getInstance()
                            .build("/baby/features/main/detail")
                            .withParcelable("entity_key", entity)
                            .withString("admin_user_id_key", presenter.getAdminUserId())
                            .withString("baby_user_id_key", presenter.getBabyUserId())
                            .withString("article_id_key", entity.getArticleId())
                            .withString("baby_nickname", presenter.getCurrentUserId())
                            .withInt("role_id_key", adapter.getRoleId())
                            .withInt("index_key", 9)
                            .navigation();
                } else {
                    ARouter.getInstance()
                            .build("/baby/features/main/preview")
                            .withString("list_key", JSON.toJSONString(images))
                            .withInt("index_key", index).navigation();
                }
            }
        });

        // Caps the cached holders for view types 1 to 5 at five each. The pool is set back before
        // the adapter is attached.
        RecyclerView.RecycledViewPool recycledViewPool = mRvBabyCircle.getRecycledViewPool();
        recycledViewPool.setMaxRecycledViews(1, 5);
        recycledViewPool.setMaxRecycledViews(4, 5);
        recycledViewPool.setMaxRecycledViews(2, 5);
        recycledViewPool.setMaxRecycledViews(3, 5);
        recycledViewPool.setMaxRecycledViews(5, 5);
        mRvBabyCircle.setRecycledViewPool(recycledViewPool);
        mRvBabyCircle.setAdapter(adapter);
        //在播放视频时的滚动监听
        mRvBabyCircle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay is retried only when scrolling settles, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playFirstVisibleVideo();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A play position of -1 means nothing is playing. Otherwise the player is released
                // as soon as isPositionVisible reports that the playing row is out of view.
                if (MediaPlayerManager.getInstance().getPlayPosition() > -1) {

                    int index = MediaPlayerManager.getInstance().getPlayPosition();
                    if (!isPositionVisible(index)) {
                        MediaPlayerManager.getInstance().release();
                    }
                }
            }
        });

        //进入界面和非滑动状态下播放滚动到的第一个可见item的视频
        playFirstVisibleVideo();
    }

    /**
     * 位置滚动播放其中的视频
     */
    private void playFirstVisibleVideo() {
        // Autoplay runs only on Wi-Fi; on any other network nothing starts.
        if (!NetworkUtils.isWifi(getActivity())) return;
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();

        // Scans the visible range top to bottom and starts the first video holder whose player
        // shows more than half its height. For example, a 600-pixel player with 300 pixels on
        // screen is skipped, while 301 pixels starts playback. Once a play position is set, every
        // remaining iteration is skipped.
        for (int i = first; i <= last; i++) {
            if (MediaPlayerManager.getInstance().getPlayPosition() != -1) continue;
            if (!(mRvBabyCircle.findViewHolderForAdapterPosition(i) instanceof BabyVideoHolder)) {
                continue;
            }
            BabyVideoHolder vh = (BabyVideoHolder) mRvBabyCircle.findViewHolderForAdapterPosition(i);

            mVisibleRect.setEmpty();
            if (!vh.mVideoView.getGlobalVisibleRect(mVisibleRect) ||
                    mVisibleRect.height() <= vh.mVideoView.getHeight() / 2f) {
                continue;
            }
            // Autoplay is switched on before play so the controller starts playback itself rather
            // than waiting for a tap.
            vh.mediaController.setAutoPlay(true);
            vh.mVideoView.play();
            break;
        }
    }

    /**
     * 判断视图是否被遮挡
     *
     * @param play_pos 记录视图在recyclerView中的位置
     */
    private boolean isPositionVisible(int play_pos) {
        // The player's index is shifted by the header count to match the layout manager's range.
        // For example, index 2 with one header is checked as list position 3.
        play_pos = play_pos + mRvBabyCircle.getHeaderItemCount();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();

        // Outside the visible range the row cannot be visible. Inside it, a video holder counts as
        // visible when at least half its player shows, and any other holder at that position
        // counts as visible.
        if (play_pos < first || play_pos > last) {
            //如果当前位置的item并没显示 必然不可见
            return false;
        }
        tempVisibleRect.setEmpty();
        if (mRvBabyCircle.findViewHolderForAdapterPosition(play_pos) instanceof BabyVideoHolder) {
            BabyVideoHolder vh = (BabyVideoHolder) mRvBabyCircle.findViewHolderForAdapterPosition(play_pos);

            return vh.mVideoView.getGlobalVisibleRect(mVisibleRect)
                    && mVisibleRect.height() >= vh.mVideoView.getHeight() / 2f;
        }

        return true;
    }

    private void openPublish() {
        // Given the activity, so the slide-up and fade transition can be applied on navigation.
        // The publish chooser always gets born true here.
        ARouter.getInstance()
                .build("/baby/features/baby/publish/choose")
                .withTransition(R.anim.baby_slide_in_bottom_to_top, android.R.anim.fade_out)
                .withString("list_key", JSON.toJSONString(presenter.getBabys()))
                .withString("baby_user_id_key", presenter.getBabyUserId())
                .withString("admin_user_id_key", presenter.getAdminUserId())
                .withBoolean("baby_is_born", true)
                .navigation(getActivity());
    }

    /**
     * Latest articles open their detail screen. Monthly entries open the list screen with type 2,
     * their month and the current year, and yearly entries open it with type 3 and their year. Any
     * other item does nothing.
     */
    private void onItemClick(View view, int position) {
        if (adapter.getItems().get(position) instanceof LatestListEntity) {
            LatestListEntity entity = (LatestListEntity) adapter.getItems().
                    get(position);

            ARouter.getInstance()
                    .build("/baby/features/main/detail")
                    .withParcelable("entity_key", entity)
                    .withString("admin_user_id_key", presenter.getAdminUserId())
                    .withString("baby_user_id_key", presenter.getBabyUserId())
                    .withString("article_id_key", entity.getArticleId())
                    .withInt("role_id_key", adapter.getRoleId())
                    .withString("baby_nickname", presenter.getCurrentUserId()).navigation();

        } else if (adapter.getItems().get(position) instanceof MonthlyListEntity) {

            MonthlyListEntity entity = (MonthlyListEntity) adapter.getItems().
                    get(position);

            ARouter.getInstance()
                    .build("/baby/features/main/list")
                    .withString("baby_user_id_key", presenter.getBabyUserId())
                    .withString("admin_user_id_key", presenter.getAdminUserId())
                    .withString("baby_nickname", presenter.getCurrentUserId())
                    .withBoolean("baby_is_born", adapter.isBorn())
                    .withLong("baby_due_date", adapter.getDueDate())
                    .withLong("baby_birth_time", adapter.getBirthTime())
                    .withInt("role_id_key", adapter.getRoleId())
                    .withInt("type_key", 2)
                    .withInt("baby_month", entity.getMonth())
                    .withInt("baby_year", DateUtils.currentYear())
                    .navigation();
        } else if (adapter.getItems().get(position) instanceof YearlyListEntity) {

            YearlyListEntity entity = (YearlyListEntity) adapter.getItems().
                    get(position);

            ARouter.getInstance()
                    .build("/baby/features/main/list")
                    .withString("baby_user_id_key", presenter.getBabyUserId())
                    .withString("admin_user_id_key", presenter.getAdminUserId())
                    .withString("baby_nickname", presenter.getCurrentUserId())
                    .withBoolean("baby_is_born", adapter.isBorn())
                    .withLong("baby_due_date", adapter.getDueDate())
                    .withLong("baby_birth_time", adapter.getBirthTime())
                    .withInt("role_id_key", adapter.getRoleId())
                    .withInt("type_key", 3)
                    .withInt("baby_year", entity.getYear()).navigation();
        }
    }

    /**
     * Also reached from a tap on a comment's text through buildCommentText. Only the comment's
     * author or the article's author gets the delete dialog; a long press by anyone else returns
     * silently.
     */
    private void onCommentLongClick(View itemView, final int position, final int index) {
        if (!(adapter.getItems().get(position) instanceof LatestListEntity)) {
            return;
        }
        final LatestListEntity entity = (LatestListEntity) adapter.getItems().
                get(position);

        // index must be valid in the comment list, which holds as long as the list has not shrunk
        // since bindComments built the spans.
        if (!TextUtils.equals(entity.getCommentList().get(index).getCommentUserId(),
                CurrentUser.getUserId()) && !TextUtils.equals(entity.getAuthorUserId(),
                CurrentUser.getUserId())) {
            return;
        }

        CommentDeleteDialog.showDeleteDialog(getActivity(),
                new CommentDeleteDialog.OnDeleteConfirmListener() {
                    @Override
                    public void onDelete() {
                        // Confirming the delete dialog calls deleteComment with the comment id.
                        presenter.deleteComment(entity.getCommentList().get(index)
                                .getCommentId());
                    }
                });
    }

    /**
     * Routes the edit button by article type. Type 2 reopens the publish editor with the
     * first-time event's id, name and picture, type 3 opens the growth editor, and type 1 opens
     * the plain publish editor. Any other type does nothing.
     */
    private void onArticleButtonClick(View itemView, int position) {
        if (!(adapter.getItems().get(position) instanceof LatestListEntity)) {
            return;
        }
        LatestListEntity entity = (LatestListEntity) adapter.getItems().
                get(position);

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
                    .withBoolean("baby_is_born", true)
                    .navigation();
        } else if (entity.getArticleType() == 3) {
            // The growth record is rebuilt from the article: its write time, the measures read
            // from its plain text, and its auxograph id. The editor is opened with type 1.
            DataEntity dataEntity = new DataEntity();
            dataEntity.setWriteTime(entity.getWriteTime());
            dataEntity.readMeasures(entity.getPlainText());
            dataEntity.setAuxographId(entity.getAuxographId());

            ARouter.getInstance()
                    .build("/baby/features/baby/grow/add")
                    .withInt("type_key", 1)
                    .withParcelable("entity_key", dataEntity)
                    .withString("id_key", presenter.getBabyUserId())
                    .navigation();
        } else if (entity.getArticleType() == 1) {
            ARouter.getInstance()
                    .build("/baby/features/baby/publish/")
                    .withString("baby_user_id_key", presenter.getBabyUserId())
                    .withInt("media_type_key", entity.getMediaType())
                    .withString("admin_user_id_key", presenter.getAdminUserId())
                    .withString("article_id_key", entity.getArticleId())
                    .withBoolean("baby_is_born", true)
                    .navigation();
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
        // Playback pauses whenever the fragment leaves the foreground. Release happens only in
        // onDestroy.
        MediaPlayerManager.getInstance().pause();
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
        super.onDestroy();
        // Teardown order is player release, EventBus unregistration, presenter teardown, then
        // unbinding. Subscribers can no longer fire by the time the bound views are released.
        MediaPlayerManager.getInstance().release();
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showMessageRes(@StringRes int messageRes) {
        showToastRes(messageRes);
    }

    @Override
    public void showBabyIndex(BabyMainIndexEntity entity) {
        // Builds a refresh event describing the new baby list. currentBabyIndex starts at 0 and is
        // only moved when this fragment's baby is found.
        BabyMainIndexRefreshEvent indexRefreshEvent = new BabyMainIndexRefreshEvent();
        indexRefreshEvent.setBabyUserId(presenter.getBabyUserId());
        indexRefreshEvent.setBabyEntities(entity.getBabys());
        indexRefreshEvent.setHaveFriends(entity.getHaveFriends());
        indexRefreshEvent.setCurrentBabyIndex(0);
        // condition stays true only when the new list equals the presenter's stored list and every
        // baby's fetal flag matches index by index. For example, the same babies with one no
        // longer fetal make it false, so the event is posted.
        boolean condition = true;
        boolean containCurrentBaby = false;

        // This comparison must run before bindIndex, which overwrites the presenter's list with
        // the new one.
        if (entity.getBabys().equals(presenter.getBabys())) {
            for (int i = 0; i < entity.getBabys().size(); ++i) {
                if (entity.getBabys().get(i).getIsFetal() != presenter.getBabys().get(i).getIsFetal()) {
                    condition = false;
                    break;
                }
            }
        } else {
            condition = false;
        }

        // bindIndex runs only when the fetched list still contains this fragment's baby, and the
        // event records that baby's index. If the baby is missing, nothing is rebound and
        // containCurrentBaby stays false.
        for (int i = 0; i < entity.getBabys().size(); ++i) {
            if (TextUtils.equals(entity.getBabys().get(i).getId(), presenter.getBabyUserId())) {
                containCurrentBaby = true;

                bindIndex(entity);
                indexRefreshEvent.setCurrentBabyIndex(i);
                break;
            }
        }

        indexRefreshEvent.setContainCurrentBaby(containCurrentBaby);
        // Unchanged lists are not re-broadcast; see onBabyMainIndexRefreshEvent for what other
        // instances do with the event.
        if (!condition) {
            EventBus.getDefault().post(indexRefreshEvent);
        }
    }

    @Override
    public void showCachedBabyIndex(BabyMainIndexEntity entity) {
        bindIndex(entity);
    }

    /**
     * Marks only the baby matching this fragment's id as selected. The header, the presenter's
     * admin id and gender, and the adapter's dates and born flag all come from that baby; the
     * others are just deselected.
     */
    private void bindIndex(BabyMainIndexEntity entity) {
        adapter.setRoleId(entity.getRoleId());
        for (int i = 0; i < entity.getBabys().size(); ++i) {
            BabysEntity baby = entity.getBabys().get(i);
            if (TextUtils.equals(baby.getId(), presenter.getBabyUserId())) {
                baby.setSelect(true);

                ImageLoader.load(mIvBabyAvatar, baby.getAvatar(), avatarOptions, null);
                ImageLoader.load(mIvHeaderBg, baby.getBanner(), headerBgOptions, null);
                ImageLoader.load(mIvLevel, baby.getLevelIcon(), levelOptions, null);

                presenter.setAdminUserId(baby.getUserId());
                // The birth value is scaled by 1000 before babyAgeTextNow builds the age text.
                mTvBirthDay.setText(DateUtils.babyAgeTextNow(
                        DateUtils.multiplyBy(baby.getBirth(), 1000)));
                adapter.setDueDate(baby.getDueDate());
                adapter.setBirthTime(baby.getBirth());
                adapter.setAdminUserId(baby.getUserId());
                presenter.setPageNumber(baby.getGender());
                // The baby counts as born when isFetal is 0.
                adapter.setBorn(baby.getIsFetal() == 0);
                mTvBabyName.setText(baby.getNickname());
            } else {
                baby.setSelect(false);
            }
        }
        // Stores the list with its updated selection flags, so later routes that send the list as
        // JSON carry them.
        presenter.setBabys(entity.getBabys());

        // Items are concatenated in the order latest, then monthly, then yearly, which is the
        // order they appear in the list. A null sub-list, or null articles, just adds nothing.
        List<Object> entities = new ArrayList<>();
        if (entity.getArticles() != null) {
            if (entity.getArticles().getLatestList() != null) {
                entities.addAll(entity.getArticles().getLatestList());
            }
            if (entity.getArticles().getMonthlyList() != null) {
                entities.addAll(entity.getArticles().getMonthlyList());
            }
            if (entity.getArticles().getYearlyList() != null) {
                entities.addAll(entity.getArticles().getYearlyList());
            }
        }

        // The first loadMoreFinish argument is true only when no items were collected.
        if (entities.size() != 0) {
            mRvBabyCircle.loadMoreFinish(false, false);
        } else {
            mRvBabyCircle.loadMoreFinish(true, false);
        }

        // Role id 1 hides the publish button, the in-list publish entry, the shortcut tiles and
        // their divider. Any other role shows them.
        if (entity.getRoleId() == 1) {
            mFaBtnPublish.setVisibility(View.GONE);
            adapter.setPublishEnabled(false);
            mLinearHeader.setVisibility(View.GONE);
            mViewDividerHeader.setVisibility(View.GONE);
        } else {
            mFaBtnPublish.setVisibility(View.VISIBLE);
            adapter.setPublishEnabled(true);
            mLinearHeader.setVisibility(View.VISIBLE);
            mViewDividerHeader.setVisibility(View.VISIBLE);
        }
        // The items are set last, so rows bound from them already see this baby's role, dates,
        // born flag and publish flag.
        adapter.setItems(entities);
    }

    @Override
    public void onNoNetwork() {
        // Guarded because the presenter may report after the views are released.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showLikeResult(BabyLikeRecordEntity likeRecord, String articleId) {
        for (int i = 0; i < adapter.getItems().size(); ++i) {
            if (!(adapter.getItems().get(i) instanceof LatestListEntity)) {
                continue;
            }

            LatestListEntity articleEntity = (LatestListEntity) adapter.getItems().get(i);
            if (!TextUtils.equals(articleEntity.getArticleId(), articleId)) {
                continue;
            }

            // Looked up before the list is changed, with the header offset applied.
            RecyclerView.ViewHolder viewHolder = mRvBabyCircle.findViewHolderForAdapterPosition(i + mRvBabyCircle.getHeaderItemCount());
            boolean hasOldRecord = false;
            //检查是否有老的响应并且移除
            for (int j = 0; j < articleEntity.getLikeList().size(); ++j) {
                if (TextUtils.equals(articleEntity.getLikeList().get(j).getLikeUserId(),
                        likeRecord.getLikeUserId())) {
                    articleEntity.getLikeList().remove(j);
                    hasOldRecord = true;
                    break;
                }
            }
            if (!hasOldRecord) {
                BabyMainIndexEntity.ArticlesEntity.LatestListEntity.LikeListEntity record =
                        new BabyMainIndexEntity.ArticlesEntity.LatestListEntity.LikeListEntity();
                record.setLikeUserId(likeRecord.getLikeUserId());
                record.setLikeUserTitles(likeRecord.getLikeUserTitles());
                articleEntity.getLikeList().add(record);
            }
            // When the row is not laid out, the adapter is asked to rebind it and the method ends.
            // Laid-out rows are patched in place, so only the like text and divider change.
            if (viewHolder == null) {
                adapter.notifyItemChanged(i);
                return;
            }
            if (viewHolder instanceof BabyVideoHolder) {
                BabyVideoHolder videoHolder = (BabyVideoHolder) viewHolder;
                bindLikeText(articleEntity, videoHolder.mTextLoveInfo);

                // The divider between likes and comments shows only when both lists are non-empty.
                // This check repeats for each of the four holder types.
                if (articleEntity.getLikeList().size() == 0 || articleEntity.getCommentList().size() == 0) {
                    videoHolder.mViewDividerComment.setVisibility(View.GONE);
                } else {
                    videoHolder.mViewDividerComment.setVisibility(View.VISIBLE);
                }
            } else if (viewHolder instanceof BabyGraphicHolder) {
                BabyGraphicHolder graphicHolder = (BabyGraphicHolder) viewHolder;
                bindLikeText(articleEntity, graphicHolder.mTextLoveInfo);

                if (articleEntity.getLikeList().size() == 0 || articleEntity.getCommentList().size() == 0) {
                    graphicHolder.mViewDividerComment.setVisibility(View.GONE);
                } else {
                    graphicHolder.mViewDividerComment.setVisibility(View.VISIBLE);
                }
            } else if (viewHolder instanceof BabyGrowthHolder) {
                BabyGrowthHolder growthHolder = (BabyGrowthHolder) viewHolder;
                bindLikeText(articleEntity, growthHolder.mTextLoveInfo);

                if (articleEntity.getLikeList().size() == 0 || articleEntity.getCommentList().size() == 0) {
                    growthHolder.mViewDividerComment.setVisibility(View.GONE);
                } else {
                    growthHolder.mViewDividerComment.setVisibility(View.VISIBLE);
                }
            } else if (viewHolder instanceof BabyVaccineHolder) {
                BabyVaccineHolder vaccineHolder = (BabyVaccineHolder) viewHolder;
                bindLikeText(articleEntity, vaccineHolder.mTextLoveInfo);

                if (articleEntity.getLikeList().size() == 0 || articleEntity.getCommentList().size() == 0) {
                    vaccineHolder.mViewDividerComment.setVisibility(View.GONE);
                } else {
                    vaccineHolder.mViewDividerComment.setVisibility(View.VISIBLE);
                }
            }
            break;
        }
    }

    /**
     * Shows the clickable like line when anyone has liked the article and hides it otherwise. The
     * shared movement method makes the spans respond to taps.
     */
    private void bindLikeText(LatestListEntity articleEntity, TextView textView) {
        if (articleEntity.getLikeList().size() != 0) {
            textView.setText(buildLikeText(articleEntity));
            textView.setMovementMethod(LinkMovementHelper.getSharedInstance());
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @NonNull
    private SpannableString buildLikeText(LatestListEntity articleEntity) {
        StringBuilder rawText = new StringBuilder();
        List<String> positions = new ArrayList<>();

        for (int j = 0; j < articleEntity.getLikeList().size(); ++j) {
            positions.add(rawText.toString());
            rawText.append(articleEntity.getLikeList().get(j).getLikeUserTitles());
            if (j != articleEntity.getLikeList().size() - 1) {
                rawText.append(getString(R.string.baby_zan_after_holde));
            }
        }
        SpannableString spannableString = new SpannableString(rawText.toString());
        for (int j = 0; j < articleEntity.getLikeList().size(); ++j) {
            // Each span carries the liker's id and the admin id, so a tap reaches that user's page
            // from this baby's context.
            spannableString.setSpan(new UserClickableSpan(getContext(),
                    articleEntity.getLikeList().get(j).getLikeUserId(),
                    presenter.getAdminUserId()), positions.get(j).length(),
                    positions.get(j).length() + articleEntity.getLikeList().get(j).
                            getLikeUserTitles().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    @NonNull
    private SpannableString buildCommentText(BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity commentListEntity,
                                             final int position, final int index) {
        String rawText = String.format(getString(R.string.baby_colon_after_holder_complete),
                commentListEntity.getCommentUserTitles(), commentListEntity.getContent());
        SpannableString spannableString = new SpannableString(rawText);
        spannableString.setSpan(new UserClickableSpan(getContext(),
                        commentListEntity.getCommentUserId(),
                        presenter.getAdminUserId()), 0, commentListEntity.getCommentUserTitles().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new CommentClickableSpan(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentLongClick(v, position, index);
            }
        }), commentListEntity.getCommentUserTitles().length(), rawText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Shows at most 10 comments, and shows the more button only when there are over 10. For
     * example, 14 comments give 10 lines plus the button, and none hides both views. position and
     * k are baked into each span so a tap finds its comment.
     */
    private void bindComments(final int position, LatestListEntity articleEntity,
                              BabyMultiTextLayout multiTextLayout, View moreButton) {
        List<CharSequence> texts = new ArrayList<>();
        if (articleEntity.getCommentList().size() != 0) {
            int commentSize = 0;
            if (articleEntity.getCommentList().size() <= 10) {
                commentSize = articleEntity.getCommentList().size();
            } else {
                commentSize = 10;
            }
            for (int k = 0; k < commentSize; ++k) {
                texts.add(buildCommentText(articleEntity.getCommentList().
                        get(k), position, k));
            }
            moreButton.setVisibility(articleEntity.getCommentList().size() > 10 ? View.VISIBLE : View.GONE);
            multiTextLayout.setTextSources(texts);
            multiTextLayout.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);
            multiTextLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCommentResult(
            BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity commentEntity,
            int replyType) {
        for (int i = 0; i < adapter.getItems().size(); ++i) {
            if (!(adapter.getItems().get(i) instanceof LatestListEntity)) {
                continue;
            }

            LatestListEntity articleEntity = (LatestListEntity) adapter.getItems().get(i);
            if (!TextUtils.equals(articleEntity.getArticleId(), commentEntity.getArticleId())) {
                continue;
            }

            // The holder is fetched before the comment list changes. When it is missing, the item
            // is rebound through notifyItemChanged instead.
            RecyclerView.ViewHolder viewHolder = mRvBabyCircle.findViewHolderForAdapterPosition(i + mRvBabyCircle.getHeaderItemCount());
            if (replyType == 0) {
                articleEntity.getCommentList().add(commentEntity);
            } else {
                for (int j = 0; j < articleEntity.getCommentList().size(); ++j) {
                    if (TextUtils.equals(commentEntity.getCommentId(),
                            articleEntity.getCommentList().get(j).getCommentId())) {
                        articleEntity.getCommentList().remove(j);
                    }
                }
            }

            // Only one article can match, so the loop stops after the first handled match.
            if (viewHolder == null) {
                adapter.notifyItemChanged(i);
                return;
            }
            if (viewHolder instanceof BabyVideoHolder) {
                BabyVideoHolder videoHolder = (BabyVideoHolder) viewHolder;
                bindComments(i, articleEntity, videoHolder.mTextComment, videoHolder.mBtnCommentMore);

                if (articleEntity.getLikeList().size() == 0 || articleEntity.getCommentList().size() == 0) {
                    videoHolder.mViewDividerComment.setVisibility(View.GONE);
                } else {
                    videoHolder.mViewDividerComment.setVisibility(View.VISIBLE);
                }
            } else if (viewHolder instanceof BabyGraphicHolder) {
                BabyGraphicHolder graphicHolder = (BabyGraphicHolder) viewHolder;
                bindComments(i, articleEntity, graphicHolder.mTextComment, graphicHolder.mBtnCommentMore);

                if (articleEntity.getLikeList().size() == 0 || articleEntity.getCommentList().size() == 0) {
                    graphicHolder.mViewDividerComment.setVisibility(View.GONE);
                } else {
                    graphicHolder.mViewDividerComment.setVisibility(View.VISIBLE);
                }
            } else if (viewHolder instanceof BabyGrowthHolder) {
                BabyGrowthHolder growthHolder = (BabyGrowthHolder) viewHolder;
                bindComments(i, articleEntity, growthHolder.mTextComment, growthHolder.mBtnCommentMore);

                if (articleEntity.getLikeList().size() == 0 || articleEntity.getCommentList().size() == 0) {
                    growthHolder.mViewDividerComment.setVisibility(View.GONE);
                } else {
                    growthHolder.mViewDividerComment.setVisibility(View.VISIBLE);
                }
            } else if (viewHolder instanceof BabyVaccineHolder) {
                BabyVaccineHolder vaccineHolder = (BabyVaccineHolder) viewHolder;
                bindComments(i, articleEntity, vaccineHolder.mTextComment, vaccineHolder.mBtnCommentMore);

                if (articleEntity.getLikeList().size() == 0 || articleEntity.getCommentList().size() == 0) {
                    vaccineHolder.mViewDividerComment.setVisibility(View.GONE);
                } else {
                    vaccineHolder.mViewDividerComment.setVisibility(View.VISIBLE);
                }
            }
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyInfoChangeEvent(BabyInfoChangeEvent event) {
        BabysEntity currentBaby = null;

        for (int i = 0; i < presenter.getBabys().size(); ++i) {
            if (TextUtils.equals(presenter.getBabyUserId(), presenter.getBabys().get(i).getId())) {
                currentBaby = presenter.getBabys().get(i);
                break;
            }
        }

        if (currentBaby == null) return;
        if (!TextUtils.equals(currentBaby.getId(), event.getBabyUserId())) return;

        if (!TextUtils.isEmpty(event.getNickname())) {
            currentBaby.setNickname(event.getNickname());
            // The nickname is also stored as the presenter's current-user id, which the routes
            // pass on as "baby_nickname".
            presenter.setCurrentUserId(event.getNickname());
            mTvBabyName.setText(event.getNickname());
        }

        if (!TextUtils.isEmpty(event.getAvatar())) {
            currentBaby.setAvatar(event.getAvatar());
            ImageLoader.load(mIvBabyAvatar, currentBaby.getAvatar(), avatarOptions, null);
        }

        if (!TextUtils.isEmpty(event.getBanner())) {
            currentBaby.setBanner(event.getBanner());
            ImageLoader.load(mIvHeaderBg, currentBaby.getBanner(), headerBgOptions, null);
        }

        // Gender changes update the presenter's page number, which the growth route sends as
        // "baby_gender".
        if (event.getGender() != -1) {
            currentBaby.setGender(event.getGender());
            presenter.setPageNumber(currentBaby.getGender());
        }

        if (event.getBirth() != -1L) {
            currentBaby.setBirth(event.getBirth());
            mTvBirthDay.setText(DateUtils.babyAgeTextNow(
                    DateUtils.multiplyBy(currentBaby.getBirth(), 1000)));
            adapter.setBirthTime(currentBaby.getBirth());
        }

        if (event.getDueDate() != -1L) {
            currentBaby.setDueDate(event.getDueDate());
            adapter.setDueDate(currentBaby.getDueDate());
        }

        if (!TextUtils.isEmpty(event.getRelationId())) {
            currentBaby.setRelationId(event.getRelationId());
        }

        // The edited entity already sits inside the presenter's list; it is stored again, and
        // every row is rebound after the adapter's dates change.
        presenter.setBabys(presenter.getBabys());
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyDeleteRecordEvent(BabyDeleteRecordEvent event) {
        if (!TextUtils.equals(presenter.getBabyUserId(), event.getBabyUserId())) {
            return;
        }

        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(true);
        }

        presenter.loadBabyIndex(presenter.getBabyUserId(), presenter.getFriendUserId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyRecordOperateEvent(BabyRecordOperateEvent event) {
        if (!TextUtils.equals(event.getBabyUserId(), presenter.getBabyUserId())) {
            return;
        }

        for (int i = 0; i < adapter.getItems().size(); ++i) {
            if (adapter.getItems().get(i) instanceof LatestListEntity) {
                LatestListEntity check = (LatestListEntity) adapter.getItems().get(i);
                if (TextUtils.equals(check.getArticleId(), event.getCurrentEntity().getArticleId())) {
                    adapter.getItems().set(i, event.getCurrentEntity());
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyPublishRecordEvent(ArticleIdBatchEvent event) {
        if (event.getArticleIds().contains(presenter.getBabyUserId())) {
            presenter.loadBabyIndex(presenter.getBabyUserId(), presenter.getFriendUserId());
            if (mRefreshLayout != null) {
                mRefreshLayout.setRefreshing(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyPublishFirstTimeEvent(ArticleIdsEvent event) {
        if (event.getArticleIds().contains(presenter.getBabyUserId())) {
            presenter.loadBabyIndex(presenter.getBabyUserId(), presenter.getFriendUserId());
            if (mRefreshLayout != null) {
                mRefreshLayout.setRefreshing(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabySaveVaccineEvent(BabySaveVaccineEvent event) {
        if (!TextUtils.equals(presenter.getBabyUserId(), event.getBabyUserId())) {
            return;
        }

        if (event.getIsComplete() != 1) {
            for (int i = 0; i < adapter.getItems().size(); ++i) {
                if (adapter.getItems().get(i) instanceof LatestListEntity) {
                    LatestListEntity check = (LatestListEntity) adapter.getItems().get(i);
                    if (TextUtils.equals(check.getArticleId(), event.getArticleId())) {
                        // Removing shifts the positions of later items, hence the full
                        // notifyDataSetChanged rather than a single-item notify.
                        adapter.getItems().remove(i);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        } else {
            presenter.loadBabyIndex(presenter.getBabyUserId(), presenter.getFriendUserId());
            if (mRefreshLayout != null) {
                mRefreshLayout.setRefreshing(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyDeleteGrowthEvent(BabyDeleteGrowthEvent event) {
        if (!TextUtils.equals(presenter.getBabyUserId(), event.getBabyUserId())) {
            return;
        }

        for (int i = 0; i < adapter.getItems().size(); ++i) {
            if (adapter.getItems().get(i) instanceof LatestListEntity) {
                LatestListEntity check = (LatestListEntity) adapter.getItems().get(i);
                if (TextUtils.equals(check.getArticleId(), event.getArticleId())) {
                    adapter.getItems().remove(i);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyPublishGrowthEvent(BabyPublishGrowthEvent event) {
        if (!TextUtils.equals(presenter.getBabyUserId(), event.getBabyUserId())) {
            return;
        }
        presenter.loadBabyIndex(presenter.getBabyUserId(), presenter.getFriendUserId());
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyMainIndexRefreshEvent(BabyMainIndexRefreshEvent event) {
        if (!TextUtils.equals(presenter.getBabyUserId(), event.getBabyUserId())) {
            presenter.setBabys(event.getBabyEntities());
        }
    }
}
