/*
 * Confirms a packed lucky money and returns a result to whichever screen started it for a result.
 * It reads "type", "isLeader", "jid" and "quantity" from its intent. Sending does nothing without
 * a jid. For Direct it forwards to ChooseContactGroupActivity and waits for that result; for other
 * types it returns RESULT_OK with the jid at once. Close returns RESULT_CANCELED.
 */
package com.branoro.luckymoney.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branoro.luckymoney.R;
import com.branoro.luckymoney.R2;
import com.branoro.luckymoney.type.LMType;

public class PackActivity extends FragmentActivity{
	/**
	 * Request code used only to recognise the chooser's reply in onActivityResult.
	 */
	public static final int REQUEST_PACK = 100;
	@BindView(R2.id.lm_pack_ok_send) ImageView lm_pack_ok_send;//直接发送
	LMType type;
	boolean isLeader;
	String jid;
	int quantity;

	@Override protected void onCreate(@Nullable Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lm_pack);
		ButterKnife.bind(this);
		type = (LMType) getIntent().getSerializableExtra("type");
		isLeader = getIntent().getBooleanExtra("isLeader", false);
		jid = getIntent().getStringExtra("jid");
		// Missing extras fall back to a null type, isLeader false, a null jid and quantity 0.
		quantity = getIntent().getIntExtra("quantity", 0);
		afterViews();
	}

	public void afterViews(){
		// Leaders get no direct-send button. A hidden view takes no clicks, so clickSend runs only
		// for non-leaders.
		lm_pack_ok_send.setVisibility(isLeader ? View.GONE : View.VISIBLE);
	}

	@OnClick(R2.id.lm_pack_ok_close) void clickClose(){
		setResult(Activity.RESULT_CANCELED);
		finish();
	}

	@OnClick(R2.id.lm_pack_ok_send) void clickSend(){
		// A null or empty jid makes the tap do nothing.
		if(!TextUtils.isEmpty(jid)){
			if(type == LMType.Direct){
				Intent intent = new Intent(this, ChooseContactGroupActivity.class);
				intent.putExtra("jid", jid);
				intent.putExtra("quantity", quantity);
				intent.putExtra("type", type);
				startActivityForResult(intent, REQUEST_PACK);
			}else{
				setResult(RESULT_OK, new Intent().putExtra("jid", jid));
				finish();
				// Passing 0,0 right after finish turns off the exit animation.
				overridePendingTransition(0, 0);
			}
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled chooser, or any other request, leaves this screen open so the user can try
		// again.
		if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_PACK){
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
