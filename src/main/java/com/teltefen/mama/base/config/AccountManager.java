/*
 * Process-wide store for settings, the login session, the last location and the storage directory
 * paths. getInstance lazily builds one instance bound to a private SharedPreferences file; typed
 * put and get methods wrap that file, and Parcelable values are stored as fastjson strings.
 * saveUserSession writes a login flag plus token and account, and the getters read them back,
 * returning null when nothing is stored or parsing fails. initDirs fills the public path fields
 * once and creates the folders.
 */
package com.teltefen.mama.base.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.nohttp.h.d;
import com.yanzhenjie.nohttp.tools.IOUtils;
import com.teltefen.mama.base.App;
import com.teltefen.mama.base.entity.MMLatLng;
import com.teltefen.mama.base.entity.UserAccount;
import com.teltefen.mama.base.entity.UserToken;

import java.io.File;

public class AccountManager {

    private SharedPreferences prefs;
    private d logger = new d(AccountManager.class.getSimpleName());
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile AccountManager instance;

    public static AccountManager getInstance() {
        // The outer check skips locking once the instance exists; the inner one, inside the lock,
        // stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    private AccountManager() {
        // 主配置文件
        prefs = App.getContext().getSharedPreferences("TEST_MAIN_CONFIG", Context.MODE_PRIVATE);
    }


    /**
     * 应用根目录
     */
    public String rootDir;

    /**
     * 应用文件目录
     */
    public String appDir;

    /**
     * 下载目录
     */
    public String downloadDir;

    /**
     * 图片目录
     */
    public String imagesDir;

    /**
     * 缓存目录
     */
    public String cacheDir;

    /**
     * 缓存图片目录
     */
    public String cacheImageDir;

    /**
     * 缓存Web目录
     */
    public String webCacheDir;

    /**
     * 缓存HTTP目录
     */
    public String httpCacheDir;

    /**
     * 缓存音视屏目录
     */
    public String mediaCacheDir;

    /**
     * 断点目录
     */
    public String breakPointDir;

    /**
     * The names some callers read the directories by: the root, the images (avatars among them),
     * the cached images, the web cache, and the cache that crash logs go to.
     */
    public String rootPath;
    public String avatarDir;
    public String imageCacheDir;
    public String appCachePath;
    public String logDir;

    /**
     * 初始化所有存储目录
     */
    public void initDirs() {
        // The rootDir guard makes repeat calls do nothing, so the paths are fixed by the first
        // call and a later change of storage location is not picked up.
        if (rootDir != null) {
            return;
        }

        // Every path hangs off the storage dir from FileUtil; for example, cacheImageDir is
        // rootDir/MaMa/Cache/Images. The alias fields below reuse these same strings.
        rootDir = com.teltefen.mama.base.util.FileUtil.getStorageDir(App.getContext()) + File.separator + "Brightvale";
        appDir = rootDir + File.separator + "MaMa";
        downloadDir = appDir + File.separator + "Download";
        imagesDir = appDir + File.separator + "Images";
        cacheDir = appDir + File.separator + "Cache";
        cacheImageDir = cacheDir + File.separator + "Images";
        webCacheDir = cacheDir + File.separator + "Web";
        httpCacheDir = cacheDir + File.separator + "Http";
        mediaCacheDir = cacheDir + File.separator + "Media";
        breakPointDir = cacheDir + File.separator + "BreakPoint";
        rootPath = rootDir;
        avatarDir = imagesDir;
        imageCacheDir = cacheImageDir;
        appCachePath = webCacheDir;
        logDir = cacheDir;
        // Parents are created before children, in the order the paths were built; the aliases need
        // no folders of their own, and the .nomedia markers after this keep the media scanner out
        // of the image and media caches.
        IOUtils.createFolder(rootDir);
        IOUtils.createFolder(appDir);
        IOUtils.createFolder(downloadDir);
        IOUtils.createFolder(imagesDir);
        IOUtils.createFolder(cacheDir);
        IOUtils.createFolder(cacheImageDir);
        IOUtils.createFolder(webCacheDir);
        IOUtils.createFolder(httpCacheDir);
        IOUtils.createFolder(mediaCacheDir);
        IOUtils.createFolder(breakPointDir);

        // 创建 .nomedia 文件
        IOUtils.createNewFile(cacheImageDir + File.separator + ".nomedia");
        IOUtils.createNewFile(mediaCacheDir + File.separator + ".nomedia");
    }

    /**
     * apply writes in the background and returns nothing; the commit variants write synchronously
     * and report whether the write succeeded.
     */
    public void putString2(String key, String val) {
        prefs.edit().putString(key, val).apply();
    }

    public boolean commitString(String key, String val) {
        return prefs.edit().putString(key, val).commit();
    }

    public void putBoolean2(String key, boolean val) {
        prefs.edit().putBoolean(key, val).apply();
    }

    public boolean commitBoolean(String key, boolean val) {
        return prefs.edit().putBoolean(key, val).commit();
    }

    public void putInt2(String key, int val) {
        prefs.edit().putInt(key, val).apply();
    }

    /**
     * putBoolean, saveInt and putLong are alternate names that delegate to the apply-based
     * writers.
     */
    public void putBoolean(String key, boolean val) {
        putBoolean2(key, val);
    }

    public void saveInt(String key, int val) {
        putInt2(key, val);
    }

    public void putLong2(String key, long val) {
        prefs.edit().putLong(key, val).apply();
    }

    public void putLong(String key, long val) {
        putLong2(key, val);
    }

    /**
     * A null val stores an empty string, which getParcelable treats as absent, so clearing a key
     * and never setting it read back the same.
     */
    public <P extends Parcelable> boolean putParcelable(String key, P val) {
        if (val != null) {
            return prefs.edit().putString(key, JSON.toJSONString(val)).commit();
        } else {
            return prefs.edit().putString(key, "").commit();
        }
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public Boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    @Nullable
    public <P extends Parcelable> P getParcelable(String key, Class<P> target) {
        // The empty default sends a missing key and a cleared one down the same null path; a
        // stored string that fails to parse also yields null instead of throwing.
        String val = getString(key, "");
        if (!TextUtils.isEmpty(val)) {
            try {
                return JSON.parseObject(val, target);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /************************
     *     用户相关设置
     ************************/

    public boolean isLoggedIn() {
        // Login state is this flag alone, not whether a token exists; saveUserSession sets the two
        // together.
        return getBoolean("BASE_USER_SING", false);
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public void saveAccount(@Nullable UserToken token, UserAccount userAccount) {
        saveUserSession(token, userAccount);
    }

    /**
     * 保存用户Session
     */
    public void saveUserSession(@Nullable UserToken token, UserAccount userAccount) {
        // A null token logs out: the flag goes false and both objects are blanked, even if
        // userAccount was given. With a token, a null userAccount is stored as empty.
        if (token == null) {
            commitBoolean("BASE_USER_SING", false);
            putParcelable("BASE_USER_TOKEN", null);
            putParcelable("BASE_USER_ACCOUNT", null);
        } else {
            commitBoolean("BASE_USER_SING", true);
            putParcelable("BASE_USER_TOKEN", token);
            putParcelable("BASE_USER_ACCOUNT", userAccount);
        }
    }

    /**
     * 获取用户 Token 信息
     */
    @Nullable
    public UserToken getUserToken() {
        return getParcelable("BASE_USER_TOKEN", UserToken.class);
    }

    /**
     * getToken, getUser and getUserInfo all return the same stored token as getUserToken.
     */
    @Nullable
    public UserToken getToken() {
        return getUserToken();
    }

    /**
     * The logged-in user as far as the app knows it: the token with its user id.
     */
    @Nullable
    public UserToken getUser() {
        return getUserToken();
    }

    @Nullable
    public UserToken getUserInfo() {
        return getUserToken();
    }

    /**
     * 获取所有用户信息
     */
    public UserAccount getUserAccount() {
        return getParcelable("BASE_USER_ACCOUNT", UserAccount.class);
    }

    /**
     * 保存最新位置
     */
    public void saveLocation(@Nullable MMLatLng latLng) {
        // Passing null clears the stored location, so getLocation returns null afterwards.
        putParcelable("BASE_USER_LOCATION", latLng);
    }

    /**
     * 获取上次定位的位置信息
     */
    @Nullable
    public MMLatLng getLocation() {
        return getParcelable("BASE_USER_LOCATION", MMLatLng.class);
    }

    @Nullable
    public MMLatLng getLatLng() {
        return getLocation();
    }
}
