/*
 * Shows one baby's records as a paged list, filtered by recordType, babyMonth and babyYear, and
 * handles likes, comments, editing, sharing and inline video for those records. onCreate copies
 * the launch extras into the fields, builds the adapter from them, wires every click listener and
 * then starts the first page load with the spinner showing. The presenter reports back through the
 * view methods. A like or comment result changes the matching entity in place, rebinds its
 * on-screen holder or notifies the adapter, and then posts a BabyRecordOperateEvent. Subscribed
 * events that carry the same babyUserId replace, remove or reload rows. A single play position in
 * VideoPlayerManager drives autoplay on Wi-Fi when scrolling stops, and release when the playing
 * row scrolls away.
 */
package com.teltefen.mama.baby.features.main.list;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.leo.player.media.VideoPlayerManager;
import com.leo.player.media.util.NetworkUtils;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.entity.BabyLikeRecordEntity;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;
import com.teltefen.mama.baby.entity.BabyRecordListEntity;
import com.teltefen.mama.baby.event.ArticleIdBatchEvent;
import com.teltefen.mama.baby.event.ArticleIdsEvent;
import com.teltefen.mama.baby.event.BabyDeleteGrowthEvent;
import com.teltefen.mama.baby.event.BabyDeleteRecordEvent;
import com.teltefen.mama.baby.event.BabyPublishGrowthEvent;
import com.teltefen.mama.baby.event.BabyRecordOperateEvent;
import com.teltefen.mama.baby.event.BabySaveVaccineEvent;
import com.teltefen.mama.baby.listener.OnItemImageClickListener;
import com.teltefen.mama.baby.user.CurrentUser;
import com.teltefen.mama.baby.widget.BabyMultiTextLayout;
import com.teltefen.mama.baby.widget.dialog.CommentDeleteDialog;
import com.teltefen.mama.baby.widget.nine.BabyNineGridImageView;
import com.teltefen.mama.baby.widget.span.CommentClickableSpan;
import com.teltefen.mama.baby.widget.span.LinkMovementHelper;
import com.teltefen.mama.baby.widget.span.UserClickableSpan;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.dialog.CommentInputDialog;
import com.teltefen.mama.base.listener.OnChildClickListener;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.task.ShareHelper;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.base.widget.support.DefaultAppBarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BabyRecordListActivity extends BaseActivity implements BabyRecordListContract.BabyRecordListView {
    // 宝宝信息
    String babyUserId;
    /**
     * Passed to the adapter, to every routed screen and to each UserClickableSpan.
     */
    String adminUserId;
    String babyNickname;
    /**
     * Handed to the adapter as the birth time in initRecyclerView.
     */
    long babyBirthTime;
    /**
     * Passed to adapter.setHasMore, so this flag decides the adapter's hasMore setting.
     */
    boolean babyIsBorn;
    /**
     * Passed to adapter.setAnchorTime.
     */
    long babyDueDate;
    /**
     * Forwarded to the adapter and to the detail screen as role_id_key.
     */
    int roleId;

    // 当前正在看的月份
    int babyMonth;

    // 当前正在看的自然年份
    int babyYear;

    // 当前的类型
    int recordType;

    /**
     * Filled in by the ButterKnife binding in onCreate; it is read by canChildScrollUp to block
     * pull-to-refresh while the bar is collapsed.
     */
    @BindView(R.id.app_bar_layout)
    DefaultAppBarLayout mDefaultAppBarLayout;
    /**
     * Its spinner is shown before every first-page load and cleared in hideLoading.
     */
    @BindView(R.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    /**
     * Holds the list plus a load-more footer; header offsets from this view are added whenever a
     * data position is turned into a holder lookup.
     */
    @BindView(R.id.rv_result_list)
    SwipeMenuRecyclerView mRvResultList;

    /**
     * Created in onCreate after the fields are injected, and destroyed in onDestroy.
     */
    private BabyRecordListPresenterImpl presenter;
    private BabyRecordListAdapter adapter;
    /**
     * Kept as a field so the visible-position range can be read during scroll callbacks.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Kept so the view binding can be released in onDestroy.
     */
    private Unbinder unbinder;
    private final Rect tempRect = new Rect();
    /**
     * Scratch rect shared by isPlayPositionVisible and autoPlayVisibleVideo; each fills it through
     * getGlobalVisibleRect before reading its height.
     */
    private final Rect mVisibleRect = new Rect();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_record_list);
        // The binding must happen right after setContentView so the annotated views exist before
        // initRecyclerView and initRefreshLayout use them.
        unbinder = ButterKnife.bind(this);

        // 将Autowired所有注解参数自动注入
        ARouter.getInstance().inject(this);

        // 注册事件监听者
        EventBus.getDefault().register(this);

        presenter = new BabyRecordListPresenterImpl(this);

        // Only record types 2 and 3 get a title here; any other type keeps the default title.
        updateTitle();

        // The adapter and the recycler view are set up before initRefreshLayout starts the first
        // load, so showArticles always has an adapter to fill.
        initRecyclerView();

        initRefreshLayout();
    }

    private void updateTitle() {
        if (recordType == 2) { // 月记录
            setTitle(getResources().getString(R.string.baby_month_holder, babyMonth));
        } else if (recordType == 3) { // 年记录
            setTitle(getResources().getString(R.string.baby_year_holder, babyYear));
        }
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {

            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                // A pull is treated as a refresh only when the list is scrolled to its top and the
                // app bar is fully expanded; otherwise the gesture stays with the list or the bar.
                return ViewCompat.canScrollVertically(mRvResultList, -1) || !mDefaultAppBarLayout.isExpanded();
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                presenter.loadFirstPage(babyUserId, recordType, babyMonth, babyYear);
            }
        });

        // setRefreshing(true) does not call the OnRefreshListener, so the first page is requested
        // directly on the next line.
        mRefreshLayout.setRefreshing(true);
        presenter.loadFirstPage(babyUserId, recordType, babyMonth, babyYear);
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        mRvResultList.setLayoutManager(layoutManager);
        adapter = new BabyRecordListAdapter(this);
        adapter.setPublishVisible(false);
        adapter.setAdminUserId(adminUserId);
        adapter.setBabyBirthTime(babyBirthTime);
        // The birth flag, not the page state, is what the adapter receives as hasMore.
        adapter.setHasMore(babyIsBorn);
        adapter.setAnchorTime(babyDueDate);
        adapter.setRoleId(roleId);
        LoadMoreFooterView footerView = new LoadMoreFooterView(this);
        // The same footer view is added to the list and registered as the load-more view, so
        // load-more progress shows at the bottom of the list.
        mRvResultList.addFooterView(footerView);
        mRvResultList.setLoadMoreView(footerView);
        mRvResultList.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {

            @Override
            public void onLoadMore() {
                // Next pages use the same filters as the first page, so paging stays within the
                // chosen month, year and type.
                presenter.loadNextPage(babyUserId, recordType, babyMonth, babyYear);
            }
        });
        adapter.setLoveClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter holds Object items, so every click handler checks for
                // LatestListEntity before casting and ignores any other row.
                if (adapter.getItems().get(position) instanceof BabyMainIndexEntity.ArticlesEntity.LatestListEntity) {
                    BabyMainIndexEntity.ArticlesEntity.LatestListEntity entity = (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) adapter.getItems().get(position);
                    presenter.likeArticle(entity.getArticleId());
                }
            }
        });
        adapter.setShareClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (adapter.getItems().get(position) instanceof BabyMainIndexEntity.ArticlesEntity.LatestListEntity) {
                    BabyMainIndexEntity.ArticlesEntity.LatestListEntity entity = (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) adapter.getItems().get(position);
                    Map<String, Object> extra = new HashMap<>();
                    extra.put("baby_user_id", babyUserId);
                    extra.put("article_id", entity.getArticleId());
                    // The share carries this baby's id and the clicked article's id in extra.
                    ShareHelper.of(getContext())
                            .setPlatforms(10,
                                    11,
                                    20,
                                    22,
                                    30)
                            .show(40, extra);
                }
            }
        });
        adapter.setCommentClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (adapter.getItems().get(position) instanceof BabyMainIndexEntity.ArticlesEntity.LatestListEntity) {
                    final BabyMainIndexEntity.ArticlesEntity.LatestListEntity currEntity = (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) adapter.getItems().get(position);
                    // The dialog's third argument joins "born_" with the article id, so each
                    // article gets its own key; the submitted text goes to
                    // presenter.commentArticle.
                    CommentInputDialog.showCommentDialog(BabyRecordListActivity.this, new CommentInputDialog.CommentInputListener() {
                        @Override
                        public void onCommentSubmit(String commentContent) {
                            presenter.commentArticle(currEntity.getArticleId(), commentContent);
                        }
                    }, "born_" + currEntity.getArticleId());
                }
            }
        });
        adapter.setEditClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                editArticle(view, position);
            }
        });
        adapter.setCommentItemClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position, int index) {
                confirmDeleteComment(view, position, index);
            }
        });
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openDetail(view, position);
            }
        });
        adapter.setImageClickListener(new OnItemImageClickListener<String>() {
            @Override
            public void onImageClick(BabyNineGridImageView view, int position, ImageView imageView, int index, List<String> component) {
                if (adapter.getItems().get(position) instanceof BabyMainIndexEntity.ArticlesEntity.LatestListEntity) {
                    BabyMainIndexEntity.ArticlesEntity.LatestListEntity entity = (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) adapter.getItems().get(position);
                    // Each image path is wrapped as an AlbumFile with media type 1, and the list
                    // is sent to the preview screen as a JSON string.
                    List<AlbumFile> components = new ArrayList<>();
                    for (String path : component) {
                        AlbumFile albumFile = new AlbumFile();
                        albumFile.setPath(path);
                        albumFile.setMediaType(1);
                        components.add(albumFile);
                    }

                    // When there are more than nine images, a tap on the ninth cell (index 8)
                    // opens the detail screen with index_key 9 rather than the preview. With 12
                    // images, tapping index 8 opens detail, and tapping index 3 previews at 3.
                    if (component.size() > 9 && index == 8) {
                        ARouter.getInstance().build("/baby/features/main/detail")
                                .withParcelable("entity_key", entity)
                                .withString("admin_user_id_key", adminUserId)
                                .withString("baby_user_id_key", babyUserId)
                                .withString("article_id_key", entity.getArticleId())
                                .withString("baby_nickname", babyNickname)
                                .withInt("role_id_key", roleId)
                                .withInt("index_key", 9)
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/baby/features/main/preview")
                                .withString("list_key", JSON.toJSONString(components))
                                .withInt("index_key", index)
                                .navigation();
                    }
                }

            }
        });
        mRvResultList.setAdapter(adapter);
        mRvResultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay is tried only once scrolling has settled, so no video starts or
                // switches mid-fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVisibleVideo();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A play position of -1 means nothing is playing. When the playing row stops
                // counting as visible, the shared player is released at once.
                if (VideoPlayerManager.getInstance().getPlayPosition() > -1) {
                    int position = VideoPlayerManager.getInstance().getPlayPosition();
                    if (!isPlayPositionVisible(position)) {
                        VideoPlayerManager.getInstance().release();
                    }
                }
            }
        });

        // If the list is still empty, both visible positions are -1, no holder is found, and
        // nothing starts; later attempts come from the idle-scroll callback.
        autoPlayVisibleVideo();
    }

    /**
     * 判断position位置的条目是否在recyclerview的可视区域
     *
     * @param position position
     * @return visible
     */
    private boolean isPlayPositionVisible(int position) {
        // With one header, data position 3 becomes adapter position 4 before it is compared with
        // the layout manager's range.
        position += mRvResultList.getHeaderItemCount(); // 注意：如果mRecyclerView显示的条目中，存在header或者footer，需要将其加入到position，因为列表的position与数据的position相差一个header偏移量
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        // A position inside the visible range still needs a height check for video rows; any other
        // row type counts as visible.
        if (position < firstPosition || position > lastPosition) {
            return false;
        } else {
            tempRect.setEmpty();
            if (mRvResultList.findViewHolderForAdapterPosition(position) instanceof BabyRecordListAdapter.BabyVideoHolder) {
                BabyRecordListAdapter.BabyVideoHolder holder = (BabyRecordListAdapter.BabyVideoHolder) mRvResultList.findViewHolderForAdapterPosition(position);
                // 是否是可视区域
                if (!holder.mVideoView.getGlobalVisibleRect(mVisibleRect) || mVisibleRect.height() < holder.mVideoView.getHeight() / 2.0f) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Opens the detail screen with the entity and the ids it needs; rows that are not articles are
     * ignored.
     */
    private void openDetail(View view, int position) {
        if (adapter.getItems().get(position) instanceof BabyMainIndexEntity.ArticlesEntity.LatestListEntity) {
            BabyMainIndexEntity.ArticlesEntity.LatestListEntity entity = (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) adapter.getItems().get(position);


            ARouter.getInstance().build("/baby/features/main/detail")
                    .withParcelable("entity_key", entity)
                    .withString("admin_user_id_key", adminUserId)
                    .withString("baby_user_id_key", babyUserId)
                    .withString("article_id_key", entity.getArticleId())
                    .withString("baby_nickname", babyNickname)
                    .withInt("role_id_key", roleId)
                    .navigation();
        }
    }

    private void confirmDeleteComment(View view, int position, int index) {
        if (adapter.getItems().get(position) instanceof BabyMainIndexEntity.ArticlesEntity.LatestListEntity) {
            final BabyMainIndexEntity.ArticlesEntity.LatestListEntity currEntity = (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) adapter.getItems().get(position);
            // 判断需要删除的评论是否属于自己的
            if (TextUtils.equals(currEntity.getCommentList().get(index).getCommentUserId(), CurrentUser.getUserId())
                    || TextUtils.equals(currEntity.getAuthorUserId(), CurrentUser.getUserId())) { // 判断该文章是否是自己的
                CommentDeleteDialog.showDeleteDialog(BabyRecordListActivity.this, new CommentDeleteDialog.OnDeleteConfirmListener() {


                    @Override
                    public void onDelete() {
                        // The comment's id is read again from the list when the user confirms, and
                        // passed to presenter.deleteComment.
                        presenter.deleteComment(currEntity.getCommentList().get(index).getCommentId());
                    }
                });
            }
        }
    }

    private void editArticle(View view, int position) {
        if (adapter.getItems().get(position) instanceof BabyMainIndexEntity.ArticlesEntity.LatestListEntity) {
            BabyMainIndexEntity.ArticlesEntity.LatestListEntity entity = (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) adapter.getItems().get(position);

            // Article type picks the editor. Type 2 reopens the publish screen with the
            // first-event extras, type 3 opens the growth form, type 1 opens the publish screen
            // without first-event data, and any other type does nothing.
            if (entity.getArticleType() == 2) { // 首次
                ARouter.getInstance().build("/baby/features/baby/publish/")
                        .withString("baby_user_id_key", babyUserId)
                        .withString("baby_first_time_id_key", entity.getFirstEventId())
                        .withString("baby_first_time_name_key", entity.getFirstEventName())
                        .withInt("media_type_key", entity.getMediaType())
                        .withString("admin_user_id_key", adminUserId)
                        .withString("article_id_key", entity.getArticleId())
                        .withString("baby_first_time_img_key", entity.getFirstEventPicUrl())
                        .navigation();
            } else if (entity.getArticleType() == 3) { // 成长
                // A growth record is rebuilt from the article so the growth form opens already
                // filled in.
                BabyRecordListEntity.DataEntity babyReport = new BabyRecordListEntity.DataEntity();
                babyReport.setWriteTime(entity.getWriteTime());
                babyReport.readMeasures(entity.getPlainText());

                babyReport.setAuxographId(entity.getAuxographId());

                // type_key 1 is sent together with the rebuilt record and the baby id.
                ARouter.getInstance().build("/baby/features/baby/grow/add")
                        .withInt("type_key", 1)
                        .withParcelable("entity_key", babyReport)
                        .withString("id_key", babyUserId)
                        .navigation();
            } else if (entity.getArticleType() == 1) { // 图文
                ARouter.getInstance().build("/baby/features/baby/publish/")
                        .withString("baby_user_id_key", babyUserId)
                        .withInt("media_type_key", entity.getMediaType())
                        .withString("admin_user_id_key", adminUserId)
                        .withString("article_id_key", entity.getArticleId())
                        .navigation();
            }
        }
    }

    private void autoPlayVisibleVideo() {
        // Autoplay runs only on Wi-Fi; the null check covers calls that come when the list view is
        // not bound.
        if (NetworkUtils.isWifi(this) && mRvResultList != null) {
            int startPos = layoutManager.findFirstVisibleItemPosition();
            int endPos = layoutManager.findLastVisibleItemPosition();
            for (int position = startPos; position <= endPos; position++) {
                // A video is started only when nothing is playing, and the break after the start
                // means at most one video is started per pass.
                if (VideoPlayerManager.getInstance().getPlayPosition() == -1
                        && mRvResultList.findViewHolderForAdapterPosition(position) instanceof BabyRecordListAdapter.BabyVideoHolder) { // 没有正在播放的视频时才执行
                    BabyRecordListAdapter.BabyVideoHolder holder = (BabyRecordListAdapter.BabyVideoHolder) mRvResultList.findViewHolderForAdapterPosition(position);
                    mVisibleRect.setEmpty();
                    // The first video holder with more than half its height on screen is started,
                    // scanning from top to bottom.
                    if (holder.mVideoView.getGlobalVisibleRect(mVisibleRect) && mVisibleRect.height() > holder.mVideoView.getHeight() / 2.0f) {
                        holder.videoController.setAutoPlay(true);
                        holder.mVideoView.startPlay();
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The shared player is released before the presenter and the view binding, so no playback
        // outlives this screen.
        VideoPlayerManager.getInstance().release();
        // 反注册
        EventBus.getDefault().unregister(this);

        presenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the shared player stops playback while the screen is in the background.
        VideoPlayerManager.getInstance().pause();
    }

    @Override
    public void showMessage(String message) {
        setViewText(mRvResultList, message);
    }

    @Override
    public void showMessageRes(@StringRes int resId) {
        setViewTextRes(mRvResultList, resId);
    }

    @Override
    public void showArticles(List<BabyMainIndexEntity.ArticlesEntity.LatestListEntity> data, boolean reset) {
        // The typed list is copied into a List<Object> because the adapter stores mixed rows; the
        // reset flag is passed through unchanged.
        List<Object> entities = new ArrayList<>();
        entities.addAll(data);
        adapter.addItems(entities, reset);
    }

    @Override
    public void hideLoading() {
        // Guarded because the presenter can report after the field is no longer set.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void updateLoadState(boolean isPart, boolean hasMore) {
        if (mRvResultList != null) {
            mRvResultList.loadMoreFinish(isPart, hasMore);
        }
    }

    @Override
    public void showArticleLiked(BabyLikeRecordEntity likeRecord, String articleId) {
        // Finds the article by id and toggles the liker. If the list is [A,B] and B likes again, B
        // is removed, leaving [A]. If C likes, a new entry is appended, giving [A,B,C].
        for (int position = 0; position < adapter.getItems().size(); position++) {
            if (adapter.getItems().get(position) instanceof BabyMainIndexEntity.ArticlesEntity.LatestListEntity) {
                BabyMainIndexEntity.ArticlesEntity.LatestListEntity entity = (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) adapter.getItems().get(position);
                if (TextUtils.equals(entity.getArticleId(), articleId)) {
                    // The holder lookup adds the header offset; a null holder means the row is off
                    // screen.
                    RecyclerView.ViewHolder holder = mRvResultList.findViewHolderForAdapterPosition(position + mRvResultList.getHeaderItemCount());

                    boolean changed = false;
                    for (int i = 0; i < entity.getLikeList().size(); i++) {
                        if (TextUtils.equals(entity.getLikeList().get(i).getLikeUserId(), likeRecord.getLikeUserId())) { // 之前点赞过，取消点赞
                            entity.getLikeList().remove(i);
                            changed = true;
                            break;
                        }
                    }

                    if (!changed) { // 之前未点赞
                        BabyMainIndexEntity.ArticlesEntity.LatestListEntity.LikeListEntity likeRecordEntity = new BabyMainIndexEntity.ArticlesEntity.LatestListEntity.LikeListEntity();
                        likeRecordEntity.setLikeUserId(likeRecord.getLikeUserId());
                        likeRecordEntity.setLikeUserTitles(likeRecord.getLikeUserTitles());
                        entity.getLikeList().add(likeRecordEntity);
                    }

                    // An off-screen row is just marked changed. A visible row has only its like
                    // text and divider rebound, which leaves the rest of the row, such as a
                    // playing video, untouched.
                    if (holder == null) {
                        adapter.notifyItemChanged(position);
                    } else {
                        if (holder instanceof BabyRecordListAdapter.BabyVideoHolder) {
                            BabyRecordListAdapter.BabyVideoHolder vHolder = (BabyRecordListAdapter.BabyVideoHolder) holder;
                            bindLikeText(entity, vHolder.mTextLoveInfo);
                            // The divider shows only when both likes and comments exist. For
                            // example, one like and no comments hides it.
                            if (entity.getLikeList().size() == 0 || entity.getCommentList().size() == 0) { // 没有点赞或者评论则不显示分割线
                                vHolder.mViewDividerComment.setVisibility(View.GONE);
                            } else {
                                vHolder.mViewDividerComment.setVisibility(View.VISIBLE);
                            }
                        } else if (holder instanceof BabyRecordListAdapter.BabyGraphicHolder) {
                            BabyRecordListAdapter.BabyGraphicHolder vHolder = (BabyRecordListAdapter.BabyGraphicHolder) holder;
                            bindLikeText(entity, vHolder.mTextLoveInfo);
                            if (entity.getLikeList().size() == 0 || entity.getCommentList().size() == 0) { // 没有点赞或者评论则不显示分割线
                                vHolder.mViewDividerComment.setVisibility(View.GONE);
                            } else {
                                vHolder.mViewDividerComment.setVisibility(View.VISIBLE);
                            }
                        } else if (holder instanceof BabyRecordListAdapter.BabyGrowthHolder) {
                            BabyRecordListAdapter.BabyGrowthHolder vHolder = (BabyRecordListAdapter.BabyGrowthHolder) holder;
                            bindLikeText(entity, vHolder.mTextLoveInfo);
                            if (entity.getLikeList().size() == 0 || entity.getCommentList().size() == 0) { // 没有点赞或者评论则不显示分割线
                                vHolder.mViewDividerComment.setVisibility(View.GONE);
                            } else {
                                vHolder.mViewDividerComment.setVisibility(View.VISIBLE);
                            }
                        } else if (holder instanceof BabyRecordListAdapter.BabyVaccineHolder) {
                            BabyRecordListAdapter.BabyVaccineHolder vHolder = (BabyRecordListAdapter.BabyVaccineHolder) holder;
                            bindLikeText(entity, vHolder.mTextLoveInfo);
                            if (entity.getLikeList().size() == 0 || entity.getCommentList().size() == 0) { // 没有点赞或者评论则不显示分割线
                                vHolder.mViewDividerComment.setVisibility(View.GONE);
                            } else {
                                vHolder.mViewDividerComment.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // The changed entity is broadcast with this baby's id so any other list
                    // holding the same article can replace its copy; the break stops at the first
                    // match.
                    BabyRecordOperateEvent event = new BabyRecordOperateEvent();
                    event.setBabyUserId(babyUserId);
                    event.setCurrentEntity(entity);
                    EventBus.getDefault().post(event);
                    break;
                }
            }
        }
    }

    /**
     * Hides the like line when there are no likes. Otherwise it sets the spanned names and a
     * movement method so each name span reacts to taps.
     */
    private void bindLikeText(BabyMainIndexEntity.ArticlesEntity.LatestListEntity entity, TextView mTextLoveInfo) {
        if (entity.getLikeList().size() != 0) {
            mTextLoveInfo.setText(buildLikeText(entity));
            mTextLoveInfo.setMovementMethod(LinkMovementHelper.getSharedInstance());
            mTextLoveInfo.setVisibility(View.VISIBLE);
        } else {
            mTextLoveInfo.setVisibility(View.GONE);
        }
    }

    @NonNull
    private SpannableString buildLikeText(BabyMainIndexEntity.ArticlesEntity.LatestListEntity entity) {
        // lengths stores the text built so far before each name, and its length is that name's
        // start offset. With names "Mom" and "Dad" and a separator of length s, "Mom" spans 0 to 3
        // and "Dad" spans 3+s to 6+s. No separator follows the last name.
        StringBuilder sb = new StringBuilder();
        List<String> lengths = new ArrayList<>();
        for (int i = 0; i < entity.getLikeList().size(); i++) {
            lengths.add(sb.toString());
            sb.append(entity.getLikeList().get(i).getLikeUserTitles());
            if (i != entity.getLikeList().size() - 1) {
                sb.append(getString(R.string.baby_zan_after_holde));
            }
        }

        SpannableString spannableString = new SpannableString(sb.toString());
        for (int i = 0; i < entity.getLikeList().size(); i++) {
            spannableString.setSpan(new UserClickableSpan(getContext(), entity.getLikeList().get(i).getLikeUserId(), adminUserId), lengths.get(i).length(), lengths.get(i).length() + entity.getLikeList().get(i).getLikeUserTitles().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    @NonNull
    private SpannableString buildCommentText(BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity indexEntity, int position, int index) {
        // The spans assume the formatted text starts with the commenter's title. The user span
        // covers the title, and the rest of the text opens the delete check for this comment.
        String temp = String.format(getString(R.string.baby_colon_after_holder_complete), indexEntity.getCommentUserTitles(), indexEntity.getContent());
        SpannableString spannableString = new SpannableString(temp);
        spannableString.setSpan(new UserClickableSpan(getContext(), indexEntity.getCommentUserId(), adminUserId), 0, indexEntity.getCommentUserTitles().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new CommentClickableSpan(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDeleteComment(v, position, index);
            }
        }), indexEntity.getCommentUserTitles().length(), temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void bindComments(int position, BabyMainIndexEntity.ArticlesEntity.LatestListEntity entity, BabyMultiTextLayout mTextComment, View btnCommentMore) {
        List<CharSequence> mEntities = new ArrayList<>();
        if (entity.getCommentList().size() != 0) {
            // At most 10 comments are shown. With 12 comments the first 10 appear and the more
            // button is shown; with exactly 10 the button stays hidden.
            int count = entity.getCommentList().size() <= 10 ? entity.getCommentList().size() : 10;
            for (int j = 0; j < count; j++) {
                mEntities.add(buildCommentText(entity.getCommentList().get(j), position, j));
            }
            btnCommentMore.setVisibility(entity.getCommentList().size() > 10 ? View.VISIBLE : View.GONE);
            mTextComment.setTextSources(mEntities);
            mTextComment.setVisibility(View.VISIBLE);
        } else { // 没有评论则不显示
            btnCommentMore.setVisibility(View.GONE);
            mTextComment.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCommentResult(BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity indexEntity, int operationType) {
        // Finds the article by id. Operation type 0 appends the returned comment; any other value
        // removes the entries whose comment id matches. The row is then rebound or notified, and
        // the change is broadcast the same way as a like.
        for (int position = 0; position < adapter.getItems().size(); position++) {
            if (adapter.getItems().get(position) instanceof BabyMainIndexEntity.ArticlesEntity.LatestListEntity) {
                BabyMainIndexEntity.ArticlesEntity.LatestListEntity entity = (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) adapter.getItems().get(position);
                if (TextUtils.equals(entity.getArticleId(), indexEntity.getArticleId())) {
                    RecyclerView.ViewHolder holder = mRvResultList.findViewHolderForAdapterPosition(position + mRvResultList.getHeaderItemCount());

                    if (operationType == 0) { // 添加
                        entity.getCommentList().add(indexEntity);
                    } else { // 删除
                        for (int i = 0; i < entity.getCommentList().size(); i++) {
                            if (TextUtils.equals(indexEntity.getCommentId(), entity.getCommentList().get(i).getCommentId())) {
                                entity.getCommentList().remove(i);
                            }
                        }
                    }

                    if (holder == null) {
                        adapter.notifyItemChanged(position);
                    } else {
                        if (holder instanceof BabyRecordListAdapter.BabyVideoHolder) {
                            BabyRecordListAdapter.BabyVideoHolder vHolder = (BabyRecordListAdapter.BabyVideoHolder) holder;
                            bindComments(position, entity, vHolder.mTextComment, vHolder.mBtnCommentMore);
                            if (entity.getLikeList().size() == 0 || entity.getCommentList().size() == 0) { // 没有点赞或者评论则不显示分割线
                                vHolder.mViewDividerComment.setVisibility(View.GONE);
                            } else {
                                vHolder.mViewDividerComment.setVisibility(View.VISIBLE);
                            }
                        } else if (holder instanceof BabyRecordListAdapter.BabyGraphicHolder) {
                            BabyRecordListAdapter.BabyGraphicHolder vHolder = (BabyRecordListAdapter.BabyGraphicHolder) holder;
                            bindComments(position, entity, vHolder.mTextComment, vHolder.mBtnCommentMore);
                            if (entity.getLikeList().size() == 0 || entity.getCommentList().size() == 0) { // 没有点赞或者评论则不显示分割线
                                vHolder.mViewDividerComment.setVisibility(View.GONE);
                            } else {
                                vHolder.mViewDividerComment.setVisibility(View.VISIBLE);
                            }
                        } else if (holder instanceof BabyRecordListAdapter.BabyGrowthHolder) {
                            BabyRecordListAdapter.BabyGrowthHolder vHolder = (BabyRecordListAdapter.BabyGrowthHolder) holder;
                            bindComments(position, entity, vHolder.mTextComment, vHolder.mBtnCommentMore);
                            if (entity.getLikeList().size() == 0 || entity.getCommentList().size() == 0) { // 没有点赞或者评论则不显示分割线
                                vHolder.mViewDividerComment.setVisibility(View.GONE);
                            } else {
                                vHolder.mViewDividerComment.setVisibility(View.VISIBLE);
                            }
                        } else if (holder instanceof BabyRecordListAdapter.BabyVaccineHolder) {
                            BabyRecordListAdapter.BabyVaccineHolder vHolder = (BabyRecordListAdapter.BabyVaccineHolder) holder;
                            bindComments(position, entity, vHolder.mTextComment, vHolder.mBtnCommentMore);
                            if (entity.getLikeList().size() == 0 || entity.getCommentList().size() == 0) { // 没有点赞或者评论则不显示分割线
                                vHolder.mViewDividerComment.setVisibility(View.GONE);
                            } else {
                                vHolder.mViewDividerComment.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    BabyRecordOperateEvent event = new BabyRecordOperateEvent();
                    event.setBabyUserId(babyUserId);
                    event.setCurrentEntity(entity);
                    EventBus.getDefault().post(event);
                    break;
                }
            }
        }
    }

    @Subscribe
    public void onBabyRecordOperateEvent(BabyRecordOperateEvent event) {
        // Only events for this baby are handled. The first row with the same article id is
        // replaced by the event's entity and then redrawn.
        if (TextUtils.equals(event.getBabyUserId(), babyUserId)) {
            for (int position = 0; position < adapter.getItems().size(); position++) {
                if (adapter.getItems().get(position) instanceof BabyMainIndexEntity.ArticlesEntity.LatestListEntity) {
                    BabyMainIndexEntity.ArticlesEntity.LatestListEntity latestListEntity = (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) adapter.getItems().get(position);
                    if (TextUtils.equals(latestListEntity.getArticleId(), event.getCurrentEntity().getArticleId())) {
                        adapter.getItems().set(position, event.getCurrentEntity());
                        adapter.notifyItemChanged(position);
                        break;
                    }
                }
            }
        }
    }

    @Subscribe
    public void onBabyDeleteRecordEvent(BabyDeleteRecordEvent event) {
        // Drops the deleted article and rebinds the whole list, since the later positions shift.
        if (TextUtils.equals(babyUserId, event.getBabyUserId())) {
            for (int position = 0; position < adapter.getItems().size(); position++) {
                if (adapter.getItems().get(position) instanceof BabyMainIndexEntity.ArticlesEntity.LatestListEntity) {
                    BabyMainIndexEntity.ArticlesEntity.LatestListEntity latestListEntity = (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) adapter.getItems().get(position);
                    if (TextUtils.equals(latestListEntity.getArticleId(), event.getArticleId())) {
                        adapter.getItems().remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyPublishRecordEvent(ArticleIdBatchEvent event) {
        // Reloads from the first page when the event's id list contains this babyUserId.
        if (event.getArticleIds().contains(babyUserId)) {
            presenter.loadFirstPage(babyUserId, recordType, babyMonth, babyYear);
            mRefreshLayout.setRefreshing(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyPublishFirstTimeEvent(ArticleIdsEvent event) {
        if (event.getArticleIds().contains(babyUserId)) {
            presenter.loadFirstPage(babyUserId, recordType, babyMonth, babyYear);
            mRefreshLayout.setRefreshing(true);
        }
    }

    @Subscribe
    public void onBabySaveVaccineEvent(BabySaveVaccineEvent event) {
        if (TextUtils.equals(babyUserId, event.getBabyUserId())) {
            // An isComplete of 1 reloads the whole list; any other value removes the article named
            // by the event.
            if (event.getIsComplete() == 1) {
                presenter.loadFirstPage(babyUserId, recordType, babyMonth, babyYear);
                mRefreshLayout.setRefreshing(true);
            } else {
                for (int position = 0; position < adapter.getItems().size(); position++) {
                    if (adapter.getItems().get(position) instanceof BabyMainIndexEntity.ArticlesEntity.LatestListEntity) {
                        BabyMainIndexEntity.ArticlesEntity.LatestListEntity latestListEntity = (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) adapter.getItems().get(position);
                        if (TextUtils.equals(latestListEntity.getArticleId(), event.getArticleId())) {
                            adapter.getItems().remove(position);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }

    @Subscribe
    public void onBabyDeleteGrowthEvent(BabyDeleteGrowthEvent event) {
        // Removes the deleted growth article and rebinds the whole list.
        if (TextUtils.equals(babyUserId, event.getBabyUserId())) {
            for (int position = 0; position < adapter.getItems().size(); position++) {
                if (adapter.getItems().get(position) instanceof BabyMainIndexEntity.ArticlesEntity.LatestListEntity) {
                    BabyMainIndexEntity.ArticlesEntity.LatestListEntity latestListEntity = (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) adapter.getItems().get(position);
                    if (TextUtils.equals(latestListEntity.getArticleId(), event.getArticleId())) {
                        adapter.getItems().remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    @Subscribe
    public void onBabyPublishGrowthEvent(BabyPublishGrowthEvent event) {
        // A new growth record for this baby triggers a reload from the first page with the spinner
        // showing.
        if (TextUtils.equals(babyUserId, event.getBabyUserId())) {
            presenter.loadFirstPage(babyUserId, recordType, babyMonth, babyYear);
            mRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public Context getContext() {
        // Supplies this activity as the context for ShareHelper and for the clickable spans.
        return this;
    }
}
