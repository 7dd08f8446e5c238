// Stand-in for the Umeng community SDK's CommUser: a community user, with the profile fields the app sets.
package com.umeng.comm.core.beans;

public class CommUser {

    public enum Gender {
        MALE, FEMALE
    }

    public String id;
    public Source source;
    public String name;
    public String iconUrl;
    public Gender gender;

    public CommUser(String id) {
        this.id = id;
    }
}
