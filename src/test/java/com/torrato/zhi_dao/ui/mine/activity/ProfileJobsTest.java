/*
 * Checks that edits made on the profile screen are saved on the server and shown by the "mine"
 * tab. Each test opens the profile from the tab, as the app does, then drives the nickname or
 * signature editor, the gender, date and area dialogs, or an avatar crop result. Editor results
 * are passed back by hand through receiveResult, because Robolectric does not hand a finished
 * activity's result to the screen that started it. Each change is then read back from the server
 * with member(). Dialog views are found by their visible text through withText.
 */
package com.torrato.zhi_dao.ui.mine.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.InetAddresses;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.TestSupport;
import com.torrato.zhi_dao.model.zhidao.MemberModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import apiserver.ApiServer;

import static com.torrato.zhi_dao.TestSupport.call;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 个人资料: each field edited on the profile screen reaches the server and the "mine" tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /** As on a device, only a literal address is numeric (the emulated one takes any name that resolves for one). */
    @Implements(InetAddresses.class)
    public static class DeviceInetAddresses {
        @Implementation
        public static boolean isNumericAddress(String address) {
            return address.matches("[\\d.]+|.*:.*");
        }
    }

    /**
     * Started before each test and stopped after it; the avatar test also fetches the uploaded
     * file from it.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        TestSupport.stopServer(server);
    }

    private static Intent click(View view) throws InterruptedException {
        // The condition never holds, so this waits 100 ms and lets any click debounce expire
        // before the tap.
        TestSupport.idleUntil(() -> false, 100);
        view.performClick();
        // The view's context has to be an Activity, because the started Intent is read from that
        // activity's shadow.
        return shadowOf((Activity) view.getContext()).getNextStartedActivity();
    }

    private static MemberModel member() throws InterruptedException {
        return (MemberModel) call(bib -> new MemberModel().user_info(bib));
    }

    /** Opens the profile from the "mine" tab, as the app does. */
    private static MyInfoActivity profile(View mine) throws InterruptedException {
        // The profile screen is built from the Intent that tapping the tab's profile row started,
        // and its first load is waited out.
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class, click(mine.findViewById(R.id.ll_my_info))).setup().get();
        TestSupport.idleWhileLoading();
        return info;
    }

    /** Runs the nickname or signature editor that the tap on view opened and hands its answer back. */
    private static void edit(MyInfoActivity info, int view, String text) throws InterruptedException {
        Intent open = click(info.findViewById(view));
        EditPersonProfileActivity edit = Robolectric.buildActivity(EditPersonProfileActivity.class, open).setup().get();
        // The nickname editor confirms with its own button, while the signature editor confirms
        // with the right-hand title button.
        if (view == R.id.tv_nick_name) {
            ((TextView) edit.findViewById(R.id.ed_nick)).setText(text);
            edit.findViewById(R.id.btn_sure).performClick();
        } else {
            ((TextView) edit.findViewById(R.id.ed_profile_content)).setText(text);
            edit.getRightTextView().performClick();
        }
        // Passing the editor's result back runs the profile's onActivityResult, which saves the
        // new value.
        shadowOf(info).receiveResult(open, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        TestSupport.idleWhileLoading();
    }

    private static TextView withText(View view, String text) {
        // Searches depth first and returns the first TextView whose whole text matches, or null if
        // none does.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void profileEditsReachTheServerAndTheMineTab() throws Exception {
        View mine = TestSupport.mineTab("13800000001");
        MyInfoActivity info = profile(mine);

        edit(info, R.id.tv_nick_name, "Alice2");
        edit(info, R.id.tv_profile_sign, "Hello there");
        TextView hubName = mine.findViewById(R.id.tv_name);
        // The tab updates on its own once the nickname is saved, so the wait lasts until its
        // header shows the new name.
        TestSupport.idleUntil(() -> "Alice2".equals(hubName.getText().toString()), 5000);
        assertEquals("Alice2", hubName.getText().toString());

        info.findViewById(R.id.tv_gender).performClick();
        // Picks the gender option by its label inside the latest dialog; it is stored as sex 1.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "男").performClick();
        TestSupport.idleWhileLoading();

        info.findViewById(R.id.tv_birthday).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month in updateDate counts from zero, so 5 is June, which gives the stored birthday
        // 1995-06-06.
        date.updateDate(1995, 5, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idleWhileLoading();

        // Alice starts with this county, so the later change to Harbour can be told apart.
        assertEquals("Old Town", member().county_name);

        info.findViewById(R.id.tv_area).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The wheel row is the third child of the confirm button's grandparent.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) withText(picker, "确定").getParent().getParent()).getChildAt(2);
        ((NumberPicker) ((ViewGroup) wheels.getChildAt(0)).getChildAt(0)).setValue(1);
        withText(picker, "确定").performClick();
        TestSupport.idleWhileLoading();

        MemberModel m = member();
        assertEquals("Alice2", m.nickname);
        assertEquals("Hello there", m.introduction);
        assertEquals(1, m.sex);
        assertEquals("1995-06-06", m.birthday);
        assertEquals("Harbour", m.county_name);
        assertEquals("男", ((TextView) info.findViewById(R.id.tv_gender)).getText().toString());

        // Saving another field must leave the chosen area as it is.
        edit(info, R.id.tv_nick_name, "Alice3");
        assertEquals("Harbour", member().county_name);
    }

    @Test
    public void aCityWithoutCountiesKeepsNoCountyFromTheCityChosenBefore() throws Exception {
        MyInfoActivity info = profile(TestSupport.mineTab("13800000001"));
        // With both wheels at index 0, the county stays Old Town.
        pickArea(info, 0, 0);
        assertEquals("Old Town", member().county_name);
        // Province 1, city 1 is a city with no counties, so both the stored county and the area
        // label become the city's name rather than keeping the earlier county.
        pickArea(info, 1, 1);
        assertEquals("Hill City", member().county_name);
        assertEquals("Hill City", ((TextView) info.findViewById(R.id.tv_area)).getText().toString());
    }

    /** Turns the area picker's province and city wheels, as a finger would, and confirms. */
    private static void pickArea(MyInfoActivity info, int province, int city) throws InterruptedException {
        info.findViewById(R.id.tv_area).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ViewGroup wheels = (ViewGroup) ((ViewGroup) withText(picker, "确定").getParent().getParent()).getChildAt(2);
        int[] values = {province, city};
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = (NumberPicker) ((ViewGroup) wheels.getChildAt(i)).getChildAt(0);
            int old = wheel.getValue();
            // NumberPicker.setValue does not notify its listener, so the listener is called by
            // hand to let the dependent wheels refill, as a drag would.
            wheel.setValue(values[i]);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
        }
        withText(picker, "确定").performClick();
        TestSupport.idleWhileLoading();
    }

    @Test
    @Config(shadows = DeviceInetAddresses.class)
    public void croppedAvatarIsUploadedAndServed() throws Exception {
        View mine = TestSupport.mineTab("13800000002");
        MyInfoActivity info = profile(mine);
        // Writes a small temp file for the crop step to hand to the profile.
        File image = File.createTempFile("avatar", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
        Files.write(image.toPath(), bytes);
        ArrayList<String> cropped = new ArrayList<>();
        cropped.add(image.getPath());
        // Calls onActivityResult directly, with the crop request code and the list extra, instead
        // of running the crop screen.
        info.onActivityResult(info.REQUEST_CROP_IMAGE, Activity.RESULT_OK, new Intent().putStringArrayListExtra("AlbumCrop.KEY_OUTPUT_IMAGE_LIST", cropped));
        TestSupport.idleWhileLoading();
        // The upload goes to the local server, and this toast is shown once it has been accepted.
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        String avatar = member().avatar;
        // The stored avatar URL ends with the uploaded file's name; the URL is also the assertion
        // message, for when it fails.
        assertTrue(avatar, avatar.endsWith("/" + image.getName()));
        // Fetching that URL must return exactly the bytes written, so the file was served back
        // unchanged.
        try (InputStream in = new URL(avatar).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void nicknameEditorRefusesTooShortOrSymbolNamesAndReturnsNothing() throws Exception {
        TestSupport.signIn("13800000003");
        // The editor is built straight from an Intent whose title extra puts it in nickname mode
        // and whose content extra carries the current name.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EditPersonProfileActivity.class)
                .putExtra("title", RuntimeEnvironment.getApplication().getString(R.string.edit_nickname)).putExtra("content", "Carol");
        EditPersonProfileActivity edit = Robolectric.buildActivity(EditPersonProfileActivity.class, open).setup().get();
        TextView nick = edit.findViewById(R.id.ed_nick);

        nick.setText("abc");
        // Three characters are refused as too short, with the wrong_num toast.
        assertEquals(edit.getString(R.string.wrong_num), TestSupport.clickForToast(edit.findViewById(R.id.btn_sure)));
        nick.setText("Carol!");
        // A symbol is refused with the only_word_num toast.
        assertEquals(edit.getString(R.string.only_word_num), TestSupport.clickForToast(edit.findViewById(R.id.btn_sure)));
        // The wait lets the click debounce pass, so that the next tap is not swallowed.
        TestSupport.idleUntil(() -> false, 100);
        nick.setText("Carol");
        edit.findViewById(R.id.btn_sure).performClick();
        assertTrue(edit.isFinishing());
        // Confirming a name equal to the current one closes the editor without setting any result
        // Intent.
        assertNull(shadowOf(edit).getResultIntent());
    }
}
