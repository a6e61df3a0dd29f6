/* Stand-in for the Cloud Firestore client: a copy of one document's fields. */
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {

    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public String getString(String field) {
        return (String) data.get(field);
    }

    public Long getLong(String field) {
        return (Long) data.get(field);
    }
}
