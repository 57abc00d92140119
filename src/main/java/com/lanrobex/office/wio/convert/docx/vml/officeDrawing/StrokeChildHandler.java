/*
 * Shared parser for stroke-child elements. Its constructor takes the namespace id and tag name, so
 * each subclass chooses which element it handles. The constructor never sets parentConsumer, yet
 * StartParsingTag calls it as its final step, so a subclass must assign it before parsing begins.
 * Attributes are copied as raw strings when present, except miterlimit, which is converted to a
 * BigDecimal. The namespaced ext attribute is read last, after all bare-named ones.
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.office.CT_StrokeChild;

import java.math.BigDecimal;

import org.xml.sax.Attributes;

// CT_StrokeChild

public class StrokeChildHandler extends OOXMLFixedTagAttrOnlyHandler {
	public interface IStrokeChildConsumer {
		public void addStrokeChild(CT_StrokeChild strokeChild);
	}

	protected IStrokeChildConsumer parentConsumer;

	public CT_StrokeChild strokeChild;

	/**
	 * The tag name given here is both the tag registered with the base handler and the model's tag
	 * name.
	 */
	public StrokeChildHandler(int ns, String tagname) {
		super(ns, tagname);
		strokeChild = new CT_StrokeChild();
		strokeChild.setTagName(tagname);
	}

	@Override
	public void StartParsingTag(String name, Attributes atts, OOXMLParser parser)
			throws OOXMLException {
		super.StartParsingTag(name, atts, parser);

		String localname = null;

		// althref
		localname = "althref";
		String althref = atts.getValue(localname);
		if (althref != null) {
			strokeChild.althref = althref;
		}
		// color
		localname = "color";
		String color = atts.getValue(localname);
		if (color != null) {
			strokeChild.color = color;
		}
		// color2
		localname = "color2";
		String color2 = atts.getValue(localname);
		if (color2 != null) {
			strokeChild.color2 = color2;
		}
		// dashstyle
		localname = "dashstyle";
		String dashstyle = atts.getValue(localname);
		if (dashstyle != null) {
			strokeChild.dashstyle = dashstyle;
		}
		// endarrow
		localname = "endarrow";
		String endarrow = atts.getValue(localname);
		if (endarrow != null) {
			strokeChild.endarrow = endarrow;

		}
		// endarrowlength
		localname = "endarrowlength";
		String endarrowlength = atts.getValue(localname);
		if (endarrowlength != null) {
			strokeChild.endarrowlength = endarrowlength;
		}
		// endarrowwidth
		localname = "endarrowwidth";
		String endarrowwidth = atts.getValue(localname);
		if (endarrowwidth != null) {
			strokeChild.endarrowwidth = endarrowwidth;
		}
		// endcap
		localname = "endcap";
		String endcap = atts.getValue(localname);
		if (endcap != null) {
			strokeChild.endcap = endcap;
		}
		// filltype
		localname = "filltype";
		String filltype = atts.getValue(localname);
		if (filltype != null) {
			strokeChild.filltype = filltype;
		}
		// forcedash
		localname = "forcedash";
		String forcedash = atts.getValue(localname);
		if (forcedash != null) {
			strokeChild.forcedash = forcedash;
		}
		// href
		localname = "href";
		String href = atts.getValue(localname);
		if (href != null) {
			strokeChild.href = href;
		}
		// imagealignshape
		localname = "imagealignshape";
		String imagealignshape = atts.getValue(localname);
		if (imagealignshape != null) {
			strokeChild.imagealignshape = imagealignshape;
		}
		// imageaspect
		localname = "imageaspect";
		String imageaspect = atts.getValue(localname);
		if (imageaspect != null) {
			strokeChild.imageaspect = imageaspect;
		}
		// imagesize
		localname = "imagesize";
		String imagesize = atts.getValue(localname);
		if (imagesize != null) {
			strokeChild.imagesize = imagesize;
		}
		// insetpen
		localname = "insetpen";
		String insetpen = atts.getValue(localname);
		if (insetpen != null) {
			strokeChild.insetpen = insetpen;
		}
		// joinstyle
		localname = "joinstyle";
		String joinstyle = atts.getValue(localname);
		if (joinstyle != null) {
			strokeChild.joinstyle = joinstyle;
		}
		// linestyle
		localname = "linestyle";
		String linestyle = atts.getValue(localname);
		if (linestyle != null) {
			strokeChild.linestyle = linestyle;
		}
		// miterlimit (number)
		localname = "miterlimit";
		String miterlimit = atts.getValue(localname);
		if (miterlimit != null) {
			// The value goes through a double and BigDecimal.valueOf, so "0.1" becomes exactly 0.1
			// and "8" becomes 8.0. Non-numeric text throws NumberFormatException out of this
			// method before the model is delivered.
			strokeChild.miterlimit = BigDecimal.valueOf(Double.parseDouble(miterlimit));
		}
		// on
		localname = "on";
		String on = atts.getValue(localname);
		if (on != null) {
			strokeChild.on = on;
		}
		// opacity
		localname = "opacity";
		String opacity = atts.getValue(localname);
		if (opacity != null) {
			strokeChild.opacity = opacity;
		}
		// src
		localname = "src";
		String src = atts.getValue(localname);
		if (src != null) {
			strokeChild.src = src;
		}
		// startarrow
		localname = "startarrow";
		String startarrow = atts.getValue(localname);
		if (startarrow != null) {
			strokeChild.startarrow = startarrow;
		}
		// startarrowlength
		localname = "startarrowlength";
		String startarrowlength = atts.getValue(localname);
		if (startarrowlength != null) {
			strokeChild.startarrowlength = startarrowlength;
		}
		// startarrowwidth
		localname = "startarrowwidth";
		String startarrowwidth = atts.getValue(localname);
		if (startarrowwidth != null) {
			strokeChild.startarrowwidth = startarrowwidth;
		}
		// title
		localname = "title";
		String title = atts.getValue(localname);
		if (title != null) {
			strokeChild.title = title;
		}
		// weight
		localname = "weight";
		String weight = atts.getValue(localname);
		if (weight != null) {
			strokeChild.weight = weight;
		}

		// The ext key is the namespace -5 prefix followed directly by "ext".
		String ns = parser.GetNameSpaceByID(-5).getPrefix();

		// ext
		localname = ns + "ext";
		String ext = atts.getValue(localname);
		if (ext != null) {
			strokeChild.ext = ext;
		}

		// The model is delivered at tag start; a null parentConsumer here would throw.
		parentConsumer.addStrokeChild(strokeChild);
	}

}
