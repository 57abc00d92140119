/*
 * Abstract base for a shape's outline. Callers set the size with update(w, h), which stores it and
 * lets the subclass recompute its guide values; they then read the paths and the text box.
 * Object.clone gives a shallow copy, so a sized instance can be duplicated.
 */
package com.lanrobex.office.powerpoint.geometry;

import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;

import proguard.annotation.KeepSubClassConstructors;

/**
 * ProGuard annotation that keeps subclass constructors, which CompatGeometryProvider looks up
 * reflectively.
 */
@KeepSubClassConstructors
public abstract class Geometry implements Cloneable {
    protected double h;
    protected double w;

    public static final String WIDTH = "w";
    public static final String HEIGHT = "h";

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public void update(double w, double h) {
        this.w = w;
        this.h = h;
        update();
    }

    protected abstract void update();

    public double getWidth() {
        return w;
    }

    public double getHeight() {
        return h;
    }

    public abstract List<CommonPath> getPaths();

    public abstract Rectangle getTextRectangle();

    /**
     * Shapes without adjust values or connection sites keep these empty lists.
     */
    public List<AdjustHandle> getAdjustHandles() {
        return new ArrayList<AdjustHandle>();
    }

    public List<ConnectionSite> getConnectionSites() {
        return new ArrayList<ConnectionSite>();
    }

}
