// Stand-in for the Gensee live-room SDK (RtSdk; no Gensee server can be had): a local, in-process room.
// Shows a member's video: the last frame received, drawn as it is scaled by the render mode.
package com.gensee.view;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import com.gensee.media.IVideoIndication;
import java.nio.ByteBuffer;
public class GSVideoView extends View {
    private IVideoIndication.RenderMode renderMode = IVideoIndication.RenderMode.RM_FILL_XY;
    private Bitmap frame;
    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setRenderMode(IVideoIndication.RenderMode mode) {
        renderMode = mode;
        postInvalidate();
    }
    /** An RGBA frame of width x height pixels. */
    public void onReceiveFrame(byte[] data, int width, int height) {
        if (data == null || width <= 0 || height <= 0 || data.length < width * height * 4) return;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(data, 0, width * height * 4));
        frame = bitmap;
        postInvalidate();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        if (frame == null || getWidth() == 0 || getHeight() == 0) return;
        float sx = getWidth() / (float) frame.getWidth(), sy = getHeight() / (float) frame.getHeight();
        if (renderMode != IVideoIndication.RenderMode.RM_FILL_XY) {
            sx = sy = renderMode == IVideoIndication.RenderMode.RM_ADPT_XY ? Math.min(sx, sy) : Math.max(sx, sy);
        }
        canvas.save();
        canvas.translate((getWidth() - frame.getWidth() * sx) / 2, (getHeight() - frame.getHeight() * sy) / 2);
        canvas.scale(sx, sy);
        canvas.drawBitmap(frame, 0, 0, null);
        canvas.restore();
    }
}
