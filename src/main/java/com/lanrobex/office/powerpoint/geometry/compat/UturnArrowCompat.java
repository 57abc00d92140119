package com.lanrobex.office.powerpoint.geometry.compat;

import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.GeometryCompat;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;

/**
 * Legacy U-turn arrow (no adjust values) in a 21600 path space: a shaft rising on the left, a
 * half-ellipse bend over the top (arc angles in 60000ths of a degree, clockwise) and a head pointing down on the right.
 */
public class UturnArrowCompat extends GeometryCompat {

    public UturnArrowCompat() {
    }

    @Override
    public List<CommonPath> getPaths() {
        List<CommonPath> pathList = new ArrayList<CommonPath>();
        CommonPath path = new CommonPath();
        path.setWidth(21600);
        path.setHeight(21600);
        path.addCommand(new MoveToCommand(0, 21600));
        path.addCommand(new LineToCommand(0, 8000));
        // The outer bend is centred at (9400, 8000). It starts at 180 degrees and sweeps 180
        // degrees clockwise over the top, ending at (18800, 8000).
        path.addCommand(new ArcToCommand(9400, 8000, 10800000, 10800000));
        path.addCommand(new LineToCommand(18800, 12000));
        path.addCommand(new LineToCommand(21600, 12000));
        path.addCommand(new LineToCommand(15800, 18000));
        path.addCommand(new LineToCommand(10000, 12000));
        path.addCommand(new LineToCommand(12800, 12000));
        path.addCommand(new LineToCommand(12800, 8000));
        // The inner bend shares that centre. It sweeps back from 0 to -180 degrees, ending at
        // (6000, 8000), where the shaft's right edge drops.
        path.addCommand(new ArcToCommand(3400, 2000, 0, -10800000));
        path.addCommand(new LineToCommand(6000, 21600));
        path.addCommand(new CloseCommand());
        pathList.add(path);
        return pathList;
    }

    @Override
    public Rectangle getTextRectangle() {
        // Text sits in the left shaft below the bend; for h = 216 the top is at 80.
        return new Rectangle(0, (int) (8000 / 21600.0 * h), (int) (6000 / 21600.0 * w), (int) h);
    }

    @Override
    protected void update() {
    }
}
