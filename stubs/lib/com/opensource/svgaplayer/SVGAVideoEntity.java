// Stand-in for SVGAPlayer-Android: a decoded SVGA 2.x movie (zlib-deflated protobuf MovieEntity): view box, fps,
// frame count, the bitmaps, and per sprite its frames (alpha, layout, transform). Vector shapes and audio are not kept.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.google.protobuf.CodedInputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.Inflater;

public class SVGAVideoEntity {
    static class Frame {
        float alpha;
        final RectF layout = new RectF();
        final Matrix transform = new Matrix();
    }

    static class Sprite {
        String imageKey;
        final List<Frame> frames = new ArrayList<>();
    }

    float viewBoxWidth;
    float viewBoxHeight;
    int fps = 20;
    int frames;
    final HashMap<String, Bitmap> images = new HashMap<>();
    final List<Sprite> sprites = new ArrayList<>();

    static SVGAVideoEntity parse(byte[] data) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    // SVGA 1.x files (zip archives) also fail here, whereas the library can read
                    // them.
                    throw new IOException("not an SVGA 2.x file");
                }
                out.write(buffer, 0, n);
            }
        } catch (java.util.zip.DataFormatException e) {
            throw new IOException(e);
        } finally {
            inflater.end();
        }
        SVGAVideoEntity entity = new SVGAVideoEntity();
        CodedInputStream in = CodedInputStream.newInstance(out.toByteArray());
        for (int tag; (tag = in.readTag()) != 0; ) {
            switch (tag >>> 3) {
                case 2:
                    entity.readParams(in.readBytes().newCodedInput());
                    break;
                case 3:
                    entity.readImage(in.readBytes().newCodedInput());
                    break;
                case 4:
                    entity.sprites.add(readSprite(in.readBytes().newCodedInput()));
                    break;
                default:
                    in.skipField(tag);
            }
        }
        return entity;
    }

    private void readParams(CodedInputStream in) throws IOException {
        for (int tag; (tag = in.readTag()) != 0; ) {
            switch (tag >>> 3) {
                case 1: viewBoxWidth = in.readFloat(); break;
                case 2: viewBoxHeight = in.readFloat(); break;
                case 3: fps = in.readInt32(); break;
                case 4: frames = in.readInt32(); break;
                default: in.skipField(tag);
            }
        }
    }

    private void readImage(CodedInputStream in) throws IOException {
        String key = null;
        byte[] bytes = null;
        for (int tag; (tag = in.readTag()) != 0; ) {
            if (tag >>> 3 == 1) {
                key = in.readString();
            } else if (tag >>> 3 == 2) {
                bytes = in.readByteArray();
            } else {
                in.skipField(tag);
            }
        }
        if (key != null && bytes != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) {
                images.put(key, bitmap);
            }
        }
    }

    private static Sprite readSprite(CodedInputStream in) throws IOException {
        Sprite sprite = new Sprite();
        for (int tag; (tag = in.readTag()) != 0; ) {
            if (tag >>> 3 == 1) {
                sprite.imageKey = in.readString();
            } else if (tag >>> 3 == 2) {
                sprite.frames.add(readFrame(in.readBytes().newCodedInput()));
            } else {
                in.skipField(tag);
            }
        }
        return sprite;
    }

    private static Frame readFrame(CodedInputStream in) throws IOException {
        Frame frame = new Frame();
        for (int tag; (tag = in.readTag()) != 0; ) {
            switch (tag >>> 3) {
                case 1:
                    frame.alpha = in.readFloat();
                    break;
                case 2: {
                    float[] v = readFloats(in.readBytes().newCodedInput(), 4, 0f);
                    frame.layout.set(v[0], v[1], v[0] + v[2], v[1] + v[3]);
                    break;
                }
                case 3: {
                    float[] v = readFloats(in.readBytes().newCodedInput(), 6, 0f);
                    frame.transform.setValues(new float[]{v[0], v[2], v[4], v[1], v[3], v[5], 0, 0, 1});
                    break;
                }
                default:
                    in.skipField(tag);
            }
        }
        return frame;
    }

    /** Reads float fields 1..n of a message; absent fields stay at the default. */
    private static float[] readFloats(CodedInputStream in, int n, float def) throws IOException {
        float[] v = new float[n];
        java.util.Arrays.fill(v, def);
        for (int tag; (tag = in.readTag()) != 0; ) {
            int field = tag >>> 3;
            if (field >= 1 && field <= n && (tag & 7) == 5) {
                v[field - 1] = in.readFloat();
            } else {
                in.skipField(tag);
            }
        }
        return v;
    }
}
