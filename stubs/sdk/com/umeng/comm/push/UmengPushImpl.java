// Stand-in for the Umeng community SDK's UmengPushImpl: plain; community notices would ride on Umeng push, and the
// stand-in community sends none.
package com.umeng.comm.push;

public class UmengPushImpl {
}
