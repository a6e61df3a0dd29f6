/*
 * Callbacks for a single post request: a wait start and end, then the parsed post or a failure
 * message.
 */
package com.evrorio.station.network.view.contents.newsindetail;

import com.evrorio.station.network.model.contents.newsindetail.ResponseNewsInDetail;

public interface NewsInDetailMvpView {

    void showWait();

    void removeWait();

    void onGetNewsInDetailFailure(String message);

    void onGetNewsInDetailSuccess(ResponseNewsInDetail response);
}
