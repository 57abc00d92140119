// Stand-in for HighLight (hongyang): an oval hole around the view, widened by dx/dy, with a blurred edge.
package zhy.com.highlight.shape;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import zhy.com.highlight.interfaces.HighLightInterface;

public class OvalLightShape implements HighLightInterface.LightShape {
    private final float dx;
    private final float dy;
    private final float blurRadius;

    public OvalLightShape(float dx, float dy, float blurRadius) {
        this.dx = dx;
        this.dy = dy;
        this.blurRadius = blurRadius;
    }

    @Override
    public void shape(Canvas canvas, Paint clearPaint, RectF rectF) {
        if (blurRadius > 0) {
            clearPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID));
        }
        RectF r = new RectF(rectF.left - dx, rectF.top - dy, rectF.right + dx, rectF.bottom + dy);
        canvas.drawOval(r, clearPaint);
    }
}
