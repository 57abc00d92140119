/*
 * Represents a slide layout that sits between slides and their master. It stores the master's key
 * and asks the PPTContext for the SlideMaster on each getParent call. Theme, color scheme and the
 * three placeholder styles are forwarded to that master, which is also where Slide's two-step
 * getParent chain ends. Its own settings are plain fields whose defaults are set by init: master
 * shapes and placeholder animations shown, an empty matching name, type Custom, and preserve and
 * user-drawn off.
 */
package com.lanrobex.office.powerpoint.model.objects;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.connection.Connection;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.shape.RootShape;
import com.lanrobex.office.powerpoint.properties.ListProperties;
import com.lanrobex.office.powerpoint.util.Key;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class SlideLayout extends HeritableObject implements Connection<SlideLayout, SlideMaster> {
    /**
     * <p>
     * This defines the possible types of a {@link SlideLayout} which is
     * one of the types in this enum.
     * </p>
     * <p/>
     * 本枚举定义了可能的版面类型
     */
    public enum SlideLayoutType {
        /**
         * None is an ordinary constant; init picks Custom, not None, as the default type.
         */
        None,
        Title,
        Text,
        TwoColumnText,
        Table,
        TextAndChar,
        CharAndText,
        Diagram,
        Chart,
        TextAndClipArt,
        ClipArtAndText,
        TitleOnly,
        Blank,
        TextAndObject,
        ObjectAndText,
        Object,
        TitleAndObject,
        TextAndMedia,
        MediaAndText,
        ObjectOverText,
        TextOverObject,
        TextAndTwoObjects,
        TwoObjectsAndText,
        TwoObjectsOverText,
        FourObjects,
        VerticalText,
        ClipArtAndVerticalText,
        VerticalTitleAndText,
        VerticalTitleAndTextOverChart,
        TwoObjects,
        ObjectAndTwoObject,
        TwoObjectsAndObject,
        Custom,
        SectionHeader,
        TwoTextAndTwoObjects,
        TitleAndObjectAndCaption,
        PictureAndCaption;
    }

    /**
     * <p>
     * The parent of this layout.
     * </p>
     * <p/>
     * 这个版面的父项
     */
    private Key master;

    private boolean showMasterShapes;

    private boolean showMasterPlaceholderAnimations;

    private String matchingName;

    private SlideLayoutType type;

    private boolean preserve;

    private boolean userDrawn;

    /**
     * Delegates with a null name, so both constructors end in the same init.
     */
    public SlideLayout(@Nonnull PPTContext context, @Nonnull RootShape shape, Key master) {
        this(null, context, shape, master);
    }

    public SlideLayout(@Nullable String name, @Nonnull PPTContext context, @Nonnull RootShape shape, Key master) {
        super(name, context, shape);
        init(master);
    }

    /**
     * Sets the master key and the default layout settings.
     */
    private void init(Key master) {
        // Stored as given; getParent passes it to the context each time, so no master object is
        // held here.
        this.master = master;
        // Both master flags default to true here, while Slide's matching flags start false.
        showMasterShapes = true;
        showMasterPlaceholderAnimations = true;
        // An empty string rather than null, so getMatchingName is non-null until a caller sets
        // null.
        matchingName = "";
        type = SlideLayoutType.Custom;
        preserve = false;
        userDrawn = false;
    }

    @Nonnull
    @Override
    protected ColorScheme.ColorSchemeReference getColorSchemeReference() {
        // The master is fetched when getColorScheme is called, not when this reference is built.
        return new ColorScheme.ColorSchemeReference() {
            @Override
            public ColorScheme getColorScheme() {
                return getParent().getColorScheme();
            }
        };
    }

    @Nonnull
    @Override
    public Theme getTheme() {
        return getParent().getTheme();
    }

    @Override
    public SlideMaster getParent() {
        return getContext().getSlideMaster(master);
    }

    public boolean isShowMasterShapes() {
        return showMasterShapes;
    }

    public void setShowMasterShapes(boolean showMasterShapes) {
        this.showMasterShapes = showMasterShapes;
    }

    public boolean isShowMasterPlaceholderAnimations() {
        return showMasterPlaceholderAnimations;
    }

    public void setShowMasterPlaceholderAnimations(boolean showMasterPlaceholderAnimations) {
        this.showMasterPlaceholderAnimations = showMasterPlaceholderAnimations;
    }

    public String getMatchingName() {
        return matchingName;
    }

    public void setMatchingName(String matchingName) {
        this.matchingName = matchingName;
    }

    public SlideLayoutType getType() {
        return type;
    }

    public void setType(SlideLayoutType type) {
        this.type = type;
    }

    public boolean isPreserve() {
        return preserve;
    }

    public void setPreserve(boolean preserve) {
        this.preserve = preserve;
    }

    public boolean isUserDrawn() {
        return userDrawn;
    }

    public void setUserDrawn(boolean userDrawn) {
        this.userDrawn = userDrawn;
    }

    @Override
    public SlideLayout getSource() {
        return this;
    }

    @Override
    public ListProperties getTitlePlaceHolderStyle() {
        // The master's own ListProperties object is returned, not a copy, so changes made to it
        // show on every layout and slide under that master.
        return getParent().getTitlePlaceHolderStyle();
    }

    @Override
    public ListProperties getBodyPlaceHolderStyle() {
        return getParent().getBodyPlaceHolderStyle();
    }

    @Override
    public ListProperties getOtherPlaceHolderStyle() {
        return getParent().getOtherPlaceHolderStyle();
    }
}
