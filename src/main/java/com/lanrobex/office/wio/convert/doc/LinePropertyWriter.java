/*
 * Writes a shape's outline LineProperty into an OliveArtOPT table as simple properties, using the
 * same ids that LinePropertyFactory reads. writeContent fetches the outline from the shape and
 * hands it to writeLineProperty, which does nothing when the outline or its fill is null. A NoFill
 * only sets bit 0x00080000 in property 511. Any other fill also sets bit 0x00000008, then writes
 * opacity, color or pattern, width, compound type, dash, line ends, join, miter limit and cap.
 * Each of these is skipped when absent or equal to a default value.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.drawing.oliveart.property.OliveArtSimpleProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.geometry.EnumProperty;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.wio.docmodel.geometry.ILinePropertyWriter;
import com.lanrobex.office.wio.docmodel.geometry.LineDashProperty;
import com.lanrobex.office.wio.docmodel.geometry.LineProperty;
import com.lanrobex.office.wio.docmodel.geometry.PercentageProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.LineCompoundType;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapePropertyType;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.word.content.Shape;

import java.io.IOException;

public class LinePropertyWriter implements ILinePropertyWriter {
	Shape shape;
	OliveArtOPT opt;
	/**
	 * Used only by the pattern path, to look up or add the image index that property 453 refers
	 * to.
	 */
	DrawingWriter drawingWriter;
	public LinePropertyWriter(Shape shape,OliveArtOPT opt,DrawingWriter drawingWriter){
		this.shape = shape;
		this.opt = opt;
		this.drawingWriter = drawingWriter;
	}
	@Override
	public void writeContent() throws IOException {
		LineProperty lineProperty = shape.getShapeOutline();
		if(lineProperty!=null){
			writeLineProperty(lineProperty,opt,drawingWriter);
		}
	}
	
	private void writeLineProperty(final LineProperty lineProperty,OliveArtOPT opt,DrawingWriter drawingWriter) throws IOException{
		FillProperty fill = lineProperty.getFill();
		if(fill!=null){
			// For NoFill, any existing 511 value is kept and only bit 0x00080000 is ORed in, so a
			// 0x00000008 bit already present stays set. An absent 511 is written as 0x00080000,
			// and no width, dash or other attribute is written.
			if(FillProperty.NoFill.class.isInstance(fill)){
				OliveArtSimpleProperty property = (OliveArtSimpleProperty)opt.getOliveArtPropertyById(511);
				int value = property!=null?property.getValue():0x00080000;
				value = (value | 0x00080000); 
				opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 511, false, false, value));
			}else{
				OliveArtSimpleProperty property = (OliveArtSimpleProperty)opt.getOliveArtPropertyById(511);
				// The existing 511 bits are preserved and 0x00080008 is ORed in. For example, an
				// absent entry becomes 0x00080008, and 0x00100010 becomes 0x00180018.
				int value = property!=null?property.getValue():0x00080008;
				value = (value | 0x00080008);
				opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 511, false, false, value));
				
				PercentageProperty fillOpacity = fill.getFillOpacity();
				if(fillOpacity!=null){
					int opacity = fillOpacity.getPercentageRepresentValue();
					opacity = DocShapeUtils.revertOpacity(opacity);
					// After conversion by DocShapeUtils.revertOpacity, a value of 65536 is not
					// written, so property 449 appears only for other opacities.
					if(opacity!=65536){
						opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 449, false, false, opacity));
					}
				}
				
				// Fill types other than solid and pattern get no color properties, but the width
				// and style entries below are still written.
				if( FillProperty.SolidFill.class.isInstance(fill)){
					writeLineSolidFill((FillProperty.SolidFill)fill,opt);					
				}else if( FillProperty.PatternFill.class.isInstance(fill)){
					FillProperty.PatternFill patternFill = (FillProperty.PatternFill)fill;
					writeLinePatternFill(patternFill,opt,drawingWriter);
				}
				
				WidthProperty shapeWidth = lineProperty.getWidth();
				if(shapeWidth!=null){
					// The width is read with unit code 3 and rounded when written. Both 9525 and 0
					// are omitted, so for example 12700.4 is stored as 12700.
					double width = shapeWidth.getValue(3);
					if(width!=9525 && width!=0 ){ // 默认值（9525）不写入
						opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 459, false, false, (int)Math.round(width)));
					}
				}
				
				EnumProperty<LineCompoundType> compoundType = lineProperty.getCompoundType();
				if(compoundType!=null){
					LineCompoundType type = compoundType.getValue();			
					// SINGLE_LINE is not written, which matches the factory's default when 461 is
					// absent.
					if(!type.equals(LineCompoundType.SINGLE_LINE)){
						opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 461, false, false,
								 DocShapeUtils.getValueFromLineCompoundType(type)));
					}
				}
				
				LineDashProperty dash = lineProperty.getDash();
				if(dash!=null && !dash.equals(LineDashProperty.SOLID)){
					opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 462, false, false,
							DocShapeUtils.getValueFromLineDashProperty(dash )));
				}
				
				EnumProperty<LineStyle.EndType> headLineEndType = lineProperty.getHeadLineEndType();
				EnumProperty<LineStyle.EndWidth> headLineEndWidth = lineProperty.getHeadLineEndWidth();
				EnumProperty<LineStyle.EndLength> headLineEndLength = lineProperty.getHeadLineEndLength();
				// NONE end types and Medium end widths and lengths are not written. These are the
				// values the factory assumes when ids 464 to 469 are missing.
				if(headLineEndType!=null && !headLineEndType.getValue().equals(LineStyle.EndType.NONE)) {
					opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 464, false, false,
							 DocShapeUtils.getValueFromEndTypeEnum(headLineEndType)));
				}
				
				if(headLineEndWidth!=null&&  !headLineEndWidth.getValue().equals(LineStyle.EndWidth.Medium)){
					opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 466, false, false,
							 DocShapeUtils.getValueFromEndWidthEnum(headLineEndWidth)));
				}
				if(headLineEndLength!=null && !headLineEndLength.getValue().equals(LineStyle.EndLength.Medium)){
					opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 467, false, false,
							 DocShapeUtils.getValueFromEndLengthEnum(headLineEndLength)));
				}
				
				EnumProperty<LineStyle.EndType> tailLineEndType = lineProperty.getTailLineEndType();
				EnumProperty<LineStyle.EndWidth> tailLineEndWidth = lineProperty.getTailLineEndWidth();
				EnumProperty<LineStyle.EndLength> tailLineEndLength = lineProperty.getTailLineEndLength();
				if(tailLineEndType!=null && !tailLineEndType.getValue().equals(LineStyle.EndType.NONE) ) {
					opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 465, false, false,
							 DocShapeUtils.getValueFromEndTypeEnum(tailLineEndType)));
				}	
				if(tailLineEndWidth!=null && !tailLineEndWidth.getValue().equals(LineStyle.EndWidth.Medium)){
					opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 468, false, false,
							 DocShapeUtils.getValueFromEndWidthEnum(tailLineEndWidth)));
				}
				if(tailLineEndLength!=null && !tailLineEndLength.getValue().equals(LineStyle.EndLength.Medium) ){
					opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 469, false, false,
							DocShapeUtils.getValueFromEndLengthEnum(tailLineEndLength)));
				}				
				
				EnumProperty<LineStyle.LineJoin> lineJoin = lineProperty.getLineJoin();
				// A Bevel join is not written to 470.
				if(lineJoin!=null && !lineJoin.getValue().equals(LineStyle.LineJoin.Bevel)){
					opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 470, false, false,
							DocShapeUtils.getValueFromLineJoinEnum(lineJoin)));
				}
				
				PercentageProperty lineJoinMiterLimit = lineProperty.getLineJoinMiterLimit();
				if(lineJoinMiterLimit!=null ){
					// The percentage is scaled by 65536 and rounded. For example, 8.0 gives
					// 524288, which is treated as the default and not written, while 1.5 gives
					// 98304 and is stored in 460.
					int value2 = (int) (Math.round(lineJoinMiterLimit.getPercentage()*65536.0));
					if(value2!=524288){
						opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 460, false, false,
								value2));
					}
				}
				
				EnumProperty<LineStyle.LineCap> cap = lineProperty.getCap();
				// A Flat cap is not written to 471.
				if(cap!=null && !cap.getValue().equals(LineStyle.LineCap.Flat)){
					opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 471, false, false,
							DocShapeUtils.getValueFromLineCapEnum(cap)));
				}
				
				lineProperty.getStrokeAlignment();
			}
		}
	}
	
	/**
	 * The first element of the converted color array is stored in 448; a converted color of 0 is
	 * not written.
	 */
	private void writeLineSolidFill(FillProperty.SolidFill fill,OliveArtOPT opt){
		ColorPropertyExt fillColor = fill.getFillColor();
		if(fillColor!=null){
			int[] colorAndAlpha = DocShapeUtils.getPresentColorAndAlpha(fillColor, ShapePropertyType.DocShape);			
			if(colorAndAlpha!=null && colorAndAlpha[0]!=0){ // TODO 需要处理 fillColor=0 的情况
				opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 448, false, false,colorAndAlpha[0]));
			}
		}
	}
	
	private void writeLinePatternFill(final FillProperty.PatternFill fill,OliveArtOPT opt,DrawingWriter drawingWriter) throws IOException{
		// set fill pattern
		opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 452, false, false,1));
		// The index comes from the fill's pattern id through the BSE list, or otherwise from its
		// pattern enum. If neither resolves, it stays -1 and no colors or 453 entry are written.
		int patternIndex = -1;
		if(fill.getPatternId()!=null){
			patternIndex = DocShapeUtils.getBSEIndex(fill.getPatternId().getValue(), drawingWriter);
		}else if(fill.getPatternEnum()!=null){
			patternIndex = DocShapeUtils.getDIBPatternIndex(fill.getPatternEnum(), drawingWriter);
		}		
		
		if(patternIndex!=-1){
			ColorPropertyExt fgColor = fill.getFgColor();
			ColorPropertyExt bgColor = fill.getBgColor();
			
			// A foreground color that converts to 0 is not written to 448.
			if(fgColor!=null){
				int[] colorAndAlpha = DocShapeUtils.getPresentColorAndAlpha(fgColor, ShapePropertyType.DocShape);
				if(colorAndAlpha!=null && colorAndAlpha[0]!=0){
					opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 448, false, false,colorAndAlpha[0]));
				}
			}
			
			if(bgColor!=null){
				int[] colorAndAlpha = DocShapeUtils.getPresentColorAndAlpha(bgColor, ShapePropertyType.DocShape);
				if(colorAndAlpha!=null && colorAndAlpha[0]!=0xffffff){ // 白色
					opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 450, false, false,colorAndAlpha[0]));
				}
			}
			// The index is stored 1-based. For example, index 0 is written as 1, which the factory
			// turns back into element 0 of bseList.
			opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 453, false, true,patternIndex+1));
		}
	}
	@Override
	public void writeBasic() throws IOException {
		
	}
}
