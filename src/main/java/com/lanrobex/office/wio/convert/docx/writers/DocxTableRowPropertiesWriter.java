/*
 * Writes the table row properties element from a stored property set: keep-together, row height
 * with its rule, repeated header, cell spacing, alignment and hidden flag, each only when present.
 * Like the other property writers, it empties its stored set after writing, so setProperties must
 * come before each write.
 */
package com.lanrobex.office.wio.convert.docx.writers;

import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.wio.convert.docx.DocxStrings;
import com.lanrobex.office.wio.convert.docx.IDocxDocumentProvider;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.TableRowProperties;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

import java.io.IOException;

public class DocxTableRowPropertiesWriter extends DocxCommonTagWriter {
	
	protected ElementProperties _trp;
	
	public DocxTableRowPropertiesWriter(IDocxDocumentProvider docx) {
		super("trPr".getBytes(), docx);
	}

	public void setProperties(ElementProperties elm) throws IOException{
		_trp = elm;	
	}

	@Override
	public void writeContent(OOXMLStreamWriter writer) throws IOException{
		if (_trp != null){
			BooleanProperty cantSplit = (BooleanProperty)_trp.getProperty(1100);			
			if (cantSplit != null)			
				writer.writeBooleanValue(DocxStrings.DOCXB_cantSplit, cantSplit.getBooleanValue());
			IntProperty heightType = (IntProperty)_trp.getProperty(1103);
			IntProperty height = (IntProperty)_trp.getProperty(1102);
			// The height element carries val and hRule as attributes, and either may be missing.
			// For a height of 400 with type 1, it gets val 400 and hRule exact.
			if (heightType != null || height != null ){
				writer.startAttributedTag(DocxStrings.DOCXB_trHeight);
				if (height != null)
					writer.writeIntAttribute(DocxStrings.VAL, height.getValue());
				if (heightType!= null)
				{
					byte[] hRule = null;
					// Types 0, 1 and 2 map to auto, exact and atLeast; any other value passes a
					// null rule to writeAttribute.
					switch (heightType.getValue()){
					case 0:	hRule = DocxStrings.DOCXB_auto; break;
					case 1: hRule = DocxStrings.DOCXB_exact; break;
					case 2:	hRule = DocxStrings.DOCXB_atLeast;break;
					}
					writer.writeAttribute(DocxStrings.DOCXB_hRule, hRule);
				}
				writer.endAttributesOnlyTag();
			}
			// bValue is reused below for the hidden flag.
			BooleanProperty bValue = (BooleanProperty)_trp.getProperty(TableRowProperties.RepeatHeader);			
			if (bValue != null)
				writer.writeBooleanValue(DocxStrings.DOCXB_tblHeader, bValue.getBooleanValue());
			WidthProperty wp = (WidthProperty)_trp.getProperty(TableRowProperties.CellSpacing);			
			// Only spacing and alignment need the DocxStreamWriter cast; the boolean and height
			// calls use the base writer.
			if (wp != null)
				((DocxStreamWriter)writer).writeWidth(DocxStrings.DOCXB_tblCellSpacing, wp);
			
			IntProperty ip =(IntProperty)_trp.getProperty(TableRowProperties.Alignment);
			if (ip != null ){
				((DocxStreamWriter)writer).writeAlignment(DocxStrings.DOCXB_jc, ip.getValue());
			}
			bValue = (BooleanProperty)_trp.getProperty(TableRowProperties.Hidden);			
			if (bValue != null)
				writer.writeBooleanValue(DocxStrings.DOCXB_hidden, bValue.getBooleanValue());
			_trp = null;	
		}
		
	}
}
