/*
 * Stand-in for the Cloud Firestore client (not served here): only the members the app calls. It
 * keeps the documents itself, in this process, and answers with real Tasks.
 */
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    final Map<String, Map<String, Map<String, Object>>> collections = new HashMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public synchronized CollectionReference collection(String path) {
        collections.computeIfAbsent(path, name -> new LinkedHashMap<>());
        return new CollectionReference(this, path);
    }
}
