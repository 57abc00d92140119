/*
 * Holds one named color scheme as twelve color slots filled through setters, and getSchemeColor
 * resolves a ColorSchemeEnum value to the matching slot. A slot that was never set, or was set to
 * null, resolves to ColorProperty.TRANSPARENT with a warning log, so the setters may be called in
 * any order and for any subset of slots.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.build.DebugConfig;
import com.lanrobex.office.powerpoint.properties.ColorProperty;

import javax.annotation.CheckForNull;

public class ColorSchemeImpl implements ColorScheme {
	private String schemeName;

	private ColorProperty dark1;
	private ColorProperty dark2;
	private ColorProperty light1;
	private ColorProperty light2;
	private ColorProperty hyperlink;
	private ColorProperty accent1;
	private ColorProperty accent2;
	private ColorProperty accent3;
	private ColorProperty accent4;
	private ColorProperty accent5;
	private ColorProperty accent6;
	private ColorProperty hyperlinkFollowed;

	public ColorSchemeImpl() {
	}

	public ColorSchemeImpl(String schemeName) {
		this.schemeName = schemeName;
	}

	/**
	 * Null when the no-argument constructor was used.
	 */
	@CheckForNull
	public String getSchemeName() {
		return schemeName;
	}

	@Override
	public ColorProperty getSchemeColor(ColorScheme.ColorSchemeEnum cse) {
		ColorProperty ret = null;
		// A null cse makes this switch throw NullPointerException.
		switch (cse) {
		case Accent1:
			ret = accent1;
			break;
		case Accent2:
			ret = accent2;
			break;
		case Accent3:
			ret = accent3;
			break;
		case Accent4:
			ret = accent4;
			break;
		case Accent5:
			ret = accent5;
			break;
		case Accent6:
			ret = accent6;
			break;
		case Light1:
			ret = light1;
			break;
		case Light2:
			ret = light2;
			break;
		case Dark1:
			ret = dark1;
			break;
		case Dark2:
			ret = dark2;
			break;
		case HyperlinkFollowed:
			ret = hyperlinkFollowed;
			break;
		case Hyperlink:
			ret = hyperlink;
			break;
		// TextColor and StyleColor have no slot here, so both resolve to ColorProperty.DARK and
		// log a warning that names the value.
		case TextColor:
		case StyleColor:
			ret = ColorProperty.DARK;
			DebugConfig.w("Set " + cse.name() + "!!!");
			break;
		// Any value without a case leaves ret null and takes the transparent fallback below.
		default:
			break;
		}
		// Covers both an unmatched value and a matched slot that is still null, e.g. Accent3
		// before setAccent3 is called.
		if (ret == null) {
			DebugConfig.w("Can not find color " + cse
					+ ". Use transparent color instead.");
			return ColorProperty.TRANSPARENT;
		}
		return ret;
	}

	public void setDark1(ColorProperty dark1) {
		this.dark1 = dark1;
	}

	public void setDark2(ColorProperty dark2) {
		this.dark2 = dark2;
	}

	public void setLight1(ColorProperty light1) {
		this.light1 = light1;
	}

	public void setLight2(ColorProperty light2) {
		this.light2 = light2;
	}

	public void setAccent1(ColorProperty accent1) {
		this.accent1 = accent1;
	}

	public void setAccent2(ColorProperty accent2) {
		this.accent2 = accent2;
	}

	public void setAccent3(ColorProperty accent3) {
		this.accent3 = accent3;
	}

	public void setAccent4(ColorProperty accent4) {
		this.accent4 = accent4;
	}

	public void setAccent5(ColorProperty accent5) {
		this.accent5 = accent5;
	}

	public void setAccent6(ColorProperty accent6) {
		this.accent6 = accent6;
	}

	public void setHyperlink(ColorProperty hyperlink) {
		this.hyperlink = hyperlink;
	}

	public void setHyperlinkFollowed(ColorProperty hyperlinkFollowed) {
		this.hyperlinkFollowed = hyperlinkFollowed;
	}

}
