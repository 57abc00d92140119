/*
 * Builds a CT_TrPrBase from a trPr element by giving each recognised child element its own
 * handler, which calls back into this class. Every callback appends the child's object to the same
 * trPr instance, so members build up in the order the children report them. When the trPr end tag
 * arrives, the finished object goes to the parent consumer. This form omits the ins, del and
 * trPrChange children that TrPrHandler accepts, and it is the form that TrPrChangeHandler nests.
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
import com.lanrobex.office.opc.wml.CT_TrPrBase;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TrPrBaseHandler extends OOXMLFixedTagWithChildrenHandler 
	implements CnfHandler.ICnfConsumer, DecimalNumberHandler.IDecimalNumberConsumer, TblWidthHandler.ITblWidthConsumer, OnOffHandler.IOnOffConsumer, HeightHandler.IHeightConsumer, JcTableHandler.IJcTableConsumer {
	
	public interface ITrPrBaseConsumer {
		public void addTrPrBase(CT_TrPrBase trPrBase);
	}
	/**
	 * This is the single object that all child callbacks write into. It is handed out only in
	 * OnTagEnd, after every child has been appended.
	 */
	private CT_TrPrBase trPr;
	private ITrPrBaseConsumer parentConsumer;
	public TrPrBaseHandler(ITrPrBaseConsumer parentHandler) {
		super("trPr");
		parentConsumer = parentHandler;
		
		trPr = new CT_TrPrBase();
		trPr.setTagName("trPr");
	}
	
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
	
		parentConsumer.addTrPrBase(trPr);
	}
	
	/**
	 * No attributes of trPr are read; the override only delegates to the base class.
	 */
	public void StartParsingTag(String tagName, Attributes att, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, att, parser);
	}
	
	public void handleStartElement(OOXMLParser parser, String uri, Attributes attrs)
            throws SAXException {
               // Dispatch compares the name returned by StripTagName exactly, and
               // case-sensitively, against each expected local name.
               String tagName = StripTagName(uri, parser);
               if("cnfStyle".equals(tagName)){
               	CnfHandler cnfStyleHandler = new CnfHandler(this);
                   this.StartAndPushHandler(cnfStyleHandler, parser, uri, attrs);
               }
               else if("divId".equals(tagName)){
               	// divId, gridBefore and gridAfter share DecimalNumberHandler and one
               	// addDecimalNumber callback. The tag name given to each handler is the only thing
               	// that differs between these three branches.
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
               	// In the same way, wBefore, wAfter and tblCellSpacing all go through
               	// TblWidthHandler and addTblWidth, differing only in the tag name passed in.
               	TblWidthHandler widthHandler = new TblWidthHandler(this, "wBefore");
                   this.StartAndPushHandler(widthHandler, parser, uri, attrs);
               }
               else if("wAfter".equals(tagName)){
               	TblWidthHandler widthHandler = new TblWidthHandler(this, "wAfter");
                   this.StartAndPushHandler(widthHandler, parser, uri, attrs);
               }
               else if("cantSplit".equals(tagName)){
               	// cantSplit, tblHeader and hidden share OnOffHandler and addOnOff in the same way,
               	// differing only in the tag name.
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
               else{
                   // Any other child, including ins, del or trPrChange, goes to the parser as an
                   // unknown tag and adds nothing to trPr.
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
}
