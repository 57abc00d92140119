/*
 * Parses a table grid-change element. Its id attribute is read at the opening tag. The nested
 * tblGrid is parsed by a TblGridBaseHandler, which reports back through addTblGridBase. The
 * finished CT_TblGridChange goes to the parent at the closing tag.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_TblGridBase;
import com.lanrobex.office.opc.wml.CT_TblGridChange;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TblGridChangeHandler extends OOXMLFixedTagWithChildrenHandler implements
TblGridBaseHandler.ITblGridBaseConsumer{
	
	private CT_TblGridChange tblGridChange;
	private ITblGridChangeConsumer parentConsumer;

	public TblGridChangeHandler(ITblGridChangeConsumer consumer) {
		super("tblGridChange");
		parentConsumer=consumer;
		tblGridChange=new CT_TblGridChange();
		tblGridChange.setTagName("tblGridChange");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		parentConsumer.addTblGridChange(tblGridChange);
	}

	@Override
	public void StartParsingTag(String tag, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tag, attrs, parser);
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();
		// The id is looked up under the namespace -1 prefix and converted through long, so "42"
		// becomes BigInteger 42. A value that is not a decimal integer, or that lies outside the
		// long range, makes Long.parseLong throw NumberFormatException, which is not caught here.
		// Without an id, the field stays unset.
		String strvalue = attrs.getValue(prefix + "id");
		if (strvalue != null) {
			tblGridChange.id=BigInteger.valueOf(Long.parseLong(strvalue));
		}
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String namespace,
			Attributes attrs) throws SAXException {
		String name=StripTagName(namespace, parser);
		// Only a nested tblGrid is recognised; any other child is skipped.
		if("tblGrid".equals(name)){
			StartAndPushHandler(new TblGridBaseHandler(this), parser, namespace, attrs);
		}else{
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addTblGridBase(CT_TblGridBase obj) {
		tblGridChange.appendMember(obj);
	}
	
	public interface ITblGridChangeConsumer{
		public void addTblGridChange(CT_TblGridChange tblGridChange);
	}

}
