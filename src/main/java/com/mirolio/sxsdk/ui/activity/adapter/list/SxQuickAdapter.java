package com.mirolio.sxsdk.ui.activity.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one row layout: rows are inflated once and reused, and subclasses fill a row
 * from its item in convert.
 */
public abstract class SxQuickAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final int layoutResId;
    protected final List<T> data = new ArrayList<T>();

    public SxQuickAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(SxBaseAdapterHelper helper, T item);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever items are added or removed before them.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SxBaseAdapterHelper helper;
        // A new row gets a helper that tags itself onto the view. A reused row already carries
        // one, so convertView must come from this adapter.
        if (convertView == null) {
            helper = new SxBaseAdapterHelper(LayoutInflater.from(context).inflate(layoutResId, parent, false));
        } else {
            helper = (SxBaseAdapterHelper) convertView.getTag();
        }
        // Set before convert, since a reused helper still holds its previous row's position.
        helper.position = position;
        convert(helper, getItem(position));
        return helper.getView();
    }

    /** The items shown, in order; changes to it show after notifyDataSetChanged. */
    public List<T> getData() {
        return data;
    }

    /** Shows list instead of the current items (none when list is null). */
    public void setNewData(List<T> list) {
        // The items of list are copied in, so later changes to list itself do not show.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Appends list (a next page) to the items shown. */
    public void addAll(List<T> list) {
        // Null adds nothing, but the list is still redrawn.
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }
}
