/*
 * Exercises the profile screen of a logged-in user against a stub server: a nickname typed, sex
 * chosen in a dialog, a birthday set in a date picker, and an avatar made by standing in for the
 * camera and the cropper. It then checks what the server stored and what the avatar viewer shows.
 * writes() takes the app's next started intent, saves a one-colour JPEG to the file named by its
 * EXTRA_OUTPUT, and returns the intent, so that takes() or the test can answer it with RESULT_OK.
 * Other tests cover a turned photo when storage is removed or unusable, saving with only the sex
 * changed, and the refusals for a blank nickname or a missing card.
 */
package com.lanveren.cmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.Screens;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.fragment.MineTabTest;
import com.lanveren.cmt.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Edit the profile (nickname, sex, birthday, a new avatar from the camera, cropped); view the avatar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    private static final String PHONE = "13800000013";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.forTest();
        Screens.freshApi();
        // Storage is mounted before each test, because the avatar picker refuses to start without
        // it, as the last test shows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static Activity profile() throws Exception {
        // Built from the generated intent builder and passed through Screens.show before its views
        // are clicked.
        return Screens.show(Robolectric.buildActivity(UserDetailActivity_.class,
                UserDetailActivity_.newIntentBuilder(RuntimeEnvironment.getApplication()).getIntent()).setup().get());
    }

    /** The camera or the cropper the app started writes its picture where the app asked; the request is returned. */
    private static Intent writes(int color) throws Exception {
        // The camera or cropper may start only after other work has run, so the next started
        // activity is awaited; reading it from the application's shadow takes it off the queue.
        Intent asked = Screens.await(new Callable<Intent>() {
            public Intent call() {
                return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        });
        // The picture is 200 by 200 pixels in one colour, so any pixel of the final avatar tells
        // which picture it came from.
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        // The file is written at the path of the Uri the app asked for; a request without
        // EXTRA_OUTPUT would fail here with a NullPointerException.
        FileOutputStream out = new FileOutputStream(((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return asked;
    }

    /** The camera or the cropper writes its picture, and returns. */
    private static void takes(Activity screen, int color) throws Exception {
        // The result carries no data intent, so the app has to find the picture at the output path
        // it asked for.
        shadowOf(screen).receiveResult(writes(color), Activity.RESULT_OK, null);
    }

    @Test
    public void editsTheProfileAndShowsTheNewAvatar() throws Exception {
        Screens.logIn(server, PHONE);
        final UserDetailActivity profile = (UserDetailActivity) profile();
        assertEquals("车主0013", profile.nickNameEdit.getText().toString());
        assertEquals("保密", profile.sexText.getText().toString());
        Screens.type(profile, R.id.etNickName, "老王");
        profile.findViewById(R.id.tvSex).performClick();
        // Item 1 of the sex dialog is stored as Sex 2, and item 0 in the sex-only test is stored
        // as 1, so the stored value is the item's position plus one.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        profile.findViewById(R.id.tvBirthday).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so (1990, 2, 7) is the 7th of March, shown as
        // 1990-03-07.
        date.updateDate(1990, 2, 7);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the date set by the positive button reaches the birthday text
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1990-03-07", profile.birthdayText.getText().toString());

        profile.findViewById(R.id.ivUserPhoto).performClick();
        // Item 0 chooses the camera; the first takes() answers the camera with red and the second
        // answers the cropper with blue, so the final avatar must be blue.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        takes(profile, Color.RED);
        takes(profile, Color.BLUE);
        // The save waits for the cropped bitmap, so that the save includes the avatar file whose
        // URL is checked below.
        Screens.await(new Callable<Bitmap>() {
            public Bitmap call() {
                return profile.avatarBitmap;
            }
        });
        profile.findViewById(R.id.btnRight).performClick();
        assertEquals("用户资料修改成功", Screens.await(FeedbackTest.toast()));
        assertTrue(profile.isFinishing());
        // StubServer keeps its users in a private field, so reflection reads the first user's
        // string form and a single contains checks all three saved fields in order.
        Field users = StubServer.class.getDeclaredField("users");
        users.setAccessible(true);
        String user = ((List<?>) users.get(server)).get(0).toString();
        assertTrue(user, user.contains("\"NickName\":\"老王\",\"Sex\":2,\"BirthDt\":\"1990-03-07\""));
        // The avatar is stored as a URL under the stub server's files path.
        assertTrue(user, user.contains("\"AvatarUrl\":\"" + server.baseUrl() + "files/"));

        // A new main screen's third tab shows the saved avatar, and clicking it opens a viewer
        // with one page.
        final ImageView avatar = (ImageView) MineTabTest.tab(
                Robolectric.buildActivity(MainActivity_.class).setup(), R.id.rbMain03).findViewById(R.id.ivUserPhoto);
        avatar.performClick();
        Activity viewer = Screens.next();
        final ViewPager pages = (ViewPager) viewer.findViewById(R.id.galleryVp);
        assertEquals(1, pages.getAdapter().getCount());
        Bitmap shown = Screens.await(new Callable<Bitmap>() {
            public Bitmap call() {
                ImageView page = (ImageView) pages.getChildAt(0);
                return page.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) page.getDrawable()).getBitmap() : null;
            }
        });
        // The centre pixel must be strongly blue and hardly red, which shows the cropped picture
        // and not the camera shot was uploaded and shown; the margins allow for JPEG error.
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 50);
    }

    /** The camera writes a picture taken sideways where the app asked; its answer is left to the caller. */
    private static Intent takesSideways(Activity screen) throws Exception {
        // Picks the camera from the photo dialog, has a green picture written, and then marks its
        // EXIF orientation as rotated 90 degrees, so the app sees a turned picture.
        screen.findViewById(R.id.ivUserPhoto).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent asked = writes(Color.GREEN);
        String path = ((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        ExifInterface exif = new ExifInterface(path);
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        return asked;
    }

    @Test
    public void aTurnedPictureThatCannotBeSavedIsNotCropped() throws Exception {
        Screens.logIn(server, PHONE);
        Activity profile = profile();
        Intent camera = takesSideways(profile);
        // Storage is removed after the picture is written but before the result arrives, so the
        // app's handling of the turned picture meets a missing card.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Callable<String> toast = FeedbackTest.toast();
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("SD卡不存在", Screens.await(toast));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        camera = takesSideways(profile);
        // A plain temporary file is used as the parent of the storage directory, so nothing can be
        // created under it even though storage reports as mounted.
        File notAFolder = File.createTempFile("card", null);
        notAFolder.deleteOnExit();
        ShadowEnvironment.setExternalStorageDirectory(new File(notAFolder, "sd").toPath());
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        // Once the latest dialog has closed, no cropper may have been started.
        Screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void onlyTheSexChangedIsSavedWithNoFieldFocused() throws Exception {
        Screens.logIn(server, PHONE);
        Activity profile = profile();
        profile.findViewById(R.id.tvSex).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        profile.findViewById(R.id.btnRight).performClick();
        assertEquals("用户资料修改成功", Screens.await(FeedbackTest.toast()));
        // Item 0 is saved as sex 1 in the settings store, although no text field had focus.
        assertEquals(1, new SettingsStore(profile).getUserSex().get().intValue());
    }

    @Test
    public void anEmptyNicknameAndAMissingMemoryCardAreRefused() throws Exception {
        Screens.logIn(server, PHONE);
        Activity profile = profile();
        // A nickname of spaces counts as empty: the save shows a toast, opens no dialog and leaves
        // the screen open.
        Screens.type(profile, R.id.etNickName, "  ");
        profile.findViewById(R.id.btnRight).performClick();
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(profile.isFinishing());

        // With storage unmounted, tapping the avatar shows only a toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        profile.findViewById(R.id.ivUserPhoto).performClick();
        assertEquals("对不起，无法找到手机内存卡！", ShadowToast.getTextOfLatestToast());
    }
}
