package listener;

/**
 * What the loading screen hands FirebaseRemoteConfigAgent: the agent reads the loading activity
 * from it (a TaggedDelegate whose currentObject is the AbstractLoadingActivity) and calls that
 * activity directly, so the type itself declares nothing.
 */
public interface FirebaseRemoteConfigListener {
}
