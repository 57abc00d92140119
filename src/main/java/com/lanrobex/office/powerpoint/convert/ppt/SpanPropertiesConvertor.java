/*
 * Resolves the character formatting of one text run into a SpanProperties object. It starts from
 * the run's own TextCFException and falls back to master text styles chosen by placeholder type.
 * The constructor stores a font table keyed by font reference and an optional slide color scheme.
 * convertSpanProperties only reads them, so one instance serves many runs of the same slide. For
 * each attribute the method takes the run's value first, then the master entry for the run's
 * indent level, then (for body and notes masters) the level-0 entry, and finally a fixed default.
 * Colors pass through getTextColor, which can swap a scheme index for a scheme RGB value before
 * the result is wrapped as a ColorProperty.
 */
package com.lanrobex.office.powerpoint.convert.ppt;

import com.lanrobex.office.drawing.util.Color;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.SlideSchemeColorSchemeAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextCFException;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextMasterStyleAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextMasterStyleLevel;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.ContainerProperty;
import com.lanrobex.office.powerpoint.properties.ElementProperties;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.FontProperties;
import com.lanrobex.office.powerpoint.properties.SpanProperties;
import com.lanrobex.office.powerpoint.properties.WidthProperty;
import com.lanrobex.office.powerpoint.properties.ext.SpanStyle;

import java.util.Map;

public class SpanPropertiesConvertor {

	/**
	 * Font table read with the reference numbers found in the formatting records. A reference with
	 * no entry yields null, which is still wrapped and stored. It is dereferenced four times per
	 * call, so it must not be null.
	 */
	private Map<Integer, FontProperties> m_fontMap;

	/**
	 * Scheme used by getTextColor to turn indices 0 to 7 into RGB values. It may be null, in which
	 * case scheme-index colors keep their raw integer.
	 */
	private SlideSchemeColorSchemeAtom m_slideSchemeColorSchemeAtom;

	public SpanPropertiesConvertor(Map<Integer, FontProperties> fontMap, SlideSchemeColorSchemeAtom slideSchemeColorSchemeAtom) {
		m_fontMap = fontMap;
		m_slideSchemeColorSchemeAtom = slideSchemeColorSchemeAtom;
	}

	/**
	 * textCFException must not be null, because its flags are read without a check. Each master
	 * atom may be null, which only removes that fallback. level is matched against 0 to
	 * getCLevels()-1. A level outside that range finds no level entry, so body and notes fall back
	 * to level 0, while titles go straight to the built-in defaults.
	 */
	public SpanProperties convertSpanProperties(int level, int placeHolderType, TextCFException textCFException, TextMasterStyleAtom titleMasterAtom,
			TextMasterStyleAtom bodyMasterAtom, TextMasterStyleAtom notesMasterAtom) {
		// Title placeholders (types 6 and 0) keep only the entry for the run's own level; unlike
		// body and notes there is no level-0 fallback.
		TextCFException titleCFException = null;
		if ((6 == placeHolderType || placeHolderType == 0)
				&& titleMasterAtom != null) {
			TextMasterStyleLevel[] titlesLevels = titleMasterAtom.getTextMasterStyleLevels();
			// The loop stops at the matching level: with level 2 and five levels it reads entries
			// 0, 1 and 2 and keeps entry 2. The levels array must hold at least as many entries as
			// the loop reaches.
			for (int i = 0; i != titleMasterAtom.getCLevels(); i++) {
				if (level == i) {
					titleCFException = titlesLevels[i].getTextCFException();
					break;
				}
			}
		}

		// Body placeholders (types 5, 7, 8 and 1) track both the level-0 entry and the run's own
		// level; for level 0 both variables refer to the same entry.
		TextCFException bodyDefaultTxCF = null;
		TextCFException bodyCurTxCF = null;
		if ((5 == placeHolderType || 7 == placeHolderType
				|| 8 == placeHolderType || 1 == placeHolderType)
				&& bodyMasterAtom != null) {
			TextMasterStyleLevel[] bodyLevels = bodyMasterAtom.getTextMasterStyleLevels();
			for (int i = 0; i != bodyMasterAtom.getCLevels(); i++) {
				// This is captured before the level test, so the default is set even when the loop
				// breaks at i == 0.
				if (i == 0) {
					bodyDefaultTxCF = bodyLevels[i].getTextCFException();
				}
				if (level == i) {
					bodyCurTxCF = bodyLevels[i].getTextCFException();
					break;
				}
			}
		}

		// Notes placeholders (type 4) use the same two-step lookup against the notes master.
		TextCFException notesDefaultTxCF = null;
		TextCFException notesCurTxCF = null;
		if (4 == placeHolderType && notesMasterAtom != null) {
			TextMasterStyleLevel[] notesLevels = notesMasterAtom.getTextMasterStyleLevels();
			for (int i = 0; i != notesMasterAtom.getCLevels(); i++) {
				if (i == 0) {
					notesDefaultTxCF = notesLevels[i].getTextCFException();
				}
				if (level == i) {
					notesCurTxCF = notesLevels[i].getTextCFException();
					break;
				}
			}
		}

		SpanProperties spanProperties = new SpanProperties();

		// Placeholder types other than 0, 1, 4, 5, 6, 7 and 8 skip the master chain entirely. They
		// get only the run's own flag, or false.
		boolean titleKumi = false;
		if (textCFException.hasKumiProp()) {
			titleKumi = textCFException.isKumi();
		} else if (6 == placeHolderType || placeHolderType == 0) {
			titleKumi = (titleCFException != null && titleCFException.hasKumiProp()) ? titleCFException.isKumi() : false;
		} else if (5 == placeHolderType || 7 == placeHolderType
				|| 8 == placeHolderType || 1 == placeHolderType) {
			if ((bodyCurTxCF != null && bodyCurTxCF.hasKumiProp())) {
				titleKumi = bodyCurTxCF.isKumi();
			} else if ((bodyDefaultTxCF != null && bodyDefaultTxCF.hasKumiProp())) {
				titleKumi = bodyDefaultTxCF.isKumi();
			}
		} else if (4 == placeHolderType) {
			if (notesCurTxCF != null && notesCurTxCF.hasKumiProp()) {
				titleKumi = notesCurTxCF.isKumi();
			} else if (notesDefaultTxCF != null && notesDefaultTxCF.hasKumiProp()) {
				titleKumi = notesDefaultTxCF.isKumi();
			}
		}
		spanProperties.setProperty(101, BooleanProperty.create(titleKumi));

		// size is reassigned below, so the 18-point default survives only through szSize.
		int size = 18;
		short szSize = 18;
		if (textCFException.hasFontSizeProp()) {
			szSize = textCFException.getFontSize();
		} else {
			if (6 == placeHolderType || placeHolderType == 0) {
				if (titleCFException != null && titleCFException.hasFontSizeProp()) {
					szSize = titleCFException.getFontSize();
				}
			} else if (5 == placeHolderType || 7 == placeHolderType
					|| 8 == placeHolderType || 1 == placeHolderType) {
				if (bodyCurTxCF != null && bodyCurTxCF.hasFontSizeProp()) {
					szSize = bodyCurTxCF.getFontSize();
				}
			} else if (4 == placeHolderType) {
				if (notesCurTxCF != null && notesCurTxCF.hasFontSizeProp()) {
					szSize = notesCurTxCF.getFontSize();
				}
			}
		}
		// A size of 0 is treated as 18 points. Otherwise points become hundredths: 24 gives 2400,
		// and the default 18 gives 1800.
		size = (szSize == 0) ? 1800 : szSize * 100;
		spanProperties.setProperty(104, WidthProperty.create(3, size));
		boolean isBold = false;
		if (textCFException.hasBoldProp()) {
			isBold = textCFException.isBold();
		} else if (6 == placeHolderType || placeHolderType == 0) {
			isBold = (titleCFException != null && titleCFException.hasBoldProp()) ? titleCFException.isBold() : false;
		} else if (5 == placeHolderType || 7 == placeHolderType
				|| 8 == placeHolderType || 1 == placeHolderType) {
			if ((bodyCurTxCF != null && bodyCurTxCF.hasBoldProp())) {
				isBold = bodyCurTxCF.isBold();
			} else if ((bodyDefaultTxCF != null && bodyDefaultTxCF.hasBoldProp())) {
				isBold = bodyDefaultTxCF.isBold();
			}
		} else if (4 == placeHolderType) {
			if (notesCurTxCF != null && notesCurTxCF.hasBoldProp()) {
				isBold = notesCurTxCF.isBold();
			} else if (notesDefaultTxCF != null && notesDefaultTxCF.hasBoldProp()) {
				isBold = notesDefaultTxCF.isBold();
			}
		}
		spanProperties.setProperty(105, BooleanProperty.create(isBold));

		boolean isItalic = false;
		if (textCFException.hasItalicProp()) {
			isItalic = textCFException.isItalic();
		} else if (6 == placeHolderType || placeHolderType == 0) {
			isItalic = (titleCFException != null && titleCFException.hasItalicProp()) ? titleCFException.isItalic() : false;
		} else if (5 == placeHolderType || 7 == placeHolderType
				|| 8 == placeHolderType || 1 == placeHolderType) {
			if ((bodyCurTxCF != null && bodyCurTxCF.hasItalicProp())) {
				isItalic = bodyCurTxCF.isItalic();
			} else if ((bodyDefaultTxCF != null && bodyDefaultTxCF.hasItalicProp())) {
				isItalic = bodyDefaultTxCF.isItalic();
			}
		} else if (4 == placeHolderType) {
			if (notesCurTxCF != null && notesCurTxCF.hasItalicProp()) {
				isItalic = notesCurTxCF.isItalic();
			} else if (notesDefaultTxCF != null && notesDefaultTxCF.hasItalicProp()) {
				isItalic = notesDefaultTxCF.isItalic();
			}
		}
		spanProperties.setProperty(106, BooleanProperty.create(isItalic));

		// Unresolved colors stay DARK. Each source converts its raw color value with getTextColor
		// and wraps the resulting RGB as an ARGB-based ColorProperty.
		ColorProperty fontColor = ColorProperty.DARK;
		if (textCFException.hasFontColorProp()) {
			int colorValue = textCFException.getColor().getColorValue();
			fontColor = ColorProperty.formARGBBase(getTextColor(colorValue).getRGB());
		} else if (6 == placeHolderType || placeHolderType == 0) {
			if (titleCFException != null && titleCFException.hasFontColorProp()) {
				int colorValue = titleCFException.getColor().getColorValue();
				fontColor = ColorProperty.formARGBBase(getTextColor(colorValue).getRGB());
			}
		} else if (5 == placeHolderType || 7 == placeHolderType
				|| 8 == placeHolderType || 1 == placeHolderType) {
			if (bodyCurTxCF != null && bodyCurTxCF.hasFontColorProp()) {
				int colorValue = bodyCurTxCF.getColor().getColorValue();
				fontColor = ColorProperty.formARGBBase(getTextColor(colorValue).getRGB());
			} else if (bodyDefaultTxCF != null && bodyDefaultTxCF.hasFontColorProp()) {
				int colorValue = bodyDefaultTxCF.getColor().getColorValue();
				fontColor = ColorProperty.formARGBBase(getTextColor(colorValue).getRGB());
			}
		} else if (4 == placeHolderType) {
			if (notesCurTxCF != null && notesCurTxCF.hasFontColorProp()) {
				int colorValue = notesCurTxCF.getColor().getColorValue();
				fontColor = ColorProperty.formARGBBase(getTextColor(colorValue).getRGB());
			} else if (notesDefaultTxCF != null && notesDefaultTxCF.hasFontColorProp()) {
				int colorValue = notesDefaultTxCF.getColor().getColorValue();
				fontColor = ColorProperty.formARGBBase(getTextColor(colorValue).getRGB());
			}
		}

		// Property 112 below is resolved by an identical chain, so 107 and 112 always receive the
		// same color value.
		spanProperties.setProperty(107, new FillProperty.SolidFill(fontColor));

		boolean isUnderline = false;
		if (textCFException.hasUnderlineProp()) {
			isUnderline = textCFException.isUnderline();
		} else if (6 == placeHolderType || placeHolderType == 0) {
			isUnderline = (titleCFException != null && titleCFException.hasUnderlineProp()) ? titleCFException.isUnderline() : false;
		} else if (5 == placeHolderType || 7 == placeHolderType
				|| 8 == placeHolderType || 1 == placeHolderType) {
			if ((bodyCurTxCF != null && bodyCurTxCF.hasUnderlineProp())) {
				isUnderline = bodyCurTxCF.isUnderline();
			} else if ((bodyDefaultTxCF != null && bodyDefaultTxCF.hasUnderlineProp())) {
				isUnderline = bodyDefaultTxCF.isUnderline();
			}
		} else if (4 == placeHolderType) {
			if (notesCurTxCF != null && notesCurTxCF.hasUnderlineProp()) {
				isUnderline = notesCurTxCF.isUnderline();
			} else if (notesDefaultTxCF != null && notesDefaultTxCF.hasUnderlineProp()) {
				isUnderline = notesDefaultTxCF.isUnderline();
			}
		}
		// Only two underline types are produced: SINGLE when the resolved flag is set, NONE
		// otherwise.
		spanProperties.setProperty(110, EnumProperty.create((isUnderline) ? SpanStyle.UnderlineType.SINGLE : SpanStyle.UnderlineType.NONE));

		ColorProperty yanseColor = ColorProperty.DARK;
		if (textCFException.hasFontColorProp()) {
			int colorValue = textCFException.getColor().getColorValue();
			yanseColor = ColorProperty.formARGBBase(getTextColor(colorValue).getRGB());
		} else if (6 == placeHolderType || placeHolderType == 0) {
			if (titleCFException != null && titleCFException.hasFontColorProp()) {
				int colorValue = titleCFException.getColor().getColorValue();
				yanseColor = ColorProperty.formARGBBase(getTextColor(colorValue).getRGB());
			}
		} else if (5 == placeHolderType || 7 == placeHolderType
				|| 8 == placeHolderType || 1 == placeHolderType) {
			if (bodyCurTxCF != null && bodyCurTxCF.hasFontColorProp()) {
				int colorValue = bodyCurTxCF.getColor().getColorValue();
				yanseColor = ColorProperty.formARGBBase(getTextColor(colorValue).getRGB());
			} else if (bodyDefaultTxCF != null && bodyDefaultTxCF.hasFontColorProp()) {
				int colorValue = bodyDefaultTxCF.getColor().getColorValue();
				yanseColor = ColorProperty.formARGBBase(getTextColor(colorValue).getRGB());
			}
		} else if (4 == placeHolderType) {
			if (notesCurTxCF != null && notesCurTxCF.hasFontColorProp()) {
				int colorValue = notesCurTxCF.getColor().getColorValue();
				yanseColor = ColorProperty.formARGBBase(getTextColor(colorValue).getRGB());
			} else if (notesDefaultTxCF != null && notesDefaultTxCF.hasFontColorProp()) {
				int colorValue = notesDefaultTxCF.getColor().getColorValue();
				yanseColor = ColorProperty.formARGBBase(getTextColor(colorValue).getRGB());
			}
		}
		spanProperties.setProperty(112, new FillProperty.SolidFill(yanseColor));

		// Strike-through is fixed to None for every run; no formatting record is read for it.
		spanProperties.setProperty(113, EnumProperty.create(SpanStyle.StrikeThroughType.None));
		// The baseline position stays 0 when no source in the chain sets it, which stores a
		// property value of 0.
		short shangbiao = 0;
		if (textCFException.hasBaselineProp()) {
			shangbiao = textCFException.getPosition();
		} else if (6 == placeHolderType || placeHolderType == 0) {
			if (titleCFException != null && titleCFException.hasBaselineProp()) {
				shangbiao = titleCFException.getPosition();
			}
		} else if (5 == placeHolderType || 7 == placeHolderType
				|| 8 == placeHolderType || 1 == placeHolderType) {
			if (bodyCurTxCF != null && bodyCurTxCF.hasBaselineProp()) {
				shangbiao = bodyCurTxCF.getPosition();
			} else if (bodyDefaultTxCF != null && bodyDefaultTxCF.hasBaselineProp()) {
				shangbiao = bodyDefaultTxCF.getPosition();
			}
		} else if (4 == placeHolderType) {
			if (notesCurTxCF != null && notesCurTxCF.hasBaselineProp()) {
				shangbiao = notesCurTxCF.getPosition();
			} else if (notesDefaultTxCF != null && notesDefaultTxCF.hasBaselineProp()) {
				shangbiao = notesDefaultTxCF.getPosition();
			}
		}
		short superscript = shangbiao;
		// The position is scaled by 1000: 30 becomes 30000 and -25 becomes -25000. The short is
		// widened to int before the multiplication, so even 32767 gives 32767000 without overflow.
		spanProperties.setProperty(119, WidthProperty.create(1, superscript * 1000));

		// Reference 0 is the key when no source sets a typeface, so the font stored under key 0,
		// if any, becomes the fallback.
		int asciiRef = 0;
		if (textCFException.hasTypefaceProp()) {
			asciiRef = textCFException.getFontRef();
		} else if (6 == placeHolderType || placeHolderType == 0) {
			if (titleCFException != null && titleCFException.hasTypefaceProp()) {
				asciiRef = titleCFException.getFontRef();
			}
		} else if (5 == placeHolderType || 7 == placeHolderType
				|| 8 == placeHolderType || 1 == placeHolderType) {
			if (bodyCurTxCF != null && bodyCurTxCF.hasTypefaceProp()) {
				asciiRef = bodyCurTxCF.getFontRef();
			} else if (bodyDefaultTxCF != null && bodyDefaultTxCF.hasTypefaceProp()) {
				asciiRef = bodyDefaultTxCF.getFontRef();
			}
		} else if (4 == placeHolderType) {
			if (notesCurTxCF != null && notesCurTxCF.hasTypefaceProp()) {
				asciiRef = notesCurTxCF.getFontRef();
			} else if (notesDefaultTxCF != null && notesDefaultTxCF.hasTypefaceProp()) {
				asciiRef = notesDefaultTxCF.getFontRef();
			}
		}
		Integer asciiKey = new Integer(asciiRef);
		// A key missing from the map leaves asciiFont null, and that null is wrapped and stored
		// under 126 all the same.
		FontProperties asciiFont = m_fontMap.get(asciiKey);
		ContainerProperty<FontProperties> asciiFontProperty = new ContainerProperty<FontProperties>(asciiFont);
		spanProperties.setProperty(126, asciiFontProperty);

		// The old EA typeface reference follows the same chain and the same key-0 default, and is
		// stored under 127.
		int easianRef = 0;
		if (textCFException.hasOldEATypefaceProp()) {
			easianRef = textCFException.getOldEAFontRef();
		} else if (6 == placeHolderType || placeHolderType == 0) {
			if (titleCFException != null && titleCFException.hasOldEATypefaceProp()) {
				easianRef = titleCFException.getOldEAFontRef();
			}
		} else if (5 == placeHolderType || 7 == placeHolderType
				|| 8 == placeHolderType || 1 == placeHolderType) {
			if (bodyCurTxCF != null && bodyCurTxCF.hasOldEATypefaceProp()) {
				easianRef = bodyCurTxCF.getOldEAFontRef();
			} else if (bodyDefaultTxCF != null && bodyDefaultTxCF.hasOldEATypefaceProp()) {
				easianRef = bodyDefaultTxCF.getOldEAFontRef();
			}
		} else if (4 == placeHolderType) {
			if (notesCurTxCF != null && notesCurTxCF.hasOldEATypefaceProp()) {
				easianRef = notesCurTxCF.getOldEAFontRef();
			} else if (notesDefaultTxCF != null && notesDefaultTxCF.hasOldEATypefaceProp()) {
				easianRef = notesDefaultTxCF.getOldEAFontRef();
			}
		}
		Integer easianKey = new Integer(easianRef);
		FontProperties easianFont = m_fontMap.get(easianKey);
		ContainerProperty<FontProperties> easianFontProperty = new ContainerProperty<FontProperties>(easianFont);
		spanProperties.setProperty(127, easianFontProperty);

		// This chain has no branch for notes placeholders (type 4), so notes runs take only their
		// own ANSI reference, or 0.
		int ansiTypeRef = 0;
		if (textCFException.hasAnsiTypefaceProp()) {
			ansiTypeRef = textCFException.getAnsiFontRef();
		} else if (6 == placeHolderType || placeHolderType == 0) {
			if (titleCFException != null && titleCFException.hasAnsiTypefaceProp()) {
				ansiTypeRef = titleCFException.getAnsiFontRef();
			}
		} else if (5 == placeHolderType || 7 == placeHolderType
				|| 8 == placeHolderType || 1 == placeHolderType) {
			if (bodyCurTxCF != null && bodyCurTxCF.hasAnsiTypefaceProp()) {
				ansiTypeRef = bodyCurTxCF.getAnsiFontRef();
			} else if (bodyDefaultTxCF != null && bodyDefaultTxCF.hasAnsiTypefaceProp()) {
				ansiTypeRef = bodyDefaultTxCF.getAnsiFontRef();
			}
		}

		Integer ansiTypeKey = new Integer(ansiTypeRef);
		FontProperties ansiTypeFont = m_fontMap.get(ansiTypeKey);
		ContainerProperty<FontProperties> ansiTypeFontProperty = new ContainerProperty<FontProperties>(ansiTypeFont);
		spanProperties.setProperty(128, ansiTypeFontProperty);

		// The symbol typeface reference uses the full chain, including the notes branch, and is
		// stored under 129.
		int symbolRef = 0;
		if (textCFException.hasSymbolTypefaceProp()) {
			symbolRef = textCFException.getSymbolFontRef();
		} else if (6 == placeHolderType || placeHolderType == 0) {
			if (titleCFException != null && titleCFException.hasSymbolTypefaceProp()) {
				symbolRef = titleCFException.getSymbolFontRef();
			}
		} else if (5 == placeHolderType || 7 == placeHolderType
				|| 8 == placeHolderType || 1 == placeHolderType) {
			if (bodyCurTxCF != null && bodyCurTxCF.hasSymbolTypefaceProp()) {
				symbolRef = bodyCurTxCF.getSymbolFontRef();
			} else if (bodyDefaultTxCF != null && bodyDefaultTxCF.hasSymbolTypefaceProp()) {
				symbolRef = bodyDefaultTxCF.getSymbolFontRef();
			}
		} else if (4 == placeHolderType) {
			if (notesCurTxCF != null && notesCurTxCF.hasSymbolTypefaceProp()) {
				symbolRef = notesCurTxCF.getSymbolFontRef();
			} else if (notesDefaultTxCF != null && notesDefaultTxCF.hasSymbolTypefaceProp()) {
				symbolRef = notesDefaultTxCF.getSymbolFontRef();
			}
		}
		Integer symbolTypeKey = new Integer(symbolRef);
		FontProperties symbolTypeFont = m_fontMap.get(symbolTypeKey);
		ContainerProperty<FontProperties> symbolTypeFontProperty = new ContainerProperty<FontProperties>(symbolTypeFont);
		spanProperties.setProperty(129, symbolTypeFontProperty);
		// Properties 130 and 131 are always set, each to an empty container, so these keys are
		// present but hold no element.
		spanProperties.setProperty(130, new ContainerProperty<ElementProperties>(null));
		spanProperties.setProperty(131, new ContainerProperty<ElementProperties>(null));

		return spanProperties;
	}

	/**
	 * Turns a stored color integer into a Color. -1 returns null, and a scheme-index value is
	 * replaced through the slide scheme. The result is rebuilt from the blue, green and red
	 * components, passed in that order, with alpha fixed at 0xFF.
	 */
	private Color getTextColor(int colorValue) {
		if (colorValue == -1) {
			return null;
		}

		int value = 0;
		value = colorValue;

		// the high byte selects a scheme color when the lower 24 bits are zero
		int valTmp = colorValue >> 24;
		// For negative values % keeps the sign, but the remainder is still 0 exactly when the
		// lower 24 bits are zero. The >> 24 shift is arithmetic, so a negative high byte fails the
		// 0 to 7 range. For example, 0x05000000 gives valTmp 5 and becomes scheme color 5, while
		// 0x05000001 stays literal; plain 0 counts as scheme index 0.
		if (value % 0x1000000 == 0 && valTmp >= 0 && valTmp <= 0x7) {
			// Without a scheme atom the index value itself, such as 0x05000000, goes on unchanged
			// to the Color constructor.
			if (m_slideSchemeColorSchemeAtom != null) {
				value = m_slideSchemeColorSchemeAtom.getColor(valTmp);
			}
		}
		// This intermediate Color only supplies the component getters; its alpha is not carried
		// into the returned color.
		Color c = new Color(value, true);

		return new Color(c.getBlue(), c.getGreen(), c.getRed(), 0xFF);
	}

}
