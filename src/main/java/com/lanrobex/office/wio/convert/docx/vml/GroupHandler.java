/*
 * Builds a CT_Group from a group element and its children while the parser runs. StartParsingTag
 * copies the element's attributes onto group, and handleStartElement picks a handler for each
 * child element, gives it this object as its consumer, and starts and pushes it on the parser. The
 * add* callbacks append each delivered object to group, so group collects its children as they are
 * reported. OnTagEnd then passes the finished group to a parent GroupHandler or to the run-content
 * consumer. Consumer and saver come from the constructor arguments or, for nested groups, from the
 * parent group.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLShapeHandler;
import com.lanrobex.office.opc.vml.CT_Arc;
import com.lanrobex.office.opc.vml.CT_Curve;
import com.lanrobex.office.opc.vml.CT_Fill;
import com.lanrobex.office.opc.vml.CT_Formulas;
import com.lanrobex.office.opc.vml.CT_Group;
import com.lanrobex.office.opc.vml.CT_Handles;
import com.lanrobex.office.opc.vml.CT_Image;
import com.lanrobex.office.opc.vml.CT_ImageData;
import com.lanrobex.office.opc.vml.CT_Line;
import com.lanrobex.office.opc.vml.CT_Oval;
import com.lanrobex.office.opc.vml.CT_Path;
import com.lanrobex.office.opc.vml.CT_PolyLine;
import com.lanrobex.office.opc.vml.CT_Rect;
import com.lanrobex.office.opc.vml.CT_RoundRect;
import com.lanrobex.office.opc.vml.CT_Shadow;
import com.lanrobex.office.opc.vml.CT_Shape;
import com.lanrobex.office.opc.vml.CT_Shapetype;
import com.lanrobex.office.opc.vml.CT_Stroke;
import com.lanrobex.office.opc.vml.CT_TextPath;
import com.lanrobex.office.opc.vml.CT_Textbox;
import com.lanrobex.office.opc.vml.excel.CT_ClientData;
import com.lanrobex.office.opc.vml.office.CT_Callout;
import com.lanrobex.office.opc.vml.office.CT_ClipPath;
import com.lanrobex.office.opc.vml.office.CT_Diagram;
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
import com.lanrobex.office.wio.convert.docx.vml.officeDrawing.DiagramHandler;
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
 * Handle tag "CT_Group"
 */
public class GroupHandler extends OOXMLShapeHandler implements AnchorLockHandler.IAnchorLockConsumer,
	    BorderHandler.IBorderConsumer,
		WrapHandler.IWrapConsumer,
		DiagramHandler.IDiagramConsumer,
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
	    IGroupConsumer,
	    ShapeHandler.IShapeConsumer,
	    ArcHandler.IArcConsumer,
	    CurveHandler.ICurveConsumer,
	    ImageHandler.IImageConsumer,
	    LineHandler.ILineConsumer,
	    OvalHandler.IOvalConsumer,
	    PolylineHandler.IPolylineConsumer,
	    RectHandler.IRectConsumer,
	    RoundRectHandler.IRoundRectConsumer,
	    TextDataHandler.ITextDataConsumer {
	/* Consumers and savers */
	protected OOXMLParser.ISaver saver;
	/**
	 * Set when a run-content consumer is given, or taken from the parent group; OnTagEnd skips
	 * adding to the top object while this stays null.
	 */
	protected IRunContentConsumer consumer;
	/**
	 * Parent group handler. Only the IGroupConsumer constructor sets it, and that constructor also
	 * sets isInGroup. OnTagEnd uses it to send this group upward instead of to the run-content
	 * consumer.
	 */
	protected IGroupConsumer parentConsumer;
	
	/* Holding object */
	public CT_Group group = null;

	/**
	 * Construct from group
	 * @param runcontentconsumer
	 * @param saver
	 */
	public GroupHandler(IRunContentConsumer runcontentconsumer, OOXMLParser.ISaver saver, boolean from_fallback) {
		// Call super
		super(-5, "group", from_fallback);
		
		// Consumer
		if(saver != null){
			// A null saver leaves the field null, and it is passed on unchanged to the textbox and
			// shapetype child handlers.
			this.saver = saver;
		}
		// A null run-content consumer is allowed, but a top-level group is then built and never
		// handed on at its end tag.
		if(runcontentconsumer != null){
			this.consumer = runcontentconsumer;
		}
		// Holding object
		group = new CT_Group();
		// Set tag name
		group.setTagName("group");
		// Fallback
		group.setFromFallback(from_fallback);
	}
	
	/**
	 * Construct from group
	 * @param groupconsumer
	 */
	public GroupHandler(IGroupConsumer groupconsumer, boolean from_fallback) {
		// Call super
		super(-5, "group", from_fallback);
		
		// Consumer
		if(groupconsumer != null){
			// Nested groups copy the parent's run-content consumer and saver through its getters,
			// so each level reuses what the level above received. Null values are skipped and
			// leave the fields null. isInGroup is set below so that OnTagEnd reports to this
			// parent.
			this.parentConsumer = groupconsumer;
			if(groupconsumer.getRunContentConsumer() != null){
				this.consumer = groupconsumer.getRunContentConsumer();
			}
			if(groupconsumer.getISaver() != null){
				this.saver = groupconsumer.getISaver();
			}
		}
		
		// Mark
		isInGroup = true;
		// Holding object
		group = new CT_Group();
		// Set tag name
		group.setTagName("group");
		// Fallback
		group.setFromFallback(from_fallback);
	}
	
	/**
	 * A GroupHandler nested in this one reads this in its constructor to share the consumer. It
	 * returns null if none was given.
	 */
	@Override
    public IRunContentConsumer getRunContentConsumer(){
		return consumer;
	}

	/**
	 * Nested groups read this the same way to share the saver, and it may be null.
	 */
	@Override
	public OOXMLParser.ISaver getISaver() {
		return saver;
	}

	/**
	 * Runs at the group's end tag, after its child elements have been parsed, so the CT_Group
	 * handed on holds every member collected so far. After the super call, a nested group goes to
	 * parentConsumer.addGroup. A top-level group goes to consumer.addShape, or nowhere when
	 * consumer is null.
	 */
	@Override
	protected void OnTagEnd(OOXMLParser reader) throws OOXMLException {
		// Super
		super.OnTagEnd(reader);
		// If in group, add
		if(isInGroup){
			parentConsumer.addGroup(group);
		}else if(consumer != null) {
			// Add to top object
			consumer.addShape(group);
		}
	}

	/**
	 * Copies attributes onto group as raw strings, except the numeric ones parsed below. Names
	 * read with officePrefix are looked up as the prefix of namespace -6 followed by the local
	 * name, and the rest by bare name. An absent attribute leaves its field untouched.
	 */
	@Override
	public void StartParsingTag(String localName, Attributes attrs,OOXMLParser reader) throws OOXMLException {
		// Call super
		super.StartParsingTag(localName, attrs, reader);
		
		// Office
		String officePrefix = reader.GetNameSpaceByID(-6).getPrefix();
		
		// Simple attributes
		String gfxdata_attr = attrs.getValue(officePrefix + "gfxdata");
		if(gfxdata_attr != null){
			group.gfxdata = gfxdata_attr;
		}
		String allowincell_attr = attrs.getValue(officePrefix + "allowincell");
		if(allowincell_attr != null){
			group.allowincell = allowincell_attr;
		}
		String allowoverlap_attr = attrs.getValue(officePrefix + "allowoverlap");
		if(allowoverlap_attr != null){
			group.allowoverlap = allowoverlap_attr;
		}
		String alt_attr = attrs.getValue("alt");
		if(alt_attr != null){
			group.alt = alt_attr;
		}
		String borderbottomcolor_attr = attrs.getValue(officePrefix + "borderbottomcolor");
		if(borderbottomcolor_attr != null){
			group.borderbottomcolor = borderbottomcolor_attr;
		}
		String borderleftcolor_attr = attrs.getValue(officePrefix + "borderleftcolor");
		if(borderleftcolor_attr != null){
			group.borderleftcolor = borderleftcolor_attr;
		}
		String borderrightcolor_attr = attrs.getValue(officePrefix + "borderrightcolor");
		if(borderrightcolor_attr != null){
			group.borderrightcolor = borderrightcolor_attr;
		}
		String bordertopcolor_attr = attrs.getValue(officePrefix + "bordertopcolor");
		if(bordertopcolor_attr != null){
			group.bordertopcolor = bordertopcolor_attr;
		}
		String bullet_attr = attrs.getValue(officePrefix + "bullet");
		if(bullet_attr != null){
			group.bullet = bullet_attr;
		}
		String button_attr = attrs.getValue(officePrefix + "button");
		if(button_attr != null){
			group.button = button_attr;
		}
		String class_attr = attrs.getValue("class");
		if(class_attr != null){
			// Stored as class2 because class is a Java keyword and can't be a field name.
			group.class2 = class_attr;
		}
		String coordorigin_attr = attrs.getValue("coordorigin");
		if(coordorigin_attr != null){
			// coordorigin and coordsize are kept as raw attribute text, with no splitting into
			// numbers at this point.
			group.coordorigin = coordorigin_attr;
		}
		String coordsize_attr = attrs.getValue("coordsize");
		if(coordsize_attr != null){
			group.coordsize = coordsize_attr;
		}
		String dgmlayout_attr = attrs.getValue(officePrefix + "dgmlayout");
		if(dgmlayout_attr != null){
			// Parsed with Long.parseLong and wrapped in a BigInteger, so "12" becomes 12. Text
			// that isn't an integer, or that lies outside the long range, throws
			// NumberFormatException out of this method. The same holds for dgmlayoutmru,
			// dgmnodekind and regroupid below.
			group.dgmlayout = BigInteger.valueOf(Long.parseLong(dgmlayout_attr));
		}
		String dgmlayoutmru_attr = attrs.getValue(officePrefix + "dgmlayoutmru");
		if(dgmlayoutmru_attr != null){
			group.dgmlayoutmru = BigInteger.valueOf(Long.parseLong(dgmlayoutmru_attr));
		}
		String dgmnodekind_attr = attrs.getValue(officePrefix + "dgmnodekind");
		if(dgmnodekind_attr != null){
			group.dgmnodekind = BigInteger.valueOf(Long.parseLong(dgmnodekind_attr));
		}
		String doubleclicknotify_attr = attrs.getValue(officePrefix + "doubleclicknotify");
		if(doubleclicknotify_attr != null){
			group.doubleclicknotify = doubleclicknotify_attr;
		}
		String editas_attr = attrs.getValue("editas");
		if(editas_attr != null){
			group.editas = editas_attr;
		}
		String fillcolor_attr = attrs.getValue("fillcolor");
		if(fillcolor_attr != null){
			group.fillcolor = fillcolor_attr;
		}
		String filled_attr = attrs.getValue("filled");
		if(filled_attr != null){
			group.filled = filled_attr;
		}
		String hr_attr = attrs.getValue(officePrefix + "hr");
		if(hr_attr != null){
			group.hr = hr_attr;
		}
		String hralign_attr = attrs.getValue(officePrefix + "hralign");
		if(hralign_attr != null){
			group.hralign = hralign_attr;
		}
		String href_attr = attrs.getValue("href");
		if(href_attr != null){
			group.href = href_attr;
		}
		String hrnoshade_attr = attrs.getValue(officePrefix + "hrnoshade");
		if(hrnoshade_attr != null){
			group.hrnoshade = hrnoshade_attr;
		}
		String hrpct_attr = attrs.getValue(officePrefix + "hrpct");
		if(hrpct_attr != null){
			// Float.valueOf turns text such as "50.5" into 50.5 and throws NumberFormatException
			// on malformed text.
			group.hrpct = Float.valueOf(hrpct_attr);
		}
		String hrstd_attr = attrs.getValue(officePrefix + "hrstd");
		if(hrstd_attr != null){
			group.hrstd = hrstd_attr;
		}
		String id_attr = attrs.getValue("id");
		if(id_attr != null){
			group.id = id_attr;
		}
		String insetmode_attr = attrs.getValue(officePrefix + "insetmode");
		if(insetmode_attr != null){
			group.insetmode = insetmode_attr;
		}
		String oned_attr = attrs.getValue(officePrefix + "oned");
		if(oned_attr != null){
			group.oned = oned_attr;
		}
		String print_attr = attrs.getValue("print");
		if(print_attr != null){
			group.print = print_attr;
		}
		String regroupid_attr = attrs.getValue(officePrefix + "regroupid");
		if(regroupid_attr != null){
			group.regroupid = BigInteger.valueOf(Long.parseLong(regroupid_attr));
		}
		String spid_attr = attrs.getValue(officePrefix + "spid");
		if(spid_attr != null){
			group.spid = spid_attr;
		}
		String style_attr = attrs.getValue("style");
		if(style_attr != null){
			// The whole style attribute is stored as one unparsed string.
			group.style = style_attr;
		}
		String tablelimits_attr = attrs.getValue(officePrefix + "tablelimits");
		if(tablelimits_attr != null){
			group.tablelimits = tablelimits_attr;
		}
		String tableproperties_attr = attrs.getValue(officePrefix + "tableproperties");
		if(tableproperties_attr != null){
			group.tableproperties = tableproperties_attr;
		}
		String target_attr = attrs.getValue("target");
		if(target_attr != null){
			group.target = target_attr;
		}
		String title_attr = attrs.getValue("title");
		if(title_attr != null){
			group.title = title_attr;
		}
		String userdrawn_attr = attrs.getValue(officePrefix + "userdrawn");
		if(userdrawn_attr != null){
			group.userdrawn = userdrawn_attr;
		}
		String userhidden_attr = attrs.getValue(officePrefix + "userhidden");
		if(userhidden_attr != null){
			group.userhidden = userhidden_attr;
		}
		String wrapcoords_attr = attrs.getValue("wrapcoords");
		if(wrapcoords_attr != null){
			group.wrapcoords = wrapcoords_attr;
		}
	}

	/**
	 * Chooses a handler for each child element by stripping the tag name against one namespace at
	 * a time, in the order -7, -6, -5, -8, -9. The first namespace whose stripped name equals a
	 * known tag decides the handler, and later namespaces aren't tried. StartAndPushHandler starts
	 * and pushes the chosen handler. ClientData and names that match nothing go to
	 * reader.StartUnknownTag instead.
	 */
	@Override
    public void handleStartElement(OOXMLParser reader, String localName,
			Attributes attrs) throws SAXException {
		// Word drawing
		String shapeName = StripTagName(localName, reader.GetNameSpaceByID(-7));
		
		// compareTo(...) == 0 is an exact, case-sensitive equality test, so a differently cased
		// name such as "AnchorLock" falls through to the next namespace.
		if(shapeName.compareTo("anchorlock") == 0){
			// AnchorLock
			OOXMLParser.IHandler handler = new AnchorLockHandler(this);
            StartAndPushHandler(handler, reader, localName, attrs);
		}else if(shapeName.compareTo("bordertop") == 0){
			// BorderTop
			OOXMLParser.IHandler handler = new BorderTopHandler(this);
            // Each of the four border sides has its own handler class, and each is given this
            // object as consumer. This class implements only the one IBorderConsumer callback,
            // addBorder.
            StartAndPushHandler(handler, reader, localName, attrs);
		}else if(shapeName.compareTo("borderbottom") == 0){
			// BorderBottom
			OOXMLParser.IHandler handler = new BorderBottomHandler(this);
            StartAndPushHandler(handler, reader, localName, attrs);
		}else if(shapeName.compareTo("borderleft") == 0){
			// BorderLeft
			OOXMLParser.IHandler handler = new BorderLeftHandler(this);
            StartAndPushHandler(handler, reader, localName, attrs);
		}else if(shapeName.compareTo("borderright") == 0){
			// BorderRight
			OOXMLParser.IHandler handler = new BorderRightHandler(this);
            StartAndPushHandler(handler, reader, localName, attrs);
		}else if(shapeName.compareTo("wrap") == 0){
			// WrapHandler
			OOXMLParser.IHandler handler = new WrapHandler(this);
            StartAndPushHandler(handler, reader, localName, attrs);
		}else{
			// Office
			shapeName = StripTagName(localName, reader.GetNameSpaceByID(-6));
			
			// Reached only when no tag of namespace -7 matched. The name is stripped again, this
			// time against namespace -6, whose prefix StartParsingTag uses for attributes.
			if(shapeName.compareTo("skew") == 0){
				// Skew
				OOXMLParser.IHandler handler = new SkewHandler(this);
				StartAndPushHandler(handler, reader, localName, attrs);
			}else if(shapeName.compareTo("extrusion") == 0){
				// Extrusion
				OOXMLParser.IHandler handler = new ExtrusionHandler(this);
				StartAndPushHandler(handler, reader, localName, attrs);
			}else if(shapeName.compareTo("callout") == 0){
				// Callout
				OOXMLParser.IHandler handler = new CalloutHandler(this);
				StartAndPushHandler(handler, reader, localName, attrs);
			}else if(shapeName.compareTo("lock") == 0){
				// Lock
				OOXMLParser.IHandler handler = new LockHandler(this);
				StartAndPushHandler(handler, reader, localName, attrs);
			}else if(shapeName.compareTo("clippath") == 0){
				// ClipPath
				OOXMLParser.IHandler handler = new ClipPathHandler(this);
				StartAndPushHandler(handler, reader, localName, attrs);
			}else if(shapeName.compareTo("signatureline") == 0){
				// SignatureLine
				OOXMLParser.IHandler handler = new SignatureLineHandler(this);
				StartAndPushHandler(handler, reader, localName, attrs);
			}else if(shapeName.compareTo("diagram") == 0){
				// Diagram
				OOXMLParser.IHandler handler = new DiagramHandler(this);
				StartAndPushHandler(handler, reader, localName, attrs);
			} else {
				// VML shape
				shapeName = StripTagName(localName, reader.GetNameSpaceByID(-5));
				
				// This handler passed namespace -5 to its super constructor, so the group's own
				// drawing children, including nested groups, are matched at this level.
				if(shapeName.compareTo("path") == 0){
					OOXMLParser.IHandler handler = new PathHandler(this);
					// Property children such as path, fill and stroke are given this handler, so
					// their objects become members of the group itself.
					StartAndPushHandler(handler, reader, localName, attrs);
				}else if(shapeName.compareTo("formulas") == 0){
					OOXMLParser.IHandler handler = new FormulasHandler(this);
					StartAndPushHandler(handler, reader, localName, attrs);		
				}else if(shapeName.compareTo("handles") == 0){
					OOXMLParser.IHandler handler = new HandlesHandler(this);
					StartAndPushHandler(handler, reader, localName, attrs);			
				}else if(shapeName.compareTo("fill") == 0){
					OOXMLParser.IHandler handler = new FillHandler(this);
					StartAndPushHandler(handler, reader, localName, attrs);				
				}else if(shapeName.compareTo("stroke") == 0){
					OOXMLParser.IHandler handler = new StrokeHandler(this);
					StartAndPushHandler(handler, reader, localName, attrs);					
				}else if(shapeName.compareTo("shadow") == 0){
					OOXMLParser.IHandler handler = new ShadowHandler(this);
					StartAndPushHandler(handler, reader, localName, attrs);						
				}else if(shapeName.compareTo("textbox") == 0){
					// Apart from shapetype, the textbox handler is the only child handler given
					// the saver, which may be null.
					OOXMLParser.IHandler handler = new TextboxHandler(this, saver);
					StartAndPushHandler(handler, reader, localName, attrs);			
				}else if(shapeName.compareTo("textpath") == 0){
					OOXMLParser.IHandler handler = new TextPathHandler(this);
					StartAndPushHandler(handler, reader, localName, attrs);						
				}else if(shapeName.compareTo("imagedata") == 0){
					OOXMLParser.IHandler handler = new ImageDataHandler(this);
					StartAndPushHandler(handler, reader, localName, attrs);						
				}else if(shapeName.compareTo("group") == 0){
					// A nested group receives this handler as its IGroupConsumer, so it copies the
					// consumer and saver and reports back through addGroup at its end tag. This
					// handler's fallback flag is passed on so it carries down through every
					// nesting level.
					OOXMLParser.IHandler handler = new GroupHandler(this, isFromFallback);
					StartAndPushHandler(handler, reader, localName, attrs);						
				}else if(shapeName.compareTo("shape") == 0){
					// Shapes and the other drawing elements below also get the fallback flag, so
					// it stays the same for every member of the group.
					OOXMLParser.IHandler handler = new ShapeHandler(this, isFromFallback);
					StartAndPushHandler(handler, reader, localName, attrs);						
				}else if(shapeName.compareTo("shapetype") == 0){
					// Unlike the handlers around it, the shapetype handler is given the
					// run-content consumer and saver rather than this handler.
					OOXMLParser.IHandler handler = new ShapeTypeHandler(consumer, saver);
					StartAndPushHandler(handler, reader, localName, attrs);						
				}else if(shapeName.compareTo("arc") == 0){
					OOXMLParser.IHandler handler = new ArcHandler(this, isFromFallback);
					StartAndPushHandler(handler, reader, localName, attrs);		
				}else if(shapeName.compareTo("curve") == 0){
					OOXMLParser.IHandler handler = new CurveHandler(this, isFromFallback);
					StartAndPushHandler(handler, reader, localName, attrs);	
				}else if(shapeName.compareTo("image") == 0){
					OOXMLParser.IHandler handler = new ImageHandler(this, isFromFallback);
					StartAndPushHandler(handler, reader, localName, attrs);	
				}else if(shapeName.compareTo("line") == 0){
					OOXMLParser.IHandler handler = new LineHandler(this, isFromFallback);
					StartAndPushHandler(handler, reader, localName, attrs);	
				}else if(shapeName.compareTo("oval") == 0){
					OOXMLParser.IHandler handler = new OvalHandler(this, isFromFallback);
					StartAndPushHandler(handler, reader, localName, attrs);	
				}else if(shapeName.compareTo("polyline") == 0){
					OOXMLParser.IHandler handler = new PolylineHandler(this, isFromFallback);
					StartAndPushHandler(handler, reader, localName, attrs);	
				}else if(shapeName.compareTo("rect") == 0){
					OOXMLParser.IHandler handler = new RectHandler(this, isFromFallback);
					StartAndPushHandler(handler, reader, localName, attrs);	
				}else if(shapeName.compareTo("roundrect") == 0){
					OOXMLParser.IHandler handler = new RoundRectHandler(this, isFromFallback);
					StartAndPushHandler(handler, reader, localName, attrs);	
				}else{
					// Office Excel tags, ignore
					shapeName = StripTagName(localName, reader.GetNameSpaceByID(-8));
					// A ClientData child is recognised but not parsed. Like any unmatched tag, it
					// is passed to StartUnknownTag.
					if(shapeName.compareTo("ClientData") == 0){
						reader.StartUnknownTag();
					}else{
						// Office PowerPoint tags
						shapeName = StripTagName(localName, reader.GetNameSpaceByID(-9));
						// This is the last namespace tried. textdata is the only tag handled from
						// it, and everything else is treated as unknown.
						if(shapeName.compareTo("textdata") == 0){
							OOXMLParser.IHandler handler = new TextDataHandler(this);
							StartAndPushHandler(handler, reader, localName, attrs);	
						}else{
							reader.StartUnknownTag();
						}
					}
				}
			}
		}
	}

	/**
	 * Every add* callback appends to the same CT_Group, so members of all kinds end up mixed in
	 * the order the child handlers deliver them.
	 */
	@Override
	public void addAnchorLock(CT_AnchorLock anchorlock) {
		group.appendMember(anchorlock);
	}

	@Override
	public void addBorder(CT_Border border) {
		group.appendMember(border);
	}

	@Override
	public void addWrap(CT_Wrap wrap) {
		group.appendMember(wrap);
	}

	@Override
	public void addSkew(CT_Skew skew) {
		group.appendMember(skew);
	}

	@Override
	public void addExtrusion(CT_Extrusion extrusion) {
		group.appendMember(extrusion);
	}

	@Override
	public void addCallout(CT_Callout callout) {
		group.appendMember(callout);
	}

	@Override
	public void addLock(CT_Lock lock) {
		group.appendMember(lock);
	}

	@Override
	public void addClipPath(CT_ClipPath clippath) {
		group.appendMember(clippath);
	}

	@Override
	public void addSignatureLine(CT_SignatureLine signatureline) {
		group.appendMember(signatureline);
	}

	@Override
	public void addDiagram(CT_Diagram diagram) {
		group.appendMember(diagram);
	}

	@Override
	public void addPath(CT_Path path) {
		group.appendMember(path);
	}

	@Override
	public void addFormulas(CT_Formulas formulas) {
		group.appendMember(formulas);
	}

	@Override
	public void addHandles(CT_Handles handles) {
		group.appendMember(handles);
	}

	@Override
	public void addFill(CT_Fill fill) {
		group.appendMember(fill);
	}

	@Override
	public void addStroke(CT_Stroke stroke) {
		group.appendMember(stroke);
	}

	@Override
	public void addShadow(CT_Shadow shadow) {
		group.appendMember(shadow);
	}

	@Override
	public void addTextbox(CT_Textbox textbox) {
		group.appendMember(textbox);
	}

	@Override
	public void addTextPath(CT_TextPath textpath) {
		group.appendMember(textpath);
	}

	@Override
	public void addImageData(CT_ImageData imagedata) {
		group.appendMember(imagedata);
	}

	public void addClientData(CT_ClientData clientdata) {
		group.appendMember(clientdata);
	}

	@Override
	public void addTextData(CT_Rel textdata) {
		group.appendMember(textdata);
	}

	/**
	 * The parameter shadows the field, so this.group is required here. A bare group.appendMember
	 * would append the child group to itself.
	 */
	@Override
	public void addGroup(CT_Group group) {
		this.group.appendMember(group);
	}

	@Override
	public void addShape(CT_Shape shape) {
		group.appendMember(shape);
	}

	public void addShapeType(CT_Shapetype shapetype) {
		group.appendMember(shapetype);
	}

	@Override
	public void addArc(CT_Arc arc) {
		group.appendMember(arc);
	}

	@Override
	public void addCurve(CT_Curve curve) {
		group.appendMember(curve);
	}

	@Override
	public void addLine(CT_Line line) {
		group.appendMember(line);
	}

	@Override
	public void addImage(CT_Image image) {
		group.appendMember(image);
	}

	@Override
	public void addOval(CT_Oval oval) {
		group.appendMember(oval);
	}

	@Override
	public void addPolyline(CT_PolyLine polyline) {
		group.appendMember(polyline);
	}

	@Override
	public void addRect(CT_Rect rect) {
		group.appendMember(rect);
	}

	@Override
	public void addRoundRect(CT_RoundRect roundrect) {
		group.appendMember(roundrect);
	}
}
