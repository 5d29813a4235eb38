/*
 * Fills the history database directly, opens the history screen, and checks how records are
 * grouped under day headers, paged by twenty and opened on a tap. The watched helper writes rows
 * into the table and columns the screen reads. The at helper builds exact local times, so the day
 * headers are predictable. One test writes rows before opening the screen; the other writes them
 * while the screen is open.
 */
package com.priraren.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.priraren.health.detail.VideoDetailActivity;
import com.priraren.health.history.HistoryActivity;
import com.priraren.health.history.HistoryFragment;

import org.junit.Test;

import java.util.Calendar;

import app.history.HistoryDbHelper;
import app.history.WatchRecord;
import app.main.core.base.view.callback.EmptyEvent;

/** The watch history. */
public class HistoryTest extends AppTestCase {

    /** Rows as VideoDetailEventListener writes them: video ids v01.. , one a minute back from time. */
    static void watched(int from, int count, long time) {
        // Each row goes in without a transaction, so it is readable as soon as insert returns. The
        // database is closed once the batch is done.
        SQLiteDatabase db = new HistoryDbHelper(app()).getWritableDatabase();
        for (int i = 0; i < count; i++) {
            ContentValues values = new ContentValues();
            values.put("title", "视频" + (from + i));
            // %02d pads the number to two digits, so from=1 gives v01 and from=23 gives v23.
            values.put("id", String.format("v%02d", from + i));
            // Each row is one minute older than the previous one, so row 0 is the newest. The
            // 60000L literal keeps the product in long arithmetic.
            values.put("histroy_time", time - i * 60000L);
            db.insert("historyTable", null, values);
        }
        db.close();
    }

    static long at(int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        // clear() removes the current seconds and milliseconds, so the result is exact to the hour
        // in the default time zone.
        calendar.clear();
        calendar.set(2024, Calendar.MARCH, day, hour, 0);
        return calendar.getTimeInMillis();
    }

    HistoryFragment openHistory() {
        HistoryActivity activity = launch(HistoryActivity.class);
        return (HistoryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.history_fragment);
    }

    @Test
    public void rowsOnTwoDaysGetHeadersNewestFirstAndPageByTwenty() {
        watched(1, 22, at(2, 20));    // 2 March, 20:00 back to 19:39
        watched(23, 3, at(1, 9));     // 1 March
        HistoryFragment history = openHistory();
        // The later day has 22 rows and the earlier day 3. The first page holds twenty records
        // plus one header, giving 21 items: the header at 0, v01 at 1 and v20 at 20.
        assertEquals(21, history.items.size());
        assertEquals("2024年03月02日", history.items.get(0).data);
        assertEquals("v01", ((WatchRecord) history.items.get(1).data)._id);
        assertEquals("v20", ((WatchRecord) history.items.get(20).data)._id);

        history.recyclerView.scrollBy(0, 100000);
        idleUntil(() -> !history.presenter.loadingMore);
        // Page two: the rest of 2 March under the same header, then 1 March under its own.
        assertEquals(27, history.items.size());
        assertEquals("v22", ((WatchRecord) history.items.get(22).data)._id);
        assertEquals("2024年03月01日", history.items.get(23).data);
        assertEquals("v25", ((WatchRecord) history.items.get(26).data)._id);

        history.recyclerView.scrollToPosition(0);
        FeedTest.settle();
        RecyclerView.ViewHolder header = history.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("2024年03月02日", ((TextView) header.itemView.findViewById(R.id.date)).getText().toString());
        // Position 0 is the header, so position 2 is the second record, v02.
        history.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("v02", next.getStringExtra("id"));
    }

    @Test
    public void emptyHistoryShowsTheEmptyStateAndATapReadsAgain() {
        HistoryFragment history = openHistory();
        // With no rows, the empty state is showing right after launch.
        assertEquals(EmptyEvent.class, history.stateLayout.getCurrentCallback());
        watched(1, 1, at(2, 20));
        // The row is written after the screen opened. The tap re-reads the database, which gives
        // one header plus one record.
        history.stateLayout.getLoadLayout().getChildAt(1).performClick();
        idleUntil(() -> true);
        assertNull(history.stateLayout.getCurrentCallback());
        assertEquals(2, history.items.size());
    }
}
