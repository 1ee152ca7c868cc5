package com.cyratro.mall.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.cyratro.mall.stub.MallServer.NOT_FOUND;
import static com.cyratro.mall.stub.MallServer.V5;
import static com.cyratro.mall.stub.MallServer.isEmpty;

/**
 * Stand-in for the mall API server (stubs/): an order's invoices, their PDF (a one-page PDF
 * written from the record) and e-mail, and the customer's invoice (billing) info: a full
 * submission while EMPTY (then ASKFOR, under review), a limited update once NORMAL (approved).
 */
class InvoiceApi {

    static void register(MallServer s) {
        // getInvoices
        s.route("GET", V5 + "/invoice", req -> {
            JSONObject order = OrderApi.ownOrder(req, req.query("orderId"));
            JSONArray list = new JSONArray();
            for (JSONObject inv : MallState.filter(req.state.table("invoices"), "orderId", order.getString("orderId"))) list.add(view(inv));
            return list;
        });
        // getInvoiceDetail
        s.route("GET", V5 + "/invoice/detail/{id}", req -> view(invoice(req, req.path("id"))));
        // the PDF behind pdfUrl
        s.route("GET", V5 + "/invoice/file/{name}", OrderApi.file(req -> {
            JSONObject inv = MallState.find(req.state.table("invoices"), "id", req.path("name").replace(".pdf", ""));
            if (inv == null || !"DONE".equals(inv.getString("status"))) throw new MallServer.ApiError(NOT_FOUND, "发票不存在");
            return new MallServer.Raw(200, "application/pdf", pdf(req.state, inv));
        }));
        // sendInvoice: to the e-mail of the customer's invoice info
        s.route("POST", V5 + "/invoice/send/{id}", req -> {
            JSONObject inv = invoice(req, req.path("id"));
            if (!"DONE".equals(inv.getString("status"))) throw CommonApi.bad("发票尚未开具");
            JSONObject info = MallState.find(req.state.table("invoiceInfos"), "customerId", inv.getString("customerId"));
            if (info == null || isEmpty(info.getString("email"))) throw CommonApi.bad("请先在发票信息中填写接收邮箱");
            return OrderApi.mail(req.state, info.getString("email"), "电子发票" + inv.getString("invoiceNo"), inv.getString("id"));
        });
        // getInvoiceInfo: a customer without one gets a blank EMPTY record
        s.route("GET", V5 + "/invoice/info", req -> {
            String customerId = req.requireCustomer(req.query("customerId"));
            JSONObject info = MallState.find(req.state.table("invoiceInfos"), "customerId", customerId);
            if (info == null) {
                req.state.table("invoiceInfos").add(info = new JSONObject(true).fluentPut("id", req.state.newId("ii")).fluentPut("customerId", customerId)
                        .fluentPut("status", "EMPTY").fluentPut("customerType", "COMPANY").fluentPut("invoiceType", "NORMAL")
                        .fluentPut("invoiceInfoImgs", new JSONArray()).fluentPut("createTime", CommonApi.now()));
            }
            return info;
        });
        // updateInvoiceInfo: the full submission (InvoiceInfoPostData) goes to review
        s.route("PUT", V5 + "/invoice/info/{id}", req -> {
            JSONObject info = info(req, "EMPTY");
            JSONObject body = req.json();
            JSONObject fields = body.getJSONObject("invoiceInfo");
            JSONObject company = body.getJSONObject("invoiceInfoCompany");
            JSONObject person = body.getJSONObject("invoiceInfoPerson");
            if (fields == null || isEmpty(fields.getString("customerType"))) throw CommonApi.bad("发票信息不完整");
            if ("PERSON".equals(fields.getString("customerType"))
                    ? person == null || isEmpty(person.getString("name")) || isEmpty(person.getString("cardNo"))
                    : company == null || isEmpty(company.getString("name")) || company.getString("taxCode") == null
                    || company.getString("taxCode").length() != 15 && company.getString("taxCode").length() != 18) {
                throw CommonApi.bad("发票抬头或税号不正确");
            }
            info.putAll(fields);
            info.fluentPut("invoiceInfoCompany", company).fluentPut("invoiceInfoPerson", person)
                    .fluentPut("invoiceInfoImgs", body.getJSONArray("invoiceInfoImgs") == null ? new JSONArray() : body.getJSONArray("invoiceInfoImgs"))
                    .fluentPut("change", body.getBooleanValue("change")).fluentPut("status", "ASKFOR").fluentPut("modifyTime", CommonApi.now());
            return "提交成功，等待审核";
        });
        // updateInvoiceInfoLite: contact, delivery and bank details of an approved record
        s.route("PUT", V5 + "/invoice/info/lite/{id}", req -> {
            JSONObject info = info(req, "NORMAL");
            JSONObject body = req.json();
            for (String key : new String[]{"contactName", "mobile", "deliverAddress", "email"}) {
                if (body.getString(key) != null) info.put(key, body.getString(key));
            }
            JSONObject company = info.getJSONObject("invoiceInfoCompany");
            if (company != null) {
                for (String key : new String[]{"legalPerson", "bankName", "bankNo", "address"}) {
                    if (body.getString(key) != null) company.put(key, body.getString(key));
                }
                if (body.getString("tel") != null) company.put("mobile", body.getString("tel"));
            }
            info.put("modifyTime", CommonApi.now());
            return "保存成功";
        });
    }

    /** The caller's invoice. */
    private static JSONObject invoice(MallServer.Req req, String id) {
        JSONObject inv = MallState.find(req.state.table("invoices"), "id", id);
        if (inv == null) throw new MallServer.ApiError(NOT_FOUND, "未找到对应的发票信息");
        req.requireCustomer(inv.getString("customerId"));
        return inv;
    }

    /** The caller's invoice info named by the path, which must have this status. */
    private static JSONObject info(MallServer.Req req, String status) {
        JSONObject info = MallState.find(req.state.table("invoiceInfos"), "id", req.path("id"));
        if (info == null) throw new MallServer.ApiError(NOT_FOUND, "发票信息不存在");
        req.requireCustomer(info.getString("customerId"));
        if (!status.equals(info.getString("status"))) {
            throw CommonApi.bad("ASKFOR".equals(info.getString("status")) ? "发票信息审核中，暂不能修改" : "发票信息不能这样修改");
        }
        return info;
    }

    /** The invoice in the InvoiceData shape; a DONE one has its PDF's URL on this server. */
    private static JSONObject view(JSONObject inv) {
        return new JSONObject(true).fluentPut("id", inv.getString("id")).fluentPut("invoiceNo", inv.getString("invoiceNo"))
                .fluentPut("totalPrice", inv.getDoubleValue("totalPrice")).fluentPut("action", inv.getString("status"))
                .fluentPut("pdfUrl", "DONE".equals(inv.getString("status")) ? V5 + "/invoice/file/" + inv.getString("id") + ".pdf" : null);
    }

    /** A one-page PDF (Helvetica, ASCII lines) of the invoice record. */
    private static byte[] pdf(MallState state, JSONObject inv) {
        JSONObject info = MallState.find(state.table("invoiceInfos"), "customerId", inv.getString("customerId"));
        JSONObject company = info == null ? null : info.getJSONObject("invoiceInfoCompany");
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 60 780 Td 22 TL");
        for (String line : new String[]{"Electronic Invoice", "No. " + inv.getString("invoiceNo"), "Order " + inv.getString("orderId"),
                "Tax code " + (company == null ? "-" : company.getString("taxCode")), "Date " + inv.getString("createTime"),
                "Total CNY " + OrderApi.money(inv.getDoubleValue("totalPrice"))}) {
            text.append(" (").append(line.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
        }
        text.append(" ET");
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
