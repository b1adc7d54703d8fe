/*
 * Lets the data-binding runtime build binding objects for fourteen layouts of this package.
 * getDataBinder turns a layout resource id into a local number from 1 to 14 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" text before it constructs the matching binding class. getLayoutId goes the
 * other way, from tag to resource id, through InnerLayoutIdLookup. convertBrIdToString names
 * binding variables by number, and collectDependencies adds the base adapters mapper so that its
 * bindings are found too. Both lookup tables and the switch must list the same layouts, or a
 * layout resolves in one direction but not the other.
 */
package com.ralnezo.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnezo.sdk.databinding.ActivityBaseBindingImpl;
import com.ralnezo.sdk.databinding.ActivityDialogBindingImpl;
import com.ralnezo.sdk.databinding.FragmentAdDetailBindingImpl;
import com.ralnezo.sdk.databinding.FragmentAdListBindingImpl;
import com.ralnezo.sdk.databinding.FragmentAdMissionBindingImpl;
import com.ralnezo.sdk.databinding.FragmentAdPerformBindingImpl;
import com.ralnezo.sdk.databinding.FragmentHelpDeskBindingImpl;
import com.ralnezo.sdk.databinding.FragmentInquiryBindingImpl;
import com.ralnezo.sdk.databinding.FragmentMissionListBindingImpl;
import com.ralnezo.sdk.databinding.FragmentRewardListBindingImpl;
import com.ralnezo.sdk.databinding.ItemAdRollingBindingImpl;
import com.ralnezo.sdk.databinding.ItemAdvertisementBindingImpl;
import com.ralnezo.sdk.databinding.ItemMissionBindingImpl;
import com.ralnezo.sdk.databinding.ItemRewardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of this package's.
   */
  public static final int LAYOUT_ACTIVITYBASE = 1;

  public static final int LAYOUT_ACTIVITYDIALOG = 2;

  public static final int LAYOUT_FRAGMENTADDETAIL = 3;

  public static final int LAYOUT_FRAGMENTADLIST = 4;

  public static final int LAYOUT_FRAGMENTADMISSION = 5;

  public static final int LAYOUT_FRAGMENTADPERFORM = 6;

  public static final int LAYOUT_FRAGMENTHELPDESK = 7;

  public static final int LAYOUT_FRAGMENTINQUIRY = 8;

  public static final int LAYOUT_FRAGMENTMISSIONLIST = 9;

  public static final int LAYOUT_FRAGMENTREWARDLIST = 10;

  public static final int LAYOUT_ITEMADROLLING = 11;

  public static final int LAYOUT_ITEMADVERTISEMENT = 12;

  public static final int LAYOUT_ITEMMISSION = 13;

  public static final int LAYOUT_ITEMREWARD = 14;

  /**
   * Keys are R.layout resource ids and values are the local numbers above; the capacity of 14
   * matches the fourteen entries put below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialog, LAYOUT_ACTIVITYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ad_detail, LAYOUT_FRAGMENTADDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ad_list, LAYOUT_FRAGMENTADLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ad_mission, LAYOUT_FRAGMENTADMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ad_perform, LAYOUT_FRAGMENTADPERFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_desk, LAYOUT_FRAGMENTHELPDESK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inquiry, LAYOUT_FRAGMENTINQUIRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mission_list, LAYOUT_FRAGMENTMISSIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reward_list, LAYOUT_FRAGMENTREWARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ad_rolling, LAYOUT_ITEMADROLLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_advertisement, LAYOUT_ITEMADVERTISEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mission, LAYOUT_ITEMMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reward, LAYOUT_ITEMREWARD);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Chains to the library's base adapters mapper, so the runtime also consults it for layouts
    // and variables not listed here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table yields 0 and skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The expected tag is the layout name plus "_0", as listed in InnerLayoutIdLookup; a layout
      // without a tag cannot be matched to a binding class.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASE: {
          // equals on the constant also rejects a non-String tag. For example, a view tagged
          // "layout/item_reward_0" but passed with R.layout.item_mission lands in the
          // LAYOUT_ITEMMISSION case, fails the check, and throws with "Received:
          // layout/item_reward_0".
          if("layout/activity_base_0".equals(tag)) {
            return new ActivityBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIALOG: {
          if("layout/activity_dialog_0".equals(tag)) {
            return new ActivityDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDETAIL: {
          if("layout/fragment_ad_detail_0".equals(tag)) {
            return new FragmentAdDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ad_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADLIST: {
          if("layout/fragment_ad_list_0".equals(tag)) {
            return new FragmentAdListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ad_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADMISSION: {
          if("layout/fragment_ad_mission_0".equals(tag)) {
            return new FragmentAdMissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ad_mission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADPERFORM: {
          if("layout/fragment_ad_perform_0".equals(tag)) {
            return new FragmentAdPerformBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ad_perform is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELPDESK: {
          if("layout/fragment_help_desk_0".equals(tag)) {
            return new FragmentHelpDeskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_desk is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINQUIRY: {
          if("layout/fragment_inquiry_0".equals(tag)) {
            return new FragmentInquiryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inquiry is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMISSIONLIST: {
          if("layout/fragment_mission_list_0".equals(tag)) {
            return new FragmentMissionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mission_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREWARDLIST: {
          if("layout/fragment_reward_list_0".equals(tag)) {
            return new FragmentRewardListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reward_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADROLLING: {
          if("layout/item_ad_rolling_0".equals(tag)) {
            return new ItemAdRollingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ad_rolling is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADVERTISEMENT: {
          if("layout/item_advertisement_0".equals(tag)) {
            return new ItemAdvertisementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_advertisement is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMISSION: {
          if("layout/item_mission_0".equals(tag)) {
            return new ItemMissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mission is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREWARD: {
          if("layout/item_reward_0".equals(tag)) {
            return new ItemRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reward is invalid. Received: " + tag);
        }
      }
    }
    // Returning null rather than throwing lets the caller try other mappers, such as the one from
    // collectDependencies.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a null tag throws even though no layout here is
      // bound from several views.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of the fourteen layouts has a case here, so for a known layout with a tagged first
      // view this overload still returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag maps to 0, the same value as an unknown tag.
      return 0;
    }
    // For example, "layout/item_mission_0" gives R.layout.item_mission, while a tag with another
    // suffix such as "_1" finds nothing and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not listed, so unknown ids come back as null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * Variable names by id; id 0, "_all", is the name the data-binding runtime uses for all
     * variables of a binding at once.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "advertisement");
      sKeys.put(2, "callback");
      sKeys.put(3, "listener");
      sKeys.put(4, "mission");
      sKeys.put(5, "reward");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the root view tag text instead of the local
     * number.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_base_0", R.layout.activity_base);
      sKeys.put("layout/activity_dialog_0", R.layout.activity_dialog);
      sKeys.put("layout/fragment_ad_detail_0", R.layout.fragment_ad_detail);
      sKeys.put("layout/fragment_ad_list_0", R.layout.fragment_ad_list);
      sKeys.put("layout/fragment_ad_mission_0", R.layout.fragment_ad_mission);
      sKeys.put("layout/fragment_ad_perform_0", R.layout.fragment_ad_perform);
      sKeys.put("layout/fragment_help_desk_0", R.layout.fragment_help_desk);
      sKeys.put("layout/fragment_inquiry_0", R.layout.fragment_inquiry);
      sKeys.put("layout/fragment_mission_list_0", R.layout.fragment_mission_list);
      sKeys.put("layout/fragment_reward_list_0", R.layout.fragment_reward_list);
      sKeys.put("layout/item_ad_rolling_0", R.layout.item_ad_rolling);
      sKeys.put("layout/item_advertisement_0", R.layout.item_advertisement);
      sKeys.put("layout/item_mission_0", R.layout.item_mission);
      sKeys.put("layout/item_reward_0", R.layout.item_reward);
    }
  }
}
