package com.lanrobex.office.powerpoint.extractor.ppt.parser;

import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.drawing.oliveart.blip.OliveArtPicture;
import com.lanrobex.office.exceptions.FileCorruptedException;
import com.lanrobex.office.io.PositionInputStream;
import com.lanrobex.office.powerpoint.extract.OLEReaderWrapper;
import com.lanrobex.office.powerpoint.extract.OLEStream;
import com.lanrobex.office.powerpoint.extract.PPT2003Extractor;
import com.lanrobex.office.powerpoint.extract.PersistObjectStream;
import com.lanrobex.office.powerpoint.extract.PersistResourceEntity;
import com.lanrobex.office.powerpoint.extract.PictureResourceEntity;
import com.lanrobex.office.powerpoint.extract.ResourceEntity;
import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extract.SoundResourceEntity;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.PersistRecord;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.PositionDependentRecord;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.PositionDependentRecordContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.DocumentContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.sound.SoundCollectionAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.sound.SoundCollectionContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.sound.SoundContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.sound.SoundData;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj.ExternalOleObjectStg;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.filestruct.CurrentUserAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.filestruct.PersistDirectoryAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.filestruct.UserEditAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.MainMasterContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.SlideContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.util.LittleEndian;
import com.lanrobex.olewriter.OleOutputStream;
import com.lanrobex.olewriter.OleWriter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public class PowerPoint {
	public static final String MS_POWERPOINT_EXTENSION = ".ppt";
	public static final String WPS_POWERPOINT_EXTENSION = ".dps";
	public static final String MS_POWERPOINT_PPS = ".pps";
	public static final String pictureStreamExt = ".pictures";
	
	private boolean m_extracted = false;
	private ResourceEntityContainer m_entities;
	private TempFileManager m_tempFileManager;
	private PPT2003Extractor m_extractor;
	private byte[] sumInfoStream;
	private byte[] docSumInfoStream;
	
	public void extractPPT(OLEReaderWrapper wrapper) throws IOException {
		if(this.prepareParse()) {
			setProgress(0);
			setProgress(1000);
			getPersistObjectRecord(wrapper);
			setProgress(7000);
			OLEStream pictureStream = null;
			
			try {
				pictureStream = wrapper.getPictures();	
			}catch(FileNotFoundException e) {
				// no picture stream in this document
			}	
			if(pictureStream != null) {
				setProgress(8000);
				getPictureRecord(pictureStream);	
			}
			setProgress(9000);
			
			this.m_extracted = true;	
			setProgress(10000);
		}else {
			this.m_extracted = false;
		}
	}
	
	private boolean prepareParse() {
		if(m_entities == null) {
			return false;
		}
		if(m_extractor == null) {
			return false;
		}
		if(m_tempFileManager == null) {
			return false;
		}
		return true;
	}
	
	public static void clear() {
		System.gc();
	}
	
	private void getPersistObjectRecord(OLEReaderWrapper wrapper) throws IOException {
		Integer[] persistIds = wrapper.getAllPersistIds();
		for (int persistId : persistIds) {
			m_extractor.checkCancel();
			PersistObjectStream stream = wrapper.openPersistObject(persistId);
			int persistOffset = (int)stream.getPersistOffset();
			byte[] data = getStreamData(stream);
			stream.close();
			Record rec = Record.buildRecordAtOffset(data, 0);
			if(rec != null) {
				if(rec instanceof PersistRecord) {
					((PersistRecord)rec).setPersistId(persistId);
				}else if(rec instanceof PositionDependentRecordContainer) {
					((PositionDependentRecordContainer)rec).setSheetId(persistId);
				}				
				if(1000 == rec.getType()) {
					ResourcePath path = new ResourcePath("/", "DocumentContainer");
					if(!m_entities.contain(path)) {
						PersistResourceEntity<Record> entity = new PersistResourceEntity<Record>(path);
						entity.setEntity(rec);
						entity.setType(PersistType.DocumentContainer);
						entity.setOffset(persistOffset);
						m_entities.add(entity);
						dispatchSound((DocumentContainer)(rec));
					}
				}else if(1016 == rec.getType()) {
					ResourcePath path = new ResourcePath("/", "MainMasterContainer", persistId);
					if(!m_entities.contain(path)) {
						PersistResourceEntity<Record> entity = new PersistResourceEntity<Record>(path);
						entity.setEntity(rec);
						entity.setType(PersistType.MainMasterContainer);
						entity.setOffset(persistOffset);
						m_entities.add(entity);
					}
				}else if(1008 == rec.getType()) {
					ResourcePath path = new ResourcePath("/", "NotesContainer", persistId);
					if(!m_entities.contain(path)) {
						PersistResourceEntity<Record> entity = new PersistResourceEntity<Record>(path);
						entity.setEntity(rec);
						entity.setType(PersistType.NotesContainer);
						entity.setOffset(persistOffset);
						m_entities.add(entity);
					}
				}else if(1006 == rec.getType()) {
					ResourcePath path = new ResourcePath("/", "SlideContainer", persistId);
					if(!m_entities.contain(path)) {
						PersistResourceEntity<Record> entity = new PersistResourceEntity<Record>(path);
						entity.setEntity(rec);
						entity.setType(PersistType.SlideContainer);
						entity.setOffset(persistOffset);
						m_entities.add(entity);
					}
				}else if(4041 == rec.getType()) {
					ResourcePath path = new ResourcePath("/", "HandoutContainer", persistId);
					if(!m_entities.contain(path)) {
						PersistResourceEntity<Record> entity = new PersistResourceEntity<Record>(path);
						entity.setEntity(rec);
						entity.setType(PersistType.HandoutContainer);
						entity.setOffset(persistOffset);
						m_entities.add(entity);
					}
				}else if(4113 == rec.getType()) {
					ExternalOleObjectStg oleObject = (ExternalOleObjectStg)rec;
					oleObject.setPersistId(persistId);
					ResourcePath path = new ResourcePath("/", "ExternalOleObjectStg", persistId);
					if(!m_entities.contain(path)) {
						PersistResourceEntity<ExternalOleObjectStg> entity = new PersistResourceEntity<ExternalOleObjectStg>(path);
						entity.setEntity(oleObject);
						entity.setType(PersistType.ExternalOleObjectStg);
						entity.setOffset(persistOffset);
						m_entities.add(entity);
					}
				}
			}
		}
	}
	
	private void dispatchSound(DocumentContainer doc) throws IOException {
		if(doc == null) {
			return;
		}
		SoundCollectionContainer collect = doc.getSoundCollectionContainer();
		if(collect == null) {
			return;
		}
		SoundCollectionAtom atom = collect.getSoundCollectionAtom();
		SoundContainer[] ss = collect.getSoundContainers();
		if(atom != null && ss != null && ss.length > 0) {
			int soundIdSeed = atom.getSoundIdSeed();
			for (int c = 0; c != ss.length; c++) {
				int soundIdRef = Integer.parseInt(ss[c].getSoundIdAtom().getTextString());
				String soundName = ss[c].getSoundNameAtom().getTextString();
				String soundExt = ss[c].getSoundExtensionAtom().getTextString();
				byte[] body = ss[c].getSoundData().getSoundData();
				m_extractor.checkCancel();
				if(body != null && body.length > 0) {
					File tempFile = m_tempFileManager.createTempFile("SoundObject", "Sound" + SoundData.cutExtension(soundName, soundExt) + String.valueOf(soundIdRef), 
							soundExt);	
					ResourcePath path = new ResourcePath("/", "Sound", soundIdRef);
					if(!m_entities.contain(path)) {
						SoundResourceEntity entity = new SoundResourceEntity(path);
						entity.setTempFile(tempFile, body);
						entity.setEntity(body);
						m_entities.add(entity);
					}
				}
			}
		}
	}
	
	private void getPictureRecord(OLEStream p) throws IOException {
		while(p.position() < p.size()) {
			m_extractor.checkCancel();
			int startOffset = (int)p.position();
			p.nextBlock();
			int instance = (LittleEndian.readShort(p) & 0xFFF0) >> 4;
			int type = LittleEndian.readShort(p) & 0xFFFF;
			int size = LittleEndian.readInt(p);
			if(type == 0xF007 || 0xF018<= type && type <= 0xF117) {
				BLIP blip = BLIP.get(type);
				if(size < 0 || size > p.size() - p.position()) {
					throw new FileCorruptedException();
				}
				byte[] data = new byte[size];
				int readed = 16;
				if(blip.isOneUID(instance)) {
					p.nextBlock();
					if(p.read(data, 0, 16) != 16) {
						throw new FileCorruptedException();
					}
				}else {
					p.nextBlock();
					p.skip(16);
					p.nextBlock();
					if(p.read(data, 0, 16) != 16) {
						throw new FileCorruptedException();
					}
					readed = 32;
				}
				if(readed + blip.headerSize > size) {
					throw new FileCorruptedException();
				}
				p.nextBlock();
				if(p.read(data, readed, blip.headerSize) != blip.headerSize) {
					throw new FileCorruptedException();
				}
				readed += blip.headerSize;
				int dataLen = size - readed;
				p.nextBlock();
				if(p.read(data, readed, dataLen) != dataLen) {
					throw new FileCorruptedException();
				}
				
				int pictureType = type - 0xF018;
				OliveArtPicture picture = OliveArtPicture.create(pictureType);
				picture.setRawData(data);
				picture.setOffset(startOffset);
				m_extractor.checkCancel();
				File unpackToFile = m_tempFileManager.createTempFile("PersistPicture", "OliveArtPicture" + String.valueOf(startOffset), 
						OliveArtPicture.typeToExtension(pictureType));
				File tmpToFile = m_tempFileManager.createTempFile("PersistPicture", "OliveArtPicture" + String.valueOf(startOffset), 
						".picture");
				ResourcePath path = new ResourcePath("/", "OliveArtPicture", startOffset);
				if(!m_entities.contain(path)) {
					PictureResourceEntity entity = new PictureResourceEntity(path);
					entity.setFile(unpackToFile, tmpToFile, picture);
					entity.setEntity(picture);
					entity.setExtension(OliveArtPicture.typeToExtension(pictureType));
					m_entities.add(entity);
				}
			}else {
				return;
			}
		}
	}
	
	public void writeBackPPT(String outputFileName) throws IOException {
		if(outputFileName == null || outputFileName.trim().length() == 0) {
			return;
		}
		if(!(outputFileName.trim().toLowerCase().endsWith(MS_POWERPOINT_EXTENSION)) && 
				!(outputFileName.trim().toLowerCase().endsWith(WPS_POWERPOINT_EXTENSION))) {
			return;
		}
		File fileOut = new File(outputFileName);
		if(fileOut.exists()) {
			fileOut.delete();
		}
		Map<Integer, Record> docRecords = new HashMap<Integer, Record>();
		Map<Integer, OliveArtPicture> pictures = new HashMap<Integer, OliveArtPicture>();
		CurrentUserAtom savedCurrentUser = null;
		Set<ResourcePath> paths = m_entities.getAllResourcePath();
		if(!paths.isEmpty()) {
			for (ResourcePath path : paths) {
				ResourceEntity entity = m_entities.get(path);
				if(entity instanceof PersistResourceEntity) {
					PersistResourceEntity persistEntity = (PersistResourceEntity)entity;
					Record resourceEntity = (Record)persistEntity.getResource();
					if(resourceEntity instanceof CurrentUserAtom) {
						savedCurrentUser = (CurrentUserAtom)resourceEntity;
					}else {
						docRecords.put(new Integer(persistEntity.getOffset()), resourceEntity);
					}
				}else if(entity instanceof PictureResourceEntity) {
					PictureResourceEntity pictureEntity = (PictureResourceEntity)entity;
					OliveArtPicture pic = (OliveArtPicture)pictureEntity.getResource();
					pictures.put(new Integer(pic.getOffset()), pic);
				}
			}
		}
		Hashtable<Integer, Integer> persistIds = new Hashtable<Integer, Integer>();
		ByteArrayOutputStream normal = new ByteArrayOutputStream();
		BufferedOutputStream s = new BufferedOutputStream(normal);
		// 先生成一次,确定PERSIST ID
		Set<Integer> offsets = docRecords.keySet();
		Integer[] offset = offsets.toArray(new Integer[0]);
		Arrays.sort(offset);
		for (int i = 0; i != offset.length; i++) {
			Record rec = (Record)docRecords.get(offset[i]);
			if(rec instanceof PositionDependentRecord) {
				PositionDependentRecord pd = (PositionDependentRecord)rec;
				int oldPos = pd.getLastOnDiskOffset(); 
				int newPos = normal.size();
				pd.setLastOnDiskOffset(newPos);
				persistIds.put(new Integer(oldPos), new Integer(newPos));
			}
			rec.writeOut(s);
			s.flush();
		}
		normal.reset();
		s.close();
		s = new BufferedOutputStream(normal);
		// 第二次
		for (int i = 0; i != offset.length; i++) {
			Record rec = (Record)docRecords.get(offset[i]);
			if(rec instanceof PositionDependentRecord) {
				PositionDependentRecord pd = (PositionDependentRecord)rec;
				pd.updateOtherRecordReferences(persistIds);
			}
			rec.writeOut(s);
			s.flush();
		}
		docRecords.clear();
		
		ByteArrayOutputStream currentuser = new ByteArrayOutputStream();
		if(savedCurrentUser == null) {
			throw new RuntimeException("Can't find Current User in this ppt!");
		}else {
			int oldOffsetToCurrentEdit = savedCurrentUser.getOffsetToCurrentEdit();
			Integer newOffsetToCurrentEdit = persistIds.get(oldOffsetToCurrentEdit);
			if(newOffsetToCurrentEdit != null) {
				savedCurrentUser.setOffsetToCurrentEdit(newOffsetToCurrentEdit);
				savedCurrentUser.writeOut(currentuser);
			}else {
				throw new RuntimeException("Couldn't find the new location of the UserEditAtom that used to be at " + oldOffsetToCurrentEdit);
			}
		}
		
		FileOutputStream fo2 = new FileOutputStream(outputFileName + pictureStreamExt);
		BufferedOutputStream so2 = new BufferedOutputStream(fo2);
		Set<Integer> offsets2 = pictures.keySet();
		Integer[] offset2 = offsets2.toArray(new Integer[0]);
		Arrays.sort(offset2);
		for (int i = 0; i != offset2.length; i++) {
			OliveArtPicture ppd = (OliveArtPicture)pictures.get(offset2[i]);
			ppd.write(so2);
			so2.flush();
		}
		so2.close();
		pictures.clear();
		
		OleWriter writer = new OleWriter(fileOut);
		OleOutputStream doc = writer.createStream("PowerPoint Document");
		OleOutputStream current = writer.createStream("Current User");
		OleOutputStream pics = writer.createStream("Pictures");
		
		byte[] docData = normal.toByteArray();
		doc.write(docData);
		byte[] currentuserData = currentuser.toByteArray();
		current.write(currentuserData);
		
		FileInputStream fi3 = new FileInputStream(outputFileName + pictureStreamExt);
		BufferedInputStream si3 = new BufferedInputStream(fi3);
		byte[] data2 = new byte[1024];
		int readLen;
		while((readLen = si3.read(data2)) != -1) {
			pics.write(data2, 0, readLen);
		}
		si3.close();
		File tmpFiles3 = new File(outputFileName + pictureStreamExt);
		if(tmpFiles3.exists()) {
			tmpFiles3.delete();
		}
		
		if(this.sumInfoStream != null) {
			OleOutputStream sumInfo = writer.createStream("\u0005SummaryInformation");
			sumInfo.write(this.sumInfoStream);
		}
		
		if(this.docSumInfoStream != null) {
			OleOutputStream docSumInfo = writer.createStream("\u0005DocumentSummaryInformation");
			docSumInfo.write(this.docSumInfoStream);
		}
		
		writer.close();
	}
	
	public void createPPT(String outputFileName) throws IOException {
		if(outputFileName == null || outputFileName.trim().length() == 0) {
			return;
		}
		if(!(outputFileName.trim().toLowerCase().endsWith(MS_POWERPOINT_EXTENSION)) && 
				!(outputFileName.trim().toLowerCase().endsWith(WPS_POWERPOINT_EXTENSION))) {
			return;
		}
		File fileOut = new File(outputFileName);
		if(fileOut.exists()) {
			fileOut.delete();
		}	
		ByteArrayOutputStream currentuser = new ByteArrayOutputStream();
		CurrentUserAtom currentUserAtom = new CurrentUserAtom();
		ByteArrayOutputStream ppt = new ByteArrayOutputStream();
		DocumentContainer doc = new DocumentContainer();
		doc.setLastOnDiskOffset(ppt.size());
		doc.writeOut(ppt);
		
		MainMasterContainer master = new MainMasterContainer();
		master.setLastOnDiskOffset(ppt.size());
		master.writeOut(ppt);
		
		SlideContainer slide = new SlideContainer();
		slide.setLastOnDiskOffset(ppt.size());
		slide.writeOut(ppt);
		
		int[] offsets = new int[] {
			doc.getLastOnDiskOffset(),
			master.getLastOnDiskOffset(),
			slide.getLastOnDiskOffset()
		};	
		PersistDirectoryAtom persistDirectory = new PersistDirectoryAtom(1, offsets);
		persistDirectory.setLastOnDiskOffset(ppt.size());
		persistDirectory.writeOut(ppt);
		
		currentUserAtom.setOffsetToCurrentEdit(ppt.size());
		
		UserEditAtom userEditAtom = new UserEditAtom();
		userEditAtom.setOffsetPersistDirectory(persistDirectory.getLastOnDiskOffset());
		userEditAtom.setPersistIdSeed(3);
		
		currentuser.reset();
		currentUserAtom.writeOut(currentuser);
		ppt.reset();
		doc.writeOut(ppt);
		master.writeOut(ppt);
		slide.writeOut(ppt);
		persistDirectory.writeOut(ppt);
		userEditAtom.writeOut(ppt);
		
		OleWriter w = new OleWriter(fileOut);
		OleOutputStream doc1 = w.createStream("PowerPoint Document");
		OleOutputStream current = w.createStream("Current User");
		
		byte[] docData = ppt.toByteArray();
		doc1.write(docData);
		byte[] currentuserData = currentuser.toByteArray();
		current.write(currentuserData);
		
		w.close();
	}
	
	private byte[] getStreamData(PositionInputStream stream) throws IOException {
		if(stream != null) {
			byte[] data = new byte[(int)stream.size()];
			stream.read(data);
			return data;
		}else {
			return null;
		}
	}
	
	private void setProgress(int progress) {
		m_extractor.getExtractStatusListener().onExtractProgressChanged(progress);
	}

	public void setEntities(ResourceEntityContainer entities) {
		this.m_entities = entities;
	}

	public void setExtractor(PPT2003Extractor extractor) {
		this.m_extractor = extractor;
	}
	
	public void setTempFileManager(TempFileManager manager) {
		this.m_tempFileManager = manager;
	}
	
	public static enum BLIP {
		EMF (0xF01A, 980, 981, 34, ".emf"),
		WMF (0xF01B, 534, 535, 34, ".wmf"),
		PICT(0xF01C, 1346,1347,34, ".pict"),
		JPEG(0xF01D, 1130, 1762, 1131, 1763, 1, ".jpeg"),
		PNG (0xF01E, 1760, 1761, 1, ".png"),
		DIB (0xF01F, 1960, 1961, 1, ".dib"),
		TIFF(0xF029, 1764,1765,1, ".tiff"),
		JPEG2(0xF02A, 1130, 1762, 1131, 1763, 1, ".jpeg");

		private int recType;
		private int[] oneUID;
		private int[] twoUID;

		public final int headerSize;
		public final String ext;

		private BLIP(int type, int single, int theSameTwo, int headerSize, String ext) {
			this.recType = type;
			this.oneUID = new int[] { single };
			this.twoUID = new int[] { theSameTwo };
			this.headerSize = headerSize;
			this.ext = ext;
		}

		private BLIP(int type, int one, int theSameOne, int two, int theSameTwo, int headerSize, String ext) {
			this.recType = type;
			this.oneUID = new int[] { one, theSameOne };
			this.twoUID = new int[] { two, theSameTwo };
			this.headerSize = headerSize;
			this.ext = ext;
		}

		public boolean isOneUID(int instance) {
			for (int value : oneUID) {
				if (value == instance) {
					return true;
				}
			}
			for (int value : twoUID) {
				if (value == instance) {
					return false;
				}
			}
			throw new IllegalArgumentException();
		}

		public static BLIP get(int type) {
			for (BLIP blip : values()) {
				if (blip.recType == type) {
					return blip;
				}
			}
			throw new NoSuchElementException();
		}

	}
	
}
