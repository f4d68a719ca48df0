/*
 * Stacks a white list of category names, sized to its rows, above a dim view that fills the rest
 * of the height. setCategories keeps the caller's list and builds an adapter of the names in the
 * same order, so a tapped row's position indexes that list directly. The item click hands that
 * category to the listener's onCategorySelected, and clicks on the dim view go to whatever
 * setDimClickListener set. Listeners may be set before or after the data.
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
 * A drop-down list to pick one category from; a tap below the list goes to the dim listener.
 */
public class CategoryChecker<T extends Category> extends LinearLayout {

    /**
     * Hears the picked category; override either method.
     */
    public abstract static class CategoryClickListener<T> {

        /**
         * By default this forwards to selectCategory, so a subclass that overrides only
         * selectCategory still hears picks; one that overrides this method without calling super
         * never reaches selectCategory.
         */
        public void onCategorySelected(T category) {
            selectCategory(category);
        }

        public void selectCategory(T category) {
        }
    }

    private final ListView listView;
    private final View dimView;
    /**
     * Starts empty rather than null, so a tap before any data indexes an empty list. setCategories
     * assigns the caller's list itself, so a later change to that list changes what a tap returns
     * but not the names already shown.
     */
    private List<T> categories = new ArrayList<>();
    private CategoryClickListener<T> listener;

    public CategoryChecker(Context context) {
        super(context);
        setOrientation(VERTICAL);
        listView = new ListView(context);
        listView.setBackgroundColor(0xFFFFFFFF);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        dimView = new View(context);
        // A height of 0 with weight 1 makes the dim view take all the height left under the list,
        // so a tap anywhere below the rows lands on it.
        addView(dimView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A tap made while no listener is set is dropped.
                if (listener != null) listener.onCategorySelected(categories.get(position));
            }
        });
    }

    public void setCategories(List<T> categories) {
        this.categories = categories;
        List<String> names = new ArrayList<>();
        // The names are added in list order, so row i shows categories.get(i), which the item
        // click relies on.
        for (T category : categories) names.add(category.getName());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    public void setDimClickListener(OnClickListener listener) {
        dimView.setOnClickListener(listener);
    }

    public void setCategoryClickListener(CategoryClickListener<T> listener) {
        this.listener = listener;
    }
}
