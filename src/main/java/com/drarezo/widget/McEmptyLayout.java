/*
 * Shows a placeholder made of an icon, a tip text and an optional button, stacked as a packed
 * vertical chain in a ConstraintLayout. Six states each own a mutable tip and icon pair in
 * stateBundleMap. setState copies a pair into the views, and setStateAppearance edits a pair and
 * then displays it. bindTarget places the layout over a target view in a shared FrameLayout, after
 * which setVisibility keeps the two opposite. bindAdapter drives that visibility from an adapter's
 * item count, and every visibility change is reported to an optional OnShowListener.
 */
package com.drarezo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarezo.ui.R;
import com.drarezo.util.SizeUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Provider to a simple way to bind a adapter to call show or dismiss.
 * Empty Layout will use ConstraintLayout to Layout the icon, tip and button as a vertical chain.
 */
public class McEmptyLayout extends ConstraintLayout {

    /**
     * Source-only marker for the state constants below, which are also the keys of stateBundleMap.
     */
    @IntDef(value = {
            STATE_NO_CONTENT,
            STATE_ERROR,
            STATE_NETWORK_ERROR,
            STATE_NO_DATA,
            STATE_404_ERROR,
            STATE_WARNING
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {

    }

    public static final int STATE_NO_CONTENT = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_NETWORK_ERROR = 2;
    public static final int STATE_NO_DATA = 3;
    public static final int STATE_404_ERROR = 4;
    public static final int STATE_WARNING = 5;

    /**
     * Only used to pick the state shown at the end of construction; setState does not store the
     * state it shows.
     */
    @State
    private int mState = STATE_NO_CONTENT;
    /**
     * When true, setVisibility no longer touches the target view. requestShowTargetView sets it,
     * and nothing here clears it.
     */
    private boolean alwaysShowTargetVisible = false;
    /**
     * One Bundle per state constant; a lookup for any other int returns null and is ignored.
     */
    private ArrayMap<Integer, Bundle> stateBundleMap;
    private AppCompatImageView iconView;
    private TextView tipView;
    private McButton button;
    private ConstraintSet internalSet;
    private View targetView;
    private OnShowListener mOnShowListener;

    public McEmptyLayout(final Context context) {
        this(context, null);
    }

    public McEmptyLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, R.attr.McEmptyLayoutStyle);
    }

    public McEmptyLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.McEmptyLayout,defStyle,R.style.MCUI_Widget_EmptyLayout);

        final int noContentIconId = ta.getResourceId(R.styleable.McEmptyLayout_McEmptyLayoutIconNoContent, 0);
        final int errorIconId = ta.getResourceId(R.styleable.McEmptyLayout_McEmptyLayoutIconError, 0);
        final int networkErrorIconId = ta.getResourceId(R.styleable.McEmptyLayout_McEmptyLayoutIconNetworkError, 0);
        final int noDataIconId = ta.getResourceId(R.styleable.McEmptyLayout_McEmptyLayoutIconNoData, 0);
        final int error404IconId = ta.getResourceId(R.styleable.McEmptyLayout_McEmptyLayoutIcon404Error, 0);
        final int warningIconId = ta.getResourceId(R.styleable.McEmptyLayout_McEmptyLayoutIconWarning, 0);
        // Read as a resource id, not a colour, because it is later resolved as a colour state
        // list; 0 means no tint.
        final int iconColor = ta.getResourceId(R.styleable.McEmptyLayout_McEmptyLayoutIconTint, 0);

        final String noContentTip = ta.getString(R.styleable.McEmptyLayout_McEmptyLayoutTipNoContent);
        final String errorTip = ta.getString(R.styleable.McEmptyLayout_McEmptyLayoutTipError);
        final String networkErrorTip = ta.getString(R.styleable.McEmptyLayout_McEmptyLayoutTipNetworkError);
        final String noDataTip = ta.getString(R.styleable.McEmptyLayout_McEmptyLayoutTipNoData);
        final String error404Tip = ta.getString(R.styleable.McEmptyLayout_McEmptyLayoutTip404Error);
        final String warningTip = ta.getString(R.styleable.McEmptyLayout_McEmptyLayoutTipWarning);

        final int tipMargin = ta.getDimensionPixelSize(R.styleable.McEmptyLayout_McEmptyLayoutTipMargin, 0);
        final int buttonMargin = ta.getDimensionPixelSize(R.styleable.McEmptyLayout_McEmptyLayoutButtonMargin, 0);

        final int textColor = ta.getColor(R.styleable.McEmptyLayout_android_textColor, Color.BLACK);
        // getDimension returns pixels, and the fallback 14 is taken as 14 pixels, not sp. The tip
        // view is therefore sized in pixels so the value is not scaled twice.
        final float textSize = ta.getDimension(R.styleable.McEmptyLayout_android_textSize, 14);

        /**
         * Recycle TypedArray
         */
        ta.recycle();

        // Each state starts from its styled tip and icon, and the Bundle constructor resolves the
        // icon ids to drawables right away.
        stateBundleMap = new ArrayMap<>();
        stateBundleMap.put(STATE_NO_CONTENT, new Bundle(noContentTip, noContentIconId));
        stateBundleMap.put(STATE_ERROR, new Bundle(errorTip, errorIconId));
        stateBundleMap.put(STATE_NETWORK_ERROR, new Bundle(networkErrorTip, networkErrorIconId));
        stateBundleMap.put(STATE_NO_DATA, new Bundle(noDataTip, noDataIconId));
        stateBundleMap.put(STATE_404_ERROR, new Bundle(error404Tip, error404IconId));
        stateBundleMap.put(STATE_WARNING, new Bundle(warningTip, warningIconId));

        iconView = new AppCompatImageView(getContext());
        // Each child gets an id before it is added, because the ConstraintSet below addresses
        // views by id.
        iconView.setId(R.id.mc_empty_layout_icon);
        if (iconColor != 0) {
            ImageViewCompat.setImageTintList(iconView,ContextCompat.getColorStateList(getContext(), iconColor));
        }
        addView(iconView);

        tipView = new TextView(getContext());
        tipView.setId(R.id.mc_empty_layout_tip);
        tipView.setTextColor(textColor);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        addView(tipView);

        // The layout's own attributes are passed to the button, so McButton attributes written on
        // this layout's tag style the button.
        button = new McButton(getContext(), attrs);
        button.setId(R.id.mc_empty_layout_button);
        addView(button);

        internalSet = new ConstraintSet();

        //1、iconView constraint
        internalSet.constrainMaxWidth(iconView.getId(), SizeUtils.dp2px(getContext(), 180));
        // Together with the width cap above, the icon wraps its image up to 180 by 140 dp.
        internalSet.constrainMaxHeight(iconView.getId(), SizeUtils.dp2px(getContext(), 140));
        internalSet.constrainWidth(iconView.getId(), ConstraintSet.WRAP_CONTENT);
        internalSet.constrainHeight(iconView.getId(), ConstraintSet.WRAP_CONTENT);
        // don not set verticalBias, will use the vertical chain to layout.
        internalSet.connect(iconView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        internalSet.connect(iconView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        internalSet.connect(iconView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        // Icon, tip and button link to each other top to bottom, and the outer two link to the
        // parent, which forms the vertical chain. The left and right links to the parent centre
        // each view horizontally.
        internalSet.connect(iconView.getId(), ConstraintSet.BOTTOM, tipView.getId(), ConstraintSet.TOP);
        //2、tipView constraint
        internalSet.constrainWidth(tipView.getId(), ConstraintSet.WRAP_CONTENT);
        internalSet.constrainHeight(tipView.getId(), ConstraintSet.WRAP_CONTENT);
        internalSet.connect(tipView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        internalSet.connect(tipView.getId(), ConstraintSet.TOP, iconView.getId(), ConstraintSet.BOTTOM, tipMargin);
        internalSet.connect(tipView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        internalSet.connect(tipView.getId(), ConstraintSet.BOTTOM, button.getId(), ConstraintSet.TOP);
        //3、buttonView constraint
        internalSet.constrainWidth(button.getId(), ConstraintSet.WRAP_CONTENT);
        internalSet.constrainHeight(button.getId(), ConstraintSet.WRAP_CONTENT);
        internalSet.connect(button.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        // buttonMargin sits between tip and button, just as tipMargin sits between icon and tip.
        internalSet.connect(button.getId(), ConstraintSet.TOP, tipView.getId(), ConstraintSet.BOTTOM, buttonMargin);
        internalSet.connect(button.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        internalSet.connect(button.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

        // Registers the icon as the chain head between the parent and the tip. This call re-links
        // the tip's top edge to the icon with no margin, so the next line restores tipMargin.
        internalSet.addToVerticalChain(iconView.getId(), ConstraintSet.PARENT_ID, tipView.getId());
        internalSet.connect(tipView.getId(), ConstraintSet.TOP, iconView.getId(), ConstraintSet.BOTTOM, tipMargin);
        // Packed style keeps the three views together, and with no bias set the group is centred
        // vertically.
        internalSet.setVerticalChainStyle(iconView.getId(), ConstraintSet.CHAIN_PACKED);


        // The button starts gone, leaving icon and tip as the visible part of the chain.
        internalSet.setVisibility(button.getId(), GONE);
        setConstraintSet(internalSet);
        setId(R.id.mc_empty_layout);
        setState(mState);
    }

    /**
     * Only copies the state's tip and icon into the views. It does not change visibility, the
     * button or mState, and an unknown state leaves the views as they are.
     */
    public final void setState(final int state) {
        Bundle bundle = stateBundleMap.get(state);
        if (bundle != null) {
            iconView.setImageDrawable(bundle.iconDrawable);
            tipView.setText(bundle.tip);
        }
    }

    public void setStateAppearance(final int state, @StringRes int stringResId, @DrawableRes int iconResId) {
        setStateAppearance(state, stringResId, ContextCompat.getDrawable(getContext(), iconResId));
    }

    public void setStateAppearance(final int state, @DrawableRes int iconResId) {
        setStateAppearance(state, ContextCompat.getDrawable(getContext(), iconResId));

    }

    /**
     * The tip is resolved from the string resource immediately. Like every overload, this one also
     * displays the edited state, so configuring a state other than the current one switches to it.
     */
    public void setStateAppearance(final int state, @StringRes int stringResId, Drawable iconDrawable) {
        Bundle bundle = stateBundleMap.get(state);
        if (bundle != null) {
            bundle.tip = getContext().getString(stringResId);
            bundle.iconDrawable = iconDrawable;
            setState(state);
        }
    }

    public void setStateAppearance(final int state, Drawable iconDrawable) {
        Bundle bundle = stateBundleMap.get(state);
        if (bundle != null) {
            bundle.iconDrawable = iconDrawable;
            setState(state);
        }

    }

    /**
     * The given string is stored as the tip text itself, not looked up as a resource.
     */
    public void setStateAppearance(final int state, String stringResId) {
        Bundle bundle = stateBundleMap.get(state);
        if (bundle != null) {
            bundle.tip = stringResId;
            setState(state);
        }
    }

    /**
     * Only changes the button's visibility entry in internalSet, the set installed in the
     * constructor.
     */
    public void showButton(boolean visible) {
        internalSet.setVisibility(button.getId(), visible ? VISIBLE : GONE);
    }

    public void setButtonText(@StringRes int stringRes) {
        button.setText(stringRes);
    }

    /**
     * Click listeners go to the button, not to this layout, so clicks on the icon or tip are not
     * reported here.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        button.setOnClickListener(l);
    }

    /**
     * The observer checks the count on every change notification: it shows this layout when the
     * adapter is empty and hides it otherwise. Nothing is evaluated at bind time, so the first
     * update comes with the next notification. Returns this for chaining.
     */
    public McEmptyLayout bindAdapter(final RecyclerView.Adapter adapter) {
        adapter.registerAdapterDataObserver(new SimpleAdapterDataObserver() {
            @Override
            public void onChanged() {
                if (adapter.getItemCount() == 0) {
                    setVisibility(VISIBLE);
                } else {
                    setVisibility(GONE);
                }
            }
        });
        return this;
    }

    /**
     * Same rule for an android.widget.Adapter, but only onChanged is handled, so an invalidation
     * does not change visibility.
     */
    public McEmptyLayout bindAdapter(final Adapter adapter) {
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (adapter.getCount() == 0) {
                    setVisibility(VISIBLE);
                } else {
                    setVisibility(GONE);
                }
            }
        });
        return this;
    }

    /**
     * Keeps the target opposite to this layout unless alwaysShowTargetVisible is set. VISIBLE
     * hides the target with GONE, while INVISIBLE or GONE make it VISIBLE. The listener runs on
     * every call, even when the visibility did not change.
     */
    @Override
    public void setVisibility(int visibility) {
        if (!alwaysShowTargetVisible && targetView != null) {
            targetView.setVisibility(visibility == VISIBLE ? GONE : VISIBLE);
        }
        super.setVisibility(visibility);
        if (mOnShowListener != null) {
            mOnShowListener.onShow(this, visibility);
        }
    }

    /**
     * Wraps the target view together with an empty layout, or reuses an empty layout already in its parent.
     */
    @NonNull
    public static McEmptyLayout bindTarget(View targetView) {
        // Fails fast with IllegalStateException when there is no target or the target is not
        // inside a ViewGroup.
        if (targetView == null) {
            throw new IllegalStateException("targetView can not be null");
        }
        final ViewParent vg = targetView.getParent();
        if (!(vg instanceof ViewGroup)) {
            throw new IllegalStateException("targetView must have a parent");
        }
        ViewGroup parent = (ViewGroup) vg;
        //check this targetView has a existing mcEmptyLayout
        for (int i = 0; i < parent.getChildCount(); i++) {
            // Any McEmptyLayout among the target's siblings is reused. After a first call, the
            // target's parent is the FrameLayout made below, which holds the empty layout. A
            // second call for the same target therefore returns the same instance, without
            // wrapping again or changing visibility.
            View v = parent.getChildAt(i);
            if (v instanceof McEmptyLayout) {
                final McEmptyLayout emptyLayout = (McEmptyLayout) v;
                emptyLayout.targetView = targetView;
                return emptyLayout;
            }
        }

        final McEmptyLayout emptyLayout = new McEmptyLayout(targetView.getContext());
        emptyLayout.targetView = targetView;
        // The target's index and layout params are read before removal, so the container can take
        // its exact slot and size in the parent.
        final int index = parent.indexOfChild(targetView);
        ViewGroup.LayoutParams params = targetView.getLayoutParams();
        //remove target view
        parent.removeView(targetView);
        //add container with targetView
        FrameLayout container = new FrameLayout(targetView.getContext());
        // The empty layout is added second so it draws above the target.
        container.addView(targetView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(emptyLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With a RelativeLayout parent, the container takes the target's id so that siblings whose
        // rules point at that id still find it.
        if (parent instanceof RelativeLayout) {
            //逻辑id与容器相同
            container.setId(targetView.getId());
        }
        if (parent instanceof RefreshLayout) {
            // the refresh layout uses the container as its content
            ((RefreshLayout) parent).setRefreshContent(container);
        } else {
            // Otherwise the container is inserted where the target was, with the target's original
            // params.
            parent.addView(container, index, params);
        }
        // Starts hidden, which through setVisibility makes the target visible.
        emptyLayout.setVisibility(GONE);
        return emptyLayout;
    }

    public McEmptyLayout padding(int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
        setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        return this;
    }

    /**
     * Needs layout params to exist already, as they do once bindTarget has placed the layout in
     * its container. Sizes are pixels or the LayoutParams constants.
     */
    public McEmptyLayout resize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height;
        setLayoutParams(params);
        return this;
    }

    public McEmptyLayout requestShowTargetView() {
        alwaysShowTargetVisible = true;
        return this;
    }

    /**
     * An inner class, not static, so its constructors can resolve resources through the enclosing
     * layout's context. Tip and icon are mutable so that setStateAppearance can edit them in
     * place.
     */
    private class Bundle {
        String tip;
        Drawable iconDrawable;

        Bundle(String tip, Drawable iconDrawable) {
            this.tip = tip;
            this.iconDrawable = iconDrawable;
        }

        Bundle(String tip, @DrawableRes int iconId) {
            this(tip, ContextCompat.getDrawable(getContext(), iconId));
        }

        Bundle(@StringRes int tipId, @DrawableRes int iconId) {
            this(getContext().getString(tipId), ContextCompat.getDrawable(getContext(), iconId));
        }
    }


    /**
     * Simple可以用来少写一点代码
     */
    public static class SimpleAdapterDataObserver extends RecyclerView.AdapterDataObserver {
        /**
         * Every range callback below funnels into onChanged, so a subclass that overrides only
         * onChanged reacts to inserts, removes, moves and item changes alike. The base onChanged
         * does nothing.
         */
        @Override
        public void onChanged() {
            // Do nothing
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            onChanged();

        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();

        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();

        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();

        }
    }

    public void setOnShowListener(OnShowListener onShowListener) {
        mOnShowListener = onShowListener;
    }

    /**
     * Receives the value passed to setVisibility, after it has been applied.
     */
    public interface OnShowListener {
        void onShow(McEmptyLayout layout, int visibility);
    }

}
