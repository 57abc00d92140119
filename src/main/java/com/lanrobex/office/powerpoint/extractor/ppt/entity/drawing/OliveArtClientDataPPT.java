/*
 * Parses a shape's client-data record into its child records, keeps typed references to the
 * children it recognises, and can write the record back out from those children. fillFields copies
 * the payload after the 8-byte header into m_clientData. It splits that payload with
 * Record.findChildRecords into m_clientDataChild, then sorts each child into a typed field or into
 * the round-trip list. The insert, move and remove methods change only m_clientDataChild; the
 * typed fields and the round-trip array keep what fillFields stored. serialize writes the
 * children, but getRecordSize and getRecordLength read m_clientData, so call updateClientData
 * after editing children to keep the two in step.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.drawing;

import com.lanrobex.office.drawing.oliveart.record.OliveArtClientData;
import com.lanrobex.office.drawing.oliveart.record.OliveArtRecordFactory;
import com.lanrobex.office.drawing.util.LittleEndian;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.animation.AnimationInfoContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.CString;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.taginfo.ProgBinaryTagContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.taginfo.ProgTagsContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.BinaryTagDataBlob;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripHFPlaceholder12Atom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripNewPlaceholderId12Atom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripShapeCheckSumForCustomLayouts12Atom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.other.RoundTripShapeId12Atom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.shape.ExObjRefAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.shape.PlaceholderAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.shape.RecolorInfoAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.shape.ShapeFlags10Atom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.shape.ShapeFlagsAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slideshow.InteractiveInfoContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.StyleTextProp9Atom;
import com.lanrobex.office.powerpoint.extractor.ppt.util.ArrayUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OliveArtClientDataPPT extends OliveArtClientData {
    /**
     * Monitor shared by the public methods that insert or reorder children; the private helpers
     * that say so expect their caller to hold it already.
     */
    private Boolean m_changingChildRecordsLock = Boolean.TRUE;
    /**
     * Raw payload bytes, without the 8-byte header; it starts empty, so the size methods report 8
     * and 0 before any parse.
     */
    private byte[] m_clientData = new byte[0];
    /**
     * Parsed children in file order; the edit methods and serialize work on this array, and
     * appendChild and removeChild replace it with a new array whenever its length changes.
     */
    private Record[] m_clientDataChild = new Record[0];

    private ShapeFlagsAtom m_shapeFlagsAtom;
    private ShapeFlags10Atom m_shapeFlags10Atom;
    private ExObjRefAtom m_exObjRefAtom;
    private AnimationInfoContainer m_animationInfoContainer;
    private InteractiveInfoContainer m_mouseClickInteractiveInfoContainer;
    private InteractiveInfoContainer m_mouseOverInteractiveInfoContainer;
    private PlaceholderAtom m_placeholderAtom;
    private RecolorInfoAtom m_recolorInfoAtom;

    /**
     * Tag containers and RoundTrip...12 atoms in the order they appeared in the payload; null
     * until fillFields runs.
     */
    private Record[] m_shapeClientRoundtripDataRecords;

    /**
     * Returns the bytes consumed, header plus payload; for a 30-byte payload at pos 100 it copies
     * data[108..137] and returns 38.
     */
    @Override
    public int fillFields(byte[] data, int pos, OliveArtRecordFactory f) {
        // Grab the contents
        int size = readHeader(data, pos);
        m_clientData = new byte[size];
        System.arraycopy(data, pos + 8, m_clientData, 0, size);

        // Children are parsed from the copied payload starting at offset 0, so their offsets do
        // not depend on pos.
        m_clientDataChild = Record.findChildRecords(m_clientData, 0, m_clientData.length);

        // This local list shadows the field of the same name; it gathers round-trip children and
        // is copied into the field array after the loop.
        List<Record> m_shapeClientRoundtripDataRecords = new ArrayList<Record>();

        // Each child goes into at most one bucket; if a type appears twice, the later child
        // overwrites the earlier typed field, and children of unlisted types stay only in
        // m_clientDataChild.
        for (int i = 0; i != m_clientDataChild.length; i++) {
            if (m_clientDataChild[i] instanceof ShapeFlagsAtom) {
                m_shapeFlagsAtom = (ShapeFlagsAtom) m_clientDataChild[i];
            } else if (m_clientDataChild[i] instanceof ShapeFlags10Atom) {
                m_shapeFlags10Atom = (ShapeFlags10Atom) m_clientDataChild[i];
            } else if (m_clientDataChild[i] instanceof ExObjRefAtom) {
                m_exObjRefAtom = (ExObjRefAtom) m_clientDataChild[i];
            } else if (m_clientDataChild[i] instanceof AnimationInfoContainer) {
                m_animationInfoContainer = (AnimationInfoContainer) m_clientDataChild[i];
            } else if (m_clientDataChild[i] instanceof InteractiveInfoContainer) {
                InteractiveInfoContainer interactiveInfoContainer = (InteractiveInfoContainer) m_clientDataChild[i];
                // The container's instance value picks the slot: 0 fills the mouse-click field, 1
                // the mouse-over field, and any other value is left out of the typed fields.
                switch (interactiveInfoContainer.getInstance()) {
                    case 0:
                        m_mouseClickInteractiveInfoContainer = interactiveInfoContainer;
                        break;
                    case 1:
                        m_mouseOverInteractiveInfoContainer = interactiveInfoContainer;
                        break;
                    default:
                        break;
                }
            } else if (m_clientDataChild[i] instanceof PlaceholderAtom) {
                m_placeholderAtom = (PlaceholderAtom) m_clientDataChild[i];
            } else if (m_clientDataChild[i] instanceof RecolorInfoAtom) {
                m_recolorInfoAtom = (RecolorInfoAtom) m_clientDataChild[i];
            } else if (m_clientDataChild[i] instanceof ProgTagsContainer) {
                m_shapeClientRoundtripDataRecords.add(m_clientDataChild[i]);
            } else if (m_clientDataChild[i] instanceof RoundTripNewPlaceholderId12Atom) {
                m_shapeClientRoundtripDataRecords.add(m_clientDataChild[i]);
            } else if (m_clientDataChild[i] instanceof RoundTripShapeId12Atom) {
                m_shapeClientRoundtripDataRecords.add(m_clientDataChild[i]);
            } else if (m_clientDataChild[i] instanceof RoundTripHFPlaceholder12Atom) {
                m_shapeClientRoundtripDataRecords.add(m_clientDataChild[i]);
            } else if (m_clientDataChild[i] instanceof RoundTripShapeCheckSumForCustomLayouts12Atom) {
                m_shapeClientRoundtripDataRecords.add(m_clientDataChild[i]);
            }
        }

        // A fresh array is built on every parse, so round-trip records from an earlier fillFields
        // call never carry over into a second one.
        this.m_shapeClientRoundtripDataRecords = new Record[m_shapeClientRoundtripDataRecords.size()];
        for (int i = 0; i != m_shapeClientRoundtripDataRecords.size(); i++) {
            this.m_shapeClientRoundtripDataRecords[i] = m_shapeClientRoundtripDataRecords.get(i);
        }

        // The 8 covers the record header skipped when copying the payload.
        return size + 8;
    }

    /**
     * Returns the first tag container in the round-trip array, and null when the array is null,
     * empty or holds none.
     */
    public ProgTagsContainer getProgTagsContainer() {
        if (this.m_shapeClientRoundtripDataRecords != null && this.m_shapeClientRoundtripDataRecords.length > 0) {
            for (int i = 0; i != this.m_shapeClientRoundtripDataRecords.length; i++) {
                if (this.m_shapeClientRoundtripDataRecords[i] instanceof ProgTagsContainer) {
                    return (ProgTagsContainer) this.m_shapeClientRoundtripDataRecords[i];
                }
            }
            return null;
        }

        return null;
    }

    /**
     * Follows the round-trip tag container to the first binary tag whose name atom reads "___PPT9"
     * and that has a data blob, then returns that blob's style atom. A matching tag with a null
     * blob is skipped and the scan goes on. The method returns null when there is no tag container
     * or no such tag.
     */
    public StyleTextProp9Atom getStyleTextProp9Atom() {
        ProgTagsContainer progTagsContainer = getProgTagsContainer();
        if (progTagsContainer != null) {
            ProgBinaryTagContainer[] progBinaryTagContainers = progTagsContainer.getProgBinaryTagContainers();
            for (int i = 0; i != progBinaryTagContainers.length; i++) {
                ProgBinaryTagContainer progBinaryTagContainer = progBinaryTagContainers[i];

                CString c = progBinaryTagContainer.getTagNameAtom();
                if (c != null) {
                    if ("___PPT9".equals(c.getTextString())) {
                        BinaryTagDataBlob binaryTagDataBlob = progBinaryTagContainer.getBinaryTagDataBlob();
                        if (binaryTagDataBlob != null) {
                            return binaryTagDataBlob.getStyleTextProp9Atom();
                        }
                    }
                }
            }
            return null;
        }

        return null;
    }

    /**
     * Same first-match linear scan as getProgTagsContainer, keyed on this atom type, and null on a
     * null or empty array.
     */
    public RoundTripNewPlaceholderId12Atom getRoundTripNewPlaceholderId12Atom() {
        if (this.m_shapeClientRoundtripDataRecords != null && this.m_shapeClientRoundtripDataRecords.length > 0) {
            for (int i = 0; i != this.m_shapeClientRoundtripDataRecords.length; i++) {
                if (this.m_shapeClientRoundtripDataRecords[i] instanceof RoundTripNewPlaceholderId12Atom) {
                    return (RoundTripNewPlaceholderId12Atom) this.m_shapeClientRoundtripDataRecords[i];
                }
            }
            return null;
        }

        return null;
    }

    /**
     * First-match scan of the round-trip array for this atom type; null when none is present.
     */
    public RoundTripHFPlaceholder12Atom getRoundTripHFPlaceholder12Atom() {
        if (this.m_shapeClientRoundtripDataRecords != null && this.m_shapeClientRoundtripDataRecords.length > 0) {
            for (int i = 0; i != this.m_shapeClientRoundtripDataRecords.length; i++) {
                if (this.m_shapeClientRoundtripDataRecords[i] instanceof RoundTripHFPlaceholder12Atom) {
                    return (RoundTripHFPlaceholder12Atom) this.m_shapeClientRoundtripDataRecords[i];
                }
            }
            return null;
        }

        return null;
    }

    /**
     * First-match scan of the round-trip array for this atom type; null when none is present.
     */
    public RoundTripShapeCheckSumForCustomLayouts12Atom getRoundTripShapeCheckSumForCustomLayouts12Atom() {
        if (this.m_shapeClientRoundtripDataRecords != null && this.m_shapeClientRoundtripDataRecords.length > 0) {
            for (int i = 0; i != this.m_shapeClientRoundtripDataRecords.length; i++) {
                if (this.m_shapeClientRoundtripDataRecords[i] instanceof RoundTripShapeCheckSumForCustomLayouts12Atom) {
                    return (RoundTripShapeCheckSumForCustomLayouts12Atom) this.m_shapeClientRoundtripDataRecords[i];
                }
            }
            return null;
        }

        return null;
    }

    /**
     * First-match scan of the round-trip array for this atom type; null when none is present.
     */
    public RoundTripShapeId12Atom getRoundTripShapeId12Atom() {
        if (this.m_shapeClientRoundtripDataRecords != null && this.m_shapeClientRoundtripDataRecords.length > 0) {
            for (int i = 0; i != this.m_shapeClientRoundtripDataRecords.length; i++) {
                if (this.m_shapeClientRoundtripDataRecords[i] instanceof RoundTripShapeId12Atom) {
                    return (RoundTripShapeId12Atom) this.m_shapeClientRoundtripDataRecords[i];
                }
            }
            return null;
        }

        return null;
    }

    /**
     * Header plus payload; a 30-byte m_clientData gives 38, and a null payload counts as 0 bytes,
     * giving 8.
     */
    @Override
    public int getRecordSize() {
        int size = 8;
        if (m_clientData == null) {
            size += 0;
        } else {
            size += m_clientData.length;
        }
        return size;
    }


    /**
     * Payload length only, without the 8-byte header; 0 when m_clientData is null.
     */
    @Override
    public int getRecordLength() {
        if (m_clientData == null) {
            return 0;
        } else {
            return m_clientData.length;
        }
    }

    public byte[] getClientData() {
        return this.m_clientData;
    }

    /**
     * Replaces only the raw bytes; the children and typed fields are not re-derived from them, and
     * serialize still writes the children.
     */
    public void setClientData(byte[] m_clientData) {
        this.m_clientData = m_clientData;
    }

    public ShapeFlagsAtom getShapeFlagsAtom() {
        return m_shapeFlagsAtom;
    }

    public void setShapeFlagsAtom(ShapeFlagsAtom m_shapeFlagsAtom) {
        this.m_shapeFlagsAtom = m_shapeFlagsAtom;
    }

    public ShapeFlags10Atom getShapeFlags10Atom() {
        return m_shapeFlags10Atom;
    }

    public void setShapeFlags10Atom(ShapeFlags10Atom m_shapeFlags10Atom) {
        this.m_shapeFlags10Atom = m_shapeFlags10Atom;
    }

    public ExObjRefAtom getExObjRefAtom() {
        return m_exObjRefAtom;
    }

    public void setExObjRefAtom(ExObjRefAtom m_exObjRefAtom) {
        this.m_exObjRefAtom = m_exObjRefAtom;
    }

    public AnimationInfoContainer getAnimationInfoContainer() {
        return m_animationInfoContainer;
    }

    public void setAnimationInfoContainer(AnimationInfoContainer m_animationInfoContainer) {
        this.m_animationInfoContainer = m_animationInfoContainer;
    }

    public InteractiveInfoContainer getMouseClickInteractiveInfoContainer() {
        return m_mouseClickInteractiveInfoContainer;
    }

    public void setMouseClickInteractiveInfoContainer(InteractiveInfoContainer m_mouseClickInteractiveInfoContainer) {
        this.m_mouseClickInteractiveInfoContainer = m_mouseClickInteractiveInfoContainer;
    }

    public InteractiveInfoContainer getMouseOverInteractiveInfoContainer() {
        return m_mouseOverInteractiveInfoContainer;
    }

    public void setMouseOverInteractiveInfoContainer(InteractiveInfoContainer m_mouseOverInteractiveInfoContainer) {
        this.m_mouseOverInteractiveInfoContainer = m_mouseOverInteractiveInfoContainer;
    }

    public PlaceholderAtom getPlaceholderAtom() {
        return m_placeholderAtom;
    }

    public void setPlaceholderAtom(PlaceholderAtom m_placeholderAtom) {
        this.m_placeholderAtom = m_placeholderAtom;
    }

    public RecolorInfoAtom getRecolorInfoAtom() {
        return m_recolorInfoAtom;
    }

    public void setRecolorInfoAtom(RecolorInfoAtom m_recolorInfoAtom) {
        this.m_recolorInfoAtom = m_recolorInfoAtom;
    }

    /**
     * Returns the array itself, so writes into it change this record's round-trip data.
     */
    public Record[] getShapeClientRoundtripDataRecords() {
        return m_shapeClientRoundtripDataRecords;
    }

    public void setShapeClientRoundtripDataRecords(Record[] m_shapeClientRoundtripDataRecords) {
        this.m_shapeClientRoundtripDataRecords = m_shapeClientRoundtripDataRecords;
    }

    /**
     * Return the location of this child record, or -1 if it isn't found
     */
    private int findChildLocation(Record r) {
        // Matches with equals rather than identity, so a record equal to a child but not the same
        // object still matches, and the first match wins.
        synchronized (m_changingChildRecordsLock) {
            for (int i = 0; i < m_clientDataChild.length; i++) {
                if (m_clientDataChild[i].equals(r))
                    return i;
            }
        }
        return -1;
    }

    /**
     * Append the supplied record at the end of the children.
     * ONLY call when you hold m_changingChildRecordsLock
     */
    private void appendChild(Record newChild) {
        // Allocate a new array, and stick the new child on the end
        Record[] r = new Record[m_clientDataChild.length + 1];

        // Existing children keep their indexes; only the last slot of the new array is new.
        System.arraycopy(m_clientDataChild, 0, r, 0, m_clientDataChild.length);

        r[r.length - 1] = newChild;

        // Replace the record array
        m_clientDataChild = r;
    }

    /**
     * Add the new record into the record tree at the given
     * location, and shift things after it along one.
     * A location of 0 would place the new record one place before
     * the current first record. A location of the length of the
     * number of records would place the new record as the last
     * record.
     * ONLY call when you hold m_changingChildRecordsLock
     */
    private void addChildAt(Record newChild, int location) {
        // The new child is first put at the end, index length - 1, and then moved to location, so
        // location may range from 0 up to the old child count.
        appendChild(newChild);

        // Now, move everything after location down one
        moveChildRecords(m_clientDataChild.length - 1, location, 1);
    }

    private void moveChildRecords(int oldLoc, int newLoc, int number) {
        // Check we're not being told to do nothing
        if (oldLoc == newLoc) {
            // Moving a block onto its own position is a no-op.
            return;
        }
        // Nothing to move
        if (number == 0) {
            // A zero count moves nothing and skips the bounds check below.
            return;
        }
        // Check we've not been asked to move more than exist!
        if (oldLoc + number > m_clientDataChild.length) {
            throw new IllegalArgumentException("Asked to move more records than there are!");
        }
        ArrayUtil.arrayMoveWithin(m_clientDataChild, oldLoc, newLoc, number);
    }

    /**
     * Finds the first record of the given type, and returns it.
     * If none found, returns null
     */
    public Record findFirstOfType(long type) {
        // Linear scan in child order, comparing each child's getType with type; when several
        // children match, only the earliest is returned.
        for (int i = 0; i < m_clientDataChild.length; i++) {
            if (m_clientDataChild[i].getType() == type) {
                return m_clientDataChild[i];
            }
        }

        return null;
    }

    /**
     * Removes the given record from the children, if it is there,
     * and returns it (or null if it wasn't found)
     */
    public Record removeChild(Record toBeDeleted) {
        // Matches by reference identity, unlike findChildLocation; every slot holding that same
        // reference is dropped, and the array is rebuilt at the new size.
        ArrayList<Record> newChildren = new ArrayList<Record>();
        Record removed = null;
        for (Record child : m_clientDataChild) {
            if (child == toBeDeleted) {
                removed = child;
            } else {
                newChildren.add(child);
            }
        }
        // Now, copy over
        m_clientDataChild = new Record[newChildren.size()];
        newChildren.toArray(m_clientDataChild);
        return removed;
    }

    /**
     * Add the supplied record into the record structure
     */
    public void appendChildRecord(Record newChild) {
        // Takes the lock that appendChild expects its caller to hold; the new child always goes
        // last.
        synchronized (m_changingChildRecordsLock) {
            appendChild(newChild);
        }
    }

    /**
     * Add the new record into the record tree after the given record, and
     * shift any later records down a place.
     * Will cause an error if after can't be found
     */
    public void addChildAfter(Record newChild, Record after) {
        // Inserting at loc + 1 places the new child right behind after; with children [A,B,C] and
        // after = B, loc is 1 and the new child goes to index 2.
        synchronized (m_changingChildRecordsLock) {
            // Find the position of after
            int loc = findChildLocation(after);
            if (loc == -1) {
                throw new IllegalArgumentException("Asked to add a new child after another record, but that record wasn't one of our children!");
            }

            // Add in after there
            addChildAt(newChild, loc + 1);
        }
    }

    /**
     * Add the new record into the record tree before the given record,
     * and shift any later records down a place.
     * Will cause an error if before can't be found
     */
    public void addChildBefore(Record newChild, Record before) {
        // Inserting at loc puts the new child where before was and pushes before one place back;
        // with [A,B,C] and before = B, the new child takes index 1.
        synchronized (m_changingChildRecordsLock) {
            // Find the position of before
            int loc = findChildLocation(before);
            if (loc == -1) {
                throw new IllegalArgumentException("Asked to add a new child before another record, but that record wasn't one of our children!");
            }
            // Add in before there
            addChildAt(newChild, loc);
        }
    }

    /**
     * Move the record at the given position to just before a position.
     * The record whose current location you specify should already be
     * in this list of children.
     *
     * @param startRecord the record to move
     * @param beforeChild the child to move it before
     */
    public void moveChildBefore(Record startRecord, Record beforeChild) {
        // A single-record move; the lookups and checks are those of moveChildrenBefore.
        moveChildrenBefore(startRecord, 1, beforeChild);
    }

    /**
     * Move records starting at the given position to just before a position.
     * The record whose current location you specify should already be
     * in this list of children, and number - 1 records should follow it.
     *
     * @param startRecord the first record to move
     * @param number      the number of records to move
     * @param beforeChild the child to move them all before
     */
    public void moveChildrenBefore(Record startRecord, int number, Record beforeChild) {
        // A count below 1 returns at once, without taking the lock or looking up either record.
        if (number < 1) {
            return;
        }
        synchronized (m_changingChildRecordsLock) {
            // Find the position of beforeChild
            int parentLoc = findChildLocation(beforeChild);
            if (parentLoc == -1) {
                throw new IllegalArgumentException("Asked to move children before another record, but that record wasn't one of our children!");
            }
            // Find out where startRecord is, and handle
            int startPos = findChildLocation(startRecord);
            if (startPos == -1) {
                throw new IllegalArgumentException("Asked to move a record that wasn't a child!");
            }
            // Do the move
            moveChildRecords(startPos, parentLoc, number);
        }
    }

    /**
     * Move records starting at the given position to just after a position.
     * The record whose current location you specify should already be
     * in this list of children, and number - 1 records should follow it.
     *
     * @param startRecord the first record to move
     * @param number      the number of records to move
     * @param afterChild  the child to move them all after
     */
    public void moveChildrenAfter(Record startRecord, int number, Record afterChild) {
        if (number < 1) {
            return;
        }
        // The target index is the one just after afterChild, so parentLoc is increased by one
        // before the move; with afterChild at index 2 the block is aimed at index 3.
        synchronized (m_changingChildRecordsLock) {
            // Find the position of afterChild
            int parentLoc = findChildLocation(afterChild);
            if (parentLoc == -1) {
                throw new IllegalArgumentException("Asked to move children before another record, but that record wasn't one of our children!");
            }
            // We want to put them one after this, not before
            parentLoc++;
            // Find out where startRecord is, and handle
            int startPos = findChildLocation(startRecord);
            // A missing start record throws here, after the target lookup and before any element
            // moves.
            if (startPos == -1) {
                throw new IllegalArgumentException("Asked to move a record that wasn't a child!");
            }
            // Do the move
            moveChildRecords(startPos, parentLoc, number);
        }
    }

    /**
     * Rebuilds m_clientData by writing every child in order, so the size methods match what
     * serialize will emit; with no children, m_clientData is left as it was. An IOException from a
     * child's writeOut propagates to the caller.
     */
    public void updateClientData() throws IOException {
        if (m_clientDataChild != null && m_clientDataChild.length > 0) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            for (int i = 0; i != m_clientDataChild.length; i++) {
                m_clientDataChild[i].writeOut(baos);
            }

            m_clientData = baos.toByteArray();
        }
    }

    @Override
    public int serialize(byte[] data, int pos) {
        int result;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            // Writes the header as a little-endian options short and type short followed by a
            // 4-byte length, matching the 8 bytes fillFields skips.
            LittleEndian.putShort(this.getOptions(), baos);
            LittleEndian.putShort(this.getType(), baos);

            // Placeholder for the record length, filled in below
            baos.write(new byte[4]);

            // Children are written directly rather than m_clientData, so edits made through the
            // child methods reach the output even without updateClientData.
            if (m_clientDataChild != null && m_clientDataChild.length > 0) {
                for (int i = 0; i != m_clientDataChild.length; i++) {
                    m_clientDataChild[i].writeOut(baos);
                }
            }

            byte[] temp = baos.toByteArray();
            // The length at offset 4 counts only the payload: children of 12 and 20 bytes make
            // temp 40 bytes long and store 32.
            LittleEndian.putInt(temp, 4, temp.length - 8);
            // data needs temp.length free bytes from pos, and the returned count is how far the
            // caller should advance.
            System.arraycopy(temp, 0, data, pos, temp.length);
            result = temp.length;
        } catch (IOException e) {
            // A write failure yields -1 instead of throwing, and at that point nothing has been
            // copied into data.
            result = -1;
        }
        return result;
    }
}
