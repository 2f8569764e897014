/*
 * Shows the signed-in member's profile (avatar, nickname, area, signature, gender, birthday and
 * referral QR code) and lets each item be edited. onCreate binds the views and renders the cached
 * member from DatasStore. It then refreshes the member from the server and loads the area tree.
 * Every edit goes through updateInfo, which sends all the current m-fields so that changing one
 * item does not blank the others; a successful reply replaces memberModel, re-renders it through
 * setUserData and posts MemberNotifyEventBean. A new avatar goes from camera or album to the
 * Durban crop to onActivityResult to uploadHead. Nickname and signature are edited in
 * EditPersonProfileActivity and come back under request codes 1001 and 1002.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.MemberNotifyEventBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.AreaModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.system.DatasStore;
import com.torrato.zhi_dao.utils.CityHelper;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;
import foundation.toast.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：个人资料页面
 */
public class MyInfoActivity extends BaseActivity {
    @BindView(R.id.ig_avatar)
    ImageView igAvatar;

    @BindView(R.id.ig_avatar_more)
    ImageView igAvatarMore;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;

    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_profile_sign)
    TextView tvProfileSign;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.ll_my_qr_code)
    LinearLayout llMyQrCode;
    /**
     * The member currently shown. It is replaced by each successful user_info or member_edit reply
     * and is read by setUserData and by the QR code link.
     */
    private MemberModel memberModel;
    /* 省 市 区 */
    private ArrayList<AreaModel> areaModels = new ArrayList<>();
    /**
     * Parallel lists in the shape OptionsPickerView expects: areaCityList[i] holds the cities of
     * province i, and areaCountryList[i][j] holds the counties of city j of province i.
     */
    private ArrayList<ArrayList<AreaModel>> areaCityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<AreaModel>>> areaCountryList = new ArrayList<>();

    /**
     * Ids of the last area picked in the city picker. They stay 0 until a pick is made and are
     * sent as the strings "0" in that case.
     */
    private int provinceId;
    private int cityId;
    private int countyId;

    /**
     * Current values sent with every updateInfo call. setUserData refreshes them from memberModel,
     * and the edit handlers overwrite them just before sending.
     */
    private String mMember_avatar = "";
    private String mMember_nick = "";
    private String mMember_intro = "";
    private String mMember_sex = "";
    private String mMember_birthday = "";
    /**
     * Used only to build the area label text after a pick.
     */
    private String province_name = "";
    private String city_name = "";
    private String countyName = "";
    @BindView(R.id.tv_my_qr_code)
    TextView tvMyQrCode;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Built lazily on the first birthday tap, then reused.
     */
    private TimePickerView timePickerView;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_myinfo);
    }

    /**
     * Stays null until CityHelper reports its city data complete; after that it is built once and
     * reused.
     */
    private OptionsPickerView cityPickerView;

    @Override
    protected View createView() {
        return super.createView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before initData, because setUserData writes straight into the bound
        // views.
        ButterKnife.bind(this);
        setTitle("个人资料");
        registerBack();

        // initData renders the cached member first, so the screen has content while the server
        // request runs.
        initData();
        getCityData();
        initView();


    }

    /**
     * Fetches the whole area tree and rebuilds the three picker lists from it. On failure, or when
     * the data is null, the lists keep their previous contents.
     */
    private void getCityData() {
        new AreaModel().all_area_list(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object data) {
                if (data != null) {
                    areaModels.clear();
                    areaModels.addAll((ArrayList<AreaModel>) data);
                    areaCityList.clear();
                    areaCountryList.clear();
                    for (int ai = 0; ai < areaModels.size(); ai++) {
                        // Stores each province's own children list, not a copy.
                        areaCityList.add(areaModels.get(ai).children);
                    }
                    for (int ai = 0; ai < areaModels.size(); ai++) {
                        ArrayList<AreaModel> cityList = areaModels.get(ai).children;
                        ArrayList<ArrayList<AreaModel>> countryList = new ArrayList<>();
                        for (int aj = 0; aj < cityList.size(); aj++) {
                            ArrayList<AreaModel> areaList = cityList.get(aj).children;
                            // A city with no counties gets an empty list, so the third level still
                            // has one entry per city and its indices line up with the city column.
                            // For example, a province with two cities where only the first has
                            // counties gives [[a, b], []].
                            if (areaList == null)
                                areaList = new ArrayList<>();
                            countryList.add(areaList);
                        }
                        areaCountryList.add(countryList);
                    }

                }
            }

            @Override
            public void failed(ResultsModel data) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Renders the cached member at once, then replaces it with the server copy. The loading
     * indicator shows only during the network call.
     */
    private void initData() {
        memberModel = DatasStore.getCurMember();
        setUserData();

        new MemberModel().user_info(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                memberModel = (MemberModel) data;
                setUserData();

            }

            @Override
            public void failed(ResultsModel data) {
                ToastUtil.showShortToast(data.getErrorMsg());
                hideLoading();

            }
        });

    }

    /**
     * Writes memberModel into the views and copies it into the m-fields, turning null strings into
     * "". Gender shows man only when sex is 1; any other value, such as 0 or 2, shows woman. sex
     * is stored as its decimal text, so 2 becomes "2". The area label shows only county_name.
     */
    private void setUserData() {
        GlideUtils.loadCircleImage(this, igAvatar, memberModel.avatar, R.mipmap.not_login_avatar);
        tvNickName.setText(memberModel.nickname);
        tvArea.setText(memberModel.county_name);
        tvProfileSign.setText(memberModel.introduction);
        tvGender.setText(getString(memberModel.sex == 1 ? R.string.man : R.string.woman));
        tvBirthday.setText(memberModel.birthday);
        mMember_nick = memberModel.nickname == null ? "" : memberModel.nickname;
        mMember_avatar = memberModel.avatar == null ? "" : memberModel.avatar;
        mMember_birthday = memberModel.birthday == null ? "" : memberModel.birthday;
        mMember_intro = memberModel.introduction == null ? "" : memberModel.introduction;
        mMember_sex = memberModel.sex + "";
    }

    static final int REQUEST_IMAGE = 21;

    /**
     * Position 0 of the bottom list opens the camera; position 1 opens the album.
     */
    void showSelectdialog() {
        new XPopup.Builder(this)
                .asBottomList("请选择",
                        new String[]{"相机", "相册"},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if (position == 0) {
                                    startCamera();
                                } else {
                                    selectImg();
                                }
                            }
                        })
                .show();

    }

    private ArrayList<AlbumFile> mAlbumFiles;

    /**
     * Opens the album for a single image. The chosen file paths are passed on to crop, and
     * cancelling does nothing.
     */
    private void selectImg() {
        Album.image(this) // Image selection.
                .multipleChoice()
                .camera(false)
                .columnCount(3)
                .selectCount(1)
                .checkedList(mAlbumFiles)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        final ArrayList<String> pathList = new ArrayList<>();
                        for (AlbumFile albumFile : result) {
                            pathList.add(albumFile.getPath());
                        }
                        crop(pathList);

                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {

                    }
                })
                .start();
    }

    /**
     * Request code that Durban returns with, matched in onActivityResult.
     */
    final int REQUEST_CROP_IMAGE = 34;

    /**
     * Crops the image to a 1:1 square of at most 150 by 150 pixels, saved as JPEG at quality 90.
     * The result comes back to onActivityResult under REQUEST_CROP_IMAGE.
     */
    private void crop(ArrayList<String> pathList) {

        String title = "裁剪";
        Durban.with(this)
                // 标题。
                .title(title)
                // 状态栏颜色。
                .statusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                // Toolbar 颜色。
                .toolBarColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .navigationBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
                // 要裁剪的图片路径。
                .inputImagePaths(pathList)
                .maxWidthHeight(150, 150)
                // 裁剪比例。
                .aspectRatio(1, 1)
                .compressFormat(Durban.COMPRESS_JPEG)
                // 压缩质量。
                .compressQuality(90)
                // 手势。
                .gesture(Durban.GESTURE_ALL)
                // 控制。
                .controller(
                        Controller.newBuilder()
                                .enable(false) // 是否开启控制面板。
                                .rotation(true) // 是否可旋转。
                                .rotationTitle(true) // 旋转90度后的标题，开启控制面板才有效。
                                .scale(true) // 是否可缩放。
                                .scaleTitle(true) // 缩放比之后的标题，开启控制面板才有效。
                                .build())
                // 请求码，返回时使用。
                .requestCode(REQUEST_CROP_IMAGE)
                // 开始裁剪。
                .start();
    }

    /**
     * Takes one photo and sends its path through the same crop step as an album pick.
     */
    private void startCamera() {
        Album.camera(MyInfoActivity.this) // Camera function.
                .image() // Take Pictures.
                .onResult(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {
                        ArrayList<String> pathList = new ArrayList<>();
                        pathList.add(result);
                        crop(pathList);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(@NonNull String result) {

                    }
                })
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CROP_IMAGE handles a new avatar, 1001 a new nickname and 1002 a new signature.
        // Other codes and cancelled results are ignored.
        switch (requestCode) {
            case REQUEST_CROP_IMAGE:
                if (resultCode == RESULT_OK) {
                    // Only the first cropped path is uploaded; an empty or null result uploads
                    // nothing.
                    ArrayList<String> pathList = Durban.parseResult(data);
                    String uriPath = null;
                    if (pathList != null && pathList.size() > 0) {
                        uriPath = pathList.get(0);


                        uploadHead(uriPath);

                    }
                }
                break;
            // The label and mMember_nick are updated before updateInfo runs, so the request
            // carries the new nickname. The province and city ids are sent as they are, and the
            // county id is sent as "".
            case 1001:
                if (resultCode == RESULT_OK) {
                    final String nick = data.getStringExtra("nickname");
                    tvNickName.setText(nick);
                    mMember_nick = nick;
                    updateInfo("", mMember_nick, mMember_intro, mMember_sex, mMember_birthday, provinceId + "", cityId + "", "");
                }
                break;
            case 1002:
                if (resultCode == RESULT_OK) {
                    String intro = data.getStringExtra("content");
                    // A missing or empty "content" extra becomes "", so the update sends an empty
                    // signature rather than null.
                    if (TextUtils.isEmpty(intro)) {
                        intro = "";
                    }
                    tvProfileSign.setText(intro);
                    mMember_intro = intro;
                    updateInfo("", mMember_nick, mMember_intro, mMember_sex, mMember_birthday, provinceId + "", cityId + "", "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uploads the cropped file. On success it shows the local file as the avatar instead of
     * reloading from the server, then notifies other listeners of the member change.
     */
    void uploadHead(String uriPath) {

        new MemberModel().member_edit_avater(uriPath, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                ToastUtil.showToast("上传成功");
                GlideUtils.loadCircleImage(MyInfoActivity.this, igAvatar, new File(uriPath), R.mipmap.not_login_avatar);
                EventBus.getDefault().post(new MemberNotifyEventBean());
            }

            @Override
            public void failed(ResultsModel data) {
                hideLoading();
                ToastUtil.showShortToast(data.getErrorMsg());
            }
        });
    }

    private void initView() {

    }

    @OnClick({R.id.ig_avatar, R.id.tv_nick_name, R.id.tv_birthday, R.id.tv_area,
            R.id.tv_profile_sign, R.id.ll_my_qr_code, R.id.tv_gender})
    public void onViewClicked(View view) {
        // Every clickable profile row arrives here and is told apart by view id.
        switch (view.getId()) {
            case R.id.ig_avatar:
                showSelectdialog();
                break;
            case R.id.tv_nick_name: {
                Intent intent = new Intent(this, EditPersonProfileActivity.class);
                intent.putExtra("title", getString(R.string.edit_nickname));
                intent.putExtra("content", tvNickName.getText().toString().trim());
                // 1001 ties the nickname editor's result to its case in onActivityResult; the
                // current text is passed so the editor opens pre-filled.
                startActivityForResult(intent, 1001);
                break;
            }
            case R.id.tv_gender:
                showGenderDialog();
                break;
            case R.id.tv_birthday:
                // The time picker is created on the first tap only.
                if (timePickerView == null) {
                    initTimePicker();
                }
                timePickerView.show();
                break;
            case R.id.tv_area: {
                // Once built, the picker is shown again directly.
                if (cityPickerView != null) {
                    cityPickerView.show();
                    return;
                }
                // If CityHelper's data is not ready, this starts the download, shows a toast and
                // leaves cityPickerView null. The user has to tap again later to get the picker.
                initCityPickerView();
                // the picker is not built while the city list is still downloading
                if (areaModels.size() == 0 || cityPickerView == null)
                    return;
                cityPickerView.show();
                break;
            }
            case R.id.tv_profile_sign: {
                Intent intent = new Intent(this, EditPersonProfileActivity.class);
                intent.putExtra("title", getString(R.string.edit_sign_name));
                intent.putExtra("content", tvProfileSign.getText().toString().trim());
                startActivityForResult(intent, 1002);
                break;
            }
            case R.id.ll_my_qr_code:

                // Opens the referral screen with the QR image and code of the member currently
                // shown.
                ActivityReferralCode.start(this, memberModel.referral_qrcode, memberModel.referral_code);
                break;
        }
    }

    /**
     * Picking a date updates the birthday label and mMember_birthday, then sends the whole profile
     * through updateInfo, including the county id.
     */
    private void initTimePicker() {
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvBirthday.setText(getTime(date));
                mMember_birthday = getTime(date);
                updateInfo("", mMember_nick, mMember_intro, mMember_sex, mMember_birthday, provinceId + "", cityId + "", countyId + "");
            }
        }).build();

    }

    /**
     * Formats in the device's default time zone as year-month-day with zero padding; for example,
     * 5 March 1990 becomes "1990-03-05".
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void showGenderDialog() {
        new XPopup.Builder(this)
                .asBottomList("请选择性别", new String[]{"男", "女"},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // Position 0 (男) maps to "1" and position 1 (女) maps to "2",
                                // matching setUserData's sex == 1 test. The gender label changes
                                // only after the server replies and setUserData re-renders it.
                                mMember_sex = (position + 1) + "";
                                updateInfo("", mMember_nick, mMember_intro, mMember_sex, mMember_birthday, provinceId + "", cityId + "", countyId + "");
                            }
                        })
                .show();
    }

    /**
     * Uses CityHelper's shared lists, which replace the ones filled by getCityData, but only once
     * CityHelper reports its data complete. Otherwise it starts a download and returns with
     * cityPickerView still null.
     */
    private void initCityPickerView() {
        if (!CityHelper.getInstance().isComplete()) {
            CityHelper.getInstance().downLoadCity();
            ToastUtil.showShortToast(getString(R.string.adding_city_list));
            return;
        }
        areaModels = CityHelper.areaModels;
        areaCityList = CityHelper.areaCityList;
        // A null county table becomes an empty list so that setPicker still gets a third level.
        areaCountryList = CityHelper.areaCountryList == null ? new ArrayList<ArrayList<ArrayList<AreaModel>>>() : CityHelper.areaCountryList;
        cityPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1, options2 and options3 index the province, city and county columns of
                // areaModels.
                provinceId = areaModels.get(options1).id;
                cityId = areaModels.get(options1).children.get(options2).id;
                province_name = areaModels.get(options1).getPickerViewText();
                city_name = areaModels.get(options1).children.get(options2).getPickerViewText();
                // countyId and countyName are taken from the chosen county when the city has
                // counties; otherwise they are cleared.
                if (areaModels.get(options1).children.get(options2).children != null &&
                        areaModels.get(options1).children.get(options2).children.size() != 0) {
                    countyId = areaModels.get(options1).children.get(options2).children.get(options3).id;
                    countyName = areaModels.get(options1).children.get(options2).children.get(options3).getPickerViewText();
                } else {
                    countyId = 0;
                    countyName = "";
                }
                // The label joins the names without separators; for a province P and a city C with
                // no counties, it reads "PC".
                String tx = province_name + city_name + countyName;
                tvArea.setText(tx);

                updateInfo("", mMember_nick, mMember_intro, mMember_sex, mMember_birthday, provinceId + "", cityId + "", countyId + "");

            }
        }).setContentTextSize(20)
                .setDividerColor(getResources().getColor(R.color.line_color_e2e2e2))
                .setSelectOptions(0, 0)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(getResources().getColor(R.color.color_333333))
                .setSubmitColor(getResources().getColor(R.color.primary_color))
                .isRestoreItem(true)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "")
                .setOutSideColor(ContextCompat.getColor(this, R.color.colorOverlay))
                .setBackgroundId(ContextCompat.getColor(this, R.color.colorOverlay))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();
        // The three lists must stay index-aligned, as built above, or the picker's columns will
        // not match.
        cityPickerView.setPicker(areaModels, areaCityList, areaCountryList);
    }

    /**
     * Sends the cached member's token with every field as given; avatar is "" in every call shown.
     * On success it re-renders from the returned member and posts MemberNotifyEventBean; on
     * failure it shows the server's error message, and labels already changed by the caller keep
     * their new text.
     */
    void updateInfo(String avatar, String nick, String intro, String sex, String birthday, String province_id, String city_id, String county_id) {
        new MemberModel().member_edit(DatasStore.getCurMember().token, avatar, nick, intro, sex, birthday, province_id, city_id, county_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                memberModel = (MemberModel) data;
                setUserData();
                EventBus.getDefault().post(new MemberNotifyEventBean());
            }

            @Override
            public void failed(ResultsModel data) {
                hideLoading();
                ToastUtil.showShortToast(data.getErrorMsg());
            }
        });

    }
}
