/*
 * Parses a VML arc element into a CT_Arc while a SAX-style OOXMLParser walks the document.
 * StartParsingTag copies the element's attributes onto the arc. handleStartElement picks a child
 * handler for each nested element and pushes it with this object as its consumer, and those child
 * handlers hand their parsed objects back through the add* callbacks, which append them to the
 * same arc. OnTagEnd then passes the arc either to the enclosing group's IArcConsumer or to the
 * run-content consumer, depending on which constructor built the handler. The arc field is the
 * state every step writes to, so it is complete only by the time OnTagEnd runs.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLShapeHandler;
import com.lanrobex.office.opc.vml.CT_Arc;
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

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements one consumer interface per kind of child element it delegates, so this same instance
 * serves as the callback target for every child handler it creates.
 */
public class ArcHandler extends OOXMLShapeHandler implements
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
		TextDataHandler.ITextDataConsumer
{
	/**
	 * Receives the arc when the handler was built with the group constructor; OnTagEnd calls
	 * addArc after the parent class's end handling.
	 */
	public interface IArcConsumer{
		void addArc(CT_Arc arc);
	}
	
	/**
	 * Only passed on to TextboxHandler in this class; the group constructor never sets it, so it
	 * stays null there.
	 */
	protected OOXMLParser.ISaver saver;
	/**
	 * Target of OnTagEnd when isInGroup is false; only the run-content constructor sets it.
	 */
	protected IRunContentConsumer consumer;
	/**
	 * Created in each constructor with tag name arc and the fallback flag, then filled by
	 * StartParsingTag and the add* callbacks.
	 */
	public CT_Arc arc;
	/**
	 * Target of OnTagEnd when isInGroup is true; only the group constructor sets it.
	 */
	protected IArcConsumer parentConsumer;

	/**
	 * Dispatches each child element by comparing its local name in three tiers, each stripped
	 * against a different namespace (IDs -7, -6, then -5), and the first match wins. For example,
	 * a name that strips to wrap under -7 gets a WrapHandler. A name matching none of the six -7
	 * names is stripped again under -6 and tested for skew through signatureline, and only then
	 * under -5 for path through imagedata.
	 */
	public void handleStartElement(OOXMLParser parser, String strEleName, Attributes attributes) throws SAXException {
		String tagname;
		tagname = StripTagName(strEleName, parser
				.GetNameSpaceByID(-7));
		if (tagname.compareTo("anchorlock") == 0) {
			this.StartAndPushHandler(new AnchorLockHandler(this),
					parser, strEleName, attributes);
		} else if (tagname.compareTo("bordertop") == 0) {
			this.StartAndPushHandler(new BorderTopHandler(this), parser, strEleName, attributes);
		} else if (tagname.compareTo("borderbottom") == 0) {
			this.StartAndPushHandler(new BorderBottomHandler(this), parser, strEleName, attributes);
		} else if (tagname.compareTo("borderleft") == 0) {
			this.StartAndPushHandler(new BorderLeftHandler(this), parser, strEleName, attributes);
		} else if (tagname.compareTo("borderright") == 0) {
			this.StartAndPushHandler(new BorderRightHandler(this), parser, strEleName, attributes);
		} else if (tagname.compareTo("wrap") == 0) {
			this.StartAndPushHandler(new WrapHandler(this),	parser, strEleName, attributes);
		} else if ((tagname = StripTagName(strEleName, parser.GetNameSpaceByID(-6))).compareTo("skew")== 0) {
			this.StartAndPushHandler(new SkewHandler(this), parser, strEleName, attributes);
		} else if (tagname.compareTo("extrusion") == 0) {
			this.StartAndPushHandler(new ExtrusionHandler(this), parser, strEleName, attributes);
		} else if (tagname.compareTo("callout") == 0) {
			this.StartAndPushHandler(new CalloutHandler(this), parser, strEleName, attributes);
		} else if (tagname.compareTo("lock") == 0) {
			this.StartAndPushHandler(new LockHandler(this), parser, strEleName, attributes);
		} else if (tagname.compareTo("clippath") == 0) {
			this.StartAndPushHandler(new ClipPathHandler(this), parser, strEleName, attributes);
		} else if (tagname.compareTo("signatureline") == 0) {
			this.StartAndPushHandler(new SignatureLineHandler(this), parser, strEleName, attributes);
		} else {
			// Third tier: the name stripped under -5 is tested here; the last two branches strip
			// again with -8 and -9 without changing tagname.
			tagname = StripTagName(strEleName, parser.GetNameSpaceByID(-5));
			if(tagname.compareTo("path")==0){
				this.StartAndPushHandler(new PathHandler(this), parser, strEleName, attributes);
			}else if(tagname.compareTo("formulas")==0){
				this.StartAndPushHandler(new FormulasHandler(this), parser, strEleName, attributes);
			}else if(tagname.compareTo("handles")==0){
				this.StartAndPushHandler(new HandlesHandler(this), parser, strEleName, attributes);
			}else if(tagname.compareTo("fill")==0){
				this.StartAndPushHandler(new FillHandler(this), parser, strEleName, attributes);
			}else if(tagname.compareTo("stroke")==0){
				this.StartAndPushHandler(new StrokeHandler(this), parser, strEleName, attributes);
			}else if(tagname.compareTo("shadow")==0){
				this.StartAndPushHandler(new ShadowHandler(this), parser, strEleName, attributes);
			}else if(tagname.compareTo("textbox")==0){
				// TextboxHandler is the only child handler that receives the saver.
				this.StartAndPushHandler(new TextboxHandler(this, saver), parser, strEleName, attributes);
			}else if(tagname.compareTo("textpath")==0){
				this.StartAndPushHandler(new TextPathHandler(this), parser, strEleName, attributes);
			}else if(tagname.compareTo("imagedata")==0){
				this.StartAndPushHandler(new ImageDataHandler(this), parser, strEleName, attributes);
			}else if(StripTagName(strEleName, parser.GetNameSpaceByID(-8)).compareTo("ClientData")==0){
				parser.StartUnknownTag();
			}else if(StripTagName(strEleName, parser.GetNameSpaceByID(-9)).compareTo("textdata")==0){
				this.StartAndPushHandler(new TextDataHandler(this), parser, strEleName, attributes);
			}else{
				// Anything unmatched in every tier falls through to StartUnknownTag.
				parser.StartUnknownTag();
			}
		}
	}

	/**
	 * Builds an arc that sits directly in run content. With a null consumer OnTagEnd delivers the
	 * arc nowhere.
	 */
	public ArcHandler(IRunContentConsumer consumer, OOXMLParser.ISaver saver, boolean isFromFallback) {
		// Binds the handler to element arc under namespace -5. The null checks only skip
		// assignments, so a null saver or consumer leaves that field at its default null.
		super(-5, "arc", isFromFallback);
		if (saver != null) {
			this.saver = saver;
		}
		if (consumer != null){
			this.consumer = consumer;
		}
		arc = new CT_Arc(); 
		arc.setTagName("arc");
		arc.setFromFallback(isFromFallback);
	}
	
	/**
	 * Builds an arc nested in a group: setting isInGroup makes OnTagEnd report to consumer instead
	 * of a run. OnTagEnd calls parentConsumer without a null check, so this constructor needs a
	 * non-null consumer.
	 */
	public ArcHandler(IArcConsumer consumer, boolean isFromFallback)
	{
		super(-5, "arc", isFromFallback);
		if (consumer != null) {
			this.parentConsumer = consumer;
		}
		isInGroup = true;
		arc = new CT_Arc();
		arc.setTagName("arc");
		arc.setFromFallback(isFromFallback);
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// Delivery comes after the parent class's end handling.
		super.OnTagEnd(parser);
		// isInGroup picks the target: after the group constructor the arc goes to parentConsumer;
		// otherwise it goes to the run consumer only when one was given.
		if(isInGroup){
			parentConsumer.addArc(arc);
		}else{
			if(consumer!=null){
				consumer.addShape(arc);
			}
		}
	}

	/**
	 * Copies each recognized attribute of the arc element onto the matching CT_Arc field, and
	 * leaves the field untouched when the attribute is absent. Lookups are by qualified name.
	 * Prefixed attributes are found only when the document's prefix matches the prefix the parser
	 * holds for namespace -6, which is concatenated directly with the local name. Unprefixed ones
	 * such as style or fillcolor are looked up bare.
	 */
	@Override
	public void StartParsingTag(String strEleName, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(strEleName, attributes, parser);
		String officeNS = parser.GetNameSpaceByID(-6).getPrefix();
		String attrValue = null;
		attrValue = attributes.getValue(officeNS + "gfxdata");
		if (attrValue != null) {
			arc.gfxdata = attrValue;
		}
		attrValue = attributes.getValue(officeNS + "allowincell");
		if (attrValue != null) {
			arc.allowincell = attrValue;
		}
		attrValue = attributes.getValue(officeNS + "allowoverlap");
		if (attrValue != null) {
			arc.allowoverlap = attrValue;
		}
		attrValue = attributes.getValue("alt");
		if (attrValue != null) {
			arc.alt = attrValue;
		}
		attrValue = attributes.getValue(officeNS + "borderbottomcolor");
		if (attrValue != null) {
			arc.borderbottomcolor = attrValue;
		}
		attrValue = attributes.getValue(officeNS + "borderleftcolor");
		if (attrValue != null) {
			arc.borderleftcolor = attrValue;
		}
		attrValue = attributes.getValue(officeNS + "borderrightcolor");
		if (attrValue != null) {
			arc.borderrightcolor = attrValue;
		}
		attrValue = attributes.getValue(officeNS + "bordertopcolor");
		if (attrValue != null) {
			arc.bordertopcolor = attrValue;
		}
		attrValue = attributes.getValue(officeNS + "bullet");
		if (attrValue != null) {
			arc.bullet = attrValue;
		}
		attrValue = attributes.getValue(officeNS + "button");
		if (attrValue != null) {
			arc.button = attrValue;
		}
		attrValue = attributes.getValue(officeNS + "bwmode");
		if (attrValue != null) {
			arc.bwmode = attrValue;
		}
		attrValue = attributes.getValue(officeNS + "bwnormal");
		if (attrValue != null) {
			arc.bwnormal = attrValue;
		}
		attrValue = attributes.getValue(officeNS + "bwpure");
		if (attrValue != null) {
			arc.bwpure = attrValue;
		}
		attrValue = attributes.getValue("chromakey");
		if (attrValue != null) {
			arc.chromakey = attrValue;
		}
		attrValue = attributes.getValue("class");
		if (attrValue != null) {
			arc.class2 = attrValue;
		}
		attrValue = attributes.getValue(officeNS + "clip");
		if (attrValue != null) {
			arc.clip = attrValue;
		}
		attrValue = attributes.getValue(officeNS + "cliptowrap");
		if (attrValue != null) {
			arc.cliptowrap = attrValue;
		}
		attrValue = attributes.getValue(officeNS + "connectortype");
		if (attrValue != null) {
			arc.connectortype = attrValue;
		}
		attrValue = attributes.getValue("coordorigin");
		if (attrValue != null) {
			arc.coordorigin = attrValue;
		}
		attrValue = attributes.getValue("coordsize");
		if (attrValue != null) {
			arc.coordsize = attrValue;
		}
		// Integer attributes go through Long.parseLong: dgmlayout="2" becomes BigInteger 2, while
		// non-integer text or a value outside the long range throws NumberFormatException, which
		// leaves this method unchecked instead of as OOXMLException.
		attrValue = attributes.getValue(officeNS + "dgmlayout");
		if (attrValue != null) {
			arc.dgmlayout = java.math.BigInteger.valueOf(Long
					.parseLong(attrValue));
		}
		attrValue = attributes.getValue(officeNS + "dgmlayoutmru");
		if (attrValue != null) {
			arc.dgmlayoutmru = java.math.BigInteger.valueOf(Long
					.parseLong(attrValue));
		}
		attrValue = attributes.getValue(officeNS + "dgmnodekind");
		if (attrValue != null) {
			arc.dgmnodekind = java.math.BigInteger.valueOf(Long
					.parseLong(attrValue));
		}
		attrValue = attributes.getValue(officeNS + "doubleclicknotify");
		if (attrValue != null) {
			arc.doubleclicknotify = attrValue;
		}
		// endangle and startangle are stored as raw strings, with no numeric parsing.
		attrValue = attributes.getValue("endangle");
		if (attrValue != null) {
			arc.endAngle = attrValue;
		}
		attrValue = attributes.getValue("fillcolor");
		if (attrValue != null) {
			arc.fillcolor = attrValue;
		}
		attrValue = attributes.getValue("filled");
		if (attrValue != null) {
			arc.filled = attrValue;
		}
		attrValue = attributes.getValue(officeNS + "forcedash");
		if (attrValue != null) {
			arc.forcedash = attrValue;
		}
		attrValue = attributes.getValue(officeNS + "hr");
		if (attrValue != null) {
			arc.hr = attrValue;
		}
		attrValue = attributes.getValue(officeNS + "hralign");
		if (attrValue != null) {
			arc.hralign = attrValue;
		}
		attrValue = attributes.getValue("href");
		if (attrValue != null) {
			arc.href = attrValue;
		}
		attrValue = attributes.getValue(officeNS + "hrnoshade");
		if (attrValue != null) {
			arc.hrnoshade = attrValue;
		}
		// hrpct and spt go through Float.valueOf: hrpct="50.5" gives 50.5f, and unparseable text
		// throws NumberFormatException.
		attrValue = attributes.getValue(officeNS + "hrpct");
		if (attrValue != null) {
			arc.hrpct = Float.valueOf(attrValue);
		}
		attrValue = attributes.getValue(officeNS + "hrstd");
		if (attrValue != null) {
			arc.hrstd = attrValue;
		}
		attrValue = attributes.getValue("id");
		if (attrValue != null) {
			arc.id = attrValue;
		}
		attrValue = attributes.getValue(officeNS + "insetmode");
		if (attrValue != null) {
			arc.insetmode = attrValue;
		}
		attrValue = attributes.getValue("insetpen");
		if (attrValue != null) {
			arc.insetpen = attrValue;
		}
		attrValue = attributes.getValue(officeNS + "ole");
		if (attrValue != null) {
			arc.ole = attrValue;
		}
		attrValue = attributes.getValue(officeNS + "oleicon");
		if (attrValue != null) {
			arc.oleicon = attrValue;
		}
		attrValue = attributes.getValue(officeNS + "oned");
		if (attrValue != null) {
			arc.oned = attrValue;
		}
		attrValue = attributes.getValue("opacity");
		if (attrValue != null) {
			arc.opacity = attrValue;
		}
		attrValue = attributes.getValue(officeNS + "preferrelative");
		if (attrValue != null) {
			arc.preferrelative = attrValue;
		}
		attrValue = attributes.getValue("print");
		if (attrValue != null) {
			arc.print = attrValue;
		}
		// Parsed like the dgm attributes, with the same long-range limit.
		attrValue = attributes.getValue(officeNS + "regroupid");
		if (attrValue != null) {
			arc.regroupid = java.math.BigInteger.valueOf(Long
					.parseLong(attrValue));
		}
		attrValue = attributes.getValue(officeNS + "spid");
		if (attrValue != null) {
			arc.spid = attrValue;
		}
		attrValue = attributes.getValue(officeNS + "spt");
		if (attrValue != null) {
			arc.spt = Float.valueOf(attrValue);
		}
		attrValue = attributes.getValue("startangle");
		if (attrValue != null) {
			arc.startAngle = attrValue;
		}
		attrValue = attributes.getValue("strokecolor");
		if (attrValue != null) {
			arc.strokecolor = attrValue;
		}
		attrValue = attributes.getValue("stroked");
		if (attrValue != null) {
			arc.stroked = attrValue;
		}
		attrValue = attributes.getValue("strokeweight");
		if (attrValue != null) {
			arc.strokeweight = attrValue;
		}
		attrValue = attributes.getValue("style");
		if (attrValue != null) {
			arc.style = attrValue;
		}
		attrValue = attributes.getValue("target");
		if (attrValue != null) {
			arc.target = attrValue;
		}
		attrValue = attributes.getValue("title");
		if (attrValue != null) {
			arc.title = attrValue;
		}
		attrValue = attributes.getValue(officeNS + "userdrawn");
		if (attrValue != null) {
			arc.userdrawn = attrValue;
		}
		attrValue = attributes.getValue(officeNS + "userhidden");
		if (attrValue != null) {
			arc.userhidden = attrValue;
		}
		attrValue = attributes.getValue("wrapcoords");
		if (attrValue != null) {
			arc.wrapcoords = attrValue;
		}
	}

	/**
	 * Every add* callback below hands its object unchanged to arc.appendMember; none in this class
	 * filters or replaces a member added earlier.
	 */
	@Override
	public void addAnchorLock(CT_AnchorLock anchorLock) {
		arc.appendMember(anchorLock);
	}

	@Override
	public void addBorder(CT_Border border) {
		arc.appendMember(border);
		
	}

	@Override
	public void addWrap(CT_Wrap wrap) {
		arc.appendMember(wrap);
		
	}

	@Override
	public void addSkew(CT_Skew skew) {
		arc.appendMember(skew);
		
	}

	@Override
	public void addExtrusion(CT_Extrusion extrusion) {
		arc.appendMember(extrusion);
		
	}

	@Override
	public void addCallout(CT_Callout callout) {
		arc.appendMember(callout);
		
	}

	@Override
	public void addLock(CT_Lock lock) {
		arc.appendMember(lock);
	}

	@Override
	public void addClipPath(CT_ClipPath clipPath) {
		arc.appendMember(clipPath);
	}

	@Override
	public void addSignatureLine(CT_SignatureLine signatureLine) {
		arc.appendMember(signatureLine);
	}

	@Override
	public void addPath(CT_Path path) {
		arc.appendMember(path);
	}

	@Override
	public void addFormulas(CT_Formulas formulas) {
		arc.appendMember(formulas);
		
	}

	@Override
	public void addHandles(CT_Handles handles) {
		arc.appendMember(handles);
		
	}

	@Override
	public void addFill(CT_Fill fill) {
		arc.appendMember(fill);
		
	}

	@Override
	public void addStroke(CT_Stroke stroke) {
		arc.appendMember(stroke);
	}

	@Override
	public void addShadow(CT_Shadow shadow) {
		arc.appendMember(shadow);
	}

	@Override
	public void addTextbox(CT_Textbox textbox) {
		arc.appendMember(textbox);
	}

	@Override
	public void addTextPath(CT_TextPath textPath) {
		arc.appendMember(textPath);
	}

	@Override
	public void addImageData(CT_ImageData imageData) {
		arc.appendMember(imageData);
	}
	
	/**
	 * Unlike its neighbours it implements no interface listed on this class, and
	 * handleStartElement skips ClientData elements instead of creating a handler that could call
	 * it.
	 */
	public void addClientData(CT_ClientData clientData) {
		arc.appendMember(clientData);
	}

	/**
	 * TextDataHandler delivers a CT_Rel, which is appended like any other child.
	 */
	@Override
	public void addTextData(CT_Rel rel) {
		arc.appendMember(rel);
	}
}
