package com.elnorix.dara.weather;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

// Helper to create and show the app rating/feedback dialog.
// Provides methods to open the app store or send feedback emails.
class RateDialogHelper {
    private final Activity activity;

    public RateDialogHelper(Activity activity) {
        this.activity = activity;
    }

    // Opens an email intent with provided recipients and subject.
    private void sendFeedbackEmail(String[] to, String subject) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // Recipients are passed in EXTRA_EMAIL, so the bare mailto: URI only decides which apps
        // can handle the intent.
        emailIntent.setData(Uri.parse("mailto:")); // only email apps
        emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The subject doubles as the chooser title.
        Intent chooser = Intent.createChooser(emailIntent, subject);
        try {
            activity.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            Log.e("UploadActivity=", e.getMessage());
        }
    }

    // Opens the app page in the Play Store.
    private void openMarketPage() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.elnorix.dara.weather"));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    // Displays the rate dialog with three buttons.
    public void showRateDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.rate_dialog);
        // Each id must exist in rate_dialog, or setOnClickListener throws a NullPointerException.
        Button button = dialog.findViewById(R.id.btnothank);
        button.setOnClickListener(v -> dialog.dismiss());
        button = dialog.findViewById(R.id.btok);
        // Dismiss before launching, so the dialog is gone when the user comes back.
        button.setOnClickListener(v -> {
            dialog.dismiss();
            openMarketPage();
        });
        button = dialog.findViewById(R.id.btdislike);
        button.setOnClickListener(v -> {
            dialog.dismiss();
            sendFeedbackEmail(new String[]{"feedback@mail.example"}, activity.getResources().getString(R.string.sugtext));
        });
        dialog.show();
    }
}
