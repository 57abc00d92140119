/*
 * Turns a freeform shape description into concrete paths and a text rectangle for the current
 * shape size. A nested Builder records named adjust and formula expressions, an optional text
 * rectangle, and paths made of command wrappers that hold unevaluated expressions. update()
 * rebuilds the shared valueMap from w and h, then from each adjust and each formula in insertion
 * order. getPaths() and getTextRectangle() then evaluate every stored expression against that map,
 * so their results reflect whatever update() last stored.
 */
package com.lanrobex.office.powerpoint.geometry.freeform;

import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.Command;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.CubicBezToCommand;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.geometry.QuadBezToCommand;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.common.base.Preconditions;

public class FreeformGeometry extends Geometry {

    /**
     * Pairs a result name with the expression that produces it; update() stores the computed value
     * under that name so later expressions can read it.
     */
    private static class Fmla {
        String name;
        FunctionExpression exp;

        public Fmla(String name, FunctionExpression exp) {
            this.name = name;
            this.exp = exp;
        }
    }

    /**
     * Name-to-value table shared by every expression evaluation; rebuilt from scratch on each
     * update() and read by getPaths() and getTextRectangle().
     */
    private Map<String, Double> valueMap;

    /**
     * Formulas evaluated after all adjusts, in insertion order, so each can read w, h, every
     * adjust and any earlier formula.
     */
    private List<Fmla> formulaList;

    /**
     * Adjust expressions evaluated before the formulas; insertion order matters because each one
     * sees only w, h and earlier entries.
     */
    private List<Fmla> adjustList;

    /**
     * Holds the text rectangle edges as expressions, so the rectangle follows size changes instead
     * of being fixed at build time.
     */
    private static class RetangleWrapper {
        private Expression left;
        private Expression top;
        private Expression right;
        private Expression bottom;
    }

    private RetangleWrapper retangleWrapper;

    /**
     * Defers building a drawing command until getPaths(), when the expressions can be evaluated
     * against the current valueMap.
     */
    private abstract static class CommandWrapper {
        public abstract Command getCommand(Map<String, Double> valueMap);
    }

    private static class MoveToCommandWrapper extends CommandWrapper {
        private Expression x;
        private Expression y;

        public MoveToCommandWrapper(Expression x, Expression y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public Command getCommand(Map<String, Double> valueMap) {
            return new MoveToCommand(x.compute(valueMap), y.compute(valueMap));
        }
    }

    private static class CloseCommandWrapper extends CommandWrapper {

        @Override
        public Command getCommand(Map<String, Double> valueMap) {
            return new CloseCommand();
        }
    }

    private static class LineToCommandWrapper extends CommandWrapper {
        private Expression x;
        private Expression y;

        public LineToCommandWrapper(Expression x, Expression y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public Command getCommand(Map<String, Double> valueMap) {
            return new LineToCommand(x.compute(valueMap), y.compute(valueMap));
        }
    }

    private static class ArcToCommandWrapper extends CommandWrapper {
        private Expression wR;
        private Expression hR;
        private Expression stAng;
        private Expression swAng;

        public ArcToCommandWrapper(Expression wR, Expression hR, Expression stAng, Expression swAng) {
            this.wR = wR;
            this.hR = hR;
            this.stAng = stAng;
            this.swAng = swAng;
        }

        @Override
        public Command getCommand(Map<String, Double> valueMap) {
            return new ArcToCommand(wR.compute(valueMap), hR.compute(valueMap), stAng.compute(valueMap), swAng.compute(valueMap));
        }
    }

    private static class QuadBezToCommandWrapper extends CommandWrapper {
        private Expression x1;
        private Expression y1;
        private Expression x2;
        private Expression y2;

        public QuadBezToCommandWrapper(Expression x1, Expression y1, Expression x2, Expression y2) {
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
        }

        @Override
        public Command getCommand(Map<String, Double> valueMap) {
            return new QuadBezToCommand(x1.compute(valueMap), y1.compute(valueMap), x2.compute(valueMap), y2.compute(valueMap));
        }
    }

    private static class CubicBezToCommandWrapper extends CommandWrapper {
        private Expression x1;
        private Expression y1;
        private Expression x2;
        private Expression y2;
        private Expression x3;
        private Expression y3;

        public CubicBezToCommandWrapper(Expression x1, Expression y1, Expression x2, Expression y2, Expression x3, Expression y3) {
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
            this.x3 = x3;
            this.y3 = y3;
        }

        @Override
        public Command getCommand(Map<String, Double> valueMap) {
            return new CubicBezToCommand(x1.compute(valueMap), y1.compute(valueMap), x2.compute(valueMap), y2.compute(valueMap), x3.compute(valueMap), y3.compute(valueMap));
        }
    }

    /**
     * One path's fixed attributes plus its ordered command wrappers; the commands are evaluated
     * only when getPaths() runs.
     */
    private static class PathWrapper {
        private double pathWidth;
        private double pathHeight;
        private boolean extrusionOk;
        private boolean stroke;
        private CommonPath.Fill fill;
        private List<CommandWrapper> commandWrapperList;

        public PathWrapper() {
            commandWrapperList = new ArrayList<>();
        }
    }

    /**
     * Paths in the order they were finished by the Builder; getPaths() emits them in this same
     * order.
     */
    private List<PathWrapper> pathWrapper;


    public FreeformGeometry() {
        valueMap = new HashMap<>();
        formulaList = new ArrayList<>();
        pathWrapper = new ArrayList<>();
        adjustList = new ArrayList<>();
    }

    @Override
    public Rectangle getTextRectangle() {
        // Each edge is computed as a double and then cast to int, which truncates toward zero,
        // e.g. 12.7 becomes 12 and -0.5 becomes 0.
        return new Rectangle((int) retangleWrapper.left.compute(valueMap), (int) retangleWrapper.top.compute(valueMap), (int) retangleWrapper.right.compute(valueMap), (int) retangleWrapper.bottom.compute(valueMap));
    }

    /**
     * Builds a fresh CommonPath list on every call, copying each wrapper's attributes and
     * evaluating its commands in recorded order with the current valueMap.
     */
    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> pathList = new ArrayList<>();
        for (PathWrapper pw : pathWrapper) {
            CommonPath path = new CommonPath();
            path.setWidth(pw.pathWidth);
            path.setHeight(pw.pathHeight);
            path.setFill(pw.fill);
            path.setStroke(pw.stroke);
            path.setExtrusionOk(pw.extrusionOk);
            for (CommandWrapper cw : pw.commandWrapperList) {
                // Evaluated here rather than at build time so the coordinates follow the w and h
                // set by the latest update().
                path.addCommand(cw.getCommand(valueMap));
            }
            pathList.add(path);
        }
        return pathList;
    }

    public Map<String, Double> getValueMap() {
        return valueMap;
    }

    public void setRetangleWrapper(RetangleWrapper retangleWrapper) {
        this.retangleWrapper = retangleWrapper;
    }

    public void setPathWrapper(List<PathWrapper> pathWrapper) {
        this.pathWrapper = pathWrapper;
    }

    /**
     * Recomputes every named value for the current w and h; any later getPaths() or
     * getTextRectangle() call reads the values stored here.
     */
    @Override
    protected void update() {
        // Clearing first drops values left from an earlier size, so a formula cannot read a stale
        // result from a previous update.
        valueMap.clear();
        // w and h go in before any adjust or formula runs, because those expressions may refer to
        // them by these names.
        valueMap.put("w", w);
        valueMap.put("h", h);
        try {
            // Adjusts run before formulas so that formulas can read adjust values; each result is
            // stored at once and is visible to the next entry.
            for (Fmla fmla : adjustList) {
                valueMap.put(fmla.name, fmla.exp.compute(valueMap));
            }
            // A formula that refers to a later formula's name sees only what the map holds at this
            // point, so list order is significant.
            for (Fmla fmla : formulaList) {
                valueMap.put(fmla.name, fmla.exp.compute(valueMap));
            }
        }catch (Exception e){
            // The message carries the dump() text, meaning the size and every adjust and formula,
            // so a failing evaluation can be traced to its inputs.
            throw new RuntimeException(dump(), e);
        }
    }

    /**
     * Produces a one-line snapshot in the form "[w,h][adjusts][formulas]", with entries written as
     * name=expression and separated by ';', e.g. "[100.0,50.0][a=…;b=…][f=…]"; f suppresses the
     * separator before the first entry of each list.
     */
    private String dump() {
        StringBuilder sb1 = new StringBuilder();
        sb1.append("[")
                .append(w)
                .append(',')
                .append(h)
                .append(']');
        sb1.append('[');
        boolean f = false;
        for (Fmla fmla : adjustList) {
            if (f) {
                sb1.append(';');
            } else {
                f = true;
            }
            sb1.append(fmla.name)
                    .append('=')
                    .append(fmla.exp);
        }
        sb1.append(']');
        sb1.append('[');
        f = false;
        for (Fmla fmla : formulaList) {
            if (f) {
                sb1.append(';');
            } else {
                f = true;
            }
            sb1.append(fmla.name)
                    .append('=')
                    .append(fmla.exp);
        }
        sb1.append(']');
        return sb1.toString();
    }

    /**
     * Builds a FreeformGeometry step by step. Paths are opened with addPath(), and each path-level
     * setter or command call applies to the most recently opened path.
     */
    public static class Builder {
        private FreeformGeometry freeform;
        /**
         * The path currently being filled; null until the first addPath(), so path setters and
         * command methods need addPath() first or they hit a null path.
         */
        private PathWrapper path;

        public Builder() {
            freeform = new FreeformGeometry();
        }

        public Builder setTextRetangle(Expression left, Expression top, Expression right, Expression bottom) {
            // The text rectangle must be set before any path is opened; otherwise checkState
            // throws IllegalStateException.
            Preconditions.checkState(path == null);
            freeform.retangleWrapper = new RetangleWrapper();
            freeform.retangleWrapper.left = left;
            freeform.retangleWrapper.top = top;
            freeform.retangleWrapper.right = right;
            freeform.retangleWrapper.bottom = bottom;
            return this;
        }

        public Builder addAdjust(String name, FunctionExpression exp) {
            freeform.adjustList.add(new Fmla(name, exp));
            return this;
        }

        public Builder addFmla(String name, FunctionExpression exp) {
            freeform.formulaList.add(new Fmla(name, exp));
            return this;
        }

        /**
         * Commits the path in progress, if any, to the geometry and starts an empty one. The last
         * open path is committed only by build().
         */
        public Builder addPath() {
            if (path != null) {
                freeform.pathWrapper.add(path);
            }
            path = new PathWrapper();
            return this;
        }

        /**
         * Applies to the path opened by the latest addPath(); the value is copied into the
         * CommonPath as its width in getPaths().
         */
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
         * Commands are appended in call order, which is the order getPaths() will add them to the
         * CommonPath.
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

        public Builder addArcCommand(Expression wR, Expression hR, Expression stAng, Expression swAng) {
            path.commandWrapperList.add(new ArcToCommandWrapper(wR, hR, stAng, swAng));
            return this;
        }

        public Builder addQuadBezCommand(Expression x1, Expression y1, Expression x2, Expression y2) {
            path.commandWrapperList.add(new QuadBezToCommandWrapper(x1, y1, x2, y2));
            return this;
        }

        public Builder addCubicBez(Expression x1, Expression y1, Expression x2, Expression y2, Expression x3, Expression y3) {
            path.commandWrapperList.add(new CubicBezToCommandWrapper(x1, y1, x2, y2, x3, y3));
            return this;
        }

        /**
         * Completes the geometry by filling in a default text rectangle if none was set and
         * committing the path still in progress.
         */
        public FreeformGeometry build() {
            // Without an explicit rectangle, the text area spans the whole shape, from (0,0) to
            // (w,h), evaluated at the current size.
            if (freeform.retangleWrapper == null) {
                RetangleWrapper wrapper = new RetangleWrapper();
                wrapper.left = new LiteralValueExpression(0.0);
                wrapper.top = new LiteralValueExpression(0.0);
                wrapper.right = new VariableExpression("w");
                wrapper.bottom = new VariableExpression("h");
                freeform.setRetangleWrapper(wrapper);
            }
            // The last path opened by addPath() is not committed until here, so skipping build()
            // would lose it.
            if (path != null) {
                freeform.pathWrapper.add(path);
            }
            return freeform;
        }

    }
}
