/*
 * Keeps a sheet's drawing shapes in the order they are added, whether copied from an Apache POI
 * patriarch or added afterwards. from keeps only shapes that have a client anchor: pictures are
 * copied with their data and format, simple shapes with their type, and any other kind of shape is
 * skipped. createPicture takes its picture data from the workbook given to the constructor.
 * Callers read and change the same live list through getChildren.
 */
package com.lanrobex.sdk.view.poi.hssf.usermodel;

import java.util.ArrayList;
import java.util.List;

/**
 * The drawing layer of a sheet: its pictures and simple shapes in drawing order.
 */
public class HSSFPatriarch {

    private final HSSFWorkbook workbook;
    private final List<HSSFShape> children = new ArrayList<HSSFShape>();

    HSSFPatriarch(HSSFWorkbook workbook) {
        this.workbook = workbook;
    }

    static HSSFPatriarch from(org.apache.poi.hssf.usermodel.HSSFPatriarch p) {
        HSSFPatriarch result = new HSSFPatriarch(null);
        for (org.apache.poi.hssf.usermodel.HSSFShape s : p.getChildren()) {
            // Shapes with another anchor kind, such as the child anchors inside groups, are left
            // out.
            if (!(s.getAnchor() instanceof org.apache.poi.hssf.usermodel.HSSFClientAnchor)) {
                continue;
            }
            // The anchor's cells and offsets are copied into this package's own anchor.
            HSSFClientAnchor anchor = HSSFClientAnchor.from((org.apache.poi.hssf.usermodel.HSSFClientAnchor) s.getAnchor());
            if (s instanceof org.apache.poi.hssf.usermodel.HSSFPicture) {
                org.apache.poi.hssf.usermodel.HSSFPictureData d = ((org.apache.poi.hssf.usermodel.HSSFPicture) s).getPictureData();
                // A picture whose data POI cannot supply is dropped.
                if (d != null) {
                    result.children.add(new HSSFPicture(anchor, new HSSFPictureData(d.getData(), d.getFormat())));
                }
            } else if (s instanceof org.apache.poi.hssf.usermodel.HSSFSimpleShape) {
                // Only the shape type is copied from the POI shape.
                HSSFSimpleShape shape = new HSSFSimpleShape(null, anchor);
                shape.setShapeType(((org.apache.poi.hssf.usermodel.HSSFSimpleShape) s).getShapeType());
                result.children.add(shape);
            }
        }
        return result;
    }

    public List<HSSFShape> getChildren() {
        // This is the internal list, so changes made through it change the patriarch.
        return children;
    }

    public void addShape(HSSFSimpleShape shape) {
        children.add(shape);
    }

    /** Places the workbook's picture with the given (1-based) index from addPicture. */
    public HSSFPicture createPicture(HSSFClientAnchor anchor, int pictureIndex) {
        HSSFPicture picture = new HSSFPicture(anchor, workbook.getPictureData(pictureIndex));
        children.add(picture);
        return picture;
    }
}
