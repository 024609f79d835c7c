/*
 * Builds the Retrofit implementation of RetrofitInterface for a base URL from a fresh OkHttp
 * client, which may add an Authorization header to every request. Bodies go through Gson, calls
 * can use RxJava adapters, and callbacks are delivered on the main thread. The shorter overload is
 * the same call with no key.
 */
package com.telnera.mercurydrug.network;

import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkUtil {

    public static RetrofitInterface getRetrofit(String baseUrl, Context context) throws CertificateException,
            NoSuchAlgorithmException, KeyStoreException, IOException, KeyManagementException {
        return getRetrofit(null, baseUrl, context);
    }

    public static RetrofitInterface getRetrofit(final String authorizationKey, String baseUrl, Context context)
            throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException, KeyManagementException {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // With a null key no interceptor is added, so requests go out without an Authorization
        // header.
        if (authorizationKey != null) {
            client.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    // header replaces any Authorization header the request already had, so this
                    // key is the one sent.
                    Request request = chain.request().newBuilder().header("Authorization", authorizationKey).build();
                    return chain.proceed(request);
                }
            });
        }

        // Callbacks come on the main thread, where the screens fill their views
        final Handler mainThread = new Handler(context.getMainLooper());
        // Each call builds a new client and Retrofit, so the interfaces it returns share no
        // connection pool.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Posting through the main looper's Handler runs each callback after the
                        // current main-thread work, in post order.
                        mainThread.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(RetrofitInterface.class);
    }
}
