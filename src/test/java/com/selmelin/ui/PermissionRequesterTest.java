/*
 * Robolectric tests of the storage-permission flow behind the image icon on NoteEditActivity.
 * clickImage taps the first icon in the menu bar and returns the last permission request the
 * activity made. answer replies to that request the way Robolectric routes it: as a started
 * ACTION_REQUEST_PERMISSIONS intent whose result carries names and grant codes. A grant leads to
 * the image chooser, and a page that already holds both permissions goes there without asking. A
 * denial shows a toast while the rationale flag is set, and a dialog leading to the app's settings
 * page once it is not.
 */
package com.selmelin.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;

import com.selmelin.note.R;
import com.selmelin.note.TestSupport;
import com.selmelin.note.note.NoteEditActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {
    private static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * This is an instance field, so each test gets the application of its own run.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    /** Clicks the editor's image icon and returns the request the page sent, if any. */
    private static ShadowActivity.PermissionsRequest clickImage(NoteEditActivity activity) {
        ((ViewGroup) activity.findViewById(R.id.ll_menus)).getChildAt(0).performClick();
        // Returns the latest request even if this click asked nothing, which is how a repeat click
        // is seen to make no new request.
        return shadowOf(activity).getLastRequestedPermission();
    }

    private static void answer(NoteEditActivity activity, ShadowActivity.PermissionsRequest request, int result) {
        // Robolectric delivers requestPermissions as a started intent; taking it here also removes
        // it from the started-activity queue, so later reads see only what follows.
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        // The same result goes to both permissions, since the two-element array lines up with READ
        // and WRITE.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result, result}));
        // Work posted while the result is handled runs only once the looper idles.
        TestSupport.idle();
    }

    @Test
    public void grantedPermissionOpensTheImagePicker() {
        // Both permissions start denied, so the first click has to ask.
        shadowOf(app).denyPermissions(READ, WRITE);
        NoteEditActivity activity = Robolectric.buildActivity(NoteEditActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = clickImage(activity);
        assertArrayEquals(new String[]{READ, WRITE}, request.requestedPermissions);
        answer(activity, request, PackageManager.PERMISSION_GRANTED);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(app).grantPermissions(READ, WRITE);
        ShadowActivity.PermissionsRequest again = clickImage(activity);
        assertEquals(request.requestCode, again.requestCode); // nothing asked anew
        // With the permissions already held, the chooser is posted rather than started at once, so
        // it appears only after idling.
        assertNull(shadowOf(activity).getNextStartedActivity());
        TestSupport.idle();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void deniedPermissionToastsWhileAskableElseOffersSettings() {
        shadowOf(app).denyPermissions(READ, WRITE);
        NoteEditActivity activity = Robolectric.buildActivity(NoteEditActivity.class).setup().get();
        // With the rationale flag set, the user may still be asked again: the page shows a
        // "Permission denied: " toast, no dialog, and starts nothing.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        answer(activity, clickImage(activity), PackageManager.PERMISSION_DENIED);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Permission denied: "));
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Without a rationale the denial counts as final, so the page shows a dialog instead.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ, false);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, false);
        answer(activity, clickImage(activity), PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button opens the system settings page for this app. That intent is started
        // from the application, so it is read from the application's shadow.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.selmelin.note", settings.getDataString());
    }
}
