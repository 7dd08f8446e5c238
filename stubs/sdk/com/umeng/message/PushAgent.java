// Stand-in for the Umeng push SDK's PushAgent: keeps the on/off state and the app's message handler, registers the
// device (UmengRegistrar) when push is turned on, and hands each custom message that arrives to the handler.
// No push server is reachable: a message arrives through receive(..), called by whatever delivers it (a test).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private UmengMessageHandler messageHandler;
    private boolean enabled;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    /** Called as each screen starts; the stand-in keeps no statistics. */
    public void onAppStart() {
    }

    public void enable() {
        enabled = true;
        UmengRegistrar.register(context);
    }

    public void disable() {
        enabled = false;
    }

    /** The stand-in writes no debug log either way. */
    public void setDebugMode(boolean debugMode) {
    }

    /** Delivers one message the way the push channel would: only while push is on, to the handler set by the app. */
    public void receive(UMessage message) {
        if (enabled && messageHandler != null) {
            messageHandler.handleMessage(context, message);
        }
    }
}
