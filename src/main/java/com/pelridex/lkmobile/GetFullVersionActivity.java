package com.pelridex.lkmobile;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Tells that the module chosen comes with the full version.
 */
public class GetFullVersionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole screen is one message, so no layout is inflated.
        TextView text = new TextView(this);
        text.setText(R.string.full_version_msg);
        setContentView(text);
    }
}
