/*
 * Android service that owns one UploadWorker thread and passes TypedMessage events to it. Each
 * onStartCommand replaces the worker and then branches on Draveza.getState(). State 3 syncs the
 * initial settings, requeues a saved session and starts the worker without sticky restart. State 0
 * returns with the new worker left unstarted. Any other state applies settings, marks the service
 * running and starts the worker as sticky. addEvent needs an earlier onStartCommand, because
 * eventSender is null until then.
 */
package io.draveza.service.main.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import io.draveza.service.main.Draveza;
import io.draveza.service.main.debug.SessionData;
import io.draveza.service.main.debug.SessionManager;
import io.draveza.service.main.data.TypedMessage;
import io.draveza.service.main.service.json.UploadWorker;

public class DravezaService extends Service{

    private final IBinder binder = new LocalBinder();
    private UploadWorker eventSender;
    private boolean running = false;
    @Override
    public void onCreate() {

            super.onCreate();
    }

    public class LocalBinder extends Binder {
        public DravezaService getService() {
                return DravezaService.this;
        }
    }


    /**
     * Type 120 makes the worker reapply settings with false before the message itself is queued.
     */
    public void addEvent(TypedMessage se)
    {
        if (se.getType() == 120)
            eventSender.applySettings(false);

        eventSender.addEvent(se);
    }

    /**
     * Set true only by a start that reaches the sticky branch; states 3 and 0 do not change it.
     */
    public boolean isService()
    {
        return this.running;
    }

    @Override
    public IBinder onBind(Intent arg0)
    {
        return binder;
    }



    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // A worker left by an earlier start ends at its next take.
        if (eventSender != null) eventSender.interrupt();
        eventSender = new UploadWorker(this);

        if (Draveza.getState() == 3)
        {
            //최초 setting 과 동기화
            eventSender.applySettings(true);

            SessionData sd = SessionManager.getInstance().loadSession(); //재시작이 필요한 데이터처리
            if (sd!=null)
                addEvent(new TypedMessage(123, sd));

            eventSender.start();

            return START_NOT_STICKY;
        }

        else if (Draveza.getState() == 0){

            return START_NOT_STICKY;
        }

        eventSender.applySettings(false);

        running = true;

        eventSender.start();

        return START_STICKY;
    }

}
