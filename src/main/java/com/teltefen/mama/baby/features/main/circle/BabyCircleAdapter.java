/*
 * Turns a mixed list of baby-record objects into RecyclerView rows of six kinds: a publish entry,
 * picture posts, video posts, growth records, vaccine reminders, and monthly or yearly history
 * summaries. getItemViewType picks a kind from an item's class and its article and media type
 * codes. onCreateViewHolder inflates and configures a holder for that kind, and onBindViewHolder
 * sends it to one bind method per kind. Each bind reports taps back as row positions through
 * listeners the page sets. The item list, expand states, HTML builder, comment buffer and a lazily
 * built "more" popup are shared by all rows. setPublishEnabled must be called before setItems,
 * since both setItems and getItemViewType read the same flag.
 */
package com.teltefen.mama.baby.features.main.circle;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.leo.player.media.a.MediaController;
import com.leo.player.media.videoview.IjkVideoView;
import com.yanzhenjie.nohttp.Logger;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnChildClickListener;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.base.util.FileUtil;
import com.teltefen.mama.base.util.ScreenUtil;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.base.widget.DropDownPopup;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

class BabyCircleAdapter extends BaseRecyclerAdapter {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. They only need to be distinct. This one marks the publish-entry row, which
     * can only sit at position 0.
     */
    private final static int ADD_CIRCLE_ENTITY = 0;
    /**
     * 图文
     */
    private final static int GRAPHIC_ENTITY = 1;
    /**
     * 宝宝成长记录
     */
    private final static int GROWTH_ENTITY = 4;
    /**
     * 我的宝宝历史纪录
     */
    private final static int HISTORY_ENTITY = 2;
    /**
     * 视频
     */
    private final static int VIDEO_ENTITY = 3;
    /**
     * 疫苗提醒
     */
    private final static int VACCINE_ENTITY = 5;

    /**
     * Resolved once in the constructor and exposed to the page through getCommentNameColor.
     */
    @ColorInt
    private int accentColor;
    /**
     * Resolved once in the constructor and exposed through getCommentContentColor.
     */
    @ColorInt
    private int blackColor;
    /**
     * Read both by setItems, which inserts the placeholder at index 0, and by getItemViewType,
     * which treats index 0 as that row. Both must see the same value, or the first real entity
     * loses its row or the placeholder gets cast to an entity.
     */
    private boolean publishEntryEnabled;
    /**
     * birthTime feeds the age text on the publish-entry row. dueDate is only stored and returned
     * for the page.
     */
    private long birthTime, dueDate;
    /**
     * Only stored and returned here; no bind method reads it.
     */
    private boolean born;
    /**
     * Compared with 2 in the picture, video and growth binds: with that value, authors get the
     * "more" button on their own posts.
     */
    private int roleId;
    /**
     * Stored only for the page's paging logic; nothing in this adapter reads it while binding.
     */
    private boolean loading;
    /**
     * Kept for the page. The bind methods take their times from each entity instead.
     */
    private long latestTimestamp, currentTimestamp;
    /**
     * Colors the date and time parts of each row's info line.
     */
    @ColorInt
    private int grayTextColor;
    /**
     * Built once with the default locale and shared by every row. SimpleDateFormat is not
     * synchronized, so use these only from the thread that binds rows.
     */
    private SimpleDateFormat monthDayFormat, hourMinuteFormat, dayFormat, monthFormat;
    /**
     * Expanded or collapsed text per adapter position, defaulting to collapsed (false). It is
     * cleared in setItems because a new list gives positions new meanings.
     */
    private final SparseBooleanArray expandedStates = new SparseBooleanArray();
    /**
     * Holds the optional "item_publish" marker string followed by LatestListEntity,
     * MonthlyListEntity and YearlyListEntity objects. getItems returns this same list object, not
     * a copy.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * One builder shared by all rows. Every bind clears it first and turns it into a Spanned
     * before returning, so content from one row never leaks into the next.
     */
    private final HtmlBuilder infoBuilder = new HtmlBuilder();
    /**
     * A current user whose id equals this sees the "more" button on every post. It is also handed
     * to each UserClickableSpan.
     */
    private String adminUserId;
    /**
     * Fired both by a tap on a whole row and by a row's "more comments" button, each with the
     * row's adapter position.
     */
    private OnItemClickListener itemClickListener;
    private OnItemClickListener loveClickListener;
    private OnItemClickListener commentClickListener;
    private OnItemClickListener shareClickListener;
    private OnItemClickListener editClickListener;
    private OnItemClickListener publishClickListener;
    /**
     * Static, so every adapter instance rewrites it in its constructor and every holder
     * constructor reads the latest value.
     */
    private static int firstTimeIconSize;

    /**
     * Makes each comment line for the BabyMultiTextLayout in picture, video, growth and vaccine
     * rows. The text argument is not used here.
     */
    private BabyMultiTextLayout.ViewFactory commentTextFactory = new BabyMultiTextLayout.ViewFactory() {
        @Override
        @NonNull
        public TextView createTextView(CharSequence text, Context context) {
            TextView tv = new TextView(context);
            // Adds 2dp of extra line spacing and keeps the line-height multiplier at 1.
            tv.setLineSpacing(ScreenUtil.dp2px(2), 1);
            // Makes the line clickable so its selector background can react to presses.
            tv.setClickable(true);
            tv.setBackgroundResource(R.drawable.baby_selector_comment);
            return tv;
        }
    };

    /**
     * Scratch list refilled by bindCommentPreview on every call. It is cleared first, so it only
     * ever holds the comments of the row being bound.
     */
    private final List<CharSequence> commentTexts = new ArrayList<>();
    /**
     * Called from the content span of each previewed comment with the row position and the
     * comment's index within that row.
     */
    private OnChildClickListener commentTextClickListener;
    private Context mContext;
    /**
     * Created on the first showMorePopup call and then reused for every row.
     */
    private DropDownPopup morePopup;
    /**
     * Natural width of the popup's edit item, measured once when the popup is built. It is used to
     * right-align the popup with its anchor.
     */
    private int morePopupWidth;
    /**
     * Row whose "more" button opened the popup last. The edit listener reads this field because it
     * is attached only once, when the popup is built.
     */
    private int mCurrentPosition;
    /**
     * The 10dp start value is replaced in the constructor by the dp_5 dimension resource.
     */
    private int popupOffsetY = ScreenUtil.dp2px(10);
    /**
     * Picture rows call this without a null check, so it must be set before any picture in a grid
     * can be tapped.
     */
    private OnItemImageClickListener imageClickHandler;

    /**
     * Resolves colors, icon size and date formats once, so binding does no resource lookups for
     * them.
     */
    BabyCircleAdapter(Context context) {
        super(context);
        this.mContext = context;
        grayTextColor = ContextCompat.getColor(context, R.color.fontColorGrayPrimary);
        accentColor = ContextCompat.getColor(context, R.color.colorAccent);
        blackColor = ContextCompat.getColor(context, R.color.black);
        // Only the first element of the returned array is kept. Holders use it for both width and
        // height of the first-time icon.
        int[] firstTimeIconSize = ViewUtil.computeScaledSize(86, 86, 1080);
        BabyCircleAdapter.firstTimeIconSize = firstTimeIconSize[0];
        dayFormat = new SimpleDateFormat("d", Locale.getDefault());
        monthFormat = new SimpleDateFormat("M", Locale.getDefault());
        monthDayFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
        hourMinuteFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // Overrides the field's 10dp start value with the resource dimension.
        popupOffsetY = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5);
    }

    /**
     * Lets the page color comment author names the same way as the rows.
     */
    int getCommentNameColor() {
        return accentColor;
    }

    /**
     * Companion of getCommentNameColor, giving the comment body color.
     */
    int getCommentContentColor() {
        return blackColor;
    }

    /**
     * Required before picture rows are shown and tapped; see imageClickHandler.
     */
    public void setOnImageClickListener(OnItemImageClickListener imageClickHandler) {
        this.imageClickHandler = imageClickHandler;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The listener receives the row position and the comment index within that row, not a flat
     * comment index.
     */
    void setOnCommentLongClickListener(OnChildClickListener commentTextClickListener) {
        this.commentTextClickListener = commentTextClickListener;
    }

    /**
     * Compared with the current user's id in the bind methods, so set it before setItems to avoid
     * binding rows against a stale id.
     */
    public void setAdminUserId(String adminUserId) {
        this.adminUserId = adminUserId;
    }

    void setOnLikeClickListener(OnItemClickListener loveClickListener) {
        this.loveClickListener = loveClickListener;
    }

    void setOnCommentClickListener(OnItemClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    void setOnShareClickListener(OnItemClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    void setOnEditClickListener(OnItemClickListener editClickListener) {
        this.editClickListener = editClickListener;
    }

    /**
     * Only takes effect at the next setItems call. Changing it without calling setItems puts the
     * flag and the list out of step.
     */
    void setPublishEnabled(boolean publishEntryEnabled) {
        this.publishEntryEnabled = publishEntryEnabled;
    }

    void setOnPublishClickListener(OnItemClickListener publishClickListener) {
        this.publishClickListener = publishClickListener;
    }

    int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    /**
     * Positions in this list are adapter positions, including the placeholder at index 0 when the
     * publish entry is on.
     */
    List<Object> getItems() {
        return items;
    }

    /**
     * The pregnancy page's names for setOnCommentLongClickListener, setPublishEnabled, setItems,
     * getItems and isBorn.
     */
    void setOnCommentItemClickListener(OnChildClickListener commentTextClickListener) {
        setOnCommentLongClickListener(commentTextClickListener);
    }

    void setCanPublish(boolean publishEntryEnabled) {
        setPublishEnabled(publishEntryEnabled);
    }

    /**
     * Same as setItems; the list is copied into the adapter's own list.
     */
    public void setData(List<Object> newItems) {
        setItems(newItems);
    }

    /**
     * Returns the same live list as getItems.
     */
    List<Object> getDataList() {
        return items;
    }

    /**
     * Same value as isBorn.
     */
    boolean getIsBorn() {
        return born;
    }

    /**
     * The shown baby's birth and due date (seconds) and whether it is born, kept for the page.
     */
    long getBirthTime() {
        return birthTime;
    }

    void setBirthTime(long birthTime) {
        this.birthTime = birthTime;
    }

    long getDueDate() {
        return dueDate;
    }

    void setDueDate(long dueDate) {
        this.dueDate = dueDate;
    }

    boolean isBorn() {
        return born;
    }

    void setBorn(boolean born) {
        this.born = born;
    }

    /**
     * Stored for the page; no bind method checks it.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    long getLatestTimestamp() {
        return latestTimestamp;
    }

    long getCurrentTimestamp() {
        return currentTimestamp;
    }

    public boolean isLoading() {
        return loading;
    }

    void setCurrentTimestamp(long currentTimestamp) {
        this.currentTimestamp = currentTimestamp;
    }

    void setLatestTimestamp(long latestTimestamp) {
        this.latestTimestamp = latestTimestamp;
    }

    /**
     * Rebuilds the list and redraws everything. For example, with the publish entry on and three
     * entities, the list has four items and the entity passed at index k lands at position k + 1.
     * newItems must not be null, because addAll throws NullPointerException on null.
     */
    public void setItems(List<Object> newItems) {
        items.clear();
        // Expand states are keyed by position, so they are dropped together with the old items.
        expandedStates.clear();
        if (publishEntryEnabled) {
            // Only a placeholder: getItemViewType decides on position 0 and the flag, never on
            // this string.
            items.add("item_publish");
        }
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView;
        switch (viewType) {
            case ADD_CIRCLE_ENTITY:
                itemView = getLayoutInflater().inflate(R.layout.baby_item_circle_add, parent, false);
                return new BabyAddCircleViewHolder(itemView);
            case GRAPHIC_ENTITY:
                itemView = getLayoutInflater().inflate(R.layout.baby_item_circle_graphic, parent, false);
                BabyGraphicHolder holder = new BabyGraphicHolder(itemView);
                // 5dp gaps between cells in the picture grid.
                holder.mBabyNineGridImageView.setSpacing(ScreenUtil.dp2px(5));
                holder.mTextComment.setViewFactory(commentTextFactory);
                return holder;
            case HISTORY_ENTITY:
                itemView = getLayoutInflater().inflate(R.layout.baby_item_circle_history, parent, false);
                BabyHistoryHolder holder1 = new BabyHistoryHolder(itemView);
                // Six columns match bindHistoryHolder's cap of six preview cells, so a history
                // grid fills a single row.
                holder1.mImgNine.setColumnCount(6);
                holder1.mImgNine.setSpacing(ScreenUtil.dp2px(5));
                return holder1;
            case VIDEO_ENTITY:
                itemView = getLayoutInflater().inflate(R.layout.baby_item_circle_video, parent, false);
                BabyVideoHolder holder2 = new BabyVideoHolder(itemView);
                // Each video holder gets its own controller, attached to its video view. Because
                // holders are reused, this setup runs once per holder, not per bind.
                holder2.mediaController = new MediaController(getContext());
                holder2.mediaController.setShowFullscreen(false);
                holder2.mediaController.setAutoHide(false);
                holder2.mediaController.setControllerMode(1);
                holder2.mediaController.setShowThumb(true);
                holder2.mediaController.setShowTitle(false);
                holder2.mVideoView.setMediaController(holder2.mediaController);
                holder2.mTextComment.setViewFactory(commentTextFactory);
                return holder2;
            case GROWTH_ENTITY:
                itemView = getLayoutInflater().inflate(R.layout.baby_item_circle_growth, parent, false);
                BabyGrowthHolder holder3 = new BabyGrowthHolder(itemView);
                holder3.mTextComment.setViewFactory(commentTextFactory);
                return holder3;
            case VACCINE_ENTITY:
                itemView = getLayoutInflater().inflate(R.layout.baby_item_circle_vaccine, parent, false);
                BabyVaccineHolder holder4 = new BabyVaccineHolder(itemView);
                holder4.mTextComment.setViewFactory(commentTextFactory);
                return holder4;
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case GRAPHIC_ENTITY:
                bindGraphicHolder(BabyGraphicHolder.class.cast(holder), position);
                break;
            case HISTORY_ENTITY:
                bindHistoryHolder(BabyHistoryHolder.class.cast(holder), position);
                break;
            case VIDEO_ENTITY:
                bindVideoHolder(BabyVideoHolder.class.cast(holder), position);
                break;
            case GROWTH_ENTITY:
                bindGrowthHolder(BabyGrowthHolder.class.cast(holder), position);
                break;
            case VACCINE_ENTITY:
                bindVaccineHolder(BabyVaccineHolder.class.cast(holder), position);
                break;
            case ADD_CIRCLE_ENTITY:
                bindAddCircleHolder(BabyAddCircleViewHolder.class.cast(holder), position);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The marker row is chosen by position alone, which is why setItems must insert it exactly
        // when this flag is on.
        if (publishEntryEnabled && position == 0) {
            return ADD_CIRCLE_ENTITY;
        }
        if (items.get(position) instanceof BabyMainIndexEntity.ArticlesEntity.LatestListEntity) {
            BabyMainIndexEntity.ArticlesEntity.LatestListEntity
                    tempEntity = (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) items.get(position);
            // Types 1 and 2 share one path, and the media type splits them into video or picture
            // rows.
            switch (tempEntity.getArticleType()) {
                case 1:
                case 2:
                    if (tempEntity.getMediaType() == 3) {
                        return VIDEO_ENTITY;
                    } else {
                        return GRAPHIC_ENTITY;
                    }
                case 3:
                    return GROWTH_ENTITY;
                case 4:
                    return VACCINE_ENTITY;
                // Any other article type falls through to GRAPHIC_ENTITY at the end of the method.
                default:
                    break;
            }
        } else if (items.get(position) instanceof BabyMainIndexEntity.ArticlesEntity.MonthlyListEntity
                || items.get(position) instanceof BabyMainIndexEntity.ArticlesEntity.YearlyListEntity) {
            return HISTORY_ENTITY;
        }
        // Fallback for unknown article types and any other item class. bindGraphicHolder then
        // casts the item to LatestListEntity.
        return GRAPHIC_ENTITY;
    }

    @Override
    public int getItemCount() {
        // Reports 0 if the list field is null.
        return items != null ? items.size() : 0;
    }

    /* ************************************************************** */
    /* * private                                                      */
    /* ************************************************************** */
    private void bindAddCircleHolder(BabyAddCircleViewHolder holder, final int position) {
        // The publish row is at position 0, so the publish listener receives 0.
        holder.mIvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != publishClickListener) publishClickListener.onItemClick(v, position);
            }
        });

        // The baby's age from its birth time, kept in seconds, so scaled by 1000.
        holder.mTvAddCircle.setText(mContext.getResources().getString(R.string.baby_what_to_do_with_holder,
            DateUtils.babyAgeTextNow(DateUtils.multiplyBy(birthTime, 1000))));
    }

    /**
     * Binds a video post: an optional first-time banner, timeline, video and thumbnail, expandable
     * text, info line, comments, likes and action buttons. Every listener is replaced on each bind
     * because the holder may have shown another row before.
     */
    private void bindVideoHolder(final BabyVideoHolder holder, final int position) {
        final BabyMainIndexEntity.ArticlesEntity.LatestListEntity tempEntity =
                (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) items.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        // Article type 2 shows the first-time banner. With no picture URL, the bundled first-time
        // drawable is shown instead.
        if (tempEntity.getArticleType() == 2) {
            holder.mLinearFirstTime.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(tempEntity.getFirstEventPicUrl())) {
                ImageLoader.load(holder.mIvFirstTime, R.drawable.baby_ic_first_time, ImageLoader.DEFAULT_OPTIONS, null);
            } else {
                ImageLoader.load(holder.mIvFirstTime, tempEntity.getFirstEventPicUrl(), ImageLoader.DEFAULT_OPTIONS, null);
            }
            holder.mTvFirstTime.setText(mContext.getResources().getString(R.string.baby_first_time_holder, tempEntity.getFirstEventName()));
        } else {
            holder.mLinearFirstTime.setVisibility(View.GONE);
        }

        // Clears the old texts first, because the holder may keep a recycled row's timeline.
        holder.mLinearTimeLine.clearTexts();
        holder.mLinearTimeLine.setFirstText(DateUtils.formatSeconds(tempEntity.getWriteTime(), dayFormat));
        holder.mLinearTimeLine.setSecondText(mContext.getResources().getString(R.string.baby_month_str_holder, DateUtils.formatSeconds(tempEntity.getWriteTime(), monthFormat)));
        // The timeline shows the day and month of the write time, with the entity's birth text as
        // its title.
        holder.mLinearTimeLine.setTitle(tempEntity.getBirthText());

        // Both the video view and its controller are told which row they belong to.
        holder.mVideoView.setItemPosition(position);
        holder.mediaController.setItemPosition(position);
        holder.mediaController.bW(0);

        // Hands taps on the controller to its own handleClick.
        holder.mediaController.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.mediaController.handleClick();
            }
        });

        // Content with a semicolon is read as "thumbnail;video". For "t.jpg;v.mp4", t.jpg goes
        // into the controller's thumbnail and v.mp4 becomes the video path. Both parts must be
        // present. Without a semicolon, the whole string is the video path.
        if (tempEntity.getMediaContent().contains(";")) {
            String[] splits = tempEntity.getMediaContent().split(";");
            if (holder.mediaController.getImgThumb() != null) {
                Glide.with(getContext())
                        .load(splits[0])
                        .centerCrop()
                        .into(holder.mediaController.getImgThumb());
            } else {
                // The thumbnail is skipped and only an error is logged when the controller has no
                // thumbnail view.
                Logger.e("video item thumb imgview is null,check !!!");
            }
            holder.mVideoView.setVideoPath(splits[1]);
        } else {
            holder.mVideoView.setVideoPath(tempEntity.getMediaContent());
        }

        // Saves each expand or collapse under the holder's current adapter position, so the state
        // survives recycling.
        holder.mBtnExpandable.setExpandListener(new BabyExpandableTextView.ExpandListener() {
            @Override
            public void onExpandChanged(TextView v, boolean isExpanded) {
                holder.mBtnExpand.setText(isExpanded ? R.string.baby_pack_up : R.string.baby_expand);
                expandedStates.put(holder.getAdapterPosition(), isExpanded);
            }
        });
        // Restores the saved state, which is collapsed when none is stored. The button label and
        // the text's expanded state are both taken from the same stored value.
        holder.mBtnExpand.setSelected(expandedStates.get(holder.getAdapterPosition(), false));
        holder.mBtnExpand.setText(holder.mBtnExpand.isSelected() ? R.string.baby_pack_up : R.string.baby_expand);
        holder.mBtnExpandable.setText(tempEntity.getPlainText(), !expandedStates.get(holder.getAdapterPosition(), false));

        // Builds "title, two no-break spaces, small gray MM-dd, a no-break space, small gray
        // HH:mm". For example, updatedAt on 5 March at 14:07 shows as "Name  03-05 14:07".
        infoBuilder.clear();
        infoBuilder
                .appendRaw(tempEntity.getUserTitles()).appendRaw("&nbsp;&nbsp;")
                .startSmall()
                .colorText(grayTextColor, DateUtils.formatSeconds(tempEntity.getUpdatedAt(), monthDayFormat))
                .appendRaw("&nbsp;")
                .closeTag()
                .startSmall()
                .colorText(grayTextColor, DateUtils.formatSeconds(tempEntity.getUpdatedAt(), hourMinuteFormat))
                .closeTag();
        holder.mTextInfo.setText(infoBuilder.toSpanned());
        holder.mBtnCommentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        // Shows up to ten comments and the like names, and hides each part when its list is empty.
        bindCommentPreview(position, tempEntity, holder.mTextComment, holder.mBtnCommentMore);
        bindLikeList(tempEntity, holder.mTextLoveInfo);

        // The divider between likes and comments shows only when the post has at least one of
        // each.
        if (tempEntity.getCommentList().size() == 0 || tempEntity.getLikeList().size() == 0) {
            holder.mViewDividerComment.setVisibility(View.GONE);
        } else {
            holder.mViewDividerComment.setVisibility(View.VISIBLE);
        }
        // Admins see "more" on every post. With roleId 2, authors see it on their own posts.
        // Everyone else gets INVISIBLE, which keeps the button's space in the layout.
        if (TextUtils.equals(CurrentUser.getUserId(), adminUserId)) {
            //管理员权限
            holder.mBtnMore.setVisibility(View.VISIBLE);
            holder.mBtnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMorePopup(holder.mLinearBtn, position);
                }
            });
        } else if (roleId == 2 && TextUtils.equals(CurrentUser.getUserId(), tempEntity.getAuthorUserId())) {
            //需要判断是否是自己发的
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
        // The heart starts lit when the current user's id appears in the like list.
        boolean loved = false;
        for (int i = 0; i < tempEntity.getLikeList().size(); i++) {
            if (TextUtils.equals(tempEntity.getLikeList().get(i).getLikeUserId(), CurrentUser.getUserId())) {
                loved = true;
                break;
            }
        }
        if (loved) {
            holder.mBtnLove.setSelected(true);
            holder.mBtnLove.setText(R.string.baby_have_love_record);
            holder.mIvLove.setImageResource(R.drawable.baby_circle_love_light);
        } else {
            holder.mBtnLove.setSelected(false);
            holder.mBtnLove.setText(R.string.baby_love_record);
            holder.mIvLove.setImageResource(R.drawable.baby_circle_love_dark);
        }
        // Notifies the listener, then flips the heart on screen at once. The entity's like list is
        // not changed here, so the next bind shows whatever the like list then holds.
        holder.mLinearLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != loveClickListener) {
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
                if (null != shareClickListener) {
                    shareClickListener.onItemClick(v, position);
                }
            }
        });
        holder.mBtnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != commentClickListener) {
                    commentClickListener.onItemClick(v, position);
                }
            }
        });

        if (tempEntity.getLikeList().size() == 0 || tempEntity.getCommentList().size() == 0) {
            holder.mViewDividerComment.setVisibility(View.GONE);
        } else {
            holder.mViewDividerComment.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Joins the likers' titles with the separator string, and makes each title a tappable span for
     * its user. For example, with titles "Ann" and "Bo" and a separator of length k, the spans
     * cover [0,3) and [3+k, 5+k).
     */
    @NonNull
    private SpannableString buildLikeSpan(BabyMainIndexEntity.ArticlesEntity.LatestListEntity tempEntity) {
        StringBuilder builder = new StringBuilder();
        List<CharSequence> buildeStrings = new ArrayList<>();

        for (int i = 0; i < tempEntity.getLikeList().size(); i++) {
            // Records the text before each title. Its length is where that title's span starts.
            buildeStrings.add(builder.toString());
            builder.append(tempEntity.getLikeList().get(i).getLikeUserTitles());
            // A separator goes only between titles, never after the last one.
            if (i != tempEntity.getLikeList().size() - 1) {
                builder.append(mContext.getString(R.string.baby_zan_after_holde));
            }
        }

        SpannableString spannable = new SpannableString(builder.toString());


        // Each span ends at its start plus the title's length, so it covers exactly that title.
        for (int i = 0; i < tempEntity.getLikeList().size(); i++) {
            spannable.setSpan(new UserClickableSpan(mContext, tempEntity.getLikeList().get(i).getLikeUserId(), adminUserId),
                    buildeStrings.get(i).length(),
                    buildeStrings.get(i).length() + tempEntity.getLikeList().get(i).getLikeUserTitles().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    /**
     * Hides the like line when nobody has liked the post.
     */
    private void bindLikeList(BabyMainIndexEntity.ArticlesEntity.LatestListEntity tempEntity, TextView textView) {
        if (tempEntity.getLikeList().size() != 0) {
            textView.setText(buildLikeSpan(tempEntity));
            // A movement method is needed so taps reach the clickable spans in the TextView.
            textView.setMovementMethod(LinkMovementHelper.getSharedInstance());
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows at most ten comments. For example, with 12 comments the first 10 are built and the
     * "more" button appears; with 10 or fewer, all are shown and the button is hidden.
     */
    private void bindCommentPreview(final int position, final BabyMainIndexEntity.ArticlesEntity.LatestListEntity tempEntity, BabyMultiTextLayout mTextComment, View mBtnCommentMore) {
        commentTexts.clear();
        if (tempEntity.getCommentList().size() != 0) {
            int count;
            if (tempEntity.getCommentList().size() <= 10) {
                count = tempEntity.getCommentList().size();
            } else {
                count = 10;
            }

            for (int i = 0; i < count; i++) {
                CharSequence commentText = buildCommentSpan(tempEntity.getCommentList().get(i), position, i);
                commentTexts.add(commentText);
            }

            // The "more" button appears only when some comments were left out of the preview.
            mBtnCommentMore.setVisibility(tempEntity.getCommentList().size() > 10 ? View.VISIBLE : View.GONE);
            mTextComment.setTextSources(commentTexts);
            mTextComment.setVisibility(View.VISIBLE);
        } else {
            mBtnCommentMore.setVisibility(View.GONE);
            mTextComment.setVisibility(View.GONE);
        }
    }

    @NonNull
    private SpannableString buildCommentSpan(BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity e, final int postion, final int cindex) {
        String c = String.format(mContext.getString(R.string.baby_colon_after_holder_complete), e.getCommentUserTitles(), e.getContent());
        SpannableString spannable = new SpannableString(c);
        spannable.setSpan(new UserClickableSpan(mContext, e.getCommentUserId(), adminUserId), 0, e.getCommentUserTitles().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new CommentClickableSpan(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != commentTextClickListener) {
                    commentTextClickListener.onChildClick(v, postion, cindex);
                }
            }
        }), e.getCommentUserTitles().length(), c.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Binds a monthly or yearly summary: a period label, the birth text, a grid of up to six
     * preview cells and a record count. The whole row reports taps to itemClickListener.
     */
    private void bindHistoryHolder(BabyHistoryHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        // Clears the timeline first, because recycled holders keep old texts.
        holder.mLinearTimeLine.clearTexts();

        // Monthly and yearly summaries take the same steps and differ only in the label and the
        // fallback drawable.
        if (items.get(position) instanceof BabyMainIndexEntity.ArticlesEntity.MonthlyListEntity) {
            BabyMainIndexEntity.ArticlesEntity.MonthlyListEntity
                    tempEntity = (BabyMainIndexEntity.ArticlesEntity.MonthlyListEntity) items.get(position);

            holder.mTextTitle.setText(tempEntity.getBirthText());

            holder.mLinearTimeLine.setFirstText(mContext.getResources().getString(R.string.baby_month_holder, tempEntity.getMonth()));
            List<String> previewMediaContent = tempEntity.getPreviewMediaContent();
            List<String> previewContent = new ArrayList<>();
            // Skips empty preview strings before anything is parsed.
            for (int i = 0; i < previewMediaContent.size(); i++) {
                if (!TextUtils.isEmpty(previewMediaContent.get(i))) {
                    previewContent.add(previewMediaContent.get(i));
                }
            }
            List<String> list = new ArrayList<>();
            final List<Boolean> isVideoList = new ArrayList<>();
            // A preview entry whose ";"-parts include a video MIME type becomes one video cell
            // showing its first part. Otherwise each ","-part becomes its own picture cell. For
            // example, "a.jpg,b.jpg" gives two picture cells and "t.jpg;v.mp4" gives one video
            // cell with t.jpg. FileUtil.getMimeType must not return null here.
            for (int i = 0; i < previewContent.size(); i++) {
                boolean isVideo = false;
                String[] video = previewContent.get(i).split(";");
                for (String s : video) {
                    String type = FileUtil.getMimeType(s);
                    if (type.contains("video")) {
                        isVideo = true;
                        break;
                    }
                }
                // Computed for every entry, but only used on the picture path.
                String[] split = previewContent.get(i).split(",");
                if (isVideo) {
                    if (video.length > 0) {
                        list.add(video[0]);
                        isVideoList.add(true);
                    }
                } else {
                    list.addAll(Arrays.asList(split));
                    for (String s : split) {
                        isVideoList.add(false);
                    }
                }
            }
            // Keeps six cells, to match the six grid columns. isVideoList keeps its extra entries,
            // and its first six still line up with the cells.
            if (list.size() > 5) {
                list = list.subList(0, 6);
            }
            // An empty preview still gets one cell, and the matching false keeps isVideoList
            // indexed in step with list.
            if (list.size() == 0) {
                list.add("");
                isVideoList.add(false);
            }

            // A new adapter is built on every bind, because it captures this row's isVideoList.
            NineGridAdapter mGridAdapter = new NineGridAdapter<String>() {
                @Override
                protected void onBindImage(BabyNineGridImageView nineGridImageView, ImageView imageView, int position, List<String> items) {
                    super.onBindImage(nineGridImageView, imageView, position, items);
                    OverlayImageView overlayImageView = OverlayImageView.class.cast(imageView);
                    // The play overlay is set or cleared for every cell, since reused image views
                    // may still carry an earlier overlay.
                    if (isVideoList.get(position)) {
                        overlayImageView.setOverlayBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.baby_video_small_play));
                    } else {
                        overlayImageView.setOverlayBitmap(null);
                    }
                    overlayImageView.setPressEffectEnabled(false);
                    Glide.with(nineGridImageView.getContext())
                            .load(items.get(position))
                            .error(R.drawable.baby_collection_default_img)
                            .placeholder(R.drawable.baby_collection_default_img)
                            .into(imageView);
                }
            };

            // History grids ignore cell taps, so taps on the grid are handled by the row instead.
            holder.mImgNine.setClickEnabled(false);
            holder.mImgNine.setAdapter(mGridAdapter);
            holder.mImgNine.setItems(list);

            // Counts up to 98 show the number. For example, 98 shows the number and 99 or more
            // shows the fixed "99 more" text.
            if (tempEntity.getArticleTotalNum() < 99) {
                holder.mTextCount.setText(mContext.getResources().getString(R.string.baby_record_number_with_holder, tempEntity.getArticleTotalNum()));
            } else {
                holder.mTextCount.setText(mContext.getResources().getString(R.string.baby_record_99_more_with_holder));
            }

        } else if (items.get(position) instanceof BabyMainIndexEntity.ArticlesEntity.YearlyListEntity) {
            BabyMainIndexEntity.ArticlesEntity.YearlyListEntity
                    tempEntity = (BabyMainIndexEntity.ArticlesEntity.YearlyListEntity) items.get(position);

            holder.mLinearTimeLine.setFirstText(mContext.getResources().getString(R.string.baby_year_holder, tempEntity.getYear()));
            holder.mTextTitle.setText(tempEntity.getBirthText());

            List<String> previewMediaContent = tempEntity.getPreviewMediaContent();
            List<String> previewContent = new ArrayList<>();
            for (int i = 0; i < previewMediaContent.size(); i++) {
                if (!TextUtils.isEmpty(previewMediaContent.get(i))) {
                    previewContent.add(previewMediaContent.get(i));
                }
            }
            List<String> list = new ArrayList<>();
            final List<Boolean> isVideoList = new ArrayList<>();

            for (int i = 0; i < previewContent.size(); i++) {
                boolean isVideo = false;
                String[] video = previewContent.get(i).split(";");
                for (String s : video) {
                    String type = FileUtil.getMimeType(s);
                    if (type.contains("video")) {
                        isVideo = true;
                        break;
                    }
                }
                String[] split = previewContent.get(i).split(",");
                if (isVideo) {
                    if (video.length > 0) {
                        list.add(video[0]);
                        isVideoList.add(true);
                    }
                } else {
                    list.addAll(Arrays.asList(split));
                    for (String s : split) {
                        isVideoList.add(false);
                    }
                }
            }
            // Same six-cell cap as the monthly branch.
            if (list.size() > 5) {
                list = list.subList(0, 6);
            }
            if (list.size() == 0) {
                list.add("");
                isVideoList.add(false);
            }

            NineGridAdapter mGridAdapter = new NineGridAdapter<String>() {
                @Override
                protected void onBindImage(BabyNineGridImageView nineGridImageView, ImageView imageView, int position, List<String> items) {
                    super.onBindImage(nineGridImageView, imageView, position, items);
                    OverlayImageView overlayImageView = OverlayImageView.class.cast(imageView);
                    if (isVideoList.get(position)) {
                        overlayImageView.setOverlayBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.baby_video_small_play));
                    } else {
                        overlayImageView.setOverlayBitmap(null);
                    }
                    overlayImageView.setPressEffectEnabled(false);
                    Glide.with(nineGridImageView.getContext())
                            .load(items.get(position))
                            .error(R.drawable.default_failed_image)
                            .placeholder(R.drawable.default_failed_image)
                            .into(imageView);
                }
            };

            holder.mImgNine.setClickEnabled(false);
            holder.mImgNine.setAdapter(mGridAdapter);
            holder.mImgNine.setItems(list);
            if (tempEntity.getArticleTotalNum() < 99) {
                holder.mTextCount.setText(mContext.getResources().getString(R.string.baby_record_number_with_holder, tempEntity.getArticleTotalNum()));
            } else {
                holder.mTextCount.setText(mContext.getResources().getString(R.string.baby_record_99_more_with_holder));
            }
        }
    }

    /**
     * Binds a picture post like a video post, but with a grid of up to nine pictures in place of
     * the video.
     */
    private void bindGraphicHolder(final BabyGraphicHolder holder, final int position) {
        final BabyMainIndexEntity.ArticlesEntity.LatestListEntity tempEntity =
                (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) items.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        // The first-time banner again appears only for article type 2.
        if (tempEntity.getArticleType() == 2) {
            holder.mLinearFirstTime.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(tempEntity.getFirstEventPicUrl())) {
                ImageLoader.load(holder.mIvFirstTime, R.drawable.baby_ic_first_time, ImageLoader.DEFAULT_OPTIONS, null);
            } else {
                ImageLoader.load(holder.mIvFirstTime, tempEntity.getFirstEventPicUrl(), ImageLoader.DEFAULT_OPTIONS, null);
            }
            holder.mTvFirstTime.setText(mContext.getResources().getString(R.string.baby_first_time_holder, tempEntity.getFirstEventName()));
        } else {
            holder.mLinearFirstTime.setVisibility(View.GONE);
        }

        holder.mLinearTimeLine.clearTexts();
        holder.mLinearTimeLine.setFirstText(DateUtils.formatSeconds(tempEntity.getWriteTime(), dayFormat));
        holder.mLinearTimeLine.setSecondText(mContext.getResources().getString(R.string.baby_month_str_holder, DateUtils.formatSeconds(tempEntity.getWriteTime(), monthFormat)));
        holder.mLinearTimeLine.setTitle(tempEntity.getBirthText());

        holder.mBtnExpandable.setExpandListener(new BabyExpandableTextView.ExpandListener() {
            @Override
            public void onExpandChanged(TextView v, boolean isExpanded) {
                holder.mBtnExpand.setText(isExpanded ? mContext.getResources().getString(R.string.baby_pack_up) : mContext.getResources().getString(R.string.baby_expand));
                expandedStates.put(holder.getAdapterPosition(), isExpanded);
            }
        });
        holder.mBtnExpand.setSelected(expandedStates.get(holder.getAdapterPosition(), false));
        holder.mBtnExpand.setText(holder.mBtnExpand.isSelected() ? mContext.getResources().getString(R.string.baby_pack_up) : mContext.getResources().getString(R.string.baby_expand));
        holder.mBtnExpandable.setText(tempEntity.getPlainText(), !expandedStates.get(holder.getAdapterPosition(), false));
        // Media content is a comma-separated URL list. Empty content gives an empty list and an
        // empty grid.
        String mediaContent = tempEntity.getMediaContent();
        final List<String> mediaList = new ArrayList<>();
        if (!TextUtils.isEmpty(mediaContent)) {
            String[] list = mediaContent.split(",");
            mediaList.addAll(Arrays.asList(list));
        }
        List<String> list = new ArrayList<>();
        // Shows at most nine cells, while mediaList keeps every URL for the viewer and the "+n"
        // count.
        if (mediaList.size() > 9) {
            list.addAll(mediaList.subList(0, 9));
        } else {
            list.addAll(mediaList);
        }
        holder.mBabyNineGridImageView.setClickEnabled(true);
        holder.mBabyNineGridImageView.setAdapter(new NineGridAdapter<String>() {
            @Override
            protected void onBindImage(BabyNineGridImageView nineGridImageView, ImageView imageView, int position, List<String> items) {
                super.onBindImage(nineGridImageView, imageView, position, items);
                // Single-picture and multi-picture posts load the same way. Only multi-picture
                // posts can get the "+n" label.
                if (mediaList.size() == 1) {
                    Glide.with(nineGridImageView.getContext())
                            .load(items.get(position))
                            .error(R.drawable.default_failed_image)
                            .placeholder(R.drawable.default_failed_image)
                            .into(imageView);
                    OverlayImageView overlayImageView = OverlayImageView.class.cast(imageView);
                    overlayImageView.setPressEffectEnabled(true);
                } else {
                    Glide.with(nineGridImageView.getContext())
                            .load(items.get(position))
                            .error(R.drawable.default_failed_image)
                            .placeholder(R.drawable.default_failed_image)
                            .into(imageView);
                    OverlayImageView overlayImageView = OverlayImageView.class.cast(imageView);
                    overlayImageView.setPressEffectEnabled(true);
                    // Only the ninth cell (child index 8) can carry the count. For example, 12
                    // pictures label it with the resource text for 3 and darken it with the press
                    // filter.
                    if (nineGridImageView.indexOfChild(overlayImageView) == 8) {
                        if (mediaList.size() > 9) {
                            overlayImageView.setText(mContext.getResources().getString(R.string.baby_add_with_holder, (mediaList.size() - 9)));
                            overlayImageView.applyPressFilter(true);
                        } else {
                            // Clears the label and filter, because a reused cell may have been the
                            // labelled one before.
                            overlayImageView.setText("");
                            overlayImageView.applyPressFilter(false);
                        }
                    } else {
                        overlayImageView.setText("");
                        overlayImageView.applyPressFilter(false);
                    }
                }
            }

            @Override
            protected void onItemClick(BabyNineGridImageView nineGridImageView, ImageView imageView, int index, List<String> items) {
                super.onItemClick(nineGridImageView, imageView, index, items);
                // The handler gets the full, uncapped mediaList and the tapped index, so the
                // viewer can reach pictures beyond the ninth.
                imageClickHandler.onImageClick(nineGridImageView, position, imageView, index, mediaList);
            }
        });
        holder.mBabyNineGridImageView.setItems(list);

        infoBuilder.clear();
        infoBuilder
                .appendRaw(tempEntity.getUserTitles()).appendRaw("&nbsp;&nbsp;")
                .startSmall()
                .colorText(grayTextColor, DateUtils.formatSeconds(tempEntity.getUpdatedAt(), monthDayFormat))
                .appendRaw("&nbsp;")
                .closeTag()
                .startSmall()
                .colorText(grayTextColor, DateUtils.formatSeconds(tempEntity.getUpdatedAt(), hourMinuteFormat))
                .closeTag();
        holder.mTextInfo.setText(infoBuilder.toSpanned());

        holder.mBtnCommentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        // Comment preview and like line use the same helpers as the other post rows.
        bindCommentPreview(position, tempEntity, holder.mTextComment, holder.mBtnCommentMore);
        bindLikeList(tempEntity, holder.mTextLoveInfo);

        if (tempEntity.getCommentList().size() == 0 || tempEntity.getLikeList().size() == 0) {
            holder.mViewDividerComment.setVisibility(View.GONE);
        } else {
            holder.mViewDividerComment.setVisibility(View.VISIBLE);
        }
        // The same "more" button rules as in video rows.
        if (TextUtils.equals(CurrentUser.getUserId(), adminUserId)) {
            //管理员权限
            holder.mBtnMore.setVisibility(View.VISIBLE);
            holder.mBtnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMorePopup(holder.mLinearBtn, position);
                }
            });
        } else if (roleId == 2 && TextUtils.equals(CurrentUser.getUserId(), tempEntity.getAuthorUserId())) {
            //需要判断是否是自己发的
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
        boolean loved = false;
        for (int i = 0; i < tempEntity.getLikeList().size(); i++) {
            if (TextUtils.equals(tempEntity.getLikeList().get(i).getLikeUserId(), CurrentUser.getUserId())) {
                loved = true;
                break;
            }
        }
        if (loved) {
            holder.mBtnLove.setSelected(true);
            holder.mBtnLove.setText(R.string.baby_have_love_record);
            holder.mIvLove.setImageResource(R.drawable.baby_circle_love_light);
        } else {
            holder.mBtnLove.setSelected(false);
            holder.mBtnLove.setText(R.string.baby_love_record);
            holder.mIvLove.setImageResource(R.drawable.baby_circle_love_dark);
        }
        // This click handler calls loveClickListener with no null check, so the listener must be
        // set before a picture row's heart can be tapped. The share and comment handlers below
        // need the same.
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

        if (tempEntity.getLikeList().size() == 0 || tempEntity.getCommentList().size() == 0) {
            holder.mViewDividerComment.setVisibility(View.GONE);
        } else {
            holder.mViewDividerComment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds a growth record. Its plain text holds comma-separated height, weight, head size and an
     * optional note, shown in dedicated views instead of expandable text.
     */
    private void bindGrowthHolder(final BabyGrowthHolder holder, final int position) {

        final BabyMainIndexEntity.ArticlesEntity.LatestListEntity tempEntity =
                (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) items.get(position);

        // Calls itemClickListener with no null check, so it must be set before growth rows can be
        // tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });

        holder.mLinearTimeLine.clearTexts();
        holder.mLinearTimeLine.setFirstText(DateUtils.formatSeconds(tempEntity.getWriteTime(), dayFormat));
        holder.mLinearTimeLine.setSecondText(mContext.getResources().getString(R.string.baby_month_str_holder, DateUtils.formatSeconds(tempEntity.getWriteTime(), monthFormat)));
        holder.mLinearTimeLine.setTitle(tempEntity.getBirthText());

        // Resets every growth view to "- " or hidden first, so a recycled holder shows no values
        // from an earlier row.
        holder.mTvHeight.setText(mContext.getResources().getString(R.string.baby_centimeter_str_holder, "- "));
        holder.mTvWeight.setText(mContext.getResources().getString(R.string.baby_kilogram_str_holder, "- "));
        holder.mLinearHeadSize.setVisibility(View.GONE);
        holder.mTvDes.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(tempEntity.getPlainText())) {

            // For example, "75.5,9.2,0,walks" shows height 75.5, weight 9.2, hides head size and
            // shows the note "walks". Any commas inside the note split it further, and only the
            // first piece is shown.
            String[] growthInfo = tempEntity.getPlainText().split(",");

            for (int i = 0; i < growthInfo.length; i++) {
                //身高 cm
                if (i == 0 && !TextUtils.isEmpty(growthInfo[0])) {
                    // The first three fields must parse as floats, because Float.valueOf throws
                    // NumberFormatException on other text. Empty fields are skipped before
                    // parsing.
                    if (Float.valueOf(growthInfo[0]) == 0) {
                        holder.mTvHeight.setText(mContext.getResources().getString(R.string.baby_centimeter_str_holder, "- "));
                    } else {
                        holder.mTvHeight.setText(mContext.getResources().getString(R.string.baby_centimeter_str_holder, growthInfo[0]));
                    }
                } else if (i == 1 && !TextUtils.isEmpty(growthInfo[1])) {
                    // A weight of zero shows the "- " placeholder instead of "0".
                    if (Float.valueOf(growthInfo[1]) == 0) {
                        holder.mTvWeight.setText(mContext.getResources().getString(R.string.baby_kilogram_str_holder, "- "));
                    } else {
                        holder.mTvWeight.setText(mContext.getResources().getString(R.string.baby_kilogram_str_holder, growthInfo[1]));
                    }
                } else if (i == 2 && !TextUtils.isEmpty(growthInfo[2])) {
                    // A zero head size hides the whole head-size line instead of showing a
                    // placeholder.
                    if (Float.valueOf(growthInfo[2]) == 0) {
                        holder.mLinearHeadSize.setVisibility(View.GONE);
                    } else {
                        holder.mLinearHeadSize.setVisibility(View.VISIBLE);
                        holder.mTvHeadSize.setText(mContext.getResources().getString(R.string.baby_centimeter_str_holder, growthInfo[2]));
                    }
                } else if (i == 3) {
                    if (TextUtils.isEmpty(growthInfo[3])) {
                        holder.mTvDes.setVisibility(View.GONE);
                    } else {
                        holder.mTvDes.setVisibility(View.VISIBLE);
                        holder.mTvDes.setText(growthInfo[3]);
                    }
                }

            }

            // With exactly three fields there is no note, so the note view stays hidden.
            if (growthInfo.length == 3) {
                holder.mTvDes.setVisibility(View.GONE);
            }

        }

        infoBuilder.clear();
        infoBuilder
                .appendRaw(tempEntity.getUserTitles()).appendRaw("&nbsp;&nbsp;")
                .startSmall()
                .colorText(grayTextColor, DateUtils.formatSeconds(tempEntity.getUpdatedAt(), monthDayFormat))
                .appendRaw("&nbsp;")
                .closeTag()
                .startSmall()
                .colorText(grayTextColor, DateUtils.formatSeconds(tempEntity.getUpdatedAt(), hourMinuteFormat))
                .closeTag();
        holder.mTextInfo.setText(infoBuilder.toSpanned());

        holder.mBtnCommentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        bindCommentPreview(position, tempEntity, holder.mTextComment, holder.mBtnCommentMore);
        bindLikeList(tempEntity, holder.mTextLoveInfo);

        if (tempEntity.getCommentList().size() == 0 || tempEntity.getLikeList().size() == 0) {
            holder.mViewDividerComment.setVisibility(View.GONE);
        } else {
            holder.mViewDividerComment.setVisibility(View.VISIBLE);
        }
        // The same "more" button rules as in video and picture rows.
        if (TextUtils.equals(CurrentUser.getUserId(), adminUserId)) {
            //管理员权限
            holder.mBtnMore.setVisibility(View.VISIBLE);
            holder.mBtnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMorePopup(holder.mLinearBtn, position);
                }
            });
        } else if (roleId == 2 && TextUtils.equals(CurrentUser.getUserId(), tempEntity.getAuthorUserId())) {
            //需要判断是否是自己发的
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
        boolean loved = false;
        for (int i = 0; i < tempEntity.getLikeList().size(); i++) {
            if (TextUtils.equals(tempEntity.getLikeList().get(i).getLikeUserId(), CurrentUser.getUserId())) {
                loved = true;
                break;
            }
        }
        if (loved) {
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

        if (tempEntity.getLikeList().size() == 0 || tempEntity.getCommentList().size() == 0) {
            holder.mViewDividerComment.setVisibility(View.GONE);
        } else {
            holder.mViewDividerComment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds a vaccine reminder like a video post, but without media or a first-time banner, and
     * never with the "more" button.
     */
    private void bindVaccineHolder(final BabyVaccineHolder holder, final int position) {
        final BabyMainIndexEntity.ArticlesEntity.LatestListEntity tempEntity =
                (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) items.get(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        holder.mLinearTimeLine.clearTexts();
        holder.mLinearTimeLine.setFirstText(DateUtils.formatSeconds(tempEntity.getWriteTime(), dayFormat));
        holder.mLinearTimeLine.setSecondText(mContext.getResources().getString(R.string.baby_month_str_holder, DateUtils.formatSeconds(tempEntity.getWriteTime(), monthFormat)));
        holder.mLinearTimeLine.setTitle(tempEntity.getBirthText());
        holder.mBtnExpandable.setExpandListener(new BabyExpandableTextView.ExpandListener() {
            @Override
            public void onExpandChanged(TextView v, boolean isExpanded) {
                holder.mBtnExpand.setText(isExpanded ? mContext.getResources().getString(R.string.baby_pack_up) : mContext.getResources().getString(R.string.baby_expand));
                expandedStates.put(holder.getAdapterPosition(), isExpanded);
            }
        });
        holder.mBtnExpand.setSelected(expandedStates.get(holder.getAdapterPosition(), false));
        holder.mBtnExpand.setText(holder.mBtnExpand.isSelected() ? mContext.getResources().getString(R.string.baby_pack_up) : mContext.getResources().getString(R.string.baby_expand));
        holder.mBtnExpandable.setText(tempEntity.getPlainText(), !expandedStates.get(holder.getAdapterPosition(), false));

        infoBuilder.clear();
        infoBuilder
                .appendRaw(tempEntity.getUserTitles()).appendRaw("&nbsp;&nbsp;")
                .startSmall()
                .colorText(grayTextColor, DateUtils.formatSeconds(tempEntity.getUpdatedAt(), monthDayFormat))
                .appendRaw("&nbsp;")
                .closeTag()
                .startSmall()
                .colorText(grayTextColor, DateUtils.formatSeconds(tempEntity.getUpdatedAt(), hourMinuteFormat))
                .closeTag();
        holder.mTextInfo.setText(infoBuilder.toSpanned());
        holder.mBtnCommentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        bindCommentPreview(position, tempEntity, holder.mTextComment, holder.mBtnCommentMore);
        bindLikeList(tempEntity, holder.mTextLoveInfo);

        if (tempEntity.getCommentList().size() == 0 || tempEntity.getLikeList().size() == 0) {
            holder.mViewDividerComment.setVisibility(View.GONE);
        } else {
            holder.mViewDividerComment.setVisibility(View.VISIBLE);
        }

        // Vaccine rows hide "more" for every user, admins included.
        holder.mBtnMore.setVisibility(View.INVISIBLE);
        boolean loved = false;

        for (int i = 0; i < tempEntity.getLikeList().size(); i++) {
            if (TextUtils.equals(tempEntity.getLikeList().get(i).getLikeUserId(), CurrentUser.getUserId())) {
                loved = true;
                break;
            }
        }

        if (loved) {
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
                if (null != loveClickListener) {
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
                if (null != shareClickListener) {
                    shareClickListener.onItemClick(v, position);
                }
            }
        });
        holder.mBtnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != commentClickListener) {
                    commentClickListener.onItemClick(v, position);
                }
            }
        });

        if (tempEntity.getLikeList().size() == 0 || tempEntity.getCommentList().size() == 0) {
            holder.mViewDividerComment.setVisibility(View.GONE);
        } else {
            holder.mViewDividerComment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the single shared popup under the tapped row's button bar, after recording the row for
     * the edit action.
     */
    private void showMorePopup(View anchor, int postion) {
        mCurrentPosition = postion;
        // Built on first use only. Its edit listener is attached once and reads mCurrentPosition
        // to learn which row was chosen.
        if (morePopup == null) {
            View popView = LayoutInflater.from(mContext).inflate(R.layout.baby_popup_main_index_more, null);
            morePopup = new DropDownPopup.Builder(mContext)
                    .setSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    .setDimBackground(false)
                    .setUseCustomBackground(true)
                    .setFocusable(true)
                    .setContentView(popView)
                    .build();
            LinearLayout linearEdit = (LinearLayout) popView.findViewById(R.id.linear_edit);
            linearEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != editClickListener) {
                        editClickListener.onItemClick(v, mCurrentPosition);
                    }
                    // The popup closes after the edit tap, whether or not a listener is set.
                    morePopup.dismiss();
                }
            });
            // The popup has not been shown yet, so its edit item is measured with unspecified
            // specs to get its natural width.
            int anchorSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            linearEdit.measure(anchorSpec, anchorSpec);
            morePopupWidth = linearEdit.getMeasuredWidth();
        }
        // Shifts the popup so its right edge lines up with the anchor's. For example, an anchor
        // 300px wide with a 120px item gives an x offset of 180.
        morePopup.showAsDropDownWithOffset(anchor, anchor.getWidth() - morePopupWidth, popupOffsetY);
    }

    /**
     * Publish-entry row: the prompt text with the baby's age, and the publish button.
     */
    class BabyAddCircleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_add_circle)
        TextView mTvAddCircle;
        @BindView(R.id.iv_publish)
        ImageView mIvPublish;

        BabyAddCircleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class BabyGraphicHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_first_time)
        LinearLayout mLinearFirstTime;
        @BindView(R.id.iv_first_time)
        ImageView mIvFirstTime;
        @BindView(R.id.tv_first_time)
        TextView mTvFirstTime;
        @BindView(R.id.linear_time_line)
        BabyTimeLineLinearLayout mLinearTimeLine;
        @BindView(R.id.text_info)
        TextView mTextInfo;
        @BindView(R.id.btn_more)
        ImageView mBtnMore;
        @BindView(R.id.btn_expandable)
        BabyExpandableTextView mBtnExpandable;
        @BindView(R.id.image)
        BabyNineGridImageView<String> mBabyNineGridImageView;
        @BindView(R.id.btn_expand)
        TextView mBtnExpand;
        @BindView(R.id.text_love_info)
        TextView mTextLoveInfo;
        @BindView(R.id.text_comment)
        BabyMultiTextLayout mTextComment;
        @BindView(R.id.btn_comment_more)
        TextView mBtnCommentMore;
        @BindView(R.id.linear_btn)
        LinearLayout mLinearBtn;
        @BindView(R.id.view_divider_comment)
        View mViewDividerComment;
        @BindView(R.id.linear_love)
        LinearLayout mLinearLove;
        @BindView(R.id.iv_love)
        ImageView mIvLove;
        @BindView(R.id.btn_love)
        TextView mBtnLove;
        @BindView(R.id.btn_share)
        TextView mBtnShare;
        @BindView(R.id.btn_comment)
        TextView mBtnComment;

        BabyGraphicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Sizes the first-time icon square, using the static size computed in the adapter
            // constructor.
            ViewUtil.setSize(mIvFirstTime, firstTimeIconSize, firstTimeIconSize);
        }
    }

    /**
     * Views of a monthly or yearly summary row. onCreateViewHolder sets its grid to six columns.
     */
    class BabyHistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_time_line)
        BabyTimeLineLinearLayout mLinearTimeLine;
        @BindView(R.id.text_title)
        TextView mTextTitle;
        @BindView(R.id.image)
        BabyNineGridImageView<String> mImgNine;
        @BindView(R.id.text_count)
        TextView mTextCount;

        BabyHistoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Views of a video post. They match the picture holder, with a video view in place of the
     * grid.
     */
    class BabyVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_first_time)
        LinearLayout mLinearFirstTime;
        @BindView(R.id.iv_first_time)
        ImageView mIvFirstTime;
        @BindView(R.id.tv_first_time)
        TextView mTvFirstTime;
        @BindView(R.id.linear_time_line)
        BabyTimeLineLinearLayout mLinearTimeLine;
        @BindView(R.id.text_info)
        TextView mTextInfo;
        @BindView(R.id.btn_more)
        ImageView mBtnMore;
        @BindView(R.id.btn_expandable)
        BabyExpandableTextView mBtnExpandable;
        @BindView(R.id.btn_expand)
        TextView mBtnExpand;
        @BindView(R.id.text_love_info)
        TextView mTextLoveInfo;
        @BindView(R.id.video)
        IjkVideoView mVideoView;
        /**
         * Not bound from the layout. onCreateViewHolder creates it and attaches it to mVideoView.
         */
        MediaController mediaController;
        @BindView(R.id.text_comment)
        BabyMultiTextLayout mTextComment;
        @BindView(R.id.btn_comment_more)
        TextView mBtnCommentMore;
        @BindView(R.id.linear_btn)
        LinearLayout mLinearBtn;
        @BindView(R.id.view_divider_comment)
        View mViewDividerComment;
        @BindView(R.id.linear_love)
        LinearLayout mLinearLove;
        @BindView(R.id.iv_love)
        ImageView mIvLove;
        @BindView(R.id.btn_love)
        TextView mBtnLove;
        @BindView(R.id.btn_share)
        TextView mBtnShare;
        @BindView(R.id.btn_comment)
        TextView mBtnComment;

        BabyVideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Same square first-time icon sizing as the picture holder.
            ViewUtil.setSize(mIvFirstTime, firstTimeIconSize, firstTimeIconSize);
        }
    }

    /**
     * Views of a growth record, with separate fields for height, weight, head size and note.
     */
    class BabyGrowthHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_time_line)
        BabyTimeLineLinearLayout mLinearTimeLine;
        @BindView(R.id.text_info)
        TextView mTextInfo;
        @BindView(R.id.btn_more)
        ImageView mBtnMore;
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
        @BindView(R.id.text_love_info)
        TextView mTextLoveInfo;
        @BindView(R.id.text_comment)
        BabyMultiTextLayout mTextComment;
        @BindView(R.id.btn_comment_more)
        TextView mBtnCommentMore;
        @BindView(R.id.linear_btn)
        LinearLayout mLinearBtn;
        @BindView(R.id.view_divider_comment)
        View mViewDividerComment;
        @BindView(R.id.linear_love)
        LinearLayout mLinearLove;
        @BindView(R.id.iv_love)
        ImageView mIvLove;
        @BindView(R.id.btn_love)
        TextView mBtnLove;
        @BindView(R.id.btn_share)
        TextView mBtnShare;
        @BindView(R.id.btn_comment)
        TextView mBtnComment;

        BabyGrowthHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Views of a vaccine reminder. They match the post holders, but have no media and no
     * first-time banner.
     */
    class BabyVaccineHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_time_line)
        BabyTimeLineLinearLayout mLinearTimeLine;
        @BindView(R.id.text_info)
        TextView mTextInfo;
        @BindView(R.id.btn_more)
        ImageView mBtnMore;
        @BindView(R.id.btn_expandable)
        BabyExpandableTextView mBtnExpandable;
        @BindView(R.id.btn_expand)
        TextView mBtnExpand;
        @BindView(R.id.text_love_info)
        TextView mTextLoveInfo;
        @BindView(R.id.text_comment)
        BabyMultiTextLayout mTextComment;
        @BindView(R.id.btn_comment_more)
        TextView mBtnCommentMore;
        @BindView(R.id.linear_btn)
        LinearLayout mLinearBtn;
        @BindView(R.id.view_divider_comment)
        View mViewDividerComment;
        @BindView(R.id.linear_love)
        LinearLayout mLinearLove;
        @BindView(R.id.iv_love)
        ImageView mIvLove;
        @BindView(R.id.btn_love)
        TextView mBtnLove;
        @BindView(R.id.btn_share)
        TextView mBtnShare;
        @BindView(R.id.btn_comment)
        TextView mBtnComment;

        BabyVaccineHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
