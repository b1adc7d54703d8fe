/*
 * Entry activity for web links. A link that has a host is stored in ManagerExternal so a later
 * screen can pick it up, and the activity then routes to the main screen if it is already running,
 * or to the intro if not. Without a usable link, it finishes with RESULT_OK when main is up and
 * opens the intro otherwise.
 */
package com.mitefen.adbrowser.manager.external;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.mitefen.adbrowser.common.BaseActivity;
import com.mitefen.adbrowser.view_ui.intro.ActivityIntro;
import com.mitefen.adbrowser.view_ui.main.ActivityMain;

public class ActivityBrowser extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initLayout();
    }

    @Override
    protected void initLayout() {
        // The Uri is null when the activity is started without data, and the host is null for
        // links such as "mailto:" that have none; both cases go to checkSetDefault.
        Uri webpage = getIntent().getData();

        // 외부 브라우저와의 연결성을 위함
        if (webpage != null && webpage.getHost() != null && !webpage.getHost().isEmpty()) {
            showDefaultWeb(webpage);
        } else {// 없더라도 앱이 깔렸다면 해당 entry로 들어오기 때문에 혹시 모를 경우콜백처리
            checkSetDefault();
        }
    }

    /* 웹링크로 들어온 경우 Intent 전달내용 처리 */
    private void showDefaultWeb(Uri uri){
        // The link is stored before moving, so the next screen can read it from the shared
        // singleton.
        ManagerExternal.getInstance().setUri(uri);
        if (ActivityMain.sIsMainOn){
            // CLEAR_TOP brings the running main screen to the front and closes activities above
            // it, rather than stacking a second copy.
            super.moveActivity(
                    new Intent(getApplicationContext(), ActivityMain.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            );
        }else{
            super.moveActivity(getApplicationContext(), ActivityIntro.class);
        }
    }

    private void checkSetDefault(){
        if (ActivityMain.sIsMainOn){
            // Main is already running, so this activity just closes and returns RESULT_OK to any
            // caller waiting for a result.
            setResult(RESULT_OK);
            finish();
        }else{
            super.moveActivity(getApplicationContext(), ActivityIntro.class);
        }
    }

}
