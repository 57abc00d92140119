package com.lanrobex.mfconverter.emf.records.base;

import android.graphics.Path;
import android.graphics.Region;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.emf.EMFRecord;

public abstract class BaseClipPath extends EMFRecord {

	protected Region.Op mode;
	
	protected BaseClipPath(int recordType, Region.Op mode) {
		super(recordType);
		this.mode = mode;
	}

	/**
	 * A null path is ignored, so the canvas clip is left unchanged. A canvas takes only INTERSECT and
	 * DIFFERENCE from target SDK 28 on, so REPLACE clips to the path from no clip, and UNION and XOR,
	 * which can widen the clip, leave no clip.
	 */
	public void clip(PlaybackDevice playbackDevice, Path path) {
		if (path != null) {
			if (mode == Region.Op.INTERSECT || mode == Region.Op.DIFFERENCE) {
				playbackDevice.getCanvas().clipPath(path, mode);
			} else {
				playbackDevice.removeClip();
				if (mode == Region.Op.REPLACE)
					playbackDevice.getCanvas().clipPath(path);
			}
		}
	}
	
	/**
	 * Maps a region mode number to a Region.Op. Unknown numbers, including 0, fall back to UNION.
	 */
	public Region.Op findMode(int mode){
		Region.Op res = Region.Op.UNION;
		switch (mode){
			case 1: // RGN_AND
				res = Region.Op.INTERSECT;
				break;
			case 4: // RGN_DIFF
				res = Region.Op.DIFFERENCE;
				break;
			case 2: // RGN_OR
				res = Region.Op.UNION;
				break;
			case 5: // RGN_COPY
				res = Region.Op.REPLACE;
				break;
			case 3: // RGN_XOR
				res = Region.Op.XOR;
				break;
			
		}
		return res;
	}

	public Region.Op getMode() {
		return mode;
	}
	
	@Override
	public String toString() {
		// Throws if mode is null, since getMode().name() is called on it directly.
		return super.toString() + " mode: " + getMode().name();
	}
}
