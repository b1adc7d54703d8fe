/*
 * Builds a single-choice or toggle settings screen whose contents depend on the "SETTINGS_TYPE"
 * intent extra: setType fills settingsData, marks the stored value as selected and attaches a
 * radio or switch adapter. Item views report taps and edits through onItemClicked, which keeps
 * lastPosition, the isOn flags and customUrl in step with what the user sees. Leaving the screen
 * by the top bar, the back key or the keyboard's Done action always goes through
 * onTopBarButtonClicked. That method saves the choice either to ManagerPreference or, for birth
 * year and gender, through ServiceUser before closing.
 */
package com.mitefen.adbrowser.view_ui.settings.selector;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.common.BaseActivity;
import com.mitefen.adbrowser.common.BaseUtil;
import com.mitefen.adbrowser.common.config_observer.ObserveLanguage;
import com.mitefen.adbrowser.databinding.ActivitySettingsDetailBinding;
import com.mitefen.adbrowser.manager.ManagerPreference;
import com.mitefen.adbrowser.model.settings.SettingsData;
import com.mitefen.adbrowser.service.ServiceUser;
import com.mitefen.adbrowser.view_component.CommonHolder;
import com.mitefen.adbrowser.view_component.item.OnItemClickListener;
import com.mitefen.adbrowser.view_component.topbar.TopBar;
import com.mitefen.adbrowser.view_ui.settings.item.ItemSettingsRadio;
import com.mitefen.adbrowser.view_ui.settings.item.ItemSettingsSwitch;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ActivitySelector extends BaseActivity implements OnItemClickListener, TextView.OnEditorActionListener {
    /**
     * Settings kind read once from the intent in setType; every later branch switches on this
     * value.
     */
    private String type;
    /**
     * Text of the custom home URL, loaded from preferences for the home screen and replaced as the
     * user types.
     */
    private String customUrl;
    /**
     * Index of the selected row in settingsData. It stays 0 when setDefault finds no matching
     * code.
     */
    private int lastPosition;
    /**
     * Set only for the language screen, so changeAlarm moves the push topic only there.
     */
    private boolean alarm;
    /**
     * Shared backing list for both adapters; each row's code is the value that gets saved.
     */
    private List<SettingsData> settingsData = new ArrayList<>();
    private ActivitySettingsDetailBinding binding;
    private ServiceUser service;
    private RecyclerView.Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
    }

    @Override
    protected void initLayout() {
        // The binding must exist before setType, which writes titles and the adapter into it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings_detail);
        service = new ServiceUser(getApplicationContext());
        setType();
    }

    private void setType() {
        type = getIntent().getStringExtra("SETTINGS_TYPE");
        // Each case adds rows in display order, then selects the stored value, so lastPosition
        // points into the finished list.
        switch (type) {
            case "SETTINGS_TYPE_BIRTH":
                binding.radioTop.setTitle(R.string.setting_info_birthyear);
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                // 작년생부터 1900년생까지
                for (int i = currentYear - 1; 1900 <= i; i--) {
                    settingsData.add(new SettingsData(String.valueOf(i), String.valueOf(i)));
                }
                // Birth year and gender take their current value from the launching intent rather
                // than from preferences.
                setDefault(getIntent().getStringExtra("SETTINGS_DEFAULT_VALUE"));
                binding.radioList.setHasFixedSize(true);
                adapter = new AdapterSettingsRadio();
                break;

            case "SETTINGS_TYPE_GENDER":
                binding.radioTop.setTitle(R.string.setting_info_gender);
                settingsData.add(new SettingsData(BaseUtil.getResouceString(this, R.string.user_info_male), "M"));
                settingsData.add(new SettingsData(BaseUtil.getResouceString(this, R.string.user_info_female), "F"));
                setDefault(getIntent().getStringExtra("SETTINGS_DEFAULT_VALUE"));
                binding.radioList.setHasFixedSize(true);
                adapter = new AdapterSettingsRadio();
                break;

            case "SETTINGS_TYPE_ENGINE":
                binding.radioTop.setTitle(R.string.setting_search_engine_title);
                settingsData.add(new SettingsData(BaseUtil.getResouceString(this, R.string.setting_search_engine_google), "GOOGLE"));
                settingsData.add(new SettingsData(BaseUtil.getResouceString(this, R.string.setting_search_engine_naver), "NAVER"));
                settingsData.add(new SettingsData(BaseUtil.getResouceString(this, R.string.setting_search_engine_daum), "DAUM"));
                setDefault(ManagerPreference.getSettingsSearchEngine(this));
                binding.radioList.setHasFixedSize(true);
                adapter = new AdapterSettingsRadio();
                break;

            case "SETTINGS_TYPE_HOME":
                binding.radioTop.setTitle(R.string.setting_home_title);
                customUrl = ManagerPreference.getSettingsCustomHome(this);
                settingsData.add(new SettingsData(BaseUtil.getResouceString(this, R.string.setting_home_adbrowser), "AD"));
                // The third argument carries the saved custom URL into the row so its text field
                // can show it.
                settingsData.add(new SettingsData(BaseUtil.getResouceString(this, R.string.setting_home_other), "CUSTOM", customUrl));
                setDefault(ManagerPreference.getSettingsHome(this));
                // This is the only list not marked as fixed size.
                binding.radioList.setHasFixedSize(false);
                adapter = new AdapterSettingsRadio();
                break;

            case "SETTINGS_TYPE_LANGUAGE":
                // the main screen has subscribed the install to its language's topic (setFCM)
                alarm = true;
                binding.radioTop.setTitle(R.string.setting_language_sub_title);
                settingsData.add(new SettingsData("한국어", "ko"));
                settingsData.add(new SettingsData("English", "en"));
                settingsData.add(new SettingsData("中文", "zh"));
                setDefault(ManagerPreference.getLocale(getApplicationContext()));
                binding.radioList.setHasFixedSize(true);
                adapter = new AdapterSettingsRadio();
                break;

            case "SETTINGS_TYPE_ADVERTISE":
                binding.radioTop.setTitle(R.string.setting_ad_title);
                // For switches the third argument is the stored on/off state, and setDefault is
                // skipped because several rows may be on at once.
                settingsData.add(new SettingsData(BaseUtil.getResouceString(this, R.string.setting_ad_front), "FULLSCREEN", ManagerPreference.getSettingsAdFullScreen(this)));
                settingsData.add(new SettingsData(BaseUtil.getResouceString(this, R.string.setting_ad_layer), "KEYBOARD", ManagerPreference.getSettingsAdKeyboard(this)));
                adapter = new AdapterSettingsSwitch();
                break;

            default:
                break;
        }

        binding.radioList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.radioList.setAdapter(adapter);
        // Brings the preselected row into view, which matters for the long birth-year list.
        binding.radioList.scrollToPosition(lastPosition);
    }

    private void setDefault(String defaultValue) {
        for (int i = 0; i < settingsData.size(); i++) {
            SettingsData settings = settingsData.get(i);
            // Exactly one row can end up on: the first match by code. For example, stored "NAVER"
            // selects index 1 on the engine screen.
            if (defaultValue.equals(settings.code)) {
                lastPosition = i;
                settings.isOn = true;
            } else {
                settings.isOn = false;
            }
        }
    }

    @Override
    public void onItemClicked(int id, Object data) {
        // The id tells which item control fired, and the data payload type differs per id.
        switch (id) {
            case R.id.item_settings_radio_button:
                // Turns the old row off and the new one on, refreshing only those two rows instead
                // of the whole list.
                settingsData.get(lastPosition).isOn = false;
                adapter.notifyItemChanged(lastPosition);
                // For radio buttons the payload is the tapped row's position.
                lastPosition = (int) data;
                settingsData.get(lastPosition).isOn = true;
                adapter.notifyItemChanged(lastPosition);
                break;

            case R.id.item_settings_switch_button:
                // The switch payload is a Bundle holding the row position and its new state. Only
                // the model is updated, since the switch already shows the new state.
                Bundle bundle = (Bundle) data;
                int position = bundle.getInt("KEY_POSITION", 0);
                boolean isOn = bundle.getBoolean("KEY_IS_ON");
                settingsData.get(position).isOn = isOn;
                break;

            case R.id.item_settings_radio_url:
                // Keeps the typed URL here so saving can read it without reaching into the row's
                // view.
                customUrl = (String) data;
                break;

            case R.id.item_settings_radio_url_container:
                super.hideKeyboard();
                break;

            default:
                break;
        }
    }

    @Override
    public void onTopBarButtonClicked(TopBar.TopBarType type) {
        // Every type except birth year and gender falls through to super.onTopBarButtonClicked after saving.
        switch (this.type) {
            case "SETTINGS_TYPE_BIRTH":
                // Network saves return early, so super is not called. The screen closes in
                // setUsersDataSucceed on success, or super::networkError handles failure.
                super.showProgress();
                service.setUserBirthYear(settingsData.get(lastPosition).code, this::setUsersDataSucceed, super::networkError);
                return;

            case "SETTINGS_TYPE_GENDER":
                super.showProgress();
                service.setUserGender(settingsData.get(lastPosition).code, this::setUsersDataSucceed, super::networkError);
                return;

            case "SETTINGS_TYPE_ENGINE":
                ManagerPreference.setSettingsSearchEngine(this, settingsData.get(lastPosition).code);
                break;

            case "SETTINGS_TYPE_HOME":
                String code = settingsData.get(lastPosition).code;
                // Choosing the custom option with an empty URL shows a toast and keeps the screen
                // open.
                if (code.equals("CUSTOM") && customUrl.equals("")) {
                    super.shortToast(R.string.toast_write_url);
                    return;
                }

                // 스킴이 없는 주소에는 https:// 를 붙인다
                if (code.equals("CUSTOM") && !customUrl.startsWith("http")) {
                    customUrl = "https://" + customUrl;
                }

                // The custom URL is stored even when the built-in home is chosen, so it is kept
                // for later.
                ManagerPreference.setSettingsCustomHome(this, customUrl);
                ManagerPreference.setSettingsHome(this, code);
                break;

            case "SETTINGS_TYPE_LANGUAGE":
                String languageCode = settingsData.get(lastPosition).code;

                // The topic switch happens before the locale is stored, while the old topic is
                // still readable.
                changeAlarm(languageCode);

                BaseUtil.setLocale(languageCode);
                ManagerPreference.setLocale(getApplicationContext(), languageCode);
                // After the new locale is applied and persisted, registered observers are told so
                // they can reload their text.
                ObserveLanguage.getInstance().notifyObserversChangedLanguage();
                break;

            case "SETTINGS_TYPE_ADVERTISE":
                // Any row whose code is not "FULLSCREEN" is treated as the keyboard ad setting.
                for (SettingsData data : settingsData) {
                    if (data.code.equals("FULLSCREEN")) {
                        ManagerPreference.setSettingsAdFullScreen(this, data.isOn);
                    } else {
                        ManagerPreference.setSettingsAdKeyboard(this, data.isOn);
                    }
                }
                break;

            default:
                break;
        }

        super.onTopBarButtonClicked(type);
    }

    private void setUsersDataSucceed(Boolean success) {
        // Success callback of the birth-year and gender saves. The Boolean result is not
        // inspected.
        super.dismissProgress();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Routing back through the top bar handler means the back key saves the choice exactly
        // like the back button.
        onTopBarButtonClicked(TopBar.TopBarType.BACK);
    }

    class AdapterSettingsRadio extends RecyclerView.Adapter<CommonHolder> {
        @NonNull
        @Override
        public CommonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CommonHolder(new ItemSettingsRadio(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(@NonNull CommonHolder holder, int position) {
            ItemSettingsRadio itemView = (ItemSettingsRadio) holder.itemView;
            itemView.setData(settingsData.get(position));
            // The row needs its position so its click reports it back as the radio payload in
            // onItemClicked.
            itemView.setPosition(position);
            itemView.setChecked(settingsData.get(position).isOn);
        }

        @Override
        public int getItemCount() {
            return settingsData.size();
        }
    }

    class AdapterSettingsSwitch extends RecyclerView.Adapter<CommonHolder> {
        @NonNull
        @Override
        public CommonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CommonHolder(new ItemSettingsSwitch(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(@NonNull CommonHolder holder, int position) {
            ItemSettingsSwitch itemView = (ItemSettingsSwitch) holder.itemView;
            itemView.setData(settingsData.get(position));
            // Position is packed into the switch Bundle so onItemClicked knows which row changed.
            itemView.setPosition(position);
            itemView.setOn(settingsData.get(position).isOn);
        }

        @Override
        public int getItemCount() {
            return settingsData.size();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The editor action only applies to the custom home URL field.
        if (!type.equals("SETTINGS_TYPE_HOME")) {
            return false;
        }

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Done with a non-empty URL saves and closes as the back button would. Returning false
            // leaves the default editor handling in place.
            if (!customUrl.equals("")) {
                onTopBarButtonClicked(TopBar.TopBarType.BACK);
            }
        }

        return false;
    }

    private void changeAlarm(String languageCode) {
        if (alarm) {
            // The previous topic is read before it is overwritten. For example, choosing "en"
            // subscribes to "topic_en" and stores that name for the next change.
            String before = ManagerPreference.getTopic(getApplicationContext());
            FirebaseMessaging.getInstance().unsubscribeFromTopic(before);

            String after = "topic_" + languageCode;
            ManagerPreference.setTopic(getApplicationContext(), after);
            FirebaseMessaging.getInstance().subscribeToTopic(after);
        }
    }
}
