/*
 * Builds a page of setting rows and routes each tap: four rows start activities through
 * ActivityLauncher, and the feedback row opens an email chooser. The inflated view is cached in
 * rootView and returned by later onCreateView calls. Listeners and icon tints are therefore set up
 * once per fragment instance.
 */
package com.selmelin.note.self;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selmelin.note.R;
import com.selmelin.note.home.BaseFragment;
import com.selmelin.note.tag.TagListActivity;
import com.selmelin.util.ActivityLauncher;
import com.selmelin.util.AppContext;

public class SelfFragment extends BaseFragment implements View.OnClickListener{
  /**
   * Kept across view re-creation; once it is set, onCreateView skips inflation and returns this
   * same view.
   */
  private View rootView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (rootView == null) {
      // Inflated with attachToParent set to false because the fragment machinery adds the returned
      // view to the container itself.
      View view = inflater.inflate(R.layout.fragment_self, container, false);
      view.findViewById(R.id.item_tag).setOnClickListener(this);
      view.findViewById(R.id.item_security).setOnClickListener(this);
      view.findViewById(R.id.item_feedback).setOnClickListener(this);
      view.findViewById(R.id.item_terms).setOnClickListener(this);
      view.findViewById(R.id.item_about).setOnClickListener(this);

      // All row icons share the primary color tint.
      int primaryColor = AppContext.getColor(R.color.primary);
      ((ImageView) view.findViewById(R.id.iv_tag)).setColorFilter(primaryColor);
      ((ImageView) view.findViewById(R.id.iv_security)).setColorFilter(primaryColor);
      ((ImageView) view.findViewById(R.id.iv_info)).setColorFilter(primaryColor);
      ((ImageView) view.findViewById(R.id.iv_help)).setColorFilter(primaryColor);
      ((ImageView) view.findViewById(R.id.iv_about)).setColorFilter(primaryColor);
      rootView = view;
    }
    return rootView;
  }

  @Override
  public void onClick(View v) {
    // Each branch matches the tapped row's id; an id not listed falls through and does nothing.
    Context context = v.getContext();
    if (v.getId() == R.id.item_tag) {
      Intent intent = new Intent(context, TagListActivity.class);
      ActivityLauncher.start(context, intent);
    } else if (v.getId() == R.id.item_terms) {
      Intent intent = new Intent(context, TermsActivity.class);
      ActivityLauncher.start(context, intent);
    } else if (v.getId() == R.id.item_feedback) {
      sendFeedback();
    } else if (v.getId() == R.id.item_security) {
      Intent intent = new Intent(context, SecurityActivity.class);
      ActivityLauncher.start(context, intent);
    } else if (v.getId() == R.id.item_about) {
      Intent intent = new Intent(context, AboutActivity.class);
      ActivityLauncher.start(context, intent);
    }
  }

  /**
   * Uses ACTION_SENDTO with a mailto URI so that only email handlers match. The subject comes from
   * resources and the body is empty. The intent is wrapped in a chooser titled from
   * choose_email_client.
   */
  private void sendFeedback() {
    Context context = getContext();
    Intent intent = new Intent(Intent.ACTION_SENDTO);
    intent.setData(Uri.parse("mailto:" + "feedback@note.example"));
    intent.putExtra(Intent.EXTRA_SUBJECT, AppContext.getString(R.string.email_subject));
    intent.putExtra(Intent.EXTRA_TEXT, "");
    ActivityLauncher.start(context, Intent.createChooser(intent, AppContext.getString(R.string.choose_email_client)));
  }
}
