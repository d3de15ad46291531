/*
 * Decoder for strings, returning the decoded string or throwing DecoderException.
 */
package com.cyratia.dc.utils.codec;

import org.apache.commons.codec.DecoderException;

public interface StringDecoder extends Decoder {

    String decode(String source) throws DecoderException;
}
