// Stand-in for HighLight (hongyang/isanwenyu): a small working guide overlay. Darkens the activity, cuts holes
// at the given views and shows a tips layout beside each; with enableNext the highlights are shown one by one.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;

public class HighLight {
    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    private static class ViewPosInfo {
        int viewId;
        int layoutId;
        HighLightInterface.OnPosCallback onPosCallback;
        HighLightInterface.LightShape lightShape;
    }

    private final Context mContext;
    private final List<ViewPosInfo> mViewRects = new ArrayList<>();
    private boolean mAutoRemove = true;
    private boolean mIntercept = true;
    private boolean mNext;
    private boolean mShowing;
    private int mPosition = -1;
    private FrameLayout mHighLightView;

    public HighLight(Context context) {
        mContext = context;
    }

    public HighLight autoRemove(boolean autoRemove) {
        mAutoRemove = autoRemove;
        return this;
    }

    public HighLight intercept(boolean intercept) {
        mIntercept = intercept;
        return this;
    }

    public HighLight enableNext() {
        mNext = true;
        return this;
    }

    public boolean isNext() {
        return mNext;
    }

    public boolean isShowing() {
        return mShowing;
    }

    public HighLight addHighLight(int viewId, int decorLayoutId, HighLightInterface.OnPosCallback onPosCallback, HighLightInterface.LightShape lightShape) {
        ViewPosInfo info = new ViewPosInfo();
        info.viewId = viewId;
        info.layoutId = decorLayoutId;
        info.onPosCallback = onPosCallback;
        info.lightShape = lightShape;
        mViewRects.add(info);
        return this;
    }

    private ViewGroup anchor() {
        return (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
    }

    public HighLight show() {
        if (mShowing) {
            return this;
        }
        mShowing = true;
        mPosition = -1;
        if (mNext) {
            next();
        } else {
            render(mViewRects);
        }
        return this;
    }

    /** Shows the next highlight; after the last one the overlay goes away. */
    public HighLight next() {
        if (!mShowing) {
            return this;
        }
        mPosition++;
        if (mPosition >= mViewRects.size()) {
            remove();
        } else {
            render(mViewRects.subList(mPosition, mPosition + 1));
        }
        return this;
    }

    public void remove() {
        if (mHighLightView != null && mHighLightView.getParent() != null) {
            ((ViewGroup) mHighLightView.getParent()).removeView(mHighLightView);
        }
        mHighLightView = null;
        mShowing = false;
    }

    private void render(List<ViewPosInfo> infos) {
        ViewGroup parent = anchor();
        if (mHighLightView != null) {
            parent.removeView(mHighLightView);
        }
        int[] parentLoc = new int[2];
        parent.getLocationInWindow(parentLoc);
        Bitmap mask = Bitmap.createBitmap(Math.max(1, parent.getWidth()), Math.max(1, parent.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        canvas.drawColor(0xCC000000);
        Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        FrameLayout overlay = new FrameLayout(mContext);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (ViewPosInfo info : infos) {
            View target = parent.findViewById(info.viewId);
            if (target == null) {
                continue;
            }
            int[] loc = new int[2];
            target.getLocationInWindow(loc);
            RectF rect = new RectF(loc[0] - parentLoc[0], loc[1] - parentLoc[1],
                    loc[0] - parentLoc[0] + target.getWidth(), loc[1] - parentLoc[1] + target.getHeight());
            if (info.lightShape != null) {
                info.lightShape.shape(canvas, clear, rect);
            } else {
                canvas.drawRect(rect, clear);
            }
            MarginInfo margin = new MarginInfo();
            info.onPosCallback.getPos(parent.getWidth() - rect.right, parent.getHeight() - rect.bottom, rect, margin);
            View tips = inflater.inflate(info.layoutId, overlay, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = (int) margin.leftMargin;
            lp.topMargin = (int) margin.topMargin;
            lp.rightMargin = (int) margin.rightMargin;
            lp.bottomMargin = (int) margin.bottomMargin;
            // Only the vertical gravity follows the margins here; the library also sets RIGHT when
            // rightMargin is not zero, and LEFT otherwise.
            lp.gravity = margin.bottomMargin != 0 ? android.view.Gravity.BOTTOM : android.view.Gravity.TOP;
            overlay.addView(tips, lp);
        }
        overlay.setBackground(new android.graphics.drawable.BitmapDrawable(mContext.getResources(), mask));
        if (mIntercept) {
            overlay.setOnClickListener(v -> {
                if (mNext) {
                    next();
                } else if (mAutoRemove) {
                    remove();
                }
            });
        }
        parent.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mHighLightView = overlay;
    }
}
