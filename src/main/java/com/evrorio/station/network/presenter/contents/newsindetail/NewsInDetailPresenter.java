/*
 * Fetches one post by id and category and reports to a NewsInDetailMvpView. It calls showWait
 * first and removeWait before the success or failure callback, so the wait state ends on either
 * outcome.
 */
package com.evrorio.station.network.presenter.contents.newsindetail;

import com.evrorio.station.network.ApiClient;
import com.evrorio.station.network.view.contents.newsindetail.NewsInDetailMvpView;

public class NewsInDetailPresenter {

    private final NewsInDetailMvpView view;

    public NewsInDetailPresenter(NewsInDetailMvpView view) {
        this.view = view;
    }

    public void callNewsInDetailAPI(String postId, String catId) {
        view.showWait();
        // A new service is built for every call.
        ApiClient.enqueue(ApiClient.getApiService().getNewsInDetail(postId, catId), response -> {
            view.removeWait();
            view.onGetNewsInDetailSuccess(response);
        }, message -> {
            view.removeWait();
            view.onGetNewsInDetailFailure(message);
        });
    }
}
