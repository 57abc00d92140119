/*
 * Builds one CT_P paragraph object while an OOXMLParser walks a p element inside text box content.
 * StartParsingTag copies the paragraph's revision-id attributes. handleStartElement creates a
 * fresh child handler for each recognised child element and starts it with this object as its
 * consumer. The add callbacks then append whatever those children build to the paragraph. OnTagEnd
 * runs last and passes the finished paragraph to the parent consumer given at construction;
 * because the CT_P is created once in the constructor, one instance serves exactly one p element.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;
import com.lanrobex.office.opc.wml.CT_BdoContentRun;
import com.lanrobex.office.opc.wml.CT_Bookmark;
import com.lanrobex.office.opc.wml.CT_CustomXmlRun;
import com.lanrobex.office.opc.wml.CT_DirContentRun;
import com.lanrobex.office.opc.wml.CT_Hyperlink;
import com.lanrobex.office.opc.wml.CT_Markup;
import com.lanrobex.office.opc.wml.CT_MarkupRange;
import com.lanrobex.office.opc.wml.CT_MoveBookmark;
import com.lanrobex.office.opc.wml.CT_P;
import com.lanrobex.office.opc.wml.CT_PPr;
import com.lanrobex.office.opc.wml.CT_Perm;
import com.lanrobex.office.opc.wml.CT_PermStart;
import com.lanrobex.office.opc.wml.CT_ProofErr;
import com.lanrobex.office.opc.wml.CT_R;
import com.lanrobex.office.opc.wml.CT_Rel;
import com.lanrobex.office.opc.wml.CT_RunTrackChange;
import com.lanrobex.office.opc.wml.CT_SdtRun;
import com.lanrobex.office.opc.wml.CT_SimpleField;
import com.lanrobex.office.opc.wml.CT_SmartTagRun;
import com.lanrobex.office.opc.wml.CT_TrackChange;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Each implemented interface matches one kind of child handler, so every child can be handed this
 * object and report its result back through the matching add method; supporting a new child
 * element takes both a branch in handleStartElement and the matching consumer interface here.
 */
public class PHandler extends OOXMLFixedTagWithChildrenHandler implements PPrHandler.IPPrConsumer, ICustomXmlRunConsumer, ISmartTagRunConsumer, SdtRunHandler.ISdtRunConsumer, IDirContentRunHandler, IBdoContentRunConsumer, RHandler.IRConsumer, ProofErrHandler.IProofErrConsumer, PermStartHandler.IPermStartConsumer, PermHandler.IPermConsumer, BookmarkHandler.IBookmarkConsumer, MarkupRangeHandler.IMarkupRangeConsumer, MoveBookmarkHandler.IMoveBookmarkConsumer, TrackChangeHandler.ITrackChangeConsumer, MarkupHandler.IMarkupConsumer, IRunTrackChangeConsumer, OMathParaHandler.IOMathParaConsumer, OMathHandler.IOMathConsumer, ISimpleFieldConsumer, IHyperlinkConsumer, RelHandler.IRelConsumer {

    /**
     * Set once in the constructor and used only in OnTagEnd, so a null parent goes unnoticed until
     * the closing tag is processed, where addP throws a NullPointerException.
     */
    private IPConsumer parentConsumer;
    /**
     * The paragraph under construction; it is filled by StartParsingTag and the add callbacks, and
     * stays incomplete until OnTagEnd hands it off.
     */
    private CT_P paragraph;
    /**
     * Contract for whatever owns a paragraph: addP receives the CT_P only after its closing tag
     * has been processed.
     */
    public interface IPConsumer {
        abstract void addP(CT_P paragraph);

    }

    public PHandler(IPConsumer parent) {
        // The fixed tag name "p" goes to the base class, and the same name is set on the CT_P so
        // the built object carries its element name.
        super("p");
        parentConsumer = parent;
        paragraph = new CT_P();
        paragraph.setTagName("p");
    }

    protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
        // The base class's tag-end work runs before the handoff. Child handlers that report on
        // their own tag end have already done so here, since children close before their parent.
        super.OnTagEnd(parser);
        // Called once per OnTagEnd; a second call on the same instance would hand over the same
        // CT_P object again, with any later additions included.
        parentConsumer.addP(paragraph);

    }

    public void StartParsingTag(String namespace, Attributes attributes, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(namespace, attributes, parser);
        // Attribute keys are the prefix of the namespace the parser returns for ID -1, joined
        // directly to the local name with nothing in between; with a prefix of "w:" the first key
        // looked up would be "w:rsidRPr".
        String id = parser.GetNameSpaceByID(-1).getPrefix();
        String value = null;
        value = attributes.getValue(id + "rsidRPr");
        // Each of the five revision-id attributes is copied as a raw string only when present. A
        // missing attribute leaves the CT_P field at whatever value it already had, and no format
        // check is made.
        if (value != null) {
            paragraph.rsidRPr = value;
        }
        value = attributes.getValue(id + "rsidR");
        if (value != null) {
            paragraph.rsidR = value;
        }
        value = attributes.getValue(id + "rsidDel");
        if (value != null) {
            paragraph.rsidDel = value;
        }
        value = attributes.getValue(id + "rsidP");
        if (value != null) {
            paragraph.rsidP = value;
        }
        value = attributes.getValue(id + "rsidRDefault");
        if (value != null) {
            paragraph.rsidRDefault = value;
        }

    }

    @Override
    public void handleStartElement(OOXMLParser parser, String namespace,
                                   Attributes attributes) throws SAXException {
        // Dispatch compares the name returned by StripTagName with exact, case-sensitive literals,
        // so a name such as "PPr" matches no branch and reaches the final else.
        String strippedSpace = StripTagName(namespace, parser);
        if ("pPr".equals(strippedSpace)) {
            // Each branch creates a fresh handler with this object as its consumer and starts it
            // through StartAndPushHandler; for example, a pPr child gets a new PPrHandler, and its
            // CT_PPr comes back through addPPr.
            PPrHandler pPrHandler = new PPrHandler(this);
            StartAndPushHandler(pPrHandler, parser, namespace, attributes);
        } else if ("customXml".equals(strippedSpace)) {
            CustomXmlRunHandler customXmlHandler = new CustomXmlRunHandler(this);
            StartAndPushHandler(customXmlHandler, parser, namespace, attributes);
        } else if ("smartTag".equals(strippedSpace)) {
            SmartTagRunHandler smartTagHandler = new SmartTagRunHandler(this);
            StartAndPushHandler(smartTagHandler, parser, namespace, attributes);
        } else if ("sdt".equals(strippedSpace)) {
            SdtRunHandler sdtHandler = new SdtRunHandler(this);
            StartAndPushHandler(sdtHandler, parser, namespace, attributes);
        } else if ("dir".equals(strippedSpace)) {
            DirContentRunHandler dirHandler = new DirContentRunHandler(this);
            StartAndPushHandler(dirHandler, parser, namespace, attributes);
        } else if ("bdo".equals(strippedSpace)) {
            BdoContentRunHandler bdoHandler = new BdoContentRunHandler(this);
            StartAndPushHandler(bdoHandler, parser, namespace, attributes);
        } else if ("r".equals(strippedSpace)) {
            RHandler rHandler = new RHandler(this);
            StartAndPushHandler(rHandler, parser, namespace, attributes);
        } else if ("proofErr".equals(strippedSpace)) {
            ProofErrHandler proofErrHandler = new ProofErrHandler(this);
            StartAndPushHandler(proofErrHandler, parser, namespace, attributes);
        } else if ("permStart".equals(strippedSpace)) {
            PermStartHandler permStartHandler = new PermStartHandler(this);
            StartAndPushHandler(permStartHandler, parser, namespace, attributes);
        } else if ("permEnd".equals(strippedSpace)) {
            PermHandler permEndHandler = new PermHandler(this);
            StartAndPushHandler(permEndHandler, parser, namespace, attributes);
        } else if ("bookmarkStart".equals(strippedSpace)) {
            // bookmarkStart and permEnd map to BookmarkHandler and PermHandler, whose results
            // arrive through addBookmarkStart and addPermEnd.
            BookmarkHandler bookmarkStartHandler = new BookmarkHandler(this);
            StartAndPushHandler(bookmarkStartHandler, parser, namespace, attributes);
        } else if ("bookmarkEnd".equals(strippedSpace)) {
            // Five element names (bookmarkEnd, moveFromRangeEnd, moveToRangeEnd,
            // commentRangeStart, commentRangeEnd) share MarkupRangeHandler and the single
            // addMarkupRange callback, so the tag name passed to the constructor is the only thing
            // here that separates them.
            MarkupRangeHandler bookmarkEndHandler = new MarkupRangeHandler(this, "bookmarkEnd");
            StartAndPushHandler(bookmarkEndHandler, parser, namespace, attributes);
        } else if ("moveFromRangeStart".equals(strippedSpace)) {
            MoveBookmarkHandler moveFromRangeStartHandler = new MoveBookmarkHandler(this, "moveFromRangeStart");
            StartAndPushHandler(moveFromRangeStartHandler, parser, namespace, attributes);
        } else if ("moveFromRangeEnd".equals(strippedSpace)) {
            MarkupRangeHandler moveFromRangeEnd = new MarkupRangeHandler(this, "moveFromRangeEnd");
            StartAndPushHandler(moveFromRangeEnd, parser, namespace, attributes);
        } else if ("moveToRangeStart".equals(strippedSpace)) {
            MoveBookmarkHandler moveToRangeStartHandler = new MoveBookmarkHandler(this, "moveToRangeStart");
            StartAndPushHandler(moveToRangeStartHandler, parser, namespace, attributes);
        } else if ("moveToRangeEnd".equals(strippedSpace)) {
            MarkupRangeHandler moveToRangeEndHandler = new MarkupRangeHandler(this, "moveToRangeEnd");
            StartAndPushHandler(moveToRangeEndHandler, parser, namespace, attributes);
        } else if ("commentRangeStart".equals(strippedSpace)) {
            MarkupRangeHandler commentRangeStartHandler = new MarkupRangeHandler(this, "commentRangeStart");
            StartAndPushHandler(commentRangeStartHandler, parser, namespace, attributes);
        } else if ("commentRangeEnd".equals(strippedSpace)) {
            MarkupRangeHandler commentRangeEndHandler = new MarkupRangeHandler(this, "commentRangeEnd");
            StartAndPushHandler(commentRangeEndHandler, parser, namespace, attributes);
        } else if ("customXmlInsRangeStart".equals(strippedSpace)) {
            // The four custom XML range starts share TrackChangeHandler and their four ends share
            // MarkupHandler; each is again told apart only by the tag name argument.
            TrackChangeHandler customXmlInsRangeStartHandler = new TrackChangeHandler(this, "customXmlInsRangeStart");
            StartAndPushHandler(customXmlInsRangeStartHandler, parser, namespace, attributes);
        } else if ("customXmlInsRangeEnd".equals(strippedSpace)) {
            MarkupHandler customXmlInsRangeEndHandler = new MarkupHandler(this, "customXmlInsRangeEnd");
            StartAndPushHandler(customXmlInsRangeEndHandler, parser, namespace, attributes);
        } else if ("customXmlDelRangeStart".equals(strippedSpace)) {
            TrackChangeHandler customXmlDelRangeStartHandler = new TrackChangeHandler(this, "customXmlDelRangeStart");
            StartAndPushHandler(customXmlDelRangeStartHandler, parser, namespace, attributes);
        } else if ("customXmlDelRangeEnd".equals(strippedSpace)) {
            MarkupHandler customXmlDelRangeEndHandler = new MarkupHandler(this, "customXmlDelRangeEnd");
            StartAndPushHandler(customXmlDelRangeEndHandler, parser, namespace, attributes);
        } else if ("customXmlMoveFromRangeStart".equals(strippedSpace)) {
            TrackChangeHandler customXmlMoveFromRangeStartHandler = new TrackChangeHandler(this, "customXmlMoveFromRangeStart");
            StartAndPushHandler(customXmlMoveFromRangeStartHandler, parser, namespace, attributes);
        } else if ("customXmlMoveFromRangeEnd".equals(strippedSpace)) {
            MarkupHandler customXmlMoveFromRangeEndHandler = new MarkupHandler(this, "customXmlMoveFromRangeEnd");
            StartAndPushHandler(customXmlMoveFromRangeEndHandler, parser, namespace, attributes);
        } else if ("customXmlMoveToRangeStart".equals(strippedSpace)) {
            TrackChangeHandler customXmlMoveToRangeStartHandler = new TrackChangeHandler(this, "customXmlMoveToRangeStart");
            StartAndPushHandler(customXmlMoveToRangeStartHandler, parser, namespace, attributes);
        } else if ("customXmlMoveToRangeEnd".equals(strippedSpace)) {
            MarkupHandler customXmlMoveToRangeEndHandler = new MarkupHandler(this, "customXmlMoveToRangeEnd");
            StartAndPushHandler(customXmlMoveToRangeEndHandler, parser, namespace, attributes);
        } else if ("ins".equals(strippedSpace)) {
            // ins, del, moveFrom and moveTo all use RunTrackChangeHandler and all arrive through
            // addRunTrackChange, distinguished by the tag name passed in.
            RunTrackChangeHandler insHandler = new RunTrackChangeHandler(this, "ins");
            StartAndPushHandler(insHandler, parser, namespace, attributes);
        } else if ("del".equals(strippedSpace)) {
            RunTrackChangeHandler delHandler = new RunTrackChangeHandler(this, "del");
            StartAndPushHandler(delHandler, parser, namespace, attributes);
        } else if ("moveFrom".equals(strippedSpace)) {
            RunTrackChangeHandler moveFromHandler = new RunTrackChangeHandler(this, "moveFrom");
            StartAndPushHandler(moveFromHandler, parser, namespace, attributes);
        } else if ("moveTo".equals(strippedSpace)) {
            RunTrackChangeHandler moveToHandler = new RunTrackChangeHandler(this, "moveTo");
            StartAndPushHandler(moveToHandler, parser, namespace, attributes);
        } else if ("oMathPara".equals(strippedSpace)) {
            OMathParaHandler oMathParaHandler = new OMathParaHandler(this);
            StartAndPushHandler(oMathParaHandler, parser, namespace, attributes);
        } else if ("oMath".equals(strippedSpace)) {
            OMathHandler oMathHandler = new OMathHandler(this);
            StartAndPushHandler(oMathHandler, parser, namespace, attributes);
        } else if ("fldSimple".equals(strippedSpace)) {
            SimpleFieldHandler fldSimpleHandler = new SimpleFieldHandler(this);
            StartAndPushHandler(fldSimpleHandler, parser, namespace, attributes);
        } else if ("hyperlink".equals(strippedSpace)) {
            HyperlinkHandler hyperlinkHandler = new HyperlinkHandler(this);
            StartAndPushHandler(hyperlinkHandler, parser, namespace, attributes);
        } else if ("subDoc".equals(strippedSpace)) {
            // subDoc is parsed by RelHandler and returns through addRel.
            RelHandler subDocHandler = new RelHandler(this, "subDoc");
            StartAndPushHandler(subDocHandler, parser, namespace, attributes);
        } else {
            // Any child not listed above goes to parser.StartUnknownTag, and no member is added to
            // the paragraph for it.
            parser.StartUnknownTag();
        }

    }

    @Override
    public void addRel(CT_Rel Rel) {
        // Every add callback appends to the same paragraph in the order the callbacks are invoked,
        // so the member list follows the order in which children report back. A repeated child,
        // such as a second hyperlink, is appended again rather than replacing the first.
        paragraph.appendMember(Rel);
    }

    @Override
    public void addHyperlink(CT_Hyperlink Hyperlink) {
        paragraph.appendMember(Hyperlink);
    }

    @Override
    public void addFldSimple(CT_SimpleField FldSimple) {
        paragraph.appendMember(FldSimple);
    }

    @Override
    public void addOMath(CT_OMath OMath) {
        paragraph.appendMember(OMath);
    }

    @Override
    public void addOMathPara(CT_OMathPara OMathPara) {
        paragraph.appendMember(OMathPara);
    }

    @Override
    public void addRunTrackChange(CT_RunTrackChange delta) {
        // The parameter named delta is the CT_RunTrackChange built for an ins, del, moveFrom or
        // moveTo child.
        paragraph.appendMember(delta);
    }

    @Override
    public void addMarkup(CT_Markup Markup) {
        paragraph.appendMember(Markup);
    }

    @Override
    public void addTrackChange(CT_TrackChange TrackChange) {
        paragraph.appendMember(TrackChange);
    }

    @Override
    public void addMoveBookmark(CT_MoveBookmark moveBookmark) {
        paragraph.appendMember(moveBookmark);
    }

    @Override
    public void addMarkupRange(CT_MarkupRange markupRange) {
        paragraph.appendMember(markupRange);
    }

    @Override
    public void addBookmarkStart(CT_Bookmark bookmarkStart) {
        paragraph.appendMember(bookmarkStart);
    }

    @Override
    public void addPermEnd(CT_Perm perm) {
        paragraph.appendMember(perm);
    }

    @Override
    public void addPermStart(CT_PermStart permStart) {
        paragraph.appendMember(permStart);
    }

    @Override
    public void addProofErr(CT_ProofErr proofErr) {
        paragraph.appendMember(proofErr);
    }

    @Override
    public void addR(CT_R R) {
        paragraph.appendMember(R);
    }

    @Override
    public void addBdo(CT_BdoContentRun bdo) {
        paragraph.appendMember(bdo);
    }

    @Override
    public void addDir(CT_DirContentRun dir) {
        paragraph.appendMember(dir);
    }

    @Override
    public void addSdt(CT_SdtRun sdt) {
        paragraph.appendMember(sdt);
    }

    @Override
    public void addSmartTag(CT_SmartTagRun smartTag) {
        paragraph.appendMember(smartTag);
    }

    @Override
    public void addCustomXml(CT_CustomXmlRun customXml) {
        paragraph.appendMember(customXml);
    }

    @Override
    public void addPPr(CT_PPr pPr) {
        // pPr goes through the same appendMember path as runs, so nothing here forces it to the
        // front of the member list. Its position depends on when PPrHandler reports, and a second
        // pPr child would add a second entry.
        paragraph.appendMember(pPr);
    }
}
