/*
 * On any broadcast it receives, this creates a WeChat API handle for the app id and registers the
 * app with it. No state is kept between calls.
 */
package com.mitefen.adbrowser.manager.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatAppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // A new handle is built on each receipt, so nothing carries over from one broadcast to the
        // next.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, WeChat.APP_ID);
        api.registerApp(WeChat.APP_ID);
    }
}
