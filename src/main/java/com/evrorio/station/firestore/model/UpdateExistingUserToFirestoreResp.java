package com.evrorio.station.firestore.model;

/** The user's document in the store. */
public class UpdateExistingUserToFirestoreResp {

    private final String documentId;

    public UpdateExistingUserToFirestoreResp(String documentId) {
        this.documentId = documentId;
    }

    public String getDocumentId() {
        return documentId;
    }
}
