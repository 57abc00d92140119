/*
 * Draws a standalone Geometry, with no shape or document, using a fixed default fill colour and a
 * black outline of width 2. draw rebuilds both paints each time. For each path, it scales the
 * commands from the path's own coordinate space into the geometry's width and height, replays them
 * into one reused Path, and fills and/or strokes it. The arc limit MAX_OVIL_DEGREE is also read by
 * SingleGeometryDrawable. The layer level is always 0.
 */
package com.lanrobex.office.word.rendering;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;

import com.lanrobex.office.word.content.ShapeFactory;
import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.Command;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.CubicBezToCommand;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.PathShader;
import com.lanrobex.office.word.geometry.QuadBezToCommand;
import com.lanrobex.office.word.geometry.RectArcToCommand;

import java.util.List;

public class WordGeometryDrawable extends WordDrawable {

    /**
     * Supplies the paths and the base width and height; it is not resized here, so its current
     * size is used as is.
     */
    private Geometry geometry;

    /**
     * The paints, path and oval scratch are reused across draws and paths, and each is reset
     * before use.
     */
    private Paint shapeStrokePaint;
    private Paint shapeFillPaint;
    private Path generalPath;
    private RectF tmpRect;

    /**
     * Upper bound in degrees for an arc sweep, keeping each arcTo just short of a full 360° turn;
     * both arc commands clamp to ± this value.
     */
    public static final double MAX_OVIL_DEGREE = 359.985;

    public WordGeometryDrawable(Geometry geometry) {
        this.geometry = geometry;
        init();
    }

    private void init() {
        shapeStrokePaint = new Paint();
        shapeFillPaint = new Paint();
        generalPath = new Path();
        tmpRect = new RectF();
    }

    /**
     * Resets the fill to opaque, antialiased ShapeFactory.DEFAULT_SHAPE_FILL_COLOR; colour filters
     * are added later per path.
     */
    private void computeShapeFill() {
        shapeFillPaint.reset();
        shapeFillPaint.setAntiAlias(true);
        shapeFillPaint.setStyle(Style.FILL);
        shapeFillPaint.setColor(ShapeFactory.DEFAULT_SHAPE_FILL_COLOR);
        shapeFillPaint.setAlpha(255);
    }

    /**
     * Resets the outline to a black antialiased stroke of width 2.
     */
    private void computeShapeOutline() {
        shapeStrokePaint.reset();
        shapeStrokePaint.setAntiAlias(true);
        shapeStrokePaint.setStyle(Style.STROKE);
        shapeStrokePaint.setStrokeWidth(2);
        shapeStrokePaint.setColor(Color.BLACK);
    }

    @Override
    public void draw(Canvas canvas) {
        // Returns before touching the paints when there is nothing to draw.
        List<CommonPath> paths = this.geometry.getPaths();
        if (paths == null || paths.isEmpty())
            return;

        // The paints are rebuilt on every draw, so nothing set on them by an earlier draw carries
        // over.
        computeShapeFill();
        computeShapeOutline();
        for (CommonPath path : paths) {
            drawCommonPath(path, canvas);
        }
    }

    /**
     * Turns one path's command list into generalPath and paints it. curX/curY follow the pen
     * because ArcTo is placed relative to it, and firstX/firstY remember the subpath start so
     * Close can move the pen back there.
     */
    private void drawCommonPath(CommonPath path, Canvas canvas) {
        generalPath.reset();
        List<Command> commands = path.getCommands();

        double baseWidth = geometry.getWidth();
        double baseHeight = geometry.getHeight();
        double pathWidth = (path.getWidth() == null) ? baseWidth : path.getWidth().doubleValue();// 可能为空，这个时候指定为baseWidth
        double pathHeight = (path.getHeight() == null) ? baseHeight : path.getHeight().doubleValue();

        // Scale example: geometry height 300 and path height 150 give 2, so y 40 maps to 80. A
        // missing path size means scale 1, and a zero one gives infinity or NaN, which is also
        // reset to 1.
        double scaleWidth = baseWidth / pathWidth;
        double scaleHdiehgt = baseHeight / pathHeight;

        if (Double.isNaN(scaleWidth) || Double.isInfinite(scaleWidth)) {
            scaleWidth = 1;
        }
        if (Double.isNaN(scaleHdiehgt) || Double.isInfinite(scaleHdiehgt)) {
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
                // Dividing by 60000 turns the stored angle units into degrees, e.g. 10800000 is
                // 180, and the sweep is then clamped to ±MAX_OVIL_DEGREE. This arc is placed by
                // its own rectangle and leaves curX/curY unchanged.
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
                boolean clockwise = (swAng >= 0) ? true : false;
                double a1 = Math.toRadians(stAng);
                double a2 = Math.toRadians(stAng + swAng);

                double sna1 = Math.sin(a1);
                double csa1 = Math.cos(a1);
                double sna2 = Math.sin(a2);
                double csa2 = Math.cos(a2);

                // Unequal axis scales change where an angle points on the stretched ellipse, so
                // both angles are remapped with the height/width ratio; with equal scales they are
                // used unchanged.
                if (scaleWidth != scaleHdiehgt) {
                    double scaleRatio = scaleHdiehgt / scaleWidth;

                    double a1mod = Math.atan2(sna1 * scaleRatio, csa1);
                    double a2mod = Math.atan2(sna2 * scaleRatio, csa2);

                    sna1 = Math.sin(a1mod);
                    csa1 = Math.cos(a1mod);
                    sna2 = Math.sin(a2mod);
                    csa2 = Math.cos(a2mod);
                }

                // Finds the ellipse centre. BML is the parameter angle of the start direction,
                // (EC, GD) is the start point's offset from the centre, and topleftX/topleftY are
                // the current point minus that offset. E.g. wR 20, hR 10 and stAng 90° give BML
                // 90° and offset (0, 10), so from (50, 50) the centre is (50, 40).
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
                // The raw difference is wrapped to match the sign of swAng: a clockwise result of
                // 0 or less gains 360, and a counter-clockwise result of 0 or more loses 360,
                // before clamping. E.g. stAng 0 and swAng -270° end at parameter angle 90, so EHP
                // is 90 and becomes -270.
                double EHP = Math.toDegrees(Math.atan2(QFL, QTE)) - startAngle;// EHP就是到目前为止转了多少度
                double sweepAngle;
                if (clockwise) {
                    if (EHP <= 0)// 减过头，需要加回来
                    {
                        EHP += 360;
                    } // 减过头需要加一个360
                    sweepAngle = Math.min(EHP, WordGeometryDrawable.MAX_OVIL_DEGREE);
                } else {
                    if (EHP >= 0)// 加过头，需要减回来
                    {
                        EHP -= 360;
                    }
                    sweepAngle = Math.max(EHP, -WordGeometryDrawable.MAX_OVIL_DEGREE);
                }

                generalPath.arcTo(tmpRect, (float) startAngle, (float) sweepAngle);

                // The pen moves to the end angle's point on that ellipse; with the centre (50, 40)
                // above, an end angle of 180° lands at (30, 40).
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
                double x1 = quadBezToCommand.getX1() * scaleWidth;
                double y1 = quadBezToCommand.getY1() * scaleHdiehgt;
                double x2 = quadBezToCommand.getX2() * scaleWidth;
                double y2 = quadBezToCommand.getY2() * scaleHdiehgt;

                // A curve's last point becomes the pen position and, for a fresh subpath, also its
                // start.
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

        // The path's fill mode supplies an optional colour filter, used only if the paint has
        // none; restoring prev keeps it from affecting later paths.
        if (path.getFill() != CommonPath.Fill.None) {
            // 每个geoemtry:path都可以有自己的fill色彩
            ColorFilter prev = shapeFillPaint.getColorFilter();
            ColorFilter tmp = PathShader.INSTANCE.getPathFillFilter(path.getFill());
            if ((prev == null) && (tmp != null)) {
                shapeFillPaint.setColorFilter(tmp);
            }
            canvas.drawPath(generalPath, shapeFillPaint);

            shapeFillPaint.setColorFilter(prev);
        }
        // The stroke is drawn after the fill, so the outline stays visible over it.
        if (path.isStroke()) {
            if (shapeStrokePaint != null) {
                canvas.drawPath(generalPath, shapeStrokePaint);
            }
        }
    }

    /**
     * Always level 0 when drawables are sorted.
     */
    @Override
    public int getLayerLevel() {
        return 0;
    }
}
