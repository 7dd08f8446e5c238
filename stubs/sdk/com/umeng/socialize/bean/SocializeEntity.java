// Stand-in for the Umeng social SDK's SocializeEntity: what a finished share is reported against.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
