/*
 * Turns a parsed theme part into a Theme by filling one Theme.Builder and building it with the
 * stored PPTContext. convert looks the part up in a ResourceEntityContainer, then calls
 * setColorScheme, setFontScheme and setFormatScheme in that order; each appends to the same
 * builder. setFormatScheme walks the fill, line, effect and background-fill lists and hands each
 * item to the matching set* method, which appends one entry per item. Blip fills depend on
 * instance state: entity resolves embed ids, themePath is the base path for the resolved target,
 * and imageMap turns that path into an image Key.
 */
package com.lanrobex.office.powerpoint.convert.pptx;

import com.lanrobex.office.drawing.PresetPattern;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.convert.PPT2007Convertor;
import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extract.XMLResourceEntity;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_BaseStyles;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_BlipFillProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ColorScheme;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_EffectStyleItem;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_FontCollection;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_FontScheme;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_GradientFillProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_GroupFillProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_LineProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_NoFillProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_OfficeStyleSheet;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_PatternFillProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_SolidColorFillProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_StyleMatrix;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_SupplementalFont;
import com.lanrobex.office.powerpoint.model.ColorScheme.ColorSchemeEnum;
import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.EffectProperties;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.PercentageBoundProperty;
import com.lanrobex.office.powerpoint.properties.PercentageProperty;
import com.lanrobex.office.powerpoint.properties.TileProperty;
import com.lanrobex.office.powerpoint.properties.WidthProperty;
import com.lanrobex.office.powerpoint.properties.ext.RectangleAlignment;
import com.lanrobex.office.powerpoint.properties.ext.TileFlipEnum;
import com.lanrobex.office.powerpoint.util.Key;

import java.util.HashMap;
import java.util.Map;

/**
 * Built with the one-argument constructor, the converter has no entity or imageMap, so blip fills
 * carry a null image; the four-argument constructor supplies all three.
 */
public class ThemeConvertor {

	/**
	 * Keyed by the ResourcePath built from themePath and a blip target; null after the
	 * one-argument constructor, which makes every blip image null.
	 */
	private Map<ResourcePath, Key> imageMap;
	/**
	 * Entity whose relationships map a blip embed id to a target path; when null, no target is
	 * looked up.
	 */
	private XMLResourceEntity entity;
	/**
	 * Base for the blip lookup key; set by the four-argument constructor, or by convert when
	 * imageMap is null.
	 */
	private ResourcePath themePath;
	/**
	 * Passed to Theme.Builder.build at the end of convert.
	 */
	private PPTContext pptContext;

	public ThemeConvertor(PPTContext pptContext) {
		this.pptContext = pptContext;
	}

	/**
	 * Takes a HashMap but keeps it in a Map field; the caller's map itself is stored, so later
	 * changes to it are seen by blip lookups.
	 */
	public ThemeConvertor(PPTContext pptContext, XMLResourceEntity entity, ResourcePath themePath, HashMap<ResourcePath, Key> imageMap) {
		this.pptContext = pptContext;
		this.entity = entity;
		this.themePath = themePath;
		this.imageMap = imageMap;
	}

	/**
	 * converts the theme part at the given path to a Theme; an empty theme
	 * is built if the container does not hold that part
	 */
	public Theme convert(ResourceEntityContainer brokenLinkMap, ResourcePath themePath) {
		final Theme.Builder builder = new Theme.Builder();
		// When the container lacks the path, nothing is appended and an empty Theme is built from
		// the bare builder.
		if (brokenLinkMap.contain(themePath)) {
			// The cast assumes the stored entity is an XMLResourceEntity; any other type throws
			// ClassCastException.
			final XMLResourceEntity resourceEntity = (XMLResourceEntity) brokenLinkMap.get(themePath);
			// With a non-null imageMap the constructor's themePath is kept and used for blip keys;
			// only without a map does the path argument replace it.
			if (imageMap == null) {
				this.themePath = themePath;
			}
			// Assumes the parsed resource is a CT_OfficeStyleSheet; themeElements and its three
			// schemes are then dereferenced without null checks.
			final CT_OfficeStyleSheet officeStyleSheet = (CT_OfficeStyleSheet) resourceEntity.getResource();
			final CT_BaseStyles element = officeStyleSheet.themeElements;
			setColorScheme(builder, element.clrScheme);
			setFontScheme(builder, element.fontScheme);
			setFormatScheme(builder, element.fmtScheme);
		}
		return builder.build(pptContext);
	}

	/**
	 * Converts each of the twelve scheme slots with ColorConvertor.convertCTColor and files it
	 * under the matching ColorSchemeEnum, e.g. accent3 goes to Accent3 and folHlink to
	 * HyperlinkFollowed.
	 */
	public void setColorScheme(Theme.Builder builder, CT_ColorScheme element) {
		ColorProperty property;

		property = ColorConvertor.convertCTColor(element.dk1);
		builder.appendColor(ColorSchemeEnum.Dark1, property);

		property = ColorConvertor.convertCTColor(element.dk2);
		builder.appendColor(ColorSchemeEnum.Dark2, property);

		property = ColorConvertor.convertCTColor(element.lt1);
		builder.appendColor(ColorSchemeEnum.Light1, property);

		property = ColorConvertor.convertCTColor(element.lt2);
		builder.appendColor(ColorSchemeEnum.Light2, property);

		property = ColorConvertor.convertCTColor(element.accent1);
		builder.appendColor(ColorSchemeEnum.Accent1, property);

		property = ColorConvertor.convertCTColor(element.accent2);
		builder.appendColor(ColorSchemeEnum.Accent2, property);

		property = ColorConvertor.convertCTColor(element.accent3);
		builder.appendColor(ColorSchemeEnum.Accent3, property);

		property = ColorConvertor.convertCTColor(element.accent4);
		builder.appendColor(ColorSchemeEnum.Accent4, property);

		property = ColorConvertor.convertCTColor(element.accent5);
		builder.appendColor(ColorSchemeEnum.Accent5, property);

		property = ColorConvertor.convertCTColor(element.accent6);
		builder.appendColor(ColorSchemeEnum.Accent6, property);

		property = ColorConvertor.convertCTColor(element.hlink);
		builder.appendColor(ColorSchemeEnum.Hyperlink, property);

		property = ColorConvertor.convertCTColor(element.folHlink);
		builder.appendColor(ColorSchemeEnum.HyperlinkFollowed, property);
	}

	/**
	 * Expects majorFont and minorFont and their latin, ea and cs children to be present, since
	 * each typeface is read without a null check.
	 */
	public void setFontScheme(Theme.Builder builder, CT_FontScheme element) {
		CT_FontCollection major = element.majorFont;
		CT_FontCollection minor = element.minorFont;

		// 1. set general font

		builder.appendMajorFont("latin", major.latin.typeface);
		// The three general fonts are stored under fixed keys latin, ea and cs, the same kind of
		// key that supplemental fonts use for their script.
		builder.appendMajorFont("ea", major.ea.typeface);
		builder.appendMajorFont("cs", major.cs.typeface);
		builder.appendMinorFont("latin", minor.latin.typeface);
		builder.appendMinorFont("ea", minor.ea.typeface);
		builder.appendMinorFont("cs", minor.cs.typeface);

		// 2. set per-script supplemental fonts

		if (!major.font.isEmpty()) {
			for (CT_SupplementalFont supplementalFont : major.font) {
				builder.appendMajorFont(supplementalFont.script, supplementalFont.typeface);
			}
		}

		if (!minor.font.isEmpty()) {
			for (CT_SupplementalFont supplementalFont : minor.font) {
				builder.appendMinorFont(supplementalFont.script, supplementalFont.typeface);
			}
		}
	}

	/**
	 * Dispatches on the runtime type of source and appends at most one fill style; a type matching
	 * none of the six branches appends nothing, so the builder's fill list gets shorter than the
	 * source list.
	 */
	public void setFillStyle(Theme.Builder builder, ElementRecord source) {
		FillProperty.NoFill noFill;
		FillProperty.SolidFill solidFill;
		FillProperty.GradientFill gradientFill = null;
		FillProperty.BlipFill blipFill = null;
		FillProperty.PatternFill patternFill;
		FillProperty.GroupFill groupFill;

		if (source instanceof CT_NoFillProperties) {
			noFill = FillProperty.NoFill.getInstance();
			builder.appendFillStyle(noFill);
		} else if (source instanceof CT_SolidColorFillProperties) {
			ColorProperty color;

			// A solid fill's color is read from the fill properties element itself through
			// convertColor, not through convertCTColor.
			color = ColorConvertor.convertColor((CT_SolidColorFillProperties) source);
			solidFill = new FillProperty.SolidFill(color);
			builder.appendFillStyle(solidFill);
		} else if (source instanceof CT_GradientFillProperties) {
			CT_GradientFillProperties gradient = (CT_GradientFillProperties) source;

			// lin is checked before path; with neither set, gradientFill stays null and null is
			// appended.
			if (gradient.lin != null) {
				gradientFill = FillConvertor.convertLinearGradient(gradient);
			} else if (gradient.path != null) {
				gradientFill = FillConvertor.convertPathGradient(gradient);
			}
			builder.appendFillStyle(gradientFill);
		} else if (source instanceof CT_BlipFillProperties) {
			CT_BlipFillProperties blipfill = (CT_BlipFillProperties) source;

			String targetPath = null;
			// The embed id is resolved against the relationships of the entity passed to the
			// constructor, so this branch needs the four-argument constructor to find images; with
			// the one-argument one (the theme has no .rels), convert supplies only themePath, the
			// embed is not resolved and image stays null.
			if (blipfill.blip != null && entity != null)
				targetPath = PPT2007Convertor.getTargetById(entity, blipfill.blip.embed);
			// The key joins themePath's absolute path with the target, which is null when there is
			// no blip or no entity; themePath must be set, either by the constructor or by
			// convert.
			ResourcePath resourcePath = (new ResourcePath(themePath.getAbsolutePath(), targetPath));
			Key image = imageMap != null ? imageMap.get(resourcePath) : null;

			// Source rectangle is built from the l, t, r2 and b insets; without srcRect it is
			// passed on as null.
			PercentageBoundProperty srcRect = null;
			if (blipfill.srcRect != null)
				srcRect = new PercentageBoundProperty(blipfill.srcRect.l, blipfill.srcRect.t, blipfill.srcRect.r2, blipfill.srcRect.b);
			// Tile wins over stretch when both are present; with neither, blipFill stays null and
			// null is appended.
			if (blipfill.tile != null) {
				RectangleAlignment algn = Utils.getRectangleAlignmentByValue(blipfill.tile.algn);
				TileFlipEnum flip = Utils.getTileFlipByValue(blipfill.tile.flip);
				PercentageProperty sx = PercentageProperty.create(blipfill.tile.sx);
				PercentageProperty sy = PercentageProperty.create(blipfill.tile.sy);
				// The tile offsets tx and ty are cast to int before being wrapped in
				// WidthProperty.
				WidthProperty tx = WidthProperty.create(2, (int) blipfill.tile.tx);
				WidthProperty ty = WidthProperty.create(2, (int) blipfill.tile.ty);
				TileProperty tile = new TileProperty(EnumProperty.create(algn), EnumProperty.create(flip), sx, sy, tx, ty);
				blipFill = new FillProperty.BlipFill(image, srcRect, tile);
			} else if (blipfill.stretch != null) {
				PercentageBoundProperty fillRect = null;
				if (blipfill.stretch.fillRect != null)
					fillRect = new PercentageBoundProperty(blipfill.stretch.fillRect.l, blipfill.stretch.fillRect.t, blipfill.stretch.fillRect.r2,
							blipfill.stretch.fillRect.b);
				// A stretch without fillRect still yields a BlipFill, with a null fill rectangle.
				blipFill = new FillProperty.BlipFill(image, srcRect, fillRect);
			}
			builder.appendFillStyle(blipFill);
		} else if (source instanceof CT_PatternFillProperties) {
			PresetPattern defaultPattern, pattern;
			ColorProperty fgColor, bgColor;
			CT_PatternFillProperties patternFillProperties = (CT_PatternFillProperties) source;

			// Pct5 is used only when the pattern element has no prst attribute.
			defaultPattern = PresetPattern.Pct5;
			pattern = patternFillProperties.prst != null ? Utils.getPresetPattern(patternFillProperties.prst) : defaultPattern;
			fgColor = ColorConvertor.convertCTColor(patternFillProperties.fgClr);
			bgColor = ColorConvertor.convertCTColor(patternFillProperties.bgClr);
			// PatternFill takes the background color before the foreground color, the reverse of
			// the order they were read.
			patternFill = new FillProperty.PatternFill(pattern, bgColor, fgColor);
			builder.appendFillStyle(patternFill);
		} else if (source instanceof CT_GroupFillProperties) {
			// Group fill, like no fill, uses a shared instance from getInstance rather than a new
			// object.
			groupFill = FillProperty.GroupFill.getInstance();
			builder.appendFillStyle(groupFill);
		}
	}

	/**
	 * Mirrors setFillStyle branch for branch but appends to the background fill list; a change to
	 * either conversion has to be made in both.
	 */
	public void setBackgroundFillStyle(Theme.Builder builder, ElementRecord source) {
		FillProperty.NoFill noFill;
		FillProperty.SolidFill solidFill;
		FillProperty.GradientFill gradientFill = null;
		FillProperty.BlipFill blipFill = null;
		FillProperty.PatternFill patternFill;
		FillProperty.GroupFill groupFill;

		if (source instanceof CT_NoFillProperties) {
			noFill = FillProperty.NoFill.getInstance();
			builder.appendBgFillStyle(noFill);
		} else if (source instanceof CT_SolidColorFillProperties) {
			ColorProperty color;

			color = ColorConvertor.convertColor((CT_SolidColorFillProperties) source);
			solidFill = new FillProperty.SolidFill(color);
			builder.appendBgFillStyle(solidFill);
		} else if (source instanceof CT_GradientFillProperties) {
			CT_GradientFillProperties gradient = (CT_GradientFillProperties) source;

			if (gradient.lin != null) {
				gradientFill = FillConvertor.convertLinearGradient(gradient);
			} else if (gradient.path != null) {
				gradientFill = FillConvertor.convertPathGradient(gradient);
			}
			builder.appendBgFillStyle(gradientFill);
		} else if (source instanceof CT_BlipFillProperties) {
			CT_BlipFillProperties blipfill = (CT_BlipFillProperties) source;

			String targetPath = null;
			if (blipfill.blip != null && entity != null)
				targetPath = PPT2007Convertor.getTargetById(entity, blipfill.blip.embed);
			// Built the same way as in setFillStyle, so background images resolve against the same
			// themePath and imageMap.
			ResourcePath resourcePath = (new ResourcePath(themePath.getAbsolutePath(), targetPath));
			Key image = imageMap != null ? imageMap.get(resourcePath) : null;

			PercentageBoundProperty srcRect = null;
			if (blipfill.srcRect != null)
				srcRect = new PercentageBoundProperty(blipfill.srcRect.l, blipfill.srcRect.t, blipfill.srcRect.r2, blipfill.srcRect.b);
			if (blipfill.tile != null) {
				RectangleAlignment algn = Utils.getRectangleAlignmentByValue(blipfill.tile.algn);
				TileFlipEnum flip = Utils.getTileFlipByValue(blipfill.tile.flip);
				PercentageProperty sx = PercentageProperty.create(blipfill.tile.sx);
				PercentageProperty sy = PercentageProperty.create(blipfill.tile.sy);
				WidthProperty tx = WidthProperty.create(2, (int) blipfill.tile.tx);
				WidthProperty ty = WidthProperty.create(2, (int) blipfill.tile.ty);
				TileProperty tile = new TileProperty(EnumProperty.create(algn), EnumProperty.create(flip), sx, sy, tx, ty);
				blipFill = new FillProperty.BlipFill(image, srcRect, tile);
			} else if (blipfill.stretch != null) {
				PercentageBoundProperty fillRect = null;
				if (blipfill.stretch.fillRect != null)
					fillRect = new PercentageBoundProperty(blipfill.stretch.fillRect.l, blipfill.stretch.fillRect.t, blipfill.stretch.fillRect.r2,
							blipfill.stretch.fillRect.b);
				blipFill = new FillProperty.BlipFill(image, srcRect, fillRect);
			}
			builder.appendBgFillStyle(blipFill);
		} else if (source instanceof CT_PatternFillProperties) {
			PresetPattern defaultPattern, pattern;
			ColorProperty fgColor, bgColor;
			CT_PatternFillProperties patternFillProperties = (CT_PatternFillProperties) source;

			defaultPattern = PresetPattern.Pct5;
			pattern = patternFillProperties.prst != null ? Utils.getPresetPattern(patternFillProperties.prst) : defaultPattern;
			fgColor = ColorConvertor.convertCTColor(patternFillProperties.fgClr);
			bgColor = ColorConvertor.convertCTColor(patternFillProperties.bgClr);
			patternFill = new FillProperty.PatternFill(pattern, bgColor, fgColor);
			builder.appendBgFillStyle(patternFill);
		} else if (source instanceof CT_GroupFillProperties) {
			groupFill = FillProperty.GroupFill.getInstance();
			builder.appendBgFillStyle(groupFill);
		}
	}

	/**
	 * Each line element is converted whole by LineConvertor and appended in list order.
	 */
	public void setLineStyle(Theme.Builder builder, CT_LineProperties source) {
		builder.appendLineStyle(LineConvertor.convert(source));
	}

	/**
	 * The source item is not read; every effect style becomes an empty EffectProperties, so the
	 * effect list keeps the same count as the theme's list.
	 */
	public void setEffectStyle(Theme.Builder builder, CT_EffectStyleItem source) {
		EffectProperties effect;

		effect = new EffectProperties();
		builder.appendEffectStyle(effect);
	}

	/**
	 * Fills, lines, effects and background fills are appended in that order, each list in document
	 * order; all four lists are dereferenced without null checks.
	 */
	public void setFormatScheme(Theme.Builder builder, CT_StyleMatrix element) {
		// 1. style of fill
		for (ElementRecord ctEelment : element.fillStyleLst.fillPropertiesList)
			setFillStyle(builder, ctEelment);

		// 2. style of line
		for (CT_LineProperties ctElement : element.lnStyleLst.ln)
			setLineStyle(builder, ctElement);

		// 3. style of effect
		for (CT_EffectStyleItem ctElement : element.effectStyleLst.effectStyle)
			setEffectStyle(builder, ctElement);

		// 4. style of background
		for (ElementRecord ctEelment : element.bgFillStyleLst.bgFillPropertiesList)
			setBackgroundFillStyle(builder, ctEelment);
	}
}
