package com.elnolin.gallery.util;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {
    /**
     * Writes bm as a quality-100 JPEG named pictureName + ".jpg" under path. Returns the absolute
     * file path, or null if an IOException occurred or the bitmap could not be compressed.
     */
    public static String saveBitmap(Bitmap bm, String pictureName, String path) {
        String filePath = null;
        String fileName = pictureName + ".jpg";
        File file = new File(path, fileName);

        FileOutputStream out = null;
        try {
            // 连同父目录一起创建，目标路径本身也会成为目录，随后被删除
            file.mkdirs();
            Log.e("TAG", "file.exists() = " + file.exists());
            if (file.exists()) {
                file.delete();//删除
                Log.e("TAG", "file.delete() = " + file.delete());
            } else {
                // 创建文件
                file.createNewFile();
            }
            out = new FileOutputStream(file.getAbsoluteFile());
            //写入文件
            if (!bm.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("compress failed: " + file);
            }
            out.flush();
            filePath = file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            // out stays null when opening failed, so close runs only on a stream that was opened.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return filePath;
    }
}
