package com.lanrobex.office.powerpoint.extractor.pptx;

/**
 * Pairs a parsed theme part with its relationships; the fields stay null when the no-argument
 * constructor is used.
 */
public class Theme {
	private ThemeHandler theme;

	private RelationshipsHandler themeRels;

	public Theme() {
	}

	public Theme(ThemeHandler theme, RelationshipsHandler themeRels) {
		this.theme = theme;
		this.themeRels = themeRels;
	}

	public ThemeHandler getTheme() {
		return theme;
	}

	public void setTheme(ThemeHandler theme) {
		this.theme = theme;
	}

	public RelationshipsHandler getThemeRels() {
		return themeRels;
	}

	public void setThemeRels(RelationshipsHandler themeRels) {
		this.themeRels = themeRels;
	}

}
