/*
 * Routes the lnRef, fillRef and fontRef children of a shape style element to handlers that write
 * into one ShapeBuilder. Line references go straight to the builder. Fill and font references pass
 * through an adapter that forwards fills, font names, font colors and theme lookups.
 */
package com.lanrobex.office.OOXML.DrawML;

import com.lanrobex.office.OOXML.DrawML.handlers.DMLSequenceDescriptor;
import com.lanrobex.office.OOXML.DrawML.handlers.FillRefHandler;
import com.lanrobex.office.OOXML.DrawML.handlers.FontRefHandler;
import com.lanrobex.office.OOXML.DrawML.handlers.LineRefHandler;
import com.lanrobex.office.OOXML.DrawML.handlers.shapeFills.IFillChoiceConsumer;
import com.lanrobex.office.OOXML.DrawML.theme.DrawMLTheme;
import com.lanrobex.office.OOXML.DrawML.theme.FillProperties;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;
import com.lanrobex.office.awt.Color;

public class ShapeStyleHandler extends OOXMLSequenceHandler {

	/**
	 * A font color becomes the builder's default font color whatever its type. A fill goes through
	 * the builder's consumeFill, where an existing fill keeps priority.
	 */
	private static class Consumer implements FontRefHandler.FontPropertiesConsumer, IFillChoiceConsumer {

		ShapeBuilder _builder;
		@Deprecated
		public Consumer(ShapeBuilder builder) {
			_builder = builder;
		}

		@Override
		public void consumeColor(String type, Color color) {
			_builder.setDafultFontColor(color);
		}

		@Override
		public void consumeFill(FillProperties fill) {
			_builder.consumeFill(fill);
		}

		@Override
		public Color getColorFromTheme(String name) {
			// Needs the builder's theme to be set, as reset does, before any named color is looked
			// up.
			return _builder.getTheme().getColor(name);
		}

		@Override
		public DrawMLTheme getTheme() {
			return _builder.getTheme();
		}

		@Override
		public void handleFont(String font) {
			_builder.setDefaultFont(font);
		}
	}

	public ShapeStyleHandler(ShapeBuilder aBuilder) {
		super(null); // no parent
		Consumer fpc = new Consumer(aBuilder);
		_sequenceDescription = new OOXMLSequenceDescriptor[] {
				new DMLSequenceDescriptor("lnRef", new LineRefHandler(aBuilder)),
				new DMLSequenceDescriptor("fillRef", new FillRefHandler(fpc)),
				new DMLSequenceDescriptor("fontRef", new FontRefHandler(fpc))
		};
	}

}
