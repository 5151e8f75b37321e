/*
 * Shows the permission's reason in a dialog and asks Android for the permission only after the
 * user taps OK. It then passes the result to PermissionUtil.onAnswer and closes. The permission
 * and the reason both come from the intent extras that PermissionUtil.requestPermission writes.
 */
package com.priterex.essentialkit.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

/**
 * A see-through screen that shows the reason for a permission, asks Android for it and hands the
 * user's answer to PermissionUtil.
 */
public class PermissionRequestActivity extends Activity {
    /**
     * Extra keys that PermissionUtil writes and onCreate reads.
     */
    static final String EXTRA_PERMISSION = "permission";
    static final String EXTRA_REASON = "reason";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String permission = getIntent().getStringExtra(EXTRA_PERMISSION);
        // The dialog cannot be cancelled, so the only way past it is OK, and that leads to the
        // system request with code 1.
        new AlertDialog.Builder(this)
                .setMessage(getIntent().getStringExtra(EXTRA_REASON))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> ActivityCompat.requestPermissions(this, new String[] { permission }, 1))
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array counts as a denial, just like an explicit denial.
        PermissionUtil.onAnswer(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        // Closing the screen after every answer stops it from staying on top of the caller.
        finish();
    }
}
