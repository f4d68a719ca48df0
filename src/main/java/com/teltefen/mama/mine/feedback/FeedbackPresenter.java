/*
 * Holds the screen's state: the reason list, a single selected index and the picked images. It
 * drives the view from that state. Reasons come from a string array resource, and a pick replaces
 * selectedImages wholesale while a removal edits it in place. On submit, any images are uploaded
 * first through UploadManager, and then the form is posted with the strings the upload returns.
 * The reason and description are checked only at that later step. onDestroy releases the request
 * manager.
 */
package com.teltefen.mama.mine.feedback;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.synovia.upload.UploadManager;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.R;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.util.WidgetFactory;
import com.teltefen.mama.mine.entity.Reason;

import java.util.ArrayList;
import java.util.List;

public class FeedbackPresenter implements FeedbackContract.Presenter {

    /**
     * 业务视图
     */
    private FeedbackContract.View2 view;

    /**
     * 网络请求管理器
     */
    private RequestManager httpHelper;

    /**
     * 反馈原因列表
     */
    private List<Reason> reasons;

    /**
     * 选中的反馈原因
     */
    private int selectedIndex = -1;

    /**
     * 选中的图片列表
     */
    private ArrayList<AlbumFile> selectedImages;

    public FeedbackPresenter(FeedbackContract.View2 view) {
        this.view = view;
        this.httpHelper = new RequestManager();
        this.selectedImages = new ArrayList<>();
    }

    @Override
    public void loadReasons() {
        String[] reasonItem = view.getContext().getResources().getStringArray(R.array.app_reason_list);
        // Builds a fresh unchecked Reason for every resource string, in resource order.
        this.reasons = new ArrayList<>();

        for (String title : reasonItem) {
            Reason reason = new Reason();
            reason.setTitle(title);

            this.reasons.add(reason);
        }

        this.view.showReasons(this.reasons);
    }

    @Override
    public void selectReason(int position) {
        // Only one reason is checked at a time. For example, selecting 2 and then 4 unchecks 2,
        // checks 4 and stores 4. Selecting the same reason twice keeps it checked.
        if (this.selectedIndex == -1) {
            this.reasons.get(position).setChecked(true);
        } else {
            this.reasons.get(this.selectedIndex).setChecked(false);
            this.reasons.get(position).setChecked(true);
        }

        this.selectedIndex = position;
        this.view.refreshReasons();
    }

    @Override
    public void pickImages() {
        Album.image(this.view.getContext())
                .multipleChoice()
                .widget(WidgetFactory.createDefaultWidget(view.getContext()))
                .selectCount(6)
                .camera(true)
                .checkedList(this.selectedImages)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // The returned list replaces the field entirely, so the grid always
                        // mirrors exactly what the callback delivered.
                        selectedImages = result;

                        view.showImages(selectedImages);
                    }
                }).start();
    }

    @Override
    public void previewImage(int position) {
        // Receives the current images and the tapped index.
        Album.galleryAlbum(this.view.getContext())
                .checkedList(this.selectedImages)
                .widget(WidgetFactory.createDefaultWidget(view.getContext()))
                .currentPosition(position)
                .checkable(false)
                .start();
    }

    @Override
    public void removeImage(int position) {
        // Later images shift down. For example, removing 1 from [a, b, c] leaves [a, c], and the
        // grid rebinds from that list.
        this.selectedImages.remove(position);

        this.view.showImages(this.selectedImages);
    }

    @Override
    public void submit(final String reason, final String person, final String contact) {
        // Local paths are collected in picking order and uploaded before any validation runs.
        if (this.selectedImages.size() > 0) {
            List<String> imageUrls = new ArrayList<>();
            for (AlbumFile file : this.selectedImages) {
                imageUrls.add(file.getPath());
            }

            UploadManager.getInstance().uploadFiles(view.getContext(), imageUrls, new UploadManager.EmptyCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> result) {
                    // The strings returned by the upload become the img field.
                    submitFeedback(reason, person, contact, result);
                }

                @Override
                public void onError() {
                    // On upload failure nothing is posted and no validation message is shown.
                    view.showMessage(R.string.app_tip_upload_failed);
                }
            });
        } else {
            // A null image list means the img field is left out.
            submitFeedback(reason, person, contact, null);
        }
    }

    private void submitFeedback(String description, String personName, String phone, List<String> images) {
        // The reason check comes first. With images attached, both checks happen only after the
        // upload has finished.
        if (this.selectedIndex == -1) {
            this.view.showMessage(R.string.app_tip_feedback_reason);
            return;
        } else if (TextUtils.isEmpty(description)) {
            this.view.showMessage(R.string.app_tip_feedback_content);
            return;
        }

        RawTextRequest request = new RawTextRequest(ApiUrls.FEEDBACK, RequestMethod.POST);
        // Sends the selected reason's title text, not its index.
        request.add("reason", this.reasons.get(this.selectedIndex).getTitle());
        request.add("reason_desc", description);

        if (images != null && images.size() > 0) {
            // The list is sent as a single JSON array string.
            request.add("img", JSON.toJSONString(images));
        }

        // The contact name and phone are optional and are sent only when not empty.
        if (!TextUtils.isEmpty(personName)) {
            request.add("contact_name", personName);
        }

        if (!TextUtils.isEmpty(phone)) {
            request.add("contact_phone", phone);
        }

        this.httpHelper.enqueue(this.view.getContext(), request, new SimpleResultCallback<String>() {
            @Override
            public void onResponse(int what, ApiResponse<String> response) {
                // A success response shows the dialog that finishes the activity. Any other
                // response shows the server's message as a toast.
                if (response.isSucceed()) {
                    view.showSuccess();
                } else {
                    view.showError(response.getMessage());
                }
            }

            @Override
            public void onFailure(int what, @StringRes int reason) {
                // A transport failure arrives as a string resource id, not as text.
                view.showMessage(reason);
            }
        });
    }

    @Override
    public void onDestroy() {
        this.httpHelper.release();
    }

}
