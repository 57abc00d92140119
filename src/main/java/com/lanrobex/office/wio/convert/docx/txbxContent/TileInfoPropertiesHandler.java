/*
 * Copies the tx, ty, sx, sy, flip and algn attributes of a tile element into a
 * CT_TileInfoProperties, keeping them verbatim as strings. It hands the object to the parent
 * consumer at the start tag.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_TileInfoProperties;

import org.xml.sax.Attributes;

public class TileInfoPropertiesHandler extends OOXMLFixedTagAttrOnlyHandler {
 	public interface ITileInfoPropertiesConsumer {
 		public void addTile(CT_TileInfoProperties tile);
 	}
 	private CT_TileInfoProperties tile;
 	private ITileInfoPropertiesConsumer parentConsumer;
 	public TileInfoPropertiesHandler(ITileInfoPropertiesConsumer parentHandler) {
 		super(-1000, "tile");
 		parentConsumer = parentHandler;
 		
 		tile = new CT_TileInfoProperties();
 		tile.setTagName("tile");
 	}
 	
 	public void StartParsingTag(String tagName, Attributes att, OOXMLParser parser) throws OOXMLException {
 		super.StartParsingTag(tagName, att, parser);
 		// Unlike the other handlers here, attribute names are looked up with no namespace prefix.
 		// Each missing attribute leaves its field untouched, and no value is parsed or
 		// range-checked.
 		String propTx = att.getValue("tx");
 		if (propTx!=null) {
 			tile.tx = (propTx);
 		}
 		String propTy = att.getValue("ty");
 		if (propTy!=null) {
 			tile.ty = (propTy);
 		}
 		String propSx = att.getValue("sx");
 		if (propSx!=null) {
 			tile.sx = (propSx);
 		}
 		String propSy = att.getValue("sy");
 		if (propSy!=null) {
 			tile.sy = (propSy);
 		}
 		String propFlip = att.getValue("flip");
 		if (propFlip!=null) {
 			tile.flip = (propFlip);
 		}
 		String propAlgn = att.getValue("algn");
 		if (propAlgn!=null) {
 			tile.algn = (propAlgn);
 		}

 		// This call runs even when none of the six attributes were present, so the parent always
 		// receives an object.
 		parentConsumer.addTile(tile);
 	}
}
