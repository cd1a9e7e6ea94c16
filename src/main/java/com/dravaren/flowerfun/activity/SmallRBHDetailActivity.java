/*
 * Inherits all screen behaviour and swaps only the endpoint path that typeListPath returns for the
 * small-business one.
 */
package com.dravaren.flowerfun.activity;

/**
 * The three tabs of BigRBHDetailActivity for the small businesses of one type, opened from SmallRBHActivity's type grid
 * without a time range.
 */
public class SmallRBHDetailActivity extends BigRBHDetailActivity {
    @Override
    protected String typeListPath() {
        return "/api/smallBusiness/getSmallBusinessByType";
    }
}
