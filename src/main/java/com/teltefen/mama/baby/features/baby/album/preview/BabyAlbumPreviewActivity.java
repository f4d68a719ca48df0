/*
 * Shows a full-screen pager of album items passed in the intent and lets the user comment on or
 * share the item on screen. ARouter fills the index, ids, nickname and role, then onCreate parses
 * two JSON lists from the intent and styles the bars. setupPager turns the photo and video items
 * into AlbumFile pages for AlbumPreviewAdapter, and a page listener keeps currentIndex, the title
 * counter and the caption in step with the pager. The menu actions find the current item's article
 * in parameterList by article id and use that entry to open the detail route or the share sheet.
 */
package com.teltefen.mama.baby.features.baby.album.preview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.leo.player.media.VideoPlayerManager;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.sofia.StatusView;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.R2;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.task.ShareHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BabyAlbumPreviewActivity extends BaseActivity {

    /**
     * Items behind the pages, read from the list_key extra. Their article id and media content are
     * matched against parameterList in the menu handlers.
     */
    private List<BabyMainIndexEntity.ArticlesEntity.LatestListEntity>
            articleList = new ArrayList<>();
    /**
     * Lookup entries from the parameter_key extra, matched by article id. Their media content
     * holds comma-separated pieces.
     */
    private List<BabyMainIndexEntity.ArticlesEntity.LatestListEntity>
            parameterList = new ArrayList<>();
    private Unbinder unbinder;

    /**
     * Starting page. The injection keeps 0 when index_key is absent.
     */
    @Autowired(name = "index_key")
    int currentIndex = 0;

    @Autowired(name = "baby_user_id_key")
    String babyUserId;
    @Autowired(name = "admin_user_id_key")
    String adminUserId;
    @Autowired(name = "baby_nickname")
    String babyNickname;
    @Autowired(name = "role_id_key")
    int roleId;

    @BindView(R2.id.status_fake)
    StatusView mStatusFake;
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    @BindView(R2.id.tv_content)
    TextView mTvContent;

    @Override
    protected boolean usesStatusBarTint() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_album_preview);
        com.yanzhenjie.sofia.a_2.n(this);
        unbinder = ButterKnife.bind(this);
        // Injection runs before setupPager, which reads currentIndex.
        ARouter.getInstance().inject(this);

        // When an extra is missing or empty, the field keeps its empty list.
        if (null != getIntent()) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra
                    ("list_key")))
                articleList = JSON.parseArray(getIntent()
                                .getStringExtra("list_key"),
                        BabyMainIndexEntity.ArticlesEntity.LatestListEntity
                                .class);
            if (!TextUtils.isEmpty(getIntent().getStringExtra
                    ("parameter_key")))
                parameterList = JSON.parseArray(getIntent()
                                .getStringExtra("parameter_key"),
                        BabyMainIndexEntity.ArticlesEntity
                                .LatestListEntity.class);
        }

        initViews();

        setupPager();
    }

    private void initViews() {
        mStatusFake.setBackgroundColor(ContextCompat.getColor(this, R.color
                .black));
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color
                .black));
        // mutate() gives each view its own drawable state, so the alpha of 100 out of 255 does not
        // spread to other users of the same drawable.
        mStatusFake.getBackground().mutate().setAlpha(100);
        mToolbar.getBackground().mutate().setAlpha(100);
        mTvContent.getBackground().mutate().setAlpha(100);
        mToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color
                .fontColorWhite));
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
    }

    private void setupPager() {
        if (null != articleList) {
            // More than 3 items keeps 3 pages alive on each side, exactly 3 items keeps 2, and
            // fewer leaves the ViewPager default.
            if (articleList.size() > 3)
                mViewPager.setOffscreenPageLimit(3);
            else if (articleList.size() > 2)
                mViewPager.setOffscreenPageLimit(2);
        }
        final List<AlbumFile> albumFiles = new ArrayList<>();
        final List<BabyMainIndexEntity.ArticlesEntity.LatestListEntity>
                pageArticles = new ArrayList<>();
        // The index given counts every article; the page of the tapped one is found below.
        int articleIndex = 0, pageIndex = 0;
        // Items of any other media type get no page, and the title total counts only pages built
        // here.
        for (BabyMainIndexEntity.ArticlesEntity.LatestListEntity entity
                : articleList) {
            // media type 2 is a photo, 3 a video
            if (entity.getMediaType() == 3 || entity
                    .getMediaType() == 2) {
                AlbumFile albumFile = new AlbumFile();
                if (entity.getMediaType() == 2) {
                    albumFile.setMediaType(AlbumFile.TYPE_IMAGE);
                    albumFile.setPath(entity.getMediaContent());
                } else {
                    albumFile.setMediaType(AlbumFile.TYPE_VIDEO);
                    // Video content may be "thumb;path": for "t.jpg;v.mp4" the thumbnail is t.jpg
                    // and the video v.mp4. Without ';' the whole string is the video path and the
                    // thumbnail is empty.
                    if (entity.getMediaContent().contains(";")) {
                        String[] paths = entity.getMediaContent().split(";");
                        albumFile.setThumbPath(paths[0]);
                        albumFile.setPath(paths[1]);
                    } else {
                        albumFile.setThumbPath("");
                        albumFile.setPath(entity.getMediaContent());
                    }

                }

                if (articleIndex == currentIndex) pageIndex = albumFiles.size();
                albumFiles.add(albumFile);
                pageArticles.add(entity);
            }
            articleIndex++;
        }

        articleList = pageArticles;
        currentIndex = pageIndex;

        // The counter is one-based: index 0 of 5 pages shows 1 with a total of 5.
        setTitle(getResources().getString(R.string.baby_photo_index_with_holder,
                currentIndex + 1, albumFiles.size()));

        mTvContent.setText(articleList.get(currentIndex).getPlainText());

        AlbumPreviewAdapter adapter = new AlbumPreviewAdapter<>(this,
                albumFiles);
        mViewPager.setAdapter(adapter);
        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager
                .SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Skips repeat selections. The direct call after setCurrentItem stops at this
                // check, because currentIndex already matches, so the title and caption set above
                // stay as they are.
                if (currentIndex == position) return;
                currentIndex = position;
                // pause() is called on the shared VideoPlayerManager before the title and caption
                // move to the new page.
                VideoPlayerManager.getInstance().pause();
                setTitle(getResources().getString(R.string
                        .baby_photo_index_with_holder, currentIndex + 1,
                        albumFiles.size()));
                mTvContent.setText(articleList.get(currentIndex)
                        .getPlainText());
            }
        };

        mViewPager.addOnPageChangeListener
                (onPageChangeListener);

        mViewPager.setCurrentItem(currentIndex);
        onPageChangeListener.onPageSelected(currentIndex);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then release() on the shared VideoPlayerManager, and only
        // then are the view bindings cleared.
        VideoPlayerManager.getInstance().release();
        unbinder.unbind();
    }

    @Override
    protected void onPause() {
        super.onPause();
        VideoPlayerManager.getInstance().pause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.baby_menu_album_preview, menu);
        return true;
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        final int id_item = item.getItemId();

        // Finds the first parameter entry for the current article, then the position of the
        // current item's media among that entry's comma pieces, the same separator the album
        // grouping splits on. Example: pieces "a,b,c" with current media "b" open the detail with
        // index 1. If no piece matches, nothing opens.
        if (id_item == R.id.menu_comment) {
            for (BabyMainIndexEntity.ArticlesEntity.LatestListEntity entity
                    : parameterList) {
                if (TextUtils.equals(entity.getArticleId(), articleList
                        .get(currentIndex).getArticleId())) {
                    String[] media = entity.getMediaContent().split(",");
                    for (int i = 0; i < media.length; i++) {
                        String content = media[i];
                        if (!TextUtils.isEmpty(content)
                                && content.equals(articleList.get(currentIndex)
                                .getMediaContent())) {
                            openDetailWithIndex(entity, i);
                            break;
                        }
                    }
                    // Only the first entry with a matching article id is checked, whether or not a
                    // piece matched.
                    break;
                }
            }
        } else if (id_item == R.id.menu_more) {
            for (BabyMainIndexEntity.ArticlesEntity.LatestListEntity entity
                    : parameterList) {
                if (TextUtils.equals(entity.getArticleId(), articleList
                        .get(currentIndex).getArticleId())) {
                    showMoreMenu(entity);
                    break;
                }
            }
        }

        // The base handler runs after either branch and for any other item.
        super.onMenuItemSelected(item);
    }

    private void openDetailWithIndex(
            BabyMainIndexEntity.ArticlesEntity.LatestListEntity entity, int
            index) {
        // The chain carries the parameter entry, both user ids, the article id, the nickname, the
        // piece index and the role, under the same key names this activity reads.
        ARouter.getInstance().build("/baby/features/main/detail")
                .withParcelable("entity_key", entity)
                .withString("admin_user_id_key", adminUserId)
                .withString("baby_user_id_key", babyUserId)
                .withString("article_id_key", entity.getArticleId())
                .withString("baby_nickname", babyNickname)
                .withInt("index_key", index)
                .withInt("role_id_key", roleId)
                .navigation();
    }

    private void showMoreMenu(
            BabyMainIndexEntity.ArticlesEntity.LatestListEntity entity) {
        // The shared content carries only the baby user id and the article id. The platform and
        // content codes are passed as they stand.
        Map<String, Object> map = new HashMap<>();
        map.put("baby_user_id", babyUserId);
        map.put("article_id", entity.getArticleId());

        ShareHelper.of(this)
                .setPlatforms(10, 11, 20, 22, 30)
                .shareContent(40, map);
    }
}
