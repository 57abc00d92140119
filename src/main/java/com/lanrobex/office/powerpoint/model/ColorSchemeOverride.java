/*
 * Remaps color slots before delegating to a referenced scheme. Each of the twelve override fields
 * names the ColorSchemeEnum value to fetch when its own slot is requested. getSchemeColor
 * translates the request through that table and then asks the scheme from colorSchemeRef, which it
 * fetches again on every lookup. The constructor maps every slot to itself, so until a setter
 * runs, the override returns exactly what the referenced scheme returns; each setOverride method
 * redirects one slot.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.properties.ColorProperty;

public class ColorSchemeOverride implements ColorScheme {
	private ColorSchemeReference colorSchemeRef;
	/**
	 * Value fetched when Accent1 is requested; the other override fields work the same way for
	 * their own slots.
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

	/**
	 * @param colorSchemeRef
	 *            new reference to the original color scheme
	 */
	public ColorSchemeOverride(ColorSchemeReference colorSchemeRef) {
		// Identity mapping, so an unchanged slot asks the referenced scheme for the same value.
		this.colorSchemeRef = colorSchemeRef;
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
	public ColorProperty getSchemeColor(ColorSchemeEnum cse) {
		ColorSchemeEnum overriddenCse = null;
		switch (cse) {
		case Background1:
			overriddenCse = overrideBackground1;
			break;
		case Background2:
			overriddenCse = overrideBackground2;
			break;
		case Text1:
			overriddenCse = overrideText1;
			break;
		case Text2:
			overriddenCse = overrideText2;
			break;
		case Accent1:
			overriddenCse = overrideAccent1;
			break;
		case Accent2:
			overriddenCse = overrideAccent2;
			break;
		case Accent3:
			overriddenCse = overrideAccent3;
			break;
		case Accent4:
			overriddenCse = overrideAccent4;
			break;
		case Accent5:
			overriddenCse = overrideAccent5;
			break;
		case Accent6:
			overriddenCse = overrideAccent6;
			break;
		case Hyperlink:
			overriddenCse = overrideHyperlink;
			break;
		case HyperlinkFollowed:
			overriddenCse = overrideHyperlinkFollowed;
			break;
		// Values without an override field, such as Dark1 or TextColor, pass through unchanged.
		default:
			overriddenCse = cse;
			break;
		}
		// Only one remap step is applied: after setOverrideAccent1(Accent2) and
		// setOverrideAccent2(Accent3), asking for Accent1 returns the referenced scheme's Accent2,
		// not its Accent3.
		return colorSchemeRef.getColorScheme().getSchemeColor(overriddenCse);
	}

	public void setOverrideAccent1(ColorSchemeEnum overrideAccent1) {
		this.overrideAccent1 = overrideAccent1;
	}

	public void setOverrideAccent2(ColorSchemeEnum overrideAccent2) {
		this.overrideAccent2 = overrideAccent2;
	}

	public void setOverrideAccent3(ColorSchemeEnum overrideAccent3) {
		this.overrideAccent3 = overrideAccent3;
	}

	public void setOverrideAccent4(ColorSchemeEnum overrideAccent4) {
		this.overrideAccent4 = overrideAccent4;
	}

	public void setOverrideAccent5(ColorSchemeEnum overrideAccent5) {
		this.overrideAccent5 = overrideAccent5;
	}

	public void setOverrideAccent6(ColorSchemeEnum overrideAccent6) {
		this.overrideAccent6 = overrideAccent6;
	}

	public void setOverrideText1(ColorSchemeEnum overrideText1) {
		this.overrideText1 = overrideText1;
	}

	public void setOverrideText2(ColorSchemeEnum overrideText2) {
		this.overrideText2 = overrideText2;
	}

	/**
	 * Redirecting Background1 to, for example, Dark1 makes Background1 lookups return the
	 * referenced scheme's Dark1.
	 */
	public void setOverrideBackground1(ColorSchemeEnum overrideBackground1) {
		this.overrideBackground1 = overrideBackground1;
	}

	public void setOverrideBackground2(ColorSchemeEnum overrideBackground2) {
		this.overrideBackground2 = overrideBackground2;
	}

	public void setOverrideHyperlink(ColorSchemeEnum overrideHyperlink) {
		this.overrideHyperlink = overrideHyperlink;
	}

	public void setOverrideHyperlinkFollowed(
			ColorSchemeEnum overrideHyperlinkFollowed) {
		this.overrideHyperlinkFollowed = overrideHyperlinkFollowed;
	}

}
