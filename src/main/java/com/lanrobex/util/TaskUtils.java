package com.lanrobex.util;

import android.app.ActivityManager;
import android.content.Context;

import com.lanrobex.build.DebugConfig;

import java.lang.reflect.Method;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * 系统任务相关工具类
 */
public class TaskUtils {
    	
	/**
	 * Static helpers only; not instantiated.
	 */
	private TaskUtils() {
	   
	}

	/**
	 * 获取当前运行的所有任务列表。<br />
	 * 
	 * @param context
	 *            Android上下文信息
	 * @return 当前运行的任务列表
	 * @throws SecurityException
	 *             权限不足时抛出
	 * 
	 */
	@Nonnull
	public static List<ActivityManager.RunningTaskInfo> getRunningTasks(@Nonnull Context context) throws SecurityException {
		// Asks for all tasks; results depend on the permissions the app holds.
		return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
				.getRunningTasks(Integer.MAX_VALUE);
	}
	
	/**
	 * 判断某个任务是否正在运行。<br>
	 * 需要GET_TASKS权限。
	 * 
	 * @param context Android上下文信息
	 * @param taskId 任务的id
	 * @return 是否正在运行
	 * @throws SecurityException 权限不足时抛出
	 * 
	 */
	public static boolean isTaskRunning(Context context, int taskId) throws SecurityException {
		return isTaskRunning(getRunningTasks(context), taskId);
	}
	
	/**
	 * 判断某个任务是否正在运行。
	 *
	 * @param runningTasks
	 * 			ActivityManager.getRunningTasks()获取到的结果
	 * @param taskId 任务的id
	 * @return 是否正在运行
	 *
	 */
	private static boolean isTaskRunning(@Nonnull List<ActivityManager.RunningTaskInfo> runningTasks, int taskId) {
		for (ActivityManager.RunningTaskInfo runningTask : runningTasks) {
			// Linear scan over the running tasks by id.
			if (runningTask.id == taskId) {
				return true;
			}
		}
		return false;
	}
	 
	/**
	 * 将某个任务移动到最前面（激活某个任务）。<br>
	 * 需要REORDER_TASKS权限。
	 * 
	 * @param taskId 任务的id
	 *                  	
	 * @return 是否移动成功
	 */
	public static boolean moveTaskToFront(int taskId) {
		try {
			// Reflection is used because this class is not in the public SDK.
			Class<?> activityManagerNativeClazz = Class.forName("android.app.ActivityManagerNative");
			Method getDefaultMethod = activityManagerNativeClazz.getMethod("getDefault");
			Method moveTaskToFrontMethod = activityManagerNativeClazz.getMethod("moveTaskToFront", int.class);
			// getDefault is static, so it is invoked with a null receiver.
			moveTaskToFrontMethod.invoke(getDefaultMethod.invoke(null), taskId);
			return true;
		} catch (Exception e) {
			DebugConfig.w(e);
			return false;
		}
	}
    
 }
