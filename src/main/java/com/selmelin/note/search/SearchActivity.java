/*
 * Inflates the search screen layout when the activity is created and adds no further behavior.
 */
package com.selmelin.note.search;

import android.os.Bundle;

import com.selmelin.note.R;
import com.selmelin.ui.BaseActivity;

public class SearchActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search);
  }
}
