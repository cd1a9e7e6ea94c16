/*
 * Checks the red-packet record screen, opened with a userId and an amount: its header names whose
 * packet it is (with an anonymous wording when userId is null) and shows the amount, and only
 * after login does it list who stole from that packet, with a count label. The open helper builds
 * the same intent for every test.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;

import org.junit.Test;

public class RedPacketRecordActivityTest extends AppTest {
    /**
     * Both extras are strings; the amount goes in as the text "3.5", and the screen must show that
     * same text.
     */
    private static RedPacketRecordActivity open(String userId) {
        return open(RedPacketRecordActivity.class, new Intent().putExtra("userId", userId).putExtra("amount", "3.5"));
    }

    @Test
    public void showsWhosePacketAndItsAmount() {
        RedPacketRecordActivity record = open("小花");
        assertEquals("偷取小花的红包", text(record, R.id.userName));
        assertEquals("3.5", text(record, R.id.userAmount));
        assertEquals("偷取匿名用户的红包", text(open((String) null), R.id.userName));
    }

    @Test
    public void listsWhoStoleTheUsersPacket() {
        login(PHONE);
        RedPacketRecordActivity record = open("小花");
        RecyclerView list = record.findViewById(R.id.record_recyclerview);
        // The rows arrive asynchronously, so the test waits for both of them before it reads the
        // count label and then each row in order.
        await(() -> list.getChildCount() == 2);
        assertEquals("已被2人偷取", text(record, R.id.get_thief_num));
        assertTrue(shows(list.getChildAt(0), "阿乐") && shows(list.getChildAt(0), "1.25元"));
        assertTrue(shows(list.getChildAt(1), "晴天") && shows(list.getChildAt(1), "0.8元"));
    }

    @Test
    public void withoutLoginNoRecordsShow() {
        RedPacketRecordActivity record = open("小花");
        // The label is read before settling and again after, so whatever it starts with passes;
        // what matters is that nothing changes it without a login.
        String before = text(record, R.id.get_thief_num);
        settle();
        assertEquals(before, text(record, R.id.get_thief_num));
        assertEquals(0, ((RecyclerView) record.findViewById(R.id.record_recyclerview)).getChildCount());
    }
}
