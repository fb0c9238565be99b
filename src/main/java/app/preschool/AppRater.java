/*
 * Decides on each call whether to show a rating prompt, using a private "apprater" preferences
 * file to count launches and remember the first launch time. shouldShowRateDialog updates these
 * values and, once both thresholds are met, passes its uncommitted editor to showRateDialog. The
 * "Rate It" and "No, thanks" buttons set the opt-out flag and commit it together with the pending
 * counter changes. "Remind later" or cancelling leaves those changes uncommitted.
 */
package app.preschool;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.idcl.contiocean.R;

public class AppRater {
    
    public static boolean shouldShowRateDialog(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // Once the opt-out flag is set, launches are no longer counted.
        if (prefs.getBoolean("dontshowagain", false)) { return false; }
        
        SharedPreferences.Editor editor = prefs.edit();
        
        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero means no first launch was stored yet, so the first call records the current time.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }
        
        // Wait for at least 7 launches and 3 days before opening
        if (launch_count >= 7) {
            // 3*24*60*60*1000 is 259,200,000 ms and fits in an int. For example, a seventh launch
            // two days after the first fails this test, so the counter is committed below and the
            // prompt waits.
            if (System.currentTimeMillis() >= date_firstLaunch + (3 * 24 * 60 * 60 * 1000)) {
                // The editor still holds the new counter values; they are saved only if a button
                // in the dialog commits it.
                showRateDialog(context, editor);
                return true;
            }
        }
        
        // Commits only on the paths that do not show the dialog.
        editor.commit();
        return false;
    }
    
    public static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
    	final String title = context.getResources().getString(R.string.app_name);
    	final String packageName = context.getPackageName();
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.icon);
        builder.setTitle("Rate \"" + title + "\"");
        builder.setMessage("If you enjoy using " + title + ", please take a moment to rate it. Thanks for your support!");
        builder.setPositiveButton("Rate It", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // The market URI opens the store listing for this app's own package.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    // No store app: the answer is still kept.
                }
                dialog.dismiss();
                // The editor may be null when the dialog is shown directly; the answer is then not
                // stored.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
            }
        });
        builder.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });
        builder.setNeutralButton("Remind later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only dismisses, so the flag stays unset and the prompt can appear on a later
                // launch.
                dialog.dismiss();
            }
        });
        builder.setCancelable(true);
        builder.create().show();
    }
}
