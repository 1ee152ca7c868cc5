package com.cyratro.mall.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static com.cyratro.mall.stub.MallServer.BAD_REQUEST;
import static com.cyratro.mall.stub.MallServer.NOT_FOUND;
import static com.cyratro.mall.stub.MallServer.V5;
import static com.cyratro.mall.stub.MallServer.isEmpty;

/**
 * Stand-in for the mall API server (stubs/): areas and the depots serving them, file upload with
 * licence and ID-card reading (OCR worked out from the stored file), the upload token, generated
 * images, and helpers the other endpoint classes share.
 */
class CommonApi {

    private static final Pattern OCR_FIELD = Pattern.compile("(name|num|legalName)[=:]([^\\r\\n\\u0000&]+)");
    private static final String SURNAMES = "王李张刘陈杨黄赵吴周徐孙马朱胡";
    private static final String GIVEN = "明华建国伟芳军丽强静海燕平兰德";

    static void register(MallServer s) {
        // adCodeToPathId
        s.route("GET", V5 + "/common/adCode2pathId", req -> {
            JSONObject area = area(req.state, req.query("adCode"));
            JSONObject o = new JSONObject(true);
            o.put("areaName", area.getString("name"));
            o.put("pathid", area.getString("pathId"));
            return o;
        });
        // matchDepot: the area when a depot serves it or an area above it, else no data
        s.route("GET", V5 + "/common/depot/match", req -> {
            JSONObject area = area(req.state, req.query("pathId"));
            if (depot(req.state, area.getString("pathId")) == null) return null;
            JSONObject o = new JSONObject(true);
            o.put("pathId", area.getString("pathId"));
            o.put("pathName", area.getString("name"));
            return o;
        });
        // getAreasByType: top areas, or those under cid; types 1 and 3 only served ones; grouped by letter
        s.route("GET", "/user/area/getareasbyctype", req -> {
            boolean servedOnly = "1".equals(req.query("type")) || "3".equals(req.query("type"));
            String parent = isEmpty(req.query("cid")) ? "0" : req.query("cid");
            Map<String, JSONArray> groups = new LinkedHashMap<>();
            for (JSONObject a : MallState.filter(req.state.table("areas"), "parentId", parent)) {
                if (servedOnly && !served(req.state, a)) continue;
                if (!isEmpty(req.query("areaName")) && !a.getString("name").contains(req.query("areaName"))) continue;
                JSONObject city = new JSONObject(true);
                city.put("name", a.getString("name"));
                city.put("path_id", a.getString("pathId"));
                city.put("sortLetters", a.getString("letter"));
                groups.computeIfAbsent(a.getString("letter"), k -> new JSONArray()).add(city);
            }
            JSONArray list = new JSONArray();
            for (JSONArray cities : groups.values()) list.add(new JSONObject().fluentPut("cities", cities));
            return list;
        });
        // uploadFile: keeps the file part, answers its URL on this server under the part name
        s.route("POST", V5 + "/common/upload", req -> {
            JSONObject file = filePart(req);
            file.put("id", req.state.newId("f") + ext(file.getString("filename")));
            req.state.table("files").add(file);
            JSONObject o = new JSONObject(true);
            o.put(file.getString("name"), "/files/" + file.getString("id"));
            return o;
        });
        s.route("GET", "/files/{id}", req -> {
            JSONObject file = MallState.find(req.state.table("files"), "id", req.path("id"));
            if (file == null) throw new MallServer.ApiError(NOT_FOUND, "文件不存在");
            return new MallServer.Raw(200, file.getString("type"), (byte[]) file.get("bytes"));
        });
        // getQiniuToken
        s.route("GET", "/upload/gettoken", req -> {
            JSONObject o = new JSONObject(true);
            o.put("uploadHostPath", "/files/");
            o.put("token", UUID.randomUUID().toString().replace("-", ""));
            req.state.table("uploadTokens").add(o);
            return o.clone();
        });
        // ocrLicense: name, unified social credit code, legal person
        s.route("GET", V5 + "/auth/ocr/license", req -> ocr(req, "license"));
        // ocrCard: the face gives name and ID number, the back the issuer and validity
        s.route("GET", V5 + "/auth/ocr/card", req -> ocr(req, "back".equals(req.query("side")) ? "back" : "face"));
        s.route("GET", "/img/{name}", CommonApi::image);
        s.route("GET", "/img/{dir}/{name}", CommonApi::image);
    }

    static MallServer.ApiError bad(String msg) {
        return new MallServer.ApiError(BAD_REQUEST, msg);
    }

    /** The logged-in customer named by the customerId query (checked against the token), or null for a guest. */
    static JSONObject viewer(MallServer.Req req) {
        String customerId = req.query("customerId");
        return isEmpty(customerId) ? null : req.state.customer(req.requireCustomer(customerId));
    }

    /** Whose cart counts: the customer, else the guest's device. */
    static String owner(MallServer.Req req, JSONObject customer) {
        return customer != null ? customer.getString("id") : req.query("deviceNo");
    }

    /** The pageNo-th page (from 1) of pageSize items, pageSize defaulting to size. */
    static <T> List<T> page(MallServer.Req req, List<T> all, int size) {
        size = isEmpty(req.query("pageSize")) ? size : Integer.parseInt(req.query("pageSize"));
        int no = isEmpty(req.query("pageNo")) ? 1 : Math.max(1, Integer.parseInt(req.query("pageNo")));
        int from = Math.min(all.size(), (no - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** The ids in a query value sent either as "a,b" or as a JSON array. */
    static List<String> ids(String value) {
        List<String> ids = new ArrayList<>();
        if (value == null) return ids;
        for (String id : value.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
            if (!id.isEmpty()) ids.add(id);
        }
        return ids;
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static MallServer.Raw html(String title, CharSequence body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
        return new MallServer.Raw(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static JSONObject area(MallState state, String pathId) {
        JSONObject area = MallState.find(state.table("areas"), "pathId", pathId);
        if (area == null) throw new MallServer.ApiError(NOT_FOUND, "未找到该区域");
        return area;
    }

    /** The area and those above it, top first. */
    static List<JSONObject> chain(MallState state, String pathId) {
        List<JSONObject> chain = new ArrayList<>();
        for (JSONObject a = area(state, pathId); a != null; a = MallState.find(state.table("areas"), "pathId", a.getString("parentId"))) {
            chain.add(0, a);
        }
        return chain;
    }

    /** The depot serving the area or an area above it, or null. */
    static JSONObject depot(MallState state, String pathId) {
        for (JSONObject a : chain(state, pathId)) {
            for (JSONObject d : state.table("depots")) {
                if (d.getJSONArray("areas").contains(a.getString("pathId"))) return d;
            }
        }
        return null;
    }

    private static boolean served(MallState state, JSONObject area) {
        if (depot(state, area.getString("pathId")) != null) return true;
        for (JSONObject child : MallState.filter(state.table("areas"), "parentId", area.getString("pathId"))) {
            if (served(state, child)) return true;
        }
        return false;
    }

    /** The first file part of the multipart body: {name, filename, type, bytes}. */
    private static JSONObject filePart(MallServer.Req req) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(req.contentType));
        if (boundary.find()) {
            String body = new String(req.raw, StandardCharsets.ISO_8859_1);
            for (String part : body.split(Pattern.quote("--" + boundary.group(1)))) {
                int head = part.indexOf("\r\n\r\n");
                String headers = head < 0 ? "" : new String(part.substring(0, head).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"; filename=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) continue;
                Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
                JSONObject file = new JSONObject(true);
                file.put("name", name.group(1));
                file.put("filename", name.group(2));
                file.put("type", type.find() ? type.group(1) : "application/octet-stream");
                file.put("bytes", part.substring(head + 4, part.lastIndexOf("\r\n")).getBytes(StandardCharsets.ISO_8859_1));
                return file;
            }
        }
        throw bad("请选择要上传的文件");
    }

    private static String ext(String filename) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        return dot < 0 ? "" : filename.substring(dot).replaceAll("[^.A-Za-z0-9]", "");
    }

    /**
     * Reads an uploaded picture: fields written into the file as "name=…", "num=…", "legalName=…"
     * are taken as they are; the rest is worked out from the file's digest (valid check digits).
     * Not a picture, or not a file of this server: recognition fails.
     */
    private static JSONObject ocr(MallServer.Req req, String kind) {
        String url = String.valueOf(req.query("url"));
        JSONObject file = MallState.find(req.state.table("files"), "id", url.substring(url.lastIndexOf('/') + 1));
        byte[] bytes = file == null ? new byte[0] : (byte[]) file.get("bytes");
        String head = new String(Arrays.copyOf(bytes, 4), StandardCharsets.ISO_8859_1);
        if (!head.startsWith("\u00ff\u00d8") && !head.equals("\u0089PNG") && !head.startsWith("GIF")) throw bad("图像识别失败");
        byte[] h = sha256(bytes);
        String region = "3" + digits(h, 0, 5);
        String person = "" + SURNAMES.charAt(unsignedByte(h, 6) % SURNAMES.length()) + GIVEN.charAt(unsignedByte(h, 7) % GIVEN.length()) + GIVEN.charAt(unsignedByte(h, 8) % GIVEN.length());
        JSONObject o = new JSONObject(true);
        if ("license".equals(kind)) {
            StringBuilder code = new StringBuilder("91" + region);
            for (int i = 0; i < 9; i++) code.append(USCC.charAt(unsignedByte(h, 9 + i) % 31));
            o.put("name", person.charAt(0) + "记餐饮有限公司");
            o.put("num", code.append(usccCheck(code)).toString());
            o.put("legalName", person);
        } else if ("face".equals(kind)) {
            String id = region + (1960 + unsignedByte(h, 9) % 40) + String.format("%02d%02d", 1 + unsignedByte(h, 10) % 12, 1 + unsignedByte(h, 11) % 28) + digits(h, 12, 3);
            o.put("name", person);
            o.put("num", id + idCheck(id));
        } else {
            int year = 2015 + unsignedByte(h, 9) % 10;
            String day = String.format(".%02d.%02d", 1 + unsignedByte(h, 10) % 12, 1 + unsignedByte(h, 11) % 28);
            o.put("name", person.charAt(0) + "城公安局");
            o.put("num", year + day + "-" + (year + 20) + day);
        }
        Matcher m = OCR_FIELD.matcher(new String(bytes, StandardCharsets.UTF_8));
        while (m.find()) o.put(m.group(1), m.group(2).trim());
        return o;
    }

    private static final String USCC = "0123456789ABCDEFGHJKLMNPQRTUWXY";

    /** Check character of a unified social credit code (GB 32100). */
    private static char usccCheck(CharSequence code) {
        int[] w = {1, 3, 9, 27, 19, 26, 16, 17, 20, 29, 25, 13, 8, 24, 10, 30, 28};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += USCC.indexOf(code.charAt(i)) * w[i];
        return USCC.charAt((31 - sum % 31) % 31);
    }

    /** Check character of an 18-digit ID number (GB 11643). */
    private static char idCheck(String id) {
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11);
    }

    private static int unsignedByte(byte[] h, int i) {
        return h[i] & 0xff;
    }

    private static String digits(byte[] h, int from, int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) s.append(unsignedByte(h, from + i) % 10);
        return s.toString();
    }

    private static byte[] sha256(byte[] bytes) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Any /img/ path: a small PNG in a colour worked out from the path. */
    private static Object image(MallServer.Req req) {
        byte[] h = sha256((req.path("dir") + "/" + req.path("name")).getBytes(StandardCharsets.UTF_8));
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) image.setRGB(x, y, (x < 8) == (y < 8) ? new Color(unsignedByte(h, 0), unsignedByte(h, 1), unsignedByte(h, 2)).getRGB() : 0xffffff);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new MallServer.Raw(200, "image/png", out.toByteArray());
    }
}
