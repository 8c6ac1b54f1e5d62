/*
 * Hands out Retrofit service proxies built from the single shared instance that HttpKt supplies.
 */
package com.calteza.http;

import retrofit2.Retrofit;

@Deprecated
public final class HttpClient {

    private HttpClient() {
    }

    public static Retrofit retrofit = HttpKt.getRetrofit();

    public static <T> T create(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }

}
