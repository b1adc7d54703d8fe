/*
 * Pass-through activity for launches that carry extras, such as notification taps. It stores the
 * extras in ManagerExternal, chooses a screen, and then finishes itself on every path. A
 * contentURL extra takes priority and is saved as the shortcut URL; otherwise a type extra picks
 * the target.
 */
package com.mitefen.adbrowser.manager.external;

import android.content.Intent;
import android.os.Bundle;

import com.mitefen.adbrowser.common.BaseActivity;
import com.mitefen.adbrowser.view_ui.intro.ActivityIntro;
import com.mitefen.adbrowser.view_ui.main.ActivityMain;

public class ActivityExternal extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initLayout();
    }

    @Override
    protected void initLayout() {
        // This runs even when the extras are null, which also resets the shared isExist flag to
        // false.
        ManagerExternal.getInstance().setExtras(getIntent().getExtras());

        if (getIntent().getExtras() != null){
            Bundle extras = getIntent().getExtras();

            String type = extras.getString("type");
            String contentUrl = extras.getString("contentURL");
            // Example: a notification sent with a url arrives here as contentURL and opens main if
            // it is running, or the intro if it is not.
            if (contentUrl != null){
                ManagerExternal.getInstance().setShortcutUrl(contentUrl);
                if (ActivityMain.sIsMainOn){
                    super.moveActivity(
                            new Intent(getApplicationContext(), ActivityMain.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    );
                }else{
                    super.moveActivity(getApplicationContext(), ActivityIntro.class);
                }
            }else{
                // With no contentURL and no type, the intro opens.
                if (type == null){
                    super.callActivity(this, ActivityIntro.class);
                }else{
                    // Only "adbrowser" opens main; any other type starts nothing and falls through
                    // to finish.
                    switch(type){
                        case "adbrowser":
                            super.callActivity(
                                    new Intent(this,
                                            ActivityMain.class).putExtra("", "")
                            );
                            break;
                    }
                }
            }

        }else if (getIntent().getData() != null){
            // With no extras but a data Uri, the intro opens; with neither, no screen is started.
            super.callActivity(this, ActivityIntro.class);
        }

        // Every branch reaches this line, so the activity does not stay in the task after routing.
        finish();
    }

}
