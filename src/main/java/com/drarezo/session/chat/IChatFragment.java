/*
 * Lets a fragment hand out its ChatEnv to code that holds only this interface.
 */
package com.drarezo.session.chat;

public interface IChatFragment {
    ChatEnv getChatEnv();
}
