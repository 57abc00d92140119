/*
 * Builds a CT_PolyLine model from a polyline element while an OOXML document is parsed element by
 * element. StartParsingTag copies the element's attributes onto the model. handleStartElement
 * sends each child element to its own handler, chosen by namespace and local name. Those handlers
 * report back through the add* callbacks, which append their results to the same polyline. When
 * the element closes, OnTagEnd stops parser saving and hands the finished polyline to a group's
 * IPolylineConsumer or to a run-content consumer, depending on which constructor built the
 * handler.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLShapeHandler;
import com.lanrobex.office.opc.vml.CT_Fill;
import com.lanrobex.office.opc.vml.CT_Formulas;
import com.lanrobex.office.opc.vml.CT_Handles;
import com.lanrobex.office.opc.vml.CT_ImageData;
import com.lanrobex.office.opc.vml.CT_Path;
import com.lanrobex.office.opc.vml.CT_PolyLine;
import com.lanrobex.office.opc.vml.CT_Shadow;
import com.lanrobex.office.opc.vml.CT_Stroke;
import com.lanrobex.office.opc.vml.CT_TextPath;
import com.lanrobex.office.opc.vml.CT_Textbox;
import com.lanrobex.office.opc.vml.excel.CT_ClientData;
import com.lanrobex.office.opc.vml.office.CT_Callout;
import com.lanrobex.office.opc.vml.office.CT_ClipPath;
import com.lanrobex.office.opc.vml.office.CT_Extrusion;
import com.lanrobex.office.opc.vml.office.CT_Ink;
import com.lanrobex.office.opc.vml.office.CT_Lock;
import com.lanrobex.office.opc.vml.office.CT_SignatureLine;
import com.lanrobex.office.opc.vml.office.CT_Skew;
import com.lanrobex.office.opc.vml.powerpoint.CT_Rel;
import com.lanrobex.office.opc.vml.word.CT_AnchorLock;
import com.lanrobex.office.opc.vml.word.CT_Border;
import com.lanrobex.office.opc.vml.word.CT_Wrap;
import com.lanrobex.office.wio.convert.docx.document.IRunContentConsumer;
import com.lanrobex.office.wio.convert.docx.vml.officeDrawing.CalloutHandler;
import com.lanrobex.office.wio.convert.docx.vml.officeDrawing.ClipPathHandler;
import com.lanrobex.office.wio.convert.docx.vml.officeDrawing.ExtrusionHandler;
import com.lanrobex.office.wio.convert.docx.vml.officeDrawing.LockHandler;
import com.lanrobex.office.wio.convert.docx.vml.officeDrawing.SignatureLineHandler;
import com.lanrobex.office.wio.convert.docx.vml.officeDrawing.SkewHandler;
import com.lanrobex.office.wio.convert.docx.vml.presentationDrawing.TextDataHandler;
import com.lanrobex.office.wio.convert.docx.vml.wordprocessingDrawing.AnchorLockHandler;
import com.lanrobex.office.wio.convert.docx.vml.wordprocessingDrawing.BorderBottomHandler;
import com.lanrobex.office.wio.convert.docx.vml.wordprocessingDrawing.BorderHandler;
import com.lanrobex.office.wio.convert.docx.vml.wordprocessingDrawing.BorderLeftHandler;
import com.lanrobex.office.wio.convert.docx.vml.wordprocessingDrawing.BorderRightHandler;
import com.lanrobex.office.wio.convert.docx.vml.wordprocessingDrawing.BorderTopHandler;
import com.lanrobex.office.wio.convert.docx.vml.wordprocessingDrawing.WrapHandler;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * One consumer interface is implemented per kind of child element, so every child handler created
 * in handleStartElement can be given this instance and can call back into the matching add*
 * method.
 */
public class PolylineHandler extends OOXMLShapeHandler implements AnchorLockHandler.IAnchorLockConsumer,
        BorderHandler.IBorderConsumer, WrapHandler.IWrapConsumer, SkewHandler.ISkewConsumer,
        ExtrusionHandler.IExtrusionConsumer, CalloutHandler.ICalloutConsumer, LockHandler.ILockConsumer,
        ClipPathHandler.IClipPathConsumer, SignatureLineHandler.ISignatureLineConsumer, PathHandler.IPathConsumer,
        FormulasHandler.IFormulasConsumer, HandlesHandler.IHandlesConsumer, FillHandler.IFillConsumer,
        StrokeHandler.IStrokeConsumer, ShadowHandler.IShadowConsumer, TextboxHandler.ITextboxConsumer,
        TextPathHandler.ITextPathConsumer, ImageDataHandler.IImageDataConsumer, TextDataHandler.ITextDataConsumer {

    /**
     * The group constructor stores this callback, and OnTagEnd calls addPolyline once, when the
     * polyline element ends.
     */
    public interface IPolylineConsumer {
        void addPolyline(CT_PolyLine polyline);
    }

    /**
     * Used only to pass on to TextboxHandler; the group constructor never sets it, so textboxes
     * inside a grouped polyline receive null.
     */
    protected OOXMLParser.ISaver saver;
    /**
     * Set only by the top-level constructor; stays null in the group form.
     */
    protected IRunContentConsumer consumer;

    /**
     * Created in each constructor, filled by attribute parsing and by child callbacks, then passed
     * on by reference in OnTagEnd; it is public, so other code can read or change it directly.
     */
    public CT_PolyLine polyline;

    /**
     * Set only by the group constructor; OnTagEnd uses it whenever isInGroup is true.
     */
    protected IPolylineConsumer parentConsumer;

    /**
     * Top-level form, where the finished polyline goes to the run consumer. The saver is passed on
     * to textbox children.
     */
    public PolylineHandler(IRunContentConsumer consumer, OOXMLParser.ISaver saver, boolean fromFallback) {
        super(-5, "polyline", fromFallback);

        // A null argument leaves the field null; with a null consumer, OnTagEnd delivers the
        // finished polyline to no one.
        if (saver != null) {
            this.saver = saver;
        }
        if (consumer != null)
            this.consumer = consumer;

        // Each handler starts from a fresh model; the tag name and fallback flag are recorded on
        // the model itself, so whoever later receives the polyline can read both without this
        // handler.
        polyline = new CT_PolyLine();
        polyline.setTagName("polyline");
        polyline.setFromFallback(fromFallback);
    }

    public PolylineHandler(IPolylineConsumer consumer, boolean fromFallback) {
        super(-5, "polyline", fromFallback);

        if (consumer != null)
            this.parentConsumer = consumer;

        // This inherited flag selects the parentConsumer branch in OnTagEnd instead of the run
        // consumer.
        this.isInGroup = true;

        // Same model setup as the top-level constructor, so both forms produce an identically
        // tagged polyline.
        polyline = new CT_PolyLine();
        polyline.setTagName("polyline");
        polyline.setFromFallback(fromFallback);
    }

    /**
     * Runs the base end-of-tag logic first, then stops saving, then delivers the model. Child
     * elements close before their parent, so any child result reported at the child's own end is
     * already appended by the time the polyline is handed on.
     */
    @Override
    protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
        super.OnTagEnd(parser);

        parser.stopSaving();

        if (isInGroup)
            parentConsumer.addPolyline(polyline);
        else {
            // A top-level handler built with a null consumer drops the polyline here.
            if (consumer != null)
                consumer.addShape(polyline);
        }

    }

    /**
     * The base class processes the element first. Each attribute below is assigned only when
     * present, so absent attributes keep whatever default CT_PolyLine gives the field.
     */
    @Override
    public void StartParsingTag(String tagName, Attributes attrs, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(tagName, attrs, parser);

        String nsPrefix;
        String attrName;
        String attrVal;
        // Prefixed attributes are looked up by the exact concatenated string, so a match depends
        // on getPrefix returning the text that precedes the local name in the qualified attribute
        // name, including any separator. The prefix comes from the namespace the parser registers
        // under ID -6 and is fetched once for all prefixed lookups.
        nsPrefix = parser.GetNameSpaceByID(-6).getPrefix();
        attrName = nsPrefix + "gfxdata";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.gfxdata = attrVal;

        attrName = nsPrefix + "allowincell";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.allowincell = attrVal;

        attrName = nsPrefix + "allowoverlap";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.allowoverlap = attrVal;

        // Unprefixed attributes such as alt, class, fillcolor, points and style are looked up by
        // bare name.
        attrName = "alt";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.alt = attrVal;

        attrName = nsPrefix + "borderbottomcolor";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.borderbottomcolor = attrVal;

        attrName = nsPrefix + "borderleftcolor";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.borderleftcolor = attrVal;

        attrName = nsPrefix + "borderrightcolor";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.borderrightcolor = attrVal;

        attrName = nsPrefix + "bordertopcolor";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.bordertopcolor = attrVal;

        attrName = nsPrefix + "bullet";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.bullet = attrVal;

        attrName = nsPrefix + "button";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.button = attrVal;

        attrName = nsPrefix + "bwmode";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.bwmode = attrVal;

        attrName = nsPrefix + "bwnormal";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.bwnormal = attrVal;

        attrName = nsPrefix + "bwpure";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.bwpure = attrVal;

        attrName = "chromakey";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.chromakey = attrVal;

        // Stored in class2 because class is a reserved word in Java and cannot name a field.
        attrName = "class";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.class2 = attrVal;

        attrName = nsPrefix + "clip";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.clip = attrVal;

        attrName = nsPrefix + "cliptowrap";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.cliptowrap = attrVal;

        attrName = nsPrefix + "connectortype";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.connectortype = attrVal;

        attrName = "coordorigin";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.coordorigin = attrVal;

        attrName = "coordsize";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.coordsize = attrVal;

        // Parsed as a long, then widened to BigInteger. For example, "3" becomes 3, but "3.0", an
        // empty string or a value beyond the long range throws NumberFormatException, which is not
        // caught here.
        attrName = nsPrefix + "dgmlayout";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.dgmlayout = BigInteger.valueOf(Long.parseLong(attrVal));

        attrName = nsPrefix + "dgmlayoutmru";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.dgmlayoutmru = BigInteger.valueOf(Long.parseLong(attrVal));

        attrName = nsPrefix + "dgmnodekind";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.dgmnodekind = BigInteger.valueOf(Long.parseLong(attrVal));

        attrName = nsPrefix + "doubleclicknotify";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.doubleclicknotify = attrVal;

        attrName = "fillcolor";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.fillcolor = attrVal;

        attrName = "filled";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.filled = attrVal;

        attrName = nsPrefix + "forcedash";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.forcedash = attrVal;

        attrName = nsPrefix + "hr";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.hr = attrVal;

        attrName = nsPrefix + "hralign";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.hralign = attrVal;

        attrName = "href";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.href = attrVal;

        attrName = nsPrefix + "hrnoshade";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.hrnoshade = attrVal;

        attrName = nsPrefix + "hrpct";
        attrVal = attrs.getValue(attrName);
        // Float.valueOf accepts both "50" (50.0f) and "50.5"; text that is not a number throws
        // NumberFormatException out of this method.
        if (attrVal != null)
            polyline.hrpct = Float.valueOf(attrVal);

        attrName = nsPrefix + "hrstd";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.hrstd = attrVal;

        attrName = "id";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.id = attrVal;

        attrName = nsPrefix + "insetmode";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.insetmode = attrVal;

        attrName = "insetpen";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.insetpen = attrVal;

        attrName = nsPrefix + "ole";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.ole = attrVal;

        attrName = nsPrefix + "oleicon";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.oleicon = attrVal;

        attrName = nsPrefix + "oned";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.oned = attrVal;

        attrName = "opacity";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.opacity = attrVal;

        // The coordinate list is kept as the raw attribute string; no parsing of individual points
        // happens here.
        attrName = "points";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.points = attrVal;

        attrName = nsPrefix + "preferrelative";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.preferrelative = attrVal;

        attrName = "print";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.print = attrVal;

        attrName = nsPrefix + "regroupid";
        attrVal = attrs.getValue(attrName);
        // Same long-to-BigInteger conversion and failure cases as dgmlayout.
        if (attrVal != null)
            polyline.regroupid = BigInteger.valueOf(Long.parseLong(attrVal));

        attrName = nsPrefix + "spid";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.spid = attrVal;

        attrName = nsPrefix + "spt";
        attrVal = attrs.getValue(attrName);
        // Parsed the same way as hrpct, so a non-numeric value stops attribute parsing with an
        // exception.
        if (attrVal != null)
            polyline.spt = Float.valueOf(attrVal);

        attrName = "strokecolor";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.strokecolor = attrVal;

        attrName = "stroked";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.stroked = attrVal;

        attrName = "strokeweight";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.strokeweight = attrVal;

        // The style text is stored unparsed; any positioning or size values inside it are left for
        // later consumers.
        attrName = "style";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.style = attrVal;

        attrName = "target";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.target = attrVal;

        attrName = "title";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.title = attrVal;

        attrName = nsPrefix + "userdrawn";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.userdrawn = attrVal;

        attrName = nsPrefix + "userhidden";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.userhidden = attrVal;

        attrName = "wrapcoords";
        attrVal = attrs.getValue(attrName);
        if (attrVal != null)
            polyline.wrapcoords = attrVal;
    }

    /**
     * Child elements are matched in a fixed cascade of namespaces: the tag is stripped against one
     * namespace and compared with that namespace's known names, and only when none match does it
     * fall through to the next namespace. compareTo == 0 means an exact, case-sensitive match.
     */
    @Override
    public void handleStartElement(OOXMLParser parser, String tagName, Attributes atts) throws SAXException {

        // each namespace strips the original tag name; the handlers get the unstripped name
        String localName;
        // The first group of names (anchorlock, the four border edges, wrap) is checked against
        // the namespace with ID -7.
        localName = StripTagName(tagName, parser.GetNameSpaceByID(-7));
        if (localName.compareTo("anchorlock") == 0)
            StartAndPushHandler(new AnchorLockHandler(this), parser, tagName, atts);
        else if (localName.compareTo("bordertop") == 0)
            StartAndPushHandler(new BorderTopHandler(this), parser, tagName, atts);
        else if (localName.compareTo("borderbottom") == 0)
            StartAndPushHandler(new BorderBottomHandler(this), parser, tagName, atts);
        else if (localName.compareTo("borderleft") == 0)
            StartAndPushHandler(new BorderLeftHandler(this), parser, tagName, atts);
        else if (localName.compareTo("borderright") == 0)
            StartAndPushHandler(new BorderRightHandler(this), parser, tagName, atts);
        else if (localName.compareTo("wrap") == 0)
            StartAndPushHandler(new WrapHandler(this), parser, tagName, atts);
        else {
            // Second group: skew, extrusion, callout, lock, clippath and signatureline, checked
            // against the namespace with ID -6.
            localName = StripTagName(tagName, parser.GetNameSpaceByID(-6));
            if (localName.compareTo("skew") == 0)
                StartAndPushHandler(new SkewHandler(this), parser, tagName, atts);
            else if (localName.compareTo("extrusion") == 0)
                StartAndPushHandler(new ExtrusionHandler(this), parser, tagName, atts);
            else if (localName.compareTo("callout") == 0)
                StartAndPushHandler(new CalloutHandler(this), parser, tagName, atts);
            else if (localName.compareTo("lock") == 0)
                StartAndPushHandler(new LockHandler(this), parser, tagName, atts);
            else if (localName.compareTo("clippath") == 0)
                StartAndPushHandler(new ClipPathHandler(this), parser, tagName, atts);
            else if (localName.compareTo("signatureline") == 0)
                StartAndPushHandler(new SignatureLineHandler(this), parser, tagName, atts);
            else {
                // Third group, checked against the namespace with ID -5: path, formulas, handles,
                // fill, stroke, shadow, textbox, textpath and imagedata.
                localName = StripTagName(tagName, parser.GetNameSpaceByID(-5));
                if (localName.compareTo("path") == 0)
                    StartAndPushHandler(new PathHandler(this), parser, tagName, atts);
                else if (localName.compareTo("formulas") == 0)
                    StartAndPushHandler(new FormulasHandler(this), parser, tagName, atts);
                else if (localName.compareTo("handles") == 0)
                    StartAndPushHandler(new HandlesHandler(this), parser, tagName, atts);
                else if (localName.compareTo("fill") == 0)
                    StartAndPushHandler(new FillHandler(this), parser, tagName, atts);
                else if (localName.compareTo("stroke") == 0)
                    StartAndPushHandler(new StrokeHandler(this), parser, tagName, atts);
                else if (localName.compareTo("shadow") == 0)
                    StartAndPushHandler(new ShadowHandler(this), parser, tagName, atts);
                else if (localName.compareTo("textbox") == 0)
                    StartAndPushHandler(new TextboxHandler(this, this.saver), parser, tagName, atts);
                else if (localName.compareTo("textpath") == 0)
                    StartAndPushHandler(new TextPathHandler(this), parser, tagName, atts);
                else if (localName.compareTo("imagedata") == 0)
                    StartAndPushHandler(new ImageDataHandler(this), parser, tagName, atts);
                else {
                    // ClientData is recognised here but skipped through StartUnknownTag, so no
                    // handler is created and addClientData is not reached from this path.
                    localName = StripTagName(tagName, parser.GetNameSpaceByID(-8));
                    if (localName.compareTo("ClientData") == 0)
                        parser.StartUnknownTag();
                    else {
                        // Last namespace checked, with ID -9; only textdata is handled there.
                        localName = StripTagName(tagName, parser.GetNameSpaceByID(-9));
                        if (localName.compareTo("textdata") == 0)
                            StartAndPushHandler(new TextDataHandler(this), parser, tagName, atts);
                        else {
                            // Any child matching none of the namespaces and names above is skipped
                            // as unknown.
                            parser.StartUnknownTag();
                        }
                    }
                }

            }
        }
    }

    /**
     * Every add* callback appends to the same model in the order children report, which keeps
     * their members in that order.
     */
    @Override
    public void addAnchorLock(CT_AnchorLock pAnchorLock) {
        polyline.appendMember(pAnchorLock);
    }

    /**
     * Receives the borders of all four edges; each call appends a separate member rather than
     * replacing an earlier one.
     */
    @Override
    public void addBorder(CT_Border pBorder) {
        polyline.appendMember(pBorder);
    }

    /**
     * A second wrap element appends another member instead of overwriting the first.
     */
    @Override
    public void addWrap(CT_Wrap pWrap) {
        polyline.appendMember(pWrap);
    }

    @Override
    public void addSkew(CT_Skew pSkew) {
        // Appends the skew child exactly as received; no merging with earlier skew members is
        // done.
        polyline.appendMember(pSkew);
    }

    @Override
    public void addExtrusion(CT_Extrusion pExtrusion) {
        polyline.appendMember(pExtrusion);
    }

    @Override
    public void addCallout(CT_Callout pCallout) {
        polyline.appendMember(pCallout);
    }

    @Override
    public void addLock(CT_Lock pLock) {
        polyline.appendMember(pLock);
    }

    @Override
    public void addClipPath(CT_ClipPath pClipPath) {
        polyline.appendMember(pClipPath);
    }

    @Override
    public void addSignatureLine(CT_SignatureLine pSignatureLine) {
        polyline.appendMember(pSignatureLine);
    }

    public void addInk(CT_Ink pInk) {
        polyline.appendMember(pInk);
    }

    @Override
    public void addPath(CT_Path pPath) {
        // Path data is stored as its own member, separate from the points attribute read in
        // StartParsingTag.
        polyline.appendMember(pPath);
    }

    @Override
    public void addFormulas(CT_Formulas pFormulas) {
        polyline.appendMember(pFormulas);
    }

    @Override
    public void addHandles(CT_Handles pHandles) {
        polyline.appendMember(pHandles);
    }

    @Override
    public void addFill(CT_Fill pFill) {
        polyline.appendMember(pFill);
    }

    @Override
    public void addStroke(CT_Stroke pStroke) {
        polyline.appendMember(pStroke);
    }

    @Override
    public void addShadow(CT_Shadow pShadow) {
        polyline.appendMember(pShadow);
    }

    @Override
    public void addTextbox(CT_Textbox pTextbox) {
        // The textbox model arrives from TextboxHandler, which was created with this handler's
        // saver.
        polyline.appendMember(pTextbox);
    }

    @Override
    public void addTextPath(CT_TextPath pTextPath) {
        polyline.appendMember(pTextPath);
    }

    @Override
    public void addImageData(CT_ImageData pImageData) {
        polyline.appendMember(pImageData);
    }

    public void addClientData(CT_ClientData pClientData) {
        polyline.appendMember(pClientData);
    }

    /**
     * The textdata child is delivered as a CT_Rel and stored as a member like any other child.
     */
    @Override
    public void addTextData(CT_Rel data) {
        polyline.appendMember(data);
    }

}
