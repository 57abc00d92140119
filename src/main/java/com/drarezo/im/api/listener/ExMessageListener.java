/*
 * Listener handed a single string result; as an ImListener it unregisters itself on ON_DESTROY.
 */
package com.drarezo.im.api.listener;

public interface ExMessageListener extends ImListener {

  void onResult(String message);
}
