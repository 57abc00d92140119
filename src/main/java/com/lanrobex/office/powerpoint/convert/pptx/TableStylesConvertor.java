/*
 * Turns a table-style list part into TableStyleProperties objects, one per style, appended to an
 * internal list that getTableStyleList exposes. For each style, convert(CT_TableStyle) records the
 * style id as a UUID, the name, the table background and every table part that is present; each
 * part goes through convertTablePart, which maps text attributes, borders and cell fill onto a
 * TablePartProperties. Fills and borders come either as direct values or as theme references whose
 * lookup waits until a Theme is supplied. Both kinds are wrapped in ThemeableReferenceProperty, so
 * callers handle the two cases alike.
 */
package com.lanrobex.office.powerpoint.convert.pptx;

import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extract.XMLResourceEntity;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_StyleMatrixReference;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TablePartStyle;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TableStyle;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TableStyleList;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ThemeableLineStyle;
import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.ContainerProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.LineProperties;
import com.lanrobex.office.powerpoint.properties.Property;
import com.lanrobex.office.powerpoint.properties.ReferenceProperty;
import com.lanrobex.office.powerpoint.properties.StringProperty;
import com.lanrobex.office.powerpoint.properties.TablePartProperties;
import com.lanrobex.office.powerpoint.properties.TableStyleProperties;
import com.lanrobex.office.powerpoint.properties.ThemeableReferenceProperty;
import com.lanrobex.office.powerpoint.properties.UUIDProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.CheckForNull;

public class TableStylesConvertor {

	/**
	 * Grows with every call to the container-based convert and is never cleared, so converting the
	 * same part twice lists its styles twice.
	 */
	private List<TableStyleProperties> tableStyleList = new ArrayList<TableStyleProperties>();

	/**
	 * Converts one style on its own and returns the result without touching tableStyleList; only
	 * the container-based convert appends.
	 */
	public TableStyleProperties convert(CT_TableStyle style) {
		TableStyleProperties tableStyleProperties = new TableStyleProperties();
		// Every brace in the id becomes a space and trim drops the outer ones, so a braced GUID
		// reaches UUID.fromString as bare hex groups; an id that is still not in UUID form makes
		// fromString throw IllegalArgumentException.
		String t = style.styleId.replace('{',' ');
		t = t.replace('}', ' ');
		t = t.trim();
		UUID uuid = UUID.fromString(t);
		tableStyleProperties
				.setProperty(2401,
						new UUIDProperty(uuid));
		tableStyleProperties.setProperty(2402,
				new StringProperty(style.styleName));
		// A direct fill takes precedence over fillRef when both are set; either way the result is
		// stored under the same key 2403.
		if (style.tblBg != null) {
			if (style.tblBg.fill != null) {
				FillProperty fill = new FillConvertor().convert(style.tblBg.fill);
				ReferenceProperty<FillProperty> fillProp = ReferenceProperty.createDirectRef(fill);
				ThemeableReferenceProperty<FillProperty> prop = ThemeableReferenceProperty.create(fillProp);
				tableStyleProperties.setProperty(2403, prop);
			} else if (style.tblBg.fillRef != null) {
				// idx is narrowed to int and captured together with the reference element, so
				// getProperty can look the fill up in whichever Theme it is later given.
				final int idx = (int) style.tblBg.fillRef.idx;
				final CT_StyleMatrixReference ct_ref = style.tblBg.fillRef;
				ReferenceProperty<FillProperty> fillProp = new ReferenceProperty<FillProperty>() {

					@Override
					public @CheckForNull FillProperty getProperty(Theme theme) {
						return theme.getFillPropertyById(idx);
					}

					@Override
					public @CheckForNull ColorProperty getStyleColor() {
						return ColorConvertor.convertCTColor(ct_ref);
					}

					private static final long serialVersionUID = 1L;
					
				};
				// Wrapping the reference in ThemeableReferenceProperty gives the direct and
				// referenced branches the same stored type.
				ThemeableReferenceProperty<FillProperty> prop = ThemeableReferenceProperty.create(fillProp);
				tableStyleProperties.setProperty(2403, prop);
			}
		}
		// Each part element below is optional: an absent one sets no property, and a present one
		// is converted and wrapped in a ContainerProperty under its own key from 2405 to 2417.
		if (style.wholeTbl != null) {
			TablePartProperties tablePartProperties = convertTablePart(style.wholeTbl);
			ContainerProperty<TablePartProperties> containerProperty = ContainerProperty.create(tablePartProperties);
			tableStyleProperties.setProperty(2405,
					containerProperty);
		}
		if (style.band1H != null) {
			TablePartProperties tablePartProperties = convertTablePart(style.band1H);
			ContainerProperty<TablePartProperties> containerProperty = ContainerProperty.create(tablePartProperties);
			tableStyleProperties.setProperty(2406,
					containerProperty);
		}
		if (style.band2H != null) {
			TablePartProperties tablePartProperties = convertTablePart(style.band2H);
			ContainerProperty<TablePartProperties> containerProperty = ContainerProperty.create(tablePartProperties);
			tableStyleProperties.setProperty(2407,
					containerProperty);
		}
		if (style.band1V != null) {
			TablePartProperties tablePartProperties = convertTablePart(style.band1V);
			ContainerProperty<TablePartProperties> containerProperty = ContainerProperty.create(tablePartProperties);
			tableStyleProperties.setProperty(2408,
					containerProperty);
		}
		if (style.band2V != null) {
			TablePartProperties tablePartProperties = convertTablePart(style.band2V);
			ContainerProperty<TablePartProperties> containerProperty = ContainerProperty.create(tablePartProperties);
			tableStyleProperties.setProperty(2409,
					containerProperty);
		}
		if (style.lastCol != null) {
			TablePartProperties tablePartProperties = convertTablePart(style.lastCol);
			ContainerProperty<TablePartProperties> containerProperty = ContainerProperty.create(tablePartProperties);
			tableStyleProperties.setProperty(2410,
					containerProperty);
		}
		if (style.firstCol != null) {
			TablePartProperties tablePartProperties = convertTablePart(style.firstCol);
			ContainerProperty<TablePartProperties> containerProperty = ContainerProperty.create(tablePartProperties);
			tableStyleProperties.setProperty(2411,
					containerProperty);
		}
		if (style.lastRow != null) {
			TablePartProperties tablePartProperties = convertTablePart(style.lastRow);
			ContainerProperty<TablePartProperties> containerProperty = ContainerProperty.create(tablePartProperties);
			tableStyleProperties.setProperty(2412,
					containerProperty);
		}
		if (style.seCell != null) {
			TablePartProperties tablePartProperties = convertTablePart(style.seCell);
			ContainerProperty<TablePartProperties> containerProperty = ContainerProperty.create(tablePartProperties);
			tableStyleProperties.setProperty(2413,
					containerProperty);
		}
		if (style.swCell != null) {
			TablePartProperties tablePartProperties = convertTablePart(style.swCell);
			ContainerProperty<TablePartProperties> containerProperty = ContainerProperty.create(tablePartProperties);
			tableStyleProperties.setProperty(2414,
					containerProperty);
		}
		if (style.firstRow != null) {
			TablePartProperties tablePartProperties = convertTablePart(style.firstRow);
			ContainerProperty<TablePartProperties> containerProperty = ContainerProperty.create(tablePartProperties);
			tableStyleProperties.setProperty(2415,
					containerProperty);
		}
		if (style.neCell != null) {
			TablePartProperties tablePartProperties = convertTablePart(style.neCell);
			ContainerProperty<TablePartProperties> containerProperty = ContainerProperty.create(tablePartProperties);
			tableStyleProperties.setProperty(2416,
					containerProperty);
		}
		if (style.nwCell != null) {
			TablePartProperties tablePartProperties = convertTablePart(style.nwCell);
			ContainerProperty<TablePartProperties> containerProperty = ContainerProperty.create(tablePartProperties);
			tableStyleProperties.setProperty(2417,
					containerProperty);
		}
		return tableStyleProperties;
	}

	/**
	 * Does nothing when the path is missing; otherwise every tblStyle in the list is converted in
	 * document order and appended, and an empty list adds nothing.
	 */
	public void convert(ResourceEntityContainer container, ResourcePath path) {

		if (!container.contain(path)) {
			return;
		}
		XMLResourceEntity entity = (XMLResourceEntity) container.get(path);
		CT_TableStyleList styleList = (CT_TableStyleList) entity.getResource();
		for (CT_TableStyle style : styleList.tblStyle) {
			TableStyleProperties styleProperties = convert(style);
			tableStyleList.add(styleProperties);
		}
	}

	/**
	 * Builds the properties for one table part; each attribute is set only when its element
	 * exists, so an empty part yields an empty TablePartProperties.
	 */
	private TablePartProperties convertTablePart(CT_TablePartStyle style) {
		TablePartProperties tablePartProperties = new TablePartProperties();
		if (style.tcTxStyle != null) {
			// b and i are on/off strings run through getOnOff, so any value other than on, off or
			// def throws.
			if (style.tcTxStyle.b != null) {
				tablePartProperties.setProperty(
						2501,
						BooleanProperty.create(getOnOff(style.tcTxStyle.b)));
			}
			if (style.tcTxStyle.i != null) {
				tablePartProperties.setProperty(
						2502,
						BooleanProperty.create(getOnOff(style.tcTxStyle.i)));
			}
			if (style.tcTxStyle.font != null) {
				//TODO: Set font
				tablePartProperties.setProperty(
						2503,
						Property.NULL);
			} else if (style.tcTxStyle.fontRef != null) {
				//TODO: Set font ref
				tablePartProperties.setProperty(
						2503,
						Property.NULL);
			}
			// The text color is stored only when convertTableStyleText yields a value for this
			// text style.
			if (ColorConvertor.convertTableStyleText(style.tcTxStyle) != null) {
				tablePartProperties.setProperty(
						2504,
						ColorConvertor
								.convertTableStyleText(style.tcTxStyle));
			}
		}
		if (style.tcStyle != null) {
			// Borders map to fixed keys from 2505 to 2512; top uses 2506 and right uses 2507, so
			// the keys do not follow the order of these checks.
			if (style.tcStyle.tcBdr != null) {
				if (style.tcStyle.tcBdr.left != null) {
					tablePartProperties.setProperty(
							2505,
							convertThemeableLineStyle(style.tcStyle.tcBdr.left)
					);
				}
				if (style.tcStyle.tcBdr.right != null) {
					tablePartProperties.setProperty(
							2507,
							convertThemeableLineStyle(style.tcStyle.tcBdr.right));
				}
				if (style.tcStyle.tcBdr.top != null) {
					tablePartProperties.setProperty(
							2506,
							convertThemeableLineStyle(style.tcStyle.tcBdr.top));
				}
				if (style.tcStyle.tcBdr.bottom != null) {
					tablePartProperties.setProperty(
							2508,
							convertThemeableLineStyle(style.tcStyle.tcBdr.bottom));
				}
				if (style.tcStyle.tcBdr.insideH != null) {
					tablePartProperties.setProperty(
							2509,
							convertThemeableLineStyle(style.tcStyle.tcBdr.insideH));
				}
				if (style.tcStyle.tcBdr.insideV != null) {
					tablePartProperties.setProperty(
							2510,
							convertThemeableLineStyle(style.tcStyle.tcBdr.insideV));
				}
				if (style.tcStyle.tcBdr.tl2br != null) {
					tablePartProperties.setProperty(
							2511,
							convertThemeableLineStyle(style.tcStyle.tcBdr.tl2br));
				}
				if (style.tcStyle.tcBdr.tr2bl != null) {
					tablePartProperties.setProperty(
							2512,
							convertThemeableLineStyle(style.tcStyle.tcBdr.tr2bl));
				}
			}
			// As with the table background, a direct fill wins over fillRef, and both land under
			// 2513.
			if (style.tcStyle.fill != null) {
				FillProperty fill = new FillConvertor().convert(style.tcStyle.fill);
				ThemeableReferenceProperty<FillProperty> prop = ThemeableReferenceProperty.create(ReferenceProperty.createDirectRef(fill));
				tablePartProperties.setProperty(2513, prop);
			} else if (style.tcStyle.fillRef != null) {
				final int idx = (int)style.tcStyle.fillRef.idx;
				final CT_StyleMatrixReference styleRef = style.tcStyle.fillRef;
				ReferenceProperty<FillProperty> fillRef = new ReferenceProperty<FillProperty>() {

					private static final long serialVersionUID = 1L;

					@Override
					public @CheckForNull FillProperty getProperty(Theme theme) {
						return theme.getFillPropertyById(idx);
					}

					@Override
					public @CheckForNull ColorProperty getStyleColor() {
						return ColorConvertor.convertCTColor(styleRef);
					}
				};
				ThemeableReferenceProperty<FillProperty> prop = ThemeableReferenceProperty.create(fillRef);
				tablePartProperties.setProperty(2513, prop);
			}
		}

		return tablePartProperties;
	}

	/**
	 * Wraps a border as a themeable reference. A direct ln is converted now with LineConvertor and
	 * boxed in a ContainerProperty; otherwise lnRef defers the lookup to getLinePropertyById on
	 * the Theme given later. With neither ln nor lnRef present it throws a bare RuntimeException,
	 * which propagates out of the whole style conversion.
	 */
	private ThemeableReferenceProperty<? extends Property> convertThemeableLineStyle(
			CT_ThemeableLineStyle style) {
		// A direct ln is checked first, so it wins over lnRef when both are present.
		if (style.ln != null) {
			LineProperties lineProperties = LineConvertor.convert(style.ln);
			ContainerProperty<LineProperties> fillRef = ContainerProperty.create(lineProperties);
			ReferenceProperty<ContainerProperty<LineProperties>> lineRef = ReferenceProperty.createDirectRef(fillRef);
			ThemeableReferenceProperty<ContainerProperty<LineProperties>> prop = ThemeableReferenceProperty.create(lineRef);
			return prop;
		}
		if (style.lnRef == null) {
			throw new RuntimeException();
		}
		final int idx = (int) style.lnRef.idx;
		final CT_StyleMatrixReference styleRef = style.lnRef;
		ReferenceProperty<ContainerProperty<LineProperties>> lineRef = new ReferenceProperty<ContainerProperty<LineProperties>>() {

			private static final long serialVersionUID = 1L;

			@Override
			public @CheckForNull ContainerProperty<LineProperties> getProperty(Theme theme) {
				// The theme's line properties for idx are boxed through ContainerProperty.create
				// on each call.
				LineProperties lineProperties = theme.getLinePropertyById(idx);
				return ContainerProperty.create(lineProperties);
			}

			@Override
			public @CheckForNull ColorProperty getStyleColor() {
				// The style color comes from the reference element itself, not from the theme.
				return ColorConvertor.convertCTColor(styleRef);
			}
		};
		ThemeableReferenceProperty<ContainerProperty<LineProperties>> prop = ThemeableReferenceProperty.create(lineRef);
		return prop;
	}

	/**
	 * Maps the on/off attribute: def and off give false, on gives true, and anything else, null
	 * included, throws a RuntimeException naming the value.
	 */
	private boolean getOnOff(String str) {
		if ("def".equals(str)) {
			return false;
		}
		if ("off".equals(str)) {
			return false;
		}
		if ("on".equals(str)) {
			return true;
		}
		throw new RuntimeException("Illgal type:" + str);
	}

	/**
	 * Returns the live field rather than a copy, so changes the caller makes to it show up here.
	 */
	public List<TableStyleProperties> getTableStyleList() {
		return tableStyleList;
	}
}
