/*
 * Parses the tcPr element nested inside tcPrChange into a CT_TcPrInner. Each known child tag gets
 * its own sub-handler pushed on the parser; the sub-handler reports back through one of the add
 * methods, and each add method appends to one shared CT_TcPrInner. It differs from the outer tcPr
 * parsing only in the object type built and in having no tcPrChange branch, so revision records
 * cannot nest. The finished object passes to the consumer, such as TcPrChangeHandler, when the
 * element closes.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_CellMergeTrackChange;
import com.lanrobex.office.opc.wml.CT_Cnf;
import com.lanrobex.office.opc.wml.CT_DecimalNumber;
import com.lanrobex.office.opc.wml.CT_HMerge;
import com.lanrobex.office.opc.wml.CT_Headers;
import com.lanrobex.office.opc.wml.CT_OnOff;
import com.lanrobex.office.opc.wml.CT_Shd;
import com.lanrobex.office.opc.wml.CT_TblWidth;
import com.lanrobex.office.opc.wml.CT_TcBorders;
import com.lanrobex.office.opc.wml.CT_TcMar;
import com.lanrobex.office.opc.wml.CT_TcPrInner;
import com.lanrobex.office.opc.wml.CT_TextDirection;
import com.lanrobex.office.opc.wml.CT_TrackChange;
import com.lanrobex.office.opc.wml.CT_VMerge;
import com.lanrobex.office.opc.wml.CT_VerticalJc;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TcPrInnerHandler extends OOXMLFixedTagWithChildrenHandler
		implements CnfHandler.ICnfConsumer, TblWidthHandler.ITblWidthConsumer,DecimalNumberHandler.IDecimalNumberConsumer,HMergeHandler.IHMergeConsumer,
		VMergeHandler.IVMergeConsumer,TcBordersHandler.ITcBordersConsumer,ShdHandler.IShdConsumer,OnOffHandler.IOnOffConsumer,
		TcMarHandler.ITcMarConsumer,TextDirectionHandler.ITextDirectionConsumer,HeadersHandler.IHeadersConsumer,
		TrackChangeHandler.ITrackChangeConsumer,CellMergeTrackChangeHandler.ICellMergeTrackChangeConsumer,
		VerticalJcHandler.IVerticalJcConsumer{

	/**
	 * Holds a CT_TcPrInner; every add method appends here, in callback order.
	 */
	private CT_TcPrInner tcPr;
	private ITcPrInnerConsumer  parentConsumer;
	
	public interface ITcPrInnerConsumer{
		public void addTcPrInner(CT_TcPrInner tcPrInner);
	}

	public TcPrInnerHandler(ITcPrInnerConsumer consumer) {
		// Uses the same tag name, tcPr, as the outer handler, so one XML element name produces
		// either object type depending on which parent pushed the handler.
		super("tcPr");
		this.parentConsumer = consumer;
		this.tcPr = new CT_TcPrInner();
		this.tcPr.setTagName("tcPr");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// Called only after all children have closed, so the consumer receives the complete inner
		// properties.
		this.parentConsumer.addTcPrInner(tcPr);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes atts,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, atts, parser);
	}

	@Override
	public void handleStartElement(final OOXMLParser parse, final String tag,
			final Attributes attrs) throws SAXException {

		final String stripTagName = StripTagName(tag, parse);

		// First matching branch wins; unrecognised children, including tcPrChange, go to
		// StartUnknownTag and add nothing.
		if ("cnfStyle".equals(stripTagName)) {
			StartAndPushHandler(new CnfHandler(this), parse, tag, attrs);
		} else if ("tcW".endsWith(stripTagName)) {
			StartAndPushHandler(new TblWidthHandler(this,"tcW"), parse, tag, attrs);
		} else if ("gridSpan".endsWith(stripTagName)) {
			StartAndPushHandler(new DecimalNumberHandler(this,"gridSpan"), parse, tag, attrs);
		} else if ("hMerge".endsWith(stripTagName)) {
			StartAndPushHandler(new HMergeHandler(this), parse, tag, attrs);
		} else if ("vMerge".endsWith(stripTagName)) {
			StartAndPushHandler(new VMergeHandler(this), parse, tag, attrs);
		} else if ("tcBorders".endsWith(stripTagName)) {
			StartAndPushHandler(new TcBordersHandler(this), parse, tag, attrs);
		} else if ("shd".endsWith(stripTagName)) {
			StartAndPushHandler(new ShdHandler(this), parse, tag, attrs);
		} else if ("noWrap".endsWith(stripTagName)) {
			// noWrap, tcFitText and hideMark all use OnOffHandler and return through addOnOff;
			// only the name given to the handler differs.
			StartAndPushHandler(new OnOffHandler(this,"noWrap"), parse, tag, attrs);
		} else if ("tcMar".endsWith(stripTagName)) {
			StartAndPushHandler(new TcMarHandler(this), parse, tag, attrs);
		} else if ("textDirection".endsWith(stripTagName)) {
			StartAndPushHandler(new TextDirectionHandler(this), parse, tag, attrs);
		} else if ("tcFitText".endsWith(stripTagName)) {
			StartAndPushHandler(new OnOffHandler(this,"tcFitText"), parse, tag, attrs);
		}  else if ("vAlign".endsWith(stripTagName)) {
			StartAndPushHandler(new VerticalJcHandler(this), parse, tag, attrs);
		}  else if ("hideMark".endsWith(stripTagName)) {
			StartAndPushHandler(new OnOffHandler(this,"hideMark"), parse, tag, attrs);
		} else if ("headers".endsWith(stripTagName)) {
			StartAndPushHandler(new HeadersHandler(this), parse, tag, attrs);
		} else if ("cellIns".endsWith(stripTagName)) {
			// cellIns and cellDel share TrackChangeHandler and the addTrackChange callback, told
			// apart only by the name passed in.
			StartAndPushHandler(new TrackChangeHandler(this,"cellIns"), parse, tag, attrs);
		} else if ("cellDel".endsWith(stripTagName)) {
			StartAndPushHandler(new TrackChangeHandler(this,"cellDel"), parse, tag, attrs);
		}else if ("cellMerge".endsWith(stripTagName)) {
			StartAndPushHandler(new CellMergeTrackChangeHandler(this), parse, tag, attrs);
		} else {
			parse.StartUnknownTag();
		}
	}

	@Override
	public void addCnfSytle(CT_Cnf cnfStyle) {
		this.tcPr.appendMember(cnfStyle);
	}

	@Override
	public void addTblWidth(CT_TblWidth tblWidth) {
		// Only the tcW child reaches this callback in this handler.
		this.tcPr.appendMember(tblWidth);
	}

	@Override
	public void addDecimalNumber(CT_DecimalNumber decimalNumber) {
		// Only the gridSpan child reaches this callback here.
		this.tcPr.appendMember(decimalNumber);
	}

	@Override
	public void addHMerge(CT_HMerge hMerge) {
		this.tcPr.appendMember(hMerge);
	}

	@Override
	public void addVMerge(CT_VMerge vMerge) {
		this.tcPr.appendMember(vMerge);
	}

	@Override
	public void addTcBorders(CT_TcBorders tcBorders) {
		this.tcPr.appendMember(tcBorders);
	}

	@Override
	public void addShd(CT_Shd shd) {
		this.tcPr.appendMember(shd);
	}

	@Override
	public void addOnOff(CT_OnOff onOff) {
		// Shared by the three on/off children; each call appends a new member, so repeated
		// children are all kept.
		this.tcPr.appendMember(onOff);
	}

	@Override
	public void addTcMar(CT_TcMar tcMar) {
		this.tcPr.appendMember(tcMar);
	}

	@Override
	public void addTextDirection(CT_TextDirection textDirection) {
		this.tcPr.appendMember(textDirection);
	}

	@Override
	public void addHeaders(CT_Headers headers) {
		this.tcPr.appendMember(headers);
	}

	@Override
	public void addTrackChange(CT_TrackChange trackChange) {
		// Receives both cellIns and cellDel records.
		this.tcPr.appendMember(trackChange);
	}

	@Override
	public void addCellMerge(CT_CellMergeTrackChange cellMergeTrackChange) {
		this.tcPr.appendMember(cellMergeTrackChange);
	}

	@Override
	public void addVerticalJc(CT_VerticalJc verticalJc) {
		this.tcPr.appendMember(verticalJc);
	}

}
