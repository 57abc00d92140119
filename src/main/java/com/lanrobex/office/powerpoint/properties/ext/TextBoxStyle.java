/*
 * Non-instantiable holder for text-box enums covering text direction, overflow handling, autofit
 * mode and the six anchors for text flow inside the box.
 */
package com.lanrobex.office.powerpoint.properties.ext;

public final class TextBoxStyle {
	private TextBoxStyle() {
	}

	public enum TextDirection {
		Horizontal, 
		Vertical,
		Vertical270,
		EastAsianVertical, 
		MongolianVerticl, 
		WordArtVertical,
		WordArtVerticalRightToLeft 
	}

	public enum TextOverflow {
		Overflow, 
		Clip, 
		Ellipsis
	}
	
	public enum TextAutoFit {
		NoFix, 
		NormalScaleFix, 
		ShapeFix
	}
	
	public enum TextBoxFlow {
		TOP_LEFT,
		TOP_CENTER,
		CENTER_LEFT,
		CENTER,
		BOTTOM_LEFT,
		BOTTOM_CENTER
	}
}
