// Replacement for the unserved hjq AndroidProject "widget" library: the debug badge view type its
// layouts name; a plain TextView (only its text and visibility are set).
package com.hjq.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SlantedTextView extends TextView {

    public SlantedTextView(Context context) {
        super(context);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
