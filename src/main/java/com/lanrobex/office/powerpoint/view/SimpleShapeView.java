/*
 * Draws a simple shape on an Android Canvas from its geometry, fill and outline. The geometry,
 * fill property, line properties and default colours are held in binders so that another
 * SimpleShapeView can be bound as a fallback for values this shape lacks. Every bind, unbind or
 * status change recomputes the geometry for the current size and rebuilds both paints. onDraw
 * walks each CommonPath, scales its commands into an Android Path and fills it. While walking, it
 * records each open subpath's start and end points with their directions, so it can append
 * arrowheads before stroking. init runs from the constructor, so the binders and paints exist
 * before any draw.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Pair;

import com.lanrobex.office.graphics.PointD;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.Command;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.CubicBezToCommand;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.IGeometryProvider;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.geometry.PresetShapeBuilder;
import com.lanrobex.office.powerpoint.geometry.QuadBezToCommand;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.ColorSchemeStyleColorOverride;
import com.lanrobex.office.powerpoint.model.Rectangle;
import com.lanrobex.office.powerpoint.model.objects.Sheet;
import com.lanrobex.office.powerpoint.model.shape.SimpleShape;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.LineProperties;
import com.lanrobex.office.powerpoint.properties.ext.LineStyle;
import com.lanrobex.office.powerpoint.properties.getter.LinePropertiesGetter;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;
import com.lanrobex.office.powerpoint.view.shader.FillPropertyShader;
import com.lanrobex.office.powerpoint.view.shader.LinePropertiesShader;
import com.lanrobex.office.powerpoint.view.shader.PathShader;

import java.util.ArrayList;
import java.util.List;

import com.google.common.base.Preconditions;

public abstract class SimpleShapeView<T extends SimpleShape> extends
        ShapeView<T> {
    /**
     * Caps the arc sweep just short of a whole turn so a full ellipse is drawn as a near-complete
     * arc rather than a 360 degree sweep.
     */
    private static final double MAX_OVIL_DEGREE = 359.985;
    /**
     * Reused for each CommonPath in onDraw; it is reset per path and reallocated by
     * computeGeometry.
     */
    private Path generalPath;
    /**
     * Scratch oval passed to Path.arcTo for each ArcToCommand.
     */
    private RectF tmpRect;
    private SimpleBinder<Geometry> geometryRef;
    private SimpleBinder<FillProperty> shapeFillRef;
    private SimpleBinder<ColorProperty> shapeLineDefColor;
    private SimpleBinder<ColorProperty> shapeFillDefColor;
    /**
     * Outline properties, with the theme's default outline bound as a fallback in init when one
     * exists.
     */
    private LinePropertiesGetter shapeLineRef;
    private Paint shapeFillPaint;
    private Paint shapeStrokePaint;

    /**
     * Per-path lists of end points and their directions, used to place tail and head arrowheads
     * after the commands have been walked.
     */
    private List<Pair<PointD, Vector>> tmpTailPair;
    private List<Pair<PointD, Vector>> tmpHeadPair;

    public SimpleShapeView(GraphicsContext context, Sheet sheet, T shape,
            IGroupScaleProvider groupScale) {
        super(context, sheet, shape, groupScale);
        // init reads getWidth and getHeight through computeGeometry and the paint setup, so it
        // must run after the superclass constructor has stored the shape.
        init();
    }

    protected void init() {
        T shape = this.getShape();
        Sheet sheet = this.getSheet();

        // A shape without geometry is drawn as the preset "Rect". The chosen geometry is cloned
        // before use, and a CloneNotSupportedException is rethrown as an unchecked
        // RuntimeException.
        IGeometryProvider geometryRef = this.getShape().getGeometry();
        Geometry geometry = geometryRef == null ? null : geometryRef
                .getGeometry();
        // FIXME: Hardcode.
        geometry = geometry == null ? PresetShapeBuilder.buildShape("Rect")
                : geometry;
        try {
            geometry = (Geometry) geometry.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }

        // The own geometry set here is never null, so getInstance on geometryRef always returns it
        // and later null checks on the geometry never trigger.
        this.geometryRef = new SimpleBinder<Geometry>(geometry);
        computeGeometry();

        FillProperty fillProperty = shape.getShapeFillStyle();
        // Falls back to the theme's default fill when the shape has no fill style of its own.
        fillProperty = fillProperty == null ? shape
                .getDefaultFillStyle(sheet.getTheme()) : fillProperty;
        shapeFillRef = new SimpleBinder<FillProperty>(fillProperty);
        shapeFillDefColor = new SimpleBinder<ColorProperty>(
                shape.getDefaultFillColor());
        shapeFillPaint = new Paint();
        computeShapeFill(shapeFillPaint);

        shapeLineRef = new LinePropertiesGetter(shape.getOutlineStyle());
        LineProperties defaultLineProperties = shape
                .getDefaultOutlineStyle(sheet.getTheme());
        // Without a theme default outline, the getter has no fallback and uses only the shape's
        // own outline style.
        if (defaultLineProperties != null) {
            shapeLineRef.bind(new LinePropertiesGetter(defaultLineProperties));
        }
        shapeLineDefColor = new SimpleBinder<ColorProperty>(
                shape.getDefaultOutlineColor());
        shapeStrokePaint = new Paint();
        computeShapeOutline();
    }

    @Override
    public void bind(ShapeView<?> other) {
        // super.bind runs before the type check, so a non-SimpleShapeView argument has already
        // reached the superclass when checkArgument throws IllegalArgumentException.
        super.bind(other);
        Preconditions.checkArgument(SimpleShapeView.class.isInstance(other));
        SimpleShapeView<?> simpleShapeView = (SimpleShapeView<?>) other;
        // Each binder chains to the other view's binder, so a value is taken from the other view
        // only where this view's own value is null. The geometry and both paints are then
        // recomputed and the view is invalidated.
        geometryRef.bind(simpleShapeView.geometryRef);
        computeGeometry();

        shapeFillRef.bind(simpleShapeView.shapeFillRef);
        shapeFillDefColor.bind(simpleShapeView.shapeFillDefColor);
        computeShapeFill(shapeFillPaint);

        shapeLineRef.getInnerBinder().bind(simpleShapeView.shapeLineRef);
        shapeLineDefColor.bind(simpleShapeView.shapeLineDefColor);
        computeShapeOutline();

        this.invalidate();
    }

    @Override
    public void unbind() {
        // Drops every fallback, then rebuilds the geometry and paints from this view's own values
        // alone.
        super.unbind();
        geometryRef.unbind();
        computeGeometry();

        shapeFillRef.unbind();
        shapeFillDefColor.unbind();
        computeShapeFill(shapeFillPaint);

        shapeLineRef.getInnerBinder().unbind();
        shapeLineDefColor.unbind();
        computeShapeOutline();
        this.invalidate();
    }

    @Override
    public void onStatusChanged() {
        // Geometry and both paints depend on width and height, so all three are rebuilt here.
        super.onStatusChanged();
        computeGeometry();
        computeShapeFill(shapeFillPaint);
        computeShapeOutline();
    }

    /**
     * Compute general path.
     */
    private void computeGeometry() {
        Geometry geometry = geometryRef.getInstance();
        // Resizes the geometry to the view's current width and height. It then allocates fresh
        // scratch objects so onDraw never reuses state from a previous size.
        geometry.update(this.getWidth(), this.getHeight());
        generalPath = new Path();
        tmpRect = new RectF();
        tmpTailPair = new ArrayList<Pair<PointD, Vector>>();
        tmpHeadPair = new ArrayList<Pair<PointD, Vector>>();
    }

    protected Rectangle getTextBoxPosition() {
        // Uses the geometry's text rectangle when it defines one; otherwise it uses the full view
        // bounds truncated to int, so a width of 100.7 becomes 100.
        Rectangle rect = geometryRef.getInstance().getTextRectangle();
        if (rect == null) {
            rect = new Rectangle(0, 0, (int) this.getWidth(),
                    (int) this.getHeight());
        }
        return rect;
    }

    protected void computeShapeFill(Paint paintDst) {
        // The paint is reset first so no shader, filter or style from an earlier computation
        // survives.
        paintDst.reset();
        paintDst.setAntiAlias(true);
        paintDst.setStyle(Paint.Style.FILL);
        ColorScheme colorScheme = getSheet().getColorScheme();
        ColorProperty defaultFillColor = shapeFillDefColor.getInstance();
        // A default fill colour wraps the sheet's colour scheme in ColorSchemeStyleColorOverride
        // before the fill shader resolves colours.
        if (defaultFillColor != null) {
            colorScheme = new ColorSchemeStyleColorOverride(colorScheme,
                    defaultFillColor);
        }
        FillProperty fillProperty = shapeFillRef.getInstance();
        FillPropertyShader.INSTANCE.setFillShapder(paintDst, fillProperty,
                colorScheme, getWidth(), getHeight(), getSheet().getContext(),
                getGraphicsContext());
    }

    private void computeShapeOutline() {
        // Mirrors computeShapeFill for the stroke paint: reset, anti-alias, stroke style, then an
        // optional colour-scheme override from the default outline colour.
        shapeStrokePaint.reset();
        shapeStrokePaint.setAntiAlias(true);

        shapeStrokePaint.setStyle(Paint.Style.STROKE);
        ColorScheme colorScheme = getSheet().getColorScheme();
        ColorProperty defaultLineColor = shapeLineDefColor.getInstance();
        if (defaultLineColor != null) {
            colorScheme = new ColorSchemeStyleColorOverride(colorScheme,
                    defaultLineColor);
        }

        // A new LinePropertiesShader is created on each call. It resolves width, colour and dash
        // from the bound line getter and the view size.
        new LinePropertiesShader().setLineProperties(shapeStrokePaint,
                shapeLineRef, colorScheme, getWidth(), getHeight(),
                getGraphicsContext(), getSheet().getContext());
    }

    protected Paint getShapeStrokePaint() {
        return shapeStrokePaint;
    }

    protected Paint getShapeFillPaint() {
        return shapeFillPaint;
    }

    /**
     * Draw the shape.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Geometry geometry = geometryRef.getInstance();

        if (geometry != null) {
            List<CommonPath> paths = geometry.getPaths();

            double geometryWidth = geometry.getWidth();
            double geometryHeight = geometry.getHeight();

            // NaN marks a point as not yet set. The head vector (cover false) keeps only the first
            // direction set after a reset, which is the first segment leaving the start point. The
            // tail vector (cover true) is overwritten by each segment, so it holds the last
            // segment's direction.
            PointD beginPoint = PointD.make(Double.NaN, Double.NaN);
            PointD currentPoint = PointD.make(Double.NaN, Double.NaN);
            Vector currentHeadVector = Vector.make(false);
            Vector currentTailVector = Vector.make(true);
            for (CommonPath path : paths) {

                // Init when draw a new CommonPath.
                generalPath.reset();
                tmpHeadPair.clear();
                tmpTailPair.clear();
                beginPoint.set(Double.NaN, Double.NaN);
                currentPoint.set(Double.NaN, Double.NaN);
                currentHeadVector.reset();
                currentTailVector.reset();
                // pathEnd true means no subpath is open: drawing commands are ignored until a
                // MoveToCommand opens one, and a closed subpath records no ends.
                boolean pathEnd = true;

                // Compute draw scale.
                double xScale = computeGeometryScale(geometryWidth,
                        path.getWidth());
                double yScale = computeGeometryScale(geometryHeight,
                        path.getHeight());
                for (Command command : path.getCommands()) {
                    if (MoveToCommand.class.isInstance(command)) {
                        MoveToCommand moveToCommand = (MoveToCommand) command;
                        double x = moveToCommand.getX() * xScale;
                        double y = moveToCommand.getY() * yScale;
                        generalPath.moveTo((float) x, (float) y);

                        // A MoveTo ends the previous open subpath. Its ends are recorded for
                        // arrows only if it did not finish back at its starting point and the
                        // direction vectors were set.
                        if (!pathEnd) {
                            if (currentPoint.x != beginPoint.x
                                    || currentPoint.y != beginPoint.y) {
                                if (currentTailVector.isValid()) {
                                    tmpTailPair
                                            .add(Pair.create(
                                                    currentPoint.clone(),
                                                    currentTailVector.clone()));
                                }
                                if (currentHeadVector.isValid()) {
                                    tmpHeadPair
                                            .add(Pair.create(
                                                    beginPoint.clone(),
                                                    currentHeadVector.clone()));
                                }
                            }
                        }

                        // Direction state is cleared so the new subpath's first segment can set
                        // the head vector again.
                        currentHeadVector.reset();
                        currentTailVector.reset();

                        beginPoint.set(x, y);
                        currentPoint.set(x, y);

                        pathEnd = false;
                    } else if (!pathEnd) {
                        if (CloseCommand.class.isInstance(command)) {
                            generalPath.close();
                            // Clearing the tail and setting pathEnd means a closed subpath
                            // contributes no head or tail arrow, either at the next MoveTo or
                            // after the loop.
                            currentTailVector.reset();
                            pathEnd = true;
                        } else if (LineToCommand.class.isInstance(command)) {
                            LineToCommand lineToCommand = (LineToCommand) command;
                            double x = lineToCommand.getX() * xScale;
                            double y = lineToCommand.getY() * yScale;
                            generalPath.lineTo((float) x, (float) y);
                            // The head vector points from the first segment back toward the start
                            // point, so its arrowhead faces outward. It takes effect only for the
                            // first segment after a reset.
                            currentHeadVector.set(currentPoint.x - x,
                                    currentPoint.y - y);
                            currentTailVector.set(x - currentPoint.x,
                                    y - currentPoint.y);

                            currentPoint.set(x, y);
                        } else if (ArcToCommand.class.isInstance(command)) {
                            ArcToCommand arcToCommand = (ArcToCommand) command;

                            double wR = arcToCommand.getwR() * xScale;
                            double hR = arcToCommand.gethR() * yScale;
                            // Arc angles are in 60000ths of a degree, so 5400000 is 90 degrees; a
                            // negative sweep means the arc runs the other way.
                            double startAngle = arcToCommand.getStAng() / 60000.0;
                            double angle = arcToCommand.getSwAng() / 60000.0;

                            boolean isClockwise = angle >= 0;
                            double t1 = Math.toRadians(startAngle);
                            double t2 = Math.toRadians(startAngle + angle);
                            // 椭圆原始X,Y坐标
                            double fXStart = Math.sin(t1);
                            double fYStart = Math.cos(t1);
                            double fXEnd = Math.sin(t2);
                            double fYEnd = Math.cos(t2);

                            // Under non-uniform scaling, the start and end angles are remapped by
                            // stretching their direction by yScale/xScale. For example, with
                            // xScale 1 and yScale 2, 45 degrees maps to about 63.4 degrees.
                            if (xScale != yScale) {
                                double scaleRatio = yScale / xScale;
                                double t1Raw = Math.atan2(scaleRatio * fXStart,
                                        fYStart);
                                double t2Raw = Math.atan2(scaleRatio * fXEnd,
                                        fYEnd);
                                fXStart = Math.sin(t1Raw);
                                fYStart = Math.cos(t1Raw);

                                fXEnd = Math.sin(t2Raw);
                                fYEnd = Math.cos(t2Raw);
                            }

                            // Turns the start angle into the ellipse's parametric angle. The
                            // centre is then the current point minus (wR·cos, hR·sin) of it. For
                            // example, a start angle of 0 with wR 50 and hR 30 at point (100, 50)
                            // puts the centre at (50, 50).
                            double tangentStart = Math.atan2(wR * fXStart, hR
                                    * fYStart);

                            double cosStart = Math.cos(tangentStart);
                            double sinStart = Math.sin(tangentStart);
                            double xC = currentPoint.x - wR * cosStart;
                            double yC = currentPoint.y - hR * sinStart;

                            // The head vector is the negative of the travel direction at the arc's
                            // start, so the head arrow faces away from the arc.
                            if (isClockwise) {
                                currentHeadVector.set(wR * sinStart, -hR
                                        * cosStart);
                            } else {
                                currentHeadVector.set(-wR * sinStart,
                                        hR * cosStart);
                            }
                            // Path.arcTo takes degrees, so the parametric start and end angles are
                            // converted here.
                            tangentStart = Math.toDegrees(Math.atan2(
                                    fXStart * wR, fYStart * hR));
                            double tangentEnd = Math.toDegrees(Math.atan2(wR
                                    * fXEnd, hR * fYEnd));
                            double swAng = tangentEnd - tangentStart;
                            // A clockwise sweep is forced into (0, 360] and a counter-clockwise
                            // one into [-360, 0), then capped at MAX_OVIL_DEGREE. A start of 350
                            // and an end of 10 give 20. Equal start and end, as with a 360 degree
                            // arc, become 359.985.
                            if (isClockwise) {
                                if (swAng <= 0) {
                                    swAng = swAng + 360;
                                }
                                swAng = Math.min(swAng, MAX_OVIL_DEGREE);
                            } else {
                                if (swAng >= 0) {
                                    swAng = swAng - 360;
                                }
                                swAng = Math.max(swAng, -MAX_OVIL_DEGREE);
                            }

                            // The arc's end point is the centre plus (wR·cos, hR·sin) of the
                            // parametric end angle; it becomes the new current point.
                            double xEnd = Math.atan2(wR * fXEnd, hR * fYEnd);
                            double cosEnd = Math.cos(xEnd);
                            double sinEnd = Math.sin(xEnd);

                            double deltaX = wR * cosEnd;
                            double deltaY = hR * sinEnd;

                            tmpRect.set((float) (xC - wR), (float) (yC - hR),
                                    (float) (xC + wR), (float) (yC + hR));
                            generalPath.arcTo(tmpRect, (float) tangentStart,
                                    (float) swAng);
                            if (isClockwise) {
                                // The tail vector is the travel direction at the arc's end,
                                // matching the sweep direction.
                                currentTailVector.set(-wR * sinEnd, hR * cosEnd);
                            } else {
                                currentTailVector.set(wR * sinEnd, -hR * cosEnd);
                            }

                            currentPoint.set(xC + deltaX, yC + deltaY);
                        } else if (QuadBezToCommand.class.isInstance(command)) {
                            QuadBezToCommand quadBezToCommand = (QuadBezToCommand) command;

                            double x1 = quadBezToCommand.getX1() * xScale;
                            double y1 = quadBezToCommand.getY1() * yScale;
                            double x2 = quadBezToCommand.getX2() * xScale;
                            double y2 = quadBezToCommand.getY2() * yScale;

                            generalPath.quadTo((float) x1, (float) y1,
                                    (float) x2, (float) y2);
                            // For a quadratic curve, the head vector points from the control point
                            // to the start and the tail from the control point to the end, the
                            // curve's end tangents.
                            currentHeadVector.set(currentPoint.x - x1,
                                    currentPoint.y - y1);
                            currentTailVector.set(x2 - x1, y2 - y1);

                            currentPoint.set(x2, y2);

                        } else if (CubicBezToCommand.class.isInstance(command)) {
                            CubicBezToCommand cubicBezToCommand = (CubicBezToCommand) command;

                            double x1 = cubicBezToCommand.getX1() * xScale;
                            double y1 = cubicBezToCommand.getY1() * yScale;
                            double x2 = cubicBezToCommand.getX2() * xScale;
                            double y2 = cubicBezToCommand.getY2() * yScale;
                            double x3 = cubicBezToCommand.getX3() * xScale;
                            double y3 = cubicBezToCommand.getY3() * yScale;

                            generalPath.cubicTo((float) x1, (float) y1,
                                    (float) x2, (float) y2, (float) x3,
                                    (float) y3);

                            // For a cubic curve, the head vector uses the first control point and
                            // the tail uses the second, giving the curve's start and end tangents.
                            currentHeadVector.set(currentPoint.x - x1,
                                    currentPoint.y - y1);
                            currentTailVector.set(x3 - x2, y3 - y2);

                            currentPoint.set(x3, y3);
                        }

                    }
                }
                // Records the ends of a subpath left open when the command list runs out, under
                // the same rules as at a MoveTo.
                if (!pathEnd) {
                    if (currentPoint.x != beginPoint.x
                            || currentPoint.y != beginPoint.y) {
                        if (currentTailVector.isValid()) {
                            tmpTailPair.add(Pair.create(currentPoint.clone(),
                                    currentTailVector.clone()));
                        }
                        if (currentHeadVector.isValid()) {
                            tmpHeadPair.add(Pair.create(beginPoint.clone(),
                                    currentHeadVector.clone()));
                        }
                    }
                }

                // The fill is drawn before arrowheads are appended to generalPath, so arrows are
                // never filled. The path's fill filter is applied only when the paint has no
                // colour filter of its own, and the old filter is restored afterwards.
                if (path.getFill() != CommonPath.Fill.None) {
                    ColorFilter oldFilter = shapeFillPaint.getColorFilter();
                    ColorFilter colorFilter = PathShader.INSTANCE
                            .getPathFillFilter(path.getFill());
                    if (oldFilter == null && colorFilter != null) {
                        shapeFillPaint.setColorFilter(colorFilter);
                    }
                    canvas.drawPath(generalPath, shapeFillPaint);
                    shapeFillPaint.setColorFilter(oldFilter);
                }
                if (path.isStroke() && shapeStrokePaint != null) {
                    LineStyle.EndType headType = shapeLineRef.getHeadLineEndType();
                    LineStyle.EndType tailType = shapeLineRef.getTailLineEndType();
                    // Arrowhead size is the end's width or length scale times the line width in
                    // pixels, with the pixel width held to at least 4. For example, a line of 2 px
                    // with a scale of 3 gives 12.
                    float pixInEMU = getGraphicsContext().getPixelInEMUS(
                            shapeLineRef.getWidth());
                    pixInEMU = Math.max(4.0f, pixInEMU);
                    if (headType != LineStyle.EndType.NONE) {
                        float arrowWidth = shapeLineRef.getHeadLineEndWidth().scale
                                * pixInEMU;
                        float arrowHeight = shapeLineRef.getHeadLineEndLength().scale
                                * pixInEMU;
                        // Each arrowhead is appended to generalPath as an open polyline and
                        // stroked together with the shape's outline.
                        for (Pair<PointD, Vector> pair : tmpHeadPair) {
                            addHeadTailArrow(generalPath, pair, arrowWidth,
                                    arrowHeight);
                        }
                    }
                    if (tailType != LineStyle.EndType.NONE) {
                        float arrowWidth = shapeLineRef.getTailLineEndWidth().scale
                                * pixInEMU;
                        float arrowHeight = shapeLineRef.getTailLineEndLength().scale
                                * pixInEMU;
                        for (Pair<PointD, Vector> pair : tmpTailPair) {
                            addHeadTailArrow(generalPath, pair, arrowWidth,
                                    arrowHeight);
                        }
                    }
                    canvas.drawPath(generalPath, shapeStrokePaint);
                }
            }
        }
    }

    /**
     * Gets the real scale of path (1 if the path length is missing or less
     * than 1).
     *
     * @param value
     *            current shape geometry length.
     * @param input
     *            path length.
     * @return scaled value.
     */
    private static double computeGeometryScale(double value, Double input) {
        // A missing path length gives scale 1. A length below 1 also gives 1, which avoids
        // dividing by zero or by a tiny length. Otherwise the scale is value/input, so 200 over
        // 100 gives 2.
        if (input == null) {
            return 1.0;
        }
        double result = input;
        if (result < 1) {
            result = 1.0;
        } else {
            result = value / result;
        }
        return result;
    }

    private static void addHeadTailArrow(Path path, Pair<PointD, Vector> pair,
            float arrowWidth, float arrowLength) {
        // Puts the tip at the point and the two wings arrowLength back along the vector, spread by
        // half the width on each side. For the point (0,0), the vector (1,0), width 10 and length
        // 20, the wings land at (-20,-5) and (-20,5).
        double angle = Math.atan2(pair.second.y, pair.second.x);
        double sin = Math.sin(angle);
        double cos = Math.cos(angle);
        double x1 = pair.first.x + (arrowWidth / 2.0F) * sin - arrowLength
                * cos;
        double y1 = pair.first.y - (arrowWidth / 2.0F) * cos - arrowLength
                * sin;

        double x2 = pair.first.x - (arrowWidth / 2.0F) * sin - arrowLength
                * cos;
        double y2 = pair.first.y + (arrowWidth / 2.0F) * cos - arrowLength
                * sin;
        path.moveTo((float) x1, (float) y1);
        path.lineTo((float) pair.first.x, (float) pair.first.y);
        path.lineTo((float) x2, (float) y2);
    }

    /**
     * A direction vector that also tracks whether it has been set since its last reset. The cover
     * flag decides whether later sets replace the first one.
     */
    private static class Vector extends PointD {
        private static final long serialVersionUID = -1983530531693546509L;
        private final boolean cover;
        private boolean isSetted;

        public static Vector make(boolean cover) {
            return new Vector(cover);
        }

        /**
         * Constructor.
         *
         * @param cover
         *            whether a later set overwrites an earlier one.
         */
        public Vector(boolean cover) {
            super(Double.NaN, Double.NaN);
            this.cover = cover;
            this.isSetted = false;
        }

        @Override
        public Vector clone() {
            // The clone copies the cover flag, both coordinates and the set flag, so stored pairs
            // stay fixed when the live vector changes.
            Vector v = new Vector(cover);
            v.x = x;
            v.y = y;
            v.isSetted = isSetted;
            return v;
        }

        /**
         * Valid means both coordinates are set, not NaN; a vector that is still reset produces no
         * arrowhead.
         */
        public boolean isValid() {
            return !Double.isNaN(x) && !Double.isNaN(y);
        }

        public void reset() {
            isSetted = false;
            x = y = Double.NaN;
        }

        @Override
        public void set(double x, double y) {
            // A non-covering vector ignores every set after the first until reset; a covering
            // vector accepts every set.
            if (!isSetted || cover) {
                super.set(x, y);
                isSetted = true;
            }
        }

    }
}
