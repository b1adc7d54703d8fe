package com.mitefen.adbrowser.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitefen.adbrowser.manager.wechat.BroadcastAction;
import com.mitefen.adbrowser.manager.wechat.IntentKey;
import com.mitefen.adbrowser.manager.wechat.WeChat;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The WeChat SDK calls this activity back with the result of an auth request. It passes the auth code (or the
 * error code) on to WeChatLoginActivity as the "we_chat_auth_result" broadcast, then closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, WeChat.APP_ID, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            sendBroadcast(new Intent(BroadcastAction.WE_CHAT_AUTH_RESULT)
                    .setPackage(getPackageName())
                    .putExtra(IntentKey.WE_CHAT_AUTH_CODE, ((SendAuth.Resp) resp).code)
                    .putExtra(IntentKey.WE_CHAT_ERROR_CODE, resp.errCode));
        }
        finish();
    }
}
