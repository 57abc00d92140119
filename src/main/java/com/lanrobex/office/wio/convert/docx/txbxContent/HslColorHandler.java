/*
 * Parses an hslClr element into a CT_HslColor. The start tag's hue, sat and lum attributes fill
 * the object's fields, then each recognised child element gets its own handler, pushed onto the
 * parser, which reports its value back through one of the consumer callbacks below. Every callback
 * appends the value to the colour's member list, so transforms keep document order, and
 * unrecognised children add nothing. When the element ends, the finished colour goes to the
 * consumer supplied at construction.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_Angle;
import com.lanrobex.office.opc.dml.CT_ComplementTransform;
import com.lanrobex.office.opc.dml.CT_FixedPercentage;
import com.lanrobex.office.opc.dml.CT_GammaTransform;
import com.lanrobex.office.opc.dml.CT_GrayscaleTransform;
import com.lanrobex.office.opc.dml.CT_HslColor;
import com.lanrobex.office.opc.dml.CT_InverseGammaTransform;
import com.lanrobex.office.opc.dml.CT_InverseTransform;
import com.lanrobex.office.opc.dml.CT_Percentage;
import com.lanrobex.office.opc.dml.CT_PositiveFixedAngle;
import com.lanrobex.office.opc.dml.CT_PositiveFixedPercentage;
import com.lanrobex.office.opc.dml.CT_PositivePercentage;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Each implemented consumer interface matches one child handler type created in
 * handleStartElement; that handler calls back into this instance when its element has been read.
 */
public class HslColorHandler extends OOXMLFixedTagWithChildrenHandler implements 
PositiveFixedPercentageHandler.IPositiveFixedPercentageConsumer,
ComplementTransformHandler.IComplementTransformConsumer,
InverseTransformHandler.IInverseTransformConsumer,
GrayscaleTransformHandler.IGrayscaleTransformConsumer,
FixedPercentageHandler.IFixedPercentageConsumer,
PositivePercentageHandler.IPositivePercentageConsumer,
PositiveFixedAngleHandler.IPositiveFixedAngleConsumer,
AngleHandler.IAngleConsumer,
PercentageHandler.IPercentageConsumer,
GammaTransformHandler.IGammaTransformConsumer,
InverseGammaTransformHandler.IInverseGammaTransformConsumer
{
	public static interface IHslColorConsumer {
		public void addHslColor(CT_HslColor csI);
	}
	
	private IHslColorConsumer parentConsumer;
	/**
	 * Single result object, created in the constructor and filled by both attribute parsing and
	 * child callbacks, so a handler instance covers one hslClr element.
	 */
	private CT_HslColor hslClr;
	
	public HslColorHandler(IHslColorConsumer consumer) {
		// The namespace ID given here, -1000, is also the one handleStartElement uses to strip
		// prefixes from child tag names.
		super(-1000, "hslClr");
		parentConsumer = consumer;
		hslClr = new CT_HslColor();
		hslClr.setTagName("hslClr");
	}
	
	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// The consumer is called only at the end tag, after every child callback has appended its
		// member, so it receives the complete colour.
		super.OnTagEnd(parser);
		parentConsumer.addHslColor(hslClr);
	}
	
	@Override
	public void StartParsingTag(String tagName, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attrs, parser);
		// Unlike the handlers that prefix attribute names with a namespace prefix, these are
		// looked up by bare name; values are kept as raw strings with no parsing or range check,
		// and a missing attribute leaves its field unchanged.
		String hueStrVal =attrs.getValue("hue");
		if(hueStrVal != null) {
			hslClr.hue = hueStrVal;
		}
		
		String satStrVal =attrs.getValue("sat");
		if(satStrVal != null) {
			hslClr.sat = satStrVal;
		}
		
		String lumStrVal =attrs.getValue("lum");
		if(lumStrVal != null) {
			hslClr.lum = lumStrVal;
		}
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String tagName,
			Attributes attr) throws SAXException {
		// Child names are compared case-sensitively after stripping with namespace ID -1000; every
		// branch tests a distinct name, so the order of the branches does not change which handler
		// runs.
		String localName = StripTagName(tagName, parser.GetNameSpaceByID(-1000));
		// tint, shade and alpha all produce CT_PositiveFixedPercentage values and differ only in
		// the tag name handed to PositiveFixedPercentageHandler; a tint child followed by an alpha
		// child thus arrives as two addPositiveFixedPercentage calls, appended in that order.
		if("tint".equals(localName)) {
			PositiveFixedPercentageHandler nextHandler = new PositiveFixedPercentageHandler(this, "tint");
			StartAndPushHandler(nextHandler, parser, tagName, attr);
		}
		else if("shade".equals(localName)) {
			PositiveFixedPercentageHandler nextHandler = new PositiveFixedPercentageHandler(this, "shade");
			StartAndPushHandler(nextHandler, parser, tagName, attr);
		}
		else if("comp".equals(localName)) {
			// comp, inv and gray, like gamma and invGamma further down, use handlers built without
			// a tag name, since each of these elements has its own handler class and value type.
			ComplementTransformHandler nextHandler = new ComplementTransformHandler(this);
			StartAndPushHandler(nextHandler, parser, tagName, attr);
		}
		else if("inv".equals(localName)) {
			InverseTransformHandler nextHandler = new InverseTransformHandler(this);
			StartAndPushHandler(nextHandler, parser, tagName, attr);
		}
		else if("gray".equals(localName)) {
			GrayscaleTransformHandler nextHandler = new GrayscaleTransformHandler(this);
			StartAndPushHandler(nextHandler, parser, tagName, attr);
		}
		else if("alpha".equals(localName)) {
			PositiveFixedPercentageHandler nextHandler = new PositiveFixedPercentageHandler(this, "alpha");
			StartAndPushHandler(nextHandler, parser, tagName, attr);
		}
		else if("alphaOff".equals(localName)) {
			// alphaOff is the only child read as a CT_FixedPercentage, while alphaMod and hueMod
			// share PositivePercentageHandler.
			FixedPercentageHandler nextHandler = new FixedPercentageHandler(this, "alphaOff");
			StartAndPushHandler(nextHandler, parser, tagName, attr);
		}
		else if("alphaMod".equals(localName)) {
			PositivePercentageHandler nextHandler = new PositivePercentageHandler(this, "alphaMod");
			StartAndPushHandler(nextHandler, parser, tagName, attr);
		}
		else if("hue".equals(localName)) {
			// hue and hueOff take angle handlers of different types: hue uses the positive fixed
			// angle, hueOff the plain angle.
			PositiveFixedAngleHandler nextHandler = new PositiveFixedAngleHandler(this, "hue");
			StartAndPushHandler(nextHandler, parser, tagName, attr);
		}
		else if("hueOff".equals(localName)) {
			AngleHandler nextHandler = new AngleHandler(this, "hueOff");
			StartAndPushHandler(nextHandler, parser, tagName, attr);
		}
		else if("hueMod".equals(localName)) {
			PositivePercentageHandler nextHandler = new PositivePercentageHandler(this, "hueMod");
			StartAndPushHandler(nextHandler, parser, tagName, attr);
		}
		else if("sat".equals(localName)) {
			PercentageHandler nextHandler = new PercentageHandler(this, "sat");
			StartAndPushHandler(nextHandler, parser, tagName, attr);
		}
		else if("satOff".equals(localName)) {
			PercentageHandler nextHandler = new PercentageHandler(this, "satOff");
			StartAndPushHandler(nextHandler, parser, tagName, attr);
		}
		else if("satMod".equals(localName)) {
			PercentageHandler nextHandler = new PercentageHandler(this, "satMod");
			StartAndPushHandler(nextHandler, parser, tagName, attr);
		}
		else if("lum".equals(localName)) {
			PercentageHandler nextHandler = new PercentageHandler(this, "lum");
			StartAndPushHandler(nextHandler, parser, tagName, attr);
		}
		else if("lumOff".equals(localName)) {
			PercentageHandler nextHandler = new PercentageHandler(this, "lumOff");
			StartAndPushHandler(nextHandler, parser, tagName, attr);
		}
		else if("lumMod".equals(localName)) {
			PercentageHandler nextHandler = new PercentageHandler(this, "lumMod");
			StartAndPushHandler(nextHandler, parser, tagName, attr);
		}
		else if("red".equals(localName)) {
			PercentageHandler nextHandler = new PercentageHandler(this, "red");
			StartAndPushHandler(nextHandler, parser, tagName, attr);
		}
		else if("redOff".equals(localName)) {
			PercentageHandler nextHandler = new PercentageHandler(this, "redOff");
			StartAndPushHandler(nextHandler, parser, tagName, attr);
		}
		else if("redMod".equals(localName)) {
			PercentageHandler nextHandler = new PercentageHandler(this, "redMod");
			StartAndPushHandler(nextHandler, parser, tagName, attr);
		}
		else if("green".equals(localName)) {
			PercentageHandler nextHandler = new PercentageHandler(this, "green");
			StartAndPushHandler(nextHandler, parser, tagName, attr);
		}
		else if("greenOff".equals(localName)) {
			PercentageHandler nextHandler = new PercentageHandler(this, "greenOff");
			StartAndPushHandler(nextHandler, parser, tagName, attr);
		}
		else if("greenMod".equals(localName)) {
			PercentageHandler nextHandler = new PercentageHandler(this, "greenMod");
			StartAndPushHandler(nextHandler, parser, tagName, attr);
		}
		else if("blue".equals(localName)) {
			PercentageHandler nextHandler = new PercentageHandler(this, "blue");
			StartAndPushHandler(nextHandler, parser, tagName, attr);
		}
		else if("blueOff".equals(localName)) {
			PercentageHandler nextHandler = new PercentageHandler(this, "blueOff");
			StartAndPushHandler(nextHandler, parser, tagName, attr);
		}
		else if("blueMod".equals(localName)) {
			PercentageHandler nextHandler = new PercentageHandler(this, "blueMod");
			StartAndPushHandler(nextHandler, parser, tagName, attr);
		}
		else if("gamma".equals(localName)) {
			GammaTransformHandler nextHandler = new GammaTransformHandler(this);
			StartAndPushHandler(nextHandler, parser, tagName, attr);
		}
		else if("invGamma".equals(localName)) {
			InverseGammaTransformHandler nextHandler = new InverseGammaTransformHandler(this);
			StartAndPushHandler(nextHandler, parser, tagName, attr);
		}
		else {
			// Any other child, including a name that differs only in case, goes to the parser's
			// unknown-tag handling and contributes nothing to the colour.
			parser.StartUnknownTag();
		}
	}

	/**
	 * The callbacks below differ only in parameter type; each appends its argument to hslClr, so
	 * the member list holds all transforms mixed in arrival order rather than grouped by kind.
	 */
	@Override
	public void addPositiveFixedPercentage(CT_PositiveFixedPercentage csI) {
		hslClr.appendMember(csI);
	}

	@Override
	public void addComplementTransform(CT_ComplementTransform csI) {
		hslClr.appendMember(csI);
	}

	@Override
	public void addInverseTransform(CT_InverseTransform csI) {
		hslClr.appendMember(csI);
	}

	@Override
	public void addGrayscaleTransform(CT_GrayscaleTransform csI) {
		hslClr.appendMember(csI);
	}

	@Override
	public void addFixedPercentage(CT_FixedPercentage csI) {
		hslClr.appendMember(csI);
	}

	@Override
	public void addPositivePercentage(CT_PositivePercentage csI) {
		hslClr.appendMember(csI);
	}

	@Override
	public void addPositiveFixedAngle(CT_PositiveFixedAngle csI) {
		hslClr.appendMember(csI);
	}

	@Override
	public void addAngle(CT_Angle csI) {
		hslClr.appendMember(csI);
	}

	@Override
	public void addPercentage(CT_Percentage csI) {
		hslClr.appendMember(csI);
	}

	@Override
	public void addGammaTransform(CT_GammaTransform csI) {
		hslClr.appendMember(csI);
	}

	@Override
	public void addInverseGammaTransform(CT_InverseGammaTransform csI) {
		hslClr.appendMember(csI);
	}
}
