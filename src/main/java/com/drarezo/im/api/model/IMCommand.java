/*
 * Serializable holder for two independent status codes, the login result and the heartbeat state.
 * setCommand writes a code into whichever field it belongs to, and the boolean checks read them
 * back. New instances start as logged in with the heartbeat closed.
 */
package com.drarezo.im.api.model;

import java.io.Serializable;

public class IMCommand implements Serializable {

    private static final long serialVersionUID = 8286113487252334079L;

    public static final int LOGIN_CODE_SUCCESS = 1;
    public static final int LOGIN_CODE_FAILED = 2;
    public static final int HEARTBEAT_CODE_OPEN = 3;
    public static final int HEARTBEAT_CODE_CLOSE = 4;

    public int loginCode = LOGIN_CODE_SUCCESS;

    public int heartBeatCode = HEARTBEAT_CODE_CLOSE;


    /**
     * 是否登录成功
     *
     * @return true登录成功，false登录失败
     */
    public boolean isLoginCodeSuccess(){
        return loginCode == LOGIN_CODE_SUCCESS;
    }

    /**
     * 是否开启心跳检测
     *
     * @return true开启，false关闭
     */
    public boolean isHeartBeatOpen(){
        return heartBeatCode == HEARTBEAT_CODE_OPEN;
    }

    /**
     * Codes 1 and 2 go to loginCode and 3 and 4 go to heartBeatCode; any other value leaves both
     * unchanged.
     */
    public void setCommand(int type){
        switch (type){
            case LOGIN_CODE_SUCCESS:
            case LOGIN_CODE_FAILED:
                loginCode = type;
                break;
            case HEARTBEAT_CODE_OPEN:
            case HEARTBEAT_CODE_CLOSE:
                heartBeatCode = type;
                break;
        }
    }
}
