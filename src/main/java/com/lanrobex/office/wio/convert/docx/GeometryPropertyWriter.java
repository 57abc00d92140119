/*
 * Writes the VML geometry attributes of one Word shape (coordsize, path, adj, type, from/to,
 * start/end angles or arcsize) to an OOXML stream, choosing them by shape type and by whether the
 * geometry is custom or preset. writeContent is the entry point: it routes through writeCustom or
 * writePreset to one helper per shape type. Each helper only adds attributes through the shared
 * streamWriter, onto whatever element the caller has open. Path strings are built in a
 * StringBuilder and written as a single attribute at the end. Line coordinates are rounded
 * integers inside a group and point values (raw value / 20, suffixed "pt") outside one.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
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
import com.lanrobex.office.word.geometry.property.PresetGeometryProperty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GeometryPropertyWriter implements IGeometryPropertyWriter {

	/**
	 * Destination for every attribute; no helper opens or closes an element, so the caller must
	 * have the target element open before writeContent runs.
	 */
	OOXMLStreamWriter streamWriter;
	/**
	 * Read only by the line helpers: true writes rounded raw coordinates, false divides by 20 and
	 * appends "pt".
	 */
	boolean isInGroup;
	/**
	 * Shape being written; writePreset hands this field, not its own parameter, to the line
	 * helper, which is the same object when reached from writeContent.
	 */
	Shape shape;

	public GeometryPropertyWriter(Shape shape, boolean isInGroup,
			OOXMLStreamWriter streamWriter) {
		this.shape = shape;
		this.isInGroup = isInGroup;
		this.streamWriter = streamWriter;
	}

	@Override
	public void writeContent() throws IOException {
		// Shapes that are not single, or have no geometry, produce no attributes. Custom is tested
		// before preset, so a shape reporting both takes the freeform route.
		if (shape.isSingleShape() && shape.getGeometry() != null) {
			if (shape.isCustom()) {
				writeCustom(shape, this.isInGroup, this.streamWriter);
			} else if (shape.isPreset()) {
				writePreset(shape, this.isInGroup, this.streamWriter);
			}
		}

	}

	/**
	 * write geometry information for shape in freeform format
	 * 
	 * @param shape
	 * @param isInGroup
	 * @param streamWriter
	 * @throws IOException
	 */
	private void writeCustom(Shape shape, boolean isInGroup,
			OOXMLStreamWriter streamWriter) throws IOException {
		// The cast below assumes a custom shape always carries a FreeformGeometry. Type 19 writes
		// only start and end angles, type 20 writes nothing here, and every other type gets
		// coordsize plus a full path.
		short shapeType = shape.ShapeType();
		FreeformGeometry g = (FreeformGeometry) shape.getGeometry();
		// write arc
		if (19 == shapeType) {
			writeArcGeometryCustom(g, streamWriter);
		}
		// everything except lines
		else if (20 != shapeType) {
			writeCustomGeometry(g, streamWriter);
		}
	}

	/**
	 * write geometry information for shape
	 * 
	 * @param shape
	 * @param isInGroup
	 * @param streamWriter
	 * @throws IOException
	 */
	private void writePreset(Shape shape, boolean isInGroup,
			OOXMLStreamWriter streamWriter) throws IOException {
		short shapeType = shape.ShapeType();
		// The cast assumes a preset shape carries a PresetGeometryProperty; a property whose
		// geometry is null writes nothing at all.
		PresetGeometryProperty geomProperty = (PresetGeometryProperty) shape
				.getGeometryProperty();
		if (geomProperty.getGeometry() == null) {
			return;
		}

		// arc
		if (19 == shapeType) {
			this.writeArcGeometryPreset(geomProperty, shapeType);
		// line
		} else if (shapeType == 20) {
			writeLineGeometryPreset(this.shape, streamWriter, isInGroup);
		// round rectangle
		} else if (shapeType == 2) {
			writeRoundRectGeometry(geomProperty);
		// not primitive
		}else if(shapeType == 0){
				// writeNotPrimitivePreset calls update() on the geometry it receives, so a clone
				// is scaled to keep the shape's own geometry unchanged; if cloning is refused, the
				// original is passed on and updated in place.
				Geometry g = geomProperty.getGeometry();
				Geometry cloneG = null;
				try {
					cloneG = (Geometry)g.clone();
				} catch (CloneNotSupportedException e) {
					cloneG = geomProperty.getGeometry();
				}
				this.writeNotPrimitivePreset(cloneG,streamWriter);

		} else{
			// With no transform, width and height fall back to zero values of type 2 before they
			// are handed to the adjust mapping.
			TransformProperty transform = shape.getShapeTransform();
			WidthProperty width = WidthProperty.create(2, 0L);
			WidthProperty height = WidthProperty.create(2, 0L);
			if(transform!=null){
				width = transform.getWidth();
				height = transform.getHeight();
			}
			
			writePresetGeometry(geomProperty, shapeType,width,height);
		}
	}

	/**
	 * write start and end angle for element 'arc'.
	 * 
	 * @param g
	 * @param streamWriter
	 */
	private void writeArcGeometryCustom(FreeformGeometry g,
			OOXMLStreamWriter streamWriter) throws IOException {
		// Only the first command of the first path is examined; if it is not a RectArcToCommand,
		// no angle attributes are written.
		List<CommonPath> paths = g.getPaths();
		if (paths != null && paths.size() > 0) {
			List<Command> commands = paths.get(0).getCommands();
			if (commands != null && commands.size() > 0) {
				Command command = commands.get(0);
				if (command instanceof RectArcToCommand) {
					RectArcToCommand cmd = (RectArcToCommand) command;
					// Angles are stored in 60000ths of a degree and shifted by 90 degrees. The
					// result is written in 65536ths of a degree with an "fd" suffix. Example:
					// stAng 0 and swAng 5400000 give 90, so startangle is 5898240fd and endangle
					// is (90 + 90) * 65536 = 11796480fd.
					double startAngleDiv2 = 90 + ((double) cmd.getStAng())
							/ 60000f;
					String startAngle = (long) (startAngleDiv2 * 65536) + "fd";
					String endAngle = (long) ((startAngleDiv2 + ((double) cmd
							.getSwAng()) / 60000f) * 65536)
							+ "fd";
					streamWriter.writeAttribute(null,
							DocxStrings.DOCXB_vml_startangle,
							startAngle.getBytes());
					streamWriter.writeAttribute(null,
							DocxStrings.DOCXB_vml_endangle,
							endAngle.getBytes());
				}
			}
		}
	}

	private void writeLineGeometryCustom(FreeformGeometry g,
			OOXMLStreamWriter streamWriter, boolean isInGroup)
			throws IOException {
		// Writes from/to attributes for every moveTo and lineTo in every path, so with several
		// such commands each later write repeats the same attribute name with a later value.
		List<CommonPath> paths = g.getPaths();
		for (int i = 0; i < paths.size(); i++) {
			List<Command> commands = paths.get(i).getCommands();
			for (int j = 0; j < commands.size(); j++) {
				Command command = commands.get(j);
				// moveTo and
				// lineTo
				if (command instanceof MoveToCommand) {
					MoveToCommand cmd = (MoveToCommand) command;
					String fromX = null;
					String fromY = null;
					if (isInGroup) {
						// In a group, coordinates are rounded as they are. Outside one, they are
						// divided by 20 and get a "pt" suffix; for example, x 1440 becomes
						// "72.0pt".
						fromX = String.valueOf(Math.round(cmd.getX()));
						fromY = String.valueOf(Math.round(cmd.getY()));
					} else {
						fromX = String.valueOf((float) cmd.getX() / 20f) + "pt";
						fromY = String.valueOf((float) cmd.getY() / 20f) + "pt";
					}
					// A zero coordinate is collapsed to a bare "0" in either format. This is done
					// only for "from", not for "to".
					if (fromX.equals("0.0pt") || fromX.equals("0.0")) {
						fromX = "0";
					}
					if (fromY.equals("0.0pt") || fromY.equals("0.0")) {
						fromY = "0";
					}
					String from = fromX + "," + fromY;
					streamWriter.writeAttribute(null,
							DocxStrings.DOCXB_vml_from, from.getBytes());
				} else if (command instanceof LineToCommand) {
					LineToCommand cmd = (LineToCommand) command;
					String to = null;
					if (isInGroup) {
						to = String.valueOf(Math.round(cmd.getX()));
						to = to + "," + String.valueOf(Math.round(cmd.getY()));
					} else {
						to = String.valueOf((float) cmd.getX() / 20f);
						to = to + "pt," + String.valueOf((float) cmd.getY() / 20f)
								+ "pt";
					}
					streamWriter.writeAttribute(null, DocxStrings.DOCXB_vml_to,
							to.getBytes());
				}
			}
		}
	}

	private void writeCustomGeometry(FreeformGeometry g,
			OOXMLStreamWriter streamWriter) throws IOException {
		// coordsize is the rounded freeform coordinate space; a "0,0" result is omitted rather
		// than written.
		String coordSize = "";
		coordSize = Math.round(g.getCoordSizeWidth()) + ","
				+ Math.round(g.getCoordSizeHeight());
		if (!coordSize.equals("0,0"))
			streamWriter.writeAttribute(null, DocxStrings.DOCXB_vml_coordsize,
					coordSize.getBytes());

		List<CommonPath> paths = g.getPaths();

		StringBuilder sb = new StringBuilder();

		// write geometry information path by path
		for (int i = 0; i < paths.size(); i++) {
			CommonPath path = paths.get(i);
			List<Command> commandList = path.getCommands();
			for (int j = 0; j < commandList.size(); j++) {
				Command command_temp = commandList.get(j);
				// close
				if (command_temp instanceof CloseCommand) {
					sb.append("x");
				}
				// moveTo
				else if (command_temp instanceof MoveToCommand) {
					MoveToCommand cmd = (MoveToCommand) command_temp;
					sb.append("m");
					sb.append(String.valueOf(Math.round(cmd.getX())) + ","
							+ String.valueOf(Math.round(cmd.getY())));
				}
				// lineTo
				else if (command_temp instanceof LineToCommand) {
					LineToCommand cmd = (LineToCommand) command_temp;
					sb.append("l");
					sb.append(String.valueOf(Math.round(cmd.getX())) + ","
							+ String.valueOf(Math.round(cmd.getY())));
				}
				// arcTo
				else if (command_temp instanceof RectArcToCommand) {
					RectArcToCommand cmd = (RectArcToCommand) command_temp;
					// computeArcParams returns six doubles in a fixed order (center x, center y,
					// half width, half height, start, sweep), and each one is rounded into the
					// "al" command.
					List params = computeArcParams(cmd);
					sb.append("al");
					sb.append(Math.round((Double)params.get(0))+","+Math.round((Double)params.get(1))+","
							+Math.round((Double)params.get(2))+","
							+Math.round((Double)params.get(3))+","+
							+Math.round((Double)params.get(4))+","+
							+Math.round((Double)params.get(5)));
				}
				// quadBezTo, written as 'c'
				else if (command_temp instanceof QuadBezToCommand) {
					QuadBezToCommand cmd = (QuadBezToCommand) command_temp;
					String x1 = String.valueOf(Math.round(cmd.getX1()));
					String y1 = String.valueOf(Math.round(cmd.getY1()));
					// the single control point is used for both control points
					String x3 = x1;
					String y3 = y1;
					String x4 = String.valueOf(Math.round(cmd.getX2()));
					String y4 = String.valueOf(Math.round(cmd.getY2()));
					sb.append("c");
					sb.append(x1 + "," + y1 + "," + x3 + "," + y3 + "," + x4
							+ "," + y4);
				}
				// cubTo
				else if (command_temp instanceof CubicBezToCommand) {
					CubicBezToCommand cmd = (CubicBezToCommand) command_temp;
					String x1 = String.valueOf(Math.round(cmd.getX1()));
					String y1 = String.valueOf(Math.round(cmd.getY1()));
					String x2 = String.valueOf(Math.round(cmd.getX2()));
					String y2 = String.valueOf(Math.round(cmd.getY2()));
					String x3 = String.valueOf(Math.round(cmd.getX3()));
					String y3 = String.valueOf(Math.round(cmd.getY3()));

					sb.append("c");
					sb.append(x1 + "," + y1 + "," + x2 + "," + y2 + "," + x3
							+ "," + y3);
				}
			}
			// fill and stroke
			if (CommonPath.Fill.None == path.getFill()) {
				sb.append("nf");
			}
			if (!path.isStroke()) {
				sb.append("ns");
			}
			sb.append("e");
		}
		String gPath = sb.toString();
		streamWriter.writeAttribute(null, DocxStrings.DOCXB_vml_path, gPath
				.getBytes());
	}

	/**
	 * write geometry for element 'arc'
	 */
	private void writeArcGeometryPreset(PresetGeometryProperty property,
			short shapeType) throws IOException {
		// only an ArcCompat geometry is written
		Class<ArcCompat> arcClass = ArcCompat.class;
		Geometry geom = property.getGeometry();

		if (arcClass.isInstance(geom)) {
			ArcCompat arcComp = (ArcCompat) geom;
			// draw out the shape type info
			String type = "#_x0000_t" + shapeType;
			streamWriter.writeAttribute(null, DocxStrings.DOCXB_vml_type, type
					.getBytes());

			// draw out the value of adjust
			Map<String, Double> adjustsTemp = property.getAdjusts();
			// With no adjusts, the adj attribute is skipped; otherwise five comma-separated slots
			// are built.
			if (adjustsTemp == null || adjustsTemp.isEmpty()) {

			} else {
				String adj = "";
				Double adjValue = adjustsTemp.get("adj1");
				// A slot is left empty when its value is missing or equals the value tested on
				// that line. Example: adj1 = 100 with everything else missing gives "100,,,,".
				// Because four commas are always appended, adj is never empty once the map is
				// non-empty.
				if (adjValue == null || -5898240 == adjValue) {
					adj += "" + ",";
				} else {
					adj += "" + Math.round(adjValue) + ",";
				}

				adjValue = adjustsTemp.get("adj2");
				if (adjValue == null || 0 == adjValue) {
					adj += "" + ",";
				} else {
					adj += "" + Math.round(adjValue) + ",";
				}

				adjValue = adjustsTemp.get("adj3");
				if (adjValue == null || 0 == adjValue) {
					adj += "" + ",";
				} else {
					adj += "" + Math.round(adjValue) + ",";
				}

				adjValue = adjustsTemp.get("adj4");
				if (adjValue == null || 21600 == adjValue) {
					adj += "" + ",";
				} else {
					adj += "" + Math.round(adjValue) + ",";
				}

				adjValue = adjustsTemp.get("adj5");
				if (adjValue == null || 21600 == adjValue) {

				} else {
					adj += "" + Math.round(adjValue);
				}
				if(adj.length()>0)
					streamWriter.writeAttribute(null, DocxStrings.DOCXB_vml_adj,
							adj.getBytes());
			}

			// draw out the path info
			String coordsize = Math.round(arcComp.coordsizeW) + ","
					+ Math.round(arcComp.coordsizeH);
			streamWriter.writeAttribute(null, DocxStrings.DOCXB_vml_coordsize,
					coordsize.getBytes());
			String arcPath = "wr" + Math.round(arcComp.wr1_x1) + ","
					+ Math.round(arcComp.wr1_x2) + ","
					+ Math.round(arcComp.wr1_x3) + ","
					+ Math.round(arcComp.wr1_x4) + ","
					+ Math.round(arcComp.wr1_x5) + ","
					+ Math.round(arcComp.wr1_x6) + ","
					+ Math.round(arcComp.wr1_x7) + ","
					+ Math.round(arcComp.wr1_x8) + "nfe" + "wr"
					+ Math.round(arcComp.wr2_x1) + ","
					+ Math.round(arcComp.wr2_x2) + ","
					+ Math.round(arcComp.wr2_x3) + ","
					+ Math.round(arcComp.wr2_x4) + ","
					+ Math.round(arcComp.wr2_x5) + ","
					+ Math.round(arcComp.wr2_x6) + ","
					+ Math.round(arcComp.wr2_x7) + ","
					+ Math.round(arcComp.wr2_x8) + "l"
					+ Math.round(arcComp.l_x1) + ","
					+ Math.round(arcComp.l_x2) + "nsxe";
			streamWriter.writeAttribute(null, DocxStrings.DOCXB_vml_path,
					arcPath.getBytes());
		}
	}

	private void writeLineGeometryPreset(Shape shape,
			OOXMLStreamWriter streamWriter, boolean isInGroup)
			throws IOException {
		// Only transform values of type 2 are used; a missing transform, a missing value or any
		// other type leaves that offset or extent at 0.
		TransformProperty xfrm_data = shape.getShapeTransform();
		double off_x = 0;
		double off_y = 0;
		double ext_x = 0;
		double ext_y = 0;

		String from = null, to = null;
		if (xfrm_data != null && xfrm_data.getOffsetX() != null) {
			WidthProperty width = xfrm_data.getOffsetX();
			if (width.getType() == 2) {
				double wValue = width.getValue();
				if (isInGroup)
					off_x = (wValue);
				else
					off_x = wValue / 20d;
			}
		}
		if (xfrm_data != null && xfrm_data.getOffsetY() != null) {
			WidthProperty height = xfrm_data.getOffsetY();
			if (height.getType() == 2) {
				double hValue = height.getValue();
				if (isInGroup)
					off_y = (hValue);
				else
					off_y = (hValue) / 20d;
			}
		}
		if (xfrm_data != null && xfrm_data.getWidth() != null) {
			WidthProperty width = xfrm_data.getWidth();
			if (width.getType() == 2) {
				double wValue = width.getValue();
				if (isInGroup)
					ext_x = (wValue);
				else
					ext_x = (wValue) / 20d;
			}
		}
		if (xfrm_data != null && xfrm_data.getHeight() != null) {
			WidthProperty height = xfrm_data.getHeight();
			if (height.getType() == 2) {
				double hValue = height.getValue();
				if (isInGroup)
					ext_y = (hValue);
				else
					ext_y = (hValue) / 20d;
			}
		}

		// "to" is the offset plus the extent. Example outside a group: offset x 1440 and width
		// 2880 give from x "72.0pt" and to x "216.0pt". In a group, the same values give 1440 and
		// 4320.
		if (isInGroup) {
			from = Math.round(off_x) + "," + Math.round(off_y);
			to = Math.round(off_x + ext_x) + ","
					+ Math.round(off_y + ext_y);
		} else {
			from = (float) off_x + "pt," + (float) off_y + "pt";
			to = (float) (off_x + ext_x) + "pt,"
					+ (float) (off_y + ext_y) + "pt";
		}
		if (from != null)
			streamWriter.writeAttribute(null, DocxStrings.DOCXB_vml_from, from
					.getBytes());
		if (to != null)
			streamWriter.writeAttribute(null, DocxStrings.DOCXB_vml_to, to
					.getBytes());

	}

	private void writeRoundRectGeometry(PresetGeometryProperty property)
			throws IOException {
		// The arcsize attribute is written only when the adjust map has an "adj" entry.
		// DocxShapeUtils.revertArcSize converts it, and the rounded result gets an "f" suffix.
		Map<String, Double> adjustsTemp = property.getAdjusts();
		if (adjustsTemp != null && !adjustsTemp.isEmpty()) {
			String arcsize = "";
			Double adjValue = adjustsTemp.get("adj");
			if (adjValue != null) {
				double round = DocxShapeUtils.revertArcSize(adjValue);
				arcsize = Math.round(round) + "f";
				streamWriter.writeAttribute(null,
						DocxStrings.DOCXB_vml_roundrect_arcsize, arcsize
								.getBytes());
			}
		}
	}

	private void writePresetGeometry(PresetGeometryProperty property,
			short shapeType, WidthProperty width,WidthProperty height) throws IOException {
		// Types 0 and 100 get no type reference; any other type is written as "#_x0000_t" followed
		// by the type number.
		if (shapeType != 0 && shapeType != 100) {
			String type = "#_x0000_t" + shapeType;
			streamWriter.writeAttribute(null, DocxStrings.DOCXB_vml_type, type
					.getBytes());
		}
		if (property.getAdjusts() != null) {
			Map<String, Double> adjusts = property.getAdjusts();
			if (adjusts == null)
				return;
			String shapeName = property.getName();
			if (shapeName == null || shapeName.equals(""))
				return;
			// ShapeUtils maps the stored adjusts by preset name and shape size; an empty or null
			// result writes nothing.
			adjusts = ShapeUtils.getAdjustMapFromShape(shapeName, adjusts, width,
					height);
			if (adjusts == null || adjusts.size() == 0)
				return;
			StringBuffer sb = new StringBuffer();
			// The loop tries the keys adj1 to adjN, where N is the size of the mapped map, and
			// leaves a slot empty for any missing key. Example: {adj1=10800, adj3=5400} has size
			// 2, so it builds "10800,," and the trailing comma is cut to give "10800,".
			int j = 0;
			while (j != adjusts.size()) {
				j = j + 1;
				if (adjusts.get("adj" + j) != null) {
					sb.append(Math.round(adjusts.get("adj" + j)) + ",");
				} else {
					sb.append(",");
				}
			}
			// The last character is always a comma from the final loop pass, so trimming it leaves
			// N - 1 separators.
			String adjval = sb.substring(0, sb.length() - 1);
			if(adjval!=null && adjval.length()>0)
				streamWriter.writeAttribute(null, DocxStrings.DOCXB_vml_adj, adjval
						.getBytes());

		}
		return;
	}
	
	private void writeNotPrimitivePreset(Geometry geometry,OOXMLStreamWriter streamWriter) throws IOException{
		// The geometry's size is converted with UnitUtils before update() rescales the geometry,
		// and the converted size becomes the coordsize.
		double height = geometry.getHeight();
		double width = geometry.getWidth();
		height = UnitUtils.shapePixelsToUnits(3, height);
		width = UnitUtils.shapePixelsToUnits(3, width);
		geometry.update(width, height);
		String coordSize = "";
		coordSize = Math.round(width) + ","
				+ Math.round(height);
		if (!coordSize.equals("0,0"))
			streamWriter.writeAttribute(null, DocxStrings.DOCXB_vml_coordsize,
					coordSize.getBytes());

		List<CommonPath> paths = geometry.getPaths();

		StringBuilder sb = new StringBuilder();

		// write geometry information path by path
		for (int i = 0; i < paths.size(); i++) {
			CommonPath path = paths.get(i);
			// Each path's command coordinates are in its own width/height space, scaled into the
			// coordsize. Example: coordsize width 2000 and path width 100 give wscale 20, so
			// moveTo(50,0) is written "m1000,0". A null path dimension keeps scale 1.
			Double w = path.getWidth();
			Double h = path.getHeight();
			double wscale = 1;
			double hscale = 1;
			if(w != null)
				wscale = width/(double)w;
			if(h != null)
				hscale = height/(double)h;
			List<Command> commandList = path.getCommands();
			// last_x/last_y track the current point, which the ArcToCommand branch needs to find
			// the arc center. A close sets them to NaN.
			double last_x = 0;
			double last_y = 0;
			for (int j = 0; j < commandList.size(); j++) {
				Command command_temp = commandList.get(j);
				// close
				if (command_temp instanceof CloseCommand) {
					sb.append("x");
					last_x = Double.NaN;
					last_y = Double.NaN;
				}
				// moveTo
				else if (command_temp instanceof MoveToCommand) {
					MoveToCommand cmd = (MoveToCommand) command_temp;
					last_x = cmd.getX()*wscale;
					last_y = cmd.getY()*hscale;
					sb.append("m");
					sb.append(Math.round(last_x) + ","
							+ Math.round(last_y));
				}
				// lineTo
				else if (command_temp instanceof LineToCommand) {
					LineToCommand cmd = (LineToCommand) command_temp;
					last_x = cmd.getX()*wscale;
					last_y = cmd.getY()*hscale;
					sb.append("l");
					sb.append(Math.round(last_x) + ","
							+ Math.round(last_y));
				}
				// arcTo is not written here
				else if (command_temp instanceof RectArcToCommand) {
				}
				// quadBezTo, written as 'c'
				else if (command_temp instanceof QuadBezToCommand) {
					QuadBezToCommand cmd = (QuadBezToCommand) command_temp;
					double tempx = cmd.getX1()*wscale;
					double tempy = cmd.getY1()*hscale;
					String x1 = String.valueOf(Math.round(tempx));
					String y1 = String.valueOf(Math.round(tempy));
					// the single control point is used for both control points
					String x3 = x1;
					String y3 = y1;
					last_x = cmd.getX2()*wscale;
					last_y = cmd.getY2()*hscale;
					String x4 = String.valueOf(Math.round(last_x));
					String y4 = String.valueOf(Math.round(last_y));
					sb.append("c");
					sb.append(x1 + "," + y1 + "," + x3 + "," + y3 + "," + x4
							+ "," + y4);
				}
				// cubTo
				else if (command_temp instanceof CubicBezToCommand) {
					CubicBezToCommand cmd = (CubicBezToCommand) command_temp;
					double tempx = cmd.getX1()*wscale;
					double tempy = cmd.getY1()*hscale;
					String x1 = String.valueOf(Math.round(tempx));
					String y1 = String.valueOf(Math.round(tempy));
					tempx = cmd.getX2()*wscale;
					tempy = cmd.getY2()*hscale;
					String x2 = String.valueOf(Math.round(tempx));
					String y2 = String.valueOf(Math.round(tempy));
					last_x = cmd.getX3()*wscale;
					last_y = cmd.getY3()*hscale;
					String x3 = String.valueOf(Math.round(last_x));
					String y3 = String.valueOf(Math.round(last_y));

					sb.append("c");
					sb.append(x1 + "," + y1 + "," + x2 + "," + y2 + "," + x3
							+ "," + y3);
				}
				// arcTo is approximated by cubic bezier segments
				else if(command_temp instanceof ArcToCommand){
					ArcToCommand cmd = (ArcToCommand)(command_temp);
					// An arc with both radii zero is skipped entirely and does not move the
					// current point.
					if(cmd.getwR() == 0 && cmd.gethR() == 0)
						continue;
					double cw = (cmd.getwR())*wscale;
					double ch = (cmd.gethR())*hscale;
					// The stored angles are 60000ths of a degree. A sweep that is non-negative is
					// treated as clockwise, which decides the sign of the normalized sweep below.
					double stAg = (double)cmd.getStAng()/60000;
					double swAgl = (double)cmd.getSwAng()/60000;
					boolean clockwise = swAgl>=0;
					
					double angl1 = Math.toRadians(stAg);
					double angl2 = Math.toRadians(stAg+swAgl);
					
					double sin1 = Math.sin(angl1);
					double cos1 = Math.cos(angl1);
					double sin2 = Math.sin(angl2);
					double cos2 = Math.cos(angl2);
					
					// With unequal x and y scales, the start and end angles are recomputed through
					// atan2 with the ratio hscale/wscale, so they follow the stretched ellipse
					// rather than the unscaled one.
					if(wscale != hscale){double change = (hscale/wscale);
						angl1 = Math.atan2(sin1*change,cos1);
						angl2 = Math.atan2(sin2*change, cos2);
						sin1 = Math.sin(angl1);
						cos1 = Math.cos(angl1);
						sin2 = Math.sin(angl2);
						cos2 = Math.cos(angl2);};
					
					// The center is the current point minus the radius vector at the start angle,
					// so the arc begins exactly at the pen position left by the previous command.
					double cx = last_x-Math.cos(Math.atan2(sin1*cw, cos1*ch))*cw;
					double cy = last_y-Math.sin(Math.atan2(sin1*cw, cos1*ch))*ch;
					
					double startTheta = Math.atan2(sin1*cw, cos1*ch);
					double endTheta = Math.atan2(sin2*cw, cos2*ch);
					double sweepTheta = endTheta-startTheta;
					// The sweep is forced to the sign of the original swAng by adding or
					// subtracting 2π. For example, a clockwise arc whose end angle lands before
					// its start is carried forward by a full turn.
					if(clockwise){
						if(sweepTheta<0){
							sweepTheta+=Math.PI*2;}
					}else{
						if(sweepTheta>=0){
							sweepTheta-=Math.PI*2;
						}
					}
					
					// One cubic segment is used per started quarter turn, plus one. Example: a 45
					// degree sweep gives 1 segment, 90 degrees gives (π/2 · 2 / π) + 1 = 2, and a
					// full turn gives 5.
					int numSegs = (int)(Math.abs(sweepTheta)*2.0 / Math.PI) + 1;
					double sgmSweep = sweepTheta/numSegs;
					
					 
					for(int seg =0;seg<numSegs;seg++){
						double lastThetaRad = (double)(seg)*sgmSweep+startTheta;
						double sgmThetaRad = (double)(seg+1)*sgmSweep+startTheta;
						// Each segment is worked in a frame rotated by minus its mid-angle (a2).
						// The endpoints and tangent vectors (lastdx/lastdy, tandx/tandy) of the
						// ellipse are found there.
						double ctlPtReflection = sgmThetaRad+lastThetaRad;
						double a1 = ctlPtReflection/2.0;
						double a2 = -ctlPtReflection/2.0;
						
						double lastsin = Math.sin(lastThetaRad);
						double lastcos = Math.cos(lastThetaRad);
						double tanganlsin = Math.sin(sgmThetaRad);
						double tangantcos = Math.cos(sgmThetaRad);
						double a1s = Math.sin(a1);
						double a1c = Math.cos(a1);
						double a2s = Math.sin(a2);
						double a2c = Math.cos(a2);

						double cwA2c = cw*a2c;
						double chA2s = ch*a2s;
						double lastX = cwA2c*lastcos - chA2s*lastsin;
						double cwA2s = cw*a2s;
						double chA2c = ch*a2c;
						double lastY = cwA2s*lastcos + chA2c*lastsin;
						double tansx = cwA2c*tangantcos - chA2s*tanganlsin;
						double tansy = cwA2s*tangantcos + chA2c*tanganlsin;
						double negCwA2c = -cw*a2c;
						double lastdx = negCwA2c*lastsin - chA2s*lastcos;
						double negCwA2s = -cw*a2s;
						double lastdy = lastsin*negCwA2s + lastcos*chA2c;
						double tandx = negCwA2c*tanganlsin - chA2s*tangantcos;
						double tandy = negCwA2s*tanganlsin + chA2c*tangantcos;
						
						// The control points are solved in the rotated frame. Their sums come from
						// the segment midpoint, and the split between them comes from where the
						// end tangents meet.
						double ctlSumX = ((cwA2c*a1c - chA2s*a1s)*8.0 - lastX - tansx)/3.0;
						double ctlSumY = ((cwA2s*a1c + a1s*chA2c)*8.0 - lastY - tansy)/3.0;
						
						double ctlX2 = ((ctlSumY - lastY - tansy)*tandx*lastdx + tansx*tandy*lastdx
								+ (lastX - ctlSumX)*lastdy*tandx) / (tandy*lastdx - tandx*lastdy);
						double ctlX1 = ctlSumX - ctlX2;
						double ctlY1 = lastdy*(ctlX1 - lastX)/lastdx + lastY;
						double ctlY2 = ctlSumY - ctlY1;
						
						// Each point is rotated back by a2 and offset by the center. The segment
						// end becomes the new current point for the next segment or command.
						last_x = tansx*a2c + tansy*a2s + cx;
						last_y = -tansx*a2s + tansy*a2c + cy;
						sb.append("c");
						sb.append(Math.round(ctlX1*a2c + ctlY1*a2s + cx)+","
								+Math.round(-ctlX1*a2s + ctlY1*a2c + cy)+","
								+Math.round(ctlX2*a2c + ctlY2*a2s + cx)+","
								+Math.round(-ctlX2*a2s + ctlY2*a2c + cy)+","
								+Math.round(last_x)+","+Math.round(last_y));
					}
				}
			}
			// fill and stroke
			if (CommonPath.Fill.None == path.getFill()) {
				sb.append("nf");
			}
			if (!path.isStroke()) {
				sb.append("ns");
			}
			sb.append("e");
		}
		String gPath = sb.toString();
		streamWriter.writeAttribute(null, DocxStrings.DOCXB_vml_path, gPath
				.getBytes());
	}
	
	/**
	 * Converts a rectangle-bounded arc into the six "al" values. Example: bounds (0,0,200,100),
	 * stAng 0 and swAng 5400000 give center 100,50, radii 100,50, start 360 · 65536 = 23592960 and
	 * sweep -90 · 65536 = -5898240.
	 */
	private List<Double> computeArcParams(RectArcToCommand arc){
		List<Double> outPut = new ArrayList<Double>();
		final double SIXTY_K = 60000.0;
		final double TWO_TO_16 = 65536.0;
		
		double xR = arc.getxR();
		double yR = arc.getyR();
		double wR = arc.getwR();
		double hR = arc.gethR();
		double stAng = (double)(arc.getStAng())/SIXTY_K;
		double swAng = (double)(arc.getSwAng())/SIXTY_K;
		double cX = (xR)+wR/2.0;
		double cY = yR+hR/2.0;
		double xAb1 = wR/2.0;
		double yAb1 = hR/2.0;
		outPut.add(new Double ((cX)));
		outPut.add(new Double (cY));
		outPut.add(new Double (xAb1));
		outPut.add(new Double (yAb1));
		// The start is measured as 360 minus stAng and the sweep is negated, both in 65536ths of a
		// degree, so the angle direction is reversed relative to the stored values.
		outPut.add(new Double ((360-stAng)*TWO_TO_16));
		outPut.add(new Double (-swAng*TWO_TO_16));
		return outPut;
	}
}
