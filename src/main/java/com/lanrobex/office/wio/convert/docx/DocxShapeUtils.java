/*
 * Converts shape attributes read from DOCX VML and DrawingML markup into the document model's
 * shape, line, fill, geometry, wrap and color properties, and turns a few model values back into
 * VML attribute text. Every member is static and the class has no fields, so no call depends on an
 * earlier one. The larger properties are built by a fresh factory object for each call. The
 * geometry methods pack their inputs into a string-keyed map, wrap it in a FactoryParameter tagged
 * with a VmlType, and hand it to GeometryPropertyFactory. The remaining methods parse unit,
 * fixed-point, percentage, angle and color strings and map keywords onto model enums, each with
 * its own fallback for unknown input.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.drawing.PresetPattern;
import com.lanrobex.office.drawing.util.Color;
import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_Angle;
import com.lanrobex.office.opc.dml.CT_ComplementTransform;
import com.lanrobex.office.opc.dml.CT_FixedPercentage;
import com.lanrobex.office.opc.dml.CT_GammaTransform;
import com.lanrobex.office.opc.dml.CT_GrayscaleTransform;
import com.lanrobex.office.opc.dml.CT_HslColor;
import com.lanrobex.office.opc.dml.CT_InverseGammaTransform;
import com.lanrobex.office.opc.dml.CT_InverseTransform;
import com.lanrobex.office.opc.dml.CT_Percentage;
import com.lanrobex.office.opc.dml.CT_PositiveFixedAngle;
import com.lanrobex.office.opc.dml.CT_PositiveFixedPercentage;
import com.lanrobex.office.opc.dml.CT_PositivePercentage;
import com.lanrobex.office.opc.dml.CT_PresetColor;
import com.lanrobex.office.opc.dml.CT_SRgbColor;
import com.lanrobex.office.opc.dml.CT_ScRgbColor;
import com.lanrobex.office.opc.dml.CT_SchemeColor;
import com.lanrobex.office.opc.dml.CT_SystemColor;
import com.lanrobex.office.opc.vml.CT_Arc;
import com.lanrobex.office.opc.vml.CT_Curve;
import com.lanrobex.office.opc.vml.CT_F;
import com.lanrobex.office.opc.vml.CT_Fill;
import com.lanrobex.office.opc.vml.CT_ImageData;
import com.lanrobex.office.opc.vml.CT_Line;
import com.lanrobex.office.opc.vml.CT_PolyLine;
import com.lanrobex.office.opc.vml.CT_Shape;
import com.lanrobex.office.opc.vml.CT_Stroke;
import com.lanrobex.office.opc.vml.office.CT_Lock;
import com.lanrobex.office.opc.vml.word.CT_AnchorLock;
import com.lanrobex.office.opc.vml.word.CT_Wrap;
import com.lanrobex.office.wio.convert.ShapeUtils;
import com.lanrobex.office.wio.convert.doc.drawing.BrcType;
import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.color.ColorScheme.ColorSchemeEnum;
import com.lanrobex.office.wio.docmodel.color.PresetColorEnum;
import com.lanrobex.office.wio.docmodel.color.filter.AlphaColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.AlphaModulationColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.AlphaOffColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.BlueColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.BlueModulationColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.BlueOffsetColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.ColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.ComplementColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.GammaColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.GrayColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.GreenColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.GreenModulationColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.GreenOffsetColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.HueColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.HueModulationColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.HueOffsetColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.InverseColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.LightnessColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.LightnessModulationColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.LightnessOffsetColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.RedColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.RedModulationColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.RedOffsetColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.SaturationColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.SaturationModulationColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.SaturationOffsetColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.ShadeColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.TintColorFilter;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.wio.docmodel.geometry.LineDashProperty;
import com.lanrobex.office.wio.docmodel.geometry.LineProperty;
import com.lanrobex.office.wio.docmodel.geometry.LockProperty;
import com.lanrobex.office.wio.docmodel.geometry.PercentageProperty;
import com.lanrobex.office.wio.docmodel.geometry.ShapeProperty;
import com.lanrobex.office.wio.docmodel.geometry.TransformProperty;
import com.lanrobex.office.wio.docmodel.geometry.WrapProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.HorizontalAlignment;
import com.lanrobex.office.wio.docmodel.geometry.util.HorizontalRelativePositioning;
import com.lanrobex.office.wio.docmodel.geometry.util.LineCompoundType;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle.EndLength;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle.EndType;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle.EndWidth;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle.LineCap;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle.LineStrokeAlignment;
import com.lanrobex.office.wio.docmodel.geometry.util.PathShadeType;
import com.lanrobex.office.wio.docmodel.geometry.util.RectangleAlignment;
import com.lanrobex.office.wio.docmodel.geometry.util.TextWrappingSide;
import com.lanrobex.office.wio.docmodel.geometry.util.TileFlipEnum;
import com.lanrobex.office.wio.docmodel.geometry.util.VerticalAlignment;
import com.lanrobex.office.wio.docmodel.geometry.util.VerticalRelativePositioning;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.word.geometry.property.GeometryProperty;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.google.common.collect.ImmutableList;

/**
 * Builds on ShapeUtils, from which it calls dealFillAngle, normalizeAngle, convertCropValue and
 * the int form of revertFillAngle; those finish conversions that the parsers here begin.
 */
public class DocxShapeUtils extends ShapeUtils {

    /**
     * Records the shape's id, name and type on the builder, and keeps the document's drawing
     * counter in step with numeric shape ids. The number is taken from id2 when id2 is given, and
     * from id only when id2 is null. So an id2 without a recognised prefix blocks the update even
     * when id has one. A null id or name is skipped, while the type is always written. A prefixed
     * id with non-digits after the letter makes Integer.parseInt throw NumberFormatException.
     */
    public static void setBasicProp(ShapeProperty.Builder shapeProp, IDocxDocument parentObj, String id, String id2, String name, short shapeType) {
        if (id2 != null) {
            if (id2.startsWith("_x0000_s") || id2.startsWith("_x0000_i")) {
                // lastIndexOf finds the underscore just before the letter, and +2 skips both the
                // underscore and the letter: "_x0000_s1026" has that underscore at index 6, the
                // substring starts at 8, and the number is 1026.
                parentObj.updateDrawingID(Integer.parseInt(id2.substring(id2.lastIndexOf("_") + 2)));
            }
        } else {
            if (id != null && (id.startsWith("_x0000_s") || id.startsWith("_x0000_i"))) {
                parentObj.updateDrawingID(Integer.parseInt(id.substring(id.lastIndexOf("_") + 2)));
            }
        }

        if (id != null) {
            shapeProp.setShapeId(new StringProperty(id));
        }
        if (name != null) {
            shapeProp.setShapeName(new StringProperty(name));
        }

        shapeProp.setShapeType(IntProperty.create(shapeType));
    }

    /**
     * Returns null unless WMF extraction is requested and a path name is present; otherwise the
     * extractor is tied to the document's temporary files package.
     */
    public static ExtractGfxData getGfxData(IDocxDocument document, String pathName, boolean isExtractWmf) {
        ExtractGfxData gfx = null;
        if (isExtractWmf && pathName != null) {
            gfx = new ExtractGfxData(pathName, document.getTempFilesPackage());
        }
        return gfx;
    }

    /**
     * Like the wrappers after it, builds a factory for this one call and returns its result, so no
     * factory is kept between calls.
     */
    public static TransformProperty getTransformProperty(String type, CT_Wrap wrap,
            CT_AnchorLock anchorLock, boolean behideDoc, FactoryParameter fp) {
        return new TransformPropertyFactory(type, wrap, anchorLock, behideDoc, fp).getTransformProperty();
    }

    /**
     * Wrap settings come from the same wrap and anchor-lock elements as the transform, plus the
     * wrap side text and the behind-document flag.
     */
    public static WrapProperty getWrapProperty(String wrapSide, CT_Wrap wrap,
            CT_AnchorLock anchorLock, boolean behideDoc) {
        return new WrapPropertyFactory(wrapSide, wrap, anchorLock, behideDoc).getWrapProperty();
    }

    /**
     * A lock property is built from the lock element alone.
     */
    public static LockProperty getLockProperty(CT_Lock ctlock) {
        return new LockPropertyFactory(ctlock).getLockProperty();
    }

    /**
     * The parameter named imagedata is the stroke element here. Stroke color, weight and the
     * filled and stroked flags reach LinePropertyFactory as raw text or Booleans, together with
     * the extra params map, without being parsed here.
     */
    public static LineProperty getLineProperty(IDocxDocument document, short shapeType, CT_Stroke imagedata,
            String strokeColor, String filled, String strokeweight, Boolean stroked, Boolean filledc,
            Map<String, Object> params) {
        return new LinePropertyFactory(document, shapeType, imagedata, strokeColor, filled,
                strokeweight, stroked, filledc, params).getLineProperty();
    }

    /**
     * Fill is derived from image data, the fill element, the fill and stroke colors, a path shade
     * type such as getPathShadeType returns, and the optional extractor from getGfxData, which may
     * be null.
     */
    public static FillProperty getFillProperty(IDocxDocument document, CT_ImageData imagedata, short shapeType,
            String filledc, CT_Fill fill, String strokeColor, PathShadeType pathShadeType, ExtractGfxData gfxData) {
        return new FillPropertyFactory(document, imagedata, shapeType, filledc, fill, strokeColor, pathShadeType, gfxData).getFillProperty();
    }

    /**
     * Packs arc angles and shape size into a CT_Arc parameter map. Angles go through
     * getStartOrEndAngle, so "5898240fd" yields 90 and "-45" yields -45; an absent start or end
     * angle stays 0. Without a transform, width and height are both 0. ctArc itself must not be
     * null, since its fields are read without a check. Width and height are read with getValue(2),
     * the same call the curve and polyline methods use.
     */
    public static GeometryProperty getArcGeometryProperty(CT_Arc ctArc, TransformProperty transformProp) {
        GeometryProperty result = null;
        double endAng = 0;
        double startAng = 0;
        double width = 0;
        double height = 0;
        if (transformProp != null) {
            width = transformProp.getWidth().getValue(2);
            height = transformProp.getHeight().getValue(2);
        }
        if (ctArc.startAngle != null) {
            startAng = getStartOrEndAngle(ctArc.startAngle);
        }
        if (ctArc.endAngle != null) {
            endAng = getStartOrEndAngle(ctArc.endAngle);
        }
        // Values are stored as boxed Doubles under fixed string keys; the "width" and "height"
        // keys recur in the curve, polyline and custom-shape maps.
        Map<String, Object> paramList = new HashMap<String, Object>();
        paramList.put("startAngle", Double.valueOf(startAng));
        paramList.put("endAngle", Double.valueOf(endAng));
        paramList.put("width", Double.valueOf(width));
        paramList.put("height", Double.valueOf(height));
        FactoryParameter pp = new FactoryParameter(FactoryParameter.VmlType.CT_Arc, paramList);
        GeometryPropertyFactory geoPropFactory = new GeometryPropertyFactory(pp);
        result = geoPropFactory.getGeometryProperty();
        return result;
    }

    /**
     * A curve needs all four of from, to, control1 and control2; if any is missing the method
     * returns null without calling the factory. The points are passed as their raw attribute
     * strings, while width and height come from the transform as doubles, or 0 when there is no
     * transform.
     */
    public static GeometryProperty getCurveGeometryProperty(CT_Curve ctCurve, TransformProperty transformProp) {
        double width = 0;
        double height = 0;
        if (transformProp != null) {
            width = transformProp.getWidth().getValue(2);
            height = transformProp.getHeight().getValue(2);
        }
        if (ctCurve.from != null && ctCurve.to != null && ctCurve.control1 != null && ctCurve.control2 != null) {
            Map<String, Object> paramList = new HashMap<String, Object>();
            paramList.put("from", ctCurve.from);
            paramList.put("to", ctCurve.to);
            paramList.put("control1", ctCurve.control1);
            paramList.put("control2", ctCurve.control2);
            paramList.put("width", Double.valueOf(width));
            paramList.put("height", Double.valueOf(height));
            FactoryParameter pp = new FactoryParameter(FactoryParameter.VmlType.CT_Curve, paramList);
            GeometryPropertyFactory geoPropFactory = new GeometryPropertyFactory(pp);
            return geoPropFactory.getGeometryProperty();
        } else {
            return null;
        }
    }

    /**
     * A straight line carries only its endpoints. Both from and to must be present, otherwise null
     * is returned. No size goes into the map, unlike the arc, curve and polyline cases.
     */
    public static GeometryProperty getLineGeometryProperty(CT_Line ctLine) {
        if (ctLine.from != null && ctLine.to != null) {
            Map<String, Object> paramList = new HashMap<String, Object>();
            paramList.put("from", ctLine.from);
            paramList.put("to", ctLine.to);
            FactoryParameter pp = new FactoryParameter(FactoryParameter.VmlType.CT_Line, paramList);
            GeometryPropertyFactory geoPropFactory = new GeometryPropertyFactory(pp);
            return geoPropFactory.getGeometryProperty();
        } else {
            return null;
        }
    }

    /**
     * Chooses the geometry kind from what the polyline carries, and explicit points take
     * precedence. The path branch is taken only when points is null and the path element has a v
     * string; that string is then treated as a custom shape path. When points exist they are
     * passed raw as a CT_PolyLine. Both branches add the transform's width and height, or 0
     * without a transform.
     */
    public static GeometryProperty getPolylineGeometryProperty(CT_PolyLine ctPolylin, TransformProperty transformProp) {
        double width = 0;
        double height = 0;
        if (transformProp != null) {
            width = transformProp.getWidth().getValue(2);
            height = transformProp.getHeight().getValue(2);
        }
        Map<String, Object> paramList = new HashMap<String, Object>();
        FactoryParameter.VmlType ttype = null;
        if (ctPolylin.points == null && ctPolylin.ct_path.v != null) {
            paramList.put("path", ctPolylin.ct_path.v);
            paramList.put("width", Double.valueOf(width));
            paramList.put("height", Double.valueOf(height));
            ttype = FactoryParameter.VmlType.CT_Shape_Custom;
        } else if (ctPolylin.points != null) {
            paramList.put("points", ctPolylin.points);
            paramList.put("width", Double.valueOf(width));
            paramList.put("height", Double.valueOf(height));
            ttype = FactoryParameter.VmlType.CT_PolyLine;
        }
        // When neither branch matched, ttype is still null and the map is empty at this point.
        FactoryParameter pp = new FactoryParameter(ttype, paramList);
        GeometryPropertyFactory geoPropFactory = new GeometryPropertyFactory(pp);

        return geoPropFactory.getGeometryProperty();
    }

    /**
     * Returns null when no path string is given. Otherwise the width and height in the map come
     * from the shape's coordsize attribute, not from the transform, so they are in the shape's own
     * coordinate units. A missing coordsize leaves both at 0.
     */
    public static GeometryProperty getCustomShapeGeometryProperty(CT_Shape ctShape, String path, TransformProperty transformProp) {
        if (path != null) {
            Map<String, Object> paramList = new HashMap<String, Object>();
            paramList.put("path", path);
            double width = 0, height = 0;
            if (ctShape.coordsize != null) {
                // String.split drops trailing empty strings, so "1000," becomes one element and
                // gives width 1000, height 0. ",500" keeps its leading empty element and gives
                // width 0, height 500, and "21600,21600" gives 21600 for both. Text with more than
                // two parts leaves both at 0. A non-numeric part makes parseDouble throw
                // NumberFormatException.
                String[] str = ctShape.coordsize.split(",");
                if (str.length == 2) {
                    if (str[0].equals("")) {
                        width = 0;
                    } else {
                        width = Double.parseDouble(str[0]);
                    }
                    if (str[1].equals("")) {
                        height = 0;
                    } else {
                        height = Double.parseDouble(str[1]);
                    }
                } else if (str.length == 1) {
                    if (str[0].equals("")) {
                        width = 0;
                    } else {
                        width = Double.parseDouble(str[0]);
                    }
                    height = 0;
                }
            }

            paramList.put("width", Double.valueOf(width));
            paramList.put("height", Double.valueOf(height));
            FactoryParameter pp = new FactoryParameter(FactoryParameter.VmlType.CT_Shape_Custom, paramList);
            GeometryPropertyFactory geoPropFactory = new GeometryPropertyFactory(pp);

            return geoPropFactory.getGeometryProperty();
        } else {
            return null;
        }
    }

    /**
     * Preset shapes are identified by name. The adj string is passed only together with the
     * transform's width and height, which go in as WidthProperty objects rather than doubles. So
     * transformProp must be non-null whenever the shape has an adj attribute, and it is not read
     * otherwise.
     */
    public static GeometryProperty getPresetShapeGeometryProperty(CT_Shape ctShape, String name, TransformProperty transformProp) {
        String adj = ctShape.adj;
        Map<String, Object> paramList = new HashMap<String, Object>();
        if (adj == null) {
            paramList.put("name", name);
        } else {
            paramList.put("name", name);
            paramList.put("adj", adj);
            paramList.put("width", transformProp.getWidth());
            paramList.put("height", transformProp.getHeight());
        }
        FactoryParameter pp = new FactoryParameter(FactoryParameter.VmlType.CT_Shape_Preset, paramList);
        GeometryPropertyFactory geoPropFactory = new GeometryPropertyFactory(pp);

        return geoPropFactory.getGeometryProperty();
    }

    /**
     * Produces the path text for a shape. When spt is 100, PathGenerator builds the path from the
     * shape's path, formulas, adjust values, coordinate size and origin, the transform's size, and
     * the filled, stroked and weight attributes; transformProp must then be non-null. For any
     * other spt, or none, the raw path attribute or the path element's v string is returned
     * unchanged, or null if neither exists.
     */
    public static String getCustomPath(CT_Shape ctShape, TransformProperty transformProp) {
        String path = null;
        double coordWidth = 0, coordHeigth = 0, coordOriginX = 0, coordOriginY = 0;
        if (ctShape.spt != null && ctShape.spt.shortValue() == 100) {
            String pathData = "";
            String formulas = "";
            String adjust = "";

            // The path attribute wins over the path element. When the attribute is absent and the
            // element has no v string, pathData stays the empty string given to PathGenerator.
            if (ctShape.path == null && ctShape.ct_path.v != null) {
                pathData = ctShape.ct_path.v;
            } else if (ctShape.path != null) {
                pathData = ctShape.path;
            }

            // Equations are joined with ";" in document order, skipping formulas without eqn, and
            // the final ";" is cut off. Eqns "sum #0 0 10800" and "prod @0 2 1" become "sum #0 0
            // 10800;prod @0 2 1". An empty or missing formula list leaves formulas empty.
            if (ctShape.ct_formulas != null && ctShape.ct_formulas.ct_fs != null && !ctShape.ct_formulas.ct_fs.isEmpty()) {

                for (CT_F ctf : ctShape.ct_formulas.ct_fs) {
                    if (ctf.eqn != null) {
                        formulas += ctf.eqn + ";";
                    }
                }
                if (formulas.length() > 0) {
                    formulas = formulas.substring(0, formulas.length() - 1);
                }
            }

            if (ctShape.adj != null) {
                adjust = ctShape.adj;
            }

            // Uses the same coordsize parsing as getCustomShapeGeometryProperty, so "1000," gives
            // 1000 by 0 because split drops the trailing empty part.
            if (ctShape.coordsize != null) {
                String[] str = ctShape.coordsize.split(",");

                if (str.length == 2) {
                    if (str[0].equals("")) {
                        coordWidth = 0;
                    } else {
                        coordWidth = Double.parseDouble(str[0]);
                    }
                    if (str[1].equals("")) {
                        coordHeigth = 0;
                    } else {
                        coordHeigth = Double.parseDouble(str[1]);
                    }
                } else if (str.length == 1) {
                    if (str[0].equals("")) {
                        coordWidth = 0;
                    } else {
                        coordWidth = Double.parseDouble(str[0]);
                    }
                    coordHeigth = 0;
                }
            }

            // Coordorigin follows the same pattern, except that a single value sets both axes.
            // "-500" gives origin (-500, -500), "-500,0" gives (-500, 0), and an absent attribute
            // keeps (0, 0).
            if (ctShape.coordorigin != null) {
                String[] cs = ctShape.coordorigin.split(",");
                if (cs.length == 2) {
                    if (cs[0].equals("")) {
                        coordOriginX = 0;
                    } else {
                        coordOriginX = Double.parseDouble(cs[0]);
                    }
                    if (cs[1].equals("")) {
                        coordOriginY = 0;
                    } else {
                        coordOriginY = Double.parseDouble(cs[1]);
                    }
                } else if (cs.length == 1) {
                    if (cs[0].equals("")) {
                        coordOriginX = 0;
                        coordOriginY = 0;
                    } else {
                        coordOriginX = Double.parseDouble(cs[0]);
                        coordOriginY = coordOriginX;
                    }
                }
            }

            // A size is replaced by 21600 by 21600 only when it is zero on both axes, which also
            // covers an absent coordsize; "1000" alone keeps 1000 by 0.
            if (coordWidth == 0 && coordHeigth == 0) {
                coordWidth = 21600;
                coordHeigth = 21600;
            }

            WidthProperty width = transformProp.getWidth();
            WidthProperty heigth = transformProp.getHeight();

            // Origin, size and the remaining inputs are all set on the generator before getPath
            // produces the path text.
            PathGenerator pg = new PathGenerator(pathData, formulas, adjust);
            pg.setCoordOrigin(coordOriginX, coordOriginY);
            pg.setCoordSize(coordWidth, coordHeigth);
            String limO = null;
            // limo is read only when the path element exists; otherwise PathGenerator receives
            // null for it.
            if(ctShape.ct_path != null) {
                limO = ctShape.ct_path.limo;
            }

            pg.setOtherParam(width, heigth, ctShape.filled, ctShape.stroked, ctShape.strokeweight,
                    limO);
            path = pg.getPath(null);

        } else {
            if (ctShape.path != null) {
                path = ctShape.path;
            } else if (ctShape.path == null && ctShape.ct_path != null && ctShape.ct_path.v != null) {
                path = ctShape.ct_path.v;
            }
        }
        return path;
    }

    /**
     * Turns a VML offset into the model's scaled form by multiplying the fraction by 100000. A
     * leading "." gets a "0", so ".5" parses as 0.5 and gives 50000. A value containing "f" is a
     * 1/65536 fixed-point number, so "32768f" is 0.5 and also gives 50000. replace removes every
     * "f", not only a trailing one. Null input throws NullPointerException at startsWith.
     */
    public static float getPosition(String offsetValue) {
        String str = offsetValue;
        if (str.startsWith(".")) {
            str = "0" + str;
        }
        float off = str.contains("f") ? Float.parseFloat(str.replace("f", "")) / 65536 : Float.parseFloat(str);
        return off * 100 * 1000;
    }

    /**
     * A null angle counts as 0, and intValue drops any fraction, so 45.9 becomes 45 before
     * dealFillAngle in ShapeUtils maps it.
     */
    public static int getFillAngle(BigDecimal angle) {
        int _angle = angle == null ? 0 : angle.intValue();
        return dealFillAngle(_angle);
    }

    /**
     * Divides by 60000 with integer truncation, so 5400000 becomes 90 and 5459999 also becomes 90.
     * A value of exactly 0 is not divided but replaced by -90.
     */
    public static int revertFillAngle(int value) {
        if (value == 0) {
            value = -90;
        } else {
            value = value / 60000;
        }
        // The call names ShapeUtils explicitly because this method has the same int signature and
        // hides the inherited one. An unqualified call would recurse into itself without end.
        return ShapeUtils.revertFillAngle(value);
    }

    /**
     * Parses a VML opacity into the model's scale, where 1.0 is 100000. A value containing "f" is
     * in 1/65536 units, so "32768f" is 0.5 and gives 50000. Any other text is parsed as a plain
     * fraction, so "0.5" also gives 50000. Results above 1 are clamped, so "1.5" gives 100000,
     * while negatives pass through unclamped. The cast truncates toward zero. Null input throws
     * NullPointerException.
     */
    public static int getOpacity(String value) {
        double v = 0;
        if (value.contains("f")) {
            value = value.replace("f", "").trim();
            v = Double.parseDouble(value) / 65536;
        } else if (value.contains(".")) {
            v = Double.parseDouble(value.trim());
        } else {
            v = Double.parseDouble(value.trim());
        }

        return (int) ((v > 1 ? 1 : v) * 1000 * 100);
    }

    /**
     * Inverse of getOpacity, producing 1/65536 fixed-point text: 50000 gives 0.5 * 65536 = 32768,
     * written "32768f". ceil rounds any float error upward, so a product such as 32767.998 still
     * gives 32768.
     */
    public static String revertOpacity(PercentageProperty value) {
        float pv = value.getPercentageRepresentValue();
        float floatValue = (float) Math.ceil(pv / 1000 / 100 * 65536);
        return (int) floatValue+"f";
    }

    /**
     * Builds VML fill attribute strings from a model color. For an ARGB color, the list starts
     * with its "#rrggbb" text, or with "none" when the whole ARGB value is 0. When the first color
     * filter is an alpha filter whose converted text is not "65536f", that "NNNf" opacity string
     * is appended. A non-ARGB color can therefore yield only the opacity entry or an empty list,
     * and a null color yields an empty list.
     */
    public static List<String> getFillColorValue(ColorPropertyExt colorValue) {
        List<String> fillName = new ArrayList<String>();
        String fillColorName, colorOpacity;
        if (colorValue != null) {
            if (ColorPropertyExt.ARGBColorProperty.class.isInstance(colorValue)) {
                fillColorName = null;
                ColorPropertyExt.ARGBColorProperty ac = (ColorPropertyExt.ARGBColorProperty) colorValue;
                Color color = new Color(ac.getColorPresentValue(), true);
                // Only a value of exactly 0 becomes "none"; a fully transparent color with
                // non-zero red, green or blue still gets a hex string.
                if (color.getRGB() == 0) {
                    fillColorName = "none";
                } else {
                    // Rebuilding without alpha makes getRGB report alpha 0xFF, so that byte is
                    // masked off and the hex string has at most 6 digits before padding.
                    Color c = new Color(color.getRed(), color.getGreen(), color.getBlue());
                    // toHexString drops leading zeros and gives lowercase digits, so the chain
                    // below pads to six. Blue 0x0000ff gives "ff" and then "#0000ff", and black
                    // gives "0" and then "#000000".
                    String d = String.valueOf(Integer.toHexString(c.getRGB() & 0xFFFFFF));
                    if (d.length() == 1) {
                        fillColorName = "#00000" + d;
                    } else if (d.length() == 2) {
                        fillColorName = "#0000" + d;
                    } else if (d.length() == 3) {
                        fillColorName = "#000" + d;
                    } else if (d.length() == 4) {
                        fillColorName = "#00" + d;
                    } else if (d.length() == 5) {
                        fillColorName = "#0" + d;
                    } else if (d.length() == 6) {
                        fillColorName = "#" + d;
                    }
                }

                // The color text is always the first entry; an opacity entry, if any, follows it.
                fillName.add(fillColorName);
            }

            // Only the first filter is examined. An alpha filter later in the list, or any other
            // filter kind in first place, adds no opacity entry.
            if (colorValue.getColorFilters() != null && colorValue.getColorFilters().size() != 0) {
                if (AlphaColorFilter.class.isInstance(colorValue.getColorFilters().get(0))) {
                    AlphaColorFilter alc = (AlphaColorFilter) colorValue.getColorFilters().get(0);
                    float pv = alc.getAlphaColorFilter();
                    // An alpha of 50000 gives 50000 / 100000 * 65536 = 32768 and the text
                    // "32768f". Unlike revertOpacity, this truncates rather than rounding up. A
                    // full alpha of 100000 gives "65536f", which is not added to the list.
                    colorOpacity = (int) (pv / 1000 / 100 * 65536) + "f";

                    if (!colorOpacity.equals("65536f")) {
                        fillName.add(colorOpacity);
                    }
                }
            }
        }

        return fillName;
    }

    /**
     * Parses a VML color string to an int color. A form with "[" and "]", such as "#ff0000 [4]" or
     * "red [2]", is reduced to its first space-separated token, read as hex after "#" or else as a
     * preset name. "none" returns 0 and "this" returns -16777216, which is 0xFF000000; both return
     * before the alpha step below. Other text without "#" goes to PresetColorEnum by its first
     * token. Invalid hex throws NumberFormatException.
     */
    public static int getColor(String fillColorValue) {
        int color;
        if (fillColorValue.contains("[") && fillColorValue.contains("]")) {
            if (!fillColorValue.contains("#")) {
                color = PresetColorEnum.getColor(fillColorValue.split(" ")[0]);
            } else {
                String hex = fillColorValue.split(" ")[0];
                hex = hex.replace("#", "");
                color = Integer.parseInt(hex, 16);
            }
        } else {
            if (fillColorValue.equals("none")) {
                return 0;
            } else {
                if (fillColorValue.equals("this")) {
                    return -16777216;
                } else {
                    if (!fillColorValue.contains("#")) {
                        color = PresetColorEnum.getColor(fillColorValue.split(" ")[0]);
                    } else {

                        // Three-digit hex is widened by doubling each digit, so "#f80" becomes
                        // "ff8800". Every other length after "#" is parsed as written.
                        if (fillColorValue.substring(1).length() == 3) {
                            String c1 = fillColorValue.substring(1, 2);
                            String c2 = fillColorValue.substring(2, 3);
                            String c3 = fillColorValue.substring(3, 4);
                            String c = c1 + c1 + c2 + c2 + c3 + c3;
                            color = Integer.parseInt(c, 16);
                        } else {
                            color = Integer.parseInt(fillColorValue.substring(1), 16);
                        }
                    }

                }
            }
        }
        // The parsed value is rebuilt from its red, green and blue parts with an alpha of 255,
        // whatever high byte the input had, so "#ff0000" ends as 0xFFFF0000.
        Color c = new Color(color, false);
        return new Color(c.getRed(), c.getGreen(), c.getBlue(), 255).getRGB();
    }

    /**
     * Line weights use the same units and conversion as any other length.
     */
    public static long getLineWeight(String name) {
        return getEmusValue(name);
    }

    /**
     * Goes through twips, so precision below one twip is lost. One twip is 127 * 100 / 20 = 635
     * EMUs, so "1pt" gives 20 twips and 12700 EMUs. Multiplying before dividing keeps the long
     * arithmetic exact. "0.03pt" becomes 0.6 twips, which truncates to 0 and so gives 0 EMUs.
     */
    public static long getEmusValue(String value) {
        long twipsValue = getTwipsValue(value);

        return twipsValue * 127 * 100 / 20;
    }

    /**
     * Converts a VML length to twips (1/20 point), truncating toward zero. pt is multiplied by 20,
     * so "1.5pt" gives 30. in gives 1440 per inch and pc gives 240 per pica. cm goes through
     * 360000 EMUs per centimetre and 12700 EMUs per point, so "1cm" gives 566. Any other text has
     * "emu" removed and is read as EMUs, so "12700" and "12700emu" both give 20. Other unit
     * suffixes reach parseDouble and throw NumberFormatException.
     */
    public static long getTwipsValue(String value) {
        long ret = 0;
        if (value.endsWith("pt")) {
            value = value.replace("pt", "");
            ret = (long) (Double.parseDouble(value) * 20);
        } else if (value.endsWith("cm")) {
            value = value.replace("cm", "");
            ret = (long) (Double.parseDouble(value) * 360000 / 12700 * 20);
        } else if (value.endsWith("mm")) {
            value = value.replace("mm", "");
            // The centimetre formula is truncated to a long first and divided by 10 afterwards, so
            // "10mm" gives 5669 / 10 = 566 and "1mm" gives 56.
            ret = (long) (Double.parseDouble(value) * 360000 / 12700 * 20) / 10;
        } else if (value.endsWith("in")) {
            value = value.replace("in", "");
            ret = (long) (Double.parseDouble(value) * 72 * 20);
        } else if (value.endsWith("pc")) {
            value = value.replace("pc", "");
            ret = (long) (Double.parseDouble(value) * 12 * 20);
        } else {
            value = value.replace("emu", "");
            ret = (long) (Double.parseDouble(value) / 12700 * 20);
        }

        return ret;
    }

    /**
     * Reads a VML rotation in degrees. A trailing "f" is dropped first. Text containing "fd" is in
     * 1/65536-degree units and is rounded to a whole degree, so "5898240fd" gives 90. Otherwise
     * the text must be a whole number: "45" works, but "45.5" throws NumberFormatException. The
     * result then goes through normalizeAngle from ShapeUtils.
     */
    public static double getRotation(String value) {
        if (value.endsWith("f")) {
            value = value.substring(0, value.length() - 1);
        }
        double badang;
        if (value.contains("fd")) {
            value = value.replace("fd", "");
            badang = Math.round((Double.parseDouble(value) / 65536.0));
        } else {
            badang = Integer.parseInt(value);
        }
        double angle = normalizeAngle(badang);
        return angle;
    }

    /**
     * VML truth values: "on", "1", "true" and "t" are true in any case and with surrounding
     * spaces. Every other text is false, so the listed false words and unknown text give the same
     * result. Null throws NullPointerException at trim.
     */
    public static boolean getBoolean(String value) {
        value = value.trim().toLowerCase();
        if ("on".equals(value) || "1".equals(value) || "true".equals(value) || "t".equals(value)) {
            return true;
        } else if ("off".equals(value) || "0".equals(value) || "false".equals(value) || "f".equals(value)) {
            return false;
        } else {
            return false;
        }
    }

    /**
     * Unlike getRotation, the "fd" case keeps the fraction and a plain value may be decimal:
     * "2949120fd" gives 45.0 and "12.5" gives 12.5. Null input throws NullPointerException.
     */
    public static double getStartOrEndAngle(String angle) {
        double ret = 0;
        if (angle.contains("fd")) {
            angle = angle.replace("fd", "");
            ret = Double.parseDouble(angle) / 65536.0;
        } else {
            ret = Double.parseDouble(angle);
        }
        return ret;
    }

    /**
     * Normalizes a VML crop to 1/65536 units before convertCropValue in ShapeUtils takes over. A
     * trailing "f" means the number is already in those units, so "1000f" gives 1000. "50%" gives
     * 32768, and a decimal is a fraction, so "0.25" gives 16384. Any other text is read as a
     * number unchanged. The "f" test runs first, so it decides for every value ending in "f".
     */
    public static double getCropValue(String value) {
        double crop = 0;
        if (value.endsWith("f")) {
            crop = Double.parseDouble(value.replace("f", ""));
        } else if (value.endsWith("%")) {
            crop = Double.parseDouble(value.replace("%", "")) / 100 * 65536;
        } else if (value.contains(".")) {
            crop = 65536 * Double.parseDouble(value);
        } else {
            crop = Double.parseDouble(value);
        }

        return convertCropValue(crop);
    }

    /**
     * Returns the focus as a plain integer percentage: "50%" and "50" both give 50, "-50%" gives
     * -50, and null gives 0. Decimal text throws NumberFormatException.
     */
    public static int getFocusValue(String focus) {
        int tfcos = 0;
        if (focus == null) {
            tfcos = 0;
        } else if (focus.endsWith("%")) {
            focus = focus.replace("%", "");
            tfcos = Integer.parseInt(focus);
        } else {
            tfcos = Integer.parseInt(focus);
        }
        return tfcos;
    }

    /**
     * Uses the same unit rules as getCropValue, but returns the 1/65536-unit value without further
     * conversion, and it may be fractional: "0.3" gives 19660.8 and "20%" gives 13107.2.
     */
    public static double getArcSize(String arcsize) {
        double ret = 0;
        if (arcsize.endsWith("f")) {
            arcsize = arcsize.replace("f", "");
            ret = Double.parseDouble(arcsize);
        } else if (arcsize.endsWith("%")) {
            arcsize = arcsize.replace("%", "");
            ret = 65536 * Double.parseDouble(arcsize) / 100;
        } else if (arcsize.contains(".")) {
            ret = 65536 * Double.parseDouble(arcsize);
        } else {
            ret = Double.parseDouble(arcsize);
        }
        return ret;
    }

    /**
     * Lower-cases the input before comparing it with each constant's value(), so a match needs
     * value() text that is already lower case. Both and BothSides map to Both, and unmatched text
     * also gives Both. Null throws NullPointerException.
     */
    public static TextWrappingSide getTextWrappingSide(String type) {
        type = type.toLowerCase();
        if (TextWrappingSide.Both.value().equals(type) || TextWrappingSide.BothSides.value().equals(type)) {
            return TextWrappingSide.Both;
        } else if (TextWrappingSide.Left.value().equals(type)) {
            return TextWrappingSide.Left;
        } else if (TextWrappingSide.Right.value().equals(type)) {
            return TextWrappingSide.Right;
        } else if (TextWrappingSide.Largest.value().equals(type)) {
            return TextWrappingSide.Largest;
        } else {
            return TextWrappingSide.Both;
        }
    }
    
    /**
     * Unmatched text gives Absolute, the same as an explicit match on Absolute's value. Null input
     * throws NullPointerException at toLowerCase.
     */
    public static HorizontalAlignment getHorizontalAlignment(String type) {
    	type = type.toLowerCase();
    	if(HorizontalAlignment.Left.value().equals(type)) {
    		return HorizontalAlignment.Left;
    	} else if(HorizontalAlignment.Center.value().equals(type)) {
    		return HorizontalAlignment.Center;
    	} else if(HorizontalAlignment.Right.value().equals(type)) {
    		return HorizontalAlignment.Right;
    	} else if(HorizontalAlignment.Inside.value().equals(type)) {
    		return HorizontalAlignment.Inside;
    	} else if(HorizontalAlignment.Outside.value().equals(type)) {
    		return HorizontalAlignment.Outside;
    	} else if(HorizontalAlignment.Absolute.value().equals(type)) {
    		return HorizontalAlignment.Absolute;
    	} else {
    		return HorizontalAlignment.Absolute;
    	}
    }
    
    /**
     * There is no test for Absolute; it is reached only as the fallback for text that matches none
     * of the five values.
     */
    public static VerticalAlignment getVerticalAlignment(String type) {
    	type = type.toLowerCase();
    	if(VerticalAlignment.Top.value().equals(type)) {
    		return VerticalAlignment.Top;
    	} else if(VerticalAlignment.Center.value().equals(type)) {
    		return VerticalAlignment.Center;
    	} else if(VerticalAlignment.Bottom.value().equals(type)) {
    		return VerticalAlignment.Bottom;
    	} else if(VerticalAlignment.Inside.value().equals(type)) {
    		return VerticalAlignment.Inside;
    	} else if(VerticalAlignment.Outside.value().equals(type)) {
    		return VerticalAlignment.Outside;
    	} else {
    		return VerticalAlignment.Absolute;
    	}
    }

    /**
     * Accepts two spellings for most anchors, a hyphenated margin-area form and a one-word form
     * such as "leftmargin". "text", "column" and anything unrecognised all give Column. Matching
     * ignores case because the input is lower-cased first.
     */
    public static HorizontalRelativePositioning getHorizontalRelativePositioning(String type) {
        type = type.toLowerCase();
        if ("margin".equals(type)) {
            return HorizontalRelativePositioning.Margin;
        } else if ("page".equals(type)) {
            return HorizontalRelativePositioning.Page;
        } else if ("text".equals(type) || "column".equals(type)) {
            return HorizontalRelativePositioning.Column;
        } else if ("char".equals(type) || "character".equals(type)) {
            return HorizontalRelativePositioning.Character;
        } else if ("left-margin-area".equals(type) || "leftmargin".equals(type)) {
            return HorizontalRelativePositioning.LeftMargin;
        } else if ("right-margin-area".equals(type) || "rightmargin".equals(type)) {
            return HorizontalRelativePositioning.RightMargin;
        } else if ("inner-margin-area".equals(type) || "insidemargin".equals(type)) {
            return HorizontalRelativePositioning.InsideMargin;
        } else if ("outer-margin-area".equals(type) || "outsidemargin".equals(type)) {
            return HorizontalRelativePositioning.OutsideMargin;
        } else {
            return HorizontalRelativePositioning.Column;
        }
    }

    /**
     * Writes the hyphenated form, so "leftmargin" read by getHorizontalRelativePositioning comes
     * back as "left-margin-area", and "column" comes back as "text". Null or any other constant
     * gives "text".
     */
    public static String revertHorizontalRelativePositioning(HorizontalRelativePositioning relative) {
        if (HorizontalRelativePositioning.Margin == relative) {
            return "margin";
        } else if (HorizontalRelativePositioning.Page == relative) {
            return "page";
        } else if (HorizontalRelativePositioning.Column == relative) {
            return "text";
        } else if (HorizontalRelativePositioning.Character == relative) {
            return "char";
        } else if (HorizontalRelativePositioning.LeftMargin == relative) {
            return "left-margin-area";
        } else if (HorizontalRelativePositioning.RightMargin == relative) {
            return "right-margin-area";
        } else if (HorizontalRelativePositioning.InsideMargin == relative) {
            return "inner-margin-area";
        } else if (HorizontalRelativePositioning.OutsideMargin == relative) {
            return "outer-margin-area";
        } else {
            return "text";
        }
    }

    /**
     * Only the hyphenated margin names are recognised here, unlike the horizontal reader. "text"
     * and any unrecognised value give Paragraph.
     */
    public static VerticalRelativePositioning getVerticalRelativePositioning(String type) {
        type = type.toLowerCase();
        if ("margin".equals(type)) {
            return VerticalRelativePositioning.Margin;
        } else if ("page".equals(type)) {
            return VerticalRelativePositioning.Page;
        } else if ("text".equals(type)) {
            return VerticalRelativePositioning.Paragraph;
        } else if ("line".equals(type)) {
            return VerticalRelativePositioning.Line;
        } else if ("top-margin-area".equals(type)) {
            return VerticalRelativePositioning.TopMargin;
        } else if ("bottom-margin-area".equals(type)) {
            return VerticalRelativePositioning.BottomMargin;
        } else if ("inner-margin-area".equals(type)) {
            return VerticalRelativePositioning.InsideMargin;
        } else if ("outer-margin-area".equals(type)) {
            return VerticalRelativePositioning.OutsideMargin;
        } else {
            return VerticalRelativePositioning.Paragraph;
        }
    }

    /**
     * Inverse of getVerticalRelativePositioning, so reading and then writing returns the same text
     * for each of the eight names it accepts. Null gives "text".
     */
    public static String revertVerticalRelativePositioning(VerticalRelativePositioning relative) {
        if (VerticalRelativePositioning.Margin == relative) {
            return "margin";
        } else if (VerticalRelativePositioning.Page == relative) {
            return "page";
        } else if (VerticalRelativePositioning.Paragraph == relative) {
            return "text";
        } else if (VerticalRelativePositioning.Line == relative) {
            return "line";
        } else if (VerticalRelativePositioning.TopMargin == relative) {
            return "top-margin-area";
        } else if (VerticalRelativePositioning.BottomMargin == relative) {
            return "bottom-margin-area";
        } else if (VerticalRelativePositioning.InsideMargin == relative) {
            return "inner-margin-area";
        } else if (VerticalRelativePositioning.OutsideMargin == relative) {
            return "outer-margin-area";
        } else {
            return "text";
        }
    }

    /**
     * Scans all BrcType constants in declaration order and returns the first whose Desc() equals
     * the text, comparing case-sensitively. Null or unmatched text gives BrcType.None.
     */
    public static BrcType getBrcType(String val_) {
        for (BrcType value : BrcType.values()) {
            if (value.Desc().equals(val_)) {
                return value;
            }
        }

        return BrcType.None;
    }

    /**
     * Reduces border styles to a line pattern. Plain, dotted, dashed and single-wave styles are
     * single, and Double and DoubleWave are double. Triple and the thin-thick-thin group give
     * three lines. Thin-thick styles, ThreeDEmboss and Outset give thin-thick, while thick-thin
     * styles, ThreeDEngrave and Inset give thick-thin. Unmatched or null text gives a single line.
     * getLineDashProperty maps the same style names to a dash.
     */
    public static LineCompoundType getLineCompoundType(String val_) {
        if (BrcType.Single.Desc().equals(val_)) {
            return LineCompoundType.SINGLE_LINE;
        } else if (BrcType.Double.Desc().equals(val_)) {
            return LineCompoundType.DOUBLE_LINES;
        } else if (BrcType.ThinSingle.Desc().equals(val_)) {
            return LineCompoundType.SINGLE_LINE;
        } else if (BrcType.Dotted.Desc().equals(val_)) {
            return LineCompoundType.SINGLE_LINE;
        } else if (BrcType.Dashed.Desc().equals(val_)) {
            return LineCompoundType.SINGLE_LINE;
        } else if (BrcType.DotDash.Desc().equals(val_)) {
            return LineCompoundType.SINGLE_LINE;
        } else if (BrcType.DotDotDash.Desc().equals(val_)) {
            return LineCompoundType.SINGLE_LINE;
        } else if (BrcType.Triple.Desc().equals(val_)) {
            return LineCompoundType.THIN_THICK_THIN_LINES;
        } else if (BrcType.ThinThickSmallGap.Desc().equals(val_)) {
            return LineCompoundType.THIN_THICK_LINES;
        } else if (BrcType.ThickThinSmallGap.Desc().equals(val_)) {
            return LineCompoundType.THICK_THIN_LINES;
        } else if (BrcType.ThinThickThinSmallGap.Desc().equals(val_)) {
            return LineCompoundType.THIN_THICK_THIN_LINES;
        } else if (BrcType.ThinThickMediumGap.Desc().equals(val_)) {
            return LineCompoundType.THIN_THICK_LINES;
        } else if (BrcType.ThickThinMediumGap.Desc().equals(val_)) {
            return LineCompoundType.THICK_THIN_LINES;
        } else if (BrcType.ThinThickThinMediumGap.Desc().equals(val_)) {
            return LineCompoundType.THIN_THICK_THIN_LINES;
        } else if (BrcType.ThinThickLargeGap.Desc().equals(val_)) {
            return LineCompoundType.THIN_THICK_LINES;
        } else if (BrcType.ThickThinLargeGap.Desc().equals(val_)) {
            return LineCompoundType.THICK_THIN_LINES;
        } else if (BrcType.ThinThickThinLargeGap.Desc().equals(val_)) {
            return LineCompoundType.THIN_THICK_THIN_LINES;
        } else if (BrcType.Wave.Desc().equals(val_)) {
            return LineCompoundType.SINGLE_LINE;
        } else if (BrcType.DoubleWave.Desc().equals(val_)) {
            return LineCompoundType.DOUBLE_LINES;
        } else if (BrcType.DashSmallGap.Desc().equals(val_)) {
            return LineCompoundType.SINGLE_LINE;
        } else if (BrcType.DashDotStroked.Desc().equals(val_)) {
            return LineCompoundType.SINGLE_LINE;
        } else if (BrcType.ThreeDEmboss.Desc().equals(val_)) {
            return LineCompoundType.THIN_THICK_LINES;
        } else if (BrcType.ThreeDEngrave.Desc().equals(val_)) {
            return LineCompoundType.THICK_THIN_LINES;
        } else if (BrcType.Outset.Desc().equals(val_)) {
            return LineCompoundType.THIN_THICK_LINES;
        } else if (BrcType.Inset.Desc().equals(val_)) {
            return LineCompoundType.THICK_THIN_LINES;
        } else {
            return LineCompoundType.SINGLE_LINE;
        }

    }

    /**
     * Only five border styles give a dash other than SOLID: Dotted, Dashed, DotDash, DotDotDash
     * and DashSmallGap. Every other style, including DashDotStroked, and any unmatched or null
     * text gives SOLID.
     */
    public static LineDashProperty getLineDashProperty(String lineStyle) {
        if (BrcType.Single.Desc().equals(lineStyle)) {
            return LineDashProperty.SOLID;
        } else if (BrcType.Double.Desc().equals(lineStyle)) {
            return LineDashProperty.SOLID;
        } else if (BrcType.ThinSingle.Desc().equals(lineStyle)) {
            return LineDashProperty.SOLID;
        } else if (BrcType.Dotted.Desc().equals(lineStyle)) {
            return LineDashProperty.SYSTEM_DOT;
        } else if (BrcType.Dashed.Desc().equals(lineStyle)) {
            return LineDashProperty.DASH;
        } else if (BrcType.DotDash.Desc().equals(lineStyle)) {
            return LineDashProperty.DASH_DOT;
        } else if (BrcType.DotDotDash.Desc().equals(lineStyle)) {
            return LineDashProperty.SYSTEM_DASH_DOT_DOT;
        } else if (BrcType.Triple.Desc().equals(lineStyle)) {
            return LineDashProperty.SOLID;
        } else if (BrcType.ThinThickSmallGap.Desc().equals(lineStyle)) {
            return LineDashProperty.SOLID;
        } else if (BrcType.ThickThinSmallGap.Desc().equals(lineStyle)) {
            return LineDashProperty.SOLID;
        } else if (BrcType.ThinThickThinSmallGap.Desc().equals(lineStyle)) {
            return LineDashProperty.SOLID;
        } else if (BrcType.ThinThickMediumGap.Desc().equals(lineStyle)) {
            return LineDashProperty.SOLID;
        } else if (BrcType.ThickThinMediumGap.Desc().equals(lineStyle)) {
            return LineDashProperty.SOLID;
        } else if (BrcType.ThinThickThinMediumGap.Desc().equals(lineStyle)) {
            return LineDashProperty.SOLID;
        } else if (BrcType.ThinThickLargeGap.Desc().equals(lineStyle)) {
            return LineDashProperty.SOLID;
        } else if (BrcType.ThickThinLargeGap.Desc().equals(lineStyle)) {
            return LineDashProperty.SOLID;
        } else if (BrcType.ThinThickThinLargeGap.Desc().equals(lineStyle)) {
            return LineDashProperty.SOLID;
        } else if (BrcType.Wave.Desc().equals(lineStyle)) {
            return LineDashProperty.SOLID;
        } else if (BrcType.DoubleWave.Desc().equals(lineStyle)) {
            return LineDashProperty.SOLID;
        } else if (BrcType.DashSmallGap.Desc().equals(lineStyle)) {
            return LineDashProperty.SYSTEM_DASH;
        } else if (BrcType.DashDotStroked.Desc().equals(lineStyle)) {
            return LineDashProperty.SOLID;
        } else if (BrcType.ThreeDEmboss.Desc().equals(lineStyle)) {
            return LineDashProperty.SOLID;
        } else if (BrcType.ThreeDEngrave.Desc().equals(lineStyle)) {
            return LineDashProperty.SOLID;
        } else if (BrcType.Outset.Desc().equals(lineStyle)) {
            return LineDashProperty.SOLID;
        } else if (BrcType.Inset.Desc().equals(lineStyle)) {
            return LineDashProperty.SOLID;
        }

        return LineDashProperty.SOLID;
    }

    /**
     * Compares the raw text, case-sensitively, with each constant's Val(); unmatched or null text
     * gives TopLeft.
     */
    public static RectangleAlignment getTileAlignment(String value) {
        if (RectangleAlignment.Bottom.Val().equals(value)) {
            return RectangleAlignment.Bottom;
        } else if (RectangleAlignment.BottomLeft.Val().equals(value)) {
            return RectangleAlignment.BottomLeft;
        } else if (RectangleAlignment.BottomRight.Val().equals(value)) {
            return RectangleAlignment.BottomRight;
        } else if (RectangleAlignment.Center.Val().equals(value)) {
            return RectangleAlignment.Center;
        } else if (RectangleAlignment.Left.Val().equals(value)) {
            return RectangleAlignment.Left;
        } else if (RectangleAlignment.Right.Val().equals(value)) {
            return RectangleAlignment.Right;
        } else if (RectangleAlignment.Top.Val().equals(value)) {
            return RectangleAlignment.Top;
        } else if (RectangleAlignment.TopLeft.Val().equals(value)) {
            return RectangleAlignment.TopLeft;
        } else if (RectangleAlignment.TopRight.Val().equals(value)) {
            return RectangleAlignment.TopRight;
        } else {
            return RectangleAlignment.TopLeft;
        }
    }

    /**
     * Unmatched or null text gives None, the same as a match on the None constant.
     */
    public static TileFlipEnum getTileFlip(String value) {
        if (TileFlipEnum.None.Val().equals(value)) {
            return TileFlipEnum.None;
        } else if (TileFlipEnum.Horizontal.Val().equals(value)) {
            return TileFlipEnum.Horizontal;
        } else if (TileFlipEnum.Vertical.Val().equals(value)) {
            return TileFlipEnum.Vertical;
        } else if (TileFlipEnum.HorizontalVertical.Val().equals(value)) {
            return TileFlipEnum.HorizontalVertical;
        } else {
            return TileFlipEnum.None;
        }
    }

    /**
     * Maps DrawingML theme color names case-sensitively. Unknown names give null, which
     * getColor(OfficeElement) passes unchanged to fromColorScheme.
     */
    private static ColorSchemeEnum getColorScheme(String name) {
        if ("dk1".equals(name)) {
            return ColorSchemeEnum.Dark1;
        } else if ("lt1".equals(name)) {
            return ColorSchemeEnum.Light1;
        } else if ("dk2".equals(name)) {
            return ColorSchemeEnum.Dark2;
        } else if ("lt2".equals(name)) {
            return ColorSchemeEnum.Light2;
        } else if ("accent1".equals(name)) {
            return ColorSchemeEnum.Accent1;
        } else if ("accent2".equals(name)) {
            return ColorSchemeEnum.Accent2;
        } else if ("accent3".equals(name)) {
            return ColorSchemeEnum.Accent3;
        } else if ("accent4".equals(name)) {
            return ColorSchemeEnum.Accent4;
        } else if ("accent5".equals(name)) {
            return ColorSchemeEnum.Accent5;
        } else if ("accent6".equals(name)) {
            return ColorSchemeEnum.Accent6;
        } else if ("hlink".equals(name)) {
            return ColorSchemeEnum.Hyperlink;
        } else if ("folHlink".equals(name)) {
            return ColorSchemeEnum.HyperlinkFollowed;
        } else if ("tx1".equals(name)) {
            return ColorSchemeEnum.Text1;
        } else if ("tx2".equals(name)) {
            return ColorSchemeEnum.Text2;
        } else if ("bg1".equals(name)) {
            return ColorSchemeEnum.Background1;
        } else if ("bg2".equals(name)) {
            return ColorSchemeEnum.Background2;
        } else if ("phClr".equals(name)) {
            return ColorSchemeEnum.StyleColor;
        } else {
            return null;
        }
    }

    /**
     * Turns the child transform elements of a color into filters, keeping document order. Dispatch
     * is by element class and, where one class serves several transforms, by tag name. A child
     * whose class or tag name is not handled is skipped without error. Returns null when there are
     * no children, but the callers in getColor check hasNext first. String values go through
     * Integer.parseInt and throw NumberFormatException on non-integer text.
     */
    private static List<ColorFilter> getColorFilters(Iterator<OfficeElement> i) {
        if (!i.hasNext()) {
            return null;
        } else {
            List<ColorFilter> filters = new ArrayList<ColorFilter>();
            while (i.hasNext()) {
                Class<CT_PositiveFixedPercentage> percentageClass = CT_PositiveFixedPercentage.class;
                OfficeElement e = i.next();
                // The class checks run in this order, so if one of these element classes extends
                // another, the earlier branch takes it.
                if (percentageClass.isInstance(e)) {
                    CT_PositiveFixedPercentage c = (CT_PositiveFixedPercentage) e;
                    // Only the tint, shade and alpha tags are handled for this class; each val is
                    // parsed as a whole number and given to its filter unchanged.
                    if (c.getTagName().equals("tint")) {
                        int tintValue = Integer.parseInt(c.val);
                        filters.add(new TintColorFilter(tintValue));
                    } else if (c.getTagName().equals("shade")) {
                        int shadeValue = Integer.parseInt(c.val);
                        filters.add(new ShadeColorFilter(shadeValue));
                    } else if (c.getTagName().equals("alpha")) {
                        int alphaValue = Integer.parseInt(c.val);
                        filters.add(new AlphaColorFilter(alphaValue));
                    }
                } else if (CT_ComplementTransform.class.isInstance(e)) {
                    CT_ComplementTransform c = (CT_ComplementTransform) e;
                    filters.add(new ComplementColorFilter());
                } else if (CT_InverseTransform.class.isInstance(e)) {
                    CT_InverseTransform c = (CT_InverseTransform) e;
                    filters.add(new InverseColorFilter());
                } else if (CT_GrayscaleTransform.class.isInstance(e)) {
                    CT_GrayscaleTransform c = (CT_GrayscaleTransform) e;
                    filters.add(new GrayColorFilter());
                } else if (CT_FixedPercentage.class.isInstance(e)) {
                    int fixValue = Integer.parseInt(((CT_FixedPercentage) e).val);
                    filters.add(new AlphaOffColorFilter(fixValue));
                } else if (CT_PositivePercentage.class.isInstance(e)) {
                    CT_PositivePercentage c = (CT_PositivePercentage) e;
                    if (c.getTagName().equals("alphaMod")) {
                        int alphaModValue = Integer.parseInt(c.val);
                        filters.add(new AlphaModulationColorFilter(alphaModValue));
                    } else if (c.getTagName().equals("hueMod")) {
                        int hueModValue = Integer.parseInt(c.val);
                        filters.add(new HueModulationColorFilter(hueModValue));
                    }
                } else if (CT_PositiveFixedAngle.class.isInstance(e)) {
                    // Angle values are numbers rather than text here, and intValue drops any
                    // fraction.
                    int hueValue = ((CT_PositiveFixedAngle) e).val.intValue();
                    filters.add(new HueColorFilter(hueValue));
                } else if (CT_Angle.class.isInstance(e)) {
                    int hueOffset = ((CT_Angle) e).val.intValue();
                    filters.add(new HueOffsetColorFilter(hueOffset));
                } else if (CT_Percentage.class.isInstance(e)) {
                    // One element class carries the saturation, lightness and per-channel red,
                    // green and blue transforms, which are told apart only by tag name.
                    CT_Percentage c = (CT_Percentage) e;
                    if (c.getTagName().equals("sat")) {
                        int satValue = Integer.parseInt(c.val);
                        filters.add(new SaturationColorFilter(satValue));
                    } else if (c.getTagName().equals("satOff")) {
                        int satOff = Integer.parseInt(c.val);
                        filters.add(new SaturationOffsetColorFilter(satOff));
                    } else if (c.getTagName().equals("satMod")) {
                        int satModValue = Integer.parseInt(c.val);
                        filters.add(new SaturationModulationColorFilter(satModValue));
                    } else if (c.getTagName().equals("lum")) {
                        int lumValue = Integer.parseInt(c.val);
                        filters.add(new LightnessColorFilter(lumValue));
                    } else if (c.getTagName().equals("lumOff")) {
                        int offValue = Integer.parseInt(c.val);
                        filters.add(new LightnessOffsetColorFilter(offValue));
                    } else if (c.getTagName().equals("lumMod")) {
                        int lumModValue = Integer.parseInt(c.val);
                        filters.add(new LightnessModulationColorFilter(lumModValue));
                    } else if (c.getTagName().equals("red")) {
                        int redValue = Integer.valueOf(c.val);
                        filters.add(new RedColorFilter(redValue));
                    } else if (c.getTagName().equals("redOff")) {
                        int redOffValue = Integer.parseInt(c.val);
                        filters.add(new RedOffsetColorFilter(redOffValue));
                    } else if (c.getTagName().equals("redMod")) {
                        int redMod = Integer.parseInt(c.val);
                        filters.add(new RedModulationColorFilter(redMod));
                    } else if (c.getTagName().equals("green")) {
                        int greenValue = Integer.parseInt(c.val);
                        filters.add(new GreenColorFilter(greenValue));
                    } else if (c.getTagName().equals("greenOff")) {
                        int greenOffValue = Integer.parseInt(c.val);
                        filters.add(new GreenOffsetColorFilter(greenOffValue));
                    } else if (c.getTagName().equals("greenMod")) {
                        int greenModValue = Integer.parseInt(c.val);
                        filters.add(new GreenModulationColorFilter(greenModValue));
                    } else if (c.getTagName().equals("blue")) {
                        int blueValue = Integer.parseInt(c.val);
                        filters.add(new BlueColorFilter(blueValue));
                    } else if (c.getTagName().equals("blueOff")) {
                        int blueOffValue = Integer.parseInt(c.val);
                        filters.add(new BlueOffsetColorFilter(blueOffValue));
                    } else if (c.getTagName().equals("blueMod")) {
                        int blueModValue = Integer.parseInt(c.val);
                        filters.add(new BlueModulationColorFilter(blueModValue));
                    }
                } else if (CT_GammaTransform.class.isInstance(e)) {
                    // Gamma and inverse gamma share one filter class; the boolean constructor
                    // argument marks the inverse.
                    CT_GammaTransform c = (CT_GammaTransform) e;
                    filters.add(new GammaColorFilter());
                } else if (CT_InverseGammaTransform.class.isInstance(e)) {
                    CT_InverseGammaTransform c = (CT_InverseGammaTransform) e;
                    filters.add(new GammaColorFilter(true));
                }
            }

            return filters;
        }
    }

    /**
     * Converts a DrawingML color element into a model color, with filters built from its children
     * when it has any. scRgb components and HSL values are parsed as decimal integers. sRgb val
     * and system lastClr are hex, so "FF8000" gives 16744448. A system color without lastClr, a
     * scheme or preset color without val, or any other element type gives null. A scheme name that
     * getColorScheme does not know is passed on as null.
     */
    public static ColorPropertyExt getColor(OfficeElement parent) {
        if (CT_ScRgbColor.class.isInstance(parent)) {
            CT_ScRgbColor scRgbColor = (CT_ScRgbColor) parent;

            int r = Integer.parseInt(scRgbColor.r);
            int g = Integer.parseInt(scRgbColor.g);
            int b = Integer.parseInt(scRgbColor.b);

            if (scRgbColor.getMembers().hasNext()) {
                // ImmutableList.copyOf gives the returned color its own unmodifiable copy of the
                // filter list.
                return ColorPropertyExt.formRGBPercentageBase(r, g, b, ImmutableList.copyOf(getColorFilters(scRgbColor.getMembers())));
            } else {
                return ColorPropertyExt.formRGBPercentageBase(r, g, b);
            }
        } else if (CT_SRgbColor.class.isInstance(parent)) {
            CT_SRgbColor sRgbColor = (CT_SRgbColor) parent;

            // Radix 16 takes the hex digits without "#"; text with a leading "#" throws
            // NumberFormatException.
            int rgb = Integer.parseInt(sRgbColor.val, 16);

            if (sRgbColor.getMembers().hasNext()) {
                return ColorPropertyExt.formRGBBase(rgb, ImmutableList.copyOf(getColorFilters(sRgbColor.getMembers())));
            } else {
                return ColorPropertyExt.formRGBBase(rgb);
            }
        } else if (CT_HslColor.class.isInstance(parent)) {
            CT_HslColor color = (CT_HslColor) parent;

            // HSL components are parsed as whole decimal numbers and passed on without scaling.
            int hue = Integer.parseInt(color.hue);
            int sat = Integer.parseInt(color.sat);
            int lum = Integer.parseInt(color.lum);

            if (color.getMembers().hasNext()) {
                return ColorPropertyExt.fromHSL(hue, sat, lum, ImmutableList.copyOf(getColorFilters(color.getMembers())));
            } else {
                return ColorPropertyExt.fromHSL(hue, sat, lum);
            }
        } else if (CT_SystemColor.class.isInstance(parent)) {
            CT_SystemColor systemColor = (CT_SystemColor) parent;

            // Only the stored lastClr hex value is read; without it the method falls through and
            // returns null.
            if (systemColor.lastClr != null) {
                int rgb = Integer.parseInt(systemColor.lastClr, 16);

                if (systemColor.getMembers().hasNext()) {
                    return ColorPropertyExt.formRGBBase(rgb, ImmutableList.copyOf(getColorFilters(systemColor.getMembers())));
                } else {
                    return ColorPropertyExt.formRGBBase(rgb);
                }
            }
        } else if (CT_SchemeColor.class.isInstance(parent)) {
            CT_SchemeColor schemeColor = (CT_SchemeColor) parent;

            if (schemeColor.val != null) {
                ColorSchemeEnum scheme = getColorScheme(schemeColor.val);

                if (schemeColor.getMembers().hasNext()) {
                    return ColorPropertyExt.fromColorScheme(scheme, ImmutableList.copyOf(getColorFilters(schemeColor.getMembers())));
                } else {
                    return ColorPropertyExt.fromColorScheme(scheme);
                }
            }
        } else if (CT_PresetColor.class.isInstance(parent)) {
            CT_PresetColor presetColor = (CT_PresetColor) parent;

            if (presetColor.val != null) {
                // Preset names go through PresetColorEnum, as in getColor(String).
                int rgb = PresetColorEnum.getColor(presetColor.val);

                if (presetColor.getMembers().hasNext()) {
                    return ColorPropertyExt.formRGBBase(rgb, ImmutableList.copyOf(getColorFilters(presetColor.getMembers())));
                } else {
                    return ColorPropertyExt.formRGBBase(rgb);
                }
            }
        }

        return null;
    }

    /**
     * Maps DrawingML preset pattern names case-sensitively, for example "dkDnDiag" to
     * DarkDownwardDiagonal and "pct50" to Pct50. Unknown or null names give null.
     */
    public static PresetPattern getPresetPattern(String name) {
        if ("cross".equals(name)) {
            return PresetPattern.Cross;
        } else if ("dashDnDiag".equals(name)) {
            return PresetPattern.DashedDownwardDiagonal;
        } else if ("dashHorz".equals(name)) {
            return PresetPattern.DashedHorizontal;
        } else if ("dashUpDiag".equals(name)) {
            return PresetPattern.DashedUpwardDIagonal;
        } else if ("dashVert".equals(name)) {
            return PresetPattern.DashedVertical;
        } else if ("diagBrick".equals(name)) {
            return PresetPattern.DiagonalBrick;
        } else if ("diagCross".equals(name)) {
            return PresetPattern.DiagonalCross;
        } else if ("divot".equals(name)) {
            return PresetPattern.Divot;
        } else if ("dkDnDiag".equals(name)) {
            return PresetPattern.DarkDownwardDiagonal;
        } else if ("dkHorz".equals(name)) {
            return PresetPattern.DarkHorizontal;
        } else if ("dkUpDiag".equals(name)) {
            return PresetPattern.DarkUpwardDiagonal;
        } else if ("dkVert".equals(name)) {
            return PresetPattern.DarkVertical;
        } else if ("dnDiag".equals(name)) {
            return PresetPattern.DownwardDiagonal;
        } else if ("dotDmnd".equals(name)) {
            return PresetPattern.DottedDiamond;
        } else if ("dotGrid".equals(name)) {
            return PresetPattern.DottedGrid;
        } else if ("horz".equals(name)) {
            return PresetPattern.Horizontal;
        } else if ("horzBrick".equals(name)) {
            return PresetPattern.HorizontalBrick;
        } else if ("lgCheck".equals(name)) {
            return PresetPattern.LargeCheckerBoard;
        } else if ("lgConfetti".equals(name)) {
            return PresetPattern.LargeConfetti;
        } else if ("lgGrid".equals(name)) {
            return PresetPattern.LargeGrid;
        } else if ("ltDnDiag".equals(name)) {
            return PresetPattern.LightDownwardDiagonal;
        } else if ("ltHorz".equals(name)) {
            return PresetPattern.LightHorizontal;
        } else if ("ltUpDiag".equals(name)) {
            return PresetPattern.LightUpwardDiagonal;
        } else if ("ltVert".equals(name)) {
            return PresetPattern.LightVertical;
        } else if ("narHorz".equals(name)) {
            return PresetPattern.NarrowHorizontal;
        } else if ("narVert".equals(name)) {
            return PresetPattern.NarrowVertical;
        } else if ("openDmnd".equals(name)) {
            return PresetPattern.OpenDiamond;
        } else if ("pct10".equals(name)) {
            return PresetPattern.Pct10;
        } else if ("pct20".equals(name)) {
            return PresetPattern.Pct20;
        } else if ("pct25".equals(name)) {
            return PresetPattern.Pct25;
        } else if ("pct30".equals(name)) {
            return PresetPattern.Pct30;
        } else if ("pct40".equals(name)) {
            return PresetPattern.Pct40;
        } else if ("pct5".equals(name)) {
            return PresetPattern.Pct5;
        } else if ("pct50".equals(name)) {
            return PresetPattern.Pct50;
        } else if ("pct60".equals(name)) {
            return PresetPattern.Pct60;
        } else if ("pct70".equals(name)) {
            return PresetPattern.Pct70;
        } else if ("pct75".equals(name)) {
            return PresetPattern.Pct75;
        } else if ("pct80".equals(name)) {
            return PresetPattern.Pct80;
        } else if ("pct90".equals(name)) {
            return PresetPattern.Pct90;
        } else if ("plaid".equals(name)) {
            return PresetPattern.Plaid;
        } else if ("shingle".equals(name)) {
            return PresetPattern.Shingle;
        } else if ("smCheck".equals(name)) {
            return PresetPattern.SmallCheckerBoard;
        } else if ("smConfetti".equals(name)) {
            return PresetPattern.SmallConfetti;
        } else if ("smGrid".equals(name)) {
            return PresetPattern.SmallGrid;
        } else if ("solidDmnd".equals(name)) {
            return PresetPattern.SolidDiamond;
        } else if ("sphere".equals(name)) {
            return PresetPattern.Sphere;
        } else if ("trellis".equals(name)) {
            return PresetPattern.Trellis;
        } else if ("upDiag".equals(name)) {
            return PresetPattern.UpwardDiagonal;
        } else if ("vert".equals(name)) {
            return PresetPattern.Vertical;
        } else if ("wave".equals(name)) {
            return PresetPattern.Wave;
        } else if ("wdDnDiag".equals(name)) {
            return PresetPattern.WideDownwardDiagonal;
        } else if ("wdUpDiag".equals(name)) {
            return PresetPattern.WideUpwardDiagonal;
        } else if ("weave".equals(name)) {
            return PresetPattern.Weave;
        } else if ("zigZag".equals(name)) {
            return PresetPattern.ZigZag;
        } else {
            return null;
        }
    }

    /**
     * Only "circle", "rect" and "shape" are recognised; anything else, including null, gives null.
     */
    public static PathShadeType getPathShadeType(String name) {
        if ("circle".equals(name)) {
            return PathShadeType.Circle;
        } else if ("rect".equals(name)) {
            return PathShadeType.Rectangle;
        } else if ("shape".equals(name)) {
            return PathShadeType.Shape;
        } else {
            return null;
        }
    }

    /**
     * The keyword readers below use different fallbacks. Unknown or null cap text gives Square,
     * compound text gives a single line, and dash text gives SOLID. Stroke alignment falls back to
     * CENTER, arrowhead width and length to Medium, and an unknown end type to null.
     */
    public static LineCap getLineCap(String name) {
        LineCap lc = LineCap.Square;
        if ("flat".equals(name)) {
            lc = LineCap.Flat;
        } else if ("rnd".equals(name)) {
            lc = LineCap.Round;
        } else if ("sq".equals(name)) {
            lc = LineCap.Square;
        }

        return lc;
    }

    /**
     * The DrawingML compound names "dbl", "thickThin", "thinThick" and "tri" map to the double and
     * three-line kinds; "sng" and anything else give a single line.
     */
    public static LineCompoundType getLineCompound(String name) {
        LineCompoundType ct = LineCompoundType.SINGLE_LINE;
        if ("dbl".equals(name)) {
            ct = LineCompoundType.DOUBLE_LINES;
        } else if ("sng".equals(name)) {
            ct = LineCompoundType.SINGLE_LINE;
        } else if ("thickThin".equals(name)) {
            ct = LineCompoundType.THICK_THIN_LINES;
        } else if ("thinThick".equals(name)) {
            ct = LineCompoundType.THIN_THICK_LINES;
        } else if ("tri".equals(name)) {
            ct = LineCompoundType.THIN_THICK_THIN_LINES;
        }

        return ct;
    }

    /**
     * Covers the DrawingML preset dash names; "solid" and any unknown or null text give SOLID.
     */
    public static LineDashProperty getLineDash(String name) {
        if ("dash".equals(name)) {
            return LineDashProperty.DASH;
        } else if ("dashDot".equals(name)) {
            return LineDashProperty.DASH_DOT;
        } else if ("dot".equals(name)) {
            return LineDashProperty.DOT;
        } else if ("lgDash".equals(name)) {
            return LineDashProperty.LARGE_DASH;
        } else if ("lgDashDot".equals(name)) {
            return LineDashProperty.LARGE_DASH_DOT;
        } else if ("lgDashDotDot".equals(name)) {
            return LineDashProperty.LARGE_DASH_DOT_DOT;
        } else if ("solid".equals(name)) {
            return LineDashProperty.SOLID;
        } else if ("sysDash".equals(name)) {
            return LineDashProperty.SYSTEM_DASH;
        } else if ("sysDashDot".equals(name)) {
            return LineDashProperty.SYSTEM_DASH_DOT;
        } else if ("sysDashDotDot".equals(name)) {
            return LineDashProperty.SYSTEM_DASH_DOT_DOT;
        } else if ("sysDot".equals(name)) {
            return LineDashProperty.SYSTEM_DOT;
        } else {
            return LineDashProperty.SOLID;
        }
    }

    /**
     * Only "in" gives INSET; "ctr" and every other value, including null, give CENTER.
     */
    public static LineStrokeAlignment getLineStrokeAlignment(String name) {
        LineStrokeAlignment sa = LineStrokeAlignment.CENTER;
        if ("ctr".equals(name)) {
            sa = LineStrokeAlignment.CENTER;
        } else if ("in".equals(name)) {
            sa = LineStrokeAlignment.INSET;
        }

        return sa;
    }

    /**
     * Unknown or null text gives null, which differs from the NONE returned for an explicit
     * "none".
     */
    public static EndType getLineEndType(String name) {
        if ("arrow".equals(name)) {
            return EndType.ARROW;
        } else if ("diamond".equals(name)) {
            return EndType.DIAMOND;
        } else if ("none".equals(name)) {
            return EndType.NONE;
        } else if ("oval".equals(name)) {
            return EndType.OVAL;
        } else if ("stealth".equals(name)) {
            return EndType.STEALTH;
        } else if ("triangle".equals(name)) {
            return EndType.TRIANGLE;
        } else {
            return null;
        }
    }

    /**
     * "sm", "med" and "lg" map to Small, Medium and Large; any other value, including null, is
     * Medium.
     */
    public static EndWidth getLineEndWidth(String name) {
        EndWidth ew = EndWidth.Medium;
        if ("lg".equals(name)) {
            ew = EndWidth.Large;
        } else if ("med".equals(name)) {
            ew = EndWidth.Medium;
        } else if ("sm".equals(name)) {
            ew = EndWidth.Small;
        }

        return ew;
    }

    /**
     * Uses the same keywords and Medium fallback as getLineEndWidth, but for arrowhead length.
     */
    public static EndLength getLineEndLength(String name) {
        EndLength el = EndLength.Medium;
        if ("lg".equals(name)) {
            el = EndLength.Large;
        } else if ("med".equals(name)) {
            el = EndLength.Medium;
        } else if ("sm".equals(name)) {
            el = EndLength.Small;
        }

        return el;
    }

    /**
     * Applies a fixed linear map, the input times the factor plus the offset, so an input of 0
     * returns -0.9596050269319676.
     */
    public static double convertArcSize(double arcSzie) {
        return arcSzie * 1.525950709972254 + -0.9596050269319676;
    }

    /**
     * Inverse of convertArcSize: subtracting the same offset and dividing by the same factor gives
     * back the original input up to floating-point rounding. An input of -0.9596050269319676
     * returns 0.
     */
    public static double revertArcSize(double arcSzie) {
        return (arcSzie - -0.9596050269319676) / 1.525950709972254;
    }
}
