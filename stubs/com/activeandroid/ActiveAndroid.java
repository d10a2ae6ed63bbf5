package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the ActiveAndroid ORM: one SQLite database for the app's models, each table
 * made from its model's annotations the first time the model is used.
 */
public final class ActiveAndroid {
	private static SQLiteDatabase database;
	private static final Set<Class<?>> created = new HashSet<Class<?>>();

	public static synchronized void initialize(Context context) {
		database = context.openOrCreateDatabase("Application.db", Context.MODE_PRIVATE, null);
		created.clear();
	}

	public static synchronized SQLiteDatabase open(Class<? extends Model> type) {
		if (created.add(type)) {
			database.execSQL(Model.createSql(type));
		}
		return database;
	}

	public static void beginTransaction() {
		database.beginTransaction();
	}

	public static void setTransactionSuccessful() {
		database.setTransactionSuccessful();
	}

	public static void endTransaction() {
		database.endTransaction();
	}
}
