package callbacks;

/**
 * The caller that AdLoadAgent.loadAd reports an app open ad to. AppOpenAdManager keeps it while
 * the ad loads and shows; see LaunchAdHandler.
 */
public interface AdCallback {
}
