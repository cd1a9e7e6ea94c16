/*
 * Checks the red packet ranking. First place is shown in the screen's header, and its list row
 * hides its own name and amount. Second and third place get badge images, and from fourth on a
 * rank number shows. Because rows are recycled, binding a later rank into the holder used for
 * first place must make the hidden views visible again.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;

import org.junit.Test;

public class RankActivityTest extends AppTest {
    /**
     * Waits for the holder at the position to be bound, since the ranking loads asynchronously.
     */
    private static View row(RankActivity rank, int position) {
        RecyclerView list = rank.findViewById(R.id.recycler_view);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void firstPlaceShowsInTheHeaderNotInTheList() {
        RankActivity rank = open(RankActivity.class);
        // The header fields are read from the activity, while the same ids inside row 0 are GONE,
        // so first place is not shown twice.
        View first = row(rank, 0);
        assertEquals("阿乐", text(rank, R.id.userName));
        assertEquals("4.35元", text(rank, R.id.total_amount));
        assertEquals(View.GONE, first.findViewById(R.id.userName).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.total_amount).getVisibility());
    }

    @Test
    public void secondAndThirdGetBadgesAndTheFourthReadsRankFour() {
        RankActivity rank = open(RankActivity.class);
        View second = row(rank, 1), third = row(rank, 2), fourth = row(rank, 3);
        assertTrue(shows(second, "小花") && shows(second, "2.5元"));
        assertEquals(View.VISIBLE, second.findViewById(R.id.level_img).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.level_text).getVisibility());
        assertTrue(shows(third, "晴天") && shows(third, "0.8元"));
        assertEquals(View.VISIBLE, third.findViewById(R.id.level_img2).getVisibility());
        // Position 3 is fourth place, which shows the number "4" in place of a badge.
        assertEquals("4", text(fourth, R.id.level_text));
        assertTrue(fourth.findViewById(R.id.level_text).isShown());
        assertTrue(shows(fourth, "匿名用户") && shows(fourth, "0.5元"));
    }

    @Test
    public void theEmptyFirstRowReusedForARankShowsItsEntry() {
        RankActivity rank = open(RankActivity.class);
        RecyclerView list = rank.findViewById(R.id.recycler_view);
        row(rank, 0);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        // Rebinds row 0's holder with position 3's data: any view hidden for first place, such as
        // the avatar and the divider, must be set visible again, or recycled rows would lose them.
        list.getAdapter().bindViewHolder(holder, 3);
        assertTrue(shows(holder.itemView, "匿名用户") && shows(holder.itemView, "0.5元"));
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.level_logo).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.line).getVisibility());
    }

    @Test
    public void anonymousUserGetsTheHolderAvatar() {
        ImageView avatar = row(open(RankActivity.class), 3).findViewById(R.id.level_logo);
        // The fourth entry is the anonymous user; its avatar must still receive a drawable.
        await(() -> avatar.getDrawable() != null);
    }

    @Test
    public void backFinishes() {
        RankActivity rank = open(RankActivity.class);
        click(rank, R.id.about_hlq_finish);
        assertTrue(rank.isFinishing());
    }
}
