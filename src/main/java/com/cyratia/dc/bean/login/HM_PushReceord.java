package com.cyratia.dc.bean.login;

import lombok.Getter;
import lombok.Setter;

/**
 * Record of a handled push: a, b and c as the push delivered them, d "1" approved or "0" denied.
 */
@Getter
@Setter
public class HM_PushReceord {
    private String a;
    private String b;
    private String c;
    private String d;
}
