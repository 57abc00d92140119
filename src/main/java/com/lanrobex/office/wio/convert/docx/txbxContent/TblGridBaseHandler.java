/*
 * Gathers the column definitions of a table grid. Every gridCol child is parsed by a
 * TblGridColHandler, handed back through addGridCol and appended in the order reported. The
 * completed CT_TblGridBase is given to the parent at the closing tag. The same handler is also
 * used for the grid nested inside a tblGridChange element.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_TblGridBase;
import com.lanrobex.office.opc.wml.CT_TblGridCol;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TblGridBaseHandler extends OOXMLFixedTagWithChildrenHandler implements TblGridColHandler.ITblGridColConsumer{
	
	private CT_TblGridBase tblGrid;
	
	private ITblGridBaseConsumer parentConsumer;

	public TblGridBaseHandler(ITblGridBaseConsumer consumer) {
		super("tblGrid");
		parentConsumer=consumer;
		tblGrid=new CT_TblGridBase();
		tblGrid.setTagName("tblGrid");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		parentConsumer.addTblGridBase(tblGrid);
	}

	@Override
	public void StartParsingTag(String tag, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tag, attrs, parser);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String namespace,
			Attributes attrs) throws SAXException {
		// Children other than gridCol are skipped through the unknown-tag path, so the column list
		// holds gridCol entries only.
		String name=StripTagName(namespace, parser);
		if("gridCol".equals(name)){
			StartAndPushHandler(new TblGridColHandler(this), parser, namespace, attrs);
		}else{
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addGridCol(CT_TblGridCol obj) {
		tblGrid.appendMember(obj);
	}
	
	/**
	 * The parent implements this to receive the grid after all its columns are in place.
	 */
	public interface ITblGridBaseConsumer{
		public void addTblGridBase(CT_TblGridBase tblGrid);
	}

}
