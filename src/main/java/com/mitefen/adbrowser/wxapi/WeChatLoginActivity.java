/*
 * Signs the user in through WeChat. Creation registers a receiver for the "we_chat_auth_result"
 * broadcast, then asks the WeChat app for authorization, or shows a dialog that closes the screen
 * when WeChat is not installed. A broadcast carrying an OK code sends its auth code to
 * ServiceSetting. The reply (access token and openid) becomes a "WECHAT" login, and the resulting
 * JwtToken is stored and handed to judgeUser; a failed exchange or a null token goes to
 * networkError instead. The receiver is registered in initLayout and unregistered in onDestroy.
 */
package com.mitefen.adbrowser.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.mitefen.adbrowser.common.BaseActivity;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.manager.wechat.IntentKey;
import com.mitefen.adbrowser.model.JwtToken;
import com.mitefen.adbrowser.model.ModelError;
import com.mitefen.adbrowser.model.request.ReqCode;
import com.mitefen.adbrowser.model.request.ReqLogin;
import com.mitefen.adbrowser.service.ServiceSetting;
import com.mitefen.adbrowser.view_component.item.OnItemClickListener;
import com.auth0.android.jwt.JWT;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Optional;

public class WeChatLoginActivity extends BaseActivity implements OnItemClickListener {

    private ServiceSetting serviceSetting;

    /**
     * Receives the auth result broadcast and drops a null intent, so handleBroadcast can read the
     * intent without checking it.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Optional.ofNullable(intent).ifPresent(
                    it -> handleBroadcast(it));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
    }

    @Override
    protected void initLayout() {
        serviceSetting = new ServiceSetting(getApplicationContext());
        // Registered before the request is sent, so the result broadcast cannot arrive while
        // nothing is listening.
        registerReceiver();
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks WeChat for a code that can also reach the user's profile, not only
        // the openid.
        req.scope = "snsapi_userinfo";
        req.state = "none";

        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        if (!api.isWXAppInstalled()) {
            AlertDialog builder = new AlertDialog.Builder(this)
            .setTitle("\uc704\uccc7\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.")
            .setPositiveButton("\ud655\uc778", (dialog, which) -> {
                // Without WeChat this screen has nothing more to do, so confirming the dialog
                // closes it.
                finish();
                dialog.dismiss();
            }).create();
            builder.show();
        } else {
            IWXAPI api2 = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
            api2.sendReq(req);
        }
    }


    @Override
    protected void onDestroy() {
        unregisterReceiver();
        super.onDestroy();
    }

    private void registerReceiver() {
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 the export flag can be passed; RECEIVER_NOT_EXPORTED lets only
            // broadcasts from this app reach the receiver.
            registerReceiver(receiver, new IntentFilter("we_chat_auth_result"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter("we_chat_auth_result"));
        }
    }

    private void unregisterReceiver() {
        try {
            // Throws IllegalArgumentException if the receiver was never registered; the exception
            // is dropped so onDestroy still reaches super.onDestroy.
            unregisterReceiver(receiver);
        } catch (Exception e) {
            //무시함
        }
    }

    private void handleBroadcast(Intent intent) {
        String action = intent.getAction();
        // A broadcast with a null action fails this test and is ignored. A missing error-code
        // extra defaults to ERR_COMM, so it closes the screen like a cancel.
        if("we_chat_auth_result".equalsIgnoreCase(action)) {
            // An auth code when the user agreed in WeChat; a cancel or a denial goes back to the sign-in page.
            if (intent.getIntExtra(IntentKey.WE_CHAT_ERROR_CODE, BaseResp.ErrCode.ERR_COMM) == BaseResp.ErrCode.ERR_OK) {
                serviceSetting.getWeChatToken(intent.getStringExtra(IntentKey.WE_CHAT_AUTH_CODE),
                        this::getWeChatDataSuccessed, this::getWeChatDataFailed);
            } else {
                finish();
            }
        }
    }

    private void getWeChatDataSuccessed(ReqCode reqCode) {
        // The login name is the two values joined by a bar; for example, token "abc" and openid
        // "o1" give "abc|o1".
        loginStart(reqCode.getAccess_token() + "|" + reqCode.getOpenid(), "WECHAT");
    }

    private void loginStart(String userName, String userType) {
        // Only a success callback is passed here, and loginSucceed itself turns a null token into
        // a network error.
        serviceSetting.login(new ReqLogin(userName, userType), this::loginSucceed);
    }

    private void getWeChatDataFailed(ModelError error) {
        super.networkError(error);
    }

    /**
     * Either button of the error popup goes back to the sign-in page, where the user can try again.
     */
    @Override
    public void onItemClicked(int id, Object data) {
        finish();
    }

    private void loginSucceed(JwtToken jwtToken) {
        if (jwtToken == null) {
            super.networkError(null);
        } else {
            // What the sign-in page stores for the other platforms: the platform, and the user's number (the
            // token's "no" claim), which the live points connect with.
            ManagerPreference.setPlatform(getApplicationContext(), "WECHAT");
            ManagerPreference.setUserIdx(getApplicationContext(), String.valueOf(new JWT(jwtToken.accessToken).getClaim("no").asInt()));
            // signed in: the sign-in page below closes as well, also when judgeUser only finishes this screen
            setResult(RESULT_OK);
            super.judgeUser(jwtToken);
        }
    }
}
