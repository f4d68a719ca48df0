/*
 * Connects the activity's annotated fields to views in the inflated layout and routes clicks to
 * its handler methods. The constructor looks up each required view, assigns the activity's fields
 * and installs debounced click listeners; the clickable views are also kept in this object's own
 * fields. unbind undoes both steps, nulling the activity's view fields and removing the listeners,
 * and may run only once.
 */
package com.teltefen.mama.topic.module.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.base.widget.editor.RichEditView;
import com.teltefen.mama.topic.R;

public class PostArtActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PostArtActivity target;

  /**
   * Kept so unbind can remove this view's click listener without going through the activity's
   * fields.
   */
  private View viewTagRoot;

  private View viewLocationRoot;

  private View viewTopicName;

  private View viewCamera;

  private View viewPhoto;

  @UiThread
  public PostArtActivity_ViewBinding(PostArtActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id fails at bind time with a message naming the field.
    target.mInputLayoutContent = Utils.findRequiredViewAsType(source, R.id.input_layout_title, "field 'mInputLayoutContent'", TextInputLayout.class);
    target.mEdtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'mEdtTitle'", EditText.class);
    target.mRichEditView = Utils.findRequiredViewAsType(source, R.id.rich_view, "field 'mRichEditView'", RichEditView.class);
    target.mSwitchAddress = Utils.findRequiredViewAsType(source, R.id.switch_address, "field 'mSwitchAddress'", SwitchCompat.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.tvTags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tvTags'", TextView.class);
    // The tag row is both a field and the onTagClick trigger, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.layout_tag_add_root, "field 'viewTagRoot' and method 'onTagClick'");
    target.viewTagRoot = view;
    viewTagRoot = view;
    // Debounced listeners drop clicks that come in quick succession, so one tap does not open a
    // picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTagClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_loaction_root, "field 'viewLocationRoot' and method 'onAddressSelectClick'");
    target.viewLocationRoot = view;
    viewLocationRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressSelectClick();
      }
    });
    target.rootLayout = Utils.findRequiredView(source, R.id.rootlayout, "field 'rootLayout'");
    target.mMediaContainer = Utils.findRequiredView(source, R.id.view_media_container, "field 'mMediaContainer'");
    view = Utils.findRequiredView(source, R.id.tv_topic_name, "field 'mTvTopicName' and method 'selectTopic'");
    // castView checks that the view already found is a TextView, without looking it up again.
    target.mTvTopicName = Utils.castView(view, R.id.tv_topic_name, "field 'mTvTopicName'", TextView.class);
    viewTopicName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTopic();
      }
    });
    // The camera and photo icons are bound only for their click methods; the activity has no field
    // for them, so viewCamera and viewPhoto are their only references here.
    view = Utils.findRequiredView(source, R.id.iv_camera, "method 'doTakePhoto'");
    viewCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doTakePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "method 'doSelectMedia'");
    viewPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectMedia();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostArtActivity target = this.target;
    // A second call fails here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputLayoutContent = null;
    target.mEdtTitle = null;
    target.mRichEditView = null;
    target.mSwitchAddress = null;
    target.mTvAddress = null;
    target.tvTags = null;
    target.viewTagRoot = null;
    target.viewLocationRoot = null;
    target.rootLayout = null;
    target.mMediaContainer = null;
    target.mTvTopicName = null;

    // Listeners are removed so the views no longer call back into the activity.
    viewTagRoot.setOnClickListener(null);
    viewTagRoot = null;
    viewLocationRoot.setOnClickListener(null);
    viewLocationRoot = null;
    viewTopicName.setOnClickListener(null);
    viewTopicName = null;
    viewCamera.setOnClickListener(null);
    viewCamera = null;
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
  }
}
