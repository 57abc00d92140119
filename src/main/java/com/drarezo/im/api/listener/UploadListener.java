/*
 * Upload callback base that also observes a lifecycle owner and calls the inherited
 * setCancel(true) once that owner reaches ON_DESTROY.
 */
package com.drarezo.im.api.listener;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import com.drarezo.imfile.api.listenter.IUploadListener;

public abstract class UploadListener extends IUploadListener implements LifecycleObserver {
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public void cancel(){
		setCancel(true);
	}
}
