// Stand-in for the RichText library (com.zzhoujay.richtext, not served here): renders HTML into a
// TextView with android.text.Html.fromHtml, at once and on the calling thread. Images are not
// fetched (Html shows its placeholder), so there is no pending work for clear/recycle to cancel.
package com.zzhoujay.richtext;

import android.text.Html;
import android.widget.TextView;

public class RichText {

    private final String html;

    private RichText(String html) {
        this.html = html == null ? "" : html;
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    public RichText into(TextView textView) {
        textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        return this;
    }

    /** Nothing is loaded in the background, so there is nothing tied to tag to cancel. */
    public static void clear(Object tag) {
    }

    /** Nothing is cached, so there is nothing to free. */
    public static void recycle() {
    }
}
