/*
 * Builds a CT_SectPr for a sectPr element. The four optional rsid attributes are copied when the
 * start tag is read, each recognised child is parsed by its own handler whose add* callback
 * appends the result, and the finished object goes to the parent consumer at the end tag. It
 * accepts the same children as SectPrBaseHandler plus sectPrChange, which SectPrChangeHandler
 * turns into a CT_SectPrChange holding a nested CT_SectPrBase. Both classes use the tag name
 * sectPr, and which one runs is decided by the handler that creates it.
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
import com.lanrobex.office.opc.wml.CT_SectPr;
import com.lanrobex.office.opc.wml.CT_SectPrChange;
import com.lanrobex.office.opc.wml.CT_SectType;
import com.lanrobex.office.opc.wml.CT_TextDirection;
import com.lanrobex.office.opc.wml.CT_VerticalJc;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SectPrHandler extends OOXMLFixedTagWithChildrenHandler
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
		DocGridHandler.IDocGridConsumer,
		SectPrChangeHandler.ISectPrChangeConsumer {

	/**
	 * Single CT_SectPr per handler, filled by StartParsingTag and the add* callbacks and handed to
	 * the parent in OnTagEnd.
	 */
	private CT_SectPr sectPr;
	private ISectPrConsumer parentConsumer;

	/**
	 * A null parentConsumer is only noticed at the closing tag, when OnTagEnd calls it.
	 */
	public SectPrHandler(ISectPrConsumer parentConsumer) {
		super("sectPr");
		this.parentConsumer = parentConsumer;
		this.sectPr = new CT_SectPr();
		this.sectPr.setTagName("sectPr");
	}

	public interface ISectPrConsumer {

		public void addSectPr(CT_SectPr sectPr);
	}

	/**
	 * Runs after all recognised children, including any sectPrChange, have closed and appended
	 * their objects, so the consumer sees the complete section properties.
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

		// Attribute names are formed by plain concatenation of this prefix and the local name, so
		// attributes under any other prefix are ignored.
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();

		// rsidRPr, rsidDel, rsidR and rsidSect are each optional and independent. Null from
		// getValue means absent, and that field keeps its initial value while the others are still
		// read.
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
	 * Each recognised local name maps to one handler type built with this object as consumer. That
	 * handler's add* call is what eventually lands the child in sectPr.
	 */
	@Override
	public void handleStartElement(OOXMLParser parser,
			String tag, Attributes attributes) throws SAXException {
		String tagName = StripTagName(tag, parser);

		// Both reference kinds go to HdrFtrRefHandler with the element name as its second
		// argument. That name is the only thing telling a header reference from a footer reference
		// once both come back through addHdrFtrRef.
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
			// OnOffHandler is shared by formProt here and by noEndnote, titlePg, bidi and
			// rtlGutter below, each identified only by the name string passed in.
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
		} else if ("sectPrChange".equals(tagName)) {
			// This branch is what SectPrBaseHandler lacks. The change record's own sectPr child is
			// parsed by SectPrBaseHandler, so a change cannot contain another change.
			StartAndPushHandler(new SectPrChangeHandler(this), parser, tag, attributes);
		} else {
			// Unrecognised children are handed to parser.StartUnknownTag and leave sectPr
			// unchanged.
			parser.StartUnknownTag();
		}

	}

	/**
	 * Add callbacks append without checking for duplicates, in the order the children report,
	 * which for siblings is document order. For example, pgSz followed by pgMar gives members
	 * CT_PageSz then CT_PageMar.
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

	@Override
	public void addRel(CT_Rel rel) {
		this.sectPr.appendMember(rel);
	}

	/**
	 * SectPrChangeHandler reports from its OnTagEnd, so the change record already carries its
	 * attributes and nested CT_SectPrBase when appended here.
	 */
	@Override
	public void addSectPrChange(CT_SectPrChange sectPrChange) {
		this.sectPr.appendMember(sectPrChange);
	}


}
