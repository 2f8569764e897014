package com.torrato.zhi_dao.model.zhidao;

import com.torrato.zhi_dao.TestSupport;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.system.DatasStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

import static com.torrato.zhi_dao.TestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class CodeLoginTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        TestSupport.stopServer(server);
    }

    @Test
    public void signingInWithTheSentCodeStoresTheMemberAndAWrongCodeIsRefused() throws Exception {
        String phone = "13800000003";
        call(bib -> new MemberModel().LoginIdentifycode(phone, bib));
        String code = ApiServer.codeFor(phone);
        assertNotNull(code);

        Object refused = call(bib -> new MemberModel().code_login(code.equals("000000") ? "111111" : "000000", phone, bib));
        assertEquals("验证码错误", ((ResultsModel) refused).getErrorMsg());

        Object member = call(bib -> new MemberModel().code_login(code, phone, bib));
        assertEquals(phone, ((MemberModel) member).mobile);
        assertEquals(phone, DatasStore.getCurMember().mobile);
        assertFalse(DatasStore.getCurMember().token.isEmpty());
    }
}
