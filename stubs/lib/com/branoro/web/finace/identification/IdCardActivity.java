// Stand-in for the ID-card OCR SDK's scan screen: the camera scan and the recognition cannot be had here, so the name
// and number on the card are typed. Confirming writes {"name", "idNumber"} to <cache>/EXIDCardResult, where the finance
// plugin reads it, and returns RESULT_OK.
package com.branoro.web.finace.identification;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.branoro.connect.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public class IdCardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bridges_id_card_title);
        EditText name = new EditText(this);
        name.setHint(R.string.bridges_id_card_name);
        EditText number = new EditText(this);
        number.setHint(R.string.bridges_id_card_number);
        setContentView(CardForm.build(this, R.string.bridges_id_card_tips, () -> {
            String id = number.getText().toString().trim();
            if (id.isEmpty() || name.getText().toString().trim().isEmpty()) return;
            try {
                BankMainActivity.save(new JSONObject().put("name", name.getText().toString().trim()).put("idNumber", id), "EXIDCardResult");
                setResult(RESULT_OK);
            } catch (JSONException | IOException e) {
                setResult(RESULT_CANCELED);
            }
            finish();
        }, name, number));
    }
}
