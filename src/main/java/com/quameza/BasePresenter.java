package com.quameza;

/**
 * Base of every presenter: keeps its view and tells it about a failed request.
 */
public class BasePresenter implements BaseContract.Presenter {

    private BaseContract.View view;

    public BasePresenter(BaseContract.View view) {
        setView(view);
    }

    @Override
    public void setView(BaseContract.View view) {
        this.view = view;
    }

    @Override
    public void showRequestError() {
        if (view != null && view.isActive()) {
            view.showRequestError();
        }
    }
}
