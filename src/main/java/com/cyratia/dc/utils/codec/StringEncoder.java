/*
 * Encoder for strings, returning the encoded string or throwing EncoderException.
 */
package com.cyratia.dc.utils.codec;

import org.apache.commons.codec.EncoderException;

public interface StringEncoder extends Encoder {

    String encode(String source) throws EncoderException;
}
