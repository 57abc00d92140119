/*
 * Parses and writes nested drawing records. fillFields asks the record factory for a record at
 * each offset, lets that record fill itself, and adds it as a child until the declared body is
 * used up, so whole trees are built by recursion through the children's fillFields calls.
 * serialize writes the children in list order and patches the body length afterwards, and
 * getRecordSize sums the child sizes the same way. The finders search the direct children by class
 * or container type and return the first match or null; the shape map alone walks every depth.
 */
package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A drawing record made of child records: the drawing group (Dgg), blip store (BStore), drawing
 * (Dg), group (Spgr) and shape (Sp) containers, with lookups of their usual children.
 */
public class OliveArtContainer extends OliveArtRecord {
	public static final short DGG_CONTAINER = (short) 0xF000;
	public static final short BSTORE_CONTAINER = (short) 0xF001;
	public static final short DG_CONTAINER = (short) 0xF002;
	public static final short SPGR_CONTAINER = (short) 0xF003;
	public static final short SP_CONTAINER = (short) 0xF004;

	/**
	 * Children in file order; serialize writes them in this order and the finders return the first
	 * match.
	 */
	private final List<OliveArtRecord> children = new ArrayList<OliveArtRecord>();

	public OliveArtContainer() {
		// Version 0x0F is set on every container, including those built with a type.
		setVer((short) 0x0F);
	}

	public OliveArtContainer(short type) {
		this();
		setType(type);
	}

	@Override
	public int fillFields(byte[] data, int offset, OliveArtRecordFactory recordFactory) {
		int bytesRemaining = readHeader(data, offset);
		int bytesWritten = 8;
		offset += 8;
		// Stops when the declared body is consumed or the buffer ends. A child that overruns the
		// remaining count drives it negative, which also ends the loop.
		while (bytesRemaining > 0 && offset < data.length) {
			OliveArtRecord child = recordFactory.createRecord(data, offset);
			int childBytesWritten = child.fillFields(data, offset, recordFactory);
			// A child that reports no bytes would leave offset unchanged and loop forever, so
			// parsing stops there and that child is not added.
			if (childBytesWritten <= 0) {
				break;
			}
			bytesWritten += childBytesWritten;
			offset += childBytesWritten;
			bytesRemaining -= childBytesWritten;
			addChildRecord(child);
		}
		// Returns the bytes actually consumed, which can differ from 8 plus the declared length
		// when parsing stops early.
		return bytesWritten;
	}

	@Override
	public int serialize(byte[] data, int offset) {
		LittleEndian.putShort(data, offset, getOptions());
		LittleEndian.putShort(data, offset + 2, getType());
		int pos = offset + 8;
		for (OliveArtRecord r : children) {
			pos += r.serialize(data, pos);
		}
		// The length is written last because it is only known once every child has written itself.
		LittleEndian.putInt(data, offset + 4, pos - offset - 8);
		return pos - offset;
	}

	@Override
	public int getRecordSize() {
		int size = 8;
		for (OliveArtRecord r : children) {
			size += r.getRecordSize();
		}
		return size;
	}

	@Override
	public String getRecordName() {
		switch (getType()) {
		case DGG_CONTAINER:
			return "DggContainer";
		case BSTORE_CONTAINER:
			return "BStoreContainer";
		case DG_CONTAINER:
			return "DgContainer";
		case SPGR_CONTAINER:
			return "SpgrContainer";
		case SP_CONTAINER:
			return "SpContainer";
		default:
			// Other types print in hex, masked so that 0xF005 shows as f005 rather than as a
			// negative number.
			return "Container 0x" + Integer.toHexString(getType() & 0xFFFF);
		}
	}

	@Override
	public List<OliveArtRecord> getChildRecords() {
		// Returns the live list: records added through it bypass addChildRecord and get no parent.
		return children;
	}

	public Iterator<OliveArtRecord> getChildIterator() {
		return children.iterator();
	}

	public void addChildRecord(OliveArtRecord record) {
		children.add(record);
		// Each child points back to this container; adding one record to two containers leaves it
		// pointing at the last.
		record.setParent(this);
	}

	public int getSizeOfChildRecords() {
		return children.size();
	}

	/**
	 * Sets the instance to the number of children, as a blip store container counts its entries.
	 */
	public void updateInstance() {
		// With 5 children the instance becomes 5. Nothing else updates it, so call this after
		// adding or removing entries.
		setInstance((short) children.size());
	}

	@SuppressWarnings("unchecked")
	private <T extends OliveArtRecord> T find(Class<T> c) {
		for (OliveArtRecord r : children) {
			if (c.isInstance(r)) {
				return (T) r;
			}
		}
		return null;
	}

	private OliveArtContainer findContainer(short type) {
		for (OliveArtRecord r : children) {
			if (r instanceof OliveArtContainer && r.getType() == type) {
				return (OliveArtContainer) r;
			}
		}
		return null;
	}

	public OliveArtSp getSpFromSpContainer() {
		return find(OliveArtSp.class);
	}

	public OliveArtOPT getOPTfromSpContainer() {
		for (OliveArtRecord r : children) {
			// Also checks for the exact OPT type, so an instance of a subclass carrying another
			// type is not returned here.
			if (r instanceof OliveArtOPT && r.getType() == OliveArtOPT.TYPE) {
				return (OliveArtOPT) r;
			}
		}
		return null;
	}

	public OliveArtTertiaryOPT getTertiaryOPTfromSpContainer() {
		return find(OliveArtTertiaryOPT.class);
	}

	public OliveArtSpgr getSpgrFromSpContainer() {
		return find(OliveArtSpgr.class);
	}

	public OliveArtChildAnchor getChildAnchorFromSpContainer() {
		return find(OliveArtChildAnchor.class);
	}

	public OliveArtClientAnchor getClientAnchorFromSpContainer() {
		return find(OliveArtClientAnchor.class);
	}

	public OliveArtClientTextBox getClientTextboxFromSpContainer() {
		return find(OliveArtClientTextBox.class);
	}

	public int getShapeId() {
		OliveArtSp sp = getSpFromSpContainer();
		// Both the id and the type are 0 when the container holds no shape record.
		return sp == null ? 0 : sp.getShapeId();
	}

	public short getShapeType() {
		OliveArtSp sp = getSpFromSpContainer();
		return sp == null ? 0 : sp.getShapeType();
	}

	public OliveArtDgg getDggFromDggContainer() {
		return find(OliveArtDgg.class);
	}

	public OliveArtContainer getBStoreContainerFromDggContainer() {
		return findContainer(BSTORE_CONTAINER);
	}

	public ArrayList<OliveArtBSE> getBSElistFromBStoreContainer() {
		ArrayList<OliveArtBSE> list = new ArrayList<OliveArtBSE>();
		for (OliveArtRecord r : children) {
			if (r instanceof OliveArtBSE) {
				list.add((OliveArtBSE) r);
			}
		}
		return list;
	}

	public OliveArtDg getDgFromDgContainer() {
		return find(OliveArtDg.class);
	}

	public OliveArtContainer getFirstSpgrContainerFromDgContainer() {
		return findContainer(SPGR_CONTAINER);
	}

	public OliveArtContainer getFirstSpContainerFromSpgrContainer() {
		return findContainer(SP_CONTAINER);
	}

	/**
	 * The first shape of the drawing: the group's own shape container, or the background shape
	 * when the drawing has no group.
	 */
	public OliveArtContainer getFirstSpContainerFromDgContainer() {
		OliveArtContainer spgr = getFirstSpgrContainerFromDgContainer();
		if (spgr != null) {
			OliveArtContainer sp = spgr.getFirstSpContainerFromSpgrContainer();
			if (sp != null) {
				return sp;
			}
		}
		// Falls back to a shape container directly under this one when there is no group, or when
		// the group holds no shape container.
		return findContainer(SP_CONTAINER);
	}

	/**
	 * All shape containers of the drawing, at any depth, by shape id.
	 */
	public Map<Integer, OliveArtContainer> getAllSpContainersFromDgContainer() {
		Map<Integer, OliveArtContainer> map = new HashMap<Integer, OliveArtContainer>();
		collectShapes(this, map);
		return map;
	}

	private static void collectShapes(OliveArtContainer c, Map<Integer, OliveArtContainer> map) {
		for (OliveArtRecord r : c.children) {
			if (r instanceof OliveArtContainer) {
				OliveArtContainer child = (OliveArtContainer) r;
				if (child.getType() == SP_CONTAINER) {
					// Shapes with the same id, including all shapes without a shape record (id 0),
					// overwrite each other, so the last one found in walk order wins.
					map.put(child.getShapeId(), child);
				}
				// Recurses into every container, shape containers included, so shapes in nested
				// groups are reached.
				collectShapes(child, map);
			}
		}
	}

	public OliveArtContainer getShapeContainerFromDgContainer(int shapeId) {
		// Rebuilds the whole map on each call; when looking up many ids, fetch the map once
		// instead.
		return getAllSpContainersFromDgContainer().get(shapeId);
	}

	public int getNumOfSpFromDgContainer() {
		return getAllSpContainersFromDgContainer().size();
	}

	public int getMaxShapeIdFromDgContainer() {
		int max = 0;
		// Starts from 0, so a drawing with no shapes, or with only negative ids, reports 0.
		for (int id : getAllSpContainersFromDgContainer().keySet()) {
			max = Math.max(max, id);
		}
		return max;
	}
}
