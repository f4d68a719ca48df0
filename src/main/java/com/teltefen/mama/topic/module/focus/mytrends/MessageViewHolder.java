/*
 * Fills one message row and sets its click according to the message's act code. bind sets the user
 * name and time, then picks the icon, description and title for the act, then sets a click that
 * opens a person detail for act 10 or a post detail for acts 20, 30, 40 and 50. Icons are local
 * drawables loaded through Glide into the avatar view.
 */
package com.teltefen.mama.topic.module.focus.mytrends;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.teltefen.mama.base.util.ViewUtil;
import com.teltefen.mama.topic.R;
import com.teltefen.mama.topic.entity.Message;

public class MessageViewHolder extends RecyclerView.ViewHolder{
    private ImageView ivActionAvatar;
    private TextView tvActionTitle;
    private TextView tvActionUserName;
    private TextView tvActionDesc;
    private TextView tvActionTime;
    /**
     * This is the clickable row; setClickAction puts its listener here rather than on itemView.
     */
    private View actionItemView;

    public MessageViewHolder(View itemView) {
        super(itemView);
        actionItemView = itemView.findViewById(R.id.view_action_item);
        ivActionAvatar = (ImageView) itemView.findViewById(R.id.iv_action_avatar);
        tvActionTitle = (TextView) itemView.findViewById(R.id.tv_action_title);
        tvActionUserName = (TextView) itemView.findViewById(R.id.tv_action_user_name);
        tvActionDesc = (TextView) itemView.findViewById(R.id.tv_action_desc);
        tvActionTime = (TextView) itemView.findViewById(R.id.tv_action_time);

        ViewUtil.setScaledSize(ivActionAvatar, 102, 102, 1080);
    }

    /**
     * The listeners set here capture the message passed in, so a click always acts on the message
     * bound last.
     */
    public void bind(final Message message){
        bindUserName(message);
        bindTime(message);
        bindActionContent(message);
        setClickAction(message);
    }

    private void setClickAction(final Message message) {
        // Act 10 opens the person detail with the message's user id, and acts 20 to 50 open the
        // post detail. Any other act sets no listener here.
        switch (message.getAct()){
            case 10:
                actionItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/topic/person/detail").withString("user_id", message.getUserId()).navigation();
                    }
                });
                break;
            case 30:
            case 40:
            case 20:
            case 50:
                actionItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This is checked at click time: a message without post info makes the
                        // click do nothing instead of reading an id from null.
                        if(message.getPostInfo() == null){
                            return ;
                        }
                        ARouter.getInstance().build("/topic/post/detail").withString("post_id", message.getPostInfo().getId()).navigation();
                    }
                });
                break;
            default:
                break;
        }
    }

    private void bindTime(Message message){
        tvActionTime.setText(message.getCreatedDate());
    }

    private void bindActionContent(Message message){
        // Acts 10, 20 and 40 use fixed title strings, while acts 30 and 50 take the title from the
        // message's post through bindTitle.
        switch (message.getAct()){
            case 10:
                loadIcon(R.drawable.topic_trends_fans);
                tvActionDesc.setText(R.string.topic_fans_action_desc);
                tvActionTitle.setText(R.string.topic_fans_action);
                break;
            case 30:
                loadIcon(R.drawable.topic_trends_collection);
                tvActionDesc.setText(R.string.topic_collection_action_desc);
                bindTitle(message);
                break;
            case 40:
                loadIcon(R.drawable.topic_trends_ding);
                tvActionDesc.setText(R.string.topic_ding_action_desc);
                tvActionTitle.setText(R.string.topic_ding_action);
                break;
            case 20:
                loadIcon(R.drawable.topic_trends_share);
                tvActionDesc.setText(R.string.topic_share_action_desc);
                tvActionTitle.setText(R.string.topic_share_action);
                break;
            case 50:
                loadIcon(R.drawable.topic_trends_comment);
                tvActionDesc.setText(R.string.topic_comment_action_desc);
                bindTitle(message);
                break;
            default:
                break;
        }
    }

    private void bindUserName(Message message){
        // Without a nickname the text is cleared, as bindTitle does for its field.
        if(message.getUserInfo() != null && !TextUtils.isEmpty(message.getUserInfo().getNickName())){
            tvActionUserName.setText(message.getUserInfo().getNickName());
        }else {
            tvActionUserName.setText("");
        }
    }

    private void bindTitle(Message message){
        // Only acts 30 and 50 reach here; a null post info and an empty title both give empty
        // text.
        if(message.getPostInfo() != null && !TextUtils.isEmpty(message.getPostInfo().getTitle())){
            tvActionTitle.setText(message.getPostInfo().getTitle());
        }else {
            tvActionTitle.setText("");
        }
    }

    private void loadIcon(int drawableId){
        // The id is boxed so that Glide's load(Integer) overload treats it as a drawable resource
        // id.
        Glide.with(ivActionAvatar.getContext())
                .load(Integer.valueOf(drawableId))
                .dontAnimate()
                .placeholder(R.drawable.default_failed_image)
                .error(R.drawable.default_failed_image)
                .into(ivActionAvatar);
    }
}
