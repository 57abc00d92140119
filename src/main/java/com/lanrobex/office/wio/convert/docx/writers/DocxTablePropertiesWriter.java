/*
 * Writes the table properties element from a stored property set, mapping numbered ids to style,
 * direction, width, alignment, spacing, indent, borders, shading, layout and cell margins in a
 * fixed child order. setProperties stores the set, and writeContent writes it and then drops it.
 * Each table therefore needs a fresh setProperties call before its next write, or the body comes
 * out empty. Most helper calls cast the writer to DocxStreamWriter.
 */
package com.lanrobex.office.wio.convert.docx.writers;

import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.wio.convert.docx.DocxStrings;
import com.lanrobex.office.wio.convert.docx.IDocxDocumentProvider;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

import java.io.IOException;

public class DocxTablePropertiesWriter extends DocxCommonTagWriter {

	/**
	 * Properties waiting to be written; null between writes.
	 */
	protected ElementProperties _tp;
	
	public DocxTablePropertiesWriter(IDocxDocumentProvider docx) {
		super("tblPr".getBytes(), docx);
	}
		
	public void setProperties(ElementProperties elm) throws IOException{
		_tp = elm;	
	}
	
	@Override
	public void writeContent(OOXMLStreamWriter writer) throws IOException{
		if (_tp != null){
			IntProperty style = (IntProperty)_tp.getProperty(0);
			if (style != null){
				// The style is stored as a number, and the document provider turns it into a style
				// identifier.
				String cxstyle = _docx.getDocxStyleIdent(style.getValue());
				writer.writeStringValue(DocxStrings.DOCXB_tblStyle, cxstyle);
			}
			BooleanProperty bv = (BooleanProperty)_tp.getProperty(1017);
			if (bv != null){
				writer.writeBooleanValue(DocxStrings.DOCXB_bidiVisual, bv.getBooleanValue());
			}
			// Width, cell spacing and indent go to writeWidth without a null check, so that helper
			// decides what an absent width produces.
			WidthProperty width = (WidthProperty)_tp.getProperty(1000);
			((DocxStreamWriter)writer).writeWidth(DocxStrings.DOCXB_tblW, width);
			IntProperty align = (IntProperty)_tp.getProperty(1013);
			if (align != null ){
				((DocxStreamWriter)writer).writeAlignment(DocxStrings.DOCXB_jc, align.getValue());
			}
			WidthProperty cellSpacing = (WidthProperty)_tp.getProperty(1001);
			((DocxStreamWriter)writer).writeWidth(DocxStrings.DOCXB_tblCellSpacing, cellSpacing);			
			WidthProperty indentation = (WidthProperty)_tp.getProperty(1002);
			((DocxStreamWriter)writer).writeWidth(DocxStrings.DOCXB_tblInd, indentation);
			BorderProperty topBrd =(BorderProperty)_tp.getProperty(1007);
			BorderProperty leftBdr =(BorderProperty)_tp.getProperty(1009);
			BorderProperty bottomBrd =(BorderProperty)_tp.getProperty(1008);
			BorderProperty rightBdr =(BorderProperty)_tp.getProperty(1010);
			BorderProperty insideH =(BorderProperty)_tp.getProperty(1011);
			BorderProperty insideV =(BorderProperty)_tp.getProperty(1012);
			// Only the six outer and inside borders apply here. The group is written when any one
			// of them is set, and absent sides are passed as null entries.
			if (topBrd != null || leftBdr != null || bottomBrd != null
					|| insideH != null || insideV != null || rightBdr != null){
				DocxStreamWriter.Border[] borders = new DocxStreamWriter.Border[] {
						new DocxStreamWriter.Border(DocxStrings.DOCXB_top, topBrd),
						new DocxStreamWriter.Border(DocxStrings.DOCXB_left, leftBdr),
						new DocxStreamWriter.Border(DocxStrings.DOCXB_bottom, bottomBrd),
						new DocxStreamWriter.Border(DocxStrings.DOCXB_right, rightBdr),
						new DocxStreamWriter.Border(DocxStrings.DOCXB_insideH, insideH),
						new DocxStreamWriter.Border(DocxStrings.DOCXB_insideV, insideV),
				};
				((DocxStreamWriter)writer).writeBorderGroup(DocxStrings.DOCXB_tblBorders, borders);
			}
			// As with the widths, shading and layout are passed to their helpers whether or not
			// the properties exist.
			ColorProperty shadingForeColor = (ColorProperty)_tp.getProperty(1014);
			ColorProperty shadingBackColor = (ColorProperty)_tp.getProperty(1015);
			IntProperty shadingStyle = (IntProperty)_tp.getProperty(1016);
			((DocxStreamWriter)writer).writeShade(DocxStrings.DOCXB_shd, shadingForeColor, shadingBackColor, shadingStyle);
			
			((DocxStreamWriter)writer).writeTblLayout((IntProperty)_tp.getProperty(1018));
			WidthProperty topMargin =(WidthProperty)_tp.getProperty(1003);
			WidthProperty bottomMargin =(WidthProperty)_tp.getProperty(1004);
			WidthProperty leftMargin =(WidthProperty)_tp.getProperty(1005);
			WidthProperty rightMargin =(WidthProperty)_tp.getProperty(1006);
			// Default cell margins are wrapped only when at least one side is set, and the
			// children follow the order top, left, bottom, right.
			if (topMargin != null || bottomMargin != null || leftMargin != null
					|| rightMargin != null){
				writer.startTag(DocxStrings.DOCXB_tblCellMar);
				if (topMargin != null){
					((DocxStreamWriter)writer).writeWidth(DocxStrings.DOCXB_top, topMargin);
				}
				if (leftMargin != null){
					((DocxStreamWriter)writer).writeWidth(DocxStrings.DOCXB_left, leftMargin);				
				}
				if (bottomMargin != null){
					((DocxStreamWriter)writer).writeWidth(DocxStrings.DOCXB_bottom, bottomMargin);
				}
				if (rightMargin != null){
					((DocxStreamWriter)writer).writeWidth(DocxStrings.DOCXB_right, rightMargin);
				}
				writer.endTag(DocxStrings.DOCXB_tblCellMar);
			}
			
			// Clearing here means that a second writeContent without a new setProperties writes an
			// empty body.
			_tp = null;
		}
		
	}
}
