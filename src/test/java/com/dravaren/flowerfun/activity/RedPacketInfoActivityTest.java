/*
 * Checks the stolen red packet screen. The screen shows whose packet was stolen and its amount. A
 * ten-second countdown blocks both back routes, the city's steal records flip in a ViewFlipper,
 * and the steal count needs a login. An advert opens either a business or the advert page,
 * depending on its type, and opens nothing for an unknown type or when loading fails. Some tests
 * change the server's first advert by reflection before tapping.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.constant.CommonValue;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class RedPacketInfoActivityTest extends AppTest {
    @Before
    public void inHangzhouByCode() {
        // Sets the city code before each test; the steal records are fetched for it.
        CommonValue.cityCode = "0571";
    }

    private static RedPacketInfoActivity open(String userId) {
        // Every test passes the same user_Id, user type and amount; only the displayed user id
        // varies.
        return open(RedPacketInfoActivity.class, new Intent().putExtra("userId", userId).putExtra("user_Id", "1")
                .putExtra("userType", "01").putExtra("amount", "3.5"));
    }

    private static RedPacketInfoActivity loaded() {
        RedPacketInfoActivity info = open("小花");
        ViewFlipper flipper = info.findViewById(R.id.view_flipper);
        // Children in the flipper mark the screen's loads as arrived before any advert tap.
        await(() -> flipper.getChildCount() > 0);
        return info;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void back(RedPacketInfoActivity info) {
        // Sends both halves of a back key press, as a real key would.
        info.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        info.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private JsonObject ad() throws Exception {
        // Reaches the server's private "db" object by reflection; the returned advert is the live
        // JSON element, so changes made to it change what later loads return.
        Field db = StubServer.class.getDeclaredField("db");
        db.setAccessible(true);
        return ((JsonObject) db.get(server)).getAsJsonArray("ads").get(0).getAsJsonObject();
    }

    private static Intent tapAdvert() {
        RedPacketInfoActivity info = loaded();
        // Each call opens a fresh screen, so it loads the advert as it stands at that moment.
        click(info, R.id.adverTisment);
        return shadowOf(info).getNextStartedActivity();
    }

    @Test
    public void showsWhosePacketAndItsAmount() {
        RedPacketInfoActivity info = open("小花");
        assertEquals("偷取小花的红包", text(info, R.id.userName));
        assertEquals("3.5", text(info, R.id.userAmount));
        // The string "null" as the user id is shown as the anonymous user.
        assertEquals("偷取匿名用户的红包", text(open("null"), R.id.userName));
    }

    @Test
    public void theBackArrowAppearsAfterTenSeconds() {
        RedPacketInfoActivity info = open("小花");
        assertTrue(text(info, R.id.second).matches("\\d+s"));
        assertFalse(info.findViewById(R.id.adverTismentBack).isShown());
        // Advances the main looper's clock by ten seconds, which ends the countdown without a real
        // wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(info.findViewById(R.id.second).isShown());
        assertTrue(info.findViewById(R.id.adverTismentBack).isShown());
        click(info, R.id.adverTismentBack);
        assertTrue(info.isFinishing());
    }

    @Test
    public void backKeyIsRefusedUntilTheCountdownEnds() {
        RedPacketInfoActivity info = open("小花");
        back(info);
        // Two toasts in total are expected by this point, the latest being the refusal text; the
        // screen must not finish during the countdown.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("10秒后可返回", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        back(info);
        assertTrue(info.isFinishing());
    }

    @Test
    public void showsHowManyStoleTheUsersPacket() {
        login(PHONE);
        RedPacketInfoActivity info = open("小花");
        // Only a logged-in screen gets the count, so the test logs in before opening.
        await(() -> text(info, R.id.how_thief).equals("已被2人偷取"));
    }

    @Test
    public void flipsTheCitysStealRecords() {
        ViewFlipper flipper = loaded().findViewById(R.id.view_flipper);
        assertEquals(3, flipper.getChildCount());
        // All three records are loaded and the flipper is already flipping through them.
        assertTrue(flipper.isFlipping());
        assertEquals("阿乐", text(flipper.getChildAt(0), R.id.userName));
        assertEquals("一分钟前在西湖区", text(flipper.getChildAt(0), R.id.address));
        assertEquals("偷到了小花1.25元", text(flipper.getChildAt(0), R.id.target_user_mony));
        assertEquals("偷到了匿名用户2.5元", text(flipper.getChildAt(2), R.id.target_user_mony));
    }

    @Test
    public void recordsTapOpensWhoStoleThePacket() {
        RedPacketInfoActivity info = open("小花");
        click(info, R.id.record_flipper);
        // The records tap passes the displayed user id and amount on to the records screen.
        Intent intent = started(info);
        assertEquals(RedPacketRecordActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("小花", intent.getStringExtra("userId"));
        assertEquals("3.5", intent.getStringExtra("amount"));
    }

    @Test
    public void aBusinessAdvertOpensItsBusiness() throws Exception {
        Intent intent = tapAdvert();
        assertEquals(BusinessDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("businessId"));
        assertEquals(CommonValue.baseUrl + "/img/ad1.png", intent.getStringExtra("shopPic"));
        assertEquals(CommonValue.currentCity, intent.getStringExtra("cityName"));
        // With the advert's business id removed, the intent is expected to carry "12" instead.
        ad().add("businessId", null);
        assertEquals("12", tapAdvert().getStringExtra("businessId"));
    }

    @Test
    public void otherAdvertsOpenTheAdvertPageAndUnknownOrUnloadedOnesNothing() throws Exception {
        // Types "02" to "04" all open the advert page with the same HTML content as the "content"
        // extra.
        for (String type : new String[]{"02", "03", "04"}) {
            ad().addProperty("type", type);
            Intent intent = tapAdvert();
            assertEquals(AdverTisementActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("<p>湖畔花园餐厅：本周到店消费满100减20。</p>", intent.getStringExtra("content"));
        }
        // Type "05" is not handled, so the tap starts nothing.
        ad().addProperty("type", "05");
        assertNull(tapAdvert());
        // Points the base URL at a local port where loading fails; without a loaded advert the tap
        // must start nothing.
        CommonValue.baseUrl = "http://127.0.0.1:1";
        RedPacketInfoActivity info = open("小花");
        settle();
        click(info, R.id.adverTisment);
        assertNull(shadowOf(info).getNextStartedActivity());
    }
}
