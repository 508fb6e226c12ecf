/*
 * A one-step screen: onCreate inflates its layout, takes the Bitmap parcelable from its launching
 * intent and sets it on the qrImage view; nothing else reads or changes it afterwards.
 */
package com.elnorix.dara.weather;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the barcode bitmap passed in under the extra "image".
 */
public class GenResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gen_result);
        // A missing extra gives null, and setImageBitmap(null) leaves the view empty rather than
        // failing.
        Bitmap bitmap = getIntent().getParcelableExtra("image");
        ImageView imageView = findViewById(R.id.qrImage);
        imageView.setImageBitmap(bitmap);
    }
}
