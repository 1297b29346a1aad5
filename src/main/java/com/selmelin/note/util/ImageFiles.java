package com.selmelin.note.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.selmelin.note.R;
import com.selmelin.util.ActivityLauncher;
import com.selmelin.util.AppContext;

import java.io.File;

/**
 * Pictures the app writes to the shared pictures folder: new paths, gallery scan and sharing.
 */
public class ImageFiles {

    /**
     * The folder is made when the picture is saved.
     */
    public static String createImagePath() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return new File(dir, "note_" + System.currentTimeMillis() + ".png").getAbsolutePath();
    }

    public static void addToGallery(String path) {
        MediaScannerConnection.scanFile(AppContext.getContext(), new String[]{path},
                new String[]{"image/png"}, null);
    }

    /**
     * Shares through a content Uri of the app's FileProvider, since a file:// Uri is refused from
     * targetSdk 24 on.
     */
    public static void shareImage(String path) {
        Context context = AppContext.getContext();
        Uri uri = FileProvider.getUriForFile(context, "com.selmelin.note.fileprovider",
                new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, AppContext.getString(R.string.share_image));
        ActivityLauncher.start(context, chooser);
    }
}
