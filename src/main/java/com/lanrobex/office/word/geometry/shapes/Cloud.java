/*
 * Draws a fixed cloud outline with no adjustments. getPaths returns two paths in a 43200 by 43200
 * coordinate space: a closed, filled outline of eleven arcs from one start point, and an unfilled,
 * non-extruded path of eleven short arcs, each begun by its own MoveTo. update scales the text box
 * and four connection points from a 21600 grid to the inherited w and h. getConnectionSites and
 * getTextRectangle read those fields, so update must run before them.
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

import java.util.ArrayList;
import java.util.List;

public class Cloud extends Geometry {

    /**
     * Connection coordinates near the left (g27), bottom (g28), right (g29) and top (g30) edges,
     * set by update.
     */
    private double g27;
    private double g28;
    private double g29;
    private double g30;
    private double il;
    private double it;
    private double ir;
    private double ib;

    /**
     * The cloud has no handles, so the list is always empty.
     */
    public List<AdjustHandle> getAdjustHandles() {
        return new ArrayList<AdjustHandle>();
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> cons = new ArrayList<ConnectionSite>();
        // Angles are in 60000ths of a degree: 0 at the right point, 5400000 (90°) at the bottom,
        // 10800000 at the left and 16200000 at the top.
        cons.add(new ConnectionSite(0, g29, h / 2.0));
        cons.add(new ConnectionSite(5400000, w / 2.0, g28));
        cons.add(new ConnectionSite(10800000, g27, h / 2.0));
        cons.add(new ConnectionSite(16200000, w / 2.0, g30));

        return cons;
    }

    @Override
    public Rectangle getTextRectangle() {
        return new Rectangle((int)il, (int)it, (int)ir, (int)ib);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> paths = new ArrayList<CommonPath>();

        {
            CommonPath path = new CommonPath();
            // The coordinates below are in this 43200-unit path space, not in w and h.
            path.setWidth(43200);
            path.setHeight(43200);
            path.addCommand(new MoveToCommand(3900, 14370));
            // Each ArcTo continues from the current point with width radius, height radius, start
            // angle and sweep, angles in 60000ths of a degree.
            path.addCommand(new ArcToCommand(6753, 9190, -11429249, 7426832));
            path.addCommand(new ArcToCommand(5333, 7267, -8646143, 5396714));
            path.addCommand(new ArcToCommand(4365, 5945, -8748475, 5983381));
            path.addCommand(new ArcToCommand(4857, 6595, -7859164, 7034504));
            path.addCommand(new ArcToCommand(5333, 7273, -4722533, 6541615));
            path.addCommand(new ArcToCommand(6775, 9220, -2776035, 7816140));
            path.addCommand(new ArcToCommand(5785, 7867, 37501, 6842000));
            path.addCommand(new ArcToCommand(6752, 9215, 1347096, 6910353));
            path.addCommand(new ArcToCommand(7720, 10543, 3974608 - 50, 4542661));
            path.addCommand(new ArcToCommand(4360, 5918, -16496525, 8804134));
            path.addCommand(new ArcToCommand(4345, 5945, -14809710, 9151131));
            path.addCommand(new CloseCommand());

            paths.add(path);
        }

        {
            CommonPath path = new CommonPath();
            // This path only strokes its arcs: no fill and no extrusion.
            path.setExtrusionOk(false);
            path.setFill(CommonPath.Fill.None);
            path.setWidth(43200);
            path.setHeight(43200);
            // Each MoveTo starts a separate stroke, so the arcs are not joined to one another.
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
            path.addCommand(new ArcToCommand(4857, 6595, -826515 + 1855, 891534));
            path.addCommand(new MoveToCommand(29078, 3952));
            path.addCommand(new ArcToCommand(4857, 6595, -8948078 - 2809, 1091800 - 78));
            path.addCommand(new MoveToCommand(22141, 4720));
            path.addCommand(new ArcToCommand(4365, 5945, -9809656, 1061181));
            path.addCommand(new MoveToCommand(14000, 5192));
            path.addCommand(new ArcToCommand(6753, 9190, -4002417, 739161));
            path.addCommand(new MoveToCommand(4127, 15789));
            path.addCommand(new ArcToCommand(6753, 9190, 9459261, 711490));

            paths.add(path);
        }

        return paths;
    }

    @Override
    public void update() {
        // Fractions of a 21600 grid: with w = 21600, il is 2977 and ir is 17087; with w = 43200
        // both double.
        il = w * 2977.0 / 21600.0;
        it = h * 3262.0 / 21600.0;
        ir = w * 17087.0 / 21600.0;
        ib = h * 17337.0 / 21600.0;
        g27 = w * 67.0 / 21600.0;
        g28 = h * 21577.0 / 21600.0;
        g29 = w * 21582.0 / 21600.0;
        g30 = h * 1235.0 / 21600.0;
    }

}
