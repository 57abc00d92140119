/*
 * Copies the prefixMappings, xpath and storeItemID attributes of a dataBinding element into a
 * CT_DataBinding. The object is passed to the parent at the start tag, since this handler reads
 * attributes only.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_DataBinding;

import org.xml.sax.Attributes;

public class DataBindingHandler extends OOXMLFixedTagAttrOnlyHandler {
	public interface IDataBindingConsumer {
		void addDataBinding(CT_DataBinding obj);
	}

	private IDataBindingConsumer parentConsumer;

	private CT_DataBinding dataBinding;

	public DataBindingHandler(IDataBindingConsumer parentConsumer) {
		super("dataBinding");
		this.parentConsumer = parentConsumer;
		dataBinding = new CT_DataBinding();
		dataBinding.setTagName("dataBinding");
	}

	@Override
	public void StartParsingTag(String rawname, Attributes att, OOXMLParser p) throws OOXMLException {
		super.StartParsingTag(rawname, att, p);
		// Each attribute is looked up as the prefix of namespace -1 followed by its name; one that
		// is absent, or written with another prefix, leaves that field as constructed instead of
		// setting it to null.
		String prefix = p.GetNameSpaceByID(-1).getPrefix();

		String prefixMappings = att.getValue(prefix + "prefixMappings");
		if (prefixMappings != null)
			dataBinding.prefixMappings = prefixMappings;

		String xpath = att.getValue(prefix + "xpath");
		if (xpath != null)
			dataBinding.xpath = xpath;

		String storeItemID = att.getValue(prefix + "storeItemID");
		if (storeItemID != null)
			dataBinding.storeItemID = storeItemID;
		parentConsumer.addDataBinding(dataBinding);
	}
}
