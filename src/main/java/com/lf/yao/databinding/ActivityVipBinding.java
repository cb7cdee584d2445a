/*
 * Binds the activity_vip layout, rooted in a LinearLayout, to five plain views and three nested
 * bindings for included layouts. bind looks up each id in order. For each include, it finds the
 * include's root view and passes it to that layout's own bind, storing the returned binding object
 * instead of the raw View. Both inflate overloads end in bind. A missing top-level id ends binding
 * with a NullPointerException naming it.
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

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Typed binding for the included layout, so its child views are reached through this object
   * rather than through separate lookups.
   */
  @NonNull
  public final VipBottomTontentBinding includeContent;

  @NonNull
  public final VipLetterBinding letter;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final RelativeLayout rlTopContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvTopVipTitle;

  @NonNull
  public final VipTopHy2Binding vipTopHy;

  /**
   * Private, and fed only by bind once all top-level views and nested bindings have been produced.
   */
  private ActivityVipBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull VipBottomTontentBinding includeContent, @NonNull VipLetterBinding letter,
      @NonNull RelativeLayout rlAdd, @NonNull RelativeLayout rlTopContent, @NonNull TextView title,
      @NonNull TextView tvTopVipTitle, @NonNull VipTopHy2Binding vipTopHy) {
    this.rootView = rootView;
    this.back = back;
    this.includeContent = includeContent;
    this.letter = letter;
    this.rlAdd = rlAdd;
    this.rlTopContent = rlTopContent;
    this.title = title;
    this.tvTopVipTitle = tvTopVipTitle;
    this.vipTopHy = vipTopHy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's own root, which bind needs for its
    // cast.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    // Attaching requires a non-null parent; a null parent with a true flag throws in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup, so a break reports the view that failed.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.include_content;
      // Looked up as a plain View, because only the include's root is needed here. Its own bind
      // then resolves the children.
      View includeContent = rootView.findViewById(id);
      if (includeContent == null) {
        break missingId;
      }
      // Delegates to the included layout's bind before moving on, so that layout's views are
      // resolved now and not on first use.
      VipBottomTontentBinding binding_includeContent = VipBottomTontentBinding.bind(includeContent);

      id = R.id.letter;
      View letter = rootView.findViewById(id);
      if (letter == null) {
        break missingId;
      }
      // Same pattern as the content include: find the include root, then let its binding class
      // resolve what lies inside it.
      VipLetterBinding binding_letter = VipLetterBinding.bind(letter);

      id = R.id.rl_add;
      RelativeLayout rlAdd = rootView.findViewById(id);
      if (rlAdd == null) {
        break missingId;
      }

      id = R.id.rl_top_content;
      RelativeLayout rlTopContent = rootView.findViewById(id);
      if (rlTopContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_top_vip_title;
      TextView tvTopVipTitle = rootView.findViewById(id);
      if (tvTopVipTitle == null) {
        break missingId;
      }

      id = R.id.vip_top_hy;
      View vipTopHy = rootView.findViewById(id);
      if (vipTopHy == null) {
        break missingId;
      }
      // Third nested binding, built from the vip_top_hy include root.
      VipTopHy2Binding binding_vipTopHy = VipTopHy2Binding.bind(vipTopHy);

      // Reached only when every top-level lookup succeeded and all three nested bindings were
      // created. The root must be a LinearLayout.
      return new ActivityVipBinding((LinearLayout) rootView, back, binding_includeContent,
          binding_letter, rlAdd, rlTopContent, title, tvTopVipTitle, binding_vipTopHy);
    }
    // Reports the missing top-level id by resource name. Only ids checked in this method can
    // produce this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
