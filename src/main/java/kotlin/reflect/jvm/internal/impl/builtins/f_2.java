package kotlin.reflect.jvm.internal.impl.builtins;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.dalvavan.gguide.android.activity.webview.AbstractWebViewActivity;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.net.URI;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.webview.util.PushWebUtils;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.model.ReminderEventList;
import jp.co.miletro.ggm.android.network.ApiRequest;
import jp.co.miletro.ggm.android.network.ApiRequest2;

/**
 * App URL helpers kept under this name: the URL normaliser, scheme stripping, regex extraction,
 * premium-jack URL completion, the reminder-list request and the web-view link router.
 * <p>
 * With the system property ggm.server.base set (the stand-in server, e.g. http://127.0.0.1:P/),
 * X maps the production hosts *.tvguide.example and menu-contents.example onto it as
 * {@code <base><host><path>}: https://app.tvguide.example/web/v6/a?b=1 becomes
 * http://127.0.0.1:P/app.tvguide.example/web/v6/a?b=1. Without the property URLs are unchanged.
 */
public final class f_2 {
    private static final Pattern HOST_URL = Pattern.compile("^(?:[a-zA-Z][a-zA-Z0-9+.-]*:)?//([^/?#:]+)(?::\\d+)?(.*)$", Pattern.DOTALL);
    private static final Pattern SCHEME = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*:");

    private f_2() {
    }

    /** The stand-in server base, ending with '/', or null when the property is not set. */
    private static String standInBase() {
        String base = System.getProperty("ggm.server.base");
        if (base == null || base.length() == 0) {
            return null;
        }
        return base.endsWith("/") ? base : base + "/";
    }

    private static boolean isMappedHost(String host) {
        return host.equals("tvguide.example") || host.endsWith(".tvguide.example") || host.equals("menu-contents.example");
    }

    /**
     * Normalises a URL: a scheme-relative URL ("//host/…") gets https, and with the stand-in base
     * set the production hosts are mapped onto it (see the class comment). Null stays null.
     */
    public static String X(String url) {
        if (url == null) {
            return null;
        }
        if (url.startsWith("//")) {
            url = "https:" + url;
        }
        String base = standInBase();
        if (base == null) {
            return url;
        }
        Matcher matcher = HOST_URL.matcher(url);
        if (!matcher.matches() || !isMappedHost(matcher.group(1).toLowerCase())) {
            return url;
        }
        String rest = matcher.group(2);
        if (!rest.startsWith("/")) {
            rest = "/" + rest;
        }
        return base + matcher.group(1).toLowerCase() + rest;
    }

    /**
     * The URL without its scheme, host first (e.g. "contents.tvguide.example/android/…"). A URL
     * mapped onto the stand-in base by X gives the same text as the production URL. Null stays null.
     */
    public static String e0(String url) {
        if (url == null) {
            return null;
        }
        String base = standInBase();
        if (base != null && url.startsWith(base)) {
            return url.substring(base.length());
        }
        Matcher matcher = SCHEME.matcher(url);
        String rest = matcher.find() ? url.substring(matcher.end()) : url;
        return rest.startsWith("//") ? rest.substring(2) : rest;
    }

    /** The first group of the first match of regex in text; null when nothing matches or text is null. */
    public static String H(String regex, String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** The rank parameter of a link, e.g. "3" for "…&rank=3"; null when there is none. */
    public static String J(String url) {
        return H("rank=([^&#]+)", url);
    }

    /**
     * The links of a page that ask for a new window (a[target=_blank]); handleDeepLink opens these in
     * the browser instead of the in-app web view. Empty for no page.
     */
    public static ArrayList<String> b0(String html) {
        ArrayList<String> urls = new ArrayList<>();
        if (html == null) {
            return urls;
        }
        for (Element element : Jsoup.parse(html).select("a[target=_blank][href]")) {
            urls.add(element.attr("href"));
        }
        return urls;
    }

    /**
     * A premium-jack URL made absolute: a URL with a scheme is kept, a relative one is resolved
     * against the API base. id is the delivery entry (-1 for the delivery list itself). Null stays
     * null.
     */
    public static String s(int id, String url) {
        if (url == null || url.length() == 0 || SCHEME.matcher(url).find()) {
            return url;
        }
        String base = standInBase();
        return URI.create(base != null ? base : ApiRequest2.BASE_URL).resolve(url).toString();
    }

    /**
     * A premium-jack button action in URL-scheme form: an action with a scheme is kept, a relative
     * one becomes "ggm" + its absolute URL, which the dialog opens in the in-app web view.
     */
    public static String t(int id, String action) {
        if (action == null || action.length() == 0 || SCHEME.matcher(action).find()) {
            return action;
        }
        return "ggm" + s(id, action);
    }

    /** The reminder-event list request: GET v1/reminderEvents?si_type&ggm_group_id&access_token (nulls left out). */
    public static ApiRequest<ReminderEventList> L(SiType siType, Integer ggmGroupId, String accessToken) {
        ApiRequest<ReminderEventList> request = new ApiRequest<>(ReminderEventList.class, "v1", "/reminderEvents");
        request.putQueryParam(siType != null ? siType.getValue() : null, "si_type");
        request.putQueryParam(ggmGroupId, "ggm_group_id");
        request.putQueryParam(accessToken, "access_token");
        return request;
    }

    /**
     * Routes a link of a web view page. ggm links (host "ggm") open the native screen through
     * handleDeepLink; links with a scheme a web view cannot load (tel:, mailto:, market:, intent:
     * ...) go to the app that handles them. Returns true when the link was handled here and must not
     * be loaded; false for web, file and script links. The page state (current URL, referrer,
     * loading, back history) does not change the routing.
     */
    public static boolean Z(AbstractWebViewActivity activity, Uri uri, String currentUrl, String referer, boolean loading, boolean canGoBack) {
        String scheme = uri.getScheme();
        if ("ggm".equals(uri.getHost())) {
            PushWebUtils.handleDeepLink(activity, uri.toString(), null, null);
            return true;
        }
        if (scheme == null || scheme.equals("http") || scheme.equals("https") || scheme.equals("file")
                || scheme.equals("about") || scheme.equals("javascript") || scheme.equals("data")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // no app handles the link; it is dropped
        }
        return true;
    }
}
