/*
 * Builds a CT_Image model from a VML image element while the document is parsed. StartParsingTag
 * copies the element's attributes into the image. handleStartElement sends each recognised child
 * element, by namespace, to a sub-handler that takes this object as its consumer, and each add
 * callback appends that child's model to the same image in arrival order. OnTagEnd then delivers
 * the finished image to a group parent or to a run-content consumer, depending on which
 * constructor created the handler. The image is created once per handler, so each instance builds
 * exactly one image.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLShapeHandler;
import com.lanrobex.office.opc.vml.CT_Fill;
import com.lanrobex.office.opc.vml.CT_Formulas;
import com.lanrobex.office.opc.vml.CT_Handles;
import com.lanrobex.office.opc.vml.CT_Image;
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
 * Implements one consumer interface for every kind of child element it dispatches, so each
 * sub-handler can report its finished model back to this object.
 */
public class ImageHandler extends OOXMLShapeHandler implements
		AnchorLockHandler.IAnchorLockConsumer, BorderHandler.IBorderConsumer,
		WrapHandler.IWrapConsumer, SkewHandler.ISkewConsumer,
		ExtrusionHandler.IExtrusionConsumer, CalloutHandler.ICalloutConsumer,
		LockHandler.ILockConsumer, ClipPathHandler.IClipPathConsumer,
		SignatureLineHandler.ISignatureLineConsumer,

		PathHandler.IPathConsumer, FormulasHandler.IFormulasConsumer,
		HandlesHandler.IHandlesConsumer, FillHandler.IFillConsumer,
		StrokeHandler.IStrokeConsumer, ShadowHandler.IShadowConsumer,
		TextboxHandler.ITextboxConsumer, TextPathHandler.ITextPathConsumer,
		ImageDataHandler.IImageDataConsumer, TextDataHandler.ITextDataConsumer {

	

	/**
	 * Receiver for images parsed inside a group; the group-level constructor stores it and
	 * OnTagEnd calls addImage once when the element closes.
	 */
	public interface IImageConsumer {
		public void addImage(CT_Image image) ;
	}

	
	/**
	 * Only passed on to TextboxHandler; it stays null when the group constructor is used, because
	 * that constructor never sets it.
	 */
	protected OOXMLParser.ISaver saver;

	/**
	 * Set only by the top-level constructor; it receives the image through addShape when the image
	 * is not part of a group.
	 */
	protected IRunContentConsumer consumer;

	/**
	 * The model being filled. It is created in each constructor and shared by the attribute copy,
	 * every add callback and the final delivery.
	 */
	public CT_Image image;
	
	/**
	 * Set only by the group constructor, and used in OnTagEnd when isInGroup is true.
	 */
	protected IImageConsumer parentConsumer; 	 

	/**
	 * Top-level constructor. A null consumer leaves the finished image undelivered in OnTagEnd.
	 */
	public ImageHandler(IRunContentConsumer parentConsumer,
			OOXMLParser.ISaver saver, boolean isInFallback) {
		// -5: VML namespace id
		super(-5, "image", isInFallback);
		// Null arguments are skipped rather than assigned, so the fields keep their default null.
		if (saver != null) {
			this.saver = saver;
		}
		if (parentConsumer != null) {
			this.consumer = parentConsumer;
		}
		// The tag name and fallback flag are recorded on the model up front, so later consumers
		// can tell where the image came from.
		image = new CT_Image();
		image.setTagName("image");
		image.setFromFallback(isInFallback);
	}
	
	

	/**
	 * Group-level constructor for images nested in a group; it sets no saver, so any textbox child
	 * gets a null saver.
	 */
	public ImageHandler(IImageConsumer parentConsumer, boolean isInFallback) {
		super(-5, "image", isInFallback);
		if (parentConsumer != null) {
			this.parentConsumer = parentConsumer;
		}
		// Selects the parentConsumer branch in OnTagEnd instead of the run-content consumer.
		isInGroup = true;
		image = new CT_Image();
		image.setTagName("image");
		image.setFromFallback(isInFallback);
	}
	
	
	/**
	 * Runs the base end-of-tag handling first, then delivers the image to exactly one destination,
	 * chosen by isInGroup.
	 */
	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// Unlike the top-level branch, this one makes no null check before calling parentConsumer.
		if (isInGroup) {
			parentConsumer.addImage(image);
		} else {
			if (consumer != null) {
				consumer.addShape(image);
			} 
		}
	}

	/**
	 * The base class processes the start tag first, then this override copies the image-specific
	 * attributes into the model.
	 */
	@Override
	public void StartParsingTag(String name, Attributes atts,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(name, atts, parser);

		// -6: Office namespace id
		String prefix = parser.GetNameSpaceByID(-6).getPrefix();
		// Reused for every lookup. A null result means the attribute is absent, and the matching
		// model field then keeps its earlier value.
		String attrV;

		// Text attributes are stored verbatim as strings; values are neither checked nor
		// normalised here.
		attrV = atts.getValue(prefix + "gfxdata");
		if (attrV != null) {
			image.gfxdata = attrV;
		}
		
		attrV = atts.getValue(prefix + "allowincell");
		if (attrV != null) {
			image.allowincell = attrV;
		}
		
		attrV = atts.getValue(prefix + "allowoverlap");
		if (attrV != null) {
			image.allowoverlap = attrV;
		}

		// Core VML attributes are looked up by bare local name, with no prefix.
		attrV = atts.getValue("alt");
		if (attrV != null) {
			image.alt = attrV;
		}	
		
		attrV = atts.getValue("bilevel");
		if (attrV != null) {
			image.bilevel = attrV;
		}		
		
		attrV = atts.getValue("blacklevel");
		if (attrV != null) {
			image.blacklevel = attrV;
		}	
		
		attrV = atts.getValue(prefix + "borderbottomcolor");
		if (attrV != null) {
			image.borderbottomcolor = attrV;
		}
		
		attrV = atts.getValue(prefix + "borderleftcolor");
		if (attrV != null) {
			image.borderleftcolor = attrV;
		}		
		
		attrV = atts.getValue(prefix + "borderrightcolor");
		if (attrV != null) {
			image.borderrightcolor = attrV;
		}		
		
		attrV = atts.getValue(prefix + "bordertopcolor");
		if (attrV != null) {
			image.bordertopcolor = attrV;
		}		
		
		attrV = atts.getValue(prefix + "bullet");
		if (attrV != null) {
			image.bullet = attrV;
		}

		attrV = atts.getValue(prefix + "button");
		if (attrV != null) {
			image.button = attrV;
		}	
		
		attrV = atts.getValue(prefix + "bwmode");
		if (attrV != null) {
			image.bwmode = attrV;
		}	
		
		attrV = atts.getValue(prefix + "bwnormal");
		if (attrV != null) {
			image.bwnormal = attrV;
		}	
		
		attrV = atts.getValue(prefix + "bwpure");
		if (attrV != null) {
			image.bwpure = attrV;
		}	
		
		attrV = atts.getValue("chromakey");
		if (attrV != null) {
			image.chromakey = attrV;
		}			
		
		// Stored in class2 because class is a reserved word in Java and cannot name a field.
		attrV = atts.getValue("class");
		if (attrV != null) {
			image.class2 = attrV;
		}
		
		attrV = atts.getValue(prefix + "clip");
		if (attrV != null) {
			image.clip = attrV;
		}
		
		attrV = atts.getValue(prefix + "cliptowrap");
		if (attrV != null) {
			image.cliptowrap = attrV;
		}
		
		attrV = atts.getValue(prefix + "connectortype");
		if (attrV != null) {
			image.connectortype = attrV;
		}
		
		attrV = atts.getValue("coordorigin");
		if (attrV != null) {
			image.coordorigin = attrV;
		}
		
		attrV = atts.getValue("coordsize");
		if (attrV != null) {
			image.coordsize = attrV;
		}
		
		attrV = atts.getValue("cropbottom");
		if (attrV != null) {
			image.cropbottom = attrV;
		}
		
		attrV = atts.getValue("cropleft");
		if (attrV != null) {
			image.cropleft = attrV;
		}

		attrV = atts.getValue("cropright");
		if (attrV != null) {
			image.cropright = attrV;
		}
		
		attrV = atts.getValue("croptop");
		if (attrV != null) {
			image.croptop = attrV;
		}
		
		// Parsed through Long.parseLong, so "3" becomes BigInteger 3. Non-numeric text, or a
		// number outside the long range, throws NumberFormatException, which is unchecked and
		// propagates out of this method instead of becoming an OOXMLException.
		attrV = atts.getValue(prefix + "dgmlayout");
		if (attrV != null) {
			image.dgmlayout = BigInteger.valueOf(Long.parseLong(attrV));
		}
		
		// Same long-based parsing and failure behaviour as dgmlayout.
		attrV = atts.getValue(prefix + "dgmlayoutmru");
		if (attrV != null) {
			image.dgmlayoutmru = BigInteger.valueOf(Long.parseLong(attrV));
		}
		
		// Same long-based parsing and failure behaviour as dgmlayout.
		attrV = atts.getValue(prefix + "dgmnodekind");
		if (attrV != null) {
			image.dgmnodekind = BigInteger.valueOf(Long.parseLong(attrV));
		}
		
		attrV = atts.getValue(prefix + "doubleclicknotify");
		if (attrV != null) {
			image.doubleclicknotify = attrV;
		}
		
		attrV = atts.getValue("fillcolor");
		if (attrV != null) {
			image.fillcolor = attrV;
		}
		
		attrV = atts.getValue("filled");
		if (attrV != null) {
			image.filled = attrV;
		}
		
		attrV = atts.getValue(prefix + "forcedash");
		if (attrV != null) {
			image.forcedash = attrV;
		}
		
		attrV = atts.getValue("gain");
		if (attrV != null) {
			image.gain = attrV;
		}
		
		attrV = atts.getValue("gamma");
		if (attrV != null) {
			image.gamma = attrV;
		}
		
		attrV = atts.getValue("grayscale");
		if (attrV != null) {
			image.grayscale = attrV;
		}
		
		attrV = atts.getValue(prefix + "hr");
		if (attrV != null) {
			image.hr = attrV;
		}
		
		attrV = atts.getValue(prefix + "hralign");
		if (attrV != null) {
			image.hralign = attrV;
		}
		
		attrV = atts.getValue("href");
		if (attrV != null) {
			image.href = attrV;
		}
		
		attrV = atts.getValue(prefix + "hrnoshade");
		if (attrV != null) {
			image.hrnoshade = attrV;
		}
		
		// Parsed as a Float, so "50" becomes 50.0. Malformed text throws NumberFormatException.
		attrV = atts.getValue(prefix + "hrpct");
		if (attrV != null) {
			image.hrpct = Float.valueOf(attrV);
		}
		
		attrV = atts.getValue(prefix + "hrstd");
		if (attrV != null) {
			image.hrstd = attrV;
		}
		
		attrV = atts.getValue("id");
		if (attrV != null) {
			image.id = attrV;
		}
		
		attrV = atts.getValue(prefix + "insetmode");
		if (attrV != null) {
			image.insetmode = attrV;
		}
		
		attrV = atts.getValue("insetpen");
		if (attrV != null) {
			image.insetpen = attrV;
		}
		
		attrV = atts.getValue(prefix + "ole");
		if (attrV != null) {
			image.ole = attrV;
		}
		
		attrV = atts.getValue(prefix + "oleicon");
		if (attrV != null) {
			image.oleicon = attrV;
		}
		
		attrV = atts.getValue(prefix + "oned");
		if (attrV != null) {
			image.oned = attrV;
		}
		
		attrV = atts.getValue("opacity");
		if (attrV != null) {
			image.opacity = attrV;
		}
		
		attrV = atts.getValue(prefix + "preferrelative");
		if (attrV != null) {
			image.preferrelative = attrV;
		}
		
		attrV = atts.getValue("print");
		if (attrV != null) {
			image.print = attrV;
		}
		
		// Uses the same long-to-BigInteger conversion as the dgm attributes, with the same
		// exception on bad input.
		attrV = atts.getValue(prefix + "regroupid");
		if (attrV != null) {
			image.regroupid = BigInteger.valueOf(Long.parseLong(attrV));
		}
		
		attrV = atts.getValue(prefix + "spid");
		if (attrV != null) {
			image.spid = attrV;
		}
		
		// Parsed as a Float, so "75" becomes 75.0 rather than an integer.
		attrV = atts.getValue(prefix + "spt");
		if (attrV != null) {
			image.spt = Float.valueOf(attrV);
		}
		
		attrV = atts.getValue("src");
		if (attrV != null) {
			image.src = attrV;
		}
		
		attrV = atts.getValue("strokecolor");
		if (attrV != null) {
			image.strokecolor = attrV;
		}
		
		attrV = atts.getValue("stroked");
		if (attrV != null) {
			image.stroked = attrV;
		}
		
		attrV = atts.getValue("strokeweight");
		if (attrV != null) {
			image.strokeweight = attrV;
		}		
		
		attrV = atts.getValue("style");
		if (attrV != null) {
			image.style = attrV;
		}		
		
		attrV = atts.getValue("target");
		if (attrV != null) {
			image.target = attrV;
		}		
		
		attrV = atts.getValue("title");
		if (attrV != null) {
			image.title = attrV;
		}
		
		attrV = atts.getValue(prefix + "userdrawn");
		if (attrV != null) {
			image.userdrawn = attrV;
		}
		
		attrV = atts.getValue(prefix + "userhidden");
		if (attrV != null) {
			image.userhidden = attrV;
		}
		
		attrV = atts.getValue("wrapcoords");
		if (attrV != null) {
			image.wrapcoords = attrV;
		}
	}

	/**
	 * Tries namespaces in a fixed cascade: WordprocessingML drawing, then Office, then VML, then
	 * Excel, then PowerPoint. Each step strips a different namespace from the raw node name and
	 * compares the result case-sensitively by exact match. A child is handled by the first step
	 * whose name matches, and anything unmatched after all five steps is skipped as unknown.
	 */
	@Override
	public void handleStartElement(OOXMLParser parser, String nodeName,
			Attributes attrs) throws SAXException {
		// -7: WordprocessingML drawing namespace id
		String name = StripTagName(nodeName,
				parser.GetNameSpaceByID(-7));

		// Each child handler is pushed with the original qualified nodeName, so the pushed handler
		// sees the tag as it appeared in the document.
		if (name.compareTo("anchorlock") == 0) {
			StartAndPushHandler(new AnchorLockHandler(this), parser, nodeName,
					attrs);
		} else if (name.compareTo("bordertop") == 0) {
			// All four side-specific border handlers report through IBorderConsumer, so every
			// border side ends up in the single addBorder callback.
			StartAndPushHandler(new BorderTopHandler(this), parser, nodeName,
					attrs);
		} else if (name.compareTo("borderbottom") == 0) {
			StartAndPushHandler(new BorderBottomHandler(this), parser,
					nodeName, attrs);
		} else if (name.compareTo("borderleft") == 0) {
			StartAndPushHandler(new BorderLeftHandler(this), parser, nodeName,
					attrs);
		} else if (name.compareTo("borderright") == 0) {
			StartAndPushHandler(new BorderRightHandler(this), parser, nodeName,
					attrs);
		} else if (name.compareTo("wrap") == 0) {
			StartAndPushHandler(new WrapHandler(this), parser, nodeName, attrs);
		} else {
			// Reached only when the child did not match a WordprocessingML drawing name, so the
			// name is stripped again against the Office namespace.
			name = StripTagName(nodeName,
					parser.GetNameSpaceByID(-6));
			if (name.compareTo("skew") == 0) {
				StartAndPushHandler(new SkewHandler(this), parser, nodeName,
						attrs);
			} else if (name.compareTo("extrusion") == 0) {
				StartAndPushHandler(new ExtrusionHandler(this), parser,
						nodeName, attrs);
			} else if (name.compareTo("callout") == 0) {
				StartAndPushHandler(new CalloutHandler(this), parser, nodeName,
						attrs);
			} else if (name.compareTo("lock") == 0) {
				StartAndPushHandler(new LockHandler(this), parser, nodeName,
						attrs);
			} else if (name.compareTo("clippath") == 0) {
				StartAndPushHandler(new ClipPathHandler(this), parser,
						nodeName, attrs);
			} else if (name.compareTo("signatureline") == 0) {
				StartAndPushHandler(new SignatureLineHandler(this), parser,
						nodeName, attrs);
			} else {
				// The third step strips the VML namespace itself, which covers the image's own
				// geometry, fill, stroke and data children.
				name = StripTagName(nodeName,
						parser.GetNameSpaceByID(-5));
				if (name.compareTo("path") == 0) {
					StartAndPushHandler(new PathHandler(this), parser,
							nodeName, attrs);
				} else if (name.compareTo("formulas") == 0) {
					StartAndPushHandler(new FormulasHandler(this), parser,
							nodeName, attrs);
				} else if (name.compareTo("handles") == 0) {
					StartAndPushHandler(new HandlesHandler(this), parser,
							nodeName, attrs);
				} else if (name.compareTo("fill") == 0) {
					StartAndPushHandler(new FillHandler(this), parser,
							nodeName, attrs);
				} else if (name.compareTo("stroke") == 0) {
					StartAndPushHandler(new StrokeHandler(this), parser,
							nodeName, attrs);
				} else if (name.compareTo("shadow") == 0) {
					StartAndPushHandler(new ShadowHandler(this), parser,
							nodeName, attrs);
				} else if (name.compareTo("textbox") == 0) {
					// Only the textbox handler receives the saver; for a group-level image this is
					// null.
					StartAndPushHandler(
							new TextboxHandler(this, this.saver), parser,
							nodeName, attrs);
				} else if (name.compareTo("textpath") == 0) {
					StartAndPushHandler(new TextPathHandler(this), parser,
							nodeName, attrs);
				} else if (name.compareTo("imagedata") == 0) {
					StartAndPushHandler(new ImageDataHandler(this), parser,
							nodeName, attrs);
				} else {
					// -8: Excel VML namespace id
					name = StripTagName(nodeName,
							parser.GetNameSpaceByID(-8));
					// ClientData is treated as unknown, so its content is skipped rather than sent
					// to addClientData.
					if (name.compareTo("ClientData") == 0) {
						parser.StartUnknownTag();
					} else {
						// -9: PowerPoint VML namespace id
						name = StripTagName(nodeName, parser
								.GetNameSpaceByID(-9));
						if (name.compareTo("textdata") == 0) {
							StartAndPushHandler(new TextDataHandler(this),
									parser, nodeName, attrs);
						} else {
							// Any child not matched by the cascade is skipped, and nothing from it
							// is added to the image.
							parser.StartUnknownTag();
						}
					}
				}
			}
		}
	}

	/**
	 * Each add callback appends its model to the image, so members keep the order in which their
	 * child elements closed.
	 */
	@Override
	public void addAnchorLock(CT_AnchorLock anchorLock) {
		image.appendMember(anchorLock);
	}

	@Override
	public void addBorder(CT_Border border) {
		// Receives top, bottom, left and right borders alike; only the order of appends tells them
		// apart on the image.
		image.appendMember(border);
	}

	@Override
	public void addWrap(CT_Wrap wrap) {
		image.appendMember(wrap);
	}

	@Override
	public void addSkew(CT_Skew skew) {
		image.appendMember(skew);
	}

	@Override
	public void addExtrusion(CT_Extrusion extrusion) {
		image.appendMember(extrusion);
	}

	@Override
	public void addCallout(CT_Callout callout) {
		image.appendMember(callout);
	}

	@Override
	public void addLock(CT_Lock lock) {
		image.appendMember(lock);
	}

	@Override
	public void addClipPath(CT_ClipPath clipPath) {
		image.appendMember(clipPath);
	}

	@Override
	public void addSignatureLine(CT_SignatureLine signatureLine) {
		image.appendMember(signatureLine);
	}

	@Override
	public void addPath(CT_Path path) {
		image.appendMember(path);
	}

	@Override
	public void addFormulas(CT_Formulas formulas) {
		image.appendMember(formulas);
	}

	@Override
	public void addHandles(CT_Handles handles) {
		image.appendMember(handles);
	}

	@Override
	public void addFill(CT_Fill fill) {
		image.appendMember(fill);
	}

	@Override
	public void addStroke(CT_Stroke stroke) {
		image.appendMember(stroke);
	}

	@Override
	public void addShadow(CT_Shadow shadow) {
		image.appendMember(shadow);
	}

	@Override
	public void addTextbox(CT_Textbox textbox) {
		image.appendMember(textbox);
	}

	@Override
	public void addTextPath(CT_TextPath textPath) {
		image.appendMember(textPath);
	}

	@Override
	public void addImageData(CT_ImageData imageData) {
		image.appendMember(imageData);
	}

	public void addClientData(CT_ClientData clientData) {
		image.appendMember(clientData);
	}

	/**
	 * PowerPoint textdata is delivered as a CT_Rel and appended to the image like any other
	 * member.
	 */
	@Override
	public void addTextData(CT_Rel textData) {
		image.appendMember(textData);		
	}
}
