package com.evrorio.station.network;

import android.os.Handler;
import android.os.Looper;

import com.evrorio.station.R;
import com.kys.mytoastlibrary.MyApplication;

import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the content server's client from the base_url setting; its answers reach the main thread. */
public class ApiClient {

    public static ApiService getApiService() {
        Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(MyApplication.getInstance().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainThread::post)
                .build()
                .create(ApiService.class);
    }

    /** Hands a parsed body to onSuccess, and an error status or a failed call's reason to onFailure. */
    public static <T> void enqueue(Call<T> call, Consumer<T> onSuccess, Consumer<String> onFailure) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful() && response.body() != null)
                    onSuccess.accept(response.body());
                else
                    onFailure.accept("HTTP " + response.code());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                onFailure.accept(String.valueOf(t.getMessage()));
            }
        });
    }
}
