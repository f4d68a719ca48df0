/*
 * Supplies champion rows to a RecyclerView and draws each one from a BabyChampionEntity. The
 * constructor computes scaled view sizes and image options into static fields, which each
 * ViewHolder reads when it is created. A row shows a cup for the top three positions and a rank
 * number after that. Its button and status text follow the entity's attention progress. The apply
 * click goes out through the item click listener, and the enter-home click navigates to the visit
 * page.
 */
package com.teltefen.mama.baby.features.baby.champion;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.entity.BabyChampionEntity;
import com.teltefen.mama.baby.user.DateUtils;
import com.teltefen.mama.baby.widget.image.ImageLoader;
import com.teltefen.mama.baby.widget.image.ImageOptionsBuilder;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

class BabyChampionBabyAdapter extends BaseRecyclerAdapter {

  /**
   * Static because the nested static ViewHolder reads them; each new adapter overwrites the
   * values.
   */
  private static int avatarSize, levelSize, rankSize;
  private static ImageOptionsBuilder avatarOptions, levelOptions;
  private OnItemClickListener onItemClickListener;
  /**
   * setData replaces this reference with the caller's list, so getData hands back that same list
   * and changes to it act on the rows directly.
   */
  private List<BabyChampionEntity> entities = new ArrayList<>();

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindViewHolder((ViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  List<BabyChampionEntity> getData() {
    return entities;
  }

  public void setData(List<BabyChampionEntity> entities) {
    this.entities = entities;
    notifyDataSetChanged();
  }

  BabyChampionBabyAdapter(Context context) {
    super(context);

    // Each size comes from computeScaledSize against a 1080 base, and only element 0 of the result
    // is kept.
    rankSize = ViewUtil.computeScaledSize(78, 78, 1080)[0];
    levelSize = ViewUtil.computeScaledSize(50, 50, 1080)[0];
    avatarSize = ViewUtil.computeScaledSize(146, 146, 1080)[0];

    avatarOptions = ImageOptionsBuilder.toBuilder(ImageLoader.DEFAULT_OPTIONS)
        .placeholder(R.drawable.baby_default_avatar)
        .error(R.drawable.baby_default_avatar)
        .transform(new CircleCropTransformation(context))
        .build();

    levelOptions = ImageOptionsBuilder.toBuilder(ImageLoader.DEFAULT_OPTIONS)
        .placeholder(R.drawable.baby_level_0)
        .error(R.drawable.baby_level_0)
        .transform(new CircleCropTransformation(context))
        .build();
  }

  public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    ViewHolder viewHolder = new ViewHolder(getLayoutInflater().inflate(R.layout.baby_item_champion, parent, false));
    // The listener is copied when the holder is made, so setOnItemClickListener must be called
    // before any holder is created; the activity does this before setAdapter.
    viewHolder.listener = onItemClickListener;
    return viewHolder;
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public void bindViewHolder(ViewHolder holder, int position) {
    holder.bind(entities.get(position));
  }

  @Override
  public int getItemCount() {
    // A null list from setData counts as zero rows rather than failing.
    return entities == null ? 0 : entities.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_rank_cup)
    ImageView mIvRankCup;
    @BindView(R.id.tv_rank_num)
    TextView mTvRankNum;
    @BindView(R.id.iv_baby_avatar)
    ImageView mIvBabyAvatar;
    @BindView(R.id.iv_level)
    ImageView mIvLevel;
    @BindView(R.id.tv_baby_name)
    TextView mTvBabyName;
    @BindView(R.id.tv_birth_day)
    TextView mTvBirthDay;
    @BindView(R.id.tv_record_num)
    TextView mTvRecordNum;
    @BindView(R.id.btn_apply_look)
    Button mBtnApplyLook;
    @BindView(R.id.tv_apply_status)
    TextView mTvApplyStatus;
    private OnItemClickListener listener;


    public ViewHolder(View view) {
      super(view);

      ButterKnife.bind(this, view);

      // The cup keeps the rank width with height -2, which is ViewGroup.LayoutParams.WRAP_CONTENT;
      // the rank number is a rank-sized square.
      ViewUtil.setSize(mIvRankCup, rankSize, -2);
      ViewUtil.setSize(mTvRankNum, rankSize, rankSize);
      ViewUtil.setSize(mIvLevel, levelSize, levelSize);
      ViewUtil.setSize(mIvBabyAvatar, avatarSize, avatarSize);
    }

    void bind(final BabyChampionEntity entity) {
      // Adapter positions 0 to 2 show the first, second and third cup images; from position 3 on,
      // the entity's own rank number is shown as text.
      if (getAdapterPosition() < 3) {
        mIvRankCup.setVisibility(View.VISIBLE);
        mTvRankNum.setVisibility(View.GONE);
        if (getAdapterPosition() == 0) {
          mIvRankCup.setImageResource(R.drawable.baby_champion_first);
        } else if (getAdapterPosition() == 1) {
          mIvRankCup.setImageResource(R.drawable.baby_champion_second);
        } else if (getAdapterPosition() == 2) {
          mIvRankCup.setImageResource(R.drawable.baby_champion_third);
        }
      } else {
        mIvRankCup.setVisibility(View.GONE);
        mTvRankNum.setVisibility(View.VISIBLE);
        mTvRankNum.setText(String.valueOf(entity.getRank()));
      }
      ImageLoader.load(mIvBabyAvatar, entity.getAvatar(), avatarOptions, null);
      ImageLoader.load(mIvLevel, entity.getLevelIcon(), levelOptions, null);
      mTvBabyName.setText(entity.getNickname());
      // isFetal == 1 shows pregnancy weeks from the due date against the current time; any other
      // value shows age from the birthday. Both values are multiplied by 1000 first.
      if (entity.getIsFetal() == 1) {
        mTvBirthDay.setText(DateUtils.pregnancyWeeksFromLmp(DateUtils.multiplyBy(entity.getDueDate(), 1000),
            System.currentTimeMillis()));
      } else {
        mTvBirthDay.setText(DateUtils.babyAgeTextNow(DateUtils.multiplyBy(entity.getBirthday(), 1000)));
      }
      mTvRecordNum.setText(String.format(mIvBabyAvatar.getContext().getResources().getString(R.string.baby_diary_num_with_colon), entity.getTotalArticlesNum()));

      //  申请看状态(1未申请\2可进入主页\3不可进入主页\4申请中)
      if (entity.getAttentionProgress() == 1) {//  未申请
        mBtnApplyLook.setVisibility(View.VISIBLE);
        mBtnApplyLook.setText(R.string.baby_apply_look);
        mBtnApplyLook.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The position is read at click time; the activity maps it to the row's adminUserId
            // for the apply request.
            listener.onItemClick(view, getAdapterPosition());
          }
        });

        mTvApplyStatus.setVisibility(View.GONE);
      } else if (entity.getAttentionProgress() == 4) { //  申请中
        mBtnApplyLook.setVisibility(View.GONE);
        mTvApplyStatus.setVisibility(View.VISIBLE);
        mTvApplyStatus.setText(R.string.baby_applying);
      } else if (entity.getAttentionProgress() == 2) {    //  可进入主页
        mBtnApplyLook.setVisibility(View.VISIBLE);
        mBtnApplyLook.setText(R.string.baby_enter_home_page);
        mTvApplyStatus.setVisibility(View.GONE);

        mBtnApplyLook.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Opens the visit page through ARouter, passing the admin user id under id_key.
            ARouter.getInstance().build("/baby/features/main/visit")
                .withString("id_key", entity.getAdminUserId()).navigation();
          }
        });
      } else if (entity.getAttentionProgress() == 3) {    //  不可进入主页
        // INVISIBLE keeps the button's space in the row. Progress values other than 1 to 4 leave
        // the button and status as a previous bind set them.
        mBtnApplyLook.setVisibility(View.INVISIBLE);
        mTvApplyStatus.setVisibility(View.GONE);
      }
    }
  }
}
