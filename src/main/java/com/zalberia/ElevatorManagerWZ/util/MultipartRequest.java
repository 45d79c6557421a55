/*
 * Builds a complete multipart/form-data POST body in memory from text parameters and files, and
 * returns the response body as a string. Volley asks for the content type and the body separately,
 * so both use the same boundary value. Text parts are written first, then one part per file, then
 * the closing boundary.
 */
package com.zalberia.ElevatorManagerWZ.util;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

/**
 * 以 multipart/form-data 方式 POST 上传文件和文本参数：
 * 每个文件一个part（part名为filePartName，文件名为file.getName()），每个参数一个文本part。
 * 返回内容以字符串交给listener。
 */
public class MultipartRequest extends Request<String> {

    private static final String LINE_END = "\r\n";
    /**
     * This is fixed per instance when the request is built, as the prefix followed by the current
     * milliseconds, so getBodyContentType and getBody always agree on it.
     */
    private final String boundary = "----ElevatorBoundary" + System.currentTimeMillis();

    private final Response.Listener<String> mListener;
    private final String mFilePartName;
    private final List<File> mFiles;
    private final Map<String, String> mParams;

    public MultipartRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                            String filePartName, List<File> files, Map<String, String> params) {
        // The error listener goes to Volley's base class, while the success listener is kept here
        // and used in deliverResponse.
        super(Method.POST, url, errorListener);
        mListener = listener;
        mFilePartName = filePartName;
        mFiles = files;
        mParams = params;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // A null map sends no text parts; a null value is sent as an empty field instead of
            // the text "null".
            if (mParams != null) {
                for (Map.Entry<String, String> entry : mParams.entrySet()) {
                    String value = entry.getValue() == null ? "" : entry.getValue();
                    write(bos, "--" + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END
                            + "Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END
                            + value + LINE_END);
                }
            }
            if (mFiles != null) {
                // Every file uses the same part name, so the server receives them as repeated
                // fields under mFilePartName.
                for (File file : mFiles) {
                    write(bos, "--" + boundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + mFilePartName + "\"; filename=\"" + file.getName() + "\"" + LINE_END
                            + "Content-Type: application/octet-stream" + LINE_END + LINE_END);
                    // Each file is copied in 8 KB chunks, but the whole body, including all files,
                    // is held in memory before it is sent.
                    InputStream in = new FileInputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            bos.write(buffer, 0, len);
                        }
                    } finally {
                        // The stream is closed in the finally block, so it is released even when a
                        // read fails.
                        in.close();
                    }
                    // The CRLF ends the file's bytes, so the next boundary line starts on its own
                    // line.
                    write(bos, LINE_END);
                }
            }
            // The final boundary ends with "--", which tells the server that no more parts follow.
            write(bos, "--" + boundary + "--" + LINE_END);
        } catch (IOException e) {
            // On an I/O error, the message is logged and the bytes written up to that point are
            // still returned.
            VolleyLog.e("MultipartRequest: %s", e.toString());
        }
        return bos.toByteArray();
    }

    private static void write(ByteArrayOutputStream bos, String text) throws IOException {
        bos.write(text.getBytes("UTF-8"));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The charset comes from the response's Content-Type header, with UTF-8 when none is
            // given.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // If the charset name is not supported, the platform default charset is used instead.
            parsed = new String(response.data);
        }
        // Cache entries follow the response's own cache headers.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        mListener.onResponse(response);
    }
}
