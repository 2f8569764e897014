package com.torrato.zhi_dao.model;

import com.lidroid.xutils.HttpUtils;

import java.io.Serializable;

import foundation.log.LogUtils;

/**
 * Base of every API model: builds the request URL and the HTTP client, and hands results to the
 * caller's BaseModelIB. It holds no instance fields, so that Gson sees only the subclass's fields.
 */
public class BaseModel implements Serializable {

    /** host[:port] of the backend; the system property zhi_dao.api.host points it elsewhere. */
    public static String HOSTIP = "app.learnapp.example";

    public static String bucket = "";

    public interface BaseModelIB {
        void StartOp();

        void successful(Object data);

        void failed(ResultsModel rm);
    }

    protected String buildGetUrl(String module, String action) {
        return "http://" + System.getProperty("zhi_dao.api.host", HOSTIP) + "/api/" + module + "/" + action;
    }

    protected HttpUtils genHttpUtils() {
        return new HttpUtils(15000);
    }

    protected void BIBStart(BaseModelIB bib) {
        if (bib != null) {
            bib.StartOp();
        }
    }

    protected void BIBSucessful(BaseModelIB bib, Object data) {
        if (bib == null) {
            LogUtils.e("TTError", "BIBSucessful without a listener");
            return;
        }
        bib.successful(data);
    }

    protected void BIBFailed(BaseModelIB bib, ResultsModel rm) {
        if (bib == null) {
            LogUtils.e("TTError", "BIBFailed without a listener: " + rm.getErrorMsg());
            return;
        }
        bib.failed(rm);
    }
}
