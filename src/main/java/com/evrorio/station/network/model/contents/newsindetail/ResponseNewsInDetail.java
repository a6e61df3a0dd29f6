package com.evrorio.station.network.model.contents.newsindetail;

/** One post in detail. */
public class ResponseNewsInDetail {

    private Post post;

    public Post getPost() {
        return post;
    }
}
