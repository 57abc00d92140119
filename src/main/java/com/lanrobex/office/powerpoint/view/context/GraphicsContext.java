/*
 * Defines the conversions from document units to pixels. Display values include the scale; screen
 * values are the raw device density. It also gives access to the shared Font and to typeface
 * lookup by name or by internal typeface.
 */
package com.lanrobex.office.powerpoint.view.context;

import android.graphics.Typeface;

import com.lanrobex.office.InternalTypefaceProvider;

import proguard.annotation.Keep;

public interface GraphicsContext {

    /**
     * The Keep annotation tells ProGuard not to remove or rename this method during shrinking.
     */
    @Keep
    public abstract void setScale(float scale);

    public abstract float getScale();

    /**
     * 获得当前环境的DPI，这个dpi会根据包含的scale而不同
     */
    public abstract float getDisplayDPI();

    /**
     * 获得当前环境的X方向的DPI，这个dpi会根据包含的scale而不同
     */
    public abstract float getDisplayXDPI();

    /**
     * 获得当前环境的Y方向的DPI，这个dpi会根据包含的scale而不同
     */
    public abstract float getDisplayYDPI();

    /**
     * 获得屏幕的DPI
     */
    public abstract float getScreenDPI();

    /**
     * 获得屏幕的X方向的DPI
     */
    public abstract float getScreenXDPI();

    /**
     * 获得屏幕的Y方向的DPI
     */
    public abstract float getScreenYDPI();

    /**
     * 将emus容器中的距离转换为像素，根据display的DPI计算
     *
     * @param len
     */
    public abstract float getPixelInEMUS(int len);

    /**
     * This long overload takes lengths that overflow int.
     */
    public abstract float getPixelInEMUS(long len);

    /**
     * 将emus容器中的距离转换为屏幕像素，根据screen的DPI计算
     *
     * @param len
     */
    public abstract float getScreenPixelInEMUS(int len);

    public abstract float getScreenPixelInEMUS(long len);

    /**
     * 将len的点制距离转换为像素
     *
     * @param len
     */
    public abstract float getPixelInPoint(int len);

    /**
     * 将px的像素距离变为emus
     *
     * @param px
     */
    public abstract int getEMUSInPixel(float px);

    /**
     * In PPTGraphicsContext every call returns the same instance, so attribute changes persist
     * between callers.
     */
    public abstract Font getFont();

    /**
     * 加载指定名称的字体
     *
     * @param content font face name
     * @return the specified Typeface object.
     */
    public abstract Typeface loadTypeface(String content);

    /**
     * AbstractGraphicsContext resolves this overload through the name-based loadTypeface.
     */
    public abstract Typeface loadTypeface(InternalTypefaceProvider.InternalTypeface fallbackTypeface);

    @Deprecated
    public abstract float getPixelInEMUSExtract(int len);

}
