/*
 * Shows a swipeable preview of album images passed in the intent, opening at the index the caller
 * gave. onCreate binds views, lets ARouter inject currentPosition, and parses the "list_key" JSON
 * into AlbumFile items. Only then does it build the pager, so both values are in place before
 * initViewPager runs. Tapping an image closes the screen, and long-pressing shows its path in a
 * toast.
 */
package com.teltefen.mama.baby.features.main.preview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.preview.BasePreviewAdapter;
import com.teltefen.mama.baby.preview.ImagePreviewAdapter;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.dialog.ToastBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe： 图片预览
 */
public class BabyRecordPreviewActivity extends BaseActivity {

  /**
   * Filled by ARouter injection and then overwritten on every page change.
   */
  int currentPosition;  // 当前显示的索引位置

  @BindView(R.id.view_pager)
  ViewPager mViewPager;

  private Unbinder unbinder;
  private List<AlbumFile> albumFiles = new ArrayList<>();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.baby_activity_record_preview);
    unbinder = ButterKnife.bind(this);

    ARouter.getInstance().inject(this);

    // If the extra is missing or empty, albumFiles stays the empty list created at the field.
    if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("list_key"))) {
      String itemsJson = getIntent().getStringExtra("list_key");
      albumFiles = JSON.parseArray(itemsJson, AlbumFile.class);
    }

    initViewPager();
  }

  private void initViewPager() {
    if (albumFiles != null) {
      // More than 3 items keeps 3 pages off screen, exactly 3 keeps 2, and fewer leave the
      // ViewPager default. Example: 5 files give a limit of 3.
      if (albumFiles.size() > 3) {
        mViewPager.setOffscreenPageLimit(3);
      } else if (albumFiles.size() > 2) {
        mViewPager.setOffscreenPageLimit(2);
      }
    }
    BasePreviewAdapter<AlbumFile> previewAdapter = new ImagePreviewAdapter(this, albumFiles);
    previewAdapter.setOnItemClickListener(new Action<AlbumFile>() {
      @Override
      public void onAction(@NonNull AlbumFile albumFile) {
        // 单击关闭预览页面
        finish();
      }
    });

    previewAdapter.setOnItemLongClickListener(new Action<AlbumFile>() {
      @Override
      public void onAction(@NonNull AlbumFile albumFile) {
        ToastBuilder.with(BabyRecordPreviewActivity.this).setMessage(albumFile.getPath()).show();
      }
    });
    mViewPager.setAdapter(previewAdapter);
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        currentPosition = position;
      }
    };
    mViewPager.addOnPageChangeListener(pageChangeListener);
    mViewPager.setCurrentItem(currentPosition);
    // Calls the listener by hand once for the starting index, after the pager has been moved
    // there.
    pageChangeListener.onPageSelected(currentPosition);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unbinding clears mViewPager. It runs once, since a second unbind would throw.
    unbinder.unbind();
  }
}
