/*
 * Collects a name and phone number and registers them through FirestorePresenter as a new user
 * document tied to the first stored station. On success it stores the login with the new document
 * id and closes. login() validates the input and starts the request. The presenter answers through
 * the FirestoreView callbacks, and only the add-user pair acts here.
 */
package com.evrorio.station.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evrorio.station.R;
import com.evrorio.station.firestore.model.AddNewUserToFirestoreResp;
import com.evrorio.station.firestore.model.UpdateExistingUserToFirestoreResp;
import com.evrorio.station.firestore.presenter.FirestorePresenter;
import com.evrorio.station.firestore.view.FirestoreView;
import com.evrorio.station.network.model.appload.resp.Station;
import com.evrorio.station.preferences.PrefUtils;

/** Logs the user in with a name and a phone number: adds the user to the store and keeps the login. */
public class LoginActivity extends AppCompatActivity implements FirestoreView {

    private EditText loginName, loginPhone;
    /**
     * Kept between login() and the success callback, because the response carries only the
     * document id.
     */
    private String name, phone;
    private FirestorePresenter mFirestorePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        loginName = findViewById(R.id.loginName);
        loginPhone = findViewById(R.id.loginPhone);
        mFirestorePresenter = new FirestorePresenter(this);
        findViewById(R.id.loginButton).setOnClickListener(view -> login());
    }

    private void login() {
        name = loginName.getText().toString().trim();
        phone = loginPhone.getText().toString().trim();
        // Both values are trimmed first, so input made only of spaces counts as empty and nothing
        // is sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.login_fields_required, Toast.LENGTH_LONG).show();
            return;
        }
        // Takes the first station of the app-load data that SplashActivity stored; the new user
        // carries that station's slug and name.
        Station station = PrefUtils.getAppLoadDataFromSP(getApplicationContext()).getStations().get(0);
        mFirestorePresenter.addNewUserToFirestore(station.getSlug(), station.getName(), name, phone);
    }

    @Override
    public void onAddNewUserToFirestoreSuccess(AddNewUserToFirestoreResp response) {
        // Writes the flag, name, phone and document id together; ProfileActivity reads the name
        // and phone, and MessagingActivity reads the document id.
        PrefUtils.saveUserLogin(getApplicationContext(), true, name, phone, response.getDocumentId());
        finish();
    }

    @Override
    public void onAddNewUserToFirestoreFailure(String reason) {
        Toast.makeText(this, getString(R.string.login_failed) + " " + reason, Toast.LENGTH_LONG).show();
    }

    /**
     * This screen shows no wait indicator, and it only adds users, so these callbacks and the
     * update pair have nothing to do.
     */
    @Override
    public void showWait() {
    }

    @Override
    public void removeWait() {
    }

    @Override
    public void onUpdateExistingUserToFirestoreFailure(String reason) {
    }

    @Override
    public void onUpdateExistingToFirestoreSuccess(UpdateExistingUserToFirestoreResp response) {
    }
}
