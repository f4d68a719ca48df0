/*
 * Shows tags as rows with a name and a check mark and lets the user toggle them, up to five at
 * once. The list belongs to AddTagActivity and is shared by reference; the adapter only reads its
 * size and items. One SelectedCount is handed to every holder, so all rows share one counter.
 * Toggles change the Tag objects directly, so the checked state survives rebinding and is what
 * confirmAddTag reads.
 */
package com.teltefen.mama.topic.module.post.tag;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.widget.ToastUtils;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.SelectedCount;
import com.teltefen.mama.topic.entity.Tag;

import java.util.List;

public class TagAdapter extends BaseRecyclerAdapter {

    private List<Tag> tags;

    /**
     * The single counter shared by all view holders; the activity sets it from the preselected ids
     * through getSelectedCount.
     */
    private SelectedCount selectedCount;

    public TagAdapter(Context context, List<Tag> tags) {
        super(context);
        selectedCount = new SelectedCount();
        this.tags = tags;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets the same counter instance.
        return new TagViewHolder(
                getLayoutInflater().inflate(R.layout.topic_addtag_list_item, parent, false), selectedCount);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TagViewHolder) holder).bind(tags.get(position));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public SelectedCount getSelectedCount() {
        return selectedCount;
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {

        private SelectedCount selectedCount;

        TextView nameView;

        View checkView;

        public TagViewHolder(View itemView, SelectedCount selectedCount) {
            super(itemView);
            this.selectedCount = selectedCount;
            nameView = (TextView) itemView.findViewById(R.id.tv_tag_name);
            checkView = itemView.findViewById(R.id.iv_check_status);
        }

        public void bind(final Tag tag) {
            nameView.setText(tag.getName());
            checkView.setVisibility(tag.isChecked() ? View.VISIBLE : View.GONE);
            // The listener goes on the name view's parent so the whole row can be tapped; it is
            // replaced on every bind, so a recycled holder always acts on its current tag.
            View container = (View) nameView.getParent();
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With the count at 4, checking one more makes 5; tapping a sixth unchecked
                    // tag only shows the toast and leaves it unchecked.
                    if (!tag.isChecked()) {
                        // at most 5 tags can be chosen
                        if (selectedCount.getCount() < 5) {
                            checkView.setVisibility(View.VISIBLE);
                            tag.setChecked(true);
                            selectedCount.setCount(selectedCount.getCount() + 1);
                        } else {
                            ToastUtils.showToast(nameView.getContext(),
                                    nameView.getContext().getString(R.string.topic_cannot_choose_more));
                        }
                    } else {
                        checkView.setVisibility(View.GONE);
                        tag.setChecked(false);
                        // Unchecking frees a slot, so another tag can be chosen.
                        selectedCount.setCount(selectedCount.getCount() - 1);
                    }
                }
            });
        }
    }
}
