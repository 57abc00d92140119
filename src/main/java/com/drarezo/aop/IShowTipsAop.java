/*
 * Callback contract for showing or hiding tips, driven by one boolean flag.
 */
package com.drarezo.aop;

public interface IShowTipsAop {
    void showTips(boolean bShow);
}
