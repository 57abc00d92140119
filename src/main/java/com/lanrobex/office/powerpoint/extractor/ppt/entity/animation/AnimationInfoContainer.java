/*
 * Holds one shape's animation settings as a record container whose children are an
 * AnimationInfoAtom and, when present, a SoundContainer. The parse constructor splits the bytes
 * after the 8-byte header into child records and then caches typed references to them. writeOut
 * serializes only the child array, so the cached fields serve lookups and are not what gets
 * written.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.animation;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.sound.SoundContainer;

import java.io.IOException;
import java.io.OutputStream;

public class AnimationInfoContainer extends RecordContainer {
	public static final int ANIMATIONINFOCONTAINER = 0;
	public static final int TYPE = 4116;
	private AnimationInfoAtom m_animationInfo;
	private SoundContainer m_animationSound;

	public AnimationInfoContainer() {
		setOptions((short) 15);
		setType((short) TYPE);
		this.m_animationInfo = new AnimationInfoAtom();
		appendChildRecord(m_animationInfo);
	}

	/**
	 * len covers the whole record including its header, so children are sought in the len - 8
	 * bytes that start just past the 8-byte header.
	 */
	public AnimationInfoContainer(byte[] source, int start, int len) {
		readHeader(source, start);
		this.m_children = Record.findChildRecords(source, start + 8, len - 8);
		findInterestingChildren();
	}

	/**
	 * Walks the children once: if several atoms or sound containers appear, the last of each kind
	 * wins, and a kind that is absent leaves its field null.
	 */
	public void findInterestingChildren() {
		if (this.m_children.length > 0)
			for (int i = 0; i != this.m_children.length; i++)
				if ((this.m_children[i] instanceof AnimationInfoAtom))
					this.m_animationInfo = ((AnimationInfoAtom) this.m_children[i]);
				else if ((this.m_children[i] instanceof SoundContainer))
					this.m_animationSound = ((SoundContainer) this.m_children[i]);
	}

	public AnimationInfoAtom getAnimationInfo() {
		return this.m_animationInfo;
	}

	public void setAnimationInfo(AnimationInfoAtom value) {
		this.m_animationInfo = value;
	}

	public SoundContainer getAnimationSound() {
		return this.m_animationSound;
	}

	public void setAnimationSound(SoundContainer value) {
		this.m_animationSound = value;
	}

	/**
	 * Only m_children is serialized, so a value given to setAnimationInfo or setAnimationSound is
	 * written only if it is also one of the children.
	 */
	public void writeOut(OutputStream out) throws IOException {
		writeOut(getOptions(), getType(), this.m_children, out);
	}

	public long getRecordType() {
		return TYPE;
	}
}
