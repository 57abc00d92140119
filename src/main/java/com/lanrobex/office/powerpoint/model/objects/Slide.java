/*
 * Represents a slide that stores only keys to its layout and its optional note, and asks the
 * shared PPTContext for them on every call, so nothing is cached here. Theme, color scheme and the
 * title, body and other placeholder styles are all handed up the chain from slide to layout to
 * master through getParent. The three display flags are plain state and start false, because the
 * constructors never set them.
 */
package com.lanrobex.office.powerpoint.model.objects;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.connection.Connection;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.shape.RootShape;
import com.lanrobex.office.powerpoint.model.shape.Shape;
import com.lanrobex.office.powerpoint.model.shape.TextShape;
import com.lanrobex.office.powerpoint.properties.ListProperties;
import com.lanrobex.office.powerpoint.properties.ext.PlaceHolderStyle;
import com.lanrobex.office.powerpoint.util.Key;

import java.util.Iterator;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class Slide extends Sheet implements Connection<Slide, SlideLayout> {
    @Nonnull
    private Key layout;

    @Nullable
    private Key note;

    private boolean showMasterShapes;

    private boolean showMasterPlaceholderAnimations;

    private boolean showSlide;

    /**
     * The name is passed on to the sheet, as the layout and master constructors do.
     */
    public Slide(@Nullable String name, @Nonnull PPTContext context, @Nonnull RootShape shape, @Nonnull Key layout, @Nullable Key note) {
        super(name, context, shape);
        init(layout, note);
    }

    public Slide(@Nonnull PPTContext context, @Nonnull RootShape shape, @Nonnull Key layout, @Nullable Key note) {
        this(null, context, shape, layout, note);
    }

    /**
     * Stores both keys as given; the nullness annotations are not enforced at runtime.
     */
    private void init(@Nonnull Key layout, @Nullable Key note) {
        this.layout = layout;
        this.note = note;
    }

    @Nonnull
    @Override
    protected ColorScheme.ColorSchemeReference getColorSchemeReference() {
        // The returned reference looks the layout up each time getColorScheme runs, not when the
        // reference is built, so it follows whatever the layout key currently maps to in the
        // context.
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
    public SlideLayout getParent() {
        return getContext().getSlideLayout(layout);
    }

    @Nullable
    public Note getNote() {
        // A null note key gives null without asking the context.
        return null != note ? getContext().getNote(note) : null;
    }

    /**
     * Returns the body placeholder text shape of this slide's note, if any.
     */
    @Nullable
    public TextShape getNoteTextShape() {

        // Returns the first shape, in listShapeTree order, that is a TextShape placeholder of type
        // Body. With no note, or no such shape, it falls through to null. getNote is called again
        // for the iterator, so the note is looked up twice.
        if (null != getNote()) {
            for (Iterator<Shape> i = getNote().listShapeTree(); i.hasNext(); ) {
                Shape p = i.next();

                // Both checks run before getPlaceHolderInfo, so it is read only on placeholder
                // text shapes.
                if (TextShape.class.isInstance(p) && p.isPlaceHolder()) {
                    if (p.getPlaceHolderInfo().getType() == PlaceHolderStyle.Type.Body) {
                        return (TextShape) p;
                    }
                }
            }

        }
        return null;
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

    public boolean isShowSlide() {
        return showSlide;
    }

    public void setShowSlide(boolean showSlide) {
        this.showSlide = showSlide;
    }

    @Override
    public Slide getSource() {
        return this;
    }

    @Override
    public ListProperties getTitlePlaceHolderStyle() {
        // Slides keep no styles of their own: two getParent hops reach the SlideMaster, and its
        // style object is returned directly.
        return getParent().getParent().getTitlePlaceHolderStyle();
    }

    @Override
    public ListProperties getBodyPlaceHolderStyle() {
        return getParent().getParent().getBodyPlaceHolderStyle();
    }

    @Override
    public ListProperties getOtherPlaceHolderStyle() {
        return getParent().getParent().getOtherPlaceHolderStyle();
    }
}
