/*
 * Builds one CT_Stroke from a stroke element and gives it to the enclosing handler when the
 * element closes. StartParsingTag copies the element's attributes into the stroke.
 * handleStartElement sends the left, top, right, bottom and column children to their own handlers,
 * and each of those calls back addStrokeChild to append its result to the same stroke. The stroke
 * reaches the consumer only in OnTagEnd, so it arrives with all its attributes and children
 * already in place.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.CT_Stroke;
import com.lanrobex.office.opc.vml.office.CT_StrokeChild;
import com.lanrobex.office.wio.convert.docx.vml.officeDrawing.BottomStrokeHandler;
import com.lanrobex.office.wio.convert.docx.vml.officeDrawing.InteriorStrokeHandler;
import com.lanrobex.office.wio.convert.docx.vml.officeDrawing.LeftStrokeHandler;
import com.lanrobex.office.wio.convert.docx.vml.officeDrawing.RightStrokeHandler;
import com.lanrobex.office.wio.convert.docx.vml.officeDrawing.StrokeChildHandler;
import com.lanrobex.office.wio.convert.docx.vml.officeDrawing.TopStrokeHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Acts as the consumer for its own child handlers, so child results flow back into this handler's
 * stroke and not straight to the outer consumer.
 */
public class StrokeHandler extends OOXMLFixedTagWithChildrenHandler implements StrokeChildHandler.IStrokeChildConsumer {
	/**
	 * Created once, in the constructor, so one handler instance describes exactly one stroke
	 * element; attributes and children from any later element would land in this same object.
	 */
	public CT_Stroke stroke;
	protected IStrokeConsumer parentConsumer;
	/**
	 * Callback through which the parent handler receives the finished stroke.
	 */
	public interface IStrokeConsumer{
		public void addStroke(CT_Stroke stroke);
	}
	/**
	 * Both the handler and the built object use the fixed tag name stroke, with the handler
	 * registered under namespace ID -5; the consumer is stored only when it is non-null.
	 */
	public StrokeHandler(IStrokeConsumer parentConsumer){
	    super(-5, "stroke");
	    if(parentConsumer != null)
	    	this.parentConsumer = parentConsumer;
		stroke = new CT_Stroke();
		stroke.setTagName("stroke");
	}
	/**
	 * Runs the base end handling first, then publishes. XML nesting means every child element has
	 * closed, and so appended itself, before this element closes.
	 */
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException{
	    super.OnTagEnd(parser);
		parentConsumer.addStroke(stroke);
	}
	/**
	 * Each attribute is looked up by its qualified name, and present values are stored as raw
	 * strings. A missing attribute leaves its field unchanged, so nothing is overwritten with
	 * null.
	 */
	public void StartParsingTag(String name, Attributes attrs, OOXMLParser parser) throws OOXMLException {
	    super.StartParsingTag(name, attrs, parser);
	    // althref, forcedash, href, relid and title are read with this namespace ID -6 prefix and
	    // match only when the element uses that exact prefix; the other attributes are read with
	    // no prefix.
	    String prefix = parser.GetNameSpaceByID(-6).getPrefix();
	    String tempValue = null;

	    // Attribute name 'althref'
	    tempValue = attrs.getValue(prefix+"althref");
	    if (tempValue != null) {
	        stroke.althref = tempValue;
	    }

	    // Attribute name 'color'
	    tempValue = attrs.getValue("color");
	    if (tempValue != null) {
	        stroke.color = tempValue;
	    }

	    // Attribute name 'color2'
	    tempValue = attrs.getValue("color2");
	    if (tempValue != null) {
	        stroke.color2 = tempValue;
	    }

	    // Attribute name 'dashstyle'
	    tempValue = attrs.getValue("dashstyle");
	    if (tempValue != null) {
	        stroke.dashstyle = tempValue;
	    }

	    // Attribute name 'endarrow'
	    tempValue = attrs.getValue("endarrow");
	    if (tempValue != null) {
	        stroke.endarrow = tempValue;
	    }

	    // Attribute name 'endarrowlength'
	    tempValue = attrs.getValue("endarrowlength");
	    if (tempValue != null) {
	        stroke.endarrowlength = tempValue;
	    }

	    // Attribute name 'endarrowwidth'
	    tempValue = attrs.getValue("endarrowwidth");
	    if (tempValue != null) {
	        stroke.endarrowwidth = tempValue;
	    }

	    // Attribute name 'endcap'
	    tempValue = attrs.getValue("endcap");
	    if (tempValue != null) {
	        stroke.endcap = tempValue;
	    }

	    // Attribute name 'filltype'
	    tempValue = attrs.getValue("filltype");
	    if (tempValue != null) {
	        stroke.filltype = tempValue;
	    }

	    // Attribute name 'forcedash'
	    tempValue = attrs.getValue(prefix+"forcedash");
	    if (tempValue != null) {
	        stroke.forcedash = tempValue;
	    }

	    // Attribute name 'href'
	    tempValue = attrs.getValue(prefix+"href");
	    if (tempValue != null) {
	        stroke.href = tempValue;
	    }

	    // Attribute name 'id'
	    tempValue = attrs.getValue("id");
	    if (tempValue != null) {
	        stroke.id = tempValue;
	    }

	    // Attribute name 'imagealignshape'
	    tempValue = attrs.getValue("imagealignshape");
	    if (tempValue != null) {
	        stroke.imagealignshape = tempValue;
	    }

	    // Attribute name 'imageaspect'
	    tempValue = attrs.getValue("imageaspect");
	    if (tempValue != null) {
	        stroke.imageaspect = tempValue;
	    }

	    // Attribute name 'imagesize'
	    tempValue = attrs.getValue("imagesize");
	    if (tempValue != null) {
	        stroke.imagesize = tempValue;
	    }

	    // Attribute name 'insetpen'
	    tempValue = attrs.getValue("insetpen");
	    if (tempValue != null) {
	        stroke.insetpen = tempValue;
	    }

	    // Attribute name 'joinstyle'
	    tempValue = attrs.getValue("joinstyle");
	    if (tempValue != null) {
	        stroke.joinstyle = tempValue;
	    }

	    // Attribute name 'linestyle'
	    tempValue = attrs.getValue("linestyle");
	    if (tempValue != null) {
	        stroke.linestyle = tempValue;
	    }

	    // Attribute name 'miterlimit'
	    tempValue = attrs.getValue("miterlimit");
	    if (tempValue != null) {
	        stroke.miterlimit = tempValue;
	    }

	    // Attribute name 'on'
	    tempValue = attrs.getValue("on");
	    if (tempValue != null) {
	        stroke.on = tempValue;
	    }

	    // Attribute name 'opacity'
	    tempValue = attrs.getValue("opacity");
	    if (tempValue != null) {
	        stroke.opacity = tempValue;
	    }

	    // Attribute name 'relid'
	    tempValue = attrs.getValue(prefix+"relid");
	    if (tempValue != null) {
	        stroke.relid = tempValue;
	    }

	    // Attribute name 'src'
	    tempValue = attrs.getValue("src");
	    if (tempValue != null) {
	        stroke.src = tempValue;
	    }

	    // Attribute name 'startarrow'
	    tempValue = attrs.getValue("startarrow");
	    if (tempValue != null) {
	        stroke.startarrow = tempValue;
	    }

	    // Attribute name 'startarrowlength'
	    tempValue = attrs.getValue("startarrowlength");
	    if (tempValue != null) {
	        stroke.startarrowlength = tempValue;
	    }

	    // Attribute name 'startarrowwidth'
	    tempValue = attrs.getValue("startarrowwidth");
	    if (tempValue != null) {
	        stroke.startarrowwidth = tempValue;
	    }

	    // Attribute name 'title'
	    tempValue = attrs.getValue(prefix+"title");
	    if (tempValue != null) {
	        stroke.title = tempValue;
	    }

	    // Attribute name 'weight'
	    tempValue = attrs.getValue("weight");
	    if (tempValue != null) {
	        stroke.weight = tempValue;
	    }

	    // The prefix is replaced by the one registered under namespace ID -200, so a prefixed id
	    // goes to id2 and stays apart from the unprefixed id read above. For example, id="a" plus
	    // a prefixed id="b" gives id "a" and id2 "b".
	    prefix = parser.GetNameSpaceByID(-200).getPrefix();
	    tempValue = attrs.getValue(prefix + "id");
	    if (tempValue != null) {
	        stroke.id2 = tempValue;
	    }
	}
	/**
	 * Child names are compared after stripping the namespace ID -6 prefix. Each match gets a fresh
	 * handler with this handler as its consumer, and pushing it routes the child's events to that
	 * handler.
	 */
	public void handleStartElement(OOXMLParser parser, String longName, Attributes attributes) throws SAXException{
	    String name = StripTagName(longName, parser.GetNameSpaceByID(-6));
	    if (name.compareTo("left") == 0) {
	        StartAndPushHandler(new LeftStrokeHandler(this), parser, longName, attributes);
	    }else if (name.compareTo("top") == 0) {
	        StartAndPushHandler(new TopStrokeHandler(this), parser, longName, attributes);
	    }else if (name.compareTo("right") == 0) {
	        StartAndPushHandler(new RightStrokeHandler(this), parser, longName, attributes);
	    }else if (name.compareTo("bottom") == 0) {
	        StartAndPushHandler(new BottomStrokeHandler(this), parser, longName, attributes);
	    }else if (name.compareTo("column") == 0) {
	        // A column child is handled by the interior stroke handler.
	        StartAndPushHandler(new InteriorStrokeHandler(this), parser, longName, attributes);
	    }else {
	        // Any other child is reported to the parser as unknown and adds nothing to the stroke.
	        parser.StartUnknownTag();
	    }
	}
	/**
	 * Appends in the order children arrive, so child order inside the stroke follows document
	 * order.
	 */
	@Override
	public void addStrokeChild(CT_StrokeChild strokeChild) {
		stroke.appendMember(strokeChild);
	}
}
