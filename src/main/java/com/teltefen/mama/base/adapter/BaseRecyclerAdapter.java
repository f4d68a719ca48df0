/*
 * Base for RecyclerView adapters that keeps the context passed at construction and builds one
 * LayoutInflater from it, so subclasses inflate item views through getLayoutInflater without
 * looking one up each time.
 */
package com.teltefen.mama.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

/**
 * Recycler adapter 基类
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public Context getContext() {
        return mContext;
    }

    public LayoutInflater getLayoutInflater() {
        return mLayoutInflater;
    }

}
