/*
 * Shows one comment notification. It reads the message kind and ids from the launch intent,
 * requests the message details, and fills the subject, the acting user and the comment text from
 * the response. messageType decides the title and hidden views in onCreate. onResponse reads it
 * again to pick the second user's source (SubInfo or LikeUser) and the text templates. messageInfo
 * is the state shared with the click handler: it stays null until a successful response, and both
 * clicks do nothing before then. A reply sent from the input dialog hides the reply button on
 * success, and onDestroy releases the request manager and clears the view bindings.
 */
package com.teltefen.mama.topic.module.comment.message;

import image.loader.transform.avatar.AvatarTransformation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.yanzhenjie.nohttp.h.j;
import com.yanzhenjie.nohttp.RequestMethod;
import com.teltefen.mama.base.BaseActivity;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.dialog.CommentInputDialog;
import com.teltefen.mama.base.entity.UserLevel;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.base.task.glide.CircleCropTransformation;
import com.teltefen.mama.base.util.DateUtil;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.R2;
import com.teltefen.mama.topic.api.TopicApi;
import com.teltefen.mama.topic.helper.CommentHelper;
import com.teltefen.mama.topic.module.comment.message.entity.LikeUser;
import com.teltefen.mama.topic.module.comment.message.entity.MessageInfo;
import com.teltefen.mama.topic.module.comment.message.entity.ParentInfo;
import com.teltefen.mama.topic.module.comment.message.entity.SubInfo;
import com.teltefen.mama.topic.module.comment.message.entity.SubjectInfo;
import com.teltefen.mama.topic.module.comment.message.entity.UserInfo;

import java.util.Date;
import java.util.List;

public class CommentMessageActivity extends BaseActivity {

    @BindView(R2.id.btn_reply)
    Button mBtnReply;

    @BindView(R2.id.tv_user_sub)
    TextView mTvUserSub;

    @BindView(R2.id.iv_sub_user)
    ImageView mIvUserSub;

    @BindView(R2.id.iv_user_level_sub)
    ImageView mIvUserLevelSub;

    @BindView(R2.id.layout_sub_medals)
    ViewGroup mLayoutSubMedal;

    @BindView(R2.id.tv_reply_content)
    TextView mTvReply;

    @BindView(R2.id.tv_reply_time)
    TextView mTvReplyTime;

    @BindView(R2.id.layout_medals)
    ViewGroup mLayoutMedal;

    @BindView(R2.id.tv_user)
    TextView mTvUser;

    @BindView(R2.id.iv_user_level)
    ImageView mIvUserLevel;

    @BindView(R2.id.tv_comment_content)
    TextView mTvComment;

    @BindView(R2.id.iv_preview)
    ImageView mIvPreview;

    @BindView(R2.id.tv_post_name)
    TextView mTvTitle;

    @BindView(R2.id.tv_post_content)
    TextView mTvContent;

    @BindView(R2.id.iv_user)
    ImageView mIvUser;

    /**
     * Handle returned by binding in onCreate; unbind in onDestroy sets every bound view field to
     * null, so no view may be touched after that.
     */
    private Unbinder mUnbinder;

    /**
     * Created in onCreate just before loadMessage and reused for the reply request; released in
     * onDestroy.
     */
    private RequestManager mTaskManager;

    // 1: comment, 2: like, 3: reply
    int messageType;

    /**
     * Filled from the user_id extra by the injector and sent as the user_id request value; null
     * when the extra is missing.
     */
    String userId;

    /**
     * Filled from the comment_id extra; used as the request path, as the id value and in the
     * string passed to the reply dialog.
     */
    String commentId;

    /**
     * Null until a successful response stores it; onViewClick checks it first, so taps before the
     * load finishes or after a failed load are ignored.
     */
    MessageInfo messageInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_activity_post_comment_message);
        // Binding must come after setContentView, because the views it assigns come from the
        // layout inflated there.
        mUnbinder = ButterKnife.bind(this);
        // Injection copies messageType, userId and commentId from intent extras, so it has to run
        // before the switch below reads messageType.
        ARouter.getInstance().inject(this);

        // Type 1 hides the parent comment line and type 2 hides the reply button, while type 3
        // keeps everything. Any other value, such as 0 when the extra is missing, leaves the
        // default title and all views visible.
        switch (messageType) {
            case 1:
                setTitle(R.string.topic_title_comment_message);
                mTvComment.setVisibility(View.GONE);
                break;
            case 2:
                setTitle(R.string.topic_title_comment_message_like);
                mBtnReply.setVisibility(View.GONE);
                break;
            case 3:
                setTitle(R.string.topic_title_comment_message_reply);
                break;
            default:
        }

        // The manager must exist before loadMessage, which enqueues on it right away.
        mTaskManager = new RequestManager();
        loadMessage();
    }

    /**
     * Requests the details for commentId and userId and fills the whole screen in the callback. It
     * runs once from onCreate; medal views are only ever appended, never cleared, so a second call
     * would add every medal again.
     */
    private void loadMessage() {
        ParcelableRequest<MessageInfo> request = new ParcelableRequest<>(TopicApi.commentMessageView, RequestMethod.GET, MessageInfo.class);
        // commentId is used twice: as the path segment and as the id parameter.
        request.path(commentId)
                .add("id", commentId)
                .add("user_id", userId);

        mTaskManager.enqueue(this, request, new SimpleResultCallback<MessageInfo>() {
            @Override
            public void onResponse(int what, ApiResponse<MessageInfo> response) {

                // On a non-success result only the server message is toasted and messageInfo stays
                // null, which keeps both click actions disabled.
                if (response.isSucceed()) {
                    messageInfo = response.get();
                    SubjectInfo subjectInfo = messageInfo.getSubjectInfo();
                    if (subjectInfo != null) {
                        mTvTitle.setText(subjectInfo.getTitle());
                        mTvContent.setText(subjectInfo.getDesc());
                        UserInfo personInfo = subjectInfo.getPersonInfo();

                        Glide.with(CommentMessageActivity.this.getBaseActivity()).load(personInfo.getAvatar())
                                .placeholder(R.drawable.default_failed_avatar)
                                .error(R.drawable.default_failed_avatar)
                                .bitmapTransform(new AvatarTransformation(CommentMessageActivity.this.getBaseActivity()))
                                .dontAnimate().into(mIvUser);

                        mTvUser.setText(personInfo.getNickName());

                        UserLevel userLevel = subjectInfo.getPersonInfo().getUserLevel();
                        // The level icon is loaded only when the person has a level; otherwise
                        // mIvUserLevel keeps whatever the layout gave it.
                        if (userLevel != null)
                            Glide.with(CommentMessageActivity.this.getBaseActivity()).load(userLevel.getIcon())
                                    .into(mIvUserLevel);

                        List<String> medals = subjectInfo.getUserMedal();
                        // Each medal URL gets its own inflated item. Inflating with attachToRoot false
                        // returns the item view itself, which is why it can be cast to ImageView and
                        // must then be added explicitly. A null or empty list adds nothing.
                        if (medals != null && !medals.isEmpty()) {
                            for (String medal : medals) {
                                ImageView ivMedal = (ImageView) CommentMessageActivity.this.getLayoutInflater().inflate(R.layout.topic_item_user_medal, mLayoutMedal, false);
                                Glide.with(CommentMessageActivity.this.getBaseActivity()).load(medal)
                                        .bitmapTransform(new CircleCropTransformation(ivMedal.getContext()))
                                        .into(ivMedal);
                                mLayoutMedal.addView(ivMedal);
                            }
                        }

                        String thumb = subjectInfo.getThumb();
                        // Only a non-empty http or https URL is loaded into the preview; a null, empty
                        // or non-network thumb hides the preview instead.
                        if (!TextUtils.isEmpty(thumb) && URLUtil.isNetworkUrl(thumb))
                            Glide.with(CommentMessageActivity.this.getBaseActivity()).load(thumb).into(mIvPreview);
                        else
                            mIvPreview.setVisibility(View.GONE);
                    }

                    // Types 1 and 3 take the second user from SubInfo and show its time. Type 2
                    // takes it from LikeUser and hides the time. Any other type fills none of
                    // these views.
                    SubInfo subInfo = messageInfo.getSubInfo();
                    if (messageType == 1 || messageType == 3) {
                        mTvUserSub.setText(subInfo.getUserNick());
                        Glide.with(CommentMessageActivity.this.getBaseActivity()).load(subInfo.getUserAvatar())
                                .placeholder(R.drawable.default_failed_avatar)
                                .error(R.drawable.default_failed_avatar)
                                .bitmapTransform(new AvatarTransformation(CommentMessageActivity.this.getBaseActivity()))
                                .dontAnimate().into(mIvUserSub);

                        // createdAt is in seconds
                        String dateText = DateUtil.formatDate(new Date(subInfo.getCreatedAt() * 1000L), "yyyy.MM.dd HH:mm:ss");
                        // The seconds value was turned into milliseconds with a long factor before
                        // building the Date. It is shown as year.month.day with a 24-hour clock,
                        // e.g. 2 p.m. prints as 14.
                        mTvReplyTime.setText(dateText);

                        final UserLevel subUserLevel = subInfo.getUserLevel();

                        if (subUserLevel != null)
                            Glide.with(CommentMessageActivity.this.getBaseActivity()).load(subUserLevel.getIcon())
                                    .into(mIvUserLevelSub);

                        List<String> subMedals = subInfo.getUserMedal();
                        if (subMedals != null && !subMedals.isEmpty()) {
                            for (String medal : subMedals) {
                                ImageView ivMedal = (ImageView) CommentMessageActivity.this.getLayoutInflater().inflate(R.layout.topic_item_user_medal, mLayoutSubMedal, false);
                                Glide.with(CommentMessageActivity.this.getBaseActivity()).load(medal)
                                        .bitmapTransform(new CircleCropTransformation(ivMedal.getContext()))
                                        .into(ivMedal);
                                mLayoutSubMedal.addView(ivMedal);
                            }
                        }
                    } else if (messageType == 2) {
                        LikeUser likeUser = messageInfo.getLikeUser();
                        mTvUserSub.setText(likeUser.getUserNick());
                        Glide.with(CommentMessageActivity.this.getBaseActivity()).load(likeUser.getUserAvatar())
                                .placeholder(R.drawable.default_failed_avatar)
                                .error(R.drawable.default_failed_avatar)
                                .bitmapTransform(new AvatarTransformation(CommentMessageActivity.this.getBaseActivity()))
                                .dontAnimate().into(mIvUserSub);
                        // The time view is hidden here rather than filled, since LikeUser supplies
                        // no time to this screen.
                        mTvReplyTime.setVisibility(View.GONE);
                        final UserLevel subUserLevel = likeUser.getUserLevel();

                        if (subUserLevel != null)
                            Glide.with(CommentMessageActivity.this.getBaseActivity()).load(subUserLevel.getIcon())
                                    .into(mIvUserLevelSub);

                        List<String> subMedals = likeUser.getUserMedal();
                        if (subMedals != null && !subMedals.isEmpty()) {
                            for (String medal : subMedals) {
                                ImageView ivMedal = (ImageView) CommentMessageActivity.this.getLayoutInflater().inflate(R.layout.topic_item_user_medal, mLayoutSubMedal, false);
                                Glide.with(CommentMessageActivity.this.getBaseActivity()).load(medal)
                                        .bitmapTransform(new CircleCropTransformation(ivMedal.getContext()))
                                        .into(ivMedal);
                                mLayoutSubMedal.addView(ivMedal);
                            }
                        }
                    }

                    // Comment and reply put subInfo's content into their own template in mTvReply.
                    // A like puts a fixed string there instead, and writes the liked comment,
                    // prefixed by its author's nick, into mTvComment.
                    switch (messageType) {
                        case 1:
                            mTvReply.setText(getString(R.string.topic_comment_message_content_comment, subInfo.getContent()));
                            break;
                        case 2:
                            mTvReply.setText(R.string.topic_comment_message_content_like);

                            String nick = subInfo.getUserNick();
                            String content = getString(R.string.topic_comment_message_content_comment_parent, nick, subInfo.getContent());

                            mTvComment.setText(j.b(content, 0, nick.length(), ContextCompat.getColor(CommentMessageActivity.this.getBaseActivity(), R.color.fontColorMarked)));
                            break;
                        case 3:
                            mTvReply.setText(getString(R.string.topic_comment_message_content_reply, subInfo.getContent()));
                            break;
                    }

                    // This runs after the switch, so a present parentInfo replaces whatever case 2
                    // wrote into mTvComment. For type 1 the view was hidden in onCreate, so the
                    // text is set but never shown.
                    ParentInfo parentInfo = messageInfo.getParentInfo();
                    if (parentInfo != null) {
                        String value = parentInfo.getUserNick();
                        String parentContent = getString(R.string.topic_comment_message_content_comment_parent, value, parentInfo.getContent());

                        mTvComment.setText(j.b(parentContent, 0, value.length(), ContextCompat.getColor(getBaseActivity(), R.color.fontColorMarked)));
                    }

                } else
                    showToast(response.getMessage());
            }

            @Override
            public void onFailure(int what, int responseCode) {
                // Transport failures toast a message chosen from the response code; messageInfo
                // stays null.
                showToastRes(responseCode);
            }
        });
    }

    @OnClick({R2.id.layout_content, R2.id.btn_reply})
    void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_content) {

            // Ignored until a successful load, and also when that response carried no subject.
            if (messageInfo == null) return;

            SubjectInfo subjectInfo = messageInfo.getSubjectInfo();
            if (subjectInfo == null) return;

            String subjectId = subjectInfo.getId();
            int type = subjectInfo.getType();
            // Type 10 opens the post detail with post_id and type 20 the activity detail with
            // activity_id; any other subject type does nothing.
            if (type == 10)
                ARouter.getInstance().build("/topic/post/detail")
                        .withString("post_id", subjectId)
                        .navigation();
            else if (type == 20)
                ARouter.getInstance().build("/topic/activity/detail")
                        .withString("activity_id", subjectId)
                        .navigation();

        } else if (id == R.id.btn_reply) {

            // Same gate as above: the reply needs the loaded SubInfo, so taps before a successful
            // load are dropped.
            if (messageInfo == null) return;

            // The string argument is built by prefixing commentId, so each comment passes its own
            // value; the last argument is null.
            CommentInputDialog.showCommentDialog(this, new CommentInputDialog.CommentInputListener() {
                @Override
                public void onCommentSubmit(String text) {
                    // subInfo is read when the text is submitted, not when the dialog opens. The
                    // number 30 and the two SubInfo ids are passed to CommentHelper as they are.
                    SubInfo subInfo = messageInfo.getSubInfo();

                    CommentHelper.requestComment(mTaskManager, CommentMessageActivity.this, 30,
                            subInfo.getCommentId(), subInfo.getUseredId(),
                            text, new SimpleResultCallback<String>() {
                                @Override
                                public void onResponse(int what, ApiResponse<String> response) {
                                    if (response.isSucceed()) {
                                        // A successful reply hides the button, so this screen
                                        // instance accepts one reply; a failed reply keeps it
                                        // visible for another try.
                                        mBtnReply.setVisibility(View.GONE);
                                        showToastRes(R.string.topic_comment_message_reply_succeed);
                                    } else {
                                        showToast(response.getMessage());
                                    }
                                }

                                @Override
                                public void onFailure(int what, int responseCode) {
                                    showToastRes(responseCode);
                                }
                            });
                }
            }, "comment_message" + commentId, null);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release runs before unbind; after unbind every bound view field is null, as the binding
        // class shows.
        mTaskManager.release();
        mUnbinder.unbind();
    }
}
