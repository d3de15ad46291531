/*
 * Base decoding contract: maps any object to its decoded form or throws DecoderException.
 */
package com.cyratia.dc.utils.codec;

import org.apache.commons.codec.DecoderException;

public interface Decoder {

    Object decode(Object source) throws DecoderException;
}
