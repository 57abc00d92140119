/*
 * Builds the information action button, a circled letter i: update stores the circle radius and
 * the glyph coordinates from w and h, and getPaths reads them. update must therefore run for the
 * current size before paths are built. The five paths are the button face, a Darken layer, a
 * Lighten layer, stroked outlines and the button border.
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
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonInformation extends Geometry {
    /**
     * Guide values set by update: dx2 and g38 are the radii of the circle and the dot, g25 and g28
     * to g31 are y values, and g32 to g37 are x values.
     */
    private double g9;
    private double g25;
    private double g28;
    private double g29;
    private double g30;
    private double g31;
    private double g32;
    private double g34;
    private double g35;
    private double g37;
    private double g38;
    private double dx2;

    public List<AdjustHandle> getAdjustHandles() {
        return new ArrayList<AdjustHandle>();
    }

    public List<ConnectionSite> getConnectionSites() {
        // Edge midpoints clockwise from the right edge, with angles of 0, 90, 180 and 270 degrees
        // given in 60000ths of a degree.
        List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
        sites.add(new ConnectionSite(0, w, h / 2));
        sites.add(new ConnectionSite(5400000, w / 2, h));
        sites.add(new ConnectionSite(10800000, 0, h / 2));
        sites.add(new ConnectionSite(16200000, w / 2, 0));
        return sites;
    }

    @Override
    public Rectangle getTextRectangle() {
        return new Rectangle(0, 0, (int) w, (int) h);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> paths = new ArrayList<CommonPath>();

        CommonPath path = new CommonPath();
        path.setExtrusionOk(false);
        path.setStroke(false);

        path.addCommand(new MoveToCommand(0.0, 0.0));
        path.addCommand(new LineToCommand(w, 0.0));
        path.addCommand(new LineToCommand(w, h));
        path.addCommand(new LineToCommand(0.0, h));
        path.addCommand(new CloseCommand());

        // From the circle's top point, an arc of radius dx2 starts at 270 degrees (16200000) and
        // sweeps 360 (21600000), tracing the full circle back to that point.
        path.addCommand(new MoveToCommand(w / 2, g9));
        path.addCommand(new ArcToCommand(dx2, dx2, 16200000, 21600000));
        path.addCommand(new CloseCommand());
        paths.add(path);

        path = new CommonPath();
        path.setExtrusionOk(false);
        path.setFill(CommonPath.Fill.Darken);
        path.setStroke(false);

        // Darken layer: the circle again, then the dot and the glyph.
        path.addCommand(new MoveToCommand(w / 2, g9));
        path.addCommand(new ArcToCommand(dx2, dx2, 16200000, 21600000));
        path.addCommand(new CloseCommand());

        // The dot is a full circle of radius g38 drawn from its top point and left open.
        path.addCommand(new MoveToCommand(w / 2, g25));
        path.addCommand(new ArcToCommand(g38, g38, 16200000, 21600000));

        // The glyph runs from its top-left corner down to the flag's underside at g29, in to the
        // stem at g34 and down to the foot at g30. It then goes out to g32, down to g31, across to
        // g37, up, back to the stem's right side at g35 and up to the top.
        path.addCommand(new MoveToCommand(g32, g28));
        path.addCommand(new LineToCommand(g32, g29));
        path.addCommand(new LineToCommand(g34, g29));
        path.addCommand(new LineToCommand(g34, g30));
        path.addCommand(new LineToCommand(g32, g30));
        path.addCommand(new LineToCommand(g32, g31));
        path.addCommand(new LineToCommand(g37, g31));
        path.addCommand(new LineToCommand(g37, g30));
        path.addCommand(new LineToCommand(g35, g30));
        path.addCommand(new LineToCommand(g35, g28));
        path.addCommand(new CloseCommand());
        paths.add(path);

        path = new CommonPath();
        path.setExtrusionOk(false);
        path.setFill(CommonPath.Fill.Lighten);
        path.setStroke(false);

        // Lighten layer: the same dot and glyph, with the glyph traced the opposite way.
        path.addCommand(new MoveToCommand(w / 2, g25));
        path.addCommand(new ArcToCommand(g38, g38, 16200000, 21600000));

        path.addCommand(new MoveToCommand(g32, g28));
        path.addCommand(new LineToCommand(g35, g28));
        path.addCommand(new LineToCommand(g35, g30));
        path.addCommand(new LineToCommand(g37, g30));
        path.addCommand(new LineToCommand(g37, g31));
        path.addCommand(new LineToCommand(g32, g31));
        path.addCommand(new LineToCommand(g32, g30));
        path.addCommand(new LineToCommand(g34, g30));
        path.addCommand(new LineToCommand(g34, g29));
        path.addCommand(new LineToCommand(g32, g29));
        path.addCommand(new CloseCommand());
        paths.add(path);

        // Stroked outlines without fill for the circle, the dot and the glyph.
        path = new CommonPath();
        path.setExtrusionOk(false);
        path.setFill(CommonPath.Fill.None);

        path.addCommand(new MoveToCommand(w / 2, g9));
        path.addCommand(new ArcToCommand(dx2, dx2, 16200000, 21600000));
        path.addCommand(new CloseCommand());

        path.addCommand(new MoveToCommand(w / 2, g25));
        path.addCommand(new ArcToCommand(g38, g38, 16200000, 21600000));

        path.addCommand(new MoveToCommand(g32, g28));
        path.addCommand(new LineToCommand(g35, g28));
        path.addCommand(new LineToCommand(g35, g30));
        path.addCommand(new LineToCommand(g37, g30));
        path.addCommand(new LineToCommand(g37, g31));
        path.addCommand(new LineToCommand(g32, g31));
        path.addCommand(new LineToCommand(g32, g30));
        path.addCommand(new LineToCommand(g34, g30));
        path.addCommand(new LineToCommand(g34, g29));
        path.addCommand(new LineToCommand(g32, g29));
        path.addCommand(new CloseCommand());
        paths.add(path);

        // Button border with the default stroke.
        path = new CommonPath();
        path.setFill(CommonPath.Fill.None);
        path.addCommand(new MoveToCommand(0.0, 0.0));
        path.addCommand(new LineToCommand(w, 0.0));
        path.addCommand(new LineToCommand(w, h));
        path.addCommand(new LineToCommand(0.0, h));
        path.addCommand(new CloseCommand());
        paths.add(path);

        return paths;
    }

    @Override
    public void update() {
        // Circle radius around the centre, then guide coordinates of the "i" glyph
        double t13 = Math.min(w, h) * 3.0 / 8;
        // t14 is zero, so each "+ t14" and "- t14" leaves its value unchanged.
        double t14 = 0.0;

        // The circle radius is three eighths of the shorter side: w 800 and h 400 give 150, and g9
        // = 50 is the circle's top.
        dx2 = t13;

        g9 = h / 2 + t14 - t13;

        double t15 = w / 2 + t14 - t13;
        // Icon square side, 300 in the example, with t15 = 250 as its left edge; the glyph uses
        // fractions of t17.
        double t17 = Math.min(w, h) * 3 / 4;

        double t18 = t17 * 1 / 32;
        double t20 = t17 * 5 / 16;
        double t21 = t17 * 3 / 8;
        double t25 = t17 * 13 / 16;

        // Example heights: dot top g25 = 59.375, glyph top g28 = 143.75, flag underside g29 =
        // 162.5, foot top g30 = 293.75, bottom g31 = 312.5.
        g25 = g9 + t18 - t14;
        g28 = g9 + t20 - t14;
        g29 = g9 + t21 - t14;
        g30 = g9 + t25 - t14;
        g31 = g9 + t17 * 7 / 8 - t14;
        // Example x values: left of the flag and foot g32 = 343.75, stem from g34 = 371.875 to g35
        // = 428.125, foot right g37 = 456.25; t25 / 2 is 13/32 of t17.
        g32 = t15 + t20 - t14;
        g34 = t15 + t25 / 2 - t14;
        g35 = t15 + t17 * 19 / 32 - t14;
        g37 = t15 + t17 * 11 / 16 - t14;
        // Dot radius, 28.125 in the example, so the dot spans y 59.375 to 115.625, above the glyph
        // top at 143.75.
        g38 = t17 * 3 / 32;
    }
}
