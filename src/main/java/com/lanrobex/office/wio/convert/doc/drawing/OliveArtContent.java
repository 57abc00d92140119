package com.lanrobex.office.wio.convert.doc.drawing;

import com.lanrobex.office.drawing.oliveart.property.OliveArtSimpleProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtBSE;
import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.drawing.oliveart.record.OliveArtDgg;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.wio.convert.doc.IOLEDataStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class is a wrapper class of OliveArt container. This class matches the
 * OliveArtContent struct defined in [MS-ODRAW], which is the physical
 * representation of the drawing content in the Word Binary
 * File Format (.doc) File Format
 * <p>
 * <p>
 * To get the detailed information for the specification, please check
 * [MS-ODRAW].
 *
 */
public class OliveArtContent {
    public static final int NOT_FOUND = -1;
    public static final OliveArtContent EMPTY = new OliveArtContent();
    /**
     * Specifies OfficeArt instances used to define the file content, which
     * matches OliveArtDggContainer defined in [MS-ODRAW].
     */
    private OliveArtContainer dggContainer;
    /**
     * Specifies one or two groups of drawn objects which can be background and
     * header objects, or child drawn objects of them. If there are two groups
     * of objects in the OfficeArt content, the first object group MUST
     * represent the background objects, and the second represents the header
     * objects. Each element of rgDrawings is a OliveArtDrawing.
     */
    private OliveArtWordDrawing[] drawings;
    /**
     * Specifies the OliveArtSpContianer collection whose recordType is
     * RT_ESCHERSP and is master OliveArtSpContainer.
     */
    private List<OliveArtContainer> masterShapeContainer;

    /**
     * Creates an empty OliveArtContent instance.
     */
    public OliveArtContent() {
        this.createOfficeArtContent();
    }

    /**
     * Constructs an OliveArtContent instance by specific data stream of main
     * stream.
     *
     * @param dataStream The data stream of main stream;
     * @param offset     The offset of the OliveArtContent instance;
     * @param length     The length of the OliveArtContent instance.
     * @throws IOException
     */
    public OliveArtContent(IOLEDataStream dataStream, int offset, int length)
            throws IOException {
        if (offset < 0 || length < 0) {
            throw new IOException("The position[" + offset + ", " + length
                    + " bytes] of the OfficeArtContent is wrong!");
        }
        // A zero length gives an empty buffer, which fillFields then rejects because the dgg
        // container must take up at least one byte.
        byte[] buffer = new byte[length];
        dataStream.seek(OLEOutputStream2.SeekType.begin, offset);
        dataStream.read(buffer);
        this.fillFields(buffer, 0, length);
        // The master list is taken once here and not refreshed, so shapes added later through
        // addShapeContainer are never treated as masters.
        this.masterShapeContainer = this.getMasterSpContainers();
    }

    /**
     * Constructs an OliveArtContent instance by specific array of bytes.
     *
     * @param data   The array of bytes for the OliveArtContent instance;
     * @param offset The offset of the OliveArtContent instance in the data;
     * @param length The length of the OliveArtContent instance in the data.
     * @throws Exception
     */
    public OliveArtContent(byte[] data, int offset, int length)
            throws Exception {
        // No bounds check is done here; fillFields rejects a null array or a range outside it, and
        // the master list is built only after parsing succeeds.
        this.fillFields(data, offset, length);
        this.masterShapeContainer = this.getMasterSpContainers();

    }

    /**
     * Fill all fields in the OliveArtContent.
     *
     * @param data   The array of bytes for parsing;
     * @param offset The offset of the OliveArtContent instance in the data;
     * @param length The length of the OliveArtContent instance in the data.
     * @return The length of the OliveArtContent.
     * @throws IOException
     */
    public int fillFields(byte[] data, int offset, int length)
            throws IOException {
        int size = 0;
        // The check is written as offset > data.length - length so that offset + length cannot
        // overflow int for large values.
        if (data == null || offset < 0 || length < 0
                || offset > data.length - length) {
            throw new IOException("The length[" + length
                    + " bytes] of the OfficeArtContent is wrong!");
        }
        // the factory for the OliveArtContent
        OliveArtRecordFactoryWord recordFactory = new OliveArtRecordFactoryWord();
        // construct the DggContainer
        this.dggContainer = new OliveArtContainer();
        // parse the dggContainer part and calculate the length
        size = this.dggContainer.fillFields(data, offset,
                recordFactory);
        // A size of zero or less would keep the drawing loop from advancing, and a size over
        // length would read past this content's range.
        if (size <= 0 || size > length) {
            throw new IOException("The length[" + size
                    + " bytes] of the OfficeArtContent is wrong!");
        }
        // The dgg container always comes first; every byte after it must belong to a sequence of
        // drawings.
        int pos = offset + size;
        int remaining = length - size;
        // construct the drawings
        List<OliveArtWordDrawing> docr = new ArrayList<OliveArtWordDrawing>();
        OliveArtWordDrawing drawing;
        int tempSize = 0;
        // Drawings are read back to back until the remaining bytes are used up; no drawings at all
        // is allowed when the dgg container fills the whole length.
        while (tempSize < remaining) {
            drawing = new OliveArtWordDrawing();
            int drawingSize = drawing.fillFields(
                    data, pos, recordFactory);
            // The check compares against the bytes still left, so one oversized drawing cannot
            // push pos past offset + length. A non-positive size would loop forever.
            if (drawingSize <= 0 || drawingSize > remaining - tempSize) {
                throw new IOException("The length[" + drawingSize
                        + " bytes] of the OfficeArtDrawing is wrong!");
            }
            pos = pos + drawingSize;
            tempSize = tempSize + drawingSize;
            docr.add(drawing);
        }
        this.drawings = docr.toArray(new OliveArtWordDrawing[docr
                .size()]);
        size = size + tempSize;
        // This holds by construction, since the loop only ends when tempSize equals remaining; it
        // stays as a final consistency guard.
        if (size != length) {
            throw new IOException("The length[" + size
                    + " bytes] of the OfficeArtContent is wrong!");
        }
        return size;
    }

    /**
     * Get all OfficeArtBStoreDelay records.
     *
     * @return The list of OfficeArtBStoreDelay records.
     */
    public List<OliveArtBSE> getAllBSE() {
        List<OliveArtBSE> bstoreDelayList = null;
        if (this.dggContainer != null) {
            OliveArtContainer bStoreContainer = this.dggContainer
                    .getBStoreContainerFromDggContainer();
            if (bStoreContainer != null) {
                bstoreDelayList = bStoreContainer
                        .getBSElistFromBStoreContainer();
            }
        }
        // Returns null, not an empty list, when there is no dgg container or no blip store.
        return bstoreDelayList;
    }

    /**
     * Get the anchor index of a corresponding shape identified by the shapeID
     * specified by the input parameter.
     *
     * @param shapeID the ID of the specified shape;
     * @return the anchor index of the corresponding shape.
     */
    public int getClientAnchorIndex(int shapeID) {

        // Master shapes give null here, so a shape id that names a master always ends in
        // NOT_FOUND.
        OliveArtContainer spContainer = this.getShapeContainer(shapeID);

        if (spContainer != null) {
            // -4092: shape container, -4093: shape group container
            if (-4092 == spContainer.getType()) {
                OliveArtClientAnchorWord clientAnchor = (OliveArtClientAnchorWord) spContainer
                        .getClientAnchorFromSpContainer();
                if (clientAnchor != null) {
                    return clientAnchor.getClientAnchor();
                }
            } else if (-4093 == spContainer.getType()) {
                // get the first OliveArtSpContainer
                OliveArtContainer firstSpContainer = spContainer
                        .getFirstSpContainerFromSpgrContainer();
                // In a group the anchor comes from its first child shape container; the cast fails
                // if the anchor record is not the Word client anchor.
                OliveArtClientAnchorWord clientAnchor = (OliveArtClientAnchorWord) firstSpContainer
                        .getClientAnchorFromSpContainer();
                if (clientAnchor != null) {
                    return clientAnchor.getClientAnchor();
                }
            }
        }
        // NOT_FOUND (-1) is also returned for a shape or group type without a client anchor.
        return NOT_FOUND;
    }

    /**
     * Check whether the spContainer is a master spContainer.
     *
     * @param shapeId The id of the spContainer, which is same as the shape id.
     * @return true, it is master. Otherwise, it is common spContainer.
     */
    public boolean isMasterSpContainer(int shapeId) {
        if (this.masterShapeContainer != null
                && !this.masterShapeContainer.isEmpty()) {
            // This is a linear scan, so each lookup is O(number of masters). It is called for
            // every getShapeContainer call.
            for (OliveArtContainer sc : masterShapeContainer) {
                if (shapeId == sc.getShapeId()) {
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Get the spContainer, which corresponding to the parameter shapeId.
     *
     * @param shapeId The id of the spContainer, which is same as the shape id.
     * @return The master spContainer.
     */
    public OliveArtContainer getMasterSpContainer(int shapeId) {
        if (this.masterShapeContainer != null
                && !this.masterShapeContainer.isEmpty()) {
            for (OliveArtContainer sc : masterShapeContainer) {
                if (shapeId == sc.getShapeId()) {
                    return sc;
                }
            }
        }
        return null;
    }

    /**
     * Gets all the master spContainer.
     * <p>
     * The spContainer chosen as a master spContainer is the one
     * pointed to by a common spContainer.
     *
     * @return The list of the master spContainers.
     */
    List<OliveArtContainer> getMasterSpContainers() {
        List<OliveArtContainer> mscl = new ArrayList<OliveArtContainer>();
        Map<Integer, OliveArtContainer> map = this.getAllSpContainers();
        // Map order is not defined, so the order of the returned list is arbitrary and a master
        // may appear more than once when several shapes point to it.
        Iterator<Integer> iterator = map.keySet().iterator();
        OliveArtContainer sc = null;
        while (iterator.hasNext()) {
            Integer key = iterator.next();
            sc = map.get(key);
            if (sc != null && -4092 == sc.getType()) {
                OliveArtOPT opt = sc.getOPTfromSpContainer();
                if (opt != null) {
                    // property 769 holds the id of the master shape
                    OliveArtSimpleProperty pid = (OliveArtSimpleProperty) opt
                            .getOliveArtPropertyById(769);
                    if (pid != null) {
                        // pid.getValue() is boxed to Integer to match the map keys; an id with no
                        // matching shape is silently skipped.
                        OliveArtContainer msc = map.get(pid.getValue());
                        if (msc != null) {
                            mscl.add(msc);
                        }

                    }
                }
            }

        }
        return mscl;
    }

    /**
     * Get all the spContainers.
     *
     * @return The collection of all spContainer.
     */
    Map<Integer, OliveArtContainer> getAllSpContainers() {
        Map<Integer, OliveArtContainer> map = new HashMap<Integer, OliveArtContainer>();
        Map<Integer, OliveArtContainer> temp = null;
        if (this.drawings != null && this.drawings.length > 0) {
            // Shape ids repeated across drawings are resolved by putAll, so the later drawing
            // wins.
            for (int i = 0; i != this.drawings.length; ++i) {
                // This assumes every drawing has a dg container. One made with the no-argument
                // constructor and never filled would throw here.
                temp = this.drawings[i].getDgContainer()
                        .getAllSpContainersFromDgContainer();
                if (temp != null && !temp.isEmpty()) {
                    map.putAll(temp);
                }
            }
        }
        return map;
    }

    /**
     * Get a corresponding shape container identified by the shape ID specified
     * by the input parameter.
     *
     * @param shapeID the ID of the specified shape;
     * @return the corresponding shape container.
     */
    public OliveArtContainer getShapeContainer(int shapeID) {
        // Masters are excluded first, so callers see only ordinary shapes even though masters live
        // in the same dg containers.
        if(this.isMasterSpContainer(shapeID)) {
            // master spContainers are not returned as shape containers
            return null;
        }
        OliveArtContainer shapeContainer = null;

        if (this.drawings != null && this.drawings.length > 0) {
            // Drawings are searched in array order and the first match wins, so a main-document
            // shape hides a header shape with the same id.
            for (int i = 0; i != this.drawings.length; ++i) {
                OliveArtContainer dgContainer = this.drawings[i]
                        .getDgContainer();
                if (dgContainer != null) {
                    shapeContainer = dgContainer
                            .getShapeContainerFromDgContainer(shapeID);
                    if (shapeContainer != null) {
                        return shapeContainer;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Create an empty OliveArt content.
     */
    void createOfficeArtContent() {
        // This gives a dgg container plus one main-document drawing; header drawings must be added
        // separately through addDrawing.
        this.dggContainer = this.createEmptyDggContainer();
        OliveArtWordDrawing defaultDrawing = this.createEmptyDrawingInMainDocument();
        this.addDrawing(defaultDrawing);
    }

    /**
     * Create an empty OliveArt Dgg container.
     *
     * @return An empty OliveArt Dgg container.
     */
    OliveArtContainer createEmptyDggContainer() {
        OliveArtContainer dggContainer = new OliveArtContainer(
                (short) -4096);
        OliveArtDgg dgg = new OliveArtDgg();
        // This shape id maximum is written as is, not derived from the shapes created below.
        dgg.setShapeIdMax(67098622);
        dggContainer.addChildRecord(dgg);
        return dggContainer;
    }

    /**
     * Create an empty OliveArt word drawing, whose content is in main document.
     *
     * @return An empty OliveArt word drawing, whose content is in main document.
     */
    OliveArtWordDrawing createEmptyDrawingInMainDocument() {
        return new OliveArtWordDrawing(OliveArtWordDrawing.IN_MAINDOCUMENT);
    }

    /**
     * Create an empty OliveArt word drawing, whose content is in header
     * document.
     *
     * @return An empty OliveArt word drawing, whose content is in header
     * document.
     */
    OliveArtWordDrawing createEmptyDrawingInHeaderDocument() {
        return new OliveArtWordDrawing(OliveArtWordDrawing.IN_HEADERDOCUMENT);
    }

    /**
     * Add drawing to drawings array.
     *
     * @param drawing To be added.
     */
    public void addDrawing(OliveArtWordDrawing drawing) {
        if (this.drawings == null) {
            this.drawings = new OliveArtWordDrawing[1];
            this.drawings[0] = drawing;
        } else {
            // The array grows by one element per call, so adding n drawings costs O(n²) copying.
            // Order is kept, and the drawing order is the order written out.
            OliveArtWordDrawing[] newDrawings = new OliveArtWordDrawing[this.drawings.length + 1];
            System.arraycopy(this.drawings, 0, newDrawings, 0,
                    this.drawings.length);
            newDrawings[this.drawings.length] = drawing;
            this.drawings = newDrawings;
        }

    }

    /**
     * Add the shape container to the drawing.
     *
     * @param shapeContainer The shape container to be added.
     */
    public void addShapeContainer(OliveArtContainer shapeContainer) {
        if (this.drawings != null && this.drawings.length > 0) {
            // New shapes always go into the first group of the first drawing, whatever its
            // location; nothing happens when there are no drawings.
            this.drawings[0].getDgContainer().getFirstSpgrContainerFromDgContainer().addChildRecord(shapeContainer);
        }
    }

    /**
     * Add the bsedelay record to the drawing.
     *
     * @param bse The bsedelay to be added.
     * @return The reference id of this bsedelay.
     */
    public int addBSE(OliveArtBSE bse) {
        if (this.dggContainer != null) {
            OliveArtContainer bStoreContainer = this.dggContainer
                    .getBStoreContainerFromDggContainer();
            if(bStoreContainer == null) {
                // The blip store is created on the first add and looked up again, so the returned
                // reference is the instance the dgg container actually holds.
                bStoreContainer = new OliveArtContainer((short) -4095);
                this.dggContainer.addChildRecord(bStoreContainer);
                bStoreContainer = this.dggContainer
                        .getBStoreContainerFromDggContainer();
            }
            bStoreContainer.addChildRecord(bse);
            // The index is zero-based, so the first blip gives 0. Callers holding a 1-based blip
            // reference must add one.
            return bStoreContainer.getSizeOfChildRecords() - 1;
        }
        return NOT_FOUND;
    }

    public OliveArtContainer getDggContainer() {
        return this.dggContainer;
    }

    public OliveArtWordDrawing[] getDrawings() {
        return this.drawings;
    }

    /**
     * This must equal the byte count that write produces so that stored offsets and lengths match
     * the output.
     */
    public int getRecordSize() {
        int size = 0;
        if (this.dggContainer != null) {
            size = size + this.dggContainer.getRecordSize();
        }
        if (this.drawings != null && this.drawings.length > 0) {
            for (int i = 0; i != this.drawings.length; ++i) {
                size = size + this.drawings[i].getRecordSize();
            }
        }
        return size;
    }

    /**
     * Write the content to the doc file.
     *
     * @param output The OLEOutputStream associated to the doc file.
     * @return The number of bytes written.
     * @throws IOException
     */
    public int write(OLEOutputStream2 output) throws IOException {
        // The dgg container is written first and the drawings follow in array order, the same
        // layout fillFields expects when reading.
        int size = 0;
        if (this.dggContainer != null) {
            byte[] data = this.dggContainer.serialize();
            output.write(data);
            size = size + data.length;
        }

        if (this.drawings != null && this.drawings.length > 0) {
            for (int i = 0; i != this.drawings.length; ++i) {
                size += this.drawings[i].write(output);
            }
        }
        return size;
    }

}
