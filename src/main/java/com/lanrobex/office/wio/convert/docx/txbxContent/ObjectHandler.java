/*
 * Builds a CT_Object from an object element and its children. StartParsingTag reads the element's
 * own size attributes. handleStartElement then gives each child element a fresh sub-handler with
 * this handler as its consumer. Each sub-handler calls back through one of the add methods, and
 * the result is appended to the same CT_Object, so members keep the order in which their handlers
 * deliver them. When the object's end tag arrives, OnTagEnd passes the finished object to the
 * parent consumer.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.CT_Arc;
import com.lanrobex.office.opc.vml.CT_Curve;
import com.lanrobex.office.opc.vml.CT_Group;
import com.lanrobex.office.opc.vml.CT_Image;
import com.lanrobex.office.opc.vml.CT_Line;
import com.lanrobex.office.opc.vml.CT_Oval;
import com.lanrobex.office.opc.vml.CT_PolyLine;
import com.lanrobex.office.opc.vml.CT_Rect;
import com.lanrobex.office.opc.vml.CT_RoundRect;
import com.lanrobex.office.opc.vml.CT_Shape;
import com.lanrobex.office.opc.vml.CT_Shapetype;
import com.lanrobex.office.opc.vml.office.CT_OLEObject;
import com.lanrobex.office.opc.wml.CT_Control;
import com.lanrobex.office.opc.wml.CT_Drawing;
import com.lanrobex.office.opc.wml.CT_Object;
import com.lanrobex.office.opc.wml.CT_ObjectEmbed;
import com.lanrobex.office.opc.wml.CT_ObjectLink;
import com.lanrobex.office.opc.wml.CT_Rel;
import com.lanrobex.office.wio.convert.docx.document.IRunContentConsumer;
import com.lanrobex.office.wio.convert.docx.vml.ArcHandler;
import com.lanrobex.office.wio.convert.docx.vml.CurveHandler;
import com.lanrobex.office.wio.convert.docx.vml.GroupHandler;
import com.lanrobex.office.wio.convert.docx.vml.IGroupConsumer;
import com.lanrobex.office.wio.convert.docx.vml.ImageHandler;
import com.lanrobex.office.wio.convert.docx.vml.LineHandler;
import com.lanrobex.office.wio.convert.docx.vml.OvalHandler;
import com.lanrobex.office.wio.convert.docx.vml.PolylineHandler;
import com.lanrobex.office.wio.convert.docx.vml.RectHandler;
import com.lanrobex.office.wio.convert.docx.vml.RoundRectHandler;
import com.lanrobex.office.wio.convert.docx.vml.ShapeHandler;
import com.lanrobex.office.wio.convert.docx.vml.ShapeTypeHandler;
import com.lanrobex.office.wio.convert.docx.vml.officeDrawing.OLEObjectHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ObjectHandler extends OOXMLFixedTagWithChildrenHandler implements DrawingHandler.IDrawingConsumer, 
	ControlHandler.IControlConsumer, ObjectLinkHandler.IObjectLinkConsumer, 
	ObjectEmbedHandler.IObjectEmbedConsumer, RelHandler.IRelConsumer,
	ArcHandler.IArcConsumer, CurveHandler.ICurveConsumer, IGroupConsumer, 
	ImageHandler.IImageConsumer, LineHandler.ILineConsumer, OvalHandler.IOvalConsumer, 
	PolylineHandler.IPolylineConsumer, RectHandler.IRectConsumer, RoundRectHandler.IRoundRectConsumer,
	ShapeHandler.IShapeConsumer, ShapeTypeHandler.IShapeTypeConsumer, OLEObjectHandler.IOLEObjectConsumer
{
    /**
     * Gets the completed CT_Object, which by then holds every child member gathered while the
     * element was open.
     */
    public interface IObjectConsumer{		
    	void addObject(CT_Object object);
    }
    private IObjectConsumer parentConsumer;
    /**
     * Created once per handler and filled by both attribute parsing and child callbacks, so a new
     * ObjectHandler is needed for each object element.
     */
    private CT_Object object;
    
    public ObjectHandler(IObjectConsumer parentConsumer) {
        super("object");
        this.parentConsumer = parentConsumer;
        object = new CT_Object();
        object.setTagName("object");
    }
    
    @Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		parentConsumer.addObject(object);
	}

    
    @Override
    public void StartParsingTag(String name, Attributes attr, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(name, attr, parser);
        
        // dxaOrig and dyaOrig are stored as the raw attribute strings; either one may be absent,
        // which leaves the CT_Object default in place.
        String prefix = parser.GetNameSpaceByID(-1).getPrefix();
        String dxaOrig = attr.getValue(prefix+"dxaOrig");
		if(dxaOrig != null)
		{
			object.dxaOrig = dxaOrig;
		}
		String dyaOrig = attr.getValue(prefix+"dyaOrig");
		if(dyaOrig != null)
		{
			object.dyaOrig = dyaOrig;
		}
    }

	@Override
	public void handleStartElement(OOXMLParser parser,
			String elementNameSpaceURI, Attributes attr) throws SAXException {
		String elementLocalName = StripTagName(elementNameSpaceURI, parser);

		if("drawing".equals(elementLocalName)){
			StartAndPushHandler(new DrawingHandler(this), parser, elementNameSpaceURI, attr);
		}
		
		else if("control".equals(elementLocalName)){
			StartAndPushHandler(new ControlHandler(this), parser, elementNameSpaceURI, attr);
		}
		else if("objectLink".equals(elementLocalName)){
			StartAndPushHandler(new ObjectLinkHandler(this), parser, elementNameSpaceURI, attr);
		}
		else if("objectEmbed".equals(elementLocalName)){
			StartAndPushHandler(new ObjectEmbedHandler(this), parser, elementNameSpaceURI, attr);
		}
		else if("movie".equals(elementLocalName)){
			// movie has no dedicated handler; a RelHandler is given the tag name "movie", and its
			// result comes back through addRel.
			StartAndPushHandler(new RelHandler(this, "movie"), parser, elementNameSpaceURI, attr);
		}
		else {
			//vml elements part
			String vmlTagLocalName = StripTagName(elementNameSpaceURI, parser.GetNameSpaceByID(-5));
			
			if(vmlTagLocalName.compareTo("arc")==0){
				StartAndPushHandler(new ArcHandler(this,false), parser, elementNameSpaceURI, attr);
			}
			else if(vmlTagLocalName.compareTo("curve")==0){
				StartAndPushHandler(new CurveHandler(this,false), parser, elementNameSpaceURI, attr);
			}
			
			else if(vmlTagLocalName.compareTo("group")==0){
				StartAndPushHandler(new GroupHandler(this,false), parser, elementNameSpaceURI, attr);
			}
			
			else if(vmlTagLocalName.compareTo("image")==0){
				StartAndPushHandler(new ImageHandler(this,false), parser, elementNameSpaceURI, attr);
			}
			
			else if(vmlTagLocalName.compareTo("line")==0){
				StartAndPushHandler(new LineHandler(this,false), parser, elementNameSpaceURI, attr);
			}
			
			else if(vmlTagLocalName.compareTo("oval")==0){
				StartAndPushHandler(new OvalHandler(this,false), parser, elementNameSpaceURI, attr);
			}
			
			else if(vmlTagLocalName.compareTo("polyline")==0){
				StartAndPushHandler(new PolylineHandler(this,false), parser, elementNameSpaceURI, attr);
			}
			
			else if(vmlTagLocalName.compareTo("rect")==0){
				StartAndPushHandler(new RectHandler(this,false), parser, elementNameSpaceURI, attr);
			}
			
			else if(vmlTagLocalName.compareTo("roundrect")==0){
				StartAndPushHandler(new RoundRectHandler(this,false), parser, elementNameSpaceURI, attr);
			}
			
			else if(vmlTagLocalName.compareTo("shape")==0){
				StartAndPushHandler(new ShapeHandler(this,false), parser, elementNameSpaceURI, attr);
			}
			
			else if(vmlTagLocalName.compareTo("shapetype")==0){
				StartAndPushHandler(new ShapeTypeHandler(this), parser, elementNameSpaceURI, attr);
			}
			
			else if("OLEObject".equals(StripTagName(elementNameSpaceURI, parser.GetNameSpaceByID(-6)))){
				StartAndPushHandler(new OLEObjectHandler(this), parser, elementNameSpaceURI, attr);
			}
			
			else{
				// A child that matches none of the names is passed to the parser's unknown-tag
				// handling and adds nothing to the object.
				parser.StartUnknownTag();
			}
		}
	}

	@Override
	public void addDrawing(CT_Drawing drawing) {
		object.appendMember(drawing);
	}

	@Override
	public void addControl(CT_Control control) {
		object.appendMember(control);		
	}

	@Override
	public void addObjectLink(CT_ObjectLink link) {
		object.appendMember(link);	
	}

	@Override
	public void addObjectEmbed(CT_ObjectEmbed objectEmbed) {
		object.appendMember(objectEmbed);
	}

	@Override
	public void addRel(CT_Rel rel) {
		object.appendMember(rel);
	}

	@Override
	public void addArc(CT_Arc arc) {
		object.appendMember(arc);
	}

	@Override
	public void addCurve(CT_Curve curve) {
		object.appendMember(curve);		
	}

	@Override
	public void addGroup(CT_Group group) {
		object.appendMember(group);
	}

	@Override
	public void addImage(CT_Image image) {
		object.appendMember(image);		
	}

	@Override
	public void addLine(CT_Line line) {
		object.appendMember(line);		
	}

	@Override
	public void addOval(CT_Oval oval) {
		object.appendMember(oval);		
	}

	@Override
	public void addPolyline(CT_PolyLine line) {
		object.appendMember(line);		
	}

	@Override
	public void addRect(CT_Rect rect) {
		object.appendMember(rect);		
	}

	@Override
	public void addRoundRect(CT_RoundRect rect) {
		object.appendMember(rect);		
	}

	@Override
	public void addShape(CT_Shape shape) {
		object.appendMember(shape);		
	}

	@Override
	public void addShapeType(CT_Shapetype shapetype) {
		object.appendMember(shapetype);		
	}


	@Override
	public void addOLEObject(CT_OLEObject object) {
		this.object.appendMember(object);
		
	}

	@Override
	public OOXMLParser.ISaver getISaver() {return null;}
	
	@Override
	public IRunContentConsumer getRunContentConsumer() {return null;}
}
