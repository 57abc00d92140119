/*
 * Holds the fields of a logical font record and turns them into a TextPaint plus text rotation and
 * escapement settings on the playback device. Fields come from read, from the full constructor or
 * from the defaults of the no-argument constructor; read overwrites all of them in record order.
 * The TextPaint is built once and cached, so field changes after the first createFontPaint call do
 * not reach the paint. Rotation and escapement, by contrast, are pushed from the current fields on
 * every draw.
 */
package com.lanrobex.mfconverter.emf.objects;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.lanrobex.mfconverter.base.DrawableObject;
import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.base.ReadableObject;
import com.lanrobex.mfconverter.common.InputStreamWrapper;

import java.io.IOException;

public class LogFont implements DrawableObject, ReadableObject {
	
	protected float height;
	protected int width;
	protected int escapement;
	protected int orientation;
	protected int weight;
	protected boolean italic;
	protected boolean underline;
	protected boolean strikeout;
	protected int charSet;
	protected int outPrecision;
	protected int clipPrecision;
	protected int quality;
	protected int pitchAndFamily;
	protected String faceFamily;
	
	
	/**
	 * Defaults take the height from a fresh TextPaint's text size and use a normal weight of 400
	 * and no face name, which createFontPaint turns into the default typeface.
	 */
	public LogFont() {
	    TextPaint p = new TextPaint();
		height = p.getTextSize();
	    escapement = 0;
	    width = 0;
	    orientation = 0;
	    weight = 400;
	    italic = false;
	    underline = false;
	    strikeout = false;
	    charSet = 0;
	    outPrecision = 0;
	    clipPrecision = 0;
	    quality = 0;
	    pitchAndFamily = 0;
	    faceFamily = null;
	}
	public LogFont(float height, int width, int escapement, int orientation, int weight, boolean italic,
			boolean underline, boolean strikeout, int charSet, int outPrecision, int clipPrecision,
			int quality, int pitchAndFamily, String faceFamily) {
		super();
		this.height = height;
		this.width = width;
		this.escapement = escapement;
		this.orientation = orientation;
		this.weight = weight;
		this.italic = italic;
		this.underline = underline;
		this.strikeout = strikeout;
		this.charSet = charSet;
		this.outPrecision = outPrecision;
		this.clipPrecision = clipPrecision;
		this.quality = quality;
		this.pitchAndFamily = pitchAndFamily;
		this.faceFamily = faceFamily;
	}
	
    private TextPaint fontPaint;
	public void createFontPaint(PlaybackDevice device) {
		if (fontPaint == null) {
			fontPaint = new TextPaint();
            if (italic) {
            	// Italic is imitated by skewing glyphs horizontally rather than by choosing an
            	// italic typeface.
            	fontPaint.setTextSkewX((float) -0.25);
            }
            if (underline) {
            	fontPaint.setFlags(fontPaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }
            if (strikeout) {
            	fontPaint.setFlags(fontPaint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            int weightFlags = 0;
            // Anything heavier than 450 counts as bold: 400 stays normal and 700 becomes
            // Typeface.BOLD, with no finer weight steps.
            if (weight > 450) {
            	weightFlags = Typeface.BOLD;
            } 

            fontPaint.setTypeface(Typeface.create(faceFamily, weightFlags));
            // The absolute height is scaled by 144/DPI, so negative and positive record heights
            // both give a positive size. For example, height -20 at 96 DPI gives 30.
            float fontHeight = 72*2*Math.abs(height)/device.getUserData().getDeviceDPI();
            fontPaint.setTextSize(fontHeight);
		}
	}
	

	@Override
	public void draw(PlaybackDevice playbackDevice) {
		createFontPaint(playbackDevice);
		// Record angles are in tenths of a degree, so an orientation of 900 becomes 90.0.
		playbackDevice.setTextRotation(orientation / 10.0f);
		playbackDevice.setTextEscapement(escapement / 10.0f);
		playbackDevice.setTextPaint(fontPaint);
	}

	@Override
	public void read(InputStreamWrapper io, int recordSize) throws IOException {
		// Fields are read in record order: five 32-bit values, three boolean flags, five single
		// bytes, then the face name; height is stored as a float but read as a whole number.
		this.height = io.readLong_();
		this.width = io.readLong_();
		this.escapement = io.readLong_();
		this.orientation = io.readLong_();
		this.weight = io.readLong_();
		this.italic = io.readBool();
		this.underline = io.readBool();
		this.strikeout = io.readBool();
		this.charSet = io.readByte();
		this.outPrecision = io.readByte();
		this.clipPrecision = io.readByte();
		this.quality = io.readByte();
		this.pitchAndFamily = io.readByte();
		// The face name is a fixed 32-character field; trim strips the NUL padding and spaces
		// around shorter names.
		this.faceFamily = io.readWChar(32).trim();
	}
	
	@Override
	public String toString() {
		return "LogFont "
				+ "\n height " + height
				+ "\n width " + width
				+ "\n escapement " + escapement
				+ "\n orientation " + orientation
				+ "\n weight " + weight
				+ "\n italic " + italic
				+ "\n underline " + underline
				+ "\n strikeout " + strikeout
				+ "\n charSet " + charSet
				+ "\n outPrecision " + outPrecision
				+ "\n clipPrecision " + clipPrecision
				+ "\n quality " + quality
				+ "\n pitchAndFamily " + pitchAndFamily
				+ "\n faceFamily " + faceFamily;
	}
}
