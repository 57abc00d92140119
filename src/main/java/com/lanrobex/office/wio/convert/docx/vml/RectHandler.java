/*
 * Builds a CT_Rect model from one VML rect element while a SAX-driven OOXMLParser walks the
 * document. StartParsingTag copies the element's attributes onto rect. handleStartElement starts a
 * dedicated handler for each recognised child element and pushes it on the parser. Those handlers
 * report their finished objects through the add methods, and each add method appends its object to
 * rect. When the element closes, OnTagEnd hands the finished rect to the group's IRectConsumer or
 * to the IRunContentConsumer; which one is fixed by the constructor used, so the order is
 * constructor, StartParsingTag, child callbacks, then OnTagEnd.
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
import com.lanrobex.office.opc.vml.CT_Rect;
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

public class RectHandler extends OOXMLShapeHandler implements
				AnchorLockHandler.IAnchorLockConsumer, BorderHandler.IBorderConsumer, WrapHandler.IWrapConsumer, 
				SkewHandler.ISkewConsumer, ExtrusionHandler.IExtrusionConsumer, CalloutHandler.ICalloutConsumer, 
				LockHandler.ILockConsumer, ClipPathHandler.IClipPathConsumer, SignatureLineHandler.ISignatureLineConsumer, 
				PathHandler.IPathConsumer, FormulasHandler.IFormulasConsumer, HandlesHandler.IHandlesConsumer,
				FillHandler.IFillConsumer, StrokeHandler.IStrokeConsumer, ShadowHandler.IShadowConsumer,
				TextboxHandler.ITextboxConsumer, TextPathHandler.ITextPathConsumer, ImageDataHandler.IImageDataConsumer, 
				TextDataHandler.ITextDataConsumer{
	
	/**
	 * Set only by the non-group constructor and passed on only to TextboxHandler; a rect built
	 * through the group constructor gives its textbox handler a null saver.
	 */
	protected OOXMLParser.ISaver saver;
	/**
	 * Receives the finished rect through addShape when the rect is not in a group; stays null for
	 * group rects, and OnTagEnd then does not use it.
	 */
	protected IRunContentConsumer consumer;
	
	/**
	 * The model being filled; each handler instance creates its own in the constructor, and it is
	 * delivered only once the element ends.
	 */
	public CT_Rect rect;
	/**
	 * Set only by the group constructor; OnTagEnd calls it instead of consumer whenever isInGroup
	 * is true.
	 */
	protected IRectConsumer parentConsumer;
	
	/**
	 * Used for a rect outside any group: it stores saver and consumer, leaves parentConsumer null
	 * and does not set isInGroup itself. The fallback flag goes both to the base handler and onto
	 * the model.
	 */
	public RectHandler(IRunContentConsumer consumer, OOXMLParser.ISaver saver, boolean bFallback) {
		super(-5, "rect", bFallback);
		if(saver != null){
			this.saver = saver;
		}
		if(consumer != null){
			this.consumer = consumer;
		}
		// The tag name and fallback flag are stored on the model so whoever receives it can tell
		// which element and which branch it came from.
		rect = new CT_Rect();
		rect.setTagName("rect");
		rect.setFromFallback(bFallback);
	}
	
	/**
	 * Used for a rect inside a group: isInGroup is set to true, so OnTagEnd delivers to
	 * parentConsumer. saver and consumer stay null, so any textbox child gets no saver.
	 */
	public RectHandler(IRectConsumer consumer, boolean bFallback){
		super(-5, "rect", bFallback);
		if(consumer != null){
			parentConsumer = consumer;
		}
		this.isInGroup = true;
		rect = new CT_Rect();
		rect.setTagName("rect");
		rect.setFromFallback(bFallback);
	}
	
	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// The base handler finishes first, and the rect is passed on only after every child
		// callback has appended its object, so receivers see a complete model.
		super.OnTagEnd(parser);
		if(this.isInGroup){
			parentConsumer.addRect(rect);
		}else if (consumer != null) {
			consumer.addShape(rect);
		}
	}
	
	@Override
	public void StartParsingTag(String localName, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		String prefix;
		String tempAttr;
		// The base class handles the element start first; the lookups below only fill rect fields.
		super.StartParsingTag(localName, attributes, parser);
		
		// Names written with this prefix are looked up by qualified name, and the others without a
		// prefix. The prefix is joined directly to the local name, so the value it returns must
		// already carry any separator.
		prefix = parser.GetNameSpaceByID(-6).getPrefix();

		// Each attribute is copied only when present; a missing attribute leaves the CT_Rect field
		// at whatever value the model was created with.
		tempAttr = attributes.getValue(prefix + "gfxdata");
		if(tempAttr != null){
			rect.gfxdata = tempAttr;
		}
		
		tempAttr = attributes.getValue(prefix + "allowincell");
		if(tempAttr != null){
			rect.allowincell = tempAttr;
		}
		
		tempAttr = attributes.getValue(prefix + "allowoverlap");
		if(tempAttr != null){
			rect.allowoverlap = tempAttr;
		}
		
		tempAttr = attributes.getValue("alt");
		if(tempAttr != null){
			rect.alt = tempAttr;
		}
		
		tempAttr = attributes.getValue(prefix + "borderbottomcolor");
		if(tempAttr != null){
			rect.borderbottomcolor = tempAttr;
		}
				
		tempAttr = attributes.getValue(prefix + "borderleftcolor");
		if(tempAttr != null){
			rect.borderleftcolor = tempAttr;
		}
		
		tempAttr = attributes.getValue(prefix + "borderrightcolor");
		if(tempAttr != null){
			rect.borderrightcolor = tempAttr;
		}
		
		tempAttr = attributes.getValue(prefix + "bordertopcolor");
		if(tempAttr != null){
			rect.bordertopcolor = tempAttr;
		}
		
		tempAttr = attributes.getValue(prefix + "bullet");
		if(tempAttr != null){
			rect.bullet = tempAttr;
		}
		
		tempAttr = attributes.getValue(prefix + "button");
		if(tempAttr != null){
			rect.button = tempAttr;
		}
		
		tempAttr = attributes.getValue(prefix + "bwmode");
		if(tempAttr != null){
			rect.bwmode = tempAttr;
		}
		
		tempAttr = attributes.getValue(prefix + "bwnormal");
		if(tempAttr != null){
			rect.bwnormal = tempAttr;
		}
		
		tempAttr = attributes.getValue(prefix + "bwpure");
		if(tempAttr != null){
			rect.bwpure = tempAttr;
		}
		
		tempAttr = attributes.getValue("chromakey");
		if(tempAttr != null){
			rect.chromakey = tempAttr;
		}
		
		// The value goes into class2 because class is a reserved word in Java and cannot name a
		// field.
		tempAttr = attributes.getValue("class");
		if(tempAttr != null){
			rect.class2 = tempAttr;
		}
		
		tempAttr = attributes.getValue(prefix + "clip");
		if(tempAttr != null){
			rect.clip = tempAttr;
		}
		
		tempAttr = attributes.getValue(prefix + "cliptowrap");
		if(tempAttr != null){
			rect.cliptowrap = tempAttr;
		}
		
		tempAttr = attributes.getValue(prefix + "connectortype");
		if(tempAttr != null){
			rect.connectortype = tempAttr;
		}
		
		tempAttr = attributes.getValue("coordorigin");
		if(tempAttr != null){
			rect.coordorigin = tempAttr;
		}
		
		tempAttr = attributes.getValue("coordsize");
		if(tempAttr != null){
			rect.coordsize = tempAttr;
		}
		
		tempAttr = attributes.getValue(prefix + "dgmlayout");
		if(tempAttr != null){
			// Parsed as a long and then widened, so "42" becomes BigInteger 42. Text that is not
			// an integer or lies outside the long range, such as "1.5", throws
			// NumberFormatException, which is unchecked and leaves StartParsingTag with the
			// remaining attributes unread.
			rect.dgmlayout = BigInteger.valueOf(Long.parseLong(tempAttr));
		}
		
		tempAttr = attributes.getValue(prefix + "dgmlayoutmru");
		if(tempAttr != null){
			// Same long-then-BigInteger conversion and the same NumberFormatException on
			// non-integer text.
			rect.dgmlayoutmru = BigInteger.valueOf(Long.parseLong(tempAttr));
		}
		
		tempAttr = attributes.getValue(prefix + "dgmnodekind");
		if(tempAttr != null){
			// Same long-then-BigInteger conversion and the same NumberFormatException on
			// non-integer text.
			rect.dgmnodekind = BigInteger.valueOf(Long.parseLong(tempAttr));
		}
		
		tempAttr = attributes.getValue(prefix + "doubleclicknotify");
		if(tempAttr != null){
			rect.doubleclicknotify = tempAttr;
		}
		
		tempAttr = attributes.getValue("fillcolor");
		if(tempAttr != null){
			rect.fillcolor = tempAttr;
		}
		
		tempAttr = attributes.getValue("filled");
		if(tempAttr != null){
			rect.filled = tempAttr;
		}
		
		tempAttr = attributes.getValue(prefix + "forcedash");
		if(tempAttr != null){
			rect.forcedash = tempAttr;
		}
		
		tempAttr = attributes.getValue(prefix + "hr");
		if(tempAttr != null){
			rect.hr = tempAttr;
		}
		
		tempAttr = attributes.getValue(prefix + "hralign");
		if(tempAttr != null){
			rect.hralign = tempAttr;
		}
		
		tempAttr = attributes.getValue("href");
		if(tempAttr != null){
			rect.href = tempAttr;
		}
		
		tempAttr = attributes.getValue(prefix + "hrnoshade");
		if(tempAttr != null){
			rect.hrnoshade = tempAttr;
		}
		
		tempAttr = attributes.getValue(prefix + "hrpct");
		if(tempAttr != null){
			// Float.valueOf accepts decimal text such as "50.5" and throws NumberFormatException
			// on malformed text, which also ends attribute copying early.
			rect.hrpct = Float.valueOf(tempAttr);
		}
		
		tempAttr = attributes.getValue(prefix + "hrstd");
		if(tempAttr != null){
			rect.hrstd = tempAttr;
		}
		
		tempAttr = attributes.getValue("id");
		if(tempAttr != null){
			rect.id = tempAttr;
		}
		
		tempAttr = attributes.getValue(prefix + "insetmode");
		if(tempAttr != null){
			rect.insetmode = tempAttr;
		}
		
		tempAttr = attributes.getValue("insetpen");
		if(tempAttr != null){
			rect.insetpen = tempAttr;
		}
				
		tempAttr = attributes.getValue(prefix + "ole");
		if(tempAttr != null){
			rect.ole = tempAttr;
		}
		
		tempAttr = attributes.getValue(prefix + "oleicon");
		if(tempAttr != null){
			rect.oleicon = tempAttr;
		}
				
		tempAttr = attributes.getValue(prefix + "oned");
		if(tempAttr != null){
			rect.oned = tempAttr;
		}
		
		tempAttr = attributes.getValue("opacity");
		if(tempAttr != null){
			rect.opacity = tempAttr;
		}
		
		tempAttr = attributes.getValue(prefix + "preferrelative");
		if(tempAttr != null){
			rect.preferrelative = tempAttr;
		}
		
		tempAttr = attributes.getValue("print");
		if(tempAttr != null){
			rect.print = tempAttr;
		}
		
		tempAttr = attributes.getValue(prefix + "regroupid");
		if(tempAttr != null){
			// Same long-then-BigInteger conversion as the diagram attributes, so only integer text
			// is accepted.
			rect.regroupid = BigInteger.valueOf(Long.parseLong(tempAttr));
		}
		
		tempAttr = attributes.getValue(prefix + "spid");
		if(tempAttr != null){
			rect.spid = tempAttr;
		}
		
		tempAttr = attributes.getValue(prefix + "spt");
		if(tempAttr != null){
			// Stored as a Float, so integer text such as "1" becomes 1.0.
			rect.spt = Float.valueOf(tempAttr);
		}
		
		tempAttr = attributes.getValue("strokecolor");
		if(tempAttr != null){
			rect.strokecolor = tempAttr;
		}
		
		tempAttr = attributes.getValue("stroked");
		if(tempAttr != null){
			rect.stroked = tempAttr;
		}
		
		tempAttr = attributes.getValue("strokeweight");
		if(tempAttr != null){
			rect.strokeweight = tempAttr;
		}
		
		tempAttr = attributes.getValue("style");
		if(tempAttr != null){
			rect.style = tempAttr;
		}
		
		tempAttr = attributes.getValue("target");
		if(tempAttr != null){
			rect.target = tempAttr;
		}
		
		tempAttr = attributes.getValue("title");
		if(tempAttr != null){
			rect.title = tempAttr;
		}
		
		tempAttr = attributes.getValue(prefix + "userdrawn");
		if(tempAttr != null){
			rect.userdrawn = tempAttr;
		}
		
		tempAttr = attributes.getValue(prefix + "userhidden");
		if(tempAttr != null){
			rect.userhidden = tempAttr;
		}
		
		tempAttr = attributes.getValue("wrapcoords");
		if(tempAttr != null){
			rect.wrapcoords = tempAttr;
		}
	}

	/**
	 * The child's name is stripped against one namespace after another, and the next namespace is
	 * tried only when no name in the current one matched. The first match wins, so the order of
	 * these blocks decides where a name is handled.
	 */
	@Override
	public void handleStartElement(OOXMLParser parser, String uri,
			Attributes attributes) throws SAXException {
		//word
		{
			String wordName = StripTagName(uri, parser.GetNameSpaceByID(-7));
			
			if (wordName.compareTo("anchorlock") == 0) {
		
				// Each pushed handler gets this object as its consumer, so its result comes back
				// through the matching add method below once that child is parsed.
				StartAndPushHandler(new AnchorLockHandler(this), parser, uri, attributes);
		
			}else if (wordName.compareTo("bordertop") == 0) {
		
				// The four border sides each have their own handler but all report through
				// addBorder, so the side is not recorded by this class.
				StartAndPushHandler(new BorderTopHandler(this), parser, uri, attributes);
		
			}else if (wordName.compareTo("borderbottom") == 0) {
		
				StartAndPushHandler(new BorderBottomHandler(this), parser, uri, attributes);
		
			}else if (wordName.compareTo("borderleft") == 0) {
		
				StartAndPushHandler(new BorderLeftHandler(this), parser, uri, attributes);
		
			}else if (wordName.compareTo("borderright") == 0) {
		
				StartAndPushHandler(new BorderRightHandler(this), parser, uri, attributes);
		
			}else if (wordName.compareTo("wrap") == 0) {
		
				StartAndPushHandler(new WrapHandler(this), parser, uri, attributes);
		
			}else {
		
				String officeName = StripTagName(uri, parser.GetNameSpaceByID(-6));

				//office drawing
				if (officeName.compareTo("skew") == 0) {
		
					StartAndPushHandler(new SkewHandler(this), parser, uri, attributes);
		
				}else if (officeName.compareTo("extrusion") == 0) {
		
					StartAndPushHandler(new ExtrusionHandler(this), parser, uri, attributes);
		
				}else if (officeName.compareTo("callout") == 0) {
		
					StartAndPushHandler(new CalloutHandler(this), parser, uri, attributes);
		
				}else if (officeName.compareTo("lock") == 0) {
		
					StartAndPushHandler(new LockHandler(this), parser, uri, attributes);
		
				}else if (officeName.compareTo("clippath") == 0) {
		
					StartAndPushHandler(new ClipPathHandler(this), parser, uri, attributes);
		
				}else if (officeName.compareTo("signatureline") == 0) {
		
					StartAndPushHandler(new SignatureLineHandler(this), parser, uri, attributes);
		
				}else {

					String vmlName = StripTagName(uri, parser.GetNameSpaceByID(-5));
					
					//vml
					if (vmlName.compareTo("path") == 0) {
		
						StartAndPushHandler(new PathHandler(this), parser, uri, attributes);
		
					}else if (vmlName.compareTo("formulas") == 0) {
		
						StartAndPushHandler(new FormulasHandler(this), parser, uri, attributes);
		
					}else if (vmlName.compareTo("handles") == 0) {
		
						StartAndPushHandler(new HandlesHandler(this), parser, uri, attributes);
		
					}else if (vmlName.compareTo("fill") == 0) {
		
						StartAndPushHandler(new FillHandler(this), parser, uri, attributes);
		
					}else if (vmlName.compareTo("stroke") == 0) {
		
						StartAndPushHandler(new StrokeHandler(this), parser, uri, attributes);
						
					}else if (vmlName.compareTo("shadow") == 0) {
		
						StartAndPushHandler(new ShadowHandler(this), parser, uri, attributes);
		
					}else if (vmlName.compareTo("textbox") == 0) {
		
						// The only child handler that is given the saver.
						StartAndPushHandler(new TextboxHandler(this, saver), parser, uri, attributes);
		
					}else if (vmlName.compareTo("textpath") == 0) {
		
						StartAndPushHandler(new TextPathHandler(this), parser, uri, attributes);
		
					}else if (vmlName.compareTo("imagedata") == 0) {
		
						StartAndPushHandler(new ImageDataHandler(this), parser, uri, attributes);
		
					}else {
		
						String excelName = StripTagName(uri, parser.GetNameSpaceByID(-8));

						//excel
						if (excelName.compareTo("ClientData") == 0) {
		
							// ClientData is skipped as an unknown tag rather than parsed, so this
							// dispatch never leads to addClientData.
							parser.StartUnknownTag();
		
						}else {
		
							String powerPointName = StripTagName(uri, parser.GetNameSpaceByID(-9));

							//power point
							if (powerPointName.compareTo("textdata") == 0) {
		
								StartAndPushHandler(new TextDataHandler(this), parser, uri, attributes);
		
							}else{
								// Any child that matches no name in any of the groups is skipped
								// through the parser's unknown-tag path.
								parser.StartUnknownTag();
							}
						}
					}
				}
			}
		}
	
	}
	
	// 0. CT_AnchorLock <anchorlock>
	@Override
	public void addAnchorLock(CT_AnchorLock anchorLock) {
		// Every add method does the same thing: it appends the child's object to rect in the order
		// the callbacks arrive, and ordering and storage are left to appendMember.
		rect.appendMember(anchorLock);
	}
	
	// 1. CT_Border <bordertop>, <borderbottom>, <borderleft>, <borderright>
	
	@Override
	public void addBorder(CT_Border border) {

		// One method serves all four sides, so multiple CT_Border objects can be appended to the
		// same rect.
		rect.appendMember(border);

	}
	
	// 2. CT_Wrap <wrap>
	@Override
	public void addWrap(CT_Wrap wrap) {
		rect.appendMember(wrap);
	}
	
	// 0. CT_Skew <skew>
	@Override
	public void addSkew(CT_Skew skew) {
		rect.appendMember(skew);
	}
	
	// 1. CT_Extrusion <extrusion>
	@Override
	public void addExtrusion(CT_Extrusion extrusion) {
		rect.appendMember(extrusion);
	}

	// 2. CT_Callout <callout>
	@Override
	public void addCallout(CT_Callout callout) {
		rect.appendMember(callout);
	}

	// 3. CT_Lock <lock>
	@Override
	public void addLock(CT_Lock lock) {
		rect.appendMember(lock);
	}

	// 4. CT_ClipPath <clippath>
	@Override
	public void addClipPath(CT_ClipPath clipPath) {
		rect.appendMember(clipPath);
	}
	
	// 5. CT_SignatureLine <signatureline>
	@Override
	public void addSignatureLine(CT_SignatureLine signatureLine) {
		rect.appendMember(signatureLine);
	}
	
	// 0. CT_Path <path>
	@Override
	public void addPath(CT_Path path) {
		// Path, formulas and handles arrive as separate objects; this class does not combine them.
		rect.appendMember(path);
	}
	
	// 1. CT_Formulas <formulas>
	@Override
	public void addFormulas(CT_Formulas formulas) {
		rect.appendMember(formulas);
	}
	
	// 2. CT_Handles <handles>
	@Override
	public void addHandles(CT_Handles handles) {
		rect.appendMember(handles);
	}
	
	// 3. CT_Fill <fill>
	@Override
	public void addFill(CT_Fill fill) {
		rect.appendMember(fill);
	}
	
	// 4. CT_Stroke <stroke>
	@Override
	public void addStroke(CT_Stroke stroke) {
		rect.appendMember(stroke);
	}

	// 5. CT_Shadow <shadow>
	@Override
	public void addShadow(CT_Shadow shadow) {
		rect.appendMember(shadow);
	}
	
	// 6. CT_Textbox <textbox>
	@Override
	public void addTextbox(CT_Textbox textbox) {
		// The textbox object arrives here after TextboxHandler, which got the saver, has finished
		// with it.
		rect.appendMember(textbox);
	}
	
	// 7. CT_TextPath <textpath>
	@Override
	public void addTextPath(CT_TextPath textPath) {
		rect.appendMember(textPath);
	}
	
	// 8. CT_ImageData <imagedata>
	@Override
	public void addImageData(CT_ImageData imagedata) {
		rect.appendMember(imagedata);
	}
	
	// 9. CT_ClientData <ClientData>
	public void addClientData(CT_ClientData clientData) {
		// Not part of any implemented consumer interface, and the dispatch above skips ClientData,
		// so this method only appends when some other code calls it directly.
		rect.appendMember(clientData);
	}
	
	// A. CT_Rel <textdata>
	@Override
	public void addTextData(CT_Rel rel) {
		// The textdata child is delivered as a CT_Rel and stored on rect like any other member.
		rect.appendMember(rel);
	}
	
	/**
	 * Implemented by whatever builds a group; through the group constructor, addRect receives each
	 * finished rect once, when its element ends.
	 */
	public interface IRectConsumer {
		public void addRect(CT_Rect rect);
	}

}
