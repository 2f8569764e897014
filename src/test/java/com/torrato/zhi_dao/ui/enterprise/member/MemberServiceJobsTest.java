/*
 * Tests the enterprise member-service screen against a local ApiServer that each test seeds with
 * TestSupport.grant before signing in, so the screen loads the seeded values. openService starts
 * the screen and waits for the enterprise name to confirm its data has loaded. fromDialog reaches
 * the exchange-code and card-giving screens through the member dialog. grant fills in a whole card
 * grant by choosing the card kind, picking employees in the department tree and submitting. Tests
 * then wait for the screen to finish or for a refusal toast, and compare the overview counters.
 */
package com.torrato.zhi_dao.ui.enterprise.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.TestSupport;
import com.torrato.zhi_dao.ui.enterprise.EnterpriseDepartmentUserListActivity;
import com.torrato.zhi_dao.ui.enterprise.member.activity.ActivityExchangeCode;
import com.torrato.zhi_dao.ui.enterprise.member.activity.ActivityGrantVipCode;
import com.torrato.zhi_dao.ui.enterprise.member.activity.ActivityMemberService;
import com.torrato.zhi_dao.ui.enterprise.member.dialog.MemberDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import static com.torrato.zhi_dao.TestSupport.answer;
import static com.torrato.zhi_dao.TestSupport.idleUntil;
import static com.torrato.zhi_dao.TestSupport.click;
import static com.torrato.zhi_dao.TestSupport.next;
import static com.torrato.zhi_dao.TestSupport.text;
import static com.torrato.zhi_dao.TestSupport.row;
import static com.torrato.zhi_dao.TestSupport.signIn;
import static com.torrato.zhi_dao.TestSupport.tapInDialog;
import static com.torrato.zhi_dao.TestSupport.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Member service as the admin Alice: the enterprise VIP overview, redeeming exchange codes, giving VIP cards. */
@RunWith(RobolectricTestRunner.class)
public class MemberServiceJobsTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        TestSupport.stopServer(server);
    }

    private static ActivityMemberService openService() throws InterruptedException {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActivityMemberService.class);
        ActivityMemberService service = Robolectric.buildActivity(ActivityMemberService.class, start).setup().get();
        // The enterprise name appears only once the server answers, so every later read of the
        // overview waits for "Acme Co".
        idleUntil(() -> "Acme Co".equals(text(service, R.id.tv_name)), 5000);
        return service;
    }

    /** Taps an entry of the member dialog (opened by the eject button, which it hides) and opens the screen it starts. */
    private static <T extends Activity> T fromDialog(ActivityMemberService service, int entry, Class<T> screen) {
        // The eject button hides while the member dialog is open, so it is tapped only when
        // visible; otherwise the dialog already on screen is used.
        if (service.findViewById(R.id.iv_dialog_eject).getVisibility() == View.VISIBLE) click(service.findViewById(R.id.iv_dialog_eject));
        Dialog dialog = null;
        // The last MemberDialog in the shown-dialog list that is still showing is the one tapped.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof MemberDialog && d.isShowing()) dialog = d;
        dialog.findViewById(entry).performClick();
        return next(service, screen);
    }

    /** Gives cards of this kind to the employees whose rows show these texts in the employee picker. */
    private static ActivityGrantVipCode grant(ActivityMemberService service, String kind, String... employees) throws Exception {
        ActivityGrantVipCode grant = fromDialog(service, R.id.iv_grant_vip_code, ActivityGrantVipCode.class);
        click(grant.findViewById(R.id.tv_vip_code));
        // The card kind is picked by its text in the dialog the card-type field opens.
        tapInDialog(kind);
        click(grant.findViewById(R.id.tv_receiver_num));
        // answer runs this block on the picker started from the receiver field and returns its
        // result to the grant screen.
        answer(grant, EnterpriseDepartmentUserListActivity.class, picker -> {
            RecyclerView tree = picker.findViewById(R.id.rv_list);
            idleUntil(() -> row(tree, "Head Office") != null, 5000);
            // The department nodes are tapped first, and each employee row is then found by its
            // full row text, such as "Dave 男 Support".
            row(tree, "Head Office").performClick();
            row(tree, "Support").performClick();
            row(tree, "Sales").performClick();
            for (String e : employees) row(tree, e).performClick();
            click(picker.findViewById(R.id.tv_sure));
        });
        // Submits without waiting; callers wait for the screen to finish or for a refusal toast.
        click(grant.findViewById(R.id.tv_add));
        return grant;
    }

    @Test
    public void theOverviewShowsTheEnterprisesVipTermCardsLeftAndItsVipEmployees() throws Exception {
        // Seeds enterprise 1 with a VIP end date and card stocks (3 monthly, 1 quarterly, 1
        // yearly), then gives user 2 a monthly card with code C0001.
        TestSupport.grant(server, "enterprises", 1, "vip_end_time", "2030-01-01", "card_month", 3, "card_quarter", 1, "card_year", 1);
        TestSupport.grant(server, "vip_cards", 0, "enterprise_id", 1, "user_id", 2, "type", 1, "code", "C0001", "start_time", "2024-01-01 00:00:00",
                "end_time", "2030-01-01 00:00:00");
        signIn("13800000001");
        ActivityMemberService service = openService();
        assertEquals("有效期至：2030-01-01", text(service, R.id.tv_date));
        // The counters read in this order: monthly, quarterly and yearly cards left, then the two
        // employee counts shown on screen.
        assertEquals(asList("3", "1", "1", "2", "3"), asList(text(service, R.id.tv_monthly_card), text(service, R.id.tv_season_card),
                text(service, R.id.tv_year_card), text(service, R.id.tv_employee_ava), text(service, R.id.tv_employee_count)));
        RecyclerView list = service.findViewById(R.id.rv_my_course_list);
        idleUntil(() -> row(list, "Bob") != null, 5000);
        assertTrue(texts(row(list, "Bob")).containsAll(asList("男", "Sales", "月卡", "C0001", "2030-01-01 00:00:00")));
    }

    @Test
    public void aRedeemedExchangeCodeAddsItsCardsToTheOverview() throws Exception {
        // Seeds an unused code worth 5 cards of type 1, which the overview counts as monthly cards
        // after redeeming.
        TestSupport.grant(server, "exchange_codes", 0, "code", "VIPCODE1", "card_type", 1, "count", 5);
        signIn("13800000001");
        ActivityMemberService service = openService();
        ActivityExchangeCode exchange = fromDialog(service, R.id.iv_use_exchange_code, ActivityExchangeCode.class);
        ((EditText) exchange.findViewById(R.id.et_code)).setText("VIPCODE1");
        click(exchange.findViewById(R.id.tv_exchange));
        idleUntil(exchange::isFinishing, 5000);
        // The overview refreshes after the exchange screen closes, so the new count is awaited.
        idleUntil(() -> "5".equals(text(service, R.id.tv_monthly_card)), 5000);
        assertEquals("5", text(service, R.id.tv_monthly_card));
    }

    @Test
    public void aCardGivenToAnEmployeePickedInTheTreeMakesThemAVipEmployee() throws Exception {
        TestSupport.grant(server, "enterprises", 1, "card_year", 1);
        signIn("13800000001");
        ActivityMemberService service = openService();
        ActivityGrantVipCode grant = grant(service, "VIP年卡", "Dave 男 Support");
        idleUntil(grant::isFinishing, 5000);
        RecyclerView list = service.findViewById(R.id.rv_my_course_list);
        idleUntil(() -> row(list, "Dave") != null, 5000);
        assertTrue(texts(row(list, "Dave")).containsAll(asList("Support", "年卡")));
        // Giving Dave the enterprise's only yearly card lowers the yearly stock from 1 to 0 and
        // adds him to the VIP employees.
        assertEquals("0", text(service, R.id.tv_year_card));
        assertEquals("2", text(service, R.id.tv_employee_ava));
    }

    @Test
    public void codesAndCardsAreRefusedWhenMissingUnknownOrTooFew() throws Exception {
        TestSupport.grant(server, "enterprises", 1, "card_year", 1);
        signIn("13800000001");
        ActivityMemberService service = openService();
        ActivityExchangeCode exchange = fromDialog(service, R.id.iv_use_exchange_code, ActivityExchangeCode.class);
        // An empty code is refused at once, but the unknown code is refused by the server, so that
        // toast is awaited.
        click(exchange.findViewById(R.id.tv_exchange));
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        ((EditText) exchange.findViewById(R.id.et_code)).setText("NOSUCHCODE");
        click(exchange.findViewById(R.id.tv_exchange));
        idleUntil(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(exchange.isFinishing());

        ActivityGrantVipCode grant = fromDialog(service, R.id.iv_grant_vip_code, ActivityGrantVipCode.class);
        click(grant.findViewById(R.id.tv_add));
        // The grant form checks for a card kind before it checks the receivers.
        assertEquals("请选择会员卡类型", ShadowToast.getTextOfLatestToast());
        click(grant.findViewById(R.id.tv_vip_code));
        tapInDialog("VIP季卡");
        click(grant.findViewById(R.id.tv_add));
        assertEquals("请选择发送对象", ShadowToast.getTextOfLatestToast());

        // Two employees but only one yearly card in stock: the server refuses, the grant screen
        // stays open and the stock stays at 1.
        ActivityGrantVipCode tooMany = grant(service, "VIP年卡", "Dave 男 Support", "Bob 男 Sales");
        idleUntil(() -> "会员卡数量不足".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(tooMany.isFinishing());
        assertEquals("1", text(service, R.id.tv_year_card));
    }
}
