/*
 * List adapter that shows each ContentEntity as a HotItem row, creating rows in creatView and
 * refilling recycled ones in updateView.
 */
package com.evvalio.nvshen;

import android.content.Context;
import android.view.View;

import com.by.baseapps.entity.ContentEntity;
import com.by.baseapps.utils.HotItem;
import com.by.baseapps.utils.ItemListAdapter;

public class Hots_Adapter extends ItemListAdapter<ContentEntity> {

	public Hots_Adapter(Context context) {
		super(context);
	}

	@Override
	protected View updateView(int position, View convertView,
			ContentEntity item) {
		// The cast holds only if every recycled view came from creatView. The row is read by
		// position, not from item.
		HotItem view = (HotItem) convertView;
		ContentEntity Hots_Entity = getData(position);
		view.setContentEntity(Hots_Entity);
		return view;
	}

	@Override
	protected View creatView(int position, ContentEntity item) {
		HotItem view = new HotItem(context);
		ContentEntity Hots_Entity = getData(position);
		view.setContentEntity(Hots_Entity);
		return view;
	}
}
