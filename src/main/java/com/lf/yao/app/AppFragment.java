/*
 * Keeps a typed reference to the host from onAttach to onDetach and forwards loading-dialog calls
 * to it. Those calls do nothing while the fragment is detached or when the host is not an
 * AppActivity.
 */
package com.lf.yao.app;

import android.content.Context;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

/**
 * Business base fragment hosted by an {@link AppActivity}: the host as a typed activity, its loading
 * dialog, and the key presses the host offers while this fragment is resumed. Java, so that
 * {@code attachActivity} reads as a property of platform type in Kotlin.
 */
public abstract class AppFragment<A extends AppActivity> extends Fragment {

    private A attachActivity;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is unchecked, so an AppActivity host of a type other than A fails only where a
        // caller uses it as A. A host that is not an AppActivity leaves the field null.
        attachActivity = context instanceof AppActivity ? (A) context : null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment holds no activity and the dialog calls become no-ops.
        attachActivity = null;
    }

    /** The host activity while attached, otherwise null. */
    public A getAttachActivity() {
        return attachActivity;
    }

    public void showDialog() {
        if (attachActivity != null) {
            attachActivity.showDialog();
        }
    }

    public void hideDialog() {
        if (attachActivity != null) {
            attachActivity.hideDialog();
        }
    }

    /** Returns true when the key is consumed here. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The default consumes nothing; subclasses override this to take a key.
        return false;
    }
}
