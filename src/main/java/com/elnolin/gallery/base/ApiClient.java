/*
 * Builds an OkHttp GET call for a path appended to BASE_URL; the caller executes or enqueues it.
 */
package com.elnolin.gallery.base;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;

public class ApiClient {
    public static String BASE_URL = "http://api.gallery.example/";
    public static Call createCall(String url) {
        // A new OkHttpClient is created for every call.
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder();
        builder.url(BASE_URL + url);
        builder.get();
        Request request = builder.build();
        return client.newCall(request);
    }

}
