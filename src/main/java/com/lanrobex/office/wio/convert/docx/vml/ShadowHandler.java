package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.CT_Shadow;

import org.xml.sax.Attributes;

/**
 * Parses an attribute-only VML shadow element into a CT_Shadow. The shadow is delivered to the
 * parent as soon as its start tag is read.
 */
public class ShadowHandler extends OOXMLFixedTagAttrOnlyHandler
{
	public interface IShadowConsumer 
	{
		public void addShadow(CT_Shadow item);
	}
	public CT_Shadow shadow;
	protected IShadowConsumer parentConsumer;

	/**
	 * A null consumer leaves parentConsumer unset, and StartParsingTag would then throw when it
	 * delivers the shadow.
	 */
	public ShadowHandler(IShadowConsumer consumer)
	{
		super(-5,"shadow");
		if (consumer != null)
			parentConsumer = consumer;
		shadow = new CT_Shadow();
		shadow.setTagName("shadow");
	}
	/**
	 * All attributes are read by bare name and stored as strings, without validation. Attributes
	 * that are absent keep the defaults of CT_Shadow.
	 */
	@Override
	public void StartParsingTag(String uri, Attributes atts, OOXMLParser parser)
			throws OOXMLException
	{
		super.StartParsingTag(uri, atts, parser);
		String s;
		//att: color
		//desc: Specifies the color to use for a shadow
		s = atts.getValue("color");
		if (s != null)
			this.shadow.color = s;
		//att: color2
		//desc: Specifies the second color to use for a shadow
		s = atts.getValue("color2");
		if (s != null)
			this.shadow.color2 = s;
		//att: id
		//desc: Specifies an identifier of the shadow on an object.
		s = atts.getValue("id");
		if (s != null)
			this.shadow.id = s;
		//att: matrix
		//desc: Specifies a 2 x 2 (array of floating-point numbers) transformation matrix.
		s = atts.getValue("matrix");
		if (s != null)
			this.shadow.matrix = s;
		//att: obscured
		//desc: Specifies whether a shadow appears behind or is offset from an object.
		s = atts.getValue("obscured");
		if (s != null)
			this.shadow.obscured = s;
		//att: offset
		//desc: Specifies a number of points (pt) for which the shadow should be offset in both the horizontal and vertical directions.
		s = atts.getValue("offset");
		if (s != null)
			this.shadow.offset = s;
		//att: offset2
		//desc: Specifies a second offset for the shadow.
		s = atts.getValue("offset2");
		if (s != null)
			this.shadow.offset2 = s;
		//att: on
		//desc: Specifies whether a shadow should be displayed.
		s = atts.getValue("on");
		if (s != null)
			this.shadow.on = s;
		//att: opacity
		//desc: Specifies the opacity of a shadow
		s = atts.getValue("opacity");
		if (s != null)
			this.shadow.opacity = s;
		//att: origin
		//desc: Specifies the origin of a shadow
		s = atts.getValue("origin");
		if (s != null)
			this.shadow.origin = s;
		//att: type
		//desc: Specifies the style of a shadow
		s = atts.getValue("type");
		if (s != null)
			this.shadow.type = s;

		// Attribute-only element: hand the shadow to the parent right away.
		parentConsumer.addShadow(shadow);
	}

}
