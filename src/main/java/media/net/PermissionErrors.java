package media.net;

import android.system.ErrnoException;
import android.system.OsConstants;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;

/** Utility methods for recognising permission errors. */
public abstract class PermissionErrors {

  /** Returns {@code true} if the throwable is an {@link ErrnoException} with {@code EACCES}. */
  public static boolean isPermissionError(Throwable exception) {
    return isAccessDenied(exception);
  }

  @DoNotInline
  private static boolean isAccessDenied(@Nullable Throwable t) {
    // Only errno EACCES on the exception itself counts. A null or any other throwable returns
    // false.
    return t instanceof ErrnoException && ((ErrnoException) t).errno == OsConstants.EACCES;
  }

}
