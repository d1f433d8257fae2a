/*
 * Shows plain message dialogs without buttons. showDialog also reports when the dialog goes away.
 */
package com.quameza.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class NotificationDialog {

     public interface NotificationDialogCallback {
        void onNotificationOk();
     }

     public static void showDialog(Context context, String message, NotificationDialogCallback notificationDialogCallback) {
        Dialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .create();
        // With no OK button, the callback runs on any dismissal, such as a back press or an
        // outside touch.
        dialog.setOnDismissListener(dialogInterface -> {
            notificationDialogCallback.onNotificationOk();
        });
        dialog.show();
    }

    public static void showDialogMessage(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .create()
                .show();
    }
}
