/*
 * Tells whether a file is a GIF by reading its first six bytes and comparing them, as ASCII text,
 * with the two GIF signatures; a missing file, a short read and an I/O error all give false.
 */
package com.galvelor.publicexpress.util.photopicker.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 照片文件工具
 */
public class CameraPhotoUtil {

    /**
     * 按文件头判断是不是 GIF（"GIF87a" / "GIF89a" 开头）；文件为 null 或读不了时为 false。
     */
    public static boolean isGifByFile(File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        byte[] head = new byte[6];
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // An empty file makes read return -1 and a shorter one returns fewer than six bytes,
            // so neither can match a signature.
            if (in.read(head) != head.length) {
                return false;
            }
            String sign = new String(head, "US-ASCII");
            return "GIF87a".equals(sign) || "GIF89a".equals(sign);
        } catch (IOException e) {
            return false;
        } finally {
            // Closing in finally covers both the early returns and the exception path; a failed
            // close is dropped because the answer is already decided.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
