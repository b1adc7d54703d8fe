/*
 * Base screen for the app's activities: it wraps the base context, recreates itself after a
 * language change, and shows and dismisses a shared progress popup around navigation. It chains
 * activities through result codes: 3 closes each screen back down the stack, 4 closes only the
 * receiver, and 5 makes the receiver open the screen whose code is in the "EXTRA_KEY_NEXT" extra.
 * It also routes a user after a token refresh, clears stored user data, and offers an optional
 * press-back-twice-to-exit behaviour. Subclasses must implement initLayout.
 */
package com.mitefen.adbrowser.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.config_observer.LanguageChangeSubscriber;
import com.mitefen.adbrowser.common.config_observer.ObserveLanguage;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.model.JwtToken;
import com.mitefen.adbrowser.model.ModelError;
import com.mitefen.adbrowser.model.ad.Ad;
import com.mitefen.adbrowser.view_component.popup.PopupError;
import com.mitefen.adbrowser.view_component.popup.PopupProgress;
import com.mitefen.adbrowser.view_component.topbar.TopBar;
import com.mitefen.adbrowser.view_ui.guide.ActivityGuideTerms;
import com.mitefen.adbrowser.view_ui.intro.ActivityIntro;
import com.mitefen.adbrowser.view_ui.main.ActivityMain;
import com.mitefen.adbrowser.view_ui.settings.profile.ActivityProfile;
import com.mitefen.adbrowser.view_ui.settings.version.ActivityVersion;
import com.google.firebase.messaging.FirebaseMessaging;

public abstract class BaseActivity extends AppCompatActivity implements LanguageChangeSubscriber, TopBar.OnTopBarListener, BaseService.OnTokenExpiredListener
{
    // Common Field
    protected boolean isChangedLanguage;
    /**
     * Created in onCreate with this activity as its token-expiry listener, so it is null before
     * onCreate runs.
     */
    protected BaseService service;
    /**
     * Set to null by dismissProgress, so showProgress creates a new popup on its next call.
     */
    private PopupProgress progress;

    /**
     * Stays null unless addBackPressExit is called; while it is null, back presses use the normal
     * behaviour.
     */
    private Toast finishNoticeToast;
    /**
     * Time of the back press that last showed the exit toast, in milliseconds.
     */
    private long backClickTime;

    // View Field
    private TextView controlledTextView;

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Runs before onCreate, so every resource lookup in this activity goes through the wrapped
        // context.
        super.attachBaseContext(BaseUtil.wrap(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Registered here and removed in onDestroy, so language updates reach only activities that
        // are still alive.
        ObserveLanguage.getInstance().observerAdd(this);

        // 컴포넌트 할당 : 전역
        progress = new PopupProgress(BaseActivity.this);

        // 컴포넌트 할당
        service = new BaseService(getApplicationContext());
        service.listener = this;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // ---- Config Change -- //
        if (isChangedLanguage == true)
        {
            // The flag is cleared before recreate so a later resume does not restart the activity
            // again.
            isChangedLanguage = false;
            recreate();
            return;
        }
        // ---- Config Change -- //
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        ObserveLanguage.getInstance().observerDelete(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3 is passed on through setResult so each parent also finishes, and the whole chain
        // closes.
        if (resultCode == 3)
        {
            setResult(3);
            finish();
        }
        else if (resultCode == 4)
        {
            finish();
        }
        else if (resultCode == 5)
        {
            // Code 5 comes from closeCurrent. The child closes, and the parent opens the screen it
            // asked for, using that screen's code as the request code.
            int next = data.getIntExtra("EXTRA_KEY_NEXT", 0);
            Intent intent = makeNextActivityIntent(next);
            callActivityResult(intent, next);
        }
    }

    // ================================================== //
    // Subscriber
    // ================================================== //

    @Override
    public void updateLanguageChanged()
    {
        // Only sets a flag. The actual recreate waits for the next onResume, while the activity is
        // in the foreground.
        isChangedLanguage = true;
    }

    // ================================================== //
    // TopBarListener
    // ================================================== //

    @Override
    public void onTopBarButtonClicked(TopBar.TopBarType type)
    {
        switch (type)
        {
            case BACK:
            {
                finish();
                break;
            }

            default:
            {
                break;
            }
        }
    }

    // ================================================== //
    // BackPress
    // ================================================== //

    @Override
    public void onBackPressed()
    {
        if (finishNoticeToast != null)
        {
            // Example: a press at 10000 ms shows the toast. A second press at 11500 ms is within
            // 12000 ms, so the activity finishes. A second press at 12500 ms shows the toast again
            // and restarts the window.
            if (backClickTime + 2000 < System.currentTimeMillis())
            {
                backClickTime = System.currentTimeMillis();
                finishNoticeToast.show();
            }
            else
            {
                if (System.currentTimeMillis() <= backClickTime + 2000)
                {
                    finishNoticeToast.cancel();
                    super.finish();
                }
            }
        }
        else
        {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Call this from a subclass to turn on the double-press exit.
     */
    protected void addBackPressExit()
    {
        finishNoticeToast = Toast.makeText(this, R.string.toast_exit, Toast.LENGTH_SHORT);
    }

    // UI Layout
    protected abstract void initLayout();

    public void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        View view = getCurrentFocus();
        if (view == null)
        {
            // When nothing has focus, a new detached View is used, and its window token is null.
            view = new View(this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void onFocusedView(View v)
    {
    }


    protected void shortToast(String msg)
    {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void shortToast(int resId)
    {
        Toast.makeText(this, BaseUtil.getResouceString(this, resId), Toast.LENGTH_SHORT).show();
    }

    protected void longToast(String msg)
    {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    protected void longToast(int resId)
    {
        Toast.makeText(this, BaseUtil.getResouceString(this, resId), Toast.LENGTH_LONG).show();
    }

    protected void showProgress()
    {
        showProgress(true);
    }

    /**
     * Synchronized on the activity, so show and dismiss calls do not interleave.
     */
    protected synchronized void showProgress(boolean isSpinner)
    {
        if (progress == null)
        {
            progress = new PopupProgress(this);
        }
        progress.setSpinner(isSpinner);
        progress.show();
    }

    protected synchronized void dismissProgress()
    {
        // The popup is released only if it is currently showing.
        if ((progress != null) && (progress.isShowing() == true))
        {
            progress.dismiss();
            progress = null;
        }
    }

    /**
     * Every navigation helper dismisses the progress popup first, so it does not stay on screen
     * across screens.
     */
    protected void callActivity(Intent intent)
    {
        dismissProgress();
        startActivity(intent);
    }

    protected void callActivityResult(Intent intent, int requestCode)
    {
        dismissProgress();
        startActivityForResult(intent, requestCode);
    }

    protected void callActivity(Context context, Class activity)
    {
        callActivity(new Intent(context, activity));
    }

    protected void callActivityResult(Context context, Class activity)
    {
        dismissProgress();
        // The request code comes from getConstant, so only classes mapped there get a real code.
        startActivityForResult(new Intent(context, activity), getConstant(activity));
    }

    protected void moveActivity(Context context, Class activity)
    {
        callActivity(new Intent(context, activity));
        finish();
    }

    /**
     * The requestCode argument is passed to setResult as this activity's result code for its
     * parent.
     */
    protected void moveActivity(Context context, Class activity, int requestCode)
    {
        callActivity(new Intent(context, activity));
        setResult(requestCode);
        finish();
    }

    protected void moveActivity(Context context, Class activity, int requestCode, Intent intent)
    {
        callActivity(new Intent(context, activity));
        setResult(requestCode, intent);
        finish();
    }

    protected void moveActivity(Intent intent)
    {
        callActivity(intent);
        finish();
    }

    protected void moveActivity(Intent intent, int requestCode)
    {
        callActivity(intent);
        setResult(requestCode);
        finish();
    }

    protected void moveActivity(Intent intent, int requestCode, Intent resultIntent)
    {
        callActivity(intent);
        setResult(requestCode, resultIntent);
        finish();
    }

    /**
     * Only activityCode 5 attaches the "EXTRA_KEY_NEXT" extra. Any other code finishes without
     * setting a result.
     */
    protected void closeCurrent(int activityCode, int enumPopup)
    {
        dismissProgress();
        if (activityCode == 5)
        {
            Intent intent = new Intent();
            intent.putExtra("EXTRA_KEY_NEXT", enumPopup);
            setResult(activityCode, intent);
        }
        finish();
    }

    protected void keyboardAdclicked(Ad ad)
    {
    }

    public void networkError(ModelError err)
    {
        dismissProgress();

        new PopupError(this).show();
    }

    /**
     * Maps a screen code to an Intent for that screen; any other code returns null. For example,
     * 4510 opens ActivityProfile.
     */
    private Intent makeNextActivityIntent(int next)
    {
        Intent intent = null;
        switch (next)
        {
            case 1000:
            {
                intent = new Intent(getApplicationContext(), ActivityIntro.class);
                break;
            }
            case 4000:
            {
                intent = new Intent(getApplicationContext(), ActivityMain.class);
                break;
            }
            case 4510:
            {
                intent = new Intent(getApplicationContext(), ActivityProfile.class);
                break;
            }
            case 4570:
            {
                intent = new Intent(getApplicationContext(), ActivityVersion.class);
                break;
            }
        }
        return intent;
    }

    /**
     * Reverse of the screen codes: ActivityMain gives 4000 and ActivityGuideTerms gives 2200. For
     * any other class it logs an error, finishes this activity and returns -1.
     */
    private int getConstant(Class activity)
    {
        if (ActivityMain.class.equals(activity))
        {
            return 4000;
        }

        if (ActivityGuideTerms.class.equals(activity))
        {
            return 2200;
        }

        Log.e("BaseActivity.getConstant", "액티비티에대한 상수값 추가 부탁드립니다.");
        finish();

        return -1;
    }

    protected void judgeUser(JwtToken data)
    {
        // 갱신된 토큰값 반영
        service.refreshComplete(data, false);

        // If the terms are not yet confirmed, the terms guide opens for a result and this activity
        // stays open.
        if (!ManagerPreference.getTermsConfirm(getApplicationContext()))
        {
            callActivityResult(getApplicationContext(), ActivityGuideTerms.class);
        }
        else
        {
            // If the main screen is not already open, it is started and this activity finishes
            // with result 3, which also closes the parents. Otherwise this activity just finishes
            // and the existing main screen shows.
            if (!ActivityMain.sIsMainOn)
            {
                moveActivity(getApplicationContext(), ActivityMain.class, 3);
            }
            else
            {
                finish();
            }
        }
    }

    protected void clearToken()
    {
        ManagerPreference.setTokenAccess(getApplicationContext(), "");
        ManagerPreference.setTokenRefresh(getApplicationContext(), "");
    }

    protected void clearUserData()
    {
        clearToken();
        // The platform is cleared only when it is not "NONE".
        if (!ManagerPreference.getPlatform(getApplicationContext()).equals("NONE"))
        {
            ManagerPreference.setPlatform(getApplicationContext(), "");
        }
        ManagerPreference.setEmail(getApplicationContext(), "");
        ManagerPreference.setName(getApplicationContext(), "");
        ManagerPreference.setUserIdx(getApplicationContext(), "");
        ManagerPreference.setUserCode(getApplicationContext(), "");
        ManagerPreference.setReferralUrl(getApplicationContext(), "");
        ManagerPreference.setReferralCount(getApplicationContext(), 0L);
        ManagerPreference.setDeviceTokenCheck(getApplicationContext(), false);
        // The topic is read after the other fields are cleared. This method does not clear it, so
        // the stored value is still available here.
        FirebaseMessaging.getInstance().unsubscribeFromTopic(ManagerPreference.getTopic(getApplicationContext()));
    }

    @Override
    public void onTokenExpiredListener()
    {
        // Dismisses the progress popup when BaseService reports an expired token, so the popup
        // does not stay visible.
        dismissProgress();
    }
}
