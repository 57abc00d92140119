/*
 * Builds a CT_Curve model from a curve element during SAX-style parsing. StartParsingTag copies
 * the element's attributes onto the curve, and handleStartElement pushes a dedicated handler for
 * each recognised child element. Each child handler reports its finished object back through one
 * of this class's consumer callbacks, which append it to the curve. When the element ends,
 * OnTagEnd hands the completed curve either to the group parent or to the run consumer, depending
 * on which constructor built the handler. The curve field is the one piece of state filled across
 * all these calls, so it is complete only after the end tag.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLShapeHandler;
import com.lanrobex.office.opc.vml.CT_Curve;
import com.lanrobex.office.opc.vml.CT_Fill;
import com.lanrobex.office.opc.vml.CT_Formulas;
import com.lanrobex.office.opc.vml.CT_Handles;
import com.lanrobex.office.opc.vml.CT_ImageData;
import com.lanrobex.office.opc.vml.CT_Path;
import com.lanrobex.office.opc.vml.CT_Shadow;
import com.lanrobex.office.opc.vml.CT_Stroke;
import com.lanrobex.office.opc.vml.CT_TextPath;
import com.lanrobex.office.opc.vml.CT_Textbox;
import com.lanrobex.office.opc.vml.excel.CT_ClientData;
import com.lanrobex.office.opc.vml.office.CT_Callout;
import com.lanrobex.office.opc.vml.office.CT_ClipPath;
import com.lanrobex.office.opc.vml.office.CT_Extrusion;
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
 * Serves as the consumer for every child handler it creates by passing itself as the callback, so
 * child results land on this handler's curve instead of being returned to the caller.
 */
public class CurveHandler extends OOXMLShapeHandler
		implements
		AnchorLockHandler.IAnchorLockConsumer,
		BorderHandler.IBorderConsumer,
		WrapHandler.IWrapConsumer,
		SkewHandler.ISkewConsumer,
		ExtrusionHandler.IExtrusionConsumer,
		CalloutHandler.ICalloutConsumer,
		LockHandler.ILockConsumer,
		ClipPathHandler.IClipPathConsumer,
		SignatureLineHandler.ISignatureLineConsumer,
		PathHandler.IPathConsumer,
		FormulasHandler.IFormulasConsumer,
		HandlesHandler.IHandlesConsumer,
		FillHandler.IFillConsumer,
		StrokeHandler.IStrokeConsumer,
		ShadowHandler.IShadowConsumer,
		TextboxHandler.ITextboxConsumer,
		TextPathHandler.ITextPathConsumer,
		ImageDataHandler.IImageDataConsumer,
		TextDataHandler.ITextDataConsumer {
	/**
	 * The model being built, created in the constructor, so one handler instance builds a single
	 * curve that all attribute reads and child callbacks write into.
	 */
	public CT_Curve									curve;

	/**
	 * Set only by the run-level constructor, and left unset by the group constructor.
	 */
	protected OOXMLParser.ISaver					saver;
	/**
	 * Receiver of the finished curve in the run-level case; if the constructor is given null it
	 * stays null and OnTagEnd delivers the curve nowhere.
	 */
	protected IRunContentConsumer					consumer;

	/**
	 * Callback for a containing group that collects its child curves.
	 */
	public interface ICurveConsumer {
		void addCurve(CT_Curve curve);
	}

	/**
	 * Set only by the group constructor; OnTagEnd reads it whenever isInGroup is true.
	 */
	protected ICurveConsumer	parentConsumer;

	/**
	 * Use this constructor for a curve that stands on its own in a run. The finished curve goes to
	 * the run consumer.
	 */
	public CurveHandler(IRunContentConsumer con, OOXMLParser.ISaver saver,
			boolean isInternal) {
		// Registers the handler for the curve tag in the namespace the parser maps to -5, and
		// isInternal is passed to the base class as well as recorded on the model through
		// setFromFallback.
		super(-5, "curve", isInternal);

		if (saver != null) {
			this.saver = saver;
		}
		if (con != null)
			consumer = con;

		curve = new CT_Curve();
		curve.setTagName("curve");
		curve.setFromFallback(isInternal);
	}

	/**
	 * Used when the curve sits inside a group: isInGroup is set so that OnTagEnd sends the
	 * finished curve to the group's addCurve rather than to a run consumer.
	 */
	public CurveHandler(ICurveConsumer con, boolean isInternal) {
		super(-5, "curve", isInternal);
		if (con != null)
			parentConsumer = con;
		super.isInGroup = true;
		curve = new CT_Curve();
		curve.setTagName("curve");
		curve.setFromFallback(isInternal);
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// Base end handling runs before delivery; by now every child end tag has already fired, so
		// all attributes and child members are attached.
		super.OnTagEnd(parser);
		// The route depends only on which constructor ran, since isInGroup is set true only by the
		// group constructor.
		if (isInGroup)
			parentConsumer.addCurve(curve);
		else {
			if (consumer != null) {
				consumer.addShape(curve);
			}
		}
	}

	/**
	 * Runs once when the curve start tag is read. Each attribute is copied only when present, so
	 * an absent attribute leaves the matching CT_Curve field as the model initialised it. Names
	 * looked up with the prefix belong to the namespace mapped to -6, while names such as alt,
	 * style or coordsize are looked up unqualified.
	 */
	@Override
	public void StartParsingTag(String tagName, Attributes attList,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attList, parser);
		// Prefixed lookups below build the qualified attribute name by plain string concatenation
		// of this prefix and the local name, so they match only if the result equals the name as
		// the attribute list reports it.
		String prefix = parser.GetNameSpaceByID(-6)
				.getPrefix();
		String xValue = null;

		xValue = attList.getValue(prefix + "gfxdata");

		if (xValue != null)
			curve.gfxdata = xValue;

		xValue = attList.getValue(prefix + "allowincell");

		if (xValue != null)
			curve.allowincell = xValue;

		xValue = attList.getValue(prefix + "allowoverlap");

		if (xValue != null)
			curve.allowoverlap = xValue;

		xValue = attList.getValue("alt");

		if (xValue != null)
			curve.alt = xValue;

		xValue = attList.getValue(prefix + "borderbottomcolor");

		if (xValue != null)
			curve.borderbottomcolor = xValue;

		xValue = attList.getValue(prefix + "borderleftcolor");

		if (xValue != null)
			curve.borderleftcolor = xValue;

		xValue = attList.getValue(prefix + "borderrightcolor");

		if (xValue != null)
			curve.borderrightcolor = xValue;

		xValue = attList.getValue(prefix + "bordertopcolor");

		if (xValue != null)
			curve.bordertopcolor = xValue;

		xValue = attList.getValue(prefix + "bullet");

		if (xValue != null)
			curve.bullet = xValue;

		xValue = attList.getValue(prefix + "button");

		if (xValue != null)
			curve.button = xValue;

		xValue = attList.getValue(prefix + "bwmode");

		if (xValue != null)
			curve.bwmode = xValue;

		xValue = attList.getValue(prefix + "bwnormal");

		if (xValue != null)
			curve.bwnormal = xValue;

		xValue = attList.getValue(prefix + "bwpure");

		if (xValue != null)
			curve.bwpure = xValue;

		xValue = attList.getValue("chromakey");

		if (xValue != null)
			curve.chromakey = xValue;

		// class is a Java keyword, so the model keeps this value in the field class2.
		xValue = attList.getValue("class");

		if (xValue != null)
			curve.class2 = xValue;

		xValue = attList.getValue(prefix + "clip");

		if (xValue != null)
			curve.clip = xValue;

		xValue = attList.getValue(prefix + "cliptowrap");

		if (xValue != null)
			curve.cliptowrap = xValue;

		xValue = attList.getValue(prefix + "connectortype");

		if (xValue != null)
			curve.connectortype = xValue;

		xValue = attList.getValue("control1");

		if (xValue != null)
			curve.control1 = xValue;

		xValue = attList.getValue("control2");

		if (xValue != null)
			curve.control2 = xValue;

		xValue = attList.getValue("coordorigin");

		if (xValue != null)
			curve.coordorigin = xValue;

		xValue = attList.getValue("coordsize");

		if (xValue != null)
			curve.coordsize = xValue;

		xValue = attList.getValue(prefix + "dgmlayout");

		// Integer attributes are parsed through long: text such as "12" becomes BigInteger 12,
		// while non-integer text or a value outside the long range throws NumberFormatException
		// out of this method, leaving the curve partly filled.
		if (xValue != null)
			curve.dgmlayout = BigInteger.valueOf(Long.parseLong(xValue));

		xValue = attList.getValue(prefix + "dgmlayoutmru");

		if (xValue != null)
			curve.dgmlayoutmru = BigInteger.valueOf(Long.parseLong(xValue));

		xValue = attList.getValue(prefix + "dgmnodekind");

		if (xValue != null)
			curve.dgmnodekind = BigInteger.valueOf(Long.parseLong(xValue));

		xValue = attList.getValue(prefix + "doubleclicknotify");

		if (xValue != null)
			curve.doubleclicknotify = xValue;

		xValue = attList.getValue("fillcolor");

		if (xValue != null)
			curve.fillcolor = xValue;

		xValue = attList.getValue("filled");

		if (xValue != null)
			curve.filled = xValue;

		xValue = attList.getValue(prefix + "forcedash");

		if (xValue != null)
			curve.forcedash = xValue;

		xValue = attList.getValue("from");

		if (xValue != null)
			curve.from = xValue;

		xValue = attList.getValue(prefix + "hr");

		if (xValue != null)
			curve.hr = xValue;

		xValue = attList.getValue(prefix + "hralign");

		if (xValue != null)
			curve.hralign = xValue;

		xValue = attList.getValue("href");

		if (xValue != null)
			curve.href = xValue;

		xValue = attList.getValue(prefix + "hrnoshade");

		if (xValue != null)
			curve.hrnoshade = xValue;

		xValue = attList.getValue(prefix + "hrpct");

		// Float.valueOf accepts decimal text such as "50.5"; unparsable text throws
		// NumberFormatException just like the integer attributes.
		if (xValue != null)
			curve.hrpct = Float.valueOf(xValue);

		xValue = attList.getValue(prefix + "hrstd");

		if (xValue != null)
			curve.hrstd = xValue;

		xValue = attList.getValue("id");

		if (xValue != null)
			curve.id = xValue;

		xValue = attList.getValue(prefix + "insetmode");

		if (xValue != null)
			curve.insetmode = xValue;

		xValue = attList.getValue("insetpen");

		if (xValue != null)
			curve.insetpen = xValue;

		xValue = attList.getValue(prefix + "ole");

		if (xValue != null)
			curve.ole = xValue;

		xValue = attList.getValue(prefix + "oleicon");

		if (xValue != null)
			curve.oleicon = xValue;

		xValue = attList.getValue(prefix + "oned");

		if (xValue != null)
			curve.oned = xValue;

		xValue = attList.getValue("opacity");

		if (xValue != null)
			curve.opacity = xValue;

		xValue = attList.getValue(prefix + "preferrelative");

		if (xValue != null)
			curve.preferrelative = xValue;

		xValue = attList.getValue("print");

		if (xValue != null)
			curve.print = xValue;

		xValue = attList.getValue(prefix + "regroupid");

		// Same long-based parsing as the dgm attributes, with the same exception on non-integer
		// text.
		if (xValue != null)
			curve.regroupid = BigInteger.valueOf(Long.parseLong(xValue));

		xValue = attList.getValue(prefix + "spid");

		if (xValue != null)
			curve.spid = xValue;

		xValue = attList.getValue(prefix + "spt");

		// Stored as a float, so a value such as "75" becomes 75.0f.
		if (xValue != null)
			curve.spt = Float.valueOf(xValue);

		xValue = attList.getValue("strokecolor");

		if (xValue != null)
			curve.strokecolor = xValue;

		xValue = attList.getValue("stroked");

		if (xValue != null)
			curve.stroked = xValue;

		xValue = attList.getValue("strokeweight");

		if (xValue != null)
			curve.strokeweight = xValue;

		xValue = attList.getValue("style");

		if (xValue != null)
			curve.style = xValue;

		xValue = attList.getValue("target");

		if (xValue != null)
			curve.target = xValue;

		xValue = attList.getValue("title");

		if (xValue != null)
			curve.title = xValue;

		xValue = attList.getValue("to");

		if (xValue != null)
			curve.to = xValue;

		xValue = attList.getValue(prefix + "userdrawn");

		if (xValue != null)
			curve.userdrawn = xValue;

		xValue = attList.getValue(prefix + "userhidden");

		if (xValue != null)
			curve.userhidden = xValue;

		xValue = attList.getValue("wrapcoords");

		if (xValue != null)
			curve.wrapcoords = xValue;
	}

	/**
	 * Called for each child start tag. The tag's local name is tested against one namespace at a
	 * time, and the first match pushes a new handler bound to this instance, which then receives
	 * that child's events until its end tag and reports back through the matching add callback.
	 * Anything unmatched, including a known local name under a different namespace, falls through
	 * to parser.StartUnknownTag.
	 */
	@Override
	public void handleStartElement(OOXMLParser parser, String tagName,
			Attributes attList) throws SAXException {
		// wordprocessing drawing children (namespace -7)
		if ((StripTagName(tagName, parser
				.GetNameSpaceByID(-7)))
				.compareTo("anchorlock") == 0) {
			// Each branch recomputes StripTagName for its namespace, so the order of branches
			// decides which handler wins only if a name could match under two namespaces.
			StartAndPushHandler(new AnchorLockHandler(this), parser, tagName,
					attList);
		} else if ((StripTagName(tagName, parser
				.GetNameSpaceByID(-7)))
				.compareTo("bordertop") == 0) {
			// All four side handlers report through the single addBorder callback, so the curve
			// receives each side as a CT_Border.
			StartAndPushHandler(new BorderTopHandler(this), parser, tagName,
					attList);
		} else if ((StripTagName(tagName, parser
				.GetNameSpaceByID(-7)))
				.compareTo("borderbottom") == 0) {
			StartAndPushHandler(new BorderBottomHandler(this), parser, tagName,
					attList);
		} else if ((StripTagName(tagName, parser
				.GetNameSpaceByID(-7)))
				.compareTo("borderleft") == 0) {
			StartAndPushHandler(new BorderLeftHandler(this), parser, tagName,
					attList);
		} else if ((StripTagName(tagName, parser
				.GetNameSpaceByID(-7)))
				.compareTo("borderright") == 0) {
			StartAndPushHandler(new BorderRightHandler(this), parser, tagName,
					attList);
		} else if ((StripTagName(tagName, parser
				.GetNameSpaceByID(-7)))
				.compareTo("wrap") == 0) {
			StartAndPushHandler(new WrapHandler(this), parser, tagName, attList);
		// office drawing children (namespace -6)
		} else if ((StripTagName(tagName, parser
				.GetNameSpaceByID(-6)))
				.compareTo("skew") == 0) {
			StartAndPushHandler(new SkewHandler(this), parser, tagName, attList);
		} else if ((StripTagName(tagName, parser
				.GetNameSpaceByID(-6)))
				.compareTo("extrusion") == 0) {
			StartAndPushHandler(new ExtrusionHandler(this), parser, tagName,
					attList);
		} else if ((StripTagName(tagName, parser
				.GetNameSpaceByID(-6)))
				.compareTo("callout") == 0) {
			StartAndPushHandler(new CalloutHandler(this), parser, tagName,
					attList);
		} else if ((StripTagName(tagName, parser
				.GetNameSpaceByID(-6)))
				.compareTo("lock") == 0) {
			StartAndPushHandler(new LockHandler(this), parser, tagName, attList);
		} else if ((StripTagName(tagName, parser
				.GetNameSpaceByID(-6)))
				.compareTo("clippath") == 0) {
			StartAndPushHandler(new ClipPathHandler(this), parser, tagName,
					attList);
		} else if ((StripTagName(tagName, parser
				.GetNameSpaceByID(-6)))
				.compareTo("signatureline") == 0) {
			StartAndPushHandler(new SignatureLineHandler(this), parser, tagName,
					attList);
		// VML children (namespace -5)
		} else if ((StripTagName(tagName, parser
				.GetNameSpaceByID(-5)))
				.compareTo("path") == 0) {
			StartAndPushHandler(new PathHandler(this), parser, tagName, attList);
		} else if ((StripTagName(tagName, parser
				.GetNameSpaceByID(-5)))
				.compareTo("formulas") == 0) {
			StartAndPushHandler(new FormulasHandler(this), parser, tagName,
					attList);
		} else if ((StripTagName(tagName, parser
				.GetNameSpaceByID(-5)))
				.compareTo("handles") == 0) {
			StartAndPushHandler(new HandlesHandler(this), parser, tagName,
					attList);
		} else if ((StripTagName(tagName, parser
				.GetNameSpaceByID(-5)))
				.compareTo("fill") == 0) {
			StartAndPushHandler(new FillHandler(this), parser, tagName, attList);
		} else if ((StripTagName(tagName, parser
				.GetNameSpaceByID(-5)))
				.compareTo("stroke") == 0) {
			StartAndPushHandler(new StrokeHandler(this), parser, tagName,
					attList);
		} else if ((StripTagName(tagName, parser
				.GetNameSpaceByID(-5)))
				.compareTo("shadow") == 0) {
			StartAndPushHandler(new ShadowHandler(this), parser, tagName,
					attList);
		} else if ((StripTagName(tagName, parser
				.GetNameSpaceByID(-5)))
				.compareTo("textbox") == 0) {
			// Only the textbox handler is given the saver, which is null for curves built by the
			// group constructor.
			StartAndPushHandler(new TextboxHandler(this, saver), parser,
					tagName, attList);
		} else if ((StripTagName(tagName, parser
				.GetNameSpaceByID(-5)))
				.compareTo("textpath") == 0) {
			StartAndPushHandler(new TextPathHandler(this), parser, tagName,
					attList);
		} else if ((StripTagName(tagName, parser
				.GetNameSpaceByID(-5)))
				.compareTo("imagedata") == 0) {
			StartAndPushHandler(new ImageDataHandler(this), parser, tagName,
					attList);
		} else if ((StripTagName(tagName, parser
				.GetNameSpaceByID(-8)))
				.compareTo("ClientData") == 0) {
			// ClientData gets the same unknown-tag treatment as unmatched children instead of a
			// handler of its own.
			parser.StartUnknownTag();
		} else if ((StripTagName(tagName, parser
				.GetNameSpaceByID(-9)))
				.compareTo("textdata") == 0) {
			StartAndPushHandler(new TextDataHandler(this), parser, tagName,
					attList);
		} else
			parser.StartUnknownTag();
	}

	@Override
	public void addAnchorLock(CT_AnchorLock item) {
		// Every callback below appends to the curve's member list in the order the child handlers
		// report, so members of different types stay interleaved in arrival order rather than
		// grouped by kind.
		curve.appendMember(item);
	}

	@Override
	public void addBorder(CT_Border item) {
		curve.appendMember(item);
	}

	@Override
	public void addWrap(CT_Wrap item) {
		curve.appendMember(item);
	}

	@Override
	public void addSkew(CT_Skew item) {
		curve.appendMember(item);
	}

	@Override
	public void addExtrusion(CT_Extrusion item) {
		curve.appendMember(item);
	}

	@Override
	public void addCallout(CT_Callout item) {
		curve.appendMember(item);
	}

	@Override
	public void addLock(CT_Lock item) {
		curve.appendMember(item);
	}

	@Override
	public void addClipPath(CT_ClipPath item) {
		curve.appendMember(item);
	}

	@Override
	public void addSignatureLine(CT_SignatureLine item) {
		curve.appendMember(item);
	}

	@Override
	public void addPath(CT_Path item) {
		// The path child is stored as a member like the others; nothing here checks whether one
		// was already added, so a repeated path element appends a second entry.
		curve.appendMember(item);
	}

	@Override
	public void addFormulas(CT_Formulas item) {
		curve.appendMember(item);
	}

	@Override
	public void addHandles(CT_Handles item) {
		curve.appendMember(item);
	}

	@Override
	public void addFill(CT_Fill item) {
		curve.appendMember(item);
	}

	@Override
	public void addStroke(CT_Stroke item) {
		curve.appendMember(item);
	}

	@Override
	public void addShadow(CT_Shadow item) {
		curve.appendMember(item);
	}

	@Override
	public void addTextbox(CT_Textbox item) {
		// Textbox content is appended when its handler reports it, which can be before later
		// siblings such as textpath or imagedata arrive.
		curve.appendMember(item);
	}

	@Override
	public void addTextPath(CT_TextPath item) {
		curve.appendMember(item);
	}

	@Override
	public void addImageData(CT_ImageData item) {
		curve.appendMember(item);
	}

	public void addClientData(CT_ClientData item) {
		curve.appendMember(item);
	}

	@Override
	public void addTextData(CT_Rel item) {
		// Text data arrives typed as CT_Rel and is appended like every other child member.
		curve.appendMember(item);
	}

}
