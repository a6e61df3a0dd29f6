/*
 * Callbacks for the start-up requests, delivered on the main thread; a schedule result carries the
 * station id it was requested for, and all failures share one method that gets only a message.
 */
package com.evrorio.station.network.view.appload;

import com.evrorio.station.network.model.appload.resp.ResponseAppLoadAPI;
import com.evrorio.station.network.model.contents.localnewskh.ResponseLocalNewsKh;
import com.evrorio.station.network.model.schedule.resp.ResponseSchedule;

public interface AppLoadMvpView {

    void onGetAppLoadSuccess(ResponseAppLoadAPI response);

    void onGetScheduleSuccess(String stationId, ResponseSchedule response);

    void onGetLocalNewsKhSuccess(ResponseLocalNewsKh response);

    void onGetContentFailure(String message);
}
