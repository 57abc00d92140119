// Part of the stand-ins for the card OCR SDK's screens (BankMainActivity, IdCardActivity): the plain form they show,
// a note, the fields to type and a confirm button.
package com.branoro.web.finace.identification;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branoro.connect.R;

final class CardForm {
    private CardForm() {
    }

    static View build(Context context, int tips, Runnable confirm, View... fields) {
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(pad, pad, pad, pad);
        TextView note = new TextView(context);
        note.setText(tips);
        note.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        form.addView(note);
        for (View field : fields) form.addView(field);
        Button ok = new Button(context);
        ok.setId(android.R.id.button1);
        ok.setText(R.string.bridges_confirm);
        ok.setOnClickListener(v -> confirm.run());
        form.addView(ok);
        return form;
    }
}
