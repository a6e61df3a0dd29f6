/*
 * Shows the name and phone number saved at login, read once in onCreate; both appear as empty text
 * when no login is stored, because PrefUtils defaults them to an empty string.
 */
package com.evrorio.station.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrorio.station.R;
import com.evrorio.station.preferences.PrefUtils;

/** Shows the logged-in user's name and phone number. */
public class ProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ((TextView) findViewById(R.id.profileName)).setText(PrefUtils.getUserName(getApplicationContext()));
        ((TextView) findViewById(R.id.profilePhone)).setText(PrefUtils.getUserPhone(getApplicationContext()));
    }
}
