/*
 * Lets the user type a short message for a red envelope and hands it back to the calling activity.
 * Sending trims the text, ignores empty input, rejects more than 30 characters with a toast, and
 * otherwise returns it as the "message" extra with RESULT_OK. Tapping message_layout closes the
 * screen without setting a result.
 */
package com.branoro.luckymoney.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarezo.base.StatusBarUtil;
import com.branoro.luckymoney.R;

/**发红包留言*/
public class SendMessageActivity extends FragmentActivity {

	@BindView(R.id.message_content)
	EditText message_content;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lm_send_message);
		ButterKnife.bind(this);
		StatusBarUtil.setColor(this, getResources().getColor(R.color.lm_redee));
	}

	@OnClick(R.id.message_send)
	void clickSend() {
		String message = message_content.getText().toString().trim();
		// Empty or whitespace-only input does nothing, and the screen stays open.
		if (TextUtils.isEmpty(message))
			return;
		if (message.length() > 30) {
			Toast.makeText(this, getString(R.string.lm_error_maxstr30), Toast.LENGTH_SHORT).show();
			return;
		}
		setResult(Activity.RESULT_OK, new Intent().putExtra("message", message));
		// Closing goes through clickMessage, so a successful send finishes the screen with no
		// transition, just as tapping message_layout does.
		clickMessage();
	}
	
	@OnClick(R.id.message_layout)
	void clickMessage() {
		finish();
		overridePendingTransition(0, 0);
	}
	
}
