/*
 * Turns a shape's fill model into VML fill markup on a DOCX output stream. writeBasic adds the
 * filled and fillcolor attributes to the tag currently open on the stream. writeContent emits a
 * fill element chosen by the fill's runtime class; for a group fill it emits an imagedata element
 * and then the back fill. Both read colors through getFillColor, which returns a list of strings
 * that the writers decode by size: short lists carry one color plus opacity-like entries, and
 * lists of three or more carry start color, colors string, end color and an optional opacity2.
 * Images are fetched from the document by id, written through the provider, and released in a
 * finally block.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.OOXML.writers.OOXMLStreamWriter;
import com.lanrobex.office.OOXML.writers.XMLNamespace;
import com.lanrobex.office.drawing.util.Color;
import com.lanrobex.office.wio.convert.ShapeUtils;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.PatternSource;
import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.color.filter.AlphaColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.ColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.DarkenColorFilter;
import com.lanrobex.office.wio.docmodel.color.filter.LightenColorFilter;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty.BlipFill;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty.GroupFill;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty.LinearGradientFill;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty.NoFill;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty.PathGradientFill;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty.PatternFill;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty.SolidFill;
import com.lanrobex.office.wio.docmodel.geometry.IFillPropertyWriter;
import com.lanrobex.office.wio.docmodel.geometry.PercentageBoundProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.GradientColorType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapePropertyType;
import com.lanrobex.office.word.content.Shape;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FillPropertyWriter implements IFillPropertyWriter {

	/**
	 * Selector values for getFillColor's isfill argument. isFillcolor asks for the fill's main
	 * color (the fillcolor attribute and opacity), and isColor2 asks for its second color (color2
	 * and opacity2). PresetColors gradients and blip fills return the same list for both
	 * selectors.
	 */
	private final static int isFillcolor = 1;
	private final static int isColor2 = 2;
	/**
	 * Shape, writer, namespace and provider are set once by the constructor and shared by every
	 * write method. vns is the namespace the stream is set back to after a nested element written
	 * under the o namespace.
	 */
	Shape shape;
	XMLNamespace vns;
	OOXMLStreamWriter streamWriter;
	IDocxDocumentProvider docx;
	
	public FillPropertyWriter(Shape shape, OOXMLStreamWriter streamWriter,XMLNamespace vns, IDocxDocumentProvider docx){
		this.shape = shape;
		this.streamWriter = streamWriter;
		this.vns = vns;
		this.docx = docx;
	}

	/**
	 * Emits nothing when the shape has no fill or has a NoFill. Every other fill goes to
	 * writeFillProperty, which opens and closes its own elements.
	 */
	@Override
	public void writeContent() throws IOException {
		if(this.shape.getShapeFill() != null){
			FillProperty fill = this.shape.getShapeFill();
			// The property type (DocxShape or DocShape) decides the gradient method attribute. It
			// also decides whether OneColor second colors come out as fill expressions or as plain
			// colors.
			ShapePropertyType type = this.shape.ShapePropertyType();
			if(!NoFill.class.isInstance(fill))
				writeFillProperty(fill, type, streamWriter, vns, docx);
		}
	}	
	
	/**
	 * Unlike writeContent, this runs for NoFill too, so the filled flag can carry "f". It writes
	 * attributes only and opens no element of its own.
	 */
	@Override
	public void writeBasic() throws IOException {
		if(this.shape.getShapeFill() != null){
			FillProperty fill = this.shape.getShapeFill();
			ShapePropertyType type = this.shape.ShapePropertyType();
			writeBasicValues(this.shape.ShapeType(), fill, type, streamWriter);
		}
	}

	
	/**基本属性*/
    private void writeBasicValues(short shapeType,FillProperty fill, ShapePropertyType type, OOXMLStreamWriter streamWriter) throws IOException {
    	// filled is "f" for NoFill and for a GroupFill whose back fill is NoFill. Any other fill,
    	// including a group with a null back fill, gives "t".
    	String filled = null;
    	/**fillType*/
    	if(NoFill.class.isInstance(fill)){
    		filled = "f";
    	}else if(GroupFill.class.isInstance(fill)){
    		if(NoFill.class.isInstance(((GroupFill)fill).getBackFill())){
    			filled = "f";
    		}else{
    			filled = "t";
    		}
    	}else{
    		filled = "t";
    	}
    	
    	// The flag is written only in two cases: "f" for every shape type except 19, and "t" only
    	// for types 19 and 75. For example, a type 1 shape with a solid fill writes no filled
    	// attribute, and neither does a type 19 shape with NoFill.
    	if((filled.equals("f") && shapeType != 19) || (filled.equals("t") && (shapeType == 19 || shapeType == 75))){
    		streamWriter.writeAttribute(null,DocxStrings.DOCXB_vml_filled, filled.getBytes());
    	}
    	
    	/**fillcolor*/
    	List<String> fill_color = getFillColor(fill, type, isFillcolor);
    	if(fill_color != null && fill_color.size() != 0){
    		String fillcolor = fill_color.get(0);
    		// Only exact lowercase matches are renamed, so "#FFFFFF" keeps its hex form. Values
    		// without a leading "#", such as "none", pass through unchanged.
    		if(fillcolor.startsWith("#")){
    			if(fill_color.get(0).equals("#ffffff")){
    				fillcolor = "white";
    			}
    			if(fill_color.get(0).equals("#000000")){
    				fillcolor = "black";
    			}
    		}else if(fillcolor.equals("none")){
    			fillcolor = "none";
    		}
    		// White is never written. A blip fill without its own color is defaulted to "#ffffff"
    		// in getFillColor, so it ends up with no fillcolor attribute. Black and every other
    		// value are written.
    		if(!fillcolor.equals("white")){
   				streamWriter.writeAttribute(null,DocxStrings.DOCXB_vml_fillcolor,fillcolor.getBytes());
    		}
    	}
    }
    
	/**填充*/
    private void writeFillProperty(FillProperty fill, ShapePropertyType type, OOXMLStreamWriter streamWriter, XMLNamespace vns, IDocxDocumentProvider docx) throws IOException {
        // Fill type
        if (SolidFill.class.isInstance(fill)) {
            // Dispatches on the runtime class. A fill that matches none of the branches writes
            // nothing at all, for example a NoFill reached as a group's back fill.
            writeSolidFill((SolidFill) fill, streamWriter);
        }else if (LinearGradientFill.class.isInstance(fill)) {
            writeLinearGradientFill((LinearGradientFill) fill, type, streamWriter, vns);
        } else if (PathGradientFill.class.isInstance(fill)) {
            writePathGradientFill((PathGradientFill) fill, type, streamWriter, vns);
        } else if (BlipFill.class.isInstance(fill)) {
            writeBlipFill((BlipFill) fill, streamWriter, docx);
        } else if (PatternFill.class.isInstance(fill)) {
            writePatternFill((PatternFill) fill, type, streamWriter, docx);
        }else if (GroupFill.class.isInstance(fill)) {
			writeGroupFill((GroupFill) fill, type, streamWriter ,vns, docx);
		}
    }
    
	/**实心填充*/
    private void writeSolidFill(SolidFill fill, OOXMLStreamWriter streamWriter) throws IOException {
    	// Only opacity is written inside the element. The solid color itself reaches the output
    	// through writeBasic's fillcolor attribute.
    	streamWriter.startAttributedTag(DocxStrings.DOCXB_vml_fill);
    	if(fill.getFillOpacity() != null ){
			String opacity = DocxShapeUtils.revertOpacity(fill.getFillOpacity());
			// "65536f" is the top of this file's 0..65536 scale, the value getOpacity2 gives for
			// an alpha of 100000, so full opacity is left out. A null from revertOpacity is
			// skipped as well.
			if(opacity != null && !opacity.equals("65536f")){
    			streamWriter.writeAttribute(null,DocxStrings.DOCXB_vml_opacity, opacity.getBytes());
			}
    	}
    	streamWriter.endAttributesOnlyTag();
    }
    
	/**渐变*/
    private void writeLinearGradientFill(LinearGradientFill fill, ShapePropertyType type, OOXMLStreamWriter streamWriter, XMLNamespace vns) throws IOException {
    	// Attributes go out in a fixed order: type, the second-color group, rotate, opacity,
    	// method, focus and angle. The element is then either self-closed or given a nested
    	// unscaled child.
    	streamWriter.startAttributedTag(DocxStrings.DOCXB_vml_fill);
     	streamWriter.writeAttribute(null,DocxStrings.DOCXB_vml_type, "gradient".getBytes());
 	
	 	// With fewer than three entries, each entry is classified by its text. A "#" color, or a
	 	// string containing "fill" from getSigmaColor, becomes color2. A string ending in "f" that
	 	// is neither a "#" color nor "65536f" becomes o:opacity2. The "#" test matters because hex
	 	// colors such as "#ffffff" also end in "f". For example, ["fill", "32768f"] writes
	 	// color2="fill" and o:opacity2="32768f".
	 	List<String> color2 = getFillColor(fill,type,isColor2);
	    if(color2 != null && color2.size() != 0){
	    	if(color2.size() < 3){
		    	for(int k=0;k < color2.size();k++){
		    		if(color2.get(k).startsWith("#")){
		    			streamWriter.writeAttribute(null,DocxStrings.DOCXB_vml_color2,color2.get(k).getBytes());
		    		}else if(color2.get(k).contains("fill")){
		    	    	streamWriter.writeAttribute(null,DocxStrings.DOCXB_vml_color2, color2.get(k).getBytes());
		    		}
		    		if(color2.get(k).endsWith("f") && !color2.get(k).startsWith("#") && !color2.get(k).equals("65536f")){
		    	    	streamWriter.writeAttribute("o".getBytes(), DocxStrings.DOCXB_vml_opacity2, color2.get(k).getBytes());
		    		}
		    	}
	    	}else{
		    	// Three or more entries come from the preset helpers as [start, colors, end,
		    	// opacity2?]. Index 0 is skipped here because writeBasic already wrote it as
		    	// fillcolor. Index 1 feeds colors, index 2 feeds color2, and an index 3, when
		    	// present, feeds o:opacity2.
		    	streamWriter.writeAttribute(null,DocxStrings.DOCXB_vml_colors, color2.get(1).getBytes());
		    	streamWriter.writeAttribute(null,DocxStrings.DOCXB_vml_color2, color2.get(2).getBytes());
		    	if(color2.size() == 4){
			    	streamWriter.writeAttribute("o".getBytes(), DocxStrings.DOCXB_vml_opacity2,color2.get(3).getBytes());
		    	}
	    	}
		 }
	 
	     // Only a true rotate flag is written; false and absent both leave the attribute out.
	     if(fill.isRotate() != null){
	    	 if(fill.isRotate().getBooleanValue()){
	    		 streamWriter.writeAttribute(null, DocxStrings.DOCXB_vml_rotate, "t".getBytes());
	    	 }
	    }
	 	 
		// With a short main-color list, only the opacity-like entries are written, because
		// writeBasic handles the color itself. A preset list carries no main opacity, so the
		// fill's own opacity is used instead, again skipping "65536f".
		List<String> color1 = getFillColor(fill, type, isFillcolor);
		if(color1 != null && color1.size() != 0){
			if(color1.size() < 3){
				for(int k=0;k < color1.size();k++){
					if(color1.get(k).endsWith("f") && !color1.get(k).startsWith("#") && !color1.get(k).equals("65536f")){
						streamWriter.writeAttribute(null, DocxStrings.DOCXB_vml_opacity, color1.get(k).getBytes());
					}
				}
			}else{
				if(fill.getFillOpacity() != null ){
				    String opacity =  DocxShapeUtils.revertOpacity(fill.getFillOpacity());
					if(!opacity.equals("65536f")){
						streamWriter.writeAttribute(null,DocxStrings.DOCXB_vml_opacity,opacity.getBytes());
					}
				}
			}
	    }
	 	 
		 // method depends on both the property type and the color type. DocxShape with OneColor
		 // gives "linear sigma", and PresetColors gives "none" for either type. Every other
		 // combination leaves method null, so no attribute is written.
		 String method = null;
	     switch(type){
	     case DocxShape:
	    	 switch ((GradientColorType)fill.getGradientColorType().getValue()) {
	         case OneColor:
	        	 method = "linear sigma";
	        	 break;
			 case PresetColors:
				 method = "none";
				 break;
	     	}
	     	break;
	     case DocShape:
	    	 switch ((GradientColorType)fill.getGradientColorType().getValue()) {
	         case PresetColors:
	        	 method = "none";
	        	 break;
	     	}
	     	break;
	     }
	     if(method != null){
	    	 streamWriter.writeAttribute(null,DocxStrings.DOCXB_vml_method, method.getBytes());
	     }
	     
	     // The focus value is written as a percentage string, so a focus of -50 becomes "-50%".
	     // The same values 100, 50 and -50 drive the stop choice in getFillColor.
	     if(fill.getFocus() != null){
	    	 String focus = fill.getFocus().getValue() + "%";
	    	 if(focus != null){
		    	 streamWriter.writeAttribute(null,DocxStrings.DOCXB_vml_focus, focus.getBytes());
	    	 }
	     }
	     
	     // The model angle is converted by revertFillAngle, and a result of 0 is omitted.
	     // getFillColor compares the same converted value against 0, -90, -135 and -45.
	     if(fill.getDegree() != null){
	    	 int degree = DocxShapeUtils.revertFillAngle(fill.getDegree().getValue());
	    	 if(degree != 0){
		    	 streamWriter.writeAttribute(null,DocxStrings.DOCXB_vml_angle, String.valueOf(degree).getBytes());
	    	 }
	     }
	     
	     // An explicit scaled=false needs a child element. The start tag is ended without closing
	     // the element, and a child fill is written under the o namespace with type
	     // gradientUnscaled and v:ext="view". The default namespace is then set back to vns, and
	     // only after that is the outer element closed. A scaled or absent flag simply self-closes
	     // the element.
	     if(fill.isScaled() != null){
	    	 if(!fill.isScaled().getBooleanValue()){
		    	 streamWriter.endAttributedStartTag();
			 	 streamWriter.setDefaultNamespace(new XMLNamespace("o", "urn:schemas-microsoft-com:office:office"));
			  	 streamWriter.startAttributedTag(DocxStrings.DOCXB_vml_fill);
			 	 streamWriter.writeAttribute(null,DocxStrings.DOCXB_vml_type,"gradientUnscaled".getBytes());
				 streamWriter.writeAttribute("v".getBytes(),DocxStrings.DOCXB_vml_ext,"view".getBytes());
				 streamWriter.endAttributesOnlyTag();
					 		
				 streamWriter.setDefaultNamespace(vns);
				streamWriter.endTag(DocxStrings.DOCXB_vml_fill);
	    	 }else{
	    		streamWriter.endAttributesOnlyTag();
	    	 }
	     }else{
	    	 streamWriter.endAttributesOnlyTag();
	     }
    }   
    
	/**渐变路径*/
	private void writePathGradientFill(PathGradientFill fill,ShapePropertyType type, OOXMLStreamWriter streamWriter, XMLNamespace vns) throws IOException {
		// Radial counterpart of the linear writer, with a different attribute order: type, focus,
		// method, opacity, rotate, the second-color group, then focusposition. The four offsets
		// further down decide whether the element gets a nested gradientCenter child.
		streamWriter.startAttributedTag(DocxStrings.DOCXB_vml_fill);
		streamWriter.writeAttribute(null,DocxStrings.DOCXB_vml_type, "gradientRadial".getBytes());
		
		if(fill.getFocus() != null){
		   	 String focus = fill.getFocus().getValue() + "%";
		   	 if(focus != null){
			     streamWriter.writeAttribute(null,DocxStrings.DOCXB_vml_focus, focus.getBytes());
		   	 }
		 }

		String method = null;
		switch(type){
		case DocxShape:
	     	switch (fill.getGradientColorType().getValue()) {
	        case OneColor:
	          	method = "linear sigma";
	            break;
			case PresetColors:
				method = "none";
				break;
	        }
			break;
		case DocShape:
	     	switch (fill.getGradientColorType().getValue()) {
	        case PresetColors:
	           	method = "none";
	            break;
	        }
			break;
	     }
	     if(method != null){
	    	 streamWriter.writeAttribute(null,DocxStrings.DOCXB_vml_method, method.getBytes());
   	     }
	     
	     // Stays true only for the four corner offset layouts below. The centered layout and any
	     // unmatched layout clear it, so the element self-closes.
	     boolean writeStartTagEnd = true;
		
		// Same main-opacity rule as the linear writer: short lists contribute their opacity-like
		// entries, and preset lists fall back to the fill's own opacity.
		List<String> color1 = getFillColor(fill, type, isFillcolor);
		if(color1 != null && color1.size() != 0){
			if(color1.size() < 3){
				for(int k=0;k < color1.size();k++){
					if(color1.get(k).endsWith("f") && !color1.get(k).startsWith("#") && !color1.get(k).equals("65536f")){
						streamWriter.writeAttribute(null,DocxStrings.DOCXB_vml_opacity,color1.get(k).getBytes());
					}
				}
			}else{
				if(fill.getFillOpacity() != null ){
				    	String opacity =  DocxShapeUtils.revertOpacity(fill.getFillOpacity());
					if(!opacity.equals("65536f")){
						streamWriter.writeAttribute(null,DocxStrings.DOCXB_vml_opacity, opacity.getBytes());
					}
				}
			}
	    }

		if(fill.isRotate() != null){
			if(fill.isRotate().getBooleanValue()){
    			streamWriter.writeAttribute(null, DocxStrings.DOCXB_vml_rotate, "t".getBytes());
	    	 }
		}
		
		// The second-color list is decoded as in writeLinearGradientFill, including skipping index
		// 0 of a preset list.
		List<String> color2 = getFillColor(fill,type,isColor2);
	 	if(color2 != null && color2.size() != 0){
	 		if(color2.size() < 3){
	 			for(int k=0; k<color2.size(); k++){
			        if(color2.get(k).startsWith("#")){
			        	streamWriter.writeAttribute(null,DocxStrings.DOCXB_vml_color2, color2.get(k).getBytes());
			        }else if(color2.get(k).contains("fill")){
			        	streamWriter.writeAttribute(null,DocxStrings.DOCXB_vml_color2, color2.get(k).getBytes());
			        }
			        if(color2.get(k).endsWith("f") && !color2.get(k).startsWith("#") && !color2.get(k).equals("65536f")){
			            streamWriter.writeAttribute("o".getBytes(),DocxStrings.DOCXB_vml_opacity2, color2.get(k).getBytes());
			        }
	 			}
	 		}else{
	 			streamWriter.writeAttribute(null,DocxStrings.DOCXB_vml_colors, color2.get(1).getBytes());
	 			streamWriter.writeAttribute(null,DocxStrings.DOCXB_vml_color2, color2.get(2).getBytes());
	 			if(color2.size() == 4){
	 				streamWriter.writeAttribute("o".getBytes(),DocxStrings.DOCXB_vml_opacity2, color2.get(3).getBytes());
	 			}
	 		}
	 	}
				  
		// Offsets are on a 0..100000 scale, and all four getters are dereferenced without null
		// checks. Left 0, top 0, right 100000, bottom 100000 gives no focusposition. Left 100000,
		// top 0, right 0, bottom 100000 gives "1". Left 0, bottom 0, top 100000, right 100000
		// gives ",1". Top and left at 100000 with right and bottom at 0 gives "1,1". All four at
		// 50000 gives ".5,.5". The first four layouts keep the gradientCenter child; the 50000
		// layout and any other layout self-close, the latter without a focusposition.
		String focusposition = null;
		if(fill.getLeftOffset().getPercentageRepresentValue() == 0 && fill.getTopOffset().getPercentageRepresentValue() == 0 &&
				fill.getRightOffset().getPercentageRepresentValue() == 100000 && fill.getBottomOffset().getPercentageRepresentValue() == 100000){
			focusposition = null;				
		}else if(fill.getRightOffset().getPercentageRepresentValue() == 0 && fill.getTopOffset().getPercentageRepresentValue() == 0 &&
				fill.getLeftOffset().getPercentageRepresentValue() == 100000 && fill.getBottomOffset().getPercentageRepresentValue() == 100000){
			focusposition = "1";
		}else if(fill.getBottomOffset().getPercentageRepresentValue() == 0 && fill.getLeftOffset().getPercentageRepresentValue() == 0 &&
				fill.getTopOffset().getPercentageRepresentValue() == 100000 && fill.getRightOffset().getPercentageRepresentValue() == 100000){
			focusposition = ",1";
		}else if(fill.getBottomOffset().getPercentageRepresentValue() == 0 && fill.getRightOffset().getPercentageRepresentValue() == 0 &&
				fill.getTopOffset().getPercentageRepresentValue() == 100000 && fill.getLeftOffset().getPercentageRepresentValue() == 100000){
			focusposition = "1,1";
		}else if(fill.getLeftOffset().getPercentageRepresentValue() == 50000 && fill.getTopOffset().getPercentageRepresentValue() == 50000 &&
				fill.getRightOffset().getPercentageRepresentValue() == 50000 && fill.getBottomOffset().getPercentageRepresentValue() == 50000){
			focusposition = ".5,.5";
			writeStartTagEnd = false;
		}else{
			writeStartTagEnd = false;
		}
		if(focusposition != null){
			streamWriter.writeAttribute(null, DocxStrings.DOCXB_vml_focusposition, focusposition.getBytes());
		}

		if(!writeStartTagEnd){
			streamWriter.endAttributesOnlyTag();
		}else{
			// A nested child fill under the o namespace is added with type gradientCenter and
			// v:ext="view". The default namespace is restored to vns before the outer element is
			// closed.
			streamWriter.endAttributedStartTag();
		 	streamWriter.setDefaultNamespace(new XMLNamespace("o", "urn:schemas-microsoft-com:office:office"));
		  	streamWriter.startAttributedTag(DocxStrings.DOCXB_vml_fill);
		 	streamWriter.writeAttribute(null,DocxStrings.DOCXB_vml_type,"gradientCenter".getBytes());
			streamWriter.writeAttribute("v".getBytes(),DocxStrings.DOCXB_vml_ext,"view".getBytes());
			streamWriter.endAttributesOnlyTag();
					 		
			streamWriter.setDefaultNamespace(vns);
			streamWriter.endTag(DocxStrings.DOCXB_vml_fill);
		}
	}
	
	/**图片、纹理*/
	private void writeBlipFill(BlipFill fill, OOXMLStreamWriter streamWriter, IDocxDocumentProvider docx) throws IOException {
			// Without a tile setting, the image is written as a frame with recolor "t"; with one,
			// it is a tile and recolor is omitted. Attribute order is rotate, r:id, type, recolor,
			// then opacity. The opacity follows the same "65536f" rule as solid fills.
			streamWriter.startAttributedTag(DocxStrings.DOCXB_vml_fill);
			String type = null;
			String recolor = null;
			if(fill.getTile() == null){
				type="frame";
				recolor = "t";
			}else{
				type = "tile";
			}
	
         	String image_path = null;
            // The blip reference is dereferenced without a check, so it must be present.
            // releaseImage runs in the finally block, so the document's image is released even
            // when writeImage throws. If no image is found for the id, the element is written
            // without r:id.
            int refId = fill.getBlipRef().getValue();
         	ImageSource is = docx.getWordDocument().getImage(refId);
         	if (is != null) {
         		try{
         			image_path = docx.writeImage(is);
         		}finally{
         			docx.getWordDocument().releaseImage(refId);
         		}
			}

            if(fill.isRotate() != null){
              	 if(fill.isRotate().getBooleanValue()){
                  	streamWriter.writeAttribute(null, DocxStrings.DOCXB_vml_rotate, "t".getBytes());
                }
            }
            
           if(image_path != null){
               streamWriter.writeAttribute("r".getBytes(),DocxStrings.DOCXB_vml_id,image_path.getBytes());
            }
            streamWriter.writeAttribute(null,DocxStrings.DOCXB_vml_type,type.getBytes());
            if(recolor != null){
               streamWriter.writeAttribute(null,DocxStrings.DOCXB_vml_recolor,recolor.getBytes());
            }
            
            if(fill.getFillOpacity() != null ){
            	String opacity =  DocxShapeUtils.revertOpacity(fill.getFillOpacity());
				if(opacity != null && !opacity.equals("65536f")){
					streamWriter.writeAttribute(null,DocxStrings.DOCXB_vml_opacity,opacity.getBytes());
				}
			}
            streamWriter.endAttributesOnlyTag();
	}
    
	/**预设纹理图案*/
    private void writePatternFill(PatternFill fill, ShapePropertyType type, OOXMLStreamWriter streamWriter, IDocxDocumentProvider docx) throws IOException {
    	// The foreground color is not written here; it reaches the output as fillcolor through
    	// writeBasic. The background goes out as color2 below.
    	streamWriter.startAttributedTag(DocxStrings.DOCXB_vml_fill);
     	streamWriter.writeAttribute(null,DocxStrings.DOCXB_vml_type, "pattern".getBytes());
     	
        String image_path = null;
        // A stored pattern image id takes precedence over a pattern enum. Only an image fetched by
        // id is released afterwards; the enum is rendered through a new PatternSource. With
        // neither, no r:id is written.
        if(fill.getPatternId() != null){
           	int refId = fill.getPatternId().getValue();
           	ImageSource is = docx.getWordDocument().getImage(refId);
           	if (is != null) {
           		try{
           			image_path = docx.writeImage(is);
           		}finally{
           			docx.getWordDocument().releaseImage(refId);
           		}
  			}
        }else if(fill.getPatternEnum() != null){
      		image_path = docx.writeImage(new PatternSource(fill.getPatternEnum()));
        }
        
       if(image_path != null){
    	   streamWriter.writeAttribute("r".getBytes(), DocxStrings.DOCXB_vml_id,image_path.getBytes());
       }
       
   	 // The same converted opacity is written twice, as opacity and as o:opacity2.
   	 if(fill.getFillOpacity() != null ){
       	String opacity =  DocxShapeUtils.revertOpacity(fill.getFillOpacity());
			if(opacity != null && !opacity.equals("65536f")){
				streamWriter.writeAttribute(null,DocxStrings.DOCXB_vml_opacity,opacity.getBytes());
       			streamWriter.writeAttribute("o".getBytes(),DocxStrings.DOCXB_vml_opacity2,opacity.getBytes());
			}
		}
       
       // color2 is written only when the background converts to a "#" color; other forms such as
       // "none" are dropped.
       if(((PatternFill)fill).getBgColor() != null){
         	List<String> color = getFillColor(fill, type, isColor2);
    	   if(color != null && color.size() != 0 && color.get(0).startsWith("#")){
	    	   streamWriter.writeAttribute(null, DocxStrings.DOCXB_vml_color2, color.get(0).getBytes());
    	   }
       }
        streamWriter.endAttributesOnlyTag();
    	
   }
	
	/**组合*/
	private void writeGroupFill(GroupFill fill, ShapePropertyType type, OOXMLStreamWriter streamWriter, XMLNamespace vns, IDocxDocumentProvider docx) throws IOException {

    	// A group's blip fill is written as an imagedata element, not as a fill element, and only
    	// when the image resolves to a path. When it does not resolve, the crop rectangle is
    	// ignored too. The back fill follows through writeFillProperty, so a group can produce an
    	// imagedata element followed by a fill element.
    	BlipFill blipFill = fill.getBlipFill();
    	if(blipFill != null){

         	String image_path = null;
            int refId = blipFill.getBlipRef().getValue();
         	ImageSource is = docx.getWordDocument().getImage(refId);
         	if (is != null) {
         		try{
         			image_path = docx.writeImage(is);
         		}finally{
         			docx.getWordDocument().releaseImage(refId);
         		}
			}
            if(image_path != null){
               	// The imagedata element carries only r:id and the crop attributes, and it is
               	// self-closed before the back fill is written.
               	streamWriter.startAttributedTag(DocxStrings.DOCXB_vml_imagedata);
            	streamWriter.writeAttribute("r".getBytes(),DocxStrings.DOCXB_vml_id,image_path.getBytes());	
        		if(blipFill.getSrcRect() != null){
                	PercentageBoundProperty p = blipFill.getSrcRect();
            		// Each crop edge is converted by revertCropValue and rounded up, so a
            		// converted value of 1234.2 becomes 1235 and is written as "1235f". Edges that
            		// come out as 0 are omitted.
            		int left = (int)Math.ceil(ShapeUtils.revertCropValue(p.getLeft()));
            		int top = (int)Math.ceil(ShapeUtils.revertCropValue(p.getTop()));
            		int right = (int)Math.ceil(ShapeUtils.revertCropValue(p.getRight()));
            		int bottom = (int)Math.ceil(ShapeUtils.revertCropValue(p.getBottom()));
            		if(left != 0){
                    	streamWriter.writeAttribute(null, DocxStrings.DOCXB_vml_cropleft, (left + "f").getBytes());	
            		}
            		if(top !=0 ){
                    	streamWriter.writeAttribute(null, DocxStrings.DOCXB_vml_croptop, (top + "f").getBytes());	
            		}
            		if(right !=0 ){
                    	streamWriter.writeAttribute(null, DocxStrings.DOCXB_vml_cropright, (right + "f").getBytes());	
            		}
            		if(bottom !=0 ){
                    	streamWriter.writeAttribute(null, DocxStrings.DOCXB_vml_cropbottom, (bottom + "f").getBytes());	
            		}
            	}
        		
    	        streamWriter.endAttributesOnlyTag();
       		}
    	}
    		
    	// A null back fill writes nothing. A NoFill back fill also writes nothing, because
    	// writeFillProperty has no branch for it.
    	FillProperty fillProperty = fill.getBackFill();
    	if(fillProperty != null){
    		writeFillProperty(fillProperty, type, streamWriter, vns, docx);
    	}
	}
	
    /**
     * Returns the color strings for one role of a fill, or null when nothing applies. Solid fills
     * answer only the main role, and pattern fills give their foreground or background. Blip fills
     * return [color, opacity?] for either role, and group fills delegate to their back fill.
     * Linear and path gradients pick stops by angle, focus, color type and property type.
     */
    private List<String> getFillColor(FillProperty fill, ShapePropertyType type, int isfill){
    	List<String> result = null;
    	// A null fill matches none of the isInstance checks and falls through to the final return
    	// with null.
    	if(NoFill.class.isInstance(fill)){
    		return null;
    	}else if(SolidFill.class.isInstance(fill)){
    		SolidFill sf = (SolidFill)fill;
		    if(isfill == isFillcolor){
		    	result = DocxShapeUtils.getFillColorValue(sf.getFillColor());
		    }
    	}else if(LinearGradientFill.class.isInstance(fill)){
    		LinearGradientFill lg = (LinearGradientFill)fill;
        	// getDegree must be non-null here. Focus null gives fillcolor from stop 1 and color2
        	// from stop 0, with secondMode for presets. Focus 100 gives fillcolor from stop 0 and
        	// color2 from stop 1, with firstMode. For 50 and -50 the angle matters: at 0 and in
        	// the fallback block, 50 behaves like 100 with thirdMode, and -50 like null with
        	// fourthMode. At -90, -135 and -45 those two are swapped. Any other focus returns
        	// null.
        	int value = DocxShapeUtils.revertFillAngle(lg.getDegree().getValue());//0、+-90、+-45、、+-135
        	if(value == 0){  //水平方向（左到右）
        		if(lg.getFocus() == null){
            		// Stops 0 and 1 must exist for OneColor and TwoColors. In every OneColor case,
            		// the color2 role on a DocxShape is built by getSigmaColor from the opposite
            		// stop, giving fill expressions instead of a hex color. DocShape uses the
            		// plain stop color.
            		switch(lg.getGradientColorType().getValue()){
        	        case OneColor:
        	        	if(isfill == isFillcolor){ //第二种颜色
        		            result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
        		        }else if(isfill == isColor2){//第一种颜色
        		        	switch(type){
        		            case DocxShape:
        		            	result = getSigmaColor(lg.getStopColors().get(0));
        		                break;
        		            case DocShape:
        		            	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
        		                break;
        		            }
        		        }
        	        	break;
        	        case TwoColors:
        	        	if(isfill == isFillcolor){ //第二种颜色
        					result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
        	    		}else if(isfill == isColor2){ //第一种颜色
	        	        	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
        	       		}
        	    		break;
        	        case PresetColors:
        	        	// PresetColors returns the whole preset list whichever role is asked for.
        	        	// writeBasic takes its start color, and the element writers decode the
        	        	// rest by index.
        	        	result = secondMode(lg);
        	        	break;
        	        }
            		return result;
            	}
            	// Focus 100 reverses the roles, making stop 0 the main color and stop 1 the
            	// second. firstMode keeps the stored positions.
            	if(lg.getFocus().getValue() == 100){
            		switch(lg.getGradientColorType().getValue()){
            		case OneColor:
            			if(isfill == isFillcolor){ //第二种颜色
            				result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
            	        }else if(isfill == isColor2){ //第一种颜色
            	        	switch(type){
            		        case DocxShape:
            		        	result = getSigmaColor(lg.getStopColors().get(1));
            		            break;
            		        case DocShape:
            		        	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
            		            break;
            	         }
            	      	}
            			break;
            		case TwoColors:
            			if(isfill == isFillcolor){ //第二种颜色
    	        	        result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
        	    		}else if(isfill == isColor2){ //第一种颜色
        					result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
            			}
            	        break;
            		case PresetColors:
            			result = firstMode(lg);
            	        break;
            		}
            		return result;
            	}
            	// At angle 0, focus 50 keeps the focus-100 roles. Presets use only the first half
            	// of the stops, with doubled positions (thirdMode).
            	if(lg.getFocus().getValue() == 50){
            		switch(lg.getGradientColorType().getValue()){
            		case OneColor:
            			if(isfill == isFillcolor){ //第二种颜色
            			   	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
            	        }else if(isfill == isColor2){//第一种颜色
            	        	switch(type){
            		        case DocxShape:
            		        	result = getSigmaColor(lg.getStopColors().get(1));
            		            break;
            		        case DocShape:
            		        	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
            		            break;
            		        }
            		    }
            			break;
            		case TwoColors:
            			if(isfill == isFillcolor){ //第二种颜色
            				result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
            			}else if(isfill == isColor2){ //第一种颜色
              	        	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
            			}
            	        break;
            		case PresetColors:
            			result = thirdMode(lg);
            	        break;
            		}
            		return result;
            	}
            	// Focus -50 keeps the focus-null roles and uses fourthMode, which halves the stops
            	// and mirrors the doubled positions.
            	if(lg.getFocus().getValue() == -50){
            		switch(lg.getGradientColorType().getValue()){
            		case OneColor:
            			if(isfill == isFillcolor){ //第二种颜色
            			    result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
            	        }else if(isfill == isColor2){ //第一种颜色
            	        	switch(type){
            		        case DocxShape:
            		        	result = getSigmaColor(lg.getStopColors().get(0));
            		            break;
            		        case DocShape:
            		        	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
            		            break;
            		        }
            	        }
            			break;
            		case TwoColors:
            			if(isfill == isFillcolor){ //第二种颜色
            	         	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
            			}else if(isfill == isColor2){ //第一种颜色
            	         	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
            	       	}
            			break;
            		case PresetColors:
            			result = fourthMode(lg);
            	        break;
            		}
            		return result;
            	}
        	}
    	
        	if(value == -90){ //垂直方向(下到顶)
        		if(lg.getFocus() == null){
            		switch(lg.getGradientColorType().getValue()){
            		case OneColor:
            			if(isfill == isFillcolor){ //第二种颜色
            				result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
            			}else if(isfill == isColor2){ //第一种颜色
    		        		switch(type){
            		        case DocxShape:
            		        	result = getSigmaColor(lg.getStopColors().get(0));
            		            break;
            		        case DocShape:
            		        	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
            		            break;
            		        }
        		        }
        				break;
            		case TwoColors:
            			if(isfill == isFillcolor){ //第二种颜色
        		        	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
        		    	}else if(isfill == isColor2){//第一种颜色
        		        	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
            			}
            			break;
            		case PresetColors:
            			result = secondMode(lg);
                    	break;
            		}
            		return result;
            	}

            	if(lg.getFocus().getValue() == 100){
            		switch(lg.getGradientColorType().getValue()){
            		case OneColor:
            			if(isfill == isFillcolor){ //第二种颜色
            				result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
            			}else if(isfill == isColor2){ //第一种颜色
    		        		switch(type){
            		        case DocxShape:
            		        	result = getSigmaColor(lg.getStopColors().get(1));
            		            break;
            		        case DocShape:
            		        	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
            		            break;
            		        }
        		        }
        		        break;
        		   case TwoColors:
        			   if(isfill == isFillcolor){ //第二种颜色
        		           result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
        			   }else if(isfill == isColor2){ //第一种颜色
        		           result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
        			   }
        		       break;
        		   case PresetColors:
        			   result = firstMode(lg);
                	   break;
            		}
            		return result;
        		}
            	// Here the ±50 mapping is swapped relative to angle 0. Focus -50 makes stop 0 the
            	// main color and uses thirdMode; focus 50 below makes stop 1 the main color and
            	// uses fourthMode.
            	if(lg.getFocus().getValue() == -50){
            		switch(lg.getGradientColorType().getValue()){
            		case OneColor:
            			if(isfill == isFillcolor){ //第二种颜色
            				result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
            			}else if(isfill == isColor2){ //第一种颜色
    		        		switch(type){
            		        case DocxShape:
            		        	result = getSigmaColor(lg.getStopColors().get(1));
            		            break;
            		        case DocShape:
            		        	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
            		            break;
            		        }
        		        }
        		        break;
        		    case TwoColors:
        		    	if(isfill == isFillcolor){ //第二种颜色
        		    		result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
        			   }else if(isfill == isColor2){ //第一种颜色
        		    		result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
        			   }
        		       break;
        		    case PresetColors:
        		    	result = thirdMode(lg);
                	    break;
            		}
            		return result;
        		}
        		
            	if(lg.getFocus().getValue() == 50){
            		switch(lg.getGradientColorType().getValue()){
            		case OneColor:
            			if(isfill == isFillcolor){ //第二种颜色
        		        	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
        		    	}else if(isfill == isColor2){//第一种颜色
        		    		switch(type){
            		        case DocxShape:
            		        	result = getSigmaColor(lg.getStopColors().get(0));
            		            break;
            		        case DocShape:
            		        	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
            		            break;
            		        }
        		        }
        		        break;
        		   case TwoColors:
        			   if(isfill == isFillcolor){ //第二种颜色
        				   result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
        		       }else if(isfill == isColor2){ //第一种颜色
           				   result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
        		       }
        		       break;
        		   case PresetColors:
        			   result = fourthMode(lg);
                	   break;
            		}
            		return result;
        		}
        	}
        	
        	// The -135 block matches the -90 block case for case, including the swapped handling
        	// of 50 and -50.
        	if(value == -135){
        		if(lg.getFocus() == null){
            		switch(lg.getGradientColorType().getValue()){
            		case OneColor:
            			if(isfill == isFillcolor){ //第二种颜色
            				result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
            			}else if(isfill == isColor2){ //第一种颜色
    		        		switch(type){
            		        case DocxShape:
            		        	result = getSigmaColor(lg.getStopColors().get(0));
            		            break;
            		        case DocShape:
            		        	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
            		            break;
            		        }
        		        }
        				break;
            		case TwoColors:
	        			if(isfill == isFillcolor){ //第二种颜色
	        		        result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
	        		    }else if(isfill == isColor2){ //第一种颜色
	        		        result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
	        			}
        				break;
            		case PresetColors:
        				result = secondMode(lg);
                    	break;
            		}
            		return result;
            	}

            	if(lg.getFocus().getValue() == 100){
            		switch(lg.getGradientColorType().getValue()){
            		case OneColor:
            			if(isfill == isFillcolor){ //第二种颜色
            			    result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
            			}else if(isfill == isColor2){ //第一种颜色
    		        		switch(type){
            		        case DocxShape:
            		        	result = getSigmaColor(lg.getStopColors().get(1));
            		            break;
            		        case DocShape:
            		        	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
            		            break;
            		        }
        		        }
        		        break;
        		   case TwoColors:
        			   if(isfill == isFillcolor){ //第二种颜色
        		           result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
        		       }else if(isfill == isColor2){//第一种颜色
        		           result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
        		       }
        		       break;
        		   case PresetColors:
        			   result = firstMode(lg);
                	   break;
            		}
            		return result;
        		}
        		
            	if(lg.getFocus().getValue() == -50){
            		switch(lg.getGradientColorType().getValue()){
            		case OneColor:
            			if(isfill == isFillcolor){
        		        	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
            			}else if(isfill == isColor2){//第一种颜色
        	        		switch(type){
	        		        case DocxShape:
	        		        	result = getSigmaColor(lg.getStopColors().get(1));
	        		            break;
	        		        case DocShape:
	        		        	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
	        		            break;
	        		        }
        		        }
        		        break;
        		   case TwoColors:
        			   if(isfill == isFillcolor){ //第二种颜色
        		           result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
        		       }else if(isfill == isColor2){//第一种颜色
        		           result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
        		       }
        		       break;
        		   case PresetColors:
        			   result = thirdMode(lg);
                	   break;
            		}
            		return result;
        		}
        		
            	if(lg.getFocus().getValue() == 50){
            		switch(lg.getGradientColorType().getValue()){
            		case OneColor:
                		if(isfill == isFillcolor){ //第二种颜色
    		        		result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
    		            }else if(isfill == isColor2){ //第一种颜色
    		                switch(type){
            		        case DocxShape:
            		        	result = getSigmaColor(lg.getStopColors().get(0));
            		            break;
            		        case DocShape:
            		        	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));    		                	
            		            break;
            		        }
        		        }
                		break;
            		case TwoColors:
			   			if(isfill == isFillcolor){ //第二种颜色
			   				result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
			           }else if(isfill == isColor2){ //第一种颜色
			   				result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
			           }
       		            break;
            		case PresetColors:
            			result = fourthMode(lg);
                    	break;
            		}
            		return result;
            	} 
        	}  
        	
        	// The -45 block is also identical to the -90 block. Only in the fallback block below
        	// do 50 and -50 return to the angle-0 mapping.
        	if(value == -45){
        		if(lg.getFocus() == null){
            		switch(lg.getGradientColorType().getValue()){
            		case OneColor:
            			if(isfill == isFillcolor){ //第二种颜色
            				result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
            			}else if(isfill == isColor2){ //第一种颜色
    		        		switch(type){
            		        case DocxShape:
            		        	result = getSigmaColor(lg.getStopColors().get(0));
            		            break;
            		        case DocShape:
            		        	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
            		            break;
            		        }
        		        }
        				break;
        		    case TwoColors:
        		    	if(isfill == isFillcolor){ //第二种颜色
    			        	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
    			        }else if(isfill == isColor2){ //第一种颜色
    			        	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
    			    	}
        		        break;
        		    case PresetColors:
        		    	result = secondMode(lg);
                	    break;
            		}
            		return result;
            	}

            	if(lg.getFocus().getValue() == 100){
            		switch(lg.getGradientColorType().getValue()){
            		case OneColor:
            			if(isfill == isFillcolor){ //第二种颜色
            				result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
            			}else if(isfill == isColor2){ //第一种颜色
            		        switch(type){
            		        case DocxShape:
            		        	result = getSigmaColor(lg.getStopColors().get(1));
            		            break;
            		        case DocShape:
            		        	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
            		            break;
            		        }
        		        }
        		        break;
        		   case TwoColors:
        			   if(isfill == isFillcolor){ //第二种颜色
        				   result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
        				}else if(isfill == isColor2){ //第一种颜色
        					result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
        				}
        		       break;
        		   case PresetColors:
        			   result = firstMode(lg);
                	   break;
            		}
            		return result;
        		}
        		
            	if(lg.getFocus().getValue() == -50){
            		switch(lg.getGradientColorType().getValue()){
            		case OneColor:
            			if(isfill == isFillcolor){ //第二种颜色
               				result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
               			}else if(isfill == isColor2){//第一种颜色
               				if(type == ShapePropertyType.DocxShape){
               					result = getSigmaColor(lg.getStopColors().get(1));
               				}else if(type == ShapePropertyType.DocShape){
               					result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
               				}
           		        }
        		        break;
        		   case TwoColors:
			   			if(isfill == isFillcolor){ //第二种颜色
			   		        result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
			            }else if(isfill == isColor2){ //第一种颜色
			   		        result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
			            }
       		            break;
                   case PresetColors:
                	   result = thirdMode(lg);
                	   break;
            		}
            		return result;
        		}
            	if(lg.getFocus().getValue() == 50){
            		switch(lg.getGradientColorType().getValue()){
            		case OneColor:
                		if(isfill == isFillcolor){ //第二种颜色
    		        		result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
    		            }else if(isfill == isColor2){ //第一种颜色
    		                switch(type){
            		        case DocxShape:
            		        	result = getSigmaColor(lg.getStopColors().get(0));
            		            break;
            		        case DocShape:
            		        	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));    		                	
            		            break;
            		        }
        		        }
                        break;
                    case TwoColors:
			   			if(isfill == isFillcolor){ //第二种颜色
			   				result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
			           }else if(isfill == isColor2){ //第一种颜色
			   				result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
			           }
                        break;
                    case PresetColors:
                    	result = fourthMode(lg);
                    	break;
                   }
            		return result;
            	} 
        	}
    		
    		// Reached for every angle other than 0, -90, -135 and -45. It is also reached when one
    		// of those blocks met a focus it does not list. The fallback handles the same focus
    		// values, so such a focus, for example 30, ends at the final return with null.
    		if(lg.getFocus() == null){
        		switch(lg.getGradientColorType().getValue()){
        		case OneColor:
        			if(isfill == isFillcolor){ //第二种颜色
        				result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
        			}else if(isfill == isColor2){ //第一种颜色
		        		switch(type){
        		        case DocxShape:
        		        	result = getSigmaColor(lg.getStopColors().get(0));
        		            break;
        		        case DocShape:
        		        	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
        		            break;
        		        }
    		        }
    				break;
    		    case TwoColors:
    		    	if(isfill == isFillcolor){ //第二种颜色
		            	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
		            }else if(isfill == isColor2){ //第一种颜色
		            	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
		            }
    		        break;
    		    case PresetColors:
    		    	result = secondMode(lg);
            	    break;
        		}
        		return result;
        	}

        	if(lg.getFocus().getValue() == 100){
        		switch(lg.getGradientColorType().getValue()){
        		case OneColor:
        			if(isfill == isFillcolor){ //第二种颜色
        				result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
        			}else if(isfill == isColor2){ //第一种颜色
        		        switch(type){
        		        case DocxShape:
        		        	result = getSigmaColor(lg.getStopColors().get(1));
        		            break;
        		        case DocShape:
        		        	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
        		            break;
        		        }
    		        }
    		        break;
    		   case TwoColors:
    			   if(isfill == isFillcolor){ //第二种颜色
    		           result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
    		       }else if(isfill == isColor2){ //第一种颜色
    		           result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
    		       }
    		       break;
    		   case PresetColors:
    			   result = firstMode(lg);
            	   break;
        		}
        		return result;
    		}
    		
        	if(lg.getFocus().getValue() == 50){
        		switch(lg.getGradientColorType().getValue()){
        		case OneColor:
        			if(isfill == isFillcolor){ //第二种颜色 	
    		        	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
        			}else if(isfill == isColor2){//第一种颜色
    	        		switch(type){
			        	case DocxShape:
			        		result = getSigmaColor(lg.getStopColors().get(1));
			                break;
			        	case DocShape:
			        		result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
			                break;
			        	}
    		        }
    		        break;
    		   case TwoColors:
    			   if(isfill == isFillcolor){ //第二种颜色
    		           result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
    		       }else if(isfill == isColor2){ //第一种颜色
    		           result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
    		       }
    		       break;
    		   case PresetColors:
    			   result = thirdMode(lg);
            	   break;
        		}
        		return result;
    		}
    		
        	if(lg.getFocus().getValue() == -50){
        		switch(lg.getGradientColorType().getValue()){
        		case OneColor:
            		if(isfill == isFillcolor){ //第二种颜色
		        		result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
		            }else if(isfill == isColor2){ //第一种颜色
		                switch(type){
        		        case DocxShape:
        		        	result = getSigmaColor(lg.getStopColors().get(0));
        		            break;
        		        case DocShape:
        		        	result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));    		                	
        		            break;
        		        }
    		        }
                    break;
                case TwoColors:
		   			if(isfill == isFillcolor){ //第二种颜色
		   				result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(1));
		           }else if(isfill == isColor2){ //第一种颜色
		   				result = DocxShapeUtils.getFillColorValue(lg.getStopColors().get(0));
		           }
                    break;
                case PresetColors:
                	result = fourthMode(lg);
                	break;
        		}
        		return result;
        	} 		
    	}else if(PathGradientFill.class.isInstance(fill)){
    		PathGradientFill pg = (PathGradientFill)fill;
		    // When ShapeUtils.needGradientCenter holds, stop 0 is the main color and stop 1 the
		    // second, with firstCenterRadiation for presets, whatever the focus. Otherwise, focus
		    // null swaps the roles and mirrors positions via secondCenterRadiation. Focus 100
		    // matches the center case, and any other focus breaks out with null. DocxShape builds
		    // OneColor second colors with getSigmaColor, while DocShape uses plain colors.
		    boolean isCenterRadition = ShapeUtils.needGradientCenter(pg); //中心辐射
    		switch(type){
            case DocxShape:
            	if(isCenterRadition){// DocxShape + 中心辐射
            		switch(pg.getGradientColorType().getValue()){
            		case OneColor:
            			if(isfill == isFillcolor){ //反
            				result = DocxShapeUtils.getFillColorValue(pg.getStopColors().get(0));
            			}else if(isfill == isColor2){ //正
            				result = getSigmaColor(pg.getStopColors().get(1));
            			}
            			break;
            		case TwoColors:
            			if(isfill == isFillcolor){ //第二种颜色
            		        result = DocxShapeUtils.getFillColorValue(pg.getStopColors().get(0));
            		    }else if(isfill == isColor2){ //第一种颜色
    			        	result = DocxShapeUtils.getFillColorValue(pg.getStopColors().get(1));
            			}
            	        break;
            		case PresetColors:
            			result = firstCenterRadiation(pg);
                        break;
            		}
            		return result;
            	}
            	if(pg.getFocus() == null){
            		switch(pg.getGradientColorType().getValue()){
            		case OneColor:
            			if(isfill == isFillcolor){ //第二种颜色
            				result = DocxShapeUtils.getFillColorValue(pg.getStopColors().get(1));
		            	}else if(isfill == isColor2){ //第一种颜色
		        			result = getSigmaColor(pg.getStopColors().get(0));
		            	}
            			break;
            		case TwoColors:
            			if(isfill == isFillcolor){ //第二种颜色
		        	        result = DocxShapeUtils.getFillColorValue(pg.getStopColors().get(1));
		            	}else if(isfill == isColor2){ //第一种颜色
      						result = DocxShapeUtils.getFillColorValue(pg.getStopColors().get(0));
      					}
	        			break;
            		case PresetColors:
            			result = secondCenterRadiation(pg);
            			break;
            		}
            		return result;
            	}
            	if(pg.getFocus().getValue() == 100){
            		switch(pg.getGradientColorType().getValue()){
            		case OneColor:
            			if(isfill == isFillcolor){ //第二种颜色
		            		result = DocxShapeUtils.getFillColorValue(pg.getStopColors().get(0));
            			}else if(isfill == isColor2){//第一种颜色
		        			result = getSigmaColor(pg.getStopColors().get(1)); 
            			}
            			break;
            		case TwoColors:
	            		if(isfill == isFillcolor){ //第二种颜色
	            	        result = DocxShapeUtils.getFillColorValue(pg.getStopColors().get(0));
	            		}else if(isfill == isColor2){ //第一种颜色
	    					result = DocxShapeUtils.getFillColorValue(pg.getStopColors().get(1));
	            		}
            			break;
            		case PresetColors:
            			result = firstCenterRadiation(pg);
                    	break;
                    }
            		return result;
            	}
            	// Any focus other than null or 100 ends here with result still null.
            	break;
            case DocShape:
            	if(isCenterRadition){// DocShape + 中心辐射
            		switch(pg.getGradientColorType().getValue()){
            		case OneColor:
            			if(isfill == isFillcolor){ //第二种颜色
            		        result = DocxShapeUtils.getFillColorValue(pg.getStopColors().get(0));
            			}else if(isfill == isColor2){ //第一种颜色
            				result = DocxShapeUtils.getFillColorValue(pg.getStopColors().get(1));
            			}
            			break;
            		case TwoColors:
            			if(isfill == isFillcolor){ //第二种颜色
            		        result = DocxShapeUtils.getFillColorValue(pg.getStopColors().get(0));
            		    }else if(isfill == isColor2){ //第一种颜色
    			        	result = DocxShapeUtils.getFillColorValue(pg.getStopColors().get(1));
            			}
            	        break;
            		case PresetColors:
            			result = firstCenterRadiation(pg);
                        break;
            		}
            		return result;
            	}
            	if(pg.getFocus() == null){
            		switch(pg.getGradientColorType().getValue()){
            		case OneColor:
            			if(isfill == isFillcolor){ //第二种颜色
            				result = DocxShapeUtils.getFillColorValue(pg.getStopColors().get(1));
            			}else if(isfill == isColor2){ //第一种颜色
            				result = DocxShapeUtils.getFillColorValue(pg.getStopColors().get(0));
            			}
            			break;
            		case TwoColors:
            			if(isfill == isFillcolor){ //第二种颜色
		        	        result = DocxShapeUtils.getFillColorValue(pg.getStopColors().get(1));
		            	}else if(isfill == isColor2){ //第一种颜色
      						result = DocxShapeUtils.getFillColorValue(pg.getStopColors().get(0));
      					}
	        			break;
            		case PresetColors:
            			result = secondCenterRadiation(pg);
            			break;
            		}
            		return result;
            	}
            	if(pg.getFocus().getValue() == 100){
            			switch(pg.getGradientColorType().getValue()){
                		case OneColor:
            				if(isfill == isFillcolor){ //第二种颜色
            		            result = DocxShapeUtils.getFillColorValue(pg.getStopColors().get(0));
            				}else if(isfill == isColor2){//第一种颜色
        	        			result = DocxShapeUtils.getFillColorValue(pg.getStopColors().get(1));
            				}
    	        			break;
                		case TwoColors:
    	            		if(isfill == isFillcolor){ //第二种颜色
    	            	        result = DocxShapeUtils.getFillColorValue(pg.getStopColors().get(0));
    	            		}else if(isfill == isColor2){ //第一种颜色
    	    					result = DocxShapeUtils.getFillColorValue(pg.getStopColors().get(1));
    	            		}
                			break;
            			case PresetColors:
            				result = firstCenterRadiation(pg);
                        	break;
                        }
            		return result;
            	}
            	break;   	
            } 		
    	}else if(BlipFill.class.isInstance(fill)){
    		BlipFill bf = (BlipFill)fill;
    		
    		// Blip fills ignore the role. The list starts with the converted fill color, or
    		// "#ffffff" when there is none, and may add the converted opacity. If the color
    		// converts to nothing, only the opacity is added, so index 0 is then the opacity
    		// string.
    		List<String> blipFillColor = new ArrayList<String>();
    		if(bf.getFillColor() != null){
    			List<String> list = getBlipFillColor(bf.getFillColor(),type);
    			if(list != null && !list.isEmpty() && (list.get(0) != null)){
    				blipFillColor.add(list.get(0));
    			}
    		}else{
    			blipFillColor.add("#ffffff");
    		}
    		
    		if(bf.getFillOpacity() != null){
    			String opacity = DocxShapeUtils.revertOpacity(bf.getFillOpacity());
    			if(opacity != null && !opacity.equals("65536f")){
    				blipFillColor.add(opacity);
	   			}
    		}
    		return blipFillColor;
    		
    	}else if(PatternFill.class.isInstance(fill)){
    		// Pattern fills map the main role to the foreground and color2 to the background. A
    		// missing color leaves the result null.
    		PatternFill pf = (PatternFill)fill;
    		if(isfill == isFillcolor){
    			if(pf.getFgColor() != null){
        			result = DocxShapeUtils.getFillColorValue(pf.getFgColor());
    			}
    		}else if(isfill == isColor2){
    			if(pf.getBgColor() != null){
    				result = DocxShapeUtils.getFillColorValue(pf.getBgColor());
    			}
        	}
    	}else if(GroupFill.class.isInstance(fill)){
    		GroupFill gf = (GroupFill)fill;
    		// Delegates to the back fill with the same role. An empty list is turned into null,
    		// and a null back fill yields null through the null-fill path.
    		List<String> list = getFillColor(gf.getBackFill(), type, isfill);
    		if(list != null && list.size() > 0){
    			result = list;
    		}
    	}
    	return result;
    }


   /**
    * 如果是blipFill属性，可能会含有fillcolor与fillopacity。
    * @param fillColor	填充颜色值
    * @param type		填充模式
    * @return			填充颜色
    */
   private List<String> getBlipFillColor(ColorPropertyExt fillColor, ShapePropertyType type) {//未用DocxShapeUtils.java中的getFillColorValue方法
    	// Only ARGB colors produce an entry; any other color kind, or a null, returns an empty
    	// list. The Color is built with its alpha kept, and the "none" tests below compare against
    	// that packed value.
    	List<String> fillColorList = new ArrayList<String>();
    	if(fillColor != null && (ColorPropertyExt.ARGBColorProperty.class.isInstance(fillColor))){
    		String fillcolor = null;
			Color c = new Color(((ColorPropertyExt.ARGBColorProperty)fillColor).getColorPresentValue(),true);

    		switch(type){
    	    case DocShape:
    	    	// For DocShape, a packed value of -1, where all four channels are 0xFF (opaque
    	    	// white), becomes "none".
    	    	if(c.getRGB() == -1){
    	    		fillcolor = "none";
    	    	}else{
	    	    	// The Color is rebuilt from its RGB channels and the alpha byte is masked off,
	    	    	// so the result has at most 6 hex digits and is padded to 6 by the length
	    	    	// cases below.
	    	    	String s = String.valueOf(Integer.toHexString(new Color(c.getRed(),c.getGreen(),c.getBlue()).getRGB() & 0xFFFFFF));
	    	    	// Example: red 0, green 0x12 and blue 0x34 give "1234", which becomes
	    	    	// "#001234".
	    	    	if(s.length() == 1){
	    	    		fillcolor = "#00000" + s;
	    	    	}else if(s.length() == 2){
	    	    		fillcolor = "#0000" + s;
	    	    	}else if(s.length() == 3){
	    	    		fillcolor = "#000" + s;
	    	    	}else if(s.length() == 4){
	    	    		fillcolor = "#00" + s;
	    	    	}else if(s.length() == 5){
	    	    		fillcolor = "#0" + s;
	    	    	}else if(s.length() == 6){
	    	    		fillcolor = "#" + s;
	    	    	}
    	    	}
    	    	break;
    	    case DocxShape:
    	    	// For DocxShape the test is against 0 instead, meaning all four channels are zero
    	    	// (fully transparent black).
    	    	if(c.getRGB() == 0){
    	    		fillcolor = "none";
    	    	}else{
	    	    	String s = String.valueOf(Integer.toHexString(new Color(c.getRed(),c.getGreen(),c.getBlue()).getRGB() & 0xFFFFFF));
	    	    	if(s.length() == 1){
	    	    		fillcolor = "#00000" + s;
	    	    	}else if(s.length() == 2){
	    	    		fillcolor = "#0000" + s;
	    	    	}else if(s.length() == 3){
	    	    		fillcolor = "#000" + s;
	    	    	}else if(s.length() == 4){
	    	    		fillcolor = "#00" + s;
	    	    	}else if(s.length() == 5){
	    	    		fillcolor = "#0" + s;
	    	    	}else if(s.length() == 6){
	    	    		fillcolor = "#" + s;
	    	    	}
    	    	}
    			break;
    		}
			// fillcolor stays null for a property type outside the two cases, and that null is
			// still added. getFillColor drops a null first entry.
			fillColorList.add(fillcolor);
    	}
		return fillColorList;
    }
    
   /**
    * 渐变颜色过渡类型为OneColor时，对颜色增加属性值
    * @param colorExtProperty
    * @return 增加属性值的颜色
    */
   private List<String> getSigmaColor(ColorPropertyExt colorExtProperty) {
  		// Null filters give ["fill"], and an empty filter list gives an empty list. Lighten and
  		// darken values are scaled from 0..100000 to 0..256 and rounded up, so 50000 gives "fill
  		// lighten(128)". An alpha is scaled to 0..65536 and added as a bare "f" value, preceded by
  		// "fill" only when it is the sole filter: alpha 50000 alone gives ["fill", "32768f"].
  		// Other filter kinds add nothing.
  		List<String> filters = new ArrayList<String>();
	   
  		if(colorExtProperty.getColorFilters() == null){
  			filters.add("fill");
  		}else if((colorExtProperty.getColorFilters() != null) && (colorExtProperty.getColorFilters().size() != 0)){
	   		for(int i=0; i<colorExtProperty.getColorFilters().size(); i++){
	   			if(LightenColorFilter.class.isInstance(colorExtProperty.getColorFilters().get(i))){
	   	   			float temp = ((LightenColorFilter)colorExtProperty.getColorFilters().get(i)).getValue() / 1000f / 100 * 256;
	   	   			int lum = (int)Math.ceil(temp);
	   	   			filters.add("fill lighten(" + lum + ")");
	   			}else if(DarkenColorFilter.class.isInstance(colorExtProperty.getColorFilters().get(i))){
	   				float temp = ((DarkenColorFilter)colorExtProperty.getColorFilters().get(i)).getValue() / 1000f / 100 * 256;
	   	   			int lum = (int)Math.ceil(temp);
	   	   			filters.add("fill darken(" + lum + ")");
	   			}else if(AlphaColorFilter.class.isInstance(colorExtProperty.getColorFilters().get(i))){
	   	   			if(colorExtProperty.getColorFilters().size() == 1){
	   					filters.add("fill");
	   				}
	   	   			AlphaColorFilter alpha = (AlphaColorFilter)colorExtProperty.getColorFilters().get(i);
	   	   			float alphaColorFilter = alpha.getAlphaColorFilter() / 1000f / 100 * 65536;
	   				filters.add((int)Math.ceil(alphaColorFilter) + "f");
	   			}
   			}
  			return filters;
  		}  
  		return filters;	   
	}

   /**
    * 中心辐射渐变
    * 开始颜色, v:colors, 末端颜色, opacity2
    */
   private List<String> firstCenterRadiation(PathGradientFill pathGradientFill){
	     // Builds [start color, colors string, end color, opacity2?]. Null stops or positions
	     // yield an empty list, which the writers treat as no color. The colors string pairs each
	     // stop's getPosition value with its color, separated by ";", so stops at 0 and 100000
	     // give "0f <first color>;65536f <second color>". At least one stop is needed, and the
	     // positions list must be at least as long as the colors list.
	     List<String> colrosList = new ArrayList<String>();
	     if((pathGradientFill.getStopPositions() == null) || (pathGradientFill.getStopColors() == null)){
	   		return colrosList;
	     }
	   	
	   	 List<Float> position = pathGradientFill.getStopPositions();
	   	 List<ColorPropertyExt> colors = pathGradientFill.getStopColors();
			          
	   	 int first = 0;
	   	 // Only the first entry of getFillColorValue is read, so it must return a non-empty list
	   	 // for every stop.
	   	 String startColor = DocxShapeUtils.getFillColorValue(colors.get(first)).get(0);
	   	 colrosList.add(startColor);
	
	   	 StringBuffer pos = new StringBuffer();
	   	 for(int i=0; i<colors.size(); i++){
	   		pos.append(getPosition(position.get(i)) + " ");
	   		
			if(i == colors.size()-1){
				pos.append(DocxShapeUtils.getFillColorValue(colors.get(i)).get(0)); 
			}else{
				pos.append(DocxShapeUtils.getFillColorValue(colors.get(i)).get(0) + ";");
			}				
	   	 }
		colrosList.add(pos.toString());
						
		int last = colors.size() - 1;
		String endColor = DocxShapeUtils.getFillColorValue(colors.get(last)).get(0); //endcolor
		colrosList.add(endColor);
						
		String opacity = getOpacity2(colors); //opacity2
		if(opacity != null && !opacity.equals("65536f")){
			colrosList.add(opacity);
		}
	   	 return colrosList;
	}
    
   /**
    * 中心辐射渐变, 位置取反
    * 开始颜色, v:colors, 末端颜色, opacity2
    */
   private List<String> secondCenterRadiation(PathGradientFill pathGradientFill){
   	 // Same layout as firstCenterRadiation, but each position is mirrored as 100000 minus the
   	 // stored value while the colors keep their order. A stop at 25000 becomes 75000, written as
   	 // "49152f".
   	 List<String> colrosList = new ArrayList<String>();
   	 if((pathGradientFill.getStopPositions() != null) && (pathGradientFill.getStopColors() != null)){
   		 
   		 List<Float> position = pathGradientFill.getStopPositions();
   		 List<ColorPropertyExt> colors = pathGradientFill.getStopColors();
   			          
   		 int first = 0;
   		 String startColor = DocxShapeUtils.getFillColorValue(colors.get(first)).get(0);
   		 StringBuffer pos = new StringBuffer();
   		 colrosList.add(startColor);
   	
   		 for(int i=0; i<colors.size(); i++){
   			pos.append(getPosition(100000f - position.get(i)) + " ");
   			if(i == colors.size()-1){
   				pos.append(DocxShapeUtils.getFillColorValue(colors.get(i)).get(0)); 
   			}else{
   				pos.append(DocxShapeUtils.getFillColorValue(colors.get(i)).get(0) + ";");
   			}				
		 }
		colrosList.add(pos.toString());
		int last = colors.size() - 1;
		String endColor = DocxShapeUtils.getFillColorValue(colors.get(last)).get(0); //endcolor
		colrosList.add(endColor);
						
		String opacity = getOpacity2(colors); //opacity2
		if(opacity != null && !opacity.equals("65536f")){
			colrosList.add(opacity);
		}
   	 }
   	return colrosList;
   }
   
   
   /** 
    * 渐变颜色过渡方式为PresetColors
    * 开始颜色 = v:fillcolor
    * 渐变颜色 = v:colors
    * 末端颜色 = color2
    * 透明度    = o:opacity2
    */
   private List<String> firstMode(LinearGradientFill linearGradientFill){
	   // Same list layout and colors string as firstCenterRadiation, applied to a linear
	   // gradient's stops. An empty list is returned when stops or positions are null.
	   List<String> colorsList = new ArrayList<String>();
	   
	   List<ColorPropertyExt> colors = linearGradientFill.getStopColors();
	   List<Float> position = linearGradientFill.getStopPositions();
	   if((colors == null) || (position == null)){
		   return colorsList;
	   }
	   
	   int first = 0;
	   String startColor = DocxShapeUtils.getFillColorValue(colors.get(first)).get(0);
	   colorsList.add(startColor);
	   
	   StringBuffer vcolors = new StringBuffer();
	   
	   for(int i=0; i<colors.size(); i++){
		   vcolors.append(getPosition(position.get(i)) + " ");
		   
		   if(i == colors.size()-1){
			   vcolors.append(DocxShapeUtils.getFillColorValue(colors.get(i)).get(0)); 
		   }else{
			   vcolors.append(DocxShapeUtils.getFillColorValue(colors.get(i)).get(0) + ";");
		   }
	   }
	   colorsList.add(vcolors.toString());
	   
	   int last = colors.size() - 1;
	   String endColor = DocxShapeUtils.getFillColorValue(colors.get(last)).get(0);//endcolor
	   colorsList.add(endColor);
				
	   String opacity = getOpacity2(colors);
	   if(opacity != null && !opacity.equals("65536f")){
		   colorsList.add(opacity);
	   }
	   return colorsList;
   }
   
   /** 
    * 渐变颜色过渡方式为PresetColors, 位置取反
    * 开始颜色 = v:fillcolor
    * 渐变颜色 = v:colors
    * 末端颜色 = color2
    * 透明度    = o:opacity2
    */
   private List<String> secondMode(LinearGradientFill linearGradientFill){
	   // Mirrors positions the same way as secondCenterRadiation, so a stop at 0 is written as
	   // "65536f" and one at 100000 as "0f".
	   List<String> colorsList = new ArrayList<String>();
	   if((linearGradientFill.getStopPositions() != null) && (linearGradientFill.getStopColors() != null)){
		   List<Float> position = linearGradientFill.getStopPositions();
		   List<ColorPropertyExt> colors = linearGradientFill.getStopColors();
		   String startColor = DocxShapeUtils.getFillColorValue(colors.get(0)).get(0);
		   StringBuffer vcolos = new StringBuffer();
		   colorsList.add(startColor);
		   
		   for(int i=0; i<colors.size(); i++){
			   vcolos.append(getPosition(100000f - position.get(i)) + " ");
			   if(i == colors.size()-1){
				   vcolos.append(DocxShapeUtils.getFillColorValue(colors.get(i)).get(0)); 
			   }else{
				   vcolos.append(DocxShapeUtils.getFillColorValue(colors.get(i)).get(0) + ";");
			   }
		   }
		   colorsList.add(vcolos.toString());
		   
		   int last = colors.size() - 1;
		   String endColors = DocxShapeUtils.getFillColorValue(colors.get(last)).get(0);
		   colorsList.add(endColors);
		   
		   String opacity = getOpacity2(colors);
		   if(opacity != null && !opacity.equals("65536f")){
			   colorsList.add(opacity);
		   }
	   }
	   return colorsList;
   }
   
   /**
    * 渐变颜色过渡方式为PresetColors, 取前一半颜色, 位置加倍
    * 开始颜色 = v:fillcolor
    * 渐变颜色 = v:colors
    * 末端颜色 = color2
    * 透明度    = o:opacity2
    */
   private List<String> thirdMode(LinearGradientFill linearGradientFill){
	   // Uses only the first size/2 stops (integer division), with positions doubled, then drops
	   // the trailing ";". With stops at 0, 25000, 50000 and 100000, only the first two are used,
	   // at "0f" and "32768f". The end color is still the last stop of the full list. A single
	   // stop leaves the buffer empty, and substring(0, -1) then throws
	   // StringIndexOutOfBoundsException.
	   List<String> colorsList = new ArrayList<String>();
	   if((linearGradientFill.getStopPositions() != null) && (linearGradientFill.getStopColors() != null)){
		   List<Float> position = linearGradientFill.getStopPositions();
		   List<ColorPropertyExt> colors = linearGradientFill.getStopColors();
		   
		   String startColor = DocxShapeUtils.getFillColorValue(colors.get(0)).get(0);
		   StringBuffer newColors = new StringBuffer();
		   colorsList.add(startColor);
		   
		   for(int i=0; i<colors.size()/2; i++){
			   newColors.append(getPosition(position.get(i) * 2f) + " "); 
			   newColors.append(DocxShapeUtils.getFillColorValue(colors.get(i)).get(0) + ";");
		   }
		   colorsList.add(newColors.toString().substring(0, newColors.length()-1));
		   
		   int last = colors.size()-1;
		   String endColor = DocxShapeUtils.getFillColorValue(colors.get(last)).get(0);
		   colorsList.add(endColor);
		   
		   String opacity = getOpacity2(colors);
		   if(opacity != null && !opacity.equals("65536f")){
			   colorsList.add(opacity);
		   }
	   }
	   return colorsList;
   }
   
   /**
    * 渐变颜色过渡方式为PresetColors, 取前一半颜色, 位置加倍后取反
    * 开始颜色 = v:fillcolor
    * 渐变颜色 = v:colors
    * 末端颜色 = color2
    * 透明度    = o:opacity2
    */
   private List<String> fourthMode(LinearGradientFill linearGradientFill){
	   // Like thirdMode, but each doubled position is mirrored as 100000 minus twice the value, so
	   // stops at 0 and 25000 come out as "65536f" and "32768f". It has the same two-stop minimum.
	   List<String> colorsList = new ArrayList<String>();
	   if((linearGradientFill.getStopPositions() != null) && (linearGradientFill.getStopColors() != null)){
		   List<Float> position = linearGradientFill.getStopPositions();
		   List<ColorPropertyExt> colors = linearGradientFill.getStopColors();

		   String startColor= DocxShapeUtils.getFillColorValue(colors.get(0)).get(0);
		   StringBuffer newColors = new StringBuffer();
		   colorsList.add(startColor);
		   
		   for(int i=0; i<colors.size()/2; i++){
			   newColors.append(getPosition(100000f - position.get(i) * 2f) + " ");
			   newColors.append(DocxShapeUtils.getFillColorValue(colors.get(i)).get(0) + ";");
		   }
		   colorsList.add(newColors.toString().substring(0, newColors.length()-1));
		   
		   int last = colors.size()-1;
		   String endColor = DocxShapeUtils.getFillColorValue(colors.get(last)).get(0);
		   colorsList.add(endColor);
		   
		   String opacity = getOpacity2(colors);
		   if(opacity != null && !opacity.equals("65536f")){
			   colorsList.add(opacity);
		   }
	   }
	   return colorsList;
   }

    /**
     * Only the first filter of the first stop is examined; no filters, or an alpha filter in any
     * other place, gives null. The value is scaled from 0..100000 to 0..65536 and truncated, not
     * rounded up as in getSigmaColor, so 33333 gives "21845f". An alpha of 100000 gives "65536f",
     * which every caller discards.
     */
    private String getOpacity2(List<ColorPropertyExt> colors){
    	if((colors.get(0).getColorFilters() != null) && !(colors.get(0).getColorFilters().isEmpty())){
    		Class<AlphaColorFilter> clas = AlphaColorFilter.class;
    		AlphaColorFilter af = null;
    		ColorFilter filter = colors.get(0).getColorFilters().get(0);
    		if(clas.isInstance(filter)){
    			af = (AlphaColorFilter) filter;
    			float alpha = af.getAlphaColorFilter();
    	   		float opacity = alpha / 1000f / 100 * 65536;
				return (int)opacity + "f";
    		}
    	}
    	return null;
    }
    
    /**每个stop的position(0~100000) --> (0~65536)f */
    private String getPosition(float position){
    	// Math.round maps the 0..100000 stop scale onto 0..65536, so 50000 becomes 32768 and is
    	// written as "32768f".
    	int x = Math.round(position* 65536 /100000);
		return x + "f";
    }
}
