/*
 * Draws a downward block arrow: a rectangular shaft from the top edge to y1, then a triangular
 * head that narrows to the bottom centre. adj1 sets the shaft width as a fraction of w, and adj2
 * sets the head length as a fraction of min(w, h). update() clamps both values and computes x1,
 * x2, y1, y2 and maxAdj2, which the other methods read, so it has to run after sizing and before
 * they are called.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The DownArrow pre-set shape.
 * 
 */
public class DownArrow extends Geometry {

    public static final String NAME_ADJ1 = "adj1"; //$NON-NLS-1$

    public static final String NAME_ADJ2 = "adj2"; //$NON-NLS-1$

    /**
     * With these defaults the shaft is half of w and the head length is half of min(w, h).
     */
    public static final double ADJ1 = 50000;

    public static final double ADJ2 = 50000;

    private double adj1; // adjust value

    private double adj2; // adjust value

    /**
     * x1 and x2 are the shaft edges, y1 is the head's base line, and y2 is where the head's
     * slanted edges cross the shaft edges.
     */
    private double x1, x2, y1, y2;
    /**
     * The largest adj2 allowed at the current size, which makes the head length exactly h.
     */
    private double maxAdj2;

    public DownArrow(double adj1, double adj2) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    public DownArrow() {
        adj1 = ADJ1;
        adj2 = ADJ2;
    }

    /**
     * Each key is optional and a missing one keeps its default; a null map throws
     * NullPointerException at get.
     */
    public DownArrow(Map<String, Double> adjust) {
        this();
        Double value1 = adjust.get(NAME_ADJ1);
        if (value1 != null) {
            adj1 = value1;
        }
        Double value2 = adjust.get(NAME_ADJ2);
        if (value2 != null) {
            adj2 = value2;
        }
    }

    public List<AdjustHandle> getAdjustHandles() {

        List<AdjustHandle> adjustHandles = new ArrayList<AdjustHandle>();

        // The first handle references adj1 over 0 to 100000. The second references adj2 up to the
        // maxAdj2 computed by the latest update().
        XYAdjustHandle ah1 = new XYAdjustHandle((double) x1, (double) x1);
        ah1.setRefX((double) adj1);
        ah1.setMinX((double) 0);
        ah1.setMaxX((double) 100000);
        adjustHandles.add(ah1);

        XYAdjustHandle ah2 = new XYAdjustHandle((double) 0, (double) 0);
        ah2.setRefY((double) adj2);
        ah2.setMinY((double) 0);
        ah2.setMaxY((double) maxAdj2);
        adjustHandles.add(ah2);

        return adjustHandles;
    }

    public List<ConnectionSite> getConnectionSites() {

        List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
        connectionSites.add(new ConnectionSite(270 * 60000.0, (double) this.w / 2.0, (double) 0.0));
        // The side sites sit on the head's base line at the box's outer edges.
        connectionSites.add(new ConnectionSite(180 * 60000.0, (double) 0.0, (double) y1));
        connectionSites.add(new ConnectionSite(90 * 60000.0, (double) this.w / 2.0, (double) this.h));
        connectionSites.add(new ConnectionSite(0 * 60000.0, (double) this.w, (double) y1));

        return connectionSites;
    }

    @Override
    public Rectangle getTextRectangle() {
        // The text box covers the shaft down to y2, so its lower corners touch the head's slanted
        // edges.
        return new Rectangle((int) x1, (int) 0, (int) x2, (int) y2);
    }

    @Override
    public List<CommonPath> getPaths() {

        List<CommonPath> paths = new ArrayList<CommonPath>();
        {
            CommonPath path = new CommonPath();
            // The outline starts at the left head corner, goes up the left shaft edge, across the
            // top and down the right shaft edge, then out to the right corner and down to the tip.
            path.addCommand(new MoveToCommand((double) 0.0, (double) y1));
            path.addCommand(new LineToCommand((double) x1, (double) y1));
            path.addCommand(new LineToCommand((double) x1, (double) 0.0));
            path.addCommand(new LineToCommand((double) x2, (double) 0.0));
            path.addCommand(new LineToCommand((double) x2, (double) y1));
            path.addCommand(new LineToCommand((double) this.w, (double) y1));
            path.addCommand(new LineToCommand((double) this.w / 2.0, (double) this.h));
            path.addCommand(new CloseCommand());

            paths.add(path);
        }
        return paths;
    }

    @Override
    public void update() {
        // Maximum value of the adjustment value, the value can be adjusted
        maxAdj2 = 100000 * (double) this.h / Math.min(this.w, this.h);
        // If less than 0, the adjustment value is negative,
        // then set it to 0
        double adjusted1 = adj1;
        // Clamps adj1 into [0, 100000].
        if (adjusted1 < 0) {
            adjusted1 = 0;
        }
        // If greater than the maximum value, the adjustment value is too large,
        // then set it to the maximum value
        else if (adjusted1 > 100000) {
            adjusted1 = 100000;
        }

        // If less than 0, the adjustment value is negative,
        // then set it to 0
        double adjusted2 = adj2;
        // Clamps adj2 into [0, maxAdj2], keeping the head inside the box.
        if (adjusted2 < 0) {
            adjusted2 = 0;
        }
        // If greater than the maximum value, the adjustment value is too large,
        // then set it to the maximum value
        else if (adjusted2 > maxAdj2) {
            adjusted2 = maxAdj2;
        }

        // The head length, min(w,h)*adj2/100000, is measured up from the bottom; w=100, h=200 and
        // adj2=50000 give 50, so y1=150.
        y1 = (double) this.h - Math.min(this.w, this.h) * adjusted2 / 100000;
        double dx2 = (double) ((double) (this.w) * (double) (adjusted1)) / 200000;
        // dx2 is half the shaft width; w=100 and adj1=50000 give dx2=25, x1=25 and x2=75.
        x1 = (double) (this.w) / 2.0 + 0 - (double) dx2;
        x2 = (double) (this.w) / 2.0 + dx2 - 0;
        // The slanted edge from (0, y1) to (w/2, h) drops by the head length over w/2. At x1 that
        // is 25*50/50=25, so y2=175.
        y2 = y1 + (double) (x1 * (double) (Math.min(this.w, this.h) * adjusted2 / 100000) / ((double) this.w / 2.0)) - 0.0;
    }
}
