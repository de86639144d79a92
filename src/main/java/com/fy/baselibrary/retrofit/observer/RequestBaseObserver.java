package com.fy.baselibrary.retrofit.observer;

import com.fy.baselibrary.utils.notify.Toasty;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Base observer of the older requests: shows the progress dialog while the request runs, hands
 * the result to onSuccess (null when the response carried no data; what it throws goes to
 * onError), and shows a toast for errors.
 */
public abstract class RequestBaseObserver<T> implements Observer<T> {
    private IProgressDialog progressDialog;
    protected Object tag;
    protected Disposable disposable;
    private boolean received;

    public RequestBaseObserver() {
    }

    public RequestBaseObserver(IProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    public RequestBaseObserver(Object tag) {
        this.tag = tag;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        if (progressDialog != null) progressDialog.show();
    }

    @Override
    public void onNext(T t) {
        received = true;
        deliver(t);
    }

    @Override
    public void onError(Throwable e) {
        dismissProgress();
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            actionResponseError("网络连接失败，请检查网络");
        } else if (e instanceof SocketTimeoutException) {
            actionResponseError("网络连接超时");
        } else {
            actionResponseError("请求失败");
        }
        updataLayout(-1);
    }

    @Override
    public void onComplete() {
        dismissProgress();
        if (!received) deliver(null);
    }

    private void deliver(T t) {
        try {
            onSuccess(t);
        } catch (Exception e) {
            onError(e);
        }
    }

    protected void dismissProgress() {
        if (progressDialog != null) progressDialog.close();
    }

    /**
     * Shows the error message; the progress dialog is closed.
     */
    protected void actionResponseError(String msg) {
        dismissProgress();
        Toasty.toastMsg(msg, false);
    }

    protected abstract void onSuccess(T t) throws Exception;

    /**
     * Called with the request's state code when it failed (-1); screens override it to show
     * their error layout.
     */
    protected void updataLayout(int code) {
    }
}
