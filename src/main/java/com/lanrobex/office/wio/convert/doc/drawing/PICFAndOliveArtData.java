/*
 * Parses one picture record from a data stream. It reads the fixed PICF header at a given offset,
 * an optional picture name, and then the remaining lcb bytes as a sequence of OliveArt records.
 * The container record is kept for getContainer, the last one if there are several. Every BSE
 * record is kept in order, tagged with its absolute stream offset. Both stay null when the data
 * holds no such record.
 */
package com.lanrobex.office.wio.convert.doc.drawing;

import com.lanrobex.office.drawing.oliveart.record.OliveArtBSE;
import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.drawing.oliveart.record.OliveArtRecord;
import com.lanrobex.office.drawing.oliveart.record.OliveArtRecordFactory;
import com.lanrobex.office.wio.convert.doc.DocImporter;
import com.lanrobex.office.wio.convert.doc.IOLEDataStream;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PICFAndOliveArtData {
	
	PICF picf;
	short cchPicName;
	String stPicName;
	OliveArtContainer container;
	List<OliveArtBSE> bseList;
	
	DocImporter docImporter;
	
	public PICFAndOliveArtData(){
		
	}
	
	public PICFAndOliveArtData(IOLEDataStream dataStream,int nFillOffset,DocImporter docImporter) throws IOException{
		this.docImporter=docImporter;
		readData(dataStream, nFillOffset);
	}
	
	private void readData(IOLEDataStream dataStream,int nFillOffset) throws IOException{
		// Locking the shared stream keeps other readers from moving its position between the seeks
		// and reads below.
		synchronized (dataStream) {
			dataStream.seek(OLEOutputStream2.SeekType.begin, nFillOffset);

			picf = new PICF(dataStream);
			// offset tracks the absolute position of the next unread byte, and leftBytes the bytes
			// still unread; for example, lcb 500 leaves 432 after the 68-byte header.
			int offset = nFillOffset + picf.cbHeader;
			int leftBytes = picf.lcb - picf.cbHeader;
			if(picf.mm == 0x66) {
				// seek for cchPicName field
				dataStream.seek(OLEOutputStream2.SeekType.begin, nFillOffset + PICF.RECORD_SIZE);
				/**
				 * A one-byte unsigned integer that specifies the length of
				 * stPicName.
				 */
				cchPicName = dataStream.getUByte();
				// The name takes its length byte plus cchPicName bytes, so with cchPicName 5 the
				// OliveArt data starts 74 bytes after nFillOffset.
				offset += cchPicName + 1;
				leftBytes = leftBytes - (cchPicName + 1);
				if (cchPicName > 0) {
					stPicName = dataStream.getString(cchPicName,"UTF-8");
				}
			}
			// A header and name longer than lcb would leave a negative buffer size.
			if (leftBytes < 0) {
				throw new IOException("the PICF data size is invalid!");
			}
			dataStream.seek(OLEOutputStream2.SeekType.begin, offset);
			byte[] buffer = new byte[leftBytes];
			dataStream.read(buffer);

			// read OliveArt
			int bufferOffset = 0;
			OliveArtRecordFactory oliveArtRecordFactory = new OliveArtRecordFactoryWord();
			// Each record reports how many bytes it consumed, which advances the buffer index, the
			// remaining count and the absolute offset together.
			while (leftBytes > 0) {
				OliveArtRecord oliveArtRecord = oliveArtRecordFactory
						.createRecord(buffer, bufferOffset);
				int readBytes = oliveArtRecord.fillFields(buffer, bufferOffset,
						oliveArtRecordFactory);
				if (-4092 == oliveArtRecord
						.getType()) {
					container = (OliveArtContainer) oliveArtRecord;
				} else if (-4089 == oliveArtRecord
						.getType()) {
					OliveArtBSE e = (OliveArtBSE) oliveArtRecord;
					// skip the 8-byte record header and the 36-byte BSE header
					e.setOffset(offset + 8 + 36);
					if (bseList == null) {
						bseList = new ArrayList<OliveArtBSE>();
					}
					bseList.add(e);
				}
				bufferOffset += readBytes;
				leftBytes -= readBytes;
				offset += readBytes;
			}
		}
	}

	public PICF getPicf() {
		return picf;
	}

	public OliveArtContainer getContainer() {
		return container;
	}

	public List<OliveArtBSE> getBSEList() {
		return bseList;
	}
	
	
	
}
