/*
 * Builds a vertical scroll outline as three paths: a body with curled ends made of arcs, which all
 * share one set of derived coordinates. The single adjust value sets the curl size as a fraction
 * of the smaller of the inherited w and h. update() clamps that value and fills every derived
 * field, and getPaths, getConnectionSites and getTextRectangle only read those fields. So update()
 * must run after the size is set and before any of them, or they see zeros or stale values.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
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

public class VerticalScroll extends Geometry {

    /**
     * Key looked up in the adjust-value map given to the map constructor.
     */
    public static final String NAME_ADJ = "adj";

    /**
     * Default curl size, inside the 0..25000 range that update() clamps to.
     */
    public static final double ADJ = 12500;

    private double adj;

    /**
     * ch is the curl size, and ch2 and ch4 are its half and quarter; they serve both as
     * coordinates and as arc radii.
     */
    private double ch;
    private double ch2;
    private double ch4;

    /**
     * Horizontal stops measured from the left (x3, x4) and from the right edge w (x6, x7).
     */
    private double x3;
    private double x4;
    private double x6;
    private double x7;

    /**
     * Vertical stops measured up from the bottom edge h by ch and ch2.
     */
    private double y3;
    private double y4;

    public VerticalScroll() {
        this.adj = ADJ;
    }

    /**
     * A missing key keeps the default; a null map throws a NullPointerException on the get call.
     */
    public VerticalScroll(Map<String, Double> adjustValues) {
        this();
        Double adj = adjustValues.get(NAME_ADJ);
        if (adj != null) {
            this.adj = adj;
        }
    }

    public VerticalScroll(double adj) {
        this();
        this.adj = adj;
    }

    /**
     * One handle moves vertically through adj, limited to the same 0..25000 span that update()
     * clamps to.
     */
    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> ret = new ArrayList<AdjustHandle>();

        XYAdjustHandle ah = new XYAdjustHandle(0, 0);
        ah.setRefY(adj);
        ah.setMinY(0);
        ah.setMaxY(25000);

        ret.add(ah);

        return ret;
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> ret = new ArrayList<ConnectionSite>();

        // Angles are in 60000ths of a degree, so 270 * 60000 is 270 degrees; the side sites sit on
        // the body edges x = ch and x = x6, not on the bounding box.
        ret.add(new ConnectionSite((270) * 60000, w / 2, 0));
        ret.add(new ConnectionSite((180) * 60000, ch, h / 2));
        ret.add(new ConnectionSite((90) * 60000, w / 2, h));
        ret.add(new ConnectionSite((0), x6, h / 2));

        return ret;
    }

    @Override
    public Rectangle getTextRectangle() {
        // The int casts truncate the fractional part of each derived value.
        return new Rectangle((int) (ch), (int) (ch), (int) (x6), (int) (y4));
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> ret = new ArrayList<CommonPath>();

        // First path fills the body and the inner disc of the top curl without stroking them; the
        // outline comes from the third path.
        CommonPath path = new CommonPath();
        path.setExtrusionOk(false);
        path.setStroke(false);

        path.addCommand(new MoveToCommand(ch2, h));

        path.addCommand(new ArcToCommand(ch2, ch2, 5.4e6, -5.4e6));

        path.addCommand(new LineToCommand(ch2, y4));

        path.addCommand(new ArcToCommand(ch4, ch4, 5.4e6, -10.8e6));

        path.addCommand(new LineToCommand(ch, y3));

        path.addCommand(new LineToCommand(ch, ch2));

        path.addCommand(new ArcToCommand(ch2, ch2, 10.8e6, 5.4e6));

        path.addCommand(new LineToCommand(x7, 0));

        path.addCommand(new ArcToCommand(ch2, ch2, 16.2e6, 10.8e6));

        path.addCommand(new LineToCommand(x6, ch));

        path.addCommand(new LineToCommand(x6, y4));

        path.addCommand(new ArcToCommand(ch2, ch2, 0, 5.4e6));

        path.addCommand(new CloseCommand());

        // Second subpath fills the small curl at (x4, ch2) with the body colour.
        path.addCommand(new MoveToCommand(x4, ch2));
        path.addCommand(new ArcToCommand(ch2, ch2, 0, 5.4e6));
        path.addCommand(new ArcToCommand(ch4, ch4, 5.4e6, 10.8e6));
        path.addCommand(new CloseCommand());

        ret.add(path);

        // path 2
        path = new CommonPath();
        // Repeats the top curl and adds the bottom curl at (ch, y4), with DarkenLess shading so
        // the rolled parts look darker than the body.
        path.setExtrusionOk(false);
        path.setFill(CommonPath.Fill.DarkenLess);
        path.setStroke(false);

        path.addCommand(new MoveToCommand(x4, ch2));
        path.addCommand(new ArcToCommand(ch2, ch2, 0, 5.4e6));
        path.addCommand(new ArcToCommand(ch4, ch4, 5.4e6, 10.8e6));
        path.addCommand(new CloseCommand());

        path.addCommand(new MoveToCommand(ch, y4));
        path.addCommand(new ArcToCommand(ch2, ch2, 0, 16.2e6));
        path.addCommand(new ArcToCommand(ch4, ch4, 16.2e6, 10.8e6));
        path.addCommand(new CloseCommand());

        ret.add(path);

        // path 3
        path = new CommonPath();
        path.setExtrusionOk(false);
        // Outline-only path: it re-traces the body, then uses MoveTo jumps to stroke the curl
        // edges as open lines.
        path.setFill(CommonPath.Fill.None);


        path.addCommand(new MoveToCommand(ch, y3));
        path.addCommand(new LineToCommand(ch, ch2));

        path.addCommand(new ArcToCommand(ch2, ch2, 10.8e6, 5.4e6));
        path.addCommand(new LineToCommand(x7, 0));
        path.addCommand(new ArcToCommand(ch2, ch2, 16.2e6, 10.8e6));
        path.addCommand(new LineToCommand(x6, ch));
        path.addCommand(new LineToCommand(x6, y4));
        path.addCommand(new ArcToCommand(ch2, ch2, 0, 5.4e6));
        path.addCommand(new LineToCommand(ch2, h));
        path.addCommand(new ArcToCommand(ch2, ch2, 5.4e6, 10.8e6));
        path.addCommand(new CloseCommand());

        // Open strokes for the top curl's inner spiral and its crease line from x6 to x3 at y =
        // ch.
        path.addCommand(new MoveToCommand(x3, 0));
        path.addCommand(new ArcToCommand(ch2, ch2, 16.2e6, 10.8e6));
        path.addCommand(new ArcToCommand(ch4, ch4, 5.4e6, 10.8e6));
        path.addCommand(new LineToCommand(x4, ch2));
        path.addCommand(new MoveToCommand(x6, ch));
        path.addCommand(new LineToCommand(x3, ch));

        path.addCommand(new MoveToCommand(ch2, y3));
        path.addCommand(new ArcToCommand(ch4, ch4, 16.2e6, 10.8e6));
        path.addCommand(new LineToCommand(ch, y4));

        // Last open stroke: the bottom curl's edge from (ch2, h) back up to (ch, y3).
        path.addCommand(new MoveToCommand(ch2, h));
        path.addCommand(new ArcToCommand(ch2, ch2, 5.4e6, -5.4e6));
        path.addCommand(new LineToCommand(ch, y3));

        ret.add(path);

        return ret;
    }

    @Override
    public void update() {
        // now get the real adjust value
        double adj = this.adj;
        // Out-of-range values are clamped rather than rejected, so the field keeps what the caller
        // set.
        if (adj < 0) {
            adj = 0;
        } else if (adj > 25000) {
            adj = 25000;
        }
        // Example: w = 100000, h = 200000, adj = 12500 gives ch = 12500, ch2 = 6250 and ch4 =
        // 3125. Then x3 = 18750, x4 = 25000, x6 = 87500, x7 = 93750, y3 = 187500 and y4 = 193750.
        // An adj of 30000 is clamped to 25000, giving ch = 25000.
        this.ch = Math.min(w, h) * adj / 100000;

        ch2 = ch * 1 / 2;
        ch4 = 1 * ch / 4;

        x3 = ch2 + ch - 0;
        x4 = ch + ch - 0;

        x6 = w + 0 - ch;
        x7 = w + 0 - ch2;

        y3 = h + 0 - ch;
        y4 = h + 0 - ch2;
    }
}
