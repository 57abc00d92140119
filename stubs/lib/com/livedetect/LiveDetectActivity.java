// Stand-in for the face-liveness SDK's detection screen: the camera and the liveness check cannot be had here, so the
// person confirms that they hold the device. Confirming returns RESULT_OK with the "result" extra
// {"isSuccess": true, "errCode": 0}; Back returns RESULT_CANCELED. The "comprehensive_set" options (actions, sound)
// have nothing to drive here.
package com.livedetect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branoro.connect.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveDetectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bridges_liveness_title);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setPadding(pad, pad, pad, pad);
        TextView tips = new TextView(this);
        tips.setText(R.string.bridges_liveness_tips);
        tips.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        screen.addView(tips);
        Button confirm = new Button(this);
        confirm.setId(android.R.id.button1);
        confirm.setText(R.string.bridges_confirm);
        confirm.setOnClickListener(v -> {
            try {
                setResult(RESULT_OK, new Intent().putExtra("result", new JSONObject().put("isSuccess", true).put("errCode", 0).toString()));
            } catch (JSONException e) {
                setResult(RESULT_CANCELED);
            }
            finish();
        });
        screen.addView(confirm);
        setContentView(screen);
    }
}
