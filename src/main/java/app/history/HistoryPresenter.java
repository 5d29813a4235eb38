/*
 * Turns stored watch records into a history list grouped by calendar day, paging through
 * HistoryDao. refresh restarts at page 0 and replaces the view's items. loadMore advances the page
 * and either appends items or tells the view there is no more data. lastDate carries over between
 * pages, so a day split across two pages gets only one header.
 */
package app.history;

import app.base.adapter.ListItem;
import app.recommend.list.BasePresenter;
import app.recommend.list.RecommendListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HistoryPresenter extends BasePresenter {

    public HistoryDao repository;

    /**
     * The page last requested: refresh sets it to 0 and each loadMore adds one before querying, so
     * pages are read in the order 0, 1, 2.
     */
    public int pageIndex;
    /**
     * The day of the most recent header; it is null until the first record after a refresh.
     */
    public Date lastDate;

    public HistoryPresenter(RecommendListView view) {
        super(view);

        repository = new HistoryDao(view.getContext());
    }

    /**
     * Example: records from day A, day A and day B give five items: header A, record, record,
     * header B, record. A header is emitted at every change of day between consecutive records, so
     * records must come ordered by time to get one header per day.
     */
    public final List<ListItem> buildItems(List<WatchRecord> records) {
        List<ListItem> result = new ArrayList<>();
        for (WatchRecord record : records) {
            long timestamp = record.timestamp;
            Date date = new Date(timestamp);

            boolean sameDate = false;
            if (lastDate != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                Calendar lastCalendar = Calendar.getInstance();
                lastCalendar.setTime(lastDate);

                // Days are compared in the device's default time zone, the same one the formatter
                // below uses for the title.
                sameDate = calendar.get(Calendar.YEAR) == lastCalendar.get(Calendar.YEAR)
                        && calendar.get(Calendar.MONTH) == lastCalendar.get(Calendar.MONTH)
                        && calendar.get(Calendar.DAY_OF_MONTH) ==
                        lastCalendar.get(Calendar.DAY_OF_MONTH);
            }

            // 判断日期是否变化
            if (!sameDate) {
                lastDate = date;

                // The title is a four-digit year, then a two-digit month and day, each followed by
                // its Chinese unit character.
                String dateTitle = new SimpleDateFormat("yyyy年MM月dd日").format(lastDate);
                ListItem todayTitleItem = new ListItem(0, dateTitle);
                result.add(todayTitleItem);
            }

            // Type 1 is the video row in HistoryAdapter, and the WatchRecord itself is the item's
            // data.
            ListItem item = new ListItem(1, record);
            result.add(item);
        }

        return result;
    }

    @Override
    public void loadMore() {
        // An empty page still advances pageIndex, so a later loadMore asks for the page after it.
        pageIndex++;

        ArrayList<WatchRecord> records = repository.queryHistory(pageIndex);
        if (records.size() > 0) {
            view.appendItems(buildItems(records));
        } else {
            view.onNoMoreData();
        }

        // Cleared after the view has been updated, so another load-more can start.
        loadingMore = false;
    }

    @Override
    public void refresh() {
        pageIndex = 0;
        // Cleared so that the first record on page 0 always gets a header, even when it falls on
        // the last day shown before.
        lastDate = null;
        ArrayList<WatchRecord> records = repository.queryHistory(pageIndex);
        view.replaceItems(buildItems(records));

        // Cleared after the items are replaced, so another refresh can start.
        refreshing = false;
    }
}
