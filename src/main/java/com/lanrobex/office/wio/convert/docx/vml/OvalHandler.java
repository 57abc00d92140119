/*
 * Builds a CT_Oval model from a VML oval element while a DOCX part is parsed with SAX callbacks.
 * StartParsingTag copies the element's attributes onto the oval. handleStartElement routes each
 * recognised child element to a child handler that gets this object as its consumer, and that
 * handler calls back one of the add methods, which pass the child model to appendMember on the
 * oval. When the tag ends, OnTagEnd hands the finished oval to an enclosing group or to the
 * run-content consumer, so the oval is complete only after that call.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLShapeHandler;
import com.lanrobex.office.opc.vml.CT_Fill;
import com.lanrobex.office.opc.vml.CT_Formulas;
import com.lanrobex.office.opc.vml.CT_Handles;
import com.lanrobex.office.opc.vml.CT_ImageData;
import com.lanrobex.office.opc.vml.CT_Oval;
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
 * Implements one consumer interface per supported child kind so child handlers can return their
 * results here; the four border-side handlers are all given this object, and addBorder is the only
 * border callback.
 */
public class OvalHandler extends OOXMLShapeHandler implements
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
	 * Forwarded to each TextboxHandler created for a textbox child; the group constructor never
	 * sets it, so it stays null for grouped ovals.
	 */
	protected OOXMLParser.ISaver saver;
	/**
	 * Receives the finished oval in OnTagEnd when the oval is not in a group; if it is null, the
	 * oval is not delivered anywhere.
	 */
	protected IRunContentConsumer consumer;
	/**
	 * Set only by the group constructor; receives the finished oval in OnTagEnd when isInGroup is
	 * true.
	 */
	protected IOvalConsumer parentConsumer;
	/**
	 * Filled in place by attribute parsing and by the child callbacks; the same instance is then
	 * passed on in OnTagEnd.
	 */
	public CT_Oval oval;
	
	//this is for handling the tree 
	public static interface IOvalConsumer
    {
        /**
         * Called from OnTagEnd with the completed oval when the oval sits inside a group.
         */
        void addOval(CT_Oval shape);
    }
	
	/**
	 * Constructor for a standalone oval: either argument may be null, and the null checks then
	 * leave that field null. The superclass gets namespace ID -5 and the local name oval, and
	 * fromFallback is recorded both in the superclass and on the model.
	 */
	public OvalHandler(IRunContentConsumer consumer, OOXMLParser.ISaver saver,
			boolean fromFallback) {
		super(-5, "oval", fromFallback);
		if(saver!=null){
			this.saver=saver;
		}
		if(consumer!=null){
			this.consumer=consumer;
		}
		oval = new CT_Oval();
		oval.setTagName("oval");
		oval.setFromFallback(fromFallback);
	}

	
	/**
	 * Constructor for an oval nested in a group: isInGroup makes OnTagEnd report to
	 * parentConsumer, so parentConsumer must be non-null by then, and saver stays null.
	 */
	public OvalHandler(IOvalConsumer parentConsumer,
			boolean fromFallback) {
		super(-5, "oval", fromFallback);
		if(parentConsumer!=null){
			this.parentConsumer=parentConsumer;
		}
		this.isInGroup=true;
		oval = new CT_Oval();
		oval.setTagName("oval");
		oval.setFromFallback(fromFallback);		
	}
	
	protected void OnTagEnd(OOXMLParser par) throws OOXMLException
    {
		// The superclass's end handling runs first. Then exactly one destination is chosen: the
		// group parent when isInGroup is true, otherwise the run consumer if one was given.
		super.OnTagEnd(par);
		if(isInGroup){
			parentConsumer.addOval(oval);
		}
		else {
			if (consumer != null)
				consumer.addShape(oval);
		}
    }
	
	public void StartParsingTag(String tagName,
    		Attributes attributes,
    		OOXMLParser parser)
	    	throws OOXMLException
	{
		super.StartParsingTag(tagName, attributes, parser);  //always calls the superclass's method at first. 
		
		// Attributes of the namespace registered under ID -6 are looked up by prefix plus local
		// name, for example prefix+"bordertopcolor"; the rest use the bare name. A missing
		// attribute leaves the oval field as CT_Oval initialised it.
		String prefix=parser.GetNameSpaceByID(-6).getPrefix();
		
		String gfxdatastr = attributes.getValue(prefix+"gfxdata");
		if (gfxdatastr != null)
			oval.gfxdata = gfxdatastr;
		
		String allowincellstr = attributes.getValue(prefix+"allowincell");
		if (allowincellstr != null)
			oval.allowincell = allowincellstr;

		String allowoverlapstr = attributes.getValue(prefix+"allowoverlap");
		if (allowoverlapstr != null)
			oval.allowoverlap = allowoverlapstr;

		String altstr = attributes.getValue("alt");
		if (altstr != null)
			oval.alt = altstr;

		String borderbottomcolorstr = attributes.getValue(prefix+"borderbottomcolor");
		if (borderbottomcolorstr != null)
			oval.borderbottomcolor = borderbottomcolorstr;

		String borderleftcolorstr = attributes.getValue(prefix+"borderleftcolor");
		if (borderleftcolorstr != null)
			oval.borderleftcolor = borderleftcolorstr;

		String borderrightcolorstr = attributes.getValue(prefix+"borderrightcolor");
		if (borderrightcolorstr != null)
			oval.borderrightcolor = borderrightcolorstr;

		String bordertopcolorstr = attributes.getValue(prefix+"bordertopcolor");
		if (bordertopcolorstr != null)
			oval.bordertopcolor = bordertopcolorstr;

		String bulletstr = attributes.getValue(prefix+"bullet");
		if (bulletstr != null)
			oval.bullet = bulletstr;

		String buttonstr = attributes.getValue(prefix+"button");
		if (buttonstr != null)
			oval.button = buttonstr;

		String bwmodestr = attributes.getValue(prefix+"bwmode");
		if (bwmodestr != null)
			oval.bwmode = bwmodestr;

		String bwnormalstr = attributes.getValue(prefix+"bwnormal");
		if (bwnormalstr != null)
			oval.bwnormal = bwnormalstr;

		String bwpurestr = attributes.getValue(prefix+"bwpure");
		if (bwpurestr != null)
			oval.bwpure = bwpurestr;

		String chromakeystr = attributes.getValue("chromakey");
		if (chromakeystr != null)
			oval.chromakey = chromakeystr;

		// The class attribute is stored in class2 because class is a Java keyword and cannot name
		// a field.
		String classstr = attributes.getValue("class");
		if (classstr != null)
			oval.class2 = classstr;

		String clipstr = attributes.getValue(prefix+"clip");
		if (clipstr != null)
			oval.clip = clipstr;

		String cliptowrapstr = attributes.getValue(prefix+"cliptowrap");
		if (cliptowrapstr != null)
			oval.cliptowrap = cliptowrapstr;

		String connectortypestr = attributes.getValue(prefix+"connectortype");
		if (connectortypestr != null)
			oval.connectortype = connectortypestr;

		String coordoriginstr = attributes.getValue("coordorigin");
		if (coordoriginstr != null)
			oval.coordorigin = coordoriginstr;

		String coordsizestr = attributes.getValue("coordsize");
		if (coordsizestr != null)
			oval.coordsize = coordsizestr;

		// Integer attributes go through Long.parseLong, so "3" becomes BigInteger 3. A decimal
		// such as "1.5", or a number outside the long range, throws an unchecked
		// NumberFormatException rather than OOXMLException.
		String dgmlayoutstr = attributes.getValue(prefix+"dgmlayout");
		if (dgmlayoutstr != null)
			oval.dgmlayout = BigInteger.valueOf(Long.parseLong(dgmlayoutstr));
		
		String dgmlayoutmrustr = attributes.getValue(prefix+"dgmlayoutmru");
		if (dgmlayoutmrustr != null)
			oval.dgmlayoutmru = BigInteger.valueOf(Long.parseLong(dgmlayoutmrustr));

		String dgmnodekindstr = attributes.getValue(prefix+"dgmnodekind");
		if (dgmnodekindstr != null)
			oval.dgmnodekind = BigInteger.valueOf(Long.parseLong(dgmnodekindstr));

		String doubleclicknotifystr = attributes.getValue(prefix+"doubleclicknotify");
		if (doubleclicknotifystr != null)
			oval.doubleclicknotify = doubleclicknotifystr;

		String fillcolorstr = attributes.getValue("fillcolor");
		if (fillcolorstr != null)
			oval.fillcolor = fillcolorstr;

		String filledstr = attributes.getValue("filled");
		if (filledstr != null)
			oval.filled = filledstr;

		String forcedashstr = attributes.getValue(prefix+"forcedash");
		if (forcedashstr != null)
			oval.forcedash = forcedashstr;

		String hrstr = attributes.getValue(prefix+"hr");
		if (hrstr != null)
			oval.hr = hrstr;

		String hralignstr = attributes.getValue(prefix+"hralign");
		if (hralignstr != null)
			oval.hralign = hralignstr;

		String hrefstr = attributes.getValue("href");
		if (hrefstr != null)
			oval.href = hrefstr;

		String hrnoshadestr = attributes.getValue(prefix+"hrnoshade");
		if (hrnoshadestr != null)
			oval.hrnoshade = hrnoshadestr;

		// Float.valueOf accepts text such as "50" or "12.5" and boxes it; other text throws
		// NumberFormatException.
		String hrpctstr = attributes.getValue(prefix+"hrpct");
		if (hrpctstr != null)
			oval.hrpct = Float.valueOf(hrpctstr);

		String hrstdstr = attributes.getValue(prefix+"hrstd");
		if (hrstdstr != null)
			oval.hrstd = hrstdstr;

		String idstr = attributes.getValue("id");
		if (idstr != null)
			oval.id = idstr;

		String insetmodestr = attributes.getValue(prefix+"insetmode");
		if (insetmodestr != null)
			oval.insetmode = insetmodestr;

		String insetpenstr = attributes.getValue("insetpen");
		if (insetpenstr != null)
			oval.insetpen = insetpenstr;

		String olestr = attributes.getValue(prefix+"ole");
		if (olestr != null)
			oval.ole = olestr;

		String oleiconstr = attributes.getValue(prefix+"oleicon");
		if (oleiconstr != null)
			oval.oleicon = oleiconstr;

		String onedstr = attributes.getValue(prefix+"oned");
		if (onedstr != null)
			oval.oned = onedstr;

		String opacitystr = attributes.getValue("opacity");
		if (opacitystr != null)
			oval.opacity = opacitystr;

		String preferrelativestr = attributes.getValue(prefix+"preferrelative");
		if (preferrelativestr != null)
			oval.preferrelative = preferrelativestr;

		String printstr = attributes.getValue("print");
		if (printstr != null)
			oval.print = printstr;

		// Uses the same Long path as the dgm attributes, so a non-integer regroupid also throws
		// NumberFormatException.
		String regroupidstr = attributes.getValue(prefix+"regroupid");
		if (regroupidstr != null)
			oval.regroupid = BigInteger.valueOf(Long.parseLong(regroupidstr));

		String spidstr = attributes.getValue(prefix+"spid");
		if (spidstr != null)
			oval.spid = spidstr;

		// Uses the same float parsing as hrpct, so an spt of "3" is stored as 3.0f.
		String sptstr = attributes.getValue(prefix+"spt");
		if (sptstr != null)
			oval.spt = Float.valueOf(sptstr);

		String strokecolorstr = attributes.getValue("strokecolor");
		if (strokecolorstr != null)
			oval.strokecolor = strokecolorstr;

		String strokedstr = attributes.getValue("stroked");
		if (strokedstr != null)
			oval.stroked = strokedstr;

		String strokeweightstr = attributes.getValue("strokeweight");
		if (strokeweightstr != null)
			oval.strokeweight = strokeweightstr;

		String stylestr = attributes.getValue("style");
		if (stylestr != null)
			oval.style = stylestr;

		String targetstr = attributes.getValue("target");
		if (targetstr != null)
			oval.target = targetstr;

		String titlestr = attributes.getValue("title");
		if (titlestr != null)
			oval.title = titlestr;

		String userdrawnstr = attributes.getValue(prefix+"userdrawn");
		if (userdrawnstr != null)
			oval.userdrawn = userdrawnstr;

		String userhiddenstr = attributes.getValue(prefix+"userhidden");
		if (userhiddenstr != null)
			oval.userhidden = userhiddenstr;

		String wrapcoordsstr = attributes.getValue("wrapcoords");
		if (wrapcoordsstr != null)
			oval.wrapcoords = wrapcoordsstr;
		
	}
    
    public void handleStartElement(OOXMLParser parser, 
            String tagName,
            Attributes attributes) 
            throws SAXException
	{
		String name;
		// Namespaces are tried in a fixed order: ID -7 names first, then -6, then -5, then -8,
		// then -9. Each step strips the original tagName again for that namespace. compareTo(...)
		// == 0 is an exact, case-sensitive match.
		name = StripTagName(tagName, parser.GetNameSpaceByID(-7));
		if (name.compareTo("anchorlock") == 0){
			// The unstripped tagName is passed on to the new handler, which receives this object
			// as its consumer.
			StartAndPushHandler(new AnchorLockHandler(this), parser, tagName, attributes);
		}
		else if(name.compareTo("bordertop")==0){
			// All four border sides use distinct handlers but report back through addBorder.
			StartAndPushHandler(new BorderTopHandler(this), parser, tagName, attributes);
		}
		else if(name.compareTo("borderbottom")==0){	
			StartAndPushHandler(new BorderBottomHandler(this), parser, tagName, attributes);
		}
		else if(name.compareTo("borderleft")==0){	
			StartAndPushHandler(new BorderLeftHandler(this), parser, tagName, attributes);
		}
		else if(name.compareTo("borderright")==0){	
			StartAndPushHandler(new BorderRightHandler(this), parser, tagName, attributes);
		}
		else if(name.compareTo("wrap")==0){	
			StartAndPushHandler(new WrapHandler(this), parser, tagName, attributes);
		}
		else{
			name = StripTagName(tagName, parser.GetNameSpaceByID(-6));
			if(name.compareTo("skew")==0){
				StartAndPushHandler(new SkewHandler(this), parser, tagName, attributes);
			}
			else if(name.compareTo("extrusion")==0){
				StartAndPushHandler(new ExtrusionHandler(this), parser, tagName, attributes);
			}
			else if(name.compareTo("callout")==0){
				StartAndPushHandler(new CalloutHandler(this), parser, tagName, attributes);
			}
			else if(name.compareTo("lock")==0){
				StartAndPushHandler(new LockHandler(this), parser, tagName, attributes);
			}
			else if(name.compareTo("clippath")==0){
				StartAndPushHandler(new ClipPathHandler(this), parser, tagName, attributes);
			}
			else if(name.compareTo("signatureline")==0){
				StartAndPushHandler(new SignatureLineHandler(this), parser, tagName, attributes);
			}
			else{
				name = StripTagName(tagName, parser.GetNameSpaceByID(-5));
				if(name.compareTo("path")==0){
					StartAndPushHandler(new PathHandler(this), parser, tagName, attributes);
				}
				else if(name.compareTo("formulas")==0){
					StartAndPushHandler(new FormulasHandler(this), parser, tagName, attributes);
				}
				else if(name.compareTo("handles")==0){
					StartAndPushHandler(new HandlesHandler(this), parser, tagName, attributes);
				}
				else if(name.compareTo("fill")==0){
					StartAndPushHandler(new FillHandler(this), parser, tagName, attributes);
				}
				else if(name.compareTo("stroke")==0){
					StartAndPushHandler(new StrokeHandler(this), parser, tagName, attributes);
				}
				else if(name.compareTo("shadow")==0){
					StartAndPushHandler(new ShadowHandler(this), parser, tagName, attributes);
				}
				else if(name.compareTo("textbox")==0){
					// Only the textbox handler receives saver, and for grouped ovals that value is
					// null.
					StartAndPushHandler(new TextboxHandler(this,saver), parser, tagName, attributes);
				}
				else if(name.compareTo("textpath")==0){
					StartAndPushHandler(new TextPathHandler(this), parser, tagName, attributes);
				}
				else if(name.compareTo("imagedata")==0){
					StartAndPushHandler(new ImageDataHandler(this), parser, tagName, attributes);
				}
				else{
					name = StripTagName(tagName, parser.GetNameSpaceByID(-8));
					if(name.compareTo("ClientData")==0){
						parser.StartUnknownTag();   // ClientData is skipped
					}
					else{
						name = StripTagName(tagName, parser.GetNameSpaceByID(-9));
						if(name.compareTo("textdata")==0){
							StartAndPushHandler(new TextDataHandler(this), parser, tagName, attributes);
						}
						else{
							// Any child that matches none of the names in any of the namespaces
							// ends up here.
							parser.StartUnknownTag();
						}
					}
				}
			}
		}	
	}
	
	//interface implements
    public void addAnchorLock(CT_AnchorLock anchorlock){
    	// Each callback appends its child model to the oval. These callbacks run while the oval
    	// tag is still open, before OnTagEnd delivers the oval.
    	oval.appendMember(anchorlock);
    }
    public void addBorder(CT_Border border){
    	oval.appendMember(border);
    }
    public void addWrap(CT_Wrap wrap){
    	oval.appendMember(wrap);
    }
	public void addSkew(CT_Skew skew){
		oval.appendMember(skew);
	}
	public void addExtrusion(CT_Extrusion extrusion){
		oval.appendMember(extrusion);
	}
	public void addCallout(CT_Callout callout){
		oval.appendMember(callout);
	}
	public void addLock(CT_Lock lock){
		oval.appendMember(lock);
	}
	public void addClipPath(CT_ClipPath clippath){
		oval.appendMember(clippath);
	}
	public void addSignatureLine(CT_SignatureLine signatureline){
		oval.appendMember(signatureline);
	}
	public void addPath(CT_Path path){
		oval.appendMember(path);
	}
	public void addFormulas(CT_Formulas formulas){
		oval.appendMember(formulas);
	}
	public void addHandles(CT_Handles handles){
		oval.appendMember(handles);
	}
	public void addFill(CT_Fill fill){
		oval.appendMember(fill);
	}
	public void addStroke(CT_Stroke stroke){
		oval.appendMember(stroke);
	}
	public void addShadow(CT_Shadow shadow){
		oval.appendMember(shadow);
	}
	public void addTextbox(CT_Textbox textbox) {
		oval.appendMember(textbox);
		
	}
	public void addTextPath(CT_TextPath textpath){
		oval.appendMember(textpath);		
	}
	public void addImageData(CT_ImageData imagedata){
		oval.appendMember(imagedata);		
	}
	public void addClientData(CT_ClientData clientdata){
		oval.appendMember(clientdata);
	}
	/**
	 * textdata children arrive as CT_Rel and are appended like the other child models.
	 */
	public void addTextData(CT_Rel rel) {
		oval.appendMember(rel);
	}
}
