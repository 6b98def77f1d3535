/*
 * Declares an activity whose onCreate injects endpointService from the application component; it
 * has no layout and no other behaviour.
 */
package com.ixmerex.fan.app.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixmerex.fan.app.MainApplication;
import com.ixmerex.fan.service.EndpointService;

import javax.inject.Inject;

/**
 * An activity that gets the shared endpoint service from the app component; no screen opens it.
 */
public class LoadingActivity extends AppCompatActivity {
    @Inject
    EndpointService endpointService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so endpointService is null before this line.
        MainApplication.component().inject(this);
    }
}
