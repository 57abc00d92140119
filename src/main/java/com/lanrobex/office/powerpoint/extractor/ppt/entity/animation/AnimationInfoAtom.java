package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.common.ColorIndexStruct;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.AnimAfterEffect;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.AnimBuildType;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.OLEVerb;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.constant.TextBuildSubEffect;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Record atom holding one shape's animation settings. The body is 28 bytes after the 8-byte record
 * header, read and written in the same field order: dim color, flags, sound ref, delay, order id,
 * slide count, six single bytes and a trailing short.
 */
public class AnimationInfoAtom extends RecordAtom implements AnimBuildType, AnimAfterEffect, TextBuildSubEffect, OLEVerb {
	public static final int ANIMATIONINFOATOM = 0;
	public static final int TYPE = 4081;
	/**
	 * Flag masks tested against m_flags. They are single bits at even positions (1, 4, 16 and so
	 * on), so the bits between them are never read or set here.
	 */
	public static final int fReverse = 1;
	public static final int fAutomatic = 4;
	public static final int fSound = 16;
	public static final int fStopSound = 64;
	public static final int fPlay = 256;
	public static final int fSynchronous = 1024;
	public static final int fHide = 4096;
	public static final int fAnimateBg = 16384;

	/**
	 * 4 - Dim Color
	 */
	private ColorIndexStruct m_dimColor;

	/**
	 * 4 - Animation flags
	 */
	private int m_flags;

	private int m_soundIdRef;

	private int m_delayTime;

	/**
	 * 2 - Uint16. This pack property is used to apply grouping; that is using
	 * this you can determine the group to which a particular shape belongs. The
	 * first grouping starts from zero and all the shapes within this group will
	 * have the order_id as zero. The second grouping starts from 1 and the
	 * shapes within this group have the order_id as 1 respectively and so on...
	 * Each function animates only one shape. There are 2 cases:
	 * 
	 * When an order_id is unique for a single shape
	 * 
	 * The build list specify this id prefaced by a 'x' to indicate that it
	 * have no other shapes.
	 * 
	 * When this id corresponds to more than one shape
	 * 
	 * The build list refers to the shape like this: The object Element under
	 * the ShapeBuildAtom record which this id represent
	 * 
	 */
	private short m_orderID;

	/**
	 * 2 - Unit16. When we apply a grouping effect on a picture which contains
	 * more than single object. Specify the no of slides
	 * 
	 */
	private short m_slideCount;

	/**
	 * 1 - Build type of the design
	 * 
	 */
	private byte m_animBuildType;

	/**
	 * 1 - The valid options are as follows:
	 * 
	 * 
	 * Anim_Effect_None - The design do not have any built in effect
	 * Anim_Effect_Dissolve - Dissolve Effect Anim_Effect_Checkerboard -
	 * Checker Board Anim Effect Anim_Effect_Blinds - Blind Effect
	 * Anim_Effect_Strips - Strips Effect Anim_Effect_Randombars - Random Bars
	 * Anim_Effect_Split - Split Effect Anim_Effect_Wheel - Wheel Effect
	 * Anim_Effect_Wedge - Wedge effect Anim_Effect_Plus - plus effect
	 * Anim_Effect_Circle - Circle Effect Anim_Effect_Diamond - Diamond Effect
	 * Anim_Effect_Slide - Slide Effect Anim_Effect_Wipe - Wipe Effect
	 * Anim_Effect_Rise - rise Effect Anim_Effect_Govertical - Go Off vertical
	 * Effect Anim_Effect_Whip - Whip Effect Anim_Effect_LightSpeed - Light speed
	 * Effect
	 * 
	 */
	private byte m_animEffect;

	/**
	 * 1 - The animation effect directions
	 * 
	 * 
	 * Anim_EffectDir_Left - Anim left Direction Anim_EffectDir_Right - Anim
	 * Right direction Anim_EffectDir_Up - Anim Up Direction Anim_EffectDir_Down -
	 * Anim Down direction Anim_EffectDir_HDIRECTION - Anim Horizontal direction
	 * Anim_EffectDir_VDIRECTION - Anim Vertical direction
	 * Anim_EffectDir_DIAGUP - Anim diagonal Up effect Anim_EffectDir_DIAGDOWN -
	 * Anim Diagonal Down effect
	 */
	private byte m_animEffectDirection;

	/**
	 * 1 - Effect applied after the animation
	 * 
	 */
	private byte m_animAfterEffect;

	/**
	 * 1 - For grouping effect on textbox Animation, this defines the sub effect
	 * 
	 */
	private byte m_textBuildSubEffect;

	/**
	 * 1 - OLE verb
	 * 
	 */
	private byte m_oleVerb;

	/**
	 * 2 - Must be set to zero
	 * 
	 */
	private short m_unused;

	/**
	 * A new atom starts with all numeric fields zero and a default dim color, so that writeOut has
	 * a complete 28-byte body to emit.
	 */
	public AnimationInfoAtom() {
		setOptions((short) 1);
		setType((short) TYPE);
		// This must match the bytes writeOut produces: 4+4+4+4+2+2+6+2 = 28.
		setLength(28);
		m_dimColor = new ColorIndexStruct();
	}

	/**
	 * Every offset is start + field offset + 8, which skips the header. For example, delay time at
	 * body offset 12 is read from start + 20. len is not checked, so a source shorter than start +
	 * 36 will fail the array reads.
	 */
	public AnimationInfoAtom(byte[] source, int start, int len) {
		readHeader(source, start);
		byte[] buffer = new byte[4];
		System.arraycopy(source, start + 0 + 8, buffer, 0, buffer.length);
		this.m_dimColor = new ColorIndexStruct(buffer);
		// Multi-byte fields are little-endian, matching the writeLittleEndian calls in writeOut.
		this.m_flags = LittleEndian.getInt(source, start + 4 + 8);
		this.m_soundIdRef = LittleEndian.getInt(source, start + 8 + 8);
		this.m_delayTime = LittleEndian.getInt(source, start + 12 + 8);
		this.m_orderID = LittleEndian.getShort(source, start + 16 + 8);
		this.m_slideCount = LittleEndian.getShort(source, start + 18 + 8);
		this.m_animBuildType = source[start + 20 + 8];
		this.m_animEffect = source[start + 21 + 8];
		this.m_animEffectDirection = source[start + 22 + 8];
		this.m_animAfterEffect = source[start + 23 + 8];
		this.m_textBuildSubEffect = source[start + 24 + 8];
		this.m_oleVerb = source[start + 25 + 8];
		this.m_unused = LittleEndian.getShort(source, start + 26 + 8);
	}

	public ColorIndexStruct getDimColor() {
		return this.m_dimColor;
	}

	public void setDimColor(ColorIndexStruct value) {
		this.m_dimColor = value;
	}

	public int getFlags() {
		return this.m_flags;
	}

	public void setFlags(int value) {
		this.m_flags = value;
	}

	public boolean isReverse() {
		return getFlag(fReverse);
	}

	public void setReverseFlag(boolean value) {
		setFlag(fReverse, value);
	}

	public boolean isAutomatic() {
		return getFlag(fAutomatic);
	}

	public void setAutomaticFlag(boolean value) {
		setFlag(fAutomatic, value);
	}

	public boolean hasSound() {
		return getFlag(fSound);
	}

	public void setHasSoundFlag(boolean value) {
		setFlag(fSound, value);
	}

	public boolean isStopSound() {
		return getFlag(fStopSound);
	}

	public void setStopSoundFlag(boolean value) {
		setFlag(fStopSound, value);
	}

	public boolean isPlay() {
		return getFlag(fPlay);
	}

	public void setPlayFlag(boolean value) {
		setFlag(fPlay, value);
	}

	public boolean isSynchronous() {
		return getFlag(fSynchronous);
	}

	public void setSynchronousFlag(boolean value) {
		setFlag(fSynchronous, value);
	}

	public boolean isHide() {
		return getFlag(fHide);
	}

	public void setHideFlag(boolean value) {
		setFlag(fHide, value);
	}

	public boolean isAnimateBg() {
		return getFlag(fAnimateBg);
	}

	public void setAnimateBgFlag(boolean value) {
		setFlag(fAnimateBg, value);
	}

	/**
	 * Gets a flag
	 * 
	 * @param bitmask
	 *            the bitmask for the flag to return.
	 * @return the flag value.
	 */
	public boolean getFlag(int bitmask) {
		// True when any bit of bitmask is set, so a mask combining several flags answers whether
		// at least one of them is on.
		return (bitmask & getFlags()) != 0;
	}

	/**
	 * Sets a flag
	 * 
	 * @param bitmask
	 *            the bitmask for the flag to set.
	 * @param value
	 *            the new value of the flag.
	 */
	public void setFlag(int bitmask, boolean value) {
		// Read-modify-write of the whole flags word. Bits outside bitmask are kept unchanged.
		int options = getFlags();

		if (value)
			setFlags(bitmask | options);
		else
			setFlags(~bitmask & options);
	}

	public int getSoundIdRef() {
		return this.m_soundIdRef;
	}

	public void setSoundIdRef(int value) {
		this.m_soundIdRef = value;
	}

	public int getDelayTime() {
		return this.m_delayTime;
	}

	public void setDelayTime(int value) {
		this.m_delayTime = value;
	}

	public short getOrderID() {
		return this.m_orderID;
	}

	public void setOrderID(short value) {
		this.m_orderID = value;
	}

	public short getSlideCount() {
		return this.m_slideCount;
	}

	public void setSlideCount(short value) {
		this.m_slideCount = value;
	}

	public byte getAnimBuildType() {
		return this.m_animBuildType;
	}

	public void setAnimBuildType(byte value) {
		this.m_animBuildType = value;
	}

	public byte getAnimEffect() {
		return this.m_animEffect;
	}

	public void setAnimEffect(byte value) {
		this.m_animEffect = value;
	}

	public byte getAnimEffectDirection() {
		return this.m_animEffectDirection;
	}

	public void setAnimEffectDirection(byte value) {
		this.m_animEffectDirection = value;
	}

	public byte getAnimAfterEffect() {
		return this.m_animAfterEffect;
	}

	public void setAnimAfterEffect(byte value) {
		this.m_animAfterEffect = value;
	}

	public byte getTextBuildSubEffect() {
		return this.m_textBuildSubEffect;
	}

	public void setTextBuildSubEffect(byte value) {
		this.m_textBuildSubEffect = value;
	}

	public byte getOleVerb() {
		return this.m_oleVerb;
	}

	public void setOleVerb(byte value) {
		this.m_oleVerb = value;
	}

	public short getUnused() {
		return this.m_unused;
	}

	public void setUnused(short value) {
		this.m_unused = value;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {
		// The write order must match the read offsets in the parsing constructor, or a written
		// record will not parse back the same.
		writeOutHeader(out);
		this.m_dimColor.writeOut(out);
		writeLittleEndian(this.m_flags, out);
		writeLittleEndian(this.m_soundIdRef, out);
		writeLittleEndian(this.m_delayTime, out);
		writeLittleEndian(this.m_orderID, out);
		writeLittleEndian(this.m_slideCount, out);
		// OutputStream.write(int) emits only the low eight bits, so each byte field takes exactly
		// one byte.
		out.write(this.m_animBuildType);
		out.write(this.m_animEffect);
		out.write(this.m_animEffectDirection);
		out.write(this.m_animAfterEffect);
		out.write(this.m_textBuildSubEffect);
		out.write(this.m_oleVerb);
		writeLittleEndian(this.m_unused, out);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}
}
