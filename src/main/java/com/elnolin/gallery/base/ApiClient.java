package com.elnolin.gallery.base;

import d.D;
import d.G;
import d.f;

public class ApiClient {
    public static String BASE_URL = "http://api.gallery.example/";
    public static f createCall(String url) {
        D client = new D();
        G.a_2 builder = new G.a_2();
        builder.b(BASE_URL + url);
        builder.b();
        G request = builder.a();
        f call = client.a(request);
        return call;
    }

}
