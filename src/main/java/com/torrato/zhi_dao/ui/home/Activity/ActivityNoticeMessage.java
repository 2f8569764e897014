/*
 * Shows two message lists in a ViewPager with a tab indicator and keeps each tab title's unread
 * count current. onPostInject builds one MessageFragment per entry of TYPES with plain titles,
 * then initUnread fetches the counts and redraws the titles. The all-read action in the title bar
 * calls MemberModel.allread and, on success, posts MessageNotifyEventBean and fetches the counts
 * again; a MessageReadNotifyEventBean from a list also fetches them again. The activity listens on
 * EventBus from onPostInject until onDestroy.
 */
package com.torrato.zhi_dao.ui.home.Activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.bean.eventbean.MessageNotifyEventBean;
import com.torrato.zhi_dao.bean.eventbean.MessageReadNotifyEventBean;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.UserMessageModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.home.fragment.MessageFragment;
import com.torrato.zhi_dao.utils.IndicatorHelper;
import com.torrato.zhi_dao.utils.tablayoutview.MagicIndicator;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息中心: one MessageFragment per message type (1 messages, 2 notices), the unread count of
 * each in its tab, and "全部已读" in the bar.
 */
public class ActivityNoticeMessage extends BaseActivity {

    /** Message types of message/list, in tab order. */
    private static final int[] TYPES = {1, 2};

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    public static void start(Context context) {
        Intent starter = new Intent(context, ActivityNoticeMessage.class);
        context.startActivity(starter);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.acvtivity_my_course);
    }

    @Override
    protected void onPostInject() {
        registerBack();
        setTitle(getString(R.string.message_center));
        // The right title is the all-read action handled in goNext.
        setRightTitle(getString(R.string.all_read));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int type : TYPES) {
            fragments.add(MessageFragment.newInstance(type));
        }
        // Both counts start at 0, so the tabs show titles without numbers until initUnread
        // answers.
        IndicatorHelper.initVP(this, magicIndicator, titles(0, 0), viewPager, fragments);
        initUnread();
    }

    private List<String> titles(int push, int notice) {
        // The order must match TYPES: the push count goes to the first tab, type 1, and the notice
        // count to the second, type 2.
        return Arrays.asList(title(R.string.message, push), title(R.string.notification, notice));
    }

    private String title(int res, int unread) {
        // Example: an unread count of 3 gives the string followed by (3); 0 or a negative count
        // gives the bare string.
        return unread > 0 ? getString(res) + "(" + unread + ")" : getString(res);
    }

    private void initUnread() {
        // There is no loading indicator and nothing is done on failure, so a failed request leaves
        // the titles with their last counts.
        new MemberModel().message_unread(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object data) {
                UserMessageModel model = (UserMessageModel) data;
                // The answer can arrive after the screen has started closing; then the indicator
                // is left alone.
                if (model != null && !isFinishing()) {
                    // Only the indicator titles are rebuilt; the same ViewPager and its fragments
                    // stay.
                    IndicatorHelper.initMagicIndicator(ActivityNoticeMessage.this, magicIndicator, titles(model.push, model.notice), viewPager);
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
            }
        });
    }

    /** 全部已读: marks everything read, then the lists and the counts reload. */
    @Override
    protected void goNext() {
        new MemberModel().allread(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                EventBus.getDefault().post(new MessageNotifyEventBean());
                // Fetching the counts again drops the numbers from the titles once the server
                // reports zero.
                initUnread();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showShortToast(resultsModel.getErrorMsg());
            }
        });
    }

    /** A message was opened and marked read in one of the lists. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageRead(MessageReadNotifyEventBean event) {
        // Fetches both counts again so the tab titles match after a single message is read.
        initUnread();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters here to match the registration in onPostInject.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
