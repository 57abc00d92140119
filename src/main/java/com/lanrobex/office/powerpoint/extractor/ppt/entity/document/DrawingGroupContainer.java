/*
 * Wraps a drawing-group record of type 1035 whose content is one OliveArt container, kept in
 * m_dggContainer. The default constructor fills that container with a Dgg record, a sorted OPT
 * property table and split-menu colours. The byte constructor parses the record with the PPT
 * record factory and keeps only its first child. getOliveArtDgg finds the Dgg child lazily and
 * caches it. writeOut rebuilds the outer and inner headers from freshly serialized children, so
 * their length fields match the current content.
 */
package com.lanrobex.office.powerpoint.extractor.ppt.entity.document;

import com.lanrobex.office.drawing.oliveart.property.OliveArtBoolProperty;
import com.lanrobex.office.drawing.oliveart.property.OliveArtRGBProperty;
import com.lanrobex.office.drawing.oliveart.property.OliveArtSimpleProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtBSE;
import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.drawing.oliveart.record.OliveArtDgg;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.drawing.oliveart.record.OliveArtRecord;
import com.lanrobex.office.drawing.oliveart.record.OliveArtRecordFactory;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSplitMenuColor;
import com.lanrobex.office.drawing.util.LittleEndian;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.RecordContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.drawing.OliveArtRecordFactoryPPT;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

public class DrawingGroupContainer extends RecordContainer {
	public static final int TYPE = 1035;
	public static final int DRAWINGGROUPCONTAINER = 0;

	private OliveArtContainer m_dggContainer;
	private OliveArtDgg m_dgg;

	public DrawingGroupContainer() {
		setOptions((short) 0x000F);
		setType((short) TYPE);

		m_dggContainer = new OliveArtContainer((short) -4096);

		OliveArtDgg dgg = new OliveArtDgg();
		dgg.setShapeIdMax(2052);
		dgg.setNumShapesSaved(9);
		dgg.setDrawingsSaved(2);
		dgg.setMaxDrawingGroupId(2);
		dgg.addCluster(1, 7);
		dgg.addCluster(2, 4);
		// Children are added in the order Dgg, OPT, split-menu colours, and writeOut serializes
		// them in the container's iteration order.
		m_dggContainer.addChildRecord(dgg);
		
		OliveArtOPT opt = new OliveArtOPT();
		opt.addOliveArtProperty(new OliveArtRGBProperty((short) 385, false, false, 0x8000004));
		opt.addOliveArtProperty(new OliveArtRGBProperty((short) 387, false, false, 0x08000000));
		opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 390, false, false, 0));
		opt.addOliveArtProperty(new OliveArtBoolProperty((short) 447, false, false, 0x0100010));
		opt.addOliveArtProperty(new OliveArtRGBProperty((short) 448, false, false, 0x08000001));
		opt.addOliveArtProperty(new OliveArtSimpleProperty((short) 453, false, false, 0));
		opt.addOliveArtProperty(new OliveArtBoolProperty((short) 511, false, false, 0x0080008));
		opt.addOliveArtProperty(new OliveArtRGBProperty((short) 513, false, false, 0x08000002));
		// Sorting and the instance update run only after all eight properties are added, so both
		// see the complete set.
		opt.sortProperties();
		opt.updateInstance();

		m_dggContainer.addChildRecord(opt);
		
		OliveArtSplitMenuColor menuColor = new OliveArtSplitMenuColor();
		menuColor.setColor1(0x8000004);
		menuColor.setColor2(0x8000001);
		menuColor.setColor3(0x8000002);
		menuColor.setColor4(0x100000F7);
		m_dggContainer.addChildRecord(menuColor);
	}

	public DrawingGroupContainer(byte[] source, int start, int len) {
		// Get the header
		readHeader(source, start);

		// The copy starts at start, so buf begins with this record's own 8-byte header, and the
		// factory parses the whole record from offset 0.
		byte[] buf = new byte[len];
		System.arraycopy(source, start, buf, 0, len);

		// Get the drawing records
		OliveArtRecordFactory oliveArtRecordFactory = new OliveArtRecordFactoryPPT();
		OliveArtRecord oliveArtRecord = oliveArtRecordFactory.createRecord(buf, 0);
		oliveArtRecord.fillFields(buf, 0, oliveArtRecordFactory);

		// Keep just the DggContainer
		m_dggContainer = (OliveArtContainer) oliveArtRecord.getChild(0);
	}

	/** Get the contained DggContainer */
	public OliveArtContainer getDggContainer() {
		return m_dggContainer;
	}

	/** Fetch the OliveArtDgg inside this */
	public OliveArtDgg getOliveArtDgg() {
		// The first OliveArtDgg child found is cached in m_dgg, so later calls skip the scan. If
		// there is none, the result is null and the scan repeats on the next call.
		if (m_dgg == null) {
			Iterator<OliveArtRecord> it = m_dggContainer.getChildIterator();
			while (it.hasNext()) {
				OliveArtRecord r = it.next();
				if (r instanceof OliveArtDgg) {
					m_dgg = (OliveArtDgg) r;
					break;
				}
			}
		}
		return m_dgg;
	}

	@Override
	public Record[] getChildRecords() {
		return null;
	}

	@Override
	public void writeOut(OutputStream out) throws IOException {

		// Children are serialized into a buffer first because both headers written below need the
		// total byte count.
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		
		Iterator<OliveArtRecord> it = m_dggContainer.getChildIterator();
		while (it.hasNext()) {
			
			OliveArtRecord r = it.next();
			
			// -4095 is the BStore container type; its BSE children are written one by one
			if(r.getType() == -4095){
				
				OliveArtContainer oac = (OliveArtContainer)r;
				
				ByteArrayOutputStream byteArrayOutputStream2  = new ByteArrayOutputStream();
				
				Iterator<OliveArtRecord> it2 = oac.getChildIterator();
				while (it2.hasNext()) {
					// The cast requires every child of this container to be an OliveArtBSE. Its
					// header length is recomputed as the sum of their record sizes.
					OliveArtBSE child = (OliveArtBSE)it2.next();
					byte[] buf = new byte[child.getRecordSize()];
					child.serialize(buf, 0);
					byteArrayOutputStream2.write(buf);
				}
			
				// This header holds the container's options, its type, then the BSE byte count,
				// all little-endian.
				byte[] m_recordLengthContents = new byte[8];
				
				LittleEndian.putShort(m_recordLengthContents, 0, oac.getOptions());
				LittleEndian.putShort(m_recordLengthContents, 2, oac.getType());
				LittleEndian.putInt(m_recordLengthContents, 4, byteArrayOutputStream2.size());
				byteStream.write(m_recordLengthContents);
				byteStream.write(byteArrayOutputStream2.toByteArray());
			}else{
			
				byteStream.write(r.serialize());
			
			}
		}

		// Example: if the children total 100 bytes, the outer length field is 108 (the inner
		// 8-byte header plus 100), the inner length field is 100, and 116 bytes are written in
		// all.
		int len = byteStream.size();
		LittleEndian.putShort(getOptions(), out);
		LittleEndian.putShort(getType(), out);
		LittleEndian.putInt(len + 8, out);
		
		byte[] m_recordLengthContents = new byte[8];
		
		
		LittleEndian.putShort(m_recordLengthContents, 0, m_dggContainer.getOptions());
		LittleEndian.putShort(m_recordLengthContents, 2, m_dggContainer.getType());
		LittleEndian.putInt(m_recordLengthContents, 4, len);
		out.write(m_recordLengthContents);
		out.write(byteStream.toByteArray());
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

}
