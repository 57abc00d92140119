/*
 * Turns one attribute-only symbol element into a CT_Sym and gives it to the owning consumer as
 * soon as the opening tag is read, because the element has no children to wait for. The font and
 * char attributes are looked up under the prefix of namespace ID -1. An attribute that is absent
 * leaves the matching field unset.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Sym;

import org.xml.sax.Attributes;

public class SymHandler extends OOXMLFixedTagAttrOnlyHandler {
	
	private CT_Sym sym;
	private ISymConsumer parentConsumer;
	

	public SymHandler(ISymConsumer consumer) {
		super("sym");
		parentConsumer=consumer;
		sym=new CT_Sym();
		sym.setTagName("sym");
	}

	@Override
	public void StartParsingTag(String tag, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tag, attrs, parser);
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();
		String strvalue = attrs.getValue(prefix + "font");
		if (strvalue != null) {
			sym.font = strvalue;
		}
		strvalue = attrs.getValue(prefix + "char");
		if (strvalue != null) {
			sym.char2 = strvalue;
		}		
		parentConsumer.addSym(sym);
	}



	public interface ISymConsumer{
		public void addSym(CT_Sym sym);
	}

}
