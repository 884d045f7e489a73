// Stand-in for the UpYun Android upload SDK (com.upyun.library, not served here): uploads the file
// as one multipart/form-data HTTP POST (fields "bucket", "path", the extra params, "content-md5"
// when asked, then "file") on a background thread to the address in the Java system property
// "jc.uploadUrl" (default http://upload.invalid/), then reports on the main thread. No chunking,
// no signing: the operator and password are kept but never sent.
package com.upyun.library.common;

import android.os.Handler;
import android.os.Looper;

import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ParallelUploader {

    private static final String DEFAULT_URL = "http://upload.invalid/";

    private final String bucket;
    private final String operator;
    private final String passwordMd5;
    private volatile boolean checkMD5;
    private volatile UpProgressListener progressListener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public ParallelUploader(String bucket, String operator, String passwordMd5) {
        this.bucket = bucket;
        this.operator = operator;
        this.passwordMd5 = passwordMd5;
    }

    public void setCheckMD5(boolean checkMD5) {
        this.checkMD5 = checkMD5;
    }

    /** May be set after upload() has started; it is read as the bytes go out. */
    public void setOnProgressListener(UpProgressListener listener) {
        this.progressListener = listener;
    }

    public void upload(File file, String uploadPath, Map<String, String> params,
                       UpCompleteListener listener) {
        final Map<String, String> fields = new LinkedHashMap<>();
        fields.put("bucket", bucket);
        fields.put("path", uploadPath);
        if (params != null) fields.putAll(params);
        new Thread(() -> {
            String body = null;
            Exception error = null;
            try {
                if (checkMD5) fields.put("content-md5", md5Of(file));
                body = post(file, fields);
            } catch (Exception e) {
                error = e;
            }
            final String response = body;
            final Exception failure = error;
            if (listener != null) {
                main.post(() -> listener.onComplete(failure == null, response, failure));
            }
        }, "ParallelUploader").start();
    }

    private String post(File file, Map<String, String> fields) throws IOException {
        String boundary = "----upload" + UUID.randomUUID().toString().replace("-", "");
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        for (Map.Entry<String, String> f : fields.entrySet()) {
            write(head, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f.getKey()
                    + "\"\r\n\r\n" + (f.getValue() == null ? "" : f.getValue()) + "\r\n");
        }
        write(head, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                + file.getName().replace("\"", "") + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
        byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
        long fileLength = file.length();

        HttpURLConnection conn = (HttpURLConnection) new URL(
                System.getProperty("jc.uploadUrl", DEFAULT_URL)).openConnection();
        try {
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(60000);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            conn.setFixedLengthStreamingMode(head.size() + fileLength + tail.length);
            try (OutputStream out = conn.getOutputStream(); InputStream in = new FileInputStream(file)) {
                head.writeTo(out);
                byte[] buf = new byte[64 * 1024];
                long sent = 0;
                int lastPercent = -1;
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    sent += n;
                    int percent = fileLength == 0 ? 100 : (int) (100 * sent / fileLength);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        reportProgress(sent, fileLength);
                    }
                }
                out.write(tail);
            }
            int code = conn.getResponseCode();
            InputStream replyStream = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String reply = replyStream == null ? "" : readAll(replyStream);
            if (code < 200 || code >= 300) throw new IOException("HTTP " + code + ": " + reply);
            return reply;
        } finally {
            conn.disconnect();
        }
    }

    private void reportProgress(long sent, long total) {
        final UpProgressListener l = progressListener;
        if (l != null && total > 0) main.post(() -> l.onRequestProgress(sent, total));
    }

    private static void write(OutputStream out, String s) throws IOException {
        out.write(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) != -1; ) bytes.write(buf, 0, n);
            return bytes.toString("UTF-8");
        }
    }

    private static String md5Of(File file) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) md.update(buf, 0, n);
        }
        StringBuilder hex = new StringBuilder(32);
        for (byte b : md.digest()) hex.append(String.format("%02x", b & 0xff));
        return hex.toString();
    }
}
