/*
 * Base listener type: when added as a lifecycle observer, its default remove() takes the listener
 * out of ImListeners.getInstance() on ON_DESTROY.
 */
package com.drarezo.im.api.listener;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import com.drarezo.im.core.ImListeners;

public interface ImListener extends LifecycleObserver {
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	default void remove() {
		ImListeners.getInstance().unregister(this);
	}
}
