/*
 * Collects a delivery address, name and phone and submits a product exchange. onCreate reads the
 * token, the points amount and the product ID passed in the intent, then wires the button. Each
 * click posts one exchange request. Its callback either closes the screen on success or shows the
 * server's message.
 */
package com.dravaren.flowerfun.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.bean.ExchangeBean;
import com.dravaren.flowerfun.callback.GoodsExchangeCallback;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.entity.ExchangeEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.MediaType;

public class WritePeopleInfoActivity extends AppCompatActivity {
    private EditText address;
    private EditText userName;
    private EditText userPhone;
    private Button exchange;
    private double qudouNumber;
    private int productId;
    String token;
    SharedPreferences myPreference;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_edittext);
        myPreference = getSharedPreferences("getToken", Activity.MODE_PRIVATE);
        token = myPreference.getString("token", "defaultToken");
        Intent intent=getIntent();
        // Both extras default to 0 when the caller omits them, and that 0 is sent unchanged.
        qudouNumber=intent.getDoubleExtra("qudouNum",0);
        productId=intent.getIntExtra("productId",0);
        address=findViewById(R.id.address);
        userName=findViewById(R.id.userName);
        userPhone=findViewById(R.id.userPhone);
        exchange=findViewById(R.id.exchange);
        exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the values captured in onCreate; the text fields are read only inside
                // exchange, at click time.
                exchange(qudouNumber, productId);
            }
        });


    }

    public void exchange(double qudouNum, int productId){
        OkHttpUtils
                .postString()
                .url(CommonValue.baseUrl+"/api/product/exchangeProduct")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token",token)
                .addHeader("type","android")
                .addHeader("deviceId", getAndroidId())
                .content(new Gson().toJson(new ExchangeBean(address.getText().toString(),userPhone.getText().toString(),qudouNum,productId,userName.getText().toString())))
                .build()
                .execute(new GoodsExchangeCallback() {
                    @Override
                    public void onResponse(ExchangeEntity entity, int id) {
                        super.onResponse(entity, id);
                        // Code 0 shows a toast and finishes back to the caller; any other code
                        // keeps the form open so the user can edit it and send again.
                        if (entity.getCode()==0){
                            Toast.makeText(WritePeopleInfoActivity.this, "兑换成功", Toast.LENGTH_LONG).show();
                            finish();
                        }else {
                            // Concatenating with "" turns a null message into the text "null"
                            // instead of failing.
                            Toast.makeText(WritePeopleInfoActivity.this, ""+entity.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }
                });
    }


    //获取androidId
    public String getAndroidId(){
        String androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.i("androidId",androidId);
        // Also stores the ID in the shared static that other screens, such as the push list, send
        // as their deviceId header.
        CommonValue.androidId=androidId;
        return androidId;
    }
}
