// Replacement for the unserved RichText library: renders HTML into a TextView with
// android.text.Html; images are left out (no image loading, hence no cache).
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public final class RichText {
    private final String html;

    private RichText(String html) {
        this.html = html;
    }

    /** Nothing to cache: images are not loaded. */
    public static void initCacheDir(Context context) {
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    /** GIF playback does not apply: images are not loaded. */
    public RichText autoPlay(boolean autoPlay) {
        return this;
    }

    public void into(TextView textView) {
        // Each img becomes a transparent ColorDrawable with empty bounds that takes no room; the
        // library would load the picture.
        textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY,
                source -> new ColorDrawable(0), null));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
