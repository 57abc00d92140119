package com.lanrobex.office.wio.convert.doc.drawing;

import com.lanrobex.office.drawing.oliveart.property.OliveArtBoolProperty;
import com.lanrobex.office.drawing.oliveart.property.OliveArtSimpleProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.drawing.oliveart.record.OliveArtDg;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.drawing.oliveart.record.OliveArtRecordFactory;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSp;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSpgr;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

/**
 * This class is a wrapper of OliveArtDrawing struct defined in [MS-ODRAW].
 * <p>
 * There is an object tree which consists of container records and atoms. The
 * single object is drawn as follows:
 * <p>
 * <p>
 * [] OliveArtContainer - Drawing (OliveArtDgContainer)
 * <p>
 * [] OliveArtAtom - Drawing Group Data (OliveArtDg)
 * <p>
 * [*] OliveArtContainer - Shape Group (OliveArtSpgrContainer)
 * <p>
 * [] OliveArtContainer - Shape that represents overall Shape Group
 * (OliveArtSpContainer)
 * <p>
 * [*] OliveArtContainer - Single shape (OliveArtSpContainer)
 * <p>
 * [] (optional) OliveArtContainer - Additional single shape (OliveArtSpContainer)
 * <p>
 * <p>
 * The first byte is a 1-byte value which specifies
 * drawingContainerLocation: 0x0 means that the tree relates to the main part;
 * 0x1 means that the tree relates to the header part. Right after the first
 * byte is record defined by the OliveArtDrawing structure.
 * <p>
 * <p>
 * To get the detailed information for the specification, please check
 * [MS-ODRAW].
 *
 */
public class OliveArtWordDrawing {
    /**
     * Represent the content is in main document.
     */
    public static final byte IN_MAINDOCUMENT = (byte) 0x0;
    /**
     * Represent the content is in header document.
     */
    public static final byte IN_HEADERDOCUMENT = (byte) 0x1;
    /**
     * The start ShapeId in main document.
     */
    public static final int START_SHAPEID_IN_MAINDOCUMENT = 1024;
    /**
     * The start ShapeId in header document.
     */
    public static final int START_SHAPEID_IN_HEADERDOCUMENT = 2048;
    /**
     * Specifies the position of the drawing. The value is whether the content
     * is in main document or header document: 0x0 means that the tree
     * relates to the main part; 0x1 means that the tree relates to the
     * header part.
     */
    private byte containerLocation = IN_MAINDOCUMENT;
    /**
     * Specifies the OliveArt drawing container OliveArtDgContainer record
     * defined in [MS-ODRAW].
     */
    private OliveArtContainer dgContainer;

    public OliveArtWordDrawing() {

    }

    /**
     * Constructs a drawing with an empty drawing container at the given
     * location.
     *
     * @param location The location of the drawing.
     */
    public OliveArtWordDrawing(byte location) {
        this.containerLocation = location;
        // Any location other than the two known values leaves dgContainer null. getRecordSize and
        // write then emit only the location byte.
        if (location == IN_MAINDOCUMENT) {
            this.dgContainer = this.createEmptyDgContainerInMainDocument();
        } else if (IN_HEADERDOCUMENT == location) {
            this.dgContainer = this.createEmptyDgContainerInHeaderDocument();
        }
    }

    /**
     * Create an empty OliveArtDgContainer in the main document.
     *
     * @return An empty OliveArtDgContainer in the main document.
     */
    public OliveArtContainer createEmptyDgContainerInMainDocument() {
        OliveArtContainer newDgContainer = new OliveArtContainer((short) -4094);
        OliveArtDg newDg = new OliveArtDg();
        // The main drawing uses id 1 and the header drawing built below uses id 2.
        newDg.setDrawingId((short) 0x1);
        newDg.setNumShapes(2);
        // With 2 shapes starting at 1024, the last shape id is 1024 + 2 - 1 = 1025, which matches
        // the inline shape id set further down.
        newDg.setLastMSOSPID(START_SHAPEID_IN_MAINDOCUMENT + newDg.getNumShapes() - 1);
        newDgContainer.addChildRecord(newDg);
        OliveArtContainer spgrContainer = new OliveArtContainer((short) -4093);
        OliveArtContainer spContainer = new OliveArtContainer((short) -4092);
        spContainer.addChildRecord(new OliveArtSpgr());

        OliveArtSp sp = new OliveArtSp((short) 0);
        sp.setShapeId(START_SHAPEID_IN_MAINDOCUMENT + 0);
        // The group's own shape, id 1024, is the first child of the group container, as the tree
        // layout above requires.
        sp.setFlags(0x05);
        spContainer.addChildRecord(sp);
        spgrContainer.addChildRecord(spContainer);
        newDgContainer.addChildRecord(spgrContainer);

        // The second shape sits directly in the dg container, not inside the group.
        OliveArtContainer inlineContainer = new OliveArtContainer((short) -4092);
        sp = new OliveArtSp((short) 1);
        sp.setShapeId(START_SHAPEID_IN_MAINDOCUMENT + 1);
        sp.setFlags(0x0E00);
        inlineContainer.addChildRecord(sp);

        OliveArtOPT oliveArtOPT = new OliveArtOPT();

        OliveArtBoolProperty property = new OliveArtBoolProperty((short) 447, false, false, 0x00100000);
        oliveArtOPT.addOliveArtProperty(property);

        OliveArtSimpleProperty simpleProperty = new OliveArtSimpleProperty((short) 459, false, false, 0x0);
        oliveArtOPT.addOliveArtProperty(simpleProperty);

        property = new OliveArtBoolProperty((short) 511, false, false, 0x00080000);
        oliveArtOPT.addOliveArtProperty(property);

        simpleProperty = new OliveArtSimpleProperty((short) 772, false, false, 9);
        oliveArtOPT.addOliveArtProperty(simpleProperty);

        simpleProperty = new OliveArtSimpleProperty((short) 831, false, false, 65537);
        oliveArtOPT.addOliveArtProperty(simpleProperty);

        // Properties are sorted before the instance is updated, so the record header reflects the
        // final property list in order.
        oliveArtOPT.sortProperties();
        oliveArtOPT.updateInstance();

        inlineContainer.addChildRecord(oliveArtOPT);

        OliveArtClientDataWord linkedDrawing = new OliveArtClientDataWord();
        linkedDrawing.setClientData(1);
        inlineContainer.addChildRecord(linkedDrawing);
        newDgContainer.addChildRecord(inlineContainer);

        return newDgContainer;
    }

    /**
     * Create an empty OliveArtDgContainer in the header document.
     *
     * @return An empty OliveArtDgContainer in the header document.
     */
    public OliveArtContainer createEmptyDgContainerInHeaderDocument() {
        OliveArtContainer newDgContainer = new OliveArtContainer((short) -4094);
        OliveArtDg newDg = new OliveArtDg();
        newDg.setDrawingId((short) 0x2);
        newDg.setNumShapes(1);
        // With 1 shape starting at 2048, the last shape id is 2048 + 1 - 1 = 2048.
        newDg.setLastMSOSPID(START_SHAPEID_IN_HEADERDOCUMENT + newDg.getNumShapes() - 1);
        newDgContainer.addChildRecord(newDg);

        OliveArtContainer spgrContainer = new OliveArtContainer((short) -4093);
        OliveArtContainer spContainer = new OliveArtContainer((short) -4092);
        spContainer.addChildRecord(new OliveArtSpgr());

        OliveArtSp sp = new OliveArtSp((short) 0);
        sp.setShapeId(START_SHAPEID_IN_HEADERDOCUMENT + 0);
        sp.setFlags(0x05);
        spContainer.addChildRecord(sp);
        spgrContainer.addChildRecord(spContainer);
        newDgContainer.addChildRecord(spgrContainer);

        return newDgContainer;
    }

    /**
     * Fill all fields in the OliveArtDrawing.
     *
     * @param data                The array of bytes for parsing;
     * @param offset              The offset of the OliveArtDrawing instance in the data;
     * @param oliveArtRecordFactory the factory for OliveArtRecord parsing.
     * @return The length of the OliveArtDrawing.
     */
    public int fillFields(byte[] data, int offset,
                          OliveArtRecordFactory oliveArtRecordFactory) {
        // The first byte is taken as the location without checking it, so unknown values are kept
        // as they are.
        this.containerLocation = data[offset];
        this.dgContainer = new OliveArtContainer();
        // The + 1 counts the location byte, so callers step past the whole drawing.
        int size = this.dgContainer.fillFields(data, offset
                + 1, oliveArtRecordFactory) + 1;

        return size;
    }

    public boolean isInMainDocument() {
        return this.containerLocation == IN_MAINDOCUMENT;
    }

    public boolean isInHeaderDocument() {
        return IN_HEADERDOCUMENT == this.containerLocation;
    }

    public byte getContainerLocation() {
        return this.containerLocation;
    }

    public OliveArtContainer getDgContainer() {
        return this.dgContainer;
    }

    public int getRecordSize() {
        int size = 1;
        if (this.dgContainer != null) {
            size = size + this.dgContainer.getRecordSize();
        }
        return size;
    }

    public int write(OLEOutputStream2 output) throws IOException {
        // The location byte is always written, even when there is no dg container, which keeps the
        // size equal to getRecordSize.
        int size = 1;
        output.putByte(this.containerLocation);

        if (this.dgContainer != null) {
            byte[] data = this.dgContainer.serialize();
            output.write(data);
            size = size + data.length;
        }
        return size;
    }

}
