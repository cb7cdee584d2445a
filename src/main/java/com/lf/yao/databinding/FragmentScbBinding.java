/*
 * Binds the fragment_scb layout: a LinearLayout root with nine required children, namely two
 * ConstraintLayouts, two ImageViews, a LinearLayout, a RecyclerView and three TextViews. Both
 * inflate methods hand the tree to bind. bind resolves the children in a fixed order, stops at the
 * first absent one and throws with its resource name. A returned instance therefore has every
 * field filled.
 */
package com.lf.yao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lf.yao.R;

public final class FragmentScbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clFqtodo;

  @NonNull
  public final ConstraintLayout clXnppt;

  @NonNull
  public final ImageView ivFqtodo;

  @NonNull
  public final ImageView ivXnppt;

  @NonNull
  public final LinearLayout llSousuo;

  @NonNull
  public final RecyclerView mRecyclerViewHome;

  @NonNull
  public final TextView tvFqtodo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvXnppt;

  /**
   * The argument order in bind must match this parameter order. Several parameters share a type,
   * such as the two ConstraintLayouts and the three TextViews, so swapped arguments would compile
   * but point fields at the wrong views.
   */
  private FragmentScbBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clFqtodo, @NonNull ConstraintLayout clXnppt,
      @NonNull ImageView ivFqtodo, @NonNull ImageView ivXnppt, @NonNull LinearLayout llSousuo,
      @NonNull RecyclerView mRecyclerViewHome, @NonNull TextView tvFqtodo,
      @NonNull TextView tvTitle, @NonNull TextView tvXnppt) {
    this.rootView = rootView;
    this.clFqtodo = clFqtodo;
    this.clXnppt = clXnppt;
    this.ivFqtodo = ivFqtodo;
    this.ivXnppt = ivXnppt;
    this.llSousuo = llSousuo;
    this.mRecyclerViewHome = mRecyclerViewHome;
    this.tvFqtodo = tvFqtodo;
    this.tvTitle = tvTitle;
    this.tvXnppt = tvXnppt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create the root's layout params without attaching it. A
    // true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScbBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Before each search, id is set to that view's id. A break therefore reports the first gap in
    // this order. For example, with cl_fqtodo and cl_xnppt present and iv_fqtodo missing, the
    // exception names iv_fqtodo.
    missingId: {
      // The ids for cl_fqtodo, cl_xnppt and ll_sousuo come from com.xiaoywlscb.app.R, while the
      // rest come from com.lf.yao.R. Each lookup matches only the integer its class defines.
      id = com.xiaoywlscb.app.R.id.cl_fqtodo;
      ConstraintLayout clFqtodo = rootView.findViewById(com.xiaoywlscb.app.R.id.cl_fqtodo);
      if (clFqtodo == null) {
        break missingId;
      }

      id = com.xiaoywlscb.app.R.id.cl_xnppt;
      ConstraintLayout clXnppt = rootView.findViewById(com.xiaoywlscb.app.R.id.cl_xnppt);
      if (clXnppt == null) {
        break missingId;
      }

      id = R.id.iv_fqtodo;
      ImageView ivFqtodo = rootView.findViewById(R.id.iv_fqtodo);
      if (ivFqtodo == null) {
        break missingId;
      }

      id = R.id.iv_xnppt;
      ImageView ivXnppt = rootView.findViewById(R.id.iv_xnppt);
      if (ivXnppt == null) {
        break missingId;
      }

      id = com.xiaoywlscb.app.R.id.ll_sousuo;
      LinearLayout llSousuo = rootView.findViewById(com.xiaoywlscb.app.R.id.ll_sousuo);
      if (llSousuo == null) {
        break missingId;
      }

      id = R.id.mRecyclerView_home;
      RecyclerView mRecyclerViewHome = rootView.findViewById(R.id.mRecyclerView_home);
      if (mRecyclerViewHome == null) {
        break missingId;
      }

      id = R.id.tv_fqtodo;
      TextView tvFqtodo = rootView.findViewById(R.id.tv_fqtodo);
      if (tvFqtodo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_xnppt;
      TextView tvXnppt = rootView.findViewById(R.id.tv_xnppt);
      if (tvXnppt == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentScbBinding((LinearLayout) rootView, clFqtodo, clXnppt, ivFqtodo, ivXnppt,
          llSousuo, mRecyclerViewHome, tvFqtodo, tvTitle, tvXnppt);
    }
    // Resolving the name can itself throw Resources.NotFoundException if the id is not in this
    // view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
