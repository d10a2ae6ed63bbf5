/*
 * Lists the articles saved locally as favourites and opens the tapped one in WebActivity. Before
 * opening, it raises that article's stored view count by one and saves the row.
 */
package com.evvalio.nvshen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.activeandroid.query.Select;
import com.by.baseapps.entity.ContentEntity;
import com.by.baseapps.utils.ContentUtils;
import com.opencms.rpc.entity.ContentForTag;

import java.util.List;

public class SaveActivity extends BaseActivity {
	private ListView lv;
	private Hots_Adapter adapter;
	private Button back;
	List<ContentEntity> ms ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_save);

		adapter = new Hots_Adapter(this);
		back = (Button) findViewById(R.id.save_back);
		lv = (ListView) findViewById(R.id.save_lv);
		
		
		// Only rows whose fav column is 1 are listed, with the highest id first.
		ms  = new Select().from(ContentEntity.class).where("fav = 1").orderBy("id desc").execute();
		// The adapter is emptied before filling, so each list shows only this query's rows.
		adapter.clear();
		if (ms!=null) {
			for (ContentEntity contentEntity : ms ) {
				adapter.add(contentEntity);
			}
		}
		lv.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(SaveActivity.this, WebActivity.class);
				ContentEntity e = adapter.getData(position);
				// Rows that were never opened may hold null views. A null is treated as 0 so the
				// increment below cannot fail on unboxing, giving null → 0 → 1.
				if (e.getViews()==null) {
					e.setViews(0);
				}
				e.setViews(e.getViews()+1);
				e.save();
				// WebActivity reads a serializable ContentForTag from the "content" extra, so the
				// local entity is converted first.
				ContentForTag cc = ContentUtils.getContent(e);
				intent.putExtra("content", cc);
				startActivity(intent);
			}
		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

	}

}
