/*
 * Shows one supplier's profile page. start() passes a supplier id and an enterprise id as extras.
 * onCreate makes the status bar transparent, reads the ids and asks MemberModel.supplier_info for
 * the supplier. Only when that call succeeds are the header filled, the two fragments created, the
 * tab strip built and the ViewPager given its adapter, so the page has no tabs until the data
 * arrives. The follow button sends add_attention or cancel_attention depending on
 * supplierModel.is_attention, and each success flips that field, so the next click sends the
 * opposite request.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.model.zhidao.SupplierModel;
import com.torrato.zhi_dao.ui.mine.fragment.SupplierFragment;
import com.torrato.zhi_dao.ui.mine.fragment.SupplierIntroductionFragment;
import com.torrato.zhi_dao.ui.play.view.CircleImageView;
import com.torrato.zhi_dao.utils.tablayoutview.CommonNavigator;
import com.torrato.zhi_dao.utils.tablayoutview.CommonNavigatorAdapter;
import com.torrato.zhi_dao.utils.tablayoutview.IPagerIndicator;
import com.torrato.zhi_dao.utils.tablayoutview.IPagerTitleView;
import com.torrato.zhi_dao.utils.tablayoutview.LinePagerIndicator;
import com.torrato.zhi_dao.utils.tablayoutview.MagicIndicator;
import com.torrato.zhi_dao.utils.tablayoutview.SimplePagerTitleView;
import com.torrato.zhi_dao.utils.tablayoutview.UIUtil;
import com.torrato.zhi_dao.utils.tablayoutview.ViewPagerHelper;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;
import foundation.log.LogUtils;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivitySupplier extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_attention)
    ImageView ivAttention;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_supplier_bg)
    ImageView ivSupplierBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_second_title)
    TextView tvSecondTitle;
    @BindView(R.id.circle_image)
    CircleImageView circleImage;

    /**
     * Tab titles by position: index 0 is the course tab and index 1 the introduction tab, matching
     * the order in which initFragment adds fragments, because a title click calls setCurrentItem
     * with the same index.
     */
    private static final String[] CHANNELS = new String[]{"供应商课程", "供应商简介"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private ArrayList<Fragment> mFragments;

    /**
     * Null until supplier_info succeeds, and onViewClicked ignores follow clicks while it is null;
     * its is_attention field also holds the page's current follow state.
     */
    private SupplierModel supplierModel;
    /**
     * Used for both the info request and the follow and unfollow requests; it is 0 when the extra
     * is absent.
     */
    private int supplier_id;
    /**
     * Only forwarded to SupplierFragment.newInstance.
     */
    private int mEnterprise_id;

    /**
     * The extra keys written here must match the keys onCreate reads with getIntExtra.
     */
    public static void start(Context context, int supplier_id, int enterprise_id) {
        Intent starter = new Intent(context, ActivitySupplier.class);
        starter.putExtra("SUPPLIER_ID", supplier_id);
        starter.putExtra("ENTERPRISE_ID", enterprise_id);
        context.startActivity(starter);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_supplier);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the translucent flags and asking for a fullscreen, stable layout lets the
        // content draw under a fully transparent status bar.
        Window window = getWindow();
        //设置透明状态栏,这样才能让 ContentView 向上
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(Color.TRANSPARENT);
        supplier_id = getIntent().getIntExtra("SUPPLIER_ID", 0);
        mEnterprise_id = getIntent().getIntExtra("ENTERPRISE_ID", 0);
        // Only starts the request; every view that depends on the supplier is built in its success
        // callback.
        initList(supplier_id);
    }

    @Override
    protected void goNext() {
        super.goNext();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * StartOp shows the loading view and both outcomes hide it; on failure nothing else happens,
     * so the pager keeps no adapter and the tabs stay empty.
     */
    private void initList(int supplier_id) {
        new MemberModel().supplier_info(supplier_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object result) {
                supplierModel = (SupplierModel) result;
                initListData(supplierModel);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel error) {
                hideLoading();

            }
        });
    }

    /**
     * The header is filled only for a non-null model, but the fragments, tabs and adapter are
     * always built after it.
     */
    private void initListData(SupplierModel supplierModel) {
        if (supplierModel != null) {
            tvTitle.setText(supplierModel.name);
            tvSecondTitle.setText(supplierModel.sign);
            GlideUtils.loadImage(mContext, ivSupplierBg, supplierModel.background, R.mipmap.supplier_bg);
            GlideUtils.loadImage(mContext, circleImage, supplierModel.logo, R.mipmap.not_login_avatar);

            // Only the value 1 counts as followed; any other value shows the not-followed icon.
            if (supplierModel.is_attention == 1) {
                ivAttention.setBackgroundResource(R.mipmap.supplier_attention);
            } else {
                ivAttention.setBackgroundResource(R.mipmap.supplier_not_attention);
            }

        }
        initFragment();
        initMagicIndicator();
        MyVpAdapter adapter = new MyVpAdapter(getSupportFragmentManager(), mFragments);
        viewPager.setAdapter(adapter);
        // A limit of 1 keeps the page next to the current one alive, and with two pages that means
        // both stay loaded.
        viewPager.setOffscreenPageLimit(1);

    }

    /**
     * Builds a fresh list each time: SupplierFragment receives the model's id and the enterprise
     * id, and SupplierIntroductionFragment receives the introduction URL.
     */
    private void initFragment() {
        mFragments = new ArrayList<>();
        mFragments.clear();
        LogUtils.d("xyn", supplierModel.introduction_url);
        mFragments.add(SupplierFragment.newInstance(supplierModel.id, mEnterprise_id));
        mFragments.add(SupplierIntroductionFragment.newInstance(supplierModel.introduction_url));
    }

    /**
     * Builds the tab strip from mDataList in adjust mode, then ViewPagerHelper.bind keeps the
     * selected tab and the pager's current page in step.
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getApplicationContext());
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 2 for the two fixed titles.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedTextSize(15);
                simplePagerTitleView.setNormalTextSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The underline is 20dp wide and sits 3dp off the bottom, with dip2px turning dp
                // into pixels for this context.
                indicator.setYOffset(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 20.0));
                indicator.setRoundRadius(6);
                indicator.setColors(Color.parseColor("#C30D23"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    /**
     * Both ids are routed here by the generated binding.
     */
    @OnClick({R.id.iv_back, R.id.iv_attention})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_attention:
                // A follow click before the supplier has loaded is dropped, because there is no
                // state yet to decide which request to send.
                if (supplierModel == null) {
                    break;
                }
                if (supplierModel.is_attention == 1) {
                    chancelAttention();
                } else {
                    addAttention();
                }
                break;
        }
    }


    /**
     * On success the icon and is_attention are set to followed, so the next click unfollows; on
     * failure the server's error text is shown and the state stays as it was.
     */
    private void addAttention() {
        new MemberModel().add_attention(supplier_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object result) {
                hideLoading();
                ivAttention.setBackgroundResource(R.mipmap.supplier_attention);
                ToastUtil.showShortToast("关注成功");
                supplierModel.is_attention = 1;

            }

            @Override
            public void failed(ResultsModel error) {
                hideLoading();
                ToastUtil.showShortToast(error.getErrorMsg());
            }
        });
    }


    /**
     * Mirror of addAttention: success sets is_attention to 0 and shows the not-followed icon, and
     * failure leaves the state unchanged.
     */
    private void chancelAttention() {
        new MemberModel().cancel_attention(supplier_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object result) {
                hideLoading();
                ToastUtil.showShortToast("取消关注成功");
                ivAttention.setBackgroundResource(R.mipmap.supplier_not_attention);
                supplierModel.is_attention = 0;
            }

            @Override
            public void failed(ResultsModel error) {
                hideLoading();
                ToastUtil.showShortToast(error.getErrorMsg());
            }
        });
    }


    /**
     * getItem and getCount read the activity's mFragments list, so the pager serves whatever list
     * initFragment last built.
     */
    public class MyVpAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> frag;

        public MyVpAdapter(FragmentManager fm, ArrayList<Fragment> frag) {
            super(fm);
            this.frag = frag;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the course fragment and position 1 the introduction fragment.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
