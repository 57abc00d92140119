/*
 * Collects the path children of a pathLst element into one CT_Path2DList and gives it to the
 * parent consumer when the element closes. Each path child is parsed by a pushed Path2DHandler,
 * which calls back addPath2D on this handler, so members are appended in document order. Any other
 * child goes to the parser's unknown-tag handling.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_Path2D;
import com.lanrobex.office.opc.dml.CT_Path2DList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Path2DListHandler extends OOXMLFixedTagWithChildrenHandler implements Path2DHandler.IPath2DConsumer {
	public interface IPath2DListConsumer {
		void addPath2DList(CT_Path2DList ctPath2DList);
	}

	private IPath2DListConsumer parentConsumer;

	private CT_Path2DList pathLst;

	public Path2DListHandler(IPath2DListConsumer parentConsumer) {
		super(-1000, "pathLst");
		this.parentConsumer = parentConsumer;

		this.pathLst = new CT_Path2DList();
		pathLst.setTagName("pathLst");
	}

	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// Runs after the base end-tag step, so the list passed up already holds every path
		// appended while the element was open. An empty pathLst still passes up an empty list.
		parentConsumer.addPath2DList(pathLst);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String uri, Attributes attrs) throws SAXException {
		String name = StripTagName(uri, parser.GetNameSpaceByID(-1000));
		if ("path".equals(name)) {
			StartAndPushHandler(new Path2DHandler(this), parser, uri, attrs);
			return;
		}

		parser.StartUnknownTag();
	}

	@Override
	public void addPath2D(CT_Path2D path2D) {
		pathLst.appendMember(path2D);
	}

}
