package com.drarezo.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened from a web page ("homePage"): goes back to the main screen and closes itself.
 */
public class MainBridgeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, MainActivity.class);
        // With both flags, an existing MainActivity receives the intent and the activities above
        // it close.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Tab 0 when the caller gave none.
        intent.putExtra("tabPosition", getIntent().getIntExtra("tabPosition", 0));
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }
}
