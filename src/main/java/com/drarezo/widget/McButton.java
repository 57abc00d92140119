/*
 * Draws a button background from styled attributes: a corner radius, an optional border, and
 * separate fill colours for the normal, pressed or selected, and disabled states. The constructor
 * reads these into fields. Each setter changes one field and then rebuilds the whole
 * StateListDrawable through createBackgroundDrawable, which makes one GradientDrawable per state
 * with createShapeDrawable.
 */
package com.drarezo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.drarezo.ui.R;

public class McButton extends AppCompatButton {

    private int radius;
    private int borderWidth;
    private int borderColor;
    private int backgroundColor;
    private int selectedBackgroundColor;
    private int disableBackgroundColor;

    public McButton(Context context) {
        this(context, null);
    }

    public McButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.McButtonStyle);
    }

    public McButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.McButton, defStyle, R.style.MCUI_Widget_McButton);
        radius = ta.getDimensionPixelSize(R.styleable.McButton_McButtonRadius, 0);
        borderWidth = ta.getDimensionPixelSize(R.styleable.McButton_McButtonBorderWidth, 0);
        borderColor = ta.getColor(R.styleable.McButton_McButtonBorderColor, Color.GRAY);
        backgroundColor = ta.getColor(R.styleable.McButton_McButtonBackground, Color.GRAY);
        // Pressed and disabled colours fall back to the normal colour read just above, so an
        // unstyled button looks the same in every state. The fallback is copied once, and a later
        // setBackgroundColor does not change them.
        selectedBackgroundColor = ta.getColor(R.styleable.McButton_McButtonSelectedBackground, backgroundColor);
        disableBackgroundColor = ta.getColor(R.styleable.McButton_McButtonDisableBackground, backgroundColor);
        ta.recycle();
        setBackground(createBackgroundDrawable());
    }

    private Drawable createBackgroundDrawable() {
        // StateListDrawable uses the first entry whose states all match, so order matters. A
        // selected but disabled button shows the selected colour, and the empty state set, which
        // matches anything, must come last.
        StateListDrawable drawable = new StateListDrawable();
        Drawable selectedDrawable = createShapeDrawable(selectedBackgroundColor);
        drawable.addState(new int[]{android.R.attr.state_pressed}, selectedDrawable);
        drawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);

        Drawable disableDrawable = createShapeDrawable(disableBackgroundColor);
        drawable.addState(new int[]{-android.R.attr.state_enabled}, disableDrawable);

        Drawable normalDrawable = createShapeDrawable(backgroundColor);
        drawable.addState(new int[]{}, normalDrawable);
        return drawable;
    }

    private Drawable createShapeDrawable(@ColorInt int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        // A width of zero, the default, leaves the shape without a stroke, so borderColor then has
        // no effect.
        if (borderWidth > 0) {
            drawable.setStroke(borderWidth, borderColor);
        }
        return drawable;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        //refresh
        setBackground(createBackgroundDrawable());
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        //refresh
        setBackground(createBackgroundDrawable());
    }

    public void setBorderColor(@ColorInt int borderColor) {
        this.borderColor = borderColor;
        //refresh
        setBackground(createBackgroundDrawable());
    }

    public void setSelectedBackgroundColor(@ColorInt int selectedBackgroundColor) {
        this.selectedBackgroundColor = selectedBackgroundColor;
        //refresh
        setBackground(createBackgroundDrawable());
    }

    public void setDisableBackgroundColor(@ColorInt int disableBackgroundColor) {
        this.disableBackgroundColor = disableBackgroundColor;
        //refresh
        setBackground(createBackgroundDrawable());
    }

    /**
     * Overridden so that a plain colour does not replace the state list. The colour becomes the
     * normal-state fill, and the drawable is rebuilt with the other state colours unchanged.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        this.backgroundColor = color;
        setBackground(createBackgroundDrawable());
    }
}
