/*
 * Shows the choice between a boy, a girl or a pregnancy entry, each row opening a route through
 * ARouter, plus an invitation-code row shown only when type is 1. Views are bound in
 * onViewCreated. type is read from the arguments and the views are set up in onActivityCreated,
 * and the bindings are released in onDestroy. Because onActivityCreated comes after onViewCreated,
 * initViews and initClickListeners always run against bound views.
 */
package com.teltefen.mama.baby.features.baby.add;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.teltefen.mama.baby.R;
import com.teltefen.mama.baby.R2;
import com.teltefen.mama.baby.features.main.circle.BaseCircleFragment;
import com.teltefen.mama.base.util.ViewUtil;

public class BabyAddChooseFragment extends BaseCircleFragment {
    /**
     * Display mode read from the "type_key" argument. 1 shows the invitation-code row; any other
     * value, including the default 0, hides it.
     */
    private int type;

    private Unbinder unbinder;

    @BindView(R2.id.linear_boy)
    LinearLayout mLinearBoy;

    @BindView(R2.id.linear_girl)
    LinearLayout mLinearGirl;

    @BindView(R2.id.linear_pregnancy)
    LinearLayout mLinearPregnancy;

    @BindView(R2.id.linear_input_invitation_code)
    LinearLayout mLinearInputInvitationCode;

    @BindView(R2.id.iv_banner)
    ImageView mIvBanner;

    @BindView(R2.id.iv_boy)
    ImageView mIvBoy;

    @BindView(R2.id.iv_girl)
    ImageView mIvGirl;

    @BindView(R2.id.iv_pregnancy)
    ImageView mIvPreganncy;

    public BabyAddChooseFragment() {

    }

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
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.baby_fragment_add_choose, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments, or no "type_key" entry, type keeps 0 and the invitation-code row
        // stays hidden.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type_key");
        }
        initViews();
        initClickListeners();
    }

    private void initViews() {
        // Only type 1 gets a click listener on the invitation-code row. In every other case the
        // row is GONE and takes no space in the layout.
        if (type == 1) {
            mLinearInputInvitationCode.setVisibility(View.VISIBLE);
            mLinearInputInvitationCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/baby/features/relatives/code").navigation();
                }
            });
        } else {
            mLinearInputInvitationCode.setVisibility(View.GONE);
        }

        // The banner and the three option icons all go through ViewUtil.setScaledSize with 1080 as
        // the last argument. The three icons share the same 228 by 228 values.
        ViewUtil.setScaledSize(mIvBanner, 1020, 725, 1080);

        ViewUtil.setScaledSize(mIvBoy, 228, 228, 1080);
        ViewUtil.setScaledSize(mIvGirl, 228, 228, 1080);
        ViewUtil.setScaledSize(mIvPreganncy, 228, 228, 1080);
    }

    private void initClickListeners() {
        mLinearBoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key "parameter_key" with 0 here, and 1 for the girl row, matches the int
                // extra that BabyAddBornActivity$$ARouter$$Autowired reads into gender. The two
                // born rows differ only in that value.
                ARouter.getInstance()
                        .build("/baby/features/baby/add/born")
                        .withInt("parameter_key", 0)
                        .navigation();
            }
        });

        mLinearGirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/baby/features/baby/add/born")
                        .withInt("parameter_key", 1)
                        .navigation();
            }
        });

        mLinearPregnancy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pregnancy route is opened with no extra value, unlike the two born rows.
                ARouter.getInstance().build("/baby/features/baby/add/pregnancy").navigation();
            }
        });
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
        // Releases the view fields set in onViewCreated. A second unbind on the same binding would
        // throw, and this is its only call.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
