/*
 * Binds the dialog_coupons2 layout, producing a LinearLayout root plus sixteen child references:
 * two plain Views, three LinearLayouts and eleven TextViews. inflate builds the tree from the
 * layout resource and passes it to bind, which looks up every child by ID in a fixed order. The
 * binding is constructed only once all sixteen are found. Callers then read the public final
 * fields directly, and these never change after construction.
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

public final class DialogCoupons2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so callers get only View methods; the same holds for wechat.
   */
  @NonNull
  public final View alipay;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llBuy;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final TextView tvBuyLate;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvJinxu;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvSeconds;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final View wechat;

  @NonNull
  public final TextView xianshi;

  @NonNull
  public final TextView yuanjia;

  /**
   * Only bind calls this constructor, and only after each argument has been found, which is what
   * backs the NonNull annotations on the fields.
   */
  private DialogCoupons2Binding(@NonNull LinearLayout rootView, @NonNull View alipay,
      @NonNull LinearLayout llAlipay, @NonNull LinearLayout llBuy, @NonNull LinearLayout llWechat,
      @NonNull TextView tvBuyLate, @NonNull TextView tvHour, @NonNull TextView tvJinxu,
      @NonNull TextView tvMinutes, @NonNull TextView tvPrice, @NonNull TextView tvPrice2,
      @NonNull TextView tvSeconds, @NonNull TextView tvSub, @NonNull TextView tvValue,
      @NonNull View wechat, @NonNull TextView xianshi, @NonNull TextView yuanjia) {
    this.rootView = rootView;
    this.alipay = alipay;
    this.llAlipay = llAlipay;
    this.llBuy = llBuy;
    this.llWechat = llWechat;
    this.tvBuyLate = tvBuyLate;
    this.tvHour = tvHour;
    this.tvJinxu = tvJinxu;
    this.tvMinutes = tvMinutes;
    this.tvPrice = tvPrice;
    this.tvPrice2 = tvPrice2;
    this.tvSeconds = tvSeconds;
    this.tvSub = tvSub;
    this.tvValue = tvValue;
    this.wechat = wechat;
    this.xianshi = xianshi;
    this.yuanjia = yuanjia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCoupons2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoupons2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params, but attachToRoot is always false. When
    // attachToParent is true the view is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_coupons2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoupons2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first one that returns null breaks out of this
    // block. That skips the constructor and reaches the error path with id still set to that
    // lookup's ID.
    missingId: {
      id = R.id.alipay;
      View alipay = ViewBindings.findChildViewById(rootView, id);
      if (alipay == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      // findChildViewById takes its return type from the variable, so a view under this ID that is
      // of another class fails with ClassCastException rather than with the missing-view error.
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_buy;
      LinearLayout llBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.tv_buy_late;
      TextView tvBuyLate = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyLate == null) {
        break missingId;
      }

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

      id = R.id.tv_price2;
      TextView tvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice2 == null) {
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

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.wechat;
      View wechat = ViewBindings.findChildViewById(rootView, id);
      if (wechat == null) {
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

      // Casting the root to LinearLayout assumes the layout's top element is one; any other root
      // type throws ClassCastException here.
      return new DialogCoupons2Binding((LinearLayout) rootView, alipay, llAlipay, llBuy, llWechat,
          tvBuyLate, tvHour, tvJinxu, tvMinutes, tvPrice, tvPrice2, tvSeconds, tvSub, tvValue,
          wechat, xianshi, yuanjia);
    }
    // Example: if alipay through tvSeconds are found but tv_sub is absent, id is R.id.tv_sub and
    // the exception message ends with that resource's full name. Later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
