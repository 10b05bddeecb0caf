package com.cylenor.weight.dialog

/** The pay methods PayListDialog offers. */
enum class PayType {
    wallet, wxPay, alipay
}
