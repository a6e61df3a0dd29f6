/*
 * Callbacks FirestorePresenter makes on its caller: a wait start and end around each write, then
 * one success or failure for the add or update request.
 */
package com.evrorio.station.firestore.view;

import com.evrorio.station.firestore.model.AddNewUserToFirestoreResp;
import com.evrorio.station.firestore.model.UpdateExistingUserToFirestoreResp;

public interface FirestoreView {

    void showWait();

    void removeWait();

    void onAddNewUserToFirestoreFailure(String reason);

    void onAddNewUserToFirestoreSuccess(AddNewUserToFirestoreResp response);

    void onUpdateExistingUserToFirestoreFailure(String reason);

    void onUpdateExistingToFirestoreSuccess(UpdateExistingUserToFirestoreResp response);
}
