package unnamed;

import android.content.Context;

/**
 * Holds the context whose content resolver and download folder the download calls use.
 */
public final class DownloadsStore {
    public final Context context;

    public DownloadsStore(Context context) {
        this.context = context;
    }
}
