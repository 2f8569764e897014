/*
 * Shared constants: string keys, the small integers 0 to 4, a page size of 20, row type codes for
 * departments and employees, and request and response code pairs, plus addComma for formatting a
 * number with grouping separators.
 */
package com.torrato.zhi_dao.utils;

import java.text.DecimalFormat;

public class Constant {

    /**
     * Keys are plain strings, and some differ only by case or an underscore; ENTERPRISE_ID and
     * ENTERPRISEID hold different values, so a value written with one is not found with the other.
     */
    public static final String COURSE_POSITION_TYPE = "COURSE_POSITION_TYPE";
    public static final String REFERRAL_CODE = "REFERRAL_CODE";
    public static final String REFERRAL_QRCODE = "REFERRAL_QRCODE";


    public static final int ZERO = 0;
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FOUR = 4;
    /**
     * Page size used with the list constants, 20 items per page.
     */
    public static final int PAGE_LIMIT = 20;

    public static final String TASK_STATE = "task_state";
    public static final String TASK_URL = "task_url";
    public static final String TASK_ID = "task_id";

    public static final String ENTERPRISE_ID = "ENTERPRISE_ID";
    public static final String ALBUM_ID = "ALBUM_ID";
    public static final String COURSE_TYPE = "COURSE_TYPE";
    public static final String ENTERPRISEID = "ENTERPRISEID";
    public static final String TASK_TYPE = "task_type";
    public static final String STUDY_LIST = "STUDY_LIST";
    public static final String DEPARTMENT_MODEL = "DEPARTMENT_MODEL";
    public static final String EMPLOYEE_MODEL = "EMPLOYEE_MODEL";
    public static final String DOWNLOAD_BEAN = "DOWNLOAD_BEAN";
    public static final String DOWNLOAD_COURSE_MODEL = "DOWNLOAD_COURSE_MODEL";
    public static final String NODE_ID = "NODE_ID";
    public static final String USER_ID="USER_ID";
    public static final String IF_HOME_COME="IF_HOME_COME";

    public static final String LASTDATA = "lastData";
    public static final String STATUS = "STATUS";

    public static final String COURSE_MODEL = "COURSE_MODEL";
    public static final String COURSE_MODEL_ORDER = "COURSE_MODEL_ORDER";
    public static final String ALBUM_MODEL = "ALBUM_MODEL";
    public static final String ALBUM_ITEM_MODEL = "ALBUM_ITEM_MODEL";
    public static final String CERTIFICATE_ID = "CERTIFICATE_ID";
    public static final String ENTERPRISE_NOTICE_ID = "Enterprise_notice_ID";
    public static final String MESSAGE_TYPE = "MESSAGE_TYPE";
    public static final String CHEATING_SWITCH = "CHEATING_SWITCH";
    public static final String SEARCH_KEY = "SEARCH_KEY";
    /**
     * Row type codes, 1 for a department row and 2 for an employee row.
     */
    public static final int ITEM_TYPE_DEPARTMENT = 1;
    public static final int ITEM_TYPE_EMPLOYEE = 2;
    public static final String PLAYING_POSITION = "PLAYING_POSITION";
    public static final String ALBUM_ITEM_ID = "ALBUM_ITEM_ID";
    public static final String COURSE_FREE = "COURSE_FREE";
    public static final String ORDER_ID = "ORDER_ID";
    public static final String CATEGORY_ID = "category_id";
    public static final String COUPON_TYPE = "COUPON_TYPE";
    public static final String SUPPLIER_ID = "SUPPLIER_ID";
    public static final String POSTER = "POSTER";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String CONTENT = "CONTENT";
    public static final String APPLY_ID = "APPLY_ID";
    public static final String SUPPLIER_MODEL = "SUPPLIER_MODEL";
    public static final String ENTERPRISE_GROUP="ENTERPRISE_GROUP";
    public static final String MESSAGE_MODEL = "MESSAGE_MODEL";
    public static final String RATE_VIEW_GUIDE = "RATE_VIEW_GUIDE";
    public static final String GROUP_ID = "GROUP_ID";
    public static final String TASK_MODEL = "TASK_MODEL";
    public static final String EMPLOYEE_SELECT_LIST="EMPLOYEE_SELECT_LIST";

    /**
     * Codes come in request and response pairs: 0X30a with 0X302 for departments, and 0X370 with
     * 0X371 for department users.
     */
    public static final int RESPONSE_DEPARTMENT_COED = 0X302;
    public static final int REQUEST_DEPARTMENT_COED = 0X30a;

    public static final int RESPONSE_DEPARTMENT_USER_COED = 0X371;
    public static final int REQUEST_DEPARTMENT_USER_COED = 0X370;

    /**
     * Parses the text as a double and formats it with the ',###' pattern, which keeps no decimals
     * and uses the default locale's grouping separator; '1234567.89' becomes '1,234,568' under
     * DecimalFormat's HALF_EVEN rounding. Non-numeric text throws NumberFormatException and null
     * throws NullPointerException.
     */
    public static String addComma(String number) {//传入的浮点数
        DecimalFormat df = new DecimalFormat(",###");
        Double data = Double.parseDouble(number);
        return df.format(data);
    }

}
