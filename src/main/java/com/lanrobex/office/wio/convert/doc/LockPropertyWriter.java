/*
 * Writes a shape's LockProperty back into an OliveArtOPT record as bit flags. writeContent reads
 * the shape's protection and does nothing if there is none. Otherwise getLockBooleanProperties
 * turns each lock into 0 or 1, and writeLockProperty combines them into values for simple
 * properties 127, 831 and 511. The bit pairs match the ones LockPropertyFactory tests. New bits
 * are ORed into any value already stored, so writing can set locks but never clear them.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.drawing.oliveart.property.OliveArtSimpleProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.wio.convert.ShapeUtils;
import com.lanrobex.office.wio.convert.ShapeUtils.LOCKNAME;
import com.lanrobex.office.wio.docmodel.geometry.ILockPropertyWriter;
import com.lanrobex.office.wio.docmodel.geometry.LockProperty;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.word.content.Shape;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LockPropertyWriter implements ILockPropertyWriter
{
	/**
	 * Source of the protection settings.
	 */
	Shape shape;
	/**
	 * Record that receives the flags; writeLockProperty reads and adds properties on it.
	 */
	OliveArtOPT opt;

	public LockPropertyWriter(Shape shape, OliveArtOPT opt) {
		this.shape = shape;
		this.opt = opt;
	}

	@Override
	public void writeContent() {
		LockProperty prop = shape.getShapeProtection();
		if ( prop != null )
			writeLockProperty(opt, prop);
		
	}
	
	private void writeLockProperty(OliveArtOPT opt, LockProperty prop) {
		// Holds 0 or 1 for each of the twelve lock names.
		Map<LOCKNAME, Integer> map = getLockBooleanProperties(prop);
		List<LOCKNAME> list = DocShapeUtils.getLockNameList();
		
		OliveArtSimpleProperty simpleP127 = null;
		OliveArtSimpleProperty simpleP831 = null;
		OliveArtSimpleProperty simpleP511 = null;
		
		// Each accumulator stays zero unless some lock mapped to that property id is true.
		int value127 = 0;
		int value831 = 0;
		int value511 = 0;
		
		for ( int i =0; i != list.size(); i++ ){
			LOCKNAME l = list.get(i);
			switch (l) {
			case noAdjustHandles:
				// Multiplying the 0/1 value by the lower bit and by the same bit shifted 16 sets
				// both or neither; true gives 131072 | 2 = 0x00020002.
				value127 = value127 | (int) (131072 * map.get(l)) | (int) (2 * map.get(l));
				break;
			case noGroup:
				value127 = value127 | (int) (65536 * map.get(l)) | (int) (1 * map.get(l));
				break;
			case noChangeAspect:
				value127 = value127 | (int) (8388608 * map.get(l)) | (int) (128 * map.get(l));
				break;
			case noCrop:
				value127 = value127 | (int) (1048576 * map.get(l)) | (int) (16 * map.get(l));
				break;
			case noEditPoints:
				value127 = value127 | (int) (524288 * map.get(l)) | (int) (8 * map.get(l));
				break;
			case noUnGroup:
				value127 = value127 | (int) (33554432 * map.get(l)) | (int) (512 * map.get(l));
				break;
			case noTextEdit:
				value127 = value127 | (int) (262144 * map.get(l)) | (int) (4 * map.get(l));
				break;
			case noSelection:
				value127 = value127 | (int) (2097152 * map.get(l)) | (int) (32 * map.get(l));
				break;
			case noMove:
				value127 = value127 | (int) (4194304 * map.get(l)) | (int) (64 * map.get(l));
				break;
			case noRotation:
				value127 = value127 | (int) (16777216 * map.get(l)) | (int) (256 * map.get(l));
				break;
			case noChangeShapeType:
				// The only lock accumulated into property 831.
				value831 = value831 | (int) (524288 * map.get(l)) | (int) (8 * map.get(l));
				break;
			case noChangeArrowheads:
				// The only lock accumulated into property 511; true gives 0x00100010.
				value511 = value511 | (int) (1048576 * map.get(l)) | (int) (16 * map.get(l));
				break;
			default:
				break;
			}
		}
		// A property is written only if at least one of its locks is true; when all are false the
		// record is left untouched.
		if ( value127 != 0 ){
			simpleP127 = (OliveArtSimpleProperty) opt.getOliveArtPropertyById(127);
			// ORing with the stored value keeps bits already present, so a false lock leaves an
			// existing bit set.
			value127 = (simpleP127 != null ? value127 | simpleP127.getValue() : value127);
			// The combined value is added as a new simple property with the same id and both flag
			// arguments false.
			OliveArtSimpleProperty newSimpleP127 = new OliveArtSimpleProperty((short) 127, false, false, value127);
			opt.addOliveArtProperty(newSimpleP127);
		}
		if ( value831 != 0 ){
			simpleP831 = (OliveArtSimpleProperty) opt.getOliveArtPropertyById(831);
			value831 = (simpleP831 != null ? value831 | simpleP831.getValue() : value831);
			OliveArtSimpleProperty newSimpleP831 = new OliveArtSimpleProperty((short) 831, false, false, value831);
			opt.addOliveArtProperty(newSimpleP831);
		}
		if ( value511 != 0 ){
			simpleP511 = (OliveArtSimpleProperty) opt.getOliveArtPropertyById(511);
			value511 = (simpleP511 != null ? value511 | simpleP511.getValue() : value511);
			OliveArtSimpleProperty newSimpleP511 = new OliveArtSimpleProperty((short) 511, false, false, value511);
			opt.addOliveArtProperty(newSimpleP511);
		}
	}
	
	/**
	 * Maps every lock name to 0 or 1, pairing each LockProperty getter with the name the factory
	 * reads it from.
	 */
	private Map<LOCKNAME, Integer> getLockBooleanProperties(LockProperty prop){
		Map<ShapeUtils.LOCKNAME, Integer> map = new HashMap<ShapeUtils.LOCKNAME, Integer>();
		int value = 0;
		BooleanProperty property = prop.getLockAdjustHandles();
		value = getValueFromBooleanProp(property);
		map.put(LOCKNAME.noAdjustHandles, value);
		
		property = prop.getLockArrowHeads();
		value = getValueFromBooleanProp(property);
		map.put(LOCKNAME.noChangeArrowheads, value);
		
		property = prop.getLockAspectRatio();
		value = getValueFromBooleanProp(property);
		map.put(LOCKNAME.noChangeAspect, value);
		
		property = prop.getLockCropping();
		value = getValueFromBooleanProp(property);
		map.put(LOCKNAME.noCrop, value);
		
		property = prop.getLockGrouping();
		value = getValueFromBooleanProp(property);
		map.put(LOCKNAME.noGroup, value);
		
		property = prop.getLockPosition();
		value = getValueFromBooleanProp(property);
		map.put(LOCKNAME.noMove, value);
		
		property = prop.getLockRotation();
		value = getValueFromBooleanProp(property);
		map.put(LOCKNAME.noRotation, value);
		
		property = prop.getLockSelection();
		value = getValueFromBooleanProp(property);
		map.put(LOCKNAME.noSelection, value);
		
		property = prop.getLockShapeType();
		value = getValueFromBooleanProp(property);
		map.put(LOCKNAME.noChangeShapeType, value);
		
		property = prop.getLockText();
		value = getValueFromBooleanProp(property);
		map.put(LOCKNAME.noTextEdit, value);
		
		property = prop.getLockUnGrouping();
		value = getValueFromBooleanProp(property);
		map.put(LOCKNAME.noUnGroup, value);
		
		property = prop.getLockVerticies();
		value = getValueFromBooleanProp(property);
		map.put(LOCKNAME.noEditPoints, value);
		
		return map;
		
	}

	/**
	 * A missing property counts as unlocked and yields 0.
	 */
	private int getValueFromBooleanProp(BooleanProperty property) {
		boolean valBoolean = property != null ? property.getBooleanValue() : false;
		int value = (valBoolean ? 1 : 0);
		return value;
	}
}
