/* Stand-in for the Cloud Firestore client: one document; updating a missing one fails with NOT_FOUND. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String path, String id) {
        this.firestore = firestore;
        this.path = path;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * The Task is already settled on return; Firestore's update settles only after the server
     * answers.
     */
    public Task<Void> update(Map<String, Object> data) {
        synchronized (firestore) {
            Map<String, Object> document = firestore.collections.get(path).get(id);
            if (document == null) {
                return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path + "/" + id));
            }
            document.putAll(data);
        }
        return Tasks.forResult(null);
    }
}
