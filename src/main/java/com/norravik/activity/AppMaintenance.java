/*
 * Shows a maintenance screen with a titled toolbar, reports it to analytics each time it comes to
 * the front, and closes the app's whole task stack when back is pressed.
 */
package com.norravik.activity;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.norravik.R;

public class AppMaintenance extends AppCompatActivity{

    Button button;
    private Toolbar toolbar;
    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintenance);
        toolbar = findViewById(R.id.maintenance_toolbar);
        // Must be set here, because onResume, which runs after onCreate, uses it.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        toolbar.setTitle("Under Maintenance");
        setSupportActionBar(toolbar);


    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen logs it again.
        mFirebaseAnalytics.setCurrentScreen(this,"Maintainence_screen",null);

    }
    @Override
    public void onBackPressed() {
        // Leaving this screen closes the whole app
        finishAffinity();
    }
}
