/*
 * Main-thread user callbacks, empty by default: refreshed access data arrives as UserAccessInfo,
 * network configuration as UserCfgNetwork.
 */
package com.drarezo.im.api.listener;

import android.support.annotation.MainThread;

import com.drarezo.im.api.model.UserAccessInfo;
import com.drarezo.im.api.model.UserCfgNetwork;

public interface UserListener extends ImListener {

  @MainThread
  default void refreshAccess(UserAccessInfo info) {
    
  }

  @MainThread
  default void checkCfgNetwork(UserCfgNetwork userInfo) {

  }
}
