/*
 * Backs the application list: it owns the row list, which the activity reads and edits directly,
 * and it picks one of three row layouts from each entry's apply status. Status 2 gives the agreed
 * layout (type 101), status 0 the rejected layout (102), and any other status the unprocessed
 * layout (100). Only the unprocessed layout has agree and reject buttons, wired to listeners the
 * activity supplies. All three holders load the avatar with shared circle-cropped options, open
 * the relative info route when the row is tapped, and choose the message text from the apply type.
 */
package com.teltefen.mama.baby.features.relatives.apply;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.R2;
import com.teltefen.mama.baby.entity.BabyRelativesApplyEntity;
import com.teltefen.mama.baby.widget.image.ImageLoader;
import com.teltefen.mama.baby.widget.image.ImageOptionsBuilder;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * BabyNewRelativesAdapter 类。
 */
class BabyNewRelativesAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Never null from the constructor on. It is handed to the activity as is, and the activity
     * reads, replaces and removes entries in it before notifying the adapter.
     */
    private List<BabyRelativesApplyEntity.DataEntity> dataList;
    private ImageOptionsBuilder imageOptions;
    /**
     * Static, so every holder reads it in its constructor. It is recomputed each time an adapter
     * is constructed, which always happens before that adapter creates any holder.
     */
    private static int avatarSize;

    /**
     * Copied into each unprocessed holder when the holder is created, so they must be set before
     * the adapter is attached to the list, as the activity does.
     */
    private OnItemClickListener agreeListener, rejectListener;

    /**
     * 构造函数
     * @param context Context
     */
    BabyNewRelativesAdapter(Context context) {
        // After the base constructor, the image options are built once from the loader defaults,
        // with the default avatar as placeholder and error image and a circle crop, and every bind
        // call shares them.
        super(context);
        // 设置图片选项
        this.imageOptions = ImageOptionsBuilder.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                .placeholder(R.drawable.baby_default_avatar)
                .error(R.drawable.baby_default_avatar)
                .transform(new CircleCropTransformation(context))
                .build();
        // 设置头像尺寸。
        avatarSize = ViewUtil.computeScaledSize(134, 134, 1080)[0];
        // 实例化 dataList。
        this.dataList = new ArrayList<>();
    }

    /**
     * 获取数据列表
     * @return 数据列表。
     */
    List<BabyRelativesApplyEntity.DataEntity> getDataList() {
        // Returns the live list, not a copy; a caller that changes it must call a notify method
        // afterwards.
        return this.dataList;
    }

    /**
     * 设置接受申请的监听器
     * @param listener 监听器。
     */
    void setAgreeListener(OnItemClickListener listener) {
        this.agreeListener = listener;
    }

    /**
     * 设置拒绝申请的监听器
     * @param listener 监听器。
     */
    void setRejectListener(OnItemClickListener listener) {
        this.rejectListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The type numbers come from getItemViewType: 101 is agreed, 102 is rejected, and anything
        // else is unprocessed.
        if (viewType == 101) {
            // 同意。
            return new AgreedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .baby_item_new_relatives_agreed, parent, false));
        } else if (viewType == 102) {
            // 拒绝。
            return new RejectedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                    .baby_item_new_relatives_rejected, parent, false));
        } else {
            // 未处理。
            UnProcessedViewHolder viewHolder = new UnProcessedViewHolder(LayoutInflater.from(parent
                    .getContext())
                    .inflate(R.layout.baby_item_new_relatives_unprocessed, parent, false));
            // Only the unprocessed holder gets listeners. They are read once here, so a listener
            // set later never reaches a holder that already exists.
            viewHolder.agreeListener = this.agreeListener;
            viewHolder.rejectListener = this.rejectListener;
            return viewHolder;
        }
    }

    /**
     * 更新数据
     * @param dataList DataList
     * @param loadMore 是否加载更多。
     */
    public void updateData(List<BabyRelativesApplyEntity.DataEntity> dataList, boolean loadMore) {
        // Example: with 10 rows, loadMore true and 10 new entries gives 20 rows, while loadMore
        // false leaves only the 10 new ones. An empty list with loadMore false clears the screen.
        if (loadMore == true) this.dataList.addAll(dataList);
        else {
            this.dataList.clear();
            this.dataList.addAll(dataList);
        }
        // A full refresh is used in both cases, even for an append.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an entry with status 2 returns 101, status 0 returns 102, and status 1 or any
        // other value returns 100.
        int applyStatus = dataList.get(position).getApplyStatus();
        if (applyStatus == 2) return 101;
        else if (applyStatus == 0) return 102;
        else return 100;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BabyRelativesApplyEntity.DataEntity item = this.dataList.get(position);
        // The cast relies on the same status-to-type mapping that was used when the holder was
        // created, so both methods must change together.
        if (getItemViewType(position) == 101) ((AgreedViewHolder) holder).bind(item, imageOptions);
        else if (getItemViewType(position) == 102) ((RejectedViewHolder) holder).bind(item, imageOptions);
        else ((UnProcessedViewHolder) holder).bind(item, imageOptions);
    }

    @Override
    public int getItemCount() {
        return this.dataList == null ? 0 : this.dataList.size();
    }

    /**
     * Row for an application whose status is neither 0 nor 2. Its buttons report the holder's
     * current adapter position to the agree and reject listeners.
     */
    static class UnProcessedViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_user_avatar)
        ImageView mIvUserAvatar;

        @BindView(R2.id.tv_user_name)
        TextView mTvUserName;

        @BindView(R2.id.tv_message)
        TextView mTvMessage;

        @BindView(R2.id.btn_agree)
        Button mBtnAgree;

        @BindView(R2.id.btn_reject)
        Button mBtnReject;

        private OnItemClickListener agreeListener, rejectListener;

        UnProcessedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Sets the avatar view to the shared avatarSize in both directions.
            ViewUtil.setSize(mIvUserAvatar, avatarSize, avatarSize);
        }

        public void bind(final BabyRelativesApplyEntity.DataEntity entity, ImageOptionsBuilder imageOptions) {
            ImageLoader.load(mIvUserAvatar, entity.getAvatar(), imageOptions, null);
            // The click listener is replaced on every bind and captures this entity, so a recycled
            // holder opens the entry it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the friend user id under friend_user_id_key and 200 under type_key
                    // along the route /baby/features/relatives/info; the agreed row passes 201
                    // instead.
                    ARouter.getInstance().build("/baby/features/relatives/info")
                            .withString("friend_user_id_key", entity.getFriendUserId())
                            .withInt("type_key", 200)
                            .navigation(mIvUserAvatar.getContext());
                }
            });
            mTvUserName.setText(entity.getNickname());
            // Apply type 3 shows the look-each tip, and types 1 and 2 show the invitation-code
            // text; any other type leaves the text the holder showed before.
            if (entity.getApplyType() == 3) {
                mTvMessage.setText(mIvUserAvatar.getContext().getResources().getString(R.string.baby_relation_apply_look_each_tip));
            } else if (entity.getApplyType() == 1 || entity.getApplyType() == 2) {
                mTvMessage.setText(mIvUserAvatar.getContext().getResources().getString(R.string.baby_relation_apply_invitation_code));
            }
            mBtnAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the position stays correct
                    // after rows above this one are removed.
                    agreeListener.onItemClick(v, getAdapterPosition());
                }
            });

            mBtnReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rejectListener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }

    /**
     * Row for status 0: it has the same fields as the agreed row and no buttons.
     */
    static class RejectedViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_user_avatar)
        ImageView mIvUserAvatar;

        @BindView(R2.id.tv_user_name)
        TextView mTvUserName;

        @BindView(R2.id.tv_message)
        TextView mTvMessage;

        @BindView(R2.id.tv_result)
        TextView mTvResult;

        RejectedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewUtil.setSize(mIvUserAvatar, avatarSize, avatarSize);
        }

        public void bind(final BabyRelativesApplyEntity.DataEntity entity, ImageOptionsBuilder imageOptions) {
            ImageLoader.load(mIvUserAvatar, entity.getAvatar(), imageOptions, null);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/baby/features/relatives/info")
                            .withString("friend_user_id_key", entity.getFriendUserId())
                            .withInt("type_key", 200)
                            .navigation(mIvUserAvatar.getContext());
                }
            });
            mTvUserName.setText(entity.getNickname());
            if (entity.getApplyType() == 3) {
                mTvMessage.setText(mIvUserAvatar.getContext().getResources().getString(R.string.baby_relation_apply_look_each_tip));
            } else if (entity.getApplyType() == 1 || entity.getApplyType() == 2) {
                mTvMessage.setText(mIvUserAvatar.getContext().getResources().getString(R.string.baby_relation_apply_invitation_code));
            }
        }
    }

    /**
     * Row for status 2; it differs from the rejected row only in the type_key value it sends when
     * tapped.
     */
    static class AgreedViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.iv_user_avatar)
        ImageView mIvUserAvatar;

        @BindView(R2.id.tv_user_name)
        TextView mTvUserName;

        @BindView(R2.id.tv_message)
        TextView mTvMessage;

        @BindView(R2.id.tv_result)
        TextView mTvResult;

        AgreedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewUtil.setSize(mIvUserAvatar, avatarSize, avatarSize);
        }

        public void bind(final BabyRelativesApplyEntity.DataEntity entity, ImageOptionsBuilder imageOptions) {
            ImageLoader.load(mIvUserAvatar, entity.getAvatar(), imageOptions, null);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/baby/features/relatives/info")
                            .withString("friend_user_id_key", entity.getFriendUserId())
                            .withInt("type_key", 201)
                            .navigation(mIvUserAvatar.getContext());
                }
            });
            mTvUserName.setText(entity.getNickname());
            if (entity.getApplyType() == 3) {
                mTvMessage.setText(mIvUserAvatar.getContext().getResources().getString(R.string.baby_relation_apply_look_each_tip));
            } else if (entity.getApplyType() == 1 || entity.getApplyType() == 2) {
                mTvMessage.setText(mIvUserAvatar.getContext().getResources().getString(R.string.baby_relation_apply_invitation_code));
            }
        }
    }
}
