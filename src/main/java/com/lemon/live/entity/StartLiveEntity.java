/*
 * Serializable holder of user identity, module, live type, live id and access token, with no
 * logic.
 */
package com.lemon.live.entity;

import java.io.Serializable;

public class StartLiveEntity implements Serializable {
    
    public long userId;
    public int module;
    public int liveType;
    public String username;
    public String nickname;
    public String avatar;
    public long liveId;
    public String accessToken;
}
