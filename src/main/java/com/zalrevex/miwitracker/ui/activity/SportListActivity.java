/*
 * Shows one day's sport records for the device whose serial number is stored in shared
 * preferences, loaded from the server one page at a time. init builds the request model (imei from
 * "SerialNumber", day set to today) and the adapter, and initData shows a progress view and runs
 * the first getData. Pulling down resets pageIndex to 1, pulling up increments it, and picking a
 * date from the toolbar calendar sets day and resets pageIndex; every path then calls getData.
 * getData's callbacks merge each page into the single sportList and step pageIndex back when a
 * later page fails or comes back empty. Tapping a row opens SportDetailActivity with that row's
 * item.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.SportListAdapter;
import com.zalrevex.miwitracker.model.SportListRequestModel;
import com.zalrevex.miwitracker.model.SportListReturnModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultFooter;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * Implementing OnFreshListener lets the SpringView call onRefresh on a pull-down and onLoadmore on
 * a pull-up once it is registered in initListener.
 */
public class SportListActivity extends XActivity implements SpringView.OnFreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.springView)
    SpringView springView;
    /**
     * One request object is reused for every call, so its day and pageIndex carry state between
     * refresh, load-more and date changes.
     */
    private SportListRequestModel sportListRequestModel;
    private SportListAdapter sportListAdapter;
    /**
     * The same list instance is given to the adapter at creation and again on each setNewData, so
     * sportList and the adapter's rows stay in step and positions from item clicks index into it
     * directly.
     */
    private List<SportListReturnModel.ItemBean> sportList = new ArrayList<>();
    /**
     * Gives the same yyyy-MM-dd shape that onDateSet builds by hand, so the server sees one day
     * format whichever path set it.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Year, Month and Day seed the date picker; Month is zero-based like Calendar.MONTH, and init
     * and onDateSet overwrite all three.
     */
    private int Year = 1995;//初始或当前年
    private int Month = 0;//初始或当前月
    private int Day = 1;//初始或当前天
    private ProgressView progressView;
    private SharedPref sp;

    @Override
    public Object newP() {
        // No presenter is used; the activity calls NetApi directly.
        return null;
    }

    @Override
    public void init() {
        super.init();
        sp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        sportListRequestModel = new SportListRequestModel();
        // Without a stored serial number the imei is sent as an empty string.
        sportListRequestModel.imei = sp.getString("SerialNumber", "");
        //设置RecyclerView管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        //如果可以确定每个item的高度是固定的，设置这个选项可以提高性能
        recyclerView.setHasFixedSize(true);
        //设置Adapter
        sportListAdapter = new SportListAdapter(R.layout.item_sport_list_view, sportList);
        recyclerView.setAdapter(sportListAdapter);
        sportListRequestModel.day = formatter.format(new Date());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects for its initial
        // month.
        Year = calendar.get(Calendar.YEAR);
        Month = calendar.get(Calendar.MONTH);
        Day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initListener() {
        super.initListener();
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new DefaultHeader(this));
        springView.setFooter(new DefaultFooter(this));
        springView.setListener(this);//刷新&加载监听
        // The position is used as an index into sportList, and the cast needs ItemBean to be
        // Serializable or it throws ClassCastException.
        sportListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Router.newIntent(context)
                        .putSerializable("SportModel", (Serializable) sportList.get(position))
                        .to(SportDetailActivity.class)
                        .launch();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sport_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The progress view is shown only for this first load; later loads rely on the SpringView
        // header and footer, and both callbacks hide it.
        progressView.show();
        getData();
    }

    private void getData() {
        // The request uses whatever day and pageIndex the caller just set; each callback also ends
        // the SpringView refresh or load animation.
        NetApi.GetSportData(sportListRequestModel,
                new JsonCallback<SportListReturnModel>() {
                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        progressView.hide();
                        springView.onFinishFreshAndLoad();
                        // Undoes the increment from onLoadmore so the next pull-up asks for the
                        // same page again; page 1 stays at 1.
                        if (sportListRequestModel.pageIndex > 1) {
                            sportListRequestModel.pageIndex--;
                        }
                        Toast.makeText(context, R.string.App_Tips_NetWorkFailed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(SportListReturnModel response, int id) {
                        progressView.hide();
                        springView.onFinishFreshAndLoad();
                        // Only State 200 is treated as success; any other state leaves the list as
                        // it is.
                        if (response.State == 200) {
                            progress.showContent();
                            if (response.Item.size() > 0) {
                                // Page 1 replaces the list and later pages append, e.g. a refresh
                                // loads page 1 fresh, then a pull-up sets pageIndex to 2 and its
                                // items go after the first page's.
                                if (sportListRequestModel.pageIndex == 1) {
                                    sportList.clear();
                                    sportList.addAll(response.Item);
                                } else {
                                    sportList.addAll(response.Item);
                                }
                            } else {
                                // An empty later page undoes the increment from onLoadmore, so the
                                // next load-more asks for the same page again rather than skipping
                                // one. An empty page 1 clears the list.
                                if (sportListRequestModel.pageIndex > 1) {
                                    sportListRequestModel.pageIndex--;
                                } else {
                                    sportList.clear();
                                }
                            }
                            // The same list instance is handed back to the adapter each time.
                            // After an empty page 1 the list is shown empty.
                            sportListAdapter.setNewData(sportList);
                        } else {
                            // A non-200 reply rolls back pageIndex like a network failure, but no
                            // toast is shown.
                            if (sportListRequestModel.pageIndex > 1) {
                                sportListRequestModel.pageIndex--;
                            }
                        }
                    }
                });
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.Sport_Title);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The third menu item gets the calendar icon; its clicks reach onRight2ItemClick.
        MenuItem item3 = menu.getItem(2);
        item3.setIcon(R.mipmap.calendar_black);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();
        //日期选择器
        DatePopupWindow();
    }

    /**
     * 日期选择器
     */
    public void DatePopupWindow() {
        // The picker opens on the last picked date, or on today before any pick.
        DatePickerDialog dialog = new DatePickerDialog(context, DatePickerDialog.THEME_HOLO_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The raw zero-based month is kept before the shift below, so reopening
                        // the picker preselects the same date.
                        Year = year;
                        Month = month;
                        Day = dayOfMonth;
                        String yearStr = year + "";
                        String monthStr;
                        String dayStr;
                        // The month becomes one-based and is zero-padded along with the day, e.g.
                        // picker month 2 gives "03" and day 5 gives "05".
                        month += 1;
                        if (month < 10) {
                            monthStr = "0" + month;
                        } else {
                            monthStr = month + "";
                        }

                        if (dayOfMonth < 10) {
                            dayStr = "0" + dayOfMonth;
                        } else {
                            dayStr = dayOfMonth + "";
                        }

                        sportListRequestModel.day = yearStr + "-" + monthStr + "-" + dayStr;
                        // pageIndex is reset here, so a new date always starts from its first page.
                        sportListRequestModel.pageIndex = 1;
                        getData();
                    }
                },
                //这里定义默认日历
                Year,
                Month,
                Day);
        // Any exception from setting the limit or showing the dialog is swallowed, and then no
        // picker appears.
        try {
            //设置可以获取的最大日期
            dialog.getDatePicker().setMaxDate(new Date().getTime() + 24 * 60 * 60);
            dialog.show();
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // Starting again at page 1 makes the response replace the list instead of appending to it.
        sportListRequestModel.pageIndex = 1;
        getData();
    }

    @Override
    public void onLoadmore() {
        // The increment happens before the request; getData steps it back if that page fails or is
        // empty.
        sportListRequestModel.pageIndex++;
        getData();
    }
}
