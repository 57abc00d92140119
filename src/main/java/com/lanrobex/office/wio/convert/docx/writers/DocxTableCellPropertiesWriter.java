/*
 * Writes the cell properties element of a table cell from a stored property set, mapping numbered
 * property ids to width, span, merge, border, shading, margin and vertical alignment children. A
 * caller passes in the properties through setProperties and, if it wants, a span through
 * setGridSpan, then calls writeContent; while no properties are stored, the body is empty. Every
 * helper call casts the writer to DocxStreamWriter, so any other writer type fails with a
 * ClassCastException.
 */
package com.lanrobex.office.wio.convert.docx.writers;

import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.wio.convert.docx.DocxStrings;
import com.lanrobex.office.wio.convert.docx.IDocxDocumentProvider;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

import java.io.IOException;

public class DocxTableCellPropertiesWriter extends DocxCommonTagWriter {

	protected ElementProperties _tcp;
	/**
	 * Fallback span, used only when the properties carry no span of their own; -1 means unset.
	 */
	protected int _currentGridSpan = -1;
	
	public DocxTableCellPropertiesWriter(IDocxDocumentProvider docx) {
		super("tcPr".getBytes(), docx);
	}

	public void setGridSpan(int gridSpan){
		_currentGridSpan = gridSpan;
	}
	
	public void setProperties(ElementProperties elm) throws IOException{
		_tcp = elm;	
	}
	
	@Override
	public void writeContent(OOXMLStreamWriter writer) throws IOException{
		if (_tcp != null){
			WidthProperty cellWidth = (WidthProperty)_tcp.getProperty(503);
			if (cellWidth != null)
				((DocxStreamWriter)writer).writeWidth(DocxStrings.DOCXB_tcW, cellWidth);
			// An explicit span property wins. Otherwise the fallback is written only when it is
			// above 1, so setGridSpan(3) with no property 501 gives a gridSpan of 3, while -1 or 1
			// writes nothing.
			IntProperty gridSpan = (IntProperty)_tcp.getProperty(501);
			if (gridSpan != null)
				((DocxStreamWriter)writer).writeIntValue(DocxStrings.DOCXB_gridSpan, gridSpan.getValue());
			else if (_currentGridSpan > 1)
				((DocxStreamWriter)writer).writeIntValue(DocxStrings.DOCXB_gridSpan, _currentGridSpan);
			
			// vertical merge: 0 starts a merged region, 1 continues it
			IntProperty vMerge = (IntProperty)_tcp.getProperty(519);
			// Merge values other than 0 and 1 write nothing.
			if (vMerge != null){
				if (vMerge.getValue() == 0)
					((DocxStreamWriter)writer).writeStringValue(DocxStrings.DOCXB_vMerge, DocxStrings.DOCXB_restart);
				if (vMerge.getValue() == 1)
					((DocxStreamWriter)writer).writeStringValue(DocxStrings.DOCXB_vMerge, DocxStrings.DOCXB_continue);
			}
			BorderProperty topBrd =(BorderProperty)_tcp.getProperty(508);
			BorderProperty leftBdr =(BorderProperty)_tcp.getProperty(510);
			BorderProperty bottomBrd =(BorderProperty)_tcp.getProperty(509);
			BorderProperty rightBdr =(BorderProperty)_tcp.getProperty(511);
			BorderProperty insideH =(BorderProperty)_tcp.getProperty(512);
			BorderProperty insideV =(BorderProperty)_tcp.getProperty(513);
			BorderProperty topRight = (BorderProperty)_tcp.getProperty(520);
			BorderProperty topLeft = (BorderProperty)_tcp.getProperty(521);
			// The border group appears only if at least one of the eight sides is set. Absent
			// sides still go into the array as null borders for writeBorderGroup, in the order
			// top, left, bottom, right, the two inside lines, then the two diagonals.
			if (topBrd != null || leftBdr != null || bottomBrd != null
					|| rightBdr != null || insideH != null || insideV != null || topRight != null || topLeft != null){
				DocxStreamWriter.Border[] borders = new DocxStreamWriter.Border[] {
						new DocxStreamWriter.Border(DocxStrings.DOCXB_top, topBrd),
						new DocxStreamWriter.Border(DocxStrings.DOCXB_left, leftBdr),
						new DocxStreamWriter.Border(DocxStrings.DOCXB_bottom, bottomBrd),
						new DocxStreamWriter.Border(DocxStrings.DOCXB_right, rightBdr),
						new DocxStreamWriter.Border(DocxStrings.DOCXB_insideH, insideH),
						new DocxStreamWriter.Border(DocxStrings.DOCXB_insideV, insideV),
						new DocxStreamWriter.Border(DocxStrings.DOCXB_tl2br, topRight),
						new DocxStreamWriter.Border(DocxStrings.DOCXB_tr2bl, topLeft),
				};
				((DocxStreamWriter)writer).writeBorderGroup(DocxStrings.DOCXB_tcBorders, borders);
			}
			// Shading goes to writeShade even when all three parts are absent, so that helper
			// decides whether anything is written.
			ColorProperty shadingForeColor = (ColorProperty)_tcp.getProperty(515);
			ColorProperty shadingBackColor = (ColorProperty)_tcp.getProperty(516);
			IntProperty shadingStyle = (IntProperty)_tcp.getProperty(517);		
			((DocxStreamWriter)writer).writeShade(DocxStrings.DOCXB_shd, shadingForeColor, shadingBackColor, shadingStyle);
			
			WidthProperty topMargin =(WidthProperty)_tcp.getProperty(504);
			WidthProperty bottomMargin =(WidthProperty)_tcp.getProperty(505);
			WidthProperty leftMargin =(WidthProperty)_tcp.getProperty(506);
			WidthProperty rightMargin =(WidthProperty)_tcp.getProperty(507);
			// The margins wrapper opens only when some margin is set, and its children come in the
			// order top, left, bottom, right, which differs from the id order 504 to 507.
			if (topMargin != null || bottomMargin != null || leftMargin != null
					|| rightMargin != null){
				writer.startTag(DocxStrings.DOCXB_tcMar);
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
				writer.endTag(DocxStrings.DOCXB_tcMar);
			}
						
			IntProperty valign = (IntProperty)_tcp.getProperty(514);
			if (valign != null){
				byte[] cxalign = null;
				// Ids 0 to 3 map to top, center, both and bottom; any other value leaves cxalign
				// null, and it is passed on as it is.
				switch (valign.getValue()){ 
				case 0: cxalign = DocxStrings.DOCXB_top; break;
				case 1: cxalign = DocxStrings.DOCXB_center; break;
				case 2: cxalign = DocxStrings.DOCXB_both; break;
				case 3: cxalign = DocxStrings.DOCXB_bottom; break;
				}
				((DocxStreamWriter)writer).writeStringValue(DocxStrings.DOCXB_vAlign, cxalign);
				_tcp = null;
			}
		}
		
	}
}
