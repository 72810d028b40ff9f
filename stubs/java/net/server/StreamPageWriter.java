// Replacement for the page ScreenCaptureService serves as net.server.StreamPageWriter: an HTML page showing the MJPEG stream ("stream.mjpeg").
package net.server;

import android.content.Context;

import fi.iki.elonen.NanoHTTPD;

public class StreamPageWriter implements ConnectionServer.Handler {
    public final Context context;

    public StreamPageWriter(Context context) {
        this.context = context;
    }

    @Override
    public NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        String title = label.toString().replace("&", "&amp;").replace("<", "&lt;");
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body style=\"margin:0;background:#000\">"
                + "<img src=\"stream.mjpeg\" alt=\"screen\" style=\"width:100vw;height:100vh;object-fit:contain\">"
                + "</body></html>";
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, NanoHTTPD.MIME_HTML, page);
    }
}
