/*
 * Collects a regrouptable element into a CT_RegroupTable. The start tag sets ext, and each entry
 * child is parsed by an EntryHandler that reports back through addEntry. When the element ends,
 * the table and its entries go to the parent consumer.
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.office.CT_Entry;
import com.lanrobex.office.opc.vml.office.CT_RegroupTable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RegroupTableHandler extends OOXMLFixedTagWithChildrenHandler
		implements EntryHandler.IEntryConsumer {

	public interface IRegroupTableConsumer{
		 public void addRegroupTable(CT_RegroupTable regroupTable);
	};
	protected IRegroupTableConsumer parentConsumer;
	public CT_RegroupTable regroupTable;
	
	/**
	 * Passing null keeps parentConsumer null, and OnTagEnd later dereferences it.
	 */
	public RegroupTableHandler(IRegroupTableConsumer parentConsumer){
		super(-6,"regrouptable");
		if(parentConsumer != null){
			this.parentConsumer = parentConsumer;
		}
		regroupTable = new CT_RegroupTable();
		regroupTable.setTagName("regrouptable");
	}
	
	@Override
	protected void OnTagEnd(OOXMLParser hr) throws OOXMLException {
		super.OnTagEnd(hr);
		parentConsumer.addRegroupTable(regroupTable);
	}

	@Override
	public void StartParsingTag(String sNamespaceURI,
			Attributes sAttributes, OOXMLParser hr) throws OOXMLException {
		super.StartParsingTag(sNamespaceURI, sAttributes, hr);
		// ext is looked up under namespace -5's prefix joined directly to "ext". Child element
		// names, by contrast, are stripped against namespace -6.
		String sPrefix = hr.GetNameSpaceByID(-5).getPrefix();
		String sAttr;
		sAttr = sAttributes.getValue(sPrefix + "ext");
		if(sAttr != null){
			regroupTable.ext = sAttr;
		}
	}

	@Override
	public void handleStartElement(OOXMLParser hr, String sNamespaceURI,
			Attributes sAttributes) throws SAXException {
		String s = StripTagName(sNamespaceURI,hr.GetNameSpaceByID(-6));
		if(s.compareTo("entry") ==0){
			EntryHandler eh = new EntryHandler(this);
			StartAndPushHandler(eh,hr,sNamespaceURI,sAttributes);
		}
		else {
			// Children other than entry go to the parser's unknown-tag handling and never reach
			// addEntry.
			hr.StartUnknownTag();
		}
	}

	@Override
	public void addEntry(CT_Entry entry) {
		regroupTable.appendMember(entry);
	}

}
