/*
 * Builds the CT_Tc model for one table cell during streaming parsing and passes it to the parent
 * consumer when the cell element ends. StartParsingTag copies the cell's id attribute.
 * handleStartElement then dispatches each child by its prefix-stripped name to a dedicated
 * handler: cell properties, paragraphs, nested tables, structured and custom XML blocks, range and
 * bookmark markers, tracked changes, math and alternative chunks. Every child handler reports back
 * through one of the consumer callbacks, and each callback appends to the same tc, so the members
 * keep the order in which they were reported.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;
import com.lanrobex.office.opc.wml.CT_AltChunk;
import com.lanrobex.office.opc.wml.CT_Bookmark;
import com.lanrobex.office.opc.wml.CT_CustomXmlBlock;
import com.lanrobex.office.opc.wml.CT_Markup;
import com.lanrobex.office.opc.wml.CT_MarkupRange;
import com.lanrobex.office.opc.wml.CT_MoveBookmark;
import com.lanrobex.office.opc.wml.CT_P;
import com.lanrobex.office.opc.wml.CT_Perm;
import com.lanrobex.office.opc.wml.CT_PermStart;
import com.lanrobex.office.opc.wml.CT_ProofErr;
import com.lanrobex.office.opc.wml.CT_RunTrackChange;
import com.lanrobex.office.opc.wml.CT_SdtBlock;
import com.lanrobex.office.opc.wml.CT_Tbl;
import com.lanrobex.office.opc.wml.CT_Tc;
import com.lanrobex.office.opc.wml.CT_TcPr;
import com.lanrobex.office.opc.wml.CT_TrackChange;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TcHandler extends OOXMLFixedTagWithChildrenHandler implements
		TcPrHandler.ITcPrConsumer,
		ICustomXmlBlockConsumer,
		SdtBlockHandler.ISdtBlockConsumer,
		PHandler.IPConsumer,
		TblHandler.ITblConsumer,
		ProofErrHandler.IProofErrConsumer,
		PermStartHandler.IPermStartConsumer,
		PermHandler.IPermConsumer,
		BookmarkHandler.IBookmarkConsumer,
		MarkupRangeHandler.IMarkupRangeConsumer,
		MoveBookmarkHandler.IMoveBookmarkConsumer,
		TrackChangeHandler.ITrackChangeConsumer,
		MarkupHandler.IMarkupConsumer,
		IRunTrackChangeConsumer,
		OMathParaHandler.IOMathParaConsumer,
		OMathHandler.IOMathConsumer,
		AltChunkHandler.IAltChunkConsumer {

	/**
	 * Receiver of the completed cell; addTc is called once per cell, from OnTagEnd.
	 */
	public interface ITcConsumer {
		public void addTc(CT_Tc tc);
	}

	private ITcConsumer parentConsumer;
	/**
	 * Shared accumulator for the cell's attribute and child objects; it is created in the
	 * constructor before any callback can run.
	 */
	private CT_Tc tc;

	public TcHandler(ITcConsumer p) {
		super("tc");//$NON-NLS-1$
		parentConsumer = p;
		tc = new CT_Tc();
		tc.setTagName("tc");//$NON-NLS-1$
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// Handing the cell up at the end ensures the parent receives it with all reported children
		// already appended.
		parentConsumer.addTc(tc);
	}

	@Override
	public void StartParsingTag(String name, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(name, attributes, parser);

		// The id attribute name is qualified with the prefix of the namespace the parser returns
		// for ID -1. When the attribute is missing, tc.id keeps its default.
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();
		String id = attributes.getValue(prefix + "id"); //$NON-NLS-1$
		if (id != null) {
			tc.id = id;
		}
	}

	@Override
	public void handleStartElement(OOXMLParser parser,
			String localName, Attributes attributes) throws SAXException {
		String cmpName = StripTagName(localName, parser);
		// tcPr is matched like any other child and appended in reporting order, so this handler
		// places no rule that it comes before the content.
		if ("tcPr".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new TcPrHandler(this), parser, localName,
					attributes);
		} else if ("customXml".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new CustomXmlBlockHandler(this), parser,
					localName, attributes);
		} else if ("sdt".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new SdtBlockHandler(this), parser, localName,
					attributes);
		} else if ("p".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new PHandler(this), parser, localName,
					attributes);
		} else if ("tbl".equals(cmpName)) {//$NON-NLS-1$
			// A table inside a cell gets its own TblHandler with this cell as consumer, so nested
			// tables are attached to the cell through addTbl.
			StartAndPushHandler(new TblHandler(this), parser, localName,
					attributes);
		} else if ("proofErr".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new ProofErrHandler(this), parser, localName,
					attributes);
		} else if ("permStart".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new PermStartHandler(this), parser, localName,
					attributes);
		} else if ("permEnd".equals(cmpName)) {//$NON-NLS-1$
			// permEnd is parsed by PermHandler and arrives through addPermEnd as a CT_Perm, unlike
			// permStart, which has its own type.
			StartAndPushHandler(new PermHandler(this), parser, localName,
					attributes);
		} else if ("bookmarkStart".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new BookmarkHandler(this), parser, localName,
					attributes);
		} else if ("bookmarkEnd".equals(cmpName)) {//$NON-NLS-1$
			// End markers for bookmarks, moves and comments, and also commentRangeStart, share
			// MarkupRangeHandler; the name argument sets the tag name of each resulting
			// CT_MarkupRange.
			StartAndPushHandler(new MarkupRangeHandler(this, "bookmarkEnd"), //$NON-NLS-1$
					parser, localName, attributes);
		} else if ("moveFromRangeStart".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new MoveBookmarkHandler(this,
					"moveFromRangeStart"), parser, localName, attributes);//$NON-NLS-1$
		} else if ("moveFromRangeEnd".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new MarkupRangeHandler(this, "moveFromRangeEnd"),//$NON-NLS-1$
					parser, localName, attributes);
		} else if ("moveToRangeStart".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new MoveBookmarkHandler(this,
					"moveToRangeStart"), parser, localName, attributes);//$NON-NLS-1$
		} else if ("moveToRangeEnd".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new MarkupRangeHandler(this, "moveToRangeEnd"), //$NON-NLS-1$
					parser, localName, attributes);
		} else if ("commentRangeStart".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new MarkupRangeHandler(this,
					"commentRangeStart"), parser, localName, attributes);//$NON-NLS-1$
		} else if ("commentRangeEnd".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new MarkupRangeHandler(this, "commentRangeEnd"),//$NON-NLS-1$
					parser, localName, attributes);
		} else if ("customXmlInsRangeStart".equals(cmpName)) {//$NON-NLS-1$
			// The custom XML range starts use TrackChangeHandler and their matching ends use
			// MarkupHandler, so a start and its end arrive through different callbacks as
			// different model types.
			StartAndPushHandler(new TrackChangeHandler(this,
					"customXmlInsRangeStart"), parser, localName, attributes);//$NON-NLS-1$
		} else if ("customXmlInsRangeEnd".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new MarkupHandler(this, "customXmlInsRangeEnd"),//$NON-NLS-1$
					parser, localName, attributes);
		} else if ("customXmlDelRangeStart".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new TrackChangeHandler(this,
					"customXmlDelRangeStart"), parser, localName, attributes);//$NON-NLS-1$
		} else if ("customXmlDelRangeEnd".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new MarkupHandler(this, "customXmlDelRangeEnd"),//$NON-NLS-1$
					parser, localName, attributes);
		} else if ("customXmlMoveFromRangeStart".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new TrackChangeHandler(this,
					"customXmlMoveFromRangeStart"), parser, localName,//$NON-NLS-1$
					attributes);
		} else if ("customXmlMoveFromRangeEnd".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new MarkupHandler(this,
					"customXmlMoveFromRangeEnd"), parser, localName,//$NON-NLS-1$
					attributes);
		} else if ("customXmlMoveToRangeStart".equals(cmpName)) { //$NON-NLS-1$
			StartAndPushHandler(new TrackChangeHandler(this,
					"customXmlMoveToRangeStart"), parser, localName,//$NON-NLS-1$
					attributes);
		} else if ("customXmlMoveToRangeEnd".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new MarkupHandler(this,
					"customXmlMoveToRangeEnd"), parser, localName, attributes);//$NON-NLS-1$
		} else if ("ins".equals(cmpName)) {//$NON-NLS-1$
			// ins, del, moveFrom and moveTo all use RunTrackChangeHandler and return through
			// addRunTrackChange, distinguished only by the tag name given here.
			StartAndPushHandler(new RunTrackChangeHandler(this, "ins"), parser,//$NON-NLS-1$
					localName, attributes);
		} else if ("del".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new RunTrackChangeHandler(this, "del"), parser,//$NON-NLS-1$
					localName, attributes);
		} else if ("moveFrom".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new RunTrackChangeHandler(this, "moveFrom"), //$NON-NLS-1$
					parser, localName, attributes);
		} else if ("moveTo".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new RunTrackChangeHandler(this, "moveTo"), //$NON-NLS-1$
					parser, localName, attributes);
		} else if ("oMathPara".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new OMathParaHandler(this), parser, localName,
					attributes);
		} else if ("oMath".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new OMathHandler(this), parser, localName,
					attributes);
		} else if ("altChunk".equals(cmpName)) {//$NON-NLS-1$
			StartAndPushHandler(new AltChunkHandler(this), parser, localName,
					attributes);
		} else {
			// Unrecognised children go to the parser's unknown-tag handling and nothing is
			// appended to tc for them.
			parser.StartUnknownTag();
		}
	}

	/**
	 * Every callback appends to the single tc without checks, so a repeated element appears as a
	 * separate member each time.
	 */
	public void addCustomXml(CT_CustomXmlBlock customXml) {
		tc.appendMember(customXml);
	}

	public void addSdt(CT_SdtBlock sdt) {
		tc.appendMember(sdt);
	}

	public void addP(CT_P paragraph) {
		tc.appendMember(paragraph);
	}

	public void addTbl(CT_Tbl table) {
		tc.appendMember(table);
	}

	public void addProofErr(CT_ProofErr proofErr) {
		tc.appendMember(proofErr);
	}

	public void addPermStart(CT_PermStart permStart) {
		tc.appendMember(permStart);
	}

	public void addPermEnd(CT_Perm permEnd) {
		tc.appendMember(permEnd);
	}

	public void addBookmarkStart(CT_Bookmark bookmarkStart) {
		tc.appendMember(bookmarkStart);
	}

	/**
	 * This one callback receives every MarkupRangeHandler result: bookmarkEnd, the move range ends
	 * and both comment range markers.
	 */
	public void addMarkupRange(CT_MarkupRange markupRange) {
		tc.appendMember(markupRange);
	}

	public void addMoveBookmark(CT_MoveBookmark ctMoveBookmark) {
		tc.appendMember(ctMoveBookmark);
	}

	/**
	 * Receives the custom XML range starts; their ends come through addMarkup instead.
	 */
	public void addTrackChange(CT_TrackChange ctTrackChange) {
		tc.appendMember(ctTrackChange);
	}

	public void addMarkup(CT_Markup ctMarkup) {
		tc.appendMember(ctMarkup);
	}

	public void addRunTrackChange(CT_RunTrackChange ctRunTrackChange) {
		tc.appendMember(ctRunTrackChange);
	}

	public void addOMathPara(CT_OMathPara ctOMathPara) {
		tc.appendMember(ctOMathPara);
	}

	public void addOMath(CT_OMath ctOMath) {
		tc.appendMember(ctOMath);
	}

	public void addAltChunk(CT_AltChunk chunk) {
		tc.appendMember(chunk);
	}

	@Override
	public void addTcPr(CT_TcPr pr) {
		// Cell properties are appended like any other member rather than stored in a separate
		// field, so their position in tc follows the input.
		tc.appendMember(pr);
	}

}
