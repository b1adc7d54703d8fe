/*
 * Static entry points a host app calls. init hands the context, uid and key to GadRepository, and
 * setUserInfo later reaches it through getInstance, so init must run first. The ad list opens as
 * GadActivity or is returned as an AdListFragment with optional filters. join and goDetail both
 * open GadDialogActivity with an "args" bundle holding the ad key.
 */
package com.ralnezo.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralnezo.sdk.filter.Filter;
import com.ralnezo.sdk.module.DebugServerController;
import com.ralnezo.sdk.repo.GadRepository;
import com.ralnezo.sdk.ui.GadActivity;
import com.ralnezo.sdk.ui.GadDialogActivity;
import com.ralnezo.sdk.ui.fragment.AdListFragment;

import java.util.Arrays;

public class Gad {
  public static final String EXTRA_DESTINATION = "destination";

  public static boolean PROGRESS_ANIMATION = true;

  public static void init(Context context, String uid, String key) {
    GadRepository.init(context, uid, key);
  }

  public static void setUserInfo(String id, int value) {
    GadRepository.getInstance().setUserInfo(id, value);
  }

  public static void setProgressAnimation(boolean enabled) {
    // The value is held in a static field, so it applies to the whole process and affects only
    // reads made after the call.
    PROGRESS_ANIMATION = enabled;
  }

  public static void showAdList(Context context) {
    Intent intent = new Intent(context, GadActivity.class);
    context.startActivity(intent);
  }

  public static Fragment getAdListFragment(Context context) {
    return new AdListFragment();
  }

  public static Fragment getAdListFragment(Context context, Filter... filters) {
    AdListFragment fragment = new AdListFragment();
    // The filters are added before the fragment is shown; passing no filters adds nothing.
    fragment.filters.addAll(Arrays.asList(filters));
    return fragment;
  }

  public static void join(Context context, String adKey){
    Bundle args = new Bundle();
    args.putString("adKey", adKey);
    // The "api" flag is the only difference from goDetail's bundle.
    args.putBoolean("api", true);

    Intent i = new Intent(context, GadDialogActivity.class);
    i.putExtra("args", args);
    context.startActivity(i);
  }

  @Deprecated
  public static void goDetail(Context context, String adKey) {
    Bundle args = new Bundle();
    args.putString("adKey", adKey);

    Intent i = new Intent(context, GadDialogActivity.class);
    i.putExtra("args", args);
    context.startActivity(i);
  }

  public static void useDebugServer(Context context, boolean use) {
    // The flag is set first, so a controller created later sees it; a controller that already
    // exists is attached now.
    DebugServerController.enabled = use;
    DebugServerController controller = DebugServerController.instance;
    if(controller != null) {
      controller.attach(context);
    }
  }
}
