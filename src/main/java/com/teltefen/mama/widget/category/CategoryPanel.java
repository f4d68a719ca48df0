/*
 * Builds a white row of two equal-weight lists above a dim view that fills the rest of the height,
 * with the right list hidden at first. setData shows the top-level names, forgets any shown
 * children and hides the right list. A tap on the left list goes through onParentClick. A category
 * with a null or empty child list is reported at once; otherwise its children replace the right
 * list's rows and that list appears. A tap on the right list reports the child at that position,
 * and namesAdapter builds the rows of both lists in list order, so row positions match list
 * indices.
 */
package com.teltefen.mama.widget.category;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter panel with the categories on the left and, for one that has them, its children on the
 * right. Picking a category without children, or a child, reports it; a tap below the lists goes
 * to the dim listener.
 */
public class CategoryPanel<T extends Category> extends LinearLayout {

    public interface OnCategoryClickListener<T> {

        void onCategoryClick(T category);
    }

    private final ListView parentList;
    private final ListView childList;
    private final View dimView;
    private List<T> data = new ArrayList<>();
    /**
     * Kept in step with the right list's adapter, so a child tap at position p reports
     * children.get(p).
     */
    private List<T> children = new ArrayList<>();
    private OnCategoryClickListener<T> listener;

    public CategoryPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout lists = new LinearLayout(context);
        parentList = new ListView(context);
        childList = new ListView(context);
        // GONE takes the child list out of layout, so the parent list, weighted alone, spans the
        // whole width until children are shown; after that each list gets half.
        childList.setVisibility(GONE);
        lists.addView(parentList, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        lists.addView(childList, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        lists.setBackgroundColor(0xFFFFFFFF);
        addView(lists, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        dimView = new View(context);
        addView(dimView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        parentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                onParentClick(data.get(position));
            }
        });
        childList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (listener != null) listener.onCategoryClick(children.get(position));
            }
        });
    }

    public void setData(List<T> data) {
        this.data = data;
        parentList.setAdapter(namesAdapter(data));
        // Reset together with hiding the right list, so children of the old data are neither shown
        // nor reachable by a tap after new data arrives.
        children = new ArrayList<>();
        childList.setVisibility(GONE);
    }

    @SuppressWarnings("unchecked")
    private void onParentClick(T category) {
        // The cast treats the children as the panel's own type T, so the listener gets the same
        // type whether a leaf parent or a child is reported.
        List<T> list = (List<T>) category.getChildren();
        // Example: a parent whose getChildren returns null or [] is a leaf and is reported. One
        // with two children fills the right list with two rows and reports nothing until one of
        // them is tapped.
        if (list == null || list.isEmpty()) {
            if (listener != null) listener.onCategoryClick(category);
        } else {
            // Only a parent with children replaces this list; a later tap on a leaf parent reports
            // it and leaves the earlier children shown.
            children = list;
            childList.setAdapter(namesAdapter(list));
            childList.setVisibility(VISIBLE);
        }
    }

    private ArrayAdapter<String> namesAdapter(List<T> list) {
        List<String> names = new ArrayList<>();
        for (T item : list) names.add(item.getName());
        return new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names);
    }

    public void setDimClickListener(OnClickListener listener) {
        dimView.setOnClickListener(listener);
    }

    public void setCategoryClickListener(OnCategoryClickListener<T> listener) {
        this.listener = listener;
    }
}
