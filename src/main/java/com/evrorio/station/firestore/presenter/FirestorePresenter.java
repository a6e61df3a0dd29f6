/*
 * Writes user records to Firestore for a FirestoreView. addNewUserToFirestore creates a document
 * with a generated id; updateExistingUserToFirestore updates the fields of a known one. Both build
 * the same five-field map through user() and call showWait before writing. Both listeners call
 * removeWait before the matching success or failure callback, so the wait state ends on either
 * outcome.
 */
package com.evrorio.station.firestore.presenter;

import com.evrorio.station.firestore.model.AddNewUserToFirestoreResp;
import com.evrorio.station.firestore.model.UpdateExistingUserToFirestoreResp;
import com.evrorio.station.firestore.view.FirestoreView;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

/** Keeps the app's users in the Firestore collection "users" and answers through the FirestoreView. */
public class FirestorePresenter {

    public static final String USERS = "users";
    private final FirestoreView view;

    public FirestorePresenter(FirestoreView view) {
        this.view = view;
    }

    /**
     * slug and name describe the station, while fullName and phone describe the user; online is
     * true for each new user and chosen by the caller on update.
     */
    private static Map<String, Object> user(String slug, String name, String fullName, String phone, boolean online) {
        Map<String, Object> user = new HashMap<>();
        user.put("stationSlug", slug);
        user.put("stationName", name);
        user.put("fullName", fullName);
        user.put("phone", phone);
        user.put("online", online);
        return user;
    }

    public void addNewUserToFirestore(String slug, String name, String fullName, String phone) {
        view.showWait();
        // add() lets Firestore generate the document id, which is passed back for the caller to
        // keep; a later update needs that id.
        FirebaseFirestore.getInstance().collection(USERS).add(user(slug, name, fullName, phone, true))
                .addOnSuccessListener(document -> {
                    view.removeWait();
                    view.onAddNewUserToFirestoreSuccess(new AddNewUserToFirestoreResp(document.getId()));
                })
                .addOnFailureListener(e -> {
                    view.removeWait();
                    // Only the exception message is passed on to the view; the exception itself
                    // goes no further.
                    view.onAddNewUserToFirestoreFailure(e.getMessage());
                });
    }

    public void updateExistingUserToFirestore(String documentId, String slug, String name, String fullName, String phone, boolean online) {
        view.showWait();
        // update() changes only the fields in the map and fails if no document has this id, so
        // documentId must be one returned by an earlier add.
        FirebaseFirestore.getInstance().collection(USERS).document(documentId).update(user(slug, name, fullName, phone, online))
                .addOnSuccessListener(done -> {
                    view.removeWait();
                    // The success result holds no data; it only tells the view that the write went
                    // through.
                    view.onUpdateExistingToFirestoreSuccess(new UpdateExistingUserToFirestoreResp());
                })
                .addOnFailureListener(e -> {
                    view.removeWait();
                    view.onUpdateExistingUserToFirestoreFailure(e.getMessage());
                });
    }
}
