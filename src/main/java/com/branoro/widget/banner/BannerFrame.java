package com.branoro.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class BannerFrame extends FrameLayout {


    //宽高比
    public final static float HEIGHT_WIDTH_SCALE = 0.34985423f;

    /**
     * Create a new FrameLayout container.
     * 有参数构造函数
     *
     * @param context The application's environment.
     */
    public BannerFrame(Context context) {
        super(context);
    }

    /**
     * Constructor that is called when inflating a view from XML.
     * 有参数构造函数
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public BannerFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Perform inflation from XML and apply a class-specific base style from a
     * theme attribute or style resource. This constructor of View allows
     * subclasses to use their own base style when they are inflating. For
     * example, a Button class's constructor would call this version of the
     * super class constructor and supply <code>R.attr.buttonStyle</code> for
     * <var>defStyleAttr</var>; this allows the theme's button style to modify
     * all of the base view attributes (in particular its background) as well as
     * the Button class's attributes.
     * 有参数构造函数
     *
     * @param context      The Context the view is running in, through which it can
     *                     access the current theme, resources, etc.
     * @param attrs        The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     *                     reference to a style resource that supplies default values for
     *                     the view. Can be 0 to not look for defaults.
     */
    public BannerFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The height is a fixed fraction of the given width, so a width of 1000 px yields a height
        // of 349 px after the cast truncates.
        int heightSize = (int) (widthSize * HEIGHT_WIDTH_SCALE);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);

        // The width's mode is reused for the height, so an EXACTLY width forces an exact height
        // and an UNSPECIFIED width gives a height spec with no limit.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, modeWidth);


        setMeasuredDimension(getMeasuredWidth(), heightMeasureSpec);
        // super.onMeasure runs last and records the final measured size for the children,
        // replacing the value set just above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }


}
