/*
 * Stand-in for the shop's servers: the route table (method, /<domain>/<path>) -> handler, the state
 * the app posts (users, sign-ins, SMS codes, addresses, orders, comments, follows, collections ...)
 * and the data files under data/ that answer the plain reads; also the web pages the app's WebViews
 * open (data/pages.json) and the kefu IM service's sign-in for the IM accounts handed out here.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each request goes through answer(), which first rejects an X-CSRF-TOKEN that neither the CORS
 * token route nor signIn handed out, then serves /img/ paths, the APK path and anything held in
 * uploads, and only then tries the route table in the order on() filled it, so the first matching
 * method and path pattern wins. A request that matches no route is answered from the page table in
 * pages.json, then from a data file of the same path (cut to one page by paged), and otherwise
 * gets 404. Handlers find the caller through user(), which looks up the tokens map that signIn
 * fills. Per-user state is created lazily from state.json and kept only in memory, as are orders,
 * chats, uploads, counters and flags. Every outgoing JSON text has ${host} replaced by this
 * server's address in text().
 */
public class Shop {

    interface Handler {
        Object handle(TeaServer.Req r) throws Exception;
    }

    private static final String PRODUCT = "/mall/jewellery/api/product/", ROOM = "/live/api/live_broadcast_room/";
    private final TeaServer server;
    private final List<Object[]> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> cors = new ConcurrentHashMap<>(), sms = new ConcurrentHashMap<>();
    private volatile int appVersion = 1;
    private final Map<String, Integer> counters = new ConcurrentHashMap<>();
    private final Map<Integer, JsonObject> states = new ConcurrentHashMap<>();
    private final Map<Integer, JsonArray> rooms = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** 点赞、收藏、关注：kind:用户:type:目标 */
    private final Set<String> flags = ConcurrentHashMap.newKeySet();
    private final JsonArray users = array("users"), goods = array("goods"), stores = array("stores"), regions = array("regions");
    private final JsonArray productComments = array("product_comments"), express = array("express"), lives = array("lives");
    private final JsonArray articles = array("articles"), articleComments = array("article_comments");
    private final JsonArray orders = new JsonArray(), chats = new JsonArray();
    /** 广告代码上报的数据：{path, body} */
    public final List<JsonObject> adReports = new java.util.concurrent.CopyOnWriteArrayList<>();

    Shop(TeaServer server) {
        this.server = server;
        array("flags").forEach(f -> flags.add(f.getAsString()));
        // 启动、登录、注册、资料
        on("GET", "/cors/api/cors/token", r -> {
            String token = UUID.randomUUID().toString();
            cors.put(token, String.valueOf(r.header("Authorization")));
            return obj("token", token);
        });
        on("POST", "/member/api/auth/exchange_user_id", r -> user(r).get("id"));
        on("POST", "/member/api/user/login/{}/password/{}", r -> {
            JsonObject u = byPhone(r.arg(0));
            if (u == null || str(u, "password").isEmpty() || !str(u, "password").equals(r.arg(1))) {
                throw new TeaServer.Fail(400, "账号或密码错误");
            }
            return signIn(u, null);
        });
        on("POST", "/member/api/user/login/{}/code/{}", r -> {
            checkCode(r.arg(0), r.arg(1));
            JsonObject u = byPhone(r.arg(0));
            return signIn(u != null ? u : newUser(r.arg(0)), null);
        });
        on("PUT", "/message_push/api/verification_code/send/short_message/{}/verification_code/{}", r -> sendSms(r.arg(0), r.arg(1)));
        on("PUT", "/member/api/user/send/{}/sms_verification/{}", r -> sendSms(r.arg(0), r.arg(1)));
        on("POST", "/member/api/user/verification/{}/{}/{}", r -> r.arg(2).equals(sms.get(r.arg(0))));
        on("PUT", "/member/api/user/register/phone/{}", r -> {
            checkCode(r.arg(0), r.q("smsCode"));
            if (byPhone(r.arg(0)) != null) {
                throw new TeaServer.Fail(409, "手机号已注册");
            }
            JsonObject u = newUser(r.arg(0)), inviter = inviter(r.str("invitationCode"));
            if (inviter != null) { // 邀请人成为上级
                u.add("superiorId", inviter.get("id"));
            }
            return signIn(u, null);
        });
        on("POST", "/member/api/user/set_password/{}", r -> signIn(user(r), r.arg(0)));
        on("POST", "/member/api/user/retrieve_password/phone/{}", r -> {
            checkCode(r.arg(0), r.q("code"));
            JsonObject u = byPhone(r.arg(0));
            if (u == null || r.str("password").isEmpty()) {
                throw new TeaServer.Fail(400, "账号不存在或密码为空");
            }
            return signIn(u, r.q("password"));
        });
        on("POST", "/member/api/user/(binding_phone|replacement_of_mobile_phone_number)/{}", r -> {
            JsonObject u = user(r), other = byPhone(r.arg(1));
            checkCode(r.arg(1), r.q("code"));
            if (other != null && other != u) {
                throw new TeaServer.Fail(409, "手机号已被其他账号使用");
            }
            u.addProperty("phone", r.arg(1));
            return signIn(u, null);
        });
        on("POST", "/member/api/user/open_account_login/{}/{}", r -> {
            throw new TeaServer.Fail(404, "该账号未绑定");
        });
        on("POST", "/member/api/user/profile", r -> {
            JsonObject u = user(r), body = r.json();
            for (String key : new String[]{"name", "headPortrait", "email"}) {
                if (body.has(key)) {
                    u.add(key, body.get(key));
                }
            }
            u.addProperty("editTime", now());
            return signIn(u, null);
        });
        on("GET", "/member/api/user/users/by_id", r -> {
            user(r);
            return map(filter(users, u -> ("," + r.q("userIds") + ",").contains("," + id(u) + ",")), Shop::shown);
        });
        on("POST", "/member/api/user/logout", r -> {
            tokens.remove(String.valueOf(r.header("REMEMBER-ME")));
            return "ok";
        });
        // 首页与各页签的首次加载
        on("POST", "/statistics/api/user/position/", r -> {
            state(uid(r)).add("position", r.json());
            return "ok";
        });
        on("GET", "/member/api/open_im_bind/user", r -> im(r, false));
        on("POST", "/member/api/open_im_bind/instant_messaging/registration", r -> im(r, true));
        on("GET", "/php/api/v1/version/check", r -> result(1, obj("apk_url", "${host}/download/tea.apk", "version_code", appVersion,
                "version_name", "1." + (appVersion - 1), "is_force", 0, "upgrade_point", "修复已知问题")));
        on("POST", "/php/api/v2/register/reward", this::redByDevice);
        on("POST", "/php/api/v1/register/reward", this::inviteReward);
        on("GET", "/php/api/v1/red/new_bill", r -> {
            JsonObject bill = state(uid(r)).getAsJsonObject("bill");
            return bill == null ? result(0, "没有新红包") : result(1, bill);
        });
        on("POST", "/php/api/v1/red/bill_status", r -> {
            JsonObject bill = state(uid(r)).getAsJsonObject("bill");
            if (bill == null) {
                return result(0, "没有新红包");
            }
            bill.addProperty("status", 1);
            return result(1, "success");
        });
        on("GET", "/php/api/v1/red/personal", r -> result(1, obj("red_amount", amount(uid(r), "red"), "red_frozen_amount", amount(uid(r), "redFrozen"))));
        on("GET", "/php/api/v1/business/apply/status", r -> result(1, state(uid(r)).get("storeStatus")));
        on("GET", "/message_push/api/push_flowing/by_group", r -> {
            JsonElement group = data("messages").getAsJsonObject().get(r.str("group"));
            return page(group == null ? new JsonArray() : group.getAsJsonArray(), r.q("pageNum", 1), r.q("pageSize", 10));
        });
        on("GET", "/member/api/agent/", r -> {
            JsonObject agent = state(uid(r)).getAsJsonObject("agent");
            if (agent == null) {
                throw new TeaServer.Fail(404, "还不是代理");
            }
            return agent;
        });
        on("POST", "/member/api/agent/", r -> {
            JsonObject st = state(uid(r));
            if (!st.has("agent")) {
                st.add("agent", obj("id", uid(r), "invitationCode", "TEA" + (1000 + uid(r)), "commissionBalance", 0));
            }
            return st.get("agent");
        });
        // 团队：本人往下第 level 层（1 为直属下级，2 为其下级……）里 findUserId 之下的成员（findUserId 缺省或不为正时为本人），money 为其消费
        on("GET", "/member/api/agent/team/list/level", r -> {
            int me = uid(r), top = r.q("findUserId", 0) > 0 ? r.q("findUserId", 0) : me;
            return page(map(filter(users, u -> below(u, me) == r.q("level", 1) && below(u, top) > 0), u -> obj("id", u.get("id"),
                    "name", u.get("name"), "headPortrait", u.get("headPortrait"), "createTime", u.get("createTime"),
                    "agent", state(id(u)).get("agent"), "money", spent(id(u)))), r.q("pageNum", 1), r.q("pageSize", 10));
        });
        on("GET", "/member/api/user/coupon_invitation_code/registration_link", r -> obj("name", "邀请你一起品茶", "content", "注册即得新人红包",
                "icon", "${host}/img/invite.png", "url", "${host}/register?invitationCode=" + r.str("invitationCode")));
        for (String kind : new String[]{"user_payment_bind", "user_open_bind"}) {
            on("GET", "/member/api/" + kind + "/a_default/{}", r -> one(filter(list(uid(r), kind), b -> str(b, "source").equals(r.arg(0))), "绑定"));
            on("PUT", "/member/api/" + kind + "/", r -> add(list(uid(r), kind), r.json()));
            on("DELETE", "/member/api/" + kind + "/{}", r -> remove(list(uid(r), kind), r.argInt(0)));
        }
        // 商品与评价（mall 的回答 code 为 0）
        on("GET", PRODUCT + "find(NewProduct|_up)", r -> result(0, goods));
        for (String flag : new String[]{"explosiveGoods", "starGoods", "articleDisplay"}) {
            on("GET", PRODUCT + "find(By)?" + Character.toUpperCase(flag.charAt(0)) + flag.substring(1), r -> result(0, filter(goods, g -> num(g, flag) == 1)));
        }
        on("GET", PRODUCT + "productNameUp", r -> result(0, filter(goods, g -> str(g, "productName").contains(r.str("productName")))));
        on("GET", PRODUCT + "productCategory", r -> result(0, filter(goods, g -> num(g, "productCategoryId") == r.q("id", 0))));
        on("GET", PRODUCT + "findProductShare", r -> {
            JsonArray series = filter(goods, g -> num(g, "productSeriesGroupId") == r.q("id", 0));
            return result(0, series.size() > 0 ? series : filter(goods, g -> id(g) != r.q("id", 0)));
        });
        on("GET", PRODUCT + "index", r -> result(0, find(goods, r.q("id", 0), "商品")));
        on("GET", PRODUCT + "productImg", r -> result(0, filter(find(goods, r.q("productId", 0), "商品").getAsJsonArray("outerLinks"), l -> num(l, "type") == r.q("type", 1))));
        on("GET", PRODUCT + "productStandardGroupList", r -> result(0, find(goods, r.q("productId", 0), "商品").get("productStandards")));
        on("GET", PRODUCT + "productPopular", r -> result(0, map(filter(goods, g -> num(g, "starGoods") == 1), g -> g.get("productName"))));
        on("GET", PRODUCT + "findProductSeries", r -> {
            JsonArray items = new JsonArray();
            filter(goods, g -> num(g, "productSeriesGroupId") == r.q("id", 0)).forEach(g -> {
                if (!items.contains(g.getAsJsonObject().get("productCategoryName"))) {
                    items.add(g.getAsJsonObject().get("productCategoryName"));
                }
            });
            return result(0, obj("items", items));
        });
        on("GET", PRODUCT + "findSeries", r -> result(0, obj("products", filter(goods, g -> num(g, "productSeriesGroupId") == r.q("id", 0)
                && (r.q("name") == null || str(g, "productCategoryName").equals(r.q("name")))))));
        on("GET", "/mall/api/product/ids", r -> result(0, filter(goods, g -> ("," + r.q("id") + ",").contains("," + id(g) + ","))));
        on("POST", "/mall/api/product/pageList", r -> {
            JsonObject body = r.json();
            int store = body.has("storeId") && !body.get("storeId").isJsonNull() ? num(body, "storeId") : 0;
            JsonArray found = map(filter(goods, g -> (store == 0 || num(g, "storeId") == store) && num(g, "status") == (body.has("status") ? num(body, "status") : 0)), g -> {
                JsonObject c = g.deepCopy();
                c.add("outerLinkList", g.get("outerLinks"));
                return c;
            });
            return result(0, page(found, body.has("page") ? num(body, "page") : 1, body.has("size") ? num(body, "size") : 10));
        });
        on("GET", "/mall/api/product/store/list", r -> result(0, stores));
        on("GET", "/mall/api/product/store/index", r -> result(0, find(stores, r.q("id", 0), "门店")));
        // 代理商品：第一项为商品，第二项为其图片
        on("GET", "/mall/api//product/findByProductType", r -> {
            JsonObject g = one(filter(goods, x -> x.has("productType") && num(x, "productType") == r.q("typeId", 0)), "商品").deepCopy(), imgs = obj("img", new JsonArray());
            imgs.getAsJsonArray("img").add(g.get("img"));
            g.add("img", imgs.get("img"));
            JsonArray out = new JsonArray();
            out.add(g);
            out.add(imgs);
            return result(0, out);
        });
        on("GET", PRODUCT + "productShare", r -> result(0, "share " + counter("share:goods:" + r.q("productId"), 1)));
        on("GET", PRODUCT + "productComment", r -> filter(goods, g -> id(g) == r.q("id", 0)).size() == 0 ? result(1, "商品不存在")
                : result(0, filter(productComments, c -> num(c, "productId") == r.q("id", 0))));
        on("GET", PRODUCT + "brandComment", r -> result(0, obj("product", filter(productComments, c -> num(find(goods, num(c, "productId"), "商品"), "brandId") == r.q("id", 0)))));
        on("POST", PRODUCT + "productComment/save", r -> {
            JsonObject c = r.json(), order = order(num(c, "orderId"), c.has("userId") ? num(c, "userId") : uid(r)); // 应用只在正文里带 userId
            if (!str(order, "status").equals("TO_BE_EVALUATED")) {
                return result(1, "订单不在待评价状态");
            }
            find(goods, num(c, "productId"), "商品");
            c.addProperty("thumbs", 0);
            add(productComments, c);
            order.addProperty("status", "COMPILE");
            return result(0, "success");
        });
        on("(PUT|DELETE)", "/order/api/product_order_comment/(give|cancel)_thumbs_up/{}", r -> {
            JsonObject c = find(productComments, r.argInt(1), "评价");
            String key = "thumb:" + uid(r) + ":comment:" + r.arg(1);
            boolean on = r.arg(0).equals("give");
            if (on ? flags.add(key) : flags.remove(key)) {
                c.addProperty("thumbs", num(c, "thumbs") + (on ? 1 : -1));
            }
            return c.get("thumbs");
        });
        on("GET", "/order/api/product_order_comment/thumbs_up_number/{}", r -> find(productComments, r.argInt(0), "评价").get("thumbs"));
        on("GET", "/member/api/we_chat/public_number/by_data", r -> {
            Matcher m = Pattern.compile("[?&]id=(\\d+)").matcher(r.str("data"));
            return obj("identification", find(goods, m.find() ? Integer.parseInt(m.group(1)) : 0, "商品").get("id"));
        });
        // 地址
        on("GET", "/region/api/region/province/all", r -> filter(regions, g -> num(g, "parent") == 0));
        on("GET", "/region/api/region/(city|county)/{}", r -> filter(regions, g -> num(g, "parent") == r.argInt(1)));
        on("GET", "/member/api/user_harvest_address/all", r -> list(uid(r), "addresses"));
        on("GET", "/member/api/user_harvest_address/a_default", r -> one(filter(list(uid(r), "addresses"), a -> a.get("setDefault").getAsBoolean()), "默认地址"));
        on("(POST|PUT)", "/member/api/user_harvest_address/", this::saveAddress);
        on("DELETE", "/member/api/user_harvest_address/{}", r -> remove(list(uid(r), "addresses"), r.argInt(0)));
        // 下单、支付（支付总是未付：只有测试能把订单设为已付）、订单、优惠券、银行卡
        on("POST", "/order/api/product_order/price_calculation", r -> {
            float total = 0;
            for (JsonElement e : r.json().getAsJsonArray("goods")) {
                total += find(goods, num(e.getAsJsonObject(), "productId"), "商品").get("sellingPrice").getAsFloat() * num(e.getAsJsonObject(), "number");
            }
            return obj("envelope", obj("money", Math.min(total, amount(uid(r), "red"))));
        });
        on("PUT", "/order/api/product_order/place_an_order", this::placeOrder);
        on("POST", "/order/api/product_order_payment/order/{}/{}", r -> payment(step(r, 0, "WAIT_PAYMENT", "WAIT_PAYMENT"), r.arg(1)));
        on("GET", "/order/api/product_order/order_buys", r -> {
            int me = uid(r);
            return page(filter(orders, o -> num(o, "userId") == me && ("," + r.q("statuses") + ",").contains("," + str(o, "status") + ",")),
                    r.q("pageNum", 1), r.q("pageSize", 10));
        });
        on("GET", "/order/api/product_order/info/{}", r -> one(filter(orders, o -> id(o) == r.argInt(0)
                && (num(o, "userId") == uid(r) || filter(stores, st -> id(st) == num(o, "storeId") && num(st, "userId") == uid(r)).size() > 0)), "订单"));
        on("POST", "/order/api/product_order/cancel_order/{}", r -> {
            JsonObject order = step(r, 0, "WAIT_PAYMENT", "CANCEL");
            order.getAsJsonArray("goods").forEach(e -> stock(e.getAsJsonObject(), 1));
            state(uid(r)).addProperty("red", amount(uid(r), "red") + order.get("envelope").getAsFloat());
            return order;
        });
        on("POST", "/order/api/product_order/confirmation/order/{}", r -> step(r, 0, "TO_BE_RECEIVED", "TO_BE_EVALUATED"));
        on("POST", "/order/api/product_order/pick_up_goods/confirmation_of_receipt/order_id/{}", r -> {
            int store = id(myStore(r));
            JsonObject order = one(filter(orders, o -> id(o) == r.argInt(0) && num(o, "storeId") == store && str(o, "status").equals("PAYMENT") && o.getAsJsonObject().has("logistics")), "已填物流的待发货订单");
            order.addProperty("status", "TO_BE_RECEIVED");
            return order.get("id").toString();
        });
        on("PUT", "/order/product_order/pick_up_goods/confirmation_of_receipt/pick_up_code/{}", r -> {
            int store = id(myStore(r));
            JsonObject order = one(filter(orders, o -> o.has("carryCode") && r.arg(0).equals(str(o, "carryCode")) && num(o, "storeId") == store && str(o, "status").equals("PAYMENT")), "待提货订单");
            order.addProperty("status", "TO_BE_EVALUATED");
            return order;
        });
        on("PUT", "/order/api/product_order/delivery_reminder/{}", r -> counter("remind" + step(r, 0, "PAYMENT", "PAYMENT").get("id"), 1));
        on("GET", "/order/api/product_order/logistics/logistics_information/order_id/{}", r -> {
            JsonElement logistics = order(r.argInt(0), uid(r)).get("logistics");
            if (logistics == null) {
                throw new TeaServer.Fail(404, "尚未发货");
            }
            return logistics;
        });
        on("POST", "/order/api/product_order_invoice/ask_for/{}/order/{}", r -> {
            if (r.argInt(1) < 0) {
                return "ok"; // 下单前（结算页）填的抬头：随订单一起提交
            }
            JsonObject order = order(r.argInt(1), uid(r));
            find(list(uid(r), "addresses"), r.argInt(0), "地址");
            if (order.has("invoice")) {
                throw new TeaServer.Fail(400, "已申请过发票");
            }
            order.addProperty("invoice", r.argInt(0));
            return "ok";
        });
        on("GET", "/order/api/(express_freight_price/opens_express/{}_{}|admin_generator_express/all)", r -> express);
        on("GET", "/order/api/express_insured_price/price_regionId/{}_{}_{}", r -> obj("price", 0.005, "useProportion", true));
        on("GET", "/member/api/cash_coupon/use_status/{}", r -> page(filter(list(uid(r), "coupons"), c -> str(c, "useStatus").equals(r.arg(0))), r.q("pageNum", 1), r.q("pageSize", 10)));
        on("GET", "/member/api/cash_coupon/statuses", r -> page(list(uid(r), "coupons"), r.q("pageNum", 1), r.q("pageSize", 10)));
        on("GET", "/payment/api/supportive/payment", r -> data("payment"));
        on("PUT", "/payment/api/union_payment/sms_open/{}/{}", r -> {
            uid(r);
            if (!r.arg(1).matches("\\d{12,19}") || !sendSms(r.arg(0), "BANK_CARD")) {
                throw new TeaServer.Fail(400, "卡号或手机号有误");
            }
            return result(1, "验证码已发送");
        });
        on("(POST|PUT)", "/member/api/user_bank_card/", r -> {
            JsonArray cards = list(uid(r), "cards");
            JsonObject card = r.json();
            checkCode(str(card, "phone"), card.has("smsCode") ? str(card, "smsCode") : null);
            card.remove("smsCode");
            if (r.method.equals("PUT")) {
                return remove(cards, id(card)) ? add(cards, card) : 0;
            }
            return filter(cards, c -> str(c, "cardNumber").equals(str(card, "cardNumber"))).size() > 0 ? 0 : add(cards, card);
        });
        on("GET", "/member/api/user_bank_card/all", r -> list(uid(r), "cards"));
        on("GET", "/member/api/user_bank_card/info/{}", r -> find(list(uid(r), "cards"), r.argInt(0), "银行卡"));
        on("DELETE", "/member/api/user_bank_card/{}", r -> remove(list(uid(r), "cards"), r.argInt(0)));
        // 红包、佣金、专区收益
        on("GET", "/php/api/v1/red/obtain", r -> total(r, list(uid(r), "redRecords")));
        on("GET", "/php/api/v1/red/withdrawal_record", r -> total(r, list(uid(r), "redWithdrawals")));
        on("POST", "/php/api/v1/red/(withdrawal|exchange/apply)", r -> {
            float amount = Float.parseFloat(r.str("amount").isEmpty() ? "0" : r.str("amount"));
            take(uid(r), r.arg(0).equals("withdrawal") ? "red" : "redFrozen", amount);
            list(uid(r), "redWithdrawals").add(obj("info", r.arg(0).equals("withdrawal") ? "提现" : "兑换", "amount", String.valueOf(amount), "created_at", now()));
            return result(1, "success");
        });
        on("PUT", "/member/api/agent/cash_withdrawal/{}/{}", r -> {
            JsonObject agent = state(uid(r)).getAsJsonObject("agent");
            float left = agent == null ? -1 : agent.get("commissionBalance").getAsFloat() - Float.parseFloat(r.arg(0));
            if (Float.parseFloat(r.arg(0)) <= 0 || left < 0) {
                throw new TeaServer.Fail(400, "佣金余额不足");
            }
            // 提现到银行卡须选本人绑定的卡（同银行卡详情）
            JsonObject card = r.arg(1).equals("UNION_PAY") ? find(list(uid(r), "cards"), r.q("bindId", 0), "银行卡") : null;
            agent.addProperty("commissionBalance", left);
            list(uid(r), "capital").add(obj("createTime", now(), "money", Float.parseFloat(r.arg(0)), "type", "CASH_WITHDRAWAL", "capitalStreamStatus", "WAI_FOR",
                    "paymentPass", r.arg(1), "userBankCard", card));
            return Float.parseFloat(r.arg(0)); // 应用以正数为提现成功
        });
        // 资金流水：本人的购买、佣金与提现，按 types 筛选
        on("GET", "/member/api/user_capital_stream/condition", r -> page(filter(capital(uid(r)), c -> r.q("types") == null
                || ("," + r.q("types") + ",").contains("," + str(c, "type") + ",")), r.q("pageNum", 1), r.q("pageSize", 10)));
        on("GET", "/member/api/user_capital_stream/sale", r -> page(filter(capital(uid(r)), c -> str(c, "type").equals("SUB_COMMISSION")),
                r.q("pageNum", 1), r.q("pageSize", 10)));
        on("GET", "/member/api/user_capital_stream/basic_statistics", r -> {
            int buys = 0, withdrawals = 0;
            float bought = 0, sold = 0, withdrawn = 0;
            for (JsonElement e : capital(r.q("userId", uid(r)))) {
                JsonObject c = e.getAsJsonObject();
                switch (str(c, "type")) {
                    case "COMMODITY_PURCHASE":
                        bought += c.get("money").getAsFloat();
                        buys += num(c.getAsJsonObject("order"), "number");
                        break;
                    case "SUB_COMMISSION":
                        sold += c.getAsJsonObject("order").get("totalPrice").getAsFloat();
                        break;
                    case "CASH_WITHDRAWAL":
                        withdrawals++;
                        withdrawn += c.get("money").getAsFloat();
                        break;
                    default:
                }
            }
            return obj("value", obj("buyNumber", buys, "purchaseQuota", bought, "salesVolume", sold, "numberSubmissions", withdrawals, "numberSubmissionsMoney", withdrawn));
        });
        on("GET", "/order/api/profit/extension/account/balance", r -> obj("balance", amount(uid(r), "specialty")));
        on("POST", "/order/api/profit/extension/account/withdrawal_{}", r -> {
            float left = take(uid(r), "specialty", Float.parseFloat(r.arg(0)));
            list(uid(r), "bonusFlows").add(obj("createTime", now(), "money", -Float.parseFloat(r.arg(0)), "awardType", "WITHDRAWAL"));
            return left;
        });
        on("GET", "/order/api/config_extension_bonus_properties/", r -> obj("introductionRules", "<p>专区商品售出得奖励，满 100 元可提现。</p>",
                "awardTypeGroup", obj("奖励", List.of("COMMENDED", "BONUS", "MANAGEMENT"))));
        on("POST", "/order/api/admin_generator_profit_extension_bonus_flow/more", r -> {
            JsonArray types = new JsonArray();
            JsonParser.parseString(r.body).getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("fields").forEach(f -> {
                if (str(f.getAsJsonObject(), "name").equals("awardType")) {
                    types.addAll(f.getAsJsonObject().getAsJsonArray("more"));
                }
            });
            return page(filter(list(uid(r), "bonusFlows"), b -> types.size() == 0 || types.contains(b.get("awardType"))), r.q("pageNum", 1), r.q("pageSize", 10));
        });
        // 下级（superiorId 为本人）已付订单中的商品
        on("GET", "/order/api/product/time_classification/of/purchased_goods/team", r -> obj("page", page(bought(u -> u.has("superiorId") && num(u, "superiorId") == uid(r)),
                r.q("pageNum", 1), r.q("pageSize", 10))));
        on("GET", "/order/api/product/time_classification/of/purchased_goods", r -> obj("page", page(bought(u -> ("," + r.q("userId") + ",").contains("," + id(u) + ",")),
                r.q("pageNum", 1), r.q("pageSize", 10))));
        on("GET", "/order/api/profit/extension/goods/find_user_buy_goods", r -> obj("page", page(map(bought(u -> id(u) == r.q("userId", 0)), l -> {
            JsonObject vo = l.getAsJsonObject("commodity").getAsJsonObject("vo");
            return obj("img", find(goods, id(vo), "商品").get("img"), "productName", vo.get("productName"), "createTime", l.getAsJsonObject("order").get("createTime"), "price", l.get("price"));
        }), r.q("pageNum", 1), r.q("pageSize", 10))));
        on("GET", "/order/api/profit/extension/goods/buy_sum_and_user", r -> map(filter(users, u -> u.has("superiorId") && num(u, "superiorId") == uid(r)), u -> obj("id", u.get("id"),
                "name", u.get("name"), "headPortrait", u.get("headPortrait"), "level", data("order/api/membership/level/self_member_level"),
                "buys", map(bought(b -> id(b) == id(u)), l -> obj("number", l.get("number"))))));
        on("GET", "/member/api/user_capital_stream/basic_statistics_users_{}", r -> {
            JsonObject out = new JsonObject();
            for (String id : r.arg(0).split(",")) {
                float sum = 0;
                for (JsonElement l : bought(u -> String.valueOf(id(u)).equals(id))) {
                    sum += l.getAsJsonObject().get("price").getAsFloat() * num(l.getAsJsonObject(), "number");
                }
                out.add(id, obj("purchaseQuota", sum));
            }
            return out;
        });
        // 社区：文章、评论、点赞、收藏、分享、关注（php 的回答 code 为 1）
        on("GET", "/php/api/v[12]/article/recommend", r -> articles(r, a -> r.q("type", 2) != 1 || flags.contains("follow:" + me(r) + ":0:" + a.get("user_id"))));
        on("GET", "/php/api/v1/article/follow/top", r -> articles(r, a -> a.has("top")));
        on("POST", "/php/api/v1/article/search", r -> articles(r, a -> (str(a, "title") + str(a, "content")).contains(r.str("keyword"))));
        on("GET", "/php/api/v1/article/collect/mine", r -> articles(r, a -> flags.contains("collect:" + uid(r) + ":2:" + id(a))));
        on("GET", "/php/api/v1/article/publish/mine", r -> articles(r, a -> num(a, "user_id") == uid(r)));
        on("GET", "/php/api/v1/business/article", r -> {
            JsonObject list = articles(r, a -> num(a, "user_id") == r.q("user_id", 0));
            list.getAsJsonArray("data").forEach(e -> {
                JsonObject a = e.getAsJsonObject();
                a.add("user", obj("name", a.get("name"), "headPortrait", a.get("headPortrait")));
                a.add("file", a.getAsJsonArray("images").size() > 0 ? a.getAsJsonArray("images").get(0) : a.get("file"));
            });
            return list;
        });
        on("GET", "/php/api/v1/article/tikTok", r -> result(1, map(filter(articles, a -> num(a, "type") == 2), a -> {
            JsonObject o = shownArticle(a, me(r));
            o.remove("comments");
            for (String[] k : new String[][]{{"articleId", "id"}, {"user_name", "name"}, {"comment_number", "total_comment"}, {"is_thumbed", "is_thumb"}}) {
                o.add(k[0], o.get(k[1]));
            }
            return o;
        })));
        on("GET", "/php/api/v[12]/article/detail", this::articleDetail);
        on("POST", "/php/api/v1/article/publish", this::publish);
        on("GET", "/php/api/v1/article/delete", r -> num(find(articles, r.q("article_id", 0), "文章"), "user_id") == uid(r) && remove(articles, r.q("article_id", 0))
                ? result(1, "success") : result(0, "只能删除自己的文章"));
        on("GET", "/php/api/v1/article/comment/all", r -> total(r, commentItems(id(find(articles, r.q("article_id", 0), "文章")), 0, me(r))));
        on("POST", "/php/api/v1/article/comment/publish", r -> comment(r, id(find(articles, r.q("article_id", 0), "文章")), 0));
        on("POST", "/php/api/v1/article/comment/reply", r -> {
            JsonObject parent = find(articleComments, r.q("comment_id", 0), "评论");
            return comment(r, num(parent, "article_id"), id(parent));
        });
        on("GET", "/php/api/v1/(thumb|collect)", r -> toggle(r, r.arg(0), r.str("type"), r.str("target_id")));
        on("GET", "/php/api/v1/user/follow", r -> r.q("user_id", 0) == uid(r) ? result(0, "不能关注自己") : toggle(r, "follow", "0", r.str("user_id")));
        on("GET", "/php/api/v1/user/follow/status", r -> result(1, flags.contains("follow:" + uid(r) + ":0:" + r.q("user_id"))));
        on("GET", "/php/api/v1/user/(follow|fans)/mine", r -> follows(r, uid(r), r.arg(0).equals("follow")));
        on("GET", "/php/api/v1/celebrity/(follow|fans)", r -> follows(r, r.q("user_id", 0), r.arg(0).equals("follow")));
        on("GET", "/php/api/v1/celebrity/info", r -> {
            int uid = id(find(users, r.q("user_id", 0), "用户"));
            JsonObject u = find(users, uid, "用户"), list = articles(r, a -> num(a, "user_id") == uid);
            long thumbs = flags.stream().filter(f -> f.startsWith("thumb:") && f.contains(":1:") && num(find(articles, Integer.parseInt(f.split(":")[3]), "文章"), "user_id") == uid).count();
            list.add("data", obj("name", u.get("name"), "headPortrait", u.get("headPortrait"), "follow", flags.stream().filter(f -> f.startsWith("follow:" + uid + ":")).count(),
                    "fans", who("follow", "0", uid).size(), "thumb", String.valueOf(thumbs), "is_follow", flags.contains("follow:" + me(r) + ":0:" + uid), "articles", list.get("data")));
            return list;
        });
        on("GET", "/php/api/v1/notice/(thumb|comment)", r -> {
            int me = uid(r);
            JsonArray out = new JsonArray();
            if (r.arg(0).equals("thumb")) {
                flags.stream().filter(f -> f.startsWith("thumb:") && f.contains(":1:")).map(f -> f.split(":")).forEach(f -> {
                    JsonObject a = find(articles, Integer.parseInt(f[3]), "文章"), u = find(users, Integer.parseInt(f[1]), "用户");
                    if (num(a, "user_id") == me) {
                        out.add(obj("name", u.get("name"), "headPortrait", u.get("headPortrait"), "title", a.get("title"), "created_at", a.get("created_at")));
                    }
                });
            } else {
                filter(articleComments, c -> num(find(articles, num(c, "article_id"), "文章"), "user_id") == me).forEach(e -> {
                    JsonObject c = e.getAsJsonObject(), u = find(users, num(c, "user_id"), "用户");
                    out.add(obj("name", u.get("name"), "headPortrait", u.get("headPortrait"), "title", find(articles, num(c, "article_id"), "文章").get("title"),
                            "content", c.get("content"), "created_at", c.get("created_at")));
                });
            }
            return total(r, out);
        });
        on("GET", "/php/api/v1/share", r -> result(1, "share " + counter("share:" + r.q("type") + ":" + r.q("target_id"), 1)));
        on("GET", "/php/api/v1/view", r -> result(1, "view " + counter("view:" + r.q("article_id"), 1)));
        on("GET", "/php/api/v1/goods/collect/state", r -> result(1, flags.contains("collect:" + uid(r) + ":1:" + r.q("goods_id")) ? 1 : 0));
        on("GET", "/php/api/v1/goods/collect/mine", r -> total(r, map(filter(goods, g -> flags.contains("collect:" + uid(r) + ":1:" + id(g))),
                g -> obj("id", g.get("id"), "goods_id", g.get("id"), "img", g.get("img"), "productName", g.get("productName"), "sellingPrice", g.get("sellingPrice")))));
        on("GET", "/php/api/v1/(goods/delete|article/collect/delete)", r -> {
            for (String id : r.str("id").split(",")) {
                flags.remove("collect:" + uid(r) + ":" + (r.arg(0).startsWith("goods") ? 1 : 2) + ":" + id);
            }
            return result(1, "success");
        });
        on("GET", "/php/api/v1/theme/product", r -> {
            JsonArray found = filter(goods, g -> str(g, "productName").contains(r.str("productName")) && (r.q("type", 0) != 2 || num(g, "explosiveGoods") == 1));
            JsonArray newest = new JsonArray(); // 新品（type 1）新上架的在前
            for (int i = found.size() - 1; i >= 0; i--) {
                newest.add(found.get(i));
            }
            return result(1, themeGoods(r, r.q("type", 0) == 1 ? newest : found));
        });
        // 主题页两栏：type 1 活动、2 鉴定，各列 topicType 相同的商品
        on("GET", "/php/api/v1/theme/topic", r -> result(1, obj("keyword", obj("content", "春茶", "describe", "明前新茶，一年一季"),
                "recommend", themeGoods(r, filter(goods, g -> g.has("topicType") && num(g, "topicType") == r.q("type", 1))))));
        on("POST", "/php/api/v1/suggest", r -> {
            list(uid(r), "suggestions").add(obj("type", r.q("type"), "content", r.q("content")));
            return result(1, "感谢反馈");
        });
        on("PUT", "/message_push/api/push_bind/equipment_bind/{}/{}/{}", r -> {
            state(uid(r)).addProperty("push", r.arg(1) + ":" + r.arg(2));
            return 1;
        });
        // 文章编辑器网页（应用经 ApiClient.local 打开，路径不带 /php）：所选模板
        on("GET", "/api/v1/article/editor", r -> html(str(find(data("php/api/v1/article/template").getAsJsonObject().getAsJsonArray("data"), r.q("id", 0), "模板"), "name"),
                "在此写下正文，插入图片与商品。"));
        // 客服 IM 服务（com.hyphenate 替身经 tea.server 登录本服务器开出的账号）：404 无此账号，401 密码错误
        on("POST", "/kefu/token", r -> {
            JsonObject body = r.json();
            JsonObject im = states.values().stream().map(st -> st.getAsJsonObject("im"))
                    .filter(i -> i != null && str(i.getAsJsonObject("user"), "name").equals(str(body, "username"))).findFirst()
                    .orElseThrow(() -> new TeaServer.Fail(404, "user not found"));
            if (!str(im, "password").equals(str(body, "password"))) {
                throw new TeaServer.Fail(401, "invalid password");
            }
            return obj("access_token", UUID.randomUUID().toString(), "user", im.get("user"));
        });
        // 上传：文件留在内存里，答其地址
        on("PUT", "/oss/api/file_upload/single_file", r -> upload(r, true).get(0).getAsString());
        on("POST", "/mall/api/product/fileList", r -> result(0, upload(r, false))); // 应用上传评价图片时不带 token
        on("POST", "/php/api/v1/article/upload", r -> result(1, upload(r, true)));
        // 阿里云 OSS 的 PutObject（IP 地址下为 /bucket/object），文件同样留在内存里
        on("PUT", "/tea-video/{}", r -> {
            uploads.put(r.path, r.raw);
            return "";
        });
        // 关系：聊天消息存下并经聊天 socket 推给对方（Relay.toUser），锁定、解除关系也存下并推给双方；宝藏
        on("POST", "/php/api/v1/chat/send", this::chat);
        on("GET", "/php/api/v1/chat/record", r -> result(1, filter(chats, c -> num(c, "user_id") == uid(r) || num(c, "target_id") == uid(r))));
        on("GET", "/php/api/v1/chat", r -> result(1, "可以聊天：" + str(user(r), "name")));
        on("GET", "/php/api/v1/bless/record", r -> total(r, filter(chats, c -> num(c, "target_id") == uid(r))));
        on("GET", "/php/api/v1/relation/recommend", r -> result(1, map(filter(users, u -> id(u) != uid(r)), Shop::shown)));
        on("POST", "/php/api/v1/relation/lock", r -> {
            JsonObject target = find(users, r.q("target_id", 0), "用户"), relation = find(data("php/api/v1/relation").getAsJsonObject().getAsJsonArray("data"), r.q("relation_id", 0), "关系");
            if (filter(list(uid(r), "locked"), l -> num(l, "target_id") == id(target)).size() > 0) {
                return result(0, "已绑定");
            }
            list(uid(r), "locked").add(obj("target_id", target.get("id"), "relation_id", relation.get("id"), "target_name", target.get("name"),
                    "target_head", target.get("headPortrait"), "updated_at", now(), "relation", obj("name", relation.get("name"))));
            relationEvent(3, user(r), target, id(relation), "我们锁定了“" + str(relation, "name") + "”关系");
            return result(1, "success");
        });
        on("POST", "/php/api/v1/relation/unlock", r -> {
            JsonArray locked = list(uid(r), "locked");
            JsonObject l = one(filter(locked, x -> num(x, "target_id") == r.q("target_id", 0)), "绑定");
            if (!locked.remove(l)) {
                return result(0, "未绑定");
            }
            relationEvent(4, user(r), find(users, num(l, "target_id"), "用户"), num(l, "relation_id"), "我们解除了关系");
            return result(1, "success");
        });
        on("GET", "/php/api/v1/treasure", r -> result(1, obj("treasure_amount", amount(uid(r), "treasure"), "locked", list(uid(r), "locked"))));
        on("GET", "/php/api/v1/treasure/rule", r -> "宝藏可转给已绑定关系的茶友。");
        on("POST", "/php/api/v1/treasure/transfer", r -> {
            int target = id(find(users, r.q("id_key", 0), "用户"));
            float amount = Float.parseFloat(r.str("amount").isEmpty() ? "0" : r.str("amount"));
            take(uid(r), "treasure", amount);
            state(target).addProperty("treasure", amount(target, "treasure") + amount);
            return result(1, "success");
        });
        // 店铺（卖家）
        on("GET", "/php/api/v[12]/store", r -> {
            JsonObject st = myStore(r);
            return result(1, obj("store_id", st.get("id"), "name", st.get("name"), "logo", st.get("logo"), "sale_sum", sales(st), "frozen_amount", "0",
                    "product_sum", filter(goods, g -> num(g, "storeId") == id(st) && num(g, "status") == 0).size(), "is_certificated", st.get("is_certificated"), "is_deposit_paid", st.get("is_deposit_paid")));
        });
        on("GET", "/php/api/v1/user/store", r -> {
            JsonArray found = filter(stores, st -> num(st, "userId") == r.q("user_id", 0));
            return found.size() == 0 ? result(0, "没有店铺") : result(1, storeView(found.get(0).getAsJsonObject(), me(r)));
        });
        on("GET", "/php/api/v1/business/(\\d+)", r -> result(1, storeView(find(stores, r.q("store_id", r.argInt(0)), "店铺"), me(r))));
        on("GET", "/php/api/v1/store/product", r -> result(1, themeGoods(r, filter(goods, g -> num(g, "storeId") == r.q("store_id", 0)
                && num(g, "status") == 0 && str(g, "productName").contains(r.str("productName"))))));
        on("GET", "/php/api/v1/store/data", r -> {
            JsonObject st = find(stores, r.q("store_id", 0), "店铺");
            return result(1, obj("bond", st.get("bond"), "score", 5, "fans", who("follow", "0", st.get("userId")).size()));
        });
        on("GET", "/php/api/v1/business/live/room", r -> {
            JsonArray found = filter(lives, l -> str(l, "liveState").equals("CONDUCT") && owner(l) == r.q("user_id", 0));
            return result(1, found.size() == 0 ? null : found.get(0).getAsJsonObject().get("id"));
        });
        on("GET", "/php/api/v1/store/setting", r -> result(1, obj("deposit_fee", 1000, "is_deposit_paid", myStore(r).get("is_deposit_paid"))));
        on("POST", "/php/api/v1/business/apply", r -> {
            JsonObject st = state(uid(r));
            if (num(st, "storeStatus") < 2 || r.str("name").isBlank() || !r.json().has("image") || r.json().getAsJsonArray("image").size() == 0) {
                return result(0, "已申请过、店名为空或缺资质图片");
            }
            st.addProperty("storeStatus", 0);
            st.addProperty("storeName", r.q("name"));
            return result(1, "已提交，等待审核");
        });
        on("PUT", "/php/api/v1/business/(\\d+)", r -> {
            JsonObject st = myStore(r);
            if (id(st) != r.argInt(0)) {
                return result(0, "不是你的店铺");
            }
            for (String key : new String[]{"logo", "return_address"}) {
                if (r.q(key) != null) {
                    st.addProperty(key, r.q(key));
                }
            }
            return result(1, "success");
        });
        on("POST", "/php/api/v1/store/(auth|deposit)/pay", r -> {
            String no = "S" + id(myStore(r)) + "-" + System.currentTimeMillis();
            if (r.arg(0).equals("deposit") && r.q("fee", 0) < 1000) {
                return result(0, "保证金最少 1000");
            }
            // The WeChat parameters are fixed text with the sign "unsigned", and the Alipay string
            // carries only the trade number and amount. WeChat Pay and Alipay issue these as
            // signed values, and their SDKs would not accept these.
            return r.str("pay_mode").equals("WE_CHAT") ? result(1, obj("appid", "stand-in", "partnerid", "stand-in", "prepayid", "prepay-" + no,
                    "sign", "unsigned", "noncestr", UUID.randomUUID().toString(), "package", "Sign=WXPay", "timestamp", System.currentTimeMillis() / 1000))
                    : result(1, "out_trade_no=" + no + "&total_amount=" + r.q("fee", 100));
        });
        on("GET", "/php/api/v1/business/bank", r -> result(1, list(uid(r), "storeCards")));
        on("POST", "/php/api/v1/business/bank", r -> {
            myStore(r);
            JsonObject bank = one(filter(data("php/api/v1/bank").getAsJsonObject().getAsJsonArray("data"), b -> str(b, "code").equals(r.str("bank_code"))), "银行");
            String number = r.str("enc_bank_no");
            if (!number.matches("\\d{12,19}")) {
                return result(0, "卡号有误");
            }
            bank.addProperty("logo", "${host}/img/bank.png");
            bank.addProperty("color", "C8921E");
            add(list(uid(r), "storeCards"), obj("enc_bank_no", "**** " + number.substring(number.length() - 4), "bank", bank));
            return result(1, "success");
        });
        on("DELETE", "/php/api/v1/business/bank/{}", r -> remove(list(uid(r), "storeCards"), r.argInt(0)) ? result(1, "success") : result(0, "银行卡不存在"));
        on("GET", "/php/api/v1/business/bill", r -> result(1, list(uid(r), "storeBills")));
        on("POST", "/php/api/v1/business/withdrawal/apply", r -> {
            float left = sales(myStore(r));
            for (JsonElement b : list(uid(r), "storeBills")) {
                left -= b.getAsJsonObject().get("amount").getAsFloat();
            }
            if (r.str("amount").isEmpty() || Float.parseFloat(r.str("amount")) <= 0
                    || !r.str("mode").equals("WE_CHAT_BALANCE") && filter(list(uid(r), "storeCards"), c -> id(c) == r.q("attach", 0)).size() == 0) {
                return result(0, "金额有误或银行卡不存在");
            }
            if (Float.parseFloat(r.str("amount")) > left) {
                return result(0, "可提现余额不足");
            }
            list(uid(r), "storeBills").add(obj("amount", Float.parseFloat(r.str("amount")), "commission", "0", "fee", "0", "mode", r.str("mode"),
                    "mode_name", r.str("mode").equals("WE_CHAT_BALANCE") ? "提现到微信零钱" : "提现到银行卡", "paid_at", now()));
            return result(1, "已提交");
        });
        // 商品 status：0 在售，1 已下架（发布、修改表单与列表请求都以 0 为在售）
        on("POST", "/mall/api/product/save", r -> {
            JsonObject g = r.json();
            find(stores, num(g, "storeId"), "店铺");
            describe(g);
            g.addProperty("status", 0);
            g.add("productStandards", new JsonArray());
            return result(0, add(goods, g));
        });
        on("POST", "/mall/api/product/update", r -> {
            JsonObject body = r.json(), g = find(goods, id(body), "商品");
            body.remove("status"); // 下架只经 off_sale
            body.entrySet().forEach(e -> g.add(e.getKey(), e.getValue()));
            describe(g);
            return result(0, "success");
        });
        on("GET", "/mall/api/product/delete", r -> result(0, remove(goods, id(find(goods, r.q("id", 0), "商品"))) ? "success" : "fail"));
        on("GET", "/mall/api/product/off_sale", r -> {
            find(goods, r.q("id", 0), "商品").addProperty("status", 1);
            return result(0, "success");
        });
        on("GET", "/mall/api/product/brand/list", r -> data("brands"));
        on("GET", "/order/api/admin/special/purpose/order/currency", r -> {
            int store = id(myStore(r));
            return page(map(filter(orders, o -> num(o, "storeId") == store && ("," + r.q("statuses") + ",").contains("," + str(o, "status") + ",")), o -> {
                JsonObject c = o.deepCopy(), buyer = find(users, num(o, "userId"), "用户");
                c.add("user", obj("name", buyer.get("name"), "headPortrait", buyer.get("headPortrait")));
                c.add("goods", map(o.getAsJsonArray("commodity"), item -> obj("orderTime", o.get("createTime"), "commodity", item)));
                return c;
            }), r.q("pageNum", 1), r.q("pageSize", 10));
        });
        on("PUT", "/order/api/product_order/logistics_information/{}/{}/{}", r -> {
            int store = id(myStore(r));
            JsonObject order = one(filter(orders, o -> id(o) == r.argInt(1) && num(o, "storeId") == store && str(o, "status").equals("PAYMENT")), "待发货订单");
            JsonArray process = new JsonArray();
            process.add(obj("acceptTime", now(), "acceptStation", "卖家已发货"));
            order.add("logistics", obj("createTime", now(), "orderLogistics", r.arg(2), "express", find(express, r.argInt(0), "快递"), "process", process));
            return 1;
        });
        // 直播间（socket 见 Relay）
        on("GET", "/live/api/live_broadcast_users/live/in_list", r -> page(lives, r.q("pageNum", 1), r.q("pageSize", 10)));
        on("GET", ROOM + "self/list", r -> page(filter(lives, l -> owner(l) == r.q("userIds", uid(r)) && (r.q("states") == null || ("," + r.q("states") + ",").contains("," + str(l, "liveState") + ","))),
                r.q("pageNum", 1), r.q("pageSize", 10)));
        on("GET", ROOM + "info@{}", this::liveInfo);
        on("GET", ROOM + "room/messages@{}", r -> page(room(r.argInt(0)), r.q("pageNum", 1), r.q("pageSize", 10)));
        on("POST", ROOM + "send_message/chat/room@{}/{}", r -> {
            roomChat(r.argInt(0), r.arg(1), user(r).get("name").getAsString());
            return "ok";
        });
        on("POST", "/live/api/live_broadcast_(fabulous|collection)/sum@{}", r -> {
            String kind = r.arg(0).equals("fabulous") ? "thumbs" : "collect", id = find(lives, r.argInt(1), "直播间").get("id").getAsString();
            if (!flags.add(kind + ":" + uid(r) + ":live:" + id)) {
                throw new TeaServer.Fail(400, "已经操作过");
            }
            int sum = counter(kind + id, 1);
            server.relay.stats(id);
            return sum;
        });
        on("POST", ROOM + "share/room@{}", r -> "share " + counter("share:live:" + find(lives, r.argInt(0), "直播间").get("id"), 1));
        on("GET", "/live/api/live_broadcast_collection/list", r -> page(map(filter(lives, l -> flags.contains("collect:" + uid(r) + ":live:" + id(l))),
                l -> obj("broadcastRecord", l)), r.q("pageNum", 1), r.q("pageSize", 10)));
        on("GET", "/member/api/we_chat/mini_program/live@{}/share.png", r -> {
            find(lives, r.argInt(0), "直播间");
            return resource("img.png");
        });
        on("POST", ROOM + "release", r -> {
            JsonObject me = user(r), body = r.json();
            JsonObject l = obj("name", body.get("name"), "cover", body.get("cover"), "startDateEstimate", body.get("startDateEstimate"), "liveState", "PREPARE",
                    "users", obj("userInfo", obj("id", me.get("id"), "name", me.get("name"), "headPortrait", me.get("headPortrait"))),
                    "pusherAddress", "rtmp://127.0.0.1/live/" + me.get("id"), "playerAddressList", new JsonArray(), "videoAddressList", new JsonArray(),
                    "goodsIds", new JsonArray(), "statistics", new JsonObject());
            add(lives, l);
            return l;
        });
        on("GET", ROOM + "about_start_live/self", r -> myLive(r, "PREPARE|CONDUCT"));
        on("POST", ROOM + "start", r -> {
            JsonObject l = myLive(r, "PREPARE");
            l.addProperty("liveState", "CONDUCT");
            l.addProperty("startDate", now());
            return l.toString();
        });
        on("POST", ROOM + "end", r -> {
            JsonObject l = myLive(r, "CONDUCT");
            l.addProperty("liveState", "END");
            l.addProperty("endDate", now());
            l.add("statistics", obj("numberVisitors", server.relay.visitors(str(l, "id")), "numberMessage", room(id(l)).size()));
            return l;
        });
        on("POST", "/live/api/admin_generator_live_broadcast_record/", r -> {
            JsonObject body = r.json(), l = find(lives, id(body), "直播间");
            if (owner(l) != uid(r)) {
                throw new TeaServer.Fail(403, "不是你的直播");
            }
            l.add("goodsIds", body.get("goodsList"));
            return "ok";
        });
        // 广告上报（广告位与广告本身不下发：其余广告接口 404）
        on("POST", "/(api/(advertReport|advertInform|advertCallBack)|advert/AdDataStatistics)", r -> {
            adReports.add(obj("path", r.path, "body", r.json()));
            return obj("code", 200, "data", 1);
        });
        on("POST", ROOM + "cancel@{}", r -> {
            JsonObject l = myLive(r, "PREPARE");
            if (id(l) != r.argInt(0) || !remove(lives, id(l))) {
                throw new TeaServer.Fail(400, "只能取消自己未开始的直播");
            }
            return l;
        });
    }

    // ---------------------------------------------------------------- 接口表与分派

    /** method 与 path 为正则；path 中的 {} 为一段路径 */
    private void on(String method, String path, Handler h) {
        routes.add(new Object[]{method, Pattern.compile(path.replace("{}", "([^/]*)")), h});
    }

    Object answer(TeaServer.Req r) throws Exception {
        String csrf = r.header("X-CSRF-TOKEN");
        if (csrf != null && !cors.containsKey(csrf) && !tokens.containsKey(csrf)) {
            throw new TeaServer.Fail(403, "CSRF token 无效");
        }
        if (r.path.startsWith("/img/")) {
            return resource("img.png");
        }
        // Any request for the APK gets 5000 zero bytes, which is not a zip archive and so not an
        // installable package, whatever version the version check reports.
        if (r.path.equals("/download/tea.apk")) {
            return new byte[5000];
        }
        if (uploads.containsKey(r.path)) {
            return uploads.get(r.path);
        }
        for (Object[] route : routes) {
            Matcher m = ((Pattern) route[1]).matcher(r.path);
            if (r.method.matches((String) route[0]) && m.matches()) {
                r.args = new String[m.groupCount()];
                for (int i = 0; i < r.args.length; i++) {
                    r.args[i] = m.group(i + 1);
                }
                return ((Handler) route[2]).handle(r);
            }
        }
        JsonElement page = data("pages").getAsJsonObject().get(r.path);
        if (r.method.equals("GET") && page != null) {
            return html(page.getAsJsonArray().get(0).getAsString(), page.getAsJsonArray().get(1).getAsString());
        }
        if (r.method.equals("GET") && getClass().getResource("/data" + r.path + ".json") != null) {
            return paged(r, data(r.path.substring(1)));
        }
        throw new TeaServer.Fail(404, "没有这个接口：" + r.method + " " + r.path);
    }

    /** 数据文件的回答：请求带 page、pageNum 或 page_no 时只答该页（页码从 1 起） */
    private static JsonElement paged(TeaServer.Req r, JsonElement e) {
        String page = r.q("page") != null ? "page" : r.q("pageNum") != null ? "pageNum" : r.q("page_no") != null ? "page_no" : null;
        if (page != null && e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            String key = o.has("content") ? "content" : "data";
            if (o.get(key) instanceof JsonArray) {
                o.add(key, page(o.getAsJsonArray(key), r.q(page, 1), r.q("page_size", r.q("pageSize", 10))).get("content"));
            }
        }
        return e;
    }

    /** 分页：{totalElements, totalPages, content} */
    static JsonObject page(JsonArray all, int page, int size) {
        JsonArray content = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * size; i < all.size() && content.size() < size; i++) {
            content.add(all.get(i));
        }
        return obj("totalElements", all.size(), "totalPages", (all.size() + size - 1) / size, "content", content);
    }

    /** {code 1, total, data: 该页} */
    private static JsonObject total(TeaServer.Req r, JsonArray all) {
        JsonObject o = result(1, page(all, r.q("page", 1), r.q("page_size", 10)).get("content"));
        o.addProperty("total", all.size());
        return o;
    }

    // ---------------------------------------------------------------- 数据文件与 JSON

    private byte[] resource(String name) throws IOException {
        try (InputStream in = getClass().getResourceAsStream("/data/" + name)) {
            if (in == null) {
                throw new TeaServer.Fail(404, "没有数据 " + name);
            }
            return in.readAllBytes();
        }
    }

    /** data/NAME.json（其中的 ${host} 在发出时换成本服务器地址，见 text） */
    JsonElement data(String name) {
        try {
            return JsonParser.parseString(new String(resource(name + ".json"), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new TeaServer.Fail(500, e.toString());
        }
    }

    private JsonArray array(String name) {
        return data(name).getAsJsonArray();
    }

    /** 发出的 JSON 文本 */
    String text(JsonElement e) {
        return e.toString().replace("${host}", server.url());
    }

    /** 一张只有标题与一段文字的网页 */
    static String html(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
    }

    /** 由键值对组成的对象 */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], TeaServer.GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static JsonObject result(int code, String msg) {
        return obj("code", code, "msg", msg);
    }

    static JsonObject result(int code, Object data) {
        return obj("code", code, "msg", "success", "data", data);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static int num(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    static int id(JsonElement e) {
        return num(e.getAsJsonObject(), "id");
    }

    static JsonArray filter(JsonArray all, Predicate<JsonObject> p) {
        JsonArray out = new JsonArray();
        synchronized (all) {
            all.forEach(e -> {
                if (p.test(e.getAsJsonObject())) {
                    out.add(e);
                }
            });
        }
        return out;
    }

    static JsonArray map(JsonArray all, Function<JsonObject, Object> f) {
        JsonArray out = new JsonArray();
        all.forEach(e -> out.add(TeaServer.GSON.toJsonTree(f.apply(e.getAsJsonObject()))));
        return out;
    }

    /** 第一项，没有时 404 */
    static JsonObject one(JsonArray found, String what) {
        if (found.size() == 0) {
            throw new TeaServer.Fail(404, what + "不存在");
        }
        return found.get(0).getAsJsonObject();
    }

    static JsonObject find(JsonArray all, int id, String what) {
        return one(filter(all, o -> o.has("id") && id(o) == id), what);
    }

    /** 加入列表，给新 id，返回 id */
    static int add(JsonArray list, JsonObject item) {
        synchronized (list) {
            int id = 0;
            for (JsonElement e : list) {
                id = Math.max(id, id(e));
            }
            item.addProperty("id", id + 1);
            list.add(item);
            return id + 1;
        }
    }

    static boolean remove(JsonArray list, int id) {
        synchronized (list) {
            return list.remove(one(filter(list, o -> id(o) == id), "该项"));
        }
    }

    public int counter(String key, int add) {
        return counters.merge(key, add, Integer::sum);
    }

    // ---------------------------------------------------------------- 用户、登录与每个用户的状态

    JsonObject userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** 请求的用户：REMEMBER-ME、token、Authorization 或 CORS token 所属的登录 */
    JsonObject user(TeaServer.Req r) {
        String csrf = r.header("X-CSRF-TOKEN");
        for (String t : new String[]{r.header("REMEMBER-ME"), r.header("token"), r.header("Authorization"), csrf, csrf == null ? null : cors.get(csrf)}) {
            if (userOf(t) != null) {
                return userOf(t);
            }
        }
        throw new TeaServer.Fail(401, "请先登录");
    }

    int uid(TeaServer.Req r) {
        return id(user(r));
    }

    /** 带 token 时为该用户，未登录为 0 */
    private int me(TeaServer.Req r) {
        try {
            return uid(r);
        } catch (TeaServer.Fail f) {
            return 0;
        }
    }

    private JsonObject byPhone(String phone) {
        JsonArray found = filter(users, u -> str(u, "phone").equals(phone));
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** 对外的用户资料：不含密码本身，只表明有无 */
    static JsonObject shown(JsonObject u) {
        JsonObject c = u.deepCopy();
        c.addProperty("password", str(c, "password").isEmpty() ? "" : "******");
        return c;
    }

    /** 新的登录 {token, user}；password 不为 null 时先设为新密码 */
    private JsonObject signIn(JsonObject u, String password) {
        if (password != null) {
            u.addProperty("password", password);
            u.addProperty("editTime", now());
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, u);
        return obj("token", token, "user", shown(u));
    }

    private JsonObject newUser(String phone) {
        JsonObject u = obj("name", "茶友" + phone.substring(phone.length() - 4), "phone", phone, "password", "",
                "headPortrait", "${host}/img/head.png", "email", "", "createTime", now(), "editTime", now());
        add(users, u);
        return u;
    }

    /** 发验证码：注册要求手机号未注册，找回密码要求已注册 */
    private boolean sendSms(String phone, String template) {
        boolean known = byPhone(phone) != null;
        if (!phone.matches("1[3-9]\\d{9}") || template.startsWith("REGISTER") && known || template.startsWith("RETRIEVE") && !known) {
            return false;
        }
        // The code is only stored in sms for smsCode() and checkCode() to read. No text message is
        // sent to the phone, unlike a real SMS gateway.
        sms.put(phone, String.format("%06d", random.nextInt(1000000)));
        return true;
    }

    /** 验证码与本服务器发给该手机号的一致才通过，通过后作废 */
    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(sms.get(phone))) {
            throw new TeaServer.Fail(400, "验证码错误");
        }
        sms.remove(phone);
    }

    /** 用户的状态，初值取自 data/state.json 中该用户 id 下的内容 */
    JsonObject state(int uid) {
        return states.computeIfAbsent(uid, id -> {
            JsonElement e = data("state").getAsJsonObject().get(String.valueOf(id));
            return e == null ? obj("storeStatus", 2) : e.getAsJsonObject();
        });
    }

    /** 用户状态中名为 name 的列表 */
    JsonArray list(int uid, String name) {
        JsonObject st = state(uid);
        synchronized (st) {
            if (!st.has(name)) {
                st.add(name, new JsonArray());
            }
            return st.getAsJsonArray(name);
        }
    }

    /** 用户状态中的金额（红包 red、备用红包 redFrozen、宝藏 treasure、专区收益 specialty） */
    private float amount(int uid, String name) {
        JsonElement e = state(uid).get(name);
        return e == null ? 0 : e.getAsFloat();
    }

    /** 从金额中取出 take（不够时失败），返回余额 */
    private float take(int uid, String name, float take) {
        float left = amount(uid, name) - take;
        if (take <= 0 || left < 0) {
            throw new TeaServer.Fail(400, "余额不足");
        }
        state(uid).addProperty(name, left);
        return left;
    }

    /** 客服 IM 账号：注册时开，之后可取 */
    private Object im(TeaServer.Req r, boolean register) {
        JsonObject st = state(uid(r));
        if (register && !st.has("im")) {
            st.add("im", obj("user", obj("name", "tea_" + uid(r)), "password", UUID.randomUUID().toString().substring(0, 8)));
        }
        if (!st.has("im")) {
            throw new TeaServer.Fail(404, "未注册客服账号");
        }
        return st.get("im");
    }

    /** 新设备的注册红包：每个用户一个，待弹出（status 0） */
    private Object redByDevice(TeaServer.Req r) {
        JsonObject st = state(uid(r));
        if (st.has("bill") || r.str("device_id").isEmpty()) {
            return result(0, "已领取过");
        }
        st.add("bill", obj("type", 1, "status", 0));
        st.addProperty("red", amount(uid(r), "red") + 5);
        list(uid(r), "redRecords").add(obj("name", "新人红包", "head_img", "${host}/img/red.png", "amount", "5", "created_at", now()));
        return result(1, "success");
    }

    /** 填邀请码：邀请人（代理）成为上级 */
    private Object inviteReward(TeaServer.Req r) {
        JsonObject u = user(r), inviter = inviter(r.q("invite_code"));
        if (inviter == null || inviter == u) {
            return result(0, "邀请码无效");
        }
        u.add("superiorId", inviter.get("id"));
        return result(1, "success");
    }

    /** 邀请码所属的代理，没有时为 null */
    private JsonObject inviter(String code) {
        JsonArray found = filter(users, u -> {
            JsonObject agent = state(id(u)).getAsJsonObject("agent");
            return agent != null && str(agent, "invitationCode").equals(code);
        });
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** u 在 top 之下的层数（top 本人为 0，直属下级为 1），不在其下为 -1 */
    private int below(JsonObject u, int top) {
        for (int level = 0; level <= users.size(); level++) {
            if (id(u) == top) {
                return level;
            }
            if (!u.has("superiorId")) {
                return -1;
            }
            u = find(users, num(u, "superiorId"), "用户");
        }
        return -1;
    }

    /** 收货地址：由区县 id 拼出省市区；设为默认时取消其余的默认 */
    private Object saveAddress(TeaServer.Req r) {
        JsonArray all = list(uid(r), "addresses");
        JsonObject a = r.json();
        StringBuilder full = new StringBuilder();
        for (int id = num(a, "countyId"); id != 0; ) {
            JsonObject region = find(regions, id, "地区");
            full.insert(0, str(region, "name"));
            id = num(region, "parent");
        }
        a.addProperty("fullAddressIntro", full.toString());
        boolean isDefault = a.has("setDefault") && a.get("setDefault").getAsBoolean() || all.size() == 0;
        if (isDefault) {
            all.forEach(e -> e.getAsJsonObject().addProperty("setDefault", false));
        }
        a.addProperty("setDefault", isDefault);
        if (r.method.equals("PUT")) {
            JsonObject old = find(all, id(a), "地址");
            old.entrySet().clear();
            a.entrySet().forEach(e -> old.add(e.getKey(), e.getValue()));
            return id(a);
        }
        return add(all, a);
    }

    private JsonArray upload(TeaServer.Req r, boolean signedIn) {
        if (signedIn) {
            uid(r);
        }
        JsonArray urls = new JsonArray();
        for (byte[] file : r.files()) {
            String path = "/upload/" + UUID.randomUUID();
            uploads.put(path, file);
            urls.add("${host}" + path);
        }
        if (urls.size() == 0) {
            throw new TeaServer.Fail(400, "没有文件");
        }
        return urls;
    }

    // ---------------------------------------------------------------- 社区

    /** 点赞、收藏、关注：status 1 加上，0 取消；没有变化时 code 为 0 */
    private Object toggle(TeaServer.Req r, String kind, String type, String target) {
        String key = kind + ":" + uid(r) + ":" + type + ":" + target;
        boolean on = "1".equals(r.q("status"));
        return (on ? flags.add(key) : flags.remove(key)) ? result(1, "success") : result(0, on ? "已经加过" : "尚未加过");
    }

    /** 测试查看点赞、收藏、关注的标记（kind:用户:type:目标）是否存在 */
    public boolean hasFlag(String key) {
        return flags.contains(key);
    }

    /** 测试查看文章（id 与标题）和评论（文章 id 与内容），JSON 文本 */
    public String community() {
        return map(articles, a -> obj("id", a.get("id"), "title", a.get("title"), "file", a.get("file"))) + " " + map(articleComments, c -> obj("article_id", c.get("article_id"), "content", c.get("content")));
    }

    /** 给 target 加了 kind（type 类）标记的用户 */
    private List<JsonObject> who(String kind, String type, Object target) {
        List<JsonObject> out = new ArrayList<>();
        flags.stream().filter(f -> f.startsWith(kind + ":") && f.endsWith(":" + type + ":" + target))
                .forEach(f -> out.add(find(users, Integer.parseInt(f.split(":")[1]), "用户")));
        return out;
    }

    /** 文章列表中的一篇：作者、计数、评论与当前用户的点赞、收藏、关注 */
    private JsonObject shownArticle(JsonObject a, int me) {
        JsonObject o = a.deepCopy(), author = find(users, num(a, "user_id"), "用户");
        int id = id(a);
        JsonArray comments = map(filter(articleComments, c -> num(c, "article_id") == id), c -> obj("comment_id", c.get("id"), "content", c.get("content"),
                "created_at", c.get("created_at"), "user_id", c.get("user_id"), "name", find(users, num(c, "user_id"), "用户").get("name"),
                "thumb", who("thumb", "2", c.get("id")).size()));
        JsonArray thumbs = new JsonArray();
        who("thumb", "1", id).forEach(u -> thumbs.add(obj("name", u.get("name"), "user_id", u.get("id"))));
        for (Object[] kv : new Object[][]{{"article_id", id}, {"name", author.get("name")}, {"headPortrait", author.get("headPortrait")},
                {"thumb", thumbs.size()}, {"collect", who("collect", "2", id).size()}, {"share", counter("share:1:" + id, 0)}, {"view", counter("view:" + id, 0)},
                {"is_thumb", flags.contains("thumb:" + me + ":1:" + id) ? 1 : 0}, {"is_collect", flags.contains("collect:" + me + ":2:" + id) ? 1 : 0},
                {"is_follow", flags.contains("follow:" + me + ":0:" + a.get("user_id")) ? 1 : 0}, {"thumb_user", thumbs},
                {"total_comment", comments.size()}, {"comments", comments}}) {
            o.add((String) kv[0], TeaServer.GSON.toJsonTree(kv[1]));
        }
        return o;
    }

    private JsonObject articles(TeaServer.Req r, Predicate<JsonObject> p) {
        int me = me(r);
        return total(r, map(filter(articles, p), a -> shownArticle(a, me)));
    }

    /** 文章详情：file 为视频或图片地址，comments 为评论与回复，goods 为关联商品 */
    private Object articleDetail(TeaServer.Req r) {
        JsonObject a = find(articles, r.q("article_id", 0), "文章"), o = shownArticle(a, me(r));
        JsonArray files = new JsonArray();
        if (!str(a, "file").isEmpty()) {
            files.add(a.get("file"));
        }
        files.addAll(a.getAsJsonArray("images"));
        JsonArray related = new JsonArray();
        a.getAsJsonArray("goodsIds").forEach(gid -> {
            JsonObject g = find(goods, gid.getAsInt(), "商品");
            related.add(obj("id", g.get("id"), "goods_id", g.get("id"), "imgUrl", g.get("img"), "productName", g.get("productName"),
                    "productContent", g.get("productContent"), "sellingPrice", g.get("sellingPrice"), "weight", g.get("weight")));
        });
        o.add("file", files);
        o.add("comments", commentItems(id(a), 0, me(r)));
        o.add("goods", related);
        o.add("relate_goods", related);
        // 商家文章页：作者的其他文章、店铺与名片二维码里的 id_key（作者 id）
        o.add("all_articles", map(filter(articles, x -> num(x, "user_id") == num(a, "user_id") && id(x) != id(a)), x -> obj("article_id", x.get("id"), "title", x.get("title"),
                "file", x.getAsJsonArray("images").size() > 0 ? x.getAsJsonArray("images").get(0) : x.get("file"))));
        JsonArray store = filter(stores, st -> num(st, "userId") == num(a, "user_id"));
        o.add("business", store.size() == 0 ? null : obj("store_id", store.get(0).getAsJsonObject().get("id"), "store_name", store.get(0).getAsJsonObject().get("name")));
        o.add("id_key", a.get("user_id"));
        return result(1, o);
    }

    /** 评论与其回复（CommentItemBean） */
    private JsonArray commentItems(int articleId, int parent, int me) {
        return map(filter(articleComments, c -> num(c, "article_id") == articleId && num(c, "parent") == parent), c -> {
            JsonObject o = c.deepCopy(), u = find(users, num(c, "user_id"), "用户");
            o.add("name", u.get("name"));
            o.add("headPortrait", u.get("headPortrait"));
            o.addProperty("thumb", who("thumb", "2", c.get("id")).size());
            o.addProperty("is_thumb", flags.contains("thumb:" + me + ":2:" + c.get("id")) ? 1 : 0);
            o.add("children", commentItems(articleId, id(c), me));
            return o;
        });
    }

    private Object comment(TeaServer.Req r, int articleId, int parent) {
        if (r.str("content").isBlank()) {
            return result(0, "评论不能为空");
        }
        add(articleComments, obj("user_id", uid(r), "article_id", articleId, "parent", parent, "content", r.q("content"), "created_at", now()));
        return result(1, "success");
    }

    /** 发文章：file 为逗号隔开的图片地址或一个视频地址，goods_id 为关联商品 */
    private Object publish(TeaServer.Req r) {
        int me = uid(r);
        if (r.str("title").isBlank()) {
            return result(0, "标题不能为空");
        }
        boolean video = r.str("file").matches(".*\\.(mp4|mov)");
        JsonArray images = new JsonArray(), goodsIds = new JsonArray();
        for (String f : r.str("file").split(",")) {
            if (!video && !f.isEmpty()) {
                images.add(f);
            }
        }
        for (String gid : r.str("goods_id").split(",")) {
            if (!gid.isEmpty()) {
                goodsIds.add(find(goods, Integer.parseInt(gid), "商品").get("id"));
            }
        }
        add(articles, obj("user_id", me, "title", r.q("title"), "content", r.str("content"), "type", video ? 2 : 1, "file", video ? r.q("file") : "",
                "images", images, "goodsIds", goodsIds, "created_at", now(), "address", "", "status", 1));
        return result(1, "success");
    }

    /** 关注（mine 为 true）或粉丝列表 */
    private Object follows(TeaServer.Req r, int uid, boolean mine) {
        int me = me(r);
        JsonArray out = new JsonArray();
        flags.stream().filter(f -> f.startsWith("follow:")).map(f -> f.split(":")).filter(f -> Integer.parseInt(mine ? f[1] : f[3]) == uid).forEach(f -> {
            JsonObject other = find(users, Integer.parseInt(mine ? f[3] : f[1]), "用户");
            int id = id(other);
            out.add(obj("user_id", id, "follow_user_id", id, "name", other.get("name"), "headPortrait", other.get("headPortrait"),
                    "fans", who("follow", "0", id).size(), "my_status", flags.contains("follow:" + me + ":0:" + id) ? 1 : 0,
                    "each_status", flags.contains(mine ? "follow:" + id + ":0:" + me : "follow:" + me + ":0:" + id) ? 1 : 0)); // 粉丝列表：我是否回关
        });
        return total(r, out);
    }

    /** 主题页、店铺页的商品项 */
    private JsonArray themeGoods(TeaServer.Req r, JsonArray list) {
        int me = me(r);
        return map(list, g -> obj("id", g.get("id"), "goods_id", g.get("id"), "img", g.get("img"), "productName", g.get("productName"),
                "sellingPrice", g.get("sellingPrice"), "article_id", 0, "collect_num", who("collect", "1", g.get("id")).size(),
                "is_collect", flags.contains("collect:" + me + ":1:" + g.get("id"))));
    }

    /** 关系聊天：存下消息，并把对方收到的消息（target 为发送人）推给对方的聊天连接 */
    private Object chat(TeaServer.Req r) {
        JsonObject me = user(r), target = find(users, r.q("target_id", 0), "用户");
        if (r.str("content").isEmpty()) {
            return result(0, "内容为空");
        }
        keep(me, target, r.q("type", 1), r.q("relation_id", 0), r.q("content"));
        server.relay.toUser(id(target), obj("type", 1, "target_id", str(me, "id"), "target_name", me.get("name"), "target_head", me.get("headPortrait"),
                "relation_id", String.valueOf(r.q("relation_id", 0)), "content", r.q("content"), "recv_amount", "0"));
        return result(1, obj("send_amount", 0));
    }

    /** 一条聊天记录：me 发给 target */
    private void keep(JsonObject me, JsonObject target, int type, int relationId, String content) {
        chats.add(obj("user_id", me.get("id"), "target_id", target.get("id"), "type", type, "relation_id", relationId,
                "name", me.get("name"), "headPortrait", me.get("headPortrait"), "target_name", target.get("name"), "target_head", target.get("headPortrait"),
                "content", content, "created_at", now(), "send_amount", "0", "recv_amount", "0"));
    }

    /** 关系锁定（type 3，对方可发消息）或解除（type 4）：如聊天消息一样记入双方的聊天记录（a 为发送人），并推给双方的聊天连接，target 为对方；type 4 的对方名字、头像在 name、headPortrait */
    private void relationEvent(int type, JsonObject a, JsonObject b, int relationId, String content) {
        keep(a, b, type, relationId, content);
        for (JsonObject[] p : new JsonObject[][]{{a, b}, {b, a}}) {
            server.relay.toUser(id(p[0]), obj("type", type, "target_id", str(p[1], "id"), "target_name", p[1].get("name"), "target_head", p[1].get("headPortrait"),
                    "name", p[1].get("name"), "headPortrait", p[1].get("headPortrait"), "relation_id", String.valueOf(relationId), "content", content));
        }
    }

    // ---------------------------------------------------------------- 直播、店铺

    private int owner(JsonObject live) {
        return num(live.getAsJsonObject("users").getAsJsonObject("userInfo"), "id");
    }

    private JsonArray room(int id) {
        return rooms.computeIfAbsent(id(find(lives, id, "直播间")), k -> new JsonArray());
    }

    /** 直播间聊天：记入房间的消息并发给房间里的人 */
    void roomChat(int room, String content, String name) {
        room(room).add(obj("messageType", "CHAT", "content", content, "userInfo", obj("name", name)));
        server.relay.roomEvent(String.valueOf(room), "CHAT", content, name);
    }

    /** 店铺销售额：已付款且未取消的订单 */
    private float sales(JsonObject st) {
        float sale = 0;
        for (JsonElement o : filter(orders, o -> num(o, "storeId") == id(st) && !str(o, "status").matches("WAIT_PAYMENT|CANCEL"))) {
            sale += o.getAsJsonObject().get("purchasePrice").getAsFloat();
        }
        return sale;
    }

    /** 直播间详情：商品、本人是否已收藏与点赞、总数 */
    private Object liveInfo(TeaServer.Req r) {
        int me = me(r), id = r.argInt(0);
        JsonObject o = find(lives, id, "直播间").deepCopy();
        o.add("commodityInfoList", new JsonArray());
        o.getAsJsonArray("goodsIds").forEach(gid -> {
            JsonObject vo = find(goods, gid.getAsInt(), "商品").deepCopy();
            vo.add("productAttributes", map(vo.getAsJsonArray("productStandards"), a -> obj("name", a.get("name"), "productAttributeGroupName", a.get("productStandardGroupName"))));
            o.getAsJsonArray("commodityInfoList").add(obj("storeId", vo.get("storeId"), "vo", vo));
        });
        o.addProperty("collection", flags.contains("collect:" + me + ":live:" + id));
        o.addProperty("fabulous", flags.contains("thumbs:" + me + ":live:" + id));
        o.addProperty("collectionSum", counter("collect" + id, 0));
        o.addProperty("fabulousSum", counter("thumbs" + id, 0));
        return o;
    }

    /** 本人状态为 states 之一的直播 */
    private JsonObject myLive(TeaServer.Req r, String states) {
        return one(filter(lives, l -> owner(l) == uid(r) && str(l, "liveState").matches(states)), "直播");
    }

    private JsonObject myStore(TeaServer.Req r) {
        return one(filter(stores, st -> num(st, "userId") == uid(r)), "店铺");
    }

    /** 店铺资料（CommunityStoreInfo、UserStoreInfo） */
    private JsonObject storeView(JsonObject st, int me) {
        JsonObject o = st.deepCopy();
        o.add("store_id", st.get("id"));
        o.add("user_id", st.get("userId"));
        o.addProperty("is_follow", flags.contains("follow:" + me + ":0:" + st.get("userId")));
        o.addProperty("fans", who("follow", "0", st.get("userId")).size());
        o.add("user", obj("headPortrait", find(users, num(st, "userId"), "用户").get("headPortrait")));
        return o;
    }

    // ---------------------------------------------------------------- 订单

    JsonObject order(int id, int uid) {
        return one(filter(orders, o -> id(o) == id && num(o, "userId") == uid), "订单");
    }

    /** 路径第 arg 段所指本人订单从 from 状态到 to 状态 */
    private JsonObject step(TeaServer.Req r, int arg, String from, String to) {
        JsonObject order = order(r.argInt(arg), uid(r));
        synchronized (order) {
            if (!str(order, "status").equals(from)) {
                throw new TeaServer.Fail(400, "订单状态不是 " + from);
            }
            order.addProperty("status", to);
        }
        return order;
    }

    /** 已付款（不在待付款或已取消）的订单 */
    static boolean paid(JsonObject order) {
        return !str(order, "status").matches("WAIT_PAYMENT|CANCEL");
    }

    /** 用户的消费：其已付订单的实付合计（同资金统计的 purchaseQuota） */
    private float spent(int uid) {
        float sum = 0;
        for (JsonElement o : filter(orders, o -> paid(o) && num(o, "userId") == uid)) {
            sum += o.getAsJsonObject().get("purchasePrice").getAsFloat();
        }
        return sum;
    }

    /** number 件商品 vo 给买家上级的一级佣金：价 × 数 × 分销比例 × 一级分成 */
    static float commission(JsonObject vo, int number) {
        return vo.get("sellingPrice").getAsFloat() * number * vo.get("distributionRatio").getAsFloat() * vo.get("firstLevel").getAsFloat();
    }

    /** 买家满足 buyer 的已付订单里的每件商品：价、数、佣金（上级的一级佣金）、商品与订单 */
    private JsonArray bought(Predicate<JsonObject> buyer) {
        JsonArray out = new JsonArray();
        filter(orders, o -> paid(o) && buyer.test(find(users, num(o, "userId"), "用户"))).forEach(e -> {
            JsonObject o = e.getAsJsonObject(), u = find(users, num(o, "userId"), "用户");
            for (int i = 0; i < o.getAsJsonArray("goods").size(); i++) {
                JsonObject item = o.getAsJsonArray("goods").get(i).getAsJsonObject(), c = o.getAsJsonArray("commodity").get(i).getAsJsonObject();
                float price = c.getAsJsonObject("vo").get("sellingPrice").getAsFloat();
                out.add(obj("price", price, "number", item.get("number"), "distributionMoney", commission(c.getAsJsonObject("vo"), num(item, "number")),
                        "specs", new JsonArray(), "commodity", c, "order", obj("id", o.get("id"), "status", o.get("status"), "createTime", o.get("createTime"),
                        "user", obj("name", u.get("name"), "headPortrait", u.get("headPortrait")))));
            }
        });
        return out;
    }

    /**
     * 用户的资金流水：本人已付订单的购买（COMMODITY_PURCHASE）、下级已付订单给本人的一级佣金（SUB_COMMISSION，即本人的销售）
     * 与本人状态中的记录（提现 CASH_WITHDRAWAL）
     */
    private JsonArray capital(int uid) {
        JsonArray all = new JsonArray();
        filter(orders, Shop::paid).forEach(e -> {
            JsonObject o = e.getAsJsonObject(), buyer = find(users, num(o, "userId"), "用户");
            float commission = 0;
            int number = 0;
            for (int i = 0; i < o.getAsJsonArray("goods").size(); i++) {
                JsonObject vo = o.getAsJsonArray("commodity").get(i).getAsJsonObject().getAsJsonObject("vo");
                int n = num(o.getAsJsonArray("goods").get(i).getAsJsonObject(), "number");
                number += n;
                commission += commission(vo, n);
            }
            JsonObject record = obj("createTime", o.get("paymentTime"), "capitalStreamStatus", "COMPLETE", "paymentPass", o.get("paymentPass"),
                    "order", obj("totalPrice", o.get("totalPrice"), "number", number, "commodity", o.get("commodity")),
                    "user", obj("name", buyer.get("name"), "headPortrait", buyer.get("headPortrait")));
            if (id(buyer) == uid) {
                JsonObject purchase = record.deepCopy();
                purchase.add("money", o.get("purchasePrice"));
                purchase.addProperty("type", "COMMODITY_PURCHASE");
                all.add(purchase);
            }
            if (buyer.has("superiorId") && num(buyer, "superiorId") == uid) {
                record.addProperty("money", commission);
                record.addProperty("type", "SUB_COMMISSION");
                all.add(record);
            }
        });
        all.addAll(list(uid, "capital"));
        return all;
    }

    /** 发布、修改表单的商品：由图片列表得 outerLinks 与 img，由系列、分类 id 得其名称，由三级比例得 commissionRate */
    private void describe(JsonObject g) {
        JsonArray links = new JsonArray(), categories = new JsonArray();
        for (String[] kind : new String[][]{{"images", "1"}, {"detailImages", "2"}, {"videos", "3"}}) {
            if (g.has(kind[0]) && g.get(kind[0]).isJsonArray()) {
                g.getAsJsonArray(kind[0]).forEach(url -> links.add(obj("type", Integer.parseInt(kind[1]), "imgUrl", url)));
            }
        }
        if (links.size() > 0 || !g.has("outerLinks")) {
            g.add("outerLinks", links);
            g.add("img", links.size() > 0 ? links.get(0).getAsJsonObject().get("imgUrl") : null);
        }
        data(PRODUCT.substring(1) + "productCategoryList").getAsJsonObject().getAsJsonArray("data").forEach(c -> categories.addAll(c.getAsJsonObject().getAsJsonArray("childes")));
        g.add("productCategoryName", find(categories, num(g, "productCategoryId"), "分类").get("categoryName"));
        g.add("productSeriesGroupName", find(data(PRODUCT.substring(1) + "productSeriesGrouplist").getAsJsonObject().getAsJsonArray("data"),
                num(g, "productSeriesGroupId"), "系列").get("name"));
        g.addProperty("commissionRate", obj("firstLevel", g.get("firstLevel"), "secondLevel", g.get("secondLevel"), "thirdLevel", g.get("thirdLevel")).toString());
    }

    /** 库存：sign 1 加回，-1 扣除（不够时失败） */
    private void stock(JsonObject item, int sign) {
        JsonObject g = find(goods, num(item, "goodsId"), "商品");
        synchronized (g) {
            int left = num(g, "productStock") + sign * num(item, "number");
            if (left < 0) {
                throw new TeaServer.Fail(400, str(g, "productName") + " 库存不足");
            }
            g.addProperty("productStock", left);
        }
    }

    /** 下单：核对商品、库存、地址、优惠券与红包，建待付款订单，答支付参数 */
    private Object placeOrder(TeaServer.Req r) {
        int me = uid(r);
        JsonObject req = r.json(), order = obj("userId", me, "status", "WAIT_PAYMENT", "createTime", now(), "orderNumber", "T" + System.currentTimeMillis(),
                "leavingMessage", req.get("leavingMessage"), "invoiceInformation", req.get("invoiceInformation"), "paymentPass", req.get("paymentPass"),
                "goods", new JsonArray(), "commodity", new JsonArray());
        float total = 0, coupon = 0;
        for (JsonElement e : req.getAsJsonArray("goods")) {
            JsonObject g = find(goods, num(e.getAsJsonObject(), "productId"), "商品");
            int number = num(e.getAsJsonObject(), "number");
            total += g.get("sellingPrice").getAsFloat() * number;
            order.getAsJsonArray("goods").add(obj("goodsId", g.get("id"), "number", number, "specs", e.getAsJsonObject().get("specs")));
            order.getAsJsonArray("commodity").add(obj("vo", obj("id", g.get("id"), "productName", g.get("productName"), "brandName", g.get("brandName"),
                    "productNumber", g.get("productNumber"), "sellingPrice", g.get("sellingPrice"), "distributionRatio", g.get("distributionRatio"),
                    "firstLevel", JsonParser.parseString(str(g, "commissionRate")).getAsJsonObject().get("firstLevel"), "outerLinks", g.get("outerLinks"))));
            order.add("storeId", g.get("storeId"));
        }
        if (total == 0) {
            throw new TeaServer.Fail(400, "没有商品");
        }
        if (req.get("sinceCarry").getAsBoolean()) {
            order.addProperty("carryCode", String.format("%06d", random.nextInt(1000000)));
        } else {
            JsonObject address = find(list(me, "addresses"), num(req, "receivingAddressId"), "收货地址");
            order.add("addressId", address.get("id"));
            order.add("receivingAddress", address);
        }
        if (req.has("couponId")) {
            for (JsonElement cid : req.getAsJsonObject("couponId").entrySet().iterator().next().getValue().getAsJsonArray()) {
                JsonObject c = one(filter(list(me, "coupons"), x -> id(x) == cid.getAsInt() && str(x, "useStatus").equals("POSITIVE")), "优惠券");
                if (c.get("moreThanAmountAvailable").getAsFloat() > total) {
                    throw new TeaServer.Fail(400, "未满优惠券的使用金额");
                }
                coupon += c.get("money").getAsFloat();
                c.addProperty("useStatus", "NEGATIVE");
            }
        }
        float envelope = req.has("redEnvelopePlace") ? Math.min(amount(me, "red"), total - coupon) : 0;
        order.getAsJsonArray("goods").forEach(item -> stock(item.getAsJsonObject(), -1));
        state(me).addProperty("red", amount(me, "red") - envelope);
        order.addProperty("totalPrice", total);
        order.addProperty("couponIdMoney", coupon);
        order.addProperty("envelope", envelope);
        order.addProperty("purchasePrice", total - coupon - envelope);
        add(orders, order);
        return payment(order, str(req, "paymentPass"));
    }

    /** 支付参数：微信为预支付单，支付宝为订单串，银联无；altPayment 恒为 false（未付） */
    private String payment(JsonObject order, String pass) {
        // As at the store payments, appId, partnerId and sign are fixed strings rather than a
        // prepay order signed by WeChat Pay. The Alipay string has no app id or signature, and the
        // union pay case gets no data at all, so none of the three can be paid through a real
        // payment SDK.
        JsonObject o = obj("altPayment", false, "orderId", order.get("id"));
        if (pass.equals("WE_CHAT")) {
            o.add("data", obj("appId", "stand-in", "partnerId", "stand-in", "prepayId", "prepay-" + str(order, "orderNumber"), "nonceStr", UUID.randomUUID().toString(),
                    "packageValue", "Sign=WXPay", "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "unsigned"));
        } else if (pass.equals("ALI_PAY")) {
            o.addProperty("data", "out_trade_no=" + str(order, "orderNumber") + "&total_amount=" + order.get("purchasePrice").getAsFloat());
        }
        return o.toString();
    }

    // ---------------------------------------------------------------- 测试用

    /** 本服务器发给该手机号、尚未用掉的验证码 */
    public String smsCode(String phone) {
        return sms.get(phone);
    }

    /** 让手机号为 phone 的用户（没有时新建）登录，返回其 token（测试可存为当前登录） */
    public String signInForTest(String phone) {
        return str(signIn(byPhone(phone) != null ? byPhone(phone) : newUser(phone), null), "token");
    }

    /** 用户最近上报的位置 JSON（未上报为 null） */
    public String position(int uid) {
        JsonElement p = state(uid).get("position");
        return p == null ? null : p.toString();
    }

    /** 测试发布新版本（版本号 code，版本名 1.(code-1)） */
    public void setAppVersion(int code) {
        appVersion = code;
    }

    /** 测试设置订单状态（如付款后的 PAYMENT、发货后的 TO_BE_RECEIVED）；首次成为已付时一级佣金记入买家上级的代理佣金余额 */
    public void setOrderStatus(int orderId, String status) {
        JsonObject order = find(orders, orderId, "订单"), buyer = find(users, num(order, "userId"), "用户");
        order.addProperty("status", status);
        if (paid(order) && !order.has("paymentTime")) {
            order.addProperty("paymentTime", now());
            JsonObject agent = buyer.has("superiorId") ? state(num(buyer, "superiorId")).getAsJsonObject("agent") : null;
            for (JsonElement l : filter(bought(u -> id(u) == id(buyer)), l -> agent != null && id(l.getAsJsonObject("order")) == orderId)) {
                agent.addProperty("commissionBalance", agent.get("commissionBalance").getAsFloat() + l.getAsJsonObject().get("distributionMoney").getAsFloat());
            }
        }
    }
}
