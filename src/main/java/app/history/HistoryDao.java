/*
 * Reads watch history back from the table that HistoryDbHelper creates and
 * VideoDetailEventListener fills. Rows come newest first, twenty per page. Each call opens a
 * database through openDatabase and closes it before returning.
 */
package app.history;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class HistoryDao
{
    public HistoryDbHelper dbHelper;


    public HistoryDao(Context context)
    {
        this.dbHelper = new HistoryDbHelper(context);
    }


    /**
     * 查询历史记录
     *
     * @param page 记录页数
     * @return {@link WatchRecord}
     */
    public ArrayList<WatchRecord> queryHistory(int page)
    {
        ArrayList<WatchRecord> history = new ArrayList<>();
        final SQLiteDatabase database = openDatabase();
        String orderBy = "histroy_time desc";
        int paging = 20;
        // The page number is zero-based. For example, page 2 gives the limit "40,20", which skips
        // 40 rows and returns up to 20. A page past the end returns an empty list.
        String limit = "" + (page * paging) + "," + paging;
        Cursor cursor = database.query("historyTable", null, null, null, null, null, orderBy, limit);
        while (cursor.moveToNext()) {
            WatchRecord record = new WatchRecord();
            record.title = cursor.getString(cursor.getColumnIndex("title"));
            record.subTitle = cursor.getString(cursor.getColumnIndex("subtitle"));
            record.image = cursor.getString(cursor.getColumnIndex("image"));
            // The video id is stored in the "id" column, not in the "_id" row key.
            record._id = cursor.getString(cursor.getColumnIndex("id"));
            record.rateCount = cursor.getString(cursor.getColumnIndex("rateCount"));
            record.duration = cursor.getString(cursor.getColumnIndex("duration"));
            // The timestamp comes from histroy_time, the same column the query orders by.
            record.timestamp = cursor.getLong(cursor.getColumnIndex("histroy_time"));
            history.add(record);
        }
        cursor.close();
        database.close();
        return history;
    }


    public final SQLiteDatabase openDatabase()
    {
        return dbHelper.getReadableDatabase();
    }
}
