/*
 * Turns a shape's OliveArt property table into a geometry property: either a named preset, or a
 * freeform geometry built from vertex, segment and guide tables that belong to the shape itself or
 * to a master shape. getGeometryProperty chooses the route by shape type. Preset shapes pass up to
 * eight adjust values through ShapeUtils. Custom shapes first get a coordinate box, then have
 * their guide formulas evaluated into a list, then have their segment entries walked, which
 * consumes vertices and emits move, line, arc and Bézier commands into a FreeformGeometry.Builder.
 * Guides must be evaluated before the walk because vertex coordinates can point into the guide
 * list.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.drawing.common.Freeform;
import com.lanrobex.office.drawing.oliveart.constant.OliveSpt;
import com.lanrobex.office.drawing.oliveart.property.OliveArtProperty;
import com.lanrobex.office.drawing.oliveart.property.OliveArtSimpleProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.drawing.util.LittleEndian;
import com.lanrobex.office.wio.convert.ShapeUtils;
import com.lanrobex.office.wio.convert.docx.PathGenerator;
import com.lanrobex.office.wio.docmodel.geometry.IGeometryPropertyFactory;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.wio.util.UnitUtils;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.freeform.FreeformGeometry;
import com.lanrobex.office.word.geometry.freeform.LiteralValueExpression;
import com.lanrobex.office.word.geometry.property.CustomGeometryProperty;
import com.lanrobex.office.word.geometry.property.GeometryProperty;
import com.lanrobex.office.word.geometry.property.PresetGeometryProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Holds the inputs for one shape so getGeometryProperty can be called with no arguments. The two
 * constructors fill different sets of fields, and a field that a constructor does not set stays
 * null.
 */
public class GeometryPropertyFactory implements IGeometryPropertyFactory
{
	/**
	 * The shape's property table. Every method accepts null here, and then reads no properties.
	 */
	OliveArtOPT opt;
	/**
	 * Only 0 and 100 send the shape down the freeform path; every other value is treated as a
	 * preset.
	 */
	short shapeType;
	WidthProperty widthProp;
	WidthProperty heightProp;
	WidthProperty lineWidthProp;
	/**
	 * Read only on the freeform path, and only when property 769 is present, to look up a master
	 * shape container through its oliveArtContent.
	 */
	DocImporter docImporter;
	/**
	 * Set only by the second constructor and read only on the preset path.
	 */
	String shapeName;

	/**
	 * Constructor for the freeform path. It supplies the line width and the importer that guide
	 * evaluation and master-shape lookup read, and it leaves shapeName null.
	 */
	public GeometryPropertyFactory(OliveArtOPT opt, short shapeType, WidthProperty wp, WidthProperty hp, WidthProperty lineWidthProp, DocImporter docImporter)
	{
		this.opt = opt;
		this.shapeType = shapeType;
		this.widthProp = wp;
		this.heightProp = hp;
		this.lineWidthProp = lineWidthProp;
		this.docImporter = docImporter;
	}
	
	/**
	 * Constructor for the preset path. It supplies the shape name but leaves lineWidthProp and
	 * docImporter null, so guide operands that ask for the line width keep their raw operand
	 * value.
	 */
	public GeometryPropertyFactory(OliveArtOPT opt, short shapeType, String shapeName, WidthProperty wp, WidthProperty hp)
	{
		this.opt = opt;
		this.shapeType = shapeType;
		this.shapeName = shapeName;
		this.widthProp = wp;
		this.heightProp = hp;
	}

	/**
	 * Returns a freeform CustomGeometryProperty for shape type 0 or 100 and a
	 * PresetGeometryProperty for any other type. The custom branch returns null when opt is null.
	 */
	@Override
	public GeometryProperty getGeometryProperty()
	{
		// Example: shapeType 100 takes the first branch with opt, widthProp, heightProp,
		// lineWidthProp and docImporter, while shapeType 1 takes the second branch with shapeName.
		if (0 == shapeType || 100 == shapeType)
		{
			return getCustomGeometryProperty(opt, widthProp, heightProp,lineWidthProp, docImporter);
		} else
		{
			return getPresetGeometryProperty(shapeName, opt, widthProp, heightProp);
		}
	}

	/**
	 * Normalises the name through OliveSpt.formatShapeName, then attaches adjust values only when
	 * ShapeUtils produced at least one, so shapes without adjustments use the name-only
	 * constructor.
	 */
	public PresetGeometryProperty getPresetGeometryProperty(String shapeName, OliveArtOPT opt, WidthProperty widthProp2, WidthProperty heightProp2)
	{
		// The normalised name is used both for the adjust lookup and for the returned property, so
		// both see the same spelling of the name.
		shapeName = OliveSpt.formatShapeName(shapeName);
		
		Map<String, Double> adjustMap =  getAdjustValues(opt, shapeName, widthProp2, heightProp2);
		// A null map and an empty map are treated alike: both give a preset with no explicit
		// adjust values.
		if (adjustMap == null || adjustMap.isEmpty())
		{
			return new PresetGeometryProperty(shapeName);
		}
		else
		{
			return new PresetGeometryProperty(shapeName, adjustMap);
		}
	}

	/**
	 * Collects the eight adjust properties in a fixed order and lets ShapeUtils turn them into
	 * named adjust values for this preset, using the shape's width and height.
	 */
	private Map<String, Double> getAdjustValues(OliveArtOPT opt, String shapeName, WidthProperty widthProp2, WidthProperty heightProp2)
	{
		// PROPERTYID_ADJUSTVALUE			 = 0x0147,
		// PROPERTYID_ADJUST2VALUE           = 0x0148,
		// PROPERTYID_ADJUST3VALUE           = 0x0149,
		// PROPERTYID_ADJUST4VALUE           = 0x014A,
		// PROPERTYID_ADJUST5VALUE           = 0x014B,
		// PROPERTYID_ADJUST6VALUE           = 0x014C,
		// PROPERTYID_ADJUST7VALUE           = 0x014D,
		// PROPERTYID_ADJUST8VALUE           = 0x014E,
		OliveArtProperty adjustVal1 = opt == null ?null:(OliveArtProperty) opt.getOliveArtPropertyById(327);
		// Each slot is read on its own. When opt is null all eight stay null, and ShapeUtils
		// receives a list of eight nulls.
		OliveArtProperty adjustVal2 = opt == null ?null:(OliveArtProperty) opt.getOliveArtPropertyById(328);
		OliveArtProperty adjustVal3 = opt == null ?null:(OliveArtProperty) opt.getOliveArtPropertyById(329);
		OliveArtProperty adjustVal4 = opt == null ?null:(OliveArtProperty) opt.getOliveArtPropertyById(330);
		OliveArtProperty adjustVal5 = opt == null ?null:(OliveArtProperty) opt.getOliveArtPropertyById(331);
		OliveArtProperty adjustVal6 = opt == null ?null:(OliveArtProperty) opt.getOliveArtPropertyById(332);
		OliveArtProperty adjustVal7 = opt == null ?null:(OliveArtProperty) opt.getOliveArtPropertyById(333);
		OliveArtProperty adjustVal8 = opt == null ?null:(OliveArtProperty) opt.getOliveArtPropertyById(334);
		
		// The list always has exactly eight entries, and null marks a missing property, so index i
		// always holds adjust value i+1 whichever ones the shape defines. Example: a shape with
		// only 0x0148 set gives [null, v, null, null, null, null, null, null].
		List<Double> adjustList = new ArrayList<Double>();
		// The cast to double happens only after the null check, so getValue is never called on a
		// missing property.
		adjustList.add( adjustVal1 == null ? null:(double) adjustVal1.getValue());
		adjustList.add( adjustVal2 == null ? null:(double) adjustVal2.getValue());
		adjustList.add( adjustVal3 == null ? null:(double) adjustVal3.getValue());
		adjustList.add( adjustVal4 == null ? null:(double) adjustVal4.getValue());
		adjustList.add( adjustVal5 == null ? null:(double) adjustVal5.getValue());
		adjustList.add( adjustVal6 == null ? null:(double) adjustVal6.getValue());
		adjustList.add( adjustVal7 == null ? null:(double) adjustVal7.getValue());
		adjustList.add( adjustVal8 == null ? null:(double) adjustVal8.getValue());
        
        // The returned map may be null or empty; getPresetGeometryProperty checks for both.
        Map<String, Double> adjustMap =  ShapeUtils.getAdjustMapForShape(shapeName,adjustList,widthProp2,heightProp2);
        return adjustMap;
	}

	/**
	 * Derives the coordinate box from properties 320 to 323, read as left, top, right and bottom,
	 * then builds the freeform geometry inside that box. It returns null only when no geometry is
	 * built, which happens only when opt is null.
	 */
	public CustomGeometryProperty getCustomGeometryProperty(OliveArtOPT opt, WidthProperty widthProp, WidthProperty heightProp, WidthProperty lineWidthProp, DocImporter docImporter)
	{

		// A missing property counts as 0. For example, a shape with only a right edge of 1000 gets
		// left 0 and width 1000.
		double coordLeft =0;
		double coordTop = 0;
		double coordRight = 0;
		double coordBottom = 0;
		
		if(opt!= null)
		{
		 // These four ids are the same 320 to 323 that assignValue turns into the box centre and
		 // size when a guide operand names them.
		 OliveArtSimpleProperty segmentInfoProp = (OliveArtSimpleProperty) opt.getOliveArtPropertyById(320);

		 OliveArtSimpleProperty segmentInfoPropTop = (OliveArtSimpleProperty) opt.getOliveArtPropertyById(321);

		 OliveArtSimpleProperty segmentInfoPropRight = (OliveArtSimpleProperty) opt.getOliveArtPropertyById(322);

		 OliveArtSimpleProperty segmentInfoPropBottom = (OliveArtSimpleProperty) opt.getOliveArtPropertyById(323);
		 
		 coordLeft = segmentInfoProp == null ? 0:segmentInfoProp.getValue();
		 coordTop = segmentInfoPropTop == null ? 0: segmentInfoPropTop.getValue();
		 coordRight = segmentInfoPropRight == null ? 0: segmentInfoPropRight.getValue();
		 coordBottom = segmentInfoPropBottom == null ? 0: segmentInfoPropBottom.getValue();
		}
		// Width and height are differences between edges. Example: left 100 and right 21700 give a
		// width of 21600; equal or missing edges give 0.
		double coordWidth = coordRight - coordLeft;
		double coordHeight = coordBottom - coordTop;

		// default coordinate size when the shape gives none
		if (coordWidth == 0 && coordHeight == 0)
		{
			// The default applies only when both sizes are 0. A box with width 5000 and height 0
			// keeps those values, and the path size is then left unset in the builder because one
			// side is not positive.
			coordWidth = 21600;
			coordHeight = 21600;
		}

		// coordLeft and coordTop are passed on separately because the centre operands in
		// assignValue add them back to half the box size.
		FreeformGeometry fg = getFreeformGeometry(opt, coordLeft, coordTop, coordWidth, coordHeight, widthProp, heightProp, lineWidthProp, docImporter);
		if (fg != null)
		{
			// The built geometry is wrapped as it is. An empty geometry with no paths still
			// produces a property.
			return new CustomGeometryProperty(fg);
		}

		// Reached only when getFreeformGeometry returned null, which happens only when opt is
		// null.
		return null;
	}

	/**
	 * Builds a freeform geometry by walking the segment entries in order while consuming vertices
	 * from a separate vertex table. Each kind of entry takes a fixed or counted number of
	 * vertices. Guide values are computed first, so any coordinate in the guide-reference range
	 * can be replaced by a number. Returns null for a null opt, and an empty built geometry when
	 * no vertices or segments are found.
	 */
	private FreeformGeometry getFreeformGeometry(OliveArtOPT opt, double coordLeft, double coordTop, double coordWidth, double coordHeight, WidthProperty widthProp, WidthProperty heightProp, WidthProperty lineWidthProp, DocImporter docImporter)
	{
		if (opt != null)
		{
			FreeformGeometry.Builder fb = new FreeformGeometry.Builder();
			// The coordinate size is set before any path is added, so every path shares the same
			// coordinate box.
			fb.setCoordSize(coordWidth, coordHeight);

			byte[] vData = null;
			byte[] segInfo = null;

			List<Double> guideList = null;
			// When property 769 is present, its value selects a master shape whose tables supply
			// the path; this shape's own properties still supply the adjust values.
			OliveArtSimpleProperty pNewShapeRule = (OliveArtSimpleProperty) opt.getOliveArtPropertyById(769);

			if (pNewShapeRule != null)
			{
				int iNewShapeRue = pNewShapeRule.getValue();

				// the path data comes from the master shape
				OliveArtContainer c = docImporter.oliveArtContent.getMasterSpContainer(iNewShapeRue);
				// When no master container is found, vData and segInfo stay null, and the method
				// returns an empty geometry further down.
				if (c != null)
				{
					OliveArtOPT parentOpt = c.getOPTfromSpContainer();

					// Guide formulas come from the master (parentOpt) but adjust operands are read
					// from this shape's opt, so an instance with its own adjust values reshapes
					// the master's path.
					guideList = getGuideList(parentOpt, opt, coordLeft, coordTop, coordWidth, coordHeight, widthProp, heightProp, lineWidthProp);
					
					vData = parentOpt.getVerticesInfo();
					segInfo = parentOpt.getSegmentsInfo();
				}
			} else
			{
				// Without a master shape, this shape's own property table supplies both the
				// formulas and the adjust values.
				guideList = getGuideList(opt, opt, coordLeft, coordTop, coordWidth, coordHeight, widthProp, heightProp, lineWidthProp);
				vData = opt.getVerticesInfo();
				segInfo = opt.getSegmentsInfo();
			}
			
			// Missing or empty vertex or segment data ends the method here, with a geometry that
			// has the coordinate size but no paths.
			if (vData == null || vData.length == 0)
			{
				return fb.build();
			}

			if (segInfo == null || segInfo.length == 0)
			{
				return fb.build();
			}

			// Both tables start with a little-endian element count. The loop below is bounded by
			// these counts, not by the array lengths.
			short cVertices = LittleEndian.getShort(vData, 0);
			short cSegments = LittleEndian.getShort(segInfo, 0);

			// The element size decides how every vertex is decoded: 8 means two 32-bit integers, 4
			// means two 16-bit shorts, and any other size makes every coordinate 0.
			int coordinateSize = Freeform.getActualSizeOfElements(vData);

			// Starts true so the first entry opens a path. END entries set it again, so the entry
			// after them opens another path.
			boolean fNewPath = true;
			int segmentIndex = 0;
			int vertexIndex = 0;
			int x1 = 0;
			int y1 = 0;
			int x2 = 0;
			int y2 = 0;
			int x3 = 0;
			int y3 = 0;
			double x1d ;
			double y1d ;
			double x2d;
			double y2d;
			double x3d;
			double y3d;
			// The walk stops as soon as either table runs out. Entries that read a count from the
			// following entry move segmentIndex forward inside their branch, and the shared
			// increment at the bottom then moves past the last entry read.
			while (segmentIndex < cSegments && vertexIndex < cVertices)
			{
				if (fNewPath)
				{
					// Each new path starts filled and stroked; NOFILL and NOSTROKE entries later
					// in the same path switch these off.
					fb.addPath();
					fb.setFill(CommonPath.Fill.Norm);
					fb.setStroke(true);
					// The path size is set only when both sides are positive; a zero or negative
					// side leaves the builder's own setting.
					if (coordWidth > 0 && coordHeight > 0)
					{
						fb.setPathWidth(coordWidth);
						fb.setPathHeight(coordHeight);
					}
				}

				// Entries are compared with the Freeform constants byte for byte, so an entry
				// matches only when its whole value equals the constant.
				byte[] segInfoTemp = Freeform.getElement(segmentIndex, segInfo);
				if (Arrays.equals(segInfoTemp, Freeform.SEGMENTINFO_MOVETO))
				{
					// One vertex is consumed and becomes the start point of a path.
					byte[] vTemp1 = Freeform.getElement(vertexIndex++, vData);
					// With 4-byte elements the shorts are sign-extended into ints. Their range of
					// -32768 to 32767 never reaches the guide-reference range checked below, so
					// only 8-byte vertices can refer to guides.
					if (8 == coordinateSize)
					{
						x1 = LittleEndian.getInt(vTemp1, 0);
						y1 = LittleEndian.getInt(vTemp1, 4);
					}
					else if (4 == coordinateSize)
					{
						x1 = LittleEndian.getShort(vTemp1, 0);
						y1 = LittleEndian.getShort(vTemp1, 2);
					}
					else
					{
						x1 = 0;
						y1 = 0;
					}
					
					x1d = x1;
					y1d = y1;
					
					// coordinates in this range refer to calculated guides
					if(x1 >= -2147483648 && x1 <= -2147483521){
						// The range holds 128 values starting at Integer.MIN_VALUE, and
						// subtracting Integer.MIN_VALUE gives the guide index. Example: x1 =
						// -2147483646 gives index 2. An index past the end of the guide list gives
						// 0.
						x1d =  checkGuildeList(guideList, x1 - -2147483648) ? guideList.get(x1 - -2147483648):0;
					}
					
					// Each axis is resolved on its own, so a point can combine a literal x with a
					// guide y.
					if(y1 >= -2147483648 && y1 <= -2147483521){
						y1d =  checkGuildeList(guideList, y1 - -2147483648) ? guideList.get(y1 - -2147483648):0;
					}

					// Coordinates are passed as literal expressions. Guide values are already
					// evaluated here, so the output carries numbers, not formulas.
					fb.addMoveCommand(new LiteralValueExpression(x1d), new LiteralValueExpression(y1d));
					fNewPath = false;
				}
				else if (Arrays.equals(segInfoTemp, Freeform.SEGMENTINFO_ESCAPE))
				{
					// Handled like a single line-to: one vertex becomes the end point of a
					// straight line.
					byte[] vTemp1 = Freeform.getElement(vertexIndex++, vData);
					if (8 == coordinateSize)
					{
						x1 = LittleEndian.getInt(vTemp1, 0);
						y1 = LittleEndian.getInt(vTemp1, 4);
					}
					else if (4 == coordinateSize)
					{
						x1 = LittleEndian.getShort(vTemp1, 0);
						y1 = LittleEndian.getShort(vTemp1, 2);
					}
					else
					{
						x1 = 0;
						y1 = 0;
					}
					
					x1d = x1;
					y1d = y1;
					
					if(x1 >= -2147483648 && x1 <= -2147483521){
						x1d = checkGuildeList(guideList, x1 - -2147483648) ? guideList.get(x1 - -2147483648):0;
					}
					
					if(y1 >= -2147483648 && y1 <= -2147483521){
						y1d = checkGuildeList(guideList, y1 - -2147483648) ? guideList.get(y1 - -2147483648):0;
					}

					fb.addLineCommand(new LiteralValueExpression(x1d), new LiteralValueExpression(y1d));
					fNewPath = false;

				}
				else if (Arrays.equals(segInfoTemp, Freeform.SEGMENTINFO_AL))
				{
					// The arc takes three consecutive vertices, read in this order: a point, a
					// size and a pair of angles.
					byte[] ptUL = Freeform.getElement(vertexIndex++, vData);
					byte[] spSize = Freeform.getElement(vertexIndex++, vData);
					byte[] ptAng = Freeform.getElement(vertexIndex++, vData);
					// Decoding follows the same element-size rule as other vertices. With an
					// unknown size all six values are 0, which gives a box at (0, 0) of size 0
					// with a start angle of 360.
					if (8 == coordinateSize)
					{
						x1 = LittleEndian.getInt(ptUL, 0);
						y1 = LittleEndian.getInt(ptUL, 4);
						x2 = LittleEndian.getInt(spSize, 0);
						y2 = LittleEndian.getInt(spSize, 4);
						x3 = LittleEndian.getInt(ptAng, 0);
						y3 = LittleEndian.getInt(ptAng, 4);
					}
					else if (4 == coordinateSize)
					{
						x1 = LittleEndian.getShort(ptUL, 0);
						y1 = LittleEndian.getShort(ptUL, 2);
						x2 = LittleEndian.getShort(spSize, 0);
						y2 = LittleEndian.getShort(spSize, 2);
						x3 = LittleEndian.getShort(ptAng, 0);
						y3 = LittleEndian.getShort(ptAng, 2);
					}
					else
					{
						x1 = 0;
						y1 = 0;
						x2 = 0;
						y2 = 0;
						x3 = 0;
						y3 = 0;
					}
					
					// All six values go through the same guide substitution, so the centre, the
					// radii and the angles can each come from a guide.
					x1d =  x1;
					y1d = y1;
					
					if(x1 >= -2147483648 && x1 <= -2147483521){
						x1d = checkGuildeList(guideList, x1 - -2147483648) ? guideList.get(x1 - -2147483648):0;

					}
					
					if(y1 >= -2147483648 && y1 <= -2147483521){
						y1d = checkGuildeList(guideList, y1 - -2147483648) ? guideList.get(y1 - -2147483648):0;

					}
					
					x2d = x2;
					y2d = y2;
					
					if(x2 >= -2147483648 && x2 <= -2147483521){
						x2d = checkGuildeList(guideList, x2 - -2147483648) ? guideList.get(x2 - -2147483648):0;

					}
					
					if(y2 >= -2147483648 && y2 <= -2147483521){
						y2d = checkGuildeList(guideList, y2 - -2147483648) ? guideList.get(y2 - -2147483648):0;

					}
					
					x3d = x3;
					y3d = y3;
					
					if(x3 >= -2147483648 && x3 <= -2147483521){
						x3d = checkGuildeList(guideList, x3 - -2147483648) ? guideList.get(x3 - -2147483648):0;

					}
					
					if(y3 >= -2147483648 && y3 <= -2147483521){
						y3d = checkGuildeList(guideList, y3 - -2147483648) ? guideList.get(y3 - -2147483648):0;

					}
					
					// angles are 16.16 fixed-point degrees; the start angle is taken modulo 360
					double ellipseWidth = x2d * 2;
					// The ellipse spans twice the second vertex in each direction, so x2d and y2d
					// act as radii. Example: x2d = 500 gives a width of 1000.
					double ellipseHeight = y2d * 2;
					// Example: x3d = 90 × 65536 gives 90 degrees, so startAngle = 360 − 90 = 270.
					// Because / and % have the same precedence, the division happens before the
					// modulo.
					double startAngle = 360 - x3d/65536 % 360;
					// The sweep is capped at a full circle and then negated. Example: y3d = −180 ×
					// 65536 gives −180, which is negated to 180. y3d = 400 × 65536 has a magnitude
					// of at least 360, so it becomes 360 and then −360.
					double swingAngle = -(Math.abs(y3d/65536) >= 360 ? Math.signum(y3d) * 360 : y3d/65536 % 360);
					
					// a full swing is kept just below a whole circle
					if(swingAngle == -360){
						// Only an exact ±360 is changed; a sweep of 359.99 passes through
						// unchanged.
						swingAngle = -359.985;
					}else if(swingAngle == 360){
						swingAngle = 359.985;
					}
					

					// The box's left and top are the first vertex minus the radii, so the first
					// vertex is the ellipse centre. Both angles are multiplied by 60000 before
					// they are passed. Example: centre (1000, 1000) with radii (500, 300) gives a
					// box at (500, 700) of size 1000 × 600.
					fb.addRectArcCommand(new LiteralValueExpression(x1d - x2d), new LiteralValueExpression(y1d - y2d), new LiteralValueExpression(ellipseWidth), new LiteralValueExpression(ellipseHeight), new LiteralValueExpression(startAngle * 60000), new LiteralValueExpression(swingAngle * 60000));
					fNewPath = false;
				}
				else if (Arrays.equals(segInfoTemp, Freeform.SEGMENTINFO_QUADTO))
				{
					// Two vertices are read and passed to addQuadBezCommand in reading order.
					byte[] ptTemp = Freeform.getElement(vertexIndex++, vData);
					byte[] ctlPtTemp = Freeform.getElement(vertexIndex++, vData);
					if (8 == coordinateSize)
					{
						x1 = LittleEndian.getInt(ptTemp, 0);
						y1 = LittleEndian.getInt(ptTemp, 4);
						x2 = LittleEndian.getInt(ctlPtTemp, 0);
						y2 = LittleEndian.getInt(ctlPtTemp, 4);

					}
					else if (4 == coordinateSize)
					{
						x1 = LittleEndian.getShort(ptTemp, 0);
						y1 = LittleEndian.getShort(ptTemp, 2);
						x2 = LittleEndian.getShort(ctlPtTemp, 0);
						y2 = LittleEndian.getShort(ctlPtTemp, 2);

					}
					else
					{
						x1 = 0;
						y1 = 0;
						x2 = 0;
						y2 = 0;
					}
					// Both points go through the same guide substitution as every other vertex.
					x1d = x1;
					y1d = y1;
					
					if(x1 >= -2147483648 && x1 <= -2147483521){
						x1d = checkGuildeList(guideList, x1 - -2147483648) ? guideList.get(x1 - -2147483648):0;

					}
					
					if(y1 >= -2147483648 && y1 <= -2147483521){
						y1d = checkGuildeList(guideList, y1 - -2147483648) ? guideList.get(y1 - -2147483648):0;

					}
					
					x2d = x2;
					y2d = y2;
					
					if(x2 >= -2147483648 && x2 <= -2147483521){
						x2d = checkGuildeList(guideList, x2 - -2147483648) ? guideList.get(x2 - -2147483648):0;

					}
					
					if(y2 >= -2147483648 && y2 <= -2147483521){
						y2d = checkGuildeList(guideList, y2 - -2147483648) ? guideList.get(y2 - -2147483648):0;

					}

					fb.addQuadBezCommand(new LiteralValueExpression(x1d), new LiteralValueExpression(y1d), new LiteralValueExpression(x2d), new LiteralValueExpression(y2d));
					fNewPath = false;
				}
				else if (Arrays.equals(segInfoTemp, Freeform.SEGMENTINFO_CUBICTO))
				{
					// the next segment entry holds the number of curves
					byte[] byteDataTemp = Freeform.getElement(++segmentIndex, segInfo);
					// Only the low 13 bits count, so there are at most 8191 curves. Example: an
					// entry of 0x0003 gives 3 curves and consumes 9 vertices. The count entry is
					// used up here, and the bottom increment moves past it.
					int ucountPoint = LittleEndian.getUShort(byteDataTemp) & 0x1fff;
					// The loop runs exactly the counted number of times. A count of 0 emits
					// nothing but still marks the current path as started.
					for (int i = 0; i != ucountPoint; i += 1)
					{
						// get element in Vertex Data
						byte[] ptTemp1 = Freeform.getElement(vertexIndex++, vData);
						byte[] ptTemp2 = Freeform.getElement(vertexIndex++, vData);
						byte[] ptTemp3 = Freeform.getElement(vertexIndex++, vData);
						// Each curve uses three consecutive vertices, which are passed to
						// addCubicBez in reading order.
						if (8 == coordinateSize)
						{
							x1 = LittleEndian.getInt(ptTemp1, 0);
							y1 = LittleEndian.getInt(ptTemp1, 4);
							x2 = LittleEndian.getInt(ptTemp2, 0);
							y2 = LittleEndian.getInt(ptTemp2, 4);
							x3 = LittleEndian.getInt(ptTemp3, 0);
							y3 = LittleEndian.getInt(ptTemp3, 4);

						}
						else if (4 == coordinateSize)
						{

							x1 = LittleEndian.getShort(ptTemp1, 0);
							y1 = LittleEndian.getShort(ptTemp1, 2);
							x2 = LittleEndian.getShort(ptTemp2, 0);
							y2 = LittleEndian.getShort(ptTemp2, 2);
							x3 = LittleEndian.getShort(ptTemp3, 0);
							y3 = LittleEndian.getShort(ptTemp3, 2);

						}
						else
						{
							x1 = 0;
							y1 = 0;
							x2 = 0;
							y2 = 0;
							x3 = 0;
							y3 = 0;
						}
						
						x1d = x1;
						y1d = y1;
						
						if(x1 >= -2147483648 && x1 <= -2147483521){
							x1d = checkGuildeList(guideList, x1 - -2147483648) ? guideList.get(x1 - -2147483648):0;
						}
						
						if(y1 >= -2147483648 && y1 <= -2147483521){
							y1d = checkGuildeList(guideList, y1 - -2147483648) ? guideList.get(y1 - -2147483648):0;
						}
						
						x2d = x2;
						y2d = y2;
						
						if(x2 >= -2147483648 && x2 <= -2147483521){
							x2d = checkGuildeList(guideList, x2 - -2147483648) ? guideList.get(x2 - -2147483648):0;
						}
						
						if(y2 >= -2147483648 && y2 <= -2147483521){
							y2d = checkGuildeList(guideList, y2 - -2147483648) ? guideList.get(y2 - -2147483648):0;
						}
						
						x3d = x3;
						y3d = y3;
						
						if(x3 >= -2147483648 && x3 <= -2147483521){
							x3d = checkGuildeList(guideList, x3 - -2147483648) ? guideList.get(x3 - -2147483648):0;
						}
						
						if(y3 >= -2147483648 && y3 <= -2147483521){
							y3d = checkGuildeList(guideList, y3 - -2147483648) ? guideList.get(y3 - -2147483648):0;
						}

						// One addCubicBez call is made per counted curve, all in the current path.
						fb.addCubicBez(new LiteralValueExpression(x1d), new LiteralValueExpression(y1d), new LiteralValueExpression(x2d), new LiteralValueExpression(y2d), new LiteralValueExpression(x3d), new LiteralValueExpression(y3d));
					}
					fNewPath = false;
				}
				else if (Arrays.equals(segInfoTemp, Freeform.SEGMENTINFO_ESCAPE2))	
				{
					// A single cubic curve is taken from the next three vertices, with no count
					// entry.
					byte[] pt1 = Freeform.getElement(vertexIndex++, vData);
					byte[] pt2 = Freeform.getElement(vertexIndex++, vData);
					byte[] pt3 = Freeform.getElement(vertexIndex++, vData);
					if (8 == coordinateSize)
					{
						x1 = LittleEndian.getInt(pt1, 0);
						y1 = LittleEndian.getInt(pt1, 4);
						x2 = LittleEndian.getInt(pt2, 0);
						y2 = LittleEndian.getInt(pt2, 4);
						x3 = LittleEndian.getInt(pt3, 0);
						y3 = LittleEndian.getInt(pt3, 4);
					}
					else if (4 == coordinateSize)
					{
						x1 = LittleEndian.getShort(pt1, 0);
						y1 = LittleEndian.getShort(pt1, 2);
						x2 = LittleEndian.getShort(pt2, 0);
						y2 = LittleEndian.getShort(pt2, 2);
						x3 = LittleEndian.getShort(pt3, 0);
						y3 = LittleEndian.getShort(pt3, 2);
					}
					else
					{
						x1 = 0;
						y1 = 0;
						x2 = 0;
						y2 = 0;
						x3 = 0;
						y3 = 0;
					}
					
					x1d = x1;
					y1d = y1;
					
					if(x1 >= -2147483648 && x1 <= -2147483521){
						x1d = checkGuildeList(guideList, x1 - -2147483648) ? guideList.get(x1 - -2147483648):0;

					}
					
					if(y1 >= -2147483648 && y1 <= -2147483521){
						y1d = checkGuildeList(guideList, y1 - -2147483648) ? guideList.get(y1 - -2147483648):0;

					}
					
					x2d = x2;
					y2d = y2;
					
					if(x2 >= -2147483648 && x2 <= -2147483521){
						x2d = checkGuildeList(guideList, x2 - -2147483648) ? guideList.get(x2 - -2147483648):0;

					}
					
					if(y2 >= -2147483648 && y2 <= -2147483521){
						y2d = checkGuildeList(guideList, y2 - -2147483648) ? guideList.get(y2 - -2147483648):0;

					}
					
					x3d = x3;
					y3d = y3;
					
					if(x3 >= -2147483648 && x3 <= -2147483521){
						x3d = checkGuildeList(guideList, x3 - -2147483648) ? guideList.get(x3 - -2147483648):0;

					}
					
					if(y3 >= -2147483648 && y3 <= -2147483521){
						y3d = checkGuildeList(guideList, y3 - -2147483648) ? guideList.get(y3 - -2147483648):0;

					}
					
					fb.addCubicBez(new LiteralValueExpression(x1d), new LiteralValueExpression(y1d), new LiteralValueExpression(x2d), new LiteralValueExpression(y2d), new LiteralValueExpression(x3d), new LiteralValueExpression(y3d));
					fNewPath = false;

				}
				else if (Arrays.equals(segInfoTemp, Freeform.SEGMENTINFO_CUBICTO3))
				{
					// The entry after CUBICTO3 decides the form: if it equals ESCAPE2, one cubic
					// is read from three vertices; otherwise that entry is a curve count.
					byte[] byteDataTemp = Freeform.getElement(++segmentIndex, segInfo);
					if (Arrays.equals(byteDataTemp, Freeform.SEGMENTINFO_ESCAPE2))
					{
						byte[] pt1 = Freeform.getElement(vertexIndex++, vData);
						byte[] pt2 = Freeform.getElement(vertexIndex++, vData);
						byte[] pt3 = Freeform.getElement(vertexIndex++, vData);
						if (8 == coordinateSize)
						{
							x1 = LittleEndian.getInt(pt1, 0);
							y1 = LittleEndian.getInt(pt1, 4);
							x2 = LittleEndian.getInt(pt2, 0);
							y2 = LittleEndian.getInt(pt2, 4);
							x3 = LittleEndian.getInt(pt3, 0);
							y3 = LittleEndian.getInt(pt3, 4);
						}
						else if (4 == coordinateSize)
						{
							x1 = LittleEndian.getShort(pt1, 0);
							y1 = LittleEndian.getShort(pt1, 2);
							x2 = LittleEndian.getShort(pt2, 0);
							y2 = LittleEndian.getShort(pt2, 2);
							x3 = LittleEndian.getShort(pt3, 0);
							y3 = LittleEndian.getShort(pt3, 2);
						}
						else
						{
							x1 = 0;
							y1 = 0;
							x2 = 0;
							y2 = 0;
							x3 = 0;
							y3 = 0;
						}
						
						x1d = x1;
						y1d = y1;
						
						if(x1 >= -2147483648 && x1 <= -2147483521){
							x1d = checkGuildeList(guideList, x1 - -2147483648) ? guideList.get(x1 - -2147483648):0;

						}
						
						if(y1 >= -2147483648 && y1 <= -2147483521){
							y1d = checkGuildeList(guideList, y1 - -2147483648) ? guideList.get(y1 - -2147483648):0;

						}
						
						x2d = x2;
						y2d = y2;
						
						if(x2 >= -2147483648 && x2 <= -2147483521){
							x2d = checkGuildeList(guideList, x2 - -2147483648) ? guideList.get(x2 - -2147483648):0;

						}
						
						if(y2 >= -2147483648 && y2 <= -2147483521){
							y2d = checkGuildeList(guideList, y2 - -2147483648) ? guideList.get(y2 - -2147483648):0;

						}
						
						x3d = x3;
						y3d = y3;
						
						if(x3 >= -2147483648 && x3 <= -2147483521){
							x3d = checkGuildeList(guideList, x3 - -2147483648) ? guideList.get(x3 - -2147483648):0;

						}
						
						if(y3 >= -2147483648 && y3 <= -2147483521){
							y3d = checkGuildeList(guideList, y3 - -2147483648) ? guideList.get(y3 - -2147483648):0;

						}
						
						// In this form only the CUBICTO3 entry and the ESCAPE2 entry are consumed,
						// so the walk resumes two entries after CUBICTO3.
						fb.addCubicBez(new LiteralValueExpression(x1d), new LiteralValueExpression(y1d), new LiteralValueExpression(x2d), new LiteralValueExpression(y2d), new LiteralValueExpression(x3d), new LiteralValueExpression(y3d));

					}
					else
					{
						// the curve count entry is followed by one more entry, which is skipped
						segmentIndex++;
						// The count was read from the entry before the extra increment, so with
						// the bottom increment the walk resumes three entries after CUBICTO3.
						// Example: CUBICTO3 at 5 reads its count at 6, entry 7 is passed over, and
						// the next entry read is 8.
						int ucountPoint = LittleEndian.getUShort(byteDataTemp) & 0x1fff;
						for (int k = 0; k != ucountPoint; k += 1)
						{
							// get element in Vertex Data
							byte[] ptTemp1 = Freeform.getElement(vertexIndex++, vData);
							byte[] ptTemp2 = Freeform.getElement(vertexIndex++, vData);
							byte[] ptTemp3 = Freeform.getElement(vertexIndex++, vData);
							if (8 == coordinateSize)
							{
								x1 = LittleEndian.getInt(ptTemp1, 0);
								y1 = LittleEndian.getInt(ptTemp1, 4);
								x2 = LittleEndian.getInt(ptTemp2, 0);
								y2 = LittleEndian.getInt(ptTemp2, 4);
								x3 = LittleEndian.getInt(ptTemp3, 0);
								y3 = LittleEndian.getInt(ptTemp3, 4);

							}
							else if (4 == coordinateSize)
							{
								x1 = LittleEndian.getShort(ptTemp1, 0);
								y1 = LittleEndian.getShort(ptTemp1, 2);
								x2 = LittleEndian.getShort(ptTemp2, 0);
								y2 = LittleEndian.getShort(ptTemp2, 2);
								x3 = LittleEndian.getShort(ptTemp3, 0);
								y3 = LittleEndian.getShort(ptTemp3, 2);
							}
							else
							{
								x1 = 0;
								y1 = 0;
								x2 = 0;
								y2 = 0;
								x3 = 0;
								y3 = 0;
							}
							
							x1d = x1;
							y1d = y1;
							
							if(x1 >= -2147483648 && x1 <= -2147483521){
								x1d = checkGuildeList(guideList, x1 - -2147483648) ? guideList.get(x1 - -2147483648):0;

							}
							
							if(y1 >= -2147483648 && y1 <= -2147483521){
								y1d = checkGuildeList(guideList, y1 - -2147483648) ? guideList.get(y1 - -2147483648):0;

							}
							
							x2d = x2;
							y2d = y2;
							
							if(x2 >= -2147483648 && x2 <= -2147483521){
								x2d = checkGuildeList(guideList, x2 - -2147483648) ? guideList.get(x2 - -2147483648):0;

							}
							
							if(y2 >= -2147483648 && y2 <= -2147483521){
								y2d = checkGuildeList(guideList, y2 - -2147483648) ? guideList.get(y2 - -2147483648):0;

							}
							
							x3d = x3;
							y3d = y3;
							
							if(x3 >= -2147483648 && x3 <= -2147483521){
								x3d = checkGuildeList(guideList, x3 - -2147483648) ? guideList.get(x3 - -2147483648):0;

							}
							
							if(y3 >= -2147483648 && y3 <= -2147483521){
								y3d = checkGuildeList(guideList, y3 - -2147483648) ? guideList.get(y3 - -2147483648):0;

							}
							
							fb.addCubicBez(new LiteralValueExpression(x1d), new LiteralValueExpression(y1d), new LiteralValueExpression(x2d), new LiteralValueExpression(y2d), new LiteralValueExpression(x3d), new LiteralValueExpression(y3d));
						}
					}
					// Set after either form, so the entries that follow stay in the same path.
					fNewPath = false;

				}
				else if (Arrays.equals(segInfoTemp, Freeform.SEGMENTINFO_LINETO) || Arrays.equals(segInfoTemp, Freeform.SEGMENTINFO_CUBICTO5) || Arrays.equals(segInfoTemp, Freeform.SEGMENTINFO_CUBICTO2))
				{
					// LINETO, CUBICTO5 and CUBICTO2 are read the same way: the following entry is
					// examined and yields only straight lines or path flags. That entry is
					// consumed, so the bottom increment moves past it.
					byte[] byteDataTemp = Freeform.getElement(++segmentIndex, segInfo);
					if (Arrays.equals(byteDataTemp, Freeform.SEGMENTINFO_ESCAPE))
					{
						// A single line is added only if at least one vertex remains; otherwise
						// the entry is consumed and nothing is drawn.
						if (vertexIndex + 1 <= cVertices)
						{
							byte[] pt1 = Freeform.getElement(vertexIndex++, vData);
							if (8 == coordinateSize)
							{
								x1 = LittleEndian.getInt(pt1, 0);
								y1 = LittleEndian.getInt(pt1, 4);
							}
							else if (4 == coordinateSize)
							{
								x1 = LittleEndian.getShort(pt1, 0);
								y1 = LittleEndian.getShort(pt1, 2);
							}
							else
							{
								x1 = 0;
								y1 = 0;
							}
							
							x1d = x1;
							y1d = y1;
							
							if(x1 >= -2147483648 && x1 <= -2147483521){
								x1d = checkGuildeList(guideList, x1 - -2147483648) ? guideList.get(x1 - -2147483648):0;

							}
							
							if(y1 >= -2147483648 && y1 <= -2147483521){
								y1d = checkGuildeList(guideList, y1 - -2147483648) ? guideList.get(y1 - -2147483648):0;

							}
							
							// The point has the same guide substitution as move points, so a line
							// end can be computed.
							fb.addLineCommand(new LiteralValueExpression(x1d), new LiteralValueExpression(y1d));
						}
						fNewPath = false;
					}
					else if (Arrays.equals(byteDataTemp, Freeform.SEGMENTINFO_CLOSE))
					{
						// The close is added to the current path, and later commands in this path
						// continue after it.
						fb.addCloseCommand();
						fNewPath = false;
					}
					else if (Arrays.equals(byteDataTemp, Freeform.SEGMENTINFO_END))
					{
						// No path is added here; the next loop pass opens one because the flag is
						// now set.
						fNewPath = true;
					}
					else if (Arrays.equals(byteDataTemp, Freeform.SEGMENTINFO_NOFILL))
					{
						// Switches fill off for the current path only; the next new path resets it
						// to Norm.
						fb.setFill(CommonPath.Fill.None);
						fNewPath = false;
					}
					else if (Arrays.equals(byteDataTemp, Freeform.SEGMENTINFO_NOSTROKE))
					{
						fb.setStroke(false);
						fNewPath = false;
					}
					else
					{
						// the entry is a point count only when its high byte is zero
						byte[] ucountPoint = byteDataTemp;
						// With a zero high byte the count is just the low byte, so at most 255
						// lines. Example: an entry of {0x04, 0x00} draws 4 lines from the next 4
						// vertices. A non-zero high byte draws nothing.
						if (ucountPoint[1] == 0x0)
						{
							int cPoints = LittleEndian.getUShort(ucountPoint) & 0x1fff;
							int cPointIndex = 0;
							
							while (cPointIndex != cPoints)
							{
								byte[] ptTemp = Freeform.getElement(vertexIndex++, vData);
								if (8 == coordinateSize)
								{
									x1 = LittleEndian.getInt(ptTemp, 0);
									y1 = LittleEndian.getInt(ptTemp, 4);
								}
								else if (4 == coordinateSize)
								{
									x1 = LittleEndian.getShort(ptTemp, 0);
									y1 = LittleEndian.getShort(ptTemp, 2);
								}
								else
								{
									x1 = 0;
									y1 = 0;
								}
								
								x1d = x1;
								y1d = y1;
								
								
								if(x1 >= -2147483648 && x1 <= -2147483521){
									x1d = checkGuildeList(guideList, x1 - -2147483648) ? guideList.get(x1 - -2147483648):0;

								}
								
								if(y1 >= -2147483648 && y1 <= -2147483521){
									y1d = checkGuildeList(guideList, y1 - -2147483648) ? guideList.get(y1 - -2147483648):0;

								}
								
								// Each counted point produces one addLineCommand, in vertex order.
								fb.addLineCommand(new LiteralValueExpression(x1d), new LiteralValueExpression(y1d));
								cPointIndex += 1;
							}
						}
						// Set even when the count entry drew nothing, so the walk stays in the
						// same path.
						fNewPath = false;
					}
				}
				else if (Arrays.equals(segInfoTemp, Freeform.SEGMENTINFO_CLOSE))
				{
					// Inside the loop segmentIndex is below cSegments, so this test holds and the
					// close is always added.
					if (segmentIndex + 1 <= cSegments)
					{
						fb.addCloseCommand();
						fNewPath = false;
					}
				}
				else if (Arrays.equals(segInfoTemp, Freeform.SEGMENTINFO_END))
				{
					// This test holds whenever the loop runs, so END always asks for a new path on
					// the next pass.
					if (segmentIndex + 1 <= cSegments)
					{
						fNewPath = true;
					}
				}
				else if (Arrays.equals(segInfoTemp, Freeform.SEGMENTINFO_NOFILL))
				{
					// A standalone NOFILL turns fill off for the current path only; the next new
					// path sets it back to Norm.
					fb.setFill(CommonPath.Fill.None);
					fNewPath = false;
				}else if (Arrays.equals(segInfoTemp, Freeform.SEGMENTINFO_NOSTROKE))
				{
					// A standalone NOSTROKE likewise lasts only until the next new path turns
					// stroke back on.
					fb.setStroke(false);
					fNewPath = false;
				}
				// all vertices used: apply the remaining fill/stroke/close entries
				if (segmentIndex < cSegments && vertexIndex == cVertices)
				{
					// Runs once the last vertex has been consumed, because the loop would stop
					// before it reached the trailing entries. Scanning starts at the entry after
					// the current one. Example: with 10 segments and the last vertex used by entry
					// 7, entries 8 and 9 are scanned for fill, stroke, close and end flags.
					segmentIndex += 1;
						// Line and curve entries found here are ignored, because no vertices are
						// left for them.
						for(int iLeftsegments=segmentIndex;iLeftsegments<cSegments;iLeftsegments++)
						{
							byte[] byteDataRemain = Freeform.getElement(iLeftsegments, segInfo);
							{
								if (Arrays.equals(byteDataRemain, Freeform.SEGMENTINFO_NOFILL))
								{
									fb.setFill(CommonPath.Fill.None);
									fNewPath = false;
								}else if (Arrays.equals(byteDataRemain, Freeform.SEGMENTINFO_NOSTROKE))
								{
									fb.setStroke(false);
									fNewPath = false;
								}
								else if (Arrays.equals(byteDataRemain, Freeform.SEGMENTINFO_CLOSE))
								{
									// A trailing close still applies to the path that used the
									// last vertex.
									fb.addCloseCommand();
									fNewPath = false;
								}else if (Arrays.equals(byteDataRemain, Freeform.SEGMENTINFO_END))
								{
									// Setting the flag here opens no path, because the outer loop
									// ends now that every vertex is used.
									fNewPath = true;
								}
							}
						}
					
				}
				// Shared advance for every branch. Branches that read a following entry have
				// already moved onto it, so this moves past it.
				segmentIndex += 1;
			}
			// Every path added during the walk, with its fill and stroke settings, is in the built
			// geometry.
			return fb.build();
		}
		return null;
	}
	
	/**
	 * True only for a non-null, non-empty list and an index from 0 to size − 1. Example: with
	 * three guides, index 2 is valid and index 3 is not, so callers fall back to 0.
	 */
	private boolean checkGuildeList(List<Double> guildeList, int idx){
		if(guildeList != null && !guildeList.isEmpty() && idx >= 0 && idx <= (guildeList.size() - 1)){
			return true;
		}
		
		return false;
	}

	/**
	 * Evaluates the guide formulas stored in rootOpt into a list of numbers, in table order, so
	 * each guide can use any guide computed before it. Adjust values and other looked-up operands
	 * come from opt, which differs from rootOpt when a master shape supplies the formulas. Always
	 * returns a list, possibly empty, never null.
	 */
	private List<Double> getGuideList(OliveArtOPT rootOpt ,OliveArtOPT opt, double coordLeft, double coordTop, double coordWidth, double coordHeight, WidthProperty widthProp, WidthProperty heightProp, WidthProperty lineWidthProp)
	{
		List<Double> guides = new ArrayList<Double>();
		
		// A null formula source gives an empty list, and every guide reference then resolves to 0.
		if(rootOpt == null){
			return guides;
		}
		
		byte[] guidesInfo = rootOpt.getGuidesInfo();
		// A missing guide table also leaves the list empty.
		if (guidesInfo != null && guidesInfo.length > 0)
		{
			
			/*
			 * prepare adjust values
			 * */
			List<OliveArtSimpleProperty> adjustPropList = new ArrayList<OliveArtSimpleProperty>();
			
			// The eight slots keep their order and may hold null. assignValue reads slot l − 327
			// for operands 327 to 334 and keeps the raw operand when the slot is null.
			if(opt != null){
				
				// PROPERTYID_ADJUSTVALUE = 0x0147,
				// PROPERTYID_ADJUST2VALUE = 0x0148,
				// PROPERTYID_ADJUST3VALUE = 0x0149,
				// PROPERTYID_ADJUST4VALUE = 0x014A,
				// PROPERTYID_ADJUST5VALUE = 0x014B,
				// PROPERTYID_ADJUST6VALUE = 0x014C,
				// PROPERTYID_ADJUST7VALUE = 0x014D,
				// PROPERTYID_ADJUST8VALUE = 0x014E,

				OliveArtSimpleProperty adjustProp = (OliveArtSimpleProperty) opt.getOliveArtPropertyById(327);
				OliveArtSimpleProperty adjustProp2 = (OliveArtSimpleProperty) opt.getOliveArtPropertyById(328);
				OliveArtSimpleProperty adjustProp3 = (OliveArtSimpleProperty) opt.getOliveArtPropertyById(329);
				OliveArtSimpleProperty adjustProp4 = (OliveArtSimpleProperty) opt.getOliveArtPropertyById(330);
				OliveArtSimpleProperty adjustProp5 = (OliveArtSimpleProperty) opt.getOliveArtPropertyById(331);
				OliveArtSimpleProperty adjustProp6 = (OliveArtSimpleProperty) opt.getOliveArtPropertyById(332);
				OliveArtSimpleProperty adjustProp7 = (OliveArtSimpleProperty) opt.getOliveArtPropertyById(333);
				OliveArtSimpleProperty adjustProp8 = (OliveArtSimpleProperty) opt.getOliveArtPropertyById(334);
				
				// Indices 0 to 7 correspond to ids 327 to 334, following the table order above.
				adjustPropList.add(adjustProp);
				adjustPropList.add(adjustProp2);
				adjustPropList.add(adjustProp3);
				adjustPropList.add(adjustProp4);
				adjustPropList.add(adjustProp5);
				adjustPropList.add(adjustProp6);

				adjustPropList.add(adjustProp7);
				adjustPropList.add(adjustProp8);
			}
			
			/*start calculate the guide list*/
			short cGuides = LittleEndian.getShort(guidesInfo, 0);
			// Only 8-byte guide elements are evaluated. For any other element size no guides are
			// added and the list stays empty.
			int guideSize = Freeform.getActualSizeOfElements(guidesInfo);

			double guideResult = 0;
			// Guides are appended in table order, and each one is evaluated against the list built
			// so far. Example: guide 3 can reference guide 1 through operand 1025, but a reference
			// to guide 5 finds no entry yet and resolves to 0.
			for (int ig = 0; ig != cGuides; ig += 1)
			{
				byte[] gds = Freeform.getElement(ig, guidesInfo);
				if (8 == guideSize)
				{
					
					// Each guide holds four unsigned 16-bit words, an opcode followed by three
					// operands, so each operand ranges from 0 to 65535.
					int opcode = LittleEndian.getUShort(gds, 0);
					int l1 = LittleEndian.getUShort(gds, 2);
					int l2 = LittleEndian.getUShort(gds, 4);
					int l3 = LittleEndian.getUShort(gds, 6);
					// The low 13 bits select the formula that PathGenerator.getValue applies.
					int calcMethodCode  =(opcode & 0x1fff);
					
					// the top three bits flag which operands are not literal constants
					int f1 = (opcode & 0x2000) >> 13;
					// Example: opcode 0x2003 gives method 3 with only the first operand flagged,
					// so l2 and l3 are used as literal numbers.
					int f2 = (opcode & 0x4000) >> 14;
					int f3 = (opcode & 0x8000) >> 15;
					
					// Each operand is resolved against the guides computed so far, the coordinate
					// box, the shape's properties and the supplied sizes.
					double assigned_1 = assignValue(f1, l1, adjustPropList, guides, opt, coordLeft, coordTop, coordWidth, coordHeight, widthProp, heightProp, lineWidthProp);
					double assigned_2 = assignValue(f2, l2, adjustPropList, guides, opt, coordLeft, coordTop,coordWidth, coordHeight, widthProp,heightProp,lineWidthProp);
					double assigned_3 = assignValue(f3, l3, adjustPropList, guides, opt, coordLeft, coordTop, coordWidth, coordHeight, widthProp, heightProp, lineWidthProp);
					
					// The method code is cast to short; since it has at most 13 bits, its value
					// does not change.
					guideResult = PathGenerator.getValue((short)calcMethodCode, assigned_1, assigned_2, assigned_3);

					// The result's position in the list is its guide index, which is what both the
					// 1024-based operand ids and the vertex guide range refer to.
					guides.add(guideResult);
				}
			}
		}
		return guides;
	}
	
	/**
	 * Resolves one guide operand. With its flag clear the operand is a literal. With the flag set
	 * the operand is an id that selects a guide, a box value, a shape property or a size, and an
	 * id for which nothing is found keeps the raw operand. Example: f = 1 and l = 322 with a box
	 * width of 21600 gives 21600.
	 */
	private double assignValue(int f, int l, List<OliveArtSimpleProperty> adjustPropList, List<Double> guides, OliveArtOPT opt, double coordLeft, double coordTop, double coordWidth, double coordHeight, WidthProperty widthProp, WidthProperty heightProp, WidthProperty lineWidthProp )
	{
		// falls back to the raw operand when nothing else applies
		double result = l;
		// std constant
		if (f == 0)
		{
			// Example: f = 0 and l = 5400 give 5400, even though the same number with the flag set
			// would be treated as an id.
			result = l;
		}
		// guide id
		else if (1024 <= l && l <= 1151)
		{
			// Example: l = 1026 reads guide 2. If fewer than three guides exist yet, the result is
			// 0, not the raw operand.
			result = checkGuildeList(guides, l - 1024) ? guides.get(l - 1024) : 0;
		}
		// x center
		else if (320 == l)
		{
			// Example: left 0 and width 21600 give 10800.
			result = coordWidth / 2 + coordLeft;
		}
		// y center
		else if (321 == l)
		{
			// Example: top 200 and height 1000 give 700.
			result = coordTop + coordHeight / 2;
		}
		// width
		else if (322 == l)
		{
			result = coordWidth;
		}
		// height
		else if (323 == l)
		{
			result = coordHeight;
		}
		
		// adjust values
		else if (327 == l)
		{
			// A missing adjust property keeps the raw id as the value, for example 327, instead of
			// 0.
			OliveArtSimpleProperty prop = adjustPropList.get(0);
			if (prop != null)
			{
				result = prop.getValue();
			}
		}
		
		else if (328 == l)
		{
			OliveArtSimpleProperty prop = adjustPropList.get(1);
			if (prop != null)
			{
				result = prop.getValue();
			}
		}
		else if (329 == l)
		{
			OliveArtSimpleProperty prop = adjustPropList.get(2);
			if (prop != null)
			{
				result = prop.getValue();
			}
		}
		else if (330 == l)
		{
			OliveArtSimpleProperty prop = adjustPropList.get(3);
			if (prop != null)
			{
				result = prop.getValue();
			}
		}
		else if (331 == l)
		{
			OliveArtSimpleProperty prop = adjustPropList.get(4);
			if (prop != null)
			{
				result = prop.getValue();
			}
		}
		else if (332 == l)
		{
			OliveArtSimpleProperty prop = adjustPropList.get(5);
			if (prop != null)
			{
				result = prop.getValue();
			}
		}
		else if (333 == l)
		{
			OliveArtSimpleProperty prop = adjustPropList.get(6);
			if (prop != null)
			{
				result = prop.getValue();
			}
		}
		else if (334 == l)
		{
			OliveArtSimpleProperty prop = adjustPropList.get(7);
			if (prop != null)
			{
				result = prop.getValue();
			}
		}

		else if (339 == l)
		{
			// Ids 339 and 340 are looked up on opt directly instead of through the adjust list.
			OliveArtSimpleProperty prop = (OliveArtSimpleProperty) opt.getOliveArtPropertyById(339);
			if (prop != null)
			{
				result = prop.getValue();
			}
		}

		else if (340 == l)
		{
			OliveArtSimpleProperty prop = (OliveArtSimpleProperty) opt.getOliveArtPropertyById(340);
			if (prop != null)
			{
				result = prop.getValue();
			}
		}

		else if (508 == l)
		{
			// Operand 508 reads property 511 and keeps only the bit with value 8, so the result is
			// either 0 or 8.
			OliveArtSimpleProperty prop = (OliveArtSimpleProperty) opt.getOliveArtPropertyById(511);
			if (prop != null)
			{
				result = prop.getValue() & 8;
			}
		}
		else if (1271 == l)
		{
			if (lineWidthProp != null)
			{
				// Ids 1271 to 1273 convert the given size through UnitUtils.shapeUnitsToPixels.
				// When that size was not supplied, the raw id remains.
				result = UnitUtils.shapeUnitsToPixels(lineWidthProp);
			}
		}
		else if (1272 == l)
		{
			if (widthProp != null)
			{
				result = UnitUtils.shapeUnitsToPixels(widthProp);
			}
		}
		else if (1273 == l)
		{
			if (heightProp != null)
			{
				result = UnitUtils.shapeUnitsToPixels(heightProp);
			}
		}
		else if (1276 == l)
		{
			if (widthProp != null)
			{
				// Ids 1276 and 1277 read the size with getValue(3), and 1278 and 1279 take half of
				// it. Example: a width of 400 in that unit gives 400 for 1276 and 200.0 for 1278.
				result = widthProp.getValue(3);
			}
		}
		else if (1277 == l)
		{
			if (heightProp != null)
			{
				result = heightProp.getValue(3);
			}
		}
		else if (1278 == l)
		{
			if (widthProp != null)
			{
				result = widthProp.getValue(3) / 2.0;
			}
		}
		else if (1279 == l)
		{
			if (heightProp != null)
			{
				result = heightProp.getValue(3) / 2.0;
			}
		} else 
		{
			// Flagged ids outside every listed case are used as plain numbers.
			result = l;
		}
		
		return result;
	}

	/**
	 * Builds a freeform geometry with the same walk as getFreeformGeometry. The only difference is
	 * how CUBICTO2 and CUBICTO5 entries are read: CUBICTO2 is read as a curve count, and CUBICTO5
	 * matches no branch.
	 */
	private FreeformGeometry backupofgetFreeformGeometry(OliveArtOPT opt, double coordLeft, double coordTop, double coordWidth, double coordHeight, WidthProperty widthProp, WidthProperty heightProp, WidthProperty lineWidthProp, DocImporter docImporter)
	{
		if (opt != null)
		{
			FreeformGeometry.Builder fb = new FreeformGeometry.Builder();
			fb.setCoordSize(coordWidth, coordHeight);

			byte[] vData = null;
			byte[] segInfo = null;

			List<Double> guideList = null;
			OliveArtSimpleProperty pNewShapeRule = (OliveArtSimpleProperty) opt.getOliveArtPropertyById(769);

			if (pNewShapeRule != null)
			{
				int iNewShapeRue = pNewShapeRule.getValue();

				// the path data comes from the master shape
				OliveArtContainer c = docImporter.oliveArtContent.getMasterSpContainer(iNewShapeRue);
				if (c != null)
				{
					OliveArtOPT parentOpt = c.getOPTfromSpContainer();

					// Guides come from the master's formulas with this shape's adjust values, as
					// in getFreeformGeometry.
					guideList = getGuideList(parentOpt, opt, coordLeft, coordTop, coordWidth, coordHeight, widthProp, heightProp, lineWidthProp);
					
					vData = parentOpt.getVerticesInfo();

					segInfo = parentOpt.getSegmentsInfo();
				}
			} else
			{
				guideList = getGuideList(opt, opt , coordLeft, coordTop, coordWidth, coordHeight, widthProp, heightProp, lineWidthProp);

				vData = opt.getVerticesInfo();

				segInfo = opt.getSegmentsInfo();
			}
			
			if (vData == null || vData.length == 0)
			{
				return fb.build();
			}

			if (segInfo == null || segInfo.length == 0)
			{
				return fb.build();
			}

			short cVertices = LittleEndian.getShort(vData, 0);
			short cSegments = LittleEndian.getShort(segInfo, 0);

			// The element size rule is the same: 8 means integer pairs, 4 means short pairs, and
			// anything else gives zeros.
			int coordinateSize = Freeform.getActualSizeOfElements(vData);

			boolean fNewPath = true;
			int segmentIndex = 0;
			int vertexIndex = 0;
			int x1 = 0;
			int y1 = 0;
			int x2 = 0;
			int y2 = 0;
			int x3 = 0;
			int y3 = 0;
			double x1d ;
			double y1d ;
			double x2d;
			double y2d;
			double x3d;
			double y3d;
			while (segmentIndex < cSegments && vertexIndex < cVertices)
			{
				if (fNewPath)
				{
					fb.addPath();
					fb.setFill(CommonPath.Fill.Norm);
					fb.setStroke(true);
					if (coordWidth > 0 && coordHeight > 0)
					{
						fb.setPathWidth(coordWidth);
						fb.setPathHeight(coordHeight);
					}
				}

				byte[] segInfoTemp = Freeform.getElement(segmentIndex, segInfo);
				if (Arrays.equals(segInfoTemp, Freeform.SEGMENTINFO_MOVETO))
				{
					byte[] vTemp1 = Freeform.getElement(vertexIndex++, vData);
					if (8 == coordinateSize)
					{
						x1 = LittleEndian.getInt(vTemp1, 0);
						y1 = LittleEndian.getInt(vTemp1, 4);
					}
					else if (4 == coordinateSize)
					{
						x1 = LittleEndian.getShort(vTemp1, 0);
						y1 = LittleEndian.getShort(vTemp1, 2);
					}
					else
					{
						x1 = 0;
						y1 = 0;
					}
					
					x1d = x1;
					y1d = y1;
					
					// coordinates in this range refer to calculated guides
					if(x1 >= -2147483648 && x1 <= -2147483521){
						// The same 128-value guide range starting at Integer.MIN_VALUE is mapped
						// to guide indices here.
						x1d =  checkGuildeList(guideList, x1 - -2147483648) ? guideList.get(x1 - -2147483648):0;
					}
					
					if(y1 >= -2147483648 && y1 <= -2147483521){
						y1d =  checkGuildeList(guideList, y1 - -2147483648) ? guideList.get(y1 - -2147483648):0;
					}

					fb.addMoveCommand(new LiteralValueExpression(x1d), new LiteralValueExpression(y1d));
					fNewPath = false;
				}
				else if (Arrays.equals(segInfoTemp, Freeform.SEGMENTINFO_ESCAPE))
				{
					byte[] vTemp1 = Freeform.getElement(vertexIndex++, vData);
					if (8 == coordinateSize)
					{
						x1 = LittleEndian.getInt(vTemp1, 0);
						y1 = LittleEndian.getInt(vTemp1, 4);
					}
					else if (4 == coordinateSize)
					{
						x1 = LittleEndian.getShort(vTemp1, 0);
						y1 = LittleEndian.getShort(vTemp1, 2);
					}
					else
					{
						x1 = 0;
						y1 = 0;
					}
					
					x1d = x1;
					y1d = y1;
					
					if(x1 >= -2147483648 && x1 <= -2147483521){
						x1d = checkGuildeList(guideList, x1 - -2147483648) ? guideList.get(x1 - -2147483648):0;
					}
					
					if(y1 >= -2147483648 && y1 <= -2147483521){
						y1d = checkGuildeList(guideList, y1 - -2147483648) ? guideList.get(y1 - -2147483648):0;
					}

					fb.addLineCommand(new LiteralValueExpression(x1d), new LiteralValueExpression(y1d));
					fNewPath = false;

				}
				else if (Arrays.equals(segInfoTemp, Freeform.SEGMENTINFO_AL))
				{
					byte[] ptUL = Freeform.getElement(vertexIndex++, vData);
					byte[] spSize = Freeform.getElement(vertexIndex++, vData);
					byte[] ptAng = Freeform.getElement(vertexIndex++, vData);
					if (8 == coordinateSize)
					{
						x1 = LittleEndian.getInt(ptUL, 0);
						y1 = LittleEndian.getInt(ptUL, 4);
						x2 = LittleEndian.getInt(spSize, 0);
						y2 = LittleEndian.getInt(spSize, 4);
						x3 = LittleEndian.getInt(ptAng, 0);
						y3 = LittleEndian.getInt(ptAng, 4);
					}
					else if (4 == coordinateSize)
					{
						x1 = LittleEndian.getShort(ptUL, 0);
						y1 = LittleEndian.getShort(ptUL, 2);
						x2 = LittleEndian.getShort(spSize, 0);
						y2 = LittleEndian.getShort(spSize, 2);
						x3 = LittleEndian.getShort(ptAng, 0);
						y3 = LittleEndian.getShort(ptAng, 2);
					}
					else
					{
						x1 = 0;
						y1 = 0;
						x2 = 0;
						y2 = 0;
						x3 = 0;
						y3 = 0;
					}
					
					x1d =  x1;
					y1d = y1;
					
					if(x1 >= -2147483648 && x1 <= -2147483521){
						x1d = checkGuildeList(guideList, x1 - -2147483648) ? guideList.get(x1 - -2147483648):0;

					}
					
					if(y1 >= -2147483648 && y1 <= -2147483521){
						y1d = checkGuildeList(guideList, y1 - -2147483648) ? guideList.get(y1 - -2147483648):0;

					}
					
					x2d = x2;
					y2d = y2;
					
					if(x2 >= -2147483648 && x2 <= -2147483521){
						x2d = checkGuildeList(guideList, x2 - -2147483648) ? guideList.get(x2 - -2147483648):0;

					}
					
					if(y2 >= -2147483648 && y2 <= -2147483521){
						y2d = checkGuildeList(guideList, y2 - -2147483648) ? guideList.get(y2 - -2147483648):0;

					}
					
					x3d = x3;
					y3d = y3;
					
					if(x3 >= -2147483648 && x3 <= -2147483521){
						x3d = checkGuildeList(guideList, x3 - -2147483648) ? guideList.get(x3 - -2147483648):0;

					}
					
					if(y3 >= -2147483648 && y3 <= -2147483521){
						y3d = checkGuildeList(guideList, y3 - -2147483648) ? guideList.get(y3 - -2147483648):0;

					}
					
					// angles are 16.16 fixed-point degrees; the start angle is taken modulo 360
					double ellipseWidth = x2d * 2;
					double ellipseHeight = y2d * 2;
					double startAngle = 360 - x3d/65536 % 360;
					double swingAngle = -(Math.abs(y3d/65536) >= 360 ? Math.signum(y3d) * 360 : y3d/65536 % 360);
					
					// a full swing is kept just below a whole circle
					if(swingAngle == -360){
						swingAngle = -359.985;
					}else if(swingAngle == 360){
						swingAngle = 359.985;
					}
					

					// The arc uses the same centre-minus-radius box and angle scaling as in
					// getFreeformGeometry.
					fb.addRectArcCommand(new LiteralValueExpression(x1d - x2d), new LiteralValueExpression(y1d - y2d), new LiteralValueExpression(ellipseWidth), new LiteralValueExpression(ellipseHeight), new LiteralValueExpression(startAngle * 60000), new LiteralValueExpression(swingAngle * 60000));
					fNewPath = false;
				}
				else if (Arrays.equals(segInfoTemp, Freeform.SEGMENTINFO_QUADTO))
				{
					byte[] ptTemp = Freeform.getElement(vertexIndex++, vData);
					byte[] ctlPtTemp = Freeform.getElement(vertexIndex++, vData);
					if (8 == coordinateSize)
					{
						x1 = LittleEndian.getInt(ptTemp, 0);
						y1 = LittleEndian.getInt(ptTemp, 4);
						x2 = LittleEndian.getInt(ctlPtTemp, 0);
						y2 = LittleEndian.getInt(ctlPtTemp, 4);

					}
					else if (4 == coordinateSize)
					{
						x1 = LittleEndian.getShort(ptTemp, 0);
						y1 = LittleEndian.getShort(ptTemp, 2);
						x2 = LittleEndian.getShort(ctlPtTemp, 0);
						y2 = LittleEndian.getShort(ctlPtTemp, 2);

					}
					else
					{
						x1 = 0;
						y1 = 0;
						x2 = 0;
						y2 = 0;
					}
					x1d = x1;
					y1d = y1;
					
					if(x1 >= -2147483648 && x1 <= -2147483521){
						x1d = checkGuildeList(guideList, x1 - -2147483648) ? guideList.get(x1 - -2147483648):0;

					}
					
					if(y1 >= -2147483648 && y1 <= -2147483521){
						y1d = checkGuildeList(guideList, y1 - -2147483648) ? guideList.get(y1 - -2147483648):0;

					}
					
					x2d = x2;
					y2d = y2;
					
					if(x2 >= -2147483648 && x2 <= -2147483521){
						x2d = checkGuildeList(guideList, x2 - -2147483648) ? guideList.get(x2 - -2147483648):0;

					}
					
					if(y2 >= -2147483648 && y2 <= -2147483521){
						y2d = checkGuildeList(guideList, y2 - -2147483648) ? guideList.get(y2 - -2147483648):0;

					}

					fb.addQuadBezCommand(new LiteralValueExpression(x1d), new LiteralValueExpression(y1d), new LiteralValueExpression(x2d), new LiteralValueExpression(y2d));
					fNewPath = false;
				}
				else if (Arrays.equals(segInfoTemp, Freeform.SEGMENTINFO_CUBICTO) || Arrays.equals(segInfoTemp, Freeform.SEGMENTINFO_CUBICTO2))
				{
					// the next segment entry holds the number of curves; the one after it is skipped
					byte[] byteDataTemp = Freeform.getElement(++segmentIndex, segInfo);
					// Here CUBICTO and CUBICTO2 both pass over the entry after the count. Example:
					// CUBICTO at 4 reads its count at 5, entry 6 is passed over, and the bottom
					// increment resumes at 7.
					segmentIndex++;
					int ucountPoint = LittleEndian.getUShort(byteDataTemp) & 0x1fff;
					for (int i = 0; i != ucountPoint; i += 1)
					{
						// get element in Vertex Data
						byte[] ptTemp1 = Freeform.getElement(vertexIndex++, vData);
						byte[] ptTemp2 = Freeform.getElement(vertexIndex++, vData);
						byte[] ptTemp3 = Freeform.getElement(vertexIndex++, vData);
						if (8 == coordinateSize)
						{
							x1 = LittleEndian.getInt(ptTemp1, 0);
							y1 = LittleEndian.getInt(ptTemp1, 4);
							x2 = LittleEndian.getInt(ptTemp2, 0);
							y2 = LittleEndian.getInt(ptTemp2, 4);
							x3 = LittleEndian.getInt(ptTemp3, 0);
							y3 = LittleEndian.getInt(ptTemp3, 4);

						}
						else if (4 == coordinateSize)
						{

							x1 = LittleEndian.getShort(ptTemp1, 0);
							y1 = LittleEndian.getShort(ptTemp1, 2);
							x2 = LittleEndian.getShort(ptTemp2, 0);
							y2 = LittleEndian.getShort(ptTemp2, 2);
							x3 = LittleEndian.getShort(ptTemp3, 0);
							y3 = LittleEndian.getShort(ptTemp3, 2);

						}
						else
						{
							x1 = 0;
							y1 = 0;
							x2 = 0;
							y2 = 0;
							x3 = 0;
							y3 = 0;
						}
						
						x1d = x1;
						y1d = y1;
						
						if(x1 >= -2147483648 && x1 <= -2147483521){
							x1d = checkGuildeList(guideList, x1 - -2147483648) ? guideList.get(x1 - -2147483648):0;
						}
						
						if(y1 >= -2147483648 && y1 <= -2147483521){
							y1d = checkGuildeList(guideList, y1 - -2147483648) ? guideList.get(y1 - -2147483648):0;
						}
						
						x2d = x2;
						y2d = y2;
						
						if(x2 >= -2147483648 && x2 <= -2147483521){
							x2d = checkGuildeList(guideList, x2 - -2147483648) ? guideList.get(x2 - -2147483648):0;
						}
						
						if(y2 >= -2147483648 && y2 <= -2147483521){
							y2d = checkGuildeList(guideList, y2 - -2147483648) ? guideList.get(y2 - -2147483648):0;
						}
						
						x3d = x3;
						y3d = y3;
						
						if(x3 >= -2147483648 && x3 <= -2147483521){
							x3d = checkGuildeList(guideList, x3 - -2147483648) ? guideList.get(x3 - -2147483648):0;
						}
						
						if(y3 >= -2147483648 && y3 <= -2147483521){
							y3d = checkGuildeList(guideList, y3 - -2147483648) ? guideList.get(y3 - -2147483648):0;
						}

						fb.addCubicBez(new LiteralValueExpression(x1d), new LiteralValueExpression(y1d), new LiteralValueExpression(x2d), new LiteralValueExpression(y2d), new LiteralValueExpression(x3d), new LiteralValueExpression(y3d));
					}
					// Set after the counted curves, so the entries that follow stay in the same
					// path.
					fNewPath = false;

				}
				else if (Arrays.equals(segInfoTemp, Freeform.SEGMENTINFO_ESCAPE2))
				{
					byte[] pt1 = Freeform.getElement(vertexIndex++, vData);
					byte[] pt2 = Freeform.getElement(vertexIndex++, vData);
					byte[] pt3 = Freeform.getElement(vertexIndex++, vData);
					if (8 == coordinateSize)
					{
						x1 = LittleEndian.getInt(pt1, 0);
						y1 = LittleEndian.getInt(pt1, 4);
						x2 = LittleEndian.getInt(pt2, 0);
						y2 = LittleEndian.getInt(pt2, 4);
						x3 = LittleEndian.getInt(pt3, 0);
						y3 = LittleEndian.getInt(pt3, 4);
					}
					else if (4 == coordinateSize)
					{
						x1 = LittleEndian.getShort(pt1, 0);
						y1 = LittleEndian.getShort(pt1, 2);
						x2 = LittleEndian.getShort(pt2, 0);
						y2 = LittleEndian.getShort(pt2, 2);
						x3 = LittleEndian.getShort(pt3, 0);
						y3 = LittleEndian.getShort(pt3, 2);
					}
					else
					{
						x1 = 0;
						y1 = 0;
						x2 = 0;
						y2 = 0;
						x3 = 0;
						y3 = 0;
					}
					
					x1d = x1;
					y1d = y1;
					
					if(x1 >= -2147483648 && x1 <= -2147483521){
						x1d = checkGuildeList(guideList, x1 - -2147483648) ? guideList.get(x1 - -2147483648):0;

					}
					
					if(y1 >= -2147483648 && y1 <= -2147483521){
						y1d = checkGuildeList(guideList, y1 - -2147483648) ? guideList.get(y1 - -2147483648):0;

					}
					
					x2d = x2;
					y2d = y2;
					
					if(x2 >= -2147483648 && x2 <= -2147483521){
						x2d = checkGuildeList(guideList, x2 - -2147483648) ? guideList.get(x2 - -2147483648):0;

					}
					
					if(y2 >= -2147483648 && y2 <= -2147483521){
						y2d = checkGuildeList(guideList, y2 - -2147483648) ? guideList.get(y2 - -2147483648):0;

					}
					
					x3d = x3;
					y3d = y3;
					
					if(x3 >= -2147483648 && x3 <= -2147483521){
						x3d = checkGuildeList(guideList, x3 - -2147483648) ? guideList.get(x3 - -2147483648):0;

					}
					
					if(y3 >= -2147483648 && y3 <= -2147483521){
						y3d = checkGuildeList(guideList, y3 - -2147483648) ? guideList.get(y3 - -2147483648):0;

					}
					
					fb.addCubicBez(new LiteralValueExpression(x1d), new LiteralValueExpression(y1d), new LiteralValueExpression(x2d), new LiteralValueExpression(y2d), new LiteralValueExpression(x3d), new LiteralValueExpression(y3d));
					fNewPath = false;

				}
				else if (Arrays.equals(segInfoTemp, Freeform.SEGMENTINFO_CUBICTO3))
				{
					byte[] byteDataTemp = Freeform.getElement(++segmentIndex, segInfo);
					if (Arrays.equals(byteDataTemp, Freeform.SEGMENTINFO_ESCAPE2))
					{
						byte[] pt1 = Freeform.getElement(vertexIndex++, vData);
						byte[] pt2 = Freeform.getElement(vertexIndex++, vData);
						byte[] pt3 = Freeform.getElement(vertexIndex++, vData);
						if (8 == coordinateSize)
						{
							x1 = LittleEndian.getInt(pt1, 0);
							y1 = LittleEndian.getInt(pt1, 4);
							x2 = LittleEndian.getInt(pt2, 0);
							y2 = LittleEndian.getInt(pt2, 4);
							x3 = LittleEndian.getInt(pt3, 0);
							y3 = LittleEndian.getInt(pt3, 4);
						}
						else if (4 == coordinateSize)
						{
							x1 = LittleEndian.getShort(pt1, 0);
							y1 = LittleEndian.getShort(pt1, 2);
							x2 = LittleEndian.getShort(pt2, 0);
							y2 = LittleEndian.getShort(pt2, 2);
							x3 = LittleEndian.getShort(pt3, 0);
							y3 = LittleEndian.getShort(pt3, 2);
						}
						else
						{
							x1 = 0;
							y1 = 0;
							x2 = 0;
							y2 = 0;
							x3 = 0;
							y3 = 0;
						}
						
						x1d = x1;
						y1d = y1;
						
						if(x1 >= -2147483648 && x1 <= -2147483521){
							x1d = checkGuildeList(guideList, x1 - -2147483648) ? guideList.get(x1 - -2147483648):0;

						}
						
						if(y1 >= -2147483648 && y1 <= -2147483521){
							y1d = checkGuildeList(guideList, y1 - -2147483648) ? guideList.get(y1 - -2147483648):0;

						}
						
						x2d = x2;
						y2d = y2;
						
						if(x2 >= -2147483648 && x2 <= -2147483521){
							x2d = checkGuildeList(guideList, x2 - -2147483648) ? guideList.get(x2 - -2147483648):0;

						}
						
						if(y2 >= -2147483648 && y2 <= -2147483521){
							y2d = checkGuildeList(guideList, y2 - -2147483648) ? guideList.get(y2 - -2147483648):0;

						}
						
						x3d = x3;
						y3d = y3;
						
						if(x3 >= -2147483648 && x3 <= -2147483521){
							x3d = checkGuildeList(guideList, x3 - -2147483648) ? guideList.get(x3 - -2147483648):0;

						}
						
						if(y3 >= -2147483648 && y3 <= -2147483521){
							y3d = checkGuildeList(guideList, y3 - -2147483648) ? guideList.get(y3 - -2147483648):0;

						}
						
						fb.addCubicBez(new LiteralValueExpression(x1d), new LiteralValueExpression(y1d), new LiteralValueExpression(x2d), new LiteralValueExpression(y2d), new LiteralValueExpression(x3d), new LiteralValueExpression(y3d));

					}
					else
					{
						// the curve count entry is followed by one more entry, which is skipped
						segmentIndex++;
						int ucountPoint = LittleEndian.getUShort(byteDataTemp) & 0x1fff;
						for (int k = 0; k != ucountPoint; k += 1)
						{
							// get element in Vertex Data
							byte[] ptTemp1 = Freeform.getElement(vertexIndex++, vData);
							byte[] ptTemp2 = Freeform.getElement(vertexIndex++, vData);
							byte[] ptTemp3 = Freeform.getElement(vertexIndex++, vData);
							if (8 == coordinateSize)
							{
								x1 = LittleEndian.getInt(ptTemp1, 0);
								y1 = LittleEndian.getInt(ptTemp1, 4);
								x2 = LittleEndian.getInt(ptTemp2, 0);
								y2 = LittleEndian.getInt(ptTemp2, 4);
								x3 = LittleEndian.getInt(ptTemp3, 0);
								y3 = LittleEndian.getInt(ptTemp3, 4);

							}
							else if (4 == coordinateSize)
							{
								x1 = LittleEndian.getShort(ptTemp1, 0);
								y1 = LittleEndian.getShort(ptTemp1, 2);
								x2 = LittleEndian.getShort(ptTemp2, 0);
								y2 = LittleEndian.getShort(ptTemp2, 2);
								x3 = LittleEndian.getShort(ptTemp3, 0);
								y3 = LittleEndian.getShort(ptTemp3, 2);
							}
							else
							{
								x1 = 0;
								y1 = 0;
								x2 = 0;
								y2 = 0;
								x3 = 0;
								y3 = 0;
							}
							
							x1d = x1;
							y1d = y1;
							
							if(x1 >= -2147483648 && x1 <= -2147483521){
								x1d = checkGuildeList(guideList, x1 - -2147483648) ? guideList.get(x1 - -2147483648):0;

							}
							
							if(y1 >= -2147483648 && y1 <= -2147483521){
								y1d = checkGuildeList(guideList, y1 - -2147483648) ? guideList.get(y1 - -2147483648):0;

							}
							
							x2d = x2;
							y2d = y2;
							
							if(x2 >= -2147483648 && x2 <= -2147483521){
								x2d = checkGuildeList(guideList, x2 - -2147483648) ? guideList.get(x2 - -2147483648):0;

							}
							
							if(y2 >= -2147483648 && y2 <= -2147483521){
								y2d = checkGuildeList(guideList, y2 - -2147483648) ? guideList.get(y2 - -2147483648):0;

							}
							
							x3d = x3;
							y3d = y3;
							
							if(x3 >= -2147483648 && x3 <= -2147483521){
								x3d = checkGuildeList(guideList, x3 - -2147483648) ? guideList.get(x3 - -2147483648):0;

							}
							
							if(y3 >= -2147483648 && y3 <= -2147483521){
								y3d = checkGuildeList(guideList, y3 - -2147483648) ? guideList.get(y3 - -2147483648):0;

							}
							
							fb.addCubicBez(new LiteralValueExpression(x1d), new LiteralValueExpression(y1d), new LiteralValueExpression(x2d), new LiteralValueExpression(y2d), new LiteralValueExpression(x3d), new LiteralValueExpression(y3d));
						}
					}
					fNewPath = false;

				}
				else if (Arrays.equals(segInfoTemp, Freeform.SEGMENTINFO_LINETO))
				{
					// Here only LINETO reads its following entry this way. A CUBICTO5 entry
					// matches no branch and is passed over by the bottom increment.
					byte[] byteDataTemp = Freeform.getElement(++segmentIndex, segInfo);
					if (Arrays.equals(byteDataTemp, Freeform.SEGMENTINFO_ESCAPE))
					{
						if (vertexIndex + 1 <= cVertices)
						{
							byte[] pt1 = Freeform.getElement(vertexIndex++, vData);
							if (8 == coordinateSize)
							{
								x1 = LittleEndian.getInt(pt1, 0);
								y1 = LittleEndian.getInt(pt1, 4);
							}
							else if (4 == coordinateSize)
							{
								x1 = LittleEndian.getShort(pt1, 0);
								y1 = LittleEndian.getShort(pt1, 2);
							}
							else
							{
								x1 = 0;
								y1 = 0;
							}
							
							x1d = x1;
							y1d = y1;
							
							if(x1 >= -2147483648 && x1 <= -2147483521){
								x1d = checkGuildeList(guideList, x1 - -2147483648) ? guideList.get(x1 - -2147483648):0;

							}
							
							if(y1 >= -2147483648 && y1 <= -2147483521){
								y1d = checkGuildeList(guideList, y1 - -2147483648) ? guideList.get(y1 - -2147483648):0;

							}
							
							fb.addLineCommand(new LiteralValueExpression(x1d), new LiteralValueExpression(y1d));
						}
						fNewPath = false;
					}
					else if (Arrays.equals(byteDataTemp, Freeform.SEGMENTINFO_CLOSE))
					{
						fb.addCloseCommand();
						fNewPath = false;
					}
					else if (Arrays.equals(byteDataTemp, Freeform.SEGMENTINFO_END))
					{
						fNewPath = true;
					}
					else if (Arrays.equals(byteDataTemp, Freeform.SEGMENTINFO_NOFILL))
					{
						fb.setFill(CommonPath.Fill.None);
						fNewPath = false;
					}
					else if (Arrays.equals(byteDataTemp, Freeform.SEGMENTINFO_NOSTROKE))
					{
						fb.setStroke(false);
						fNewPath = false;
					}
					else
					{
						// the entry is a point count only when its high byte is zero
						byte[] ucountPoint = byteDataTemp;
						// The same rule applies: only a zero high byte makes the entry a point
						// count.
						if (ucountPoint[1] == 0x0)
						{
							int cPoints = LittleEndian.getUShort(ucountPoint) & 0x1fff;
							int cPointIndex = 0;
							
							while (cPointIndex != cPoints)
							{
								byte[] ptTemp = Freeform.getElement(vertexIndex++, vData);
								if (8 == coordinateSize)
								{
									x1 = LittleEndian.getInt(ptTemp, 0);
									y1 = LittleEndian.getInt(ptTemp, 4);
								}
								else if (4 == coordinateSize)
								{
									x1 = LittleEndian.getShort(ptTemp, 0);
									y1 = LittleEndian.getShort(ptTemp, 2);
								}
								else
								{
									x1 = 0;
									y1 = 0;
								}
								
								x1d = x1;
								y1d = y1;
								
								
								if(x1 >= -2147483648 && x1 <= -2147483521){
									x1d = checkGuildeList(guideList, x1 - -2147483648) ? guideList.get(x1 - -2147483648):0;

								}
								
								if(y1 >= -2147483648 && y1 <= -2147483521){
									y1d = checkGuildeList(guideList, y1 - -2147483648) ? guideList.get(y1 - -2147483648):0;

								}
								
								fb.addLineCommand(new LiteralValueExpression(x1d), new LiteralValueExpression(y1d));
								cPointIndex += 1;
							}
						}
						fNewPath = false;
					}
				}
				else if (Arrays.equals(segInfoTemp, Freeform.SEGMENTINFO_CLOSE))
				{
					if (segmentIndex + 1 <= cSegments)
					{
						fb.addCloseCommand();
						fNewPath = false;
					}
				}
				else if (Arrays.equals(segInfoTemp, Freeform.SEGMENTINFO_END))
				{
					if (segmentIndex + 1 <= cSegments)
					{
						fNewPath = true;
					}
				}
				else if (Arrays.equals(segInfoTemp, Freeform.SEGMENTINFO_NOFILL))
				{
					fb.setFill(CommonPath.Fill.None);
					fNewPath = false;
				}else if (Arrays.equals(segInfoTemp, Freeform.SEGMENTINFO_NOSTROKE))
				{
					fb.setStroke(false);
					fNewPath = false;
				}
				// all vertices used: apply the remaining fill/stroke/close entries
				if (segmentIndex < cSegments && vertexIndex == cVertices)
				{
					// Same trailing scan as in getFreeformGeometry: once the vertices are used up,
					// only flag entries after the current one take effect.
					segmentIndex += 1;
						for(int iLeftsegments=segmentIndex;iLeftsegments<cSegments;iLeftsegments++)
						{
							byte[] byteDataRemain = Freeform.getElement(iLeftsegments, segInfo);
							{
								if (Arrays.equals(byteDataRemain, Freeform.SEGMENTINFO_NOFILL))
								{
									fb.setFill(CommonPath.Fill.None);
									fNewPath = false;
								}else if (Arrays.equals(byteDataRemain, Freeform.SEGMENTINFO_NOSTROKE))
								{
									fb.setStroke(false);
									fNewPath = false;
								}
								else if (Arrays.equals(byteDataRemain, Freeform.SEGMENTINFO_CLOSE))
								{
									fb.addCloseCommand();
									fNewPath = false;
								}else if (Arrays.equals(byteDataRemain, Freeform.SEGMENTINFO_END))
								{
									fNewPath = true;
								}
							}
						}
					
				}
				segmentIndex += 1;
			}
			// Returns every path built during the walk, including any flags applied by the
			// trailing scan.
			return fb.build();
		}
		return null;
	}
	
}
