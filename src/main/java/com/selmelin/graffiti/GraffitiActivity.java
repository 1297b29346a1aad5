/*
 * Hosts a drawing screen in which a row of colour dots and the undo, redo, clear and draw/erase
 * buttons drive a GraffitiView. The title-bar done action saves the view's layer as a PNG and
 * returns its path to the caller. The activity keeps the selected palette index and the current
 * mode, and pushes each change into the view so the two stay in step. Picking a colour hides the
 * palette panel and switches back to drawing.
 */
package com.selmelin.graffiti;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import com.selmelin.ui.BaseActivity;
import com.selmelin.ui.TitleBar;
import com.selmelin.ui.TitleMenuItem;
import com.selmelin.util.AppContext;
import com.selmelin.util.BitmapSaver;

import java.util.ArrayList;
import java.util.List;

public class GraffitiActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Fixed palette of opaque ARGB colours; each colour's list position is the tag and selection
     * index used below.
     */
    private static List<Integer> colorPalette = new ArrayList<Integer>() {{
        add(0xFFFF5050);
        add(0xFF00CC00);
        add(0xFF0066FF);
        add(0xFF888888);
        add(0xFF444444);
        add(0xFFFFFF00);
        add(0xFFFF66FF);
        add(0xFFCC99FF);
        add(0xFF0099CC);
        add(0xFFFF6600);
        add(0xFF00FF99);
    }};

    private GraffitiView graffitiView;
    private ImageView redoButton;
    private ImageView undoButton;
    private ImageView colorButton;
    private ImageView modeButton;

    private View colorPanel;
    private LinearLayout colorContainer;
    private int selectedColorIndex;

    private boolean pathMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 means no dot is marked yet, so the first selectColor call has no old dot to restore.
        selectedColorIndex = -1;

        setContentView(R.layout.activity_graffiti);
        setTitle(R.string.graffiti);

        pathMode = true;
        setSwipeEnabled(false);

        graffitiView = (GraffitiView) findViewById(R.id.graffiti_view);

        colorPanel = findViewById(R.id.rl_color_panel);
        colorPanel.setOnClickListener(this);
        undoButton = (ImageView) findViewById(R.id.iv_undo);
        undoButton.setOnClickListener(this);
        redoButton = (ImageView) findViewById(R.id.iv_redo);
        redoButton.setOnClickListener(this);
        colorButton = (ImageView) findViewById(R.id.iv_color);
        colorButton.setOnClickListener(this);
        modeButton = (ImageView) findViewById(R.id.iv_mode);
        modeButton.setOnClickListener(this);
        findViewById(R.id.iv_clear).setOnClickListener(this);

        colorContainer = (LinearLayout) findViewById(R.id.ll_color_container);
        int dotSize = AppContext.dpToPx(30.0F);
        LinearLayout.LayoutParams dotLayoutParams =
                new LinearLayout.LayoutParams(dotSize, dotSize);
        int spaceSize = AppContext.dpToPx(16.0F);
        LinearLayout.LayoutParams spaceLayoutParams =
                new LinearLayout.LayoutParams(spaceSize, spaceSize);

        int colorCount = colorPalette.size();
        // Each dot is tinted with its colour and tagged with its index, and a Space follows every
        // dot but the last, so 11 colours give 21 children with the dots at even positions.
        for(int i = 0; i < colorCount; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.ic_dot);
            imageView.setColorFilter(colorPalette.get(i));
            imageView.setOnClickListener(colorClickListener);
            imageView.setTag(i);
            colorContainer.addView(imageView, dotLayoutParams);
            if(i < colorCount - 1) {
                //not add space for last one
                Space space = new Space(this);
                colorContainer.addView(space, spaceLayoutParams);
            }
        }

        // Must run after the dots exist, because selectColor reads them back from the container.
        selectColor(0);
    }

    /**
     * Does nothing when the index is already selected; otherwise it tints the colour button, sends
     * the colour to the view, restores the old dot and marks the new one. Dots sit at child index
     * colorIndex * 2 because of the spacers, so colour 3 is child 6.
     */
    private void selectColor(int colorIndex) {
        if(selectedColorIndex != colorIndex) {
            int color = colorPalette.get(colorIndex);
            colorButton.setColorFilter(color);
            graffitiView.setColor(color);
            if(selectedColorIndex != -1) {
                //clear old
                ImageView selectView = (ImageView) colorContainer.getChildAt(selectedColorIndex * 2);
                selectView.setImageResource(R.drawable.ic_dot);
            }
            //set new
            ImageView selectView = (ImageView) colorContainer.getChildAt(colorIndex * 2);
            selectView.setImageResource(R.drawable.ic_color);
            selectedColorIndex = colorIndex;
        }
    }

    private View.OnClickListener colorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if(tag instanceof Integer) {
                // The tag is the palette index set when the dot was built; choosing a colour also
                // closes the panel and leaves erase mode.
                int index = (int)tag;
                selectColor(index);
                colorPanel.setVisibility(View.INVISIBLE);
                setPathMode(true);
            }
        }
    };

    @Override
    public void onMenuBarAttached(TitleBar titleBar) {
        titleBar.setMenuList(R.menu.menu_graffiti_activity);
    }

    @Override
    public void onMenuItemClick(TitleMenuItem item) {
        // Done does nothing while the undo stack is empty. Otherwise the layer the view last drew
        // is saved under the files dir with a millisecond-timestamp name, and that path goes back
        // as the image_path extra.
        if(item.getId() == R.id.action_done && !graffitiView.isEmpty()) {
            Bitmap graffitiBmp = graffitiView.getPathLayer();
            String imagePath = getFilesDir() + "/image/" + System.currentTimeMillis() + ".png";
            BitmapSaver.save(graffitiBmp, imagePath);
            Intent resultIntent = new Intent();
            resultIntent.putExtra("image_path", imagePath);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_redo) {
            graffitiView.redo();
        } else if(v.getId() == R.id.iv_undo) {
            graffitiView.undo();
        } else if(v.getId() == R.id.iv_color) {
            // The colour button toggles the panel; a tap on the panel's own background hides it
            // again.
            int visibility = colorPanel.getVisibility() == View.VISIBLE?
                    View.INVISIBLE : View.VISIBLE;
            colorPanel.setVisibility(visibility);
        } else if(v.getId() == R.id.iv_mode) {
            setPathMode(!pathMode);
        } else if(v.getId() == R.id.iv_clear) {
            graffitiView.clear();
        } else if(v.getId() == R.id.rl_color_panel) {
            colorPanel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The view reads the mode only when a new stroke starts, so the icon swap is all that changes
     * at once.
     */
    public void setPathMode(boolean pathMode) {
        this.pathMode = pathMode;
        graffitiView.setPathMode(this.pathMode);
        int res = this.pathMode ? R.drawable.ic_graffiti : R.drawable.ic_erase;
        modeButton.setImageResource(res);
    }

    @Override
    public void onBackPressed() {
        // Empty means nothing on the undo stack, so strokes that were undone and are held only for
        // redo don't block a plain exit.
        if(graffitiView.isEmpty()) {
            super.onBackPressed();
            return;
        }
        showDiscardDialog();
    }

    private void showDiscardDialog() {
        // Cancel just closes the dialog; OK finishes without setting a result, so the caller gets
        // no image path.
        new AlertDialog.Builder(this)
                .setTitle(R.string.discard_edit)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }
}
