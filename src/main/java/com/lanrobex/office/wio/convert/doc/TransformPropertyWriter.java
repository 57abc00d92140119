/*
 * Converts a shape's transform into OliveArt drawing records: flip flags on the shape record, a
 * rotation property, anchor or child-anchor coordinates, group coordinate bounds and a
 * grouping-type property. The constructor keeps the target records, shape and character position,
 * and writeContent later passes them to writeTransformProperty, which fills them in place. Nothing
 * is written unless the shape has a transform, and writeBasic adds nothing.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.drawing.oliveart.property.OliveArtSimpleProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtChildAnchor;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSp;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSpgr;
import com.lanrobex.office.drawing.oliveart.record.OliveArtTertiaryOPT;
import com.lanrobex.office.wio.convert.ShapeUtils;
import com.lanrobex.office.wio.convert.doc.drawing.OliveArtClientAnchorWord;
import com.lanrobex.office.wio.docmodel.geometry.ITransformPropertyWriter;
import com.lanrobex.office.wio.docmodel.geometry.TransformProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.wio.docmodel.geometry.util.ShapeGroupingType;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.word.content.Shape;

import java.io.IOException;

public class TransformPropertyWriter implements ITransformPropertyWriter {

	/**
	 * Target records and source shape held from construction until writeContent fills them;
	 * cpIndex is handed to the client anchor only for shapes with an around type.
	 */
	OliveArtSpgr spgr;
	OliveArtSp sp;
	OliveArtOPT opt;
	OliveArtTertiaryOPT tertiaryOPT;
	OliveArtClientAnchorWord clientAnchor;
	OliveArtChildAnchor childAnchor;
	Shape shape;
	int cpIndex;

	public TransformPropertyWriter(OliveArtSpgr spgr, OliveArtSp sp,
			OliveArtOPT opt, OliveArtTertiaryOPT tertiaryOPT,
			OliveArtClientAnchorWord clientAnchor,
			OliveArtChildAnchor childAnchor, Shape shape, int cpIndex) {
		this.spgr = spgr;
		this.sp = sp;
		this.opt = opt;
		this.tertiaryOPT = tertiaryOPT;
		this.clientAnchor = clientAnchor;
		this.childAnchor = childAnchor;
		this.shape = shape;
		this.cpIndex = cpIndex;
	}

	@Override
	public void writeContent() throws IOException {
		// A shape with no transform leaves every record untouched.
		TransformProperty transform = shape.getShapeTransform();
		if (transform != null) {
			writeTransformProperty(transform, spgr, sp, opt, tertiaryOPT,
					clientAnchor, childAnchor, shape, cpIndex);
		}
	}

	@Override
	public void writeBasic() throws IOException {
	}

	private void writeTransformProperty(TransformProperty transform,
			OliveArtSpgr spgr, OliveArtSp sp, OliveArtOPT opt,
			OliveArtTertiaryOPT tertiaryOPT,
			OliveArtClientAnchorWord clientAnchor,
			OliveArtChildAnchor childAnchor, Shape shape, int cpIndex) {
		BooleanProperty flipV = transform.getVerticalFlip();
		BooleanProperty flipH = transform.getHorizontalFlip();
		// Both flips are read as plain booleans, so the transform must supply non-null flip
		// properties.
		boolean isVertFlip = flipV.getBooleanValue();
		boolean isHorizFlip = flipH.getBooleanValue();
		sp.setFlipVertFlag(isVertFlip);
		sp.setFlipHorizFlag(isHorizFlip);
		double rotValue = transform.getRotation().getValue();
		// The stored angle is divided into degrees, e.g. 5400000 becomes 90.
		rotValue = rotValue / 60000;

		// 对于使用了翻转的图形，word中的旋转角度与ppt中的旋转角度，需要进行转换
		if (isHorizFlip && !isVertFlip) {
			rotValue = 360 - rotValue;
		} else if (!isHorizFlip && isVertFlip) {
			rotValue = 360 - rotValue;
		}

		int rotationValue = DocShapeUtils.formatRotation(rotValue);
		// A formatted rotation of zero adds no property 0x0004 at all.
		if (rotationValue != 0) {
			opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0004,
					false, false, rotationValue));
		}

		WidthProperty pictureOffsetX = transform.getOffsetX();
		WidthProperty pictureOffsetY = transform.getOffsetY();
		WidthProperty pictureWidth = transform.getWidth();
		WidthProperty pictureHeight = transform.getHeight();

		// Casting to int drops any fractional part of the offsets and size.
		int x = (int) pictureOffsetX.getValue();
		int y = (int) pictureOffsetY.getValue();
		int width = (int) pictureWidth.getValue();
		int height = (int) pictureHeight.getValue();
		
		if(shape.IsSwapWH()){
			// 互换宽高，中心点不变
			int centerX = x + width/2; 
			int centerY = y + height/2;
			int tmp = width+height;
			height = tmp - height;
			width = tmp - height;
			x = centerX - width/2;
			y = centerY - height/2;
		}
		
		// Shapes with an around type are positioned through the client anchor instead, so the
		// computed box is not written to the child anchor in this branch.
		if(shape.HasAroundType()){
			clientAnchor.setClientAnchor(cpIndex);
			if (ShapeAroundType.Inline == shape.AroundType()){
				// The existing value is read first so bits already set in 0x053F are kept when the
				// new bits are ORed in; a missing property starts from 0.
				OliveArtSimpleProperty obj = (OliveArtSimpleProperty) tertiaryOPT.getOliveArtPropertyById(0x053F);
				int oldValue = 0;
				if(obj != null){
					oldValue = obj.getValue();
				}
				tertiaryOPT.addOliveArtProperty(new OliveArtSimpleProperty((short)0x053F, false, false, oldValue | 0x00010001));
			} else if (ShapeAroundType.LineInTextBelow == shape.AroundType()){
				OliveArtSimpleProperty obj = (OliveArtSimpleProperty) opt.getOliveArtPropertyById(0x03BF);
				int oldValue = 0;
				if(obj != null){
					oldValue = obj.getValue();
				}
				opt.addOliveArtProperty(new OliveArtSimpleProperty((short)0x03BF, false, false, oldValue | 0x00200020));
			}
			
		} else{
			// The child anchor stores corners, not size: x=30, width=40 gives left 30, right 70.
			childAnchor.setXleft(x);
			childAnchor.setYtop(y);
			childAnchor.setXright(x + width);
			childAnchor.setYbottom(y + height);
		}

		// Group shapes also record their inner coordinate space, e.g. child offset 10 and child
		// width 200 give X1=10, X2=210.
		if (shape.isGroupShape()) {
			WidthProperty groupChildOffsetX = transform.getChildOffsetX();
			WidthProperty groupChildOffsetY = transform.getChildOffsetY();
			WidthProperty groupChildExtentWidth = transform.getChildWidth();
			WidthProperty groupChildExtentHeight = transform.getChildHeight();
			int childx = (int) groupChildOffsetX.getValue();
			int childy = (int) groupChildOffsetY.getValue();
			int childwidth = (int) groupChildExtentWidth.getValue();
			int childheight = (int) groupChildExtentHeight.getValue();
			spgr.setRectX1(childx);
			spgr.setRectY1(childy);
			spgr.setRectX2(childx + childwidth);
			spgr.setRectY2(childy + childheight);
		}
		if(shape.getShapeProperty() != null && shape.getShapeProperty().getShapeGroupingType() != null){
			// The grouping value is cast to ShapeGroupingType and mapped to an int before being
			// stored as tertiary property 0x0500.
			ShapeGroupingType type = (ShapeGroupingType) shape.getShapeProperty().getShapeGroupingType().getValue();
			int groupingType = ShapeUtils.shapeGroupingTypeInt(type);
			tertiaryOPT.addOliveArtProperty(new OliveArtSimpleProperty((short) 0x0500,
					false, false, groupingType));
		}
	}

}
