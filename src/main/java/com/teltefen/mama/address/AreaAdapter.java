/*
 * RecyclerView adapter for one level of the area picker. Each row shows an area's name and a radio
 * button that mirrors the area's checked flag. A row click is forwarded to the listener given at
 * construction, along with the row's adapter position. setAreas swaps the whole list and redraws,
 * and the owner changes checked flags and notifies single items itself.
 */
package com.teltefen.mama.address;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teltefen.mama.R;
import com.teltefen.mama.base.entity.area.Area;
import com.teltefen.mama.base.listener.OnItemClickListener;

import java.util.List;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.AreaViewHolder> {

    private LayoutInflater mLayoutInflater;
    private List<Area> mAreaList;
    private OnItemClickListener clickListener;

    public AreaAdapter(final Context context, final OnItemClickListener clickListener) {
        mLayoutInflater = LayoutInflater.from(context);

        this.clickListener = clickListener;
    }

    /**
     * The list is kept by reference, not copied, so the owner's later setChecked changes are
     * picked up on the next bind of that row.
     */
    public void setAreas(final List<Area> areaList) {
        mAreaList = areaList;
        super.notifyDataSetChanged();
    }

    @Override
    public AreaViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final AreaViewHolder areaViewHolder = new AreaViewHolder(mLayoutInflater.inflate(R.layout.app_item_address_select, parent, false));
        // Each holder receives the adapter's listener when it is created, so every row reports to
        // the same listener.
        areaViewHolder.clickListener = clickListener;
        return areaViewHolder;
    }

    @Override
    public void onBindViewHolder(final AreaViewHolder holder, final int position) {
        holder.bind(mAreaList.get(position));
    }

    @Override
    public int getItemCount() {
        // Before setAreas is first called, or after it is given null, the adapter reports zero
        // rows.
        return mAreaList == null ? 0 : mAreaList.size();
    }

    static class AreaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        OnItemClickListener clickListener;

        TextView mTvAddress;
        RadioButton mRadioButton;

        AreaViewHolder(final View itemView) {
            super(itemView);

            mTvAddress = (TextView) itemView.findViewById(R.id.tv_area_name);
            mRadioButton = (RadioButton) itemView.findViewById(R.id.radio_btn);

            itemView.setOnClickListener(this);
        }

        public void bind(final Area area) {
            mTvAddress.setText(area.getName());
            // The radio button only reflects the flag. Selection changes happen through the row
            // click, which the owner handles.
            mRadioButton.setChecked(area.isChecked());
        }


        @Override
        public void onClick(final View view) {
            if (clickListener != null) {
                // The position passed on is the holder's adapter position, which the owner uses as
                // an index into the list it gave to setAreas.
                clickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
