// Replacement of the app's backend (mapi) for running and testing: in-memory state seeded from mapi-data.json and the logic of each path.
package mapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.*;
import java.util.regex.Pattern;

class MapiState {

    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One call: normalised path, form fields, uploaded file, the session's user. */
    static class Req {
        final String path;
        final Map<String, String> params = new HashMap<>();
        Integer userId;
        byte[] upload;

        Req(String path) {
            this.path = path;
        }

        String str(String name) {
            String v = params.get(name);
            return v == null || v.trim().isEmpty() ? null : v;
        }

        String need(String name, String message) {
            if (str(name) == null) throw new Fail(1001, message);
            return str(name);
        }

        int num(String name, int def) {
            return str(name) == null ? def : ids(name).get(0);
        }

        List<String> strs(String name) {
            List<String> list = new ArrayList<>();
            String v = str(name);
            for (String s : v == null ? new String[0] : v.split(",")) if (!s.trim().isEmpty()) list.add(s.trim());
            return list;
        }

        List<Integer> ids(String name) {
            List<Integer> list = new ArrayList<>();
            try {
                for (String s : strs(name)) list.add(Integer.valueOf(s));
            } catch (NumberFormatException e) {
                throw new Fail(1001, "参数格式错误：" + name);
            }
            return list;
        }
    }

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final Pattern IDCARD = Pattern.compile("\\d{17}[\\dXx]");
    private static final long SMS_TTL = 10 * 60 * 1000L;

    private final String baseUrl;
    private final SecureRandom random = new SecureRandom();
    private final JSONObject seed;
    private final List<JSONObject> users, codes, addresses, coupons, brands, comments, orders = new ArrayList<>();
    private final Map<String, JSONObject> products = new LinkedHashMap<>();
    private final Map<Integer, JSONObject[]> skus = new HashMap<>();
    private final Map<Integer, JSONObject> regions = new HashMap<>();
    private final Map<Integer, Integer> regionParents = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    /** mobile -> {purpose, code, expiry} */
    private final Map<String, String[]> sms = new HashMap<>();
    private final Map<Integer, List<JSONObject>> carts = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    private int nextUser, nextAddr, nextComment, nextOrder = 10001;

    MapiState(String baseUrl) {
        this.baseUrl = baseUrl;
        try {
            InputStream in = MapiState.class.getClassLoader().getResourceAsStream("mapi-data.json");
            if (in == null) in = new FileInputStream("stubs/server/mapi-data.json");
            seed = JSON.parseObject(new String(MapiServer.readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
            in.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        users = list("users");
        codes = list("inviteCodes");
        addresses = list("addresses");
        coupons = list("coupons");
        brands = list("brands");
        comments = list("comments");
        for (JSONObject p : list("items")) {
            products.put(p.getString("style"), p);
            JSONArray images = p.getJSONArray("images"), styles = new JSONArray();
            for (Object o : p.getJSONArray("styles")) {
                // [itemId, colour, size, price] or, sold out, [itemId, colour, size, price, false]
                JSONArray a = (JSONArray) o;
                JSONObject s = obj("itemId", a.get(0), "color", a.get(1), "size", a.get(2), "price", a.get(3),
                        "sale", a.size() < 5 || a.getBooleanValue(4), "image", images.get(styles.size() % images.size()));
                styles.add(s);
                skus.put(s.getInteger("itemId"), new JSONObject[]{p, s});
            }
            p.put("styles", styles);
        }
        indexRegions(seed.getJSONArray("regions"), 0);
        nextUser = maxId(users) + 1;
        nextAddr = maxId(addresses) + 1;
        nextComment = maxId(comments) + 1;
    }

    Object call(Req r) {
        Integer uid = r.userId;
        switch (r.path) {
            case "/v1/user/login": return login(r);
            case "/v1/user/regist/sms": return sendSms("regist", r);
            case "/v1/user/regist/post": return regist(r);
            case "/v1/user/repass/sms": return sendSms("repass", r);
            case "/v1/user/repass/post": return repass(r);
            case "/v1/user/region/list": return regionList(r);
            case "/v1/user/addr/list": {
                JSONArray list = new JSONArray();
                for (JSONObject a : mine(addresses, uid)) list.add(addrResult(a));
                return list;
            }
            case "/v1/user/addr/add": return saveAddr(r, uid, null);
            case "/v1/user/addr/update": return saveAddr(r, uid, addr(uid, r.num("addrId", 0), 2004));
            case "/v1/user/addr/del": {
                JSONObject a = addr(uid, r.num("addrId", 0), 2004);
                addresses.remove(a);
                return addrResult(a);
            }
            case "/v1/user/coupon/list": return couponList(r, uid);
            case "/v1/user/code/list": {
                JSONArray list = new JSONArray();
                for (JSONObject c : codes)
                    if (c.getIntValue("owner") == uid) list.add(obj("code", c.get("code"), "enabled", c.get("used")));
                return list;
            }
            case "/v1/user/fav/list": {
                List<Object> list = new ArrayList<>();
                for (Object style : user(uid).getJSONArray("favs")) list.add(userItem(products.get(style)));
                return page(list, r.num("pageIndex", 1), r.num("pageSize", 8));
            }
            case "/v1/user/fav/add": {
                String style = r.need("style", "请选择商品");
                if (!products.containsKey(style)) throw new Fail(2001, "商品不存在");
                JSONArray favs = user(uid).getJSONArray("favs");
                favs.remove(style);
                favs.add(0, style);
                return obj("headImage", user(uid).get("headImage"), "style", style);
            }
            case "/v1/user/fav/del": {
                if (r.strs("styleIds").isEmpty()) throw new Fail(1001, "请选择要删除的商品");
                user(uid).getJSONArray("favs").removeAll(r.strs("styleIds"));
                return null;
            }
            case "/v1/user/brandFav/list": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject b : brands)
                    if (user(uid).getJSONArray("brandFavs").contains(b.getInteger("id"))) list.add(b);
                return letterMap(list);
            }
            case "/v1/user/brandFav/del": {
                if (r.ids("brandIds").isEmpty()) throw new Fail(1001, "请选择要删除的品牌");
                user(uid).getJSONArray("brandFavs").removeAll(r.ids("brandIds"));
                return null;
            }
            case "/v1/list/getTagList":
                return picks(list("tags"), "id", "name", "image");
            case "/v1/user/addUserTag": {
                if (r.ids("tags").isEmpty()) throw new Fail(1001, "请选择标签");
                for (Integer id : r.ids("tags"))
                    if (find(list("tags"), "id", id) == null) throw new Fail(1001, "标签不存在");
                user(uid).put("tags", new JSONArray(new ArrayList<Object>(r.ids("tags"))));
                return true;
            }
            case "/v1/user/upHeadImage": {
                if (r.upload == null || r.upload.length == 0) throw new Fail(1001, "请选择图片");
                String name = "head_" + uid + "_" + token(4) + ".jpg";
                uploads.put(name, r.upload);
                user(uid).put("headImage", baseUrl + "upload/" + name);
                return baseUrl + "upload/" + name;
            }
            case "/v1/user/itemMessage/add": return addMessage(r, uid);
            case "/v1/item/get": return item(r, uid);
            case "/":
            case "/v1/search/list":
            case "/v1/list/getList": return itemList(r);
            case "/v1/list/getBrandList": return letterMap(brands);
            case "/v1/list/getPriceList": return picks(list("prices"), "code", "message");
            case "/v1/list/getColorList": return picks(list("colors"), "name", "colorValue");
            case "/v1/item/message/list": {
                List<Object> list = new ArrayList<>();
                for (JSONObject m : messages(r.str("style"))) list.add(messageResult(m));
                return page(list, r.num("pageIndex", 1), r.num("pageSize", 20));
            }
            case "/v1/list/getRecommandList": return recommend(r.num("brandId", 0), r.num("num", 8));
            case "/v1/common/resource/get": {
                if (r.strs("locations").isEmpty()) throw new Fail(1001, "请指定资源位置");
                JSONObject map = new JSONObject(true);
                for (String location : r.strs("locations")) {
                    JSONArray list = seed.getJSONObject("resources").getJSONArray(location);
                    map.put(location, list == null ? new JSONArray() : list);
                }
                return map;
            }
            case "/v1/cart/get": return cartResult(cart(uid), selected(cart(uid)), null, defaultAddr(uid));
            case "/v1/cart/item/add": return addCart(uid, r.num("itemId", 0));
            case "/v1/cart/item/update": return updateCart(uid, r.num("itemId", 0), r.num("qty", -1));
            case "/v1/cart/item/del": return updateCart(uid, r.num("itemId", 0), 0);
            case "/v1/cart/calculate": return checkout(r, uid, false);
            case "/v1/cart/submit": return checkout(r, uid, true);
            case "/v1/pay/generateOrderPay": return orderPay(r, uid);
            default: throw new Fail(404, "接口不存在");
        }
    }

    Integer userOf(String userId, String session) {
        Integer id = session == null ? null : sessions.get(session);
        boolean otherUser = id != null && userId != null && !userId.isEmpty() && !userId.equals(id.toString());
        return otherUser ? null : id;
    }

    String lastSmsCode(String mobile) {
        return sms.containsKey(mobile) ? sms.get(mobile)[1] : null;
    }

    void setItemSale(int itemId, boolean sale) {
        skus.get(itemId)[1].put("sale", sale);
    }

    void setResources(String location, JSONArray list) {
        seed.getJSONObject("resources").put(location, list);
    }

    private JSONObject user(int id) {
        return find(users, "id", id);
    }

    private JSONObject userByMobile(String mobile) {
        return find(users, "mobile", mobile);
    }

    private JSONObject userResult(JSONObject u, boolean withSession) {
        JSONObject o = pick(u, "id", "username", "mobile", "headImage");
        if (withSession) {
            String session = token(16);
            sessions.put(session, u.getInteger("id"));
            o.put("session", session);
        }
        return o;
    }

    private Object login(Req r) {
        String name = r.need("username", "请输入用户名"), password = r.need("password", "请输入密码");
        JSONObject u = userByMobile(name.trim());
        if (u == null || !password.equals(u.getString("password"))) throw new Fail(1002, "用户名或密码错误");
        return userResult(u, true);
    }

    private String mobile(Req r) {
        String m = r.str("mobile");
        if (m == null || !MOBILE.matcher(m.trim()).matches()) throw new Fail(1001, "请输入正确的手机号");
        return m.trim();
    }

    private String password(Req r) {
        String p = r.str("password");
        if (p == null || p.length() < 6 || p.length() > 20) throw new Fail(1001, "密码长度为6-20位");
        return p;
    }

    private Object sendSms(String purpose, Req r) {
        String mobile = mobile(r);
        boolean regist = "regist".equals(purpose), known = userByMobile(mobile) != null;
        if (regist && known) throw new Fail(1004, "该手机号已注册");
        if (!regist && !known) throw new Fail(1005, "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(mobile, new String[]{purpose, code, String.valueOf(System.currentTimeMillis() + SMS_TTL)});
        System.out.println("[短信] 发往 " + mobile + " 的" + (regist ? "注册" : "找回密码") + "验证码：" + code + "，10分钟内有效");
        return new JSONObject();
    }

    private void checkSms(String purpose, String mobile, String code) {
        String[] s = sms.get(mobile);
        if (s == null || !s[0].equals(purpose) || !s[1].equals(code) || Long.parseLong(s[2]) < System.currentTimeMillis())
            throw new Fail(1003, "验证码错误或已过期");
    }

    private Object regist(Req r) {
        String mobile = mobile(r), password = password(r);
        if (userByMobile(mobile) != null) throw new Fail(1004, "该手机号已注册");
        checkSms("regist", mobile, r.str("smsCode"));
        JSONObject code = find(codes, "code", String.valueOf(r.str("inviteCode")).trim().toUpperCase());
        if (code == null || code.getBooleanValue("used")) throw new Fail(1006, "邀请码无效或已被使用");
        sms.remove(mobile);
        int id = nextUser++;
        JSONObject u = obj("id", id, "username", mobile, "mobile", mobile, "password", password, "headImage",
                seed.get("headImage"), "favs", new JSONArray(), "brandFavs", new JSONArray(), "tags", new JSONArray());
        users.add(u);
        code.put("used", true);
        code.put("usedBy", id);
        for (int i = 0; i < 3; i++) {
            String c;
            do {
                c = "B" + token(3).toUpperCase().substring(0, 5);
            } while (find(codes, "code", c) != null);
            codes.add(obj("code", c, "owner", id, "used", false));
        }
        return userResult(u, true);
    }

    private Object repass(Req r) {
        String mobile = mobile(r);
        JSONObject u = userByMobile(mobile);
        if (u == null) throw new Fail(1005, "该手机号未注册");
        String password = password(r);
        checkSms("repass", mobile, r.str("smsCode"));
        sms.remove(mobile);
        u.put("password", password);
        sessions.values().removeAll(Collections.singleton(u.getInteger("id")));
        return userResult(u, false);
    }

    private JSONObject addr(int uid, int id, int failCode) {
        JSONObject a = find(addresses, "id", id);
        if (a == null || a.getIntValue("userId") != uid) throw new Fail(failCode, id == 0 ? "请选择收货地址" : "收货地址不存在");
        return a;
    }

    private JSONObject defaultAddr(int uid) {
        List<JSONObject> list = mine(addresses, uid);
        return list.isEmpty() ? null : list.get(0);
    }

    private JSONObject addrResult(JSONObject a) {
        if (a == null) return null;
        JSONObject o = new JSONObject(true);
        o.putAll(a);
        o.remove("userId");
        return o;
    }

    private Object saveAddr(Req r, int uid, JSONObject a) {
        String name = r.need("realname", "请输入收货人姓名"), phone = mobile(r), idcard = r.str("idcard");
        if (idcard == null || !IDCARD.matcher(idcard.trim()).matches()) throw new Fail(1001, "请输入正确的身份证号");
        String address = r.need("address", "请输入详细地址");
        int p = r.num("provinceId", 0), c = r.num("cityId", 0), d = r.num("districtId", 0);
        if (!Integer.valueOf(0).equals(regionParents.get(p)) || !Integer.valueOf(p).equals(regionParents.get(c))
                || !Integer.valueOf(c).equals(regionParents.get(d)))
            throw new Fail(1001, "请选择正确的省市区");
        if (a == null) {
            a = obj("id", nextAddr++, "userId", uid);
            addresses.add(a);
        }
        a.putAll(obj("name", name.trim(), "phone", phone, "idcard", idcard.trim().toUpperCase(),
                "provinceId", p, "province", regions.get(p).get("regionName"),
                "cityId", c, "city", regions.get(c).get("regionName"),
                "districtId", d, "district", regions.get(d).get("regionName"), "address", address.trim()));
        return addrResult(a);
    }

    private void indexRegions(JSONArray nodes, int parent) {
        for (JSONObject n : objs(nodes)) {
            regions.put(n.getInteger("regionId"), n);
            regionParents.put(n.getInteger("regionId"), parent);
            if (n.containsKey("children")) indexRegions(n.getJSONArray("children"), n.getInteger("regionId"));
        }
    }

    /** Provinces without regionId, else the children of that region ([] for a district). */
    private Object regionList(Req r) {
        JSONObject parent = regions.get(r.num("regionId", 0));
        JSONArray nodes = r.str("regionId") == null ? seed.getJSONArray("regions")
                : parent != null && parent.containsKey("children") ? parent.getJSONArray("children") : new JSONArray();
        return picks(objs(nodes), "regionId", "regionName");
    }

    private String couponStatus(JSONObject c) {
        boolean expired = c.getLongValue("expireTime") < System.currentTimeMillis();
        return "UNUSED".equals(c.getString("status")) && expired ? "TIMEOUT" : c.getString("status");
    }

    /** Usable coupons without status, else USED or TIMEOUT ones. */
    private Object couponList(Req r, int uid) {
        String status = r.str("status") == null ? "UNUSED" : r.str("status");
        List<Object> list = new ArrayList<>();
        for (JSONObject c : mine(coupons, uid)) {
            JSONObject o = pick(c, "cartNumber", "name", "info", "amount", "minPrice", "expireTime");
            o.put("status", couponStatus(c));
            if (status.equals(couponStatus(c))) list.add(o);
        }
        return page(list, r.num("pageIndex", 1), r.num("pageSize", 10));
    }

    private JSONObject brand(JSONObject p) {
        return find(brands, "id", p.getInteger("brandId"));
    }

    private JSONObject firstOnSale(JSONObject p) {
        return find(objs(p.getJSONArray("styles")), "sale", true);
    }

    private JSONObject simple(JSONObject p, JSONObject s) {
        return obj("id", s.get("itemId"), "style", p.get("style"), "image", s.get("image"),
                "brandName", brand(p).get("brandName"), "title", p.get("title"), "salePrice", s.get("price"));
    }

    private JSONObject userItem(JSONObject p) {
        JSONObject s = firstOnSale(p);
        JSONObject o = simple(p, s == null ? p.getJSONArray("styles").getJSONObject(0) : s);
        o.put("sale", s != null);
        return o;
    }

    private Object item(Req r, Integer uid) {
        JSONObject[] ps = skus.get(r.num("itemId", 0));
        if (ps == null) throw new Fail(2001, "商品不存在");
        JSONObject p = ps[0], s = ps[1], b = brand(p);
        String style = p.getString("style");
        JSONArray favs = new JSONArray(), styles = new JSONArray(), latest = new JSONArray();
        JSONArray attrs = new JSONArray(Arrays.asList(obj("name", "材质", "value", p.get("material")),
                obj("name", "产地", "value", p.get("origin"))));
        for (JSONObject u : users)
            if (u.getJSONArray("favs").contains(style)) favs.add(obj("headImage", u.get("headImage"), "style", style));
        for (JSONObject st : objs(p.getJSONArray("styles")))
            styles.add(obj("itemId", st.get("itemId"), "name", st.getString("color") + " " + st.getString("size"),
                    "size", st.get("size"), "imageUrl", st.get("image"), "price", st.get("price")));
        List<JSONObject> all = messages(style);
        for (JSONObject m : all.subList(0, Math.min(3, all.size()))) latest.add(messageResult(m));
        return obj("id", s.get("itemId"), "style", style, "title", p.get("title"), "origin", p.get("origin"),
                "brandId", b.get("id"), "brandName", b.get("brandName"), "brandInfo", b.get("info"),
                "brandImage", b.get("brandUrl"), "shareImage", p.getJSONArray("images").get(0),
                "marketPrice", p.get("marketPrice"), "salePrice", s.get("price"), "sale", s.get("sale"),
                "fav", uid != null && user(uid).getJSONArray("favs").contains(style), "favs", favs, "attrs", attrs,
                "images", p.get("images"), "tags", p.get("tags"), "styles", styles, "comments", latest,
                "commentCount", all.size());
    }

    /** Search (keyword), category (vcId) and the filters colour name, brandId, priceType; sorted and paged. */
    private Object itemList(Req r) {
        String sort = String.valueOf(r.str("sort"));
        String keyword = r.str("keyword"), color = r.str("color");
        int vcId = r.num("vcId", 0), brandId = r.num("brandId", 0), priceType = r.num("priceType", 0);
        JSONObject range = find(list("prices"), "code", priceType);
        if (priceType != 0 && range == null) throw new Fail(1001, "价格区间不存在");
        List<JSONObject[]> hits = new ArrayList<>();
        for (JSONObject p : products.values()) {
            JSONObject s = null;
            String text = p.getString("title") + brand(p).get("brandName") + p.get("origin") + p.get("tags")
                    + find(list("categories"), "vcId", p.get("vcId")).get("name");
            for (JSONObject st : objs(p.getJSONArray("styles"))) {
                text += st.getString("color");
                if (s == null && (color == null || color.equals(st.getString("color")))) s = st;
            }
            boolean match = s != null && (vcId == 0 || p.getIntValue("vcId") == vcId)
                    && (brandId == 0 || p.getIntValue("brandId") == brandId) && (range == null
                    || s.getIntValue("price") >= range.getIntValue("min") && s.getIntValue("price") <= range.getIntValue("max"));
            for (String w : keyword == null ? new String[0] : keyword.trim().toLowerCase().split("\\s+"))
                match &= text.toLowerCase().contains(w);
            if (match) hits.add(new JSONObject[]{p, s});
        }
        hits.sort((a, b) -> {
            int c = sort.equals("new") ? Long.compare(b[0].getLongValue("createTime"), a[0].getLongValue("createTime"))
                    : sort.equals("price1") ? Integer.compare(a[1].getIntValue("price"), b[1].getIntValue("price"))
                    : sort.equals("price2") ? Integer.compare(b[1].getIntValue("price"), a[1].getIntValue("price"))
                    : Integer.compare(b[0].getIntValue("recommend"), a[0].getIntValue("recommend"));
            return c != 0 ? c : a[0].getString("style").compareTo(b[0].getString("style"));
        });
        List<Object> list = new ArrayList<>();
        for (JSONObject[] h : hits) list.add(simple(h[0], h[1]));
        return page(list, r.num("pageIndex", 1), r.num("pageSize", 20));
    }

    /** Items on sale, the given brand's first, then by recommendation. */
    private Object recommend(final int brandId, int num) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : products.values()) if (firstOnSale(p) != null) list.add(p);
        list.sort((a, b) -> {
            int c = Boolean.compare(b.getIntValue("brandId") == brandId, a.getIntValue("brandId") == brandId);
            return c != 0 ? c : Integer.compare(b.getIntValue("recommend"), a.getIntValue("recommend"));
        });
        JSONArray out = new JSONArray();
        for (JSONObject p : list.subList(0, Math.max(0, Math.min(num, list.size())))) out.add(simple(p, firstOnSale(p)));
        return out;
    }

    /** Brands grouped under the upper-case first letter of their names, letters sorted. */
    private JSONObject letterMap(List<JSONObject> list) {
        Map<String, JSONArray> groups = new TreeMap<>();
        for (JSONObject b : list) {
            String letter = b.getString("brandName").substring(0, 1).toUpperCase();
            if (!groups.containsKey(letter)) groups.put(letter, new JSONArray());
            groups.get(letter).add(pick(b, "id", "brandName", "brandUrl"));
        }
        JSONObject map = new JSONObject(true);
        map.putAll(groups);
        return map;
    }

    /** Item comments of one style, newest first. */
    private List<JSONObject> messages(String style) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : comments) if (style != null && style.equals(m.getString("itemKey"))) list.add(0, m);
        list.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        return list;
    }

    private JSONObject messageResult(JSONObject m) {
        JSONObject o = pick(m, "id", "content", "createTime", "itemKey", "type");
        o.putAll(pick(user(m.getIntValue("userId")), "username", "headImage"));
        return o;
    }

    /** type "1": a comment on the item style itemKey; type "2": a show post. */
    private Object addMessage(Req r, int uid) {
        String content = r.need("content", "请输入内容").trim(), type = r.str("type"), key = r.str("itemKey");
        if (!"1".equals(type) && !"2".equals(type)) throw new Fail(1001, "留言类型错误");
        if ("1".equals(type) && !products.containsKey(key)) throw new Fail(2001, "商品不存在");
        JSONObject m = obj("id", nextComment++, "userId", uid, "itemKey", "1".equals(type) ? key : null, "type", type,
                "content", content, "createTime", System.currentTimeMillis());
        comments.add(m);
        return messageResult(m);
    }

    private List<JSONObject> cart(int uid) {
        if (!carts.containsKey(uid)) carts.put(uid, new ArrayList<>());
        return carts.get(uid);
    }

    private List<JSONObject> selected(List<JSONObject> rows) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : rows) if (row.getBooleanValue("selected")) list.add(row);
        return list;
    }

    private JSONObject row(int uid, int itemId) {
        JSONObject row = find(cart(uid), "itemId", itemId);
        if (row == null) throw new Fail(2006, "购物车中没有该商品");
        return row;
    }

    private int itemPrice(List<JSONObject> rows) {
        int sum = 0;
        for (JSONObject row : rows) sum += skus.get(row.getInteger("itemId"))[1].getIntValue("price") * row.getIntValue("qty");
        return sum;
    }

    /** Rows shown, totals of the priced rows: tax 10% rounded, coupon amount off, plus payments and address. */
    private JSONObject cartResult(List<JSONObject> shown, List<JSONObject> priced, JSONObject coupon, JSONObject addr) {
        JSONArray items = new JSONArray();
        for (JSONObject row : shown) {
            JSONObject[] ps = skus.get(row.getInteger("itemId"));
            items.add(obj("itemId", row.get("itemId"), "style", ps[0].get("style"), "title", ps[0].get("title"),
                    "origin", ps[0].get("origin"), "imageUrl", ps[1].get("image"), "itemPrice", ps[1].get("price"),
                    "saleCount", row.get("qty"), "sale", ps[1].get("sale"), "selected", row.get("selected")));
        }
        int itemPrice = itemPrice(priced), tax = (itemPrice * 10 + 50) / 100;
        int discount = coupon == null ? 0 : Math.min(coupon.getIntValue("amount"), itemPrice);
        return obj("items", items, "payments", seed.get("payments"), "itemPrice", itemPrice, "taxPrice", tax,
                "couponPrice", discount, "orderPrice", itemPrice + tax - discount,
                "coupon", coupon == null ? null : coupon.get("cartNumber"), "address", addrResult(addr));
    }

    private Object addCart(int uid, int itemId) {
        if (!skus.containsKey(itemId)) throw new Fail(2001, "商品不存在");
        if (!skus.get(itemId)[1].getBooleanValue("sale")) throw new Fail(2002, "该商品已售罄");
        JSONObject row = find(cart(uid), "itemId", itemId);
        if (row == null) cart(uid).add(0, row = obj("itemId", itemId, "qty", 0));
        row.put("selected", true);
        return updateCart(uid, itemId, row.getIntValue("qty") + 1);
    }

    /** qty is the new quantity; 0 removes the row. */
    private Object updateCart(int uid, int itemId, int qty) {
        JSONObject row = row(uid, itemId);
        if (qty < 0) throw new Fail(1001, "数量错误");
        if (qty > row.getIntValue("qty") && !skus.get(itemId)[1].getBooleanValue("sale")) throw new Fail(2002, "该商品已售罄");
        if (qty == 0) cart(uid).remove(row);
        row.put("qty", qty);
        return cartResult(cart(uid), selected(cart(uid)), null, defaultAddr(uid));
    }

    /** calculate: totals of the rows itemIds, which become the selection; submit: the same rows become an order. */
    private Object checkout(Req r, int uid, boolean submit) {
        List<JSONObject> rows = new ArrayList<>();
        for (Integer id : r.ids("itemIds")) rows.add(row(uid, id));
        if (rows.isEmpty()) throw new Fail(1001, "请选择结算商品");
        int addrId = r.num("addrId", 0);
        JSONObject addr = addrId == 0 && !submit ? defaultAddr(uid) : addr(uid, addrId, submit ? 8000 : 2004);
        if (submit) for (JSONObject row : rows) {
            JSONObject[] ps = skus.get(row.getInteger("itemId"));
            if (!ps[1].getBooleanValue("sale")) throw new Fail(8000, "商品“" + ps[0].getString("title") + " "
                    + ps[1].getString("color") + " " + ps[1].getString("size") + "”已售罄，请从购物车删除后再提交订单");
        }
        JSONObject coupon = r.str("coupon") == null ? null : find(coupons, "cartNumber", r.str("coupon").trim());
        if (r.str("coupon") != null) {
            if (coupon == null || coupon.getIntValue("userId") != uid) throw new Fail(3001, "优惠券不存在");
            if (!"UNUSED".equals(couponStatus(coupon)))
                throw new Fail(3002, "USED".equals(couponStatus(coupon)) ? "该优惠券已使用" : "该优惠券已过期");
            if (itemPrice(rows) < coupon.getIntValue("minPrice"))
                throw new Fail(3003, "订单金额满" + coupon.getIntValue("minPrice") + "元才能使用该优惠券");
        }
        JSONObject result = cartResult(rows, rows, coupon, addr);
        if (!submit) {
            for (JSONObject row : cart(uid)) row.put("selected", rows.contains(row));
            return result;
        }
        JSONObject order = obj("id", nextOrder++, "userId", uid, "status", "WAIT_PAY", "createTime", System.currentTimeMillis());
        order.putAll(result);
        orders.add(order);
        cart(uid).removeAll(rows);
        if (coupon != null) coupon.put("status", "USED");
        return obj("orderId", order.get("id"));
    }

    /** The order string that the payment SDK takes, for an unpaid order of this user. */
    private Object orderPay(Req r, int uid) {
        JSONObject order = find(orders, "id", r.num("orderId", 0));
        if (order == null || order.getIntValue("userId") != uid) throw new Fail(4001, "订单不存在");
        String payType = r.need("payType", "请选择支付方式");
        if (find(objs(seed.getJSONArray("payments")), "payType", payType) == null) throw new Fail(4002, "不支持的支付方式");
        if (!"WAIT_PAY".equals(order.getString("status"))) throw new Fail(4003, "订单已支付");
        order.put("payType", payType);
        String info = "out_trade_no=" + order.get("id") + "&total_amount=" + order.get("orderPrice") + ".00&subject=订单"
                + order.get("id") + "&pay_type=" + payType + "&timestamp=" + System.currentTimeMillis() + "&nonce=" + token(8);
        return obj("orderId", order.get("id"), "payType", payType, "orderInfo", info);
    }

    private List<JSONObject> list(String key) {
        return objs(seed.getJSONArray(key));
    }

    private static List<JSONObject> objs(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : array) list.add((JSONObject) o);
        return list;
    }

    private static List<JSONObject> mine(List<JSONObject> list, int uid) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : list) if (o.getIntValue("userId") == uid) out.add(o);
        return out;
    }

    private static JSONObject find(List<JSONObject> list, String key, Object value) {
        for (JSONObject o : list) if (value != null && value.toString().equals(o.getString(key))) return o;
        return null;
    }

    private static int maxId(List<JSONObject> list) {
        int max = 0;
        for (JSONObject o : list) max = Math.max(max, o.getIntValue("id"));
        return max;
    }

    private static JSONObject pick(JSONObject src, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String key : keys) o.put(key, src.get(key));
        return o;
    }

    private static JSONArray picks(List<JSONObject> list, String... keys) {
        JSONArray out = new JSONArray();
        for (JSONObject o : list) out.add(pick(o, keys));
        return out;
    }

    private static JSONObject page(List<Object> all, int pageIndex, int pageSize) {
        pageSize = Math.max(1, Math.min(pageSize, 100));
        int from = Math.min(all.size(), (Math.max(pageIndex, 1) - 1) * pageSize);
        return obj("list", new JSONArray(all.subList(from, Math.min(all.size(), from + pageSize))), "count", all.size());
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
