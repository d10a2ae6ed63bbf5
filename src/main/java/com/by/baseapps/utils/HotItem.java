/*
 * A list row view that inflates item_hot into itself and shows one ContentEntity's title and view
 * count.
 */
package com.by.baseapps.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.by.baseapps.entity.ContentEntity;
import com.evvalio.nvshen.R;

public class HotItem extends LinearLayout {

	private ContentEntity contentEntity;
	private TextView title;
	TextView count;

	public HotItem(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.item_hot, this);
		this.title = (TextView) this.findViewById(R.id.item_lv_tv);
		this.count = (TextView) this.findViewById(R.id.count);

	}

	public ContentEntity getContentEntity() {
		return contentEntity;
	}

	/**
	 * Stores the entity for getContentEntity and fills both text views. A null view count shows 0,
	 * and a null title shows as the text null through string concatenation.
	 */
	public void setContentEntity(ContentEntity contentEntity) {
		this.contentEntity = contentEntity;
		title.setText("" + contentEntity.getTitle());
		int size = 0;
		if (contentEntity.getViews() != null) {
			size = contentEntity.getViews();
		}
		count.setText("" + size);
	}

}
