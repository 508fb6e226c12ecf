package com.elnorix.dara.weather;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

// Utility class to display custom toast messages with a black background.
class MessageToast {
    private final Context context;
    private final String message;

    public MessageToast(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public void show() {
        // Create a linear layout container.
        LinearLayout toastLayout = new LinearLayout(context);
        // The black background paired with white text keeps the message readable whatever the
        // theme.
        toastLayout.setBackgroundColor(Color.BLACK);

        // Create a TextView with the message.
        TextView toastText = new TextView(context);
        toastText.setText(message);
        toastText.setTextColor(Color.WHITE);
        // Padding is in pixels, not dp.
        toastText.setPadding(5, 5, 5, 1);
        // Height is fixed at two lines; longer text is cut off and one-line text leaves a blank
        // line.
        toastText.setLines(2);

        // Add the TextView to the layout.
        toastLayout.addView(toastText);

        // Create the toast.
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT); // Set toast duration
        toast.setView(toastLayout); // Set the custom layout
        toast.show(); // Display the toast
    }
}
