/*
 * Builds a SwipeMenuRecyclerView inside a Robolectric-started activity, with the app's
 * LoadMoreFooterView set both as its load-more view and as a list footer, and backs it with a
 * two-item adapter. It then drives three load-more outcomes in turn against the same footer. After
 * each one it reads the footer's message text or empty-data layout, so each check sees the state
 * left by the call before it.
 */
package com.teltefen.mama.libmedia;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltefen.mama.R;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** SwipeRecyclerView's load-more states reach the app's footer. */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreTest {

    @Test
    public void finishedEmptyAndFailedPagesShowInTheFooter() {
        Activity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        SwipeMenuRecyclerView list = new SwipeMenuRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        LoadMoreFooterView footer = new LoadMoreFooterView(activity);
        // Registering the footer as the load-more view makes the list's loadMoreFinish and
        // loadMoreError calls below reach it; adding it as a footer puts it into the list's views.
        list.setLoadMoreView(footer);
        list.addFooterView(footer);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(activity)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // The two items are bare Views with nothing bound, just enough to make the list
                // non-empty.
                return 2;
            }
        });
        TextView message = footer.findViewById(R.id.tv_load_more_message);

        // Data present and no more pages, so the footer is expected to show the no-more text.
        list.loadMoreFinish(false, false);
        assertEquals(activity.getString(R.string.load_more_more_not), message.getText().toString());

        // Empty data with no more pages switches the footer to its empty-data layout instead of
        // the message.
        list.loadMoreFinish(true, false);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.layout_empty_data).getVisibility());

        // The error's message is expected verbatim in the same message view; the code 2 is passed
        // through untouched.
        list.loadMoreError(2, "page failed");
        assertEquals("page failed", message.getText().toString());
    }
}
