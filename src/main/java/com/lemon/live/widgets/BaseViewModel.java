/*
 * Base view model that gives subclasses one shared container for Rx subscriptions and live data
 * for toast text.
 */
package com.lemon.live.widgets;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

public class BaseViewModel extends ViewModel {

    protected final CompositeDisposable composite = new CompositeDisposable();

    public MutableLiveData<String> toast = new MutableLiveData<>();

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing cancels every subscription that subclasses added, once the model is cleared.
        composite.dispose();
    }

}
