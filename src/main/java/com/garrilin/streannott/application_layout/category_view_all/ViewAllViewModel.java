/*
 * Loads the content list for one category from the API and exposes the outcome as two LiveData
 * streams: one carries the list and the other an error string. The constructor reads the API,
 * device kind and reseller id once. Each getContentForCategory call starts a new request, and its
 * subscription is kept in a composite that onCleared clears.
 */
package com.garrilin.streannott.application_layout.category_view_all;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.ApiInterface;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ViewAllViewModel extends ViewModel {

    /**
     * Holds every request subscription so that onCleared can dispose of all of them at once.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();

    private MutableLiveData<List<FeaturedContentDTO>> content = new MutableLiveData<>();
    /**
     * Read-only view of the content list, so observers cannot post values themselves.
     */
    public LiveData<List<FeaturedContentDTO>> contentState = content;

    private MutableLiveData<String> contentError = new MutableLiveData<>();
    public LiveData<String> contentErrorState = contentError;

    private ApiInterface api;
    private String deviceType;
    private String resellerId;

    public ViewAllViewModel() {

        api = AppController.getInstance().getApiInterface();
        deviceType = Helper.getDeviceKind(AppController.getInstance());
        resellerId = "RESELLER_ID_PLACEHOLDER";
    }

    public void getContentForCategory(String categoryId) {

        // Token, profile id and debug mode are read from preferences on every call, so a change
        // made between calls is picked up.
        compositeDisposable.add(api.getContentForCategory(SharedPreferencesHelper.getFullAccessToken(), resellerId,
                categoryId, deviceType, SharedPreferencesHelper.getUserProfileId(),
                SharedPreferencesHelper.getDebugMode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contents -> {
                    content.postValue(contents);
                }, throwable -> {
                    throwable.printStackTrace();
                    // Observers get only the fixed string "error". The exception itself is just
                    // printed.
                    contentError.postValue("error");
                }));

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing pending requests here stops their callbacks from posting into a view model
        // that is already cleared.
        compositeDisposable.clear();
    }
}
