/*
 * Tests the invoice screens against the stub server. One part is an order's invoice list and
 * detail, where the PDF is downloaded and mailed. The other is InvoiceHelperActivity, where the
 * customer's invoice info is typed in or read from pictures. Pictures are made on the host: either
 * a PNG signature followed by key=value lines for the stub's OCR, or a real noise image written to
 * the path the camera intent named. Each pick goes through the screen's photo dialog, and the test
 * answers the started intent with receiveResult. Checks read both the widgets and the server's
 * invoiceInfos, mails and files records.
 */
package com.cyratro.mall.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyratro.library.util.UserUtils;
import com.cyratro.mall.AppConstants;
import com.cyratro.mall.MallTestCase;
import com.cyratro.mall.R;
import com.cyratro.mall.entity.InvoiceInfoData;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An order's invoices and the customer's invoice info. */
public class InvoiceTest extends MallTestCase {

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void anOrdersInvoicesListTheirStatesAndADoneOneOpensItsPdfAndIsSent() throws Exception {
        login();
        // Order o2 has two invoices in the stub data, and the wait below expects both.
        InvoiceListActivity list = launch(InvoiceListActivity.class, new Intent().putExtra("extra_order_id", "o2"));
        ListView lv = list.findViewById(R.id.lv_invoice);
        await(() -> lv.getAdapter().getCount() == 2);
        // getView builds each row straight from the adapter, so no layout pass is needed to read
        // it.
        View first = lv.getAdapter().getView(0, null, lv);
        View second = lv.getAdapter().getView(1, null, lv);
        assertEquals("24312000000000010002", text(first, R.id.tv_number));
        assertEquals("开票完成", text(first, R.id.tv_status));
        assertEquals("开票中", text(second, R.id.tv_status));
        // An invoice still in progress hides its operate button.
        assertEquals(View.GONE, second.findViewById(R.id.tv_operate).getVisibility());
        // Only the finished invoice can be opened, and the detail intent carries its id.
        first.findViewById(R.id.tv_operate).performClick();
        Intent detailIntent = nextStarted();
        assertEquals("inv2", detailIntent.getStringExtra("extra_invoice_id"));

        InvoiceDetailActivity detail = launch(InvoiceDetailActivity.class, detailIntent);
        ViewGroup reader = detail.findViewById(R.id.tbs_invoice_file);
        // The reader container gets a child once the download is done.
        await(() -> reader.getChildCount() > 0);
        // X5's reader is missing on the host and PdfRenderer has no native part there: the downloaded file is shown by name
        assertEquals("inv2.pdf", ((TextView) reader.getChildAt(0)).getText().toString());
        // The file is saved in the app's download directory under the invoice id; reading it as
        // ISO-8859-1 maps each byte to one char for the prefix check.
        File pdf = new File(UserUtils.getDirPath(detail, AppConstants.DOWNLOAD_DIRECTORY), "inv2.pdf");
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
        detail.findViewById(R.id.tv_send_invoice).performClick();
        await(() -> detail.getString(R.string.send_invoice_success).equals(latestToast()));
        // The stub records each mail, and the recipient is the email in the customer's invoice
        // info.
        assertEquals("wangji@example.com", server.state().records("mails").get(0).getString("to"));
    }

    @Test
    public void noInvoicesNoPdfAndARefusedSendShowTheirTexts() throws Exception {
        login();
        InvoiceListActivity list = launch(InvoiceListActivity.class, new Intent().putExtra("extra_order_id", "o3"));
        // Order o3 has no invoices, so the list shows its empty message.
        await(() -> "您还没有可用的发票".equals(text(list.getWindow().getDecorView(), R.id.tv_loading_msg)));

        InvoiceDetailActivity waiting = launch(InvoiceDetailActivity.class, new Intent().putExtra("extra_invoice_id", "inv3"));
        // For inv3 the detail shows its not-found message instead of a file.
        await(() -> "未找到对应的发票信息".equals(text(waiting.getWindow().getDecorView(), R.id.tv_loading_msg)));

        // Removing every record's email makes the app refuse to send.
        for (JSONObject info : server.state().records("invoiceInfos")) info.remove("email");
        InvoiceDetailActivity done = launch(InvoiceDetailActivity.class, new Intent().putExtra("extra_invoice_id", "inv1"));
        await(() -> ((ViewGroup) done.findViewById(R.id.tbs_invoice_file)).getChildCount() > 0);
        done.findViewById(R.id.tv_send_invoice).performClick();
        // Waits for the app's own AlertDialog class, since a dialog of another type may be the
        // latest one before it.
        await(() -> ShadowDialog.getLatestDialog() instanceof com.cyratro.mall.ui.dialog.AlertDialog);
        assertEquals("请先在发票信息中填写接收邮箱", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        // The refusal happens before anything is mailed.
        assertTrue(server.state().records("mails").isEmpty());
    }

    /** A tap; the looper then runs so ButterKnife's click debounce lets the next tap through. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a picture slot, picks 相册 and hands back a PNG file whose text the server's OCR reads. */
    private static void pickPicture(InvoiceHelperActivity screen, int slot, String name, String ocrFields) throws Exception {
        // The file begins with the standard 8-byte PNG signature, followed by the fields as UTF-8
        // text.
        File file = new File(screen.getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("\u0089PNG\r\n\u001a\n".getBytes(StandardCharsets.ISO_8859_1));
            out.write(ocrFields.getBytes(StandardCharsets.UTF_8));
        }
        tap(screen.findViewById(slot));
        // The photo dialog is found by its fragment tag once the slot tap has run; picture_button
        // chooses the album.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("photo_dialog_tag");
        tap(dialog.getDialog().findViewById(R.id.picture_button));
        Intent pick = nextStarted();
        // The album intent is answered as a picker would, with the file's Uri as the data.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The badge of Mine's 常用服务 item 2 (invoice info), or null before Mine is shown. */
    private static String serviceBadge(MainActivity main) {
        GridView services = main.findViewById(R.id.sgv);
        // The grid is null until Mine has been inflated; item 2's view is built from the adapter
        // and its badge read from tv_status.
        return services == null ? null : text(services.getAdapter().getView(2, null, services), R.id.tv_status);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void blankInvoiceInfoIsFilledFromTheLicencePictureAndSentForReview() throws Exception {
        // With no invoice info record, Mine marks item 2 with the badge the wait below expects.
        server.state().records("invoiceInfos").clear();
        login();
        MainActivity main = launch(MainActivity.class, new Intent());
        ((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(3).performClick();
        await(() -> "待完善".equals(serviceBadge(main)));
        // Drops what Mine started while loading, so the next call returns the invoice screen's
        // intent.
        nextStarted();
        ((GridView) main.findViewById(R.id.sgv)).performItemClick(null, 2, 2);
        Intent open = nextStarted();
        InvoiceHelperActivity screen = launch(InvoiceHelperActivity.class, open);
        pickPicture(screen, R.id.rl_business_license_no_upload, "licence.png",
                "name=王记餐饮有限公司\nnum=91310115MA1K000001\nlegalName=王大\n");
        // OCR runs asynchronously, so the wait is on the tax number; name and legal person come
        // from the same picture.
        await(() -> text(screen.getWindow().getDecorView(), R.id.edt_taxation_number).length() > 0);
        assertEquals("王记餐饮有限公司", text(screen.getWindow().getDecorView(), R.id.edt_company_invoice_rise));
        assertEquals("王大", text(screen.getWindow().getDecorView(), R.id.edt_legal_person));
        type(screen, R.id.edt_company_phone, "13800000001");
        type(screen, R.id.edt_company_address, "上海市浦东新区世纪大道100号");
        tap(screen.findViewById(R.id.btn_company_save));
        await(screen::isFinishing);
        assertEquals("保存成功", latestToast());
        // The saved record is sent for review (status ASKFOR), with the tax code read from the
        // picture and its image typed BUSINESS.
        JSONObject info = server.state().records("invoiceInfos").get(0);
        assertEquals("ASKFOR", info.getString("status"));
        assertEquals("91310115MA1K000001", info.getJSONObject("invoiceInfoCompany").getString("taxCode"));
        assertEquals("BUSINESS", info.getJSONArray("invoiceInfoImgs").getJSONObject(0).getString("type"));

        // Returning the screen's result to Main reloads the badge.
        shadowOf(main).receiveResult(open, shadowOf(screen).getResultCode(), null);
        await(() -> "待审核".equals(serviceBadge(main)));
    }

    /** The invoice info screen as Mine opens it for an EMPTY (to be completed) record of c1. */
    private static InvoiceHelperActivity openInfo(String type, String company, String imgs) {
        // fastjson accepts the single quotes and unquoted keys; company is raw JSON or null, and
        // imgs is the body of the image array.
        InvoiceInfoData info = JSON.parseObject("{id:'801',customerId:'c1',status:'EMPTY',customerType:'COMPANY',invoiceType:'" + type
                + "',invoiceInfoCompany:" + company + ",invoiceInfoImgs:[" + imgs + "]}", InvoiceInfoData.class);
        return launch(InvoiceHelperActivity.class, new Intent().putExtra("invoice_info", info));
    }

    @Test
    public void savingTellsTheFirstMissingFieldAndPicturesAreChecked() throws Exception {
        login();
        String licence = "{type:'BUSINESS',imgUrl:'/img/invoice/c1-license.jpg'}";
        // Each row gives invoice type, company, images and expected toast; each row fills one more
        // field, so the toast names the next one checked. The 15-character tax code with a licence
        // also asks for a second picture, and SPECIAL asks for the bank right after the tax code.
        String[][] cases = {
                {"NORMAL", "null", "", "发票抬头不能为空"},
                {"NORMAL", "{name:'王记',taxCode:''}", "", "纳税人识别号不能为空"},
                {"NORMAL", "{name:'王记',taxCode:'91310115MA1K000001'}", "", "法人姓名不能为空"},
                {"NORMAL", "{name:'王记',taxCode:'91310115MA1K000001',legalPerson:'王大'}", "", "手机号不能为空"},
                {"NORMAL", "{name:'王记',taxCode:'91310115MA1K000001',legalPerson:'王大',mobile:'13800000001'}", "", "邮寄地址不能为空"},
                {"NORMAL", "{name:'王记',taxCode:'91310115MA1K000001',legalPerson:'王大',mobile:'13800000001',address:'上海'}", "", "营业执照不能为空"},
                {"NORMAL", "{name:'王记',taxCode:'310115000123456',legalPerson:'王大',mobile:'13800000001',address:'上海'}", licence, "税务登记证不能为空"},
                {"SPECIAL", "{name:'王记',taxCode:'91310115MA1K000001'}", "", "开户银行不能为空"},
        };
        for (String[] c : cases) {
            // A fresh screen per row, since a failed save leaves the screen open.
            InvoiceHelperActivity screen = openInfo(c[0], c[1], c[2]);
            tap(screen.findViewById(R.id.btn_company_save));
            assertEquals(c[3], latestToast());
            assertFalse(screen.isFinishing());
        }
        // None of the failed saves changed the server record.
        assertEquals("NORMAL", server.state().records("invoiceInfos").get(0).getString("status"));

        InvoiceHelperActivity screen = openInfo("NORMAL", "null", "");
        // A 10-digit number from OCR is put in the field, but it is flagged with a toast and save
        // is disabled.
        pickPicture(screen, R.id.rl_business_license_no_upload, "short.png", "num=1234567890\n");
        await(() -> "营业执照编号位数不对，请检查".equals(latestToast()));
        assertEquals("1234567890", text(screen.getWindow().getDecorView(), R.id.edt_taxation_number));
        assertFalse(screen.findViewById(R.id.btn_company_save).isEnabled());

        // A file that is not a picture makes OCR fail: the upload slot shows again and the title
        // stays empty.
        File scan = new File(screen.getExternalFilesDir(null), "scan.txt");
        Files.write(scan.toPath(), "not a picture".getBytes(StandardCharsets.UTF_8));
        tap(screen.findViewById(R.id.ll_repeat_upload_business_license));
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("photo_dialog_tag");
        tap(dialog.getDialog().findViewById(R.id.picture_button));
        shadowOf(screen).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(scan)));
        await(() -> "图像识别失败 请重新上传".equals(latestToast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_business_license_no_upload).getVisibility());
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.edt_company_invoice_rise));
    }

    /** Taps a slot, picks 拍照 and writes a 1600x1200 noise photo (well over Luban's 100 KB) where the camera was told to. */
    private static byte[] takePhoto(InvoiceHelperActivity screen, int slot) throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(1600, 1200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // Seeding with the slot id makes each slot's photo reproducible; random pixels keep the
        // PNG large, so compression has to shrink it.
        java.util.Random random = new java.util.Random(slot);
        for (int y = 0; y < 1200; y++) {
            for (int x = 0; x < 1600; x++) image.setRGB(x, y, random.nextInt());
        }
        java.io.ByteArrayOutputStream photo = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", photo);
        tap(screen.findViewById(slot));
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("photo_dialog_tag");
        tap(dialog.getDialog().findViewById(R.id.camera_button));
        Intent capture = nextStarted();
        // The camera intent names its output through EXTRA_OUTPUT; the Uri path's external_files
        // prefix is replaced by the external files directory to find the real file.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(screen.getExternalFilesDir(null), output.getPath().replaceFirst("^/external_files/", ""));
        Files.write(file.toPath(), photo.toByteArray());
        // No data is returned, since the camera writes to the output Uri it was given.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        return photo.toByteArray();
    }

    @Test
    public void aPersonsIdPhotosAreCompressedUploadedAndReadThenSaved() throws Exception {
        // Camera permission is granted so the camera button goes on to start the capture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        login();
        InvoiceInfoData blank = JSON.parseObject("{id:'801',customerId:'c1',status:'EMPTY',customerType:'PERSON',invoiceType:'NORMAL',invoiceInfoImgs:[]}",
                InvoiceInfoData.class);
        // The server record is marked EMPTY as well, matching the blank record given to the
        // screen.
        server.state().records("invoiceInfos").get(0).fluentPut("status", "EMPTY");
        InvoiceHelperActivity screen = launch(InvoiceHelperActivity.class, new Intent().putExtra("invoice_info", blank));
        byte[] photo = takePhoto(screen, R.id.rl_id_card_face_side_no_upload);
        // The front side's OCR fills an 18-character ID number.
        await(() -> text(screen.getWindow().getDecorView(), R.id.edt_id_card).length() == 18);
        takePhoto(screen, R.id.rl_id_card_back_side_no_upload);
        ((EditText) screen.findViewById(R.id.edt_phone)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.edt_address)).setText("上海市徐汇区漕溪北路8号");
        // Save is enabled only once both sides, the phone and the address are in.
        await(() -> screen.findViewById(R.id.btn_person_save).isEnabled());
        tap(screen.findViewById(R.id.btn_person_save));
        await(screen::isFinishing);
        JSONObject info = server.state().records("invoiceInfos").get(0);
        assertEquals("PERSON", info.getString("customerType"));
        assertEquals(text(screen.getWindow().getDecorView(), R.id.edt_invoice_rise), info.getJSONObject("invoiceInfoPerson").getString("name"));
        String front = info.getJSONArray("invoiceInfoImgs").getJSONObject(0).getString("imgUrl");
        // The front image URL ends with the id of the stored file, and that file's bytes are what
        // was uploaded.
        byte[] uploaded = (byte[]) server.state().records("files").stream()
                .filter(f -> front.endsWith(f.getString("id"))).findFirst().get().get("bytes");
        // The upload is smaller than the PNG, and its first byte 0xFF is the start of a JPEG
        // marker, so the photo was compressed to JPEG before upload.
        assertTrue(uploaded.length > 0 && uploaded.length < photo.length);
        assertEquals((byte) 0xFF, uploaded[0]);
    }
}
