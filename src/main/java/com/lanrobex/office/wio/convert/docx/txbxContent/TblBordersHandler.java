/*
 * Assembles a table's border set. Each recognised side element is parsed by a BorderHandler tagged
 * with that side's name, which calls addBorder to append the result. The whole CT_TblBorders is
 * handed to the parent once the closing tag is reached.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Border;
import com.lanrobex.office.opc.wml.CT_TblBorders;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TblBordersHandler extends OOXMLFixedTagWithChildrenHandler implements BorderHandler.IBorderConsumer{
	
	private CT_TblBorders tblBorders;
	private ITblBordersConsumer parentConsumer;

	public TblBordersHandler(ITblBordersConsumer consumer) {
		super("tblBorders");
		parentConsumer=consumer;
		tblBorders=new CT_TblBorders();
		tblBorders.setTagName("tblBorders");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		parentConsumer.addTblBorders(tblBorders);
	}

	@Override
	public void StartParsingTag(String tag, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tag, attrs, parser);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String namespace,
			Attributes attrs) throws SAXException {
		String tag=StripTagName(namespace, parser);
		// Both start/end and left/right are accepted, and each is appended as its own member, so a
		// document that writes both pairs yields both. Eight names are recognised in all,
		// including insideH and insideV.
		if("top".equals(tag)){
			StartAndPushHandler(new BorderHandler(this,"top"), parser, namespace, attrs);
		}else if("start".equals(tag)){
			StartAndPushHandler(new BorderHandler(this,"start"),parser, namespace, attrs);
		}else if("left".equals(tag)){
			StartAndPushHandler(new BorderHandler(this,"left"),parser, namespace, attrs);
		}else if("bottom".equals(tag)){
			StartAndPushHandler(new BorderHandler(this,"bottom"),parser, namespace, attrs);
		}else if("end".equals(tag)){
			StartAndPushHandler(new BorderHandler(this,"end"), parser, namespace, attrs);
		}else if("right".equals(tag)){
			StartAndPushHandler(new BorderHandler(this,"right"),parser, namespace, attrs);
		}else if("insideH".equals(tag)){
			StartAndPushHandler(new BorderHandler(this,"insideH"),parser, namespace, attrs);
		}else if("insideV".equals(tag)){
			StartAndPushHandler(new BorderHandler(this,"insideV"),parser, namespace, attrs);
		}else{
			// Unknown children are skipped, so a misspelled side name adds no border instead of
			// failing the parse.
			parser.StartUnknownTag();
		}
	}

	/**
	 * Every side arrives through this one callback in element order. The side name given to
	 * BorderHandler, not this method, tells the sides apart.
	 */
	@Override
	public void addBorder(CT_Border border) {
		tblBorders.appendMember(border);
	}
	
	/**
	 * Implemented by the element that owns the table borders. It receives the finished
	 * CT_TblBorders once from OnTagEnd.
	 */
	public interface ITblBordersConsumer{
		public void addTblBorders(CT_TblBorders tblBorders);
	}

}
