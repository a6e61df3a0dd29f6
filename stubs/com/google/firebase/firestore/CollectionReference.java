/* Stand-in for the Cloud Firestore client: a collection, where add gives a new document id. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, new HashMap<>());
    }

    public DocumentReference document(String id) {
        return new DocumentReference(firestore, path, id);
    }

    /**
     * The Task completes at once; Firestore's completes once the server accepts the write.
     */
    public Task<DocumentReference> add(Map<String, Object> data) {
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        synchronized (firestore) {
            firestore.collections.get(path).put(id, new HashMap<>(data));
        }
        return Tasks.forResult(document(id));
    }
}
