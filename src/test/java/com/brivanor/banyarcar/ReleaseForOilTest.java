/*
 * Robolectric tests for the oil-delivery release form. Most tests open it through openForm with a
 * prepared request bean, and two use the outside-launch extras keyed by "flag". Tests drive it
 * with clicks, set text, touch events and simulated speech, then read the result from view text,
 * toasts, stored preferences and the last request the harness recorded. A publish is checked only
 * after the harness reports that WaitActivity started, because the request is made before that
 * screen opens.
 */
package com.brivanor.banyarcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivanor.banyarcar.bean.request.RequestBean;
import com.brivanor.banyarcar.bean.request.RequestReleaseResuceBean;
import com.brivanor.banyarcar.ui.ReleaseForOilActivity;
import com.brivanor.banyarcar.ui.WaitActivity;
import com.brivanor.banyarcar.util.SharedPreferencesUtil;
import com.brivanor.banyarcar.view.sort.SideBar;
import com.iflytek.cloud.SpeechRecognizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ReleaseForOilTest {
    /**
     * Set only by openForm. The extras-launch tests keep just the activity, so only a form opened
     * through openForm can be paused, stopped and destroyed here.
     */
    private org.robolectric.android.controller.ActivityController<ReleaseForOilActivity> controller;
    private ReleaseForOilActivity form;

    /**
     * No form is opened here because each test picks its own launch path: the prepared bean or the
     * outside extras.
     */
    @Before
    public void setUp() throws Exception {
        
        Harness.reset();
        Harness.grantPermissions();
    }

    private void openForm() {
        // The launch bean carries order type 3, grade "92#", a city and the harness point written
        // longitude first, then latitude.
        RequestBean<RequestReleaseResuceBean> bean = new RequestBean<>();
        bean.param = new RequestReleaseResuceBean();
        bean.param.order_type = "3";
        bean.param.oil_type = "92#";
        bean.param.city = "北京市";
        bean.param.user_point = Harness.LNG + "," + Harness.LAT;
        controller = Harness.start(ReleaseForOilActivity.class, new Intent().putExtra("bean", bean));
        form = controller.get();
    }

    /**
     * Reads the current form, so openForm or a direct start must have set form first. Works for
     * EditText too, since it extends TextView.
     */
    private String text(int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /**
     * Runs the code step that follows a submit. It waits for the popup, types the last code the
     * fake server issued for this mobile, then waits for WaitActivity to start as the sign that
     * the publish was sent.
     */
    private void enterCodeAndWait(String mobile) {
        Harness.waitForPopup();
        Harness.typeCode(Harness.SERVER.lastCode(mobile));
        Harness.waitForStart(WaitActivity.class);
    }

    /**
     * The stepper shows the grade without its "#". Traced through the clicks, the cycle goes 90,
     * 92, 93 upward: reducing from 90 wraps to 97, and adding from 97 wraps back to 90.
     */
    @Test
    public void gradeStepperWrapsBothWays() {
        openForm();
        assertEquals("92", text(R.id.tv_oil_type));
        form.findViewById(R.id.iv_add).performClick();
        assertEquals("93", text(R.id.tv_oil_type));
        form.findViewById(R.id.iv_reduce).performClick();
        form.findViewById(R.id.iv_reduce).performClick();
        assertEquals("90", text(R.id.tv_oil_type));
        form.findViewById(R.id.iv_add).performClick();
        assertEquals("92", text(R.id.tv_oil_type));
        form.findViewById(R.id.iv_reduce).performClick();
        form.findViewById(R.id.iv_reduce).performClick();
        assertEquals("97", text(R.id.tv_oil_type));
        form.findViewById(R.id.iv_add).performClick();
        assertEquals("90", text(R.id.tv_oil_type));
    }

    /**
     * Submit checks the fields in a fixed order: phone, car make, plate, then plate format. Each
     * refusal appears only once the earlier fields are filled.
     */
    @Test
    public void eachMissingFieldIsRefusedInTurn() {
        openForm();
        form.findViewById(R.id.bt_submit).performClick();
        assertEquals("请填写手机号!", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_phone)).setText("13922223333");
        form.findViewById(R.id.bt_submit).performClick();
        assertEquals("请选择车辆品牌!", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.tv_car_type)).setText("大众");
        form.findViewById(R.id.bt_submit).performClick();
        assertEquals("请输入车牌号码!", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_car_number)).setText("A12");
        form.findViewById(R.id.bt_submit).performClick();
        // "A12" is not empty, so it passes the third check but fails the format check that
        // follows.
        assertEquals("请输入正确的车牌号！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void carMakePickerByHotGridLetterIndexAndList() {
        openForm();
        // The make list loads asynchronously into carTypeBean. Opening the picker before it is
        // non-null would take the empty-makes branch and show a toast instead of the popup.
        Harness.waitFor("the car makes", () -> ReflectionHelpers.getField(form, "carTypeBean") != null);
        form.findViewById(R.id.real_car_type).performClick();
        View popup = Harness.popup();
        ListView list = popup.findViewById(R.id.country_lvcountry);
        RecyclerView hot = popup.findViewById(R.id.rv_hot_car);
        // A RecyclerView creates its view holders only during layout, so without this measure and
        // layout the holder lookup below would return null.
        hot.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        hot.layout(0, 0, 360, hot.getMeasuredHeight());
        // Position 1 of the hot grid is expected to be the make "宝马".
        hot.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("宝马", text(R.id.tv_car_type));

        form.findViewById(R.id.real_car_type).performClick();
        popup = Harness.popup();
        list = popup.findViewById(R.id.country_lvcountry);
        // Row 0 of the full list reports itself disabled, so the list's selectable makes start
        // after it.
        assertTrue(!list.getAdapter().isEnabled(0));
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 150);
        SideBar bar = popup.findViewById(R.id.sidrbar);
        // The side bar gets a fixed height of 270, so each letter band is 270 / LETTERS.length
        // tall.
        bar.layout(0, 0, 28, 270);
        long now = SystemClock.uptimeMillis();
        // A touch 5.5 bands down lands in the middle of the letter at index 5, away from band
        // edges. For example, with 27 letters each band is 10 high and the touch falls at y = 55.
        float letterF = 270f / SideBar.LETTERS.length * 5.5f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, letterF, 0));
        // Scrolling the list to the chosen section only takes effect after another measure and
        // layout pass, so getFirstVisiblePosition needs this second pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 150);
        assertEquals(3, list.getFirstVisiblePosition());
        // Passing a null view is enough here, because the click is handled by position, and
        // position 3 resolves to "福特".
        list.performItemClick(null, 3, 3);
        assertEquals("福特", text(R.id.tv_car_type));
    }

    @Test
    public void provinceKeyboardPlateAndSpokenCodePublishAnOilOrder() {
        openForm();
        form.findViewById(R.id.real_provice).performClick();
        // The province popup's tv2 cell is "津". Choosing it sets the prefix shown before the plate
        // field.
        Harness.popup().findViewById(R.id.tv2).performClick();
        assertEquals("津", text(R.id.tv_provice));
        ((EditText) form.findViewById(R.id.et_phone)).setText("13922224444");
        ((TextView) form.findViewById(R.id.tv_car_type)).setText("大众");
        ((EditText) form.findViewById(R.id.et_car_number)).setText("B54321");
        form.findViewById(R.id.bt_submit).performClick();
        // Submit stores the chosen province in the "user" preferences under "car_plate" before the
        // code popup opens.
        assertEquals("津", SharedPreferencesUtil.getInstance(form, "user").get("car_plate"));
        Harness.waitForPopup();
        Harness.waitForListening();
        String code = Harness.SERVER.lastCode("13922224444");
        // The wrong code is whichever of "1111" and "2222" differs from the issued one, so the
        // code is certain to be wrong.
        assertTrue(SpeechRecognizer.hear("验证码是" + (code.equals("1111") ? "2222" : "1111")));
        TextView tips = Harness.popup().findViewById(R.id.tv_tips);
        Harness.waitFor("the refusal", () -> tips.getText().toString().equals("验证码有误，请重新输入"));
        assertTrue(SpeechRecognizer.hear("验证码是" + code));
        Harness.waitForStart(WaitActivity.class);
        String published = Harness.lastRequest("publishRescue");
        // The published body keeps the "#" on the grade and joins the province prefix to the typed
        // number, giving "津B54321".
        assertTrue(published, published.contains("\"oil_type\":\"92#\"") && published.contains("津B54321"));
    }

    @Test
    public void outsideLaunchWithFlagExtrasGeocodesTheAddressAndPublishes() {
        Intent outside = new Intent().putExtra("flag", "1").putExtra("mobile", "13922225555").putExtra("carType", "丰田")
                .putExtra("carNumber", "沪C11111").putExtra("address", "北京市朝阳区建国路国贸大厦")
                .putExtra("orderType", "3").putExtra("oilType", "95");
        // With flag "1", the form takes mobile, make, plate, address and grade from the extras
        // instead of a bean.
        form = Harness.start(ReleaseForOilActivity.class, outside).get();
        // The 10 ms advance lets the form speak its phone-confirmation prompt before the check
        // below.
        Harness.advance(10);
        assertEquals("请确认现场联系人手机号码13922225555", Harness.spoken());
        // The province prefix comes from the first character of the "沪C11111" plate extra.
        assertEquals("沪", text(R.id.tv_provice));
        form.findViewById(R.id.bt_submit).performClick();
        enterCodeAndWait("13922225555");
        String published = Harness.lastRequest("publishRescue");
        // The address text is geocoded into the county field, and the bare grade "95" is published
        // as "95#".
        assertTrue(published, published.contains("\"county\":\"朝阳区\"") && published.contains("\"oil_type\":\"95#\""));
    }

    @Test
    public void voiceFillsThePhoneThenThePlateOnceTouched() {
        openForm();
        Harness.advance(10);
        // Before any other field is touched, heard digits go into the phone field.
        assertTrue(SpeechRecognizer.hear("13922226666"));
        assertEquals("13922226666", text(R.id.et_phone));
        long now = SystemClock.uptimeMillis();
        // Touching the plate field moves voice input there. The touch is sent through
        // dispatchTouchEvent, so the field's touch handling runs.
        form.findViewById(R.id.et_car_number).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Harness.advance(10);
        assertTrue(SpeechRecognizer.hear("b 54"));
        // The two fragments are uppercased and stripped of spaces, and the trailing 9 is not kept,
        // which leaves "B54321". The phone field stays as it was.
        assertTrue(SpeechRecognizer.hear("321 9"));
        assertEquals("B54321", text(R.id.et_car_number));
        assertEquals("13922226666", text(R.id.et_phone));

        form.finish();
        controller.pause().stop().destroy();
        // Once the form is finished and its controller destroyed, hear returns false because the
        // recognizer no longer accepts speech.
        assertFalse(SpeechRecognizer.hear("13922227777"));
    }

    @Test
    public void carTypeRowWithoutMakesAsksAgainAndAnUnknownAddressLeavesTheFormOpen() {
        // The getCarType call is answered with null before the form opens, so the form starts with
        // no makes.
        Harness.answer("getCarType", null);
        openForm();
        Harness.waitForReplies();
        form.findViewById(R.id.real_car_type).performClick();
        // With no makes loaded, tapping the make row shows this toast instead of opening the
        // picker.
        assertEquals("车型为空，等稍后再点击一次", ShadowToast.getTextOfLatestToast());

        Intent outside = new Intent().putExtra("flag", "1").putExtra("mobile", "13922228888").putExtra("carType", "丰田")
                .putExtra("carNumber", "沪C11111").putExtra("address", "无名之地").putExtra("orderType", "3").putExtra("oilType", "95");
        form = Harness.start(ReleaseForOilActivity.class, outside).get();
        Harness.advance(10);
        // "无名之地" is expected to fail geocoding. The test only checks that the form is not closed
        // by the failure.
        assertFalse(form.isFinishing());
    }
}
