/*
 * Feeds a RecyclerView with album search results: an optional header row inviting a new post, then
 * post entries shown as image, video, growth or vaccine rows. setDataList fills the shared items
 * list, and getItemViewType maps each entry to view type 0, 1, 3, 4 or 5. onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder routes to one bind method per type. The bind
 * methods share one HtmlBuilder, one comment-text list and one expanded-state map keyed by adapter
 * position. They report taps through listeners set by the owner, passing the row position.
 */
package com.teltefen.mama.baby.features.baby.album.search;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.leo.player.media.controller.VideoMediaController;
import com.leo.player.media.videoview.IjkVideoView;
import com.yanzhenjie.nohttp.Logger;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.entity.BabyMainIndexEntity;
import com.teltefen.mama.baby.listener.OnItemImageClickListener;
import com.teltefen.mama.baby.user.CurrentUser;
import com.teltefen.mama.baby.user.DateUtils;
import com.teltefen.mama.baby.user.HtmlBuilder;
import com.teltefen.mama.baby.widget.BabyExpandableTextView;
import com.teltefen.mama.baby.widget.BabyMultiTextLayout;
import com.teltefen.mama.baby.widget.BabyTimeLineLinearLayout;
import com.teltefen.mama.baby.widget.image.ImageLoader;
import com.teltefen.mama.baby.widget.nine.BabyNineGridImageView;
import com.teltefen.mama.baby.widget.nine.NineGridAdapter;
import com.teltefen.mama.baby.widget.nine.OverlayImageView;
import com.teltefen.mama.baby.widget.span.CommentClickableSpan;
import com.teltefen.mama.baby.widget.span.LinkMovementHelper;
import com.teltefen.mama.baby.widget.span.UserClickableSpan;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnChildClickListener;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.base.widget.DropDownPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

class BabySearchAlbumAdapter extends BaseRecyclerAdapter {
    /**
     * Expanded or collapsed state of each row's long text, keyed by adapter position. The expand
     * listeners write it, a rebind of a recycled holder reads it, and a non-append setDataList
     * wipes it. A position with no entry reads as collapsed.
     */
    private final SparseBooleanArray expandedStates = new SparseBooleanArray();
    /**
     * A single builder reused by every bind method. Each use clears it before appending, which
     * works because rows are bound one at a time on the UI thread.
     */
    private final HtmlBuilder infoBuilder = new HtmlBuilder();
    /**
     * Scratch list that bindComments clears and refills for every row before handing it to that
     * row's comment layout.
     */
    private final List<CharSequence> commentTexts = new ArrayList<>();
    private Context mContext;
    /**
     * Backing list that mixes the header marker string with post entities. An index in this list
     * is the adapter position.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * Resolved once in the constructor; grayColor tints the date and time in each row's info line.
     */
    @ColorInt
    private int grayColor, accentColor, blackColor;
    /**
     * Side of the square first-time thumbnail. It is computed in the constructor and applied when
     * image and video holders are created; being static, the most recently constructed adapter
     * sets it for all.
     */
    private static int thumbSize;
    //填充第一个 item=发布心情布局
    private boolean showPublish;
    /**
     * Compared with 2 when rows are bound. Together with the current user being the author, it
     * decides whether the more button is shown.
     */
    private int roleId;
    /**
     * Position of the row whose more button opened the popup. The edit entry's click listener is
     * created once, so it reads the position from here rather than capturing it.
     */
    private int mCurrentPosition;
    /**
     * Multiplied by 1000 in bindAddCircle before it is passed to DateUtils.babyAgeTextNow.
     */
    private long birthTime;
    private long startTime;
    private String adminUserId;
    /**
     * Day-of-month and month-number patterns feed the timeline; MM-dd and HH:mm feed the info
     * line. All use the default locale.
     */
    private SimpleDateFormat dayFormat, monthFormat, monthDayFormat, hourMinuteFormat;
    private OnItemImageClickListener nineGridListener;

    private boolean editable;

    /**
     * Built on the first showMorePopup and reused for every row after that.
     */
    private DropDownPopup morePopup;
    /**
     * popupWidth is measured once when the popup is built; popupOffsetY is 10 dp in pixels, the
     * gap below the anchor.
     */
    private int popupOffsetY, popupWidth;

    /**
     * Resolves colors, the thumbnail size and the date formats once, so binding a row does not
     * repeat that work.
     */
    BabySearchAlbumAdapter(Context context) {
        super(context);
        this.mContext = context;
        popupOffsetY = ScreenUtil.dp2px(10);

        grayColor = ContextCompat.getColor(context, R.color.fontColorGrayPrimary);
        accentColor = ContextCompat.getColor(context, R.color.colorAccent);
        blackColor = ContextCompat.getColor(context, R.color.black);

        // computeScaledSize receives 86 by 86 against a 1080 reference width; the first element of
        // its result becomes the thumbnail side.
        thumbSize = ViewUtil.computeScaledSize(86, 86, 1080)[0];
        dayFormat = new SimpleDateFormat("d", Locale.getDefault());
        monthFormat = new SimpleDateFormat("M", Locale.getDefault());
        monthDayFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
        hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    /**
     * Must be set before any image cell is tapped, because the grid's click callback in
     * bindGraphic calls it without a null check.
     */
    public void setOnImageClickListener(OnItemImageClickListener mNineGridListener) {
        this.nineGridListener = mNineGridListener;
    }

    /**
     * Read only at bind time, so rows already on screen keep their more-button state until they
     * are rebound.
     */
    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    /**
     * Passed into every UserClickableSpan built for likes and comments when a row is bound. Set it
     * before the data so the first spans get it.
     */
    public void setAdminUserId(String adminUserId) {
        this.adminUserId = adminUserId;
    }

    public void setBorn(boolean editable) {
        this.editable = editable;
    }

    /**
     * Both setDataList (whether to insert the header) and getItemViewType (whether position 0 is the
     * header) read this flag. Set it before a non-append setDataList and leave it unchanged until the
     * next one, or positions and view types stop lining up.
     */
    void setShowHeader(boolean showPublish) {
        this.showPublish = showPublish;
    }

    /**
     * With append false, the list and the expanded states are reset. The marker "item_publish"
     * goes first when showPublish is set, followed by the new entries. With append true, entries
     * are added at the end, and saved expanded states stay valid because no position moves. For
     * example, showPublish true, three entries and append false give four rows, with the header at
     * 0. Both paths redraw the whole list through notifyDataSetChanged.
     */
    public void setDataList(List<Object> mlistObjects, boolean append) {
        if (append) {
            items.addAll(mlistObjects);
        } else {
            items.clear();
            // Positions are about to be reassigned, so flags saved under the old positions would
            // otherwise be applied to the wrong rows.
            expandedStates.clear();
            if (showPublish) {
                // getItemViewType never inspects this string. It relies on showPublish and
                // position 0, so the marker and the flag must agree.
                items.add("item_publish");
            }
            items.addAll(mlistObjects);
        }
        notifyDataSetChanged();
    }

    /**
     * Receives row taps and more-comments taps with the row position. bindGrowth calls it without
     * a null check, so it must be set before growth rows are tapped.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the row position and the comment index when a comment body is tapped; it may stay
     * null, because each call is checked.
     */
    private OnChildClickListener commentItemListener;

    void setOnCommentItemClickListener(OnChildClickListener commentItemListener) {
        this.commentItemListener = commentItemListener;
    }

    /**
     * Told of a like tap before the row flips its own like display. Image and growth rows call it
     * without a null check, so it must be set.
     */
    private OnItemClickListener loveClickListener;

    void setOnLikeClickListener(OnItemClickListener loveClickListener) {
        this.loveClickListener = loveClickListener;
    }

    /**
     * Image and growth rows call this without a null check; video and vaccine rows check it first.
     */
    private OnItemClickListener commentClickListener;

    void setOnCommentClickListener(OnItemClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    /**
     * Image and growth rows call this without a null check; video and vaccine rows check it first.
     */
    private OnItemClickListener shareClickListener;

    void setOnShareClickListener(OnItemClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    private OnItemClickListener addCircleListener;

    /**
     * Called from the popup's edit entry with the position saved in mCurrentPosition, then the
     * popup closes.
     */
    private OnItemClickListener editClickListener;

    void setOnEditClickListener(OnItemClickListener editClickListener) {
        this.editClickListener = editClickListener;
    }

    /**
     * Returns the live backing list, not a copy. A caller that changes it must notify the adapter
     * itself.
     */
    List<Object> getDataList() {
        return items;
    }

    void setBirthTime(long birthTime) {
        this.birthTime = birthTime;
    }

    void setDueDate(long startTime) {
        this.startTime = startTime;
    }
    //=============================================================================================
    //                                         ==== Create ====
    //=============================================================================================

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Case numbers must match those returned by getItemViewType. Type 2 is never produced, and
        // any type not listed here returns null.
        switch (type) {
            case 0: {
                View view = getLayoutInflater().inflate(R.layout.baby_item_circle_add, parent, false);
                return new BabyAddCircleViewHolder(view);
            }

            case 1: {
                View view = getLayoutInflater().inflate(R.layout.baby_item_circle_graphic, parent, false);
                BabyGraphicHolder holder = new BabyGraphicHolder(view);
                // Grid spacing, 5 dp in pixels, does not depend on the row, so it is set once per
                // holder here rather than on each bind.
                holder.mBabyNineGridImageView.setSpacing(ScreenUtil.dp2px(5));
                // Every holder type that shows comments gets the same factory, so comment lines
                // look alike across rows.
                holder.mTextComment.setViewFactory(commentViewFactory);
                return holder;
            }

            case 3: {
                View view = getLayoutInflater().inflate(R.layout.baby_item_circle_video, parent, false);
                BabyVideoHolder holder = new BabyVideoHolder(view);

                // Each video holder owns one controller, kept on the holder so that bindVideo can
                // reuse it for the row's thumbnail and position.
                holder.mediaController = new VideoMediaController(getContext());
                holder.mediaController.setShowFullscreen(false);
                holder.mediaController.setAutoHide(false);
                holder.mediaController.setControllerMode(1);
                holder.mediaController.setShowThumb(true);
                holder.mediaController.setShowTitle(false);

                // The controller is attached to the player once; later binds only change the video
                // path and the item position.
                holder.mVideoView.setMediaController(holder.mediaController);
                holder.mTextComment.setViewFactory(commentViewFactory);
                return holder;
            }

            case 4: {
                View view = getLayoutInflater().inflate(R.layout.baby_item_circle_growth, parent, false);
                BabyGrowthHolder holder = new BabyGrowthHolder(view);
                holder.mTextComment.setViewFactory(commentViewFactory);
                return holder;
            }

            case 5: {
                View view = getLayoutInflater().inflate(R.layout.baby_item_circle_vaccine, parent, false);
                BabyVaccineHolder holder = new BabyVaccineHolder(view);
                holder.mTextComment.setViewFactory(commentViewFactory);
                return holder;
            }

            default:
                return null;
        }
    }

    /**
     * Builds the TextView for each comment line: 2 dp of extra line spacing, clickable so the
     * spans can receive taps, and the comment selector as background. The text argument is not
     * applied by this factory.
     */
    private BabyMultiTextLayout.ViewFactory commentViewFactory = new BabyMultiTextLayout.ViewFactory() {
        @NonNull
        @Override
        public TextView createTextView(CharSequence text, Context context) {
            TextView textView = new TextView(context);
            textView.setLineSpacing(ScreenUtil.dp2px(2), 1);
            textView.setClickable(true);
            textView.setBackgroundResource(R.drawable.baby_selector_comment);
            return textView;
        }
    };

    //=============================================================================================
    //                                         ==== Binder ====
    //=============================================================================================

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the same view type used when the holder was created, so each cast matches
        // the holder's class. The position is passed on so that listeners can report it.
        switch (getItemViewType(position)) {
            case 0:
                bindAddCircle(BabyAddCircleViewHolder.class.cast(holder), position);
                break;

            case 1:
                bindGraphic(BabyGraphicHolder.class.cast(holder), position);
                break;

            case 3:
                bindVideo(BabyVideoHolder.class.cast(holder), position);
                break;

            case 4:
                bindGrowth(BabyGrowthHolder.class.cast(holder), position);
                break;

            case 5:
                bindVaccine(BabyVaccineHolder.class.cast(holder), position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header check runs first: with showPublish set, position 0 holds the marker string
        // and must not be treated as an entity.
        if (showPublish && position == 0) {
            return 0;
        }
        // Entries that are not LatestListEntity, and article types outside 1 to 4, fall through to
        // the image layout, type 1.
        if (items.get(position) instanceof BabyMainIndexEntity.ArticlesEntity.LatestListEntity) {
            BabyMainIndexEntity.ArticlesEntity.LatestListEntity latestListEntity = (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) items.get(position);
            // For example, article type 1 or 2 with media type 3 gives 3 (video); with any other
            // media type it gives 1. Type 3 gives 4 (growth) and type 4 gives 5 (vaccine).
            switch (latestListEntity.getArticleType()) {
                case 1:
                case 2:
                    // media type 3 is a video
                    if (latestListEntity.getMediaType() == 3) {
                        return 3;
                    }
                    return 1;

                case 3:
                    return 4;

                case 4:
                    return 5;
            }
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Binds the header row. A tap on the publish icon reports the position to addCircleListener
     * when one is set, and the caption shows the baby's current age.
     */
    private void bindAddCircle(BabyAddCircleViewHolder holder, final int position) {
        holder.mIvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addCircleListener != null) {
                    addCircleListener.onItemClick(v, position);
                }
            }
        });

        // The age is computed from birthTime at bind time, so setBirthTime must be called before
        // the header is bound.
        holder.mTvAddCircle.setText(mContext.getResources().getString(R.string.baby_what_to_do_with_holder,
                (DateUtils.babyAgeTextNow(DateUtils.multiplyBy(this.birthTime, 1000)))));
    }

    /**
     * Holder for the header row; ButterKnife fills its two fields from the row view.
     */
    class BabyAddCircleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_publish)
        ImageView mIvPublish;
        @BindView(R.id.tv_add_circle)
        TextView mTvAddCircle;

        BabyAddCircleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fills a video row: first-time badge, timeline, video source and thumbnail, expandable text,
     * info line, comments, likes, the author-only more button and the action buttons. Each
     * listener captures the position passed in here, so it reports that position until the row is
     * bound again.
     */
    private void bindVideo(final BabyVideoHolder holder, final int position) {
        // The cast holds because getItemViewType returns 3 only inside its LatestListEntity
        // branch.
        final BabyMainIndexEntity.ArticlesEntity.LatestListEntity item = (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) items.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        // Article type 2 rows show a first-time badge: the event's picture, or the bundled icon
        // when the address is empty, plus a caption with the event's name. Other rows hide it with
        // GONE so it leaves no gap.
        if (item.getArticleType() == 2) {
            holder.mLinearFirstTime.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.getFirstEventPicUrl())) {
                ImageLoader.load(holder.mIvFirstTime, R.drawable.baby_ic_first_time, ImageLoader.DEFAULT_OPTIONS, null);
            } else {
                ImageLoader.load(holder.mIvFirstTime, item.getFirstEventPicUrl(), ImageLoader.DEFAULT_OPTIONS, null);
            }
            holder.mTvFirstTime.setText(mContext.getResources().getString(R.string.baby_first_time_holder, item.getFirstEventName()));
        } else {
            holder.mLinearFirstTime.setVisibility(View.GONE);
        }

        // Cleared first so a recycled holder drops the previous row's timeline texts before the
        // new ones are set.
        holder.mLinearTimeLine.clearTexts();
        // dayFormat ("d") and monthFormat ("M") turn a write time on 5 March into "5" and "3"; the
        // month number is then placed in a string resource.
        holder.mLinearTimeLine.setFirstText(DateUtils.formatSeconds(item.getWriteTime(), dayFormat));
        holder.mLinearTimeLine.setSecondText(mContext.getResources().
                getString(R.string.baby_month_str_holder, DateUtils.formatSeconds(item.getWriteTime(), monthFormat)));
        holder.mLinearTimeLine.setTitle(item.getBirthText());

        holder.mVideoView.setItemPosition(position);
        holder.mediaController.setItemPosition(position);
        holder.mediaController.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.mediaController.handleClick();
            }
        });

        // media content is "thumbnail;video" or just the video path
        if (item.getMediaContent().contains(";")) {
            String[] videoArr = item.getMediaContent().split(";");
            // When the controller has no thumbnail view, only an error is logged, and the video
            // path is still set below.
            if (holder.mediaController.getImgThumb() != null) {
                Glide.with(getContext()).load(videoArr[0]).centerCrop().into(holder.mediaController.getImgThumb());
            } else {
                Logger.e("video item thumb imgview is null,check !!!");
            }
            // Index 1 is the video path; any further parts are ignored.
            holder.mVideoView.setVideoPath(videoArr[1]);
        } else {
            holder.mVideoView.setVideoPath(item.getMediaContent());
        }

        // The listener stores the new state under the holder's current adapter position, so it
        // survives scrolling away and back, and updates the button text to match.
        holder.mBtnExpandable.setExpandListener(new BabyExpandableTextView.ExpandListener() {
            @Override
            public void onExpandChanged(TextView view, boolean expand) {
                holder.mBtnExpand.setText(expand ? R.string.baby_pack_up : R.string.baby_expand);
                expandedStates.put(holder.getAdapterPosition(), expand);
            }
        });
        // State is restored from expandedStates on every bind; a position with no entry counts as
        // collapsed. For example, a row expanded before scrolling away is shown expanded when its
        // holder is rebound.
        holder.mBtnExpand.setSelected(expandedStates.get(holder.getAdapterPosition(), false));
        holder.mBtnExpand.setText(holder.mBtnExpand.isSelected() ?
                R.string.baby_pack_up : R.string.baby_expand);
        holder.mBtnExpandable.setText(item.getPlainText(), !expandedStates.get(holder.getAdapterPosition(), false));
        // The info line is the author titles, two non-breaking spaces, then the update date
        // (MM-dd) and time (HH:mm) in small gray text. For example, titles followed by "03-05" and
        // "14:30".
        infoBuilder.clear();
        infoBuilder.appendRaw(item.getUserTitles())
                .appendRaw("&nbsp;&nbsp;")
                .startSmall().colorText(grayColor, DateUtils.formatSeconds(item.getUpdatedAt(), monthDayFormat)).appendRaw("&nbsp;").closeTag()
                .startSmall().colorText(grayColor, DateUtils.formatSeconds(item.getUpdatedAt(), hourMinuteFormat)).closeTag();
        holder.mTextInfo.setText(infoBuilder.toSpanned());

        // The more-comments button reports to itemClickListener with the same position as a tap on
        // the row.
        holder.mBtnCommentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        // bindComments shows at most ten comments and the more button only beyond ten;
        // bindLikeList hides the like line when nobody liked the post.
        bindComments(position, item, holder.mTextComment, holder.mBtnCommentMore);
        bindLikeList(item, holder.mTextLoveInfo);

        // The divider between likes and comments shows only when both lists are non-empty.
        if (item.getCommentList().size() == 0 || item.getLikeList().size() == 0) {
            holder.mViewDividerComment.setVisibility(View.GONE);
        } else {
            holder.mViewDividerComment.setVisibility(View.VISIBLE);
        }

        // The more button is shown to role 2 only when the current user wrote the post. Otherwise
        // it is INVISIBLE rather than GONE, so it still takes its space in the button row.
        if (this.roleId == 2 && TextUtils.equals(CurrentUser.getUserId(), item.getAuthorUserId())) {
            holder.mBtnMore.setVisibility(View.VISIBLE);
            holder.mBtnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is anchored to the button row, not to the more button itself.
                    showMorePopup(holder.mLinearBtn, position);
                }
            });
        } else {
            holder.mBtnMore.setVisibility(View.INVISIBLE);
        }

        // The like state is recomputed from whether the current user's id appears in the like
        // list, so a recycled holder never keeps the previous row's state.
        boolean selected = false;
        for (int i = 0; i < item.getLikeList().size(); i++) {
            if (TextUtils.equals(CurrentUser.getUserId(), item.getLikeList().get(i).getLikeUserId())) {
                selected = true;
                break;
            }
        }

        if (selected) {
            holder.mBtnLove.setSelected(true);
            holder.mBtnLove.setText(R.string.baby_have_love_record);
            holder.mIvLove.setImageResource(R.drawable.baby_circle_love_light);
        } else {
            holder.mBtnLove.setSelected(false);
            holder.mBtnLove.setText(R.string.baby_love_record);
            holder.mIvLove.setImageResource(R.drawable.baby_circle_love_dark);
        }
        // A tap reports to the listener first, then flips the button and icon locally without
        // changing the entity. The next bind recomputes the state from the like list, so the owner
        // must update that list for the flip to persist.
        holder.mLinearLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loveClickListener != null) {
                    loveClickListener.onItemClick(v, position);
                }
                if (holder.mBtnLove.isSelected()) {
                    holder.mBtnLove.setSelected(false);
                    holder.mBtnLove.setText(R.string.baby_love_record);
                    holder.mIvLove.setImageResource(R.drawable.baby_circle_love_dark);
                } else {
                    holder.mBtnLove.setSelected(true);
                    holder.mBtnLove.setText(R.string.baby_have_love_record);
                    holder.mIvLove.setImageResource(R.drawable.baby_circle_love_light);
                }
            }
        });

        holder.mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareClickListener != null) {
                    shareClickListener.onItemClick(v, position);
                }
            }
        });

        holder.mBtnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentClickListener != null) {
                    commentClickListener.onItemClick(v, position);
                }
            }
        });

        if (item.getLikeList().size() == 0 || item.getCommentList().size() == 0) {
            holder.mViewDividerComment.setVisibility(View.GONE);
        } else {
            holder.mViewDividerComment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holder for video rows. mediaController is not a bound view; onCreateViewHolder creates it
     * and attaches it to the player.
     */
    class BabyVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.video_view)
        IjkVideoView mVideoView;
        @BindView(R.id.btn_expandable)
        BabyExpandableTextView mBtnExpandable;
        @BindView(R.id.btn_expand)
        TextView mBtnExpand;
        @BindView(R.id.linear_time_line)
        BabyTimeLineLinearLayout mLinearTimeLine;
        @BindView(R.id.text_info)
        TextView mTextInfo;
        @BindView(R.id.btn_comment_more)
        TextView mBtnCommentMore;
        @BindView(R.id.text_love_info)
        TextView mTextLoveInfo;
        @BindView(R.id.view_divider_comment)
        View mViewDividerComment;
        @BindView(R.id.linear_love)
        LinearLayout mLinearLove;
        @BindView(R.id.iv_love)
        ImageView mIvLove;
        @BindView(R.id.btn_love)
        TextView mBtnLove;
        @BindView(R.id.btn_comment)
        TextView mBtnComment;
        @BindView(R.id.btn_share)
        TextView mBtnShare;
        @BindView(R.id.text_comment)
        BabyMultiTextLayout mTextComment;

        @BindView(R.id.linear_btn)
        LinearLayout mLinearBtn;
        @BindView(R.id.btn_more)
        ImageView mBtnMore;
        @BindView(R.id.linear_first_time)
        LinearLayout mLinearFirstTime;
        @BindView(R.id.iv_first_time)
        ImageView mIvFirstTime;
        @BindView(R.id.tv_first_time)
        TextView mTvFirstTime;

        BabyVideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The first-time thumbnail is sized to a thumbSize square once per holder, which is
            // why thumbSize must be computed in the constructor before any holder exists.
            ViewUtil.setSize(mIvFirstTime, thumbSize, thumbSize);
        }

        VideoMediaController mediaController;
    }

    /**
     * Fills an image row like bindVideo does, but with a nine-cell grid built from the
     * comma-separated media content instead of a player. Its like, share and comment taps call
     * their listeners without a null check, so those listeners must be set before such a row is
     * tapped.
     */
    private void bindGraphic(final BabyGraphicHolder holder, final int position) {
        // Every entry apart from the header must be a LatestListEntity: type 1 is also the
        // fallback for other objects, and this cast would throw for them.
        final BabyMainIndexEntity.ArticlesEntity.LatestListEntity item = (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) items.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        // Article type 2 rows show the first-time badge with the event picture or the bundled
        // icon. Other rows hide it with GONE.
        if (item.getArticleType() == 2) {
            holder.mLinearFirstTime.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.getFirstEventPicUrl())) {
                ImageLoader.load(holder.mIvFirstTime, R.drawable.baby_ic_first_time, ImageLoader.DEFAULT_OPTIONS, null);
            } else {
                ImageLoader.load(holder.mIvFirstTime, item.getFirstEventPicUrl(), ImageLoader.DEFAULT_OPTIONS, null);
            }
            holder.mTvFirstTime.setText(mContext.getResources().getString(R.string.baby_first_time_holder, item.getFirstEventName()));

        } else {
            holder.mLinearFirstTime.setVisibility(View.GONE);
        }

        holder.mLinearTimeLine.clearTexts();
        holder.mLinearTimeLine.setFirstText(DateUtils.formatSeconds(item.getWriteTime(), dayFormat));
        holder.mLinearTimeLine.setSecondText(mContext.getResources().
                getString(R.string.baby_month_str_holder, DateUtils.formatSeconds(item.getWriteTime(), monthFormat)));
        holder.mLinearTimeLine.setTitle(item.getBirthText());

        // Stores the new expanded state under the holder's current adapter position so it is
        // restored when the holder is rebound.
        holder.mBtnExpandable.setExpandListener(new BabyExpandableTextView.ExpandListener() {
            @Override
            public void onExpandChanged(TextView view, boolean expand) {
                holder.mBtnExpand.setText(expand ? mContext.getResources().
                        getString(R.string.baby_pack_up) : mContext.getResources().getString(R.string.baby_expand));
                expandedStates.put(holder.getAdapterPosition(), expand);
            }
        });
        holder.mBtnExpand.setSelected(expandedStates.get(holder.getAdapterPosition(), false));
        holder.mBtnExpand.setText(holder.mBtnExpand.isSelected() ? mContext.getResources().
                getString(R.string.baby_pack_up) : mContext.getResources().getString(R.string.baby_expand));
        holder.mBtnExpandable.setText(item.getPlainText(), !expandedStates.get(holder.getAdapterPosition(), false));


        // Media content here is a comma-separated list of image addresses. A null or empty value
        // gives an empty grid.
        String videoImages = item.getMediaContent();
        final List<String> imageList = new ArrayList<>();
        final List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(videoImages)) {
            imageList.addAll(Arrays.asList(videoImages.split(",")));
        }

        // at most nine images are shown
        if (imageList.size() > 9) {
            // For example, 12 addresses give a grid of the first 9, while imageList keeps all 12
            // for the overflow count and for the click callback.
            list.addAll(imageList.subList(0, 9));
        } else {
            list.addAll(imageList);
        }

        // A new grid adapter is built on each bind so that it captures this row's imageList and
        // position.
        NineGridAdapter<String> mNineGridAdapter = new NineGridAdapter<String>() {
            @Override
            protected void onBindImage(BabyNineGridImageView nineGridImageView, ImageView imageView, int position, List<String> items) {
                // With a single image, only the press effect is set; the overflow text and filter
                // handled below are not touched.
                if (imageList.size() == 1) {
                    Glide.with(nineGridImageView.getContext()).load(items.get(position)).
                            error(R.drawable.default_failed_image).placeholder(R.drawable.default_failed_image).into(imageView);
                    OverlayImageView.class.cast(imageView).setPressEffectEnabled(true);
                } else {
                    Glide.with(nineGridImageView.getContext()).load(items.get(position)).
                            error(R.drawable.default_failed_image).placeholder(R.drawable.default_failed_image).into(imageView);
                    OverlayImageView image = OverlayImageView.class.cast(imageView);
                    image.setPressEffectEnabled(true);
                    // The cell's index among the grid's children decides whether it carries the
                    // overflow text.
                    int pos = nineGridImageView.indexOfChild(image);
                    // the last cell shows how many images are hidden
                    if (pos == 8) {
                        // For example, 12 images put the formatted count 3 (12 minus 9) on the
                        // ninth cell and turn its press filter on; with 9 or fewer images the cell
                        // is cleared.
                        if (imageList.size() > 9) {
                            image.setText(mContext.getResources().getString(R.string.baby_add_with_holder,
                                    imageList.size() - 9));
                            image.applyPressFilter(true);
                        } else {
                            image.setText("");
                            image.applyPressFilter(false);
                        }
                    } else {
                        // Cells other than the ninth get their text and filter cleared on every
                        // bind.
                        image.setText("");
                        image.applyPressFilter(false);
                    }
                }
            }

            @Override
            protected void onItemClick(BabyNineGridImageView gridImageView, ImageView imageView, int partIndex, List<String> items) {
                // Passes the full imageList, not only the nine cells shown, along with this row's
                // position and the tapped cell index.
                nineGridListener.onImageClick(gridImageView, position, imageView, partIndex, imageList);
            }
        };

        holder.mBabyNineGridImageView.setClickEnabled(true);
        holder.mBabyNineGridImageView.setAdapter(mNineGridAdapter);
        holder.mBabyNineGridImageView.setItems(list);

        infoBuilder.clear();
        infoBuilder.appendRaw(item.getUserTitles())
                .appendRaw("&nbsp;&nbsp;")
                .startSmall().colorText(grayColor, DateUtils.formatSeconds(item.getUpdatedAt(), monthDayFormat)).appendRaw("&nbsp;").closeTag()
                .startSmall().colorText(grayColor, DateUtils.formatSeconds(item.getUpdatedAt(), hourMinuteFormat)).closeTag();
        holder.mTextInfo.setText(infoBuilder.toSpanned());

        holder.mBtnCommentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        bindComments(position, item, holder.mTextComment, holder.mBtnCommentMore);
        bindLikeList(item, holder.mTextLoveInfo);

        if (item.getCommentList().size() == 0 || item.getLikeList().size() == 0) {
            holder.mViewDividerComment.setVisibility(View.GONE);
        } else {
            holder.mViewDividerComment.setVisibility(View.VISIBLE);
        }

        if (this.roleId == 2 && TextUtils.equals(CurrentUser.getUserId(), item.getAuthorUserId())) {
            holder.mBtnMore.setVisibility(View.VISIBLE);
            holder.mBtnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMorePopup(holder.mLinearBtn, position);
                }
            });
        } else {
            holder.mBtnMore.setVisibility(View.INVISIBLE);
        }

        boolean selected = false;
        for (int i = 0; i < item.getLikeList().size(); i++) {
            if (TextUtils.equals(CurrentUser.getUserId(), item.getLikeList().get(i).getLikeUserId())) {
                selected = true;
                break;
            }
        }

        if (selected) {
            holder.mBtnLove.setSelected(true);
            holder.mBtnLove.setText(R.string.baby_have_love_record);
            holder.mIvLove.setImageResource(R.drawable.baby_circle_love_light);
        } else {
            holder.mBtnLove.setSelected(false);
            holder.mBtnLove.setText(R.string.baby_love_record);
            holder.mIvLove.setImageResource(R.drawable.baby_circle_love_dark);
        }
        holder.mLinearLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loveClickListener.onItemClick(v, position);

                if (holder.mBtnLove.isSelected()) {
                    holder.mBtnLove.setSelected(false);
                    holder.mBtnLove.setText(R.string.baby_love_record);
                    holder.mIvLove.setImageResource(R.drawable.baby_circle_love_dark);
                } else {
                    holder.mBtnLove.setSelected(true);
                    holder.mBtnLove.setText(R.string.baby_have_love_record);
                    holder.mIvLove.setImageResource(R.drawable.baby_circle_love_light);
                }
            }
        });
        holder.mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareClickListener.onItemClick(v, position);
            }
        });
        holder.mBtnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentClickListener.onItemClick(v, position);
            }
        });

        if (item.getLikeList().size() == 0 || item.getCommentList().size() == 0) {
            holder.mViewDividerComment.setVisibility(View.GONE);
        } else {
            holder.mViewDividerComment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holder for image rows. The grid field is typed for String addresses, matching the list set
     * in bindGraphic.
     */
    class BabyGraphicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_nine)
        BabyNineGridImageView<String> mBabyNineGridImageView;
        @BindView(R.id.btn_expandable)
        BabyExpandableTextView mBtnExpandable;
        @BindView(R.id.btn_expand)
        TextView mBtnExpand;
        @BindView(R.id.linear_time_line)
        BabyTimeLineLinearLayout mLinearTimeLine;
        @BindView(R.id.text_info)
        TextView mTextInfo;
        @BindView(R.id.linear_love)
        LinearLayout mLinearLove;
        @BindView(R.id.iv_love)
        ImageView mIvLove;
        @BindView(R.id.btn_love)
        TextView mBtnLove;
        @BindView(R.id.btn_comment)
        TextView mBtnComment;
        @BindView(R.id.btn_share)
        TextView mBtnShare;
        @BindView(R.id.text_comment)
        BabyMultiTextLayout mTextComment;
        @BindView(R.id.btn_comment_more)
        TextView mBtnCommentMore;
        @BindView(R.id.text_love_info)
        TextView mTextLoveInfo;
        @BindView(R.id.view_divider_comment)
        View mViewDividerComment;

        @BindView(R.id.linear_btn)
        LinearLayout mLinearBtn;
        @BindView(R.id.btn_more)
        ImageView mBtnMore;
        @BindView(R.id.linear_first_time)
        LinearLayout mLinearFirstTime;
        @BindView(R.id.iv_first_time)
        ImageView mIvFirstTime;
        @BindView(R.id.tv_first_time)
        TextView mTvFirstTime;

        BabyGraphicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewUtil.setSize(mIvFirstTime, thumbSize, thumbSize);
        }
    }

    /**
     * Joins the likers' titles with a separator string and marks each title with a
     * UserClickableSpan. preLength records the text built before each name, so a name's span runs
     * from that length to that length plus the name's length. For example, titles "Ann" and "Bo"
     * with a one-character separator give spans 0–3 and 4–6.
     */
    @NonNull
    private SpannableString buildLikeText(BabyMainIndexEntity.ArticlesEntity.LatestListEntity item) {
        StringBuilder builder = new StringBuilder();
        // text before each name, used for the span offsets
        List<String> preLength = new ArrayList<>();

        for (int i = 0; i < item.getLikeList().size(); i++) {
            preLength.add(builder.toString());
            builder.append(item.getLikeList().get(i).getLikeUserTitles());
            // No separator is added after the last name.
            if (i != item.getLikeList().size() - 1) {
                builder.append(mContext.getString(R.string.baby_zan_after_holde));
            }
        }
        SpannableString text = new SpannableString(builder.toString());
        for (int i = 0; i < item.getLikeList().size(); i++) {
            // This loop walks the same indices as the first, so preLength.get(i) lines up with
            // like i. The span is exclusive at both ends, so text typed next to a name does not
            // join its span.
            text.setSpan(new UserClickableSpan(mContext, item.getLikeList().get(i).getLikeUserId(), adminUserId),
                    preLength.get(i).length(),
                    preLength.get(i).length() + item.getLikeList().get(i).getLikeUserTitles().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * Shows the like line when anyone has liked the post, and installs the shared
     * LinkMovementHelper instance so taps reach the name spans. With an empty list the view is
     * hidden and its old text is left in place.
     */
    private void bindLikeList(BabyMainIndexEntity.ArticlesEntity.LatestListEntity item, TextView textView) {
        if (item.getLikeList().size() != 0) {
            textView.setText(buildLikeText(item));
            textView.setMovementMethod(LinkMovementHelper.getSharedInstance());
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds up to ten comment texts into the shared commentTexts list and hands that list to the
     * layout. originalComment, the more-comments button, shows only when the post has more than
     * ten comments. groupPosition is the row position, passed to each comment's click span. For
     * example, 13 comments show the first 10 plus the button; 4 comments show all 4 and hide it.
     */
    private void bindComments(int groupPosition, BabyMainIndexEntity.ArticlesEntity.LatestListEntity item, BabyMultiTextLayout layout, View originalComment) {
        // Cleared on every call, because the same list serves every row.
        commentTexts.clear();
        if (item.getCommentList().size() != 0) {
            // at most ten comments are shown
            int commentCount;
            if (item.getCommentList().size() <= 10) {
                commentCount = item.getCommentList().size();
            } else {
                commentCount = 10;
            }
            for (int i = 0; i < commentCount; i++) {
                commentTexts.add(buildCommentText(item.getCommentList().get(i), groupPosition, i));
            }
            originalComment.setVisibility(item.getCommentList().size() > 10 ? View.VISIBLE : View.GONE);
            layout.setTextSources(commentTexts);
            layout.setVisibility(View.VISIBLE);
        } else {
            originalComment.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a growth row: timeline, measurements parsed from the plain text, info line, comments,
     * likes, more button and action buttons. Its row tap and its like, share and comment taps call
     * their listeners without a null check.
     */
    private void bindGrowth(BabyGrowthHolder holder, final int position) {
        final BabyMainIndexEntity.ArticlesEntity.LatestListEntity item = (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) items.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });

        holder.mLinearTimeLine.clearTexts();
        holder.mLinearTimeLine.setFirstText(DateUtils.formatSeconds(item.getWriteTime(), dayFormat));
        holder.mLinearTimeLine.setSecondText(mContext.getResources().
                getString(R.string.baby_month_str_holder, DateUtils.formatSeconds(item.getWriteTime(), monthFormat)));
        holder.mLinearTimeLine.setTitle(item.getBirthText());

        // Placeholders are set first, so missing fields show "- " and a recycled holder loses the
        // previous row's numbers.
        holder.mTvHeight.setText(mContext.getResources().getString(R.string.baby_centimeter_str_holder, "- "));
        holder.mTvWeight.setText(mContext.getResources().getString(R.string.baby_kilogram_str_holder, "- "));
        holder.mLinearHeadSize.setVisibility(View.GONE);
        holder.mTvDes.setText("");
        // plain text holds "height,weight,head size,description"
        if (!TextUtils.isEmpty(item.getPlainText())) {
            // Each non-empty numeric field must parse as a float, or Float.valueOf throws
            // NumberFormatException. An empty field is skipped and its view keeps the value set above.
            // "50,3.2,0,note" gives height 50, weight 3.2, a hidden head-size row and description
            // "note". Fields after the fourth are ignored.
            String[] birthTexts = item.getPlainText().split(",");
            for (int i = 0; i < birthTexts.length; i++) {
                if (i == 0 && !TextUtils.isEmpty(birthTexts[0])) {
                    // A value that parses to zero, such as "0" or "0.0", shows the placeholder.
                    // Any other value is shown as the original string rather than the parsed
                    // float, so "50.0" stays "50.0".
                    if (Float.valueOf(birthTexts[0]) == 0) {
                        holder.mTvHeight.setText(mContext.getResources().getString(R.string.baby_centimeter_str_holder, "- "));
                    } else {
                        holder.mTvHeight.setText(mContext.getResources().getString(R.string.baby_centimeter_str_holder, birthTexts[0]));
                    }
                } else if (i == 1 && !TextUtils.isEmpty(birthTexts[1])) {
                    if (Float.valueOf(birthTexts[1]) == 0) {
                        holder.mTvWeight.setText(mContext.getResources().getString(R.string.baby_kilogram_str_holder, "- "));
                    } else {
                        holder.mTvWeight.setText(mContext.getResources().getString(R.string.baby_kilogram_str_holder, birthTexts[1]));
                    }
                } else if (i == 2 && !TextUtils.isEmpty(birthTexts[2])) {
                    // Head size is the one measurement that hides its row instead of showing a
                    // placeholder when it is zero or missing.
                    if (Float.valueOf(birthTexts[2]) == 0) {
                        holder.mLinearHeadSize.setVisibility(View.GONE);
                    } else {
                        holder.mLinearHeadSize.setVisibility(View.VISIBLE);
                        holder.mTvHeadSize.setText(mContext.getResources().getString(R.string.baby_centimeter_str_holder, birthTexts[2]));
                    }
                } else if (i == 3) {
                    // The description is shown as given, even when it is empty.
                    holder.mTvDes.setText(birthTexts[3]);
                }
            }
        }

        infoBuilder.clear();
        infoBuilder.appendRaw(item.getUserTitles())
                .appendRaw("&nbsp;&nbsp;")
                .startSmall().colorText(grayColor, DateUtils.formatSeconds(item.getUpdatedAt(), monthDayFormat)).appendRaw("&nbsp;").closeTag()
                .startSmall().colorText(grayColor, DateUtils.formatSeconds(item.getUpdatedAt(), hourMinuteFormat)).closeTag();
        holder.mTextInfo.setText(infoBuilder.toSpanned());

        holder.mBtnCommentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        bindComments(position, item, holder.mTextComment, holder.mBtnCommentMore);
        bindLikeList(item, holder.mTextLoveInfo);

        if (item.getCommentList().size() == 0 || item.getLikeList().size() == 0) {
            holder.mViewDividerComment.setVisibility(View.GONE);
        } else {
            holder.mViewDividerComment.setVisibility(View.VISIBLE);
        }

        if (this.roleId == 2 && TextUtils.equals(CurrentUser.getUserId(), item.getAuthorUserId())) {
            holder.mBtnMore.setVisibility(View.VISIBLE);
            holder.mBtnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMorePopup(holder.mLinearBtn, position);
                }
            });
        } else {
            holder.mBtnMore.setVisibility(View.INVISIBLE);
        }

        boolean selected = false;
        for (int i = 0; i < item.getLikeList().size(); i++) {
            if (TextUtils.equals(CurrentUser.getUserId(), item.getLikeList().get(i).getLikeUserId())) {
                selected = true;
                break;
            }
        }

        if (selected) {
            holder.mBtnLove.setSelected(true);
            holder.mBtnLove.setText(R.string.baby_have_love_record);
            holder.mIvLove.setImageResource(R.drawable.baby_circle_love_light);
        } else {
            holder.mBtnLove.setSelected(false);
            holder.mBtnLove.setText(R.string.baby_love_record);
            holder.mIvLove.setImageResource(R.drawable.baby_circle_love_dark);
        }
        holder.mLinearLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loveClickListener.onItemClick(v, position);
                if (holder.mBtnLove.isSelected()) {
                    holder.mBtnLove.setSelected(false);
                    holder.mBtnLove.setText(R.string.baby_love_record);
                    holder.mIvLove.setImageResource(R.drawable.baby_circle_love_dark);
                } else {
                    holder.mBtnLove.setSelected(true);
                    holder.mBtnLove.setText(R.string.baby_have_love_record);
                    holder.mIvLove.setImageResource(R.drawable.baby_circle_love_light);
                }
            }
        });
        holder.mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareClickListener.onItemClick(v, position);
            }
        });
        holder.mBtnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentClickListener.onItemClick(v, position);
            }
        });

        if (item.getLikeList().size() == 0 || item.getCommentList().size() == 0) {
            holder.mViewDividerComment.setVisibility(View.GONE);
        } else {
            holder.mViewDividerComment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holder for growth rows; unlike the image and video holders, it has no expandable text and no
     * first-time badge.
     */
    class BabyGrowthHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_height)
        TextView mTvHeight;
        @BindView(R.id.tv_weight)
        TextView mTvWeight;
        @BindView(R.id.tv_head_size)
        TextView mTvHeadSize;
        @BindView(R.id.tv_des)
        TextView mTvDes;

        @BindView(R.id.linear_head_size)
        LinearLayout mLinearHeadSize;


        @BindView(R.id.linear_time_line)
        BabyTimeLineLinearLayout mLinearTimeLine;
        @BindView(R.id.text_info)
        TextView mTextInfo;
        @BindView(R.id.linear_love)
        LinearLayout mLinearLove;
        @BindView(R.id.iv_love)
        ImageView mIvLove;
        @BindView(R.id.btn_love)
        TextView mBtnLove;
        @BindView(R.id.btn_comment)
        TextView mBtnComment;
        @BindView(R.id.btn_share)
        TextView mBtnShare;
        @BindView(R.id.text_comment)
        BabyMultiTextLayout mTextComment;
        @BindView(R.id.btn_comment_more)
        TextView mBtnCommentMore;
        @BindView(R.id.text_love_info)
        TextView mTextLoveInfo;
        @BindView(R.id.view_divider_comment)
        View mViewDividerComment;

        @BindView(R.id.linear_btn)
        LinearLayout mLinearBtn;
        @BindView(R.id.btn_more)
        ImageView mBtnMore;

        BabyGrowthHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Formats the commenter's title and the comment content through a string resource, then adds
     * two spans. The user span covers the title, from 0 to its length; the comment span runs from
     * there to the end and reports groupPosition and the comment index. The offsets require the
     * pattern to put the title first. For example, title "Ann" with the text "Ann: hi" gives spans
     * 0–3 and 3–7.
     */
    @NonNull
    private SpannableString buildCommentText(BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity comment,
                                             int groupPosition, int position) {
        String text = String.format(mContext.getString(R.string.baby_colon_after_holder_complete),
                comment.getCommentUserTitles(), comment.getContent());
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new UserClickableSpan(mContext, comment.getCommentUserId(), adminUserId),
                0, comment.getCommentUserTitles().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new CommentClickableSpan(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentItemListener != null) {
                    commentItemListener.onChildClick(v, groupPosition, position);
                }
            }
        }), comment.getCommentUserTitles().length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Fills a vaccine row: timeline, expandable text, info line, comments, likes and action
     * buttons. The more button stays hidden for every vaccine row, and every listener is
     * null-checked before it is called.
     */
    private void bindVaccine(final BabyVaccineHolder holder, final int position) {
        final BabyMainIndexEntity.ArticlesEntity.LatestListEntity item = (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) items.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        holder.mLinearTimeLine.clearTexts();
        holder.mLinearTimeLine.setFirstText(DateUtils.formatSeconds(item.getWriteTime(), dayFormat));
        holder.mLinearTimeLine.setSecondText(mContext.getResources().
                getString(R.string.baby_month_str_holder, DateUtils.formatSeconds(item.getWriteTime(), monthFormat)));
        holder.mLinearTimeLine.setTitle(item.getBirthText());

        // Stores the new expanded state under the holder's current adapter position so it is
        // restored when the holder is rebound.
        holder.mBtnExpandable.setExpandListener(new BabyExpandableTextView.ExpandListener() {
            @Override
            public void onExpandChanged(TextView view, boolean expand) {
                holder.mBtnExpand.setText(expand ? (mContext.getResources().
                        getString(R.string.baby_pack_up)) : (mContext.getResources().
                        getString(R.string.baby_expand)));
                expandedStates.put(holder.getAdapterPosition(), expand);
            }
        });
        holder.mBtnExpand.setSelected(expandedStates.get(holder.getAdapterPosition(), false));
        holder.mBtnExpand.setText(holder.mBtnExpand.isSelected() ? (mContext.getResources().
                getString(R.string.baby_pack_up)) : (mContext.getResources().
                getString(R.string.baby_expand)));
        holder.mBtnExpandable.setText(item.getPlainText(), !expandedStates.get(holder.getAdapterPosition(), false));

        infoBuilder.clear();
        infoBuilder.appendRaw(item.getUserTitles())
                .appendRaw("&nbsp;&nbsp;")
                .startSmall().colorText(grayColor, DateUtils.formatSeconds(item.getUpdatedAt(), monthDayFormat)).appendRaw("&nbsp;").closeTag()
                .startSmall().colorText(grayColor, DateUtils.formatSeconds(item.getUpdatedAt(), hourMinuteFormat)).closeTag();
        holder.mTextInfo.setText(infoBuilder.toSpanned());

        holder.mBtnCommentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        bindComments(position, item, holder.mTextComment, holder.mBtnCommentMore);
        bindLikeList(item, holder.mTextLoveInfo);

        if (item.getCommentList().size() == 0 || item.getLikeList().size() == 0) {
            holder.mViewDividerComment.setVisibility(View.GONE);
        } else {
            holder.mViewDividerComment.setVisibility(View.VISIBLE);
        }

        // Hidden whatever the role or author, so the popup cannot be opened from a vaccine row.
        holder.mBtnMore.setVisibility(View.INVISIBLE);

        boolean selected = false;
        for (int i = 0; i < item.getLikeList().size(); i++) {
            if (TextUtils.equals(CurrentUser.getUserId(), item.getLikeList().get(i).getLikeUserId())) {
                selected = true;
                break;
            }
        }

        if (selected) {
            holder.mBtnLove.setSelected(true);
            holder.mBtnLove.setText(R.string.baby_have_love_record);
            holder.mIvLove.setImageResource(R.drawable.baby_circle_love_light);
        } else {
            holder.mBtnLove.setSelected(false);
            holder.mBtnLove.setText(R.string.baby_love_record);
            holder.mIvLove.setImageResource(R.drawable.baby_circle_love_dark);
        }
        holder.mLinearLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loveClickListener != null) {
                    loveClickListener.onItemClick(v, position);
                }
                if (holder.mBtnLove.isSelected()) {
                    holder.mBtnLove.setSelected(false);
                    holder.mBtnLove.setText(R.string.baby_love_record);
                    holder.mIvLove.setImageResource(R.drawable.baby_circle_love_dark);
                } else {
                    holder.mBtnLove.setSelected(true);
                    holder.mBtnLove.setText(R.string.baby_have_love_record);
                    holder.mIvLove.setImageResource(R.drawable.baby_circle_love_light);
                }
            }
        });
        holder.mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareClickListener != null) {
                    shareClickListener.onItemClick(v, position);
                }
            }
        });
        holder.mBtnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentClickListener != null) {
                    commentClickListener.onItemClick(v, position);
                }
            }
        });

        if (item.getLikeList().size() == 0 || item.getCommentList().size() == 0) {
            holder.mViewDividerComment.setVisibility(View.GONE);
        } else {
            holder.mViewDividerComment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holder for vaccine rows. It binds no button row, since vaccine rows never open the popup.
     */
    class BabyVaccineHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_expandable)
        BabyExpandableTextView mBtnExpandable;
        @BindView(R.id.btn_expand)
        TextView mBtnExpand;
        @BindView(R.id.linear_time_line)
        BabyTimeLineLinearLayout mLinearTimeLine;
        @BindView(R.id.text_info)
        TextView mTextInfo;
        @BindView(R.id.linear_love)
        LinearLayout mLinearLove;
        @BindView(R.id.iv_love)
        ImageView mIvLove;
        @BindView(R.id.btn_love)
        TextView mBtnLove;
        @BindView(R.id.btn_comment)
        TextView mBtnComment;
        @BindView(R.id.btn_share)
        TextView mBtnShare;
        @BindView(R.id.text_comment)
        BabyMultiTextLayout mTextComment;
        @BindView(R.id.btn_comment_more)
        TextView mBtnCommentMore;
        @BindView(R.id.text_love_info)
        TextView mTextLoveInfo;
        @BindView(R.id.view_divider_comment)
        View mViewDividerComment;

        @BindView(R.id.btn_more)
        ImageView mBtnMore;

        BabyVaccineHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Saves the row position for the edit click and shows the shared popup under the given view.
     * The first call inflates the popup, wires its edit entry and measures it; later calls reuse
     * it. The x offset aligns the popup's right edge with the anchor's: a 1000 px anchor and a 200
     * px popup give an offset of 800.
     */
    private void showMorePopup(View parentView, int position) {
        mCurrentPosition = position;
        if (morePopup == null) {
            View popupView = LayoutInflater.from(mContext).inflate(R.layout.baby_popup_main_index_more, null);
            morePopup = new DropDownPopup.Builder(mContext)
                    .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setDimBackground(false)
                    .setUseCustomBackground(true)
                    .setFocusable(true)
                    .setContentView(popupView)
                    .build();

            LinearLayout linearEdit = (LinearLayout) popupView.findViewById(R.id.linear_edit);

            linearEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editClickListener != null) {
                        editClickListener.onItemClick(v, mCurrentPosition);
                    }
                    // The popup closes after the tap is reported, whether or not a listener is
                    // set.
                    morePopup.dismiss();
                }
            });

            // measure once so the popup can be aligned to the right edge of the anchor
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // Measuring with UNSPECIFIED and size 0 gives the edit entry's natural width, which is
            // then taken as the popup's width.
            linearEdit.measure(measureSpec, measureSpec);
            popupWidth = linearEdit.getMeasuredWidth();
        }

        morePopup.showAsDropDownWithOffset(parentView, parentView.getWidth() - popupWidth, popupOffsetY);
    }
}
