/*
 * Reads one attribute-only h element into a CT_H, copying each present attribute as a raw string,
 * and hands it to the parent consumer as soon as the start tag is parsed.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.CT_H;

import org.xml.sax.Attributes;

/**
 * Handle tag the h
 *
 */
public class HHandler extends OOXMLFixedTagAttrOnlyHandler {
	/* Consumer and container */
	protected IHConsumer parentConsumer;
	
	/* Holding object */
	public CT_H handle = null;
	
	/**
	 * Implemented by whatever collects handles. It is called once per h element with that
	 * element's filled CT_H.
	 */
	public interface IHConsumer {
		void addHandle(CT_H handle);
	}
	
	/**
	 * Construct from h
	 */
	public HHandler(IHConsumer consumer) {
		// Call super
		super(-5, "h");
		
		// Consumer
		if(consumer != null){
			this.parentConsumer = consumer;
		}
		// Holding object
		handle = new CT_H();
		// Set tag name
		handle.setTagName("h");
	}

	/**
	 * Delivery to the consumer happens here at the start tag, after every attribute has been
	 * copied, so the consumer receives a fully filled object.
	 */
	@Override
	public void StartParsingTag(String localName, Attributes attrs,OOXMLParser reader) throws OOXMLException {
		// Call super
		super.StartParsingTag(localName, attrs, reader);
		
		// Attributes
		String invx_attr = attrs.getValue("invx");
		if(invx_attr != null){
			handle.invx = invx_attr;
		}
		String invy_attr = attrs.getValue("invy");
		if(invy_attr != null){
			handle.invy = invy_attr;
		}
		String map_attr = attrs.getValue("map");
		if(map_attr != null){
			handle.map = map_attr;
		}
		String polar_attr = attrs.getValue("polar");
		if(polar_attr != null){
			handle.polar = polar_attr;
		}
		String position_attr = attrs.getValue("position");
		if(position_attr != null){
			handle.position = position_attr;
		}
		String radiusrange_attr = attrs.getValue("radiusrange");
		if(radiusrange_attr != null){
			handle.radiusrange = radiusrange_attr;
		}
		String switch_attr = attrs.getValue("switch");
		if(switch_attr != null){
			// Stored as switch2 because switch is a Java keyword and can't be a field name.
			handle.switch2 = switch_attr;
		}
		String xrange_attr = attrs.getValue("xrange");
		if(xrange_attr != null){
			handle.xrange = xrange_attr;
		}
		String yrange_attr = attrs.getValue("yrange");
		if(yrange_attr != null){
			handle.yrange = yrange_attr;
		}
		
		// Add to parent
		parentConsumer.addHandle(handle);
	}
}
