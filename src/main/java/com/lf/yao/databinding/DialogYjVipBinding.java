/*
 * Binds the dialog_yj_vip layout, a ConstraintLayout root, to two ImageViews and a TextView. Both
 * inflate overloads inflate the tree and then call bind. bind checks the ids in order, builds the
 * binding when all three are present, and otherwise throws a NullPointerException naming the first
 * one missing.
 */
package com.lf.yao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lf.yao.R;

public final class DialogYjVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView tvVip;

  private DialogYjVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImg,
      @NonNull ImageView close, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.close = close;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYjVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYjVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflate, so bind gets the ConstraintLayout root itself.
    View root = inflater.inflate(R.layout.dialog_yj_vip, parent, false);
    // A true flag needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYjVipBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its check, so a break reports the view that was missing.
    missingId: {
      id = R.id.bg_img;
      ImageView bgImg = rootView.findViewById(id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      // All three views exist here. The cast fails with ClassCastException if the root is not a
      // ConstraintLayout.
      return new DialogYjVipBinding((ConstraintLayout) rootView, bgImg, close, tvVip);
    }
    // Turns the integer id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
