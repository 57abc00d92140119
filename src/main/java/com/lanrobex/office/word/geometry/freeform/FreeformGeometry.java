/*
 * Describes a shape whose text box and drawing paths are expression trees over named numeric
 * values, evaluated against one shared map. The Builder collects adjust values, formulas, a text
 * rectangle and paths made of move, line, arc, Bézier and close command wrappers into a single
 * instance. update() reseeds the map with w and h, then evaluates every adjust and then every
 * formula in insertion order, storing each result under its name so later entries can read earlier
 * ones. getTextRectangle() and getPaths() only read that map, so their results reflect whatever
 * the last update() left there. clone() rebuilds the whole tree with cloned expressions.
 */
package com.lanrobex.office.word.geometry.freeform;

import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.Command;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.CubicBezToCommand;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.QuadBezToCommand;
import com.lanrobex.office.word.geometry.RectArcToCommand;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.common.base.Preconditions;

public class FreeformGeometry extends Geometry {

    private static final long serialVersionUID = 5514001516417546649L;

    /**
     * Named results shared by every expression: update() fills it, while getTextRectangle(),
     * getPaths() and the command wrappers read it. An adjust or formula whose name collides with
     * w, h or an earlier entry overwrites it, so the last writer wins.
     */
    private Map<String, Double> valueMap = new HashMap<String, Double>();
    /**
     * Formulas, evaluated after all adjusts in the order they were added.
     */
    private List<Fmla> formulaList = new ArrayList<FreeformGeometry.Fmla>();
    /**
     * One entry per finished path; the builder appends a path only when the next addPath() or
     * build() closes it.
     */
    private List<PathWrapper> pathWrapper = new ArrayList<PathWrapper>();
    /**
     * Adjust values, evaluated before formulas so formulas may reference them.
     */
    private List<Fmla> adjustList = new ArrayList<FreeformGeometry.Fmla>();
    /**
     * Expressions for the text rectangle; build() supplies a default when none was set.
     */
    private RetangleWrapper retangleWrapper;
    /**
     * Copied from the builder's setCoordSize and only read back through the getters; no evaluation
     * in this class uses them.
     */
    private double coordSizeHeight;
    private double coordSizeWidth;

    @Override
    public String toString() {
        return "FreeformGeometry: [valueMap=" + valueMap + ", formulaList="
                + formulaList + ", adjustList=" + adjustList
                + ", pathWrapper=" + pathWrapper + ", retangleWrapper="
                + retangleWrapper + ", coorsizeWidth=" + coordSizeWidth
                + ", coordSizeHeight=" + coordSizeHeight + "]";
    }

    /**
     * Builds a deep copy by hand instead of using Object.clone: each expression, formula and path
     * is cloned, null list entries stay null, and an empty source list becomes a fresh empty list,
     * so the two geometries share no mutable list.
     */
    @Override
    public FreeformGeometry clone() throws CloneNotSupportedException {
        FreeformGeometry geometry = new FreeformGeometry();
        // The dimensions go in first; whatever valueMap this leaves is replaced below by a copy of
        // this instance's map whenever that map is non-null, so the copy ends up holding the same
        // named values.
        geometry.update(this.w, this.h);
        geometry.coordSizeHeight = this.coordSizeHeight;
        geometry.coordSizeWidth = this.coordSizeWidth;
        if (this.valueMap != null) {
            if (this.valueMap.size() == 0) {
                geometry.valueMap = new HashMap<String, Double>();
            } else {
                Set<String> setValuemap = this.valueMap.keySet();
                Map<String, Double> tempValuemap = new HashMap<String, Double>();
                for (String key : setValuemap) {
                    Double value = this.valueMap.get(key);
                    // Reboxes the value so the copy holds an equal Double; null values are kept as
                    // null.
                    Double tempValue = value == null ? null : Double
                            .valueOf(value);
                    tempValuemap.put(key, tempValue);
                }
                geometry.valueMap = tempValuemap;
            }
        }
        if (this.formulaList != null) {
            if (this.formulaList.size() == 0) {
                geometry.formulaList = new ArrayList<Fmla>();
            } else {
                List<Fmla> tempFormulaList = new ArrayList<Fmla>();
                for (Fmla fmla : this.formulaList) {
                    Fmla tempFmla = fmla == null ? null : fmla.clone();
                    tempFormulaList.add(tempFmla);
                }
                geometry.formulaList = tempFormulaList;
            }
        }
        if (this.adjustList != null) {
            if (this.adjustList.size() == 0) {
                geometry.adjustList = new ArrayList<Fmla>();
            } else {
                List<Fmla> tempAdjustList = new ArrayList<Fmla>();
                for (Fmla fmla : this.adjustList) {
                    Fmla tempFmla = fmla == null ? null : fmla.clone();
                    tempAdjustList.add(tempFmla);
                }
                geometry.adjustList = tempAdjustList;
            }
        }
        if (this.pathWrapper != null) {
            if (this.pathWrapper.size() == 0) {
                geometry.pathWrapper = new ArrayList<PathWrapper>();
            } else {
                List<PathWrapper> tempPathWrapper = new ArrayList<PathWrapper>();
                for (PathWrapper path : this.pathWrapper) {
                    PathWrapper tempPath = path == null ? null : path.clone();
                    tempPathWrapper.add(tempPath);
                }
                geometry.pathWrapper = tempPathWrapper;
            }
        }
        // A null rectangle stays null in the copy.
        if (this.retangleWrapper != null) {
            geometry.retangleWrapper = this.retangleWrapper.clone();
        }
        return geometry;
    }

    /**
     * Evaluates the four rectangle expressions against the current valueMap and truncates each
     * toward zero with an int cast, so 12.9 becomes 12 and -0.7 becomes 0. Requires a rectangle
     * wrapper, which build() always supplies.
     */
    @Override
    public Rectangle getTextRectangle() {
        return new Rectangle((int) retangleWrapper.left.compute(valueMap),
                (int) retangleWrapper.top.compute(valueMap),
                (int) retangleWrapper.right.compute(valueMap),
                (int) retangleWrapper.bottom.compute(valueMap));
    }

    /**
     * Produces fresh CommonPath objects on every call: each wrapper's size, fill, stroke and
     * extrusion flag are copied, then each command wrapper becomes a concrete command whose
     * coordinates are computed from valueMap at this moment. Commands keep their insertion order
     * and paths keep the order the builder closed them.
     */
    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> paths = new ArrayList<CommonPath>();
        for (PathWrapper wrapper : pathWrapper) {
            final CommonPath path = new CommonPath();
            path.setWidth(wrapper.pathWidth);
            path.setHeight(wrapper.pathHeight);
            path.setFill(wrapper.fill);
            path.setStroke(wrapper.stroke);
            path.setExtrusionOk(wrapper.extrusionOk);

            for (CommandWrapper commandWrapper : wrapper.commandWrapperList) {
                path.addCommand(commandWrapper.getCommand(valueMap));
            }
            paths.add(path);
        }
        return paths;
    }

    /**
     * Returns the live map, not a copy; entries a caller puts here are seen by later getPaths()
     * and getTextRectangle() calls until the next update() clears the map.
     */
    public Map<String, Double> getValueMap() {
        return valueMap;
    }

    public void setRetangleWrapper(RetangleWrapper retangleWrapper) {
        this.retangleWrapper = retangleWrapper;
    }

    /**
     * Stores the given list itself, so later changes to the caller's list show up here.
     */
    public void setPathWrapper(List<PathWrapper> pathWrapper) {
        this.pathWrapper = pathWrapper;
    }

    /**
     * Recomputes every named value from scratch. Order matters: w and h go in first, then adjusts,
     * then formulas, each written to the map before the next is computed, so an entry can only see
     * names already present. With w=100 and h=50 the map starts as {w=100.0, h=50.0}; an adjust a
     * built from the literal 25000 then adds a=25000.0, visible to every formula.
     */
    @Override
    protected void update() {
        // Clearing first drops names left from an earlier run or written by getValueMap() callers,
        // so stale entries cannot feed this evaluation.
        this.valueMap.clear();
        this.valueMap.put("w", this.w);
        this.valueMap.put("h", this.h);

        try {
            for (Fmla adjust : adjustList) {
                this.valueMap.put(adjust.name, adjust.exp.compute(valueMap));
            }
            for (Fmla formula : formulaList) {
                this.valueMap.put(formula.name, formula.exp.compute(valueMap));
            }
        } catch (Exception e) {
            throw new RuntimeException(dump(), e);
        }
    }

    /**
     * Renders the inputs as three bracketed groups, dimensions then adjusts then formulas, with
     * entries split by ';'. For w=100, h=50, one adjust a=25000 and one formula m=max(1,2) built
     * from literals it gives [100.0,50.0][a=25000.0][m=max(1.0,2.0)]; an empty list gives [].
     */
    private String dump() {
        StringBuilder builder = new StringBuilder();
        builder.append('[');
        builder.append(w);
        builder.append(',');
        builder.append(h);
        builder.append(']');
        builder.append('[');
        {
            // The flag puts ';' only between entries, never before the first.
            boolean started = false;
            for (Fmla fmla : adjustList) {
                if (started) {
                    builder.append(';');
                }
                started = true;
                builder.append(fmla.name);
                builder.append('=');
                builder.append(fmla.exp);
            }
        }
        builder.append(']');
        builder.append('[');
        {
            boolean started = false;
            for (Fmla fmla : formulaList) {
                if (started) {
                    builder.append(';');
                }
                started = true;
                builder.append(fmla.name);
                builder.append('=');
                builder.append(fmla.exp);
            }
        }
        builder.append(']');
        return builder.toString();
    }

    public double getCoordSizeWidth() {
        return coordSizeWidth;
    }

    public double getCoordSizeHeight() {
        return coordSizeHeight;
    }

    /**
     * Fills one FreeformGeometry in place and returns it from build(). Path settings and command
     * calls all target the path most recently opened by addPath(), so addPath() must come before
     * them; the text rectangle must be set before the first addPath(), which checkState enforces
     * by throwing IllegalStateException.
     */
    public static class Builder {

        private FreeformGeometry freeform = new FreeformGeometry();
        /**
         * The path being filled; it joins the geometry only when the next addPath() or build()
         * closes it.
         */
        private PathWrapper path;
        /**
         * Held here and copied onto the geometry in build().
         */
        private double coordSizeWidth;
        private double coordSizeHeight;

        public Builder setCoordSize(double cw, double ch) {
            coordSizeWidth = cw;
            coordSizeHeight = ch;
            return this;
        }

        public Builder setTextRetangle(Expression left, Expression top,
                Expression right, Expression bottom) {
            Preconditions.checkState(path == null);
            freeform.retangleWrapper = new RetangleWrapper();
            freeform.retangleWrapper.left = left;
            freeform.retangleWrapper.top = top;
            freeform.retangleWrapper.right = right;
            freeform.retangleWrapper.bottom = bottom;
            return this;
        }

        /**
         * Adjusts are always evaluated before formulas, whatever order addAdjust and addFmla are
         * called in; among adjusts, call order is kept.
         */
        public Builder addAdjust(String name, FunctionExpression exp) {
            freeform.adjustList.add(new Fmla(name, exp));
            return this;
        }

        public Builder addFmla(String name, FunctionExpression exp) {
            freeform.formulaList.add(new Fmla(name, exp));
            return this;
        }

        /**
         * Closes the current path, if any, and opens a new one with Java defaults: zero width and
         * height, no stroke, no extrusion and a null fill.
         */
        public Builder addPath() {
            if (path != null) {
                freeform.pathWrapper.add(path);
            }
            path = new PathWrapper();
            return this;
        }

        public Builder setPathWidth(double width) {
            path.pathWidth = width;
            return this;
        }

        public Builder setPathHeight(double height) {
            path.pathHeight = height;
            return this;
        }

        public Builder setExtrusionOk(boolean extrusionOk) {
            path.extrusionOk = extrusionOk;
            return this;
        }

        public Builder setStroke(boolean stroke) {
            path.stroke = stroke;
            return this;
        }

        public Builder setFill(CommonPath.Fill fill) {
            path.fill = fill;
            return this;
        }

        /**
         * Commands are stored as unevaluated expressions; they become coordinates only when
         * getPaths() runs.
         */
        public Builder addMoveCommand(Expression x, Expression y) {
            path.commandWrapperList.add(new MoveToCommandWrapper(x, y));
            return this;
        }

        public Builder addCloseCommand() {
            path.commandWrapperList.add(new CloseCommandWrapper());
            return this;
        }

        public Builder addLineCommand(Expression x, Expression y) {
            path.commandWrapperList.add(new LineToCommandWrapper(x, y));
            return this;
        }

        public Builder addArcCommand(Expression wr, Expression hr,
                Expression stang, Expression swang) {
            path.commandWrapperList.add(new ArcToCommandWrapper(wr, hr, stang,
                    swang));
            return this;
        }

        public Builder addRectArcCommand(Expression xR, Expression yR,
                Expression wR, Expression hR, Expression stAng,
                Expression swAng) {
            path.commandWrapperList.add(new RectArcToCommandWrapper(xR, yR, wR,
                    hR, stAng, swAng));
            return this;
        }

        public Builder addQuadBezCommand(Expression x1, Expression y1,
                Expression x2, Expression y2) {
            path.commandWrapperList.add(new QuadBezToCommandWrapper(x1, y1, x2,
                    y2));
            return this;
        }

        public Builder addCubicBez(Expression x1, Expression y1, Expression x2,
                Expression y2, Expression x3, Expression y3) {
            path.commandWrapperList.add(new CubicBezToCommandWrapper(x1, y1, x2,
                    y2, x3, y3));
            return this;
        }

        /**
         * Supplies a text rectangle from literal zeros to variable expressions named w and h when
         * none was given, then adds the still-open path and copies the coordinate size. build()
         * itself evaluates nothing, so valueMap is still empty when it returns.
         */
        public FreeformGeometry build() {
            if (freeform.retangleWrapper == null) {
                RetangleWrapper wrapper = new RetangleWrapper();
                wrapper.left = new LiteralValueExpression(0.0d);
                wrapper.top = new LiteralValueExpression(0.0d);
                wrapper.right = new VariableExpression("w");
                wrapper.bottom = new VariableExpression("h");
                freeform.setRetangleWrapper(wrapper);
            }
            if (path != null) {
                freeform.pathWrapper.add(path);
            }
            freeform.coordSizeWidth = coordSizeWidth;
            freeform.coordSizeHeight = coordSizeHeight;
            return freeform;
        }
    }

    /**
     * Four expressions for the text box edges, evaluated by getTextRectangle(); clone() clones
     * each non-null edge and leaves null edges null.
     */
    private static class RetangleWrapper {

        private Expression left;
        private Expression top;
        private Expression right;
        private Expression bottom;

        @Override
        public RetangleWrapper clone() throws CloneNotSupportedException {
            RetangleWrapper retangleWrapper = new RetangleWrapper();
            if (this.left != null) {
                retangleWrapper.left = this.left.clone();
            }
            if (this.top != null) {
                retangleWrapper.top = this.top.clone();
            }
            if (this.right != null) {
                retangleWrapper.right = this.right.clone();
            }
            if (this.bottom != null) {
                retangleWrapper.bottom = this.bottom.clone();
            }
            return retangleWrapper;
        }

        @Override
        public String toString() {
            return "RetangleWrapper: [left=" + left + ", top=" + top
                    + ", right=" + right + ", bottom=" + bottom + "]";
        }
    }

    /**
     * Pairs a name with the expression whose result update() stores under that name. clone()
     * copies the name into a new String and clones the expression, so it expects a non-null
     * expression.
     */
    private static class Fmla {

        String name;
        FunctionExpression exp;

        public Fmla(String name, FunctionExpression exp) {
            this.name = name;
            this.exp = exp;
        }

        @Override
        protected Fmla clone() throws CloneNotSupportedException {
            return new Fmla(new String(this.name), this.exp.clone());
        }

        @Override
        public String toString() {
            return "Fmla: [name=" + name + ", exp=" + exp + "]";
        }

    }

    /**
     * Per-path drawing settings plus the ordered command wrappers. clone() clones each command and
     * keeps null entries, copies the fill by reference, and copies the numbers and flags by value.
     */
    private static class PathWrapper {

        private double pathWidth;
        private double pathHeight;
        private boolean stroke;
        private CommonPath.Fill fill;
        private boolean extrusionOk;
        private List<CommandWrapper> commandWrapperList = new ArrayList<CommandWrapper>();

        @Override
        public PathWrapper clone() throws CloneNotSupportedException {
            PathWrapper pathWrapper = new PathWrapper();
            if (this.commandWrapperList != null) {
                if (this.commandWrapperList.size() == 0) {
                    pathWrapper.commandWrapperList = new ArrayList<CommandWrapper>();
                } else {
                    List<CommandWrapper> commandWrappers = new ArrayList<CommandWrapper>();
                    for (CommandWrapper wrapper : this.commandWrapperList) {
                        CommandWrapper tempWrapper = wrapper == null ? null
                                : wrapper.clone();
                        commandWrappers.add(tempWrapper);
                    }
                    pathWrapper.commandWrapperList = commandWrappers;
                }
            }
            pathWrapper.pathWidth = this.pathWidth;
            pathWrapper.pathHeight = this.pathHeight;
            pathWrapper.fill = this.fill;
            pathWrapper.stroke = this.stroke;
            pathWrapper.extrusionOk = this.extrusionOk;
            return pathWrapper;
        }

        @Override
        public String toString() {
            return "PathWrapper: [pathWidth=" + pathWidth + ", pathHeight="
                    + pathHeight + ", fill=" + fill + ", stroke=" + stroke
                    + ", extrusionOk=" + extrusionOk + ", commandWrapperList="
                    + commandWrapperList + "]";
        }
    }

    /**
     * Holds the coordinate expressions of one path command until getPaths() evaluates them. Each
     * subclass computes its expressions against the given map in constructor argument order and
     * builds a new concrete command; clone() clones every non-null expression.
     */
    private static abstract class CommandWrapper {

        public abstract Command getCommand(Map<String, Double> valueMap);

        @Override
        public abstract CommandWrapper clone()
                throws CloneNotSupportedException;

        @Override
        public abstract String toString();
    }

    private static class MoveToCommandWrapper extends CommandWrapper {

        private Expression x;
        private Expression y;

        public MoveToCommandWrapper(Expression x, Expression y) {
            super();
            this.x = x;
            this.y = y;
        }

        @Override
        public Command getCommand(Map<String, Double> valueMap) {
            return new MoveToCommand(x.compute(valueMap), y.compute(valueMap));
        }

        @Override
        public MoveToCommandWrapper clone() throws CloneNotSupportedException {
            return new MoveToCommandWrapper(this.x == null ? null
                    : this.x.clone(), this.y == null ? null : this.y.clone());
        }

        @Override
        public String toString() {
            return "MoveToCommandWrapper: [x=" + x + ", y=" + y + "]";
        }
    }

    /**
     * Three points, evaluated as x1, y1, x2, y2, x3, y3 and passed to CubicBezToCommand in that
     * order.
     */
    private static class CubicBezToCommandWrapper extends CommandWrapper {

        private Expression x1;
        private Expression y1;
        private Expression x2;
        private Expression y2;
        private Expression x3;
        private Expression y3;

        public CubicBezToCommandWrapper(Expression x1, Expression y1,
                Expression x2, Expression y2, Expression x3, Expression y3) {
            super();
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
            this.x3 = x3;
            this.y3 = y3;
        }

        @Override
        public Command getCommand(Map<String, Double> valueMap) {
            return new CubicBezToCommand(x1.compute(valueMap),
                    y1.compute(valueMap), x2.compute(valueMap),
                    y2.compute(valueMap), x3.compute(valueMap),
                    y3.compute(valueMap));
        }

        @Override
        public CubicBezToCommandWrapper clone()
                throws CloneNotSupportedException {
            return new CubicBezToCommandWrapper(this.x1 == null ? null
                    : this.x1.clone(), this.y1 == null ? null : this.y1.clone(),
                    this.x2 == null ? null : this.x2.clone(), this.y2 == null ? null
                            : this.y2.clone(),
                    this.x3 == null ? null : this.x3.clone(), this.y3 == null ? null
                            : this.y3.clone());
        }

        @Override
        public String toString() {
            return "CubicBezToCommandWrapper: [x1=" + x1 + ", y1=" + y1
                    + ", x2=" + x2 + ", y2=" + y2 + ", x3=" + x3 + ", y3=" + y3
                    + "]";
        }
    }

    /**
     * Two points, evaluated as x1, y1 then x2, y2 and passed to QuadBezToCommand in that order.
     */
    private static class QuadBezToCommandWrapper extends CommandWrapper {

        private Expression x1;
        private Expression y1;
        private Expression x2;
        private Expression y2;

        public QuadBezToCommandWrapper(Expression x1, Expression y1,
                Expression x2, Expression y2) {
            super();
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
        }

        @Override
        public Command getCommand(Map<String, Double> valueMap) {
            return new QuadBezToCommand(x1.compute(valueMap),
                    y1.compute(valueMap), x2.compute(valueMap),
                    y2.compute(valueMap));
        }

        @Override
        public QuadBezToCommandWrapper clone()
                throws CloneNotSupportedException {
            return new QuadBezToCommandWrapper(this.x1 == null ? null
                    : this.x1.clone(), this.y1 == null ? null : this.y1.clone(),
                    this.x2 == null ? null : this.x2.clone(), this.y2 == null ? null
                            : this.y2.clone());
        }

        @Override
        public String toString() {
            return "QuadBezToCommandWrapper: [x1=" + x1 + ", y1=" + y1
                    + ", x2=" + x2 + ", y2=" + y2 + "]";
        }
    }

    private static class LineToCommandWrapper extends CommandWrapper {

        private Expression x;
        private Expression y;

        public LineToCommandWrapper(Expression x, Expression y) {
            super();
            this.x = x;
            this.y = y;
        }

        @Override
        public Command getCommand(Map<String, Double> valueMap) {
            return new LineToCommand(x.compute(valueMap), y.compute(valueMap));
        }

        @Override
        public LineToCommandWrapper clone() throws CloneNotSupportedException {
            return new LineToCommandWrapper(this.x == null ? null
                    : this.x.clone(), this.y == null ? null : this.y.clone());
        }

        @Override
        public String toString() {
            return "LineToCommandWrapper: [x=" + x + ", y=" + y + "]";
        }
    }

    /**
     * Has no coordinates, so it ignores the map and its clone needs nothing copied.
     */
    private static class CloseCommandWrapper extends CommandWrapper {

        @Override
        public Command getCommand(Map<String, Double> valueMap) {
            return new CloseCommand();
        }

        @Override
        public CloseCommandWrapper clone() throws CloneNotSupportedException {
            return new CloseCommandWrapper();
        }

        @Override
        public String toString() {
            return "CloseCommandWrapper: []";
        }
    }

    /**
     * Keeps the arc's two radii and two angles; getCommand hands them to ArcToCommand in the same
     * order.
     */
    private static class ArcToCommandWrapper extends CommandWrapper {

        private Expression widthRadius;
        private Expression heightRadius;
        private Expression startAngle;
        private Expression swingAngle;

        public ArcToCommandWrapper(Expression widthRadius,
                Expression heightRadius, Expression startAngle,
                Expression swingAngle) {
            super();
            this.widthRadius = widthRadius;
            this.heightRadius = heightRadius;
            this.startAngle = startAngle;
            this.swingAngle = swingAngle;
        }

        @Override
        public Command getCommand(Map<String, Double> valueMap) {
            return new ArcToCommand(widthRadius.compute(valueMap),
                    heightRadius.compute(valueMap),
                    startAngle.compute(valueMap), swingAngle.compute(valueMap));
        }

        @Override
        public ArcToCommandWrapper clone() throws CloneNotSupportedException {
            return new ArcToCommandWrapper(
                    this.widthRadius == null ? null : this.widthRadius.clone(),
                    this.heightRadius == null ? null : this.heightRadius.clone(),
                    this.startAngle == null ? null : this.startAngle.clone(),
                    this.swingAngle == null ? null : this.swingAngle.clone());
        }

        @Override
        public String toString() {
            return "ArcToCommandWrapper: [wR=" + widthRadius + ", hR="
                    + heightRadius + ", stAng=" + startAngle + ", swAng="
                    + swingAngle + "]";
        }
    }

    /**
     * Six values whose order xR, yR, wR, hR, stAng, swAng is also the order RectArcToCommand
     * receives them in.
     */
    private static class RectArcToCommandWrapper extends CommandWrapper {

        private Expression xR;
        private Expression yR;
        private Expression wR;
        private Expression hR;
        private Expression stAng;
        private Expression swAng;

        public RectArcToCommandWrapper(Expression xR, Expression yR,
                Expression wR, Expression hR, Expression stAng, Expression swAng) {
            super();
            this.xR = xR;
            this.yR = yR;
            this.wR = wR;
            this.hR = hR;
            this.stAng = stAng;
            this.swAng = swAng;
        }

        @Override
        public Command getCommand(Map<String, Double> valueMap) {
            return new RectArcToCommand(xR.compute(valueMap),
                    yR.compute(valueMap), wR.compute(valueMap),
                    hR.compute(valueMap), stAng.compute(valueMap),
                    swAng.compute(valueMap));
        }

        @Override
        public RectArcToCommandWrapper clone()
                throws CloneNotSupportedException {
            return new RectArcToCommandWrapper(this.xR == null ? null
                    : xR.clone(), this.yR == null ? null : yR.clone(),
                    this.wR == null ? null : wR.clone(), this.hR == null ? null
                            : hR.clone(),
                    this.stAng == null ? null : stAng.clone(), this.swAng == null ? null
                            : swAng.clone());
        }

        @Override
        public String toString() {
            return "RectArcToCommandWrapper: [xR=" + xR + ", yR=" + yR + ", wR="
                    + wR + ", hR=" + hR + ", stAng=" + stAng + ", swAng="
                    + swAng + "]";
        }
    }

}
