/*
 * Reads a picture block from a Word data stream, keeps the header values and where the picture
 * bytes lie, and writes such blocks back out. readPicture handles two layouts: an inline block
 * with a picture header and optional name before a BLIP, or an anchored block that is a single
 * record handed whole to BLIP.readBlip. The bytes are not loaded up front: getBuffer and
 * getInputStream read them on demand through PictureInputStream. Every reader locks the shared
 * dataStream and seeks before it reads. writeTo and writeTo2 emit a 68-byte header, a shape
 * container and a BLIP, and then reset the picture offsets from the BLIP that was written.
 */
package com.lanrobex.office.wio.convert.doc.usermodel;

import com.lanrobex.office.drawing.oliveart.blip.OliveArtPicture;
import com.lanrobex.office.drawing.oliveart.property.OliveArtSimpleProperty;
import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.drawing.oliveart.record.OliveArtOPT;
import com.lanrobex.office.drawing.oliveart.record.OliveArtSp;
import com.lanrobex.office.util.UnitConverter;
import com.lanrobex.office.wio.convert.ShapeUtils;
import com.lanrobex.office.wio.convert.doc.IOLEDataStream;
import com.lanrobex.office.wio.convert.doc.drawing.OliveArtClientAnchorWord;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.util.UnitUtils;
import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.zip.InflaterInputStream;

/**
 * <code>Picture</code> has the ability to read the binary picture data.
 */
public class Picture implements Serializable, Cloneable
{
	private static final long serialVersionUID = 7496449134464687983L;

    //size of the picture in bytes
    private int pictureSize;
    /**
     * Stays -1 until readPicture gets a non-null BLIP, which then supplies the id.
     */
    private int imageID = -1;

    private ImageSource.PictureAnchorType pictureAnchorType;

    /**
     * Length in bytes of the picture header. Picture bytes start this far past
     * dataBlockStartOffset; 68 matches the header that writeTo and writeTo2 emit.
     */
    private int cbHeader;
    private short mfp_mm;
    private short mfp_xExt;
    private short mfp_yExt;
    private short mfp_hMF;
    private int dxaGoal; // unit: twips
    private int dyaGoal; // unit: twips
    /**
     * Scale factor in promilles: 1000 leaves dxaGoal unscaled, and 500 halves it in the width
     * getters.
     */
    private int aspectRatioX;
    private int aspectRatioY;
    private short dxaCropLeft;
    private short dyaCropTop;
    private short dxaCropRight;
    private short dyaCropBottom;

    
    
	/**
	 * True only when readPicture found a BLIP it could use: one with BSE data inline, or any
	 * non-null BLIP when anchored.
	 */
	private boolean hasPictureData = false;
    /**
     * Chosen from the BLIP; when true, getBuffer and getInputStream wrap the raw window in an
     * InflaterInputStream.
     */
    private boolean isCompressed;
	
    private ImageType imageType = ImageType.eUnknown;

    /**
     * Absolute position in dataStream of the first picture byte, after the header, the optional
     * name and any BLIP data that BLIP.readBlip skips.
     */
    private int pictureBytesStartOffset;
    //name of the picture
    private String name;
    /**
     * Position of the whole block in dataStream. It is also used to build the suggested file name
     * and is reset by copyTo and writeTo2.
     */
    private int dataBlockStartOffset;
    private int dataBlockSize;
    /**
     * Transient, so after deserialization it is null until setDataStream attaches a stream and
     * reparses the block.
     */
    private transient IOLEDataStream dataStream;
    
	private int width = -1;
	private int height = -1;
    

	/**
     * Load a picture from the data stream. The data block start offset is
     * where the picture block (header followed by picture data) is located;
     * the picture bytes themselves may start further on.
     */
    public Picture(IOLEDataStream dataStream, int dataBlockStartOffset, ImageSource.PictureAnchorType pictureAnchorType)
            throws IOException
    {
        // The stream must be set before readPicture runs, because readPicture both locks on it and
        // reads from it.
        this.dataStream = dataStream;
        this.dataBlockStartOffset = dataBlockStartOffset;
        this.pictureAnchorType = pictureAnchorType;
        readPicture();
    }

    /**
     * Builds a picture with no source stream, used for writing. It has inline anchoring, a 68-byte
     * header, mapping mode 100 (so no name is expected) and no scaling or cropping.
     */
    public Picture(String mimeType, int widthPixels, int heightPixels, int widthEmus, int heightEmus)
    {
        pictureAnchorType = ImageSource.PictureAnchorType.Inline;

        setMimeType(mimeType);
        cbHeader = 68;
        mfp_mm = 100;
        mfp_xExt = 0;
        mfp_yExt = 0;
        mfp_hMF = 0;
        // A width given in EMUs takes priority; the pixel width is converted only when widthEmus
        // is 0.
        if(0 != widthEmus)
            dxaGoal = UnitConverter.EmusToTwips(widthEmus);
        else
            dxaGoal = UnitUtils.defaultPixelsToImageSize(widthPixels);
        if(0 != heightEmus)
            dyaGoal = UnitConverter.EmusToTwips(heightEmus);
        else
            dyaGoal = UnitUtils.defaultPixelsToImageSize(heightPixels);
        aspectRatioX = 1000;
        aspectRatioY = 1000;
        dxaCropLeft = 0;
        dyaCropTop = 0;
        dxaCropRight = 0;
        dyaCropBottom = 0;
    }

    /**
     * @return true if picture manager object returned a a picture
     */
    public boolean hasPictureData()
    {
        return hasPictureData;
    }

    public int getDataBlockSize()
    {
        return dataBlockSize;
    }

    public Picture copyTo(OLEOutputStream2 fileSaver)
            throws CloneNotSupportedException, IOException
    {
        // Object.clone makes a shallow copy, so the clone shares this picture's dataStream.
        Picture p = (Picture) Picture.this.clone();
        final int bufSize = 1024;
        byte[] buf = new byte[bufSize];
        // The clone is pointed at where its copy begins in the output; the source bytes are still
        // read from this picture's own offset.
        p.dataBlockStartOffset = (int) fileSaver.position();
        // The lock keeps the seek and the reads that follow from being interleaved with other
        // users of the same stream.
        synchronized (dataStream)
        {
            int nSizeReaded = p.dataBlockSize;
            try
            {
                dataStream.seek(OLEOutputStream2.SeekType.begin, dataBlockStartOffset);
                while (nSizeReaded > 0)
                {
                    int nCurRead = Math.min(nSizeReaded, buf.length);
                    int nSize = dataStream.read(buf, 0, nCurRead);
                    // A zero or negative read would leave the loop spinning. Throwing here sends
                    // control to the catch, which returns null, even though some bytes may already
                    // have been written to fileSaver.
                    if(nSize <= 0)
                        throw new EOFException();
                    fileSaver.write(buf, 0, nSize);
                    nSizeReaded -= nSize;
                }
            } catch (Exception ex)
            {
                p = null;
            }
        }
        return p;
    }

    /**
     * @return Aspect Ratio given in promilles
     */
    public int getAspectRatioX()
    {
        return aspectRatioX;
    }

    /**
     * @return Aspect Ratio given in promilles
     */
    public int getAspectRatioY()
    {
        return aspectRatioY;
    }


    /**
     * Reads the whole picture into memory, inflating it when isCompressed is set. Any exception
     * during the read is swallowed, so the result can be partial or empty.
     */
    public byte[] getBuffer() throws IOException
    {
        InputStream stream;
        

        if (isCompressed)
        {
            stream = new InflaterInputStream(new PictureInputStream(pictureBytesStartOffset, pictureSize ));
        } else
        {
            stream = new PictureInputStream(pictureBytesStartOffset, pictureSize );
        }

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buff = new byte[4096];
        // For an uncompressed picture this is the number of bytes left in the window, so a
        // pictureSize of 0 or less skips reading and returns an empty array.
        if (stream.available() > 0)
        {
            try
            {
                int nReaded;
                while ((nReaded = stream.read(buff)) >= 0)
                {
                    os.write(buff, 0, nReaded);
                }
            } catch (Exception e)
            {
            } finally
            {
                stream.close();
                os.close();
            }
        }
        buff = os.toByteArray();

        return buff;
    }

    public int getHeight()
    {
        return height;
    }

    /**
     * @return picture height in Emus
     */
    public int getHeightInEMUs()
    {
        // Converts the twip goal to EMUs and then applies the promille ratio, rounding half up.
        // The long cast keeps the product from overflowing. If TwipsToEmus gives 914400 and
        // aspectRatioY is 500, (914400*500+500)/1000 = 457200.
        return (int) (((long) UnitConverter.TwipsToEmus(dyaGoal) * aspectRatioY + 500L) / 1000L);
    }

    public int getHeightInTwips()
    {
        // Integer division truncates, so 1441 twips at 500 promilles gives 720. With values read
        // from the stream (a short times an unsigned short), the product stays within int range:
        // 32767*65535 = 2147385345.
        int result = (dyaGoal * aspectRatioY / 1000);
        return result;
    }

    public int getWidth()
    {
        return width;
    }

    /**
     * @return picture width in Emus
     */
    public int getWidthInEMUs()
    {
        return (int) (((long) UnitConverter.TwipsToEmus(dxaGoal) * aspectRatioX + 500L) / 1000L);
    }

    public int getWidthInTwips()
    {
        int result = dxaGoal * aspectRatioX / 1000;
        return result;
    }

    public int getImageID()
    {
        return imageID;
    }

    public ImageType getImageType()
    {
        return imageType;
    }

    /**
     * The name of the picture
     * @return original file name
     */
    public String getName()
    {
        return name;
    }

    /**
     * Returns the size of the image in bytes
     *
     * @return the image size
     */
    public int getSize()
    {
        return pictureSize;
    }

    /**
     * Returns a new stream with its own position each time, covering the picture bytes and
     * inflated when compressed. The caller should close it.
     */
    public InputStream getInputStream()
    {
        InputStream stream;
        if(!isCompressed)
            stream = new PictureInputStream(pictureBytesStartOffset, pictureSize );
        else
            stream = new InflaterInputStream(new PictureInputStream(pictureBytesStartOffset, pictureSize ));
        return stream;
    }

    /**
     * @return the mime type of this picture, "image/unknown" if the type is not known
     */
    public String getMimeType()
    {
        // The reverse of setMimeType, except that "image/x-ms-bmp" comes back as "image/bmp".
        String result = "image/unknown";
        if (ImageType.eJpg == imageType)
            result = "image/jpeg";
        else if (ImageType.ePng == imageType)
            result = "image/png";
        else if (ImageType.eWmf == imageType)
            result = "image/x-wmf";
        else if (ImageType.eEmf == imageType)
            result = "image/x-emf";
        else if (ImageType.eBmp == imageType)
            result = "image/bmp";
        else if (ImageType.eDib == imageType)
            result = "image/dib";
        else if (ImageType.eGif == imageType)
            result = "image/gif";
        else if (ImageType.eTiff == imageType)
            result = "image/tiff";
        else if (ImageType.ePict == imageType)
            result = "image/x-pict";

        return result;
    }

    /**
     * Parses the block at dataBlockStartOffset and sets the header fields, the picture byte offset
     * and size, the type, compression, id and hasPictureData. Anchor types other than the three
     * handled here leave those fields as they were.
     */
    protected void readPicture() throws IOException
    {
        synchronized (dataStream)
        {
            if (ImageSource.PictureAnchorType.Inline == pictureAnchorType)
            {
                // The inline header is read in order: an int block size, cbHeader, four mfp
                // shorts, 14 skipped bytes, then the goals at offset 28, the aspect ratios at 32
                // and the crops at 36 to 43.
                dataStream.seek(OLEOutputStream2.SeekType.begin, dataBlockStartOffset);

                dataBlockSize = dataStream.getInt();
                cbHeader = dataStream.getUShort();
                mfp_mm = dataStream.getShort();
                mfp_xExt = dataStream.getShort();
                mfp_yExt = dataStream.getShort();
                mfp_hMF = dataStream.getShort();
                // skip unused fields
                dataStream.seek(OLEOutputStream2.SeekType.current, 14);
                dxaGoal = dataStream.getShort();
                dyaGoal = dataStream.getShort();
                aspectRatioX = dataStream.getUShort();
                aspectRatioY = dataStream.getUShort();
                dxaCropLeft = dataStream.getShort();
                dyaCropTop = dataStream.getShort();
                dxaCropRight = dataStream.getShort();
                dyaCropBottom = dataStream.getShort();

                // The picture bytes start right after the header. For example, a 1000-byte block
                // with cbHeader 68 leaves 932 bytes.
                pictureBytesStartOffset = dataBlockStartOffset + cbHeader;
                pictureSize = dataBlockSize - cbHeader;
                // With mapping mode 102, a length byte at block offset 68 is followed by the
                // picture name. Both are skipped: a name length of 5 moves the start forward by 6
                // and leaves 926 of the 932 bytes.
                if (102 == mfp_mm)
                {
                    dataStream.seek(OLEOutputStream2.SeekType.begin, dataBlockStartOffset + 68);
                    short nameLen = dataStream.getUByte();
                    pictureBytesStartOffset += nameLen + 1;
                    pictureSize -= nameLen + 1;
                    if (nameLen > 0)
                    {
                        try
                        {
                            // If decoding fails, name stays null and the offsets are kept as
                            // adjusted above.
                            name = dataStream.getString(nameLen,"UTF-8");
                        } catch (Exception ignored)
                        {
                        }
                    }
                }
                //read blip info
                if (pictureSize > 0)
                {
                    // The BLIP may sit in front of the actual image data, so the offset and size
                    // it reports replace the ones worked out from the header.
                    BLIP blip = BLIP.readBlip(dataStream, pictureBytesStartOffset, pictureSize, pictureAnchorType);
                	if(blip != null)
						if (blip.hasBSE)
						{
							// Offset, size, type and compression are taken from the BLIP only when
							// it has BSE data.
							pictureBytesStartOffset = blip.getPictureOffset();//may be changed after blip reading
							pictureSize = blip.getPictureDataSize();//may be changed after blip reading
							imageType = blip.getImageType();
							isCompressed = blip.isCompressed();
							this.imageID = blip.imageID;
        	                hasPictureData = true;
						}else{
							// keep the id so the picture can still be looked up
                			this.imageID = blip.imageID;
							// Without BSE data, the offsets still point at the BLIP record and the
							// type is left as it was.
							hasPictureData = false;
						}
                }
            }else if(ImageSource.PictureAnchorType.Anchor == pictureAnchorType
            		|| ImageSource.PictureAnchorType.InlineImage == pictureAnchorType)
            {
            	// The anchored block starts with an 8-byte record header whose second int is the
            	// record length, so a length of 500 gives a 508-byte block.
            	dataStream.seek(OLEOutputStream2.SeekType.begin, dataBlockStartOffset+4);
                dataBlockSize = 8 + dataStream.getInt();
                
                // Seeks back to the block start so BLIP.readBlip sees the whole record, header
                // included.
                dataStream.seek(OLEOutputStream2.SeekType.begin, dataBlockStartOffset);
                BLIP blip = BLIP.readBlip(dataStream, dataBlockStartOffset, dataBlockSize, pictureAnchorType);
            	if(blip != null)
                {
	                pictureBytesStartOffset = blip.getPictureOffset();//may be changed after blip reading
	                pictureSize = blip.getPictureDataSize();//may be changed after blip reading
	                imageType = blip.getImageType();
	                isCompressed = blip.isCompressed();
	                this.imageID = blip.imageID;
	                hasPictureData = true;
                }
            }
        }
    }

    /**
     * Reattaches a stream, which is needed after deserialization because dataStream is transient.
     * It then reparses the block at the stored dataBlockStartOffset and overwrites the fields read
     * from it.
     */
    public void setDataStream(IOLEDataStream docStream) throws IOException
    {
        this.dataStream = docStream;
        readPicture();
    }

    /**
     * Set's internal picture type.
     */
    public void setInternalType(int nImageType)
    {
        // The numeric code is mapped by BLIP.convertImageType.
        imageType = BLIP.convertImageType(nImageType);
    }

    /**
     * Set's picture mime type
     */
    public void setMimeType(String sMimeType)
    {
        // Matching ignores case because the value is lowercased first. Null and unrecognized types
        // both become eUnknown, which getMimeType reports as "image/unknown".
        if (sMimeType == null)
            imageType = ImageType.eUnknown;
        else
        {
            sMimeType = sMimeType.toLowerCase();
            if (sMimeType.compareTo("image/jpeg") == 0)
                imageType = ImageType.eJpg;
            else if (sMimeType.compareTo("image/png") == 0)
                imageType = ImageType.ePng;
            else if (sMimeType.compareTo("image/x-wmf") == 0)
                imageType = ImageType.eWmf;
            else if (sMimeType.compareTo("image/x-emf") == 0)
                imageType = ImageType.eEmf;
            else if (sMimeType.compareTo("image/bmp") == 0 || sMimeType.compareTo("image/x-ms-bmp") == 0)
                imageType = ImageType.eBmp;
            else if (sMimeType.compareTo("image/dib") == 0)
                imageType = ImageType.eDib;
            else if (sMimeType.compareTo("image/gif") == 0)
                imageType = ImageType.eGif;
            else if (sMimeType.compareTo("image/tiff") == 0)
                imageType = ImageType.eTiff;
            else if (sMimeType.compareTo("image/x-pict") == 0)
                imageType = ImageType.ePict;
            else
                imageType = ImageType.eUnknown;
        }
    }

    public enum ImageType
    {
        eJpg,
        ePng,
        eGif,
        eBmp,
        eTiff,
        eWmf,
        eEmf,
        eDib,
        ePict,
        eUnknown
    }

    /**
     * @return a suggested file extension that might be appropriate for the type of the image
     */
    public String suggestFileExtension()
    {
        String result = "bin";
        if (ImageType.eJpg == imageType)
            result = "jpeg";
        else if (ImageType.ePng == imageType)
            result = "png";
        else if (ImageType.eWmf == imageType)
            result = "wmf";
        else if (ImageType.eEmf == imageType)
            result = "emf";
        else if (ImageType.eBmp == imageType)
            result = "bmp";
        else if (ImageType.eDib == imageType)
            result = "dib";
        else if (ImageType.eGif == imageType)
            result = "gif";
        else if (ImageType.eTiff == imageType)
            result = "tiff";
        else if (ImageType.ePict == imageType)
            result = "pict";

        return result;
    }

    /**
     * @return a suggested file name with extension on a
     * filesystem that might be appropriate for the type of the image
     */
    public String suggestFullFileName()
    {
        String extension = suggestFileExtension();
        // Builds the name from the block offset in hex, so a block at 4096 holding a PNG is named
        // "1000.png".
        return Integer.toHexString(dataBlockStartOffset) + (extension.length() <= 0 ? "" : "." + extension);
    }

    /**
     * Writes an 8-byte record header: version and instance, record type, then the length of the
     * body that follows.
     */
    private void writeMSOFBH(OLEOutputStream2 stream, short recVerInstance, short recType, int recLength) throws IOException
    {
        stream.putShort(recVerInstance);
        stream.putShort(recType);
        stream.putInt(recLength);
    }


	/**
	 * Reads the byte range [_startOffset, _endOffset) of the outer dataStream. It keeps its own
	 * position and seeks to it under the dataStream lock on every read, so several of these
	 * streams can share one underlying stream.
	 */
	class PictureInputStream extends InputStream
	{
		long _startOffset;
		long _endOffset;
        long _position;
        public PictureInputStream(int startOffset, int size)
		{
			_startOffset = startOffset;
			_position = _startOffset;
			_endOffset = startOffset + size;
		}
		
		public int available()
		{
			// Returns the number of bytes left in the window, cast to int.
			return (int)(_endOffset-_position);
		}
		
		public int read() throws IOException
		{
			synchronized(dataStream)
			{
				if(_position >= _endOffset)
					return -1;
				dataStream.seek(OLEOutputStream2.SeekType.begin,_position);
				// Masks the byte to the range 0 to 255, so a value can't be confused with the -1
				// end marker.
				int ret = dataStream.getByte() & 0xFF;
				
				_position++;
				
				return ret;
			}
		}
		
		public int read(byte[] b) throws IOException
		{
			return read(b,0,b.length);
		}
		
		public int read(byte[] b, int off, int len) throws IOException
		{
			synchronized(dataStream)
			{
				if(_position >= _endOffset)
					return -1;
				// Clamps the request to the bytes left in the window, so a read never runs past
				// the picture into whatever follows it.
				int restBuf = (int) Math.min(len, _endOffset - _position);
				dataStream.seek(OLEOutputStream2.SeekType.begin,_position);
				int read = dataStream.read(b,off,restBuf);
				// Advances by the count the data stream reports, not by the count requested.
				_position += read;
			
				return read;
			}
		}

        public void reset()
        {
            synchronized (this)
            {
                // Goes back to the start of the window whatever mark was set, because this stream
                // keeps no mark.
                _position = _startOffset;
            }
        }

        /**
         * Moves the position by n, which may be negative, and clamps it to between 0 and
         * _endOffset. Returns the distance actually moved: with the end at 150 and the position at
         * 140, skip(20) stops at 150 and returns 10.
         */
        public long skip(long n)
        {
            long nOldPos = _position;
            _position += n;
            if (_position < 0)
                _position = 0;
            if (_position > _endOffset)
                _position = _endOffset;
            return _position - nOldPos;
        }


	}

	public void writePICTToPng(FileOutputStream file)
	{
		throw new UnsupportedOperationException("not implemented yet");
	}

    public void writeTo2(OLEOutputStream2 out, ImageSource source, int shapeId) throws IOException
    {
        synchronized(out)
        {
        	OliveArtPicture drawPict = ShapeUtils.createPicture(source);
        	// The block size is fixed before anything is written: 168 bytes of header and shape
        	// records, 8 bytes of BLIP record header, then the raw picture data.
        	int spSize = 168 + 8 + drawPict.getRawData().length;
            // The position is taken before the header is written, so dataBlockStartOffset and
            // dataBlockSize describe the block as it is laid down in out.
            dataBlockStartOffset = (int) out.position();
            dataBlockSize = spSize;
            // This header takes 68 bytes in total (4+2+8+14+8+8+2+16+6), which matches cbHeader 68
            // and the field offsets that readPicture expects.
            out.putInt((int) dataBlockSize);
            out.putUShort((int)cbHeader);
            out.putShort((short)mfp_mm);
            out.putShort((short)mfp_xExt);
            out.putShort((short)mfp_yExt);
            out.putShort((short)mfp_hMF );
            out.putInt((int)0);
            out.putInt((int)0);
            out.putShort((short)0);
            out.putInt((int)0);
            out.putUShort((int)dxaGoal);
            out.putUShort((int)dyaGoal);
            out.putUShort((int)aspectRatioX);
            out.putUShort((int)aspectRatioY);
            out.putShort((short)dxaCropLeft);
            out.putShort((short)dyaCropTop);
            out.putShort((short)dxaCropRight);
            out.putShort((short)dyaCropBottom);
            out.putByte((byte)0);
            out.putByte((byte)0);
            out.putInt((int)0);
            out.putInt((int)0);
            out.putInt((int)0);
            out.putInt((int)0);
            out.putShort((short)0);
            out.putShort((short)0);
            out.putShort((short)0);
            
            // The shape container holds three child records in order: the shape with its id and
            // flags 0xa00, the two sorted properties, and a Word client anchor set to
            // Integer.MIN_VALUE.
            OliveArtContainer spcont = new OliveArtContainer((short)0xf004);
            OliveArtSp sp = new OliveArtSp((short)75);
            sp.setShapeId(shapeId);
            sp.setFlags(0xa00);
            spcont.addChildRecord(sp);
            OliveArtOPT opt = new OliveArtOPT();
            opt.addOliveArtProperty(new OliveArtSimpleProperty((short)0x104, false, true, 1));
            opt.addOliveArtProperty(new OliveArtSimpleProperty((short)0x1ff, false, false, 0x80000));
            opt.sortProperties();
            opt.updateInstance();
            spcont.addChildRecord(opt);
            OliveArtClientAnchorWord clientAnchorWord = new OliveArtClientAnchorWord();
            clientAnchorWord.setClientAnchor(Integer.MIN_VALUE);
            spcont.addChildRecord(clientAnchorWord);
            byte[] spData = spcont.serialize();
            out.write(spData);

            BLIP blip = new BLIP(ShapeUtils.getBlipType(source.getMimeType()));
            // Passes spSize - 168, which is the 8-byte BLIP record header plus the raw data
            // length.
            blip.writeTo2(out, source, drawPict, spSize - 168);
            // The picture location is taken from the BLIP that was just written, so getBuffer on
            // this picture reads from the newly written block.
            pictureBytesStartOffset    = blip.getPictureOffset();//may be changed after blip reading
            pictureSize = blip.getPictureDataSize();//may be changed after blip reading

        }
    }
    
	public void writeTo(OLEOutputStream2 out, ImageSource source, int shapeId) throws IOException
	{
		synchronized(out)
		{

            // The block start is saved so the placeholder size written next can be patched once
            // the BLIP's length is known.
            int ofsPicture= (int)out.position();
            //picture header
            out.putInt(0);
            out.putUShort(cbHeader);
            out.putShort(mfp_mm);
            out.putShort(mfp_xExt);
            out.putShort(mfp_yExt);
            out.putShort(mfp_hMF);
            // The 14 zero bytes fill the fields between hMF and dxaGoal that readPicture skips.
            // Together with the 24 zero bytes below, the header comes to 68 bytes.
            for(int i = 0; i < 14; i++)
            	out.putByte((byte)0);
            out.putUShort(dxaGoal);
            out.putUShort(dyaGoal);
            out.putUShort(aspectRatioX);
            out.putUShort(aspectRatioY);
            out.putShort(dxaCropLeft);
            out.putShort(dyaCropTop);
            out.putShort(dxaCropRight);
            out.putShort(dyaCropBottom);
            for(int i = 0; i < 24; i++)
            	out.putByte((byte)0);
            
            // The container length 0x30 (48) is the sum of the three child records written next:
            // 8+8 for the shape, 8+12 for the properties and 8+4 for the client anchor.
            writeMSOFBH(out, (short) 0x000f, (short) 0xf004, 0x30);
            writeMSOFBH(out, (short) 0x04b2, (short) 0xf00a, 0x8);
            out.putInt(shapeId);//shape id
            // 2560 is 0xa00, the same shape flags that writeTo2 sets.
            out.putInt(2560);//shape flags
            
            
            writeMSOFBH(out, (short) 0x0023, (short) 0xf00b, 12);
            // The two properties are each written as an unsigned short id followed by an int
            // value, which makes up the 12-byte record length declared above.
            out.putUShort(16644);
            out.putInt(1);
            out.putUShort(511);
            out.putInt(512*1024);
            
            writeMSOFBH(out, (short) 0x0000, (short) 0xf010, 4);
            out.putInt(Integer.MIN_VALUE);//client anchor

            BLIP b = new BLIP(ShapeUtils.getBlipType(source.getMimeType()));
            int fopICreatorDependentLength = b.writeTo(out, source);
            pictureBytesStartOffset    = b.getPictureOffset();//may be changed after blip reading
            pictureSize = b.getPictureDataSize();//may be changed after blip reading

            // Adds 128 to the length BLIP.writeTo reports, then seeks back to ofsPicture and
            // overwrites the zero placeholder written at the start.
            int lengthOfSpPictData = 128 + fopICreatorDependentLength;
            out.seek(OLEOutputStream2.SeekType.begin, ofsPicture);
            out.putInt(lengthOfSpPictData);
 			
		}
	}
	
}
