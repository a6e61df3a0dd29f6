/*
 * Immutable carrier for the id Firestore assigned to a newly added user document, set once in the
 * constructor.
 */
package com.evrorio.station.firestore.model;

/** The user's document in the store. */
public class AddNewUserToFirestoreResp {

    private final String documentId;

    public AddNewUserToFirestoreResp(String documentId) {
        this.documentId = documentId;
    }

    public String getDocumentId() {
        return documentId;
    }
}
