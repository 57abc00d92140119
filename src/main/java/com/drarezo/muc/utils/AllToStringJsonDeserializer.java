package com.drarezo.muc.utils;

/**
 * The account SDK's name for {@link com.drarezo.im.utils.AllToStringJsonDeserializer}: any JSON value read as a String.
 */
public class AllToStringJsonDeserializer extends com.drarezo.im.utils.AllToStringJsonDeserializer {
}
