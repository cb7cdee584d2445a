// Replacement for the unserved com.hjq.bar TitleBar library: a bar with a back arrow on the left
// and a centred title, built in code.
package com.hjq.bar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

public class TitleBar extends FrameLayout {

    private final ImageView leftView;
    private final TextView titleView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        // Only FrameLayout reads the attributes, so a title or style set in XML shows nothing,
        // whereas the library reads them; here the title comes only from setTitle.
        super(context, attrs);
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        setMinimumHeight(height);

        leftView = new ImageView(context);
        leftView.setScaleType(ImageView.ScaleType.CENTER);
        leftView.setImageDrawable(AppCompatResources.getDrawable(context,
                androidx.appcompat.R.drawable.abc_ic_ab_back_material));
        // Until a screen sets its own listener, the arrow acts as the back key of its activity.
        leftView.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        addView(leftView, new LayoutParams(height, LayoutParams.MATCH_PARENT, Gravity.START));

        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        titleParams.leftMargin = height;
        titleParams.rightMargin = height;
        addView(titleView, titleParams);
    }

    public View getLeftView() {
        return leftView;
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
