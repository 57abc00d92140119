/*
 * Resource entry for an external OLE object storage that keeps the parsed object only weakly,
 * backed by a temp file copy of its record bytes. setTempFile writes that copy, setEntity caches
 * the parsed object, and getResource returns the cache or, once it has been collected, reparses
 * the whole file. Offset and persist type ride along for callers.
 */
package com.lanrobex.office.powerpoint.extract;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.extobj.ExternalOleObjectStg;
import com.lanrobex.office.powerpoint.extractor.ppt.parser.PersistType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class ExOleObjResourceEntity extends ResourceEntity<ExternalOleObjectStg> {
	
	private static final long serialVersionUID = 7251173381015369868L;
	/**
	 * Weak so the parsed storage can be reclaimed under memory pressure; the temp file is what
	 * allows rebuilding it.
	 */
	private WeakReference<ExternalOleObjectStg> m_exOleObjData;
	private File m_tempFile;
	private int m_offset;
	private PersistType m_type;

	public ExOleObjResourceEntity(ResourcePath key) {
		super(key);
	}
	
	@Override
	public ExternalOleObjectStg getResource() {
		ExternalOleObjectStg stg = m_exOleObjData.get();
		
		// Cache was cleared, so the file is read into one array sized by its length and parsed
		// from index 0 to the end.
		if(stg == null){
			try {
				byte[] data = new byte[(int) m_tempFile.length()];
				
				FileInputStream stream = new FileInputStream(m_tempFile);
				stream.read(data);

				stg = new ExternalOleObjectStg(data, 0, data.length);
				m_exOleObjData = new WeakReference<ExternalOleObjectStg>(stg);
				
				stream.close();
			} catch (FileNotFoundException e) {
				return null;
			} catch (IOException e) {
				return null;
			}
		}
		
		return stg;
	}

	public void setEntity(ExternalOleObjectStg stg){
		m_exOleObjData = new WeakReference<ExternalOleObjectStg>(stg);
	}

	public void setTempFile(File tempFile, ExternalOleObjectStg stg) {
		try {
			FileOutputStream stream = new FileOutputStream(tempFile);
			
			// The file holds the record data, which is exactly what getResource parses back.
			stream.write(stg.getRecordData());
			
            stream.flush();
            stream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		this.m_tempFile = tempFile;
	}

	public File getTempFile() {		
		return m_tempFile;
	}

	public PersistType getType() {
		return m_type;
	}

	public void setType(PersistType m_type) {
		this.m_type = m_type;
	}

	public int getOffset() {
		return m_offset;
	}

	public void setOffset(int offset) {
		this.m_offset = offset;
	}

	
	
}
