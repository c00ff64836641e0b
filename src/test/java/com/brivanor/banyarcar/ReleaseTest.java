/*
 * Robolectric tests for the tow release screen, which setUp opens with a bean for order type 1 at
 * the harness point. They enter the phone by keypad and by voice, and check refusals of empty or
 * short numbers by toast, speech and request counts. They also cover the SMS-code popup with its
 * countdown, wrong-code refusal and resend. A failed publish is checked for restoring the point,
 * and the reused popup for showing a new number.
 */
package com.brivanor.banyarcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivanor.banyarcar.bean.request.RequestBean;
import com.brivanor.banyarcar.bean.request.RequestReleaseResuceBean;
import com.brivanor.banyarcar.map.CoodinateCovertor;
import com.brivanor.banyarcar.ui.ReleaseActivity;
import com.brivanor.banyarcar.ui.WaitActivity;
import com.iflytek.cloud.SpeechRecognizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ReleaseTest {
    private ReleaseActivity release;
    private EditText phone;

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        Harness.grantPermissions();
        RequestBean<RequestReleaseResuceBean> bean = new RequestBean<>();
        bean.param = new RequestReleaseResuceBean();
        bean.param.order_type = "1";
        bean.param.city = "北京市";
        bean.param.user_point = Harness.LNG + "," + Harness.LAT;
        release = Harness.start(ReleaseActivity.class, new Intent().putExtra("bean", bean)).get();
        phone = release.findViewById(R.id.et_phone);
        // The 10 ms advance lets the screen start listening, since several tests speak right away.
        Harness.advance(10);
    }

    private void key(int n) {
        // Keypad buttons are looked up by the resource names iv0, iv1, ..., so key(n) presses "iv"
        // + n.
        release.findViewById(release.getResources().getIdentifier("iv" + n, "id", release.getPackageName())).performClick();
    }

    private void requestCode(String mobile) {
        // Waits for the popup so that the server has issued a code for this mobile before a test
        // reads lastCode.
        phone.setText(mobile);
        release.findViewById(R.id.bt_submit).performClick();
        Harness.waitForPopup();
    }

    @Test
    public void phoneByKeypadAndVoice() {
        key(1);
        key(3);
        key(8);
        assertEquals("138", phone.getText().toString());
        // Key 12 deletes one digit, so "138" becomes "13".
        key(12);
        assertEquals("13", phone.getText().toString());
        // Key 10 clears the whole field.
        key(10);
        assertEquals("", phone.getText().toString());

        assertTrue(SpeechRecognizer.hear("138"));
        // Heard digits append to the field: "138" + "00138000" forms an 11-digit number.
        assertTrue(SpeechRecognizer.hear("00138000"));
        assertEquals("13800138000", phone.getText().toString());
        // A complete number triggers the spoken confirmation.
        assertEquals("请确认现场联系手机13800138000", Harness.spoken());
        Harness.advance(10);
        assertTrue(SpeechRecognizer.hear("清空"));
        assertEquals("", phone.getText().toString());
        assertTrue(SpeechRecognizer.hear("139"));
        // The clean button clears the partial "139", so the next utterance fills the field from
        // empty.
        release.findViewById(R.id.iv_phone_clean).performClick();
        assertTrue(SpeechRecognizer.hear("13900139000"));
        assertEquals("13900139000", phone.getText().toString());
        Harness.advance(10);
        assertTrue(SpeechRecognizer.hear("不是这个号码"));
        assertEquals("", phone.getText().toString());

        // Saying "返回" closes the screen.
        assertTrue(SpeechRecognizer.hear("返回"));
        assertTrue(release.isFinishing());
    }

    /**
     * Recorded requests start with their path followed by a space. Matching path + " " keeps
     * "getCode" from also counting longer paths that share its start.
     */
    private static int count(String path) {
        int n = 0;
        for (String request : Harness.SERVER.requests()) {
            n += request.startsWith(path + " ") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void emptyOrShortNumberIsRefused() {
        int codes = count("getCode");
        release.findViewById(R.id.bt_submit).performClick();
        assertEquals("请填写手机号!", ShadowToast.getTextOfLatestToast());
        phone.setText("138");
        release.findViewById(R.id.bt_submit).performClick();
        assertEquals("请填写正确的手机号!", ShadowToast.getTextOfLatestToast());
        assertEquals("请填写正确的手机号", Harness.spoken());
        // Comparing getCode counts before and after proves that neither refused number sent a code
        // request.
        assertEquals(codes, count("getCode"));
    }

    @Test
    public void codePopupRefusesAWrongCodeResendsAndPublishes() {
        String mobile = "13911112222";
        requestCode(mobile);
        TextView tips = Harness.popup().findViewById(R.id.tv_tips);
        // The tip masks the middle four digits: "13911112222" is shown as "139****2222".
        assertEquals("验证码已发送至139****2222", tips.getText().toString());
        Button resend = Harness.popup().findViewById(R.id.bt_next);
        Harness.advance(1500);
        // After 1.5 s the resend button shows a seconds countdown. isAllCaps false keeps the text
        // as written.
        assertTrue(resend.getText().toString().endsWith("s重新获取"));
        assertFalse(resend.isAllCaps());

        String code = Harness.SERVER.lastCode(mobile);
        // The wrong code is whichever of "1111" and "2222" differs from the issued one.
        String wrong = code.equals("1111") ? "2222" : "1111";
        Harness.typeCode(wrong);
        Harness.waitFor("the refusal", () -> tips.getText().toString().equals("验证码有误，请重试"));
        assertEquals("验证码有误，请重试", Harness.spoken());
        // During the countdown, a refusal leaves resend disabled.
        assertFalse(resend.isClickable());

        // A further 60 s ends the countdown and restores the resend label.
        Harness.advance(60000);
        assertEquals("重新获取", resend.getText().toString());
        resend.performClick();
        Harness.waitForListening();
        assertTrue(SpeechRecognizer.hear("验证码" + code));
        Harness.waitForStart(WaitActivity.class);
        String published = Harness.lastRequest("publishRescue");
        // The published point is the Gaode fixture point converted to Baidu coordinates, so the
        // request does not carry the raw point.
        assertTrue(published, published.contains(CoodinateCovertor.gaodeToBaidu(Harness.LNG + "," + Harness.LAT)));
        assertTrue(published.contains(mobile));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void failedPublishGivesThePointBack() {
        requestCode("13911115555");
        // The publish call is answered with null, which simulates a failed request.
        Harness.answer("publishRescue", null);
        Harness.typeCode(Harness.SERVER.lastCode("13911115555"));
        Harness.waitFor("the failure told", () -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        RequestBean<RequestReleaseResuceBean> bean = (RequestBean<RequestReleaseResuceBean>) ReflectionHelpers.getField(release, "requestBean");
        // After the failure, user_point holds the original "lng,lat" again rather than the
        // converted value that was sent.
        assertEquals(Harness.LNG + "," + Harness.LAT, bean.param.user_point);
    }

    @Test
    public void wrongCodeAfterTheCountdownLeavesResendOnAndReusedPopupShowsTheNewNumber() {
        requestCode("13911113333");
        Button resend = Harness.popup().findViewById(R.id.bt_next);
        Harness.advance(61000);
        assertEquals("重新获取", resend.getText().toString());
        Harness.typeCode("0000");
        TextView tips = Harness.popup().findViewById(R.id.tv_tips);
        String code = Harness.SERVER.lastCode("13911113333");
        // If the server happened to issue "0000", the typed code is correct and there is no
        // refusal to check.
        if (!code.equals("0000")) {
            Harness.waitFor("the refusal", () -> tips.getText().toString().equals("验证码有误，请重试"));
            // After the countdown has ended, a refusal leaves resend clickable.
            assertTrue(resend.isClickable());
        }

        // Closing the popup and requesting again reuses it. The tip must show the new masked
        // number, not the old one.
        Harness.popup().findViewById(R.id.iv_close).performClick();
        requestCode("13911114444");
        assertEquals("验证码已发送至139****4444", ((TextView) Harness.popup().findViewById(R.id.tv_tips)).getText().toString());
        assertNotEquals(null, Harness.SERVER.lastCode("13911114444"));
    }
}
