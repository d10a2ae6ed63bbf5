/*
 * Keeps its rows in its own list and, for each position, has the subclass build a new view when
 * the list view has none to recycle, or refill the recycled one. Item ids are just positions.
 */
package com.by.baseapps.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over its own items: a new row comes from creatView, a recycled one goes
 * through updateView.
 */
public abstract class ItemListAdapter<T> extends BaseAdapter {
	protected Context context;
	/**
	 * add and clear never call notifyDataSetChanged, so the caller must call it before a shown
	 * list reflects the change.
	 */
	private List<T> datas = new ArrayList<T>();

	public ItemListAdapter(Context context) {
		this.context = context;
	}

	public void add(T item) {
		datas.add(item);
	}

	public void clear() {
		datas.clear();
	}

	/**
	 * A position outside 0 to getCount() - 1 throws IndexOutOfBoundsException.
	 */
	public T getData(int position) {
		return datas.get(position);
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return getData(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			return creatView(position, getData(position));
		}
		return updateView(position, convertView, getData(position));
	}

	protected abstract View creatView(int position, T item);

	protected abstract View updateView(int position, View convertView, T item);
}
