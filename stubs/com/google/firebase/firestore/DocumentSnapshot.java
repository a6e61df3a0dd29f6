/* Stand-in for the Cloud Firestore client: a copy of one document's fields. */
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {

    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getString(String field) {
        return (String) data.get(field);
    }

    public Long getLong(String field) {
        return (Long) data.get(field);
    }
}
