/*
 * Binds a list of stars to rows that show a circular avatar, a level icon and a nickname. Tapping
 * a row's user container opens the person-detail route with that star's user id. Each position
 * maps straight to stars.get(position), and every row uses one view type.
 */
package com.teltefen.mama.topic.module.discover.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.entity.UserLevel;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.Star;

import java.util.List;

public class StarAdapter extends BaseRecyclerAdapter {

    /**
     * The adapter keeps the caller's list and reads it directly on each bind and count.
     */
    private List<Star> stars;

    public StarAdapter(Context context, List<Star> stars) {
        super(context);
        this.stars = stars;
    }


    public StarAdapter.StarViewHolder createStarHolder(ViewGroup parent, int viewType) {
        return new StarViewHolder(getLayoutInflater().inflate(R.layout.topic_recommend_item,
                 parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindStar((StarViewHolder) holder, position);
    }

    public void bindStar(StarViewHolder viewHolder, int position) {
        // Declared final so the click listener can capture this star.
        final Star star = stars.get(position);
        // The avatar shows the default avatar while loading and on error, is circle cropped, and
        // skips the fade-in animation.
        Glide.with(viewHolder.avatarView.getContext()).load(star.getUserInfo().
                getAvatar()).placeholder(R.drawable.default_failed_avatar).
                error(R.drawable.default_failed_avatar).
                bitmapTransform(new CircleCropTransformation(viewHolder.avatarView.getContext())).
                dontAnimate().into(viewHolder.avatarView);
        UserLevel userLevel = star.getUserInfo().getUserLevel();
        // A null level must still clear the view. The null load replaces any Glide request left on
        // a recycled view, and setImageBitmap(null) removes an icon shown for an earlier star.
        if (null != userLevel) {
            Glide.with(viewHolder.mIvUserLevel.getContext())
                    .load(userLevel.getIcon())
                    .into(viewHolder.mIvUserLevel);
        } else {
            Glide.with(viewHolder.mIvUserLevel.getContext())
                    .load((String) null)
                    .into(viewHolder.mIvUserLevel);
            viewHolder.mIvUserLevel.setImageBitmap(null);
        }
        viewHolder.nicknameView.setText(star.getUserInfo().getNickName());
        viewHolder.userContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The star's user id is passed under the "user_id" key of the detail route.
                ARouter.getInstance().build("/topic/person/detail").withString("user_id", star.getUserId()).navigation();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStarHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return stars.size();
    }

    /**
     * Looks up the four views once per created row, so binding does not search for them again.
     */
    static class StarViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nicknameView;
        View userContainer;
        ImageView mIvUserLevel;

        public StarViewHolder(View itemView) {
            super(itemView);
            userContainer = itemView.findViewById(R.id.view_user_container);
            this.avatarView = (ImageView) itemView.findViewById(R.id.iv_user_avatar);
            nicknameView = (TextView) itemView.findViewById(R.id.tv_user_name);
            mIvUserLevel = (ImageView) itemView.findViewById(R.id.iv_user_level);
        }
    }

}
