package com.mitefen.adbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.databinding.ActivityBookmarkEditBinding;
import com.mitefen.adbrowser.service.sqlite.model.History;
import com.mitefen.adbrowser.view_ui.history.item.ItemHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /** The layouts com.mitefen.adbrowser.DataBinderMapperImpl maps. */
    private static final String[] LAYOUTS = {
            "activity_bookmark", "activity_bookmark_edit", "activity_guide_default_browser", "activity_guide_permission",
            "activity_guide_terms", "activity_history", "activity_intro", "activity_main", "activity_profile",
            "activity_settings", "activity_settings_detail", "activity_version", "activity_web", "fragment_home",
            "fragment_tab", "fragment_web", "item_bookmark", "item_button_switch", "item_family_app", "item_history",
            "item_home_ad", "item_home_article", "item_home_bookmark", "item_home_bookmark_unit", "item_home_sdk_ad",
            "item_input_box", "item_main_entry_content", "item_main_entry_title", "item_main_graph", "item_sdk_ad_button",
            "item_search", "item_settings", "item_settings_radio", "item_settings_switch", "item_tab", "popup_common",
            "popup_common_progress", "popup_context_menu", "popup_default_browser", "popup_error", "popup_guide_dialog",
            "popup_history_dialog", "prompt_common", "top_bar"};

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private static String camel(String name) {
        StringBuilder out = new StringBuilder();
        for (String part : name.split("_")) {
            out.append(out.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        return out.toString();
    }

    private static void collectIds(View view, Map<String, View> byField) {
        if (view.getId() != View.NO_ID) byField.putIfAbsent(camel(view.getResources().getResourceEntryName(view.getId())), view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectIds(((ViewGroup) view).getChildAt(i), byField);
        }
    }

    @Test
    public void anActivitySetsABindingAsItsContentThroughTheMergedMapper() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityBookmarkEditBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_bookmark_edit);
        assertSame(activity.findViewById(R.id.bookmark_edit_url_input), binding.bookmarkEditUrlInput);
        assertSame(binding, DataBindingUtil.findBinding(binding.bookmarkEditTopBar));
    }

    @Test
    public void everyLayoutOfTheMapperBindsThroughDataBindingUtilWithEachDeclaredView() throws Exception {
        for (String name : LAYOUTS) {
            int id = R.layout.class.getField(name).getInt(null);
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), id, null, false);
            String cls = Character.toUpperCase(name.charAt(0)) + camel(name).substring(1) + "BindingImpl";
            assertEquals(name, "com.mitefen.adbrowser.databinding." + cls, binding.getClass().getName());
            View root = binding.getRoot();
            assertSame(name, binding, DataBindingUtil.getBinding(root));
            assertEquals(name + " clears its layout tag", null, root.getTag());
            Map<String, View> byField = new HashMap<>();
            collectIds(root, byField);

            for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
                if (!Modifier.isPublic(field.getModifiers()) || !View.class.isAssignableFrom(field.getType())) continue;
                Object view = field.get(binding);
                assertNotNull(name + "." + field.getName(), view);
                assertSame(name + "." + field.getName() + " is the view with that id", byField.get(field.getName()), view);
            }
        }
    }

    @Test
    public void customViewsReadTheirAttributesByPosition() {
        View edit = LayoutInflater.from(context).inflate(R.layout.activity_bookmark_edit, null, false);
        TextView title = edit.findViewById(R.id.top_bar_title);
        TextView action = edit.findViewById(R.id.top_bar_action_text);
        assertEquals(context.getString(R.string.bookmark_edit_title), title.getText().toString());
        assertEquals(context.getString(R.string.save), action.getText().toString());
        assertEquals(View.VISIBLE, action.getVisibility());

        View settings = LayoutInflater.from(context).inflate(R.layout.activity_settings, null, false);
        View browser = settings.findViewById(R.id.settings_default_browser);
        assertEquals(View.VISIBLE, browser.findViewById(R.id.item_settings_switch).getVisibility());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.item_settings_desc).getVisibility());
        assertEquals(context.getString(R.string.setting_default_browser),
                ((TextView) browser.findViewById(R.id.item_settings_title)).getText().toString());
        View engine = settings.findViewById(R.id.settings_search_engine);
        assertEquals(View.VISIBLE, engine.findViewById(R.id.item_settings_text).getVisibility());
        assertEquals(View.GONE, engine.findViewById(R.id.item_settings_switch).getVisibility());
    }

    @Test
    public void eachLanguageHasTheTextsThatCodeFormatsOrHighlights() {
        String[][] locales = {{"ko", "오늘"}, {"en", "Today"}, {"zh", "今天"}};
        int[] text2End = {38, 70, 28};
        for (int i = 0; i < locales.length; i++) {
            Configuration config = new Configuration(context.getResources().getConfiguration());
            config.setLocale(new Locale(locales[i][0]));
            Context localized = new ContextThemeWrapper(context.createConfigurationContext(config), R.style.AppTheme);

            // ActivityGuideDefaultBrowser highlights fixed offsets of default_text2 per language
            assertTrue(locales[i][0], localized.getString(R.string.default_text2).length() >= text2End[i]);
            // PopupDefaultBrowser highlights characters 30 to 39 of the cancel text
            assertTrue(locales[i][0], localized.getString(R.string.default_browser_cancel_description).length() >= 39);

            // ItemHistory joins today/yesterday and the date into one SimpleDateFormat pattern
            History history = new History();
            history.URL = "http://localhost:1/page";
            history.TITLE = "page";
            history.REG_DATE = System.currentTimeMillis();
            history.isDate = true;
            ItemHistory item = new ItemHistory(localized);
            item.setData(history);
            TextView date = item.findViewById(R.id.item_history_date);
            assertTrue(date.getText().toString(), date.getText().toString().startsWith(locales[i][1] + " · "));
        }
    }
}
