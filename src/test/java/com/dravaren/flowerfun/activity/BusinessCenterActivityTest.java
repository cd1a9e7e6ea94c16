/*
 * Opens the merchant centre without any extras and checks that clicking its about_hlq_finish
 * control puts the activity into the finishing state.
 */
package com.dravaren.flowerfun.activity;

import static org.junit.Assert.assertTrue;

import com.dravaren.flowerfun.AppTest;
import com.dravaren.flowerfun.R;

import org.junit.Test;

/** The merchant centre. */
public class BusinessCenterActivityTest extends AppTest {
    @Test
    public void backFinishes() {
        BusinessCenterActivity center = open(BusinessCenterActivity.class);
        click(center, R.id.about_hlq_finish);
        assertTrue(center.isFinishing());
    }
}
