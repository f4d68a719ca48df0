/*
 * Builds requests that start SocialActivity to either authorize against a social platform or share
 * to one. Each builder collects its options, stores its listener in a static field of
 * SocialActivity, then starts that activity. The Intent carries a command code (1 for share, 2 for
 * authorize), integer platform codes and, for sharing, one Parcelable payload. The three payload
 * classes write their strings to a Parcel and read them back in the same order, so the activity
 * can rebuild them. Results come back later through the listener held in the static field, not
 * through the Intent.
 */
package com.teltefen.mama.social;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class Social {

    /**
     * Only the context is captured here; the listener stays null unless setListener is called, and
     * the activity checks for null before reporting.
     */
    public static AuthBuilder newAuthBuilder(Context context) {
        return new AuthBuilder(context);
    }

    public static ShareBuilder newShareBuilder(Context context) {
        return new ShareBuilder(context);
    }

    public static ShareBuilder with(Context context) {
        return newShareBuilder(context);
    }

    /**
     * Collects an optional AuthCallback and starts an authorization; the same builder can be
     * reused, each authorize call starting a new activity.
     */
    public static class AuthBuilder {
        private Context mContext;
        private AuthCallback listener;

        private AuthBuilder(Context context) {
            mContext = context;
        }

        public AuthBuilder setListener(AuthCallback listener) {
            this.listener = listener;
            return this;
        }

        /**
         * type is a platform code: SocialActivity accepts 10, 20 and 30 and finishes at once,
         * reporting nothing, for any other value. The listener must be stored before the activity
         * starts, because the activity reads the static field when the result arrives. A later
         * authorize call overwrites it, and the activity clears it on destroy.
         */
        public void authorize(int type) {
            SocialActivity.authCallback = listener;

            Intent intent = new Intent(mContext, SocialActivity.class);
            intent.putExtra("KEY_INPUT_CMD", 2);
            intent.putExtra("KEY_INPUT_AUTH_TYPE", type);
            mContext.startActivity(intent);
        }
    }

    public static class ShareBuilder {
        private Context mContext;
        private ShareCallback listener;
        private int[] shareTypes;
        private String copyUrl;

        private ShareBuilder(Context context) {
            this.mContext = context;
            // The default offers every platform code the activity knows. Each code is matched
            // again in SocialActivity's dispatch switch and in toShareCode, and a code missing
            // there hits the default branch.
            this.shareTypes = new int[]{
                    10, // QQ
                    11, // QZone
                    20, // WeChat
                    22, // WeChat moments
                    21, // WeChat favorites
                    30  // Sina Weibo
            };
        }

        /**
         * Replaces the whole list with the array as passed. With no arguments the activity gets an
         * empty list and opens an empty share board.
         */
        public ShareBuilder setShareTypes(int... shareTypes) {
            this.shareTypes = shareTypes;
            return this;
        }

        public ShareBuilder setListener(ShareCallback listener) {
            this.listener = listener;
            return this;
        }

        /**
         * A non-empty URL makes the activity always open its share board with an extra copy
         * button, even for a single platform. Null or empty keeps the direct single-platform
         * shortcut.
         */
        public ShareBuilder setCopyUrl(String url) {
            copyUrl = url;
            return this;
        }

        /**
         * The page that is shared from, offered to copy on the share board.
         */
        public ShareBuilder source(String url) {
            return setCopyUrl(url);
        }

        public void shareUrl(String title, String description, String url) {
            share(new ShareURL(title, description, url));
        }

        public void shareWeb(String title, String description, String url) {
            shareUrl(title, description, url);
        }

        public void shareWebWithImage(String imageUrl, String title, String description, String url) {
            shareUrlWithSource(imageUrl, title, description, url);
        }

        /**
         * When loading sourceTag fails, the activity uses the launcher icon as the thumbnail
         * instead, so the share still goes ahead; shareUrl passes no sourceTag at all.
         */
        public void shareUrlWithSource(String sourceTag, String title, String description, String url) {
            // 将来源图片的地址添加进来，这样那边就可以使用Glide进行加载
            share(new ShareURL(sourceTag, title, description, url));
        }

        public void shareImage(String title, String imageUrl) {
            share(new ShareImage(title, imageUrl));
        }

        public void shareText(String title) {
            share(new ShareText(title));
        }

        /**
         * Every share variant ends here with command 1. copyUrl is put in the Intent even when
         * null, and the activity treats null the same as empty.
         */
        private void share(Parcelable data) {
            SocialActivity.shareCallback = listener;

            Intent intent = new Intent(mContext, SocialActivity.class);
            intent.putExtra("KEY_INPUT_CMD", 1);
            intent.putExtra("KEY_INPUT_SHARE_TYPE", shareTypes);
            intent.putExtra("KEY_INPUT_SHARE_CONTENT", data);
            intent.putExtra("KEY_INPUT_COPY_URL", copyUrl);
            mContext.startActivity(intent);
        }
    }

    /**
     * Web-page payload. writeToParcel and the Parcel constructor must keep the same field order
     * (sourceTag, title, content, url), or values are read into the wrong fields.
     */
    static class ShareURL implements Parcelable {
        public static final Parcelable.Creator<ShareURL> CREATOR = new Parcelable.Creator<ShareURL>() {
            @Override
            public ShareURL createFromParcel(Parcel source) {
                return createUrl(source);
            }

            @Override
            public ShareURL[] newArray(int size) {
                return newUrlArray(size);
            }

            // Helpers the two Creator overrides delegate to; they add no behaviour of their own.
            public ShareURL createUrl(Parcel source) {
                return new ShareURL(source);
            }

            public ShareURL[] newUrlArray(int size) {
                return new ShareURL[size];
            }
        };

        private String sourceTag, title, content, url;

        private ShareURL(String sourceTag, String title, String content, String url) {
            this.sourceTag = sourceTag;
            this.title = title;
            this.content = content;
            this.url = url;
        }

        /**
         * Leaves sourceTag null; Parcel.writeString accepts null and readString returns it as
         * null, so the null survives the trip to the activity.
         */
        private ShareURL(String title, String content, String url) {
            this.title = title;
            this.content = content;
            this.url = url;
        }

        private ShareURL(Parcel in) {
            this.sourceTag = in.readString();
            this.title = in.readString();
            this.content = in.readString();
            this.url = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.sourceTag);
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.url);
        }

        String getSourceTag() {
            return sourceTag;
        }

        String getTitle() {
            return title;
        }

        String getContent() {
            return content;
        }

        String getUrl() {
            return url;
        }
    }

    /**
     * Image payload: a title the activity sends as share text, and an image address it downloads.
     * The order title then imageUrl must match in both writeToParcel and the Parcel constructor.
     */
    static class ShareImage implements Parcelable {
        public static final Parcelable.Creator<ShareImage> CREATOR = new Parcelable.Creator<ShareImage>() {
            @Override
            public ShareImage createFromParcel(Parcel source) {
                return createImage(source);
            }

            @Override
            public ShareImage[] newArray(int size) {
                return newImageArray(size);
            }

            public ShareImage createImage(Parcel source) {
                return new ShareImage(source);
            }

            public ShareImage[] newImageArray(int size) {
                return new ShareImage[size];
            }
        };

        private String title, imageUrl;

        ShareImage(String title, String imageUrl) {
            this.title = title;
            this.imageUrl = imageUrl;
        }

        ShareImage(Parcel in) {
            this.title = in.readString();
            this.imageUrl = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.imageUrl);
        }

        String getTitle() {
            return title;
        }

        String getImageUrl() {
            return imageUrl;
        }
    }

    /**
     * Text-only payload: its single title string is the whole text shared.
     */
    static class ShareText implements Parcelable {
        public static final Parcelable.Creator<ShareText> CREATOR = new Parcelable.Creator<ShareText>() {
            @Override
            public ShareText createFromParcel(Parcel source) {
                return createText(source);
            }

            @Override
            public ShareText[] newArray(int size) {
                return newTextArray(size);
            }

            public ShareText createText(Parcel source) {
                return new ShareText(source);
            }

            public ShareText[] newTextArray(int size) {
                return new ShareText[size];
            }
        };

        private String title;

        ShareText(String title) {
            this.title = title;
        }

        ShareText(Parcel in) {
            this.title = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
        }

        String getTitle() {
            return title;
        }
    }

    /**
     * No-op listener for callers that need a non-null ShareCallback but ignore the outcome.
     */
    public static class EmptyShareCallback implements ShareCallback {
        @Override
        public void onSuccess(int shareCode) {
        }

        @Override
        public void onError(int shareCode, Throwable error) {
        }

        @Override
        public void onCancel(int shareCode) {
        }
    }

    /**
     * shareCode values come from SocialActivity.toShareCode. They are the same platform codes used
     * in ShareBuilder, or 40 when the copy button was used or the platform is not mapped.
     */
    public interface ShareCallback {
        void onSuccess(int shareCode);

        void onError(int shareCode, Throwable error);

        void onCancel(int shareCode);
    }

    /**
     * authCode uses the same codes as shareCode; onComplete receives the attribute map the
     * platform returned.
     */
    public interface AuthCallback {
        void onComplete(int authCode, Map<String, String> attribute);

        void onError(int authCode, Throwable error);

        void onCancel(int authCode);
    }
}
