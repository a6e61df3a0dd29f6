package com.evrorio.station.firestore.model;

/** The user's document in the store. */
public class UpdateExistingUserToFirestoreResp {
}
