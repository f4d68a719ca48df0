/*
 * Turns a district-list response into the filter tree for the store list, putting a locally built
 * "nearby" group at the top. The server's "items" array becomes CategoryArea entries. A nearby
 * group with four distance choices is then inserted at index 0. The Context is kept only to read
 * those localized labels. parseData sends the framework's parse call to parseList.
 */
package com.teltefen.mama.store.list;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.R;
import com.teltefen.mama.base.http.ListRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DistrictAreaRequest extends ListRequest {

    /**
     * Used only to read the nearby labels, so it must stay valid until parsing runs.
     */
    private Context mContext;

    public DistrictAreaRequest(Context context, String url, RequestMethod method) {
        super(url, method, CategoryArea.class);
        mContext = context;
    }

    @Override
    protected List<CategoryArea> parseList(String result) {
        // An empty body returns the shared immutable empty list with no nearby group, so callers
        // must not add to it.
        if (TextUtils.isEmpty(result)) {
            return Collections.emptyList();
        }
        JSONObject object = JSON.parseObject(result);

        String items = object.getString("items");
        List<CategoryArea> areaList = JSON.parseArray(items, CategoryArea.class);
        // A missing or null "items" still yields a mutable list, so the nearby group is always
        // added when a body is present.
        if (areaList == null) {
            areaList = new ArrayList<CategoryArea>();
        }

        // Prepend a "nearby" group holding the distance options
        CategoryArea nearCategory = new CategoryArea();
        String nearName = mContext.getString(R.string.app_title_district_near);
        // Id and name are both the localized label, so whoever handles the selection gets display
        // text, not a server id.
        nearCategory.setId(nearName);
        nearCategory.setName(nearName);
        nearCategory.setChildren(new ArrayList<CategoryArea>());
        areaList.add(0, nearCategory);

        CategoryArea near1Category = new CategoryArea();
        String near1 = mContext.getString(R.string.app_title_district_near1);
        near1Category.setId(near1);
        near1Category.setName(near1);
        // Children are added in the order 1, 3, 5, all, and the UI shows them in that order.
        nearCategory.getChildren().add(near1Category);

        CategoryArea near3Category = new CategoryArea();
        String near3 = mContext.getString(R.string.app_title_district_near3);
        near3Category.setId(near3);
        near3Category.setName(near3);
        nearCategory.getChildren().add(near3Category);

        CategoryArea near5Category = new CategoryArea();
        String near5 = mContext.getString(R.string.app_title_district_near5);
        near5Category.setId(near5);
        near5Category.setName(near5);
        nearCategory.getChildren().add(near5Category);

        CategoryArea nearAllCategory = new CategoryArea();
        String nearAll = mContext.getString(R.string.app_title_district_near_all);
        nearAllCategory.setId(nearAll);
        nearAllCategory.setName(nearAll);
        nearCategory.getChildren().add(nearAllCategory);

        return areaList;
    }

    @Override
    protected List parseData(String s) {
        return parseList(s);
    }

}
