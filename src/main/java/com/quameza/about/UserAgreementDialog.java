/*
 * Shows the user agreement page in a dialog with agree and disagree buttons and reports the choice
 * to the host. onAttach takes the hosting context as the listener, and onDetach drops it.
 * onCreateDialog builds a title-less, undimmed window that ignores the back button. onCreateView
 * sizes the content to 85% of the screen and fills the WebView from a locale-specific HTML asset.
 * Each button dismisses the dialog and then calls the matching listener method.
 */
package com.quameza.about;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quameza.PrefData;
import com.quameza.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Dialog with application user agreement.
 */
public class UserAgreementDialog extends DialogFragment {

    /**
     * Interface to handle dialog actions.
     */
    public interface OnDialogInteractionListener {

        /**
         * Action agree.
         */
        void onAgree();

        /**
         * Action disagree.
         */
        void onDisagree();
    }

    /**
     * Web page with the agreement text.
     */
    private WebView wvDetails;

    /**
     * Button agree.
     */
    private Button btnAgree;

    /**
     * Button disagree.
     */
    private Button btnDisagree;

    /**
     * Listener to handle dialog actions.
     */
    private OnDialogInteractionListener onDialogInteractionListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement
        // OnDialogInteractionListener.
        onDialogInteractionListener = (OnDialogInteractionListener)context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops the dialog from holding on to the detached host.
        onDialogInteractionListener = null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The empty onBackPressed swallows back presses, so only the two buttons close the dialog.
        Dialog dialog = new Dialog(getContext()) {
            @Override
            public void onBackPressed() {
                // Do nothing to disallow clicking back button.
            }
        };

        Window window = dialog.getWindow();
        if (window != null) {
            // requestFeature must run before the dialog gets its content, which is why it is done
            // here and not in onCreateView.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // With dimming cleared and FLAG_NOT_TOUCH_MODAL set, touches outside the dialog's
            // bounds go to the windows behind it.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_user_agreement, container, false);
        // The minimum size is 85% of the display in each dimension; on a 1080 x 1920 screen that
        // is 918 x 1632 pixels, with the fraction truncated by the int cast.
        view.setMinimumWidth((int)(getResources().getDisplayMetrics().widthPixels * 0.85));
        view.setMinimumHeight((int)(getResources().getDisplayMetrics().heightPixels * 0.85));

        setUpWebView(view);
        setUpButtons(view);

        return view;
    }

    /**
     * Register listeners to buttons and do actions.
     * @param view {@link View}
     */
    private void setUpButtons(@NonNull View view) {
        btnAgree = view.findViewById(R.id.buttonAgree);
        btnDisagree = view.findViewById(R.id.buttonDisagree);

        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, and then the choice is reported through the
                // listener set in onAttach.
                dismiss();
                onDialogInteractionListener.onAgree();
            }
        });
        btnDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onDialogInteractionListener.onDisagree();
            }
        });
    }

    /**
     * Set up web view containing the agreement text.
     * @param view {@link View}
     */
    private void setUpWebView(@NonNull View view) {
        wvDetails = view.findViewById(R.id.wv_details);
        wvDetails.setBackgroundColor(Color.TRANSPARENT);
        // The asset is read the same way as in AboutApplicationActivity: lines are rejoined with
        // newlines, Base64-encoded and loaded. A read failure only prints the stack trace.
        try (InputStream is = getActivity().getAssets().open(getFileName());
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder builder = new StringBuilder();
            String line;

            while ((line = reader.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }

            String html = builder.toString();
            String encodedHtml = Base64.encodeToString(html.getBytes(), Base64.NO_PADDING);
            wvDetails.loadData(encodedHtml, "text/html; charset=utf-8", "base64");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * "sr" and "hr" get their own page and every other locale gets about_en.html, using the system
     * locale when none is saved.
     */
    public String getFileName() {
        String locale = PrefData.getInstance().getLocale();
        if (locale == null)
            locale = PrefData.getInstance().getSystemLocale();

        switch (locale) {
            case "sr":
                return "about_sr.html";
            case "hr":
                return "about_hr.html";
            default:
                return "about_en.html";
        }
    }

}
