/*
 * Builds a CT_ConnectionSite from a cxn element in namespace -1000. StartParsingTag copies the
 * unprefixed ang attribute. A pos child is parsed by a pushed AdjPoint2DHandler, which appends its
 * point back through addAdjPoint2D. OnTagEnd then hands the finished site to the parent, such as
 * ConnectionSiteListHandler.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_AdjPoint2D;
import com.lanrobex.office.opc.dml.CT_ConnectionSite;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ConnectionSiteHandler extends OOXMLFixedTagWithChildrenHandler
		implements  AdjPoint2DHandler.IAdjPoint2DConsumer{

	public ConnectionSiteHandler(IConnectionSiteConsumer parentConsumer) {
		super(-1000, "cxn");
		this.parentConsumer = parentConsumer;
		this.cxn= new CT_ConnectionSite();
		this.cxn.setTagName("cxn");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		this.parentConsumer.addConnectionSite(this.cxn);
	}

	public static interface IConnectionSiteConsumer{
		public abstract void addConnectionSite(CT_ConnectionSite cxn);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attr, OOXMLParser parser)
			throws OOXMLException {
		super.StartParsingTag(tagName, attr, parser);

		// ang is read without a prefix, so it is stored only when written unqualified. Its string
		// is kept as it is, with no angle parsing.
		String ang = attr.getValue("ang");
		if (ang != null) {
			this.cxn.ang= ang;
		}
	}
	
	@Override
	public void handleStartElement( OOXMLParser parser, 
            String tagName, 
             Attributes attr ) throws SAXException { 
		String localName = StripTagName(tagName,parser.GetNameSpaceByID(-1000));
		if ("pos".equals(localName)){
			StartAndPushHandler(new AdjPoint2DHandler(this,"pos"),parser, tagName, attr);
		}
		else {
			// A child other than pos goes to StartUnknownTag and adds nothing to the site.
			parser.StartUnknownTag();
		}
	}
	
	private IConnectionSiteConsumer parentConsumer;
	private CT_ConnectionSite cxn;

	@Override
	public void addAdjPoint2D(CT_AdjPoint2D adjPts) {
		// A second pos child would be appended too; nothing limits the site to one point.
		this.cxn.appendMember(adjPts);
	}
}
