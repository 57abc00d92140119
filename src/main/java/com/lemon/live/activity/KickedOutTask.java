/*
 * Runnable that shows a notice saying the user was removed by the organizer. Its confirm button
 * closes the dialog and then calls release on the room callback's activity.
 */
package com.lemon.live.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.Button;

class KickedOutTask implements Runnable
{
    final PlayerActivityRoomCallBack roomCallBack;

    KickedOutTask(PlayerActivityRoomCallBack callBack)
    {
        roomCallBack = callBack;
    }

    @Override
    public void run()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(roomCallBack.activity);
        builder.setMessage("抱歉，您已被组织者踢出");
        builder.setTitle("提示");
        builder.setPositiveButton("我知道了", (dialog, which) -> {
            dialog.dismiss();
            roomCallBack.activity.release();
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // getButton returns the button only after show has built the dialog, so this line must
        // follow show.
        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextColor(Color.RED);
    }
}
