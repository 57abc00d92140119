/*
 * Draws four right-angled triangles, one in each corner of the w by h box, each with two legs of
 * one twentieth of the box's diagonal. update() derives that leg length and the inner edges from
 * the inherited w and h. The path, text-box and twelve connection-site getters read only those
 * fields, so update() must run first. The shape has no adjustments or handles.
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

import java.util.List;

public class CornerTabs extends Geometry {

    /**
     * Leg length of every corner triangle.
     */
    private double cornerSize;

    /**
     * Where the triangles on the x = w side begin, w - cornerSize.
     */
    private double tabRightX;

    /**
     * Where the triangles on the y = h side begin, h - cornerSize.
     */
    private double tabBottomY;

    public CornerTabs() {
    }

    /**
     * Always empty, since nothing here is adjustable.
     */
    public List<AdjustHandle> getAdjustHandles() {
        List<AdjustHandle> result = new java.util.ArrayList<AdjustHandle>();

        return result;
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> result = new java.util.ArrayList<ConnectionSite>();
        // The x = 0 and x = w edges carry four outward-facing sites each, at both corners and both
        // leg ends; the y = 0 and y = h edges carry only the two leg ends, so each corner point
        // appears once.
        result.add(new ConnectionSite(10800000, 0, 0));
        result.add(new ConnectionSite(10800000, 0, cornerSize));
        result.add(new ConnectionSite(10800000, 0, tabBottomY));
        result.add(new ConnectionSite(10800000, 0, h));
        result.add(new ConnectionSite(16200000, cornerSize, 0));
        result.add(new ConnectionSite(16200000, tabRightX, 0));
        result.add(new ConnectionSite(5400000, cornerSize, h));
        result.add(new ConnectionSite(5400000, tabRightX, h));
        result.add(new ConnectionSite(0, w, 0));
        result.add(new ConnectionSite(0, w, cornerSize));
        result.add(new ConnectionSite(0, w, tabBottomY));
        result.add(new ConnectionSite(0, w, h));
        return result;
    }

    @Override
    public Rectangle getTextRectangle() {
        // The text box is bounded by the triangles' leg ends, from (ss, ss) to (w - ss, h - ss),
        // with each value truncated to int.
        return new Rectangle((int) cornerSize, (int) cornerSize, (int) tabRightX, (int) tabBottomY);
    }

    @Override
    public List<CommonPath> getPaths() {
        // <a:pathLst>
        List<CommonPath> result = new java.util.ArrayList<CommonPath>();
        {
            // Each subpath is a closed triangle whose right angle sits in its corner.
            CommonPath path = new CommonPath();
            result.add(path);
            path.addCommand(new MoveToCommand(0, 0));
            path.addCommand(new LineToCommand(cornerSize, 0));
            path.addCommand(new LineToCommand(0, cornerSize));
            path.addCommand(new CloseCommand());
        }
        {
            CommonPath path = new CommonPath();
            result.add(path);
            path.addCommand(new MoveToCommand(0, tabBottomY));
            path.addCommand(new LineToCommand(cornerSize, h));
            path.addCommand(new LineToCommand(0, h));
            path.addCommand(new CloseCommand());
        }
        {
            CommonPath path = new CommonPath();
            result.add(path);
            path.addCommand(new MoveToCommand(tabRightX, 0));
            path.addCommand(new LineToCommand(w, 0));
            path.addCommand(new LineToCommand(w, cornerSize));
            path.addCommand(new CloseCommand());
        }
        {
            CommonPath path = new CommonPath();
            result.add(path);
            path.addCommand(new MoveToCommand(w, tabBottomY));
            path.addCommand(new LineToCommand(w, h));
            path.addCommand(new LineToCommand(tabRightX, h));
            path.addCommand(new CloseCommand());
        }
        return result;
    }

    @Override
    public void update() {

        double ad;

        {

            // Example 300 by 400: the diagonal is 500, so ss = 25, x2 = 275 and y2 = 375. Nothing
            // caps ss, so for a very thin box, such as 1 by 100, ss ≈ 5 exceeds the short side and
            // x2 becomes negative.
            ad = (Math.sqrt((w * w + h * h + 0)));
        }
        double ss;
        {

            ss = (ad * 1 / 20);
        }
        double y2;
        {

            y2 = (h + 0 - ss);
        }
        double x2;
        {

            x2 = (w + 0 - ss);
        }

        this.cornerSize = ss;
        this.tabBottomY = y2;
        this.tabRightX = x2;

    }

}
