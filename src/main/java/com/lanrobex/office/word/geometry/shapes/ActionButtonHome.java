/*
 * Builds the home action button: update turns the current w and h into guide coordinates kept in
 * fields, and getPaths reads those fields. update must therefore run for the current size before
 * paths are built, or the house uses stale or zero coordinates. getPaths returns five paths in
 * order: the button face, a DarkenLess layer, a Darken layer, stroked icon outlines and the button
 * border.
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

import java.util.ArrayList;
import java.util.List;

public class ActionButtonHome extends Geometry {
    /**
     * Guide values set by update: g9 to g12 bound the icon square, g24 to g27 are y values and g28
     * to g33 are x values inside it.
     */
    private double g9;
    private double g10;
    private double g11;
    private double g12;
    private double g24;
    private double g25;
    private double g26;
    private double g27;
    private double g28;
    private double g29;
    private double g30;
    private double g31;
    private double g32;
    private double g33;

    public List<AdjustHandle> getAdjustHandles() {
        return new ArrayList<AdjustHandle>();
    }

    public List<ConnectionSite> getConnectionSites() {
        // Edge midpoints clockwise from the right edge, with angles of 0, 90, 180 and 270 degrees
        // given in 60000ths of a degree; each call builds a new list.
        List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
        sites.add(new ConnectionSite(0, w, h / 2));
        sites.add(new ConnectionSite(5400000, w / 2, h));
        sites.add(new ConnectionSite(10800000, 0, h / 2));
        sites.add(new ConnectionSite(16200000, w / 2, 0));
        return sites;
    }

    @Override
    public Rectangle getTextRectangle() {
        // Text uses the whole box; the int casts drop any fractional part of w and h.
        return new Rectangle(0, 0, (int) w, (int) h);
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> paths = new ArrayList<CommonPath>();

        // Button face with no stroke: the full rectangle, then the house as a second sub-path.
        // That sub-path runs from the roof apex down the left eave, around the walls, up the right
        // roof slope and around the chimney.
        CommonPath path = new CommonPath();
        path.setExtrusionOk(false);
        path.setStroke(false);
        path.addCommand(new MoveToCommand(0.0, 0.0));
        path.addCommand(new LineToCommand(w, 0.0));
        path.addCommand(new LineToCommand(w, h));
        path.addCommand(new LineToCommand(0.0, h));
        path.addCommand(new CloseCommand());

        path.addCommand(new MoveToCommand(w / 2, g9));
        path.addCommand(new LineToCommand(g11, h / 2));
        path.addCommand(new LineToCommand(g28, h / 2));
        path.addCommand(new LineToCommand(g28, g10));
        path.addCommand(new LineToCommand(g33, g10));
        path.addCommand(new LineToCommand(g33, h / 2));
        path.addCommand(new LineToCommand(g12, h / 2));
        // With w 800 and h 400 the roof runs from the apex (400, 50) to (550, 200). g25 = 106.25
        // at x 456.25 and g26 = 143.75 at x 493.75 both lie on it, so the chimney base meets the
        // slope.
        path.addCommand(new LineToCommand(g32, g26));
        path.addCommand(new LineToCommand(g32, g24));
        path.addCommand(new LineToCommand(g31, g24));
        path.addCommand(new LineToCommand(g31, g25));
        path.addCommand(new CloseCommand());
        paths.add(path);

        // DarkenLess layer: the chimney, then the walls from the eave line to the floor, with the
        // door cut in as a notch.
        path = new CommonPath();
        path.setExtrusionOk(false);
        path.setFill(CommonPath.Fill.DarkenLess);
        path.setStroke(false);
        path.addCommand(new MoveToCommand(g32, g26));
        path.addCommand(new LineToCommand(g32, g24));
        path.addCommand(new LineToCommand(g31, g24));
        path.addCommand(new LineToCommand(g31, g25));
        path.addCommand(new CloseCommand());
        path.addCommand(new MoveToCommand(g28, h / 2));
        path.addCommand(new LineToCommand(g28, g10));
        path.addCommand(new LineToCommand(g29, g10));
        path.addCommand(new LineToCommand(g29, g27));
        path.addCommand(new LineToCommand(g30, g27));
        path.addCommand(new LineToCommand(g30, g10));
        path.addCommand(new LineToCommand(g33, g10));
        path.addCommand(new LineToCommand(g33, h / 2));
        path.addCommand(new CloseCommand());
        paths.add(path);

        // Darken layer: the roof triangle between the apex and both eave corners, then the door
        // rectangle.
        path = new CommonPath();
        path.setExtrusionOk(false);
        path.setFill(CommonPath.Fill.Darken);
        path.setStroke(false);
        path.addCommand(new MoveToCommand(w / 2, g9));
        path.addCommand(new LineToCommand(g11, h / 2));
        path.addCommand(new LineToCommand(g12, h / 2));
        path.addCommand(new CloseCommand());
        path.addCommand(new MoveToCommand(g29, g27));
        path.addCommand(new LineToCommand(g30, g27));
        path.addCommand(new LineToCommand(g30, g10));
        path.addCommand(new LineToCommand(g29, g10));
        path.addCommand(new CloseCommand());
        paths.add(path);

        // Stroked outline with no fill: the silhouette traced the other way round, then open
        // strokes for the chimney's roof edge, the eave line across the walls and three sides of
        // the door.
        path = new CommonPath();
        path.setExtrusionOk(false);
        path.setFill(CommonPath.Fill.None);
        path.addCommand(new MoveToCommand(w / 2, g9));
        path.addCommand(new LineToCommand(g31, g25));
        path.addCommand(new LineToCommand(g31, g24));
        path.addCommand(new LineToCommand(g32, g24));
        path.addCommand(new LineToCommand(g32, g26));
        path.addCommand(new LineToCommand(g12, h / 2));
        path.addCommand(new LineToCommand(g33, h / 2));
        path.addCommand(new LineToCommand(g33, g10));
        path.addCommand(new LineToCommand(g28, g10));
        path.addCommand(new LineToCommand(g28, h / 2));
        path.addCommand(new LineToCommand(g11, h / 2));
        path.addCommand(new CloseCommand());

        path.addCommand(new MoveToCommand(g31, g25));
        path.addCommand(new LineToCommand(g32, g26));

        path.addCommand(new MoveToCommand(g33, h / 2));
        path.addCommand(new LineToCommand(g28, h / 2));

        path.addCommand(new MoveToCommand(g29, g10));
        path.addCommand(new LineToCommand(g29, g27));
        path.addCommand(new LineToCommand(g30, g27));
        path.addCommand(new LineToCommand(g30, g10));
        paths.add(path);

        // Button border, stroked and last in the list.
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
        // Icon box around the centre, then guide coordinates of the house outline
        double t13 = Math.min(w, h) * 3.0 / 8;
        // t14 is zero, so each "+ t14" and "- t14" below leaves the value unchanged.
        double t14 = 0.0;

        // The icon square reaches t13 out from the centre: w 800 and h 400 give t13 = 150, so g9 =
        // 50, g10 = 350, g11 = 250 and g12 = 550.
        g9 = h / 2 + t14 - t13;
        g10 = h / 2 + t13 - t14;
        g11 = w / 2 + t14 - t13;
        g12 = w / 2 + t13 - t14;

        // Side of the icon square, 300 in the example; the fractions below place features inside
        // it.
        double t17 = Math.min(w, h) * 3 / 4;

        double t18 = t17 * 1 / 16;
        double t19 = t17 * 3 / 16;
        double t20 = t17 * 5 / 16;
        double t21 = t17 * 3 / 4;
        double t22 = t17 * 1 / 8;
        double t23 = t17 * 7 / 16;

        // Heights below the square's top in the example: chimney top g24 = 68.75, chimney base g25
        // = 106.25 and g26 = 143.75, door top g27 = 275.
        g24 = g9 + t18 - t14;
        g25 = g9 + t19 - t14;
        g26 = g9 + t20 - t14;
        g27 = g9 + t21 - t14;
        // Offsets from the square's left in the example: walls from g28 = 287.5 to g33 = 512.5,
        // door from g29 = 381.25 to g30 = 418.75, chimney from g31 = 456.25 to g32 = 493.75.
        g28 = g11 + t22 - t14;
        g29 = g11 + t23 - t14;
        g30 = g11 + t17 * 9 / 16 - t14;
        g31 = g11 + t17 * 11 / 16 - t14;
        g32 = g11 + t17 * 13 / 16 - t14;
        g33 = g11 + t17 * 7 / 8 - t14;
    }
}
