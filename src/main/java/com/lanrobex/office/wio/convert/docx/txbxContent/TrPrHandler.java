/*
 * Builds a CT_TrPr from a trPr element. For each recognised child it creates a handler that
 * reports back through one of the consumer interfaces this class implements. All callbacks append
 * to the same trPr object, and the parent consumer receives it once, when the trPr end tag is
 * reached. It accepts the children of TrPrBaseHandler plus ins, del and trPrChange. A trPrChange
 * is parsed by TrPrChangeHandler, whose nested trPr uses the base handler, so change nesting stops
 * at one level.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Cnf;
import com.lanrobex.office.opc.wml.CT_DecimalNumber;
import com.lanrobex.office.opc.wml.CT_Height;
import com.lanrobex.office.opc.wml.CT_JcTable;
import com.lanrobex.office.opc.wml.CT_OnOff;
import com.lanrobex.office.opc.wml.CT_TblWidth;
import com.lanrobex.office.opc.wml.CT_TrPr;
import com.lanrobex.office.opc.wml.CT_TrPrChange;
import com.lanrobex.office.opc.wml.CT_TrackChange;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TrPrHandler extends OOXMLFixedTagWithChildrenHandler 
	implements CnfHandler.ICnfConsumer, DecimalNumberHandler.IDecimalNumberConsumer, TblWidthHandler.ITblWidthConsumer, OnOffHandler.IOnOffConsumer, HeightHandler.IHeightConsumer, JcTableHandler.IJcTableConsumer, TrackChangeHandler.ITrackChangeConsumer, TrPrChangeHandler.ITrPrChangeConsumer {
	
	public interface ITrPrConsumer {
		public void addTrPr(CT_TrPr trPr);
	}
	/**
	 * This accumulator is shared by all child callbacks. It is passed up only from OnTagEnd, so
	 * this handler never gives the parent a reference before the end tag.
	 */
	private CT_TrPr trPr;
	private ITrPrConsumer parentConsumer;
	public TrPrHandler(ITrPrConsumer parentHandler) {
		super("trPr");
		parentConsumer = parentHandler;
		
		trPr = new CT_TrPr();
		trPr.setTagName("trPr");
	}
	
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
	
		parentConsumer.addTrPr(trPr);
	}
	
	public void StartParsingTag(String tagName, Attributes att, OOXMLParser parser) throws OOXMLException {
		// No trPr attributes are read here.
		super.StartParsingTag(tagName, att, parser);
	}
	
	public void handleStartElement(OOXMLParser parser, String uri, Attributes attrs)
            throws SAXException {
               String tagName = StripTagName(uri, parser);
               if("cnfStyle".equals(tagName)){
               	CnfHandler cnfStyleHandler = new CnfHandler(this);
                   this.StartAndPushHandler(cnfStyleHandler, parser, uri, attrs);
               }
               else if("divId".equals(tagName)){
               	// The three decimal-number children share one handler type and the single
               	// addDecimalNumber callback. Only the tag name given to the constructor differs
               	// between these branches.
               	DecimalNumberHandler divId = new DecimalNumberHandler(this, "divId");
                   this.StartAndPushHandler(divId, parser, uri, attrs);
               }
               else if("gridBefore".equals(tagName)){
               	DecimalNumberHandler gridBeforeHandler = new DecimalNumberHandler(this, "gridBefore");
                   this.StartAndPushHandler(gridBeforeHandler, parser, uri, attrs);
               }
               else if("gridAfter".equals(tagName)){
               	DecimalNumberHandler gridAfterHandler = new DecimalNumberHandler(this, "gridAfter");
                   this.StartAndPushHandler(gridAfterHandler, parser, uri, attrs);
               }
               else if("wBefore".equals(tagName)){
               	// wBefore, wAfter and tblCellSpacing share TblWidthHandler and addTblWidth in the
               	// same way.
               	TblWidthHandler widthHandler = new TblWidthHandler(this, "wBefore");
                   this.StartAndPushHandler(widthHandler, parser, uri, attrs);
               }
               else if("wAfter".equals(tagName)){
               	TblWidthHandler widthHandler = new TblWidthHandler(this, "wAfter");
                   this.StartAndPushHandler(widthHandler, parser, uri, attrs);
               }
               else if("cantSplit".equals(tagName)){
               	// cantSplit, tblHeader and hidden likewise share OnOffHandler and addOnOff.
               	OnOffHandler onOffHandler = new OnOffHandler(this, "cantSplit");
                   this.StartAndPushHandler(onOffHandler, parser, uri, attrs);
               }
               else if("trHeight".equals(tagName)){
               	HeightHandler heightHandler = new HeightHandler(this);
                   this.StartAndPushHandler(heightHandler, parser, uri, attrs);
               }
               else if("tblHeader".equals(tagName)){
               	OnOffHandler onOffHandler = new OnOffHandler(this, "tblHeader");
                   this.StartAndPushHandler(onOffHandler, parser, uri, attrs);
               }
               else if("tblCellSpacing".equals(tagName)){
               	TblWidthHandler widthHandler = new TblWidthHandler(this, "tblCellSpacing");
                   this.StartAndPushHandler(widthHandler, parser, uri, attrs);
               }
               else if("jc".equals(tagName)){
               	JcTableHandler jcHandler = new JcTableHandler(this);
                   this.StartAndPushHandler(jcHandler, parser, uri, attrs);
               }
               else if("hidden".equals(tagName)){
               	OnOffHandler onOffHandler = new OnOffHandler(this, "hidden");
                   this.StartAndPushHandler(onOffHandler, parser, uri, attrs);
               }
               else if("ins".equals(tagName)){
               	// ins and del both use TrackChangeHandler, which reports its object from the start
               	// tag, and both arrive in addTrackChange. The object's tag name, set from the
               	// constructor argument, is what tells them apart.
               	TrackChangeHandler ins = new TrackChangeHandler(this, "ins");
                   this.StartAndPushHandler(ins, parser, uri, attrs);
               }
               else if("del".equals(tagName)){
               	TrackChangeHandler del = new TrackChangeHandler(this, "del");
                   this.StartAndPushHandler(del, parser, uri, attrs);
               }
               else if("trPrChange".equals(tagName)){
               	// The nested change handler reports through addTrPrChange when its own end tag
               	// arrives, after its attributes and inner trPr are filled.
               	TrPrChangeHandler trPrChange = new TrPrChangeHandler(this);
                   this.StartAndPushHandler(trPrChange, parser, uri, attrs);
               }
               else{
                   // Unrecognised children go to the parser as unknown tags and add nothing to
                   // trPr.
                   parser.StartUnknownTag();
               }
       }

	@Override
	public void addCnfSytle(CT_Cnf cnf) {
		trPr.appendMember(cnf);
		
	}

	@Override
	public void addDecimalNumber(CT_DecimalNumber dn) {
		trPr.appendMember(dn);
		
	}

	@Override
	public void addTblWidth(CT_TblWidth tw) {
		trPr.appendMember(tw);
		
	}

	@Override
	public void addOnOff(CT_OnOff onOff) {
		trPr.appendMember(onOff);
		
	}

	@Override
	public void addTrHeight(CT_Height height) {
		trPr.appendMember(height);
		
	}

	@Override
	public void addJc(CT_JcTable jc) {
		trPr.appendMember(jc);
		
	}

	@Override
	public void addTrackChange(CT_TrackChange ins) {
		trPr.appendMember(ins);
		
	}

	@Override
	public void addTrPrChange(CT_TrPrChange o) {
		trPr.appendMember(o);
		
	}
}
