/*
 * Walks the three registration steps, starting from the login screen's register link, against the
 * test server, and checks each screen and the data passed from one to the next. stepOne() feeds
 * stepTwo(). Each test carries on from the intent the previous screen started: it launches that
 * screen by hand and, where a screen waits for a result, feeds the result in with receiveResult.
 * Pictures are files in the app's external files directory, either a PNG signature followed by
 * key=value text for the server's recognition to read, or a large noise image for the camera path.
 * The server's SMS outbox supplies the code, and its records and file URLs are what the last
 * checks read.
 */
package com.cyratro.mall.ui.activity;

import static com.cyratro.mall.ui.activity.LoginTest.tap;
import static com.cyratro.mall.ui.activity.LoginTest.text;
import static com.cyratro.mall.ui.activity.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyratro.mall.MallTestCase;
import com.cyratro.mall.R;
import com.cyratro.mall.entity.LoginData;
import com.cyratro.mall.entity.RegisterPostData;
import com.cyratro.mall.entity.TypeAddressData;
import com.cyratro.mall.util.PrefsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Registering, from the login screen's register link. */
public class RegisterTest extends MallTestCase {

    private static final String PHONE = "13600000003";

    /**
     * Waits for the next started screen and fails unless it is the expected activity.
     */
    private static Intent started(Class<?> type) throws Exception {
        Intent next = started();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    private static Intent started() throws Exception {
        // The one-element array carries the intent out of the lambda, which can only capture
        // effectively final locals.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** Step 1 filled in (the code from the server's outbox) and 下一步 tapped. */
    private static RegisterActivity stepOne(boolean person) throws Exception {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        tap(login.findViewById(R.id.tv_register));
        RegisterActivity screen = launch(RegisterActivity.class, started(RegisterActivity.class));
        if (person) {
            // The person radio is tapped only when asked; otherwise the default registers a
            // company, as the COMPANY type in stepOneChecksTheSmsCodeThenOpensStepTwo shows.
            tap(screen.findViewById(R.id.rb_person));
        }
        type(screen, R.id.edt_mobile, PHONE);
        tap(screen.findViewById(R.id.tv_send_code));
        // The send button disables once the code has gone out, which marks the request as done.
        await(() -> !screen.findViewById(R.id.tv_send_code).isEnabled());
        // The toast masks four middle digits of the number.
        assertEquals("验证码已发送至136****0003", latestToast());
        // The code is taken from the server's record of the last SMS to this number.
        type(screen, R.id.edt_code, server.lastSmsCode(PHONE));
        type(screen, R.id.edt_password, "pw1234");
        type(screen, R.id.edt_visitor, "INV01");
        tap(screen.findViewById(R.id.btn_next));
        return screen;
    }

    /** A picture file as a camera or album hands it back; OCR fields may be written into it. */
    private static File picture(String name, String ocrFields) throws Exception {
        // The bytes start with the PNG signature so the file passes as a picture, and the
        // recognition text follows it.
        return file(name, "\u0089PNG\r\n\u001a\n".getBytes(StandardCharsets.ISO_8859_1), ocrFields);
    }

    private static File file(String name, byte[] head, String text) throws Exception {
        // An existing file of the same name is overwritten.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The head goes first, then the text as UTF-8; with an empty head the file is plain
            // text.
            out.write(head);
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /** Taps a slot, picks 相册 in the source dialog and hands the file back as the album's result. */
    private static void pickFromAlbum(RegisterTwoActivity screen, int slot, File file) throws Exception {
        tap(screen.findViewById(slot));
        // The picture-source dialog is looked up under photo_dialog_tag in the support fragment
        // manager.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("photo_dialog_tag");
        tap(dialog.getDialog().findViewById(R.id.picture_button));
        Intent pick = started();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The album's answer is fed straight back as RESULT_OK, with the file's Uri as data.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * One key=value per line: the company name, the 18-character registration number and the legal
     * person.
     */
    private static final String LICENCE = "name=王五餐饮有限公司\nnum=91310115MA1FL5XX2K\nlegalName=王五\n";

    @Test
    public void stepOneChecksTheSmsCodeThenOpensStepTwo() throws Exception {
        RegisterActivity screen = stepOne(false);
        // Step 1 hands everything to step 2 in one RegisterPostData extra.
        Intent two = started(RegisterTwoActivity.class);
        RegisterPostData data = (RegisterPostData) two.getSerializableExtra("extra_register_info");
        assertEquals(PHONE, data.getLoginName());
        assertEquals("COMPANY", data.getRegisterType());
        assertEquals("INV01", data.getSsName());
        assertEquals("pw1234", data.getPassword());
        // After 60 s on the main looper the send-code countdown has ended and the button is
        // enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(screen.findViewById(R.id.tv_send_code).isEnabled());
    }

    /** Steps 1 and 2 as a company whose licence picture comes from the album; 下一步 tapped. */
    private static RegisterTwoActivity stepTwo() throws Exception {
        stepOne(false);
        RegisterTwoActivity screen = launch(RegisterTwoActivity.class, started(RegisterTwoActivity.class));
        pickFromAlbum(screen, R.id.rl_business_license_no_upload, picture("licence.png", LICENCE));
        // The credit code filling in shows that recognition of the licence has finished.
        await(() -> text(screen, R.id.edt_credit_code).length() > 0);
        // Step 3 later receives this invoice choice as SPECIAL.
        tap(screen.findViewById(R.id.rb_special_invoice));
        tap(screen.findViewById(R.id.btn_next));
        return screen;
    }

    @Test
    public void stepTwoReadsTheLicencePicture() throws Exception {
        RegisterTwoActivity screen = stepTwo();
        assertEquals("91310115MA1FL5XX2K", text(screen, R.id.edt_credit_code));
        assertEquals("王五餐饮有限公司", text(screen, R.id.edt_business_name));
        assertEquals("王五", text(screen, R.id.edt_legal_person_name));
        RegisterPostData data = (RegisterPostData) started(RegisterThreeActivity.class).getSerializableExtra("extra_register_info");
        assertEquals("SPECIAL", data.getCustomerCompany().getInvoiceType());
        assertEquals("91310115MA1FL5XX2K", data.getCustomerCompany().getLicenseCode());
        // The licence picture was uploaded, and its URL points into the server's files.
        assertTrue(data.getCustomerCompany().getLicenseUrl().contains("/files/"));
    }

    /** A real photo of about 1600x1200 noise pixels (well over Luban's 100 KB) as PNG. */
    private static byte[] photo() throws Exception {
        // Random colours don't compress, so the PNG stays large, and the fixed seed 7 gives the
        // same bytes every run.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(1600, 1200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.util.Random random = new java.util.Random(7);
        for (int y = 0; y < 1200; y++) {
            for (int x = 0; x < 1600; x++) image.setRGB(x, y, random.nextInt());
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Taps a slot, picks 拍照 and writes the photo where the camera was told to. */
    private static void takePhoto(RegisterTwoActivity screen, int slot, byte[] photo) throws Exception {
        tap(screen.findViewById(slot));
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("photo_dialog_tag");
        tap(dialog.getDialog().findViewById(R.id.camera_button));
        Intent capture = started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera is told where to write through EXTRA_OUTPUT.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the FileProvider's external_files root; a content stream can't be closed on this JVM
        File file = new File(screen.getExternalFilesDir(null), output.getPath().replaceFirst("^/external_files/", ""));
        try (java.io.OutputStream out = new FileOutputStream(file)) {
            out.write(photo);
        }
        // A camera given EXTRA_OUTPUT hands back no data, so the result carries null.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
    }

    @Test
    public void stepTwoAsPersonTakesCompressedIdPhotos() throws Exception {
        // The camera choice needs the CAMERA permission, which is granted before anything starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        stepOne(true);
        RegisterTwoActivity screen = launch(RegisterTwoActivity.class, started(RegisterTwoActivity.class));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_register_type_person).getVisibility());
        byte[] photo = photo();
        takePhoto(screen, R.id.rl_id_card_face_side_no_upload, photo);
        // Recognition of the face side fills in an 18-character id number.
        await(() -> text(screen, R.id.edt_id_card).length() == 18);
        String idNumber = text(screen, R.id.edt_id_card);
        takePhoto(screen, R.id.rl_id_card_back_side_no_upload, photo);
        // Next becomes enabled only once both sides are uploaded.
        await(() -> screen.findViewById(R.id.btn_next).isEnabled());
        // A 14-digit number is rejected on the form and no screen starts.
        type(screen, R.id.edt_id_card, "31011519900101");
        tap(screen.findViewById(R.id.btn_next));
        assertEquals("身份证号码输入错误", latestToast());
        assertNull(nextStarted());
        type(screen, R.id.edt_id_card, idNumber);
        tap(screen.findViewById(R.id.btn_next));
        RegisterPostData data = (RegisterPostData) started(RegisterThreeActivity.class).getSerializableExtra("extra_register_info");
        assertEquals(idNumber, data.getCustomerPerson().getCardNo());
        assertEquals(text(screen, R.id.edt_real_name), data.getCustomerPerson().getName());
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.io.InputStream in = new java.net.URL(data.getCustomerPerson().getCardFrontUrl()).openStream()) {
            for (int b; (b = in.read()) >= 0; ) bytes.write(b);
        }
        byte[] uploaded = bytes.toByteArray();
        // The upload is smaller than the photo and starts with 0xFF, as JPEG data does, so the
        // photo was compressed and re-encoded before it went up.
        assertTrue(uploaded.length > 0 && uploaded.length < photo.length);
        assertEquals((byte) 0xFF, uploaded[0]);
    }

    /** Taps the item of the open area list with this name. */
    private static void pickArea(AddressListActivity list, String name) throws Exception {
        ListView view = list.findViewById(R.id.lv_address);
        int[] at = {-1};
        // The list loads asynchronously, so the scan repeats until the name appears; with several
        // matches the last one wins.
        await(() -> {
            for (int i = 0; i < view.getAdapter().getCount(); i++) {
                if (name.equals(((TypeAddressData.City) view.getAdapter().getItem(i)).getName())) at[0] = i;
            }
            return at[0] >= 0;
        });
        // A null view is allowed here; the list's item click listener gets the position that was
        // found.
        view.performItemClick(null, at[0], at[0]);
    }

    @Test
    public void stepThreeCreatesTheAccountAndLogsIn() throws Exception {
        RegisterTwoActivity two = stepTwo();
        RegisterThreeActivity screen = launch(RegisterThreeActivity.class, started(RegisterThreeActivity.class));
        // Step 3 fills in the phone from the data carried over from step 1.
        assertEquals(PHONE, text(screen, R.id.edt_tel));
        type(screen, R.id.edt_name, "王五");
        tap(screen.findViewById(R.id.tv_area));
        Intent pick = started(AddressListActivity.class);
        AddressListActivity areas = launch(AddressListActivity.class, pick);
        // Picking the city loads its districts into the same list, and picking the district closes
        // it.
        pickArea(areas, "上海市");
        pickArea(areas, "徐汇区");
        await(areas::isFinishing);
        // The area list's result is passed to the form by hand, because the two screens were
        // launched separately.
        shadowOf(screen).receiveResult(pick, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        type(screen, R.id.edt_address, "漕溪北路1号");
        tap(screen.findViewById(R.id.btn_submit));

        RegisterSuccessActivity success = launch(RegisterSuccessActivity.class, started(RegisterSuccessActivity.class));
        // Registration ends logged in: the login data saved in prefs names the new customer.
        LoginData login = PrefsHelper.getObject("login_data", LoginData.class);
        JSONObject account = server.state().records("accounts").stream()
                .filter(a -> PHONE.equals(a.getString("username"))).findFirst().get();
        assertEquals("pw1234", account.getString("password"));
        assertEquals(login.getCustomerId(), account.getString("customerId"));
        JSONObject customer = server.state().records("customers").stream()
                .filter(c -> login.getCustomerId().equals(c.getString("id"))).findFirst().get();
        assertEquals("王五餐饮有限公司", customer.getString("companyName"));
        // The chosen area's path id is saved as well.
        assertEquals("310104", PrefsHelper.getString("sp_path_id", null));
        tap(success.findViewById(R.id.btn_start_buy));
        // The success screen's result goes back to step 3, which closes with 104, and that 104 in
        // turn closes step 2.
        shadowOf(screen).receiveResult(new Intent(screen, RegisterSuccessActivity.class), shadowOf(success).getResultCode(), null);
        assertEquals(104, shadowOf(screen).getResultCode());
        shadowOf(two).receiveResult(new Intent(two, RegisterThreeActivity.class), 104, null);
        assertTrue(two.isFinishing());
        assertEquals(104, shadowOf(two).getResultCode());
    }

    @Test
    public void stepOneMistakes() throws Exception {
        RegisterActivity screen = launch(RegisterActivity.class, new Intent());
        tap(screen.findViewById(R.id.tv_send_code));
        assertEquals("请输入手机号", latestToast());
        type(screen, R.id.edt_mobile, "23600000003");
        tap(screen.findViewById(R.id.tv_send_code));
        assertEquals("手机号不合法", latestToast());
        // A number not shaped like a mobile number is refused before any SMS goes out, as the
        // empty outbox shows.
        assertNull(server.lastSmsCode("23600000003"));

        type(screen, R.id.edt_code, "000000");
        type(screen, R.id.edt_password, "pw1234");
        // Next stays disabled until the invite code is filled in too.
        assertFalse(screen.findViewById(R.id.btn_next).isEnabled());
        type(screen, R.id.edt_visitor, "INV01");
        type(screen, R.id.edt_mobile, "1360000000");
        // A 10-digit number is caught only when next is tapped.
        tap(screen.findViewById(R.id.btn_next));
        assertEquals("手机号码不正确", latestToast());

        type(screen, R.id.edt_mobile, PHONE);
        tap(screen.findViewById(R.id.btn_next));
        // The server rejects the wrong code, and step 2 doesn't open.
        await(() -> "验证码错误".equals(latestToast()));
        assertNull(nextStarted());
    }

    @Test
    public void stepTwoMistakes() throws Exception {
        stepOne(false);
        RegisterTwoActivity screen = launch(RegisterTwoActivity.class, started(RegisterTwoActivity.class));
        pickFromAlbum(screen, R.id.rl_business_license_no_upload, file("scan.txt", new byte[0], "not a picture"));
        // A text file fails recognition: the upload slot stays, and a help dialog opens with a red
        // title.
        await(() -> "图像识别失败 请重新上传".equals(latestToast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_business_license_no_upload).getVisibility());
        android.app.DialogFragment help = (android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag("dialog_fragment_tag");
        TextView title = help.getDialog().findViewById(R.id.tv_title);
        assertEquals("识别失败，请重新上传", title.getText().toString());
        assertEquals(screen.getResources().getColor(R.color.price_red), title.getCurrentTextColor());

        pickFromAlbum(screen, R.id.rl_business_license_no_upload, picture("short.png", "num=1234567890\n"));
        // Ten digits are the wrong length for a licence number, so next stays disabled.
        await(() -> "营业执照编号位数不对，请检查".equals(latestToast()));
        assertFalse(screen.findViewById(R.id.btn_next).isEnabled());

        // a 15-digit registration number also needs the tax certificate
        type(screen, R.id.edt_credit_code, "310115000123456");
        // Fifteen digits switch the label to registration number and show the tax certificate
        // section, and next waits for that picture.
        assertEquals("营业执照注册编号", text(screen, R.id.tv_credit_code));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_taxation).getVisibility());
        assertFalse(screen.findViewById(R.id.btn_next).isEnabled());
        pickFromAlbum(screen, R.id.rl_taxation_no_upload, picture("tax.png", "num=310115123456789\n"));
        await(() -> screen.findViewById(R.id.btn_next).isEnabled());
        tap(screen.findViewById(R.id.btn_next));
        RegisterPostData data = (RegisterPostData) started(RegisterThreeActivity.class).getSerializableExtra("extra_register_info");
        // The tax code comes from the num field recognised on the tax picture.
        assertEquals("310115123456789", data.getCustomerCompany().getTaxCode());
    }
}
