/*
 * Creates the health.db SQLite database at version 1, with the single historyTable used for watch
 * history.
 */
package app.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryDbHelper extends SQLiteOpenHelper
{
    public HistoryDbHelper(Context context)
    {
        super(context, "health.db", null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase)
    {
        // _id is the integer row key that SQLite fills in. The video's own id goes into the
        // separate "id" column, which, like title and histroy_time, may not be null.
        String sql = "CREATE TABLE historyTable(_id integer primary key,title VARCHAR(255) not null,subtitle VARCHAR(255),image VARCHAR(255),id VARCHAR(255) not null,rateCount VARCHAR(255),duration VARCHAR(255),histroy_time BIGINT not null )";
        sqLiteDatabase.execSQL(sql);
    }


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1)
    {

    }
}
