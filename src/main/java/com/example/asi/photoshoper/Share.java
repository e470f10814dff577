package com.example.asi.photoshoper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the picture MoveTheText saved (its file uri string under "uri") and sends it with a share
 * intent.
 */
public class Share extends AppCompatActivity {

    private Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        uri = Uri.parse(getIntent().getStringExtra("uri"));
        ((ImageView) findViewById(R.id.sharedImage)).setImageURI(uri);
    }

    public void share(View view) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(send, "مشاركة الصوره"));
    }
}
