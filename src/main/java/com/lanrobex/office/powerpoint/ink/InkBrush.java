package com.lanrobex.office.powerpoint.ink;

import com.lanrobex.office.powerpoint.ink.ext.InkBrushRasterOp;
import com.lanrobex.office.powerpoint.ink.ext.InkBrushTip;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.PercentageProperty;
import com.lanrobex.office.powerpoint.properties.WidthProperty;

import javax.annotation.Nullable;

/**
 * This contains all things about the "brush".
 */
public class InkBrush {
	/**
	 * brushRef may be null. All the property fields start null until their setters are called.
	 */
	private String id;
	@Nullable
	private String brushRef;
	
	/**
	 * Every property field is null until set, so callers must null-check each getter result.
	 */
	private WidthProperty brushWidth;
	/**
	 * The height is typed as a WidthProperty, the same type as the width.
	 */
	private WidthProperty brushHeight;
	private ColorProperty brushColor;
	private PercentageProperty brushOpacity;
	private EnumProperty<InkBrushTip> brushTip;
	private EnumProperty<InkBrushRasterOp> brushRasterOp;
	private BooleanProperty brushIsAntiAliased;
	private BooleanProperty brushIsFitToCurve;
	private BooleanProperty brushIsIgnorePressure;
	
	/**
	 * Create an <code>InkBrush</code>.
	 * 
	 * @param id
	 * 		The ID of brush.
	 * @param brushRef
	 * 		The references of ID of brush.
	 */
	public InkBrush(String id, @Nullable String brushRef){
		// Only the id and reference are set here, and every brush property stays null.
		this.id = id;
		this.brushRef = brushRef;
	}
	
	/**
	 * Get the ID of brush.
	 * 
	 * @return
	 * 		The ID of brush.
	 */
	public String ID(){ return id; }

	/**
	 * Set the ID of brush.
	 * 
	 * @param id
	 * 		The ID of brush.
	 */
	public void ID(String id){ this.id = id; }
	
	/**
	 * Get the references of ID of brush.
	 * 
	 * @return
	 * 		The references of ID of brush.
	 */
	public String BrushRef(){ return brushRef; }
	
	/**
	 * Set the references of ID of brush.
	 * 
	 * @param brushRef
	 * 		The references of ID of brush.
	 */
	public void BrushRef(String brushRef){ this.brushRef = brushRef; }
	
	/**
	 * Get the brush width property.
	 * 
	 * @return
	 * 		The brush width property.
	 */
	public WidthProperty BrushWidth(){ return brushWidth; }
	
	/**
	 * Set the brush width property.
	 * 
	 * @param brushWidth
	 * 		The brush width property.
	 */
	public void BrushWidth(WidthProperty brushWidth){ this.brushWidth = brushWidth; }
	
	/**
	 * Get the brush height property.
	 * 
	 * @return
	 * 		The brush height property.
	 */
	public WidthProperty  BrushHeight(){ return brushHeight; }
	
	/**
	 * Set the brush height property.
	 * 
	 * @param brushHeight
	 * 		The brush height property.
	 */
	public void BrushHeight(WidthProperty brushHeight){ this.brushHeight = brushHeight; }
	
	/**
	 * Get the brush color property.
	 * 
	 * @return
	 * 		The brush color property.
	 */
	public ColorProperty BrushColor(){ return brushColor; }
	
	/**
	 * Set the brush color property.
	 * 
	 * @param brushColor
	 * 		The brush color property.
	 */
	public void BrushColor(ColorProperty brushColor){ this.brushColor = brushColor; }
	
	/**
	 * Get the brush opacity property.
	 * 
	 * @return
	 * 		The brush opacity property.
	 */
	public PercentageProperty BrushOpacity(){ return brushOpacity; } 
	
	/**
	 * Set the brush opacity property.
	 * 
	 * @param brushOpacity
	 * 		The brush opacity property.
	 */
	public void BrushOpacity(PercentageProperty brushOpacity){ this.brushOpacity = brushOpacity; }
	
	/**
	 * Get the brush tip property.
	 * 
	 * @return
	 * 		The brush tip property.
	 */
	public EnumProperty<InkBrushTip> BrushTip(){ return brushTip; }
	
	/**
	 * Set the brush tip property.
	 * 
	 * @param brushTip
	 * 		The brush tip property.
	 */
	public void BrushTip(EnumProperty<InkBrushTip> brushTip){ this.brushTip = brushTip; }
	
	/**
	 * Get the brush raster operation property.
	 * 
	 * @return
	 * 		The brush raster operation property.
	 */
	public EnumProperty<InkBrushRasterOp> BrushRasterOp(){ return brushRasterOp; }
	
	/**
	 * Set the brush raster operation property.
	 * 
	 * @param brushRasterOp
	 * 		The brush raster operation property.
	 */
	public void BrushRasterOp(EnumProperty<InkBrushRasterOp> brushRasterOp){ this.brushRasterOp = brushRasterOp; }
	
	/**
	 * Get the brush anti-aliasing property.
	 * 
	 * @return
	 * 		The brush anti-aliasing property.
	 */
	public BooleanProperty BrushIsAntiAliased(){ return brushIsAntiAliased; }
	
	/**
	 * Set the brush anti-aliasing property.
	 * 
	 * @param brushIsAntiAliased
	 * 		The brush anti-aliasing property.
	 */
	public void BrushIsAntiAliased(BooleanProperty brushIsAntiAliased){ this.brushIsAntiAliased = brushIsAntiAliased; }
	
	/**
	 * Get the brush fit-to-curve property.
	 * 
	 * @return
	 * 		The brush fit-to-curve property.
	 */
	public BooleanProperty BrushIsFitToCurve(){ return brushIsFitToCurve; }
	
	/**
	 * Set the brush fit-to-curve property.
	 * 
	 * @param brushIsFitToCurve
	 * 		The brush fit-to-curve property.
	 */
	public void BrushIsFitToCurve(BooleanProperty brushIsFitToCurve){ this.brushIsFitToCurve = brushIsFitToCurve; }
	
	/**
	 * Get the brush ignore pressure property.
	 * 
	 * @return
	 * 		The brush ignore pressure property.
	 */
	public BooleanProperty BrushIsIgnorePressure(){ return brushIsIgnorePressure; }
	
	/**
	 * Set the brush ignore pressure property.
	 * 
	 * @param brushIsIgnorePressure
	 * 		The brush ignore pressure property.
	 */
	public void BrushIsIgnorePressure(BooleanProperty brushIsIgnorePressure){ this.brushIsIgnorePressure = brushIsIgnorePressure; }
}
