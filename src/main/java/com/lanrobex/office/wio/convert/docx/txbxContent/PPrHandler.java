/*
 * Builds a CT_PPr object from a pPr element while it is parsed. For each recognized child element,
 * handleStartElement creates a dedicated child handler that uses this object as its consumer, and
 * hands the element to it. The child then calls back one of the add methods, and each of those
 * appends its result to the shared pPr object. When the pPr element ends, OnTagEnd passes the
 * filled object to the parent consumer supplied at construction. Unrecognized children go to the
 * parser as unknown tags, so nothing from them reaches pPr.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Cnf;
import com.lanrobex.office.opc.wml.CT_DecimalNumber;
import com.lanrobex.office.opc.wml.CT_FramePr;
import com.lanrobex.office.opc.wml.CT_Ind;
import com.lanrobex.office.opc.wml.CT_Jc;
import com.lanrobex.office.opc.wml.CT_NumPr;
import com.lanrobex.office.opc.wml.CT_OnOff;
import com.lanrobex.office.opc.wml.CT_PBdr;
import com.lanrobex.office.opc.wml.CT_PPr;
import com.lanrobex.office.opc.wml.CT_PPrChange;
import com.lanrobex.office.opc.wml.CT_ParaRPr;
import com.lanrobex.office.opc.wml.CT_SectPr;
import com.lanrobex.office.opc.wml.CT_Shd;
import com.lanrobex.office.opc.wml.CT_Spacing;
import com.lanrobex.office.opc.wml.CT_String;
import com.lanrobex.office.opc.wml.CT_Tabs;
import com.lanrobex.office.opc.wml.CT_TextAlignment;
import com.lanrobex.office.opc.wml.CT_TextDirection;
import com.lanrobex.office.opc.wml.CT_TextboxTightWrap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements one consumer interface for each kind of child handler it creates, so every child can
 * report back to this same instance. Supporting a new child element means adding a branch in
 * handleStartElement together with the matching interface and add method.
 */
public class PPrHandler extends OOXMLFixedTagWithChildrenHandler implements StringHandler.IStringConsumer,
		OnOffHandler.IOnOffConsumer, FramePrHandler.IFramePrConsumer, NumPrHandler.INumPrConsumer, PBdrHandler.IPBdrConsumer,
		ShdHandler.IShdConsumer, SpacingHandler.ISpacingConsumer, IndHandler.IIndConsumer, TabsHandler.ITabsConsumer,
		JcHandler.IJcConsumer, TextDirectionHandler.ITextDirectionConsumer, TextAlignmentHandler.ITextAlignmentConsumer,
		TextboxTightWrapHandler.ITextboxTightWrapConsumer, DecimalNumberHandler.IDecimalNumberConsumer, CnfHandler.ICnfConsumer,
		ParaRPrHandler.IParaRPrConsumer,SectPrHandler.ISectPrConsumer,PPrChangeHandler.IPPrChangeConsumer {

	/**
	 * Callback through which the enclosing handler receives the paragraph properties; this class
	 * invokes it from OnTagEnd.
	 */
	public interface IPPrConsumer {
		void addPPr(CT_PPr pPr);
	}
	
	/**
	 * Set in the constructor and read only in OnTagEnd.
	 */
	private IPPrConsumer parentConsumer;

	//the object to be filled
	private CT_PPr pPr;

	/**
	 * Creates the target object up front, so the add callbacks can append to it as soon as the
	 * first child reports. Each pPr element needs its own handler, and therefore its own CT_PPr.
	 * The name "pPr" is given both to the base class and to the object.
	 */
	public PPrHandler(IPPrConsumer consumer) 
	{ 
		super("pPr");
		this.parentConsumer = consumer;
		pPr = new CT_PPr();
		pPr.setTagName("pPr");
	}

	/**
	 * super.OnTagEnd runs before delivery, so the base class finishes its end-of-tag handling
	 * first. The parent then receives pPr with everything the child handlers appended while this
	 * element was open.
	 */
	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		this.parentConsumer.addPPr(pPr);
	}
	
	/**
	 * Only delegates to the base class. Nothing is read from atts, because this handler takes no
	 * attributes from pPr.
	 */
	@Override
	public void StartParsingTag(String tagName, Attributes atts, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, atts, parser);
		//no attributes
	}
	
	@Override
	public void handleStartElement(OOXMLParser parser, String uri, Attributes attributes) throws SAXException {
		
		
		// The stripped local name alone picks the branch. Matching uses equals, so it is exact and
		// case-sensitive: "keepNext" selects an OnOffHandler, while "KeepNext" falls through to
		// the unknown-tag case.
		String localName = StripTagName(uri, parser);
		
		// Every branch follows the same pattern. It builds a handler wired back to this object,
		// and StartAndPushHandler starts that handler on the current element's uri and attributes,
		// so the child handler, not this one, parses the element.
		if("pStyle".equals(localName)) {
			StringHandler handler = new StringHandler(this, "pStyle");
            StartAndPushHandler(handler, parser,uri, attributes);
            
		}else if("keepNext".equals(localName)) {
			// All on/off properties share OnOffHandler and the single addOnOff callback. The tag
			// name passed to the constructor is the only thing that tells keepNext, keepLines,
			// bidi and the others apart here.
			OnOffHandler handler = new OnOffHandler(this,"keepNext");
            StartAndPushHandler(handler, parser,uri, attributes);
            
		}else if("keepLines".equals(localName)) {
			OnOffHandler handler = new OnOffHandler(this,"keepLines");
            StartAndPushHandler(handler, parser,uri, attributes);
            
		}else if("pageBreakBefore".equals(localName)) {
			OnOffHandler handler = new OnOffHandler(this,"pageBreakBefore");
            StartAndPushHandler(handler, parser,uri, attributes);			
            
		}else if("framePr".equals(localName)){
        	// framePr, numPr, pBdr, shd and tabs each have a dedicated handler constructed only
        	// with this consumer, since the handler's class already fixes which element it parses.
        	FramePrHandler handler = new FramePrHandler(this);
            StartAndPushHandler(handler, parser,uri, attributes);
            
		}else if("widowControl".equals(localName)) {
			OnOffHandler handler = new OnOffHandler(this,"widowControl");
            StartAndPushHandler(handler, parser,uri, attributes);
            
		}else if("numPr".equals(localName)) {
        	NumPrHandler handler = new NumPrHandler(this);
            StartAndPushHandler(handler, parser,uri, attributes);
            
		}else if("suppressLineNumbers".equals(localName)) {
			OnOffHandler handler = new OnOffHandler(this,"suppressLineNumbers");
            StartAndPushHandler(handler, parser,uri, attributes);
            
		}else if("pBdr".equals(localName)) {
			PBdrHandler handler = new PBdrHandler(this);
            StartAndPushHandler(handler, parser,uri, attributes);            
            
		}else if("shd".equals(localName)) {
			ShdHandler handler = new ShdHandler(this);
            StartAndPushHandler(handler, parser,uri, attributes);            
            
		}else if("tabs".equals(localName)) {
			TabsHandler handler = new TabsHandler(this);
            StartAndPushHandler(handler, parser,uri, attributes);            
            
		}else if("suppressAutoHyphens".equals(localName)) {
			OnOffHandler handler = new OnOffHandler(this,"suppressAutoHyphens");
            StartAndPushHandler(handler, parser,uri, attributes);            
            
		}else if("kinsoku".equals(localName)) {
			OnOffHandler handler = new OnOffHandler(this,"kinsoku");
            StartAndPushHandler(handler, parser,uri, attributes);            
            
		}else if("wordWrap".equals(localName)) {
			OnOffHandler handler = new OnOffHandler(this,"wordWrap");
            StartAndPushHandler(handler, parser,uri, attributes);            
            
		}else if("overflowPunct".equals(localName)) {
			OnOffHandler handler = new OnOffHandler(this,"overflowPunct");
            StartAndPushHandler(handler, parser,uri, attributes);            
            
		}else if("topLinePunct".equals(localName)) {
			OnOffHandler handler = new OnOffHandler(this,"topLinePunct");
            StartAndPushHandler(handler, parser,uri, attributes);            
            
		}else if("autoSpaceDE".equals(localName)) {
			OnOffHandler handler = new OnOffHandler(this,"autoSpaceDE");
            StartAndPushHandler(handler, parser,uri, attributes);            
			
		}else if("autoSpaceDN".equals(localName)) {
			OnOffHandler handler = new OnOffHandler(this,"autoSpaceDN");
            StartAndPushHandler(handler, parser,uri, attributes);            
			
		}else if("bidi".equals(localName)) {
			OnOffHandler handler = new OnOffHandler(this,"bidi");
            StartAndPushHandler(handler, parser,uri, attributes);            
			
		}else if("adjustRightInd".equals(localName)) {
			OnOffHandler handler = new OnOffHandler(this,"adjustRightInd");
            StartAndPushHandler(handler, parser,uri, attributes);            
			
		}else if("snapToGrid".equals(localName)) {
			OnOffHandler handler = new OnOffHandler(this,"snapToGrid");
            StartAndPushHandler(handler, parser,uri, attributes);			
            
		}else if("spacing".equals(localName)) {
			SpacingHandler handler = new SpacingHandler(this);
            StartAndPushHandler(handler, parser,uri, attributes);			
            
		}else if("ind".equals(localName)) {
			IndHandler handler = new IndHandler(this);
            StartAndPushHandler(handler, parser,uri, attributes);			
            
		}else if("contextualSpacing".equals(localName)) {
			OnOffHandler handler = new OnOffHandler(this,"contextualSpacing");
            StartAndPushHandler(handler, parser,uri, attributes);			
            
		}else if("mirrorIndents".equals(localName)) {
			OnOffHandler handler = new OnOffHandler(this,"mirrorIndents");
            StartAndPushHandler(handler, parser,uri, attributes);			
            
		}else if("suppressOverlap".equals(localName)) {
			OnOffHandler handler = new OnOffHandler(this,"suppressOverlap");
            StartAndPushHandler(handler, parser,uri, attributes);			
            
		}else if("jc".equals(localName)) {
			JcHandler handler = new JcHandler(this);
            StartAndPushHandler(handler, parser,uri, attributes);			
            
		}else if("textDirection".equals(localName)) {
			TextDirectionHandler handler = new TextDirectionHandler(this);
            StartAndPushHandler(handler, parser,uri, attributes);			
            
		}else if("textAlignment".equals(localName)) {
			TextAlignmentHandler handler = new TextAlignmentHandler(this);
            StartAndPushHandler(handler, parser,uri, attributes);			
            
		}else if("textboxTightWrap".equals(localName)) {
			TextboxTightWrapHandler handler = new TextboxTightWrapHandler(this);
            StartAndPushHandler(handler, parser,uri, attributes);			
            
		}else if("outlineLvl".equals(localName)) {
			// outlineLvl and divId both use DecimalNumberHandler and both arrive through
			// addDecimalNumber; only the tag name given here separates them.
			DecimalNumberHandler handler = new DecimalNumberHandler(this, "outlineLvl");
            StartAndPushHandler(handler, parser,uri, attributes);			
            
		}else if("divId".equals(localName)) {
			DecimalNumberHandler handler = new DecimalNumberHandler(this, "divId");
            StartAndPushHandler(handler, parser,uri, attributes);			
            
		}else if("cnfStyle".equals(localName)) {
			CnfHandler handler = new CnfHandler(this);
            StartAndPushHandler(handler, parser,uri, attributes);			
            
		}else if("rPr".equals(localName)) {
			// Inside pPr, rPr is parsed by ParaRPrHandler and reported through addParaRPr, not
			// through a general run-properties callback.
			ParaRPrHandler handler = new ParaRPrHandler(this);
            StartAndPushHandler(handler, parser,uri, attributes);			
            
		}else if("sectPr".equals(localName)) {
			SectPrHandler handler = new SectPrHandler(this);
            StartAndPushHandler(handler, parser,uri, attributes);
			
		}else if("pPrChange".equals(localName)) {
			PPrChangeHandler handler = new PPrChangeHandler(this);
            StartAndPushHandler(handler, parser,uri, attributes);			
        } else {
            // Any other child, including a differently cased name, goes to the parser as an
            // unknown tag. No handler with this object as consumer is pushed for it, so it adds
            // nothing to pPr.
            parser.StartUnknownTag();
        }
	}

	/**
	 * Every add callback below appends to the same pPr without checking for an existing member.
	 * Members therefore sit in the order the child handlers report them, and a repeated child
	 * element causes a further appendMember call.
	 */
	@Override
	public void addString(CT_String string) {
		pPr.appendMember(string);
	}
	
	/**
	 * Receives the results of all on/off branches, for example keepNext, widowControl and
	 * snapToGrid.
	 */
	public void addOnOff(CT_OnOff onOff){
		pPr.appendMember(onOff);
	}
	
	public void addFramePr(CT_FramePr framePr){
		pPr.appendMember(framePr);
	}
	
	public void addNumPr(CT_NumPr numPr){
		pPr.appendMember(numPr);
	}
	
	public void addPBdr(CT_PBdr pBdr){
		pPr.appendMember(pBdr);
	}
	
	public void addShd(CT_Shd shd){
		pPr.appendMember(shd);
	}
	
	public void addSpacing(CT_Spacing spacing){
		pPr.appendMember(spacing);
	}
	
	public void addInd(CT_Ind ind){
		pPr.appendMember(ind);
	}
	
	public void addTabs(CT_Tabs tabs){
		pPr.appendMember(tabs);
	}
	
	public void addJc(CT_Jc jc){
		pPr.appendMember(jc);
	}
	
	public void addTextDirection(CT_TextDirection textDirection){
		pPr.appendMember(textDirection);
	}

	public void addTextAlignment(CT_TextAlignment textAlignment) {
		pPr.appendMember(textAlignment);
	}

	public void addTextboxTightWrap(CT_TextboxTightWrap textboxTightWrap) {
		pPr.appendMember(textboxTightWrap);
	}

	/**
	 * Called for both the outlineLvl and the divId branch.
	 */
	public void addDecimalNumber(CT_DecimalNumber decimalNumber){
		pPr.appendMember(decimalNumber);
	}

	/**
	 * Receives the result of the cnfStyle branch built by CnfHandler.
	 */
	public void addCnfSytle(CT_Cnf cnfStyle) {
		pPr.appendMember(cnfStyle);
	}

	/**
	 * Receives the rPr child of pPr as a CT_ParaRPr.
	 */
	public void addParaRPr(CT_ParaRPr rPr) {
		pPr.appendMember(rPr);
	}

	public void addSectPr(CT_SectPr sectPr) {
		pPr.appendMember(sectPr);
	}

	/**
	 * Receives the pPrChange branch's result and appends it like any other member.
	 */
	@Override
	public void addPPrChange(CT_PPrChange ptChange) {
		pPr.appendMember(ptChange);
	}
}
