// Stand-in for the Firestore client and server: a collection is the file <name>.json, an array of
// documents, read when a query runs.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class CollectionReference {

    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    /** Completes later on the main thread; a collection with no file is empty, a bad file fails. */
    public Task<QuerySnapshot> get() {
        return Tasks.call(TaskExecutors.MAIN_THREAD, () -> {
            // Reads a local JSON file named after the collection, unlike Firestore, which queries
            // its server or local cache.
            File file = new File(System.getProperty("firestore.dir", "stubs/firestore"), path + ".json");
            List<DocumentSnapshot> documents = new ArrayList<>();
            if (file.exists()) {
                JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                for (int i = 0; i < array.length(); i++) {
                    documents.add(new DocumentSnapshot(array.getJSONObject(i)));
                }
            }
            return new QuerySnapshot(documents);
        });
    }
}
