/*
 * Shows five entries of one channel, drawn at random once per day for each type, and opens a
 * tapped entry in WebActivity. The type extra (1 to 4) selects a channel id. That channel's rows
 * are read from the local ContentEntity table, and a shuffled index list supplies five distinct
 * positions. Those positions are saved in the NvShen preferences under per-type keys, together
 * with the day of the month, so later visits on the same day read them back instead of drawing
 * again. Title views t1 to t5 pair by position with text views t11 to t55, and both views of a
 * pair open the same entry.
 */
package com.evvalio.nvshen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.activeandroid.query.Select;
import com.by.baseapps.entity.ContentEntity;
import com.by.baseapps.utils.ContentUtils;
import com.opencms.rpc.entity.ContentForTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.jsoup.Jsoup;

public class ListActivity extends Activity implements View.OnClickListener {
	private TextView tv1, tv2, tv3, tv4, tv5;
	private TextView tv11, tv22, tv33, tv44, tv55;
	private ImageButton back;
	/**
	 * Channel id used in the query; it stays 0 when type is not 1 to 4.
	 */
	private int id = 0;
	/**
	 * mss holds every row of the channel, newest id first. ms holds the five picked rows in
	 * display order, or nothing.
	 */
	private List<ContentEntity> mss = null, ms = null;
	/**
	 * Indexes into mss for type 1; the next three rows hold the indexes for types 2, 3 and 4. Each
	 * field mirrors a preference key of the same name.
	 */
	private int x11, x12, x13, x14, x15;
	private int x21, x22, x23, x24, x25;
	private int x31, x32, x33, x34, x35;
	private int x41, x42, x43, x44, x45;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// nextInt(5) gives 0 to 4, so sui is 1 to 5 and one of five layouts is chosen; the default
		// case is never reached. Each layout must contain every view id looked up below.
		int sui = new Random().nextInt(5) + 1;
		switch (sui) {
		case 1:
			setContentView(R.layout.activity_list1);
			break;
		case 2:
			setContentView(R.layout.activity_list2);
			break;
		case 3:
			setContentView(R.layout.activity_list3);
			break;
		case 4:
			setContentView(R.layout.activity_list4);
			break;
		case 5:

			setContentView(R.layout.activity_list5);
			break;

		default:
			break;
		}
		tv1 = (TextView) findViewById(R.id.t1);
		tv2 = (TextView) findViewById(R.id.t2);
		tv3 = (TextView) findViewById(R.id.t3);
		tv4 = (TextView) findViewById(R.id.t4);
		tv5 = (TextView) findViewById(R.id.t5);

		tv11 = (TextView) findViewById(R.id.t11);
		tv22 = (TextView) findViewById(R.id.t22);
		tv33 = (TextView) findViewById(R.id.t33);
		tv44 = (TextView) findViewById(R.id.t44);
		tv55 = (TextView) findViewById(R.id.t55);
		back = (ImageButton) findViewById(R.id.nvlist_back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv1.setOnClickListener(this);
		tv2.setOnClickListener(this);
		tv3.setOnClickListener(this);
		tv4.setOnClickListener(this);
		tv5.setOnClickListener(this);
		tv11.setOnClickListener(this);
		tv22.setOnClickListener(this);
		tv33.setOnClickListener(this);
		tv44.setOnClickListener(this);
		tv55.setOnClickListener(this);

		// A missing extra gives 0, which falls through to the error toast.
		int from = getIntent().getIntExtra("type", 0);
		switch (from) {
		case 1:
			id = 282;
			break;
		case 2:
			id = 283;
			break;
		case 3:
			id = 137;
			break;
		case 4:
			id = 284;
			break;

		default:
			Toast.makeText(this, "资源错误", Toast.LENGTH_SHORT).show();
			break;
		}
		// The where clause only ever holds a number, since id is an int. Ordering by id desc fixes
		// which row each saved index points to.
		mss = new Select().from(ContentEntity.class)
				.where("channel_id=" + id).orderBy("id desc").execute();
		ms = new ArrayList<ContentEntity>();
		List<Integer> ints = new ArrayList<Integer>();
		// Every entry is offered. Shuffling and then taking the first five gives five distinct
		// entries.
		for (int i = 0; i < mss.size(); i++) {
			ints.add(i);
		}
		Collections.shuffle(ints);
		// the picked entries are kept for the rest of the day
		SharedPreferences s = getSharedPreferences("NvShen", MODE_PRIVATE);

		SharedPreferences.Editor e = s.edit();
		// Each type has its own day stamp, so a draw for one type leaves the others alone. A stamp
		// of 0 means never drawn, because getDate() never returns 0.
		int date1 = s.getInt("date1", 0);
		int date2 = s.getInt("date2", 0);
		int date3 = s.getInt("date3", 0);
		int date4 = s.getInt("date4", 0);
		// A draw needs at least five rows in mss. With fewer nothing is drawn or shown, and the day
		// is not stamped, so a later visit draws once the rows are there.
		if (mss.size() < 5) {
			from = 0;
		}
		switch (from) {
		case 1:
			// getDate() is the day of the month, 1 to 31.
			if (date1 != new Date().getDate()) {
				// ints is a shuffle of 0 to size-1, so its first five values are distinct valid
				// indexes. For example, with 7 rows and ints = [4,0,6,2,5,1,3], the picks are rows
				// 4, 0, 6, 2 and 5.
				x11 = ints.get(0);
				e.putInt("x11", x11);
				x12 = ints.get(1);
				e.putInt("x12", x12);
				x13 = ints.get(2);
				e.putInt("x13", x13);
				x14 = ints.get(3);
				e.putInt("x14", x14);
				x15 = ints.get(4);
				e.putInt("x15", x15);
			} else {
				// On the same day the stored indexes are reused, so every visit that day shows the
				// same five.
				x11 = s.getInt("x11", 0);
				x12 = s.getInt("x12", 0);
				x13 = s.getInt("x13", 0);
				x14 = s.getInt("x14", 0);
				x15 = s.getInt("x15", 0);
			}
			// The stamp is written on both paths, and commit writes it synchronously before the
			// display code runs.
			e.putInt("date1", new Date().getDate());
			e.commit();
			break;
		case 2:
			if (date2 != new Date().getDate()) {
				x21 = ints.get(0);
				e.putInt("x21", x21);
				x22 = ints.get(1);
				e.putInt("x22", x22);
				x23 = ints.get(2);
				e.putInt("x23", x23);
				x24 = ints.get(3);
				e.putInt("x24", x24);
				x25 = ints.get(4);
				e.putInt("x25", x25);
			} else {
				x21 = s.getInt("x21", 0);
				x22 = s.getInt("x22", 0);
				x23 = s.getInt("x23", 0);
				x24 = s.getInt("x24", 0);
				x25 = s.getInt("x25", 0);
			}
			e.putInt("date2", new Date().getDate());
			e.commit();
			break;
		case 3:
			if (date3 != new Date().getDate()) {
				x31 = ints.get(0);
				e.putInt("x31", x31);
				x32 = ints.get(1);
				e.putInt("x32", x32);
				x33 = ints.get(2);
				e.putInt("x33", x33);
				x34 = ints.get(3);
				e.putInt("x34", x34);
				x35 = ints.get(4);
				e.putInt("x35", x35);
			} else {
				x31 = s.getInt("x31", 0);
				x32 = s.getInt("x32", 0);
				x33 = s.getInt("x33", 0);
				x34 = s.getInt("x34", 0);
				x35 = s.getInt("x35", 0);
			}
			e.putInt("date3", new Date().getDate());
			e.commit();
			break;
		case 4:
			if (date4 != new Date().getDate()) {
				x41 = ints.get(0);
				e.putInt("x41", x41);
				x42 = ints.get(1);
				e.putInt("x42", x42);
				x43 = ints.get(2);
				e.putInt("x43", x43);
				x44 = ints.get(3);
				e.putInt("x44", x44);
				x45 = ints.get(4);
				e.putInt("x45", x45);
			} else {
				x41 = s.getInt("x41", 0);
				x42 = s.getInt("x42", 0);
				x43 = s.getInt("x43", 0);
				x44 = s.getInt("x44", 0);
				x45 = s.getInt("x45", 0);
			}
			e.putInt("date4", new Date().getDate());
			e.commit();
			break;
		default:
			break;
		}

		// Turns the chosen indexes into rows, in order, so ms.get(0) is the first pick.
		switch (from) {
		case 1:
			ms.add(mss.get(x11));
			ms.add(mss.get(x12));
			ms.add(mss.get(x13));
			ms.add(mss.get(x14));
			ms.add(mss.get(x15));
			break;
		case 2:
			ms.add(mss.get(x21));
			ms.add(mss.get(x22));
			ms.add(mss.get(x23));
			ms.add(mss.get(x24));
			ms.add(mss.get(x25));
			break;
		case 3:
			ms.add(mss.get(x31));
			ms.add(mss.get(x32));
			ms.add(mss.get(x33));
			ms.add(mss.get(x34));
			ms.add(mss.get(x35));
			break;
		case 4:
			ms.add(mss.get(x41));
			ms.add(mss.get(x42));
			ms.add(mss.get(x43));
			ms.add(mss.get(x44));
			ms.add(mss.get(x45));
			break;

		default:
			break;
		}
		// Only types 1 to 4 with at least five rows fill ms. Otherwise it stays empty and the views
		// keep their layout text.
		if (ms.size() >= 5) {
			tv1.setText(ms.get(0).getTitle());
			tv2.setText(ms.get(1).getTitle());
			tv3.setText(ms.get(2).getTitle());
			tv4.setText(ms.get(3).getTitle());
			tv5.setText(ms.get(4).getTitle());

			// Jsoup.parse(...).text() drops the markup and keeps the body text; the tabs indent
			// the first line.
			tv11.setText("\t\t\t" + Jsoup.parse(ms.get(0).getTxt()).text());
			tv22.setText("\t\t\t" + Jsoup.parse(ms.get(1).getTxt()).text());
			tv33.setText("\t\t\t" + Jsoup.parse(ms.get(2).getTxt()).text());
			tv44.setText("\t\t\t" + Jsoup.parse(ms.get(3).getTxt()).text());
			tv55.setText("\t\t\t" + Jsoup.parse(ms.get(4).getTxt()).text());
		}
	}

	@Override
	public void onClick(View v) {
		// With ms empty there is nothing to open.
		if (ms.size() < 5) {
			return;
		}
		Intent i = new Intent(ListActivity.this, WebActivity.class);
		ContentEntity c = null;
		// A title and its text view map to the same entry. An id not listed leaves c null, and
		// getContent then yields an empty ContentForTag.
		switch (v.getId()) {
		case R.id.t11:
			c = ms.get(0);
			break;
		case R.id.t1:
			c = ms.get(0);
			break;
		case R.id.t2:
			c = ms.get(1);
			break;
		case R.id.t22:
			c = ms.get(1);
			break;
		case R.id.t33:
			c = ms.get(2);
			break;
		case R.id.t3:
			c = ms.get(2);
			break;
		case R.id.t44:
			c = ms.get(3);
			break;
		case R.id.t4:
			c = ms.get(3);
			break;
		case R.id.t5:
			c = ms.get(4);
			break;
		case R.id.t55:
			c = ms.get(4);
			break;

		default:
			break;
		}
		// The entry reaches WebActivity as a ContentForTag extra under the key content.
		ContentForTag cc = ContentUtils.getContent(c);
		i.putExtra("content", cc);
		startActivity(i);
	}

}
