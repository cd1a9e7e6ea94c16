/*
 * Checks the push-message screen. It lists the messages for this installation with markup stripped
 * from their texts, leaves out a message not meant for it, and hides the empty view once loaded;
 * back closes the screen.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;

import org.junit.Test;

/** Push messages for this installation. */
public class SystemInfoActivityTest extends AppTest {
    @Test
    public void listsThePushesForThisInstallation() {
        SystemInfoActivity info = open(SystemInfoActivity.class);
        await(() -> shows(info, "新的红包商家入驻"));
        assertTrue(shows(info, "湖畔花园餐厅发红包了。"));
        assertFalse(shows(info, "<"));
        assertTrue(shows(info, "签到提醒"));
        assertFalse(shows(info, "你的优惠券快过期了"));
        assertFalse(info.findViewById(R.id.noMsg).isShown());
    }

    @Test
    public void backFinishes() {
        SystemInfoActivity info = open(SystemInfoActivity.class);
        click(info, R.id.help_back);
        assertTrue(info.isFinishing());
    }
}
