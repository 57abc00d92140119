/*
 * Turns a shape's style string, optional wrap element and optional anchor lock into one
 * WrapProperty that says how text flows around the shape and where the shape sits. getWrapProperty
 * parses the style once with ExtractStyle and chooses a variant in a fixed order: the wrap
 * element's type first, then the anchor lock's presence, then the sign of the style's z-index, and
 * finally inline. Every variant except inline also gets a horizontal and a vertical position,
 * built the same way each time with defaults for missing style values. A null style string, or a
 * shape marked as inside a group, gives a null result.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.opc.vml.word.CT_AnchorLock;
import com.lanrobex.office.opc.vml.word.CT_Wrap;
import com.lanrobex.office.wio.docmodel.geometry.EnumProperty;
import com.lanrobex.office.wio.docmodel.geometry.HorizontalPositionProperty;
import com.lanrobex.office.wio.docmodel.geometry.IWrapPropertyFactory;
import com.lanrobex.office.wio.docmodel.geometry.VerticalPositionProperty;
import com.lanrobex.office.wio.docmodel.geometry.WrapProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.HorizontalAlignment;
import com.lanrobex.office.wio.docmodel.geometry.util.HorizontalRelativePositioning;
import com.lanrobex.office.wio.docmodel.geometry.util.TextWrappingSide;
import com.lanrobex.office.wio.docmodel.geometry.util.VerticalAlignment;
import com.lanrobex.office.wio.docmodel.geometry.util.VerticalRelativePositioning;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

/**
 * Holds only the four constructor inputs and keeps no other state. Each call to getWrapProperty
 * parses the style again and builds new objects, so repeated calls return equal but separate
 * results.
 */
public class WrapPropertyFactory implements IWrapPropertyFactory {

	/**
	 * Style text read through ExtractStyle. When it is null, getWrapProperty returns null without
	 * reading any other field.
	 */
	String strStyle;
	/**
	 * Its type string picks the wrap variant, and its side sets the wrapping side for square,
	 * tight and through only. May be null, and so may its type.
	 */
	CT_Wrap ct_wrap;
	/**
	 * Only null or non-null matters here. It is checked only when ct_wrap or its type is null, so
	 * a present wrap type always wins over an anchor lock.
	 */
	CT_AnchorLock ct_anchorLock;
	/**
	 * When true, getWrapProperty returns null no matter what the other three fields hold.
	 */
	boolean isInGroup;

	/**
	 * Stores the arguments as given with no checks, and any of them may be null. All validation
	 * happens later, in getWrapProperty.
	 */
	public WrapPropertyFactory(String strStyle, CT_Wrap ct_wrap, CT_AnchorLock ct_anchorLock, boolean isInGroup) {
		this.strStyle = strStyle;
		this.ct_wrap = ct_wrap;
		this.ct_anchorLock = ct_anchorLock;
		this.isInGroup = isInGroup;
	}
	
	/**
	 * Returns null in three cases: a null style string, isInGroup set to true, or a wrap type that
	 * matches none of the five strings. The matching uses equals, so it is case-sensitive;
	 * "Square", for example, matches nothing and leaves the result null. In every other case it
	 * returns exactly one built variant.
	 */
	@Override
	public WrapProperty getWrapProperty() 
	{
		// Stays null unless a branch assigns it, which is how the unmatched wrap type and the
		// group case both end up returning null.
		WrapProperty wrapProperty = null;
		// This check must come before the ExtractStyle constructor, which is only ever given a
		// non-null string.
		if (strStyle == null) return wrapProperty;
		
		// Parsed once here. All margin, wrap-distance, position and z-index lookups below read
		// from this one object.
		ExtractStyle extractStyle = new ExtractStyle(strStyle);
		
		// Grouped shapes skip every branch, so they get no wrap or position from this class.
		if(!isInGroup){
			// Both null checks are needed before equals is called. A wrap element with no type
			// falls through to the anchor-lock and z-index rules, just as a missing element does.
			if (ct_wrap != null && ct_wrap.type != null){
				//Determines whether the wrapping setting for a picture is none, square, tight, through, or topAndBottom.
				if (ct_wrap.type.equals("none")){
					// Inline carries no position or distances, so no style values are read on this
					// path.
					wrapProperty = new WrapProperty.WrapInline();
				}
				else if (ct_wrap.type.equals("square")){
					// Square is the only wrap type that copies all four wrap distances. It also
					// gets the text side and both positions.
					WrapProperty.WrapSquare.Builder squareBuilder = new WrapProperty.WrapSquare.Builder();
					
					// Both is the default when the wrap element has no side. Otherwise
					// DocxShapeUtils maps the side string.
					TextWrappingSide textWrappingSide = TextWrappingSide.Both;
					if (ct_wrap.side != null){
						textWrappingSide = DocxShapeUtils.getTextWrappingSide(ct_wrap.side);
					}
					squareBuilder.setTextWrappingSide(EnumProperty.create(textWrappingSide));
					
					// Each distance is set only when the style defines it; an absent one leaves
					// the builder's own default. Every width here passes the same first argument
					// 2, with the style string converted by DocxShapeUtils.getTwipsValue.
					if (extractStyle.getMsoWrapDistanceTop() != null){	
						WidthProperty widthProperty = WidthProperty.create
								(2, DocxShapeUtils.getTwipsValue(extractStyle.getMsoWrapDistanceTop()));
						squareBuilder.setWrapDistanceTop(widthProperty);
					}
					if (extractStyle.getMsoWrapDistanceBottom() != null){	
						WidthProperty widthProperty = WidthProperty.create
								(2, DocxShapeUtils.getTwipsValue(extractStyle.getMsoWrapDistanceBottom()));
								squareBuilder.setWrapDistanceBottom(widthProperty);
					}
					if (extractStyle.getMsoWrapDistanceLeft() != null){	
						WidthProperty widthProperty = WidthProperty.create
								(2, DocxShapeUtils.getTwipsValue(extractStyle.getMsoWrapDistanceLeft()));
						squareBuilder.setWrapDistanceLeft(widthProperty);
					}
					if (extractStyle.getMsoWrapDistanceRight() != null){	
						WidthProperty widthProperty = WidthProperty.create
								(2, DocxShapeUtils.getTwipsValue(extractStyle.getMsoWrapDistanceRight()));
						squareBuilder.setWrapDistanceRight(widthProperty);
					}

					// The horizontal position takes its alignment, its reference frame and its
					// offset from three separate style values. Each has a fallback, so the built
					// position is never missing a part this code sets.
					HorizontalPositionProperty.Builder horizontalPositionPropertyBuilder =
							new HorizontalPositionProperty.Builder();
					// Absolute is used when the style gives no horizontal position. For example, a
					// style with only margin-left yields Absolute alignment with that margin as
					// the offset.
					HorizontalAlignment horizontalAlignment = HorizontalAlignment.Absolute;
					if(extractStyle.getMsoPositionHorizontal() != null){
						horizontalAlignment = DocxShapeUtils.getHorizontalAlignment(extractStyle.getMsoPositionHorizontal());
					}
					horizontalPositionPropertyBuilder.setAlign(EnumProperty.create(horizontalAlignment));

					// Column is the default reference frame when the style has no horizontal
					// relative value.
					HorizontalRelativePositioning horizontalRelativePositioning = HorizontalRelativePositioning.Column;
					if(extractStyle.getMsoPositionHorizontalRelative() != null){
						horizontalRelativePositioning = DocxShapeUtils.getHorizontalRelativePositioning(extractStyle.getMsoPositionHorizontalRelative());
					}
					horizontalPositionPropertyBuilder.setRelativeFrom(EnumProperty.create(horizontalRelativePositioning));

					// The left margin becomes the horizontal offset. Without it, no offset is set
					// and the builder keeps whatever it defaults to.
					if (extractStyle.getMarginLeft() != null){
						WidthProperty distanceX = WidthProperty.create
								(2, DocxShapeUtils.getTwipsValue(extractStyle.getMarginLeft()));
						horizontalPositionPropertyBuilder.setPosOffset(distanceX);
					}
				
					squareBuilder.setPositionH(horizontalPositionPropertyBuilder.build());

					// The vertical position mirrors the horizontal one: alignment defaults to
					// Absolute, the reference frame defaults to Paragraph, and the offset comes
					// from margin-top.
					VerticalPositionProperty.Builder verticalPositionPropertyBuilder =
							new VerticalPositionProperty.Builder();
					VerticalAlignment verticalAlignment = VerticalAlignment.Absolute;
					if(extractStyle.getMsoPositionVertical() != null){
						verticalAlignment = DocxShapeUtils.getVerticalAlignment(extractStyle.getMsoPositionVertical());
					}
					verticalPositionPropertyBuilder.setAlign(EnumProperty.create(verticalAlignment));

					VerticalRelativePositioning verticalRelativePositioning = VerticalRelativePositioning.Paragraph;
					if(extractStyle.getMsoPositionVerticalRelative() != null){
						verticalRelativePositioning = DocxShapeUtils.getVerticalRelativePositioning(extractStyle.getMsoPositionVerticalRelative());
					}
					verticalPositionPropertyBuilder.setRelativeFrom(EnumProperty.create(verticalRelativePositioning));

					// The top margin supplies the vertical offset only when present, so a style
					// with neither margin-left nor margin-top yields positions with alignment and
					// frame but no offsets.
					if (extractStyle.getMarginTop() != null){
						WidthProperty distanceY = WidthProperty.create
								(2, DocxShapeUtils.getTwipsValue(extractStyle.getMarginTop()));
						verticalPositionPropertyBuilder.setPosOffset(distanceY);
					}

					squareBuilder.setPositionV(verticalPositionPropertyBuilder.build());		

					// Built only after both positions are set on the builder, so the result
					// carries them.
					wrapProperty= squareBuilder.build();
				}
				else if (ct_wrap.type.equals("tight")){
					// Tight differs from square only in which distances it copies: left and right,
					// not top and bottom.
					WrapProperty.WrapTight.Builder tightBuilder = new WrapProperty.WrapTight.Builder();
					
					TextWrappingSide textWrappingSide = TextWrappingSide.Both;
					if (ct_wrap.side != null){
						textWrappingSide = DocxShapeUtils.getTextWrappingSide(ct_wrap.side);
					}
					// Uses the same side default of Both and the same mapping as square.
					tightBuilder.setTextWrappingSide(EnumProperty.create(textWrappingSide));					
					
					// Only the left and right wrap distances are read for tight, so a style's top
					// or bottom wrap distance is ignored here.
					if (extractStyle.getMsoWrapDistanceLeft() != null){	
						WidthProperty widthProperty = WidthProperty.create
								(2, DocxShapeUtils.getTwipsValue(extractStyle.getMsoWrapDistanceLeft()));
						tightBuilder.setWrapDistanceLeft(widthProperty);
					}
					if (extractStyle.getMsoWrapDistanceRight() != null){	
						WidthProperty widthProperty = WidthProperty.create
								(2, DocxShapeUtils.getTwipsValue(extractStyle.getMsoWrapDistanceRight()));
						tightBuilder.setWrapDistanceRight(widthProperty);
					}
					
					// The same position steps as square, with the same defaults and offsets.
					HorizontalPositionProperty.Builder horizontalPositionPropertyBuilder =
							new HorizontalPositionProperty.Builder();
					HorizontalAlignment horizontalAlignment = HorizontalAlignment.Absolute;
					if(extractStyle.getMsoPositionHorizontal() != null){
						horizontalAlignment = DocxShapeUtils.getHorizontalAlignment(extractStyle.getMsoPositionHorizontal());
					}
					horizontalPositionPropertyBuilder.setAlign(EnumProperty.create(horizontalAlignment));

					HorizontalRelativePositioning horizontalRelativePositioning = HorizontalRelativePositioning.Column;
					if(extractStyle.getMsoPositionHorizontalRelative() != null){
						horizontalRelativePositioning = DocxShapeUtils.getHorizontalRelativePositioning(extractStyle.getMsoPositionHorizontalRelative());
					}
					horizontalPositionPropertyBuilder.setRelativeFrom(EnumProperty.create(horizontalRelativePositioning));

					if (extractStyle.getMarginLeft() != null){
						WidthProperty distanceX = WidthProperty.create
								(2, DocxShapeUtils.getTwipsValue(extractStyle.getMarginLeft()));
						horizontalPositionPropertyBuilder.setPosOffset(distanceX);
					}

					tightBuilder.setPositionH(horizontalPositionPropertyBuilder.build());
					
					VerticalPositionProperty.Builder verticalPositionPropertyBuilder =
							new VerticalPositionProperty.Builder();
					VerticalAlignment verticalAlignment = VerticalAlignment.Absolute;
					if(extractStyle.getMsoPositionVertical() != null){
						verticalAlignment = DocxShapeUtils.getVerticalAlignment(extractStyle.getMsoPositionVertical());
					}
					verticalPositionPropertyBuilder.setAlign(EnumProperty.create(verticalAlignment));

					VerticalRelativePositioning verticalRelativePositioning = VerticalRelativePositioning.Paragraph;
					if(extractStyle.getMsoPositionVerticalRelative() != null){
						verticalRelativePositioning = DocxShapeUtils.getVerticalRelativePositioning(extractStyle.getMsoPositionVerticalRelative());
					}
					verticalPositionPropertyBuilder.setRelativeFrom(EnumProperty.create(verticalRelativePositioning));

					if (extractStyle.getMarginTop() != null){
						WidthProperty distanceY = WidthProperty.create
								(2, DocxShapeUtils.getTwipsValue(extractStyle.getMarginTop()));
						verticalPositionPropertyBuilder.setPosOffset(distanceY);
					}

					tightBuilder.setPositionV(verticalPositionPropertyBuilder.build());
					
					// Like square, tight gets positions from identical rules, so a change to the
					// defaults must be made in every branch to stay consistent.
					wrapProperty= tightBuilder.build();
				}		
				else if (ct_wrap.type.equals("through")){
					// Through takes the same inputs as tight: a side, left and right distances,
					// and both positions.
					WrapProperty.WrapThrough.Builder throughBuilder = new WrapProperty.WrapThrough.Builder();
					
					TextWrappingSide textWrappingSide = TextWrappingSide.Both;
					if (ct_wrap.side != null){
						textWrappingSide = DocxShapeUtils.getTextWrappingSide(ct_wrap.side);
					}
					throughBuilder.setTextWrappingSide(EnumProperty.create(textWrappingSide));					
					
					// As with tight, top and bottom wrap distances are not read for through.
					if (extractStyle.getMsoWrapDistanceLeft() != null){	
						WidthProperty widthProperty = WidthProperty.create
								(2, DocxShapeUtils.getTwipsValue(extractStyle.getMsoWrapDistanceLeft()));
						throughBuilder.setWrapDistanceLeft(widthProperty);
					}
					if (extractStyle.getMsoWrapDistanceRight() != null){	
						WidthProperty widthProperty = WidthProperty.create
								(2, DocxShapeUtils.getTwipsValue(extractStyle.getMsoWrapDistanceRight()));
						throughBuilder.setWrapDistanceRight(widthProperty);
					}
					
					// Position rules are the same as in every other floating branch.
					HorizontalPositionProperty.Builder horizontalPositionPropertyBuilder =
							new HorizontalPositionProperty.Builder();
					HorizontalAlignment horizontalAlignment = HorizontalAlignment.Absolute;
					if(extractStyle.getMsoPositionHorizontal() != null){
						horizontalAlignment = DocxShapeUtils.getHorizontalAlignment(extractStyle.getMsoPositionHorizontal());
					}
					horizontalPositionPropertyBuilder.setAlign(EnumProperty.create(horizontalAlignment));

					HorizontalRelativePositioning horizontalRelativePositioning = HorizontalRelativePositioning.Column;
					if(extractStyle.getMsoPositionHorizontalRelative() != null){
						horizontalRelativePositioning = DocxShapeUtils.getHorizontalRelativePositioning(extractStyle.getMsoPositionHorizontalRelative());
					}
					horizontalPositionPropertyBuilder.setRelativeFrom(EnumProperty.create(horizontalRelativePositioning));

					if (extractStyle.getMarginLeft() != null){
						WidthProperty distanceX = WidthProperty.create
								(2, DocxShapeUtils.getTwipsValue(extractStyle.getMarginLeft()));
						horizontalPositionPropertyBuilder.setPosOffset(distanceX);
					}

					throughBuilder.setPositionH(horizontalPositionPropertyBuilder.build());
					
					VerticalPositionProperty.Builder verticalPositionPropertyBuilder =
							new VerticalPositionProperty.Builder();
					VerticalAlignment verticalAlignment = VerticalAlignment.Absolute;
					if(extractStyle.getMsoPositionVertical() != null){
						verticalAlignment = DocxShapeUtils.getVerticalAlignment(extractStyle.getMsoPositionVertical());
					}
					verticalPositionPropertyBuilder.setAlign(EnumProperty.create(verticalAlignment));

					VerticalRelativePositioning verticalRelativePositioning = VerticalRelativePositioning.Paragraph;
					if(extractStyle.getMsoPositionVerticalRelative() != null){
						verticalRelativePositioning = DocxShapeUtils.getVerticalRelativePositioning(extractStyle.getMsoPositionVerticalRelative());
					}
					verticalPositionPropertyBuilder.setRelativeFrom(EnumProperty.create(verticalRelativePositioning));

					if (extractStyle.getMarginTop() != null){
						WidthProperty distanceY = WidthProperty.create
								(2, DocxShapeUtils.getTwipsValue(extractStyle.getMarginTop()));
						verticalPositionPropertyBuilder.setPosOffset(distanceY);
					}

					throughBuilder.setPositionV(verticalPositionPropertyBuilder.build());
					
					// The result differs from tight only in the variant built; the values set on
					// it are the same.
					wrapProperty= throughBuilder.build();
				}
				else if (ct_wrap.type.equals("topAndBottom")){
					// Top-and-bottom has no text side, so ct_wrap.side is not read on this path.
					WrapProperty.WrapTopAndBottom.Builder topAndBottomBuilder = new WrapProperty.WrapTopAndBottom.Builder();
					
					// Only the top and bottom distances apply here; left and right wrap distances
					// in the style are ignored.
					if (extractStyle.getMsoWrapDistanceTop() != null){	
						WidthProperty widthProperty = WidthProperty.create
								(2, DocxShapeUtils.getTwipsValue(extractStyle.getMsoWrapDistanceTop()));	
						topAndBottomBuilder.setWrapDistanceTop(widthProperty);
					}
					
					if (extractStyle.getMsoWrapDistanceBottom() != null){	
						WidthProperty widthProperty = WidthProperty.create
								(2, DocxShapeUtils.getTwipsValue(extractStyle.getMsoWrapDistanceBottom()));	
						topAndBottomBuilder.setWrapDistanceBottom(widthProperty);
					}
					
					// Horizontal position follows the shared rules: Absolute, Column, and
					// margin-left as the offset.
					HorizontalPositionProperty.Builder horizontalPositionPropertyBuilder =
							new HorizontalPositionProperty.Builder();
					HorizontalAlignment horizontalAlignment = HorizontalAlignment.Absolute;
					if(extractStyle.getMsoPositionHorizontal() != null){
						horizontalAlignment = DocxShapeUtils.getHorizontalAlignment(extractStyle.getMsoPositionHorizontal());
					}
					horizontalPositionPropertyBuilder.setAlign(EnumProperty.create(horizontalAlignment));

					HorizontalRelativePositioning horizontalRelativePositioning = HorizontalRelativePositioning.Column;
					if(extractStyle.getMsoPositionHorizontalRelative() != null){
						horizontalRelativePositioning = DocxShapeUtils.getHorizontalRelativePositioning(extractStyle.getMsoPositionHorizontalRelative());
					}
					horizontalPositionPropertyBuilder.setRelativeFrom(EnumProperty.create(horizontalRelativePositioning));

					if (extractStyle.getMarginLeft() != null){
						WidthProperty distanceX = WidthProperty.create
								(2, DocxShapeUtils.getTwipsValue(extractStyle.getMarginLeft()));
						horizontalPositionPropertyBuilder.setPosOffset(distanceX);
					}

					topAndBottomBuilder.setPositionH(horizontalPositionPropertyBuilder.build());
					
					VerticalPositionProperty.Builder verticalPositionPropertyBuilder =
							new VerticalPositionProperty.Builder();
					VerticalAlignment verticalAlignment = VerticalAlignment.Absolute;
					if(extractStyle.getMsoPositionVertical() != null){
						verticalAlignment = DocxShapeUtils.getVerticalAlignment(extractStyle.getMsoPositionVertical());
					}
					verticalPositionPropertyBuilder.setAlign(EnumProperty.create(verticalAlignment));

					VerticalRelativePositioning verticalRelativePositioning = VerticalRelativePositioning.Paragraph;
					if(extractStyle.getMsoPositionVerticalRelative() != null){
						verticalRelativePositioning = DocxShapeUtils.getVerticalRelativePositioning(extractStyle.getMsoPositionVerticalRelative());
					}
					verticalPositionPropertyBuilder.setRelativeFrom(EnumProperty.create(verticalRelativePositioning));

					if (extractStyle.getMarginTop() != null){
						WidthProperty distanceY = WidthProperty.create
								(2, DocxShapeUtils.getTwipsValue(extractStyle.getMarginTop()));
						verticalPositionPropertyBuilder.setPosOffset(distanceY);
					}

					topAndBottomBuilder.setPositionV(verticalPositionPropertyBuilder.build());
					
					// Assigned last, after both positions are set, like the other branches.
					wrapProperty= topAndBottomBuilder.build();
				}
			}
			else if (ct_anchorLock != null){
				// Reached only when the wrap element or its type is missing and an anchor lock is
				// present. Inline is chosen without reading any style position.
				wrapProperty = new WrapProperty.WrapInline();				
			}
			else {
				// With no wrap type and no anchor lock, the z-index decides. Only its first
				// character is tested: "-3" gives the below-text variant, while "0", "5" or "+2"
				// give float-over-text. The value is not parsed as a number.
				if (extractStyle.getZIndex() != null){
					if (extractStyle.getZIndex().startsWith("-")){
						// Below-text gets only the two positions. No side and no wrap distances
						// are set, since the wrap element is absent on this path.
						WrapProperty.WrapLineInTextBelow.Builder lineInTextBelowBuilder= new WrapProperty.WrapLineInTextBelow.Builder();
	
						HorizontalPositionProperty.Builder horizontalPositionPropertyBuilder =
								new HorizontalPositionProperty.Builder();
						HorizontalAlignment horizontalAlignment = HorizontalAlignment.Absolute;
						if(extractStyle.getMsoPositionHorizontal() != null){
							horizontalAlignment = DocxShapeUtils.getHorizontalAlignment(extractStyle.getMsoPositionHorizontal());
						}
						horizontalPositionPropertyBuilder.setAlign(EnumProperty.create(horizontalAlignment));
	
						HorizontalRelativePositioning horizontalRelativePositioning = HorizontalRelativePositioning.Column;
						if(extractStyle.getMsoPositionHorizontalRelative() != null){
							horizontalRelativePositioning = DocxShapeUtils.getHorizontalRelativePositioning(extractStyle.getMsoPositionHorizontalRelative());
						}
						horizontalPositionPropertyBuilder.setRelativeFrom(EnumProperty.create(horizontalRelativePositioning));
	
						if (extractStyle.getMarginLeft() != null){
							WidthProperty distanceX = WidthProperty.create
									(2, DocxShapeUtils.getTwipsValue(extractStyle.getMarginLeft()));
							horizontalPositionPropertyBuilder.setPosOffset(distanceX);
						}
	
						lineInTextBelowBuilder.setPositionH(horizontalPositionPropertyBuilder.build());
						
						VerticalPositionProperty.Builder verticalPositionPropertyBuilder =
								new VerticalPositionProperty.Builder();
						VerticalAlignment verticalAlignment = VerticalAlignment.Absolute;
						if(extractStyle.getMsoPositionVertical() != null){
							verticalAlignment = DocxShapeUtils.getVerticalAlignment(extractStyle.getMsoPositionVertical());
						}
						verticalPositionPropertyBuilder.setAlign(EnumProperty.create(verticalAlignment));
	
						VerticalRelativePositioning verticalRelativePositioning = VerticalRelativePositioning.Paragraph;
						if(extractStyle.getMsoPositionVerticalRelative() != null){
							verticalRelativePositioning = DocxShapeUtils.getVerticalRelativePositioning(extractStyle.getMsoPositionVerticalRelative());
						}
						verticalPositionPropertyBuilder.setRelativeFrom(EnumProperty.create(verticalRelativePositioning));
	
						if (extractStyle.getMarginTop() != null){
							WidthProperty distanceY = WidthProperty.create
									(2, DocxShapeUtils.getTwipsValue(extractStyle.getMarginTop()));
							verticalPositionPropertyBuilder.setPosOffset(distanceY);
						}
	
						// Uses the same vertical defaults of Absolute and Paragraph as the
						// wrap-element branches.
						lineInTextBelowBuilder.setPositionV(verticalPositionPropertyBuilder.build());
						
						wrapProperty = lineInTextBelowBuilder.build();
					}
					else{
						// Over-text is built exactly like below-text and differs only in the
						// variant type.
						WrapProperty.WrapFloatOverText.Builder floatOverTextBuilder= new WrapProperty.WrapFloatOverText.Builder();
	
						HorizontalPositionProperty.Builder horizontalPositionPropertyBuilder =
								new HorizontalPositionProperty.Builder();
						HorizontalAlignment horizontalAlignment = HorizontalAlignment.Absolute;
						if(extractStyle.getMsoPositionHorizontal() != null){
							horizontalAlignment = DocxShapeUtils.getHorizontalAlignment(extractStyle.getMsoPositionHorizontal());
						}
						horizontalPositionPropertyBuilder.setAlign(EnumProperty.create(horizontalAlignment));
	
						HorizontalRelativePositioning horizontalRelativePositioning = HorizontalRelativePositioning.Column;
						if(extractStyle.getMsoPositionHorizontalRelative() != null){
							horizontalRelativePositioning = DocxShapeUtils.getHorizontalRelativePositioning(extractStyle.getMsoPositionHorizontalRelative());
						}
						horizontalPositionPropertyBuilder.setRelativeFrom(EnumProperty.create(horizontalRelativePositioning));
	
						if (extractStyle.getMarginLeft() != null){
							WidthProperty distanceX = WidthProperty.create
									(2, DocxShapeUtils.getTwipsValue(extractStyle.getMarginLeft()));
							horizontalPositionPropertyBuilder.setPosOffset(distanceX);
						}
	
						floatOverTextBuilder.setPositionH(horizontalPositionPropertyBuilder.build());
						
						VerticalPositionProperty.Builder verticalPositionPropertyBuilder =
								new VerticalPositionProperty.Builder();
						VerticalAlignment verticalAlignment = VerticalAlignment.Absolute;
						if(extractStyle.getMsoPositionVertical() != null){
							verticalAlignment = DocxShapeUtils.getVerticalAlignment(extractStyle.getMsoPositionVertical());
						}
						verticalPositionPropertyBuilder.setAlign(EnumProperty.create(verticalAlignment));
	
						VerticalRelativePositioning verticalRelativePositioning = VerticalRelativePositioning.Paragraph;
						if(extractStyle.getMsoPositionVerticalRelative() != null){
							verticalRelativePositioning = DocxShapeUtils.getVerticalRelativePositioning(extractStyle.getMsoPositionVerticalRelative());
						}
						verticalPositionPropertyBuilder.setRelativeFrom(EnumProperty.create(verticalRelativePositioning));
	
						if (extractStyle.getMarginTop() != null){
							WidthProperty distanceY = WidthProperty.create
									(2, DocxShapeUtils.getTwipsValue(extractStyle.getMarginTop()));
							verticalPositionPropertyBuilder.setPosOffset(distanceY);
						}
	
						floatOverTextBuilder.setPositionV(verticalPositionPropertyBuilder.build());
						// Assigned right after the vertical position is set, like in the other
						// branches.
						wrapProperty = floatOverTextBuilder.build();
					}
				}
				else{
					// With no wrap type, no anchor lock and no z-index, the shape is treated as
					// inline.
					wrapProperty = new WrapProperty.WrapInline();
				}
			}
	
		}
		// Returns null for grouped shapes and for unmatched wrap types. Otherwise it returns the
		// one variant assigned above.
		return wrapProperty;
	}

}
