/*
 * Builds a cloud-shaped callout. update() turns the shape size w, h and the two adjustments into
 * cached coordinates, and the getters read those fields to build the paths, adjust handle,
 * connection sites and text box, so update() must run after the size changes and before any
 * getter. The adjustments place the callout tip as offsets from the shape centre, in 1/100000 of
 * the width and height. The three tip circles are spaced along the line from the tip to the edge
 * of the cloud's ellipse. The cloud body is fixed artwork in a 43200-unit path space and does not
 * move with the adjustments.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.geometry.XYAdjustHandle;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 云形标注。adj1、adj2 决定标注尖端（三个小圆）的位置。
 */
public class CloudCallout extends Geometry {

    /**
     * @see #NAME_ADJ1
     */
    public static final double ADJ1 = -20833d;

    /**
     * @see #NAME_ADJ2
     */
    public static final double ADJ2 = 62500d;

    /**
     * 形状参数1的名称。
     */
    public static final String NAME_ADJ1 = "adj1";

    /**
     * 形状参数2的名称。
     */
    public static final String NAME_ADJ2 = "adj2";

    /**
     * Radius of the largest tip circle. All three radii scale with min(w, h) only, not with the
     * tip distance.
     */
    private double circle3Radius;


    private double circle2CenterY;


    private double circle3CenterY;

    private double circle2Radius;

    private double circle1Radius;

    private double siteLeftX;

    private double siteBottomY;

    private double siteRightX;

    private double siteTopY;


    private double textBottom;

    private double textLeft;

    private double textRight;

    private double textTop;

    /**
     * Angle of the tip connection site in 60000ths of a degree, the same unit as the fixed site
     * angles, where 5400000 is 90 degrees.
     */
    private double pang;

    private double circle1CenterX;

    private double circle2CenterX;

    private double circle3CenterX;

    /**
     * Tip position in shape coordinates, also used as the adjust handle position and the fifth
     * connection site.
     */
    private double xPos;

    private double yPos;

    /**
     * Horizontal tip offset from the centre in 1/100000 of w. The default -20833 puts the tip left
     * of centre, and update() applies no clamping.
     */
    private double adj1 = -20833d;

    private double adj2 = 62500d;

    /**
     * 构造方法。
     *
     * @param adj1 形状的第一个参数
     * @param adj2 形状的第二个参数
     */
    public CloudCallout(double adj1, double adj2) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    /**
     * 构造方法。
     */
    public CloudCallout() {

    }

    /**
     * 构造方法。根据提供的调整值。
     *
     * @param guideAdjustValueMap 提供的调整值。
     */
    public CloudCallout(Map<String, Double> guideAdjustValueMap) {
        this();
        // Only keys present in the map override the defaults; any other keys are ignored.
        Double adj = guideAdjustValueMap.get(NAME_ADJ1);
        if (adj != null) {
            this.adj1 = adj;
        }
        adj = guideAdjustValueMap.get(NAME_ADJ2);
        if (adj != null) {
            this.adj2 = adj;
        }
    }


    @Override
    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> list = new ArrayList<AdjustHandle>();
        XYAdjustHandle xyAdjustHandle = new XYAdjustHandle(xPos, yPos);
        xyAdjustHandle.setRefX(adj1);
        // The limits are the int extremes, so the handle leaves both adjustments effectively
        // unbounded.
        xyAdjustHandle.setMinX(-2147483647d);
        xyAdjustHandle.setMaxX(2147483647d);
        xyAdjustHandle.setRefY(adj2);
        xyAdjustHandle.setMinY(-2147483647d);
        xyAdjustHandle.setMaxY(2147483647d);
        list.add(xyAdjustHandle);

        return list;
    }

    @Override
    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> list = new ArrayList<ConnectionSite>();
        // The side sites use fixed fractions of 21600 of w and h, set in update(). Their angles
        // are in 60000ths of a degree, so 10800000 means 180 degrees, facing left.
        list.add(new ConnectionSite(10800000, siteLeftX, h / 2));
        list.add(new ConnectionSite(5400000, w / 2, siteBottomY));
        list.add(new ConnectionSite(0, siteRightX, h / 2));
        list.add(new ConnectionSite(16200000, w / 2, siteTopY));
        // The fifth site sits at the tip and faces along the direction from the centre to the tip.
        list.add(new ConnectionSite(pang, xPos, yPos));
        return list;
    }

    @Override
    public Rectangle getTextRectangle() {
        // Values are truncated to int and passed in the order left, top, right, bottom.
        return new Rectangle(
                (int) textLeft,
                (int) textTop,
                (int) textRight,
                (int) textBottom);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> list = new ArrayList<CommonPath>();
        CommonPath path = new CommonPath();
        // The body path declares a 43200 by 43200 coordinate space, so its fixed numbers are in
        // those units rather than in w and h. The tip-circle paths declare none and use the shape
        // coordinates from update().
        path.setWidth(43200.0);
        path.setHeight(43200.0);
        // 画云形主体
        path.addCommand(new MoveToCommand(3900, 14370));
        path.addCommand(new ArcToCommand(6753, 9190, -11429249, 7426832));
        path.addCommand(new ArcToCommand(5333, 7267, -8646143, 5396714));
        path.addCommand(new ArcToCommand(4365, 5945, -8748475, 5983381));
        path.addCommand(new ArcToCommand(4857, 6595, -7859164, 7034504));
        path.addCommand(new ArcToCommand(5333, 7273, -4722533, 6541615));
        path.addCommand(new ArcToCommand(6775, 9220, -2776035, 7816140));
        path.addCommand(new ArcToCommand(5785, 7867, 37501, 6842000));
        path.addCommand(new ArcToCommand(6752, 9215, 1347096, 6910353));
        path.addCommand(new ArcToCommand(7720, 10543, 3974558, 4542661));
        path.addCommand(new ArcToCommand(4360, 5918, -16496525, 8804134));
        path.addCommand(new ArcToCommand(4345, 5945, -14809710, 9151131));
        path.addCommand(new CloseCommand());
        list.add(path);
        // 画标注尖端处最小的圆
        path = new CommonPath();
        path.addCommand(new MoveToCommand(circle1CenterX, yPos));
        // The sweep is 360 * 60000, a full turn starting at angle 0, so the move-to point must be
        // the circle's rightmost point rather than its centre.
        path.addCommand(new ArcToCommand(circle1Radius, circle1Radius, 0.0, 360 * 60000.0));
        path.addCommand(new CloseCommand());
        list.add(path);
        // 画第二小圆的位置
        path = new CommonPath();
        path.addCommand(new MoveToCommand(circle2CenterX, circle2CenterY));
        path.addCommand(new ArcToCommand(circle2Radius, circle2Radius, 0, 360 * 60000.0));
        path.addCommand(new CloseCommand());
        list.add(path);
        // 画最大的圆圈
        path = new CommonPath();
        path.addCommand(new MoveToCommand(circle3CenterX, circle3CenterY));
        path.addCommand(new ArcToCommand(circle3Radius, circle3Radius, 0, 360 * 60000.0));
        path.addCommand(new CloseCommand());
        list.add(path);
        // 画组成云形图形的圆圈
        path = new CommonPath();
        // This path is unfilled and excluded from extrusion. It only strokes short separate arcs,
        // each begun by its own move-to, over the filled body, in the same 43200-unit space.
        path.setExtrusionOk(false);
        path.setFill(CommonPath.Fill.None);
        path.setWidth(43200.0);
        path.setHeight(43200.0);
        path.addCommand(new MoveToCommand(4693, 26177));
        path.addCommand(new ArcToCommand(4345, 5945, 5204520, 1585770));
        path.addCommand(new MoveToCommand(6928, 34899));
        path.addCommand(new ArcToCommand(4360, 5918, 4416628, 686848));
        path.addCommand(new MoveToCommand(16478, 39090));
        path.addCommand(new ArcToCommand(6752, 9215, 8257449, 844866));
        path.addCommand(new MoveToCommand(28827, 34751));
        path.addCommand(new ArcToCommand(6752, 9215, 387196, 959901));
        path.addCommand(new MoveToCommand(34129, 22954));
        path.addCommand(new ArcToCommand(5785, 7867, -4217541, 4255042));
        path.addCommand(new MoveToCommand(41798, 15354));
        path.addCommand(new ArcToCommand(5333, 7273, 1819082, 1665090));
        path.addCommand(new MoveToCommand(38324, 5426));
        path.addCommand(new ArcToCommand(4857, 6595, -824660, 891534));
        path.addCommand(new MoveToCommand(29078, 3952));
        path.addCommand(new ArcToCommand(4857, 6595, -8950887, 1091722));
        path.addCommand(new MoveToCommand(22141, 4720));
        path.addCommand(new ArcToCommand(4365, 5945, -9809656, 1061181));
        path.addCommand(new MoveToCommand(14000, 5192));
        path.addCommand(new ArcToCommand(6753, 9190, -4002417, 739161));
        path.addCommand(new MoveToCommand(4127, 15789));
        path.addCommand(new ArcToCommand(6753, 9190, 9459261, 711490));
        list.add(path);
        return list;
    }

    @Override
    public void update() {
        // 获取到原点到调整点的坐标
        double xAdj = this.w * this.adj1 / 100000;
        // Example with w = h = 21600 and the defaults: xAdj ≈ -4500 and yAdj = 13500, so the tip
        // lands at (6300, 24300), below the shape.
        double yAdj = this.h * this.adj2 / 100000;
        this.xPos = this.w / 2 + xAdj - 0;
        this.yPos = this.h / 2 + yAdj - 0;
        double radians = Math.atan2(yAdj, xAdj);
        // Converts the tip direction to the ellipse's parametric angle. Scaling cos by h/2 and sin
        // by w/2 and taking atan2 again gives the t at which (w/2 cos t, h/2 sin t) lies on the
        // ray from the centre toward the tip.
        double tmpX = (this.h / 2) * Math.cos(radians);
        double tmpY = (this.w / 2) * Math.sin(radians);
        radians = Math.atan2(tmpY, tmpX);
        double xSite = this.w / 2 * Math.cos(radians);
        double ySite = this.h / 2 * Math.sin(radians);
        xSite = this.w / 2 + xSite - 0;
        ySite = this.h / 2 + ySite - 0;
        // Turns the edge point into the vector from the tip to it. In the example the edge point
        // is about (7385, 21046), giving about (1085, -3254).
        xSite = xSite + 0 - this.xPos;
        ySite = ySite + 0 - this.yPos;
        // Tip-to-edge distance, used below to normalise the vector. In the example it is about
        // 3430: the tip is 14230 from the centre, minus the 10800 radius.
        double dx = Math.sqrt(xSite * xSite + ySite * ySite + 0);
        // A third of what remains after reserving min(w, h) * 6600/21600. It can go negative, as
        // in the example: (3430 - 6600) / 3 ≈ -1057.
        double dr = (dx + 0 - Math.min(this.w, this.h) * (11400.0 - 4800) / 21600d) * 1.0 / 3.0;
        this.circle3Radius = Math.min(this.w, this.h) * 1800.0 / 21600d;
        // The middle circle's centre lies dr plus the largest radius from the tip, along the unit
        // vector. In the example that is -1057 + 1800 ≈ 743, giving a centre of about (6535,
        // 23595).
        double dr1 = dr + this.circle3Radius - 0;
        this.circle2CenterX = xSite * dr1 / dx + xPos - 0;
        this.circle2CenterY = ySite * dr1 / dx + yPos - 0;
        // The largest circle's centre lies min(w, h) * 4800/21600 + 2·dr from the tip. In the
        // example that is 4800 - 2113 ≈ 2687, giving a centre of about (7150, 21751).
        double dr2 = Math.min(this.w, this.h) * 4800.0 / 21600d + dr * 2.0 / 1.0 - 0;
        this.circle3CenterX = xSite * dr2 / dx + xPos - 0;
        this.circle3CenterY = ySite * dr2 / dx + yPos - 0;
        // The middle radius is 1200/21600 and the tip radius 600/21600 of min(w, h), so 1200 and
        // 600 in the example.
        this.circle2Radius = Math.min(this.w, this.h) * 1200.0 / 21600d;
        this.circle1Radius = Math.min(this.w, this.h) * (2600.0 - 2000) / 21600d;
        // 圆弧起点位于各圆最右侧
        this.circle1CenterX = xPos + circle1Radius - 0;
        this.circle2CenterX = circle2CenterX + this.circle2Radius - 0;
        this.circle3CenterX = circle3CenterX + this.circle3Radius - 0;
        // The text box and side sites are fixed fractions of 21600 of w and h, so they ignore the
        // tip position.
        this.textLeft = this.w * 2977 / 21600d;
        this.textTop = this.h * 3262 / 21600d;
        this.textRight = this.w * 17087 / 21600d;
        this.textBottom = this.h * 17337 / 21600d;
        this.siteLeftX = this.w * 67 / 21600d;
        this.siteBottomY = this.h * 21577 / 21600d;
        this.siteRightX = this.w * 21582 / 21600d;
        this.siteTopY = this.h * 1235 / 21600d;
        // Uses the raw centre-to-tip direction, not the ellipse-adjusted angle.
        this.pang = Math.toDegrees(Math.atan2(yAdj, xAdj)) * 60000;
    }

}
