/*
 * Wraps another geometry and rewrites its output rather than its formulas. update gives the inner
 * geometry the same size, or width and height swapped for a transpose, and getPaths and
 * getTextRectangle then map whatever the inner geometry produced for the size it was last given.
 * Each path is copied with its fill and stroke, and its commands are mapped point by point within
 * the path's own width and height when it has them, otherwise within the inner shape's size.
 */
package com.lanrobex.office.powerpoint.geometry;

import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;

/**
 * A preset shape that is another preset shape mirrored or transposed: a left arrow is an up arrow
 * with x and y swapped, a right brace a left brace mirrored left to right. Coordinates, arc angles
 * and the text rectangle are mapped; the inner shape is laid out at the matching size.
 */
public abstract class TransformedGeometry extends Geometry {

    public enum Transform {
        /** x becomes width - x. */
        MIRROR_X,
        /** y becomes height - y. */
        MIRROR_Y,
        /** x and y (and width and height) swap. */
        TRANSPOSE
    }

    private final Geometry inner;
    private final Transform transform;

    protected TransformedGeometry(Geometry inner, Transform transform) {
        this.inner = inner;
        this.transform = transform;
    }

    @Override
    protected void update() {
        if (transform == Transform.TRANSPOSE) {
            inner.update(h, w);
        } else {
            inner.update(w, h);
        }
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> result = new ArrayList<CommonPath>();
        for (CommonPath src : inner.getPaths()) {
            CommonPath path = new CommonPath();
            // A path with its own size maps within that size; otherwise pw and ph fall back to the
            // inner shape's size, so mirroring within a 21600 path width sends x 5000 to 16600.
            Double sw = src.getWidth(), sh = src.getHeight();
            double pw = sw != null ? sw : inner.getWidth();
            double ph = sh != null ? sh : inner.getHeight();
            // Transposing swaps the path size too, so a 100 by 40 path becomes 40 by 100; a size
            // the source leaves unset stays unset on the swapped side.
            if (transform == Transform.TRANSPOSE) {
                if (sh != null) path.setWidth(sh);
                if (sw != null) path.setHeight(sw);
            } else {
                if (sw != null) path.setWidth(sw);
                if (sh != null) path.setHeight(sh);
            }
            path.setFill(src.getFill());
            path.setStroke(src.isStroke());
            for (Command c : src.getCommands()) {
                path.addCommand(map(c, pw, ph));
            }
            result.add(path);
        }
        return result;
    }

    /**
     * For a transpose the new x is the source y; MIRROR_X reflects x within the path width, and
     * MIRROR_Y leaves x as it is.
     */
    private double x(double x, double y, double pw) {
        return transform == Transform.TRANSPOSE ? y : transform == Transform.MIRROR_X ? pw - x : x;
    }

    private double y(double x, double y, double ph) {
        return transform == Transform.TRANSPOSE ? x : transform == Transform.MIRROR_Y ? ph - y : y;
    }

    private Command map(Command c, double pw, double ph) {
        if (c instanceof MoveToCommand) {
            MoveToCommand m = (MoveToCommand) c;
            return new MoveToCommand(x(m.getX(), m.getY(), pw), y(m.getX(), m.getY(), ph));
        } else if (c instanceof LineToCommand) {
            LineToCommand l = (LineToCommand) c;
            return new LineToCommand(x(l.getX(), l.getY(), pw), y(l.getX(), l.getY(), ph));
        } else if (c instanceof QuadBezToCommand) {
            QuadBezToCommand q = (QuadBezToCommand) c;
            return new QuadBezToCommand(x(q.getX1(), q.getY1(), pw), y(q.getX1(), q.getY1(), ph),
                    x(q.getX2(), q.getY2(), pw), y(q.getX2(), q.getY2(), ph));
        } else if (c instanceof CubicBezToCommand) {
            CubicBezToCommand b = (CubicBezToCommand) c;
            return new CubicBezToCommand(x(b.getX1(), b.getY1(), pw), y(b.getX1(), b.getY1(), ph),
                    x(b.getX2(), b.getY2(), pw), y(b.getX2(), b.getY2(), ph),
                    x(b.getX3(), b.getY3(), pw), y(b.getX3(), b.getY3(), ph));
        } else if (c instanceof ArcToCommand) {
            // Angles are in 60000ths of a degree, clockwise; every mapping reverses the sweep.
            ArcToCommand a = (ArcToCommand) c;
            switch (transform) {
                case MIRROR_X:
                    // Reflecting across a vertical line turns a start angle into 180 degrees minus
                    // it: 30 degrees (1800000) becomes 150 degrees (9000000).
                    return new ArcToCommand(a.getwR(), a.gethR(), 10800000 - a.getStAng(), -a.getSwAng());
                case MIRROR_Y:
                    return new ArcToCommand(a.getwR(), a.gethR(), -a.getStAng(), -a.getSwAng());
                default:
                    // Transposing reflects across the diagonal, so the radii swap and a start
                    // angle becomes 90 degrees minus it; 0 becomes 5400000.
                    return new ArcToCommand(a.gethR(), a.getwR(), 5400000 - a.getStAng(), -a.getSwAng());
            }
        }
        // Any other command is returned as is, which fits a close that carries no coordinates.
        return c;
    }

    @Override
    public Rectangle getTextRectangle() {
        Rectangle r = inner.getTextRectangle();
        // A shape without a text rectangle still has none after mapping.
        if (r == null) {
            return null;
        }
        // The inner rectangle is turned into its left, top, right and bottom edges, which the
        // cases below reflect or swap.
        int l = r.getX(), t = r.getY(), rr = l + r.getWidth(), b = t + r.getHeight();
        switch (transform) {
            case MIRROR_X:
                // Mirroring on x reflects the side edges and swaps which one is left: with w 100,
                // edges 10 and 30 become 70 and 90.
                return new Rectangle((int) (w - rr), t, (int) (w - l), b);
            case MIRROR_Y:
                return new Rectangle(l, (int) (h - b), rr, (int) (h - t));
            default:
                // Transposing swaps each horizontal edge value with its vertical counterpart.
                return new Rectangle(t, l, b, rr);
        }
    }
}
