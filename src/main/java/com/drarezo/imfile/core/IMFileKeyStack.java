/*
 * Tracks when each sequence key was last sent and, each time check runs, fails any V5 transfer
 * whose key has waited over ten seconds for a reply.
 */
package com.drarezo.imfile.core;

import com.drarezo.imfile.error.IMFileLocalError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IMFileKeyStack {


  private static final long TIMEOUT = 10 * 1000; //10 秒.

  /**
   * onSend stamps a key with the current time, a fresh send resets it, and onReceive clears it.
   */
  private static Map<String, Long> fileKeyLastTimeMap = new HashMap();


  static void check() {
    Set<String> keys = fileKeyLastTimeMap.keySet();
    // Expired keys are collected and removed after the loop so the map isn't changed while its key
    // set is being iterated.
    List<String> removeList = new ArrayList();
    for (String key : keys) {
      if (System.currentTimeMillis() - fileKeyLastTimeMap.get(key) > TIMEOUT) {
        timeout(key);
        removeList.add(key);
      }
    }
    fileKeyLastTimeMap.keySet().removeAll(removeList);
  }

  public static void clear() {
    fileKeyLastTimeMap.clear();
  }

  /**
   * The key is looked up as both a download and an upload task; whichever exists gets the error.
   */
  private static void timeout(String key) {
    if (IMFileTaskQueueV5.getDownloadTask(key) != null) {
      IMFileCore.getInstance().onDownloadError(key, new IMFileLocalError("因为无响应,任务已被清除"));
    }
    if (IMFileTaskQueueV5.getUploadTask(key) != null) {
      IMFileCore.getInstance().onUploadError(key, new IMFileLocalError("因为无响应,任务已被清除"));
    }
  }


  static void onSend(String sq) {
    fileKeyLastTimeMap.put(sq, System.currentTimeMillis());
  }

  static void onReceive(String sq) {
    fileKeyLastTimeMap.remove(sq);
  }

}
