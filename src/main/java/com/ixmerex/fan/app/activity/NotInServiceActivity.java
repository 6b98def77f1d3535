/*
 * Activity that only shows the activity_not_in_service layout and has no other behaviour.
 */
package com.ixmerex.fan.app.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ixmerex.fan.app.R;

public class NotInServiceActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(@Nullable Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_not_in_service);
    }
}
