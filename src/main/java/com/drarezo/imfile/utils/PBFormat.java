package com.drarezo.imfile.utils;

/**
 * The file SDK's name for the IM SDK's {@link com.drarezo.im.utils.PBFormat}: a protobuf message as text for the log.
 */
public class PBFormat extends com.drarezo.im.utils.PBFormat {
}
