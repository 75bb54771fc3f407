/*
 * Loads the wishlist for the stored user profile from the API and exposes it as read-only
 * LiveData. Each getWishlist call starts a new request on the IO scheduler; its list, or null on
 * failure, is posted to wishlistState, and onCleared drops pending requests.
 */
package com.garrilin.streannott.wishlist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.ApiInterface;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class WishlistViewModel extends ViewModel {

    private CompositeDisposable disposable = new CompositeDisposable();

    private MutableLiveData<List<FeaturedContentDTO>> wishlist = new MutableLiveData<>();
    /**
     * Same object as wishlist, typed read-only so observers cannot post values.
     */
    public LiveData<List<FeaturedContentDTO>> wishlistState = wishlist;

    private final ApiInterface apiService = AppController.getInstance().getApiInterface();

    public void getWishlist() {
        disposable.add(apiService.getWishList(SharedPreferencesHelper.getFullAccessToken(),
                SharedPreferencesHelper.getUserProfileId(),
                "58e2b89f2cdc4fdf6d21702b", null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    wishlist.postValue(list);
                }, error -> {
                    // Null marks a failed fetch, so observers must handle null as well as an empty
                    // list.
                    wishlist.postValue(null);
                }));

    }

    @Override
    protected void onCleared() {
        // Disposing pending requests stops their callbacks from posting after the ViewModel is
        // cleared.
        disposable.clear();
        super.onCleared();
    }
}
