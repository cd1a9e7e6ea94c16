/*
 * Shows one image full-size, loaded by Glide from the URL passed in the "imgUrl" intent extra.
 */
package com.dravaren.flowerfun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravaren.flowerfun.R;

public class SeeBigPicActivity extends AppCompatActivity {
    private ImageView bigImage;
    private String imgUrl;
    private Intent intent;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seebigimag);
        bigImage =findViewById(R.id.bigImage);
        intent = getIntent();
        imgUrl =intent.getStringExtra("imgUrl");
        // Glide.with(this) ties the load to this activity's lifecycle, and the image is fetched
        // asynchronously into bigImage.
        Glide.with(this).load(imgUrl).into(bigImage);
    }
}
