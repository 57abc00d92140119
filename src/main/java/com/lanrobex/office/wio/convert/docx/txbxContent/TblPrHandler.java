/*
 * Builds a CT_TblPr model for a table-properties element while the document is parsed as a stream.
 * handleStartElement compares each child's prefix-stripped name, creates the matching child
 * handler and pushes it onto the parser. Each child handler later reports its finished object
 * through one of the consumer callbacks, and that callback appends it to the shared tblPr. The
 * filled tblPr goes to the parent consumer only in OnTagEnd, so the parent receives it once, after
 * the children have been handled.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_DecimalNumber;
import com.lanrobex.office.opc.wml.CT_JcTable;
import com.lanrobex.office.opc.wml.CT_OnOff;
import com.lanrobex.office.opc.wml.CT_Shd;
import com.lanrobex.office.opc.wml.CT_String;
import com.lanrobex.office.opc.wml.CT_TblBorders;
import com.lanrobex.office.opc.wml.CT_TblCellMar;
import com.lanrobex.office.opc.wml.CT_TblLayoutType;
import com.lanrobex.office.opc.wml.CT_TblLook;
import com.lanrobex.office.opc.wml.CT_TblOverlap;
import com.lanrobex.office.opc.wml.CT_TblPPr;
import com.lanrobex.office.opc.wml.CT_TblPr;
import com.lanrobex.office.opc.wml.CT_TblPrChange;
import com.lanrobex.office.opc.wml.CT_TblWidth;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TblPrHandler extends OOXMLFixedTagWithChildrenHandler implements
		StringHandler.IStringConsumer,
		TblPPrHandler.ITblPPrConsumer,
		TblOverlapHandler.ITblOverlapConsumer,
		OnOffHandler.IOnOffConsumer,
		DecimalNumberHandler.IDecimalNumberConsumer,
		TblWidthHandler.ITblWidthConsumer,
		JcTableHandler.IJcTableConsumer,
		TblBordersHandler.ITblBordersConsumer,
		ShdHandler.IShdConsumer,
		TblLayoutTypeHandler.ITblLayoutTypeConsumer,
		TblCellMarHandler.ITblCellMarConsumer,
		TblLookHandler.ITblLookConsumer,
		TblPrChangeHandler.ITblPrChangeConsumer {

	/**
	 * Receiver of the finished table properties; this handler calls addTblPr on it exactly once,
	 * from OnTagEnd.
	 */
	public interface ITblPrConsmer {
		public void addTblPr(CT_TblPr tblPr);
	}

	private ITblPrConsmer parentConsumer;
	/**
	 * Holds every recognised child in the order its handler reports it; it is created in the
	 * constructor, so callbacks never find it null.
	 */
	private CT_TblPr tblPr;

	public TblPrHandler(ITblPrConsmer p) {
		super("tblPr");//$NON-NLS-1$
		parentConsumer = p;
		tblPr = new CT_TblPr();
		// The model carries its own tag name, set here to the element name this handler is
		// registered for.
		tblPr.setTagName("tblPr");//$NON-NLS-1$
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// The hand-off waits until the element ends, so the parent gets tblPr with all the
		// children appended before this point.
		parentConsumer.addTblPr(tblPr);
	}

	@Override
	public void StartParsingTag(String name, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		// Only delegates to the base class; no attribute of the tblPr element itself is copied
		// into the model here.
		super.StartParsingTag(name, attributes, parser);
	}

	@Override
	public void handleStartElement(OOXMLParser parser,
			String localName, Attributes attributes) throws SAXException {
		// Matching uses the name returned by StripTagName, while the original localName is still
		// what most branches pass on to the child handler.
		String cmpName = StripTagName(localName, parser);
		// One handler type can serve several element names: its constructor argument becomes the
		// child's tag name. For example, tblStyle, tblCaption and tblDescription all arrive
		// through addString and differ only by that name.
		if ("tblStyle".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new StringHandler(this, "tblStyle"), parser,//$NON-NLS-1$
					localName, attributes);
		} else if ("tblpPr".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new TblPPrHandler(this), parser, localName,
					attributes);
		} else if ("tblOverlap".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new TblOverlapHandler(this), parser, localName,
					attributes);
		} else if ("bidiVisual".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new OnOffHandler(this, "bidiVisual"), parser,//$NON-NLS-1$
					localName, attributes);
		} else if ("tblStyleRowBandSize".equals(cmpName)) {//$NON-NLS-1$
			// tblStyleRowBandSize and tblStyleColBandSize share DecimalNumberHandler and both come
			// back through addDecimalNumber, told apart by the tag name given here.
			StartAndPushHandler(new DecimalNumberHandler(this,
					"tblStyleRowBandSize"), parser, localName, attributes);//$NON-NLS-1$
		} else if ("tblStyleColBandSize".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new DecimalNumberHandler(this,
					"tblStyleColBandSize"), parser, localName, attributes);//$NON-NLS-1$
		} else if ("tblW".equals(cmpName)) {//$NON-NLS-1$
			// tblW, tblCellSpacing and tblInd all use TblWidthHandler, which reports its
			// CT_TblWidth from its own StartParsingTag, before this handler sees the element end.
			StartAndPushHandler(new TblWidthHandler(this, "tblW"), parser,//$NON-NLS-1$
					localName, attributes);
		} else if ("jc".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new JcTableHandler(this), parser, cmpName,
					attributes);
		} else if ("tblCellSpacing".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new TblWidthHandler(this, "tblCellSpacing"),//$NON-NLS-1$
					parser, localName, attributes);
		} else if ("tblInd".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new TblWidthHandler(this, "tblInd"), parser,//$NON-NLS-1$
					localName, attributes);
		} else if ("tblBorders".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new TblBordersHandler(this), parser, localName,
					attributes);
		} else if ("shd".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new ShdHandler(this), parser, localName,
					attributes);
		} else if ("tblLayout".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new TblLayoutTypeHandler(this), parser,
					localName, attributes);
		} else if ("tblCellMar".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new TblCellMarHandler(this), parser, localName,
					attributes);
		} else if ("tblLook".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new TblLookHandler(this), parser, localName,
					attributes);
		} else if ("tblCaption".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new StringHandler(this, "tblCaption"), parser,//$NON-NLS-1$
					localName, attributes);
		} else if ("tblDescription".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new StringHandler(this, "tblDescription"),//$NON-NLS-1$
					parser, localName, attributes);
		} else if ("tblPrChange".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new TblPrChangeHandler(this), parser, localName,
					attributes);
		} else {
			// Any other child name goes to the parser's unknown-tag handling, and nothing is
			// appended to tblPr for it.
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addString(CT_String string) {
		// The callbacks append without any check, so an element that appears twice in the input
		// yields two members in tblPr.
		tblPr.appendMember(string);
	}

	public void addTblPPr(CT_TblPPr tblPPr) {
		tblPr.appendMember(tblPPr);
	}

	public void addTblOverlap(CT_TblOverlap tblOverlap) {
		tblPr.appendMember(tblOverlap);
	}

	public void addOnOff(CT_OnOff onOff) {
		tblPr.appendMember(onOff);
	}

	public void addDecimalNumber(CT_DecimalNumber decimalNumber) {
		tblPr.appendMember(decimalNumber);
	}

	public void addTblWidth(CT_TblWidth tblWidth) {
		tblPr.appendMember(tblWidth);
	}

	public void addJc(CT_JcTable Jc) {
		tblPr.appendMember(Jc);
	}

	public void addTblBorders(CT_TblBorders tblBorders) {
		tblPr.appendMember(tblBorders);
	}

	public void addShd(CT_Shd shd) {
		tblPr.appendMember(shd);
	}

	public void addTblLayout(CT_TblLayoutType tblLayout) {
		tblPr.appendMember(tblLayout);
	}

	public void addTblCellMar(CT_TblCellMar tblCellMar) {
		tblPr.appendMember(tblCellMar);
	}

	public void addTblLook(CT_TblLook tblLook) {
		tblPr.appendMember(tblLook);
	}

	public void addTblPrChange(CT_TblPrChange tblPrChange) {
		tblPr.appendMember(tblPrChange);
	}

}
