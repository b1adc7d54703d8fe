package com.mitefen.adbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.view_ui.settings.item.ItemFamilyApp;
import com.mitefen.adbrowser.view_ui.settings.item.ItemSettings;

/**
 * Holds the rows of activity_settings. Each ItemSettings reports taps with its own view id.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final ItemSettings settingsAdvertise;

  @NonNull
  public final ItemSettings settingsDefaultBrowser;

  @NonNull
  public final ItemSettings settingsEventPush;

  @NonNull
  public final ItemFamilyApp settingsFamilyApp1;

  @NonNull
  public final ItemSettings settingsFaq;

  @NonNull
  public final ItemSettings settingsHome;

  @NonNull
  public final ItemSettings settingsLanguage;

  @NonNull
  public final ItemSettings settingsNotice;

  @NonNull
  public final ItemSettings settingsNoticePush;

  @NonNull
  public final ItemSettings settingsPrivacy;

  @NonNull
  public final ItemSettings settingsQna;

  @NonNull
  public final ItemSettings settingsSearchEngine;

  @NonNull
  public final ItemSettings settingsTerms;

  @NonNull
  public final ItemSettings settingsVersion;

  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemSettings settingsAdvertise, ItemSettings settingsDefaultBrowser,
      ItemSettings settingsEventPush, ItemFamilyApp settingsFamilyApp1, ItemSettings settingsFaq,
      ItemSettings settingsHome, ItemSettings settingsLanguage, ItemSettings settingsNotice,
      ItemSettings settingsNoticePush, ItemSettings settingsPrivacy, ItemSettings settingsQna,
      ItemSettings settingsSearchEngine, ItemSettings settingsTerms, ItemSettings settingsVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsAdvertise = settingsAdvertise;
    this.settingsDefaultBrowser = settingsDefaultBrowser;
    this.settingsEventPush = settingsEventPush;
    this.settingsFamilyApp1 = settingsFamilyApp1;
    this.settingsFaq = settingsFaq;
    this.settingsHome = settingsHome;
    this.settingsLanguage = settingsLanguage;
    this.settingsNotice = settingsNotice;
    this.settingsNoticePush = settingsNoticePush;
    this.settingsPrivacy = settingsPrivacy;
    this.settingsQna = settingsQna;
    this.settingsSearchEngine = settingsSearchEngine;
    this.settingsTerms = settingsTerms;
    this.settingsVersion = settingsVersion;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  public static ActivitySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
