/*
 * Connects ScanActivity's four view fields to views found by id in a source view, and clears them
 * again on unbind.
 */
package com.teltefen.mama.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.zbar.camera.CameraPreview;
import com.teltefen.mama.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredView(source, R.id.layout_scan_root, "field 'mRoot'");
    target.mScanCropView = Utils.findRequiredViewAsType(source, R.id.capture_crop_view, "field 'mScanCropView'", RelativeLayout.class);
    target.mPreviewView = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'mPreviewView'", CameraPreview.class);
    target.mScanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'mScanLine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    // target is cleared before the fields, so any repeated unbind finds it null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbind.
    target.mRoot = null;
    target.mScanCropView = null;
    target.mPreviewView = null;
    target.mScanLine = null;
  }
}
