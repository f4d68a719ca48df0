/*
 * Screen for writing a post with a title, rich-text body, optional location and tags, which it
 * hands to a presenter as a PostDraft. A location fix starts at creation, and its result is held
 * in address, latLng and locationValid until the post is built. Submitting reads the title and
 * then asks the editor for its content; checking and publishing happen only when the content comes
 * back through editorListener.onValue. Media from the camera or gallery is uploaded first, and the
 * returned URLs are inserted into the editor. Tag, address and topic pickers are opened by request
 * code, and their results are applied in onActivityResult.
 */
package com.teltefen.mama.topic.module.post;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.synovia.upload.UploadManager;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Filter;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.entity.MMLatLng;
import com.teltefen.mama.base.task.LocationHelper;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.base.util.WidgetFactory;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.base.widget.editor.EditorCallback;
import com.teltefen.mama.base.widget.editor.RichEditView;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.PostDraft;
import com.teltefen.mama.topic.entity.PostExp;
import com.teltefen.mama.topic.entity.Tag;
import com.teltefen.mama.topic.entity.Topic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as the presenter's view side; the presenter is created in initData and released in
 * onDestroy.
 */
public class PostArtActivity extends BaseActivity implements PostArtContract.PostArtView {

    @BindView(R.id.input_layout_title)
    TextInputLayout mInputLayoutContent;
    @BindView(R.id.edt_title)
    EditText mEdtTitle;
    @BindView(R.id.rich_view)
    RichEditView mRichEditView;

    @BindView(R.id.switch_address)
    SwitchCompat mSwitchAddress;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_tags)
    TextView tvTags;
    @BindView(R.id.layout_tag_add_root)
    View viewTagRoot;
    @BindView(R.id.view_loaction_root)
    View viewLocationRoot;

    @BindView(R.id.rootlayout)
    View rootLayout;
    @BindView(R.id.view_media_container)
    View mMediaContainer;

    @BindView(R.id.tv_topic_name)
    TextView mTvTopicName;
    /**
     * Filled from the launching intent by the router injection in initData. Empty or null means no
     * topic was given, which shows the topic chooser and hides the tag row. It is replaced when a
     * different topic comes back with request code 3.
     */
    @Autowired(name = "topic_id")
    String topicId;

    private Unbinder unbinder;

    protected PostArtContract.PostArtPresenter presenter;
    private LocationHelper locationTask;

    /**
     * Body returned by the editor; set only in editorListener.onValue, just before the checks run.
     */
    protected String content;
    /**
     * Text shown and posted as the location: first the locating message, then the fix's or picked
     * address, or the failure message.
     */
    protected String address;
    protected String title;
    /**
     * True only after a successful fix or a picked address; doPost sends an empty address
     * otherwise, even with the switch on.
     */
    protected boolean locationValid;
    /**
     * Items for the doSelectMedia dialog: index 0 picks images and index 1 picks a video.
     */
    private String[] mediaTypes;
    /**
     * Comma-joined tag ids, e.g. "3,7"; null until tags first come back, and empty after
     * clearTags.
     */
    protected String tagIds;
    /**
     * Starts empty so the address picker has a value to receive before any fix arrives; replaced
     * both by a location fix and by the picker's result.
     */
    private MMLatLng latLng = new MMLatLng();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_activity_post_art);

        // Views must be bound and topicId injected before the listeners, the editor setup and the
        // visibility lines below use them.
        initData();
        bindListeners();
        setupEditor();
        startLocation();
        // The topic name row shows only when no topic was passed in, and the tag row only when one
        // was, since the tag screen is opened with the topic id.
        mTvTopicName.setVisibility(TextUtils.isEmpty(topicId) ? View.VISIBLE : View.GONE);
        viewTagRoot.setVisibility(TextUtils.isEmpty(topicId) ? View.GONE : View.VISIBLE);
    }

    protected void startLocation() {
        // Shows the locating text until the listener reports a fix or a failure.
        address = getResources().getString(R.string.topic_location_ing);
        // Repeated calls never start a second helper; stopLocation clears the field so a new start
        // is possible.
        if (locationTask == null) {
            locationTask = new LocationHelper(this, true);
            locationTask.addListener(locationListener);
            locationTask.startLocation();
        }
    }

    private void stopLocation() {
        if (locationTask != null) {
            locationTask.stopLocation();
            locationTask = null;
        }
    }

    /**
     * Copies the fix into latLng, which the address picker later receives, and mirrors its address
     * text into address.
     */
    private void applyLocation(AMapLocation locationRef) {
        latLng.setLatitude(locationRef.getLatitude());
        latLng.setLongitude(locationRef.getLongitude());
        latLng.setAddress(locationRef.getAddress());
        address = latLng.getAddress();
    }

    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation locationRef) {
            // A null result and a non-success error code are handled the same way: the failure
            // text is stored and locationValid is cleared.
            if (locationRef != null) {
                if (locationRef.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    locationValid = true;
                    applyLocation(locationRef);
                } else {
                    address = getString(R.string.topic_get_loaction_failed);
                    locationValid = false;
                }
            } else {
                address = getString(R.string.topic_get_loaction_failed);
                locationValid = false;
            }
            // With the switch off, the new text is only stored; the switch listener shows it once
            // the switch is turned on.
            if (mSwitchAddress.isChecked()) {
                mTvAddress.setText(address);
            }
        }
    };

    private void setupEditor() {
        String placeholder = getString(R.string.topic_post_place_holder);
        mRichEditView.setPlaceholder(placeholder);
        mRichEditView.setValueCallback(editorListener);
        // getDimension gives pixels for the current density, divided back to CSS pixels; the value
        // is truncated to int for the editor's default font size.
        float size = getResources().getDimension(R.dimen.sp_16) / getResources().getDisplayMetrics().density;
        mRichEditView.getSettings().setDefaultFontSize((int) size);
    }

    private void bindListeners() {
        mSwitchAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch off changes only what is shown; address and locationValid
                // stay as they are, and doPost checks the switch itself.
                if (isChecked) {
                    mTvAddress.setText(address);
                    mTvAddress.setTextColor(ContextCompat.getColor(PostArtActivity.this, R.color.fontColorNormal));
                    mTvAddress.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_post_address, 0, 0, 0);
                } else {
                    mTvAddress.setText(getString(R.string.topic_not_show_location));
                    mTvAddress.setTextColor(ContextCompat.getColor(PostArtActivity.this, R.color.fontColorGrayPrimary));
                    mTvAddress.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_post_address_grey, 0, 0, 0);
                }
            }
        });

        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootLayout.getWindowVisibleDisplayFrame(r);
                // heightDiff is the part of the root view hidden below the visible frame. Example:
                // a root height of 1920 with a visible frame from 0 to 1000 gives 920, which is
                // more than 1920 / 3 = 640 when ScreenUtil.screenHeight is 1920, so the location
                // and tag rows are hidden.
                int heightDiff = rootLayout.getRootView().getHeight() - (r.bottom - r.top);
                // the soft keyboard is treated as shown when it covers more than a third of the screen
                if (heightDiff > ScreenUtil.screenHeight / 3) {
                    viewLocationRoot.setVisibility(View.GONE);
                    viewTagRoot.setVisibility(View.GONE);
                    // While the keyboard is up, the media bar shows only when the editor has
                    // focus, not the title field.
                    if (mRichEditView.isFocused()) {
                        mMediaContainer.setVisibility(View.VISIBLE);
                    } else {
                        mMediaContainer.setVisibility(View.GONE);
                    }
                } else {
                    viewLocationRoot.setVisibility(View.VISIBLE);
                    // Applies the same tag row rule as onCreate, using the current topicId.
                    viewTagRoot.setVisibility(TextUtils.isEmpty(topicId) ? View.GONE : View.VISIBLE);
                    mMediaContainer.setVisibility(View.GONE);
                }
            }
        });

        // Keeps the media bar in step with editor focus between layout passes; the layout listener
        // above may override it on the next pass.
        mRichEditView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mMediaContainer.setVisibility(View.VISIBLE);
                } else {
                    mMediaContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initData() {
        // Binding comes first so every annotated view field is set; the unbinder is kept for
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        presenter = new PostPresenter(this);
        mediaTypes = getResources().getStringArray(R.array.topic_select_media_type);
    }

    EditorCallback editorListener = new EditorCallback() {
        @Override
        public void onValue(String value) {
            content = value;
            // The checks run in this order and stop at the first failure, so only one hint shows:
            // empty body, then empty title, then no topic.
            if (checkContent() && checkTitle() && checkTopic()) {
                doPost();
            }
        }

        @Override
        public void onImageCount(int count) {
            // Caps the body at 99 images; with 98 already present the picker still opens and
            // allows one more.
            if (count < 99) {
                pickImages(count);
            } else {
                ToastUtils.showToast(PostArtActivity.this, getString(R.string.topic_pic_cannot_over_99));
            }
        }

        @Override
        public void onVideoCount(int count) {
            // Counts 0 to 2 open the video picker; 3 or more only show a toast.
            if (count < 3) {
                pickVideo();
            } else {
                ToastUtils.showToast(PostArtActivity.this, getString(R.string.topic_video_cannot_over_3));
            }
        }
    };

    @OnClick
    void onTagClick() {
        ARouter.getInstance().build("/topic/post/tag/add")
                .withString("key_value_one", tagIds)
                .withString("topic_id", topicId)
                .navigation(this, 1);
    }

    @OnClick
    void onAddressSelectClick() {
        // The picker opens only while the location is to be shown; its result returns as request
        // code 2.
        if (mSwitchAddress.isChecked()) {
            ARouter.getInstance().build("/app/address/location/select")
                    .withParcelable("KEY_LOCATION", latLng)
                    .navigation(this, 2);
        }
    }

    private void submitPost() {
        // The title must be stored before the content is requested, because onValue checks both as
        // soon as the content arrives.
        readTitle();
        readContent();
    }

    private void readTitle() {
        title = mEdtTitle.getText().toString().trim();
    }

    private void readContent() {
        // the content arrives through editorListener.onValue
        mRichEditView.getContent();
    }

    private boolean checkTitle() {
        // The title was trimmed when read, so a title of only spaces fails here.
        if (TextUtils.isEmpty(title)) {
            showHintRes(mRichEditView, R.string.topic_input_title_content);
            return false;
        }
        return true;
    }

    private boolean checkContent() {
        // Shows the same hint as an empty title.
        if (TextUtils.isEmpty(content)) {
            showHintRes(mRichEditView, R.string.topic_input_title_content);
            return false;
        }
        return true;
    }

    private boolean checkTopic() {
        if (TextUtils.isEmpty(topicId)) {
            showHintRes(mRichEditView, R.string.topic_topic_select_null);
            return false;
        }
        return true;
    }

    protected void doPost() {
        // The address is sent only when the switch is on and locationValid is true; otherwise an
        // empty string is sent, so a locating or failure message is never posted.
        PostDraft postDraft = new PostDraft(topicId, title, content,
                mSwitchAddress.isChecked() && locationValid ? address : "", tagIds);
        presenter.publish(postDraft);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.topic_menu_post_art, menu);
        return true;
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        // Only the post item starts submission; other items are ignored here.
        if (item.getItemId() == R.id.menu_post_art) {
            submitPost();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates before the views are released, then frees the editor's web view,
        // clears the bindings and finally releases the presenter.
        stopLocation();
        ViewUtil.destroyWebView(mRichEditView);
        unbinder.unbind();
        presenter.onDestroy();
    }

    @Override
    public void onPostSuccess(PostExp post) {
        // Returns the created post to the caller under "post_exp_entity"; the toast still uses the
        // activity as its context after finish.
        Intent intent = new Intent();
        intent.putExtra("post_exp_entity", post);
        setResult(Activity.RESULT_OK, intent);
        finish();
        ToastUtils.showToast(this, getString(R.string.topic_post_success));
    }

    @Override
    public void onEditSuccess() {
        // An edit returns OK with no data.
        setResult(Activity.RESULT_OK);
        finish();
        ToastUtils.showToast(this, getString(R.string.topic_editpost_success));
    }

    @OnClick
    public void doTakePhoto() {
        openCamera();
    }

    private void openCamera() {
        // Wraps the single captured path as an image AlbumFile so it takes the same upload path as
        // gallery picks.
        Action<String> takeAction = new Action<String>() {
            @Override
            public void onAction(@NonNull String path) {
                addFile(path);
            }

            public void addFile(@NonNull String filePath) {
                ArrayList<AlbumFile> albumFiles = new ArrayList<>();
                AlbumFile albumFile = new AlbumFile();
                albumFile.setPath(filePath);
                albumFile.setMediaType(AlbumFile.TYPE_IMAGE);
                albumFiles.add(albumFile);
                uploadMedia(albumFiles);
            }
        };
        Album.camera(this)
                .image()
                .onResult(takeAction)
                .start();
    }

    @OnClick
    public void doSelectMedia() {
        // Picking an item only asks the editor for its current image or video count; the pickers
        // open from onImageCount or onVideoCount after the caps there are checked.
        AlertDialog.newBuilder(this)
                .setCancelable(true)
                .setItems(mediaTypes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        mRichEditView.getImagesLength();
                                        break;
                                    case 1:
                                        mRichEditView.getVideoLength();
                                        break;
                                }
                            }
                        })
                .show();
    }

    private void pickImages(int count) {
        int column = 3;
        // Allows up to 9 per pick but never more than 99 in total. Example: with 95 images, 99 -
        // 95 = 4 can be picked; with 10, min(89, 9) = 9.
        int selectable = Math.min(99 - count, 9);
        Album.image(this)
                .multipleChoice()
                .camera(false)
                .columnCount(column)
                .selectCount(selectable)
                .widget(WidgetFactory.createDefaultWidget(getContext()))
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        onPickedImages(result);
                    }

                    public void onPickedImages(@NonNull ArrayList<AlbumFile> albumFiles) {
                        uploadMedia(albumFiles);
                    }
                })
                .start();
    }

    private void uploadMedia(ArrayList<AlbumFile> albumFiles) {
        // Only local paths are uploaded; on success the returned value is cast to a list of URL
        // strings.
        List<String> files = new ArrayList<>();
        for (AlbumFile file : albumFiles) {
            files.add(file.getPath());
        }
        UploadManager.getInstance().uploadFiles(
                this, files, true, new UploadManager.EmptyCallback() {
                    @Override
                    public void onSuccess(Object value) {
                        insertImages((List<String>) value);
                    }

                    public void insertImages(List<String> urls) {
                        // The returned list is reversed in place, so the URLs are inserted from
                        // last to first.
                        Collections.reverse(urls);
                        for (String url : urls) {
                            mRichEditView.insertImage(url);
                        }
                    }

                    @Override
                    public void onError() {
                        // A failed upload inserts nothing, leaving the editor content unchanged.
                        ToastUtils.showToast(PostArtActivity.this, getString(R.string.topic_upload_failed));
                    }
                }
        );
    }

    private void pickVideo() {
        Album.video(this)
                .singleChoice()
                .camera(false)
                .columnCount(3)
                .limitDuration(60000L)
                .limitBytes(2147483647L)
                .filterDuration(new Filter<Long>() {
                    @Override
                    public boolean filter(Long value) {
                        return isOverMinute(value);
                    }

                    public boolean isOverMinute(Long videoDuration) {
                        return videoDuration > 60000L;
                    }
                })
                .widget(WidgetFactory.createDefaultWidget(getContext()))
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        onPickedImages(result);
                    }

                    public void onPickedImages(@NonNull ArrayList<AlbumFile> albumFiles) {
                        // Only the first picked video is used.
                        AlbumFile albumFile = albumFiles.get(0);
                        uploadVideo(albumFile.getPath(), albumFile.getThumbPath());
                    }
                })
                .start();
    }

    private void uploadVideo(String videoPath, String thumbPath) {
        List<String> files = new ArrayList<>();
        // Order matters: insertVideo reads index 0 as the video URL and index 1 as the thumbnail
        // URL.
        files.add(videoPath);
        files.add(thumbPath);
        UploadManager.getInstance().uploadFiles(this, files, true,
                new UploadManager.EmptyCallback() {
                    @Override
                    public void onSuccess(Object value) {
                        insertVideo((List<String>) value);
                    }

                    public void insertVideo(List<String> urls) {
                        mRichEditView.insertVideo(urls.get(0), urls.get(1));
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showToast(PostArtActivity.this, getString(R.string.topic_upload_failed));
                    }
                }
        );
    }

    @Override
    public void showMessageRes(@StringRes int resId) {
        showHintRes(mRichEditView, resId);
    }

    @Override
    public void showMessage(String msg) {
        showHint(mRichEditView, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match the pickers: 1 is tags from onTagClick, 2 is the address from
        // onAddressSelectClick, 3 is the topic from selectTopic. Cancelled results change nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            final List<Tag> tagList = data.getParcelableArrayListExtra("added_tags");
            if (tagList != null) {
                // A missing list leaves the tags as they are, while an empty list clears them.
                if (tagList.isEmpty()) {
                    clearTags();
                } else {
                    setTags(tagList);
                }
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // latLng is always replaced, but the shown address and locationValid change only while
            // the switch is on.
            latLng = data.getParcelableExtra("KEY_LOCATION");
            if (mSwitchAddress.isChecked()) {
                locationValid = true;
                address = latLng.getAddress();
                mTvAddress.setText(address);
            }
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            Topic topic = data.getParcelableExtra("topic_entity");
            String selectTopic = topic.getId();
            // Picking the same topic again keeps the tags; a different topic clears them, because
            // they were picked for the old topic id.
            if (!TextUtils.equals(selectTopic, topicId)) {
                clearTags();
                topicId = selectTopic;
                mTvTopicName.setText(topic.getTopicTitle());
            }
        }
    }

    private void clearTags() {
        // No tags is stored as an empty string, not null.
        tagIds = "";
        tvTags.setText(getResources().getString(R.string.topic_post_tag_empty));
    }

    private void setTags(List<Tag> tagList) {
        StringBuilder idSb = new StringBuilder();
        StringBuilder nameSb = new StringBuilder();
        for (Tag hashTag : tagList) {
            idSb.append(hashTag.getId());
            idSb.append(",");
            nameSb.append(hashTag.getName());
            nameSb.append(",");
        }
        // setTags is called only with a non-empty list, so each builder ends with a comma that is
        // cut off here. Example: ids 3 and 7 build "3,7," and become "3,7".
        tagIds = idSb.substring(0, idSb.length() - 1);
        tvTags.setText(nameSb.substring(0, nameSb.length() - 1));
    }

    @Override
    public boolean interceptsHomeUp() {
        // Both the up action and back lead to the confirmation dialog. onBackPressed never calls
        // super, so the screen closes only through the give-up button or after a successful post.
        showExitDialog();
        return true;
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void showExitDialog() {
        AlertDialog.newBuilder(this)
                .setCancelable(true)
                .setTitle(R.string.topic_confirm_cancel_post)
                .setPositiveButton(R.string.topic_give_up,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @OnClick
    public void selectTopic() {
        // The chosen topic returns as request code 3.
        ARouter.getInstance().build("/topic/category/select")
                .navigation(this, 3);
    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the context for the view contract and the picker widgets.
        return this;
    }
}
