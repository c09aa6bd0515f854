package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's API server: a small HTTP server on loopback that answers the endpoints
 * the presenters call, from the seed data in seed.json. Every answer is {code, message, data};
 * code 0 is success.
 */
public class ApiServer {

    private final HttpServer mServer;
    /** The seed, changed as requests come in. */
    public final JsonObject seed;
    /** Issued tokens and the account each belongs to. */
    private final Map<String, JsonObject> mTokens = new ConcurrentHashMap<>();

    private ApiServer(int port) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/seed.json")) {
            seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        handle("/app/version", (ex, form) -> ok(seed.get("version")));
        handle("/app/logon", this::logon);
        handle("/app/branchBank", this::branchBank);
        handle("/agent/terminalDetail", this::terminalDetail);
        handle("/agent/terminalPriceList", this::terminalPriceList);
        handle("/agent/rateRegion", (ex, form) -> ok(policy(form.get("policyId"))));
        handle("/agent/setMerchantRate", this::setMerchantRate);
        handle("/agent/chanelParams", (ex, form) -> ok(params(form.get("agentId"), form.get("policyId"))));
        handle("/agent/paramRecords", (ex, form) -> {
            JsonObject data = new JsonObject();
            data.add("listMap", new Gson().toJsonTree(find("paramRecords", "agentId", form.get("agentId"), "policyId", form.get("policyId"))));
            return ok(data);
        });
        handle("/agent/setParamsLimit", (ex, form) -> ok(bounds(form.get("customerId"), form.get("policyId"), null)));
        handle("/agent/modifyParams", (ex, form) -> ok(bounds(agentId(ex), form.get("policyId"),
                params(form.get("agentId"), form.get("policyId")))));
        handle("/agent/submitChanelParams", this::submitChanelParams);
        handle("/agent/submitUpdateType", this::submitUpdateType);
        handle("/agent/cashInfo", (ex, form) -> ok(first(find("cash", "agentId", agentId(ex)), "暂无提现账户")));
        handle("/agent/cashTip", this::cashTip);
        handle("/agent/submitCash", this::submitCash);
        mServer.start();
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("server stand-in can't listen on " + port, e);
        }
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("API server stand-in on http://127.0.0.1:" + port + "/");
    }

    private interface Endpoint {
        JsonObject answer(HttpExchange exchange, Map<String, String> form);
    }

    private void handle(String path, Endpoint endpoint) {
        mServer.createContext(path, (HttpHandler) exchange -> {
            JsonObject answer;
            try {
                answer = endpoint.answer(exchange, form(exchange));
            } catch (RuntimeException e) {
                answer = fail(String.valueOf(e.getMessage()));
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /** The query and the form body together. */
    private static Map<String, String> form(HttpExchange exchange) {
        Map<String, String> form = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        for (String part : new String[]{query, body.hasNext() ? body.next() : null}) {
            if (part == null || part.isEmpty()) continue;
            for (String pair : part.split("&")) {
                int eq = pair.indexOf('=');
                if (eq < 0) continue;
                try {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return form;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "成功");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("message", message);
        return answer;
    }

    /** Agents (type 2) and staff (type 3) log on by mobile and password and get a new token. */
    private JsonObject logon(HttpExchange exchange, Map<String, String> form) {
        boolean staff = "3".equals(form.get("type"));
        JsonObject account = null;
        for (JsonElement e : seed.getAsJsonArray(staff ? "staff" : "agents")) {
            if (e.getAsJsonObject().get("mobile").getAsString().equals(form.get("mobile"))) account = e.getAsJsonObject();
        }
        if (account == null || !account.get("password").getAsString().equals(form.get("password"))) {
            return fail("账号或密码错误");
        }
        String token = UUID.randomUUID().toString();
        mTokens.put(token, account);
        JsonObject info = account.deepCopy();
        info.remove("password");
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("isVip", info.remove("isVip"));
        data.add("isBuyVip", info.remove("isBuyVip"));
        data.add(staff ? "staffInfo" : "agentInfo", info);
        return ok(data);
    }

    /** The branches of a bank in a city; an unknown pair has none. */
    private JsonObject branchBank(HttpExchange exchange, Map<String, String> form) {
        JsonArray branches = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("branchBanks")) {
            JsonObject bank = e.getAsJsonObject();
            if (bank.get("cityCode").getAsString().equals(form.get("cityCode"))
                    && bank.get("bankName").getAsString().equals(form.get("bankName"))) branches.add(bank);
        }
        JsonObject data = new JsonObject();
        data.add("subBranchList", branches);
        return ok(data);
    }

    /** The agent whose token the request carries. */
    private JsonObject agent(HttpExchange exchange) {
        JsonObject agent = mTokens.get(String.valueOf(exchange.getRequestHeaders().getFirst("token")));
        if (agent == null) throw new IllegalStateException("登录已失效，请重新登录");
        return agent;
    }

    private String agentId(HttpExchange exchange) {
        return agent(exchange).get("agentId").getAsString();
    }

    /** The agent's terminals that match every filter sent with a value. */
    private JsonArray terminals(HttpExchange exchange, Map<String, String> form) {
        String agentId = agentId(exchange);
        JsonArray found = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("terminals")) {
            JsonObject t = e.getAsJsonObject();
            boolean match = t.get("agentId").getAsString().equals(agentId);
            for (Map.Entry<String, String> f : form.entrySet()) {
                JsonElement v = t.get(f.getKey());
                if (!f.getValue().isEmpty() && v != null && !v.isJsonNull() && !v.getAsString().contains(f.getValue())) match = false;
            }
            if (match) found.add(t);
        }
        return found;
    }

    private JsonObject terminalDetail(HttpExchange exchange, Map<String, String> form) {
        for (JsonElement t : terminals(exchange, new HashMap<>())) {
            if (t.getAsJsonObject().get("sn").getAsString().equals(form.get("sn"))) {
                JsonObject data = new JsonObject();
                data.add("snDetails", t);
                return ok(data);
            }
        }
        return fail("终端不存在");
    }

    /** A page of the agent's terminals: pARAM holds the page (m) and the number of pages (tP). */
    private JsonObject terminalPriceList(HttpExchange exchange, Map<String, String> form) {
        int page = Integer.parseInt(form.remove("pageNum")), size = Integer.parseInt(form.remove("pageSize"));
        JsonArray all = terminals(exchange, form), rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) rows.add(all.get(i));
        JsonObject param = new JsonObject();
        param.addProperty("m", page);
        param.addProperty("tP", (all.size() + size - 1) / size);
        JsonObject data = new JsonObject();
        data.add("pARAM", param);
        data.add("rOWS", rows);
        return ok(data);
    }

    private JsonObject policy(String policyId) {
        return first(find("policies", "policyId", policyId), "政策不存在");
    }

    /** Throws the message unless min <= value <= max. */
    private static void inRange(String value, JsonElement min, JsonElement max, String message) {
        BigDecimal v = new BigDecimal(value);
        if (v.compareTo(min.getAsBigDecimal()) < 0 || v.compareTo(max.getAsBigDecimal()) > 0) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Checks the prices against the policy's region, then stores them on each chosen SN. */
    private JsonObject setMerchantRate(HttpExchange exchange, Map<String, String> form) {
        JsonObject policy = policy(form.get("policyId"));
        String rate = form.get("rate"), fee = form.get("singleFee");
        if (rate != null) inRange(rate, policy.get("minRate"), policy.get("maxRate"), "费率超出范围");
        if (fee != null && !("," + policy.get("txnFee").getAsString() + ",").contains("," + new BigDecimal(fee).movePointLeft(2).stripTrailingZeros().toPlainString() + ",")) {
            throw new IllegalArgumentException("单笔费用不在可选范围");
        }
        inRange(form.get("debitRate"), policy.get("debitCardMinRate"), policy.get("debitCardTopRate"), "借记卡费率超出范围");
        inRange(form.get("debitCap"), policy.get("debitCardMinPrice"), policy.get("debitCardTopPrice"), "借记卡封顶超出范围");
        Map<String, JsonObject> mine = new HashMap<>();
        for (JsonElement t : terminals(exchange, new HashMap<>())) mine.put(t.getAsJsonObject().get("sn").getAsString(), t.getAsJsonObject());
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement sn : new Gson().fromJson(form.get("snList"), JsonArray.class)) {
            chosen.add(mine.get(sn.getAsJsonObject().get("sn").getAsString()));
            if (chosen.contains(null)) throw new IllegalArgumentException("终端不存在");
        }
        for (JsonObject terminal : chosen) {
            if (rate != null) terminal.addProperty("txnRate", new BigDecimal(rate).movePointRight(2).toPlainString());
            if (fee != null) terminal.addProperty("txnFee", fee);
            terminal.addProperty("debitFeeRate", form.get("debitRate"));
            terminal.addProperty("debitHighestAmount", form.get("debitCap"));
        }
        return ok(null);
    }

    /** The entries of a seed array whose fields have the given values, as text. */
    private List<JsonObject> find(String array, String... fieldValue) {
        return find(seed.getAsJsonArray(array), fieldValue);
    }

    private static List<JsonObject> find(JsonArray array, String... fieldValue) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array) {
            boolean match = true;
            for (int i = 0; i < fieldValue.length; i += 2) match &= e.getAsJsonObject().get(fieldValue[i]).getAsString().equals(fieldValue[i + 1]);
            if (match) found.add(e.getAsJsonObject());
        }
        return found;
    }

    private static JsonObject first(List<JsonObject> found, String refusal) {
        if (found.isEmpty()) throw new IllegalArgumentException(refusal);
        return found.get(0);
    }

    private JsonObject params(String agentId, String policyId) {
        return first(find("chanelParams", "agentId", agentId, "policyId", policyId), "暂无分润参数");
    }

    /** A channel's bounds: the minima from its upper agent's parameters, the policy's maxima; its current values when given. */
    private JsonObject bounds(String upperId, String policyId, JsonObject current) {
        JsonObject upper = params(upperId, policyId), bean = first(find("chanelPolicies", "policyId", policyId), "政策不存在").deepCopy();
        bean.add("agentRate", upper.get("agentRate"));
        bean.add("adolesceRateMin", upper.get("adolesceRate"));
        bean.add("agentFee", upper.get("agentFee"));
        if (current != null) {
            bean.add("rate", current.get("agentRate"));
            bean.add("fee", current.get("agentFee"));
            bean.add("adolesceRate", current.get("adolesceRate"));
        }
        for (String list : new String[]{"activityList", "rateList", "priceList", "dynamicList"}) {
            bean.add(list, (current == null ? upper : current).get(list));
        }
        return bean;
    }

    /** Adds a pending change record before the others. */
    private void record(Map<String, String> form, String upType, String afParam) {
        JsonObject record = new Gson().fromJson("{state:1,upType:" + upType + ",afParam:" + afParam + "}", JsonObject.class);
        record.addProperty("agentId", form.get("agentId"));
        record.addProperty("policyId", form.get("policyId"));
        record.addProperty("createTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        JsonArray records = new JsonArray();
        records.add(record);
        records.addAll(seed.getAsJsonArray("paramRecords"));
        seed.add("paramRecords", records);
    }

    /** Checks each value against its bounds, stores them on the channel and records the change. */
    private JsonObject submitChanelParams(HttpExchange exchange, Map<String, String> form) {
        String policyId = form.get("policyId"), rate = form.get("agentRate"), fee = form.get("agentFee"), second = form.get("adolesceRate");
        String upperId = agentId(exchange);
        JsonObject bounds = bounds(upperId, policyId, null);
        inRange(rate, bounds.get("agentRate"), bounds.get("agtRateMax"), "刷卡费率超出范围");
        inRange(fee, bounds.get("agentFee"), bounds.get("maxFee"), "刷卡手续费超出范围");
        if (!second.isEmpty()) inRange(second, bounds.get("adolesceRateMin"), bounds.get("adolesceRateMax"), "刷卡费率超出范围");
        List<JsonObject> found = find("chanelParams", "agentId", form.get("agentId"), "policyId", policyId);
        // Changed on a copy that replaces the stored entry only once every check has passed.
        JsonObject target = (found.isEmpty() ? params(upperId, policyId) : found.get(0)).deepCopy();
        target.addProperty("agentId", form.get("agentId"));
        Gson gson = new Gson();
        for (JsonElement item : gson.fromJson(form.get("items"), JsonArray.class)) {
            JsonElement key = item.getAsJsonObject().get("key"), value = item.getAsJsonObject().get("value");
            for (String list : new String[]{"rateList", "priceList"}) {
                if (!target.has(list)) continue;
                for (JsonElement e : target.getAsJsonArray(list)) {
                    JsonObject row = e.getAsJsonObject();
                    if (!row.get("key").equals(key)) continue;
                    inRange(value.getAsString(), row.get("min"), row.get("max"), row.get("name").getAsString() + "超出范围");
                    row.add("value", value);
                }
            }
        }
        JsonArray cashbacks = gson.fromJson(form.get("cashbacks"), JsonArray.class), activities = target.getAsJsonArray("activityList");
        for (int i = 0; i < cashbacks.size(); i++) {
            JsonObject row = activities.get(i).getAsJsonObject();
            inRange(cashbacks.get(i).getAsBigDecimal().movePointLeft(2).toPlainString(), row.get("min"), row.get("max"), "活动返现超出范围");
            row.add("value", cashbacks.get(i));
        }
        for (JsonElement e : gson.fromJson(form.get("activeForms"), JsonArray.class)) {
            for (JsonElement row : target.getAsJsonArray("dynamicList")) {
                if (!row.getAsJsonObject().get("policyId").equals(e.getAsJsonObject().get("policyId"))) continue;
                row.getAsJsonObject().add("activityPrice", e.getAsJsonObject().get("activityPrice"));
                row.getAsJsonObject().add("activationPrice", e.getAsJsonObject().get("activationPrice"));
            }
        }
        target.addProperty("agentRate", new BigDecimal(rate));
        target.addProperty("agentFee", new BigDecimal(fee));
        if (!second.isEmpty()) target.addProperty("adolesceRate", new BigDecimal(second));
        if (!found.isEmpty()) seed.getAsJsonArray("chanelParams").remove(found.get(0));
        seed.getAsJsonArray("chanelParams").add(target);
        record(form, "1", "[{key:agentRate,name:刷卡费率,price:'" + rate + "'},{key:agentFee,name:刷卡手续费,price:'" + fee + "'}]");
        return ok(null);
    }

    /** Raises (2) or aligns (3) the channel's rate, from its current rate up to the policy's maximum. */
    private JsonObject submitUpdateType(HttpExchange exchange, Map<String, String> form) {
        JsonObject target = params(form.get("agentId"), form.get("policyId"));
        JsonObject bounds = bounds(agentId(exchange), form.get("policyId"), target);
        String rate = form.get("agentRate");
        inRange(rate, bounds.get("rate"), bounds.get("rateMax"), "刷卡费率超出范围");
        target.addProperty("agentRate", new BigDecimal(rate));
        record(form, form.get("updateType"), "[{key:agentRate,name:刷卡费率,price:'" + rate + "'}]");
        return ok(null);
    }

    /** The agent's balance of a withdraw type; a refusal when the amount in fen is more. */
    private JsonObject balance(HttpExchange exchange, String withDrawType, BigDecimal fen) {
        JsonObject cash = first(find("cash", "agentId", agentId(exchange)), "暂无提现账户");
        JsonObject balance = first(find(cash.getAsJsonArray("typeListRes"), "type", withDrawType), "提现类型不存在");
        if (fen.compareTo(balance.get("amount").getAsBigDecimal()) > 0) throw new IllegalArgumentException("可提现余额不足");
        return balance;
    }

    /** The tax and fee of a withdrawal of the amount in yuan, and what arrives. */
    private JsonObject cashTip(HttpExchange exchange, Map<String, String> form) {
        BigDecimal amount = new BigDecimal(form.get("amount")).setScale(2, RoundingMode.HALF_UP);
        balance(exchange, form.get("withDrawType"), amount.movePointRight(2));
        JsonObject tip = seed.getAsJsonObject("cashFee").deepCopy();
        BigDecimal tax = amount.multiply(tip.get("taxation").getAsBigDecimal()).movePointLeft(2);
        tip.addProperty("amount", amount.toPlainString());
        tip.addProperty("actualAmount", amount.subtract(tax).subtract(tip.get("eachFee").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP).toPlainString());
        return ok(tip);
    }

    /** Books the amount in fen against the balance of its withdraw type. */
    private JsonObject submitCash(HttpExchange exchange, Map<String, String> form) {
        BigDecimal fen = new BigDecimal(form.get("cashAmount"));
        JsonObject balance = balance(exchange, form.get("withDrawType"), fen);
        balance.addProperty("amount", balance.get("amount").getAsBigDecimal().subtract(fen));
        balance.addProperty("totalAmount", balance.get("totalAmount").getAsBigDecimal().subtract(fen).toPlainString());
        return ok(null);
    }
}
