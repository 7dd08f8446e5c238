// Stand-in for the Umeng community SDK's PortraitUploadResponse: the answer to a portrait upload.
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.nets.Response;

public class PortraitUploadResponse extends Response {
}
