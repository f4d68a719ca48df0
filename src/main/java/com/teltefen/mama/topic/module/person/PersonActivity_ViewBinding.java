/*
 * Connects the person screen's layout views to fields on a PersonActivity and routes taps to its
 * methods. The constructor looks up each required view under the given source view, assigns it to
 * the matching activity field, and attaches click handlers for the followings text, the medals
 * text and the medals container. unbind reverses that work: it nulls every assigned field and
 * detaches the three click handlers. The constructor must run once before unbind, and unbind may
 * run only once, because the second call finds no target and throws.
 */
package com.teltefen.mama.topic.module.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltefen.mama.topic.R;

public class PersonActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private PersonActivity target;
    /**
     * The clickable views are kept in their own fields so that unbind can remove their listeners
     * after the activity's references are cleared.
     */
    private View followingsView;
    private View medalsView;
    private View medalsContainerView;

    @UiThread
    public PersonActivity_ViewBinding(final PersonActivity target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and be of the given type; the quoted description
        // only labels the field in the error raised when the lookup fails.
        target.mTablayout = Utils.findRequiredViewAsType(source, R.id.topic_person_tablayout, "field 'mTablayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_topicperson, "field 'mViewPager'", ViewPager.class);
        target.mIvUserAvatarBg = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_bg, "field 'mIvUserAvatarBg'", ImageView.class);
        target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvUserLocation = Utils.findRequiredViewAsType(source, R.id.tv_loaction, "field 'mTvUserLocation'", TextView.class);
        target.mFansLine = Utils.findRequiredView(source, R.id.view_divider_line, "field 'mFansLine'");
        // Looked up as a plain View first, so the same instance can both be cast into the activity
        // field and be kept here for listener removal.
        View followings = Utils.findRequiredView(source, R.id.tv_followings, "field 'mTvFollowings' and method " +
                "'doFocus'");
        target.mTvFollowings = Utils.castView(followings, R.id.tv_followings, "field 'mTvFollowings'", TextView.class);
        followingsView = followings;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap calls doFocus
        // once rather than twice.
        followings.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doFocus();
            }
        });
        target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'mTvFans'", TextView.class);
        target.mTvFansOther = Utils.findRequiredViewAsType(source, R.id.tv_fans_other, "field 'mTvFansOther'", TextView.class);
        target.mViewOtherFansLayout = Utils.findRequiredView(source, R.id.view_other_fans_layout, "field 'mViewOtherFansLayout'");
        target.mViewMyFansLayout = Utils.findRequiredView(source, R.id.view_my_fans_layout, "field 'mViewMyFansLayout'");
        // The medals text and the medals container below both call checkMedals, so a tap on either
        // one opens the same action.
        View medals = Utils.findRequiredView(source, R.id.tv_medals, "field 'mTvMedals' and method 'checkMedals'");
        target.mTvMedals = Utils.castView(medals, R.id.tv_medals, "field 'mTvMedals'", TextView.class);
        medalsView = medals;
        medals.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.checkMedals();
            }
        });
        // Cast to LinearLayout to fill mViewContainerMedals; the cast fails if the layout uses
        // another view type under this id.
        View medalsContainer = Utils.findRequiredView(source, R.id.viewcontainer_medals, "field 'mViewContainerMedals' and method " +
                "'checkMedals'");
        target.mViewContainerMedals = Utils.castView(medalsContainer, R.id.viewcontainer_medals, "field 'mViewContainerMedals'",
                LinearLayout.class);
        medalsContainerView = medalsContainer;
        medalsContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.checkMedals();
            }
        });
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonActivity target = this.target;
        // Reads the target into a local before clearing the field, so a second unbind call fails
        // here instead of dereferencing null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTablayout = null;
        target.mViewPager = null;
        target.mIvUserAvatarBg = null;
        target.mIvUserAvatar = null;
        target.mTvUserName = null;
        target.mTvUserLocation = null;
        target.mFansLine = null;
        target.mTvFollowings = null;
        target.mTvFans = null;
        target.mTvFansOther = null;
        target.mViewOtherFansLayout = null;
        target.mViewMyFansLayout = null;
        target.mTvMedals = null;
        target.mViewContainerMedals = null;
        target.mToolBar = null;
        target.mAppbarLayout = null;

        // Listeners are detached after the activity fields are nulled; the kept view references
        // stay valid here because they are separate from those fields.
        followingsView.setOnClickListener(null);
        followingsView = null;
        medalsView.setOnClickListener(null);
        medalsView = null;
        medalsContainerView.setOnClickListener(null);
        medalsContainerView = null;
    }
}
