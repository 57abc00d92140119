/*
 * Builds a CT_Anchor model from an anchor element during a streaming parse. The start tag's
 * attributes fill the anchor's scalar fields. Each recognized child element gets its own handler,
 * pushed onto the parser. Those child handlers hand their finished objects back through the
 * consumer callbacks, which append them to the same anchor. When the tag ends, the finished anchor
 * goes to whichever consumer the constructor received.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_GraphicalObject;
import com.lanrobex.office.opc.dml.CT_GraphicalObjectFrameLocking;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_Point2D;
import com.lanrobex.office.opc.dml.CT_PositiveSize2D;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_Anchor;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_EffectExtent;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_PosH;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_PosV;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_WrapNone;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_WrapSquare;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_WrapThrough;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_WrapTight;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_WrapTopBottom;
import com.lanrobex.office.wio.convert.docx.document.IRunContentConsumer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements one consumer interface per child kind, so each child handler created in
 * handleStartElement can report its result straight back to this instance.
 */
public class AnchorHandler extends OOXMLFixedTagWithChildrenHandler implements Point2DHandler.IPoint2DConsumer, PosHHandler.IPosHConsumer, PosVHandler.IPosVConsumer, PositiveSize2DHandler.IPositiveSize2DConsumer, EffectExtentHandler.IEffectExtentConsumer, WrapNoneHandler.IWrapNoneConsumer, WrapSquareHandler.IWrapSquareConsumer, WrapTightHandler.IWrapTightConsumer, WrapThroughHandler.IWrapThroughConsumer, WrapTopBottomHandler.IWrapTopBottomConsumer, NonVisualDrawingPropsHandler.INonVisualDrawingPropsConsumer, GraphicalObjectHandler.IGraphicalObjectConsumer, GraphicalObjectFrameLockingHandler.IGraphicalObjectFrameLockingConsumer {
	

	
	public static interface IAnchorConsumer {
		void addAnchor(CT_Anchor anchor);
	}
	
	/**
	 * The single anchor under construction. It is created in the constructor, filled by
	 * StartParsingTag and the add callbacks, and handed over only in OnTagEnd.
	 */
	private CT_Anchor anchor;
	/**
	 * Each constructor sets only one of parentConsumer and consumer; the other stays null.
	 */
	private IAnchorConsumer parentConsumer;
	private IRunContentConsumer consumer;
	
	/**
	 * Use this form when the anchor belongs to run content: at tag end the finished anchor is
	 * delivered through addDrawing rather than addAnchor.
	 */
	public AnchorHandler(IRunContentConsumer consumer) {
		super(-1001,"anchor");
		this.consumer = consumer;
		anchor = new CT_Anchor();
		anchor.setTagName("anchor");
	}
	
	/**
	 * Use this form when an enclosing handler collects anchors itself through addAnchor.
	 */
	public AnchorHandler(IAnchorConsumer consumer) {
		super(-1001,"anchor");
		this.parentConsumer = consumer;
		anchor = new CT_Anchor();		
		anchor.setTagName("anchor");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException{
		super.OnTagEnd(parser);
		// parentConsumer is checked first. If neither consumer was set, the anchor is built but
		// delivered nowhere.
		if(parentConsumer!=null){
			parentConsumer.addAnchor(anchor);
		}else if(consumer!=null) {
			consumer.addDrawing(anchor);
		}
	}

	@Override
	public void StartParsingTag(String uri, Attributes attributes,OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(uri, attributes, parser);
		// Each attribute is copied only when present, so absent attributes leave the CT_Anchor's
		// own defaults in place. The distances and relativeHeight are parsed with Long.valueOf:
		// for example, distT="114300" becomes 114300L. Non-numeric text throws
		// NumberFormatException, which propagates out of this method.
		String distT = attributes.getValue("distT");
		if(distT!=null){
			anchor.distT =  Long.valueOf(distT);
		}
		
		String distB = attributes.getValue("distB");
		if(distB!=null){
			anchor.distB =  Long.valueOf(distB);
		}
		
		String distL = attributes.getValue("distL");
		if(distL!=null){
			anchor.distL =  Long.valueOf(distL);
		}
		
		String distR = attributes.getValue("distR");
		if(distR!=null){
			anchor.distR =  Long.valueOf(distR);
		}
		
		// Unlike the numeric attributes, simplePos, behindDoc, locked, layoutInCell, hidden and
		// allowOverlap are stored as the raw attribute strings, with no conversion to booleans.
		String simplePos = attributes.getValue("simplePos");
		if(simplePos!=null){
			anchor.simplePos=  simplePos;
		}
		
		String relativeHeight = attributes.getValue("relativeHeight");
		if(relativeHeight!=null){
			anchor.relativeHeight=  Long.valueOf(relativeHeight);
		}
		
		String behindDoc = attributes.getValue("behindDoc");
		if(behindDoc!=null){
			anchor.behindDoc=  behindDoc;
		}
		
		String locked = attributes.getValue("locked");
		if(locked!=null){
			anchor.locked=  locked;
		}
		
		String layoutInCell = attributes.getValue("layoutInCell");
		if(layoutInCell!=null){
			anchor.layoutInCell=  layoutInCell;
		}
		
		String hidden = attributes.getValue("hidden");
		if(hidden!=null){
			anchor.hidden=  hidden;
		}
		
		String allowOverlap = attributes.getValue("allowOverlap");
		if(allowOverlap!=null){
			anchor.allowOverlap=  allowOverlap;
		}		
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String nsURI,Attributes attributes) throws SAXException {
		// Every name except graphic is compared after stripping against the namespace with ID
		// -1001. The graphic branch strips again against ID -1000, so graphic is recognized only
		// through that namespace. The first matching branch wins.
		String tagName = StripTagName(nsURI,parser.GetNameSpaceByID(-1001));
		// The point element is matched by its child name "simplePos", which is distinct from the
		// anchor's "simplePos" attribute.
		if ("simplePos".equals(tagName)) {
			StartAndPushHandler(new Point2DHandler(this,-1001,"simplePos"), parser, nsURI, attributes);
		} else if ("positionH".equals(tagName)) {
			StartAndPushHandler(new PosHHandler(this), parser, nsURI, attributes);
		} else if ("positionV".equals(tagName)) {
			StartAndPushHandler(new PosVHandler(this), parser, nsURI, attributes);
		} else if ("extent".equals(tagName)) {
			StartAndPushHandler(new PositiveSize2DHandler(this,-1001,"extent"), parser, nsURI, attributes);
		} else if ("effectExtent".equals(tagName)) {
			StartAndPushHandler(new EffectExtentHandler(this), parser, nsURI, attributes);
		} else if ("wrapNone".equals(tagName)) {
			StartAndPushHandler(new WrapNoneHandler(this), parser, nsURI, attributes);
		} else if ("wrapSquare".equals(tagName)) {
			StartAndPushHandler(new WrapSquareHandler(this), parser, nsURI, attributes);
		} else if ("wrapTight".equals(tagName)) {
			StartAndPushHandler(new WrapTightHandler(this), parser, nsURI, attributes);
		} else if ("wrapThrough".equals(tagName)) {
			StartAndPushHandler(new WrapThroughHandler(this), parser, nsURI, attributes);
		} else if ("wrapTopAndBottom".equals(tagName)) {
			StartAndPushHandler(new WrapTopBottomHandler(this), parser, nsURI, attributes);
		} else if ("docPr".equals(tagName)) {
			StartAndPushHandler(new NonVisualDrawingPropsHandler(this,"docPr"), parser, nsURI, attributes);
		} else if ("cNvGraphicFramePr".equals(tagName)) {
			StartAndPushHandler(new GraphicalObjectFrameLockingHandler(this), parser, nsURI, attributes);
		} else if ("graphic".equals(StripTagName(nsURI, parser
				.GetNameSpaceByID(-1000)))) {
			StartAndPushHandler(new GraphicalObjectHandler(this), parser, nsURI,
					attributes);
		} else {
			// Any other child goes to the parser's unknown-tag handling and adds nothing to the
			// anchor.
			parser.StartUnknownTag();
		}
										
	}
	
	/**
	 * Every add callback below appends to the same member list of the anchor. Members therefore
	 * keep the order in which the child handlers call back, and a repeated child (for example two
	 * wrap elements) is appended twice rather than replaced.
	 */
	@Override
	public void addPoint2D(CT_Point2D point2d) {		
		anchor.appendMember(point2d);		
	}

	@Override
	public void addPositionH(CT_PosH positionH) {
		anchor.appendMember(positionH);
	}

	@Override
	public void addPositionV(CT_PosV positionV) {
		 anchor.appendMember(positionV);
	}

	@Override
	public void addPositiveSize2D(CT_PositiveSize2D size2d) {
		anchor.appendMember(size2d);
		
	}

	@Override
	public void addEffectExtent(CT_EffectExtent effectExtent) {
		anchor.appendMember(effectExtent);		
	}

	@Override
	public void addWrapNone(CT_WrapNone wrapNone) {
		anchor.appendMember(wrapNone);		
	}

	@Override
	public void addWrapSquare(CT_WrapSquare wrapSquare) {
		anchor.appendMember(wrapSquare);		
	}

	@Override
	public void addWrapTight(CT_WrapTight wrapTight) {
		anchor.appendMember(wrapTight);		
	}

	@Override
	public void addWrapThrough(CT_WrapThrough wrapThrough) {
		anchor.appendMember(wrapThrough);		
	}

	@Override
	public void addWrapTopAndBottom(CT_WrapTopBottom wrapTopBottom) {
		anchor.appendMember(wrapTopBottom);		
	}

	@Override
	public void addNonVisualDrawingProps(CT_NonVisualDrawingProps drawingProps) {
		anchor.appendMember(drawingProps);		
	}

	@Override
	public void addGraphic(CT_GraphicalObject object) {
		anchor.appendMember(object);		
	}

	@Override
	public void addGraphicFrameLocks(CT_GraphicalObjectFrameLocking locks) {
		anchor.appendMember(locks);				
	}
}
