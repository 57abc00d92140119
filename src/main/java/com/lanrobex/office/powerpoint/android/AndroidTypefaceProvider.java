/*
 * Provides Android Typeface objects by name and prefers fonts bundled as internal resources. On
 * construction it compares a hard-coded font version with the one recorded by the
 * FileStorageProvider; if the stored one is older, it deletes each extracted font file so that it
 * is extracted again. Loading a built-in font copies its resource into the internal directory when
 * the file is absent or unreadable, then creates a Typeface from that file and caches it under its
 * lower-cased name. Lookups check that cache and otherwise fall back to a system typeface created
 * by family name.
 */
package com.lanrobex.office.powerpoint.android;

import android.annotation.SuppressLint;
import android.graphics.Typeface;

import com.lanrobex.build.DebugConfig;
import com.lanrobex.office.FileStorageProvider;
import com.lanrobex.office.InternalTypefaceProvider;
import com.lanrobex.office.resource.InternalResource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AndroidTypefaceProvider implements InternalTypefaceProvider {
    private FileStorageProvider storage;

    /**
     * Keyed by lower-cased typeface name and filled only by loadTypeface, so built-in fonts
     * resolve from their files only after loadBuildInTypeface has run for them.
     */
    private Map<String, Typeface> typefaces;

    public AndroidTypefaceProvider(FileStorageProvider storage) {
        super();
        this.storage = storage;
        typefaces = new HashMap<String, Typeface>(5);

        init();
    }

    private void init() {
        int version = 1;
        // The stored version reads as 0 when no version file exists, so a first run also deletes
        // the font files and records version 1.
        if (version > storage.getInternalFileVersionCode()) {
            DebugConfig.i("Clean font file.");
            for (InternalTypeface ttf : InternalTypeface.values()) {
                new File(storage.getInternalFileDir(), ttf.getResourceName())
                        .delete();
            }

            // A failure to record the version is only logged; construction still succeeds, and the
            // deletion repeats on the next construction.
            try {
                storage.setInternalFileVersionCode(version);
            } catch (Exception e) {
                DebugConfig.w(e);
            }
        }
    }

    @Override
    public Typeface getTypeface(String name) {
        // Lower-cases with the default locale, as loadTypeface does, so keys match. A miss,
        // including a font not loaded yet, falls back to Typeface.create in NORMAL style.
        Typeface typeface = typefaces.get(name.toLowerCase());
        if (typeface == null) {
            typeface = Typeface.create(name, Typeface.NORMAL);
        }
        return typeface;
    }

    @Override
    public Typeface getInternalTypeface(InternalTypeface ttf) {
        return getTypeface(ttf.getTypefaceName());
    }

    @Override
    public void loadAllBuildInTypeface() {
        for (InternalTypeface ttf : InternalTypeface.values()) {
            loadBuildInTypeface(ttf);
        }
    }

    @Override
    public void loadBuildInTypeface(InternalTypeface ttf) {
        File file = new File(storage.getInternalFileDir(), ttf.getResourceName());

        // An existing readable file is reused; an unreadable one is deleted and rewritten from the
        // bundled resource.
        if (file.exists()) {
            if (file.canRead()) {
                loadTypeface(ttf, file);
                return;
            } else {
                file.delete();
            }
        }

        // loadTypeface catches and logs any exception, so a missing or partial file just leaves
        // this font out of the cache.
        writeTypeface(ttf, file);
        loadTypeface(ttf, file);
    }

    private void writeTypeface(InternalTypeface ttf, File dstFile) {
        InputStream input = InternalResource.loadInternalResource(ttf
                .getResourceName());

        // A null resource stream means nothing is written, and the later load works on whatever
        // file is there.
        if (input != null) {
            try {
                OutputStream output = new FileOutputStream(dstFile);
                byte[] bytes = new byte[1024];
                int i;
                while ((i = input.read(bytes)) != -1) {
                    output.write(bytes, 0, i);
                }
                output.flush();
                output.close();
            } catch (Exception e) {
                DebugConfig.e("Unable to write ttf.", e);
            } finally {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @SuppressLint("NewApi")
    private void loadTypeface(InternalTypeface ttf, File dstFile) {
        try {
            // Cached under the typeface name, not the resource file name, which is the key
            // getInternalTypeface looks up through getTypefaceName.
            Typeface typeface = Typeface.createFromFile(dstFile);
            typefaces.put(
                    ttf.getTypefaceName().toLowerCase(Locale.getDefault()),
                    typeface);
        } catch (Exception e) {
            DebugConfig.e("Unable to load ttf.", e);
        }
    }
}
