// Stand-in for the Umeng social SDK's UMImage: the image of a share, by its address (no platform is reached, so it is
// not kept).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}
