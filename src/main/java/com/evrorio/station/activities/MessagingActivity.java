/*
 * Shows the messages between the logged-in user and one station, kept as documents in the
 * Firestore collection "messages" and matched on user id and station id. onCreate wires the list
 * and the send button, then does a first load. loadMessages queries on both keys, sorts on the
 * client by stored time and replaces the list. sendMessage adds a document and reloads on success.
 */
package com.evrorio.station.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evrorio.station.R;
import com.evrorio.station.all_radio_stations.Radio;
import com.evrorio.station.preferences.PrefUtils;
import com.evrorio.station.utils.JsonUtil;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The user's messages to the station named in radioSelected, oldest first, and a new one to send. */
public class MessagingActivity extends AppCompatActivity {

    /**
     * The query and the write both use this name, so they always address the same collection.
     */
    private static final String MESSAGES = "messages";
    private Radio radio;
    private String userId;
    private ArrayAdapter<String> messages;
    private EditText messageInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messaging);
        radio = JsonUtil.fromJson(getIntent().getStringExtra("radioSelected"), Radio.class);
        // The document id saved at login; PrefUtils returns an empty string when no login is
        // stored.
        userId = PrefUtils.getUserDocumentIdFromSP(getApplicationContext());
        ((TextView) findViewById(R.id.messagingStation)).setText(radio.getName());
        // Starts empty; each load clears it and refills it.
        messages = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) findViewById(R.id.messagesList)).setAdapter(messages);
        messageInput = findViewById(R.id.messageInput);
        findViewById(R.id.sendMessage).setOnClickListener(view -> sendMessage());
        loadMessages();
    }

    private void loadMessages() {
        // stationId is written and queried as a long in both places, so the values match on the
        // same type.
        FirebaseFirestore.getInstance().collection(MESSAGES).whereEqualTo("userId", userId)
                .whereEqualTo("stationId", radio.getId().longValue()).get()
                .addOnSuccessListener(snapshot -> {
                    List<DocumentSnapshot> documents = new ArrayList<>(snapshot.getDocuments());
                    // The query sets no order, so results are sorted by time, ascending; for
                    // example, times 300, 100 and 200 are shown as 100, 200, 300.
                    documents.sort(Comparator.comparing(document -> document.getLong("time")));
                    // Clearing first replaces the whole list, so the reload after a send does not
                    // show duplicates.
                    messages.clear();
                    for (DocumentSnapshot document : documents)
                        messages.add(document.getString("text"));
                });
    }

    private void sendMessage() {
        String text = messageInput.getText().toString().trim();
        // Trimmed text that is empty, such as only spaces, sends nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Map<String, Object> message = new HashMap<>();
        message.put("userId", userId);
        message.put("stationId", radio.getId().longValue());
        message.put("text", text);
        // Client clock in epoch milliseconds; this is the only key the list is sorted by.
        message.put("time", System.currentTimeMillis());
        FirebaseFirestore.getInstance().collection(MESSAGES).add(message)
                .addOnSuccessListener(document -> {
                    // The input is cleared only after the write succeeds, so after a failure the
                    // text stays for another try; the reload then shows the new message in its
                    // place.
                    messageInput.setText("");
                    loadMessages();
                })
                .addOnFailureListener(e -> Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show());
    }
}
