/*
 * Shows the installed app version and a website address, and handles taps on two rows: one opens
 * that address through ActivityLauncher, the other only shows a latest-version toast.
 */
package com.selmelin.note.self;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selmelin.note.R;
import com.selmelin.ui.BaseActivity;
import com.selmelin.util.ActivityLauncher;
import com.selmelin.util.AppUtils;
import com.selmelin.util.ToastUtils;

public class AboutActivity extends BaseActivity implements View.OnClickListener{

  /**
   * The same value is displayed in tv_website and passed to openUrl, so changing it changes both.
   */
  private String website="http://baidu.com";
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(getString(R.string.about));
    setContentView(R.layout.activity_about);

    TextView tvVersion = (TextView) findViewById(R.id.tv_version);
    // The version text is the installed package's versionName formatted into the current_version
    // string.
    tvVersion.setText(getString(R.string.current_version, AppUtils.getPackageInfo().versionName));
    TextView tvWebsite = (TextView) findViewById(R.id.tv_website);
    tvWebsite.setText(website);

    findViewById(R.id.ll_check_update).setOnClickListener(this);
    findViewById(R.id.ll_visit_website).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.ll_visit_website) {
      ActivityLauncher.openUrl(website);
    } else if (v.getId() == R.id.ll_check_update) {
      ToastUtils.show(R.string.latest_version);
    }
  }
}
