/*
 * Drives the shop evaluation screens end to end under Robolectric against a stub server. A shop
 * detail's evaluation row opens the evaluation list, whose four rating radios carry counts and
 * filter the rows, and whose evaluate button opens the writing screen. The helpers chain together:
 * write logs in, reaches the list through evaluations and taps evaluate; addPhoto answers the
 * album pick with a generated JPEG; rows waits for a given row count before it reads the radio
 * labels and the row texts. setUp rebuilds the stub server and the API before each test, so
 * expected counts such as 全部(2) are the stub's starting data rather than evaluations written by an
 * earlier test.
 */
package com.lanveren.cmt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanveren.cmt.R;
import com.lanveren.cmt.Screens;
import com.lanveren.cmt.server.StubServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** A shop's evaluations by rating; writing one with a rating, a text and photos. */
@RunWith(RobolectricTestRunner.class)
public class ShopEvaluationTest {

    /**
     * Rebuilt before every test; Screens.logIn and write take it to log a user in on this server.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.forTest();
        Screens.freshApi();
    }

    /** The evaluations of a shop as its detail's evaluation row opens them, once a reply is shown. */
    static ShopEvaluateActivity evaluations(String name, String id) throws Exception {
        // ShopDetailTest.open brings up the shop's detail screen; clicking its evaluation row
        // starts the list activity, which Screens.next then returns.
        ShopDetailTest.open(name, id).evaluateLayout.performClick();
        final ShopEvaluateActivity list = (ShopEvaluateActivity) Screens.next();
        // The all radio's label only starts with a count in brackets once the server reply has
        // been bound, so this waits for that before any row or count is read.
        Screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return list.allRadio.getText().toString().startsWith("全部(");
            }
        });
        return list;
    }

    /** The texts of the rows, and the rating labels, once the list shows this many rows. */
    static String rows(final ShopEvaluateActivity list, final int count) throws Exception {
        // The list is wrapped in a pull-to-refresh view; getRefreshableView gives the inner
        // ListView that owns the adapter.
        final ListView view = list.listView.getRefreshableView();
        Screens.await(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for the exact count, so a count of 0 checks that a filter leaves the list
                // empty.
                return view.getAdapter().getCount() == count;
            }
        });
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            // Each row is inflated fresh, with no recycled view, and its texts are appended to out
            // in row order.
            ShopDetailTest.texts(view.getAdapter().getView(i, null, view), out);
        }
        // The result is the four radio labels followed by the row texts in list form, so a caller
        // checks counts with startsWith and row contents with contains.
        return list.allRadio.getText() + " " + list.greetRadio.getText() + " " + list.normalRadio.getText() + " "
                + list.badRadio.getText() + " " + out;
    }

    @Test
    public void aShopsEvaluationsAllGoodMiddleAndBad() throws Exception {
        // Shop V1002 starts with one good and one bad evaluation, giving 2, 1, 0 and 1.
        ShopEvaluateActivity list = evaluations("途安养车工场(青山湖店)", "V1002");
        String all = rows(list, 2);
        assertTrue(all, all.startsWith("全部(2) 好评(1) 中评(0) 差评(1)"));
        assertTrue(all, all.contains("保养快，价格透明。") && all.contains("预约了还要等一小时。"));
        // The bad filter keeps only the bad evaluation, so one row remains and the good text is
        // gone.
        list.badRadio.performClick();
        String bad = rows(list, 1);
        assertTrue(bad, bad.contains("预约了还要等一小时。") && !bad.contains("保养快，价格透明。"));
        list.normalRadio.performClick();
        // The middle count is 0, so the only check is that the list empties.
        rows(list, 0);
    }

    /** Picks a photo as the user does: the add button, "from the album", and the album's answer. */
    static void addPhoto(EvaluateShopActivity evaluate, int photos) throws Exception {
        evaluate.addPicButton.performClick();
        // Item 1 of the picker dialog is the album choice; the test never takes item 0.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The click starts an ACTION_PICK for a result; the test reads that intent back instead of
        // letting an album open.
        ShadowActivity.IntentForResult pick = shadowOf(evaluate).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // photos is the number of photos held after this pick, and it also makes each URI
        // distinct, so with photos = 3 the URI ends in /3.
        Uri photo = Uri.parse("content://media/external/images/media/" + photos);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A real 40 by 30 JPEG is encoded so that the stream the activity opens holds decodable
        // image data.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The stream must be registered under the URI before the result is delivered, because the
        // activity reads it when the result arrives.
        shadowOf(evaluate.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(evaluate).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        final ViewGroup images = evaluate.imageContainer;
        // The container holds one view more than the number of photos, so with photos = 1 this
        // waits for 2 children.
        final int rows = photos + 1;
        Screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return images.getChildCount() == rows;
            }
        });
    }

    /**
     * Logs in first, because the writing screen is reached as a logged-in user here.
     */
    static EvaluateShopActivity write(StubServer server, String name, String id) throws Exception {
        Screens.logIn(server, "13800000002");
        ShopEvaluateActivity list = evaluations(name, id);
        list.evaluateButton.performClick();
        return (EvaluateShopActivity) Screens.next();
    }

    @Test
    public void aWrittenEvaluationWithItsPhotoShowsInTheShopsList() throws Exception {
        // The same steps as write, done inline so the list is kept for the return trip.
        Screens.logIn(server, "13800000002");
        ShopEvaluateActivity list = evaluations("洁美汽车美容(八一店)", "V1001");
        list.evaluateButton.performClick();
        EvaluateShopActivity evaluate = (EvaluateShopActivity) Screens.next();
        assertEquals("洁美汽车美容(八一店)", evaluate.titleView.getText().toString());
        evaluate.middleRadio.performClick();
        // Choosing good after middle unchecks middle, which shows the two radios are exclusive.
        evaluate.greetRadio.performClick();
        assertEquals(false, evaluate.middleRadio.isChecked());
        Screens.type(evaluate, R.id.etContent, "打蜡很亮");
        addPhoto(evaluate, 1);
        evaluate.submitButton.performClick();
        // The submit goes to the stub server, and the success toast confirms it was accepted.
        ShopDetailTest.awaitToast("回复成功");
        // Returning to the list makes it show the new evaluation, which rows waits for as a third
        // row.
        CarSteps.back(list, evaluate);
        String all = rows(list, 3);
        // Shop V1001 goes from one good and one middle evaluation to 3, 2, 1 and 0, and the new
        // evaluation is the first row, with its rating label and text.
        assertTrue(all, all.startsWith("全部(3) 好评(2) 中评(1) 差评(0) [车主0002, , , 好评, 打蜡很亮"));
        // The first row's photo container holds one child for each uploaded photo, here the single
        // photo picked.
        ViewGroup photos = (ViewGroup) list.listView.getRefreshableView().getAdapter().getView(0, null, null)
                .findViewById(R.id.flEvaluateImg);
        assertEquals(1, photos.getChildCount());
    }

    @Test
    public void anEmptyTextAndASeventhPhotoAreRefusedAndAPhotoCanBeRemoved() throws Exception {
        EvaluateShopActivity evaluate = write(server, "快洁洗车(红谷滩店)", "V1004");
        // Text made only of spaces is refused the same way as empty text.
        Screens.type(evaluate, R.id.etContent, "   ");
        evaluate.submitButton.performClick();
        ShopDetailTest.awaitToast("请输入评价内容");

        // Each pick passes the running count, so after six picks the container has 7 children.
        for (int i = 1; i <= 6; i++) addPhoto(evaluate, i);
        // With six photos held, the add button shows a toast instead of the picker dialog.
        evaluate.addPicButton.performClick();
        ShopDetailTest.awaitToast("最多上传6张图");
        // Child 2 is the third view in the container; its remove button asks for confirmation
        // before anything is removed.
        evaluate.imageContainer.getChildAt(2).findViewById(R.id.ibRemove).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否移除该图片", shadowOf(ask).getMessage().toString());
        // Confirming removes the photo, so the container drops from 7 to 6 children and imagePaths
        // from 6 to 5.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final ViewGroup images = evaluate.imageContainer;
        Screens.await(new Callable<Boolean>() {
            public Boolean call() {
                return images.getChildCount() == 6;
            }
        });
        assertEquals(5, evaluate.imagePaths.size());
        // After the removal a sixth photo can be added again, and the container goes back to 7
        // children.
        addPhoto(evaluate, 6);
    }
}
