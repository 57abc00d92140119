/*
 * Builds one PresentationProperties object from up to three parsed XML parts: the presentation
 * part, the presentation-properties part and the view-properties part. Each part is fetched from a
 * ResourceEntityContainer by its ResourcePath. convert creates a fresh object, passes it through
 * setPresentation, setPresentationProperties and setViewProperties, and only then stores it for
 * getPresentationProperties. Each setter skips its part when the container lacks the path, so an
 * absent part leaves its keys unset instead of failing. Values are stored under integer keys as
 * typed property wrappers; the default text style borrows SlideConvertor's paragraph and span
 * conversion, and setColorMostRecentlyUsed flattens the recently used colors into one list.
 */
package com.lanrobex.office.powerpoint.convert.pptx;

import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extract.XMLResourceEntity;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ColorMRU;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_HslColor;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_PresetColor;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_SRgbColor;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ScRgbColor;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_SchemeColor;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_SystemColor;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextListStyle;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_Presentation;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_PresentationProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.pml.CT_ViewProperties;
import com.lanrobex.office.powerpoint.properties.ArrayProperty;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.ContainerProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.LanguageID;
import com.lanrobex.office.powerpoint.properties.ListProperties;
import com.lanrobex.office.powerpoint.properties.ParagraphProperties;
import com.lanrobex.office.powerpoint.properties.PercentageProperty;
import com.lanrobex.office.powerpoint.properties.PresentationProperties;
import com.lanrobex.office.powerpoint.properties.Property;
import com.lanrobex.office.powerpoint.properties.SpanProperties;
import com.lanrobex.office.powerpoint.properties.StringProperty;
import com.lanrobex.office.powerpoint.properties.WidthProperty;
import com.lanrobex.office.powerpoint.properties.ext.SlideShowEnum;

import java.util.ArrayList;
import java.util.List;

public class PresentationPropertiesConvertor {
	/**
	 * Holds the result of the last completed convert call; it is null until the first one
	 * finishes.
	 */
	private PresentationProperties presentationProperties;

	/**
	 * The three setters write disjoint keys, so their order does not change the result. The field
	 * is assigned only after all three return, so an exception in any setter leaves the earlier
	 * result, or null, in place.
	 */
	public void convert(ResourceEntityContainer entityContainer,
			ResourcePath prepPath, ResourcePath presPath, ResourcePath viewPath) {
		PresentationProperties prepProps = new PresentationProperties();
		setPresentation(prepProps, prepPath, entityContainer);
		setPresentationProperties(prepProps, presPath, entityContainer);
		setViewProperties(prepProps, viewPath, entityContainer);
		presentationProperties = prepProps;
	}

	/**
	 * The entity at path must be an XMLResourceEntity whose resource is a CT_Presentation, or the
	 * casts throw ClassCastException. firstSlideNum is stored under 2201 whenever the part exists.
	 */
	public void setPresentation(PresentationProperties prepProps,
			ResourcePath path, ResourceEntityContainer entityContainer) {
		if (entityContainer.contain(path)) {
			XMLResourceEntity entity = (XMLResourceEntity) entityContainer
					.get(path);
			CT_Presentation resource = (CT_Presentation) entity.getResource();
			prepProps.setProperty(2201,
					IntProperty.create(resource.firstSlideNum));
			// Keys 2202 and 2203 take sldSz's cx and cy only when sldSz exists. Its type is
			// optional on top of that and is mapped through Utils.getSlideSizeType into key 2204.
			if (null != resource.sldSz) {
				prepProps.setProperty(2202,
						WidthProperty.create(2,
								resource.sldSz.cx));
				prepProps.setProperty(2203,
						WidthProperty.create(2,
								resource.sldSz.cy));
				if (null != resource.sldSz.type) {
					prepProps.setProperty(
							2204,
							EnumProperty.create(Utils.getSlideSizeType(resource.sldSz.type)));
				}
			}
			// notesSz is read without a guard, so the part must carry it. Its cx and cy are
			// narrowed to int by cast before wrapping.
			prepProps.setProperty(2205,
					WidthProperty.create(2,
							(int) resource.notesSz.cx));
			prepProps.setProperty(2206,
					WidthProperty.create(2,
							(int) resource.notesSz.cy));
			// The booleans below are copied straight from the parsed attributes. Key 2211 is not
			// set here, because setViewProperties fills it from showComments.
			prepProps
					.setProperty(2207,
							BooleanProperty.create(resource.embedTrueTypeFonts));
			prepProps.setProperty(2208,
					BooleanProperty.create(resource.saveSubsetFonts));
			prepProps.setProperty(2209,
					PercentageProperty.create(resource.serverZoom));
			prepProps.setProperty(2210,
					BooleanProperty.create(resource.rtl));
			prepProps.setProperty(
					2212,
					BooleanProperty.create(resource.showSpecialPlsOnTitleSld));
			prepProps.setProperty(2213,
					BooleanProperty.create(resource.compatMode));
			prepProps.setProperty(
					2214,
					BooleanProperty.create(resource.strictFirstAndLastChars));
			prepProps.setProperty(
					2215,
					BooleanProperty.create(resource.removePersonalInfoOnSave));
			prepProps.setProperty(2216,
					BooleanProperty.create(resource.autoCompressPictures));
			prepProps.setProperty(2217,
					IntProperty.create((int) resource.bookmarkIdSeed));

			// Inside kinsoku only the language is optional. Both character strings are wrapped as
			// they are and stored under 2219 and 2220 whenever kinsoku exists.
			if (null != resource.kinsoku) {
				if (null != resource.kinsoku.lang) {
					prepProps.setProperty(2218,
							new LanguageID(resource.kinsoku.lang));
				}
				prepProps.setProperty(2219,
						new StringProperty(resource.kinsoku.invalStChars));
				prepProps.setProperty(2220,
						new StringProperty(resource.kinsoku.invalEndChars));
			}

			// Each paragraph level from the default through level 9 maps to its own key, 804 to
			// 813 in that order, and levels absent from the XML leave their key unset. The list
			// style is stored under key 2229.
			if (null != resource.defaultTextStyle) {
				ListProperties defaultStyle = new ListProperties();
				CT_TextListStyle textListStyle = resource.defaultTextStyle;
				// One no-argument SlideConvertor serves all ten levels. Only its setParaProperties
				// and setSpanProperties are called, so none of its slide fields come into play.
				SlideConvertor convertor = new SlideConvertor();
				// Each level follows the same steps: convert the paragraph properties, then, if
				// the level has defRPr, convert it into a SpanProperties nested under key 220 of
				// that paragraph. A level without defRPr therefore has no key 220.
				if (null != textListStyle.defPPr) {
					ParagraphProperties paraProps = new ParagraphProperties();
					convertor.setParaProperties(textListStyle.defPPr, paraProps);
					if (null != textListStyle.defPPr.defRPr) {
						SpanProperties spanProps = new SpanProperties();
						convertor.setSpanProperties(textListStyle.defPPr.defRPr,
								spanProps);
						paraProps.setProperty(
								220,
								ContainerProperty.create(spanProps));
					}
					defaultStyle
							.setProperty(804,
									ContainerProperty.create(paraProps));
				}
				// Level 1 repeats the defPPr steps exactly. A change to the per-level handling has
				// to be made in all ten blocks alike.
				if (null != textListStyle.lvl1pPr) {
					ParagraphProperties paraProps = new ParagraphProperties();
					convertor.setParaProperties(textListStyle.lvl1pPr, paraProps);
					if (null != textListStyle.lvl1pPr.defRPr) {
						SpanProperties spanProps = new SpanProperties();
						convertor.setSpanProperties(textListStyle.lvl1pPr.defRPr,
								spanProps);
						paraProps.setProperty(
								220,
								ContainerProperty.create(spanProps));
					}
					defaultStyle
							.setProperty(805,
									ContainerProperty.create(paraProps));
				}
				if (null != textListStyle.lvl2pPr) {
					ParagraphProperties paraProps = new ParagraphProperties();
					convertor.setParaProperties(textListStyle.lvl2pPr, paraProps);
					if (null != textListStyle.lvl2pPr.defRPr) {
						SpanProperties spanProps = new SpanProperties();
						convertor.setSpanProperties(textListStyle.lvl2pPr.defRPr,
								spanProps);
						paraProps.setProperty(
								220,
								ContainerProperty.create(spanProps));
					}
					defaultStyle
							.setProperty(806,
									ContainerProperty.create(paraProps));
				}
				if (null != textListStyle.lvl3pPr) {
					ParagraphProperties paraProps = new ParagraphProperties();
					convertor.setParaProperties(textListStyle.lvl3pPr, paraProps);
					if (null != textListStyle.lvl3pPr.defRPr) {
						SpanProperties spanProps = new SpanProperties();
						convertor.setSpanProperties(textListStyle.lvl3pPr.defRPr,
								spanProps);
						paraProps.setProperty(
								220,
								ContainerProperty.create(spanProps));
					}
					defaultStyle
							.setProperty(807,
									ContainerProperty.create(paraProps));
				}
				if (null != textListStyle.lvl4pPr) {
					ParagraphProperties paraProps = new ParagraphProperties();
					convertor.setParaProperties(textListStyle.lvl4pPr, paraProps);
					if (null != textListStyle.lvl4pPr.defRPr) {
						SpanProperties spanProps = new SpanProperties();
						convertor.setSpanProperties(textListStyle.lvl4pPr.defRPr,
								spanProps);
						paraProps.setProperty(
								220,
								ContainerProperty.create(spanProps));
					}
					defaultStyle
							.setProperty(808,
									ContainerProperty.create(paraProps));
				}
				if (null != textListStyle.lvl5pPr) {
					ParagraphProperties paraProps = new ParagraphProperties();
					convertor.setParaProperties(textListStyle.lvl5pPr, paraProps);
					if (null != textListStyle.lvl5pPr.defRPr) {
						SpanProperties spanProps = new SpanProperties();
						convertor.setSpanProperties(textListStyle.lvl5pPr.defRPr,
								spanProps);
						paraProps.setProperty(
								220,
								ContainerProperty.create(spanProps));
					}
					defaultStyle
							.setProperty(809,
									ContainerProperty.create(paraProps));
				}
				if (null != textListStyle.lvl6pPr) {
					ParagraphProperties paraProps = new ParagraphProperties();
					convertor.setParaProperties(textListStyle.lvl6pPr, paraProps);
					if (null != textListStyle.lvl6pPr.defRPr) {
						SpanProperties spanProps = new SpanProperties();
						convertor.setSpanProperties(textListStyle.lvl6pPr.defRPr,
								spanProps);
						paraProps.setProperty(
								220,
								ContainerProperty.create(spanProps));
					}
					defaultStyle
							.setProperty(810,
									ContainerProperty.create(paraProps));
				}
				if (null != textListStyle.lvl7pPr) {
					ParagraphProperties paraProps = new ParagraphProperties();
					convertor.setParaProperties(textListStyle.lvl7pPr, paraProps);
					if (null != textListStyle.lvl7pPr.defRPr) {
						SpanProperties spanProps = new SpanProperties();
						convertor.setSpanProperties(textListStyle.lvl7pPr.defRPr,
								spanProps);
						paraProps.setProperty(
								220,
								ContainerProperty.create(spanProps));
					}
					defaultStyle
							.setProperty(811,
									ContainerProperty.create(paraProps));
				}
				if (null != textListStyle.lvl8pPr) {
					ParagraphProperties paraProps = new ParagraphProperties();
					convertor.setParaProperties(textListStyle.lvl8pPr, paraProps);
					if (null != textListStyle.lvl8pPr.defRPr) {
						SpanProperties spanProps = new SpanProperties();
						convertor.setSpanProperties(textListStyle.lvl8pPr.defRPr,
								spanProps);
						paraProps.setProperty(
								220,
								ContainerProperty.create(spanProps));
					}
					defaultStyle
							.setProperty(812,
									ContainerProperty.create(paraProps));
				}
				if (null != textListStyle.lvl9pPr) {
					ParagraphProperties paraProps = new ParagraphProperties();
					convertor.setParaProperties(textListStyle.lvl9pPr, paraProps);
					if (null != textListStyle.lvl9pPr.defRPr) {
						SpanProperties spanProps = new SpanProperties();
						convertor.setSpanProperties(textListStyle.lvl9pPr.defRPr,
								spanProps);
						paraProps.setProperty(
								220,
								ContainerProperty.create(spanProps));
					}
					defaultStyle
							.setProperty(813,
									ContainerProperty.create(paraProps));
				}
				// Key 2229 is set whenever defaultTextStyle exists, even when none of the ten
				// levels is present, in which case it holds an empty ListProperties. For example,
				// a style with only lvl1pPr and lvl3pPr yields keys 805 and 807 inside it.
				prepProps.setProperty(2229,
						ContainerProperty.create(defaultStyle));
			}
		}
	}

	/**
	 * Unlike the other two setters, this one also returns early on a null container. The resource
	 * at path must be a CT_PresentationProperties.
	 */
	public void setPresentationProperties(
			PresentationProperties prepProps, ResourcePath path,
			ResourceEntityContainer entityContainer) {
		if (null != entityContainer && entityContainer.contain(path)) {
			XMLResourceEntity entity = (XMLResourceEntity) entityContainer
					.get(path);
			CT_PresentationProperties resource = (CT_PresentationProperties) entity
					.getResource();
			// For htmlPubPr, webPr and prnPr only presence is recorded: keys 2221 to 2223 receive
			// Property.NULL, and the elements' contents are not converted.
			if (null != resource.htmlPubPr) {
				prepProps.setProperty(2221,
						Property.NULL);
			}

			if (null != resource.webPr) {
				prepProps.setProperty(2222,
						Property.NULL);
			}

			if (null != resource.prnPr) {
				prepProps.setProperty(2223,
						Property.NULL);
			}

			if (null != resource.showPr) {
				// The show modes are checked in the order present, browse, kiosk, and the first
				// one present wins. A showPr holding both browse and kiosk therefore gives Browse,
				// and with none of the three, key 2224 stays unset.
				if (null != resource.showPr.present) {
					prepProps.setProperty(2224,
							EnumProperty.create(SlideShowEnum.Present));
				} else if (null != resource.showPr.browse) {
					prepProps.setProperty(2224,
							EnumProperty.create(SlideShowEnum.Browse));
				} else if (null != resource.showPr.kiosk) {
					prepProps.setProperty(2224,
							EnumProperty.create(SlideShowEnum.Kiosk));
				}
				// The pen color is stored under 2226 whether or not a show mode was found.
				if (null != resource.showPr.penClr) {
					prepProps.setProperty(2226,
							ColorConvertor
									.convertCTColor(resource.showPr.penClr));
				}

			}

			// Key 2225 is set whenever clrMru exists. If all of its color lists are empty, the
			// stored array is empty.
			if (null != resource.clrMru) {
				List<ColorProperty> mru = new ArrayList<ColorProperty>();
				setColorMostRecentlyUsed(mru, resource.clrMru);
				prepProps.setProperty(
						2225,
						new ArrayProperty<ColorProperty>(mru));
			}

		}
	}

	/**
	 * A null path leaves prepProps untouched and is never passed to the container. lastView is
	 * optional, but showComments is stored under 2211 whenever the part exists.
	 */
	public void setViewProperties(PresentationProperties prepProps,
			ResourcePath path, ResourceEntityContainer entityContainer) {
		if (null != path && entityContainer.contain(path)) {
			XMLResourceEntity entity = (XMLResourceEntity) entityContainer
					.get(path);
			CT_ViewProperties resource = (CT_ViewProperties) entity
					.getResource();

			if (null != resource.lastView) {
				prepProps
						.setProperty(2228, EnumProperty
								.create(Utils.getViewMode(resource.lastView)));
			}
			prepProps.setProperty(2211,
					BooleanProperty.create(resource.showComments));
		}
	}

	/**
	 * Appends to colors rather than replacing its contents. Entries are grouped by kind in the
	 * fixed order scRGB, sRGB, HSL, system, scheme, preset, so XML order across kinds is lost: an
	 * sRGB entry written before an scRGB entry ends up after it. Every list on mru must be
	 * non-null, since isEmpty is called on each one.
	 */
	public void setColorMostRecentlyUsed(List<ColorProperty> colors,
			CT_ColorMRU mru) {
		List<CT_ScRgbColor> scrgbClr = mru.scrgbClr;
		if (!scrgbClr.isEmpty()) {
			for (CT_ScRgbColor c : scrgbClr) {
				// scRGB entries go through formRGBPercentageBase, with the r2 field as the first
				// component.
				colors.add(ColorProperty.formRGBPercentageBase(c.r2, c.g,
						c.b));
			}
		}
		List<CT_SRgbColor> srgbClr = mru.srgbClr;
		if (!srgbClr.isEmpty()) {
			for (CT_SRgbColor c : srgbClr) {
				// The val bytes become a String in the platform default charset and are parsed as
				// base 16, so FF0000 gives 16711680. Text that is not hexadecimal makes
				// Integer.valueOf throw NumberFormatException.
				byte[] htmlValue = c.val;
				int rgb = Integer.valueOf(new String(htmlValue), 16);
				ColorProperty colorProperty = ColorProperty.formRGBBase(rgb);
				colors.add(colorProperty);
			}
		}
		List<CT_HslColor> hslClr = mru.hslClr;
		if (!hslClr.isEmpty()) {
			for (CT_HslColor c : hslClr) {
				ColorProperty colorProperty = ColorProperty.fromHSL(c.hue,
						c.sat, c.lum);
				colors.add(colorProperty);
			}
		}
		List<CT_SystemColor> sysClr = mru.sysClr;
		if (!sysClr.isEmpty()) {
			for (CT_SystemColor c : sysClr) {
				// System colors go through the same Utils.getColorSchemeByValue lookup as the
				// scheme colors below.
				ColorProperty colorProperty = ColorProperty
						.fromColorScheme(Utils.getColorSchemeByValue(c.val));
				colors.add(colorProperty);
			}
		}
		List<CT_SchemeColor> schemeClr = mru.schemeClr;
		if (!schemeClr.isEmpty()) {
			for (CT_SchemeColor c : schemeClr) {
				ColorProperty colorProperty = ColorProperty
						.fromColorScheme(Utils.getColorSchemeByValue(c.val));
				colors.add(colorProperty);
			}
		}
		List<CT_PresetColor> prstClr = mru.prstClr;
		if (!prstClr.isEmpty()) {
			for (CT_PresetColor c : prstClr) {
				// Preset colors are resolved from their val through Utils.getPresetColorByValue.
				ColorProperty colorProperty = ColorProperty
						.fromPresetColor(Utils.getPresetColorByValue(c.val));
				colors.add(colorProperty);
			}
		}
	}

	/**
	 * Returns null until convert has completed once.
	 */
	public PresentationProperties getPresentationProperties() {
		return presentationProperties;
	}

}
