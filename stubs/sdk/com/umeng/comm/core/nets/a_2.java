// Stand-in for the Umeng community SDK's request parameters (obfuscated name): a() the form fields, b() the files.
package com.umeng.comm.core.nets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class a_2 {

    /** One file of a multipart request: a the file name, b the part name, c the bytes. */
    public static class a {
        public String a;
        public String b;
        public byte[] c;
    }

    private final Map<String, Object> fields = new HashMap<String, Object>();
    private final List<a> files = new ArrayList<a>();

    public Map<String, Object> a() {
        return fields;
    }

    public List<a> b() {
        return files;
    }
}
