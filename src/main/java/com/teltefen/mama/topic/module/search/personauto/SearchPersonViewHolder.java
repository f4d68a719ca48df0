/*
 * Renders one person cell: a circular avatar loaded with Glide, the nickname, and a click that
 * opens the person detail route with the user's id.
 */
package com.teltefen.mama.topic.module.search.personauto;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.Star;
import com.teltefen.mama.topic.entity.UserInfo;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchPersonViewHolder extends RecyclerView.ViewHolder {

    private ImageView avatarView;
    private TextView nameView;
    private View itemContainer;

    SearchPersonViewHolder(View itemView) {
        super(itemView);
        itemContainer = itemView.findViewById(R.id.view_person_item);
        avatarView = (ImageView) itemView.findViewById(R.id.iv_user_avatar);
        nameView = (TextView) itemView.findViewById(R.id.tv_user_name);
        // Passes 128, 128 and 1080 to ViewUtil.setScaledSize once per holder, not on every bind.
        ViewUtil.setScaledSize(avatarView, 128, 128, 1080);
    }

    void bind(final Star star) {
        // The placeholder and the error image are the same drawable, so both a pending load and a
        // failed one show the default avatar. dontAnimate skips the fade when a recycled holder is
        // bound again.
        Glide.with(avatarView.getContext())
            .load(star.getUserInfo().getAvatar())
            .dontAnimate()
            .bitmapTransform(new CircleCropTransformation(avatarView.getContext()))
            .placeholder(R.drawable.default_failed_avatar)
            .error(R.drawable.default_failed_avatar)
            .into(avatarView);
        nameView.setText(star.getUserInfo().getNickName());
        // A fresh listener is set on every bind, so a recycled holder opens the person it
        // currently shows.
        itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo userInfo = star.getUserInfo();
                // Clicks do nothing when the star has no user info or an empty user id.
                if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) return;
                ARouter.getInstance().build("/topic/person/detail").withString("user_id", userInfo.getUserId())
                    .navigation();
            }
        });
    }
}
