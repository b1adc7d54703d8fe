/*
 * Converts between server JSON and the SDK's objects. Parse methods turn setting and screen-list
 * responses into TransferStrategy, ScreenInfo and Snapshot lists. Build methods assemble upload
 * bodies with single-letter keys from the SessionState singleton, SessionManager's current session
 * and snapshot data, composing shared private pieces such as device info under "d" and app info
 * under "a". Each method catches its own exceptions and reports them to ErrorReporter under a tag;
 * parseServerSetting and the two session-open builders then return null, while the others return
 * what was filled in before the failure.
 */
package io.draveza.service.main.service.json;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import io.draveza.service.UserInfo;
import io.draveza.service.main.SessionState;
import io.draveza.service.main.capture.ErrorReporter;
import io.draveza.service.main.debug.ScrollTracker;
import io.draveza.service.main.debug.SessionData;
import io.draveza.service.main.debug.SessionManager;
import io.draveza.service.main.helper.CommonUtils;
import io.draveza.service.main.data.PendingEvent;
import io.draveza.service.main.data.TransferStrategy;
import io.draveza.service.main.snapshot.ScreenInfo;
import io.draveza.service.main.snapshot.ScreenSize;
import io.draveza.service.main.snapshot.Snapshot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonPayloads
{

    /**
     * A missing syncTime, transportConst t or v, or transportMethod d throws and yields null.
     * unixTime is subtracted from SystemClock.elapsedRealtime(), so the caller must pass a value
     * from that same clock. Example: syncTime 1000000, unixTime 5000 and a current clock of 5400
     * add (5400-5000)/2 = 200, storing 1000200 as the last update.
     */
    public static TransferStrategy parseServerSetting(long unixTime, JSONObject response)
    {
        TransferStrategy d = null;

        try
        {
            long estServerTime = response.getLong("syncTime");

            JSONObject constSetting = response.getJSONObject("transportConst");

            int method = constSetting.getInt("t");
            int timeout = constSetting.getInt("v");

            d = new TransferStrategy(method, timeout);

            JSONObject pattSetting = response.getJSONObject("transportMethod");
            String pattern = pattSetting.getString("d");

            d.setPattern(pattern);

            // sync time plus half of the time elapsed since unixTime
            estServerTime += (SystemClock.elapsedRealtime() - unixTime) / 2;

            d.setLastUpdate(estServerTime);
        }

        catch (Exception e)
        {
                ErrorReporter.reportException("getServerSetting", e);
                return null;
        }

        return d;
    }

    /**
     * Reads the optional "o" array of one screen entry; an absent or JSON-null "o" gives an empty
     * list. Each element contributes only its "i" name as a Snapshot under screenKey, with null
     * text and all-zero numbers. A malformed element stops the loop, but Snapshots added before it
     * are still returned.
     */
    private static ArrayList<Snapshot> parseObjectList(String screenKey, JSONObject object)
    {
        ArrayList<Snapshot> list = new ArrayList<>();

        try
        {

            if (!object.isNull("o")) {

                JSONArray array = object.getJSONArray("o");

                for (int i = 0; i < array.length(); i++) {
                    JSONObject subObj = array.getJSONObject(i);
                    String  name = subObj.getString("i");
                    String txt = null;
                    list.add( new Snapshot(screenKey, name, txt ,0,0,0,0) );
                }
            }
        }

        catch (Exception e)
        {
            ErrorReporter.reportException("getObjectListToJson", e);
        }

        return list;
    }


    /**
     * Flattens every entry of "screenObjectList" into one Snapshot list keyed by screen. A failing
     * entry ends parsing but keeps what earlier entries added; a missing array returns an empty
     * list.
     */
    public static ArrayList<Snapshot> parseScreenObjectList(JSONObject object)
    {
        ArrayList<Snapshot> list = new ArrayList<Snapshot>();

        try {

            JSONArray array = object.getJSONArray("screenObjectList");

            for (int i = 0; i < array.length(); i++) {

                JSONObject subObj = array.getJSONObject(i);
                String screenName = subObj.getString("a");

                 // A sub-screen "f" is joined with "::", so a = "Main" and f = "Tab1" give the key
                 // "Main::Tab1"; without f the key is just "Main".
                 if (!subObj.isNull("f") ) {
                     screenName += "::" + subObj.getString("f");
                 }
                
                list.addAll(parseObjectList(screenName, subObj));

            }
        }

        catch (Exception e)
        {
             ErrorReporter.reportException("getServerScreenShot", e);
        }

        return list;
    }


    /**
     * Serializes each Snapshot value and ignores the keys; order follows HashMap iteration, so the
     * array order is not defined.
     */
    private static JSONArray toObjectArrayJson(HashMap<String, Snapshot> ohm)
    {
        JSONArray ja = new JSONArray();

        try
        {
            if (!ohm.isEmpty()) {
                for (Map.Entry<String, Snapshot> entry : ohm.entrySet()) {
                    ja.put(toObjectJson(entry.getValue()));
                }
            }
        }

        catch (Exception e)
        {
            ErrorReporter.reportException("getObjectArrayToJson", e);
        }

        return ja;
    }


    /**
     * Carries device and app info only. If there is no current session, toJsAppInfoJson fails
     * after writing the API key, so "a" holds only that key.
     */
    public static JSONObject buildAppIconUploadJson()
    {
        JSONObject appIconInfo = new JSONObject();
        try {
            SessionData sessionData = SessionManager.getInstance().getCurrentSession();
            appIconInfo.put("d", toJsDeviceInfoJson());
            appIconInfo.put("a", toJsAppInfoJson(sessionData));

        } catch (Exception e) {
            ErrorReporter.reportException("getAppIconUploadJson", e);
        }
        return appIconInfo;

    }

    /**
     * 세션의 종료에 대한 Json
     *
     * @return JSONObject
     */
    public static JSONObject buildSessionCloseJson(Context activity, SessionData sessionData, String errorInfo)
    {
        JSONObject sessionCloseInfo = null;

        try {
        	
        	// Refreshes SessionState's phone number before buildSessionOpenFullJson, which checks
        	// it.
        	SessionState.getInstance().fetchPhoneNumber(activity);
            // Starts from the full session body with pubTrace off, so upload info appears only for
            // session index 1; "q" and "c" are fixed at 0. If that builder returns null, the next
            // put throws and this method returns null.
            sessionCloseInfo = buildSessionOpenFullJson(sessionData, false);
            sessionCloseInfo.put("w", sessionData.getState());
            sessionCloseInfo.put("q", 0);
            sessionCloseInfo.put("c", 0);
            sessionCloseInfo.put("n", CommonUtils.getNetworkType(activity));
            sessionCloseInfo.put("r", errorInfo);
 
            JSONArray scrollViewObjs = new JSONArray();
 
            // Scroll view names go under "m" only in screenshot mode and only when a list is
            // found; an empty list still yields an empty array.
            if (SessionState.getInstance().isScreenshotMode()) {        	
            	
            	List<String> scrollViewObjList;
            	
            	// A -1 id never matches, so the stored record is read instead.
            	int sessionId = SessionManager.getInstance().getCurrentSessionId();
            	
            		// the current session reads live view names, older sessions their stored record
            		if ( sessionId!= -1  && sessionId == sessionData.getSessionIndex())
            			scrollViewObjList = ScrollTracker.getInstance().getViewNames();
            		else
            			scrollViewObjList = ScrollTracker.getInstance().loadScrolls( sessionData.getScreenFile() );
            		
            	 
	                 if (scrollViewObjList!= null) {
	                     for (int i = 0; i < scrollViewObjList.size(); i++) {
	                     	scrollViewObjs.put( scrollViewObjList.get(i)  );
	                     }
	                     sessionCloseInfo.put("m", scrollViewObjs);
	                 }
	            
             }

        } catch (Exception e) {
            ErrorReporter.reportException("getSessionCloseJson", e);
        }

        return sessionCloseInfo;
    }


    /**
     * Writes only the fields that are set: a null or empty user id, and a gender, age or type
     * equal to -1, are left out, so a user with only an id gives just "i".
     */
    private static JSONObject toUserInfoJson(UserInfo ui) {
        JSONObject uiInfo = new JSONObject();

        try {
            if (!TextUtils.isEmpty(ui.getUserId())) {
                uiInfo.put("i", ui.getUserId());
            }
            if (ui.getGender() != -1) {
                uiInfo.put("g", ui.getGender());
            }
            if (ui.getAge() != -1) {
                uiInfo.put("a", ui.getAge());
            }
            if (ui.getUserType() != -1) {
                uiInfo.put("t", ui.getUserType());
            }
        } catch (Exception e) {
            ErrorReporter.reportException("getUserInfo", e);
        }

        return uiInfo;
    }

    /**
     * Takes the API key from the SessionState client, plus platform, model and SDK version code
     * and name from the session; a failure keeps the keys already put.
     */
    private static JSONObject toJsAppInfoJson(SessionData sessionData) {
        JSONObject appInfo = new JSONObject();

        SessionState sessionState = SessionState.getInstance();

        try {
            appInfo.put("a", sessionState.apiClient.getAPIKey());
            appInfo.put("c", sessionData.getPlatform());
            appInfo.put("n", sessionData.getDeviceModel());
            appInfo.put("s", sessionData.getSdkVersionCode());

            appInfo.put("v", sessionData.getSdkVersionName());
        } catch (Exception e) {
            ErrorReporter.reportException("getJsAppInfo", e);
        }

        return appInfo;
    }

    /**
     * Copies the session's identity, timing and network fields. Upload info r, rt and lt is added
     * only when pubTrace is set or this is session index 1, and the PendingEvent exists and is
     * valid; for example, session index 3 with pubTrace false never carries it.
     */
    private static JSONObject toJsSessionInfoJson(SessionData sessionData, boolean pubTrace) {
        JSONObject sessionInfo = new JSONObject();



        SessionState sessionState = SessionState.getInstance();


        try {
            // sessionInfo
            sessionInfo.put("i", sessionData.getSessionId());
            sessionInfo.put("t", sessionData.getStartTime());
            sessionInfo.put("v", sessionState.osVersion);
            sessionInfo.put("l", sessionData.getProjectId());
            sessionInfo.put("o", sessionData.getUserKey());
            sessionInfo.put("z", sessionData.getDeviceKey());
            sessionInfo.put("c", sessionData.getSessionIndex());
            sessionInfo.put("u", sessionData.getElapsedStart());
            sessionInfo.put("d", sessionData.getLastActiveTime());
            sessionInfo.put("n", sessionData.getNetworkType());
            
            

            if ( pubTrace || sessionData.getSessionIndex() == 1) { 

                PendingEvent uploader = sessionData.getUploader();

                if (uploader != null && uploader.isValid()) {
                    sessionInfo.put("r", uploader.getKey());
                    sessionInfo.put("rt", uploader.getTimestamp());
                    sessionInfo.put("lt", uploader.getIndex());
                }
            }

        } catch (Exception e) {
            ErrorReporter.reportException("getJsSessionInfo", e);
        }

        return sessionInfo;
    }

    /**
     * Bounds go through toRectJson, so a bounds array whose length is not four yields an empty "r"
     * object.
     */
    private static JSONObject toObjectJson(Snapshot obj)
    {
        JSONObject objInfo = new JSONObject();

        try {
            objInfo.put("r", toRectJson(obj.getBounds()));
            objInfo.put("t", obj.getPageName());
            objInfo.put("i", obj.getName());
        } catch (Exception e) {
            ErrorReporter.reportException("getObjectToJson", e);
        }

        return objInfo;
    }

    /**
     * Optional parts are left out rather than written empty: "f" only for a non-empty sub-page
     * name, "o" only when snapshots exist, and "b" with "t" only for type 1, so other types carry
     * no type field.
     */
    private static JSONObject toScreenInfoJson(ScreenInfo si)
    {
        JSONObject screenInfo = new JSONObject();
        try {
            screenInfo.put("a", si.getPageName());
            
            if (!TextUtils.isEmpty(si.getSubPageName() ))
            	screenInfo.put("f", si.getSubPageName());
            
            screenInfo.put("r", si.getOrientation());
            screenInfo.put("p", toSizeJson(si.getViewport()));

            if (!si.getSnapshots().isEmpty()) {
                screenInfo.put("o", toObjectArrayJson(si.getSnapshots()));
            }
            
             if (si.getType() == 1) {
                screenInfo.put("b", toRectJson(si.getBounds()));
                screenInfo.put("t", si.getType());
            }

        } catch (Exception e) {
            ErrorReporter.reportException("getScreenInfoJson", e);
        }

        return screenInfo;
    }



    /**
     * Serializes a copy of screenInfo rather than the caller's instance, together with the single
     * object and its timestamp. Session info is built with pubTrace false, so upload info is
     * included only for session index 1.
     */
    public static JSONObject buildObjScreenUploadJson(ScreenInfo screenInfo, Snapshot object) {
        JSONObject objScreenInfo = new JSONObject();

        try {
            SessionData sessionData = SessionManager.getInstance().getCurrentSession();
            ScreenInfo si = screenInfo.copy();

            objScreenInfo.put("d", toJsDeviceInfoJson());
            objScreenInfo.put("a", toJsAppInfoJson(sessionData));
            objScreenInfo.put("s", toScreenInfoJson(si));
            objScreenInfo.put("o", toObjectJson(object));
            objScreenInfo.put("i", toJsSessionInfoJson(sessionData, false));
            objScreenInfo.put("t", object.getTimestamp() );

        } catch (Exception e) {
            ErrorReporter.reportException("getObjScreenUploadJson", e);
        }

        return objScreenInfo;
    }
    
    
    /**
     * A null size throws inside the try and yields an empty object.
     */
    private static JSONObject toSizeJson(ScreenSize s)
    {
        JSONObject sizeInfo = new JSONObject();

        try {
            sizeInfo.put("w", s.getWidth());
            sizeInfo.put("h", s.getHeight());
        } catch (Exception e) {
            ErrorReporter.reportException("getSizeToJson", e);
        }

        return sizeInfo;
    }

    /**
     * Maps a four-element array in order to l, t, w and h; any other length, or a null array after
     * the reported exception, gives an empty object. Example: {10, 20, 300, 40} becomes l 10, t
     * 20, w 300, h 40.
     */
    private static JSONObject toRectJson(int[] rect) {
        JSONObject rectInfo = new JSONObject();
        try {

            if (rect.length == 4) {
                rectInfo.put("l", rect[0]);
                rectInfo.put("t", rect[1]);
                rectInfo.put("w", rect[2]);
                rectInfo.put("h", rect[3]);
            }

        } catch (Exception e) {
            ErrorReporter.reportException("getRectToJson", e);
        }

        return rectInfo;
    }

    /**
     * Builds one ScreenInfo per "screenList" entry, with rank "r" and sub-screen "f", which stays
     * empty when it is absent or null. A failing entry stops parsing but keeps the earlier ones.
     */
    public static ArrayList<ScreenInfo> parseScreenList(JSONObject screenList) {
        ArrayList<ScreenInfo> si = new ArrayList<>();
        try {

            JSONArray sl = screenList.getJSONArray("screenList");

            for (int i = 0; i < sl.length(); i++) {
                JSONObject sn = sl.getJSONObject(i);
                String screenName = sn.getString("a");
                int rank = sn.getInt("r");
                String f = "";
                
                    if (! sn.isNull("f") )
                    	f = sn.getString("f");
                    

                // The last flag is true only when the name does not contain the app's package name
                // and there is no sub-screen. With package "my.app", "my.app.Main" gives false,
                // "Web" with no f gives true, and "Web" with f "x" gives false.
                if (!screenName.contains(SessionState.getInstance().packageName) && f.length() == 0)
                	si.add(new ScreenInfo(0, screenName, f, rank, true) );
                else
                	si.add(new ScreenInfo(0, screenName, f, rank, false));
                
            }
        } catch (Exception e) {
            ErrorReporter.reportException("getServerScreenShot", e);
        }

        return si;
    }


    /**
     * Device fields come from the SessionState singleton; the model is written under both "m" and
     * "n", and "o" is fixed at 1.
     */
    private static JSONObject toJsDeviceInfoJson() {

        JSONObject deviceInfo = new JSONObject();
        JSONObject screenInfo = new JSONObject();

        SessionState sessionState = SessionState.getInstance();

        // deviceInfo
        try {
            deviceInfo.put("c", sessionState.deviceName);
            deviceInfo.put("b", sessionState.boardName);
            deviceInfo.put("i", sessionState.getDeviceId());
            deviceInfo.put("m", sessionState.deviceModel);
            deviceInfo.put("n", sessionState.deviceModel);
            // The nested screen object is attached before its w and h are set. This works because
            // JSONObject.put keeps the same object, so the later puts show up in the result.
            deviceInfo.put("s", screenInfo);
            deviceInfo.put("d", sessionState.dpi);
            deviceInfo.put("o", 1);

            screenInfo.put("w", sessionState.screenWidth);
            screenInfo.put("h", sessionState.screenHeight);

        } catch (Exception e) {
            ErrorReporter.reportException("getJsDeviceInfo", e);
        }

        return deviceInfo;
    }


    /**
     * Lighter open body with device and app info only; it returns null on any failure instead of a
     * partial object.
     */
    public static JSONObject buildSessionOpenJson(SessionData sessionData) {
        JSONObject appInstall = null;

        try {
            appInstall = new JSONObject();

            appInstall.put("d", toJsDeviceInfoJson());

            appInstall.put("a", toJsAppInfoJson(sessionData));
        } catch (Exception e) {
            ErrorReporter.reportException("getSessionOpenJson", e);
            return null;
        }

        return appInstall;

    }


    /**
     * Adds session info with the given pubTrace to the device and app info, plus user info under
     * "u" when SessionState holds a UserInfo. Any failure returns null, which
     * buildSessionCloseJson then cannot extend.
     */
    public static JSONObject buildSessionOpenFullJson(SessionData sessionData, boolean pubTrace) {
        JSONObject appInstall = null;

        try {

            appInstall = new JSONObject();

            SessionState sessionState = SessionState.getInstance();

            appInstall.put("d", toJsDeviceInfoJson());
            appInstall.put("a", toJsAppInfoJson(sessionData));
            appInstall.put("s", toJsSessionInfoJson(sessionData, pubTrace));

            UserInfo ui = SessionState.getInstance().getUserInfo();

            if (ui != null) {
                appInstall.put("u", toUserInfoJson(ui));
            }
            
            if (!TextUtils.isEmpty(sessionState.phoneNumber)	) {
            	JSONObject phone = new JSONObject();
            	phone.put("t", sessionState.phoneNumber);
            	phone.put("c", sessionState.phoneNumber);
            }

        } catch (Exception e) {
            ErrorReporter.reportException("getSessionOpenJson", e);
            return null;
        }

        return appInstall;

    }


    /**
     * Unlike buildObjScreenUploadJson, this serializes the caller's ScreenInfo directly without
     * copying it and adds no session info.
     */
    public static JSONObject buildScreenUploadJson(ScreenInfo screenInfo)
    {
        JSONObject screenInfoJson = new JSONObject();
        try {
            SessionData sessionData = SessionManager.getInstance().getCurrentSession();
            screenInfoJson.put("d", toJsDeviceInfoJson());
            screenInfoJson.put("a", toJsAppInfoJson(sessionData));
            screenInfoJson.put("s", toScreenInfoJson(screenInfo));
        } catch (Exception e) {
            ErrorReporter.reportException("getScreenUploadJson", e);
        }

        return screenInfoJson;

    }

}
