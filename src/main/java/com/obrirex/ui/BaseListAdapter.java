/*
 * Generic adapter base that keeps items in its own ArrayList and calls notifyDataSetChanged after
 * each change. Subclasses build rows with the shared inflater.
 */
package com.obrirex.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected final LayoutInflater inflater;
	protected List<T> items = null;
	/**
	 * A null list throws from addAll here, whereas setItems ignores null.
	 */
	public void addItems(List<T> t) {
		items.addAll(t);
		this.notifyDataSetChanged();
	}

	public BaseListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		items = new ArrayList<T>();
	}

	/**
	 * Null leaves the current items in place. Otherwise the contents are copied into the adapter's
	 * own list.
	 */
	public void setItems(List<T> newItems) {
		if (null != newItems) {
			items.clear();
			items.addAll(newItems);
			this.notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift whenever items are inserted or removed.
		return position;
	}

	public void addItem(T item) {
		items.add(item);
		this.notifyDataSetChanged();
	}

	/**
	 * Returns the live internal list. Changes made through it do not notify the view.
	 */
	public List<T> getItems() {
		return items;
	}

	public T getItemAt(int position) {
		return items.get(position);
	}

}
