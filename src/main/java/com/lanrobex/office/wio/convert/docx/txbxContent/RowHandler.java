package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;
import com.lanrobex.office.opc.wml.CT_Bookmark;
import com.lanrobex.office.opc.wml.CT_CustomXmlCell;
import com.lanrobex.office.opc.wml.CT_Markup;
import com.lanrobex.office.opc.wml.CT_MarkupRange;
import com.lanrobex.office.opc.wml.CT_MoveBookmark;
import com.lanrobex.office.opc.wml.CT_Perm;
import com.lanrobex.office.opc.wml.CT_PermStart;
import com.lanrobex.office.opc.wml.CT_ProofErr;
import com.lanrobex.office.opc.wml.CT_Row;
import com.lanrobex.office.opc.wml.CT_RunTrackChange;
import com.lanrobex.office.opc.wml.CT_SdtCell;
import com.lanrobex.office.opc.wml.CT_TblPrEx;
import com.lanrobex.office.opc.wml.CT_Tc;
import com.lanrobex.office.opc.wml.CT_TrPr;
import com.lanrobex.office.opc.wml.CT_TrackChange;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Builds a CT_Row from a tr element; each child element gets its own handler, and the handler
 * calls back into this class to add the finished child.
 */
public class RowHandler extends OOXMLFixedTagWithChildrenHandler 
		implements TblPrExHandler.ITblPrExConsumer,TrPrHandler.ITrPrConsumer
					,TcHandler.ITcConsumer,ICustomXmlCellConsumer
					,SdtCellHandler.ISdtCellConsumer
					,ProofErrHandler.IProofErrConsumer
					,PermStartHandler.IPermStartConsumer,PermHandler.IPermConsumer
					,BookmarkHandler.IBookmarkConsumer
					,MarkupRangeHandler.IMarkupRangeConsumer,MoveBookmarkHandler.IMoveBookmarkConsumer
					,TrackChangeHandler.ITrackChangeConsumer,MarkupHandler.IMarkupConsumer
					,IRunTrackChangeConsumer
					,OMathParaHandler.IOMathParaConsumer,OMathHandler.IOMathConsumer{
	
	/**
	 * Children are added in document order through appendMember, so the order of cells and markup
	 * in the row follows the source XML.
	 */
	private CT_Row tr;
	
	public interface IRowConsumer{
		public void addRow(CT_Row tr);
	}
	private IRowConsumer parentConsumer;

	public RowHandler(IRowConsumer parentConsumer) {
		super("tr");
		this.parentConsumer = parentConsumer;
		tr = new CT_Row();
		tr.setTagName("tr");
	}
	
	/**
	 * The row is handed to the parent only after the closing tag, once every child handler has
	 * already added its part.
	 */
	@Override
	protected void OnTagEnd(OOXMLParser pParser) throws OOXMLException {
		super.OnTagEnd(pParser);
		parentConsumer.addRow(tr);
	}

	@Override
	public void StartParsingTag(String tag, Attributes attrs,
			OOXMLParser pParser) throws OOXMLException {
		super.StartParsingTag(tag, attrs, pParser);
		
		// The revision attributes are looked up under the prefix of namespace -1.
		String prefixStr = pParser.GetNameSpaceByID(-1).getPrefix();
		String tmpStr = null;

		//Attribute
		/*
		 Attribute:
		 - rsidRPr
			Revision Save ID for Paragraph Properties. This is an "Rsid" (see §2.13.2.10), It specifies the document
			revision that the paragraph mark of this table row was deleted in. This property is only valid when an
			accompanying <ins> or <del> tag is present.
			[Note: If the paragraph mark is deleted, and no rsidDel is present in the <ins> or <del> tag , the revision
			save ID will be inherited from the rsidRPr of the prior table row, if present. end note]
		 */
		tmpStr = attrs.getValue(prefixStr+"rsidRPr");
		// Each revision ID is copied only when present; absent attributes keep the CT_Row
		// defaults, and no check is made that rsidR and rsidDel appear together.
		if(tmpStr!=null){
			tr.rsidRPr = tmpStr;
		}
		
		/*
		 - rsidR
			Revision Save ID (Row). An "Rsid" (see §2.13.2.10), is used to specify the document revision that a row
			was added in. This property is only valid when specified with the corresponding rsidDel attribute or when a
			<ins> tag is present in the row properties.

			[Example: Consider a row in a table with a revision save id of rsidA. The row is subsequently deleted in
			revision rsidB, and then readded, but with a different revision save id of rsidC. The resulting tr element
			is:
			<w:tr w:rsidR="00000001" w:rsidDel="00000002" w:rsidTr="00000003"/>
			<w:del w:id="0" w:rsidR="00000002" w:rsidDel="00000002">
			<w:ins w:id="1" w:rsidR="00000003" w:rsidP="00000001">
			end example]
		 */
		tmpStr = attrs.getValue(prefixStr+"rsidR");
		if(tmpStr!=null){
			tr.rsidR = tmpStr;
		}
		
		/*
		 - rsidDel
			Revision Save ID for Run Deletion. An "Rsid" (see §2.13.2.10), It specifies the document revision that a row
			deletion occurred. This property is only valid when specified with the corresponding rsidR attribute or when
			a <del> tag is present in the row properties.

		 */
		tmpStr = attrs.getValue(prefixStr+"rsidDel");
		if(tmpStr!=null){
			tr.rsidDel = tmpStr;
		}
		
		/*
		 - rsidTr
			Revision Save ID for Table Row Properties. An "Rsid" (see §2.13.2.10), It specifies the document revision
			that a table row occurred. This property is only valid when specified with the corresponding rsidR and
			rsidRPr attributes.
		 */
		tmpStr = attrs.getValue(prefixStr+"rsidTr");
		if(tmpStr!=null){
			tr.rsidTr = tmpStr;
		}	
	
	}
	
	@Override
	public void handleStartElement(OOXMLParser pParser, String tag, Attributes attrs)
			throws SAXException {
		// Dispatch is by local name only, so a child with the same local name from any namespace
		// goes to the same handler.
		String strippedTag = StripTagName(tag, pParser);
		
/*		----
		tblPrEx 0..1 CT_TblPrEx
		trPr 0..1 CT_TrPr
		
		----
		EG_ContentCellContent
		
		----
		customXml m:oMathPara | m:oMath 
		ins
		del
		moveFrom
		moveTo
		
		eg_RangeMarkup {commentRangeStart
						,commentRangeEnd
						,bookmarkStart
						,bookmarkEnd
						,moveToRangeStart
						,moveFromRangeEnd
						,moveFromRangeStart
						,moveToRangeEnd
						,eq_customXml
						}
		proofErr
		permStart
		permEnd
		----*/
		
		if("tblPrEx".equals(strippedTag)){
			// StartAndPushHandler starts the child handler on this tag, so the child receives the
			// tag and attributes that were just read.
			StartAndPushHandler(new TblPrExHandler(this), pParser, tag, attrs);
		}else if("trPr".equals(strippedTag)){
			StartAndPushHandler(new TrPrHandler(this), pParser, tag, attrs);
		}else if("tc".equals(strippedTag)){
			StartAndPushHandler(new TcHandler(this), pParser, tag, attrs);
			
		}else if("customXml".equals(strippedTag)){
			StartAndPushHandler(new CustomXmlCellHandler(this), pParser, tag, attrs);
		}else if("sdt".equals(strippedTag)){
			StartAndPushHandler(new SdtCellHandler(this), pParser, tag, attrs);
		}else if("proofErr".equals(strippedTag)){
			StartAndPushHandler(new ProofErrHandler(this), pParser, tag, attrs);
		}else if("permStart".equals(strippedTag)){
			StartAndPushHandler(new PermStartHandler(this), pParser, tag, attrs);
		}else if("permEnd".equals(strippedTag)){
			StartAndPushHandler(new PermHandler(this), pParser, tag, attrs);
		}else if("bookmarkStart".equals(strippedTag)){
			StartAndPushHandler(new BookmarkHandler(this), pParser, tag, attrs);
		}else if("bookmarkEnd".equals(strippedTag)){
			// End markers for bookmarks, moves and comments carry only a range id, so they share
			// MarkupRangeHandler, which is told the tag name so the right element name is
			// recorded.
			StartAndPushHandler(new MarkupRangeHandler(this,"bookmarkEnd"), pParser, tag, attrs);
			
		}else if("moveFromRangeStart".equals(strippedTag)){
			// Move range starts use MoveBookmarkHandler, while a bookmarkStart uses
			// BookmarkHandler.
			StartAndPushHandler(new MoveBookmarkHandler(this,"moveFromRangeStart"), pParser, tag, attrs);
		}else if("moveFromRangeEnd".equals(strippedTag)){
			StartAndPushHandler(new MarkupRangeHandler(this,"moveFromRangeEnd"), pParser, tag, attrs);
		}else if("moveToRangeStart".equals(strippedTag)){
			StartAndPushHandler(new MoveBookmarkHandler(this,"moveToRangeStart"), pParser, tag, attrs);
		}else if("moveToRangeEnd".equals(strippedTag)){
			StartAndPushHandler(new MarkupRangeHandler(this,"moveToRangeEnd"), pParser, tag, attrs);
			
		}else if("commentRangeStart".equals(strippedTag)){
			StartAndPushHandler(new MarkupRangeHandler(this,"commentRangeStart"), pParser, tag, attrs);
		}else if("commentRangeEnd".equals(strippedTag)){
			StartAndPushHandler(new MarkupRangeHandler(this,"commentRangeEnd"), pParser, tag, attrs);
			
		}else if("customXmlInsRangeStart".equals(strippedTag)){
			// Custom XML range starts go to TrackChangeHandler and their ends to MarkupHandler,
			// each told the exact tag name.
			StartAndPushHandler(new TrackChangeHandler(this,"customXmlInsRangeStart"), pParser, tag, attrs);
		}else if("customXmlInsRangeEnd".equals(strippedTag)){
			StartAndPushHandler(new MarkupHandler(this,"customXmlInsRangeEnd"), pParser, tag, attrs);
		}else if("customXmlDelRangeStart".equals(strippedTag)){
			StartAndPushHandler(new TrackChangeHandler(this,"customXmlDelRangeStart"), pParser, tag, attrs);
		}else if("customXmlDelRangeEnd".equals(strippedTag)){
			StartAndPushHandler(new MarkupHandler(this,"customXmlDelRangeEnd"), pParser, tag, attrs);
			
		}else if("customXmlMoveFromRangeStart".equals(strippedTag)){
			StartAndPushHandler(new TrackChangeHandler(this,"customXmlMoveFromRangeStart"), pParser, tag, attrs);
		}else if("customXmlMoveFromRangeEnd".equals(strippedTag)){
			StartAndPushHandler(new MarkupHandler(this,"customXmlMoveFromRangeEnd"), pParser, tag, attrs);
		}else if("customXmlMoveToRangeStart".equals(strippedTag)){
			StartAndPushHandler(new TrackChangeHandler(this,"customXmlMoveToRangeStart"), pParser, tag, attrs);
		}else if("customXmlMoveToRangeEnd".equals(strippedTag)){
			StartAndPushHandler(new MarkupHandler(this,"customXmlMoveToRangeEnd"), pParser, tag, attrs);

		}else if("ins".equals(strippedTag)){
			// ins, del, moveFrom and moveTo all share RunTrackChangeHandler and differ only by the
			// tag name passed in.
			StartAndPushHandler(new RunTrackChangeHandler(this,"ins"), pParser, tag, attrs);
		}else if("del".equals(strippedTag)){
			StartAndPushHandler(new RunTrackChangeHandler(this,"del"), pParser, tag, attrs);
		}else if("moveFrom".equals(strippedTag)){
			StartAndPushHandler(new RunTrackChangeHandler(this,"moveFrom"), pParser, tag, attrs);
		}else if("moveTo".equals(strippedTag)){
			StartAndPushHandler(new RunTrackChangeHandler(this,"moveTo"), pParser, tag, attrs);
	
		}else if("oMathPara".equals(strippedTag)){
			StartAndPushHandler(new OMathParaHandler(this), pParser, tag, attrs);
		}else if("oMath".equals(strippedTag)){
			StartAndPushHandler(new OMathHandler(this), pParser, tag, attrs);
		}else{
			// Any other child is skipped as unknown and adds nothing to the row.
			pParser.StartUnknownTag();
		}
	}


	@Override
	public void addTblPrEx(CT_TblPrEx tblPrEx) {
		// The row holds members of mixed types in one ordered list; there is no separate slot per
		// kind, so tblPrEx and trPr sit wherever they appeared.
		tr.appendMember(tblPrEx);
	}

	@Override
	public void addTrPr(CT_TrPr trPr) {
		tr.appendMember(trPr);
	}

	@Override
	public void addTc(CT_Tc tc) {
		// More than one tc is expected; each finished cell is appended in turn.
		tr.appendMember(tc);
	}

	@Override
	public void addCustomXml(CT_CustomXmlCell customXmlCell) {
		tr.appendMember(customXmlCell);
	}

	@Override
	public void addSdt(CT_SdtCell sdtCell) {
		tr.appendMember(sdtCell);
	}

	@Override
	public void addProofErr(CT_ProofErr proofErr) {
		tr.appendMember(proofErr);
	}

	@Override
	public void addPermStart(CT_PermStart permStart) {
		tr.appendMember(permStart);
	}

	@Override
	public void addPermEnd(CT_Perm perm) {
		// The consumer method for permEnd receives a CT_Perm.
		tr.appendMember(perm);
	}

	@Override
	public void addBookmarkStart(CT_Bookmark bookmark) {
		tr.appendMember(bookmark);
	}

	@Override
	public void addMarkupRange(CT_MarkupRange markupRange) {
		tr.appendMember(markupRange);
	}

	@Override
	public void addMoveBookmark(CT_MoveBookmark bookmark) {
		tr.appendMember(bookmark);
	}

	@Override
	public void addTrackChange(CT_TrackChange change) {
		tr.appendMember(change);
	}

	@Override
	public void addMarkup(CT_Markup markup) {
		tr.appendMember(markup);
	}

	@Override
	public void addRunTrackChange(CT_RunTrackChange runTrackChange) {
		tr.appendMember(runTrackChange);
	}

	@Override
	public void addOMathPara(CT_OMathPara oMathPara) {
		tr.appendMember(oMathPara);
	}

	@Override
	public void addOMath(CT_OMath oMath) {
		tr.appendMember(oMath);
	}

}
