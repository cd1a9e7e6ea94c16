// Stands in for the app's HTTP server: merchant, favourite, red packet and content endpoints.
package stubserver;

import com.google.gson.*;

import java.time.LocalDate;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;

import static stubserver.StubServer.*;

/** Endpoints on the shared merchants and content. */
final class Catalog {
    static void add(StubServer s) {
        Map<String, Function<Req, JsonObject>> r = s.routes;

        r.put("/api/banner/getBannerList", q -> ok(json(s.list("banners").stream().filter(b -> match(str(q.b(), "cityName"), str(b, "cityName"))
                && str(b, "deviceType").equals(str(q.b(), "deviceType")) && str(b, "pageType").equals(str(q.b(), "pageType"))).toList())));
        r.put("/api/bigBusiness/getBusinessTypeList", q -> ok(s.db.get("types")));
        r.put("/api/bigBusiness/getBigBusinessByDistanceAndTime", q -> {
            LocalDate from = day(str(q.b(), "beginTime")), to = day(str(q.b(), "endTime"));
            return orNull(nearby(s, q.b(), true, m -> str(m, "businessName").contains(str(q.b(), "businessName"))
                    && m.getAsJsonArray("days").asList().stream().map(d -> day(d.getAsString()))
                    .anyMatch(d -> (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to)))));
        });
        for (boolean big : new boolean[] {true, false}) r.put(big ? "/api/bigBusiness/getBigBusinessByType" : "/api/smallBusiness/getSmallBusinessByType", q -> {
            List<JsonObject> l = new ArrayList<>(nearby(s, q.b(), big, m -> str(m, "typeId").equals(str(q.b(), "typeId"))));
            String key = Map.of("01", "monthSales", "03", "fraction").get(str(q.b(), "sortType"));
            if (key != null) l.sort(Comparator.comparingDouble(m -> -num(m, key)));
            return ok(json(l));
        });
        r.put("/api/bigBusiness/getBigBusinessInfo", q -> {
            JsonObject m = s.merchant(str(q.b(), "businessId")), info = m.deepCopy();
            List<JsonObject> commons = comments(s, str(m, "businessId"));
            info.addProperty("commonNum", commons.size());
            info.addProperty("collectStatus", q.user() != null && arr(q.user(), "collects").contains(m.get("businessId")) ? "01" : "02");
            return ok(obj("albums", json(m.getAsJsonArray("albums").asList().stream().map(u -> obj("photoUrl", u)).toList()),
                    "businessInfo", info, "commons", json(commons)));
        });
        r.put("/api/bigBusiness/getBigBusinessList", q -> ok(json(nearby(s, q.b(), true, m -> true))));
        r.put("/api/smallBusiness/getSmallBusinessListByName", q ->
                orNull(nearby(s, q.b(), false, m -> str(m, "businessName").contains(str(q.b(), "businessName")))));
        r.put("/api/businessCommon/getBusinessCommonList", q -> {
            List<JsonObject> all = comments(s, str(q.b(), "businessId"));
            List<JsonObject> pics = all.stream().filter(c -> c.getAsJsonArray("commonImgs").size() > 0).toList();
            return ok(obj("commonWithImgNum", pics.size(), "commons", json(str(q.b(), "type").equals("02") ? pics : all)));
        });
        r.put("/api/redpacketDayController/getUserRedpacketDay", q -> {
            JsonObject o = done("成功");
            o.add("days", json(s.merchant(str(q.b(), "businessId")).getAsJsonArray("days").asList().stream().map(d -> obj("date", d)).toList()));
            return o;
        });

        r.put("/api/userCollect/saveUserCollect", q -> {
            JsonArray c = arr(q.need(), "collects");
            JsonElement id = s.merchant(str(q.b(), "businessId")).get("businessId");
            if (c.contains(id)) throw new Fail("您已收藏过该商家");
            c.add(id);
            return done("收藏成功");
        });
        r.put("/api/userCollect/cancelUserCollect", q -> {
            arr(q.need(), "collects").remove(s.merchant(str(q.b(), "businessId")).get("businessId"));
            return done("已取消收藏");
        });
        r.put("/api/userCollect/getUserCollect", q -> {
            JsonArray c = arr(q.need(), "collects");
            return ok(json(s.list("merchants").stream().filter(m -> c.contains(m.get("businessId"))).map(m -> withDistance(m, q.b())).toList()));
        });

        r.put("/api/helpCenter/getHelpCenters", q -> ok(json(s.list("help").stream().filter(h -> str(h, "type").equals(str(q.b(), "type"))).toList())));
        r.put("/api/uedict/getUedicts", q -> ok(find(s.list("dicts"), "type", str(q.b(), "type"), "没有该内容")));
        r.put("/api/newspaper/getNewspaper", q -> ok(s.db.get("news")));
        r.put("/api/push/getPushList", q -> ok(json(s.list("pushes").stream().filter(p -> match(str(p, "registrationId"), str(q.b(), "registrationId"))).toList())));
        r.put("/api/appRedpacketintroduce/getIntroduce", q -> ok(s.db.get("rules")));

        r.put("/api/redpacket/redpacketRankList", q -> {
            Map<String, Double> sums = new HashMap<>();
            s.list("steals").forEach(t -> sums.merge(str(t, "userId"), num(t, "amount"), Double::sum));
            return ok(json(sums.entrySet().stream().sorted(Map.Entry.<String, Double>comparingByValue().reversed()).map(e -> {
                JsonObject u = s.userById(e.getKey());
                return obj("user_name", u.get("userName"), "headPicture", u.get("headPicture"), "sumAmount", Math.round(e.getValue() * 100) / 100.0);
            }).toList()));
        });
        r.put("/api/redpacket/getUserRedpacketDetail", q -> {
            JsonObject u = q.need();
            List<JsonObject> taken = s.list("steals").stream().filter(t -> str(t, "targetUserId").equals(str(u, "id"))).map(t -> {
                JsonObject thief = s.userById(str(t, "userId"));
                return obj("amount", t.get("amount"), "userName", thief.get("userName"), "headPicture", thief.get("headPicture"));
            }).toList();
            int total = (int) num(u, "redpacketTimes");
            return ok(obj("totalTimes", total, "remainTimes", total - taken.size(), "redpacketDetail", json(taken)));
        });
        r.put("/api/redpacket/currentRedpacketStealRecord", q -> {
            String city = str(q.b(), "cityCode");
            List<JsonObject> records = s.list("steals").stream().filter(t -> match(city, str(t, "cityCode"))).map(t -> {
                JsonObject thief = s.userById(str(t, "userId"));
                return obj("userName", thief.get("userName"), "headPicture", thief.get("headPicture"), "adress", t.get("adress"),
                        "coverUserName", s.userById(str(t, "targetUserId")).get("userName"), "amount", t.get("amount"));
            }).toList();
            return ok(obj("stealRecord", json(records),
                    "redpacketAd", s.list("ads").stream().filter(a -> match(city, str(a, "cityCode"))).findFirst().orElse(null)));
        });
    }

    /** Big or small merchants of the request's city passing the test, with distances, nearest first. */
    private static List<JsonObject> nearby(StubServer s, JsonObject b, boolean big, Predicate<JsonObject> test) {
        return s.list("merchants").stream()
                .filter(m -> m.get("big").getAsBoolean() == big && match(str(b, "cityName"), str(m, "cityName")) && test.test(m))
                .map(m -> withDistance(m, b)).sorted(Comparator.comparingDouble(m -> num(m, "distance"))).toList();
    }

    /** The list as the result, or a null result when it is empty. */
    private static JsonObject orNull(List<JsonObject> l) { return ok(l.isEmpty() ? null : json(l)); }

    private static List<JsonObject> comments(StubServer s, String businessId) {
        return s.list("comments").stream().filter(c -> str(c, "businessId").equals(businessId)).toList();
    }
}
