/*
 * Robolectric tests of choosing a phone photo as the editor background: a fake media-store
 * provider lists three PNGs written in setUp, FaceActivity groups them into albums,
 * AlbumImagesActivity shows one album, CropActivity crops, and DrawActivity shows the result.
 * setUp sets the static state in Share and GlobalData because the screens read and write it rather
 * than passing results in intents; the crop leaves its bitmap and the "Image" mark there for the
 * editor. The last test makes loading fail and checks the alert.
 */
package com.telvotia.shayarilikhe.activity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvotia.shayarilikhe.R;
import com.telvotia.shayarilikhe.common.Share;
import com.telvotia.shayarilikhe.util.GlobalData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A phone photo, picked from its album and cropped, becomes the editor's background. */
@RunWith(RobolectricTestRunner.class)
public class PhotoBackgroundTest {

    /** The phone's media store: a row (file path, album name) per image. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so the tests can fill the rows that the instance Robolectric registers returns;
         * setUp clears and refills it before each test.
         */
        static final ArrayList<String[]> rows = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query ignores uri, projection, selection and order and returns all rows in
            // insertion order under the two columns the screens read.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "bucket_display_name"});
            for (String[] row : rows) cursor.addRow(row);
            return cursor;
        }

        /**
         * Only query is exercised; the other operations are inert stubs.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private File camera1, camera2, screenshot;

    /**
     * Writes a black RGB PNG of the given size, creating parent folders first; MyPhotosTest reuses
     * it.
     */
    static File png(File dir, String name, int width, int height) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    @Before
    public void setUp() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        camera1 = png(dir, "DCIM/Camera/a.png", 40, 30);
        camera2 = png(dir, "DCIM/Camera/b.png", 40, 30);
        // Portrait 30x40, unlike the two landscape camera shots; the crop test relies on these
        // sizes.
        screenshot = png(dir, "Pictures/Screenshots/c.png", 30, 40);
        MediaStoreProvider.rows.clear();
        MediaStoreProvider.rows.add(new String[]{camera1.getPath(), "Camera"});
        MediaStoreProvider.rows.add(new String[]{screenshot.getPath(), "Screenshots"});
        // Added after the screenshot, so the album list asserted later shows that grouping
        // collects a bucket's photos even when a row of another bucket lies between them.
        MediaStoreProvider.rows.add(new String[]{camera2.getPath(), "Camera"});
        // Registers the provider under the authority "media", so the queries the screens make
        // reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        GlobalData.screenHeight = 800; // set by the splash screen
        Share.CROP_BITMAP = null;
        Share.is_Used = "";
    }

    /**
     * Opens the album screen directly with a one-image list, without the tap on an album.
     */
    private Activity albumScreen(File image) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumImagesActivity.class)
                .putExtra("album_name", "Camera")
                .putStringArrayListExtra("image_list", new ArrayList<>(Arrays.asList(image.getPath())));
        return Robolectric.buildActivity(AlbumImagesActivity.class, intent).setup().get();
    }

    @Test
    public void albumsAreListedAndOneOpensWithItsPhotos() {
        FaceActivity face = Robolectric.buildActivity(FaceActivity.class).setup().get();
        RecyclerView albums = face.findViewById(R.id.rcv_albums);
        // Three rows in two buckets give two album cells, each labelled with its photo count.
        assertEquals(2, albums.getChildCount());
        assertEquals("Camera (2)", ((TextView) albums.getChildAt(0).findViewById(R.id.tv_album_name)).getText().toString());
        assertEquals("Screenshots (1)", ((TextView) albums.getChildAt(1).findViewById(R.id.tv_album_name)).getText().toString());

        albums.getChildAt(0).performClick();
        Intent next = shadowOf(face).getNextStartedActivity();
        assertEquals(AlbumImagesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Camera", next.getStringExtra("album_name"));
        assertEquals(Arrays.asList(camera1.getPath(), camera2.getPath()), next.getStringArrayListExtra("image_list"));
    }

    @Test
    public void croppedPhotoBecomesTheEditorsBackground() {
        Activity face = Robolectric.buildActivity(FaceActivity.class).setup().get();
        // Kept open so the test can check that finishing the crop closes it and the album chooser
        // too.
        Activity album = albumScreen(screenshot);
        // What a tap on a loaded thumbnail starts (PhoneAlbumImagesAdapter). The tap is not made:
        // without --add-opens java.base/java.io, Glide's loads fail under Robolectric.
        Intent toCrop = new Intent(album, CropActivity.class).putExtra("selected_phone_image", screenshot.getPath());
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, toCrop).setup().get();
        crop.findViewById(R.id.tv_done).performClick();
        // The crop window starts 10% inside each edge of the 30x40 photo.
        assertEquals(24, Share.CROP_BITMAP.getWidth());
        assertEquals(32, Share.CROP_BITMAP.getHeight());
        assertEquals("Image", Share.is_Used);
        assertTrue(crop.isFinishing() && album.isFinishing() && face.isFinishing());

        DrawActivity editor = Robolectric.buildActivity(DrawActivity.class).setup().get();
        ImageView background = editor.findViewById(R.id.img_frame_bg);
        // assertSame: the editor must show the very bitmap object the crop stored.
        assertSame(Share.CROP_BITMAP, ((BitmapDrawable) background.getDrawable()).getBitmap());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // BitmapFactory decodes for real
    public void unreadableImageShowsTheFailedAlert() throws Exception {
        // Glide's second try, MediaMetadataRetriever, throws on a phone for a file that is no media.
        DataSource.setFileDescriptorTransform((fd, offset) -> "file");
        // The transform above maps every file descriptor to the key "file", so this exception
        // fires for whatever descriptor the loader opens.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource("file"), new RuntimeException("setDataSource failed"));
        File broken = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "broken.jpg");
        Files.write(broken.toPath(), "not an image".getBytes());
        Activity album = albumScreen(broken);
        RecyclerView grid = album.findViewById(R.id.rcv_album_images);
        // Polls up to 100 times, 20 ms apart, idling the main looper so loader callbacks run,
        // until the first cell carries a tag; the click below happens either way.
        for (int i = 0; i < 100 && grid.getChildAt(0).getTag() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        grid.getChildAt(0).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Image failed to load", message.getText().toString());
        // The failed load must keep the tap from starting the crop screen.
        assertNull(shadowOf(album).getNextStartedActivity());
    }
}
