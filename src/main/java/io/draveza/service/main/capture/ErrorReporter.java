/*
 * Collects internal failures and forwards them to Draveza's dispatcher as KeyValue messages with
 * code 13, discarding any exception thrown while reporting. reportException swaps each distinct
 * exception text for a small index kept in a shared static map. flushTable later emits that map as
 * a single TABLE entry and empties it, so the indices can be matched back to their texts. reset
 * clears both the map and the counter that limits reportException calls.
 */
package io.draveza.service.main.capture;

import io.draveza.service.main.Draveza;
import io.draveza.service.main.helper.CommonUtils;
import io.draveza.service.main.snapshot.KeyValue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

@SuppressWarnings({"TryFinallyCanBeTryWithResources", "SameParameterValue"})
public class ErrorReporter {
    // Maps an exception's toString text to the index first given to it; created lazily by
    // reportException.
    private static HashMap<String, Integer> errorCounts;
    // Counts reportException calls since the last reset, including calls that then return early
    // because Draveza is not running.
    private static  int reportCount;

    // Returns null when nothing was recorded; otherwise the value is HashMap.toString text such as
    // {java.lang.NullPointerException=0}.
    public static KeyValue flushTable () {
        KeyValue kv = null;
        try {
            if (errorCounts != null && !errorCounts.isEmpty()) {
                kv = new KeyValue("TABLE", errorCounts.toString());
                // After clearing, the next new exception is again given index 0, so each flushed
                // table covers only the indices handed out since the previous flush.
                errorCounts.clear();
            }
        }
        catch (Throwable ignore) {
        }
        return kv;
    }

    public static void reportSendFailure (int code, String msg) {
        try {
            // Example: msg "timeout" and code 504 give "timeout::504".
            String typeName = msg + "::" + code;
            KeyValue kv = new KeyValue("SEND_FAIL_TYPE", typeName);
            Draveza.getInstance().dispatchMessage(13, kv);
        }
        catch (Exception ignore) {
        }
    }

    public static void reportException (String type, Exception causedBy) {
        if (reportCount > 6) { // at most seven reports until reset()
            return;
        }
        reportCount +=1;
        try {
            if (!Draveza.isRunning()) return;
            String key = causedBy.toString();
            if (errorCounts == null) {
                errorCounts = new HashMap<>();
            }
            String value;
            if (errorCounts.containsKey(key)) {
                value = String.valueOf(errorCounts.get(key));
            }
            else {
                // The new index equals the map size before insertion, so distinct exceptions get
                // 0, 1, 2 in order of arrival and a repeated one reuses its index.
                int idx = errorCounts.size();
                errorCounts.put(key, idx);
                value = String.valueOf(idx);
            }
            KeyValue kv = new KeyValue(type, value);
            Draveza.getInstance().dispatchMessage(13, kv);
        }
        catch (Exception ignore) {
        }
    }

    public static void reportCriticalError (Throwable error) {
        try {
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            error.printStackTrace(printWriter);
            printWriter.close();
            // The whole stack trace, with quotes escaped, becomes the value; it is dispatched only
            // while Draveza is running.
            String errorContent = CommonUtils.escapeQuotes(writer.toString());
            KeyValue kv = new KeyValue("CRITICAL_ERROR", errorContent);
            if (Draveza.isRunning())
                Draveza.getInstance().dispatchMessage(13, kv);
        }
        catch (Exception ignore) {
        }
    }

    public static void reset() {
        if (errorCounts != null) errorCounts.clear();
        reportCount = 0;
    }
}
