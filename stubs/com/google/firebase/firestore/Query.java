/* Stand-in for the Cloud Firestore client: a query of one collection by equal fields. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {

    final FirebaseFirestore firestore;
    final String path;
    private final Map<String, Object> equalFields;

    Query(FirebaseFirestore firestore, String path, Map<String, Object> equalFields) {
        this.firestore = firestore;
        this.path = path;
        this.equalFields = equalFields;
    }

    public Query whereEqualTo(String field, Object value) {
        Map<String, Object> fields = new HashMap<>(equalFields);
        fields.put(field, value);
        return new Query(firestore, path, fields);
    }

    /**
     * Settles at once and keeps insertion order; Firestore answers asynchronously and orders
     * results by document id.
     */
    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> documents = new ArrayList<>();
        synchronized (firestore) {
            for (Map<String, Object> document : firestore.collections.get(path).values()) {
                boolean matches = true;
                for (Map.Entry<String, Object> field : equalFields.entrySet())
                    matches &= Objects.equals(document.get(field.getKey()), field.getValue());
                if (matches)
                    documents.add(new DocumentSnapshot(new HashMap<>(document)));
            }
        }
        return Tasks.forResult(new QuerySnapshot(documents));
    }
}
