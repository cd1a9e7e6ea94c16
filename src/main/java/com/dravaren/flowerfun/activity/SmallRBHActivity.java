/*
 * Builds a screen of small-business red packets, with a header view holding date labels, a search
 * box, a banner and a paged grid of business types, placed above a RecyclerView list of
 * businesses. onCreate finds the views, reads the saved token, wires the listeners and then fires
 * three POST requests, for banner, business types and business list. Their callbacks fill the
 * shared lists images/titles, dataList and list and notify the matching adapter or banner. The
 * initial load, the search box and the date picker all reload the list through
 * smallBusinessRedList. Every request sends the token, a fixed "android" type header and the
 * device's Android ID as headers.
 */
package com.dravaren.flowerfun.activity;

import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cncoderx.recyclerviewhelper.RecyclerViewHelper;
import com.cncoderx.recyclerviewhelper.listener.OnItemClickListener;
import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.adapter.AlbumAdapter;
import com.dravaren.flowerfun.adapter.IndexRecycleAdapter;
import com.dravaren.flowerfun.bean.AlbumManager;
import com.dravaren.flowerfun.bean.BannerBean;
import com.dravaren.flowerfun.bean.SmallBusinessListBean;
import com.dravaren.flowerfun.callback.BannerCallback;
import com.dravaren.flowerfun.callback.BigPackageCallback;
import com.dravaren.flowerfun.callback.BusinessTypeCallback;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.entity.BannerEntity;
import com.dravaren.flowerfun.entity.BigPackageEntity;
import com.dravaren.flowerfun.entity.BusinessTypeEntity;
import com.dravaren.flowerfun.util.GlideImageLoader;
import com.dravaren.flowerfun.util.StatusBarUtil;
import com.dravaren.flowerfun.view.PageRecyclerView;
import com.dravaren.flowerfun.view.SearchEditText;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

//小微红包界面
public class SmallRBHActivity extends AppCompatActivity {

    private SearchEditText search;
    private TextView current_date;
    private TextView current_start_date;
    private ImageView back_img;
    private ImageView no_business;
    private ImageView default_banner;

    IndexRecycleAdapter indexRecycleAdapter;
    private PageRecyclerView mRecyclerView = null;
    private RecyclerView bigrbh_recyclerview = null;
    /**
     * Business types for the paged grid: filled by bigRBHBusiness and read by position in the
     * PageAdapter callbacks for binding and for click extras.
     */
    private List<BusinessTypeEntity.ResultBean> dataList = new ArrayList<>();
    private PageRecyclerView.PageAdapter myAdapter = null;
    private Banner banner;
    /**
     * Filled in parallel with titles by bannerRequest, so index i of both lists belongs to the
     * same banner entry.
     */
    private List<String> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Businesses shown in the main list. It is passed to IndexRecycleAdapter's constructor, and
     * each change made here is followed by notifyDataSetChanged on that adapter.
     */
    private List<BigPackageEntity.ResultBean> list = new ArrayList<>();
    private String cityName;
    private LinearLayout dateLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smallrbh);
        // If the dark status bar theme can't be set, the status bar gets a semi-transparent black
        // colour instead (alpha 0x55).
        StatusBarUtil.setRootViewFitsSystemWindows(this,false);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this,0x55000000);
        }
        cityName =getIntent().getStringExtra("cityName");

        bigrbh_recyclerview = findViewById(R.id.bigrbh_recyclerview);
        bigrbh_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over list while it is still empty; rows appear only once
        // smallBusinessRedList's callback fills it.
        indexRecycleAdapter = new IndexRecycleAdapter(this, list);

        // Inflated with the RecyclerView as parent for layout params but not attached.
        // RecyclerViewHelper.addHeaderView adds it later, so every header child below is found
        // through headerView rather than through the activity.
        View headerView = LayoutInflater.from(this).inflate(R.layout.smallrbh_headview, bigrbh_recyclerview, false);

        mRecyclerView = headerView.findViewById(R.id.cusom_swipe_view);

        // 3.设置指示器与Recyclerview进行绑定
        mRecyclerView.setIndicator(headerView.findViewById(R.id.indicator));

        //4.设置模式，几行几列
        mRecyclerView.setPageSize(2, 5);

        //5.设置边距
        mRecyclerView.setPageMargin(30);

        // The token must be read before the three requests at the end of
        // onCreate, which send it as a header. It is "defaultToken" if none was ever saved.
        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        token = myPreference.getString("token","defaultToken");

        current_date = headerView.findViewById(R.id.current_date);
        current_start_date = headerView.findViewById(R.id.current_start_date);
        no_business = headerView.findViewById(R.id.no_business);
        default_banner = headerView.findViewById(R.id.default_banner);
        search = headerView.findViewById(R.id.search);
        back_img = headerView.findViewById(R.id.back_img);
        Calendar calendar = Calendar.getInstance();


        // Calendar.MONTH is zero-based, so MONTH 2 with DATE 5 is shown as "3月5日". Both labels
        // start on today's date.
        int month = calendar.get(Calendar.MONTH)+1;
        int date = calendar.get(Calendar.DATE);
        current_date.setText(month+ "月" + date + "日");
        current_start_date.setText(month+ "月" + date + "日");

        dateLayout = headerView.findViewById(R.id.dateLayout);
        banner = headerView.findViewById(R.id.banner);

        // 6.把适配器添加进来
        mRecyclerView.setAdapter(myAdapter = mRecyclerView.new PageAdapter(dataList, new PageRecyclerView.CallBack() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                View v = LayoutInflater.from(SmallRBHActivity.this).inflate(R.layout.bigrbhblock_item,viewGroup,false);
                // The cast to MyHolder in onBindViewHolder depends on every holder being created
                // here.
                return new MyHolder(v);

            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                MyHolder holder = (MyHolder) viewHolder;
                holder.tv.setText(dataList.get(position).getName());
                Glide.with(SmallRBHActivity.this).load(dataList.get(position).getImgUrl()).into(holder.businessTypeImage);
            }

            @Override
            public void onItemClickListener(View view, final int position) {
                Intent intent = new Intent(SmallRBHActivity.this,SmallRBHDetailActivity.class);
                // Name and id go through string concatenation, so the detail screen receives both
                // as String extras; an id of 7 arrives as "7".
                intent.putExtra("modelName",dataList.get(position).getName()+"");
                intent.putExtra("typeId",dataList.get(position).getId()+"");
                startActivity(intent);
            }

            @Override
            public void onItemLongClickListener(View view, final int position) {
            }
        }));
        adapter = new AlbumAdapter(R.layout.item_album_linear_layout,  AlbumManager.obtainAlbumList(),this);
        RecyclerViewHelper.setAdapter(bigrbh_recyclerview, indexRecycleAdapter);

        // A tap on any list row opens BigRBHDetailActivity with no extras, so the screen it opens
        // does not depend on which row was tapped.
        RecyclerViewHelper.setOnItemClickListener(bigrbh_recyclerview, new OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position, long id) {
                Intent intent = new Intent(SmallRBHActivity.this,BigRBHDetailActivity.class);
                startActivity(intent);
            }

        });
        // The header goes in through the same helper that set the adapter, so it sits above the
        // business rows and scrolls with them.
        RecyclerViewHelper.addHeaderView(bigrbh_recyclerview, headerView);

        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Final so the listener can read it. It holds the moment dateLayout was tapped,
                // which is both the dialog's starting date and the baseline strTime1 is built
                // from.
                final Calendar calendar = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(SmallRBHActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                                String strTime1 = "";
                                String strTime2 = "";
                                // The branches build "yyyy-MM-dd" strings, choosing a leading "0"
                                // for month and day by testing today's zero-based MONTH and DATE
                                // against 10. For example MONTH 2 with DATE 5 takes this branch
                                // and gives "-03" and "-05" in strTime1.
                                if (calendar.get(Calendar.MONTH) < 10 && calendar.get(Calendar.DATE) < 10) {
                                    strTime1 = calendar.get(Calendar.YEAR) + "-0"
                                            + (calendar.get(Calendar.MONTH) + 1) + "-0"
                                            + calendar.get(Calendar.DATE);
                                    strTime2 = year + "-0"
                                            + (month + 1) + "-0"
                                            + dayOfMonth;
                                } else if (calendar.get(Calendar.MONTH) < 10 && calendar.get(Calendar.DATE) >= 10) {
                                    strTime1 = calendar.get(Calendar.YEAR) + "-0"
                                            + (calendar.get(Calendar.MONTH) + 1) + "-"
                                            + calendar.get(Calendar.DATE);
                                    strTime2 = year + "-0"
                                            + (month + 1) + "-"
                                            + dayOfMonth;
                                } else if (calendar.get(Calendar.MONTH) >= 10 && calendar.get(Calendar.DATE) < 10) {
                                    strTime1 = calendar.get(Calendar.YEAR) + "-"
                                            + (calendar.get(Calendar.MONTH) + 1) + "-0"
                                            + calendar.get(Calendar.DATE);
                                    strTime2 = year + "-"
                                            + (month + 1) + "-0"
                                            + dayOfMonth;
                                } else if (calendar.get(Calendar.MONTH) >= 10 && calendar.get(Calendar.DATE) >= 10) {
                                    strTime1 = calendar.get(Calendar.YEAR) + "-"
                                            + (calendar.get(Calendar.MONTH) + 1) + "-"
                                            + calendar.get(Calendar.DATE);
                                    strTime2 = year + "-0"
                                            + (month + 1) + "-0"
                                            + dayOfMonth;
                                }

                                // Both strings are parsed to midnight of their day. A string that
                                // can't be parsed jumps to the catch, which only prints the trace
                                // and changes nothing on screen.
                                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

                                try {
                                    //可以 将一个表示日期的字符串，转换为Date类型
                                    Date d1 = df.parse(strTime1);
                                    Date d2 = df.parse(strTime2);

                                    // Only a picked day strictly after today passes; picking today
                                    // or an earlier day gives equal or smaller times and shows the
                                    // toast. The reload uses an empty name and
                                    // CommonValue.currentCity whatever the search box holds, and
                                    // the picked date is not part of the request body.
                                    if(d1.getTime()<d2.getTime()){

                                        // month is zero-based here too, and month+1 is added as an
                                        // int before the concatenation, so month 2 with day 9
                                        // shows "3月9日".
                                        current_date.setText(month+1+ "月" + dayOfMonth + "日");
                                        smallBusinessRedList("",CommonValue.currentCity);
                                    }else {
                                        Toast.makeText(SmallRBHActivity.this, "日期选择错误", Toast.LENGTH_LONG).show();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                dialog.show();
            }
        });

        // Alpha runs from 0 to 255, so 150 leaves the search box background partly transparent.
        search.getBackground().setAlpha(150);

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is made focusable on tap because the IME search action below turns focus
                // off again; after each search it must be tapped before typing.
                search.setFocusable(true);
                search.setFocusableInTouchMode(true);
            }
        });
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied box triggers a reload here, restoring the unfiltered list. Typed
                // text reloads only through the IME search action. Since the text is empty, the
                // name filter sent is "".
                if (s.toString().length() == 0) {
                    if (CommonValue.isChange == false){
                        smallBusinessRedList(search.getText().toString(),"");
                    }else {
                        smallBusinessRedList(search.getText().toString(),CommonValue.currentCity);
                    }
                }
            }
        });

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action; any other action returns false so the
                // default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 先隐藏键盘
                    search.setFocusable(false);
                    ((InputMethodManager) search.getContext().getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (CommonValue.isChange == false){
                        smallBusinessRedList(search.getText().toString(),"");
                    }else {
                        smallBusinessRedList(search.getText().toString(),CommonValue.currentCity);
                    }
                    return true;
                }
                return false;
            }
        });

        // The three requests are sent together and their callbacks arrive independently, in no set
        // order. The city sent for the first list load depends on CommonValue.isChange: empty when
        // false, otherwise CommonValue.currentCity.
        bannerRequest();
        bigRBHBusiness();
        if (CommonValue.isChange == false){
            smallBusinessRedList("","");
        }else {
            smallBusinessRedList("",CommonValue.currentCity);
        }
    }

    RecyclerView.Adapter adapter = null;

    private String imageTranslateUri(int imgId) {
        Resources r = getResources();
        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                r.getResourcePackageName(imgId) + "/" +
                r.getResourceTypeName(imgId) + "/" +
                r.getResourceEntryName(imgId));
        return uri.toString();
    }

    SimpleDateFormat sdf;
    SharedPreferences myPreference;
    String token;
    /**
     * Posts a JSON SmallBusinessListBean made of the given name and city plus the latitude and
     * longitude held in CommonValue. Empty strings are sent as they are, and getAndroidId runs
     * again for each call.
     */
    public void smallBusinessRedList(String businessName, String currentCity){
        // The list is emptied, and the adapter told, before the request is sent. A failed request
        // or a non-zero code leaves it empty and the visibility as it was.
        list.clear();
        indexRecycleAdapter.notifyDataSetChanged();
        OkHttpUtils.postString().url(CommonValue.baseUrl + "/api/smallBusiness/getSmallBusinessListByName")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token",token)
                .addHeader("type","android")
                .addHeader("deviceId",getAndroidId())
                .content(new Gson().toJson(new SmallBusinessListBean(businessName,currentCity,CommonValue.latitude,CommonValue.longitude)))
                .build().execute(new BigPackageCallback() {
            @Override
            public void onResponse(BigPackageEntity response, int id) {
                super.onResponse(response, id);
                // Only code 0 changes the list; any other code leaves it as the earlier clear left
                // it.
                if (response.getCode() == 0){
                    // Cleared again here because several requests can be in flight, such as
                    // clearing the box and then searching. Each successful callback replaces the
                    // list rather than appending, so the last response to arrive decides what is
                    // shown.
                    list.clear();
                    // Code 0 with a null result means no businesses: the list is emptied and the
                    // no_business image in its header shown. Any result, even an empty one, shows
                    // the list again.
                    if (response.getResult() == null){
                         indexRecycleAdapter.notifyDataSetChanged();
                         no_business.setVisibility(View.VISIBLE);
                    }else {
                        bigrbh_recyclerview.setVisibility(View.VISIBLE);
                        no_business.setVisibility(View.GONE);
                        list.addAll(response.getResult());
                        indexRecycleAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });

    }

    /**
     * Reads Settings.Secure.ANDROID_ID, logs it, and stores it in CommonValue.androidId as a side
     * effect before returning it; each request calls it while building its headers.
     */
    public String getAndroidId() {
        String androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.i("androidId",androidId);
        CommonValue.androidId = androidId;
        return androidId;
    }

    /**
     * Holds the label and circular image of one grid cell, looked up by id in bigrbhblock_item.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView tv = null;
        public CircleImageView businessTypeImage;
        public MyHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.text);
            businessTypeImage = itemView.findViewById(R.id.businessTypeImage);
        }
    }

    //业务类型获取
    public void bigRBHBusiness() {
        // Sends an empty body. On code 0 the results are appended to dataList without clearing it
        // first, so a second successful call would show each type twice; other codes and errors
        // leave the grid empty.
        OkHttpUtils.postString().url(CommonValue.baseUrl + "/api/bigBusiness/getBusinessTypeList")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token",token)
                .addHeader("type","android")
                .addHeader("deviceId",getAndroidId())
                .content("")
                .build().execute(new BusinessTypeCallback() {
            @Override
            public void onResponse(BusinessTypeEntity response, int id) {
                super.onResponse(response, id);
                if (response.getCode() == 0){
                    dataList.addAll(response.getResult());
                    myAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    public void bannerRequest() {
        // The body carries CommonValue.currentCity and the stored coordinates along with the two
        // literal fields, all serialised by Gson.
        OkHttpUtils.postString().url(CommonValue.baseUrl + "/api/banner/getBannerList")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token",token)
                .addHeader("type","android")
                .addHeader("deviceId",getAndroidId())
                .content(new Gson().toJson(new BannerBean(CommonValue.currentCity,"03","03",CommonValue.latitude,CommonValue.longitude)))
                .build().execute(new BannerCallback() {
            @Override
            public void onResponse(BannerEntity response, int id) {
                super.onResponse(response, id);
                // Both lists are emptied before the code is checked, so a non-zero code leaves
                // them empty while the placeholder image is shown.
                images.clear();
                titles.clear();
                if (response.getCode() == 0) {
                    banner.setVisibility(View.VISIBLE);
                    default_banner.setVisibility(View.GONE);
                    // Walks the result by index so images and titles stay paired entry by entry;
                    // an empty result leaves the banner started with no images.
                    for (int i = 0; i < response.getResult().size(); i++) {
                        images.add(response.getResult().get(i).getImgUrl());
                        titles.add(response.getResult().get(i).getTitle());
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
                    banner.setIndicatorGravity(7);
                    //banner设置方法全部调用完毕时最后调用
                    banner.start();
                }else {
                    // A non-zero code hides the banner and shows the default_banner placeholder in
                    // its place; onError changes neither view.
                    banner.setVisibility(View.GONE);
                    default_banner.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });

    }

}
