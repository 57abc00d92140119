/*
 * Turns the line settings of a shape, held as numbered entries in an OliveArtOPT table, into a
 * LineProperty outline model for the given shape type. getLineProperty is the only entry point. It
 * returns fixed defaults when the table is null, and an unfilled line when property 511 or the
 * shape type marks the line as off. Otherwise each private helper reads one property id, maps the
 * raw value through DocShapeUtils, and falls back to a default when the entry is absent. The
 * pattern-fill path also reads docImporter's bseList and registers an image with its loader, so
 * building a line can add images as a side effect.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.drawing.common.Freeform;
import com.lanrobex.office.drawing.oliveart.property.OliveArtProperty;
import com.lanrobex.office.drawing.oliveart.property.OliveArtSimpleProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.drawing.util.LittleEndian;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.geometry.EnumProperty;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.wio.docmodel.geometry.ILinePropertyFactory;
import com.lanrobex.office.wio.docmodel.geometry.LineDashProperty;
import com.lanrobex.office.wio.docmodel.geometry.LineProperty;
import com.lanrobex.office.wio.docmodel.geometry.PercentageProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.LineCompoundType;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

import java.io.IOException;
import java.util.Arrays;

public class LinePropertyFactory implements ILinePropertyFactory {
	/**
	 * May be null, in which case getLineProperty returns only a default width and a dark solid
	 * fill. The helpers dereference it without checking, so they are reached only after that null
	 * test.
	 */
	OliveArtOPT opt;
	/**
	 * Compared against 75 to decide whether the line is off, and against 0 and 100 to decide
	 * whether join and cap get defaults when the table gives none.
	 */
	short shapeType;
	DocImporter docImporter;

	public LinePropertyFactory(OliveArtOPT opt,short shapeType,DocImporter docImporter) {
		this.opt = opt;
		this.shapeType = shapeType;
		this.docImporter = docImporter;
	}

	@Override
	public LineProperty getLineProperty() {
		LineProperty.Builder builder = new LineProperty.Builder();
		// With no property table at all, the line keeps a width of 9525 and a dark solid fill, and
		// every other attribute is left as the builder's own default.
		if (opt == null) {
			builder.setWidth(WidthProperty.create(3,9525l));
			builder.setFill(new FillProperty.SolidFill(ColorPropertyExt.DARK));
			return builder.build();
		}
		
		// Both entries are cast to OliveArtSimpleProperty, so a different property subtype stored
		// under 459 or 511 would throw ClassCastException.
		OliveArtSimpleProperty fNoLineDrawDash = (OliveArtSimpleProperty)opt.getOliveArtPropertyById(459);
		OliveArtSimpleProperty fLineIsBackgroundSimple = (OliveArtSimpleProperty)opt.getOliveArtPropertyById(511);
		
		// 线条被关闭时不填充
		if((fLineIsBackgroundSimple == null && 75 == shapeType) 
				||( fLineIsBackgroundSimple != null && (fLineIsBackgroundSimple.getValue() & 0x00080000)!=0  && (fLineIsBackgroundSimple.getValue() & 0x00000008)==0) ){
			
			// Reached when the line is off, either because shape type 75 has no 511 entry or
			// because 511 has bit 0x00080000 set and bit 0x00000008 clear. Only the width from 459
			// is kept, and no other line attribute is read.
			if(fNoLineDrawDash!=null){
				builder.setWidth(WidthProperty.create(3, fNoLineDrawDash.getValue()));
			}
			builder.setFill(FillProperty.NoFill.getInstance());			
			return builder.build();
		}
		
		// An explicit 459 always wins. Without 459, width stays 9525 only if 511 has both
		// 0x00080000 and 0x00000008 set, or has both 0x00100000 and 0x00000010 set while 769 is
		// absent; otherwise it drops to 0. For example, 511 = 0x00080008 keeps 9525, and 511 = 0
		// gives 0.
		int width = 9525;
		if(fNoLineDrawDash==null){
			if(fLineIsBackgroundSimple!=null){
				width = !(((fLineIsBackgroundSimple.getValue() & 0x00080000)!=0  && (fLineIsBackgroundSimple.getValue() & 0x00000008)!=0)
						||((fLineIsBackgroundSimple.getValue() & 0x00100000)!=0  && (fLineIsBackgroundSimple.getValue() & 0x00000010)!=0
								&& (OliveArtSimpleProperty)opt.getOliveArtPropertyById(769) == null))?0:9525;
			}			
		}else{
			width = fNoLineDrawDash.getValue();
		}
		builder.setWidth(WidthProperty.create(3, width));
		
		builder.setCompoundType(getCompoundType(opt));
		builder.setDash(getLineDash(opt));
		// Null only when property 452 asks for a pattern but the texture index cannot be resolved,
		// in which case no fill is set on the builder.
		FillProperty lineFillProperty = getLineFillProperty(opt);
		if(lineFillProperty!=null){
			builder.setFill(lineFillProperty);
		}		
		
		// Head ends use ids 464, 466 and 467, and tail ends use 465, 468 and 469. Missing entries
		// become NONE or Medium, not null.
		builder.setHeadLineEndType(getLineEndType(opt, 464));
		builder.setHeadLineEndWidth(getLineEndWidth(opt, 466));
		builder.setHeadLineEndLength(getLineEndLength(opt, 467));
		
		builder.setTailLineEndType(getLineEndType(opt, 465));
		builder.setTailLineEndWidth(getLineEndWidth(opt, 468));
		builder.setTailLineEndLength(getLineEndLength(opt, 469));
		
		// Default join and cap are supplied only for shape types 0 and 100. For every other type,
		// an absent entry leaves them unset.
		boolean isClose = shapeType == 0 || 100 == shapeType;
		EnumProperty<LineStyle.LineJoin> lineJoin =  getLineJoin(opt);
		if(lineJoin!=null){
			builder.setLineJoin(lineJoin);
		}else if(isClose){
			// 没有给出时默认是Round
			builder.setLineJoin(new EnumProperty<LineStyle.LineJoin>(LineStyle.LineJoin.Round));
		}
		
		PercentageProperty lineJoinMiterLimit = getLineJoinMiterLimit(opt);
		if(lineJoinMiterLimit!=null){
			builder.setLineJoinMiterLimit(lineJoinMiterLimit);
		}
		
		EnumProperty<LineStyle.LineCap> lineCap = getLineCap(opt);
		if(lineCap!=null){
			builder.setCap(lineCap);
		}else if(isClose){
			// 路径闭合时默认是Round
			if(isClose(opt)){
				builder.setCap(new EnumProperty<LineStyle.LineCap>(LineStyle.LineCap.Round));
			}else{
				// 路径未闭合时默认是Flat
				builder.setCap(new EnumProperty<LineStyle.LineCap>(LineStyle.LineCap.Flat));
			}
		}
				
		// Alignment is always CENTER, because no property in the table is consulted for it.
		EnumProperty<LineStyle.LineStrokeAlignment> strokeAlignment = new  EnumProperty<LineStyle.LineStrokeAlignment>(LineStyle.LineStrokeAlignment.CENTER);
		builder.setStrokeAlignment(strokeAlignment);
		
		return builder.build();
	}
	
	/**
	 * Reads the segment count from the first two bytes in little-endian order, then compares the
	 * last two elements with Freeform's markers. The path counts as closed when the last element
	 * is a close, or when the last is an end and the one before it is a close. A null or empty
	 * segment array gives false.
	 */
	private boolean isClose(OliveArtOPT opt){
		if(opt!=null){
			byte[] segmentsInfo = opt.getSegmentsInfo();
			if(segmentsInfo!=null && segmentsInfo.length > 0){
				short max = LittleEndian.getShort(segmentsInfo, 0);			
				byte[] lastElement =  Freeform.getElement(max - 1, segmentsInfo);
				byte[] secondLastElement = Freeform.getElement(max - 2, segmentsInfo);
				if(Arrays.equals(lastElement,Freeform.SEGMENTINFO_CLOSE)){
					return true;
				}else if(Arrays.equals(lastElement,Freeform.SEGMENTINFO_END) && Arrays.equals(secondLastElement,Freeform.SEGMENTINFO_CLOSE)){
					return true;
				}				
			}
		}
		return false;
	}
	
	/**
	 * Defaults to SINGLE_LINE when 461 is absent, and otherwise maps the raw value through
	 * DocShapeUtils.
	 */
	private EnumProperty<LineCompoundType> getCompoundType( OliveArtOPT opt) {
		OliveArtProperty property = opt.getOliveArtPropertyById(461);
		if (property != null) {
			int type = property.getValue();
			return new EnumProperty<LineCompoundType>(DocShapeUtils.getLineCompoundType(type));
		}
		return new EnumProperty<LineCompoundType>(LineCompoundType.SINGLE_LINE);
	}

	/**
	 * Defaults to SOLID when 462 is absent.
	 */
	private LineDashProperty getLineDash( OliveArtOPT opt) {
		OliveArtProperty property = opt.getOliveArtPropertyById(462);
		if (property != null) {
			int valueFromType = property.getValue();
			return DocShapeUtils.getLineDashProperty(valueFromType);
		}
		return LineDashProperty.SOLID;
	}

	private FillProperty getLineFillProperty(
			 OliveArtOPT opt) {
		OliveArtProperty fillStylePattern = opt.getOliveArtPropertyById(452);
		OliveArtProperty lineFillColor = opt.getOliveArtPropertyById(449);
		// The opacity is computed up front, but it is attached to the fill only when property 449
		// itself is present.
		int fillOpacity = DocShapeUtils.getOpacity(opt, (short) 449);
		// A 452 value of exactly 1 selects the pattern path; any other value, or an absent entry,
		// gives a solid fill.
		if (fillStylePattern != null && 1 == fillStylePattern.getValue()) {
			OliveArtProperty patternTextureProperty = opt.getOliveArtPropertyById(453);
			// Property 453 is a 1-based index into bseList. For example, the value 1 selects
			// element 0. Values of 0, values beyond the list size, or a null list skip the pattern
			// and make the method return null.
			if (patternTextureProperty != null && this.docImporter.bseList!=null
					&& patternTextureProperty.getValue() >= 1
					&& patternTextureProperty.getValue() <= this.docImporter.bseList.size()) {
				
				int indexId = patternTextureProperty.getValue()-1;
				int imgOffset = this.docImporter.bseList.get(indexId).getOffset();
				DocImage patternImage = null;
				try {
					patternImage = new DocImage(
							this.docImporter._imgLoaderWordDocument, imgOffset,ImageSource.PictureAnchorType.Anchor);
				} catch (IOException e){
					// If the image cannot be read, an empty DocImage is registered instead, so the
					// pattern still receives an id from the loader.
					patternImage = new DocImage();
				}
				IntProperty patternId = IntProperty.create(this.docImporter.getLoader().addImage(patternImage));

				OliveArtProperty patternFgColor = opt
						.getOliveArtPropertyById(448);
				OliveArtProperty patternBgColor = opt
						.getOliveArtPropertyById(450);
				ColorPropertyExt fgColor = null;
				ColorPropertyExt bgColor = null;
				// Missing foreground (448) and background (450) colors default to DARK and White
				// respectively.
				if (patternFgColor == null) {
					fgColor = ColorPropertyExt.DARK;
				} else {
					fgColor = ColorPropertyExt.formRGBBase(DocShapeUtils
							.getColor(patternFgColor.getValue()).getRGB());
				}
				if (patternBgColor == null) {
					bgColor =  ColorPropertyExt.White;
				} else {
					bgColor = ColorPropertyExt.formRGBBase(DocShapeUtils
							.getColor(patternBgColor.getValue()).getRGB());
				}

				
				
				if(lineFillColor!=null){
					return new FillProperty.PatternFill(
							patternId, bgColor, fgColor,
							PercentageProperty.create(fillOpacity));
				}else{
					return new FillProperty.PatternFill(
							patternId, bgColor, fgColor,
							null);
				}
			}			
		} else {
			// The solid color comes from DocShapeUtils.getLineColor when 448 exists, and is DARK
			// otherwise.
			ColorPropertyExt color = null;
			if (opt.getOliveArtPropertyById(448) != null) {
				color = ColorPropertyExt.formRGBBase(DocShapeUtils
						.getLineColor(opt).getRGB());
			} else {
				color =ColorPropertyExt.DARK;
			}
			if(lineFillColor!=null){
				return new FillProperty.SolidFill(color,new PercentageProperty(fillOpacity));
			}else{
				return new FillProperty.SolidFill(color);
			}
		}
		return null;
	}

	/**
	 * An absent entry gives NONE rather than null, so every line always has explicit head and tail
	 * end types.
	 */
	private EnumProperty<LineStyle.EndType> getLineEndType(OliveArtOPT opt, int id) {
		OliveArtProperty endTypeProperty = opt.getOliveArtPropertyById(id);
		if (endTypeProperty == null) {
			return new EnumProperty<LineStyle.EndType>(
					LineStyle.EndType.NONE);
		}
		int endType = endTypeProperty.getValue();
		return new EnumProperty<LineStyle.EndType>(
				DocShapeUtils.getEndType(endType));
	}
	
	private EnumProperty<LineStyle.EndWidth> getLineEndWidth(OliveArtOPT opt, int id){
		OliveArtProperty property = opt.getOliveArtPropertyById(id);
		if (property != null) {
			int type = property.getValue();
			return new EnumProperty<LineStyle.EndWidth>(
					DocShapeUtils.getEndWidth(type));
		}
		return new EnumProperty<LineStyle.EndWidth>(
				LineStyle.EndWidth.Medium);
	}
	
	private EnumProperty<LineStyle.EndLength> getLineEndLength(OliveArtOPT opt, int id){
		OliveArtProperty property = opt.getOliveArtPropertyById(id);
		if (property != null) {
			int type = property.getValue();
			return new EnumProperty<LineStyle.EndLength>(
					DocShapeUtils.getEndLength(type));
		}
		return new EnumProperty<LineStyle.EndLength>(
				LineStyle.EndLength.Medium);
	}
	
	/**
	 * Returns null instead of a default so that getLineProperty can choose Round only for shape
	 * types 0 and 100.
	 */
	private EnumProperty<LineStyle.LineJoin> getLineJoin(OliveArtOPT opt){
		OliveArtProperty property = opt.getOliveArtPropertyById(470);
		if (property != null) {
			int type = property.getValue();
			return new EnumProperty<LineStyle.LineJoin>(
					DocShapeUtils.getLineJoin(type));
		}
		return null;
	}
	
	/**
	 * Scales the raw value by 1000/65536 and rounds. For example, 524288 becomes 524288 × 1000 /
	 * 65536 = 8000, and 98304 becomes 1500.
	 */
	private PercentageProperty getLineJoinMiterLimit(OliveArtOPT opt){
		OliveArtProperty property = opt.getOliveArtPropertyById(460);
		if(property!=null){
			int value = property.getValue();
			value = (int)Math.round(value*1000.0/65536.0);
			return new PercentageProperty(value);
		}
		return null;
	}
	
	/**
	 * Returns null when 471 is absent, so the caller can choose Round or Flat from the path's
	 * closure.
	 */
	private EnumProperty<LineStyle.LineCap> getLineCap(OliveArtOPT opt){
		OliveArtProperty property = opt.getOliveArtPropertyById(471);
		if(property!=null){
			int value = property.getValue();
			return new EnumProperty<LineStyle.LineCap>(
					DocShapeUtils.getLineCap(value));
		}
		return null;
	}

}
