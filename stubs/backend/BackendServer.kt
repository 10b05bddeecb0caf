/**
 * Replacement for the app's backend: a small HTTP server on this machine that
 * answers every path of CyleNorService from its own state, loaded from backend-data.json. SMS codes
 * it sends are written to its log; sign-in checks them; cards added or removed, feedback and orders
 * stay so while it runs. Orders are unpaid until test code calls markPaid.
 *
 * Start: mvn -B -q compile exec:java -Dexec.mainClass=backend.BackendServerKt [-Dbackend.port=8080]
 */

package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import kotlin.random.Random

class BackendServer(private val dataFile: File = File(System.getProperty("backend.data", "stubs/backend/backend-data.json"))) {
    private var state: JsonObject = load()
    private val smsCodes = HashMap<String, Int>()
    private val files = HashMap<String, ByteArray>()
    private var server: HttpServer? = null
    private var orderSerial = 0

    val port: Int get() = server!!.address.port
    val baseUrl: String get() = "http://localhost:$port/"

    fun start(port: Int = 0): BackendServer {
        server = HttpServer.create(InetSocketAddress("localhost", port), 0).apply {
            createContext("/") { exchange -> handle(exchange) }
            executor = Executors.newFixedThreadPool(4)
            start()
        }
        log("listening on $baseUrl")
        return this
    }

    fun stop() {
        server?.stop(0)
    }

    /** The last code sent to this phone, as a person trying the app reads it from the log. */
    @Synchronized
    fun smsCode(phone: String): Int? = smsCodes[phone]

    /** Back to the data file's state, as after a restart. */
    @Synchronized
    fun reset() {
        state = load()
        smsCodes.clear()
        files.clear()
    }

    private fun load(): JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject

    /** For test code only: the payment of this order has arrived. */
    @Synchronized
    fun markPaid(orderNumber: String) {
        order(orderNumber)!!.addProperty("payStatus", 1)
    }

    /** The newest app version the backend offers, and whether it must be installed. */
    @Synchronized
    fun setLatestVersion(version: String, forced: Boolean = false) {
        state.getAsJsonObject("version").addProperty("version", version)
        state.getAsJsonObject("version").addProperty("forceUpVer", forced)
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path.trimStart('/')
            val query = parseQuery(exchange.requestURI.rawQuery)
            val body = exchange.requestBody.readBytes()
            when {
                path.startsWith("download/") -> send(exchange, 200, "application/vnd.android.package-archive", download(path))
                path.startsWith("files/") -> files[path.removePrefix("files/")]
                    ?.let { send(exchange, 200, "image/jpeg", it) } ?: send(exchange, 404, "text/plain", ByteArray(0))
                path.startsWith("h5/") || path.startsWith("kyhl-weixin-1.0/") ->
                    send(exchange, 200, "text/html; charset=utf-8", page(path, query).toByteArray())
                else -> {
                    val reply = synchronized(this) { answer(exchange.requestMethod, path, query, exchange, body) }
                    send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).toByteArray())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            send(exchange, 500, "text/plain", e.toString().toByteArray())
        }
    }

    private fun answer(method: String, path: String, q: Map<String, String>, exchange: HttpExchange, body: ByteArray): JsonObject =
        when (path) {
            "api/appnew/sendSms.do" -> sendSms(q["userphone"])
            "api/appnew/addAppUser.do" -> if (method == "POST") updateUser(q, exchange, body) else signIn(q["userphone"], q["ucode"])
            "api/app/findCardByPhone.do" -> ok(JsonArray().apply {
                boundCards(q["userPhone"]).forEach { iccid ->
                    add(JsonObject().apply { addProperty("iccidMark", iccid); add("vcode", card(iccid)!!.get("vcode")) })
                }
            })
            "api/app/login.do" -> saveCard(q["userPhone"], q["iccidMark"])
            "api/app/deleteCard.do" -> removeCard(q["iccidMark"])
            "api/appnew/getCardInfo.do" -> withCard(q) { _, card ->
                ok(card.getAsJsonObject("info").deepCopy().apply {
                    addProperty("realNameUrl", baseUrl + get("realNameUrl").asString)
                })
            }
            "api/appnew/getCardWallet.do" -> withCard(q) { _, card ->
                ok(JsonObject().apply { addProperty("walletBallace", card.get("wallet").asDouble) })
            }
            "api/appnew/getWalletPage.do" -> withCard(q) { _, card ->
                ok(JsonObject().apply { addProperty("price", money(card.get("wallet").asDouble)); addProperty("giving", "0") })
            }
            "api/appnew/getOrderList.do" -> withCard(q) { iccid, _ ->
                val mine = orders().map { it.asJsonObject }.filter { it.get("iccid").asString == iccid }
                ok(JsonObject().apply {
                    add("awoList", awoList(mine.filter { it.get("kind").asString == "meal" }))
                    add("cwList", awoList(mine.filter { it.get("kind").asString == "wallet" }))
                })
            }
            "api/appnew/getOrderById.do" -> order(q["orderNumber"])
                ?.let { ok(JsonObject().apply { add("payStatus", it.get("payStatus")) }) } ?: error("订单不存在")
            "api/appnew/getCoupon.do" -> withCard(q) { _, card -> ok(coupon(card)) }
            "api/appnew/getPayMethod.do" -> withCard(q) { _, _ -> ok(state.getAsJsonArray("payMethods")) }
            "api/appnew/getPayInfo.do" -> withCard(q) { iccid, _ -> payInfo(iccid, q) }
            "api/appnew/getAppKefuLink.do" -> ok(JsonObject().apply {
                addProperty("link", baseUrl + state.get("kefuPath").asString)
                addProperty("ltype", 1)
            })
            "api/appnew/diagnose.do" -> withCard(q) { _, card -> ok(diagnose(card.getAsJsonObject("info"))) }
            "api/appnew/getUpVer.do" -> if (q["ltype"] == "3") ok(version()) else error("未知的版本类型")
            "api/appnew/appWorkerOrder.do" -> addWorkOrder(q["userPhone"], q["content"])
            "api/appnew/getWorkerOrder.do" -> ok(JsonArray().apply {
                state.getAsJsonArray("workOrders").map { it.asJsonObject }.filter { order ->
                    listOf("id", "workerNo", "userPhone", "wstatus").all { key -> q[key] == null || order.get(key).asString == q[key] }
                }.forEach { add(it) }
            })
            "appnotice/getAppNotice.do" -> ok(state.getAsJsonArray("notices"))
            "appcompany/getAppCompany.do" -> ok(state.get("company"))
            else -> error("接口不存在: $path")
        }

    private fun sendSms(phone: String?): JsonObject {
        if (phone == null || !phone.matches(Regex("1\\d{10}"))) return error("请输入正确的手机号")
        val code = Random.nextInt(1000, 10000)
        smsCodes[phone] = code
        log("SMS code for $phone: $code")
        return ok("短信已发送")
    }

    /** With a code it must be the one sent (once); without one (one-tap sign-in) the number is trusted. */
    private fun signIn(phone: String?, code: String?): JsonObject {
        if (phone.isNullOrEmpty()) return error("手机号不能为空")
        if (code != null) {
            if (smsCodes[phone] == null || smsCodes[phone] != code.toIntOrNull()) return error("验证码错误")
            smsCodes.remove(phone)
        }
        return ok(userJson(user(phone) ?: JsonObject().also {
            it.addProperty("userphone", phone)
            state.getAsJsonArray("users").add(it)
        }))
    }

    private fun updateUser(q: Map<String, String>, exchange: HttpExchange, body: ByteArray): JsonObject {
        val user = user(q["userphone"]) ?: return error("用户不存在")
        q["username"]?.takeIf { it.isNotEmpty() }?.let { user.addProperty("username", it) }
        val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        uploadedFile(contentType, body)?.let { bytes ->
            val name = "avatar-${q["userphone"]}-${++orderSerial}.jpg"
            files[name] = bytes
            user.addProperty("headimgurl", "${baseUrl}files/$name")
        }
        return ok(userJson(user))
    }

    private fun saveCard(phone: String?, iccid: String?): JsonObject {
        if (user(phone) == null) return error("请先登录")
        if (iccid.isNullOrEmpty()) return error("卡片号码不能为空")
        if (card(iccid) == null) return error("卡片不存在")
        val bindings = state.getAsJsonObject("bindings")
        val cards = bindings.getAsJsonArray(phone) ?: JsonArray().also { bindings.add(phone, it) }
        if (cards.any { it.asString == iccid }) return error("卡片已添加")
        cards.add(iccid)
        return ok("添加成功")
    }

    private fun removeCard(iccid: String?): JsonObject {
        val holders = state.getAsJsonObject("bindings").entrySet().map { it.value.asJsonArray }
            .filter { cards -> cards.any { it.asString == iccid } }
        if (holders.isEmpty()) return error("卡片不存在")
        holders.forEach { cards -> cards.remove(cards.indexOfFirst { it.asString == iccid }) }
        return ok("删除成功")
    }

    /** An unpaid order for the coupon, paid on the page this answers with. */
    private fun payInfo(iccid: String, q: Map<String, String>): JsonObject {
        val method = state.getAsJsonArray("payMethods").map { it.asJsonObject }
            .firstOrNull { it.get("payMethod").asString == q["payMethod"] } ?: return error("不支持的支付方式")
        val money = q["money"]?.takeIf { it.toDoubleOrNull() != null } ?: return error("金额不正确")
        val number = "P" + SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date()) + (++orderSerial)
        orders().add(JsonObject().apply {
            addProperty("kind", "meal")
            addProperty("orderNumber", number)
            addProperty("iccid", iccid)
            addProperty("mealId", q["mealId"] ?: q["couponId"])
            addProperty("mealName", q["couponId"]?.let { id -> couponName(id) } ?: "套餐")
            addProperty("orderMoney", money)
            addProperty("createTime", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()))
            addProperty("payMethod", method.get("name").asString)
            addProperty("payStatus", 0)
        })
        return ok("${baseUrl}h5/pay.html?orderId=$number")
    }

    private fun addWorkOrder(phone: String?, content: String?): JsonObject {
        if (phone.isNullOrEmpty()) return error("请先登录")
        if (content.isNullOrBlank()) return error("反馈内容不能为空")
        val orders = state.getAsJsonArray("workOrders")
        orders.add(JsonObject().apply {
            addProperty("id", (orders.size() + 1).toString())
            addProperty("workerNo", "WO" + (1000 + orders.size()))
            addProperty("userPhone", phone)
            addProperty("content", content)
            addProperty("wstatus", 0)
        })
        return ok("提交成功")
    }

    /** The card's state in words, from its status, data left and expiry. */
    private fun diagnose(info: JsonObject): String {
        val total = info.get("totalFlow").takeUnless { it.isJsonNull }?.asString?.toDoubleOrNull() ?: 0.0
        val remain = info.get("remainFlow").takeUnless { it.isJsonNull }?.asString?.toDoubleOrNull() ?: 0.0
        val status = when (info.get("cardStatus").asInt) {
            2 -> "卡片状态正常"
            4 -> "卡片已停机，请充值后恢复使用"
            else -> "卡片待激活，请先完成实名认证"
        }
        val flow = when {
            total <= 0 -> "当前没有可用套餐，请订购套餐"
            remain <= 0 -> "套餐流量已用完，请购买加油包"
            remain / total < 0.1 -> "剩余流量不足10%，请及时充值"
            else -> "剩余流量${money(remain / 1024)}GB，可正常使用"
        }
        return "$status；$flow；套餐到期时间${info.get("expireDate").asString}。"
    }

    private fun version(): JsonObject {
        val version = state.getAsJsonObject("version")
        return JsonObject().apply {
            add("version", version.get("version"))
            add("tips", version.get("tips"))
            add("forceUpVer", version.get("forceUpVer"))
            addProperty("dwnlink", "${baseUrl}download/${version.get("file").asString}")
        }
    }

    private fun download(path: String): ByteArray {
        val version = state.getAsJsonObject("version")
        require(path == "download/" + version.get("file").asString) { "no such file: $path" }
        return ByteArray(version.get("size").asInt) { it.toByte() }
    }

    private fun page(path: String, q: Map<String, String>): String {
        val pay = q["orderId"]?.let { id ->
            "<button onclick='qcwl.queryParameter(JSON.stringify({orderId:\"$id\"}))'>完成支付</button>"
        } ?: ""
        return "<html><head><meta charset=\"utf-8\"><title>${path.substringAfterLast('/')}</title></head>" +
            "<body><h3>$path</h3>$pay</body></html>"
    }

    private fun coupon(card: JsonObject): JsonObject = JsonObject().apply {
        val coupon = card.getAsJsonObject("coupon")
        addProperty("hasCoupon", coupon != null)
        if (coupon != null) {
            coupon.entrySet().forEach { (key, value) -> add(key, value) }
            addProperty("couponUrl", "${baseUrl}h5/coupon.html?couponId=${coupon.get("couponId").asString}")
        }
    }

    private fun couponName(couponId: String): String? = state.getAsJsonObject("cards").entrySet()
        .mapNotNull { it.value.asJsonObject.getAsJsonObject("coupon") }
        .firstOrNull { it.get("couponId").asString == couponId }?.get("couponName")?.asString

    private fun withCard(q: Map<String, String>, block: (String, JsonObject) -> JsonObject): JsonObject {
        val iccid = q["iccidMark"]
        val card = iccid?.let { card(it) } ?: return error("卡片不存在")
        return block(iccid, card)
    }

    private fun awoList(orders: List<JsonObject>) = JsonArray().apply {
        orders.forEach { order ->
            add(JsonObject().apply {
                listOf("createTime", "iccid", "mealId", "mealName", "orderMoney", "orderNumber", "payMethod")
                    .forEach { key -> add(key, order.get(key) ?: JsonNull.INSTANCE) }
            })
        }
    }

    private fun userJson(user: JsonObject) = JsonObject().apply {
        addProperty("userphone", user.get("userphone").asString)
        add("username", user.get("username") ?: JsonNull.INSTANCE)
        add("headimgurl", user.get("headimgurl") ?: JsonNull.INSTANCE)
        addProperty("status", 1)
    }

    private fun user(phone: String?) = state.getAsJsonArray("users").map { it.asJsonObject }
        .firstOrNull { it.get("userphone").asString == phone }

    private fun card(iccid: String): JsonObject? = state.getAsJsonObject("cards").getAsJsonObject(iccid)

    private fun boundCards(phone: String?): List<String> =
        state.getAsJsonObject("bindings").getAsJsonArray(phone ?: "")?.map { it.asString } ?: emptyList()

    private fun orders(): JsonArray = state.getAsJsonArray("orders")

    private fun order(number: String?) = orders().map { it.asJsonObject }.firstOrNull { it.get("orderNumber").asString == number }

    private fun ok(data: Any?) = envelope(200, "success", if (data is JsonElement) data else gson.toJsonTree(data))

    private fun error(message: String) = envelope(500, message, JsonNull.INSTANCE)

    private fun envelope(code: Int, message: String, data: JsonElement?) = JsonObject().apply {
        addProperty("code", code)
        addProperty("message", message)
        add("data", data ?: JsonNull.INSTANCE)
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun log(message: String) = println("[backend] $message")

    companion object {
        private val gson: Gson = GsonBuilder().serializeNulls().create()

        private fun money(value: Double): String =
            if (value == Math.floor(value)) value.toLong().toString() else String.format(Locale.US, "%.2f", value)

        private fun parseQuery(raw: String?): Map<String, String> = raw?.split('&')?.filter { it.isNotEmpty() }?.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        } ?: emptyMap()

        /** The bytes of the one file part of a multipart body, if it has one. */
        private fun uploadedFile(contentType: String, body: ByteArray): ByteArray? {
            val boundary = contentType.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() } ?: return null
            val text = String(body, Charsets.ISO_8859_1)
            return text.split("--$boundary").firstOrNull { it.contains("filename=") }?.let { part ->
                part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            }
        }
    }
}

fun main(args: Array<String>) {
    BackendServer().start(args.firstOrNull()?.toInt() ?: System.getProperty("backend.port", "8080").toInt())
}
