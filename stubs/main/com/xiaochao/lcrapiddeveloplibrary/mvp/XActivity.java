// Stand-in for XActivity (com.xiaochao.lcrapiddeveloplibrary), not served by Maven: only the members this app calls.
package com.xiaochao.lcrapiddeveloplibrary.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;

import butterknife.ButterKnife;

/**
 * MVP activity base. onCreate: no window title bar; when getLayoutId() > 0 the layout is inflated
 * into a ProgressActivity (field progress), set as content under a Toolbar if useToolbar()
 * (support action bar: title TextView = setToolbarTitle(), right TextView, back arrow when
 * userLeftIcon(), menu items 0..2 of which 1 and 2 call onRight1ItemClick/onRight2ItemClick),
 * then ButterKnife.bind(this); BusProvider register when useEventBus(); then init(), initView(),
 * initListener(), initData(savedInstanceState).
 * getP() creates the presenter with newP() on first use and attaches this activity to it.
 */
public abstract class XActivity<P> extends AppCompatActivity {
    private static final int RIGHT0 = 0x7f0f0100;
    private static final int RIGHT1 = 0x7f0f0101;
    private static final int RIGHT2 = 0x7f0f0102;

    protected Activity context;
    /** State container (showContent/showEmpty/showError) holding the inflated layout. */
    protected ProgressActivity progress;
    private P p;
    private RxPermissions rxPermissions;
    private final LifecycleHelper lifecycle = new LifecycleHelper();
    private TextView toolbarTitle;
    private TextView toolbarRightText;
    private VDelegate vDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        lifecycle.emit(LifecycleHelper.CREATE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getLayoutId() > 0) {
            progress = new ProgressActivity(this);
            getLayoutInflater().inflate(getLayoutId(), progress, true);
            if (useToolbar()) {
                LinearLayout root = new LinearLayout(this);
                root.setOrientation(LinearLayout.VERTICAL);
                root.addView(buildToolbar());
                root.addView(progress, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
                setContentView(root);
            } else {
                setContentView(progress);
            }
            ButterKnife.bind(this);
        }
        if (useEventBus()) {
            BusProvider.getBus().register(this);
        }
        init();
        initView();
        initListener();
        initData(savedInstanceState);
    }

    private Toolbar buildToolbar() {
        Toolbar toolbar = new Toolbar(this);
        toolbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        toolbarTitle = new TextView(this);
        toolbarTitle.setTextSize(18);
        toolbarTitle.setSingleLine(true);
        toolbarTitle.setText(setToolbarTitle());
        toolbar.addView(toolbarTitle, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        toolbarRightText = new TextView(this);
        toolbarRightText.setId(com.zalrevex.miwitracker.R.id.toolbar_right);
        toolbarRightText.setPadding(16, 0, 32, 0);
        toolbar.addView(toolbarRightText, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        setSupportActionBar(toolbar);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayShowTitleEnabled(false);
            bar.setDisplayHomeAsUpEnabled(userLeftIcon());
        }
        return toolbar;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (useToolbar()) {
            menu.add(Menu.NONE, RIGHT0, 0, "").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.add(Menu.NONE, RIGHT1, 1, "").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.add(Menu.NONE, RIGHT2, 2, "").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Subclasses give items 1 and 2 an icon or title, then call super: only items with one are shown.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setVisible(item.getIcon() != null || !TextUtils.isEmpty(item.getTitle()));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onLeftItemClick();
            return true;
        } else if (id == RIGHT1) {
            onRight1ItemClick();
            return true;
        } else if (id == RIGHT2) {
            onRight2ItemClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        lifecycle.emit(LifecycleHelper.DESTROY);
        if (useEventBus()) {
            BusProvider.getBus().unregister(this);
        }
        super.onDestroy();
    }

    public int getLayoutId() {
        return 0;
    }

    public abstract P newP();

    public abstract void initData(Bundle savedInstanceState);

    protected void init() {
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected boolean useToolbar() {
        return true;
    }

    protected String setToolbarTitle() {
        return "";
    }

    protected boolean userLeftIcon() {
        return true;
    }

    public boolean useEventBus() {
        return false;
    }

    protected void onLeftItemClick() {
        finish();
    }

    protected void onRight1ItemClick() {
    }

    protected void onRight2ItemClick() {
    }

    /** Title TextView of the toolbar (null when useToolbar() is false). */
    public TextView getToolbarTitle() {
        return toolbarTitle;
    }

    /** Right-hand TextView of the toolbar (null when useToolbar() is false). */
    public TextView getToolbarRightText() {
        return toolbarRightText;
    }

    @SuppressWarnings("unchecked")
    public P getP() {
        if (p == null) {
            p = newP();
            if (p instanceof XPresent) {
                ((XPresent<Object>) p).attachV(this);
            }
        }
        return p;
    }

    public VDelegate getvDelegate() {
        if (vDelegate == null) {
            vDelegate = new VDelegate(this);
        }
        return vDelegate;
    }

    public RxPermissions getRxPermissions() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        return rxPermissions;
    }

    /** Ends the stream (unsubscribes) when this activity is destroyed. */
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return lifecycle.bind();
    }
}
