/*
 * Handles a broadcast carrying install referrer extras: the referrer string and its timestamp in
 * seconds are handed to ConfigManager and logged, and any exception is logged instead of being
 * thrown out of onReceive.
 */
package io.draveza.service.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import io.draveza.service.main.capture.ConfigManager;

public class DravezaInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            Bundle extras = intent.getExtras();
            if(extras != null)
            {
                String referrerContent = extras.getString("referrer"); // 레퍼러 정보 전체
                // A missing timestamp extra reads as 0 and a missing referrer as null, and both
                // are saved as they are.
                long refTime = extras.getLong("referrer_timestamp_seconds"); // 전송 시간 받아오기
                ConfigManager.getInstance().saveReferrer(referrerContent, refTime);
                Log.d("DravezaLog", "referrer : " + referrerContent);
            }
        }
        catch (Exception e)
        {
            Log.e("DravezaLog", "Error DravezaInstallReceiver : " + e.getMessage());
        }
    }
}
