/*
 * Feeds a RecyclerView timeline of baby records by turning a mixed list of objects into five kinds
 * of rows: a publish header, image posts, video posts, growth measurements and vaccine entries.
 * getItemViewType picks the row kind from the record's article and media type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder hands the holder to one bind method per kind.
 * Every record row ends the same way, with a timeline date, an author and time line, up to ten
 * comments, the likers' names, and like, comment, share and more buttons whose taps go to
 * listeners set by the owner. Several pieces of state are shared across all binds: the items list,
 * a reused HTML builder, a reused comment list, per-position expand flags and a single popup built
 * on first use. Listeners, role and admin id should be set before rows are bound, because each
 * bind reads them to wire clicks and decide whether the more button shows.
 */
package com.teltefen.mama.baby.features.main.list;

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
import com.leo.player.media.controller.VideoController;
import com.leo.player.media.videoview.IjkVideoView;
import com.yanzhenjie.nohttp.Logger;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnChildClickListener;
import com.teltefen.mama.base.listener.OnItemClickListener;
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

/**
 * 圈子 列表适配器
 */
public class BabyRecordListAdapter extends BaseRecyclerAdapter {

    /**
     * Row kinds returned by getItemViewType. The switches in onCreateViewHolder and
     * onBindViewHolder both branch on these values, so all three places must change together.
     */
    private static final int VIEW_TYPE_ADD_TIME = 0;
    private static final int VIEW_TYPE_IMAGE = 1;
    private static final int VIEW_TYPE_VIDEO = 3;
    private static final int VIEW_TYPE_GROWTH = 4;
    private static final int VIEW_TYPE_VACCINE = 5;

    /**
     * Side length in pixels of the square first-time icon. It is static and set in the
     * constructor, and holder constructors read it, so the adapter must be built before any holder
     * is created.
     */
    private static int thumbSize;

    /**
     * Colors resolved once in the constructor. grayColor tints the date and time in each row's
     * info line.
     */
    private @ColorInt
    int grayColor;
    private @ColorInt
    int accentColor;
    private @ColorInt
    int blackColor;

    /**
     * Click callbacks supplied by the owner. Each click handler reports the adapter position that
     * was captured when the row was bound, not a position looked up at click time.
     */
    private OnItemClickListener publishClickListener;
    private OnItemClickListener itemClickListener;
    private OnChildClickListener commentItemClickListener;
    private OnItemClickListener loveClickListener;
    private OnItemClickListener commentClickListener;
    private OnItemClickListener shareClickListener;
    private OnItemClickListener editClickListener;
    private OnItemImageClickListener imageClickListener;
    private Context mContext;

    /**
     * Formatters for the timeline day number, the month number, and the month-day and hour-minute
     * parts of the info line. All of them use the device's default locale.
     */
    private SimpleDateFormat dayFormat;
    private SimpleDateFormat monthFormat;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat timeFormat;

    /**
     * Expand flag of the post text per adapter position. It is written when the user toggles a row
     * and read back on every bind, so a recycled holder shows the state of the row it now
     * displays.
     */
    private final SparseBooleanArray expandedStates = new SparseBooleanArray();
    /**
     * A single builder reused by every bind, so each bind must clear it before appending.
     */
    private final HtmlBuilder infoBuilder = new HtmlBuilder();
    /**
     * Scratch list that bindComments fills for one row at a time before handing it to the comment
     * layout.
     */
    private final List<CharSequence> commentTexts = new ArrayList<>();

    /**
     * Built the first time showMorePopup runs and reused afterwards. mCurrentPosition tells its
     * one edit handler which row opened it.
     */
    private DropDownPopup morePopup;
    private int mCurrentPosition;
    /**
     * Measured width of the popup's edit entry. showMorePopup uses it to line up the popup's right
     * edge with its anchor.
     */
    private int morePopupWidth;
    /**
     * Vertical offset of the popup. The constructor replaces this starting value with the dp_5
     * dimension.
     */
    private int commentMargin = ScreenUtil.dp2px(10f);

    /**
     * When true, refreshes insert a marker at index 0 of items and row 0 is drawn as the publish
     * header.
     */
    private boolean publishVisible;
    //管理员Id
    private String adminUserId;
    //当前用户身份
    private int roleId;
    private long babyBirthTime;
    private long anchorTime;
    private boolean hasMore;

    private List<Object> items = new ArrayList<>();

    /**
     * Creates each comment line for BabyMultiTextLayout as a clickable TextView with 2dp extra
     * line spacing and a selector background. All holders share this one factory.
     */
    private BabyMultiTextLayout.ViewFactory viewFactory = new BabyMultiTextLayout.ViewFactory() {
        @NonNull
        @Override
        public TextView createTextView(CharSequence text, Context context) {
            TextView textView = new TextView(context);
            textView.setLineSpacing(ScreenUtil.dp2px(2f), 1);
            textView.setClickable(true);
            textView.setBackgroundResource(R.drawable.baby_selector_comment);
            return textView;
        }
    };

    /**
     * Resolves the colors, the thumbnail size and the date formatters once, so later binds reuse
     * them.
     */
    BabyRecordListAdapter(Context context) {
        super(context);
        this.mContext = context;
        this.grayColor = ContextCompat.getColor(context, R.color.fontColorGrayPrimary);
        this.accentColor = ContextCompat.getColor(context, R.color.colorAccent);
        this.blackColor = ContextCompat.getColor(context, R.color.black);

        // Only the first element of the returned size is kept, because the icon is drawn as a
        // square of that side.
        this.thumbSize = ViewUtil.computeScaledSize(86, 86, 1080)[0];

        this.dayFormat = new SimpleDateFormat("d", Locale.getDefault());
        this.monthFormat = new SimpleDateFormat("M", Locale.getDefault());
        this.dateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
        this.timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        // Overrides the field's starting value, so the popup's vertical offset comes from the dp_5
        // dimension.
        this.commentMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5);
    }

    public void setImageClickListener(OnItemImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    void setCommentItemClickListener(OnChildClickListener listener) {
        this.commentItemClickListener = listener;
    }

    void setLoveClickListener(OnItemClickListener loveClickListener) {
        this.loveClickListener = loveClickListener;
    }

    void setCommentClickListener(OnItemClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    void setShareClickListener(OnItemClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    void setEditClickListener(OnItemClickListener editClickListener) {
        this.editClickListener = editClickListener;
    }

    /**
     * The flag is read in two places: addItems reads it only on a refresh, and getItemViewType
     * reads it on every call. Changing it without a following refresh leaves row 0 out of step
     * with the list contents.
     */
    void setPublishVisible(boolean visible) {
        this.publishVisible = visible;
    }

    /**
     * Together with adminUserId, decides in the image, video and growth binds whether the current
     * user sees the more button.
     */
    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public void setAdminUserId(String adminUserId) {
        this.adminUserId = adminUserId;
    }

    /**
     * Returns the live list, not a copy. A caller that changes it must notify the adapter itself.
     */
    List<Object> getItems() {
        return this.items;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * The header multiplies this value by 1000 through DateUtils.multiplyBy before building the
     * age text.
     */
    void setBabyBirthTime(long birthTime) {
        this.babyBirthTime = birthTime;
    }

    void setAnchorTime(long anchorTime) {
        this.anchorTime = anchorTime;
    }

    /**
     * 添加item
     */
    public void addItems(List<Object> entityList, boolean loadMore) {
        // A load-more call appends after the existing rows. A refresh clears everything and, when
        // the header is on, puts the "item_publish" marker first so position 0 stays the header.
        // Example: a refresh of 5 records with the header on gives 6 items, and a following
        // load-more of 3 gives 9.
        if (loadMore) {
            this.items.addAll(entityList);
        } else {
            this.items.clear();
            this.expandedStates.clear();
            if (publishVisible) {
                this.items.add("item_publish");
            }
            this.items.addAll(entityList);
        }
        // A full data-set change is signalled even on append, so every visible row rebinds.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each create helper also sets up the parts that stay fixed for the holder's whole life,
        // such as the comment view factory or the video controller.
        switch (viewType) {
            case VIEW_TYPE_ADD_TIME:
                View view = getLayoutInflater().inflate(R.layout.baby_item_circle_add, parent, false);
                return new BabyAddCircleViewHolder(view);
            case VIEW_TYPE_IMAGE:
                return createGraphicViewHolder(parent);
            case VIEW_TYPE_VIDEO:
                return createVideoViewHolder(parent);
            case VIEW_TYPE_GROWTH:
                return createGrowthViewHolder(parent);
            case VIEW_TYPE_VACCINE:
                return createVaccineViewHolder(parent);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast relies on the holder that onCreateViewHolder made for the same view type. An
        // item's kind must therefore not change while its row is on screen, or the cast fails.
        switch (getItemViewType(position)) {

            case VIEW_TYPE_ADD_TIME:
                bindAddCircle(BabyAddCircleViewHolder.class.cast(holder), position);
                break;

            case VIEW_TYPE_IMAGE:
                bindGraphic(BabyGraphicHolder.class.cast(holder), position);
                break;

            case VIEW_TYPE_VIDEO:
                bindVideo(BabyVideoHolder.class.cast(holder), position);
                break;

            case VIEW_TYPE_GROWTH:
                bindGrowth(BabyGrowthHolder.class.cast(holder), position);
                break;

            case VIEW_TYPE_VACCINE:
                bindVaccine(BabyVaccineHolder.class.cast(holder), position);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This tests the flag rather than the object at index 0, so publishVisible must agree with
        // whether the marker was actually inserted.
        if (publishVisible && position == 0) {
            return VIEW_TYPE_ADD_TIME;
        } else {
            Object obj = items.get(position);
            // Article types 1 and 2 share layouts and split on media type, where media type 3
            // selects the video row. Article type 3 gives a growth row and type 4 a vaccine row.
            if (obj instanceof BabyMainIndexEntity.ArticlesEntity.LatestListEntity) {
                BabyMainIndexEntity.ArticlesEntity.LatestListEntity item = (BabyMainIndexEntity.ArticlesEntity.LatestListEntity) obj;
                switch (item.getArticleType()) {
                    case 1:
                        if (item.getMediaType() == 3) {
                            return VIEW_TYPE_VIDEO;
                        } else {
                            return VIEW_TYPE_IMAGE;
                        }
                    case 2: {
                        if (item.getMediaType() == 3) {
                            return VIEW_TYPE_VIDEO;
                        } else {
                            return VIEW_TYPE_IMAGE;
                        }
                    }
                    case 3:
                        return VIEW_TYPE_GROWTH;
                    case 4:
                        return VIEW_TYPE_VACCINE;
                }
            }
            // Objects that are not records and unknown article types both fall back to the image
            // row.
            return VIEW_TYPE_IMAGE;
        }
    }

    @Override
    public int getItemCount() {
        // items starts non-null and is never reassigned here, so the count is simply the list
        // size, including the header marker when present.
        return items != null ? items.size() : 0;
    }

    /**
     * 绑定生活圈，发布数据
     */
    private void bindAddCircle(BabyAddCircleViewHolder holder, final int position) {
        // The position captured here is the header's bind-time position.
        holder.mIvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (publishClickListener != null) {
                    publishClickListener.onItemClick(v, position);
                }
            }
        });
        // Fills the header prompt with the baby's age text, computed from babyBirthTime multiplied
        // by 1000.
        holder.mTvAddCircle.setText(mContext.getResources().getString(R.string.baby_what_to_do_with_holder, DateUtils.babyAgeTextNow(DateUtils.multiplyBy(babyBirthTime, 1000))));
    }


    /**
     * 创建视频viewHolder
     */
    private RecyclerView.ViewHolder createVideoViewHolder(ViewGroup parent) {
        // Each video holder gets its own controller, configured once here: fullscreen, back and
        // lock controls are turned off and the progress bar is turned on. The controller is then
        // attached to the holder's video view.
        View view = getLayoutInflater().inflate(R.layout.baby_item_circle_video, parent, false);
        BabyVideoHolder holder = new BabyVideoHolder(view);
        holder.videoController = new VideoController(getContext());
        holder.videoController.setFullscreenEnabled(false);
        holder.videoController.setBackEnabled(false);
        holder.videoController.setScreenMode(1);
        holder.videoController.setProgressEnabled(true);
        holder.videoController.setLockEnabled(false);
        holder.mVideoView.setMediaController(holder.videoController);
        holder.mTextComment.setViewFactory(viewFactory);
        return holder;
    }


    /**
     * 绑定视频数据
     */
    private void bindVideo(final BabyVideoHolder holder, final int position) {
        // The cast cannot fail here, because getItemViewType returns the video kind only for
        // record objects.
        final BabyMainIndexEntity.ArticlesEntity.LatestListEntity entity =
                BabyMainIndexEntity.ArticlesEntity.LatestListEntity.class.cast(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        // Article type 2 shows the first-time banner, loading its icon from the event's picture
        // URL or from a bundled drawable when the URL is empty. Every other type sets the banner
        // to GONE, which clears a banner left over from a recycled holder.
        if (entity.getArticleType() == 2) {
            holder.mLinearFirstTime.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(entity.getFirstEventPicUrl())) {
                ImageLoader.load(holder.mIvFirstTime, R.drawable.baby_ic_first_time, ImageLoader.DEFAULT_OPTIONS, null);
            } else {
                ImageLoader.load(holder.mIvFirstTime, entity.getFirstEventPicUrl(), ImageLoader.DEFAULT_OPTIONS, null);
            }
            holder.mTvFirstTime.setText(mContext.getResources().getString(R.string.baby_first_time_holder, entity.getFirstEventName()));
        } else {
            holder.mLinearFirstTime.setVisibility(View.GONE);
        }
        // Clears the timeline texts left by the previous record, then sets the day, the month
        // label and the birth text from writeTime.
        holder.mLinearTimeLine.clearTexts();
        holder.mLinearTimeLine.setFirstText(DateUtils.formatSeconds(entity.getWriteTime(), dayFormat));
        holder.mLinearTimeLine.setSecondText(mContext.getResources().getString(R.string.baby_month_str_holder, DateUtils.formatSeconds(entity.getWriteTime(), monthFormat)));
        holder.mLinearTimeLine.setTitle(entity.getBirthText());
        //视频加载
        holder.mVideoView.setVideoPosition(position);
        holder.videoController.setControllerPosition(position);
        // Tapping the controller toggles play and pause for this row only.
        holder.videoController.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.videoController.togglePlay();
            }
        });
        // Media content is either a plain video path or a thumbnail and a video joined by a
        // semicolon. Example: "a.jpg;b.mp4" loads a.jpg into the controller's thumbnail and plays
        // b.mp4. Without a semicolon, the whole string is used as the path.
        if (entity.getMediaContent().contains(";")) {
            //设置第一帧
            String[] split = entity.getMediaContent().split(";");
            // When the controller has no thumbnail view, only an error is logged, and the video
            // path is still set below.
            if (holder.videoController.getImgThumb() != null) {
                Glide.with(getContext()).load(split[0]).asBitmap().into(holder.videoController.getImgThumb());
            } else {
                Logger.e("video item thumb imgview is null,check !!!");
            }
            holder.mVideoView.setVideoPath(split[1]);
        } else {
            holder.mVideoView.setVideoPath(entity.getMediaContent());
        }
        // 内容展开
        holder.mBtnExpandable.setExpandListener(new BabyExpandableTextView.ExpandListener() {
            @Override
            public void onExpandChanged(TextView view, boolean isExpanded) {
                holder.mBtnExpand.setText(isExpanded ? R.string.baby_pack_up : R.string.baby_expand);
                expandedStates.put(holder.getAdapterPosition(), isExpanded);
            }
        });
        // Restores the saved state for this position, defaulting to collapsed. The button's
        // selected flag picks its label, and the text view receives the inverted flag as its
        // second argument.
        holder.mBtnExpand.setSelected(expandedStates.get(holder.getAdapterPosition(), false));
        holder.mBtnExpand.setText(holder.mBtnExpand.isSelected() ? R.string.baby_pack_up : R.string.baby_expand);
        holder.mBtnExpandable.setText(entity.getPlainText(), !expandedStates.get(holder.getAdapterPosition(), false));

        // 归属 和 时间
        infoBuilder.clear();
        // Builds HTML of the form: user titles, two non-breaking spaces, a small gray date, a
        // space, a small gray time. The shared builder was cleared on the line above, because
        // otherwise the previous row's markup would stay in front of this one.
        infoBuilder.appendRaw(entity.getUserTitles())
                .appendRaw("&nbsp;&nbsp;")
                .startSmall()
                .colorText(grayColor, DateUtils.formatSeconds(entity.getUpdatedAt(), dateFormat))
                .appendRaw("&nbsp;")
                .closeTag()
                .startSmall()
                .colorText(grayColor, DateUtils.formatSeconds(entity.getUpdatedAt(), timeFormat))
                .closeTag();
        holder.mTextInfo.setText(infoBuilder.toSpanned());

        // The more-comments link reports to the same listener as a tap on the whole row.
        holder.mBtnCommentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        //评论部分
        bindComments(position, entity, holder.mTextComment, holder.mBtnCommentMore);

        //点赞部分
        bindLoveInfo(entity, holder.mTextLoveInfo);

        // The divider between likes and comments shows only when both lists are non-empty.
        if (entity.getCommentList().size() != 0 && entity.getLikeList().size() != 0) {
            holder.mViewDividerComment.setVisibility(View.VISIBLE);
        } else {
            holder.mViewDividerComment.setVisibility(View.GONE);
        }

        //设置弹窗
        if (TextUtils.equals(CurrentUser.getUserId(), adminUserId) || (roleId == 2 && TextUtils.equals(CurrentUser.getUserId(), entity.getAuthorUserId()))) {
            // Reached when the current user is the admin, or has role 2 and wrote this post. The
            // popup then opens against the button row.
            holder.mBtnMore.setVisibility(View.VISIBLE);
            holder.mBtnMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMorePopup(holder.mLinearBtn, position);
                }
            });
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift from post to post.
            holder.mBtnMore.setVisibility(View.INVISIBLE);
        }

        // Scans the like list for the current user's id to pick the like button's starting look.
        // It stays false when the list is empty.
        boolean isSelected = false;
        //判断当前用户是否喜欢
        for (int i = 0; i < entity.getLikeList().size(); i++) {
            if (TextUtils.equals(entity.getLikeList().get(i).getLikeUserId(), CurrentUser.getUserId())) {
                isSelected = true;
                break;
            }
        }
        if (isSelected) {
            holder.mBtnLove.setSelected(true);
            holder.mBtnLove.setText(R.string.baby_have_love_record);
            holder.mIvLove.setImageResource(R.drawable.baby_circle_love_light);
        } else {
            holder.mBtnLove.setSelected(false);
            holder.mBtnLove.setText(R.string.baby_love_record);
            holder.mIvLove.setImageResource(R.drawable.baby_circle_love_dark);
        }

        // Notifies the owner first, then flips the button's selected state, text and icon locally,
        // so the change shows at once. The next bind recomputes the look from the record's like
        // list.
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
        if (entity.getLikeList().size() != 0 && entity.getCommentList().size() != 0) {
            holder.mViewDividerComment.setVisibility(View.VISIBLE);
        } else {
            holder.mViewDividerComment.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the likers line only when someone has liked the post. The shared LinkMovementHelper
     * instance lets the name spans receive taps.
     */
    private void bindLoveInfo(BabyMainIndexEntity.ArticlesEntity.LatestListEntity entity, TextView textLoveInfo) {
        if (entity.getLikeList().size() != 0) {
            textLoveInfo.setText(buildLikeSpan(entity));
            textLoveInfo.setMovementMethod(LinkMovementHelper.getSharedInstance());
            textLoveInfo.setVisibility(View.VISIBLE);
        } else {
            textLoveInfo.setVisibility(View.GONE);
        }
    }


    /**
     * Turns at most ten comments into spans, each remembering this row's position and its own
     * index, and shows the more link only when the list holds more than ten. Example: 12 comments
     * give 10 lines and a visible more link, exactly 10 give 10 lines and a hidden link, and none
     * hides both views.
     */
    private void bindComments(final int position, BabyMainIndexEntity.ArticlesEntity.LatestListEntity entity, BabyMultiTextLayout babyMultiTextLayout, View more) {
        // commentTexts is shared across rows, so it is emptied before this row's lines are added.
        commentTexts.clear();
        if (entity.getCommentList().size() != 0) {
            // 评论
            int textSize = entity.getCommentList().size() <= 10 ? entity.getCommentList().size() : 10;
            for (int i = 0; i < textSize; i++) {
                final int childPosition = i;
                CharSequence text = buildCommentSpan(entity.getCommentList().get(i), position, childPosition);
                commentTexts.add(text);
            }
            more.setVisibility(entity.getCommentList().size() > 10 ? View.VISIBLE : View.GONE);
            babyMultiTextLayout.setTextSources(commentTexts);
            babyMultiTextLayout.setVisibility(View.VISIBLE);
        } else {
            more.setVisibility(View.GONE);
            babyMultiTextLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Formats the comment through a string resource, then spans the first titles-length characters
     * as the commenter's name and the rest as the comment body. The split is correct only while
     * the format puts the titles at the very start. Example: for titles "ab" and a six-character
     * result, the user span covers [0,2) and the comment span [2,6).
     */
    @NonNull
    private SpannableString buildCommentSpan(BabyMainIndexEntity.ArticlesEntity.LatestListEntity.CommentListEntity entity, final int parentPosition, final int childPosition) {
        String text = String.format(mContext.getString(R.string.baby_colon_after_holder_complete), entity.getCommentUserTitles(), entity.getContent());
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new UserClickableSpan(mContext, entity.getCommentUserId(), adminUserId), 0, entity.getCommentUserTitles().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Tapping the body reports the row position and the comment's index to
        // commentItemClickListener, if one is set.
        spannableString.setSpan(new CommentClickableSpan(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentItemClickListener != null) {
                    commentItemClickListener.onChildClick(v, parentPosition, childPosition);
                }
            }
        }), entity.getCommentUserTitles().length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 创建图文viewholder
     */
    private BabyGraphicHolder createGraphicViewHolder(ViewGroup parent) {
        View view = getLayoutInflater().inflate(R.layout.baby_item_circle_graphic, parent, false);
        BabyGraphicHolder holder = new BabyGraphicHolder(view);
        // Sets the gap between grid cells to 5dp, once per holder.
        holder.mBabyNineGridImageView.setSpacing(ScreenUtil.dp2px(5f));
        holder.mTextComment.setViewFactory(viewFactory);
        return holder;
    }


    /**
     * 绑定图文数据
     */
    private void bindGraphic(final BabyGraphicHolder holder, final int position) {
        // The cast holds because getItemViewType returns the image kind for records; it also
        // returns it for non-record objects, which this cast would reject.
        final BabyMainIndexEntity.ArticlesEntity.LatestListEntity entity =
                BabyMainIndexEntity.ArticlesEntity.LatestListEntity.class.cast(items.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        // The first-time banner is handled the same way as in video rows: shown with a fallback
        // icon for article type 2, and hidden otherwise.
        if (entity.getArticleType() == 2) {
            holder.mLinearFirstTime.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(entity.getFirstEventPicUrl())) {
                ImageLoader.load(holder.mIvFirstTime, R.drawable.baby_ic_first_time, ImageLoader.DEFAULT_OPTIONS, null);
            } else {
                ImageLoader.load(holder.mIvFirstTime, entity.getFirstEventPicUrl(), ImageLoader.DEFAULT_OPTIONS, null);
            }
            holder.mTvFirstTime.setText(mContext.getResources().getString(R.string.baby_first_time_holder, entity.getFirstEventName()));
        } else {
            holder.mLinearFirstTime.setVisibility(View.GONE);
        }
        // Clears the recycled timeline texts before writing this record's day, month and birth
        // text.
        holder.mLinearTimeLine.clearTexts();
        holder.mLinearTimeLine.setFirstText(DateUtils.formatSeconds(entity.getWriteTime(), dayFormat));
        holder.mLinearTimeLine.setSecondText(mContext.getResources().getString(R.string.baby_month_str_holder, DateUtils.formatSeconds(entity.getWriteTime(), monthFormat)));
        holder.mLinearTimeLine.setTitle(entity.getBirthText());

        // 内容展开
        holder.mBtnExpandable.setExpandListener(new BabyExpandableTextView.ExpandListener() {
            @Override
            public void onExpandChanged(TextView view, boolean isExpanded) {
                holder.mBtnExpand.setText(isExpanded ? mContext.getResources().getString(R.string.baby_pack_up) : mContext.getResources().getString(R.string.baby_expand));
                expandedStates.put(holder.getAdapterPosition(), isExpanded);
            }
        });
        // Restores the expand state for this position, defaulting to collapsed, with labels read
        // through resources.
        holder.mBtnExpand.setSelected(expandedStates.get(holder.getAdapterPosition(), false));
        holder.mBtnExpand.setText(holder.mBtnExpand.isSelected() ? mContext.getResources().getString(R.string.baby_pack_up) : mContext.getResources().getString(R.string.baby_expand));
        holder.mBtnExpandable.setText(entity.getPlainText(), !expandedStates.get(holder.getAdapterPosition(), false));

        // 图片
        final String mediaContent = entity.getMediaContent();
        // mediaUrls keeps every comma-separated URL, while the list below holds at most the first
        // nine for the grid. Example: 12 URLs put 9 in the grid, and the ninth cell shows the
        // extra count 3. An empty string gives no URLs and an empty grid.
        final List<String> mediaUrls = new ArrayList<>();
        if (!TextUtils.isEmpty(mediaContent)) {
            mediaUrls.addAll(Arrays.asList(mediaContent.split(",")));
        }
        // This local list shadows the adapter's items field for the rest of this method, so here
        // items means the grid's URLs.
        List<String> items = new ArrayList<>();
        if (mediaUrls.size() > 9) {
            items.addAll(mediaUrls.subList(0, 9));
        } else {
            items.addAll(mediaUrls);
        }

        // A new grid adapter is made on every bind, closing over this row's mediaUrls and
        // position.
        NineGridAdapter<String> mNineGridAdapter = new NineGridAdapter<String>() {
            @Override
            protected void onBindImage(BabyNineGridImageView babyNineGridImageView, ImageView imageView, int position, List<String> lists) {
                // A single image only loads the picture and turns on the press effect. No overflow
                // text is drawn.
                if (mediaUrls.size() == 1) {
                    Glide.with(babyNineGridImageView.getContext())
                            .load(lists.get(position))
                            .placeholder(R.drawable.default_failed_image)
                            .error(R.drawable.default_failed_image)
                            .into(imageView);
                    OverlayImageView.class.cast(imageView).setPressEffectEnabled(true);
                } else {
                    Glide.with(babyNineGridImageView.getContext())
                            .load(lists.get(position))
                            .placeholder(R.drawable.default_failed_image)
                            .error(R.drawable.default_failed_image)
                            .into(imageView);
                    OverlayImageView overlayImageView = OverlayImageView.class.cast(imageView);
                    overlayImageView.setPressEffectEnabled(true);
                    // Only the ninth child, at index 8, shows the overflow count with the press
                    // filter on, and only when there are more than nine URLs. Every other cell
                    // clears both, because cell views are reused across binds.
                    if (babyNineGridImageView.indexOfChild(overlayImageView) == 8) {
                        if (mediaUrls.size() > 9) {
                            overlayImageView.setText(mContext.getResources().getString(R.string.baby_add_with_holder, mediaUrls.size() - 9));
                            overlayImageView.applyPressFilter(true);
                        } else {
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
            protected void onItemClick(BabyNineGridImageView nineGridView, ImageView imageView, int index, List<String> list) {
                // Passes the full URL list, including any beyond the ninth, together with the
                // tapped index. imageClickListener is called without a null check, so it must be
                // set before image rows can be tapped.
                imageClickListener.onImageClick(nineGridView, position, imageView, index, mediaUrls);
            }
        };

        holder.mBabyNineGridImageView.setClickEnabled(true);
        holder.mBabyNineGridImageView.setAdapter(mNineGridAdapter);
        holder.mBabyNineGridImageView.setItems(items);

        // 归属 和 时间
        infoBuilder.clear();
        infoBuilder.appendRaw(entity.getUserTitles())
                .appendRaw("&nbsp;&nbsp;")
                .startSmall()
                .colorText(grayColor, DateUtils.formatSeconds(entity.getUpdatedAt(), dateFormat))
                .appendRaw("&nbsp;")
                .closeTag()
                .startSmall()
                .colorText(grayColor, DateUtils.formatSeconds(entity.getUpdatedAt(), timeFormat))
                .closeTag();
        // The info line uses the same markup as the other rows, built after clearing the shared
        // builder.
        holder.mTextInfo.setText(infoBuilder.toSpanned());


        // The more-comments link reports to the same listener as a tap on the whole row.
        holder.mBtnCommentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        bindComments(position, entity, holder.mTextComment, holder.mBtnCommentMore);

        //点赞逻辑
        bindLoveInfo(entity, holder.mTextLoveInfo);

        // The divider shows only when both comments and likes exist.
        if (entity.getCommentList().size() != 0 && entity.getLikeList().size() != 0) {
            holder.mViewDividerComment.setVisibility(View.VISIBLE);
        } else {
            holder.mViewDividerComment.setVisibility(View.GONE);
        }

        //设置弹窗
        if (TextUtils.equals(CurrentUser.getUserId(), adminUserId) || (roleId == 2 && TextUtils.equals(CurrentUser.getUserId(), entity.getAuthorUserId()))) {
            // The admin, or a role 2 author of this post, gets the popup button.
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
        // The like button starts selected only if the current user's id appears in the like list.
        boolean isSelected = false;
        //判断当前用户是否喜欢
        for (int i = 0; i < entity.getLikeList().size(); i++) {
            if (TextUtils.equals(entity.getLikeList().get(i).getLikeUserId(), CurrentUser.getUserId())) {
                isSelected = true;
                break;
            }
        }
        if (isSelected) {
            holder.mBtnLove.setSelected(true);
            holder.mBtnLove.setText(R.string.baby_have_love_record);
            holder.mIvLove.setImageResource(R.drawable.baby_circle_love_light);
        } else {
            holder.mBtnLove.setSelected(false);
            holder.mBtnLove.setText(R.string.baby_love_record);
            holder.mIvLove.setImageResource(R.drawable.baby_circle_love_dark);
        }

        // loveClickListener, shareClickListener and commentClickListener are called without null
        // checks in this row kind, so all three must be set before image rows can be tapped.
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

        if (entity.getLikeList().size() != 0 && entity.getCommentList().size() != 0) {
            holder.mViewDividerComment.setVisibility(View.VISIBLE);
        } else {
            holder.mViewDividerComment.setVisibility(View.GONE);
        }

    }

    /**
     * 创建生长记录 viewholder
     */
    private BabyGrowthHolder createGrowthViewHolder(ViewGroup parent) {
        // Growth rows have no expandable text. Only the comment factory is attached at creation.
        View view = getLayoutInflater().inflate(R.layout.baby_item_circle_growth, parent, false);
        BabyGrowthHolder holder = new BabyGrowthHolder(view);
        holder.mTextComment.setViewFactory(viewFactory);
        return holder;
    }

    /**
     * 绑定生长数据
     */
    private void bindGrowth(final BabyGrowthHolder holder, final int position) {
        final BabyMainIndexEntity.ArticlesEntity.LatestListEntity entity =
                BabyMainIndexEntity.ArticlesEntity.LatestListEntity.class.cast(items.get(position));

        // itemClickListener is called here without a null check, so it must be set before growth
        // rows can be tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
        // Clears the recycled timeline texts before writing this record's day, month and birth
        // text.
        holder.mLinearTimeLine.clearTexts();
        holder.mLinearTimeLine.setFirstText(DateUtils.formatSeconds(entity.getWriteTime(), dayFormat));
        holder.mLinearTimeLine.setSecondText(mContext.getResources().getString(R.string.baby_month_str_holder, DateUtils.formatSeconds(entity.getWriteTime(), monthFormat)));
        holder.mLinearTimeLine.setTitle(entity.getBirthText());

        //数据
        holder.mTvHeight.setText(mContext.getResources().getString(R.string.baby_centimeter_str_holder, "- "));
        holder.mTvWeight.setText(mContext.getResources().getString(R.string.baby_kilogram_str_holder, "- "));
        holder.mLinearHeadSize.setVisibility(View.GONE);
        holder.mTvDes.setText("");
        if (!TextUtils.isEmpty(entity.getPlainText())) {
            // Plain text holds comma-separated height, weight, head size and description. Example:
            // "70,8.5,0,note" shows 70 and 8.5, hides the head-size row because its value parses
            // to 0, and sets the description to note. A height or weight of 0 shows "- " instead.
            // A non-numeric value makes Float.valueOf throw NumberFormatException. String.split
            // drops trailing empty parts, so "70,8.5,," yields only two fields, and a description
            // containing commas keeps only its text up to the first comma.
            String[] split = entity.getPlainText().split(",");
            for (int i = 0; i < split.length; i++) {
                if (i == 0 && !TextUtils.isEmpty(split[0])) {
                    if (Float.valueOf(split[0]) == 0.0f) {
                        holder.mTvHeight.setText(mContext.getResources().getString(R.string.baby_centimeter_str_holder, "- "));
                    } else {
                        holder.mTvHeight.setText(mContext.getResources().getString(R.string.baby_centimeter_str_holder, split[0]));
                    }
                } else if (i == 1 && !TextUtils.isEmpty(split[1])) {
                    if (Float.valueOf(split[1]) == 0.0f) {
                        holder.mTvWeight.setText(mContext.getResources().getString(R.string.baby_kilogram_str_holder, "- "));
                    } else {
                        holder.mTvWeight.setText(mContext.getResources().getString(R.string.baby_kilogram_str_holder, split[1]));
                    }
                } else if (i == 2 && !TextUtils.isEmpty(split[2])) {
                    if (Float.valueOf(split[2]) == 0.0f) {
                        holder.mLinearHeadSize.setVisibility(View.GONE);
                    } else {
                        holder.mLinearHeadSize.setVisibility(View.VISIBLE);
                        holder.mTvHeadSize.setText(mContext.getResources().getString(R.string.baby_centimeter_str_holder, split[2]));
                    }
                } else if (i == 3) {
                    holder.mTvDes.setText(split[3]);
                }
            }
        }

        // 归属 和 时间
        infoBuilder.clear();
        // The info line uses the same markup as the other rows.
        infoBuilder.appendRaw(entity.getUserTitles())
                .appendRaw("&nbsp;&nbsp;")
                .startSmall()
                .colorText(grayColor, DateUtils.formatSeconds(entity.getUpdatedAt(), dateFormat))
                .appendRaw("&nbsp;")
                .closeTag()
                .startSmall()
                .colorText(grayColor, DateUtils.formatSeconds(entity.getUpdatedAt(), timeFormat))
                .closeTag();
        holder.mTextInfo.setText(infoBuilder.toSpanned());

        holder.mBtnCommentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        // Same comment list, more link and ten-item limit as the other row kinds.
        bindComments(position, entity, holder.mTextComment, holder.mBtnCommentMore);

        //点赞逻辑
        bindLoveInfo(entity, holder.mTextLoveInfo);

        if (entity.getCommentList().size() != 0 && entity.getLikeList().size() != 0) {
            holder.mViewDividerComment.setVisibility(View.VISIBLE);
        } else {
            holder.mViewDividerComment.setVisibility(View.GONE);
        }

        //设置弹窗
        if (TextUtils.equals(CurrentUser.getUserId(), adminUserId) || (roleId == 2 && TextUtils.equals(CurrentUser.getUserId(), entity.getAuthorUserId()))) {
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
        boolean isSelected = false;
        //判断当前用户是否喜欢
        for (int i = 0; i < entity.getLikeList().size(); i++) {
            if (TextUtils.equals(entity.getLikeList().get(i).getLikeUserId(), CurrentUser.getUserId())) {
                isSelected = true;
                break;
            }
        }
        if (isSelected) {
            holder.mBtnLove.setSelected(true);
            holder.mBtnLove.setText(R.string.baby_have_love_record);
            holder.mIvLove.setImageResource(R.drawable.baby_circle_love_light);
        } else {
            holder.mBtnLove.setSelected(false);
            holder.mBtnLove.setText(R.string.baby_love_record);
            holder.mIvLove.setImageResource(R.drawable.baby_circle_love_dark);
        }

        // This handler also calls loveClickListener, shareClickListener and commentClickListener
        // without null checks.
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

        if (entity.getLikeList().size() != 0 && entity.getCommentList().size() != 0) {
            holder.mViewDividerComment.setVisibility(View.VISIBLE);
        } else {
            holder.mViewDividerComment.setVisibility(View.GONE);
        }
    }

    /**
     * 创建疫苗viewholder
     */
    private BabyVaccineHolder createVaccineViewHolder(ViewGroup parent) {
        // Vaccine rows reuse the expandable text setup but have no media views.
        View view = getLayoutInflater().inflate(R.layout.baby_item_circle_vaccine, parent, false);
        BabyVaccineHolder holder = new BabyVaccineHolder(view);
        holder.mTextComment.setViewFactory(viewFactory);
        return holder;
    }

    /**
     * 绑定数据
     */
    private void bindVaccine(final BabyVaccineHolder holder, final int position) {
        final BabyMainIndexEntity.ArticlesEntity.LatestListEntity entity =
                BabyMainIndexEntity.ArticlesEntity.LatestListEntity.class.cast(items.get(position));

        // Unlike growth rows, the vaccine row tolerates an unset item listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        // Clears the recycled timeline texts before writing this record's day, month and birth
        // text.
        holder.mLinearTimeLine.clearTexts();
        holder.mLinearTimeLine.setFirstText(DateUtils.formatSeconds(entity.getWriteTime(), dayFormat));
        holder.mLinearTimeLine.setSecondText(mContext.getResources().getString(R.string.baby_month_str_holder, DateUtils.formatSeconds(entity.getWriteTime(), monthFormat)));
        holder.mLinearTimeLine.setTitle(entity.getBirthText());
        // 内容展开
        holder.mBtnExpandable.setExpandListener(new BabyExpandableTextView.ExpandListener() {
            @Override
            public void onExpandChanged(TextView view, boolean isExpanded) {
                holder.mBtnExpand.setText(isExpanded ? mContext.getResources().getString(R.string.baby_pack_up) : mContext.getResources().getString(R.string.baby_expand));
                expandedStates.put(holder.getAdapterPosition(), isExpanded);
            }
        });
        // Restores the saved expand state for this position, defaulting to collapsed.
        holder.mBtnExpand.setSelected(expandedStates.get(holder.getAdapterPosition(), false));
        holder.mBtnExpand.setText(holder.mBtnExpand.isSelected() ? mContext.getResources().getString(R.string.baby_pack_up) : mContext.getResources().getString(R.string.baby_expand));
        holder.mBtnExpandable.setText(entity.getPlainText(), !expandedStates.get(holder.getAdapterPosition(), false));

        // 归属 和 时间
        infoBuilder.clear();
        infoBuilder.appendRaw(entity.getUserTitles())
                .appendRaw("&nbsp;&nbsp;")
                .startSmall()
                .colorText(grayColor, DateUtils.formatSeconds(entity.getUpdatedAt(), dateFormat))
                .appendRaw("&nbsp;")
                .closeTag()
                .startSmall()
                .colorText(grayColor, DateUtils.formatSeconds(entity.getUpdatedAt(), timeFormat))
                .closeTag();
        holder.mTextInfo.setText(infoBuilder.toSpanned());

        holder.mBtnCommentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

        // Same comment list, more link and ten-item limit as the other row kinds.
        bindComments(position, entity, holder.mTextComment, holder.mBtnCommentMore);

        //点赞逻辑
        bindLoveInfo(entity, holder.mTextLoveInfo);

        if (entity.getCommentList().size() != 0 && entity.getLikeList().size() != 0) {
            holder.mViewDividerComment.setVisibility(View.VISIBLE);
        } else {
            holder.mViewDividerComment.setVisibility(View.GONE);
        }
        //疫苗不需要弹窗
        holder.mBtnMore.setVisibility(View.INVISIBLE);

        // The like button starts selected only if the current user's id appears in the like list.
        boolean isSelected = false;
        //判断当前用户是否喜欢
        for (int i = 0; i < entity.getLikeList().size(); i++) {
            if (TextUtils.equals(entity.getLikeList().get(i).getLikeUserId(), CurrentUser.getUserId())) {
                isSelected = true;
                break;
            }
        }
        if (isSelected) {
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

        if (entity.getLikeList().size() != 0 && entity.getCommentList().size() != 0) {
            holder.mViewDividerComment.setVisibility(View.VISIBLE);
        } else {
            holder.mViewDividerComment.setVisibility(View.GONE);
        }
    }

    /**
     * 构建点赞用户文本
     */
    @NonNull
    private SpannableString buildLikeSpan(BabyMainIndexEntity.ArticlesEntity.LatestListEntity entity) {
        // babyNames does not hold names: entry i is the text built before liker i, so its length
        // is where that liker's title starts. Example: titles "ab" and "cde" with a one-character
        // separator give "ab", the separator, then "cde". Entry 0 is empty and entry 1 has length
        // 3, so the spans cover [0,2) and [3,6). No separator follows the last title.
        StringBuilder builder = new StringBuilder();
        List<String> babyNames = new ArrayList<>();
        for (int i = 0; i < entity.getLikeList().size(); i++) {
            babyNames.add(builder.toString());
            builder.append(entity.getLikeList().get(i).getLikeUserTitles());
            if (i != entity.getLikeList().size() - 1) {
                builder.append(mContext.getString(R.string.baby_zan_after_holde));
            }
        }
        SpannableString spannableString = new SpannableString(builder.toString());
        for (int i = 0; i < entity.getLikeList().size(); i++) {
            // Each title gets a UserClickableSpan carrying that liker's id and adminUserId.
            spannableString.setSpan(new UserClickableSpan(mContext, entity.getLikeList().get(i).getLikeUserId(), adminUserId), babyNames.get(i).length(), babyNames.get(i).length() + entity.getLikeList().get(i).getLikeUserTitles().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Remembers the row, builds the popup the first time only, and shows it against v, shifted
     * right by v's width minus the popup width so their right edges line up. Example: an anchor
     * 600px wide and an edit entry measured at 200px give an x offset of 400; the y offset is
     * commentMargin.
     */
    private void showMorePopup(View v, int position) {
        // The single edit handler reads this field when tapped, so it must be updated before every
        // show.
        mCurrentPosition = position;
        if (morePopup == null) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.baby_popup_main_index_more, null);
            morePopup = new DropDownPopup.Builder(mContext)
                    .setSize(-2, -2)
                    .setDimBackground(false)
                    .setUseCustomBackground(true)
                    .setFocusable(true)
                    .setContentView(inflate)
                    .build();
            LinearLayout editLinear = (LinearLayout) inflate.findViewById(R.id.linear_edit);
            editLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports mCurrentPosition, the row of the latest open, and then dismisses the
                    // popup even when no edit listener is set.
                    if (editClickListener != null) {
                        editClickListener.onItemClick(v, mCurrentPosition);
                    }
                    morePopup.dismiss();
                }
            });
            // Measures the entry with no size limit to learn its natural width before it has ever
            // been laid out. The width is taken once and reused for every later show.
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            editLinear.measure(measureSpec, measureSpec);
            morePopupWidth = editLinear.getMeasuredWidth();
        }
        morePopup.showAsDropDownWithOffset(v, v.getWidth() - morePopupWidth, commentMargin);
    }

    /**
     * 生活圈，
     */
    class BabyAddCircleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_publish)
        ImageView mIvPublish;
        @BindView(R.id.tv_add_circle)
        TextView mTvAddCircle;

        /**
         * ButterKnife fills the annotated fields from itemView, and fails here rather than at bind
         * time if a required id is missing.
         */
        BabyAddCircleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 视频
     */
    class BabyVideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_expand)
        TextView mBtnExpand;
        @BindView(R.id.btn_expandable)
        BabyExpandableTextView mBtnExpandable;
        @BindView(R.id.video_view)
        IjkVideoView mVideoView;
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
        @BindView(R.id.btn_more)
        ImageView mBtnMore;
        @BindView(R.id.linear_btn)
        LinearLayout mLinearBtn;
        @BindView(R.id.text_love_info)
        TextView mTextLoveInfo;
        @BindView(R.id.view_divider_comment)
        View mViewDividerComment;
        @BindView(R.id.text_comment)
        BabyMultiTextLayout mTextComment;
        @BindView(R.id.btn_comment_more)
        TextView mBtnCommentMore;
        @BindView(R.id.linear_time_line)
        BabyTimeLineLinearLayout mLinearTimeLine;
        @BindView(R.id.linear_first_time)
        LinearLayout mLinearFirstTime;
        @BindView(R.id.iv_first_time)
        ImageView mIvFirstTime;
        @BindView(R.id.tv_first_time)
        TextView mTvFirstTime;

        /**
         * Not filled from the layout; createVideoViewHolder creates this controller and attaches
         * it to mVideoView.
         */
        VideoController videoController;

        BabyVideoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Sizes the first-time icon to the thumbSize square, which the adapter constructor has
            // already computed.
            ViewUtil.setSize(mIvFirstTime, thumbSize, thumbSize);
        }
    }

    /**
     * 图文
     */
    class BabyGraphicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_expand)
        TextView mBtnExpand;
        @BindView(R.id.btn_expandable)
        BabyExpandableTextView mBtnExpandable;
        /**
         * Typed with String because the grid is filled with image URLs.
         */
        @BindView(R.id.img_nine)
        BabyNineGridImageView<String> mBabyNineGridImageView;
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
        @BindView(R.id.text_love_info)
        TextView mTextLoveInfo;
        @BindView(R.id.view_divider_comment)
        View mViewDividerComment;
        @BindView(R.id.text_comment)
        BabyMultiTextLayout mTextComment;
        @BindView(R.id.btn_comment_more)
        TextView mBtnCommentMore;
        @BindView(R.id.btn_more)
        ImageView mBtnMore;
        @BindView(R.id.linear_btn)
        LinearLayout mLinearBtn;
        @BindView(R.id.linear_time_line)
        BabyTimeLineLinearLayout mLinearTimeLine;
        @BindView(R.id.linear_first_time)
        LinearLayout mLinearFirstTime;
        @BindView(R.id.iv_first_time)
        ImageView mIvFirstTime;
        @BindView(R.id.tv_first_time)
        TextView mTvFirstTime;

        BabyGraphicHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Sizes the first-time icon to the same thumbSize square used by video rows.
            ViewUtil.setSize(mIvFirstTime, thumbSize, thumbSize);
        }
    }

    /**
     * 生长记录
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
        @BindView(R.id.text_love_info)
        TextView mTextLoveInfo;
        @BindView(R.id.view_divider_comment)
        View mViewDividerComment;
        @BindView(R.id.text_comment)
        BabyMultiTextLayout mTextComment;
        @BindView(R.id.btn_comment_more)
        TextView mBtnCommentMore;
        @BindView(R.id.btn_more)
        ImageView mBtnMore;
        @BindView(R.id.linear_btn)
        LinearLayout mLinearBtn;
        @BindView(R.id.linear_time_line)
        BabyTimeLineLinearLayout mLinearTimeLine;
        /**
         * Wraps the head-size text so bindGrowth can hide the whole row when the value is 0.
         */
        @BindView(R.id.linear_head_size)
        LinearLayout mLinearHeadSize;

        BabyGrowthHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 疫苗
     */
    class BabyVaccineHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_expand)
        TextView mBtnExpand;
        @BindView(R.id.btn_expandable)
        BabyExpandableTextView mBtnExpandable;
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
        @BindView(R.id.text_love_info)
        TextView mTextLoveInfo;
        @BindView(R.id.view_divider_comment)
        View mViewDividerComment;
        @BindView(R.id.text_comment)
        BabyMultiTextLayout mTextComment;
        @BindView(R.id.btn_comment_more)
        TextView mBtnCommentMore;
        @BindView(R.id.btn_more)
        ImageView mBtnMore;
        @BindView(R.id.linear_btn)
        LinearLayout mLinearBtn;
        @BindView(R.id.linear_time_line)
        BabyTimeLineLinearLayout mLinearTimeLine;

        BabyVaccineHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
