/*
 * Drives the service-ordering screens under Robolectric against a BackendServer whose base address
 * is the system property app.backend. The tests run the catalog, order form, pay page and payment
 * state, the order form's checks and the hospital path. They also cover catalog filtering, city
 * and address search, the served-person form, the order list and detail, and the green channel
 * page. Screens are chained by hand: started() takes the next started intent and checks its class,
 * open() builds that screen, and returnResult or receiveResult hands a result back to the caller.
 * api() creates and reads backend data as the logged-in user, and markPaid changes an order's
 * status through reflection on BackendServer. List helpers lay screens out at a fixed 1080 by 6000
 * pixels, so rows exist to read and click.
 */
package com.pelledor.smartbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fy.baselibrary.utils.KVUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelledor.smartbox.activity.AddServicedPeoPleActivity;
import com.pelledor.smartbox.activity.AddressSelectActivity;
import com.pelledor.smartbox.activity.BookTimeActivity;
import com.pelledor.smartbox.activity.CitySelectActivity;
import com.pelledor.smartbox.activity.FullProcessDiagnosisActivity;
import com.pelledor.smartbox.activity.GreenAccessActivity;
import com.pelledor.smartbox.activity.OrderActivity;
import com.pelledor.smartbox.activity.OrderListActivity;
import com.pelledor.smartbox.activity.PaymentStateActivity;
import com.pelledor.smartbox.activity.ServiceHomeOrderActivity;
import com.pelledor.smartbox.activity.ServiceHospitalSelectActivity;
import com.pelledor.smartbox.activity.ServicedPeopleListActivity;
import com.pelledor.smartbox.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.BackendServer;

/**
 * Ordering an elderly or medical service (address, served person, time, pay page, pay
 * state), the order list and detail (pay, cancel), and the JD green channel.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderingTest {
    /**
     * Common path prefix for every elderly-service endpoint that api() calls.
     */
    private static final String APP = "v1/health/screen/app/elderlyService/";
    /**
     * Kept from setup so that markPaid can reach into this same server instance.
     */
    private BackendServer backend;
    private Application app;

    @Before
    public void startBackend() {
        backend = AppTestSupport.backend();
        app = RuntimeEnvironment.getApplication();
        KVUtil.putBoolean("SHOW_PRIVACY", true);
        // Granted before any screen opens, so the address and city screens find location access
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    // ------------------------------------------------------------------ ordering a service

    @Test
    public void orderingAHomeServiceOpensThePayPageAndTheOrderStaysUnpaid() {
        AppTestSupport.login("13700000401");
        FullProcessDiagnosisActivity catalog = open(FullProcessDiagnosisActivity.class, null);
        TextView address = (TextView) AppTestSupport.byId(catalog, "tvAddress");
        // The address is filled asynchronously, so the test waits for it to name the city the
        // backend places the user in.
        AppTestSupport.waitUntil(() -> address.getText().toString().contains("杭州市"));

        // The address comes from a nearby place picked on the address screen.
        AppTestSupport.byId(catalog, "btnChangeAddress").performClick();
        Intent pickAddress = started(AddressSelectActivity.class);
        AddressSelectActivity addressSelect = open(AddressSelectActivity.class, pickAddress);
        RecyclerView nearby = (RecyclerView) AppTestSupport.byId(addressSelect, "rvNearbyAddress");
        AppTestSupport.waitUntil(() -> nearby.getAdapter().getItemCount() > 0);
        // RecyclerView children exist only after layout, so the screen is laid out before the
        // first row is read.
        layOut(addressSelect);
        View place = nearby.getChildAt(0);
        List<String> placeTexts = AppTestSupport.texts(place);
        place.performClick();
        returnResult(catalog, pickAddress, addressSelect);
        // The catalog's address must become the second text shown in the picked row, at index 1.
        assertEquals(placeTexts.get(1), address.getText().toString());

        clickText(catalog, "rvFirstCategory", "家政服务");
        // The reserve button inside the row of the chosen service opens the order form.
        row(catalog, "rvServices", "日常保洁").findViewById(R.id.btnReserve).performClick();
        ServiceHomeOrderActivity order = open(ServiceHomeOrderActivity.class, started(ServiceHomeOrderActivity.class));

        // A served person added on the form, then picked from the list.
        AppTestSupport.byId(order, "btnAddCareUser").performClick();
        Intent pickPerson = started(ServicedPeopleListActivity.class);
        ServicedPeopleListActivity people = open(ServicedPeopleListActivity.class, pickPerson);
        AppTestSupport.byId(people, "btnAddServicedPerson").performClick();
        Intent addPerson = started(AddServicedPeoPleActivity.class);
        AddServicedPeoPleActivity form = open(AddServicedPeoPleActivity.class, addPerson);
        fillPerson(form, "王芳", "330106199003071228", "13711112222");
        // Saving finishes the form only once the backend has accepted the person, so the test
        // waits for isFinishing before returning its result.
        AppTestSupport.waitUntil(form::isFinishing);
        returnResult(people, addPerson, form);
        row(people, "rvServicedPeople", "王芳").performClick();
        returnResult(order, pickPerson, people);
        // The button shows the picked person's name, two spaces, then the phone.
        assertEquals("王芳  13711112222", text(order, "btnAddCareUser"));

        // Tomorrow at 08:00.
        AppTestSupport.byId(order, "tvReserveTime").performClick();
        Intent pickTime = started(BookTimeActivity.class);
        BookTimeActivity bookTime = open(BookTimeActivity.class, pickTime);
        // Child 1 of the date tabs is the second date, which is tomorrow.
        layOut(bookTime);
        ((RecyclerView) AppTestSupport.byId(bookTime, "rvDateTabs")).getChildAt(1).performClick();
        row(bookTime, "rvTimeSlots", "08:00").performClick();
        AppTestSupport.byId(bookTime, "btnConfirm").performClick();
        returnResult(order, pickTime, bookTime);

        ((EditText) AppTestSupport.byId(order, "etDetailAddress")).setText("3幢201室");
        ((CheckBox) AppTestSupport.byId(order, "cbAgreement")).setChecked(true);
        // Confirming opens a dialog, and its pay-now button is what actually submits the order.
        confirmAndPay(order);

        Intent payPage = started(WebViewActivity.class);
        assertTrue(payPage.getStringExtra(WebViewActivity.keyHtmlContent).contains("日常保洁 应付 ¥120.00"));
        // This user has no other orders, so index 0 of the full list is the one just created.
        JsonObject created = orders("").get(0).getAsJsonObject();
        // The stored address is the shown address, one space, then the detail typed on the form.
        assertEquals(address.getText() + " 3幢201室", created.get("serviceAddress").getAsString());
        assertEquals("王芳", created.get("serviceUserName").getAsString());
        assertEquals(tomorrow() + " 08:00:00", created.get("reserveTime").getAsString());

        // Back from the pay page: the payment state asks the backend, which never takes payment.
        shadowOf(order).receiveResult(payPage, Activity.RESULT_CANCELED, null);
        PaymentStateActivity state = open(PaymentStateActivity.class, started(PaymentStateActivity.class));
        AppTestSupport.waitUntil(() -> "待支付".equals(text(state, "tvStatusDesc")));
        assertEquals("待支付", text(state, "tvStatus"));
        assertEquals("订单ID：" + created.get("id").getAsString(), text(state, "tvOrderId"));
    }

    @Test
    public void nothingIsOrderedWithoutAgreementServedPersonTimeOrDetailAddress() {
        AppTestSupport.login("13700000402");
        FullProcessDiagnosisActivity catalog = open(FullProcessDiagnosisActivity.class, null);
        clickText(catalog, "rvFirstCategory", "家政服务");
        row(catalog, "rvServices", "日常保洁").findViewById(R.id.btnReserve).performClick();
        ServiceHomeOrderActivity order = open(ServiceHomeOrderActivity.class, started(ServiceHomeOrderActivity.class));

        // Each press fails on the first missing item, in this order: agreement, served person,
        // time, detail address.
        confirmAndPay(order);
        assertTrue(AppTestSupport.toastShown("请先阅读并同意服务条款"));
        ((CheckBox) AppTestSupport.byId(order, "cbAgreement")).setChecked(true);
        confirmAndPay(order);
        assertTrue(AppTestSupport.toastShown("请选择被服务人"));

        AppTestSupport.byId(order, "btnAddCareUser").performClick();
        // The picker screen is not opened; a hand-built result with the person as JSON is
        // delivered in its place.
        shadowOf(order).receiveResult(started(ServicedPeopleListActivity.class), Activity.RESULT_OK, new Intent()
                .putExtra(ServicedPeopleListActivity.EXTRA_SELECTED_PERSON_JSON, "{\"id\":\"P1\",\"name\":\"李强\",\"phone\":\"13722223333\"}"));
        confirmAndPay(order);
        assertTrue(AppTestSupport.toastShown("请选择服务时间"));

        AppTestSupport.byId(order, "tvReserveTime").performClick();
        shadowOf(order).receiveResult(started(BookTimeActivity.class), Activity.RESULT_OK, new Intent()
                .putExtra(BookTimeActivity.EXTRA_SELECTED_DATE, tomorrow()).putExtra(BookTimeActivity.EXTRA_SELECTED_TIME, "09:30"));
        confirmAndPay(order);
        assertTrue(AppTestSupport.toastShown("请填写详细地址"));

        // None of the rejected presses created an order on the backend.
        assertEquals(0, orders("").size());
        // The pickers' intents were already taken by started(), so a null here shows that no pay
        // page or other screen was started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aHospitalServiceGoesThroughHospitalSearchAndNeedsNoDetailAddress() {
        AppTestSupport.login("13700000403");
        // The served person is created on the backend first, so its real id can be put into the
        // picker result.
        String personId = api(APP + "serviceUser/save", "name=赵敏&phone=13733334444").get("id").getAsString();
        FullProcessDiagnosisActivity catalog = open(FullProcessDiagnosisActivity.class, null);
        row(catalog, "rvServices", "全程陪诊").findViewById(R.id.btnReserve).performClick();
        ServiceHospitalSelectActivity hospitals = open(ServiceHospitalSelectActivity.class, started(ServiceHospitalSelectActivity.class));
        RecyclerView list = (RecyclerView) AppTestSupport.byId(hospitals, "rvHospital");
        // All three hospitals are listed before the search narrows the list to the one on the
        // typed road.
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 3);

        ((EditText) AppTestSupport.byId(hospitals, "etSearchHospital")).setText("颐和路");
        AppTestSupport.byId(hospitals, "btnSearchHospital").performClick();
        assertEquals(1, list.getAdapter().getItemCount());
        row(hospitals, "rvHospital", "康宁老年病医院").performClick();

        ServiceHomeOrderActivity order = open(ServiceHomeOrderActivity.class, started(ServiceHomeOrderActivity.class));
        assertEquals("康宁老年病医院", text(order, "tvHospitalName"));
        // A hospital service hides the detail-address field, and the order goes through without
        // it.
        assertEquals(View.GONE, AppTestSupport.byId(order, "etDetailAddress").getVisibility());
        AppTestSupport.byId(order, "btnAddCareUser").performClick();
        shadowOf(order).receiveResult(started(ServicedPeopleListActivity.class), Activity.RESULT_OK, new Intent()
                .putExtra(ServicedPeopleListActivity.EXTRA_SELECTED_PERSON_JSON, "{\"id\":\"" + personId + "\",\"name\":\"赵敏\"}"));
        AppTestSupport.byId(order, "tvReserveTime").performClick();
        shadowOf(order).receiveResult(started(BookTimeActivity.class), Activity.RESULT_OK, new Intent()
                .putExtra(BookTimeActivity.EXTRA_SELECTED_DATE, tomorrow()).putExtra(BookTimeActivity.EXTRA_SELECTED_TIME, "10:00"));
        ((CheckBox) AppTestSupport.byId(order, "cbAgreement")).setChecked(true);
        confirmAndPay(order);

        started(WebViewActivity.class);
        JsonObject created = orders("").get(0).getAsJsonObject();
        assertEquals("EH2", created.get("hospitalId").getAsString());
        // The order's address is the hospital's own, not one typed by the user.
        assertEquals("颐和路 6 号", created.get("serviceAddress").getAsString());
        assertEquals("全程陪诊", created.get("serviceName").getAsString());
    }

    @Test
    public void categoriesAndSearchPickTheServicesShown() {
        AppTestSupport.login("13700000404");
        FullProcessDiagnosisActivity catalog = open(FullProcessDiagnosisActivity.class, null);
        // Before any category is chosen, the default list already includes this service.
        row(catalog, "rvServices", "代办取药");

        clickText(catalog, "rvFirstCategory", "护理服务");
        List<String> shown = shownTexts(catalog, "rvServices");
        assertTrue(shown.contains("上门护理") && shown.contains("康复理疗"));
        assertFalse(shown.contains("全程陪诊"));

        // Search looks through every category, not only the selected one.
        ((EditText) AppTestSupport.byId(catalog, "etSearchService")).setText("保洁");
        AppTestSupport.byId(catalog, "btnSearch").performClick();
        shown = shownTexts(catalog, "rvServices");
        assertTrue(shown.contains("日常保洁") && shown.contains("深度保洁"));
        assertFalse(shown.contains("上门护理"));
    }

    @Test
    public void aCityPickedBySearchLimitsTheAddressSearchToThatCity() {
        AppTestSupport.login("13700000405");
        AddressSelectActivity addressSelect = open(AddressSelectActivity.class, null);
        // The current city is filled asynchronously from the user's location.
        AppTestSupport.waitUntil(() -> "杭州市".equals(text(addressSelect, "tvCurrentCity")));

        AppTestSupport.byId(addressSelect, "tvCurrentCity").performClick();
        Intent pickCity = started(CitySelectActivity.class);
        CitySelectActivity cities = open(CitySelectActivity.class, pickCity);
        EditText search = (EditText) AppTestSupport.byId(cities, "etSearchCity");
        search.setText("昆");
        // The search runs on the keyboard's search action, not on each typed letter.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        layOut(cities);
        View results = AppTestSupport.byId(cities, "layoutProvinceList");
        // The results area holds a header line followed by the single matching city.
        assertEquals(List.of("－ 搜索结果 －", "昆明市"), AppTestSupport.texts(results));
        clickText(results, "昆明市");
        // The city screen finished with the picked city as its result, which returnResult passes
        // back to the address screen.
        returnResult(addressSelect, pickCity, cities);
        assertEquals("昆明市", text(addressSelect, "tvCurrentCity"));

        ((EditText) AppTestSupport.byId(addressSelect, "etSearchAddress")).setText("医院");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the search waits for typing to pause
        AppTestSupport.waitUntil(() -> shownTexts(addressSelect, "rvNearbyAddress").contains("昆明市第一人民医院"));
        // The address search now covers only the picked city, so a hospital in the first city is
        // no longer found.
        assertFalse(shownTexts(addressSelect, "rvNearbyAddress").contains("浙江省人民医院"));
    }

    @Test
    public void aWordTypedAgainAfterOneLetterFindsItsPlacesAgain() {
        AppTestSupport.login("13700000407");
        AddressSelectActivity addressSelect = open(AddressSelectActivity.class, null);
        AppTestSupport.waitUntil(() -> "杭州市".equals(text(addressSelect, "tvCurrentCity")));
        EditText search = (EditText) AppTestSupport.byId(addressSelect, "etSearchAddress");
        // one letter searches nothing and empties the list; the word typed again finds its places again
        for (String typed : List.of("医院", "医", "医院")) {
            search.setText(typed);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the search waits for typing to pause
            AppTestSupport.waitUntil(() -> shownTexts(addressSelect, "rvNearbyAddress").contains("浙江省人民医院") == typed.equals("医院"));
        }
    }

    @Test
    public void servedPeopleNeedARelationTakeGenderFromTheIdCardAndCanBeDeleted() {
        AppTestSupport.login("13700000406");
        ServicedPeopleListActivity people = open(ServicedPeopleListActivity.class, null);
        AppTestSupport.byId(people, "btnAddServicedPerson").performClick();
        Intent addPerson = started(AddServicedPeoPleActivity.class);
        AddServicedPeoPleActivity form = open(AddServicedPeoPleActivity.class, addPerson);
        ((EditText) AppTestSupport.byId(form, "etName")).setText("孙伟");
        ((EditText) AppTestSupport.byId(form, "etIdCard")).setText("330106195501011213");
        ((EditText) AppTestSupport.byId(form, "etPhone")).setText("13744445555");
        // The gender text is filled from the ID number as it is typed, before anything is saved.
        assertEquals("男", text(form, "tvGender"));
        AppTestSupport.byId(form, "btnSave").performClick();
        assertTrue(AppTestSupport.toastShown("请选择被服务人关系"));
        // A save without a relation must not reach the backend.
        assertNull(servedPerson("孙伟"));

        AppTestSupport.byId(form, "layoutRelation").performClick();
        // Item 1 of the relation dialog is the second choice, which the backend stores as the
        // relation checked below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AppTestSupport.byId(form, "switchMinor").performClick();
        AppTestSupport.byId(form, "btnSave").performClick();
        AppTestSupport.waitUntil(form::isFinishing);
        // The minor switch is stored as "true" and the gender from the ID number as "1".
        assertEquals("true", servedPerson("孙伟").get("minor").getAsString());
        assertEquals("1", servedPerson("孙伟").get("gender").getAsString());
        assertEquals("父母", servedPerson("孙伟").get("relation").getAsString());

        returnResult(people, addPerson, form);
        assertTrue(AppTestSupport.texts(row(people, "rvServicedPeople", "孙伟")).contains("父母"));
        row(people, "rvServicedPeople", "孙伟").findViewById(R.id.btnDeletePerson).performClick();
        // Deleting asks for confirmation; the positive button carries it out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> !shownTexts(people, "rvServicedPeople").contains("孙伟"));
        assertNull(servedPerson("孙伟"));
    }

    // ------------------------------------------------------------------ the order list and detail

    @Test
    public void anOrderInTheListCanBePaidOrCancelledAndThenShowsCancelled() {
        AppTestSupport.login("13700000501");
        // The order is created over HTTP with two units, so the list has data without going
        // through the catalog.
        String id = createOrder("S2012");
        OrderListActivity list = open(OrderListActivity.class, null);
        AppTestSupport.waitUntil(() -> shownTexts(list, "rvOrderList").contains("深度保洁"));
        assertTrue(shownTexts(list, "rvOrderList").contains("待支付"));
        row(list, "rvOrderList", "深度保洁").findViewById(R.id.btnViewDetail).performClick();
        Intent detailIntent = started(OrderActivity.class);
        // The detail screen gets the order's id through the extra_order_id extra.
        assertEquals(id, detailIntent.getStringExtra("extra_order_id"));
        OrderActivity detail = open(OrderActivity.class, detailIntent);
        // The total is for the two units the order was created with.
        assertEquals("合计：¥520.00", text(detail, "tvBottomTotalPrice"));

        // The pay page opens; coming back, the order is still unpaid.
        AppTestSupport.byId(detail, "btnPay").performClick();
        // Pay opens a dialog whose pay-now button leads on to the pay page.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPayNow).performClick();
        Intent payPage = started(WebViewActivity.class);
        assertTrue(payPage.getStringExtra(WebViewActivity.keyHtmlContent).contains("深度保洁 应付 ¥520.00"));
        shadowOf(detail).receiveResult(payPage, Activity.RESULT_CANCELED, null);
        AppTestSupport.waitUntil(() -> true);
        // Coming back without payment leaves the status unchanged.
        assertEquals("待支付", text(detail, "tvStatus"));

        AppTestSupport.byId(detail, "btnCancelOrder").performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitUntil(() -> "已取消".equals(text(detail, "tvStatus")));
        // Once cancelled, the bottom bar with the pay and cancel buttons is hidden.
        assertEquals(View.GONE, AppTestSupport.byId(detail, "layoutBottomBar").getVisibility());

        // The list screen is still alive; its cancelled tab must now show the order.
        clickText(list, "rvStatusTabs", "已取消");
        AppTestSupport.waitUntil(() -> shownTexts(list, "rvOrderList").containsAll(List.of("深度保洁", "已取消")));
    }

    @Test
    public void onlyAnUnpaidOrderOffersPayAndCancelAndTheTabsFilterByStatus() throws Exception {
        AppTestSupport.login("13700000502");
        String paid = createOrder("S3011");
        createOrder("S2021");
        // Only the first order moves on; the second stays unpaid, so the tabs have one order each
        // to tell apart.
        markPaid(paid);

        OrderListActivity list = open(OrderListActivity.class, null);
        AppTestSupport.waitUntil(() -> shownTexts(list, "rvOrderList").containsAll(List.of("上门护理", "上门做饭")));
        // The screen asks for its list twice (initData and onResume): both answers come in first.
        long end = System.currentTimeMillis() + 500;
        // Waits on wall-clock time, half a second from now, before any tab is clicked.
        AppTestSupport.waitUntil(() -> System.currentTimeMillis() > end);
        clickText(list, "rvStatusTabs", "待支付");
        // The unpaid tab drops the order that was moved on and keeps the unpaid one.
        AppTestSupport.waitUntil(() -> !shownTexts(list, "rvOrderList").contains("上门护理"));
        assertTrue(shownTexts(list, "rvOrderList").contains("上门做饭"));
        clickText(list, "rvStatusTabs", "待接单");
        AppTestSupport.waitUntil(() -> shownTexts(list, "rvOrderList").contains("上门护理"));
        row(list, "rvOrderList", "上门护理").findViewById(R.id.btnViewDetail).performClick();

        OrderActivity detail = open(OrderActivity.class, started(OrderActivity.class));
        AppTestSupport.waitUntil(() -> true);
        assertEquals("待接单", text(detail, "tvStatus"));
        // An order past the unpaid state shows neither pay nor cancel.
        assertEquals(View.GONE, AppTestSupport.byId(detail, "btnPay").getVisibility());
        assertEquals(View.GONE, AppTestSupport.byId(detail, "btnCancelOrder").getVisibility());
    }

    // ------------------------------------------------------------------ the JD green channel

    @Test
    public void theGreenChannelOpensThePartnerPageForTheLoggedInUser() throws Exception {
        AppTestSupport.login("13700000601");
        GreenAccessActivity green = open(GreenAccessActivity.class, null);
        AppTestSupport.byId(green, "btnEnterGreenAccess").performClick();

        Intent page = started(WebViewActivity.class);
        String url = page.getStringExtra(WebViewActivity.keyWebUrl);
        // The page is served by the same backend, under pages/ with a name starting lvtong-.
        assertTrue(url, url.startsWith(System.getProperty("app.backend") + "pages/lvtong-"));
        // The page is fetched with a plain GET and no token, so the phone in it must come from the
        // URL the app built.
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = http.getInputStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("绿通用户 13700000601"));
        }
    }

    // ------------------------------------------------------------------ helpers

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Unlike the main-screen tests, screens opened here are not recorded, so nothing tears
        // them down after a test.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        AppTestSupport.waitUntil(() -> true);
        return activity;
    }

    /** The next activity the app started, which must be of the given class. */
    private Intent started(Class<?> cls) {
        // Reads the application's queue of started activities, so a start from any screen is seen;
        // each call takes the next intent in order.
        AppTestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Hands what the finished screen set as its result back to the screen that started it. */
    private static void returnResult(Activity caller, Intent request, Activity finished) {
        // The finished screen must have called finish, or its result would not be final yet.
        assertTrue(finished.isFinishing());
        // The result code and data are read from the finished screen's shadow and delivered to the
        // caller as if the system returned them.
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppTestSupport.waitUntil(() -> true);
    }

    private static void confirmAndPay(ServiceHomeOrderActivity order) {
        // Confirming opens the pay dialog; the pay-now button inside it submits the order.
        AppTestSupport.byId(order, "btnConfirmOrder").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPayNow).performClick();
        AppTestSupport.waitUntil(() -> true);
    }

    private static void fillPerson(AddServicedPeoPleActivity form, String name, String idCard, String phone) {
        ((EditText) AppTestSupport.byId(form, "etName")).setText(name);
        ((EditText) AppTestSupport.byId(form, "etIdCard")).setText(idCard);
        ((EditText) AppTestSupport.byId(form, "etPhone")).setText(phone);
        // The relation dialog opens on this click; item 1 picks the second relation, the one the
        // person test expects stored.
        AppTestSupport.byId(form, "layoutRelation").performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AppTestSupport.byId(form, "btnSave").performClick();
    }

    private static String text(Activity activity, String id) {
        // The view is looked up by resource name and must be a TextView.
        return ((TextView) AppTestSupport.byId(activity, id)).getText().toString();
    }

    private static void layOut(Activity activity) {
        // The whole window is measured and laid out, not only one list.
        View root = activity.getWindow().getDecorView();
        // Two passes of the same measure and layout at 1080 by 6000 pixels; the tall height gives
        // a list room for more rows than a phone screen.
        for (int i = 0; i < 2; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 6000);
        }
    }

    /** The texts that a list's rows show, all rows laid out in turn. */
    private static List<String> shownTexts(Activity activity, String listId) {
        // Only rows attached as children after layout are read, so a row scrolled out of the
        // laid-out area is not included.
        List<String> out = new ArrayList<>();
        RecyclerView list = (RecyclerView) AppTestSupport.byId(activity, listId);
        layOut(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            out.addAll(AppTestSupport.texts(list.getChildAt(i)));
        }
        return out;
    }

    /** The row of a list that shows the text, scrolled into view; waits for it to appear. */
    private static View row(Activity activity, String listId, String text) {
        RecyclerView list = (RecyclerView) AppTestSupport.byId(activity, listId);
        View[] found = new View[1];
        // Retried by waitUntil until a row shows the text; found keeps its value across retries,
        // so a row found once stops the search.
        AppTestSupport.waitUntil(() -> {
            for (int p = 0; p < list.getAdapter().getItemCount() && found[0] == null; p++) {
                // Each position is scrolled to and laid out in turn, so rows beyond the first
                // screenful also become children that can be checked.
                list.scrollToPosition(p);
                layOut(activity);
                for (int i = 0; i < list.getChildCount(); i++) {
                    // The inner loop does not stop at a match, so if several children show the
                    // text in one pass, the last one is kept.
                    if (AppTestSupport.texts(list.getChildAt(i)).contains(text)) {
                        found[0] = list.getChildAt(i);
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static void clickText(Activity activity, String listId, String text) {
        // The row is found first, then the view inside it that shows the text is clicked.
        clickText(row(activity, listId, text), text);
        AppTestSupport.waitUntil(() -> true);
    }

    /** Clicks the view in the tree that shows the text, or the nearest clickable parent. */
    private static void clickText(View root, String text) {
        // find matches the exact whole text of a TextView.
        View view = find(root, text);
        // Climbs from the matching text view through its parents until one has a click listener,
        // since row texts are often not clickable themselves.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // Depth-first in child order, so the first match in that order is returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View hit = find(group.getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // Null when nothing in this subtree shows the text.
        return null;
    }

    private static String tomorrow() {
        // Calendar.add carries over month and year, so the last day of a month gives the first day
        // of the next.
        Calendar day = Calendar.getInstance(Locale.CHINA);
        day.add(Calendar.DAY_OF_MONTH, 1);
        // The yyyy-MM-dd form is what the date extras and the backend's reserveTime use.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime());
    }

    /** The logged-in user's orders on the backend, of a status ("" = all). */
    private static JsonArray orders(String status) {
        // An empty status lists every order of the user; the answer's data holds them under list.
        return api(APP + "order/list", "status=" + status).getAsJsonArray("list");
    }

    /** The logged-in user's served person of that name on the backend, or null. */
    private static JsonObject servedPerson(String name) {
        // Scans the whole list and returns the first person whose name matches exactly, or null
        // when none does.
        for (JsonElement person : api(APP + "serviceUser/list", "").getAsJsonArray("list")) {
            if (name.equals(person.getAsJsonObject().get("name").getAsString())) {
                return person.getAsJsonObject();
            }
        }
        return null;
    }

    /** An unpaid order for two, as the order screen would create it. */
    private static String createOrder(String serviceId) {
        // Two units, reserved for tomorrow at 09:00:00, with a fixed address and contact; the new
        // order's id is returned.
        return api(APP + "order/create", "serviceId=" + serviceId + "&num=2&reserveTime=" + tomorrow()
                + " 09:00:00&serviceAddress=杭州市西湖区文三路90号&contactName=周涛&contactPhone=13755556666").get("id").getAsString();
    }

    /** Payment is not part of the backend stand-in: the test moves the order on, as a payment would. */
    @SuppressWarnings("unchecked")
    private void markPaid(String orderId) throws Exception {
        // The orders list and setStatus are private to BackendServer, so both are reached by
        // reflection and made accessible.
        Field orders = BackendServer.class.getDeclaredField("orders");
        Method setStatus = BackendServer.class.getDeclaredMethod("setStatus", Map.class, int.class);
        orders.setAccessible(true);
        setStatus.setAccessible(true);
        // Holds the backend object's monitor while walking its orders, so other code locking the
        // same object cannot run at the same time.
        synchronized (backend) {
            for (Map<String, Object> order : (List<Map<String, Object>>) orders.get(backend)) {
                if (orderId.equals(order.get("id"))) {
                    // Status 2 is the one the list test then finds under the awaiting-acceptance
                    // tab.
                    setStatus.invoke(backend, order, 2);
                }
            }
        }
    }

    /** A form request as the logged-in user; returns the answer's data. */
    private static JsonObject api(String path, String form) {
        try {
            // Same form POST as the main-screen tests, with the token of the most recent login.
            HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("app.backend") + path).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("token", KVUtil.getKVSaveStr("LoginToken"));
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = http.getInputStream()) {
                JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                // A code other than 0 fails the test, with the whole answer as its message.
                assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
                // The data object is returned as it is.
                return answer.getAsJsonObject("data");
            }
        } catch (java.io.IOException e) {
            // An IO failure becomes an AssertionError, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }
}
