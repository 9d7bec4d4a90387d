package com.belromex.library.provider;

import com.belromex.library.provider.serverConfig.DXDomainConfig;
import com.belromex.library.provider.serverConfig.ServerDomainType;
import com.dx168.efsmobile.application.DxApplication;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.schedulers.Schedulers;

/**
 * Builds the Retrofit instance for a server domain of the current environment. Its RxJava 1 calls
 * subscribe on the io scheduler unless their caller says otherwise.
 */
public class RetrofitFactory {
    private static OkHttpClient client;

    public static Retrofit getRetrofit(ServerDomainType type) {
        if (client == null) {
            client = new OkHttpClient();
        }
        String baseUrl = DXDomainConfig.getDomain(DxApplication.isDebug(), DxApplication.isQuoteDebug()).get(type);
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
