/*
 * Shows one goods item and lets the user act on it. onCreate reads the goods id through ARouter
 * injection, binds the views, hands the id to a presenter and starts a load. The presenter then
 * calls back through the GoodsDetailsView methods to fill in the images, price, coupons, rating,
 * comments and HTML description. A shared expanded flag, switched by scroll position and by the
 * slide panel status, picks the toolbar look and the options menu, and each switch invalidates the
 * menu so onCreateOptionsMenu rebuilds it. Actions that need an account check login first and open
 * the login route otherwise.
 */
package com.teltefen.mama.goods.details;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.leo.player.media.VideoPlayerManager;
import com.yanzhenjie.nohttp.tools.MultiValueMap;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.yanzhenjie.sofia.Sofia;
import com.yanzhenjie.sofia.StatusView;
import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.base.widget.BadgeActionProvider;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.goods.contract.GoodsDetailsPresenter;
import com.teltefen.mama.goods.contract.GoodsDetailsView;
import com.teltefen.mama.goods.entity.Comment;
import com.teltefen.mama.goods.entity.GoodsDetailsInfo;
import com.teltefen.mama.goods.entity.GoodsRating;
import com.teltefen.mama.goods.entity.SkuValue;
import com.teltefen.mama.store.entity.StoreCoupon;
import com.teltefen.mama.widget.SlideDetailsLayout;

import java.util.List;
import java.util.Set;

public class GoodsActivity extends BaseActivity implements GoodsDetailsView {

  /**
   * Set by ARouter injection from the intent extra before the presenter receives it in onCreate.
   * It is null if the extra was absent.
   */
  String goodsId;

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @BindView(R.id.slide_layout)
  SlideDetailsLayout mSlideLayout;
  @BindView(R.id.nsv_fragment_goods_scroll_root)
  NestedScrollView mNestedScrollView;
  @BindView(R.id.vp_goods_details_images)
  ViewPager mPagerImage;
  @BindView(R.id.rg_goods_header_group)
  RadioGroup mRGroupHeader;
  @BindView(R.id.goods_empty_view)
  View mGoodsEmptyView;

  @BindView(R.id.tv_goods_details_name)
  TextView mTvGoodsName;
  @BindView(R.id.tv_goods_details_sell_point)
  TextView mTvGoodsSellPoint;
  @BindView(R.id.tv_goods_details_price)
  TextView mTvGoodsPrice;
  @BindView(R.id.tv_goods_details_market_price)
  TextView mTvGoodsMarketPrice;
  @BindView(R.id.tv_goods_details_sell_count)
  TextView mTvSellCount;
  @BindView(R.id.rv_goods_details_coupon_list)
  RecyclerView mRvCouponList;
  @BindView(R.id.layout_goods_details_coupon)
  View mLayoutCoupon;
  @BindView(R.id.view_coupon_line)
  View mLineCoupon;
  @BindView(R.id.tv_goods_details_sku_pro)
  TextView mTvSkuPro;
  @BindView(R.id.tv_goods_details_attribute)
  TextView mTvGoodsAttribute;

  @BindView(R.id.layout_rating_title_root)
  View mLayoutRatingRoot;
  @BindView(R.id.rb_rating_comment_score)
  AppCompatRatingBar mRatingComment;
  @BindView(R.id.tv_rating_title_count)
  TextView mTvCommentCount;
  @BindView(R.id.rv_rating_goods_comments)
  RecyclerView mRvCommentList;

  @BindView(R.id.iv_goods_details_bottom_collect)
  ImageView mIvBottomCollect;
  @BindView(R.id.btn_bottom_left)
  Button mBtnBottomLeft;
  @BindView(R.id.btn_bottom_right)
  Button mBtnBottomRight;

  @BindView(R.id.fake_status_bar)
  StatusView mFakeStatusBar;
  @BindView(R.id.refresh_layout)
  DefaultRefreshLayout mRefreshLayout;
  @BindView(R.id.tv_goods_list_msg_null)
  TextView mTvMessageNull;
  @BindView(R.id.wv_goods_description_content)
  WebView mWebView;

  /**
   * Last status reported by the slide layout. It is null until the first report, which the refresh
   * callback treats the same as not open.
   */
  private SlideDetailsLayout.PanelStatus panelStatus;

  private Unbinder unbinder;

  private GoodsDetailsPresenter presenter;

  private GoodsImagePagerAdapter imageAdapter;
  private CouponAdapter couponAdapter;
  private CommentAdapter commentAdapter;
  private BadgeActionProvider cartBadgeProvider;

  /**
   * True while the toolbar has its transparent look. It starts true to match the state that
   * initScrollListener sets, and it picks the menu resource in onCreateOptionsMenu.
   */
  private boolean expanded = true;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Sofia.with(this);
    setContentView(R.layout.app_activity_goods_details);
    // Injection has to run before setGoodsId, so the presenter gets the intent's id instead of
    // null.
    ARouter.getInstance().inject(this);
    // Views are bound here, and every init step below depends on these bound fields.
    unbinder = ButterKnife.bind(this);

    presenter = new GoodsDetailsPresenterImpl(this);
    presenter.setGoodsId(this.goodsId);

    // Keeps the empty view hidden while the first load is running.
    hideEmptyViewOnLoad();

    bindListeners();

    initScrollListener();
    initImagePager();
    initCouponList();
    initCommentList();
    initWebView();

    // Shows the spinner before the first load starts; hideLoading turns it off.
    mRefreshLayout.setRefreshing(true);
    presenter.loadGoodsDetails();
  }

  void hideEmptyViewOnLoad() {
    setUnavailable(false);
  }

  private void bindListeners() {
    mSlideLayout.setOnPanelStatusListener(new SlideDetailsLayout.OnPanelStatusListener() {
      @Override
      public void onStatusChanged(SlideDetailsLayout.PanelStatus status) {
        panelStatus = status;
        // Opening the detail panel always switches to the opaque toolbar and dark icons, whatever
        // the scroll position is.
        if (panelStatus == SlideDetailsLayout.PanelStatus.OPEN) {
          expanded = false;
          setHomeAsUpIndicator(R.drawable.ic_back_black);
          mToolbar.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.fontColorNormal));
          GoodsActivity.this.invalidateOptionsMenu();
        } else {
          // On close, the transparent look comes back only while the scroll is still within one
          // screen width, which is the height of the square image pager. Further down, the opaque
          // look stays, matching what the scroll listener would pick.
          int scrollY = Math.abs(mNestedScrollView.getScrollY());
          if (panelStatus == SlideDetailsLayout.PanelStatus.CLOSE && scrollY < ScreenUtil.screenWidth) {
            expanded = true;
            setHomeAsUpIndicator(R.drawable.ic_back_alpha);
            mToolbar.setTitleTextColor(Color.TRANSPARENT);
            GoodsActivity.this.invalidateOptionsMenu();
          }
        }
      }
    });

    mRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
      @Override
      public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
        // Reporting an open panel as scrollable stops pull-to-refresh from starting while the
        // details panel is showing. Otherwise refresh starts only when the scroll view is at its
        // top.
        return panelStatus == SlideDetailsLayout.PanelStatus.OPEN || mNestedScrollView.canScrollVertically(-1);
      }
    });
    mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // A pull reloads everything through the same presenter call that onCreate uses.
        presenter.loadGoodsDetails();
      }
    });
  }

  /**
   * Switches the toolbar look when the scroll crosses one screen width, the same value as the
   * image pager height set in initImagePager. It also fades in the toolbar and fake status bar
   * backgrounds as the page scrolls.
   */
  private void initScrollListener() {
    setHomeAsUpIndicator(R.drawable.ic_back_alpha);
    mToolbar.setTitleTextColor(Color.TRANSPARENT);
    NestedScrollView.OnScrollChangeListener listener = new NestedScrollView.OnScrollChangeListener() {
      @Override
      public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int y = Math.abs(scrollY);
        // The expanded checks make each transition fire once per crossing, so
        // invalidateOptionsMenu is not called on every scroll event.
        if (y >= ScreenUtil.screenWidth && expanded) {
          expanded = false;
          setHomeAsUpIndicator(R.drawable.ic_back_black);
          mToolbar.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.fontColorNormal));
          GoodsActivity.this.invalidateOptionsMenu();
        }
        if (y < ScreenUtil.screenWidth && !expanded) {
          expanded = true;
          setHomeAsUpIndicator(R.drawable.ic_back_alpha);
          mToolbar.setTitleTextColor(Color.TRANSPARENT);
          GoodsActivity.this.invalidateOptionsMenu();
        }
        // Alpha is clamped to 0..250. For example, scrollY 120 gives alpha 120 and scrollY 900
        // gives 250, so the backgrounds never reach full opacity.
        int alpha = Math.min(Math.max(0, y), 250);
        // mutate keeps this alpha change from spreading to other views that share the same
        // drawable state.
        mToolbar.getBackground().mutate().setAlpha(alpha);
        mFakeStatusBar.getBackground().mutate().setAlpha(alpha);
      }
    };
    mNestedScrollView.setOnScrollChangeListener(listener);
    // Called once by hand with zero offsets, so both backgrounds start fully transparent before
    // any scroll happens.
    listener.onScrollChange(mNestedScrollView, 0, 0, 0, 0);
  }

  private void initImagePager() {
    // The pager is made square at screen width, the threshold that both look-switching checks
    // compare against.
    ViewUtil.setSizeAndLayout(mPagerImage, ScreenUtil.screenWidth, ScreenUtil.screenWidth);
    imageAdapter = new GoodsImagePagerAdapter();
    mPagerImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        // Checks the dot whose id equals the page index. This works because showConsultDetails
        // gives the dots ids 0..n-1.
        mRGroupHeader.check(position);
      }
    });
  }

  private void initCouponList() {
    final int spacing = ScreenUtil.dp2px(10.0F);
    mRvCouponList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    mRvCouponList.setNestedScrollingEnabled(false);
    mRvCouponList.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        // The first coupon gets no left gap and each later one gets 10dp, so the spacing appears
        // only between items.
        if (itemPosition == 0) {
          outRect.set(0, 0, 0, 0);
        } else {
          outRect.set(spacing, 0, 0, 0);
        }
      }
    });
    couponAdapter = new CouponAdapter(this);
    couponAdapter.setListener(new OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        // Receiving a coupon needs a logged-in user. Otherwise a toast is shown and the login
        // route opens, the same pattern used for comment likes, the cart and collecting.
        if (AccountManager.getInstance().isLogin()) {
          presenter.receiveCoupon(position);
        } else {
          toast(R.string.app_error_please_user_login);
          ARouter.getInstance().build("/app/user/login").navigation();
        }
      }
    });
    mRvCouponList.setAdapter(couponAdapter);
  }

  private void initCommentList() {
    mRvCommentList.setLayoutManager(new LinearLayoutManager(this));
    // Nested scrolling is off, so the list moves with the outer NestedScrollView instead of
    // scrolling on its own.
    mRvCommentList.setNestedScrollingEnabled(false);
    mRvCommentList.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(this, R.color.dividerLineColor)));
    commentAdapter = new CommentAdapter(this, new OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        if (AccountManager.getInstance().isLogin()) {
          presenter.toggleCommentZan(position);
        } else {
          toast(R.string.app_error_please_user_login);
          ARouter.getInstance().build("/app/user/login").navigation();
        }
      }
    });
    mRvCommentList.setAdapter(commentAdapter);
  }

  private void initWebView() {
    // Links inside the description are never followed.
    mWebView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return true;
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
      }
    });
    mWebView.setWebChromeClient(new WebChromeClient());
  }

  /**
   * Runs at first and again after every invalidateOptionsMenu from a look switch. The cart
   * provider is fetched again each time, so cartBadgeProvider refers to the current menu, and the
   * cart count is requested again to refill its badge.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    if (expanded) {
      getMenuInflater().inflate(R.menu.app_menu_goods_details_expanded, menu);
    } else {
      getMenuInflater().inflate(R.menu.app_menu_goods_details_collaspe, menu);
    }
    MenuItem item = menu.findItem(R.id.menu_goods_cart);
    // Both menu resources need a menu_goods_cart item whose action provider is a
    // BadgeActionProvider, or this lookup and cast cannot succeed.
    cartBadgeProvider = (BadgeActionProvider) MenuItemCompat.getActionProvider(item);
    cartBadgeProvider.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (AccountManager.getInstance().isLogin()) {
          ARouter.getInstance().build("/app/mine/cart").navigation();
        } else {
          toast(R.string.app_error_please_user_login);
          ARouter.getInstance().build("/app/user/login").navigation();
        }
      }
    });
    // The cart icon follows the same expanded flag as the menu resource, so it stays readable
    // against the current toolbar background.
    if (expanded) {
      cartBadgeProvider.setIcon(R.drawable.ic_shopping_cart_alpha);
    } else {
      cartBadgeProvider.setIcon(R.drawable.ic_shopping_cart_black);
    }
    presenter.updateCartCount();
    return true;
  }

  @Override
  public void showConsultDetails(GoodsDetailsInfo info) {
    // Clears the pager and the page dots before rebuilding them, so a refresh does not stack old
    // indicators next to the new ones.
    mPagerImage.setAdapter(null);
    mPagerImage.removeAllViews();
    mRGroupHeader.removeAllViews();
    setTitle(info.getName());
    List<String> images = info.convertGoodsImages();
    if (images != null && images.size() > 0) {
      // init pages hint
      final int margin = ScreenUtil.dp2px(5.0F);
      for (int i = 0; i < images.size(); i++) {
        RadioButton radioButton = new RadioButton(this);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, 0);
        radioButton.setLayoutParams(params);
        // Dot ids equal page indexes, so onPageSelected can check a dot by its position.
        radioButton.setId(i);
        radioButton.setButtonDrawable(R.drawable.selector_radio_point);
        mRGroupHeader.addView(radioButton);
        mRGroupHeader.check(0);
      }
      imageAdapter.setData(images, info.getVideoUrl());
      mPagerImage.setAdapter(imageAdapter);
    } else {
      // With no images, the adapter data is cleared and the pager is left with no adapter, which
      // shows nothing.
      imageAdapter.setData(null, null);
      mPagerImage.setAdapter(null);
    }

    mTvGoodsName.setText(info.getName());

    String sellPoint = info.getSellPoint();
    if (TextUtils.isEmpty(sellPoint)) {
      mTvGoodsSellPoint.setVisibility(View.GONE);
    } else {
      mTvGoodsSellPoint.setVisibility(View.VISIBLE);
      mTvGoodsSellPoint.setText(sellPoint);
    }

    long price = info.getPrice();
    // A zero or negative price shows the negotiable text and hides the market price.
    if (price <= 0) {
      mTvGoodsPrice.setText(R.string.app_goods_details_price_negotiable);
      mTvGoodsMarketPrice.setVisibility(View.GONE);
    } else {
      // Prices are stored in hundredths: 12345 becomes 123.45 before it is formatted to two
      // decimals. The market price uses the same scale.
      mTvGoodsPrice.setText(FormatUtil.roundToString(price / 100.0, 2));
      mTvGoodsMarketPrice.setVisibility(View.VISIBLE);
      mTvGoodsMarketPrice.setText(FormatUtil.roundToString(info.getMarketPrice() / 100.0, 2));
      // Strike-through is added to the existing paint flags, not set in place of them.
      mTvGoodsMarketPrice.setPaintFlags(mTvGoodsMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    mTvSellCount.setText(getString(R.string.app_goods_sale_count, info.getSoldQuantity()));
    // Only the integer 1 counts as collected; any other value shows the item as not collected.
    mIvBottomCollect.setSelected(info.getIsCollected() == 1);

    MultiValueMap<String, SkuValue> skuValueMap = info.getSkuProValueMap();
    // The SKU property names are joined with spaces into the hint. For example, keys "color" and
    // "size" give "color size".
    if (skuValueMap != null && skuValueMap.size() > 0) {
      mTvSkuPro.setVisibility(View.VISIBLE);
      Set<String> keys = skuValueMap.keySet();
      mTvSkuPro.setText(getString(R.string.app_goods_color_size_hint, TextUtils.join(" ", keys)));
    } else {
      mTvSkuPro.setVisibility(View.GONE);
    }
  }

  @Override
  public void setPromptText(String attribute) {
    mTvGoodsAttribute.setText(attribute);
  }

  @Override
  public void setUnavailable(boolean visible) {
    mGoodsEmptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void showStatus(@StringRes int msgResId) {
    mTvMessageNull.setText(msgResId);
  }

  @Override
  public void showStatusText(String message) {
    mTvMessageNull.setText(message);
  }

  @Override
  public void showRating(GoodsRating rating) {
    mRatingComment.setRating(rating.getScore());
    mTvCommentCount.setText(getString(R.string.app_goods_comment_count, rating.getCount()));
  }

  @Override
  public void showComments(List<Comment> commentList) {
    // A null or empty list hides the whole rating section and clears the adapter.
    if (commentList != null && commentList.size() > 0) {
      mLayoutRatingRoot.setVisibility(View.VISIBLE);
      commentAdapter.setComments(commentList);
    } else {
      mLayoutRatingRoot.setVisibility(View.GONE);
      commentAdapter.setComments(null);
    }
  }

  @Override
  public void showDescription(String htmlContent) {
    // The content is passed as raw HTML with no base URL and is decoded as UTF-8.
    mWebView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
  }

  @Override
  public void setCartCount(int count) {
    // The badge provider exists only after the menu is created, so a count that arrives earlier is
    // dropped. onCreateOptionsMenu asks for the count again.
    if (cartBadgeProvider != null) {
      cartBadgeProvider.setBadge(count);
    }
  }

  @Override
  public void showCoupons(List<StoreCoupon> coupons) {
    // Without coupons, both the coupon row and its divider line are hidden, and the adapter is
    // cleared.
    if (coupons != null && coupons.size() > 0) {
      mLayoutCoupon.setVisibility(View.VISIBLE);
      mLineCoupon.setVisibility(View.VISIBLE);
      couponAdapter.setCoupons(coupons);
    } else {
      mLayoutCoupon.setVisibility(View.GONE);
      mLineCoupon.setVisibility(View.GONE);
      couponAdapter.setCoupons(null);
    }
  }

  @Override
  public void setAddCartEnabled(boolean enabled) {
    mBtnBottomLeft.setEnabled(enabled);
  }

  @Override
  public void setActionText(@StringRes int stringResId) {
    // The presenter can change the left button's label, for example to match what the add action
    // does.
    mBtnBottomLeft.setText(stringResId);
  }

  @Override
  public void setBuyNowEnabled(boolean enabled) {
    mBtnBottomRight.setEnabled(enabled);
  }

  @Override
  public void setConsultEnabled(boolean clickable) {
    // The view is looked up by id on each call because it is not a bound field. It is also a click
    // target in onViewClick, and clickable=false stops those clicks.
    findViewById(R.id.tv_select_pro).setClickable(clickable);
  }

  @Override
  public void setCollected(boolean collected) {
    mIvBottomCollect.setSelected(collected);
  }

  @Override
  public void updateCommentZan(int position) {
    // Redraws every row, including the one at position, after the presenter has changed the like
    // state.
    commentAdapter.notifyDataSetChanged();
  }

  @Override
  public void hideLoading() {
    // Ends the spinner, both for the first load and for a pull refresh.
    mRefreshLayout.setRefreshing(false);
  }

  /**
   * Sends each bound view to its action. Only collecting checks login here; the other actions go
   * straight to the presenter.
   */
  @OnClick({R.id.tv_select_pro, R.id.btn_bottom_left, R.id.btn_bottom_right, R.id.rating_title_root, R.id.layout_bottom_collect, R.id.layout_bottom_share, R.id.layout_bottom_store})
  void onViewClick(View v) {
    switch (v.getId()) {
      case R.id.rating_title_root:
        // Passes the goods id and the current action bar title, which setTitle set in
        // showConsultDetails, to the comment list screen.
        ARouter.getInstance().build("/app/goods/comment/list")
            .withString("KEY_INPUT_GOODS_ID", goodsId)
            .withString("KEY_INPUT_STRING", getSupportActionBar().getTitle().toString())
            .navigation();
        break;
      case R.id.layout_bottom_collect:
        if (!AccountManager.getInstance().isLogin()) {
          toast(R.string.app_error_please_user_login);
          ARouter.getInstance().build("/app/user/login").navigation();
          return;
        }
        presenter.collect();
        break;
      case R.id.layout_bottom_share:
        presenter.share();
        break;
      case R.id.layout_bottom_store:
        presenter.openStore();
        break;
      case R.id.btn_bottom_right:
        presenter.showBuyDialog();
        break;
      case R.id.tv_select_pro:
        presenter.showSkuDialog();
        break;
      case R.id.btn_bottom_left:
        presenter.showAddToCartDialog();
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The presenter is notified before the views are unbound. The shared video player is released
    // because the image pager adapter can be given a video URL.
    presenter.onDestroy();
    unbinder.unbind();
    VideoPlayerManager.getInstance().release();
  }

  @Override
  public void showToast(String message) {
    // Both toast methods anchor their message on the refresh layout.
    showMessage(mRefreshLayout, message);
  }

  @Override
  public void showToastRes(@StringRes int toastResId) {
    showMessageRes(mRefreshLayout, toastResId);
  }

  @Override
  public Context getContext() {
    // The activity itself serves as the context, for example for the color lookups in the toolbar
    // switches.
    return this;
  }
}
