package com.cyratro.library.base;

/**
 * Base presenter: holds the model and the view, and the requests it starts for them.
 */
public abstract class BasePresenter<M, V> {

    protected M model;

    protected V view;

    protected final RxManager rxManager = new RxManager();

    public void attach(V view, M model) {
        this.view = view;
        this.model = model;
        onStart();
    }

    /**
     * Runs the detach hook and drops every request still running.
     */
    public void detach() {
        onDetachView();
        rxManager.clear();
    }

    /**
     * Called once the view and the model are attached.
     */
    public void onStart() {
    }

    /**
     * Called when the view goes away.
     */
    public void onDetachView() {
    }
}
