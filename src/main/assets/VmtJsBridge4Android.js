/* The bridge between a page and the app's web view (WebViewActivity). A page calls
   VmtJsBridge.callHandler(name, data, callback); the app answers through
   VmtJsBridge.callHandlerCallback(callId, result) and sends events (VmtMenuShared, onUserLogout)
   through VmtJsBridge.dispatchEvent(name, data) to the listeners added with VmtJsBridge.on(name, listener).
   The app runs this text as a javascript: URL, which drops line breaks: no line comments here. */
window.VmtJsBridge = window.VmtJsBridge || (function () {
    var callbacks = {}, listeners = {}, nextId = 1;
    return {
        callHandler: function (name, data, callback) {
            var callId = String(nextId++);
            if (callback) {
                callbacks[callId] = callback;
            }
            window.VmtJsCallBridge.call(name, JSON.stringify(data || {}), callId);
        },
        callHandlerCallback: function (callId, result) {
            var callback = callbacks[callId];
            delete callbacks[callId];
            if (callback) {
                callback(result);
            }
        },
        on: function (name, listener) {
            (listeners[name] = listeners[name] || []).push(listener);
        },
        dispatchEvent: function (name, data) {
            var list = listeners[name] || [];
            for (var i = 0; i < list.length; i++) {
                list[i](data);
            }
        }
    };
})();
