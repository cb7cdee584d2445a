/*
 * Adds a fixed lifecycle to AppFragment. onCreateView inflates the subclass layout, onViewCreated
 * calls initView, and onResume calls initData once per created view and then optionally applies
 * the status bar style. dataLoaded links these steps: it is reset with each new view, so a view
 * rebuilt after a trip to the back stack loads its data again on its next resume.
 */
package com.lf.yao.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Fragment that inflates {@link #getLayoutId()}, runs {@link #initView()} once its view exists and
 * {@link #initData()} on the first resume of that view, and styles the status bar when it is
 * resumed if {@link #isStatusBarEnabled()}. Java, so that {@link #findViewById} gives Kotlin a
 * platform type (callers use it both as nullable and as non-null).
 */
public abstract class TitleBarFragment<A extends AppActivity> extends AppFragment<A> {

    /**
     * True once initData has run for the current view.
     */
    private boolean dataLoaded;
    private ImmersionBar statusBarConfig;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset here rather than at construction, so each new view of a reused fragment instance
        // runs initData again.
        dataLoaded = false;
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded) {
            dataLoaded = true;
            initData();
        }
        // Runs on every resume, so the bar style is applied again each time this fragment returns
        // to the front.
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init();
        }
    }

    public boolean isStatusBarEnabled() {
        return false;
    }

    public boolean isStatusBarDarkFont() {
        return true;
    }

    public ImmersionBar getStatusBarConfig() {
        // Built once and kept, so isStatusBarDarkFont is read only on the first call and later
        // changes to its result have no effect.
        if (statusBarConfig == null) {
            statusBarConfig = ImmersionBar.with(this).statusBarDarkFont(isStatusBarDarkFont());
        }
        return statusBarConfig;
    }

    /** The view of this id in this fragment's view, or null. */
    public <V extends View> V findViewById(@IdRes int id) {
        View view = getView();
        return view == null ? null : view.findViewById(id);
    }
}
