package com.cyratia.dc.bean.login;

import lombok.Getter;
import lombok.Setter;

/**
 * Account activation request: the account code and its word.
 */
@Getter
@Setter
public class HM_LoginActive {
    private String code;
    private String word;
}
