/*
 * Stand-in for the Tencent IM SDK (not served, native): the content of an image message. Sending
 * uploads the file by copying it into the upload folder; its thumbnail, original and large image are
 * that one copy (no scaling here).
 */
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;
import android.net.Uri;

import com.tencent.imsdk.TIMImageType;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
    private final String path;
    private List<V2TIMImage> imageList = Collections.emptyList();

    V2TIMImageElem(String path) {
        this.path = path;
    }

    /** The local file, which only the sender has; others get "". */
    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    V2TIMImageElem withoutPath() {
        V2TIMImageElem elem = new V2TIMImageElem("");
        elem.imageList = imageList;
        return elem;
    }

    /** Copies the local file into the upload folder under uuid; false when it can't be read. */
    boolean upload(File folder, String msgID) {
        File source = new File(path);
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        String uuid = msgID + (dot > 0 ? name.substring(dot) : "");
        File uploaded = new File(folder, uuid);
        try {
            folder.mkdirs();
            Files.copy(source.toPath(), uploaded.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | RuntimeException e) {
            return false;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uploaded.getPath(), bounds);
        List<V2TIMImage> list = new ArrayList<>();
        for (TIMImageType type : TIMImageType.values()) {
            list.add(new V2TIMImage(type.value(), uuid, uploaded, bounds.outWidth, bounds.outHeight));
        }
        imageList = list;
        return true;
    }

    public static class V2TIMImage {
        private final int type;
        private final String uuid;
        private final File uploaded;
        private final int width;
        private final int height;

        V2TIMImage(int type, String uuid, File uploaded, int width, int height) {
            this.type = type;
            this.uuid = uuid;
            this.uploaded = uploaded;
            this.width = width;
            this.height = height;
        }

        public String getUUID() {
            return uuid;
        }

        public int getType() {
            return type;
        }

        public int getSize() {
            return (int) uploaded.length();
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return Uri.fromFile(uploaded).toString();
        }

        public void downloadImage(String path, V2TIMDownloadCallback callback) {
            download(uploaded, path, callback);
        }
    }
}
