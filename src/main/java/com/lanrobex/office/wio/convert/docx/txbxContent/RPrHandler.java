/*
 * Collects the run properties of an rPr element into one CT_RPr. handleStartElement strips each
 * child tag name and pushes a dedicated child handler for it, with this object as its consumer.
 * Each child handler reports its parsed value through one of the add callbacks, and every callback
 * appends that value to the same CT_RPr. When the rPr element ends, OnTagEnd hands the accumulated
 * object to the parent consumer. An rPrChange child is parsed by RPrChangeHandler and appended
 * like any other property; unrecognized children are passed to the parser as unknown tags.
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
import com.lanrobex.office.opc.wml.CT_RPr;
import com.lanrobex.office.opc.wml.CT_RPrChange;
import com.lanrobex.office.opc.wml.CT_Shd;
import com.lanrobex.office.opc.wml.CT_SignedHpsMeasure;
import com.lanrobex.office.opc.wml.CT_SignedTwipsMeasure;
import com.lanrobex.office.opc.wml.CT_String;
import com.lanrobex.office.opc.wml.CT_TextEffect;
import com.lanrobex.office.opc.wml.CT_TextScale;
import com.lanrobex.office.opc.wml.CT_Underline;
import com.lanrobex.office.opc.wml.CT_VerticalAlignRun;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Each implemented consumer interface matches one kind of child handler created in
 * handleStartElement.
 */
public class RPrHandler extends OOXMLFixedTagWithChildrenHandler implements
		StringHandler.IStringConsumer, FontsHandler.IFontsConsumer,
		OnOffHandler.IOnOffConsumer,
		ColorHandler.IColorConsumer,
		SignedTwipsMeasureHandler.ISignedTwipsMeasureConsumer,
		TextScaleHandler.ITextScaleConsumer,
		HpsMeasureHandler.IHpsMeasureConsumer,
		SignedHpsMeasureHandler.ISignedHpsMeasureConsumer,
		HighlightHandler.IHighlightConsumer,
		UnderlineHandler.IUnderlineConsumer,
		TextEffectHandler.ITextEffectConsumer,
		BorderHandler.IBorderConsumer, ShdHandler.IShdConsumer,
		FitTextHandler.IFitTextConsumer,
		VerticalAlignRunHandler.IVerticalAlignRunConsumer,
		EmHandler.IEmConsumer,
		LanguageHandler.ILanguageConsumer,
		EastAsianLayoutHandler.IEastAsianLayoutConsumer, 
		RPrChangeHandler.IRPrChangeConsumer {
	
	/**
	 * Implemented by whatever element contains rPr; addRPr is called from OnTagEnd with the object
	 * this handler built.
	 */
	public interface IRPrConsumer
	{
		public void addRPr(CT_RPr rPr);
	};

	private IRPrConsumer parentConsumer;
	/**
	 * Every add callback appends to this one object. It is created in the constructor and never
	 * replaced, so the parent receives the same instance the children filled.
	 */
	private CT_RPr rPr;
	
	/**
	 * The parent must be non-null, because OnTagEnd calls it without a check.
	 */
	public RPrHandler(IRPrConsumer parent) {
		super("rPr");
		this.parentConsumer = parent;
		this.rPr = new CT_RPr();
		// The model's tag name is the fixed string rPr, independent of any namespace prefix on the
		// element in the input.
		this.rPr.setTagName("rPr");
	}
	
	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// The base class end handling runs first; the hand-off to the parent comes after it and
		// passes the object the children appended to.
		super.OnTagEnd(parser);
		this.parentConsumer.addRPr(this.rPr);
	}

	/**
	 * Adds nothing to the base behaviour; attributes on rPr itself are not read into the model.
	 */
	@Override
	public void StartParsingTag(String tagName, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attrs, parser);
	}

	public void handleStartElement(OOXMLParser parser, String fullTagName,
			Attributes attrs) throws SAXException {
		// The comparisons below use the name returned by StripTagName, not the full qualified
		// name. Every matching child, including a repeated one, gets its own new handler.
		String tagName = StripTagName(fullTagName, parser);
		if("rStyle".equals(tagName))
		{
			StringHandler handler = new StringHandler(this, "rStyle");
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("rFonts".equals(tagName))
		{
			FontsHandler handler = new FontsHandler(this);
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("b".equals(tagName))
		{
			// All toggle properties share OnOffHandler and come back through addOnOff. The tag
			// name passed to the constructor is the only argument that differs, so it alone
			// separates, for example, b from i.
			OnOffHandler handler = new OnOffHandler(this, "b");
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("bCs".equals(tagName))
		{
			OnOffHandler handler = new OnOffHandler(this, "bCs");
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("i".equals(tagName))
		{
			OnOffHandler handler = new OnOffHandler(this, "i");
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("iCs".equals(tagName))
		{
			OnOffHandler handler = new OnOffHandler(this, "iCs");
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("caps".equals(tagName))
		{
			OnOffHandler handler = new OnOffHandler(this, "caps");
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("smallCaps".equals(tagName))
		{
			OnOffHandler handler = new OnOffHandler(this, "smallCaps");
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("strike".equals(tagName))
		{
			OnOffHandler handler = new OnOffHandler(this, "strike");
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("dstrike".equals(tagName))
		{
			OnOffHandler handler = new OnOffHandler(this, "dstrike");
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("outline".equals(tagName))
		{
			OnOffHandler handler = new OnOffHandler(this, "outline");
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("shadow".equals(tagName))
		{
			OnOffHandler handler = new OnOffHandler(this, "shadow");
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("emboss".equals(tagName))
		{
			OnOffHandler handler = new OnOffHandler(this, "emboss");
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("imprint".equals(tagName))
		{
			OnOffHandler handler = new OnOffHandler(this, "imprint");
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("noProof".equals(tagName))
		{
			OnOffHandler handler = new OnOffHandler(this, "noProof");
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("snapToGrid".equals(tagName))
		{
			OnOffHandler handler = new OnOffHandler(this, "snapToGrid");
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("vanish".equals(tagName))
		{
			OnOffHandler handler = new OnOffHandler(this, "vanish");
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("webHidden".equals(tagName))
		{
			OnOffHandler handler = new OnOffHandler(this, "webHidden");
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("color".equals(tagName))
		{
			// color has its own handler and returns through addColor.
			ColorHandler handler = new ColorHandler(this);
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("spacing".equals(tagName))
		{
			// spacing is parsed as a signed twips measure and returned through addSpacing.
			SignedTwipsMeasureHandler handler =
					new SignedTwipsMeasureHandler(this);
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("w".equals(tagName))
		{
			// The w element is read as a text scale and returned through addW.
			TextScaleHandler handler = new TextScaleHandler(this);
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("kern".equals(tagName))
		{
			// kern, sz and szCs share HpsMeasureHandler and all return through addHpsMeasure. The
			// name passed in is the only argument that tells them apart.
			HpsMeasureHandler handler = new HpsMeasureHandler(this, "kern");
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("position".equals(tagName))
		{
			// position is the only signed half-point measure here and returns through addPosition.
			SignedHpsMeasureHandler handler = new SignedHpsMeasureHandler(this);
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("sz".equals(tagName))
		{
			HpsMeasureHandler handler = new HpsMeasureHandler(this, "sz");
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("szCs".equals(tagName))
		{
			HpsMeasureHandler handler = new HpsMeasureHandler(this, "szCs");
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("highlight".equals(tagName))
		{
			// highlight, u and effect each have their own handler and matching callback.
			HighlightHandler handler = 
					new HighlightHandler(this);
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("u".equals(tagName))
		{
			UnderlineHandler handler = new UnderlineHandler(this);
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("effect".equals(tagName))
		{
			TextEffectHandler handler = 
					new TextEffectHandler(this);
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("bdr".equals(tagName))
		{
			// BorderHandler is given bdr as its tag name, and the returned border goes through
			// addBorder.
			BorderHandler handler = new BorderHandler(this, "bdr");
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("shd".equals(tagName))
		{
			ShdHandler handler = new ShdHandler(this);
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("fitText".equals(tagName))
		{
			// fitText, vertAlign, em, lang and eastAsianLayout likewise map one element to one
			// handler and one callback.
			FitTextHandler handler = new FitTextHandler(this);
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("vertAlign".equals(tagName))
		{
			VerticalAlignRunHandler handler = new VerticalAlignRunHandler(this);
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("rtl".equals(tagName))
		{
			// rtl and cs are further on/off flags, appended through addOnOff like b and i.
			OnOffHandler handler = new OnOffHandler(this, "rtl");
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("cs".equals(tagName))
		{
			OnOffHandler handler = new OnOffHandler(this, "cs");
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("em".equals(tagName))
		{
			EmHandler handler = new EmHandler(this);
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("lang".equals(tagName))
		{
			LanguageHandler handler = new LanguageHandler(this);
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("eastAsianLayout".equals(tagName))
		{
			EastAsianLayoutHandler handler = new EastAsianLayoutHandler(this);
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("specVanish".equals(tagName))
		{
			OnOffHandler handler = new OnOffHandler(this, "specVanish");
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("oMath".equals(tagName))
		{
			OnOffHandler handler = new OnOffHandler(this, "oMath");
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else if("rPrChange".equals(tagName))
		{
			// A tracked change record nests its own rPr inside it. RPrChangeHandler builds the
			// record and returns it through addRPrChange, so the whole change ends up as one
			// member of this CT_RPr.
			RPrChangeHandler handler = new RPrChangeHandler(this);
			StartAndPushHandler(handler, parser, fullTagName, attrs);
		}
		else
		{
			// Any other child is not modelled: the parser is told to treat it as unknown, and no
			// handler with this consumer is pushed, so it adds nothing to rPr.
			parser.StartUnknownTag();
		}
	}

	/**
	 * Only the rStyle branch creates a StringHandler here, so this receives the run style
	 * reference.
	 */
	@Override
	public void addString(CT_String s)
	{
		this.rPr.appendMember(s);
	}

	@Override
	public void addFonts(CT_Fonts fonts)
	{
		this.rPr.appendMember(fonts);
	}

	/**
	 * Receives every on/off flag, from b through oMath. Each call appends another member, so the
	 * members follow the order in which these callbacks are made.
	 */
	@Override
	public void addOnOff(CT_OnOff onoff)
	{
		this.rPr.appendMember(onoff);
	}

	@Override
	public void addColor(CT_Color c)
	{
		this.rPr.appendMember(c);
	}

	@Override
	public void addSpacing(CT_SignedTwipsMeasure spacing)
	{
		this.rPr.appendMember(spacing);
	}

	@Override
	public void addW(CT_TextScale w)
	{
		this.rPr.appendMember(w);
	}

	/**
	 * Receives kern, sz and szCs alike.
	 */
	@Override
	public void addHpsMeasure(CT_HpsMeasure hpsMeasure)
	{
		this.rPr.appendMember(hpsMeasure);
	}

	@Override
	public void addPosition(CT_SignedHpsMeasure signedHpsMeasure)
	{
		this.rPr.appendMember(signedHpsMeasure);
	}

	@Override
	public void addHighlight(CT_Highlight highlight)
	{
		this.rPr.appendMember(highlight);
	}

	@Override
	public void addUnderline(CT_Underline underline)
	{
		this.rPr.appendMember(underline);
	}

	@Override
	public void addEffect(CT_TextEffect textEffect)
	{
		this.rPr.appendMember(textEffect);
	}

	@Override
	public void addBorder(CT_Border border)
	{
		this.rPr.appendMember(border);
	}

	@Override
	public void addShd(CT_Shd shd)
	{
		this.rPr.appendMember(shd);
	}

	@Override
	public void addFitText(CT_FitText fitText)
	{
		this.rPr.appendMember(fitText);		
	}

	@Override
	public void addVerticalAlign(CT_VerticalAlignRun verticalAlignRun)
	{
		this.rPr.appendMember(verticalAlignRun);
	}

	@Override
	public void addEm(CT_Em em)
	{
		this.rPr.appendMember(em);	
	}

	@Override
	public void addLanguage(CT_Language lang)
	{
		this.rPr.appendMember(lang);		
	}

	@Override
	public void addEastAsianLayout(CT_EastAsianLayout eastAsianLayout)
	{
		this.rPr.appendMember(eastAsianLayout);
	}

	/**
	 * Appends the change record built by RPrChangeHandler, which itself holds the previous
	 * properties as a CT_RPrOriginal.
	 */
	@Override
	public void addRPrChange(CT_RPrChange rPrChange)
	{
		this.rPr.appendMember(rPrChange);
	};
}
