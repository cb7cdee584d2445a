/*
 * View binding for vip_letter, whose views have no ids. bind checks the root for null and casts it
 * to LinearLayout. The inflate overloads build the layout unattached, add it to a parent only on
 * request, and then bind it.
 */
package com.lf.yao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lf.yao.R;

/**
 * Holds vip_letter (the note to users), included in activity_vip. It has no views with ids.
 */
public final class VipLetterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private VipLetterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the returned view is always this layout's
    // root.
    View root = inflater.inflate(R.layout.vip_letter, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipLetterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException unless the root is a LinearLayout.
    return new VipLetterBinding((LinearLayout) rootView);
  }
}
