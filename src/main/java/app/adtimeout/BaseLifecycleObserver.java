package app.adtimeout;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * Empty base, so subclasses override only the DefaultLifecycleObserver callbacks they need.
 */
public abstract class BaseLifecycleObserver implements DefaultLifecycleObserver {
}
