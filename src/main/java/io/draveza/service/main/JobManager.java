/*
 * Messages queued by Draveza land in a bounded queue and are taken by this thread's loop. Types
 * below 100 each map to one ViewEventTracker call, with the payload checked by instanceof first,
 * and types from 100 up are passed whole to DravezaService.addEvent while the service is bound and
 * reports isService. The thread must be started before anything is handled, producers may call
 * enqueue from any thread, and the tracker is touched only from this thread.
 */
package io.draveza.service.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import io.draveza.service.main.capture.ErrorReporter;
import io.draveza.service.main.data.ActionEvent;
import io.draveza.service.main.data.ActivityInfo;
import io.draveza.service.main.data.PagerInfo;
import io.draveza.service.main.data.TypedMessage;
import io.draveza.service.main.data.WebViewInfo;
import io.draveza.service.main.service.DravezaService;
import io.draveza.service.main.service.event.ViewEventTracker;
import io.draveza.service.main.snapshot.CrashReport;
import io.draveza.service.main.snapshot.DialogInfo;
import io.draveza.service.main.snapshot.KeyValue;
import io.draveza.service.main.snapshot.TextLog;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Single worker thread that drains the messages queued by Draveza.dispatchMessage and handles
 * them one at a time in queue order, so the tracker calls below never run concurrently from this
 * class.
 */
public class JobManager extends  Thread {
    private BlockingQueue<TypedMessage> messageQueue;
    private boolean running = true;
    private ViewEventTracker storage;
    private DravezaService dravezaService;

    public JobManager(Context context){
        // Capacity 20 with a fair lock; once 20 messages are pending, add in enqueue fails instead
        // of waiting, so a burst beyond that is lost.
        messageQueue = new ArrayBlockingQueue<TypedMessage>(20, true);
        // Every local message type goes to this tracker, which lives as long as the worker.
        storage = new ViewEventTracker(context);
    }

    private boolean isServiceRunning(){
        // Re-read from Draveza on each forwarded message, so a rebind or disconnect is seen at
        // once; the forwarding branch then uses this cached field.
        dravezaService = Draveza.getService();
        return dravezaService!=null && dravezaService.isService();
    }
    /*
    packet message
     */
    public void enqueue(TypedMessage obj){
        try {
            // add throws IllegalStateException when the queue is full; it is swallowed, so the
            // caller neither blocks nor sees an error.
            messageQueue.add(obj);
        } catch (Exception e){
        }
    }

    /*
    data handling
     */
    @Override
    public void run() {
        // The outer try surrounds the whole loop: an interrupt while waiting in take ends this
        // thread, and messages still queued are never handled. A runtime exception from a handler
        // is caught per message, so the loop goes on with the next one.
        try{
            while(running){
                TypedMessage messageObject = messageQueue.take();
                try {
                int type = messageObject.getType();
                // types below 100 are handled locally, the others are forwarded to the service
                if (type < 100) {
                    // Types 1 and 23 to 99 match no case and are dropped without a report, unlike
                    // unknown types from 100 up.
                    switch (type) {
                        case 0 :
                            if (storage != null){
                                // Type 0 is queued by startSession for each new session.
                                storage.addResumeEvent();
                            }
                            break;
                        case 2 :
                            // An instanceof test also rejects a null payload, so a message with a
                            // missing or wrongly typed value is skipped silently.
                            if(messageObject.getValue() instanceof Activity){
                                // Types 2 and 3 arrive only after dispatchMessage has already
                                // tried startSession for them.
                                storage.onAppStart((Activity)messageObject.getValue());
                            }
                            break;
                        case 3 :
                            if(messageObject.getValue() instanceof Activity){
                                storage.onContextResumed((Activity)messageObject.getValue());
                            }
                            break;
                        case 4 :
                            // Types 4 and 5 are handled identically.
                            storage.addBackgroundEvent();
                            break;
                        case 5 :
                            storage.addBackgroundEvent();
                            break;
                        case 6 :
                            if(messageObject.getValue() instanceof ActionEvent){
                                ActionEvent event =  (ActionEvent)messageObject.getValue();
                                if(event != null){
                                    storage.addTouchEvent(event);
                                }
                            }
                            break;
                        case 7 :
                            if (messageObject.getValue() instanceof ActionEvent){
                                storage.dispatchEvent((ActionEvent)messageObject.getValue());
                            }
                            break;
                        case 8 :
                            // Type 8 comes from the session closer's callback in Draveza.
                            storage.addAppQuitEvent();
                            break;
                        case 9 :
                            storage.setAppIcon();
                            break;
                        case 10 :
                            if(messageObject.getValue() instanceof CrashReport){
                                storage.addCrashEvent((CrashReport)messageObject.getValue());
                            }
                            break;

                        case 11 :
                            if(messageObject.getValue() instanceof TextLog){
                                // Both addEventLog and addDataLog arrive here.
                                storage.addContentEvent((TextLog)messageObject.getValue());
                            }
                            break;
                        case 12 :
                            if(messageObject.getValue() instanceof Integer){
                                storage.setKeyButtonActionEvent((Integer)messageObject.getValue());
                            }
                            break;
                        case 13 :
                            if(messageObject.getValue() instanceof KeyValue){
                                storage.addScreenCaptureEvent((KeyValue)messageObject.getValue());
                            }
                            break;
                        case 14 :
                            // setFragmentTag sends an ActivityInfo and setPageName a String; the
                            // payload class picks the handler.
                            if(messageObject.getValue() instanceof ActivityInfo){
                                storage.addScreenEvent((ActivityInfo)messageObject.getValue());
                            } else if(messageObject.getValue() instanceof String){
                                storage.setScreenName((String)messageObject.getValue());
                            }

                            break;
                        case 15 :
                            if(messageObject.getValue() instanceof PagerInfo){
                                storage.registerViewPager((PagerInfo)messageObject.getValue());
                            }
                            break;
                        case 16 :
                            if(messageObject.getValue() instanceof WebViewInfo){
                                storage.addWebView((WebViewInfo)messageObject.getValue());
                            }
                            break;
                        case 17 :
                            if(messageObject.getValue() instanceof DialogInfo){
                                storage.showDialog((DialogInfo)messageObject.getValue());
                            }
                            break;
                        case 18 :
                            storage.dismissDialog();
                            break;
                        case 19 :
                            if(messageObject.getValue() instanceof View){
                                // Type 19 comes from setScrollView, which has already limited the
                                // accepted view classes.
                                storage.addScrollableView((View)messageObject.getValue());
                            }
                            break;
                        case 20:
                            if (messageObject.getValue() instanceof Boolean){
                                // Type 20 comes from takeScreenshot with its Boolean flag.
                                storage.captureScreenShot((Boolean)messageObject.getValue());
                            }
                            break;
                        case 21:
                            storage.captureForceScreenShot();
                            break;
                        case 22:
                            storage.captureScrollScreenShot();
                            break;
                    }
                } else {
                    switch (type) {
                        // These types reach the service unchanged, type and payload together; 131
                        // is the close event queued by closeSession and 132 the update notice sent
                        // before stopSdk.
                        case 120 :
                        case 121 :
                        case 122 :
                        case 123 :
                        case 125 :
                        case 127 :
                        case 128 :
                        case 129 :
                        case 130 :
                        case 131 :
                        case 132 :
                            // While the service is missing the message is dropped, and only debug
                            // mode logs its type.
                            if (isServiceRunning()){
                                dravezaService.addEvent(messageObject);
                            } else {
                                if(SessionState.getInstance().isDebug()){
                                    SessionState.getInstance().logEvent("SERVICE" , "Service is not available type :"+type);
                                }
                            }
                            break;
                        default:
                            // Types of 100 and above that are not listed, such as 124 or 126, are
                            // reported with a null exception and otherwise ignored.
                            ErrorReporter.reportException("handleMessage" + messageObject.getType(), null);
                    }

                }
                } catch (RuntimeException e) {
                    if(SessionState.getInstance().isDebug()){
                        SessionState.getInstance().logEvent("JobManager" , e.getMessage());
                    }
                }
            }
        } catch(Exception e){
            if(SessionState.getInstance().isDebug()){
                SessionState.getInstance().logEvent("JobManager" , e.getMessage());
            }
        }

    }
}
