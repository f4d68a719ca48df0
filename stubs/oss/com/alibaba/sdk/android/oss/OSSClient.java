/*
 * Replacement of Aliyun OSS's Android client (com.alibaba.sdk.android.oss): stores objects in the
 * backend stand-in over HTTP at the endpoint that the app's server names
 * ({endpoint}/{bucket}/{key}), with the security token of the credential provider, and reports the
 * bytes sent. Large files go in parts of PART_SIZE; the storage keeps the parts it has received.
 */
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.ObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class OSSClient implements OSS {

    private static final int PART_SIZE = 256 * 1024;
    private static final int CHUNK = 16 * 1024;
    private static final String BOUNDARY = "oss-part-boundary";

    private final String endpoint;
    private final OSSFederationCredentialProvider credentialProvider;
    private OSSFederationToken token;

    public OSSClient(Context context, String endpoint, OSSFederationCredentialProvider credentialProvider) {
        this.endpoint = endpoint;
        this.credentialProvider = credentialProvider;
    }

    @Override
    public boolean doesObjectExist(String bucketName, String objectKey) throws ServiceException {
        // Existence comes from a GET with ?meta=1 whose JSON data holds exists; the OSS SDK asks
        // with a HEAD request on the object instead.
        return meta(bucketName, objectKey).getBooleanValue("exists");
    }

    @Override
    public void putObject(PutObjectRequest request) throws ServiceException {
        File file = new File(request.getUploadFilePath());
        send(url(request, ""), request, file, 0, file.length(), file.length());
    }

    @Override
    public void resumableUpload(ResumableUploadRequest request) throws ServiceException {
        File file = new File(request.getUploadFilePath());
        long total = file.length();
        // The resume point is the storage's pendingSize for the key rather than a local record; a
        // point past the file's length restarts from 0.
        long position = meta(request.getBucketName(), request.getObjectKey()).getLongValue("pendingSize");
        if (position > total) position = 0;
        request.reportProgress(position, total);
        while (position < total) {
            long length = Math.min(PART_SIZE, total - position);
            send(url(request, "?position=" + position), request, file, position, length, total);
            position += length;
        }
        send(url(request, "?complete=1"), request, null, 0, 0, total);
    }

    @Override
    public String presignPublicObjectURL(String bucketName, String objectKey) {
        // A plain path-style URL; the OSS SDK puts the bucket in the host name instead, as
        // {bucket}.{endpoint host}/{key}.
        return endpoint + "/" + bucketName + "/" + objectKey;
    }

    private String url(ObjectRequest<?> request, String query) {
        return presignPublicObjectURL(request.getBucketName(), request.getObjectKey()) + query;
    }

    private JSONObject meta(String bucketName, String objectKey) throws ServiceException {
        HttpURLConnection connection = open(presignPublicObjectURL(bucketName, objectKey) + "?meta=1", "GET");
        return read(connection).getJSONObject("data");
    }

    /**
     * Sends length bytes of the file from offset (none when file is null) as the part "file" of a
     * multipart body, reporting offset plus the bytes written against total.
     */
    private void send(String url, ObjectRequest<?> request, File file, long offset, long length, long total)
            throws ServiceException {
        HttpURLConnection connection = open(url, "POST");
        byte[] head = ("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"part\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8);
        byte[] tail = ("\r\n--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        try {
            if (file == null) {
                connection.setFixedLengthStreamingMode(0);
                connection.getOutputStream().close();
            } else {
                connection.setFixedLengthStreamingMode(head.length + length + tail.length);
                // The file is opened first: a missing one fails before the request has begun.
                try (RandomAccessFile in = new RandomAccessFile(file, "r");
                     OutputStream out = connection.getOutputStream()) {
                    out.write(head);
                    in.seek(offset);
                    byte[] buffer = new byte[CHUNK];
                    long sent = 0;
                    while (sent < length) {
                        int n = in.read(buffer, 0, (int) Math.min(buffer.length, length - sent));
                        if (n < 0) throw new IOException("file shorter than " + (offset + length));
                        out.write(buffer, 0, n);
                        sent += n;
                        request.reportProgress(offset + sent, total);
                    }
                    out.write(tail);
                }
            }
        } catch (IOException e) {
            // I/O failures surface as this unchecked exception, while the OSS SDK's
            // ClientException is checked and declared alongside ServiceException.
            throw new ClientException("upload of " + url + " failed", e);
        }
        read(connection);
    }

    private HttpURLConnection open(String url, String method) {
        if (token == null || !token.isValid()) {
            token = credentialProvider.getFederationToken();
            if (token == null) throw new ClientException("no federation token", null);
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            // Only the temporary key id is sent, with no signature; OSS expects "OSS
            // id:signature", computed with the key secret.
            connection.setRequestProperty("Authorization", "OSS " + token.getTempAK());
            connection.setRequestProperty("x-oss-security-token", token.getSecurityToken());
            return connection;
        } catch (IOException e) {
            throw new ClientException("no connection to " + url, e);
        }
    }

    private static JSONObject read(HttpURLConnection connection) throws ServiceException {
        try {
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[CHUNK];
                    for (int n; (n = stream.read(buffer)) > 0; ) body.write(buffer, 0, n);
                }
            }
            JSONObject reply = body.size() == 0 ? new JSONObject() : JSON.parseObject(body.toString("UTF-8"));
            if (status >= 300) throw new ServiceException(status, reply.getString("message"));
            return reply;
        } catch (IOException e) {
            throw new ClientException("no answer from " + connection.getURL(), e);
        }
    }
}
