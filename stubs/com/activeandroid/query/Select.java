/*
 * Every query here builds new model objects, unlike ActiveAndroid, which returns its cached object
 * for an id already loaded.
 */
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ActiveAndroid's query builder: SELECT * from a model's table, with the caller's
 * where and order by clauses.
 */
public final class Select {
	public From from(Class<? extends Model> type) {
		return new From(type);
	}

	public static final class From {
		private final Class<? extends Model> type;
		private String where;
		private String orderBy;

		From(Class<? extends Model> type) {
			this.type = type;
		}

		public From where(String clause) {
			where = clause;
			return this;
		}

		public From orderBy(String clause) {
			orderBy = clause;
			return this;
		}

		public <T extends Model> List<T> execute() {
			return query(null);
		}

		public <T extends Model> T executeSingle() {
			List<T> rows = query("1");
			return rows.isEmpty() ? null : rows.get(0);
		}

		@SuppressWarnings("unchecked")
		private <T extends Model> List<T> query(String limit) {
			String table = type.getAnnotation(Table.class).name();
			Cursor cursor = ActiveAndroid.open(type).query(table, null, where, null, null, null, orderBy, limit);
			List<T> rows = new ArrayList<T>();
			try {
				while (cursor.moveToNext()) {
					rows.add((T) Model.load(type, cursor));
				}
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			} finally {
				cursor.close();
			}
			return rows;
		}
	}
}
