/*
 * View binding for vip_top_hy2. inflate builds the layout unattached, adds it to a parent only on
 * request, and passes it to bind. bind looks up fifteen required views by id, one after another.
 * It either returns a binding that holds them all or throws NullPointerException naming the first
 * id it could not find. The binding holds no state beyond these final references, all set at
 * construction.
 */
package com.lf.yao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lf.yao.R;

/**
 * Holds the views of vip_top_hy2 (included in activity_vip as vip_top_hy): the three plans, the
 * agreement check and the open button.
 */
public final class VipTopHy2Binding implements ViewBinding {
  /**
   * The layout's root, private here and exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * sure_payment_dialog also binds an id named agree. Each binding searches only inside its own
   * root, so the two do not clash.
   */
  @NonNull
  public final TextView agree;

  @NonNull
  public final ImageView checkbox;

  /**
   * The numbered fields come in threes with matching suffixes (ivVipType, llVip, tvPriceNumber,
   * tvPriceYuan), so code that handles item n can use the fields ending in n.
   */
  @NonNull
  public final ImageView ivVipType1;

  @NonNull
  public final ImageView ivVipType2;

  @NonNull
  public final ImageView ivVipType3;

  @NonNull
  public final LinearLayout llVip1;

  @NonNull
  public final LinearLayout llVip2;

  @NonNull
  public final LinearLayout llVip3;

  @NonNull
  public final RelativeLayout rlAdd2;

  @NonNull
  public final TextView tvPriceNumber1;

  @NonNull
  public final TextView tvPriceNumber2;

  @NonNull
  public final TextView tvPriceNumber3;

  @NonNull
  public final TextView tvPriceYuan1;

  @NonNull
  public final TextView tvPriceYuan2;

  @NonNull
  public final TextView tvPriceYuan3;

  /**
   * Private, so instances come only from bind, which has found every view first; no field here is
   * ever null.
   */
  private VipTopHy2Binding(@NonNull LinearLayout rootView, @NonNull TextView agree,
      @NonNull ImageView checkbox, @NonNull ImageView ivVipType1, @NonNull ImageView ivVipType2,
      @NonNull ImageView ivVipType3, @NonNull LinearLayout llVip1, @NonNull LinearLayout llVip2,
      @NonNull LinearLayout llVip3, @NonNull RelativeLayout rlAdd2,
      @NonNull TextView tvPriceNumber1, @NonNull TextView tvPriceNumber2,
      @NonNull TextView tvPriceNumber3, @NonNull TextView tvPriceYuan1,
      @NonNull TextView tvPriceYuan2, @NonNull TextView tvPriceYuan3) {
    this.rootView = rootView;
    this.agree = agree;
    this.checkbox = checkbox;
    this.ivVipType1 = ivVipType1;
    this.ivVipType2 = ivVipType2;
    this.ivVipType3 = ivVipType3;
    this.llVip1 = llVip1;
    this.llVip2 = llVip2;
    this.llVip3 = llVip3;
    this.rlAdd2 = rlAdd2;
    this.tvPriceNumber1 = tvPriceNumber1;
    this.tvPriceNumber2 = tvPriceNumber2;
    this.tvPriceNumber3 = tvPriceNumber3;
    this.tvPriceYuan1 = tvPriceYuan1;
    this.tvPriceYuan2 = tvPriceYuan2;
    this.tvPriceYuan3 = tvPriceYuan3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipTopHy2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipTopHy2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the inflater returns this layout's root, which bind
    // needs. The root is then added to the parent by hand.
    View root = inflater.inflate(R.layout.vip_top_hy2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipTopHy2Binding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that its last value survives the break.
    int id;
    // A missing view breaks to the throw, and id then names it.
    missingId: {
      // Lookups run in field order, so when several views are absent the message names the
      // earliest one, e.g. agree rather than checkbox if both are missing.
      id = R.id.agree;
      // findViewById takes its type from the assignment, so a view with this id but of another
      // class throws ClassCastException here instead of the missing-view NullPointerException.
      TextView agree = rootView.findViewById(id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.checkbox;
      ImageView checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iv_vip_type1;
      ImageView ivVipType1 = rootView.findViewById(id);
      if (ivVipType1 == null) {
        break missingId;
      }

      id = R.id.iv_vip_type2;
      ImageView ivVipType2 = rootView.findViewById(id);
      if (ivVipType2 == null) {
        break missingId;
      }

      id = R.id.iv_vip_type3;
      ImageView ivVipType3 = rootView.findViewById(id);
      if (ivVipType3 == null) {
        break missingId;
      }

      id = R.id.ll_vip_1;
      LinearLayout llVip1 = rootView.findViewById(id);
      if (llVip1 == null) {
        break missingId;
      }

      id = R.id.ll_vip_2;
      LinearLayout llVip2 = rootView.findViewById(id);
      if (llVip2 == null) {
        break missingId;
      }

      id = R.id.ll_vip_3;
      LinearLayout llVip3 = rootView.findViewById(id);
      if (llVip3 == null) {
        break missingId;
      }

      id = R.id.rl_add2;
      RelativeLayout rlAdd2 = rootView.findViewById(id);
      if (rlAdd2 == null) {
        break missingId;
      }

      id = R.id.tv_price_number1;
      TextView tvPriceNumber1 = rootView.findViewById(id);
      if (tvPriceNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_price_number2;
      TextView tvPriceNumber2 = rootView.findViewById(id);
      if (tvPriceNumber2 == null) {
        break missingId;
      }

      id = R.id.tv_price_number3;
      TextView tvPriceNumber3 = rootView.findViewById(id);
      if (tvPriceNumber3 == null) {
        break missingId;
      }

      id = R.id.tv_price_yuan1;
      TextView tvPriceYuan1 = rootView.findViewById(id);
      if (tvPriceYuan1 == null) {
        break missingId;
      }

      id = R.id.tv_price_yuan2;
      TextView tvPriceYuan2 = rootView.findViewById(id);
      if (tvPriceYuan2 == null) {
        break missingId;
      }

      id = R.id.tv_price_yuan3;
      TextView tvPriceYuan3 = rootView.findViewById(id);
      if (tvPriceYuan3 == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new VipTopHy2Binding((LinearLayout) rootView, agree, checkbox, ivVipType1,
          ivVipType2, ivVipType3, llVip1, llVip2, llVip3, rlAdd2, tvPriceNumber1, tvPriceNumber2,
          tvPriceNumber3, tvPriceYuan1, tvPriceYuan2, tvPriceYuan3);
    }
    // Gives the package-qualified name, e.g. com.lf.yao:id/rl_add2, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
