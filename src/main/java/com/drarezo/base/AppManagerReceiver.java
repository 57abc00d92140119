/*
 * Handles a broadcast whose int extra "action" equals ACTION_FINISH_BY_TASK_ID by finishing every
 * tracked activity in the task named by the int extra "taskId".
 */
package com.drarezo.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppManagerReceiver extends BroadcastReceiver {
    public final static int ACTION_FINISH_BY_TASK_ID = 1;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Both extras default to -1 when absent, so a broadcast without a task id does nothing.
        int action = intent.getIntExtra("action",-1);
        int taskId = intent.getIntExtra("taskId",-1);
        if(action == ACTION_FINISH_BY_TASK_ID){
            if(taskId != -1){
                AppManager.finishActivityByTaskId(taskId);
            }
        }
    }
}
