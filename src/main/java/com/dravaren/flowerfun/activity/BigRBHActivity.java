/*
 * Shows a screen of businesses for a date range, headed by a banner, a paged grid of business
 * types, a date picker and a search box. onCreate builds the header, wires its listeners, reads
 * the token from preferences, and then starts three POST requests. bannerRequest fills the banner,
 * bigRBHBusiness fills dataList for the type grid, and bigBusinessRedList fills list for the main
 * recycler. chooseDate holds the end of the range and is shared by the date picker, the search box
 * and the type-grid click. CommonValue.isChange decides whether the search and initial loads send
 * CommonValue.currentCity or an empty city.
 */
package com.dravaren.flowerfun.activity;

import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Context;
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
import com.dravaren.flowerfun.bean.BigBusinessListBean;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * The activity owns all state for this screen; every network callback writes back into its fields
 * and adapters.
 */
public class BigRBHActivity extends AppCompatActivity
{

    /**
     * Paged grid inside the header that shows dataList; its indicator and page size are set in
     * onCreate.
     */
    private PageRecyclerView mRecyclerView = null;

    /**
     * Main vertical list whose rows come from list through indexRecycleAdapter, with the header
     * view added on top.
     */
    private RecyclerView bigrbh_recyclerview = null;


    /**
     * Business types, appended by bigRBHBusiness and read by position when the grid binds or
     * handles a click.
     */
    private List<BusinessTypeEntity.ResultBean> dataList = new ArrayList<>();

    /**
     * Assigned inside onCreate through mRecyclerView.new; bigBusinessRedList also notifies it when
     * business rows arrive.
     */
    private PageRecyclerView.PageAdapter myAdapter = null;


    /**
     * Built over list, so list must be changed in place (clear/addAll) and the adapter notified
     * afterwards.
     */
    IndexRecycleAdapter indexRecycleAdapter;


    SimpleDateFormat sdf;
    private ImageView back_img; //返回按钮


    /**
     * chooseDate is "yyyy-MM-dd". littleMonth and littleDay are two-digit pieces used to build it,
     * e.g. month index 2 and day 5 give "03" and "05".
     */
    private String chooseDate,littleMonth,littleDay;
    private LinearLayout headviewLayout, dateLayout;

    /**
     * images and titles are parallel lists. Index i of each comes from the same banner result, and
     * both are rebuilt on every banner response.
     */
    private List<String> images = new ArrayList<String>();
    private List<String> titles = new ArrayList<String>();

    private Banner banner;
    private ImageView default_banner; //banner默认图片
    private TextView current_date; //选择时间
    private TextView current_start_date; //开始选择时间
    private SearchEditText search;


    /**
     * Read in onCreate before any request is sent, and passed as the "token" header on all three
     * requests.
     */
    String token;
    SharedPreferences myPreference;

    private ImageView no_business;

    /**
     * Rows for the main list. They are cleared when a load starts and refilled only by a code-0
     * response.
     */
    private List<BigPackageEntity.ResultBean> list = new ArrayList<>();

    RecyclerView.Adapter adapter = null;

    /**
     * Order matters: setContentView comes before the lookups, and the token is read before the
     * three requests at the end of the method.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bigrbh);


        // These three StatusBarUtil calls make the content draw under a translucent status bar and
        // try dark status text.
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);

        StatusBarUtil.setTranslucentStatus(this);

        if (!StatusBarUtil.setStatusBarDarkTheme(this, true))
        {
            //如果不支持设置深色风格 为了兼容总不能让状态条白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白==灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }


        // Reads the launching intent's "cityName" extra; bigBusinessRedList has a parameter of the
        // same name that hides this field inside it.
        cityName = getIntent().getStringExtra("cityName");
        bigrbh_recyclerview = this.findViewById(R.id.bigrbh_recyclerview);
        bigrbh_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // list is still empty here; rows appear only after bigBusinessRedList gets a response.
        indexRecycleAdapter = new IndexRecycleAdapter(this, list);

        // The parent is passed only for layout params; attachToRoot is false because
        // RecyclerViewHelper adds the view as a header later.
        View view = LayoutInflater.from(this).inflate(R.layout.bigrbh_headview, bigrbh_recyclerview, false);
        headviewLayout = view.findViewById(R.id.headviewLayout);
        mRecyclerView = view.findViewById(R.id.cusom_swipe_view);
        mRecyclerView.setIndicator(view.findViewById(R.id.indicator));
        // With 2 rows and 5 columns, each page holds 10 business types, so 12 types span two
        // pages.
        mRecyclerView.setPageSize(2, 5);//页面Item数量(竖直个数,水平个数)
        mRecyclerView.setPageMargin(30);//页面边距

        //这是获取本地的token
        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        // When no token is stored, the literal "defaultToken" is sent as the token header.
        token = myPreference.getString("token", "defaultToken");

        current_date = view.findViewById(R.id.current_date); //显示时间
        current_start_date = view.findViewById(R.id.current_start_date); //显示开始选择时间

        no_business = view.findViewById(R.id.no_business); //没有返利店家图片

        default_banner = view.findViewById(R.id.default_banner); //默认banner图片
        search = view.findViewById(R.id.search);
        back_img = view.findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();

            }
        });


        //------------------------------*****Date*****--------------------------------
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1; month index 0 and day 7 show as "1月7日". Both
        // labels start as today.
        current_date.setText(((cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DAY_OF_MONTH) + "日"));
        current_start_date.setText(((cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DAY_OF_MONTH) + "日"));

        // Pads to two digits so chooseDate matches "yyyy-MM-dd": index 8 (September) gives "09",
        // index 9 gives "10".
        if (cal.get(Calendar.MONTH) + 1 < 10){
            littleMonth = "0"+(cal.get(Calendar.MONTH) + 1);
        }else {
            littleMonth = (cal.get(Calendar.MONTH) + 1) + "";
        }

        if (cal.get(Calendar.DAY_OF_MONTH) < 10){
            littleDay = "0"+cal.get(Calendar.DAY_OF_MONTH);
        }else {
            littleDay =cal.get(Calendar.DAY_OF_MONTH)+"";
        }
        // chooseDate starts as today and is used as both ends of the range on the first load. It
        // changes when a day is accepted in the dialog.
        chooseDate = cal.get(Calendar.YEAR) + "-" + littleMonth + "-" + littleDay;


        dateLayout = view.findViewById(R.id.dateLayout);

        banner = view.findViewById(R.id.banner);

        // PageAdapter is an inner class of PageRecyclerView, so it is created through the view
        // instance. The callback supplies the holders, the binding and the click handling for
        // dataList.
        mRecyclerView.setAdapter(myAdapter = mRecyclerView.new PageAdapter(dataList, new PageRecyclerView.CallBack()
        {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
            {
                View view = LayoutInflater.from(BigRBHActivity.this).inflate(R.layout.bigrbhblock_item, parent, false);
                return new MyHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
            {
                MyHolder myholder = (MyHolder) holder;
                // Binding reads dataList by position, so dataList must not shrink while the grid
                // shows it.
                myholder.tv.setText(dataList.get(position).getName());
                // Glide loads the type's image URL into the holder's circular image, tied to this
                // activity's lifecycle.
                Glide.with(BigRBHActivity.this).load(dataList.get(position).getImgUrl()).into(myholder.businessTypeImage);
            }

            @Override
            public void onItemClickListener(View itemView, int position)
            {
                /**
                 * 进入对应的型号返利活动列表
                 */
                Intent intent = new Intent(BigRBHActivity.this, BigRBHDetailActivity.class);
                // Extras are passed as strings by concatenating with "", so a null name or id
                // arrives as "null".
                intent.putExtra("modelName", "" + dataList.get(position).getName());
                intent.putExtra("typeId", "" + dataList.get(position).getId());
                // Recomputes the padding from cal, which was captured in onCreate. beginTime is
                // therefore the day the screen opened, while endTime is the latest accepted pick.
                if (cal.get(Calendar.MONTH) + 1 < 10){
                    littleMonth = "0"+(cal.get(Calendar.MONTH) + 1);
                }else {
                    littleMonth = (cal.get(Calendar.MONTH) + 1) + "";
                }

                if (cal.get(Calendar.DAY_OF_MONTH) < 10){
                    littleDay = "0"+cal.get(Calendar.DAY_OF_MONTH);
                }else {
                    littleDay =cal.get(Calendar.DAY_OF_MONTH)+"";
                }
                intent.putExtra("beginTime", cal.get(Calendar.YEAR) + "-" + littleMonth + "-" + littleDay);
                intent.putExtra("endTime", chooseDate);
                startActivity(intent);
            }

            @Override
            public void onItemLongClickListener(View itemView, int position)
            {
            }

        }));


        adapter = new AlbumAdapter(R.layout.item_album_linear_layout, AlbumManager.obtainAlbumList(), BigRBHActivity.this);
        // The main list uses indexRecycleAdapter through RecyclerViewHelper, which also handles
        // the header and the item clicks.
        RecyclerViewHelper.setAdapter(bigrbh_recyclerview, indexRecycleAdapter);//设置适配器
        RecyclerViewHelper.setOnItemClickListener(bigrbh_recyclerview, new OnItemClickListener()
        {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, final int position, long id)
            {
                // Row taps open the detail screen with no extras, unlike taps in the type grid.
                Intent intent = new Intent(BigRBHActivity.this,BigRBHDetailActivity.class);
                startActivity(intent);
            }
        });
        // The header holds the banner, date, search and type grid, so it must be added for any of
        // those views to show.
        RecyclerViewHelper.addHeaderView(bigrbh_recyclerview, view);//添加头布局


        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        dateLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Captured at tap time; it opens the dialog on today and gives the start of the
                // range.
                final Calendar calendar = Calendar.getInstance();
                // DatePickerDialog passes a zero-based month to onDateSet, like Calendar.
                DatePickerDialog datePickerDialog = new DatePickerDialog(BigRBHActivity.this, new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
                    {
                        /*判断当前月跟当前选择月们的天是否大于10*/
                        if ((calendar.get(Calendar.MONTH) + 1 < 10) && (calendar.get(Calendar.DAY_OF_MONTH) < 10))
                        {
                            startDateString = calendar.get(Calendar.YEAR) + "-" + "0" + (calendar.get(Calendar.MONTH) + 1) + "-" + "0" + calendar.get(Calendar.DAY_OF_MONTH);
                            endDateString = year + "-" + (month + 1 < 10 ? "0" : "") + (month + 1) + "-" + (dayOfMonth < 10 ? "0" : "") + dayOfMonth;
                        } else if ((calendar.get(Calendar.MONTH) + 1 < 10) && (calendar.get(Calendar.DAY_OF_MONTH) >= 10))
                        {
                            startDateString = calendar.get(Calendar.YEAR) + "-" + "0" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                            endDateString = year + "-" + (month + 1 < 10 ? "0" : "") + (month + 1) + "-" + (dayOfMonth < 10 ? "0" : "") + dayOfMonth;
                        } else if ((calendar.get(Calendar.MONTH) + 1 >= 10) && (calendar.get(Calendar.DAY_OF_MONTH) < 10))
                        {
                            startDateString = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + "0" + calendar.get(Calendar.DAY_OF_MONTH);
                            endDateString = year + "-" + (month + 1 < 10 ? "0" : "") + (month + 1) + "-" + (dayOfMonth < 10 ? "0" : "") + dayOfMonth;
                        } else if ((calendar.get(Calendar.MONTH) + 1 >= 10) && (calendar.get(Calendar.DAY_OF_MONTH) >= 10))
                        {
                            startDateString = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                            endDateString = year + "-" + (month + 1 < 10 ? "0" : "") + (month + 1) + "-" + (dayOfMonth < 10 ? "0" : "") + dayOfMonth;
                        }
                        /*判断切换月份天数不能小于当前时间，不可以选择之前的时间*/
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        Date startDate = null;
                        Date endDate = null;
                        try
                        {
                            startDate = formatter.parse(startDateString + "");
                            endDate = formatter.parse(endDateString + "");
                            // The picked day must be today or later; the same day passes because
                            // the check is <=. Only then is the day kept, the label updated and
                            // the list reloaded for the range from today to the picked day.
                            boolean isBigger = startDate.getTime() <= endDate.getTime();
                            if (isBigger)
                            {
                                /*获取当前选择日期*/
                                chooseDate = endDateString;
                                current_date.setText(((month + 1) + "月" + dayOfMonth+"日"));

                                // The reload from the date picker always sends
                                // CommonValue.currentCity and an empty search name, whatever
                                // isChange or the search box holds.
                                bigBusinessRedList(startDateString, "" , CommonValue.currentCity, endDateString);

                            } else
                            {
                                // An earlier day is rejected with a toast; chooseDate, the label
                                // and the list keep their values.
                                Toast.makeText(BigRBHActivity.this,"日期选择错误",Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e)
                        {
                            // A parse failure is only printed; no state changes.
                            e.printStackTrace();
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });


        /**
         * 点击搜索型号
         */
        search.getBackground().setAlpha(150);
        // The IME search action turns focus off, so a tap has to make the box focusable again
        // before it can be typed in.
        search.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                search.setFocusable(true);
                search.setFocusableInTouchMode(true);
            }
        });


        search.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }


            @Override
            public void afterTextChanged(Editable s)
            {

                // Only a box emptied by the user triggers a reload, with an empty name; this
                // restores the unfiltered list for chooseDate to chooseDate.
                if (s.toString().length() == 0)
                {
                    // When isChange is false the city is sent empty; otherwise
                    // CommonValue.currentCity is sent.
                    if (!CommonValue.isChange)
                    {

                        Log.i("searchContent","" + search.getText().toString());

                        bigBusinessRedList(chooseDate, search.getText().toString() , "" , chooseDate);


                    }else {
                        Log.i("searchContent",".." + search.getText().toString());

                        bigBusinessRedList(chooseDate, search.getText().toString() , CommonValue.currentCity , chooseDate);

                    }
                }
            }
        });



        search.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(final TextView v, int actionId, KeyEvent event)
            {
                //回车键事件
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    // Dropping focus and hiding the keyboard go together, so the box stays
                    // inactive until it is tapped again.
                    search.setFocusable(false);
                    /*隐藏软键盘*/
                    InputMethodManager imm = (InputMethodManager) search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(search.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);


                        // Same city rule as the text watcher. Both ends of the range are
                        // chooseDate, so the search covers only the chosen day.
                        if (!CommonValue.isChange)
                        {
                            Log.i("searchContent",""+search.getText().toString());
                            bigBusinessRedList(chooseDate, search.getText().toString() , "" , chooseDate);

                        }else {
                            Log.i("searchContent",".."+search.getText().toString());
                            bigBusinessRedList(chooseDate, search.getText().toString() , CommonValue.currentCity , chooseDate);


                        }


                    // Returning true consumes the action so the keyboard does not handle it again.
                    return true;
                }

                return false;
            }
        });




        //请求banner
       bannerRequest();

        //大哥返利惠型号列表
       bigRBHBusiness();


        // The first load uses today as both ends, since chooseDate still holds today at this
        // point.
        if (!CommonValue.isChange)
        {
            bigBusinessRedList(chooseDate, "" ,"", chooseDate);

        }else {
            bigBusinessRedList(chooseDate, "" , CommonValue.currentCity , chooseDate);


        }





    }
    /**
     * 将int类型的资源id换成成uri格式
     */
    private String imageTranslateUri(int resourceId)
    {
        Resources r = getResources();
        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + r.getResourcePackageName(resourceId) + "/"
                + r.getResourceTypeName(resourceId) + "/"
                + r.getResourceEntryName(resourceId));
        return uri.toString();
    }


    /**
     * Written by the date dialog on each pick and kept between picks; both are "yyyy-MM-dd".
     */
    String startDateString = "";
    String endDateString = "";

    private String cityName ;


    /**
     * Posts a JSON BigBusinessListBean carrying the range, the search name, the city and
     * CommonValue's coordinates, with token, "android" and device-id headers. BigPackageCallback
     * turns the reply into a BigPackageEntity before onResponse runs.
     */
    public void bigBusinessRedList(String startTime , String flowerName ,String cityName , String endTime)
    {
        // list backs indexRecycleAdapter. It is emptied, and its adapter told, when the request
        // starts; the adapters are notified again when a code-0 response arrives.
        list.clear();
        // Notifying right after clearing removes the old rows while the request is in flight.
        indexRecycleAdapter.notifyDataSetChanged();
        OkHttpUtils
                .postString()
                .url(CommonValue.baseUrl + "/api/bigBusiness/getBigBusinessByDistanceAndTime")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .addHeader("type", "android")
                .addHeader("deviceId", getAndroidId())
                .content(new Gson().toJson(new BigBusinessListBean(startTime , flowerName , cityName , endTime , CommonValue.latitude, CommonValue.longitude)))
                .build()
                .execute(new BigPackageCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        // On error, only the base callback runs; the list stays empty from the
                        // clear above.
                        super.onError(call, e, id);

                    }

                    @Override
                    public void onResponse(BigPackageEntity responses, int id)
                    {
                        super.onResponse(responses, id);
                        // A non-zero code leaves the visibility and the adapters as they were. A
                        // null result empties the list and shows the no-business image in its header.
                        if (responses.getCode() == 0)
                        {
                            // Clearing again means that when two loads overlap, the last reply to
                            // arrive replaces the rows instead of adding to them.
                            list.clear();
                            if (responses.getResult() == null)
                            {
                                indexRecycleAdapter.notifyDataSetChanged();
                                no_business.setVisibility(View.VISIBLE);
                            }else {
                                // A non-null result shows the list and hides the no-business
                                // image; the visibility set by an earlier null result is reversed
                                // here.
                                bigrbh_recyclerview.setVisibility(View.VISIBLE);
                                no_business.setVisibility(View.GONE);
                                list.addAll(responses.getResult());
                                headviewLayout.setFocusable(true);
                                headviewLayout.setFocusableInTouchMode(true);
                                indexRecycleAdapter.notifyDataSetChanged();
                                // The type grid is refreshed as well, though its data comes from
                                // bigRBHBusiness.
                                myAdapter.notifyDataSetChanged();

                            }
                        }

                    }


                });
    }


    /**
     * 获取手机id
     */
    public String getAndroidId(){
        // Reads ANDROID_ID on each call; it runs once per request to fill the deviceId header.
        String androidId = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.i("androidId", androidId);
        // Side effect: the id is also stored in CommonValue.androidId for other code to read.
        CommonValue.androidId = androidId;

        return androidId;
    }






    /**
     * 大哥惠型号列表
     */
    public void bigRBHBusiness()
    {
        // Posts an empty body to fetch the business types; a code-0 reply fills the paged grid.
        OkHttpUtils
                .postString()
                .url(CommonValue.baseUrl + "/api/bigBusiness/getBusinessTypeList")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .addHeader("type", "android")
                .addHeader("deviceId", getAndroidId())
                .content("")
                .build()
                .execute(new BusinessTypeCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(BusinessTypeEntity responses, int id)
                    {
                        super.onResponse(responses, id);
                        if (responses.getCode() == 0 )
                        {
                            // Appends without clearing, so each call adds to dataList; in this
                            // file it is only called from onCreate.
                            dataList.addAll(responses.getResult());
                            myAdapter.notifyDataSetChanged();

                        }



                    }



                });



    }


    /**
     * 请求banner
     */
    public void bannerRequest()
    {
        // Posts a BannerBean with the current city, two fixed codes and CommonValue's coordinates;
        // the reply sets up either the carousel or the fallback image.
        OkHttpUtils
                .postString()
                .url(CommonValue.baseUrl + "/api/banner/getBannerList")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("token", token)
                .addHeader("type", "android")
                .addHeader("deviceId", getAndroidId())
                .content(new Gson().toJson(new BannerBean(CommonValue.currentCity ,"03","02",CommonValue.latitude,CommonValue.longitude)))
                .build()
                .execute(new BannerCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(BannerEntity responses, int id)
                    {
                        super.onResponse(responses, id);
                        // Clearing before the code check means a failed reply also leaves images
                        // and titles empty.
                        images.clear();
                        titles.clear();
                        if (responses.getCode() == 0)
                        {
                            banner.setVisibility(View.VISIBLE);
                            default_banner.setVisibility(View.GONE);

                            // Copies each result's image URL and title into the parallel lists at
                            // the same index.
                            for (int i = 0; i < responses.getResult().size(); i++)
                            {
                                images.add(responses.getResult().get(i).getImgUrl()); //显示的图片
                                titles.add(responses.getResult().get(i).getTitle()); //显示的标题
                            }
                            banner.setBannerStyle(4);
                            // GlideImageLoader loads each URL in images into the banner's pages.
                            banner.setImageLoader(new GlideImageLoader());
                            banner.setImages(images);
                            banner.setBannerAnimation(Transformer.DepthPage);
                            banner.setBannerTitles(titles);
                            banner.isAutoPlay(true);
                            // Auto-play waits 1500 ms between pages.
                            banner.setDelayTime(1500);
                            banner.setIndicatorGravity(7);

                            // start() comes last so the carousel uses the images, titles and
                            // settings given above.
                            banner.start();

                        }else {
                            // On a non-zero code the carousel is hidden and the default image is
                            // shown instead.
                            banner.setVisibility(View.GONE);
                            default_banner.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }



    /**
     * Grid cell holding a type's name and circular image; onBindViewHolder casts to this type and
     * fills both views.
     */
    public class MyHolder extends RecyclerView.ViewHolder
    {
        public TextView tv = null;
        public CircleImageView businessTypeImage;

        public MyHolder(View itemView)
        {
            super(itemView);
            tv = itemView.findViewById(R.id.text);
            businessTypeImage = itemView.findViewById(R.id.businessTypeImage);

        }
    }



}
