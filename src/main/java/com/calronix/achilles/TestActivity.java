/*
 * Shows one screen built from the activity_test layout; TestService's notification opens it.
 */
package com.calronix.achilles;

import android.app.Activity;
import android.os.Bundle;

import com.pelledor.smartbox.R;

public class TestActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }
}
