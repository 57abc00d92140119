/*
 * Worker-thread callback for a file message result, plus a variant carrying an autoConfirm flag
 * that may throw RuntimeException.
 */
package com.drarezo.im.api.listener;

import android.support.annotation.WorkerThread;

import com.drarezo.im.api.model.IMMessage;

public interface FileListener extends ImListener{

  @WorkerThread
  void onResult(IMMessage message);

  @WorkerThread
  void onResult(IMMessage message, boolean autoConfirm) throws RuntimeException;
}
