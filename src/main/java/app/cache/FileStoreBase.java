/*
 * Empty subclass of AndroidUtils that adds nothing to the inherited members.
 */
package app.cache;

import sdk.utils.AndroidUtils;

public class FileStoreBase extends AndroidUtils {
}
