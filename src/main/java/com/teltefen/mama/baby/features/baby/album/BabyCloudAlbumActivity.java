/*
 * Shows a baby's cloud album: a header with search, recent-upload, all-photo and all-video
 * entries, then a list of year/month rows grouped under year labels. onCreate binds the views and
 * fills the launch fields, then builds the list and header, sets up refresh, and starts the first
 * presenter.loadAlbum call. The presenter answers through showBaby, hideLoading, showEmpty and
 * showMessage. showBaby fills the header previews and hands the year list to the adapter. Each
 * header entry and list row opens a search or detail route carrying the baby and admin ids, the
 * nickname and the role, and delete or publish events for the same baby reload the album.
 */
package com.teltefen.mama.baby.features.baby.album;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.R2;
import com.teltefen.mama.baby.entity.BabyCloudAlbumEntity;
import com.teltefen.mama.baby.event.ArticleIdBatchEvent;
import com.teltefen.mama.baby.event.ArticleIdsEvent;
import com.teltefen.mama.baby.event.BabyDeleteRecordEvent;
import com.teltefen.mama.baby.widget.image.ImageLoader;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.base.widget.support.DefaultAppBarLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * APP 云相册
 */
public class BabyCloudAlbumActivity extends BaseActivity implements BabyCloudAlbumContract.View2 {
    /**
     * Kept from ButterKnife.bind so onDestroy can clear the three bound views; calling unbind a
     * second time throws.
     */
    private Unbinder unbinder;
    /**
     * Filled from the launch intent by the generated injector, which assigns these fields
     * directly, so they cannot be private. babyUserId is null when its extra is absent, and it is
     * the key for every loadAlbum call and every event match.
     */
    String babyUserId;
    String adminUserId;
    String babyNickname;
    boolean babyIsBorn;
    long babyDueDate;
    long babyBirthTime;
    int roleId;
    /**
     * Bound by ButterKnife, which also needs non-private fields; all three are null again after
     * onDestroy unbinds.
     */
    @BindView(R2.id.app_bar_layout)
    DefaultAppBarLayout mAppBarLayout;
    @BindView(R2.id.rv_list)
    SwipeMenuRecyclerView mRvList;
    @BindView(R2.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;

    /**
     * Header widgets looked up by id in initHeaderView; each section's layout, preview, play icon
     * and divider are shown or hidden together by showBaby.
     */
    View mHeaderView;
    TextView searchView;
    LinearLayout recentUploadLayout;
    LinearLayout allPhotoLayout;
    LinearLayout allVideoLayout;
    ImageView recentUploadPreview;
    ImageView allPhotoPreview;
    ImageView allVideoPreview;
    ImageView recentUploadPlay;
    ImageView allPhotoPlay;
    ImageView allVideoPlay;
    View searchDivider;
    View recentUploadDivider;
    View allPhotoDivider;
    View allVideoDivider;

    /**
     * Holds the year list, whose indices both the row click and the section decoration read.
     */
    private BabyCloudAlbumAdapter adapter;
    private BabyCloudAlbumPresenterImpl presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_cloud_album);
        // Views must be bound before the init methods below touch mRvList and mRefreshLayout.
        unbinder = ButterKnife.bind(this);
        // Must run before initRefreshLayout, which reads babyUserId for the first load.
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);

        // Created before initRefreshLayout because that method calls loadAlbum right away.
        presenter = new BabyCloudAlbumPresenterImpl(this);
        initRecyclerView();
        initRefreshLayout();
        bindClickListeners();
    }

    private void initRecyclerView() {
        adapter = new BabyCloudAlbumAdapter(this);
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is used directly as an index into the adapter's year list, and that
                // entry's year and month fill both the page title and the route values.
                BabyCloudAlbumEntity.YearEntity yearEntity = adapter.getYearList().get(position);
                // Opens the detail route with index_key 4; the recent-upload, all-photo and
                // all-video entries use 1, 2 and 3 on the same route.
                ARouter.getInstance().build("/baby/features/baby/album/detail").withString(
                        "parameter_key",
                        String.format(getContext().getResources().getString(R.string.baby_year_and_month_holder),
                                yearEntity.getYear(),
                                yearEntity.getMonth()))
                        .withInt("baby_year", yearEntity.getYear())
                        .withInt("baby_month", yearEntity.getMonth())
                        .withString("baby_user_id_key", babyUserId)
                        .withInt("index_key", 4)
                        .withString("baby_user_id_key", babyUserId)
                        .withString("admin_user_id_key", adminUserId)
                        .withString("baby_nickname", babyNickname)
                        .withInt("role_id_key", roleId)
                        .navigation();
            }
        });

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        // The header is added before the footer and the adapter, so it is the single header item
        // that getGroupName's position - 1 accounts for.
        initHeaderView();

        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(this);
        mRvList.addFooterView(loadMoreView);
        mRvList.setLoadMoreView(loadMoreView);

        AlbumSectionDecoration decoration = new AlbumSectionDecoration(new AlbumSectionDecoration.SectionCallback() {
            @Override
            public String getGroupName(int position) {
                // Only positions that cover year rows get a label. Example: one header and three
                // years give labels at positions 1 to 3 (indices 0 to 2), while position 0 and the
                // footer at position 4 get an empty string.
                if (position >= mRvList.getHeaderItemCount() &&
                        position < adapter.getYearList().size() + mRvList.getHeaderItemCount()) {
                    return String.format(getResources().getString(R.string.baby_year_holder),
                            adapter.getYearList().get(position - 1).getYear());
                }
                return "";
            }
        });
        // Text size and padding are converted from dp, so the year labels keep the same physical
        // size across screen densities.
        decoration
                .setTextSize(ScreenUtil.dp2px(14.0F))
                .setBackgroundColor(ContextCompat.getColor(this, R.color.dividerLineColor))
                .setPadding(ScreenUtil.dp2px(10.0F))
                .setTextColor(ContextCompat.getColor(this, R.color.fontColorGrayPrimary));
        mRvList.addItemDecoration(decoration);
        mRvList.addItemDecoration(new DefaultItemDecoration(
                ContextCompat.getColor(this, R.color.dividerLineColor)));
        // The adapter is set last, after the header, footer and decorations are in place.
        mRvList.setAdapter(adapter);
    }

    private void initHeaderView() {
        mHeaderView = getLayoutInflater().inflate(R.layout.baby_header_cloud_photo, null);
        searchView = (TextView) mHeaderView.findViewById(R.id.tv_search);
        recentUploadLayout = (LinearLayout) mHeaderView.findViewById(R.id.linear_recent_upload);
        recentUploadPreview = (ImageView) mHeaderView.findViewById(R.id.iv_recent_upload_preview);
        allPhotoLayout = (LinearLayout) mHeaderView.findViewById(R.id.linear_all_photo);
        allPhotoPreview = (ImageView) mHeaderView.findViewById(R.id.iv_all_photo_preview);
        allVideoLayout = (LinearLayout) mHeaderView.findViewById(R.id.linear_all_video);
        allVideoPreview = (ImageView) mHeaderView.findViewById(R.id.iv_all_video_preview);

        recentUploadPlay = (ImageView) mHeaderView.findViewById(R.id.iv_recent_upload_play);
        allPhotoPlay = (ImageView) mHeaderView.findViewById(R.id.iv_all_photo_play);
        allVideoPlay = (ImageView) mHeaderView.findViewById(R.id.iv_all_video_play);

        searchDivider = mHeaderView.findViewById(R.id.view_divider_search);
        recentUploadDivider = mHeaderView.findViewById(R.id.view_divider_recent_upload);
        allPhotoDivider = mHeaderView.findViewById(R.id.view_divider_all_photo);
        allVideoDivider = mHeaderView.findViewById(R.id.view_divider_all_video);
        // Only the first scaled value is used, for both width and height, so all three previews
        // stay square.
        int[] vals = ViewUtil.computeScaledSize(142, 142, 1080);
        ViewUtil.setSize(recentUploadPreview, vals[0], vals[0]);
        ViewUtil.setSize(allPhotoPreview, vals[0], vals[0]);
        ViewUtil.setSize(allVideoPreview, vals[0], vals[0]);

        mRvList.addHeaderView(mHeaderView);
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                // Pull-to-refresh starts only when the list is at its top and the app bar is fully
                // expanded; otherwise the gesture is left to the list.
                return ViewCompat.canScrollVertically(mRvList, -1) || !mAppBarLayout.isExpanded();
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the whole album for the same baby; showBaby then redraws the
                // header and the year list.
                presenter.loadAlbum(babyUserId);
            }
        });
        // Shows the spinner before the first load; hideLoading clears it when the presenter is
        // done.
        mRefreshLayout.setRefreshing(true);
        presenter.loadAlbum(babyUserId);
    }

    private void bindClickListeners() {
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search route is the only one that also carries the born flag, the due date
                // and the birth time.
                ARouter.getInstance().build("/baby/features/baby/album/search")
                        .withString("baby_user_id_key", babyUserId)
                        .withString("admin_user_id_key", adminUserId)
                        .withString("baby_nickname", babyNickname)
                        .withBoolean("baby_is_born", babyIsBorn)
                        .withLong("baby_due_date", babyDueDate)
                        .withLong("baby_birth_time", babyBirthTime)
                        .withInt("role_id_key", roleId)
                        .navigation();
            }
        });
        recentUploadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/baby/features/baby/album/detail").withString(
                        "parameter_key", getResources().getString(R.string.baby_recent_upload))
                        .withString("baby_user_id_key", babyUserId)
                        .withInt("index_key", 1)
                        .withString("baby_user_id_key", babyUserId)
                        .withString("admin_user_id_key", adminUserId)
                        .withString("baby_nickname", babyNickname)
                        .withInt("role_id_key", roleId)
                        .navigation();
            }
        });
        allPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/baby/features/baby/album/detail").withString(
                        "parameter_key", getResources().getString(R.string.baby_all_photo))
                        .withString("baby_user_id_key", babyUserId)
                        .withInt("index_key", 2)
                        .withString("baby_user_id_key", babyUserId)
                        .withString("admin_user_id_key", adminUserId)
                        .withString("baby_nickname", babyNickname)
                        .withInt("role_id_key", roleId)
                        .navigation();
            }
        });
        allVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/baby/features/baby/album/detail").withString(
                        "parameter_key", getResources().getString(R.string.baby_all_video))
                        .withString("baby_user_id_key", babyUserId)
                        .withInt("index_key", 3)
                        .withString("baby_user_id_key", babyUserId)
                        .withString("admin_user_id_key", adminUserId)
                        .withString("baby_nickname", babyNickname)
                        .withInt("role_id_key", roleId)
                        .navigation();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // After unbind the bound view fields are null, which is why hideLoading checks
        // mRefreshLayout.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
        unbinder.unbind();
    }

    /**
     * Both overloads pass the list view along with the text to BaseActivity helpers.
     */
    @Override
    public void showMessage(String message) {
        setViewText(mRvList, message);
    }

    @Override
    public void showMessage(@StringRes int stringRes) {
        setViewTextRes(mRvList, stringRes);
    }

    @Override
    public void showBaby(BabyCloudAlbumEntity entity) {
        // The divider under search is hidden only when all three previews are empty. getLatest,
        // getPhoto and getVideo must be non-null, because each is dereferenced here.
        if (TextUtils.isEmpty(entity.getLatest().getMediaPreview())
                && TextUtils.isEmpty(entity.getPhoto().getMediaPreview())
                && TextUtils.isEmpty(entity.getVideo().getMediaPreview())) {
            searchDivider.setVisibility(View.GONE);
        } else {
            searchDivider.setVisibility(View.VISIBLE);
        }
        // A section is shown only when its preview string is non-empty; the photo and video
        // sections below parse their strings the same way.
        if (!TextUtils.isEmpty(entity.getLatest().getMediaPreview())) {
            recentUploadLayout.setVisibility(View.VISIBLE);
            recentUploadDivider.setVisibility(View.VISIBLE);

            // ';' is checked before ',', and only the first piece is loaded; only the ';' case
            // shows the play icon. Example: "x,y;z" loads "x,y" with the icon, "a,b" loads "a"
            // without it, and "a" is loaded as is.
            if (entity.getLatest().getMediaPreview().contains(";")) {
                String[] vals = entity.getLatest().getMediaPreview().split(";");
                ImageLoader.load(recentUploadPreview, vals[0], ImageLoader.DEFAULT_OPTIONS, null);
                recentUploadPlay.setVisibility(View.VISIBLE);
            } else if (entity.getLatest().getMediaPreview().contains(",")) {
                String[] vals = entity.getLatest().getMediaPreview().split(",");
                ImageLoader.load(recentUploadPreview, vals[0], ImageLoader.DEFAULT_OPTIONS, null);
                recentUploadPlay.setVisibility(View.GONE);
            } else {
                ImageLoader.load(recentUploadPreview, entity.getLatest().getMediaPreview(),
                        ImageLoader.DEFAULT_OPTIONS, null);
                recentUploadPlay.setVisibility(View.GONE);
            }
        } else {
            recentUploadLayout.setVisibility(View.GONE);
            recentUploadDivider.setVisibility(View.GONE);
        }
        // Same visibility and parsing rules as the recent-upload section, applied to the photo
        // preview and its play icon.
        if (!TextUtils.isEmpty(entity.getPhoto().getMediaPreview())) {
            allPhotoLayout.setVisibility(View.VISIBLE);
            allPhotoDivider.setVisibility(View.VISIBLE);

            if (entity.getPhoto().getMediaPreview().contains(";")) {
                String[] vals = entity.getPhoto().getMediaPreview().split(";");
                ImageLoader.load(allPhotoPreview, vals[0], ImageLoader.DEFAULT_OPTIONS, null);
                allPhotoPlay.setVisibility(View.VISIBLE);
            } else if (entity.getPhoto().getMediaPreview().contains(",")) {
                String[] vals = entity.getPhoto().getMediaPreview().split(",");
                ImageLoader.load(allPhotoPreview, vals[0], ImageLoader.DEFAULT_OPTIONS, null);
                allPhotoPlay.setVisibility(View.GONE);
            } else {
                ImageLoader.load(allPhotoPreview, entity.getPhoto().getMediaPreview(),
                        ImageLoader.DEFAULT_OPTIONS, null);
                allPhotoPlay.setVisibility(View.GONE);
            }
        } else {
            allPhotoLayout.setVisibility(View.GONE);
            allPhotoDivider.setVisibility(View.GONE);
        }
        // Same rules again for the video preview; a ',' or plain string still hides its play icon.
        if (!TextUtils.isEmpty(entity.getVideo().getMediaPreview())) {
            allVideoLayout.setVisibility(View.VISIBLE);
            allVideoDivider.setVisibility(View.VISIBLE);

            if (entity.getVideo().getMediaPreview().contains(";")) {
                String[] vals = entity.getVideo().getMediaPreview().split(";");
                ImageLoader.load(allVideoPreview, vals[0], ImageLoader.DEFAULT_OPTIONS, null);
                allVideoPlay.setVisibility(View.VISIBLE);
            } else if (entity.getVideo().getMediaPreview().contains(",")) {
                String[] vals = entity.getVideo().getMediaPreview().split(",");
                ImageLoader.load(allVideoPreview, vals[0], ImageLoader.DEFAULT_OPTIONS, null);
                allVideoPlay.setVisibility(View.GONE);
            } else {
                ImageLoader.load(allVideoPreview, entity.getVideo().getMediaPreview(),
                        ImageLoader.DEFAULT_OPTIONS, null);
                allVideoPlay.setVisibility(View.GONE);
            }
        } else {
            allVideoLayout.setVisibility(View.GONE);
            allVideoDivider.setVisibility(View.GONE);
        }

        // Baby info is always replaced, but a null year list leaves the years already shown in
        // place.
        adapter.setBabyInfo(entity.getBaby());
        if (entity.getYear() != null) {
            adapter.setYearList(entity.getYear());
        }
    }

    @Override
    public void hideLoading() {
        // Guards against a presenter callback that arrives after onDestroy has unbound the views.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showEmpty() {
        // Ends the load-more state of the footer added in initRecyclerView, passing false for both
        // flags.
        mRvList.loadMoreFinish(false, false);
    }


    /**
     * 如果删除了记录或者图片，则重新刷新列表
     *
     * @param event 删除事件
     */
    @Subscribe
    public void onBabyDeleteRecordEvent(BabyDeleteRecordEvent event) {
        // TextUtils.equals treats two nulls as equal, so with no babyUserId an event carrying a
        // null id also triggers a reload.
        if (TextUtils.equals(babyUserId, event.getBabyUserId())) {
            //重新刷列表
            presenter.loadAlbum(babyUserId);
            mRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * 如果发生了新增记录，则重新刷新列表
     *
     * @param articleIdBatchEvent 发生了新增记录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyPublishRecordEvent(ArticleIdBatchEvent articleIdBatchEvent) {
        // Reloads only when the event's id list contains this baby's user id.
        if (articleIdBatchEvent.getArticleIds().contains(babyUserId)) {
            //重新刷列表
            presenter.loadAlbum(babyUserId);
            mRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * 首次发状态，更新列表
     *
     * @param articleIdsEvent 首次发状态的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBabyPublishFirstTimeEvent(ArticleIdsEvent articleIdsEvent) {
        // Same check as the batch event: a first-time publish reloads only when the list contains
        // this baby's user id.
        if (articleIdsEvent.getArticleIds().contains(babyUserId)) {
            //首次记录发送成功
            presenter.loadAlbum(babyUserId);
            mRefreshLayout.setRefreshing(true);
        }
    }


    @Override
    public Context getContext() {
        // Returns the activity itself; the row click uses it to read resources.
        return this;
    }
}
