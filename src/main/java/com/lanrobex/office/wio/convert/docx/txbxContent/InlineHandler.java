/*
 * Builds a CT_Inline from an inline drawing element and delivers it when the element closes.
 * StartParsingTag reads the four distance attributes. handleStartElement pushes a child handler
 * for each known child, and those children append their models through the add callbacks. OnTagEnd
 * then passes the finished model to whichever consumer the constructor was given.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_GraphicalObject;
import com.lanrobex.office.opc.dml.CT_GraphicalObjectFrameLocking;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_PositiveSize2D;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_EffectExtent;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_Inline;
import com.lanrobex.office.wio.convert.docx.document.IRunContentConsumer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class InlineHandler extends OOXMLFixedTagWithChildrenHandler implements
	PositiveSize2DHandler.IPositiveSize2DConsumer,
	EffectExtentHandler.IEffectExtentConsumer,
	NonVisualDrawingPropsHandler.INonVisualDrawingPropsConsumer,
	GraphicalObjectHandler.IGraphicalObjectConsumer,
	GraphicalObjectFrameLockingHandler.IGraphicalObjectFrameLockingConsumer {
	
    /**
     * Only one of these two consumers is set, depending on which constructor ran; the other
     * remains null.
     */
    private IRunContentConsumer consumer;
    private IInlineConsumer parentConsumer;
    private CT_Inline inline;
    
    public InlineHandler(IRunContentConsumer consumer) {
        super(-1001, "inline");
        this.consumer = consumer;
        inline = new CT_Inline();
        inline.setTagName("inline");
    }
    
    public InlineHandler(IInlineConsumer consumer) {
    	super(-1001, "inline");
    	this.parentConsumer = consumer;
    	inline = new CT_Inline();
    	inline.setTagName("inline");
    }
    
    @Override
    protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
    	super.OnTagEnd(parser);
    	
    	// parentConsumer is checked first, and the run-content consumer receives the inline
    	// through addDrawing otherwise; if the constructor was given null, the inline is delivered
    	// nowhere.
    	if (parentConsumer != null) {
    		parentConsumer.addInline(inline);
    	} else if (consumer != null) {
    		consumer.addDrawing(inline);
    	}
    }
    
    @Override
    public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(tagName, attributes, parser);
        
        // The distance attributes are read without any namespace prefix, and Long.valueOf throws
        // NumberFormatException on a non-numeric value or one outside the long range.
        String distT = attributes.getValue("distT");
        if (distT != null) {
        	inline.distT = Long.valueOf(distT);
        }
        
        String distB = attributes.getValue("distB");
        if (distB != null) {
        	inline.distB = Long.valueOf(distB);
        }
        
        String distL = attributes.getValue("distL");
        if (distL != null) {
        	inline.distL = Long.valueOf(distL);
        }
        
        String distR = attributes.getValue("distR");
        if (distR != null) {
        	inline.distR = Long.valueOf(distR);
        }
    }
    
    @Override
    public void handleStartElement(OOXMLParser parser, String tagName, Attributes attrs) throws SAXException {
        // The extent, effectExtent, docPr and cNvGraphicFramePr children are matched after
        // stripping against namespace ID -1001, the same ID passed to super, while graphic is
        // matched against ID -1000 in its own branch.
        String localName = StripTagName(tagName, parser.GetNameSpaceByID(-1001));
        
        if ("extent".equals(localName)) {
        	StartAndPushHandler(new PositiveSize2DHandler(this, -1001, "extent"), parser, tagName, attrs);
        } else if ("effectExtent".equals(localName)) {
        	StartAndPushHandler(new EffectExtentHandler(this), parser, tagName, attrs);
        } else if ("docPr".equals(localName)) {
        	StartAndPushHandler(new NonVisualDrawingPropsHandler(this, "docPr"), parser, tagName, attrs);
        } else if ("cNvGraphicFramePr".equals(localName)) {
        	StartAndPushHandler(new GraphicalObjectFrameLockingHandler(this), parser, tagName, attrs);
        } else if ("graphic".equals(StripTagName(tagName, parser.GetNameSpaceByID(-1000)))) {
        	StartAndPushHandler(new GraphicalObjectHandler(this), parser, tagName, attrs);
        } else {
        	parser.StartUnknownTag();
        }
	}
    
	/**
	 * Every child model is appended to the same member list, in the order its handler reports it.
	 */
	@Override
	public void addPositiveSize2D(CT_PositiveSize2D size) {
		inline.appendMember(size);
	}
	
	@Override
	public void addEffectExtent(CT_EffectExtent extent) {
		inline.appendMember(extent);
	}
	
	@Override
	public void addNonVisualDrawingProps(CT_NonVisualDrawingProps props) {
		inline.appendMember(props);
	}
	
	@Override
	public void addGraphic(CT_GraphicalObject graphic) {
		inline.appendMember(graphic);
	}
	
	@Override
	public void addGraphicFrameLocks(CT_GraphicalObjectFrameLocking frame) {
		inline.appendMember(frame);
	}
	
	public static interface IInlineConsumer {
		void addInline(CT_Inline inline);
	}
}
