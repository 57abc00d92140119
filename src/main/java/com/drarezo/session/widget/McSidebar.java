/*
 * Draws a vertical column of index letters, each on a 20 dp row, and maps touches on it to a
 * letter. While a finger moves, the touched row gets a filled circle, the listener receives the
 * letter and the optional dialog shows it; releasing clears the selection and hides the dialog.
 * setLetter fixes the height that both drawing and hit testing divide by, so it must be called
 * before either gives useful results.
 */
package com.drarezo.session.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lemon.live.R;
import com.drarezo.util.SizeUtils;
import com.branoro.widget.Sidebar;

public class McSidebar extends View {
    private Paint mPaint = new Paint();
    private String[] letter = new String[0];
    private TextView mDialog;

    /**
     * Index of the highlighted row, or -1 when nothing is touched.
     */
    private int choose = -1;
    /**
     * Total height set by setLetter. onDraw and touch mapping use it rather than the measured
     * height.
     */
    private int height;
    private int singleHeight;
    private Rect rect = new Rect();

    public McSidebar(Context context) {
        super(context);
    }

    public McSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public McSidebar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDialog(TextView mDialog) {

        this.mDialog = mDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (letter.length > 0)
            singleHeight = height / letter.length;
        else singleHeight = height;
        int color = getResources().getColor(R.color.G12);
        float allHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        if (letter.length > 0)
            for (int i = 0; i < letter.length; i++) {
                mPaint.setTypeface(Typeface.DEFAULT_BOLD);
                mPaint.setAntiAlias(true);
                mPaint.setColor(0xFF7B7B7B);
                mPaint.setTextSize(allHeight);
                mPaint.getTextBounds(letter[i], 0, 1, rect);
                // Distance from the top of the first character's bounds to the baseline, used to
                // center the glyph vertically in its row.
                int t = rect.height() - rect.bottom;

                float x = (getWidth() - mPaint.measureText(letter[i])) / 2;
                float y = i * singleHeight + singleHeight / 2 - rect.height() / 2 + t;
                if (choose != -1) {
                    if (choose == i) {
                        mPaint.setColor(color);
                        mPaint.setFakeBoldText(true);
                        // The selected row gets a filled circle with a radius of half a row, and
                        // its letter is drawn in white on top.
                        canvas.drawCircle(getWidth() / 2, i * singleHeight + singleHeight / 2, singleHeight / 2, mPaint);
                        mPaint.setColor(0xffffffff);
                    }
                }


                canvas.drawText(letter[i], x, y, mPaint);
                // Reset after every letter, so the selection color and fake bold do not carry over
                // to the next row.
                mPaint.reset();
            }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if (letter.length > 0) {
            final int action = event.getAction();
            final int oldChoose = choose;
            float pressY = event.getY();
            float float_Y_AND_HEIGHTOFSIDEBAR = pressY / height;
            // Maps y to a row, e.g. y = 130 on a 520 px column with 26 letters gives 6.5,
            // truncated to 6. Slightly negative y also truncates to 0.
            final int newChoose = (int) (float_Y_AND_HEIGHTOFSIDEBAR * letter.length);
            if (action != MotionEvent.ACTION_UP) {
                if (newChoose != oldChoose) {
                    // Out-of-range rows still update choose but send no callback and no dialog
                    // text.
                    if (newChoose >= 0 && newChoose < letter.length) {

                        if (null != onTouchingChangedListener) {
                            onTouchingChangedListener.onTouchingChanged(letter[newChoose]);
                        }
                        if (null != mDialog) {
                            mDialog.setText(letter[newChoose]);
                            mDialog.setVisibility(VISIBLE);
                        }
                    }
                    choose = newChoose;
                    invalidate();
                }
            } else {
                choose = -1;
                invalidate();
                if (null != mDialog) mDialog.setVisibility(INVISIBLE);
            }
        }
        // Consumes every event, even with no letters, so touches never reach views underneath.
        return true;
    }

    private OnTouchingChangedListener onTouchingChangedListener;

    public void setOnTouchingChangedListener(OnTouchingChangedListener onTouchingChangedListener) {
        this.onTouchingChangedListener = onTouchingChangedListener;
    }

    public void setLetter(@NonNull String... letter) {
        this.letter = letter;
        this.height = SizeUtils.dp2px(getContext(), 20) * letter.length;
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        // Requires existing layout params, so call this after the view has been added to a parent.
        layoutParams.height = height;

        this.setLayoutParams(layoutParams);
        invalidate();
    }

    public interface OnTouchingChangedListener {
        void onTouchingChanged(String s);
    }

}
