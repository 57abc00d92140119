/*
 * Reads the optional val attribute of a vMerge element into a CT_VMerge and hands it to the parent
 * at the start tag.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_VMerge;

import org.xml.sax.Attributes;

public class VMergeHandler extends OOXMLFixedTagAttrOnlyHandler
{

	private IVMergeConsumer parentConsumer;
	private CT_VMerge vMerge;

	public interface IVMergeConsumer
	{
		void addVMerge(CT_VMerge val);
	}
	
	public VMergeHandler(IVMergeConsumer parentConsumer)
	{
		super("vMerge");
		this.parentConsumer = parentConsumer;
		vMerge = new CT_VMerge();
		vMerge.setTagName("vMerge");
	}
	
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException
	{
		super.StartParsingTag(tagName, attributes, parser);
		
		String NS = parser.GetNameSpaceByID(-1).getPrefix();

		String strVal;
		
		// Looked up under the prefix of namespace ID -1; if it is absent, val keeps its initial
		// value and the object is still reported.
		strVal = attributes.getValue(NS+"val");
		if(strVal != null)
		{
			vMerge.val = strVal;
		}
		
		parentConsumer.addVMerge(vMerge);
	}
	
}
