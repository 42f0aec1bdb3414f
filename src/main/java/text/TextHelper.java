package text;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;

import java.util.regex.Matcher;

import jp.co.miletro.ggm.android.activity.EventDetailCallbacks;
import jp.co.miletro.ggm.android.enums.SiType;

/**
 * Text helpers of the event detail screen: width normalising, note clean-up, tappable links and
 * the channel id that decides whether ads are shown.
 */
public final class TextHelper {

    private TextHelper() {
    }

    /**
     * Turns full-width ASCII letters, digits and symbols (U+FF01 to U+FF5E) into their half-width
     * forms, so "ＮＨＫ" becomes "NHK". With withSpaces the ideographic space becomes a plain space
     * as well. A null text gives "".
     */
    public static String normalize(String text, boolean withSpaces) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '\uff01' && c <= '\uff5e') {
                builder.append((char) (c - 0xfee0));
            } else if (withSpaces && c == '\u3000') {
                builder.append(' ');
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Note text as shown: CR LF and lone CR become LF and outer white space is dropped. A null
     * text gives "".
     */
    public static String cleanText(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\r\n", "\n").replace('\r', '\n').trim();
    }

    /**
     * Makes every web URL in text tappable; a tap hands the URL to host.openLink. Spans already on
     * the text (talent names) are kept.
     */
    public static void applyLinks(Context context, SpannableString text, EventDetailCallbacks host) {
        if (text == null || host == null) {
            return;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            final String url = matcher.group();
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                continue;
            }
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    host.openLink(url);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The channel id of a service as a decimal string: a hexadecimal id such as "0x00bf" becomes
     * "191", a decimal one is kept. An id that is no number is returned as given, a null one as "".
     */
    public static String toChannelId(SiType siType, String serviceId) {
        if (serviceId == null) {
            return "";
        }
        try {
            String id = serviceId.trim();
            boolean hex = id.matches("[+-]?(0[xX]|#).*");
            return String.valueOf(hex ? Integer.decode(id) : Integer.parseInt(id, 10));
        } catch (NumberFormatException e) {
            return serviceId;
        }
    }
}
