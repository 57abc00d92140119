/*
 * Wraps a form field's "name" element in a CT_FFName that holds its val attribute, and hands it to
 * the consumer at the start tag because the element has no children.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_FFName;

import org.xml.sax.Attributes;

public class FFNameHandler extends OOXMLFixedTagAttrOnlyHandler {

	private CT_FFName name;
	
	private IFFNameConsumer parentConsumer;

	public FFNameHandler(IFFNameConsumer parentConsumer){
		super("name");
		
		this.parentConsumer = parentConsumer;
		
		name = new CT_FFName();
		name.setTagName("name");
	}
	
	public interface IFFNameConsumer{
		public void addFFName(CT_FFName name);
	}

	@Override
	public void StartParsingTag(String _uri, Attributes _attributes,
			OOXMLParser _taghandler) throws OOXMLException {

		super.StartParsingTag(_uri, _attributes, _taghandler);
		
		String prefix = _taghandler.GetNameSpaceByID(-1).getPrefix();
		
		// The lookup key is the namespace prefix joined with "val"; if nothing matches, name.val
		// is left as created.
		String name_val = _attributes.getValue(prefix + "val");
		if (name_val != null){
			name.val = name_val;
		}
		
		// Called once this method runs, whether or not a val was present.
		parentConsumer.addFFName(name);
	}
}
