/*
 * Adapter over a list of views that are already built. getView returns the stored view and ignores
 * convertView, so rows are never recycled and every element must be a View.
 */
package com.rendabex.sdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Shows prebuilt row views as they are.
 */
public class ViewListAdapter extends BaseAdapter {
	private final List rows;

	public ViewListAdapter(List rows) {
		this.rows = rows;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return (View) rows.get(position);
	}
}
