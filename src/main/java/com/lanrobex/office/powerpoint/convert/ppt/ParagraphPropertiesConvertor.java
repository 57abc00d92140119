/*
 * Converts the paragraph formatting read from a binary slide into a ParagraphProperties map. The
 * public method first picks master-style records by placeholder ID and indent level. It then
 * resolves each attribute in turn: the paragraph's own TextPFException if it carries the property,
 * else the matching master level, else (for body and notes) the master's level 0, else a fixed
 * default. Each resolved value is scaled, or mapped through Utils, and stored under a numeric key.
 * The font map and color scheme passed to the constructor are shared by every call, and the scheme
 * is read only when a bullet color holds a scheme index.
 */
package com.lanrobex.office.powerpoint.convert.ppt;

import com.lanrobex.office.drawing.util.Color;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.SlideSchemeColorSchemeAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TabStop;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextMasterStyleAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextMasterStyleLevel;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextPFException;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.ContainerProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.FontProperties;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.ParagraphProperties;
import com.lanrobex.office.powerpoint.properties.SpanProperties;
import com.lanrobex.office.powerpoint.properties.TabElement;
import com.lanrobex.office.powerpoint.properties.TabsProperty;
import com.lanrobex.office.powerpoint.properties.TextBulletProperty;
import com.lanrobex.office.powerpoint.properties.WidthProperty;
import com.lanrobex.office.powerpoint.properties.ext.ParagraphStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Its only state is the two references set in the constructor, which no method reassigns, so one
 * instance can be reused for many paragraphs.
 */
public class ParagraphPropertiesConvertor {
	/**
	 * Bullet fonts by index; the bullet font reference resolved in convertParagraphProperties is
	 * boxed and looked up here when a bullet character is found.
	 */
	private Map<Integer, FontProperties> m_fontMap;
	/**
	 * Read by getBulletColor to turn a scheme index into a color value; when it is null, indexed
	 * values pass through unchanged.
	 */
	private SlideSchemeColorSchemeAtom m_slideSchemeColorSchemeAtom;

	/**
	 * Stores both references as given, with no null check, so later calls see whatever the caller
	 * passed.
	 */
	public ParagraphPropertiesConvertor(Map<Integer, FontProperties> fontMap,
			SlideSchemeColorSchemeAtom slideSchemeColorSchemeAtom) {
		super();

		m_fontMap = fontMap;
		m_slideSchemeColorSchemeAtom = slideSchemeColorSchemeAtom;
	}

	/**
	 * Builds one ParagraphProperties for a paragraph at indentLevel inside the placeholder with
	 * placeholderID. styleLeverPF carries the paragraph's own overrides and may be null, in which
	 * case every attribute comes from a master record or a default. The three master atoms may be
	 * null, and only the one matching the placeholder group is read. Keys 201 to 214 and 219 are
	 * set on every call, except 205, which stays unset when neither the paragraph nor a recognized
	 * placeholder group supplies an alignment; keys 215 to 218 depend on the bullet branches
	 * below.
	 */
	public ParagraphProperties convertParagraphProperties(int indentLevel,
			int placeholderID, TextPFException styleLeverPF,
			SpanProperties spanProperties, TextMasterStyleAtom titleInstance,
			TextMasterStyleAtom bodyInstance, TextMasterStyleAtom notesInstance) {

		// find titleInstance text pf
		TextPFException titleInstancePF = null;
		// Placeholder IDs 6 and 0 read the title master, and this group has no level-0 fallback,
		// unlike body and notes.
		if (placeholderID == 6
				|| placeholderID == 0) {

			if (null != titleInstance) {
				TextMasterStyleLevel[] focusLevels = titleInstance
						.getTextMasterStyleLevels();

				// Walks levels up to the count reported by getCLevels; if indentLevel is not below
				// that count, titleInstancePF stays null and each attribute falls through to its
				// default.
				for (int i = 0; i != titleInstance.getCLevels(); i++) {
					if (indentLevel == i) {
						titleInstancePF = focusLevels[i].getTextPFException();
						break;
					}
				}
			}
		}

		// find bodyInstance text pf
		TextPFException bodyInstancePF = null;
		// Level 0 of the body master, kept as a second fallback for properties the paragraph's own
		// level lacks.
		TextPFException bodyInstanceTopPF = null;
		// IDs 5, 7, 8 and 1 all share the body master.
		if (placeholderID == 5
				|| placeholderID == 7
				|| placeholderID == 8
				|| placeholderID == 1) {

			if (null != bodyInstance) {
				TextMasterStyleLevel[] focusLevels = bodyInstance
						.getTextMasterStyleLevels();

				// Level 0 is captured on the first pass before any break, so the top record is set
				// whenever the master has at least one level, even when indentLevel is out of
				// range. Example: indentLevel 2 with five levels takes the top record from level 0
				// and bodyInstancePF from level 2; indentLevel 0 makes both the same record.
				for (int i = 0; i != bodyInstance.getCLevels(); i++) {
					if (i == 0) {
						bodyInstanceTopPF = focusLevels[i].getTextPFException();
					}

					if (indentLevel == i) {
						bodyInstancePF = focusLevels[i].getTextPFException();
						break;
					}
				}
			}
		}

		// find notesInstance text pf
		TextPFException notesInstancePF = null;
		TextPFException notesInstanceTopPF = null;
		// Only ID 4 reads the notes master; the search mirrors the body one, including the level-0
		// record.
		if (placeholderID == 4) {
			if (null != notesInstance) {

				TextMasterStyleLevel[] focusLevels = notesInstance
						.getTextMasterStyleLevels();

				for (int i = 0; i != notesInstance.getCLevels(); i++) {
					if (i == 0) {
						notesInstanceTopPF = focusLevels[i].getTextPFException();
					}

					if (indentLevel == i) {
						notesInstancePF = focusLevels[i].getTextPFException();
						break;
					}
				}
			}
		}

		// Filled key by key below and returned to the caller; it is created fresh on each call, so
		// results from different calls share no property objects built here.
		ParagraphProperties paragraphStyle = new ParagraphProperties();

		// set left indet.
		short leftIndet = 0;
		// Every attribute below follows this cascade: the paragraph's own record wins when it has
		// the property, then the placeholder's master level, then level 0 for body and notes, then
		// the initial value. Placeholder IDs outside the three groups use only the paragraph
		// record or the default.
		if (styleLeverPF != null && styleLeverPF.hasLeftMarginProp()) {
			leftIndet = styleLeverPF.getLeftMargin();
		} else {
			if (placeholderID == 6
					|| placeholderID == 0) {
				if (titleInstancePF != null && titleInstancePF.hasLeftMarginProp()) {
					leftIndet = titleInstancePF.getLeftMargin();
				}
			} else if (placeholderID == 5
					|| placeholderID == 7
					|| placeholderID == 8
					|| placeholderID == 1) {
				if (bodyInstancePF != null && bodyInstancePF.hasLeftMarginProp()) {
					leftIndet = bodyInstancePF.getLeftMargin();
				} else if (bodyInstanceTopPF != null
						&& bodyInstanceTopPF.hasLeftMarginProp()) {
					leftIndet = bodyInstanceTopPF.getLeftMargin();
				}
			} else if (placeholderID == 4) {
				if (notesInstancePF != null && notesInstancePF.hasLeftMarginProp()) {
					leftIndet = notesInstancePF.getLeftMargin();
				} else if (notesInstanceTopPF != null
						&& notesInstanceTopPF.hasLeftMarginProp()) {
					leftIndet = notesInstanceTopPF.getLeftMargin();
				}
			}
		}

		// Resolved independently of the left margin, so the two values may come from different
		// records, for example the indent from the paragraph and the margin from the master.
		short firstIndet = 0;
		if (styleLeverPF != null && styleLeverPF.hasIndentProp()) {
			firstIndet = styleLeverPF.getIndent();
		} else {
			if (placeholderID == 6
					|| placeholderID == 0) {
				if (titleInstancePF != null && titleInstancePF.hasIndentProp()) {
					firstIndet = titleInstancePF.getIndent();
				}
			} else if (placeholderID == 5
					|| placeholderID == 7
					|| placeholderID == 8
					|| placeholderID == 1) {
				if (bodyInstancePF != null && bodyInstancePF.hasIndentProp()) {
					firstIndet = bodyInstancePF.getIndent();
				} else if (bodyInstanceTopPF != null
						&& bodyInstanceTopPF.hasIndentProp()) {
					firstIndet = bodyInstanceTopPF.getIndent();
				}
			} else if (placeholderID == 4) {
				if (notesInstancePF != null && notesInstancePF.hasIndentProp()) {
					firstIndet = notesInstancePF.getIndent();
				} else if (notesInstanceTopPF != null
						&& notesInstanceTopPF.hasIndentProp()) {
					firstIndet = notesInstanceTopPF.getIndent();
				}
			}
		}

		// left margin and first line margin
		paragraphStyle.setProperty(
				201,
				WidthProperty
						.create(2, (int) (1587.5f * leftIndet)));
		// The first-line value is stored relative to the left margin. Example: left 576 and indent
		// 0 give (0 - 576) * 1587.5 = -914400, while key 201 gets 576 * 1587.5 = 914400. The float
		// product is cast to int, which truncates toward zero.
		paragraphStyle.setProperty(204,
				WidthProperty.create(2,
						(int) (1587.5f * (firstIndet - leftIndet))));

		// level
		paragraphStyle.setProperty(203,
				IntProperty.create(indentLevel));

		// paragraph alignment
		if (styleLeverPF != null && styleLeverPF.hasParagraphAlignProp()) {
			// Utils.getTextParagraphAlign maps the raw alignment code to the Alignment enum; the
			// same mapping is used for every master record below.
			paragraphStyle.setProperty(
					205,
					EnumProperty.create(Utils.getTextParagraphAlign(styleLeverPF
							.getTextAlignment())));
		} else {
			if (placeholderID == 6
					|| placeholderID == 0) {
				// Title paragraphs default to centered when the title master gives no alignment;
				// the body and notes groups below default to left.
				ParagraphStyle.Alignment align = ParagraphStyle.Alignment.Center;
				if (titleInstancePF != null
						&& titleInstancePF.hasParagraphAlignProp()) {
					align = Utils.getTextParagraphAlign(titleInstancePF
							.getTextAlignment());
				}
				paragraphStyle.setProperty(205,
						EnumProperty.create(align));
			} else if (placeholderID == 5
					|| placeholderID == 7
					|| placeholderID == 8
					|| placeholderID == 1) {
				ParagraphStyle.Alignment align = ParagraphStyle.Alignment.Left;
				if (bodyInstancePF != null && bodyInstancePF.hasParagraphAlignProp()) {
					align = Utils.getTextParagraphAlign(bodyInstancePF
							.getTextAlignment());
				} else if (bodyInstanceTopPF != null
						&& bodyInstanceTopPF.hasParagraphAlignProp()) {
					align = Utils.getTextParagraphAlign(bodyInstanceTopPF
							.getTextAlignment());
				}
				paragraphStyle.setProperty(205,
						EnumProperty.create(align));
			} else if (placeholderID == 4) {
				ParagraphStyle.Alignment align = ParagraphStyle.Alignment.Left;
				if (notesInstancePF != null
						&& notesInstancePF.hasParagraphAlignProp()) {
					align = Utils.getTextParagraphAlign(notesInstancePF
							.getTextAlignment());
				} else if (notesInstanceTopPF != null
						&& notesInstanceTopPF.hasParagraphAlignProp()) {
					align = Utils.getTextParagraphAlign(notesInstanceTopPF
							.getTextAlignment());
				}

				paragraphStyle.setProperty(205,
						EnumProperty.create(align));
			}
		}

		// The default tab size is multiplied by 1587.5, like the margins.
		short defaultTabSize = 0;
		if (styleLeverPF != null && styleLeverPF.hasDefaultTabSizeProp()) {
			defaultTabSize = styleLeverPF.getDefaultTabSize();
		} else if (placeholderID == 6
				|| placeholderID == 0) {
			if (titleInstancePF != null && titleInstancePF.hasDefaultTabSizeProp()) {
				defaultTabSize = titleInstancePF.getDefaultTabSize();
			}
		} else if (placeholderID == 5
				|| placeholderID == 7
				|| placeholderID == 8
				|| placeholderID == 1) {
			if (bodyInstancePF != null && bodyInstancePF.hasDefaultTabSizeProp()) {
				defaultTabSize = bodyInstancePF.getDefaultTabSize();
			} else if (bodyInstanceTopPF != null
					&& bodyInstanceTopPF.hasDefaultTabSizeProp()) {
				defaultTabSize = bodyInstanceTopPF.getDefaultTabSize();
			}

		} else if (placeholderID == 4) {
			if (notesInstancePF != null && notesInstancePF.hasDefaultTabSizeProp()) {
				defaultTabSize = notesInstancePF.getDefaultTabSize();
			} else if (notesInstanceTopPF != null
					&& notesInstanceTopPF.hasDefaultTabSizeProp()) {
				defaultTabSize = notesInstanceTopPF.getDefaultTabSize();
			}
		}

		// When no source has a tab size the value stays 0 and is stored as width 0.
		paragraphStyle.setProperty(
				206,
				WidthProperty
						.create(2, (int) (1587.5f * defaultTabSize)));

		// Only a raw direction value of 1 counts as true; any other value, or none found, stores
		// false.
		boolean textDirection = false;
		if (styleLeverPF != null && styleLeverPF.hasTextDirectionProp()) {
			textDirection = (styleLeverPF.getTextDirection() == 1);
		} else if (placeholderID == 6
				|| placeholderID == 0) {
			if (titleInstancePF != null && titleInstancePF.hasTextDirectionProp()) {
				textDirection = (titleInstancePF.getTextDirection() == 1);
			}
		} else if (placeholderID == 5
				|| placeholderID == 7
				|| placeholderID == 8
				|| placeholderID == 1) {
			if (bodyInstancePF != null && bodyInstancePF.hasTextDirectionProp()) {
				textDirection = (bodyInstancePF.getTextDirection() == 1);
			} else if (bodyInstanceTopPF != null
					&& bodyInstanceTopPF.hasTextDirectionProp()) {
				textDirection = (bodyInstanceTopPF.getTextDirection() == 1);
			}

		} else if (placeholderID == 4) {
			if (notesInstancePF != null
					&& notesInstancePF.hasTextDirectionProp()) {
				textDirection = (notesInstancePF.getTextDirection() == 1);
			} else if (notesInstanceTopPF != null
					&& notesInstanceTopPF.hasTextDirectionProp()) {
				textDirection = (notesInstanceTopPF.getTextDirection() == 1);
			}
		}

		paragraphStyle.setProperty(207,
				BooleanProperty.create(textDirection));

		// Character wrap defaults to on when no source sets it, as does word wrap below.
		boolean charWrap = true;
		if (styleLeverPF != null && styleLeverPF.hasCharWrapProp()) {
			charWrap = styleLeverPF.isCharWrap();
		} else if (placeholderID == 6
				|| placeholderID == 0) {
			if (titleInstancePF != null && titleInstancePF.hasCharWrapProp()) {
				charWrap = titleInstancePF.isCharWrap();
			}
		} else if (placeholderID == 5
				|| placeholderID == 7
				|| placeholderID == 8
				|| placeholderID == 1) {
			if (bodyInstancePF != null && bodyInstancePF.hasCharWrapProp()) {
				charWrap = bodyInstancePF.isCharWrap();
			} else if (bodyInstanceTopPF != null
					&& bodyInstanceTopPF.hasCharWrapProp()) {
				charWrap = bodyInstanceTopPF.isCharWrap();
			}

		} else if (placeholderID == 4) {
			if (notesInstancePF != null && notesInstancePF.hasCharWrapProp()) {
				charWrap = notesInstancePF.isCharWrap();
			} else if (notesInstanceTopPF != null
					&& notesInstanceTopPF.hasCharWrapProp()) {
				charWrap = notesInstanceTopPF.isCharWrap();
			}
		}

		paragraphStyle.setProperty(208,
				BooleanProperty.create(charWrap));

		// Utils.getTextFontAlign maps the raw code; Automatic is kept when nothing supplies one.
		ParagraphStyle.TextAlignment fontAlign = ParagraphStyle.TextAlignment.Automatic;
		if (styleLeverPF != null && styleLeverPF.hasFontAlignProp()) {
			fontAlign = Utils.getTextFontAlign(styleLeverPF.getFontAlign());
		} else if (placeholderID == 6
				|| placeholderID == 0) {
			if (titleInstancePF != null && titleInstancePF.hasFontAlignProp()) {
				fontAlign = Utils.getTextFontAlign(titleInstancePF.getFontAlign());
			}
		} else if (placeholderID == 5
				|| placeholderID == 7
				|| placeholderID == 8
				|| placeholderID == 1) {
			if (bodyInstancePF != null && bodyInstancePF.hasFontAlignProp()) {
				fontAlign = Utils.getTextFontAlign(bodyInstancePF.getFontAlign());
			} else if (bodyInstanceTopPF != null
					&& bodyInstanceTopPF.hasFontAlignProp()) {
				fontAlign = Utils.getTextFontAlign(bodyInstanceTopPF.getFontAlign());
			}

		} else if (placeholderID == 4) {
			if (notesInstancePF != null && notesInstancePF.hasFontAlignProp()) {
				fontAlign = Utils.getTextFontAlign(notesInstancePF.getFontAlign());
			} else if (notesInstanceTopPF != null
					&& notesInstanceTopPF.hasFontAlignProp()) {
				fontAlign = Utils
						.getTextFontAlign(notesInstanceTopPF.getFontAlign());
			}
		}

		paragraphStyle.setProperty(209,
				EnumProperty.create(fontAlign));

		boolean wordWrap = true;
		if (styleLeverPF != null && styleLeverPF.hasWordWrapProp()) {
			wordWrap = styleLeverPF.isWordWrap();
		} else if (placeholderID == 6
				|| placeholderID == 0) {
			if (titleInstancePF != null && titleInstancePF.hasWordWrapProp()) {
				wordWrap = titleInstancePF.isWordWrap();
			}
		} else if (placeholderID == 5
				|| placeholderID == 7
				|| placeholderID == 8
				|| placeholderID == 1) {
			if (bodyInstancePF != null && bodyInstancePF.hasWordWrapProp()) {
				wordWrap = bodyInstancePF.isWordWrap();
			} else if (bodyInstanceTopPF != null
					&& bodyInstanceTopPF.hasWordWrapProp()) {
				wordWrap = bodyInstanceTopPF.isWordWrap();
			}

		} else if (placeholderID == 4) {
			if (notesInstancePF != null && notesInstancePF.hasWordWrapProp()) {
				wordWrap = notesInstancePF.isWordWrap();
			} else if (notesInstanceTopPF != null
					&& notesInstanceTopPF.hasWordWrapProp()) {
				wordWrap = notesInstanceTopPF.isWordWrap();
			}
		}

		paragraphStyle.setProperty(210,
				BooleanProperty.create(wordWrap));

		// Overflow defaults to off when no record carries it.
		boolean overFlow = false;
		if (styleLeverPF != null && styleLeverPF.hasOverflowProp()) {
			overFlow = styleLeverPF.isOverFlow();
		} else if (placeholderID == 6
				|| placeholderID == 0) {
			if (titleInstancePF != null && titleInstancePF.hasOverflowProp()) {
				overFlow = titleInstancePF.isOverFlow();
			}
		} else if (placeholderID == 5
				|| placeholderID == 7
				|| placeholderID == 8
				|| placeholderID == 1) {
			if (bodyInstancePF != null && bodyInstancePF.hasOverflowProp()) {
				overFlow = bodyInstancePF.isOverFlow();
			} else if (bodyInstanceTopPF != null
					&& bodyInstanceTopPF.hasOverflowProp()) {
				overFlow = bodyInstanceTopPF.isOverFlow();
			}

		} else if (placeholderID == 4) {
			if (notesInstancePF != null && notesInstancePF.hasOverflowProp()) {
				overFlow = notesInstancePF.isOverFlow();
			} else if (notesInstanceTopPF != null
					&& notesInstanceTopPF.hasOverflowProp()) {
				overFlow = notesInstanceTopPF.isOverFlow();
			}
		}

		paragraphStyle.setProperty(211,
				BooleanProperty.create(overFlow));

		// Stays 0 when unset, which takes the non-negative branch below and is stored as 0 with
		// unit 1.
		short lineSpacing = 0;
		if (styleLeverPF != null && styleLeverPF.hasLineSpacingProp()) {
			lineSpacing = styleLeverPF.getLineSpacing();
		} else if (placeholderID == 6
				|| placeholderID == 0) {
			if (titleInstancePF != null && titleInstancePF.hasLineSpacingProp()) {
				lineSpacing = titleInstancePF.getLineSpacing();
			}
		} else if (placeholderID == 5
				|| placeholderID == 7
				|| placeholderID == 8
				|| placeholderID == 1) {
			if (bodyInstancePF != null && bodyInstancePF.hasLineSpacingProp()) {
				lineSpacing = bodyInstancePF.getLineSpacing();
			} else if (bodyInstanceTopPF != null
					&& bodyInstanceTopPF.hasLineSpacingProp()) {
				lineSpacing = bodyInstanceTopPF.getLineSpacing();
			}

		} else if (placeholderID == 4) {
			if (notesInstancePF != null && notesInstancePF.hasLineSpacingProp()) {
				lineSpacing = notesInstancePF.getLineSpacing();
			} else if (notesInstanceTopPF != null
					&& notesInstanceTopPF.hasLineSpacingProp()) {
				lineSpacing = notesInstanceTopPF.getLineSpacing();
			}
		}

		// negative values are absolute sizes, positive ones are percentages
		if (lineSpacing < 0) {
			// Example: -20 becomes 240 with unit 3, and 100 becomes 100000 with unit 1. A short
			// multiplied by 12 or 1000 stays within int range.
			paragraphStyle.setProperty(212,
					WidthProperty.create(
							3,
							-lineSpacing * 12));
		} else {
			paragraphStyle.setProperty(212,
					WidthProperty.create(1,
							lineSpacing * 1000));
		}

		// Space before uses the same cascade and the same sign rule as line spacing.
		short spaceBefore = 0;
		if (styleLeverPF != null && styleLeverPF.hasSpaceBeforeProp()) {
			spaceBefore = styleLeverPF.getSpaceBefore();
		} else if (placeholderID == 6
				|| placeholderID == 0) {
			if (titleInstancePF != null && titleInstancePF.hasSpaceBeforeProp()) {
				spaceBefore = titleInstancePF.getSpaceBefore();
			}
		} else if (placeholderID == 5
				|| placeholderID == 7
				|| placeholderID == 8
				|| placeholderID == 1) {
			if (bodyInstancePF != null && bodyInstancePF.hasSpaceBeforeProp()) {
				spaceBefore = bodyInstancePF.getSpaceBefore();
			} else if (bodyInstanceTopPF != null
					&& bodyInstanceTopPF.hasSpaceBeforeProp()) {
				spaceBefore = bodyInstanceTopPF.getSpaceBefore();
			}

		} else if (placeholderID == 4) {
			if (notesInstancePF != null && notesInstancePF.hasSpaceBeforeProp()) {
				spaceBefore = notesInstancePF.getSpaceBefore();
			} else if (notesInstanceTopPF != null
					&& notesInstanceTopPF.hasSpaceBeforeProp()) {
				spaceBefore = notesInstanceTopPF.getSpaceBefore();
			}
		}
		
		// Example: -6 becomes 72 with unit 3, and 20 becomes 20000 with unit 1.
		if (spaceBefore < 0) {
			paragraphStyle.setProperty(213,
					WidthProperty.create(
							3,
							-spaceBefore * 12));
		} else {
			paragraphStyle.setProperty(213,
					WidthProperty.create(1,
							spaceBefore * 1000));
		}


		short spaceAfter = 0;
		if (styleLeverPF != null && styleLeverPF.hasSpaceAfterProp()) {
			spaceAfter = styleLeverPF.getSpaceAfter();
		} else if (placeholderID == 6
				|| placeholderID == 0) {
			if (titleInstancePF != null && titleInstancePF.hasSpaceAfterProp()) {
				spaceAfter = titleInstancePF.getSpaceAfter();
			}
		} else if (placeholderID == 5
				|| placeholderID == 7
				|| placeholderID == 8
				|| placeholderID == 1) {
			if (bodyInstancePF != null && bodyInstancePF.hasSpaceAfterProp()) {
				spaceAfter = bodyInstancePF.getSpaceAfter();
			} else if (bodyInstanceTopPF != null
					&& bodyInstanceTopPF.hasSpaceAfterProp()) {
				spaceAfter = bodyInstanceTopPF.getSpaceAfter();
			}

		} else if (placeholderID == 4) {
			if (notesInstancePF != null && notesInstancePF.hasSpaceAfterProp()) {
				spaceAfter = notesInstancePF.getSpaceAfter();
			} else if (notesInstanceTopPF != null
					&& notesInstanceTopPF.hasSpaceAfterProp()) {
				spaceAfter = notesInstanceTopPF.getSpaceAfter();
			}
		}

		// Negative values follow the same rule as line spacing. Positive values are percentages
		// stored with unit 1 and scaled by 1000; for example, 50 becomes 50000.
		if (spaceAfter < 0) {
			paragraphStyle.setProperty(214,
					WidthProperty.create(
							3,
							-spaceAfter * 12));
		} else {
			paragraphStyle.setProperty(214,
					WidthProperty.create(1,
							spaceAfter * 1000));
		}

		// bullets are never applied to title placeholders
		Character bulletChar = null;
		// Bullet defaults are the scheme text color, size 100 and font index 0, kept for any
		// attribute not found below.
		ColorProperty bulletColor = ColorProperty
				.fromColorScheme(ColorScheme.ColorSchemeEnum.TextColor);
		short bulletSize = 100;
		short bulletFont = 0;
		if (placeholderID != 6
				&& placeholderID != 0) {

			// Body placeholders resolve each bullet attribute against the paragraph first, then
			// bodyInstancePF, then bodyInstanceTopPF.
			if (placeholderID == 5
					|| placeholderID == 7
					|| placeholderID == 8
					|| placeholderID == 1) {
				// Bullet attributes are looked up only when the paragraph itself has the bullet
				// property; without it bulletChar stays null and no bullet is produced, even if a
				// master record defines one.
				if (styleLeverPF != null && styleLeverPF.hasBulletProp()) {
					if (styleLeverPF != null && styleLeverPF.hasBulletCharProp()) {
						bulletChar = ((char) styleLeverPF.getBulletChar());
					} else if (bodyInstancePF != null
							&& bodyInstancePF.hasBulletCharProp()) {
						bulletChar = ((char) bodyInstancePF.getBulletChar());
					} else if (bodyInstanceTopPF != null
							&& bodyInstanceTopPF.hasBulletCharProp()) {
						bulletChar = ((char) bodyInstanceTopPF.getBulletChar());
					}

					if (styleLeverPF != null && styleLeverPF.hasBulletColorProp()) {
						// getBulletColor decodes the raw value, including scheme indices, and its
						// RGB is then wrapped with formARGBBase.
						bulletColor = ColorProperty.formARGBBase(getBulletColor(
								styleLeverPF.getBulletColor().getColorValue())
								.getRGB());
					} else if (bodyInstancePF != null
							&& bodyInstancePF.hasBulletColorProp()) {
						bulletColor = ColorProperty.formARGBBase(getBulletColor(
								bodyInstancePF.getBulletColor().getColorValue())
								.getRGB());
					} else if (bodyInstanceTopPF != null
							&& bodyInstanceTopPF.hasBulletColorProp()) {
						bulletColor = ColorProperty
								.formARGBBase(getBulletColor(
										bodyInstanceTopPF.getBulletColor()
												.getColorValue()).getRGB());
					}
					if (styleLeverPF != null && styleLeverPF.hasBulletSizeProp()) {
						bulletSize = styleLeverPF.getBulletSize();
					} else if (bodyInstancePF != null
							&& bodyInstancePF.hasBulletSizeProp()) {
						bulletSize = bodyInstancePF.getBulletSize();
					} else if (bodyInstanceTopPF != null
							&& bodyInstanceTopPF.hasBulletSizeProp()) {
						bulletSize = bodyInstanceTopPF.getBulletSize();
					}

					if (styleLeverPF != null && styleLeverPF.hasBulletFontProp()) {
						bulletFont = styleLeverPF.getBulletFontRef();
					} else if (bodyInstancePF != null
							&& bodyInstancePF.hasBulletFontProp()) {
						bulletFont = bodyInstancePF.getBulletFontRef();
					} else if (bodyInstanceTopPF != null
							&& bodyInstanceTopPF.hasBulletFontProp()) {
						bulletFont = bodyInstanceTopPF.getBulletFontRef();
					}
				}
			} else if (placeholderID == 4) {
				// Same cascade as the body branch, reading the notes master records instead.
				if (styleLeverPF != null && styleLeverPF.hasBulletProp()) {
					if (styleLeverPF != null && styleLeverPF.hasBulletCharProp()) {
						bulletChar = ((char) styleLeverPF.getBulletChar());
					} else if (notesInstancePF != null
							&& notesInstancePF.hasBulletCharProp()) {
						bulletChar = ((char) notesInstancePF.getBulletChar());
					} else if (notesInstanceTopPF != null
							&& notesInstanceTopPF.hasBulletCharProp()) {
						bulletChar = ((char) notesInstanceTopPF.getBulletChar());
					}

					if (styleLeverPF != null && styleLeverPF.hasBulletColorProp()) {
						bulletColor = ColorProperty.formARGBBase(getBulletColor(
								styleLeverPF.getBulletColor().getColorValue())
								.getRGB());
					} else if (notesInstancePF != null
							&& notesInstancePF.hasBulletColorProp()) {
						bulletColor = ColorProperty.formARGBBase(getBulletColor(
								notesInstancePF.getBulletColor().getColorValue())
								.getRGB());
					} else if (notesInstanceTopPF != null
							&& notesInstanceTopPF.hasBulletColorProp()) {
						bulletColor = ColorProperty
								.formARGBBase(getBulletColor(
										notesInstanceTopPF.getBulletColor()
												.getColorValue()).getRGB());
					}

					if (styleLeverPF != null && styleLeverPF.hasBulletSizeProp()) {
						bulletSize = styleLeverPF.getBulletSize();
					} else if (notesInstancePF != null
							&& notesInstancePF.hasBulletSizeProp()) {
						bulletSize = notesInstancePF.getBulletSize();
					} else if (notesInstanceTopPF != null
							&& notesInstanceTopPF.hasBulletSizeProp()) {
						bulletSize = notesInstanceTopPF.getBulletSize();
					}

					if (styleLeverPF != null && styleLeverPF.hasBulletFontProp()) {
						bulletFont = styleLeverPF.getBulletFontRef();
					} else if (notesInstancePF != null
							&& notesInstancePF.hasBulletFontProp()) {
						bulletFont = notesInstancePF.getBulletFontRef();
					} else if (notesInstanceTopPF != null
							&& notesInstanceTopPF.hasBulletFontProp()) {
						bulletFont = notesInstanceTopPF.getBulletFontRef();
					}
				}
			} else if (styleLeverPF != null && styleLeverPF.hasBulletProp()) {
				// other placeholders only use the paragraph's own bullet settings
				if (styleLeverPF != null && styleLeverPF.hasBulletCharProp()) {
					bulletChar = ((char) styleLeverPF.getBulletChar());
				}

				if (styleLeverPF != null && styleLeverPF.hasBulletColorProp()) {
					bulletColor = ColorProperty.formARGBBase(getBulletColor(
							styleLeverPF.getBulletColor().getColorValue())
							.getRGB());
				}

				if (styleLeverPF != null && styleLeverPF.hasBulletSizeProp()) {
					bulletSize = styleLeverPF.getBulletSize();
				}

				if (styleLeverPF != null && styleLeverPF.hasBulletFontProp()) {
					bulletFont = styleLeverPF.getBulletFontRef();
				}
			}
		}

		// A bullet counts only when a character was found; color, size and font are written only
		// in that case.
		if (bulletChar != null) {
			paragraphStyle.setProperty(215,
					bulletColor);
			// Size is stored scaled by 1000 with unit 1, and 0 is treated as 100. Example: 80
			// gives 80000 and 0 gives 100000.
			paragraphStyle.setProperty(216,
					WidthProperty.create(1,
							(bulletSize == 0 ? 100 : bulletSize) * 1000));
			// Map.get returns null when the font index has no entry, and that null is what the
			// container receives.
			paragraphStyle.setProperty(217,
					new ContainerProperty<FontProperties>(m_fontMap
							.get(new Integer(bulletFont))));
			// The character bullet is written only when the paragraph's own record carries the
			// character; a character taken from a master record sets keys 215 to 217 but leaves
			// key 218 untouched.
			if (styleLeverPF != null && styleLeverPF.hasBulletCharProp()) {
				paragraphStyle
						.setProperty(
								218,
								TextBulletProperty.CharBullet.create(bulletChar.charValue()));
			}
		} else {
			// Without a character, key 218 is set explicitly to the shared none-bullet instance
			// rather than being left unset.
			paragraphStyle.setProperty(218,
					TextBulletProperty.NoneBullet.getInstance());
		}

		// Starts as an empty list, so key 219 always receives a list, which is empty when no
		// source has tab stops.
		TabsProperty tabs = new TabsProperty(new ArrayList<TabElement>());

		// Tab stops cascade as a whole list: the first source that has them supplies every stop,
		// with no merging across levels.
		if (styleLeverPF != null && styleLeverPF.hasTabStopsProp()) {
			List<TabElement> tabElements = new ArrayList<TabElement>();
			short count = styleLeverPF.getTabStops().getCount();
			TabStop[] tabStops = styleLeverPF.getTabStops().getTabStops();

			// Reads count entries from the array; positions use the same 1587.5 factor as the
			// margins, so 720 becomes 1143000.
			for (int i = 0; i != count; i++) {
				int position = (int) (1587.5f * tabStops[i].getPosition());
				// Utils.getTextTabType maps the raw tab type to a TabElement alignment.
				TabElement.Alignment align = Utils.getTextTabType(tabStops[i].getType());

				tabElements.add(new TabElement(position, align));
			}

			tabs = new TabsProperty(tabElements);

		} else if (placeholderID == 6
				|| placeholderID == 0) {
			if (titleInstancePF != null && titleInstancePF.hasTabStopsProp()) {
				List<TabElement> tabElements = new ArrayList<TabElement>();
				short count = titleInstancePF.getTabStops().getCount();
				TabStop[] tabStops = titleInstancePF.getTabStops().getTabStops();

				for (int i = 0; i != count; i++) {
					int position = (int) (1587.5f * tabStops[i].getPosition());
					TabElement.Alignment align = Utils.getTextTabType(tabStops[i].getType());

					tabElements.add(new TabElement(position, align));
				}

				tabs = new TabsProperty(tabElements);
			}
		} else if (placeholderID == 5
				|| placeholderID == 7
				|| placeholderID == 8
				|| placeholderID == 1) {
			if (bodyInstancePF != null && bodyInstancePF.hasTabStopsProp()) {
				List<TabElement> tabElements = new ArrayList<TabElement>();
				short count = bodyInstancePF.getTabStops().getCount();
				TabStop[] tabStops = bodyInstancePF.getTabStops().getTabStops();

				for (int i = 0; i != count; i++) {
					int position = (int) (1587.5f * tabStops[i].getPosition());
					TabElement.Alignment align = Utils.getTextTabType(tabStops[i].getType());

					tabElements.add(new TabElement(position, align));
				}

				tabs = new TabsProperty(tabElements);
			} else if (bodyInstanceTopPF != null
					&& bodyInstanceTopPF.hasTabStopsProp()) {
				List<TabElement> tabElements = new ArrayList<TabElement>();
				short count = bodyInstanceTopPF.getTabStops().getCount();
				TabStop[] tabStops = bodyInstanceTopPF.getTabStops().getTabStops();

				for (int i = 0; i != count; i++) {
					int position = (int) (1587.5f * tabStops[i].getPosition());
					TabElement.Alignment align = Utils.getTextTabType(tabStops[i].getType());

					tabElements.add(new TabElement(position, align));
				}

				tabs = new TabsProperty(tabElements);
			}
		} else if (placeholderID == 4) {
			if (notesInstancePF != null && notesInstancePF.hasTabStopsProp()) {
				List<TabElement> tabElements = new ArrayList<TabElement>();
				short count = notesInstancePF.getTabStops().getCount();
				TabStop[] tabStops = notesInstancePF.getTabStops().getTabStops();

				for (int i = 0; i != count; i++) {
					int position = (int) (1587.5f * tabStops[i].getPosition());
					TabElement.Alignment align = Utils.getTextTabType(tabStops[i].getType());

					tabElements.add(new TabElement(position, align));
				}

				tabs = new TabsProperty(tabElements);
			} else if (notesInstanceTopPF != null
					&& notesInstanceTopPF.hasTabStopsProp()) {
				List<TabElement> tabElements = new ArrayList<TabElement>();
				short count = notesInstanceTopPF.getTabStops().getCount();
				TabStop[] tabStops = notesInstanceTopPF.getTabStops().getTabStops();

				for (int i = 0; i != count; i++) {
					int position = (int) (1587.5f * tabStops[i].getPosition());
					TabElement.Alignment align = Utils.getTextTabType(tabStops[i].getType());

					tabElements.add(new TabElement(position, align));
				}

				tabs = new TabsProperty(tabElements);
			}
		}

		paragraphStyle.setProperty(219, tabs);

		return paragraphStyle;
	}

	/**
	 * Turns a raw bullet color into a Color, resolving scheme indices through the slide color
	 * scheme; 0xffffffff returns null before any decoding.
	 */
	private Color getBulletColor(int colorValue) {
		if (colorValue == 0xffffffff) {
			return null;
		}

		// The arithmetic shift keeps the sign, so a value with the top bit set gives a negative
		// index and is taken as a direct color.
		int systemColorIndex = colorValue >> 24;

		// A value is treated as a scheme index only when its low 24 bits are zero and its top byte
		// is 1 to 7, since 0 itself is excluded. Example: 0x03000000 gives index 3, which is
		// looked up in the scheme, while 0x00FF8000 has nonzero low bits and is used directly.
		if (colorValue == 0 || (colorValue % 0x1000000) != 0
				|| systemColorIndex < 0 || systemColorIndex > 7) {

			// not a scheme color index, use the value as it is
		} else {
			// Without a scheme atom, the index value itself goes on unchanged to the Color
			// constructor.
			if (null != m_slideSchemeColorSchemeAtom) {
				colorValue = m_slideSchemeColorSchemeAtom
						.getColor(systemColorIndex);
			}
		}

		Color t = new Color(colorValue, true);
		// Passes t's blue, green and red components in that order, with 255 as the last argument,
		// so the channels of the decoded value are reordered in the returned color.
		Color bulletColor = new Color(t.getBlue(), t.getGreen(), t.getRed(), 255);

		return bulletColor;
	}
}
