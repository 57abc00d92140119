/*
 * Turns a shapedefaults element into a CT_ShapeDefaults. The start tag's attributes are copied
 * onto it, and child elements are dispatched by name to per-type handlers. Each handler reports
 * its finished object through one of the add callbacks, and every callback appends to
 * shapeDefaults. Children complete before the enclosing end tag, so the parent receives the object
 * with all members appended, in the order the children finished rather than grouped by type.
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.CT_Fill;
import com.lanrobex.office.opc.vml.CT_Shadow;
import com.lanrobex.office.opc.vml.CT_Stroke;
import com.lanrobex.office.opc.vml.CT_Textbox;
import com.lanrobex.office.opc.vml.office.CT_Callout;
import com.lanrobex.office.opc.vml.office.CT_ColorMenu;
import com.lanrobex.office.opc.vml.office.CT_ColorMru;
import com.lanrobex.office.opc.vml.office.CT_Extrusion;
import com.lanrobex.office.opc.vml.office.CT_Lock;
import com.lanrobex.office.opc.vml.office.CT_ShapeDefaults;
import com.lanrobex.office.opc.vml.office.CT_Skew;
import com.lanrobex.office.wio.convert.docx.vml.FillHandler;
import com.lanrobex.office.wio.convert.docx.vml.ShadowHandler;
import com.lanrobex.office.wio.convert.docx.vml.StrokeHandler;
import com.lanrobex.office.wio.convert.docx.vml.TextboxHandler;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ShapeDefaultsHandler extends OOXMLFixedTagWithChildrenHandler
		implements FillHandler.IFillConsumer,
		StrokeHandler.IStrokeConsumer, TextboxHandler.ITextboxConsumer,
		ShadowHandler.IShadowConsumer,
		SkewHandler.ISkewConsumer, ExtrusionHandler.IExtrusionConsumer,
		CalloutHandler.ICalloutConsumer, LockHandler.ILockConsumer,
		ColorMruHandler.IColorMruConsumer, ColorMenuHandler.IColorMenuConsumer {

	public interface IShapeDefaultsConsumer {
		public void addShapeDefaults(CT_ShapeDefaults shapeDefaults);
	};

	protected IShapeDefaultsConsumer parentConsumer;
	public CT_ShapeDefaults shapeDefaults;

	/**
	 * A null consumer leaves parentConsumer unset, and OnTagEnd then throws NullPointerException.
	 */
	public ShapeDefaultsHandler(IShapeDefaultsConsumer parentConsumer) {
		super(-6, "shapedefaults");
		if (parentConsumer != null) {
			this.parentConsumer = parentConsumer;
		}
		shapeDefaults = new CT_ShapeDefaults();
		shapeDefaults.setTagName("shapedefaults");
	}

	@Override
	protected void OnTagEnd(OOXMLParser hr) throws OOXMLException {
		super.OnTagEnd(hr);
		parentConsumer.addShapeDefaults(shapeDefaults);
	}

	@Override
	public void StartParsingTag(String sNamespaceURI, Attributes sAttributes,
			OOXMLParser hr) throws OOXMLException {
		super.StartParsingTag(sNamespaceURI, sAttributes, hr);
		// The -5 prefix is fetched once and used only for ext. Every other attribute is matched by
		// bare qualified name.
		String sPrefix = hr.GetNameSpaceByID(-5).getPrefix();
		String sAttr;
		sAttr = sAttributes.getValue("allowincell");
		if (sAttr != null) {
			shapeDefaults.allowincell = sAttr;
		}
		sAttr = sAttributes.getValue(sPrefix + "ext");
		if (sAttr != null) {
			shapeDefaults.ext = sAttr;
		}
		sAttr = sAttributes.getValue("fill");
		if (sAttr != null) {
			shapeDefaults.fill = sAttr;
		}
		sAttr = sAttributes.getValue("fillcolor");
		if (sAttr != null) {
			shapeDefaults.fillcolor = sAttr;
		}
		sAttr = sAttributes.getValue("spidmax");
		if (sAttr != null) {
			// spidmax is parsed as a long before widening to BigInteger, so only values within the
			// long range are accepted. For example, "1025" becomes 1025, while non-numeric text or
			// a value above 9223372036854775807 throws NumberFormatException out of this method.
			shapeDefaults.spidmax = BigInteger.valueOf(Long.parseLong(sAttr));
		}
		sAttr = sAttributes.getValue("strokecolor");
		if (sAttr != null) {
			shapeDefaults.strokecolor = sAttr;
		}
		sAttr = sAttributes.getValue("style");
		if (sAttr != null) {
			shapeDefaults.style = sAttr;
		}
	}

	@Override
	public void handleStartElement(OOXMLParser hr, String sNamespaceURI,
			Attributes sAttributes) throws SAXException {
		// The first pass strips the name against namespace -5 and tests only fill, stroke, textbox
		// and shadow. compareTo(...) == 0 is an exact, case-sensitive match.
		String s = StripTagName(sNamespaceURI, hr
				.GetNameSpaceByID(-5));
		if (s.compareTo("fill") == 0) {
			FillHandler fh = new FillHandler(this);
			StartAndPushHandler(fh, hr, sNamespaceURI, sAttributes);
		} else if (s.compareTo("stroke") == 0) {
			StrokeHandler sh = new StrokeHandler(this);
			StartAndPushHandler(sh, hr, sNamespaceURI, sAttributes);
		} else if (s.compareTo("textbox") == 0) {
			// TextboxHandler's second argument is null here. The parsed textbox comes back through
			// addTextbox.
			TextboxHandler th = new TextboxHandler(this, null);
			StartAndPushHandler(th, hr, sNamespaceURI, sAttributes);
		} else if (s.compareTo("shadow") == 0) {
			ShadowHandler sh = new ShadowHandler(this);
			StartAndPushHandler(sh, hr, sNamespaceURI, sAttributes);
		} else {
			// Only when none of the four matched is the element name stripped again, against
			// namespace -6, and tested for skew, extrusion, callout, lock, colormru and colormenu.
			s = StripTagName(sNamespaceURI, hr
					.GetNameSpaceByID(-6));
			if (s.compareTo("skew") == 0) {
				SkewHandler sh = new SkewHandler(this);
				StartAndPushHandler(sh, hr, sNamespaceURI, sAttributes);
			} else if (s.compareTo("extrusion") == 0) {
				ExtrusionHandler eh = new ExtrusionHandler(this);
				StartAndPushHandler(eh, hr, sNamespaceURI, sAttributes);
			} else if (s.compareTo("callout") == 0) {
				CalloutHandler ch = new CalloutHandler(this);
				StartAndPushHandler(ch, hr, sNamespaceURI, sAttributes);
			} else if (s.compareTo("lock") == 0) {
				LockHandler lh = new LockHandler(this);
				StartAndPushHandler(lh, hr, sNamespaceURI, sAttributes);
			} else if (s.compareTo("colormru") == 0) {
				ColorMruHandler mh = new ColorMruHandler(this);
				StartAndPushHandler(mh, hr, sNamespaceURI, sAttributes);
			} else if (s.compareTo("colormenu") == 0) {
				ColorMenuHandler mh = new ColorMenuHandler(this);
				StartAndPushHandler(mh, hr, sNamespaceURI, sAttributes);
			} else {
				// A name that matches neither list ends here and adds nothing to shapeDefaults.
				hr.StartUnknownTag();
			}
		}
	}

	@Override
	public void addFill(CT_Fill fill) {
		// All ten callbacks call appendMember on the same shapeDefaults object, in the order the
		// child handlers report.
		shapeDefaults.appendMember(fill);
	}

	@Override
	public void addStroke(CT_Stroke stroke) {
		shapeDefaults.appendMember(stroke);
	}

	@Override
	public void addTextbox(CT_Textbox textbox) {
		shapeDefaults.appendMember(textbox);
	}

	@Override
	public void addShadow(CT_Shadow shadow) {
		shapeDefaults.appendMember(shadow);
	}

	@Override
	public void addSkew(CT_Skew skew) {
		shapeDefaults.appendMember(skew);
	}

	@Override
	public void addExtrusion(CT_Extrusion extrusion) {
		shapeDefaults.appendMember(extrusion);
	}

	@Override
	public void addCallout(CT_Callout callout) {
		shapeDefaults.appendMember(callout);
	}

	@Override
	public void addLock(CT_Lock lock) {
		shapeDefaults.appendMember(lock);
	}

	@Override
	public void addColorMru(CT_ColorMru mru) {
		shapeDefaults.appendMember(mru);
	}

	@Override
	public void addColorMenu(CT_ColorMenu menu) {
		shapeDefaults.appendMember(menu);
	}

}
