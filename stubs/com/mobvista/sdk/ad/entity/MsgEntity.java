package com.mobvista.sdk.ad.entity;

/**
 * Stand-in for the ad SDK's error message entity: it holds the message it is given.
 */
public class MsgEntity {
    private final String msg;

    public MsgEntity(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
