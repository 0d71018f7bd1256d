/*
 * Opens the system share chooser for one file URI. A generic send intent accepting any type feeds
 * both the chooser and a query of matching activities. Activities from five listed packages each
 * get an extra explicit intent typed as PDF, passed to the chooser as initial intents. A flag on
 * OpenApp is set before the chooser starts.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R;
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.OpenApp;

import java.util.ArrayList;
import java.util.List;

public class Sharing {

    public static void onShareClick(Context context, Uri selectedFileUri) {
        Resources resources = context.getResources();

        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.setType("*/*");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, selectedFileUri);
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        PackageManager pm = context.getPackageManager();

        // The chooser wraps the generic intent, so its normal list comes from that intent; the PDF
        // entries are attached later as extras.
        Intent openInChooser = Intent.createChooser(sharingIntent, resources.getString(R.string.share));

        // Flags 0 means the query resolves the same generic intent the chooser uses.
        List<ResolveInfo> activities = pm.queryIntentActivities(sharingIntent, 0);
        List<LabeledIntent> intentList = new ArrayList<>();
        // Preferred apps get an extra PDF-typed entry at the top of the chooser
        for (ResolveInfo resolveInfo : activities) {
            String packageName = resolveInfo.activityInfo.packageName;
            // contains is used rather than equals, so any package name holding one of these
            // strings also matches.
            if (packageName.contains("com.google.android.gm") || packageName.contains("com.facebook.orca") ||
                    packageName.contains("com.google.android.apps.docs") || packageName.contains("com.skype.raider") ||
                    packageName.contains("com.android.bluetooth")) {

                Intent pdfIntent = new Intent(Intent.ACTION_SEND);
                // Setting the component sends this intent straight to the matched activity. It is
                // a separate intent, so it carries its own stream extra and read grant.
                pdfIntent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                pdfIntent.setType("application/pdf");
                pdfIntent.putExtra(Intent.EXTRA_STREAM, selectedFileUri);
                pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The entry reuses the resolved activity's label and icon, with its package name
                // as the source package.
                intentList.add(new LabeledIntent(pdfIntent, packageName, resolveInfo.loadLabel(pm), resolveInfo.icon));
            }
        }
        Log.e("TAG", "onShareClick: " + intentList.size());
        // If no activity matched, the array is empty and the chooser gets no extra entries.
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new LabeledIntent[intentList.size()]));
        // Coming back from the share sheet is not a return to the app.
        OpenApp.Companion.setImagePickerInProgress(true);
        context.startActivity(openInChooser);
    }

}
