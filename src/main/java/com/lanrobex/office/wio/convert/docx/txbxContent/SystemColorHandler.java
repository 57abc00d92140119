/*
 * Builds a CT_SystemColor from a system-colour element. The opening tag supplies the val and
 * lastClr attributes. Each recognised child element gets its own child handler, and every finished
 * child comes back through one of the add callbacks and is appended to the same object. The
 * assembled colour goes to the parent consumer only when the closing tag is reached, so the parent
 * receives it with all its transforms. Unrecognised children go to the parser's unknown-tag path
 * and are not rejected.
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
import com.lanrobex.office.opc.dml.CT_SystemColor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SystemColorHandler extends OOXMLFixedTagWithChildrenHandler implements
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
InverseGammaTransformHandler.IInverseGammaTransformConsumer{
	
	/**
	 * One colour object is shared by the attribute step, all child callbacks and the final
	 * hand-off, so one handler instance builds exactly one colour.
	 */
	private CT_SystemColor sysClr;
	
	/**
	 * Receives the finished colour, which is passed to it from OnTagEnd.
	 */
	private ISystemColorConsumer parentConsumer;

	public SystemColorHandler(ISystemColorConsumer iSystemColorConsumer) {
		// The namespace ID -1000 given here is the same one used to strip child tag names in
		// handleStartElement. If either changes, the other must change with it.
		super(-1000, "sysClr");
		parentConsumer=iSystemColorConsumer;
		sysClr=new CT_SystemColor();
		sysClr.setTagName("sysClr");		
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// This runs after the children have reported back, so sysClr already holds the appended
		// transforms when it is passed upward.
		super.OnTagEnd(parser);
		parentConsumer.addSystemColor(sysClr);
	}

	@Override
	public void StartParsingTag(String tag, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tag, attrs, parser);	
		// These attributes are looked up by bare name with no namespace prefix, unlike the
		// prefixed lookups in the wml handlers. A missing attribute keeps whatever value the new
		// CT_SystemColor started with.
		String strvalue=attrs.getValue("val");
		if(strvalue!=null){
			sysClr.val=strvalue;
		}
		strvalue=attrs.getValue("lastClr");
		if(strvalue!=null){
			sysClr.lastClr=strvalue;
		}
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String namespace,
			Attributes attrs) throws SAXException {
		// The prefix for namespace -1000 is stripped first, so the comparisons below see only the
		// local name; for example, the tint element arrives here as "tint".
		String tag=StripTagName(namespace, parser.GetNameSpaceByID(-1000));
		// Several element names share a handler class and differ only by the tag-name argument.
		// For example, tint, shade and alpha all use PositiveFixedPercentageHandler, and the sat,
		// lum, red, green and blue families all use PercentageHandler. That name argument is the
		// only thing that tells those children apart here.
		if("tint".equals(tag)){
			StartAndPushHandler(new PositiveFixedPercentageHandler(this,"tint"), parser, namespace, attrs);	
		}else if("shade".equals(tag)){
			StartAndPushHandler(new PositiveFixedPercentageHandler(this,"shade"), parser, namespace, attrs);	
		}else if("comp".equals(tag)){
			StartAndPushHandler(new ComplementTransformHandler(this), parser, namespace, attrs);
		}else if("inv".equals(tag)){
			StartAndPushHandler(new InverseTransformHandler(this), parser, namespace, attrs);
		}else if("gray".equals(tag)){
			StartAndPushHandler(new GrayscaleTransformHandler(this), parser, namespace, attrs);
		}else if("alpha".equals(tag)){
			StartAndPushHandler(new PositiveFixedPercentageHandler(this,"alpha"), parser, namespace, attrs);	
		}else if("alphaOff".equals(tag)){
			StartAndPushHandler(new FixedPercentageHandler(this,"alphaOff"), parser, namespace, attrs);	
		}else if("alphaMod".equals(tag)){
			StartAndPushHandler(new PositivePercentageHandler(this,"alphaMod"), parser, namespace, attrs);	
		}else if("hue".equals(tag)){
			StartAndPushHandler(new PositiveFixedAngleHandler(this,"hue"), parser, namespace, attrs);	
		}else if("hueOff".equals(tag)){
			StartAndPushHandler(new AngleHandler(this,"hueOff"), parser, namespace, attrs);	
		}else if("hueMod".equals(tag)){
			StartAndPushHandler(new PositivePercentageHandler(this,"hueMod"), parser, namespace, attrs);	
		}else if("sat".equals(tag)){
			StartAndPushHandler(new PercentageHandler(this,"sat"), parser, namespace, attrs);	
		}else if("satOff".equals(tag)){
			StartAndPushHandler(new PercentageHandler(this,"satOff"), parser, namespace, attrs);	
		}else if("satMod".equals(tag)){
			StartAndPushHandler(new PercentageHandler(this,"satMod"), parser, namespace, attrs);	
		}else if("lum".equals(tag)){
			StartAndPushHandler(new PercentageHandler(this,"lum"), parser, namespace, attrs);	
		}else if("lumOff".equals(tag)){
			StartAndPushHandler(new PercentageHandler(this,"lumOff"), parser, namespace, attrs);	
		}else if("lumMod".equals(tag)){
			StartAndPushHandler(new PercentageHandler(this,"lumMod"), parser, namespace, attrs);	
		}else if("red".equals(tag)){
			StartAndPushHandler(new PercentageHandler(this,"red"), parser, namespace, attrs);	
		}else if("redOff".equals(tag)){
			StartAndPushHandler(new PercentageHandler(this,"redOff"), parser, namespace, attrs);	
		}else if("redMod".equals(tag)){
			StartAndPushHandler(new PercentageHandler(this,"redMod"), parser, namespace, attrs);	
		}else if("green".equals(tag)){
			StartAndPushHandler(new PercentageHandler(this,"green"), parser, namespace, attrs);	
		}else if("greenOff".equals(tag)){
			StartAndPushHandler(new PercentageHandler(this,"greenOff"), parser, namespace, attrs);	
		}else if("greenMod".equals(tag)){
			StartAndPushHandler(new PercentageHandler(this,"greenMod"), parser, namespace, attrs);	
		}else if("blue".equals(tag)){
			StartAndPushHandler(new PercentageHandler(this,"blue"), parser, namespace, attrs);	
		}else if("blueOff".equals(tag)){
			StartAndPushHandler(new PercentageHandler(this,"blueOff"), parser, namespace, attrs);	
		}else if("blueMod".equals(tag)){
			StartAndPushHandler(new PercentageHandler(this,"blueMod"), parser, namespace, attrs);	
		}else if("gamma".equals(tag)){
			StartAndPushHandler(new GammaTransformHandler(this), parser, namespace, attrs);	
		}else if("invGamma".equals(tag)){
			StartAndPushHandler(new InverseGammaTransformHandler(this), parser, namespace, attrs);	
		}else{
			// Any other child, including an unsupported transform, goes through the parser's
			// unknown-tag handling and adds nothing to sysClr.
			parser.StartUnknownTag();
		}
	}

	/**
	 * The eleven callbacks from here down all do the same thing. Each appends its child in the
	 * order the child handlers report them, so the member list follows the order of the child
	 * elements.
	 */
	@Override
	public void addPositiveFixedPercentage(CT_PositiveFixedPercentage obj) {
		sysClr.appendMember(obj);
	}

	@Override
	public void addComplementTransform(CT_ComplementTransform obj) {
		sysClr.appendMember(obj);
	}

	@Override
	public void addInverseTransform(CT_InverseTransform obj) {
		sysClr.appendMember(obj);
	}

	@Override
	public void addGrayscaleTransform(CT_GrayscaleTransform obj) {
		sysClr.appendMember(obj);
	}

	@Override
	public void addFixedPercentage(CT_FixedPercentage obj) {
		sysClr.appendMember(obj);
	}

	@Override
	public void addPositivePercentage(CT_PositivePercentage obj) {
		sysClr.appendMember(obj);
	}

	@Override
	public void addPositiveFixedAngle(CT_PositiveFixedAngle obj) {
		sysClr.appendMember(obj);
	}

	@Override
	public void addAngle(CT_Angle obj) {
		sysClr.appendMember(obj);
	}

	@Override
	public void addPercentage(CT_Percentage obj) {
		sysClr.appendMember(obj);
	}

	@Override
	public void addGammaTransform(CT_GammaTransform obj) {
		sysClr.appendMember(obj);
	}

	@Override
	public void addInverseGammaTransform(CT_InverseGammaTransform obj) {
		sysClr.appendMember(obj);
	}
	
	/**
	 * Implemented by the element that contains the system colour. addSystemColor receives the
	 * completed object from this handler's OnTagEnd.
	 */
	public interface ISystemColorConsumer{
		public void addSystemColor(CT_SystemColor sysClr);
	}

}
