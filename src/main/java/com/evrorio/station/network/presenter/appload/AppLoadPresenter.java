/*
 * Starts the three start-up requests and passes each result to the AppLoadMvpView; every failure
 * goes to one shared callback. The order of the calls is left to the view: SplashActivity starts
 * the schedule and news calls only after app-load succeeds.
 */
package com.evrorio.station.network.presenter.appload;

import com.evrorio.station.network.ApiClient;
import com.evrorio.station.network.ApiService;
import com.evrorio.station.network.view.appload.AppLoadMvpView;

/** Loads what the app starts with: the app-load data, each station's schedule and the local news. */
public class AppLoadPresenter {

    private final AppLoadMvpView view;
    /**
     * Built once when the presenter is constructed and reused for all three calls.
     */
    private final ApiService apiService = ApiClient.getApiService();

    public AppLoadPresenter(AppLoadMvpView view) {
        this.view = view;
    }

    public void callAppLoadAPI() {
        ApiClient.enqueue(apiService.getAppLoad(), view::onGetAppLoadSuccess, view::onGetContentFailure);
    }

    public void callScheduleAPI(String stationId) {
        // The station id is captured so the view can tell which schedule arrived, since the
        // responses can come back in any order.
        ApiClient.enqueue(apiService.getSchedule(stationId), response -> view.onGetScheduleSuccess(stationId, response), view::onGetContentFailure);
    }

    public void callLocalNewsKhAPI() {
        ApiClient.enqueue(apiService.getLocalNewsKh(), view::onGetLocalNewsKhSuccess, view::onGetContentFailure);
    }
}
