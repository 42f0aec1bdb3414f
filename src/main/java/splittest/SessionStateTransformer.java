/*
 * Maps one split install session state to another.
 */
package splittest;

import com.google.android.play.core.splitinstall.SplitInstallSessionState;

public interface SessionStateTransformer {
    SplitInstallSessionState transform(SplitInstallSessionState sessionState);
}
