package com.mitefen.adbrowser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;
import com.mitefen.adbrowser.service.ServiceSqlite;
import com.mitefen.adbrowser.service.sqlite.StorIOFactory;
import com.mitefen.adbrowser.service.sqlite.model.History;
import com.mitefen.adbrowser.service.sqlite.table.favorite.BookmarkTable;
import com.pushtorefresh.storio.sqlite.queries.RawQuery;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * Drives the app's screens under Robolectric the way the system would: an activity that the shown one starts is
 * built and shown over it, and when the shown one finishes, its result goes back to the one that asked for it, which
 * is shown again. Between steps the main looper runs, as the app's network and timer callbacks arrive on it.
 */
public final class Screens {
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent request;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Intent request, int requestCode) {
            this.controller = controller;
            this.request = request;
            this.requestCode = requestCode;
        }
    }

    private final Deque<Entry> stack = new ArrayDeque<>();
    private final List<Activity> passed = new ArrayList<>();
    /** Intents that the shown screens sent to other apps (the store, WeChat, ...), in order. */
    public final List<Intent> toOtherApps = new ArrayList<>();

    public Screens() {
        // What the system does when the app's process starts and Robolectric leaves out: it creates the content
        // providers of the manifest; FirebaseInitProvider sets up Firebase.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.mitefen.adbrowser.firebaseinitprovider");
    }

    public Screens launch(Intent intent) {
        show(intent, -1);
        return this;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().controller.get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T current(Class<T> type) {
        Activity shown = current();
        if (!type.isInstance(shown)) {
            throw new AssertionError("shown: " + (shown == null ? "nothing" : shown.getClass().getName()) + ", expected " + type.getName());
        }
        return (T) shown;
    }

    /** Every activity shown so far, in order. */
    public List<Activity> passed() {
        return passed;
    }

    /** Runs the main looper until the activity of the given class is shown (10 s at most). */
    public <T extends Activity> T until(Class<T> type) {
        return until(() -> type.isInstance(current())).current(type);
    }

    /** Runs the main looper, following the activities that start and finish, until the condition holds (10 s at most). */
    public Screens until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("not within 10 s; shown: " + current());
            step();
        }
        return this;
    }

    /** Runs the main looper for a while, following the activities that start and finish. */
    public Screens run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
        } while (System.currentTimeMillis() < end);
        return this;
    }

    public Screens click(int viewId) {
        View view = current().findViewById(viewId);
        if (view == null) throw new AssertionError("no view " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(viewId));
        view.performClick();
        return run(50);
    }

    private void step() {
        ShadowLooper.idleMainLooper();
        follow();
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private void follow() {
        Activity shown = current();
        if (shown == null) return;
        ShadowActivity shadow = shadowOf(shown);
        ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
        Intent fromApp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null && ours(next.intent)) {
            show(next.intent, next.requestCode);
        } else if (fromApp != null && ours(fromApp)) {
            show(fromApp, -1);
        } else if (next != null || fromApp != null) {
            toOtherApps.add(next != null ? next.intent : fromApp);
        } else if (shown.isFinishing()) {
            Entry done = stack.pop();
            done.controller.pause().stop().destroy();
            Entry below = stack.peek();
            if (below != null) {
                if (done.requestCode >= 0) {
                    shadowOf(below.controller.get()).receiveResult(done.request, shadow.getResultCode(), shadow.getResultIntent());
                }
                below.controller.restart().resume();
            }
        }
    }

    private static boolean ours(Intent intent) {
        return intent.getComponent() != null
                && intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
    }

    @SuppressWarnings("unchecked")
    private void show(Intent intent, int requestCode) {
        if (!stack.isEmpty()) stack.peek().controller.pause().stop();
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // CLEAR_TOP: the screens above a running one of the class close, and so does that one (standard launch mode),
        // after the new one is shown
        List<Entry> cleared = new ArrayList<>();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && stack.stream().anyMatch(e -> type.isInstance(e.controller.get()))) {
            do cleared.add(stack.pop()); while (!type.isInstance(cleared.get(cleared.size() - 1).controller.get()));
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        stack.push(new Entry(controller, intent, requestCode));
        passed.add(controller.get());
        for (Entry e : cleared) {
            e.controller.get().finish();
            e.controller.destroy();
        }
    }

    /** The texts the user sees on the shown screen, and on a dialog over it. */
    public String texts() {
        List<String> texts = new ArrayList<>();
        collect(current().getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.add("[dialog]");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return String.join(" | ", texts);
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The database is one per process (StorIOFactory): a fresh install's tables, for a test to start and end with. */
    public static void freshInstall() {
        for (String sql : new String[]{"DELETE FROM url_recently", "DELETE FROM url_history", "DELETE FROM url_favorite",
                BookmarkTable.createDefaultBookmarks()}) {
            StorIOFactory.get(RuntimeEnvironment.getApplication()).lowLevel().executeSQL(RawQuery.builder().query(sql).build());
        }
    }

    /** The addresses of the history's rows. */
    public static List<String> histories() {
        CompletableFuture<List<History>> rows = new CompletableFuture<>();
        new ServiceSqlite(RuntimeEnvironment.getApplication()).getHistories(rows::complete);
        return MainThread.await(rows).stream().map(h -> h.URL).collect(Collectors.toList());
    }
}
