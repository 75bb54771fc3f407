/*
 * Retrofit declarations of three GET calls, each returning an RxJava Single built by
 * RetrofitManager's RxJava2 call adapter. Each request is sent when the Single is subscribed, and
 * Gson parses the JSON body into the listed types. Paths are relative to the client's base URL.
 */
package com.garrilin.streannott.background.retrofit;

import com.garrilin.streannott.model.content.LiveChannelDTO;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import java.util.List;

/**
 * The backend's calls. The token goes in the Authorization header.
 */
public interface ApiInterface {

    /**
     * Fetches one category's content for a reseller, device type and profile. Retrofit leaves null
     * query values out of the URL, while debugMode is always sent as true or false.
     */
    @GET("content")
    Single<List<FeaturedContentDTO>> getContentForCategory(@Header("Authorization") String token,
                                                           @Query("resellerId") String resellerId,
                                                           @Query("categoryId") String categoryId,
                                                           @Query("deviceType") String deviceType,
                                                           @Query("profileId") String profileId,
                                                           @Query("debugMode") boolean debugMode);

    /**
     * Fetches the live channels for a reseller, filtered by country code and language.
     */
    @GET("live/channels")
    Single<List<LiveChannelDTO>> getChannelsInLiveCategory(@Header("Authorization") String token,
                                                           @Query("resellerId") String resellerId,
                                                           @Query("countryCode") String countryCode,
                                                           @Query("language") String language);

    /**
     * Fetches a profile's wishlist for a reseller, narrowed by the type query.
     */
    @GET("wishlist")
    Single<List<FeaturedContentDTO>> getWishList(@Header("Authorization") String token,
                                                 @Query("profileId") String profileId,
                                                 @Query("resellerId") String resellerId,
                                                 @Query("type") String type);
}
