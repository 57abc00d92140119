/*
 * Builds a table's default cell margins. Each of six side elements is parsed by a TblWidthHandler
 * that carries the side's name. The resulting CT_TblWidth returns through addTblWidth and is
 * appended to one CT_TblCellMar, which reaches the parent when the closing tag is handled.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_TblCellMar;
import com.lanrobex.office.opc.wml.CT_TblWidth;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TblCellMarHandler extends OOXMLFixedTagWithChildrenHandler implements
TblWidthHandler.ITblWidthConsumer{
	
	private CT_TblCellMar tblCellMar;
	private ITblCellMarConsumer parentConsumer;

	public TblCellMarHandler(ITblCellMarConsumer consumer) {
		super("tblCellMar");
		parentConsumer=consumer;
		tblCellMar=new CT_TblCellMar();
		tblCellMar.setTagName("tblCellMar");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		parentConsumer.addTblCellMar(tblCellMar);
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
		// Margins reuse the table-width type, so the side name passed to TblWidthHandler is what
		// marks each width as top, start, left and so on. Unlike the border handler, no insideH or
		// insideV entries are recognised.
		if("top".equals(tag)){
			StartAndPushHandler(new TblWidthHandler(this,"top"), parser, namespace, attrs);
		}else if("start".equals(tag)){
			StartAndPushHandler(new TblWidthHandler(this,"start"),parser, namespace, attrs);
		}else if("left".equals(tag)){
			StartAndPushHandler(new TblWidthHandler(this,"left"),parser, namespace, attrs);
		}else if("bottom".equals(tag)){
			StartAndPushHandler(new TblWidthHandler(this,"bottom"),parser, namespace, attrs);
		}else if("end".equals(tag)){
			StartAndPushHandler(new TblWidthHandler(this,"end"), parser, namespace, attrs);
		}else if("right".equals(tag)){
			StartAndPushHandler(new TblWidthHandler(this,"right"),parser, namespace, attrs);
		}else{
			// Any other child is passed to the parser's unknown-tag handling and contributes
			// nothing to the margins.
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addTblWidth(CT_TblWidth width) {
		tblCellMar.appendMember(width);
	}
	
	/**
	 * Implemented by the element that owns the cell margins. It receives the assembled object
	 * once, after every side has been appended.
	 */
	public interface ITblCellMarConsumer{
		public void addTblCellMar(CT_TblCellMar tblCellMar);
	}

}
