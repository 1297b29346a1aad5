/*
 * A LinearLayout that acts as click and long-click listener for image views and forwards each
 * event to a GalleryItemListener, using an index read from the clicked view's tag.
 */
package com.selmelin.note.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ImageGallery extends LinearLayout implements View.OnClickListener, View.OnLongClickListener{

    public interface GalleryItemListener{
        void onImageClick(int index);
        void onImageLongClick(int index);
    }

    private int maxImage = 5;
    private GalleryItemListener listener;

    public ImageGallery(Context context){
        super(context);
    }

    public ImageGallery(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public void setGalleryListener(GalleryItemListener listener){
        this.listener = listener;
    }

    public void setMaxImage(int maxImage){
        this.maxImage = maxImage;
    }

    @Override
    public void onClick(View v){
        if(listener != null){
            // The clicked view must carry an Integer tag; a tag of another type throws
            // ClassCastException, and a missing tag throws NullPointerException on unboxing.
            int index = (Integer)v.getTag();
            listener.onImageClick(index);
        }
    }

    @Override
    public boolean onLongClick(View v){
        if(listener != null){
            int index = (Integer)v.getTag();
            listener.onImageLongClick(index);
        }

        // Returning true consumes the long press even with no listener set.
        return true;
    }
}
