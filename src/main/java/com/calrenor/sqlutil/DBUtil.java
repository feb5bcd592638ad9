/*
 * Keeps a short list of received articles in the receivetable SQLite table. getRece reads every
 * row into ReceBean objects in table order. insertRece counts them, removes the oldest article id
 * once fifteen are stored, then adds the new row. Each method opens its own database from
 * SQLiteHelper into the shared db field and closes it before returning.
 */
package com.calrenor.sqlutil;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class DBUtil {

	private SQLiteHelper sqlHelper;
	private SQLiteDatabase db;
	private ArrayList<ReceBean> receList;

	public DBUtil(Context context) {
		sqlHelper = new SQLiteHelper(context);
	}

	public ArrayList<ReceBean> getRece() {
		db = sqlHelper.getReadableDatabase();
		receList = new ArrayList<ReceBean>();
		Cursor cursor = db
				.query("receivetable", null, null, null, null, null, null);
		// Reading stops at the first row whose title is null, so rows after it are left out even
		// when their titles are set.
		for (cursor.moveToFirst(); !cursor.isAfterLast()
				&& cursor.getString(0) != null; cursor.moveToNext()) {
			ReceBean re = new ReceBean();
			// Indexes follow the column order created in SQLiteHelper: title, time, content,
			// article_id, lanmuid.
			re.setTitle(cursor.getString(0));
			re.setTime(cursor.getString(1));
			re.setContent(cursor.getString(2));
			re.setArticle_id(cursor.getString(3));
			re.setLanmuid(cursor.getString(4));
			receList.add(re);
		}
		cursor.close();
		db.close();
		return receList;
	}

	public void deletRece(String article_id) {
		db = sqlHelper.getWritableDatabase();
		// Removes every row carrying this id, not only one.
		db.execSQL("delete from receivetable where article_id = ?",
				new Object[] { String.valueOf(article_id) });
		db.close();
	}

	public void insertRece(ReceBean re) {
		// With 15 stored rows whose ids all differ, one is deleted and the insert brings the count
		// back to 15.
		int count = getRece().size();
		// Caps the list at 15. It first drops the first row read, the oldest, along with every
		// other row sharing its article_id.
		if (count >= 15) {
			deletRece(getRece().get(0).getArticle_id());
		}
		// getRece and deletRece both close the database, so it must be opened again here.
		db = sqlHelper.getWritableDatabase();
		// values are bound as text the same way string concatenation would render them
		db.execSQL("insert into receivetable "
				+ "(title,time,content,article_id,lanmuid) values (?,?,?,?,?)",
				new Object[] { String.valueOf(re.getTitle()),
						String.valueOf(re.getTime()),
						String.valueOf(re.getContent()),
						String.valueOf(re.getArticle_id()),
						String.valueOf(re.getLanmuid()) });
		db.close();
	}

}
