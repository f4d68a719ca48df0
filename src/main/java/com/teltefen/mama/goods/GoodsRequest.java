/*
 * Parses goods details and then derives SKU lookup structures from them. After the base class
 * builds a GoodsDetailsInfo, parseDetails maps property images by props id and splits each SKU's
 * props text into SkuValue objects. It stores two maps on the details, one fed per property name
 * and one per SKU. It then adjusts enable and checked flags when a map holds a single entry. Both
 * parseObject and parseParcelable return this same result.
 */
package com.teltefen.mama.goods;

import android.os.Parcelable;

import com.yanzhenjie.nohttp.tools.LinkedMultiValueMap;
import com.yanzhenjie.nohttp.tools.MultiValueMap;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.goods.entity.GoodsDetailsInfo;
import com.teltefen.mama.goods.entity.GoodsProImage;
import com.teltefen.mama.goods.entity.GoodsSku;
import com.teltefen.mama.goods.entity.SkuValue;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GoodsRequest extends ParcelableRequest {

    public GoodsRequest(String url, RequestMethod what) {
        super(url, what, GoodsDetailsInfo.class);
    }

    @Override
    protected Parcelable parseObject(String result) {
        return parseDetails(result);
    }

    @Override
    protected Parcelable parseParcelable(String result) {
        return parseDetails(result);
    }

    protected GoodsDetailsInfo parseDetails(String result) {
        // The base parser produces the object. Every step below only adds derived maps and flags
        // to it.
        GoodsDetailsInfo details = (GoodsDetailsInfo) super.parseParcelable(result);

        List<GoodsSku> skuList = details.getSkuList();
        if (skuList != null && skuList.size() > 0) {
            MultiValueMap<String, SkuValue> valueMap = new LinkedMultiValueMap<>();
            MultiValueMap<GoodsSku, SkuValue> skuValueMap = new LinkedMultiValueMap<>();

            List<GoodsProImage> proImages = details.getProImages();
            // Keyed by props id. A repeated id keeps the last image, and an id with no entry later
            // yields a null image.
            Map<String, String> imageMap = new LinkedHashMap<>();
            if (proImages != null && proImages.size() > 0) {
                for (GoodsProImage image : proImages) {
                    imageMap.put(image.getPropsId(), image.getPropsImage());
                }
            }
            details.setProImageMap(imageMap);

            for (GoodsSku sku : skuList) {
                // props text holds "name:value" pairs separated by ';'
                String[] propsText = sku.getPropsText().split(";");
                // Props ids are split the same way and matched to props text by index, so both
                // strings must list their parts in the same order.
                String[] propIds = sku.getProsId().split(";");

                if (propsText.length > 0) {
                    List<SkuValue> skuValues = new LinkedList<>();
                    for (int index = 0; index < propsText.length; index++) {
                        String[] propValue = propsText[index].split(":");
                        // Parts without a colon are skipped: "L" yields one part, while "size:L"
                        // yields the name "size" and the value "L".
                        if (propValue.length > 1) {
                            String bitDepth = propValue[0];

                            SkuValue skuValue = new SkuValue();
                            skuValue.setValue(propValue[1]);
                            skuValue.setImage(imageMap.get(propIds[index]));
                            // Every value starts enabled, and only the single-entry pass below may
                            // turn it off.
                            skuValue.setEnable(true);
                            skuValues.add(skuValue);

                            List<SkuValue> values = valueMap.getValues(bitDepth);
                            // A value is passed to valueMap only if the list already stored under
                            // that name lacks it, which relies on SkuValue equality.
                            if (values == null || !values.contains(skuValue)) {
                                valueMap.add(bitDepth, skuValue);
                            }
                        }
                    }

                    skuValueMap.add(sku, skuValues);
                }
            }

            details.setSkuProValueMap(valueMap);
            details.setSkuValueMap(skuValueMap);

            // Runs before the checked pass so that checked flags reflect stock. With a single
            // valueMap entry, every value of a SKU whose stock is zero or below is disabled.
            if (valueMap.size() == 1) {
                for (Map.Entry<GoodsSku, List<SkuValue>> entry : skuValueMap.entrySet()) {
                    if (entry.getKey().getStockCount() <= 0) {
                        for (SkuValue skuValue : entry.getValue()) {
                            skuValue.setEnable(false);
                        }
                    }
                }
            }

            // With exactly one SKU, each of its values is checked exactly when it is enabled, so
            // an out-of-stock sole SKU can end up with nothing checked.
            if (skuValueMap.size() == 1) {
                for (Map.Entry<GoodsSku, List<SkuValue>> entry : skuValueMap.entrySet()) {
                    for (SkuValue skuValue : entry.getValue()) {
                        skuValue.setChecked(skuValue.isEnable());
                    }
                }
            }
        }

        return details;
    }
}
