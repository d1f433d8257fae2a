/*
 * Shows a modal yes/no dialog with the given message and reports the user's choice through the
 * callback. Each button first dismisses the dialog and then calls its own callback method.
 */
package com.quameza.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.quameza.R;

public class ConfirmationDialog {

    public interface ConfirmationDialogCallback {
        void onConfirmationDialogYes();
        void onConfirmationDialogNo();
    }

    public static void showDialog(Context context, String message, ConfirmationDialogCallback confirmationDialogCallback) {
        Dialog dialog = new AlertDialog.Builder(context)
                .setPositiveButton(context.getString(R.string.yes), (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    confirmationDialogCallback.onConfirmationDialogYes();
                })
                .setNegativeButton(context.getString(R.string.no), (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    confirmationDialogCallback.onConfirmationDialogNo();
                })
                .setMessage(message)
                .create();
        // Back presses and outside touches cannot close the dialog, so it closes only through a
        // button and exactly one callback method runs.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
