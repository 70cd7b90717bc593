// Stand-in for the app's own backend, which can't be had: the shop behind BackendServer. Its state
// lives in memory, seeded from server/seed.json at start and on reset(); every answer is computed
// from the request and that state. One route map, path -> handler; BackendServer wraps the results.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Shop {

    interface Route {
        Object run(Req r);
    }

    /** A refused request: BackendServer answers it with this code and message. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One API request: query, JSON body (empty object when none), the multipart "file" part, token. */
    static final class Req {
        final Map<String, String> query;
        final JsonObject json;
        final String token;
        byte[] file;
        String fileName;

        Req(Map<String, String> query, byte[] body, String contentType, String token) {
            this.query = query;
            this.token = token == null || token.isEmpty() ? null : token;
            String text = new String(body, StandardCharsets.UTF_8);
            JsonElement p = null;
            if (contentType != null && contentType.startsWith("multipart/")) {
                readFilePart(body, contentType.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
            } else {
                try {
                    p = text.isBlank() ? null : JsonParser.parseString(text);
                } catch (RuntimeException notJson) {
                    // a body that is not JSON counts as an empty object
                }
            }
            json = p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
        }

        private void readFilePart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0 && pos + delim.length + 2 <= body.length && body[pos + delim.length] != '-') {
                int start = pos + delim.length + 2;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, headEnd + 4);
                if (headEnd < 0 || next < 0) {
                    return;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                if (head.matches("(?is).*name=\"file\".*")) {
                    Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                    fileName = m.find() ? m.group(1) : "image.jpg";
                    file = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                    return;
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] in, byte[] what, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= in.length - what.length; i++) {
                for (int j = 0; j < what.length; j++) {
                    if (in[i + j] != what[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        String q(String key) {
            return query.get(key);
        }

        int qi(String key, int def) {
            return toInt(query.get(key), def);
        }

        String s(String key) {
            return str(json, key);
        }

        int i(String key, int def) {
            return toInt(str(json, key), def);
        }

        BigDecimal d(String key) {
            return money(str(json, key));
        }

        JsonArray arr(String key) {
            return list(json, key);
        }
    }

    static final class User {
        int id;
        String phone, memberCode, nick, avatar, description = "", kaCode = "", officer;
        int gender = 1;
        BigDecimal coins, balance;
        boolean xinrenUsed;
        final List<Card> cards = new ArrayList<>();
        final List<Map<String, Object>> addresses = new ArrayList<>();
        final LinkedHashMap<String, Line> cart = new LinkedHashMap<>();
        final LinkedHashMap<String, Long> collects = new LinkedHashMap<>();
        final List<View> views = new ArrayList<>();
        final LinkedList<String> searches = new LinkedList<>();
        final Map<String, Integer> killBought = new HashMap<>();
        final Map<String, String> invites = new HashMap<>();
        JsonObject roles, account;
        JsonArray bankCards;
    }

    static final class Card {
        String code, name, expire;
        BigDecimal balance;
    }

    static final class Line {
        String sku, type;
        int count;
    }

    record View(String spu, long time) {
    }

    /** A priced order line: the type is the one it was priced under ("default" or the spu's activity). */
    record Item(JsonObject spu, JsonObject sku, int count, String type, BigDecimal price) {
    }

    static final class Team {
        String code, groupCode, spu;
        int need;
        long ends;
        final List<User> members = new ArrayList<>();
    }

    private final BackendServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final byte[] sigKey = new byte[32];

    private JsonObject seed;
    private final Map<String, JsonObject> spus = new LinkedHashMap<>(), skus = new HashMap<>(),
            skuSpu = new HashMap<>(), merchants = new HashMap<>();
    private final Map<Integer, String[]> valueNames = new HashMap<>();     // value id -> {attribute, value}
    private final Map<String, JsonObject[]> l3Path = new HashMap<>();       // l3 code -> {l1, l2, l3}
    private long base;

    final Map<String, String> sms = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>(), phones = new LinkedHashMap<>();
    private final Map<String, Integer> words = new HashMap<>();
    private final Map<String, Team> teams = new LinkedHashMap<>();
    private final Map<String, String> shares = new HashMap<>();             // short code -> team code
    final Map<String, String> payResults = new HashMap<>();                 // order number -> unpaid, paid or failed
    private int userSeq, addressSeq, orderSeq, teamSeq, rotation;

    Shop(BackendServer server) {
        this.server = server;
        random.nextBytes(sigKey);
        routes();
        reset();
    }

    synchronized void reset() {
        seed = JsonParser.parseReader(new InputStreamReader(
                Shop.class.getResourceAsStream("/server/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map<?, ?> m : List.of(spus, skus, skuSpu, merchants, valueNames, l3Path, sms, uploads, tokens,
                phones, words, teams, shares, payResults)) {
            m.clear();
        }
        userSeq = addressSeq = orderSeq = teamSeq = rotation = 0;
        base = System.currentTimeMillis();
        for (JsonElement m : list(seed, "merchants")) {
            merchants.put(str(m, "merchant_code"), m.getAsJsonObject());
        }
        for (JsonElement l1 : list(seed, "categories")) {
            for (JsonElement l2 : list(l1, "children")) {
                for (JsonElement l3 : list(l2, "children")) {
                    l3Path.put(str(l3, "value"), new JsonObject[]{l1.getAsJsonObject(), l2.getAsJsonObject(), l3.getAsJsonObject()});
                }
            }
        }
        for (JsonElement e : list(seed, "goods")) {
            JsonObject spu = e.getAsJsonObject();
            spus.put(str(spu, "spu_code"), spu);
            for (JsonElement attr : list(spu, "attrs")) {
                for (JsonElement v : list(attr, "values")) {
                    valueNames.put(num(v, "id"), new String[]{str(attr, "name"), str(v, "name")});
                }
            }
            for (JsonElement sku : list(spu, "skus")) {
                skus.put(str(sku, "sku_code"), sku.getAsJsonObject());
                skuSpu.put(str(sku, "sku_code"), spu);
            }
        }
        for (Map.Entry<String, JsonElement> w : seed.getAsJsonObject("hot_words").entrySet()) {
            words.put(w.getKey(), w.getValue().getAsInt());
        }
    }

    Object call(String route, Req r) {
        Route h = routes.get(route);
        if (h == null) {
            throw new Fail("404", "接口不存在");
        }
        return h.run(r);
    }

    private void on(String path, Route h) {
        routes.put(path, h);
    }

    private void routes() {
        // ---- login and IM
        on("auth/loginCode", r -> {
            String phone = r.s("telephone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw fail("请输入正确的手机号");
            }
            String code = String.format("%06d", random.nextInt(1_000_000));
            sms.put(phone, code);
            System.out.println("[sms] " + phone + " 验证码 " + code);
            return null;
        });
        on("auth/login", r -> {
            String phone = r.s("telephone"), code = r.s("code");
            if (phone == null || code == null || !code.equals(sms.get(phone))) {
                throw new Fail("10001", "验证码错误");
            }
            sms.remove(phone);
            User u = userFor(phone);
            String invite = r.s("i_code");
            if (u.kaCode.isEmpty() && invite != null) {
                u.kaCode = invite.trim();
            }
            return login(u);
        });
        on("auth/shanyan/login", r -> {
            String token = r.s("token");
            if (token == null || !token.matches("sy-\\d{11}")) {
                throw fail("一键登录失败，请使用验证码登录");
            }
            return login(userFor(token.substring(3)));
        });
        on("auth/login/echo", r -> {
            User u = phones.get(r.q("telephone"));
            return m("ka_code", u == null ? "" : u.kaCode);
        });
        on("auth/logout", r -> {
            if (r.token != null) {
                tokens.remove(r.token);
            }
            return null;
        });
        on("cs/userSig", r -> {
            User u = me(r);
            String id = "u-" + u.id;
            return m("userId", id, "userSig", userSig(id), "userInfo", m("nick_name", u.nick, "avatar_url", abs(u.avatar)));
        });
        on("cs/merchantId", r -> {
            JsonObject merchant = merchants.get(r.q("merchant_code"));
            if (merchant == null) {
                throw new Fail("404", "商家不存在");
            }
            return m("merchantId", str(merchant, "im_id"));
        });

        // ---- mine: profile, upload, QR code, wallet
        Route profile = r -> {
            User u = me(r);
            return m("member_id", String.valueOf(u.id), "member_code", u.memberCode, "nick_name", u.nick,
                    "description", u.description, "telephone", u.phone, "gender", u.gender, "avatar_url", abs(u.avatar),
                    "collect", String.valueOf(u.collects.size()), "view", String.valueOf(u.views.size()),
                    "roles", u.roles);
        };
        on("mine/base/info", profile);
        on("mine/userInfo", profile);
        on("mine/userInfo/update", r -> {
            User u = me(r);
            String nick = r.s("nick_name"), avatar = r.s("avatar_url");
            if (nick != null) {
                if (nick.trim().length() < 2 || nick.trim().length() > 20) {
                    throw fail("昵称需为2-20个字");
                }
                u.nick = nick.trim();
            }
            if (avatar != null && !avatar.isEmpty()) {
                u.avatar = avatar.startsWith(server.url()) ? avatar.substring(server.url().length()) : avatar;
            }
            if (r.s("description") != null) {
                u.description = r.s("description");
            }
            u.gender = r.i("gender", u.gender);
            return null;
        });
        on("upload/image", r -> {
            if (r.file == null || r.file.length == 0) {
                throw fail("请选择图片");
            }
            String ext = r.fileName.matches(".*\\.[A-Za-z]{3,4}") ? r.fileName.substring(r.fileName.lastIndexOf('.')) : ".jpg";
            String name = hex(8) + ext.toLowerCase();
            uploads.put(name, r.file);
            return m("url", abs("/files/uploads/" + name));
        });
        on("mine/qrcode", r -> {
            User u = me(r);
            String link = abs(str(seed, "invite_path") + u.memberCode);
            return m("nick_name", u.nick, "member_code", u.memberCode, "avatar_url", abs(u.avatar), "share_url", link,
                    "qrcode_base64", "data:image/png;base64," + Base64.getEncoder().encodeToString(BackendServer.qrPng(link)));
        });
        on("mine/bindMember/shape", r -> m("isRecommendationOfficer", me(r).officer));
        on("mine/wallet/info", r -> {
            User u = me(r);
            return m("balance", fmt(u.balance), "coin", fmt(u.coins));
        });
        on("mine/wallet/account/info", r -> {
            User u = me(r);
            JsonObject account = u.account.deepCopy();
            account.addProperty("phone_number", u.phone);
            return account;
        });
        on("mine/wallet/bankCard/list", r -> me(r).bankCards);

        // ---- home, categories, ads
        on("home/banner/list", r -> banners(list(seed, "banners")));
        on("base/ad", r -> banners(list(seed.getAsJsonObject("ads"), r.q("t"))));
        on("home/function/structure/list", r -> map(list(seed, "zones"), z -> m("structure", str(z, "structure"),
                "functions", map(list(z, "functions"), col -> map(col.getAsJsonArray(), f -> m("name", str(f, "name"),
                        "image_url", abs(str(f, "image")), "h5_url", str(f, "h5_url"), "redirect_type", str(f, "redirect_type"),
                        "function_code", str(f, "function_code"), "path_url", str(f, "path_url")))))));
        on("home/function/recommend/list", r -> map(list(seed, "recommend_zones"), z -> m("name", str(z, "name"),
                "image_url1", abs(str(z, "image")), "background_url", abs(str(z, "background")),
                "redirect_type", str(z, "redirect_type"), "path_url", str(z, "path_url"), "h5_url", str(z, "h5_url"))));
        on("home/l1/commodity/list", r -> map(list(seed, "categories"),
                c -> m("name", str(c, "name"), "icon_url", abs(str(c, "icon")), "l1_code", str(c, "l1_code"))));
        on("home/recommend/spu/list", r -> {
            String l1 = r.q("l1");
            List<JsonObject> all = shelf();
            all.removeIf(spu -> l1 != null && !l1.isEmpty() && !l1.equals(str(l3Path.get(str(spu, "l3"))[0], "l1_code")));
            return items(page(all, r.qi("page_num", 1), r.qi("page_size", 20)), who(r));
        });
        on("commodity/level1/list", r -> map(list(seed, "categories"),
                c -> m("name", str(c, "name"), "l1_code", str(c, "l1_code"))));
        on("commodity/level1/children", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement l1 : list(seed, "categories")) {
                if (str(l1, "l1_code").equals(r.q("l1"))) {
                    list(l1, "children").forEach(l2 -> out.add(secondClass(l1, l2)));
                }
            }
            return out;
        });
        on("commodity/recommend/list", r -> map(popularClasses(1, 3), l2 -> secondClass(parentOf(l2), l2)));
        on("commodity/recommend/list/forHomeSearch", r -> map(popularClasses(2, 8), this::thirdClass));
        on("base/pcas/info", r -> regions(list(seed, "regions")));

        // ---- search
        on("search/home/search", r -> {
            String content = r.s("content") == null ? "" : r.s("content").trim();
            int page = r.i("page_num", 1);
            User u = who(r);
            if (!content.isEmpty() && page <= 1) {
                words.merge(content, 1, Integer::sum);
                if (u != null) {
                    u.searches.remove(content);
                    u.searches.addFirst(content);
                    if (u.searches.size() > 20) {
                        u.searches.removeLast();
                    }
                }
            }
            List<JsonObject> hits = shelf();
            hits.removeIf(spu -> !matches(spu, content));
            String order = String.valueOf(r.s("order"));
            Comparator<JsonObject> byPrice = Comparator.comparing(spu -> price(defaultSku(spu), null));
            if (order.equals("002")) {
                hits.sort(byPrice);
            } else if (order.equals("003")) {
                hits.sort(byPrice.reversed());
            } else if (order.equals("004")) {
                hits.sort(Comparator.comparing((JsonObject spu) -> num(spu, "sales")).reversed());
            }
            return items(page(hits, page, r.i("page_size", 20)), u);
        });
        on("search/home/records", r -> {
            User u = who(r);
            return u == null ? List.of() : new ArrayList<>(u.searches);
        });
        on("search/home/records/clear", r -> {
            User u = who(r);
            if (u != null) {
                u.searches.clear();
            }
            return null;
        });
        on("search/home/recommend", r -> hotWords(8));
        on("search/home/theTopWords", r -> {
            List<String> top = hotWords(1);
            return m("content", top.isEmpty() ? "" : top.get(0), "count", top.isEmpty() ? 0 : words.get(top.get(0)));
        });

        // ---- goods detail chain
        on("spu/recommend/info/base", this::goodsInfo);
        on("spu/recommend/info/detail", r -> {
            JsonObject spu = spus.get(r.q("spu_code"));
            return m("detail_type", "image", "detail_content", absList(spu, "detail"), "service_type", "image",
                    "service_content", absList(spu, "service"), "spec_type", "image", "spec_content", absList(spu, "spec"));
        });
        on("spu/discuss/count", r -> {
            JsonObject spu = spus.get(r.q("spu_code"));
            return m("count", spu == null ? 0 : num(spu, "reviews"));
        });
        on("spu/recommend/info/fb/spus", r -> map(list(spus.get(r.q("spu_code")), "parity"),
                p -> m("logo_url", abs(str(p, "logo")), "fb_spu_url", abs(str(p, "url")))));
        on("spu/recommend/info/sms", r -> {
            // other goods of the same merchant
            JsonObject spu = spus.get(r.q("spu_code"));
            List<JsonObject> same = shelf();
            same.removeIf(o -> spu == null || o == spu || !str(o, "merchant").equals(str(spu, "merchant")));
            return items(same, who(r));
        });
        on("mine/guessYouLove", r -> {
            // the most popular goods
            List<JsonObject> all = shelf();
            all.sort(Comparator.comparing((JsonObject spu) -> num(spu, "pv") + num(spu, "sales")).reversed());
            return items(all.subList(0, Math.min(10, all.size())), who(r));
        });
        on("spu/recommend/attribute/info", this::specList);
        on("spu/recommend/sku/info", this::specInfo);
        on("home/checkIsMarketable", r -> {
            JsonObject spu = spus.get(r.s("spu_code"));
            String sku = r.s("sku_code");
            boolean ok = spu != null && onShelf(spu) && (sku == null || spu == skuSpu.get(sku))
                    && (!"seckill".equals(str(spu, "type")) || leftTs(spu) > 0 && num(act(spu), "left_num") > 0);
            return m("isMarketable", ok ? 1 : -1);
        });
        on("xinrengou/isShowXinrengou", r -> {
            User u = who(r);
            return m("show", u == null || !u.xinrenUsed);
        });
        on("order/settle/seckill/leftNum", r -> {
            JsonObject spu = byActivity(r.q("kill_code"));
            return m("left_num", spu == null ? 0 : num(act(spu), "left_num"), "is_limit", limited(who(r), spu));
        });
        on("order/settle/seckill/isLimited", r -> m("is_limit", limited(me(r), byActivity(r.q("kill_code")))));
        on("groupSpu/group/info", r -> groupInfo(who(r), r.q("group_code")));
        on("groupSpu/group/shortSharePath/create", r -> {
            User u = me(r);
            Team t = teams.get(r.s("gsg_code"));
            if (t == null || !t.members.contains(u)) {
                throw fail("请先参团");
            }
            String code = hex(4).toUpperCase();
            shares.put(code, t.code);
            return m("share_path", "【拼团】" + str(spus.get(t.spu), "title") + " 还差" + (t.need - t.members.size())
                    + "人成团，复制本条口令打开APP一起拼 ￥" + code + "￥");
        });
        on("groupSpu/group/shortSharePath/read", r -> {
            String text = String.valueOf(r.s("short_path"));
            for (Map.Entry<String, String> share : shares.entrySet()) {
                if (text.contains(share.getKey())) {
                    Team t = teams.get(share.getValue());
                    User u = who(r);
                    if (u != null && !t.members.contains(u)) {
                        u.invites.put(t.groupCode, t.code);
                    }
                    Map<String, Object> item = item(spus.get(t.spu), u);
                    item.put("share", "Share");
                    return item;
                }
            }
            throw new Fail("404", "口令无效");
        });

        // ---- collections and browse history
        on("mine/spu/collect/isAdded", r -> {
            User u = who(r);
            return m("is_added", u != null && u.collects.containsKey(r.s("spu_code")));
        });
        on("mine/spu/collect/add", r -> {
            User u = me(r);
            String code = r.s("spu_code");
            if (!spus.containsKey(code)) {
                throw fail("商品不存在");
            }
            u.collects.remove(code);
            u.collects.put(code, System.currentTimeMillis());
            return null;
        });
        on("mine/spu/collect/delete", r -> {
            me(r).collects.keySet().removeAll(codes(r, "spu_codes", "spu_code"));
            return null;
        });
        on("mine/spu/collect/clean", r -> {
            me(r).collects.clear();
            return null;
        });
        on("mine/spu/collect/search", r -> {
            User u = me(r);
            List<JsonObject> list = new ArrayList<>();
            u.collects.keySet().forEach(c -> list.add(0, spus.get(c)));
            String content = r.q("content") == null ? "" : r.q("content");
            list.removeIf(spu -> !str(spu, "title").contains(content));
            return items(page(list, r.qi("page_num", 1), r.qi("page_size", 20)), u);
        });
        on("mine/spu/view/search", r -> {
            User u = me(r);
            String content = r.q("content") == null ? "" : r.q("content");
            List<View> list = new ArrayList<>(u.views);
            Collections.reverse(list);
            list.removeIf(v -> !str(spus.get(v.spu), "title").contains(content));
            Map<String, List<Object>> byDate = new LinkedHashMap<>();
            for (View v : page(list, r.qi("page_num", 1), r.qi("page_size", 20))) {
                byDate.computeIfAbsent(day(v.time), d -> new ArrayList<>()).add(item(spus.get(v.spu), u));
            }
            List<Object> out = new ArrayList<>();
            byDate.forEach((date, goods) -> out.add(m("date", date, "list", goods)));
            return out;
        });
        on("mine/spu/view/delete", r -> {
            Set<String> gone = codes(r, "spu_codes", "spu_code");
            me(r).views.removeIf(v -> gone.contains(v.spu));
            return null;
        });
        on("mine/spu/view/clean", r -> {
            me(r).views.clear();
            return null;
        });

        // ---- cart
        on("cart/list", r -> {
            User u = me(r);
            Map<String, List<Object>> byMerchant = new LinkedHashMap<>();
            for (Line line : u.cart.values()) {
                JsonObject spu = skuSpu.get(line.sku);
                byMerchant.computeIfAbsent(str(spu, "merchant"), k -> new ArrayList<>()).add(cartItem(line, u));
            }
            List<Object> out = new ArrayList<>();
            byMerchant.forEach((code, goods) -> out.add(m("merchant_info",
                    m("name", str(merchants.get(code), "name"), "merchant_code", code), "list", goods)));
            return out;
        });
        on("cart/add", r -> {
            User u = me(r);
            JsonObject sku = sku(r.s("sku_code"));
            Line line = u.cart.get(r.s("sku_code"));
            int total = (line == null ? 0 : line.count) + r.i("sku_count", 1);
            checkCount(sku, total);
            if (line == null) {
                line = new Line();
                line.sku = r.s("sku_code");
                line.type = r.s("spu_type") == null ? "default" : r.s("spu_type");
                u.cart.put(line.sku, line);
            }
            line.count = total;
            return null;
        });
        on("cart/delete", r -> {
            User u = me(r);
            Line line = u.cart.get(r.s("sku_code"));
            if (line == null) {
                throw fail("购物车中没有该商品");
            }
            line.count -= r.i("sku_count", 1);
            if (line.count <= 0) {
                u.cart.remove(line.sku);
            }
            return null;
        });
        on("cart/changeNum", r -> {
            User u = me(r);
            Line line = u.cart.get(r.s("sku_code"));
            if (line == null) {
                throw fail("购物车中没有该商品");
            }
            int count = r.i("sku_count", line.count);
            checkCount(sku(line.sku), count);
            line.count = count;
            return null;
        });
        on("cart/manager/delete", r -> {
            me(r).cart.keySet().removeAll(codes(r, "sku_codes", "sku_code"));
            return null;
        });
        on("cart/total/amount", r -> {
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement e : r.arr("skus")) {
                JsonObject sku = skus.get(str(e, "sku_code"));
                if (sku != null) {
                    total = total.add(price(sku, str(e, "spu_type")).multiply(BigDecimal.valueOf(num(e, "sku_count"))));
                }
            }
            return m("total_amount", fmt(total));
        });

        // ---- addresses
        on("mine/address/get", r -> {
            List<Map<String, Object>> list = addresses(me(r));
            return list.isEmpty() ? m() : list.get(0);
        });
        on("mine/address/list", r -> addresses(me(r)));
        on("mine/address/add", r -> {
            User u = me(r);
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("address_id", String.valueOf(1000 + ++addressSeq));
            a.put("is_default", 0);
            fillAddress(a, r);
            u.addresses.add(a);
            fixDefault(u, a);
            return null;
        });
        on("mine/address/update", r -> {
            User u = me(r);
            Map<String, Object> a = address(u, r.s("address_id"));
            fillAddress(a, r);
            fixDefault(u, a);
            return null;
        });
        on("mine/address/delete", r -> {
            User u = me(r);
            u.addresses.remove(address(u, r.s("address_id")));
            fixDefault(u, null);
            return null;
        });

        // ---- settlement and orders
        on("order/settle/account/direct", this::settle);
        on("order/settle/account/direct/seckill", this::settle);
        on("order/settle/account/direct/group", this::settle);
        on("order/settle/account/cart", this::settle);
        on("order/settle/isFreightAvail", r -> {
            Map<JsonObject, Boolean> seen = new LinkedHashMap<>();
            for (JsonElement info : r.arr("skus_info")) {
                for (String code : obj(info, "skus").keySet()) {
                    JsonObject spu = skuSpu.get(code);
                    if (spu != null) {
                        seen.put(spu, denied(spu, r.s("pcas")));
                    }
                }
            }
            List<Object> out = new ArrayList<>();
            seen.forEach((spu, deny) -> out.add(m("spu_code", str(spu, "spu_code"), "spu_name", str(spu, "title"),
                    "is_deny", deny, "deny_info", deny ? "该地区暂不支持配送" : "")));
            return out;
        });
        on("order/settle/account/availCoins", r -> {
            User u = me(r);
            boolean allowed = r.arr("spuList").size() > 0;
            for (JsonElement e : r.arr("spuList")) {
                JsonObject spu = spus.get(str(e, "spu_code"));
                allowed &= spu != null && spu.get("use_coin").getAsBoolean();
            }
            return m("coins", u.coins.doubleValue(), "isAllowedUseCoin", allowed);
        });
        on("order/settle/account/availGiftCards", r -> {
            User u = me(r);
            for (JsonElement code : r.arr("spu_codes")) {
                if ("yang-tao-fu".equals(str(spus.get(code.getAsString()), "type"))) {
                    return List.of();   // coin-only goods take no gift card
                }
            }
            List<Object> out = new ArrayList<>();
            u.cards.stream().filter(c -> c.balance.signum() > 0).forEach(c -> out.add(m("gc_code", c.code,
                    "name", c.name, "balance", fmt(c.balance), "expire_date", c.expire)));
            return out;
        });
        on("order/settle/account/getTotalAmount", r -> {
            User u = me(r);
            BigDecimal total = r.d("total_price").add(r.d("total_freight"));
            BigDecimal c = r.i("is_use_c", -1) == 1 ? min(r.d("total_c"), u.coins, total) : BigDecimal.ZERO;
            BigDecimal g = r.i("is_use_g", -1) == 1 ? min(r.d("total_g"), total.subtract(c)) : BigDecimal.ZERO;
            return m("c", fmt(c), "g", fmt(g), "c2m", fmt(c), "g2m", fmt(g), "total", fmt(total.subtract(c).subtract(g)));
        });
        on("order/submit", this::submit);
        on("offlineMerchantPay/paySuccess", r -> payResult(r, "paid"));
        on("offlineMerchantPay/payFail", r -> payResult(r, "failed"));

        // ---- video
        on("kankan/tabs/list", r -> map(list(seed, "video_tabs"), t -> m("label", str(t, "label"), "value", str(t, "value"))));
        on("kankan/video/list", r -> {
            String tab = r.q("c");
            List<JsonObject> list = videoGoods();
            list.removeIf(spu -> tab != null && !tab.equals("0") && !tab.equals(str(obj(spu, "video"), "tab")));
            return items(page(list, r.qi("page_num", 1), r.qi("page_size", 20)), who(r));
        });
        on("kankan/video/detailAndOthers", r -> {
            // with spu_code: that video first, then the others; without: the next turn of the feed
            List<JsonObject> list = videoGoods();
            JsonObject first = spus.get(r.q("spu_code"));
            if (first != null && list.remove(first)) {
                list.add(0, first);
            } else if (!list.isEmpty()) {
                Collections.rotate(list, -(++rotation % list.size()));
            }
            return items(list, who(r));
        });

        // ---- misc
        on("base/apk/version", r -> {
            JsonObject v = seed.getAsJsonObject("version");
            boolean older = r.i("version_code", 0) < num(v, "version_code");
            // the download url is named only when the app is older
            return m("version_code", num(v, "version_code"), "version_name", str(v, "version_name"),
                    "description", str(v, "content"), "url", older ? abs(str(v, "apk")) : "", "is_force", num(v, "is_force"), "is_update", older ? 1 : 0);
        });
    }

    // ================= users and tokens

    private User who(Req r) {
        return r.token == null ? null : tokens.get(r.token);
    }

    private User me(Req r) {
        User u = who(r);
        if (u == null) {
            throw new Fail("401", "请先登录");
        }
        return u;
    }

    private User userFor(String phone) {
        return phones.computeIfAbsent(phone, p -> {
            User u = new User();
            u.id = ++userSeq;
            u.phone = p;
            u.memberCode = "MB" + (100000 + u.id);
            u.nick = "用户" + p.substring(p.length() - 4);
            u.avatar = "/files/img/avatar-default.png";
            JsonObject start = seed.getAsJsonObject("new_user");
            // a user the seed holds keeps its own nick, roles, officer state, e-account and bank cards
            JsonObject own = list(seed, "users").asList().stream().map(JsonElement::getAsJsonObject)
                    .filter(e -> p.equals(str(e, "telephone"))).findFirst().orElse(start);
            if (own.has("nick_name")) {
                u.nick = str(own, "nick_name");
            }
            u.roles = obj(own, "roles");
            u.officer = str(own, "officer");
            u.account = obj(own, "account");
            u.bankCards = list(own, "bank_cards");
            u.coins = money(str(start, "coins"));
            u.balance = money(str(start, "balance"));
            for (JsonElement e : list(start, "cards")) {
                Card c = new Card();
                c.code = "GC" + hex(5).toUpperCase();
                c.name = str(e, "name");
                c.balance = money(str(e, "balance"));
                c.expire = LocalDate.now().plusDays(num(e, "days")).toString();
                u.cards.add(c);
            }
            return u;
        });
    }

    private Map<String, Object> login(User u) {
        String token = hex(16);
        tokens.put(token, u);
        return m("token", token, "member_id", String.valueOf(u.id), "member_code", u.memberCode,
                "nick_name", u.nick, "avatar_url", abs(u.avatar), "telephone", u.phone);
    }

    /** IM user signature: expiry and an HMAC-SHA256 of id and expiry under this server's key. */
    private String userSig(String id) {
        try {
            long expiry = System.currentTimeMillis() / 1000 + 7 * 86400;
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(sigKey, "HmacSHA256"));
            byte[] sig = mac.doFinal((id + ":" + expiry).getBytes(StandardCharsets.UTF_8));
            return expiry + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(sig);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ================= goods

    private List<JsonObject> shelf() {
        List<JsonObject> out = new ArrayList<>();
        spus.values().stream().filter(this::onShelf).forEach(out::add);
        return out;
    }

    private List<JsonObject> videoGoods() {
        List<JsonObject> out = shelf();
        out.removeIf(spu -> obj(spu, "video") == null);
        return out;
    }

    private boolean onShelf(JsonObject spu) {
        return !spu.has("marketable") || spu.get("marketable").getAsBoolean();
    }

    private JsonObject act(JsonObject spu) {
        return obj(spu, "act");
    }

    private JsonObject byActivity(String code) {
        return spus.values().stream().filter(spu -> act(spu) != null && code != null && code.equals(str(act(spu), "code")))
                .findFirst().orElse(null);
    }

    private JsonObject sku(String code) {
        JsonObject sku = code == null ? null : skus.get(code);
        if (sku == null) {
            throw fail("商品不存在");
        }
        return sku;
    }

    private JsonObject defaultSku(JsonObject spu) {
        for (JsonElement sku : list(spu, "skus")) {
            if (num(sku, "stock") > 0) {
                return sku.getAsJsonObject();
            }
        }
        return list(spu, "skus").get(0).getAsJsonObject();
    }

    /** "cart" (sent by a cart order's submit) is the plain price. */
    private static String norm(String type) {
        return type == null ? null : type.equals("cart") ? "default" : type;
    }

    /** The activity price when the type is the spu's own activity (null = the spu's type), else the sku price. */
    private BigDecimal price(JsonObject sku, String type) {
        JsonObject spu = skuSpu.get(str(sku, "sku_code"));
        String t = type == null ? str(spu, "type") : norm(type);
        return act(spu) != null && t.equals(str(spu, "type")) ? money(str(act(spu), "price")) : money(str(sku, "price"));
    }

    /** The struck-through price: the sku's list price for plain goods, its normal price for activity goods. */
    private String priceWas(JsonObject spu, JsonObject sku) {
        return act(spu) == null ? fmt(money(str(sku, "price_was"))) : fmt(money(str(sku, "price")));
    }

    /** Seconds left of the spu's activity (-1 once over); 0 for plain goods. */
    private int leftTs(JsonObject spu) {
        if (act(spu) == null) {
            return 0;
        }
        long left = (base + num(act(spu), "ends_h") * 3_600_000L - System.currentTimeMillis()) / 1000;
        return left > 0 ? (int) left : -1;
    }

    private boolean limited(User u, JsonObject spu) {
        return u != null && spu != null && act(spu) != null && act(spu).has("limit")
                && u.killBought.getOrDefault(str(act(spu), "code"), 0) >= num(act(spu), "limit");
    }

    /** The classes of a level (0 to 2) whose goods have the most page views, at most n. */
    private List<JsonObject> popularClasses(int level, int n) {
        Map<JsonObject, Integer> score = new LinkedHashMap<>();
        shelf().forEach(spu -> score.merge(l3Path.get(str(spu, "l3"))[level], num(spu, "pv"), Integer::sum));
        List<JsonObject> ranked = new ArrayList<>(score.keySet());
        ranked.sort(Comparator.comparing(score::get).reversed());
        return ranked.subList(0, Math.min(n, ranked.size()));
    }

    /** The seed's length in seconds of the video served at path, 0 for none. */
    int videoSeconds(String path) {
        return spus.values().stream().map(spu -> obj(spu, "video")).filter(v -> v != null && path.equals(str(v, "url")))
                .mapToInt(v -> num(v, "duration")).findFirst().orElse(0);
    }

    private JsonObject parentOf(JsonObject l2) {
        return l3Path.values().stream().filter(p -> p[1] == l2).findFirst().orElseThrow()[0];
    }

    private boolean matches(JsonObject spu, String content) {
        if (content.isEmpty()) {
            return true;
        }
        String c = content.toLowerCase();
        StringBuilder text = new StringBuilder(str(spu, "title"));
        list(spu, "tags").forEach(t -> text.append(' ').append(t.getAsString()));
        JsonObject[] path = l3Path.get(str(spu, "l3"));
        text.append(' ').append(str(path[0], "name")).append(' ').append(str(path[1], "name")).append(' ').append(str(path[2], "label"));
        return text.toString().toLowerCase().contains(c);
    }

    private List<String> hotWords(int n) {
        List<String> all = new ArrayList<>(words.keySet());
        all.sort(Comparator.comparing(words::get).reversed());
        return all.subList(0, Math.min(n, all.size()));
    }

    private Map<String, Object> videoInfo(JsonObject spu) {
        JsonObject v = obj(spu, "video");
        if (v == null) {
            return m("video_url", "", "poster_url", abs(str(list(spu, "images").get(0), null)), "scale", "1:1", "duration", 0);
        }
        return m("video_url", abs(str(v, "url")), "poster_url", abs(str(v, "poster")), "scale", str(v, "scale"),
                "duration", num(v, "duration"));
    }

    private List<Object> attributes(JsonObject sku) {
        return map(list(sku, "values"), id -> {
            String[] names = valueNames.get(id.getAsInt());
            return m("name", names[0], "value", names[1], "value_id", id.getAsInt());
        });
    }

    private String skuName(JsonObject sku) {
        List<String> names = new ArrayList<>();
        list(sku, "values").forEach(id -> names.add(valueNames.get(id.getAsInt())[1]));
        return String.join(";", names);
    }

    private String skuImage(JsonObject spu, JsonObject sku) {
        return abs(sku.has("image") ? str(sku, "image") : str(list(spu, "images").get(0), null));
    }

    /** A goods card (HomeGoodBean) for lists, with the spu's default sku. */
    private Map<String, Object> item(JsonObject spu, User u) {
        JsonObject sku = defaultSku(spu), act = act(spu), merchant = merchants.get(str(spu, "merchant"));
        String type = str(spu, "type"), price = fmt(price(sku, null));
        Map<String, Object> m = m("spu_code", str(spu, "spu_code"), "spu_type", type, "spu_title", str(spu, "title"),
                "spu_image", abs(str(list(spu, "images").get(0), null)), "price", price, "price_was", priceWas(spu, sku),
                "pv", String.valueOf(num(spu, "pv")), "merchant_name", str(merchant, "name"), "tags", strings(list(spu, "tags")),
                "sku_code", str(sku, "sku_code"), "sku_name", skuName(sku), "sku_image", skuImage(spu, sku), "sku_price", price,
                "sku_count", 1, "sku_attribute", attributes(sku), "min_once", str(spu, "min_once"), "max_once", str(spu, "max_once"),
                "is_coin", num(spu, "is_coin"), "coin_num", num(spu, "coin_num"), "is_available", onShelf(spu) && num(sku, "stock") > 0,
                "limit_num", act != null && act.has("limit") ? num(act, "limit") : 0, "is_limit", limited(u, spu) ? 1 : 0,
                "is_video_show", obj(spu, "video") != null, "video_info", videoInfo(spu));
        if (type.equals("seckill")) {
            m.put("seckill_code", str(act, "code"));
            m.put("kill_code", str(act, "code"));
        } else if (type.equals("group") || type.equals("groupBuy")) {
            m.put("group_code", str(act, "code"));
        }
        if (type.equals("groupBuy")) {
            m.put("group_buy_zone", str(act, "zone"));
            m.put("group_buy_class", str(act, "cls"));
        }
        return m;
    }

    private List<Object> items(List<JsonObject> spus, User u) {
        return map(spus, spu -> item(spu, u));
    }

    private Map<String, Object> cartItem(Line line, User u) {
        JsonObject sku = skus.get(line.sku), spu = skuSpu.get(line.sku);
        Map<String, Object> m = item(spu, u);
        BigDecimal price = price(sku, line.type);
        m.putAll(m("spu_type", line.type, "sku_code", line.sku, "sku_name", skuName(sku), "sku_image", skuImage(spu, sku),
                "sku_price", fmt(price), "price", fmt(price), "sku_count", line.count,
                "total_price", fmt(price.multiply(BigDecimal.valueOf(line.count))), "sku_attribute", attributes(sku),
                "is_available", onShelf(spu) && num(sku, "stock") >= line.count));
        return m;
    }

    private Object goodsInfo(Req r) {
        JsonObject spu = spus.get(r.q("spu_code"));
        if (spu == null) {
            return m("spu_type", "default", "video_info", m(), "spu_image", List.of(), "left_ts", -1, "is_marketable", -1,
                    "default_sku", m("attribute_values", List.of(), "price", "0.00"));
        }
        spu.addProperty("pv", num(spu, "pv") + 1);
        User u = who(r);
        if (u != null) {
            String today = day(System.currentTimeMillis());
            u.views.removeIf(v -> v.spu.equals(str(spu, "spu_code")) && day(v.time).equals(today));
            u.views.add(new View(str(spu, "spu_code"), System.currentTimeMillis()));
        }
        JsonObject sku = spu == skuSpu.get(r.q("sku_code")) ? skus.get(r.q("sku_code")) : defaultSku(spu);
        JsonObject act = act(spu), merchant = merchants.get(str(spu, "merchant")), brand = obj(spu, "brand");
        String type = str(spu, "type"), price = fmt(price(sku, null));
        List<Integer> values = new ArrayList<>();
        list(sku, "values").forEach(v -> values.add(v.getAsInt()));
        return m("spu_code", str(spu, "spu_code"), "spu_type", type, "spu_title", str(spu, "title"), "price", price,
                "price_was", priceWas(spu, sku), "pv", String.valueOf(num(spu, "pv")), "video_info", videoInfo(spu),
                "spu_image", absList(spu, "images"), "merchant_name", str(merchant, "name"), "merchant_code", str(spu, "merchant"),
                "service_info", str(spu, "service_info"), "left_ts", leftTs(spu), "is_marketable", onShelf(spu) ? 1 : -1,
                "brand_info", brand == null ? null : m("name", str(brand, "name"), "slogan", str(brand, "slogan"), "logo_url", abs(str(brand, "logo"))),
                "group_code", type.startsWith("group") ? str(act, "code") : null, "kill_code", type.equals("seckill") ? str(act, "code") : null,
                "default_sku", m("attribute_values", values, "price", price, "sku_code", str(sku, "sku_code")),
                "coin_num", num(spu, "coin_num"), "is_coin", num(spu, "is_coin"));
    }

    /** Attribute rows; in the last row a value is disabled when, with the earlier rows' picks, no sku in stock has it. */
    private Object specList(Req r) {
        JsonObject spu = spus.get(r.s("spu_code"));
        if (spu == null) {
            throw new Fail("404", "商品不存在");
        }
        Set<Integer> picked = new HashSet<>();
        r.arr("values").forEach(v -> picked.add((int) v.getAsDouble()));
        JsonArray attrs = list(spu, "attrs");
        Set<Integer> earlier = new HashSet<>();
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < attrs.size(); i++) {
            boolean last = i == attrs.size() - 1;
            List<Object> values = new ArrayList<>();
            for (JsonElement v : list(attrs.get(i), "values")) {
                int id = num(v, "id");
                boolean disable = last && list(spu, "skus").asList().stream().noneMatch(sku -> num(sku, "stock") > 0
                        && ids(sku).contains(id) && ids(sku).containsAll(earlier));
                values.add(m("value_id", id, "name", str(v, "name"), "is_disable", disable));
                if (!last && picked.contains(id)) {
                    earlier.add(id);
                }
            }
            rows.add(m("name", str(attrs.get(i), "name"), "values", values));
        }
        return rows;
    }

    private Object specInfo(Req r) {
        JsonObject spu = spus.get(r.s("spu_code"));
        Set<Integer> picked = new HashSet<>();
        r.arr("values").forEach(v -> picked.add((int) v.getAsDouble()));
        JsonObject sku = spu == null ? null : list(spu, "skus").asList().stream().filter(s -> ids(s).equals(picked))
                .map(JsonElement::getAsJsonObject).findFirst().orElse(null);
        if (sku == null) {
            return m("is_sku_exists", false, "min_once", "1", "max_once", "1");
        }
        JsonObject act = act(spu);
        return m("is_sku_exists", true, "sku_code", str(sku, "sku_code"), "price", fmt(price(sku, null)),
                "price_was", priceWas(spu, sku), "sku_image", skuImage(spu, sku), "name", skuName(sku),
                "coin_num", num(spu, "coin_num"), "is_coin", num(spu, "is_coin"), "stock", num(sku, "stock"),
                "limit_num", act != null && act.has("limit") ? num(act, "limit") : 0, "is_limit", limited(who(r), spu) ? 1 : 0,
                "min_once", str(spu, "min_once"), "max_once", str(spu, "max_once"));
    }

    private Set<Integer> ids(JsonElement sku) {
        Set<Integer> out = new HashSet<>();
        list(sku, "values").forEach(v -> out.add(v.getAsInt()));
        return out;
    }

    private Object groupInfo(User u, String groupCode) {
        JsonObject spu = byActivity(groupCode);
        if (spu == null) {
            throw new Fail("404", "拼团活动不存在");
        }
        Team team = null;
        for (Team t : teams.values()) {
            if (t.groupCode.equals(groupCode) && t.members.contains(u)) {
                team = t;
            }
        }
        boolean joined = team != null;
        if (!joined && u != null && teams.containsKey(u.invites.get(groupCode)) && open(teams.get(u.invites.get(groupCode)))) {
            team = teams.get(u.invites.get(groupCode));
        }
        if (team == null) {
            return m("gsg_code", "", "is_joined", false, "is_can_share", false, "left_ts", leftTs(spu),
                    "need_member_num", num(act(spu), "need"), "members", List.of());
        }
        List<String> avatars = new ArrayList<>();
        team.members.forEach(m -> avatars.add(abs(m.avatar)));
        return m("gsg_code", team.code, "is_joined", joined, "is_can_share", joined && open(team),
                "left_ts", (int) Math.max(0, (team.ends - System.currentTimeMillis()) / 1000),
                "need_member_num", Math.max(0, team.need - team.members.size()), "members", avatars);
    }

    private boolean open(Team t) {
        return t.members.size() < t.need && t.ends > System.currentTimeMillis();
    }

    /** Puts the buyer in the team they were invited to when it is still open, else in a new team they lead. */
    private void joinTeam(User u, JsonObject spu) {
        JsonObject act = act(spu);
        Team t = teams.get(u.invites.remove(str(act, "code")));
        if (t == null || !open(t)) {
            t = new Team();
            t.code = "GS" + (1000 + ++teamSeq);
            t.groupCode = str(act, "code");
            t.spu = str(spu, "spu_code");
            t.need = num(act, "need");
            t.ends = Math.min(System.currentTimeMillis() + num(act, "team_h") * 3_600_000L, base + num(act, "ends_h") * 3_600_000L);
            teams.put(t.code, t);
        }
        if (!t.members.contains(u)) {
            t.members.add(u);
        }
    }

    // ================= cart, addresses

    private void checkCount(JsonObject sku, int count) {
        JsonObject spu = skuSpu.get(str(sku, "sku_code"));
        if (!onShelf(spu)) {
            throw fail("商品已下架");
        } else if (count < num(spu, "min_once")) {
            throw fail("该商品最小起购数量为" + num(spu, "min_once") + "件");
        } else if (count > num(spu, "max_once")) {
            throw fail("该商品最大购买数量为" + num(spu, "max_once") + "件");
        } else if (count > num(sku, "stock")) {
            throw fail("库存不足");
        }
    }

    /** The default address first, then the newest. */
    private List<Map<String, Object>> addresses(User u) {
        List<Map<String, Object>> list = new ArrayList<>(u.addresses);
        Collections.reverse(list);
        list.sort(Comparator.comparing(a -> -(int) a.get("is_default")));
        return list;
    }

    private Map<String, Object> address(User u, String id) {
        return u.addresses.stream().filter(a -> a.get("address_id").equals(id)).findFirst()
                .orElseThrow(() -> fail("收货地址不存在"));
    }

    private void fillAddress(Map<String, Object> a, Req r) {
        for (String key : List.of("name", "phone_num", "pcas", "address", "tag")) {
            if (r.s(key) != null) {
                a.put(key, r.s(key).trim());
            }
        }
        for (String key : List.of("name", "phone_num", "pcas", "address")) {
            if (a.get(key) == null || a.get(key).toString().isEmpty()) {
                throw fail("请填写完整的收货信息");
            }
        }
        a.putIfAbsent("tag", "");
        a.put("is_default", r.i("is_default", (int) a.get("is_default")) == 1 ? 1 : 0);
    }

    /** Exactly one default: the chosen one if it asks to be, else the one there is, else the oldest. */
    private void fixDefault(User u, Map<String, Object> chosen) {
        if (chosen != null && (int) chosen.get("is_default") == 1) {
            u.addresses.forEach(a -> a.put("is_default", a == chosen ? 1 : 0));
        }
        if (!u.addresses.isEmpty() && u.addresses.stream().noneMatch(a -> (int) a.get("is_default") == 1)) {
            u.addresses.get(0).put("is_default", 1);
        }
    }

    private boolean denied(JsonObject spu, String pcas) {
        JsonObject merchant = merchants.get(str(spu, "merchant"));
        return pcas != null && list(obj(merchant, "freight"), "deny").asList().stream()
                .anyMatch(p -> pcas.trim().startsWith(p.getAsString()));
    }

    private BigDecimal freight(String merchantCode, BigDecimal subtotal) {
        JsonObject rule = obj(merchants.get(merchantCode), "freight");
        return subtotal.compareTo(money(str(rule, "free_over"))) >= 0 ? BigDecimal.ZERO : money(str(rule, "fee"));
    }

    // ================= settlement and orders

    /** Checks one wanted line (shelf, count, stock, activity, per-user limits) and prices it. */
    private Item priced(String skuCode, int count, String type, User u) {
        JsonObject sku = sku(skuCode), spu = skuSpu.get(skuCode), act = act(spu);
        String t = type == null ? str(spu, "type") : norm(type), title = str(spu, "title");
        if (!onShelf(spu)) {
            throw fail(title + " 已下架");
        } else if (count < num(spu, "min_once") || count > num(spu, "max_once")) {
            throw fail(title + " 购买数量需在" + num(spu, "min_once") + "-" + num(spu, "max_once") + "件之间");
        } else if (count > num(sku, "stock")) {
            throw fail(title + " 库存不足");
        }
        boolean special = act != null && t.equals(str(spu, "type"));
        if (special && leftTs(spu) < 0) {
            throw fail(title + " 活动已结束");
        } else if (special && t.equals("seckill") && count > num(act, "left_num")) {
            throw fail("商品已售罄");
        } else if (special && t.equals("seckill") && u.killBought.getOrDefault(str(act, "code"), 0) + count > num(act, "limit")) {
            throw fail("商品已达最大购买数量");
        } else if (special && t.equals("xinren-go") && (u.xinrenUsed || count > 1)) {
            throw fail("专区特惠商品限购一份");
        }
        return new Item(spu, sku, count, special ? t : "default", price(sku, special ? t : "default"));
    }

    private Object settle(Req r) {
        User u = me(r);
        List<Item> items = new ArrayList<>();
        for (JsonElement info : r.arr("skus_info")) {
            String type = str(info, "spu_type") != null ? str(info, "spu_type") : r.s("spu_type");
            for (Map.Entry<String, JsonElement> e : obj(info, "skus").entrySet()) {
                items.add(priced(e.getKey(), toInt(e.getValue().getAsString(), 0), type, u));
            }
        }
        if (items.isEmpty()) {
            throw fail("请选择商品");
        }
        Map<String, List<Item>> byMerchant = byMerchant(items);
        List<Object> stores = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO, freight = BigDecimal.ZERO;
        Set<String> spuCodes = new LinkedHashSet<>();
        for (Map.Entry<String, List<Item>> e : byMerchant.entrySet()) {
            BigDecimal sub = subtotal(e.getValue()), fee = freight(e.getKey(), sub);
            total = total.add(sub);
            freight = freight.add(fee);
            List<Object> lines = map(e.getValue(), it -> {
                spuCodes.add(str(it.spu, "spu_code"));
                return m("spu_code", str(it.spu, "spu_code"), "spu_type", it.type, "spu_title", str(it.spu, "title"),
                        "sku_code", str(it.sku, "sku_code"), "sku_count", it.count, "sku_image", skuImage(it.spu, it.sku),
                        "sku_price", fmt(it.price), "price", fmt(it.price), "sc_price", fmt(it.price.multiply(BigDecimal.valueOf(it.count))),
                        "scm_price", fmt(sub), "freight", fmt(fee), "status", 1, "is_marketable", 1, "attribute", attributes(it.sku));
            });
            stores.add(m("merchant_info", m("merchant_name", str(merchants.get(e.getKey()), "name"), "merchant_code", e.getKey()),
                    "list", lines));
        }
        return m("skus", stores, "total_info", m("total_price", fmt(total), "total_freight", fmt(freight)),
                "spu_codes", new ArrayList<>(spuCodes));
    }

    /** Re-prices the lines, takes coins and gift card, updates stock and activities, one order per merchant. */
    private Object submit(Req r) {
        User u = me(r);
        List<Item> items = new ArrayList<>();
        for (JsonElement store : r.arr("merchant_skus")) {
            for (JsonElement line : list(store, "list")) {
                String type = str(line, "spu_type") != null ? str(line, "spu_type") : r.s("spu_type");
                items.add(priced(str(line, "sku_code"), num(line, "sku_count"), type, u));
            }
        }
        if (items.isEmpty()) {
            throw fail("请选择商品");
        }
        Map<String, Object> address = u.addresses.stream().filter(a -> a.get("address_id").equals(r.s("address_id")))
                .findFirst().orElseThrow(() -> fail("请先选择收货地址"));
        if (items.stream().anyMatch(it -> denied(it.spu, (String) address.get("pcas")))) {
            throw fail("该地区不支持配送，请更换地址！");
        }
        Map<String, List<Item>> byMerchant = byMerchant(items);
        Map<String, BigDecimal> amounts = new LinkedHashMap<>();
        byMerchant.forEach((code, list) -> amounts.put(code, subtotal(list).add(freight(code, subtotal(list)))));
        BigDecimal total = amounts.values().stream().reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal coins = r.i("is_use_c", -1) == 1 ? min(r.d("total_c"), u.coins, total) : BigDecimal.ZERO;
        Card card = r.i("is_use_g", -1) != 1 ? null : u.cards.stream().filter(c -> c.code.equals(r.s("gc_code"))).findFirst()
                .orElseThrow(() -> fail("礼品卡不可用"));
        BigDecimal cardUse = card == null ? BigDecimal.ZERO : min(r.d("total_g"), card.balance, total.subtract(coins));
        if (items.stream().anyMatch(it -> it.type.equals("yang-tao-fu")) && total.compareTo(coins.add(cardUse)) > 0) {
            throw fail("央淘币余额不足，无法提交订单");
        }
        u.coins = u.coins.subtract(coins);
        if (card != null) {
            card.balance = card.balance.subtract(cardUse);
        }
        for (Item it : items) {
            it.sku.addProperty("stock", num(it.sku, "stock") - it.count);
            it.spu.addProperty("sales", num(it.spu, "sales") + it.count);
            JsonObject act = act(it.spu);
            if (it.type.equals("seckill")) {
                act.addProperty("left_num", num(act, "left_num") - it.count);
                u.killBought.merge(str(act, "code"), it.count, Integer::sum);
            } else if (it.type.equals("xinren-go")) {
                u.xinrenUsed = true;
            } else if (it.type.equals("group")) {
                joinTeam(u, it.spu);
            }
            if (r.i("is_cart", -1) == 1) {
                u.cart.remove(str(it.sku, "sku_code"));
            }
        }
        List<String> numbers = new ArrayList<>();
        byMerchant.keySet().forEach(code -> numbers.add("SO" + LocalDate.now().toString().replace("-", "")
                + String.format("%04d", ++orderSeq)));
        numbers.forEach(n -> payResults.put(n, "unpaid"));
        return m("orders", numbers);
    }

    /** WeChat's pay result for the orders that the pay page's params name ("orders": numbers joined by commas). */
    private Object payResult(Req r, String result) {
        List<String> numbers = List.of(String.valueOf(r.s("orders")).split(","));
        if (!payResults.keySet().containsAll(numbers)) {
            throw fail("订单不存在");
        }
        numbers.forEach(n -> payResults.put(n, result));
        return null;
    }

    private Map<String, List<Item>> byMerchant(List<Item> items) {
        Map<String, List<Item>> out = new LinkedHashMap<>();
        items.forEach(it -> out.computeIfAbsent(str(it.spu, "merchant"), k -> new ArrayList<>()).add(it));
        return out;
    }

    private static BigDecimal subtotal(List<Item> items) {
        return items.stream().map(it -> it.price.multiply(BigDecimal.valueOf(it.count))).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    // ================= seed-shaped lists

    private List<Object> banners(JsonArray list) {
        return map(list, b -> m("banner_id", str(b, "banner_id"), "ad_id", str(b, "ad_id"), "image_url", abs(str(b, "image")),
                "redirect_type", str(b, "redirect_type"), "content", strings(list(b, "content"))));
    }

    private Map<String, Object> secondClass(JsonElement l1, JsonElement l2) {
        return m("name", str(l2, "name"), "l1_code", str(l1, "l1_code"), "l2_code", str(l2, "l2_code"),
                "children", map(list(l2, "children"), this::thirdClass));
    }

    private Map<String, Object> thirdClass(JsonElement l3) {
        return m("label", str(l3, "label"), "value", str(l3, "value"), "icon_url", abs(str(l3, "icon")));
    }

    private List<Object> regions(JsonArray list) {
        return map(list, c -> m("label", str(c, "label"), "value", str(c, "value"), "children", regions(list(c, "children"))));
    }

    // ================= small utilities

    private String abs(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : server.url() + path;
    }

    private List<Object> absList(JsonObject o, String key) {
        return map(list(o, key), p -> abs(p.getAsString()));
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private static Fail fail(String msg) {
        return new Fail("400", msg);
    }

    private static String day(long millis) {
        return LocalDate.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).toString();
    }

    private static Set<String> codes(Req r, String listKey, String oneKey) {
        Set<String> out = new HashSet<>(strings(r.arr(listKey)));
        if (r.s(oneKey) != null) {
            out.add(r.s(oneKey));
        }
        return out;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static <T> List<Object> map(Iterable<T> in, Function<T, Object> f) {
        List<Object> out = new ArrayList<>();
        in.forEach(x -> out.add(f.apply(x)));
        return out;
    }

    private static <T> List<T> page(List<T> all, int num, int size) {
        int from = Math.max(0, (num - 1) * Math.max(size, 1));
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + Math.max(size, 1)));
    }

    /** A string value (numbers as text) of o[key], or of o itself when key is null; null when absent. */
    static String str(JsonElement o, String key) {
        JsonElement e = key == null ? o : o == null || !o.isJsonObject() ? null : o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static int num(JsonElement o, String key) {
        return toInt(str(o, key), 0);
    }

    static JsonObject obj(JsonElement o, String key) {
        JsonElement e = o == null || !o.isJsonObject() ? null : o.getAsJsonObject().get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray list(JsonElement o, String key) {
        JsonElement e = o == null || !o.isJsonObject() ? null : o.getAsJsonObject().get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsString()));
        return out;
    }

    static int toInt(String s, int def) {
        try {
            return s == null ? def : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static BigDecimal money(String s) {
        try {
            return s == null ? BigDecimal.ZERO : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String fmt(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal min(BigDecimal... values) {
        BigDecimal out = values[0];
        for (BigDecimal v : values) {
            out = out.min(v);
        }
        return out.max(BigDecimal.ZERO);
    }
}
