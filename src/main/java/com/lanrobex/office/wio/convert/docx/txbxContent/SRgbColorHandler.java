/*
 * Builds one CT_SRgbColor from an srgbClr element while an OOXMLParser walks the document, then
 * hands it to the consumer that created the handler. StartParsingTag copies the val attribute.
 * handleStartElement pushes a child handler for each recognised transform element, and that child
 * reports back through the matching add method, which appends its result to the same CT_SRgbColor.
 * The finished object reaches the parent only in OnTagEnd, after every child has been delivered.
 * The only state is one mutable CT_SRgbColor created in the constructor, so one handler instance
 * serves one element.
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
import com.lanrobex.office.opc.dml.CT_InverseGammaTransform;
import com.lanrobex.office.opc.dml.CT_InverseTransform;
import com.lanrobex.office.opc.dml.CT_Percentage;
import com.lanrobex.office.opc.dml.CT_PositiveFixedAngle;
import com.lanrobex.office.opc.dml.CT_PositiveFixedPercentage;
import com.lanrobex.office.opc.dml.CT_PositivePercentage;
import com.lanrobex.office.opc.dml.CT_SRgbColor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements one consumer interface for each child handler class it pushes, so each of those
 * handlers can be given this as its target. A new child element kind needs a branch in
 * handleStartElement as well as the matching interface and add method here.
 */
public class SRgbColorHandler extends OOXMLFixedTagWithChildrenHandler
implements PositiveFixedPercentageHandler.IPositiveFixedPercentageConsumer,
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
	/**
	 * Implemented by the enclosing handler, which receives the finished color when OnTagEnd runs.
	 */
	public interface ISRgbColorConsumer
	{
		void addSRgbColor(CT_SRgbColor arg);
	}
	
	/**
	 * Stored without a null check, so a null consumer shows up only as a NullPointerException at
	 * tag end.
	 */
	private ISRgbColorConsumer parentConsumer;
	
	/**
	 * Holds the attribute value and every transform child. The parent receives this same instance.
	 */
	private CT_SRgbColor srgbClr;
	
	public SRgbColorHandler(ISRgbColorConsumer pc)
	{
		// The id -1000 must match the one handleStartElement passes to GetNameSpaceByID, and the
		// tag name must match the one set on srgbClr below.
		super(-1000, "srgbClr");
		parentConsumer = pc;
		srgbClr = new CT_SRgbColor();
		srgbClr.setTagName("srgbClr");
	}
		
	@Override
	protected void OnTagEnd(OOXMLParser parser) 
		throws OOXMLException
	{
		// The hand-off is the last step, so the parent sees srgbClr only after every child handler
		// has appended its result.
		super.OnTagEnd(parser);
		parentConsumer.addSRgbColor(srgbClr);
	}

	@Override
	public void StartParsingTag(String qName, Attributes atts,
			OOXMLParser parser) 
		throws OOXMLException
	{
		super.StartParsingTag(qName, atts, parser);
		// val is kept as the raw string with no parsing or range check here, so a malformed value
		// is passed on unchanged.
		String sval = atts.getValue("val");
		// A missing val leaves srgbClr.val as construction left it instead of overwriting it with
		// null.
		if (sval != null)
		{
			srgbClr.val = sval;
		}
	}
	
	@Override
	public void handleStartElement(OOXMLParser parser, String namespace,
			Attributes atts) throws SAXException 
	{
		// The local name comes from StripTagName, using the namespace looked up by the same id
		// that was given to the constructor. If it returns null, every "literal".equals test is
		// false, so the element falls to the unknown-tag branch instead of throwing.
		String lclname = StripTagName(namespace, parser.GetNameSpaceByID(-1000));
		// Matching is exact and case-sensitive. Several names share one handler class: tint, shade
		// and alpha all use PositiveFixedPercentageHandler, and sat through blueMod all use
		// PercentageHandler. The label string passed along is therefore what tells those children
		// apart once they reach the shared add method.
		if ("tint".equals(lclname))
		{
			/**
			 * Tint is a one value element
			 */
			StartAndPushHandler(new PositiveFixedPercentageHandler(this, "tint"), parser, namespace, atts);
		}
		else if ("shade".equals(lclname))
		{
			/**
			 * Shade is a one value element
			 */
			StartAndPushHandler(new PositiveFixedPercentageHandler(this, "shade"), parser, namespace, atts);
		}
		else if ("comp".equals(lclname))
		{
			/**
			 * Complement - none value element
			 */
			StartAndPushHandler(new ComplementTransformHandler(this), parser, namespace, atts);
		}
		else if ("inv".equals(lclname))
		{
			/**
			 * Invert - none value element
			 */
			StartAndPushHandler(new InverseTransformHandler(this), parser, namespace, atts);
		}
		else if ("gray".equals(lclname))
		{
			/**
			 * Gray scale - none value element
			 */
			StartAndPushHandler(new GrayscaleTransformHandler(this), parser, namespace, atts);
		}
		else if ("alpha".equals(lclname))
		{
			/**
			 * Alpha - one value element
			 */
			StartAndPushHandler(new PositiveFixedPercentageHandler(this, "alpha"), parser, namespace, atts);
		}
		else if ("alphaOff".equals(lclname))
		{
			/**
			 * Alpha offset - one value element
			 */
			StartAndPushHandler(new FixedPercentageHandler(this, "alphaOff"), parser, namespace, atts);
		}
		else if ("alphaMod".equals(lclname))
		{
			/**
			 * Alpha modulation - one value element
			 */
			StartAndPushHandler(new PositivePercentageHandler(this, "alphaMod"), parser, namespace, atts);
		}
		else if ("hue".equals(lclname))
		{
			/**
			 * Hue -  one value element
			 */
			StartAndPushHandler(new PositiveFixedAngleHandler(this, "hue"), parser, namespace, atts);
		}
		else if ("hueOff".equals(lclname))
		{
			/**
			 * Hue offset - one value element
			 */
			StartAndPushHandler(new AngleHandler(this, "hueOff"), parser, namespace, atts);
		}
		else if ("hueMod".equals(lclname))
		{
			/**
			 * Hue modulation - one value element
			 */
			StartAndPushHandler(new PositivePercentageHandler(this, "hueMod"), parser, namespace, atts);
		}
		else if ("sat".equals(lclname))
		{
			/**
			 * Saturation - one value element
			 */
			StartAndPushHandler(new PercentageHandler(this, "sat"), parser, namespace, atts);
		}
		else if ("satOff".equals(lclname))
		{
			/**
			 * saturation offset - one value element
			 */
			StartAndPushHandler(new PercentageHandler(this, "satOff"), parser, namespace, atts);
		}
		else if ("satMod".equals(lclname))
		{
			/**
			 * Saturation modulation - one value element
			 */
			StartAndPushHandler(new PercentageHandler(this, "satMod"), parser, namespace, atts);
		}
		else if ("lum".equals(lclname))
		{
			/**
			 * Luminance - one value element
			 */
			StartAndPushHandler(new PercentageHandler(this, "lum"), parser, namespace, atts);
		}
		else if ("lumOff".equals(lclname))
		{
			/**
			 * Luminance offset - one value element
			 */
			StartAndPushHandler(new PercentageHandler(this, "lumOff"), parser, namespace, atts);
		}
		else if ("lumMod".equals(lclname))
		{
			/**
			 * Luminance modulation - one value element
			 */
			StartAndPushHandler(new PercentageHandler(this, "lumMod"), parser, namespace, atts);
		}
		else if ("red".equals(lclname))
		{
			/**
			 * Red - one value element
			 */
			StartAndPushHandler(new PercentageHandler(this, "red"), parser, namespace, atts);
		}
		else if ("redOff".equals(lclname))
		{
			/**
			 * Red offset - one value element
			 */
			StartAndPushHandler(new PercentageHandler(this, "redOff"), parser, namespace, atts);
		}
		else if ("redMod".equals(lclname))
		{
			/**
			 * Red modulation - one value element
			 */
			StartAndPushHandler(new PercentageHandler(this, "redMod"), parser, namespace, atts);
		}
		else if ("green".equals(lclname))
		{
			/**
			 * Green - one value element
			 */
			StartAndPushHandler(new PercentageHandler(this, "green"), parser, namespace, atts);
		}
		else if ("greenOff".equals(lclname))
		{
			/**
			 * Green offset - one value element
			 */
			StartAndPushHandler(new PercentageHandler(this, "greenOff"), parser, namespace, atts);
		}
		else if ("greenMod".equals(lclname))
		{
			/**
			 * Green modulation - one value element
			 */
			StartAndPushHandler(new PercentageHandler(this, "greenMod"), parser, namespace, atts);
		}
		else if ("blue".equals(lclname))
		{
			/**
			 * Blue - one value element
			 */
			StartAndPushHandler(new PercentageHandler(this, "blue"), parser, namespace, atts);
		}
		else if ("blueOff".equals(lclname))
		{
			/**
			 * Blue offset - one value element
			 */
			StartAndPushHandler(new PercentageHandler(this, "blueOff"), parser, namespace, atts);
		}
		else if ("blueMod".equals(lclname))
		{
			/**
			 * Blue modulation - one value element
			 */
			StartAndPushHandler(new PercentageHandler(this, "blueMod"), parser, namespace, atts);
		}
		else if ("gamma".equals(lclname))
		{
			/**
			 * Apply gamma - none value element
			 */
			StartAndPushHandler(new GammaTransformHandler(this), parser, namespace, atts);
		}
		else if ("invGamma".equals(lclname))
		{
			/**
			 * Apply inverse gamma - none value element
			 */
			StartAndPushHandler(new InverseGammaTransformHandler(this), parser, namespace, atts);
		}
		else
		{
			// Any other child name, including a known name in a different case, goes to
			// StartUnknownTag and adds nothing to srgbClr.
			parser.StartUnknownTag();
		}
	}
	
	/**
	 * Every add method below only forwards to appendMember, so transforms are appended in the
	 * order the child handlers report back.
	 */
	@Override
	public void addInverseGammaTransform(CT_InverseGammaTransform arg) {
		srgbClr.appendMember(arg);
	}

	@Override
	public void addGammaTransform(CT_GammaTransform arg) {
		srgbClr.appendMember(arg);
	}

	/**
	 * Receives results for fifteen element names, sat through blueMod, because all of them use
	 * PercentageHandler.
	 */
	@Override
	public void addPercentage(CT_Percentage arg) {
		srgbClr.appendMember(arg);
	}

	/**
	 * Only hueOff is routed here; hue arrives through addPositiveFixedAngle instead.
	 */
	@Override
	public void addAngle(CT_Angle arg) {
		srgbClr.appendMember(arg);
	}

	@Override
	public void addPositiveFixedAngle(CT_PositiveFixedAngle arg) {
		srgbClr.appendMember(arg);
	}

	/**
	 * Reached from both alphaMod and hueMod, which share PositivePercentageHandler.
	 */
	@Override
	public void addPositivePercentage(CT_PositivePercentage arg) {
		srgbClr.appendMember(arg);
	}

	@Override
	public void addFixedPercentage(CT_FixedPercentage arg) {
		srgbClr.appendMember(arg);
	}

	@Override
	public void addGrayscaleTransform(CT_GrayscaleTransform arg) {
		srgbClr.appendMember(arg);
	}

	@Override
	public void addInverseTransform(CT_InverseTransform arg) {
		srgbClr.appendMember(arg);
	}

	@Override
	public void addComplementTransform(CT_ComplementTransform arg) {
		srgbClr.appendMember(arg);
	}

	/**
	 * Reached from tint, shade and alpha, which share PositiveFixedPercentageHandler.
	 */
	@Override
	public void addPositiveFixedPercentage(CT_PositiveFixedPercentage arg) {
		srgbClr.appendMember(arg);
	}
}
