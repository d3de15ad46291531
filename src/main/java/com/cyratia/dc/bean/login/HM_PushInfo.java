/*
 * Mutable push-registration record whose public fields also get Lombok-generated getters and
 * setters; four lowercase maker-name string constants sit beside them.
 */
package com.cyratia.dc.bean.login;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class HM_PushInfo {
    public String serviceNumber;//服务号
    public String code;
    public String pushId;
    public String manufacturerName;
    public String packageName;//包名

    public static final String HUAWEI = "huawei";
    public static final String MI = "xiaomi";
    public static final String VIVO = "vivo";
    public static final String OPPO = "oppo";

}
