/*
 * Builds a CT_SchemeColor model object from a schemeClr element and its colour-transform children
 * during a SAX-style parse. The constructor creates the empty object, and StartParsingTag copies
 * the val attribute onto it. For each recognised transform child, handleStartElement starts a
 * dedicated child handler with this handler as its consumer. Each child handler reports its
 * finished object back through one of the add callbacks, and all of them append to the same
 * schemeClr instance. When the element closes, OnTagEnd passes the filled object to the consumer
 * supplied at construction.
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
import com.lanrobex.office.opc.dml.CT_SchemeColor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements every child consumer interface so that handleStartElement can pass this handler
 * itself as the callback target to each child handler it starts.
 */
public class SchemeColorHandler extends OOXMLFixedTagWithChildrenHandler implements
		com.lanrobex.office.wio.convert.docx.txbxContent.PositiveFixedPercentageHandler.IPositiveFixedPercentageConsumer,
		com.lanrobex.office.wio.convert.docx.txbxContent.ComplementTransformHandler.IComplementTransformConsumer,
		com.lanrobex.office.wio.convert.docx.txbxContent.InverseTransformHandler.IInverseTransformConsumer,
		com.lanrobex.office.wio.convert.docx.txbxContent.GrayscaleTransformHandler.IGrayscaleTransformConsumer,
		com.lanrobex.office.wio.convert.docx.txbxContent.FixedPercentageHandler.IFixedPercentageConsumer,
		com.lanrobex.office.wio.convert.docx.txbxContent.PositivePercentageHandler.IPositivePercentageConsumer,
		com.lanrobex.office.wio.convert.docx.txbxContent.PositiveFixedAngleHandler.IPositiveFixedAngleConsumer,
		com.lanrobex.office.wio.convert.docx.txbxContent.AngleHandler.IAngleConsumer,
		com.lanrobex.office.wio.convert.docx.txbxContent.PercentageHandler.IPercentageConsumer,
		com.lanrobex.office.wio.convert.docx.txbxContent.GammaTransformHandler.IGammaTransformConsumer,
		com.lanrobex.office.wio.convert.docx.txbxContent.InverseGammaTransformHandler.IInverseGammaTransformConsumer {

	/**
	 * Receives the completed scheme colour from OnTagEnd, after the element has closed and every
	 * reported child has been appended.
	 */
	public interface ISchemeColorConsumer{
		public void addSchemeColor(CT_SchemeColor color);
	}

	/**
	 * Consumer supplied to the constructor; the only place it is called is OnTagEnd.
	 */
	private ISchemeColorConsumer parentConsumer;
	/**
	 * Holds the val attribute and every transform child. It is created in the constructor, so
	 * StartParsingTag and the add callbacks never see it null.
	 */
	private CT_SchemeColor schemeClr;

	public SchemeColorHandler(ISchemeColorConsumer consumer) {
		// handleStartElement strips child prefixes with this same namespace id, -1000, so child
		// names are compared in the same namespace this handler is registered with.
		super(-1000, "schemeClr");
		parentConsumer = consumer;
		schemeClr = new CT_SchemeColor();
		schemeClr.setTagName("schemeClr");
	}

	@Override
	protected void OnTagEnd(OOXMLParser baseParser) throws OOXMLException {
		// super runs first so the base class finishes its own end-of-tag work; the consumer then
		// receives the same instance the callbacks filled.
		super.OnTagEnd(baseParser);
		parentConsumer.addSchemeColor(schemeClr);
	}

	@Override
	public void StartParsingTag(String qName, org.xml.sax.Attributes attrs, OOXMLParser baseParser)
			throws OOXMLException {
		super.StartParsingTag(qName, attrs, baseParser);

		// 读取原来的属性值
		String str = attrs.getValue("val");
		// val is read by its unqualified name. When it is absent, the field keeps whatever value
		// the CT_SchemeColor constructor gave it.
		if (str != null) {
			schemeClr.val = str;
		}

	}

	/**
	 * Dispatches on the local element name. Each recognised transform gets a newly created handler
	 * that is started and pushed onto the parser. Any other element goes to StartUnknownTag.
	 */
	@Override
	public void handleStartElement(OOXMLParser baseParser, String name, Attributes attributes)
			throws SAXException {
		// Stripping with the namespace fetched by id -1000 makes the comparisons below test bare
		// local names such as "tint".
		String stripName = StripTagName(name, baseParser.GetNameSpaceByID(-1000));
		if("tint".equals(stripName)){
			// tint, shade and alpha all use PositiveFixedPercentageHandler and return through the
			// single addPositiveFixedPercentage callback, which receives no tag name. The name
			// passed here is therefore what keeps the three apart in the result.
			PositiveFixedPercentageHandler handler = new PositiveFixedPercentageHandler(this,"tint");
            StartAndPushHandler(handler, baseParser, name, attributes);
		}
		else if("shade".equals(stripName)){
			PositiveFixedPercentageHandler handler = new PositiveFixedPercentageHandler(this,"shade");
            StartAndPushHandler(handler, baseParser, name, attributes);
		}
		else if("comp".equals(stripName)){
			ComplementTransformHandler handler = new ComplementTransformHandler(this);
            StartAndPushHandler(handler, baseParser, name, attributes);
		}
		else if("inv".equals(stripName)){
			InverseTransformHandler handler = new InverseTransformHandler(this);
            StartAndPushHandler(handler, baseParser, name, attributes);
		}
		else if("gray".equals(stripName)){
			GrayscaleTransformHandler handler = new GrayscaleTransformHandler(this);
            StartAndPushHandler(handler, baseParser, name, attributes);
		}
		else if("alpha".equals(stripName)){
			PositiveFixedPercentageHandler handler = new PositiveFixedPercentageHandler(this,"alpha");
            StartAndPushHandler(handler, baseParser, name, attributes);
		}
		else if("alphaOff".equals(stripName)){
			// alphaOff takes a FixedPercentageHandler, unlike alpha, so it is reported through
			// addFixedPercentage rather than addPositiveFixedPercentage.
			FixedPercentageHandler handler = new FixedPercentageHandler(this,"alphaOff");
            StartAndPushHandler(handler, baseParser, name, attributes);
		}
		else if("alphaMod".equals(stripName)){
			// alphaMod and hueMod share PositivePercentageHandler and addPositivePercentage, so
			// only the tag name passed in tells them apart.
			PositivePercentageHandler handler = new PositivePercentageHandler(this,"alphaMod");
            StartAndPushHandler(handler, baseParser, name, attributes);
		}
		else if("hue".equals(stripName)){
			// hue and hueOff use different handler types, PositiveFixedAngleHandler and
			// AngleHandler, so they come back through addPositiveFixedAngle and addAngle
			// respectively.
			PositiveFixedAngleHandler handler = new PositiveFixedAngleHandler(this,"hue");
            StartAndPushHandler(handler, baseParser, name, attributes);
		}
		else if("hueOff".equals(stripName)){
			AngleHandler handler = new AngleHandler(this,"hueOff");
            StartAndPushHandler(handler, baseParser, name, attributes);
		}
		else if("hueMod".equals(stripName)){
			PositivePercentageHandler handler = new PositivePercentageHandler(this,"hueMod");
            StartAndPushHandler(handler, baseParser, name, attributes);
		}
		
		else if("sat".equals(stripName)){
			// The saturation, luminance, red, green and blue entries, with their Off and Mod
			// variants, all use PercentageHandler. That makes fifteen distinct tags that funnel
			// into addPercentage, each relying on its tag name for identity.
			PercentageHandler handler = new PercentageHandler(this,"sat");
            StartAndPushHandler(handler, baseParser, name, attributes);
		}
		else if("satOff".equals(stripName)){
			PercentageHandler handler = new PercentageHandler(this,"satOff");
            StartAndPushHandler(handler, baseParser, name, attributes);
		}
		else if("satMod".equals(stripName)){
			PercentageHandler handler = new PercentageHandler(this,"satMod");
            StartAndPushHandler(handler, baseParser, name, attributes);
		}
		
		else if("lum".equals(stripName)){
			PercentageHandler handler = new PercentageHandler(this,"lum");
            StartAndPushHandler(handler, baseParser, name, attributes);
		}
		else if("lumOff".equals(stripName)){
			PercentageHandler handler = new PercentageHandler(this,"lumOff");
            StartAndPushHandler(handler, baseParser, name, attributes);
		}
		else if("lumMod".equals(stripName)){
			PercentageHandler handler = new PercentageHandler(this,"lumMod");
            StartAndPushHandler(handler, baseParser, name, attributes);
		}
		
		else if("red".equals(stripName)){
			PercentageHandler handler = new PercentageHandler(this,"red");
            StartAndPushHandler(handler, baseParser, name, attributes);
		}
		else if("redOff".equals(stripName)){
			PercentageHandler handler = new PercentageHandler(this,"redOff");
            StartAndPushHandler(handler, baseParser, name, attributes);
		}
		else if("redMod".equals(stripName)){
			PercentageHandler handler = new PercentageHandler(this,"redMod");
            StartAndPushHandler(handler, baseParser, name, attributes);
		}
		
		else if("green".equals(stripName)){
			PercentageHandler handler = new PercentageHandler(this,"green");
            StartAndPushHandler(handler, baseParser, name, attributes);
		}
		else if("greenOff".equals(stripName)){
			PercentageHandler handler = new PercentageHandler(this,"greenOff");
            StartAndPushHandler(handler, baseParser, name, attributes);
		}
		else if("greenMod".equals(stripName)){
			PercentageHandler handler = new PercentageHandler(this,"greenMod");
            StartAndPushHandler(handler, baseParser, name, attributes);
		}
		
		else if("blue".equals(stripName)){
			PercentageHandler handler = new PercentageHandler(this,"blue");
            StartAndPushHandler(handler, baseParser, name, attributes);
		}
		else if("blueOff".equals(stripName)){
			PercentageHandler handler = new PercentageHandler(this,"blueOff");
            StartAndPushHandler(handler, baseParser, name, attributes);
		}
		else if("blueMod".equals(stripName)){
			PercentageHandler handler = new PercentageHandler(this,"blueMod");
            StartAndPushHandler(handler, baseParser, name, attributes);
		}
		
		else if("gamma".equals(stripName)){
			// gamma and invGamma get handlers without a tag-name argument, because their distinct
			// result types and callbacks already identify them.
			GammaTransformHandler handler = new GammaTransformHandler(this);
            StartAndPushHandler(handler, baseParser, name, attributes);
		}
		else if("invGamma".equals(stripName)){
			InverseGammaTransformHandler handler = new InverseGammaTransformHandler(this);
            StartAndPushHandler(handler, baseParser, name, attributes);
		}
		
		else
		{
			// Unrecognised children are left to the parser's unknown-tag handling and add nothing
			// to schemeClr.
			baseParser.StartUnknownTag();
		}
		
	}

	/**
	 * Every callback below appends to the same schemeClr, so transforms are kept in the order the
	 * child handlers report them. A repeated element, for example two tint children, yields two
	 * separate members.
	 */
	@Override
	public void addPositiveFixedPercentage(
			CT_PositiveFixedPercentage positiveFixedPercentage) {
		schemeClr.appendMember(positiveFixedPercentage);
	}

	@Override
	public void addComplementTransform(CT_ComplementTransform complementTransform) {
		schemeClr.appendMember(complementTransform);
	}

	@Override
	public void addInverseTransform(CT_InverseTransform inverseTransform) {
		schemeClr.appendMember(inverseTransform);
	}

	@Override
	public void addGrayscaleTransform(
			CT_GrayscaleTransform grayscaleTransform) {
		schemeClr.appendMember(grayscaleTransform);
	}

	@Override
	public void addFixedPercentage(CT_FixedPercentage fixedPercentage) {
		schemeClr.appendMember(fixedPercentage);
	}

	@Override
	public void addPositivePercentage(CT_PositivePercentage positivePercentage) {
		schemeClr.appendMember(positivePercentage);
	}

	@Override
	public void addPositiveFixedAngle(CT_PositiveFixedAngle positiveFixedAngle) {
		schemeClr.appendMember(positiveFixedAngle);
	}

	/**
	 * The only handler in this class that reports here is the one started for hueOff, since
	 * AngleHandler is created for no other tag.
	 */
	@Override
	public void addAngle(CT_Angle angle) {
		schemeClr.appendMember(angle);
	}

	/**
	 * Shared target for all fifteen PercentageHandler tags dispatched in handleStartElement.
	 */
	@Override
	public void addPercentage(CT_Percentage percentage) {
		schemeClr.appendMember(percentage);
	}

	@Override
	public void addGammaTransform(CT_GammaTransform gammaTransform) {
		schemeClr.appendMember(gammaTransform);
	}

	@Override
	public void addInverseGammaTransform(
			CT_InverseGammaTransform inverseGammaTransform) {
		schemeClr.appendMember(inverseGammaTransform);
	}

}
