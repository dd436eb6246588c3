/*
 * Binds the dialog_coupons3 layout to a LinearLayout root and ten TextView references, which are
 * found by ID and stored in public final fields. inflate turns the layout resource into views and
 * hands the root to bind. bind checks the IDs one after another and throws on the first absent
 * one, so a partly filled binding is never returned. Its fields match DialogCouponsBinding's, but
 * it inflates a different layout resource.
 */
package com.auto.airtouch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.auto.airtouch.R;

public final class DialogCoupons3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvJinxu;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSeconds;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTake;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView xianshi;

  @NonNull
  public final TextView yuanjia;

  /**
   * The constructor is private, so bind is the only way in, and every field is non-null once
   * construction completes.
   */
  private DialogCoupons3Binding(@NonNull LinearLayout rootView, @NonNull TextView tvHour,
      @NonNull TextView tvJinxu, @NonNull TextView tvMinutes, @NonNull TextView tvPrice,
      @NonNull TextView tvSeconds, @NonNull TextView tvSub, @NonNull TextView tvTake,
      @NonNull TextView tvValue, @NonNull TextView xianshi, @NonNull TextView yuanjia) {
    this.rootView = rootView;
    this.tvHour = tvHour;
    this.tvJinxu = tvJinxu;
    this.tvMinutes = tvMinutes;
    this.tvPrice = tvPrice;
    this.tvSeconds = tvSeconds;
    this.tvSub = tvSub;
    this.tvTake = tvTake;
    this.tvValue = tvValue;
    this.xianshi = xianshi;
    this.yuanjia = yuanjia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoupons3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoupons3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, with the parent used only for layout params. A true
    // attachToParent adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_coupons3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoupons3Binding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks to the shared error path. id is reassigned before each lookup, so it always
    // names the view that was not found.
    missingId: {
      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_jinxu;
      TextView tvJinxu = ViewBindings.findChildViewById(rootView, id);
      if (tvJinxu == null) {
        break missingId;
      }

      id = R.id.tv_minutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_seconds;
      TextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      // Example: if tv_take is the first missing ID, the six earlier lookups succeed, id becomes
      // R.id.tv_take, and tv_value onward are never searched.
      id = R.id.tv_take;
      TextView tvTake = ViewBindings.findChildViewById(rootView, id);
      if (tvTake == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.xianshi;
      TextView xianshi = ViewBindings.findChildViewById(rootView, id);
      if (xianshi == null) {
        break missingId;
      }

      id = R.id.yuanjia;
      TextView yuanjia = ViewBindings.findChildViewById(rootView, id);
      if (yuanjia == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose top element is another class fails
      // here with ClassCastException.
      return new DialogCoupons3Binding((LinearLayout) rootView, tvHour, tvJinxu, tvMinutes, tvPrice,
          tvSeconds, tvSub, tvTake, tvValue, xianshi, yuanjia);
    }
    // getResourceName turns the numeric ID into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
