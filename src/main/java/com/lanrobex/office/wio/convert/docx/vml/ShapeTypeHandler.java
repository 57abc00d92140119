/*
 * Builds one CT_Shapetype from a VML shapetype element as the SAX-style parser walks it, then
 * hands the result to whoever created the handler. StartParsingTag copies the element's attributes
 * into shapeType. handleStartElement pushes a dedicated child handler for each recognised child
 * element, and each child handler later calls back one of the add methods here, which appends its
 * object to shapeType. OnTagEnd runs after all children have been handled, so the object it
 * reports is complete. A handler made with the first constructor reports only the id and numeric
 * type; one made with the second reports the whole object.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.CT_Fill;
import com.lanrobex.office.opc.vml.CT_Formulas;
import com.lanrobex.office.opc.vml.CT_Handles;
import com.lanrobex.office.opc.vml.CT_ImageData;
import com.lanrobex.office.opc.vml.CT_Path;
import com.lanrobex.office.opc.vml.CT_Shadow;
import com.lanrobex.office.opc.vml.CT_Shapetype;
import com.lanrobex.office.opc.vml.CT_Stroke;
import com.lanrobex.office.opc.vml.CT_TextPath;
import com.lanrobex.office.opc.vml.CT_Textbox;
import com.lanrobex.office.opc.vml.excel.CT_ClientData;
import com.lanrobex.office.opc.vml.office.CT_Callout;
import com.lanrobex.office.opc.vml.office.CT_ClipPath;
import com.lanrobex.office.opc.vml.office.CT_Complex;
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
import com.lanrobex.office.wio.convert.docx.vml.officeDrawing.ComplexHandler;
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
 * The handler implements every child handler's consumer interface so that it can pass itself as
 * the callback. Each child element therefore lands back in shapeType through the matching add
 * method, whatever handler parsed it.
 */
public class ShapeTypeHandler extends OOXMLFixedTagWithChildrenHandler implements AnchorLockHandler.IAnchorLockConsumer, BorderHandler.IBorderConsumer, WrapHandler.IWrapConsumer, SkewHandler.ISkewConsumer, ExtrusionHandler.IExtrusionConsumer, CalloutHandler.ICalloutConsumer, LockHandler.ILockConsumer, ClipPathHandler.IClipPathConsumer, SignatureLineHandler.ISignatureLineConsumer, ComplexHandler.IComplexConsumer, PathHandler.IPathConsumer, FormulasHandler.IFormulasConsumer, HandlesHandler.IHandlesConsumer, FillHandler.IFillConsumer, StrokeHandler.IStrokeConsumer, ShadowHandler.IShadowConsumer, TextboxHandler.ITextboxConsumer, TextPathHandler.ITextPathConsumer, ImageDataHandler.IImageDataConsumer, TextDataHandler.ITextDataConsumer {
	/**
	 * Callback for callers that want the fully built CT_Shapetype rather than only its id and
	 * numeric type; it is invoked once, from OnTagEnd.
	 */
	static public interface IShapeTypeConsumer {
		public abstract void addShapeType(CT_Shapetype shapeType);
	}
	/**
	 * The object being filled in. Each constructor creates it, so it is non-null for the handler's
	 * whole life in the shown code. Attributes, and then child objects, are written into it before
	 * OnTagEnd passes it on.
	 */
	public CT_Shapetype shapeType;
	/**
	 * Set only by the first constructor; when non-null it receives the shape type's id and its spt
	 * value narrowed to a short.
	 */
	protected IRunContentConsumer consumer;
	/**
	 * Set only by the second constructor; when non-null it receives the whole shapeType at tag
	 * end.
	 */
	protected IShapeTypeConsumer parentConsumer;
	/**
	 * Registers for the "shapetype" tag under namespace id -5, the same id used to match the path,
	 * fill, stroke and related children below. A null objContent leaves consumer null, so OnTagEnd
	 * then reports nothing.
	 */
	public ShapeTypeHandler(IRunContentConsumer objContent, OOXMLParser.ISaver iSaver) {
		super(-5, "shapetype");
		if (objContent != null) {
			consumer = objContent;
		}
		// Each handler instance owns a fresh object, so two shapetype elements never share state.
		shapeType = new CT_Shapetype();
		shapeType.setTagName("shapetype");
	}

	/**
	 * Used when the parent needs the whole object; a null objRun leaves parentConsumer null, and
	 * the parsed shape type is then reported to no one.
	 */
	public ShapeTypeHandler(IShapeTypeConsumer objRun) {
		super(-5, "shapetype");
		if (objRun != null) {
			parentConsumer = objRun;
		}
		shapeType = new CT_Shapetype();
		shapeType.setTagName("shapetype");
	}

	/**
	 * The base class's end handling runs first. The id/spt report is made only when spt was
	 * present, because shortValue would fail on a null spt. The report to the parent consumer does
	 * not depend on spt. Because each constructor sets only one of the two consumers, a given
	 * instance normally follows just one of the two report paths.
	 */
	protected void OnTagEnd(OOXMLParser objParser) throws OOXMLException {
		super.OnTagEnd(objParser);
		if (shapeType != null && shapeType.spt != null) {
			String strTypeID = shapeType.id;
			// The narrowing truncates toward zero: an spt attribute "202" becomes 202.0f and then
			// 202, and "75.9" would become 75. strTypeID is null if the element had no id
			// attribute.
			short nTypeSPT = shapeType.spt.shortValue();
			if (consumer != null) {
				consumer.addShapeType(strTypeID, nTypeSPT);
			}
		}
		if (parentConsumer != null) {
			parentConsumer.addShapeType(shapeType);
		}
	}

	/**
	 * Reads each known attribute by exact qualified name. Plain names such as "fillcolor" or "id"
	 * are looked up as they are; the rest use the prefix of namespace id -6 joined directly to the
	 * local name. An absent attribute leaves the field at whatever the new CT_Shapetype already
	 * held, so there is no overwriting with null.
	 */
	public void StartParsingTag(String strTagName, Attributes objAttr, OOXMLParser objParser) throws OOXMLException {
		super.StartParsingTag(strTagName, objAttr, objParser);
		// The prefix is looked up once per element, so it follows whatever prefix the document
		// bound to that namespace rather than a fixed string.
		String strCurrentNSprefix = objParser.GetNameSpaceByID(-6).getPrefix();
		String strAttr;
		strAttr = objAttr.getValue("adj");
		if (strAttr != null) {
			shapeType.adj = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "allowincell");
		if (strAttr != null) {
			shapeType.allowincell = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "allowoverlap");
		if (strAttr != null) {
			shapeType.allowoverlap = strAttr;
		}
		strAttr = objAttr.getValue("alt");
		if (strAttr != null) {
			shapeType.alt = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "borderbottomcolor");
		if (strAttr != null) {
			shapeType.borderbottomcolor = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "borderleftcolor");
		if (strAttr != null) {
			shapeType.borderleftcolor = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "borderrightcolor");
		if (strAttr != null) {
			shapeType.borderrightcolor = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "bordertopcolor");
		if (strAttr != null) {
			shapeType.bordertopcolor = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "bullet");
		if (strAttr != null) {
			shapeType.bullet = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "button");
		if (strAttr != null) {
			shapeType.button = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "bwmode");
		if (strAttr != null) {
			shapeType.bwmode = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "bwnormal");
		if (strAttr != null) {
			shapeType.bwnormal = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "bwpure");
		if (strAttr != null) {
			shapeType.bwpure = strAttr;
		}
		strAttr = objAttr.getValue("chromakey");
		if (strAttr != null) {
			shapeType.chromakey = strAttr;
		}
		strAttr = objAttr.getValue("class");
		if (strAttr != null) {
			// Stored in class2 because class is a reserved word in Java and cannot be a field
			// name.
			shapeType.class2 = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "clip");
		if (strAttr != null) {
			shapeType.clip = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "cliptowrap");
		if (strAttr != null) {
			shapeType.cliptowrap = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "connectortype");
		if (strAttr != null) {
			shapeType.connectortype = strAttr;
		}
		strAttr = objAttr.getValue("coordorigin");
		if (strAttr != null) {
			shapeType.coordorigin = strAttr;
		}
		strAttr = objAttr.getValue("coordsize");
		if (strAttr != null) {
			shapeType.coordsize = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "dgmlayout");
		if (strAttr != null) {
			// Parsed as a long, then wrapped in a BigInteger, so "3" becomes 3. Text that is not a
			// whole number within long range, such as "1.5", throws NumberFormatException, and
			// that exception leaves this method.
			shapeType.dgmlayout = BigInteger.valueOf(Long.parseLong(strAttr));
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "dgmlayoutmru");
		if (strAttr != null) {
			shapeType.dgmlayoutmru = BigInteger.valueOf(Long.parseLong(strAttr));
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "dgmnodekind");
		if (strAttr != null) {
			shapeType.dgmnodekind = BigInteger.valueOf(Long.parseLong(strAttr));
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "doubleclicknotify");
		if (strAttr != null) {
			shapeType.doubleclicknotify = strAttr;
		}
		strAttr = objAttr.getValue("fillcolor");
		if (strAttr != null) {
			shapeType.fillcolor = strAttr;
		}
		strAttr = objAttr.getValue("filled");
		if (strAttr != null) {
			shapeType.filled = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "forcedash");
		if (strAttr != null) {
			shapeType.forcedash = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "hr");
		if (strAttr != null) {
			shapeType.hr = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "hralign");
		if (strAttr != null) {
			shapeType.hralign = strAttr;
		}
		strAttr = objAttr.getValue("href");
		if (strAttr != null) {
			shapeType.href = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "hrnoshade");
		if (strAttr != null) {
			shapeType.hrnoshade = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "hrpct");
		if (strAttr != null) {
			// Parsed as a float: "50.5" becomes 50.5f. Text that is not a number throws
			// NumberFormatException.
			shapeType.hrpct = Float.valueOf(strAttr);
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "hrstd");
		if (strAttr != null) {
			shapeType.hrstd = strAttr;
		}
		strAttr = objAttr.getValue("id");
		if (strAttr != null) {
			// This value is what OnTagEnd passes to consumer as the type's id.
			shapeType.id = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "insetmode");
		if (strAttr != null) {
			shapeType.insetmode = strAttr;
		}
		strAttr = objAttr.getValue("insetpen");
		if (strAttr != null) {
			shapeType.insetpen = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "master");
		if (strAttr != null) {
			shapeType.master = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "ole");
		if (strAttr != null) {
			shapeType.ole = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "oleicon");
		if (strAttr != null) {
			shapeType.oleicon = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "oned");
		if (strAttr != null) {
			shapeType.oned = strAttr;
		}
		strAttr = objAttr.getValue("opacity");
		if (strAttr != null) {
			shapeType.opacity = strAttr;
		}
		strAttr = objAttr.getValue("path");
		if (strAttr != null) {
			shapeType.path = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "preferrelative");
		if (strAttr != null) {
			shapeType.preferrelative = strAttr;
		}
		strAttr = objAttr.getValue("print");
		if (strAttr != null) {
			shapeType.print = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "regroupid");
		if (strAttr != null) {
			// Same whole-number parsing as the dgm fields, with the same failure on non-integer
			// text.
			shapeType.regroupid = BigInteger.valueOf(Long.parseLong(strAttr));
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "spid");
		if (strAttr != null) {
			shapeType.spid = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "spt");
		if (strAttr != null) {
			// Kept as a Float, so fractional text parses without error. OnTagEnd later narrows it
			// to a short, and only a non-null spt triggers the id/spt report.
			shapeType.spt = Float.valueOf(strAttr);
		}
		strAttr = objAttr.getValue("strokecolor");
		if (strAttr != null) {
			shapeType.strokecolor = strAttr;
		}
		strAttr = objAttr.getValue("stroked");
		if (strAttr != null) {
			shapeType.stroked = strAttr;
		}
		strAttr = objAttr.getValue("strokeweight");
		if (strAttr != null) {
			shapeType.strokeweight = strAttr;
		}
		strAttr = objAttr.getValue("style");
		if (strAttr != null) {
			shapeType.style = strAttr;
		}
		strAttr = objAttr.getValue("target");
		if (strAttr != null) {
			shapeType.target = strAttr;
		}
		strAttr = objAttr.getValue("title");
		if (strAttr != null) {
			shapeType.title = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "userdrawn");
		if (strAttr != null) {
			shapeType.userdrawn = strAttr;
		}
		strAttr = objAttr.getValue(strCurrentNSprefix + "userhidden");
		if (strAttr != null) {
			shapeType.userhidden = strAttr;
		}
		strAttr = objAttr.getValue("wrapcoords");
		if (strAttr != null) {
			shapeType.wrapcoords = strAttr;
		}
	}

	/**
	 * Each branch strips the prefix for one namespace id and compares the remaining local name
	 * exactly, so the comparison is case-sensitive. The first match pushes a new handler that
	 * takes this object as its consumer. Namespace id -7 covers anchorlock, the four borders and
	 * wrap; -6 covers skew through complex; -5 covers path through imagedata; -9 covers textdata.
	 * The same local name under a namespace other than the one its branch checks does not match
	 * that branch.
	 */
	public void handleStartElement(OOXMLParser objParser, String strTagName, Attributes objAttr) throws SAXException {
		if (StripTagName(strTagName, objParser.GetNameSpaceByID(-7)).compareTo("anchorlock") == 0) {
			StartAndPushHandler(new AnchorLockHandler(this), objParser, strTagName, objAttr);
		} else if (StripTagName(strTagName, objParser.GetNameSpaceByID(-7)).compareTo("bordertop") == 0) {
			// The four border sides have separate handlers, but every one of them reports back
			// through addBorder.
			StartAndPushHandler(new BorderTopHandler(this), objParser, strTagName, objAttr);
		} else if (StripTagName(strTagName, objParser.GetNameSpaceByID(-7)).compareTo("borderbottom") == 0) {
			StartAndPushHandler(new BorderBottomHandler(this), objParser, strTagName, objAttr);
		} else if (StripTagName(strTagName, objParser.GetNameSpaceByID(-7)).compareTo("borderleft") == 0) {
			StartAndPushHandler(new BorderLeftHandler(this), objParser, strTagName, objAttr);
		} else if (StripTagName(strTagName, objParser.GetNameSpaceByID(-7)).compareTo("borderright") == 0) {
			StartAndPushHandler(new BorderRightHandler(this), objParser, strTagName, objAttr);
		} else if (StripTagName(strTagName, objParser.GetNameSpaceByID(-7)).compareTo("wrap") == 0) {
			StartAndPushHandler(new WrapHandler(this), objParser, strTagName, objAttr);
		} else if (StripTagName(strTagName, objParser.GetNameSpaceByID(-6)).compareTo("skew") == 0) {
			StartAndPushHandler(new SkewHandler(this), objParser, strTagName, objAttr);
		} else if (StripTagName(strTagName, objParser.GetNameSpaceByID(-6)).compareTo("extrusion") == 0) {
			StartAndPushHandler(new ExtrusionHandler(this), objParser, strTagName, objAttr);
		} else if (StripTagName(strTagName, objParser.GetNameSpaceByID(-6)).compareTo("callout") == 0) {
			StartAndPushHandler(new CalloutHandler(this), objParser, strTagName, objAttr);
		} else if (StripTagName(strTagName, objParser.GetNameSpaceByID(-6)).compareTo("lock") == 0) {
			StartAndPushHandler(new LockHandler(this), objParser, strTagName, objAttr);
		} else if (StripTagName(strTagName, objParser.GetNameSpaceByID(-6)).compareTo("clippath") == 0) {
			StartAndPushHandler(new ClipPathHandler(this), objParser, strTagName, objAttr);
		} else if (StripTagName(strTagName, objParser.GetNameSpaceByID(-6)).compareTo("signatureline") == 0) {
			StartAndPushHandler(new SignatureLineHandler(this), objParser, strTagName, objAttr);
		} else if (StripTagName(strTagName, objParser.GetNameSpaceByID(-6)).compareTo("complex") == 0) {
			StartAndPushHandler(new ComplexHandler(this), objParser, strTagName, objAttr);
		} else if (StripTagName(strTagName, objParser.GetNameSpaceByID(-5)).compareTo("path") == 0) {
			StartAndPushHandler(new PathHandler(this), objParser, strTagName, objAttr);
		} else if (StripTagName(strTagName, objParser.GetNameSpaceByID(-5)).compareTo("formulas") == 0) {
			StartAndPushHandler(new FormulasHandler(this), objParser, strTagName, objAttr);
		} else if (StripTagName(strTagName, objParser.GetNameSpaceByID(-5)).compareTo("handles") == 0) {
			StartAndPushHandler(new HandlesHandler(this), objParser, strTagName, objAttr);
		} else if (StripTagName(strTagName, objParser.GetNameSpaceByID(-5)).compareTo("fill") == 0) {
			StartAndPushHandler(new FillHandler(this), objParser, strTagName, objAttr);
		} else if (StripTagName(strTagName, objParser.GetNameSpaceByID(-5)).compareTo("stroke") == 0) {
			StartAndPushHandler(new StrokeHandler(this), objParser, strTagName, objAttr);
		} else if (StripTagName(strTagName, objParser.GetNameSpaceByID(-5)).compareTo("shadow") == 0) {
			StartAndPushHandler(new ShadowHandler(this), objParser, strTagName, objAttr);
		} else if (StripTagName(strTagName, objParser.GetNameSpaceByID(-5)).compareTo("textbox") == 0) {
			StartAndPushHandler(new TextboxHandler(this, null), objParser, strTagName, objAttr);
		} else if (StripTagName(strTagName, objParser.GetNameSpaceByID(-5)).compareTo("textpath") == 0) {
			StartAndPushHandler(new TextPathHandler(this), objParser, strTagName, objAttr);
		} else if (StripTagName(strTagName, objParser.GetNameSpaceByID(-5)).compareTo("imagedata") == 0) {
			StartAndPushHandler(new ImageDataHandler(this), objParser, strTagName, objAttr);
		} else if (StripTagName(strTagName, objParser.GetNameSpaceByID(-8)).compareTo("ClientData") == 0) {
			// client data is not parsed here; the element is skipped
			objParser.StartUnknownTag();
		} else if (StripTagName(strTagName, objParser.GetNameSpaceByID(-9)).compareTo("textdata") == 0) {
			// The textdata handler returns a CT_Rel, which arrives through addTextData.
			StartAndPushHandler(new TextDataHandler(this), objParser, strTagName, objAttr);
		} else {
			// Any child element not matched above is handed to the parser as unknown, so its
			// content is skipped and adds nothing to shapeType.
			objParser.StartUnknownTag();
		}
	}

	/**
	 * The add methods append rather than replace, so shapeType's members keep the order in which
	 * child elements appeared. A repeated child, such as two fill elements, is appended twice.
	 */
	public void addAnchorLock(CT_AnchorLock obj_anchorlock) {
		shapeType.appendMember(obj_anchorlock);
	}

	/**
	 * Shared callback for BorderTopHandler, BorderBottomHandler, BorderLeftHandler and
	 * BorderRightHandler; the side is not recorded here, only the CT_Border each handler produced.
	 */
	public void addBorder(CT_Border obj_border) {
		shapeType.appendMember(obj_border);
	}

	public void addWrap(CT_Wrap obj_wrap) {
		shapeType.appendMember(obj_wrap);
	}

	public void addSkew(CT_Skew obj_skew) {
		shapeType.appendMember(obj_skew);
	}

	public void addExtrusion(CT_Extrusion obj_extrusion) {
		shapeType.appendMember(obj_extrusion);
	}

	public void addCallout(CT_Callout obj_callout) {
		shapeType.appendMember(obj_callout);
	}

	public void addLock(CT_Lock obj_lock) {
		shapeType.appendMember(obj_lock);
	}

	public void addClipPath(CT_ClipPath obj_clippath) {
		shapeType.appendMember(obj_clippath);
	}

	public void addSignatureLine(CT_SignatureLine obj_signatureline) {
		shapeType.appendMember(obj_signatureline);
	}

	public void addComplex(CT_Complex obj_complex) {
		shapeType.appendMember(obj_complex);
	}

	/**
	 * Receives the object built by PathHandler for a path child element; this is separate from the
	 * path attribute copied in StartParsingTag.
	 */
	public void addPath(CT_Path obj_vmlpath) {
		shapeType.appendMember(obj_vmlpath);
	}

	public void addFormulas(CT_Formulas obj_vmlformulas) {
		shapeType.appendMember(obj_vmlformulas);
	}

	public void addHandles(CT_Handles obj_vmlhandles) {
		shapeType.appendMember(obj_vmlhandles);
	}

	public void addFill(CT_Fill obj_fill) {
		shapeType.appendMember(obj_fill);
	}

	public void addStroke(CT_Stroke obj_vmlstroke) {
		shapeType.appendMember(obj_vmlstroke);
	}

	public void addShadow(CT_Shadow obj_vmlshadow) {
		shapeType.appendMember(obj_vmlshadow);
	}

	/**
	 * Receives the result of the TextboxHandler that handleStartElement created with a null second
	 * argument.
	 */
	public void addTextbox(CT_Textbox obj_vmltextbox) {
		shapeType.appendMember(obj_vmltextbox);
	}

	public void addTextPath(CT_TextPath obj_vmlpath) {
		shapeType.appendMember(obj_vmlpath);
	}

	public void addImageData(CT_ImageData obj_vmlimagedata) {
		shapeType.appendMember(obj_vmlimagedata);
	}

	/**
	 * Appends like the other callbacks, but the dispatch in this class skips ClientData elements
	 * instead of pushing a handler for them.
	 */
	public void addClientData(CT_ClientData obj_clientdata) {
		shapeType.appendMember(obj_clientdata);
	}

	/**
	 * The textdata child is represented as a CT_Rel and appended in document order, like the
	 * others.
	 */
	public void addTextData(CT_Rel obj_vmltextdata) {
		shapeType.appendMember(obj_vmltextdata);
	}

}
