/*
 * Runs a text-on-photo editor: on start it asks for storage permission, opens a dialog to pick a
 * picture from the gallery or the camera, and fills a horizontal font strip with Arabic fonts. The
 * user types text, drags it across the picture, sizes it with a seek bar, colors it with a picker
 * dialog and picks a font from the strip, which can switch between Arabic and English sets.
 * arrayList is shared by the strip's adapter and its tap handler, so a tapped position maps to the
 * path shown there. Saving renders the frame layout into a bitmap, adds it to the gallery, hands
 * its file URI to Share and closes the editor.
 */
package com.example.asi.photoshoper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.desmond.squarecamera.CameraActivity;
import com.pes.androidmaterialcolorpickerdialog.ColorPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class MoveTheText extends AppCompatActivity {
    private String selectedImagePath = "";
    /**
     * Request codes that onActivityResult uses to tell the gallery result from the camera result;
     * they must stay distinct.
     */
    private int SELECT_FILE = 1;
    private int FROM_CAM = 0;
    /**
     * Asset paths of the fonts in the strip; cleared and refilled when the set changes, and read
     * by position in the tap handler.
     */
    ArrayList<FontModel> arrayList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    /**
     * Filled by the color picker's OK button; only selectedColorRGB is applied to the text.
     */
    private int selectedColorR,selectedColorG,selectedColorB;
    private int selectedColorRGB;
    /**
     * Absolute path of the file named by the last setImageUri call, returned by getImagePath.
     */
    private String imgPath;
    private ImageView  mImageView;
    private TextView moveableText;
    /**
     * Last seek bar progress, applied as the text size in scaled pixels.
     */
    private int textSize=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move_the_text);
        moveableText = findViewById(R.id.text_view);
        mImageView = findViewById(R.id.ImageView01);
        mRecyclerView = findViewById(R.id.recycler_view);
        // The input field whose text AddText copies onto the movable label.
        text = findViewById(R.id.text);
         final SeekBar seekBar = findViewById(R.id.seek);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Dragging may shrink the text below 10, even to 0. On release the bar snaps to
                // 10, and setProgress calls onProgressChanged again, which applies size 10.
                // Example: releasing at 4 ends with textSize 10.
                if (textSize <10) {
                    textSize = 10;
                    seekBar.setProgress(textSize);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textSize = progress;
                moveableText.setTextSize(textSize);
            }
        });

        // Returning true consumes ACTION_DOWN as well, which is what lets the later ACTION_MOVE
        // events reach this listener.
        moveableText.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {

                    // Raw coordinates are screen positions, offset by half the image view's size.
                    // Example: a touch at raw (500, 800) over a 400 by 600 image view puts the
                    // label at (300, 500).
                    moveableText.setX(event.getRawX() - mImageView.getWidth() / 2.0f);
                    moveableText.setY(event.getRawY() - mImageView.getHeight() / 2.0f);
                }
                return true;
            }

        });
        // The return value is not used; the picture dialog opens right after, whatever the
        // permission answer.
        isStoragePermissionGranted(MoveTheText.this);
         selectImage();
        // arrayList is still empty here, so arabicFont can append without clearing.
        arabicFont();
    }

    /**
     * Returns true only if the permission is already granted. On false, the system prompt has been
     * launched with request code 1 and the answer arrives later. context must be an Activity for
     * the cast on API 23 and above.
     */
    public static boolean isStoragePermissionGranted(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            else {

                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            return true;
        }
    }




    private void selectImage() {
        // Clicks are matched by comparing label text, so each string here must match the one
        // tested in onClick exactly.
        final CharSequence[] items = {"اختار من صورك", "التقاط صوره", "إلغاء"};
        AlertDialog.Builder builder = new AlertDialog.Builder(MoveTheText.this);
        builder.setTitle("ضيف صوره ليك");
        builder.setItems(items, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("اختار من صورك")) {
                    // Gallery pick of external images; the result comes back under SELECT_FILE.
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(
                            Intent.createChooser(intent, "اختار صوره"),
                            SELECT_FILE);
                }


                else if (items[item].equals("التقاط صوره")) {
                    // Opens the camera library's capture screen; the result comes back under
                    // FROM_CAM.
                    startActivityForResult(new Intent(MoveTheText.this, CameraActivity.class), FROM_CAM);
                }
                else if (items[item].equals("إلغاء")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks leave the current picture in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == FROM_CAM) {
                // The camera result is shown straight from its returned URI, without the
                // downsampling used for gallery picks.
                mImageView.setImageURI(data.getData());

            }
        }
    }






    /**
     * Resolves the picked content URI to a file path through the DATA column, reads only the
     * picture's bounds, picks a power-of-two sample size, then decodes the downsampled bitmap into
     * the image view.
     */
    private void onSelectFromGalleryResult(Intent data) {
        Uri selectedImage = data.getData();

        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        // managedQuery ties the cursor's lifetime to this activity, so it is not closed here.
        Cursor cursor = this.managedQuery(selectedImage, filePathColumn, null, null,
                null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();

        String selectedImagePath = cursor.getString(column_index);
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        bitmapOptions.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(selectedImagePath, bitmapOptions);

        bitmapOptions.inJustDecodeBounds = false;

        int actualHeight = bitmapOptions.outHeight;

        int actualWidth = bitmapOptions.outWidth;

        int maxHeight = 200;

        int maxWidth = 200;



        //Here we will calculate how much we need to scale down the original image

        int scaleFactor = 1;

        // Doubles the factor while both halved sides stay at or above 200. Example: 1600 by 1200
        // goes from 1 to 2 to 4, then 200 by 150 fails the height test, so the bitmap decodes at
        // 400 by 300.
        while ((actualWidth / scaleFactor) / 2 >= maxWidth &&
                (actualHeight / scaleFactor) / 2 >= maxHeight) { //while the actual image is larger than our max image we will scale it down

            scaleFactor *= 2;

        }




        bitmapOptions.inSampleSize = scaleFactor;
        bitmapOptions.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(selectedImagePath,
                bitmapOptions);
        mImageView.setImageBitmap(bm);

    }
    public Uri setImageUri() {

        // Builds a timestamped png name in external storage and remembers its path; the file
        // itself is not created here.
        File file = new File(Environment.getExternalStorageDirectory(), "image" + new Date().getTime() + ".png");
            Uri imgUri = Uri.fromFile(file);
            this.imgPath = file.getAbsolutePath();
            return imgUri;


    }
    public String getImagePath() {
        return imgPath;
    }

    /**
     * Same power-of-two downsampling as gallery picks, with 200 as the limit. Any Throwable,
     * including running out of memory, is printed and null is returned.
     */
    public Bitmap decodeFile(String file) {
        Bitmap b = null;
        try {
            //Decode image size
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file, options);

            //The new size we want to scale to
            final int REQUIRED_SIZE = 200;

            //Find the correct scale value. It should be in the power of 2.
            int scale = 1;
            while (options.outWidth / scale / 2 >= REQUIRED_SIZE &&
                    options.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2;
            }
            //Decode with inSampleSize
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = scale;
            b = BitmapFactory.decodeFile(file, options2);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return b;
    }
    /**
     * Appends the 23 Arabic asset paths, then installs a fresh horizontal layout manager,
     * FontAdapter and tap handler on the strip. The list order is the strip order.
     */
    public void arabicFont() {

        arrayList.add(new FontModel("fonts/arabic/0000A Mashin Tahrir.ttf"));
        arrayList.add(new FontModel("fonts/arabic/0000A Suls.ttf"));
        arrayList.add(new FontModel("fonts/arabic/0000Abuhmeda Free.ttf"));
        arrayList.add(new FontModel("fonts/arabic/00000AlQalam Sadaf.ttf"));
        arrayList.add(new FontModel("fonts/arabic/00000Arabic Ejaza.ttf"));
        arrayList.add(new FontModel("fonts/arabic/0000Arbaeen.ttf"));
        arrayList.add(new FontModel("fonts/arabic/0000Ebhaar.otf"));
        arrayList.add(new FontModel("fonts/arabic/00000Hacen Maghreb Bd.ttf"));
        arrayList.add(new FontModel("fonts/arabic/00000hawi_t_Diwany_edit.ttf"));
        arrayList.add(new FontModel("fonts/arabic/00hawi_t-v1.0.ttf"));
        arrayList.add(new FontModel("fonts/arabic/00000K Sina.ttf"));
        arrayList.add(new FontModel("fonts/arabic/0000Mj_Joude.ttf"));
        arrayList.add(new FontModel("fonts/arabic/0000MJ_Khateeb.ttf"));
        arrayList.add(new FontModel("fonts/arabic/0000Mj_Yalda.ttf"));
        arrayList.add(new FontModel("fonts/arabic/00000Motken K Nasim.ttf"));
        arrayList.add(new FontModel("fonts/arabic/00Musamem-MotkenUnicodeHor.ttf"));
        arrayList.add(new FontModel("fonts/arabic/0000Nabi.ttf"));

        arrayList.add(new FontModel("fonts/arabic/00THSMT.ttf"));
        arrayList.add(new FontModel("fonts/arabic/00000VIP Samir.otf"));


        arrayList.add(new FontModel("fonts/arabic/01Abuhmeda -f2.ttf"));
        arrayList.add(new FontModel("fonts/arabic/01AdvertisingLight.ttf"));
        arrayList.add(new FontModel("fonts/arabic/01AGA Rasheeq V.2.ttf"));
        arrayList.add(new FontModel("fonts/arabic/01Aldhabi.ttf"));



        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(new FontAdapter(this, arrayList));

        // Each tap loads the path at the tapped position of arrayList as the label's Typeface.
        itemclickforRecycler.addTo(mRecyclerView)
                .setOnItemClickListener(new itemclickforRecycler.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        moveableText.setTypeface(Typeface.createFromAsset(getAssets(),
                                arrayList.get(position).getName()));


                    }
                });
    }

    public void setEnglishFont(View view)
    {
        // Clearing first leaves only the 20 English paths, so positions in the strip and in the
        // tap lookup stay aligned.
        arrayList.clear();
        arrayList.add(new FontModel("fonts/english/00000A DAY WITHOUT SUN.otf"));
        arrayList.add(new FontModel("fonts/english/00000Fipps.otf"));
        arrayList.add(new FontModel("fonts/english/00000Jellyka - Estrya_Handwriting.ttf"));
        arrayList.add(new FontModel("fonts/english/00000Journal.TTF"));
        arrayList.add(new FontModel("fonts/english/00000Master Of Break.ttf"));
        arrayList.add(new FontModel("fonts/english/00000Sweetly Broken.ttf"));
        arrayList.add(new FontModel("fonts/english/00000Xtreem Thin Demo.ttf"));
        arrayList.add(new FontModel("fonts/english/Adler.ttf"));
        arrayList.add(new FontModel("fonts/english/AirstreamNF.ttf"));
        arrayList.add(new FontModel("fonts/english/Architex.ttf"));
        arrayList.add(new FontModel("fonts/english/astron boy video.ttf"));

        arrayList.add(new FontModel("fonts/english/bedtime stories.ttf"));
        arrayList.add(new FontModel("fonts/english/Beyond Wonderland.ttf"));
        arrayList.add(new FontModel("fonts/english/blzee.ttf"));
        arrayList.add(new FontModel("fonts/english/Bobbleboddy.ttf"));
        arrayList.add(new FontModel("fonts/english/BoyzRGrossNF.ttf"));
        arrayList.add(new FontModel("fonts/english/Catharsis Macchiato.TTF"));
        arrayList.add(new FontModel("fonts/english/Charlize Two.otf"));
        arrayList.add(new FontModel("fonts/english/chinese rocks rg.ttf"));
        arrayList.add(new FontModel("fonts/english/Ciao.ttf"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // A new FontEnglishAdapter is set over the same refilled list.
        mRecyclerView.setAdapter(new FontEnglishAdapter(this, arrayList));

        itemclickforRecycler.addTo(mRecyclerView)
                .setOnItemClickListener(new itemclickforRecycler.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                        moveableText.setTypeface(Typeface.createFromAsset(getAssets(),
                                arrayList.get(position).getName()));



                    }
                });


    }
    public void showColorPicker() {
        // The OK button is looked up only after show(), once the dialog's layout is in place.
        final ColorPicker cp = new ColorPicker(this);

        /* Show color picker dialog */
        cp.show();

        /* On Click listener for the dialog, when the user select the color */
        Button okColor = cp.findViewById(R.id.okColorButton);
        okColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              selectedColorR =  cp.getRed();
                selectedColorG = cp.getGreen();
                selectedColorB = cp.getBlue();
                // The combined color is the only value applied; the separate channels are just
                // stored.
                selectedColorRGB = cp.getColor();
                moveableText.setTextColor(selectedColorRGB);

                cp.dismiss();
            }
        });


    }

    public void getFontColor(View view)
    {
showColorPicker();
    }

    public void getArabicFont(View view)
    {
        // Without clearing, arabicFont would append its 23 paths after whatever the list already
        // holds.
        arrayList.clear();
        arabicFont();
    }
    EditText text;
    public void AddText(View view) {

        // An empty field clears the label's text.
        moveableText.setText(text.getText().toString());

    }
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main_write, menu);

        return true;

    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            // action with ID action_save was selected
            case R.id.action_save:

                // Hidden first so the edit controls are left out of the captured picture. They
                // come back only if the gallery insert fails, since success closes the activity.
                LinearLayout editlayout = findViewById(R.id.editeLayout);
                editlayout.setVisibility(View.GONE);
                FrameLayout frameLayout = findViewById(R.id.framelayout);
                // The frame layout must already be laid out, because viewToBitmap uses its current
                // width and height.
                Bitmap bitmap =  viewToBitmap(frameLayout);


                // insertImage returns the content URI string of the new gallery entry.
                // It is null when the gallery refuses it; the controls then come back.
                String imageUri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap , "demo_image" , "demo_image");
                if (imageUri == null) {
                    editlayout.setVisibility(View.VISIBLE);
                    Toast.makeText(MoveTheText.this, "لم يتم حفظ الصوره" , Toast.LENGTH_LONG).show();
                    break;
                }

                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // The content URI is resolved back to a file path so the media scanner and Share
                // receive a file URI.
                File f = new File(getRealPathFromURI(MoveTheText.this, Uri.parse(imageUri)));
                Uri fileUri = Uri.fromFile(f);
                mediaScanIntent.setData(fileUri);
                sendBroadcast(mediaScanIntent);
                Intent shareIntent = new Intent(MoveTheText.this,Share.class);
                // Share gets the file URI as a string under the key uri.
                shareIntent.putExtra("uri",fileUri.toString());
                startActivity(shareIntent);
                Toast.makeText(MoveTheText.this, "تم حفظ الصوره بنجاح" , Toast.LENGTH_LONG).show();
               // Closes the editor after Share starts, so Back does not return to it.
               MoveTheText.this.finish();

                break;

            // action with ID action_reset was selected
            case R.id.action_reset:


                // Shows a text prompt; the positive button replaces the label's text with what was
                // typed.
                View promptsView = LayoutInflater.from(MoveTheText.this).inflate(R.layout.popupdialode, null);

                android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(MoveTheText.this);

                alertDialogBuilder.setView(promptsView);

                final EditText userInput = promptsView.findViewById(R.id.editTextDialogUserInput);

                // setCancelable(false) keeps Back and outside taps from closing the prompt, so
                // only the two buttons end it.
                alertDialogBuilder
                        .setCancelable(false)
                        .setPositiveButton("تم",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        moveableText.setText(userInput.getText().toString());

                                    }
                                })
                        .setNegativeButton("إلغاء",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

                android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();

                alertDialog.show();





                break;
            default:
                Toast.makeText(getApplicationContext(), "Unknown...", Toast.LENGTH_SHORT).show();
                break;

        }
        // false is returned for every item, handled or not.
        return false;

    }


    /**
     * Reads the DATA column of the first row for the given content URI; the finally block closes
     * the cursor even when the lookup throws.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public Bitmap viewToBitmap(View view)
    {
        // Draws the view at its current size into a new ARGB_8888 bitmap; a zero width or height
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
