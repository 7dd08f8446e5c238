// Stand-in for the Umeng social SDK's SocializeEntity: what a finished share is reported against (the service's
// descriptor).
package com.umeng.socialize.bean;

public class SocializeEntity {

    public final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }
}
