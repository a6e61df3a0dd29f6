/*
 * Retrofit interface for the content server; paths are relative to the base URL that ApiClient
 * sets. Responses are parsed from JSON into the model types, except the upload, whose body comes
 * back as raw bytes.
 */
package com.evrorio.station.network;

import com.evrorio.station.network.model.appload.resp.ResponseAppLoadAPI;
import com.evrorio.station.network.model.contents.localnewskh.ResponseLocalNewsKh;
import com.evrorio.station.network.model.contents.newsindetail.ResponseNewsInDetail;
import com.evrorio.station.network.model.schedule.resp.ResponseSchedule;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The station's content server. */
public interface ApiService {

    @GET("appload")
    Call<ResponseAppLoadAPI> getAppLoad();

    @GET("schedule/{stationId}")
    Call<ResponseSchedule> getSchedule(@Path("stationId") String stationId);

    @GET("news")
    Call<ResponseLocalNewsKh> getLocalNewsKh();

    /**
     * postId goes into the path and catId into the cat_id query parameter.
     */
    @GET("posts/{postId}")
    Call<ResponseNewsInDetail> getNewsInDetail(@Path("postId") String postId, @Query("cat_id") String catId);

    /**
     * The video goes out as the raw request body, with the media type carried by the RequestBody.
     */
    @POST("upload/{stationId}")
    Call<ResponseBody> uploadVideo(@Path("stationId") String stationId, @Body RequestBody video);
}
