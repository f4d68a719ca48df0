/*
 * Parses the store-category tree and marks the entry whose id matches a preset selection. Call
 * setSelectedId before the request is parsed, then read getSelectedName afterwards. Each parent
 * that has children gets an "all" child at index 0, and one top-level "all" entry is put at the
 * head of the result. For a selection of "12" and input [A(id 1, children [B(id 12)])], the result
 * is [all, A]. A's children become [all(id 1), B], A and B are both checked, and the selected name
 * is B's.
 */
package com.teltefen.mama.store.list;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.R;
import com.teltefen.mama.base.http.ListRequest;
import com.teltefen.mama.store.entity.StoreCategory;

import java.util.Collections;
import java.util.List;

public class StoreCategoryRequest extends ListRequest {

    private Context mContext;
    /**
     * Compared by equals with each id. While it is null, nothing is checked.
     */
    private String mSelectedId;
    /**
     * Stays null until a parse finds a match, and keeps the previous value if a later parse finds
     * none.
     */
    private String mSelectedName;

    public StoreCategoryRequest(Context context, String url, RequestMethod method) {
        super(url, method, StoreCategory.class);
        mContext = context;
    }

    public void setSelectedId(String selectedId) {
        mSelectedId = selectedId;
    }

    public String getSelectedName() {
        return mSelectedName;
    }

    @Override
    protected List<StoreCategory> parseList(String result) {
        if (TextUtils.isEmpty(result)) {
            return Collections.emptyList();
        }
        // A null parse result skips all decoration and is returned as null.
        List<StoreCategory> categories = JSON.parseArray(result, StoreCategory.class);
        if (null != categories) {
            boolean hasSelected = false;
            for (StoreCategory category : categories) {
                String id = category.getId();
                // Only the first match wins. A parent that matches itself is checked, and its
                // children are then not searched.
                if (!hasSelected && !TextUtils.isEmpty(id) && id.equals(mSelectedId)) {
                    category.setChecked(true);
                    mSelectedName = category.getName();
                    hasSelected = true;
                }

                List<StoreCategory> children = category.getChildren();
                if (null != children && children.size() > 0) {
                    // Each parent gets an "all" child pointing at the parent's id
                    StoreCategory dummyCategory = new StoreCategory();
                    // The "all" child reuses the parent's id, so choosing it filters by the whole
                    // parent. It is inserted before the child scan, but a parent with the same id
                    // is always matched first.
                    dummyCategory.setId(id);
                    String all = mContext.getString(R.string.app_store_list_category_all);
                    dummyCategory.setName(all);
                    dummyCategory.setParentId(category.getParentId());
                    dummyCategory.setIsParent(0);
                    children.add(0, dummyCategory);
                    if (!hasSelected) {
                        for (StoreCategory child : children) {
                            String childId = child.getId();
                            if (!TextUtils.isEmpty(childId) && childId.equals(mSelectedId)) {
                                // A child match also checks its parent, so both levels show the
                                // selection.
                                category.setChecked(true);
                                child.setChecked(true);
                                mSelectedName = child.getName();
                                hasSelected = true;
                                break;
                            }
                        }
                    }
                }
            }

            // Added after the loop with no id, so it can never match the selection. isParent 1
            // marks it as a top-level entry.
            StoreCategory dummyCategory = new StoreCategory();
            String all = mContext.getString(R.string.app_store_list_category_all);
            dummyCategory.setName(all);
            dummyCategory.setIsParent(1);
            categories.add(0, dummyCategory);
        }

        return categories;
    }

    @Override
    protected List parseData(String s) {
        return parseList(s);
    }
}
