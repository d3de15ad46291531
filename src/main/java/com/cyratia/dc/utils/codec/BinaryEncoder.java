/*
 * Narrows Encoder to byte arrays, encoding source bytes or throwing EncoderException.
 */
package com.cyratia.dc.utils.codec;

import org.apache.commons.codec.EncoderException;

public interface BinaryEncoder extends Encoder {

    byte[] encode(byte[] source) throws EncoderException;
}
