/*
 * Holds the root RelativeLayout of the activity_wxpayentry layout, built either by inflating that
 * layout or by wrapping a view inflated elsewhere. No child views are bound, so getRoot is the
 * only accessor.
 */
package com.auto.airtouch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.auto.airtouch.R;

public final class ActivityWxpayentryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityWxpayentryBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxpayentryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxpayentryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wxpayentry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxpayentryBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException naming rootView before the cast. Without this
    // check, casting null would succeed and produce a binding around a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityWxpayentryBinding((RelativeLayout) rootView);
  }
}
