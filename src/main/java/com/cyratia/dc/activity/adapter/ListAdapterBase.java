/*
 * Adapter base that inflates each row from getLayoutId(), gives it a holder from createViewHolder
 * bound with ButterKnife, and reuses both when the list recycles a row view.
 */
package com.cyratia.dc.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.obrirex.ui.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are built from getLayoutId() and filled by a ViewHolderBase. setData
 * keeps the given list itself, so changes made through it show after notifyDataSetChanged().
 */
public abstract class ListAdapterBase<T> extends BaseListAdapter<T> {
    protected final Context context;

    public ListAdapterBase(Context context) {
        super(context);
        this.context = context;
    }

    protected abstract ViewHolderBase createViewHolder(Context context);

    protected abstract int getLayoutId();

    public List<T> getData() {
        return items;
    }

    public void setData(List<T> data) {
        // A null list becomes an empty one, so getData never returns null after setData; a
        // non-null list is kept as given, not copied.
        items = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderBase<T> holder;
        // The holder is stored as the view's tag on first inflation, so a recycled row skips
        // inflating and binding.
        if (convertView == null) {
            convertView = inflater.inflate(getLayoutId(), parent, false);
            holder = createViewHolder(context);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderBase<T>) convertView.getTag();
        }
        // Runs on every call, since a recycled row may now show a different position.
        holder.bindData(position, getItemAt(position));
        return convertView;
    }
}
