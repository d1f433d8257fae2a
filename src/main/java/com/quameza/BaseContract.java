package com.quameza;

/**
 * This is the base contract which MVP components in our architecture should extend
 */
public interface BaseContract {

    /**
     * This is the base view class which should be extended by fragments which are View partners
     * in MVP.
     */
    interface View {
        void setPresenter(Presenter presenter);

        /**
         * BaseView answers with isAdded(), so this is false once the fragment is detached.
         */
        boolean isActive();

        /**
         * Show the right message for when the request sent to the server returns.
         * message is the field that has the message that should be displayed
         */

        void showSuccessMessage(String message);

        /**
         * The failure counterpart of showSuccessMessage. BaseView shows both the same way.
         */
        void showErrorMessage(String message);

        /**
         * BaseView shows the error_sending_request string.
         */
        void showRequestError();

        /**
         * BaseView shows the server_error string.
         */
        void showServerError();

        /**
         * Make the UI to display some waiting animation while the server is fetching data for us.
         * This will be called to show that we are doing something and thus can not proceed.
         */
        void showWaitingDialog();

        /**
         * This will be called to hide the waiting animation once we are done with our request.
         */
        void hideWaitingDialog();
    }

    /**
     * This is the base Presenter class. Its main and only purpose of existence is making sure
     * we can bind views to presenters (which is done using the setView method) and also
     * we make sure that all presenters have a showRequestError method which can be called by
     * Views. This method can be overrided to execute what ever set
     * of commands the programmers see fit in order to handle unsuccessful request
     */
    interface Presenter {
        void setView(View view);

        /**
         * Lets a presenter handle a failed request itself, apart from the view.
         */
        void showRequestError();
    }

}
