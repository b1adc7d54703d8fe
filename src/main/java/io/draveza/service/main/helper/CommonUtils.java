/*
 * Static helpers that an Android capture layer uses to turn views, touches, screens and devices
 * into string keys and numeric codes, and to touch files, windows and the manifest. Several
 * helpers read shared singletons (SessionState, ScreenManager, ConfigManager), so the results
 * depend on the current session's density, the current screen and the configured device
 * identifier. Most methods catch their own exceptions and fall back to a default value, and report
 * through ErrorReporter or stay silent. initWithApiKey writes one API client into both the session
 * state and the config manager.
 */
package io.draveza.service.main.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import io.draveza.service.main.SessionState;
import io.draveza.service.main.capture.ConfigManager;
import io.draveza.service.main.capture.ErrorReporter;
import io.draveza.service.main.capture.ViewReflection;
import io.draveza.service.main.debug.ScreenManager;
import io.draveza.service.main.data.ActionEvent;
import io.draveza.service.main.key.IDravezaAPI;
import io.draveza.service.main.key.DravezaAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class CommonUtils {

	private static final String TAG = "d";

	/**
	 * Mutable public statics with no final modifier, so any caller can reassign them.
	 */
	public static int STATE_UNKNOWN = -1;
	public static int STATE_INVALID = -2;

	static {
		"0123456789ABCDEF".toCharArray();
	}

	/**
	 * Multiplies by the session density and truncates toward zero, e.g. 10 dips at density 2.5
	 * gives 25 px; a density of -1.0 is treated as 1.0, so 10 dips then gives 10 px.
	 */
	public static int scaleToPixels(float dips) {
		float density = SessionState.getInstance().density;
		if (density == -1.0f) {
			density = 1.0f;
		}
		return (int) (dips * density);
	}

	@SuppressWarnings("deprecation")
	public static Point getDisplaySize(final Display display) {
		final Point point = new Point();

		// Uses the deprecated Display width and height getters, which is why the method suppresses
		// deprecation warnings.
		point.x = display.getWidth();
		point.y = display.getHeight();
		return point;
	}

	/**
	 * The visible range runs from the first visible position across getChildCount() rows. For
	 * example, first=5 with 4 children gives last=8, so pos 7 returns child index 2. A position
	 * outside that range gets a fresh view built by the adapter with no recycled view, and that
	 * view is not attached to the list.
	 */
	public static View getViewByPosition(int pos, AbsListView listView) {
		try {
			final int firstListItemPosition = listView.getFirstVisiblePosition();
			final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

			if (pos < firstListItemPosition || pos > lastListItemPosition) {
				return listView.getAdapter().getView(pos, null, listView);
			} else {
				final int childIndex = pos - firstListItemPosition;
				return listView.getChildAt(childIndex);
			}
		} catch (Exception e) {
			ErrorReporter.reportException("getViewByPosition", e);
		}
		return null;
	}

	/**
	 * Concatenates the milliseconds since boot with a random int, which can be negative, so a '-'
	 * may appear in the middle of the id.
	 */
	public static String createUniqueId() {
		Random random = new Random();

		return String.valueOf(SystemClock.elapsedRealtime()) + String.valueOf(random.nextInt());
	}

	/**
	 * The input is in milliseconds, and integer division truncates any partial minute. For
	 * example, -19800000 ms becomes -330 minutes, which gives "-05:30".
	 */
	public static String formatUtcOffset(int utc_offset) {
		char sign = '+';
		int offset_minutes = utc_offset / 1000 / 60;

		if (offset_minutes < 0) {
			sign = '-';
			offset_minutes = -offset_minutes;
		}
		return String.format("%c%02d:%02d", sign, offset_minutes / 60, offset_minutes % 60);
	}

	/**
	 * Bitmap 객체를 JPEG 파일로 저장한다.
	 *
	 * @param bitmap     : Bitmap 객체
	 * @param path       : file path to store a bitmap
	 * @param filename   : a bitmap file name to store
	 * @param jpgQuality : bitmap quality
	 * @return String : 저장할 파일의 경로
	 */
	public static String saveBitmap(Bitmap bitmap, String path, String filename, int jpgQuality) {

		OutputStream out = null;

		// FileOutputStream overwrites any existing file of that name, and the result of
		// createNewFile is ignored.
		File file = new File(path, filename);
		if (bitmap != null) {
			try {
				file.createNewFile();
				out = new FileOutputStream(file);
				if (!bitmap.compress(Bitmap.CompressFormat.JPEG, jpgQuality, out)) {
					// A false result from compress is turned into an exception, so the catch
					// deletes the partially written file and returns null.
					throw new IOException("compress failed");
				}
			} catch (Exception e) {
				e.printStackTrace();
				file.delete();
				return null;
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		// The path is returned even when the bitmap is null, so the file may not exist; a failed
		// write returns null.
		return file.getPath();
	}

	/**
	 * When the view sits directly in a ListView or GridView, the container's id stands for the
	 * item, so all items of one list share the key "<resource name>::ITEM".
	 */
	public static String getIdForView(final View view) {
		String id = "";

		try {
			View parentView = view;
			if (view.getParent() instanceof ListView || view.getParent() instanceof GridView) {
				parentView = (View) view.getParent();
			}
			final int viewId = parentView.getId();

			// Ids excluded here, as well as views without resources, fall through to the
			// text-based key, and only when the session enables no-id keys.
			if (viewId != View.NO_ID && viewId != 0 && viewId != 1 && viewId != 2 && viewId != 5 && viewId != 7
					&& parentView.getResources() != null) {
				id = parentView.getResources().getResourceName(parentView.getId());
			} else if (SessionState.getInstance().isNoIdViewKeyEnabled()) {
				id = getNoIdViewKey(parentView);
			}

			// 내부 view 일 경우 ListView::ITEM 이라고 저장 한다.
			if (parentView instanceof ListView) {
				if (!TextUtils.isEmpty(id)) {
					id = id + "::" + "ITEM";
				}
			} else if (parentView instanceof GridView) {
				if (!TextUtils.isEmpty(id)) {
					id = id + "::" + "ITEM";
				}
			} else {
				// A navigation menu item with no id falls back to its title, read by reflection.
				if (view.getClass().getSimpleName().contains("NavigationMenuItemView")) {
					if (TextUtils.isEmpty(id)) {
						id = ViewReflection.getItemTitle(view);
					}
				}
			}

			if (TextUtils.isEmpty(id)) {
				id = "draveza_no_id";
			}

		} catch (Exception e) {
			// On an exception the id collected so far is returned, which can still be empty
			// because the "draveza_no_id" fallback is skipped.
			ErrorReporter.reportException("getIdForView", e);
		}

		return id;
	}

	/**
	 * MessageDigest "SHA" is SHA-1. BigInteger.toString(16) drops leading zero digits, so the hex
	 * text can be shorter than 40 characters.
	 */
	public static String sha1Hex(final String value) {
		try {
			MessageDigest mDigest = MessageDigest.getInstance("SHA");
			final byte[] result = mDigest.digest(value.getBytes("UTF-8"));

			BigInteger bigInt = new BigInteger(1, result);
			String text = bigInt.toString(16);

			return text;
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (final UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * An orientation of 1 gives the $PORTRAIT$ suffix, and any other value gives $LANDSCAPE$. For
	 * example, ("Main", "btn", 2, false) gives "Main::btn::$LANDSCAPE$", and an empty objectId
	 * without skipScreenKey gives "Main::$LANDSCAPE$". With skipScreenKey the screen id is never
	 * used, so an empty objectId gives "::$PORTRAIT$" or "::$LANDSCAPE$".
	 */
	public static String buildOrientationKey(final String screenId, final String objectId, final int orientation,
			final boolean skipScreenKey) {
		String key;

		if (skipScreenKey) {
			if (orientation == 1) {
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append(objectId);
				stringBuilder.append("::");
				stringBuilder.append("$PORTRAIT$");
				key = stringBuilder.toString();
			} else {
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append(objectId);
				stringBuilder.append("::");
				stringBuilder.append("$LANDSCAPE$");
				key = stringBuilder.toString();
			}
		} else {
			if (TextUtils.isEmpty(objectId)) {
				if (orientation == 1) {
					StringBuilder stringBuilder = new StringBuilder();
					stringBuilder.append(screenId);
					stringBuilder.append("::");
					stringBuilder.append("$PORTRAIT$");
					key = stringBuilder.toString();
				} else {
					StringBuilder stringBuilder = new StringBuilder();
					stringBuilder.append(screenId);
					stringBuilder.append("::");
					stringBuilder.append("$LANDSCAPE$");
					key = stringBuilder.toString();
				}
			} else {
				if (orientation == 1) {
					StringBuilder stringBuilder = new StringBuilder();
					stringBuilder.append(screenId);
					stringBuilder.append("::");
					stringBuilder.append(objectId);
					stringBuilder.append("::");
					stringBuilder.append("$PORTRAIT$");
					key = stringBuilder.toString();
				} else {
					StringBuilder stringBuilder = new StringBuilder();
					stringBuilder.append(screenId);
					stringBuilder.append("::");
					stringBuilder.append(objectId);
					stringBuilder.append("::");
					stringBuilder.append("$LANDSCAPE$");
					key = stringBuilder.toString();
				}
			}
		}

		return key;
	}

	/***
	 * Toast 메세지 출력
	 * 
	 * @param ctx    : Context
	 * @param msg    : 출력 메세지
	 * @param show_d : 보여줄 시간
	 */
	@SuppressLint("ShowToast")
	public static void showToast(Context ctx, String msg, int show_d) {
		Toast toast = Toast.makeText(ctx, msg, show_d);
		toast.show();
	}

	/**
	 * After this reset, getSwipeDirection sees dx = dy = 0 and returns 0 (none) for the event.
	 */
	public static void resetTouchPoints(final ActionEvent event) {
		event.setX(-1);
		event.setY(-1);
		event.setOffsetX(-1);
		event.setOffsetY(-1);
	}

	/**
	 * Deletes depth-first because File.delete fails on a non-empty directory. If listFiles returns
	 * null, the directory itself is left in place.
	 */
	public static void deleteDir(File deleteDir) {
		try {
			if (deleteDir.isDirectory()) {
				if (deleteDir.listFiles() == null) {
					return;
				}
				for (File file : deleteDir.listFiles()) {
					deleteDir(file);
				}
				deleteDir.delete();
			} else {
				deleteDir.delete();
			}
		} catch (Exception e) {
			ErrorReporter.reportException("deleteDir", e);
		}
	}

	/**
	 * An enabled value of true blocks touches and keeps the screen on; false clears both flags.
	 * The change is posted to the UI thread because window flags belong to that thread. Nothing
	 * happens unless the current screen context is an Activity.
	 */
	public static void setUserTouchControl(final boolean enabled) {
		try {
			final Context context = ScreenManager.getInstance().getContext();

			if (context != null && (context instanceof Activity)) {
				((Activity) context).runOnUiThread(new Runnable() {

					@SuppressWarnings("deprecation")
					@Override
					public void run() {
						if (enabled) {
							((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
									WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
							((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
						} else {
							((Activity) context).getWindow()
									.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
							((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
						}
					}
				});
			}
		} catch (Exception e) {
			ErrorReporter.reportException("setUserTouchControl", e);
		}
	}

	/**
	 * Logs a native touch that went to a web page, which reports its own clicks through the bridge.
	 */
	public static void recordWebViewLog(ActionEvent event) {
		SessionState.getInstance().logEvent(SessionState.WEB_LOG_TYPE, "Touch in WebView : " + event.getX() + ", " + event.getY());
	}

	/**
	 * Compares against screen coordinates with strict inequalities, so edges don't count. For a
	 * view at (100,200) sized 50x40, x must be 101 to 149 and y must be 201 to 239. Any exception
	 * yields false.
	 */
	public static boolean isPointInView(float x, float y, final View view) {
		boolean rv = false;
		try {
			int[] location = new int[2];
			Rect localRect;

			view.getLocationOnScreen(location);

			int viewX = location[0];
			int viewY = location[1];
			if (x > viewX && x < (viewX + view.getWidth()) && y > viewY && y < (viewY + view.getHeight())) {
				localRect = new Rect();
				view.getDrawingRect(localRect);
				rv = true;
			}
		} catch (Exception e) {
		}

		return rv;
	}

	/**
	 * @brief 네트워크 퍼미션 확인 메소드
	 * @param context
	 */
	public static boolean hasNetworkPermissions(Context context) {
		try {
			final PackageManager pm = context.getPackageManager();
			boolean internet = pm.checkPermission("android.permission.INTERNET",
					context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
			boolean access = pm.checkPermission("android.permission.ACCESS_NETWORK_STATE",
					context.getPackageName()) == PackageManager.PERMISSION_GRANTED;

			if (!internet) {
				Log.e(TAG,
						"Please insert <uses-permission android:name=\"android.permission.INTERNET\" /> into your AndroidManifest.xml.");
				return false;
			}
			if (!access) {
				Log.e(TAG,
						"Please insert <uses-permission android:name=\"android.permission.ACCESS_NETWORK_STATE\" /> into your AndroidManifest.xml.");
				return false;
			}
			return true;

		} catch (Exception e) {
		}

		return false;
	}

	/**
	 * @brief API 키 확인 후 클라이언트 설정 메소드. 키가 없으면 manifest 의 meta-data 에서 읽는다.
	 * @param context
	 */
	public static boolean initWithApiKey(Context context, IDravezaAPI client) {
		try {
			// If the key is missing and the manifest has no meta-data bundle, false is returned.
			if (client == null || TextUtils.isEmpty(client.getAPIKey())) {
				final PackageManager pm = context.getPackageManager();
				ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				Bundle aBundle = ai.metaData;
				if (aBundle != null) {
					String key = (String) aBundle.get("dravezaApiKey");
					if (TextUtils.isEmpty(key)) {
						return false;
					}
					client = new DravezaAPI(key);
				} else {
					return false;
				}
			}
		} catch (Exception e) {
			return false;
		}

		// The same client instance is installed in both the session state and the config manager,
		// so the two share it.
		ViewUtils.getSessionState().apiClient = client;
		ViewUtils.getConfigManager().setApiClient(client);

		return true;
	}

	/**
	 * Also accepts the value with its last character removed, e.g. "abc/" matches a list that
	 * holds "abc". Null or empty values never match.
	 */
	public static boolean matchesListEntry(ArrayList<String> list, String value) {
		if (value != null && value.length() > 0) {
			if (list.contains(value)) {
				return true;
			} else if (list.contains(value.substring(0, value.length() - 1))) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Get the connected network type
	 *
	 * @param context app context
	 * @return network type information
	 */
	public static int getNetworkType(final Context context) {

		// The codes are 3 (no active network), 2 (wifi), 4 (ethernet), 1 (mobile with an unlisted
		// subtype), 5, 6 or 7 (mobile refined by subtype) and 20 (any other type).
		int networkType = 3;// unknown

		try {
			ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

			// 네트워크 정보 없으면 리턴
			if (networkInfo == null) {
				return networkType;
			}

			String typeName = networkInfo.getTypeName().toLowerCase(Locale.US);
			if (typeName.equals("wifi")) {
				networkType = 2;
			} else if (typeName.toLowerCase().equals("ethernet")) {
				networkType = 4;
			} else if (typeName.equals("mobile") || typeName.equals("cellular")) {
				networkType = 1;

				// A null subtype name throws here, and the catch then returns the 1 already set.
				String subTypeName = networkInfo.getSubtypeName().toLowerCase(Locale.US);
				if (subTypeName.equals("gsm") || subTypeName.equals("gprs") || subTypeName.equals("edge")) {
					networkType = 5;
				} else if (subTypeName.startsWith("cdma") || subTypeName.equals("umts")
						|| subTypeName.equals("1xrtt") || subTypeName.equals("ehrpd")
						|| subTypeName.equals("hsupa") || subTypeName.equals("hsdpa")
						|| subTypeName.equals("hspa")) {
					networkType = 6;
				} else if (subTypeName.equals("lte") || subTypeName.equals("umb")
						|| subTypeName.equals("hspa+")) {
					networkType = 7;
				}
			} else {
				networkType = 20;
			}

		} catch (Exception e) {
			Log.e(TAG,
					"Please insert <uses-permission android:name=\"android.permission.ACCESS_NETWORK_STATE\" /> into your AndroidManifest.xml.");
			ErrorReporter.reportException("getNetworkStat", e);
		}

		return networkType;
	}

	@SuppressWarnings("deprecation")
	public static int getSwipeDirection(ActionEvent action) {
		int SWIPE_DIRECTION_NONE = 0;
		int SWIPE_DIRECTION_UP = 1;
		int SWIPE_DIRECTION_DOWN = 2;
		int SWIPE_DIRECTION_LEFT = 3;
		int SWIPE_DIRECTION_RIGHT = 4;

		try {
			// The offset fields serve as the gesture's other end point. The threshold is 10 dp in
			// pixels: at density 2 it is 20 px, so dx=30 and dy=10 (distance about 31.6) count as
			// a swipe. Because dx > dy and x > offsetX, that example returns 3 (LEFT).
			float dx = Math.abs(action.getX() - action.getOffsetX());
			float dy = Math.abs(action.getY() - action.getOffsetY());
			double distance = Math.sqrt((dx * dx) + (dy * dy));
			if ((int) distance < CommonUtils.scaleToPixels(10)) {
				// 10dp 미만은 스와이프 아님
				return SWIPE_DIRECTION_NONE;
			}

			// When dx equals dy the vertical branch is taken.
			if (dx > dy) {
				if (action.getX() > action.getOffsetX()) {
					return SWIPE_DIRECTION_LEFT;
				} else {
					return SWIPE_DIRECTION_RIGHT;
				}
			} else {
				if (action.getY() > action.getOffsetY()) {
					return SWIPE_DIRECTION_UP;
				} else {
					return SWIPE_DIRECTION_DOWN;
				}
			}
		} catch (Exception e) {
		}

		return SWIPE_DIRECTION_NONE;
	}

	public static Point getRealDisplaySize(final Display display) {
		final Point point = new Point();

		// Below API 13 the point is left at (0,0).
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			display.getSize(point);
		}

		return point;
	}

	public static String getDeviceId() {
		// Hashes the configured device identifier together with the device model and OS release.
		String rtn = ConfigManager.getInstance().getDeviceIdentifier() + android.os.Build.MODEL
				+ android.os.Build.VERSION.RELEASE;

		return sha1Hex(rtn);
	}

	/**
	 * Gives a key only for an EditText with a hint, for any other TextView (including an EditText
	 * without a hint, keyed by its text) and for a TabView (keyed by its index among its
	 * siblings). An ImageView gets an empty key. A non-empty key is prefixed with the hash code of
	 * the current screen id, so the same text on different screens gives different keys.
	 */
	private static String getNoIdViewKey(View view) {
		String key = "";
		try {
			if (view instanceof EditText && ((EditText) view).getHint() != null
					&& ((EditText) view).getHint().length() > 0) {
				key = "EditText_" + ((EditText) view).getHint().toString();
			} else if (view instanceof TextView) {
				key = "TextView_" + ((TextView) view).getText().toString();
			} else if (view instanceof ImageView) {
			} else if (view.getClass().getSimpleName().contains("TabView")) {
				ViewGroup viewGroup = (ViewGroup) view.getParent();
				int viewCount = viewGroup.getChildCount();
				for (int i = 0; i < viewCount; i++) {
					View childView = viewGroup.getChildAt(i);
					if (childView == view) {
						key = "TabView_" + i;
					}

				}
			}
			if (key.length() > 0) {
				key = ScreenManager.getInstance().getCurrentScreenId().hashCode() + "::" + key;
			}
		} catch (Exception e) {
			ErrorReporter.reportException("getNoIdViewRandom", e);
		}
		return key;
	}

	public static String escapeQuotes(final String value) {
		// Backslashes are escaped first so the escapes added later are not doubled, and CRLF is
		// replaced before LF so it becomes a single \n. For example, say "hi" becomes say \"hi\".
		// A lone \r is left as it is.
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"").replace("\r\n", "\\n")
				.replace("\n", "\\n");
	}

	public static String getDeviceUniqueId(Context context) {
		String android_id = "";
		try {
			android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

			// The fallback runs when ANDROID_ID is null, equals that one listed value, or is
			// shorter than 15 characters.
			if ((android_id == null) || (android_id.toLowerCase().equals("9774d56d682e549c"))
					|| (android_id.length() < 15)) {
				// Builds "35" followed by 13 digits, each being a Build field's length mod 10.
				// This string seeds a SecureRandom that produces a 64-bit hex id.
				String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
						+ (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10)
						+ (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10)
						+ (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10)
						+ (Build.TYPE.length() % 10) + (Build.USER.length() % 10);

				SecureRandom generator = new SecureRandom(m_szDevIDShort.getBytes());
				android_id = new BigInteger(64, generator).toString(16);
			}
		} catch (Exception e) {
		}

		// When the lookup throws, android_id stays "" and the hash then covers only the model and
		// the release.
		return sha1Hex(android_id + Build.MODEL + Build.VERSION.RELEASE);
	}

}
