/*
 * Builds a cloud-shaped callout: a bumpy closed outline, three circles that grow in size from a
 * tail tip toward the cloud, and an unfilled set of separate arcs. The two adjustments place the
 * tip as offsets from the centre, in thousandths of a percent of w and h. update() turns adj1,
 * adj2 and the inherited w and h into the tip, the circle centres and radii, the text box and the
 * connection points, and stores all of them in fields. getPaths(), getAdjustHandles(),
 * getConnectionSites() and getTextRectangle() only read those fields, so update() has to run after
 * any change of size or adjustment and before they are called.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;
import com.lanrobex.office.word.geometry.XYAdjustHandle;

import java.util.List;
import java.util.Map;

public class CloudCallout extends Geometry {

    /**
     * Default horizontal tip offset, -20833/100000 of w, which puts the tip on the x < w/2 side of
     * the centre.
     */
    public static final double ADJ1 = -20833;

    /**
     * Default vertical tip offset, 62500/100000 of h, so yPos = 1.125 h, past the shape's height.
     */
    public static final double ADJ2 = 62500;

    private double adj1 = ADJ1;

    private double adj2 = ADJ2;

    /**
     * Direction from the centre to the tip in 60000ths of a degree, used as the angle of the
     * tail's connection site.
     */
    private double pang;

    /**
     * Circle start points: each X is its circle's centre X plus its radius, because each arc
     * starts at angle 0; each Y equals the centre Y, and circle 1 reuses yPos.
     */
    private double bubbleX1;
    private double bubbleX2;
    private double bubbleY2;
    private double bubbleX3;
    private double bubbleY3;
    private double bumpRadius1;
    private double bumpRadius2;
    private double bumpRadius3;

    /**
     * Text box edges, fixed fractions of w and h over 21600.
     */
    private double textLeft;
    private double textTop;
    private double textRight;
    private double textBottom;

    /**
     * Side connection points, also fixed fractions over 21600.
     */
    private double connectLeftX;
    private double connectBottomY;
    private double connectRightX;
    private double connectTopY;

    public static final String NAME_ADJ1 = "adj1";
    public static final String NAME_ADJ2 = "adj2";

    private double xPos;
    private double yPos;

    public CloudCallout() {
    }

    /**
     * Missing keys keep the defaults; present values are used as given, with no range check here
     * or in update().
     */
    public CloudCallout(Map<String, Double> map) {
        this();
        Double temp = map.get(NAME_ADJ1);
        if (temp != null) {
            adj1 = temp;
        }
        temp = map.get(NAME_ADJ2);
        if (temp != null) {
            adj2 = temp;
        }
    }

    public CloudCallout(double adj1, double adj2) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> result = new java.util.ArrayList<AdjustHandle>();

        // The handle sits at the tail tip (xPos, yPos); it is only correct after update() has run.
        AdjustHandle ahXY0 = new XYAdjustHandle(xPos, yPos);
        ((XYAdjustHandle) ahXY0).setRefX(adj1);
        ((XYAdjustHandle) ahXY0).setMinX(-2147483647D);
        ((XYAdjustHandle) ahXY0).setMaxX(2147483647D);
        ((XYAdjustHandle) ahXY0).setRefY(adj2);
        ((XYAdjustHandle) ahXY0).setMinY(-2147483647D);
        ((XYAdjustHandle) ahXY0).setMaxY(2147483647D);
        // The ±2147483647 limits leave the tip practically unbounded in both directions.
        result.add(ahXY0);

        return result;
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> result = new java.util.ArrayList<ConnectionSite>();
        // Four side sites face 180°, 90°, 0° and 270° (angles in 60000ths of a degree), and a
        // fifth sits at the tail tip facing along pang.
        result.add(new ConnectionSite(10800000, connectLeftX, h / 2));
        result.add(new ConnectionSite(5400000, w / 2, connectBottomY));
        result.add(new ConnectionSite(0, connectRightX, h / 2));
        result.add(new ConnectionSite(16200000, w / 2, connectTopY));
        result.add(new ConnectionSite(pang, xPos, yPos));
        return result;
    }

    @Override
    public Rectangle getTextRectangle() {
        // The casts truncate each edge toward zero.
        return new Rectangle((int) textLeft, (int) textTop, (int) textRight, (int) textBottom);
    }

    @Override
    public List<CommonPath> getPaths() {
        // <a:pathLst>
        List<CommonPath> result = new java.util.ArrayList<CommonPath>();
        {
            // Cloud outline as one closed chain of arcs in a 43200 by 43200 path space,
            // independent of the tip.
            CommonPath path = new CommonPath();
            path.setWidth(43200);
            path.setHeight(43200);
            result.add(path);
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
        }
        {
            // 第1个圆
            CommonPath path = new CommonPath();
            result.add(path);
            // A full 21600000 sweep starting at angle 0 draws a whole circle centred one radius
            // left of the start point, which is the tip itself.
            path.addCommand(new MoveToCommand(bubbleX1, yPos));
            path.addCommand(new ArcToCommand(bumpRadius1, bumpRadius1, 0, 21600000));
            path.addCommand(new CloseCommand());
        }
        {
            // 第2个圆
            CommonPath path = new CommonPath();
            result.add(path);
            // Middle circle, centred at (nearX, bubbleY2).
            path.addCommand(new MoveToCommand(bubbleX2, bubbleY2));
            path.addCommand(new ArcToCommand(bumpRadius2, bumpRadius2, 0, 21600000));
            path.addCommand(new CloseCommand());
        }
        {
            // 第3个圆
            CommonPath path = new CommonPath();
            result.add(path);
            // Largest circle, centred at (farX, bubbleY3), the farthest from the tip.
            path.addCommand(new MoveToCommand(bubbleX3, bubbleY3));
            path.addCommand(new ArcToCommand(bumpRadius3, bumpRadius3, 0, 21600000));
            path.addCommand(new CloseCommand());
        }
        {
            // Unfilled, non-extruded overlay in the same 43200 space as the outline; each MoveTo
            // starts a new open arc, so nothing here is closed.
            CommonPath path = new CommonPath();
            path.setExtrusionOk(false);
            path.setFill(CommonPath.Fill.None);
            path.setWidth(43200);
            path.setHeight(43200);
            result.add(path);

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
        }
        return result;
    }

    @Override
    public void update() {

        double offsetX;
        double offsetY;
        double x1;
        double y1;
        double x2;
        double y2;
        double dx;
        double dy;
        double a;
        double wt;
        double th;
        double ht;
        double nearX;
        double farX;

        // tail tip, offset from the centre
        offsetX = w * adj1 / 100000;
        offsetY = h * adj2 / 100000;
        xPos = w / 2 + offsetX - 0;
        yPos = h / 2 + offsetY - 0;

        // Swapping the half-axes makes atan2(y1, x1) the parameter angle of the point where the
        // ray from the centre toward the tip meets the ellipse with half-axes w/2 and h/2; when w
        // = h it equals the ray's own angle.
        x1 = h / 2 * Math.cos(Math.atan2(offsetY, offsetX));
        y1 = w / 2 * Math.sin(Math.atan2(offsetY, offsetX));

        // (x2, y2) is that edge point relative to the centre.
        x2 = w / 2 * Math.cos(Math.atan2(y1, x1));
        y2 = h / 2 * Math.sin(Math.atan2(y1, x1));

        // vector from the tail tip to the ellipse edge
        dx = w / 2 + x2 - 0 + 0 - xPos;
        dy = h / 2 + y2 - 0 + 0 - yPos;

        // a is the gap from the tip to the cloud edge; in the example the tip is about 14230 from
        // the centre, so a ≈ 14230 - 10800 ≈ 3430. If the tip lies exactly on the edge, a is 0 and
        // the divisions by a below give NaN.
        a = Math.sqrt(dx * dx + dy * dy + 0);

        // wt is a third of the gap left after 6600/21600 of the shorter side; it can be negative,
        // as in the example: (3430 - 6600) / 3 ≈ -1057.
        wt = (a + 0 - Math.min(w, h) * 6600 / 21600) * 1 / 3;

        bumpRadius3 = (Math.min(w, h) * 1800 / 21600);

        // th and ht are distances from the tip along the unit vector (dx/a, dy/a) to the middle
        // and far circle centres; in the example th ≈ 743 and ht ≈ 4800 - 2114 = 2686.
        th = wt + bumpRadius3 - 0;

        nearX = th * dx / a + xPos - 0;
        bubbleY2 = th * dy / a + yPos - 0;

        ht = Math.min(w, h) * 4800 / 21600 + wt * 2 / 1 - 0;

        farX = dx * ht / a + xPos - 0;
        bubbleY3 = ht * dy / a + yPos - 0;

        bumpRadius2 = (Math.min(w, h) * 1200 / 21600);

        bumpRadius1 = (Math.min(w, h) * 600 / 21600);

        // Each start point lies one radius in +x from its centre, matching arcs that begin at
        // angle 0.
        bubbleX1 = xPos + bumpRadius1 - 0;
        bubbleX2 = nearX + bumpRadius2 - 0;
        bubbleX3 = farX + bumpRadius3 - 0;

        textLeft = w * 2977 / 21600;
        textTop = h * 3262 / 21600;
        textRight = w * 17087 / 21600;
        textBottom = h * 17337 / 21600;

        connectLeftX = w * 67 / 21600;
        connectBottomY = h * 21577 / 21600;
        connectRightX = w * 21582 / 21600;
        connectTopY = h * 1235 / 21600;

        // atan2 returns radians in (-π, π], so pang stays within ±10800000; in the example it is
        // about 108.4° × 60000 ≈ 6506000.
        pang = Math.toDegrees(Math.atan2(offsetY, offsetX)) * 60000;

    }

}
