/*
 * Collects one VML fill element into a CT_Fill object. The constructor creates the CT_Fill.
 * StartParsingTag copies each attribute that is present onto it. Child fill elements in namespace
 * -6 are parsed by a FillExtHandler, which reports back through addFillExt, and any other child is
 * skipped. When the element closes, OnTagEnd hands the finished CT_Fill to the parent consumer, so
 * it arrives only after all of its extensions are attached.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.CT_Fill;
import com.lanrobex.office.opc.vml.office.CT_FillExt;
import com.lanrobex.office.wio.convert.docx.vml.officeDrawing.FillExtHandler;

import java.math.BigDecimal;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FillHandler extends OOXMLFixedTagWithChildrenHandler implements
FillExtHandler.IFillExtConsumer {

	/**
	 * Implemented by the enclosing handler, which receives the completed fill once this element
	 * ends.
	 */
	public static interface IFillConsumer {
		void addFill(CT_Fill fill);
	}

	protected IFillConsumer parentConsumer;
	/**
	 * Filled in place throughout parsing: attributes at start, extension members as child elements
	 * finish.
	 */
	public CT_Fill fill;
	public FillHandler(IFillConsumer consumer) {
		super(-5, "fill");
		if(consumer != null) {
			parentConsumer = consumer;
		}
		// Each handler instance builds exactly one CT_Fill, so a new handler is needed per fill
		// element.
		fill = new CT_Fill();
		fill.setTagName("fill");
	}
	

	@Override
	protected void OnTagEnd(OOXMLParser psr) throws OOXMLException {
		// Runs the base end-of-tag handling before delivering the fill, and the delivery happens
		// only here, after every child handler has already called addFillExt.
		super.OnTagEnd(psr);
		parentConsumer.addFill(fill);
	}


	@Override
	public void StartParsingTag(String tag, Attributes attributes, OOXMLParser psr) throws OOXMLException {
		// The base class processes the start tag before any attributes are copied.
		super.StartParsingTag(tag, attributes, psr);
		//read attributes
		String ns = psr.GetNameSpaceByID(-6).getPrefix();
		String temp; 
		// Unprefixed attributes are looked up by their bare name, while the prefixed ones below
		// are looked up by that namespace's prefix joined to the local name. An absent attribute
		// leaves the field untouched.
		temp = attributes.getValue("alignshape");
		if( temp != null) {
			fill.alignshape = temp;
		}
		temp = attributes.getValue(ns+"althref");
		if( temp != null) {
			fill.althref = temp;
		}
		temp = attributes.getValue("angle");
		if( temp != null) {
			// Only angle is converted rather than kept as text. A non-numeric value throws
			// NumberFormatException out of this method. BigDecimal.valueOf uses the double's
			// string form, so "90" becomes 90.0 and "1e2" becomes 100.0.
			fill.angle = BigDecimal.valueOf(Double.parseDouble(temp));
		}
		temp = attributes.getValue("aspect");
		if( temp != null) {
			fill.aspect = temp;
		}
		temp = attributes.getValue("color");
		if( temp != null) {
			fill.color = temp;
		}
		temp = attributes.getValue("color2");
		if( temp != null) {
			fill.color2 = temp;
		}
		temp = attributes.getValue("colors");
		if( temp != null) {
			fill.colors = temp;
		}
		temp = attributes.getValue(ns+"detectmouseclick");
		if( temp != null) {
			fill.detectmouseclick = temp;
		}
		temp = attributes.getValue("focus");
		if( temp != null) {
			fill.focus = temp;
		}
		temp = attributes.getValue("focusposition");
		if( temp != null) {
			fill.focusposition = temp;
		}
		temp = attributes.getValue("focussize");
		if( temp != null) {
			fill.focussize = temp;
		}
		temp = attributes.getValue(ns+"href");
		if( temp != null) {
			fill.href = temp;
		}
		temp = attributes.getValue("id");
		if( temp != null) {
			fill.id = temp;
		}
		temp = attributes.getValue("method");
		if( temp != null) {
			fill.method = temp;
		}
		temp = attributes.getValue("on");
		if( temp != null) {
			fill.on = temp;
		}
		temp = attributes.getValue("opacity");
		if( temp != null) {
			fill.opacity = temp;
		}
		temp = attributes.getValue(ns+"opacity2");
		if( temp != null) {
			fill.opacity2 = temp;
		}
		temp = attributes.getValue("origin");
		if( temp != null) {
			fill.origin = temp;
		}
		temp = attributes.getValue("position");
		if( temp != null) {
			fill.position = temp;
		}
		temp = attributes.getValue("recolor");
		if( temp != null) {
			fill.recolor = temp;
		}
		temp = attributes.getValue(ns+"relid");
		if( temp != null) {
			fill.relid = temp;
		}
		temp = attributes.getValue("rotate");
		if( temp != null) {
			fill.rotate = temp;
		}
		temp = attributes.getValue("size");
		if( temp != null) {
			fill.size = temp;
		}
		temp = attributes.getValue("src");
		if( temp != null) {
			fill.src = temp;
		}
		temp = attributes.getValue(ns+"title");
		if( temp != null) {
			fill.title = temp;
		}
		temp = attributes.getValue("type");
		if( temp != null) {
			fill.type = temp;
		}

		
		// The prefix is switched to namespace -200, so its id lands in id2, kept apart from the
		// unprefixed id read earlier.
		ns = psr.GetNameSpaceByID(-200).getPrefix();
		temp = attributes.getValue(ns+"id");
		if( temp != null) {
			fill.id2 = temp;
		}
		
		
	}

	@Override
	public void handleStartElement(OOXMLParser psr, String tag, Attributes attributes) throws SAXException {
		// Children are matched after stripping the namespace -6 prefix, not the handler's own -5,
		// so only a fill element in that namespace is accepted.
		String noNSTag = StripTagName(tag, psr.GetNameSpaceByID(-6));
		if(noNSTag.compareTo("fill") == 0) {
			//<o:fill>
			FillExtHandler handler = new FillExtHandler(this);
			// The new handler receives this element's tag and attributes and returns its result
			// via addFillExt.
			StartAndPushHandler(handler, psr, tag, attributes);
		}else{
			//unknown tag, start skipping
			psr.StartUnknownTag();
		}
	}


	@Override
	public void addFillExt(CT_FillExt fillExt) {
		// Extensions are appended one by one in the order their elements end.
		fill.appendMember(fillExt);
		
	}

}
