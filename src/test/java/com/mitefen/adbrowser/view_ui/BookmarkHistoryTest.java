package com.mitefen.adbrowser.view_ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitefen.adbrowser.MainThread;
import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.Screens;
import com.mitefen.adbrowser.common.BaseUtil;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.service.ServiceSqlite;
import com.mitefen.adbrowser.service.sqlite.model.Bookmark;
import com.mitefen.adbrowser.service.sqlite.model.History;
import com.mitefen.adbrowser.view_ui.bookmark.ActivityBookmark;
import com.mitefen.adbrowser.view_ui.bookmark.ActivityBookmarkEdit;
import com.mitefen.adbrowser.view_ui.history.ActivityHistory;
import com.mitefen.adbrowser.view_ui.intro.IntroTest;
import com.mitefen.adbrowser.view_ui.main.ActivityMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import standin.ApiServer;

/** Bookmarks and history, from the main screen's home and menu. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkHistoryTest {
    private Context app;
    private Screens screens;

    @Before
    public void setUp() throws Exception {
        IntroTest.standIns();
        app = RuntimeEnvironment.getApplication();
        Object[] tokens = ApiServer.server().login("bookmarks@example.com", "EMAIL");
        ManagerPreference.setTokenAccess(app, (String) tokens[0]);
        ManagerPreference.setTokenRefresh(app, (String) tokens[1]);
        ManagerPreference.setPlatform(app, "EMAIL");
        ManagerPreference.setTermsConfirm(app, true);
        freshInstall();
        screens = new Screens();
    }

    @After
    public void freshInstall() {
        Screens.freshInstall();
    }

    private ActivityMain main() {
        screens.launch(new Intent(app, ActivityMain.class));
        return screens.run(500).current(ActivityMain.class);
    }

    private void menu(int entry) {
        screens.click(R.id.top_menu_button);
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private List<String> bookmarks() {
        CompletableFuture<List<Bookmark>> rows = new CompletableFuture<>();
        new ServiceSqlite(app).getBookmarks(rows::complete);
        return MainThread.await(rows).stream().map(b -> b.TITLE + " " + b.URL).collect(Collectors.toList());
    }

    private void type(int input, String text) {
        ((EditText) screens.current().findViewById(input)).setText(text);
    }

    /** From the main screen's menu to a list, a tap on its second row: the page that the main screen loads then. */
    private String openSecondRow(int entry, Class<? extends Activity> screen, int list, int button) {
        ActivityMain main = main();
        menu(entry);
        Activity shown = screens.until(screen);
        screens.run(200);
        row(shown.findViewById(list), 1).findViewById(button).performClick();
        assertEquals(main, screens.until(ActivityMain.class));
        screens.run(200);
        return shadowOf((WebView) main.findViewById(R.id.web)).getLastLoadedUrl();
    }

    @Test
    public void openBookmarkFromMenu() {
        assertEquals("https://www.google.co.kr",
                openSecondRow(R.id.context_menu_base_favorites, ActivityBookmark.class, R.id.bookmark_list, R.id.item_bookmark_container_button));
    }

    @Test
    public void addBookmarkFromHome() {
        main();
        screens.click(R.id.item_book_mark_unit_button);   // the grid's first slot: add
        screens.until(ActivityBookmarkEdit.class);
        type(R.id.bookmark_edit_title_input, "Example");
        type(R.id.bookmark_edit_url_input, "example.org/");
        screens.click(R.id.top_bar_action_button);
        screens.until(ActivityMain.class);
        screens.run(300);
        assertEquals("Example https://example.org", bookmarks().get(0));
        assertTrue(screens.texts().startsWith("Search or type a URL | 1 | Menu | E | Example | H | HomeSite"));

        // the same address again is refused and the screen stays
        screens.click(R.id.item_book_mark_unit_button);
        ActivityBookmarkEdit edit = screens.until(ActivityBookmarkEdit.class);
        type(R.id.bookmark_edit_title_input, "Again");
        type(R.id.bookmark_edit_url_input, "https://example.org");
        screens.click(R.id.top_bar_action_button).run(200);
        assertEquals(app.getString(R.string.toast_already_bookmarks), ShadowToast.getTextOfLatestToast());
        assertEquals(edit, screens.current());
        assertEquals(6, bookmarks().size());
    }

    @Test
    public void editDeleteReorderAndSave() {
        screens.launch(new Intent(app, ActivityBookmark.class)).run(200);
        RecyclerView list = screens.current().findViewById(R.id.bookmark_list);
        screens.click(R.id.bookmark_edit_button).run(100);

        row(list, 0).findViewById(R.id.item_bookmark_edit_button).performClick();
        screens.until(ActivityBookmarkEdit.class);
        type(R.id.bookmark_edit_title_input, "Home");
        screens.click(R.id.top_bar_action_button);
        screens.until(ActivityBookmark.class);
        screens.run(100);

        row(list, 3).findViewById(R.id.item_bookmark_check).performClick();   // Daum
        screens.click(R.id.bookmark_delete_button).run(100);
        drag(list, 3, 1);                                                       // Youtube above Google
        assertEquals("nothing is stored before saving", 5, bookmarks().size());

        screens.click(R.id.top_bar_action_button).run(300);
        assertEquals(List.of("Home https://homesite.example", "Youtube https://m.youtube.com", "Google https://www.google.co.kr",
                "Naver https://m.naver.com"), bookmarks());
        assertEquals(app.getString(R.string.toast_complete_edit_bookmarks), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screens.current().findViewById(R.id.bookmark_edit_text).getVisibility());
    }

    /** Drags a row by its handle, as a finger does, over the rows between. */
    private void drag(RecyclerView list, int from, int to) {
        View handle = row(list, from).findViewById(R.id.item_bookmark_move_button);
        float x = handle.getLeft() + handle.getWidth() / 2f, y = row(list, from).getTop() + handle.getTop() + handle.getHeight() / 2f;
        float end = y + (row(list, to).getTop() - row(list, from).getTop()) * 1.2f;   // a little past the row's top
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        int steps = 4 * Math.abs(to - from);
        for (int i = 1; i <= steps; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i, MotionEvent.ACTION_MOVE, x, y + (end - y) * i / steps, 0));
            screens.run(20);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + steps + 1, MotionEvent.ACTION_UP, x, end, 0));
        screens.run(300);
    }

    @Test
    public void checkAllAndLeaveWithoutSaving() {
        screens.launch(new Intent(app, ActivityBookmark.class)).run(200);
        screens.click(R.id.bookmark_edit_button).click(R.id.bookmark_all_button).click(R.id.bookmark_delete_button);
        assertEquals(View.VISIBLE, screens.current().findViewById(R.id.top_bar_action_button).getVisibility());
        assertEquals(0, ((RecyclerView) screens.current().findViewById(R.id.bookmark_list)).getAdapter().getItemCount());
        // back leaves the edit mode and reloads what is stored: the unsaved deletion is dropped
        screens.click(R.id.top_bar_back_button).run(200);
        assertEquals(5, ((RecyclerView) screens.current().findViewById(R.id.bookmark_list)).getAdapter().getItemCount());
        assertEquals(View.GONE, screens.current().findViewById(R.id.top_bar_action_button).getVisibility());
        assertFalse(screens.current().isFinishing());
    }

    private void visit(String url, long when) {
        List<History> rows = new ArrayList<>();
        rows.add(new History(null, url, url, null, when));
        CompletableFuture<Object> done = new CompletableFuture<>();
        new ServiceSqlite(app).setHistories(rows, done::complete);
        MainThread.await(done);
    }

    @Test
    public void openHistoryFromMenu() {
        visit("older.example", System.currentTimeMillis() - 3_600_000);
        visit("newer.example", System.currentTimeMillis());
        assertEquals("http://older.example",
                openSecondRow(R.id.context_menu_base_history, ActivityHistory.class, R.id.history_list, R.id.item_history_button));
    }

    @Test
    public void deleteTwoRowsOneAfterTheOther() {
        visit("older.example", System.currentTimeMillis() - 3_600_000);
        visit("newer.example", System.currentTimeMillis());
        RecyclerView list = screens.launch(new Intent(app, ActivityHistory.class)).run(200).current().findViewById(R.id.history_list);
        row(list, 0).findViewById(R.id.item_history_delete_button).performClick();
        if (list.isLayoutRequested()) {   // the next frame, before the store answers
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.item_history_url)).getText().toString().equals("older.example")) {
                row.findViewById(R.id.item_history_delete_button).performClick();
            }
        }
        screens.run(200);
        assertTrue(Screens.histories().isEmpty());
    }

    @Test
    public void deleteOneAndRanges() {
        long now = System.currentTimeMillis(), day = 86_400_000L;
        visit("40days.example", now - 40 * day);
        visit("10days.example", now - 10 * day);
        visit("3days.example", now - 3 * day);
        visit("midnight.example", BaseUtil.setDefaultTimeCalendar(Calendar.getInstance()).getTimeInMillis());
        visit("2min.example", now - 120_000);
        visit("1min.example", now - 60_000);
        ActivityHistory history = (ActivityHistory) screens.launch(new Intent(app, ActivityHistory.class)).run(200).current();
        RecyclerView list = history.findViewById(R.id.history_list);

        for (int i = 0; i < list.getChildCount(); i++) {   // the rows are newest first; midnight may be the newest
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.item_history_url)).getText().toString().equals("2min.example")) {
                row.findViewById(R.id.item_history_delete_button).performClick();
            }
        }
        screens.run(200);
        assertFalse(Screens.histories().contains("2min.example"));
        assertEquals(5, Screens.histories().size());

        String[][] ranges = {
                {"popup_history_hour", "1min.example"}, {"popup_history_day", "midnight.example"},
                {"popup_history_week", "3days.example"}, {"popup_history_month", "10days.example"}};
        for (String[] range : ranges) {
            screens.click(R.id.history_delete_button);
            ShadowDialog.getLatestDialog().findViewById(app.getResources().getIdentifier(range[0], "id", app.getPackageName())).performClick();
            screens.run(200);
            assertFalse(range[0], Screens.histories().contains(range[1]));
            assertTrue(range[0], Screens.histories().contains("40days.example"));
        }
        assertEquals(List.of("40days.example"), Screens.histories());

        screens.click(R.id.history_delete_button);
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_history_all).performClick();
        screens.run(200);
        assertTrue(Screens.histories().isEmpty());
        assertEquals(View.VISIBLE, history.findViewById(R.id.empty_case).getVisibility());
    }
}
