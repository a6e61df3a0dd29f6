package com.evrorio.station.activities;

import androidx.appcompat.app.AppCompatActivity;

public class MessagingActivity extends AppCompatActivity {
}
