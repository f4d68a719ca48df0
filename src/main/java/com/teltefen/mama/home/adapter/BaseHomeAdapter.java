/*
 * Common base for the home-screen vlayout sub-adapters. It builds one LayoutInflater from the
 * given context at construction, so each subclass can inflate its row layouts through
 * getLayoutInflater.
 */
package com.teltefen.mama.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.alibaba.android.vlayout.DelegateAdapter;

/**
 * 基础父类
 */
public abstract class BaseHomeAdapter<VH extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<VH> {

    private Context mContext;
    private LayoutInflater mInflater;

    public BaseHomeAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 获取 Inflater
     * @return LayoutInflater
     */
    public LayoutInflater getLayoutInflater() {
        return mInflater;
    }
}
