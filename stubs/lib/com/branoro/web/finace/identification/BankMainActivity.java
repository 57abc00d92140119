// Stand-in for the bank-card OCR SDK's scan screen: the camera scan and the recognition engine (NativeBcOcr's native
// library, libBcEngine) cannot be had here, so the number printed on the card is typed. Confirming writes the card as
// {"cardNumber": digits} to <cache>/EXBankCardInfo, where the finance plugin reads it, and returns RESULT_OK.
package com.branoro.web.finace.identification;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;

import com.branoro.common.sdk.util.URL;
import com.branoro.connect.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import ym.bankcard.ocr.NativeBcOcr;

public class BankMainActivity extends Activity {
    NativeBcOcr engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.bridges_bank_card_title);
        try {
            // The engine reports its states to this screen's handler; without its library it cannot be loaded.
            engine = new NativeBcOcr(new Handler(Looper.getMainLooper()));
        } catch (LinkageError e) {
            engine = null;
        }
        EditText number = new EditText(this);
        number.setHint(R.string.bridges_bank_card_number);
        number.setInputType(InputType.TYPE_CLASS_NUMBER);
        setContentView(CardForm.build(this, R.string.bridges_bank_card_tips, () -> {
            String digits = number.getText().toString().replaceAll("\\s", "");
            if (digits.isEmpty()) return;
            try {
                save(new JSONObject().put("cardNumber", digits), "EXBankCardInfo");
                setResult(RESULT_OK);
            } catch (JSONException | IOException e) {
                setResult(RESULT_CANCELED);
            }
            finish();
        }, number));
    }

    /** Writes a recognised card where the finance plugin reads it. */
    static void save(JSONObject card, String name) throws IOException {
        File file = new File(URL.CACHE_PATH, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(card.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
