/*
 * Shows a full-screen menu of six publish options for a baby and routes the user to the chosen
 * screen. onCreate binds the views, lets ARouter fill babyUserId, adminUserId and babyIsBorn from
 * the intent, and reads the baby list from the "list_key" JSON extra. It then sets the "only self"
 * row's visibility, wires the click listeners, and starts the entry animation 250 ms later. Each
 * option click plays a short scale-and-fade pulse, passes the ids and the re-serialized baby list
 * to an ARouter route, and finishes. Back and the close icon both play the exit slide, and
 * finish() runs only when that slide ends.
 */
package com.teltefen.mama.baby.features.baby.publish.choose;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Filter;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.R2;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;
import com.teltefen.mama.baby.user.CurrentUser;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.WidgetFactory;

import java.util.ArrayList;
import java.util.List;

public class BabyPublishChooseActivity extends BaseActivity {

    /**
     * View Bind
     */
    @BindView(R2.id.linear_publish_pic)
    LinearLayout mLinearPublishPic;

    @BindView(R2.id.linear_publish_video)
    LinearLayout mLinearPublishVideo;

    @BindView(R2.id.linear_publish_diary)
    LinearLayout mLinearPublishDiary;

    @BindView(R2.id.linear_publish_grow_index)
    LinearLayout mLinearPublishGrowIndex;

    @BindView(R2.id.linear_publish_first_time)
    LinearLayout mLinearPublishFirstTime;

    @BindView(R2.id.linear_publish_vaccinate)
    LinearLayout mLinearPublishVaccinate;

    @BindView(R2.id.iv_close)
    ImageView mIvClose;

    @BindView(R2.id.linear_content)
    LinearLayout mLinearContent;

    @BindView(R2.id.linear_root)
    LinearLayout mLinearRoot;

    /**
     * The only view whose visibility the code changes, and only in refreshOnlySelfVisibility.
     */
    @BindView(R2.id.linear_only_self)
    LinearLayout mLinearOnlySelf;

    /**
     * Variable
     */
    private Unbinder unbinder;

    /**
     * Filled from the "baby_user_id_key" extra by the ARouter inject call in onCreate. It is
     * passed on as "baby_user_id_key" or "id_key", depending on the route.
     */
    String babyUserId;

    /**
     * Filled from "admin_user_id_key". It is compared with CurrentUser.getUserId() to decide the
     * "only self" row and the vaccination route's admin flag.
     */
    String adminUserId;

    /**
     * Filled from "baby_is_born". When the extra is absent, the inject call keeps this field's
     * current value, which is false.
     */
    boolean babyIsBorn;

    /**
     * Kept so onDestroy can cancel a run still in progress. It is assigned anew on each
     * playEnterAnimation call.
     */
    private AnimatorSet enterAnimator;
    /**
     * Kept so onDestroy can cancel it and so its end listener can detach itself. Each
     * playExitAnimation call replaces it.
     */
    private AnimatorSet exitAnimator;
    /**
     * The delayed start of the entry animation, kept so onDestroy can remove it.
     */
    private Runnable enterRunnable;

    /**
     * 宝宝列表
     */
    List<BabyMainIndexEntity.BabysEntity> babyList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baby_activity_publish_choose);
        // Binding must come before any view field is used. The inject call must come before
        // refreshOnlySelfVisibility, which reads adminUserId and babyIsBorn.
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        // The list is replaced only when the extra is non-empty. Otherwise babyList keeps its
        // initial empty ArrayList, which is what gets serialized into every route below.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("list_key"))) {
            babyList = JSON.parseArray(getIntent().getStringExtra("list_key"), BabyMainIndexEntity.BabysEntity.class);
        }

        refreshOnlySelfVisibility();
        initListeners();

        // The Runnable is posted on mLinearContent's message queue and runs on the UI thread after
        // 250 ms.
        enterRunnable = new Runnable() {
            @Override
            public void run() {
                playEnterAnimation();
            }
        };
        mLinearContent.postDelayed(enterRunnable, 250);
    }

    /**
     * 过滤只有自己可见
     */
    private void refreshOnlySelfVisibility() {
        // The row is shown only when both conditions hold: the current user matches adminUserId
        // and babyIsBorn is true. For example, a matching admin with babyIsBorn false gets GONE,
        // and so does any non-admin.
        if (TextUtils.equals(adminUserId, CurrentUser.getUserId())) {
            if (babyIsBorn) {
                mLinearOnlySelf.setVisibility(View.VISIBLE);
            } else {
                mLinearOnlySelf.setVisibility(View.GONE);
            }
        } else {
            mLinearOnlySelf.setVisibility(View.GONE);
        }
    }

    /**
     * Both animators are cancelled before unbinding, because their listeners touch bound views.
     * unbind() sets every view field to null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (enterAnimator != null) {
            enterAnimator.cancel();
            enterAnimator = null;
        }

        if (exitAnimator != null) {
            exitAnimator.cancel();
            exitAnimator = null;
        }

        mLinearContent.removeCallbacks(enterRunnable);

        // The binding's unbind() throws IllegalStateException if it is called a second time.
        unbinder.unbind();
    }

    /**
     * super is not called, so back does not close the screen at once. finish() is reached from the
     * exit animation's end listener instead.
     */
    @Override
    public void onBackPressed() {
        playExitAnimation();
    }

    /**
     * overridePendingTransition(0, 0) after super.finish() turns off the window transition. It
     * applies to every finish here, including the ones after navigation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 进入动画
     */
    private void playEnterAnimation() {
        // The order of this array sets the stagger. Row i starts i * 20 ms late, so the sixth row
        // (i = 5) starts 100 ms after the first.
        View[] views = {
                mLinearPublishPic,
                mLinearPublishVideo,
                mLinearPublishDiary,
                mLinearPublishGrowIndex,
                mLinearPublishFirstTime,
                mLinearPublishVaccinate
        };

        final List<Animator> viewsEnterAnim = new ArrayList<>(views.length);

        // Hide off screen.
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            // Each row is pushed a full screen height down before the animator is built. The
            // single-value ofFloat then animates translationY from that current value to 0.
            ViewCompat.setTranslationY(view, ScreenUtil.screenHeight);
            final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0f);
            animator.setStartDelay(i * 20);
            viewsEnterAnim.add(animator);
        }

        // setDuration on the AnimatorSet applies its 300 ms and the overshoot interpolator to
        // every child animator. With the 100 ms maximum delay, the whole entry takes about 400 ms.
        enterAnimator = new AnimatorSet();
        enterAnimator.playTogether(viewsEnterAnim);
        enterAnimator.setInterpolator(new OvershootInterpolator(1.1f));
        enterAnimator.setDuration(300);
        enterAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The listener removes itself so it acts only once. The container becomes visible
                // at the start, when the rows are already offset below the screen, so they appear
                // to rise from the bottom.
                enterAnimator.removeListener(this);
                mLinearContent.setVisibility(View.VISIBLE);
            }
        });
        enterAnimator.start();
    }

    /**
     * 移除动画
     */
    private void playExitAnimation() {
        // The content's parent is captured now so it can be hidden when the slide ends.
        final View parentView = (View) mLinearContent.getParent();

        // The exit moves the whole content panel down by one screen height in one piece, rather
        // than row by row as on entry.
        ObjectAnimator itemAnimator = ObjectAnimator.ofFloat(mLinearContent, "translationY", ScreenUtil.screenHeight);

        exitAnimator = new AnimatorSet();
        exitAnimator.playTogether(itemAnimator);
        exitAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // At the start, the close icon disappears and the root background becomes fully
                // transparent (alpha 0), so only the sliding panel is seen.
                mIvClose.setVisibility(View.GONE);
                mLinearRoot.setBackgroundColor(0x00000000);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The null check covers onDestroy having already cleared exitAnimator. The parent
                // is hidden before finish() so nothing flashes back while the activity closes.
                if (exitAnimator != null) {
                    exitAnimator.removeListener(this);
                }
                parentView.setVisibility(View.GONE);
                finish();
            }
        });
        exitAnimator.setDuration(300);
        exitAnimator.start();
    }

    /**
     * 初始化监听
     */
    private void initListeners() {
        // The close icon takes the same exit path as the back button.
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playExitAnimation();
            }
        });
        // The pulse uses ViewCompat's default duration. The end action resets alpha and scale to 1
        // before opening the next screen, so the row is at rest if this activity stays visible,
        // for example while the album picker is open.
        mLinearPublishPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ViewCompat.animate(view)
                        .scaleX(1.8f).scaleY(1.8f)
                        .alpha(0.3f)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                ViewCompat.setAlpha(view, 1.0F);
                                ViewCompat.setScaleX(view, 1.0F);
                                ViewCompat.setScaleY(view, 1.0F);
                                openAlbumPhotos();
                            }
                        });
            }
        });
        // The same pulse-then-reset pattern as the photo row, ending in openAlbumVideos.
        mLinearPublishVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ViewCompat.animate(view)
                        .scaleX(1.8f).scaleY(1.8f)
                        .alpha(0.3f)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                ViewCompat.setAlpha(view, 1.0F);
                                ViewCompat.setScaleX(view, 1.0F);
                                ViewCompat.setScaleY(view, 1.0F);
                                openAlbumVideos();
                            }
                        });
            }
        });
        // The same pattern, ending in openDiary.
        mLinearPublishDiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ViewCompat.animate(view)
                        .scaleX(1.8f).scaleY(1.8f)
                        .alpha(0.3f)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                ViewCompat.setAlpha(view, 1.0F);
                                ViewCompat.setScaleX(view, 1.0F);
                                ViewCompat.setScaleY(view, 1.0F);
                                openDiary();
                            }
                        });
            }
        });
        // The same pattern, ending in openGrowIndex.
        mLinearPublishGrowIndex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ViewCompat.animate(view)
                        .scaleX(1.8f).scaleY(1.8f)
                        .alpha(0.3f)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                ViewCompat.setAlpha(view, 1.0F);
                                ViewCompat.setScaleX(view, 1.0F);
                                ViewCompat.setScaleY(view, 1.0F);
                                openGrowIndex();
                            }
                        });
            }
        });
        // The same pattern, ending in openFirstTime.
        mLinearPublishFirstTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ViewCompat.animate(view)
                        .scaleX(1.8f).scaleY(1.8f)
                        .alpha(0.3f)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                ViewCompat.setAlpha(view, 1.0F);
                                ViewCompat.setScaleX(view, 1.0F);
                                ViewCompat.setScaleY(view, 1.0F);
                                openFirstTime();
                            }
                        });
            }
        });
        // The same pattern, ending in openVaccinate.
        mLinearPublishVaccinate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ViewCompat.animate(view)
                        .scaleX(1.8f).scaleY(1.8f)
                        .alpha(0.3f)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                ViewCompat.setAlpha(view, 1.0F);
                                ViewCompat.setScaleX(view, 1.0F);
                                ViewCompat.setScaleY(view, 1.0F);
                                openVaccinate();
                            }
                        });
            }
        });
    }

    /**
     * 打开相册照片
     */
    private void openAlbumPhotos() {
        // Navigation and finish() happen only inside the Action callback. If no result is
        // delivered, this screen stays open. The selected files travel as JSON under
        // "parameter_key", with "media_type_key" set to 2.
        Album.image(this)
                .multipleChoice()
                .widget(WidgetFactory.createDefaultWidget(this))
                .camera(true)
                .selectCount(20)
                .columnCount(3)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // The publish route gets the baby list, babyUserId, adminUserId and
                        // babyIsBorn again, because this activity finishes right afterwards.
                        ARouter.getInstance().build("/baby/features/baby/publish/")
                                .withString("parameter_key", JSON.toJSONString(result))
                                .withString("list_key", JSON.toJSONString(babyList))
                                .withString("baby_user_id_key", babyUserId)
                                .withInt("media_type_key", 2)
                                .withString("admin_user_id_key", adminUserId)
                                .withBoolean("baby_is_born", babyIsBorn)
                                .navigation();
                        finish();
                    }
                }).start();
    }

    /**
     * 打开相册视频
     */
    private void openAlbumVideos() {
        // This follows the same callback-then-finish flow as openAlbumPhotos, but for videos, with
        // "media_type_key" set to 3.
        Album.video(this)
                .singleChoice()
                .widget(WidgetFactory.createDefaultWidget(this))
                .camera(true)
                .columnCount(3)
                .limitDuration(30 * 1000L) // 30秒
                .limitBytes(Integer.MAX_VALUE)
                .filterDuration(new Filter<Long>() {
                    // The filter returns true only when the duration is strictly greater than
                    // 30000 ms. For example, 30000 gives false and 30001 gives true.
                    @Override
                    public boolean filter(Long duration) {
                        return duration > 30 * 1000L; // 30秒
                    }
                })
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        ARouter.getInstance().build("/baby/features/baby/publish/")
                                .withString("parameter_key", JSON.toJSONString(result))
                                .withString("list_key", JSON.toJSONString(babyList))
                                .withString("baby_user_id_key", babyUserId)
                                .withInt("media_type_key", 3)
                                .withString("admin_user_id_key", adminUserId)
                                .withBoolean("baby_is_born", babyIsBorn)
                                .navigation();
                        finish();
                    }
                }).start();
    }

    /**
     * 打开日记
     */
    private void openDiary() {
        // No picker is involved, so it navigates and finishes at once. It sends no
        // "parameter_key", and "media_type_key" is 1.
        ARouter.getInstance().build("/baby/features/baby/publish/")
                .withString("list_key", JSON.toJSONString(babyList))
                .withString("baby_user_id_key", babyUserId)
                .withInt("media_type_key", 1)
                .withString("admin_user_id_key", adminUserId)
                .withBoolean("baby_is_born", babyIsBorn)
                .navigation();
        finish();
    }

    /**
     * 打开成长指数
     */
    private void openGrowIndex() {
        // This route receives only "type_key" 0 and the baby id, which goes under "id_key" rather
        // than "baby_user_id_key".
        ARouter.getInstance().build("/baby/features/baby/grow/add")
                .withInt("type_key", 0)
                .withString("id_key", babyUserId)
                .navigation();
        finish();
    }

    /**
     * 第一次
     */
    private void openFirstTime() {
        // "parameter_key" carries the literal "cancel" here. Unlike the publish route,
        // "baby_is_born" is not passed.
        ARouter.getInstance().build("/baby/features/baby/first/add")
                .withString("parameter_key", "cancel")
                .withString("baby_user_id_key", babyUserId)
                .withString("list_key", JSON.toJSONString(babyList))
                .withInt("type_key", 0)
                .withInt("media_type_key", 1)
                .withString("admin_user_id_key", adminUserId)
                .navigation();
        finish();
    }

    /**
     * 疫苗接种
     */
    private void openVaccinate() {
        // "current_is_admin" uses the same user-id comparison as refreshOnlySelfVisibility, but it
        // ignores babyIsBorn.
        ARouter.getInstance().build("/baby/features/baby/vaccination")
                .withString("id_key", babyUserId)
                .withBoolean("current_is_admin", TextUtils.equals(adminUserId, CurrentUser.getUserId()))
                .navigation();
        finish();
    }
}
