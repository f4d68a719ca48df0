/*
 * Shows one medal as a cover image and a name, using the light icon when the medal is owned and
 * the dark icon otherwise, and reports taps on the row to the listener with the row's adapter
 * position.
 */
package com.teltefen.mama.topic.module.medal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.MedalItem;

public class MedalItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ImageView coverView;
    private TextView nameView;
    private MedalItem item;
    private OnItemClickListener clickListener;

    public MedalItemViewHolder(View itemView) {
        super(itemView);

        coverView = itemView.findViewById(R.id.iv_medals_cover);
        nameView = itemView.findViewById(R.id.tv_medals_name);
        ViewUtil.setScaledSize(coverView, 200, 200, 1080);
        itemView.setOnClickListener(this);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void bind(MedalItem medalItem) {
        this.item = medalItem;
        if (medalItem.isIfHas()) {
            Glide.with(itemView.getContext()).load(medalItem.getLightIcon()).into(coverView);
        } else {
            Glide.with(itemView.getContext()).load(medalItem.getDarkIcon()).into(coverView);
        }
        nameView.setText(medalItem.getName());
    }

    @Override
    public void onClick(View v) {
        // A tap counts only when the tapped view has the id layout_item_medals, so the row
        // layout's root must carry that id, and only once a listener is set.
        if (v.getId() == R.id.layout_item_medals && clickListener != null) {
            clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
