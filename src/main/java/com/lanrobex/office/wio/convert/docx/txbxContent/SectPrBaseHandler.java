/*
 * Builds a CT_SectPrBase from a sectPr element. The start tag's four optional rsid attributes are
 * copied onto it. Each recognised child is parsed by a fresh handler that reports its model object
 * back through one of the consumer callbacks implemented here, and every callback appends to the
 * same CT_SectPrBase. The parent consumer receives the object only when the sectPr end tag is
 * reached. SectPrChangeHandler uses this class for the section properties nested in a change
 * record.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Columns;
import com.lanrobex.office.opc.wml.CT_DocGrid;
import com.lanrobex.office.opc.wml.CT_EdnProps;
import com.lanrobex.office.opc.wml.CT_FtnProps;
import com.lanrobex.office.opc.wml.CT_HdrFtrRef;
import com.lanrobex.office.opc.wml.CT_LineNumber;
import com.lanrobex.office.opc.wml.CT_OnOff;
import com.lanrobex.office.opc.wml.CT_PageBorders;
import com.lanrobex.office.opc.wml.CT_PageMar;
import com.lanrobex.office.opc.wml.CT_PageNumber;
import com.lanrobex.office.opc.wml.CT_PageSz;
import com.lanrobex.office.opc.wml.CT_PaperSource;
import com.lanrobex.office.opc.wml.CT_Rel;
import com.lanrobex.office.opc.wml.CT_SectPrBase;
import com.lanrobex.office.opc.wml.CT_SectType;
import com.lanrobex.office.opc.wml.CT_TextDirection;
import com.lanrobex.office.opc.wml.CT_VerticalJc;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SectPrBaseHandler extends OOXMLFixedTagWithChildrenHandler
		implements HdrFtrRefHandler.IHdrFtrRefConsumer,
		FtnPropsHandler.IFtnPropsConsumer,
		EdnPropsHandler.IEdnPropsConsumer,
		SectTypeHandler.ISectTypeConsumer,
		PageSzHandler.IPageSzConsumer,
		PageMarHandler.IPageMarConsumer,
		PaperSourceHandler.IPaperSourceConsumer,
		PageBordersHandler.IPageBordersConsumer,
		LineNumberHandler.ILineNumberConsumer,
		PageNumberHandler.IPageNumberConsumer,
		ColumnsHandler.IColumnsConsumer,
		OnOffHandler.IOnOffConsumer,
		VerticalJcHandler.IVerticalJcConsumer,
		TextDirectionHandler.ITextDirectionConsumer,
		RelHandler.IRelConsumer,
		DocGridHandler.IDocGridConsumer {

	/**
	 * Created once in the constructor and never replaced, so one handler builds exactly one
	 * CT_SectPrBase.
	 */
	private CT_SectPrBase sectPr;
	private ISectPrBaseConsumer parentConsumer;

	/**
	 * parentConsumer is dereferenced only in OnTagEnd, so a null consumer shows up as a
	 * NullPointerException at the closing tag, not here.
	 */
	public SectPrBaseHandler(ISectPrBaseConsumer parentConsumer) {
		super("sectPr");
		this.parentConsumer = parentConsumer;
		this.sectPr = new CT_SectPrBase();
		this.sectPr.setTagName("sectPr");
	}

	public interface ISectPrBaseConsumer {

		public void addSectPr(CT_SectPrBase sectPr);
	}

	/**
	 * Every recognised child has closed and reported through its add* callback before this end tag
	 * arrives, so the parent gets a fully populated object once super.OnTagEnd has run.
	 */
	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);

		this.parentConsumer.addSectPr(this.sectPr);
	}

	@Override
	public void StartParsingTag(String rawName, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(rawName, attributes, parser);

		// Attribute keys are this prefix concatenated directly with the local name, with no
		// separator added here, so an attribute written under another prefix is not found.
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();

		// A missing attribute makes getValue return null, and the guard then leaves the field as
		// it was instead of overwriting it with null.
		String rsidRPr;
                        rsidRPr = attributes.getValue(prefix + "rsidRPr");
                        if (null != rsidRPr) {
                                this.sectPr.rsidRPr = rsidRPr;
                        }


		String rsidDel;
                        rsidDel = attributes.getValue(prefix + "rsidDel");
                        if (null != rsidDel) {
                                this.sectPr.rsidDel = rsidDel;
                        }


		String rsidR;
                        rsidR = attributes.getValue(prefix + "rsidR");
                        if (null != rsidR) {
                                this.sectPr.rsidR = rsidR;
                        }


		String rsidSect;
                        rsidSect = attributes.getValue(prefix + "rsidSect");
                        if (null != rsidSect) {
                                this.sectPr.rsidSect = rsidSect;
                        }

	}

	/**
	 * Children are matched on the local name from StripTagName. Each match gets a new handler
	 * constructed with this object as consumer, which StartAndPushHandler starts and pushes.
	 */
	@Override
	public void handleStartElement(OOXMLParser parser,
			String tag, Attributes attributes) throws SAXException {
		String tagName = StripTagName(tag, parser);

		// Header and footer references share HdrFtrRefHandler and arrive through the single
		// addHdrFtrRef callback, so the element name given to the constructor is what separates
		// them.
		if ("headerReference".equals(tagName)) {
			StartAndPushHandler(new HdrFtrRefHandler(this, "headerReference"), parser, tagName, attributes);
		} else if ("footerReference".equals(tagName)) {
			StartAndPushHandler(new HdrFtrRefHandler(this, "footerReference"), parser, tagName, attributes);
		} else if ("footnotePr".equals(tagName)) {
			StartAndPushHandler(new FtnPropsHandler(this), parser, tag, attributes);
		} else if ("endnotePr".equals(tagName)) {
			StartAndPushHandler(new EdnPropsHandler(this), parser, tag, attributes);
		} else if ("type".equals(tagName)) {
			StartAndPushHandler(new SectTypeHandler(this), parser, tag, attributes);
		} else if ("pgSz".equals(tagName)) {
			StartAndPushHandler(new PageSzHandler(this), parser, tag, attributes);
		} else if ("pgMar".equals(tagName)) {
			StartAndPushHandler(new PageMarHandler(this), parser, tag, attributes);
		} else if ("paperSrc".equals(tagName)) {
			StartAndPushHandler(new PaperSourceHandler(this), parser, tag, attributes);
		} else if ("pgBorders".equals(tagName)) {
			StartAndPushHandler(new PageBordersHandler(this), parser, tag, attributes);
		} else if ("lnNumType".equals(tagName)) {
			StartAndPushHandler(new LineNumberHandler(this), parser, tag, attributes);
		} else if ("pgNumType".equals(tagName)) {
			StartAndPushHandler(new PageNumberHandler(this), parser, tag, attributes);
		} else if ("cols".equals(tagName)) {
			StartAndPushHandler(new ColumnsHandler(this), parser, tag, attributes);
		} else if ("formProt".equals(tagName)) {
			// formProt, noEndnote, titlePg, bidi and rtlGutter all reuse OnOffHandler with their
			// own name and report through addOnOff.
			StartAndPushHandler(new OnOffHandler(this, "formProt"), parser, tag, attributes);
		} else if ("vAlign".equals(tagName)) {
			StartAndPushHandler(new VerticalJcHandler(this), parser, tag, attributes);
		} else if ("noEndnote".equals(tagName)) {
			StartAndPushHandler(new OnOffHandler(this, "noEndnote"), parser, tag, attributes);
		} else if ("titlePg".equals(tagName)) {
			StartAndPushHandler(new OnOffHandler(this, "titlePg"), parser, tag, attributes);
		} else if ("textDirection".equals(tagName)) {
			StartAndPushHandler(new TextDirectionHandler(this), parser, tag, attributes);
		} else if ("bidi".equals(tagName)) {
			StartAndPushHandler(new OnOffHandler(this, "bidi"), parser, tag, attributes);
		} else if ("rtlGutter".equals(tagName)) {
			StartAndPushHandler(new OnOffHandler(this, "rtlGutter"), parser, tag, attributes);
		} else if ("docGrid".equals(tagName)) {
			StartAndPushHandler(new DocGridHandler(this), parser, tag, attributes);
		} else if ("printerSettings".equals(tagName)) {
			StartAndPushHandler(new RelHandler(this, "printerSettings"), parser, tag, attributes);
		} else {
			// Any other child goes to parser.StartUnknownTag and nothing is appended for it. This
			// includes sectPrChange, which only SectPrHandler dispatches.
			parser.StartUnknownTag();
		}

	}

	/**
	 * Callbacks append in arrival order, and since each sibling closes before the next opens,
	 * members follow document order. Repeats are not merged, so two headerReference children yield
	 * two CT_HdrFtrRef members.
	 */
	@Override
	public void addHdrFtrRef(CT_HdrFtrRef hdrFtrRef) {
		this.sectPr.appendMember(hdrFtrRef);
	}

	@Override
	public void addFootnotePr(CT_FtnProps footnotePr) {
		this.sectPr.appendMember(footnotePr);
	}

	@Override
	public void addEndnotePr(CT_EdnProps endnotePr) {
		this.sectPr.appendMember(endnotePr);
	}

	@Override
	public void addType(CT_SectType type) {
		this.sectPr.appendMember(type);
	}

	@Override
	public void addPageSz(CT_PageSz pgSz) {
		this.sectPr.appendMember(pgSz);
	}

	@Override
	public void addPageMar(CT_PageMar pgMar) {
		this.sectPr.appendMember(pgMar);
	}

	@Override
	public void addPaperSource(CT_PaperSource paperSrc) {
		this.sectPr.appendMember(paperSrc);
	}

	@Override
	public void addPageBorders(CT_PageBorders pgBorders) {
		this.sectPr.appendMember(pgBorders);
	}

	@Override
	public void addLnNumType(CT_LineNumber lnNumType) {
		this.sectPr.appendMember(lnNumType);
	}

	@Override
	public void addPgNumType(CT_PageNumber pgNumType) {
		this.sectPr.appendMember(pgNumType);
	}

	@Override
	public void addCols(CT_Columns cols) {
		this.sectPr.appendMember(cols);
	}

	/**
	 * This method appends the CT_OnOff without inspecting it, so which of the five on/off elements
	 * it came from can only be read from the object itself.
	 */
	@Override
	public void addOnOff(CT_OnOff onOff) {
		this.sectPr.appendMember(onOff);
	}

	@Override
	public void addVerticalJc(CT_VerticalJc verticalJc) {
		this.sectPr.appendMember(verticalJc);
	}

	@Override
	public void addTextDirection(CT_TextDirection textDirection) {
		this.sectPr.appendMember(textDirection);
	}

	@Override
	public void addDocGrid(CT_DocGrid docGrid) {
		this.sectPr.appendMember(docGrid);
	}

	/**
	 * Only printerSettings reaches here, through the one RelHandler built in handleStartElement.
	 */
	@Override
	public void addRel(CT_Rel rel) {
		this.sectPr.appendMember(rel);
	}

}
