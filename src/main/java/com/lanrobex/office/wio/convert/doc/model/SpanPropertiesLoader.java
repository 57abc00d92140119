/*
 * Decodes a Word binary character-property run (a sequence of sprm opcodes, each followed by an
 * operand) into a DocSpanProperties whose SpanProperties map uses the model's numeric property
 * ids. loadProps walks the stream and handleSprm sends each opcode to a small reader. Afterwards
 * setTextDecoration and setStrike fold the buffered toggle fields of DocSpanProperties into single
 * enum-like properties. Toggle operands that mean "keep" or "invert" are resolved against the
 * SpanStyle held in _spanStyle for the current load, so that field must be set before any opcode
 * is handled, which loadProps does first.
 */
package com.lanrobex.office.wio.convert.doc.model;

import android.util.SparseIntArray;

import com.lanrobex.office.util.ref.BooleanRef;
import com.lanrobex.office.wio.convert.doc.IDocDocument;
import com.lanrobex.office.wio.convert.doc.IOLEDataStream;
import com.lanrobex.office.wio.docmodel.properties.ArrayProperty;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.HighlightProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.RevisionsProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.style.SpanStyle;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.util.ArrayList;

public class SpanPropertiesLoader extends PropertiesLoader {
	/**
	 * Base style of the run being loaded. When it is null, an invert toggle flips false and so
	 * yields true.
	 */
	SpanStyle _spanStyle;
	boolean haveRevision = false;
	// maps the DOC underline code to the model's underline style
	static final SparseIntArray underlineMap = new SparseIntArray();
	static {
		underlineMap.append(0, 0);
		underlineMap.append(1, 1);
		underlineMap.append(2, 17);
		underlineMap.append(3, 2);
		underlineMap.append(4, 4);
		underlineMap.append(6, 3);
		underlineMap.append(7, 5);
		underlineMap.append(9, 6);
		underlineMap.append(10, 7);
		underlineMap.append(11, 9);
		underlineMap.append(20, 16);
		underlineMap.append(23, 14);
		underlineMap.append(25, 13);
		underlineMap.append(26, 12);
		underlineMap.append(27, 11);
		underlineMap.append(39, 8);
		underlineMap
				.append(43, 10);
		underlineMap.append(55, 15);
	}

	public SpanPropertiesLoader(final IDocDocument d) {
		super(d);
	}

	/**
	 * Resolves one buffered toggle operand against the style's value: 0 forces off, 1 forces on,
	 * 0x80 keeps the style value and 0x81 flips it. Every case except 0x80 sets findele so the
	 * caller knows the run states the property explicitly. Any other value yields false without
	 * marking findele.
	 */
	private boolean getBooleanToggleValue(final int booleanToggleSprm,
			final boolean isThisBoldStyle, final BooleanRef findele) {
		// 0x80 keeps the style's value
		boolean isThis = isThisBoldStyle;
		switch (booleanToggleSprm) {
		case 0x0000:
			isThis = false;
			findele.value = true;
			break;
		case (int) 0x0001:
			isThis = true;
			findele.value = true;
			break;
		case (int) 0x0080:
			break;
		case (int) 0x0081:
			isThis = !isThisBoldStyle;
			findele.value = true;
			break;
		default:
			isThis = false;
			break;
		}
		return isThis;
	}

	private void handleColorRefProperty(IOLEDataStream data, int propid,
			SpanProperties sp) throws IOException {
		int colorRef = data.getInt();
		sp.setProperty(propid, convertDocColor(colorRef));
	}

	private void handleUnderline(IOLEDataStream data, SpanProperties sp)
			throws IOException {
		byte udf = data.getByte();
		// An unknown DOC code, or a byte above 127 that reads as negative, falls back to model
		// value 1; for example code 6 gives 3.
		int uv = underlineMap.get(udf, 1);
		sp.setProperty(106, IntProperty.create(uv));
	}

	private void setStrike(DocSpanProperties dsp) {
		int strikeThrough = -1;
		if (_spanStyle != null) {
			SpanProperties sp = (SpanProperties) _spanStyle.getSpanProps();
			strikeThrough = sp.getIntProperty(114, -1);
		}
		// One flag is shared by both toggle reads, so an explicit single or double strike writes
		// property 114 even if the other is only inherited. Single wins when both resolve true;
		// for example _singleStrike 0 with _doubleStrike 1 stores 2, and both explicitly off
		// stores 0.
		BooleanRef findProperty = new BooleanRef();
		findProperty.value = false;
		final boolean singleStrike = getBooleanToggleValue(dsp._singleStrike,
				strikeThrough == 1, findProperty);
		final boolean doubleStrike = getBooleanToggleValue(dsp._doubleStrike,
				strikeThrough == 2, findProperty);
		if (findProperty.value) {
			if (singleStrike) {
				dsp._sp.setProperty(114,
						IntProperty.create(1));
			} else if (doubleStrike) {
				dsp._sp.setProperty(114,
						IntProperty.create(2));
			} else {
				dsp._sp.setProperty(114,
						IntProperty.create(0));
			}
		}
	}

	private void setTextDecoration(DocSpanProperties dsp) {
		int textDecoration = -1;
		if (_spanStyle != null) {
			SpanProperties sp = (SpanProperties) _spanStyle.getSpanProps();
			textDecoration = sp.getIntProperty(115, -1);
		}
		BooleanRef findProperty = new BooleanRef();
		findProperty.value = false;
		// Outline and shadow combine: both true store 5, mirroring how style value 5 feeds both
		// checks. Otherwise the order outline, shadow, engrave, emboss decides; for example
		// _outline 1, _shadow 0 and _emboss 1 store 4.
		final boolean outline = getBooleanToggleValue(dsp._outline,
				textDecoration == 4
						|| textDecoration == 5,
				findProperty);
		final boolean shadow = getBooleanToggleValue(dsp._shadow,
				textDecoration == 1
						|| textDecoration == 5,
				findProperty);
		final boolean engrave = getBooleanToggleValue(dsp._engrave,
				textDecoration == 3, findProperty);
		final boolean emboss = getBooleanToggleValue(dsp._emboss,
				textDecoration == 2, findProperty);
		if (findProperty.value) {
			if (outline && shadow) {
				dsp._sp.setProperty(115,
						IntProperty.create(5));
			} else if (outline) {
				dsp._sp.setProperty(115,
						IntProperty.create(4));
			} else if (shadow) {
				dsp._sp.setProperty(115,
						IntProperty.create(1));
			} else if (engrave) {
				dsp._sp.setProperty(115,
						IntProperty.create(3));
			} else if (emboss) {
				dsp._sp.setProperty(115,
						IntProperty.create(2));
			} else {
				dsp._sp.setProperty(115,
						IntProperty.create(0));
			}
		}
	}

	/**
	 * Reads a one-byte operand. 0 and 1 are literal, any other byte with the high bit set returns
	 * isStyle, and the rest give false.
	 */
	protected boolean getToggleProperty(IOLEDataStream data, boolean isStyle)
			throws IOException {
		int ist = data.getByte();
		switch (ist) {
		case 0:
			return false;
		case 1:
			return true;
		default:
			if ((ist & (int) 0x80) == 0x80) {
				return isStyle;
			} else if ((ist & 0x81) == 0x81) {
				return isStyle ? false : true;
			}
		}
		return false;
	}

	protected void handleBooleanToggleProperty(IOLEDataStream data, int propid,
			SpanProperties sp) throws IOException {
		// The 0x80 case sets nothing, so the property stays absent and whatever the style supplies
		// applies; values outside the four cases are ignored as well.
		short ist = readToggleProperty(data);
		switch (ist) {
		case 0:
			sp.setProperty(propid, BooleanProperty.FALSE);
			break;
		case 1:
			sp.setProperty(propid, BooleanProperty.TRUE);
			break;
		case (int) 0x0080:
			break;
		case (int) 0x0081:
			// invert the value inherited from the style
			BooleanProperty property = null;
			boolean inherit = false;
			// With no style, or no stored value for propid, the inherited value counts as false,
			// so the result is TRUE. The cast assumes the style stores a BooleanProperty under
			// propid.
			if (_spanStyle != null) {
				SpanProperties props = (SpanProperties) _spanStyle
						.getSpanProps();
				if (props != null
						&& (property = (BooleanProperty) props
								.getProperty(propid)) != null) {

					inherit = property.getBooleanValue();
				}
			}
			sp.setProperty(propid,
					BooleanProperty.create(inherit ? false : true));
			break;
		}

	}

	/**
	 * Each case reads only the operand bytes it needs and ignores dataLength; loadProps seeks past
	 * the full operand afterwards, so a case that reads fewer bytes, or an unlisted opcode that
	 * reads none, does not desync the stream. Example: sprm 0x0835 masks to 0x35 and sets property
	 * 105, the same opcode SpanPropertiesSaver writes for it.
	 */
	@Override
	public void handleSprm(final IOLEDataStream data, final int dataLength,
			final short sprm, final DocSpanProperties dsp) throws IOException {
		// Only the low nine bits select the property; the spra and type bits are masked off.
		// Because of the mask every case value below is a non-negative opcode index.
		switch (sprm & 0x01ff) {
		case 0x0000:
			handleBooleanToggleProperty(data, 131, dsp._sp);
			break;
		case 0x0001:
			handleBooleanToggleProperty(data, 132,
					dsp._sp);
			break;
		case 0x0002:
			handleBooleanToggleProperty(data, 116, dsp._sp);
			break;
		case 0x0003:
			// Stored on dsp, not in the property map; the saver writes this opcode as 0x6a03 with
			// field and image data offsets.
			dsp._dataStreamOffset = data.getInt();
			break;
		case 0x0004:
			dsp._sp.setProperty(1811, new StringProperty("unknow"));
			break;
		case 0x0005:
			dsp._sp.setProperty(1813,
					new StringProperty(getAndSetDate(data)));
			break;
		case 0x0006:
			dsp._isDFata = data.getByte();
			break;
		case 0x0009:
			handleSymbolOperand(data, dsp);
			break;
		case 0x000A:
			dsp._isOLE2 = (data.getByte() != 0);
			break;
		case 0x000C: {
			short ico = data.getUByte();
			dsp._sp.setProperty(119,
					HighlightProperty.create(ico));
		}
			break;
		case 0x0015:
			dsp._sp.setProperty(134,
					IntProperty.create(data.getInt()));
			break;
		case 0x0016:
			dsp._sp.setProperty(135,
					IntProperty.create(data.getInt()));
			break;
		case 0x0017:
			dsp._sp.setProperty(136,
					IntProperty.create(data.getInt()));
			break;
		case 0x0030: {
			// The document style index is mapped to the model's id; -1 means unmapped and leaves
			// property 0 unset.
			int styleID = _doc.getStyleID(data.getUShort());
			if (styleID != -1) {
				dsp._sp.setProperty(0, IntProperty.create(styleID));
			}
		}
			break;
		case 0x0035:
			handleBooleanToggleProperty(data,
					105, dsp._sp);
			break;
		case 0x0036:
			handleBooleanToggleProperty(data,
					104, dsp._sp);
			break;
		case 0x0037:
			// Strike and decoration toggles are only buffered here, because several opcodes
			// combine into one property; setStrike and setTextDecoration resolve them after the
			// whole run is read.
			dsp._singleStrike = readToggleProperty(data);
			break;
		case 0x0038:
			dsp._outline = readToggleProperty(data);
			break;
		case 0x0039:
			dsp._shadow = readToggleProperty(data);
			break;
		case 0x003A:
			handleBooleanToggleProperty(data, 127, dsp._sp);
			break;
		case 0x003B:
			handleBooleanToggleProperty(data, 128, dsp._sp);
			break;
		case 0x003C:
			// Shares property 116 with opcode 0x0002, so whichever comes later in the run wins.
			handleBooleanToggleProperty(data, 116, dsp._sp);
			break;
		case 0x003E:
			handleUnderline(data, dsp._sp);
			break;
		case 0x0040: {
			short kern = data.getShort();
			dsp._sp.setProperty(117, IntProperty.create(kern));
		}
			break;
		case 0x0042: {
			short fcc = data.getUByte();
			// Fills 108 only when it is absent, so an earlier 0x0070 full color is not overwritten
			// by this palette index, while a later 0x0070 still replaces it. Index 0 maps to the
			// automatic color.
			if (dsp._sp.getProperty(108) == null) {
				ColorProperty property = null;
				if (fcc == 0) {
					property = ColorProperty.AUTOCOLOR;
				} else {
					property = new ColorProperty(
							HighlightProperty.convertHighlightColor(fcc));
				}

				dsp._sp.setProperty(108, property);
			}
		}
			break;
		case 0x0043: {
			int field = data.getUShort();
			dsp._sp.setProperty(107,
					IntProperty.create(field));
		}
			break;
		case 0x0045: {
			short adjus = data.getShort();
			dsp._sp.setProperty(130, IntProperty.create(adjus));
		}
			break;
		case 0x0048: {
			short uByte = data.getUByte();
			dsp._sp.setProperty(112, IntProperty.create(uByte));
		}
			break;
		case 0x004F: {
			int fontID = data.getUShort();
			// Unmapped font indexes (-1) leave the property unset, as in the two font cases that
			// follow.
			fontID = _doc.getFontID(fontID);
			if (fontID != -1) {
				dsp._sp.setProperty(100,
						IntProperty.create(fontID));
			}
		}
			break;
		case 0x0050: {
			int fontID = data.getUShort();
			fontID = _doc.getFontID(fontID);
			if (fontID != -1) {
				dsp._sp.setProperty(102,
						IntProperty.create(fontID));
			}
		}
			break;
		case 0x0051: {
			int fontID = data.getUShort();
			fontID = _doc.getFontID(fontID);
			if (fontID != -1) {
				dsp._sp.setProperty(103, IntProperty.create(fontID));
			}
		}
			break;
		case 0x0052: {
			short csShift = data.getShort();
			dsp._sp.setProperty(129,
					IntProperty.create(csShift));
		}
			break;
		case 0x0053:
			dsp._doubleStrike = readToggleProperty(data);
			break;
		case 0x0054:
			dsp._engrave = readToggleProperty(data);
			break;
		case 0x0057:
			handlePropRMarkProperty(data, 137,
					dsp._sp);
			break;
		case 0x0058:
			dsp._emboss = readToggleProperty(data);
			break;
		case 0x005A:
			handleBooleanToggleProperty(data, 123,
					dsp._sp);
			break;
		case 0x005E: {
			int field5e = data.getUShort();
			field5e = _doc.getFontID(field5e);
			if (field5e != -1) {
				dsp._sp.setProperty(101,
						IntProperty.create(field5e));
			}
		}
			break;
		case 0x0063:
			dsp._sp.setProperty(1810,
					new StringProperty("unknow"));
			break;
		case 0x0064:
			dsp._sp.setProperty(1812,
					new StringProperty(getAndSetDate(data)));
			break;
		case 0x0065:
			handleBRC80Property(data, dsp._sp, 120);
			break;
		case 0x0066:
			handleSHD80Property(data, dsp._sp, 111, 110, 109);
			break;
		case 0x0070:
			handleColorRefProperty(data, 108,
					dsp._sp);
			break;
		case 0x0071:
			handleSHDOperandProperty(data, dsp._sp,
					111,
					110,
					109);
			break;
		case 0x0072:
			handleBRCOperandProperty(data, dsp._sp,
					120);
			break;
		case 0x0077:
			handleColorRefProperty(data, 113,
					dsp._sp);
			break;
		case 0x0083: {
			// Snapshots the properties decoded so far into a revision container under 1805, stored
			// as 138. Opcodes after this one are not in the snapshot, so their order in the run
			// decides what the snapshot holds.
			RevisionsProperties rsp = new RevisionsProperties();
			rsp.setProperty(1805,
					new ContainerProperty(dsp._sp.clone()));
			dsp._sp.setProperty(138,
					new ContainerProperty(rsp));
		}
			break;
		case 0x0089: {
			dsp._sp.setProperty(198,
					new StringProperty("unknow"));
			// Skips a one-byte and a two-byte field before the four-byte date; both values are
			// discarded.
			data.getByte();
			data.getShort();
			String date2 = getAndSetDate(data);
			dsp._sp.setProperty(197,
					new StringProperty(date2));
		}
			break;
		}
	}

	private String getAndSetDate(IOLEDataStream data) throws IOException {
		// Unpacks a packed 4-byte DTTM into "Y-MM-DDTHH:MM:00Z" form, with seconds always written
		// as 00.
		byte[] wDate = data.getByteArray(4);
		final DTTM dttm = new DTTM(wDate, 0);
		String year = String.valueOf(dttm.getYr());
		String month = String.valueOf(dttm.getMon());
		String date = String.valueOf(dttm.getDom());
		String hour = String.valueOf(dttm.getHr());
		String min = String.valueOf(dttm.getMint());
		return year + "-" + format(month) + "-" + format(date) + "T"
				+ format(hour) + ":" + format(min) + ":00Z";
	}

	private String format(String str) {
		// Pads single digits, e.g. "7" becomes "07" and "12" stays as it is. The argument always
		// comes from String.valueOf of an int, so parsing succeeds.
		if (Integer.valueOf(str) < 10) {
			return "0" + str;
		} else {
			return str;
		}
	}

	private void handlePropRMarkProperty(IOLEDataStream data, int propId,
			SpanProperties sp) throws IOException {
		// Always consumes exactly 7 bytes and stores them raw under propId; any difference from
		// dataLength is corrected by the seek in loadProps.
		int len = 7;
		byte[] bytes = new byte[len];
		data.read(bytes);
		ArrayList<Byte> unknown = new ArrayList<Byte>();
		for (int i = 0; i < bytes.length; i++) {
			unknown.add(bytes[i]);
		}
		ArrayProperty p = new ArrayProperty(unknown);
		sp.setProperty(propId, p);
	}

	protected void handleSymbolOperand(IOLEDataStream data, DocSpanProperties dsp)
			throws IOException {
		// The font index comes before the character. A mapped font goes to both 100 and 103, while
		// the symbol flag and character are set even when the font is unmapped.
		int fontID = data.getUShort();
		int symbolChar = data.getUShort();
		dsp._isSymbol = true;
		dsp._symbolChar = (char) symbolChar;
		fontID = _doc.getFontID(fontID);
		if (fontID != -1) {
			dsp._sp.setProperty(100, IntProperty.create(fontID));
			dsp._sp.setProperty(103,
					IntProperty.create(fontID));
		}
	}

	public DocSpanProperties load(IOLEDataStream data, SpanStyle style)
			throws IOException {
		DocSpanProperties props = new DocSpanProperties();
		loadProps(data, props, style);
		return props;
	}

	public void loadProps(IOLEDataStream data, DocSpanProperties props,
			SpanStyle style) throws IOException {
		_spanStyle = style;
		// Each pass reads the 16-bit opcode, takes spra from its top three bits (0x6a03 gives 3)
		// and lets getDataLength size the operand. If the stream cannot supply that many bytes the
		// loop stops, keeping the properties decoded so far.
		while (!data.eof()) {
			final short sprm = data.getShort();
			final byte spra = (byte) ((sprm & 0xE000) >> 13);
			final int dataLength = getDataLength(data, spra, sprm);
			if (data.ensureAvailiable(dataLength) == false) {
				break;
			}
			final long startoff = data.position();
			handleSprm(data, dataLength, sprm, props);
			// Seeking to the operand's end, rather than trusting the handler's read position,
			// keeps the next opcode aligned.
			data.seek(OLEOutputStream2.SeekType.begin, startoff + dataLength);
		}
		// Runs after the loop because the buffered toggles can arrive in any order within the run.
		setTextDecoration(props);
		setStrike(props);
	}

	/**
	 * Styles are decoded by the same routine as runs, with the given style as the base for
	 * toggles.
	 */
	@Override
	public DocSpanProperties loadStyleProps(IOLEDataStream in, SpanStyle style)
			throws IOException {
		DocSpanProperties props = new DocSpanProperties();
		loadProps(in, props, style);
		return props;
	}
}
