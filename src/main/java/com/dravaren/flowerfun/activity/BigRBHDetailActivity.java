/*
 * Lists the businesses of one type, given by the intent extras typeId, beginTime and endTime, in a
 * three-page pager whose tabs are titled best sales, nearest and best reviewed. All three
 * RecyclerView adapters are built on the one shared list field, so whatever the latest request put
 * there is what every page draws from. onCreate loads sort code "01", and each page selection
 * reloads with the code for its index. businessTypeList empties the list, posts a JSON query with
 * the saved token and the device id, and on success refills it and notifies the adapter matching
 * the code.
 */
package com.dravaren.flowerfun.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravaren.flowerfun.R;
import com.dravaren.flowerfun.adapter.CommentGoodRecycleAdapter;
import com.dravaren.flowerfun.adapter.NearByRecycleAdapter;
import com.dravaren.flowerfun.adapter.SaleGoodsRecycleAdapter;
import com.dravaren.flowerfun.bean.BusinessTypeListBean;
import com.dravaren.flowerfun.callback.BusinessDetailListCallback;
import com.dravaren.flowerfun.constant.CommonValue;
import com.dravaren.flowerfun.entity.BusinessTypeDetailEntity;
import com.dravaren.flowerfun.util.StatusBarUtil;
import com.google.gson.Gson;
import com.tlz.fucktablayout.FuckTabLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class BigRBHDetailActivity extends AppCompatActivity {
    private ImageView about_hlq_finish;
    private TextView titleTv;
    private RecyclerView mRecyclerView1 = null;
    private RecyclerView mRecyclerView2 = null;
    private RecyclerView mRecyclerView3 = null;
    SaleGoodsRecycleAdapter saleGoodsRecycleAdapter;

    NearByRecycleAdapter nearByRecycleAdapter;
    CommentGoodRecycleAdapter commentGoodRecycleAdapter;
    RecyclerView.Adapter adapter=null;
    /**
     * Used only for the first request in onCreate; businessTypeList takes its own sortType
     * parameter, which hides this field.
     */
    private String sortType="01";
    /**
     * Shared by reference with all three adapters, so clearing or filling it changes what each of
     * them shows.
     */
    private List<BusinessTypeDetailEntity.ResultBean> list=new ArrayList<>();
    ViewPager pager;
    FuckTabLayout fuckTabLayout;
    /**
     * views and title are filled in step by index, so title.get(i) is the label of views.get(i).
     */
    List<View> views;
    List<String> title;
    private String typeId,beginTime,endTime;
    SharedPreferences myPreference;
    String token;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bigrbhdetail);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // When the dark status-bar theme cannot be applied, a semi-transparent black bar colour is
        // set instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

        Intent intent = getIntent();
        typeId = intent.getStringExtra("typeId");
        beginTime = intent.getStringExtra("beginTime");
        endTime = intent.getStringExtra("endTime");

        pager = findViewById(R.id.vp_1);
        fuckTabLayout = findViewById(R.id.ftl_1);
        titleTv = findViewById(R.id.titleTv);
        about_hlq_finish = findViewById(R.id.about_hlq_finish);
        // Appending "" turns a missing modelName extra into the text "null" rather than passing
        // null to setText.
        titleTv.setText(intent.getStringExtra("modelName")+"");
        views = new ArrayList<>();
        title = new ArrayList<>();
        myPreference = getSharedPreferences("getToken", MODE_PRIVATE);
        // "defaultToken", as after a logout, when no token has been stored; it is still sent as the request header.
        token = myPreference.getString("token", "defaultToken");

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflated without a parent because ViewPageAdapter attaches each view to the pager itself
        // in instantiateItem.
        View view1 = layoutInflater.inflate(R.layout.view1, null);
        View view2 = layoutInflater.inflate(R.layout.view2, null);
        View view3 = layoutInflater.inflate(R.layout.view3, null);
        views.add(view1);
        views.add(view2);
        views.add(view3);
        title.add("销量最好");
        title.add("离我最近");
        title.add("评论最好");

        fuckTabLayout.setTabTextColors(Color.parseColor("#777777"), Color.parseColor("#ffd0021b"));
        // The three layouts reuse one RecyclerView id, so each is looked up inside its own page
        // view rather than in the activity.
        mRecyclerView1 = view1.findViewById(R.id.bigrbh_detail_recyclerview);
        mRecyclerView2 = view2.findViewById(R.id.bigrbh_detail_recyclerview);
        mRecyclerView3 = view3.findViewById(R.id.bigrbh_detail_recyclerview);

        // The pager gets its adapter before the tab layout is linked to it, so the linked tabs can
        // see the pages and their titles.
        pager.setAdapter(new ViewPageAdapter());
        fuckTabLayout.setupWithViewPager(pager);

        saleGoodsRecycleAdapter=new SaleGoodsRecycleAdapter(this,list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView1.setLayoutManager(layoutManager);
        layoutManager.setOrientation(layoutManager.VERTICAL);
        mRecyclerView1.setAdapter(saleGoodsRecycleAdapter);

        nearByRecycleAdapter=new NearByRecycleAdapter(this,list);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        mRecyclerView2.setLayoutManager(layoutManager2);
        layoutManager2.setOrientation(layoutManager2.VERTICAL);
        mRecyclerView2.setAdapter(nearByRecycleAdapter);

        commentGoodRecycleAdapter=new CommentGoodRecycleAdapter(this,list);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        mRecyclerView3.setLayoutManager(layoutManager3);
        layoutManager3.setOrientation(layoutManager3.VERTICAL);
        mRecyclerView3.setAdapter(commentGoodRecycleAdapter);
        about_hlq_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i("pagerPosition",position+"");
                // Page index to sort code: position 0 gives "01", 1 gives "02", 2 gives "03",
                // matching the codes the response callback checks.
                businessTypeList("0"+(position+1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager does not report the first page as selected, so the initial "01" load for page
        // 0 is made here.
        businessTypeList(sortType);
    }
    /**
     * Clears the shared list and tells the three adapters, then refills it asynchronously. The two
     * branches differ only in the city field: empty when CommonValue.isChange is false,
     * CommonValue.currentCity otherwise.
     */
    public void businessTypeList(final String sortType) {
        // All three adapters show this same list, so each is told it shrank before any answer
        // arrives.
        list.clear();
        saleGoodsRecycleAdapter.notifyDataSetChanged();
        nearByRecycleAdapter.notifyDataSetChanged();
        commentGoodRecycleAdapter.notifyDataSetChanged();
        // CommonValue.isChange and currentCity are static and read at the moment of each call, so
        // a change made elsewhere applies from the next request on.
        if(!CommonValue.isChange){
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl+typeListPath())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token",token)
                    .addHeader("type","android")
                    .addHeader("deviceId",getAndroidId())
                    .content(new Gson().toJson(new BusinessTypeListBean(beginTime,"",endTime,CommonValue.latitude,CommonValue.longitude,sortType,typeId)))
                    .build()
                    .execute(new BusinessDetailListCallback() {
                        @Override
                        public void onResponse(BusinessTypeDetailEntity response, int id) {
                            super.onResponse(response, id);
                            // On code 0 the list is emptied again and refilled, so an earlier
                            // tab's answer arriving first does not stay in it. Any other code, or
                            // an error, leaves the list empty after the clear above.
                            if (response.getCode()==0){
                                list.clear();
                                list.addAll(response.getResult());
                                // Only the adapter for the requested code is notified; any code
                                // other than "01" or "02" goes to the comment-sorted adapter.
                                if (sortType.equals("01")){
                                    saleGoodsRecycleAdapter.notifyDataSetChanged();
                                }else if (sortType.equals("02")){
                                    nearByRecycleAdapter.notifyDataSetChanged();
                                }else {
                                    commentGoodRecycleAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }
                    });
        }else {
            // Same request and response handling as above, except that the city field carries
            // CommonValue.currentCity.
            OkHttpUtils.postString()
                    .url(CommonValue.baseUrl+typeListPath())
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token",token)
                    .addHeader("type","android")
                    .addHeader("deviceId",getAndroidId())
                    .content(new Gson().toJson(new BusinessTypeListBean(beginTime,CommonValue.currentCity,endTime,CommonValue.latitude,CommonValue.longitude,sortType,typeId)))
                    .build()
                    .execute(new BusinessDetailListCallback() {
                        @Override
                        public void onResponse(BusinessTypeDetailEntity response, int id) {
                            super.onResponse(response, id);
                            if (response.getCode()==0){
                                list.clear();
                                list.addAll(response.getResult());
                                if (sortType.equals("01")){
                                    saleGoodsRecycleAdapter.notifyDataSetChanged();
                                }else if (sortType.equals("02")){
                                    nearByRecycleAdapter.notifyDataSetChanged();
                                }else {
                                    commentGoodRecycleAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                        }
                    });
        }
    }

    /**
     * The path of the businesses-of-one-type request; SmallRBHDetailActivity asks for small businesses.
     */
    protected String typeListPath() {
        return "/api/bigBusiness/getBigBusinessByType";
    }

    /**
     * Reads the platform ANDROID_ID on every call and also stores it in the static
     * CommonValue.androidId, so other code reading that field sees the value last used in a
     * request header.
     */
    public String getAndroidId(){
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("androidId",androidId);
        CommonValue.androidId = androidId;
        return androidId;
    }
    /**
     * Serves the three views made in onCreate instead of creating pages, so each page keeps its
     * RecyclerView and adapter for the life of the activity.
     */
    class ViewPageAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The object returned by instantiateItem is the view itself, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the cached view; it stays in views and is attached again when
            // instantiateItem is next called for that position.
            container.removeView(views.get(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Reuses the view made in onCreate; adding it returns the same page with its
            // RecyclerView still wired to its adapter.
            container.addView(views.get(position));
            Log.d("tag", String.valueOf(position));
            return views.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Page titles come from the title list by the same index as views.
            return title.get(position);
        }
    }

}
