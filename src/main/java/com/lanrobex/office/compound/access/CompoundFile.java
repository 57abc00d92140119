package com.lanrobex.office.compound.access;

import com.lanrobex.office.compound.exception.FileExtensionErrorException;
import com.lanrobex.office.compound.exception.FileIsNotCompoundException;
import com.lanrobex.office.compound.olivefs.filesystem.OliveFSFileSystem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilePermission;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.List;

/**
 * Front end over OliveFSFileSystem. It holds a Storage/Stream tree that mirrors the directory
 * entries, plus the office type used to check file extensions.
 */
public class CompoundFile {
    
    private OliveFSFileSystem oliveFS;
    private Storage root;
    
    /** The fileName for the file. */
    private String fileName;
    
    /** The type of Office, it could be Word, PPT or Excel. */
    private OfficeType officeType;
    
    /**
     * Constructor for new file.
     * @param officeType The type of the office file.
     * @throws IOException
     */
    public CompoundFile(OfficeType officeType) throws IOException {
        // A new, empty file system. fileName stays null until a path is given.
        oliveFS = new OliveFSFileSystem();
        root = new Storage(oliveFS.getRoot(), null);
        this.officeType = officeType;
    }
    
    /**
     * Constructor for existing file.
     * @param file The file you want to open with compound file.
     * @param officeType Office type enumeration, it will be Word, Excel and PowerPoint.
     * @throws IOException
     */
    public CompoundFile(File file, OfficeType officeType) throws IOException {
        this(file.getAbsolutePath(), officeType);
    }
    
    /**
     * Constructor for existing file.
     * @param path The path of the file you want to open.
     * @param officeType Office type enumeration, it will be Word, Excel and PowerPoint.
     * @throws IOException
     */
    public CompoundFile(String path, OfficeType officeType) throws IOException {
        // check compound file's header
        if(!isCompoundFile(path)) {
            // The signature is checked before the extension, so a file that is not a compound file
            // is reported as such whatever its name is. Both checks run before any stream is
            // opened.
            throw new FileIsNotCompoundException("The file: " + path + "is not compound file!");
        }
        // check file extension
        if(!checkExtension(path, officeType)) {
            throw new FileExtensionErrorException("The extension of the file: "
                                                  + path + " is not correct!");
        }
        // initialize the compound file
        oliveFS = new OliveFSFileSystem(new FileInputStream(path));
        this.fileName = path;
        root = new Storage(oliveFS.getRoot(), null);
        this.officeType = officeType;
    }
    
    public void close() {
        // Tears down the whole element tree. After this the object cannot be used, and any other
        // call throws NullPointerException.
        oliveFS.destroy();
        oliveFS = null;
        this.fileName = null;
        root.close();
        root = null;
    }
    
    /**
     * Get the byte array of a stream.
     * @param streamName The name of the stream.
     * @return The byte array of the stream.
     * @throws IOException
     */
    public byte[] getStreamData(String streamName) throws IOException {
        Stream stream = this.findStream(root, streamName);
        byte[] data = null;
        // Returns null when no stream with that name exists anywhere in the tree.
        if(stream != null) {
            data = stream.open();
        }
        return data;
    }
    
    /**
     * Find the specified stream in the root storage.
     * @param streamName The name of the stream.
     * @return The stream or null if we can't find it.
     */
    public Stream findStream(String streamName) {
        return this.findStream(root, streamName);
    }
    
    /**
     * Find the specified stream in the storage.
     * @param storage The storage where the stream placed.
     * @param streamName The name of the stream.
     * @return The stream or null if we can't find it.
     */
    public Stream findStream(Storage storage, String streamName) {
        List<Element> children = storage.getChildren();
        // Depth-first search in child order. The name is matched at any depth, and the first match
        // wins, so a stream with the same name in an earlier storage hides later ones.
        for(int i = 0; i != children.size(); i++) {
            Element element = children.get(i);
            if(element.isStorage()) {
                // recursively find the stream in this storage
                Stream found = this.findStream((Storage)element, streamName);
                if(found != null) {
                    return found;
                }
            } else if(element.isStream() && streamName.equals(element.getName())) {
                // we found it!
                return (Stream)element;
            }
        }
        return null;
    }
    
    /**
     * Create new storage in the specified storage.
     * @param parent Which storage the child storage will be placed.
     * @param name The name of the creating storage. It couldn't be null 
     *  or has name duplication.
     * @return The new storage.
     * @throws IOException
     */
    public Storage createStorage(Storage parent, String name) throws IOException {
        return parent.createStorage(name);
    }
    
    /**
     * Create new stream in the specified storage.
     * @param parent Which storage the stream will be placed.
     * @param name The name of the creating stream. Compound file forbid to create 
     *  a stream whose name has already existed in the same storage.
     * @param is The data which you want to fill in the creating stream.
     * @return The new stream.
     * @throws IOException
     */
    public Stream createStream(Storage parent, String name, InputStream is)
                throws IOException {
        return parent.createStream(name, is);
    }
    
    /**
     * Create new storage in root storage.
     * @param name The name of the creating storage. It couldn't be null 
     *  or has name duplication.
     * @return The new storage.
     * @throws IOException
     */
    public Storage createStorage(String name) throws IOException {
        return root.createStorage(name);
    }
    
    /**
     * @param name The name of the creating stream. Compound file forbid to create 
     *  a stream whose name has already existed in the same storage.
     * @param is The data which you want to fill in the creating stream.
     * @return The new stream.
     * @throws IOException
     */
    public Stream createStream(String name, InputStream is)
                throws IOException {
        return root.createStream(name, is);
    }
    
    /**
     * Write changes to the path.
     * @param file Your target path you want to write.
     * @throws IOException
     */
    public void writeFileSystem(String file) throws IOException {
        // Creates the target file, or truncates it if it exists, before the file system is
        // written.
        FileOutputStream fos = new FileOutputStream(file);
        new FilePermission(file, "read,write,execute,delete");
        oliveFS.writeFilesystem(fos);
        fos.flush();
        fos.close();
    }
    
    /**
     * @param file Your target file you want to write.
     * @throws IOException
     */
    public void writeFileSystem(File file) throws IOException {
        this.writeFileSystem(file.getAbsolutePath());
    }
    
    /**
     * Check the extension of the file.
     * @param file The file which you want to check.
     * @param officeType Check by the office type.
     * @return True if the file is correct, otherwise false.
     */
    private boolean checkExtension(String file, OfficeType officeType) {
        // Lower-casing makes the extension check case-insensitive, so "A.DOC" is accepted for
        // WORD.
        String s = file.toLowerCase();
        if(OfficeType.WORD == officeType) {
            if(s.endsWith(".doc") || s.endsWith(".wps")) {
                return true;
            }
        } else if(OfficeType.EXCEL == officeType) {
            if(s.endsWith(".xls") || s.endsWith(".et")) {
                return true;
            }
        } else if(OfficeType.POWERPOINT == officeType) {
            if(s.endsWith(".ppt") || s.endsWith(".dps") || s.endsWith(".pps")) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * To check the magic number of a file to see whether it is a compound file.
     * @param file Your target file.
     * @return True if the file is really a compound file.
     * @throws IOException
     */
    private boolean isCompoundFile(String file) throws IOException {
        // The first 8 bytes are read as one big-endian long and compared with the compound file
        // signature. A file shorter than 8 bytes makes readLong() throw EOFException instead of
        // returning false.
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        raf.seek(0);
        long header = raf.readLong();
        raf.close();
        if(header == 0xD0CF11E0A1B11AE1L) {
            return true;
        } else {
            return false;
        }
    }

    public String getFileName() {
        return fileName;
    }

    public Storage getRoot() {
        return root;
    }

    public OfficeType getOfficeType() {
        return officeType;
    }

    
    
}
