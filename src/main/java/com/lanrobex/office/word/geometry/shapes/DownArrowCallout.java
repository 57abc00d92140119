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
 * The DownArrowCallout pre-set shape.
 * 
 */
public class DownArrowCallout extends Geometry {

    public static final String NAME_ADJ1 = "adj1"; //$NON-NLS-1$

    public static final String NAME_ADJ2 = "adj2"; //$NON-NLS-1$

    public static final String NAME_ADJ3 = "adj3"; //$NON-NLS-1$

    public static final String NAME_ADJ4 = "adj4"; //$NON-NLS-1$

    public static final double ADJ1 = 25000;

    public static final double ADJ2 = 25000;

    public static final double ADJ3 = 25000;

    /**
     * Default box bottom, at 64977 of 100000 of h.
     */
    public static final double ADJ4 = 64977;

    private double adj1; // adjust value

    private double adj2; // adjust value

    private double adj3; // adjust value

    private double adj4; // adjust value

    private double x1, x2, x3, x4, y1, y2, y3;
    private double maxAdj1, maxAdj2, maxAdj3, maxAdj4;

    public DownArrowCallout(double adj1, double adj2, double adj3, double adj4) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
        this.adj3 = adj3;
        this.adj4 = adj4;
    }

    public DownArrowCallout() {
        adj1 = ADJ1;
        adj2 = ADJ2;
        adj3 = ADJ3;
        adj4 = ADJ4;
    }

    public DownArrowCallout(Map<String, Double> adjust) {
        this();
        // custom adjust value
        Double value1 = adjust.get(NAME_ADJ1);
        if (value1 != null) {
            adj1 = value1;
        }
        Double value2 = adjust.get(NAME_ADJ2);
        if (value2 != null) {
            adj2 = value2;
        }
        Double value3 = adjust.get(NAME_ADJ3);
        if (value3 != null) {
            adj3 = value3;
        }
        Double value4 = adjust.get(NAME_ADJ4);
        if (value4 != null) {
            adj4 = value4;
        }
    }

    public List<AdjustHandle> getAdjustHandles() {

        List<AdjustHandle> adjustHandles = new ArrayList<AdjustHandle>();

        // Handles 1 and 2 follow the shaft's and head's left edges. Their maxima come from update
        // and depend on each other.
        XYAdjustHandle ah1 = new XYAdjustHandle((double) x2, (double) x2);
        ah1.setRefX((double) adj1);
        ah1.setMinX((double) 0);
        ah1.setMaxX((double) this.maxAdj1);
        adjustHandles.add(ah1);
        XYAdjustHandle ah2 = new XYAdjustHandle((double) x1, (double) x1);
        ah2.setRefX((double) adj2);
        ah2.setMinX((double) 0);
        ah2.setMaxX((double) this.maxAdj2);
        adjustHandles.add(ah2);
        XYAdjustHandle ah3 = new XYAdjustHandle((double) w, (double) w);
        ah3.setRefY((double) adj3);
        ah3.setMinY((double) 0);
        ah3.setMaxY((double) this.maxAdj3);
        adjustHandles.add(ah3);
        XYAdjustHandle ah4 = new XYAdjustHandle((double) 0, (double) 0);
        ah4.setRefY((double) adj4);
        ah4.setMinY((double) 0);
        ah4.setMaxY((double) this.maxAdj4);
        adjustHandles.add(ah4);

        return adjustHandles;
    }

    public List<ConnectionSite> getConnectionSites() {

        List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
        connectionSites.add(new ConnectionSite(270 * 60000.0, (double) this.w / 2.0, (double) 0.0));
        connectionSites.add(new ConnectionSite(180 * 60000.0, (double) 0.0, (double) y1));
        connectionSites.add(new ConnectionSite(90 * 60000.0, (double) this.w / 2.0, (double) this.h));
        connectionSites.add(new ConnectionSite(0 * 60000.0, (double) this.w, (double) y1));

        return connectionSites;
    }

    @Override
    public Rectangle getTextRectangle() {
        // The text box is the full width, from the top down to the box bottom y2.
        return new Rectangle((int) 0, (int) 0, (int) this.w, (int) y2);
    }

    @Override
    public List<CommonPath> getPaths() {

        List<CommonPath> paths = new ArrayList<CommonPath>();
        {
            CommonPath path = new CommonPath();

            path.addCommand(new MoveToCommand((double) 0.0, (double) 0.0));
            path.addCommand(new LineToCommand((double) this.w, (double) 0.0));
            path.addCommand(new LineToCommand((double) this.w, (double) y2));
            path.addCommand(new LineToCommand((double) x3, (double) y2));
            path.addCommand(new LineToCommand((double) x3, (double) y3));
            path.addCommand(new LineToCommand((double) x4, (double) y3));
            path.addCommand(new LineToCommand((double) this.w / 2.0, (double) this.h));
            path.addCommand(new LineToCommand((double) x1, (double) y3));
            path.addCommand(new LineToCommand((double) x2, (double) y3));
            path.addCommand(new LineToCommand((double) x2, (double) y2));
            path.addCommand(new LineToCommand((double) 0.0, (double) y2));
            path.addCommand(new CloseCommand());

            paths.add(path);
        }
        return paths;
    }

    @Override
    public void update() {
        // Maximum value of the adjustment value, depending on the other hand value
        maxAdj2 = 50000 * (double) this.w / Math.min(this.w, this.h);
        // If less than 0, the adjustment value is negative,
        // then set it to 0
        double adjusted2 = adj2;
        if (adjusted2 < 0) {
            adjusted2 = 0;
        }
        // If greater than the maximum value, the adjustment value is too large,
        // then set it to the maximum value
        else if (adjusted2 > maxAdj2) {
            adjusted2 = maxAdj2;
        }
        // Maximum value of the adjustment value, depending on the other hand value
        maxAdj1 = adjusted2 * 2.0 / 1.0;
        // If less than 0, the adjustment value is negative,
        // then set it to 0
        double adjusted1 = adj1;
        if (adjusted1 < 0) {
            adjusted1 = 0;
        }
        // If greater than the maximum value, the adjustment value is too large,
        // then set it to the maximum value
        else if (adjusted1 > maxAdj1) {
            adjusted1 = maxAdj1;
        }
        // Maximum value of the adjustment value, depending on the other hand value
        maxAdj3 = 100000 * (double) this.h / Math.min(this.w, this.h);
        // If less than 0, the adjustment value is negative,
        // then set it to 0
        double adjusted3 = adj3;
        if (adjusted3 < 0) {
            adjusted3 = 0;
        }
        // If greater than the maximum value, the adjustment value is too large,
        // then set it to the maximum value
        else if (adjusted3 > maxAdj3) {
            adjusted3 = maxAdj3;
        }
        // Maximum value of adj4 depends on the arrow length
        maxAdj4 = 100000 - (double) (0.0 + (double) ((double) Math.min(this.w, this.h)
                * (double) (adjusted3)) / this.h);
        // If less than 0, the adjustment value is negative,
        // then set it to 0
        double adjusted4 = adj4;
        if (adjusted4 < 0) {
            adjusted4 = 0;
        }
        // If greater than the maximum value, the adjustment value is too large,
        // then set it to the maximum value
        else if (adjusted4 > maxAdj4) {
            adjusted4 = maxAdj4;
        }
        // Length of the intermediate variable arrow
        double dx1 = (double) ((double) Math.min(this.w, this.h) * (double) (adjusted2)) / 100000;

        // Length of the intermediate variable arrow head
        double dx2 = (double) ((double) Math.min(this.w, this.h) * (double) (adjusted1)) / 200000;

        x1 = (double) ((double) (this.w) / 2.0) + 0 - (double) dx1;

        x2 = (double) ((double) (this.w) / 2.0) + 0 - (double) dx2;
        x3 = (double) ((double) (this.w) / 2.0) + (double) dx2 - 0;
        x4 = (double) ((double) (this.w) / 2.0) + (double) dx1 - 0;

        // Length of the arrow
        double dy1 = (double) ((double) Math.min(this.w, this.h) * (double) (adjusted3)) / 100000;

        // y2 is the box bottom. y1, halfway down it, places the side connection sites.
        y2 = (double) ((double) this.h * (double) (adjusted4)) / 100000;
        y1 = y2 * (1.0 / 2.0);
        // The head base sits one head length above the bottom.
        y3 = (double) (0.0 + (double) this.h - (double) dy1);
    }

}
