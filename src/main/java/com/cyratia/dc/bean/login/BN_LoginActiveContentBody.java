/*
 * Wrapper pairing a code and a service number with a list of BN_LoginActiveContent entries. The
 * getter returns the stored list itself, so edits made through it change this object, and it is
 * null until set.
 */
package com.cyratia.dc.bean.login;

import java.util.List;

public class BN_LoginActiveContentBody {
    private String code;
    private String serviceNumber;
    private List<BN_LoginActiveContent> tokenInfoList;

    public String getCode() {
        return code;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public List<BN_LoginActiveContent> getTokenInfoList() {
        return tokenInfoList;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public void setTokenInfoList(List<BN_LoginActiveContent> tokenInfoList) {
        this.tokenInfoList = tokenInfoList;
    }
}
