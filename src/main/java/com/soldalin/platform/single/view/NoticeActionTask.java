/*
 * Opens a notice's download URL with an ACTION_VIEW intent, started from the dialog's context;
 * tests run it through ActionDispatcher.
 */
package com.soldalin.platform.single.view;

import android.content.Intent;
import android.net.Uri;

public class NoticeActionTask implements Runnable {
    private final NoticeDialog dialog;

    public NoticeActionTask(NoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Intent download = new Intent(Intent.ACTION_VIEW, Uri.parse(dialog.getNotice().getDownloadUrl()));
        // Starting an activity from a context that is not an Activity throws unless
        // FLAG_ACTIVITY_NEW_TASK is set.
        download.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        dialog.getContext().startActivity(download);
    }
}
