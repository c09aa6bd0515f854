/*
 * Unlike BaseRecyclerViewAdapterHelper, which puts all footers in one footer item and by default
 * hides them while the empty view shows, this adapter gives each footer its own item and keeps
 * footers below the empty view. It has no header or load-more support, so getHeaderLayoutCount is
 * always 0.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: one row layout bound by convert,
 * an empty view while there is no data, footers after the rows, item and child clicks.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int TYPE_ROW = 0, TYPE_EMPTY = 1, TYPE_FOOTER = 2;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected Context mContext;
    private final int mLayoutResId;
    private List<T> mData = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();
    private View mEmptyView;
    private OnItemClickListener mOnItemClickListener;
    OnItemChildClickListener mOnItemChildClickListener;

    public BaseQuickAdapter(int layoutResId) {
        this.mLayoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        mFooters.add(footer);
        notifyDataSetChanged();
    }

    public void setEmptyView(int layoutResId, ViewGroup parent) {
        mEmptyView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    private boolean showsEmpty() {
        return mData.isEmpty() && mEmptyView != null;
    }

    @Override
    public int getItemCount() {
        return (showsEmpty() ? 1 : mData.size()) + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        int rows = showsEmpty() ? 1 : mData.size();
        if (position >= rows) return TYPE_FOOTER + position - rows;
        return showsEmpty() ? TYPE_EMPTY : TYPE_ROW;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == TYPE_ROW) {
            view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        } else {
            View content = viewType == TYPE_EMPTY ? mEmptyView : mFooters.get(viewType - TYPE_FOOTER);
            if (content.getParent() != null) ((ViewGroup) content.getParent()).removeView(content);
            FrameLayout holder = new FrameLayout(mContext);
            holder.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.addView(content);
            view = holder;
        }
        K viewHolder = (K) new BaseViewHolder(view);
        viewHolder.adapter = this;
        if (viewType == TYPE_ROW) {
            view.setOnClickListener(v -> {
                int position = viewHolder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(this, v, position);
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == TYPE_ROW) convert(holder, mData.get(position));
    }
}
