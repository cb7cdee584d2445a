/*
 * Binds the frgment_home_scb layout, a LinearLayout root with twenty-five required children: nine
 * LinearLayouts, eight RecyclerViews and eight TextViews. The RecyclerViews and TextViews are
 * numbered 01 to 08. Callers inflate through either overload or pass an existing tree to bind.
 * Both paths end in bind, which resolves every child by id in a fixed order and throws at the
 * first missing one. So a returned instance has all twenty-five fields set, and the root is
 * exposed through getRoot.
 */
package com.lf.yao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lf.yao.R;

public final class FrgmentHomeScbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCommon;

  @NonNull
  public final LinearLayout llHyfl;

  @NonNull
  public final LinearLayout llQyzc;

  @NonNull
  public final LinearLayout llSousuo;

  @NonNull
  public final LinearLayout llXnxl;

  @NonNull
  public final LinearLayout llXueXiXl;

  @NonNull
  public final LinearLayout llXxjy;

  @NonNull
  public final LinearLayout llXxxl;

  @NonNull
  public final LinearLayout llYlyx;

  @NonNull
  public final RecyclerView mRecyclerView01;

  @NonNull
  public final RecyclerView mRecyclerView02;

  @NonNull
  public final RecyclerView mRecyclerView03;

  @NonNull
  public final RecyclerView mRecyclerView04;

  @NonNull
  public final RecyclerView mRecyclerView05;

  @NonNull
  public final RecyclerView mRecyclerView06;

  @NonNull
  public final RecyclerView mRecyclerView07;

  @NonNull
  public final RecyclerView mRecyclerView08;

  @NonNull
  public final TextView tvType01;

  @NonNull
  public final TextView tvType02;

  @NonNull
  public final TextView tvType03;

  @NonNull
  public final TextView tvType04;

  @NonNull
  public final TextView tvType05;

  @NonNull
  public final TextView tvType06;

  @NonNull
  public final TextView tvType07;

  @NonNull
  public final TextView tvType08;

  /**
   * Twenty-five parameters in three runs of one type each, so bind must pass its locals in exactly
   * this order. Swapping mRecyclerView03 and mRecyclerView04, or any two TextViews, would compile
   * but bind the fields to the wrong views.
   */
  private FrgmentHomeScbBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCommon,
      @NonNull LinearLayout llHyfl, @NonNull LinearLayout llQyzc, @NonNull LinearLayout llSousuo,
      @NonNull LinearLayout llXnxl, @NonNull LinearLayout llXueXiXl, @NonNull LinearLayout llXxjy,
      @NonNull LinearLayout llXxxl, @NonNull LinearLayout llYlyx,
      @NonNull RecyclerView mRecyclerView01, @NonNull RecyclerView mRecyclerView02,
      @NonNull RecyclerView mRecyclerView03, @NonNull RecyclerView mRecyclerView04,
      @NonNull RecyclerView mRecyclerView05, @NonNull RecyclerView mRecyclerView06,
      @NonNull RecyclerView mRecyclerView07, @NonNull RecyclerView mRecyclerView08,
      @NonNull TextView tvType01, @NonNull TextView tvType02, @NonNull TextView tvType03,
      @NonNull TextView tvType04, @NonNull TextView tvType05, @NonNull TextView tvType06,
      @NonNull TextView tvType07, @NonNull TextView tvType08) {
    this.rootView = rootView;
    this.llCommon = llCommon;
    this.llHyfl = llHyfl;
    this.llQyzc = llQyzc;
    this.llSousuo = llSousuo;
    this.llXnxl = llXnxl;
    this.llXueXiXl = llXueXiXl;
    this.llXxjy = llXxjy;
    this.llXxxl = llXxxl;
    this.llYlyx = llYlyx;
    this.mRecyclerView01 = mRecyclerView01;
    this.mRecyclerView02 = mRecyclerView02;
    this.mRecyclerView03 = mRecyclerView03;
    this.mRecyclerView04 = mRecyclerView04;
    this.mRecyclerView05 = mRecyclerView05;
    this.mRecyclerView06 = mRecyclerView06;
    this.mRecyclerView07 = mRecyclerView07;
    this.mRecyclerView08 = mRecyclerView08;
    this.tvType01 = tvType01;
    this.tvType02 = tvType02;
    this.tvType03 = tvType03;
    this.tvType04 = tvType04;
    this.tvType05 = tvType05;
    this.tvType06 = tvType06;
    this.tvType07 = tvType07;
    this.tvType08 = tvType08;
  }

  /**
   * Exposes the same LinearLayout that bind cast and stored. This is the view a fragment returns
   * as its content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgmentHomeScbBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgmentHomeScbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater compute the root's layout params, while false keeps the root
    // detached until the branch below. A true attachToParent with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.frgment_home_scb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgmentHomeScbBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before calling findViewById, so breaking out leaves id at the view that
    // was missing. The lookups run in the order listed: the LinearLayouts, then RecyclerViews 01
    // to 08, then TextViews 01 to 08. Only the first gap is ever reported, even if several views
    // are absent.
    missingId: {
      id = R.id.ll_common;
      LinearLayout llCommon = rootView.findViewById(R.id.ll_common);
      if (llCommon == null) {
        break missingId;
      }

      id = R.id.ll_hyfl;
      LinearLayout llHyfl = rootView.findViewById(R.id.ll_hyfl);
      if (llHyfl == null) {
        break missingId;
      }

      id = R.id.ll_qyzc;
      LinearLayout llQyzc = rootView.findViewById(R.id.ll_qyzc);
      if (llQyzc == null) {
        break missingId;
      }

      // Only ll_sousuo takes its id from com.xiaoywlscb.app.R. Every other id here comes from
      // com.lf.yao.R, and the lookup matches only a view assigned that exact integer.
      id = com.xiaoywlscb.app.R.id.ll_sousuo;
      LinearLayout llSousuo = rootView.findViewById(com.xiaoywlscb.app.R.id.ll_sousuo);
      if (llSousuo == null) {
        break missingId;
      }

      id = R.id.ll_xnxl;
      LinearLayout llXnxl = rootView.findViewById(R.id.ll_xnxl);
      if (llXnxl == null) {
        break missingId;
      }

      id = R.id.ll_xue_xi_xl;
      LinearLayout llXueXiXl = rootView.findViewById(R.id.ll_xue_xi_xl);
      if (llXueXiXl == null) {
        break missingId;
      }

      id = R.id.ll_xxjy;
      LinearLayout llXxjy = rootView.findViewById(R.id.ll_xxjy);
      if (llXxjy == null) {
        break missingId;
      }

      id = R.id.ll_xxxl;
      LinearLayout llXxxl = rootView.findViewById(R.id.ll_xxxl);
      if (llXxxl == null) {
        break missingId;
      }

      id = R.id.ll_ylyx;
      LinearLayout llYlyx = rootView.findViewById(R.id.ll_ylyx);
      if (llYlyx == null) {
        break missingId;
      }

      // The eight RecyclerViews are checked in ascending number. For example, if mRecyclerView05
      // is absent, the exception names it, and 06 to 08 and all the TextViews are never searched.
      id = R.id.mRecyclerView01;
      RecyclerView mRecyclerView01 = rootView.findViewById(R.id.mRecyclerView01);
      if (mRecyclerView01 == null) {
        break missingId;
      }

      id = R.id.mRecyclerView02;
      RecyclerView mRecyclerView02 = rootView.findViewById(R.id.mRecyclerView02);
      if (mRecyclerView02 == null) {
        break missingId;
      }

      id = R.id.mRecyclerView03;
      RecyclerView mRecyclerView03 = rootView.findViewById(R.id.mRecyclerView03);
      if (mRecyclerView03 == null) {
        break missingId;
      }

      id = R.id.mRecyclerView04;
      RecyclerView mRecyclerView04 = rootView.findViewById(R.id.mRecyclerView04);
      if (mRecyclerView04 == null) {
        break missingId;
      }

      id = R.id.mRecyclerView05;
      RecyclerView mRecyclerView05 = rootView.findViewById(R.id.mRecyclerView05);
      if (mRecyclerView05 == null) {
        break missingId;
      }

      id = R.id.mRecyclerView06;
      RecyclerView mRecyclerView06 = rootView.findViewById(R.id.mRecyclerView06);
      if (mRecyclerView06 == null) {
        break missingId;
      }

      id = R.id.mRecyclerView07;
      RecyclerView mRecyclerView07 = rootView.findViewById(R.id.mRecyclerView07);
      if (mRecyclerView07 == null) {
        break missingId;
      }

      id = R.id.mRecyclerView08;
      RecyclerView mRecyclerView08 = rootView.findViewById(R.id.mRecyclerView08);
      if (mRecyclerView08 == null) {
        break missingId;
      }

      // The TextViews are checked only after every LinearLayout and RecyclerView has been found. A
      // missing tv_type_01 is therefore reported only when all seventeen earlier views exist.
      id = R.id.tv_type_01;
      TextView tvType01 = rootView.findViewById(R.id.tv_type_01);
      if (tvType01 == null) {
        break missingId;
      }

      id = R.id.tv_type_02;
      TextView tvType02 = rootView.findViewById(R.id.tv_type_02);
      if (tvType02 == null) {
        break missingId;
      }

      id = R.id.tv_type_03;
      TextView tvType03 = rootView.findViewById(R.id.tv_type_03);
      if (tvType03 == null) {
        break missingId;
      }

      id = R.id.tv_type_04;
      TextView tvType04 = rootView.findViewById(R.id.tv_type_04);
      if (tvType04 == null) {
        break missingId;
      }

      id = R.id.tv_type_05;
      TextView tvType05 = rootView.findViewById(R.id.tv_type_05);
      if (tvType05 == null) {
        break missingId;
      }

      id = R.id.tv_type_06;
      TextView tvType06 = rootView.findViewById(R.id.tv_type_06);
      if (tvType06 == null) {
        break missingId;
      }

      id = R.id.tv_type_07;
      TextView tvType07 = rootView.findViewById(R.id.tv_type_07);
      if (tvType07 == null) {
        break missingId;
      }

      id = R.id.tv_type_08;
      TextView tvType08 = rootView.findViewById(R.id.tv_type_08);
      if (tvType08 == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeed. The cast throws ClassCastException if
      // the given root is not a LinearLayout, even though every child was found.
      return new FrgmentHomeScbBinding((LinearLayout) rootView, llCommon, llHyfl, llQyzc, llSousuo,
          llXnxl, llXueXiXl, llXxjy, llXxxl, llYlyx, mRecyclerView01, mRecyclerView02,
          mRecyclerView03, mRecyclerView04, mRecyclerView05, mRecyclerView06, mRecyclerView07,
          mRecyclerView08, tvType01, tvType02, tvType03, tvType04, tvType05, tvType06, tvType07,
          tvType08);
    }
    // The id left by the break is turned into its package:type/entry name, so the message says
    // which child the tree lacks. getResourceName throws Resources.NotFoundException instead if
    // the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
