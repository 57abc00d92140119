package com.lanrobex.office.powerpoint.extract;

import com.lanrobex.office.crypto.CryptionInfo;
import com.lanrobex.office.crypto.rc4.RC4Base;
import com.lanrobex.office.crypto.rc4.RC4Crypto;
import com.lanrobex.office.exceptions.FileCorruptedException;
import com.lanrobex.office.exceptions.PasswordInvalidException;
import com.lanrobex.office.exceptions.UnsupportedCryptographyException;
import com.lanrobex.office.io.PositionInputStream;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.filestruct.CurrentUserAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.filestruct.PersistDirectoryAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.filestruct.UserEditAtom;
import com.lanrobex.olereader.OleInputStream;
import com.lanrobex.olereader.OleReader;

import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

import javax.annotation.Nonnull;

public class OLEReaderWrapper {

    public final static String PPT_POWER_POINT_STREAM = "PowerPoint Document";
    public final static String PPT_CURRENT_USER_STREAM = "Current User";
    public final static String PPT_PICTURES_STREAM = "Pictures";
    public static final String SUMMARY_INFORMATION = "\u0005SummaryInformation";
    public static final String DOCUMENT_SUMMARY_INFORMATION = "\u0005DocumentSummaryInformation";

    public final static String PPT_ENCRYPTED_SUMMARY_STREAM = "EncryptedSummary";

    private static class Entry<K, V> {
        K key;
        V value;

        public static <K, V> Entry<K, V> of(K key, V value) {
            Entry<K, V> e = new Entry<K,V>();
            e.key = key;
            e.value = value;
            return e;
        }
    }

    public OLEReaderWrapper(OleReader reader) throws IOException {
        this.reader = reader;
        readCurrentUserAtom();
        persistDirectory = new LinkedList<Entry<UserEditAtom,PersistDirectoryAtom>>();
        readPersistDirectory(currentUserAtom.getOffsetToCurrentEdit());

        if (persistDirectory.size() == 1) {
            encPersistId = persistDirectory.getFirst().key.getEncryptSessionPersistIdRef();
        } else {
            encPersistId = 0xFFFFF;
        }
    }

    private OleReader reader;
    private CurrentUserAtom currentUserAtom ;
    private LinkedList<Entry<UserEditAtom, PersistDirectoryAtom> > persistDirectory;

    private int encPersistId;
    private CryptionInfo cryptionInfo;

    private void readCurrentUserAtom() throws IOException {
        PositionInputStream stream = reader.openStream(PPT_CURRENT_USER_STREAM);
        currentUserAtom = new CurrentUserAtom(stream);
        stream.close();
    }

    private void readPersistDirectory(int offset) throws IOException {
        PositionInputStream stream = reader.openStream(PPT_POWER_POINT_STREAM);
        stream.position(offset);
        UserEditAtom userEdit = new UserEditAtom(stream);
        userEdit.setLastOnDiskOffset(offset);

        int persistOffset = userEdit.getOffsetPersistDirectory();
        stream.position(persistOffset);
        PersistDirectoryAtom pda = new PersistDirectoryAtom(stream);
        pda.setLastOnDiskOffset(persistOffset);

        persistDirectory.add(Entry.of(userEdit, pda));

        int prev = userEdit.getOffsetLastEdit();
        if (prev > 0) {
            readPersistDirectory(prev);
        }
    }

    public boolean isNeedPassword() {
        return encPersistId != 0xFFFFF;
    }

    public boolean checkPassword(@Nonnull String password)
            throws UnsupportedCryptographyException, FileCorruptedException, IOException  {
        if (!isNeedPassword() || cryptionInfo != null) {
            throw new IllegalStateException();
        }
        try {
            OleInputStream stream = reader.openStream(PPT_POWER_POINT_STREAM);
            int encStreamOffset = getOffset(encPersistId);
            if (encStreamOffset == -1) {
                throw new FileCorruptedException();
            }
            encStreamOffset += 8;
            stream.position(encStreamOffset);

            RC4Base crypto = RC4Crypto.create(stream, password);
            cryptionInfo = crypto.getCryptionInfo();
            return true;
        } catch (PasswordInvalidException ex) {
            return false;
        }
    }

    public CurrentUserAtom getCurrentUserAtom() {
        return currentUserAtom;
    }

    public Integer[] getAllPersistIds() {
        Set<Integer> ids = new HashSet<Integer>();
        for (Entry<UserEditAtom, PersistDirectoryAtom> users : persistDirectory) {
            users.value.getAllPersistIds(ids);
        }

        return ids.toArray(new Integer[ids.size()]);
    }

    public int getOffset(int persistId) {
        for (Entry<UserEditAtom, PersistDirectoryAtom> users : persistDirectory) {
            int offset = users.value.getOffset(persistId);
            if (offset != -1) {
                return offset;
            }
        }
        return -1;
    }

    public int getDocumentContainerPersistId() {
        return persistDirectory.getFirst().key.getDocPersistIdRef();
    }


    public PersistObjectStream openPersistObject(int persistId) throws IOException {
        PersistObjectStream persist = new PersistObjectStream(this, persistId);
        if (persistId != encPersistId) {
            persist.setCryptoInfo(cryptionInfo);
        }
        return persist;
    }

    public PositionInputStream getPowerPointDocument() throws IOException {
        return reader.openStream(PPT_POWER_POINT_STREAM);
    }

    public OLEStream getPictures() throws IOException {
        OLEStream stream = new OLEStream(reader.openStream(PPT_PICTURES_STREAM));
        stream.setCryptionInfo(cryptionInfo);
        return stream;
    }

    public void close() throws IOException {
        reader.close();
    }

}
