/*
 * View binding for sure_payment_dialog. inflate builds the layout unattached and adds it to a
 * parent only on request. bind finds agree and then tv_pay, and either returns a binding or throws
 * with the name of the first id that is absent. The root must be a LinearLayout.
 */
package com.lf.yao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lf.yao.R;

/**
 * Holds the two actions of sure_payment_dialog: the agreement link and the pay button.
 */
public final class SurePaymentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final TextView tvPay;

  private SurePaymentDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView agree,
      @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.agree = agree;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurePaymentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurePaymentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is this layout's root and not the parent.
    View root = inflater.inflate(R.layout.sure_payment_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurePaymentDialogBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks to the throw, and id then names it.
    missingId: {
      id = R.id.agree;
      TextView agree = rootView.findViewById(id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = rootView.findViewById(id);
      if (tvPay == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException for any other
      // root type.
      return new SurePaymentDialogBinding((LinearLayout) rootView, agree, tvPay);
    }
    // Turns the id into its resource name for the message, e.g. com.lf.yao:id/tv_pay when the pay
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
