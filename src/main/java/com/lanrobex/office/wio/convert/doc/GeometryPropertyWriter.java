/*
 * Converts a shape's geometry into drawing properties on an OliveArtOPT record, for single shapes
 * with either custom (freeform) or preset geometry. writeContent picks the branch. Custom paths
 * and shape-type-0 presets are both walked command by command into vertex pairs and segment-info
 * entries, which are then packed into two array properties (325 for vertices, 326 for segments)
 * after the simple properties 320 to 323. Other presets write their adjust values as properties
 * 327 to 334, and shape type 19 also adds a fixed nine-vertex array taken from an ArcCompat
 * geometry. Every write goes straight into the held record, so each call adds properties to it.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.compound.util.LittleEndian;
import com.lanrobex.office.drawing.common.Freeform;
import com.lanrobex.office.drawing.oliveart.property.OliveArtArrayProperty;
import com.lanrobex.office.drawing.oliveart.property.OliveArtSimpleProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.wio.convert.ShapeUtils;
import com.lanrobex.office.wio.docmodel.geometry.IGeometryPropertyWriter;
import com.lanrobex.office.wio.docmodel.geometry.TransformProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.wio.util.UnitUtils;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.Command;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.CubicBezToCommand;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.QuadBezToCommand;
import com.lanrobex.office.word.geometry.RectArcToCommand;
import com.lanrobex.office.word.geometry.compat.ArcCompat;
import com.lanrobex.office.word.geometry.freeform.FreeformGeometry;
import com.lanrobex.office.word.geometry.property.CustomGeometryProperty;
import com.lanrobex.office.word.geometry.property.GeometryProperty;
import com.lanrobex.office.word.geometry.property.PresetGeometryProperty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Writes the geometry of one Shape into one OliveArtOPT. Both are fixed at construction, and the
 * record gains properties on each writeContent call.
 */
public class GeometryPropertyWriter implements IGeometryPropertyWriter {

    /**
     * Source of the geometry, shape type and transform that the write methods read.
     */
    Shape shape;

    /**
     * Target record; each write method appends properties to it through addOliveArtProperty.
     */
    OliveArtOPT opt;


    /**
     * Stores both references as given; nothing is written until writeContent is called.
     */
    public GeometryPropertyWriter(Shape shape, OliveArtOPT opt) {
        super();
        this.shape = shape;
        this.opt = opt;
    }

    /**
     * Returns without writing for a shape that is not a single shape or has no geometry. It then
     * checks isCustom before isPreset, so a shape reporting both is written as custom, and one
     * reporting neither writes nothing.
     */
    @Override
    public void writeContent() throws IOException {

        if (!shape.isSingleShape()) {
            return;
        }
        if (null == shape.getGeometry()) {
            return;
        }
        if (shape.isCustom()) {
            writeCustom(shape, opt);
        } else if (shape.isPreset()) {
            writePreset(shape, opt);
        }
    }

    /**
     * Shape type 0 takes the full path route on a copy of the geometry, sized from the geometry's
     * own width and height. Any other type writes only adjust values sized from the shape
     * transform, plus the ArcCompat vertices for type 19.
     */
    private void writePreset(Shape shape, OliveArtOPT opt) {

        PresetGeometryProperty preset;
        if (0 == shape.ShapeType()) {
            Geometry geometry;
            try {
                // writeNotPrimitivePresetGeometry calls update() on the geometry it receives. On
                // CloneNotSupportedException the shape's own geometry object is passed instead, so
                // that object is the one updated.
                geometry = (Geometry) shape.getGeometry().clone();
            } catch (CloneNotSupportedException e) {
                geometry = shape.getGeometry();
            }

            writeNotPrimitivePresetGeometry(geometry, opt);
        } else {
            // The cast relies on a preset shape carrying a PresetGeometryProperty; any other type
            // throws ClassCastException here.
            preset = (PresetGeometryProperty) shape.getGeometryProperty();

            TransformProperty trans = shape.getShapeTransform();
            // Fallback size used when the shape has no transform; the adjust mapping then receives
            // this value for both width and height.
            WidthProperty width = WidthProperty.create(2, 0L);
            WidthProperty height = WidthProperty.create(2, 0L);
            if (trans != null) {
                width = trans.getWidth();
                height = trans.getHeight();
            }
            writePresetGeometry(preset, opt, width, height);
            // Type 19 writes its adjusts first and then the nine ArcCompat vertices; the second
            // step writes nothing when the preset geometry is not an ArcCompat.
            if (19 == shape.ShapeType()) {
                writeArcGeometry(preset, opt);
            }
        }
    }

    /**
     * Writes the freeform path of a custom shape, except for shape type 20, which gets no geometry
     * properties at all.
     */
    private void writeCustom(Shape shape, OliveArtOPT opt) {
        if (20 == shape.ShapeType()) {
            return;
        }
        // The cast relies on isCustom shapes carrying a CustomGeometryProperty; any other type
        // throws ClassCastException.
        CustomGeometryProperty custom = (CustomGeometryProperty) shape.getGeometryProperty();
        FreeformGeometry geometry = custom.getGeometry();
        writeCustomGeometry(geometry, opt);

    }

    /**
     * Walks every path of the freeform geometry in its own coordinate space, without scaling, and
     * builds two parallel lists: coordinates holds x,y ints in pairs and segmentInfo holds one
     * entry per segment. Every branch keeps numVertices equal to coordinates.size() / 2 and
     * numSegmentInfo equal to segmentInfo.size(), and any new branch must keep both in step.
     */
    private void writeCustomGeometry(FreeformGeometry geometry, OliveArtOPT opt) {
        double width = geometry.getCoordSizeWidth(), height = geometry.getCoordSizeHeight();

        // The counters are shorts, so a total above 32767 wraps to a negative value, and a
        // negative count makes the final guard skip both arrays.
        short numVertices = 0;
        short numSegmentInfo = 0;
        // Both lists stay null when there are no paths; the final guard relies on the zero
        // counters to return before size() is called on them.
        List<Integer> coordinates = null;
        List<byte[]> segmentInfo = null;

        // Set all the right information into the opt record.
        opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 320, false, false, (int) 0));

        opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 321, false, false, (int) 0));

        // The coordinate size is written rounded, e.g. 21599.6 becomes 21600. These four simple
        // properties are written even when the geometry has no drawable path.
        opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 322, false, false,
                (int) Math.round(width)));

        opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 323, false, false,
                (int) Math.round(height)));


        // Each non-null path contributes its commands, then optional NOFILL and NOSTROKE entries,
        // then one END entry, so even a path without commands adds an END segment; a null path
        // adds nothing.
        List<CommonPath> paths = geometry.getPaths();
        if (null != paths && paths.size() > 0) {
            coordinates = new ArrayList<Integer>();
            segmentInfo = new ArrayList<byte[]>();
            for (CommonPath path : paths) {
                if (null != path) {
                    List<Command> commands = path.getCommands();
                    if (commands != null && commands.size() > 0) {
                        for (Command command : commands) {
                            // Each branch ends in continue, so a command matches at most one type,
                            // and commands of any other type add neither vertices nor segments.
                            if (MoveToCommand.class.isInstance(command)) {
                                numVertices++;
                                numSegmentInfo++;
                                MoveToCommand c = (MoveToCommand) command;
                                // A move or a line adds one vertex and one segment; e.g. a move to
                                // (10.4, 20.6) stores 10 and 21.
                                byte[] segment = Freeform.SEGMENTINFO_MOVETO;
                                int x = (int) Math.round(c.getX());
                                int y = (int) Math.round(c.getY());
                                coordinates.add(x);
                                coordinates.add(y);
                                segmentInfo.add(segment);
                                continue;
                            }
                            if (LineToCommand.class.isInstance(command)) {
                                numVertices++;
                                numSegmentInfo++;
                                LineToCommand c = (LineToCommand) command;
                                byte[] segment = Freeform.SEGMENTINFO_ESCAPE;
                                int x = (int) Math.round(c.getX());
                                int y = (int) Math.round(c.getY());
                                coordinates.add(x);
                                coordinates.add(y);
                                segmentInfo.add(segment);
                                continue;
                            }
                            // A quadratic curve is written as a three-vertex cubic segment. Its
                            // single control point x1,y1 fills both control slots and x2,y2 is the
                            // end point. An ESCAPE2 entry follows, so the curve costs two segment
                            // entries.
                            if (QuadBezToCommand.class.isInstance(command)) {
                                numVertices += 3;
                                numSegmentInfo++;
                                QuadBezToCommand c = (QuadBezToCommand) command;
                                byte[] segment = Freeform.SEGMENTINFO_CUBICTO3;
                                int x1 = (int) Math.round(c.getX1());
                                int y1 = (int) Math.round(c.getY1());
                                int x2 = (int) Math.round(c.getX2());
                                int y2 = (int) Math.round(c.getY2());
                                coordinates.add(x1);
                                coordinates.add(y1);
                                coordinates.add(x1);
                                coordinates.add(y1);
                                coordinates.add(x2);
                                coordinates.add(y2);
                                segmentInfo.add(segment);
                                numSegmentInfo++;
                                segmentInfo.add(Freeform.SEGMENTINFO_ESCAPE2);
                                continue;
                            }
                            // Three vertices, two control points then the end point, followed by
                            // ESCAPE2 as for the quadratic case.
                            if (CubicBezToCommand.class.isInstance(command)) {
                                numVertices += 3;
                                numSegmentInfo++;
                                CubicBezToCommand c = (CubicBezToCommand) command;
                                byte[] segment = Freeform.SEGMENTINFO_CUBICTO3;
                                int x1 = (int) c.getX1();
                                int y1 = (int) c.getY1();
                                int x2 = (int) c.getX2();
                                int y2 = (int) c.getY2();
                                int x3 = (int) c.getX3();
                                int y3 = (int) c.getY3();
                                coordinates.add(x1);
                                coordinates.add(y1);
                                coordinates.add(x2);
                                coordinates.add(y2);
                                coordinates.add(x3);
                                coordinates.add(y3);
                                segmentInfo.add(segment);
                                numSegmentInfo++;
                                segmentInfo.add(Freeform.SEGMENTINFO_ESCAPE2);
                                continue;
                            }
                            if (RectArcToCommand.class.isInstance(command)) {
                                // centre, radii and angles of the arc, written as one segment
                                numVertices += 3;
                                numSegmentInfo++;
                                RectArcToCommand c = (RectArcToCommand) command;

                                byte[] segment = Freeform.SEGMENTINFO_AL;

                                double xR = c.getxR();
                                double yR = c.getyR();
                                double wR = c.getwR();
                                double hR = c.gethR();
                                // The start angle comes in 60000ths of a degree, e.g. 5400000 is
                                // 90.0; the sweep is converted the same way when it is written.
                                double stAng = c.getStAng() / 60000.0;
                                double swAng = c.getSwAng();

                                // wR and hR span the whole bounding box, so the centre lies half
                                // of each beyond xR,yR. For example, xR 100, yR 50, wR 200, hR 80
                                // gives centre (200, 90) and radii 100 and 40, which form the
                                // first two vertices.
                                double a = wR / 2;
                                double b = hR / 2;
                                double cX = xR + a;
                                double cY = yR + b;

                                coordinates.add((int) Math.round(cX));
                                coordinates.add((int) Math.round(cY));
                                coordinates.add((int) Math.round(a));
                                coordinates.add((int) Math.round(b));
                                // angles in 16.16 fixed point, start angle measured the other way round
                                stAng = ((360.0 - stAng)) * 65536.0;
                                // With a start of 90 degrees the value is 270 * 65536 = 17694720,
                                // and a sweep of 5400000 (90 degrees) is written as -5898240; the
                                // two angles form the third vertex.
                                coordinates.add((int) Math.round(stAng));
                                coordinates.add((int) Math.round(-((swAng / 60000.0)) * 65536.0));
                                segmentInfo.add(segment);
                                continue;
                            }
                            // A close adds a segment entry but no vertex.
                            if (CloseCommand.class.isInstance(command)) {
                                numSegmentInfo++;
                                segmentInfo.add(Freeform.SEGMENTINFO_CLOSE);
                            }
                        }
                    }
                    // The fill and stroke flags come after the path's commands and before its END
                    // entry.
                    if (CommonPath.Fill.None == path.getFill()) {
                        numSegmentInfo++;
                        segmentInfo.add(Freeform.SEGMENTINFO_NOFILL);
                    }
                    if (!path.isStroke()) {
                        numSegmentInfo++;
                        segmentInfo.add(Freeform.SEGMENTINFO_NOSTROKE);
                    }
                    numSegmentInfo++;
                    segmentInfo.add(Freeform.SEGMENTINFO_END);
                }
            }
        }
        // The order of the && matters: with no paths the lists are null but numVertices is 0, so
        // the check stops before size() is called. Paths holding only closes, or no commands, also
        // return here because no vertex was added.
        if (!(numVertices > 0 && numSegmentInfo > 0 && coordinates.size() > 0 && segmentInfo.size() > 0)) {
            return;
        }
        // Vertex array: one 8-byte element per vertex, holding x then y as little-endian ints.
        OliveArtArrayProperty pathProp = new OliveArtArrayProperty((short) 325, false, 6);
        // Each vertex is two 32-bit ints.
        pathProp.setNumberOfElementsInArray(numVertices);
        pathProp.setNumberOfElementsInMemory(numVertices);
        pathProp.setSizeOfElements(2 * 4);
        // Steps two at a time; coordinates always holds an even count because every branch adds
        // whole pairs, so i + 1 stays in range. Element i / 2 is the vertex index, e.g. ints 4 and
        // 5 become vertex 2.
        for (int i = 0; i != coordinates.size(); i += 2) {
            byte[] x = new byte[8];
            LittleEndian.putInt(x, 0, coordinates.get(i));
            LittleEndian.putInt(x, 4, coordinates.get(i + 1));
            pathProp.setElement(i / 2, x);
        }
        opt.addOliveArtProperty(pathProp);

        // Segment-info array: one element per segmentInfo entry, kept in the order the entries
        // were added.
        pathProp = new OliveArtArrayProperty((short) 326, false, 6);
        pathProp.setNumberOfElementsInArray(numSegmentInfo);
        pathProp.setNumberOfElementsInMemory(numSegmentInfo);
        pathProp.setSizeOfElements(2); // this is one short.
        for (int i = 0; i != segmentInfo.size(); i++) {
            pathProp.setElement(i, segmentInfo.get(i));
        }
        opt.addOliveArtProperty(pathProp);
    }

    /**
     * Writes the coordinate size and a nine-vertex array taken directly from the ArcCompat fields;
     * any other geometry type writes nothing. No segment-info array is written here.
     */
    private void writeArcGeometry(GeometryProperty preset, OliveArtOPT opt) {
        Geometry geometry = preset.getGeometry();
        if (ArcCompat.class.isInstance(geometry)) {
            ArcCompat a = (ArcCompat) geometry;
            opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 322, false, false, (int) Math
                    .round(a.coordsizeW)));

            opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 323, false, false, (int) Math
                    .round(a.coordsizeH)));

            OliveArtArrayProperty pathProp = new OliveArtArrayProperty((short) 325, false, 6);
            // Nine vertices, each two 32-bit ints.
            pathProp.setNumberOfElementsInArray((short) 9);
            pathProp.setNumberOfElementsInMemory((short) 9);
            pathProp.setSizeOfElements(2 * 4);
            // One 8-byte buffer is refilled for each vertex, two values per vertex. The wr1 fields
            // fill vertices 0 to 3, the wr2 fields fill vertices 4 to 7, and l_x1, l_x2 fill
            // vertex 8.
            byte[] x = new byte[8];
            LittleEndian.putInt(x, 0, (int) Math.round(a.wr1_x1));
            LittleEndian.putInt(x, 4, (int) Math.round(a.wr1_x2));
            pathProp.setElement(0, x);
            LittleEndian.putInt(x, 0, (int) Math.round(a.wr1_x3));
            LittleEndian.putInt(x, 4, (int) Math.round(a.wr1_x4));
            pathProp.setElement(1, x);
            LittleEndian.putInt(x, 0, (int) Math.round(a.wr1_x5));
            LittleEndian.putInt(x, 4, (int) Math.round(a.wr1_x6));
            pathProp.setElement(2, x);
            LittleEndian.putInt(x, 0, (int) Math.round(a.wr1_x7));
            LittleEndian.putInt(x, 4, (int) Math.round(a.wr1_x8));
            pathProp.setElement(3, x);

            LittleEndian.putInt(x, 0, (int) Math.round(a.wr2_x1));
            LittleEndian.putInt(x, 4, (int) Math.round(a.wr2_x2));
            pathProp.setElement(4, x);
            LittleEndian.putInt(x, 0, (int) Math.round(a.wr2_x3));
            LittleEndian.putInt(x, 4, (int) Math.round(a.wr2_x4));
            pathProp.setElement(5, x);
            LittleEndian.putInt(x, 0, (int) Math.round(a.wr2_x5));
            LittleEndian.putInt(x, 4, (int) Math.round(a.wr2_x6));
            pathProp.setElement(6, x);
            LittleEndian.putInt(x, 0, (int) Math.round(a.wr2_x7));
            LittleEndian.putInt(x, 4, (int) Math.round(a.wr2_x8));
            pathProp.setElement(7, x);

            LittleEndian.putInt(x, 0, (int) Math.round(a.l_x1));
            LittleEndian.putInt(x, 4, (int) Math.round(a.l_x2));
            pathProp.setElement(8, x);

            opt.addOliveArtProperty(pathProp);
        }
    }

    
    /**
     * Writes adjust values adj1 to adj8 as the consecutive properties 327 to 334, each rounded to
     * an int. A preset without an adjust map writes nothing.
     */
    private void writePresetGeometry(PresetGeometryProperty preset, OliveArtOPT opt, WidthProperty width, WidthProperty height) {

        Map<String, Double> adjust = preset.getAdjusts();
        if (null == adjust) {
            return;
        }
        // adjust all the adjust values by using the shape size.
        adjust = ShapeUtils.getAdjustMapFromShape(preset.getName(), adjust, width, height);

        // Keys missing from the mapped result come back null and are skipped, so a preset with
        // only adj1 and adj2 adds just 327 and 328.
        Double adj1 = adjust.get("adj1");
        Double adj2 = adjust.get("adj2");
        Double adj3 = adjust.get("adj3");
        Double adj4 = adjust.get("adj4");
        Double adj5 = adjust.get("adj5");
        Double adj6 = adjust.get("adj6");
        Double adj7 = adjust.get("adj7");
        Double adj8 = adjust.get("adj8");

        // Write the adjust values into the opt.
        if (null != adj1) {
            opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 327, false, false, (int) Math
                    .round(adj1)));
        }

        if (null != adj2) {
            opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 328, false, false,
                    (int) Math.round(adj2)));
        }

        if (null != adj3) {
            opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 329, false, false,
                    (int) Math.round(adj3)));
        }

        if (null != adj4) {
            opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 330, false, false,
                    (int) Math.round(adj4)));
        }

        if (null != adj5) {
            opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 331, false, false,
                    (int) Math.round(adj5)));
        }

        if (null != adj6) {
            opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 332, false, false,
                    (int) Math.round(adj6)));
        }

        if (null != adj7) {
            opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 333, false, false,
                    (int) Math.round(adj7)));
        }

        if (null != adj8) {
            opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 334, false, false,
                    (int) Math.round(adj8)));
        }
    }
    /**
     * Builds the path properties for a type-0 preset. The geometry is resized to the shape size in
     * units, each path is scaled from its own width and height to that size, and arcs are replaced
     * by cubic Bezier pieces. The vertex and segment lists keep the same pairing as in
     * writeCustomGeometry.
     */
    private void writeNotPrimitivePresetGeometry(Geometry geometry, OliveArtOPT opt) {

        // The converted width and height are passed to update() and written as the coordinate
        // size, and each path's scale is computed against them.
        double width = UnitUtils.shapePixelsToUnits(3, geometry.getWidth()), 
               height = UnitUtils.shapePixelsToUnits(3, geometry.getHeight());
        geometry.update(width, height);
        short numVertices = 0;
        short numSegmentInfo = 0;
        List<Integer> coordinates = null;
        List<byte[]> segmentInfo = null;

        // Set all the right information into the opt record.
        opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 320, false, false, (int) 0));

        opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 321, false, false, (int) 0));

        opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 322, false, false,
                (int) Math.round(width)));

        opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 323, false, false,
                (int) Math.round(height)));

        // Unlike the custom walk, an empty or missing path list returns right after the four
        // simple properties, before the lists exist.
        List<CommonPath> paths = geometry.getPaths();
        if (null == paths || paths.size() <= 0) {
            return;
        }
        coordinates = new ArrayList<Integer>();
        segmentInfo = new ArrayList<byte[]>();
        for (CommonPath path : paths) {
            if (null == path) {
                continue;
            }
            // A path without its own width or height keeps scale 1 on that axis. Otherwise, a path
            // 100 wide in a 200-unit shape gets scaleX 2, so x 30 is written as 60.
            Double w = path.getWidth();
            Double h = path.getHeight();
            double scaleX = w == null ? 1 : width / w, scaleY = h == null ? 1 : height / h;
            List<Command> commands = path.getCommands();
            if (null != commands && commands.size() > 0) {
                // prevX and prevY hold the current point in scaled units. Each path starts at 0,0,
                // and every move, line and curve end updates them, because an arc is placed
                // relative to where the previous command ended.
                double prevX = 0.0, prevY = 0.0;
                for (Command command : commands) {
                    if (MoveToCommand.class.isInstance(command)) {
                        numVertices++;
                        numSegmentInfo++;
                        MoveToCommand c = (MoveToCommand) command;
                        byte[] segment = Freeform.SEGMENTINFO_MOVETO;
                        int x = (int) Math.round(prevX = c.getX() * scaleX);
                        int y = (int) Math.round(prevY = c.getY() * scaleY);
                        coordinates.add(x);
                        coordinates.add(y);
                        segmentInfo.add(segment);
                        continue;
                    }
                    if (LineToCommand.class.isInstance(command)) {
                        numVertices++;
                        numSegmentInfo++;
                        LineToCommand c = (LineToCommand) command;
                        byte[] segment = Freeform.SEGMENTINFO_ESCAPE;
                        int x = (int) Math.round(prevX = c.getX() * scaleX);
                        int y = (int) Math.round(prevY = c.getY() * scaleY);
                        coordinates.add(x);
                        coordinates.add(y);
                        segmentInfo.add(segment);
                        continue;
                    }
                    if (QuadBezToCommand.class.isInstance(command)) {
                        numVertices += 3;
                        numSegmentInfo++;
                        QuadBezToCommand c = (QuadBezToCommand) command;
                        byte[] segment = Freeform.SEGMENTINFO_CUBICTO3;
                        int x1 = (int) Math.round(c.getX1() * scaleX);
                        int y1 = (int) Math.round(c.getY1() * scaleY);
                        // Only the end point updates the current point; the control point fills
                        // both control slots of the cubic segment.
                        int x2 = (int) Math.round(prevX = c.getX2() * scaleX);
                        int y2 = (int) Math.round(prevY = c.getY2() * scaleY);
                        coordinates.add(x1);
                        coordinates.add(y1);
                        coordinates.add(x1);
                        coordinates.add(y1);
                        coordinates.add(x2);
                        coordinates.add(y2);
                        segmentInfo.add(segment);
                        numSegmentInfo++;
                        segmentInfo.add(Freeform.SEGMENTINFO_ESCAPE2);
                        continue;
                    }
                    if (CubicBezToCommand.class.isInstance(command)) {
                        numVertices += 3;
                        numSegmentInfo++;
                        CubicBezToCommand c = (CubicBezToCommand) command;
                        byte[] segment = Freeform.SEGMENTINFO_CUBICTO3;
                        int x1 = (int) Math.round(c.getX1() * scaleX);
                        int y1 = (int) Math.round(c.getY1() * scaleY);
                        int x2 = (int) Math.round(c.getX2() * scaleX);
                        int y2 = (int) Math.round(c.getY2() * scaleY);
                        int x3 = (int) Math.round(prevX = c.getX3() * scaleX);
                        int y3 = (int) Math.round(prevY = c.getY3() * scaleY);
                        coordinates.add(x1);
                        coordinates.add(y1);
                        coordinates.add(x2);
                        coordinates.add(y2);
                        coordinates.add(x3);
                        coordinates.add(y3);
                        segmentInfo.add(segment);
                        numSegmentInfo++;
                        segmentInfo.add(Freeform.SEGMENTINFO_ESCAPE2);
                        continue;
                    }
                    if (RectArcToCommand.class.isInstance(command)) {
                        // not written for preset geometry
                    } else if (ArcToCommand.class.isInstance(command)) {
                        // implemented by using several bezier curves of at most a quarter turn each
                        ArcToCommand c = (ArcToCommand) command;
                        // An arc with both radii zero adds nothing and leaves the current point
                        // unchanged.
                        if (c.getwR() != 0 || c.gethR() != 0) {
                            double wr = c.getwR() * scaleX;
                            double hr = c.gethR() * scaleY;
                            // Angles are in 60000ths of a degree, and a non-negative sweep counts
                            // as clockwise.
                            double st_deg = c.getStAng() / 60000.0;
                            double sw_deg = c.getSwAng() / 60000.0;
                            boolean clockwise = sw_deg >= 0;
                            double cst_rad = Math.toRadians(st_deg);
                            double cen_rad = Math.toRadians(st_deg + sw_deg);
                            double csp_sin = Math.sin(cst_rad), csp_cos = Math.cos(cst_rad);
                            double cep_sin = Math.sin(cen_rad), cep_cos = Math.cos(cen_rad);

                            // When scaleX != scaleY the radii are scaled unequally, so each angle
                            // is remapped by atan2(scaleY / scaleX * sin, cos) to follow the
                            // scaled ellipse. For example, 45 degrees with a ratio of 2 becomes
                            // about 63.4 degrees.
                            if (scaleX != scaleY) {
                                // correct the angles for unequal x and y scaling
                                double scale_fact = (scaleY / scaleX);
                                double cst_rad2 = Math.atan2(scale_fact * csp_sin, csp_cos);
                                double cen_rad2 = Math.atan2(scale_fact * cep_sin, cep_cos);
                                csp_sin = Math.sin(cst_rad2);
                                csp_cos = Math.cos(cst_rad2);
                                cep_sin = Math.sin(cen_rad2);
                                cep_cos = Math.cos(cen_rad2);
                            }

                            // start_ang turns the start angle into the ellipse's parameter angle
                            // t, at which the point lies at (wr cos t, hr sin t); when wr equals
                            // hr it is the same angle.
                            double bp_x = wr * csp_sin;
                            double bp_y = hr * csp_cos;
                            double start_ang = Math.atan2(bp_x, bp_y);

                            // Offset of the start point from the centre; subtracting it from the
                            // current point places the ellipse so that the arc begins where the
                            // previous command ended.
                            double wr_x = Math.cos(start_ang) * wr;
                            double wr_y = Math.sin(start_ang) * hr;

                            // centre of the ellipse
                            double ep_x = prevX - wr_x;
                            double ep_y = prevY - wr_y;

                            double ep_bp_x = wr * cep_sin;
                            double ep_bp_y = hr * cep_cos;
                            double end_ang = Math.atan2(ep_bp_x, ep_bp_y);

                            // adiff is the sweep in parameter angle. It is brought into [0, 2π)
                            // for clockwise arcs and into [-2π, 0) for anticlockwise ones.
                            double adiff = end_ang - start_ang;

                            if (clockwise) {
                                // clockwise
                                if (adiff < 0.0) {
                                    adiff += 2 * Math.PI;
                                }
                            } else {
                                // anticlockwise
                                if (adiff >= 0.0) {
                                    adiff -= 2 * Math.PI;
                                }
                            }

                            // A sweep of a full turn or more ends where it started, so it is
                            // drawn as one full turn in the direction of the sweep.
                            if (Math.abs(sw_deg) >= 360.0) {
                                adiff = clockwise ? 2 * Math.PI : -2 * Math.PI;
                            }

                            // split the sweep into pieces of at most a quarter turn; a zero sweep
                            // gives no piece
                            int alp_piovr2 = (int) (Math.abs(adiff) * 2 / Math.PI);
                            // A half-turn sweep of π gives alp_piovr2 = 2 and so 3 pieces of π/3;
                            // exactly a quarter turn gives 2 pieces of π/4; and 0.3 rad gives 1
                            // piece. bzcnt is 0 only when adiff is 0, and then the NaN from the
                            // division is never used because the loop does not run.
                            int bzcnt = adiff == 0.0 ? 0 : alp_piovr2 + 1;
                            double bzsiz = adiff / bzcnt;
                            for (int i = 0; i != bzcnt; i++) {
                                // sbzbp and ebzbp are the parameter angles at the ends of piece i,
                                // and hbzbp is its middle. The points are computed in a frame
                                // turned by nhbzbp and are turned back when written.
                                double sbzbp = i * bzsiz + start_ang;
                                double ebzbp = (i + 1) * bzsiz + start_ang;
                                double hbzbp = (sbzbp + ebzbp) / 2;
                                double nhbzbp = -(sbzbp + ebzbp) / 2;
                                double sbzbp_sin = Math.sin(sbzbp), sbzbp_cos = Math.cos(sbzbp);
                                double ebzbp_sin = Math.sin(ebzbp), ebzbp_cos = Math.cos(ebzbp);
                                double hbzbp_sin = Math.sin(hbzbp), hbzbp_cos = Math.cos(hbzbp);
                                double nhbzbp_sin = Math.sin(nhbzbp), nhbzbp_cos = Math.cos(nhbzbp);

                                double wr_cos = wr * nhbzbp_cos;
                                double hr_sin = hr * nhbzbp_sin;
                                double wr_sin = wr * nhbzbp_sin;
                                double hr_cos = hr * nhbzbp_cos;

                                // start and end points of the piece, rotated about its middle
                                double sp_x = wr_cos * sbzbp_cos - hr_sin * sbzbp_sin;
                                double sp_y = wr_sin * sbzbp_cos + hr_cos * sbzbp_sin;

                                double ep_x1 = wr_cos * ebzbp_cos - hr_sin * ebzbp_sin;
                                double ep_y1 = wr_sin * ebzbp_cos + hr_cos * ebzbp_sin;

                                // tangents at the start and end points
                                double st_x = -wr_cos * sbzbp_sin - hr_sin * sbzbp_cos;
                                double st_y = -wr_sin * sbzbp_sin + hr_cos * sbzbp_cos;
                                double et_x = -wr_cos * ebzbp_sin - hr_sin * ebzbp_cos;
                                double et_y = -wr_sin * ebzbp_sin + hr_cos * ebzbp_cos;

                                // sum of both control points, taken from the middle point of the piece
                                double hp_x = ((wr_cos * hbzbp_cos - hr_sin * hbzbp_sin) * 8 - sp_x - ep_x1) / 3;
                                double hp_y = ((wr_sin * hbzbp_cos + hr_cos * hbzbp_sin) * 8 - sp_y - ep_y1) / 3;

                                // A cubic's midpoint is (P0 + 3C1 + 3C2 + P3) / 8, which is why 8
                                // times the arc's middle point minus both ends, divided by 3,
                                // gives C1 + C2. C1 is then placed on the start tangent and C2 on
                                // the end tangent; cp2_x solves both conditions together, and cp1
                                // and cp2_y follow from it.
                                double cp2_x = ((hp_y - sp_y - ep_y1) * et_x * st_x + ep_x1 * et_y * st_x
                                        + (sp_x - hp_x) * st_y * et_x)
                                        / (et_y * st_x - et_x * st_y);
                                double cp1_x = hp_x - cp2_x;
                                double cp1_y = st_y * (cp1_x - sp_x) / st_x + sp_y;
                                double cp2_y = hp_y - cp1_y;

                                // The piece's end point, turned back by the middle angle and
                                // offset by the centre, becomes the new current point, so the next
                                // piece and any following command start from it.
                                prevX = ep_x1 * nhbzbp_cos + ep_y1 * nhbzbp_sin + ep_x;
                                prevY = -ep_x1 * nhbzbp_sin + ep_y1 * nhbzbp_cos + ep_y;

                                // convert each bezier to Bezier For 3 command.
                                final byte[] segment = Freeform.SEGMENTINFO_CUBICTO3;
                                // The control points get the same turn-back and centre offset.
                                // Each piece adds three vertices and two segment entries, CUBICTO3
                                // then ESCAPE2, like a plain cubic curve.
                                coordinates.add((int) Math.round(cp1_x * nhbzbp_cos + cp1_y * nhbzbp_sin + ep_x));
                                coordinates.add((int) Math.round(-cp1_x * nhbzbp_sin + cp1_y * nhbzbp_cos + ep_y));

                                coordinates.add((int) Math.round(cp2_x * nhbzbp_cos + cp2_y * nhbzbp_sin + ep_x));
                                coordinates.add((int) Math.round(-cp2_x * nhbzbp_sin + cp2_y * nhbzbp_cos + ep_y));

                                coordinates.add((int) Math.round(prevX));
                                coordinates.add((int) Math.round(prevY));
                                segmentInfo.add(segment);
                                segmentInfo.add(Freeform.SEGMENTINFO_ESCAPE2);
                                numSegmentInfo += 2;
                                numVertices += 3;
                            }
                        }
                    } else if (CloseCommand.class.isInstance(command)) {
                        // A close leaves no current point, so an arc that follows a close without
                        // a move gets a NaN centre, and Math.round turns NaN into 0.
                        prevX = prevY = Double.NaN;
                        numSegmentInfo++;
                        segmentInfo.add(Freeform.SEGMENTINFO_CLOSE);
                    }
                }
            }

            // Same trailer as the custom walk: optional NOFILL and NOSTROKE, then END for every
            // non-null path.
            if (CommonPath.Fill.None == path.getFill()) {
                numSegmentInfo++;
                segmentInfo.add(Freeform.SEGMENTINFO_NOFILL);
            }
            if (!path.isStroke()) {
                numSegmentInfo++;
                segmentInfo.add(Freeform.SEGMENTINFO_NOSTROKE);
            }
            numSegmentInfo++;
            segmentInfo.add(Freeform.SEGMENTINFO_END);

        }
        // Reached only when paths existed, so the lists are not null. A path set holding only
        // closes or zero-radius arcs still returns here with no vertices.
        if (!(numVertices > 0 && numSegmentInfo > 0 && coordinates.size() > 0 && segmentInfo.size() > 0)) {
            return;
        }
        
        // Same packing as in writeCustomGeometry: 8-byte vertex elements filled pairwise from
        // coordinates, then one element per segment entry.
        OliveArtArrayProperty pathProp = new OliveArtArrayProperty((short) 325, false, 6);
        // Each vertex is two 32-bit ints.
        pathProp.setNumberOfElementsInArray(numVertices);
        pathProp.setNumberOfElementsInMemory(numVertices);
        pathProp.setSizeOfElements(2 * 4);
        for (int i = 0; i != coordinates.size(); i += 2) {
            byte[] x = new byte[8];
            LittleEndian.putInt(x, 0, coordinates.get(i));
            LittleEndian.putInt(x, 4, coordinates.get(i + 1));
            pathProp.setElement(i / 2, x);
        }
        opt.addOliveArtProperty(pathProp);
        pathProp = new OliveArtArrayProperty((short) 326, false, 6);
        pathProp.setNumberOfElementsInArray(numSegmentInfo);
        pathProp.setNumberOfElementsInMemory(numSegmentInfo);
        pathProp.setSizeOfElements(2); // this is one short.
        for (int i = 0; i != segmentInfo.size(); i++) {
            pathProp.setElement(i, segmentInfo.get(i));
        }
        opt.addOliveArtProperty(pathProp);
    }
}
