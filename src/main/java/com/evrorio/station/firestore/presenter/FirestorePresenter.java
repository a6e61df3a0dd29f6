package com.evrorio.station.firestore.presenter;

import com.evrorio.station.firestore.view.FirestoreView;

public class FirestorePresenter {

    private final FirestoreView view;

    public FirestorePresenter(FirestoreView view) {
        this.view = view;
    }

    public void updateExistingUserToFirestore(String documentId, String slug, String name, String fullName, String phone, boolean online) {
    }
}
