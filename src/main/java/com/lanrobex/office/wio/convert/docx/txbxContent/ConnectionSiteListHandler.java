/*
 * Collects the cxn children of a cxnLst element in namespace -1000 into a CT_ConnectionSiteList.
 * Each cxn is parsed by its own pushed ConnectionSiteHandler, which reports back through
 * addConnectionSite when that child closes. The list reads no attributes of its own and is passed
 * to the parent only at OnTagEnd, after the sites have been appended.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_ConnectionSite;
import com.lanrobex.office.opc.dml.CT_ConnectionSiteList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ConnectionSiteListHandler extends OOXMLFixedTagWithChildrenHandler
		implements  ConnectionSiteHandler.IConnectionSiteConsumer{

	public ConnectionSiteListHandler(IConnectionSiteListConsumer parentConsumer) {
		super(-1000, "cxnLst");
		this.parentConsumer = parentConsumer;
		this.cxnLst = new CT_ConnectionSiteList();
		this.cxnLst.setTagName("cxnLst");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		this.parentConsumer.addConnectionSiteList(this.cxnLst);
	}

	public static interface IConnectionSiteListConsumer{
		public abstract void addConnectionSiteList(CT_ConnectionSiteList cxnLst);
	}

	@Override
	public void handleStartElement( OOXMLParser parser, 
            String tagName, 
             Attributes attr ) throws SAXException { 
		// Only cxn children are collected; any other child goes to StartUnknownTag and is not
		// added to the list.
		String localName = StripTagName(tagName,parser.GetNameSpaceByID(-1000));
		if ("cxn".equals(localName)){
			StartAndPushHandler(new ConnectionSiteHandler(this),parser, tagName, attr);
		}
		else {
			parser.StartUnknownTag();
		}
	}
	
	private IConnectionSiteListConsumer parentConsumer;
	private CT_ConnectionSiteList cxnLst;

	@Override
	public void addConnectionSite(CT_ConnectionSite connectionSite) {
		// Sites are appended in the order their end tags arrive, which for sibling elements is
		// document order. An empty cxnLst is still delivered, with nothing appended.
		this.cxnLst.appendMember(connectionSite);
	}
}
