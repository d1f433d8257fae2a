/*
 * Keeps at most one spinner dialog at a time in a static field. Showing a new one first dismisses
 * the old one without finishing its activity.
 */
package com.quameza.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.fragment.app.DialogFragment;

import java.io.Serializable;

public class WaitingDialog extends DialogFragment implements Serializable {

    /**
     * Being static, this field is shared by all callers and keeps a reference to the dialog, and
     * through it the activity, until it is dismissed.
     */
    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Activity activity, String message) {
        dismissProgressDialog(false);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(message);
        // A back press cancels and dismisses the dialog, and the dismiss listener below then
        // finishes the activity.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        // The dismiss listener finishes the calling activity whenever the dialog goes away while
        // the listener is still attached.
        progressDialog.setOnDismissListener(dialogInterface -> {
            activity.finish();
        });
        progressDialog.show();
    }

    /**
     * When destroyActivityOnDismiss is false, the dismiss listener is removed so the activity is not finished.
     */
    public static void dismissProgressDialog(boolean destroyActivityOnDismiss) {
        if (progressDialog != null) {
            if (!destroyActivityOnDismiss) {
                progressDialog.setOnDismissListener(null);
            }
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
