/*
 * Handles the two buttons of the offline-switch prompt. Code 0 builds a file URL for the regional
 * portal page under the offline HTML directory, falling back to notfound.html when that file is
 * absent, and hands it to the OfflineListener held in the fragment's binding. Any other code
 * reports refusal through onCanceled. Both branches dismiss the fragment, even when no listener is
 * set.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import java.io.File;

import app.epg.EpgUtils;
import jp.co.miletro.ggm.android.agent.OfflineFileAgent;

public final class OfflineDialogClickListener implements DialogInterface.OnClickListener {

    public final int which;
    public final FavoriteDialogFragment dialog;
    public OfflineDialogClickListener(final FavoriteDialogFragment dialog, final int which) {
        this.which = which;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (this.which) {
            case 0:
                final FavoriteDialogFragment thisDialog = this.dialog;
                final OfflineListener listener = (OfflineListener) thisDialog.binding;
                if (listener != null) {
                    final Activity activity = thisDialog.getActivity();
                    // Example: region index 3 gives <html dir>/portal_3.html. notfound.html in the
                    // same directory is used only if that file does not exist.
                    final int region = EpgUtils.getRegionIndex(activity);
                    final String httpPath =
                            OfflineFileAgent.getInstance().getHtmlDirPath() +
                            "/portal_" + region + ".html";
                    String urlPath = android.support.v4.media.a.h("file://",
                            (new File(httpPath).exists() ?
                                    httpPath :
                                    OfflineFileAgent.getInstance().getHtmlDirPath() +
                                    "/notfound.html"));

                    listener.loadPage(urlPath);
                }
                thisDialog.dismiss();
                break;
            default:
                final FavoriteDialogFragment localDialog = this.dialog;
                final OfflineListener factory = (OfflineListener) localDialog.binding;
                if (factory != null) {
                    factory.onCanceled();
                }
                localDialog.dismiss();
                break;
        }
    }
}
