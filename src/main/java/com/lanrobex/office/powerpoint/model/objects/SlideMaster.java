/*
 * Represents the top of the slide, layout and master chain. It owns the theme and the title, body
 * and other placeholder ListProperties that layouts and slides reach through getParent. Building a
 * master also registers a fresh key scope in the context's ID factory, which getLayoutScope
 * exposes.
 */
package com.lanrobex.office.powerpoint.model.objects;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.shape.RootShape;
import com.lanrobex.office.powerpoint.properties.ListProperties;
import com.lanrobex.office.powerpoint.util.KeyFactory;

import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class SlideMaster extends HeritableObject {
    private ListProperties titleStyle;
    private ListProperties bodyStyle;
    private ListProperties otherStyle;

    private Theme theme;

    private KeyFactory.Scope layoutScope;

    private boolean preserve;

    public SlideMaster(@Nonnull PPTContext context, Theme theme, @Nonnull RootShape shape) {
        this(null, context, theme, shape);
    }

    public SlideMaster(@Nullable String name, @Nonnull PPTContext context, Theme theme, @Nonnull RootShape shape) {
        super(name, context, shape);
        init(theme);
    }

    private void init(Theme theme) {
        this.theme = theme;
        titleStyle = new ListProperties();
        bodyStyle = new ListProperties();
        otherStyle = new ListProperties();

        // each master gets its own key scope for its layouts
        layoutScope = KeyFactory.Scope.get(SlideMaster.class, UUID.randomUUID().toString());
        // This writes into the context's shared ID factory, so constructing a master has an effect
        // beyond this object; the random UUID keeps the scopes of two masters from colliding.
        getContext().getIDFactory().setKeyGenerator(layoutScope, new KeyFactory.KeyGenerator(1L));
    }

    @Nonnull
    @Override
    protected ColorScheme.ColorSchemeReference getColorSchemeReference() {
        // The theme itself serves as the color scheme reference, with no wrapper as in Slide and
        // SlideLayout.
        return theme;
    }

    @Override
    public Theme getTheme() {
        return theme;
    }

    public KeyFactory.Scope getLayoutScope() {
        return layoutScope;
    }

    public boolean isPreserve() {
        return preserve;
    }

    public void setPreserve(boolean preserve) {
        this.preserve = preserve;
    }

    /**
     * Replaces the object rather than copying it. Layouts and slides see the new one on their next
     * lookup, because they fetch it through getParent each time.
     */
    public void setTitleStyle(ListProperties titleStyle) {
        this.titleStyle = titleStyle;
    }

    public void setBodyStyle(ListProperties bodyStyle) {
        this.bodyStyle = bodyStyle;
    }

    public void setOtherStyle(ListProperties otherStyle) {
        this.otherStyle = otherStyle;
    }

    @Override
    public ListProperties getTitlePlaceHolderStyle() {
        return titleStyle;
    }

    @Override
    public ListProperties getBodyPlaceHolderStyle() {
        return bodyStyle;
    }

    @Override
    public ListProperties getOtherPlaceHolderStyle() {
        return otherStyle;
    }
}
