/*
 * Robolectric tests of the MoveTheText editor and the Share screen it opens. They cover choosing a
 * picture from the gallery or camera, editing the overlaid text (popup, drag, size, font, colour)
 * and saving. Before each test, open() registers MediaProvider under "media", so insertImage, path
 * lookups and saves all reach it. Helpers find buttons and sliders by child position and drive
 * dialogs and menus through shadows. Reordering a layout's children therefore breaks them even
 * when the ids stay the same.
 */
package com.example.asi.photoshoper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.desmond.squarecamera.CameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;

import media.MediaProvider;

@RunWith(RobolectricTestRunner.class)
public class MoveTheTextTest {

    private MoveTheText editor;
    private TextView text;
    private ImageView image;

    @Before
    public void open() {
        // The provider is registered before the activity is created, so any media call made during
        // setup already reaches it.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        editor = Robolectric.setupActivity(MoveTheText.class);
        text = editor.findViewById(R.id.text_view);
        image = editor.findViewById(R.id.ImageView01);
        // Intents started during setup are cleared, so getNextStartedActivity later returns only
        // what a test caused.
        shadowOf(editor).clearNextStartedActivities();
    }

    /**
     * Clicks a child of the fourth child of editeLayout. The tests use 0 to add text, 1 and 2 to
     * switch font lists and 3 to open the colour picker.
     */
    private void button(int index) {
        ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.editeLayout)).getChildAt(3)).getChildAt(index).performClick();
    }

    /**
     * MediaStore.insertImage writes the blank bitmap through MediaProvider and returns the new row
     * uri. The intent carries that uri as the data a gallery pick would.
     */
    private Intent galleryImage(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        return new Intent().setData(Uri.parse(MediaStore.Images.Media.insertImage(editor.getContentResolver(), bitmap, "", "")));
    }

    /**
     * Clicks an item of the latest list dialog, then feeds the result to the activity that item
     * started for a result. Item 0 is the gallery, 1 the camera and 2 cancel. It fails with a null
     * pointer if the item started nothing.
     */
    private void choose(int item, int resultCode, Intent data) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, resultCode, data);
    }

    /**
     * Only valid while the ImageView holds a BitmapDrawable.
     */
    private Bitmap shown() {
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /**
     * The action_reset menu item opens the text popup. Idling the main looper lets any work the
     * button posted finish before the test asserts.
     */
    private void popup(String typed, int button) {
        shadowOf(editor).clickMenuItem(R.id.action_reset);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText(typed);
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Idling lets the RecyclerView lay out its rows, and child 1 is the second visible row.
     * assertNotSame compares identity, so tapping must install a different Typeface object.
     */
    private void tapFont(RecyclerView fonts, String sample) {
        ShadowLooper.idleMainLooper();
        TextView row = (TextView) fonts.getChildAt(1);
        assertEquals(sample, row.getText().toString());
        Typeface before = text.getTypeface();
        row.performClick();
        assertNotSame(before, text.getTypeface());
    }

    /**
     * Returns null when saving starts no activity.
     */
    private Intent save() {
        shadowOf(editor).clickMenuItem(R.id.action_save);
        return shadowOf(editor).getNextStartedActivity();
    }

    @Test
    public void asksForStorageThenOffersGalleryCameraCancel() {
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(3, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
    }

    @Test
    public void cancelItemClosesTheDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(2);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void galleryImageIsSampledDownByAPowerOfTwo() {
        // 1000x800 shown as 250x200 means both sides were divided by 4, a power of two.
        choose(0, Activity.RESULT_OK, galleryImage(1000, 800));
        assertEquals(250, shown().getWidth());
        assertEquals(200, shown().getHeight());
    }

    @Test
    public void smallGalleryImageIsNotSampledAndCancelledResultsKeepIt() {
        // 300x250 is shown at full size, a sample size of 1. The cancelled results with request
        // codes 1 and 0 must both leave it unchanged.
        choose(0, Activity.RESULT_OK, galleryImage(300, 250));
        assertEquals(300, shown().getWidth());
        editor.onActivityResult(1, Activity.RESULT_CANCELED, null);
        editor.onActivityResult(0, Activity.RESULT_CANCELED, null);
        assertEquals(300, shown().getWidth());
    }

    @Test
    public void cameraPhotoIsShown() {
        // Runs the camera stub with the editor's own request, then hands its 320x320 photo back. A
        // width of 320 shows the photo was not scaled down.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, request).setup().get();
        shadowOf(editor).receiveResult(request, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertEquals(320, image.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void addTextAndPopupOkSetTheText() {
        ((EditText) editor.findViewById(R.id.text)).setText("أهلا");
        button(0);
        assertEquals("أهلا", text.getText().toString());
        popup("مرحبا", DialogInterface.BUTTON_POSITIVE);
        assertEquals("مرحبا", text.getText().toString());
    }

    @Test
    public void popupCancelLeavesTheText() {
        // The negative button leaves the starting text unchanged.
        popup("مرحبا", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("نص", text.getText().toString());
    }

    @Test
    public void draggingMovesTheText() {
        // After moving to (700, 500), the text's position is the touch point minus half the
        // image's size. For example, an image 600 wide would put x at 400.
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 700, 500, 0));
        assertEquals(700 - image.getWidth() / 2f, text.getX(), 0);
        assertEquals(500 - image.getHeight() / 2f, text.getY(), 0);
    }

    @Test
    public void seekBarSetsTheTextSize() {
        ((SeekBar) editor.findViewById(R.id.seek)).setProgress(40);
        // Progress is the size in sp: the text size in pixels divided by scaledDensity gives back
        // 40.
        assertEquals(40, text.getTextSize() / editor.getResources().getDisplayMetrics().scaledDensity, 0.01);
    }

    @Test
    public void releasingTheSeekBarSnapsToTenOnlyBelowTen() {
        SeekBar seek = editor.findViewById(R.id.seek);
        // Releasing at 5 snaps the bar to 10, while 12 stays 12. The final 12 sp shows the size
        // follows the last progress.
        for (int progress : new int[]{5, 12}) {
            seek.setProgress(progress);
            shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
            assertEquals(Math.max(10, progress), seek.getProgress());
        }
        assertEquals(12, text.getTextSize() / editor.getResources().getDisplayMetrics().scaledDensity, 0.01);
    }

    @Test
    public void fontListsSwitchWithoutMixingAndATapSetsTheTypeface() {
        RecyclerView fonts = editor.findViewById(R.id.recycler_view);
        // The first list shows the Arabic sample, button 1 switches to 20 fonts with "Text" and
        // button 2 to 23 fonts with the Arabic sample. Checking the sample after each switch shows
        // the lists are not mixed.
        tapFont(fonts, "نص تجريبي");
        button(1);
        assertEquals(20, fonts.getAdapter().getItemCount());
        tapFont(fonts, "Text");
        button(2);
        assertEquals(23, fonts.getAdapter().getItemCount());
        tapFont(fonts, "نص تجريبي");
    }

    @Test
    public void colourPickerOkColoursTheText() {
        button(3);
        Dialog picker = ShadowDialog.getLatestDialog();
        View ok = picker.findViewById(R.id.okColorButton);
        // Children 0 to 2 of OK's parent are the red, green and blue sliders. OK must colour the
        // text with Color.rgb of their values and close the picker.
        int[] rgb = {200, 100, 50};
        for (int i = 0; i < 3; i++) {
            ((SeekBar) ((ViewGroup) ok.getParent()).getChildAt(i)).setProgress(rgb[i]);
        }
        ok.performClick();
        assertEquals(Color.rgb(200, 100, 50), text.getCurrentTextColor());
        assertFalse(picker.isShowing());
    }

    @Test
    public void saveWritesAJpegScansItAndOpensShare() throws Exception {
        // Saving hides editeLayout and starts Share with the file uri. The file must begin with
        // 0xFF 0xD8, the JPEG start-of-image marker, and the first broadcast must ask the media
        // scanner to scan that same uri. It ends with the success toast and the editor finishing.
        Intent share = save();
        assertEquals(View.GONE, editor.findViewById(R.id.editeLayout).getVisibility());
        assertEquals(Share.class.getName(), share.getComponent().getClassName());
        Uri file = Uri.parse(share.getStringExtra("uri"));
        try (FileInputStream in = new FileInputStream(file.getPath())) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        Intent scan = shadowOf(editor.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(file, scan.getData());
        assertEquals("تم حفظ الصوره بنجاح", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveRefusedByTheGalleryReportsFailureAndKeepsTheEditor() {
        // This replaces open()'s provider with one whose insert returns null. The editor must then
        // start nothing, keep its tools visible, show the failure toast and stay open.
        ShadowContentResolver.registerProviderInternal("media", new MediaProvider() {
            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }
        });
        assertNull(save());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.editeLayout).getVisibility());
        assertEquals("لم يتم حفظ الصوره", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void shareShowsThePictureAndSendsIt() {
        Intent saved = save();
        Share share = Robolectric.buildActivity(Share.class, saved).setup().get();
        ImageView picture = share.findViewById(R.id.sharedImage);
        assertNotNull(picture.getDrawable());
        ((ViewGroup) picture.getParent()).getChildAt(1).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.parse(saved.getStringExtra("uri")), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void decodeFileSamplesAndSetImageUriRemembersThePath() {
        // getRealPathFromURI turns the row uri into a file path through the provider's DATA
        // column. decodeFile then samples 1000 down to 250 as a gallery pick does. The uri
        // setImageUri returns must share its path with getImagePath.
        String path = editor.getRealPathFromURI(editor, galleryImage(1000, 800).getData());
        assertEquals(250, editor.decodeFile(path).getWidth());
        assertEquals(editor.setImageUri().getPath(), editor.getImagePath());
    }

    @Test
    public void decodeFileReturnsNullForAFileThatIsNotAnImage() throws Exception {
        // A text file that cannot be decoded must make decodeFile return null rather than throw.
        File notImage = new File(editor.getFilesDir(), "note.txt");
        try (FileWriter writer = new FileWriter(notImage)) {
            writer.write("not an image");
        }
        assertNull(editor.decodeFile(notImage.getPath()));
    }
}
