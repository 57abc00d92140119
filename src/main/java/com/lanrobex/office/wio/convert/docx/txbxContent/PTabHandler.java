/*
 * Reads the alignment, relativeTo and leader attributes of a ptab element into a new CT_PTab. It
 * hands the object to the consumer during StartParsingTag, because this handler reads only
 * attributes and waits for no children.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_PTab;

import org.xml.sax.Attributes;

public class PTabHandler extends OOXMLFixedTagAttrOnlyHandler{
	
	public interface IPTabConsumer{
		public void addPTab(CT_PTab ptab);
	}
	
	private IPTabConsumer parentConsumer;
	
	private CT_PTab ptab;
	
	public PTabHandler(IPTabConsumer consumer){
		super("ptab");
		this.parentConsumer = consumer;		
		
		ptab = new CT_PTab();
		ptab.setTagName("ptab");
	}
	
	@Override
	public void StartParsingTag(String tagName, Attributes atts, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, atts, parser);

        // The prefix returned for namespace id -1 is prepended to every attribute name looked up
        // below. When an attribute is absent, getValue returns null and that field is left
        // unchanged.
        String uri = parser.GetNameSpaceByID(-1).getPrefix();

		String v = atts.getValue(uri + "alignment");
		if(v != null){
			ptab.alignment = v;
		}		
		v = atts.getValue(uri + "relativeTo");
		if(v != null){
			ptab.relativeTo = v;
		}		
		v = atts.getValue(uri + "leader");
		if(v != null){
			ptab.leader = v;
		}		
		
		// Runs only after all three attributes have been read, so the consumer gets the object
		// already filled.
		this.parentConsumer.addPTab(ptab);
	}

}
