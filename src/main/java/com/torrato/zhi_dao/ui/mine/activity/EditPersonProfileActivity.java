/*
 * Edits either the nickname or the personal signature, choosing the mode by comparing the intent's
 * "title" extra with two string resources, and returns the new value to the caller through
 * setResult. Nickname mode shows the nick field with a clear icon and returns it under "nickname"
 * from the confirm button; signature mode shows a counted text box and returns it under "content"
 * from the nav bar's right action. Both modes prefill the "content" extra and return no result
 * when the trimmed text still equals it. Input is capped at 30 characters for the nickname and 50
 * for the signature.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;

import foundation.base.activity.BaseActivity;
import foundation.log.LogUtils;
import foundation.toast.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 个性签名简介上限为50, 昵称为30
 */
public class EditPersonProfileActivity extends BaseActivity {
    @BindView(R.id.ed_profile_content)
    EditText edProfileContent;
    @BindView(R.id.tv_input_num)
    TextView tvInputNum;
    @BindView(R.id.rl_edit)
    RelativeLayout rlEdit;
    @BindView(R.id.ed_nick)
    EditText edNick;
    @BindView(R.id.ig_search_clean)
    ImageView igSearchClean;
    @BindView(R.id.ll_nick)
    LinearLayout llNick;
    @BindView(R.id.btn_sure)
    Button btnSure;

    private String title;
    /**
     * Starting value from the intent; compared with the edited text to decide whether a result is
     * returned.
     */
    private String oldContent = "";

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_edit_person_profile);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        getData();
    }

    private void getData() {
        title = getIntent().getStringExtra("title");
        oldContent = getIntent().getStringExtra("content");
        setTitle(title);
        // A title matching neither resource leaves both editing areas hidden.
        if (super.getString(R.string.edit_nickname).equals(title)) {
            llNick.setVisibility(View.VISIBLE);
            edNick.setText(oldContent);
            // Places the cursor after the prefilled text; this reads the length of the "content"
            // extra, so that extra has to be present.
            edNick.setSelection(oldContent.length());
        } else if (super.getString(R.string.edit_sign_name).equals(title)) {
            rlEdit.setVisibility(View.VISIBLE);
            setRightTitle(super.getString(R.string.save_info));
            edProfileContent.setText(oldContent);
            edProfileContent.setSelection(oldContent.length());
            // limit_50 is formatted with the current length, so the counter is right before any
            // typing.
            tvInputNum.setText(super.getString(R.string.limit_50, oldContent.length()));
            _navBar.mTxtRelease.setTextColor(getResources().getColor(R.color.primary_color));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // LengthFilter caps input at 30 and 50 characters and cuts longer pasted text; setFilters
        // replaces any filters already on the field.
        edNick.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        edProfileContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        edProfileContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    int l = editable.toString().length();
                    if (l > 50) {
                        ToastUtil.showToast(getString(R.string.input_too_much));
                    } else {
                        // The counter is refreshed after each edit with the new length, e.g. 12
                        // characters typed gives limit_50 formatted with 12.
                        tvInputNum.setText(getString(R.string.limit_50, l));
                    }
                }
            }
        });
        edNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while the nickname field has text.
                igSearchClean.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);

            }
        });

    }

    @Override
    protected void goNext() {
        super.goNext();
        String edCont = edProfileContent.getText().toString().trim();
        if (edCont.equals(oldContent)) {
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("content", edCont);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Removes every character that is not an ASCII letter, an ASCII digit or a CJK ideograph from
     * U+4E00 to U+9FA5, then trims. Example: "Tom_1 !" becomes "Tom1".
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    @OnClick({R.id.ig_search_clean, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ig_search_clean:
                // Clears the nickname and hides the icon at once rather than waiting for the text
                // watcher.
                edNick.setText("");
                igSearchClean.setVisibility(View.GONE);
                break;
            case R.id.btn_sure:
                String nickName = edNick.getText().toString().trim();
                LogUtils.d("nickName.getBytes().length(): " + nickName.getBytes().length);
                // Lower bound counts bytes in the default charset (UTF-8 on Android), upper bound
                // counts characters: "abc" is 3 bytes and rejected, "中国" is 6 bytes and accepted,
                // and anything over 30 characters is rejected.
                if (nickName.getBytes().length < 4 || nickName.length() > 30) {
                    ToastUtil.showToast(super.getString(R.string.wrong_num));
                    return;
                }
                // A nickname passes only if stringFilter leaves it unchanged, so any space,
                // underscore or punctuation inside it is refused; e.g. "Tom 1" filters to "Tom1"
                // and fails.
                if (!nickName.equals(stringFilter(nickName))) {
                    ToastUtil.showToast(super.getString(R.string.only_word_num));
                    return;
                } else {
                    // An unchanged nickname closes without a result; a new one is returned under
                    // "nickname" with RESULT_OK.
                    if (nickName.equals(oldContent)) {
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("nickname", nickName);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            default:
                break;
        }
    }
}
