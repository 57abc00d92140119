/*
 * Builds a LockProperty from the lock flags stored in an OliveArtOPT record. getLockProperty asks
 * createLockProperties for one boolean per lock name in DocShapeUtils.getLockNameList(), then
 * copies each map entry into the matching builder setter. Each flag is read from simple property
 * 127, 511 or 831, and it counts as set only when a bit and that same bit shifted left by 16 are
 * both on. LockPropertyWriter sets the same bit pairs, so the two classes round-trip.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.drawing.oliveart.property.OliveArtSimpleProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.wio.convert.ShapeUtils;
import com.lanrobex.office.wio.convert.ShapeUtils.LOCKNAME;
import com.lanrobex.office.wio.docmodel.geometry.ILockPropertyFactory;
import com.lanrobex.office.wio.docmodel.geometry.LockProperty;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LockPropertyFactory  implements ILockPropertyFactory
{
	/**
	 * Record the flags are read from; when it is null, getLockProperty returns null without
	 * touching the map logic.
	 */
	OliveArtOPT opt;
	
	public LockPropertyFactory(OliveArtOPT opt) {
		this.opt = opt;
	}
	
	@Override
	public LockProperty getLockProperty() {
		if ( opt != null ){
			Map<LOCKNAME,Boolean> map = createLockProperties(DocShapeUtils.getLockNameList(), opt);
			// The map holds exactly the names in the list, so it is empty only when that list is
			// empty, and then null is returned just as for a null record.
			if ( map != null && !map.isEmpty()){
				LockProperty.Builder builder = new LockProperty.Builder();
				// map.get yields null for any lock name the list lacks, and that null is what
				// BooleanProperty.create receives.
				builder.setLockAdjustHandles(BooleanProperty.create(map.get(LOCKNAME.noAdjustHandles) ) ); 
				builder.setLockAspectRatio(BooleanProperty.create(map.get(LOCKNAME.noChangeAspect) ) ); 
				builder.setLockCropping(BooleanProperty.create( map.get(LOCKNAME.noCrop) ) ); 
				builder.setLockGrouping(BooleanProperty.create( map.get(LOCKNAME.noGroup) ));
				builder.setLockUnGrouping(BooleanProperty.create( map.get(LOCKNAME.noUnGroup) ));
				builder.setLockPosition(BooleanProperty.create( map.get(LOCKNAME.noMove) ) ); 
				builder.setLockRotation(BooleanProperty.create( map.get(LOCKNAME.noRotation) ) ); 
				builder.setLockSelection(BooleanProperty.create(map.get(LOCKNAME.noSelection) ) ); 
				builder.setLockShapeType(BooleanProperty.create(map.get(LOCKNAME.noChangeShapeType) ) ); 
				builder.setLockText(BooleanProperty.create(map.get(LOCKNAME.noTextEdit) ) ); 
				builder.setLockArrowHeads(BooleanProperty.create(map.get(LOCKNAME.noChangeArrowheads) ) ); 
				builder.setLockVerticies(BooleanProperty.create(map.get(LOCKNAME.noEditPoints) ) ); 
				
				return builder.build();
			}
		}
		return null;
	}

	/**
	 * Returns a map from each listed lock name to true or false, derived from the bits of
	 * properties 127, 511 and 831.
	 */
	private Map<LOCKNAME, Boolean> createLockProperties(
			List<LOCKNAME> list, OliveArtOPT opt) {
		Map<LOCKNAME, Boolean> map = new HashMap<ShapeUtils.LOCKNAME, Boolean>();

		OliveArtSimpleProperty simpleProp127 = null;
		OliveArtSimpleProperty simpleProp511 = null;
		OliveArtSimpleProperty simpleProp831 = null;
		// With a null record all three properties stay null, so every case below evaluates to
		// false.
		if ( opt != null ){
			simpleProp127 = (OliveArtSimpleProperty) opt
					.getOliveArtPropertyById(127);
			simpleProp511 = (OliveArtSimpleProperty) opt
					.getOliveArtPropertyById(511);
			simpleProp831 = (OliveArtSimpleProperty) opt
					.getOliveArtPropertyById(831);
		}
		
		// Every branch assigns val, so no result carries over from the previous name.
		boolean val = false;
		for (int i = 0; i != list.size(); i++) {
			LOCKNAME lockName = list.get(i);
			switch (lockName) {
			case noUnGroup:
				// Both the upper-half bit and its lower-half twin must be set; for example
				// 0x02000200 gives true, while 0x00000200 or 0x02000000 alone gives false.
				val = simpleProp127 != null && (simpleProp127.getValue() & 0x02000000) != 0
						&& (simpleProp127.getValue() & 0x200) != 0;
				break;
			case noSelection:
				val = simpleProp127 != null && (simpleProp127.getValue() & 0x00200000) != 0
						&& (simpleProp127.getValue() & 0x20) != 0;
				break;
			case noMove:
				val = simpleProp127 != null && (simpleProp127.getValue() & 0x00400000) != 0
						&& (simpleProp127.getValue() & 0x40) != 0;
				break;
			case noRotation:
				val = simpleProp127 != null && (simpleProp127.getValue() & 0x01000000) != 0
						&& (simpleProp127.getValue() & 0x100) != 0;
				break;
			// Uses property 831 with the same mask pair that noEditPoints uses on 127.
			case noChangeShapeType:
				val = simpleProp831 != null && (simpleProp831.getValue() & 0x00080000) != 0
						&& (simpleProp831.getValue() & 0x8) != 0;
				break;
			case noTextEdit:
				val = simpleProp127 != null && (simpleProp127.getValue() & 0x00040000) != 0
						&& (simpleProp127.getValue() & 0x4) != 0;
				break;
			case noAdjustHandles:
				val = (simpleProp127 != null) && (simpleProp127.getValue() & 0x00020000) != 0
						&& (simpleProp127.getValue() & 0x2) != 0;
				break;
			case noChangeAspect:
				val = simpleProp127 != null && (simpleProp127.getValue() & 0x00800000) != 0
						&& (simpleProp127.getValue() & 0x80) != 0;
				break;
			case noCrop:
				val = simpleProp127 != null && (simpleProp127.getValue() & 0x00100000) != 0
						&& (simpleProp127.getValue() & 0x10) != 0;
				break;
			case noGroup:
				val = (simpleProp127 != null) && (simpleProp127.getValue() & 0x00010000) != 0
						&& (simpleProp127.getValue() & 0x1) != 0;
				break;
			case noEditPoints:
				val = simpleProp127 != null && (simpleProp127.getValue() & 0x00080000) != 0
						&& (simpleProp127.getValue() & 0x8) != 0;
				break;
			// The only lock read from property 511.
			case noChangeArrowheads:
				val = simpleProp511 != null && (simpleProp511.getValue() & 0x00100000) != 0
						&& (simpleProp511.getValue() & 0x10) != 0;
				break;
			// Names without a case above map to false.
			default:
				val = false;
				break;
			}

			// A name repeated in the list is simply overwritten with the same value.
			map.put(lockName, val);
		}
		return map;
	}

}
