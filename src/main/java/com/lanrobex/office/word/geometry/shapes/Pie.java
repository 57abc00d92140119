/*
 * Draws a pie slice of the ellipse that fills the w-by-h box, running from start angle adj1 to end
 * angle adj2. Angles are in 60000ths of a degree, because update() divides by 60000 before
 * converting to radians, so 21600000 is a full turn. update() clamps both angles and stores the
 * sweep, the two arc end points and an inscribed text rectangle in fields. getPaths,
 * getAdjustHandles and getTextRectangle only read those fields, so update() must run first.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.PolarAdjustHandle;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Pie extends Geometry {
    /**
     * The <i>adj1</i> name
     */
    public static final String NAME_ADJ1 = "adj1";

    /**
     * The <i>adj1</i> default value
     */
    public static final double ADJ1 = 0;

    /**
     * The <i>adj2</i> name
     */
    public static final String NAME_ADJ2 = "adj2";

    /**
     * The <i>adj2</i> default value
     */
    public static final double ADJ2 = 16200000;

    public Pie(double adj1_, double adj2_) {
        this();
        adj1 = adj1_;
        adj2 = adj2_;
    }

    public Pie() {

    }

    public Pie(Map<String, Double> gdMap) {
        this();
        Double adj1_ = gdMap.get(NAME_ADJ1);
        if (adj1_ != null) {
            adj1 = adj1_;
        }
        Double adj2_ = gdMap.get(NAME_ADJ2);
        if (adj2_ != null) {
            adj2 = adj2_;
        }
    }

    private double adj1 = ADJ1;

    private double adj2 = ADJ2;

    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> res = new ArrayList<>();
        // Two polar handles sit on the start and end points and drive adj1 and adj2; each is
        // limited to 0..21599999, the same range update() clamps to.
        PolarAdjustHandle p = new PolarAdjustHandle(x1, y1);
        p.setRefAngle(adj1);
        p.setMinAngle(0);
        p.setMaxAngle(21599999);
        res.add(p);
        p = new PolarAdjustHandle(x2, y2);
        p.setRefAngle(adj2);
        p.setMinAngle(0);
        p.setMaxAngle(21599999);
        res.add(p);
        return res;
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> res = new ArrayList<>();
        // The sites are the right, bottom, left and top middles of the box, with angle values for
        // 0°, 90°, 180° and 270°.
        res.add(new ConnectionSite(0 , w, h / 2));
        res.add(new ConnectionSite(5400000 , w / 2, h));
        res.add(new ConnectionSite(10800000 , 0, h / 2));
        res.add(new ConnectionSite(16200000 , w / 2, 0));
        return res;
    }

    @Override
    public Rectangle getTextRectangle() {
        return new Rectangle((int) il, (int) it, (int) ir, (int) ib);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> res = new ArrayList<>();
        CommonPath cp = new CommonPath();
        // Starts at the start point and arcs with radii w/2 and h/2 from startAngle through
        // swingAngle. A straight edge to the centre and the close then make the wedge.
        cp.addCommand(new MoveToCommand(x1 , y1));
        cp.addCommand(new ArcToCommand(w / 2, h / 2, startAngle, swingAngle));
        cp.addCommand(new LineToCommand(w / 2, h / 2));
        cp.addCommand(new CloseCommand());
        res.add(cp);
        return res;
    }

    private double x1;

    private double y1;

    private double x2;

    private double y2;

    private double il;

    private double ir;

    private double it;

    private double ib;

    private double startAngle;

    private double swingAngle;

    @Override
    public void update() {
        double swR = w, shR = h;

        double sa = adj1;
        // Clamping keeps both angles within one turn before the sweep is worked out.
        if (sa < 0) {
            sa = 0;
        } else if (sa > 21599999) {
            sa = 21599999;
        }
        startAngle = sa;

        double ea = adj2;
        if (ea < 0) {
            ea = 0;
        } else if (ea > 21599999) {
            ea = 21599999;
        }
        // A difference that is not positive wraps by a full turn. The defaults 0 and 16200000 give
        // a sweep of 16200000 (270°). Start 16200000 with end 0 gives 5400000. Equal angles give
        // 0, so the sweep becomes a full 21600000.
        double swingAngle_ = ea + 0 - startAngle;
        if (swingAngle_ > 0) {
            swingAngle = swingAngle_;
        } else {
            swingAngle = 21600000 + swingAngle_ - 0;
        }

        // The angle is scaled through both radii, measured again with atan2 and scaled by the
        // radii once more. On a circle (w = h) this is the point (w/2 + r cos θ, h/2 + r sin θ);
        // for example, w = h = 200 with θ = 0 gives (200, 100).
        double dx1 = swR / 2 * Math.sin(Math.toRadians(startAngle / 60000.0));
        double dy1 = shR / 2 * Math.cos(Math.toRadians(startAngle / 60000.0));
        double x10 = Math.cos(Math.atan2(dx1, dy1)) * (swR / 2);
        double y10 = Math.sin(Math.atan2(dx1, dy1)) * (shR / 2);

        x1 = (swR / 2 + x10 - 0);
        y1 = (shR / 2 + y10 - 0);

        // Same projection for the clamped end angle; this point only places the second adjust
        // handle.
        double dx2 = swR / 2 * Math.sin(Math.toRadians(ea / 60000.0));
        double dy2 = shR / 2 * Math.cos(Math.toRadians(ea / 60000.0));
        double x20 = Math.cos(Math.atan2(dx2, dy2)) * (swR / 2);
        double y20 = Math.sin(Math.atan2(dx2, dy2)) * (shR / 2);

        x2 = (swR / 2 + x20 - 0);
        y2 = (shR / 2 + y20 - 0);

        // The text box is inset from the centre by cos 45° of each radius; for w = 200 this gives
        // il ≈ 29.3 and ir ≈ 170.7.
        double ox = swR / 2 * Math.cos(Math.toRadians(45));
        double oy = shR / 2 * Math.sin(Math.toRadians(45));

        il = (swR / 2 + 0 - ox);
        ir = (swR / 2 + ox - 0);
        it = (shR / 2 + 0 - oy);
        ib = (shR / 2 + oy - 0);
    }

}
