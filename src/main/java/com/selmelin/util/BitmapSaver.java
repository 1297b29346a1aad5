package com.selmelin.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.selmelin.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapSaver {

    /**
     * Writes the bitmap as a PNG, making the parent folders first. A failure is logged.
     */
    public static void save(Bitmap bitmap, String path) {
        FileUtils.ensureDir(new File(path).getParent());
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Logger.errorWithMessage("BitmapSaver", "save failed: " + path, e);
        }
    }

    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap loadBitmap(int resId) {
        return BitmapFactory.decodeResource(AppContext.getContext().getResources(), resId);
    }

    /**
     * Draws the view into a new bitmap of the given size.
     */
    public static Bitmap capture(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
