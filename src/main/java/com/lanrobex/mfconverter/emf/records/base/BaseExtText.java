/*
 * Reads an extended text record and passes it to the playback device. read takes the bounds, the
 * mode and two scale factors, then leaves the rest of the record to the Text object. That object
 * must be given through setText before read or draw is called. draw hands the text, mode and
 * scales to the device.
 */
package com.lanrobex.mfconverter.emf.records.base;

import android.graphics.Rect;

import com.lanrobex.mfconverter.base.PlaybackDevice;
import com.lanrobex.mfconverter.common.InputStreamWrapper;
import com.lanrobex.mfconverter.emf.EMFRecord;
import com.lanrobex.mfconverter.emf.objects.base.Text;

import java.io.IOException;

public abstract class BaseExtText extends EMFRecord {

	protected float xScale, yScale;
	protected Rect bounds;
	protected int mode;
	protected Text text;

	protected BaseExtText(int recordType) {
		super(recordType);
	}

	@Override
	public void draw(PlaybackDevice playbackDevice) {
		playbackDevice.drawText(getText(), mode, xScale, yScale);
	}

	public Text getText() {
		return text;
	}

	@Override
	public void read(InputStreamWrapper input, int recordSize)
			throws IOException {
		bounds = input.readRectL();
		mode = input.readDWord();

		xScale = input.readFloat();
		yScale = input.readFloat();
		// The Text object reads its own fields from the stream position just after the scale
		// factors.
		getText().read(input, recordSize);
	}

	public void setText(Text text) {
		this.text = text;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(super.toString());
		sb.append(" " + text.getString());
		return sb.toString();
	}

}
