/*
 * Shows the family members list with a header of invite and applicant controls, loads it through
 * BabyRelativesPresenter and reacts to the presenter's callbacks. onActivityCreated wires
 * everything in a fixed order: the presenter, the invite mode flag, the header views, the
 * applicant strip, the click handlers, and last the pull-to-refresh that starts the first load.
 * The presenter calls back showRelatives, hideRefresh and removeFriend. Swipe-menu deletes are
 * recorded in pendingRemovals so that removeFriend can drop the friend chosen at click time.
 * Results from the info and first-in screens, and two event bus events, patch or reload the list
 * in place.
 */
package com.teltefen.mama.baby.features.relatives;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.R2;
import com.teltefen.mama.baby.entity.BabyRelativesEntity;
import com.teltefen.mama.baby.event.AddRelativesSuccessEvent;
import com.teltefen.mama.baby.event.BabyRelationInfoChangeEvent;
import com.teltefen.mama.baby.features.main.circle.BaseCircleFragment;
import com.teltefen.mama.baby.features.relatives.firstin.BabyFirstInActivity;
import com.teltefen.mama.baby.features.relatives.info.BabyRelativesInfoActivity;
import com.teltefen.mama.base.widget.DefaultRefreshLayout;
import com.teltefen.mama.base.widget.LoadMoreFooterView;
import com.teltefen.mama.base.util.ScreenUtil;

/**
 * 家属列表。
 */
public class BabyRelativesFragment extends BaseCircleFragment
        implements BabyRelativesContract.VaccinationRecordView {
    /**
     * Bound by ButterKnife in onViewCreated, so this and mRefreshLayout are null before that call
     * and after unbind.
     */
    @BindView(R2.id.rv_relatives_list)
    SwipeMenuRecyclerView mRvRelativesList;  //家属列表
    @BindView(R2.id.refresh_layout)
    DefaultRefreshLayout mRefreshLayout;
    /**
     * Inflated unattached in onCreateView; initHeader looks up its children and adds it to the
     * list as a header.
     */
    View mHeaderView; //家属列表头部
    private Unbinder unbinder;
    private BabyRelativesAdapter relativesAdapter; //家属列表适配器

    private BabyRelativesPresenter presenter;

    /**
     * Keyed by the adapter position sent to the presenter at delete time, with the friend shown at
     * that position then as the value; removeFriend consumes each entry.
     */
    private final SparseArray<BabyRelativesEntity.FriendListEntity> pendingRemovals = new SparseArray<>();

    private BabyRelativesApplyAdapter applyAdapter;
    /**
     * These header views are looked up in initHeader, so initApplyList and initClickListeners must
     * run after it.
     */
    LinearLayout linearInviteRelatives;
    LinearLayout linearInvitationCode;
    RecyclerView rvRelationsApplyList;
    ImageView ivInviteRelatives;
    TextView tvInviteRelatives;
    LinearLayout linearRelativesApply;
    TextView tvRelativeApplyNum;

    /**
     * Read from the "parameter_key" argument. True gives the header entry the invite icon, text
     * and route, false gives it the add-baby ones. It stays false when there are no arguments.
     */
    private boolean isInviteMode;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the two subscriber methods receive
        // events for the whole fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; initHeader adds it to the list once the views are bound.
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.baby_header_relatives,
                mRvRelativesList, false);
        return inflater.inflate(R.layout.baby_fragment_relatives, container, false);


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills mRvRelativesList and mRefreshLayout; every init method called from
        // onActivityCreated depends on this having run.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created before the init methods because the delete handler in initRelativesList and
        // initRefresh both use it.
        presenter = new BabyRelativesPresenter(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Must be read before initRelativesList, whose call to initHeader picks the header
            // icon and text from this flag.
            isInviteMode = bundle.getBoolean("parameter_key");
        }


        // initRelativesList calls initHeader, which finds the header views the next two calls use;
        // initRefresh comes last because it triggers the first load.
        initRelativesList();
        initApplyList();
        initClickListeners();
        initRefresh();
    }

    private void initHeader() {
        linearInviteRelatives = (LinearLayout) mHeaderView.findViewById(R.id.linear_invite_relatives);
        linearInvitationCode = (LinearLayout) mHeaderView.findViewById(R.id.linear_invitation_code);
        rvRelationsApplyList = (RecyclerView) mHeaderView.findViewById(R.id.rv_relations_apply_list);
        ivInviteRelatives = (ImageView) mHeaderView.findViewById(R.id.iv_invite_relatives);
        tvInviteRelatives = (TextView) mHeaderView.findViewById(R.id.tv_invite_relatives);
        linearRelativesApply = (LinearLayout) mHeaderView.findViewById(R.id.linear_relatives_apply);
        tvRelativeApplyNum = (TextView) mHeaderView.findViewById(R.id.tv_relative_apply_num);


        // Added as a header, so it scrolls together with the friend rows.
        mRvRelativesList.addHeaderView(mHeaderView);

        if (isInviteMode) {
            ivInviteRelatives.setImageResource(R.drawable.baby_invite_relations);
            tvInviteRelatives.setText(R.string.baby_invite_relatives);
        } else {
            ivInviteRelatives.setImageResource(R.drawable.baby_add_baby_or_pregnancy);
            tvInviteRelatives.setText(R.string.baby_add_baby_or_expectant);
        }

    }

    private void initRelativesList() {
        mRvRelativesList.setLayoutManager(new LinearLayoutManager(getActivity()));

        initHeader();

        LoadMoreFooterView footerView = new LoadMoreFooterView(getActivity());
        mRvRelativesList.addFooterView(footerView);
        // The same view serves as both footer and load-more view, and loadMoreFinish in
        // showRelatives and removeFriend updates it.
        mRvRelativesList.setLoadMoreView(footerView);

        mRvRelativesList.addItemDecoration(new DefaultItemDecoration(
                ContextCompat.getColor(getActivity(), R.color.dividerLineColor)));
        // The creator fills only the right menu, with edit at position 0 and delete at 1, and the
        // listener below relies on that order.
        mRvRelativesList.setSwipeMenuCreator(new RelativesSwipeMenuCreator(getActivity()));
        mRvRelativesList.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
                if (menuBridge.getDirection() == -1) {
                    menuBridge.closeMenu(); // 关闭被点击的菜单。

                    // Looked up before branching, so both actions refer to the row that was
                    // swiped.
                    BabyRelativesEntity.FriendListEntity friendListEntity =
                            relativesAdapter.getFriends().get(menuBridge.getAdapterPosition());

                    if (menuBridge.getPosition() == 0) { // 编辑按钮被点击。

                        Intent intent = new Intent(getActivity(), BabyRelativesInfoActivity.class);
                        intent.putExtra("friend_user_id_key", friendListEntity.getFriendUserId());
                        intent.putExtra("type_key", 201);
                        // Request 101 is shared with the row click for friends without babies;
                        // onActivityResult handles it by removing the friend whose id comes back.
                        startActivityForResult(intent, 101);
                    } else if (menuBridge.getPosition() == 1) { // 删除按钮被点击。

                        // The row is removed only once the server accepts the change, through
                        // removeFriend, which removes the friend captured at click time.
                        pendingRemovals.put(menuBridge.getAdapterPosition(), friendListEntity);
                        // Sends apply status 3 and remove_msg 1. The adapter position travels
                        // through the presenter and returns to removeFriend as the key into
                        // pendingRemovals.
                        presenter.updateApplyStatus(friendListEntity.getFriendUserId(), 3, 1,
                                menuBridge.getAdapterPosition());
                    }
                }
            }
        });

        // Created before the click listener that reads it, and set on the list at the end of this
        // method.
        relativesAdapter = new BabyRelativesAdapter(getActivity());
        mRvRelativesList.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Three cases. No babies opens the info screen. Babies plus a chosen relation id
                // opens the visit page. Babies without one opens the first-in screen. For example,
                // a relation id of "0" or an empty one counts as not chosen.
                BabyRelativesEntity.FriendListEntity friendListEntity = relativesAdapter.getFriends().get(position);
                if (friendListEntity.getBabyNames() == null || friendListEntity.getBabyNames().size() == 0) {
                    //没有宝宝
                    Intent intent = new Intent(getActivity(), BabyRelativesInfoActivity.class);
                    intent.putExtra("friend_user_id_key", friendListEntity.getFriendUserId());
                    intent.putExtra("type_key", 201);
                    startActivityForResult(intent, 101);
                } else {
                    if (TextUtils.isEmpty(friendListEntity.getRelationId()) == false &&
                            TextUtils.equals("0", friendListEntity.getRelationId()) == false) {
                        //有宝宝，并且已经选择了.

                        ARouter.getInstance().build("/baby/features/main/visit")
                                .withString("id_key", friendListEntity.getFriendUserId())
                                .navigation();

                        // Zeroes the count stored for this friend and redraws only this row.
                        friendListEntity.setLatestPublishTotal(0);
                        relativesAdapter.notifyItemChanged(position);
                    } else {
                        //有宝宝，但是没选择.
                        Intent intent = new Intent(getActivity(), BabyFirstInActivity.class);
                        intent.putExtra("id_key", friendListEntity.getFriendUserId());
                        // Request 103 lets onActivityResult store the relation id chosen on that
                        // screen.
                        startActivityForResult(intent, 103);
                    }
                }
            }
        });
        mRvRelativesList.setAdapter(relativesAdapter);
    }

    private void initApplyList() {
        applyAdapter = new BabyRelativesApplyAdapter(getActivity());

        // 一行五个头像，剩余宽度均分为四个间距。
        final int itemSpacing = (ScreenUtil.screenWidth - applyAdapter.getAvatarSize() * 5 -
                ScreenUtil.dp2px(10.0F) * 2) / 4;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvRelationsApplyList.setLayoutManager(layoutManager);
        rvRelationsApplyList.setNestedScrollingEnabled(false);
        rvRelationsApplyList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The first avatar gets no left gap and each later one gets itemSpacing, so five
                // avatars produce exactly the four gaps computed above.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(itemSpacing, 0, 0, 0);

                }
            }

        });
        rvRelationsApplyList.setAdapter(applyAdapter);
        // With nested scrolling disabled and the layout frozen, the strip does not scroll on its
        // own inside the list header.
        rvRelationsApplyList.setLayoutFrozen(true);
    }

    private void initClickListeners() {
        linearInviteRelatives.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Invite mode opens the invite route, and otherwise the add-baby route, matching
                // the icon and text set in initHeader.
                if (isInviteMode) {
                    ARouter.getInstance().build("/baby/features/relatives/invite").navigation();
                } else {
                    ARouter.getInstance().build("/baby/features/baby/add").navigation();
                }
            }
        });
        linearInvitationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/baby/features/relatives/code").navigation();
            }
        });
        linearRelativesApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/baby/features/relatives/apply").navigation();
            }
        });
    }

    private void initRefresh() {
        // Moves the spinner's start and end positions up by 100 px from their defaults.
        mRefreshLayout.setProgressViewOffset(false,
                mRefreshLayout.getProgressViewStartOffset() - 100,
                mRefreshLayout.getProgressViewEndOffset() - 100);
        mRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                // Asks whether the list can still scroll up, so a pull starts a refresh only when
                // the list is at its top.
                return ViewCompat.canScrollVertically(mRvRelativesList, -1);
            }
        });
        // The presenter implements OnRefreshListener through the contract, so a pull calls its
        // onRefresh directly.
        mRefreshLayout.setOnRefreshListener(presenter);
        // setRefreshing only shows the spinner and does not call the listener, so the first load
        // is started by hand on the next line; the presenter's onFinish later hides the spinner.
        mRefreshLayout.setRefreshing(true);
        presenter.onRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results change the list; any other result code leaves it as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 101: {
                    if (data != null) {
                        for (int i = 0; i < relativesAdapter.getFriends().size(); i++) {
                            // Removes rows whose friend id equals the "parameter_key" extra
                            // returned by the info screen.
                            if (TextUtils.equals(data.getStringExtra("parameter_key"), relativesAdapter.getFriends().get(i).getFriendUserId())) {
                                relativesAdapter.getFriends().remove(i);
                                relativesAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                }
                case 103: {
                    if (data != null) {
                        for (int i = 0; i < relativesAdapter.getFriends().size(); i++) {
                            // Finds the first friend whose id matches the "id_key" extra and
                            // stores the relation id from "parameter_key". If that id is non-empty
                            // and not "0", the next click on the row takes the visit branch.
                            if (TextUtils.equals(data.getStringExtra("id_key"),
                                    relativesAdapter.getFriends().get(i).getFriendUserId())) {
                                relativesAdapter.getFriends().get(i)
                                        .setRelationId(data.getStringExtra("parameter_key"));
                                relativesAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands off to the presenter's request manager first, then stops receiving events, then
        // clears the bound views.
        presenter.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe
    public void onAddRelativesSuccess(AddRelativesSuccessEvent event) {
        // Reloads the whole list with the spinner shown, the same way a pull does.
        mRefreshLayout.setRefreshing(true);
        presenter.onRefresh();
    }

    @Subscribe
    public void onBabyRelationInfoChangeEvent(BabyRelationInfoChangeEvent event) {
        // Updates only the first friend with a matching id, then redraws the list.
        for (int i = 0; i < relativesAdapter.getFriends().size(); i++) {
            if (TextUtils.equals(
                    event.getFriendUserId(),
                    relativesAdapter.getFriends().get(i).getFriendUserId())) {
                relativesAdapter.getFriends().get(i).setRelationId(event.getRelationId());
                relativesAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void showMessage(String message) {
        // Both message methods pass the text to base class helpers together with the header view.
        // The presenter uses them for server messages and for failure string resources.
        setViewText(mHeaderView, message);
    }

    @Override
    public void showMessageRes(@StringRes int message) {
        setViewTextRes(mHeaderView, message);
    }

    @Override
    public void showRelatives(BabyRelativesEntity relativesEntity) {

        //申请列表
        if (relativesEntity.getAuditList() != null) {
            // The count is grey when it is zero and in the marked colour otherwise. The colour is
            // left unchanged while no activity is attached.
            tvRelativeApplyNum.setText(String.valueOf(relativesEntity.getAuditList().getTotal()));
            if (relativesEntity.getAuditList().getTotal() == 0) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    tvRelativeApplyNum.setTextColor(ContextCompat.getColor(activity, R.color.fontColorGrayPrimary));
                }
            } else {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    tvRelativeApplyNum.setTextColor(ContextCompat.getColor(activity, R.color.fontColorMarked));
                }
            }

            // An empty avatar list hides the strip without passing anything to the adapter.
            if (relativesEntity.getAuditList().getAvatars().size() == 0) {
                rvRelationsApplyList.setVisibility(View.GONE);
            } else {
                rvRelationsApplyList.setVisibility(View.VISIBLE);
                applyAdapter.setApplicants(relativesEntity.getAuditList().getAvatars());
            }
        }

        // A non-empty friend list replaces the adapter contents and tells the footer that loading
        // is finished with data and no further page. A null or empty list clears the rows and
        // marks the list empty.
        if (relativesEntity.getFriendList() != null && relativesEntity.getFriendList().size() > 0) {
            relativesAdapter.setFriends(relativesEntity.getFriendList());
            mRvRelativesList.loadMoreFinish(false, false);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // The guide is shown only when the host is BabyRelativesActivity and at least one
                // friend is present.
                if (activity instanceof BabyRelativesActivity) {
                    ((BabyRelativesActivity) activity).showGuide();
                }
            }
        } else {
            relativesAdapter.getFriends().clear();
            relativesAdapter.notifyDataSetChanged();
            mRvRelativesList.loadMoreFinish(true, false);
        }

    }

    @Override
    public void hideRefresh() {
        // The field is null before binding and after unbind, so a callback arriving then does not
        // touch a cleared view.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void removeFriend(int position) {
        // Example: deleting row 2 stores friend A under key 2. If A has since moved to index 0,
        // the lookup below removes A there and not whatever now sits at 2.
        BabyRelativesEntity.FriendListEntity friend = pendingRemovals.get(position);
        pendingRemovals.remove(position);
        int index = relativesAdapter.getFriends().indexOf(friend);
        // A missing entry gives null, and a friend no longer in the list gives -1 here (for a list
        // without null rows), so in both cases nothing is removed.
        if (index < 0) {
            return;
        }
        relativesAdapter.getFriends().remove(index);
        relativesAdapter.notifyDataSetChanged();

        // Removing the last friend puts the list into the same empty state that showRelatives
        // uses.
        if (relativesAdapter.getFriends().size() == 0) {
            mRvRelativesList.loadMoreFinish(true, false);
        }
    }
}
