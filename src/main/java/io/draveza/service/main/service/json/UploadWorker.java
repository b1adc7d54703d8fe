/*
 * Runs one background thread that takes typed events from a queue and turns each into an upload or
 * download request through RequestSender. Callers queue work with addEvent. run takes one event at
 * a time, checks it in checkTransferStatus against the settings mode, the network type, the
 * per-type strategy and the retry caps, and then hands it by type code to a send or fetch method.
 * Many failure callbacks wait 5 s and queue the same event again, counting in failCount or
 * resendCount. Some success callbacks queue follow-up events, so the open → screenshot info → kill
 * switch steps, and the draining of unfinished sessions, run as chains of queued events. settings
 * is set by applySettings and replaced by the parsed reply to the session-open request.
 */
package io.draveza.service.main.service.json;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import io.draveza.service.main.Draveza;
import io.draveza.service.main.SdkInterface;
import io.draveza.service.main.SessionState;
import io.draveza.service.main.capture.ApiPaths;
import io.draveza.service.main.capture.ConfigManager;
import io.draveza.service.main.capture.ErrorReporter;
import io.draveza.service.main.debug.DebugManager;
import io.draveza.service.main.debug.ScreenManager;
import io.draveza.service.main.debug.SessionData;
import io.draveza.service.main.debug.SessionManager;
import io.draveza.service.main.helper.CommonUtils;
import io.draveza.service.main.helper.JsonUtils;
import io.draveza.service.main.helper.ViewUtils;
import io.draveza.service.main.http.RequestParams;
import io.draveza.service.main.http.FileHandler;
import io.draveza.service.main.service.DravezaService;
import io.draveza.service.main.snapshot.ScreenInfo;
import io.draveza.service.main.snapshot.ScrollInfo;
import io.draveza.service.main.snapshot.Snapshot;
import io.draveza.service.main.status.StatusInfo;
import io.draveza.service.main.status.StatusManager;
import io.draveza.service.main.data.TransferStrategy;
import io.draveza.service.main.data.TypedMessage;

import java.io.File;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * run is the queue loop, so events only get handled once the thread is started; events added
 * before that wait in eventQueue.
 */
public class UploadWorker extends Thread implements SdkInterface {
    /**
     * Stays null until applySettings or a successful session open sets it. While it is null,
     * checkTransferStatus lets every event through, and any method that reads it throws into its
     * own catch.
     */
    TransferStrategy settings;
    /**
     * Cached list of unfinished sessions for type 122. null means it must be reloaded from
     * SessionManager on the next 122 event, and entries are removed as each one is sent or
     * discarded.
     */
    private ArrayList<SessionData> pendingSessions;
    /**
     * Counts type 122 refusals and failures; checkTransferStatus drops 122 events once it reaches
     * 5. Only applySettings resets it.
     */
    private int resendCount = 0;
    /**
     * Counts type 121, 123 and 131 failures and network refusals. At 5, checkTransferStatus clears
     * the whole queue when the next 121 or 123 event arrives.
     */
    private int failCount = 0;
    private Context context;
    /**
     * A plain Thread made in the constructor and separate from this worker. Calls such as
     * workerThread.sleep use the static Thread.sleep, so they pause whichever thread makes the
     * call.
     */
    private Thread workerThread;
    /**
     * Unbounded LinkedBlockingQueue: add never blocks producers, and take in run blocks until an
     * event arrives.
     */
    private BlockingQueue<TypedMessage> eventQueue;
    /**
     * Set by applySettings. When true, a mode refusal in checkTransferStatus or an exception that
     * ends run also stops DravezaService.
     */
    private boolean stopOnError = false;

    /**
     * Queues the type with a null value. Types 123, 125, 127 and 129 need a typed value in run, so
     * they are skipped if queued this way.
     */
    private void dispatchEvent(int eventType) {
        addEvent(eventType, null);
    }


    /**
     * Uploads the session's gzip file for types 121 and 131. A request that was sent decides its
     * own retry in its callback. A session with no file ends quietly for 121 and 131, and is
     * discarded for 122 before the next event is queued.
     */
    private void sendSession(final int eventType, final SessionData session) {
        try {
            // && binds tighter than ||, so this is true for any type other than 121 or 131, or
            // whenever settings is not running. That case counts a failure, waits 5 s and
            // re-dispatches. A null settings throws here and ends in the catch with no retry.
            if (eventType != 121 && eventType != 131 || !settings.isRunning()) {
                failCount++;
                // Runs on the thread that called sendSession, which is run's loop, so the whole
                // queue stalls for 5 s. Control then falls through to dispatchEvent below, which
                // queues the same type again.
                Thread.sleep(5000);
            } else {
                // The file must exist; unlike resendPendingSession, an empty file is still sent
                // here.
                File gzipFile = session.getGzipFile();
                if (gzipFile != null && gzipFile.exists()) {
                    RequestParams requestParams = new RequestParams();
                    requestParams.addPart("f", gzipFile);
                    requestParams.addPart("d", JsonPayloads.buildSessionCloseJson(context, session, settings.getPattern()).toString());
                    // The request always goes out as type 121, even for 131. eventType still
                    // decides whether completion is reported and which counter a failure raises.
                    RequestSender.send(121, session, requestParams, new ResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            SessionState.getInstance().logEvent(SessionState.NETWORK_TYPE, String.format(SessionState.SESSION_SEND_FORMAT, session.getSessionIndex()));
                            try {
                                // Only a 131 send reports completion to Draveza.
                                if (eventType == 131) {
                                    Draveza.getInstance().completeNetwork(true);
                                }
                                if (!Draveza.isRunning()) {
                                    context.stopService(new Intent(context, DravezaService.class));
                                }
                                // The local session is removed only after the server accepted the
                                // upload.
                                SessionManager.getInstance().deleteSession(session);
                            } catch (Exception send) {
                                if (!Draveza.isRunning()) {
                                    context.stopService(new Intent(context, DravezaService.class));
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                            try {
                                ErrorReporter.reportSendFailure(statusCode, "requestSession");
                                // Pauses the thread running this callback, not the queue loop.
                                workerThread.sleep(5000);
                                if (eventType == 122) {
                                    resendCount++;
                                } else {
                                    failCount++;
                                }
                                // Queues the same type again. checkTransferStatus caps 121 at five
                                // failures. 131 goes through its default case, so failCount does
                                // not stop 131 retries there.
                                dispatchEvent(eventType);
                            } catch (Exception send) {
                                ErrorReporter.reportException("requestSeessionOpen3", send);
                            }
                        }
                    });
                    // Returning here skips the dispatch below; the callback alone decides whether
                    // anything is queued again.
                    return;
                }
                // For 121 and 131, a missing file ends the event with the session neither sent nor
                // deleted.
                if (eventType != 122) {
                    return;
                }
                // Type 122 drops a session whose file is gone, then queues the next 122 to carry
                // on through the list.
                pendingSessions.remove(session);
                SessionManager.getInstance().deleteSession(session);
            }
            // Reached from the not-running retry branch or from the 122 discard above.
            dispatchEvent(eventType);
        } catch (Exception service) {
            // Only a SocketException is retried. Any other exception drops the event and stops the
            // service when Draveza is not running.
            if (service instanceof SocketException) {
                // socket 문제만 다른방식으로 처리함
                if (eventType == 122) {
                    resendCount++;
                } else {
                    failCount++;
                }
                dispatchEvent(eventType);
            } else {
                if (!Draveza.isRunning()) {
                    context.stopService(new Intent(context, DravezaService.class));
                }
            }
            ErrorReporter.reportException("requestSession2", service);
        }
    }


    /**
     * Asks the status endpoint, only while the script file does not exist yet, whether the service
     * is marked inactive. The answer is read from the response headers, not the JSON body.
     */
    private void fetchServiceStatus() {
        try {
            if (!SessionState.getInstance().getScriptFile().exists()) {
                SessionData session = SessionManager.getInstance().getCurrentSession();
                RequestSender.send(ApiPaths.SERVICE_STATUS_URL, session, new ResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                        super.onFailure(statusCode, headers, errorResponse, throwable);
                        Log.i("SdkTracker", "file result :  " + headers.toString());
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        for (int i = 0; i < headers.length; i++) {
                            Header header = headers[i];
                            // Both name and value must match exactly, since equals is case
                            // sensitive. The first match switches the service off in ConfigManager
                            // and stops the scan.
                            if (header.getName().equals("x-amz-meta-use") && header.getValue().equals("inactive")) {
                                // inactive 일때
                                ConfigManager.getInstance().setServiceActive(false);
                                Log.i("SdkTracker", "inactivew");
                                break;
                            }
                        }
                    }
                });
            }
        } catch (Exception file) {
            ErrorReporter.reportException("requestWebScriptFile", file);
        }
    }

    /**
     * Handles type 121 by sending the current session when settings is running. When settings is
     * not running, the event is dropped, and the service is stopped if Draveza is not running
     * either.
     */
    private void sendCurrentSession(int eventType) {
        try {
            if (settings.isRunning()) {
                sendSession(eventType, SessionManager.getInstance().getCurrentSession());
            } else {
                if (!Draveza.isRunning()) {
                    context.stopService(new Intent(context, DravezaService.class));
                }
            }
        } catch (Exception send) {
        }
    }

    /**
     * Sends unfinished sessions one per 122 event. Each success or discard queues another 122, so
     * one event drains the list. With three sessions, four 122 events are handled, and the fourth
     * finds the list empty and ends the chain.
     */
    private void resendPendingSession(final int eventType) {
        try {
            // Loaded once and then reused, so progress carries across events until applySettings
            // sets it back to null.
            if (pendingSessions == null) {
                // 미종료된 세션 가져오기
                pendingSessions = SessionManager.getInstance().getUnfinishedSessions();
            }

            // An empty list queues nothing, which ends the chain.
            if (!pendingSessions.isEmpty()) {
                final SessionData session = pendingSessions.get(0);
                File gzipFile = session.getGzipFile();
                // A zero-length file counts as missing and goes to the discard branch instead of
                // being sent.
                if (gzipFile != null && gzipFile.exists() && gzipFile.length() > 0) {
                    RequestParams requestParams = new RequestParams();
                    requestParams.addPart("f", gzipFile);
                    requestParams.addPart("d", JsonPayloads.buildSessionCloseJson(context, session, settings.getPattern()).toString());
                    RequestSender.send(eventType, session, requestParams, new ResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            SessionState.getInstance().logEvent(SessionState.NETWORK_TYPE, String.format(SessionState.SESSION_SEND_FORMAT, session.getSessionIndex()));
                            try {
                                // Removing before dispatching makes the next 122 event pick up the
                                // following entry, not this one again.
                                pendingSessions.remove(session);
                                dispatchEvent(eventType);
                                SessionManager.getInstance().deleteSession(session);
                            } catch (Exception resend) {
                                if (!Draveza.isRunning()) {
                                    context.stopService(new Intent(context, DravezaService.class));
                                }
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                            try {
                                ErrorReporter.reportSendFailure(statusCode, "requestSession");
                                workerThread.sleep(5000);
                                // Failures count toward resendCount; at 5, checkTransferStatus
                                // stops handling 122 events.
                                resendCount++;
                                dispatchEvent(eventType);
                            } catch (Exception service) {
                                ErrorReporter.reportException("requestSeessionOpen3", service);
                            }
                        }
                    });
                } else {
                    // 파일 없음. 서버로 보내지않고, 지우기만 함.
                    pendingSessions.remove(session);
                    SessionManager.getInstance().deleteSession(session);
                    dispatchEvent(eventType);
                }
            }
        } catch (Exception request) {
            ErrorReporter.reportException("requestResendSession", request);
        }
    }

    /**
     * Handles type 124. It sends the session-open JSON and loads the screen lists from the reply
     * into ScreenManager. It is queued by openSession only for a dev API key.
     */
    private void fetchScreenshotInfo(final int eventType) {
        try {
            SessionData session = SessionManager.getInstance().getCurrentSession();
            StringEntity string = new StringEntity(JsonPayloads.buildSessionOpenJson(session).toString(), "UTF-8");
            RequestSender.send(eventType, context, session.getApiKey(), string, new ResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        // When strategy slot 2 is 3, only the lists are replaced. Otherwise the
                        // integer fields method and take must also be present. getInt throws if
                        // either is missing, and the catch below leaves ScreenManager untouched.
                        if (settings.getStrategyAt(2) != 3) {
                            int searchType = response.getInt("method");
                            int fetchPattern = response.getInt("take");
                            ArrayList<ScreenInfo> screenList = JsonPayloads.parseScreenList(response);
                            ArrayList<Snapshot> objectList = JsonPayloads.parseScreenObjectList(response);
                            ScreenManager.getInstance().setup(searchType, fetchPattern, screenList, objectList);
                        } else {
                            ArrayList<ScreenInfo> screenList = JsonPayloads.parseScreenList(response);
                            ArrayList<Snapshot> objectList = JsonPayloads.parseScreenObjectList(response);
                            ScreenManager.getInstance().setLists(screenList, objectList);
                        }
                    } catch (Exception fetch) {
                        ErrorReporter.reportException("requestScreenshotInfo", fetch);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                    ErrorReporter.reportSendFailure(statusCode, "requestScreenshotInfo");
                }
            });
        } catch (Exception string) {
            ErrorReporter.reportException("requestScreenshotInfo2", string);
        }
    }

    /**
     * Handles type 127. It uploads an object snapshot image as PNG, but only when its file exists
     * and its URL matches an entry in ScreenManager's screen map.
     */
    private void uploadObjScreenShot(int eventType, final Snapshot snapshot) {
        try {
            SessionData session = SessionManager.getInstance().getCurrentSession();
            File file = snapshot.getFile();
            final ScreenInfo screenInfo = ScreenManager.getInstance().getScreenMap().get(snapshot.getUrl());
            // If any of the three checks fails, the snapshot is skipped with no retry and its file
            // is left in place.
            if (file != null && file.exists() && screenInfo != null) {
                RequestParams requestParams = new RequestParams();
                requestParams.addPart("d", JsonPayloads.buildObjScreenUploadJson(screenInfo, snapshot).toString());
                requestParams.addPart("f", file, "image/png");
                RequestSender.send(eventType, session, requestParams, new ResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                        // A failure only reports; the file is kept and nothing is queued again.
                        ErrorReporter.reportSendFailure(statusCode, "requestUploadObjScreenShot");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        SessionState.getInstance().logEvent(SessionState.OBJ_IMG_TYPE, "Upload Obj image : " + snapshot.getName());
                        // Replaces the snapshot's URL with the screen's key before it is
                        // registered, so the stored object points at the key rather than the
                        // lookup URL.
                        snapshot.setUrl(screenInfo.getKey());
                        ScreenManager.getInstance().addObjectInfo(snapshot);
                        snapshot.deleteFile();
                    }
                });
            }
        } catch (Exception request) {
            ErrorReporter.reportException("requestUploadObjScreenShot", request);
        }
    }

    /**
     * Handles type 125. It uploads a screen's JPEG screenshot; ScreenShotHandler deletes the file
     * after a successful upload.
     */
    private void uploadScreenShot(int eventType, final ScreenInfo screenInfo) {
        try {
            SessionData session = SessionManager.getInstance().getCurrentSession();
            File file = screenInfo.getScreenshotFile();
            if (file != null && file.exists()) {
                RequestParams requestParams = new RequestParams();
                requestParams.addPart("d", JsonPayloads.buildScreenUploadJson(screenInfo).toString());
                requestParams.addPart("f", file, "image/jpeg");
                // The screen is registered with ScreenManager before the request is sent, so it
                // stays registered even if the upload fails.
                ScreenManager.getInstance().addScreenShot(screenInfo);
                RequestSender.send(eventType, session, requestParams, new ScreenShotHandler(screenInfo));
            }
        } catch (Exception request) {
            ErrorReporter.reportException("requestUploadScreenShot", request);
        }
    }

    /**
     * Handles type 123. It uploads the given unfinished session's file, deletes the session on
     * success and then stops the service. A failure retries until checkTransferStatus reaches the
     * failCount cap.
     */
    private void sendSessionFile(final int eventType, final SessionData session) {
        try {
            // A null or already finished session, or a missing file below, ends the event with
            // nothing sent.
            if (session != null && !session.isFinished()) {
                RequestParams requestParams = new RequestParams();
                File file = session.getGzipFile();
                if (file != null && file.exists()) {
                    requestParams.addPart("f", file);
                    requestParams.addPart("d", JsonPayloads.buildSessionCloseJson(context, session, settings.getPattern()).toString());
                    RequestSender.send(eventType, session, requestParams, new ResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            SessionManager.getInstance().deleteSession(session);
                            // Success stops the service whatever Draveza.isRunning reports.
                            context.stopService(new Intent(context, DravezaService.class));
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                            try {
                                failCount++;
                                workerThread.sleep(5000);
                                // Queued with the session as its value because run handles 123
                                // only with a SessionData value; dispatchEvent would queue null
                                // and the retry would be skipped.
                                addEvent(eventType, session);
                            } catch (Exception session1) {
                                ErrorReporter.reportException("requestForceSessionClose", session1);
                            }
                        }
                    });
                }
            }
        } catch (Exception file) {
            ErrorReporter.reportException("requestForceSessionClose", file);
        }
    }

    /**
     * Handles type 129. It sends each image of a scrolled screen as its own request and counts the
     * replies down on scrollInfo. For example, three paths set remaining to 3 and send parts with
     * tcnt 3 and ssidx 1, 2 and 3. The third reply, success or failure, brings remaining below 1
     * and triggers the cleanup.
     */
    private void uploadScrollScreenShots(final int eventType, final ScrollInfo scrollInfo) {
        try {
            SessionData session = SessionManager.getInstance().getCurrentSession();
            final List<String> imagePathList = scrollInfo.getScreenShotPaths();
            final ScreenInfo screenInfo = ScreenManager.getInstance().getScreenMap().get(scrollInfo.getScreenShotName());

            // Needs at least one path and a screen registered under the screenshot name; otherwise
            // nothing is sent.
            if (imagePathList != null && imagePathList.size() > 0 && screenInfo != null) {
                int imageSize = imagePathList.size();
                // Set before the first send so that no callback can count down from a smaller
                // total.
                scrollInfo.setRemaining(imageSize);
                RequestParams requestParams = new RequestParams();
                JSONObject json = JsonPayloads.buildScreenUploadJson(screenInfo);
                // tcnt is written once; the per-image fields below are rewritten on the same JSON
                // object in each iteration.
                json.put("tcnt", imageSize);
                for (int index = 0; index < imageSize; index++) {
                    final File file = new File(imagePathList.get(index));
                    // ssidx is 1-based: index 0 is sent as 1.
                    json.put("ssidx", index + 1);
                    json.put("width", scrollInfo.getScreenWidth());
                    json.put("height", scrollInfo.getScreenHeight());
                    json.put("svk", scrollInfo.getTag());
                    requestParams.addPart("d", json);
                    requestParams.addPart("f", file, "image/jpeg");
                    RequestSender.send(eventType, session, requestParams, new ResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            super.onSuccess(statusCode, headers, response);
                            SessionState.getInstance().logEvent(SessionState.SCREEN_CAPTURE_TYPE, SessionState.SEND_SUCCESS + " : " + file.getName());
                            // The reply that brings the count below 1 hides the scroll status and
                            // removes the images, whatever the earlier replies were.
                            if (scrollInfo.decrementRemaining() < 1) {
                                SessionState.getInstance().logEvent(SessionState.SCREEN_CAPTURE_TYPE, SessionState.SEND_SUCCESS + " ALL");
                                if (SessionState.getInstance().isReady()) {
                                    DebugManager.getInstance().hideScrollStatus();
                                    DebugManager.getInstance().updateDebugStatus();
                                }
                                scrollInfo.removeScreenShots();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                            super.onFailure(statusCode, headers, errorResponse, throwable);
                            ErrorReporter.reportSendFailure(statusCode, "requestUploadScrollScreenShot");
                            SessionState.getInstance().logEvent(SessionState.SCREEN_CAPTURE_TYPE, SessionState.SEND_FAILURE + file.getName());
                            // Failures count down as well, so the cleanup still runs after the
                            // last reply when some uploads failed. The final log line then depends
                            // on whether that last reply succeeded.
                            if (scrollInfo.decrementRemaining() < 1) {
                                SessionState.getInstance().logEvent(SessionState.SCREEN_CAPTURE_TYPE, SessionState.SEND_FAILURE);
                                if (SessionState.getInstance().isReady()) {
                                    DebugManager.getInstance().hideScrollStatus();
                                    DebugManager.getInstance().updateDebugStatus();
                                }
                                scrollInfo.removeScreenShots();
                            }
                        }
                    });
                }
            }
        } catch (Exception request) {
            ErrorReporter.reportException("requestUploadScrollScreenShot", request);
        }
    }

    /**
     * Only sets up the queue and the helper thread; the caller must start this thread for events
     * to be handled.
     */
    public UploadWorker(Context context) {
        this.context = context;
        eventQueue = new LinkedBlockingQueue<>();
        workerThread = new Thread();
    }

    /***
     * 이벤트를 보냄
     */
    private void addEvent(int eventType, Object eventValue) {
        // Never blocks, because the queue is unbounded.
        eventQueue.add(new TypedMessage(eventType, eventValue));
    }

    /**
     * Handles type 128. It uploads the app icon file if present and deletes it only after a
     * successful upload. A failure keeps the file but queues nothing again.
     */
    private void uploadAppIcon(int eventType) {
        try {
            SessionData session = SessionManager.getInstance().getCurrentSession();
            File file = SessionState.getInstance().getAppIconFile();
            if (file != null && file.exists()) {
                RequestParams requestParams = new RequestParams();
                requestParams.addPart("d", JsonPayloads.buildAppIconUploadJson().toString());
                requestParams.addPart("f", file);
                RequestSender.send(eventType, session, requestParams, new ResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        SessionState.getInstance().deleteAppIcon();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                        ErrorReporter.reportSendFailure(statusCode, "uploadAppIcon");
                    }
                });
            }
        } catch (Exception request) {
            ErrorReporter.reportException("uploadAppIcon", request);
        }
    }

    /**
     * Handles type 132. It downloads the kill switch model into its file, and if the file holds
     * JSON, passes it to the StatusManager. It is queued by openSession after every successful
     * open.
     */
    private void fetchKillSwitchModel() {
        try {
            final File modelFile = SessionState.getInstance().getKillSwitchFile();
            RequestSender.send(StatusInfo.statusUrl, SessionState.getInstance().apiClient, new FileHandler(modelFile) {

                @Override
                public void onSuccess(int statusCode, Header[] headers, File response) {
                    // An empty or unparsable download applies nothing, yet the saved message is
                    // still logged below.
                    if (response != null && response.length() > 0) {
                        JSONObject jsonObject = JsonUtils.readJson(response);
                        if (jsonObject != null) {
                            StatusManager manager = ViewUtils.getStatusManager();
                            manager.setStatus(ViewUtils.getStatusInfo(ViewUtils.getConfigManager()));
                            manager.sendJson(jsonObject);
                        }
                    }
                    SessionState.getInstance().logEvent(SessionState.NETWORK_TYPE, "KILL SWITCH MODEL SAVED");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                    // A failed download removes any partial file and clears the ConfigManager
                    // state.
                    if (file.exists()) {
                        file.delete();
                    }
                    ViewUtils.getConfigManager().clear();
                    SessionState.getInstance().logEvent(SessionState.NETWORK_TYPE, "download fail : " + statusCode);
                }
            });
        } catch (Exception request) {
            ErrorReporter.reportException("requestWebScriptFile", request);
        }
    }

    /**
     * Handles type 130. It downloads the web script only when its file is absent, so a script that
     * is already saved is never fetched again.
     */
    private void downloadWebScript() {
        try {
            final File scriptFile = SessionState.getInstance().getScriptFile();
            if (!scriptFile.exists()) {
                SessionData session = SessionManager.getInstance().getCurrentSession();
                RequestSender.send(ApiPaths.WEB_SCRIPT_URL, session, new FileHandler(scriptFile) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, File response) {
                        SessionState.getInstance().logEvent(SessionState.NETWORK_TYPE, "WEBSCRIPT SAVED");
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                        // Deleting the partial file lets the next 130 event try again, because the
                        // exists check above gates the download.
                        if (file.exists()) {
                            file.delete();
                        }
                        SessionState.getInstance().logEvent("requestWebScript", "download fail : " + statusCode);
                    }
                });
            }
        } catch (Exception file) {
            ErrorReporter.reportException("requestWebScriptFile", file);
        }
    }


    /**
     * Public entry point for other components; the message's type picks the handler in run and its
     * value is passed on unchanged.
     */
    public void addEvent(TypedMessage typedValue) {
        this.eventQueue.add(typedValue);
    }

    @Override
    public void run() {
        // UploadWorker is built without a Runnable, so Thread.run has no target and this call does
        // nothing.
        super.run();
        try {
            // Attaches a Looper to this worker thread. It is called once, since Looper.prepare
            // throws if the thread already has one.
            Looper.prepare();
            while (true) {
                // Blocks until an event arrives. An interrupt of this thread throws out of the
                // loop and into the catch below.
                TypedMessage typedValue = this.eventQueue.take();
                // The network type is read again for each event, so a queued retry sees the
                // current network.
                if (checkTransferStatus(typedValue, CommonUtils.getNetworkType(context))) {
                    // Types without a case, such as 126, pass the check and are then dropped.
                    switch (typedValue.getType()) {
                        case 120: {
                            openSession(typedValue.getType());
                        }
                        break;
                        case 121:
                            sendCurrentSession(typedValue.getType());
                            break;
                        case 122:
                            resendPendingSession(typedValue.getType());
                            break;
                        case 123: {
                            Object value = typedValue.getValue();
                            if (value instanceof SessionData) {
                                sendSessionFile(typedValue.getType(), (SessionData) value);
                            }
                        }
                        break;
                        case 124: {
                            fetchScreenshotInfo(typedValue.getType());
                        }
                        break;
                        case 125: {
                            Object value = typedValue.getValue();
                            if (value instanceof ScreenInfo) {
                                uploadScreenShot(typedValue.getType(), (ScreenInfo) value);
                            }
                        }
                        break;
                        case 127: {
                            Object value = typedValue.getValue();
                            if (value instanceof Snapshot) {
                                uploadObjScreenShot(typedValue.getType(), (Snapshot) value);
                            }
                        }
                        break;

                        case 128: {
                            uploadAppIcon(typedValue.getType());
                        }
                        break;
                        case 129: {
                            Object value = typedValue.getValue();
                            if (value instanceof ScrollInfo) {
                                uploadScrollScreenShots(typedValue.getType(), (ScrollInfo) value);
                            }
                        }
                        break;
                        case 130: {
                            downloadWebScript();
                        }

                        break;
                        case 131:
                            sendSession(typedValue.getType(), SessionManager.getInstance().getCurrentSession());
                            break;
                        case 132: {
                            fetchKillSwitchModel();
                        }
                        break;
                    }
                }
            }
        } catch (Exception run) {
            // Leaving the loop ends this worker for good. All queued events are discarded, and
            // nothing in this class restarts run.
            eventQueue.clear();
            ErrorReporter.reportException("network run", run);
            if (stopOnError) {
                context.stopService(new Intent(context, DravezaService.class));
            }
        }
    }

    // 네트워크 상태와 전송 전략에 따라 전송 가능 여부를 판단함
    private boolean canTransfer(final int networkType, final int strategy) {
        // Network type 3 refuses every strategy.
        if (networkType == 3) {
            return false;
        }

        // Strategies 0 and 3 always refuse. Strategy 2 needs network type 2, and any other
        // strategy accepts any network except 3. For example, network 1 with strategy 2 is false,
        // network 2 with strategy 2 is true, and network 1 with strategy 1 is true.
        if (strategy != 3 && strategy != 0) {
            return networkType == 2 || strategy != 2;
        }
        return false;
    }

    /**
     * Decides whether run should handle the event now. Several refusals re-queue the event after a
     * 5 s sleep on the worker thread, which holds up the whole queue. Other refusals drop it, and
     * a refusal at the failCount cap also clears the queue.
     */
    private boolean checkTransferStatus(TypedMessage value, final int networkType) {
        boolean status = true;
        try {
            // With no settings, every event is allowed.
            if (settings != null) {
                // Both branches act alike: any mode above 0 refuses the event and drops it without
                // re-queuing, after stopping the service if stopOnError is set.
                if (settings.getMode() == 2 && System.currentTimeMillis() < settings.getCountdown()) {
                    if (stopOnError) {
                        context.stopService(new Intent(context, DravezaService.class));
                    }
                    return false;
                } else if (settings.getMode() > 0) {
                    if (stopOnError) {
                        context.stopService(new Intent(context, DravezaService.class));
                    }
                    return false;
                }

                int type = value.getType();
                // Type 128 skips the switch and is checked against strategy slot 1 instead of slot
                // 0.
                if (type != 128) {
                    switch (type) {
                        case 120:
                            // With network 3, a session open is re-queued after 5 s and refused
                            // now; no counter limits these retries.
                            if (networkType == 3) {
                                Thread.sleep(5000);
                                addEvent(value);
                                break;
                            }
                            return status;
                        case 121:
                        case 123: {
                            final int allowState = settings.getStrategyAt(0);
                            // Reaching the cap clears every queued event of every type, not only
                            // this one.
                            if (failCount >= 5) {
                                eventQueue.clear();
                                status = false;
                                // 5회 실패시, 중지
                                if (!Draveza.isRunning()) {
                                    context.stopService(new Intent(context, DravezaService.class));
                                }
                                break;
                            }
                            // Each network refusal raises failCount as well. After five refusals
                            // or failures in a row, the sixth 121 or 123 event reaches the cap and
                            // clears the queue.
                            if (!canTransfer(networkType, allowState)) {
                                failCount++;
                                Thread.sleep(5000);
                                addEvent(value);
                                break;
                            }
                            return status;
                        }
                        case 122: {
                            final int allowState = settings.getStrategyAt(0);
                            // resendCount rises only on failures: the failure callbacks and a
                            // refusal by the network gate below. Five of them end the resends,
                            // while successful sends do not count toward the cap.
                            if (resendCount >= 5) {
                                // 재시도 5회 포기
                                if (!Draveza.isRunning()) {
                                    context.stopService(new Intent(context, DravezaService.class));
                                }
                                // The 122 event is dropped but the queue is kept, unlike the
                                // failCount cap.
                                break;
                            }
                            if (!canTransfer(networkType, allowState)) {
                                resendCount++;
                                Thread.sleep(5000);
                                addEvent(value);
                                break;
                            }
                            return status;
                        }
                        case 124:
                            // Type 124 uses a fixed strategy of 1, so it passes on any network
                            // except 3. A refused 124 is dropped, not re-queued.
                            if (!canTransfer(networkType, 1)) {
                                break;
                            }
                            return status;
                        default:
                            // Every other type, including 131 and 132, passes with no counter
                            // check.
                            return status;
                    }
                } else if (canTransfer(networkType, settings.getStrategyAt(1))) {
                    return status;
                }
                // Reached by every break above and by a refused 128.
                status = false;
            }
        } catch (Exception status1) {
            // An exception thrown before status is set to false leaves it true, so the event is
            // then handled as if allowed.
            ErrorReporter.reportException("getTransferStatus", status1);
        }
        return status;
    }


    /**
     * sendingTime is taken before the request and passed to parseServerSetting with the response.
     * On success the parsed settings replace whatever applySettings set. register runs before the
     * start time and lastUpdate are read from it, and tick runs before type 132 is queued. A
     * failure retries every 5 s only while Draveza is running, with no cap.
     */
    private void openSession(final int eventType) {
        try {
            SessionData session = SessionManager.getInstance().getCurrentSession();
            StringEntity string = new StringEntity(JsonPayloads.buildSessionOpenFullJson(session, true).toString(), "UTF-8");
            final long sendingTime = SystemClock.elapsedRealtime();
            RequestSender.send(eventType, context, session.getApiKey(), session.getSessionId(), string, new ResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        SessionState.getInstance().logEvent(SessionState.NETWORK_TYPE, SessionState.SESSION_OPEN_SUCCESS);
                        // From here on, checkTransferStatus and the send methods use the server's
                        // settings instead of those from applySettings.
                        settings = JsonPayloads.parseServerSetting(sendingTime, response);
                        settings.register();
                        SessionManager.getInstance().getCurrentSession().setStartTime(settings.getLastUpdate());
                        ConfigManager.getInstance().setLastUpdate(settings.getLastUpdate());
                        fetchServiceStatus();
                        // Only a dev API key asks Draveza for message 9 and queues the screenshot
                        // info fetch (124).
                        if (SessionState.getInstance().isDevApiKey()) {
                            if (settings.getStrategyAt(1) != 3) {
                                Draveza.getInstance().sendMessage(9);
                            }
                            dispatchEvent(124);
                        }
                        settings.tick();
                        // The open reply starts the strategy: the current session may now be sent.
                        settings.start();
                        dispatchEvent(132);
                    } catch (Exception open) {
                        ErrorReporter.reportException("requestSeessionOpen2", open);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                    try {
                        // Once Draveza has stopped running, a failed open is no longer retried.
                        if (Draveza.isRunning()) {
                            ErrorReporter.reportSendFailure(statusCode, "requestSeessionOpen");
                            workerThread.sleep(5000);
                            dispatchEvent(eventType);
                        }

                    } catch (Exception open) {
                        ErrorReporter.reportException("requestSeessionOpen3", open);
                    }
                }
            });

        } catch (Exception session) {
            ErrorReporter.reportException("requestSeessionOpen4", session);
        }
    }


    /**
     * Resets the worker before a run: counters go to 0, queued events are cleared, and settings is
     * taken from SessionState. If no strategy is stored, settings becomes null and every event is
     * allowed until a session open succeeds.
     */
    public void applySettings(boolean onError) {
        try {
            resendCount = 0;
            failCount = 0;
            stopOnError = onError;
            // null makes the next 122 event load the unfinished sessions again.
            pendingSessions = null;
            if (eventQueue != null) {
                eventQueue.clear();
            }
            if (workerThread != null) {
                // Interrupts the helper thread only; the thread running run is not affected by
                // this call.
                workerThread.interrupt();
            }
            TransferStrategy strategy = SessionState.getInstance().getSessionData();
            if (strategy != null) {
                // reset and then tick prepare the stored strategy before it is published as
                // settings.
                strategy.reset();
                strategy.tick();
            }
            settings = strategy;
        } catch (Exception service) {
            ErrorReporter.reportException("initSetting", service);
        }
    }

    /**
     * Response handler for screenshot uploads. It keeps the ScreenInfo, deletes its file after a
     * successful upload and, in debug mode with a dev key, shows the screen key in a toast.
     */
    static class ScreenShotHandler extends ResponseHandler {
        final ScreenInfo screenInfo;

        ScreenShotHandler(ScreenInfo screenInfo) {
            this.screenInfo = screenInfo;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            SessionState.getInstance().logEvent(SessionState.SCREEN_IMG_TYPE, SessionState.SEND_SUCCESS);
            // The file is deleted on success only; a failed upload leaves it on disk and queues
            // nothing again.
            screenInfo.deleteScreenshot();
            if (SessionState.getInstance().isDebug() && SessionState.getInstance().isDevApiKey()) {
                if (screenInfo != null && screenInfo.getRoot() != null) {
                    // Posting to the root view runs the toast on that view's UI thread instead of
                    // the callback thread.
                    screenInfo.getRoot().post(new ScreenShotTask(this));
                }
            }
        }

        /**
         * Runnable that shows the handler's screen key as a short toast, using ScreenManager's
         * context.
         */
        static class ScreenShotTask implements Runnable {
            final ScreenShotHandler handler;

            ScreenShotTask(ScreenShotHandler handler) {
                this.handler = handler;
            }

            @Override
            public void run() {
                CommonUtils.showToast(ScreenManager.getInstance().getContext(), handler.screenInfo.getKey(), Toast.LENGTH_SHORT);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
            // A failure only reports the status code; the file stays in place for the caller to
            // deal with.
            ErrorReporter.reportSendFailure(statusCode, "requestUploadScreenShot");
        }
    }

}
