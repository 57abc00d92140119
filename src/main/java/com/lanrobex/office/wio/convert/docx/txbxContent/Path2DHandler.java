/*
 * Builds one DrawingML path from a path element. StartParsingTag copies the element's size and
 * flag attributes onto a new CT_Path2D, and handleStartElement starts a handler for each drawing
 * command child. Each command handler reports back through a matching add callback, and all of
 * them append to the same CT_Path2D, so the commands keep the order in which they are reported.
 * When the path element ends, OnTagEnd passes the finished object to the parent consumer.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_Path2D;
import com.lanrobex.office.opc.dml.CT_Path2DArcTo;
import com.lanrobex.office.opc.dml.CT_Path2DClose;
import com.lanrobex.office.opc.dml.CT_Path2DCubicBezierTo;
import com.lanrobex.office.opc.dml.CT_Path2DLineTo;
import com.lanrobex.office.opc.dml.CT_Path2DMoveTo;
import com.lanrobex.office.opc.dml.CT_Path2DQuadBezierTo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Path2DHandler extends OOXMLFixedTagWithChildrenHandler implements 
		Path2DCloseHandler.IPath2DCloseConsumer, Path2DMoveToHandler.IPath2DMoveToConsumer,
		Path2DLineToHandler.IPath2DLineToConsumer, Path2DArcToHandler.IPath2DArcToConsumer,
		Path2DQuadBezierToHandler.IPath2DQuadBezierToConsumer, 
		Path2DCubicBezierToHandler.IPath2DCubicBezierToConsumer {
	private IPath2DConsumer mParentConsumer;
	private CT_Path2D mPath;
	public Path2DHandler(IPath2DConsumer pConsumer) {
		super(-1000, "path");
		mParentConsumer = pConsumer;
		mPath = new CT_Path2D();
		mPath.setTagName("path");
	}
	@Override
	protected void OnTagEnd(OOXMLParser mParser) throws OOXMLException {
		super.OnTagEnd(mParser);
		mParentConsumer.addPath2D(mPath);
	}
	
	@Override
	public void StartParsingTag(String pQName,
			Attributes pAttrs, OOXMLParser pParser) throws OOXMLException {
		// w and h are parsed with Long.valueOf, so w="21600" becomes 21600L, while a non-numeric
		// or out-of-range value throws NumberFormatException out of this method; a missing
		// attribute leaves the field as it was.
		super.StartParsingTag(pQName, pAttrs, pParser);
		{
			String _v = pAttrs.getValue("w");
			if (_v != null) {
				mPath.w = Long.valueOf(_v);
			}
		}
		{
			String _v = pAttrs.getValue("h");
			if (_v != null) {
				mPath.h = Long.valueOf(_v);
			}
		}
		{
			// fill, stroke and extrusionOk are stored as the raw attribute text, and none of them
			// is checked against the values allowed for it.
			String _v = pAttrs.getValue("fill");
			if (_v != null) {
				mPath.fill = _v;
			}
		}
		{
			String _v = pAttrs.getValue("stroke");
			if (_v != null) {
				mPath.stroke = _v;
			}
		}
		{
			String _v = pAttrs.getValue("extrusionOk");
			if (_v != null) {
				mPath.extrusionOk = _v;
			}
		}
	}
	
	@Override
	public void handleStartElement(OOXMLParser pParser, String pQName,
			Attributes pAttrs) throws SAXException {
		// close and arcTo use attribute-only handlers that report at their start tag, while lnTo
		// and cubicBezTo report at their end tag; either way each of these commands is appended
		// before its next sibling starts.
		String _t = StripTagName(pQName, pParser.GetNameSpaceByID(-1000));
		if ("close".equals(_t)) {
			StartAndPushHandler(new Path2DCloseHandler(this), pParser, pQName, pAttrs);
		} else if ("moveTo".equals(_t)) {
			StartAndPushHandler(new Path2DMoveToHandler(this), pParser, pQName, pAttrs);
		} else if ("lnTo".equals(_t)) {
			StartAndPushHandler(new Path2DLineToHandler(this), pParser, pQName, pAttrs);
		} else if ("arcTo".equals(_t)) {
			StartAndPushHandler(new Path2DArcToHandler(this), pParser, pQName, pAttrs);
		} else if ("quadBezTo".equals(_t)) {
			StartAndPushHandler(new Path2DQuadBezierToHandler(this), pParser, pQName, pAttrs);
		} else if ("cubicBezTo".equals(_t)) {
			StartAndPushHandler(new Path2DCubicBezierToHandler(this), pParser, pQName, pAttrs);
		} else {
			// Unrecognised children are left to the parser and add nothing to the path.
			pParser.StartUnknownTag();
		}
	}
	@Override
	public void addPath2DClose(CT_Path2DClose pClose) {
		mPath.appendMember(pClose);
	}
	@Override
	public void addPath2DMoveTo(CT_Path2DMoveTo pMove) {
		mPath.appendMember(pMove);
	}
	@Override
	public void addPath2DLineTo(CT_Path2DLineTo to) {
		mPath.appendMember(to);
		
	}
	@Override
	public void addPath2DArcTo(CT_Path2DArcTo pTo) {
		mPath.appendMember(pTo);
	}
	@Override
	public void addPath2DQuadBezierTo(CT_Path2DQuadBezierTo pTo) {
		mPath.appendMember(pTo);
	}
	@Override
	public void addPath2DCubicBezierTo(CT_Path2DCubicBezierTo pTo) {
		mPath.appendMember(pTo);
	}

	public interface IPath2DConsumer {
		public void addPath2D(CT_Path2D pPath2D);
	}
}
