/*
 * Runs one share or authorize request sent by Social's builders as a short-lived activity, then
 * finishes. Work starts on the first window focus change, which creates the UMShareAPI handle and
 * dispatches on the Intent's command. Requested platform codes are filtered by install checks into
 * selectedPlatforms, and the payload becomes share media, with images loaded asynchronously first.
 * Then either a direct share or a share board follows. Every outcome is reported to the static
 * callbacks set by the builders before finishing, and a later regain of focus also finishes.
 * onDestroy clears those callbacks and releases the API handle.
 */
package com.teltefen.mama.social;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.umeng.socialize.utils.c_2;
import com.yanzhenjie.loading.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class SocialActivity extends AppCompatActivity {

    private static final String TAG = SocialActivity.class.getSimpleName();

    /**
     * Set by Social's builders just before this activity starts, and cleared in onDestroy. Being
     * static, they are shared by every instance; each is null-checked before use because a request
     * may carry no listener.
     */
    static Social.ShareCallback shareCallback;
    static Social.AuthCallback authCallback;

    // Finishes the activity once it regains focus after the share/auth screen returned.
    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            // The focus check skips finishing if another window took focus during the 800 ms
            // delay. The removal drops any other copy still queued by an earlier focus gain.
            if (hasWindowFocus() && !isFinishing()) {
                finish();
            }
            SocialActivity.this.getWindow().getDecorView().removeCallbacks(this);
        }
    };

    /**
     * Platforms that passed the install filter, in the order of the requested codes. Each share
     * method copies this list into an array for the share calls.
     */
    private List<SHARE_MEDIA> selectedPlatforms;
    private UMShareAPI shareApi;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Configures the SDK once per process, with the application context, before any UMShareAPI
        // use.
        initialize(getApplicationContext());

        selectedPlatforms = new ArrayList<>();
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Returning from an external app resumes this activity, so a progress dialog shown from
        // onStart is closed here.
        dismissLoading();
    }

    @Override
    protected void onStop() {
        super.onStop();

        dismissLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards results from the platform screens to the SDK, which then calls the listeners
        // passed to authorize and to the share actions.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // shareApi doubles as a started flag. The first focus change, gained or lost, creates it
        // and dispatches the request exactly once. Every later gain of focus schedules a delayed
        // finish, so coming back from the platform screen ends the activity.
        if (shareApi == null) {
            shareApi = UMShareAPI.get(getApplicationContext());
            dispatchIntent();
        } else {
            if (hasFocus) {
                getWindow().getDecorView().postDelayed(finishRunnable, 800);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops a pending finish so it cannot run after the window is destroyed.
        getWindow().getDecorView().removeCallbacks(finishRunnable);

        // Clearing the statics drops the references to the caller's listeners, so nothing is
        // reported to them after this request ends.
        SocialActivity.authCallback = null;
        SocialActivity.shareCallback = null;

        dismissLoading();

        if (shareApi != null) {
            shareApi.release();
        }
        shareApi = null;

        super.onDestroy();
    }

    private void dispatchIntent() {
        Intent intent = getIntent();
        // Command 2 authorizes and 1 shares; a missing or other command finishes at once with no
        // callback. Example: AuthBuilder.authorize(20) sends command 2 with auth type 20, so
        // WEIXIN is authorized.
        switch (intent.getIntExtra("KEY_INPUT_CMD", 0)) {
            case 2: // 执行授权的操作
                int authType = intent.getIntExtra("KEY_INPUT_AUTH_TYPE", 0);
                switch (authType) {
                    case 10:
                        authorize(SHARE_MEDIA.QQ);
                        break;
                    case 20:
                        authorize(SHARE_MEDIA.WEIXIN);
                        break;
                    case 30:
                        authorize(SHARE_MEDIA.SINA);
                        break;
                    default:
                        finish();
                        break;
                }
                break;
            case 1: // 执行分享的操作
                int[] shareTypes = intent.getIntArrayExtra("KEY_INPUT_SHARE_TYPE");
                // Each requested code adds at most one platform, and only if its app is installed.
                // Sina is the exception and is always added, while QZone is gated on the QQ check.
                // Example: with the default codes on a device without QQ, QQ and QZONE are left
                // out but SINA is kept.
                for (int type : shareTypes) {
                    switch (type) {
                        case 10:
                            if (shareApi.isInstall(SocialActivity.this, SHARE_MEDIA.QQ))
                                selectedPlatforms.add(SHARE_MEDIA.QQ);
                            break;
                        case 11:
                            if (shareApi.isInstall(SocialActivity.this, SHARE_MEDIA.QQ))
                                selectedPlatforms.add(SHARE_MEDIA.QZONE);
                            break;
                        case 20:
                            if (shareApi.isInstall(SocialActivity.this, SHARE_MEDIA.WEIXIN))
                                selectedPlatforms.add(SHARE_MEDIA.WEIXIN);
                            break;
                        case 22:
                            if (shareApi.isInstall(SocialActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE))
                                selectedPlatforms.add(SHARE_MEDIA.WEIXIN_CIRCLE);
                            break;
                        case 21:
                            if (shareApi.isInstall(SocialActivity.this, SHARE_MEDIA.WEIXIN_FAVORITE))
                                selectedPlatforms.add(SHARE_MEDIA.WEIXIN_FAVORITE);
                            break;
                        case 30:
                            selectedPlatforms.add(SHARE_MEDIA.SINA);
                            break;
                        default:
                            finish();
                            break;
                    }
                }

                Parcelable content = intent.getParcelableExtra("KEY_INPUT_SHARE_CONTENT");
                String copyUrl = intent.getStringExtra("KEY_INPUT_COPY_URL");
                // The payload class chooses the path. Image and URL payloads load a picture first
                // and share from the loader callback, while text is shared at once. Any other
                // payload finishes without a callback.
                if (content instanceof Social.ShareImage) {
                    Social.ShareImage shareImage = (Social.ShareImage) content;
                    shareImageFromUrl(shareImage.getTitle(), shareImage.getImageUrl(), copyUrl);
                } else if (content instanceof Social.ShareURL) {
                    Social.ShareURL shareURL = (Social.ShareURL) content;
                    loadThumbAndShareUrl(shareURL.getSourceTag(), shareURL.getTitle(), shareURL.getContent(), shareURL.getUrl(), copyUrl);
                } else if (content instanceof Social.ShareText) {
                    String shareText = ((Social.ShareText) content).getTitle();
                    shareText(shareText, copyUrl);
                } else {
                    finish();
                }

                break;
            default:
                finish();
                break;
        }
    }

    private void authorize(SHARE_MEDIA platform) {
        // onStart shows the progress dialog. Each end state reports through authCallback with the
        // code from toShareCode and then finishes; only an error also shows a toast.
        shareApi.getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                showDialog();
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (authCallback != null)
                    authCallback.onComplete(toShareCode(platform), data);
                finish();
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Toast.makeText(SocialActivity.this, R.string.umeng_socialize_auth_result_failure, Toast.LENGTH_SHORT).show();
                if (authCallback != null)
                    authCallback.onError(toShareCode(platform), t);
                finish();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                if (authCallback != null)
                    authCallback.onCancel(toShareCode(platform));
                finish();
            }
        });
    }

    /**
     * Loads sourceTag as a 200 by 200 bitmap. The override receiving the bitmap uses it as the
     * thumbnail, and the override receiving the exception falls back to the launcher icon, so the
     * share always proceeds. Both hand off through runOnUiThread before building the share.
     */
    private void loadThumbAndShareUrl(@Nullable String sourceTag, final String title, final String content, final String url, final String copyUrl) {
        Glide.with(this)
                .load(sourceTag)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>(200, 200) {
                    @Override
                    public void onResourceReady(final Bitmap thumb, GlideAnimation<? super Bitmap> glideAnimation) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                shareWebPage(new UMImage(SocialActivity.this, thumb), title, content, url, copyUrl);
                            }
                        });
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                shareWebPage(new UMImage(SocialActivity.this, R.mipmap.ic_launcher), title, content, url, copyUrl);
                            }
                        });
                    }
                });
    }

    private void shareWebPage(UMImage thumb, String title, String content, String url, final String copyUrl) {
        final UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(thumb);

        // A null or empty description is replaced by the default string formatted with the title.
        if (!TextUtils.isEmpty(content)) {
            web.setDescription(content);
        } else {
            String defaultContent = getString(R.string.social_default_description_format, title);
            web.setDescription(defaultContent);
        }

        SHARE_MEDIA[] platformList = new SHARE_MEDIA[selectedPlatforms.size()];
        for (int i = 0; i < selectedPlatforms.size(); i++) {
            platformList[i] = selectedPlatforms.get(i);
        }

        // Without copyUrl, exactly one platform is shared to directly with no board, while zero or
        // several open the board limited to platformList. With copyUrl the board always opens with
        // an added copy button. That board action carries no media; the chosen platform starts a
        // second action with web.
        if (TextUtils.isEmpty(copyUrl)) {
            if (platformList.length == 1) {
                new ShareAction(this)
                        .setPlatform(platformList[0])
                        .withMedia(web)
                        .setCallback(shareResultListener)
                        .share();
            } else {
                new ShareAction(this)
                        .withMedia(web)
                        .setCallback(shareResultListener)
                        .setDisplayList(platformList)
                        .open(createShareBoard());
            }
        } else {
            new ShareAction(this)
                    .setDisplayList(platformList)
                    .addButton("umeng_socialize_text_copy", "umeng_socialize_text_copy", "umeng_socialize_copy", "umeng_socialize_copy")
                    .setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform boardItem, SHARE_MEDIA clickedPlatform) {
                            // A null platform means the added copy button was pressed. It copies
                            // copyUrl and reports success with a null platform, which toShareCode
                            // turns into 40; onResult then finishes the activity.
                            if (clickedPlatform == null) {
                                if (boardItem.air.equals("umeng_socialize_text_copy")) {
                                    copyToClipboard(SocialActivity.this, copyUrl);
                                    shareResultListener.onResult(null);
                                }
                            } else {
                                new ShareAction(SocialActivity.this)
                                        .withMedia(web)
                                        .setCallback(shareResultListener)
                                        .setPlatform(clickedPlatform)
                                        .share();
                            }
                        }
                    })
                    .open(createShareBoard());
        }
    }

    /**
     * Downloads the image bytes at 200 by 200 and decodes them into the thumbnail; on failure the
     * launcher icon becomes the thumbnail. The main media is built later from the url string
     * itself, not from these bytes.
     */
    private void shareImageFromUrl(final String t, final String url, final String copyUrl) {
        Glide.with(this)
                .load(url)
                .asBitmap()
                .toBytes()
                .into(new SimpleTarget<byte[]>(200, 200) {
                    @Override
                    public void onResourceReady(byte[] bytes, GlideAnimation<? super byte[]> e) {
                        // decodeByteArray returns null when the bytes are not a decodable image,
                        // and that null is passed on as the thumbnail source.
                        final Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                shareImageWithBitmap(new UMImage(SocialActivity.this, image), t, url, copyUrl);
                            }
                        });
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                shareImageWithBitmap(new UMImage(SocialActivity.this, R.mipmap.ic_launcher), t, url, copyUrl);
                            }
                        });
                    }
                });
    }

    private void shareImageWithBitmap(UMImage thumb, final String t, final String url, final String copyUrl) {
        final UMImage bitmap;
        // An empty url makes the launcher icon the main media. Otherwise the media is built from
        // the url string, and the loaded thumbnail is attached either way.
        if (TextUtils.isEmpty(url)) {
            bitmap = new UMImage(this, R.mipmap.ic_launcher);
        } else {
            bitmap = new UMImage(this, url);
        }
        bitmap.setThumb(thumb);


        SHARE_MEDIA[] platformList = new SHARE_MEDIA[selectedPlatforms.size()];
        for (int i = 0; i < selectedPlatforms.size(); i++) {
            platformList[i] = selectedPlatforms.get(i);
        }

        // Same routing as shareWebPage: one platform with no copyUrl shares directly, anything
        // else opens a board, and the title goes along as share text.
        if (TextUtils.isEmpty(copyUrl)) {
            if (platformList.length == 1) {
                new ShareAction(this)
                        .setPlatform(platformList[0])
                        .withText(t)
                        .withMedia(bitmap)
                        .setCallback(shareResultListener)
                        .share();
            } else {
                new ShareAction(this)
                        .withText(t)
                        .withMedia(bitmap)
                        .setCallback(shareResultListener)
                        .setDisplayList(platformList)
                        .open(createShareBoard());
            }
        } else {
            new ShareAction(SocialActivity.this)
                    .setDisplayList(platformList)
                    .addButton("ument_socialize_text_copy", "ument_socialize_text_copy", "umeng_socialize_copy", "umeng_socialize_copy")
                    .setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform boardItem, SHARE_MEDIA clickedPlatform) {
                            if (clickedPlatform == null) {
                                // The key checked here must be the same string given to addButton
                                // above, or pressing the copy button does nothing.
                                if (boardItem.air.equals("ument_socialize_text_copy")) {
                                    copyToClipboard(SocialActivity.this, copyUrl);
                                    shareResultListener.onResult(null);
                                }
                            } else {
                                new ShareAction(SocialActivity.this)
                                        .withText(t)
                                        .withMedia(bitmap)
                                        .setCallback(shareResultListener)
                                        .setPlatform(clickedPlatform)
                                        .share();
                            }
                        }
                    })
                    .open(createShareBoard());
        }
    }

    /**
     * The second parameter is the copy URL, not a shared link; t is the only content shared.
     * Routing matches the other share methods.
     */
    private void shareText(final String t, final String url) {
        SHARE_MEDIA[] platformList = new SHARE_MEDIA[selectedPlatforms.size()];
        for (int i = 0; i < selectedPlatforms.size(); i++) {
            platformList[i] = selectedPlatforms.get(i);
        }

        if (TextUtils.isEmpty(url)) {
            if (platformList.length == 1) {
                new ShareAction(this)
                        .setPlatform(platformList[0])
                        .withText(t)
                        .setCallback(shareResultListener)
                        .share();
            } else {
                new ShareAction(this)
                        .withText(t)
                        .setCallback(shareResultListener)
                        .setDisplayList(platformList)
                        .open(createShareBoard());
            }
        } else {
            new ShareAction(this)
                    .setDisplayList(platformList)
                    .addButton("ument_socialize_text_copy", "ument_socialize_text_copy", "umeng_socialize_copy", "umeng_socialize_copy")
                    .setShareboardclickCallback(new ShareBoardlistener() {
                        @Override
                        public void onclick(SnsPlatform boardItem, SHARE_MEDIA clickedPlatform) {
                            if (clickedPlatform == null) {
                                if (boardItem.air.equals("ument_socialize_text_copy")) {
                                    copyToClipboard(SocialActivity.this, url);
                                    shareResultListener.onResult(null);
                                }
                            } else {
                                new ShareAction(SocialActivity.this)
                                        .withText(t)
                                        .setCallback(shareResultListener)
                                        .setPlatform(clickedPlatform)
                                        .share();
                            }
                        }
                    })
                    .open(createShareBoard());
        }
    }

    /**
     * Every board this activity opens comes from here. Dismissing it, including closing it without
     * a choice, finishes the activity.
     */
    private ShareBoardConfig createShareBoard() {
        ShareBoardConfig shareBoard = new ShareBoardConfig();
        shareBoard.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SocialActivity.this.finish();
            }
        });
        return shareBoard;
    }

    /**
     * Shared by every share path and by the copy buttons. onStart shows the dialog, and each end
     * state passes the toShareCode value to shareCallback and finishes, so a single result ends
     * the request; errors also show a toast.
     */
    private UMShareListener shareResultListener = new UMShareListener() {
        Logger logger = Logger.getLogger("Share.");

        @Override
        public void onStart(SHARE_MEDIA platform) {
            logger.info("分享开始：" + platform);

            showDialog();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            logger.info("分享完成：" + platform);
            if (shareCallback != null)
                shareCallback.onSuccess(toShareCode(platform));
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            logger.info("分享失败：" + platform);
            Toast.makeText(SocialActivity.this, R.string.umeng_socialize_share_result_failure, Toast.LENGTH_SHORT).show();
            if (shareCallback != null)
                shareCallback.onError(toShareCode(platform), t);
            finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            logger.info("分享取消：" + platform);
            if (shareCallback != null)
                shareCallback.onCancel(toShareCode(platform));
            finish();
        }
    };

    private void showDialog() {
        // Both guards make showing and dismissing idempotent, so the overlapping lifecycle and
        // listener calls never show or dismiss the dialog twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void dismissLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Process-wide flag, so a second activity instance skips the SDK setup.
     */
    private static boolean initialized = false;

    public static void initialize(Context context) {
        if (!initialized) {
            initialized = true;

            // Sets the SDK flags and registers each platform's keys, then initializes UMShareAPI
            // with the app key. Later calls keep this first configuration.
            c_2.ajw = false;
            Config.isJumptoAppStore = false;

            PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
            PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
            PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "https://api.weibo.com/oauth2/default.html");

            UMShareAPI.init(context, "YOUR_UMENG_APP_KEY");
        }
    }

    /**
     * Inverse of the code switch in dispatchIntent, so callers receive the same numbers they
     * requested. Example: WEIXIN_CIRCLE maps to 22, and any platform not listed falls through to
     * 40.
     */
    public static int toShareCode(SHARE_MEDIA platform) {
        // The copy button reports its result without a platform.
        if (platform == null) {
            return 40;
        }
        switch (platform) {
            case QQ:
                return 10;
            case QZONE:
                return 11;
            case WEIXIN:
                return 20;
            case WEIXIN_CIRCLE:
                return 22;
            case WEIXIN_FAVORITE:
                return 21;
            case SINA:
                return 30;
        }
        return 40;
    }

    public static void copyToClipboard(Context context, CharSequence text) {
        // The text is used both as the clip label and as its content.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(text, text));
    }
}
