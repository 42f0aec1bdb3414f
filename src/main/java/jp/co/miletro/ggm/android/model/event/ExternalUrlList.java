/*
 * Link list that can produce a deduplicated copy: each URL is kept once per UrlClass in first-seen
 * order, and each kept entry is flagged with whether it is the only URL of its class.
 */
package jp.co.miletro.ggm.android.model.event;

import java.util.ArrayList;
import java.util.HashSet;

public class ExternalUrlList extends ArrayList<ExternalUrl> {
  /**
   * Cached result; once set, later changes to the list are not reflected.
   */
  private ArrayList<ExternalUrl> mNormalizedList;

  public ArrayList<ExternalUrl> createNormalizedList() {
    if (mNormalizedList != null) {
      return mNormalizedList;
    }

    // The first pass gathers the distinct getUrl values per class; UNKNOWN entries are skipped
    // here and in the second pass, so they never reach the result.
    HashSet<String> publicUrls = new HashSet<String>();
    HashSet<String> fbUrls = new HashSet<String>();
    HashSet<String> twUrls = new HashSet<String>();
    HashSet<String> twhUrls = new HashSet<String>();

    for (ExternalUrl external : this) {
      switch (external.getUrlClass()) {
        case PUBLIC:
          publicUrls.add(external.getUrl());
          break;
        case FACEBOOK:
          fbUrls.add(external.getUrl());
          break;
        case TWITTER:
          twUrls.add(external.getUrl());
          break;
        case TWITTER_HASH:
          twhUrls.add(external.getUrl());
          break;
        default:
          // do nothing.
          break;
      }
    }

    // Unique means exactly one distinct URL in the class, however many entries repeat it.
    boolean publicUniqueInClass = (publicUrls.size() == 1);
    boolean fbUniqueInClass = (fbUrls.size() == 1);
    boolean twUniqueInClass = (twUrls.size() == 1);
    boolean twhUniqueInClass = (twhUrls.size() == 1);

    // The second pass keeps the first entry for each URL and removes that URL from its set, so
    // later repeats are skipped. With PUBLIC a, FACEBOOK f, PUBLIC a and PUBLIC b the result is
    // [a, f, b], where a and b are not unique and f is. The flag is set on the element objects
    // themselves.
    ArrayList<ExternalUrl> rsl = new ArrayList<ExternalUrl>();
    for (ExternalUrl external : this) {
      switch (external.getUrlClass()) {
        case PUBLIC:
          if (publicUrls.contains(external.getUrl())) {
            external.setUniqueInClass(publicUniqueInClass);
            rsl.add(external);
            publicUrls.remove(external.getUrl());
          }
          break;
        case FACEBOOK:
          if (fbUrls.contains(external.getUrl())) {
            external.setUniqueInClass(fbUniqueInClass);
            rsl.add(external);
            fbUrls.remove(external.getUrl());
          }
          break;
        case TWITTER:
          if (twUrls.contains(external.getUrl())) {
            external.setUniqueInClass(twUniqueInClass);
            rsl.add(external);
            twUrls.remove(external.getUrl());
          }
          break;
        case TWITTER_HASH:
          if (twhUrls.contains(external.getUrl())) {
            external.setUniqueInClass(twhUniqueInClass);
            rsl.add(external);
            twhUrls.remove(external.getUrl());
          }
          break;
        default:
          // do nothing.
          break;
      }
    }

    mNormalizedList = rsl;
    return rsl;
  }
}
