/*
 * Draws a cube: a front rectangle, a side face along x = w, a face along y = 0, and then an
 * unfilled outline with the inner edges. One adjustment sets the depth in thousandths of a percent
 * of the shorter side, and update() clamps it to [0, 100000]. update() writes the depth and the
 * face corners into fields that the path, handle, text-box and connection-site getters read, so it
 * must run before them.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;
import com.lanrobex.office.word.geometry.XYAdjustHandle;

import java.util.List;
import java.util.Map;

public class Cube extends Geometry {

    /**
     * Default depth, a quarter of the shorter side.
     */
    public static final double ADJ = 25000.0;

    private double adj = ADJ;

    /**
     * Depth y1 = min(w, h) × adj / 100000; it is also the front face's top and, used as an x,
     * where the back edge starts.
     */
    private double frontTopY;

    /**
     * Lower end of the side face's edge at x = w, h - depth.
     */
    private double sideBottomY;

    /**
     * halfSideY halves the far edge 0..sideBottomY, and midLeftY halves the front face's span
     * y1..h.
     */
    private double halfSideY;

    private double midLeftY;

    /**
     * Right edge of the front face, w - depth.
     */
    private double frontRightX;

    /**
     * topMidX halves the back edge y1..w along y = 0, and halfRightX halves the front face's
     * width.
     */
    private double topMidX;

    private double halfRightX;

    public static final String NAME_ADJ = "adj";

    public Cube() {
    }

    /**
     * A missing key keeps the default; values out of range are clamped later in update().
     */
    public Cube(Map<String, Double> map) {
        this();
        Double temp = map.get(NAME_ADJ);
        if (temp != null) {
            adj = temp;
        }
    }

    public Cube(double adj) {
        this();
        this.adj = adj;
    }

    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> result = new java.util.ArrayList<AdjustHandle>();

        AdjustHandle ahXY0 = new XYAdjustHandle(0, 0);
        ((XYAdjustHandle) ahXY0).setRefY(adj);
        ((XYAdjustHandle) ahXY0).setMinY(0D);
        ((XYAdjustHandle) ahXY0).setMaxY(100000D);
        result.add(ahXY0);

        return result;
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> result = new java.util.ArrayList<ConnectionSite>();
        // Two sites face 270° (the middle of the back edge and of the front top), one faces 180°,
        // one faces 90°, and two face 0° (the front face's right edge and the middle of the far
        // edge).
        result.add(new ConnectionSite(16200000, topMidX, 0));
        result.add(new ConnectionSite(16200000, halfRightX, frontTopY));
        result.add(new ConnectionSite(10800000, 0, midLeftY));
        result.add(new ConnectionSite(5400000, halfRightX, h));
        result.add(new ConnectionSite(0, frontRightX, midLeftY));
        result.add(new ConnectionSite(0, w, halfSideY));
        return result;
    }

    @Override
    public Rectangle getTextRectangle() {
        // The text box covers only the front face.
        return new Rectangle(0, (int) frontTopY, (int) frontRightX, (int) h);
    }

    @Override
    public List<CommonPath> getPaths() {
        // <a:pathLst>
        List<CommonPath> result = new java.util.ArrayList<CommonPath>();
        {
            // Front face, filled but not stroked; the last path draws its edges.
            CommonPath path = new CommonPath();
            path.setExtrusionOk(false);
            path.setStroke(false);
            result.add(path);
            path.addCommand(new MoveToCommand(0, frontTopY));
            path.addCommand(new LineToCommand(frontRightX, frontTopY));
            path.addCommand(new LineToCommand(frontRightX, h));
            path.addCommand(new LineToCommand(0, h));
            path.addCommand(new CloseCommand());
        }
        {
            // Side face between the front face's right edge and x = w, filled with DarkenLess.
            CommonPath path = new CommonPath();
            path.setExtrusionOk(false);
            path.setFill(CommonPath.Fill.DarkenLess);
            path.setStroke(false);
            result.add(path);
            path.addCommand(new MoveToCommand(frontRightX, frontTopY));
            path.addCommand(new LineToCommand(w, 0));
            path.addCommand(new LineToCommand(w, sideBottomY));
            path.addCommand(new LineToCommand(frontRightX, h));
            path.addCommand(new CloseCommand());
        }
        {
            // Face along y = 0; its second corner uses frontTopY as an x, which shifts the back
            // edge by the depth.
            CommonPath path = new CommonPath();
            path.setExtrusionOk(false);
            path.setFill(CommonPath.Fill.LightenLess);
            path.setStroke(false);
            result.add(path);
            path.addCommand(new MoveToCommand(0, frontTopY));
            path.addCommand(new LineToCommand(frontTopY, 0));
            path.addCommand(new LineToCommand(w, 0));
            path.addCommand(new LineToCommand(frontRightX, frontTopY));
            path.addCommand(new CloseCommand());
        }
        {
            // Outline only: the outer hexagon, then open strokes for the front top edge, the
            // diagonal to (w, 0) and the front face's right edge.
            CommonPath path = new CommonPath();
            path.setExtrusionOk(false);
            path.setFill(CommonPath.Fill.None);
            result.add(path);
            path.addCommand(new MoveToCommand(0, frontTopY));
            path.addCommand(new LineToCommand(frontTopY, 0));
            path.addCommand(new LineToCommand(w, 0));
            path.addCommand(new LineToCommand(w, sideBottomY));
            path.addCommand(new LineToCommand(frontRightX, h));
            path.addCommand(new LineToCommand(0, h));
            path.addCommand(new CloseCommand());
            path.addCommand(new MoveToCommand(0, frontTopY));
            path.addCommand(new LineToCommand(frontRightX, frontTopY));
            path.addCommand(new LineToCommand(w, 0));
            path.addCommand(new MoveToCommand(frontRightX, frontTopY));
            path.addCommand(new LineToCommand(frontRightX, h));
        }
        return result;
    }

    @Override
    public void update() {

        double ah;
        double adj;
        double g0;

        // Clamping to [0, 100000] keeps the depth between zero and the shorter side.
        ah = this.adj;
        if (ah < 0) {
            adj = 0;
        } else if (ah > 100000) {
            adj = 100000;
        } else {
            adj = ah;
        }
        double y1;
        {

            // Example w = 200, h = 100 with the default: y1 = 100 × 25000 / 100000 = 25, so y4 =
            // 75, y7 = 37.5, y13 = 62.5, x4 = 175, x7 = 87.5 and x13 = 112.5.
            g0 = Math.min(w, h);
            y1 = (g0 * adj / 100000);
        }
        double y4;
        {

            y4 = (h + 0 - y1);
        }
        double y7;
        {

            y7 = (y4 * 1 / 2);
        }
        double y13;
        {

            y13 = (y1 + h) / 2;
        }
        double x4;
        {

            x4 = (w + 0 - y1);
        }
        double x7;
        {

            x7 = (x4 * 1 / 2);
        }
        double x13;
        {

            x13 = (y1 + w) / 2;
        }

        this.frontTopY = y1;
        this.sideBottomY = y4;
        this.halfSideY = y7;
        this.midLeftY = y13;
        this.frontRightX = x4;
        this.halfRightX = x7;
        this.topMidX = x13;

    }

}
