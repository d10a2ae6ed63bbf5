/*
 * Reads and writes rows by reflection over the @Column fields declared on the model class itself.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ActiveAndroid's Model: a row of the table its @Table names, one column for each
 * field marked @Column. save() inserts a new row or updates the stored one.
 */
public abstract class Model {
	private Long mId;

	public final Long save() {
		Class<? extends Model> type = getClass();
		Table table = type.getAnnotation(Table.class);
		ContentValues values = new ContentValues();
		try {
			for (Field f : columns(type)) {
				Object v = f.get(this);
				String name = f.getAnnotation(Column.class).name();
				if (v == null) {
					values.putNull(name);
				} else if (v instanceof Number) {
					values.put(name, ((Number) v).longValue());
				} else {
					values.put(name, v.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		if (mId == null) {
			mId = ActiveAndroid.open(type).insertOrThrow(table.name(), null, values);
		} else {
			ActiveAndroid.open(type).update(table.name(), values, table.id() + "=?",
					new String[] { mId.toString() });
		}
		return mId;
	}

	static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Field f : type.getDeclaredFields()) {
			if (f.isAnnotationPresent(Column.class)) {
				f.setAccessible(true);
				fields.add(f);
			}
		}
		return fields;
	}

	private static boolean isInteger(Class<?> c) {
		return c == int.class || c == Integer.class || c == long.class || c == Long.class;
	}

	static String createSql(Class<?> type) {
		Table table = type.getAnnotation(Table.class);
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table.name())
				.append(" (").append(table.id()).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field f : columns(type)) {
			sql.append(", ").append(f.getAnnotation(Column.class).name())
					.append(isInteger(f.getType()) ? " INTEGER" : " TEXT");
		}
		return sql.append(")").toString();
	}

	public static <T extends Model> T load(Class<T> type, Cursor cursor) throws ReflectiveOperationException {
		T model = type.getDeclaredConstructor().newInstance();
		((Model) model).mId = cursor.getLong(cursor.getColumnIndexOrThrow(type.getAnnotation(Table.class).id()));
		for (Field f : columns(type)) {
			int i = cursor.getColumnIndexOrThrow(f.getAnnotation(Column.class).name());
			Class<?> c = f.getType();
			if (cursor.isNull(i)) {
				continue;
			} else if (c == int.class || c == Integer.class) {
				f.set(model, cursor.getInt(i));
			} else if (isInteger(c)) {
				f.set(model, cursor.getLong(i));
			} else {
				f.set(model, cursor.getString(i));
			}
		}
		return model;
	}
}
