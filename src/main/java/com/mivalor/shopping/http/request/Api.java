/*
 * Hands out one shared Retrofit APIService, built lazily under the class lock and cached together
 * with the host it was built for. Callers call getDefault every time. A change of
 * WebConstants.host is noticed on the next call and yields a fresh OkHttp client and service.
 */
package com.mivalor.shopping.http.request;

import android.content.Context;
import android.text.TextUtils;

import com.mivalor.shopping.common.constants.WebConstants;
import com.mivalor.shopping.utils.LoginUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit APIService on WebConstants.host + "/api/" and rebuilds it when host has
 * changed. Every request carries the stored login token as header "token" when there is one.
 */
public class Api {
    private static APIService service;
    private static String serviceHost;
    private static Context appContext;

    public static synchronized APIService getDefault(Context context) {
        // the latest context is kept, so the token is read from the current app's preferences
        appContext = context.getApplicationContext();
        // Rebuilds on the first call or when the host differs from serviceHost; for example,
        // switching host between environments makes equals false and drops the old service.
        if (service == null || !WebConstants.host.equals(serviceHost)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder builder = chain.request().newBuilder();
                        // The token is read on every request, not when the client is built, so a
                        // login or logout takes effect on the next call without a rebuild.
                        String token = LoginUtils.getToken(appContext);
                        if (!TextUtils.isEmpty(token)) {
                            builder.header("token", token);
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            // Recorded together with the build, so the comparison above always matches the base
            // URL this service actually uses.
            serviceHost = WebConstants.host;
            service = new Retrofit.Builder()
                    .baseUrl(serviceHost + "/api/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(APIService.class);
        }
        return service;
    }
}
