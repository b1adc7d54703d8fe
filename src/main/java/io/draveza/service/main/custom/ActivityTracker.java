/*
 * Reports activity lifecycle events to Draveza through one shared singleton, which register()
 * attaches to the Application as both lifecycle and component callbacks. On each resume it wraps
 * the activity window's callback in a ForwardingWindowCallback unless web-only mode is on, and in
 * dev-debug mode it registers the shake sensor listener, which pause removes again. Start and stop
 * calls feed an ActivityExitChecker, and a stop that leaves it idle for 500 ms sends message 5.
 * onActivityStarted and onActivityStopped use foregroundTracker without a null check, so register
 * must run before any activity starts.
 */
package io.draveza.service.main.custom;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import io.draveza.service.main.ActivityExitChecker;
import io.draveza.service.main.SdkInterface;
import io.draveza.service.main.SessionState;
import io.draveza.service.main.Draveza;
import io.draveza.service.main.capture.ErrorReporter;
import io.draveza.service.main.debug.DebugManager;
import io.draveza.service.main.debug.ScreenManager;
import io.draveza.service.main.helper.ViewUtils;
import io.draveza.service.main.interfaces.Callback;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2,
    SdkInterface {

  /**
   * The single object handed to the Application by register and unregister; every method reaches
   * the tracker through it.
   */
  private final static ActivityTracker instance = new ActivityTracker();
  /**
   * Built lazily by createTracker and set to null by unregister; it holds the started/stopped
   * bookkeeping that decides idleness.
   */
  private ActivityExitChecker foregroundTracker;

  /**
   * Builds the checker only while the field is null, so repeated register calls keep the existing
   * state; its callback sends message 8 and sets state 2 whenever ActivityExitChecker invokes it.
   */
  private void createTracker() {
    if (ActivityTracker.instance.foregroundTracker == null) {
      ActivityTracker.instance.foregroundTracker = new ActivityExitChecker(new Callback() {
        @Override public void run() {
          Draveza.getInstance().sendMessage(8);
          Draveza.setState(2);
        }
      });
    }
  }

  private void startTracker(Activity activity) {
    try {
      Window window = activity.getWindow();
      // startTracker runs on every resume, so without this check each resume would nest another
      // wrapper and every touch would be reported once per layer.
      if (!(window.getCallback() instanceof ForwardingWindowCallback)) {
        // In web-only mode no wrapper is installed, so no key, focus or gesture messages come from
        // this window.
        if (!SessionState.getInstance().isOnlyWebMode()) {
          window.setCallback(new ForwardingWindowCallback(activity, window.getCallback()));
        }
      }
      if (SessionState.getInstance().isDevDebug()) {
        SensorManager mSensorManager =
            (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The listener is a shared instance, so stopTracker can remove exactly this registration
        // by passing the same object.
        mSensorManager.registerListener(ShakeSensorListener.getInstance(), mSensor, SensorManager.SENSOR_DELAY_NORMAL);
      }
    } catch (Exception e) {
      // Failures, such as a device without an accelerometer, are reported here instead of escaping
      // into the lifecycle callback.
      ErrorReporter.reportException("startTracker", e);
    }
  }

  private void stopTracker(Activity activity) {
    try {
      if (SessionState.getInstance().isDevDebug()) {
        SensorManager mSensorManager =
            (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        mSensorManager.unregisterListener(ShakeSensorListener.getInstance());
      }
    } catch (Exception e) {
      ErrorReporter.reportException("stopTracker", e);
    }
  }

  /**
   * Exceptions are swallowed silently, so a failed registration leaves no trace and later
   * lifecycle events are never delivered.
   */
  public static void register(Application application) {
    try {
      application.registerActivityLifecycleCallbacks(ActivityTracker.instance);
      application.registerComponentCallbacks(ActivityTracker.instance);
      ActivityTracker.instance.createTracker();
    } catch (Exception e) {
    }
  }

  /**
   * Dropping the tracker means a later register builds a fresh one with empty state.
   */
  public static void unregister(Application application) {
    try {
      application.unregisterActivityLifecycleCallbacks(ActivityTracker.instance);
      application.unregisterComponentCallbacks(ActivityTracker.instance);
      if (ActivityTracker.instance.foregroundTracker != null) {
        ActivityTracker.instance.foregroundTracker = null;
      }
    } catch (Exception e) {
    }
  }

  @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    try {
      // Message 2 carries the created activity; any exception is ignored so activity creation
      // proceeds.
      Draveza.getInstance().dispatchMessage(2, activity);
    } catch (Exception e) {
    }
  }

  @Override public void onActivityDestroyed(Activity activity) {
    if (activity != null) {
      try {
        ScreenManager screenManager = ViewUtils.getScreenManager();
        // Clears state only if the screen manager still points at this activity, so a newer
        // activity that already took over is left untouched.
        if (screenManager.getContext() == activity) {
          if (screenManager.getCurrentScreen() != null) {
            // The cast selects the ViewGroup overload of setRoot; the current screen's root is
            // detached before the context is cleared.
            screenManager.getCurrentScreen().setRoot((ViewGroup) null);
          }
          screenManager.setContext(null);
        }
      } catch (Exception e) {
        ErrorReporter.reportException("onActivityDestroyed", e);
      }
    }
  }

  @Override public void onActivityPaused(Activity activity) {
    try {
      stopTracker(activity);
    } catch (Exception e) {
    }
  }

  @Override public void onActivityResumed(Activity activity) {
    try {
      // The window wrapper is installed before message 3 is dispatched for the resumed activity.
      startTracker(activity);
      Draveza.getInstance().dispatchMessage(3, activity);
      System.currentTimeMillis();
    } catch (Exception e) {
    }
  }

  @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    // no op
  }

  @Override public void onActivityStarted(Activity activity) {
    ActivityTracker.instance.foregroundTracker.track(activity);
  }

  @Override public void onActivityStopped(Activity activity) {
    ActivityTracker.instance.foregroundTracker.release(activity);
    // Waits 500 ms on a new thread and checks again, so an activity that starts within that window
    // cancels the report; for example, backgrounding the app with nothing started for 500 ms sends
    // message 5.
    if (ActivityTracker.instance.foregroundTracker.isIdle()) {
      new Thread() {
        @Override public void run() {
          super.run();
          try {
            Thread.sleep(500);
            if (ActivityTracker.instance.foregroundTracker.isIdle()) {
              Draveza.getInstance().sendMessage(5);
              // The debug screen is hidden only once the session is ready.
              if(SessionState.getInstance().isReady()) {
                DebugManager.getInstance().hideDebugScreen();
              }
            }
          } catch (Exception e) {
            ErrorReporter.reportException("activityStop run", e);
          }
        }
      }.start();
    }
  }

  /**
   * Component callbacks are registered but configuration and memory events are ignored.
   */
  @Override public void onConfigurationChanged(Configuration newConfig) {
    // no op
  }

  @Override public void onLowMemory() {
    // no op
  }

  @Override public void onTrimMemory(int level) {
    // no op
  }
}
