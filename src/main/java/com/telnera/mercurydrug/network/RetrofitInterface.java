/*
 * Retrofit endpoints for region, city and store lookups, a paged order listing and order creation,
 * each path relative to the base URL of the Retrofit instance. The first four return Call objects
 * to enqueue. register returns an RxJava Observable of the full Response, so callers can read the
 * HTTP status as well as the MyResponseObject body.
 */
package com.telnera.mercurydrug.network;

import com.telnera.mercurydrug.model.Checkout;
import com.telnera.mercurydrug.model.CityList;
import com.telnera.mercurydrug.model.MyResponseObject;
import com.telnera.mercurydrug.model.Orders;
import com.telnera.mercurydrug.model.RegionList;
import com.telnera.mercurydrug.model.StoreList;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface RetrofitInterface {

    @GET("region")
    Call<RegionList> loadRegions();

    @GET("location/{region}")
    Call<CityList> loadCities(@Path("region") String region);

    @GET("province/{store}")
    Call<StoreList> loadStores(@Path("store") String store);

    /**
     * Both values are sent as query parameters, for example orders/view?uid=<id>&pgNumber=2.
     */
    @GET("orders/view")
    Call<Orders> loadOrders(@Query("uid") String uid, @Query("pgNumber") int number);

@POST("orders/create")
Observable<Response<MyResponseObject>> register(@Body Checkout checkout);
}
