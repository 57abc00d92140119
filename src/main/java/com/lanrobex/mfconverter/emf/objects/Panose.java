/*
 * Holds the ten classification bytes of a Panose block, filled either by read or through the
 * setters and exposed through matching getters. Read consumes exactly ten bytes in a fixed order,
 * so a caller such as LogFontPanose can continue reading the stream right after it.
 */
package com.lanrobex.mfconverter.emf.objects;

import com.lanrobex.mfconverter.base.ReadableObject;
import com.lanrobex.mfconverter.common.InputStreamWrapper;

import java.io.IOException;

public class Panose implements ReadableObject{
	private int familyType;
	private int serifStyle;
	private int proportion;
	private int weight;
	private int contrast;
	private int strokeVariation;
	private int armStyle;
	private int letterForm;
	private int midLine;
	private int xHeight;
	
	public int getArmStyle() {
		return armStyle;
	}

	public int getContrast() {
		return contrast;
	}
	
	public int getFamilyType() {
		return familyType;
	}
	
	public int getLetterForm() {
		return letterForm;
	}
	
	public int getMidLine() {
		return midLine;
	}
	
	public int getProportion() {
		return proportion;
	}
	
	public int getSerifStyle() {
		return serifStyle;
	}
	
	public int getStrokeVariation() {
		return strokeVariation;
	}
	
	public int getWeight() {
		return weight;
	}
	
	public int getXHeight() {
		return xHeight;
	}
	
	@Override
	public void read(InputStreamWrapper io, int recordSize) throws IOException {
		// The fields follow the byte order of the block: family type, serif style, proportion,
		// weight, contrast, stroke variation, arm style, letter form, midline and x-height.
		// recordSize is ignored, so the ten-byte length is fixed.
		this.familyType = io.readByte();
		this.serifStyle = io.readByte();
		this.proportion = io.readByte();
		this.weight = io.readByte();
		this.contrast = io.readByte();
		this.strokeVariation = io.readByte();
		this.armStyle = io.readByte();
		this.letterForm = io.readByte();
		this.midLine = io.readByte();
		this.xHeight = io.readByte();
		
	}
	
	public void setArmStyle(int armStyle) {
		this.armStyle = armStyle;
	}
	
	public void setContrast(int contrast) {
		this.contrast = contrast;
	}
	
	public void setFamilyType(int familyType) {
		this.familyType = familyType;
	}
	
	public void setLetterForm(int letterForm) {
		this.letterForm = letterForm;
	}
	
	public void setMidLine(int midLine) {
		this.midLine = midLine;
	}
	
	public void setProportion(int proportion) {
		this.proportion = proportion;
	}
	
	public void setSerifStyle(int serifStyle) {
		this.serifStyle = serifStyle;
	}
	
	public void setStrokeVariation(int strokeVariation) {
		this.strokeVariation = strokeVariation;
	}
	
	public void setWeight(int weight) {
		this.weight = weight;
	}
	
	public void setXHeight(int xHeight) {
		this.xHeight = xHeight;
	}

	public String toString() {
		// Only the x-height is shown, appended directly after the label with no separator, so a
		// value of 3 prints as xHeight3.
		return "Panose: xHeight" + this.xHeight;
		
	}
}
