package com.example.asi.photoshoper;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows the shirt Footbal chose ("id", a drawable) and writes the user's text on it in the colour
 * under "color", an R.color id resolved here.
 */
public class WriteOnTeshirt extends AppCompatActivity {

    private TextView shirtText;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_on_teshirt);
        ((ImageView) findViewById(R.id.shirt)).setImageResource(getIntent().getIntExtra("id", R.drawable.t_1));
        shirtText = findViewById(R.id.shirtText);
        shirtText.setTextColor(ContextCompat.getColor(this, getIntent().getIntExtra("color", R.color.black)));
        input = findViewById(R.id.shirtInput);
    }

    public void write(View view) {
        shirtText.setText(input.getText().toString());
    }
}
