/*
 * Copies the serializable "output_data" extra from the launching intent into the arguments of a
 * new OutputFragment and adds that fragment to output_content.
 */
package com.pelridex.lkmobile;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelridex.lkmobile.output.OutputFragment;

/**
 * Shows the cards a module sends under "output_data".
 */
public class OutputActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_output);
        // Skipped after recreation, when the fragment is already restored; adding again would
        // stack a second one.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putSerializable("output_data", getIntent().getSerializableExtra("output_data"));
            OutputFragment fragment = new OutputFragment();
            fragment.setArguments(args);
            getFragmentManager().beginTransaction().add(R.id.output_content, fragment).commit();
        }
    }
}
