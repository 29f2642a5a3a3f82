/*
 * Lazily creates one shared instance that can prompt for an update. The prompt appears only when
 * latestVersion is above the activity's version code. latestVersion starts at 0, so nothing is
 * shown until something sets it higher.
 */
package com.gartevik.candyjuice.services;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.gartevik.candyjuice.CandyActivity;

public class UpdateManager {

    private static UpdateManager instance;

    /**
     * Must be set before checkUpdate, which reads appVersion and posts the dialog through this
     * activity; CandyActivity.onCreate sets it.
     */
    public CandyActivity activity;
    public int latestVersion = 0;

    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    public void checkUpdate(final boolean force) {

        // Example: latestVersion 13 and appVersion 12 go on to the dialog, while 12 and 12, or the
        // default 0, return here.
        if (latestVersion <= activity.appVersion) {
            return;
        }

        // Built on the UI thread because Android dialogs must be created there, whatever thread
        // called checkUpdate.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // With force set, the dialog cannot be cancelled and has no Later button, so
                // Update, which opens the store page via rateGame, is the only way out.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle("Update")
                        .setMessage("A new version is available.")
                        .setCancelable(!force)
                        .setPositiveButton("Update", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.rateGame();
                            }
                        });
                if (!force) {
                    builder.setNegativeButton("Later", null);
                }
                builder.show();
            }
        });
    }
}
