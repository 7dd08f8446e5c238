// Stand-in for the Umeng push SDK's UMessage: one pushed message; custom holds the text the sender put in it.
package com.umeng.message.entity;

public class UMessage {

    public String custom;

    public UMessage(String custom) {
        this.custom = custom;
    }
}
