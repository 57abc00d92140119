/*
 * Entry screen of the lucky-money feature. onCreate sets the layout and binds views and strings;
 * each click handler then opens another screen. The fight-luck, common and directional buttons all
 * open CreateActivity and differ only in the "type" extra; the leader button also adds "isLeader".
 * The "my lucky money" entry shows an action sheet for the sent and received lists, which the two
 * dedicated buttons also open directly.
 */
package com.branoro.luckymoney.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.Button;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarezo.base.BaseActivity;
import com.branoro.commonui.widget.ActionSheet;
import com.branoro.luckymoney.R;
import com.branoro.luckymoney.R2;
import com.branoro.luckymoney.type.LMType;

public class MainActivity extends BaseActivity{
	@BindView(R2.id.lm_main_button_leader)Button lm_main_button_leader;//掌门人
	/**
	 * The two strings are filled in during binding and become the action sheet's option titles, so
	 * their order must match the index switch in clickMy.
	 */
	@BindString(R2.string.lm_my_send_luckymoney)String lm_my_send_luckymoney;//我发出的
	@BindString(R2.string.lm_my_received_luckymoney)String lm_my_received_luckymoney;//我收到的


	@Override public int getStatusBarColor(){
		return ContextCompat.getColor(this, R.color.lm_redee);
	}

	@Override protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lm_main);
		// Binding must come after setContentView, because every view lookup is required and fails
		// if the layout is not yet in the window.
		ButterKnife.bind(this);
	}

	@OnClick(R2.id.lm_main_back)void clickBack(){
		finish();
	}

	@OnClick(R2.id.lm_main_my_luckymoney)void clickMy(){
		ActionSheet.ActionSheetListener actionSheetListener = new ActionSheet.ActionSheetListener(){
			@Override public void onDismiss(ActionSheet actionSheet, boolean arg1){

			}

			// index is the option's position in setOtherButtonTitles: 0 opens the sent list and 1
			// the received list; any other index does nothing.
			@Override public void onOtherButtonClick(ActionSheet actionSheet, int index){
				switch(index){
					case 0:
						startActivity(new Intent(MainActivity.this, SendedActivity.class));
						break;
					case 1:
						startActivity(new Intent(MainActivity.this, ReceivedActivity.class));
						break;
				}
			}
		};
		// The cancel button and a touch outside both close the sheet without starting any screen.
		ActionSheet.createBuilder(this, getSupportFragmentManager())
				.setCancelButtonTitle(R.string.cancel)
				.setOtherButtonTitles(lm_my_send_luckymoney, lm_my_received_luckymoney)
				.setCancelableOnTouchOutside(true)
				.setListener(actionSheetListener).build().show();
	}

	@OnClick(R2.id.lm_main_button_fightluck)void clickFight(){
		Intent intent = new Intent(MainActivity.this, CreateActivity.class);
		// LMType is passed as a Serializable extra under "type"; PackActivity reads that key back
		// with getSerializableExtra.
		intent.putExtra("type", LMType.Lucky);
		startActivity(intent);
	}

	@OnClick(R2.id.lm_main_button_common)void clickCommon(){
		Intent intent = new Intent(MainActivity.this, CreateActivity.class);
		intent.putExtra("type", LMType.Common);
		startActivity(intent);
	}

	@OnClick(R2.id.lm_main_button_directional)void clickDir(){
		Intent intent = new Intent(MainActivity.this, CreateActivity.class);
		intent.putExtra("type", LMType.Direct);
		startActivity(intent);
	}

	@OnClick(R2.id.lm_main_directional_luckymoney_introduction)void clickDirIntroduction(){
		Intent intent = new Intent(MainActivity.this, IntroduceActivity.class);
		startActivity(intent);
	}

	@OnClick(R2.id.lm_main_button_leader)void clickLeader(){
		// Uses the same Lucky type as clickFight and adds isLeader=true. Screens that read the
		// flag with a false default, as PackActivity does, treat the other create buttons, which
		// omit it, as non-leader.
		Intent intent = new Intent(this, CreateActivity.class);
		intent.putExtra("type", LMType.Lucky);
		intent.putExtra("isLeader", true);
		startActivity(intent);
	}

	@OnClick(R2.id.lm_main_my_send_luckymoney)void clickMySend(){
		Intent intent = new Intent(MainActivity.this, SendedActivity.class);
		startActivity(intent);
	}

	@OnClick(R2.id.lm_main_my_received_luckymoney)void clickMyReceive(){
		Intent intent = new Intent(MainActivity.this, ReceivedActivity.class);
		startActivity(intent);
	}

	@Override public boolean hasActionbar(){
		return false;
	}
}
