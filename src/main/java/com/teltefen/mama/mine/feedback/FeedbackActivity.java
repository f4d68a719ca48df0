/*
 * A feedback screen where the user picks one reason from a wrapping list of labels, attaches
 * images, and types a description and optional contact details before submitting. onCreate binds
 * the views, creates a FeedbackPresenter with this activity as its view, sets up both lists and
 * then asks the presenter for the reasons. Every tap is forwarded to the presenter as a list
 * position or as the raw field texts. The presenter calls back through the View2 methods to
 * refresh the lists, show toasts or show the success dialog. onDestroy releases the presenter
 * first and then clears the view bindings.
 */
package com.teltefen.mama.mine.feedback;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.mine.entity.Reason;

import java.util.List;

public class FeedbackActivity extends BaseActivity implements FeedbackContract.View2 {

    /**
     * 理由列表
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRvReason;

    /**
     * 理由编辑框
     */
    @BindView(R.id.edt_reason)
    EditText mEdtReason;

    /**
     * 图片列表
     */
    @BindView(R.id.recycler_view_images)
    RecyclerView mRvImages;

    /**
     * 联系人编辑框
     */
    @BindView(R.id.edit_person)
    EditText mEdtPerson;

    /**
     * 联系方式编辑框
     */
    @BindView(R.id.edit_contact)
    EditText mEdtContact;

    /**
     * 提交按钮
     */
    @BindView(R.id.btn_sure)
    Button mBtnCommit;

    /**
     * 视图绑定
     */
    private Unbinder unbinder;

    /**
     * 业务契约
     */
    private FeedbackContract.Presenter presenter;

    /**
     * 反馈原因适配
     */
    private ReasonAdapter reasonAdapter;

    /**
     * 选中图片的适配
     */
    private ImageAdapter imageAdapter;

    /**
     * 预览图片的监听事件
     */
    private OnItemClickListener imageItemListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The position indexes the presenter's selectedImages directly, because ImageAdapter
            // places all image cells before the add cell.
            presenter.previewImage(position);
        }
    };

    /**
     * 删除图片的监听事件
     */
    private OnItemClickListener imageDeleteListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // removeImage drops the image at this position and pushes the shortened list back
            // through showImages, which rebuilds the grid.
            presenter.removeImage(position);
        }
    };

    /**
     * 添加图片的按钮监听事件
     */
    private View.OnClickListener addImageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the trailing add cell fires this, and it exists only while fewer than six
            // images are shown.
            presenter.pickImages();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_feedback_reason);

        // 视图绑定
        unbinder = ButterKnife.bind(this);

        // 创建契约管理器
        presenter = new FeedbackPresenter(this);

        // Must run after ButterKnife.bind, since it uses the bound RecyclerViews and EditText, and
        // before loadReasons, which creates no adapter of its own.
        initViews();

        // loadReasons calls showReasons synchronously, so reasonAdapter from initViews must
        // already exist.
        presenter.loadReasons();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        // 使用流式布局
        mRvReason.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP));
        mRvReason.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Raw pixel offsets on all four sides, so two neighbouring labels end up 20 px
                // apart.
                outRect.set(10, 10, 10, 10);
            }
        });

        this.reasonAdapter = new ReasonAdapter(this);
        this.reasonAdapter.setClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The presenter flips the checked flags on its Reason objects and then calls
                // refreshReasons; the adapter itself keeps no selection state.
                presenter.selectReason(position);
            }
        });
        this.mRvReason.setAdapter(this.reasonAdapter);

        // 设置图片获取的布局
        int spacing = ScreenUtil.dp2px(10.0F);
        // Three columns, matching ImageAdapter, which sizes every cell to a third of the screen
        // width minus 40dp.
        this.mRvImages.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        this.mRvImages.addItemDecoration(new DefaultItemDecoration(0, spacing, spacing, -1));

        this.imageAdapter = new ImageAdapter(this);
        this.imageAdapter.setImageItemListener(imageItemListener);
        this.imageAdapter.setImageDeleteListener(imageDeleteListener);
        this.imageAdapter.setAddListener(addImageListener);
        this.mRvImages.setAdapter(imageAdapter);

        this.mEdtContact.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Goes through onViewClick with the commit button, so the fields are read and
                    // submitted exactly as a tap on the button would.
                    onViewClick(mBtnCommit);
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void showReasons(List<Reason> reasons) {
        // The adapter keeps this same list, and the presenter later changes checked flags on these
        // very objects, which is why refreshReasons only needs a notify.
        reasonAdapter.setReasons(reasons);
    }

    @Override
    public void refreshReasons() {
        reasonAdapter.notifyDataSetChanged();
    }

    @Override
    public void showImages(List<AlbumFile> images) {
        // The adapter appends an add cell after these images while there are fewer than six.
        imageAdapter.setImages(images);
    }

    @OnClick
    void onViewClick(View view) {
        // The only view routed here is btn_sure, wired in the binding and reused by the key
        // listener. The texts are passed unchecked, and the presenter validates them after any
        // image upload.
        if (view.getId() == R.id.btn_sure) {
            presenter.submit(
                    mEdtReason.getText().toString(),
                    mEdtPerson.getText().toString(),
                    mEdtContact.getText().toString());
        }
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void showMessage(@StringRes int messageId) {
        showToastRes(messageId);
    }

    @Override
    public void showSuccess() {
        // Whichever dialog choice is made, the activity finishes, so the form cannot be submitted
        // a second time from this screen.
        showConfirm(R.string.app_message_feedback_title,
                R.string.app_message_feedback_content,
                new BaseActivity.OnDialogClickListener() {
                    @Override
                    public void onSelect(int which) {
                        FeedbackActivity.this.finish();
                    }
                });
    }

    @Override
    public Context getContext() {
        // The presenter uses this context for resources, the image picker, uploads and HTTP
        // requests.
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the presenter's request manager before unbind nulls the view fields. unbind
        // throws if it is called twice, so it is called only here.
        presenter.onDestroy();
        unbinder.unbind();
    }
}
