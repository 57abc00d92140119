package com.branoro.mika.rest.result;

/**
 * A Mika scene: invokeWay 1 posts its params to invokeUrl as an api, 2 opens invokeUrl as a page;
 * its url, params and msgTemplate carry {C_...} (client) and {M_...} (slot) placeholders, and the
 * msgTemplate also {R_...} (the answer's data).
 */
public class MikaScene {
    private String sceneCode;
    private int invokeWay;
    private String invokeUrl;
    private String invokeParams;
    private String msgTemplate;

    public String getSceneCode() {
        return sceneCode;
    }

    public int getInvokeWay() {
        return invokeWay;
    }

    public String getInvokeUrl() {
        return invokeUrl;
    }

    public String getInvokeParams() {
        return invokeParams;
    }

    public String getMsgTemplate() {
        return msgTemplate;
    }

    @Override
    public String toString() {
        return sceneCode + " " + invokeWay + " " + invokeUrl;
    }
}
