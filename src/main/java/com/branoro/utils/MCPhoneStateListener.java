/*
 * Shows a contact card service while the phone rings and stops it when the call ends. The incoming
 * number goes to the service as the "phone" extra.
 */
package com.branoro.utils;

import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.branoro.service.ContactCardService;

public class MCPhoneStateListener extends PhoneStateListener {
    private Context context;

    public MCPhoneStateListener(Context context) {
        this.context = context;
    }
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        switch (state) {
            // Idle means the call ended or was rejected, so the card service is stopped.
            case TelephonyManager.CALL_STATE_IDLE:
                System.out.println("挂断");
                context.stopService(new Intent(context, ContactCardService.class));
                break;
            // Each ringing state starts the service again with the new incoming number.
            case TelephonyManager.CALL_STATE_RINGING:
                System.out.println("响铃:来电号码" + incomingNumber);
                Intent intent=new Intent(context,ContactCardService.class);
                intent.putExtra("phone",incomingNumber);
                context.startService(intent);
                break;
            // Answering leaves the service running; only the idle state stops it.
            case TelephonyManager.CALL_STATE_OFFHOOK:
                System.out.println("接听");
                break;
        }
    }
}
