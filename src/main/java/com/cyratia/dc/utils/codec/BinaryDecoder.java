/*
 * Narrows Decoder to byte arrays, decoding source bytes or throwing DecoderException.
 */
package com.cyratia.dc.utils.codec;

import org.apache.commons.codec.DecoderException;

public interface BinaryDecoder extends Decoder {

    byte[] decode(byte[] source) throws DecoderException;
}
