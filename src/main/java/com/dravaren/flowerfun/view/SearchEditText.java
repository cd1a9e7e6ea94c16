/*
 * Plain EditText subclass adding no behavior in code; the search key comes from layout attributes.
 */
package com.dravaren.flowerfun.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The search box of the business lists. Its layout sets imeOptions="actionSearch".
 */
public class SearchEditText extends EditText {
    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
