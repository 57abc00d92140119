/*
 * Remaps each of twelve theme slots to another slot, then looks the color up in the scheme behind
 * a ColorSchemeReference. The twelve are six accents, two text, two background and two hyperlink
 * slots. The constructor maps every slot to itself, so lookups pass straight through until a
 * setter redirects one slot. getSchemeColor applies the map once, then resolves the reference and
 * asks that scheme for the remapped slot. Values outside the twelve are passed on unchanged.
 */
package com.lanrobex.office.wio.docmodel.color;

import java.io.Serializable;

public class ColorSchemeOverride implements ColorScheme, Serializable {
	private static final long serialVersionUID = -3452618454758735773L;
	private ColorSchemeReference colorSchemeRef;

	/**
	 * Target slot used in place of Accent1; each of the eleven fields below does the same for its
	 * own slot.
	 */
	private ColorSchemeEnum overrideAccent1;
	private ColorSchemeEnum overrideAccent2;
	private ColorSchemeEnum overrideAccent3;
	private ColorSchemeEnum overrideAccent4;
	private ColorSchemeEnum overrideAccent5;
	private ColorSchemeEnum overrideAccent6;
	private ColorSchemeEnum overrideText1;
	private ColorSchemeEnum overrideText2;
	private ColorSchemeEnum overrideBackground1;
	private ColorSchemeEnum overrideBackground2;
	private ColorSchemeEnum overrideHyperlink;
	private ColorSchemeEnum overrideHyperlinkFollowed;

	public ColorSchemeOverride(ColorSchemeReference colorSchemeRef) {
		this.colorSchemeRef = colorSchemeRef;

		// Identity mapping: each slot starts pointing at itself, so a fresh instance behaves like
		// a plain pass-through to the referenced scheme.
		overrideAccent1 = ColorSchemeEnum.Accent1;
		overrideAccent2 = ColorSchemeEnum.Accent2;
		overrideAccent3 = ColorSchemeEnum.Accent3;
		overrideAccent4 = ColorSchemeEnum.Accent4;
		overrideAccent5 = ColorSchemeEnum.Accent5;
		overrideAccent6 = ColorSchemeEnum.Accent6;
		overrideText1 = ColorSchemeEnum.Text1;
		overrideText2 = ColorSchemeEnum.Text2;
		overrideBackground1 = ColorSchemeEnum.Background1;
		overrideBackground2 = ColorSchemeEnum.Background2;
		overrideHyperlink = ColorSchemeEnum.Hyperlink;
		overrideHyperlinkFollowed = ColorSchemeEnum.HyperlinkFollowed;
	}

	@Override
	public ColorPropertyExt getSchemeColor(ColorSchemeEnum cse) {
		// The map is applied once and not chained. For example, if Accent1 maps to Accent2 and
		// Accent2 maps to Accent3, a request for Accent1 still yields the referenced scheme's
		// Accent2, because the lookup goes to that scheme, not back through this one.
		switch (cse) {
		case Accent1:
			cse = overrideAccent1;
			break;
		case Accent2:
			cse = overrideAccent2;
			break;
		case Accent3:
			cse = overrideAccent3;
			break;
		case Accent4:
			cse = overrideAccent4;
			break;
		case Accent5:
			cse = overrideAccent5;
			break;
		case Accent6:
			cse = overrideAccent6;
			break;
		case Text1:
			cse = overrideText1;
			break;
		case Text2:
			cse = overrideText2;
			break;
		case Background1:
			cse = overrideBackground1;
			break;
		case Background2:
			cse = overrideBackground2;
			break;
		case Hyperlink:
			cse = overrideHyperlink;
			break;
		case HyperlinkFollowed:
			cse = overrideHyperlinkFollowed;
			break;		
		// Any other value, such as StyleColor or TextColor, reaches the referenced scheme as
		// given.
		default:
			break;
		}
		// The reference is resolved on every call, so it must return a non-null scheme by the time
		// any color is requested.
		return this.colorSchemeRef.getColorScheme().getSchemeColor(cse);
	}
	

	/**
	 * Setters store the value as given; a null here is handed on as the slot asked of the
	 * referenced scheme.
	 */
	public void setOverrideAccent1(ColorSchemeEnum overrideAccent1Index) {
		overrideAccent1 = overrideAccent1Index;
	}

	public void setOverrideAccent2(ColorSchemeEnum overrideAccent2Index) {
		overrideAccent2 = overrideAccent2Index;
	}

	public void setOverrideAccent3(ColorSchemeEnum overrideAccent3Index) {
		overrideAccent3 = overrideAccent3Index;
	}

	public void setOverrideAccent4(ColorSchemeEnum overrideAccent4Index) {
		overrideAccent4 = overrideAccent4Index;
	}

	public void setOverrideAccent5(ColorSchemeEnum overrideAccent5Index) {
		overrideAccent5 = overrideAccent5Index;
	}

	public void setOverrideAccent6(ColorSchemeEnum overrideAccent6Index) {
		overrideAccent6 = overrideAccent6Index;
	}

	public void setOverrideText1(ColorSchemeEnum overrideText1Index) {
		overrideText1 = overrideText1Index;
	}

	public void setOverrideText2(ColorSchemeEnum overrideText2Index) {
		overrideText2 = overrideText2Index;
	}

	public void setOverrideBackground1(ColorSchemeEnum overrideBackground1Index) {
		overrideBackground1 = overrideBackground1Index;
	}

	public void setOverrideBackground2(ColorSchemeEnum overrideBackground2Index) {
		overrideBackground2 = overrideBackground2Index;
	}

	public void setOverrideHyperlink(ColorSchemeEnum overrideHyperlinkIndex) {
		overrideHyperlink = overrideHyperlinkIndex;
	}

	public void setOverrideHyperlinkFollowed(ColorSchemeEnum overrideFollowedHyperlinkIndex) {
		overrideHyperlinkFollowed = overrideFollowedHyperlinkIndex;
	}
}
