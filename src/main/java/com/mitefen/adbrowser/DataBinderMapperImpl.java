package com.mitefen.adbrowser;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.databinding.ActivityBookmarkBindingImpl;
import com.mitefen.adbrowser.databinding.ActivityBookmarkEditBindingImpl;
import com.mitefen.adbrowser.databinding.ActivityGuideDefaultBrowserBindingImpl;
import com.mitefen.adbrowser.databinding.ActivityGuidePermissionBindingImpl;
import com.mitefen.adbrowser.databinding.ActivityGuideTermsBindingImpl;
import com.mitefen.adbrowser.databinding.ActivityHistoryBindingImpl;
import com.mitefen.adbrowser.databinding.ActivityIntroBindingImpl;
import com.mitefen.adbrowser.databinding.ActivityMainBindingImpl;
import com.mitefen.adbrowser.databinding.ActivityProfileBindingImpl;
import com.mitefen.adbrowser.databinding.ActivitySettingsBindingImpl;
import com.mitefen.adbrowser.databinding.ActivitySettingsDetailBindingImpl;
import com.mitefen.adbrowser.databinding.ActivityVersionBindingImpl;
import com.mitefen.adbrowser.databinding.ActivityWebBindingImpl;
import com.mitefen.adbrowser.databinding.FragmentHomeBindingImpl;
import com.mitefen.adbrowser.databinding.FragmentTabBindingImpl;
import com.mitefen.adbrowser.databinding.FragmentWebBindingImpl;
import com.mitefen.adbrowser.databinding.ItemBookmarkBindingImpl;
import com.mitefen.adbrowser.databinding.ItemButtonSwitchBindingImpl;
import com.mitefen.adbrowser.databinding.ItemFamilyAppBindingImpl;
import com.mitefen.adbrowser.databinding.ItemHistoryBindingImpl;
import com.mitefen.adbrowser.databinding.ItemHomeAdBindingImpl;
import com.mitefen.adbrowser.databinding.ItemHomeArticleBindingImpl;
import com.mitefen.adbrowser.databinding.ItemHomeBookmarkBindingImpl;
import com.mitefen.adbrowser.databinding.ItemHomeBookmarkUnitBindingImpl;
import com.mitefen.adbrowser.databinding.ItemHomeSdkAdBindingImpl;
import com.mitefen.adbrowser.databinding.ItemInputBoxBindingImpl;
import com.mitefen.adbrowser.databinding.ItemMainEntryContentBindingImpl;
import com.mitefen.adbrowser.databinding.ItemMainEntryTitleBindingImpl;
import com.mitefen.adbrowser.databinding.ItemMainGraphBindingImpl;
import com.mitefen.adbrowser.databinding.ItemSdkAdButtonBindingImpl;
import com.mitefen.adbrowser.databinding.ItemSearchBindingImpl;
import com.mitefen.adbrowser.databinding.ItemSettingsBindingImpl;
import com.mitefen.adbrowser.databinding.ItemSettingsRadioBindingImpl;
import com.mitefen.adbrowser.databinding.ItemSettingsSwitchBindingImpl;
import com.mitefen.adbrowser.databinding.ItemTabBindingImpl;
import com.mitefen.adbrowser.databinding.PopupCommonBindingImpl;
import com.mitefen.adbrowser.databinding.PopupCommonProgressBindingImpl;
import com.mitefen.adbrowser.databinding.PopupContextMenuBindingImpl;
import com.mitefen.adbrowser.databinding.PopupDefaultBrowserBindingImpl;
import com.mitefen.adbrowser.databinding.PopupErrorBindingImpl;
import com.mitefen.adbrowser.databinding.PopupGuideDialogBindingImpl;
import com.mitefen.adbrowser.databinding.PopupHistoryDialogBindingImpl;
import com.mitefen.adbrowser.databinding.PromptCommonBindingImpl;
import com.mitefen.adbrowser.databinding.TopBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Turns an inflated root view into its binding class, keyed by R.layout id and checked against the
 * view's tag. Adding a layout means updating four places together: a new LAYOUT_ constant, an
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a switch case, and an InnerLayoutIdLookup key. Missing any one
 * of them makes that layout return null or throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These local ids must stay distinct and start at 1, because 0 is the "not found" value of
   * INTERNAL_LAYOUT_ID_LOOKUP. A constant set to 0 would make its layout look unknown, and
   * getDataBinder would return null for it.
   */
  private static final int LAYOUT_ACTIVITYBOOKMARK = 1;

  private static final int LAYOUT_ACTIVITYBOOKMARKEDIT = 2;

  private static final int LAYOUT_ACTIVITYGUIDEDEFAULTBROWSER = 3;

  private static final int LAYOUT_ACTIVITYGUIDEPERMISSION = 4;

  private static final int LAYOUT_ACTIVITYGUIDETERMS = 5;

  private static final int LAYOUT_ACTIVITYHISTORY = 6;

  private static final int LAYOUT_ACTIVITYINTRO = 7;

  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_ACTIVITYPROFILE = 9;

  private static final int LAYOUT_ACTIVITYSETTINGS = 10;

  private static final int LAYOUT_ACTIVITYSETTINGSDETAIL = 11;

  private static final int LAYOUT_ACTIVITYVERSION = 12;

  private static final int LAYOUT_ACTIVITYWEB = 13;

  private static final int LAYOUT_FRAGMENTHOME = 14;

  private static final int LAYOUT_FRAGMENTTAB = 15;

  private static final int LAYOUT_FRAGMENTWEB = 16;

  private static final int LAYOUT_ITEMBOOKMARK = 17;

  private static final int LAYOUT_ITEMBUTTONSWITCH = 18;

  private static final int LAYOUT_ITEMFAMILYAPP = 19;

  private static final int LAYOUT_ITEMHISTORY = 20;

  private static final int LAYOUT_ITEMHOMEAD = 21;

  private static final int LAYOUT_ITEMHOMEARTICLE = 22;

  private static final int LAYOUT_ITEMHOMEBOOKMARK = 23;

  private static final int LAYOUT_ITEMHOMEBOOKMARKUNIT = 24;

  private static final int LAYOUT_ITEMHOMESDKAD = 25;

  private static final int LAYOUT_ITEMINPUTBOX = 26;

  private static final int LAYOUT_ITEMMAINENTRYCONTENT = 27;

  private static final int LAYOUT_ITEMMAINENTRYTITLE = 28;

  private static final int LAYOUT_ITEMMAINGRAPH = 29;

  private static final int LAYOUT_ITEMSDKADBUTTON = 30;

  private static final int LAYOUT_ITEMSEARCH = 31;

  private static final int LAYOUT_ITEMSETTINGS = 32;

  private static final int LAYOUT_ITEMSETTINGSRADIO = 33;

  private static final int LAYOUT_ITEMSETTINGSSWITCH = 34;

  private static final int LAYOUT_ITEMTAB = 35;

  private static final int LAYOUT_POPUPCOMMON = 36;

  private static final int LAYOUT_POPUPCOMMONPROGRESS = 37;

  private static final int LAYOUT_POPUPCONTEXTMENU = 38;

  private static final int LAYOUT_POPUPDEFAULTBROWSER = 39;

  private static final int LAYOUT_POPUPERROR = 40;

  private static final int LAYOUT_POPUPGUIDEDIALOG = 41;

  private static final int LAYOUT_POPUPHISTORYDIALOG = 42;

  private static final int LAYOUT_PROMPTCOMMON = 43;

  private static final int LAYOUT_TOPBAR = 44;

  /**
   * The capacity of 44 is the number of layouts registered below. A SparseIntArray grows past it,
   * so this sets only the initial size.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(44);

  static {
    // Keys are R.layout resource ids and values are the small local ids above. The switch in
    // getDataBinder runs on the local ids, so it never depends on the resource id values
    // themselves.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bookmark, LAYOUT_ACTIVITYBOOKMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bookmark_edit, LAYOUT_ACTIVITYBOOKMARKEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_default_browser, LAYOUT_ACTIVITYGUIDEDEFAULTBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_permission, LAYOUT_ACTIVITYGUIDEPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_terms, LAYOUT_ACTIVITYGUIDETERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intro, LAYOUT_ACTIVITYINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_detail, LAYOUT_ACTIVITYSETTINGSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_version, LAYOUT_ACTIVITYVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab, LAYOUT_FRAGMENTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web, LAYOUT_FRAGMENTWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bookmark, LAYOUT_ITEMBOOKMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_button_switch, LAYOUT_ITEMBUTTONSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_family_app, LAYOUT_ITEMFAMILYAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history, LAYOUT_ITEMHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_ad, LAYOUT_ITEMHOMEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_article, LAYOUT_ITEMHOMEARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_bookmark, LAYOUT_ITEMHOMEBOOKMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_bookmark_unit, LAYOUT_ITEMHOMEBOOKMARKUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_sdk_ad, LAYOUT_ITEMHOMESDKAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_input_box, LAYOUT_ITEMINPUTBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_entry_content, LAYOUT_ITEMMAINENTRYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_entry_title, LAYOUT_ITEMMAINENTRYTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_graph, LAYOUT_ITEMMAINGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sdk_ad_button, LAYOUT_ITEMSDKADBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search, LAYOUT_ITEMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings, LAYOUT_ITEMSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings_radio, LAYOUT_ITEMSETTINGSRADIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings_switch, LAYOUT_ITEMSETTINGSSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tab, LAYOUT_ITEMTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_common, LAYOUT_POPUPCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_common_progress, LAYOUT_POPUPCOMMONPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_context_menu, LAYOUT_POPUPCONTEXTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_default_browser, LAYOUT_POPUPDEFAULTBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_error, LAYOUT_POPUPERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_guide_dialog, LAYOUT_POPUPGUIDEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_history_dialog, LAYOUT_POPUPHISTORYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prompt_common, LAYOUT_PROMPTCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_bar, LAYOUT_TOPBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, and every LAYOUT_ constant is 1
    // or more. So 0 means the layout id does not belong to this mapper, and the method falls
    // through to return null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be ours. A foreign layout with an
      // untagged root therefore returns null rather than throwing.
      final Object tag = view.getTag();
      // A view of one of our layouts with no tag at all fails here with a RuntimeException, before
      // the switch is reached.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBOOKMARK: {
          // Only this exact tag string is accepted. A view carrying any other tag, for example
          // "layout/activity_bookmark_1", falls through to the IllegalArgumentException below,
          // even though the layout id matched.
          if ("layout/activity_bookmark_0".equals(tag)) {
            return new ActivityBookmarkBindingImpl(component, view);
          }
          // The layout id matched but the tag did not. The message includes the tag that was
          // received, so the mismatch shows which layout the view was actually inflated from.
          throw new IllegalArgumentException("The tag for activity_bookmark is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKMARKEDIT: {
          if ("layout/activity_bookmark_edit_0".equals(tag)) {
            return new ActivityBookmarkEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bookmark_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDEDEFAULTBROWSER: {
          if ("layout/activity_guide_default_browser_0".equals(tag)) {
            return new ActivityGuideDefaultBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide_default_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDEPERMISSION: {
          if ("layout/activity_guide_permission_0".equals(tag)) {
            return new ActivityGuidePermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUIDETERMS: {
          if ("layout/activity_guide_terms_0".equals(tag)) {
            return new ActivityGuideTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORY: {
          if ("layout/activity_history_0".equals(tag)) {
            return new ActivityHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTRO: {
          if ("layout/activity_intro_0".equals(tag)) {
            return new ActivityIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSDETAIL: {
          if ("layout/activity_settings_detail_0".equals(tag)) {
            return new ActivitySettingsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERSION: {
          if ("layout/activity_version_0".equals(tag)) {
            return new ActivityVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_version is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAB: {
          if ("layout/fragment_tab_0".equals(tag)) {
            return new FragmentTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEB: {
          if ("layout/fragment_web_0".equals(tag)) {
            return new FragmentWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOOKMARK: {
          if ("layout/item_bookmark_0".equals(tag)) {
            return new ItemBookmarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bookmark is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUTTONSWITCH: {
          if ("layout/item_button_switch_0".equals(tag)) {
            return new ItemButtonSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_button_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFAMILYAPP: {
          if ("layout/item_family_app_0".equals(tag)) {
            return new ItemFamilyAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_family_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORY: {
          if ("layout/item_history_0".equals(tag)) {
            return new ItemHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEAD: {
          if ("layout/item_home_ad_0".equals(tag)) {
            return new ItemHomeAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEARTICLE: {
          if ("layout/item_home_article_0".equals(tag)) {
            return new ItemHomeArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEBOOKMARK: {
          if ("layout/item_home_bookmark_0".equals(tag)) {
            return new ItemHomeBookmarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_bookmark is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEBOOKMARKUNIT: {
          if ("layout/item_home_bookmark_unit_0".equals(tag)) {
            return new ItemHomeBookmarkUnitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_bookmark_unit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMESDKAD: {
          if ("layout/item_home_sdk_ad_0".equals(tag)) {
            return new ItemHomeSdkAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_sdk_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINPUTBOX: {
          if ("layout/item_input_box_0".equals(tag)) {
            return new ItemInputBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_input_box is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINENTRYCONTENT: {
          if ("layout/item_main_entry_content_0".equals(tag)) {
            return new ItemMainEntryContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_entry_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINENTRYTITLE: {
          if ("layout/item_main_entry_title_0".equals(tag)) {
            return new ItemMainEntryTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_entry_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINGRAPH: {
          if ("layout/item_main_graph_0".equals(tag)) {
            return new ItemMainGraphBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_graph is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSDKADBUTTON: {
          if ("layout/item_sdk_ad_button_0".equals(tag)) {
            return new ItemSdkAdButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sdk_ad_button is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCH: {
          if ("layout/item_search_0".equals(tag)) {
            return new ItemSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGS: {
          if ("layout/item_settings_0".equals(tag)) {
            return new ItemSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGSRADIO: {
          if ("layout/item_settings_radio_0".equals(tag)) {
            return new ItemSettingsRadioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_radio is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGSSWITCH: {
          if ("layout/item_settings_switch_0".equals(tag)) {
            return new ItemSettingsSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTAB: {
          if ("layout/item_tab_0".equals(tag)) {
            return new ItemTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPCOMMON: {
          if ("layout/popup_common_0".equals(tag)) {
            return new PopupCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_common is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPCOMMONPROGRESS: {
          if ("layout/popup_common_progress_0".equals(tag)) {
            return new PopupCommonProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_common_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPCONTEXTMENU: {
          if ("layout/popup_context_menu_0".equals(tag)) {
            return new PopupContextMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_context_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPDEFAULTBROWSER: {
          if ("layout/popup_default_browser_0".equals(tag)) {
            return new PopupDefaultBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_default_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPERROR: {
          if ("layout/popup_error_0".equals(tag)) {
            return new PopupErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_error is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPGUIDEDIALOG: {
          if ("layout/popup_guide_dialog_0".equals(tag)) {
            return new PopupGuideDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_guide_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPHISTORYDIALOG: {
          if ("layout/popup_history_dialog_0".equals(tag)) {
            return new PopupHistoryDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_history_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PROMPTCOMMON: {
          if ("layout/prompt_common_0".equals(tag)) {
            return new PromptCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prompt_common is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPBAR: {
          if ("layout/top_bar_0".equals(tag)) {
            return new TopBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_bar is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id missing from INTERNAL_LAYOUT_ID_LOOKUP. Every matched case either
    // returns a binding or throws before this point.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other views in the array are not inspected here.
      final Object tag = views[0].getTag();
      // For one of our layouts, a null tag on views[0] still throws, even though nothing after
      // this point can build a binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for every layout id, known or not, this method ends in return null
      // once the tag check has passed.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both yield 0. Callers can test for 0 without catching
    // anything.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key. Null is checked before unboxing, so the
    // conversion to int cannot throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No null check is needed before the lookup, because localId is a primitive int.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base adapters mapper is listed first, ahead of the mapper from com.ralnezo.sdk.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralnezo.sdk.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for binding variables. As a static nested class it is initialized
   * on first use, so the table is filled only when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 maps to "_all". Ids 1 to 5 follow in alphabetical order of their names, and each id
      // must stay paired with the same name.
      sKeys.put(0, "_all");
      sKeys.put(1, "advertisement");
      sKeys.put(2, "callback");
      sKeys.put(3, "listener");
      sKeys.put(4, "mission");
      sKeys.put(5, "reward");
    }
  }

  /**
   * Holds the tag-to-layout table. It is loaded lazily, on the first getLayoutId call, because it
   * is a static nested class.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 44 equals the number of entries below. Adding entries only makes the map
     * grow; it does not fail.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(44);

    static {
      // Every key here must equal the string tested in the matching case of getDataBinder, and
      // every value must be the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps for that same
      // layout. Otherwise getLayoutId and getDataBinder would disagree about which layout a view
      // belongs to.
      sKeys.put("layout/activity_bookmark_0", R.layout.activity_bookmark);
      sKeys.put("layout/activity_bookmark_edit_0", R.layout.activity_bookmark_edit);
      sKeys.put("layout/activity_guide_default_browser_0", R.layout.activity_guide_default_browser);
      sKeys.put("layout/activity_guide_permission_0", R.layout.activity_guide_permission);
      sKeys.put("layout/activity_guide_terms_0", R.layout.activity_guide_terms);
      sKeys.put("layout/activity_history_0", R.layout.activity_history);
      sKeys.put("layout/activity_intro_0", R.layout.activity_intro);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_settings_detail_0", R.layout.activity_settings_detail);
      sKeys.put("layout/activity_version_0", R.layout.activity_version);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_tab_0", R.layout.fragment_tab);
      sKeys.put("layout/fragment_web_0", R.layout.fragment_web);
      sKeys.put("layout/item_bookmark_0", R.layout.item_bookmark);
      sKeys.put("layout/item_button_switch_0", R.layout.item_button_switch);
      sKeys.put("layout/item_family_app_0", R.layout.item_family_app);
      sKeys.put("layout/item_history_0", R.layout.item_history);
      sKeys.put("layout/item_home_ad_0", R.layout.item_home_ad);
      sKeys.put("layout/item_home_article_0", R.layout.item_home_article);
      sKeys.put("layout/item_home_bookmark_0", R.layout.item_home_bookmark);
      sKeys.put("layout/item_home_bookmark_unit_0", R.layout.item_home_bookmark_unit);
      sKeys.put("layout/item_home_sdk_ad_0", R.layout.item_home_sdk_ad);
      sKeys.put("layout/item_input_box_0", R.layout.item_input_box);
      sKeys.put("layout/item_main_entry_content_0", R.layout.item_main_entry_content);
      sKeys.put("layout/item_main_entry_title_0", R.layout.item_main_entry_title);
      sKeys.put("layout/item_main_graph_0", R.layout.item_main_graph);
      sKeys.put("layout/item_sdk_ad_button_0", R.layout.item_sdk_ad_button);
      sKeys.put("layout/item_search_0", R.layout.item_search);
      sKeys.put("layout/item_settings_0", R.layout.item_settings);
      sKeys.put("layout/item_settings_radio_0", R.layout.item_settings_radio);
      sKeys.put("layout/item_settings_switch_0", R.layout.item_settings_switch);
      sKeys.put("layout/item_tab_0", R.layout.item_tab);
      sKeys.put("layout/popup_common_0", R.layout.popup_common);
      sKeys.put("layout/popup_common_progress_0", R.layout.popup_common_progress);
      sKeys.put("layout/popup_context_menu_0", R.layout.popup_context_menu);
      sKeys.put("layout/popup_default_browser_0", R.layout.popup_default_browser);
      sKeys.put("layout/popup_error_0", R.layout.popup_error);
      sKeys.put("layout/popup_guide_dialog_0", R.layout.popup_guide_dialog);
      sKeys.put("layout/popup_history_dialog_0", R.layout.popup_history_dialog);
      sKeys.put("layout/prompt_common_0", R.layout.prompt_common);
      sKeys.put("layout/top_bar_0", R.layout.top_bar);
    }
  }
}
