/*
 * Draws an L shape. update() clamps the two adjustments and derives the notch corner (notchX,
 * notchY), where the vertical bar's right side meets the horizontal bar's top, and the getters
 * read those cached fields, so update() must run after w and h are set. adj1 sets the horizontal
 * bar's height and adj2 the vertical bar's width, both in 1/100000 of min(w, h).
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
 * Produces an L-shaped corner.
 * <p/>
 * Segment 0: moveTo 0 0
 * <p/>
 * Segment 1: lnTo x1 0
 * <p/>
 * Segment 2: lnTo x1 y1
 * <p/>
 * Segment 3: lnTo r y1
 * <p/>
 * Segment 4: lnTo r b
 * <p/>
 * Segment 5: lnTo 0 b
 * <p/>
 * Segment 6: close
 */
public class Corner extends Geometry {
    /**
     * @see #NAME_ADJ1
     */
    public static final double ADJ1 = 50000d;

    /**
     * @see #NAME_ADJ2
     */
    public static final double ADJ2 = 50000d;

    /**
     * 形状参数1的名称。
     */
    public static final String NAME_ADJ1 = "adj1";

    /**
     * 形状参数2的名称。
     */
    public static final String NAME_ADJ2 = "adj2";


    private double notchMidX;

    private double notchMidY;

    private double textRight;

    private double textTop;

    /**
     * Upper bound for adj1, which lets the horizontal bar reach the full height; it is also the
     * first handle's limit.
     */
    private double maxAdj1;

    private double maxAdj2;

    private double notchX;

    private double notchY;

    private double adj1 = 50000d;

    private double adj2 = 50000d;

    /**
     * 构造方法。
     *
     * @param adj1 形状的第一个参数
     * @param adj2 形状的第二个参数
     */
    public Corner(double adj1, double adj2) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    /**
     * 构造方法。
     */
    public Corner() {
    }

    /**
     * 构造方法。根据提供的调整值。
     *
     * @param guideAdjustValueMap 提供的调整值。
     */
    public Corner(Map<String, Double> guideAdjustValueMap) {
        this();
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

        // The first handle rides the left edge at the bar's top and drives adj1. The second rides
        // the top edge at the bar's right and drives adj2. Both report the raw adj values, while
        // their positions come from the clamped ones.
        XYAdjustHandle xyAdjustHandle = new XYAdjustHandle(0, notchY);
        xyAdjustHandle.setRefY(adj1);
        xyAdjustHandle.setMinY(0);
        xyAdjustHandle.setMaxY(maxAdj1);
        list.add(xyAdjustHandle);

        xyAdjustHandle = new XYAdjustHandle(notchX, 0);
        xyAdjustHandle.setRefX(adj2);
        xyAdjustHandle.setMinX(0);
        xyAdjustHandle.setMaxX(maxAdj2);
        list.add(xyAdjustHandle);
        return list;
    }

    @Override
    public List<ConnectionSite> getConnectionSites() {

        List<ConnectionSite> list = new ArrayList<ConnectionSite>();
        // The right and top sites sit midway across the horizontal and vertical bars, on the solid
        // part of the L.
        list.add(new ConnectionSite(0, w, notchMidY));
        list.add(new ConnectionSite(5400000, w / 2, h));
        list.add(new ConnectionSite(10800000, 0, h / 2));
        list.add(new ConnectionSite(16200000, notchMidX, 0));
        return list;
    }

    @Override
    public Rectangle getTextRectangle() {
        // When w > h the text sits in the horizontal bar, otherwise in the vertical bar; the
        // choice is made in update().
        return new Rectangle(
                0,
                (int) textTop,
                (int) textRight,
                (int) h);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> list = new ArrayList<CommonPath>();
        CommonPath path = new CommonPath();
        // Traced clockwise from the top-left: along the vertical bar's top, down to the notch,
        // across to the right edge, down, and back along the bottom.
        path.addCommand(new MoveToCommand(0, 0));
        path.addCommand(new LineToCommand(notchX, 0));
        path.addCommand(new LineToCommand(notchX, notchY));
        path.addCommand(new LineToCommand(w, notchY));
        path.addCommand(new LineToCommand(w, h));
        path.addCommand(new LineToCommand(0, h));
        path.addCommand(new CloseCommand());

        list.add(path);
        return list;
    }

    @Override
    public void update() {
        // Example with w = 200 and h = 100: min is 100, so maxAdj1 = 100000 and maxAdj2 = 200000,
        // letting each bar span its whole side.
        maxAdj1 = h * 100000 / Math.min(w, h);
        maxAdj2 = w * 100000 / Math.min(w, h);
        double adjust1 = adj1;
        double adjust2 = adj2;
        if (adjust1 < 0) {
            adjust1 = 0;
        } else if (adjust1 > maxAdj1) {
            adjust1 = maxAdj1;
        }
        if (adjust2 < 0) {
            adjust2 = 0;
        } else if (adjust2 > maxAdj2) {
            adjust2 = maxAdj2;
        }

        // 竖条宽度与横条高度
        notchX = Math.min(w, h) * adjust2 / 100000;
        // With the defaults in the example, notchX = 50 and notchY = 100 - 50 = 50. That gives the
        // outline (0,0), (50,0), (50,50), (200,50), (200,100), (0,100).
        notchY = h + 0 - Math.min(w, h) * adjust1 / 100000;

        // Midpoints used by the top and right connection sites: 25 and 75 in the example.
        notchMidX = notchX * 1 / 2;
        notchMidY = (notchY + h) / 2;

        // A square shape (w == h) takes the vertical-bar branch. In the example w > h, so the text
        // box is (0, 50, 200, 100).
        textTop = (w + 0 - h) > 0 ? notchY : 0;
        textRight = (w + 0 - h) > 0 ? w : notchX;
    }

}
