/*
 * Tracks live activities in one static stack that is fed by lifecycle callbacks, and offers static
 * helpers to look up, finish or unwind them. attach must be called with the application before
 * activities are created, because the callbacks it registers push each created activity and remove
 * each destroyed one. Every helper reads or changes that same shared stack. exit finishes
 * everything, nulls the stack and kills the process.
 */
package com.drarezo.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Stack;

public class AppManager {
    /**
     * Activity栈 Activity栈是一个先进后出的栈
     */
    private static Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    /**
     * Each call registers a new callback instance, so calling it twice would push every activity
     * twice.
     */
    public static void attach(@NonNull Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks());
    }

    @NonNull
    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * 获取当前Activity(栈中最后一个压入的)
     */
    @Nullable
    public static Activity getCurrentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * 获取指定activity的上一个Activity
     */
    @Nullable
    public static Activity getPreviousActivity(Activity activity) {
        try {
            if (activityStack != null) {
                if (activityStack.size() > 1) {
                    Activity preActivity = activityStack.get(activityStack.size() - 2);
                    if (activity.equals(preActivity)) {
                        int index = activityStack.indexOf(activity);
                        if (index > 0) {
                            preActivity = activityStack.get(index - 1);
                        } else if (activityStack.size() == 2) {
                            preActivity = activityStack.lastElement();
                        }
                    }

                    return preActivity;
                }
            }
        } catch (Exception e) {
            return null;
        }

        return null;
    }

    /**
     * 关闭Activity直到前一个为指定类型
     */
    public static void goBackToActivity(@NonNull Class<?> cls) {
        // Pops and finishes until the top's exact class equals cls, leaving that activity on top;
        // a subclass does not match. If nothing matches, every activity is popped and finished.
        while (!activityStack.isEmpty() && !activityStack.peek().getClass().equals(cls)) {
            Activity activity = activityStack.pop();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定的Activity(重载方法)
     */
    public static void finishActivity(Activity activity) {
        // Activities already finishing are skipped and stay in the stack until onActivityDestroyed
        // removes them.
        if (activity != null && !activity.isFinishing()) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public static boolean activityIsAlive(Activity activity) {
        return activityStack.contains(activity);

    }

    /**
     * 结束指定类名的Activity
     */
    public static void finishActivity(Class<?> cls) {
        // Only the first match is finished. The break also stops the fail-fast iterator from
        // advancing after finishActivity has removed an element from this stack.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                break;
            }
        }
    }

    public static void exit() {
        try {
            // finish does not remove entries; the clear below empties the stack before the process
            // is killed.
            for (Activity activity : activityStack) {
                activity.finish();
            }
            activityStack.clear();
            activityStack = null;
            int pid = android.os.Process.myPid();
            android.os.Process.killProcess(pid);
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void finishActivityByTaskId(int taskId) {
        // Finishes every activity in the task without removing it; removal happens later in
        // onActivityDestroyed.
        for (Activity activity : activityStack) {
            if (activity.getTaskId() == taskId) {
                activity.finish();
            }
        }
    }

    /**
     * Only creation and destruction change the stack; the other callbacks are left empty.
     */
    private static class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        @CallSuper
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activityStack.add(activity);
        }

        @Override
        @CallSuper
        public void onActivityDestroyed(Activity activity) {
            activityStack.remove(activity);
        }

        @Override
        @CallSuper
        public void onActivityStarted(Activity activity) {

        }

        @Override
        @CallSuper
        public void onActivityResumed(Activity activity) {

        }

        @Override
        @CallSuper
        public void onActivityPaused(Activity activity) {

        }

        @Override
        @CallSuper
        public void onActivityStopped(Activity activity) {

        }

        @Override
        @CallSuper
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }
    }
}
