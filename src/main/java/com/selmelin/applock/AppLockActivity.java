/*
 * Shows a pattern-lock screen whose behaviour depends on a mode taken from the launching intent:
 * unlock, enable, disable or update a stored pattern. The lock view reports each finished drawing
 * to onPatternDetected, which turns the cells into a digit string and passes it to checkPattern.
 * That method verifies or saves through PatternStorage, then sets RESULT_OK and finishes on
 * success, or shows an error and clears the drawing after a delay. Enabling needs two matching
 * drawings, tracked in firstPattern, and updating first verifies the old pattern before switching
 * into the enable flow.
 */
package com.selmelin.applock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.selmelin.ui.BaseActivity;

import java.util.List;

public class AppLockActivity extends BaseActivity implements LockPatternView.PatternListener {
    /**
     * The mode stays UNLOCK unless a valid "type" extra is supplied.
     */
    private LockAction mode = LockAction.UNLOCK;

    private LockPatternView patternView;
    private TextView messageView;
    /**
     * Holds the first drawing of the ENABLE flow; null means the next drawing is the first of the
     * pair.
     */
    private String firstPattern = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("AppLockActivity", "onCreate");
        setContentView(AppResources.LayoutRes.activity_app_lock);
        setSwipeEnabled(false);
        messageView = (TextView) findViewById(AppResources.IdRes.tv_message);
        patternView = (LockPatternView) findViewById(AppResources.IdRes.lock_pattern);
        patternView.setPatternListener(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String msg = extras.getString("message");
            if (msg != null) {
                messageView.setText(msg);
            }
            // "type" is an ordinal into LockAction.values(), so -1 or any value past the last
            // constant leaves the mode unchanged.
            int type = extras.getInt("type", -1);
            if (type >= 0 && type < LockAction.values().length) {
                mode = LockAction.values()[type];
            }
        }
        if (mode == LockAction.DISABLE) {
            setTitle(getString(AppResources.StringRes.disable_lock));
        } else if (mode == LockAction.ENABLE) {
            setTitle(getString(AppResources.StringRes.enable_lock));
        } else if (mode == LockAction.UPDATE) {
            setTitle(getString(AppResources.StringRes.update_lock));
        } else if (mode == LockAction.UNLOCK) {
            setTitle(getString(AppResources.StringRes.unlock_lock));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("AppLockActivity", "onNewIntent");
        // Only the drawing is cleared. The mode and message stay as set in onCreate, because the
        // new intent's extras are not read.
        patternView.clearPattern();
    }

    @Override
    public void onBackPressed() {
        // In UNLOCK mode, back opens the home screen before finishing instead of returning to
        // whatever was below this activity.
        if (mode == LockAction.UNLOCK) {
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
            finish();
        } else {
            finish();
        }
    }

    protected void checkPattern(String pattern) {
        Log.d("AppLockActivity", "checkPattern");
        if (mode == LockAction.ENABLE) {

            if (firstPattern == null) {
                // Each cell adds one digit, so a length below 4 means fewer than four cells were
                // drawn.
                if (pattern.length() < 4) {
                    showError(AppResources.StringRes.naive_pattern);
                } else {
                    messageView.setText(AppResources.StringRes.draw_lock_pattern_again);
                    firstPattern = pattern;
                    resetPatternDelayed();
                }
            } else if (pattern.equals(firstPattern)) {
                setResult(Activity.RESULT_OK);
                PatternStorage.getInstance().savePattern(pattern);
                finish();
            } else {
                // A mismatch drops the first drawing, so the user must draw both patterns again.
                firstPattern = null;
                messageView.setText(AppResources.StringRes.input_lock);
                showError(AppResources.StringRes.pattern_mismatch);
            }
        } else if (mode == LockAction.DISABLE) {

            if (PatternStorage.getInstance().verifyPattern(pattern)) {
                // Saving null clears the stored pattern once the current one has been verified.
                PatternStorage.getInstance().savePattern(null);
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                showError(AppResources.StringRes.pattern_mismatch);
            }
        } else if (mode == LockAction.UPDATE) {

            if (PatternStorage.getInstance().verifyPattern(pattern)) {
                messageView.setText(AppResources.StringRes.input_lock);
                // Once the old pattern is verified, the next drawings follow the two-step ENABLE
                // flow, starting with firstPattern null.
                mode = LockAction.ENABLE;
            } else {
                showError(AppResources.StringRes.pattern_mismatch);
            }
        } else if (mode == LockAction.UNLOCK) {

            if (PatternStorage.getInstance().verifyPattern(pattern)) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                showError(AppResources.StringRes.pattern_mismatch);
            }
        }
    }

    private void resetPatternDelayed() {
        // The 500 ms delay keeps the drawing, or its Wrong display, visible briefly before it is
        // cleared.
        patternView.postDelayed(new Runnable() {
            @Override
            public void run() {
                patternView.clearPattern();
            }
        }, 500);
    }

    private void showError(int errorMsgResId) {
        // Wrong mode is set before the delayed clear, so the failed drawing is shown as wrong for
        // those 500 ms.
        patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        Toast.makeText(this, getString(errorMsgResId), Toast.LENGTH_SHORT).show();
        resetPatternDelayed();
    }

    /**
     * Only completed drawings are acted on; the start, clear and per-cell events are ignored.
     */
    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        // Each cell is encoded as its index in the 3x3 grid
        String patternStr = "";
        for (int i = 0; i < pattern.size(); i++) {
            LockPatternView.Cell cell = pattern.get(i);
            // For example, cells (0,0), (1,1) and (2,2) give 0, 4 and 8, producing "048". Indices
            // 0 to 8 are single digits, so the string length equals the cell count.
            patternStr += (cell.row * 3 + cell.column);
        }
        checkPattern(patternStr);
    }
}
