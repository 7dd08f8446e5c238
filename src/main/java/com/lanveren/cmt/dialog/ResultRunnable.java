package com.lanveren.cmt.dialog;

class ResultRunnable implements Runnable {
    final UpdateBase host;
    private final int position;
    private final String message;

    ResultRunnable(UpdateBase host, int position, String message) {
        this.host = host;
        this.position = position;
        this.message = message;
    }

    @Override
    public void run() {
        // Holds the position and message so that host.listener.onImageLoaded can be called later,
        // from wherever this is run.
        host.listener.onImageLoaded(position, message);
    }
}
