/*
 * Uploads a file to a contact's S3-style store in two calls: form fetches the upload form from the
 * server as JSON and keeps it as S3Data, then upload posts a multipart body, built from that
 * form's fields and the file's bytes, to the form's url. The store's XML answer is parsed for Key
 * and Location into an S3FileReference, and a failed status is turned into an exception. One
 * OkHttpClient, created on first use, is shared by all uploads.
 */
package com.dradenor.models.internal;

import com.google.gson.JsonObject;
import com.dradenor.exceptions.ConnectivityException;
import com.dradenor.exceptions.OnePageException;
import com.dradenor.models.serializers.BaseSerializer;
import com.dradenor.models.serializers.ErrorSerializer;
import com.dradenor.models.serializers.XMLSerializer;
import com.dradenor.net.ApiResource;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The contact's file storage, S3-style: the server hands out a form (where to post, the fields to
 * send, the space left), the file is posted with the form to the store, and the store answers with
 * XML: the file's location and key, or an {@code <Error>}.
 */
public class S3 extends ApiResource {

    /**
     * Created lazily by client() under the class lock; it stays null until the first upload.
     */
    private static OkHttpClient client;

    private S3Data data;

    public S3Data getData() {
        return data;
    }

    /** The upload form for a file of the contact. */
    public static S3 form(String contactId) throws OnePageException {
        S3 s3 = new S3();
        // The contact id is joined into the path exactly as given.
        JsonObject json = request("GET", "contacts/" + contactId + "/attachments/form.json", null, null);
        s3.data = BaseSerializer.fromJson(json, S3Data.class);
        return s3;
    }

    /** Posts the file with the form; the answer names the stored file. */
    public static S3FileReference upload(String contactId, S3Data form, FileReference file, InputStream stream)
            throws OnePageException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Form fields go in before the Content-Type and file parts, in the map's iteration order;
        // a form without fields sends only those two parts.
        if (form.getFields() != null) {
            for (Map.Entry<String, String> field : form.getFields().entrySet()) {
                body.addFormDataPart(field.getKey(), field.getValue());
            }
        }
        // When the file's type is unknown, it is sent as generic binary data.
        String mimeType = file.getMimeType() != null ? file.getMimeType() : "application/octet-stream";
        try {
            // The whole stream is read into memory before posting, which also yields the size
            // recorded in the result; readAll closes the stream even when reading fails.
            byte[] content = readAll(stream);
            body.addFormDataPart("Content-Type", mimeType);
            body.addFormDataPart("file", file.getName(), RequestBody.create(content, MediaType.parse(mimeType)));
            Request request = new Request.Builder().url(form.getUrl()).post(body.build()).build();
            // try-with-resources closes the response and releases its connection; a missing body
            // is read as "" so the error path still has text to pass on.
            try (Response response = client().newCall(request).execute()) {
                String xml = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    // Any status outside 2xx becomes the exception ErrorSerializer builds from the
                    // status code and the XML body.
                    throw ErrorSerializer.fromHttpStatusCode(response.code(), xml);
                }
                // On success, Key and Location come from the first elements of those names
                // anywhere below the root; either is null when absent, and a missing Key leaves
                // the result failing isValid.
                Element root = XMLSerializer.rootElementFromDoc(XMLSerializer.documentFromString(xml));
                return new S3FileReference()
                        .setKey(text(root, "Key"))
                        .setUrl(text(root, "Location"))
                        .setName(file.getName())
                        .setSize((long) content.length);
            }
        } catch (IOException e) {
            // Network and read failures alike surface as ConnectivityException, carrying the
            // IOException's message.
            throw new ConnectivityException(e.getMessage());
        }
    }

    /**
     * synchronized stops two first uploads on separate threads from each creating a client.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static byte[] readAll(InputStream stream) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        try {
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            stream.close();
        }
        return out.toByteArray();
    }

    private static String text(Element parent, String name) {
        NodeList children = parent.getElementsByTagName(name);
        // Only the first match in document order is used, at any depth below the parent.
        Node node = children.getLength() == 0 ? null : children.item(0);
        return node == null ? null : node.getTextContent();
    }
}
