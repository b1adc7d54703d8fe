package io.draveza.service;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.viewpager.widget.ViewPager;

import io.draveza.service.main.SessionState;
import io.draveza.service.main.interfaces.DravezaNetworkCallback;

import java.util.Collection;

/**
 * Draveza service library main class<br>
 * This class is the primary interface for methods related to collecting user experience data to be used by the application
 *
 */
public class Draveza
{
	/**
	 * Starts the Draveza library for the given application.
	 * @param application The current application context
	 */
	public static void start(Application application)
	{
		// Forwards to the internal Draveza class, which does the actual setup for this
		// application.
		io.draveza.service.main.Draveza.init(application);
	}

	/**
	 * Starts the Draveza library for the given application with the given key.
	 * @param application The current application context
	 * @param apiKey Key passed to the library
	 */
	public static void start(Application application, String apiKey)
	{
		io.draveza.service.main.Draveza.initWithKey(application, apiKey);
	}
	
	/**
	 * The EventLog is recorded along with the Device / Application Information.
	 * @param eventName Event Title
	 * @param eventValue Specific eventValue Event
	 */
	public static void addEventLog(String eventName, String eventValue)
	{
		io.draveza.service.main.Draveza.addEventLog(eventName, eventValue);
	}
	
	/**
	 * Record data about an item on a page.
	 * @param contentName Data about the item name
	 * @param contentValue Data item values for the stored data
	 */
	@Deprecated
	public static void setContent(String contentName, String contentValue)
	{
		// Goes to the same addDataLog call that DravezaWebInterface.setContent uses, so native
		// and web content values end up in one data log.
		io.draveza.service.main.Draveza.addDataLog(contentName, contentValue);
	}
	
	/**
	 * Registers a scrollable view.
	 * @param scrollableView Scrollable view
	 */
	public static void addScrollView(View scrollableView)
	{
		io.draveza.service.main.Draveza.setScrollView(scrollableView);
	}
	
	/**
	 * Registers a ViewPager without page labels.
	 * @param pager Main tab viewpager config
	 */
	public static void  setViewPager(ViewPager pager)
	{
		// Passing null labels keeps a single code path: the one-argument form registers the pager
		// without page names.
		Draveza.setViewPager(pager, null);
	}
	
	/**
	 * Registers a ViewPager with a label for each page.
	 * @param pager Main tab viewpager config
	 * @param labels Attribute values for the main screen naming each page
	 */
	public static void  setViewPager(ViewPager pager, String[] labels)
	{
		io.draveza.service.main.Draveza.setViewPager(pager, labels);
	}
	
	/**
	 * Use the WebView
	 * @param webView WebView
	 * @param client WebViewClient of the WebView
	 */
	public static void addWebView(WebView webView, WebViewClient client)
	{
		// The web view and its client go to the internal setContent method. That is a different
		// call from this class's setContent, which records a data log.
		io.draveza.service.main.Draveza.setContent(webView, client);
	}
	
	/**
	 * Secret area set
	 * @param secretView Secret area configuration view
	 */
	public static void addSecretView(View secretView)
	{
		// The view is kept in SessionState's secret view list. Adding the same view object twice
		// stores it only once.
		SessionState.getInstance().addSecretView(secretView);
	}
	
	/**
	 * Turn screenshots on / off
	 * @param takeScreenshot true or false
	 */
	public static void takeScreenshot(boolean takeScreenshot)
	{
		io.draveza.service.main.Draveza.takeScreenshot(takeScreenshot);
	}
	
	/**
	 * Turn secret mode on / off
	 * @param enableLog true or false
	 */
	public static void secretMode(boolean enableLog)
	{
		io.draveza.service.main.Draveza.setLogEnabled(enableLog);
	}
	
	/**
	 * Closes the current session.
	 * @param syncListener 세션전송 결과 이벤트 리스너
	 * @param mode 전송모드
	 */
	public static void sessionClose(DravezaNetworkCallback syncListener, int mode)
	{
		// The mode value is passed through unchanged. This class does not check its range.
		io.draveza.service.main.Draveza.closeSession(syncListener, mode);
	}

	/**
	 * Gather local session data is referred to as the name of a page.<br>
	 * @param activity Run page activity
	 * @param tagName Run page name
	 */
	public static void setScreen(Activity activity, String tagName)
	{
		// This form always passes reverse as false.
		io.draveza.service.main.Draveza.setFragmentTag(activity, tagName, false);
	}
	
	/**
	 * Gather local session data is referred to as the name of a page.<br>
	 * @param activity Run page activity
	 * @param tagName Run page name
	 * @param reverse true or false
	 */
	public static void setScreen(Activity activity, String tagName, boolean reverse)
	{
		io.draveza.service.main.Draveza.setFragmentTag(activity, tagName, reverse);
	}
	
	/**
	 * Assign a page name to share the dialog UI.
	 * @param dialog Dialog to name
	 * @param tagName Run page name
	 */
	public static void setScreen(Dialog dialog, String tagName)
	{
		io.draveza.service.main.Draveza.setDialogTag(dialog, tagName);
	}
	
	/**
	 * Set the session timeout value for the application.
	 * @param seconds Timeout in seconds; values below 1 are reset to 10
	 */
	public static void setSessionEndTime(int seconds)
	{
		// Zero and negative values are replaced by 10. For example, setSessionEndTime(0) gives a
		// 10 second timeout.
		if(seconds < 1)
		{
			Log.e("DravezaLog", "Invalid value for session timeout. Resetting with default value: 10s.");
			seconds = 10;
		}
		// fetchInfo only replaces a timeout that is still 0, so a value set here before
		// initialization is kept. ActivityExitChecker reads this field at the start of each idle
		// wait, so a change applies from the next wait.
		SessionState.getInstance().sessionTimeoutSeconds = seconds;
	}
	
	/**
	 * Set the user information.
	 * @param info User information
	 */
	@Deprecated
	public static void setUserInfo(UserInfo info)
	{
		SessionState.getInstance().setUserInfo(info);
	}

	/**
	 * Turn the web only mode on / off
	 * @param onlyWebMode
	 */
	public static void setOnlyWebMode(boolean onlyWebMode)
	{
		SessionState.getInstance().setOnlyWebMode(onlyWebMode);
	}

	/**
	 * Turn the manual activity mode on / off
	 * @param manualActivityMode
	 */
	public static void setManualActivityMode(boolean manualActivityMode)
	{
		SessionState.getInstance().setManualActivityMode(manualActivityMode);
	}

	/**
	 * Exclude the targeted page
	 * @param excludes Exclusion the target page list
	 */
	public static void setExcludingClasses(Collection<Class<? extends Activity>> excludes)
	{
		// A null collection leaves the existing exclusions unchanged. A non-null one replaces them
		// all.
		SessionState.getInstance().setExcludeActivities(excludes);
	}
	
	/**
	 * Turn on / off the debugging function
	 * @param use true or false
	 */
	public static void setDebug(boolean use)
	{
		SessionState.getInstance().setDebug(use);
	}

	public static void enableDeviceRandomID()
	{
		io.draveza.service.main.Draveza.enableSession();
	}
}
