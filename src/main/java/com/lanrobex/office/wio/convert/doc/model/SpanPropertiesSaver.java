/*
 * Encodes a SpanProperties map back into Word sprm opcodes in the inherited _byteArray, reversing
 * SpanPropertiesLoader: each model property id is written under an opcode whose low nine bits
 * match the loader's case. doDumpProps writes the character properties. The public dump methods
 * reset the buffer, call it, append field-related opcodes and return the same shared buffer, so a
 * caller must consume the bytes before the next dump call. Style ids are translated through the
 * map passed at construction.
 */
package com.lanrobex.office.wio.convert.doc.model;

import android.util.SparseIntArray;

import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.RevisionsProperties;
import com.lanrobex.office.wio.docmodel.properties.SimpleUnknownDataProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.util.ByteArray;

public class SpanPropertiesSaver extends PropertySaver {
	// maps the model's underline style back to the DOC underline code
	private static final short[] UNDERLINE_MAP = new short[] {
		0,
		1,
		3,
		6,
		4,
		7,
		9,
		10,
		39,
		11,
		43,
		27,
		26,
		25,
		23,
		55,
		20,
		2 };

	/**
	 * Maps model style ids to the style indexes written with opcode 0x4A30.
	 */
	SparseIntArray _stylesMap;

	public SpanPropertiesSaver(SparseIntArray charStylesMap) {
		_stylesMap = charStylesMap;
	}

	@Override
	protected void doDumpProps(ElementProperties sp) {
		// If a revision snapshot (138 holding 1805) exists, its properties are written first by a
		// recursive call, followed by the mark built from properties 198 and 197 and opcode 0x2a83
		// with operand 1. This matches the loader, which snapshots everything decoded before 0x83.
		if (sp != null) {
			ContainerProperty property = (ContainerProperty) sp
					.getProperty(138);
			if (property !=  null   ) {
				ContainerProperty ht = (ContainerProperty) ((RevisionsProperties) property
						.getProperties()).getProperty(1805);
				if (ht !=  null  ) {
					doDumpProps((SpanProperties) ht.getProperties());
					dumpPropRMarkOperand(sp, 198, 197,
							(int) 0xCA89);
					_byteArray.putShort((short) 0x2a83);
					_byteArray.putByte((byte) 0x01);

				}
			}
			dumpBooleanProperty(sp, 131, (int) 0x0800);
			dumpBooleanProperty(sp, 132, (int) 0x0801);
			dumpIbstRMark(sp, 1811, (int) 0x4804);
			dumpDttmRMark(sp, 1813, (int) 0x6805);
			dumpIbstRMark(sp, 1810, (int) 0x4863);
			dumpDttmRMark(sp, 1812, (int) 0x6864);
			IntProperty property2 = (IntProperty) sp.getProperty(0 /* StyleIndex */);
			if (property2 != null) {
				final int styleID = property2.getValue();
				// SparseIntArray.get returns 0 for a style id missing from the map, so an unmapped
				// style is written as index 0.
				dumpUShortValue((int) 0x4A30, _stylesMap.get(styleID));
			}
			dumpIntPropertyAsByte(sp, 119, (int) 0x2A0C);
			dumpBooleanProperty(sp, 105, 0x0835);
			dumpBooleanProperty(sp, 104, 0x0836);
			IntProperty sss = (IntProperty) sp
					.getProperty(114);
			if (sss != null) {
				 // Property 114 splits into two toggles; for example 2 writes single-strike false
				 // and double-strike true, which the loader's setStrike folds back into one value.
				 dumpBooleanValue(0x0837, sss.getValue() == 1 );
				 dumpBooleanValue(0x2A53, sss.getValue() == 2 );
			}
			IntProperty ttt = (IntProperty) sp
					.getProperty(115);
			if (ttt !=  null) {
				final int textDecoration = ttt.getValue();
				// Value 5 sets both outline and shadow, the pair that setTextDecoration recombines
				// into 5.
				dumpBooleanValue(0x0838, textDecoration == 4
						|| textDecoration == 5);
				dumpBooleanValue(0x0839, textDecoration == 1
						|| textDecoration == 5);
				dumpBooleanValue(0x0854, textDecoration == 3 );
				dumpBooleanValue(0x0858, textDecoration == 2 );
			}
			dumpBooleanProperty(sp, 127, 0x083A);
			dumpBooleanProperty(sp, 128, 0x083B);
			dumpBooleanProperty(sp, 116, 0x083C);
			IntProperty property6 = (IntProperty) sp
					.getProperty(106);
			if (property6 !=  null ) {
				final int underline = property6.getValue();
				// UNDERLINE_MAP is indexed by the model value and inverts the loader's table:
				// model 17 writes code 2 and model 5 writes code 7.
				dumpUByteValue(0x2a3e, UNDERLINE_MAP[underline]);
			}
			dumpIntPropertyAsShort(sp, 117, (int) 0x8840);
			dumpIntPropertyAsShort(sp, 107, 0x4a43);
			dumpIntPropertyAsShort(sp, 130, 0x4845);
			dumpIntPropertyAsByte(sp, 112, 0x2A48);
			dumpIntPropertyAsShort(sp, 100, 0x4A4f);
			dumpIntPropertyAsShort(sp, 102, 0x4A50);
			dumpIntPropertyAsShort(sp, 103, 0x4A51);
			dumpIntPropertyAsShort(sp, 129, 0x4852);
			dumpBooleanProperty(sp, 123, 0x085a);
			dumpIntPropertyAsShort(sp, 101, 0x4A5e);
			dumpColorRefProperty(sp, 108, 0x6870);
			dumpSHDOperand(sp, 111, 110,
					109, (int) 0xCA71);
			dumpBRCOperand(sp, 120, (int) 0xCA72);
			dumpColorRefProperty(sp, 113, 0x6877);
		}

	}

	public ByteArray dumpFieldSpanProps(ElementProperties sp) {
		_byteArray.reset();
		if (sp != null) {
			doDumpProps(sp);
 		}
		// Opcode 0x6a03 carries the data-stream offset that the loader stores in
		// _dataStreamOffset; it is written as 0 here.
		dumpIntValue(0x6a03, 0);
		dumpBooleanValue(0x0855, true); // field special
		return _byteArray;
	}

	public ByteArray dumpHyperlinkProps(SpanProperties sp,
			final int fieldBeginOff) {
		_byteArray.reset();
		if (sp != null) {
			doDumpProps(sp);
		}
		// Operand 0x81 on opcode 0x0802 tells the loader to invert property 116 relative to the
		// style rather than set it outright.
		dumpByteValue(0x0802, (byte) 0x81);
		dumpIntValue(0x6a03, fieldBeginOff);
		dumpBooleanValue(0x0806, true);
		dumpBooleanValue(0x0855, true); // field special
		return _byteArray;
	}

	public ByteArray dumpShapeProps(final ElementProperties sp) {
		_byteArray.reset();
		if (sp != null) {
			doDumpProps(sp);
		}
		dumpIntValue(0x6a03, 0);
		dumpBooleanValue(0x0855, true); // field special
		return _byteArray;
	}

	public ByteArray dumpImageProps(final ElementProperties sp,
			final int fieldBeginOff) {
		_byteArray.reset();
		if (sp != null) {
			doDumpProps(sp);
		}
		dumpIntValue(0x6a03, fieldBeginOff);
		dumpBooleanValue(0x0855, true); // field special
		return _byteArray;
	}

	/**
	 * isSpecial only adds the field-special flag; no data offset opcode is written.
	 */
	public ByteArray dumpProps(ElementProperties sp, boolean isSpecial) {
		_byteArray.reset();
		if (sp != null) {
			doDumpProps(sp);
		}
		if (isSpecial) {
			dumpBooleanValue(0x0855, true); // field special
		}

		return _byteArray;
	}

	public ByteArray dumpSeparateFieldSpanProps(ElementProperties linkProps, ElementProperties imageProps) {
		_byteArray.reset();
		if (linkProps != null) {
			doDumpProps(linkProps);
		}
		if (imageProps != null) {
			// When the image carries data under property 1, its location becomes the 0x6a03 offset
			// and two extra flags are set. Otherwise the plain field form with offset 0 is
			// written, as when imageProps is null.
			SimpleUnknownDataProperty unknownProp = (SimpleUnknownDataProperty) imageProps.getProperty(1);
			if (unknownProp != null) {
				dumpIntValue(0x6a03, unknownProp.getDataLocation());
				dumpBooleanValue(0x080A, true);
				dumpBooleanValue(0x0855, true); // field special
				dumpBooleanValue(0x0856, true);
			} else {
				dumpIntValue(0x6a03, 0);
				dumpBooleanValue(0x0855, true); // field special
			}
		} else {
			dumpIntValue(0x6a03, 0);
			dumpBooleanValue(0x0855, true); // field special
		}
		return _byteArray;
	}
}
