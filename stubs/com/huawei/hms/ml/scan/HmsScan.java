package com.huawei.hms.ml.scan;

/**
 * Stand-in for the vendor scan kit's result: the text of one found code.
 */
public class HmsScan {
    private final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
