/*
 * One external link of a program, classified by its cid into a UrlClass that decides the label
 * shown and, for hashtags, the URL built. ExternalUrlList.createNormalizedList sets the
 * unique-in-class flag that getDisplayTitle reads.
 */
package jp.co.miletro.ggm.android.model.event;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class ExternalUrl {
  public enum UrlClass {
    PUBLIC,
    FACEBOOK,
    TWITTER,
    TWITTER_HASH,
    UNKNOWN
  };

  private static final String URL_CLASS_PUBLIC = "PUBLIC";
  private static final String URL_CLASS_FACEBOOK = "SNS_FACEBOOK";
  private static final String URL_CLASS_TWITTER = "SNS_TWITTER";
  private static final String URL_CLASS_TWITTER_HASH = "SNS_TWITTER_HASH";

  private String cid;
  private String title;
  private String url;
  private String type;

  @JsonIgnore
  private boolean mUniqueInClass;

  private static final String TWITTER_SEARCH_SCHEME = "https";
  private static final String TWITTER_SEARCH_HOST = "mobile.twitter.com";
  private static final String TWITTER_SEARCH_PATH = "/search";

  /**
   * UNKNOWN has no case, so it falls through to null.
   */
  public String getClassTitle() {
    switch (getUrlClass()) {
      case PUBLIC:
        return "番組公式サイト";
      case FACEBOOK:
        return "番組公式 Facebook";
      case TWITTER:
        return "番組公式 X";
      case TWITTER_HASH:
        return "ハッシュタグ";
    }
    return null;
  }

  public String getDisplayTitle() {
    // When this is the only distinct URL of its class, the fixed class label replaces the entry's
    // own title.
    if (mUniqueInClass) {
      return getClassTitle();
    } else {
      return title;
    }
  }

  public String getTitle() {
    return title;
  }
  public String getType() {
    return type;
  }

  public String getUrl() {
    // For hashtags the stored url becomes the q query parameter of a search URL built from the
    // constants above, and Uri.Builder encodes it; other classes return url as stored.
    if (getUrlClass() == UrlClass.TWITTER_HASH) {
      Uri.Builder builder = new Uri.Builder();
      builder.scheme(TWITTER_SEARCH_SCHEME)
          .authority(TWITTER_SEARCH_HOST)
          .path(TWITTER_SEARCH_PATH)
          .appendQueryParameter("q", url);
      return builder.build().toString();
    } else {
      return url;
    }
  }

  public UrlClass getUrlClass() {
    // A null cid counts as PUBLIC; any string other than the four constants gives UNKNOWN, which
    // ExternalUrlList drops.
    if (cid == null) {
      return UrlClass.PUBLIC;
    }

    if (cid.equals(URL_CLASS_PUBLIC)) {
      return UrlClass.PUBLIC;
    } else if (cid.equals(URL_CLASS_FACEBOOK)) {
      return UrlClass.FACEBOOK;
    } else if (cid.equals(URL_CLASS_TWITTER)) {
      return UrlClass.TWITTER;
    } else if (cid.equals(URL_CLASS_TWITTER_HASH)) {
      return UrlClass.TWITTER_HASH;
    } else {
      return UrlClass.UNKNOWN;
    }
  }

  public void setUniqueInClass(boolean uniqueInClass) {
    mUniqueInClass = uniqueInClass;
  }
}
