/*
 * Shows one business's detail screen and the actions on it. onCreate reads the businessId,
 * cityName and shopPic extras, binds the views and click handlers, then calls getBusinessInfo.
 * That call's success callback fills the banner, text fields, comment list, rating and collect
 * icons, and stores the phone number and coordinates. It then chains into getBusinessList, which
 * fills the horizontal list of other businesses. Every request is a JSON POST built with
 * OkHttpUtils that carries the token, an "android" type and the device id as headers, while
 * sharing goes to WeChat through the registered IWXAPI.
 */
package com.dravaren.flowerfun.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.adapter.AutoPollAdapter;
import com.dravaren.flowerfun.adapter.BusinessDetailRecycleAdapter;
import com.dravaren.flowerfun.bean.BusinessInfo;
import com.dravaren.flowerfun.bean.BusinessList;
import com.dravaren.flowerfun.callback.BigPacketDayCallback;
import com.dravaren.flowerfun.callback.BusinessDetailCallback;
import com.dravaren.flowerfun.callback.BusinessListCallback;
import com.dravaren.flowerfun.callback.CollectCallback;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.entity.BigPacketEntity;
import com.dravaren.flowerfun.entity.BusinessInfoEntity;
import com.dravaren.flowerfun.entity.BusinessListEntity;
import com.dravaren.flowerfun.entity.CollectEntity;
import com.dravaren.flowerfun.util.AutoPollRecyclerView;
import com.dravaren.flowerfun.util.GlideImageLoader;
import com.dravaren.flowerfun.view.RotateTextView;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Implements INaviInfoCallback so it can pass itself to showRouteActivity when the address is
 * tapped; every callback in this class is left empty.
 */
public class BusinessDetailActivity extends AppCompatActivity implements INaviInfoCallback {

    private Banner banner;
    /**
     * Only one of these two icons is meant to be visible: tapping collect saves the business,
     * tapping collect1 cancels it, and each success callback swaps which one shows.
     */
    private ImageView collect, collect1;
    private TextView shopName, current_address;
    private ImageView default_image;
    private TextView yingyeTime;
    private TextView how_comment;
    private TextView shop_desc;
    private ImageView default_banner;
    /**
     * images and titles are parallel lists handed to the banner, so a banner position also indexes
     * images; getBusinessInfo appends to them and nothing in this class clears them.
     */
    private List<String> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ScrollView scrollview;
    private RelativeLayout tousuLayout;
    private Button contact_business;
    private ViewFlipper viewFlipper;

    /**
     * Assigned the same view as recycler_view in onCreate; this field gets the adapter and layout
     * manager, and is the one hidden when the list request fails.
     */
    RecyclerView recyclerView;

    BusinessDetailRecycleAdapter businessDetailRecycleAdapter;
    private List<BusinessListEntity.ResultBean> list = new ArrayList<>();
    private RecyclerView recycler_view;
    SharedPreferences myPreference;
    String token;
    /**
     * businessId comes from the launching intent and is the body of every business request;
     * cityName is only used when CommonValue.isChange is true.
     */
    private String businessId,cityName;
    /**
     * Stay 0 until getBusinessInfo succeeds, then serve as the navigation end point and as the
     * location sent by getBusinessList.
     */
    private double longitude, latitude;
    /**
     * Filled from the info response; the two dial handlers read it at tap time, not when they are
     * set up.
     */
    private String telephone;
    private RotateTextView rotateText;
    private Button bigPacketDay;

    /**
     * Shared by reference with AutoPollAdapter, so appending to it and notifying the adapter is
     * how the scrolling comment view gets its data.
     */
    private List<BusinessInfoEntity.ResultBean.CommonsBean> commonsBeanList = new ArrayList<>();
    /**
     * Refilled on each successful red-packet request and handed to MultiActivity.
     */
    private List<BigPacketEntity.DaysBean> daysBeanList=new ArrayList<>();
    /**
     * Rating copied from the info response so CommonListActivity can receive it as an extra.
     */
    private double fraction;
    private String shopPic;
    private RelativeLayout commonArea;
    private ImageView finish_detail;
    private TextView content;
    AutoPollAdapter adapter;
    private ImageView share;
    /**
     * Built on first use by showDialog and then reused for later shares.
     */
    private Dialog mShareDialog;
    private AutoPollRecyclerView autoPollRecyclerView;
    IWXAPI mWxApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.businessdetail);
        // The API must be created and registered before wechatShare can send any request through
        // it.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID",true);
        mWxApi.registerApp("YOUR_WX_APP_ID");

        myPreference=getSharedPreferences("getToken", MODE_PRIVATE);
        // The token is "defaultToken" if nothing was stored under "token". It is sent as-is in the
        // "token" header of every request.
        token = myPreference.getString("token", "defaultToken");
        // The views below must be bound before getBusinessInfo runs at the end of onCreate,
        // because its callback writes into them.
        rotateText = findViewById(R.id.rotateText);
        Intent intent = getIntent();
        businessId = intent.getStringExtra("businessId");
        cityName=intent.getStringExtra("cityName");
        shopPic = intent.getStringExtra("shopPic");
        banner = findViewById(R.id.banner);
        collect = findViewById(R.id.collect);
        collect1 = findViewById(R.id.collect1);
        shopName = findViewById(R.id.shopName);
        default_image = findViewById(R.id.default_image);
        current_address = findViewById(R.id.current_address);
        yingyeTime = findViewById(R.id.yingyeTime);
        how_comment = findViewById(R.id.how_comment);
        shop_desc = findViewById(R.id.shop_desc);
        default_banner = findViewById(R.id.default_banner);
        scrollview = findViewById(R.id.scrollview);
        tousuLayout = findViewById(R.id.tousuLayout);
        contact_business = findViewById(R.id.contact_business);
        commonArea = findViewById(R.id.commonArea);
        bigPacketDay = findViewById(R.id.bigPacketDay);
        finish_detail = findViewById(R.id.finish_detail);
        finish_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        content = findViewById(R.id.content);
        share = findViewById(R.id.share);

        viewFlipper = findViewById(R.id.vf);
        recycler_view = findViewById(R.id.recycler_view);
        // Same id as the line above, so both fields refer to one RecyclerView.
        recyclerView = findViewById(R.id.recycler_view);
        autoPollRecyclerView = findViewById(R.id.rv_recycleView);
        // The adapter holds the still-empty commonsBeanList; rows appear only after
        // getBusinessInfo appends comments and calls notifyDataSetChanged.
        adapter = new AutoPollAdapter(this,commonsBeanList);
        autoPollRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        autoPollRecyclerView.setAdapter(adapter);
        // Starts the automatic scrolling right away, even though there is nothing to show until
        // the comments load.
        autoPollRecyclerView.start();
        businessDetailRecycleAdapter = new BusinessDetailRecycleAdapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The orientation is changed on the same manager object already attached, so the business
        // list scrolls horizontally.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setAdapter(businessDetailRecycleAdapter);

        // Keeps the nested list from taking focus, since a focused child can make the ScrollView
        // jump to it; scrollTo(0, 0) then holds the screen at the top.
        recycler_view.setFocusable(false);
        scrollview.scrollTo(0, 0);

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(BusinessDetailActivity.this, SeeBigPicActivity.class);
                // The position indexes images, which is the list the banner was started with, so
                // each click opens the photo shown at that moment.
                intent.putExtra("imgUrl", images.get(position));
                startActivity(intent);
            }
        });

        tousuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call, so no call permission is needed.
                Intent intent = new Intent(
                        Intent.ACTION_DIAL, Uri
                        .parse("tel:" + telephone));
                startActivity(intent);

            }
        });

        contact_business.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same dial action as the complaint area, using the same stored telephone.
                Intent intent = new Intent(
                        Intent.ACTION_DIAL, Uri
                        .parse("tel:" + telephone));
                startActivity(intent);
            }
        });

        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success the callback hides this icon and shows collect1; if the request fails
                // or returns a non-zero code, the icons stay as they are.
                collectBusiness(businessId);
            }
        });

        collect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reverse of the collect handler: on code 0 collect shows again and collect1 is
                // hidden.
                collectCancelBusiness(businessId);
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        bigPacketDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fetches the red-packet days for this business; the next screen opens only when
                // the reply has code 0.
                redPacketDay(businessId);
            }
        });

        current_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start point comes from the shared CommonValue coordinates, the end point
                // from the shown address and the coordinates stored by getBusinessInfo; there are
                // no waypoints, the mode is driving, and this activity is the callback.
                Poi startPoi = new Poi("", new LatLng(CommonValue.latitude, CommonValue.longitude), "");
                Poi endPoi = new Poi(current_address.getText().toString(), new LatLng(latitude, longitude), "");
                AmapNaviPage.getInstance().showRouteActivity(BusinessDetailActivity.this, new AmapNaviParams(startPoi, null, endPoi, AmapNaviType.DRIVER), BusinessDetailActivity.this);
            }
        });


        commonArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(BusinessDetailActivity.this,CommonListActivity.class);
                // The cast to Serializable holds because the field is an ArrayList; the list
                // passed is the one filled from the info response.
                intent.putExtra("commenList", (Serializable) commonsBeanList);
                intent.putExtra("businessId", businessId);
                intent.putExtra("fraction",fraction);
                startActivity(intent);
            }
        });

        // Starts the load chain: info first, then the business list from inside its success
        // callback.
        getBusinessInfo(businessId);
    }

    private String imageTranslateUri(int id) {
        return Uri.parse(
                "android.resource://"
                        + getResources().getResourcePackageName(id) + "/"
                        + getResources().getResourceTypeName(id) + "/"
                        + getResources().getResourceEntryName(id)).toString();
    }

    /**
     * Posts {businessId} to the save-collect endpoint; success is judged only by code 0, and
     * errors are left to the base callback.
     */
    public void collectBusiness(String businessId) {
        OkHttpUtils
                .postString()
                .url(CommonValue.baseUrl + "/api/userCollect/saveUserCollect")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .addHeader("type", "android")
                .addHeader("deviceId", getAndroidId())
                .content(
                        new Gson().toJson(new BusinessInfo(businessId)))
                .build()
                .execute(new CollectCallback() {
                    @Override

                    public void onResponse(CollectEntity collectEntity, int id) {
                        super.onResponse(collectEntity, id);
                        if (collectEntity.getCode() == 0) {

                            collect1.setVisibility(View.VISIBLE);
                            collect.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);


                    }

                });
    }

    /**
     * Posts the business id to the red-packet-day endpoint and, on code 0, opens MultiActivity
     * with the returned days.
     */
    public void redPacketDay(String businessId) {
        OkHttpUtils
                .postString()
                .url(CommonValue.baseUrl + "/api/redpacketDayController/getUserRedpacketDay")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .addHeader("type", "android")
                .addHeader("deviceId", getAndroidId())
                .content(
                        new Gson().toJson(new BusinessInfo(businessId)))
                .build()
                .execute(new BigPacketDayCallback() {
                    @Override

                    public void onResponse(BigPacketEntity bigPacketEntity, int id) {
                        super.onResponse(bigPacketEntity, id);
                        if (bigPacketEntity.getCode() == 0) {

                            // Clearing first means repeated taps replace the days rather than
                            // stacking copies of them.
                            daysBeanList.clear();
                            daysBeanList.addAll(bigPacketEntity.getDays());
                            Intent intent=new Intent(BusinessDetailActivity.this,MultiActivity.class);
                            intent.putExtra("daysBeanList", (Serializable) daysBeanList);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);


                    }

                });
    }

    /**
     * Posts to the same save-collect endpoint and body as collectBusiness, but chooses the icons
     * by the reply's message text instead of its code.
     */
    public void isCollectBusiness(String businessId) {
        OkHttpUtils
                .postString()
                .url(CommonValue.baseUrl + "/api/userCollect/saveUserCollect")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .addHeader("type", "android")
                .addHeader("deviceId", getAndroidId())
                .content(
                        new Gson().toJson(new BusinessInfo(businessId)))
                .build()
                .execute(new CollectCallback() {
                    @Override

                    public void onResponse(CollectEntity collectEntity, int id) {
                        super.onResponse(collectEntity, id);
                        // The icons change only when the message equals this exact text; any other
                        // message leaves them as they are.
                        if (collectEntity.getMsg().equals("您已收藏过该商家")) {

                            collect1.setVisibility(View.VISIBLE);
                            collect.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);


                    }

                });
    }

    /**
     * Posts {businessId} to the cancel-collect endpoint and, on code 0, shows collect again.
     */
    public void collectCancelBusiness(String businessId) {
        OkHttpUtils
                .postString()
                .url(CommonValue.baseUrl + "/api/userCollect/cancelUserCollect")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .addHeader("type", "android")
                .addHeader("deviceId", getAndroidId())
                .content(
                        new Gson().toJson(new BusinessInfo(businessId)))
                .build()
                .execute(new CollectCallback() {
                    @Override

                    public void onResponse(CollectEntity collectEntity, int id) {
                        super.onResponse(collectEntity, id);
                        if (collectEntity.getCode() == 0) {

                            collect1.setVisibility(View.GONE);
                            collect.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);


                    }

                });
    }

    /**
     * Sends the city name and coordinates as a BusinessList JSON body; the reply fills the
     * horizontal list or, on a non-zero code, swaps it for the default image.
     */
    public void getBusinessList(String cityName,double latitude,double longitude) {
        OkHttpUtils
                .postString()
                .url(CommonValue.baseUrl + "/api/bigBusiness/getBigBusinessList")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .addHeader("type", "android")
                .addHeader("deviceId", getAndroidId())
                .content(
                        new Gson().toJson(new BusinessList(cityName,latitude,longitude)))
                .build()
                .execute(new BusinessListCallback() {
                    @Override

                    public void onResponse(BusinessListEntity businessListEntity, int id) {
                        super.onResponse(businessListEntity, id);
                        if (businessListEntity.getCode() == 0) {

                            // Results are appended without clearing, so each successful call adds
                            // to what is already shown; the adapter holds this same list, and the
                            // notify redraws it.
                            list.addAll(businessListEntity.getResult());
                            businessDetailRecycleAdapter.notifyDataSetChanged();

                        } else {
                            recyclerView.setVisibility(View.GONE);
                            default_image.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                });
    }

    /**
     * Loads the full detail for one business. Only a reply with code 0 changes the screen, and
     * that branch also starts the chained getBusinessList call.
     */
    public void getBusinessInfo(String businessId) {
        OkHttpUtils
                .postString()
                .url(CommonValue.baseUrl + "/api/bigBusiness/getBigBusinessInfo")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .addHeader("type", "android")
                .addHeader("deviceId", getAndroidId())
                .content(
                        new Gson().toJson(new BusinessInfo(businessId)))
                .build()
                .execute(new BusinessDetailCallback() {
                    @Override

                    public void onResponse(BusinessInfoEntity businessInfoEntity, int id) {
                        super.onResponse(businessInfoEntity, id);
                        if (businessInfoEntity.getCode() == 0) {

                            banner.setVisibility(View.VISIBLE);
                            default_banner.setVisibility(View.GONE);
                            // Each album photo URL is appended with the same fixed title, keeping
                            // images and titles the same length.
                            for (int i = 0; i < businessInfoEntity.getResult().getAlbums().size(); i++) {
                                images.add(businessInfoEntity.getResult().getAlbums().get(i).getPhotoUrl());
                                titles.add("商家广告");
                            }
                            // With no album photos the banner falls back to the shopPic extra, so
                            // it always has at least one item to show.
                            if (images.size() == 0) {
                                images.add(shopPic);
                                titles.add("商家广告");
                            }

                            //设置banner样式
                            banner.setBannerStyle(4);
                            //设置图片加载器
                            banner.setImageLoader(new GlideImageLoader());
                            //设置图片集合
                            banner.setImages(images);
                            //设置banner动画效果
                            banner.setBannerAnimation(Transformer.DepthPage);
                            //设置标题集合（当banner样式有显示title时）
                            banner.setBannerTitles(titles);
                            //设置自动轮播
                            banner.isAutoPlay(true);
                            //设置轮播时间
                            banner.setDelayTime(1500);
                            //设置指示器位置（当banner模式中有指示器时）
                            banner.setIndicatorGravity(6);
                            //banner设置方法全部调用完毕时最后调用
                            banner.start();

                            // Concatenating with "" turns the value into a String; a null field
                            // would be shown as the text null.
                            shopName.setText(businessInfoEntity.getResult().getBusinessInfo().getBusinessName() + "");
                            // Start and end times are joined with a dash, so values 9:00 and 21:00
                            // display as 9:00-21:00.
                            yingyeTime.setText(businessInfoEntity.getResult().getBusinessInfo().getWorkStarttime() + "" + "-" + businessInfoEntity.getResult().getBusinessInfo().getWorkEndtime());
                            // A comment count of 12 displays as 12次评价.
                            how_comment.setText(businessInfoEntity.getResult().getBusinessInfo().getCommonNum() + "次评价");
                            current_address.setText(businessInfoEntity.getResult().getBusinessInfo().getAdress() + "");
                            shop_desc.setText(businessInfoEntity.getResult().getBusinessInfo().getBusinessAbstract() + "");
                            // Phone and coordinates are kept in fields because the dial and
                            // navigation handlers read them later.
                            telephone = businessInfoEntity.getResult().getBusinessInfo().getBusinessPhone();
                            longitude = businessInfoEntity.getResult().getBusinessInfo().getLongitude();
                            latitude = businessInfoEntity.getResult().getBusinessInfo().getLatitude();
                            if (businessInfoEntity.getResult() != null) {
                                // The preview shows only the first comment, and only when the list
                                // is not empty; otherwise content keeps its layout text.
                                if (businessInfoEntity.getResult().getCommons().size() != 0) {
                                    content.setText(businessInfoEntity.getResult().getCommons().get(0).getContent() + "");
                                }
                            }
                            // Appending to the list the scrolling adapter holds, then notifying
                            // it, makes the comments appear in the auto-scrolling view.
                            commonsBeanList.addAll(businessInfoEntity.getResult().getCommons());
                            adapter.notifyDataSetChanged();
                            fraction = businessInfoEntity.getResult().getBusinessInfo().getFraction();
                            // A rating of 4.5 displays as ——4.5分——; the same value is kept in
                            // fraction for the comment list screen.
                            rotateText.setText("——" + businessInfoEntity.getResult().getBusinessInfo().getFraction() + "分——");
                            // A collect status of "01" shows collect1; any other value shows
                            // collect.
                            if (businessInfoEntity.getResult().getBusinessInfo().getCollectStatus().equals("01")) {
                                collect1.setVisibility(View.VISIBLE);
                                collect.setVisibility(View.GONE);
                            } else {
                                collect1.setVisibility(View.GONE);
                                collect.setVisibility(View.VISIBLE);
                            }

                            // Called here, after latitude and longitude are set, so the list
                            // request uses this business's coordinates; the city name is sent only
                            // when CommonValue.isChange is true, otherwise an empty string.
                            if(!CommonValue.isChange){
                                getBusinessList("",latitude,longitude);
                            }else{
                                getBusinessList(cityName,latitude,longitude);
                            }


                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);


                    }

                });
        // Runs as soon as the info request has been sent, without waiting for its reply.
        viewFlipper.startFlipping();

    }

    //获取androidId
    public String getAndroidId() {
        String aID = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.i("androidId", aID);
        CommonValue.androidId = aID;
        return aID;
    }

    private void showDialog() {
        // The dialog is built only on the first tap; later taps show the same instance.
        if (mShareDialog == null) {
            initShareDialog();
        }
        mShareDialog.show();
    }

    /**
     * Builds the bottom sheet: it is full width with its height set by the content, and it closes
     * on an outside touch or the back key. The two share entries pass scene flag 0 or 1 to
     * wechatShare.
     */
    private void initShareDialog() {
        mShareDialog = new Dialog(this, R.style.dialog_bottom_full);
        mShareDialog.setCanceledOnTouchOutside(true);
        mShareDialog.setCancelable(true);
        Window window = mShareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(this, R.layout.lay_share, null);
        TextView weChatFriend = view.findViewById(R.id.wechat_friend);
        TextView weChatCircle = view.findViewById(R.id.wechat_cicle);
        weChatFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatShare(0);
            }
        });
        weChatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatShare(1);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only if the dialog exists and is showing, so a repeated tap does
                // nothing.
                if (mShareDialog != null && mShareDialog.isShowing()) {
                    mShareDialog.dismiss();
                }
            }
        });
        window.setContentView(view);
        // Applied after setContentView so the width and height take effect on the inflated layout.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shares a bundled image, not data about this business: the full bitmap becomes the message
     * body and a 100 by 100 copy becomes the thumbnail.
     */
    private void wechatShare(int flag) {

        Bitmap topic = BitmapFactory.decodeResource(getResources(), R.mipmap.xcx);
        //初始化 WXImageObject 和 WXMediaMessage 对象
        WXImageObject imgObj = new WXImageObject(topic);
        WXMediaMessage weChatMsg = new WXMediaMessage();
        weChatMsg.mediaObject = imgObj;
        //生成缩略图
        Bitmap thumbBp = Bitmap.createScaledBitmap(topic, 100, 100, true);
        // The full-size bitmap is recycled only after the thumbnail has been scaled from it, and
        // it is not used again in this method.
        topic.recycle();
        weChatMsg.setThumbImage(thumbBp);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds gives each share request its own transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis()); //transaction字段用于唯一标识一个请求
        req.message = weChatMsg;
        // Flag 0 targets a chat session; any other value targets the timeline.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口发送数据到微信
        mWxApi.sendReq(req);
    }

    /**
     * The navigation callbacks from here on are empty, so route events do not change this screen.
     */
    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onExitPage(int i) {

    }

    @Override
    public void onStrategyChanged(int i) {

    }

    @Override
    public View getCustomNaviView() {
        // Returning null supplies no custom view to the navigation page; getCustomNaviBottomView
        // below does the same.
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }
}
