package html;

import android.text.Html;
import android.text.Spanned;

/**
 * Turns the HTML of an official note into styled text (API 24 and later).
 */
public final class HtmlParser {

    private HtmlParser() {
    }

    /**
     * Parses html with the legacy mode, so block elements are separated by blank lines.
     */
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
