/*
 * Holds a sound's raw bytes, numeric id and extension on top of an InternalResource. The
 * five-argument constructor passes the name on as the resource's string id. It stores the byte
 * array by reference, as setData does.
 */
package com.lanrobex.office.powerpoint.model.objects;

import com.lanrobex.office.powerpoint.PPTContext;

public class SoundResource extends InternalResource {
    private byte[] data;
    /* Sound id. */
    private int m_soundId;
    /* Sound extension. */
    private String m_soundExtension;

    public SoundResource(PPTContext context, String id) {
        super(context, id);
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * The string name, not the int id, becomes the InternalResource id.
     */
    public SoundResource(PPTContext context, int id, String name, String extension, byte[] data) {
        this(context, name);
        m_soundId = id;
        m_soundExtension = extension;
        setData(data);
    }

    public int getSoundId() {
        return m_soundId;
    }

    public void setSoundId(int soundId) {
        m_soundId = soundId;
    }

    public String getSoundExtension() {
        return m_soundExtension;
    }

    public void setSoundExtension(String soundExtension) {
        m_soundExtension = soundExtension;
    }
}
