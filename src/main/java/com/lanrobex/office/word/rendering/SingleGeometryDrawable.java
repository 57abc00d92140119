/*
 * Renders one shape: its geometry paths, filled and outlined, and, when the shape has text, a text
 * box drawn on top by RenderShapeText. The constructor creates the paints and the text renderer.
 * It then sizes the geometry to the shape's group-scaled width and height, lays out the text, and
 * derives the fill and outline paints. draw re-derives the paints only when the shape asks for a
 * refresh. It scales each geometry path's commands from the path's own coordinate space into the
 * geometry size, replays them into one reused Path, and fills and/or strokes it. Layout, selection
 * and cursor calls are forwarded to the text renderer when one exists.
 */
package com.lanrobex.office.word.rendering;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.RectF;

import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.Command;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.CubicBezToCommand;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.PathShader;
import com.lanrobex.office.word.geometry.QuadBezToCommand;
import com.lanrobex.office.word.geometry.RectArcToCommand;
import com.lanrobex.office.word.geometry.Rectangle;
import com.lanrobex.office.word.view.WordImageLoader;
import com.lanrobex.office.word.view.WordViewImplBase;

import java.util.List;

/**
 * A shape node's drawable.
 * <p/>
 * 主要渲染普通图形的fill和outline和文字text box
 *
 */
public class SingleGeometryDrawable extends AbstractGeometryDrawable {

    /**
     * Outline paint, reset and rebuilt by computeShapeOutline from the shape's line properties.
     */
    private Paint shapeStrokePaint;
    /**
     * Fill paint for every path; drawCommonPath may lend it a path's colour filter for one draw
     * and then puts the previous filter back.
     */
    private Paint shapeFillPaint;
    /**
     * Second fill paint handed to FillPropertyShader together with shapeFillPaint; it is drawn
     * only for a group fill, over the whole geometry box.
     */
    private Paint blipFillPaint;
    /**
     * Reused for every path: reset at the start of drawCommonPath and rebuilt from that path's
     * commands.
     */
    private Path generalPath;
    /**
     * Scratch oval bounds for arcTo, overwritten by each arc command.
     */
    private RectF tmpRect;

    /**
     * Null when the shape had no text at construction, so every text-related method checks it
     * first.
     */
    private RenderShapeText renderShapeText;

    public SingleGeometryDrawable(int drawableID, Shape shape, IWordDocument wordDocument, WordImageLoader imgLoader, IGroupScaleProvider group, boolean drawObjectsOnForeground) {
        super(drawableID, shape, wordDocument, imgLoader, group, drawObjectsOnForeground);

        // Order matters: init must create renderShapeText before computeGeometry lays it out, and
        // the geometry is sized before the fill and outline shaders receive the same scaled width
        // and height.
        init();
        computeGeometry();
        computeShapeFill();
        computeShapeOutline();

    }

    private void init() {
        shapeStrokePaint = new Paint();
        shapeFillPaint = new Paint();
        blipFillPaint = new Paint();
        generalPath = new Path();
        tmpRect = new RectF();

        // Only shapes with text get a renderer.
        if(shape.hasShapeText()) {
            renderShapeText = new RenderShapeText(this, shape.getShapeText().getTxbxContent(), imgLoader);
        }
    }

    /**
     * 返回文本框的rect我们的rect和offieview中的rect并不等同
     * 直接返回shape的size和offset是不对的，还需要减去文本框的边距重新计算。
     */
    public Rectangle getRealTxbxRect() {
        Rectangle geometryRect = null;
        if (shape.getGeometry() != null) {
            geometryRect = shape.getGeometry().getTextRectangle();
            if (geometryRect != null) {
                // Margins are scaled by the parent group's factor per axis and rounded; e.g. a
                // left margin of 10 with an x scale of 0.5 gives 5. The left and top edges move
                // inward by their margins and the right and bottom edge values are reduced by
                // theirs. Returns null when the shape has no geometry or the geometry has no text
                // rectangle.
                int leftmargin = (int) Math.round(shape.LeftMargin() * getParentGroupXScale());
                int topmagrin = (int) Math.round(shape.TopMargin() * getParentGroupYScale());
                int rightmagin = (int) Math.round(shape.RightMargin() * getParentGroupXScale());
                int bottommagin = (int) Math.round(shape.BottomMargin() * getParentGroupYScale());
                geometryRect = new Rectangle(geometryRect.getX() + leftmargin, geometryRect.getY() + topmagrin,
                        geometryRect.getX() + geometryRect.getWidth() - rightmagin, geometryRect.getY() + geometryRect.getHeight() - bottommagin);
            }
        }
        return geometryRect;
    }

    private void computeGeometry() {
        // Sizes the geometry to the shape's size times the group scales. This runs only from the
        // constructor; draw's refresh recomputes fill and outline but not the geometry. Text is
        // laid out after the geometry update.
        shape.getGeometry().update(shape.Width() * getParentGroupXScale(), shape.Height() * getParentGroupYScale());
        if (renderShapeText != null) {
            renderShapeText.layout();
        }
    }

    private void computeShapeFill() {
        // Defaults to opaque, antialiased white before FillPropertyShader applies the shape fill,
        // using theme 0's colour scheme and the group-scaled shape size.
        shapeFillPaint.reset();
        shapeFillPaint.setAntiAlias(true);

        shapeFillPaint.setStyle(Style.FILL);
        shapeFillPaint.setColor(Color.WHITE);
        shapeFillPaint.setAlpha(255);

        new FillPropertyShader().setFillProperty(getShapeId(), shapeFillPaint, blipFillPaint, shape.getShapeFill(),
                wordDocument.getTheme(0).getColorScheme(), wordDocument, imgLoader, (float) (shape.Width()* getParentGroupXScale()), (float) (shape
                        .Height() * getParentGroupYScale()));
    }

    private void computeShapeOutline() {
        // Defaults to a black antialiased stroke before LinePropertyShader applies the shape
        // outline; no stroke width is set here.
        shapeStrokePaint.reset();
        shapeStrokePaint.setAntiAlias(true);
        shapeStrokePaint.setStyle(Style.STROKE);
        shapeStrokePaint.setColor(Color.BLACK);
        new LinePropertyShader().setLineProperty(getShapeId(), shapeStrokePaint, shape.getShapeOutline(),
                wordDocument.getTheme(0).getColorScheme(), wordDocument, imgLoader, (float) (shape.Width()* getParentGroupXScale()), (float) (shape
                        .Height() * getParentGroupYScale()));
    }

    @Override
    public void draw(Canvas canvas) {
        // Fill and outline are re-derived lazily, and unrefresh clears the flag so later draws
        // reuse the paints.
        if (shape.needRefresh()) {
            computeShapeFill();
            computeShapeOutline();
            shape.unrefresh();
        }

        // The save is balanced by a restore on both exits, so whatever super.draw changes on the
        // canvas does not carry over to later drawables.
        canvas.save();

        super.draw(canvas);

        List<CommonPath> paths = shape.getGeometry().getPaths();
        // With no paths the method returns before drawShapeText, so a shape without geometry paths
        // shows no text either.
        if (paths == null || paths.isEmpty()) {
            canvas.restore();
            return;
        }

        // Paths are drawn in list order, each over the previous ones; the text is drawn after all
        // of them so it sits on top.
        for (CommonPath path : paths) {
            drawCommonPath(path, canvas);
        }

        //textBox, cursor, select都是由RenderShapeText处理
        drawShapeText(canvas);

        canvas.restore();
    }

    @SuppressLint("WrongCall")
    private void drawShapeText(Canvas canvas) {
        // Relies on renderShapeText having been created in init, which happens only when
        // hasShapeText was true at construction.
        if (shape.hasShapeText() && shape.getGeometry() != null) {
            renderShapeText.onDraw(canvas);
        }
    }

    /**
     * 画shape不一定是外围图形，可能是图形内部。
     */
    private void drawCommonPath(CommonPath path, Canvas canvas) {
        // Replays one path's commands into generalPath. It tracks the current point (curX, curY)
        // because ArcTo is placed relative to it. It also keeps the current subpath's start
        // (firstX, firstY) because Close moves the current point back there.
        generalPath.reset();
        List<Command> commands = path.getCommands();

        double baseWidth = shape.getGeometry().getWidth();
        double baseHeight = shape.getGeometry().getHeight();
        double pathWidth = (path.getWidth() == null) ? baseWidth : path.getWidth().doubleValue();// 可能为空，这个时候指定为baseWidth
        double pathHeight = (path.getHeight() == null) ? baseHeight : path.getHeight().doubleValue();

        // The scale maps path coordinates onto the geometry size: e.g. geometry width 200 and path
        // width 100 give 2, so x 50 becomes 100. A zero path size gives an infinite or NaN ratio,
        // which is replaced with 1 so coordinates pass through unscaled.
        double scaleWidth = baseWidth / pathWidth;
        double scaleHdiehgt = baseHeight / pathHeight;

        if(Double.isNaN(scaleWidth) || Double.isInfinite(scaleWidth)) {
            scaleWidth = 1;
        }
        if(Double.isNaN(scaleHdiehgt) || Double.isInfinite(scaleHdiehgt)) {
            scaleHdiehgt = 1;
        }

        boolean first = true;
        double firstX = 0, firstY = 0;
        double curX = 0, curY = 0;
        for (int i = 0; i < commands.size(); i++) {
            Command command = commands.get(i);
            if (command instanceof CloseCommand) {// close表示当前子路径的闭合
                generalPath.close();
                curX = firstX;
                curY = firstY;
                // close之后，下一条命令重新作为子路径的起点
                first = true;
            } else if (command instanceof MoveToCommand) {
                MoveToCommand moveToCommand = (MoveToCommand) command;
                double x = moveToCommand.getX() * scaleWidth;
                double y = moveToCommand.getY() * scaleHdiehgt;
                curX = x;
                curY = y;
                if (first) {// 第一个move
                    firstY = y;
                    firstX = x;
                    first = false;
                }
                generalPath.moveTo((float) x, (float) y);
            } else if (command instanceof LineToCommand) {
                LineToCommand lineToCommand = (LineToCommand) command;
                double targetX = lineToCommand.getX() * scaleWidth;
                double targetY = lineToCommand.getY() * scaleHdiehgt;
                curX = targetX;
                curY = targetY;
                if (first) {
                    firstX = targetX;
                    firstY = targetY;
                    first = false;
                }
                generalPath.lineTo((float) targetX, (float) targetY);
            } else if (command instanceof RectArcToCommand) {
                RectArcToCommand rectArcToCommand = (RectArcToCommand) command;
                double xR = rectArcToCommand.getxR() * scaleWidth;
                double yR = rectArcToCommand.getyR() * scaleHdiehgt;
                double wR = rectArcToCommand.getwR() * scaleWidth;
                double hR = rectArcToCommand.gethR() * scaleHdiehgt;
                // Angles are stored in 60000ths of a degree, e.g. 5400000 becomes 90, and the
                // sweep is clamped to ±MAX_OVIL_DEGREE. This arc carries its own bounds (xR, yR,
                // wR, hR) and updates neither curX/curY nor the subpath start.
                double startAngle = rectArcToCommand.getStAng() / 60000.0;
                double sweepAngle = rectArcToCommand.getSwAng() / 60000.0;

                if (sweepAngle >= 0) {
                    sweepAngle = Math.min(sweepAngle, WordGeometryDrawable.MAX_OVIL_DEGREE);
                } else if (sweepAngle < 0) {
                    sweepAngle = Math.max(sweepAngle, -WordGeometryDrawable.MAX_OVIL_DEGREE);
                }
                tmpRect.set((float) xR, (float) yR, (float) (xR + wR), (float) (yR + hR));
                generalPath.arcTo(tmpRect, (float) startAngle, (float) sweepAngle);
            } else if (command instanceof ArcToCommand) {
                ArcToCommand arcToCommand = (ArcToCommand) command;
                double wR = arcToCommand.getwR() * scaleWidth;
                double hR = arcToCommand.gethR() * scaleHdiehgt;
                double stAng = arcToCommand.getStAng() / 60000.0;
                double swAng = arcToCommand.getSwAng() / 60000.0;
                // A sweep of zero counts as clockwise.
                boolean clockwise = (swAng >= 0) ? true : false;
                double a1 = Math.toRadians(stAng);
                double a2 = Math.toRadians(stAng + swAng);

                double sna1 = Math.sin(a1);
                double csa1 = Math.cos(a1);
                double sna2 = Math.sin(a2);
                double csa2 = Math.cos(a2);

                // When the axes are scaled unequally, each angle's direction is stretched by the
                // height-to-width scale ratio so it points where the scaled shape puts it; e.g.
                // ratio 2 turns 45° into about 63.4°.
                if (scaleWidth != scaleHdiehgt) {
                    double scaleRatio = scaleHdiehgt / scaleWidth;

                    double a1mod = Math.atan2(sna1 * scaleRatio, csa1);
                    double a2mod = Math.atan2(sna2 * scaleRatio, csa2);

                    sna1 = Math.sin(a1mod);
                    csa1 = Math.cos(a1mod);
                    sna2 = Math.sin(a2mod);
                    csa2 = Math.cos(a2mod);
                }

                // BML is the ellipse's parameter angle for stAng, found from wR·sin and hR·cos,
                // and (EC, GD) is that point's offset from the ellipse centre. Subtracting the
                // offset from the current point gives the centre held in topleftX/topleftY, and
                // tmpRect is the oval around it. Example: current point (20,20) with wR = hR = 10
                // and stAng 0 gives (EC, GD) = (10, 0) and centre (10, 20).
                double BAM = wR * sna1;
                double BOM = hR * csa1;
                double BML = Math.atan2(BAM, BOM);
                double EC = wR * Math.cos(BML);
                double GD = hR * Math.sin(BML);
                // 由当前点反推弧所在椭圆的中心
                double topleftX = curX - EC;
                double topleftY = curY - GD;

                tmpRect.set((float) (topleftX - wR), (float) (topleftY - hR), (float) (topleftX + wR), (float) (topleftY + hR));
                double startAngle = Math.toDegrees(Math.atan2(BAM, BOM));
                double QFL = wR * sna2;
                double QTE = hR * csa2;
                // The sweep is the end parameter angle minus the start one, wrapped to the
                // direction of swAng: e.g. start 90° and end -90° give -180, which clockwise
                // becomes 180. A full 360° swAng yields 0, which wraps to 360 and is clamped to
                // MAX_OVIL_DEGREE.
                double EHP = Math.toDegrees(Math.atan2(QFL, QTE)) - startAngle;//EHP就是到目前为止转了多少度
                double sweepAngle;
                if (clockwise) {
                    if (EHP <= 0)//减过头，需要加回来
                    {
                        EHP += 360;
                    } // 减过头需要加一个360
                    sweepAngle = Math.min(EHP, WordGeometryDrawable.MAX_OVIL_DEGREE);
                } else {
                    if (EHP >= 0)//加过头，需要减回来
                    {
                        EHP -= 360;
                    }
                    sweepAngle = Math.max(EHP, -WordGeometryDrawable.MAX_OVIL_DEGREE);
                }

                generalPath.arcTo(tmpRect, (float) startAngle, (float) sweepAngle);

                // The new current point is the end angle's point on the same ellipse; continuing
                // the example with swAng 90°, ELK is 90° and the point is (10, 30).
                double ELK = Math.atan2(QFL, QTE);
                double ENK = wR * Math.cos(ELK);
                double ENM = hR * Math.sin(ELK);
                curX = topleftX + ENK;
                curY = topleftY + ENM;
                if (first) {
                    firstX = curX;
                    firstY = curY;
                    first = false;
                }
            } else if (command instanceof QuadBezToCommand) {
                QuadBezToCommand quadBezToCommand = (QuadBezToCommand) command;
                // Bezier control and end points are scaled like line points, and the end point
                // becomes the current point.
                double x1 = quadBezToCommand.getX1() * scaleWidth;
                double y1 = quadBezToCommand.getY1() * scaleHdiehgt;
                double x2 = quadBezToCommand.getX2() * scaleWidth;
                double y2 = quadBezToCommand.getY2() * scaleHdiehgt;

                generalPath.quadTo((float) x1, (float) y1, (float) x2, (float) y2);
                curX = x2;
                curY = y2;
                if (first) {
                    firstX = curX;
                    firstY = curY;
                    first = false;
                }
            } else if (command instanceof CubicBezToCommand) {
                CubicBezToCommand cubicBezToCommand = (CubicBezToCommand) command;
                double x1 = cubicBezToCommand.getX1() * scaleWidth;
                double y1 = cubicBezToCommand.getY1() * scaleHdiehgt;
                double x2 = cubicBezToCommand.getX2() * scaleWidth;
                double y2 = cubicBezToCommand.getY2() * scaleHdiehgt;
                double x3 = cubicBezToCommand.getX3() * scaleWidth;
                double y3 = cubicBezToCommand.getY3() * scaleHdiehgt;

                generalPath.cubicTo((float) x1, (float) y1, (float) x2, (float) y2, (float) x3, (float) y3);
                curX = x3;
                curY = y3;
                if (first) {
                    firstX = curX;
                    firstY = curY;
                    first = false;
                }
            }
        }

        // A path's own fill mode may add a colour filter, but only when the paint has none yet;
        // the previous filter is put back after drawing, so the next path starts from the shape's
        // paint.
        if (path.getFill() != CommonPath.Fill.None) {
            // 每个geoemtry:path都可以有自己的fill色彩
            ColorFilter prev = shapeFillPaint.getColorFilter();
            ColorFilter tmp = PathShader.INSTANCE.getPathFillFilter(path.getFill());
            if ((prev == null) && (tmp != null)) {
                shapeFillPaint.setColorFilter(tmp);
            }

            // For a group fill, the path is drawn with shapeFillPaint, and then blipFillPaint
            // covers the whole geometry box from (0,0) to baseWidth × baseHeight, not only the
            // path.
            if (FillProperty.GroupFill.class.isInstance(shape.getShapeFill())) {
                canvas.drawPath(generalPath, shapeFillPaint);

                Path polygon = new Path();
                RectF rect = new RectF(0, 0, (float) baseWidth, (float) baseHeight);
                polygon.addRect(rect, Direction.CW);
                canvas.drawPath(polygon, blipFillPaint);
            } else {
                canvas.drawPath(generalPath, shapeFillPaint);
            }

            shapeFillPaint.setColorFilter(prev);
        }
        // The stroke uses the same generalPath and is drawn after the fill, so it lies over it.
        if (path.isStroke()) {
            if (shapeStrokePaint != null) {
                canvas.drawPath(generalPath, shapeStrokePaint);
            }
        }
    }

    @Override
    public WordLayout getLayout() {
        // Without text there is no layout, so null is returned.
        if (renderShapeText != null)
            return renderShapeText.mainLayout;
        return null;
    }

    @Override
    public void setParentWordView(WordViewImplBase wordViewImplBase) {
        // A null view is ignored, so the renderer keeps any parent view it already had.
        if (renderShapeText != null && wordViewImplBase != null) {
            renderShapeText.setParentWordView(wordViewImplBase);
        }
    }

    public WordDoc getWordDoc() {
        if (renderShapeText != null) {
            return renderShapeText.getWordDoc();
        }
        return null;
    }

    @Override
    public List<AbstractGeometryDrawable> getChildDrawables() {
        // A single shape is a leaf; callers get null rather than an empty list.
        return null;
    }

    @Override
    public SingleGeometryDrawable getSingleGeometryDrawableForLocation(int x, int y) {
        // Hit-tests against the shape's bounds, not its drawn path, so points inside the bounding
        // box but outside the outline still match.
        if (shape.ShapeBounds().contains(x, y)) {
            return this;
        }
        return null;
    }

    public RenderShapeText renderShapeText() {
        return renderShapeText;
    }

    @Override
    public void normalDraw() {
        // Returns the text box to a plain state: collapses the selection to index 0, hides the
        // cursor and its indicator, and cancels their blink and hide tasks.
        if (renderShapeText != null) {
            renderShapeText.select(0, 0);
            renderShapeText.mCursorIndicatorVisible = false;
            renderShapeText.cursorVisible = false;
            renderShapeText.cancelCursorBlinkTask();
            renderShapeText.cancelCursorIndicatorHideTask();
        }
    }
}
