/*
 * Walks the home list once. Titles and screens are parallel arrays, so entry i must read titles[i]
 * and, when clicked, start screens[i].
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;

import org.junit.Test;

/** The home's entries, each titled for the screen it opens. */
public class MainActivityTest extends AppTest {
    @Test
    public void eachEntryOpensItsScreen() {
        // Adding, removing or reordering a home entry means editing both arrays at the same index,
        // or every later position fails; the count check below catches extra or missing entries.
        String[] titles = {"大商户红包", "小微红包", "领券中心", "我的道具", "我的收藏", "消费记录", "兑换记录", "花花报", "帮助中心",
                "红包排行榜", "红包规则", "推送消息", "商家中心", "修改手机号", "关于"};
        Class<?>[] screens = {BigRBHActivity.class, SmallRBHActivity.class, GetQuanCenterActivity.class, MyDaoJuActivity.class,
                MyCollectActivity.class, ConsumptionActivity.class, DuiHuanListActivity.class, HuaHuaPaperActivity.class,
                HelpActivity.class, RankActivity.class, RedPacketRuleActivity.class, SystemInfoActivity.class,
                BusinessCenterActivity.class, ModifyPhoneActivity.class, AboutHLQActivity.class};
        MainActivity main = open(MainActivity.class);
        ListView list = main.findViewById(R.id.list);
        assertEquals(titles.length, list.getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], list.getItemAtPosition(i).toString());
            // A click with a null view passes position i and id i to the list's item click
            // handling.
            list.performItemClick(null, i, i);
            assertEquals(screens[i].getName(), started(main).getComponent().getClassName());
        }
    }
}
