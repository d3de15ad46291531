package com.cyratia.dc.bean.httpentity;

/**
 * Answer of the scan-login check: resultStatus is "true" or "false".
 */
public class BN_ScanAuthResult {
    private String resultStatus;

    public String getResultStatus() {
        return resultStatus;
    }
}
