/*
 * Shows a bottom dialog where the user picks one value per product property, sees the price and
 * stock of the matching SKU, sets a quantity and confirms through a SkuSelectCallback.
 * proValueMap, which maps a property name to its values, drives one wrapping chip list per
 * property. mSkuValueMap, which maps each SKU to its values, decides which values can still reach
 * an in-stock SKU and which SKU a complete selection names. Selection state lives in the SkuValue
 * checked flags and in selectedValueMap. Every select or deselect runs updateEnableStates and then
 * updateSelectedSku. The quantity exists only as the text of mTvBuyCount.
 */
package com.teltefen.mama.goods.details;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.yanzhenjie.nohttp.tools.MultiValueMap;
import com.teltefen.mama.R;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.FormatUtil;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.goods.entity.GoodsDetailsInfo;
import com.teltefen.mama.goods.entity.GoodsSku;
import com.teltefen.mama.goods.entity.SkuValue;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SkuSelectDialog extends Dialog {

	public interface SkuSelectCallback {

		/**
		 * 立即购买
		 *
		 * @param skuId    商品 ID
		 * @param quantity 数量
		 */
		void buyNow(String skuId, int quantity);

		/**
		 * 加入购物车
		 *
		 * @param skuId    商品 ID
		 * @param quantity 数量
		 */
		void addToCart(String skuId, int quantity);

	}

	/**
	 * Callback whose two actions do nothing, for callers that need no reaction to the chosen SKU.
	 */
	public static class NoOpSkuSelectCallback implements SkuSelectCallback {

		@Override
		public void buyNow(String skuId, int quantity) {
		}

		@Override
		public void addToCart(String skuId, int quantity) {
		}

	}

	@BindView(R.id.iv_pros_image)
	ImageView mIvGoodsImage;

	@BindView(R.id.tv_goods_price)
	TextView mTvPrice;

	@BindView(R.id.tv_goods_name)
	TextView mTvGoodsName;

	@BindView(R.id.tv_goods_pros)
	TextView mTvPros;

	@BindView(R.id.tv_stock_count_value)
	TextView mTvStockCount;

	@BindView(R.id.tv_buy_count)
	TextView mTvBuyCount;

	@BindView(R.id.layout_sku_root)
	LinearLayout mLayoutSkuRoot;

	@BindView(R.id.layout_button_root)
	View mLayoutButtonRoot;

	@BindView(R.id.btn_sure)
	Button mBtnSure;

	/**
	 * The SKU matched by a complete selection, or null while some property has no value. Quantity
	 * limits and confirmAction depend on it.
	 */
	private GoodsSku selectedSku;

	/**
	 * One adapter per property name. Insertion order follows proValueMap, because both maps are
	 * filled in the same loop.
	 */
	private Map<String, SkuValueAdapter> skuAdapterMap = new LinkedHashMap<>();

	/**
	 * The checked value of each property. Its size equals proValueMap's size exactly when every
	 * property has a choice.
	 */
	private Map<String, SkuValue> selectedValueMap = new LinkedHashMap<>();

	/**
	 * True for a property whose selection replaced the header image, so deselecting it knows to
	 * restore the base picture.
	 */
	private Map<String, Boolean> imageSwitchedMap = new LinkedHashMap<>();

	/**
	 * for ProValue & SkuName
	 */
	private MultiValueMap<String, SkuValue> proValueMap;

	/**
	 * for SkuValue & GoodsSku
	 */
	private MultiValueMap<GoodsSku, SkuValue> mSkuValueMap;

	/**
	 * Mode 0 and mode 1 show the single sure button, which runs that action. Mode 2 shows the left
	 * and right bottom buttons. Any other value leaves both layouts as the layout file sets them.
	 */
	private int mode;

	private GoodsDetailsInfo goodsInfo;

	private SkuSelectCallback callback;

	/**
	 * The window sits at the bottom at full width and draws behind a transparent status bar on API
	 * 21 and above. Tapping outside does not close it, but back does. ButterKnife.bind must come
	 * after setContentView, because it looks the views up in that content.
	 */
	public SkuSelectDialog(@NonNull Context context, GoodsDetailsInfo detailsInfo, int mode, SkuSelectCallback callback) {
		super(context, R.style.DialogStyle);
		setContentView(R.layout.app_dialog_goods_sku_select);
		Window window = getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			if (Build.VERSION.SDK_INT >= 21) {
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(Color.TRANSPARENT);
				window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			}
		}
		setCanceledOnTouchOutside(false);
		setCancelable(true);
		this.mode = mode;
		this.goodsInfo = detailsInfo;
		this.proValueMap = detailsInfo.getSkuProValueMap();
		this.mSkuValueMap = detailsInfo.getSkuValueMap();
		this.callback = callback;
		ButterKnife.bind(this);
		if (this.mode == 0 || this.mode == 1) {
			mLayoutButtonRoot.setVisibility(View.GONE);
			mBtnSure.setVisibility(View.VISIBLE);
		} else if (mode == 2) {
			mLayoutButtonRoot.setVisibility(View.VISIBLE);
			mBtnSure.setVisibility(View.GONE);
		}
		bindGoodsInfo();
	}

	private void bindGoodsInfo() {
		// With no properties the chip area is hidden, and the header shows only the goods' own
		// name, image, price and stock.
		if (proValueMap == null || proValueMap.size() == 0) {
			// if no data bound ... hide skuRoot
			mLayoutSkuRoot.setVisibility(View.GONE);
		} else {
			mLayoutSkuRoot.setVisibility(View.VISIBLE);
			buildSkuLists();
		}
		mTvGoodsName.setText(goodsInfo.getName());
		loadGoodsImage(goodsInfo.getPicUrl());
		// The stored price is divided by 100 before formatting to two places, so a stored 1999
		// becomes 19.99.
		mTvPrice.setText(FormatUtil.roundToString((double) goodsInfo.getPrice() / 100, 2));
		setStockCount(goodsInfo.getStockCount());
	}

	private void loadGoodsImage(String imageUrl) {
		// The same drawable serves as placeholder and error image. dontAnimate stops a crossfade
		// each time a property switches the picture.
		Glide.with(mIvGoodsImage.getContext())
				.load(imageUrl)
				.placeholder(R.drawable.default_failed_goods)
				.error(R.drawable.default_failed_goods)
				.dontAnimate()
				.into(mIvGoodsImage);
	}

	private void setStockCount(int stockCount) {
		String stock = mTvStockCount.getContext().getString(R.string.app_goods_sku_stock_count, stockCount);
		mTvStockCount.setText(stock);
	}

	/**
	 * build skuSelect and their values , and map them to adapters.
	 */
	private void buildSkuLists() {
		// index counts properties so a divider goes only between lists. With three properties,
		// dividers follow index 0 and index 1 but not index 2.
		int index = -1;
		for (Map.Entry<String, List<SkuValue>> proEntry : proValueMap.entrySet()) {
			index++;
			final String proName = proEntry.getKey();
			final List<SkuValue> skuValues = proEntry.getValue();

			View view = getLayoutInflater().inflate(R.layout.app_item_goods_sku, null, false);
			mLayoutSkuRoot.addView(view);
			int size = proValueMap.size();
			if (size > 1 && index < size - 1) {
				View line = new View(getContext());
				LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(1));
				int dividerMargin = ScreenUtil.dp2px(10);
				lineParams.setMargins(0, dividerMargin, 0, dividerMargin);
				line.setLayoutParams(lineParams);
				line.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dividerLineColor));
				mLayoutSkuRoot.addView(line);
			}

			TextView tvTitle = view.findViewById(R.id.tv_title);
			tvTitle.setText(proName);

			RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
			// The chip list does not scroll on its own; it grows inside the dialog's scrolling
			// layout.
			recyclerView.setNestedScrollingEnabled(false);
			// Rows wrap, so chips that do not fit on one line continue on the next.
			FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext(), FlexDirection.ROW, FlexWrap.WRAP);
			recyclerView.setLayoutManager(layoutManager);
			recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
				@Override
				public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
					// 10 raw pixels on each side, not dp, so adjacent chips end up 20 pixels
					// apart.
					outRect.set(10, 10, 10, 10);
				}
			});
			SkuValueAdapter adapter = new SkuValueAdapter(getContext());
			adapter.setItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					// Clicking toggles the value: a checked value is deselected and any other is
					// selected. The value is read from proValueMap by property name at click time.
					if (proValueMap.getValues(proName).get(position).isChecked()) {
						deselectSkuValue(proName, position);
					} else {
						selectSkuValue(proName, position);
					}
				}
			});
			adapter.setSkuValues(skuValues);
			recyclerView.setAdapter(adapter);
			skuAdapterMap.put(proName, adapter);
		}

		// Values already checked in the data seed the selection, taking the first checked value
		// per property. Enable states are not recomputed at this point.
		for (Map.Entry<String, List<SkuValue>> entry : proValueMap.entrySet()) {
			String skuName = entry.getKey();
			for (SkuValue value : entry.getValue()) {
				if (value.isChecked()) {
					selectedValueMap.put(skuName, value);
					break;
				}
			}
		}
		updateSelectedSku();
	}

	/**
	 * Works like a radio group: every value of the property is unchecked, then the clicked one is
	 * checked. If this property already switched the image, the new value's network image is
	 * shown, or the base picture when it has none. Otherwise the image changes only when the value
	 * has a network URL, and the property is then marked as switched.
	 */
	private void selectSkuValue(String skuName, int position) {
		List<SkuValue> skuValues = proValueMap.getValues(skuName);
		for (SkuValue value : skuValues) {
			value.setChecked(false);
		}
		SkuValue skuValue = skuValues.get(position);
		skuValue.setChecked(true);
		skuAdapterMap.get(skuName).notifyDataSetChanged();
		selectedValueMap.put(skuName, skuValue);
		String image = skuValue.getImage();
		Boolean imageSwitched = imageSwitchedMap.get(skuName);
		if (imageSwitched != null && imageSwitched) {
			// had switched image url
			// switch to origin image or origin then new one
			loadGoodsImage(URLUtil.isNetworkUrl(image) ? image : goodsInfo.getPicUrl());
		} else {
			// dont have switched image url
			// just switch origin to new one
			if (URLUtil.isNetworkUrl(image)) {
				imageSwitchedMap.put(skuName, true);
				loadGoodsImage(image);
			}
		}
		updateEnableStates();
		updateSelectedSku();
	}

	/**
	 * Only the item at position is redrawn, because no other value of the property changes. The
	 * base picture comes back only if this property had replaced it.
	 */
	private void deselectSkuValue(String skuName, int position) {
		List<SkuValue> skuValues = proValueMap.getValues(skuName);
		SkuValue value = skuValues.get(position);
		value.setChecked(false);
		skuAdapterMap.get(skuName).notifyItemChanged(position);
		selectedValueMap.remove(skuName);
		Boolean imageSwitched = imageSwitchedMap.get(skuName);
		if (imageSwitched != null && imageSwitched) {
			imageSwitchedMap.remove(skuName);
			loadGoodsImage(goodsInfo.getPicUrl());
		}
		updateEnableStates();
		updateSelectedSku();
	}

	/**
	 * 更新是否可用状态
	 */
	private void updateEnableStates() {
		// For each property, every value other than the current choice is tested on a candidate
		// set: all chosen values, minus this property's own choice, plus the candidate. The value
		// is enabled if some SKU has all of them and stock above 0. Example: with Red and M
		// chosen, L is tested as {Red, L}. Each failing SKU marks the value disabled and
		// unchecked, and a later passing SKU re-enables it and stops the search. A value therefore
		// ends disabled only when no SKU passes. With an empty mSkuValueMap, values are left
		// untouched.
		for (Map.Entry<String, List<SkuValue>> entry : proValueMap.entrySet()) {
			String name = entry.getKey();
			List<SkuValue> skuValues = entry.getValue();
			SkuValue selectedSkuValue = null;
			for (SkuValue skuValue : skuValues) {
				if (skuValue.isChecked()) {
					selectedSkuValue = skuValue;
				}
			}
			for (SkuValue skuValue : skuValues) {
				if (skuValue.equals(selectedSkuValue)) {
					continue;
				}

				List<SkuValue> selectValues = new LinkedList<>();
				selectValues.addAll(selectedValueMap.values());
				// When the property has no choice, selectedSkuValue is null and nothing is
				// removed.
				selectValues.remove(selectedSkuValue);
				selectValues.add(skuValue);

				for (Map.Entry<GoodsSku, List<SkuValue>> skuValueEntry : mSkuValueMap.entrySet()) {
					GoodsSku sku = skuValueEntry.getKey();
					if (skuValueEntry.getValue().containsAll(selectValues) && sku.getStockCount() > 0) {
						skuValue.setEnable(true);
						break;
					}
					skuValue.setEnable(false);
					skuValue.setChecked(false);
				}
			}
			skuAdapterMap.get(name).notifyDataSetChanged();
		}
	}

	private void updateSelectedSku() {
		// The SKU is looked up only when every property has a value. The first SKU whose values
		// contain every chosen value is used.
		if (selectedValueMap.size() == proValueMap.size()) {
			Collection<SkuValue> selectValues = selectedValueMap.values();
			for (Map.Entry<GoodsSku, List<SkuValue>> entry : mSkuValueMap.entrySet()) {
				if (entry.getValue().containsAll(selectValues)) {
					selectedSku = entry.getKey();
					break;
				}
			}
			if (selectedSku != null) {
				mTvPrice.setText(FormatUtil.roundToString((double) selectedSku.getPrice() / 100, 2));
				// The chosen values are joined with spaces using their toString text.
				String selectedPros = TextUtils.join(" ", selectedValueMap.values());
				mTvPros.setText(selectedPros);
				setStockCount(selectedSku.getStockCount());
				// mTvBuyCount must hold a decimal integer, since Integer.valueOf throws otherwise.
				// A quantity above the SKU's stock is lowered to that stock, with a floor of 1:
				// stock 3 with count 5 gives 3, and stock 0 gives 1.
				int buyCount = Integer.valueOf(mTvBuyCount.getText().toString());
				if (buyCount > selectedSku.getStockCount()) {
					mTvBuyCount.setText(String.format(Locale.getDefault(), "%1$d", Math.max(selectedSku.getStockCount(), 1)));
				}
			}
		} else {
			// An incomplete selection restores the goods-level price, stock and the not-selected
			// prompt.
			selectedSku = null;
			mTvPrice.setText(FormatUtil.roundToString((double) goodsInfo.getPrice() / 100, 2));
			mTvPros.setText(R.string.app_goods_sku_select_null);
			setStockCount(goodsInfo.getStockCount());
		}
	}

	@OnClick({R.id.btn_sure, R.id.tv_count_reduce, R.id.tv_count_plus, R.id.iv_close, R.id.btn_bottom_left, R.id.btn_bottom_right})
	void onViewClick(View v) {
		switch (v.getId()) {
			case R.id.iv_close:
				dismiss();
				break;
			case R.id.tv_count_reduce:
				// The quantity never goes below 1; at 1 a toast is shown and the text is left
				// unchanged.
				int count = Integer.valueOf(mTvBuyCount.getText().toString());
				if (count == 1) {
					ToastUtils.show(mTvBuyCount, R.string.app_goods_sku_down_limit);
				} else {
					count--;
					mTvBuyCount.setText(String.format(Locale.getDefault(), "%1$d", count));
				}
				break;
			case R.id.tv_count_plus:
				int plusCount = Integer.valueOf(mTvBuyCount.getText().toString());
				// For goods with SKUs, a selection is required and the SKU's stock is the limit.
				// Otherwise the goods' own stock is the limit. With stock 2 and count 2, plus only
				// shows the limit toast.
				List<GoodsSku> skuList = goodsInfo.getSkuList();
				if (skuList != null && skuList.size() > 0) {
					if (selectedSku == null) {
						ToastUtils.show(mTvBuyCount, R.string.app_goods_sku_select_null);
						return;
					}
					if (plusCount >= selectedSku.getStockCount()) {
						ToastUtils.show(mTvBuyCount, R.string.app_goods_sku_up_limit);
						return;
					}
					plusCount++;
					mTvBuyCount.setText(String.format(Locale.getDefault(), "%1$d", plusCount));
				} else {
					if (plusCount >= goodsInfo.getStockCount()) {
						ToastUtils.show(mTvBuyCount, R.string.app_goods_sku_up_limit);
						return;
					}
					plusCount++;
					mTvBuyCount.setText(String.format(Locale.getDefault(), "%1$d", plusCount));
				}
				break;
			// Left always adds to cart (0) and right always buys now (1), whatever the mode. The
			// sure button uses mode.
			case R.id.btn_bottom_left:
				confirmAction(0);
				break;
			case R.id.btn_bottom_right:
				confirmAction(1);
				break;
			case R.id.btn_sure:
				confirmAction(mode);
				break;
			default:
				break;
		}
	}

	/**
	 * sure-button click handle
	 * mode = 0 addToCart
	 * mode = 1 buyNow
	 * mode = 2 choice left addToCart
	 * mode = 2 choice right buyNow
	 */
	private void confirmAction(int mode) {
		// For goods without an SKU list, skuId stays empty and no selection is needed. With SKUs,
		// nothing happens until one is selected. Any mode other than 0 or 1 only dismisses, and
		// the dialog closes after either callback.
		String skuId = "";
		List<GoodsSku> skuList = goodsInfo.getSkuList();
		boolean hasSku = !(skuList == null || skuList.size() <= 0);
		if (hasSku) {
			if (selectedSku == null) {
				ToastUtils.show(mTvBuyCount, R.string.app_goods_sku_select_null);
				return;
			}
			skuId = selectedSku.getSkuId();
		}
		String text = mTvBuyCount.getText().toString();
		switch (mode) {
			case 0:
				callback.addToCart(skuId, Integer.valueOf(text));

				break;
			case 1:
				callback.buyNow(skuId, Integer.valueOf(text));
				break;
			default:
				break;
		}
		dismiss();
	}

}
