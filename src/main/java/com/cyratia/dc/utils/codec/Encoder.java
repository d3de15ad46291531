/*
 * Base encoding contract: maps any object to its encoded form or throws EncoderException.
 */
package com.cyratia.dc.utils.codec;

import org.apache.commons.codec.EncoderException;

public interface Encoder {

    Object encode(Object source) throws EncoderException;
}
