/*
 * Wraps the root RelativeLayout of the activity_wechatlogin layout, either by inflating that
 * layout or by adopting a view that is already inflated, and returns it through getRoot. No child
 * views are bound, so the root is the only thing this binding holds.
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

public final class ActivityWechatloginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityWechatloginBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWechatloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToRoot is always false, so the parent only supplies layout
    // params. Attaching happens by hand below, which means a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_wechatlogin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatloginBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityWechatloginBinding((RelativeLayout) rootView);
  }
}
