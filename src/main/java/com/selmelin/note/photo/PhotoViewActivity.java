/*
 * Shows the image whose file path arrives in the "path" intent extra, loading it into a PhotoView
 * through ImageLoader. RichEditor's preview button starts this activity with that extra.
 */
package com.selmelin.note.photo;

import android.content.Intent;
import android.os.Bundle;

import com.selmelin.image.ImageLoader;
import com.selmelin.note.R;
import com.selmelin.photoview.PhotoView;
import com.selmelin.ui.BaseActivity;

public class PhotoViewActivity extends BaseActivity {
    private PhotoView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeEnabled(false);
        setContentView(R.layout.activity_photo_view);
        setTitle(R.string.view_photo);

        photoView = (PhotoView) findViewById(R.id.photo_view);
        Intent intent = getIntent();
        String photoPath = intent.getStringExtra("path");
        ImageLoader.load(photoView, photoPath, null);
    }
}
