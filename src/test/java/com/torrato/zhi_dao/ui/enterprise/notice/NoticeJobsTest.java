/*
 * Robolectric tests that drive the enterprise notice screens against an API server started anew
 * for each test, signed in as the admin's mobile number. Each test opens the notice list and uses
 * compose to reach the editor and its employee picker. The picker is handled inside an answer
 * callback. The test then checks the list, the detail and receiver screens, or the toasts. A
 * direct model call on the server confirms what the UI showed. The tests expect seeded data: a
 * notice "Meeting on Monday" with two receivers, a department tree under "Head Office", and the
 * employees Bob and Dave.
 */
package com.torrato.zhi_dao.ui.enterprise.notice;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.TestSupport;
import com.torrato.zhi_dao.model.zhidao.EnterpriseModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseNoticeModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;
import com.torrato.zhi_dao.ui.enterprise.EnterpriseDepartmentUserListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apiserver.ApiServer;

import static com.torrato.zhi_dao.TestSupport.answer;
import static com.torrato.zhi_dao.TestSupport.call;
import static com.torrato.zhi_dao.TestSupport.idleUntil;
import static com.torrato.zhi_dao.TestSupport.click;
import static com.torrato.zhi_dao.TestSupport.next;
import static com.torrato.zhi_dao.TestSupport.text;
import static com.torrato.zhi_dao.TestSupport.row;
import static com.torrato.zhi_dao.TestSupport.signIn;
import static com.torrato.zhi_dao.TestSupport.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Enterprise notices as the admin Alice: sending to chosen employees, the list, a notice's detail and receivers. */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        TestSupport.stopServer(server);
    }

    /**
     * setup() takes the list through its full lifecycle, so it starts loading at once; rows still
     * come later, which is why every caller polls for them.
     */
    private static EnterpriseNoticeActivity openNotices() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EnterpriseNoticeActivity.class);
        return Robolectric.buildActivity(EnterpriseNoticeActivity.class, start).setup().get();
    }

    /** Opens the notice editor from the list, types the content and opens the employee picker. */
    private static SendEnterpriseNoticeActivity compose(EnterpriseNoticeActivity notices, String content) {
        // The editor is opened from the list's add icon so that next() returns the activity this
        // list started, and the list that later shows the sent notice is the same one the test
        // holds.
        click(notices.findViewById(R.id.iv_add));
        SendEnterpriseNoticeActivity send = next(notices, SendEnterpriseNoticeActivity.class);
        ((EditText) send.findViewById(R.id.et_content)).setText(content);
        // Tapping the receiver count opens the employee picker; compose returns right away because
        // the caller must handle the picker with answer().
        click(send.findViewById(R.id.tv_receiver_num));
        return send;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aNoticeSentToEmployeesPickedInTheTreeHeadsTheNoticeList() throws Exception {
        // Signs in with Alice's mobile number; her role as admin is needed to send notices.
        signIn("13800000001");
        EnterpriseNoticeActivity notices = openNotices();
        RecyclerView list = notices.findViewById(R.id.rv_enterprise_notice);
        // Rows arrive only after the server replies, so the test polls for up to 5000 ms; the
        // seeded notice shows its sender and the receiver count "2人".
        idleUntil(() -> row(list, "Meeting on Monday") != null, 5000);
        assertTrue(texts(row(list, "Meeting on Monday")).containsAll(asList("Alice", "2人")));

        SendEnterpriseNoticeActivity send = compose(notices, "Training on Friday");
        answer(send, EnterpriseDepartmentUserListActivity.class, picker -> {
            RecyclerView tree = picker.findViewById(R.id.rv_list);
            // Head Office and Sales are tapped to open them, which brings Bob's row into view;
            // tapping Bob's row selects him alone.
            idleUntil(() -> row(tree, "Head Office") != null, 5000);
            row(tree, "Head Office").performClick();
            row(tree, "Sales").performClick();
            row(tree, "Bob 男 Sales").performClick();
            // Support is chosen through its select icon rather than by opening it, which selects
            // the whole department; Bob plus Support's member Dave gives the count of two asserted
            // after the picker closes.
            row(tree, "Support").findViewById(R.id.iv_select).performClick();
            click(picker.findViewById(R.id.tv_sure));
        });
        assertEquals("2人", text(send, R.id.tv_receiver_num));
        click(send.getRightTextView());
        // The editor finishes only after the server accepts the notice; only then does the list
        // reload and show the new row.
        idleUntil(send::isFinishing, 5000);
        idleUntil(() -> row(list, "Training on Friday") != null, 5000);
        // The new notice must be child 0, so the list is expected newest first.
        assertTrue(texts(list.getChildAt(0)).containsAll(asList("Training on Friday", "Alice", "2人")));
        // Reading page 1 of messages as Dave (13800000004) proves the notice reached a member of
        // the chosen department, not just the sender's list.
        signIn("13800000004");
        List<EnterpriseNoticeModel> daves = (List<EnterpriseNoticeModel>) call(bib -> new EnterpriseModel().message_list(1, bib));
        assertEquals("Training on Friday", daves.get(0).content);
    }

    @Test
    public void aNoticesDetailShowsFourReceiversAndMoreWhichListsThemAll() throws Exception {
        signIn("13800000001");
        // mobile runs from 13800000011 to 13800000013, and each name embeds it, so the three added
        // employees have distinct names; with the three seeded staff, select-all covers six
        // people.
        for (int i = 1; i <= 3; i++) {
            String mobile = "1380000001" + i;
            call(bib -> new MemberModel().employee_add(3, "Ivy" + mobile, 2, mobile, "", bib));
        }
        EnterpriseNoticeActivity notices = openNotices();
        RecyclerView list = notices.findViewById(R.id.rv_enterprise_notice);
        SendEnterpriseNoticeActivity send = compose(notices, "All hands");
        answer(send, EnterpriseDepartmentUserListActivity.class, picker -> {
            idleUntil(() -> row(picker.findViewById(R.id.rv_list), "Head Office") != null, 5000);
            // Select-all chooses everyone, so no tree nodes need to be opened first; the wait
            // above only makes sure the tree has loaded.
            click(picker.findViewById(R.id.tv_select_all));
            click(picker.findViewById(R.id.tv_sure));
        });
        click(send.getRightTextView());
        idleUntil(() -> row(list, "All hands") != null, 5000);

        row(list, "All hands").performClick();
        EnterpriseNoticeDetialActivity detail = next(notices, EnterpriseNoticeDetialActivity.class);
        idleUntil(() -> "All hands".equals(text(detail, R.id.tv_content)), 5000);
        // The total of six is Alice, Bob, Dave and the three added Ivy employees.
        assertEquals("共6人", text(detail, R.id.tv_receiver_num));
        assertEquals("Alice", text(detail, R.id.tv_send_name));
        RecyclerView grid = detail.findViewById(R.id.rv_receive);
        // Five grid items means four receivers plus the "更多" entry, even though six people
        // received the notice.
        assertEquals(5, ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size());
        row(grid, "更多").performClick();
        EnterpriseNoticeReceiverListActivity receivers = next(detail, EnterpriseNoticeReceiverListActivity.class);
        RecyclerView all = receivers.findViewById(R.id.rv_enterprise_notice_receive);
        // The test waits for the last employee it added, so the full receiver list has loaded
        // before it counts all six.
        idleUntil(() -> row(all, "Ivy13800000013") != null, 5000);
        assertEquals(6, ((BaseQuickAdapter<?, ?>) all.getAdapter()).getData().size());
        assertTrue(texts(row(all, "Dave")).containsAll(asList("男", "Support")));
        // Tapping a receiver must leave the receiver list open.
        row(all, "Dave").performClick();
        assertFalse(receivers.isFinishing());
    }

    @Test
    public void sendingNeedsContentAndReceiversAndThePickerNeedsAChoice() throws Exception {
        signIn("13800000001");
        EnterpriseNoticeActivity notices = openNotices();
        // Empty content lets the test check the content rule after the picker has been closed
        // without a choice.
        SendEnterpriseNoticeActivity send = compose(notices, "");
        answer(send, EnterpriseDepartmentUserListActivity.class, picker -> {
            idleUntil(() -> row(picker.findViewById(R.id.rv_list), "Head Office") != null, 5000);
            // These checks run inside the callback, while the picker is still in front: confirming
            // with no one chosen shows a toast and keeps the picker open.
            click(picker.findViewById(R.id.tv_sure));
            assertEquals("请选择员工", ShadowToast.getTextOfLatestToast());
            assertFalse(picker.isFinishing());
        });
        // With neither content nor receivers set, the content toast appears, so content is checked
        // before receivers.
        click(send.getRightTextView());
        assertEquals("请输入通知内容", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.et_content)).setText("Hello");
        // "Hello" has five characters, so the counter reads 5 of the 200 allowed.
        assertEquals("5/200", text(send, R.id.tv_number));
        click(send.getRightTextView());
        assertEquals("请选择发送对象", ShadowToast.getTextOfLatestToast());
        // The server still holds only the seeded notice, so neither refused send reached it.
        assertEquals(1, ((List<?>) call(bib -> new EnterpriseModel().message_list(1, bib))).size());
    }
}
