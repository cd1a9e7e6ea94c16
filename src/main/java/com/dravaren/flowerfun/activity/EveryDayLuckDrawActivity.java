/*
 * Shows the luck-draw layout and opens the draw-record screen when its record image is tapped; the
 * activity keeps no other state.
 */
package com.dravaren.flowerfun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.dravaren.flowerfun.R;

public class EveryDayLuckDrawActivity extends AppCompatActivity {

    private ImageView luckDrawRecord;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.luckdraw);

        // The layout must be set first, or this lookup finds no view and the listener call below
        // fails.
        luckDrawRecord = findViewById(R.id.luckDrawRecord);

        luckDrawRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Explicit intent with no extras.
                Intent intent = new Intent(EveryDayLuckDrawActivity.this, LuckDrawRecordActivity.class);
                startActivity(intent);
            }
        });
    }
}
