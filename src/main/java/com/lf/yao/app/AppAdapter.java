package com.lf.yao.app;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;

import com.hjq.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a data list of {@code T}. Java, because Kotlin callers use both
 * {@code data = x} and {@code setData(x)}.
 */
public abstract class AppAdapter<T> extends BaseAdapter<AppAdapter<T>.AppViewHolder> {

    private List<T> data = new ArrayList<>();

    public AppAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /** The list itself, not a copy; null if null was set. */
    public List<T> getData() {
        return data;
    }

    /** Keeps the given list (not a copy) and redraws every row. */
    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** A row inflated from a layout into the attached list, so the layout's root size applies. */
    public abstract class AppViewHolder extends BaseAdapter<AppAdapter<T>.AppViewHolder>.ViewHolder {

        public AppViewHolder(@LayoutRes int id) {
            super(LayoutInflater.from(getContext()).inflate(id, getRecyclerView(), false));
        }
    }
}
