package com.branoro.mika.rest.result;

/**
 * A Mika scene: invokeWay 1 opens invokeUrl as a page, 2 calls it as an api; its params and the
 * answer's msgTemplate carry ${slot} placeholders.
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
