/*
 * Lazily builds one Retrofit client on the base URL from R.string.api_base_url, with Gson for
 * bodies and RxJava2 Singles for calls, and exposes its ApiInterface.
 */
package com.garrilin.streannott.background.retrofit;

import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the app's one Retrofit client over the API base URL setting (R.string.api_base_url).
 */
public class RetrofitManager {

    private static RetrofitManager instance;

    private final ApiInterface mainApiInterface;

    private RetrofitManager(String baseUrl) {
        mainApiInterface = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiInterface.class);
    }

    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            // AppController.onCreate must already have run, because the base URL is read through
            // its instance. Retrofit also throws here if the URL does not end in "/".
            instance = new RetrofitManager(AppController.getInstance().getString(R.string.api_base_url));
        }
        return instance;
    }

    public ApiInterface getMainApiInterface() {
        return mainApiInterface;
    }
}
