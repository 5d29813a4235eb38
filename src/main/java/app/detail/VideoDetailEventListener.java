/*
 * Reacts to player events on the video detail screen. It writes watch-history rows into the table
 * that HistoryDbHelper creates, keeps at most one delayed message with what 0 on the activity's
 * handler, and sends an analytics event. VideoDetailHandler consumes that message and sends the
 * play record through the presenter. The detail, the handler and the error cover are all reached
 * through VideoDetailActivity's static accessors.
 */
package app.detail;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import app.history.HistoryDbHelper;
import app.history.WatchRecord;

import com.priraren.health.detail.VideoDetailActivity;
import com.priraren.health.detail.api.response.VideoDetail;
import com.umeng.analytics.MobclickAgent;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;

import com.priraren.common.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * On -99004 it saves watch history and schedules the play record, on -99015 it sends an analytics
 * event, and on -99007 it cancels the pending play record. A resume (-99006) schedules it again
 * and a pause (-99005) cancels it; on -99052 (the script failed) it shows the error cover.
 */
public class VideoDetailEventListener implements OnPlayerEventListener
{
    public final VideoDetailActivity activity;


    public VideoDetailEventListener(VideoDetailActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onPlayerEvent(int event, Bundle bundle)
    {
        switch (event) {
            // This case has no break. After the history write, or straight away when contentType
            // is not 0, control falls into -99006 and schedules the play record.
            case -99004:
                // save the video to the watch history
                if (VideoDetailActivity.getVideoDetail(activity).contentType == 0) {
                    // Each step below opens and closes its own database handle rather than holding
                    // one handle across all of them.
                    SQLiteOpenHelper helper = new HistoryDbHelper(activity);
                    VideoDetail detail = VideoDetailActivity.getVideoDetail(activity);
                    WatchRecord record = new WatchRecord();
                    record.title = detail.title;
                    record.subTitle = detail.subTitle;
                    record.image = detail.image;
                    record.duration = detail.duration;
                    record._id = detail._id;
                    record.rateCount = detail.rateCount;
                    record.timestamp = System.currentTimeMillis();
                    Logger.debug("saveHistory:" + record);
                    SQLiteDatabase database = helper.getReadableDatabase();
                    Cursor cursor = database.query("historyTable", null, null, null, null, null, "", "");
                    // The count is taken before the new row is inserted. For example, 83 rows give
                    // an overflow of 3 and remove the three rows with the smallest histroy_time.
                    // With 80 rows the overflow is 0, so after inserting a new video the table can
                    // hold 81 rows.
                    int overflow = cursor.getCount() - 80;
                    Logger.debug("history count:" + overflow);
                    cursor.close();
                    database.close();
                    // drop the oldest records beyond 80
                    if (overflow > 0) {
                        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                        // Rows are picked by the video id column "id", not by the "_id" key.
                        // Because this path removes any row with the same id before inserting, it
                        // keeps one row per id.
                        writableDatabase.execSQL("delete from historyTable where id in(select id from historyTable order by histroy_time asc limit 0,"
                                + overflow + ")");
                        writableDatabase.close();
                    }
                    String id = record._id;
                    SQLiteDatabase readableDatabase = helper.getReadableDatabase();
                    Cursor idCursor = readableDatabase.query("historyTable", null, "id=?", new String[]{id}, null,
                            null, null, null);
                    // moveToNext returns true only when at least one row matches the id.
                    boolean contains = idCursor.moveToNext();
                    idCursor.close();
                    readableDatabase.close();
                    // an existing entry for the same video is replaced
                    if (contains) {
                        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                        writableDatabase.delete("historyTable", "id=?", new String[]{record._id});
                        writableDatabase.close();
                    }
                    // Column names follow HistoryDbHelper's schema, including the histroy_time
                    // spelling. The record's _id goes into the "id" column, while SQLite assigns
                    // "_id" itself.
                    ContentValues values = new ContentValues();
                    values.put("title", record.title);
                    values.put("subtitle", record.subTitle);
                    values.put("image", record.image);
                    values.put("id", record._id);
                    values.put("rateCount", record.rateCount);
                    values.put("duration", record.duration);
                    values.put("histroy_time", System.currentTimeMillis());
                    SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                    writableDatabase.insert("historyTable", null, values);
                    writableDatabase.close();
                }
            case -99006:
                // report the play record after two minutes
                // of play, counted again after a resume (one pending at a time)
                VideoDetailActivity.getHandler(activity).removeMessages(0);
                VideoDetailActivity.getHandler(activity).sendMessageDelayed(VideoDetailActivity.getHandler(activity).obtainMessage(0), 120000L);
                break;
            case -99015:
                String videoName = VideoDetailActivity.getVideoDetail(activity).title;
                Map<String, String> map = new HashMap<>();
                map.put("title", videoName);
                MobclickAgent.onEvent(activity, "video_play", map);
                break;
            case -99005:
            case -99007:
                // Removing message 0 cancels a pending report. If the delay has already passed,
                // the report was already sent and nothing is undone.
                VideoDetailActivity.getHandler(activity).removeMessages(0);
                break;
            case -99052:
                // Only this code is passed to the error cover, together with the original bundle.
                VideoDetailActivity.getErrorCover(activity).onErrorEvent(event, bundle);
                break;
        }
    }
}
