/*
 * Asks the system for runtime permissions on behalf of the top BaseActivity and runs a callback
 * once all of them are granted. requestPermissions skips permissions that are already granted. It
 * then either runs the callback right away or stores a PendingRequest under a fresh request code
 * and asks the system. BaseActivity forwards the system's answer to onRequestPermissionsResult,
 * which takes the pending request out by code and checks the results, showing a toast or a
 * settings dialog for each denial. The state is static and shared by all callers.
 */
package com.selmelin.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.SparseArray;

import com.selmelin.util.AppContext;
import com.selmelin.util.AppUtils;
import com.selmelin.util.ThreadUtils;
import com.selmelin.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequester {
    /**
     * Incremented for each system request, so every pending request has its own code.
     */
    private static int nextRequestCode = 8001;
    private static SparseArray<PendingRequest> pendingRequests = new SparseArray<>();

    public static void requestPermissions(String[] permissions, final Runnable callback) {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        // Results only come back through BaseActivity, so when no such page is on top nothing is
        // asked and the callback doesn't run.
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        BaseActivity baseActivity = (BaseActivity) activity;
        // Only the missing permissions are asked for. For example, with camera granted and storage
        // not, toRequests holds just storage, and index 0 of the result array refers to it.
        List<String> toRequests = new ArrayList<>();
        for (String testPermission : permissions) {
            if (ContextCompat.checkSelfPermission(baseActivity, testPermission) != PackageManager.PERMISSION_GRANTED) {
                toRequests.add(testPermission);
            }
        }
        if (toRequests.isEmpty()) {
            // permissions have already granted
            ThreadUtils.run(callback);
        } else {
            // request system
            int uniqueRequestCode = nextRequestCode++;
            PendingRequest request = new PendingRequest(toRequests, callback);
            pendingRequests.append(uniqueRequestCode, request);
            request.requestFromSystem(baseActivity, uniqueRequestCode);
        }
    }

    static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        PendingRequest request = pendingRequests.get(requestCode);
        // Removed as soon as it is read, so a code is handled at most once. Unknown codes find
        // null and are ignored.
        pendingRequests.remove(requestCode);
        if (request != null)
            request.handleResults(grantResults);
    }

    private static class PendingRequest {
        private List<String> permissions;
        private Runnable callback;

        PendingRequest(List<String> permissions, Runnable callback) {
            this.permissions = permissions;
            this.callback = callback;
        }

        void handleResults(int[] grantResults) {
            // grantResults follows the order of permissions. An empty array, as from an
            // interrupted request, does nothing. The callback runs once, when all are granted.
            boolean granted = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                int grantResult = grantResults[i];
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    String permission = permissions.get(i);
                    showPermissionDenied(permission);
                    granted = false;
                }
            }
            if (granted) {
                ThreadUtils.run(callback);
            }
        }

        void requestFromSystem(BaseActivity activity, int uniqueRequestCode) {
            // The array is built from the same list that handleResults indexes, which keeps result
            // positions matched to permission names.
            ActivityCompat.requestPermissions(activity, permissions.toArray(new String[permissions.size()]), uniqueRequestCode);
        }

        private void showPermissionDenied(String permission) {
            String permissionName = AppUtils.getPermissionLabel(permission);
            String errorMessage = AppContext.getString(R.string.no_permission, permissionName);
            // Uses whichever page is on top when the result arrives, both for the rationale check
            // and for the dialog.
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                // the permission can still be asked for again: a toast is enough
                ToastUtils.showText(errorMessage);
            } else {
                // the permission cannot be asked for again: offer the app settings
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            AppUtils.openAppSettings();
                        }
                        dialog.dismiss();
                    }
                };
                builder.setMessage(errorMessage)
                        .setPositiveButton(R.string.go_settings, listener)
                        .setNegativeButton(R.string.let_it_go, listener)
                        .show();
            }
        }
    }
}
