/*
 * Hands out VIP cards to chosen recipients. The user picks a card type from a popup attached to
 * tvVipCode, which sets mCode_type to 1, 2 or 3. Tapping tvReceiverNum opens
 * EnterpriseDepartmentUserListActivity with the current list, and a result with request code 880
 * and result code 881 replaces employeeModelList and redraws the avatar row. Tapping tvAdd needs
 * both a type and recipients; giveOut() then sends the type and the recipients' user ids through
 * MemberModel, and on success it posts a NotifyMemberSericeBean on EventBus and closes the screen.
 */
package com.torrato.zhi_dao.ui.enterprise.member.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.NotifyMemberSericeBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EmployeeModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.enterprise.EnterpriseDepartmentUserListActivity;
import com.umeng.socialize.UMShareAPI;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideUtils;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 赠送会员码
 */
public class ActivityGrantVipCode extends BaseActivity {


    @BindView(R.id.tv_vip_code)
    TextView tvVipCode;
    @BindView(R.id.iv_avatar_1)
    ImageView ivAvatar1;
    @BindView(R.id.iv_avatar_2)
    ImageView ivAvatar2;
    @BindView(R.id.iv_avatar_3)
    ImageView ivAvatar3;
    @BindView(R.id.iv_avatar_4)
    ImageView ivAvatar4;
    @BindView(R.id.iv_avatar_5)
    ImageView ivAvatar5;
    @BindView(R.id.rl_free_avatar)
    RelativeLayout rlFreeAvatar;
    @BindView(R.id.tv_receiver_num)
    TextView tvReceiverNum;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    /**
     * 0 means no type has been chosen and blocks sending. onSelect sets it to the popup position
     * plus one, so picking the third entry, VIP年卡, gives 3.
     */
    private int mCode_type = 0; //会员卡类型: 1 月卡, 2 季卡, 3 年卡
    /**
     * Kept so that a second tap on tvVipCode closes the open popup instead of opening another one
     * on top.
     */
    private BasePopupView speedPopupView;
    /**
     * Null until a matching result arrives. Each result replaces the whole list rather than
     * merging into it, and the list is handed to the picker each time the picker is opened.
     */
    ArrayList<EmployeeModel> employeeModelList;

    public static void start(Context activity) {
        Intent intent = new Intent(activity, ActivityGrantVipCode.class);
        activity.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_grant_vip_code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        registerBack();
        setTitle(getString(R.string.grant_vip_code));

    }

    @OnClick({R.id.tv_vip_code, R.id.tv_add, R.id.tv_receiver_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_vip_code:
                showDialog(tvVipCode);
                break;
            case R.id.tv_add:
                // The card type is checked first; giveOut() then checks the recipient list on its
                // own.
                if (mCode_type == 0) {
                    ToastUtil.showShortToast("请选择会员卡类型");
                } else {
                    giveOut();
                }
                break;
            case R.id.tv_receiver_num:
                // The current list is passed along, and it is still null if nothing has been
                // selected yet.
                EnterpriseDepartmentUserListActivity.start(this,employeeModelList);
                break;
        }
    }

    private void showDialog(View view) {
        // Works as a toggle: while the popup is showing, a tap only dismisses it.
        if (speedPopupView != null && speedPopupView.isShow()) {
            speedPopupView.dismiss();
            return;
        }
        speedPopupView = new XPopup.Builder(mContext)
                .atView(view)
                .asAttachList(new String[]{"VIP月卡", "VIP季卡", "VIP年卡"},
                        null,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                switch (position) {
                                    case 0:
                                        mCode_type=1;
                                        tvVipCode.setText("VIP月卡");
                                        break;
                                    case 1:
                                        tvVipCode.setText("VIP季卡");
                                        mCode_type=2;
                                        break;
                                    case 2:
                                        tvVipCode.setText("VIP年卡");
                                        mCode_type=3;
                                        break;
                                }
                            }
                        })
                .show();
    }

    private void giveOut() {
        // Covers both the null list before any selection and an empty list returned from the
        // picker.
        if(employeeModelList==null || employeeModelList.size()==0){
            ToastUtil.showToast("请选择发送对象");
            return;
        }
        // Only user ids are sent, in the same order as the selection.
        ArrayList<Integer> id_list = new ArrayList<>();
        for (EmployeeModel employeeModel:employeeModelList){
            id_list.add(employeeModel.user_id);
        }
        new MemberModel().give_out(mCode_type, id_list, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                // The success text is taken from the response object rather than a fixed string,
                // so its wording depends on what MemberModel passes back.
                ToastUtil.showShortToast(object.toString());
                EventBus.getDefault().post(new NotifyMemberSericeBean());
                finish();
            }

            @Override
            public void failed(ResultsModel results) {
                hideLoading();
                ToastUtil.showShortToast(results.getErrorMsg());
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI first, whatever its request code, before this
        // screen checks for its own result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only the pair 880 and 881 counts as a recipient selection; any other result leaves the
        // list and the avatars unchanged.
        if (requestCode == 880 && resultCode == 881) {
            employeeModelList= (ArrayList<EmployeeModel>) data.getSerializableExtra("EMPLOYEE_SELECT_LIST");
            initAvatars();
        }
    }

    private void initAvatars(){
        // All five slots are hidden first, so a shorter new selection does not leave avatars from
        // the previous one on screen.
        ImageView[] iv_avatar_array = {ivAvatar1, ivAvatar2, ivAvatar3, ivAvatar4, ivAvatar5};
        for (int i = 0; i < iv_avatar_array.length; i++) {
             iv_avatar_array[i].setVisibility(View.GONE);
        }
        if(employeeModelList!=null&&employeeModelList.size()>0){
            // The count shows the full list size, even when more than five people are chosen.
            tvReceiverNum.setText(employeeModelList.size()+"人");
            for (int i = 0; i < employeeModelList.size(); i++) {
                // Stops after index 4 because there are only five avatar slots.
                if (i==5){ //最多5个
                    break;
                }
                // An entry without an avatar leaves its own slot hidden and later avatars do not
                // move left. For example, with seven recipients where the second has no avatar,
                // slots 1, 3, 4 and 5 show and the text reads 7人.
                if(!TextUtils.isEmpty(employeeModelList.get(i).avatar)){
                    iv_avatar_array[i].setVisibility(View.VISIBLE);
                    GlideUtils.loadCircleImageWithBoder(this, iv_avatar_array[i], employeeModelList.get(i).avatar, R.mipmap.test_avatar);

                }
            }
        } else {
            tvReceiverNum.setText(0+"人");
        }




    }
}
