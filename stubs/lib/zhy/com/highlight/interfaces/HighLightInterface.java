// Stand-in for HighLight (hongyang): the pieces a highlight is made of.
package zhy.com.highlight.interfaces;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public interface HighLightInterface {
    /** Places a tips layout next to the highlighted view's rectangle. */
    interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo);
    }

    /** Cuts the highlighted view's shape out of the mask. */
    interface LightShape {
        void shape(Canvas canvas, Paint clearPaint, RectF rectF);
    }
}
