/*
 * Builds a CT_Shape object from one VML shape element while the document is being parsed with SAX.
 * Each constructor creates an empty CT_Shape, and StartParsingTag copies the element's recognised
 * attributes onto its fields. handleStartElement sends each child element to its own child
 * handler, which is pushed onto the parser; when that handler is done it calls one of the add
 * methods here, and the result is appended to the same shape. When the element closes, OnTagEnd
 * passes the finished shape to a group's IShapeConsumer or to the run-content consumer, depending
 * on which constructor built the handler.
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
import com.lanrobex.office.opc.vml.CT_Shadow;
import com.lanrobex.office.opc.vml.CT_Shape;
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
import com.lanrobex.office.opc.vml.powerpoint.CT_Empty;
import com.lanrobex.office.opc.vml.powerpoint.CT_Rel;
import com.lanrobex.office.opc.vml.word.CT_AnchorLock;
import com.lanrobex.office.opc.vml.word.CT_Border;
import com.lanrobex.office.opc.vml.word.CT_Wrap;
import com.lanrobex.office.wio.convert.docx.document.IRunContentConsumer;
import com.lanrobex.office.wio.convert.docx.vml.officeDrawing.CalloutHandler;
import com.lanrobex.office.wio.convert.docx.vml.officeDrawing.ClipPathHandler;
import com.lanrobex.office.wio.convert.docx.vml.officeDrawing.ExtrusionHandler;
import com.lanrobex.office.wio.convert.docx.vml.officeDrawing.InkHandler;
import com.lanrobex.office.wio.convert.docx.vml.officeDrawing.LockHandler;
import com.lanrobex.office.wio.convert.docx.vml.officeDrawing.SignatureLineHandler;
import com.lanrobex.office.wio.convert.docx.vml.officeDrawing.SkewHandler;
import com.lanrobex.office.wio.convert.docx.vml.presentationDrawing.IsCommentHandler;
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
 * One handler instance serves one shape element and acts as the consumer for every child handler
 * it starts. That is why it implements one callback interface per child kind; each child handler
 * gets this instance as its target.
 */
public class ShapeHandler extends OOXMLShapeHandler implements
		AnchorLockHandler.IAnchorLockConsumer,
		BorderHandler.IBorderConsumer,
		WrapHandler.IWrapConsumer,
		SkewHandler.ISkewConsumer,
		ExtrusionHandler.IExtrusionConsumer,
		CalloutHandler.ICalloutConsumer,
		LockHandler.ILockConsumer,
		ClipPathHandler.IClipPathConsumer,
		SignatureLineHandler.ISignatureLineConsumer,
		InkHandler.IInkConsumer,
		PathHandler.IPathConsumer,
		FormulasHandler.IFormulasConsumer,
		HandlesHandler.IHandlesConsumer,
		FillHandler.IFillConsumer,
		StrokeHandler.IStrokeConsumer,
		ShadowHandler.IShadowConsumer,
		TextboxHandler.ITextboxConsumer,
		TextPathHandler.ITextPathConsumer,
		ImageDataHandler.IImageDataConsumer,
		TextDataHandler.ITextDataConsumer,
		IsCommentHandler.IIsCommentConsumer {

    /**
     * Set only by the top-level constructor, and only when a non-null saver is given. Otherwise it
     * stays null, and textbox children receive that null.
     */
    protected OOXMLParser.ISaver saver;

    /**
     * Receiver of the finished shape for the top-level form. It is null in the group form, or when
     * null was passed in, and then OnTagEnd hands the shape to no one on this path.
     */
    protected IRunContentConsumer consumer;
    /**
     * Receiver of the finished shape when this handler was built for a shape inside a group. It is
     * only read when isInGroup is true.
     */
    protected IShapeConsumer parentConsumer;

    /**
     * Callback an enclosing group handler implements so that each nested shape is delivered to it
     * when the shape element ends.
     */
    public interface IShapeConsumer {
        void addShape(CT_Shape s);
    }

    /**
     * Top-level form, used when the shape sits directly in run content. The finished shape goes to
     * whereto.
     */
    public ShapeHandler(IRunContentConsumer whereto, OOXMLParser.ISaver saver, boolean fallback) {
        // The -5 namespace ID and the "shape" tag name are the same ones handleStartElement later
        // uses for the vml child names, so this handler is bound to the shape element in that
        // namespace.
        super(-5, "shape", fallback);
        // The null guards keep the fields at their defaults rather than assigning null explicitly;
        // the result is the same either way.
        if (saver != null) {
            this.saver = saver;
        }
        if (whereto != null)
            this.consumer = whereto;
        // The shape is created here rather than in StartParsingTag, so it exists before any
        // attribute or child callback writes into it. The tag name and fallback flag are recorded
        // on the object itself.
        shape = new CT_Shape();
        shape.setTagName("shape");
        shape.setFromFallback(fallback);
    }

    /**
     * Group form: the finished shape goes to the enclosing group through whereto, and saver is
     * left unset.
     */
    public ShapeHandler(IShapeConsumer whereto, boolean f) {
        super(-5, "shape", f);
        if (whereto != null)
            this.parentConsumer = whereto;
        // This flag steers OnTagEnd to parentConsumer instead of consumer.
        this.isInGroup = true;
        shape = new CT_Shape();
        shape.setTagName("shape");
        shape.setFromFallback(f);
    }


    @Override
    protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
        // The base class's end handling runs first, and only then is the shape handed on. A
        // consumer therefore receives the shape after everything the base class does at close.
        super.OnTagEnd(parser);

        // Exactly one destination is used per shape, never both: group shapes go only to
        // parentConsumer, and other shapes go only to consumer.
        if (this.isInGroup) {
			parentConsumer.addShape(shape);
        } else {
            // In the top-level form a missing consumer is tolerated; the shape is then simply not
            // delivered.
            if (consumer != null)
                consumer.addShape(shape);
        }
    }


    /**
     * Public, so consumers and child callbacks share this one instance. Attributes and children
     * all write into it between the start and the end of the element.
     */
    public CT_Shape shape;

    @Override
    public void StartParsingTag(String uri, Attributes attrs, OOXMLParser parser) throws OOXMLException {
        // The base class handles the start first; the attribute copying below then adds to the
        // shape built in the constructor.
        super.StartParsingTag(uri, attrs, parser);

		// Attributes of the namespace with ID -6 are looked up by qualified name, that is the
		// prefix the document declared plus the local name. For example, with prefix "o:" the key
		// becomes "o:spid". Unprefixed VML attributes are looked up by their bare name.
		String _attr;
		// prefix of the office namespace
		String attULim = parser.GetNameSpaceByID(-6).getPrefix();

		// gfxdata
		_attr = attrs.getValue(attULim + "gfxdata");
		// Every attribute follows the same rule: a missing attribute leaves the field at whatever
		// value new CT_Shape gave it, and a present one, even if empty, overwrites it as a string.
		if (_attr != null)
			shape.gfxdata = _attr;

		// adj
		_attr = attrs.getValue("adj");
		if (_attr != null)
			shape.adj = _attr;

		// allowincell
		_attr = attrs.getValue(attULim + "allowincell");
		if (_attr != null)
			shape.allowincell = _attr;

		// allowoverlap
		_attr = attrs.getValue(attULim + "allowoverlap");
		if (_attr != null)
			shape.allowoverlap = _attr;

		// alt
		_attr = attrs.getValue("alt");
		if (_attr != null)
			shape.alt = _attr;

		// borderbottomcolor
		_attr = attrs.getValue(attULim + "borderbottomcolor");
		if (_attr != null)
			shape.borderbottomcolor = _attr;

		// borderleftcolor
		_attr = attrs.getValue(attULim + "borderleftcolor");
		if (_attr != null)
			shape.borderleftcolor = _attr;

		// borderrightcolor
		_attr = attrs.getValue(attULim + "borderrightcolor");
		if (_attr != null)
			shape.borderrightcolor = _attr;

		// bordertopcolor
		_attr = attrs.getValue(attULim + "bordertopcolor");
		if (_attr != null)
			shape.bordertopcolor = _attr;

		// bullet
		_attr = attrs.getValue(attULim + "bullet");
		if (_attr != null)
			shape.bullet = _attr;

		// button
		_attr = attrs.getValue(attULim + "button");
		if (_attr != null)
			shape.button = _attr;

		// bwmode
		_attr = attrs.getValue(attULim + "bwmode");
		if (_attr != null)
			shape.bwmode = _attr;

		// bwnormal
		_attr = attrs.getValue(attULim + "bwnormal");
		if (_attr != null)
			shape.bwnormal = _attr;

		// bwpure
		_attr = attrs.getValue(attULim + "bwpure");
		if (_attr != null)
			shape.bwpure = _attr;

		// chromakey
		_attr = attrs.getValue("chromakey");
		if (_attr != null)
			shape.chromakey = _attr;

		// class
		_attr = attrs.getValue("class");
		// The value goes to class2 because class is a reserved word in Java and cannot be a field
		// name.
		if (_attr != null)
			shape.class2 = _attr;

		// clip
		_attr = attrs.getValue(attULim + "clip");
		if (_attr != null)
			shape.clip = _attr;

		// cliptowrap
		_attr = attrs.getValue(attULim + "cliptowrap");
		if (_attr != null)
			shape.cliptowrap = _attr;

		// connectortype
		_attr = attrs.getValue(attULim + "connectortype");
		if (_attr != null)
			shape.connectortype = _attr;

		// coordorigin
		_attr = attrs.getValue("coordorigin");
		if (_attr != null)
			shape.coordorigin = _attr;

		// coordsize
		_attr = attrs.getValue("coordsize");
		if (_attr != null)
			shape.coordsize = _attr;

		// dgmlayout
		_attr = attrs.getValue(attULim + "dgmlayout");
		// The dgm and regroupid values are parsed with Long.parseLong. Text such as "3" becomes
		// BigInteger 3, while "1.5", an empty string or a value beyond the long range throws
		// NumberFormatException. That exception is unchecked, so it leaves StartParsingTag and the
		// attributes after it are not copied.
		if (_attr != null)
			shape.dgmlayout = BigInteger.valueOf(Long.parseLong(_attr));

		// dgmlayoutmru
		_attr = attrs.getValue(attULim + "dgmlayoutmru");
		if (_attr != null)
			shape.dgmlayoutmru = BigInteger.valueOf(Long.parseLong(_attr));

		// dgmnodekind
		_attr = attrs.getValue(attULim + "dgmnodekind");
		if (_attr != null)
			shape.dgmnodekind = BigInteger.valueOf(Long.parseLong(_attr));

		// doubleclicknotify
		_attr = attrs.getValue(attULim + "doubleclicknotify");
		if (_attr != null)
			shape.doubleclicknotify = _attr;

		// equationxml
		_attr = attrs.getValue("equationxml");
		if (_attr != null)
			shape.equationxml = _attr;

		// fillcolor
		_attr = attrs.getValue("fillcolor");
		if (_attr != null)
			shape.fillcolor = _attr;

		// filled
		_attr = attrs.getValue("filled");
		if (_attr != null)
			shape.filled = _attr;

		// forcedash
		_attr = attrs.getValue(attULim + "forcedash");
		if (_attr != null)
			shape.forcedash = _attr;

		// gfxdata
		_attr = attrs.getValue(attULim + "gfxdata");
		if (_attr != null)
			shape.gfxdata = _attr;

		// hr
		_attr = attrs.getValue(attULim + "hr");
		if (_attr != null)
			shape.hr = _attr;

		// hralign
		_attr = attrs.getValue(attULim + "hralign");
		if (_attr != null)
			shape.hralign = _attr;

		// href
		_attr = attrs.getValue("href");
		if (_attr != null)
			shape.href = _attr;

		// hrnoshade
		_attr = attrs.getValue(attULim + "hrnoshade");
		if (_attr != null)
			shape.hrnoshade = _attr;

		// hrpct
		_attr = attrs.getValue(attULim + "hrpct");
		// Float.valueOf accepts forms like "50" or "50.5" (giving 50.0 and 50.5), but throws
		// NumberFormatException on non-numeric text. That ends the attribute copying at this
		// point.
		if (_attr != null)
			shape.hrpct = Float.valueOf(_attr);

		// hrstd
		_attr = attrs.getValue(attULim + "hrstd");
		if (_attr != null)
			shape.hrstd = _attr;

		// id
		_attr = attrs.getValue("id");
		if (_attr != null)
			shape.id = _attr;

		// insetmode
		_attr = attrs.getValue(attULim + "insetmode");
		if (_attr != null)
			shape.insetmode = _attr;

		// insetpen
		_attr = attrs.getValue("insetpen");
		if (_attr != null)
			shape.insetpen = _attr;

		// ole
		_attr = attrs.getValue(attULim + "ole");
		if (_attr != null)
			shape.ole = _attr;

		// oleicon
		_attr = attrs.getValue(attULim + "oleicon");
		if (_attr != null)
			shape.oleicon = _attr;

		// oned
		_attr = attrs.getValue(attULim + "oned");
		if (_attr != null)
			shape.oned = _attr;

		// opacity
		_attr = attrs.getValue("opacity");
		if (_attr != null)
			shape.opacity = _attr;

		// path
		_attr = attrs.getValue("path");
		if (_attr != null)
			shape.path = _attr;

		// preferrelative
		_attr = attrs.getValue(attULim + "preferrelative");
		if (_attr != null)
			shape.preferrelative = _attr;

		// print
		_attr = attrs.getValue("print");
		if (_attr != null)
			shape.print = _attr;

		// regroupid
		_attr = attrs.getValue(attULim + "regroupid");
		// The same long-based parsing as the dgm attributes applies, with the same failure on
		// non-integer text.
		if (_attr != null)
			shape.regroupid = BigInteger.valueOf(Long.parseLong(_attr));

		// spid
		_attr = attrs.getValue(attULim + "spid");
		if (_attr != null)
			shape.spid = _attr;

		// spt
		_attr = attrs.getValue(attULim + "spt");
		// spt is stored as a Float, so an integer-looking value such as "75" becomes 75.0.
		if (_attr != null)
			shape.spt = Float.valueOf(_attr);

		// strokecolor
		_attr = attrs.getValue("strokecolor");
		if (_attr != null)
			shape.strokecolor = _attr;

		// stroked
		_attr = attrs.getValue("stroked");
		if (_attr != null)
			shape.stroked = _attr;

		// strokeweight
		_attr = attrs.getValue("strokeweight");
		if (_attr != null)
			shape.strokeweight = _attr;

		// style
		_attr = attrs.getValue("style");
		// style is kept as one raw string; no part of it is split up or checked here.
		if (_attr != null)
			shape.style = _attr;

		// target
		_attr = attrs.getValue("target");
		if (_attr != null)
			shape.target = _attr;

		// title
		_attr = attrs.getValue("title");
		if (_attr != null)
			shape.title = _attr;

		// type
		_attr = attrs.getValue("type");
		if (_attr != null)
			shape.type = _attr;

		// userdrawn
		_attr = attrs.getValue(attULim + "userdrawn");
		if (_attr != null)
			shape.userdrawn = _attr;

		// userhidden
		_attr = attrs.getValue(attULim + "userhidden");
		if (_attr != null)
			shape.userhidden = _attr;

		// wrapcoords
		_attr = attrs.getValue("wrapcoords");
		if (_attr != null)
			shape.wrapcoords = _attr;

    }

    /**
     * Dispatch tries namespaces in a fixed order: ID -7 (wordprocessingDrawing), then -6 (office),
     * -5 (vml), -8 (excel) and -9 (powerpoint). Each step strips the name against one namespace,
     * and the next step runs only if no name in that step matched. Names are compared with
     * compareTo, so matching is exact and case-sensitive.
     */
    @Override
    public void handleStartElement(OOXMLParser parser, String uri, Attributes attrs) throws SAXException {

        // thisChild is reassigned at each level, so a name only counts as matched against the
        // namespace used for the comparison just made.
        String thisChild = StripTagName(uri, parser.GetNameSpaceByID(-7));

        // all wordprocessingDrawing
        if (thisChild.compareTo("anchorlock") == 0) {
            // Each StartAndPushHandler call creates a fresh child handler bound to this instance,
            // so the child's result comes back through the matching add method on this same shape.
            StartAndPushHandler(
                    new AnchorLockHandler(this),
                    parser, uri, attrs
            );
        } else
        if (thisChild.compareTo("bordertop") == 0) {
            // All four border sides use different handler classes but report back through the one
            // addBorder callback. This class implements only BorderHandler's consumer interface,
            // so any side difference must be carried by the CT_Border object itself.
            StartAndPushHandler(
                    new BorderTopHandler(this),
                    parser, uri, attrs
            );
        } else
        if (thisChild.compareTo("borderbottom") == 0) {
            StartAndPushHandler(
                    new BorderBottomHandler(this),
                    parser, uri, attrs
            );
        } else
        if (thisChild.compareTo("borderleft") == 0) {
            StartAndPushHandler(
                    new BorderLeftHandler(this),
                    parser, uri, attrs
            );
        } else
        if (thisChild.compareTo("borderright") == 0) {
            StartAndPushHandler(
                    new BorderRightHandler(this),
                    parser, uri, attrs
            );
        } else
        if (thisChild.compareTo("wrap") == 0) {
            StartAndPushHandler(
                    new WrapHandler(this),
                    parser, uri, attrs
            );
        } else
        {
            // all office
            thisChild = StripTagName(uri, parser.GetNameSpaceByID(-6));

            // Reached only when none of the wordprocessingDrawing names matched; the name is now
            // stripped against the office namespace (ID -6), the same one StartParsingTag uses for
            // prefixed attributes.
            if (thisChild.compareTo("skew") == 0) {
                StartAndPushHandler(
                        new SkewHandler(this),
                        parser, uri, attrs
                );
            } else
            if (thisChild.compareTo("extrusion") == 0) {
                StartAndPushHandler(
                        new ExtrusionHandler(this),
                        parser, uri, attrs
                );
            } else
            if (thisChild.compareTo("callout") == 0) {
                StartAndPushHandler(
                        new CalloutHandler(this),
                        parser, uri, attrs
                );
            } else
            if (thisChild.compareTo("lock") == 0) {
                StartAndPushHandler(
                        new LockHandler(this),
                        parser, uri, attrs
                );
            } else
            if (thisChild.compareTo("clippath") == 0) {
                StartAndPushHandler(
                        new ClipPathHandler(this),
                        parser, uri, attrs
                );
            } else
            if (thisChild.compareTo("signatureline") == 0) {
                StartAndPushHandler(
                        new SignatureLineHandler(this),
                        parser, uri, attrs
                );
            } else
            if (thisChild.compareTo("ink") == 0) {
                StartAndPushHandler(
                        new InkHandler(this),
                        parser, uri, attrs
                );
            } else
            if (thisChild.compareTo("equationxml") == 0) {
                // TODO: just tag or we want something from it?
                parser.StartUnknownTag();
            } else
            {
                // all vml
                thisChild = StripTagName(uri, parser.GetNameSpaceByID(-5));

                // Reached only after both the wordprocessingDrawing and the office checks have
                // failed; core vml children are matched here.
                if (thisChild.compareTo("path") == 0) {
                    StartAndPushHandler(
                            new PathHandler(this),
                            parser, uri, attrs
                    );
                } else
                if (thisChild.compareTo("formulas") == 0) {
                    StartAndPushHandler(
                            new FormulasHandler(this),
                            parser, uri, attrs
                    );
                } else
                if (thisChild.compareTo("handles") == 0) {
                    StartAndPushHandler(
                            new HandlesHandler(this),
                            parser, uri, attrs
                    );
                } else
                if (thisChild.compareTo("fill") == 0) {
                    StartAndPushHandler(
                            new FillHandler(this),
                            parser, uri, attrs
                    );
                } else
                if (thisChild.compareTo("stroke") == 0) {
                    StartAndPushHandler(
                            new StrokeHandler(this),
                            parser, uri, attrs
                    );
                } else
                if (thisChild.compareTo("shadow") == 0) {
                    StartAndPushHandler(
                            new ShadowHandler(this),
                            parser, uri, attrs
                    );
                } else
                if (thisChild.compareTo("textbox") == 0) {
                    // This is the only child handler that gets the saver as well, so a textbox
                    // inside a group shape receives the null saver of the group form.
                    StartAndPushHandler(
                            new TextboxHandler(this, this.saver),
                            parser, uri, attrs
                    );
                } else
                if (thisChild.compareTo("textpath") == 0) {
                    StartAndPushHandler(
                            new TextPathHandler(this),
                            parser, uri, attrs
                    );
                } else
                if (thisChild.compareTo("imagedata") == 0) {
                    StartAndPushHandler(
                            new ImageDataHandler(this),
                            parser, uri, attrs
                    );
                } else {
                    // all excel
                    thisChild = StripTagName(uri, parser.GetNameSpaceByID(-8));

                    // The comparison uses the capitalised form "ClientData", so a lower-case
                    // "clientdata" does not match here and moves on to the powerpoint check. Both
                    // this branch and equationxml only mark the tag as unknown; no handler is
                    // pushed.
                    if (thisChild.compareTo("ClientData") == 0) {
                        // TODO: Just tag or anything else?
                        parser.StartUnknownTag();
                    } else {
                        // all powerpoint
                        thisChild = StripTagName(uri, parser.GetNameSpaceByID(-9));

                        // Last namespace tried (ID -9), reached only when no earlier namespace
                        // produced a match.
                        if (thisChild.compareTo("textdata") == 0) {
                            StartAndPushHandler(
                                    new TextDataHandler(this),
                                    parser, uri, attrs
                            );
                        } else
                        if (thisChild.compareTo("iscomment") == 0) {
                            StartAndPushHandler(
                                    new IsCommentHandler(this),
                                    parser, uri, attrs
                            );
                        } else
                        {
                            // Any child not matched in any of the five namespaces is marked
                            // unknown with parser.StartUnknownTag, and no handler is pushed for
                            // it.
                            parser.StartUnknownTag();
                        }


                    }
                }
            }
        }
    }


    /**
     * Called by the child handler when its element ends; the built object is appended to the
     * shape's member list.
     */
    @Override
    public void addAnchorLock(CT_AnchorLock anchorlock) {
        shape.appendMember(anchorlock);
    }

    /**
     * Shared by all four border-side handlers, so top, bottom, left and right borders all arrive
     * through this one method.
     */
    @Override
    public void addBorder(CT_Border border) {
        shape.appendMember(border);
    }

    @Override
    public void addWrap(CT_Wrap wrap) {
        shape.appendMember(wrap);
    }

    @Override
    public void addSkew(CT_Skew skew) {
        shape.appendMember(skew);
    }

    @Override
    public void addExtrusion(CT_Extrusion extrusion) {
        shape.appendMember(extrusion);
    }

    @Override
    public void addCallout(CT_Callout callout) {
        shape.appendMember(callout);
    }

    @Override
    public void addLock(CT_Lock lock) {
        shape.appendMember(lock);
    }

    @Override
    public void addClipPath(CT_ClipPath clippath) {
        shape.appendMember(clippath);
    }

    @Override
    public void addSignatureLine(CT_SignatureLine signatureline) {
        shape.appendMember(signatureline);
    }

    @Override
    public void addInk(CT_Ink ink) {
        shape.appendMember(ink);
    }

    @Override
    public void addPath(CT_Path path) {
        shape.appendMember(path);
    }

    @Override
    public void addFormulas(CT_Formulas formulas) {
        shape.appendMember(formulas);
    }

    @Override
    public void addHandles(CT_Handles handles) {
        shape.appendMember(handles);
    }

    @Override
    public void addFill(CT_Fill fill) {
        shape.appendMember(fill);
    }

    @Override
    public void addStroke(CT_Stroke stroke) {
        shape.appendMember(stroke);
    }

    @Override
    public void addShadow(CT_Shadow shadow) {
        shape.appendMember(shadow);
    }

    /**
     * The textbox's content is already complete when it arrives, having been parsed by
     * TextboxHandler with the saver given at construction.
     */
    @Override
    public void addTextbox(CT_Textbox textbox) {
        shape.appendMember(textbox);
    }

    @Override
    public void addTextPath(CT_TextPath textpath) {
        shape.appendMember(textpath);
    }

    @Override
    public void addImageData(CT_ImageData imageData) {
        shape.appendMember(imageData);
    }

    public void addClientData(CT_ClientData clientData) {
        shape.appendMember(clientData);
    }

    /**
     * The textdata child arrives typed as CT_Rel and is appended like any other member.
     */
    @Override
    public void addTextData(CT_Rel textdata) {
        shape.appendMember(textdata);
    }

    /**
     * The iscomment child arrives typed as CT_Empty and is appended to the shape's members like
     * every other child object.
     */
    @Override
    public void addIsComment(CT_Empty iscomment) {
        shape.appendMember(iscomment);
    }


}
