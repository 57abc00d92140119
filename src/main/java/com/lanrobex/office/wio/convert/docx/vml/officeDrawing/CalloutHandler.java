/*
 * Copies a callout element's attributes into a CT_Callout and gives it to the parent consumer
 * while the opening tag is processed, because the handler reads attributes only. Thirteen
 * attributes are read with no prefix, and only ext is read with one.
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.office.CT_Callout;

import org.xml.sax.Attributes;

public class CalloutHandler extends OOXMLFixedTagAttrOnlyHandler {
	public CT_Callout callout;
	public interface ICalloutConsumer{
		public void addCallout(CT_Callout callout);
	}
	protected ICalloutConsumer parentConsumer;
	/**
	 * The handler is registered under namespace ID -6, and both the handler and the object use the
	 * tag name callout; the consumer is kept only when it is non-null.
	 */
	public CalloutHandler(ICalloutConsumer parentConsumer){
	    super(-6, "callout");
	    if(parentConsumer != null)
	    	this.parentConsumer = parentConsumer;
		callout = new CT_Callout();
		callout.setTagName("callout");
	}
	/**
	 * An attribute missing from the element leaves its field untouched. Present values are stored
	 * as raw strings with no parsing of numbers or flags, so angle="30" is kept as the text 30.
	 */
	public void StartParsingTag(String name, Attributes attrs, OOXMLParser parser) throws OOXMLException {
	    super.StartParsingTag(name, attrs, parser);
	    String tempValue = null;

	    // Attribute name 'accentbar'
	    tempValue = attrs.getValue("accentbar");
	    if (tempValue != null) {
	        callout.accentbar = tempValue;
	    }

	    // Attribute name 'angle'
	    tempValue = attrs.getValue("angle");
	    if (tempValue != null) {
	        callout.angle = tempValue;
	    }

	    // Attribute name 'distance'
	    tempValue = attrs.getValue("distance");
	    if (tempValue != null) {
	        callout.distance = tempValue;
	    }

	    // Attribute name 'drop'
	    tempValue = attrs.getValue("drop");
	    if (tempValue != null) {
	        callout.drop = tempValue;
	    }

	    // Attribute name 'dropauto'
	    tempValue = attrs.getValue("dropauto");
	    if (tempValue != null) {
	        callout.dropauto = tempValue;
	    }

	    // Attribute name 'gap'
	    tempValue = attrs.getValue("gap");
	    if (tempValue != null) {
	        callout.gap = tempValue;
	    }

	    // Attribute name 'length'
	    tempValue = attrs.getValue("length");
	    if (tempValue != null) {
	        callout.length = tempValue;
	    }

	    // Attribute name 'lengthspecified'
	    tempValue = attrs.getValue("lengthspecified");
	    if (tempValue != null) {
	        callout.lengthspecified = tempValue;
	    }

	    // Attribute name 'minusx'
	    tempValue = attrs.getValue("minusx");
	    if (tempValue != null) {
	        callout.minusx = tempValue;
	    }

	    // Attribute name 'minusy'
	    tempValue = attrs.getValue("minusy");
	    if (tempValue != null) {
	        callout.minusy = tempValue;
	    }

	    // Attribute name 'on'
	    tempValue = attrs.getValue("on");
	    if (tempValue != null) {
	        callout.on = tempValue;
	    }

	    // Attribute name 'textborder'
	    tempValue = attrs.getValue("textborder");
	    if (tempValue != null) {
	        callout.textborder = tempValue;
	    }

	    // Attribute name 'type'
	    tempValue = attrs.getValue("type");
	    if (tempValue != null) {
	        callout.type = tempValue;
	    }

	    // ext is the only attribute looked up by qualified name with a prefix. That prefix comes
	    // from namespace ID -5, not from the namespace ID -6 this element is registered under.
	    String prefix = parser.GetNameSpaceByID(-5).getPrefix();
	    tempValue = attrs.getValue(prefix + "ext");
	    if (tempValue != null) {
	        callout.ext = tempValue;
	    }
	    // The callout is published last, so the consumer receives it with every attribute already
	    // set.
	    parentConsumer.addCallout(callout);
	}
}
