package com.cyratro.mall.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.cyratro.mall.stub.MallServer.NOT_FOUND;
import static com.cyratro.mall.stub.MallServer.V5;
import static com.cyratro.mall.stub.MallServer.isEmpty;

/**
 * Stand-in for the mall API server (stubs/): money — what is left to pay on an order, balance
 * pay, prepay records of the WeChat, Alipay and UnionPay channels (the payment itself is a
 * stand-in on the app side; a prepay is settled only by MallState.settleLastPrepay), the offline
 * bank accounts, wallet transactions, coupons and rebate-contract progress.
 */
class MoneyApi {

    static void register(MallServer s) {
        // getPayResult: order amount, paid, the balance it may use and the rest to pay online
        s.route("GET", V5 + "/finance/pay", req -> {
            JSONObject order = payable(req, OrderApi.order(req.state, req.query("orderId")));
            JSONObject customer = req.state.customer(req.requireCustomer(req.query("opAccount")));
            double left = left(order);
            double balance = customer.getDoubleValue("balance");
            return new JSONObject(true).fluentPut("orderId", order.getString("orderId")).fluentPut("orderMoney", order.getDoubleValue("totalprice"))
                    .fluentPut("orderSerialsid", serial(order)).fluentPut("hadPayMoney", order.getDoubleValue("paid")).fluentPut("depositMoney", 0)
                    .fluentPut("canBalanceMoney", balance).fluentPut("useBalanceMoney", Math.min(balance, left))
                    .fluentPut("payMoney", OrderApi.round2(left - Math.min(balance, left)));
        });
        // prepayWx: the payload the WeChat SDK takes
        s.route("POST", V5 + "/finance/pay/wx/prepay", req -> {
            JSONObject body = req.json();
            JSONObject p = prepay(req, "WEIXIN", body.getString("serialSid"), body.getDoubleValue("totalFee"));
            return new JSONObject(true).fluentPut("prepayid", p.getString("id")).fluentPut("package", "Sign=WXPay").fluentPut("noncestr", p.getString("id"))
                    .fluentPut("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).fluentPut("spbillCreateIp", body.getString("spbillCreateIp"))
                    .toJSONString();
        });
        // prepayAli: the order string the Alipay SDK takes
        s.route("POST", V5 + "/finance/pay/ali/prepay", req -> {
            JSONObject body = req.json();
            JSONObject p = prepay(req, "ALIPAY", body.getString("serialSid"), body.getDoubleValue("totalFee"));
            return "method=alipay.trade.app.pay&out_trade_no=" + p.getString("id") + "&total_amount=" + OrderApi.money(p.getDoubleValue("totalFee"));
        });
        // unionPayConsume: the trade number; order_id names an order's serial, else price recharges
        s.route("POST", "/unionpay/gyl/consume.php", req -> {
            boolean order = !isEmpty(req.field("order_id"));
            JSONObject p = prepay(req, "UNIONPAY", order ? req.field("order_id") : req.field("customer_id"),
                    OrderApi.number(req.field(order ? "order_price" : "price")));
            return new JSONObject().fluentPut("tn", p.getString("id"));
        });
        // getAppPayResult: the wallet pays what is left of the order
        s.route("GET", V5 + "/finance/pay/app", req -> {
            JSONObject order = payable(req, bySerial(req.state, req.query("orderSerialSid")));
            if (req.state.customer(order.getString("customerId")).getDoubleValue("balance") < left(order)) {
                throw CommonApi.bad("余额不足，请选择其他支付方式");
            }
            pay(req.state, order, 0, "余额");
            return "支付成功";
        });
        // getPayAccounts
        s.route("GET", V5 + "/app/payAccount", req -> req.state.table("payAccounts"));
        // getUserTransactions: newest first, a page grouped by month
        s.route("GET", "/user/transaction", req -> {
            List<JSONObject> mine = MallState.filter(req.state.table("transactions"), "customerId", req.requireCustomer(req.query("customerId")));
            Collections.reverse(mine);
            mine.sort((a, b) -> b.getString("paytime").compareTo(a.getString("paytime")));
            JSONArray months = new JSONArray();
            JSONObject month = null;
            int from = (Math.max(1, (int) OrderApi.number(isEmpty(req.query("page")) ? "1" : req.query("page"))) - 1) * OrderApi.PAGE_SIZE;
            for (JSONObject t : mine.subList(Math.min(from, mine.size()), Math.min(from + OrderApi.PAGE_SIZE, mine.size()))) {
                String time = t.getString("paytime");
                if (month == null || !time.startsWith(month.getString("year") + "-" + month.getString("month"))) {
                    months.add(month = new JSONObject(true).fluentPut("year", time.substring(0, 4)).fluentPut("month", time.substring(5, 7))
                            .fluentPut("list", new JSONArray()));
                }
                JSONObject item = t.clone().fluentPut("week", new SimpleDateFormat("EEEE", Locale.CHINA).format(date(time)));
                item.remove("customerId");
                month.getJSONArray("list").add(item);
            }
            return months;
        });
        // getMyCoupons: "1" usable, "0" used or expired
        s.route("GET", V5 + "/market/coupon/my/{isValid}", req -> {
            String valid = req.path("isValid");
            if (!"1".equals(valid) && !"0".equals(valid)) throw CommonApi.bad("参数错误");
            JSONArray list = new JSONArray();
            for (JSONObject c : coupons(req.state, req.requireCustomer(req.query("customerId")), "1".equals(valid))) {
                list.add(OrderApi.couponView(req.state, c, null));
            }
            return list;
        });
        // getCouponTotal: the number of usable coupons
        s.route("GET", V5 + "/market/coupon/my/total", req ->
                String.valueOf(coupons(req.state, req.requireCustomer(req.query("customerId")), true).size()));
        // getRebateContracts: per contract the four quarters of its first year, then the year,
        // completed from the customer's paid orders; the rebate counts once the plan is reached
        s.route("GET", V5 + "/contract/rebate/{customerId}", req -> {
            String customerId = req.requireCustomer(req.path("customerId"));
            JSONArray list = new JSONArray();
            String[] nodes = {"FIRST", "SECOND", "THIRD", "FOURTH", "YEAR"};
            for (JSONObject c : MallState.filter(req.state.table("contracts"), "customerId", customerId)) {
                String year = c.getString("contractStartDate").substring(0, 4);
                JSONArray plans = c.getJSONArray("quarterPlans");
                double yearPlan = 0;
                for (int q = 0; q < 4; q++) yearPlan += plans.getDoubleValue(q);
                for (int q = 0; q < 5; q++) {
                    String start = year + (q == 4 ? "-01-01" : String.format("-%02d-01", q * 3 + 1));
                    String end = year + (q == 4 || q == 3 ? "-12-31" : q == 0 ? "-03-31" : q == 1 ? "-06-30" : "-09-30");
                    double plan = q == 4 ? yearPlan : plans.getDoubleValue(q);
                    double done = 0;
                    for (JSONObject o : MallState.filter(req.state.table("orders"), "customerId", customerId)) {
                        String day = o.getString("createTime").substring(0, 10);
                        if (o.getIntValue("payFlg") == 1 && o.getIntValue("deleteFlg") == 0 && day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
                            done += o.getDoubleValue("totalprice");
                        }
                    }
                    float part = plan > 0 ? (float) (done / plan) : 0;
                    JSONObject v = c.clone();
                    v.remove("quarterPlans");
                    v.remove("customerId");
                    list.add(v.fluentPut("rebateNode", nodes[q]).fluentPut("startDate", start).fluentPut("endDate", end)
                            .fluentPut("rebateStartDate", start).fluentPut("rebateEndDate", end).fluentPut("salesPlan", plan)
                            .fluentPut("completedAmt", OrderApi.round2(done)).fluentPut("uncompletedAmt", OrderApi.round2(Math.max(0, plan - done)))
                            .fluentPut("completedPercentage", part).fluentPut("uncompletedPercentage", Math.max(0, 100 - (int) (part * 100)))
                            .fluentPut("salesPercentage", (int) (part * 100) + "%").fluentPut("performanceStatus", part >= 1 ? "FINISHED" : "UNFINISHED")
                            .fluentPut("preferentialAmt", part >= 1 ? OrderApi.round2(done * c.getIntValue("rebateRate") / 100) : 0));
                }
            }
            return list;
        });
    }

    /** The customer's coupons that are usable now (valid) or used or expired (not valid). */
    static List<JSONObject> coupons(MallState state, String customerId, boolean valid) {
        List<JSONObject> list = new ArrayList<>();
        String now = CommonApi.now();
        for (JSONObject c : MallState.filter(state.coupons, "customerId", customerId)) {
            boolean usable = !"YES".equals(c.getString("used")) && c.getString("effectStime").compareTo(now) <= 0
                    && c.getString("effectEtime").compareTo(now) >= 0;
            if (usable == valid) list.add(c);
        }
        return list;
    }

    /** The order's pay serial. */
    private static String serial(JSONObject order) {
        return "PS" + order.getString("orderId");
    }

    private static JSONObject bySerial(MallState state, String serial) {
        for (JSONObject o : state.table("orders")) {
            if (serial(o).equals(serial)) return o;
        }
        throw new MallServer.ApiError(NOT_FOUND, "该订单不存在");
    }

    private static double left(JSONObject order) {
        return OrderApi.round2(order.getDoubleValue("totalprice") - order.getDoubleValue("paid"));
    }

    /** The caller's order, open for payment: not paid, not deleted, not past InitInfo.delOrderSecond. */
    private static JSONObject payable(MallServer.Req req, JSONObject order) {
        req.requireCustomer(order.getString("customerId"));
        if (order.getIntValue("payFlg") == 1) throw CommonApi.bad("订单已支付");
        long age = (System.currentTimeMillis() - date(order.getString("createTime")).getTime()) / 1000;
        long limit = req.state.initInfo.getLongValue("delOrderSecond");
        if (order.getIntValue("deleteFlg") != 0 || limit > 0 && age > limit) {
            throw CommonApi.bad("订单已关闭");
        }
        return order;
    }

    /** A waiting prepay of the channel for an order's serial (at most what is left) or a customer's recharge. */
    private static JSONObject prepay(MallServer.Req req, String channel, String serialOrCustomer, double fee) {
        JSONObject order = req.state.customer(serialOrCustomer) == null ? payable(req, bySerial(req.state, serialOrCustomer)) : null;
        String customerId = order == null ? req.requireCustomer(serialOrCustomer) : order.getString("customerId");
        if (fee <= 0 || order != null && fee > left(order)) throw CommonApi.bad("支付金额错误");
        JSONObject p = new JSONObject(true).fluentPut("id", req.state.newId("pay")).fluentPut("channel", channel).fluentPut("customerId", customerId)
                .fluentPut("orderId", order == null ? null : order.getString("orderId")).fluentPut("totalFee", OrderApi.round2(fee))
                .fluentPut("status", "WAIT").fluentPut("createTime", CommonApi.now());
        req.state.table("prepays").add(p);
        return p;
    }

    /** The channel reports the prepay paid: its order takes the amount, or the wallet is recharged. */
    static void settle(MallState state, JSONObject prepay) {
        prepay.put("status", "PAID");
        String name = "WEIXIN".equals(prepay.getString("channel")) ? "微信" : "ALIPAY".equals(prepay.getString("channel")) ? "支付宝" : "银联";
        JSONObject order = MallState.find(state.table("orders"), "orderId", prepay.getString("orderId"));
        if (order != null) {
            pay(state, order, prepay.getDoubleValue("totalFee"), name);
        } else {
            JSONObject customer = state.customer(prepay.getString("customerId"));
            customer.put("balance", OrderApi.round2(customer.getDoubleValue("balance") + prepay.getDoubleValue("totalFee")));
            transaction(state, customer, prepay.getDoubleValue("totalFee"), "充值", name + "充值");
        }
    }

    /** The order takes the amount paid; the balance covers the rest when it can; paid in full, it runs. */
    private static void pay(MallState state, JSONObject order, double amount, String channel) {
        JSONObject customer = state.customer(order.getString("customerId"));
        double rest = OrderApi.round2(left(order) - amount);
        if (rest > 0 && customer.getDoubleValue("balance") >= rest) {
            customer.put("balance", OrderApi.round2(customer.getDoubleValue("balance") - rest));
            transaction(state, customer, -rest, "订单支付", "订单" + order.getString("orderId"));
            amount += rest;
        }
        order.put("paid", OrderApi.round2(order.getDoubleValue("paid") + amount));
        if (left(order) <= 0) {
            order.put("payFlg", 1);
            order.put("status", "RUN");
            order.put("payTime", CommonApi.now());
            order.put("payChannel", channel);
        }
    }

    private static void transaction(MallState state, JSONObject customer, double amount, String remark, String reason) {
        state.table("transactions").add(new JSONObject(true).fluentPut("customerId", customer.getString("id")).fluentPut("paytime", CommonApi.now())
                .fluentPut("in_amount", Math.max(0, amount)).fluentPut("out_amount", Math.max(0, -amount)).fluentPut("remark", remark).fluentPut("reason", reason));
    }

    private static Date date(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }
}
