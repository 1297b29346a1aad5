/*
 * Shows whether the pattern lock is on and opens AppLockActivity to switch it. The state is read
 * from PatternStorage on each resume instead of being held in a field. As a result, the icon tint
 * and the checkbox show any change made in the lock screen once the user comes back.
 */
package com.selmelin.note.self;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.selmelin.applock.AppLockActivity;
import com.selmelin.applock.LockAction;
import com.selmelin.applock.PatternStorage;
import com.selmelin.note.R;
import com.selmelin.ui.BaseActivity;
import com.selmelin.util.AppContext;

public class SecurityActivity extends BaseActivity implements View.OnClickListener{

  private ImageView lockIcon;
  private CheckBox lockCheckBox;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.security);
    setContentView(R.layout.activity_security);
    lockIcon = (ImageView) findViewById(R.id.iv_pattern_lock);
    lockCheckBox = (CheckBox) findViewById(R.id.cb_pattern_lock);
    findViewById(R.id.item_pattern_lock).setOnClickListener(this);
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Reading the state here rather than in onCreate picks up the outcome of the lock screen that
    // onClick started.
    boolean enabled = PatternStorage.getInstance().isLockEnabled();
    if (enabled) {
      int color = AppContext.getColor(R.color.primary);
      lockIcon.setColorFilter(color);
    } else {
      lockIcon.clearColorFilter();
    }
    lockCheckBox.setChecked(enabled);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.item_pattern_lock) {
      boolean enabled = PatternStorage.getInstance().isLockEnabled();

      Intent intent = new Intent(this, AppLockActivity.class);
      LockAction lockAction = enabled ? LockAction.DISABLE : LockAction.ENABLE;
      // The requested action travels as its ordinal under "type": a lock that is on asks for
      // DISABLE, and a lock that is off asks for ENABLE.
      intent.putExtra("type", lockAction.ordinal());
      startActivity(intent);
    }
  }
}
