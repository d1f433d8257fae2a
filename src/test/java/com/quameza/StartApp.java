/*
 * Starts the launcher activity, presses agree when the user agreement dialog is shown, waits until
 * the home list names a station, and prints the title, the dialog's buttons, the notification and
 * every list row to standard output. It asserts nothing.
 */
package com.quameza;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quameza.about.UserAgreementDialog;
import com.quameza.realtime.RealTimeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (see README): runs the launcher activity under Robolectric against the
 * stand-in API server and prints what its first screen shows.
 */
public class StartApp extends AppHarness {

    @Test
    public void start() throws Exception {
        System.out.println("QuameZa API stand-in at " + server.getUrl());
        RealTimeActivity activity = Robolectric.buildActivity(RealTimeActivity.class).setup().get();
        UserAgreementDialog dialog = agreement(activity);
        System.out.println("== " + activity.getTitle());
        // There is no dialog when the agreement was accepted earlier, and the list is then read
        // straight away.
        if (dialog != null) {
            TextView agree = dialog.getDialog().findViewById(R.id.buttonAgree);
            TextView disagree = dialog.getDialog().findViewById(R.id.buttonDisagree);
            System.out.println("User agreement dialog (" + dialog.getFileName() + ") with buttons ["
                    + disagree.getText() + "] [" + agree.getText() + "]");
            System.out.println("-> " + agree.getText());
            agree.performClick();
        }
        // A station name appearing means the list has bound at least one row.
        waitFor(() -> text(activity, R.id.tvStation) != null);
        TextView notification = activity.findViewById(R.id.textViewNotification);
        System.out.println("Notification: " + notification.getText());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row prints as "- station | particle value | percent"; the particle text already
            // ends with its colon and space.
            System.out.println("- " + ((TextView) list.getChildAt(i).findViewById(R.id.tvStation)).getText()
                    + " | " + ((TextView) list.getChildAt(i).findViewById(R.id.tvParticle)).getText()
                    + ((TextView) list.getChildAt(i).findViewById(R.id.tvValue)).getText()
                    + " | " + ((TextView) list.getChildAt(i).findViewById(R.id.tvPercent)).getText());
        }
    }
}
