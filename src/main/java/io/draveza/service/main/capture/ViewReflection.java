/*
 * Reads private fields of Android views by reflection to find their registered listeners, and
 * checks whether optional support-library classes can be loaded. getViewField reads a field
 * declared on android.view.View itself, while getField reads one declared on the object's own
 * runtime class. The listener lookups chain the two: View's mListenerInfo first, then a listener
 * field inside it. EmptyTouchListener instances count as no listener, and failures are reported
 * and turned into null, false or "".
 */
package io.draveza.service.main.capture;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

import io.draveza.service.main.custom.EmptyTouchListener;
import io.draveza.service.main.helper.ViewUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewReflection {

    /**
     * Looking the field up on View itself lets this work for any subclass; returns null after
     * reporting when the field is missing or unreadable.
     */
    private static Object getViewField(View view, String fieldName) {
        Object listener = null;
        try {
            Field viewField = Class.forName("android.view.View").getDeclaredField(fieldName);
            viewField.setAccessible(true);
            listener = viewField.get(view);
        }
        catch (Exception e) {
            ErrorReporter.reportException("getViewFieldObject", e);
        }
        return listener;
    }

    /**
     * getDeclaredField searches only the runtime class, not its superclasses, so a field inherited
     * from a parent gives null plus a report.
     */
    private static Object getField (Object view, String fieldName) {
        Object listener = null;
        try {
            Field viewField = view.getClass().getDeclaredField(fieldName);
            viewField.setAccessible(true);
            listener = viewField.get(view);
        }
        catch (Exception e) {
            ErrorReporter.reportException("getFieldObject", e);
        }
        return listener;
    }

    // Field Data Object
    private static String touchListenerField = "mOnTouchListener";
    /**
     * Field names read from the ListenerInfo object, checked in this order.
     */
    private static String[] listenerFields = {"mOnClickListener", "mOnTouchListener", "mOnLongClickListener"};
    private static String[] itemFields = {"mItemData"};

    /**
     * Later non-null fields overwrite earlier ones; with the single name here, the result is
     * mItemData's toString text, or "" when it is absent.
     */
    public static String getItemTitle(Object item) {
        String ret = "";
        try {
            for(int i = 0; i<itemFields.length; i++) {
                Object data = getField(item, itemFields[i]);
                if (data != null) {
                    ret = data.toString();
                }
            }
        } catch (Exception e) {
            ErrorReporter.reportException("getMenuItemTitle", e);
        }
        return ret;
    }

    /**
     * Class.forName throws instead of returning null, so the log line and false are reached only
     * when loading fails.
     */
    public static boolean hasV4Support() {
        try {
            String viewCompatName = ViewUtils.getViewCompatClassName();
            Class compatClass = Class.forName(viewCompatName);
            if (compatClass != null) return true;
        } catch(Exception ex) {
        }
        Log.e("DravezaLog", "You need v4 support library or proGuard exception setting in order to use Draveza's getManualScreenMode function");
        return false;
    }

    /**
     * True once any of the click, touch or long-click fields holds a listener; an
     * EmptyTouchListener is skipped and the scan goes on to the next field.
     */
    public static boolean hasCustomListener(View t) {
        try {
            Object listenerObject = getViewField(t, "mListenerInfo");
            if (listenerObject != null) {
                for(int i = 0; i<listenerFields.length; i++) {
                    Object listener = getField(listenerObject, listenerFields[i]);
                    if (listener != null) {
                        if (listener instanceof EmptyTouchListener) continue;
                        return true; // any types(OnClickListener, OnLongClickListener, OnTouchListener)
                    }
                }
            }
        } catch(Exception ex) {
            ErrorReporter.reportException("checkListener", ex);
        }
        return false;
    }

    /**
     * A missing field gets its own action label, so the report tells it apart from other
     * reflection failures; null is returned after reporting.
     */
    public static AbsListView.OnScrollListener getScrollChangeListener(Object listView) {
        String action = "getScrollChangeListener";
        Exception error;
        try {
            Field scrollField = Class.forName("android.widget.AbsListView").getDeclaredField("mOnScrollListener");
            scrollField.setAccessible(true);
            return (AbsListView.OnScrollListener)scrollField.get(listView);
        }
        catch (NoSuchFieldException e) {
            error = e;
            action = "getScrollChangeListener no such";
        }
        catch (Exception e) {
            error = e;
        }
        ErrorReporter.reportException(action, error);
        return null;
    }

    /**
     * getMethods includes inherited public methods, so addOnPageChangeListener counts even when a
     * superclass declares it.
     */
    public static boolean hasViewPagerSupport() {
        try {
            String viewPagerName = ViewUtils.getViewPagerClassName();
            Method[] methods = Class.forName(viewPagerName).getMethods();
            for(int i=0; i<methods.length; i++) {
                if (methods[i].getName().equals("addOnPageChangeListener")) {
                    return true;
                }
            }
        } catch(Exception ex) {
        }
        Log.e("DravezaLog", "You need v4 support library or proGuard exception setting in order to use Draveza's ViewPager");
        return false;
    }

    public static boolean hasCustomTouchListener(View view) {
        try {
            Object listenerInfo = getViewField(view, "mListenerInfo");
            if (listenerInfo != null) {
                Object listener = getField(listenerInfo, touchListenerField);
                if (listener != null && !(listener instanceof EmptyTouchListener)) {
                    return true;
                }
            }
        } catch (Exception ex) {
            ErrorReporter.reportException("checkListener", ex);
        }
        return false;
    }

    /**
     * Returns null when the method is missing, inaccessible or throws; other exceptions, such as a
     * failed cast, are not caught here.
     */
    public static View.AccessibilityDelegate getAccessibilityDelegate(View target) {
        View.AccessibilityDelegate delegate = null;
        try {
            delegate = (View.AccessibilityDelegate)target.getClass().getMethod("getAccessibilityDelegate").invoke(target);
        }
        catch (NoSuchMethodException e) { }
        catch (IllegalAccessException e) { }
        catch (InvocationTargetException e) { }
        return delegate;
    }

    /**
     * Like hasV4Support, but returns false silently when the class cannot be loaded.
     */
    public static boolean hasSupportClass() {
        try {
            String className = ViewUtils.getRecyclerViewClassName();
            Class supportClass = Class.forName(className);
            if (supportClass != null) return  true;
        } catch(Exception ex) {
        }
        return false;
    }

    /**
     * Same lookup chain as hasCustomTouchListener, but returns the listener; it returns null when
     * the field holds an object that is not an OnTouchListener.
     */
    public static View.OnTouchListener getTouchListener(View view) {
        Object listener;
        try {
            Object listenerInfo = getViewField(view, "mListenerInfo");
            if (listenerInfo != null) {
                listener = getField(listenerInfo, touchListenerField);
                if (listener instanceof View.OnTouchListener && !(listener instanceof EmptyTouchListener)) {
                    return (View.OnTouchListener)listener;
                }
            }
        } catch (Exception ex) {
            ErrorReporter.reportException("checkListener", ex);
        }
        return null;
    }
}
