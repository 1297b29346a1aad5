/*
 * Reads the bundled asset named terms into a string through FileUtils and shows it under the terms
 * title. Errors while opening or reading are caught as Throwable and logged, which leaves content
 * null. A null or empty result calls finish().
 */
package com.selmelin.note.self;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.selmelin.log.Logger;
import com.selmelin.note.R;
import com.selmelin.ui.BaseActivity;
import com.selmelin.util.FileUtils;

import java.io.InputStream;

public class TermsActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    String content = null;
    try {
      InputStream inputStream = getAssets().open("terms");
      content = FileUtils.readString(inputStream);
    } catch (Throwable e) {
      Logger.errorWithException("TermsActivity", e);
    }
    if (TextUtils.isEmpty(content)) {
      finish();
    }

    setContentView(R.layout.activity_terms);
    TextView textView = (TextView) findViewById(R.id.tv_content);
    setTitle(R.string.terms);
    textView.setText(content);
  }
}
