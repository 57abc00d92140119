/*
 * Builds a CT_Line model from a VML line element while a SAX-style OOXMLParser walks the document.
 * StartParsingTag copies the element's attributes onto the line field. handleStartElement hands
 * each child tag to a dedicated child handler, which is given this object as its consumer; the
 * matching add method appends whatever that handler produces to the line's member list. OnTagEnd
 * then passes the finished line to one destination, chosen by the constructor used: a group parent
 * through ILineConsumer, or a run through IRunContentConsumer.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLShapeHandler;
import com.lanrobex.office.opc.vml.CT_Fill;
import com.lanrobex.office.opc.vml.CT_Formulas;
import com.lanrobex.office.opc.vml.CT_Handles;
import com.lanrobex.office.opc.vml.CT_ImageData;
import com.lanrobex.office.opc.vml.CT_Line;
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
 * Acts as the consumer for every child handler it creates, so each implemented interface here
 * corresponds to one branch of handleStartElement. Each callback ends up in the same CT_Line.
 */
public class LineHandler extends OOXMLShapeHandler implements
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
		TextDataHandler.ITextDataConsumer{

	/**
	 * Receiver for lines parsed inside a group; only the group constructor installs one, and
	 * OnTagEnd calls it unconditionally in that mode.
	 */
	public static interface ILineConsumer {
		public void addLine(CT_Line group2);
	}

	/**
	 * Set only by the group constructor. Stays null for lines built for a run.
	 */
	protected ILineConsumer parentConsumer;
	
	/**
	 * Set only by the run constructor. If it is null there, OnTagEnd skips delivery and the parsed
	 * line is dropped.
	 */
	protected IRunContentConsumer consumer;

	/**
	 * Only ever forwarded to TextboxHandler. The group constructor never assigns it, so textboxes
	 * inside grouped lines receive null.
	 */
	protected OOXMLParser.ISaver saver;

	/**
	 * Single model instance created in each constructor and filled in place by both the attribute
	 * copy and the child callbacks. It is public, so callers can also read it directly after
	 * parsing.
	 */
	public CT_Line line;

	@Override
	/**
	 * Every OOXML parser handler needs to implement this function;
	 * when a new tag is encountered this is where the schema specific
	 * logic has to be added to connect child tags to their handlers.
	 */
	public void handleStartElement(OOXMLParser ooxmlParser, String s,
			Attributes attributes) throws SAXException {
		// Matching proceeds through a cascade of namespaces, looked up by ID -7, -6, -5, -8 and -9
		// in that order. The full tag name s is stripped against the next namespace only when no
		// name in the current group matched. A given tag therefore starts at most one child
		// handler.
		String ShortName = StripTagName(s, ooxmlParser
				.GetNameSpaceByID(-7));

		if (ShortName.compareTo("anchorlock") == 0) {// anchorlock

			AnchorLockHandler tempHandler = new AnchorLockHandler(
					this);

			// The child handler receives this object as its consumer and is handed the start tag
			// along with its attributes. Its result comes back through the matching add method
			// further down.
			StartAndPushHandler(tempHandler, ooxmlParser, s, attributes);

		} else if (ShortName.compareTo("bordertop") == 0) {// bordertop

			// All four border sides use separate BorderHandler subclasses but report through the
			// single addBorder method. Any distinction between sides has to be carried by the
			// CT_Border those subclasses produce.
			BorderHandler tempHandler = new BorderTopHandler(
					this);

			StartAndPushHandler(tempHandler, ooxmlParser, s, attributes);

		} else if (ShortName.compareTo("borderbottom") == 0) {// borderbottom

			BorderHandler tempHandler = new BorderBottomHandler(
					this);

			StartAndPushHandler(tempHandler, ooxmlParser, s, attributes);

		} else if (ShortName.compareTo("borderleft") == 0) {// borderleft

			BorderHandler tempHandler = new BorderLeftHandler(
					this);

			StartAndPushHandler(tempHandler, ooxmlParser, s, attributes);

		} else if (ShortName.compareTo("borderright") == 0) {// borderright

			BorderHandler tempHandler = new BorderRightHandler(
					this);

			StartAndPushHandler(tempHandler, ooxmlParser, s, attributes);

		} else if (ShortName.compareTo("wrap") == 0) {// wrap

			WrapHandler tempHandler = new WrapHandler(this);

			StartAndPushHandler(tempHandler, ooxmlParser, s, attributes);

		} else {// Office

			// Reached only when the tag matched none of the names checked above, so the same tag
			// name is retried against the namespace with ID -6.
			ShortName = StripTagName(s, ooxmlParser
					.GetNameSpaceByID(-6));

			if (ShortName.compareTo("skew") == 0) {// skew

				SkewHandler tempHandler = new SkewHandler(this);

				StartAndPushHandler(tempHandler, ooxmlParser, s, attributes);

			} else if (ShortName.compareTo("extrusion") == 0) {// extrusion

				ExtrusionHandler tempHandler = new ExtrusionHandler(
						this);

				StartAndPushHandler(tempHandler, ooxmlParser, s, attributes);

			} else if (ShortName.compareTo("callout") == 0) {// callout

				CalloutHandler tempHandler = new CalloutHandler(this);

				StartAndPushHandler(tempHandler, ooxmlParser, s, attributes);

			} else if (ShortName.compareTo("lock") == 0) {// lock

				LockHandler tempHandler = new LockHandler(this);

				StartAndPushHandler(tempHandler, ooxmlParser, s, attributes);

			} else if (ShortName.compareTo("clippath") == 0) {// clippath

				ClipPathHandler tempHandler = new ClipPathHandler(this);

				StartAndPushHandler(tempHandler, ooxmlParser, s, attributes);

			} else if (ShortName.compareTo("signatureline") == 0) {// signatureline

				SignatureLineHandler tempHandler = new SignatureLineHandler(
						this);

				StartAndPushHandler(tempHandler, ooxmlParser, s, attributes);

			} else {// VML

				// Third level of the cascade, using the namespace with ID -5. This is the same ID
				// passed to super in both constructors.
				ShortName = StripTagName(s, ooxmlParser
						.GetNameSpaceByID(-5));

				if (ShortName.compareTo("path") == 0) {// path

					PathHandler tempHandler = new PathHandler(
							this);

					StartAndPushHandler(tempHandler, ooxmlParser, s, attributes);

				} else if (ShortName.compareTo("formulas") == 0) {// formulas

					FormulasHandler tempHandler = new FormulasHandler(
							this);

					StartAndPushHandler(tempHandler, ooxmlParser, s, attributes);

				} else if (ShortName.compareTo("handles") == 0) {// handles

					HandlesHandler tempHandler = new HandlesHandler(
							this);

					StartAndPushHandler(tempHandler, ooxmlParser, s, attributes);

				} else if (ShortName.compareTo("fill") == 0) {// fill

					FillHandler tempHandler = new FillHandler(this);

					StartAndPushHandler(tempHandler, ooxmlParser, s, attributes);

				} else if (ShortName.compareTo("stroke") == 0) {// stroke

					StrokeHandler tempHandler = new StrokeHandler(
							this);

					StartAndPushHandler(tempHandler, ooxmlParser, s, attributes);

				} else if (ShortName.compareTo("shadow") == 0) {// shadow

					ShadowHandler tempHandler = new ShadowHandler(this);

					StartAndPushHandler(tempHandler, ooxmlParser, s, attributes);

				} else if (ShortName.compareTo("textbox") == 0) {// textbox

					// This is the only child handler that is given the saver, and it may be null
					// here, as explained on the field.
					TextboxHandler tempHandler = new TextboxHandler(
							this, saver);

					StartAndPushHandler(tempHandler, ooxmlParser, s,
							attributes);

				} else if (ShortName.compareTo("textpath") == 0) {// textpath

					TextPathHandler tempHandler = new TextPathHandler(
							this);

					StartAndPushHandler(tempHandler, ooxmlParser, s, attributes);

				} else if (ShortName.compareTo("imagedata") == 0) {// imagedata
					ImageDataHandler tempHandler = new ImageDataHandler(
							this);

					StartAndPushHandler(tempHandler, ooxmlParser, s, attributes);
				} else {// excel
					ShortName = StripTagName(s, ooxmlParser
							.GetNameSpaceByID(-8));
					// ClientData is recognised but passed to StartUnknownTag rather than to a
					// handler, exactly like an unmatched tag.
					if (ShortName.compareTo("ClientData") == 0) {// ClientData
						ooxmlParser.StartUnknownTag();
					} else {// powerpoint
						ShortName = StripTagName(s, ooxmlParser
								.GetNameSpaceByID(-9));
						if (ShortName.compareTo("textdata") == 0) {// textdata

							TextDataHandler tempHandler = new TextDataHandler(
									this);

							StartAndPushHandler(tempHandler, ooxmlParser, s,
									attributes);

						} else {
							// Any tag that matches no name in any of the five namespaces ends
							// here, so unexpected children go to StartUnknownTag instead of
							// raising an error.
							ooxmlParser.StartUnknownTag();
						}
					}
				}
			}
		}
	}

	/**
	 * Constructor for a line placed directly in a run. With a null consumer the line is parsed
	 * but never passed to addShape.
	 */
	public LineHandler(IRunContentConsumer consumer, OOXMLParser.ISaver pictureSaver,
			boolean fromFallback) {
		// Registers with the base class under the namespace ID -5 and the tag name "line". The
		// fromFallback flag is kept both by the base class and on the model.
		super(-5, "line", fromFallback);
		// A null pictureSaver leaves saver unassigned (null), and that null is what TextboxHandler
		// later receives.
		if (pictureSaver != null) {
			saver = pictureSaver;
		}
		if (consumer != null) {
			this.consumer = consumer;
		}
		// The model has to exist before the parser calls StartParsingTag or any child callback,
		// since all of them write into it.
		this.line = new CT_Line();
		line.setTagName("line");
		line.setFromFallback(fromFallback);
	}

	/**
	 * Constructor for a line nested in a group. OnTagEnd calls addLine without a null check, so
	 * passing a null consumer here ends in a NullPointerException at the closing tag.
	 */
	public LineHandler(ILineConsumer consumer, boolean fromFallback) {
		super(-5, "line", fromFallback);
		if (consumer != null)
			this.parentConsumer = consumer;

		// Flag read by OnTagEnd to route the finished line to parentConsumer instead of the run
		// consumer. This constructor leaves consumer and saver null.
		isInGroup = true;
		this.line = new CT_Line();
		line.setTagName("line");
		line.setFromFallback(fromFallback);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {

		// Base class end processing runs before the line is handed on. At that point all
		// attributes and child members have already been stored on the line.
		super.OnTagEnd(parser);

		// Exactly one destination receives the line: the group parent when isInGroup is set,
		// otherwise the run consumer if one was supplied.
		if (isInGroup) {
			parentConsumer.addLine(this.line);
		} else {
			if (consumer != null) {
				consumer.addShape(this.line);
			}
		}
	}

	@Override
	public void StartParsingTag(String tagName, Attributes atts,
			OOXMLParser parser) throws OOXMLException {
		String prefix;

		// The base class sees the tag and attributes first. After that every attribute below is
		// copied only when present, so an absent attribute leaves the CT_Line field at whatever
		// value it held before.
		super.StartParsingTag(tagName, atts, parser);
		String ReturnValue;

		// Prefix of the namespace with ID -6. SAX getValue(String) looks attributes up by
		// qualified name, so each prefix-based lookup below only matches when the attribute in the
		// document carries exactly this prefix string. Attributes read by bare name, such as alt
		// or style, must appear unprefixed.
		prefix = parser.GetNameSpaceByID(-6).getPrefix();

		ReturnValue = atts.getValue(prefix + "gfxdata");
		if (ReturnValue != null) {
			this.line.gfxdata = ReturnValue;
		}

		ReturnValue = atts.getValue(prefix + "allowincell");
		if (ReturnValue != null) {
			this.line.allowincell = ReturnValue;
		}

		ReturnValue = atts.getValue(prefix + "allowoverlap");
		if (ReturnValue != null) {
			this.line.allowoverlap = ReturnValue;
		}

		ReturnValue = atts.getValue("alt");
		if (ReturnValue != null) {
			this.line.alt = ReturnValue;
		}

		ReturnValue = atts.getValue(prefix + "borderbottomcolor");
		if (ReturnValue != null) {
			this.line.borderbottomcolor = ReturnValue;
		}

		ReturnValue = atts.getValue(prefix + "borderleftcolor");
		if (ReturnValue != null) {
			this.line.borderleftcolor = ReturnValue;
		}

		ReturnValue = atts.getValue(prefix + "borderrightcolor");
		if (ReturnValue != null) {
			this.line.borderrightcolor = ReturnValue;
		}

		ReturnValue = atts.getValue(prefix + "bordertopcolor");
		if (ReturnValue != null) {
			this.line.bordertopcolor = ReturnValue;
		}

		ReturnValue = atts.getValue(prefix + "bullet");
		if (ReturnValue != null) {
			this.line.bullet = ReturnValue;
		}

		ReturnValue = atts.getValue(prefix + "button");
		if (ReturnValue != null) {
			this.line.button = ReturnValue;
		}

		ReturnValue = atts.getValue(prefix + "bwmode");
		if (ReturnValue != null) {
			this.line.bwmode = ReturnValue;
		}

		ReturnValue = atts.getValue(prefix + "bwnormal");
		if (ReturnValue != null) {
			this.line.bwnormal = ReturnValue;
		}

		ReturnValue = atts.getValue(prefix + "bwpure");
		if (ReturnValue != null) {
			this.line.bwpure = ReturnValue;
		}

		ReturnValue = atts.getValue("chromakey");
		if (ReturnValue != null) {
			this.line.chromakey = ReturnValue;
		}

		ReturnValue = atts.getValue("class");
		if (ReturnValue != null) {
			// The value is stored in class2 because class is a reserved word in Java and cannot be
			// a field name.
			this.line.class2 = ReturnValue;
		}

		ReturnValue = atts.getValue(prefix + "clip");
		if (ReturnValue != null) {
			this.line.clip = ReturnValue;
		}

		ReturnValue = atts.getValue(prefix + "cliptowrap");
		if (ReturnValue != null) {
			this.line.cliptowrap = ReturnValue;
		}

		ReturnValue = atts.getValue(prefix + "connectortype");
		if (ReturnValue != null) {
			this.line.connectortype = ReturnValue;
		}

		ReturnValue = atts.getValue("coordorigin");
		if (ReturnValue != null) {
			this.line.coordorigin = ReturnValue;
		}

		ReturnValue = atts.getValue("coordsize");
		if (ReturnValue != null) {
			this.line.coordsize = ReturnValue;
		}

		ReturnValue = atts.getValue(prefix + "dgmlayout");
		if (ReturnValue != null) {
			// Long.parseLong rejects anything but an optionally signed decimal integer. For
			// example, "3" becomes BigInteger 3, while "3.0", " 3" or a value outside the long
			// range throws an unchecked NumberFormatException out of this method.
			this.line.dgmlayout = BigInteger.valueOf(Long
					.parseLong(ReturnValue));
		}

		ReturnValue = atts.getValue(prefix + "dgmlayoutmru");
		if (ReturnValue != null) {
			this.line.dgmlayoutmru = BigInteger.valueOf(Long
					.parseLong(ReturnValue));
		}

		ReturnValue = atts.getValue(prefix + "dgmnodekind");
		if (ReturnValue != null) {
			this.line.dgmnodekind = BigInteger.valueOf(Long
					.parseLong(ReturnValue));
		}

		ReturnValue = atts.getValue(prefix + "doubleclicknotify");
		if (ReturnValue != null) {
			this.line.doubleclicknotify = ReturnValue;
		}

		ReturnValue = atts.getValue("fillcolor");
		if (ReturnValue != null) {
			this.line.fillcolor = ReturnValue;
		}

		ReturnValue = atts.getValue("filled");
		if (ReturnValue != null) {
			this.line.filled = ReturnValue;
		}

		ReturnValue = atts.getValue(prefix + "forcedash");
		if (ReturnValue != null) {
			this.line.forcedash = ReturnValue;
		}

		// The from and to coordinates are stored as raw strings. No numeric parsing happens here,
		// so units and separators remain the consumer's concern.
		ReturnValue = atts.getValue("from");
		if (ReturnValue != null) {
			this.line.from = ReturnValue;
		}

		ReturnValue = atts.getValue(prefix + "hr");
		if (ReturnValue != null) {
			this.line.hr = ReturnValue;
		}

		ReturnValue = atts.getValue(prefix + "hralign");
		if (ReturnValue != null) {
			this.line.hralign = ReturnValue;
		}

		ReturnValue = atts.getValue("href");
		if (ReturnValue != null) {
			this.line.href = ReturnValue;
		}

		ReturnValue = atts.getValue(prefix + "hrnoshade");
		if (ReturnValue != null) {
			this.line.hrnoshade = ReturnValue;
		}

		ReturnValue = atts.getValue(prefix + "hrpct");
		if (ReturnValue != null) {
			// Float.valueOf accepts decimal and exponent forms, so "50.5" becomes 50.5f. Text that
			// is not a number throws NumberFormatException, which is unchecked and not wrapped in
			// OOXMLException.
			this.line.hrpct = Float.valueOf(ReturnValue);
		}

		ReturnValue = atts.getValue(prefix + "hrstd");
		if (ReturnValue != null) {
			this.line.hrstd = ReturnValue;
		}

		ReturnValue = atts.getValue("id");
		if (ReturnValue != null) {
			this.line.id = ReturnValue;
		}

		ReturnValue = atts.getValue(prefix + "insetmode");
		if (ReturnValue != null) {
			this.line.insetmode = ReturnValue;
		}

		ReturnValue = atts.getValue("insetpen");
		if (ReturnValue != null) {
			this.line.insetpen = ReturnValue;
		}

		ReturnValue = atts.getValue(prefix + "ole");
		if (ReturnValue != null) {
			this.line.ole = ReturnValue;
		}

		ReturnValue = atts.getValue(prefix + "oleicon");
		if (ReturnValue != null) {
			this.line.oleicon = ReturnValue;
		}

		ReturnValue = atts.getValue(prefix + "oned");
		if (ReturnValue != null) {
			this.line.oned = ReturnValue;
		}

		ReturnValue = atts.getValue("opacity");
		if (ReturnValue != null) {
			this.line.opacity = ReturnValue;
		}

		ReturnValue = atts.getValue(prefix + "preferrelative");
		if (ReturnValue != null) {
			this.line.preferrelative = ReturnValue;
		}

		ReturnValue = atts.getValue("print");
		if (ReturnValue != null) {
			this.line.print = ReturnValue;
		}

		ReturnValue = atts.getValue(prefix + "regroupid");
		if (ReturnValue != null) {
			// Parsed the same way as dgmlayout. A non-integer regroupid therefore aborts attribute
			// processing partway, leaving the attributes after it uncopied.
			this.line.regroupid = BigInteger.valueOf(Long
					.parseLong(ReturnValue));
		}

		ReturnValue = atts.getValue(prefix + "spid");
		if (ReturnValue != null) {
			this.line.spid = ReturnValue;
		}

		ReturnValue = atts.getValue(prefix + "spt");
		if (ReturnValue != null) {
			// spt is parsed as a float, unlike the BigInteger diagram fields. For example, "20"
			// becomes 20.0f, and a non-numeric value throws NumberFormatException.
			this.line.spt = Float.valueOf(ReturnValue);
		}

		ReturnValue = atts.getValue("strokecolor");
		if (ReturnValue != null) {
			this.line.strokecolor = ReturnValue;
		}

		ReturnValue = atts.getValue("stroked");
		if (ReturnValue != null) {
			this.line.stroked = ReturnValue;
		}

		ReturnValue = atts.getValue("strokeweight");
		if (ReturnValue != null) {
			this.line.strokeweight = ReturnValue;
		}

		// The whole CSS-like style string is stored unparsed. Position and size therefore stay
		// encoded in this one value.
		ReturnValue = atts.getValue("style");
		if (ReturnValue != null) {
			this.line.style = ReturnValue;
		}

		ReturnValue = atts.getValue("target");
		if (ReturnValue != null) {
			this.line.target = ReturnValue;
		}

		ReturnValue = atts.getValue("title");
		if (ReturnValue != null) {
			this.line.title = ReturnValue;
		}

		ReturnValue = atts.getValue("to");
		if (ReturnValue != null) {
			this.line.to = ReturnValue;
		}

		ReturnValue = atts.getValue(prefix + "userdrawn");
		if (ReturnValue != null) {
			this.line.userdrawn = ReturnValue;
		}

		ReturnValue = atts.getValue(prefix + "userhidden");
		if (ReturnValue != null) {
			this.line.userhidden = ReturnValue;
		}

		ReturnValue = atts.getValue("wrapcoords");
		if (ReturnValue != null) {
			this.line.wrapcoords = ReturnValue;
		}
	}

	@Override
	public void addAnchorLock(CT_AnchorLock anchorlock) {
		// Every callback appends rather than replaces. Repeated child elements each add another
		// member, and members accumulate in the order the child handlers call back.
		this.line.appendMember(anchorlock);

	}

	@Override
	public void addBorder(CT_Border border) {
		this.line.appendMember(border);

	}

	@Override
	public void addWrap(CT_Wrap wrap) {
		this.line.appendMember(wrap);

	}

	@Override
	public void addSkew(CT_Skew skew) {
		this.line.appendMember(skew);

	}

	@Override
	public void addExtrusion(CT_Extrusion extrusion) {
		this.line.appendMember(extrusion);

	}

	@Override
	public void addCallout(CT_Callout callout) {
		this.line.appendMember(callout);

	}

	@Override
	public void addLock(CT_Lock lock) {
		this.line.appendMember(lock);

	}

	@Override
	public void addClipPath(CT_ClipPath clippath) {
		this.line.appendMember(clippath);

	}

	/**
	 * The parameter is named line and shadows the field, so this.line is required here; without it
	 * the signature line would be appended to itself.
	 */
	@Override
	public void addSignatureLine(CT_SignatureLine line) {
		this.line.appendMember(line);

	}

	@Override
	public void addPath(CT_Path e) {
		// The VML-level callbacks follow the same pattern: each child result is appended to the
		// shared member list, with no check for duplicates or null.
		this.line.appendMember(e);
	}

	@Override
	public void addFormulas(CT_Formulas e) {
		this.line.appendMember(e);
	}

	@Override
	public void addHandles(CT_Handles e) {
		this.line.appendMember(e);
	}

	@Override
	public void addFill(CT_Fill e) {
		this.line.appendMember(e);
	}

	@Override
	public void addStroke(CT_Stroke e) {
		this.line.appendMember(e);
	}

	@Override
	public void addShadow(CT_Shadow e) {
		this.line.appendMember(e);
	}

	@Override
	public void addTextbox(CT_Textbox e) {
		// The textbox arrives here from the TextboxHandler created with the saver, so any pictures
		// inside it have already been handled by that handler, not by this one.
		this.line.appendMember(e);
	}

	@Override
	public void addTextPath(CT_TextPath e) {
		this.line.appendMember(e);
	}

	@Override
	public void addImageData(CT_ImageData e) {
		this.line.appendMember(e);
	}

	/**
	 * Not declared by any of the interfaces listed on this class. It appends the client data the
	 * same way as the other callbacks do.
	 */
	public void addClientData(CT_ClientData clientData) {
		this.line.appendMember(clientData);
	}

	@Override
	public void addTextData(CT_Rel rel) {
		// The textdata child produces a CT_Rel rather than a dedicated textdata type, and that
		// CT_Rel is appended to the line as is.
		this.line.appendMember(rel);
	}
}
