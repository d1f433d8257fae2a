/*
 * Fragment base for the MVP views. Every message and waiting-dialog call goes through the static
 * WaitingDialog and NotificationDialog helpers. Showing a message first dismisses any progress
 * dialog.
 */
package com.quameza;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.quameza.dialog.NotificationDialog;
import com.quameza.dialog.WaitingDialog;

public abstract class BaseView extends Fragment implements BaseContract.View {

    @Override
    public void onDestroy() {
        // Dismissing here keeps a progress dialog from outliving the fragment that opened it.
        hideWaitingDialog();
        super.onDestroy();
    }

    @Override
    public void setPresenter(BaseContract.Presenter presenter) {
    }

    @Override
    public boolean isActive() {
        // Counts as active only while the fragment is attached to its activity.
        return isAdded();
    }

    @Override
    public void showSuccessMessage(String message) {
        WaitingDialog.dismissProgressDialog(false);
        NotificationDialog.showDialogMessage(getContext(), message);
    }

    @Override
    public void showErrorMessage(String message) {
        WaitingDialog.dismissProgressDialog(false);
        NotificationDialog.showDialogMessage(getContext(), message);
    }

    @Override
    public void showRequestError() {
        showErrorMessage(getString(R.string.error_sending_request));
    }

    @Override
    public void showServerError() {
        showErrorMessage(getString(R.string.server_error));
    }

    @Override
    public void showWaitingDialog() {
        WaitingDialog.showProgressDialog(getActivity(), getString(R.string.please_wait));
    }

    @Override
    public void hideWaitingDialog() {
        WaitingDialog.dismissProgressDialog(false);
    }

    /**
     * Needs an attached activity, because getActivity() is dereferenced. With no active network,
     * or one not connected, it shows a long toast and returns false.
     */
    public boolean isConnectionAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (!isConnected) {
            Toast.makeText(getActivity(), R.string.connection_not_available, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
