/*
 * Builds the geometry of a drawing shape from a FactoryParameter, which carries a VmlType and a
 * map of named values such as "name", "adj", "width" and "path". getGeometryProperty uses the type
 * to choose between two builders. The preset builder returns a PresetGeometryProperty naming a
 * predefined shape, sometimes with adjustment values. The custom builder hands path data to a new
 * ExtractPath and wraps the resulting FreeformGeometry in a CustomGeometryProperty. Either builder
 * returns null when a required key is missing, so callers must expect null.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.drawing.oliveart.constant.OliveSpt;
import com.lanrobex.office.wio.convert.ShapeUtils;
import com.lanrobex.office.wio.convert.docx.FactoryParameter.VmlType;
import com.lanrobex.office.wio.docmodel.geometry.IGeometryPropertyFactory;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.word.geometry.freeform.FreeformGeometry;
import com.lanrobex.office.word.geometry.property.CustomGeometryProperty;
import com.lanrobex.office.word.geometry.property.GeometryProperty;
import com.lanrobex.office.word.geometry.property.PresetGeometryProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GeometryPropertyFactory implements IGeometryPropertyFactory {

	/**
	 * Set once by the constructor. getGeometryProperty passes it to both builders, and the
	 * round-rect branch reads its params directly, so both see the same map.
	 */
	FactoryParameter factoryParameter;

	public GeometryPropertyFactory(FactoryParameter factoryParameter) {
		super();
		this.factoryParameter = factoryParameter;
	}

	@Override
	public GeometryProperty getGeometryProperty() {
		// Returns null when the parameter or its VmlType is null. Otherwise the type alone picks
		// the builder, and a VmlType listed in neither group leaves geometryProperty null.
		if (null != factoryParameter) {
			VmlType vmlType = factoryParameter.getVmlType();
			if (null != vmlType) {
				GeometryProperty geometryProperty = null;
				switch (vmlType) {
				case CT_Arc:
				case CT_Curve:
				case CT_Line:
				case CT_PolyLine:
				case CT_Shape_Custom:
					// Arc, curve, line, polyline and custom shapes are built from path data as a
					// FreeformGeometry.
					geometryProperty = getCustomGeometryProperty(factoryParameter);
					break;
				case CT_Group:
				case CT_Image:
				case CT_Oval:
				case CT_Rect:
				case CT_RoundRect:
				case CT_Shape_Preset:

					// Group, image, oval, rect, round-rect and preset shapes are described by a
					// shape name, with optional adjustment values.
					geometryProperty = getPresetGeometryProperty(factoryParameter);
					break;
				}
				return geometryProperty;
			}
		}
		return null;
	}

	private GeometryProperty getPresetGeometryProperty(
			FactoryParameter factoryParameter) {
		if (null != factoryParameter) {
			VmlType vmlType = factoryParameter.getVmlType();
			// For a preset shape, the number of entries decides the form. One entry gives a
			// name-only property; four entries with adj, width and height present compute
			// adjustment values. Any other size, say two, or four entries missing one of those
			// keys, leaves the result null.
			if (VmlType.CT_Shape_Preset == vmlType) {
				Map<String, Object> params = factoryParameter.getParams();

				PresetGeometryProperty presetGeometryProperty = null;
				if (null != params && !params.isEmpty()
						&& params.get("name") != null) {
					String name = (String) params.get("name");
					if (1 == params.size()) {
						// 只有name属性,直接记录名称
						presetGeometryProperty = new PresetGeometryProperty(
								name);
					} else if (4 == params.size()
							&& null != params.get("adj")
							&& null != params.get("width")
							&& null != params.get("height")) {
						// Example: adj "5400,,10800" yields adj1=5400 and adj3=10800. If
						// getAdjValues returns null or an empty map, the property falls back to
						// the name alone.
						Map<String, Double> adjValueMap = getAdjValues(name,
								(String) params.get("adj"),
								(WidthProperty) params
										.get("width"),
								(WidthProperty) params
										.get("height"));
						// 如果有adj值,并且不为空,记录名称和值.否则,只记录名称
						if (adjValueMap == null || adjValueMap.size() == 0) {
							presetGeometryProperty = new PresetGeometryProperty(
									name);
						} else {
							presetGeometryProperty = new PresetGeometryProperty(
									name, adjValueMap);
						}
					}
				}
				return presetGeometryProperty;
			} else if (VmlType.CT_Group == vmlType
					|| VmlType.CT_Image == vmlType) {
				// Groups and images get PresetGeometryProperty's default instead of a named shape.
				return PresetGeometryProperty.createDefault();
			} else if (VmlType.CT_Oval == vmlType) {
				// Oval, rect and round-rect each turn a fixed OliveSpt type number into a name
				// with typeToName, then pass it through formatShapeName.
				String name = OliveSpt.formatShapeName(OliveSpt
						.typeToName((short) 3));
				return new PresetGeometryProperty(name);
			} else if (VmlType.CT_Rect == vmlType) {
				String name = OliveSpt.formatShapeName(OliveSpt
						.typeToName((short) 1));
				return new PresetGeometryProperty(name);
			} else if (VmlType.CT_RoundRect == vmlType) {
				String name = OliveSpt.formatShapeName(OliveSpt
						.typeToName((short) 2));
				// 需要转化arcsize属性
				Map<String, Object> params = this.factoryParameter.getParams();
				if (params == null || params.isEmpty()) {
					return new PresetGeometryProperty(name);
				} else if (params.get("arcsize") != null) {
					Double d = DocxShapeUtils.convertArcSize(DocxShapeUtils
							.getArcSize((String) params
									.get("arcsize")));
					Map<String, Double> adjValueMap = new HashMap<String, Double>();
					adjValueMap.put("adj", d);
					return new PresetGeometryProperty(name, adjValueMap);
				}
			}
		}
		return null;
	}

	private GeometryProperty getCustomGeometryProperty(
			FactoryParameter factoryParameter) {
		if (null != factoryParameter) {
			VmlType vmlType = factoryParameter.getVmlType();
			Map<String, Object> params = factoryParameter.getParams();
			// Each custom type needs its own keys to be present and non-null, and returns null
			// otherwise. Width and height are cast to Double, so a value of another type throws
			// ClassCastException.
			if (VmlType.CT_Arc == vmlType) {
				if (null != params && !params.isEmpty()
						&& params.get("startAngle") != null
						&& params.get("endAngle") != null
						&& params.get("width") != null
						&& params.get("height") != null) {
					Double startAngle = (Double) params
							.get("startAngle");
					Double endAngle = (Double) params
							.get("endAngle");
					Double width = (Double) params.get("width");
					Double height = (Double) params.get("height");
					// A fresh ExtractPath is made for every call; no state is shared between
					// shapes.
					ExtractPath extractPath = new ExtractPath();
					FreeformGeometry freeformGeometry = extractPath
							.getArcGeometry(startAngle, endAngle, width, height);
					return new CustomGeometryProperty(freeformGeometry);
				}
			} else if (VmlType.CT_Curve == vmlType) {
				if (null != params && !params.isEmpty()
						&& params.get("from") != null
						&& params.get("to") != null
						&& params.get("control1") != null
						&& params.get("control2") != null
						&& params.get("width") != null
						&& params.get("height") != null) {

					// The from, to and control point strings are passed unparsed to
					// getCurveGeometry together with the box size.
					String from = (String) params.get("from");
					String to = (String) params.get("to");
					String control1 = (String) params
							.get("control1");
					String control2 = (String) params
							.get("control2");
					Double width = (Double) params.get("width");
					Double height = (Double) params.get("height");

					ExtractPath extractPath = new ExtractPath();
					FreeformGeometry freeformGeometry = extractPath
							.getCurveGeometry(from, to, control1, control2,
									width, height);
					return new CustomGeometryProperty(freeformGeometry);
				}
			} else if (VmlType.CT_Line == vmlType) {
				if (null != params && !params.isEmpty()
						&& params.get("from") != null
						&& params.get("to") != null) {
					String from = (String) params.get("from");
					String to = (String) params.get("to");

					// The from and to values are "x,y" strings. If either side does not split into
					// exactly two parts, the method returns null.
					String[] fromxy = from.split(",");
					String[] toxy = to.split(",");
					if (fromxy.length == 2 && toxy.length == 2) {
						// The box size is the absolute difference of the converted coordinates,
						// with width and height reused as scratch for x and then y. Example:
						// converted values of 100,300 for from and 400,50 for to give w 300 and h
						// 250.
						double width = DocxShapeUtils
								.getTwipsValue(fromxy[0]);
						double height = DocxShapeUtils
								.getTwipsValue(toxy[0]);
						double w = Math.abs(width - height);
						width = DocxShapeUtils.getTwipsValue(fromxy[1]);
						height = DocxShapeUtils.getTwipsValue(toxy[1]);
						double h = Math.abs(width - height);
						ExtractPath extractPath = new ExtractPath();
						FreeformGeometry freeformGeometry = extractPath
								.getLineGeometry(from, to, w, h);
						return new CustomGeometryProperty(freeformGeometry);
					}

				}
			} else if (VmlType.CT_PolyLine == vmlType) {
				if (null != params && !params.isEmpty()
						&& params.get("points") != null
						&& params.get("width") != null
						&& params.get("height") != null) {
					String points = (String) params.get("points");
					Double width = (Double) params.get("width");
					Double height = (Double) params.get("height");

					ExtractPath extractPath = new ExtractPath();
					FreeformGeometry freeformGeometry = extractPath
							.getPolylineGeometry(points, width, height);
					return new CustomGeometryProperty(freeformGeometry);
				}
			} else if (VmlType.CT_Shape_Custom == vmlType) {
				if (null != params && !params.isEmpty()
						&& params.get("path") != null
						&& params.get("width") != null
						&& params.get("height") != null) {
					// The path string and box size are handed unchanged to getFreeformGeometry.
					String path = (String) params.get("path");
					Double width = (Double) params.get("width");
					Double height = (Double) params.get("height");
					ExtractPath extractPath = new ExtractPath();
					FreeformGeometry freeformGeometry = extractPath
							.getFreeformGeometry(path, width, height);
					return new CustomGeometryProperty(freeformGeometry);
				}
			}

		}
		return null;
	}

	/**
	 * Turns a comma-separated adj string into the adj1..adj8 slots that ShapeUtils expects. Keys
	 * follow positions, so empty entries leave gaps: "5400,,10800" sets adj1 and adj3 only.
	 * String.split drops trailing empty parts, so "5400," gives one entry. A non-numeric entry
	 * makes Double.valueOf throw NumberFormatException.
	 */
	private Map<String, Double> getAdjValues(String preseteGeometryName,
			String adjValueString, WidthProperty width, WidthProperty height) {
		String[] params = adjValueString.split(",");
		Map<String, Double> adjValuesMap = new HashMap<String, Double>();
		// 根据需要的adj数量.填充 adj1-adj8
		if (params.length > 0) {
			for (int i = 0; i < params.length; i++) {
				if (!params[i].equals("")) {
					adjValuesMap.put("adj" + (i + 1), Double
							.valueOf(params[i]));
				}
			}
		}
		// The list always has eight entries in adj1..adj8 order, null where no value was given. A
		// ninth or later value stays in the map but is not passed on.
		List<Double> adjValues = new ArrayList<Double>();
		Double adj1 = adjValuesMap.get("adj1") == null ? null : adjValuesMap.get("adj1");
		Double adj2 = adjValuesMap.get("adj2") == null ? null : adjValuesMap.get("adj2");
		Double adj3 = adjValuesMap.get("adj3") == null ? null : adjValuesMap.get("adj3");
		Double adj4 = adjValuesMap.get("adj4") == null ? null : adjValuesMap.get("adj4");
		Double adj5 = adjValuesMap.get("adj5") == null ? null : adjValuesMap.get("adj5");
		Double adj6 = adjValuesMap.get("adj6") == null ? null : adjValuesMap.get("adj6");
		Double adj7 = adjValuesMap.get("adj7") == null ? null : adjValuesMap.get("adj7");
		Double adj8 = adjValuesMap.get("adj8") == null ? null : adjValuesMap.get("adj8");
		adjValues.add(adj1);
		adjValues.add(adj2);
		adjValues.add(adj3);
		adjValues.add(adj4);
		adjValues.add(adj5);
		adjValues.add(adj6);
		adjValues.add(adj7);
		adjValues.add(adj8);
		// ShapeUtils combines the shape name, these slots and the two WidthProperty sizes into the
		// adjustment map. Callers treat a null or empty result as name only.
		return ShapeUtils
				.getAdjustMapForShape(preseteGeometryName, adjValues, width, height);

	}

}
