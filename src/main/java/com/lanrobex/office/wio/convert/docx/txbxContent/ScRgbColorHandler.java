/*
 * Collects an scrgbClr element into a CT_ScRgbColor during parsing and passes it to the creating
 * consumer when the element closes. StartParsingTag copies the r, g and b attributes. Each
 * recognised transform child gets its own pushed handler, whose result comes back through the
 * matching add method and is appended to the same object. Because the parent gets the object only
 * in OnTagEnd, it sees the attributes and all delivered transforms together. The child dispatch
 * and the eleven callbacks follow SRgbColorHandler; only the element name, the color type and the
 * attributes read differ.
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
import com.lanrobex.office.opc.dml.CT_ScRgbColor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Each implemented consumer interface pairs with a child handler class that handleStartElement
 * constructs with this as its target.
 */
public class ScRgbColorHandler extends OOXMLFixedTagWithChildrenHandler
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
	 * Implemented by the enclosing handler; addScRgbColor is called from OnTagEnd with the
	 * completed color.
	 */
	public interface IScRgbColorConsumer
	{
		void addScRgbColor(CT_ScRgbColor arg);
	}
	
	/**
	 * Set once in the constructor and used only at tag end; it is not checked for null.
	 */
	private IScRgbColorConsumer parentConsumer;
	
	/**
	 * One instance per handler, created in the constructor. The parent receives this same object,
	 * not a new one.
	 */
	private CT_ScRgbColor scrgbClr;
	
	public ScRgbColorHandler(IScRgbColorConsumer pc)
	{
		// -1000 is also the id looked up in handleStartElement, so the two must change together.
		// "scrgbClr" here and in setTagName must also agree.
		super(-1000, "scrgbClr");
		parentConsumer = pc;
		scrgbClr = new CT_ScRgbColor();
		scrgbClr.setTagName("scrgbClr");
	}
	
	@Override
	protected void OnTagEnd(OOXMLParser parser) 
		throws OOXMLException
	{
		// Delivery follows base processing and is the final step, so every child appended before
		// the end tag is present when the parent gets the object.
		super.OnTagEnd(parser);
		parentConsumer.addScRgbColor(scrgbClr);
	}

	@Override
	public void StartParsingTag(String qName, Attributes atts,
			OOXMLParser parser) 
		throws OOXMLException
	{
		super.StartParsingTag(qName, atts, parser);
		// Each of r, g and b is read independently and kept as an unparsed string. For example, an
		// element carrying only r and b sets those two fields and leaves g as construction left
		// it.
		String sval = atts.getValue("r");
		if (sval != null)
		{
			scrgbClr.r = sval;
		}
		sval = atts.getValue("g");
		if (sval != null)
		{
			scrgbClr.g = sval;
		}
		sval = atts.getValue("b");
		if (sval != null)
		{
			scrgbClr.b = sval;
		}
	}
	
	@Override
	public void handleStartElement(OOXMLParser parser, String namespace,
			Attributes atts) throws SAXException {
		// If StripTagName yields null, no branch matches and the element is treated as unknown,
		// because each test calls equals on the literal rather than on lclname.
		String lclname = StripTagName(namespace, parser.GetNameSpaceByID(-1000));
		// Dispatch is by exact, case-sensitive local name. For children that share a handler
		// class, the label passed in (for instance "tint" versus "shade") is the only thing that
		// distinguishes them when they arrive through the same add method.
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
			// Unrecognised children take the parser's unknown-tag path and add nothing to
			// scrgbClr.
			parser.StartUnknownTag();
		}
	}
	
	/**
	 * Gets the tint, shade and alpha results, since all three use PositiveFixedPercentageHandler.
	 */
	@Override
	public void addPositiveFixedPercentage(CT_PositiveFixedPercentage arg) {
		scrgbClr.appendMember(arg);
	}

	/**
	 * Like every add method here, this simply calls appendMember, so the order of the color's
	 * transforms follows the order in which the child handlers report back.
	 */
	@Override
	public void addComplementTransform(CT_ComplementTransform arg) {
		scrgbClr.appendMember(arg);
	}

	@Override
	public void addInverseTransform(CT_InverseTransform arg) {
		scrgbClr.appendMember(arg);
	}

	@Override
	public void addGrayscaleTransform(CT_GrayscaleTransform arg) {
		scrgbClr.appendMember(arg);
	}

	@Override
	public void addFixedPercentage(CT_FixedPercentage arg) {
		scrgbClr.appendMember(arg);
	}

	/**
	 * Both alphaMod and hueMod land here through PositivePercentageHandler.
	 */
	@Override
	public void addPositivePercentage(CT_PositivePercentage arg) {
		scrgbClr.appendMember(arg);
	}

	/**
	 * Only hue is routed here; hueOff comes through addAngle.
	 */
	@Override
	public void addPositiveFixedAngle(CT_PositiveFixedAngle arg) {
		scrgbClr.appendMember(arg);
	}

	@Override
	public void addAngle(CT_Angle arg) {
		scrgbClr.appendMember(arg);
	}

	/**
	 * Fifteen names, sat through blueMod, all reach this one method through PercentageHandler.
	 */
	@Override
	public void addPercentage(CT_Percentage arg) {
		scrgbClr.appendMember(arg);
	}

	@Override
	public void addGammaTransform(CT_GammaTransform arg) {
		scrgbClr.appendMember(arg);
	}

	/**
	 * Only invGamma children are routed here, each through its own InverseGammaTransformHandler.
	 */
	@Override
	public void addInverseGammaTransform(CT_InverseGammaTransform arg) {
		scrgbClr.appendMember(arg);
	}

}
