/*
 * Builds the run properties of a paragraph mark from an rPr element while the document is parsed.
 * The constructor creates an empty CT_ParaRPr. handleStartElement starts a dedicated child handler
 * for each recognised property element and passes this object as that handler's consumer. Each
 * child handler reports its finished object through one of the add callbacks, and every callback
 * appends it to the same CT_ParaRPr in the order the callbacks arrive. When the rPr element
 * closes, OnTagEnd hands the assembled object to the parent consumer, so the parent gets it only
 * after all children are in.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Border;
import com.lanrobex.office.opc.wml.CT_Color;
import com.lanrobex.office.opc.wml.CT_EastAsianLayout;
import com.lanrobex.office.opc.wml.CT_Em;
import com.lanrobex.office.opc.wml.CT_FitText;
import com.lanrobex.office.opc.wml.CT_Fonts;
import com.lanrobex.office.opc.wml.CT_Highlight;
import com.lanrobex.office.opc.wml.CT_HpsMeasure;
import com.lanrobex.office.opc.wml.CT_Language;
import com.lanrobex.office.opc.wml.CT_OnOff;
import com.lanrobex.office.opc.wml.CT_ParaRPr;
import com.lanrobex.office.opc.wml.CT_RPrChange;
import com.lanrobex.office.opc.wml.CT_Shd;
import com.lanrobex.office.opc.wml.CT_SignedHpsMeasure;
import com.lanrobex.office.opc.wml.CT_SignedTwipsMeasure;
import com.lanrobex.office.opc.wml.CT_String;
import com.lanrobex.office.opc.wml.CT_TextEffect;
import com.lanrobex.office.opc.wml.CT_TextScale;
import com.lanrobex.office.opc.wml.CT_TrackChange;
import com.lanrobex.office.opc.wml.CT_Underline;
import com.lanrobex.office.opc.wml.CT_VerticalAlignRun;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements one consumer interface for each kind of child handler it creates, so each handler can
 * call back with its own typed result.
 */
public class ParaRPrHandler extends OOXMLFixedTagWithChildrenHandler implements 
		TrackChangeHandler.ITrackChangeConsumer, StringHandler.IStringConsumer, 
		FontsHandler.IFontsConsumer, OnOffHandler.IOnOffConsumer, ColorHandler.IColorConsumer, 
		SignedTwipsMeasureHandler.ISignedTwipsMeasureConsumer, TextScaleHandler.ITextScaleConsumer, 
		HpsMeasureHandler.IHpsMeasureConsumer, SignedHpsMeasureHandler.ISignedHpsMeasureConsumer, 
		HighlightHandler.IHighlightConsumer, UnderlineHandler.IUnderlineConsumer, 
		TextEffectHandler.ITextEffectConsumer, BorderHandler.IBorderConsumer, 
		ShdHandler.IShdConsumer, FitTextHandler.IFitTextConsumer, 
		VerticalAlignRunHandler.IVerticalAlignRunConsumer, EmHandler.IEmConsumer, 
		LanguageHandler.ILanguageConsumer, EastAsianLayoutHandler.IEastAsianLayoutConsumer, RPrChangeHandler.IRPrChangeConsumer {
	/**
	 * Gathers every reported property for one rPr element; it is created once per handler, so
	 * reusing a handler for a second element would append into the same object.
	 */
	private CT_ParaRPr mRPr;
	/**
	 * Receives mRPr exactly once, from OnTagEnd; it is dereferenced there without a null check, so
	 * a null consumer fails at the end tag rather than at construction.
	 */
	private IParaRPrConsumer mParentConsumer;
	/**
	 * The handler matches the tag "rPr", and the object it builds is tagged "rPr" too, so anything
	 * writing it back out emits the rPr element name.
	 */
	public ParaRPrHandler(IParaRPrConsumer parentConsumer) {
		// Only a tag name is given here, with no namespace id, unlike the path handlers in this
		// package, and StripTagName below is likewise called with the parser itself.
		super("rPr");
		mParentConsumer = parentConsumer;
		mRPr = new CT_ParaRPr();
		mRPr.setTagName("rPr");
	}

	/**
	 * super.OnTagEnd runs first, so whatever the base class does at the end tag happens before the
	 * object leaves this handler; the parent receives the mRPr reference itself, not a copy.
	 */
	@Override
	protected void OnTagEnd(OOXMLParser mParser)
			throws OOXMLException {
		super.OnTagEnd(mParser);
		mParentConsumer.addParaRPr(mRPr);
	}

	@Override
	public void StartParsingTag(String pQName,
			Attributes pAttrs, OOXMLParser pParser) throws OOXMLException {
		super.StartParsingTag(pQName, pAttrs, pParser);
	}

	/**
	 * The local name is stripped through the parser and then compared exactly and case-sensitively
	 * with each known property tag, so the first match wins; because the literal sits on the left
	 * of equals, a null name matches nothing and falls to the unknown-tag branch.
	 */
	@Override
	public void handleStartElement(OOXMLParser pParser, String pQName,
			Attributes pAttrs) throws SAXException {
		String _t = StripTagName(pQName, pParser);
		// The four revision tags share TrackChangeHandler and the single addTrackChange callback;
		// the name passed to the constructor is the only per-tag difference supplied here.
		if ("ins".equals(_t)) {
			StartAndPushHandler(new TrackChangeHandler(this, "ins"), pParser, pQName, pAttrs);
		} else if ("del".equals(_t)) {
			StartAndPushHandler(new TrackChangeHandler(this, "del"), pParser, pQName, pAttrs);
		} else if ("moveFrom".equals(_t)) {
			StartAndPushHandler(new TrackChangeHandler(this, "moveFrom"), pParser, pQName, pAttrs);
		} else if ("moveTo".equals(_t)) {
			StartAndPushHandler(new TrackChangeHandler(this, "moveTo"), pParser, pQName, pAttrs);
		} else if ("rStyle".equals(_t)) {
			StartAndPushHandler(new StringHandler(this, "rStyle"), pParser, pQName, pAttrs);
		} else if ("rFonts".equals(_t)){
			StartAndPushHandler(new FontsHandler(this), pParser, pQName, pAttrs);
		} else if ("b".equals(_t)) {
			StartAndPushHandler(new OnOffHandler(this, "b"), pParser, pQName, pAttrs);
		} else if ("bCs".equals(_t)) {
			StartAndPushHandler(new OnOffHandler(this, "bCs"), pParser, pQName, pAttrs);
		} else if ("i".equals(_t)) {
			StartAndPushHandler(new OnOffHandler(this, "i"), pParser, pQName, pAttrs);
		} else if ("iCs".equals(_t)) {
			StartAndPushHandler(new OnOffHandler(this, "iCs"), pParser, pQName, pAttrs);
		} else if ("caps".equals(_t)) {
			StartAndPushHandler(new OnOffHandler(this, "caps"), pParser, pQName, pAttrs);
		} else if ("smallCaps".equals(_t)) {
			StartAndPushHandler(new OnOffHandler(this, "smallCaps"), pParser, pQName, pAttrs);
		} else if ("strike".equals(_t)) {
			StartAndPushHandler(new OnOffHandler(this, "strike"), pParser, pQName, pAttrs);
		} else if ("dstrike".equals(_t)) {
			StartAndPushHandler(new OnOffHandler(this, "dstrike"), pParser, pQName, pAttrs);
		} else if ("outline".equals(_t)) {
			StartAndPushHandler(new OnOffHandler(this, "outline"), pParser, pQName, pAttrs);
		} else if ("shadow".equals(_t)) {
			StartAndPushHandler(new OnOffHandler(this, "shadow"), pParser, pQName, pAttrs);
		} else if ("emboss".equals(_t)) {
			StartAndPushHandler(new OnOffHandler(this, "emboss"), pParser, pQName, pAttrs);
		} else if ("imprint".equals(_t)) {
			StartAndPushHandler(new OnOffHandler(this, "imprint"), pParser, pQName, pAttrs);
		} else if ("noProof".equals(_t)) {
			StartAndPushHandler(new OnOffHandler(this, "noProof"), pParser, pQName, pAttrs);
		} else if ("snapToGrid".equals(_t)) {
			StartAndPushHandler(new OnOffHandler(this, "snapToGrid"), pParser, pQName, pAttrs);
		} else if ("vanish".equals(_t)) {
			StartAndPushHandler(new OnOffHandler(this, "vanish"), pParser, pQName, pAttrs);
		} else if ("webHidden".equals(_t)) {
			StartAndPushHandler(new OnOffHandler(this, "webHidden"), pParser, pQName, pAttrs);
		} else if ("color".equals(_t)) {
			StartAndPushHandler(new ColorHandler(this), pParser, pQName, pAttrs);
		} else if ("spacing".equals(_t)) {
			StartAndPushHandler(new SignedTwipsMeasureHandler(this), pParser, pQName, pAttrs);
		} else if ("w".equals(_t)) {
			StartAndPushHandler(new TextScaleHandler(this), pParser, pQName, pAttrs);
		} else if ("kern".equals(_t)) {
			StartAndPushHandler(new HpsMeasureHandler(this, "kern"), pParser, pQName, pAttrs);
		} else if ("position".equals(_t)) {
			StartAndPushHandler(new SignedHpsMeasureHandler(this), pParser, pQName, pAttrs);
		} else if ("sz".equals(_t)) {
			StartAndPushHandler(new HpsMeasureHandler(this, "sz"), pParser, pQName, pAttrs);
		} else if ("szCs".equals(_t)) {
			StartAndPushHandler(new HpsMeasureHandler(this, "szCs"), pParser, pQName, pAttrs);
		} else if ("highlight".equals(_t)) {
			StartAndPushHandler(new HighlightHandler(this), pParser, pQName, pAttrs);
		} else if ("u".equals(_t)) {
			StartAndPushHandler(new UnderlineHandler(this), pParser, pQName, pAttrs);
		} else if ("effect".equals(_t)) {
			StartAndPushHandler(new TextEffectHandler(this), pParser, pQName, pAttrs);
		} else if ("bdr".equals(_t)) {
			StartAndPushHandler(new BorderHandler(this,"bdr"), pParser, pQName, pAttrs);
		} else if ("shd".equals(_t)) {
			StartAndPushHandler(new ShdHandler(this), pParser, pQName, pAttrs);
		} else if ("fitText".equals(_t)) {
			StartAndPushHandler(new FitTextHandler(this), pParser, pQName, pAttrs);
		} else if ("vertAlign".equals(_t)) {
			StartAndPushHandler(new VerticalAlignRunHandler(this), pParser, pQName, pAttrs);
		} else if ("rtl".equals(_t)) {
			StartAndPushHandler(new OnOffHandler(this, "rtl"), pParser, pQName, pAttrs);
		} else if ("cs".equals(_t)) {
			StartAndPushHandler(new OnOffHandler(this, "cs"), pParser, pQName, pAttrs);
		} else if ("em".equals(_t)) {
			StartAndPushHandler(new EmHandler(this), pParser, pQName, pAttrs);
		} else if ("lang".equals(_t)) {
			StartAndPushHandler(new LanguageHandler(this), pParser, pQName, pAttrs);
		} else if ("eastAsianLayout".equals(_t)) {
			StartAndPushHandler(new EastAsianLayoutHandler(this), pParser, pQName, pAttrs);
		} else if ("specVanish".equals(_t)) {
			StartAndPushHandler(new OnOffHandler(this, "specVanish"), pParser, pQName, pAttrs);
		} else if ("oMath".equals(_t)) {
			StartAndPushHandler(new OnOffHandler(this, "oMath"), pParser, pQName, pAttrs);
		} else if ("rPrChange".equals(_t)) {
			StartAndPushHandler(new RPrChangeHandler(this), pParser, pQName, pAttrs);
		} else {
			pParser.StartUnknownTag();
		}
	}
	
	/**
	 * Each callback only appends; this class does not check for a repeated property, so an rPr
	 * holding two b elements passes two OnOff objects to appendMember, in the order they were
	 * reported.
	 */
	@Override
	public void addTrackChange(CT_TrackChange pTrackChange) {
		mRPr.appendMember(pTrackChange);
	}

	@Override
	public void addString(CT_String pString) {
		mRPr.appendMember(pString);
	}

	@Override
	public void addFonts(CT_Fonts pFonts) {
		mRPr.appendMember(pFonts);
	}

	@Override
	public void addOnOff(CT_OnOff pOnOff) {
		mRPr.appendMember(pOnOff);
	}

	@Override
	public void addColor(CT_Color pColor) {
		mRPr.appendMember(pColor);
	}

	@Override
	public void addSpacing(CT_SignedTwipsMeasure pMeasure) {
		mRPr.appendMember(pMeasure);
	}

	@Override
	public void addW(CT_TextScale pScale) {
		mRPr.appendMember(pScale);
	}

	@Override
	public void addHpsMeasure(CT_HpsMeasure pMeasure) {
		mRPr.appendMember(pMeasure);
	}

	@Override
	public void addPosition(CT_SignedHpsMeasure pMeasure) {
		mRPr.appendMember(pMeasure);
	}

	@Override
	public void addHighlight(CT_Highlight pHighlight) {
		mRPr.appendMember(pHighlight);
	}

	@Override
	public void addUnderline(CT_Underline pUnderline) {
		mRPr.appendMember(pUnderline);
	}

	@Override
	public void addEffect(CT_TextEffect pEffect) {
		mRPr.appendMember(pEffect);
	}

	@Override
	public void addBorder(CT_Border pBorder) {
		mRPr.appendMember(pBorder);
	}

	@Override
	public void addShd(CT_Shd pShd) {
		mRPr.appendMember(pShd);
	}

	@Override
	public void addFitText(CT_FitText pText) {
		mRPr.appendMember(pText);
	}

	@Override
	public void addVerticalAlign(CT_VerticalAlignRun pRun) {
		mRPr.appendMember(pRun);
	}

	@Override
	public void addEm(CT_Em pEm) {
		mRPr.appendMember(pEm);
	}

	@Override
	public void addLanguage(CT_Language pLang) {
		mRPr.appendMember(pLang);
	}

	@Override
	public void addEastAsianLayout(CT_EastAsianLayout pLayout) {
		mRPr.appendMember(pLayout);
	}

	/**
	 * A nested rPrChange is appended like any other member, after whatever properties were
	 * reported before it.
	 */
	@Override
	public void addRPrChange(CT_RPrChange pRPrChange) {
		mRPr.appendMember(pRPrChange);
	}

	/**
	 * Implemented by whoever needs the finished paragraph run properties; it is called once per
	 * paragraph mark rPr element.
	 */
	public interface IParaRPrConsumer {
		public void addParaRPr(CT_ParaRPr pRpr);
	}
}
