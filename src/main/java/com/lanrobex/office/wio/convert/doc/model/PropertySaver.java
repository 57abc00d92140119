package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.HighlightProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.util.ByteArray;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * A base class for classes which serialize properties as sprms into a byte
 * buffer.
 */
public class PropertySaver {

	/**
	 * Access to array for push operations.
	 */
	protected ByteArray _byteArray = new ByteArray(512);

	/**
	 * Writes a border property in the short (BRC80) form.
	 * 
	 * @param props
	 *            paragraph properties
	 * @param prop_id
	 *            border property ID
	 * @param sprm
	 *            parameter sprm indicates which structure is expected to be
	 *            produced
	 */
	protected final void dumpBRC80(ElementProperties props, int prop_id,
			int sprm) {
		BorderProperty oleProperty = (BorderProperty) props.getProperty(prop_id);
		if (oleProperty != null) {
			int width = oleProperty.getSize();
			int style = oleProperty.getBorderStyle();
			ColorProperty color = oleProperty.getColor();

			_byteArray.putShort((short) sprm);
			// Width is written into a single unsigned byte, so only its low 8 bits survive.
			_byteArray.putUByte((short) width);
			byte brcType;
			if (style >= 0) {
				brcType = (byte) style;
			} else {
				brcType = (byte) 1; // single-line border
			}
			_byteArray.putUByte(brcType);
			// A missing or auto color writes 0; any other RGB goes through
			// HighlightProperty.createByColor and is written as that value's byte.
			if (color == null || color.isAuto()) {
				_byteArray.putByte((byte) 0);
			} else {
				HighlightProperty GraphicalProperty = HighlightProperty.createByColor(color.getRGB());
				_byteArray.putByte((byte) GraphicalProperty.getValue());
			}
			// Trailing zero byte that ends the four-byte operand after width, style and color.
			_byteArray.putByte((byte) 0);
		}
	}

	/**
	 * Writes border property. Designed for tables.
	 * 
	 * @param props
	 *            properties of row or cell
	 * @param prop_id
	 *            property which would be converted into border
	 * @param sprm
	 *            parameter sprm indicates which structure is expected to be
	 *            produced
	 */
	protected void dumpBRCOperand(ElementProperties props, int prop_id, int sprm) {
		BorderProperty pbs = (BorderProperty) props.getProperty(prop_id);
		if (pbs != null && !pbs.isNilBorder()) {
			_byteArray.putShort((short) sprm);
			// The operand length byte is 8 because dumpBRCProperty writes two ints after it.
			_byteArray.putByte((byte) 8);
			dumpBRCProperty(pbs);
		}
	}

	/**
	 * Writes only border properties. Designed for tables.
	 * 
	 * @param pbs
	 *            border property to write
	 */
	protected void dumpBRCProperty(BorderProperty pbs) {
		if (pbs != null && !pbs.isNilBorder()) {
			// 0xFF000000 is the auto color; it stays unless a non-auto color is present.
			int color = 0xFF000000;
			if (pbs.getColor() == null || pbs.getColor().isAuto()) {
				// use autocolor
			} else {
				// set color
				int unicolor = pbs.getColor().getARGB();
				// Reorders the ARGB value into 0x00BBGGRR, so red lands in the low byte;
				// 0x00112233 becomes 0x00332211. The alpha byte is dropped, which also clears the
				// 0xFF000000 auto marker.
				color = (unicolor & 0xFF0000) >> 16;
				color |= (unicolor & 0x00FF00);
				color |= (unicolor & 0x0000FF) << 16;
			}
			int borderCode = pbs.getBorderStyle();
			if (borderCode < 0) {
				borderCode = 1;
			}
			int lineWidth = pbs.getSize();
			// border styles from 64 on take the width divided by 8
			lineWidth = borderCode >= 64 ? lineWidth / 8 : lineWidth;
			lineWidth &= 0xFF;
			borderCode &= 0xFF;
			// The low byte holds the width and the next byte the border style; style 3 with width
			// 6 packs to 0x0306. Both are masked to 8 bits first so neither spills into the other.
			lineWidth |= borderCode << 8;
			_byteArray.putInt(color);
			_byteArray.putInt(lineWidth);
		}

	}

	/**
	 * Writes boolean property in binary form.
	 * 
	 * @param props
	 *            properties of element
	 * @param prop_id
	 *            property Id
	 * @param sprm
	 *            parameter sprm indicates which boolean property is expected to
	 *            be produced
	 */
	protected final void dumpBooleanProperty(ElementProperties props,
			int prop_id, int sprm) {
		BooleanProperty oleProperty = (BooleanProperty) props.getProperty(prop_id);
		if (oleProperty != null) {
			dumpBooleanValue(sprm, oleProperty.getBooleanValue());
		}
	}

	/**
	 * Writes boolean property in binary form as Short value.
	 * 
	 * @param props
	 *            properties of element
	 * @param prop_id
	 *            property Id
	 * @param sprm
	 *            parameter sprm indicates which boolean property is expected to
	 *            be produced
	 */
	protected final void dumpBooleanPropertyAsShort(ElementProperties props,
			int prop_id, int sprm) {
		BooleanProperty oleProperty = (BooleanProperty) props.getProperty(prop_id);
		if (oleProperty != null) {
			dumpBooleanValueAsShort(sprm, oleProperty.getBooleanValue());
		}
	}

	/**
	 * Writes boolean value as byte.
	 * 
	 * @param sprm
	 *            parameter sprm indicates which boolean property is expected to
	 *            be produced
	 * @param value
	 *            boolean value
	 */
	protected final void dumpBooleanValue(int sprm, boolean value) {
		_byteArray.putShort((short) sprm);
		if (value) {
			_byteArray.putByte((byte) 1);
		} else {
			_byteArray.putByte((byte) 0);
		}
	}

	/**
	 * Writes boolean property in binary form as short.
	 * 
	 * @param sprm
	 *            parameter sprm indicates which boolean property is expected to
	 *            be produced
	 * @param value
	 *            boolean value
	 */
	protected final void dumpBooleanValueAsShort(int sprm, boolean value) {
		_byteArray.putShort((short) sprm);
		if (!value) {
			_byteArray.putShort((short) 0);
		} else {
			_byteArray.putShort((short) 1);
		}
	}

	/**
	 * Just lets parameter sprm and bin representation for a byte parameter with
	 * this sprm.
	 * 
	 * @param sprm
	 *            parameter sprm
	 * @param value
	 *            byte value
	 */
	protected final void dumpByteValue(int sprm, byte value) {
		_byteArray.putShort((short) sprm);
		_byteArray.putByte(value);
	}

	/**
	 * Color refernce property serializer.
	 * 
	 * @param props
	 *            Set of properties, which contains the needed property.
	 * @param prop_id
	 *            Identificator of a color property which had been taken to
	 *            create this container.
	 * @param sprm
	 *            parameter sprm indicates which ColorRefProperty is expected to
	 *            be produced
	 */
	protected final void dumpColorRefProperty(ElementProperties props,
			int prop_id, int sprm) {
		ColorProperty oleProperty = (ColorProperty) props.getProperty(prop_id);
		if (oleProperty != null) {
			int rgbValue = 0xFF000000;
			if (!oleProperty.isAuto()) {
				rgbValue = oleProperty.getARGB();
				// Same reordering as dumpBRCProperty, from ARGB to 0x00BBGGRR. Auto keeps
				// 0xFF000000.
				rgbValue = (rgbValue & 0xFF0000) >> 16
						| (rgbValue & 0x00FF00) | (rgbValue & 0x0000FF) << 16;
			}
			dumpIntValue(sprm, rgbValue);
		}
	}

	/**
	 * Integer property serializer.
	 * 
	 * @param props
	 *            Set of properties, which contains the needed property.
	 * @param prop_id
	 *            Identificator of a property which had been taken to create
	 *            this container.
	 * @param sprm
	 *            parameter sprm
	 */
	protected final void dumpIntProperty(ElementProperties props, int prop_id,
			int sprm) {
		IntProperty property = (IntProperty) props.getProperty(prop_id);
		if (property != null) {
			dumpIntValue(sprm, property.getValue());
		}
	}

	/**
	 * Integer as byte property serializer.
	 * 
	 * @param props
	 *            Set of properties, which contains the needed property.
	 * @param prop_id
	 *            Identificator of a property which had been taken to create
	 *            this container.
	 * @param sprm
	 *            parameter sprm indicates which property is expected to be
	 *            produced
	 */
	protected final void dumpIntPropertyAsByte(ElementProperties props,
			int prop_id, int sprm) {
		IntProperty property = (IntProperty) props.getProperty(prop_id);
		if (property != null) {
			// Only the low byte is kept, so 300 is written as 44.
			dumpByteValue(sprm, (byte) (property.getValue() & 0xFF));
		}
	}

	/**
	 * Numbered as short property serializer.
	 * 
	 * @param props
	 *            Set of properties, which contains the needed property.
	 * @param prop_id
	 *            Identificator of a property which had been taken to create
	 *            this container.
	 * @param sprm
	 *            parameter sprm indicates which property is expected to be
	 *            produced
	 */
	protected final void dumpIntPropertyAsShort(ElementProperties props,
			int prop_id, int sprm) {
		IntProperty oleProperty = (IntProperty) props.getProperty(prop_id);
		if (oleProperty != null) {
			dumpUShortValue(sprm, oleProperty.getValue());
		}
	}

	/**
	 * Just lets parameter sprm and bin representation for an integer parameter
	 * with this sprm.
	 * 
	 * @param sprm
	 *            parameter sprm
	 * @param value
	 *            integer value
	 */
	protected final void dumpIntValue(int sprm, int value) {
		_byteArray.putShort((short) sprm);
		_byteArray.putInt(value);
	}

	/**
	 * Converts ibstRMark to sprmCIbstRMark and writes serialized property into
	 * buffer.
	 * 
	 * @param props
	 *            text properties
	 * @param prop_id
	 *            ibstRMark property id
	 * @param sprm
	 *            sprm of converted property
	 */
	protected void dumpIbstRMark(ElementProperties props, int prop_id, int sprm) {
		if (props.getProperty(prop_id) != null) {
			_byteArray.putShort((short) sprm);
			_byteArray.putShort((short) 0);
		}

	}

	/**
	 * Converts a revision date to a DTTM and writes serialized property into
	 * buffer.
	 * 
	 * @param props
	 *            text properties
	 * @param prop_id
	 *            date property id
	 * @param sprm
	 *            sprm of converted property
	 */
	protected void dumpDttmRMark(ElementProperties props, int prop_id, int sprm) {
		if (props.getProperty(prop_id) != null) {
			String datestring = ((StringProperty) props.getProperty(prop_id))
					.getValue();

			// The string is expected to read "yyyy-MM-dd?HH:mm", with a separator at index 10. A
			// shorter string throws StringIndexOutOfBoundsException, and non-digits throw
			// NumberFormatException.
			String year = datestring.substring(0, 4);
			String month = datestring.substring(5, 7);
			String day = datestring.substring(8, 10);
			String hour = datestring.substring(11, 13);
			String minute = datestring.substring(14, 16);
			// compute dttm
			int dtr = dayForWeek(year + "-" + month + "-" + day);
			int dttm = DTTM.getArray(Integer.valueOf(minute),
					Integer.valueOf(hour), Integer.valueOf(day),
					Integer.valueOf(month), Integer.valueOf(year) - 1900, dtr);
			_byteArray.putShort((short) sprm);
			_byteArray.putInt(dttm);
		}

	}

	/**
	 * Converts sprmPPropRMark to sprmCPropRMark and writes serialized property
	 * into buffer.
	 * 
	 * @param props
	 *            paragraph properties
	 * @param prop_type_id
	 *            type property id
	 * @param prop_date_id
	 *            date property id
	 * @param sprm
	 *            sprm of converted property
	 */
	protected void dumpPropRMarkOperand(ElementProperties props,
			int prop_type_id, int prop_date_id, int sprm) {
		// Only the type property is checked for null. The date property is dereferenced without a
		// check, so it must be present whenever the type is.
		if (((StringProperty) props.getProperty(prop_type_id)) != null) {
			String datestring = ((StringProperty) props.getProperty(prop_date_id))
					.getValue();

			String year = datestring.substring(0, 4);
			String month = datestring.substring(5, 7);
			String day = datestring.substring(8, 10);
			String hour = datestring.substring(11, 13);
			String minute = datestring.substring(14, 16);
			int dtr = dayForWeek(year + "-" + month + "-" + day);
			int dttm = DTTM.getArray(Integer.valueOf(minute),
					Integer.valueOf(hour), Integer.valueOf(day),
					Integer.valueOf(month), Integer.valueOf(year) - 1900, dtr);
			_byteArray.putShort((short) sprm);
			// Operand length 7 counts the bytes that follow: one flag byte, one short and the int
			// DTTM.
			_byteArray.putByte((byte) 7);
			_byteArray.putByte((byte) 1);
			_byteArray.putShort((short) 0);
			_byteArray.putInt(dttm);
		}
	}

	/**
	 * Returns the day of week of a "yyyy-MM-dd" date, Monday being 1 and
	 * Sunday 7.
	 */
	public static int dayForWeek(String pTime) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		try {
			// If parsing fails, the stack trace is printed and the calendar keeps the current
			// time, so the current weekday is returned.
			c.setTime(format.parse(pTime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		int dayForWeek = 7;
		// Calendar numbers Sunday as 1 and Saturday as 7. This shifts the week so Monday is 1 and
		// Sunday 7.
		if (c.get(Calendar.DAY_OF_WEEK) != 1) {
			dayForWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
		} else {
			dayForWeek = 7;
		}
		return dayForWeek;
	}

	/**
	 * Converts sprmCSHD to sprmTSetShd and writes serialized property into
	 * buffer.
	 * 
	 * @param props
	 *            text properties
	 * @param pat_id
	 *            pattern property id
	 * @param fore_color_id
	 *            foreground color property id
	 * @param back_color_id
	 *            background color property id
	 * @param sprm
	 *            sprm of converted property
	 */

	protected void dumpSHDOperand(ElementProperties props, int pat_id,
			int fore_color_id, int back_color_id, int sprm) {
		IntProperty pat = (IntProperty) props.getProperty(pat_id);
		if (pat != null) {
			int fore_color = -1;
			int back_color = -1;
			int pattern = pat.getValue();

			// A pattern of 0 is written as 0xFFFF and both colors stay -1, so the color properties
			// are not read in that case.
			if (pattern == 0) {
				pattern = 0xFFFF;// 0xFFFF AUTO
			} else {
				fore_color = getColorProperty(props, fore_color_id);
				back_color = getColorProperty(props, back_color_id);
			}
			_byteArray.putShort((short) sprm);
			// Length 10 covers two 4-byte colors plus the 2-byte pattern.
			_byteArray.putByte((byte) 10);
			_byteArray.putInt((int) fore_color);
			_byteArray.putInt((int) back_color);
			_byteArray.putShort((short) pattern);
		}
	}

	/**
	 * Just lets parameter sprm and bin representation for a short parameter
	 * with this sprm.
	 * 
	 * @param sprm
	 *            parameter sprm
	 * @param value
	 *            short value
	 */
	protected final void dumpShortValue(int sprm, short value) {
		_byteArray.putShort((short) sprm);
		_byteArray.putShort(value);
	}

	/**
	 * Just lets parameter sprm and bin representation for an unsigned byte
	 * followed by an unsigned short with this sprm.
	 * 
	 * @param sprm
	 *            parameter sprm
	 * @param uByteValue
	 *            unsigned byte value
	 * @param uShortValue
	 *            unsigned short value
	 */
	protected final void dumpUByteUShortValue(int sprm, short uByteValue,
			int uShortValue) {
		_byteArray.putShort((short) sprm);
		_byteArray.putByte((byte) uByteValue);
		_byteArray.putShort((short) uShortValue);
	}

	/**
	 * Just lets parameter sprm and bin representation for an unsigned byte
	 * parameter with this sprm.
	 * 
	 * @param sprm
	 *            parameter sprm
	 * @param value
	 *            byte value
	 */
	protected final void dumpUByteValue(int sprm, short value) {
		_byteArray.putShort((short) sprm);
		_byteArray.putByte((byte) (0xFF & value));
	}

	/**
	 * Just lets parameter sprm and bin representation for an unsigned short
	 * parameter with this sprm.
	 * 
	 * @param sprm
	 *            parameter sprm
	 * @param value
	 *            integer value
	 */
	protected final void dumpUShortValue(int sprm, int value) {
		_byteArray.putShort((short) sprm);
		_byteArray.putShort((short) (0xFFFF & value));
	}

	/**
	 * Writes a width property as a type byte followed by an unsigned short
	 * value.
	 * 
	 * @param props
	 *            element properties
	 * @param prop_id
	 *            width property ID
	 * @param sprm
	 *            sprm of converted property
	 */
	protected final void dumpWidthOperand(ElementProperties props, int prop_id,
			int sprm) {
		WidthProperty widthProp = (WidthProperty) props.getProperty(prop_id);
		if (widthProp != null) {
			_byteArray.putShort((short) sprm);

			// Maps the width type to the written type byte: 0 becomes 0 and 3 becomes 1, both with
			// a zero value. Type 1 becomes 2, and every other type becomes 3; those two carry the
			// value truncated to 16 bits.
			switch (widthProp.getType()) {
			case 0:
				_byteArray.putByte((byte) 0);
				_byteArray.putShort((short) 0);
				break;
			case 1:
				_byteArray.putByte((byte) 2);
				_byteArray.putShort((short) (int) widthProp.getValue());
				break;
			case 3:
				_byteArray.putByte((byte) 1);
				_byteArray.putShort((short) 0);
				break;
			default:
				_byteArray.putByte((byte) 3);
				_byteArray.putShort((short) (int) widthProp.getValue());
				break;
			}
		}

	}

	/**
	 * Writes the sprms of one set of properties; each subclass writes its own kind.
	 */
	protected void doDumpProps(ElementProperties props) {
	}

	/**
	 * Returns the bytes accumulated by all earlier dump calls, in the order they were written.
	 */
	public byte[] getBufferAsByteArray() {
		return _byteArray.getAsByteArray();
	}

	protected final int getColorProperty(ElementProperties props, int prop_id) {
		ColorProperty oleProperty = (ColorProperty) props.getProperty(prop_id);
		int val;
		if (oleProperty != null && !oleProperty.isAuto()) {
			val = (int) oleProperty.getARGB();
			// Reorders ARGB into 0x00BBGGRR. A missing or auto color yields 0xFF000000.
			val = (val & 0xFF0000) >> 16 | (val & 0x00FF00) | (val & 0x0000FF) << 16;
		} else {
			val = 0xFF000000;
		}
		return val;
	}

}
