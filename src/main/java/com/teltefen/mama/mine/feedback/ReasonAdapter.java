/*
 * Shows the feedback reasons as clickable labels whose selected state mirrors each Reason's
 * checked flag. The adapter keeps no selection of its own. Taps report the adapter position to a
 * listener, and the presenter changes the Reason objects and asks for a redraw.
 */
package com.teltefen.mama.mine.feedback;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltefen.mama.R;
import com.teltefen.mama.base.adapter.BaseRecyclerAdapter;
import com.teltefen.mama.base.listener.OnItemClickListener;
import com.teltefen.mama.mine.entity.Reason;

import java.util.List;

public class ReasonAdapter extends BaseRecyclerAdapter<ReasonAdapter.ReasonViewHolder> {

    private List<Reason> reasons;

    private OnItemClickListener clickListener;

    public ReasonAdapter(Context context) {
        super(context);
    }

    public void setReasons(List<Reason> reasons) {
        // Keeps the presenter's list itself, so flag changes made there appear after any notify.
        this.reasons = reasons;
        super.notifyDataSetChanged();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // Before setReasons runs, the list is empty and no holders are created.
        return this.reasons == null ? 0 : this.reasons.size();
    }

    @Override
    public ReasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReasonViewHolder result = new ReasonViewHolder(
                getLayoutInflater().inflate(R.layout.app_item_lable, parent, false));
        // Copied at creation, so setClickListener must come before the adapter is attached.
        result.clickListener = this.clickListener;

        return result;
    }

    @Override
    public void onBindViewHolder(ReasonViewHolder holder, int position) {
        holder.bind(this.reasons.get(position));
    }

    static class ReasonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnItemClickListener clickListener;

        TextView mTvTitle;

        public ReasonViewHolder(View itemView) {
            super(itemView);

            this.mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);

            itemView.setOnClickListener(this);
        }

        void bind(Reason reason) {
            this.mTvTitle.setText(reason.getTitle());
            // Selected is set on both the row and its text, so state drawables on either can show
            // the choice.
            this.itemView.setSelected(reason.isChecked());
            this.mTvTitle.setSelected(reason.isChecked());
        }

        @Override
        public void onClick(View v) {
            // Reports the current adapter position, which indexes the presenter's reason list.
            this.clickListener.onItemClick(v, getAdapterPosition());
        }

    }

}
