/*
 * Loads a smiley catalogue from an XML asset on a background thread and answers lookups by file
 * name or by position. The constructor starts a thread running load, which parses the XML into
 * SmileyAdd entries kept in a copy-on-write list, so other threads can iterate while it fills.
 * width and height come from the same file. mIsReady is cleared when load starts and set when it
 * finishes, except when the asset cannot be opened or the parser cannot be set up. SmileyAdd
 * objects open their image streams from the same asset folder.
 */
package com.branoro.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.drarezo.log.MLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SmileyAddPackage {
    private Context context;
    private static final String SMILEY_ADD_PATH = "smileyadd";
    private static final String SMILEY_ADD_XML = "smileyadd.xml";
    private int width;
    private int height;
    private volatile boolean mIsReady = false;
    /**
     * Copy-on-write lets readers on other threads iterate while the loader thread appends, without
     * ConcurrentModificationException.
     */
    private final List<SmileyAdd> smileyAddList = new CopyOnWriteArrayList<SmileyAdd>();

    public SmileyAddPackage(Context context) {
        this.context = context;
        // Loading runs on a new thread started during construction, so getCount and lookups may
        // see a partial or empty list right after creation.
        new Thread(new Runnable() {
            @Override
            public void run() {
                load();
            }
        }).start();
    }


    void load() {
        // Resets state so that a repeated call rebuilds the list instead of appending duplicates.
        mIsReady = false;
        smileyAddList.clear();
        InputStream inputStream = null;
        XmlPullParser xmlPullParser = null;
        try {
            inputStream = context.getAssets().open(SMILEY_ADD_PATH + File.separator + SMILEY_ADD_XML);
            try {
                xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
                xmlPullParser.setInput(inputStream, "UTF-8");
            } catch (XmlPullParserException ex2) {
                // A parser setup failure returns without setting mIsReady; the finally block still
                // closes the stream.
                return;
            }
            try {
                int type = xmlPullParser.getEventType();

                // explain, fileName and index carry over between image elements, so an image
                // without a file or explain child reuses the previous entry's values.
                String explain = "";
                String fileName = "";
                int index = 0;
                while (type != XmlPullParser.END_DOCUMENT) {
                    String name = xmlPullParser.getName();
                    switch (type) {
                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:
                            if ("width".equals(name)) {
                                width = parseInt(xmlPullParser.nextText(), 0);
                            } else if ("height".equals(name)) {
                                height = parseInt(xmlPullParser.nextText(), 0);
                            } else if (name.startsWith("image")) {
                                // A tag named image12 yields index 12; a bare image tag leaves "",
                                // which parses to the default 0.
                                index = parseInt(name.replace("image", ""), 0);
                            } else if ("file".equals(name)) {
                                fileName = xmlPullParser.nextText();
                            } else if ("explain".equals(name)) {
                                explain = xmlPullParser.nextText();
                            }
                            break;

                        case XmlPullParser.END_TAG:
                            if (name.startsWith("image")) {
                                // Each closing image tag commits one entry from the values
                                // collected so far.
                                smileyAddList.add(new SmileyAdd(explain, fileName, index));
                            }
                            break;
                    }
                    type = xmlPullParser.next();
                }
            } catch (XmlPullParserException ex) {
                // A malformed document stops parsing but keeps the entries already added, and
                // mIsReady still becomes true afterwards.
                ex.printStackTrace();
            }
        } catch (IOException ex) {
            MLog.w("load smiley addData failed");
            return;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        mIsReady = true;
    }

    /**
     * Returns the default instead of throwing for null or non-numeric text; "abc" gives 0.
     */
    private int parseInt(String number, int defaultValue) {
        try{
            return Integer.parseInt(number);
        }catch (Exception e){
            return defaultValue;
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public SmileyAdd getSmileyAdd(String fileName) {
        for (SmileyAdd smileyAdd : smileyAddList) {
            // Matches ignoring case, with or without a .gif suffix, so "smile" finds "Smile.gif".
            // Returns null when nothing matches.
            if (smileyAdd.getFileName().equalsIgnoreCase(fileName) || smileyAdd.getFileName().equalsIgnoreCase(fileName + ".gif")) {
                return smileyAdd;
            }
        }
        return null;
    }

    public SmileyAdd getSmileyAdd(int index) {
        // The argument is a list position, not the parsed SmileyAdd index; an out-of-range value
        // throws IndexOutOfBoundsException.
        return smileyAddList.get(index);
    }

    public Collection<SmileyAdd> getSmileyAdds() {
        // Read-only view over the live list, so it reflects entries the loader adds later.
        return Collections.unmodifiableList(smileyAddList);
    }

    /**
     * An inner, non-static class, so it can reach the outer context to open its asset.
     */
    public class SmileyAdd {
        private Drawable drawable;
        private String explain;
        private String fileName;
        private int index;

        public SmileyAdd(String explain, String fileName, int index) {
            this.explain = explain;
            this.fileName = fileName;
            this.index = index;
        }

        public String getExplain() {
            return explain;
        }

        public String getFileName() {
            return fileName;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Each call opens a new stream, which the caller must close.
         */
        public InputStream getInputStream() throws IOException {
            return context.getAssets().open(SMILEY_ADD_PATH + File.separator + fileName);
        }
    }

    public int getCount() {
        return smileyAddList.size();
    }
}
