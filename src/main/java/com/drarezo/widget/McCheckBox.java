/*
 * An image view that acts as a checkable box: clicks toggle it, and changes are reported to an
 * optional listener. The checked state is added to the drawable state in onCreateDrawableState, so
 * a state-list image can react to it after each refreshDrawableState. In countable mode the image
 * is swapped for a state list whose checked entry is a round text drawable, and setCheckedNum
 * writes the count into it.
 */
package com.drarezo.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.animation.DecelerateInterpolator;
import android.widget.Checkable;

import com.drarezo.drawable.TextDrawable;
import com.drarezo.ui.R;

public class McCheckBox extends AppCompatImageView implements Checkable {


    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};


    private boolean mChecked;
    private boolean enableToggleOnClick = true;
    private OnCheckChangeListener mOnCheckChangeListener;
    private Drawable singleCheckDrawable;
    private boolean mCountable;
    private TextDrawable textDrawable;

    public McCheckBox(Context context) {
        this(context, null);
    }

    public McCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public McCheckBox(Context context, AttributeSet attrs, int defStyle) {
        // The image set during construction is kept as singleCheckDrawable. Countable mode can
        // then be switched off again, and its bounds size the countable drawable.
        super(new ContextThemeWrapper(context, R.style.MCUI_Widget_McCheckBox), attrs, defStyle);
        setClickable(true);
        singleCheckDrawable = getDrawable();
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick means click listeners already see the new checked
        // state. With toggling disabled, the click only reaches listeners.
        if (enableToggleOnClick) {
            toggle();
        }
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, true);
    }

    public void setChecked(boolean checked, boolean performAnim) {
        // Setting the same value again does nothing: no drawable refresh, no listener call and no
        // animation.
        if (mChecked != checked) {
            mChecked = checked;

            //Notify state Changed
            refreshDrawableState();

            if (mOnCheckChangeListener != null) {
                mOnCheckChangeListener.onCheckChange(this, checked);
            }

            // Only a change to checked animates: both axes scale 0.8, 1, 1.2, 1 over 300 ms.
            if (checked && performAnim) {
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.8f, 1f, 1.2f, 1f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.8f, 1f, 1.2f, 1f);
                animatorSet.setDuration(300);
                animatorSet.setInterpolator(new DecelerateInterpolator());
                animatorSet.play(scaleX).with(scaleY);
                animatorSet.start();
            }
        }
    }

    /**
     * Outside countable mode, any positive number checks and zero or less unchecks. In countable
     * mode textDrawable exists because setCountable(true) built it. For 5 the text becomes "5"; if
     * the box is already checked, only a redraw is needed, since setChecked(true) would return
     * early.
     */
    public void setCheckedNum(int number) {
        if (!mCountable) {
            setChecked(number > 0);
            return;
        }
        if (number < 1) {
            setChecked(false);
            return;
        }
        textDrawable.setText(String.valueOf(number));
        if (isChecked()) {
            invalidate();
        } else {
            setChecked(true);
        }
    }

    @Override
    public boolean isChecked() {

        return mChecked;
    }

    @Override
    public void toggle() {

        setChecked(!mChecked);

    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {

        // One extra slot is reserved so that mergeDrawableStates has room to append state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);

        }
        return drawableState;
    }


    public void enableToggleOnClick(boolean enable) {
        enableToggleOnClick = enable;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        mOnCheckChangeListener = listener;
    }

    public void setCountable(boolean countable) {
        // Only a real change swaps the image, so each time countable mode is turned on the text
        // drawable is rebuilt with empty text.
        if (mCountable != countable) {
            mCountable = countable;
            if (mCountable) {
                setImageDrawable(createBackgroundDrawable());
            } else {
                setImageDrawable(singleCheckDrawable);
            }
        }
    }

    private Drawable createBackgroundDrawable() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Copies the bounds of the construction-time drawable, so one must have been set.
        stateListDrawable.setBounds(singleCheckDrawable.getBounds());
        textDrawable = TextDrawable.builder()
                .beginConfig()
                .withBorder(4, Color.WHITE)
                .textColor(Color.WHITE)
                .endConfig()
                .round()
                .build("",ContextCompat.getColor(getContext(), R.color.G12));
        // Selected and checked both show the count. A checked but disabled box still shows it
        // because these entries come first, and the empty set is the catch-all for an unchecked
        // box.
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, textDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, textDrawable);

        Drawable disableDrawable = ContextCompat.getDrawable(getContext(), R.drawable.mc_ui_ic_disable);
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disableDrawable);

        Drawable normalDrawable = ContextCompat.getDrawable(getContext(), R.drawable.mc_ui_ic_uncheck);
        stateListDrawable.addState(new int[]{}, normalDrawable);
        return stateListDrawable;
    }


    public interface OnCheckChangeListener {
        void onCheckChange(McCheckBox checkBox, boolean isChecked);
    }
}
