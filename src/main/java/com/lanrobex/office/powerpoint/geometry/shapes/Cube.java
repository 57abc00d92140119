/*
 * Draws a cube as a front face plus a top face and a right face offset by a depth. update() clamps
 * adj to 0..100000 and derives depthY = min(w, h) * adj / 100000, and every other cached
 * coordinate follows from depthY, w and h. The getters read those fields, so update() must run
 * after the size changes. getPaths adds three filled, unstroked faces with different shading, then
 * one unfilled path that strokes the silhouette and inner edges over them.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.geometry.XYAdjustHandle;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 立方体。adj 决定立方体的深度。
 */
public class Cube extends Geometry {
    /**
     * @see #NAME_ADJ
     */
    public static final double ADJ = 25000d;

    /**
     * 形状参数1的名称。
     */
    public static final String NAME_ADJ = "adj";

    /**
     * topCenterX.
     */
    private double topCenterX;

    /**
     * midX.
     */
    private double midX;

    /**
     * rightMidY.
     */
    private double rightMidY;

    /**
     * depthY.
     */
    private double depthY;

    /**
     * frontBottomY.
     */
    private double frontBottomY;

    /**
     * frontMidY.
     */
    private double frontMidY;

    /**
     * frontRightX.
     */
    private double frontRightX;

    /**
     * 形状参数1，取值范围0到100000。
     */
    private double adj = 25000d;

    /**
     * 构造方法。
     *
     * @param adj 形状的第一个参数
     */
    public Cube(double adj) {
        this();
        this.adj = adj;
    }

    /**
     * 构造方法。
     */
    public Cube() {

    }

    /**
     * 构造方法。根据提供的调整值。
     *
     * @param guideAdjustValueMap 提供的调整值。
     */
    public Cube(Map<String, Double> guideAdjustValueMap) {
        this();
        // Only the adj key is read; when it is absent, the default 25000 stays.
        Double a1 = guideAdjustValueMap.get(NAME_ADJ);
        if (a1 != null) {
            this.adj = a1;
        }
    }

    /**
     * AdjustHandle列表。
     *
     * @return AdjustHandle列表
     */
    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> list = new ArrayList<AdjustHandle>();
        XYAdjustHandle xyAdjustHandle = new XYAdjustHandle(0, 0);
        // The handle reports the raw adj with limits 0 to 100000, the same range update() clamps
        // to.
        xyAdjustHandle.setRefY(this.adj);
        xyAdjustHandle.setMinY(0);
        xyAdjustHandle.setMaxY(100000);
        list.add(xyAdjustHandle);

        return list;
    }

    @Override
    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> list = new ArrayList<ConnectionSite>();
        // Sites: the middle of the top face's back edge; the top, left, bottom and right midpoints
        // of the front face; and the middle of the right face's outer edge.
        list.add(new ConnectionSite(16200000, this.topCenterX, 0));
        list.add(new ConnectionSite(16200000, this.midX, this.depthY));
        list.add(new ConnectionSite(10800000, 0, this.frontMidY));
        list.add(new ConnectionSite(5400000, this.midX, h));
        list.add(new ConnectionSite(0, this.frontRightX, this.frontMidY));
        list.add(new ConnectionSite(0, this.w, this.rightMidY));
        return list;
    }

    @Override
    public Rectangle getTextRectangle() {
        // Text is confined to the front face, from the depth line down to the bottom and from the
        // left edge to frontRightX.
        return new Rectangle(
                0,
                (int) depthY,
                (int) frontRightX,
                (int) h);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> list = new ArrayList<CommonPath>();
        CommonPath path = new CommonPath();
        path.setExtrusionOk(false);
        path.setStroke(false);
        // Front face: the rectangle below the depth line and left of frontRightX, with the default
        // fill.
        path.addCommand(new MoveToCommand(0, depthY));
        path.addCommand(new LineToCommand(frontRightX, depthY));
        path.addCommand(new LineToCommand(frontRightX, h));
        path.addCommand(new LineToCommand(0, h));
        path.addCommand(new CloseCommand());
        list.add(path);
        path = new CommonPath();
        path.setExtrusionOk(false);
        path.setFill(CommonPath.Fill.DarkenLess);
        path.setStroke(false);
        // Right face: a parallelogram from the front face's right edge up to the top-right corner,
        // with a darker fill.
        path.addCommand(new MoveToCommand(frontRightX, depthY));
        path.addCommand(new LineToCommand(w, 0));
        path.addCommand(new LineToCommand(w, frontBottomY));
        path.addCommand(new LineToCommand(frontRightX, h));
        path.addCommand(new CloseCommand());
        list.add(path);
        path = new CommonPath();
        path.setExtrusionOk(false);
        path.setFill(CommonPath.Fill.LightenLess);
        path.setStroke(false);
        path.addCommand(new MoveToCommand(0, depthY));
        // The back-left corner of the top face is (depthY, 0). The same depth serves as the
        // horizontal offset, so the receding edges run at 45 degrees.
        path.addCommand(new LineToCommand(depthY, 0));
        path.addCommand(new LineToCommand(w, 0));
        path.addCommand(new LineToCommand(frontRightX, depthY));
        path.addCommand(new CloseCommand());
        list.add(path);
        path = new CommonPath();
        path.setExtrusionOk(false);
        path.setFill(CommonPath.Fill.None);
        // The closed silhouette comes first, then two open runs for the inner edges: the front top
        // edge out to the back corner, and the front right edge.
        path.addCommand(new MoveToCommand(0, depthY));
        path.addCommand(new LineToCommand(depthY, 0));
        path.addCommand(new LineToCommand(w, 0));
        path.addCommand(new LineToCommand(w, frontBottomY));
        path.addCommand(new LineToCommand(frontRightX, h));
        path.addCommand(new LineToCommand(0, h));
        path.addCommand(new CloseCommand());
        path.addCommand(new MoveToCommand(0, this.depthY));
        path.addCommand(new LineToCommand(frontRightX, this.depthY));
        path.addCommand(new LineToCommand(w, 0));
        path.addCommand(new MoveToCommand(frontRightX, this.depthY));
        path.addCommand(new LineToCommand(frontRightX, h));
        list.add(path);
        return list;
    }

    public void update() {
        // Out-of-range adj is clamped only locally; the field keeps the value it was given.
        double pinX = this.adj;
        if (pinX < 0.0D) {
            pinX = 0.0D;
        } else if (pinX > 100000.0D) {
            pinX = 100000.0D;
        }
        // Example with w = h = 100 and the default 25000: depthY = 25, frontBottomY = 75,
        // frontRightX = 75, frontMidY = 62.5, rightMidY = 37.5, midX = 37.5, topCenterX = 62.5. At
        // adj 0 the top and right faces collapse to lines. At 100000 the depth equals the shorter
        // side, so for a square the front face shrinks to a point.
        this.depthY = Math.min(this.w, this.h) * pinX / 100000d;
        this.frontBottomY = this.h + 0 - this.depthY;
        this.rightMidY = this.frontBottomY * 1 / 2;
        this.frontMidY = (this.depthY + this.h) / 2;
        this.frontRightX = this.w + 0 - this.depthY;
        this.midX = this.frontRightX * 1 / 2;
        this.topCenterX = (this.depthY + this.w) / 2;
    }
}
