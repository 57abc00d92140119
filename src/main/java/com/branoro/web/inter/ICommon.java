/*
 * Declares a single method through which implementers are handed a watermark drawable to show.
 */
package com.branoro.web.inter;

import com.branoro.commonui.widget.WaterMarkDrawable;

public interface ICommon {
    void showWaterMark(WaterMarkDrawable markDrawable);
}
