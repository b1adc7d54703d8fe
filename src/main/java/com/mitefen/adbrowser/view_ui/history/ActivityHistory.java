/*
 * Shows the stored browsing history as a list and lets the user reopen an entry's URL or delete
 * one entry, a time range or everything. Loading goes through ServiceSqlite.getHistories, whose
 * callback resultGetHistories rebuilds the shared histories list that AdapterHistory reads; every
 * delete callback reloads the list the same way. The activity is the OnItemClickListener that both
 * the row views and PopupHistoryDialog find through their context, so all their clicks arrive in
 * onItemClicked, told apart by view id.
 */
package com.mitefen.adbrowser.view_ui.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseActivity;
import com.mitefen.adbrowser.common.BaseUtil;
import com.mitefen.adbrowser.databinding.ActivityHistoryBinding;
import com.mitefen.adbrowser.service.ServiceSqlite;
import com.mitefen.adbrowser.service.sqlite.model.History;
import com.mitefen.adbrowser.view_component.CommonHolder;
import com.mitefen.adbrowser.view_component.item.OnItemClickListener;
import com.mitefen.adbrowser.view_ui.history.item.ItemHistory;
import com.mitefen.adbrowser.view_ui.history.item.PopupHistoryDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ActivityHistory extends BaseActivity implements OnItemClickListener {

    /**
     * Month and week hold the number of days to step back and hour the number of hours; day and
     * all are only tags that deleteHistory handles separately, so the five values must stay
     * distinct to serve as case labels.
     */
    private static final int DELETE_PERIOD_MONTH = -30;
    private static final int DELETE_PERIOD_WEEK = -7;
    private static final int DELETE_PERIOD_DAY = 0;
    private static final int DELETE_PERIOD_HOUR = -1;
    private static final int DELETE_PERIOD_ALL = 99;

    private ActivityHistoryBinding binding;
    private AdapterHistory adapter;
    private ServiceSqlite service;
    /**
     * Filled only by resultGetHistories and trimmed in place by deletes; the adapter reads it
     * directly, so every change is followed by notifyDataSetChanged.
     */
    private ArrayList<History> histories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
    }

    @Override
    protected void initLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_history);
        binding.historyDeleteButton.setOnClickListener(v -> showFilter());

        adapter = new AdapterHistory();
        binding.historyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.historyList.setHasFixedSize(true);
        binding.historyList.setAdapter(adapter);
        service = new ServiceSqlite(this);
        // The result arrives in a callback, so the list stays empty until resultGetHistories runs.
        service.getHistories(result -> resultGetHistories(result));
    }

    private void resultGetHistories(List<History> result) {
        histories.clear();

        // Clearing first and notifying even on an empty result removes rows left from an earlier
        // load, such as after deleting everything.
        if (result.size() == 0) {
            binding.emptyCase.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
            return;
        }

        binding.emptyCase.setVisibility(View.GONE);
        // mark the first entry of each day so its date header is shown
        Calendar calendar = BaseUtil.setDefaultTimeCalendar(Calendar.getInstance());
        // The threshold starts one day past the default-time value of now, so the first entry
        // older than that gets a header. Each entry below the threshold becomes a header and moves
        // the threshold to its own day, so later entries of that day stay above it; the grouping
        // is only correct when result is ordered newest first.
        calendar.add(Calendar.DATE, 1);
        for (History history : result) {
            if (history.REG_DATE < calendar.getTimeInMillis()) {
                history.isDate = true;
                calendar.setTimeInMillis(history.REG_DATE);
                BaseUtil.setDefaultTimeCalendar(calendar);
            }
            histories.add(history);
        }
        adapter.notifyDataSetChanged();
    }

    private void showFilter() {
        PopupHistoryDialog dialog = new PopupHistoryDialog(this);
        dialog.show();
    }

    @Override
    public void onItemClicked(int id, Object data) {
        switch (id) {
            case R.id.popup_history_hour:
                deleteHistory(DELETE_PERIOD_HOUR);
                break;
            case R.id.popup_history_day:
                deleteHistory(DELETE_PERIOD_DAY);
                break;
            case R.id.popup_history_week:
                deleteHistory(DELETE_PERIOD_WEEK);
                break;
            case R.id.popup_history_month:
                deleteHistory(DELETE_PERIOD_MONTH);
                break;
            case R.id.popup_history_all:
                deleteHistory(DELETE_PERIOD_ALL);
                break;
            case R.id.item_history_delete_button:
                // Data is the adapter position stored on the row. If the removed entry carried the
                // day header and another entry follows it, the header passes to that entry; when
                // position equals the new size, the last row was removed and nothing follows.
                int position = (int) data;
                History history = histories.remove(position);
                if (history.isDate) {
                    if (position != histories.size()) {
                        histories.get(position).isDate = true;
                    }
                }
                // The row disappears at once; the delete callback then reloads from the database,
                // which recomputes every header flag.
                adapter.notifyDataSetChanged();
                service.delHistory(history, result -> resultDelHistories(result));
                break;
            case R.id.item_history_button:
                // The chosen URL goes back to the caller under KEY_URL and the history screen
                // closes.
                String url = (String) data;
                setResult(RESULT_OK, new Intent().putExtra("KEY_URL", url));
                finish();
                break;
        }
    }

    private void deleteHistory(int delState) {
        // Builds the start of the range to delete, which ends now. Example: week adds -7 days, so
        // entries from seven days ago up to the current time go; hour adds -1 hour; day applies
        // setDefaultTimeCalendar to now; all leaves no start.
        Calendar calendar = Calendar.getInstance();

        switch (delState) {
            case DELETE_PERIOD_MONTH:
            case DELETE_PERIOD_WEEK:
                calendar.add(Calendar.DATE, delState);
                break;
            case DELETE_PERIOD_DAY:
                calendar = BaseUtil.setDefaultTimeCalendar(calendar);
                break;
            case DELETE_PERIOD_HOUR:
                calendar.add(Calendar.HOUR_OF_DAY, delState);
                break;
            case DELETE_PERIOD_ALL:
                calendar = null;
                break;
        }

        // A null calendar means delete everything: the local list is emptied first, so the screen
        // clears before the database call returns.
        if (calendar == null) {
            histories.clear();
            adapter.notifyDataSetChanged();
            service.clearHistories(result -> resultDelHistories(result));
        } else {
            service.delHistories(calendar.getTimeInMillis(), System.currentTimeMillis(), result -> resultDelHistories(result));
        }
    }

    private void resultDelHistories(ServiceSqlite.HistoryResult result) {
        // Whatever the delete returned, the list is fully reloaded from the database.
        service.getHistories(result1 -> resultGetHistories(result1));
    }


    /**
     * Binds rows straight from the activity's histories list; each row is an ItemHistory wrapped
     * in a CommonHolder.
     */
    class AdapterHistory extends RecyclerView.Adapter<CommonHolder> {
        @Override
        public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CommonHolder(new ItemHistory(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(CommonHolder holder, int position) {
            ItemHistory item = (ItemHistory) holder.itemView;
            // The position is stored before the data so that the row's delete button reports the
            // index that onItemClicked removes from histories.
            item.setPosition(position);
            item.setData(histories.get(position));
        }

        @Override
        public int getItemCount() {
            return histories.size();
        }
    }

}
