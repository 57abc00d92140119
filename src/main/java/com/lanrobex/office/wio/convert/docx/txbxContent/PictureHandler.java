/*
 * Builds a CT_Picture from a pict element's children and gives it to the parent consumer when the
 * element closes. handleStartElement picks a child handler by element name and pushes it with this
 * handler as consumer. Each child handler later calls the matching add method, and every one of
 * those appends to the same pict, so members keep document order whatever their type. Names that
 * match no branch go to the parser's unknown-tag handling.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.CT_Arc;
import com.lanrobex.office.opc.vml.CT_Curve;
import com.lanrobex.office.opc.vml.CT_Group;
import com.lanrobex.office.opc.vml.CT_Image;
import com.lanrobex.office.opc.vml.CT_Line;
import com.lanrobex.office.opc.vml.CT_Oval;
import com.lanrobex.office.opc.vml.CT_PolyLine;
import com.lanrobex.office.opc.vml.CT_Rect;
import com.lanrobex.office.opc.vml.CT_RoundRect;
import com.lanrobex.office.opc.vml.CT_Shape;
import com.lanrobex.office.opc.vml.CT_Shapetype;
import com.lanrobex.office.opc.wml.CT_Control;
import com.lanrobex.office.opc.wml.CT_Picture;
import com.lanrobex.office.opc.wml.CT_Rel;
import com.lanrobex.office.wio.convert.docx.document.IRunContentConsumer;
import com.lanrobex.office.wio.convert.docx.vml.ArcHandler;
import com.lanrobex.office.wio.convert.docx.vml.CurveHandler;
import com.lanrobex.office.wio.convert.docx.vml.GroupHandler;
import com.lanrobex.office.wio.convert.docx.vml.IGroupConsumer;
import com.lanrobex.office.wio.convert.docx.vml.ImageHandler;
import com.lanrobex.office.wio.convert.docx.vml.LineHandler;
import com.lanrobex.office.wio.convert.docx.vml.OvalHandler;
import com.lanrobex.office.wio.convert.docx.vml.PolylineHandler;
import com.lanrobex.office.wio.convert.docx.vml.RectHandler;
import com.lanrobex.office.wio.convert.docx.vml.RoundRectHandler;
import com.lanrobex.office.wio.convert.docx.vml.ShapeHandler;
import com.lanrobex.office.wio.convert.docx.vml.ShapeTypeHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PictureHandler extends OOXMLFixedTagWithChildrenHandler
		implements RelHandler.IRelConsumer,
		ControlHandler.IControlConsumer,
		ArcHandler.IArcConsumer,
		CurveHandler.ICurveConsumer,
		IGroupConsumer,
		ImageHandler.IImageConsumer,
		LineHandler.ILineConsumer,
		OvalHandler.IOvalConsumer,
		PolylineHandler.IPolylineConsumer,
		RectHandler.IRectConsumer,
		RoundRectHandler.IRoundRectConsumer,
		ShapeHandler.IShapeConsumer,
		ShapeTypeHandler.IShapeTypeConsumer{
	
	public interface IPictureConsumer {
		void addPicture(CT_Picture ctpicture);
	}

	private IPictureConsumer parentConsumer;
	
	/**
	 * Filled only through this handler until OnTagEnd gives it to the parent; all thirteen add
	 * callbacks write into it.
	 */
	private CT_Picture pict;
	
	public PictureHandler(IPictureConsumer parentConsumer) {
		super("pict");
		this.parentConsumer = parentConsumer;

		this.pict = new CT_Picture();
		this.pict.setTagName("pict");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// Passed up after the base end-tag step. Nested child elements close before pict does, so
		// every child handler has already reported its member.
		parentConsumer.addPicture(pict);
	}
	
	@Override
    public void StartParsingTag(String qname, Attributes attrs,
            OOXMLParser parser) throws OOXMLException {
		// No attribute of pict itself is copied onto the CT_Picture; only child elements
		// contribute to it.
		super.StartParsingTag(qname, attrs, parser);
	
    }
	
	@Override
	public void handleStartElement(OOXMLParser parser, String uri,
			Attributes attrs) throws SAXException {
		// The name is stripped twice. This first pass uses the parser overload and is only tested
		// against movie and control. The result is then replaced by a strip against the namespace
		// held under id -5, and the shape names are matched on that. A name that matches in
		// neither pass ends at the unknown-tag call.
		String name = StripTagName(uri, parser);
		
		if ("movie".equals(name)) {
			// movie is parsed by the generic RelHandler under its own tag name and comes back
			// through addRel.
			StartAndPushHandler(new RelHandler(this, "movie"), parser, uri, attrs);
			return;
		}
		if ("control".equals(name)) {
			StartAndPushHandler(new ControlHandler(this), parser, uri, attrs);
			return;
		}
		name = StripTagName(uri, parser.GetNameSpaceByID(-5));
		if ("arc".equals(name)) {
			// Every shape handler here except ShapeTypeHandler is built with the same false second
			// argument, so the same setting applies to each of these branches.
			StartAndPushHandler(new ArcHandler(this, false), parser, uri, attrs);
			return;
		}
		if ("curve".equals(name)) {
			StartAndPushHandler(new CurveHandler(this, false), parser, uri, attrs);
			return;
		}
		if ("group".equals(name)) {
			StartAndPushHandler(new GroupHandler(this, false), parser, uri, attrs);
			return;
		}
		if ("image".equals(name)) {
			StartAndPushHandler(new ImageHandler(this, false), parser, uri, attrs);
			return;
		}
		if ("line".equals(name)) {
			StartAndPushHandler(new LineHandler(this, false), parser, uri, attrs);
			return;
		}
		if ("oval".equals(name)) {
			StartAndPushHandler(new OvalHandler(this, false), parser, uri, attrs);
			return;
		}
		if ("polyline".equals(name)) {
			StartAndPushHandler(new PolylineHandler(this, false), parser, uri, attrs);
			return;
		}
		if ("rect".equals(name)) {
			StartAndPushHandler(new RectHandler(this, false), parser, uri, attrs);
			return;
		}
		if ("roundrect".equals(name)) {
			StartAndPushHandler(new RoundRectHandler(this, false), parser, uri, attrs);
			return;
		}
		if ("shape".equals(name)) {
			StartAndPushHandler(new ShapeHandler(this, false), parser, uri, attrs);
			return;
		}
		if ("shapetype".equals(name)) {
			StartAndPushHandler(new ShapeTypeHandler(this), parser, uri, attrs);
			return;
		}
		// Reached by any name that matches none of the thirteen names checked above.
		parser.StartUnknownTag();
	}
	
	@Override
	public void addRel(CT_Rel rel) {
		// Each add method appends rather than replaces, so several children of the same kind all
		// remain members, in the order their handlers finished.
		pict.appendMember(rel);
	}

	@Override
	public void addControl(CT_Control control) {
		pict.appendMember(control);
	}

	@Override
	public void addArc(CT_Arc shape) {
		pict.appendMember(shape);
	}

	@Override
	public void addCurve(CT_Curve shape) {
		pict.appendMember(shape);
	}

	@Override
	public void addGroup(CT_Group shape) {
		pict.appendMember(shape);
	}

	@Override
	public void addImage(CT_Image shape) {
		pict.appendMember(shape);
	}

	@Override
	public void addLine(CT_Line shape) {
		pict.appendMember(shape);
	}

	@Override
	public void addOval(CT_Oval shape) {
		pict.appendMember(shape);
	}

	@Override
	public void addPolyline(CT_PolyLine shape) {
		pict.appendMember(shape);
	}

	@Override
	public void addRect(CT_Rect shape) {
		pict.appendMember(shape);
	}

	@Override
	public void addRoundRect(CT_RoundRect shape) {
		pict.appendMember(shape);
	}

	@Override
	public void addShape(CT_Shape shape) {
		pict.appendMember(shape);
	}

	@Override
	public void addShapeType(CT_Shapetype shapetype) {
		pict.appendMember(shapetype);
	}

	@Override
	public OOXMLParser.ISaver getISaver() {
		// Returns null, so this handler supplies no saver of its own.
		return null;
	}

	@Override
	public IRunContentConsumer getRunContentConsumer() {
		// Likewise returns null: a picture offers no run-content consumer.
		return null;
	}
}
