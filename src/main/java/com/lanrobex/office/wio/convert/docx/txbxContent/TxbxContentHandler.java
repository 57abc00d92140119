/*
 * Collects the block-level content of a txbxContent element into one CT_TxbxContent.
 * handleStartElement maps each child's local name to a dedicated child handler and pushes it with
 * this object as its consumer. Each child handler reports its result through one of the add
 * methods, which append it to txbxContent in the order the reports arrive. When the element
 * closes, OnTagEnd passes the whole object to the parent consumer, so every child report has to
 * arrive before that point.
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
import com.lanrobex.office.opc.wml.CT_TrackChange;
import com.lanrobex.office.opc.wml.CT_TxbxContent;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TxbxContentHandler extends OOXMLFixedTagWithChildrenHandler implements ICustomXmlBlockConsumer, SdtBlockHandler.ISdtBlockConsumer,
	PHandler.IPConsumer, TblHandler.ITblConsumer, ProofErrHandler.IProofErrConsumer, PermStartHandler.IPermStartConsumer, PermHandler.IPermConsumer, BookmarkHandler.IBookmarkConsumer, MarkupRangeHandler.IMarkupRangeConsumer,
	MoveBookmarkHandler.IMoveBookmarkConsumer, TrackChangeHandler.ITrackChangeConsumer, MarkupHandler.IMarkupConsumer, IRunTrackChangeConsumer, OMathParaHandler.IOMathParaConsumer, OMathHandler.IOMathConsumer, AltChunkHandler.IAltChunkConsumer
{
	
	/**
	 * Receives the finished content once, from OnTagEnd.
	 */
	private ITxbxContentConsumer parentConsumer;
	/**
	 * Accumulates every recognised child in arrival order; it is created in the constructor and
	 * never replaced.
	 */
	private CT_TxbxContent txbxContent;
	
	public TxbxContentHandler(ITxbxContentConsumer parentConsumer)
	{
		super(-1, "txbxContent");
		
		this.parentConsumer = parentConsumer;
		txbxContent = new CT_TxbxContent();
		txbxContent.setTagName("txbxContent");
	}
	
	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException
	{
		// The base class end handling runs before the parent receives the content.
		super.OnTagEnd(parser);
		parentConsumer.addTxbxContent(txbxContent);
	}

	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException
	{
		// Adds nothing to the base behaviour; no attributes are read, so all stored data comes
		// from the children.
		super.StartParsingTag(tagName, attributes, parser);
	}
	

	@Override
	public void handleStartElement(OOXMLParser parser, String tagName,
			Attributes atts) throws SAXException
	{
		// Matching uses exact, case-sensitive equals on the local name, so oMath and oMathPara, or
		// customXml and customXmlInsRangeStart, cannot be confused; an unmatched name falls
		// through to the unknown-tag branch.
		String tag = StripTagName(tagName, parser);
		if("customXml".equals(tag))
		{
			StartAndPushHandler(new CustomXmlBlockHandler(this), parser, tagName, atts);
		}
		else if("sdt".equals(tag))
		{
			StartAndPushHandler(new SdtBlockHandler(this), parser, tagName, atts);
		}
		else if("p".equals(tag))
		{
			StartAndPushHandler(new PHandler(this), parser, tagName, atts);
		}
		else if("tbl".equals(tag))
		{
			StartAndPushHandler(new TblHandler(this), parser, tagName, atts);
		}
		else if("proofErr".equals(tag))
		{
			StartAndPushHandler(new ProofErrHandler(this), parser, tagName, atts);
		}
		else if("permStart".equals(tag))
		{
			StartAndPushHandler(new PermStartHandler(this), parser, tagName, atts);
		}
		else if("permEnd".equals(tag))
		{
			// permEnd is handled by PermHandler and comes back through addPermEnd as a CT_Perm.
			StartAndPushHandler(new PermHandler(this), parser, tagName, atts);
		}
		else if("bookmarkStart".equals(tag))
		{
			StartAndPushHandler(new BookmarkHandler(this), parser, tagName, atts);
		}
		else if("bookmarkEnd".equals(tag))
		{
			// bookmarkEnd and the other range end markers share MarkupRangeHandler, which is given
			// the tag name because one handler class serves several different elements.
			StartAndPushHandler(new MarkupRangeHandler(this, "bookmarkEnd"), parser, tagName, atts);
		}
		else if("moveFromRangeStart".equals(tag))
		{
			// Move range starts share MoveBookmarkHandler and report through addMoveBookmark,
			// while their ends go to MarkupRangeHandler like bookmarkEnd.
			StartAndPushHandler(new MoveBookmarkHandler(this, "moveFromRangeStart"), parser, tagName, atts);
		}
		else if("moveFromRangeEnd".equals(tag))
		{
			StartAndPushHandler(new MarkupRangeHandler(this, "moveFromRangeEnd"), parser, tagName, atts);
		}
		else if("moveToRangeStart".equals(tag))
		{
			StartAndPushHandler(new MoveBookmarkHandler(this, "moveToRangeStart"), parser, tagName, atts);
		}
		else if("moveToRangeEnd".equals(tag))
		{
			StartAndPushHandler(new MarkupRangeHandler(this, "moveToRangeEnd"), parser, tagName, atts);
		}
		else if("commentRangeStart".equals(tag))
		{
			StartAndPushHandler(new MarkupRangeHandler(this, "commentRangeStart"), parser, tagName, atts);
		}
		else if("commentRangeEnd".equals(tag))
		{
			StartAndPushHandler(new MarkupRangeHandler(this, "commentRangeEnd"), parser, tagName, atts);
		}
		else if("customXmlInsRangeStart".equals(tag))
		{
			// Each custom XML range start uses TrackChangeHandler while its matching end uses
			// MarkupHandler, so starts arrive through addTrackChange and ends through addMarkup.
			StartAndPushHandler(new TrackChangeHandler(this, "customXmlInsRangeStart"), parser, tagName, atts);
		}
		else if("customXmlInsRangeEnd".equals(tag))
		{
			StartAndPushHandler(new MarkupHandler(this, "customXmlInsRangeEnd"), parser, tagName, atts);
		}
		else if("customXmlDelRangeStart".equals(tag))
		{
			StartAndPushHandler(new TrackChangeHandler(this, "customXmlDelRangeStart"), parser, tagName, atts);
		}
		else if("customXmlDelRangeEnd".equals(tag))
		{
			StartAndPushHandler(new MarkupHandler(this, "customXmlDelRangeEnd"), parser, tagName, atts);
		}
		else if("customXmlMoveFromRangeStart".equals(tag))
		{
			StartAndPushHandler(new TrackChangeHandler(this, "customXmlMoveFromRangeStart"), parser, tagName, atts);
		}
		else if("customXmlMoveFromRangeEnd".equals(tag))
		{
			StartAndPushHandler(new MarkupHandler(this, "customXmlMoveFromRangeEnd"), parser, tagName, atts);
		}
		else if("customXmlMoveToRangeStart".equals(tag))
		{
			StartAndPushHandler(new TrackChangeHandler(this, "customXmlMoveToRangeStart"), parser, tagName, atts);
		}
		else if("customXmlMoveToRangeEnd".equals(tag))
		{
			StartAndPushHandler(new MarkupHandler(this, "customXmlMoveToRangeEnd"), parser, tagName, atts);
		}
		else if("ins".equals(tag))
		{
			// ins, del, moveFrom and moveTo all share RunTrackChangeHandler, told apart only by
			// the tag name passed in, and all report through addRunTrackChange.
			StartAndPushHandler(new RunTrackChangeHandler(this, "ins"), parser, tagName, atts);
		}
		else if("del".equals(tag))
		{
			StartAndPushHandler(new RunTrackChangeHandler(this, "del"), parser, tagName, atts);
		}
		else if("moveFrom".equals(tag))
		{
			StartAndPushHandler(new RunTrackChangeHandler(this, "moveFrom"), parser, tagName, atts);
		}
		else if("moveTo".equals(tag))
		{
			StartAndPushHandler(new RunTrackChangeHandler(this, "moveTo"), parser, tagName, atts);
		}
		else if("oMathPara".equals(tag))
		{
			StartAndPushHandler(new OMathParaHandler(this), parser, tagName, atts);
		}
		else if("oMath".equals(tag))
		{
			StartAndPushHandler(new OMathHandler(this), parser, tagName, atts);
		}
		else if("altChunk".equals(tag))
		{
			StartAndPushHandler(new AltChunkHandler(this), parser, tagName, atts);
		}
		else
		{
			// Unrecognised children go to the parser's unknown-tag handling, and nothing is
			// appended for them.
			parser.StartUnknownTag();
		}

	}


	/**
	 * Each add method appends one member with no check here, so repeated elements are all kept and
	 * the list mixes element types in the order they were reported.
	 */
	public void addCustomXml(CT_CustomXmlBlock val)
	{ txbxContent.appendMember(val); }
	
	public void addSdt(CT_SdtBlock val)
	{ txbxContent.appendMember(val); }
	
	public void addP(CT_P val)
	{ txbxContent.appendMember(val); }
	
	public void addTbl(CT_Tbl val)
	{ txbxContent.appendMember(val); }
	
	public void addProofErr(CT_ProofErr val)
	{ txbxContent.appendMember(val); }
	
	public void addPermStart(CT_PermStart val)
	{ txbxContent.appendMember(val); }
	
	/**
	 * Named for permEnd, although it takes the CT_Perm built by PermHandler.
	 */
	public void addPermEnd(CT_Perm val)
	{ txbxContent.appendMember(val); }
	
	public void addBookmarkStart(CT_Bookmark val)
	{ txbxContent.appendMember(val); }
	
	/**
	 * Serves every tag routed to MarkupRangeHandler above: bookmark, move range and comment range
	 * markers alike.
	 */
	public void addMarkupRange(CT_MarkupRange val)
	{ txbxContent.appendMember(val); }
	
	public void addMoveBookmark(CT_MoveBookmark val)
	{ txbxContent.appendMember(val); }
	
	public void addTrackChange(CT_TrackChange val)
	{ txbxContent.appendMember(val); }
	
	/**
	 * Receives the ends of all four custom XML range kinds.
	 */
	public void addMarkup(CT_Markup val)
	{ txbxContent.appendMember(val); }
	
	public void addRunTrackChange(CT_RunTrackChange val)
	{ txbxContent.appendMember(val); }
	
	public void addOMathPara(CT_OMathPara val)
	{ txbxContent.appendMember(val); }
	
	public void addOMath(CT_OMath val)
	{ txbxContent.appendMember(val); }
	
	public void addAltChunk(CT_AltChunk val)
	{ txbxContent.appendMember(val); }
}
