/*
 * Builds a CT_RubyContent model from one XML element whose tag name the caller supplies. As each
 * child element starts, handleStartElement picks a child handler by the element's stripped name
 * and pushes it with StartAndPushHandler. That handler later calls back one of the add methods
 * here, and each of them appends its model object to rubyContent, so members keep the order in
 * which the child handlers report back. When the element ends, OnTagEnd passes the filled object
 * to parentConsumer.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;
import com.lanrobex.office.opc.wml.CT_Bookmark;
import com.lanrobex.office.opc.wml.CT_Markup;
import com.lanrobex.office.opc.wml.CT_MarkupRange;
import com.lanrobex.office.opc.wml.CT_MoveBookmark;
import com.lanrobex.office.opc.wml.CT_Perm;
import com.lanrobex.office.opc.wml.CT_PermStart;
import com.lanrobex.office.opc.wml.CT_ProofErr;
import com.lanrobex.office.opc.wml.CT_R;
import com.lanrobex.office.opc.wml.CT_RubyContent;
import com.lanrobex.office.opc.wml.CT_RunTrackChange;
import com.lanrobex.office.opc.wml.CT_TrackChange;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Each consumer interface implemented here matches a child handler created in handleStartElement,
 * so that handler can pass its result back through the matching add method.
 */
public class RubyContentHandler extends OOXMLFixedTagWithChildrenHandler
						implements RHandler.IRConsumer
						,ProofErrHandler.IProofErrConsumer
						,PermStartHandler.IPermStartConsumer,PermHandler.IPermConsumer
						,BookmarkHandler.IBookmarkConsumer
						,MarkupRangeHandler.IMarkupRangeConsumer,MoveBookmarkHandler.IMoveBookmarkConsumer
						,TrackChangeHandler.ITrackChangeConsumer,MarkupHandler.IMarkupConsumer
						,IRunTrackChangeConsumer
						,OMathParaHandler.IOMathParaConsumer,OMathHandler.IOMathConsumer{
	
	/**
	 * Created once per handler instance, so each element needs a new RubyContentHandler or members
	 * from separate elements would pile into one object.
	 */
	private CT_RubyContent rubyContent;
	
	private IRubyContentConsumer parentConsumer;

	/**
	 * The tag is given both to the base handler and to the model, so one class can serve elements
	 * with different names. parentConsumer is called later without a null check.
	 */
	public RubyContentHandler(IRubyContentConsumer parentConsumer,String tag) {
		super(tag);
		this.parentConsumer = parentConsumer;
		rubyContent = new CT_RubyContent();
		rubyContent.setTagName(tag);
	}
	
	/**
	 * Nested child elements close before this element does, so by the time this runs every child
	 * has reported and rubyContent is complete. The parent is given the same object this handler
	 * filled.
	 */
	@Override
	protected void OnTagEnd(OOXMLParser pParser) throws OOXMLException {
		super.OnTagEnd(pParser);
		parentConsumer.addRubyContent(rubyContent);
	}

	/**
	 * Only delegates to the base class, so no attribute of this element is copied into
	 * rubyContent.
	 */
	@Override
	public void StartParsingTag(String tag, Attributes attrs,
			OOXMLParser pParser) throws OOXMLException {
		super.StartParsingTag(tag, attrs, pParser);
	}
	
	@Override
	public void handleStartElement(OOXMLParser pParser, String tag, Attributes attrs)
			throws SAXException {
		// The if-chain compares the stripped name, while the unstripped tag is what gets passed on
		// to the child handler.
		String strippedTag = StripTagName(tag, pParser);

		/*
		r
		proofErr
		permStart
		permEnd
		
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
		
		customXml m:oMathPara | m:oMath 
		ins
		del
		moveFrom
		moveTo
		*/
		
		if("r".equals(strippedTag)){
			// A run reports back through addR.
			StartAndPushHandler(new RHandler(this), pParser, tag, attrs);
		}else if("proofErr".equals(strippedTag)){
			StartAndPushHandler(new ProofErrHandler(this), pParser, tag, attrs);
		}else if("permStart".equals(strippedTag)){
			StartAndPushHandler(new PermStartHandler(this), pParser, tag, attrs);
		}else if("permEnd".equals(strippedTag)){
			StartAndPushHandler(new PermHandler(this), pParser, tag, attrs);
		}else if("bookmarkStart".equals(strippedTag)){
			StartAndPushHandler(new BookmarkHandler(this), pParser, tag, attrs);
		}else if("bookmarkEnd".equals(strippedTag)){
			// End markers get a MarkupRangeHandler with the exact element name, so the one handler
			// class records which kind of end it stands for.
			StartAndPushHandler(new MarkupRangeHandler(this,"bookmarkEnd"), pParser, tag, attrs);
			
		}else if("moveFromRangeStart".equals(strippedTag)){
			// Move range starts share MoveBookmarkHandler, and the tag string tells from and to
			// apart.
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
			// Custom XML range starts use TrackChangeHandler and their matching ends use
			// MarkupHandler, each told its element name.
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
			// ins, del, moveFrom and moveTo all share RunTrackChangeHandler, and every one of them
			// reports through addRunTrackChange.
			StartAndPushHandler(new RunTrackChangeHandler(this,"ins"), pParser, tag, attrs);
		}else if("del".equals(strippedTag)){
			StartAndPushHandler(new RunTrackChangeHandler(this,"del"), pParser, tag, attrs);
		}else if("moveFrom".equals(strippedTag)){
			StartAndPushHandler(new RunTrackChangeHandler(this,"moveFrom"), pParser, tag, attrs);
		}else if("moveTo".equals(strippedTag)){
			StartAndPushHandler(new RunTrackChangeHandler(this,"moveTo"), pParser, tag, attrs);
	
		}else if("oMathPara".equals(strippedTag)){
			// Math content is matched on the stripped name alone, so the math namespace prefix
			// takes no part in the choice.
			StartAndPushHandler(new OMathParaHandler(this), pParser, tag, attrs);
		}else if("oMath".equals(strippedTag)){
			StartAndPushHandler(new OMathHandler(this), pParser, tag, attrs);
		}else{
			// Any other child, for example a name absent from this chain, is handed to the
			// parser's unknown-tag handling and contributes nothing to rubyContent.
			pParser.StartUnknownTag();
		}
	}


	/**
	 * Every add method appends and none replaces, so two runs in a row become two members in their
	 * order of arrival.
	 */
	@Override
	public void addR(CT_R r) {
		rubyContent.appendMember(r);
	}


	@Override
	public void addProofErr(CT_ProofErr proofErr) {
		rubyContent.appendMember(proofErr);
	}


	@Override
	public void addPermStart(CT_PermStart permStart) {
		rubyContent.appendMember(permStart);
	}


	@Override
	public void addPermEnd(CT_Perm perm) {
		rubyContent.appendMember(perm);
	}


	@Override
	public void addBookmarkStart(CT_Bookmark bookmark) {
		rubyContent.appendMember(bookmark);
	}


	@Override
	public void addMarkupRange(CT_MarkupRange markupRange) {
		rubyContent.appendMember(markupRange);
	}


	@Override
	public void addMoveBookmark(CT_MoveBookmark bookmark) {
		rubyContent.appendMember(bookmark);
	}


	@Override
	public void addTrackChange(CT_TrackChange change) {
		rubyContent.appendMember(change);
	}


	@Override
	public void addMarkup(CT_Markup markup) {
		rubyContent.appendMember(markup);
	}


	@Override
	public void addRunTrackChange(CT_RunTrackChange runTrackChange) {
		rubyContent.appendMember(runTrackChange);
	}


	@Override
	public void addOMathPara(CT_OMathPara oMathPara) {
		rubyContent.appendMember(oMathPara);
	}


	@Override
	public void addOMath(CT_OMath oMath) {
		rubyContent.appendMember(oMath);
	}

	
}
