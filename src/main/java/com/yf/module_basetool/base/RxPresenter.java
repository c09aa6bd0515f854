/*
 * Base presenter for server calls. Each call runs on the io scheduler and answers on the main
 * thread. Its subscription joins a shared set that dropView clears. A successful answer goes to
 * the success callback and a refused answer's message goes to onFail, while a network error
 * becomes a toast. request first converts the answer's data to the given type.
 */
package com.yf.module_basetool.base;

import com.yf.module_basetool.R;
import com.yf.module_basetool.http.ApiService;
import com.yf.module_basetool.http.request.BaseHttpResultBean;
import com.yf.module_basetool.utils.ToastTool;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * A presenter that calls the server for its screen: the answer's data goes to onData while the
 * screen is held, a refusal's message to onFail (a toast unless given).
 */
public abstract class RxPresenter<V> implements BasePresenter<V> {

    protected final ApiService mApi;
    protected V mView;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    protected RxPresenter(ApiService api) {
        this.mApi = api;
    }

    @Override
    public void takeView(V view) {
        mView = view;
    }

    @Override
    public void dropView() {
        // Clearing disposes of pending calls before the view is dropped, so their answers are no
        // longer delivered.
        mDisposables.clear();
        mView = null;
    }

    protected <T> void request(Observable<BaseHttpResultBean> call, Class<T> type, Consumer<T> onData) {
        request(call, type, onData, ToastTool::showToast);
    }

    protected <T> void request(Observable<BaseHttpResultBean> call, Class<T> type, Consumer<T> onData,
                               Consumer<String> onFail) {
        answer(call, result -> onData.accept(result.getData(type)), onFail);
    }

    /**
     * As request, handing on the whole answer.
     */
    protected void answer(Observable<BaseHttpResultBean> call, Consumer<BaseHttpResultBean> onSuccess, Consumer<String> onFail) {
        mDisposables.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // An answer that slips in after dropView is ignored rather than handed to
                    // callbacks that touch the screen.
                    if (mView == null) return;
                    if (result.isSuccess()) onSuccess.accept(result);
                    else onFail.accept(result.getMessage());
                }, e -> ToastTool.showToast(R.string.common_network_error)));
    }
}
