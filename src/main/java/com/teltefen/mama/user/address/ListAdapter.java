/*
 * Shows the address list in a RecyclerView, one row per Address with name, phone, combined address
 * text and a default switch. The list is set from outside and held by reference, and each switch
 * click is forwarded with the row's adapter position to the listener given at construction, so the
 * owner can look up the row through getAddress.
 */
package com.teltefen.mama.user.address;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.user.entity.Address;

import java.util.List;

/**
 * 地址列表适配器。
 */

public class ListAdapter extends BaseRecyclerAdapter<ListAdapter.ViewHolder> {

    private List<Address> mAddressList;

    private OnItemClickListener mListener;

    public ListAdapter(Context context, OnItemClickListener listener) {
        super(context);
        mListener = listener;
    }

    public void setAddressList(List<Address> addressList) {
        mAddressList = addressList;
        // The whole list is redrawn since the new list may differ in any row.
        super.notifyDataSetChanged();
    }

    public Address getAddress(int position) {
        return mAddressList.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                getLayoutInflater().inflate(R.layout.app_item_address_list, parent, false),
                mListener);
    }

    @Override
    public int getItemCount() {
        // Before setAddressList is called there is no list, so the adapter reports zero rows.
        return mAddressList == null ? 0 : mAddressList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(mAddressList.get(position));
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_name)
        TextView mTvName;

        @BindView(R.id.tv_phone)
        TextView mTvPhone;

        @BindView(R.id.tv_address)
        TextView mTvAddress;

        @BindView(R.id.switch_default)
        SwitchCompat mSwitch;

        OnItemClickListener mListener;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            // Binding must come before the click listener is set, since mSwitch stays null until
            // ButterKnife fills it.
            ButterKnife.bind(this, itemView);
            mListener = listener;
            mSwitch.setOnClickListener(this);
        }

        void bind(Address address) {
            mTvName.setText(address.getUserName());
            mTvPhone.setText(address.getMobilePhone());
            String displayAddress = address.getAreaName();
            String detailAddress = address.getAddress();
            if (!TextUtils.isEmpty(detailAddress)) {
                // Detail text is appended straight after the area name with no separator, and
                // skipped when null or empty.
                displayAddress += detailAddress;
            }
            mTvAddress.setText(displayAddress);
            // The switch always follows the model flag, so rebinding a row undoes a click that did
            // not change the flag.
            mSwitch.setChecked(address.isDefault());
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.switch_default) {
                mListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
