// Stands in for the app's HTTP server: login, sign-in, coupons, orders, goods and defence card endpoints.
package stubserver;

import com.google.gson.*;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.*;
import java.util.function.Function;

import static stubserver.StubServer.*;

/** Endpoints on the token user's own state. */
final class Accounts {
    private static final Random RANDOM = new Random();

    static void add(StubServer s) {
        Map<String, Function<Req, JsonObject>> r = s.routes;
        Map<String, String> codes = new HashMap<>();
        Set<String> verified = new HashSet<>();

        r.put("/api/appinfo/getMsg", q -> {
            String mobile = str(q.b(), "mobile"), key = str(q.b(), "type") + ":" + mobile;
            if (!mobile.matches("\\d{11}")) throw new Fail("请输入11位手机号");
            codes.put(key, String.format("%06d", RANDOM.nextInt(1000000)));
            System.out.println("SMS " + key + " code " + codes.get(key));
            return done("验证码已发送");
        });
        r.put("/api/appinfo/validateMsg", q -> {
            String key = str(q.b(), "type") + ":" + str(q.b(), "mobile");
            if (!str(q.b(), "code").equals(codes.get(key))) throw new Fail("验证码错误");
            verified.add(key);
            return done("验证成功");
        });
        r.put("/api/wxLoginByOpenId", q -> {
            String mobile = str(q.b(), "mobile");
            if (!verified.remove("login:" + mobile)) return env(1, "请先验证手机号", new JsonObject());
            List<JsonObject> users = s.list("users");
            JsonObject u = users.stream().filter(o -> str(o, "mobile").equals(mobile)).findFirst().orElse(null);
            if (u == null) {
                String name = str(q.b(), "userName");
                u = obj("id", users.size() + 1, "mobile", mobile, "userName", name.isEmpty() ? mobile : name,
                        "headPicture", str(q.b(), "headimgurl"), "points", 0, "redpacketTimes", 10);
                s.db.getAsJsonArray("users").add(u);
            }
            String token = UUID.randomUUID().toString();
            s.tokens.put(token, u);
            return env(0, "登录成功", obj("token", token));
        });
        r.put("/api/user/updateUserPhone", q -> {
            JsonObject u = q.need();
            String mobile = str(q.b(), "mobile");
            if (!verified.remove("modify:" + mobile)) throw new Fail("请先验证新手机号");
            u.addProperty("mobile", mobile);
            return done("手机号已修改");
        });

        r.put("/api/appinfo/signIn", q -> {
            JsonArray signs = arr(q.need(), "signs");
            for (JsonElement e : signs) if (LocalDate.now().equals(day(e.getAsString()))) throw new Fail("今天已经签到过了");
            signs.add(now());
            return env(0, "签到成功", obj("days", signs.size()));
        });
        r.put("/api/appinfo/signInInfo", q -> {
            JsonObject u = q.need();
            Set<LocalDate> days = new HashSet<>();
            arr(u, "signs").forEach(e -> days.add(day(e.getAsString())));
            LocalDate d = LocalDate.now();
            if (!days.contains(d)) d = d.minusDays(1);
            int run = 0;
            for (; days.contains(d); d = d.minusDays(1)) run++;
            return ok(obj("totalDay", days.size(), "lineDay", run == 0 ? 0 : (run - 1) % 7 + 1,
                    "signInList", each(arr(u, "signs"), "signTime"), "signRewardList", each(arr(u, "rewards"), "rewardDay")));
        });
        r.put("/api/appinfo/getSignReward", q -> {
            JsonObject u = q.need();
            String days = str(q.b(), "days");
            JsonArray got = arr(u, "rewards"), signs = arr(u, "signs");
            JsonElement points = s.db.getAsJsonObject("signRewards").get(days);
            if (points == null) throw new Fail("没有该签到奖励");
            if (got.contains(q.b().get("days"))) throw new Fail("该奖励已领取");
            if (signs.size() < Integer.parseInt(days)) throw new Fail("累计签到" + days + "天才能领取");
            got.add(q.b().get("days"));
            u.addProperty("points", num(u, "points") + points.getAsInt());
            return env(0, "领取成功，获得" + points + "趣豆", obj("days", signs.size()));
        });

        r.put("/api/userCoupon/getBusinessCouponList", q -> {
            JsonArray mine = arr(q.need(), "coupons");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : s.list("coupons")) {
                JsonObject m = withDistance(s.merchant(str(c, "businessId")), q.b());
                if (!match(str(q.b(), "cityName"), str(m, "cityName")) || day(str(c, "endTime")).isBefore(LocalDate.now())) continue;
                JsonObject o = c.deepCopy();
                o.add("distance", m.get("distance"));
                o.addProperty("scale", num(c, "claimed") * 100 / num(c, "total"));
                o.addProperty("getStatus", mine.contains(c.get("couponId")) ? "02" : "01");
                out.add(o);
            }
            out.sort(Comparator.comparingDouble(o -> num(o, "distance")));
            return ok(json(out));
        });
        r.put("/api/redpacket/getCoupon", q -> {
            JsonArray mine = arr(q.need(), "coupons");
            JsonObject c = find(s.list("coupons"), "couponId", str(q.b(), "couponId"), "优惠券不存在");
            if (mine.contains(c.get("couponId"))) throw new Fail("您已领取过该优惠券");
            if (num(c, "claimed") >= num(c, "total")) throw new Fail("优惠券已领完");
            c.addProperty("claimed", (int) num(c, "claimed") + 1);
            mine.add(c.get("couponId"));
            return done("领取成功");
        });
        r.put("/api/userCoupon/getUserValidCouponList", q -> ok(userCoupons(s, q, true)));
        r.put("/api/userCoupon/getUserNoValidCouponList", q -> ok(userCoupons(s, q, false)));

        r.put("/api/order/getUserOrderList", q -> ok(arr(q.need(), "orders")));
        r.put("/api/order/deleteUserOrder", q -> {
            JsonArray orders = arr(q.need(), "orders");
            orders.remove(find(items(orders), "orderId", str(q.b(), "orderId"), "订单不存在"));
            return ok(orders);
        });

        r.put("/api/product/getProductList", q -> ok(s.db.get("products")));
        r.put("/api/product/getProductInfo", q -> ok(product(s, q)));
        r.put("/api/product/exchangeProduct", q -> {
            JsonObject u = q.need(), p = product(s, q);
            if (num(q.b(), "points") != num(p, "points")) throw new Fail("趣豆数与商品不符");
            if (num(p, "stock") < 1) throw new Fail("库存不足");
            if (num(u, "points") < num(p, "points")) throw new Fail("趣豆不足");
            p.addProperty("stock", (int) num(p, "stock") - 1);
            u.addProperty("points", num(u, "points") - num(p, "points"));
            arr(u, "exchanges").add(obj("productName", p.get("productName"), "productImg", p.get("productImg"),
                    "address", str(q.b(), "address"), "createTime", now(), "points", p.get("points")));
            return done("兑换成功");
        });
        r.put("/api/product/getExchangeRecord", q -> ok(arr(q.need(), "exchanges")));

        r.put("/api/defenceCard/getUserDefenceCard", q -> ok(arr(q.need(), "cards")));
        r.put("/api/defenceCard/useDefenceCard", q -> {
            JsonObject c = find(items(arr(q.need(), "cards")), "id", str(q.b(), "id"), "道具不存在");
            if (!str(c, "status").equals("01")) throw new Fail("该防偷卡已在使用");
            LocalDateTime t = LocalDateTime.now().withNano(0);
            c.addProperty("status", "02");
            c.addProperty("defenceBeginTime", t.format(TIME));
            c.addProperty("defenceEndTime", t.plusDays((long) num(c, "days")).format(TIME));
            return done("使用成功");
        });
    }

    /** Each element of a as an object {key: element}. */
    private static JsonArray each(JsonArray a, String key) {
        return json(a.asList().stream().map(e -> obj(key, e)).toList());
    }

    private static JsonObject product(StubServer s, Req q) {
        return find(s.list("products"), "id", str(q.b(), "productId"), "商品不存在");
    }

    /** The user's claimed coupons still valid today, or those expired. */
    private static JsonArray userCoupons(StubServer s, Req q, boolean valid) {
        JsonArray out = new JsonArray();
        for (JsonElement id : arr(q.need(), "coupons")) {
            JsonObject c = find(s.list("coupons"), "couponId", id.getAsString(), "优惠券不存在");
            if (day(str(c, "endTime")).isBefore(LocalDate.now()) != valid)
                out.add(obj("title", c.get("couponTitle"), "amount", c.get("discountAmount"), "doorsill", c.get("fullAmount"),
                        "couponImg", c.get("couponImg"), "startTime", c.get("beginTime"), "endTime", c.get("endTime")));
        }
        return out;
    }
}
