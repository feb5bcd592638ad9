/*
 * Opens gold.db at version 10 and creates its one table, receivetable, with five text columns and
 * no key. When an older stored version is found, onUpgrade drops and recreates the table, so
 * raising the version erases every saved row.
 */
package com.calrenor.sqlutil;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteHelper extends SQLiteOpenHelper {
	private static final int DATABASEVERSION = 10;
	private static final String DATABASENAME = "gold.db";

	public SQLiteHelper(Context context) {
		super(context, DATABASENAME, null, DATABASEVERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS receivetable ("
				+ "title TEXT,time TEXT," + "content TEXT,article_id TEXT,"
				+ "lanmuid TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS receivetable");
		onCreate(db);
	}

}
