package com.lanrobex.office.powerpoint.extractor.ppt.entity.basic;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A record made of child records; writing it writes its header with the children's total
 * length, then each child.
 */
public abstract class RecordContainer extends Record {
    /**
     * Starts empty, not null, so lookups and writing work before any child is added.
     */
    protected Record[] m_children = new Record[0];

    protected RecordContainer() {
    }

    @Override
    public boolean isAnAtom() {
        return false;
    }

    @Override
    public Record[] getChildRecords() {
        // Returns the internal array itself, not a copy.
        return m_children;
    }

    private int indexOf(Record child) {
        for (int i = 0; i < m_children.length; i++) {
            // Matches by identity, not equals; the first match wins.
            if (m_children[i] == child) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Index must lie in 0..length, and each insert copies the array. Inserting X at 1 into [A,B,C]
     * gives [A,X,B,C].
     */
    private void insertAt(Record child, int index) {
        Record[] n = new Record[m_children.length + 1];
        System.arraycopy(m_children, 0, n, 0, index);
        n[index] = child;
        System.arraycopy(m_children, index, n, index + 1, m_children.length - index);
        m_children = n;
    }

    public void appendChildRecord(Record child) {
        insertAt(child, m_children.length);
    }

    /**
     * Inserts newChild right after after, or appends it when after is not a child.
     */
    public void addChildAfter(Record newChild, Record after) {
        int i = indexOf(after);
        insertAt(newChild, i < 0 ? m_children.length : i + 1);
    }

    /**
     * Inserts newChild right before before, or appends it when before is not a child.
     */
    public void addChildBefore(Record newChild, Record before) {
        int i = indexOf(before);
        insertAt(newChild, i < 0 ? m_children.length : i);
    }

    /**
     * Removes the child and returns it, or null when it is not a child.
     */
    public Record removeChild(Record child) {
        int i = indexOf(child);
        if (i < 0) {
            return null;
        }
        Record[] n = new Record[m_children.length - 1];
        System.arraycopy(m_children, 0, n, 0, i);
        System.arraycopy(m_children, i + 1, n, i, n.length - i);
        m_children = n;
        return child;
    }

    /**
     * Writes a container header (options, type, total length of the children) and the children.
     */
    public void writeOut(short options, short type, Record[] children, OutputStream out) throws IOException {
        // Children are buffered first because the header's length must come before them and is
        // known only afterwards. The record's own stored length is not updated.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (Record r : children) {
            r.writeOut(body);
        }
        writeLittleEndian(options, out);
        writeLittleEndian(type, out);
        writeLittleEndian(body.size(), out);
        body.writeTo(out);
    }
}
