/*
 * Orders objects by comparing their StringEncoder outputs rather than the objects themselves. Each
 * encoded result must be Comparable, or the cast throws.
 */
package com.cyratia.dc.utils.codec;

import org.apache.commons.codec.EncoderException;
import java.util.Comparator;

public class StringEncoderComparator implements Comparator {

    private final StringEncoder stringEncoder;

    public StringEncoderComparator() {
        stringEncoder = null;
    }


    public StringEncoderComparator(StringEncoder stringEncoder) {
        this.stringEncoder = stringEncoder;
    }


    @Override
    public int compare(Object o1, Object o2) {
        int compareCode = 0;
        // An EncoderException leaves compareCode at 0, so those two objects count as equal in any
        // sort.
        try {
            Comparable s1 = (Comparable) stringEncoder.encode(o1);
            Comparable s2 = (Comparable) stringEncoder.encode(o2);

            compareCode = s1.compareTo(s2);
        } catch (EncoderException e) {
        }
        return compareCode;
    }
}
