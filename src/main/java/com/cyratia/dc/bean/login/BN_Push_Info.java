package com.cyratia.dc.bean.login;

/**
 * Answer of the push registration request; nothing reads its fields.
 */
public class BN_Push_Info {
}
