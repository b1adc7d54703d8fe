package com.mitefen.adbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mitefen.adbrowser.R;
import com.mitefen.adbrowser.view_component.topbar.item.ItemMainGraph;

/**
 * Holds the views of activity_profile: the account rows, the sign-in badges, the points graph and its buttons.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView profileAccount;

  @NonNull
  public final TextView profileAdballCount;

  @NonNull
  public final TextView profileAdballEntryButton;

  @NonNull
  public final TextView profileBirthButton;

  @NonNull
  public final TextView profileBirthText;

  @NonNull
  public final TextView profileCertEmail;

  @NonNull
  public final TextView profileCertKakao;

  @NonNull
  public final TextView profileCertNaver;

  @NonNull
  public final View profileChangePasswordButton;

  @NonNull
  public final TextView profileChangePasswordText;

  @NonNull
  public final TextView profileGenderButton;

  @NonNull
  public final TextView profileGenderText;

  @NonNull
  public final TextView profileLogoutButton;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profileNameCert;

  @NonNull
  public final TextView profilePhone;

  @NonNull
  public final TextView profilePhoneChange;

  @NonNull
  public final TextView profileSaveStatusButton;

  @NonNull
  public final TextView profileWinningsAmount;

  @NonNull
  public final ItemMainGraph profileWinningsGraph;

  @NonNull
  public final TextView profileWinningsTimes;

  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView profileAccount, TextView profileAdballCount, TextView profileAdballEntryButton,
      TextView profileBirthButton, TextView profileBirthText, TextView profileCertEmail,
      TextView profileCertKakao, TextView profileCertNaver, View profileChangePasswordButton,
      TextView profileChangePasswordText, TextView profileGenderButton, TextView profileGenderText,
      TextView profileLogoutButton, TextView profileName, TextView profileNameCert,
      TextView profilePhone, TextView profilePhoneChange, TextView profileSaveStatusButton,
      TextView profileWinningsAmount, ItemMainGraph profileWinningsGraph,
      TextView profileWinningsTimes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileAccount = profileAccount;
    this.profileAdballCount = profileAdballCount;
    this.profileAdballEntryButton = profileAdballEntryButton;
    this.profileBirthButton = profileBirthButton;
    this.profileBirthText = profileBirthText;
    this.profileCertEmail = profileCertEmail;
    this.profileCertKakao = profileCertKakao;
    this.profileCertNaver = profileCertNaver;
    this.profileChangePasswordButton = profileChangePasswordButton;
    this.profileChangePasswordText = profileChangePasswordText;
    this.profileGenderButton = profileGenderButton;
    this.profileGenderText = profileGenderText;
    this.profileLogoutButton = profileLogoutButton;
    this.profileName = profileName;
    this.profileNameCert = profileNameCert;
    this.profilePhone = profilePhone;
    this.profilePhoneChange = profilePhoneChange;
    this.profileSaveStatusButton = profileSaveStatusButton;
    this.profileWinningsAmount = profileWinningsAmount;
    this.profileWinningsGraph = profileWinningsGraph;
    this.profileWinningsTimes = profileWinningsTimes;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, null, false, component);
  }

  public static ActivityProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityProfileBinding)bind(component, view, R.layout.activity_profile);
  }
}
