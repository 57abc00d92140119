/*
 * Handles a graphic element whose single child is read by a GraphicDataHandler built around the
 * given consumer.
 */
package com.lanrobex.office.OOXML.DrawML.handlers;

import com.lanrobex.office.OOXML.OOXMLSingleChildHandler;

public class GraphicHandler extends OOXMLSingleChildHandler {

	public GraphicHandler(GraphicDataHandler.IGraphicsDataConsumer graphicsDataConsumer) {
		super(-1000, "graphic", new GraphicDataHandler(
				graphicsDataConsumer));
	}

}
